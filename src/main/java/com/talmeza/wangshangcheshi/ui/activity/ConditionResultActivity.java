/*
 * Shows a paged list of car series that match the filter conditions picked on this screen or
 * passed in by the launching intent, with one ad banner above and one below. initView seeds
 * selectedConditions from the intent, binds the views, then requests the filter options and the 3D
 * series ids at the same time. The 3D reply, success or error, calls onRefresh, which clears the
 * list and fetches page one. The sort, price and level bars, the custom-price popup, the level
 * child popup, the clear button and ConditionFilterEvent all edit the shared selectedConditions
 * list and then call refreshConditionCount and onRefresh. loadCarList turns that list into the
 * "param" field, and listGeneration stamps each request so replies from before the latest refresh
 * are dropped.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AdPager;
import com.talmeza.wangshangcheshi.bean.CarSpecificsAR;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.ConditionResult;
import com.talmeza.wangshangcheshi.bean.Conditions;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionHeadAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionResultAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.LevelConditionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.LevelConditionAdapter1;
import com.talmeza.wangshangcheshi.ui.adapter.PriceConditionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SortConditionAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionFilterEvent;
import com.talmeza.wangshangcheshi.ui.view.ADImageView;
import com.talmeza.wangshangcheshi.ui.view.DoubleSlideSeekBar;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.ADExposureUrlUtils;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 筛选车型--结果
 */
public class ConditionResultActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.iv_ad_bottom) ADImageView iv_ad_bottom;
    @BindView(R.id.iv_ad_top) ADImageView iv_ad_top;
    @BindView(R.id.tv_empty) View empty;
    @BindView(R.id.imgbtn_left) ImageButton iv_back;
    @BindView(R.id.txt_title)TextView tv_title_content;
    @BindView(R.id.tv_more) TextView tv_more;
    @BindView(R.id.tv_clear) TextView tv_clear;
    @BindView(R.id.imgbtn_left_d) ImageButton imgbtn_left_d;
    @BindView(R.id.rv_price)RecyclerView rv_price;
    @BindView(R.id.rv_sort)RecyclerView rv_sort;
    @BindView(R.id.rv_level)RecyclerView rv_level;
    @BindView(R.id.loading) FrameLayout loading;

    /**
     * List adapter, created in initView; onRefresh, loadCarList and loadData all use it, so none
     * of them may run before initView.
     */
    private ConditionResultAdapter adapter;
    private int statusBarColor;
    private SortConditionAdapter sortAdapter;
    /**
     * Query map rebuilt on each loadConditions call; only the "type" key is set.
     */
    private HashMap<String,String> params;
    private ConditionResult result;
    /**
     * Null until loadConditions succeeds; the tv_more click reads conditions.getData() and depends
     * on that reply having arrived.
     */
    public Conditions conditions;
    private Intent intent;
    private Condition initialCondition;
    private ArrayList<Condition> typeDetails;
    private View priceView;
    private TextView priceText;
    private DoubleSlideSeekBar priceSlider;
    private View priceLayout;
    private TextView priceSearch;
        ArrayList<SelectCarConditionResult.DataEntity.ListEntity> carList = new ArrayList<>();
    private PopupWindow pricePopup;
    private PriceConditionAdapter priceAdapter;
    /**
     * Built by the slider listener from the popup's current range; the price search button adds it
     * to selectedConditions unless it spans the full range.
     */
    private Condition customPrice;
    /**
     * After onRefresh this holds 2; onLoadMore sends the current value and then increments it, so
     * it always names the next page to fetch.
     */
    private int page = 1;  // 获取车源列表页码
    /**
     * Incremented by every onRefresh; each list request captures it, and a reply whose captured
     * value no longer matches is ignored.
     */
    private int listGeneration = 0;
    /**
     * Shared selection state: the three filter adapters get this same list so their highlights can
     * read it, and new entries are inserted at index 0.
     */
    public ArrayList<Condition> selectedConditions = new ArrayList<>();
    /**
     * Rebuilt from selectedConditions on every loadCarList call, as "type|value" pairs joined by
     * "#".
     */
    private String paramString = "";
    private LevelConditionAdapter1 levelAdapter;
    private PopupWindow levelPopup;
    private LevelConditionAdapter levelChildAdapter;
    private View levelView;
    private View levelBg;
    private GridView levelGrid;
    private TextView levelSearch;
    /**
     * The server's price options with one extra "自定义" entry appended by initPriceFilter.
     */
    private List<Conditions.DataBean.PriceBean.OptionBeanXX> priceOptions;
    public String type;
    private String conditionsUrl = "https://api.carsite.example/product/select/get-car-conditions";
    private String carListUrl = "https://api.carsite.example/product/select/get-carlist";
    /**
     * The level option tapped most recently; the child grid listener and the level search button
     * both read it.
     */
    private Conditions.DataBean.LevelBean.OptionBeanX selectedLevel;
    /**
     * Count of checked child items, recomputed on each grid tap that checks a non-"全部" item.
     */
    private int selectedLevelCount;
    /**
     * Number of selected conditions shown on tv_more, excluding sort.
     */
    private int selectedCount = 0;
    private ConditionHeadAdapter headAdapter;
    private String series3dUrl = "https://api.carsite.example/product/select/get-3d-list";
    /**
     * Null until load3dSeries succeeds; loadCarList flags rows only when it is set.
     */
    private List<String> series3dIds;


    /**
     * 加载广告
     */

    private void loadBottomAd() {
        // Requests the bottom ad list and shows only its first entry. A null or empty list hides
        // the banner and returns before any entry is read; the null check comes first, so
        // list.size() is never reached on null.
        HttpLoader.get("https://api.carsite.example/c4/data-v1/execute?act=get-ad&pos=select_bottom",
                null, AdPager.class, 388, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, final RBResponse response) {
                        final AdPager adPagers = (AdPager) response;
                        final List<AdPager.DataBean> list = adPagers.getData();
                        if (adPagers.getData() != null && list.size() > 0)
                        {
                            iv_ad_bottom.setVisibility(View.VISIBLE);
                        }else {
                            iv_ad_bottom.setVisibility(View.GONE);
                            return;
                        }
                        // The ad tag is shown only when is_show_icon is exactly "1".
                        if (list.get(0).getIs_show_icon().equals("1"))
                        {
                            iv_ad_bottom.setAdTagVisibility(View.VISIBLE);
                        }else {
                            iv_ad_bottom.setAdTagVisibility(View.GONE);
                        }
                        ImageLoader.getInstance().displayImage(list.get(0).getPic(), iv_ad_bottom.getAd_image(), ImageLoaderUtils.buildDefaultOptions());
                        iv_ad_bottom.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The listener reads from the captured final list, so each click
                                // opens the first entry of the reply that set it.
                                openWebPage(list.get(0).getUrl(), list.get(0).getTitle());
                            }
                        });
                        // An exposure report is sent once per successful load, and only when the
                        // entry's exposure flag is true.
                        if (list.get(0).isIs_exposure() == true){
                            ADExposureUrlUtils.reportExposure(activity,list.get(0).getPvurl());
                        }
                    }
                });
    }

    /**
     * 加载广告
     */

    private void loadTopAd() {
        // Same flow as loadBottomAd for the top banner, except that the banner is made visible
        // only after the tag state is set.
        HttpLoader.get("https://api.carsite.example/c4/data-v1/execute?act=get-ad&pos=select_top",
                null, AdPager.class, 292, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }

                    @Override
                    public void onGetResponseSuccess(final int requestCode, RBResponse response) {
                        final AdPager adPagers = (AdPager) response;
                        final List<AdPager.DataBean> list = adPagers.getData();

                        // The non-empty case falls through with nothing to do here; only the empty
                        // case hides the banner and stops.
                        if (adPagers.getData() != null && list.size() > 0) {
                        } else {
                            iv_ad_top.setVisibility(View.GONE);
                            return;
                        }

                        if (list.get(0).getIs_show_icon().equals("1")) {
                            iv_ad_top.setAdTagVisibility(View.VISIBLE);
                        } else {
                            iv_ad_top.setAdTagVisibility(View.GONE);
                        }

                        iv_ad_top.setVisibility(View.VISIBLE);
                        ImageLoader.getInstance().displayImage(list.get(0).getPic(), iv_ad_top.getAd_image(), ImageLoaderUtils.buildDefaultOptions());

                        iv_ad_top.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                openWebPage(list.get(0).getUrl(), list.get(0).getTitle());
                            }
                        });
                        if (list.get(0).isIs_exposure() == true) {
                            ADExposureUrlUtils.reportExposure(activity, list.get(0).getPvurl());
                        }

                    }
                });
    }

    /**
     * Both callbacks call onRefresh, so the first list load waits for this reply. On error
     * series3dIds stays null and no row is marked as having 3D.
     */
    private void load3dSeries() {
        HttpLoader.get(series3dUrl, null, CarSpecificsAR.class, 417, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                CarSpecificsAR result = (CarSpecificsAR)response;
                series3dIds = result.getData();
                ConditionResultActivity.this.onRefresh();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                ConditionResultActivity.this.onRefresh();
            }
        });
    }

    /**
     * On success this stores the options and builds the price, sort and level bars in that order.
     * The loading overlay is hidden only on success; the error callback does nothing.
     */
    private void loadConditions() {
        params = new HashMap<>();
        params.put("type",type);
        HttpLoader.get(conditionsUrl, params, Conditions.class, 1, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                conditions = (Conditions) response;
                initPriceFilter();
                initSortFilter();
                initLevelFilter();
                // The overlay is null-checked before it is hidden.
                if(loading != null){
                    loading.setVisibility(View.GONE);
                }
            }


            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        }, false);
    }

    /**
     * Serialises selectedConditions into the request. Example: [(price, 0_10), (sort, 2)] gives
     * "price|0_10#sort|2#" after the loop, and the trailing "#" is then cut to give
     * "price|0_10#sort|2". An empty list leaves "", and the length check skips the cut.
     */
    private void loadCarList() {
        // extras is a shared map, so it is cleared first to keep keys from an earlier request out
        // of this one.
        extras.clear();
        paramString = "";
        for (Condition condition : selectedConditions) {
            paramString += condition.getType() + "|" + condition.getValue() + "#";
        }
        if(paramString.length() > 1 && paramString.endsWith("#")){
            paramString = paramString.substring(0,paramString.length()-1);
        }
        extras.put("type",type);
        extras.put("page",""+page);
        extras.put("param",paramString);
        // Generation and page are captured now because onLoadMore and onRefresh change page right
        // after this method returns.
        final int generation = listGeneration;
        final int requestPage = page;

        HttpLoader.post(carListUrl, extras, ConditionResult.class, 155, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // onRefresh bumps listGeneration and clears the adapter, so a reply sent before
                // the latest refresh would otherwise be appended to the new list.
                if (generation != listGeneration) {
                    return;
                }
                result = (ConditionResult) response;
                // Compares each row's seriesId, as a string, against every 3D id and flags each
                // match for the adapter.
                if (series3dIds != null) {
                    for (ConditionResult.DataBean.ListBean listBean : result.getData().getList()) {
                        for (String s : series3dIds) {
                            if (s.equals(listBean.getSeriesId()+"")) {
                                listBean.setShow_3d(true);
                            }
                        }
                    }
                }
                // Appends the page; a first page lands in an empty list because onRefresh cleared
                // the adapter before sending.
                adapter.addAll(result.getData().getList());
                adapter.notifyDataSetChanged();
                // The empty view depends on the total count after appending, so a later empty page
                // does not hide rows already loaded.
                if (adapter.getCount() == 0){
                    empty.setVisibility(View.VISIBLE);
                }else {
                    empty.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure the loaded items are kept and the failed page is requested again on
                // the next load more.
                if (generation == listGeneration) {
                    // Example: page 3 was sent, onLoadMore then made page 4, and this sets it back
                    // to 3. For a failed first page, onRefresh had set 2 and this restores 1.
                    page = requestPage;
                    // Puts the load-more footer of the list adapter into its paused state.
                    adapter.pauseMore();
                }
            }
        });
    }

    /**
     * Redraws the three filter bars so their highlights follow selectedConditions, then updates
     * the tv_more label. The adapters are null until loadConditions succeeds, hence the checks;
     * this lets initView call it early.
     */
    private void refreshConditionCount() {
        if(sortAdapter != null){
            sortAdapter.notifyDataSetChanged();
        }
        if(priceAdapter != null){
            priceAdapter.notifyDataSetChanged();
        }
        if(levelAdapter != null){
            levelAdapter.notifyDataSetChanged();
        }
        // Sort entries are not counted. Example: price, level and sort selected gives 3, and one
        // sort match lowers it to 2, so the label reads "已选择2个条件  更多选车条件". If there is at least
        // one sort entry, exactly one is subtracted.
        selectedCount = selectedConditions.size();
        for (Condition condition : selectedConditions) {
            if (condition.getType().equals("sort")) {
                selectedCount = selectedConditions.size() - 1;
            }
        }
        if(selectedCount > 0){
            tv_more.setText("已选择" + selectedCount + "个条件  更多选车条件");
        }else{
            tv_more.setText("更多选车条件");
        }
    }

    /**
     * Builds the level bar. Tapping an option that has child items opens a popup grid where
     * children are checked and unchecked, and nothing is applied until the search button is
     * pressed. Tapping an option with no children adds or removes it at once. The popup view is
     * inflated once and reused.
     */
    private void initLevelFilter() {
        levelView = LayoutInflater.from(activity).inflate(R.layout.layout_condition_level_child, null);
        levelGrid = levelView.findViewById(R.id.gv_child);
        levelSearch = levelView.findViewById(R.id.tv_level_search);
        levelBg = levelView.findViewById(R.id.ll_bg);
        levelAdapter = new LevelConditionAdapter1(activity,R.layout.layout_condition_sort_item,conditions.getData().getLevel().getOption(),selectedConditions);
        rv_level.setAdapter(levelAdapter);
        levelAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                selectedLevel = levelAdapter.getItem(position);
                final List<Conditions.DataBean.LevelBean.OptionBeanX.Items> list = selectedLevel.getItems();
                // Child flags are reset and then rebuilt from selectedConditions. A child is
                // checked when its type and value are selected. Every child is checked when a
                // selected condition's name equals the parent's text, which is what the search
                // button adds when the first item is checked.
                if (list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setaBoolean(false);
                    }
                    for (Condition condition : selectedConditions) {
                        for (int i = 0; i < list.size(); i++) {
                            if (condition.getType().equals(list.get(i).getType()) && condition.getValue().equals(list.get(i).getValue())) {
                                list.get(i).setaBoolean(true);
                            }
                            if (condition.getName().equals(selectedLevel.getTxt())){
                                list.get(i).setaBoolean(true);
                            }
                        }
                    }
                    // A new child adapter, grid listener and PopupWindow are created on each tap
                    // of an option that has children.
                    levelChildAdapter = new LevelConditionAdapter(activity, R.layout.select_head_condition_item, list,selectedConditions,selectedLevel.getTxt());
                    levelGrid.setAdapter(levelChildAdapter);
                    levelGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            Conditions.DataBean.LevelBean.OptionBeanX.Items items = levelChildAdapter.getItem(position);
                            List<Conditions.DataBean.LevelBean.OptionBeanX.Items> list = levelChildAdapter.getData();
                            // Toggles only the children's flags; selectedConditions stays
                            // unchanged until levelSearch is clicked. The loop acts only at i ==
                            // position.
                            selectedLevelCount = 0;

                            for (int i = 0; i < parent.getCount(); i++) {
                                if (position == i) {
                                    if (levelChildAdapter.getItem(i).isaBoolean() == true) {
                                        // The code treats index 0 as the "全部" item. Unchecking
                                        // "全部" clears every child; unchecking any other child also
                                        // unchecks index 0.
                                        if (levelChildAdapter.getItem(i).getTxt().equals("全部")) {
                                            for (int j = 0; j < list.size(); j++) {
                                                levelChildAdapter.getItem(j).setaBoolean(false);
                                            }
                                        }else {
                                            if (levelChildAdapter.getItem(0).isaBoolean() == true){
                                                levelChildAdapter.getItem(0).setaBoolean(false);
                                            }
                                            levelChildAdapter.getItem(i).setaBoolean(false);
                                        }
                                    } else if (levelChildAdapter.getItem(i).isaBoolean() == false) {
                                        // Checking "全部" checks every child. Checking another child
                                        // counts the checked items, and when all but one are
                                        // checked, index 0 is checked as well. Example: "全部" plus
                                        // 3 children with 2 already checked; tapping the third
                                        // gives a count of 3, which equals 4-1, so "全部" becomes
                                        // checked.
                                        if (levelChildAdapter.getItem(i).getTxt().equals("全部")) {
                                            for (int j = 0; j < list.size(); j++) {
                                                levelChildAdapter.getItem(j).setaBoolean(true);
                                            }
                                        }else {
                                            levelChildAdapter.getItem(i).setaBoolean(true);
                                            for (int j = 0; j < list.size(); j++) {
                                                if (levelChildAdapter.getItem(j).isaBoolean() == true) {
                                                    selectedLevelCount++;
                                                }
                                            }
                                            if (selectedLevelCount == list.size()-1){
                                                levelChildAdapter.getItem(0).setaBoolean(true);
                                            }

                                        }
                                        // The click event is posted only when an item goes from
                                        // unchecked to checked.
                                        CollectionActionUtils.postHomeEvent(activity, "click_select_level", selectedLevel.getTxt());
                                    }
                                    levelChildAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    });

                    // Focusable popup anchored under the level bar. The background drawable is set
                    // so taps outside can be handled; the animation style is set after the popup
                    // is shown.
                    levelPopup = new PopupWindow(levelView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    levelPopup.setFocusable(true);
                    levelPopup.setOutsideTouchable(false);
                    levelPopup.setBackgroundDrawable(new BitmapDrawable());
                    levelPopup.showAsDropDown(rv_level, 0, 0);
                    levelPopup.setAnimationStyle(R.style.BottomDialog);
                } else {
                    // Options without children are toggled by their isaBoolean flag. When it is
                    // false a condition is added at the front; when it is true, entries matching
                    // its type and value are removed.
                    if (!selectedLevel.isaBoolean()){
                        Condition condition = new Condition();
                        condition.setName(selectedLevel.getTxt());
                        condition.setValue(selectedLevel.getValue());
                        condition.setType(selectedLevel.getType());
                        selectedConditions.add(0,condition);
                    }else {
                        for (int i = 0; i < selectedConditions.size(); i++) {
                            if (selectedConditions.get(i).getType().equals(selectedLevel.getType()) & selectedConditions.get(i).getValue().equals(selectedLevel.getValue())) {
                                selectedConditions.remove(i);
                            }
                        }
                    }
                    refreshConditionCount();
                    onRefresh();
                }
            }
        });
        // A tap on the popup's background reaches onClick under ll_bg, which dismisses the popup.
        levelBg.setOnClickListener(this);
        levelSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Applying the grid first removes every selected condition whose type and value
                // match a child.
                levelPopup.dismiss();
                for (int i = 0; i < levelChildAdapter.getCount(); i++) {
                    for (int j = 0; j < selectedConditions.size(); j++) {
                        if (selectedConditions.get(j).getType().equals(levelChildAdapter.getItem(i).getType()) && selectedConditions.get(j).getValue().equals(levelChildAdapter.getItem(i).getValue())){
                            selectedConditions.remove(j);

                        }
                    }
                }

                for (int i = 0; i < levelChildAdapter.getCount(); i++) {
                    // If index 0 ("全部") is checked, one condition carrying the parent's name,
                    // value and type is added instead of the children, and the loop stops.
                    // Otherwise each checked child is inserted at index 0, so they end up in
                    // reverse grid order.
                    if (levelChildAdapter.getItem(i).isaBoolean() == true && i == 0){
                        Condition condition = new Condition();
                        condition.setName(selectedLevel.getTxt());
                        condition.setValue(selectedLevel.getValue());
                        condition.setType(selectedLevel.getType());
                        selectedConditions.add(0,condition);
                        break;
                    }
                    if (levelChildAdapter.getItem(i).isaBoolean() == true){
                        Condition condition = new Condition();
                        condition.setName(levelChildAdapter.getItem(i).getTxt());
                        condition.setValue(levelChildAdapter.getItem(i).getValue());
                        condition.setType(levelChildAdapter.getItem(i).getType());
                        selectedConditions.add(0,condition);
                    }
                }
                refreshConditionCount();
                onRefresh();
            }
        });
    }

    /**
     * Builds the price bar from the server's options plus a "自定义" entry. That entry opens a
     * two-thumb slider popup; the other entries toggle a single price condition directly.
     */
    private void initPriceFilter() {
        priceOptions = conditions.getData().getPrice().getOption();
        Conditions.DataBean.PriceBean.OptionBeanXX optionBeanXX = new Conditions.DataBean.PriceBean.OptionBeanXX();
        optionBeanXX.setTxt("自定义");
        // The appended entry has only its text set, and the click handler finds it by that text.
        // The entry is added to the list held inside conditions.
        priceOptions.add(optionBeanXX);
        priceAdapter = new PriceConditionAdapter(activity, R.layout.layout_condition_sort_item, priceOptions, selectedConditions);
        rv_price.setAdapter(priceAdapter);
        priceView = View.inflate(activity, R.layout.layout_condition_price, null);
        priceSlider = priceView.findViewById(R.id.double_slide);
        priceText = priceView.findViewById(R.id.tv_price);
        priceLayout = priceView.findViewById(R.id.ll_price);
        priceSearch = priceView.findViewById(R.id.tv_price_search);
        priceSlider.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRangeChanged(float minValue, float maxValue) {
                // The slider runs from 0 to 100 in units of 万, and the values are rounded with
                // "%.0f" before comparing. Example: min 20, max 100 reads "20万以上"; min 0, max 30
                // reads "30万以下"; 0 and 100 read "不限价格".
                if (String.format("%.0f", maxValue).equals("100") && String.format( "%.0f", minValue).equals("0")) {
                    priceText.setText("不限价格");
                } else if (String.format("%.0f", maxValue).equals("100")) {
                    priceText.setText(String.format("%.0f", minValue) + "万以上");
                } else if (String.format("%.0f", minValue).equals("0")) {
                    priceText.setText(String.format("%.0f", maxValue) + "万以下");
                } else {
                    priceText.setText(String.format("%.0f", minValue) + "-" + String.format("%.0f", maxValue) + "万");
                }
                // Existing price conditions are removed and customPrice is rebuilt only while the
                // slider's changed flag is false. A max of 100 is sent as an upper bound of 1000.
                // Example: 20 and 100 give "20_1000", 5 and 30 give "5_30", and 0 and 100 give
                // "0_1000".
                if (!priceSlider.changed) {
                    for (int i = 0; i < selectedConditions.size(); i++) {
                        if (selectedConditions.get(i).getType().equals("price")) {
                            selectedConditions.remove(i);
                        }
                    }
                    customPrice = new Condition();
                    if (String.format("%.0f", maxValue).equals("100") && String.format( "%.0f", minValue).equals("0")) {
                        customPrice.setValue(0 + "_" + 1000);
                    } else if (String.format("%.0f", maxValue).equals("100")) {
                        customPrice.setValue(String.format("%.0f", minValue) + "_" + 1000);
                    } else if (String.format("%.0f", minValue).equals("0")) {
                        customPrice.setValue(0 + "_" + String.format("%.0f", maxValue));
                    } else {
                        customPrice.setValue(String.format("%.0f", minValue) + "_" + String.format("%.0f", maxValue));
                    }
                    customPrice.setName("自定义");
                    customPrice.setType("price");
                }
            }
        });
        priceLayout.setOnClickListener(this);
        priceSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pricePopup.dismiss();
                // "0_1000" is the full range, so no condition is added in that case; the list is
                // still refreshed.
                if (customPrice != null && !customPrice.getValue().equals("0_1000")) {
                    selectedConditions.add(0, customPrice);
                    CollectionActionUtils.postHomeEvent(activity, "click_select_price", customPrice.getValue());
                }
                onRefresh();
                refreshConditionCount();
            }
        });
        priceAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                Conditions.DataBean.PriceBean.OptionBeanXX items = priceAdapter.getItem(position);
                // Opens the slider popup and restores its thumbs from an existing custom price
                // condition. Example: "20_1000" splits into 20 and 1000, the upper value is capped
                // at 100, and the thumbs go to 20 and 100. An empty selection, or no custom entry,
                // resets the thumbs to 0 and 100.
                if (items.getTxt().equals("自定义")) {
                    pricePopup = new PopupWindow(priceView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    pricePopup.setFocusable(true);
                    pricePopup.setOutsideTouchable(false);
                    pricePopup.setBackgroundDrawable(new BitmapDrawable());
                    pricePopup.showAsDropDown(rv_price, 0, 0);
                    pricePopup.setAnimationStyle(R.style.BottomDialog);
                    if (selectedConditions.size() == 0) {
                        priceSlider.setOnSlideLocation(0, 100);
                    }
                    for (int i = 0; i < selectedConditions.size(); i++) {
                        if (selectedConditions.get(i).getName().equals("自定义") && selectedConditions.get(i).getType().equals("price")) {
                            String[] s = selectedConditions.get(i).getValue().split("_");
                            LogUtils.error(s.length + "");
                            int end = Integer.parseInt(s[1]) < 100 ? Integer.parseInt(s[1]) : 100;
                            priceSlider.setOnSlideLocation(Integer.parseInt(s[0]), end);
                            break;
                        } else {
                            priceSlider.setOnSlideLocation(0, 100);
                        }
                    }
                } else {
                    // Any condition of this option's type is removed first, so at most one price
                    // preset stays selected. Adding happens only when the option's isaBoolean flag
                    // is false, so tapping the option that is already selected deselects it.
                    for (int i = 0; i < selectedConditions.size(); i++) {
                        if (selectedConditions.get(i).getType().equals(items.getType())) {
                            selectedConditions.remove(i);
                        }
                    }
                    if (!items.isaBoolean()) {
                        Condition condition = new Condition();
                        condition.setName(items.getTxt());
                        condition.setValue(items.getValue());
                        condition.setType(items.getType());
                        selectedConditions.add(0, condition);
                    }
                    refreshConditionCount();
                    onRefresh();
                    if (selectedConditions.size() > 0) {
                        // Reports the name of the front entry, which is the condition just added
                        // when one was added.
                        CollectionActionUtils.postHomeEvent(activity, "click_select_price", selectedConditions.get(0).getName());
                    }
                }
            }
        });
    }

    /**
     * Sort works like the price presets: tapping removes any condition of the same type, then adds
     * the tapped option unless its flag shows it was already selected.
     */
    private void initSortFilter() {
        sortAdapter = new SortConditionAdapter(activity, R.layout.layout_condition_sort_item, conditions.getData().getSort().getOption(), selectedConditions);
        rv_sort.setAdapter(sortAdapter);
        sortAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                Conditions.DataBean.SortBean.OptionBeanXXX items = sortAdapter.getItem(position);
                for (int i = 0; i < selectedConditions.size(); i++) {
                    if (selectedConditions.get(i).getType().equals(items.getType())) {
                        selectedConditions.remove(i);
                    }
                }
                if (!items.isaBoolean()){
                    Condition condition = new Condition();
                    condition.setName(items.getTxt());
                    condition.setValue(items.getValue());
                    condition.setType(items.getType());
                    selectedConditions.add(0,condition);
                }
                refreshConditionCount();
                onRefresh();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Shared handler for the back button, tv_more, tv_clear and the two popup backgrounds.
        switch (view.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_more:
                intent = new Intent(activity, ConditionMoreActivity.class);
                // Passes the filter data, the current selection and the type; the type is sent
                // under both "type" and "mt".
                intent.putExtra("data", conditions.getData());
                intent.putParcelableArrayListExtra("conditionList", selectedConditions);
                intent.putExtra("type",type);
                intent.putExtra("mt",type);
                activity.startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_clear:
                // Clears every condition, the sort selection included, then redraws the bars and
                // reloads page one.
                selectedConditions.clear();
                paramString = "";
                refreshConditionCount();
                onRefresh();
                break;
            case R.id.ll_price:
                // pricePopup exists only after "自定义" has been tapped once, so it is null-checked.
                if (pricePopup != null) {
                    pricePopup.dismiss();
                }
                break;
            case R.id.ll_bg:
                if (levelPopup != null){
                    levelPopup.dismiss();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register call in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread by the onEventMainThread naming convention. A
     * non-null list replaces the whole selection; a null list only reloads the results.
     */
    public void onEventMainThread(ConditionFilterEvent event) {
        if (event.getConditions() != null) {
            selectedConditions.clear();
            selectedConditions.addAll(event.getConditions());
            refreshConditionCount();
        }
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        loadCarList();
        page++;
    }

    @Override
    public void onRefresh() {
        page = 1;
        listGeneration++;
        adapter.clear();
        loadCarList();
        page = 2;
    }

    @Override
    public void loadData() {
        loadTopAd();// 广告
        loadBottomAd();// 广告

        iv_back.setOnClickListener(this);
        tv_more.setOnClickListener(this);
        tv_clear.setOnClickListener(this);

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(activity, CarSpecificsActivity.class);
                // Opens the series detail, passing the series id as a string along with its name.
                intent.putExtra("id", "" + adapter.getItem(position).getSeriesId());
                intent.putExtra("name", adapter.getItem(position).getSeriesName());
                activity.startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_condition_result1);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        tv_title_content.setText("条件选车");
        intent = getIntent();
        type = intent.getStringExtra("type");
        initialCondition = intent.getParcelableExtra("condition");
        typeDetails = intent.getParcelableArrayListExtra("typeDetail");
        // The single "condition" extra goes first, followed by any "typeDetail" entries.
        if (initialCondition != null) {
            selectedConditions.add(initialCondition);
        }
        if (typeDetails != null) {
            selectedConditions.addAll(typeDetails);
        }
        cn_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cn_recyclerView.setAdapterWithProgress(adapter = new ConditionResultAdapter(this));
        // Registers this activity as the load-more listener, with a progress footer layout.
        adapter.setMore(R.layout.load_progress_foot, this);
        cn_recyclerView.setRefreshListener(this);
        rv_price.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rv_level.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_sort.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Runs before the filter adapters exist, so only the tv_more label changes here.
        refreshConditionCount();
        loadConditions();
        load3dSeries();
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, statusBarColor = getResources().getColor(R.color.white), 0);
    }
}
