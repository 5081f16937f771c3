/*
 * Shows a two-wheeled vehicle's models grouped under letter tabs, with a footer of appearance and
 * configuration details, all taken from the hosting activity's carData when the view is created.
 * createView copies the data sections into fields and sets up the list adapter. It builds the
 * letter tabs through setupModelList when there are models, and inflates the footer through
 * bindBottomViews. initData attaches that footer to the adapter, so it relies on bottomView having
 * been inflated first. Tapping a tab replaces the list with that letter's series and scrolls to
 * the top. A PKStateEvent redraws the list while the view is registered with EventBus, from
 * createView until onDestroyView.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.TwoWheeledCarSpecifics;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledCarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarsConfigsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledBottomConfigsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledCarSeriesModelListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.PKStateEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.utils.GlideUtils;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TwoWheeledCarsModelFragment extends BaseFragment implements View.OnClickListener {
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    /**
     * Public so other code can reach the adapter; it is created anew in every createView call.
     */
    public TwoWheeledCarSeriesModelListAdapter modelListAdapter;
    private LinearLayoutManager layoutManager;
    private ImageView picView;
    private TextView titleView;
    private TextView seatHeightView;
    private TextView lengthView;
    private TextView heightView;
    private TextView widthView;
    private TextView clearanceView;
    private TextView descriptionView;
    private NoScrollGridView configsGrid;
    private NestListView bottomConfigsList;
    private View bottomView;
    private View appearanceLayout;
    private View configsLayout;
    private CarsConfigsAdapter carsConfigsAdapter;
    private TwoWheeledBottomConfigsAdapter bottomConfigsAdapter;
    /**
     * One entry per letter tab, each holding its own series list; index i of this list is tab i.
     */
    private List<TwoWheeledCarSpecifics.DataData.ModelListData> modelList;
    /**
     * Series list of the most recently tapped tab; the first tab's list is loaded without setting
     * this field.
     */
    private List<TwoWheeledCarSpecifics.DataData.ModelListData.SeriesListData> selectedSeriesList;
    private List<TwoWheeledCarSpecifics.DataData.BottomData> bottomList;
    private TwoWheeledCarSpecifics.DataData.AppearanceData appearance;
    private TwoWheeledCarSpecifics.DataData.TopsConfigsData topsConfigs;
    private String selectedLetter;
    private TwoWheeledCarSpecifics carSpecifics;

    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.rl_tab)
    View rl_tab;
    /**
     * Keeps the indicator's highlighted tab in step with tab clicks; it only takes effect once
     * attachMagicIndicator has been called in setupModelList.
     */
    private FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper();

    /**
     * The bundle is only stored as arguments; the shown code reads no values from it.
     */
    public static Fragment newInstance(Bundle bundle) {
        TwoWheeledCarsModelFragment fragment = new TwoWheeledCarsModelFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflates the footer and fills it from appearance, topsConfigs and bottomList. Without car
     * data the footer stays unfilled; otherwise all three must be set, because each is
     * dereferenced directly.
     */
    private void bindBottomViews() {
        // The footer is inflated even when there is no car data, so the footer callback in
        // initData always has a view to return.
        bottomView = View.inflate(context, R.layout.layout_two_wheeled_car_bottom, null);
        configsGrid = (NoScrollGridView) bottomView.findViewById(R.id.gv_configs);
        picView = (ImageView) bottomView.findViewById(R.id.iv_pic);
        appearanceLayout = bottomView.findViewById(R.id.ll_appearance);
        configsLayout = bottomView.findViewById(R.id.ll_configs);
        titleView = (TextView) bottomView.findViewById(R.id.tv_title);
        descriptionView = (TextView) bottomView.findViewById(R.id.tv_description);
        seatHeightView = (TextView) bottomView.findViewById(R.id.tv_seat_height);
        lengthView = (TextView) bottomView.findViewById(R.id.tv_length);
        heightView = (TextView) bottomView.findViewById(R.id.tv_height);
        widthView = (TextView) bottomView.findViewById(R.id.tv_width);
        clearanceView = (TextView) bottomView.findViewById(R.id.tv_clearance);
        bottomConfigsList = (NestListView) bottomView.findViewById(R.id.lv_configs);
        if (carSpecifics == null) {
            return;
        }

        descriptionView.setText(appearance.getText_description());

        // Only the first info entry supplies the dimension texts, and the picture loads only when
        // that entry exists.
        if (appearance.getInfo() != null && appearance.getInfo().size() > 0) {
            appearanceLayout.setVisibility(View.VISIBLE);
            seatHeightView.setText(appearance.getInfo().get(0).getSeat_height());
            lengthView.setText(appearance.getInfo().get(0).getLength());
            heightView.setText(appearance.getInfo().get(0).getHeight());
            widthView.setText(appearance.getInfo().get(0).getWidth());
            clearanceView.setText(appearance.getInfo().get(0).getClearance());
            GlideUtils.loadImage(appearance.getImgurl(), picView);
        } else {
            appearanceLayout.setVisibility(View.GONE);
        }

        if (topsConfigs.getInfo() != null && topsConfigs.getInfo().size() > 0) {
            configsLayout.setVisibility(View.VISIBLE);
            // The grid adapter is created once over topsConfigs.getInfo(); later calls only notify
            // it and do not rebind it to another list.
            if (carsConfigsAdapter == null) {
                carsConfigsAdapter = new CarsConfigsAdapter(context, R.layout.layout_two_wheeled_configs_item, topsConfigs.getInfo());
                configsGrid.setAdapter(carsConfigsAdapter);
            } else {
                carsConfigsAdapter.notifyDataSetChanged();
            }
        } else {
            configsLayout.setVisibility(View.GONE);
        }

        /**
         * 没有顶部配置且没有底部数据时隐藏 descriptionView;
         * 再加上没有外观信息时同时隐藏 titleView
         */
        if ((topsConfigs.getInfo() == null || topsConfigs.getInfo().size() <= 0) && bottomList.size() <= 0) {
            descriptionView.setVisibility(View.GONE);
        } else {
            descriptionView.setVisibility(View.VISIBLE);
        }
        if ((topsConfigs.getInfo() == null || topsConfigs.getInfo().size() <= 0) && bottomList.size() <= 0 && (appearance.getInfo() == null || appearance.getInfo().size() <= 0)) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
        }
        // The bottom configuration list uses the same pattern: it is created once over bottomList
        // and only notified after that.
        if (bottomList.size() > 0) {
            bottomConfigsList.setVisibility(View.VISIBLE);
            if (bottomConfigsAdapter == null) {
                bottomConfigsAdapter = new TwoWheeledBottomConfigsAdapter(context, R.layout.layout_two_wheeled_bottom_configs, bottomList);
                bottomConfigsList.setAdapter(bottomConfigsAdapter);
            } else {
                bottomConfigsAdapter.notifyDataSetChanged();
            }
        } else {
            bottomConfigsList.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The footer is the single bottomView instance built in bindBottomViews; onBindView is
        // empty because all its content is filled in there.
        modelListAdapter.addFooter(new RecyclerArrayAdapter.ItemView() {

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
        rootView = View.inflate(context, R.layout.fragment_two_wheeled_car_specifics_content, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);

        // The host must be TwoWheeledCarSpecificsActivity, or this cast throws ClassCastException.
        carSpecifics = ((TwoWheeledCarSpecificsActivity) getActivity()).carData;
        // When carData is null, these fields stay null: a fragment restored with its activity
        // shows no models until the activity's load replaces it.
        if (carSpecifics != null) {
            modelList = carSpecifics.getData().getModelList();
            appearance = carSpecifics.getData().getAppearance();
            topsConfigs = carSpecifics.getData().getTops_configs();
            bottomList = carSpecifics.getData().getBottom();
        }
        layoutManager = new LinearLayoutManager(getActivity());
        cn_recyclerView.setLayoutManager(layoutManager);
        modelListAdapter = new TwoWheeledCarSeriesModelListAdapter(getActivity());
        cn_recyclerView.setAdapterWithProgress(modelListAdapter);
        cn_recyclerView.setRefreshing(false);
        //设置表
        if (modelList != null && modelList.size() > 0) {
            setupModelList();
        }
        bindBottomViews();

        return rootView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the HttpLoader request tagged 288 when this view is destroyed.
        HttpLoader.cancelRequest(288);
        // Pairs with the register call in createView; while registered, the default bus keeps a
        // reference to this fragment and would keep delivering events to an adapter whose view is
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uses EventBus's onEventMainThread naming, so the event arrives on the main thread. Every row
     * is redrawn so each reflects the new state.
     */
    public void onEventMainThread(final PKStateEvent event) {
        modelListAdapter.notifyDataSetChanged();
    }


    //设置顶部
    public void setupModelList() {
        // The first letter group's series fill the list before any tab is tapped. For groups [A,
        // B], A's series are shown until B is tapped.
        modelListAdapter.clear();
        modelListAdapter.addAll(modelList.get(0).getSeriesList());
        if (modelList.size() > 0) {
            rl_tab.setVisibility(View.VISIBLE);
            CommonNavigator commonNavigator7 = new CommonNavigator(getActivity());
            commonNavigator7.setAdapter(new CommonNavigatorAdapter() {
                @Override
                public int getCount() {
                    // One tab per letter group, labelled with that group's letter.
                    return modelList.size();
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                    wrapPagerIndicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                    return wrapPagerIndicator;
                }

                @Override
                public IPagerTitleView getTitleView(Context context, final int position) {

                    SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                    simplePagerTitleView.setText(modelList.get(position).getLetter());
                    simplePagerTitleView.setTextSize(14);
                    simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                    simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                    simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Moves the highlight to the tapped tab before swapping the list data
                            // for that position's series.
                            fragmentContainerHelper.handlePageSelected(position);
                            selectedSeriesList = modelList.get(position).getSeriesList();
                            modelListAdapter.clear();
                            modelListAdapter.addAll(selectedSeriesList);
                            // Puts the new list at its top; without this, the scroll offset from
                            // the previous letter would carry over.
                            layoutManager.scrollToPositionWithOffset(0,0);
                        }
                    });
                    return simplePagerTitleView;
                }
            });

            tabs.setNavigator(commonNavigator7);
            // Links the helper to the indicator, so that handlePageSelected in the click handler
            // can move its highlight.
            fragmentContainerHelper.attachMagicIndicator(tabs);
            tabs.setBackgroundColor(Color.WHITE);
            tabs.setNavigator(commonNavigator7);
            fragmentContainerHelper.attachMagicIndicator(tabs);
        } else {
            rl_tab.setVisibility(View.GONE);
        }
    }
}
