/*
 * Shows the brands of the "haoche" category under a header of condition tags and hot series, with
 * a letter index bar, a floating letter bar and an on-sale switch. createView builds the list and
 * header. The first time the page becomes visible, loadIndex fills the header and then load3dList
 * marks series that have 3D. loadSignList then fetches brands filtered by is_sale, and
 * bindIndexLetters puts them into the adapter and the index bar. The on-sale flag is kept both in
 * onSale and in the first brand entry, is saved to preferences after each brand load, and toggling
 * it or a type-2 SignEvent reloads the brands.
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

public class SelectHaoHua extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    /**
     * Category key sent as "type" in the index and brand requests and passed on to
     * ConditionResultActivity.
     */
    private String type="haoche";
    @BindView(R.id.indexBar)
    IndexBar bar;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv;
    @BindView(R.id.loading)
    View loading;
    SelectBrandAdapter brandAdapter;
    NoScrollGridView conditionGridView;
    SelectHeadConditionAdapter conditionAdapter;
    /**
     * Index response; it stays null until one succeeds, and setUserVisibleHint tests that to
     * decide on a first load.
     */
    SelectHead indexData;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    Intent intent;
    private SelectHead.DataBean.SelectTagsBean selectedTag;
    private Condition condition;
    private View headView;
    RecyclerView seriesRecyclerView;
    SelectHeadSeriesAdapter seriesAdapter;
    private GridLayoutManager gridLayoutManager;
    private List<SelectHead.DataBean.SignListBeanX> signList;
    @BindView(R.id.rl_decoration)
    RelativeLayout rl_decoration;
    private LinearLayoutManager linearLayoutManager;
    private SuspensionDecoration suspensionDecoration;
    @BindView(R.id.tv_letter)
    TextView tv_letter;
    @BindView(R.id.tv_energy)
    TextView tv_energy;
    @BindView(R.id.tv_on_sale)
    TextView tv_on_sale;
    private int spacing;
    /**
     * Current on-sale choice; seeded from preference "isHaoHuaOnSale" in createView, used by
     * loadSignList only while selectedSign is still null, and written back after each successful
     * brand load.
     */
    private boolean onSale;
    /**
     * First entry of the latest brand list; once a list has loaded, its isOnSale flag drives the
     * switch icon and the is_sale parameter.
     */
    private SelectHead.DataBean.SignListBeanX selectedSign;
    private android.graphics.drawable.Drawable switchOnDrawable;
    private android.graphics.drawable.Drawable switchOffDrawable;
    private String indexUrl="https://apis.autosite.example/product/select/select-index";
    private List<String> indexLetters=new ArrayList<>();
    /**
     * Latest brand-list response; the scroll listener reads letters from it, so it is read only
     * after loadSignList has succeeded.
     */
    private SelectHead signListData;
    /**
     * Value sent as is_sale: "1" when the on-sale switch is on, "0" when off; recomputed at the
     * start of each loadSignList.
     */
    private String saleState="0";
    private String threeDUrl="https://apis.autosite.example/product/select/get-3d-list";
    private String signListUrl="https://apis.autosite.example/product/select/sign-list";

    /**
     * Body of the brand-list post; it is cleared and refilled on every loadSignList call so no
     * earlier keys remain.
     */
    public HashMap<String, String> params = new HashMap<>();

    @Override
    public void initData() {
        tv_on_sale.setOnClickListener(this);
        conditionGridView.setOnItemClickListener(this);
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int page, String letter) {
                if (brandAdapter != null) {
                    // For example, if brandAdapter reports index 3 for "B", the list scrolls to
                    // row 4; -1 means no brand under that letter and nothing scrolls.
                    int position = brandAdapter.findPositionByLetter(letter);
                    if (position != -1) {
                        // offset by one for the header view
                        linearLayoutManager.scrollToPositionWithOffset(position + 1, 0);
                    }
                    // "#" is the first index letter added in bindIndexLetters and stands for the
                    // header, so it jumps to row 0.
                    if (letter.equals("#")) {
                        linearLayoutManager.scrollToPositionWithOffset(0, 0);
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
                if (null != linearLayoutManager) {
                    // Row 0 is the header, so first visible row n belongs to brand n-1; for
                    // example, firstPos 5 puts brand 4's letter in the floating bar, while row 0
                    // hides the bar.
                    int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
                    bar.setSelectedPosition(firstPos).invalidate();
                    if (firstPos >= 1) {
                        rl_decoration.setVisibility(View.VISIBLE);
                        // Copies the current onSale choice onto the brand at the top of the screen
                        // before its letter is shown.
                        signListData.getData().getSign_list().get(firstPos - 1).setOnSale(onSale);
                        tv_letter.setText(signListData.getData().getSign_list().get(firstPos - 1).getLetter());
                        // The switch icon follows selectedSign, the first brand entry, not the
                        // brand at the top of the screen.
                        if (!selectedSign.isOnSale()) {
                            tv_on_sale.setCompoundDrawables(null, null, switchOffDrawable, null);
                        } else {
                            tv_on_sale.setCompoundDrawables(null, null, switchOnDrawable, null);
                        }
                    } else {
                        rl_decoration.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_brand, null);
        ButterKnife.bind(this, rootView);
        EventBus.getDefault().register(this);
        // Restores the last on-sale choice, false when none was saved.
        onSale = SharedPreferencesUitl.getBoolean(getActivity(), "isHaoHuaOnSale", false);
        spacing = (int) getResources().getDimension(R.dimen.base10dp);
        bar.setHintTextView(mTvSideBarHint).setNeedRealIndex(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        lv.setLayoutManager(linearLayoutManager);
        lv.setRefreshListener(this);
        brandAdapter = new SelectBrandAdapter(context,2);
        lv.setAdapterWithProgress(brandAdapter);
        // spacing is read and brandAdapter created before this call because the header grid uses
        // that spacing and the header is added to that adapter.
        initHeadView();
        // setCompoundDrawables draws a drawable only within its bounds, so each switch image gets
        // its minimum size as bounds once here and is then reused by onClick and the scroll
        // listener.
        switchOnDrawable = getContext().getResources().getDrawable(R.drawable.sale_switch_on);
        switchOnDrawable.setBounds(0, 0, switchOnDrawable.getMinimumWidth(), switchOnDrawable.getMinimumHeight());
        switchOffDrawable = getContext().getResources().getDrawable(R.drawable.switch_off);
        switchOffDrawable.setBounds(0, 0, switchOffDrawable.getMinimumWidth(), switchOffDrawable.getMinimumHeight());
        return rootView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_on_sale:
                if (selectedSign.isOnSale()) {
                    selectedSign.setOnSale(false);
                    onSale = false;
                    tv_on_sale.setCompoundDrawables(null, null, switchOffDrawable, null);
                } else {
                    selectedSign.setOnSale(true);
                    onSale = true;
                    tv_on_sale.setCompoundDrawables(null, null, switchOnDrawable, null);
                }
                loadSignList();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in createView, so each created view is registered exactly
        // once.
        EventBus.getDefault().unregister(this);
    }

    /**
     * A type-2 event takes the on-sale flag from the first brand entry and reloads the brand list.
     */
    public void onEventMainThread(SignEvent event) {
        if (event.getType() == 2) {
            onSale=signList.get(0).isOnSale();
            loadSignList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.gv_condition:
                selectedTag = conditionAdapter.getItem(position);
                condition = new Condition();
                condition.setType(selectedTag.getType());
                condition.setValue(selectedTag.getValue());
                condition.setName(selectedTag.getTxt());
                intent = new Intent(context, ConditionResultActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("condition", condition);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                if (selectedTag.getType().equals("price")) {
                    CollectionActionUtils.postHomeEvent(context, "click_select_price", condition.getName());
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        lv.setRefreshing(true);
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        loadIndex();
        loadSignList();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Requests run only when the page becomes visible and no index response has arrived yet,
        // so a later visit after a failed index load retries both.
        if (isVisibleToUser) {
            if (indexData==null){
                loadIndex();
                loadSignList();
            }
        }
    }


    /**
     * Walks indexData's hot series, so it must run after an index response has arrived. Each
     * series whose id appears in the returned list gets show_3d set: returned ids "12" and "40"
     * mark those two series, and the rest keep their flag. The series grid is then redrawn.
     */
    final void load3dList(){
        HttpLoader.get(threeDUrl, null, CarSpecificsAR.class, 417, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                CarSpecificsAR responses = (CarSpecificsAR) response;
                for (SelectHead.DataBean.HotBseriesBean hotBseries : indexData.getData().getHot_bseries()) {
                    String id = hotBseries.getId();
                    for (int i = 0; i < responses.getData().size(); i++) {
                        if (responses.getData().get(i).equals(id)) {
                            hotBseries.setShow_3d(true);
                        }
                    }
                }
                seriesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    private void loadIndex(){
        // extras is cleared first so no keys from another request go out with this one.
        extras.clear();
        extras.put("type",type);
        HttpLoader.get(indexUrl, extras, SelectHead.class, 338, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, com.android.volley.VolleyError error) {
                MyToast.showShortToast(context,"请检查您的网络");
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }
            // Holds the last tapped hot series for the click handler below.
            private SelectHead.DataBean.HotBseriesBean selectedSeries;
            @Override
            public void onGetResponseSuccess(int requestCode, com.talmeza.wangshangcheshi.bean.RBResponse response) {
                indexData = (SelectHead) response;
                // The condition adapter and the series adapter are both replaced on every load,
                // so each holds the tags and series of the latest response.
                conditionAdapter=new SelectHeadConditionAdapter(context,R.layout.select_head_condition_item,indexData.getData().getSelect_tags());
                conditionGridView.setAdapter(conditionAdapter);
                seriesAdapter=new SelectHeadSeriesAdapter(context,R.layout.select_energy_series_item,indexData.getData().getHot_bseries(),2);
                seriesRecyclerView.setAdapter(seriesAdapter);
                seriesAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                        selectedSeries = seriesAdapter.getItem(position);
                        intent=new Intent(context,CarSpecificsActivity.class);
                        intent.putExtra("id",selectedSeries.getId());
                        context.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    }
                });
                // Chained here because load3dList reads indexData and seriesAdapter, which are set
                // just above.
                load3dList();
            }
        });
    }

    private void loadSignList(){
        // saleState comes from selectedSign once a list has loaded, else from onSale; on a first
        // load with the saved preference true, is_sale is "1".
        params.clear();
        if (selectedSign!=null){
            if (selectedSign.isOnSale()){
                saleState="1";
            }else {
                saleState="0";
            }
        }else {
            if (onSale){
                saleState="1";
            }else {
                saleState="0";
            }
        }
        params.put("type",type);
        params.put("is_sale",saleState);
        HttpLoader.post(signListUrl, params, SelectHead.class, 340, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, com.android.volley.VolleyError error) {
                MyToast.showShortToast(context,"请检查您的网络");
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
                if (lv != null) {
                    lv.setRefreshing(false);
                }
            }

            @Override
            public void onGetResponseSuccess(int requestCode, com.talmeza.wangshangcheshi.bean.RBResponse response) {
                signListData = (SelectHead) response;
                // Saves onSale so the next createView restores it; this runs before
                // bindIndexLetters re-reads onSale from selectedSign.
                SharedPreferencesUitl.putBoolean2(getActivity(), "isHaoHuaOnSale", onSale);
                bindIndexLetters();
            }
        });
    }

    /**
     * The header holds a 3-column hot-series grid and a 4-column tag grid. Being added as the
     * brand adapter's header, it takes row 0 and shifts every brand row by one. The same view
     * instance is returned each time the header is created.
     */
    private void initHeadView() {
        headView = View.inflate(context, R.layout.layout_new_energy_head, null);
        seriesRecyclerView=headView.findViewById(R.id.rv_series);
        conditionGridView=headView.findViewById(R.id.gv_condition);
        conditionGridView.setNumColumns(4);
        conditionGridView.setHorizontalSpacing(spacing);
        conditionGridView.setVerticalSpacing(spacing);
        gridLayoutManager = new GridLayoutManager(context, 3);
        seriesRecyclerView.setLayoutManager(gridLayoutManager);
        brandAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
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
     * Carries the on-sale flag from the previous first entry onto the new list's first entry, then
     * makes that entry selectedSign. Letters are "#" followed by one letter per brand in list
     * order, so letters A, A, B give "#", "A", "A", "B".
     */
    private void bindIndexLetters() {
        indexLetters.clear();
        if (selectedSign != null) {
            onSale = selectedSign.isOnSale();
        }
        signList = signListData.getData().getSign_list();
        // Assumes the response holds at least one brand.
        signList.get(0).setOnSale(onSale);
        selectedSign = signList.get(0);
        int count = signList.size();
        indexLetters.add("#");
        for (int i = 0; i < count; i++) {
            String letter = signList.get(i).getLetter();
            indexLetters.add(letter);
        }
        // Contents are replaced rather than appended, so a reload does not duplicate brand rows.
        brandAdapter.clear();
        brandAdapter.addAll(signList);
        brandAdapter.notifyDataSetChanged();
        bar.setIndexLetters(indexLetters).invalidate();
        loading.setVisibility(View.GONE);
    }

}
