/*
 * Runs the QQ like screen. BaseActivity's onCreate binds the views and builds the UserModel first.
 * This class's onCreate then registers the receiver for the three like-limit broadcasts and
 * requests the top news (25), plus the stored QQ's totals (9) and avatar (51) when a QQ is stored.
 * Each request runs on a worker thread, and onModelChange passes the reply to the Handler, which
 * updates the views on the main thread. The first start button stores the typed QQ and fetches the
 * like options (17). A choice in that popup comes back as a broadcast that sends the like (5), and
 * a reply with a result refreshes the totals.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;
import de.hdodenhof.circleimageview.CircleImageView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.bean.TopNewsBean;
import com.cynorel.dianzan.bean.UrlBean;
import com.cynorel.dianzan.bean.ZanBean;
import com.cynorel.dianzan.bean.ZanHomeBean;
import com.cynorel.dianzan.bean.ZanLimitBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.UserModel;
import com.cynorel.dianzan.util.ActivityLauncher;
import com.cynorel.dianzan.util.ImageLoader;
import com.cynorel.dianzan.widght.ChangeQqPopup;
import com.cynorel.dianzan.widght.FirstOnePopup;
import com.cynorel.dianzan.widght.InviteOnePopup;
import com.cynorel.dianzan.widght.OpenAutoPopup;
import com.cynorel.dianzan.widght.ZanLimitPopup;
import com.cynorel.dianzan.widght.ZanPointPopup;

import java.util.List;

/**
 * The like screen: the stored QQ's like totals and avatar, the top news, and the like request
 * through the like-limit popup, whose choices come back as broadcasts.
 */
public class ZanActivity extends BaseActivity implements ModelChangeListener {

    /**
     * Set in onCreate and cleared in onDestroy, so it is null while no screen is alive.
     */
    public static ZanActivity instance;

    @BindView(R.id.onlinNum_tv)
    TextView mOnlinNumTv;
    @BindView(R.id.problem_tv)
    TextView mProblemTv;
    @BindView(R.id.qq_icon)
    CircleImageView mQqIcon;
    /**
     * Prefilled with the stored QQ; start_one reads what is typed here and stores it.
     */
    @BindView(R.id.get_point_qq)
    EditText mGetPointQq;
    @BindView(R.id.all_point_num)
    TextView mAllPointNum;
    @BindView(R.id.today_send_num)
    TextView mTodaySendNum;
    @BindView(R.id.today_get_num)
    TextView mTodayGetNum;
    @BindView(R.id.start_one)
    TextView mStartOne;
    @BindView(R.id.start_two)
    TextView mStartTwo;
    @BindView(R.id.start_three)
    TextView mStartThree;
    /**
     * Anchor for the limit and change-QQ popups; a tap on it hides the keyboard.
     */
    @BindView(R.id.parent)
    LinearLayout mParent;
    /**
     * Needs the factory set in initView before any text is set on it.
     */
    @BindView(R.id.top_tv)
    TextSwitcher mTopTv;
    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.code_et)
    EditText codeEt;
    @BindView(R.id.use_code_tv)
    TextView useCodeTv;
    @BindView(R.id.yaoqing_tv)
    TextView yaoqingTv;
    @BindView(R.id.open_vip_tv)
    TextView openVipTv;
    @BindView(R.id.action_right_iv)
    ImageView actionRightIv;

    /**
     * Time each news line stays before the next one is shown.
     */
    private static final long NEWS_INTERVAL = 3000;

    /**
     * Created in afterInit, which BaseActivity.onCreate calls, so it exists before this class's
     * onCreate sends requests.
     */
    private UserModel userModel;
    /**
     * Each popup is built on first use and then reused.
     */
    private ZanLimitPopup limitPopup;
    private ZanPointPopup pointPopup;
    private OpenAutoPopup autoPopup;
    private FirstOnePopup problemPopup;
    private InviteOnePopup invitePopup;
    private ChangeQqPopup changeQqPopup;
    /**
     * The latest news list: null until the first top-news reply, and replaced by each later one.
     */
    private List<TopNewsBean.ResultBean.NewsBean> news;
    /**
     * Counts the lines shown since the last reply; it is read modulo the list size, so the lines
     * wrap around.
     */
    private int newsIndex;

    /**
     * Created along with the activity on the main thread, so model replies and the news timer both
     * run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.obj is the reply's first argument, cast to that request's bean; a missing reply
            // arrives as null, which each show method checks for.
            switch (msg.what) {
                // like sent (5)
                case 6:
                    showZanResult((ZanBean) msg.obj);
                    break;
                // like totals (9)
                case 10:
                    showTotals((ZanHomeBean) msg.obj);
                    break;
                // like options (17)
                case 18:
                    showLimit((ZanLimitBean) msg.obj);
                    break;
                // invite code submitted (23)
                case 24:
                    showCodeResult((CommonBean) msg.obj);
                    break;
                // top news (25)
                case 26:
                    showNews((TopNewsBean) msg.obj);
                    break;
                // avatar url (51)
                case 52:
                    UrlBean urlBean = (UrlBean) msg.obj;
                    // With no URL in the reply, the current icon stays.
                    if (urlBean != null && urlBean.getResult() != null) {
                        ImageLoader.loadImg(mQqIcon, urlBean.getResult());
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Shows the news lines one after another, starting again after the last.
     */
    private Runnable newsRunnable = new Runnable() {
        @Override
        public void run() {
            if (news != null && !news.isEmpty()) {
                mTopTv.setText(news.get(newsIndex % news.size()).getTitle());
                newsIndex++;
                // showNews and onDestroy remove this post, which stops the cycle.
                handler.postDelayed(this, NEWS_INTERVAL);
            }
        }
    };

    /**
     * The like-limit popup's choices: the chosen option's text is sent as the like count.
     */
    private BroadcastReceiver pointReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // All three actions carry the chosen option in "value". The QQ comes from
            // AppApplication, where start_one stored it, not from the input field.
            userModel.sendAsyncMessage(5, AppApplication.getInstance().getGetQQ(), intent.getStringExtra("value"));
        }
    };

    private void showTotals(ZanHomeBean bean) {
        if (bean != null && bean.getResult() != null) {
            // Concatenating with "" turns each value into text, whatever its type.
            mAllPointNum.setText("" + bean.getResult().getTotal());
            mTodayGetNum.setText("" + bean.getResult().getToday());
            mTodaySendNum.setText("" + bean.getResult().getSend());
        }
    }

    private void showNews(TopNewsBean bean) {
        if (bean != null && bean.getResult() != null) {
            mOnlinNumTv.setText("" + bean.getResult().getOnline());
            news = bean.getResult().getNews();
            newsIndex = 0;
            // Removing the pending post first keeps a single cycle running when replies repeat;
            // the direct run then shows the first line at once.
            handler.removeCallbacks(newsRunnable);
            newsRunnable.run();
        }
    }

    private void showLimit(ZanLimitBean bean) {
        if (bean != null && bean.getResult() != null) {
            // setData refreshes the options each time the reused popup is shown.
            if (limitPopup == null) {
                limitPopup = new ZanLimitPopup(this);
            }
            limitPopup.setData(bean.getResult());
            limitPopup.onShow(mParent);
        } else {
            // No reply at all gives the network message; a reply without a result gives the
            // server's msg.
            Toast.makeText(this, bean != null ? bean.msg : "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Without a result that QQ can take no more likes today: the popup asks for another QQ.
     */
    private void showZanResult(ZanBean bean) {
        if (bean == null) {
            Toast.makeText(this, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
            return;
        }
        Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
        // With a result, the totals are fetched again for the stored QQ.
        if (bean.getResult() != null) {
            userModel.sendAsyncMessage(9, AppApplication.getInstance().getGetQQ());
        } else {
            if (changeQqPopup == null) {
                changeQqPopup = new ChangeQqPopup(this);
            }
            changeQqPopup.onShow(mParent);
        }
    }

    private void showCodeResult(CommonBean bean) {
        if (bean != null) {
            Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
            // Any reply, accepted or refused, refreshes the totals.
            userModel.sendAsyncMessage(9, AppApplication.getInstance().getGetQQ());
        } else {
            Toast.makeText(this, "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zan;
    }

    @Override
    protected void initView() {
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("QQ名片赞");
        actionRightIv.setVisibility(View.VISIBLE);
        // The factory builds the switcher's TextViews; without it, the setText call in
        // newsRunnable has no view to fill.
        mTopTv.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return new TextView(ZanActivity.this);
            }
        });
    }

    @Override
    protected void afterInit() {
        userModel = new UserModel(this);
        userModel.setListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: it binds the views and creates userModel, both used below, so a request
        // placed before it would hit a null model.
        super.onCreate(savedInstanceState);
        instance = this;
        IntentFilter filter = new IntentFilter();
        filter.addAction("point_num_one");
        filter.addAction("point_num_two");
        filter.addAction("point_num_three");
        // Unregistered in onDestroy. The receiver reads only "value", so the three actions behave
        // alike.
        registerReceiver(pointReceiver, filter);

        String qq = AppApplication.getInstance().getGetQQ();
        mGetPointQq.setText(qq);
        // An empty stored QQ skips the totals and avatar requests; the news is requested either
        // way.
        if (!"".equals(qq)) {
            userModel.sendAsyncMessage(9, qq);
            userModel.sendAsyncMessage(51, qq);
        }
        userModel.sendAsyncMessage(25);
    }

    @OnClick({R.id.problem_tv, R.id.start_one, R.id.start_two, R.id.start_three, R.id.parent, R.id.action_left_iv, R.id.action_right_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.action_right_iv:
                ActivityLauncher.startActivity(this, ZanListActivity.class, false, 0);
                break;
            case R.id.start_one:
                String qq = mGetPointQq.getText().toString().trim();
                // A blank field, after trim, only shows a toast and sends nothing.
                if ("".equals(qq)) {
                    Toast.makeText(this, "请输入QQ号", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Stored first because the broadcast receiver and the later refreshes read the QQ
                // from AppApplication.
                AppApplication.getInstance().setGetQQ(qq);
                userModel.sendAsyncMessage(17, qq);
                break;
            case R.id.start_two:
                if (pointPopup == null) {
                    pointPopup = new ZanPointPopup(this);
                }
                pointPopup.onShow(view);
                break;
            case R.id.start_three:
                if (autoPopup == null) {
                    autoPopup = new OpenAutoPopup(this);
                }
                autoPopup.onShow(view);
                break;
            case R.id.problem_tv:
                if (problemPopup == null) {
                    problemPopup = new FirstOnePopup(this);
                }
                problemPopup.onShow(view);
                break;
            case R.id.parent:
                // Hides the soft keyboard opened by either input field.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            default:
                break;
        }
    }

    @OnClick({R.id.use_code_tv, R.id.yaoqing_tv, R.id.open_vip_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.use_code_tv:
                String code = codeEt.getText().toString().trim();
                // A blank code, after trim, only shows a toast and sends nothing.
                if ("".equals(code)) {
                    Toast.makeText(this, "请输入邀请码", Toast.LENGTH_SHORT).show();
                    break;
                }
                userModel.sendAsyncMessage(23, code);
                break;
            case R.id.yaoqing_tv:
                if (invitePopup == null) {
                    invitePopup = new InviteOnePopup(this);
                }
                invitePopup.onShow(view);
                break;
            case R.id.open_vip_tv:
                startActivity(new Intent(this, VipActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Called on the worker thread, and only args[0] is passed on, so every reply must carry at
        // least one argument. sendToTarget moves the reply to the main-thread Handler.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the receiver would stay registered to a destroyed activity.
        unregisterReceiver(pointReceiver);
        // The null token drops every pending reply and the news post, so nothing touches the views
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        instance = null;
    }
}
