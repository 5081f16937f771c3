/*
 * Shows forum post results for the keyword in the fragment arguments as a paged list, under a
 * filter bar with a forum panel and a publish-time panel. loadData sends the keyword, the chosen
 * forum id, the chosen publish time and pageNo. Its callback replaces the list for page 1 and
 * appends for later pages. Page-1 responses also supply the forum and time lists that the panels
 * display. Picking an entry in either panel stores the new id and calls onRefresh, which restarts
 * from page 1. initData needs createView to have run first, because it attaches listeners to the
 * adapter, filter bar and grid that createView builds.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SearchForum;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SearchForumAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchNewsClassifyAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.SearchFilterView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

/**
 * As the list's load-more listener, onLoadMore is called when the footer is reached and fetches
 * the next page.
 */
public class ForumSearchFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    @BindView(R.id.fl_notfound)
    FrameLayout fl_notfound;

    private Intent intent;
    /**
     * Page being requested, starting at 1; pageNo == 1 decides between replacing and appending
     * results.
     */
    private int pageNo = 1;

    public String searchUrl = "https://api.example/c4/search-common/search";
    private SearchForumAdapter forumAdapter;
    private SearchForum searchForum;

    /**
     * Filter entries taken from the latest page-1 response; they stay null until one arrives, and
     * later pages do not change them.
     */
    private List<SearchForum.DataBean.ForumListBean> forumList;
    private List<SearchForum.DataBean.TimeArrayBean> timeArray;

    @BindView(R.id.filter)
    SearchFilterView filter;
    private View classifyView;
    private NoScrollGridView classifyGridView;
    private SearchNewsClassifyAdapter classifyAdapter;

    /**
     * Panel shown for filter position 0; its flow layout lists forumList as tags.
     */
    private View cityView;
    private LayoutInflater layoutInflater;
    private TagFlowLayout cityFlowLayout;

    private String keyword;
    /**
     * Selected filter ids sent as the sign and publish_time parameters; both start as "0".
     */
    private String forumId = "0";
    private String publishTime = "0";


    /**
     * The keyword is expected under q in args; createView and setUserVisibleHint read it with an
     * empty-string default.
     */
    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new ForumSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_result_classify_search, null);
        ButterKnife.bind(this, view);
        keyword = getArguments().getString("q", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapterWithProgress(forumAdapter = new SearchForumAdapter(getActivity(), keyword));
        forumAdapter.setMore(R.layout.load_progress_foot, this);
        forumAdapter.setNoMore(null);
        filter.setType1("全部车友圈");
        // Loads at once only if the tab is already visible; otherwise setUserVisibleHint starts
        // the first load when the tab becomes visible.
        if (getUserVisibleHint()) {
            loadData();
        }
        initClassifyView();
        initCityView();
        return view;
    }

    private void initClassifyView() {
        classifyView = View.inflate(context, R.layout.search_classify_gridview, null);
        classifyGridView = classifyView.findViewById(R.id.gv_classify);
    }

    private void initCityView() {
        layoutInflater = LayoutInflater.from(context);
        cityView = View.inflate(context, R.layout.layout_tag_flow_city, null);
        cityFlowLayout = cityView.findViewById(R.id.flow_layout);
    }

    /**
     * This can be called before createView, and the adapter null check stops it from loading
     * before the views exist; in that case createView does the first load itself. It reloads only
     * while still on page 1, so returning to the tab after load-more keeps the appended pages.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pageNo == 1) {
            // Re-read on each such visit, so this load uses whatever q holds now.
            keyword = getArguments().getString("q", "");
            if (forumAdapter != null) {
                loadData();
            }
        }
    }

    /**
     * The shared extras map is cleared first so no parameter from an earlier request is carried
     * into this one. The request goes to the same endpoint NewsSearchFragment uses, but with type
     * 5 instead of 2.
     */
    public void loadData() {
        extras.clear();
        extras.put("code", keyword.toString());
        extras.put("type", "5");
        extras.put("source", "app");
        extras.put("sign", forumId);
        extras.put("publish_time", publishTime);
        extras.put("page", String.valueOf(pageNo));
        HttpLoader.get(searchUrl, extras, SearchForum.class, 344, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                searchForum = (SearchForum) response;
                // The not-found overlay appears only for an empty first page; an empty later page
                // leaves the rows already shown.
                if (searchForum.getData() != null && searchForum.getData().getPostInfo().size() == 0 && pageNo == 1) {
                    fl_notfound.setVisibility(View.VISIBLE);
                } else {
                    fl_notfound.setVisibility(View.GONE);
                }

                // With no data, the rows and filter lists stay as they were and only the loading
                // overlay is hidden.
                if (searchForum.getData() == null) {
                    if (loading_view != null) {
                        loading_view.setVisibility(View.GONE);
                    }
                    return;
                }

                // Page 1 replaces everything: old rows are cleared and the filter lists come from
                // this response. The filter bar is hidden when there are no forums to choose from.
                if (pageNo == 1) {
                    forumAdapter.clear();
                    forumList = searchForum.getData().getForumList();
                    timeArray=searchForum.getData().getTime_array();
                    if (forumList.size() == 0) {
                        filter.setVisibility(View.GONE);
                    }
                }
                // On later pages this appends, e.g. page 2's posts go below page 1's.
                forumAdapter.addAll(searchForum.getData().getPostInfo());

                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A failed load-more is rolled back, e.g. pageNo 3 becomes 2, so the next
                // onLoadMore asks for page 3 again, and the footer is paused. A failed page 1
                // keeps pageNo at 1.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    forumAdapter.pauseMore();
                }
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    @Override
    public void onLoadMore() {
        // Incremented before loading so loadData sends the next page number; the error path undoes
        // it if the load fails.
        pageNo = pageNo + 1;
        loadData();
    }

    @Override
    public void initData() {
        // Opens the tapped post in CommunityDetailsActivity with its share url and share title.
        forumAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchForum.DataBean.PostInfoBean forum = forumAdapter.getItem(position);
                intent = new Intent(context, CommunityDetailsActivity.class);
                intent.putExtra("url", forum.getShareurl());
                intent.putExtra("title", forum.getSharetitle());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        filter.setOnFilterClickListener(new SearchFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int pos) {
                // Position 0 fills the panel with forum tags; any other position shows the
                // publish-time grid.
                filter.toggleFilter(pos);
                if (pos == 0) {
                    // The tag adapter is rebuilt on each open so the highlight follows the current
                    // forumId; the tags come from the last page-1 forumList.
                    cityFlowLayout.setAdapter(new TagAdapter<SearchForum.DataBean.ForumListBean>(forumList) {
                        @Override
                        public View getView(FlowLayout parent, int position, SearchForum.DataBean.ForumListBean bean) {
                            TextView tv = (TextView) layoutInflater.inflate(R.layout.search_filter_item, cityFlowLayout, false);
                            // Compared as strings because forumId is stored as text, e.g. forumId
                            // "12" highlights the tag whose fid is 12.
                            if (forumId.equals(""+bean.getFid())) {
                                tv.setTextColor(context.getResources().getColor(R.color.color_1590e3));
                                tv.setBackground(context.getResources().getDrawable(R.drawable.background_stroke_search_1590e3));
                            } else {
                                tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                            }
                            tv.setText(bean.getName());
                            return tv;
                        }

                    });
                    cityFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            SearchForum.DataBean.ForumListBean bean = forumList.get(position);
                            // Stores the chosen fid as text, then reloads from page 1 and closes
                            // the panel.
                            forumId = ""+bean.getFid();
                            // The entry named 不限 puts back the default label set in createView
                            // instead of showing its own name.
                            filter.setType1(bean.getName().equals("不限")?"全部车友圈":bean.getName());
                            onRefresh();
                            filter.hideContent();
                            return true;
                        }
                    });
                    filter.setLlContent(cityView);

                } else {
                    // A new adapter is made on each open, given the current publishTime and the
                    // time entries from the last page-1 response.
                    classifyAdapter = new SearchNewsClassifyAdapter(context, R.layout.search_top_type_item, publishTime);
                    classifyAdapter.setData(timeArray);
                    classifyGridView.setAdapter(classifyAdapter);
                    filter.setLlContent(classifyView);
                }
            }
        });

        // Only TimeArrayBean items change publishTime and the second label; any other item still
        // updates the highlight and triggers a reload.
        classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = classifyAdapter.getItem(position);
                if (item instanceof SearchForum.DataBean.TimeArrayBean) {
                    SearchForum.DataBean.TimeArrayBean bean = (SearchForum.DataBean.TimeArrayBean) item;
                    publishTime = ""+bean.getId();
                    filter.setType2(bean.getName().equals("不限")?"发布时间":bean.getName());
                }
                // Repaints every cell so only the tapped one shows the selected colours.
                for (int i = 0; i < parent.getCount(); i++) {
                    TextView tv = parent.getChildAt(i).findViewById(R.id.tv_hot);
                    if (position == i) {
                        tv.setTextColor(context.getResources().getColor(R.color.color_0096FF));
                        tv.setBackground(context.getResources().getDrawable(R.drawable.background_stroke_159e3));
                    } else {
                        tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tv.setBackground(context.getResources().getDrawable(R.drawable.background_f5f5fa));
                    }
                }
                // Reloads page 1 with the new publishTime and the current forumId.
                onRefresh();
                filter.hideContent();
            }
        });
    }

    /**
     * Resetting pageNo makes the success callback clear the list and take new filter lists instead
     * of appending.
     */
    public void onRefresh() {
        pageNo = 1;
        loadData();
    }
}
