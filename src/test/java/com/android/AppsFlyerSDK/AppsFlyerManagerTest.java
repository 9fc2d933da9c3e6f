/*
 * Tests the AppsFlyer manager: the id it returns before and after init, and which invite codes
 * from a launch link reach the game. A link is supplied by starting a fresh MainActivity with a
 * VIEW intent, and the record of what the game received spans the whole test.
 */
package com.android.AppsFlyerSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import win.vegas.slots.free.Constants;
import win.vegas.slots.free.GameTest;
import win.vegas.slots.free.MainActivity;

/** The manager is a singleton, so the test of its state before init runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppsFlyerManagerTest extends GameTest {
    private final AppsFlyerManager manager = AppsFlyerManager.getAppsFlyerManager();

    /**
     * The link becomes the activity's intent data, which the SDK's start reads when init runs on
     * this activity.
     */
    private static Activity openedFrom(String link) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /**
     * A set, since a code can arrive more than once, as INV42 does from both launches below.
     */
    private static Set<String> inviteCodes() {
        return new HashSet<>(received(Constants.CallUnitySaveInviteCode));
    }

    @Test
    public void appsFlyerIdIsEmptyBeforeInitThenTheInstallsId() {
        assertEquals("", manager.GetAppsFlyerId());
        manager.AppsFlyerInit(activity);
        String id = manager.GetAppsFlyerId();
        manager.AppsFlyerInit(activity);

        assertFalse(id.isEmpty());
        assertEquals(id, manager.GetAppsFlyerId());
    }

    @Test
    public void inviteCodesComeFromTheInstallLink() {
        manager.AppsFlyerInit(openedFrom("https://invite.example/?deep_link_value=INV42"));
        manager.AppsFlyerInit(openedFrom("https://invite.example/?deep_link_value=INV42&af_sub1=FRIEND7"));

        // deep_link_value gives INV42 and af_sub1 gives FRIEND7.
        assertEquals(Set.of("INV42", "FRIEND7"), inviteCodes());
    }

    @Test
    public void otherDeepLinkResultsAreOnlyLogged() {
        manager.AppsFlyerInit(activity);
        assertEquals(List.of(), received(Constants.CallUnitySaveInviteCode));

        manager.AppsFlyerInit(openedFrom("https://invite.example/?af_sub1=FRIEND7"));
        assertEquals(Set.of("FRIEND7"), inviteCodes());
        // The log spans the whole test, so this can match the first init, launched without a link.
        assertTrue(logged("DeepLink", "NOT Fount"));
    }
}
