/* Stand-in for IronSource's ad SDK; see README. */
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.net.ConnectivityManager;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

public class IronSource {
    public enum AD_UNIT { OFFERWALL, INTERSTITIAL, REWARDED_VIDEO, BANNER }

    private static final Set<AD_UNIT> adUnits = EnumSet.noneOf(AD_UNIT.class);
    private static Activity activity;
    private static RewardedVideoListener rewardedVideoListener;
    private static InterstitialListener interstitialListener;
    private static boolean paused;
    private static boolean videoAvailable;
    private static boolean interstitialReady;

    public static void init(Activity activity, String appKey, AD_UNIT... units) {
        IronSource.activity = activity;
        adUnits.addAll(Arrays.asList(units));
        if (adUnits.contains(AD_UNIT.REWARDED_VIDEO)) {
            videoAvailable = true;
            // Reports a video available at once with no network check; the real SDK reports it
            // only after loading an ad.
            rewardedVideoListener.onRewardedVideoAvailabilityChanged(true);
        }
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedVideoListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void onResume(Activity activity) {
        paused = false;
    }

    public static void onPause(Activity activity) {
        paused = true;
    }

    public static boolean isRewardedVideoAvailable() {
        return videoAvailable;
    }

    public static void showRewardedVideo() {
        if (paused || !videoAvailable) {
            rewardedVideoListener.onRewardedVideoAdShowFailed(showError());
            return;
        }
        // The whole ad runs synchronously inside this call; the real SDK calls these as the player
        // watches and closes it.
        rewardedVideoListener.onRewardedVideoAdOpened();
        rewardedVideoListener.onRewardedVideoAdStarted();
        rewardedVideoListener.onRewardedVideoAdEnded();
        rewardedVideoListener.onRewardedVideoAdRewarded(new Placement("DefaultRewardedVideo", "coins", 1));
        rewardedVideoListener.onRewardedVideoAdClosed();
    }

    public static void loadInterstitial() {
        if (adUnits.contains(AD_UNIT.INTERSTITIAL)
                && activity.getSystemService(ConnectivityManager.class).getActiveNetworkInfo() != null) {
            interstitialReady = true;
            interstitialListener.onInterstitialAdReady();
        } else {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError(508, "offline or interstitial not initialised"));
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (paused || !interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(showError());
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    private static IronSourceError showError() {
        return new IronSourceError(520, paused ? "cannot show while the app is paused" : "no ad to show");
    }
}
