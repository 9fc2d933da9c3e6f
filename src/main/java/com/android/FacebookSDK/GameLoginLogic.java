/*
 * Runs Facebook login for the game and reports each outcome to Unity as JSON. initLoginManager
 * must be called first: it stores the activity, creates the public callbackManager and registers a
 * login callback. That callback sends a state code through Constants.CallUnityFunction: 0 on
 * success with userId and token, 1 on cancel, or 2 on error with its text. onClick_FacebookLogin
 * starts a login asking for public_profile and email. onClick_FacebookLoginOut logs out only when
 * an unexpired token exists.
 */
package com.android.FacebookSDK;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import win.vegas.slots.free.Constants;

public class GameLoginLogic {

    private static volatile GameLoginLogic gameLoginLogic = null;
    private static volatile long loginResultTime;
    public CallbackManager callbackManager;
    private Activity currentActivity;
    /**
     * Holds the last outcome code, and stays -1 until the first callback arrives.
     */
    private int loginState = -1;
    private boolean isFBLoggedIn = false;

    private Handler mHandler;

    private GameLoginLogic() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    public static GameLoginLogic getGameLoginLogic() {
        if (gameLoginLogic == null) {
            synchronized (GameLoginLogic.class) {
                if (gameLoginLogic == null) {
                    gameLoginLogic = new GameLoginLogic();
                }
            }
        }
        return gameLoginLogic;
    }

    public void initLoginManager(Activity activity) {
        currentActivity = activity;
        // Calling this again creates a new CallbackManager and registers a fresh callback on the
        // shared LoginManager.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        loginState = 0;

                        // Success yields, for example, {"state":0,"userId":"123","token":"abc"}; a
                        // JSONException is only printed, so Unity then receives nothing.
                        JSONObject resultJSON = new JSONObject();
                        try {
                            resultJSON.put("state", loginState);
                            resultJSON.put("userId", loginResult.getAccessToken().getUserId());
                            resultJSON.put("token", loginResult.getAccessToken().getToken());
                            Constants.CallUnityFunction(resultJSON.toString(), Constants.CallUnityFBLoginCallback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onCancel() {
                        Log.d("取消登录", "zzzzzz");
                        loginState = 1;

                        // Cancel sends only {"state":1}.
                        JSONObject resultJSON = new JSONObject();
                        try {
                            resultJSON.put("state", loginState);
                            Constants.CallUnityFunction(resultJSON.toString(), Constants.CallUnityFBLoginCallback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(FacebookException error) {
                        Log.d("登录失败", error.toString());
                        loginState = 2;

                        JSONObject resultJSON = new JSONObject();
                        try {
                            resultJSON.put("state", loginState);
                            // error.toString() carries the exception text to Unity under "error".
                            resultJSON.put("error", error.toString());
                            Constants.CallUnityFunction(resultJSON.toString(), Constants.CallUnityFBLoginCallback);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void onClick_FacebookLogin() {

        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        // isFBLoggedIn is refreshed here from the current token; the login request that follows is
        // the same either way.
        isFBLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isFBLoggedIn) {
            LoginManager.getInstance().logInWithReadPermissions(currentActivity, Arrays.asList("public_profile", "email"));
        } else {
            LoginManager.getInstance().logInWithReadPermissions(currentActivity, Arrays.asList("public_profile", "email"));
        }
    }

    public void onClick_FacebookLoginOut() {
        // Without a current, unexpired token nothing happens and no logout call is made.
        AccessToken accessToken = AccessToken.getCurrentAccessToken();
        isFBLoggedIn = accessToken != null && !accessToken.isExpired();
        if (isFBLoggedIn) {
            LoginManager.getInstance().logOut();
        }
    }

}
