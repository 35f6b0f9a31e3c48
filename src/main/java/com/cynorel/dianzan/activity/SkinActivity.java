/*
 * Shows image groups in a two-column grid under a row of category tabs, and opens SkinListActivity
 * for a tapped group. onCreate makes the ImageModel and asks it for categories. Replies reach the
 * main-thread handler through onModelChange: a CategoryBean rebuilds the tabs and stops the
 * spinner, and a TxImgGroupBean fills SkinGroupAdapter. Checking a tab, including the first one
 * checked by buildTabs, requests its groups by the id on the button's tag and starts the spinner
 * again. A pull waits two seconds, drops queued messages, empties both lists and reloads the
 * categories.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.network.ImageModel;
import com.cynorel.dianzan.adapter.SkinGroupAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.CategoryBean;
import com.cynorel.dianzan.bean.TxImgGroupBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class SkinActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.srfl)
    SwipeRefreshLayout mSrfl;
    @BindView(R.id.skin_rv)
    RecyclerView mSkinRv;
    @BindView(R.id.skin_tabbar_content)
    LinearLayout mSkinTabbarContent;
    @BindView(R.id.skin_tabbar_hsl)
    HorizontalScrollView mSkinTabbarHsl;
    @BindView(R.id.skin_tabbar_ll)
    LinearLayout mSkinTabbarLl;

    /**
     * Filled with categoryNames in the same order; buildTabs takes ids and names from it by index.
     */
    private List<CategoryBean.ResultBean> categories = new ArrayList<>();
    private List<TxImgGroupBean.ResultBean> groups = new ArrayList<>();
    private ImageModel presenter;
    private List<String> categoryNames;
    private RadioGroup radioGroup;
    private SkinGroupAdapter skinAdapter;
    /**
     * Two spans per row, so groups fill the grid two at a time.
     */
    private GridLayoutManager layoutManager;
    private String selectedTabId;
    private float scrollOffset;

    //使用Handler更新页面
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Codes 28 and 30 are handled, with msg.obj cast to CategoryBean or TxImgGroupBean;
            // other codes are dropped.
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
        if (groupBean != null) {
            if (groupBean.getResult() != null) {
                // Replaced, so the grid shows only the groups from the latest reply.
                groups = groupBean.getResult();
                skinAdapter.setData(groups);
                skinAdapter.notifyDataSetChanged();

                // A tapped group's id, postime and label go straight into SkinListActivity's
                // extras under the keys group_id, postime and label.
                skinAdapter.setOnItemClickListener(new SkinGroupAdapter.OnGroupClickListener() {
                    @Override
                    public void onItemClick(View view, String id, String postime, String label) {
                        Intent intent = new Intent(SkinActivity.this, SkinListActivity.class);
                        intent.putExtra("group_id", id);
                        intent.putExtra("postime", postime);
                        intent.putExtra("label", label);
                        startActivity(intent);
                    }
                });
            } else {
                // A null result keeps the current grid and shows the bean's msg; a null bean shows
                // nothing.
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
        // Stopped on every path; a checked tab turns it on again for its group request.
        mSrfl.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin;
    }

    @Override
    protected void initView() {
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("皮肤");

        skinAdapter = new SkinGroupAdapter(this);
        layoutManager = new GridLayoutManager(this, 2);
        mSkinRv.setLayoutManager(layoutManager);
        mSkinRv.setAdapter(skinAdapter);

        mSrfl.setColorSchemeResources(R.color.theme);
        // Shows the spinner for the first category request sent from onCreate; the post runs once
        // the view is attached.
        mSrfl.post(new Runnable() {
            @Override
            public void run() {
                mSrfl.setRefreshing(true);
            }
        });
        mSrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            // Removes replies still queued from earlier requests, so none arrives
                            // after the lists are cleared.
                            handler.removeCallbacksAndMessages(null);
                        }

                        categories.clear();
                        groups.clear();

                        // Same request as onCreate; the rebuilt tabs check their first item, which
                        // asks for its groups again.
                        presenter.sendAsyncMessage(27, 2);
                    }

                }, 2000);

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // presenter must be set before the request on the next line.
        afterInit();
        presenter.sendAsyncMessage(27, 2);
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
            mSkinTabbarContent.removeView(radioGroup);
        }
        radioGroup = new RadioGroup(this);
        radioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        radioGroup.setOrientation(LinearLayout.HORIZONTAL);
        mSkinTabbarContent.addView(radioGroup);
        // Bounded by categories here; categoryNames has the same length and is used below only to
        // decide whether a first tab is checked.
        for (int i = 0; i < categories.size(); i++) {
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
            // The tag carries the category id that the checked listener sends as the group
            // request.
            radioBtn.setTag(radioTabId);
            radioGroup.addView(radioBtn);
        }
        //tab选中时的监听
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int check = group.getCheckedRadioButtonId();
                // Works because RadioGroup gives each added button a generated id.
                RadioButton radioButton = (RadioButton) findViewById(check);
                selectedTabId = (String) radioButton.getTag();

                scrollOffset = radioButton.getLeft();
                int offset = (int) DisplayUtils.dp2px(140, SkinActivity.this);
                // Puts the checked tab's left edge 140 dp from the row's left. If dp2px(140)
                // returns 420, a tab at left 900 scrolls to 480. Tabs near the start give negative
                // targets, which HorizontalScrollView clamps to 0.
                mSkinTabbarHsl.smoothScrollTo((int) scrollOffset - offset, 0);

                //根据标签id进行加载对应页面
                presenter.sendAsyncMessage(29, selectedTabId);

                // Restarts the spinner for this group request; handleGroupResult stops it.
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
            // check runs the listener above, so the first category's groups load right after the
            // tabs are built. No categories means no tab is checked and no group request is sent.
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
                // Bound as a click target but does nothing.
                break;
        }
    }
}
