/*
 * Lists sets of avatar images loaded through ImageModel and opens a detail screen for a tapped
 * image or row. initView creates the model with this activity as its listener, sets up the adapter
 * and sends request 63. The model's reply comes back through onModelChange, which hands it to a
 * Handler, and showHeadImgs fills the list when the code is 64. Taps on parts of a row go to
 * onItemChildClick, which passes one of the row's images or the row's id to the next screen.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.adapter.HeadImgAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.HeadImgBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.ImageModel;

public class HeadImgActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, ModelChangeListener {
    @BindView(R.id.action_left_iv)
    ImageView actionLeftIv;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.headImg_rv)
    RecyclerView headImgRv;

    /**
     * Named presenter but typed ImageModel; its answers arrive through onModelChange, which is set
     * as its listener in initView.
     */
    private ImageModel presenter;
    private HeadImgAdapter adapter;

    /**
     * Created while the activity is built on the main thread, so the Handler is bound to the main
     * looper and its messages run there, where the adapter may be changed.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only code 64 is acted on; messages with any other what value are dropped.
            switch (msg.what) {
                // head image list loaded
                case 64:
                    showHeadImgs((HeadImgBean) msg.obj);
                    break;
            }
        }
    };

    private void showHeadImgs(HeadImgBean bean) {
        // A null bean or a null result leaves the current list as it is; otherwise the list is
        // replaced, not appended to.
        if (bean != null && bean.getResult() != null) {
            adapter.setNewData(bean.getResult());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_img;
    }

    @Override
    protected void initView() {
        presenter = new ImageModel(this);
        // The listener is set before the request below is sent, so the reply has somewhere to go.
        presenter.setListener(this);

        actionLeftIv.setVisibility(View.VISIBLE);
        centerTitle.setVisibility(View.VISIBLE);

        centerTitle.setText("头像");
        adapter = new HeadImgAdapter();
        adapter.setOnItemChildClickListener(this);
        headImgRv.setLayoutManager(new LinearLayoutManager(this));
        headImgRv.setAdapter(adapter);

        // request the head image list
        presenter.sendAsyncMessage(63, 1);
    }


    @OnClick(R.id.action_left_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // The reply code becomes msg.what and the first argument becomes msg.obj. An empty args
        // array throws here.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Slots headImg_0 to headImg_4 map to image indexes 0 to 4 of the tapped row and open
        // SkinDetailActivity with that entry as "img"; look_tv opens HeadImgDetailActivity with
        // the row's id. For example, tapping headImg_3 in row 2 sends
        // getData().get(2).getImgs().get(3), so a row needs at least four images for that slot.
        // The adapter parameter hides the field of the same name, and its data is read here.
        switch (view.getId()) {
            case R.id.headImg_0:
                Intent intent0 = new Intent(HeadImgActivity.this, SkinDetailActivity.class);
                intent0.putExtra("img", ((HeadImgBean.ResultBean) adapter.getData().get(position)).getImgs().get(0));
                startActivity(intent0);
                break;
            case R.id.headImg_1:
                Intent intent1 = new Intent(HeadImgActivity.this, SkinDetailActivity.class);
                intent1.putExtra("img", ((HeadImgBean.ResultBean) adapter.getData().get(position)).getImgs().get(1));
                startActivity(intent1);
                break;
            case R.id.headImg_2:
                Intent intent2 = new Intent(HeadImgActivity.this, SkinDetailActivity.class);
                intent2.putExtra("img", ((HeadImgBean.ResultBean) adapter.getData().get(position)).getImgs().get(2));
                startActivity(intent2);
                break;
            case R.id.headImg_3:
                Intent intent3 = new Intent(HeadImgActivity.this, SkinDetailActivity.class);
                intent3.putExtra("img", ((HeadImgBean.ResultBean) adapter.getData().get(position)).getImgs().get(3));
                startActivity(intent3);
                break;
            case R.id.headImg_4:
                Intent intent4 = new Intent(HeadImgActivity.this, SkinDetailActivity.class);
                intent4.putExtra("img", ((HeadImgBean.ResultBean) adapter.getData().get(position)).getImgs().get(4));
                startActivity(intent4);
                break;
            case R.id.look_tv:
                Intent intent5 = new Intent(HeadImgActivity.this, HeadImgDetailActivity.class);
                intent5.putExtra("id", ((HeadImgBean.ResultBean) adapter.getData().get(position)).getId());
                startActivity(intent5);
                break;
        }
    }
}
