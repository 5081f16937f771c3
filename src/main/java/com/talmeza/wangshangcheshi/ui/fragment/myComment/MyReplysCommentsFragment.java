/*
 * Pages through the getmyreply results for the stored session, with pull-to-refresh and load-more.
 * It uses the same comments adapter and layout as the published-comments list. Unlike that list,
 * it starts loading as soon as its view is built, and it reads the session id and runs ReLogin
 * with the application context. On an empty first page a placeholder image replaces the no-more
 * footer. On a network error the page number is rolled back and load-more is paused.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myComment;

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
import com.talmeza.wangshangcheshi.bean.MyComments1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.MyPublishCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

public class MyReplysCommentsFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private MyPublishCommentsAdapter adapter;
    private int page = 1;
    @BindView(R.id.loading)
    FrameLayout loading_view;
    @BindView(R.id.comment_empty)
    ImageView fl_notfound;

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_my_publish_comments, null);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Passes "reply" here, where the published-comments list passes an empty string.
        adapter = new MyPublishCommentsAdapter(getActivity(), "reply");
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);
        fl_notfound.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.not_reply));
        // Loads page 1 right away, whether or not the fragment is visible.
        onRefresh();
        return view;
    }

    @Override
    public void initData() {

    }

    public void loadComments() {
        // The inherited extras map is reused, and each call overwrites act, session_id and page.
        sessionId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "session_id", "");
        extras.put("act", "getmyreply");
        extras.put("session_id", sessionId);
        extras.put("page", "" + page);
        HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", extras, MyComments1.class, 301, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Rolls back the onLoadMore increment: a failed page 3 leaves page at 2. Load-more
                // is paused even when page 1 fails.
                if (page > 1) {
                    page--;
                }
                adapter.pauseMore();
                loading_view.setVisibility(View.GONE);
                Toast.makeText(context, "请检查您的网络", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                MyComments1 myComments1 = (MyComments1) response;
                // Code 202 runs ReLogin and retries with the same page.
                if (myComments1.getCode() == 202) {
                    ReLogin reLogin = new ReLogin();
                    reLogin.relogin(AutomakerApplication.getContext());
                    loadComments();
                } else {
                    List<MyComments1.DataBean> data = myComments1.getData();
                    // Only an empty first page shows the placeholder and removes the no-more
                    // footer with setNoMore(null). Other results hide the placeholder and restore
                    // the footer.
                    if (data.size() == 0 && page == 1) {
                        fl_notfound.setVisibility(View.VISIBLE);
                        adapter.setNoMore(null);
                    } else {
                        fl_notfound.setVisibility(View.GONE);
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                    adapter.addAll(data);
                    adapter.notifyDataSetChanged();
                    // Reached only on this path, not when the response code is 202.
                    loading_view.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request, so the request names the page wanted.
        page++;
        loadComments();
    }

    @Override
    public void onRefresh() {
        // Clears the list and resumes load-more, which an error may have paused, before fetching
        // page 1.
        page = 1;
        adapter.clear();
        adapter.resumeMore();
        loadComments();
    }
}
