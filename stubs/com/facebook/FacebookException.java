/* Stand-in for Facebook's login SDK (sign-in), not served in the form used here; see README. */
package com.facebook;

public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}
