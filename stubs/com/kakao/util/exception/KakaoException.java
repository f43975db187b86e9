// Stand-in for the Kakao SDK: the error type of a failed session open (the local stand-in sign-in
// does not fail).
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
