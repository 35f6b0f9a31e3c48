/*
 * Lists the user's invitations in a ListView. onCreate creates a MainDataModel and sends request
 * 37 with argument 0. Replies come back through onModelChange and are posted to the main-thread
 * handler, which hands what 38 to showInvites. A pull-to-refresh resends the same request after
 * two seconds.
 */
package com.cynorel.dianzan.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.adapter.InviteAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.MyInviteBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.MainDataModel;

public class InviteListActivity extends BaseActivity implements ModelChangeListener {
    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.invite_list_lv)
    ListView mInviteListLv;
    @BindView(R.id.srfl)
    SwipeRefreshLayout mSrfl;
    private InviteAdapter adapter;
    private MainDataModel model;
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs on the
     * main looper. Any what other than 38 is dropped.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 38:
                    showInvites((MyInviteBean) msg.obj);
                    break;
            }
        }
    };

    /**
     * The spinner stops on every reply. A null result toasts bean.msg, and a null bean shows
     * nothing else.
     */
    private void showInvites(MyInviteBean bean) {
        if (bean != null) {
            if (bean.getResult() != null) {
                // The whole result replaces the adapter's data, and the list then redraws.
                adapter.setDatas(bean.getResult());
                adapter.notifyDataSetChanged();
            } else {
                Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
            }
        }
        mSrfl.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_list;
    }

    @Override
    protected void initView() {
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("我的邀请");
        adapter = new InviteAdapter(this);
        mInviteListLv.setAdapter(adapter);
        mSrfl.setColorSchemeResources(R.color.theme);
        // Posted so that the spinner starts after the layout is attached. It stays on until the
        // first what 38 reply arrives.
        mSrfl.post(new Runnable() {
            @Override
            public void run() {
                mSrfl.setRefreshing(true);
            }
        });
        mSrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pending handler messages are not removed before the resend, so a reply that is
                // already queued is still shown.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        model.sendAsyncMessage(37, 0);
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // afterInit creates model, so it must run before the request below.
        afterInit();
        model.sendAsyncMessage(37, 0);
    }

    @Override
    protected void afterInit() {
        model = new MainDataModel(this);
        model.setListener(this);
    }

    /**
     * Only the back arrow is bound, and it closes this screen.
     */
    @OnClick(R.id.action_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
        }
    }

    /**
     * This may be called off the main thread. Only the first argument is posted, so args
     * must not be empty.
     */
    @Override
    public void onModelChange(int what, Object... args) {
        handler.obtainMessage(what, args[0]).sendToTarget();
    }
}
