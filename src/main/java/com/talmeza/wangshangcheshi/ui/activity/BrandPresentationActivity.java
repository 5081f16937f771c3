/*
 * Shows one brand's detail page. initView reads the brand id from the launching intent, sets up
 * two horizontal lists and posts the id to the brand-info endpoint. The response fills the logo,
 * name and description, the category list and the series list of the first category. Tapping a
 * category swaps the series list to that category's series, and tapping a series opens
 * CarSpecificsActivity. After the series adapter exists, a second request fetches a list of series
 * ids and flags the first category's matching series with setShow_3d. The "more" text opens
 * ConditionResultActivity with a condition built from the loaded brand.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandPresentationBean;
import com.talmeza.wangshangcheshi.bean.CarSpecificsAR;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.BrandCategoryAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.BrandCategoryListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 品牌详情界面
 *
 */
public class BrandPresentationActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ns)
    NestedScrollView ns;

    /**
     * 标题与返回按钮
     */
    @BindView(R.id.toolbar_title)
    TextView toolBar_title;
    /**
     * Tapping this finishes the activity with the back animation (see onClick).
     */
    @BindView(R.id.toolbar_back)
    ImageView back_img;

    /**
     * 品牌Logo
     */
    @BindView(R.id.iv_head)
    ImageView iv_head;

    /**
     * 品牌名称
     */
    @BindView(R.id.tv_name)
    TextView tv_name;

    /**
     * 品牌描述
     */
    @BindView(R.id.tv_des)
    TextView tv_des;

    /**
     * 查看更多
     */
    @BindView(R.id.tv_more)
    TextView tv_more;

    /**
     * 数据总体唯一 Bean
     */
    private BrandPresentationBean brandBean;

    /**
     * 所有数据(分类数据)
     */
    private BrandPresentationBean.DataBean brandData;

    /**
     * 状态栏颜色
     */
    private int statusBarColor;

    /**
     * 品牌分类列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView lv_item_news;

    /**
     * 车系列表
     */

    private BrandCategoryListAdapter carAdapter;
    /**
     * Starts with the series of the first category and is refilled with another category's series
     * when that category is tapped.
     */
    @BindView(R.id.rv_car)
    RecyclerView rv_car;

    /**
     * 线性布局管理器
     */
    private LinearLayoutManager newsLayoutManager;
    private LinearLayoutManager carLayoutManager;

    /**
     * Shared by both navigations; each tap overwrites it with a new Intent before starting the
     * next activity.
     */
    private Intent intent;

    /**
     * 筛选条件
     */
    private Condition condition;

    /**
     * 品牌id
     */
    private String brandId;

    /**
     * 加载中视图
     */
    @BindView(R.id.loading_view)
    View loading_view;

    /**
     * 品牌数据
     */
    public String signInfoUrl = "https://api.carsite.example/product/select/sign-info";
    /**
     * 获取3d资源列表
     */
    private String get3dListUrl = "https://api.carsite.example/product/select/get-3d-list";

    /**
     * Colors the status bar with color_041435 and keeps the resolved color value in
     * statusBarColor.
     */
    @Override
    protected void setStatusBar() {
        statusBarColor = (getResources().getColor(R.color.color_041435));
        StatusBarUtil.setColor(this, statusBarColor);
    }


    /**
     * Handles the two listeners that loadData registers, on the back button and on the "more"
     * text.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_more:
                // brandData stays null until the brand request succeeds with data, so tapping
                // "more" before that does nothing.
                if (brandData != null) {
                    condition = new Condition();
                    // The condition carries type "signid", the brand id as value and the brand
                    // name as name; it is sent with the extra "type" set to "new".
                    condition.setType("signid");
                    condition.setValue(brandData.getId());
                    condition.setName(brandData.getName());
                    intent = new Intent(activity, ConditionResultActivity.class);
                    intent.putExtra("type", "new");
                    intent.putExtra("condition", condition);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }

                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    /**
     * Only registers click listeners; the network requests start from initView.
     */
    @Override
    public void loadData() {
        back_img.setOnClickListener(this);
        tv_more.setOnClickListener(this);
    }

    /**
     * GETs the 3D list with no parameters; 417 is passed back unchanged as requestCode. The
     * response is cast to CarSpecificsAR, whose data is a list of series id strings.
     */
    private void load3dStatus(){
        HttpLoader.get(get3dListUrl, null, CarSpecificsAR.class, 417, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                CarSpecificsAR carSpecificsAR=(CarSpecificsAR)response;
                // Only the first category's series are checked, which is the list shown first. It
                // is only called from the brand success path after the category list was found
                // non-empty, so brandData and get(0) are present.
                List<BrandPresentationBean.DataBean.ListBean.SerieslistBean> list =  brandData.getList().get(0).getSerieslist();
                // Each series is compared with every returned id. For example, with series A, B
                // and C and a response of [B], only B is flagged; flags are set to true and never
                // cleared.
                for (BrandPresentationBean.DataBean.ListBean.SerieslistBean serieslistBean:list){
                    for(String id:carSpecificsAR.getData()){
                        if (id.equals(serieslistBean.getSeriesId())){
                            serieslistBean.setShow_3d(true);
                        }
                    }
                }
                // Rebinds the visible rows so they pick up the new flags.
                carAdapter.notifyDataSetChanged();


            }
        });
    }

    /**
     * 请求品牌数据
     */
    private void loadBrandData() {
        // 参数
        extras.clear();
        // Clearing first drops parameters left from any earlier request, so only "id" is sent.
        extras.put("id", brandId);

        // 382 is echoed back as requestCode, and the response arrives already parsed as
        // BrandPresentationBean.
        HttpLoader.post(signInfoUrl, extras, BrandPresentationBean.class, 382, new HttpLoader.ResponseListener() {
            private BrandCategoryAdapter categoryAdapter;

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                brandBean = (BrandPresentationBean) response;

                brandData = brandBean.getData();
                if (brandData != null) {
                    toolBar_title.setText(brandData.getName());
                    tv_name.setText(brandData.getName());
                    tv_des.setText(brandData.getSigndesp());
                    ImageLoader.getInstance().displayImage(brandData.getImg(), iv_head, ImageLoaderUtils.buildDefaultOptions());
                }

                // With no data, the method stops here: no adapters are created and the loading
                // view is not hidden.
                if (brandData == null) {
                    return;
                }

                // 分类详情
                categoryAdapter = new BrandCategoryAdapter(activity, R.layout.layout_brand_category, brandData.getList());

                // 绑定分类适配器
                lv_item_news.setAdapter(categoryAdapter);

                // 分类单击事件：切换车系列表
                categoryAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                        // Replaces the list's contents with the tapped category's series. 3D flags
                        // were set only on the first category's series objects, so other
                        // categories show none.
                        carAdapter.clear();
                        carAdapter.replaceAll(brandData.getList().get(position).getSerieslist());
                    }
                });

                // The series adapter and the 3D request are set up only when there is at least one
                // category. With an empty list, rv_car gets no adapter.
                if (brandData.getList().size() > 0) {
                    carAdapter = new BrandCategoryListAdapter(activity, R.layout.brand_specifics_recommend, brandData.getList().get(0).getSerieslist());
                    rv_car.setAdapter(carAdapter);

                    carAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                            BrandPresentationBean.DataBean.ListBean.SerieslistBean data = carAdapter.getItem(position);
                            intent = new Intent(activity, CarSpecificsActivity.class);
                            intent.putExtra("name", data.getSeriesName());
                            // Concatenating with "" sends the series id as a String extra,
                            // whatever type getSeriesId returns.
                            intent.putExtra("id", data.getSeriesId() + "");
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });

                    // Started only after carAdapter is assigned, because its success callback
                    // calls notifyDataSetChanged on it.
                    load3dStatus();
                }

                // Reached only when brandData is non-null.
                loading_view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_brand_presentation);
        ButterKnife.bind(this);
        // Read from the "id" extra; it is null if the extra is absent, and is sent as is.
        brandId = getIntent().getStringExtra("id");

        newsLayoutManager = new LinearLayoutManager(activity);
        // Both lists scroll horizontally, each with its own layout manager.
        newsLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        lv_item_news.setLayoutManager(newsLayoutManager);

        carLayoutManager = new LinearLayoutManager(activity);
        carLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_car.setLayoutManager(carLayoutManager);

        // 请求品牌数据
        loadBrandData();
    }
}
