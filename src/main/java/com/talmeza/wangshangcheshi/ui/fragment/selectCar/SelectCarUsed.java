/*
 * Used-car filter screen. The first time it becomes visible, it loads a list of filter conditions
 * and shows them in a grid. Tapping a condition opens a drop-down of its options; for the city
 * condition, the drop-down is a city list fetched for the chosen province. Picking an option
 * stores its value under the condition's paramName in the shared AutomakerApplication.map and
 * relabels the tapped cell through the static conditionListener. It also posts that map in a
 * FirstEvent on EventBus, so the five sort-order result pages in the ViewPager reload. The clear
 * button empties the map, reloads the conditions and posts the empty map.
 */
package com.talmeza.wangshangcheshi.ui.fragment.selectCar;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.gxz.PagerSlidingTabStrip;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.City;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectUsedCondition;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CityAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectUsedConditionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectUsedFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.base.MyBaseAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.FirstEvent;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SelectCarUsed extends BaseFragment {
    private static final String TAG = "SelectCarUsed";
    /**
     * Holds the same object as AutomakerApplication.map rather than a copy, and
     * SelectCarUsedResultFragment holds that object too. Puts made here are seen by every result
     * page, and clear() in either class empties it for both.
     */
    private HashMap<String, String> params = AutomakerApplication.map;
    private SelectUsedCondition condition;
    /**
     * Options of the condition tapped most recently. The condition grid's click handler assigns
     * this before createOptionView builds the popup from it.
     */
    private List<SelectUsedCondition.DataEntity.OptionEntity> options;
    private GridView conditionGrid;
    private PopupWindow popupWindow;
    private ConditionAdapter optionAdapter;
    private Button clearButton;

    private PagerSlidingTabStrip tabs;
    private ViewPager pager;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> counts = new ArrayList<>();
    private FrameLayout loading;
    /**
     * Request parameter name of the condition tapped most recently; the chosen option or city id
     * is stored under this key.
     */
    private String paramName;
    private SelectUsedFrPagerAdapter pagerAdapter;
    private City city;
    private CityAdapter cityAdapter;
    private GridView cityGrid;
    private SelectUsedConditionAdapter conditionAdapter;
    /**
     * Static, so one listener is shared by every instance. Each condition tap replaces it with a
     * listener that sets the text of the cell just tapped.
     */
    public static ConditionData conditionListener;

    public void setConditionData(ConditionData conditionListener) {
        SelectCarUsed.conditionListener = conditionListener;
    }


    /**
     * Request code 152. On success it stores the response in condition and fills the grid; on
     * error it shows a toast and hides the loading overlay.
     */
    private void loadConditions() {
        HttpLoader.get("https://api.cars.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=geterccondition",
                null, SelectUsedCondition.class, 152,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        MyToast.showShortToast(context, " 请检查您的网络");
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        condition = (SelectUsedCondition) response;
                        showConditions();
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Asks for the cities of the province stored under "province" in the shared map, with request
     * code 155. Errors are ignored, so the popup stays open with an empty grid.
     */
    private void loadCities() {
        HashMap<String, String> map = new HashMap<>();
        map.put("act", "getcitylist");
        map.put("proid", params.get("province"));
        HttpLoader.get("https://api.cars.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0",
                map, City.class, 155,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        city = (City) response;
                        // The click handler is attached only once the list has arrived, together
                        // with the adapter, so the grid has no items to tap before then.
                        cityGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // The child whose index equals position gets the selected
                                // background and color; every other child gets the normal look.
                                for (int i = 0; i < parent.getChildCount(); i++) {
                                    View item = parent.getChildAt(i);
                                    TextView tv_grv_item = (TextView) item.findViewById(R.id.tv_gridview_condition);
                                    if (i == position) {
                                        tv_grv_item.setBackgroundResource(R.drawable.gv_item_shape);
                                        tv_grv_item.setTextColor(context.getResources().getColor(R.color.top_bg_color));
                                    } else {
                                        tv_grv_item.setBackgroundResource(R.drawable.gv_item_shape_n);
                                        tv_grv_item.setTextColor(context.getResources().getColor(R.color.color_666666));
                                    }
                                }
                                // Updates the tapped condition's label, stores the city under
                                // the city condition's paramName and broadcasts the map so the
                                // result tabs reload.
                                conditionListener.onConditionChosen(city.getData().get(position).getCityNameC());
                                params.put(paramName, city.getData().get(position).getCityID());
                                EventBus.getDefault().post(new FirstEvent(params));
                                popupWindow.dismiss();
                            }
                        });
                        cityAdapter = new CityAdapter(context, city.getData());
                        cityGrid.setAdapter(cityAdapter);

                    }
                });
    }

    /**
     * Inflates the popup body and keeps its grid in cityGrid, which the loadCities callback fills.
     * It must run before loadCities, as it does when a city condition is tapped.
     */
    private View createCityView() {
        View view = View.inflate(context, R.layout.gridview_layout, null);
        cityGrid = (GridView) view.findViewById(R.id.gv);
        return view;
    }

    /**
     * Shows each option's txt in a gridview_item cell and keeps the cell's TextView in a
     * ConditionHolder tag so recycled cells skip findViewById.
     */
    class ConditionAdapter extends MyBaseAdapter<SelectUsedCondition.DataEntity.OptionEntity> {
        public ConditionAdapter(List<SelectUsedCondition.DataEntity.OptionEntity> list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ConditionHolder holder = null;
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.gridview_item, null);
                holder = new ConditionHolder();
                holder.label = (TextView) convertView.findViewById(R.id.tv_gridview_condition);
                convertView.setTag(holder);
            } else {
                holder = (ConditionHolder) convertView.getTag();
            }
            holder.label.setText(list.get(position).getTxt());
            return convertView;
        }
    }

    class ConditionHolder {
        public TextView label;
    }


    /**
     * Builds a grid over the current options. A tap relabels the condition cell, stores
     * options[position].getValue() under paramName, posts the whole map and dismisses the popup.
     */
    private View createOptionView() {
        View view = View.inflate(context, R.layout.gridview_layout, null);
        GridView gridView = (GridView) view.findViewById(R.id.gv);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View item = parent.getChildAt(i);
                    TextView tv_grv_item = (TextView) item.findViewById(R.id.tv_gridview_condition);
                    if (i == position) {
                        tv_grv_item.setBackgroundResource(R.drawable.gv_item_shape);
                        tv_grv_item.setTextColor(context.getResources().getColor(R.color.top_bg_color));
                    } else {
                        tv_grv_item.setBackgroundResource(R.drawable.gv_item_shape_n);
                        tv_grv_item.setTextColor(context.getResources().getColor(R.color.color_666666));
                    }
                }
                conditionListener.onConditionChosen(options.get(position).getTxt());
                params.put(paramName, options.get(position).getValue());
                LogUtils.error(paramName + options.get(position).getValue());
                EventBus.getDefault().post(new FirstEvent(params));
                popupWindow.dismiss();
            }
        });
        optionAdapter = new ConditionAdapter(options);
        gridView.setAdapter(optionAdapter);

        return view;
    }


    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_used, null);
        conditionGrid = (GridView) rootView.findViewById(R.id.gv_used_condition);
        clearButton = (Button) rootView.findViewById(R.id.tv_clear);
        tabs = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
        pager = (ViewPager) rootView.findViewById(R.id.pager);
        loading = (FrameLayout) rootView.findViewById(R.id.loading);
        return rootView;
    }


    @Override
    public void initData() {
    }

    /**
     * The first call creates the adapter. Later calls, made when the clear button reloads the
     * conditions, only notify the existing adapter. The item click handler is set again on every
     * call.
     */
    private void showConditions() {
        if (conditionAdapter == null) {
            conditionAdapter = new SelectUsedConditionAdapter(context,condition);
            conditionGrid.setAdapter(conditionAdapter);
        } else {
            conditionAdapter.notifyDataSetChanged();
        }
        conditionGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Walks every adapter position and maps it to a child by subtracting the first
                // visible position; off-screen positions give null and are skipped. Example: with
                // first visible 4, position 6 is child 2.
                for (int i = 0; i < parent.getCount(); i++) {
                    View item = parent.getChildAt(i - parent.getFirstVisiblePosition());
                    if (item == null) {
                        continue;
                    }
                    // Vertical gap of 5dp between the tapped cell and the drop-down popup.
                    int height = UIUtils.dp2px(5f);
                    TextView textView = (TextView) item.findViewById(R.id.gv_used_condition_item);
                    if (position == i) {
                        textView.setBackgroundResource(R.drawable.choose_rounded_selected);
                        textView.setTextColor(context.getResources().getColor(R.color.color_e03532));
                        options = condition.getData().get(position).getOption();
                        paramName = condition.getData().get(position).getParamName();
                        // the brand condition opens no popup here
                        if (!condition.getData().get(position).getItemName().equals("品牌")) {
                            // The city list depends on a province. A missing value or "0" under
                            // "province" only shows a toast.
                            if (condition.getData().get(position).getItemName().equals("城市")) {
                                if (params.get("province") == null || params.get("province").equals("0")) {
                                    MyToast.showShortToast(context, "请先选择省份");
                                } else {
                                    // createCityView runs before loadCities because the city
                                    // response callback writes into cityGrid.
                                    View inflateView = createCityView();
                                    loadCities();
                                    popupWindow = new PopupWindow(inflateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    popupWindow.setFocusable(true);
                                    popupWindow.setOutsideTouchable(true);
                                    // A non-null background lets the focusable, outside-touchable
                                    // popup close on a tap outside it.
                                    popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                    popupWindow.showAsDropDown(view, 0, height);
                                }
                            } else {
                                View inflateView = createOptionView();
                                popupWindow = new PopupWindow(inflateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                popupWindow.setFocusable(true);
                                popupWindow.setOutsideTouchable(true);
                                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                                popupWindow.showAsDropDown(view, 0, height);
                            }
                        }

                    } else {
                        textView.setBackgroundResource(R.drawable.choose_rounded_normal);
                        textView.setTextColor(context.getResources().getColor(R.color.color_666666));
                    }
                }
                // After the loop, the listener is replaced by one that writes into the cell just
                // tapped. A later choice in the popup then relabels that cell.
                final TextView temp = (TextView) view.findViewById(R.id.gv_used_condition_item);
                setConditionData(new ConditionData() {
                    @Override
                    public void onConditionChosen(String item) {
                        temp.setText(item);
                    }
                });
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible && condition == null) {
            loadConditions();
            titles.clear();
            titles.add(UIUtils.getString2(R.string.used_news));
            titles.add(UIUtils.getString2(R.string.used_mileage));
            titles.add(UIUtils.getString2(R.string.used_less_cars));
            titles.add(UIUtils.getString2(R.string.used_price_low));
            titles.add(UIUtils.getString2(R.string.used_price_high));

            // Adds the titles' positions counting down: with 5 titles, counts becomes "5", "4",
            // "3", "2", "1".
            for (int i = titles.size(); i > 0; i--) {
                counts.add(i + "");
            }

            if (pagerAdapter == null) {
                pagerAdapter = new SelectUsedFrPagerAdapter(getChildFragmentManager(), titles, counts);
                pager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.notifyDataSetChanged();
            }
            tabs.setViewPager(pager);
            // A limit of 5 keeps all five result pages alive, so each one stays registered for
            // FirstEvent while off screen.
            pager.setOffscreenPageLimit(5);
            pager.setCurrentItem(0);

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Empties the map object shared with the result pages. The post below then
                    // makes each page refresh without filters.
                    params.clear();

                           loadConditions();
                    EventBus.getDefault().post(new FirstEvent(params));
                }
            });

            LogUtils.error(TAG + "重新请求网络");
        }
    }

    /**
     * Callback that sets the label of the condition cell tapped most recently to the chosen
     * option's text.
     */
    public interface ConditionData {
        void onConditionChosen(String item);
    }
}
