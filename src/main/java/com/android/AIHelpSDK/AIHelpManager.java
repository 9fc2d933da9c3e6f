/*
 * Wraps the AIHelp support SDK in one lazily created shared instance. AIHelpInit must run first:
 * it gives the SDK its key, domain, id and the "en" language, registers this object for the init
 * callback, and starts unread-count polling. Each polled count is sent as a decimal string through
 * Constants.CallUnityFunction. showConversation then opens the support chat with the human-support
 * button shown on the bot page.
 */
package com.android.AIHelpSDK;

import android.app.Activity;
import android.util.Log;

import net.aihelp.config.ConversationConfig;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnMessageCountArrivedCallback;

import win.vegas.slots.free.Constants;

public class AIHelpManager implements OnAIHelpInitializedCallback {
    private static volatile AIHelpManager helpManager = null;
    private Activity currentActivity;

    /**
     * Double-checked locking: the volatile field makes an instance written inside the lock visible
     * to threads that skip the lock.
     */
    public static AIHelpManager getAIHelpManager() {
        if (helpManager == null) {
            synchronized (AIHelpManager.class) {
                if (helpManager == null) {
                    helpManager = new AIHelpManager();
                }
            }
        }
        return helpManager;
    }

    private String appKey = "YOUR_AIHELP_APP_KEY";
    private String appDomain = "support.example";
    private String appId = "YOUR_AIHELP_APP_ID";

    public void AIHelpInit(Activity activity) {
        currentActivity = activity;
        AIHelpSupport.init(currentActivity, appKey, appDomain, appId, "en");

        AIHelpSupport.setOnAIHelpInitializedCallback(this);
        AIHelpSupport.startUnreadMessageCountPolling(new OnMessageCountArrivedCallback() {
            @Override
            public void onMessageCountArrived(int unreadMsgCount) {
                // A count of 3 is sent as the string "3".
                Constants.CallUnityFunction(Integer.toString(unreadMsgCount), Constants.CallUnityUnreadMessageForAIHelp);
            }
        });
    }

    @Override
    public void onAIHelpInitialized() {
        Log.d("AIHelpInit---->", "Success!!!!!");
    }


    public void showConversation() {
        ConversationConfig.Builder builder = new ConversationConfig.Builder();
		builder.setAlwaysShowHumanSupportButtonInBotPage(true);
        AIHelpSupport.showConversation(builder.build());
    }
}
