/*
 * Shows the signed-in user's browsing history of community posts as a paged, pull-to-refresh list,
 * and tapping a row opens the post in CommunityDetailsActivity. createView sets up the list and
 * adapter and starts the first load via onRefresh. initData attaches the tap handler and needs the
 * adapter created there. onRefresh and onLoadMore set the shared page counter and call
 * loadHistory, whose success callback replaces the rows for page 1 and appends them otherwise. On
 * failure the counter is rolled back so the same page is requested next time.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myPublish;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.MyHistory;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.MyHistoryAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

public class PostHistoryFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    public MyHistoryAdapter adapter;
    /**
     * One-based page number; page 1 means the adapter is cleared before the new rows are added.
     */
    private int page = 1;
    private String url;
    /**
     * Holds the last tapped row, whose url and title feed the detail activity.
     */
    private MyHistory.DataBean selectedItem;

    @BindView(R.id.loading)
    FrameLayout loading_view;

    @BindView(R.id.comment_empty)
    ImageView fl_notfound;

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_my_publish_comments, null);
        ButterKnife.bind(this, view);



        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The second constructor argument is 0 here, where the news history passes 1.
        adapter = new MyHistoryAdapter(getActivity(),0);
        recyclerView.setAdapterWithProgress(adapter);

        // Reaching the load-progress footer calls back into onLoadMore on this fragment.
        adapter.setMore(R.layout.load_progress_foot, this);

        adapter.setNoMore(null);
        recyclerView.setRefreshListener(this);

        fl_notfound.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.no_data));

        // Starts the first request only after the views and adapter exist, since the callback
        // touches all of them.
        onRefresh();


        return view;
    }

    public void loadHistory() {
        // Read again on each call, so a request retried after relogin uses the value stored at
        // that time.
        sessionId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "session_id", "");
        extras.put("act", "getUserBrowsingHistory");
        extras.put("session_id", sessionId);
        // Requests thread history; apart from this the request matches the news version.
        extras.put("type", "thread");
        extras.put("page", page+"");
        HttpLoader.get("https://api.autonews.example/services/common/api.php?api=common.Common", extras, MyHistory.class, 320, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                MyHistory history = (MyHistory) response;
                // session expired: log in again and retry
                if (history.getCode() == 202) {
                    new ReLogin().relogin(AutomakerApplication.getContext());
                    loadHistory();
                } else {
                    // Page 1 wipes earlier rows, and resumeMore lifts a pause left by an earlier
                    // failed page.
                    if (page == 1) {
                        adapter.clear();
                        adapter.resumeMore();
                    }
                    List<MyHistory.DataBean> historyBeans = history.getData();

                    // The empty image is shown only for an empty first page; later empty pages
                    // just hide it.
                    if(historyBeans.size()==0&&page==1){

                        fl_notfound.setVisibility(View.VISIBLE);

                    }else {
                        fl_notfound.setVisibility(View.GONE);

                    }
                    adapter.addAll(historyBeans);
                    // The threshold here is more than six rows, e.g. 6 loaded rows give no end
                    // footer and 7 show it.
                    if (adapter.getCount() > 6)
                        adapter.setNoMore(R.layout.view_nomore);
                    else
                        adapter.setNoMore(null);
                    adapter.notifyDataSetChanged();

                    loading_view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                recyclerView.setRefreshing(false);
                // Rolls back the increment made by onLoadMore and pauses load-more so the same
                // page is asked for again; page 1 stays as is.
                if (page > 1) {
                    page--;
                    adapter.pauseMore();
                }
                // No message is shown on failure; only the loading overlay is hidden.
                loading_view.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        // Relies on adapter from createView, so this must run after the view exists.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                selectedItem = adapter.getItem(position);
                Intent mIntent = new Intent(context, CommunityDetailsActivity.class);
                // Passes the row's url and title plus a fixed type of 1 as extras to the detail
                // activity.
                mIntent.putExtra("url", selectedItem.getUrl());
                mIntent.putExtra("title", selectedItem.getTitle());
                mIntent.putExtra("type", 1);
                startActivity(mIntent);
                // Applies the custom open animation right after starting the activity.
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);

            }
        });
    }
    @Override
    public void onLoadMore() {
        // Incremented before the request so loadHistory sends the next page number.
        page++;
        loadHistory();

    }


    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback clear the adapter before adding rows.
        page=1;
        loadHistory();
    }
}
