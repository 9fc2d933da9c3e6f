package com.android.IronSourceSDK;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ironsource.mediationsdk.IronSource;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.robolectric.shadows.ShadowLog;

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
    public void rewardVideoSendsOneOnCloseAndZeroWhilePaused() {
        manager.initIronSource(activity);
        manager.showRewardVideo();
        controller.pause();
        manager.showRewardVideo();

        assertEquals(List.of("1", "0"), received(Constants.CallUnityIronSourceRewardADCallBack));
    }

    @Test
    public void interstitialSendsOneOnCloseLoadsTheNextAndZeroWhilePaused() {
        manager.initIronSource(activity);
        manager.showInterstitialVideo();
        assertTrue(IronSource.isInterstitialReady());
        controller.pause();
        manager.showInterstitialVideo();

        assertEquals(List.of("1", "0"), received(Constants.CallUnityIronSourceInterstitialADCallBack));
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void resumeAfterPauseLetsAdsShowAgain() {
        manager.initIronSource(activity);
        controller.pause().resume();
        manager.showRewardVideo();

        assertEquals(List.of("1"), received(Constants.CallUnityIronSourceRewardADCallBack));
    }
}
