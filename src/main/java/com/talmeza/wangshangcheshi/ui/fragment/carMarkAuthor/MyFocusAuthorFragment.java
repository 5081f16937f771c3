/*
 * Shows the authors the logged-in user follows, fetched a page at a time from focusUrl with type
 * 0. createView builds the list and adapter and enables pull-to-refresh. initData needs that
 * adapter: it loads page 1 when logged in or shows a login message otherwise, and it opens an
 * author's personal center on tap. Pull-down and becoming visible both reset page to 1, where a
 * successful response replaces the list; load-more raises page and appends. The empty text appears
 * when the list ends up with no rows.
 */
package com.talmeza.wangshangcheshi.ui.fragment.carMarkAuthor;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkAuthor;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarMarkPersonalCenterActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkAuthorAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.CarMarkAttentionUtil;
import com.talmeza.wangshangcheshi.utils.LoginUtils;

/**
 * 我关注的作者
 */

public class MyFocusAuthorFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView lv_item_news;

    @BindView(R.id.loading)
    FrameLayout loading;

    @BindView(R.id.empty)
    FrameLayout empty;

    @BindView(R.id.tv_empty)
    TextView tv_empty;
    private LinearLayoutManager layoutManager;
    private CarMarkAuthor authorData;
    private CarMarkAuthorAdapter authorAdapter;
    /**
     * Page 1 is the only page whose success clears the adapter; higher pages append.
     */
    private int page = 1;
    //跳转intent
    private Intent jumpIntent;

    //关注
    private String focusUrl = "https://apis.carnews.example/c4/self-media/my-focus";

    //加载我关注的作者
    private void loadFocusedAuthors() {
        // extras is cleared so no key from an earlier request is sent, and each request carries
        // type=0 and the page number as strings.
        extras.clear();
        extras.put("type", "0");
        extras.put("page", "" + page);
        HttpLoader.get(focusUrl, extras, CarMarkAuthor.class, 374,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        // On failure the page goes back, the load-more footer and refresh state are
                        // reset and the loading view is hidden; the list and the empty text stay as they were.
                        if (page > 1) {
                            page--;
                            authorAdapter.pauseMore();
                        }
                        // Stops the pull-down spinner whether the failed request came from
                        // refresh, load-more or the first load.
                        lv_item_news.setRefreshing(false);
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        authorData = (CarMarkAuthor) response;
                        // Example: after pages 1 to 3 have loaded, a refresh sets page to 1, and
                        // this response replaces all three pages instead of adding to them.
                        if (page == 1) {
                            authorAdapter.clear();
                        }
                        authorAdapter.addAll(authorData.getData());

                        // The count is checked after adding. An empty page 1 shows the no-follows
                        // text, while an empty later page keeps it hidden as long as earlier rows
                        // remain.
                        if (authorAdapter.getCount()>0){
                            tv_empty.setVisibility(View.GONE);
                        }else {
                            tv_empty.setVisibility(View.VISIBLE);
                            tv_empty.setText("您还没有关注任何作者");
                        }
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // When logged out, no request is sent and the list stays empty; the click listener below
        // is set in either case.
        if (LoginUtils.isLogin()) {
            // 已经登录，加载关注的作者
            loadFocusedAuthors();
        } else {
            // 未登录，就显示没有登录
            loading.setVisibility(View.GONE);
            tv_empty.setText("您还没有登录");
            empty.setVisibility(View.VISIBLE);
        }
        //点击条目跳转作者个人中心
        authorAdapter
                .setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        CarMarkAuthor.DataBean data = authorAdapter.getItem(position);
                        jumpIntent = new Intent(getContext(), CarMarkPersonalCenterActivity.class);
                        jumpIntent.putExtra("id", data.getId());
                        jumpIntent.putExtra("channel", CarMarkAttentionUtil.sortTypeSecond);
                        getContext().startActivity(jumpIntent);
                        getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                    }
                });
    }

    /**
     * 创建视图
     */
    @Override
    public View createView() {
        //加载布局
        rootView = View.inflate(context, R.layout.fragment_car_mark_author, null);
        ButterKnife.bind(this, rootView);
        //初始化参数（竖向，正序）
        layoutManager = new LinearLayoutManager(getActivity());

        //设置recyclerview显示方向以及布局管理
        lv_item_news.setLayoutManager(layoutManager);
        //初始化recyclerview的adapter模型
        authorAdapter = new CarMarkAuthorAdapter(getActivity(), 0);
        //设置adapter
        lv_item_news.setAdapterWithProgress(authorAdapter);
        //加载更多
        authorAdapter.setMore(R.layout.load_progress_foot, this);
        //        没有更多
        authorAdapter.setNoMore(null);
        //设置刷新
        lv_item_news.setEnabled(true);
        //设置刷新监听接口
        lv_item_news.setRefreshListener(this);
        return rootView;
    }

    @Override
    public void onLoadMore() {
        // page is raised before the request, and a failure in loadFocusedAuthors steps it back, so
        // the footer retries the same page.
        page++;
        loadFocusedAuthors();
    }

    @Override
    public void onRefresh() {
        // page is reset before the login check, so it is 1 whether or not a request follows.
        page = 1;
        if (LoginUtils.isLogin()) {
            // 已经登录，加载关注的作者
            loadFocusedAuthors();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible it reloads page 1, so follow changes made on
        // other screens show up here.
        if (isVisibleToUser) {//fragment可见刷新
            onRefresh();
        }
    }
}
