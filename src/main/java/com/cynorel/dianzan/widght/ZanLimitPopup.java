/*
 * Shows a full-screen popup describing the user's like limit and lets them pick a value or go to
 * invite-code entry. The constructor inflates and binds all views through initUI. setData then
 * stores a ZanLimitBean.ResultBean, and updateViews uses the dian list, code and tomorrow to
 * decide which text views are visible and what they say. onClick dismisses the popup on every tap,
 * then either opens a lazily built InviteTwoPopup or broadcasts the tapped item's text. setData
 * always comes after binding, because the views are bound in the constructor.
 */
package com.cynorel.dianzan.widght;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.bean.ZanLimitBean;
import com.cynorel.dianzan.callback.DialogCallback;

public class ZanLimitPopup implements View.OnClickListener, DialogCallback {

    private Context context;
    private PopupWindow popupWindow;

    private TextView pointNumOne;
    private TextView pointNumTwo;
    private TextView pointNumThree;

    private LinearLayout goToLl;
    private TextView goToInviteCode;
    private TextView goToNextDay;

    private View topView;
    private InviteTwoPopup invitePopup;
    /**
     * Set only by setData; updateViews reads it without a null check.
     */
    private ZanLimitBean.ResultBean resultBean;
    private TextView pointTomorrowTv;

    // 赞上限 数据
    public void setData(ZanLimitBean.ResultBean bean) {
        this.resultBean = bean;
        updateViews();
    }

    // 赞上限 数据更新UI --------------------------------------------------------
    private void updateViews() {

        // The first dian item decides the layout, so an empty list throws before any view changes.
        // A zero value shows only pointNumOne with that item's title, plus invite and next-day
        // hints chosen by code and tomorrow. A nonzero value hides the hint row and shows the
        // first one or two titles in pointNumTwo and pointNumThree.
        if (resultBean.getDian().get(0).getValue() == 0) {
            pointNumTwo.setVisibility(View.GONE);
            pointNumThree.setVisibility(View.GONE);
            pointTomorrowTv.setVisibility(View.GONE);
            pointNumOne.setVisibility(View.VISIBLE);
            pointNumOne.setText(resultBean.getDian().get(0).getTitle());

            // Zero means that route is not offered. Code 0 with tomorrow 5 takes the next branch
            // and shows only the next-day hint, ending in 5. Code 3 with tomorrow 0 shows only the
            // invite hint, ending in 3. When both are zero, the whole row is hidden.
            if (resultBean.getCode() == 0 && resultBean.getTomorrow() == 0) {
                goToLl.setVisibility(View.GONE);
                goToInviteCode.setVisibility(View.GONE);
                goToNextDay.setVisibility(View.GONE);
            } else if (resultBean.getCode() == 0) {
                goToLl.setVisibility(View.VISIBLE);
                goToNextDay.setVisibility(View.VISIBLE);
                goToInviteCode.setVisibility(View.GONE);
                String nextDayLeft = "明天再来，您的获赞上\n限将提升到" + resultBean.getTomorrow();
                goToNextDay.setText(nextDayLeft);
            } else if (resultBean.getTomorrow() == 0) {
                goToLl.setVisibility(View.VISIBLE);
                goToInviteCode.setVisibility(View.VISIBLE);
                goToNextDay.setVisibility(View.GONE);
                String codeLeft =  "输入邀请码获赞，上\n限立马上升到" + resultBean.getCode();
                goToInviteCode.setText(codeLeft);
            } else {
                goToLl.setVisibility(View.VISIBLE);
                goToInviteCode.setVisibility(View.VISIBLE);
                goToNextDay.setVisibility(View.VISIBLE);

                String codeLeft =  "输入邀请码获赞，上\n限立马上升到" + resultBean.getCode();
                goToInviteCode.setText(codeLeft);
                String nextDayLeft = "明天再来，您的获赞上\n限将提升到" + resultBean.getTomorrow();
                goToNextDay.setText(nextDayLeft);
            }
        } else {
            // Inside this branch the first value is already nonzero, so the test reduces to a
            // single-item list. The tomorrow line appears only when tomorrow is nonzero; tomorrow
            // 8, for example, gives a line ending in 8.
            if (resultBean.getDian().size() == 1 && resultBean.getDian().get(0).getValue() != 0) { // 一条数据的情况
                pointNumOne.setVisibility(View.GONE);
                goToLl.setVisibility(View.GONE);
                goToInviteCode.setVisibility(View.GONE);
                goToNextDay.setVisibility(View.GONE);
                pointNumTwo.setVisibility(View.VISIBLE);
                pointNumTwo.setText(resultBean.getDian().get(0).getTitle());
                pointNumThree.setVisibility(View.GONE);
                if (resultBean.getTomorrow() != 0) {
                    pointTomorrowTv.setVisibility(View.VISIBLE);
                    pointTomorrowTv.setText("明天再来，您当日获赞上限将提升到" + resultBean.getTomorrow());
                } else {
                    pointTomorrowTv.setVisibility(View.GONE);
                }
            } else if (resultBean.getDian().size() > 1) {
                pointNumOne.setVisibility(View.GONE);
                goToLl.setVisibility(View.GONE);
                goToInviteCode.setVisibility(View.GONE);
                goToNextDay.setVisibility(View.GONE);
                pointNumTwo.setVisibility(View.VISIBLE);
                pointNumTwo.setText(resultBean.getDian().get(0).getTitle());
                pointNumThree.setVisibility(View.VISIBLE);
                pointNumThree.setText(resultBean.getDian().get(1).getTitle());
                if (resultBean.getTomorrow() != 0) {
                    pointTomorrowTv.setVisibility(View.VISIBLE);
                    pointTomorrowTv.setText("明天再来，您当日获赞上限将提升到" + resultBean.getTomorrow());
                } else {
                    pointTomorrowTv.setVisibility(View.GONE);
                }
            }
        }
    }

    public ZanLimitPopup(Context context) {
        this.context = context;

        initUI();
    }

    @Override
    public void initUI() {

        View view = LayoutInflater.from(context).inflate(R.layout.point_one_choose_pop_view, null);
        topView = view.findViewById(R.id.top_view);
        pointNumOne = (TextView) view.findViewById(R.id.point_num_one);
        goToLl = (LinearLayout) view.findViewById(R.id.go_to_ll);
        goToInviteCode = (TextView) view.findViewById(R.id.go_to_invite_code);
        goToNextDay = (TextView) view.findViewById(R.id.go_to_next_day);
        pointNumTwo = (TextView) view.findViewById(R.id.point_num_two);
        pointNumThree = (TextView) view.findViewById(R.id.point_num_three);
        pointTomorrowTv = (TextView) view.findViewById(R.id.point_tomorrow_tv);

        // goToNextDay and goToLl get no listener, so the next-day hint is text only. Taps on the
        // top area still reach onClick and close the popup.
        topView.setOnClickListener(this);
        pointNumOne.setOnClickListener(this);
        goToInviteCode.setOnClickListener(this);
        pointNumTwo.setOnClickListener(this);
        pointNumThree.setOnClickListener(this);

        popupWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key dismiss the
        // focusable window, which some platform versions require.
        ColorDrawable colorDrawable = new ColorDrawable();
        popupWindow.setBackgroundDrawable(colorDrawable);
        popupWindow.update();
    }

    @Override
    public void onShow(View parent) {
        if (popupWindow != null) {
            popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // Every tap dismisses first, including top_view, which has no case of its own.
        onDismiss();
        switch (view.getId()) {
            case R.id.go_to_invite_code:
                // 输入邀请码获赞

                if (invitePopup == null) {
                    // Built once and reused on later taps; it is anchored on the tapped view.
                    invitePopup = new InviteTwoPopup(context);
                }
                invitePopup.onShow(view);
                break;
            case R.id.point_num_one: {
                // Each choice is broadcast with an action named after its view, and the trimmed
                // displayed title goes under the value extra. Any receiver registered for that
                // action gets the chosen text.
                Intent intent = new Intent("point_num_one");
                intent.putExtra("value", pointNumOne.getText().toString().trim());
                context.sendBroadcast(intent);
            }
            break;
            case R.id.point_num_two: {
                Intent intent = new Intent("point_num_two");
                intent.putExtra("value", pointNumTwo.getText().toString().trim());
                context.sendBroadcast(intent);
            }
            break;
            case R.id.point_num_three: {
                Intent intent = new Intent("point_num_three");
                intent.putExtra("value", pointNumThree.getText().toString().trim());
                context.sendBroadcast(intent);
            }
            break;
        }
    }
}
