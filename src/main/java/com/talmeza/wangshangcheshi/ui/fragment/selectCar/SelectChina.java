/*
 * Fragment showing the "china" car type: a brand list with a letter index bar, a sticky letter
 * header and an on-sale switch, plus a header row of condition tags and hot series. createView
 * binds the views, restores the on-sale flag, builds the brand adapter and header, and prepares
 * the switch icons; initData then wires the listeners. The first time the fragment becomes
 * visible, loadSelectIndex fills the header and then calls load3dSeries to mark series, while
 * loadSignList fetches brands and bindSignList fills the list and index letters. onSale,
 * selectedSignBean and selectHead are shared by the click, scroll and event handlers.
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

public class SelectChina extends BaseFragment implements AdapterView.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener,View.OnClickListener {

    /**
     * Sent as the "type" parameter of the index and sign-list requests and passed on to
     * ConditionResultActivity.
     */
    private String carType="china";
    @BindView(R.id.indexBar)
    IndexBar bar;
    /**
     * First entry of the latest sign list, null until the first bindSignList; onClick, the scroll
     * listener and loadSignList read its on-sale flag.
     */
    private SelectHead.DataBean.SignListBeanX selectedSignBean;
    private SelectBrandAdapter brandAdapter;
    private LinearLayoutManager linearLayoutManager;
    private View headView;
    private SelectHead selectHead;
    RecyclerView seriesRecyclerView;
    NoScrollGridView conditionGridView;
    SelectHead selectHeadData;
    private String selectIndexUrl="https://apis.autoportal.example/product/select/select-index";
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv;
    SelectHeadConditionAdapter conditionAdapter;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    Intent intent;
    private SelectHead.DataBean.SelectTagsBean selectedTag;
    private Condition selectedCondition;
    @BindView(R.id.rl_decoration)
    RelativeLayout rl_decoration;
    private List<SelectHead.DataBean.SignListBeanX> signList;
    @BindView(R.id.tv_energy)
    TextView tv_energy;
    @BindView(R.id.tv_letter)
    TextView tv_letter;
    @BindView(R.id.tv_on_sale)
    TextView tv_on_sale;
    private SuspensionDecoration suspensionDecoration;
    SelectHeadSeriesAdapter seriesAdapter;
    private GridLayoutManager gridLayoutManager;
    private int itemSpacing;
    private TextView tagTextView;
    /**
     * In-memory on-sale toggle, read from the "isChinaOnSale" preference in createView and written
     * back after each successful sign-list load.
     */
    private boolean onSale;
    /**
     * Index bar entries: "#" for the header, then each sign's letter in list order.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Value of is_sale: "1" when on-sale is selected, otherwise "0".
     */
    private String saleState="0";
    private Drawable saleOnDrawable;
    private Drawable saleOffDrawable;

    private String hot3dListUrl="https://apis.autoportal.example/product/select/get-3d-list";

    /**
     * Relies on selectHeadData and seriesAdapter set by a successful index load, which is the only
     * place it is called. For each hot series whose id equals an entry in the response, show_3d is
     * set; for example, series A, B, C with a response of [B] marks only B. Errors are ignored,
     * leaving the flags unchanged.
     */
    final void load3dSeries(){
        HttpLoader.get(hot3dListUrl, null, CarSpecificsAR.class, 417, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requsetId, VolleyError error) {

            }

            @Override
            public void onGetResponseSuccess(int requsetId, RBResponse response) {
                CarSpecificsAR specifics = (CarSpecificsAR) response;
                for(SelectHead.DataBean.HotBseriesBean bean: selectHeadData.getData().getHot_bseries()){
                    for (int index=0;index<specifics.getData().size();index++){
                        if(specifics.getData().get(index).equals(bean.getId())){
                            bean.setShow_3d(true);
                        }
                    }
                }
                seriesAdapter.notifyDataSetChanged();
            }
        });
    }

    private void loadSelectIndex() {
        // extras is cleared first so that only the type parameter goes out with this request.
        extras.clear();
        extras.put("type",carType);
        HttpLoader.get(selectIndexUrl, extras, SelectHead.class, 337, new HttpLoader.ResponseListener() {
            // Holds the series last clicked in the header grid.
            SelectHead.DataBean.HotBseriesBean selectedSeries;
            @Override
            public void onGetResponseError(int requsetId, VolleyError error) {
                MyToast.showShortToast(context, "请检查您的网络");
                // loading may be null here when the view binding has been cleared before the
                // response arrives.
                if(loading!=null){
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int requsetId, RBResponse response) {
                // Once this is non-null, setUserVisibleHint stops starting loads.
                selectHeadData=(SelectHead) response;
                // The condition adapter is rebuilt on every success with the new tags.
                conditionAdapter = new SelectHeadConditionAdapter(context, R.layout.select_head_condition_item, selectHeadData.getData().getSelect_tags());
                conditionGridView.setAdapter(conditionAdapter);

                seriesAdapter = new SelectHeadSeriesAdapter(context,
                        R.layout.select_energy_series_item, selectHeadData.getData().getHot_bseries(), 2);

                seriesRecyclerView.setAdapter(seriesAdapter);
                // Header items come from their own adapter, so position maps straight onto
                // hot_bseries with no header offset.
                seriesAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                        selectedSeries = seriesAdapter.getItem(position);
                        intent=new Intent(context,CarSpecificsActivity.class);
                        intent.putExtra("id",selectedSeries.getId());
                        context.startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                    }
                });
                // Chained after the adapter is set, so the 3D flags land on the list being shown.
                load3dSeries();
            }
        });
    }

    public HashMap<String,String> signListParams=new HashMap<>();
    private String signListUrl="https://apis.autoportal.example/product/select/sign-list";
    private void loadSignList() {
        signListParams.clear();
        // The existing selectedSignBean's flag takes precedence; before the first load it is null,
        // so the preference-restored onSale decides. For example, a restored true sends is_sale
        // "1".
        if(selectedSignBean!=null){
            if(selectedSignBean.isOnSale()){
                saleState="1";
            }else {
                saleState="0";
            }
        }else {
            if(onSale){
                saleState="1"; //在售
            }else {
                saleState="0";
            }
        }
        signListParams.put("type",carType);
        signListParams.put("is_sale",saleState);
        HttpLoader.post(signListUrl, signListParams, SelectHead.class, 339, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseError(int requsetId, VolleyError error) {
                MyToast.showShortToast(context, "请检查您的网络");
                if(loading!=null){
                    loading.setVisibility(View.GONE);
                }
                if(lv!=null){
                    lv.setRefreshing(false);
                }
            }

            @Override
            public void onGetResponseSuccess(int requsetId, RBResponse response) {
                selectHead = (SelectHead) response;
                // The flag is saved only when the request succeeds, so a failed toggle is not
                // persisted.
                SharedPreferencesUitl.putBoolean2(getActivity(),"isChinaOnSale", onSale);
                bindSignList();
            }
        });
    }

    private void initHeadView() {
        // The header is inflated once and added to brandAdapter, so every brand item sits one
        // position after its index in the sign list. brandAdapter must already exist, which
        // createView ensures by creating it first.
        headView = View.inflate(context, R.layout.layout_new_energy_head, null);
        seriesRecyclerView = headView.findViewById(R.id.rv_series);
        tagTextView = headView.findViewById(R.id.tv_tag);
        conditionGridView = headView.findViewById(R.id.gv_condition);
        tagTextView.setText("热门车");
        conditionGridView.setNumColumns(4);
        conditionGridView.setHorizontalSpacing(itemSpacing);
        conditionGridView.setVerticalSpacing(itemSpacing);
        // Hot series are laid out three per row.
        gridLayoutManager = new GridLayoutManager(context, 3);
        seriesRecyclerView.setLayoutManager(gridLayoutManager);
        brandAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent){
                return headView;
            }

            @Override
            public void onBindView(View itemView){}
        });
    }

    private void bindSignList() {
        letters.clear();
        // The previous first entry's flag is copied into onSale before that entry is replaced, so
        // the toggle carries over to the new list.
        if(selectedSignBean!=null){
            onSale=selectedSignBean.isOnSale();
        }

        signList = selectHead.getData().getSign_list();
        // Expects at least one sign; the first one becomes the holder of the on-sale flag.
        selectedSignBean=signList.get(0);
        selectedSignBean.setOnSale(onSale);
        int size = signList.size();
        // "#" stands for the header at adapter position 0. Letters are added once per sign with no
        // deduplication, so signs A, B, B, C give [#, A, B, B, C].
        letters.add("#");
        for (int i = 0; i < size; i++) {
            String letter = signList.get(i).getLetter();
            letters.add(letter);
        }
        brandAdapter.clear();
        brandAdapter.addAll(signList);
        bar.setIndexLetters(letters).invalidate();
        brandAdapter.notifyDataSetChanged();
        loading.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        tv_on_sale.setOnClickListener(this);
        conditionGridView.setOnItemClickListener(this);
        // An index press maps a letter to an item position, then adds one for the header; for
        // example, a letter found at item 4 scrolls to adapter position 5. A result of -1 means no
        // match and leaves the list where it is, and "#" scrolls to the top.
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                if(brandAdapter!=null){
                    int position = brandAdapter.findPositionByLetter(text);
                    if (position != -1) {
                        linearLayoutManager.scrollToPositionWithOffset(position+1, 0);
                    }
                    if(text.equals("#")) {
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
                int first = 0;
                if (linearLayoutManager != null) {
                    first = linearLayoutManager.findFirstVisibleItemPosition();
                    bar.setSelectedPosition(first).invalidate();
                    if (first >= 1) {
                        rl_decoration.setVisibility(View.VISIBLE);
                        // position 0 is the header view, so list items are shifted by one
                        selectHead.getData().getSign_list().get(first-1).setOnSale(onSale);
                        tv_letter.setText(selectHead.getData().getSign_list().get(first-1).getLetter());
                        // The switch icon follows selectedSignBean rather than the sign at the
                        // top.
                        if(!selectedSignBean.isOnSale()){
                            tv_on_sale.setCompoundDrawables(null,null,saleOffDrawable,null);
                        }else {
                            tv_on_sale.setCompoundDrawables(null,null,saleOnDrawable,null);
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
        onSale=SharedPreferencesUitl.getBoolean(getActivity(),"isChinaOnSale",false);
        itemSpacing = (int) getResources().getDimension(R.dimen.base10dp);
        // The bar shows the pressed letter in mTvSideBarHint.
        bar.setHintTextView(mTvSideBarHint).setNeedRealIndex(false);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        lv.setLayoutManager(linearLayoutManager);
        lv.setRefreshListener(this);
        brandAdapter = new SelectBrandAdapter(context,3);
        lv.setAdapterWithProgress(brandAdapter);
        initHeadView();

        saleOnDrawable=getContext().getResources().getDrawable(R.drawable.sale_switch_on);
        // setCompoundDrawables draws using the drawable's bounds, so they are set here to its
        // minimum size.
        saleOnDrawable.setBounds(0,0,saleOnDrawable.getMinimumWidth(),saleOnDrawable.getMinimumHeight());
        saleOffDrawable=getContext().getResources().getDrawable(R.drawable.switch_off);
        saleOffDrawable.setBounds(0,0,saleOffDrawable.getMinimumWidth(),saleOffDrawable.getMinimumHeight());
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.tv_on_sale){
            if(selectedSignBean.isOnSale()){
                selectedSignBean.setOnSale(false);
                onSale=false;
                tv_on_sale.setCompoundDrawables(null,null,saleOffDrawable,null);
            }else {
                selectedSignBean.setOnSale(true);
                onSale=true;
                tv_on_sale.setCompoundDrawables(null,null,saleOnDrawable,null);
            }
            loadSignList();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in createView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Follows greenrobot EventBus's naming for delivery on the main thread. Only type 3 is
     * handled: it copies the first sign's flag into onSale and reloads, which needs signList to be
     * loaded.
     */
    public void onEventMainThread(SignEvent event) {
        if(event.getType()==3){
            onSale=signList.get(0).isOnSale();
            loadSignList();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()){
            case R.id.gv_condition:
                // Only the condition grid is handled; the tapped tag is copied into a Condition
                // passed to the result screen.
                selectedTag = conditionAdapter.getItem(position);
                selectedCondition=new Condition();
                selectedCondition.setType(selectedTag.getType());
                selectedCondition.setValue(selectedTag.getValue());
                selectedCondition.setName(selectedTag.getTxt());
                intent=new Intent(context,ConditionResultActivity.class);
                intent.putExtra("type",carType);
                // When the tag value is empty, the intent carries only the type and no condition.
                // Price tags with a value are also reported through postHomeEvent under their
                // name.
                if(!selectedTag.getValue().equals("")){
                    if(selectedTag.getType().equals("price")){
                        CollectionActionUtils.postHomeEvent(context,"click_select_price",selectedCondition.getName());
                    }
                    intent.putExtra("condition",selectedCondition);
                }
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in,R.anim.open_out);
                break;
        }
    }
    @Override
    public void onRefresh() {
        lv.setRefreshing(true);
        // The list scrolls to the top, then both requests are reissued; they run independently and
        // may finish in either order.
        linearLayoutManager.scrollToPositionWithOffset(0, 0);
        loadSelectIndex();
        loadSignList();
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading starts lazily on the first visible call. Because selectHeadData is set only
        // after a successful index load, a failed one is retried on the next visibility, and the
        // sign list reloads with it.
        if (isVisibleToUser && selectHeadData==null) {
            loadSelectIndex();
            loadSignList();
        }
    }
}
