/*
 * Shows one image group. The group id, post time and label arrive as intent extras, and the id is
 * sent to an ImageModel as request 31. Replies come back through onModelChange and are posted to
 * the main-thread handler. The handler passes what 32 to showIconInfo, which fills the header and
 * a three-column grid, and passes what 34 to a toast. A pull-to-refresh waits two seconds, drops
 * pending handler messages, clears the list and sends request 31 again. A click on the like area
 * sends request 33 with the same id.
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
import com.cynorel.dianzan.adapter.IconListAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.CommonBean;
import com.cynorel.dianzan.bean.TxImgBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.ImageModel;
import com.cynorel.dianzan.util.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class IconListActivity extends BaseActivity implements ModelChangeListener {
    @BindView(R.id.action_left_iv)
    ImageView mActionLeftIv;
    @BindView(R.id.center_title)
    TextView mCenterTitle;
    @BindView(R.id.icon_list_like)
    RelativeLayout mIconListLike;
    @BindView(R.id.icon_list_collect)
    RelativeLayout mIconListCollect;
    @BindView(R.id.icon_list_rv)
    RecyclerView mIconListRv;
    @BindView(R.id.icon_list_name)
    TextView mIconListName;
    @BindView(R.id.icon_list_content)
    TextView mIconListContent;
    @BindView(R.id.icon_list_time)
    TextView mIconListTime;
    @BindView(R.id.icon_list_civ)
    CircleImageView mIconListCiv;
    @BindView(R.id.srfl)
    SwipeRefreshLayout mSrfl;
    private GridLayoutManager layoutManager;
    private IconListAdapter adapter;
    /**
     * Replaced by the reply's list in showIconInfo and cleared just before each refresh request.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Read from the intent in onCreate. postTime and label are shown unchanged in the header, and
     * groupId is the argument of every model request.
     */
    private String groupId, postTime, label;
    /**
     * Created in afterInit, so it stays null until onCreate has called afterInit.
     */
    private ImageModel model;

    /**
     * Built while the activity is constructed on the main thread, so this Handler binds to the
     * main looper and handleMessage may touch views. Messages with any what other than 32 or 34
     * are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 32:
                    showIconInfo((TxImgBean) msg.obj);
                    break;
                case 34:
                    showToast((CommonBean) msg.obj);
                    break;
            }
        }
    };

    /**
     * Handles what 34. A null bean shows nothing, and a non-null bean toasts its msg.
     */
    private void showToast(CommonBean bean) {
        if (bean != null) {
            Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A null bean shows nothing, and a null result only shows bean.msg as a toast. Either way the
     * refresh spinner is stopped at the end.
     */
    private void showIconInfo(TxImgBean bean) {
        if (bean != null) {
            if (bean.getResult() != null) {
                ImageLoader.loadImg(mIconListCiv, bean.getResult().getUser().getAvatar());
                mIconListName.setText(bean.getResult().getUser().getNickname());
                mIconListTime.setText(postTime);
                mIconListContent.setText(label);
                // The field now refers to the reply's list, which the next refresh clears before
                // it resends the request.
                list = bean.getResult().getList();
                adapter.setData(bean.getResult().getList());
                adapter.notifyDataSetChanged();
                adapter.notifyItemRemoved(adapter.getItemCount());
                // The listener is set again on every successful reply. The adapter's position,
                // size and pic go straight into the detail intent under the keys position, size
                // and img.
                adapter.setOnItemClickListener(new IconListAdapter.IconItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position, int size, String pic) {
                        Intent intent = new Intent(IconListActivity.this, IconDetailActivity.class);
                        intent.putExtra("position", position);
                        intent.putExtra("size", size);
                        intent.putExtra("img", pic);
                        startActivity(intent);
                    }
                });
            } else {
                Toast.makeText(this, bean.msg, Toast.LENGTH_SHORT).show();
            }
        }
        mSrfl.setRefreshing(false);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_icon_list;
    }

    @Override
    protected void initView() {
        // Shows the back arrow and a fixed title in the shared action bar views.
        mActionLeftIv.setVisibility(View.VISIBLE);
        mActionLeftIv.setImageResource(R.drawable.fanhui);
        mCenterTitle.setVisibility(View.VISIBLE);
        mCenterTitle.setText("详情");
        adapter = new IconListAdapter(this);
        // Three items per row.
        layoutManager = new GridLayoutManager(this, 3);
        mIconListRv.setLayoutManager(layoutManager);
        mIconListRv.setAdapter(adapter);
        mSrfl.setColorSchemeResources(R.color.theme);
        // Posted rather than called directly so that the spinner starts once the layout is
        // attached. It stays on until a what 32 reply reaches showIconInfo, and a what 34 reply
        // does not stop it.
        mSrfl.post(new Runnable() {
            @Override
            public void run() {
                mSrfl.setRefreshing(true);
            }
        });
        mSrfl.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is delayed by 2000 ms. This Handler is created inside onRefresh on
                // the main thread, so run also executes there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (handler != null) {
                            // Removes every queued message and callback on the reply handler, so a
                            // reply still waiting from an earlier request is not shown after the
                            // clear.
                            handler.removeCallbacksAndMessages(null);
                        }
                        list.clear();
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
        // A missing extra reads as null. groupId is then sent as null, and setText(null) leaves
        // the header field empty.
        groupId = getIntent().getStringExtra("group_id");
        postTime = getIntent().getStringExtra("postime");
        label = getIntent().getStringExtra("label");
        // afterInit must run before the request below, because it is what creates model.
        afterInit();
        model.sendAsyncMessage(31, groupId);
    }

    @Override
    protected void afterInit() {
        model = new ImageModel(this);
        model.setListener(this);
    }

    /**
     * Four ids are bound, but the switch has cases only for the back arrow and the like area.
     * Clicks on the other two do nothing.
     */
    @OnClick({R.id.action_left_iv, R.id.icon_list_like, R.id.icon_list_collect, R.id.action_right_iv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_left_iv:
                finish();
                break;
            case R.id.icon_list_like:
                // Request 33 carries the group id. A what 34 reply is shown as a toast by the
                // handler.
                model.sendAsyncMessage(33, groupId);
                break;
        }
    }

    /**
     * This may be called off the main thread, hence the handler hop. Only args[0] is forwarded,
     * so callers must pass at least one value.
     */
    @Override
    public void onModelChange(int what, Object... args) {
        handler.obtainMessage(what, args[0]).sendToTarget();
    }
}
