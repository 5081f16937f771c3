/*
 * Shows cars in the same class as a given series, loaded from a GET request that carries the
 * series id and the saved province and city ids. Every refresh reloads the whole list, replacing
 * the adapter contents and toggling a no-data view by the result size. Tapping a row opens
 * CarSpecificsActivity for that row's series id.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PeerCarsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.PeerCarsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

/**
 * 同级车
 */

public class CarsPeerActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.no_data)
    View no_data;

    private PeerCarsAdapter adapter;
    private Intent detailIntent;

    private String provinceId;
    private String cityId;
    private String carId = "";
    private String autoType;
    private String modelId;
    /**
     * Fixed endpoint queried by loadPeerCars with request code 334.
     */
    private String requestUrl = "https://api.carsite.example/product/select/autotype-list";

    @Override
    protected void setStatusBar() {
        // A transparent status bar with light mode gives dark icons over the screen's own
        // background.
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true,this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cars_peer);
        ButterKnife.bind(this);
        carId = getIntent().getStringExtra("id");
        autoType =getIntent().getStringExtra("auto_type");
        modelId = getIntent().getStringExtra("modelId");
        // Region ids come from SharedPreferences, defaulting to "0"; the city id is read under the
        // key "cityid".
        provinceId = SharedPreferencesUitl.getString(activity, "province", "0");
        cityId = SharedPreferencesUitl.getString(activity, "cityid", "0");

        tv_title_content.setText("同级车");
        cn_recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // modelId from the Intent is handed to the adapter.
        adapter = new PeerCarsAdapter(this,modelId);
        cn_recyclerView.setAdapterWithProgress(adapter);

        cn_recyclerView.setRefreshListener(this);
        // Starts the first load; later loads come only from pull-to-refresh.
        onRefresh();
    }

    private void loadPeerCars() {
        // extras is shared request state and is cleared so no keys from another request are sent.
        extras.clear();
        extras.put("id", carId);
        extras.put("provinceId", provinceId);
        extras.put("cityId", cityId);
        HttpLoader.get(requestUrl, extras, PeerCarsItem.class, 334, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure the current rows and no-data state stay as they were; only the
                // loading overlay is hidden.
                loading.setVisibility(View.GONE);
            }
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                PeerCarsItem item  = (PeerCarsItem) response;
                // Clearing before adding makes each reply replace the list, so repeated refreshes
                // never duplicate rows.
                adapter.clear();
                adapter.addAll(item.getData());
                // An empty result shows the no-data view; any rows hide it.
                if (item.getData().size()>0){
                    no_data.setVisibility(View.GONE);
                }else {
                    no_data.setVisibility(View.VISIBLE);
                }
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:    // 关闭
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadPeerCars();
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PeerCarsItem.DataBean item = adapter.getItem(position);
                detailIntent = new Intent(activity, CarSpecificsActivity.class);
                // The detail screen receives the row's series id, not the id this screen was
                // opened with.
                detailIntent.putExtra("id", item.getBseries_id());
                startActivity(detailIntent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }
}
