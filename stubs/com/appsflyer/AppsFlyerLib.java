/* Stand-in for AppsFlyer's attribution SDK; see README. */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.appsflyer.deeplink.DeepLink;
import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

public class AppsFlyerLib {
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    private DeepLinkListener deepLinkListener;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void subscribeForDeepLink(DeepLinkListener listener, long timeoutMs) {
        deepLinkListener = listener;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        conversionListener = listener;
        return this;
    }

    /**
     * Ignored here; the real SDK applies these collection settings.
     */
    public void setCollectOaid(boolean collect) {
    }

    public void setCollectAndroidID(boolean collect) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void enableLocationCollection(boolean collect) {
    }

    /**
     * Calls the listeners at once, within this call, using the launch link's query; the real SDK
     * gets attribution from its servers and calls back later.
     */
    public void start(Context context) {
        Uri link = context instanceof Activity ? ((Activity) context).getIntent().getData() : null;
        Map<String, String> params = new HashMap<>();
        if (link != null) {
            for (String name : link.getQueryParameterNames()) {
                params.put(name, link.getQueryParameter(name));
            }
            params.putIfAbsent("af_sub1", null);
        }
        if (conversionListener != null) {
            Map<String, Object> conversionData = new HashMap<>(params);
            conversionData.put("af_status", link != null ? "Non-organic" : "Organic");
            conversionListener.onConversionDataSuccess(conversionData);
            if (link != null) {
                conversionListener.onAppOpenAttribution(params);
            }
        }
        if (deepLinkListener != null) {
            deepLinkListener.onDeepLinking(link != null
                    ? new DeepLinkResult(DeepLinkResult.Status.FOUND, new DeepLink(params.get("deep_link_value")))
                    : new DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null));
        }
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = System.currentTimeMillis() + "-" + Long.toHexString(new Random().nextLong());
            prefs.edit().putString("uid", uid).apply();
        }
        return uid;
    }
}
