/*
 * Shows the car models of one series, grouped first by style (the year picker) and then by
 * category tabs, inside a list whose section headers follow the scroll position. createView reads
 * the product, recommendation and coupon lists and the series id from the hosting
 * CarSpecificsActivity, fills the list with the first style, and builds a footer view. The footer
 * holds recommended series, two ad slots loaded over HTTP, and a coupon strip. Picking a style in
 * the bottom wheel dialog stores its index in selectedIndex, and the confirm click rebuilds the
 * list and tabs through updateSeries.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aesion.snapupdowntimerview.SnapUpCountDownTimerView;
import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.CarSpecifics;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarSeriesModelListAdapter1;
import com.talmeza.wangshangcheshi.ui.adapter.CarsRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CouponAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.PKStateEvent;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.CarModelSuspensionDecoration;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.WheelView;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.ButtonUtil;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 车型筛选界面内容
 */
public class CarsModelFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Filled by ButterKnife.bind in createView and reset to null by the binding's unbind, so these
     * views must not be touched before createView runs.
     */
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.rl_tab)
    View rl_tab;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.tv_right)
    TextView tv_right;
    /**
     * Holds the rows of the category tab now shown; updateSeries and the tab click handlers empty
     * it and refill it each time.
     */
    public CarSeriesModelListAdapter1 seriesAdapter;
    LinearLayoutManager layoutManager;
    /**
     * Runs parallel to productList, because entry i is the prdstyle of productList.get(i); one
     * wheel index therefore selects both the label and the product.
     */
    private List<String> styleNames = new ArrayList<>();
    /**
     * Refers to the activity's own list rather than a copy, so changes made by the activity show
     * up here.
     */
    private List<CarSpecifics.DataBeanXX.ProductListBean> productList;
    List<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX> currentSeriesList;
    /**
     * Tracks which tab is selected; it must be reattached to the indicator each time updateSeries
     * installs a new navigator.
     */
    FragmentContainerHelper navigatorHelper = new FragmentContainerHelper();
    private BottomDialog bottomDialog;
    private View cancelView, affirmView;
    private WheelView wheelView;
    private LinearLayout couponLayout;
    private NoScrollGridView recommendGridView;
    private ADImageView adImage,oneselfAdImage;
    private View adLayout,oneselfAdLayout;
    private TextView tagTitle;
    private RecyclerView couponRecyclerView;
    private CouponAdapter couponAdapter;
    private CarsRecommendAdapter recommendAdapter;
    /**
     * Index into styleNames and productList. It keeps its value between dialog openings so the
     * wheel reopens on the last pick, and its initial 0 matches the first style shown by
     * createView.
     */
    private int selectedIndex = 0;
    /**
     * Built once by initBottomView; the list footer returns this same instance instead of
     * inflating a new one.
     */
    private View bottomView;
    private Intent intent;
    private List<CarSpecifics.DataBeanXX.RecommendBean> recommendList;
    private List<CarSpecifics.DataBeanXX.SeriesinfoBean.CardList> cardList;
    private LinearLayoutManager couponLayoutManager;
    private SnapUpCountDownTimerView countDownTimerView;
    private String seriesId;
    /**
     * Set by the ad callbacks. onClick reads only element 0, so these lists must be loaded and
     * non-empty before an ad image can be tapped.
     */
    private List<AdPager.DataBean> seriesAds,oneselfAds;

    public static CarsModelFragment newInstance(Bundle args) {
        CarsModelFragment fragment = new CarsModelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // Uses seriesAdapter and bottomView, both created in createView, so this must run after
        // createView; before that the footer would return null.
        tv_right.setOnClickListener(this);
        seriesAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return bottomView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_car_specifics_content, null);
        ButterKnife.bind(this, rootView);
        tv_right.setVisibility(View.VISIBLE);
        loading.setVisibility(View.GONE);
        // Paired with the unregister in onDestroyView; while registered, PKStateEvent posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
        // The cast throws ClassCastException if the fragment is hosted by any other activity, and
        // all four values are read only once, here.
        productList = ((CarSpecificsActivity) getActivity()).productList;
        recommendList = ((CarSpecificsActivity) getActivity()).recommendList;
        cardList = ((CarSpecificsActivity) getActivity()).cardList;
        seriesId = ((CarSpecificsActivity) getActivity()).seriesId;
        // Builds styleNames in productList order, which keeps the two lists index-aligned.
        for (CarSpecifics.DataBeanXX.ProductListBean productListBean : productList) {
            styleNames.add(productListBean.getPrdstyle());
        }
        layoutManager = new LinearLayoutManager(getActivity());
        cn_recyclerView.setLayoutManager(layoutManager);
        seriesAdapter = new CarSeriesModelListAdapter1(getActivity());
        cn_recyclerView.setAdapterWithProgress(seriesAdapter);
        cn_recyclerView.setRefreshing(false);

        // An empty product list leaves the list empty, shows the no-data view and hides the style
        // picker button, so the picker can never index an empty list.
        if (productList.size() > 0) {
            updateSeries(productList.get(0));
        } else {
            no_data.setVisibility(View.VISIBLE);
            tv_right.setVisibility(View.GONE);
        }
        // Runs after seriesAdapter exists but before initData attaches bottomView as the footer.
        initBottomView();
        return rootView;
    }


    /**
     * Fetches the series ad slot and shows only the first returned ad. The error callback is
     * empty, so after a failure the ad layout keeps whatever visibility the layout file gave it.
     */
    private void loadSeriesAd() {
        HttpLoader.get("https://api.autoportal.example/c4/data-v1/execute?act=get-ad&pos=series", null, AdPager.class, 292, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                AdPager result = (AdPager) response;
                seriesAds=result.getData();
                // A null data list or an empty one hides the slot. Otherwise an is_show_icon value
                // of "1" shows the ad tag, and any other value hides it.
                if (result.getData() != null && seriesAds.size()>0 ) {
                    if(seriesAds.get(0).getIs_show_icon().equals("1")){
                        adImage.setAdTagVisibility(View.VISIBLE);
                    }else{
                        adImage.setAdTagVisibility(View.GONE);
                    }
                    GlideUtils.loadImage(seriesAds.get(0).getPic(), adImage.getAd_image());
                    adLayout.setVisibility(View.VISIBLE);
                    // Exposure is reported once for each successful load, and only when the ad's
                    // exposure flag is true.
                    if(seriesAds.get(0).isIs_exposure()){
                        ADExposureUrlUtils.reportExposure(context, seriesAds.get(0).getPvurl());
                    }
                } else {
                    adLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    /**
     * Fetches the second ad slot, scoped to this series through bseriesid, and handles it in the
     * same way as loadSeriesAd.
     */
    private void loadOneselfAd() {
        // extras is cleared first, so no keys left over from an earlier request on this fragment
        // are sent with this one.
        extras.clear();
        extras.put("act", "get-ad");
        extras.put("pos", "seriescase");
        extras.put("bseriesid", seriesId);
        HttpLoader.get("https://api.autoportal.example/c4/data-v1/execute", extras, AdPager.class, 371, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                AdPager result = (AdPager) response;
                oneselfAds = result.getData();
                if (result.getData() != null && oneselfAds.size()>0 ) {
                    if(oneselfAds.get(0).getIs_show_icon().equals("1")){
                        oneselfAdImage.setAdTagVisibility(View.VISIBLE);
                    }else{
                        oneselfAdImage.setAdTagVisibility(View.GONE);
                    }
                    GlideUtils.loadImage(oneselfAds.get(0).getPic(), oneselfAdImage.getAd_image());
                    oneselfAdLayout.setVisibility(View.VISIBLE);
                    if(oneselfAds.get(0).isIs_exposure()){
                        ADExposureUrlUtils.reportExposure(context, oneselfAds.get(0).getPvurl());
                    }
                } else {
                    oneselfAdLayout.setVisibility(View.GONE);
                }
            }
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    /**
     * Inflates the footer and finds its views. It then fills the recommendation grid and starts
     * both ad requests and the coupon setup.
     */
    private void initBottomView() {
        bottomView = View.inflate(context, R.layout.layout_car_model_bottom, null);
        tagTitle = bottomView.findViewById(R.id.tv_tag_title);
        recommendGridView = bottomView.findViewById(R.id.gv_recommend_car);
        adImage = bottomView.findViewById(R.id.iv_ad);
        adLayout = bottomView.findViewById(R.id.ll_ad);
        oneselfAdImage = bottomView.findViewById(R.id.iv_oneself_ad);
        oneselfAdLayout = bottomView.findViewById(R.id.ll_oneself_ad);
        couponLayout = bottomView.findViewById(R.id.ll_coupon);
        couponRecyclerView = bottomView.findViewById(R.id.rv_coupon);
        countDownTimerView = bottomView.findViewById(R.id.timer);
        // Lays the coupon cards out in one horizontal row.
        couponLayoutManager = new LinearLayoutManager(getActivity());
        couponLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        couponRecyclerView.setLayoutManager(couponLayoutManager);
        adImage.setOnClickListener(this);
        oneselfAdImage.setOnClickListener(this);
        if (recommendList.size() > 0) {
            tagTitle.setVisibility(View.VISIBLE);
            // The first call creates the adapter over recommendList. Later calls only notify the
            // adapter, because it already refers to that same list.
            if (null == recommendAdapter) {
                recommendAdapter = new CarsRecommendAdapter(context, R.layout.car_specifics_recommend, recommendList);
                recommendGridView.setAdapter(recommendAdapter);
            } else {
                recommendAdapter.notifyDataSetChanged();
            }

            recommendGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores rapid repeat taps, so one tap opens only one new series screen.
                    if (ButtonUtil.isRepeatClick())
                        return;
                    // The grid position indexes recommendList directly, since the adapter was
                    // built over that list.
                    CarSpecifics.DataBeanXX.RecommendBean recommendBean = recommendList.get(position);
                    intent = new Intent(context, CarSpecificsActivity.class);
                    intent.putExtra("name", recommendBean.getName());
                    // The id is sent as a String extra, built by concatenating it with "".
                    intent.putExtra("id", recommendBean.getId() + "");
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        } else {
            tagTitle.setVisibility(View.GONE);
        }
        // The two ads load asynchronously and independently, so either one may appear or stay
        // hidden without affecting the other.
        loadSeriesAd();
        loadOneselfAd();
        setupCoupons();
    }

    /**
     * An empty cardList hides the coupon section. Otherwise a new CouponAdapter is installed every
     * time this method is called.
     */
    private void setupCoupons() {
        if (cardList.size() > 0) {
            couponLayout.setVisibility(View.VISIBLE);
            couponAdapter = new CouponAdapter(getActivity(), R.layout.layout_coupon_item, cardList);
            couponRecyclerView.setAdapter(couponAdapter);
        }else{
            couponLayout.setVisibility(View.GONE);
        }
    }

    private CarModelSuspensionDecoration suspensionDecoration;

    /**
     * Swaps the section header decoration for one built over the given rows. The old one is
     * removed first, otherwise headers from earlier lists would draw on top of each other.
     */
    final void updateDecoration(List<CarSpecifics.DataBeanXX.ProductListBean.ListBeanXX.ListBeanX> listBeans) {
        if (suspensionDecoration != null) cn_recyclerView.removeItemDecoration(suspensionDecoration);
        // Converts sizes to pixels using the display density; for example, at a density of 3 the
        // 24dp header is 72px tall and the 12sp text is 36px at default font scale.
        suspensionDecoration = new CarModelSuspensionDecoration(context, listBeans).setHeaderHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())).setBackgroundColor(context.getResources().getColor(R.color.white)).setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())).setTextColor(context.getResources().getColor(R.color.color_818193));
        cn_recyclerView.addItemDecoration(suspensionDecoration);
    }


    /**
     * Replaces the list with the first category of the given style and builds one tab per
     * category. A style with no categories leaves the list empty and hides the tab row.
     */
    public void updateSeries(CarSpecifics.DataBeanXX.ProductListBean prd) {
        seriesAdapter.clear();
        if (prd.getList().size() > 0) {
            seriesAdapter.addAll(prd.getList().get(0).getList());
            updateDecoration(prd.getList().get(0).getList());
            rl_tab.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator = new CommonNavigator(getActivity());
            commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // The count and titles are read from prd on each call, so the tabs always
                    // match the style this navigator was built for.
                    return prd.getList().size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    WrapPagerIndicator badgePagerTitleView = new WrapPagerIndicator(context);
                    badgePagerTitleView.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                    return badgePagerTitleView;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int index) {
                    SimplePagerTitleView badgePagerTitleView = new SimplePagerTitleView(context);
                    // Each tab is labelled with its category, and its click handler captures the
                    // index so it can select the matching sublist.
                    badgePagerTitleView.setText(prd.getList().get(index).getCategory());
                    badgePagerTitleView.setTextSize(14);
                    badgePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                    badgePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                    badgePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves the indicator to the tapped tab, shows only that category's
                            // rows, and rebuilds the headers for the new rows. It then scrolls
                            // back to the top so the view does not land mid-list.
                            navigatorHelper.handlePageSelected(index);
                            //业务自身需要的逻辑
                            currentSeriesList = prd.getList().get(index).getList();
                            seriesAdapter.clear();
                            seriesAdapter.addAll(currentSeriesList);
                            updateDecoration(currentSeriesList);
                            layoutManager.scrollToPositionWithOffset(0, 0);
                        }
                    });
                    return badgePagerTitleView;
                }
            });
            tabs.setNavigator(commonNavigator);
            navigatorHelper.attachMagicIndicator(tabs);
            tabs.setBackgroundColor(Color.WHITE);
            tabs.setNavigator(commonNavigator);
            navigatorHelper.attachMagicIndicator(tabs);
        } else {
            rl_tab.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a new bottom dialog each time it is called. bindView sends confirm and cancel clicks
     * to this fragment's onClick and loads the wheel with styleNames.
     */
    public void showYearPicker() {
        bottomDialog = BottomDialog.create(getActivity().getSupportFragmentManager());
        bottomDialog.setLayoutRes(R.layout.layout_year_picker).setViewListener(new BottomDialog.ViewListener() {
            @Override
            public void bindView(View v) {
                affirmView = v.findViewById(R.id.tv_affirm);
                wheelView = v.findViewById(R.id.wheel);
                cancelView = v.findViewById(R.id.tv_cancel);
                affirmView.setOnClickListener(CarsModelFragment.this);
                cancelView.setOnClickListener(CarsModelFragment.this);
                wheelView.setOffset(2);
                wheelView.setTextSize(16);
                wheelView.setLineVisible(false);
                wheelView.setItems(styleNames);
                // Preselects the style that was last chosen, or the first style if none has been
                // picked yet.
                wheelView.setSeletion(selectedIndex);
                wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
                    @Override
                    public void onSelected(int selectedIndex1, String item) {
                        // the wheel reports positions shifted by its offset of 2
                        selectedIndex = selectedIndex1 - 2;
                    }
                });
            }
        }).setDimAmount(0.6f).setCancelOutside(true).setTag("year").show();
    }

    /**
     * Handles clicks for the style label, both dialog buttons and both ad images.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_affirm:
                // Applies the wheel selection. For example, if the wheel reports position 3,
                // selectedIndex becomes 1, so the label shows styleNames.get(1) and the list shows
                // productList.get(1).
                tv_right.setText(styleNames.get(selectedIndex));
                updateSeries(productList.get(selectedIndex));
                layoutManager.scrollToPositionWithOffset(0, 0);
                // bottomDialog is the dialog opened by the latest showYearPicker call; only that
                // dialog's buttons route clicks here.
                bottomDialog.dismiss();
                break;
            case R.id.tv_cancel:
                bottomDialog.dismiss();
                break;
            case R.id.tv_right:
                showYearPicker();
                break;
            case R.id.iv_ad:
                // Opens the first ad's page; this relies on the ad list having been loaded by
                // loadSeriesAd or loadOneselfAd.
                openStaticPage(seriesAds.get(0).getUrl(),seriesAds.get(0).getTitle());
                break;
            case R.id.iv_oneself_ad:
                openStaticPage(oneselfAds.get(0).getUrl(),oneselfAds.get(0).getTitle());
                break;
        }
    }

    /**
     * Undoes the setup done in createView: it unregisters from EventBus, closes any open picker,
     * and stops the coupon countdown.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HttpLoader.cancelRequest(288);
        EventBus.getDefault().unregister(this);
        if (null != bottomDialog) {
            bottomDialog.dismiss();
        }
        countDownTimerView.stopCountdown();
        // Cleared so that later dismiss code runs only when a picker was created again.
        bottomDialog = null;
    }

    /**
     * EventBus calls this method on the main thread for each PKStateEvent; it rebinds every
     * visible row so they show the new state.
     */
    public void onEventMainThread(PKStateEvent event) {
        seriesAdapter.notifyDataSetChanged();
    }
}
