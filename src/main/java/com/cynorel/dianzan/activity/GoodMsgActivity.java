/*
 * Supplies its layout id through getLayoutId and does no setup of its own: initView is empty and
 * onCreate only calls up.
 */
package com.cynorel.dianzan.activity;

import android.os.Bundle;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.base.BaseActivity;

public class GoodMsgActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_good_msg;
    }

    @Override
    protected void initView() {

    }
}
