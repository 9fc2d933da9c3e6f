/*
 * Connects the AppsFlyer attribution SDK and forwards any invite value it finds to the game.
 * AppsFlyerInit builds a conversion listener, subscribes for deep links, then calls init and
 * start, and reads the device's AppsFlyer id. GetAppsFlyerId returns that id afterwards, or an
 * empty string before init has run. Conversion data, app-open attribution and found deep links all
 * funnel into setLinkData, which logs the value and passes it to Constants.CallUnityFunction under
 * the invite-code key.
 */
package com.android.AppsFlyerSDK;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.Map;

import win.vegas.slots.free.Constants;

public class AppsFlyerManager {

    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";

    private static volatile AppsFlyerManager appsFlyerManager = null;
    private String appsFlyerId = "";

    private Activity currentActivity;
    private Handler mHandler;

    private AppsFlyerManager() {
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Lazily creates the single shared instance; the volatile field and the second null check
     * inside the lock keep concurrent first calls to one instance.
     */
    public static AppsFlyerManager getAppsFlyerManager() {
        if (appsFlyerManager == null) {
            synchronized (AppsFlyerManager.class) {
                if (appsFlyerManager == null) {
                    appsFlyerManager = new AppsFlyerManager();
                }
            }
        }
        return appsFlyerManager;
    }

    public void AppsFlyerInit(Activity activity) {
        currentActivity = activity;

        // Both conversion callbacks read only "af_sub1"; a map without a value there sends nothing.
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                // conversionData values are Objects, so the value is turned into text with
                // toString; a stored number 42 arrives as "42".
                if (conversionData.get("af_sub1") != null) {
                    setLinkData(conversionData.get("af_sub1").toString());
                }
            }

            public void onConversionDataFail(String errorMessage) {
                Log.d("DeepLink", "error getting conversion data: " + errorMessage);
            }

            public void onAppOpenAttribution(Map<String, String> conversionData) {
                if (conversionData.get("af_sub1") != null) {
                    setLinkData(conversionData.get("af_sub1"));
                }
            }

            public void onAttributionFailure(String errorMessage) {
            }
        };
        // The second argument, 30 * 1000 = 30000, is the deep-link timeout in milliseconds.
        AppsFlyerLib.getInstance().subscribeForDeepLink(new DeepLinkListener() {
            @Override
            public void onDeepLinking(DeepLinkResult deepLinkResult) {
                // Only a FOUND result with a value delivers it; any other status is just logged.
                if (deepLinkResult.getStatus() == DeepLinkResult.Status.FOUND) {
                    String deepLinkValue = deepLinkResult.getDeepLink().getDeepLinkValue();
                    if (deepLinkValue != null) {
                        setLinkData(deepLinkValue);
                    }
                } else {
                    Log.d("DeepLink", "NOT Fount");
                }
            }
        }, 30 * 1000);

        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, currentActivity.getApplicationContext());

        // These collection flags are set after init but before start, so they are already in place
        // when start runs with the activity.
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().enableLocationCollection(true);

        AppsFlyerLib.getInstance().start(currentActivity);
        // The id is read once here; GetAppsFlyerId returns this stored copy.
        appsFlyerId = AppsFlyerLib.getInstance().getAppsFlyerUID(currentActivity);
    }

    /**
     * synchronized, so deliveries coming from different callbacks reach the log and Unity one at a
     * time.
     */
    public synchronized void setLinkData(String linkData) {
        Log.d("DeepLink Value:", linkData);
        Constants.CallUnityFunction(linkData, Constants.CallUnitySaveInviteCode);
    }

    public String GetAppsFlyerId() {
        return appsFlyerId;
    }

}
