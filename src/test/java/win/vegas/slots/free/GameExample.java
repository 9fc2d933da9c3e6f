/*
 * Runs every manager once in a single Robolectric test, from a MainActivity launched with an
 * invite link. The log is printed between steps, so the output reads as a transcript of what Java
 * logged and what the game received; nothing is asserted. Polls advance the main looper by one
 * AIHelp interval. Screens opened for result are answered with receiveResult, which routes through
 * MainActivity.onActivityResult.
 */
package win.vegas.slots.free;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.AIHelpSDK.AIHelpManager;
import com.android.AppsFlyerSDK.AppsFlyerManager;
import com.android.CashfreeSDK.CashfreeManager;
import com.android.CashfreeSDK.CashfreeManagerTest;
import com.android.FacebookSDK.GameLoginLogic;
import com.android.IronSourceSDK.IronSourceManager;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;

import net.aihelp.init.AIHelpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** Plays the game's C# side; prints the log, where tag Unity is what the game received. */
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    /**
     * Index of the first log entry not yet printed; it carries over between print calls within the
     * one test.
     */
    private int shown;

    /**
     * Prints the entries logged since the previous call, then the text, so each step's entries
     * fall under its own heading, before the next one.
     */
    private void print(String text) {
        for (; shown < ShadowLog.getLogs().size(); shown++) {
            ShadowLog.LogItem item = ShadowLog.getLogs().get(shown);
            System.out.println("  " + item.tag + "  " + item.msg);
        }
        System.out.println(text);
    }

    private static void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AIHelpSupport.POLL_INTERVAL_MS));
    }

    private static void answer(Activity activity, int resultCode, Intent data) {
        // Removes the next screen started for result from the queue and answers it; a
        // NullPointerException follows if none is queued.
        Intent screen = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(screen, resultCode, data);
    }

    @Test
    public void playTheGame() throws Exception {
        // Both codes in one link, so AppsFlyerInit later sends INV42 and FRIEND7.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://invite.example/?deep_link_value=INV42&af_sub1=FRIEND7"));
        ActivityController<MainActivity> game = Robolectric.buildActivity(MainActivity.class, link).setup();
        MainActivity activity = game.get();

        print("== AIHelpInit, a poll, two support replies, a poll");
        AIHelpManager.getAIHelpManager().AIHelpInit(activity);
        poll();
        AIHelpSupport.addSupportReply("Hello");
        AIHelpSupport.addSupportReply("Your coins are on their way");
        poll();
        print("== showConversation, then a poll");
        AIHelpManager.getAIHelpManager().showConversation();
        print("  opened " + shadowOf(activity).getNextStartedActivity().getExtras());
        poll();

        AppsFlyerManager flyer = AppsFlyerManager.getAppsFlyerManager();
        // Read before init, so it prints empty quotes.
        print("== GetAppsFlyerId before init: \"" + flyer.GetAppsFlyerId() + "\"");
        print("== AppsFlyerInit, launched from " + link.getData());
        flyer.AppsFlyerInit(activity);
        print("== GetAppsFlyerId after init: \"" + flyer.GetAppsFlyerId() + "\"");

        print("== onPayClick");
        CashfreeManager.getCashfreeManager().getCurrentActivity(activity);
        CashfreeManager.getCashfreeManager().onPayClick(CashfreeManagerTest.ORDER);
        // peek leaves the payment screen queued so the answer below can still take it.
        print("  opened " + shadowOf(activity).peekNextStartedActivityForResult().intent.getExtras());
        print("== the player cancels on the payment page");
        // RESULT_OK carrying a CANCELLED status, which the manager's callback logs.
        answer(activity, Activity.RESULT_OK, new Intent().putExtra("orderId", "o-1").putExtra("txStatus", "CANCELLED"));

        print("== Facebook login: success, cancel, error");
        GameLoginLogic login = GameLoginLogic.getGameLoginLogic();
        login.initLoginManager(activity);
        login.onClick_FacebookLogin();
        print("  opened " + shadowOf(activity).peekNextStartedActivityForResult().intent.getExtras());
        // Valid for an hour; the cancel and error answers below set no token, so logout clears
        // this one and the print shows null.
        answer(activity, Activity.RESULT_OK, new Intent().putExtra(CallbackManager.EXTRA_USER_ID, "1001")
                .putExtra(CallbackManager.EXTRA_TOKEN, "tok-abc")
                .putExtra(CallbackManager.EXTRA_EXPIRES, System.currentTimeMillis() + 3_600_000));
        login.onClick_FacebookLogin();
        answer(activity, Activity.RESULT_CANCELED, null);
        login.onClick_FacebookLogin();
        answer(activity, Activity.RESULT_OK, new Intent().putExtra(CallbackManager.EXTRA_ERROR, "network down"));
        print("== onClick_FacebookLoginOut");
        login.onClick_FacebookLoginOut();
        print("  token after logout: " + AccessToken.getCurrentAccessToken());

        IronSourceManager ads = IronSourceManager.getIronSourceManager();
        print("== both ads before initIronSource");
        // Before init both shows only log, so nothing reaches the game.
        ads.showRewardVideo();
        ads.showInterstitialVideo();
        print("== initIronSource");
        ads.initIronSource(activity);
        print("== showRewardVideo");
        ads.showRewardVideo();
        print("== showInterstitialVideo");
        ads.showInterstitialVideo();
        print("== both ads while paused, a video after resuming");
        // Pause reaches IronSource through MainActivity, so both shows send 0; after resume the
        // video sends 1 again.
        game.pause();
        ads.showRewardVideo();
        ads.showInterstitialVideo();
        game.resume();
        ads.showRewardVideo();
        // Flushes the log of the last step.
        print("");
    }
}
