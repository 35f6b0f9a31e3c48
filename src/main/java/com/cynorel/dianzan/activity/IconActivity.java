/*
 * Shows avatar categories as a scrollable row of tabs and the selected category's image groups in
 * a two-column grid. onCreate binds views, creates the model and requests categories with code 27.
 * Replies reach the main-thread handler through onModelChange: 28 builds tabs via showCategories
 * and buildTabs, and 30 fills the grid via showGroups. Checking a tab stores its id, scrolls the
 * bar and requests that category's groups with code 29, and the first group load starts when
 * buildTabs checks the first tab. Pull-to-refresh waits two seconds, drops queued replies, clears
 * both lists and restarts from the category request.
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
import com.cynorel.dianzan.adapter.ImgGroupAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.CategoryBean;
import com.cynorel.dianzan.bean.TxImgGroupBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class IconActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.icon_tabbar_hsl)
    HorizontalScrollView mIconTabbarHsl;
    @BindView(R.id.icon_tabbar_ll)
    LinearLayout mIconTabbarLl;
    @BindView(R.id.icon_rv)
    RecyclerView mIconRv;
    @BindView(R.id.srfl)
    SwipeRefreshLayout mSrfl;
    @BindView(R.id.icon_tabbar_content)
    LinearLayout mIconTabbarContent;

    // 当前选中的tab的id
    private String selectedTabId;
    /**
     * Left edge in pixels of the checked tab inside the tab row; only used to work out the scroll
     * target.
     */
    private float tabLeft;
    // 文本内容
    private List<String> tabNames;

    private ImageModel model;

    private ImgGroupAdapter iconAdapter;

    // tab按钮组
    private RadioGroup tabGroup;
    /**
     * Replaced by the reply's list in showCategories; buildTabs reads it by index, so tab i always
     * matches categories.get(i).
     */
    private List<CategoryBean.ResultBean> categories = new ArrayList<>();

    private GridLayoutManager layoutManager;

    /**
     * Points at the latest reply's list; the refresh runnable clears it before reloading.
     */
    private List<TxImgGroupBean.ResultBean> groups = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 28:
                    showCategories((CategoryBean) msg.obj);
                    break;
                case 30:
                    showGroups((TxImgGroupBean) msg.obj);
                    break;
            }
        }
    };

    private void showGroups(TxImgGroupBean bean) {
        if (null != bean) {
            if (null != bean.getResult()) {
                // groups now refers to the reply's own list, so the later clear() in the refresh
                // runnable acts on that same list.
                groups = bean.getResult();
                iconAdapter.setData(groups);
                iconAdapter.notifyDataSetChanged();
                // Reattached on every successful load; a click passes the group's id, time and
                // label as the "group_id", "postime" and "label" extras.
                iconAdapter.setOnItemClickListener(new ImgGroupAdapter.ImgGroupItemClickListener() {
                    @Override
                    public void onItemClick(View view, String id,String time,String label) {
                        Intent intent = new Intent(IconActivity.this, IconListActivity.class);
                        intent.putExtra("group_id", id);
                        intent.putExtra("postime",time);
                        intent.putExtra("label",label);
                        IconActivity.this.startActivity(intent);
                    }
                });
            } else {
                // A reply without a result shows the reply's own msg text, while a null reply
                // shows a generic network error.
                Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
        // Ends the spinner that the tab check started, whatever the outcome.
        mSrfl.setRefreshing(false);
    }

    /**
     * 显示categories
     */
    private void showCategories(CategoryBean bean) {
        if (null != bean) {
            if (null != bean.getResult()) {
                // Rebuilt on each load in the same order as categories; buildTabs only checks it
                // for emptiness.
                tabNames = new ArrayList<>();
                categories = bean.getResult();
                for (int i = 0; i < bean.getResult().size(); i++) {
                    tabNames.add(categories.get(i).getName());
                }
                buildTabs();
            } else {
                Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
        // Stopped on every path; a checked tab turns it on again for its group request.
        mSrfl.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_icon;
    }

    @Override
    protected void initView() {
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("头像");

        iconAdapter = new ImgGroupAdapter(this);
        layoutManager = new GridLayoutManager(this, 2);
        mIconRv.setLayoutManager(layoutManager);
        mIconRv.setAdapter(iconAdapter);
        //设置Swiperefreshlayout动画的颜色，可以设置多个参数
        mSrfl.setColorSchemeResources(R.color.theme);
        // Posted so the spinner is switched on after the layout is ready; it stays on until
        // showCategories or showGroups stops it.
        mSrfl.post(new Runnable() {
            @Override
            public void run() {
                mSrfl.setRefreshing(true);
            }
        });
        //设置下拉刷新的监听
        mSrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Runs on the main thread after 2000 ms, so the spinner shows for at least that
                // long before the reload starts.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            // Drops queued category or group replies so a result from before the
                            // refresh can't be shown over the new one.
                            handler.removeCallbacksAndMessages(null);
                        }
                        categories.clear();
                        groups.clear();
                        // Only categories are requested; groups follow when buildTabs checks the
                        // first tab again.
                        model.sendAsyncMessage(27, 1);
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        afterInit();
        model.sendAsyncMessage(27, 1);
    }

    @Override
    protected void afterInit() {
        model = new ImageModel(this);
        model.setListener(this);
    }

    private void buildTabs() {
        // tabs from an earlier load are replaced
        if (tabGroup != null) {
            mIconTabbarContent.removeView(tabGroup);
        }
        // A fresh group gets fresh buttons, so the listener and the check below always act on the
        // current categories.
        tabGroup = new RadioGroup(this);
        tabGroup.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        tabGroup.setOrientation(RadioGroup.HORIZONTAL);
        mIconTabbarContent.addView(tabGroup);
        // 根据name填充每一个radioButton
        for (int i = 0; i < categories.size(); i++) {
            String categoryId = categories.get(i).getId();
            RadioButton radioBtn = new RadioButton(this);
            radioBtn.setButtonDrawable(android.R.color.transparent);
            radioBtn.setBackgroundResource(R.drawable.radiobtn_selector);
            radioBtn.setTextColor(getResources().getColorStateList(R.color.text_3));
            // Each tab is 60dp wide and fills the row height; the weight 17f goes to LinearLayout,
            // which RadioGroup extends.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams((int) DisplayUtils.dp2px(60, this), ViewGroup.LayoutParams.MATCH_PARENT, 17f);
            radioBtn.setLayoutParams(lp);
            radioBtn.setTextSize(14);
            radioBtn.setGravity(Gravity.CENTER);
            radioBtn.setText(categories.get(i).getName());
            // The tag carries the category id, and the checked-change listener reads it back to
            // build the group request.
            radioBtn.setTag(categoryId);

            tabGroup.addView(radioBtn);
        }
        tabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // 获取当前选中的RadioButton的id
                int radioButtonId = group.getCheckedRadioButtonId();
                // 根据id获取它的RadioButton
                RadioButton rd = (RadioButton) IconActivity.this.findViewById(radioButtonId);
                // No id is set on the buttons here, so they get ids from the RadioGroup when
                // added; that is how findViewById finds the checked one.
                selectedTabId = (String) rd.getTag();
                // 获取rb的左边位置
                tabLeft = rd.getLeft();
                int offset = (int) DisplayUtils.dp2px(140, IconActivity.this);
                // Places the checked tab about 140dp in from the left of the bar. For example, a
                // tab whose left edge is 600 px with an offset of 420 px scrolls the bar to 180,
                // and targets below 0 stop at the start of the bar.
                mIconTabbarHsl.smoothScrollTo((int) tabLeft - offset, 0);
                // 请求选中分类的头像组
                model.sendAsyncMessage(29, selectedTabId);
                // The spinner shows while the group request runs, and showGroups turns it off.
                mSrfl.post(new Runnable() {
                    @Override
                    public void run() {
                        mSrfl.setRefreshing(true);
                    }
                });
            }
        });
        // Checking the first tab fires the listener and so loads its groups; with no categories
        // nothing is requested and the grid keeps its old data.
        if (!tabNames.isEmpty()) {
            tabGroup.check(tabGroup.getChildAt(0).getId());
        }
    }


    @OnClick({R.id.action_left_iv, R.id.action_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.action_right_iv:
                // The right icon is bound, but clicking it does nothing.
                break;
        }
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Passes only args[0] with the what code unchanged, so the model must send at least one
        // argument, and its code picks the handler branch.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }
}
