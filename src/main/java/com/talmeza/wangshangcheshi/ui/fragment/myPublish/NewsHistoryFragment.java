/*
 * Shows the signed-in user's news browsing history as a paged, pull-to-refresh list. createView
 * builds the list and adapter, then starts the first load through onRefresh. initData later wires
 * up item taps, so it depends on the adapter already existing. onRefresh and onLoadMore only set
 * the page counter and call loadHistory. Its callback either clears and refills the adapter for
 * page 1 or appends rows for later pages, and on failure winds the counter back so a failed page
 * is asked for again.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myPublish;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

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
import com.talmeza.wangshangcheshi.ui.adapter.MyHistoryAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

public class NewsHistoryFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    public MyHistoryAdapter adapter;
    /**
     * One-based page number sent with each request; page 1 means a full reload that replaces the
     * list contents.
     */
    private int page = 1;
    /**
     * Last tapped row; its fields supply the arguments for opening the detail view.
     */
    private MyHistory.DataBean selectedItem;

    @BindView(R.id.loading)
    FrameLayout loading_view;

    @BindView(R.id.comment_empty)
    ImageView fl_notfound;


    @Override
    public void initData() {
        // Uses adapter, which is only assigned in createView, so this must run after the view has
        // been created or it fails on a null adapter.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position) {
                selectedItem = adapter.getItem(position);
                // The title gets a fixed suffix appended before being passed on, and the last
                // argument is always an empty string.
                openNewsDetail(selectedItem.getApp_url(), selectedItem.getId(), selectedItem.getImgurl(), selectedItem.getTitle() + "示例资讯", "");

            }
        });
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_my_publish_comments, null);
        ButterKnife.bind(this, view);



        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyHistoryAdapter(getActivity(),1);

        recyclerView.setAdapterWithProgress(adapter);

        // Registers this fragment as the load-more listener, so reaching the footer calls
        // onLoadMore.
        adapter.setMore(R.layout.load_progress_foot, this);

        // Starts with no end-of-list footer; the response handler decides later whether to show
        // one.
        adapter.setNoMore(null);

        recyclerView.setRefreshListener(this);

        fl_notfound.setImageBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.no_data));
        // Kicks off the first request, with page reset to 1, once every bound view and the adapter
        // are in place, since the callback touches all of them.
        onRefresh();


        return view;
    }

    public void loadHistory() {
        // The session id is re-read on every call rather than kept, so a retry after relogin sends
        // whatever is stored at that moment.
        sessionId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "session_id", "");
        extras.put("act", "getUserBrowsingHistory");
        extras.put("session_id", sessionId);
        // The type parameter is what separates this list from the post history, which sends thread
        // instead.
        extras.put("type", "news");
        extras.put("page", page+"");
        HttpLoader.get("https://api.autonews.example/services/common/api.php?api=common.Common", extras, MyHistory.class, 319, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                MyHistory history = (MyHistory) response;
                // session expired: log in again and retry
                if (history.getCode() == 202) {
                    new ReLogin().relogin(AutomakerApplication.getContext());
                    loadHistory();
                } else {
                    // Only a first-page response replaces the list; resumeMore re-enables
                    // load-more in case an earlier failed page paused it.
                    if (page == 1) {
                        adapter.clear();
                        adapter.resumeMore();
                    }
                    List<MyHistory.DataBean> newsBeans = history.getData();



                    // The empty image appears only when page 1 comes back empty; an empty later
                    // page leaves the existing rows and hides it.
                    if(newsBeans.size()==0&&page==1){
                       fl_notfound.setVisibility(View.VISIBLE);

                    }else {
                        fl_notfound.setVisibility(View.GONE);

                    }
                    adapter.addAll(newsBeans);
                    // The end-of-list footer is used only once more than five rows are loaded,
                    // e.g. a first page of 4 rows shows no footer while 10 rows would show it.
                    if (adapter.getCount() > 5)
                        adapter.setNoMore(R.layout.view_nomore);
                    else
                        adapter.setNoMore(null);


                    adapter.notifyDataSetChanged();
                    loading_view.setVisibility(View.GONE);
                }

            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                // Stops the pull-to-refresh spinner whichever page failed.
                recyclerView.setRefreshing(false);
                // Undoes the increment from onLoadMore and pauses load-more so the next attempt
                // asks for the same page again; for page 1 there is nothing to undo.
                if (page > 1) {
                    page--;
                    adapter.pauseMore();
                }
                loading_view.setVisibility(View.GONE);
                // A short toast tells the user the load failed.
                Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Advances before loading, because loadHistory reads page when building the request.
        page++;
        loadHistory();

    }


    @Override
    public void onRefresh() {
        page=1;
        loadHistory();
    }
}
