/*
 * Drives IronSource rewarded-video and interstitial ads and reports their outcomes to Unity as "1"
 * or "0". initIronSource stores the activity, installs both listeners through setListener before
 * IronSource.init, and starts the first interstitial load. activityOnResume and activityOnPause
 * forward lifecycle events to IronSource. showRewardVideo and showInterstitialVideo show an ad
 * only when the SDK reports one ready, and otherwise just log. The interstitial listener keeps one
 * ad loading by reloading after a close or failed show, and 30 seconds after a failed load.
 */
package com.android.IronSourceSDK;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import win.vegas.slots.free.Constants;

public class IronSourceManager {

    private static volatile IronSourceManager ironSourceManager = null;
    private Activity currentActivity;
    private RewardedVideoListener mRewardVideoListener;
    private InterstitialListener mInterstitialListener;
    private static volatile long ironSourceCallbackTime;
    private String appKey = "YOUR_IRONSOURCE_APP_KEY";
    private Handler mHandler;

    public enum ADType {
        SUCCESS,
        FAILED
    }

    /**
     * mHandler uses the main looper, so the delayed interstitial reload runs on the UI thread.
     */
    private IronSourceManager() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Lazily creates the one shared instance under the class lock; volatile makes it visible to
     * threads that skip the lock.
     */
    public static IronSourceManager getIronSourceManager() {
        if (ironSourceManager == null) {
            synchronized (IronSourceManager.class) {
                if (ironSourceManager == null) {
                    ironSourceManager = new IronSourceManager();
                }
            }
        }
        return ironSourceManager;
    }

    /**
     * Forward the hosting activity's onResume and onPause to IronSource.
     */
    public void activityOnResume(Activity activity) {
        IronSource.onResume(activity);
    }

    public void activityOnPause(Activity activity) {
        IronSource.onPause(activity);
    }

    /**
     * initIronSource calls this before init, so callbacks from the first loads already reach these
     * listeners.
     */
    public void setListener(){
        mRewardVideoListener = new RewardedVideoListener(){
            @Override
            public void onRewardedVideoAdOpened() {
                Log.d("奖励视频------>", "Opened");
            }

            // Unity receives "1" only on the rewarded event below; a close is only logged.
            @Override
            public void onRewardedVideoAdClosed() {
                Log.d("奖励视频------>", "Closed");
            }

            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                Log.d("奖励视频------>", "AvailabilityChanged" + available);
            }

            @Override
            public void onRewardedVideoAdStarted() {
                Log.d("奖励视频------>", "Started");
            }

            @Override
            public void onRewardedVideoAdEnded() {
                Log.d("奖励视频------>", "Ended");
            }

            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                Log.d("奖励视频------>", "Rewarded:" + placement.toString());
                Constants.CallUnityFunction("1", Constants.CallUnityIronSourceRewardADCallBack);
            }

            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError ironSourceError) {
                Log.d("奖励视频------>", "ShowFailed:" + ironSourceError.toString());
                // A failed show sends "0" under the same reward key; no rewarded-video reload is
                // requested here.
                Constants.CallUnityFunction("0", Constants.CallUnityIronSourceRewardADCallBack);
            }

            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                Log.d("奖励视频------>", "Clicked");
            }
        };

        mInterstitialListener = new InterstitialListener(){
            @Override
            public void onInterstitialAdReady() {
                Log.d("插屏广告", "isReady");
            }

            @Override
            public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
                Log.d("插屏广告", "LoadFailed");
                // 30 * 1000 = 30000 ms, so the retry loads 30 seconds later; a further failure
                // schedules another retry, and retries repeat until a load succeeds.
                mHandler.postDelayed(IronSource::loadInterstitial, 30 * 1000);
            }

            @Override
            public void onInterstitialAdOpened() {
                Log.d("插屏广告", "Opened");
            }

            @Override
            public void onInterstitialAdClosed() {
                Log.d("插屏广告", "Closed");
                // A close reports "1" before loading the next interstitial, so Unity hears the
                // result even if the new load fails.
                Constants.CallUnityFunction("1", Constants.CallUnityIronSourceInterstitialADCallBack);
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdShowSucceeded() {
                Log.d("插屏广告", "showSuccess");
            }

            @Override
            public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
                Log.d("插屏广告", "ShowFailed");
                Constants.CallUnityFunction("0", Constants.CallUnityIronSourceInterstitialADCallBack);
                IronSource.loadInterstitial();
            }

            @Override
            public void onInterstitialAdClicked() {
                Log.d("插屏广告", "Clicked");
            }
        };

        IronSource.setRewardedVideoListener(mRewardVideoListener);
        IronSource.setInterstitialListener(mInterstitialListener);
    }

    public void initIronSource(Activity activity) {
        currentActivity = activity;
        setListener();
        // Four ad units are requested in one init call with the stored activity.
        IronSource.init(currentActivity, appKey, IronSource.AD_UNIT.OFFERWALL,IronSource.AD_UNIT.INTERSTITIAL, IronSource.AD_UNIT.REWARDED_VIDEO, IronSource.AD_UNIT.BANNER);
        // First interstitial load; later ones follow each close, failed show and, 30 seconds on,
        // failed load.
        IronSource.loadInterstitial();
    }

    public void showRewardVideo() {
        // With no rewarded video available, the request is dropped with a log line and Unity gets
        // no callback.
        if(IronSource.isRewardedVideoAvailable()) {
            IronSource.showRewardedVideo();
        } else {
            Log.d("---->", "奖励视频不可用");

        }
    }

    public void showInterstitialVideo(){
        Log.d("--------->","222222222");
        // The same holds for interstitials: when none is ready, nothing is shown and no "0" is
        // sent.
        if(IronSource.isInterstitialReady()){
            IronSource.showInterstitial();
        }else {
            Log.d("---->", "插屏广告不可用");
        }
    }
}
