/*
 * Shows a strip of car-series tabs and, under it, a vertical list of the models in the selected
 * series, both built from the series list passed in the arguments under "list". Tapping a tab
 * marks it selected in the indicator and swaps the list contents to that series. Tapping a model
 * opens a detail screen with the model's id, and the "more" text opens another screen keyed by the
 * first model of the first series. createView must run before initData, because the adapter that
 * initData attaches its listener to is created only in createView. When a pager is supplied, the
 * root view is registered as its page 0 and that page's height is reset on each tab change.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SearchComposite;
import com.talmeza.wangshangcheshi.ui.activity.CarModelSpecifisActivity1;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SearchCarModelListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.AutoHeightViewPager;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 车型列表fragment
 */
@SuppressLint("ValidFragment")
public class CarModelListFragment extends BaseFragment {
    @BindView(R.id.tab)
    MagicIndicator tab;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_more)
    TextView tv_more;
    private SearchCarModelListAdapter adapter;
    private Intent intent;
    /**
     * Holds the model most recently tapped in the list; it is overwritten on every item click.
     */
    private SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean.DataBean selectedModel;
    /**
     * Series parsed from the "list" argument; each entry gives one tab title and the model rows
     * shown while that tab is selected.
     */
    private ArrayList<SearchComposite.DataBeanX.BseriesListBean.BseriesListDataBean> seriesList;

    /**
     * Tracks the selected tab index for the indicator; it is attached to the tab strip in
     * createView and told of each tab tap.
     */
    private FragmentContainerHelper containerHelper = new FragmentContainerHelper();
    /**
     * Null when the no-argument constructor is used, so every use below is guarded.
     */
    private AutoHeightViewPager viewPager;

    /**
     * Leaves viewPager null, so no pager page registration or height reset happens for this
     * instance.
     */
    public CarModelListFragment() {
    }

    public CarModelListFragment(AutoHeightViewPager viewPager) {
        this.viewPager = viewPager;
    }

    /**
     * Passes the pager through the constructor and the series list through the arguments bundle,
     * which createView reads under the key "list".
     */
    public static Fragment newInstance(Bundle bundle, AutoHeightViewPager viewPager) {
        Fragment fragment = new CarModelListFragment(viewPager);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public void initData() {
        adapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View itemView, int position) {
                // The position indexes the adapter's current rows, which belong to whichever tab
                // was tapped last (series 0 before any tap).
                selectedModel = adapter.getItem(position);
                intent = new Intent(context, CarModelSpecifisActivity1.class);
                intent.putExtra("id", selectedModel.getId());
                startActivity(intent);
                // Applied right after startActivity so the custom open animation replaces the
                // default transition for that launch.
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        tv_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent = new Intent(context, CarSpecificsActivity.class);
                // Always reads series 0, model 0, whatever tab is selected: with tabs [A, B] and B
                // selected, the catesubclass still comes from A's first model.
                intent.putExtra("id", seriesList.get(0).getData().get(0).getCatesubclass());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_serach_car_model_list, null);
        ButterKnife.bind(this, rootView);
        // Must be read before the navigator adapter and list adapter below, since both index into
        // it.
        seriesList = getArguments().getParcelableArrayList("list");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        tab.setBackgroundColor(Color.WHITE);
        tv_more.setText("查看更多车型  ›");
        CommonNavigator navigator = new CommonNavigator(getActivity());
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields zero tabs rather than an exception.
                return seriesList == null ? 0 : seriesList.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                int color = getResources().getColor(R.color.color_ebf5ff);
                indicator.setFillColor(color);
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int i) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                // Tab i shows the name of series i, so tab order matches list order.
                titleView.setText(seriesList.get(i).getName());
                titleView.setTextSize(14);
                titleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator highlight to tab i; without this, taps would change
                        // the list but not the selected tab styling.
                        containerHelper.handlePageSelected(i);
                        // Empties the current rows before replaceAll loads the tapped series'
                        // models.
                        adapter.clear();
                        adapter.replaceAll(seriesList.get(i).getData());
                        // the list content changed, so the pager has to re-measure its first page
                        if (viewPager != null) {
                            // Index 0 matches the page position this root view was registered
                            // under in createView.
                            viewPager.resetHeight(0);
                        }

                    }
                });
                return titleView;
            }
        });
        tab.setNavigator(navigator);
        containerHelper.attachMagicIndicator(tab);
        // Starts with series 0's models, which matches the first tab before any tap.
        adapter = new SearchCarModelListAdapter(context, R.layout.search_car_model_item, seriesList.get(0).getData());
        recyclerView.setAdapter(adapter);
        if (viewPager != null) {
            // Registers this root view as the pager's page 0, so resetHeight(0) later measures
            // this content.
            viewPager.setViewForPosition(rootView, 0);
        }
        return rootView;
    }



}
