// Stand-in for the ad SDK's native-ad callback (com.db.ta.sdk.TmListener), which is not served here.
package com.db.ta.sdk;

/**
 * Receives what happens to an ad in a {@link TMNaTmView}, on the main thread.
 */
public interface TmListener {

    void onReceiveAd();

    void onFailedToReceiveAd();

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();
}
