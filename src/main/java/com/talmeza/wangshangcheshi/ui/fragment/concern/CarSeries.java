/*
 * Lists the car series the signed-in user follows, with paging, pull-to-refresh and a multi-select
 * delete mode. createView sets up the list, subscribes to ConditionEvent and triggers the first
 * refresh. onRefresh resets the rows and page and bumps requestGeneration; onLoadMore asks for the
 * next page. Rows from each reply go into both dataList and the adapter. In edit mode, taps toggle
 * row selection. The delete button stores the joined ids in selectedIds for deleteConcernSeries,
 * which strips the selected rows once the server reports success.
 */
package com.talmeza.wangshangcheshi.ui.fragment.concern;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConcernSeries;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.viewHolder.CarSeriesHolder;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.BaseViewHolder;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 说明: 关注车系页面
 */
public class CarSeries extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, RecyclerArrayAdapter.OnLoadMoreListener, View.OnClickListener {
    /**
     * Appended to the request code in the log line written when a delete reply arrives.
     */
    private static final String TAG3 = "CarSeries";
    private EasyRecyclerView recyclerView;
    private ConcernSeriesAdapter adapter;
    private LinearLayout selectLayout;
    private TextView allButton, deleteButton;
    /**
     * Kept in step with the adapter's rows; the select-all, delete and post-delete code iterate
     * this list rather than the adapter.
     */
    public List<ConcernSeries.DataEntity> dataList = new ArrayList<>();
    /**
     * Reused by the list and delete requests and cleared at the start of each, so no key from one
     * request leaks into the other.
     */
    private HashMap<String, String> params = new HashMap<>();
    private String sessionId4;
    /**
     * Next page to request: 2 after a refresh, then advanced by one after each load-more call.
     */
    private int page = 1;
    /**
     * Grows with each refresh. Responses to requests sent before the latest refresh are dropped.
     */
    private int requestGeneration;
    private FrameLayout loadingView;
    private View emptyView;
    private ConcernSeries concernSeries;
    private boolean but_all = false;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written by the delete button and read by deleteConcernSeries. On success it holds ids joined
     * with underscores and no trailing one; when nothing is selected it holds an empty string and
     * no request is sent.
     */
    private String selectedIds;

    /**
     * Builds the list, footers, empty view and edit buttons, subscribes to EventBus until
     * onDestroy, and reads the stored session before the first refresh.
     */
    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.frag_item_news, null);

        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);

        swipeRefreshLayout = recyclerView.getSwipeToRefresh();

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ConcernSeriesAdapter(getActivity());

        recyclerView.setAdapterWithProgress(adapter);

        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);

        recyclerView.setRefreshListener(this);

        loadingView = (FrameLayout) rootView.findViewById(R.id.loading_view);

        emptyView = View.inflate(context, R.layout.empty_layout, null);
        emptyView.setVisibility(View.VISIBLE);

        selectLayout = (LinearLayout) rootView.findViewById(R.id.ll_select);
        allButton = (TextView) rootView.findViewById(R.id.but_all);
        deleteButton = (TextView) rootView.findViewById(R.id.but_delete);

        TextView tv_empty = (TextView) emptyView.findViewById(R.id.tv_empty);
        tv_empty.setText(context.getString(R.string.empty_concern_series));
        recyclerView.setEmptyView(emptyView);

        allButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        EventBus.getDefault().register(this);
        this.sessionId4 = SharedPreferencesUitl.getString(context, "session_id", "");
        onRefresh();
        return rootView;
    }

    @Override
    public void initData() {
        // 对 recyclerView 的 item 进行监听
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // While a row is in edit mode (alter), a tap only flips its select flag. Otherwise
                // the tap starts the series detail screen with the row's title and id.
                ConcernSeries.DataEntity data = adapter.getItem(position);
                // 如果当前 item 已进入编辑状态,则点击选择或取消选择
                if (data.isAlter()) {
                    // 如果当前 item 选中,则取消选中,否则选中当前item
                    if (data.isSelect()) {
                        data.setSelect(false);
                    } else {
                        data.setSelect(true);
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Intent intent = new Intent(context, CarSpecificsActivity.class);
                    intent.putExtra("name", adapter.getItem(position).getTitle());
                    intent.putExtra("id", adapter.getItem(position).getId());
                    context.startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
    }

    /**
     * Re-reads session_id and, if it is non-empty, shows the list and requests the current page.
     * An empty session only clears the adapter.
     */
    public void loadConcernSeries() {
        params.clear();
        sessionId4 = SharedPreferencesUitl.getString(context, "session_id", "");
        if (sessionId4.isEmpty()) {
            adapter.clear();
        } else {
            // 有用户信息, 说明用户已经登录
            recyclerView.setVisibility(View.VISIBLE);
            params.put("act", "getfocus");
            params.put("type", "series");
            params.put("session_id", sessionId4);
            params.put("page", page + "");
            // Captured at send time so the reply can be checked against the current refresh and a
            // retry can resend this exact page.
            final int requestedPage = page;
            final int generation = requestGeneration;

            HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", params, ConcernSeries.class, 274, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseError(int what, VolleyError error) {
                    // Errors only raise a toast; nothing is rolled back.
                    MyToast.showShortToast(context, "请检查您的网络");
                }

                @Override
                public void onGetResponseSuccess(int what, RBResponse response) {
                    ConcernSeries series = (ConcernSeries) response;
                    // Replies belonging to an older refresh are ignored so their rows are not
                    // mixed into the new list.
                    if (generation != requestGeneration) {
                        return;
                    }
                    // Code 202 calls ReLogin.relogin and resends the same page with page
                    // temporarily set to requestedPage. For example, if page 1 was sent and page
                    // has since become 2, the retry asks for 1 and page goes back to 2.
                    if (series.getCode() == 202) {
                        ReLogin reLogin = new ReLogin();
                        reLogin.relogin(context);
                        int nextPage = page;
                        page = requestedPage;
                        loadConcernSeries();
                        page = nextPage;
                    } else {
                        // With the select bar open, new rows arrive already in edit mode so they
                        // can be ticked.
                        if (selectLayout.getVisibility() == View.VISIBLE) {
                            for (int i = 0; i < series.getData().size(); i++) {
                                series.getData().get(i).setAlter(true);
                            }
                        }
                        dataList.addAll(series.getData());
                        loadingView.setVisibility(View.GONE);
                        adapter.addAll(series.getData());
                    }
                }
            }, true);
        }
    }

    @Override
    public void onRefresh() {
        adapter.clear();
        dataList.clear();
        page = 1;
        requestGeneration++;
        loadConcernSeries();
        page = 2;
    }

    @Override
    public void onLoadMore() {
        loadConcernSeries();
        page++;
    }

    /**
     * 删除关注的车系网络请求
     */
    public void deleteConcernSeries() {
        // Relies on selectedIds having been prepared by the delete button and on sessionId4 from
        // the last load or resume.
        params.clear();
        params.put("act", "delmycar");
        params.put("session_id", sessionId4);
        params.put("id", selectedIds);
        params.put("type", "series");
        HttpLoader.post("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", params, Status.class, 262, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int what, VolleyError error) {
                MyToast.showShortToast(context, "请检查您的网络");
            }

            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                LogUtils.error(what + TAG3);
                Status status = (Status) response;
                // Only when the server reports success are the selected rows dropped from both
                // dataList and the adapter, using the iterator so that removal during traversal is
                // allowed.
                if (status.getData().getStatus()) {
                    Iterator<ConcernSeries.DataEntity> iterator = dataList.iterator();
                    while (iterator.hasNext()) {
                        ConcernSeries.DataEntity next = iterator.next();
                        if (next.isSelect()) {
                            iterator.remove();
                            adapter.remove(next);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // An emptied list ends edit mode: the host activity's but_edit label resets to
                    // 编辑, the select bar is hidden and pull-to-refresh is turned back on.
                    if (dataList.size() == 0) {
                        TextView edit_liner = (TextView) getActivity().findViewById(R.id.but_edit);
                        edit_liner.setText("编辑");
                        selectLayout.setVisibility(View.GONE);
                        swipeRefreshLayout.setEnabled(true);
                    }
                }
            }
        }, false);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.but_all: {
                // The but_all flag flips on each press, and every loaded row's select flag is set
                // to match.
                if (but_all == true) {
                    but_all = false;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(false);
                    }
                } else {
                    but_all = true;
                    for (int i = 0; i < dataList.size(); i++) {
                        dataList.get(i).setSelect(true);
                    }
                }
                adapter.notifyDataSetChanged();
                break;
            }
            case R.id.but_delete: {
                // Selected ids are joined with a trailing underscore each. For example, 7 and 9
                // become "7_9_", and with no selection the result is empty.
                StringBuilder builder = new StringBuilder();
                for (ConcernSeries.DataEntity item : dataList) {
                    if (item.isSelect()) {
                        builder.append(item.getId() + "_");
                    }
                }
                selectedIds = builder.toString();
                if (selectedIds.length() <= 1 || !selectedIds.endsWith("_")) {
                    MyToast.showShortToast(context, "请选择");
                } else {
                    // Dropping the last character turns "7_9_" into "7_9" before the request is
                    // sent.
                    selectedIds = selectedIds.substring(0, selectedIds.length() - 1);
                    deleteConcernSeries();
                }

                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops ConditionEvent delivery that was started in createView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        sessionId4 = SharedPreferencesUitl.getString(context, "session_id", "");
        if (sessionId4.equals("")) {
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    /**
     * "1" opens the select bar, disables pull-to-refresh and marks all rows alter; "0" does the
     * opposite. Any other text changes neither the bar nor refresh but still clears alter on every
     * row.
     */
    public void onEventMainThread(ConditionEvent conditionEvent) {
        String text = conditionEvent.getText();
        if (text.equals("1")) {
            selectLayout.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setEnabled(false);
        } else if (text.equals("0")) {
            selectLayout.setVisibility(View.GONE);
            swipeRefreshLayout.setEnabled(true);
        }
        for (int i = 0; i < dataList.size(); i++) {
            if (text.equals("1")) {
                dataList.get(i).setAlter(true);
            } else {
                dataList.get(i).setAlter(false);
            }
        }

        adapter.notifyDataSetChanged();
    }

    /**
     * Adapter whose holders are CarSeriesHolder instances built from the parent view only.
     */
    public class ConcernSeriesAdapter extends RecyclerArrayAdapter<ConcernSeries.DataEntity> {

        public ConcernSeriesAdapter(Context context) {
            super(context);
        }

        @Override
        public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
            return new CarSeriesHolder(parent);
        }
    }
}
