/*
 * Shows the user's replies as a paged list with pull-to-refresh and load-more. A tap hands the
 * replied thread's url and subject to the host activity. createView builds the adapter and calls
 * onRefresh. onRefresh empties the list before it asks for page 1, and onLoadMore asks for the
 * next page. The response adds the post list from its data object. A failed first page hides the
 * overlay and shows the empty image, while a failed later page steps the page back.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myPublish;

import android.content.res.Resources;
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
import com.talmeza.wangshangcheshi.bean.MyReplys;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.MyPublishActivity;
import com.talmeza.wangshangcheshi.ui.adapter.MyReplysAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

/**
 * 回复
 */
public class MyReplysFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
                                                    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page of the next request; reset by onRefresh, raised by onLoadMore, lowered again when a
     * load-more fails.
     */
    private int page = 1;
    private MyReplysAdapter adapter;
    private MyReplys.DataBean.PostListBean selectedReply;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.loading)
    FrameLayout loading_view;

    @BindView(R.id.comment_empty)
    ImageView fl_notfound;

    @Override
    public void initData() {

        // Relies on the adapter from createView being set.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedReply = adapter.getItem(position);
                ((MyPublishActivity)getActivity()).openCommunityDetail(selectedReply.getThreadInfo().getUrl(),selectedReply.getThreadInfo().getSubject());
            }
        });
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_my_publish_comments, null);
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyReplysAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);

        Resources resources = context.getResources();
        fl_notfound.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.no_data));

        // Starts the first load, which also empties the adapter through onRefresh.
        onRefresh();
        return view;
    }

    public void loadReplys(){
        sessionId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "session_id", "");
        // Sends only the session id and page, with no uid.
        extras.put("act", "getMyCommentList");
        extras.put("session_id", sessionId);
        extras.put("page", "" + page);
        HttpLoader.get("https://api.carportal.example/services/community/api.php?api=community.community", extras, MyReplys.class, 316, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                MyReplys myReplyInfo = (MyReplys) response;
                // Code 202 runs a relogin and then repeats the same page request.
                if( myReplyInfo.getCode()==202 ){
                    new  ReLogin().relogin(AutomakerApplication.getContext());
                    loadReplys();
                }else{
                    // Page 1 clears again when the response arrives, so the list holds only this
                    // response's items.
                    if (page == 1) {
                        adapter.clear();
                        adapter.resumeMore();
                    }

                    MyReplys.DataBean data = myReplyInfo.getData();
                    // Empty means a null post list here: a page-1 post list that is present but
                    // has no entries hides the image instead.
                    if (data.getPostList() == null && page == 1) {
                        fl_notfound.setVisibility(View.VISIBLE);
                    }else {
                        fl_notfound.setVisibility(View.GONE);
                    }
                    // Measured before this page is added. For example, after page 1 clears, the
                    // count is 0, so the no-more footer is removed. Page 2 arriving after 15
                    // replies sees 15 > 6, so it is set.
                    if (adapter.getCount() > 6) {
                        adapter.setNoMore(R.layout.view_nomore);
                    } else {
                        adapter.setNoMore(null);
                    }
                    adapter.addAll(data.getPostList());
                    adapter.notifyDataSetChanged();
                    loading_view.setVisibility(View.GONE);
                }
            }

            // A failed load-more steps the page back and pauses the footer; a failed first page
            // hides the overlay and shows the empty image.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                recyclerView.setRefreshing(false);
                // Only a load-more failure steps back and pauses the footer. A first-page failure
                // leaves the adapter empty, since onRefresh cleared it, and shows the empty image.
                if (page > 1) {
                    page--;
                    adapter.pauseMore();
                } else {
                    loading_view.setVisibility(View.GONE);
                    fl_notfound.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    public void onLoadMore() {
        // Raised before loading so the request names the next page.
        page ++;
        loadReplys();
    }

    @Override
    public void onRefresh() {
        page = 1;
        // Clears right away, so old replies vanish while the request is still in flight, and
        // load-more is resumed.
        adapter.clear();
        adapter.resumeMore();
        loadReplys();
    }
}
