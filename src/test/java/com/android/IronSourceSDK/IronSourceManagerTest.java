/*
 * Tests the IronSource manager. Shows before init should only log. Init loads a first
 * interstitial, and a failed load is retried later. Each show sends the game 1 on success or 0 on
 * failure, such as while paused. Pause and resume come from the Robolectric controller and reach
 * IronSource through MainActivity.
 */
package com.android.IronSourceSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.ironsource.mediationsdk.IronSource;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;

import win.vegas.slots.free.Constants;
import win.vegas.slots.free.GameTest;

/** IronSource keeps its state for the whole process, so the test before init runs first. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class IronSourceManagerTest extends GameTest {
    private final IronSourceManager manager = IronSourceManager.getIronSourceManager();

    @Test
    public void adsBeforeInitAreOnlyLogged() {
        manager.showRewardVideo();
        manager.showInterstitialVideo();

        // Both messages are matched exactly as logged, and the empty Unity tag shows the game
        // received no callback.
        assertTrue(logged("---->", "奖励视频不可用"));
        assertTrue(logged("---->", "插屏广告不可用"));
        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
    }

    @Test
    public void initSetsListenersAndLoadsTheFirstInterstitial() {
        manager.initIronSource(activity);

        assertTrue(logged("奖励视频------>", "AvailabilityChangedtrue"));
        assertTrue(logged("插屏广告", "isReady"));
    }

    @Test
    public void failedInterstitialLoadIsRetriedLater() {
        // With no active network the first load fails; the original NetworkInfo is kept so it can
        // be restored.
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        manager.initIronSource(activity);
        assertFalse(logged("插屏广告", "isReady"));
        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Thirty seconds of main-looper time is expected to cover the delayed retry, which now
        // finds the network.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertTrue(logged("插屏广告", "isReady"));
    }

    @Test
    public void rewardVideoSendsOneOnRewardZeroWhilePausedAndPlaysAgainOnResume() {
        manager.initIronSource(activity);
        manager.showRewardVideo();
        controller.pause();
        manager.showRewardVideo();
        controller.resume();
        manager.showRewardVideo();

        // Play, fail while paused, play after resume: 1, 0, 1.
        assertEquals(List.of("1", "0", "1"), received(Constants.CallUnityIronSourceRewardADCallBack));
    }

    @Test
    public void interstitialSendsOneOnCloseLoadsTheNextAndZeroWhilePaused() {
        manager.initIronSource(activity);
        manager.showInterstitialVideo();
        // Still ready after a show, because closing one interstitial loads the next.
        assertTrue(IronSource.isInterstitialReady());
        controller.pause();
        manager.showInterstitialVideo();

        assertEquals(List.of("1", "0"), received(Constants.CallUnityIronSourceInterstitialADCallBack));
        // The paused show fails without using up the loaded interstitial.
        assertTrue(IronSource.isInterstitialReady());
    }
}
