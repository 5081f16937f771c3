/*
 * Shows a paged, filterable list of electric bikes (mType 1) or motorcycles (any other mType) and
 * lets the user narrow it with condition tabs, popups and removable condition chips. Every filter
 * lives in selectedConditions, which the chip row, the option popups, the sign screen and the
 * request builder all read or rewrite. onRefresh resets paging, rebuilds the chips and calls
 * loadConditionResults, which encodes sortValue and selectedConditions into one query parameter.
 * The first successful response also caches the option lists that the tab popups need, so most
 * tabs stay inert until then. Option popups edit selection flags on those cached lists, and the
 * search button or a sort pick turns the flags back into conditions and refreshes.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.bean.TwoWheeledConditionResult;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionMoreHeadAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TowWheeledConditionTypeItemAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledConditionResultAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledConditionTypeAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionMoreEvent;
import com.talmeza.wangshangcheshi.ui.view.DoubleSlideSeekBar;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 摩托车电瓶车，条件列表页面
 */

public class TwoWheeledConditionActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, AdapterView.OnItemClickListener {


    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;

    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.tv_clear)
    TextView tv_clear;
    /**
     * Horizontal row of chips, one per entry in selectedConditions, rebuilt by setupConditionHead.
     */
    @BindView(R.id.rv_condition)
    RecyclerView rv_condition;
    /**
     * Tab row; tab positions match the index order of electricTitles or motorTitles.
     */
    @BindView(R.id.rv_condition_type)
    RecyclerView rv_condition_type;
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.tv_empty)
    View empty;
    /**
     * Anchor under which the option and sort popups drop down.
     */
    @BindView(R.id.v_divider)
    View v_divider;

    /**
     * The popup currently shown; each show replaces it, and the dismiss listeners and search
     * handlers close whichever one this field holds when they run.
     */
    private PopupWindow pw;
    private Condition priceCondition;
    private DoubleSlideSeekBar priceSlideBar;
    private TextView priceText;
    private TextView priceSearchView;
    private View priceLayout;
    private View contentView;
    /**
     * Condition passed in by the caller; it is added to selectedConditions in initView, so the
     * first request is already filtered by it.
     */
    private Condition initialCondition;
    private View sortContentView;
    private NoScrollGridView gvCondition;
    private TextView searchView;
    private View rl_bg;
    private TwoWheeledConditionTypeAdapter typeAdapter;
    private TowWheeledConditionTypeItemAdapter itemAdapter;
    private LinearLayoutManager linearLayoutManager;
    private ConditionMoreHeadAdapter conditionHeadAdapter;
    private Intent intent;
    /**
     * These option lists are filled only from the first successful response, because the block
     * that sets them runs only while signsList is still null.
     */
    private ArrayList<TwoWheeledConditionResult.DataData.ConditionData.SignsData> signsList;
    private TwoWheeledConditionResult.DataData.ConditionData.SortData sortData;
    private TwoWheeledConditionResult.DataData.ConditionData.SortData priceData;
    private TwoWheeledConditionResult.DataData.ConditionData.SortData mileageData;
    private TwoWheeledConditionResult.DataData.ConditionData.SortData batteryData;
    private GridLayoutManager gridLayoutManager;
    private TwoWheeledConditionResultAdapter resultAdapter;
    private TwoWheeledConditionResult.DataData.ConditionData.SortData carTypeData;
    private TwoWheeledConditionResult response;
    ArrayList<SelectCarConditionResult.DataEntity.ListEntity> carList = new ArrayList<>();
    private List<String> typeList;
    /**
     * Number of the next page to load; onRefresh requests page 1 and leaves this at 2, and each
     * onLoadMore requests it and then advances it.
     */
    private int page = 1;
    /**
     * Raised before every request and passed back with the response. Example: the first refresh
     * sends 301 and sets refreshCode to 301; a load-more sends 302 and is accepted; a second
     * refresh sends 303, so a late reply to 302 is dropped because 302 < 303.
     */
    private int requestCode = 300;   //请求数据的requestCode
    private int refreshCode = 300;
    /**
     * Encoded filter sent as "param", rebuilt on every request from sortValue and
     * selectedConditions.
     */
    private String paramString = "";
    private String conditionUrl = "https://apis.cheshi.com/product/evbike-motor/conditions/";
    private ImageView iv_more_arrow;
    /**
     * Tab titles in display order; the index of each title is the position handled in the tab
     * click switch, so reordering them changes which popup each tab opens.
     */
    private String[] electricTitles = {"排序", "品牌", "价格", "续航", "电池类型"};
    private String[] motorTitles = {"排序", "品牌", "价格", "类型"};
    /**
     * Ordered list of active filters. The request, the chip adapter, the sign screen and both
     * popup search handlers all share this one instance.
     */
    private ArrayList<Condition> selectedConditions = new ArrayList<>();
    /**
     * Value of the chosen sort option; it is always sent first in the param string and marks the
     * selected row in the sort popup.
     */
    private String sortValue = "up";
    /**
     * String form of mType, sent as "version" and compared with "1" to pick the electric layout
     * and option lists.
     */
    private String mTypeText;
    public int mType = 1;
    /**
     * Text appended to the result count in the title, chosen in initView from mType.
     */
    private String titleSuffix;


    /**
     * Uses searchView and resultAdapter, which initView creates, so it must run after initView. A
     * result tap opens the detail screen with the series value as "id" plus mType, so the detail
     * screen knows the vehicle kind.
     */
    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        tv_clear.setOnClickListener(this);
        searchView.setOnClickListener(this);
        resultAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {  //详情
                intent = new Intent(activity, TwoWheeledCarSpecificsActivity.class);
                String value = resultAdapter.getItem(position).getValue();
                intent.putExtra("id", value);
                intent.putExtra("mType", mType);
                activity.startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }


    /**
     * Builds the filter string, stores page, filter and vehicle type in the inherited extras map
     * and sends a GET. Successful replies append to resultAdapter, so the caller clears it first
     * when it wants a fresh list.
     */
    private void loadConditionResults() {
        requestCode++;

        // Example: sortValue "up" with conditions price 0_20 and battery X gives
        // "sort|up#price|0_20#battery|X#", and the trailing '#' is removed below.
        paramString = "sort|" + sortValue + "#";
        for (Condition condition : selectedConditions) {
            paramString = paramString + condition.getType() + "|" + condition.getValue() + "#";
        }

        // The string always holds at least the sort pair, so only the final separator is trimmed.
        if (paramString.length() > 1 && paramString.endsWith("#")) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }
        extras.put("page", page + "");
        extras.put("param", paramString);
        extras.put("version", mTypeText);

        HttpLoader.get(conditionUrl, extras, TwoWheeledConditionResult.class, requestCode, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请求失败");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Drops replies to requests sent before the latest onRefresh, so an old page
                // cannot be appended to the new list.
                if (requestCode < refreshCode) {
                    return;
                }
                TwoWheeledConditionActivity.this.response = (TwoWheeledConditionResult) response;
                // Appends rather than replaces; this is how load-more pages accumulate after the
                // cleared first page.
                resultAdapter.addAll(TwoWheeledConditionActivity.this.response.getData().getSeriesList());

                // Option lists are taken only once, so the selection flags the popups set on them
                // persist across later requests.
                if (signsList == null) {
                    signsList = TwoWheeledConditionActivity.this.response.getData().getCondition().getSigns();
                    sortData = TwoWheeledConditionActivity.this.response.getData().getCondition().getSort();
                    priceData = TwoWheeledConditionActivity.this.response.getData().getCondition().getPrice();
                    mileageData = TwoWheeledConditionActivity.this.response.getData().getCondition().getMileage();
                    batteryData = TwoWheeledConditionActivity.this.response.getData().getCondition().getBattery();
                    carTypeData = TwoWheeledConditionActivity.this.response.getData().getCondition().getCar_type();
                }

                // Example: a total of 12 on the electric screen gives "共12电瓶车符合条件".
                tv_title_content.setText("共" + TwoWheeledConditionActivity.this.response.getData().getTotal() + titleSuffix);

                // The empty view follows the accumulated item count, not the size of this one
                // page.
                if (resultAdapter.getCount() == 0) {
                    empty.setVisibility(View.VISIBLE);
                } else {
                    empty.setVisibility(View.GONE);
                }
            }
        }, false);
    }


    private void noOp() {
    }

    /**
     * Builds the screen from the launching intent and ends by calling onRefresh to load the first
     * page. The EventBus registration here is undone in onDestroy.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_two_wheeled_condition);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        tv_title_content.setText("");
        intent = getIntent();
        // A missing extra falls back to 1, so the electric layout is used.
        mType = intent.getIntExtra("mType", 1);
        mTypeText = mType + "";
        if (mTypeText.equals("1")) {
            titleSuffix = "电瓶车符合条件";
        } else {
            titleSuffix = "摩托车符合条件";
        }
        initialCondition = intent.getParcelableExtra("condition");
        if (initialCondition != null) {
            selectedConditions.add(initialCondition);
        }
        // The grid span equals the number of tabs, so all tabs fit in one row: 5 for electric, 4
        // for motorcycle.
        if (mTypeText.equals("1")) {
            typeList = Arrays.asList(electricTitles);
            gridLayoutManager = new GridLayoutManager(this, 5);
        } else {
            typeList = Arrays.asList(motorTitles);
            gridLayoutManager = new GridLayoutManager(this, 4);
        }
        rv_condition_type.setLayoutManager(gridLayoutManager);
        typeAdapter = new TwoWheeledConditionTypeAdapter(activity, R.layout.layout_condition_type_item, typeList);
        rv_condition_type.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                // Only the brand tab (position 1) works before the first response; the others need
                // the cached option lists, which arrive together with sortData.
                if (position != 1 && sortData == null) {
                    return;
                }
                // Kept in a field so the popup dismiss listener can rotate this tab's arrow back
                // down.
                iv_more_arrow = (ImageView) view.findViewById(R.id.iv_more_arrow);
                if (position != 1) {
                    rotateArrowUpAnimation(iv_more_arrow);
                }
                // Position 3 means range for electric and vehicle type for motorcycle; position 4
                // exists only in the five-tab electric layout.
                switch (position) {
                    case 0:
                        showSortPopup();
                        break;
                    case 1:
                        openSignActivity();
                        break;
                    case 2:
                        applyPriceFilter();
                        break;
                    case 3:
                        applyMileageOrCarTypeFilter();
                        break;
                    case 4:
                        applyBatteryFilter();
                        break;
                }
            }
        });
        // One grid popup view is inflated here and reused by every option tab; only its adapter
        // changes between tabs.
        contentView = View.inflate(activity, R.layout.layout_two_wheeled_condition, null);
        gvCondition = (NoScrollGridView) contentView.findViewById(R.id.gv_condition);
        searchView = (TextView) contentView.findViewById(R.id.tv_search);
        rl_bg = contentView.findViewById(R.id.rl_bg);

        cn_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        resultAdapter = new TwoWheeledConditionResultAdapter(this);
        cn_recyclerView.setAdapterWithProgress(resultAdapter);
        resultAdapter.setMore(R.layout.load_progress_foot, this);
        cn_recyclerView.setRefreshListener(this);

        // The first load goes through onRefresh so that refreshCode matches the first request.
        onRefresh();
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_clear:
                // Clears the chips and the shared filter list, hides the clear button, then
                // reloads from page 1.
                conditionHeadAdapter.clear();
                selectedConditions.clear();
                tv_clear.setVisibility(View.GONE);
                onRefresh();
                break;
            case R.id.tv_search:
                //条件弹窗中的搜索
                List<TwoWheeledConditionResult.DataData.ConditionData.SortData.OptionData> data = itemAdapter.getData();
                // Drops every existing condition whose type matches the first option shown in the
                // popup, so a search replaces that tab's filters instead of adding duplicates; it
                // needs at least one option in the popup.
                Iterator<Condition> conditionListIterator = selectedConditions.iterator();
                while (conditionListIterator.hasNext()) {
                    Condition condition = conditionListIterator.next();
                    if (condition.getType().equals(data.get(0).getType())) {
                        conditionListIterator.remove();
                    }
                }
                // Options marked "全部" (all) are never sent as conditions; only the individual
                // options the user picked become filters.
                for (int i = 0; i < data.size(); i++) {
                    TwoWheeledConditionResult.DataData.ConditionData.SortData.OptionData optionData = data.get(i);
                    if (optionData.isSelected() && !optionData.getTxt().equals("全部")) {
                        Condition condition = new Condition();
                        condition.setName(optionData.getTxt());
                        condition.setValue(optionData.getValue());
                        condition.setType(optionData.getType());
                        if (!optionData.getType().equals("battery")) {//电池类型条件追加到列表末尾，其他条件插入到最前面
                            selectedConditions.add(0, condition);
                        } else {
                            selectedConditions.add( condition);
                        }
                    }
                }
                // Dismissing runs the popup's dismiss listener, which rotates the tab arrow back,
                // before the list reloads.
                pw.dismiss();
                onRefresh();
                break;
        }
    }

    /**
     * 价格条件
     */
    private void applyPriceFilter() {
        // Price is chosen from the server's option list in the shared grid popup.
        applyOptionSelection(priceData.getOption());
    }

    /**
     * 申请续航条件或电摩车型
     */
    private void applyMileageOrCarTypeFilter() {
        // The same tab index maps to different data depending on the vehicle kind.
        if (mTypeText.equals("1")) {
            applyOptionSelection(mileageData.getOption());
        } else {
            applyOptionSelection(carTypeData.getOption());
        }
    }


    /**
     * Syncs the popup's selection flags with selectedConditions, then shows the grid popup for
     * that list. An option counts as selected only when both its text and value equal a
     * condition's name and value. The list must not be empty, because its first entry is read to
     * find the type.
     */
    private void applyOptionSelection(List<TwoWheeledConditionResult.DataData.ConditionData.SortData.OptionData> optionList) {
        for (int i = 0; i < optionList.size(); i++) {
            optionList.get(i).setSelected(false);
        }
        int none = 0;
        for (int i = 0; i < selectedConditions.size(); i++) {
            for (int j = 0; j < optionList.size(); j++) {
                if (optionList.get(j).getTxt().equals(selectedConditions.get(i).getName()) && optionList.get(j).getValue().equals(selectedConditions.get(i).getValue())) {
                    optionList.get(j).setSelected(true);
                    // For battery options only, counts how many options matched an active
                    // condition.
                    if (optionList.get(0).getType().equals("battery")) {
                        none++;
                    }
                }
            }
        }
        // Example: battery options [全部, A, B, C] with conditions A, B and C give a count of 3,
        // which equals 4 - 1, so the "全部" entry at index 0 is also shown as selected.
        if (optionList.get(0).getType().equals("battery")) {
            if (none == optionList.size() - 1) {
                optionList.get(0).setSelected(true);
            }
        }
        // Replaces the shared itemAdapter; onItemClick and the search button both read from
        // whichever adapter was set last.
        itemAdapter = new TowWheeledConditionTypeItemAdapter(activity, R.layout.select_head_condition_item, optionList);
        gvCondition.setAdapter(itemAdapter);
        gvCondition.setOnItemClickListener(this);
        showPopup(contentView);
    }

    /**
     * 价格条件（滑动选择）
     */
    private void showPricePopup() {
        // Builds a price popup with a two-handle slider and turns the chosen range into a "price"
        // condition. A range that reaches the top of the slider is stored with 1000 as its upper
        // bound.
        contentView = View.inflate(activity, R.layout.layout_condition_price, null);
        priceSlideBar = (DoubleSlideSeekBar) contentView.findViewById(R.id.double_slide);
        priceText = (TextView) contentView.findViewById(R.id.tv_price);
        priceLayout = contentView.findViewById(R.id.ll_price);
        priceSearchView = (TextView) contentView.findViewById(R.id.tv_price_search);


        priceSlideBar.setOnRangeListener(new DoubleSlideSeekBar.onRangeListener() {
            @Override
            public void onRangeChanged(float start, float end) {
                // Examples of the label: 0–100 gives "不限价格", 5–100 gives "5万以上", 0–20 gives
                // "20万以下", and 5–20 gives "5-20万".
                if (String.format("%.0f", end).equals("100") && String.format("%.0f", start).equals("0")) {
                    priceText.setText("不限价格");
                } else {
                    if (String.format("%.0f", end).equals("100")) {
                        priceText.setText(String.format("%.0f", start) + "万以上");
                    } else if (String.format("%.0f", start).equals("0")) {
                        priceText.setText(String.format("%.0f", end) + "万以下");
                    } else {
                        priceText.setText(String.format("%.0f", start) + "-" + String.format("%.0f", end) + "万");
                    }
                }
                // While priceSlideBar.changed is true, only the label is updated and no condition
                // is built.
                if (priceSlideBar.changed) {
                    return;
                }
                for (int i = 0; i < selectedConditions.size(); i++) {
                    if (selectedConditions.get(i).getType().equals("price")) {
                        selectedConditions.remove(i);
                    }
                }

                priceCondition = new Condition();

                // Example values: 0–100 gives "0_1000", 5–100 gives "5_1000", 0–20 gives "0_20",
                // and 5–20 gives "5_20".
                if (String.format("%.0f", end).equals("100") && String.format("%.0f", start).equals("0")) {
                    priceCondition.setValue(0 + "_" + 1000);
                } else {
                    if (String.format("%.0f", end).equals("100")) {
                        priceCondition.setValue(String.format("%.0f", start) + "_" + 1000);
                    } else if (String.format("%.0f", start).equals("0")) {
                        priceCondition.setValue(0 + "_" + String.format("%.0f", end));
                    } else {
                        priceCondition.setValue(String.format("%.0f", start) + "_" + String.format("%.0f", end));
                    }
                }


                priceCondition.setName(priceText.getText().toString());
                priceCondition.setType("price");
            }
        });
        priceLayout.setOnClickListener(this);
        priceSearchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pw.dismiss();
                for (int i = 0; i < selectedConditions.size(); i++) {
                    if (selectedConditions.get(i).getType().equals("price")) {
                        selectedConditions.remove(i);
                    }
                }
                // The unlimited range "0_1000" is not added, so choosing the full range removes
                // the price filter; any other range goes to the front of the list.
                if (priceCondition != null && !priceCondition.getValue().equals("0_1000")) {
                    selectedConditions.add(0, priceCondition);
                }
                setupConditionHead();
                onRefresh();
            }
        });

        pw = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.setBackgroundDrawable(new BitmapDrawable());
        pw.showAsDropDown(rv_condition_type, 0, 0);
        pw.setAnimationStyle(R.style.BottomDialog);

        // Places the handles from the existing price condition, or at 0–100 when there is none.
        if (selectedConditions.size() == 0) {
            priceSlideBar.setOnSlideLocation(0, 100);
        }
        for (int i = 0; i < selectedConditions.size(); i++) {
            if (selectedConditions.get(i).getType().equals("price")) {
                String[] values = selectedConditions.get(i).getValue().split("_");
                LogUtils.error(values.length + "");
                // Upper bounds above 100, such as the 1000 used for "no limit", are clamped so
                // "5_1000" puts the handles at 5 and 100.
                int end = Integer.parseInt(values[1]);
                end = end < 100 ? end : 100;
                priceSlideBar.setOnSlideLocation(Integer.parseInt(values[0]), end);
                break;
            } else {
                priceSlideBar.setOnSlideLocation(0, 100);
            }

        }
        // Rotates the arrow of the last tapped tab back down when the popup closes.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateArrowDownAnimation(iv_more_arrow);
            }
        });

    }

    /**
     * 电池类型
     */
    private void applyBatteryFilter() {
        applyOptionSelection(batteryData.getOption());
    }

    /**
     * 标签
     */
    private void openSignActivity() {

        // Opens the brand/sign screen with the cached sign data and the current conditions.
        // Changes made there come back through onEventMainThread.
        intent = new Intent(activity, TwoWheeledConditionSignActivity.class);
        intent.putParcelableArrayListExtra("data", signsList);
        intent.putParcelableArrayListExtra("conditionList", selectedConditions);
        activity.startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    /**
     * 点击排序化条件的显示
     */
    private void showSortPopup() {
        // Inflates a fresh sort popup on each call and points rl_bg at its background, so the
        // tap-outside handler that showPopup sets up applies to this view.
        sortContentView = View.inflate(activity, R.layout.layout_two_wheeled_condition_sort, null);
        ListView lv_sort = (ListView) sortContentView.findViewById(R.id.lv);
        rl_bg = sortContentView.findViewById(R.id.rl_bg);
        // Marks only the option whose value equals sortValue, because picking a sort in
        // onItemClick changes sortValue but not these flags.
        for (int i = 0; i < sortData.getOption().size(); i++) {
            if (sortData.getOption().get(i).getValue().equals(sortValue)) {
                sortData.getOption().get(i).setSelected(true);
            } else {
                sortData.getOption().get(i).setSelected(false);
            }
        }
        itemAdapter = new TowWheeledConditionTypeItemAdapter(activity, R.layout.layout_two_wheeled_condition_sort_item, sortData.getOption());
        lv_sort.setAdapter(itemAdapter);
        lv_sort.setOnItemClickListener(this);
        showPopup(sortContentView);

    }

    /**
     * Shows the given view as a full-width drop-down under v_divider and stores it in pw. Tapping
     * rl_bg as last assigned closes it.
     */
    private void showPopup(View view) {
        pw = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        pw.setFocusable(true);
        pw.setOutsideTouchable(true);
        pw.showAsDropDown(v_divider, 0, 0);
        pw.setAnimationStyle(R.style.BottomDialog);
        // Each dismiss rotates the tab arrow back down.
        pw.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                rotateArrowDownAnimation(iv_more_arrow);
                pw.dismiss();
            }
        });
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pw.dismiss();
            }
        });
    }

    /**
     * Rotates the arrow from 180 to 0 degrees around its center over 200 ms. fillAfter keeps the
     * final angle once the animation ends. The null check covers a popup closing before any tab
     * arrow was recorded.
     */
    public static void rotateArrowDownAnimation(ImageView iv_more_arrow) {
        if (iv_more_arrow == null) {
            return;
        }
        RotateAnimation a = new RotateAnimation(180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(200);
        a.setFillAfter(true);
        iv_more_arrow.startAnimation(a);
    }

    /**
     * Mirror of the down rotation, 0 to 180 degrees; the pair keeps the arrow state matched to the
     * popup being open or closed.
     */
    public static void rotateArrowUpAnimation(ImageView iv_more_arrow) {
        if (iv_more_arrow == null) {
            return;
        }
        RotateAnimation a = new RotateAnimation(0, 180, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        a.setDuration(200);
        a.setFillAfter(true);
        iv_more_arrow.startAnimation(a);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so that events posted after the screen closes are not delivered to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus delivers ConditionMoreEvent here on the main thread. A non-negative index removes
     * that one condition and its chip; a negative index replaces the whole list with the event's
     * conditions.
     */
    public void onEventMainThread(ConditionMoreEvent event) {
        int pos = event.getIndex();
        if (pos >= 0) {
            selectedConditions.remove(pos);
            conditionHeadAdapter.remove(pos);
            conditionHeadAdapter.notifyDataSetChanged();
        } else {
            selectedConditions.clear();
            selectedConditions.addAll(event.getConditions());
        }
        // Rebuilds the chip row from the edited list, then reloads from page 1.
        setupConditionHead();
        if (selectedConditions.size() == 0) {
            tv_clear.setVisibility(View.GONE);
        }
        onRefresh();
    }

    private void setupConditionHead() {
        // The clear button shows only while at least one condition is active.
        tv_clear.setVisibility(selectedConditions.size() > 0 ? View.VISIBLE : View.GONE);
        tv_clear.setOnClickListener(this);
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_condition.setLayoutManager(linearLayoutManager);
        // The chip adapter is built over selectedConditions itself, and a new one is created on
        // every call.
        conditionHeadAdapter = new ConditionMoreHeadAdapter(activity, R.layout.layout_condition_head_item, selectedConditions);
        rv_condition.setAdapter(conditionHeadAdapter);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Applies a tap in either popup to the option flags, using a different selection rule for
        // each option type; the grid popup only redraws, and the sort list applies at once.
        TwoWheeledConditionResult.DataData.ConditionData.SortData.OptionData optionData = itemAdapter.getItem(position);

        if (optionData.getType().equals("battery")) {
            // Tapping "全部" selects every battery option when it was off and clears them all when
            // it was on.
            if (optionData.getTxt().equals("全部") && !optionData.isSelected()) {
                for (int i = 0; i < batteryData.getOption().size(); i++) {
                    batteryData.getOption().get(i).setSelected(true);
                }
            } else if (optionData.getTxt().equals("全部") && optionData.isSelected()) {
                for (int i = 0; i < batteryData.getOption().size(); i++) {
                    batteryData.getOption().get(i).setSelected(false);
                }
            } else {
                if (optionData.isSelected()) {
                    optionData.setSelected(false);
                } else {
                    optionData.setSelected(true);
                }
                // Counts the selected options after the toggle, including index 0. Example with
                // [全部, A, B, C]: selecting C while A and B are on gives 3 = 4 - 1, so 全部 turns on;
                // deselecting A from the full set also gives 3, so 全部 turns off.
                int num = 0;
                for (int i = 0; i < batteryData.getOption().size(); i++) {
                    if (batteryData.getOption().get(i).isSelected()) {
                        num++;
                    }
                }
                // Any other count leaves "全部" unselected, since only some individual options are
                // chosen.
                if (num == batteryData.getOption().size() - 1) {
                    if (batteryData.getOption().get(0).isSelected()) {
                        batteryData.getOption().get(0).setSelected(false);
                    } else {
                        batteryData.getOption().get(0).setSelected(true);
                    }
                } else {
                    batteryData.getOption().get(0).setSelected(false);
                }
            }
        } else if (optionData.getType().equals("car_type")) {
            // Vehicle-type options are independent toggles, so several can be chosen together.
            if (optionData.isSelected()) {
                optionData.setSelected(false);
            } else {
                optionData.setSelected(true);
            }
        } else if (optionData.getType().equals("sort")) {
            // A sort pick only changes sortValue; the refresh below sends it.
            sortValue = optionData.getValue();
        } else {
            // Every other type, such as price or range, is single-choice: all flags are cleared
            // and only the tapped option stays selected.
            List<TwoWheeledConditionResult.DataData.ConditionData.SortData.OptionData> data = itemAdapter.getData();
            for (int i = 0; i < data.size(); i++) {
                data.get(i).setSelected(false);
            }
            optionData.setSelected(true);
        }

        // Grid changes wait for the search button; a pick in the sort list refreshes and closes
        // the popup at once.
        switch (parent.getId()) {
            case R.id.gv_condition:
                itemAdapter.notifyDataSetChanged();
                break;
            case R.id.lv:
                onRefresh();
                pw.dismiss();
                break;
        }
    }



    @Override
    public void onLoadMore() {
        // Requests the current page, then advances it; the reply is accepted only while no newer
        // refresh has started.
        loadConditionResults();
        page++;
    }

    @Override
    public void onRefresh() {
        // Starts over at page 1 with an empty list and a rebuilt chip row.
        page = 1;
        resultAdapter.clear();
        setupConditionHead();
        loadConditionResults();
        // Saving the code of this page-1 request makes replies to any earlier request be ignored;
        // page is then left at 2 for the first load-more.
        refreshCode = requestCode;
        page = 2;
    }
}
