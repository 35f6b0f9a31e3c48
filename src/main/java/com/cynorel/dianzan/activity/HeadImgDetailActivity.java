/*
 * Shows one head-image set as a four-column grid and pages through it. onCreate reads the set id
 * from the "id" extra and asks ImageModel for page 1. Replies come back through onModelChange,
 * which moves them onto the main-thread handler, and showHeadImgs either replaces the grid (page
 * 1, also setting the title) or appends a later page. Scrolling near the end bumps the shared page
 * counter and requests the next page. Tapping an image opens SkinDetailActivity with that image's
 * string.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.network.ImageModel;
import com.cynorel.dianzan.adapter.DetailHeadImgAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.DetailHeadImgBean;
import com.cynorel.dianzan.callback.ModelChangeListener;

public class HeadImgDetailActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener, ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView actionLeftIv;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.detail_head_rv)
    RecyclerView detailHeadRv;

    private String headImgId;
    /**
     * Page number sent with each request, starting at 1; showHeadImgs compares it to 1 to choose
     * between replacing and appending.
     */
    private int page = 1;

    private ImageModel model;
    private DetailHeadImgAdapter adapter;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Only code 66 is handled; any other what value is dropped.
                case 66:
                    showHeadImgs((DetailHeadImgBean) msg.obj);
                    break;
            }
        }
    };

    private void showHeadImgs(DetailHeadImgBean bean) {
        if (null != bean) {
            if (null != bean.getResult()) {
                // Example: the first reply arrives while page is still 1, so the title and list
                // are reset; after one load-more, page is 2 and the same kind of reply is appended
                // instead.
                if (page == 1) {
                    centerTitle.setText(bean.getResult().getName());
                    adapter.setNewData(bean.getResult().getImgs());
                } else {
                    adapter.addData(bean.getResult().getImgs());
                    adapter.loadMoreComplete();
                }
            } else {
                // A reply without a result tells the adapter there are no more pages, so it stops
                // asking for more.
                adapter.loadMoreEnd();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        headImgId = getIntent().getStringExtra("id");
        // Needs model to be non-null here, so afterInit must already have run; requests page 1 for
        // the set id.
        model.sendAsyncMessage(65, headImgId, page);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_head_img_detail;
    }

    @Override
    protected void afterInit() {
        super.afterInit();
        model = new ImageModel(this);
        model.setListener(this);
    }

    @Override
    protected void initView() {
        actionLeftIv.setVisibility(View.VISIBLE);
        centerTitle.setVisibility(View.VISIBLE);

        detailHeadRv.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new DetailHeadImgAdapter();
        adapter.setOnItemChildClickListener(this);
        // Load-more is asked for when the user is within 8 items of the end, not only at the last
        // item.
        adapter.setPreLoadNumber(8);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so the reply is treated as a later page and
                // appended.
                HeadImgDetailActivity.this.page++;
                model.sendAsyncMessage(65, headImgId, page);
            }
        }, detailHeadRv);
        detailHeadRv.setAdapter(adapter);
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Only args[0] is passed on, so the model must supply at least one argument; the what code
        // is kept so the handler's switch picks the branch.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }

    @OnClick(R.id.action_left_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()){
            case R.id.detail_img:
                Intent intent = new Intent(this,SkinDetailActivity.class);
                // Adapter items are Strings here, and the tapped one is passed on as the "img"
                // extra.
                intent.putExtra("img", (String) adapter.getData().get(position));
                startActivity(intent);
                break;
        }
    }
}
