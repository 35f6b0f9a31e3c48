/*
 * Shows the signed-in user's profile screen: a title bar, avatar and name taken from the
 * application object, a daily limit, balance and VIP badge filled in from network models, and
 * buttons that lead to other screens. UserModel and MainDataModel are created in afterInit and
 * report back through onModelChange, which forwards each result to messageHandler so every view
 * update runs on the handler's thread, keyed by the message code. A broadcast with action
 * invite_to_third starts the share path: a background thread fetches a page, stores its share
 * fields in this fragment, then posts SHARE_READY or SHARE_FAILED so the handler opens the share
 * board. onCreate must run afterInit before onResume sends requests, and the receivers registered
 * in onCreate are removed in onDestroy.
 */
package com.cynorel.dianzan.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.InviteListActivity;
import com.cynorel.dianzan.activity.VipActivity;
import com.cynorel.dianzan.activity.WebActivity;
import com.cynorel.dianzan.activity.ZanListActivity;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.BaseFragment;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.bean.UserInfoBean;
import com.cynorel.dianzan.bean.VipBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.MainDataModel;
import com.cynorel.dianzan.network.UserModel;
import com.cynorel.dianzan.util.ActivityLauncher;
import com.cynorel.dianzan.util.ImageLoader;
import com.cynorel.dianzan.widght.InviteOnePopup;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MineFragment extends BaseFragment implements ModelChangeListener {

    /**
     * Local handler codes for the share fetch. They share messageHandler's switch with the model
     * codes 50, 48 and 20, so they must stay distinct from every code the models pass to
     * onModelChange.
     */
    private static final int SHARE_READY = 1;
    private static final int SHARE_FAILED = 0;
    private static final String INVITE_PERMISSION = "com.cynorel.dianzan.permission.INVITE";
    @BindView(R.id.action_right)
    TextView mActionRight;
    @BindView(R.id.user_icon)
    CircleImageView mUserIcon;
    @BindView(R.id.user_name)
    TextView mUserName;
    @BindView(R.id.zan_limit_day)
    TextView mZanLimitDay;
    @BindView(R.id.up_zan_limit)
    TextView mUpZanLimit;
    @BindView(R.id.red_bank)
    TextView mRedBank;
    @BindView(R.id.red_bank_out)
    TextView mRedBankOut;
    @BindView(R.id.friend_rl)
    RelativeLayout mFriendRl;
    @BindView(R.id.zaned_rl)
    RelativeLayout mZanedRl;
    @BindView(R.id.question_rl)
    RelativeLayout mQuestionRl;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.vip_iv)
    ImageView mVipIv;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, which nulls
     * every bound view field.
     */
    Unbinder unbinder;
    @BindView(R.id.open_vip_iv)
    ImageView openVipIv;
    @BindView(R.id.red_bag_rl)
    RelativeLayout redBagRl;

    private UserModel userPresenter;
    private MainDataModel dataPresenter;
    private InviteOnePopup limitPopup;
    /**
     * Last user result from code 50. It is null until the first one arrives, and in that case the
     * withdraw button treats the balance as 0.
     */
    private UserInfoBean.ResultBean userResult;
    /**
     * URL carried by the latest invite broadcast, or its default. It is also the fallback share
     * target when the fetched page has no share_title meta.
     */
    private String shareUrl;
    /**
     * The fetch thread fills these from meta attributes. Jsoup returns an empty string for a
     * missing attribute, so an empty shareTitle marks a page without share data.
     */
    private String shareTargetUrl = "";
    private String shareTitle = "";
    private String shareDescription = "";
    private String shareImageUrl = "";
    /**
     * Text of the fetched page's title element, used as both title and description in the fallback
     * share.
     */
    private String pageTitle = "";
    private String defaultImageUrl = "http://site.example/assets/img/logo.png";
    private UMImage thumbImage;
    /**
     * Built with the no-argument constructor, so handleMessage runs on the Looper of the thread
     * that creates the fragment. The fetch thread and the models reach the views only through this
     * handler.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 50:
                    updateUserInfo((UserInfoBean) msg.obj);
                    break;

                case 48:
                    updateVip((VipBean) msg.obj);
                    break;

                case 20:
                    handleLogout((CommonBean) msg.obj);
                    break;

                case SHARE_READY:
                    // The page was read after the user left: there is nothing to share from.
                    if (getActivity() == null) {
                        break;
                    }
                    // If the page declared share meta, its title, description, target and image
                    // are used as read. Otherwise the page title fills both text fields, the
                    // broadcast URL becomes the target and the default logo is the thumbnail. The
                    // fallback writes shareTitle, but each successful fetch overwrites it before
                    // posting, so the next share decides afresh.
                    if (!"".equals(shareTitle)) {
                        thumbImage = new UMImage(getActivity(), shareImageUrl);
                    } else {
                        shareTitle = pageTitle;
                        shareDescription = pageTitle;
                        shareTargetUrl = shareUrl;
                        thumbImage = new UMImage(getActivity(), defaultImageUrl);
                    }
                    UMWeb web = new UMWeb(shareTargetUrl);
                    web.setTitle(shareTitle);
                    web.setThumb(thumbImage);
                    web.setDescription(shareDescription);
                    // Board at the bottom with a cancel button in theme colours and no indicator.
                    // The display list limits choices to the four platforms shareListener reports
                    // on.
                    ShareBoardConfig shareBoard = new ShareBoardConfig();
                    shareBoard.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                    shareBoard.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                    shareBoard.setCancelButtonVisibility(true);
                    shareBoard.setCancelButtonTextColor(getActivity().getResources().getColor(R.color.white));
                    shareBoard.setCancelButtonBackground(getActivity().getResources().getColor(R.color.theme));
                    shareBoard.setShareboardBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    shareBoard.setIndicatorVisibility(false);
                    new ShareAction(getActivity()).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .withMedia(web)
                            .setCallback(shareListener)
                            .open(shareBoard);
                    break;

                case SHARE_FAILED:
                    // The fetch failed, so doc was null after an IOException. The toast is skipped
                    // if the fragment is detached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    /**
     * Shows the daily limit and balance from a code-50 result. A null bean is ignored, and a bean
     * without a result shows its msg instead. The NullPointerException catch covers a result
     * arriving after onDestroyView, when unbind has nulled the bound views.
     */
    private void updateUserInfo(UserInfoBean bean) {
        if (bean != null) {
            if (bean.getResult() != null) {
                try {
                    userResult = bean.getResult();
                    mZanLimitDay.setText(userResult.getLimit());
                    mRedBank.setText("￥" + userResult.getMoney());
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Switches the VIP badge and the open button's image on the result string. "0" hides the badge
     * and shows the kaitong image, "1" shows the badge and the xufei image, and any other value
     * leaves both unchanged. A null bean or null result is handled as in updateUserInfo.
     */
    private void updateVip(VipBean bean) {
        if (bean != null) {
            if (bean.getResult() != null) {
                switch (bean.getResult()) {
                    case "0":
                        try {
                            mVipIv.setVisibility(View.GONE);
                            openVipIv.setImageResource(R.drawable.kaitong);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "1":
                        try {
                            mVipIv.setVisibility(View.VISIBLE);
                            openVipIv.setImageResource(R.drawable.xufei);
                        } catch (NullPointerException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            } else {
                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Handles a code-20 result. It shows the message, blanks the token, uid, name, icon URL and QQ
     * stored in AppApplication, then finishes the host activity. A null bean does nothing, so the
     * stored session stays as it was.
     */
    private void handleLogout(CommonBean bean) {
        if (bean != null) {
            Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT).show();
            AppApplication.getInstance().setToken("");
            AppApplication.getInstance().setUid("");
            AppApplication.getInstance().setName("");
            AppApplication.getInstance().setIconurl("");
            AppApplication.getInstance().setGetQQ("");
            getActivity().finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        mCenterTitle.setVisibility(View.VISIBLE);
        mActionRight.setVisibility(View.VISIBLE);
        mCenterTitle.setText("个人中心");
        mActionRight.setText("退出");
        ImageLoader.loadImg(mUserIcon, AppApplication.getInstance().getIconurl());
        mUserName.setText(AppApplication.getInstance().getName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The models must exist before anything uses them, because onResume and codeReceiver both
        // call dataPresenter.
        afterInit();
        // Both registrations are undone in onDestroy. They last for the fragment's whole life, not
        // only while it is visible.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("invite_to_third");
        // Only senders signed as this app hold the permission, so no other app can have it share a link.
        getActivity().registerReceiver(inviteReceiver, intentFilter, INVITE_PERMISSION, null);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("setCode");
        getActivity().registerReceiver(codeReceiver, intentFilter1);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests codes 47 and 49 each time the fragment returns to the foreground, so the data
        // is fetched again. The replies come back through onModelChange.
        dataPresenter.sendAsyncMessage(47, 0);
        dataPresenter.sendAsyncMessage(49, 0);
    }

    @Override
    protected void afterInit() {
        userPresenter = new UserModel(getActivity());
        userPresenter.setListener(this);
        dataPresenter = new MainDataModel(getActivity());
        dataPresenter.setListener(this);
    }

    @OnClick({R.id.action_right, R.id.up_zan_limit, R.id.red_bank, R.id.red_bank_out, R.id.friend_rl, R.id.zaned_rl, R.id.question_rl, R.id.open_vip_iv, R.id.red_bag_rl})
    public void onViewClicked(View view) {
        // Dispatches each bound click by view id. red_bank and friend_rl both open the invite
        // list.
        switch (view.getId()) {
            case R.id.up_zan_limit:
                // The popup is created on the first tap and reused afterwards.
                if (limitPopup == null) {
                    limitPopup = new InviteOnePopup(getActivity());
                }
                limitPopup.onShow(view);
                break;
            case R.id.red_bank_out:
                // The cast to int drops any fraction. A balance of 9.99 becomes 9 and is refused,
                // while 10.5 becomes 10 and opens the QQ chat intent. With no user result yet, the
                // balance counts as 0.
                int money = userResult != null ? (int) userResult.getMoney() : 0;
                if (money >= 10) {
                    String qq = "123456789";
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
                    getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    Toast.makeText(getActivity(), "红包金额大于10元才能提现喔！", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.action_right:
                // Only sends code 19 to the user model. Nothing else happens here until a model
                // result reaches messageHandler.
                userPresenter.sendAsyncMessage(19, 0);
                break;
            case R.id.zaned_rl:
                ActivityLauncher.startActivity(getActivity(), ZanListActivity.class, false, 0);
                break;
            case R.id.friend_rl:
                ActivityLauncher.startActivity(getActivity(), InviteListActivity.class, false, 0);
                break;
            case R.id.red_bank:
                ActivityLauncher.startActivity(getActivity(), InviteListActivity.class, false, 0);
                break;
            case R.id.question_rl:
                // Opens WebActivity with the page passed in the url extra, using a fade in place
                // of the default transition.
                Intent intent = new Intent(getActivity(), WebActivity.class);
                intent.putExtra("url", "http://site.example/zan/qa.html");
                startActivity(intent);
                getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                break;
            case R.id.open_vip_iv:
                //开通vip
                startActivity(new Intent(getActivity(), VipActivity.class));
                break;
            case R.id.red_bag_rl:
                /**
                 * 红包领取页面
                 */
                Intent intent1 = new Intent(getActivity(), WebActivity.class);
                intent1.putExtra("url", "http://site.example/red/index.html");
                startActivity(intent1);
                break;
        }
    }

    /**
     * Starts a share from an invite_to_third broadcast. The shareUrl extra picks the page, and a
     * default page is used when the extra is absent.
     */
    private BroadcastReceiver inviteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            shareUrl = intent.getStringExtra("shareUrl");
            switch (action) {
                case "invite_to_third":
                    // On Android 6.0 and later, asks for storage write access if it is not
                    // granted. The fetch below starts without waiting for the answer.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
                        }
                    }
                    if (shareUrl == null) {
                        shareUrl = "http://site.example/v2/shares/index.html?channel=biaozhun";
                    }
                    // A fixed copy, so a later broadcast that replaces shareUrl cannot change the
                    // URL this fetch uses.
                    final String targetUrl = shareUrl;
                    // Network access runs off the main thread. Results are written to fields and
                    // handed back by message, and no view is touched here.
                    new Thread() {
                        public void run() {
                            Document doc = null;
                            try {
                                // ignoreContentType lets Jsoup parse the response whatever its
                                // declared content type, instead of throwing.
                                doc = Jsoup.connect(targetUrl)
                                        .ignoreContentType(true)
                                        .get();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            if (doc != null) {
                                // Each attr call returns the value from the first meta tag that
                                // carries that attribute, or an empty string if none does. The
                                // fields are all written before the message is sent, so the
                                // handler reads them complete.
                                Elements elements = doc.head().select("meta");
                                pageTitle = doc.head().select("title").text();
                                shareTitle = elements.attr("share_title");
                                shareTargetUrl = elements.attr("share_url");
                                shareImageUrl = elements.attr("share_img");
                                shareDescription = elements.attr("share_content");
                                messageHandler.sendEmptyMessage(SHARE_READY);
                            } else {
                                messageHandler.sendEmptyMessage(SHARE_FAILED);
                            }
                        }
                    }.start();
                    break;
            }
        }
    };

    /**
     * Fetches code 49 again whenever a setCode broadcast arrives.
     */
    private BroadcastReceiver codeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "setCode":
                    dataPresenter.sendAsyncMessage(49, 0);
                    break;
            }
        }
    };

    @Override
    public void onModelChange(int what, Object... args) {
        // Both models call this. It posts what as the message code and args[0] as its object to
        // messageHandler, so callers must pass at least one argument.
        messageHandler.obtainMessage(what, args[0]).sendToTarget();
    }

    /**
     * Shows a toast naming the platform for success, failure or cancel. Platforms outside the four
     * listed produce no toast, and onError also logs the throwable's message.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.d("plat", "platform" + platform);
            if (platform == SHARE_MEDIA.WEIXIN) {
                Toast.makeText(getActivity(), "微信分享成功啦", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                Toast.makeText(getActivity(), "朋友圈分享成功啦", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.QQ) {
                Toast.makeText(getActivity(), "QQ分享成功啦", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.QZONE) {
                Toast.makeText(getActivity(), "QQ空间分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                Toast.makeText(getActivity(), "微信分享失败啦", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                Toast.makeText(getActivity(), "朋友圈分享失败啦", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.QQ) {
                Toast.makeText(getActivity(), "QQ分享失败啦", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.QZONE) {
                Toast.makeText(getActivity(), "QQ空间分享失败啦", Toast.LENGTH_SHORT).show();
            }
            if (t != null) {
                Log.d("throw", "throw:" + t.getMessage());
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            if (platform == SHARE_MEDIA.WEIXIN) {
                Toast.makeText(getActivity(), "微信分享取消了", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
                Toast.makeText(getActivity(), "朋友圈分享取消了", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.QQ) {
                Toast.makeText(getActivity(), "QQ分享取消了", Toast.LENGTH_SHORT).show();
            }
            if (platform == SHARE_MEDIA.QZONE) {
                Toast.makeText(getActivity(), "QQ空间分享取消了", Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands activity results to the share SDK, so share flows that return through an activity
        // result can finish and reach shareListener.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        // Undoes both registrations made in onCreate, through the same host activity.
        super.onDestroy();
        if (inviteReceiver != null) {
            getActivity().unregisterReceiver(inviteReceiver);
        }
        if (codeReceiver != null) {
            getActivity().unregisterReceiver(codeReceiver);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds after the base class returns its view, and keeps the Unbinder for onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls every bound field, so view updates arriving later hit the
        // NullPointerException catches in updateUserInfo and updateVip. A second unbind would
        // throw.
        unbinder.unbind();
    }
}
