/*
 * Shows a web page inside a progress WebView whose address comes from an asynchronous data model.
 * Each onResume sends request 39 to the model; the model calls onModelChange, which posts the
 * first argument to a Handler, and messages with what 40 load the URL from a UrlBean. Loading also
 * sets the screen orientation from the URL's screenOrientation query parameter and installs a
 * WebViewClient that hands alipays links to an external app and keeps other links inside the
 * WebView. The presenter is built in afterInit from onActivityCreated, which runs before onResume
 * uses it.
 */
package com.cynorel.dianzan.fragment;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.network.MainDataModel;
import com.cynorel.dianzan.base.BaseFragment;
import com.cynorel.dianzan.bean.UrlBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.widght.ProgressWebView;

public class MedioFragment extends BaseFragment implements ModelChangeListener {

    private MainDataModel presenter;
    /**
     * Query parameter name and value read by applyOrientation; any other value, or none, means
     * portrait.
     */
    public static final String screenOrientationKey ="screenOrientation";
    public static final String landscapeValue ="landscape";


    @BindView(R.id.progressWebView)
    ProgressWebView mWebView;


    @SuppressLint("HandlerLeak")
    private Handler handler=new Handler(){

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 40:
                    // msg.obj must be a UrlBean or the cast throws; messages with any other what
                    // are ignored.
                    loadUrl((UrlBean) msg.obj);
                    break;
            }
        }
    };


    private void loadUrl(UrlBean bean) {
            // Once the tab is left the views are unbound; onResume asks 39 again on return.
            if (mWebView == null) {
                return;
            }
            if(bean!=null){
                mWebView.getWebView().loadUrl(bean.getResult());

                // Orientation is applied on every load, so a later URL without the landscape flag
                // switches back to portrait.
                applyOrientation(bean.getResult());

                // A new client replaces the previous one each time a URL arrives.
                mWebView.getWebView().setWebViewClient(new WebViewClient(){
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        // Returning true below means the WebView never navigates to an alipays URL
                        // itself; if no app can handle it, the click does nothing.
                        if(url.contains("alipays://platformapi")) {
                            if (checkAliPayInstalled(context)) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                startActivity(intent);
                            }
                        }else {
                            // Other URLs are loaded in this same WebView instead of an external
                            // browser.
                            view.loadUrl(url);
                            Log.d("url", url);
                        }
                        return true;
                    }

                });

        }

    }


    //判断是否安装了支付宝客户端
    public static boolean checkAliPayInstalled(Context context) {
        Uri uri = Uri.parse( "alipays://platformapi/startApp" );
        Intent intent = new Intent( Intent . ACTION_VIEW, uri);
        // resolveActivity returns null when no installed activity accepts this alipays URI, which
        // is read as the app not being installed.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager()) ;
        return componentName != null;
    }



    @Override
    protected int getLayoutId() {
        return R.layout.fragment_medio;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void initView() {
        initWebSettings();
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        afterInit();
    }


    @Override
    public void onResume() {
        super.onResume();
        // presenter is non-null here only because afterInit ran in onActivityCreated first.
        presenter.sendAsyncMessage(39,0);
    }


    @Override
    protected void afterInit() {
        presenter=new MainDataModel(getActivity());
        presenter.setListener(this);

    }




    private void initWebSettings() {
        mWebView.getWebView().getSettings().setBlockNetworkImage(false);
        mWebView.getWebView().getSettings().setDomStorageEnabled(true);
        mWebView.getWebView().getSettings().setLoadsImagesAutomatically(true);
        mWebView.getWebView().getSettings().setBuiltInZoomControls(false);
        mWebView.getWebView().getSettings().setJavaScriptEnabled(true);
        mWebView.getWebView().getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getWebView().getSettings().setAllowFileAccess(true);
        mWebView.getWebView().getSettings().setAppCacheEnabled(true);
        mWebView.getWebView().getSettings().setSaveFormData(false);

        // setMixedContentMode exists only from API 21, so older devices keep the default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            mWebView.getWebView().getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        mWebView.getWebView().getSettings().setLoadsImagesAutomatically(true);
        mWebView.getWebView().getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
    }






    private void applyOrientation(String url) {
        try {

            Uri uri = Uri.parse(url);

            // For a URL ending in ?screenOrientation=landscape this yields landscape and selects
            // landscape mode; getQueryParameter throws on non-hierarchical URIs, which the catch
            // absorbs.
            String orientation = uri.getQueryParameter(screenOrientationKey);

            if (landscapeValue.equals(orientation)) {
                // getActivity() can be null if the fragment is detached; that NullPointerException
                // is also swallowed by the catch.
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (data != null) {

            // Only request code 100 with result data reloads the page; a null data intent skips
            // the reload entirely.
            switch (requestCode) {

                case 100:
                    mWebView.getWebView().reload();
                    break;
            }
        }
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // args must hold at least one element, or the index throws. Only the first element is
        // forwarded as msg.obj.
        handler.obtainMessage(what,args[0]).sendToTarget();
    }
}
