/*
 * Shows the signed-in user's comments as a paged list with pull-to-refresh and load-more, and
 * opens a detail screen for a tapped comment. createView binds the views, builds the adapter,
 * registers this fragment as the refresh and load-more listener, and starts the first load.
 * initData adds the tap handler, so it needs createView to have run first. onRefresh and
 * onLoadMore both set the shared page counter and then call loadComments. Its callback replaces
 * the list for page 1 and appends to it for later pages.
 */
package com.talmeza.wangshangcheshi.ui.fragment.myPublish;

import android.content.Intent;
import android.content.res.Resources;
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
import com.talmeza.wangshangcheshi.bean.MyCommentOn;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.OwnersCommentsDetailsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.MyCommentOnAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.ReLogin;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.List;

/**
 * 评论
 */
public class MyCommentOnFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
                                                    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Page sent with the next request: reset to 1 by a refresh, raised by each load-more, and
     * lowered again when a load-more fails, so a retry asks for the same page.
     */
    private int page = 1;
    private MyCommentOnAdapter adapter;
    private String userId;
    /**
     * Both fields are overwritten on each tap and are read only inside that tap handler.
     */
    private Intent detailIntent;
    private MyCommentOn.DataBean selectedComment;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.loading)
    FrameLayout loading_view;
    @BindView(R.id.comment_empty)
    ImageView fl_notfound;

    /**
     * Uses the adapter built in createView, so it must not run before it. A tap puts the item's id
     * under the key "id", starts the detail activity, and then sets the open/close animation pair
     * on the host activity.
     */
    @Override
    public void initData() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                selectedComment = adapter.getItem(position);
                detailIntent = new Intent(getContext(),OwnersCommentsDetailsActivity.class);
                detailIntent.putExtra("id",selectedComment.getId());
                startActivity(detailIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_my_publish_comments, null);
        // Binding has to come before any use of recyclerView, loading_view or fl_notfound below.
        ButterKnife.bind(this, view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyCommentOnAdapter(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        // The progress footer is shown while a load-more runs. The no-more footer set here is
        // later replaced or cleared by loadComments, depending on how many items are already
        // shown.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        recyclerView.setRefreshListener(this);

        Resources resources = context.getResources();
        fl_notfound.setImageBitmap(BitmapFactory.decodeResource(resources, R.drawable.no_data));
        // Makes the first request for page 1 while the view is still being built, so the list
        // fills as soon as the response arrives.
        onRefresh();
        return view;
    }

    @Override
    public void onLoadMore() {
        // Raised before the request so loadComments sends the next page; the error callback steps
        // it back.
        page ++;
        loadComments();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadComments();
    }

    /**
     * 获得评论列表
     */
    public void loadComments(){
        // Session id and uid are read from preferences on every call, so a retry after relogin
        // picks up whatever values are stored there at that moment.
        sessionId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "session_id", "");
        userId = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "uid", "");
        // The same four keys are written into the inherited extras on every call, with the current
        // page as a string.
        extras.put("act", "getUserCommentList");
        extras.put("session_id", sessionId);
        extras.put("uid", userId);
        extras.put("page", "" + page);
        HttpLoader.get("https://api.carportal.example/services/community/api.php?api=community.community", extras, MyCommentOn.class, 317, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                MyCommentOn myCommentOn = (MyCommentOn) response;
                // Code 202 runs a relogin and then repeats the request for the same page, leaving
                // the list as it is.
                if( myCommentOn.getCode()==202 ){
                    new  ReLogin().relogin(AutomakerApplication.getContext());
                    loadComments();
                }else{
                    // Page 1 replaces the list: old items are dropped, and load-more is resumed in
                    // case an earlier failure paused it.
                    if (page == 1) {
                        adapter.clear();
                        adapter.resumeMore();
                    }

                    List<MyCommentOn.DataBean> data = myCommentOn.getData();
                    // The empty image shows only for an empty first page; a non-empty page, or an
                    // empty later page, hides it.
                    if (data.size() == 0 && page == 1) {
                        fl_notfound.setVisibility(View.VISIBLE);
                    }else {
                        fl_notfound.setVisibility(View.GONE);
                    }
                    // The count is taken before addAll, so it covers only the items already shown.
                    // For example, page 1 has 0 items after the clear, so the no-more footer is
                    // cleared. Page 2 arriving after 10 items sees 10 > 6, so the footer is set.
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

            // Errors leave the list as it is, hide the loading overlay, show a message and undo
            // the page increment of a load-more.
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                recyclerView.setRefreshing(false);
                if (page > 1) {
                    page--;
                    adapter.pauseMore();
                }
                loading_view.setVisibility(View.GONE);
                Toast.makeText(AutomakerApplication.getContext(), "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
