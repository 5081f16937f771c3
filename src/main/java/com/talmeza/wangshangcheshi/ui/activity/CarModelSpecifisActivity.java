/*
 * Shows one car model's details, its colors and a paged list of dealers that can be filtered by
 * region and shop type. The model id arrives as an Intent extra in initView, and loadData wires
 * the click handlers and fetches the first dealer page. onResume fetches the model detail on every
 * resume, and the detail is bound into the header views. The area label opens a locked right-hand
 * drawer holding a province and city ExpandableListView. Each pick there, and each radio tap,
 * rewrites the shared filter fields (provinceId, cityId, dealerType, page) and reloads the dealer
 * list from page 1.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarModelSpecifis;
import com.talmeza.wangshangcheshi.bean.City;
import com.talmeza.wangshangcheshi.bean.DealerList;
import com.talmeza.wangshangcheshi.bean.Province;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CMDealerListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ProvinceAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.ScrollViewWithListView;
import com.talmeza.wangshangcheshi.ui.view.ZoomScrollView;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 车型详情界面
 */
public class CarModelSpecifisActivity extends BaseActivity implements
        View.OnClickListener {
    private ImageView zoomImage;
    private TextView titleText;
    private ImageButton backButton;
    private TextView configureButton;
    private TextView compareButton;
    private TextView carTitleText;
    private TextView minPriceText;
    private TextView msrpText;
    private TextView autoTypeText;
    private TextView displacementText;
    private TextView gearboxText;
    private TextView moreButton;
    private TextView queryUrlButton;
    private ImageView focusIcon;
    private TextView dataText;
    private TextView hintText;
    private LinearLayout colorsLayout;
    private ScrollViewWithListView dealersListView;
    private TextView areaText;
    private RadioButton fourSRadio;
    private RadioButton comprehensiveRadio;
    private ZoomScrollView zoomScrollView;
    private RadioGroup filterGroup;
    private ProvinceAdapter provinceAdapter;
    private ExpandableListView regionListView;
    private CMDealerListAdapter dealerAdapter;
    private DrawerLayout drawerLayout;

    /**
     * Null until the first detail response is stored; onClick uses it as a gate, so every button
     * except back does nothing before then.
     */
    private CarModelSpecifis detail;
    private FrameLayout loadingView;
    private View emptyView;
    private String carName;
    private String sessionId;
    /**
     * Holds only the most recent dealer page response; the more button checks its size to decide
     * whether another page may exist.
     */
    private DealerList dealerList;
    /**
     * Replaced in initView by the "id" Intent extra, which may be null if the caller did not
     * supply it; the value is sent as "id" in both the detail and dealer requests.
     */
    private String carId = "";
    private String dealerType;
    /**
     * Sent as an empty pagesize until the more button first sets it to "5"; later filter reloads
     * keep "5".
     */
    private String pageSize = "";
    private String provinceId = "";
    private String cityId = "";
    /**
     * Set from the detail's is_focus only when a session id exists; 0 means not followed and any
     * other value means followed.
     */
    private int focusState;
    /**
     * The first page is 1; every filter change resets it to 1 before reloading, and the more
     * button increments it.
     */
    private int page = 1;
    private HashMap<String, String> detailParams = new HashMap<>();
    private HashMap<String, String> dealerParams = new HashMap<>();
    /**
     * The same list object is handed to CMDealerListAdapter, so the adapter sees every clear and
     * addAll here and only needs notifyDataSetChanged.
     */
    private ArrayList<DealerList.DataEntity> dealers = new ArrayList<>();
    /**
     * The province load replaces this with the response's list, and the group positions in the
     * drawer listeners index into the list from the latest load.
     */
    List<Province.DataEntity> provinces = new ArrayList<>();
    /**
     * A single list for all provinces: loadCities clears it and refills it with the cities of the
     * group just tapped, and the same object is passed to ProvinceAdapter.
     */
    List<City.DataEntity> cities = new ArrayList<>();

    /**
     * 描述：绑定车型详细信息
     */
    private void bindDetail() {
        // The image listener uses banner2x both while loading and on error, so the zoom image is
        // never left blank.
        ImageLoader imageLoader = HttpLoader.getImageLoader();
        imageLoader.get(detail.getData().getPrdinfo().getTitleimg(),
                HttpLoader.getImageLoader().getImageListener(zoomImage, R.drawable.banner2x,
                        R.drawable.banner2x));

        carTitleText.setText(detail.getData().getPrdinfo().getTitle());
        minPriceText.setText(detail.getData().getPrdinfo().getMinprice());
        autoTypeText.setText(detail.getData().getPrdinfo().getAuto_type());
        displacementText.setText(detail.getData().getPrdinfo().getPailiang());
        gearboxText.setText(detail.getData().getPrdinfo().getGearbox());
        msrpText.setText(detail.getData().getPrdinfo().getMsrp());
        // An empty session id means no login, so the icon shows as not followed whatever is_focus
        // says, and focusState keeps its previous value.
        if (!sessionId.equals("")) {
            focusState = detail.getData().getPrdinfo().getIs_focus();
            if (focusState == 0) {// 没关注
                focusIcon.setImageResource(R.drawable.cars_normal_focus);
            } else {// 已关注
                focusIcon.setImageResource(R.drawable.cars_select_focus);
            }
        } else {
            focusIcon.setImageResource(R.drawable.cars_normal_focus);
        }
        // bindDetail runs after each detail load, and onResume starts one every time, so old
        // swatches are removed to avoid drawing them twice.
        colorsLayout.removeAllViews();
        if (detail.getData().getPrdinfo().getColors() != null) {
            for (int i = 0; i < detail.getData().getPrdinfo().getColors()
                    .size(); i++) {
                // Only the first five colors are drawn; later entries are skipped but the loop
                // still walks the whole list.
                if (i < 5) {
                    ImageView color = new ImageView(activity);
                    // An empty color string gives a swatch with no background. Any other string
                    // goes to Color.parseColor after trimming, which throws
                    // IllegalArgumentException for formats it cannot read, such as a name it does
                    // not know.
                    if (!detail.getData().getPrdinfo().getColors().get(i)
                            .isEmpty()) {
                        color.setBackgroundColor(Color.parseColor(detail
                                .getData().getPrdinfo().getColors().get(i)
                                .trim()));
                    }
                    // Each swatch is a 10dp square, and every swatch after the first gets a 5dp
                    // left margin. Three colors therefore take 10 + 15 + 15 = 40dp of width.
                    int res = UIUtils.dp2px(10f);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                            res, res);
                    if (i != 0) {
                        layoutParams.leftMargin = UIUtils.dp2px(5f);
                    }
                    colorsLayout.addView(color, layoutParams);
                }
            }
        }
    }

    /**
     * 描述：拉详细信息的数据
     */
    private void loadDetail() {
        // 从SP中获取到session_id

        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        // The map is a reused field, so it is cleared before each request to drop keys from the
        // previous call.
        detailParams.clear();
        detailParams.put("act", "getmodeldetail");
        detailParams.put("id", carId);
        detailParams.put("session_id", sessionId);
        HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", detailParams,
                CarModelSpecifis.class, 266, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int what, RBResponse response) {
                        detail = (CarModelSpecifis) response;
                        // Code 202 is handled by running ReLogin and then sending the same request
                        // again; loadDetail rereads session_id from preferences first, and the
                        // loading view stays visible on this path.
                        if (detail.getCode() == 202) {
                            new ReLogin().relogin(activity);
                            loadDetail();
                        } else {
                            // A non-202 response with null data leaves the header as it was, but
                            // the loading overlay is still hidden.
                            if (detail.getData() != null) {
                                bindDetail();
                            }
                            loadingView.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int what, VolleyError error) {
                        // On a network error only the overlay is hidden; detail keeps its earlier
                        // value, so onClick stays gated if no response has arrived yet.
                        loadingView.setVisibility(View.GONE);
                    }
                });

    }

    /**
     * 描述：拉经销商的数据
     *
     * @param isFirst 是否是区域筛选重新加载问题
     */
    private void loadDealers(final boolean isFirst) {
        // Every request rebuilds the parameters from the current filter fields. provinceId starts
        // from the saved "province" preference and cityId starts empty until a drawer pick sets
        // it.
        dealerParams.clear();
        dealerParams.put("act", "getsellerlist");
        dealerParams.put("id", carId);
        dealerParams.put("provid", provinceId);
        dealerParams.put("cityid", cityId);
        dealerParams.put("page", page + "");
        dealerParams.put("pagesize", pageSize);
        dealerParams.put("type", "model");
        dealerParams.put("brandshop", dealerType);
        HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", dealerParams,
                DealerList.class, 267, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int what, RBResponse response) {
                        dealerList = (DealerList) response;
                        // A true isFirst means a filter changed or this is the initial load, so
                        // earlier pages are dropped. A false isFirst comes from the more button
                        // and appends the new page.
                        if (isFirst) {
                            dealers.clear();
                        }
                        if (dealerList.getData() != null) {
                            if (dealerList.getData().size() > 0) {
                                dealers.addAll(dealerList.getData());
                            }
                            // The more button stays visible only while the last page returned more
                            // than two dealers. For example, a page of 5 shows it and a page of 2
                            // hides it. A response with null data leaves it unchanged.
                            if (dealerList.getData().size() > 2) {
                                moreButton.setVisibility(View.VISIBLE);
                            } else {
                                moreButton.setVisibility(View.GONE);
                            }
                        }
                        // The empty hint follows the accumulated list, not the last page. An empty
                        // extra page after earlier results therefore keeps the hint hidden.
                        if (dealers != null) {
                            if (dealers.size() > 0) {
                                emptyView.setVisibility(View.GONE);
                            } else {
                                emptyView.setVisibility(View.VISIBLE);
                            }
                        }
                        // The adapter is created on the first successful response and bound once;
                        // later responses only mutate the shared dealers list and notify.
                        if (dealerAdapter == null) {
                            dealerAdapter = new CMDealerListAdapter(activity, dealers, carId, true);
                            dealersListView.setAdapter(dealerAdapter);
                        } else {
                            dealerAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onGetResponseError(int what, VolleyError error) {
                    }
                }, false);
    }

    /**
     * 描述：拉城市信息数据
     */
    private void loadCities(final String id) {
        // Cities are cleared before the request returns, and the adapter is notified only in the
        // success callback. On an error the list stays empty without a refresh.
        if (cities != null) {
            cities.clear();
        }
        HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getcitylist&proid=" + id, null,
                City.class, 271, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int what, RBResponse response) {
                        City detail = (City) response;
                        if (detail.getData() != null) {
                            cities.addAll(detail.getData());
                        }
                        // provinceAdapter must already exist here; it is created by loadProvinces,
                        // which runs each time the drawer is opened.
                        provinceAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onGetResponseError(int what, VolleyError error) {
                    }
                });
    }

    /**
     * 描述：拉省份信息数据
     */
    private void loadProvinces() {
        // Clears the old list object; the success callback then replaces the field with the
        // response's list.
        provinces.clear();
        HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getprovlist", null, Province.class,
                270, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int what, RBResponse response) {
                        Province detail = (Province) response;
                        provinces = detail.getData();
                        // A new adapter is built for each province load, holding the fresh
                        // provinces list and the shared cities list.
                        provinceAdapter = new ProvinceAdapter(activity,
                                provinces, cities);
                        regionListView.setAdapter(provinceAdapter);
                    }

                    @Override
                    public void onGetResponseError(int what, VolleyError error) {
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Every click except back is ignored until a detail response has been stored.
        if (detail != null || v.getId() == R.id.iv_back) {
            Intent intent;
            switch (v.getId()) {
                case R.id.iv_back: // 点击返回
                    finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    break;
                case R.id.ib_queryUrl:// 询最低价
                    // The query URL opens in a web page titled with the same label as the button.
                    openWebPage(detail.getData().getPrdinfo().getQueryurl(),"询最低价");
                    break;
                case R.id.tv_cancel:// 点击了区域
                    LogUtils.error("地区被点击了");
                    // The drawer is locked closed in initView, so this openDrawer call is the only
                    // way it appears. Each tap re-registers all three list listeners and reloads
                    // the provinces.
                    drawerLayout.openDrawer(Gravity.END);
                    // 当点击二级列表中某项时相应的事件
                    regionListView.setGroupIndicator(null);
                    regionListView
                            .setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                                @Override
                                public boolean onGroupClick(
                                        ExpandableListView parent, View view,
                                        int requestCode, long id) {
                                    // Groups 0 to 4 pick the whole province at once: cityId
                                    // becomes "0", page resets to 1, dealers reload and the drawer
                                    // closes. Groups from index 5 on fetch that province's cities
                                    // instead, so a child row can be chosen.
                                    if (requestCode > 4) {
                                        loadCities(provinces.get(requestCode)
                                                .getValue());
                                    } else {
                                        areaText.setText(provinces.get(
                                                requestCode).getTxt());
                                        provinceId = provinces.get(requestCode)
                                                .getValue();
                                        cityId = "0";
                                        page = 1;
                                        loadDealers(true);
                                        drawerLayout.closeDrawers();
                                    }
                                    LogUtils.error(provinces.get(requestCode)
                                            .getTxt()
                                            + provinces.get(requestCode)
                                            .getValue());
                                    // Returning false lets the ExpandableListView expand or
                                    // collapse the group as usual, which in turn fires the expand
                                    // listener below.
                                    return false;
                                }
                            });
                    // 加载数据
                    loadProvinces();
                    regionListView
                            .setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
                                @Override
                                public void onGroupExpand(int groupPosition) {
                                    // Keeps at most one group expanded. The one shared cities list
                                    // holds only the cities of the last province whose cities were
                                    // fetched, so other expanded groups would show the wrong
                                    // children.
                                    for (int i = 0; i < provinceAdapter
                                            .getGroupCount(); i++) {
                                        if (groupPosition != i) {
                                            regionListView
                                                    .collapseGroup(i);
                                        }
                                    }
                                }
                            });
                    // 当点击三级列表条目时的事件处理
                    regionListView
                            .setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
                                @Override
                                public boolean onChildClick(
                                        ExpandableListView parent, View view,
                                        int groupPosition, final int childPosition,
                                        long id) {
                                    LogUtils.error(cities.get(childPosition)
                                            .getCityNameC()
                                            + cities.get(childPosition)
                                            .getCityID());
                                    cityId = cities.get(childPosition).getCityID();
                                    // A city id of "0" stands for the whole-province row, so the
                                    // label shows the province name instead of the city name.
                                    if (cityId.equals("0")) {
                                        areaText.setText(provinces.get(
                                                groupPosition)
                                                .getTxt());
                                    } else {
                                        areaText.setText(cities.get(childPosition)
                                                .getCityNameC());
                                    }
                                    // The province comes from the group position and the city from
                                    // the child position. Both filters change together before the
                                    // reload, which restarts at page 1.
                                    provinceId = provinces.get(groupPosition)
                                            .getValue();
                                    page = 1;
                                    loadDealers(true);
                                    drawerLayout.closeDrawers();
                                    // Returning true marks the child click as handled.
                                    return true;
                                }
                            });
                    break;
                case R.id.rb_4s: // 只看4s店
                    // Switching shop type resets to page 1 and clears the list. pageSize keeps
                    // whatever the more button last set.
                    dealerType = "4s";
                    page = 1;
                    loadDealers(true);
                    break;
                case R.id.rb_zonghe: // 只看综合店
                    page = 1;
                    dealerType = "zh";
                    loadDealers(true);
                    break;
                case R.id.tv_configure: // 参数
                    // The parameter page opens only when the detail carries a param URL; otherwise
                    // the tap does nothing.
                    if (detail.getData().getPrdinfo().getParamurl() != null) {
                        openWebPage(detail.getData().getPrdinfo().getParamurl(),"参数");
                    }
                    break;
                case R.id.tv_duibi:// 点车型对比
                    intent = new Intent(this, CarModelContrastActivity.class);
                    // The compare page URL is built from carId, and the model title from the
                    // stored detail is passed along as the screen title.
                    intent.putExtra("url", "http://a.carsite.example/app_compare/" + carId + "/");
                    intent.putExtra("title", detail.getData()
                            .getPrdinfo().getTitle());
                    startActivity(intent);
                    break;
                case R.id.tv_more:// 点加载更多
                    if (dealerList != null) {
                        // The check uses the size of the last page, the same more-than-two rule
                        // that controls the button's visibility. For example, after a first page
                        // of 5, a tap requests page 2 with pagesize "5" and appends it.
                        if (dealerList.getData() != null && dealerList.getData().size() > 2) {
                            page++;
                            pageSize = "5";
                            loadDealers(false);
                        } else {
                            MyToast.showShortToast(this, "对不起！没有更多的经销商");
                        }
                    }
                    break;
                case R.id.iv_focus:// 点击加关注，未登录时提示登录
                    // The session id is read again here because a login may have happened since
                    // the last resume. With a session present, this branch does nothing else.
                    sessionId = SharedPreferencesUitl.getString(activity,
                            "session_id", "");
                    if (sessionId.equals("")) {
                        InspectionUtil.showLogin(this);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 返回响应
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key first closes the drawer if it is open. Otherwise it leaves the
        // screen with the same animation as the back button, and returning true stops the event
        // from going further.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                drawerLayout.closeDrawers();
            } else {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
            return true; // 处理完后,不再传递事件
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // The detail is fetched on every resume, so focus state and session-dependent data refresh
        // after the user returns from another screen such as login.
        super.onResume();
        // 从SP中获取到session_id
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        loadDetail();
    }

    /**
     * Left empty, so this screen applies no status bar change of its own.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.carmodelspecifis_activity);
        zoomScrollView = findViewById(R.id.sv);
        // Starts the zoom scroll view at the top.
        zoomScrollView.smoothScrollTo(0, 0);
        titleText = findViewById(R.id.tv_title_content);
        loadingView = findViewById(R.id.loading);
        backButton = findViewById(R.id.iv_back); // 返回按钮
        queryUrlButton = findViewById(R.id.ib_queryUrl);// 询最低价
        zoomImage = findViewById(R.id.iv_zoom);// 放大图片
        focusIcon = findViewById(R.id.iv_focus); // 关注
        dataText = findViewById(R.id.tv_data);
        hintText = findViewById(R.id.tv_hint);
        // The follow icon, the no-data text and the city-switch hint are all made visible with
        // their texts set before any data arrives.
        focusIcon.setVisibility(View.VISIBLE);// 默认设置关注按钮和暂无数据提示显示
        dataText.setVisibility(View.VISIBLE);
        hintText.setVisibility(View.VISIBLE);
        dataText.setText(getString(R.string.current_city_no_data));
        hintText.setText(getString(R.string.switching_city));
        carTitleText = findViewById(R.id.tv_car_title); // 车型
        minPriceText = findViewById(R.id.tv_minmsrp); // 报价
        msrpText = findViewById(R.id.tv_msrp);
        autoTypeText = findViewById(R.id.tv_auto_type); // 车身结构
        displacementText = findViewById(R.id.tv_pailiang); // 排量
        gearboxText = findViewById(R.id.tv_gearbox); // 变速箱形式
        moreButton = findViewById(R.id.tv_more);// 更多
        configureButton = findViewById(R.id.tv_configure); // 参数
        compareButton = findViewById(R.id.tv_duibi); // 点车型比较
        emptyView = findViewById(R.id.tv_empty);
        areaText = findViewById(R.id.tv_cancel);// 地域筛选标题
        areaText.setVisibility(View.VISIBLE);
        fourSRadio = findViewById(R.id.rb_4s); // 只看4S店
        comprehensiveRadio = findViewById(R.id.rb_zonghe); // 只看综合店
        colorsLayout = findViewById(R.id.ll_colors);
        dealersListView = findViewById(R.id.lv_specifics_dealers);
        filterGroup = findViewById(R.id.radio);
        regionListView = findViewById(R.id.specifis_right);
        // Only marks the 4S radio as checked on screen; dealerType is set only by the radio click
        // handlers.
        filterGroup.check(R.id.rb_4s);

        Intent intent = getIntent();
        carName = intent.getStringExtra("name");
        carId = intent.getStringExtra("id");
        titleText.setText(carName);
        // The area label and provinceId start from the saved province preferences, with "不限" and
        // "0" as fallbacks, so the first dealer load already filters by that province.
        areaText.setText(SharedPreferencesUitl.getString(activity, "provincename", "不限"));
        provinceId = SharedPreferencesUitl.getString(activity, "province", "0");
        // 初始化抽屉布局，禁止手势滑出
        drawerLayout = findViewById(R.id.dl_specifis);
        // Locked closed so a swipe cannot open the drawer.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // The dealer list is made non-focusable.
        dealersListView.setFocusable(false);
    }

    @Override
    public void loadData() {
        // These handlers use the views found in initView, so initView must run first. Every one of
        // them routes through onClick.
        backButton.setOnClickListener(this);
        focusIcon.setOnClickListener(this);
        queryUrlButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        areaText.setOnClickListener(this);
        fourSRadio.setOnClickListener(this);
        comprehensiveRadio.setOnClickListener(this);
        configureButton.setOnClickListener(this);
        compareButton.setOnClickListener(this);
        // Returning false lets every touch reach the list and its parents as usual.
        dealersListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        bindDrawerLayout(drawerLayout);
        // Dealers are loaded once here, while the detail is loaded in onResume. The two requests
        // run independently, and either may finish first.
        loadDealers(true);
    }
}
