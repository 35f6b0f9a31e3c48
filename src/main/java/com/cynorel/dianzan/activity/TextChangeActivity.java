/*
 * Converts typed text via ExternalLookupModel. Each of three buttons sends request 69 with the
 * trimmed input and a mode string: "3", "1" or "2". The model reports back through onModelChange,
 * which posts to a handler on the activity's thread. Only reply 70, carrying a JianFanTiBean, is
 * acted on. The result then fills a selectable text view. The model is created in afterInit, which
 * must have run before a button is tapped.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.network.ExternalLookupModel;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.JianFanTiBean;
import com.cynorel.dianzan.callback.ModelChangeListener;

public class TextChangeActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView actionLeftIv;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.test_et)
    EditText testEt;
    @BindView(R.id.change_1)
    TextView change1;
    @BindView(R.id.change_2)
    TextView change2;
    @BindView(R.id.change_3)
    TextView change3;
    @BindView(R.id.create_tv)
    TextView createTv;
    @BindView(R.id.ps_tv)
    TextView psTv;
    /**
     * Null until afterInit runs.
     */
    private ExternalLookupModel model;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 70 is the conversion reply; other codes are ignored.
                case 70:
                    handleConvertResult((JianFanTiBean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void handleConvertResult(JianFanTiBean jianFanTiBean) {
        // A null reply shows a request-failed toast and a nonzero error code shows a Chinese-only
        // toast. Code 0 with a null result changes nothing.
        if (jianFanTiBean != null) {
            if (jianFanTiBean.getError_code() == 0) {
                if (jianFanTiBean.getResult() != null) {
                    // The hint appears on the first successful conversion and is never hidden
                    // again.
                    psTv.setVisibility(View.VISIBLE);
                    createTv.setText(jianFanTiBean.getResult());
                    // Selectable so the converted text can be copied.
                    createTv.setTextIsSelectable(true);
                }
            } else {
                Toast.makeText(this, "只支持中文转换", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "请求失败", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only the super call runs here, so binding and afterInit are left to the base class.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        // The model must exist before any button sends a request.
        model = new ExternalLookupModel(this);
        model.setListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_text_change;
    }

    @Override
    protected void initView() {
        actionLeftIv.setVisibility(View.VISIBLE);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("文字转换");
    }


    /**
     * The three conversion buttons differ only in the mode string they send.
     */
    @OnClick({R.id.action_left_iv, R.id.change_1, R.id.change_2, R.id.change_3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.change_1:
                // Trimming makes whitespace-only input count as empty: "   " becomes "", and the
                // user is prompted to enter text.
                String trim = testEt.getText().toString().trim();
                if (trim.equals("")) {
                    Toast.makeText(this, "请输入要转换的文字", Toast.LENGTH_SHORT).show();
                } else {
                    // change_1 sends mode "3", change_2 sends "1" and change_3 sends "2".
                    model.sendAsyncMessage(69, trim, "3");
                }
                break;
            case R.id.change_2:
                String trim1 = testEt.getText().toString().trim();
                if (trim1.equals("")) {
                    Toast.makeText(this, "请输入要转换的文字", Toast.LENGTH_SHORT).show();
                } else {
                    model.sendAsyncMessage(69, trim1, "1");
                }
                break;
            case R.id.change_3:
                String trim2 = testEt.getText().toString().trim();
                if (trim2.equals("")) {
                    Toast.makeText(this, "请输入要转换的文字", Toast.LENGTH_SHORT).show();
                } else {
                    model.sendAsyncMessage(69, trim2, "2");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Only args[0] reaches the handler. The reply code passes through as the message id, so
        // only 70 is acted on.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }
}
