/*
 * Shows a full-screen popup that hosts an ad view and a back button. The ad is requested in
 * initUI, at construction rather than at onShow, so it may already be loaded when the popup is
 * shown. Of the ad callbacks only onAdClick acts, closing the popup; the rest only write debug
 * logs. The back text is the one click target, and it dismisses.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.db.ta.sdk.TMNaTmView;
import com.db.ta.sdk.TmListener;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.callback.DialogCallback;

public class InsertAdPopup implements View.OnClickListener, DialogCallback {

    // ad slot id at the ad service
    private static final int AD_SLOT_ID = 0;

    private TextView backText;
    private PopupWindow popupWindow;
    private Context context;
    private TMNaTmView adView;

    public InsertAdPopup(Context context) {
        this.context = context;
        initUI();
    }

    @Override
    public void initUI() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.insert_ad_pop_view, null);
        adView = (TMNaTmView)rootView.findViewById(R.id.TMNaView);
        // The listener is attached before loadAd so that events raised by the load reach it.
        adView.setAdListener(new TmListener() {
            @Override
            public void onReceiveAd() {
                Log.d("========", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd() {
                Log.d("========", "onFailedToReceiveAd");
            }

            @Override
            public void onLoadFailed() {
                Log.d("========", "onLoadFailed");
            }

            @Override
            public void onCloseClick() {
                Log.d("========", "onCloseClick");
            }

            @Override
            public void onAdClick() {
                // The outer instance is named explicitly so the call reaches this popup's
                // onDismiss from inside the anonymous listener; the popup closes before the log
                // line is written.
                InsertAdPopup.this.onDismiss();
                Log.d("========", "onAdClick");
            }

            @Override
            public void onAdExposure() {
                Log.d("========", "onAdExposure");
            }
        });
        // Loading starts here, before the popup window exists, so ad events can arrive while
        // nothing is shown; onDismiss then does nothing.
        adView.loadAd(AD_SLOT_ID);
        backText = (TextView) rootView.findViewById(R.id.back_tv);
        backText.setOnClickListener(this);
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(rootView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.update();
    }

    @Override
    public void onShow(View parentView) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                // Only the back text is registered with this listener, so this is the sole case;
                // onDismiss does nothing if the window is already hidden.
                onDismiss();
                break;
        }
    }
}
