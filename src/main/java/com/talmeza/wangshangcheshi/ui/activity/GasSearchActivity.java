/*
 * Searches for gas stations near a point and lists them page by page, opening a station's page
 * when an entry is tapped. initView reads the caller's position, city and address from the intent,
 * builds the list and loads page 1 around the caller's own position. A submitted search is turned
 * into a point by AMap geocoding. onGeocodeSearched stores that point and the entry text, then
 * onRefresh reloads from page 1. The adapter's load-more callback, onLoadMore, fetches further
 * pages with the same point and keywords, and every fetch appends its results to the adapter.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.services.geocoder.GeocodeQuery;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.GasStation;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.GasSearchAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.List;

/**
 * Acts as its own click, load-more and geocode listener: the same instance is registered with the
 * back button, the adapter and the GeocodeSearch.
 */
public class GasSearchActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, GeocodeSearch.OnGeocodeSearchListener {
    /**
     * Every list request, first page or later, is posted to this endpoint with the parameters
     * built in loadGasStations.
     */
    public String searchUrl = "https://api.gasapp.example/services/gas/api.php?api=gas.Gas&act=search";
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.search_et_input)
    EditText search_et_input;
    @BindView(R.id.back)
    ImageButton btn_back;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.empty_data)
    View empty_data;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    private Intent detailIntent; //详情intent

    private double myLatitude; //我的纬度
    private double myLongitude; //我的经度

    /**
     * These start equal to the caller's position and are replaced only by a successful geocode.
     * Both the first load and paging read them.
     */
    private double searchLatitude; //查找的纬度
    private double searchLongitude; //查找的经度
    private String keywords = ""; //关键字

    private GasSearchAdapter adapter;

    private String address;
    private GasStation.DataBean.ListBean selectedStation;
    private String city;
    /**
     * Starts at 1. onRefresh resets it to 1, and onLoadMore advances it before each fetch.
     */
    private int page = 1; //当前页码

    private GeocodeSearch geocodeSearch; //填写地址或地名描述，获取经纬度

    //获取油站列表
    private void loadGasStations(double lng, double lat){
        // The extras map is shared between requests, so clearing it drops the previous call's
        // parameters before they are rebuilt.
        extras.clear();
        extras.put("longitude", lng + "");
        extras.put("latitude", lat + "");
        extras.put("page", page + "");
        // The caller's own position is sent alongside the search point, and the two differ once a
        // search has succeeded.
        extras.put("my_longitude", myLongitude + "");
        extras.put("my_latitude", myLatitude + "");
        // Empty until a search's geocode succeeds and stores its text. After that it stays in
        // effect for refreshes and later pages.
        extras.put("keywords", keywords);

        // 369 is only the request code handed back to the listener, which does not check it. The
        // response is parsed as GasStation.
        HttpLoader.post(searchUrl, extras, GasStation.class, 369, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                GasStation gasStation = (GasStation) response;
                List<GasStation.DataBean.ListBean> list = gasStation.getData().getList();

                // This appends rather than replaces. onRefresh clears the adapter first when a
                // fresh list is wanted.
                adapter.addAll(list);
                loading.setVisibility(View.GONE); //隐藏loading
                // Only page 1 decides the empty view, so an empty later page leaves the loaded
                // list and the view as they were.
                if (page == 1){ //第一页
                    if (list.size() == 0){
                        empty_data.setVisibility(View.VISIBLE); //显示“无数据”
                    }else {
                        empty_data.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure only a toast appears, and the list keeps what it already holds.
                MyToast.showShortToast(getApplicationContext(), "请检查您的网络");
            }
        });
    }

    private void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was forced open. Clearing focus afterwards
        // keeps the cursor out of the field.
        inputMethodManager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), inputMethodManager.HIDE_NOT_ALWAYS);
        search_et_input.clearFocus();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // Closing uses back_in/back_out, distinct from the open_in/open_out used when a detail
            // page starts.
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    /**
     * Reverse geocoding is never started here, so this callback stays empty. It exists only
     * because the listener interface requires it.
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
        // On any other code nothing changes: the keyboard stays open, and the list and its keywords
        // stay as they were.
        if (i == 1000) { //对应解析成功
            //获取中心点经纬度
            if (geocodeResult.getGeocodeAddressList().size() > 0) {
                // Only the first match is used. If the query yields no match, the point becomes
                // 0,0 and the search still runs there.
                searchLatitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLatitude();
                searchLongitude = geocodeResult.getGeocodeAddressList().get(0).getLatLonPoint().getLongitude();
            }else {
                searchLatitude = 0;
                searchLongitude = 0;
            }

            hideKeyboard();
            // The keywords change only here, together with the point, so later pages keep to the
            // list shown. Reloads from page 1 at the new point, replacing the old results.
            keywords = geocodeResult.getGeocodeQuery().getLocationName();
            onRefresh();
        }
    }

    /**
     * The adapter calls this when the list reaches its footer, as registered by setMore. For
     * example, after page 1 the page becomes 2, and the same point and keywords are requested.
     */
    @Override
    public void onLoadMore() {
        this.page ++;
        loadGasStations(searchLongitude, searchLatitude);
    }

    /**
     * Public reset: page 1, an emptied adapter, then a fresh request at the current search point.
     */
    public void onRefresh() {
        page = 1; //重置为第一页
        adapter.clear(); //清空集合
        loadGasStations(searchLongitude, searchLatitude);
    }

    /**
     * This uses the adapter built in initView, so it must run after initView, or registering the
     * item listener fails on a null adapter.
     */
    @Override
    public void loadData() {
        btn_back.setOnClickListener(this); //返回

        //列表点击监听
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped station's gasurl is passed as the "url" extra to
                // CommunityDetailsActivity.
                selectedStation = adapter.getItem(position);
                detailIntent = new Intent(GasSearchActivity.this, CommunityDetailsActivity.class);
                detailIntent.putExtra("url", selectedStation.getGasurl());
                startActivity(detailIntent);

                overridePendingTransition(R.anim.open_in, R.anim.open_out); //设置跳转特效
            }
        });

        //搜索框回车监听
        search_et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Only the search action is consumed by returning true. Other editor actions
                // return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    String typed = search_et_input.getText().toString();

                    // An empty entry triggers no geocode and leaves the list and its keywords as
                    // they were.
                    if (!typed.equals("")) {//关键字不为空
                        //通过关键字获取经纬度
                        GeocodeQuery query = new GeocodeQuery(typed, city);
                        // The city from the intent goes with the text, so the geocoder looks the
                        // place up in that city. The result arrives later in onGeocodeSearched.
                        geocodeSearch.getFromLocationNameAsyn(query);
                    }
                    return true;
                }
                return false;
            }
        });

        //监听输入
        search_et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                //暂不使用
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //暂不使用
            }

            @Override
            public void afterTextChanged(Editable s) {
                //暂不使用
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_gas_search);
        ButterKnife.bind(this);
        setGestureEnabled(false);

        // Missing extras default to 0, so without them the first page is requested at 0,0.
        myLatitude = getIntent().getDoubleExtra("lat", 0);
        // The chained assignment starts the search point at the caller's own position, so the
        // first list shows stations around it.
        myLongitude = searchLongitude = getIntent().getDoubleExtra("lng", 0);
        searchLatitude = myLatitude;
        address = getIntent().getStringExtra("address");
        city = getIntent().getStringExtra("city");

        //初始化列表
        cn_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cn_recyclerView.setAdapterWithProgress(adapter = new GasSearchAdapter(this));
        // Registers this activity as the load-more listener, with load_progress_foot shown as the
        // footer while the next page loads.
        adapter.setMore(R.layout.load_progress_foot, this);
        search_et_input.setHint(address + "附近");
        tv_empty.setText("没有搜索到相关油站，换个关键字试试");

        // The first page is requested before geocodeSearch exists. loadGasStations does not use
        // geocodeSearch, which is needed only once a search is submitted.
        loadGasStations(searchLongitude, searchLatitude);

        //地址转换经纬度
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent and switches it to light mode for this screen.
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }

}
