/*
 * Sends the text typed into testEt to an ExternalLookupModel as request 67 and lists the reply as
 * nine label/value rows. The model is created in afterInit with this activity as its listener.
 * Replies arrive through onModelChange, which passes the first argument to messageHandler, and the
 * handler's handleMessage then calls showResult. showResult relies on initView having already
 * created the adapter and attached it to yunshiRv.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.adapter.YunShiAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.MyYunShiBean;
import com.cynorel.dianzan.bean.YunShiBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.ExternalLookupModel;

import java.util.ArrayList;
import java.util.List;

public class YunShiActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView actionLeftIv;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.test_et)
    EditText testEt;
    @BindView(R.id.test_tv)
    TextView testTv;
    @BindView(R.id.yunshi_rv)
    RecyclerView yunshiRv;

    /**
     * Created in afterInit; its replies come back through onModelChange.
     */
    private ExternalLookupModel messenger;
    private YunShiAdapter adapter;

    /**
     * A Handler built without a Looper argument binds to the looper of the thread constructing the
     * activity, normally the main thread, so showResult and the adapter update run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Only reply code 68 is handled; any other code is dropped without effect.
                case 68:
                    showResult((YunShiBean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void showResult(YunShiBean bean) {
        // A null bean or null result leaves the rows already shown unchanged.
        if (bean == null || bean.getResult() == null) {
            return;
        }
        // Rows are built in a fixed order, label first and value turned into text, and the adapter
        // receives the whole new list in one call.
        List<MyYunShiBean> list = new ArrayList<>();
        list.add(new MyYunShiBean("分数", String.valueOf(bean.getResult().getNo())));
        list.add(new MyYunShiBean("数理", String.valueOf(bean.getResult().getShuli())));
        list.add(new MyYunShiBean("含义", String.valueOf(bean.getResult().getHanyi())));
        list.add(new MyYunShiBean("建树", String.valueOf(bean.getResult().getJianshu())));
        list.add(new MyYunShiBean("运势", String.valueOf(bean.getResult().getYunshi())));
        list.add(new MyYunShiBean("基业", String.valueOf(bean.getResult().getJiye())));
        list.add(new MyYunShiBean("家庭", String.valueOf(bean.getResult().getJiating())));
        list.add(new MyYunShiBean("健康", String.valueOf(bean.getResult().getJiankang())));
        list.add(new MyYunShiBean("详解", String.valueOf(bean.getResult().getXiangjie())));
        adapter.setNewData(list);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_yun_shi;
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        messenger = new ExternalLookupModel(this);
        messenger.setListener(this);
    }

    @Override
    protected void initView() {
        actionLeftIv.setVisibility(View.VISIBLE);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("运势测试");
        adapter = new YunShiAdapter();
        // LinearLayoutManager lays the rows out as a single vertical list.
        yunshiRv.setLayoutManager(new LinearLayoutManager(this));
        yunshiRv.setAdapter(adapter);
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Only the first argument is passed on, so callers must send at least one; for reply 68 it
        // must be a YunShiBean or the cast in handleMessage fails.
        messageHandler.obtainMessage(what, args[0]).sendToTarget();
    }

    @OnClick({R.id.action_left_iv, R.id.test_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.test_tv:
                // The text is trimmed before sending, so " abc " goes out as "abc", and an empty
                // field still sends an empty string.
                messenger.sendAsyncMessage(67, testEt.getText().toString().trim());
                break;
        }
    }
}
