/*
 * Home tab that lists feature entries, each of which opens another screen and logs an analytics
 * event; the title bar adds a share button and a chat button. The share button reads a share page
 * on a new thread, pulls its title and share_* meta attributes into fields with Jsoup, and posts
 * MSG_SHARE or MSG_SHARE_FAILED to handler, which opens the share board on the main thread.
 * MainDataModel replies arrive through onModelChange on the same handler: code 46 sets shareUrl, 4
 * sets otherUrl, and 44 picks which of the two zan entries is visible. onCreate creates the model
 * and registers the login receiver, which sends new requests; onDestroy unregisters it.
 * onCreateView binds the views and reapplies the last 44 reply, and onDestroyView unbinds them.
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
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.BackGroundActivity;
import com.cynorel.dianzan.activity.SignActivity;
import com.cynorel.dianzan.activity.TextChangeActivity;
import com.cynorel.dianzan.activity.WebActivity;
import com.cynorel.dianzan.activity.YunShiActivity;
import com.cynorel.dianzan.activity.ZanActivity;
import com.cynorel.dianzan.base.BaseFragment;
import com.cynorel.dianzan.bean.OpenBean;
import com.cynorel.dianzan.bean.ShareBean;
import com.cynorel.dianzan.bean.UrlBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.MainDataModel;
import com.cynorel.dianzan.util.ActivityLauncher;
import com.cynorel.dianzan.widght.FlashTextView;

import java.io.IOException;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class MainFragment extends BaseFragment implements ModelChangeListener {

    @BindView(R.id.action_left_tv)
    TextView mActionLeftTv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.action_right_iv)
    ImageView mActionRightIv;
    @BindView(R.id.action_left_flash_tv)
    FlashTextView actionLeftFlashTv;
    @BindView(R.id.zan_ll)
    LinearLayout mZanLl;
    @BindView(R.id.replace_zan_ll)
    LinearLayout mReplaceZanLl;
    @BindView(R.id.qianming_ll)
    LinearLayout mQianmingLl;
    @BindView(R.id.pifu_ll)
    LinearLayout mPifuLl;
    @BindView(R.id.beijing_ll)
    LinearLayout mBeijingLl;
    @BindView(R.id.touxiang_ll)
    LinearLayout mTouxiangLl;
    @BindView(R.id.other_ll)
    LinearLayout mOtherLl;
    /**
     * Codes for the share-page thread. handler handles them next to the model's reply codes 46, 4
     * and 44.
     */
    private static final int MSG_SHARE = 1;
    private static final int MSG_SHARE_FAILED = 0;
    private MainDataModel userModel;

    /**
     * Written on the share-page thread just before it posts MSG_SHARE, then read by handler on the
     * main thread.
     */
    private String shareLink = "";
    private String shareTitle = "";
    private String shareDesc = "";
    private String shareImage = "";
    /**
     * Set by a 46 reply. If it is still null at click time, the share button uses a built-in page
     * URL, and the fallback share links to that URL.
     */
    private String shareUrl;
    /**
     * Set only by a 44 reply whose open flag is not "1". The replace entry sends it to
     * WebActivity.
     */
    private String replaceZanUrl;
    // The last 44 reply with a result, applied again when the home view is made anew.
    private OpenBean openBean;
    /**
     * Set by a 4 reply. Until then it is null, and the other entry starts WebActivity with a null
     * url extra.
     */
    private String otherUrl;
    private UMImage thumbImage;
    private String pageTitle = "";
    /**
     * Thumbnail used when the share page gives no share_title.
     */
    private String defaultLogoUrl = "http://share-host.example/assets/img/logo.png";

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SHARE:
                    // The page was read after the user left: there is nothing to share from.
                    if (getActivity() == null) {
                        break;
                    }
                    // shareTitle is empty when the page had no share_title meta attribute. The
                    // share then falls back to the page title, the default logo and shareUrl as
                    // the link; otherwise the link is the page's share_url.
                    if (!"".equals(shareTitle)) {
                        // The page's own share_img becomes the thumbnail.
                        thumbImage = new UMImage(getActivity(), shareImage);
                    } else {
                        // These fields are overwritten here, but the next click reads the page
                        // again and replaces them.
                        shareTitle = pageTitle;
                        shareDesc = pageTitle;
                        shareLink = shareUrl;
                        thumbImage = new UMImage(getActivity(), defaultLogoUrl);
                    }
                    UMWeb share = new UMWeb(shareLink);
                    share.setTitle(shareTitle);
                    share.setThumb(thumbImage);
                    share.setDescription(shareDesc);

                    // The board sits at the bottom, with a visible cancel button and no indicator.
                    // Its colours come from the white and theme colour resources.
                    ShareBoardConfig config = new ShareBoardConfig();
                    config.setShareboardPostion(ShareBoardConfig.SHAREBOARD_POSITION_BOTTOM);
                    // 设置菜单项背景的形状
                    config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                    // 设置取消按钮是否显示
                    config.setCancelButtonVisibility(true);
                    // 设置取消按钮字体颜色
                    config.setCancelButtonTextColor(getActivity().getResources().getColor(R.color.white));

                    // 设置取消按钮背景
                    config.setCancelButtonBackground(getActivity().getResources().getColor(R.color.theme));
                    // 设置分享面板背景色
                    config.setShareboardBackgroundColor(getActivity().getResources().getColor(R.color.white));
                    // 设置是否显示指示器
                    config.setIndicatorVisibility(false);

                    // The board shows only these four platforms, which are the same four that
                    // shareListener shows messages for.
                    new ShareAction(getActivity())
                            .setDisplayList(SHARE_MEDIA.WEIXIN,
                                    SHARE_MEDIA.WEIXIN_CIRCLE,
                                    SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                            .withMedia(share)
                            .setCallback(shareListener)
                            .open(config);
                    break;
                case MSG_SHARE_FAILED:
                    // Skips the toast when the fragment is no longer attached.
                    if (getActivity() != null) {
                        Toast.makeText(getActivity(), "网络异常，请稍后再试！", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Model replies: the bean is the first argument passed to onModelChange.
                case 46:
                    handleShareBean((ShareBean) msg.obj);
                    break;
                case 4:
                    handleUrlBean((UrlBean) msg.obj);
                    break;
                case 44:
                    handleOpenBean((OpenBean) msg.obj);
                    break;
            }
        }
    };


    /**
     * A null bean is ignored. A bean without a result shows its msg as a toast and leaves shareUrl
     * unchanged, so the next share reuses the earlier URL or falls back to the built-in page.
     */
    private void handleShareBean(ShareBean bean) {

        if (bean != null) {
            if (bean.getResult() != null) {
                shareUrl = bean.getResult();

            } else {
                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    /**
     * Same pattern as handleShareBean, but for otherUrl.
     */
    private void handleUrlBean(UrlBean bean) {
        if (bean != null) {
            if (bean.getResult() != null) {
                otherUrl = bean.getResult();
            } else {
                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }


    /**
     * Stores the bean before touching any views, so onCreateView can apply it again. Open flag "1"
     * shows the zan entry and hides the replace entry. Any other value, null included, does the
     * reverse.
     */
    private void handleOpenBean(OpenBean bean) {


        if (bean != null) {
            if (bean.getResult() != null) {
                openBean = bean;
                // Once the tab is left the views are unbound; onCreateView applies the flag.
                if (mZanLl == null) {
                    return;
                }
                String open = bean.getResult().getOpen();
                if ("1".equals(open)) {
                    mZanLl.setVisibility(View.VISIBLE);
                    mReplaceZanLl.setVisibility(View.GONE);
                } else {
                    mZanLl.setVisibility(View.GONE);
                    mReplaceZanLl.setVisibility(View.VISIBLE);
                    replaceZanUrl = bean.getResult().getOpen();
                }

            } else {
                Toast.makeText(getActivity(), bean.msg, Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main;
    }

    /**
     * Sets up the title bar: the share label on the left, the app name in the centre and the chat
     * icon on the right.
     */
    @Override
    protected void initView() {

        actionLeftFlashTv.setVisibility(View.VISIBLE);
        actionLeftFlashTv.setText("分享\n拿现金红包");
        actionLeftFlashTv.setGravity(Gravity.CENTER);
        actionLeftFlashTv.setTextColor(getActivity().getResources().getColor(R.color.theme));
        actionLeftFlashTv.setTextSize(14);
        // setPadding takes pixels, so the label's padding is not scaled for screen density.
        actionLeftFlashTv.setPadding(20, 10, 20, 10);

        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText(getActivity().getResources().getString(R.string.app_name));

        mActionRightIv.setVisibility(View.VISIBLE);

        mActionRightIv.setImageResource(R.drawable.kefu);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // afterInit runs before the receiver is registered, so userModel is set by the time a
        // login broadcast can arrive.
        super.onCreate(savedInstanceState);
        afterInit();
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("login_ok");
        getActivity().registerReceiver(loginReceiver, loginFilter);
    }


    @Override
    protected void afterInit() {
        userModel = new MainDataModel(getActivity());
        userModel.setListener(this);
    }


    /**
     * Returned by ButterKnife.bind in onCreateView and used in onDestroyView to clear the bound
     * views.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Each onCreateView gives fresh views, so the last 44 reply is applied again to restore
        // which zan entry shows.
        if (openBean != null) {
            handleOpenBean(openBean);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until the next onCreateView.
        unbinder.unbind();
    }

    @OnClick({R.id.action_left_flash_tv, R.id.action_right_iv, R.id.zan_ll, R.id.pifu_ll, R.id.replace_zan_ll, R.id.beijing_ll, R.id.other_ll, R.id.touxiang_ll, R.id.qianming_ll})
    public void onViewClicked(View view) {
        // Built for every click, but only the replace and other entries start it.
        Intent intent = new Intent(getActivity(), WebActivity.class);

        switch (view.getId()) {
            case R.id.action_left_flash_tv:
                // On Android 6 and later the write-storage permission is requested but not waited
                // for. The share continues at once, and onRequestPermissionsResult does nothing
                // with the answer.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    int storagePermission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (storagePermission != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                123);
                    }
                }

                if (shareUrl == null) {
                    shareUrl = "http://share-host.example/v2/shares/index.html";
                }
                // Copied into a final local, so the thread uses the URL as it was at the moment of
                // the click.
                final String url = shareUrl;
                // A new thread is started for each click, because Android does not allow network
                // access on the main thread.
                new Thread() {
                    @Override
                    public void run() {
                        // 读取分享页面的标题和 meta 信息
                        Document doc = null;
                        try {
                            // ignoreContentType accepts non-HTML responses instead of throwing. On
                            // IOException doc stays null, and the user is told instead of a share
                            // board.
                            doc = Jsoup.connect(url).ignoreContentType(true).get();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        if (doc != null) {
                            // Elements.attr returns the value from the first meta tag that has the
                            // attribute, or an empty string if none has it. A missing share_title
                            // therefore leaves shareTitle empty. text() on the title selection
                            // joins the text of every title element in the head.
                            Elements elements = doc.head().select("meta");
                            Elements selects = doc.head().select("title");
                            pageTitle = selects.text();
                            shareTitle = elements.attr("share_title");
                            shareLink = elements.attr("share_url");
                            shareImage = elements.attr("share_img");
                            shareDesc = elements.attr("share_content");
                            handler.sendEmptyMessage(MSG_SHARE);
                        } else {
                            handler.sendEmptyMessage(MSG_SHARE_FAILED);
                        }
                    }
                }.start();
                break;
            case R.id.action_right_iv:
                // Opens a chat through a custom-scheme URI. This needs an app that handles the
                // scheme; otherwise startActivity throws ActivityNotFoundException.
                getActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789")));
                break;
            case R.id.zan_ll:
                // Each entry logs an event with a type value. The zan and replace entries both log
                // click1 with the same type, so both routes count as one feature.
                ActivityLauncher.startActivity(getActivity(), ZanActivity.class, false, 0);
                HashMap<String, String> map = new HashMap<>();
                map.put("type", "QQ名片赞");
                MobclickAgent.onEvent(getActivity(), "click1", map);
                break;
            case R.id.replace_zan_ll:
                intent.putExtra("url", replaceZanUrl);
                getActivity().startActivity(intent);
                HashMap<String, String> map1 = new HashMap<>();
                map1.put("type", "QQ名片赞");
                MobclickAgent.onEvent(getActivity(), "click1", map1);
                break;
            case R.id.qianming_ll:
                ActivityLauncher.startActivity(getActivity(), SignActivity.class, false, 0);
                HashMap<String, String> map2 = new HashMap<>();
                map2.put("type", "QQ签名");
                MobclickAgent.onEvent(getActivity(), "click3", map2);
                break;
            case R.id.pifu_ll:
                ActivityLauncher.startActivity(getActivity(), TextChangeActivity.class, false, 0);
                HashMap<String, String> map3 = new HashMap<>();
                map3.put("type", "QQ皮肤");
                MobclickAgent.onEvent(getActivity(), "click5", map3);
                break;
            case R.id.beijing_ll:
                ActivityLauncher.startActivity(getActivity(), BackGroundActivity.class, false, 0);
                HashMap<String, String> map4 = new HashMap<>();
                map4.put("type", "QQ名片背景");
                MobclickAgent.onEvent(getActivity(), "click2", map4);
                break;
            case R.id.other_ll:
                intent.putExtra("url", otherUrl);
                getActivity().startActivity(intent);
                HashMap<String, String> map5 = new HashMap<>();
                map5.put("type", "其它");
                MobclickAgent.onEvent(getActivity(), "click6", map5);
                break;
            case R.id.touxiang_ll:
                ActivityLauncher.startActivity(getActivity(), YunShiActivity.class, false, 0);
                HashMap<String, String> map6 = new HashMap<>();
                map6.put("type", "QQ头像");
                MobclickAgent.onEvent(getActivity(), "click4", map6);
                break;
            default:
                break;
        }
    }


    /**
     * Left empty, so the storage request from the share button gets no follow-up.
     */
    @Override
    public void onRequestPermissionsResult(int permsRequestCode, String[] permissions,
                                           int[] grantResults) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also passes every activity result on to the share SDK.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows one toast per platform for each outcome. onStart does nothing, and a platform other
     * than the four on the board gets no toast.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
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
            // Logs the cause message when one is supplied.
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
    public void onModelChange(int what, Object... args) {
        // The model's code stays in what, so handleMessage's cases 46, 4 and 44 match the model's
        // codes directly.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }

    private BroadcastReceiver loginReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            switch (intent.getAction()) {
                case "login_ok":
                    // Requests codes 45, 43 and 3 again after login. Their replies come back
                    // through onModelChange.
                    userModel.sendAsyncMessage(45, 0);
                    userModel.sendAsyncMessage(43, 0);
                    userModel.sendAsyncMessage(3, 0);
                    break;
            }
        }
    };


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onCreate, through the same host activity.
        if (loginReceiver != null) {
            getActivity().unregisterReceiver(loginReceiver);
        }
    }
}
