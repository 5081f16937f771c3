/*
 * Shows a paged list of price-reduction items with three filter tabs above it. createView builds
 * the list with its load-more and empty views and starts the first page load; initData then
 * requests the filter conditions that label the tabs. Both loads go through HttpLoader with
 * callbacks. The list response is stored in reducePrice and passed to updateList, which appends it
 * to the adapter and to priceItems; the conditions response fills conditions and the tab labels.
 * The page counter and the inherited extras map are shared query state, so the list requests
 * depend on the order in which refresh and load-more update page.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.JiangJiaTiaoJian;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.ReducePrice;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.MainActivity;
import com.talmeza.wangshangcheshi.ui.adapter.ReducePriceAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;

import java.util.ArrayList;

public class ReducePriceFragment extends BaseFragment implements View.OnClickListener, RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    private EasyRecyclerView recyclerView;
    private ReducePriceAdapter adapter;
    private TextView brandTab, areaTab, sortTab;
    private View brandLine, areaLine, sortLine;
    private MainActivity mainActivity;
    private View view, emptyView;
    private TextView TV_Data, TV_Hint;
    private FrameLayout loadingView;
    private final static String TAG7 = "REDUCEPRICEFRAGMENT";
    private ReducePrice reducePrice;
    private JiangJiaTiaoJian conditions;
    /**
     * Running copy of every item added to the adapter since the last refresh. Its size decides
     * whether the empty view is shown.
     */
    public ArrayList<ReducePrice.DataEntity.ListEntity> priceItems = new ArrayList<>();
    /**
     * Number of the next page to request. onRefresh and onLoadMore advance it after each request
     * is started.
     */
    private int page = 1;

    private void updateList() {
        // A null list skips every update but still falls through to hide the loading view at the
        // end.
        if (reducePrice.getData().getList() != null) {
            if (page == 1) {
                loadingView.setVisibility(View.VISIBLE);
            }
            priceItems.addAll(reducePrice.getData().getList());
            adapter.addAll(reducePrice.getData().getList());
            // priceItems accumulates across pages, so this is true only when the first page after
            // a refresh comes back empty.
            if (priceItems.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                // Empty-state text depends on the selected area / brand filters
                if (extras.size() > 1) {
                    if (!"".equals(extras.get("txt")) && !extras.get("txt").equals("\u4e0d\u9650")) {
                        if (extras.get("signname") == null) {
                            TV_Data.setText(extras.get("txt"));
                            TV_Hint.setText("\u5730\u533a\u6ca1\u6709\u964d\u4ef7\u6d3b\u52a8\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u5468\u8fb9\u5730\u533a");
                        } else {
                            TV_Data.setText("" + extras.get("txt") + "\u5730\u533a\u6ca1\u6709" + extras.get("signname"));
                            TV_Hint.setText("\u964d\u4ef7\u6d3b\u52a8\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u5468\u8fb9\u5730\u533a\u6216\u5176\u4ed6\u54c1\u724c");
                        }
                    } else {
                        // There is no usable area text, so the message names only the signname
                        // value.
                        TV_Data.setText(extras.get("signname"));
                        TV_Hint.setText("\u6ca1\u6709\u964d\u4ef7\u6d3b\u52a8\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9\u5176\u4ed6\u54c1\u724c");
                    }
                }
            } else {
                emptyView.setVisibility(View.GONE);
            }
        }
        // Runs on every response, so the loading view shown for page 1 above is hidden again
        // before this method returns.
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public View createView() {
        view = View.inflate(context, R.layout.reduce_price_layout, null);
        recyclerView = (EasyRecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ReducePriceAdapter(getActivity(), "");
        recyclerView.setAdapterWithProgress(adapter);
        // Reaching the footer calls onLoadMore on this fragment; setNoMore supplies the footer
        // layout for the no-more state.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
        brandTab = view.findViewById(R.id.tv_brand);
        areaTab = view.findViewById(R.id.tv_area);
        sortTab = view.findViewById(R.id.tv_sort);
        brandLine = view.findViewById(R.id.view_line_brand);
        areaLine = view.findViewById(R.id.view_line_area);
        sortLine = view.findViewById(R.id.view_line_sort);
        loadingView = view.findViewById(R.id.load);
        // The empty view is inflated on its own and handed to the recycler view, which shows it in
        // place of the list. updateList writes its texts.
        emptyView = View.inflate(context, R.layout.no_data_layout, null);
        TV_Data = emptyView.findViewById(R.id.tv_data);
        TV_Hint = emptyView.findViewById(R.id.tv_hint);
        TV_Data.setVisibility(View.VISIBLE);
        TV_Hint.setVisibility(View.VISIBLE);
        recyclerView.setEmptyView(emptyView);
        // Filters are cleared before the first onRefresh, so the initial request carries only the
        // page number.
        extras.clear();
        onRefresh();
        return view;
    }

    @Override
    public void initData() {
        brandTab.setOnClickListener(this);
        areaTab.setOnClickListener(this);
        sortTab.setOnClickListener(this);
        // The tab labels keep their layout defaults until this response arrives.
        loadConditions("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getjiangjiacondition");
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Opens the item's own URL with a fixed page title. The adapter holds the same
                // items as priceItems.
                openStaticPage(adapter.getItem(i).getUrl(),
                        "\u964d\u4ef7\u4fc3\u9500\u8be6\u60c5");
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Tabs react only after the conditions have loaded; before that a tap just shows a network
        // toast. Each case highlights one tab with the accent color and a visible underline, and
        // resets the other two to white with hidden underlines.
        if (conditions != null) {
            switch (v.getId()) {
                case R.id.tv_brand:
                    brandTab.setTextColor(Color.parseColor("#f9b552"));
                    brandLine.setVisibility(View.VISIBLE);
                    areaTab.setTextColor(Color.WHITE);
                    areaLine.setVisibility(View.INVISIBLE);
                    sortTab.setTextColor(Color.WHITE);
                    sortLine.setVisibility(View.INVISIBLE);
                    break;
                case R.id.tv_area:
                    areaTab.setTextColor(Color.parseColor("#f9b552"));
                    areaLine.setVisibility(View.VISIBLE);
                    brandTab.setTextColor(Color.WHITE);
                    brandLine.setVisibility(View.INVISIBLE);
                    sortTab.setTextColor(Color.WHITE);
                    sortLine.setVisibility(View.INVISIBLE);
                    break;
                case R.id.tv_sort:
                    sortTab.setTextColor(Color.parseColor("#f9b552"));
                    sortLine.setVisibility(View.VISIBLE);
                    brandTab.setTextColor(Color.WHITE);
                    brandLine.setVisibility(View.INVISIBLE);
                    areaTab.setTextColor(Color.WHITE);
                    areaLine.setVisibility(View.INVISIBLE);
                    break;
            }
        } else {
            MyToast.showShortToast(context, "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // If the fragment becomes visible again and either earlier load left nothing, both
        // requests are repeated. A fragment that has both responses keeps its current list.
        if (!hidden && (reducePrice == null || conditions == null)) {
            onRefresh();
            loadConditions("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getjiangjiacondition");
        }
    }

    @Override
    public void onRefresh() {
        // loadList copies page into extras at once, so page 1 is sent even though page is set to 2
        // right after. The next onLoadMore then asks for page 2.
        page = 1;
        adapter.clear();
        priceItems.clear();
        loadList("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getjiangjialist");
        page = 2;
    }

    @Override
    public void onLoadMore() {
        loadList("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getjiangjialist");
        // Same pattern: the current page goes into the request and then the counter moves on. For
        // example, the request for page 2 is sent and page becomes 3.
        page++;
    }

    public void loadList(String url) {
        extras.put("page", "" + page);
        // Request code 105 tags list responses. The response is cast to ReducePrice, and the
        // callback both replaces reducePrice and appends the items through updateList.
        HttpLoader.get(url, extras, ReducePrice.class, 105, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(AutomakerApplication.getContext(), "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                reducePrice = (ReducePrice) response;
                LogUtils.error("\u606d\u559c\u8bf7\u6c42\u6210\u529f" + TAG7 + reducePrice.getData().getList());
                updateList();

            }
        }, true);
    }

    public void loadConditions(String url) {
        // No query map is sent, and request code 106 tags condition responses.
        HttpLoader.get(url, null, JiangJiaTiaoJian.class, 106, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(AutomakerApplication.getContext(), "\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                conditions = (JiangJiaTiaoJian) response;
                LogUtils.error("" + conditions.data.size());
                // Entries 0, 1 and 2 of the data list label the brand, area and sort tabs, in that
                // order.
                brandTab.setText(conditions.data.get(0).itemName);
                areaTab.setText(conditions.data.get(1).itemName);
                sortTab.setText(conditions.data.get(2).itemName);
            }
        }, true);
    }
}
