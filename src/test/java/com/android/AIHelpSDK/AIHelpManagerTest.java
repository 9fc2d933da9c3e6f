/*
 * Tests the AIHelp manager under Robolectric, where time moves only when the main looper is idled.
 * Each poll after init should send the game the unread reply count, and showConversation should
 * open the conversation screen with human support on and mark replies read.
 */
package com.android.AIHelpSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import net.aihelp.init.AIHelpSupport;

import org.junit.Test;

import java.time.Duration;
import java.util.List;

import win.vegas.slots.free.Constants;
import win.vegas.slots.free.GameTest;

public class AIHelpManagerTest extends GameTest {
    private final AIHelpManager manager = AIHelpManager.getAIHelpManager();

    /**
     * Runs whatever the main looper has due within one poll interval.
     */
    private static void poll() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(AIHelpSupport.POLL_INTERVAL_MS));
    }

    @Test
    public void initLogsSuccessAndEachPollSendsTheUnreadCount() {
        manager.AIHelpInit(activity);
        poll();
        AIHelpSupport.addSupportReply("Hello");
        AIHelpSupport.addSupportReply("How can we help?");
        poll();

        assertTrue(logged("AIHelpInit---->", "Success!!!!!"));
        // The poll before any reply sends 0 and the one after two replies sends 2, both as
        // strings.
        assertEquals(List.of("0", "2"), received(Constants.CallUnityUnreadMessageForAIHelp));
    }

    @Test
    public void showConversationShowsHumanSupportAndMarksRepliesRead() {
        manager.AIHelpInit(activity);
        AIHelpSupport.addSupportReply("Hello");
        manager.showConversation();
        poll();

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AIHelpSupport.ConversationActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(opened.getBooleanExtra(AIHelpSupport.EXTRA_ALWAYS_SHOW_HUMAN_SUPPORT, false));
        // The reply added before showConversation is already read by the single poll, so only 0
        // arrives.
        assertEquals(List.of("0"), received(Constants.CallUnityUnreadMessageForAIHelp));
    }
}
