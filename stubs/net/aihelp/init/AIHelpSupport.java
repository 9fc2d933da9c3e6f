/* Stand-in for AIHelp's support chat SDK; see README. */
package net.aihelp.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import net.aihelp.config.ConversationConfig;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

import java.util.ArrayList;
import java.util.List;

public class AIHelpSupport {
    public static final long POLL_INTERVAL_MS = 5000;
    public static final String EXTRA_ALWAYS_SHOW_HUMAN_SUPPORT = "alwaysShowHumanSupport";

    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static final List<String> replies = new ArrayList<>();
    private static int readCount;
    private static Context context;
    private static OnAIHelpInitializedCallback initializedCallback;
    private static Runnable poll;
    private static boolean initReported;

    /** The conversation screen. */
    public static class ConversationActivity extends Activity {
    }

    /**
     * Ignores appKey, domain, appId and language, which AIHelp's real init uses, and reports
     * success without contacting any server.
     */
    public static void init(Context ctx, String appKey, String domain, String appId, String language) {
        context = ctx;
        initReported = false;
        notifyInitialized();
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initializedCallback = callback;
        notifyInitialized();
    }

    private static void notifyInitialized() {
        OnAIHelpInitializedCallback callback = initializedCallback;
        if (context != null && callback != null && !initReported) {
            initReported = true;
            handler.post(callback::onAIHelpInitialized);
        }
    }

    public static void startUnreadMessageCountPolling(OnMessageCountArrivedCallback callback) {
        handler.removeCallbacks(poll);
        poll = new Runnable() {
            @Override
            public void run() {
                // Counts only replies added through addSupportReply since the last
                // showConversation, instead of asking AIHelp's servers.
                callback.onMessageCountArrived(replies.size() - readCount);
                handler.postDelayed(this, POLL_INTERVAL_MS);
            }
        };
        handler.postDelayed(poll, POLL_INTERVAL_MS);
    }

    /** Plays the support agent answering the player; only the example and tests call it. */
    public static void addSupportReply(String text) {
        replies.add(text);
    }

    public static void showConversation(ConversationConfig config) {
        Intent intent = new Intent(context, ConversationActivity.class)
                .putExtra(EXTRA_ALWAYS_SHOW_HUMAN_SUPPORT, config.alwaysShowHumanSupportButtonInBotPage);
        context.startActivity(intent);
        readCount = replies.size();
    }
}
