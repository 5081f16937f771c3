/*
 * Lists purchase offers for one car model under a header showing the car's name. initView builds
 * the list, adapter and header from the Intent's id and name, then calls onRefresh, which requests
 * the list for that id. The response is appended to the adapter and toggles the empty-state view,
 * and either outcome hides the loading overlay. loadData attaches the back button and an item
 * click that opens the model's detail screen, so it needs the adapter that initView creates.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PurchaseTaxItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.PurchaseTaxAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

public class PurchaseTaxActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.no_data)
    View no_data;

    private String carId = "";
    private String carName;

    private String reduceListUrl = "https://api.carinfo.example/product/product/reduce-list";

    private PurchaseTaxAdapter adapter;
    private View headerView;
    private TextView headerNameView;
    private Intent detailIntent;

    private void loadTaxList() {
        // extras is shared request state from the base class, cleared so only the id is sent.
        extras.clear();
        extras.put("id", carId);
        HttpLoader.get(reduceListUrl, extras, PurchaseTaxItem.class, 334, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure only the loading overlay is hidden; the empty-state view keeps
                // whatever visibility it had.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                PurchaseTaxItem bean = (PurchaseTaxItem) response;
                // Items are appended to whatever the adapter already holds rather than replacing
                // it.
                adapter.addAll(bean.getData());
                // An empty list shows the no-data view; one or more items hide it.
                if (bean.getData().size() > 0) {
                    no_data.setVisibility(View.GONE);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void onRefresh() {
        loadTaxList();
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        // Each tap opens the detail screen for the tapped item, passing its id and product name,
        // with the opening animation.
        adapter.setOnItemClickListener((position) -> {
            PurchaseTaxItem.DataDTO item = adapter.getItem(position);
            detailIntent = new Intent(activity, CarModelSpecifisActivity1.class);
            detailIntent.putExtra("id", item.getId());
            detailIntent.putExtra("name", item.getPrdname());
            startActivity(detailIntent);
            overridePendingTransition(R.anim.open_in, R.anim.open_out);
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cars_peer);
        ButterKnife.bind(this);

        carId = getIntent().getStringExtra("id");
        carName = getIntent().getStringExtra("name");
        tv_title_content.setText("购车优惠政策");
        cn_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PurchaseTaxAdapter(this);
        cn_recyclerView.setAdapterWithProgress(adapter);
        cn_recyclerView.setRefreshListener(this);
        cn_recyclerView.setEnabled(false);
        // The header is inflated once and its name set here, so onBindView below has nothing to
        // refresh.
        headerView = View.inflate(this, R.layout.layout_purchase_tax_header, null);
        headerNameView = headerView.findViewById(R.id.tv_name);
        headerNameView.setText(carName);
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The same header view instance is returned each time the header is created.
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // The first load goes through onRefresh, the same path the refresh listener registered
        // above uses.
        onRefresh();
    }

    @Override
    protected void setStatusBar() {
        // The status bar is made transparent and set to light mode.
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }
}
