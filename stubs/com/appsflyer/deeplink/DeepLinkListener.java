/* Stand-in for AppsFlyer's attribution SDK; see README. */
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
