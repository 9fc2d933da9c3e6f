/* Stand-in for AppsFlyer's attribution SDK, not served in the form used here; see README. */
package com.appsflyer.deeplink;

public interface DeepLinkListener {
    void onDeepLinking(DeepLinkResult deepLinkResult);
}
