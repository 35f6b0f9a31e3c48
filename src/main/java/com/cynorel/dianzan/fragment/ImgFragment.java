/*
 * Shows a paged grid of images from ImageModel and opens SkinDetailActivity with the URL of the
 * tapped image. initView builds the adapter and asks the model for page 1 with code 61, and the
 * adapter's load-more callback asks for each later page. Model replies reach onModelChange and are
 * queued onto handler, which runs them on the looper of the thread that built the fragment. There
 * showResult either replaces the list or appends to it, depending on page.
 */
package com.cynorel.dianzan.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.network.ImageModel;
import com.cynorel.dianzan.activity.SkinDetailActivity;
import com.cynorel.dianzan.adapter.GoodImgAdapter;
import com.cynorel.dianzan.base.BaseFragment;
import com.cynorel.dianzan.bean.GoodImgBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.widght.GoodChoosePopup;

public class ImgFragment extends BaseFragment implements ModelChangeListener {
    @BindView(R.id.action_right)
    TextView actionRight;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.good_img_rv)
    RecyclerView goodImgRv;
    private ImageModel imgModel;
    /**
     * Page last requested. At 1 the next reply replaces the list; above 1 it is appended. It is
     * read when the reply is handled, not when the request is sent.
     */
    private int page = 1;
    private GoodImgAdapter adapter;
    private GoodChoosePopup filterPopup;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 62: result of a page request (61)
                case 62:
                    showResult((GoodImgBean) msg.obj);
                    break;
            }
        }
    };

    /**
     * Page 1 with no result leaves the list unchanged and tells the adapter nothing. A later page
     * with no result calls loadMoreEnd, which ends further loading. A later page with items
     * appends them and re-arms loading with loadMoreComplete.
     */
    private void showResult(GoodImgBean goodImgBean) {
        if (page == 1) {
            if (goodImgBean != null && goodImgBean.getResult() != null) {
                adapter.setNewData(goodImgBean.getResult());
            }
        } else {
            if (goodImgBean != null && goodImgBean.getResult() != null) {
                adapter.addData(goodImgBean.getResult());
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_img;
    }

    @Override
    protected void initView() {
        imgModel = new ImageModel(getActivity());
        imgModel.setListener(this);
        actionRight.setVisibility(View.VISIBLE);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("精选");
        actionRight.setText("分类");
        adapter = new GoodImgAdapter();
        // Asks for the next page once scrolling comes within 6 items of the end of the list.
        adapter.setPreLoadNumber(6);
        adapter.openLoadAnimation();
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // ++page advances the page and then sends it, so when this reply reaches
                // showResult page is already at least 2 and the items are appended rather than
                // replacing the list.
                imgModel.sendAsyncMessage(61, ++page);
            }
        }, goodImgRv);
        adapter.setMyItemOnClickListener(new GoodImgAdapter.GoodImgItemClickListener() {
            @Override
            public void click(String url) {
             Intent intent=new Intent(getActivity(), SkinDetailActivity.class);
             intent.putExtra("img",url);
               startActivity(intent);
            }
        });
        // Three vertical columns of staggered cells.
        StaggeredGridLayoutManager layout = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        goodImgRv.setLayoutManager(layout);
        goodImgRv.setHasFixedSize(true);
        goodImgRv.setAdapter(adapter);
        // page goes back to 1 only after the request is sent. The reply is handled later through
        // handler's queue, so it sees 1 and replaces the list, even if page had grown before
        // initView ran again.
        imgModel.sendAsyncMessage(61, 1);
        page = 1;
    }

    @OnClick(R.id.action_right)
    public void onViewClicked() {
        // The popup is built on the first click and reused after that. It is shown against the
        // fragment's root view.
        if (filterPopup == null) {
            filterPopup = new GoodChoosePopup(getActivity());
        }
        filterPopup.onShow(getView());
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Only the first argument travels as msg.obj, and what keeps the model's code. A call with
        // no arguments throws on args[0].
        handler.obtainMessage(what, args[0]).sendToTarget();
    }
}
