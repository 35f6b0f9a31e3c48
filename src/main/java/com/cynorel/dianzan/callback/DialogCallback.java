package com.cynorel.dianzan.callback;

import android.view.View;

/**
 * A popup: builds its views, shows over a parent view and closes.
 */
public interface DialogCallback {
    void initUI();

    void onShow(View parentView);

    void onDismiss();
}
