/*
 * Lets the user pick a province and city, then returns the choice to the caller and stores it.
 * Provinces are fetched over HTTP into an indexed list whose first row is a header showing the
 * current location. That location comes from the device when the location permission is granted,
 * and from a reverse-geo request when it is denied or when relocate is tapped. A province tap
 * arrives as a ProvinceEvent; ids above 4 open a right drawer of that province's cities, while
 * other ids finish at once. Selection paths go through finishWithResult, which saves prefs, sets
 * result 1001, posts a HomeRefreshEvent and closes.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.City;
import com.talmeza.wangshangcheshi.bean.Location1;
import com.talmeza.wangshangcheshi.bean.NewProvince;
import com.talmeza.wangshangcheshi.bean.ProvinceHeaderBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CommonCityAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NewProvinceAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.HomeRefreshEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.ProvinceEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.bean.BaseIndexPinyinBean;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.LocationUtils;
import com.talmeza.wangshangcheshi.utils.PermissionInterceptor;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class AddressActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.dl_city)
    DrawerLayout dl_city;
    @BindView(R.id.rl_prv)
    EasyRecyclerView rl_prv;

    @BindView(R.id.indexBar)
    IndexBar indexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;//显示首字母的TextView
    @BindView(R.id.lv_city)
    ListView lv_city;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.iv_choose_arrow_right)
    View iv_choose_arrow_right;

    /**
     * Created in initView and filled by loadProvinces. Its header row sits at adapter position 0,
     * so province rows start at position 1.
     */
    private NewProvinceAdapter provinceAdapter;

    /**
     * Province rows from the last successful province response; null until that response arrives.
     */
    private List<NewProvince.DataDTO> provinces;
    /**
     * Rebuilt on every city response. The drawer's item click reads the tapped city from whichever
     * adapter was set last.
     */
    private CommonCityAdapter cityAdapter;

    private LocationUtils locationUtils;

    //自定义头部
    private View headerView;
    /**
     * locationText shows the resolved place or the failure text. relocateButton is routed through
     * onClick to loadLocation.
     */
    private TextView locationText, relocateButton;
    /**
     * Filled by either location path. locationName takes cityName when the province id is above 4,
     * otherwise provinceName.
     */
    private String cityName,locationName;
    private String provinceName;

    /**
     * provinceId and cityId hold the located place and stay empty until a location succeeds, which
     * is what the header click checks. The selected fields hold what the user picks in the list
     * and the drawer.
     */
    private String provinceId = "", cityId = "",
            selectedProvinceId = "", selectedCityId = "",
            selectedProvinceName = "", selectedCityName = "";

    /**
     * Letters for the IndexBar: "#" for the header first, then one letter per province in list
     * order, so repeated letters are kept.
     */
    private List<String> indexLetters = new ArrayList<>();

    private String reGeoUrl = "https://apis.autoquery.example/inquery/inquery/re-geo";
    private String provinceListUrl = "https://apis.autoquery.example/inquery/inquery/get-prov-list?group=1";
    private String cityListUrl = "https://apis.autoquery.example/inquery/inquery/get-city-list?proid=";
    private LinearLayoutManager layoutManager;
    private Location1 location;
    /**
     * Read from the "allCity" intent extra, defaulting to true. When false, the first city entry
     * is dropped from each city list.
     */
    private boolean allCityMode;

    /**
     * Header bean first, then every province. Shared with SuspensionDecoration so the sticky
     * section titles line up with list positions.
     */
    private ArrayList<BaseIndexPinyinBean> indexBeans;
    private SuspensionDecoration suspensionDecoration;
    private ProvinceHeaderBean headerBean;

    private Intent resultIntent;

    @Override
    protected void setStatusBar() {
        // Dark status-bar icons over a white status bar.
        Utils.setStatusBarLightMode(true,this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        // Registration lets onEventMainThread receive ProvinceEvent; onDestroy undoes it.
        EventBus.getDefault().register(this);
        //头部view
        headerBean = new ProvinceHeaderBean(locationName,"当前定位","#");
        txt_title.setText(R.string.select_city);
        // The header bean goes in before any province, so index 0 of indexBeans matches the header
        // row at adapter position 0.
        indexBeans = new ArrayList<>();
        indexBeans.add(headerBean);

        //初始化并设置RecyclerView
        dl_city.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        allCityMode = getIntent().getBooleanExtra("allCity", true);

        layoutManager = new LinearLayoutManager(this);
        rl_prv.setLayoutManager(layoutManager);
        rl_prv.setRefreshing(false);
        // The same call assigns the provinceAdapter field, which later callbacks rely on.
        rl_prv.setAdapterWithProgress(provinceAdapter = new NewProvinceAdapter(this));

        headerView = View.inflate(activity, R.layout.province_item1, null);
        locationText = (TextView) headerView.findViewById(R.id.prv_name);
        relocateButton = (TextView) headerView.findViewById(R.id.tv_re_location);

        // Returns the located place directly; taps do nothing until a location has set provinceId.
        headerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceId.isEmpty()) {
                    return;
                }
                finishWithResult(cityId,cityName,provinceId,provinceName);
            }
        });

        // The header view is reused as is, so onBindView has nothing to refresh; text changes go
        // straight to locationText.
        provinceAdapter.addHeader(
                new RecyclerArrayAdapter.ItemView() {

                    @Override
                    public View onCreateView(ViewGroup parent) {
                        return headerView;
                    }

                    @Override
                    public void onBindView(View headerView) {
                    }

                });

        //设置悬浮分类标题
        rl_prv.addItemDecoration(suspensionDecoration = new SuspensionDecoration(this, indexBeans)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))  //设置悬浮分类高度
                .setTitleBackgroundColor(activity.getResources().getColor(R.color.color_efeff4))  //设置悬浮背景色
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())) //分类栏字体大小
                .setTitleTextColor(activity.getResources().getColor(R.color.color_666666)));   //设置分类栏字体颜色

        //3.设置右侧首字母列表
        mTvSideBarHint = (TextView) findViewById(R.id.tvSideBarHint);//对应的中央提示
        indexBar = (IndexBar) findViewById(R.id.indexBar); //IndexBar
        // The hint TextView shows the letter currently pressed on the index bar.
        indexBar.setHintTextView(mTvSideBarHint);//关联
        // The province request starts before the permission request; both finish asynchronously
        // and touch separate views.
        loadProvinces();

        //检查权限
        XXPermissions
                .with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .interceptor(new PermissionInterceptor("位置权限说明：\n获取当前位置"))
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean all) {
                        // Without the permission, the server reverse-geo lookup supplies the
                        // location instead.
                        loadLocation();
                    }

                    @Override
                    public void onGranted(List<String> permissions, boolean never) {
                        // Device location fills the same four fields that loadLocation fills, then
                        // updates the header and hides the spinner.
                        locationUtils = new LocationUtils();
                        locationUtils.startLocation();
                        locationUtils.setListener(new LocationUtils.LocationSucceedListener() {
                            @Override
                            public void onLocationSucceed(String locationProvinceName, String locationProvinceId, String locationCityName, String locationCityId) {
                                provinceId = locationProvinceId;
                                cityId = locationCityId;
                                provinceName = locationProvinceName;
                                cityName = locationCityName;

                                // For example, a province id of "3" shows the province name, while
                                // "12" shows the city name.
                                if (Integer.parseInt(provinceId) > 4) {
                                    locationName = cityName;
                                } else {
                                    locationName = provinceName;
                                }
                                locationText.setText(locationName);
                                loading.setVisibility(View.GONE);
                            }
                        });
                    }
                });

        // The arrow is visible only while the city drawer is open.
        dl_city.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(@NonNull View drawerView) {
                iv_choose_arrow_right.setVisibility(View.VISIBLE);
            }

            @Override
            public void onDrawerClosed(@NonNull View drawerView) {
                iv_choose_arrow_right.setVisibility(View.GONE);
            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
        rl_prv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            private String cachedValue;
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    // The position counts the header row, so it lines up with indexBeans, which
                    // also starts with the header.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    indexBar.setSelectedPosition(position).invalidate();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first closes an open drawer. Only with the drawer closed does it leave the screen,
        // and the key is consumed in both cases.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dl_city.isDrawerOpen(Gravity.RIGHT)) {
                dl_city.closeDrawers();
            } else {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The province id is appended to the city URL. A success replaces the drawer's adapter
     * wholesale; errors leave the old list in place.
     */
    private void loadCities(String proid) {
        HttpLoader.get(cityListUrl + proid, null, City.class, 271, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse rb) {
                City city = (City) rb;
                // When allCityMode is false, index 0 is removed before the adapter is built. Per
                // the existing comment, that entry is the 不限 choice.
                List<City.DataEntity> citys = city.getData();
                //判断是否需要加入"不限"
                if (!allCityMode) citys.remove(0);
                cityAdapter = new CommonCityAdapter(AddressActivity.this.activity, R.layout.province_item, citys);
                lv_city.setAdapter(cityAdapter);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }
    /**
     * 加载省份
     */
    private void loadProvinces() {
        // Success feeds three consumers from one list: the adapter rows, the index letters and the
        // sticky-title beans.
        HttpLoader.get(provinceListUrl, null, NewProvince.class, 270, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse rb) {
                NewProvince province = (NewProvince) rb;
                provinces = province.getData();
                // Clearing first keeps the letters in step if the list is reloaded; "#" always
                // stays first for the header.
                indexLetters.clear();
                indexLetters.add("#");
                provinceAdapter.addAll(provinces);

                // For example, provinces lettered A, B, B give indexLetters ["#", "A", "B", "B"].
                for (int i = 0; i < provinces.size(); i++) {
                    indexLetters.add(provinces.get(i).getLetter());
                }
                // Appended after the header bean already in indexBeans, giving the same order as
                // the adapter positions.
                indexBeans.addAll(provinces);
                indexBar.setIndexLetters(indexLetters).invalidate();
                suspensionDecoration.setData(indexBeans);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * 加载地址
     */
    private void loadLocation() {
        // The spinner stays up until either callback hides it.
        loading.setVisibility(View.VISIBLE);
        HttpLoader.get(reGeoUrl, null, Location1.class, 284, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse rb) {
                location = (Location1) rb;
                Location1.DataBean data = location.getData();
                // Ids are turned into strings so they match the format of the other location path
                // and of finishWithResult.
                provinceId = "" + data.getProid();
                cityId = "" + data.getCityid();
                provinceName = data.getProname();
                cityName = data.getCityname();

                if (Integer.parseInt(provinceId) > 4) {
                    locationName = cityName;
                } else {
                    locationName = provinceName;
                }
                locationText.setText(locationName);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On error, the ids keep their earlier values, so the header click still uses a
                // previous location, or does nothing if none was found.
                locationText.setText("定位失败");
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void loadData() {

        // relocateButton is created in initView, so this needs initView to have run first.
        imgbtn_left.setOnClickListener(this);
        relocateButton.setOnClickListener(this);

        lv_city.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dl_city.closeDrawers();
                // The tapped city is paired with the province stored by the last ProvinceEvent.
                City.DataEntity city = (City.DataEntity) cityAdapter.getItem(position);
                selectedCityId = city.getCityID();
                selectedCityName = city.getCityNameC();
                // Picking the 不限 entry returns the province name as the city name.
                if (selectedCityName.equals("不限")) {
                    selectedCityName = selectedProvinceName;
                }

                finishWithResult(selectedCityId, selectedCityName, selectedProvinceId, selectedProvinceName);
            }
        });

        indexBar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String indexStr) {
                if (provinceAdapter != null) {
                    // findPositionByLetter gives a data position, and +1 skips the header row. A
                    // letter not found gives -1, and the list does not move.
                    int position = provinceAdapter.findPositionByLetter(indexStr);
                    if (position != -1) {
                        layoutManager.scrollToPositionWithOffset(position + 1, 0);
                    }
                    // "#" stands for the header, so it scrolls to the very top.
                    if (indexStr.equals("#")) {
                        layoutManager.scrollToPositionWithOffset(0, 0);
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the destroyed activity would stay subscribed to ProvinceEvent.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {
        // Only the back button and the relocate button are dispatched here.
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_re_location:
                loadLocation();
                break;
        }
    }

    /**
     * EventBus calls this on the main thread for each ProvinceEvent. Id "12" opens the drawer and
     * fetches its cities; id "3" finishes with the province name as the city name.
     */
    public void onEventMainThread(ProvinceEvent event) {
        selectedProvinceId = event.getProvinceId();
        selectedProvinceName = event.getProvinceName();
        if (Integer.parseInt(selectedProvinceId) > 4) {
            dl_city.openDrawer(Gravity.END);
            loadCities(selectedProvinceId);
        } else {
            selectedCityName = selectedProvinceName;
            finishWithResult(selectedCityId, selectedCityName, selectedProvinceId, selectedProvinceName);
        }
    }

    /**
     * Closes the drawer, stores the four values in shared preferences under fixed keys, returns
     * them in an Intent with result code 1001, posts a HomeRefreshEvent and finishes with the back
     * animation.
     */
    private void finishWithResult(String CityId, String CityName, String ProvinceId, String ProvinceName) {
        if (dl_city.isDrawerOpen(Gravity.RIGHT))
            dl_city.closeDrawers();

        // Mirrors the display rule: for province ids up to 4, the stored and returned city name is
        // the province name.
        if (Integer.parseInt(ProvinceId) <= 4) {
            CityName = ProvinceName;
        }

        SharedPreferencesUitl.putString2(activity, "provincename", ProvinceName);
        SharedPreferencesUitl.putString2(activity, "province", ProvinceId);
        SharedPreferencesUitl.putString2(activity, "cityname", CityName);
        SharedPreferencesUitl.putString2(activity, "city", CityId);
        resultIntent = new Intent();
        resultIntent.putExtra("provid", ProvinceId);
        resultIntent.putExtra("provincename", ProvinceName);
        resultIntent.putExtra("cityid", CityId);
        resultIntent.putExtra("cityname", CityName);
        // The caller receives result code 1001 with extras provid, provincename, cityid and
        // cityname.
        setResult(1001, resultIntent);
        EventBus.getDefault().post(new HomeRefreshEvent(5, ""));
        finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
    }
}
