/*
 * Shows a web page in a ProgressWebView, taking the address from the "url" intent extra. onCreate
 * binds the views and reads the extra, then initWebView applies the settings, starts loading the
 * page and requests an orientation from the page's query string. It then installs a client that
 * keeps link navigation inside the view and drops file links opened from non-file pages. The back
 * icon finishes the activity, and a result with data for request 100 reloads the page.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.widght.ProgressWebView;

@SuppressLint("SetJavaScriptEnabled")
public class WebActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set once in onCreate from the intent extra; it is null when the extra is absent.
     */
    private String url;
    public static final String SCREEN_ORIENTATION_KEY = "screenOrientation"; // 要设置的横竖屏参数键
    public static final String LANDSCAPE = "landscape"; // 横屏值

    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.progressWebView)
    ProgressWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        url = getIntent().getStringExtra("url");
        initWebView();
    }

    private void initWebView() {
        // Every setting below is applied before loadUrl, so the first load already uses them.
        mWebView.getWebView().getSettings().setBlockNetworkImage(false);
        mWebView.getWebView().getSettings().setDomStorageEnabled(true);
        mWebView.getWebView().getSettings().setLoadsImagesAutomatically(true);
        mWebView.getWebView().getSettings().setBuiltInZoomControls(false);
        mWebView.getWebView().getSettings().setJavaScriptEnabled(true);
        mWebView.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getWebView().getSettings().setAllowFileAccess(true); // 是否可以访问本地文件
        // These two setters exist only from API 16. With both off, script in a file page can read
        // neither other file URLs nor other origins.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mWebView.getWebView().getSettings().setAllowFileAccessFromFileURLs(false);
            mWebView.getWebView().getSettings().setAllowUniversalAccessFromFileURLs(false);
        }
        mWebView.getWebView().getSettings().setAppCacheEnabled(true);
        mWebView.getWebView().getSettings().setSaveFormData(false);
        mWebView.getWebView().getSettings().setLoadsImagesAutomatically(true);
        mWebView.getWebView().getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // android默认是不允许Https请求中，出现Http资源的，但有时我们需要在Https请求的页面设置Http的图片
            // Https页面可加载Http图片，Http脚本仍被拦截
            mWebView.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.getWebView().loadUrl(url);

        applyOrientationFromUrl(url);

        mWebView.getWebView().setWebViewClient(new WebViewClient() {
            // 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true without loading anything drops this navigation entirely.
                if (isFileLinkFromNonFilePage(view, url)) {
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
    }

    private static boolean isFileLinkFromNonFilePage(WebView view, String url) {
        String scheme = url == null ? null : Uri.parse(url).getScheme();
        if (!"file".equalsIgnoreCase(scheme)) {
            return false;
        }
        String current = view.getUrl();
        String currentScheme = current == null ? null : Uri.parse(current).getScheme();
        return !"file".equalsIgnoreCase(currentScheme);
    }

    /**
     * When the query parameter is absent, orientation is null and equals throws. The catch
     * swallows that error, so no orientation is requested and the activity keeps its current one.
     */
    private void applyOrientationFromUrl(String url) {
        try {
            Uri uri = Uri.parse(url);
            String orientation = uri.getQueryParameter(SCREEN_ORIENTATION_KEY);
            if (orientation.equals(LANDSCAPE)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored, even for request 100.
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case 100:
                mWebView.getWebView().reload();
                break;
            default:
                break;
        }
    }

    @Override
    @OnClick({R.id.action_left_iv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            default:
                break;
        }
    }
}
