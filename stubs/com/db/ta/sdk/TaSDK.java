// Stand-in for the ad SDK's entry point (com.db.ta.sdk.TaSDK), which is not served here. The stand-in
// serves no ads, so there is nothing to set up.
package com.db.ta.sdk;

import android.content.Context;

/**
 * Start-up of the ad SDK.
 */
public class TaSDK {

    public static void init(Context context) {
    }
}
