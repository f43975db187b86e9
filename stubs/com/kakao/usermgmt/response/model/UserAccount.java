// Stand-in for the Kakao SDK (user management): the account part of MeV2Response (email and whether
// it is valid).
package com.kakao.usermgmt.response.model;

import com.kakao.util.OptionalBoolean;

public class UserAccount {
    private final String email;
    private final boolean emailValid;

    public UserAccount(String email, boolean emailValid) {
        this.email = email;
        this.emailValid = emailValid;
    }

    public OptionalBoolean isEmailValid() {
        return emailValid ? OptionalBoolean.TRUE : OptionalBoolean.FALSE;
    }

    public String getEmail() {
        return email;
    }
}
