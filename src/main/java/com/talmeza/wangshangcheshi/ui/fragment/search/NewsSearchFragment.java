/*
 * Shows article results for the keyword in the fragment arguments as a paged list, filtered by
 * article category and publish time. loadData sends the keyword, category id, publish time and
 * page number. Page-1 responses replace the list and renew the category and time lists, while
 * later pages are appended. Both filter panels share one grid whose adapter is rebuilt for
 * whichever panel opens. A pick in the grid stores the new id and reloads page 1. initData relies
 * on the adapter, filter bar and grid that createView sets up.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.content.Intent;
import android.os.Bundle;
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
import com.talmeza.wangshangcheshi.bean.SearchNews1;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.NewDetaActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SearchNewsAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchNewsClassifyAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.SearchFilterView;

import java.util.List;

/**
 * Through the load-more listener, onLoadMore moves on to the next page when the footer is reached.
 */
public class NewsSearchFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    @BindView(R.id.fl_notfound)
    FrameLayout fl_notfound;

    private Intent intent;
    /**
     * Paging state: 1 means the next response replaces the list, and higher values mean it is
     * appended.
     */
    private int pageNo = 1;

    public String searchUrl = "https://api.example/c4/search-common/search";

    private SearchNews1 newsResponse;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private SearchNewsAdapter newsAdapter;
    /**
     * Category and time entries from the last page-1 response, fed to the shared grid when a panel
     * opens.
     */
    private List<SearchNews1.DataBeanX.CategoryBean> categoryList;
    private List<SearchNews1.DataBeanX.TimeArrayBean> timeArrayList;

    @BindView(R.id.filter)
    SearchFilterView filter;
    private View classifyView;
    private NoScrollGridView classifyGridView;

    /**
     * Rebuilt on every panel open, so it holds category or time entries depending on the panel
     * opened last.
     */
    private SearchNewsClassifyAdapter classifyAdapter;

    private String keyword;
    /**
     * Current filter ids, sent as sign and publish_time; both start as "0".
     */
    private String categoryId = "0";
    private String publishTime = "0";


    public static Fragment newInstance(Bundle args) {
        Fragment fragment = new NewsSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.fragment_result_classify_search, null);
        ButterKnife.bind(this, view);
        // The keyword comes from the q argument, or an empty string when q is absent.
        keyword = getArguments().getString("q", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapterWithProgress(newsAdapter = new SearchNewsAdapter(getActivity(), keyword));
        newsAdapter.setMore(R.layout.load_progress_foot, this);
        newsAdapter.setNoMore(null);
        filter.setType1("文章类型");
        // Loads now only if already visible; otherwise the first load waits for
        // setUserVisibleHint.
        if (getUserVisibleHint()) {
            loadData();
        }

        initClassifyView();
        return view;
    }

    private void initClassifyView() {
        classifyView = View.inflate(context, R.layout.search_classify_gridview, null);
        classifyGridView = classifyView.findViewById(R.id.gv_classify);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The adapter check skips calls that arrive before createView, and the pageNo check avoids
        // reloading over pages added by load-more.
        if (isVisibleToUser && pageNo == 1) {
            keyword = getArguments().getString("q", "");
            if (newsAdapter != null) {
                loadData();
            }
        }
    }

    /**
     * Clears the shared extras map, then sends keyword, type 2, category id, publish time and page
     * to the endpoint that ForumSearchFragment calls with type 5.
     */
    public void loadData() {
        extras.clear();
        extras.put("code", keyword.toString());
        extras.put("type", "2");
        extras.put("source", "app");
        extras.put("sign", categoryId);
        extras.put("publish_time", publishTime);
        extras.put("page", String.valueOf(pageNo));
        HttpLoader.get(searchUrl, extras, SearchNews1.class, 343, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                newsResponse = (SearchNews1) response;
                // The article rows sit in the nested data list; the not-found overlay shows only
                // when page 1 comes back empty.
                if (newsResponse.getData().getData() != null && newsResponse.getData().getData().size() == 0 && pageNo == 1) {
                    fl_notfound.setVisibility(View.VISIBLE);
                } else {
                    fl_notfound.setVisibility(View.GONE);
                }

                // On page 1, old rows are dropped and the filter lists are replaced; if there are
                // no categories, the whole filter bar is hidden.
                if (pageNo == 1) {
                    newsAdapter.clear();
                    categoryList = newsResponse.getData().getCategory();
                    timeArrayList = newsResponse.getData().getTime_array();
                    if (categoryList.size() == 0) {
                        filter.setVisibility(View.GONE);
                    }
                }
                // Later pages append, e.g. page 2's rows follow page 1's.
                newsAdapter.addAll(newsResponse.getData().getData());

                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // A failed page is requested again on the next load-more.
                if (pageNo > 1) {
                    pageNo = pageNo - 1;
                    newsAdapter.pauseMore();
                }
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onGetResponseError steps it back if the load fails.
        pageNo = pageNo + 1;
        loadData();
    }

    @Override
    public void initData() {
        // Opens the tapped article in NewDetaActivity with its share url, title, id and first
        // picture; articles whose media type is cheshihao_news also get a channel extra.
        newsAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                SearchNews1.DataBeanX.DataBean article = newsAdapter.getItem(position);
                intent = new Intent(context, NewDetaActivity.class);
                if (article.getMedia_type().equals("cheshihao_news")) {
                    intent.putExtra("channel", "cheshihao");
                }
                intent.putExtra("url", article.getShareurl());
                intent.putExtra("title", article.getSharetitle());
                intent.putExtra("id", "" + article.getId());
                intent.putExtra("imgurl", article.getTitle_pic1());
                context.startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        filter.setOnFilterClickListener(new SearchFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int pos) {
                // Position 0 loads categories with categoryId as the current choice; any other
                // position loads time entries with publishTime.
                if (pos == 0) {
                    classifyAdapter = new SearchNewsClassifyAdapter(context, R.layout.search_top_type_item, categoryId);
                    classifyAdapter.setData(categoryList);
                    classifyGridView.setAdapter(classifyAdapter);
                } else {
                    classifyAdapter = new SearchNewsClassifyAdapter(context, R.layout.search_top_type_item, publishTime);
                    classifyAdapter.setData(timeArrayList);
                    classifyGridView.setAdapter(classifyAdapter);
                }
                // The grid gets its content before toggleFilter opens or closes the panel.
                filter.setLlContent(classifyView);
                filter.toggleFilter(pos);
            }
        });

        classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = classifyAdapter.getItem(position);
                // The item's type shows which panel the tap came from, so the matching id and
                // label are updated; the entry named 不限 brings back the default label.
                if (item instanceof SearchNews1.DataBeanX.CategoryBean) {
                    SearchNews1.DataBeanX.CategoryBean bean = (SearchNews1.DataBeanX.CategoryBean) item;
                    // categoryId takes getId as returned, while publishTime is built as a string
                    // from its id.
                    categoryId = bean.getId();
                    filter.setType1(bean.getName().equals("不限")?"文章类型":bean.getName());
                } else if (item instanceof SearchNews1.DataBeanX.TimeArrayBean) {
                    SearchNews1.DataBeanX.TimeArrayBean bean = (SearchNews1.DataBeanX.TimeArrayBean) item;
                    publishTime = ""+bean.getId();
                    filter.setType2(bean.getName().equals("不限")?"发布时间":bean.getName());
                }
                // Repaints all cells so only the tapped one looks selected.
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
                // Restarts at page 1 so the callback clears old rows before adding results for the
                // new filter; the panel closes after the request is sent.
                pageNo = 1;
                loadData();
                filter.hideContent();
            }
        });
    }
}
