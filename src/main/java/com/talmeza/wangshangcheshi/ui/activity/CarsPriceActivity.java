/*
 * Shows a paged, sortable list of price-reduction entries for one car series, filtered by a
 * province and city picked in AddressActivity. initView builds the list, tabs and empty view and
 * starts the first refresh; selecting a tab, returning a location or swiping calls onRefresh, and
 * reaching the list end calls onLoadMore. Both go through loadData3, which posts the series,
 * location, page and sort order and adds the returned entries to the adapter. The page counter is
 * advanced right after each request and rolled back on failure, and the success callback reads it
 * to tell a first page from a later one.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.ReducePrice;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ReducePriceAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import java.util.ArrayList;

/**
 * 某车降价
 */
public class CarsPriceActivity extends BaseActivity implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.tabs_type)
    TabLayout tabs_type;
    @BindView(R.id.tv_ridht)
    TextView tv_ridht;

    /**
     * Last parsed response, read only inside the success callback.
     */
    private ReducePrice reducePrice;

    /**
     * Location filters sent with every request; initView sets provinceId to "0", and cityId stays
     * empty until AddressActivity returns one.
     */
    private String seriesId = "";
    private String provinceId = "";
    private String cityId = "";
    /**
     * Next page to request; it is incremented right after a request is sent, so while a response
     * is handled it is one above the page being delivered.
     */
    private int page = 1;
    private ReducePriceAdapter adapter;
    private View emptyView;
    /**
     * Every entry received since the last refresh, across pages; used only to decide whether the
     * empty view shows.
     */
    private ArrayList<ReducePrice.DataEntity.ListEntity> priceList = new ArrayList<>();
    private Intent addressIntent;
    /**
     * Sort code sent as "order"; tab i sets it to the string i+1, and it stays null until a tab
     * callback runs.
     */
    private String order;
    private String seriesName;
    /**
     * Tab labels in display order; their index decides the order code in onTabSelected.
     */
    String[] sortTitles = new String[]{"最新","降幅大","价格低","价格高"};

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        tv_ridht.setOnClickListener(this);
        tabs_type.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Positions 0 to 3 map to order "1" to "4" and restart from page 1; any other
                // position changes nothing.
                int position = tab.getPosition();
                switch (position){
                    case 0:
                        order = "1";
                        onRefresh();
                        break;
                    case 1:
                        order = "2";
                        onRefresh();
                        break;
                    case 2:
                        order = "3";
                        onRefresh();
                        break;
                    case 3:
                        order = "4";
                        onRefresh();
                        break;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.cars_price_activity);
        ButterKnife.bind(this);
        // extras is the request-parameter map that loadData3 refills.
        extras.clear();
        tv_ridht.setVisibility(View.VISIBLE);
        tabs_type.setVisibility(View.VISIBLE);
        Drawable dr = getResources().getDrawable(R.drawable.new_location);
        // setCompoundDrawables draws using the drawable's own bounds, so without this the location
        // icon would have zero size.
        dr.setBounds(0, 0, dr.getMinimumWidth(),dr.getMinimumHeight());
        tv_ridht.setCompoundDrawables(dr, null, null, null);
        tv_ridht.setCompoundDrawablePadding(UIUtils.dp2px(getResources().getDimension(R.dimen.base2dp)));

        // The series id and name come from intent extras "id" and "name"; the id also goes to the
        // adapter and into every request.
        seriesId = getIntent().getStringExtra("id");
        seriesName = getIntent().getStringExtra("name");
        tv_title_content.setText(seriesName+getResources().getString(R.string.tab_reduce_price));
        tv_ridht.setText("不限");
        provinceId = "0";

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ReducePriceAdapter(this,seriesId);
        recyclerView.setAdapterWithProgress(adapter);
        // Registers this activity as the load-more listener with a progress footer, and sets the
        // footer shown when no more data exists.
        adapter.setMore(R.layout.load_progress_foot,this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);

        for (int i = 0; i < sortTitles.length; i++) {
            tabs_type.addTab(tabs_type.newTab().setText(sortTitles[i]));
        }
        // The empty view says the current city has no data and suggests switching city;
        // recyclerView shows it in place of the list.
        emptyView = View.inflate(activity, R.layout.no_data_layout, null);
        TextView tv_data = (TextView) emptyView.findViewById(R.id.tv_data);
        TextView tv_hint = (TextView) emptyView.findViewById(R.id.tv_hint);
        tv_data.setText(getString(R.string.current_city_no_data));
        tv_hint.setText(getString(R.string.switching_city));
        tv_data.setVisibility(View.VISIBLE);
        tv_hint.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(emptyView);
        onRefresh();
    }

    private void loadData3(){
        // Parameters are rebuilt from the fields on each call, and page is written here before the
        // caller increments it, so the page sent is the one current at the call.
        extras.clear();
        extras.put("act", "getjiangjialist");
        extras.put("seriesid", seriesId);
        extras.put("province", provinceId);
        extras.put("cityid", cityId);
        extras.put("page", page+"");
        extras.put("type", "series");
        extras.put("order", order);
        HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, ReducePrice.class, 283, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                reducePrice = (ReducePrice) result;
                // page is 2 only when the delivered page was 1, so rows from before a refresh are
                // dropped here. Example: refresh sends page=1 and page becomes 2, and that
                // response clears and then adds; load more sends 2 and page becomes 3, and that
                // response appends.
                if (page == 2){
                    adapter.clear();
                }
                priceList.addAll(reducePrice.getData().getList());
                adapter.addAll(reducePrice.getData().getList());
                // The check uses the accumulated list, so the empty view shows only when no page
                // since the refresh returned entries.
                if (priceList.size() == 0){
                    emptyView.setVisibility(View.VISIBLE);
                }else{
                    emptyView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Undoes the increment made after the failed request, so the next load asks for
                // the same page again; e.g. load more sends 3 and page becomes 4, then failure
                // sets it back to 3.
                page--;
                recyclerView.setRefreshing(false);
                // Stops the refresh indicator and pauses the load-more footer before showing the
                // failure toast.
                adapter.pauseMore();
                Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
            }
        }, false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 283 is the request code used when opening AddressActivity in onClick.
        if (requestCode == 283) {
            if (intent != null) {
                provinceId = intent.getStringExtra("provid");
                String provinceName = intent.getStringExtra("provincename");

                cityId = intent.getStringExtra("cityid");
                String cityName = intent.getStringExtra("cityname");
                String title = provinceName;
                // provid must be a numeric string, or parseInt throws NumberFormatException; ids
                // above 4 label the filter with the city name, others with the province name.
                if (Integer.parseInt(provinceId) > 4)
                    title = cityName;
                tv_ridht.setText(title);
                onRefresh();
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ridht:
                // Opens AddressActivity with request code 283, and its result arrives in
                // onActivityResult.
                addressIntent = new Intent(activity, AddressActivity.class);
                startActivityForResult(addressIntent, 283);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }
    @Override
    public void onLoadMore() {
        // Requests the current page, then advances the counter for the next call.
        loadData3();
        page ++;
    }

    @Override
    public void onRefresh() {
        // Resets paging and the accumulated list before requesting page 1; the adapter itself is
        // cleared only when that response arrives.
        page = 1;
        priceList.clear();
        loadData3();
        page ++;
    }
}
