/*
 * Shows the anchor list in a paged EasyRecyclerView with a load-more footer, and fades the toolbar
 * from transparent to white as the app bar collapses. initView sets up the list and the offset
 * listener and requests page 1, and loadData attaches the back and item click handlers. onLoadMore
 * raises page and calls loadAnchors, whose success appends the returned items and whose error
 * steps page back and pauses load-more. Tapping an item opens CarMarkAnchorCenterActivity with
 * that anchor's id.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AnchorListBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkAnchorListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

/**
 * 车市号主播
 */
public class CarMarkAnchorActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_title)
    TextView toolBar_title;

    @BindView(R.id.toolbar_back)
    ImageView back_img;

    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;

    //加载中视图
    @BindView(R.id.loading_view)
    View loading_view;

    private Intent intent;

    //获取主播列表接口
    private String anchorsUrl = "https://api.autoportal.example/news/creator/anchors";

    //主播
    private AnchorListBean anchorListBean;

    //主播适配器
    private CarMarkAnchorListAdapter anchorAdapter;

    /**
     * Page being requested, starting at 1.
     */
    private int page = 1;

    private LinearLayoutManager layoutManager;

    //选中的主播
    private AnchorListBean.DataBean selectedAnchor;

    /**
     * Left empty, so the status bar here is set only by setTransparent in initView and by the
     * offset listener.
     */
    @Override
    protected void setStatusBar() {
        //不设置
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // A failed request rolls page back, so the next load-more asks for the same page again.
        page++;
        loadAnchors();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_mark_good_content);
        ButterKnife.bind(this);
        StatusBarUtil.setTransparent(this);

        //设置标题
        toolBar_title.setText("主播");

        //初始化适配器
        layoutManager = new LinearLayoutManager(this);
        lv_item_news.setLayoutManager(layoutManager);
        anchorAdapter = new CarMarkAnchorListAdapter(this);
        // Shows the adapter with a progress state until data arrives.
        lv_item_news.setAdapterWithProgress(anchorAdapter);
        // The footer appears at the end of the list and calls onLoadMore in this activity.
        anchorAdapter.setMore(R.layout.load_progress_foot, this);
        anchorAdapter.setNoMore(null);
        lv_item_news.setEnabled(false);

        //设置toolbar透明度的变化
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //状态栏高度
                Rect frame = new Rect();
                // The top of the window's visible frame is taken as the status bar height.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusHeight = frame.top;
                //toolbar的高度
                int myToolbarHeight = appBarLayout.getHeight() - toolbar.getHeight() - statusHeight - 0;
                //当前已经滚动的距离
                int scrollHeight = Math.abs(verticalOffset);
                // Example: app bar 600, toolbar 150 and status bar 50 give a fade range of 400 px;
                // a scroll of 100 gives 0.25 and alpha round(63.75) = 64, and a scroll of 300
                // gives alpha round(191.25) = 191.
                if (scrollHeight <= 0) {
                    //完全没有滚动透明度全透明
                    toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
                    back_img.setImageResource(R.drawable.white_return);
                    toolBar_title.setTextColor(getResources().getColor(R.color.white));
                } else if (scrollHeight > 0 && scrollHeight < myToolbarHeight) {
                    //比例 = (当前滚动的距离-0)/(整个toolbar高度)
                    float scalePercentage = (float) (scrollHeight - 0) / myToolbarHeight;
                    //不透明度是255 所以当前透明度即是
                    float alphaPercentage = scalePercentage * 255;
                    // The background stays white while its alpha tracks the scroll fraction.
                    toolbar.setBackgroundColor(Color.argb(Math.round(alphaPercentage), 255, 255, 255));
                    // At alpha 126 or less, about half of 255, the background is still light
                    // enough for white icons; above it the icons, title and status bar switch to
                    // dark.
                    if (Math.round(alphaPercentage) <= 126) {
                        back_img.setImageResource(R.drawable.white_return);
                        toolBar_title.setTextColor(getResources().getColor(R.color.white));
                        Utils.setStatusBarLightMode(false,CarMarkAnchorActivity.this);
                    } else {
                        back_img.setImageResource(R.drawable.renturn);
                        toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                        Utils.setStatusBarLightMode(true,CarMarkAnchorActivity.this);
                    }
                } else if (scrollHeight >= myToolbarHeight) {
                    //超出toobar的高度时，背景色设为白色
                    toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
                    // Fully opaque white with a dark title and icon; the status bar mode is left
                    // as the last fading step set it.
                    toolBar_title.setTextColor(getResources().getColor(R.color.color_333333));
                    back_img.setImageResource(R.drawable.renturn);
                }
            }
        });

        // Requests the first page; later pages come only through onLoadMore.
        loadAnchors();
    }

    @Override
    public void loadData() {
        //返回
        back_img.setOnClickListener(this);

        //适配器点击事件
        anchorAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int position, View view) {
                // The tapped anchor is kept in a field and its id is passed as the "id" extra.
                selectedAnchor = anchorAdapter.getItem(position);
                //跳转到车市号中心
                intent = new Intent(activity, CarMarkAnchorCenterActivity.class);
                intent.putExtra("id",selectedAnchor.getId());
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    /**
     * 加载主播
     */
    private void loadAnchors() {
        //加载主播列表
        extras.clear();
        // The page number is sent as a string.
        extras.put("page", page + "");
        // Request tag 376.
        HttpLoader.get(anchorsUrl, extras, AnchorListBean.class, 376,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int url, VolleyError error) {
                        MyToast.showShortToast(activity,"请检查网络");
                        // page never drops below 1, so a failed first load is retried as page 1.
                        if (page > 1) {
                            page--;
                        }
                        // Stops the load-more footer until the user asks again, so a failure does
                        // not keep requesting.
                        anchorAdapter.pauseMore();
                        loading_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseSuccess(int url, RBResponse response) {
                        anchorListBean = (AnchorListBean) response;
                        // Null data appends nothing. The loading view is hidden after any response.
                        if (anchorListBean.getData() != null) {
                            // Results are appended after earlier pages, never replacing them.
                            anchorAdapter.addAll(anchorListBean.getData());
                        }
                        loading_view.setVisibility(View.GONE);
                    }
                });
    }
}
