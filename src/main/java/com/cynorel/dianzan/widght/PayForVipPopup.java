/*
 * Shows a membership purchase popup. The caller constructs it, calls setData with a
 * BuyInfoBean.ResultBean to fill the duration text, image and price, then calls onShow. In onClick
 * the top view closes the popup. The underlined info text opens WebActivity with a fixed page
 * address in the url extra and leaves the popup open. The zhifubao_pay text closes the popup and
 * broadcasts the action zhifubao.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.activity.WebActivity;
import com.cynorel.dianzan.bean.BuyInfoBean;
import com.cynorel.dianzan.callback.DialogCallback;
import com.cynorel.dianzan.util.ImageLoader;

public class PayForVipPopup implements View.OnClickListener, DialogCallback {

    private TextView infoText;
    private TextView weixinText;
    private TextView zhifubaoText;
    private ImageView vipImage;
    private TextView timeText;
    private TextView priceText;
    private View topView;
    private PopupWindow popupWindow;
    private Context context;
    private BuyInfoBean.ResultBean vipResult;

    public PayForVipPopup(Context context) {
        this.context = context;
        initUI();
    }

    /**
     * Must run after the constructor, since it writes into views that initUI looks up. vipResult
     * must be non-null because its getters are called directly, and calling setData again just
     * overwrites the shown values.
     */
    public void setData(BuyInfoBean.ResultBean vipResult) {
        this.vipResult = vipResult;
        timeText.setText(vipResult.getInfo());
        ImageLoader.loadImg(vipImage, vipResult.getImg());
        priceText.setText(vipResult.getPrice());
    }

    @Override
    public void initUI() {
        View rootView = LayoutInflater.from(context).inflate(R.layout.pay_for_vip_pop_view, null);
        topView = rootView.findViewById(R.id.top_view);
        infoText = (TextView) rootView.findViewById(R.id.vip_info);
        weixinText = (TextView) rootView.findViewById(R.id.weixin_pay);
        zhifubaoText = (TextView) rootView.findViewById(R.id.zhifubao_pay);
        vipImage = (ImageView) rootView.findViewById(R.id.vip_time_img);
        timeText = (TextView) rootView.findViewById(R.id.vip_time);
        priceText = (TextView) rootView.findViewById(R.id.vip_price);
        // Underlines the info text so it reads as a link; it is registered for clicks below.
        infoText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        topView.setOnClickListener(this);
        weixinText.setOnClickListener(this);
        zhifubaoText.setOnClickListener(this);
        infoText.setOnClickListener(this);
        popupWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(rootView);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.update();
    }

    @Override
    public void onShow(View parentView) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parentView, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        if (popupWindow != null) {
            if (popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_view:
                // Only the top view and zhifubao_pay dismiss here; the info link leaves the popup
                // showing beneath the web page.
                onDismiss();
                break;
            case R.id.vip_info:
                Intent vipInfoIntent = new Intent(context, WebActivity.class);
                vipInfoIntent.putExtra("url", "http://app.example/zan/vip.html");
                context.startActivity(vipInfoIntent);
                break;
            case R.id.zhifubao_pay:
                onDismiss();
                // The broadcast is sent after dismissing, so the popup is already closed when
                // receivers of zhifubao get it.
                context.sendBroadcast(new Intent("zhifubao"));
                break;
        }
    }
}
