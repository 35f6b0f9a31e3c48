// Stand-in for the ad SDK's splash-ad callback (com.db.ta.sdk.TMShTmListener), which is not served here.
package com.db.ta.sdk;

/**
 * Receives what happens to the ad in a {@link TMShTmView}, on the main thread.
 */
public interface TMShTmListener {

    void onTimeOut();

    void onReceiveAd();

    void onFailedToReceiveAd();

    void onLoadFailed();

    void onCloseClick();

    void onAdClick();

    void onAdExposure();
}
