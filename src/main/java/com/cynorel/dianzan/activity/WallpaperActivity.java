/*
 * Shows wallpapers by category: a horizontal strip of radio tabs, a header of five large images
 * and a four-column grid that loads more pages while scrolling. initView sends code 57 to the
 * image model, and its reply 58 builds the tabs; checking the first tab then sends code 59 with
 * that tab's id and page 1. Each reply 60 lands in handleImages, which fills the header and grid
 * for page 1 and appends for later pages. Replies arrive through onModelChange and are moved onto
 * the main-thread handler, and currentPage is the shared counter that tells handleImages which
 * case it is in.
 */
package com.cynorel.dianzan.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynorel.dianzan.R;
import com.cynorel.dianzan.adapter.BiZhiAdapter;
import com.cynorel.dianzan.base.BaseActivity;
import com.cynorel.dianzan.bean.BiZhiBean;
import com.cynorel.dianzan.callback.ModelChangeListener;
import com.cynorel.dianzan.network.ImageModel;
import com.cynorel.dianzan.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class WallpaperActivity extends BaseActivity implements View.OnClickListener, ModelChangeListener {

    /**
     * Replaced wholesale by each category reply; its order sets the tab order, and index 0 is the
     * tab checked first.
     */
    private List<BiZhiBean.ResultBean.CategoryBean> categories = new ArrayList<>();
    @BindView(R.id.action_left_iv)
    ImageView actionLeftIv;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.skin_tabbar_content)
    LinearLayout mSkinTabbarContent;
    @BindView(R.id.skin_tabbar_hsl)
    HorizontalScrollView mSkinTabbarHsl;
    @BindView(R.id.skin_tabbar_ll)
    LinearLayout mSkinTabbarLl;
    private RadioGroup categoryRadioGroup;
    private String categoryId;
    private String currentCategoryId = "";
    private float selectedButtonLeft;

    private ImageModel wallpaperPresenter;
    private BiZhiAdapter wallpaperAdapter;
    /**
     * Page number of the latest request; 1 marks a fresh category, and load-more raises it before
     * asking for the next page.
     */
    private int currentPage = 0;

    private int selectedCategoryIndex = 0;

    private View headerView;
    private ImageView headerImg0, headerImg1, headerImg2, headerImg3, headerImg4;

    @BindView(R.id.wallpaper_rv)
    RecyclerView wallpaperRv;
    /**
     * The header's five image URLs for the current category; header clicks only act when it holds
     * exactly five.
     */
    private List<String> imageUrls = new ArrayList<>();


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Model reply 58 carries the category list and 60 one page of images; other codes are
            // ignored.
            switch (msg.what) {
                case 58:
                    BiZhiBean categoryBean = (BiZhiBean) msg.obj;
                    handleCategories(categoryBean);
                    break;
                case 60:
                    BiZhiBean biZhiBean = (BiZhiBean) msg.obj;
                    handleImages(biZhiBean);
                    break;
            }
        }
    };

    private void handleCategories(BiZhiBean categoryBean) {
        if (categoryBean != null) {
            // A reply without a result or category list leaves the old tabs and
            // selectedCategoryIndex as they were.
            if (categoryBean.getResult() != null && categoryBean.getResult().getCategory() != null) {
                categories = categoryBean.getResult().getCategory();
                selectedCategoryIndex = 0;
                setupCategoryTabs();
            }
        }
    }

    private void setupCategoryTabs() {
        // A fresh RadioGroup is appended to the tab container on each call.
        categoryRadioGroup = new RadioGroup(this);
        categoryRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        categoryRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
        mSkinTabbarContent.addView(categoryRadioGroup);

        // Buttons get no id here; RadioGroup generates one for each child added without an id,
        // which the check below depends on. The category id goes in the tag, where the change
        // listener reads it back.
        for (int i = 0; i < categories.size(); i++) {
            final String id = categories.get(i).getId();
            RadioButton radiobutton = new RadioButton(this);
            radiobutton.setButtonDrawable(android.R.color.transparent); //去掉RadioButton默认图标
            radiobutton.setBackgroundResource(R.drawable.radiobtn_selector);
            radiobutton.setTextColor(getResources().getColorStateList(R.color.text_3));
            radiobutton.setLayoutParams(new LinearLayout.LayoutParams(
                    (int) DisplayUtils.dp2px(60, this), ViewGroup.LayoutParams.MATCH_PARENT, 17));
            radiobutton.setTextSize(14);
            radiobutton.setGravity(Gravity.CENTER);
            radiobutton.setText(categories.get(i).getName());
            radiobutton.setTag(id);
            categoryRadioGroup.addView(radiobutton);
        }

        //RadioGroup选中状态改变监听事件
        categoryRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked id is resolved through the activity's view tree, which works because
                // the group was added to it above.
                int radioButtonId = group.getCheckedRadioButtonId();
                //根据ID获取RadioButton的实例
                RadioButton rb = findViewById(radioButtonId);
                categoryId = (String) rb.getTag();
                selectedButtonLeft = rb.getLeft();
                // Scrolls the strip so the chosen tab sits dp2px(140) from its left edge: for a
                // tab at 600 px and an offset of 280 px the target is 320 px, and a target below
                // zero keeps the strip at its start.
                int offset = (int) DisplayUtils.dp2px(140, WallpaperActivity.this);
                mSkinTabbarHsl.smoothScrollTo((int) selectedButtonLeft - offset, 0);
                currentPage = 1;
                // A page still due for the previous tab answers to a model nobody listens to now.
                wallpaperPresenter.setListener(new ModelChangeListener() {
                    @Override
                    public void onModelChange(int what, Object... args) {
                    }
                });
                // The load-more listener reads this field at call time, so later pages for this
                // tab go through the new model too.
                wallpaperPresenter = new ImageModel(WallpaperActivity.this);
                wallpaperPresenter.setListener(WallpaperActivity.this);
                wallpaperPresenter.sendAsyncMessage(59, categoryId, currentPage);
            }
        });
        // Checking the first tab fires the listener above and so requests its first page; with no
        // categories nothing is checked and no images are asked for.
        if (!categories.isEmpty()) {
            categoryRadioGroup.check(categoryRadioGroup.getChildAt(0).getId());
        }
    }

    private void handleImages(BiZhiBean biZhiBean) {
        // currentPage is 1 both after a tab change and on first load, and load-more only raises
        // it, so this branch handles every first page.
        if (currentPage == 1) {
            if (biZhiBean != null) {
                if (biZhiBean.getResult() != null && biZhiBean.getResult().getCategory() != null) {
                    // A first page replaces the grid; only images past the header refill it.
                    wallpaperAdapter.setNewData(new ArrayList<String>());
                    try {
                        imageUrls = new ArrayList<>();
                        // The first five images go to the header. With fewer than five, get throws
                        // at the first missing index (say i = 3 for three images), and the catch
                        // below swallows it. In that case no header image is loaded and imageUrls
                        // is left short, so header clicks do nothing.
                        for (int i = 0; i < 5; i++) {
                            imageUrls.add(biZhiBean.getResult().getImgs().get(i));
                        }
                        Glide.with(this).load(imageUrls.get(0)).into(headerImg0);
                        Glide.with(this).load(imageUrls.get(1)).into(headerImg1);
                        Glide.with(this).load(imageUrls.get(2)).into(headerImg2);
                        Glide.with(this).load(imageUrls.get(3)).into(headerImg3);
                        Glide.with(this).load(imageUrls.get(4)).into(headerImg4);

                        // Everything past the fifth image fills the grid: a page of 12 puts 7
                        // there and, being under 20, ends load-more; with exactly five images the
                        // grid stays empty.
                        if (biZhiBean.getResult().getImgs().size() > 5) {
                            List<String> imageList = new ArrayList<>();

                            for (int j = 5; j < biZhiBean.getResult().getImgs().size(); j++) {
                                imageList.add(biZhiBean.getResult().getImgs().get(j));
                            }

                            wallpaperAdapter.setNewData(imageList);
                            if (biZhiBean.getResult().getImgs().size() < 20) {
                                wallpaperAdapter.loadMoreEnd(false);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else {
            if (biZhiBean != null) {

                if (biZhiBean.getResult() != null && biZhiBean.getResult().getCategory() != null) {
                    // Later pages append; a page with fewer than 20 images, or a missing result,
                    // ends load-more, while a full page re-arms it for the next request.
                    wallpaperAdapter.addData(biZhiBean.getResult().getImgs());
                    if (biZhiBean.getResult().getImgs().size() < 20) {
                        wallpaperAdapter.loadMoreEnd(false);
                    } else {
                        wallpaperAdapter.loadMoreComplete();
                    }
                } else {
                    wallpaperAdapter.loadMoreEnd(false);
                }
            } else {
                wallpaperAdapter.loadMoreEnd(false);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallpaper;
    }

    @Override
    protected void initView() {

        wallpaperPresenter = new ImageModel(this);
        wallpaperPresenter.setListener(this);
        actionLeftIv.setVisibility(View.VISIBLE);
        centerTitle.setVisibility(View.VISIBLE);
        centerTitle.setText("壁纸");

        // The layout manager is built on the application context and lays the grid out in four
        // columns.
        wallpaperRv.setLayoutManager(new GridLayoutManager(this.getApplicationContext(), 4));
        // Inflated without a parent, then attached as the adapter's header; its five image views
        // share this activity as click listener and are dispatched in onClick.
        headerView = LayoutInflater.from(this).inflate(R.layout.wallpaper_header_view, null);
        headerImg0 = headerView.findViewById(R.id.img_0);
        headerImg1 = headerView.findViewById(R.id.img_1);
        headerImg2 = headerView.findViewById(R.id.img_2);
        headerImg3 = headerView.findViewById(R.id.img_3);
        headerImg4 = headerView.findViewById(R.id.img_4);
        headerImg0.setOnClickListener(this);
        headerImg1.setOnClickListener(this);
        headerImg2.setOnClickListener(this);
        headerImg3.setOnClickListener(this);
        headerImg4.setOnClickListener(this);

        wallpaperAdapter = new BiZhiAdapter();
        wallpaperAdapter.addHeaderView(headerView);
        wallpaperAdapter.setPreLoadNumber(4);
        // Grid taps open the detail screen with the tapped URL under the extra key "img", the same
        // key header taps use.
        wallpaperAdapter.setMyClickListener(new BiZhiAdapter.BiZhiItemClickListener() {
            @Override
            public void click(String img) {
                Intent i = new Intent(WallpaperActivity.this, SkinDetailActivity.class);
                i.putExtra("img", img);
                startActivity(i);
            }
        });
        wallpaperAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // Raises the page before asking, so after page 1 the next request asks for page 2
                // of the tab stored in categoryId.
                currentPage++;
                wallpaperPresenter.sendAsyncMessage(59, categoryId, currentPage);
            }
        }, wallpaperRv);
        currentPage = 1;
        wallpaperRv.setAdapter(wallpaperAdapter);

        // Asks for the category list first; no images are requested until its reply builds the
        // tabs and checks one.
        wallpaperPresenter.sendAsyncMessage(57, null, 1);
    }

    @OnClick(R.id.action_left_iv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onModelChange(int what, Object... args) {
        // Forwards the reply code unchanged as msg.what; callers must pass at least one argument or
        // args[0] throws.
        handler.obtainMessage(what, args[0]).sendToTarget();
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(this, SkinDetailActivity.class);
        // Exactly five URLs means the header was filled for the current first page; otherwise taps
        // on the header images are ignored.
        if (imageUrls.size() == 5) {
            switch (v.getId()) {
                case R.id.img_0:
                    i.putExtra("img", imageUrls.get(0));
                    startActivity(i);
                    break;
                case R.id.img_1:
                    i.putExtra("img", imageUrls.get(1));
                    startActivity(i);
                    break;
                case R.id.img_2:
                    i.putExtra("img", imageUrls.get(2));
                    startActivity(i);
                    break;
                case R.id.img_3:
                    i.putExtra("img", imageUrls.get(3));
                    startActivity(i);
                    break;
                case R.id.img_4:
                    i.putExtra("img", imageUrls.get(4));
                    startActivity(i);
                    break;
            }
        }
    }
}
