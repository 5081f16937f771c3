/*
 * Shows used-car search results for one sort order, passed as the "url" argument, with
 * pull-to-refresh and load-more paging. Each request puts order and page into the shared
 * AutomakerApplication.map and sends the whole map, so filters chosen on the filter screen apply
 * here too. A FirstEvent from EventBus merges its parameters and restarts from page 1. page always
 * holds the next page to fetch.
 */
package com.talmeza.wangshangcheshi.ui.fragment.selectCar;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarUsedResult;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.SelectCarUsedResultAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.FirstEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

public class SelectCarUsedResultFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "SelectCarUsedResultFragment";
    @BindView(R.id.erl_used)
    EasyRecyclerView erl_used;
    private SelectCarUsedResultAdapter adapter;
    private String order;
    /**
     * Per-instance code passed to HttpLoader, chosen in createView.
     */
    private int requestCode;
    private int page = 1;
    /**
     * Rows gathered across all pages since the last refresh; they are used here only to tell
     * whether the result is empty.
     */
    private List<SelectCarUsedResult.DataEntity.CarListEntity> cars = new ArrayList<>();
    private SelectCarUsedResult result;
    @BindView(R.id.loading)
    FrameLayout loading;
    private HashMap<String, String> params = AutomakerApplication.map;

    /**
     * args should carry the sort order under "url"; setUserVisibleHint reads it into order.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new SelectCarUsedResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final int position) {
                openStaticPage(adapter.getItem(position).getUrl(),
                        adapter.getItem(position).getTitle());
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.select_used_page, null);
        ButterKnife.bind(this, rootView);
        // Registered from createView until onDestroy, so hidden pages still receive filter
        // changes.
        EventBus.getDefault().register(this);
        // random request code between 300 and 350
        requestCode = new Random().nextInt(350) % 51 + 300;
        erl_used.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here. setUserVisibleHint checks it for null because it can run
        // before this method.
        erl_used.setAdapterWithProgress(adapter = new SelectCarUsedResultAdapter(getActivity()));
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        erl_used.setRefreshListener(this);
        // A page that is already visible when its view is built loads at once; any other page
        // waits for setUserVisibleHint.
        if (getUserVisibleHint()) {
            onRefresh();
        }
        return rootView;
    }

    public void requestCars() {
        // order is whatever setUserVisibleHint last read from the arguments; it stays null until
        // the page has been visible once.
        params.put("order", order);
        params.put("page", page + "");
        HttpLoader.get("https://api.cars.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=geterclist",
                params, SelectCarUsedResult.class, requestCode, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        MyToast.showShortToast(context, "请求失败");
                        if (loading != null) {
                            loading.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {

                        result = (SelectCarUsedResult) response;
                        if (result.getData().getCarList() != null) {
                            cars.addAll(result.getData().getCarList());
                        }

                        adapter.addAll(result.getData().getCarList());
                        // The toast depends on the total across pages. An empty page after earlier
                        // results shows no toast.
                        if (cars.size() == 0) {
                            MyToast.showShortToast(context, "对不起没有您选择类型的数据");
                        }
                        loading.setVisibility(View.GONE);
                    }
                }, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the map that the filter screen and every other result page share, so their chosen
        // filters are dropped as well.
        AutomakerApplication.map.clear();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls methods with this name on the main thread. When the event carries the shared
     * map itself, putAll changes nothing and only the refresh matters.
     */
    public void onEventMainThread(FirstEvent firstEvent) {
        params.putAll(firstEvent.getParams());
        onRefresh();
    }

    @Override
    public void onLoadMore() {
        // requestCars puts the current page into the parameters before returning, so the increment
        // only affects the next load.
        requestCars();
        page++;
    }

    @Override
    public void onRefresh() {
        // Asks for page 1, then sets page to 2 so that the next load-more fetches page 2.
        page = 1;
        adapter.clear();
        cars.clear();
        requestCars();
        page = 2;
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // page stays 1 until the first refresh, so returning to a page that has loaded does not
        // fetch again.
        if (visible && page == 1) {
            order = getArguments().getString("url");
            if (adapter != null) {
                onRefresh();
            }
        }
    }
}
