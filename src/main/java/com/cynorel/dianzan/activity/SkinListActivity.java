/*
 * Shows one group of skin images fetched by the "group_id" extra: a header with the poster's
 * avatar and name, then a three-column grid. Requests go through ImageModel.sendAsyncMessage, and
 * replies come back through onModelChange. It posts them to a handler, so the view updates run on
 * the activity's thread. Code 31 asks for the group and reply 32 carries a TxImgBean. Code 33 is
 * the like request and reply 34 carries a CommonBean shown as a toast. afterInit must run before
 * any request, since it creates the model.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cynorel.dianzan.R;
import com.cynorel.dianzan.network.ImageModel;
import com.cynorel.dianzan.adapter.SkinListAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.bean.TxImgBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class SkinListActivity extends BaseActivity implements ModelChangeListener {

    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.skin_list_civ)
    CircleImageView mSkinListCiv;
    @BindView(R.id.skin_list_name)
    TextView mSkinListName;
    @BindView(R.id.skin_list_time)
    TextView mSkinListTime;
    @BindView(R.id.skin_list_content)
    TextView mSkinListContent;
    @BindView(R.id.skin_list_rv)
    RecyclerView mSkinListRv;
    @BindView(R.id.skin_list_like)
    RelativeLayout mSkinListLike;
    @BindView(R.id.skin_list_collect)
    RelativeLayout mSkinListCollect;
    @BindView(R.id.srfl)
    SwipeRefreshLayout mSrfl;
    private ImageModel model;
    private SkinListAdapter adapter;
    private GridLayoutManager layoutManager;
    private String groupId;
    /**
     * After the first result this points to the result's own list, so the refresh's clear()
     * empties that list.
     */
    private List<String> dataList = new ArrayList<>();
    /**
     * Taken from intent extras and shown as given; the server reply does not supply them.
     */
    private String postTime, label;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 32 is the group reply and 34 the like reply; any other code is ignored.
                case 32:
                    handleSkinResult((TxImgBean) msg.obj);
                    break;
                case 34:
                    handleCommonResult((CommonBean) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    private void handleCommonResult(CommonBean commonBean) {
        // A null reply shows nothing.
        if (commonBean != null) {
            Toast.makeText(this, commonBean.msg, Toast.LENGTH_SHORT).show();
        }
    }

    private void handleSkinResult(TxImgBean txImgBean) {
        if (txImgBean != null) {
            if (txImgBean.getResult() != null) {
                // The result is checked for null but its user is not, so the reply is expected to
                // carry one.
                ImageLoader.loadImg(mSkinListCiv, txImgBean.getResult().getUser().getAvatar());
                mSkinListName.setText(txImgBean.getResult().getUser().getNickname());
                mSkinListTime.setText(postTime);
                mSkinListContent.setText(label);
                dataList = txImgBean.getResult().getList();
                adapter.setData(dataList);
                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(adapter.getItemCount());
                // Set again on each reply. A tap opens the detail screen with the position, size
                // and URL it uses for its "n/size" title.
                adapter.setOnItemClickListener(new SkinListAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int size, String imgUrl) {
                        Intent intent = new Intent(SkinListActivity.this, SkinDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("size", size);
                        intent.putExtra("img", imgUrl);
                        startActivity(intent);
                    }
                });

            } else {
                // The result is null, so the reply's own message is shown instead.
                Toast.makeText(this, txImgBean.msg, Toast.LENGTH_SHORT).show();
            }

        }
        // Runs on every path, null reply included, so the spinner from initView or a pull always
        // stops.
        mSrfl.setRefreshing(false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_skin_list;
    }

    @Override
    protected void initView() {
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("详情");
        adapter = new SkinListAdapter(this);
        // Three images per row.
        layoutManager = new GridLayoutManager(this, 3);
        mSkinListRv.setLayoutManager(layoutManager);
        mSkinListRv.setAdapter(adapter);
        mSrfl.setColorSchemeResources(R.color.theme);
        // Posted so the spinner starts after the layout is attached; handleSkinResult stops it.
        mSrfl.post(new Runnable() {
            @Override
            public void run() {
                mSrfl.setRefreshing(true);
            }
        });
        mSrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The group is requested again 2000 ms after the pull.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Drops queued replies so an old result is not applied after the list is
                        // cleared.
                        if (handler != null) handler.removeCallbacksAndMessages(null);
                        dataList.clear();
                        model.sendAsyncMessage(31, groupId);
                    }
                }, 2000);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // A missing extra leaves groupId null, and it is sent as is.
        groupId = getIntent().getStringExtra("group_id");
        postTime = getIntent().getStringExtra("postime");
        label = getIntent().getStringExtra("label");
        // Creates the model; the request on the next line needs it.
        afterInit();
        model.sendAsyncMessage(31, groupId);
    }


    @Override
    protected void afterInit() {
        model = new ImageModel(this);
        model.setListener(this);
    }

    /**
     * skin_list_collect and action_right_iv fall to the default branch and do nothing.
     */
    @OnClick({R.id.action_left_iv, R.id.skin_list_collect, R.id.skin_list_like, R.id.action_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.skin_list_like:
                // A like sends code 33; reply 34 arrives as a toast through handleCommonResult.
                model.sendAsyncMessage(33, groupId);
                break;
            default:
                break;
        }
    }

    /**
     * Posting through the handler queues the reply on the handler's thread, whatever thread the
     * model calls from.
     */
    @Override
    public void onModelChange(int what, Object... args) {
        // Only the first argument is forwarded, and a call with no args throws.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }
}
