/*
 * Builds a car brand selection screen: a header (hot brands, hot series, condition tags, a
 * discount banner and a browsing history strip) above a letter-grouped brand list with a side
 * index bar and energy and on-sale filter toggles. The header comes from loadSelectIndex, which
 * chains loadShow3dFlags and setupDiscountBanner. The list comes from loadSignList, whose success
 * path runs applySignList and then loadLiveFlags. Both requests run when the fragment becomes
 * visible while no header data is held, and on pull-to-refresh. Filter state is shared by
 * energyEnabled, onSaleEnabled and the first letter group (selectedSign), and the on-sale state is
 * kept in shared preferences across sessions.
 */
package com.talmeza.wangshangcheshi.ui.fragment.selectCar;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.ms.banner.Banner;
import com.ms.banner.listener.OnBannerClickListener;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecificsAR;
import com.talmeza.wangshangcheshi.bean.CarSpecificsLive;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.BrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ConditionResultActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.H5PageActivity;
import com.talmeza.wangshangcheshi.ui.activity.NewVehicleActivity;
import com.talmeza.wangshangcheshi.ui.activity.PKActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledActivity;
import com.talmeza.wangshangcheshi.ui.adapter.BrandDiscountsBannerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ReadTrackAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectBrandAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectHeadConditionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectHeadSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectHotBrandAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.SignEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 筛车-品牌
 */

public class SelectCarBrand extends BaseFragment implements AdapterView.OnItemClickListener, View.OnClickListener,
        SwipeRefreshLayout.OnRefreshListener {
    /**
     * Progress view; hidden after a list response is applied and on either request's error,
     * null-checked in the error paths.
     */
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.recyclerView)
    EasyRecyclerView easyRecyclerView;
    /**
     * Side index whose letters are rebuilt by applySignList; pressing a letter scrolls the list,
     * and scrolling updates its selected position.
     */
    @BindView(R.id.indexBar)
    IndexBar bar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//HintTextView
    private static final String TAG = "SelectCarBrand";
    private SelectBrandAdapter brandAdapter;
    private View headerView;
    private View newVehicleView;
    private View readTrackLayout;
    private View rankingView;
    private View calculatorView;
    private View contrastView;
    private View dealersView;
    private NoScrollGridView hotBrandGrid;
    private HorizontalRecyclerView readTrackView;
    private NoScrollGridView conditionGrid;
    /**
     * Last header response; stays null until the first header request succeeds, which is what
     * setUserVisibleHint checks before loading.
     */
    private SelectHead selectHead;
    private SelectHeadConditionAdapter conditionAdapter;
    private SelectHeadSeriesAdapter seriesAdapter;
    private SelectHotBrandAdapter hotBrandAdapter;
    private Banner discountsBanner;
    private BrandDiscountsBannerAdapter discountsAdapter;


    private HorizontalRecyclerView seriesRecyclerView;
    private LinearLayoutManager readTrackLayoutManager;
    private LinearLayoutManager seriesLayoutManager;
    private LinearLayoutManager listLayoutManager;
    private Intent intent;


    /**
     * Always reset by applySignList to the first letter group of the latest list; its energy and
     * on-sale flags are what the toggle handlers flip and what loadSignList reads into the
     * request.
     */
    private SelectHead.DataBean.SignListBeanX selectedSign;
    private SelectHead.DataBean.HotBseriesBean selectedSeries;
    private SelectHead.DataBean.SelectTagsBean selectedTag;
    private SelectHead.DataBean.HotSignsBean selectedHotSign;
    /**
     * Letter groups from the latest list response, each holding the brands for one letter.
     */
    private List<SelectHead.DataBean.SignListBeanX> signList;
    /**
     * Latest list response; onScrolled indexes its sign list directly, so it must be set before
     * the list can scroll.
     */
    private SelectHead signListHead;
    private Condition condition;
    @BindView(R.id.rl_decoration)
    RelativeLayout rl_decoration;
    @BindView(R.id.tv_energy)
    TextView tv_energy;

    /**
     * Given explicit bounds in createView because setCompoundDrawables draws nothing for a
     * drawable without bounds.
     */
    private Drawable energyOnIcon, saleOnIcon, offIcon;
    @BindView(R.id.tv_on_sale)
    TextView tv_on_sale;
    @BindView(R.id.tv_letter)
    TextView tv_letter;

    /**
     * Restored from the "isOnSale" preference in createView and written back on each successful
     * list response.
     */
    private boolean onSaleEnabled;  //在售按钮状态
    public boolean energyEnabled;   //补能按钮状态

    private LinearLayout seriesLayout;
    private List<SelectHead.DataBean.YouHuiBean> youHuiList;
    private String selectIndexUrl = "https://api.carapp.example/product/select/select-index";
    private String signListUrl = "https://api.carapp.example/product/select/sign-list";
    private String selectType = "new";
    /**
     * Replaced from ListDataSave on every onResume; each entry's value is a series id.
     */
    private List<Condition> readTrackList = new ArrayList<>();//浏览足迹
    /**
     * Index letters: "#" for the header followed by one entry per letter group, in list order.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Sent as is_energy, "1" or "0"; kept between calls, so before any list has loaded it keeps
     * its last value.
     */
    private String energyFlag = "0"; //补能状态
    private String saleFlag = "0";   //在售状态
    /**
     * Cleared at the start of every loadSignList call, so only is_energy, is_sale and type are
     * sent.
     */
    public HashMap<String, String> requestParams = new HashMap<>();//品牌查询参数
    private boolean fromSignEvent;  //是否直接打开品牌详情
    private SuspensionDecoration suspensionDecoration;


    //获取车系3D状态
    private String show3dListUrl = "https://api.carapp.example/product/select/get-3d-list";

    /**
     * Marks each hot series whose id equals an entry in the returned list as showing 3D, by
     * comparing every series with every returned entry, then redraws the series strip. Only called
     * after seriesAdapter is built for a non-empty series list. Errors are ignored, leaving the
     * flags as they were.
     */
    private void loadShow3dFlags() {
        HttpLoader.get(show3dListUrl, null, CarSpecificsAR.class, 417, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                CarSpecificsAR ar = (CarSpecificsAR) response;
                for (SelectHead.DataBean.HotBseriesBean bean : selectHead.getData().getHot_bseries()
                ) {
                    for (int i = 0; i < ar.getData().size(); i++) {
                        if (ar.getData().get(i).equals(bean.getId())) {
                            bean.setShow_3d(true);
                        }
                    }

                }
                seriesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int what, VolleyError e) {
            }
        });
    }

    //顶部接口请求
    private void loadSelectIndex() {
        // extras is reused across requests, so it is cleared first to keep keys from an earlier
        // call out of this one.
        extras.clear();
        extras.put("type", selectType);
        HttpLoader.post(selectIndexUrl, extras, SelectHead.class, 150, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int what, VolleyError e) {
                MyToast.showShortToast(context, "请检查您的网络");
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                // Every success builds fresh adapters from the new data rather than updating the
                // old ones.
                selectHead = (SelectHead) response;
                // The hot brand adapter is rebuilt on every response with the new list.
                hotBrandAdapter = new SelectHotBrandAdapter(context, R.layout.hot_brand_item, selectHead.getData().getHot_signs());
                hotBrandGrid.setAdapter(hotBrandAdapter);

                // The series section is shown only when there are hot series, and the 3D lookup
                // runs only in that case since it updates seriesAdapter.
                if (selectHead.getData().getHot_bseries().size() > 0) {
                    seriesLayout.setVisibility(View.VISIBLE);
                    seriesAdapter = new SelectHeadSeriesAdapter(context, R.layout.select_head_series_item, selectHead.getData().getHot_bseries(), 0);
                    seriesRecyclerView.setAdapter(seriesAdapter);
                    seriesAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                            //车系
                            selectedSeries = seriesAdapter.getItem(position);
                            intent = new Intent(context, CarSpecificsActivity.class);
                            intent.putExtra("id", selectedSeries.getId());
                            context.startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                        }
                    });
                    //车系3D状态请求
                    loadShow3dFlags();
                } else {
                    seriesLayout.setVisibility(View.GONE);
                }

                // With no condition tags the grid is hidden and conditionAdapter keeps any earlier
                // value.
                if (selectHead.getData().getSelect_tags().size() > 0) {
                    conditionGrid.setVisibility(View.VISIBLE);
                    conditionAdapter = new SelectHeadConditionAdapter(context, R.layout.select_head_condition_item, selectHead.getData().getSelect_tags());
                    conditionGrid.setAdapter(conditionAdapter);
                } else {
                    conditionGrid.setVisibility(View.GONE);
                }


                // The banner reads selectHead, so it is set up only after the field is assigned
                // above.
                setupDiscountBanner();
            }
        });
    }

    //获取车系直播状态
    private String liveListUrl = "https://api.carapp.example/product/select/get-live-list";

    /**
     * For each brand in the live response, finds every brand entry across all letter groups with
     * the same sign id and copies the tips onto its first live_info entry; brands with an empty
     * live_info list are skipped. Reads signList, so it runs at the end of applySignList. Errors
     * are ignored.
     */
    private void loadLiveFlags() {
        HttpLoader.get(liveListUrl, null, CarSpecificsLive.class, 418, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                CarSpecificsLive live = (CarSpecificsLive) response;
                for (int i = 0; i < live.getData().getSign().size(); i++) {
                    for (SelectHead.DataBean.SignListBeanX X : signList
                    ) {
                        for (SelectHead.DataBean.SignListBeanX.SignListBean bean : X.getSignList()
                        ) {
                            if (live.getData().getSign().get(i).getId().equals(bean.getSignid())) {
                                if (bean.getLive_info().size() > 0) {
                                    bean.getLive_info().get(0).setTips(live.getData().getSign().get(i).getTips());
                                }
                            }
                        }
                    }
                }
                brandAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int what, VolleyError e) {

            }
        });
    }

    //品牌接口请求
    private void loadSignList() {
        // Once a list has loaded, both flags come from selectedSign, which the toggles update
        // before calling here. Before that, only the sale flag is derived, from onSaleEnabled;
        // e.g. a restored onSaleEnabled of true sends is_sale "1" while is_energy keeps "0".
        requestParams.clear();
        //补能状态
        if (selectedSign != null) {
            if (selectedSign.isEnergy()) {
                energyFlag = "1";
            } else {
                energyFlag = "0";
            }
            //在售状态
            if (selectedSign.isOnSale()) {
                saleFlag = "1";
            } else {
                saleFlag = "0";
            }
        } else {
            if (onSaleEnabled) {
                saleFlag = "1";
            } else {
                saleFlag = "0";
            }
        }
        requestParams.put("is_energy", energyFlag);
        requestParams.put("is_sale", saleFlag);
        requestParams.put("type", selectType);

        HttpLoader.post(signListUrl, requestParams, SelectHead.class, 413, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {

                // The response is kept in a field because onScrolled reads its groups directly.
                signListHead = (SelectHead) response;
                //存储在售状态
                SharedPreferencesUitl.putBoolean2(getActivity(), "isOnSale", onSaleEnabled);
                applySignList();
            }

            @Override
            public void onGetResponseError(int what, VolleyError e) {
                MyToast.showShortToast(context, "请检查您的网络");
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                // Stops the pull-to-refresh spinner on failure; the view may already be gone when
                // the callback arrives.
                if (easyRecyclerView != null) {
                    easyRecyclerView.setRefreshing(false);
                }
            }
        });
    }

    /**
     * Copies the toggle flags onto the first group of the new list so the filter state survives
     * the reload, then points selectedSign at that group. signList.get(0) assumes the response has
     * at least one letter group.
     */
    private void applySignList() {
        letters.clear();
        if (selectedSign != null) {
            // The previous first group's flags win over the fields, so a toggle made through
            // selectedSign carries into the new list.
            energyEnabled = selectedSign.isEnergy();
            onSaleEnabled = selectedSign.isOnSale();
        }
        signList = signListHead.getData().getSign_list();
        signList.get(0).setEnergy(energyEnabled);
        signList.get(0).setOnSale(onSaleEnabled);
        selectedSign = signList.get(0);
        int sz = signList.size();
        // For groups A, B and C the index becomes "#", "A", "B", "C"; "#" is handled in
        // onIndexPressed as scroll to top.
        letters.add("#");
        for (int i = 0; i < sz; i++) {
            String letter = signList.get(i).getLetter();
            letters.add(letter);
        }

        // Clearing before addAll replaces the list rather than appending a second copy; the header
        // added in createView stays.
        brandAdapter.clear();
        brandAdapter.addAll(signList);
        brandAdapter.notifyDataSetChanged();
        bar.setIndexLetters(letters).invalidate();
        loading.setVisibility(View.GONE);
        //获取车系直播状态
        loadLiveFlags();
    }


    /**
     * Shows the discount banner only when the header has discount items, auto-playing pages every
     * 3000 ms. A click logs the series id and opens the enquiry screen with that id as bseries_id;
     * with no items the banner is hidden.
     */
    private void setupDiscountBanner() {
        youHuiList = selectHead.getData().getYouhui_list();
        if (youHuiList.size() > 0) {
            discountsBanner.setVisibility(View.VISIBLE);
            discountsAdapter = new BrandDiscountsBannerAdapter();
            discountsBanner.setAutoPlay(true)
                    .setDelayTime(3000)
                    .setPages(youHuiList, discountsAdapter).
                    setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void onBannerClick(List list, int position) {
                            // The channel string is used both for the logged event and as the
                            // channel extra, so the two stay in step.
                            CollectionActionUtils.postHomeEvent(context, "w_xczxi_inquiry",youHuiList.get(position).getId()+"");
                            intent = new Intent(context, EnquiryActivity1.class);
                            intent.putExtra("channel", "w_xczxi_inquiry");
                            intent.putExtra("bseries_id", youHuiList.get(position).getId());
                            startActivity(intent);
                            getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);

                        }
                    }).
                    start();
            discountsBanner.setIndicatorRes(R.drawable.indicator1, R.drawable.gray_radius);
            discountsBanner.setIndicatorGravity(6);
        } else {
            discountsBanner.setVisibility(View.GONE);
        }
    }


    /**
     * Wires listeners: grid item clicks go to onItemClick, shortcut and toggle clicks to onClick.
     * Scrolling drives the index bar and the sticky letter bar.
     */
    @Override
    public void initData() {
        hotBrandGrid.setOnItemClickListener(this);
        conditionGrid.setOnItemClickListener(this);

        newVehicleView.setOnClickListener(this);
        rankingView.setOnClickListener(this);
        calculatorView.setOnClickListener(this);
        contrastView.setOnClickListener(this);
        dealersView.setOnClickListener(this);

        tv_energy.setOnClickListener(this);
        tv_on_sale.setOnClickListener(this);
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if (brandAdapter != null) {
                    // The header occupies adapter position 0, so a group found at index 3 is
                    // scrolled to position 4; -1 means the letter is not in the list and nothing
                    // scrolls.
                    int position = brandAdapter.findPositionByLetter(text);
                    if (position != -1) {
                        listLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                    }
                    // "#" has no group of its own, so it scrolls back to the header.
                    if (text.equals("#")) {
                        listLayoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {
            }
        });
        easyRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);


            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (listLayoutManager != null) {
                    // Position 0 is the header, so the sticky bar is hidden there. At position 5
                    // it shows the letter of group 4, because of the header offset.
                    int visibleFirstPosition = listLayoutManager.findFirstVisibleItemPosition();
                    bar.setSelectedPosition(visibleFirstPosition).invalidate();
                    if (visibleFirstPosition >= 1) {
                        rl_decoration.setVisibility(View.VISIBLE);
                        // The current toggle states are copied onto the visible group as the list
                        // scrolls.
                        signListHead.getData().getSign_list().get(visibleFirstPosition - 1).setEnergy(energyEnabled);
                        signListHead.getData().getSign_list().get(visibleFirstPosition - 1).setOnSale(onSaleEnabled);
                        tv_letter.setText(signListHead.getData().getSign_list().get(visibleFirstPosition - 1).getLetter());
                        // The icons follow selectedSign's flags, not the visible group's, so they
                        // show the list-wide filter state.
                        if (!selectedSign.isEnergy()) {
                            tv_energy.setCompoundDrawables(null, null, offIcon, null);
                        } else {
                            tv_energy.setCompoundDrawables(null, null, energyOnIcon, null);
                        }
                        if (!selectedSign.isOnSale()) {
                            tv_on_sale.setCompoundDrawables(null, null, offIcon, null);
                        } else {
                            tv_on_sale.setCompoundDrawables(null, null, saleOnIcon, null);
                        }
                    } else {
                        rl_decoration.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    /**
     * Inflates the layout, binds views, registers for EventBus (unregistered in onDestroyView),
     * and restores the on-sale toggle. The header is inflated from a separate layout and attached
     * to the brand adapter as a header item that returns the same view each time. Both horizontal
     * strips get their own layout managers.
     */
    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_brand, null);
        ButterKnife.bind(this, view);
        tv_energy.setVisibility(View.VISIBLE);
        EventBus.getDefault().register(this);
        // Defaults to false when the preference has never been stored.
        onSaleEnabled = SharedPreferencesUitl.getBoolean(getActivity(), "isOnSale", false);
        headerView = View.inflate(context, R.layout.hot_brand_layout, null);
        hotBrandGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_brand);
        conditionGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_condition);
        seriesRecyclerView = (HorizontalRecyclerView) headerView.findViewById(R.id.rv_series);
        discountsBanner = (Banner) headerView.findViewById(R.id.discounts_banner);
        seriesLayout = (LinearLayout) headerView.findViewById(R.id.ll_series);
        newVehicleView = headerView.findViewById(R.id.tv_new_vehicle);
        rankingView = headerView.findViewById(R.id.tv_select_ranking);
        calculatorView = headerView.findViewById(R.id.tv_select_calculator);
        contrastView = headerView.findViewById(R.id.tv_select_contrast);
        dealersView = headerView.findViewById(R.id.tv_select_dealers);

        readTrackLayout = headerView.findViewById(R.id.ll_read);
        readTrackView = (HorizontalRecyclerView) headerView.findViewById(R.id.rv_read);
        // Each horizontal strip needs its own layout manager instance; one manager cannot be
        // attached to two RecyclerViews.
        readTrackLayoutManager = new LinearLayoutManager(context);
        readTrackLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        seriesLayoutManager = new LinearLayoutManager(context);
        seriesLayoutManager.setOrientation(RecyclerView.HORIZONTAL);

        readTrackView.setLayoutManager(readTrackLayoutManager);
        seriesRecyclerView.setLayoutManager(seriesLayoutManager);

        bar.setHintTextView(mTvSideBarHint)
           .setNeedRealIndex(false);
        listLayoutManager = new LinearLayoutManager(getActivity());
        easyRecyclerView.setLayoutManager(listLayoutManager);
        easyRecyclerView.setRefreshListener(this);
        brandAdapter = new SelectBrandAdapter(context);
        // Uses the list adapter with EasyRecyclerView's progress handling; the header is added
        // afterwards through the adapter.
        easyRecyclerView.setAdapterWithProgress(brandAdapter);
        //添加头部
        brandAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        // Bounds are set to each drawable's minimum size so setCompoundDrawables can draw them on
        // the toggles.
        energyOnIcon = getContext().getResources().getDrawable(R.drawable.energy_switch_on);
        energyOnIcon.setBounds(0, 0, energyOnIcon.getMinimumWidth(), energyOnIcon.getMinimumHeight());
        saleOnIcon = getContext().getResources().getDrawable(R.drawable.sale_switch_on);
        saleOnIcon.setBounds(0, 0, saleOnIcon.getMinimumWidth(), saleOnIcon.getMinimumHeight());
        offIcon = getContext().getResources().getDrawable(R.drawable.switch_off);
        offIcon.setBounds(0, 0, offIcon.getMinimumWidth(), offIcon.getMinimumHeight());
        return view;
    }

    /**
     * Shortcut clicks open the matching screen; TwoWheeledActivity takes mType 2 for the contrast
     * shortcut and 1 for dealers. The two toggles flip the flag on both selectedSign and the
     * field, swap the icon, then reload the list so the request carries the new value.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_vehicle:
                //新车
                startActivityByClass(NewVehicleActivity.class);
                break;
            case R.id.tv_select_ranking:
                //排行
                intent = new Intent(context, H5PageActivity.class);
                intent.putExtra("url", "https://m.carapp.example/rank/koubei/0-0/?from=app");
                intent.putExtra("title", "排行");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_select_calculator:
                //pk
                startActivityByClass(PKActivity.class);
                break;
            case R.id.tv_select_contrast:
                //参配对比
                intent = new Intent(context, TwoWheeledActivity.class);
                intent.putExtra("mType", 2);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_select_dealers:
                //经销商
                intent = new Intent(context, TwoWheeledActivity.class);
                intent.putExtra("mType", 1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_energy:
                //补能开关
                if (selectedSign.isEnergy()) {
                    selectedSign.setEnergy(false);
                    energyEnabled = false;
                    tv_energy.setCompoundDrawables(null, null, offIcon, null);
                } else {
                    tv_energy.setCompoundDrawables(null, null, energyOnIcon, null);
                    selectedSign.setEnergy(true);
                    energyEnabled = true;
                }
                // The reload runs after the flag change because loadSignList reads the flags from
                // selectedSign.
                loadSignList();
                break;
            case R.id.tv_on_sale:
                //在售开关
                if (selectedSign.isOnSale()) {
                    selectedSign.setOnSale(false);
                    onSaleEnabled = false;
                    tv_on_sale.setCompoundDrawables(null, null, offIcon, null);
                } else {
                    selectedSign.setOnSale(true);
                    onSaleEnabled = true;
                    tv_on_sale.setCompoundDrawables(null, null, saleOnIcon, null);
                }
                loadSignList();

                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in createView, so events stop arriving once the view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called by EventBus on the main thread for SignEvent posts; only type 0 is handled. A
     * selected event opens the brand detail for the given title and id, adding new_energy only
     * while the energy toggle is on. Otherwise the flags are taken from the first letter group and
     * the list is reloaded.
     */
    public void onEventMainThread(SignEvent signEvent) {
        //车品牌接收发送过来的数据
        if (signEvent.getType() == 0) {
            fromSignEvent = signEvent.isSelected();
            if (fromSignEvent) {
                String name = signEvent.getTitle();
                String id = signEvent.getContent();
                intent = new Intent(getContext(), BrandSpecificsActivity.class);
                intent.putExtra("name", name);
                intent.putExtra("id", id);
                if (energyEnabled) {
                    intent.putExtra("new_energy", true);
                }
                getContext().startActivity(intent);
                ((Activity) getContext()).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            } else {
                onSaleEnabled = signList.get(0).isOnSale();
                energyEnabled = signList.get(0).isEnergy();
                loadSignList();
            }
        }
    }

    /**
     * A hot brand builds a Condition from its type, value and sign name. A condition tag does the
     * same, but the condition is attached and the click logged only when the tag's value is
     * non-empty, so an empty-value tag opens the result screen with just the type. Price tags and
     * auto_type tags log under different event names.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_brand:
                selectedHotSign = hotBrandAdapter.getItem(position);
                condition = new Condition();
                condition.setType(selectedHotSign.getType());
                condition.setValue(selectedHotSign.getValue());
                condition.setName(selectedHotSign.getSignname());
                intent = new Intent(context, ConditionResultActivity.class);
                intent.putExtra("type", selectType);
                intent.putExtra("condition", condition);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                CollectionActionUtils.postHomeEvent(context, "click_select_sign",selectedHotSign.getId());
                break;
            case R.id.gv_condition:
                selectedTag = conditionAdapter.getItem(position);
                condition = new Condition();
                condition.setType(selectedTag.getType());
                condition.setValue(selectedTag.getValue());
                condition.setName(selectedTag.getTxt());
                intent = new Intent(context, ConditionResultActivity.class);
                intent.putExtra("type", selectType);
                // An empty value leaves the condition extra off the intent.
                if (!selectedTag.getValue().equals("")) {
                    if (selectedTag.getType().equals("price")){
                        CollectionActionUtils.postHomeEvent(context, "click_select_price",condition.getName());

                    }else if (selectedTag.getType().equals("auto_type")){
                        CollectionActionUtils.postHomeEvent(context, "click_select_level",condition.getName());
                    }
                    intent.putExtra("condition", condition);

                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }


    }

    /**
     * Scrolls to the top and reloads header and list in parallel; the two requests do not depend
     * on each other's results.
     */
    @Override
    public void onRefresh() {
        easyRecyclerView.setRefreshing(true);
        listLayoutManager.scrollToPositionWithOffset(0, 0);
        loadSelectIndex();
        loadSignList();
    }

    /**
     * Reloads browsing history from saved storage on every resume so series viewed elsewhere
     * appear when returning. The strip is hidden when the history is empty, and a tap opens the
     * series whose id is the entry's value.
     */
    @Override
    public void onResume() {
        super.onResume();
        readTrackList = ListDataSave.getList("SeriesList", Condition.class);
        if (readTrackList.size() > 0) {
            readTrackLayout.setVisibility(View.VISIBLE);
            readTrackAdapter = new ReadTrackAdapter(getContext(), R.layout.layout_read_track_item, readTrackList);
            readTrackView.setAdapter(readTrackAdapter);
            readTrackAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                    intent = new Intent(context, CarSpecificsActivity.class);
                    intent.putExtra("id", readTrackList.get(position).getValue());
                    context.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            });
        } else {
            readTrackLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilt on every onResume that finds saved history.
     */
    private ReadTrackAdapter readTrackAdapter;

    /**
     * Loads only while selectHead is null. Since it is assigned only on a successful header
     * response, a failed load is retried the next time the page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (selectHead == null) {
                loadSelectIndex();
                loadSignList();
                LogUtils.error("SelectCarBrand重新请求网络");
            }
        }
    }


}
