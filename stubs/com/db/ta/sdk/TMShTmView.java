// Stand-in for the ad SDK's splash-ad view (com.db.ta.sdk.TMShTmView), which is not served here. Layouts
// declare it by class name. It shows no ad: loadAd reports that none was received and then, as a
// splash ad does when it ends, starts the target class and finishes the host activity.
package com.db.ta.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty splash-ad slot that goes on to its target activity.
 */
public class TMShTmView extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private TMShTmListener listener;
    private Activity host;
    private Class<?> target;

    private final Runnable finishSplash = new Runnable() {
        @Override
        public void run() {
            if (listener != null) {
                listener.onFailedToReceiveAd();
            }
            if (host != null && target != null && !host.isFinishing()) {
                host.startActivity(new Intent(host, target));
                host.finish();
            }
        }
    };

    public TMShTmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The activity shown after the ad, started from host, which is then finished.
     */
    public void setTargetClass(Activity host, Class<?> target) {
        this.host = host;
        this.target = target;
    }

    public void setAdListener(TMShTmListener listener) {
        this.listener = listener;
    }

    /**
     * Asks for an ad for the slot; none is served, so on the main thread the listener's
     * onFailedToReceiveAd follows and the splash ends.
     */
    public void loadAd(int slotId) {
        mainHandler.removeCallbacks(finishSplash);
        mainHandler.post(finishSplash);
    }

    /**
     * Drops a pending end of the splash and the references to host and listener.
     */
    public void destroy() {
        mainHandler.removeCallbacks(finishSplash);
        listener = null;
        host = null;
        target = null;
    }
}
