// Stand-in for the ad SDK's native-ad view (com.db.ta.sdk.TMNaTmView), which is not served here. Layouts
// declare it by class name. It shows no ad: loadAd reports that none was received.
package com.db.ta.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty ad slot.
 */
public class TMNaTmView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TmListener listener;

    public TMNaTmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(TmListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for an ad for the slot; none is served, so the listener's onFailedToReceiveAd follows on
     * the main thread.
     */
    public void loadAd(int slotId) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd();
                }
            }
        });
    }
}
