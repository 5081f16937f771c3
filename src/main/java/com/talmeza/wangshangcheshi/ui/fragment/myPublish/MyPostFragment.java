/*
 * Shows the threads the signed-in user has posted as a paged list with pull-to-refresh and
 * load-more. A tapped thread's url and subject are passed to the host activity. createView builds
 * the adapter, registers the listeners and starts the first load, and initData then attaches the
 * tap handler to that adapter. onRefresh and onLoadMore set the shared page number before calling
 * loadPosts. The response clears the list for page 1 and appends to it otherwise, and errors only
 * undo a load-more's page step.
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
import com.talmeza.wangshangcheshi.bean.MyPost;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.MyPublishActivity;
import com.talmeza.wangshangcheshi.ui.adapter.MyPostAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

/**
 * 我的发布
 */
public class MyPostFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
                                                    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page number of the next request: 1 after a refresh, one higher per load-more, and stepped
     * back when a load-more fails.
     */
    private int page = 1;
    private String userId;
    private MyPostAdapter adapter;
    private MyPost.DataBean selectedPost;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.loading)
    FrameLayout loading_view;

    @BindView(R.id.comment_empty)
    ImageView fl_notfound;

    @Override
    public void initData() {

        // Runs against the adapter created in createView, so createView must come first.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedPost = adapter.getItem(position);
                ((MyPublishActivity)getActivity()).openCommunityDetail(selectedPost.getUrl(),selectedPost.getSubject());
            }
        });
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_my_publish_comments, null);
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyPostAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        // Registers this fragment for load-more with the progress footer. The no-more footer set
        // next is swapped or cleared by each response.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);

        Resources resources = context.getResources();
        fl_notfound.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.no_data));
        // Starts the first page-1 load before the view is returned.
        onRefresh();
        return view;
    }

    public void loadPosts() {
        sessionId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "session_id", "");
        // Only the session id identifies the user here, with no uid; isShowDel is sent as "yes" on
        // every call.
        extras.put("act", "getThreadListByUser");
        extras.put("session_id", sessionId);
        extras.put("isShowDel", "yes");
        extras.put("page", "" + page);
        HttpLoader.get("https://api.carportal.example/services/community/api.php?api=community.community", extras, MyPost.class, 318, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                MyPost myPostInfo = (MyPost) response;
                // Code 202 runs a relogin and then sends the same page again, leaving the list
                // unchanged.
                if( myPostInfo.getCode()==202 ){
                    new  ReLogin().relogin(AutomakerApplication.getContext());
                    loadPosts();
                }else{
                    // Page 1 drops the old items and resumes a load-more that an earlier failure
                    // may have paused.
                    if (page == 1) {
                        adapter.clear();
                        adapter.resumeMore();
                    }

                    List<MyPost.DataBean> data = myPostInfo.getData();
                    // The empty image is shown only when page 1 returns no items, and hidden for
                    // any other response.
                    if (data.size() == 0 && page == 1) {
                        fl_notfound.setVisibility(View.VISIBLE);
                    }else {
                        fl_notfound.setVisibility(View.GONE);
                    }
                    // Counts the items before this page is added. For example, the first page sees
                    // 0 after the clear, so the no-more footer is removed. A third page arriving
                    // after 20 items sees 20 > 6, so the footer is set.
                    if (adapter.getCount() > 6) {
                        adapter.setNoMore(R.layout.view_nomore);
                    } else {
                        adapter.setNoMore(null);
                    }
                    adapter.addAll(data);
                    adapter.notifyDataSetChanged();
                    loading_view.setVisibility(View.GONE);
                }
            }

            // A failed load-more steps the page back and pauses the footer; the overlay and the
            // refresh spinner stop.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                recyclerView.setRefreshing(false);
                if (page > 1) {
                    page--;
                    adapter.pauseMore();
                }
                loading_view.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onLoadMore() {
        // The page is raised before loading so the request asks for the next page.
        page ++;
        loadPosts();
    }

    @Override
    public void onRefresh() {
        // A refresh restarts from page 1; the old items stay on screen until the response clears
        // them.
        page = 1;
        loadPosts();
    }
}
