/*
 * Lists price-cut records for one car series, sortable by four tabs and loaded page by page.
 * createView reads series, province and city ids from the arguments, sets up the adapter with
 * load-more and no-more footers, builds the tab strip and loads page 1. Each tab click turns its
 * position into an order code, resets page to 1 and reloads, while onLoadMore advances page.
 * loadPrices replaces the list on page 1 and appends on later ones, and a failed later page steps
 * page back and pauses the footer.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.ReducePrice;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ReducePriceAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 描述：降价记录
 */
public class CarsPriceFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.tabs)
    MagicIndicator tabs; //降价记录导航栏
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.no_data)
    View no_data;

    /**
     * These three defaults are replaced in createView by the arguments id, prov_id and city_id.
     */
    private String carId="";
    private String provinceId="";
    private String cityId="";
    private ReducePriceAdapter adapter;
    private ReducePrice reducePrice;
    /**
     * One-based page number, kept at least 1 because the error path decrements only above 1.
     */
    private int page = 1;
    /**
     * Starts at "1", the same code position 0 sets, so the first load uses the first tab's sort.
     */
    private String order="1";
    /**
     * The order of these titles fixes the positions that onClick maps to order codes.
     */
    String[] tabTitles = {"最新", "降幅大", "价格低", "价格高"};
    private FragmentContainerHelper tabHelper = new FragmentContainerHelper();

    public static CarsPriceFragment newInstance(Bundle bundle) {
        CarsPriceFragment fragment = new CarsPriceFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadPrices() {
        extras.clear();
        // Every call sends the full set of seven params, so paging and sorting only need page and
        // order changed.
        extras.put("act","getjiangjialist");
        extras.put("seriesid",carId);
        extras.put("province",provinceId);
        extras.put("cityid",cityId);
        extras.put("page", page + "");
        extras.put("type","series");
        extras.put("order",order);
        HttpLoader.get("https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, ReducePrice.class, 283, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                // A failed later page is undone: failing on page 3 sets page back to 2 and pauses
                // the footer, so the next onLoadMore asks for page 3 again.
                if (page > 1) {
                    page--;
                    adapter.pauseMore();
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                reducePrice = (ReducePrice) response;
                // Page 1 replaces the rows, later pages add to them.
                if (page==1){
                    adapter.clear();
                }
                adapter.addAll(reducePrice.getData().getList());
                // Counts all rows shown, not just this reply, so an empty later page leaves the
                // empty view hidden.
                int listSize=adapter.getCount();
                if (listSize>0){
                    no_data.setVisibility(View.GONE);
                }else{
                    no_data.setVisibility(View.VISIBLE);
                }
                loading.setVisibility(View.GONE);
            }
        }, false);
    }

    @Override
    public void initData() {
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_car_specifics_content, null);
        ButterKnife.bind(this, rootView);
        carId = getArguments().getString("id");
        provinceId = getArguments().getString("prov_id");
        cityId = getArguments().getString("city_id");

        cn_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built here and receives the series id.
        cn_recyclerView.setAdapterWithProgress(adapter = new ReducePriceAdapter(getActivity(),carId));
        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        cn_recyclerView.setRefreshing(false);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(tabTitles[position]);
                commonPagerTitleView.setTextSize(14);
                commonPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                commonPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabHelper.handlePageSelected(position);
                        // Position picks the order code: 0 to 3 give "1" to "4", e.g. tapping
                        // "价格低" at position 2 sends "3".
                        switch (position){
                            case 0:
                                order="1";
                                break;
                            case 1:
                                order="2";
                                break;
                            case 2:
                                order="3";
                                break;
                            case 3:
                                order="4";
                                break;
                            default:
                                break;
                        }
                        // Page 1 so the reply replaces the rows of the previous sort.
                        page=1;
                        loadPrices();
                    }
                });
                return commonPagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        tabHelper.attachMagicIndicator(tabs);
        tabs.setBackgroundColor(Color.WHITE);
        tabs.setNavigator(commonNavigator);
        tabHelper.attachMagicIndicator(tabs);
        // Initial load with the default order.
        loadPrices();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HttpLoader.cancelRequest(288);
    }

    @Override
    public void onLoadMore() {
        // Runs when the footer is reached; order stays as the last tab set it.
        page++;
        loadPrices();
    }
}
