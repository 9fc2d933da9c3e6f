/* Stand-in for Facebook's login SDK (sign-in), not served in the form used here; see README. */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);
    void onCancel();
    void onError(FacebookException error);
}
