/*
 * Shows the user's like log in a pull-to-refresh list, with two counters taken from a home summary
 * above it. onCreate binds the views and runs afterInit to build the two models. It then sends
 * request 9 to the user model and request 35 to the data model, both keyed by the QQ value from
 * AppApplication. Each reply comes back through onModelChange and is reposted to the handler, so
 * updateHome and updateLogs touch the views on the main thread whatever thread called back. A pull
 * on the list repeats only request 35, after a two-second wait.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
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
import com.cynorel.dianzan.adapter.ZanLogAdapter;
import com.cynorel.dianzan.app.AppApplication;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.ZanHomeBean;
import com.cynorel.dianzan.bean.ZanLogBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.MainDataModel;
import com.cynorel.dianzan.network.UserModel;

public class ZanListActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.zan_list_lv)
    ListView mZanListLv;
    @BindView(R.id.srfl)
    SwipeRefreshLayout mSrfl;
    @BindView(R.id.click_point_num)
    TextView clickPointNum;
    @BindView(R.id.get_point_num)
    TextView getPointNum;
    private MainDataModel zanLogModel;
    private ZanLogAdapter adapter;
    private UserModel zanHomeModel;
    /**
     * Last non-null summary result; only updateHome writes it.
     */
    private ZanHomeBean.ResultBean homeResult;
    /**
     * Built in a field initializer with the no-argument constructor, so it is tied to the looper
     * of the thread that creates the activity, the main thread. Message codes are the model's
     * reply codes passed through unchanged by onModelChange.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // response to the home summary request (9)
                case 10:
                    updateHome((ZanHomeBean) msg.obj);
                    break;
                // response to the like log request (35)
                case 36:
                    updateLogs((ZanLogBean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only a non-null result replaces the list. A null result shows the server message. The
     * spinner stops on every reply.
     */
    private void updateLogs(ZanLogBean bean) {
        if (bean != null){
            if (bean.getResult() != null){
                adapter.setDatas(bean.getResult());
                adapter.notifyDataSetChanged();
            }else {
                // The list keeps whatever it showed before; only the server's msg text appears.
                Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
            }
        }
        // Runs even when bean is null, so both the initial spinner from initView and a pull's
        // spinner stop on any reply.
        mSrfl.setRefreshing(false);
    }

    private void updateHome(ZanHomeBean bean) {
        // A null bean leaves both counters as they were, but a bean without a result resets both
        // to 0.
        if (bean != null){
            if (bean.getResult() != null){
                homeResult = bean.getResult();
                // Concatenation makes the argument a String, so setText never takes its int
                // resource-id overload even if getSend returns a number.
                clickPointNum.setText(""+homeResult.getSend());
                getPointNum.setText(""+homeResult.getTotal());
            }else {
                clickPointNum.setText("0");
                getPointNum.setText("0");
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_zan_list;
    }

    @Override
    protected void initView() {
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("获赞记录");
        adapter = new ZanLogAdapter(this);
        mZanListLv.setAdapter(adapter);

        mSrfl.setColorSchemeResources(R.color.theme);
        // setRefreshing is posted so it runs after the layout has been attached, and the spinner
        // covers the first load started in onCreate.
        mSrfl.post(new Runnable() {
            @Override
            public void run() {
                mSrfl.setRefreshing(true);
            }
        });
        mSrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The new request goes out 2000 ms after the pull, and the spinner stays until
                // updateLogs ends it. The home counters are not refreshed by a pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        zanLogModel.sendAsyncMessage(35, AppApplication.getInstance().getGetQQ());
                    }
                },2000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to come before any reply reaches the handler, which writes to the bound
        // views.
        ButterKnife.bind(this);
        // afterInit must run before the two requests, because it creates both models and registers
        // this activity as their listener.
        afterInit();

        zanHomeModel.sendAsyncMessage(9,AppApplication.getInstance().getGetQQ());
        zanLogModel.sendAsyncMessage(35, AppApplication.getInstance().getGetQQ());
    }

    @Override
    protected void afterInit() {
        // Both models report to the same onModelChange, and only the message code tells their
        // replies apart.
        zanLogModel = new MainDataModel(this);
        zanLogModel.setListener(this);
        zanHomeModel = new UserModel(this);
        zanHomeModel.setListener(this);
    }

    @OnClick(R.id.action_left_iv)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                this.finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // The message type becomes msg.what and only args[0] becomes msg.obj. A callback with no
        // args throws ArrayIndexOutOfBoundsException.
        handler.obtainMessage(what,args[0]).sendToTarget();
    }
}
