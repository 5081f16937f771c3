/*
 * Lists the user's own comments page by page, with pull-to-refresh and load-more, and loads the
 * first page only once the fragment is both built and visible. ButterKnife fills the three view
 * fields in createView. loadComments then reads the session id, sends a getmycomments GET with the
 * page number and appends the result to the adapter. An empty first page shows a placeholder image
 * instead of the no-more footer, and a failed request rolls the page number back.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myComment;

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
import com.talmeza.wangshangcheshi.bean.MyComments1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.MyPublishCommentsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

public class MyPublishCommentsFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private MyPublishCommentsAdapter adapter;
    private int page = 1;
    @BindView(R.id.loading)
    FrameLayout loading_view;
    @BindView(R.id.comment_empty)
    ImageView fl_notfound;
    /**
     * Set by onRefresh so that the visibility callback does not start a second automatic load.
     */
    private boolean loaded;

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_my_publish_comments, null);
        ButterKnife.bind(this, view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyPublishCommentsAdapter(getActivity(),"");
        // Reset each time the view is created, so a rebuilt view loads again once it is visible.
        loaded = false;
        recyclerView.setAdapterWithProgress(adapter);
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);

        fl_notfound.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.drawable.not_publish_comments));
        // Loads now only if the fragment is already visible. Otherwise setUserVisibleHint starts
        // the load later.
        if (getUserVisibleHint()) {
            onRefresh();
        }
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // adapter stays null until createView runs, so a visibility change before the view exists
        // is ignored and createView handles the load.
        if (isVisibleToUser && adapter != null && !loaded) {
            onRefresh();
        }
    }

    @Override
    public void initData() {

    }

    public void loadComments() {
        // sessionId and extras are inherited fields. extras is reused, and each call overwrites
        // act, session_id and page.
        sessionId = SharedPreferencesUitl.getString(context, "session_id", "");
        extras.put("act", "getmycomments");
        extras.put("session_id", sessionId);
        extras.put("page", "" + page);
        HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.user&app_version=5.3.0", extras, MyComments1.class, 300, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(context, "请检查您的网络");
                // Undoes the increment made by onLoadMore and pauses load-more: a failed page 3
                // leaves page at 2. A failed first page keeps page at 1.
                if (page > 1) {
                    page--;
                    adapter.pauseMore();
                }
                loading_view.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                MyComments1 myComments1 = (MyComments1) response;
                // Code 202 runs ReLogin and retries with the same page.
                if (myComments1.getCode() == 202) {
                    ReLogin reLogin = new ReLogin();
                    reLogin.relogin(context);
                    loadComments();
                } else {
                    List<MyComments1.DataBean> data = myComments1.getData();
                    // Only an empty first page counts as having no comments: the placeholder shows
                    // and setNoMore(null) removes the no-more footer. Any other result restores
                    // that footer.
                    if (data.size() == 0 && page == 1) {
                        fl_notfound.setVisibility(View.VISIBLE);
                        adapter.setNoMore(null);
                    } else {
                        fl_notfound.setVisibility(View.GONE);
                        adapter.setNoMore(R.layout.view_nomore);
                    }
                    adapter.addAll(data);
                    adapter.notifyDataSetChanged();
                    // The loading view is hidden on this path and on error, not on code 202.
                    loading_view.setVisibility(View.GONE);
                }
            }
        });
    }


    @Override
    public void onLoadMore() {
        page++;
        loadComments();
    }

    @Override
    public void onRefresh() {
        // Sets loaded, empties the list and resumes load-more, which an error may have paused,
        // before fetching page 1.
        page = 1;
        loaded = true;
        adapter.clear();
        adapter.resumeMore();
        loadComments();
    }

}
