/* Stand-in for Facebook's login SDK (sign-in); see README. */
package com.facebook;

public interface FacebookCallback<T> {
    void onSuccess(T result);
    void onCancel();
    void onError(FacebookException error);
}
