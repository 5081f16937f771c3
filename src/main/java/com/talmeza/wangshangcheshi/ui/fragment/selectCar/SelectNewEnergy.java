/*
 * Builds the new-energy car selection page: a header with a three-column hot-series grid and a
 * grid of condition tags, above a letter-grouped brand list with a side index bar, a floating
 * letter bar and an on-sale switch. createView binds the views, registers for events, reads the
 * saved on-sale flag and attaches the header to the list adapter, and initData then wires the
 * listeners. The first time the page becomes visible, and on each pull-to-refresh, two requests
 * run side by side. loadSelectData fills the header and then calls load3DList to mark series that
 * have 3D data, while loadSignList fetches the grouped list with an is_sale flag and hands it to
 * bindSignList. The on-sale state lives both in onSale and on the list's first entry,
 * selectedSign; once that entry exists, it is what decides the request flag and is carried over to
 * each newly loaded list.
 */
package com.talmeza.wangshangcheshi.ui.fragment.selectCar;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecificsAR;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectHead;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.activity.ConditionResultActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SelectBrandAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectHeadConditionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectHeadSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.SignEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新能源车的选车页
 */
public class SelectNewEnergy extends BaseFragment implements AdapterView.OnItemClickListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Side index whose letters bindSignList sets to "#" followed by one letter per group, so index
     * i lines up with adapter position i, where position 0 is the header.
     */
    @BindView(R.id.indexBar)
    IndexBar bar;
    private LinearLayoutManager linearLayoutManager;//线性布局管理器
    RecyclerView seriesRecycler; // 热销车系列表
    NoScrollGridView conditionGrid; // 跳转条件列表
    @BindView(R.id.loading)
    View loading;  // 加载进度条
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv;
    SelectHead selectHead; // 选车页面头部的JavaBean
    SelectHeadSeriesAdapter seriesAdapter;  // 热销车系列表的适配器
    SelectHeadConditionAdapter conditionAdapter;  // 跳转条件列表的适配器
    private SelectBrandAdapter adapter; // 列表适配器
    private View headView; // 列表的头部视图,里面包含有热销车系与跳转条件的列表数据
    private GridLayoutManager gridLayoutManager; // 热销车系的网格布局管理器,3列
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    private List<String> letters = new ArrayList<>(); // 索引栏的字母集合
    Intent intent; // 用于开启车系参数活动和条件活动的意图
    private SelectHead.DataBean.SelectTagsBean selectedTag; // 点击的选择标签bean
    private Condition selectedCondition; // 点击的条件bean
    private String type = "energy"; // 接口传参参数  energy指新能源
    private String selectIndexUrl = "https://apis.carselect.example/product/select/select-index"; // 加载车系列表与跳转条件的URL
    ArrayList<Condition> energyConditions = new ArrayList<>();  // 新能源条件集合(跳转条件)
    private List<SelectHead.DataBean.SignListBeanX> signList; // 按字母分组的列表数据
    @BindView(R.id.rl_decoration)
    RelativeLayout rl_decoration;  // 顶部悬浮栏
    private SuspensionDecoration decoration;
    @BindView(R.id.tv_energy)
    TextView tv_energy;
    @BindView(R.id.tv_letter)
    TextView tv_letter;    // 悬浮栏中的字母
    @BindView(R.id.tv_on_sale)
    TextView tv_on_sale;   // 在售开关
    /**
     * Starts from the saved preference, is overwritten by the switch, and is copied onto the first
     * entry of each newly loaded list.
     */
    private boolean onSale; // 在售开关的状态
    private String saleFlag = "0"; // is_sale 参数, 在售开关打开时为 1
    private String threeDListUrl = "https://apis.carselect.example/product/select/get-3d-list"; // 热销车系的3D数据URL
    /**
     * Null until the first successful list load; after that, loadSignList reads the switch state
     * from this entry instead of from onSale.
     */
    private SelectHead.DataBean.SignListBeanX selectedSign; // 列表首项, 保存在售开关的状态
    private SelectHead signHead; // 字母分组列表接口的返回数据
    /**
     * Cleared and refilled on every loadSignList call, so only type and is_sale are ever sent.
     */
    public HashMap<String, String> params = new HashMap<>(); // 字母分组列表的请求参数集合
    private Drawable offDrawable; // 在售开关关闭时的图标
    private Drawable onDrawable; // 在售开关打开时的图标
    private String signListUrl = "https://apis.carselect.example/product/select/sign-list"; // 字母分组列表的URL

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_brand, null);
        ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView; events reach onEventMainThread only while
        // the view exists.
        EventBus.getDefault().register(this); // 注册Event事件总线
        // The saved value is written back only after a successful list load, so a failed reload
        // keeps the previous choice.
        onSale = SharedPreferencesUitl.getBoolean(getActivity(), "isEnergyOnSale", false); // 默认是不显示在售
        bar.setHintTextView(mTvSideBarHint).setNeedRealIndex(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        lv.setLayoutManager(linearLayoutManager); // 为EasyRecyclerView设置线性布局管理
        lv.setRefreshListener(this); // 为EasyRecyclerView设置刷新监听器
        // Must be created before initHeadView, which adds the header to this adapter.
        adapter = new SelectBrandAdapter(context, 1); // 初始化EasyRecyclerView列表的适配器
        lv.setAdapterWithProgress(adapter); // 为EasyRecyclerView设置适配器, 并且自带加载提示
        initHeadView();  // 初始化EasyRecyclerView列表的头部视图(里面的热销车系与跳转条件列表通过该头部视图加载)
        // setCompoundDrawables draws with the drawable's own bounds, so both icons get their
        // bounds set here; without them the icon would have zero size.
        onDrawable = getContext().getResources().getDrawable(R.drawable.sale_switch_on);
        onDrawable.setBounds(0, 0, onDrawable.getMinimumWidth(), onDrawable.getMinimumHeight());
        offDrawable = getContext().getResources().getDrawable(R.drawable.switch_off);
        offDrawable.setBounds(0, 0, offDrawable.getMinimumWidth(), offDrawable.getMinimumHeight());
        return rootView;
    }

    @Override
    public void initData() {
        tv_on_sale.setOnClickListener(this);
        // conditionGrid is assigned in initHeadView during createView, so this must run after the
        // view is created.
        conditionGrid.setOnItemClickListener(this); // 为跳转条件列表设置条目点击监听器
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {

            @Override
            public void onIndexPressed(int index, String text) {

                if (adapter != null) { // 如果适配器存在
                    // Returns -1 when no group has this letter, and then nothing scrolls. Example:
                    // a letter found at adapter index 3 scrolls to list row 4, because the header
                    // occupies row 0.
                    int position = adapter.findPositionByLetter(text);
                    if (position != -1) { // 列表首位是头部视图, 所以位置加1
                        linearLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                    }
                    // "#" stands for the header, so it scrolls to the very top.
                    if(text.equals("#")) {
                        linearLayoutManager.scrollToPositionWithOffset(0,0);
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {
            }
        });

        lv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                if (linearLayoutManager != null) {
                    //第一个Item的位置
                    int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                    // 让索引栏选中相应位置
                    bar.setSelectedPosition(firstVisibleItem).invalidate();
                    String letter;
                    // Row 0 is the header, so row n shows sign entry n-1. Example: first visible
                    // row 3 shows the letter of sign_list index 2 in the floating bar. The switch
                    // icon follows selectedSign, the first entry, whatever row is visible.
                    if (firstVisibleItem >= 1) {
                        rl_decoration.setVisibility(View.VISIBLE);

                        // 更新顶部悬浮栏的字母与在售开关
                        signHead.getData().getSign_list().get(firstVisibleItem - 1).setOnSale(onSale);
                        letter = signHead.getData().getSign_list().get(firstVisibleItem - 1).getLetter();
                        tv_letter.setText(letter);
                        if (!selectedSign.isOnSale()) {
                            tv_on_sale.setCompoundDrawables(null, null, offDrawable, null);
                        } else {

                            tv_on_sale.setCompoundDrawables(null, null, onDrawable, null);
                        }

                    } else {
                        // While the header is at the top, the floating bar is hidden so it doesn't
                        // cover the header.
                        rl_decoration.setVisibility(View.GONE);
                    }


                }


            }
        });


    }


    /**
     * 初始化头部视图
     */
    private void initHeadView() {
        headView = View.inflate(context, R.layout.layout_new_energy_head, null);
        seriesRecycler = (RecyclerView) headView.findViewById(R.id.rv_series);
        conditionGrid = (NoScrollGridView) headView.findViewById(R.id.gv_condition);
        gridLayoutManager = new GridLayoutManager(context, 3); // 设置3列
        // 为带3列的热销车系列表设置 网格布局管理器
        seriesRecycler.setLayoutManager(gridLayoutManager);
        // The same inflated headView is returned every time. onBindView does nothing because
        // loadSelectData fills the header's two lists directly.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                return headView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

    }


    /**
     * 绘制字母分组列表与索引栏
     */
    private void bindSignList() {
        letters.clear();
        // A reload replaces every entry object, so the switch state is read from the old first
        // entry before it is dropped. It is then stamped onto the new first entry, which becomes
        // selectedSign.
        if (selectedSign != null) {
            onSale = selectedSign.isOnSale();
        }
        signList = signHead.getData().getSign_list();
        signList.get(0).setOnSale(onSale);
        selectedSign = signList.get(0);
        final int count = signList.size();
        letters.add("#");   // 索引栏首项为#, 对应头部视图
        for (int i = 0; i < count; i++) {
            String letter = signList.get(i).getLetter();
            letters.add(letter);
        }
        // Replaces all earlier rows; with an empty sign_list the get(0) above would already have
        // thrown.
        adapter.clear();
        adapter.addAll(signList); // 填充列表数据
        adapter.notifyDataSetChanged();
        bar.setIndexLetters(letters).invalidate();
        loading.setVisibility(View.GONE); // 隐藏加载进度
    }

    /**
     * 按在售开关的状态请求字母分组列表
     */
    private void loadSignList() {
        params.clear();
        // Before any list has loaded, selectedSign is null and the flag comes from onSale, which
        // holds the saved preference. Example: a saved true sends is_sale "1".
        if (selectedSign != null) {
            if (selectedSign.isOnSale()) {
                saleFlag = "1";
            } else {
                saleFlag = "0";
            }
        } else {
            if (onSale) {
                saleFlag = "1";
            } else {
                saleFlag = "0";
            }
        }
        params.put("type", type); // energy代表新能源
        params.put("is_sale", saleFlag);
        HttpLoader.post(signListUrl, params, SelectHead.class, 329, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                signHead = (SelectHead) response;
                // onSale is saved here, after success, which is also why the switch changes it
                // before the request.
                SharedPreferencesUitl.putBoolean2(getActivity(), "isEnergyOnSale", onSale);
                bindSignList();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(context, "请检查您的网络");
                // These fields are nulled by the binding's unbind, so a response that arrives
                // after that must not touch them.
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                if (lv != null) {
                    lv.setRefreshing(false);
                }
            }
        });
    }


    /**
     * 加载热销车系与跳转条件数据
     */
    private void loadSelectData() {
        // extras is not declared in this class; it is cleared so values from an earlier call are
        // not sent again.
        extras.clear();
        extras.put("type", type); // type 为 energy
        HttpLoader.get(selectIndexUrl, extras, SelectHead.class, 336, new HttpLoader.ResponseListener() {
            private SelectHead.DataBean.HotBseriesBean selectedSeries;  // 选中的热销车系

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(context, "请检查您的网络");
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // A non-null selectHead is what stops setUserVisibleHint from loading again; after
                // a failed load it stays null, so the next time the page becomes visible it
                // retries.
                selectHead = (SelectHead) response;
                // Rebuilt on every success from that response's select_tags.
                conditionAdapter = new SelectHeadConditionAdapter(context,
                        R.layout.select_energy_condition_item, selectHead.getData().getSelect_tags());
                conditionGrid.setAdapter(conditionAdapter);

                seriesAdapter = new SelectHeadSeriesAdapter(context,
                        R.layout.select_energy_series_item, selectHead.getData().getHot_bseries(), 1);
                seriesRecycler.setAdapter(seriesAdapter);// 为3列车系RecyclerView加载车系适配器
                // 为热销车系列表设置条目点击监听器
                seriesAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                        selectedSeries = seriesAdapter.getItem(position);
                        intent = new Intent(context, CarSpecificsActivity.class);
                        intent.putExtra("id", selectedSeries.getId());
                        context.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
                // 加载热销车系的3D标记
                load3DList();
            }
        });
    }

    /**
     * 加载有3D数据的车系, 并标记到热销车系上
     */
    final void load3DList() {
        HttpLoader.get(threeDListUrl, null, CarSpecificsAR.class, 417, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                CarSpecificsAR ar = (CarSpecificsAR) response;
                // Compares every hot series with every id returned. Example: 6 series and 4 ids
                // make 24 equals checks. Matches only ever set show_3d to true; nothing clears it.
                for (SelectHead.DataBean.HotBseriesBean recommendBean : selectHead.getData().getHot_bseries()) {
                    for (int i = 0; i < ar.getData().size(); i++) {
                        if (ar.getData().get(i).equals(recommendBean.getId())) {
                            recommendBean.setShow_3d(true);
                        }
                    }
                }
                seriesAdapter.notifyDataSetChanged();
            }

            // On failure the series stay unmarked and no message is shown.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            // Flips both selectedSign and onSale, so loadSignList sends the new flag and
            // bindSignList copies it to the reloaded first entry.
            case R.id.tv_on_sale: // 在售开关
                // 切换在售状态并更新图标
                if (selectedSign.isOnSale()) {
                    selectedSign.setOnSale(false);
                    onSale = false;
                    tv_on_sale.setCompoundDrawables(null, null, offDrawable, null);
                } else {
                    selectedSign.setOnSale(true);
                    onSale = true;
                    tv_on_sale.setCompoundDrawables(null, null, onDrawable, null);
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
        EventBus.getDefault().unregister(this);  // 注销EventBus
    }


    /**
     * The EventBus version this class imports delivers events on the main thread to methods named
     * this way. Only type 1 reloads, and it needs signList to have been loaded already.
     */
    public void onEventMainThread(SignEvent signEvent) {
        if (signEvent.getType() == 1) {
            onSale = signList.get(0).isOnSale();
            loadSignList(); // 重新加载字母分组列表
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the condition grid is handled; clicks from any other parent do nothing.
        switch (parent.getId()) {
            case R.id.gv_condition:
                // Emptied on each tap so energy tags from earlier taps don't pile up in the extra.
                energyConditions.clear(); // 清除新能源条件集合(跳转条件)
                intent = new Intent(context, ConditionResultActivity.class);
                selectedTag = conditionAdapter.getItem(position); // 获得选中的新能源的条件bean
                selectedCondition = new Condition();
                selectedCondition.setType(selectedTag.getType());
                selectedCondition.setValue(selectedTag.getValue());
                selectedCondition.setName(selectedTag.getTxt());
                // 选择标签不是纯电动或插电混动, 且能源标签存在时, 将能源标签添加至条件集合, 由意图传给下个页面
                if (!selectedTag.getTxt().equals("纯电动") && !selectedTag.getTxt().equals("插电混动")) {
                    // 添加能源标签
                    if (selectHead.getData().getEnergy_tags() != null) {
                        for (int i = 0; i < selectHead.getData().getEnergy_tags().size(); i++) {
                            Condition energyCondition = new Condition();
                            energyCondition.setType(selectHead.getData().getEnergy_tags().get(i).getType());
                            energyCondition.setValue(selectHead.getData().getEnergy_tags().get(i).getValue());
                            energyCondition.setName(selectHead.getData().getEnergy_tags().get(i).getTxt());
                            energyConditions.add(energyCondition); // 将bean添加至集合
                        }
                        intent.putParcelableArrayListExtra("typeDetail", energyConditions);
                    }
                }
                intent.putExtra("type", type);  // 将类型传给下一个页面
                intent.putExtra("condition", selectedCondition);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                // Only price tags send this event, using the tag's text as the value.
                if (selectedTag.getType().equals("price")) // 选择价格条件时添加统计
                    CollectionActionUtils.postHomeEvent(context, "click_select_price", selectedCondition.getName());
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Jumps to the top and reloads both the header and the grouped list; the list request's
        // error path is the one that stops the refresh spinner.
        lv.setRefreshing(true);
        linearLayoutManager.scrollToPositionWithOffset(0,0);
        loadSelectData();
        loadSignList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads lazily, the first time the page becomes visible, and again on later visibility
        // only while selectHead is still null.
        if (isVisibleToUser && selectHead == null) {
            loadSelectData();
            loadSignList();
        }

    }
}
