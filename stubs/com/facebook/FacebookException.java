/* Stand-in for Facebook's login SDK (sign-in); see README. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
