package com.cynorel.dianzan.widght;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The support library's FragmentTabHost under the name MainActivity's layout and code use. Inside
 * it the layout holds a TabWidget (android.R.id.tabs), a FrameLayout (android.R.id.tabcontent) and
 * the FrameLayout MainActivity passes to setup (R.id.container), which shows the tab fragments; the
 * host looks that container up among its own children.
 */
public class FragmentTabHost extends android.support.v4.app.FragmentTabHost {

    public FragmentTabHost(Context context) {
        super(context);
    }

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
