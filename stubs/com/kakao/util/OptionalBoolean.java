// Stand-in for the Kakao SDK: the yes/no answer of UserAccount.isEmailValid.
package com.kakao.util;

public enum OptionalBoolean {
    TRUE, FALSE;

    public boolean getBoolean() {
        return this == TRUE;
    }
}
