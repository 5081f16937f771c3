/*
 * Shows a paged list of cars matching the filters picked on the condition screen, sorted by the
 * selected tab. initView copies AutomakerApplication.map into params, sets up the recycler view
 * with a ResultAdapter, a load-more footer, pull-to-refresh and three tabs, then calls onRefresh
 * to load page 1. Every request sends params, which holds the filters plus page and, once a tab is
 * picked, order; each response is appended to both items and the adapter. The page field holds the
 * next page for load-more; onRefresh and tab selection reset it.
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
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ResultAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class SelectCarConditionResultActivity extends BaseActivity implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.tabs_cn_type)
    TabLayout tabs_cn_type;
    /**
     * Mirrors the adapter contents; cleared together with the adapter on refresh.
     */
    ArrayList<SelectCarConditionResult.DataEntity.ListEntity> items = new ArrayList<>();
    private ResultAdapter adapter;
    private SelectCarConditionResult response;
    private static final String TAG = "SelectCarConditionResultActivity";
    /**
     * Request parameters: the copied filters plus the page and order keys set here.
     */
    private HashMap<String, String> params = new HashMap<>();
    private int page = 1;
    /**
     * These texts are also the keys of the switch in onTabSelected, so both must match exactly.
     */
    private String tabTitles[] = new String[]{"最热门", "新上市", "最便宜"};


    private void loadPage() {
        // page is written into params before the call, and the caller changes page afterwards;
        // requestedPage keeps the value sent.
        params.put("page", "" + page);
        final int requestedPage = page;
        HttpLoader.get("https://api.autosite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getcarlistnew", params, SelectCarConditionResult.class, 155, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int id, VolleyError error) {
                MyToast.showShortToast(activity, "请求失败");
                // Callers advance page right after loadPage, so page == requestedPage + 1 means no
                // other load has moved it since; for example load-more sends page 2, page becomes
                // 3, and on failure page returns to 2 and the footer pauses.
                if (page == requestedPage + 1) {
                    page = requestedPage;
                    adapter.pauseMore();
                }
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int id, RBResponse response) {
                SelectCarConditionResultActivity.this.response = (SelectCarConditionResult) response;
                // Success leaves page alone and appends the results without removing duplicates.
                items.addAll(SelectCarConditionResultActivity.this.response.getData().getList());
                adapter.addAll(SelectCarConditionResultActivity.this.response.getData().getList());
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }
        }, false);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Chooses the sort by the tab's text; a tab with other text changes nothing.
        String tabString = tab.getText().toString();
        switch (tabString) {
            case "最热门":

                // Each tab sets its own order value (3, 1 or 2) and restarts from page 1 with the
                // current filters.
                params.put("order", "3");
                onRefresh();
                break;
            case "新上市":
                params.put("order", "1");
                onRefresh();
                break;
            case "最便宜":
                params.put("order", "2");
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requests the current page and then advances it; with page at 2 this sends page 2 and leaves
     * page at 3.
     */
    @Override
    public void onLoadMore() {
        loadPage();
        page++;
    }

    @Override
    public void onRefresh() {
        // The adapter and items are emptied before the request so the response fills an empty
        // list.
        page = 1;
        adapter.clear();
        items.clear();
        loadPage();
        // the next load-more request asks for page 2
        page = 2;
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });
        // adapter must already exist here; it is assigned in initView.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(activity, CarSpecificsActivity.class);
                // Passes the clicked car's id and title to CarSpecificsActivity as the "id" and
                // "name" extras.
                i.putExtra("id", adapter.getItem(position).getId());
                i.putExtra("name", adapter.getItem(position).getTitle());
                activity.startActivity(i);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_cars_news);
        ButterKnife.bind(this);
        tv_title_content.setText("筛选结果");
        // putAll copies the entries, so later clearing of the shared map does not change params.
        if (AutomakerApplication.map.size() > 0) {
            params.putAll(AutomakerApplication.map);
        }
        cn_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created and assigned inside the call so the field and the view share one
        // instance.
        cn_recyclerView.setAdapterWithProgress(adapter = new ResultAdapter(this));
        // Registers this activity as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        cn_recyclerView.setRefreshListener(this);
        for (int i = 0; i < tabTitles.length; i++) {
            tabs_cn_type.addTab(tabs_cn_type.newTab().setText(tabTitles[i]));
        }
        // The listener is attached only after the tabs are added, so adding them cannot reach
        // onTabSelected.
        tabs_cn_type.setOnTabSelectedListener(this);
        // The first load runs without an order parameter until a tab is selected.
        onRefresh();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }
}
