/*
 * Shows image groups in a list under a row of category tabs, with pull-to-refresh. onCreate
 * creates the ImageModel and asks it for categories. Replies reach the main-thread handler through
 * onModelChange: a CategoryBean rebuilds the tabs, and a TxImgGroupBean fills SignAdapter and
 * stops the spinner. Checking a tab, including the first one checked automatically, requests that
 * category's groups by its id and starts the spinner. A pull waits two seconds, drops queued
 * messages and loads the categories again.
 */
package com.cynorel.dianzan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.network.ImageModel;
import com.cynorel.dianzan.adapter.SignAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.CategoryBean;
import com.cynorel.dianzan.bean.TxImgGroupBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SignActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.srfl)
    SwipeRefreshLayout mSrfl;
    @BindView(R.id.sign_lv)
    ListView mSignLv;
    @BindView(R.id.sign_tabbar_content)
    LinearLayout mSignTabbarContent;
    @BindView(R.id.sign_tabbar_hsl)
    HorizontalScrollView mSignTabbarHsl;
    @BindView(R.id.sign_tabbar_ll)
    LinearLayout mSignTabbarLl;

    /**
     * Filled together with categoryNames in handleCategoryResult, in the same order and length;
     * buildTabs reads both by one index.
     */
    private List<CategoryBean.ResultBean> categories = new ArrayList<>();
    private List<TxImgGroupBean.ResultBean> groups = new ArrayList<>();
    private ImageModel presenter;
    private List<String> categoryNames;
    private RadioGroup radioGroup;
    private SignAdapter groupAdapter;
    /**
     * Id of the checked tab taken from its button tag, and the argument of the group request;
     * scrollOffset below is that tab's left edge in pixels.
     */
    private String selectedTabId;
    private float scrollOffset;

    //使用Handler更新页面
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Only codes 28 and 30 are handled, with msg.obj cast to CategoryBean or
            // TxImgGroupBean; anything else is ignored.
            switch (msg.what) {
                case 28:
                    CategoryBean categoryBean = (CategoryBean) msg.obj;
                    handleCategoryResult(categoryBean);
                    break;
                case 30:
                    TxImgGroupBean groupBean = (TxImgGroupBean) msg.obj;
                    handleGroupResult(groupBean);
                    break;
            }
        }
    };

    private void handleGroupResult(TxImgGroupBean groupBean) {
        // A null bean changes nothing but still stops the spinner. A null result keeps the old
        // list and shows the bean's msg.
        if (groupBean != null) {
            if (groupBean.getResult() != null) {
                // Replaced rather than appended, so the list shows only the latest reply's groups.
                groups = groupBean.getResult();
                groupAdapter.setDatas(groups);
                groupAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, groupBean.msg, Toast.LENGTH_SHORT).show();
            }
        }
        mSrfl.setRefreshing(false);
    }

    private void handleCategoryResult(CategoryBean categoryBean) {
        if (categoryBean != null) {
            if (categoryBean.getResult() != null) {
                categoryNames = new ArrayList<>();
                categories = categoryBean.getResult();
                for (int i = 0; i < categoryBean.getResult().size(); i++) {
                    String categoryName = categories.get(i).getName();
                    categoryNames.add(categoryName);
                }
                buildTabs();
            } else {
                Toast.makeText(this, categoryBean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("签名");

        groupAdapter = new SignAdapter(this);
        mSignLv.setAdapter(groupAdapter);

        mSrfl.setColorSchemeResources(R.color.theme);
        mSrfl.post(new Runnable() {
            @Override
            public void run() {
                mSrfl.setRefreshing(true);
            }
        });
        mSrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Waits 2000 ms on a main-thread handler before reloading, so the pulled spinner
                // shows at least that long.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            // Drops every reply still queued from earlier requests so none lands
                            // after the reload has started.
                            handler.removeCallbacksAndMessages(null);
                        }

                        categories.clear();

                        // Same request as onCreate; the tabs are rebuilt when the categories
                        // arrive.
                        presenter.sendAsyncMessage(27, 3);
                    }

                }, 2000);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // afterInit runs here so presenter exists before the request on the next line.
        afterInit();
        presenter.sendAsyncMessage(27, 3);
    }

    @Override
    protected void afterInit() {
        presenter = new ImageModel(this);
        presenter.setListener(this);
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // The first argument becomes msg.obj and is handled on the main thread; at least one
        // argument is required.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }

    private void buildTabs() {
        // tabs from an earlier load are replaced
        if (radioGroup != null) {
            mSignTabbarContent.removeView(radioGroup);
        }
        radioGroup = new RadioGroup(this);
        radioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        mSignTabbarContent.addView(radioGroup);
        for (int i = 0; i < categoryNames.size(); i++) {
            // The loop is bounded by categoryNames but reads categories; both have the same length
            // because they are built together.
            String radioTabId = categories.get(i).getId();

            RadioButton radioBtn = new RadioButton(this);
            radioBtn.setButtonDrawable(android.R.color.transparent);
            radioBtn.setBackgroundResource(R.drawable.radiobtn_selector);
            radioBtn.setTextColor(getResources().getColorStateList(R.color.text_3));
            radioBtn.setLayoutParams(new LinearLayout.LayoutParams((int)DisplayUtils.dp2px(60, this),
                    ViewGroup.LayoutParams.MATCH_PARENT, 17));
            radioBtn.setTextSize(14);
            radioBtn.setGravity(Gravity.CENTER);
            radioBtn.setText(categories.get(i).getName());
            // The category id rides on the tag and is read back when the tab is checked.
            radioBtn.setTag(radioTabId);
            radioGroup.addView(radioBtn);
        }
        //tab选中时的监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int check = group.getCheckedRadioButtonId();
                // RadioGroup gives each added button a generated id, which is why findViewById
                // finds the checked one.
                RadioButton radioButton = (RadioButton) findViewById(check);
                selectedTabId = (String) radioButton.getTag();

                scrollOffset = radioButton.getLeft();
                int offset = (int) DisplayUtils.dp2px(140, SignActivity.this);
                // Scrolls so the checked tab's left edge sits 140 dp from the row's left. If
                // dp2px(140) returns 280, a tab at left 400 scrolls to 120. Targets below 0 are
                // clamped to 0 by HorizontalScrollView.
                mSignTabbarHsl.smoothScrollTo((int) scrollOffset - offset, 0);

                //根据标签id进行加载对应页面
                presenter.sendAsyncMessage(29, selectedTabId);

                mSrfl.post(new Runnable() {
                    @Override
                    public void run() {
                        mSrfl.setRefreshing(true);
                    }
                });
            }
        });
        //设置默认选中项
        if(!categoryNames.isEmpty()){
            // check runs the listener above, so the first category's groups load without a tap.
            // With no categories, nothing is checked and no group request is sent.
            radioGroup.check(radioGroup.getChildAt(0).getId());
        }
    }

    @OnClick({R.id.action_left_iv, R.id.action_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.action_right_iv:
                // The right icon is bound to this method but has no action.
                break;
        }
    }
}
