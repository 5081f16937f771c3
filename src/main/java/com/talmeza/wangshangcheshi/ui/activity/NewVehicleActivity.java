/*
 * Shows new car releases grouped under a horizontal row of date tabs, with one banner ad above the
 * list and one below it. loadData starts three separate HTTP requests. The vehicle response fills
 * vehicleList, marks the first entry as selected, builds the tab adapter and calls showTab(0).
 * showTab rebuilds the vertical list for the chosen tab: it derives one section title per model
 * from that model's day, swaps in a fresh sticky-header decoration and adapter, and sends item
 * taps to CarSpecificsActivity. The views bound in initView are used by loadData and by every
 * response callback.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.NameBean;
import com.talmeza.wangshangcheshi.bean.NewVehicle;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.NewVehicleAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewVehicleTabAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.SectionDecoration;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 新车速递服务
 */
public class NewVehicleActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.ll_title)
    View ll_title;
    /**
     * 返回
     */
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    /**
     * Spinner shown while the vehicle request runs; it is hidden on error, on empty data and after
     * the tabs are built.
     */
    @BindView(R.id.loading)
    View loading;
    /**
     * 日期TAB
     */
    @BindView(R.id.tab_view)
    RecyclerView tab_view;
    /**
     * 新车列表
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * 广告
     */
    @BindView(R.id.iv_ad_top)
    ADImageView iv_ad_top;
    @BindView(R.id.iv_ad_bottom)
    ADImageView iv_ad_bottom;

    /**
     * 日期tab适配器
     */
    private NewVehicleTabAdapter tabAdapter;
    /**
     * One entry per date tab, and the entry's status flag marks the selected tab. The tab adapter
     * is given this same list, so flag changes show up after notifyDataSetChanged.
     */
    private List<NewVehicle.DataBean> vehicleList;
    /**
     * 当前tab的车型数据
     */
    private List<NewVehicle.DataBean.ListBean> modelList;

    /**
     *配置 Item 列表(垂直)
     */
    private LinearLayoutManager itemLayoutManager;
    //横向日期
    private LinearLayoutManager tabLayoutManager;

    // 新车 Item Adapter
    private NewVehicleAdapter vehicleAdapter;

    //新车列表的头部悬浮View
    private SectionDecoration sectionDecoration;

    /**
     * Holds one NameBean per entry of modelList, in the same order, so the list position read by
     * the SectionDecoration callbacks indexes both lists alike.
     */
    private ArrayList<NameBean> dayNames;

    /**
     * 加载接口
     **/
    private String newCarsUrl = "https://apis.autonews.example/product/product/get-new-cars";

    /**
     * 加载底部广告
     */
    private void loadBottomAd() {

        // Only the first ad in the response is used. A missing or empty data list hides the bottom
        // banner.
        HttpLoader.get("https://apis.autonews.example/c4/data-v1/execute?act=get-ad&pos=newcar_bottom", null, AdPager.class, 0x184, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int what, final RBResponse response) {//加载广告数据
                AdPager adPager = (AdPager) response;
                final List<AdPager.DataBean> ads = adPager.getData();
                if (adPager.getData() != null && ads.size() > 0) {
                    iv_ad_bottom.setVisibility(View.VISIBLE);

                    // The ad tag shows only when the flag is exactly the string "1"; any other
                    // value hides it.
                    if (ads.get(0).getIs_show_icon().equals("1")) {
                        iv_ad_bottom.setAdTagVisibility(View.VISIBLE);
                    } else {
                        iv_ad_bottom.setAdTagVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(ads.get(0).getPic(), iv_ad_bottom.getAd_image(),
                            ImageLoaderUtils.buildDefaultOptions());

                    // A tap opens the first ad's url with its title as the page title.
                    iv_ad_bottom.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openWebPage(ads.get(0).getUrl(), ads.get(0).getTitle());
                        }
                    });

                    // Exposure is reported at most once per successful load, and only when the ad
                    // sets the flag.
                    if (ads.get(0).isIs_exposure()) {// 曝光上报
                        ADExposureUrlUtils.reportExposure(activity, ads.get(0).getPvurl());
                    }
                } else {
                    iv_ad_bottom.setVisibility(View.GONE);
                }
            }

            // Errors are ignored, so the banner keeps whatever visibility the layout gives it.
            @Override
            public void onGetResponseError(int what, VolleyError error) {

            }
        });


    }

    //加载顶部广告
    private void loadTopAd() {

        // Same flow as loadBottomAd, but for the top slot and iv_ad_top.
        HttpLoader.get("https://apis.autonews.example/c4/data-v1/execute?act=get-ad&pos=newcar_top", null, AdPager.class, 0x124, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int what, final RBResponse response) {//加载广告数据
                AdPager adPager = (AdPager) response;
                final List<AdPager.DataBean> ads = adPager.getData();
                if (adPager.getData() != null && ads.size() > 0) {
                    iv_ad_top.setVisibility(View.VISIBLE);

                    if (ads.get(0).getIs_show_icon().equals("1")) {
                        iv_ad_top.setAdTagVisibility(View.VISIBLE);
                    } else {
                        iv_ad_top.setAdTagVisibility(View.GONE);
                    }
                    ImageLoader.getInstance().displayImage(ads.get(0).getPic(), iv_ad_top.getAd_image(),
                            ImageLoaderUtils.buildDefaultOptions());

                    iv_ad_top.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            openWebPage(ads.get(0).getUrl(), ads.get(0).getTitle());

                        }
                    });

                    if (ads.get(0).isIs_exposure()) {// 曝光上报
                        ADExposureUrlUtils.reportExposure(activity, ads.get(0).getPvurl());
                    }
                } else {
                    iv_ad_top.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int what, VolleyError error) {

            }
        });


    }

    /**
     * 加载新车数据
     */
    private void loadVehicles() {
        HttpLoader.get(newCarsUrl, null, NewVehicle.class, 0x142, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int what, VolleyError error) {
                // The field can be null once the bindings have been cleared, so it is checked
                // before use.
                if (loading != null)
                    loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                NewVehicle vehicle = (NewVehicle) response;
                vehicleList = vehicle.getData();
                // With null or empty data the spinner is hidden and no tabs are built, so the list
                // stays empty.
                if (vehicleList == null || vehicleList.isEmpty()) {
                    if (loading != null)
                        loading.setVisibility(View.GONE);
                    return;
                }
                // The first tab is flagged before the adapter is built, so it is drawn as selected
                // on first display.
                vehicleList.get(0).setStatus(true);
                setupTabs();
                if (loading != null)
                    loading.setVisibility(View.GONE);
                showTab(0);

            }
        });
    }

    /**
     * 设置tab控件
     */
    private void setupTabs() {
        tabAdapter = new NewVehicleTabAdapter(activity, R.layout.layout_new_vehicle_tab_item, vehicleList);
        tab_view.setAdapter(tabAdapter);
        tabAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Clearing every flag and then setting the tapped one keeps exactly one tab
                // selected. For example, tapping position 2 of 3 leaves the flags false, false,
                // true.
                for (NewVehicle.DataBean bean : vehicleList) {
                    bean.setStatus(false);
                }
                vehicleList.get(position).setStatus(true);
                showTab(position);
                // Redraws the tab row so the highlight moves. The vehicle list itself was already
                // replaced by showTab.
                tabAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 构建标题
     */
    private void buildDayNames(List<NewVehicle.DataBean.ListBean> lists) {
        // A new list is made on each call, so titles from the previous tab never remain. For
        // example, days "05-01", "05-01", "05-02" give three names, two of them equal.
        dayNames = new ArrayList<>();
        if (lists == null) return;
        for (int i = 0; i < lists.size(); i++) {
            NameBean nameBean = new NameBean();
            nameBean.setName(lists.get(i).getDay());
            dayNames.add(nameBean);
        }
    }


    /**
     * 切换Tab
     */
    public void showTab(int position) {
        // If the chosen tab has no model list, nothing is rebuilt and the previous tab's models
        // stay on screen.
        modelList = vehicleList.get(position).getList();
        if (modelList != null) {
            buildDayNames(modelList);
            // The old decoration is removed first; otherwise each tab switch would add another set
            // of headers.
            if (sectionDecoration != null) recyclerView.removeItemDecoration(sectionDecoration);
            sectionDecoration = new SectionDecoration(getResources().getColor(R.color.color_050B25), dayNames, activity, new SectionDecoration.DecorationCallback() {

                @Override
                public String getTitle(int position) {
                    // A non-null day becomes "· " followed by the day, and a null day gives an
                    // empty title.
                    String name = dayNames.get(position).getName();
                    if (name != null) {
                        return "·" + " " + dayNames.get(position).getName();
                    } else {
                        return "";
                    }
                }

                @Override
                public String getGroupId(int position) {
                    // Returns the same text as getTitle, so the group key is the day string; a
                    // null day maps to "-1" rather than an empty string.
                    String name = dayNames.get(position).getName();
                    if (name != null) {
                        return "·" + " " + dayNames.get(position).getName();
                    } else {
                        return "-1";
                    }
                }
            });

            recyclerView.addItemDecoration(sectionDecoration);
            // A new adapter and a new layout manager are made on every tab switch, which resets
            // the scroll position to the top.
            vehicleAdapter = new NewVehicleAdapter(activity, R.layout.layout_new_vehicle_item, modelList);
            recyclerView.setAdapter(vehicleAdapter);

            itemLayoutManager = new LinearLayoutManager(activity);
            recyclerView.setLayoutManager(itemLayoutManager);
            vehicleAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                    // The item is read from the adapter for the current tab, so the position
                    // matches the list the user sees.
                    NewVehicle.DataBean.ListBean listBean = vehicleAdapter.getItem(position);
                    Intent intent = new Intent(activity, CarSpecificsActivity.class);
                    // The model name goes into the "name" extra and its getCatesubclass value into
                    // the "id" extra.
                    intent.putExtra("name", listBean.getName());
                    intent.putExtra("id", listBean.getCatesubclass());
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });

        }


    }


    @Override
    public void onClick(View v) {
        // Only the back button uses this listener.
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }


    @Override
    public void loadData() {
        // The three requests run independently, and their callbacks may finish in any order.
        loadVehicles();
        iv_back.setOnClickListener(this);
        loadBottomAd();
        loadTopAd();
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_new_vehicle);
        ButterKnife.bind(this);
        tv_title_content.setText(getString(R.string.new_vehicle));
        setGestureEnabled(false);

        // The tab row scrolls horizontally; the vehicle list gets its vertical manager later, in
        // showTab.
        tabLayoutManager = new LinearLayoutManager(this);
        tabLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        tab_view.setLayoutManager(tabLayoutManager);

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setStatusBarPadding(this, ll_title);
        Utils.setStatusBarLightMode(false, this);
    }
}
