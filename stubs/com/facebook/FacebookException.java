// Stand-in for the Facebook login SDK: the error type of a failed sign-in (the local stand-in
// sign-in does not fail).
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
