package com.cynorel.dianzan.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.cynorel.dianzan.app.AppApplication;

import butterknife.ButterKnife;

/**
 * Shows getLayoutId(), binds the views, then runs initView() and afterInit(), so the models that
 * afterInit() creates exist before a subclass's onCreate goes on.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        AppApplication.addActivity(this);
        initView();
        afterInit();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected void afterInit() {
    }
}
