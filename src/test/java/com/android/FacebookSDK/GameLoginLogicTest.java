/*
 * Tests the Facebook login logic. Each login starts the login screen for result and answers it the
 * way a player would. The JSON the game receives for success, cancel and error is checked, along
 * with logout clearing the current token only while it has not expired.
 */
package com.android.FacebookSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.List;

import win.vegas.slots.free.Constants;
import win.vegas.slots.free.GameTest;

public class GameLoginLogicTest extends GameTest {
    private final GameLoginLogic logic = GameLoginLogic.getGameLoginLogic();

    /** Logs in and answers the login screen as the player would. */
    private IntentForResult login(int resultCode, Intent answer) {
        logic.initLoginManager(activity);
        logic.onClick_FacebookLogin();
        IntentForResult screen = shadowOf(activity).getNextStartedActivityForResult();
        // The answer travels through MainActivity.onActivityResult, which passes non-payment
        // results to the logic's callbackManager.
        shadowOf(activity).receiveResult(screen.intent, resultCode, answer);
        return screen;
    }

    /**
     * expiresAt is in epoch milliseconds and decides whether the token counts as expired.
     */
    private static Intent user(long expiresAt) {
        return new Intent().putExtra(CallbackManager.EXTRA_USER_ID, "1001")
                .putExtra(CallbackManager.EXTRA_TOKEN, "tok-abc").putExtra(CallbackManager.EXTRA_EXPIRES, expiresAt);
    }

    @Test
    public void loginAsksForProfileAndEmailAndReportsEachAnswer() {
        IntentForResult screen = login(Activity.RESULT_OK, user(System.currentTimeMillis() + 60_000));
        login(Activity.RESULT_CANCELED, null);
        login(Activity.RESULT_OK, new Intent().putExtra(CallbackManager.EXTRA_ERROR, "network down"));

        assertEquals(List.of("public_profile", "email"), screen.intent.getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS));
        List<String> results = received(Constants.CallUnityFBLoginCallback);
        assertEquals("{\"state\":0,\"userId\":\"1001\",\"token\":\"tok-abc\"}", results.get(0));
        assertEquals("{\"state\":1}", results.get(1));
        // Results come in login order: state 0 with user and token, 1 for cancel, 2 with the
        // exception's toString as error.
        assertEquals("{\"state\":2,\"error\":\"com.facebook.FacebookException: network down\"}", results.get(2));
    }

    @Test
    public void logoutClearsOnlyAValidToken() {
        // Expired a millisecond ago, this token is expected to survive logout.
        login(Activity.RESULT_OK, user(System.currentTimeMillis() - 1));
        logic.onClick_FacebookLoginOut();
        assertNotNull(AccessToken.getCurrentAccessToken());

        login(Activity.RESULT_OK, user(System.currentTimeMillis() + 60_000));
        logic.onClick_FacebookLoginOut();
        // A token valid for another minute is cleared.
        assertNull(AccessToken.getCurrentAccessToken());
    }
}
