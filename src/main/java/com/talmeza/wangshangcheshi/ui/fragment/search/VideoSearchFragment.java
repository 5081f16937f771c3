/*
 * Shows paged video search results for the keyword passed in the "q" argument, with a category
 * filter and a publish-time filter. createView binds the views, builds the list adapter, may fetch
 * the first page, and builds both filter panels; initData then wires the click handlers, so it
 * relies on createView having run first. Each fetch sends the current page, categoryId and timeId.
 * A first-page response replaces the list and supplies the category and time choices. Picking a
 * filter stores its id and calls onRefresh, which restarts from page 1, while load-more moves the
 * page forward.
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
import com.talmeza.wangshangcheshi.bean.SearchVideo;
import com.talmeza.wangshangcheshi.bean.VidoInfoBean;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.adapter.SearchNewsClassifyAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SearchVideoAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.SearchFilterView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

public class VideoSearchFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    /**
     * Read from the "q" argument and sent as the "code" query parameter.
     */
    private String keyword;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    @BindView(R.id.fl_notfound)
    FrameLayout fl_notfound;
    @BindView(R.id.filter)
    SearchFilterView filter;
    private SearchVideoAdapter videoAdapter;

    /**
     * One-based page number: onRefresh sets it to 1, onLoadMore increments it, and a failed
     * later-page request decrements it. When it is 1, a successful response replaces the list
     * instead of appending to it.
     */
    private int page = 1;
    public String searchUrl = "https://api.carsite.example/c4/search-common/search";
    private SearchVideo searchVideo;
    private View tagView;
    private TagFlowLayout tagLayout;
    /**
     * Set only from a first-page response, so it is null until one arrives. The tag adapter and
     * tag clicks index into it by position.
     */
    private List<SearchVideo.DataBean.CategoryBean> categories;
    private LayoutInflater inflater;
    /**
     * Selected category id as a string, sent as "sign". It starts at "0" and is matched against
     * each category's id to highlight the chosen tag.
     */
    private String categoryId = "0";
    private Intent intent;
    private View classifyView;
    private NoScrollGridView classifyGridView;
    private SearchNewsClassifyAdapter classifyAdapter;
    private List<SearchVideo.DataBean.TimeArrayBean> timeArray;
    /**
     * Selected publish-time id, sent as "publish_time" and passed to each new time-panel adapter.
     */
    private String timeId = "0";

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new VideoSearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // Live items open LiveWebViewActivity with the item's app url. Every other type opens
        // WebVideoPlayActivity by id, and "cheshihao_video" items also get a channel extra.
        videoAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                VidoInfoBean data = videoAdapter.getItem(position);
                if (data.getMedia_type().equals("live")) {
                    intent = new Intent(context, LiveWebViewActivity.class);
                    intent.putExtra("url", data.getAppurl());
                } else {
                    intent = new Intent(context, WebVideoPlayActivity.class);
                    if (data.getMedia_type().equals("cheshihao_video")) {
                        intent.putExtra("channel", "cheshihao");
                    }
                    intent.putExtra("id", data.getId());
                }
                startActivity(intent);
                // Must follow startActivity so the custom open animation applies to that launch.
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        filter.setOnFilterClickListener(new SearchFilterView.OnFilterClickListener() {
            @Override
            public void onFilterClick(int position) {
                // Position 0 is the category panel; any other position shows the time panel.
                filter.toggleFilter(position);
                if (position == 0) {
                    // The adapter is rebuilt on every open so the highlighted tag matches the
                    // current categoryId.
                    tagLayout.setAdapter(new TagAdapter<SearchVideo.DataBean.CategoryBean>(categories) {

                        @Override
                        public View getView(FlowLayout parent, int position, SearchVideo.DataBean.CategoryBean city) {
                            TextView tv = (TextView) inflater.inflate(R.layout.search_filter_item, tagLayout, false);
                            // The numeric id is turned into a string to compare with categoryId;
                            // for example, id 5 becomes "5" and matches categoryId "5".
                            if (categoryId.equals("" + city.getId())) {
                                tv.setTextColor(context.getResources().getColor(R.color.color_1590e3));
                                tv.setBackground(context.getResources().getDrawable(R.drawable.background_stroke_search_1590e3));
                            } else {
                                tv.setTextColor(context.getResources().getColor(R.color.color_666666));
                            }
                            tv.setText(city.getName());
                            return tv;
                        }
                    });
                    tagLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            SearchVideo.DataBean.CategoryBean mCityBean = categories.get(position);
                            categoryId = "" + mCityBean.getId();
                            // When the chosen entry has the catch-all name, the header goes back
                            // to the default label also set in createView.
                            filter.setType1(mCityBean.getName().equals("不限") ? "全部分类" : mCityBean.getName());
                            // 刷新
                            onRefresh();
                            // 收起筛选面板
                            filter.hideContent();
                            return true;
                        }
                    });
                    filter.setLlContent(tagView);
                } else {
                    // A fresh adapter is built with the current timeId, presumably so the panel
                    // marks the current selection.
                    classifyAdapter = new SearchNewsClassifyAdapter(context, R.layout.search_top_type_item, timeId);
                    classifyAdapter.setData(timeArray);
                    classifyGridView.setAdapter(classifyAdapter);
                    filter.setLlContent(classifyView);
                }
            }
        });
        // Stores the chosen time id, restyles every grid child so only the tapped one looks
        // selected, then refetches from page 1 and closes the panel.
        classifyGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = classifyAdapter.getItem(position);
                if (item instanceof SearchVideo.DataBean.TimeArrayBean) {
                    SearchVideo.DataBean.TimeArrayBean bean = (SearchVideo.DataBean.TimeArrayBean) item;
                    timeId = "" + bean.getId();
                    // Same fallback as the category header: the catch-all name restores the
                    // default time label.
                    filter.setType2(bean.getName().equals("不限") ? "发布时间" : bean.getName());
                }
                // Loops over parent.getCount() but restyles each cell through getChildAt(i).
                for (int i = 0; i < parent.getCount(); i++) {
                    TextView tvTemp = (TextView) parent.getChildAt(i).findViewById(R.id.tv_hot);
                    if (position == i) {
                        tvTemp.setTextColor(context.getResources().getColor(R.color.color_0096FF));
                        tvTemp.setBackground(context.getResources().getDrawable(R.drawable.background_stroke_159e3));
                    } else {
                        tvTemp.setTextColor(context.getResources().getColor(R.color.color_666666));
                        tvTemp.setBackground(context.getResources().getDrawable(R.drawable.background_f5f5fa));
                    }
                }
                onRefresh();
                filter.hideContent();
            }
        });

    }

    /**
     * Inflated once and reused by the filter view each time the time panel opens.
     */
    private void initClassifyView() {
        classifyView = View.inflate(context, R.layout.search_classify_gridview, null);
        classifyGridView = (NoScrollGridView) classifyView.findViewById(R.id.gv_classify);
    }

    /**
     * Caches the inflater that the tag adapter uses to build each tag view.
     */
    private void initTagView() {
        inflater = LayoutInflater.from(context);
        tagView = View.inflate(context, R.layout.layout_tag_flow_city, null);
        tagLayout = (TagFlowLayout) tagView.findViewById(R.id.flow_layout);
    }

    @Override
    public View createView() {
        // ButterKnife.bind must run before any bound field is used, and keyword must be read
        // before the adapter is built with it.
        View view = View.inflate(context, R.layout.fragment_result_classify_search, null);
        ButterKnife.bind(this, view);
        keyword = getArguments().getString("q", "");
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        videoAdapter = new SearchVideoAdapter(getActivity(), keyword);
        recyclerView.setAdapterWithProgress(videoAdapter);
        // This fragment is the load-more listener, so reaching the footer calls onLoadMore.
        videoAdapter.setMore(R.layout.load_progress_foot, this);
        videoAdapter.setNoMore(null);
        filter.setType1("全部分类");
        // Fetches only when already visible; otherwise setUserVisibleHint starts the fetch once
        // the fragment becomes visible.
        if (getUserVisibleHint()) {
            requestData();
        }
        initClassifyView();
        initTagView();
        return view;
    }

    /**
     * extras is cleared and refilled on every call so each request carries the current state. For
     * example, page 2 with categoryId "5" and timeId "0" sends page=2, sign=5, publish_time=0.
     */
    public void requestData() {
        extras.clear();
        extras.put("code", keyword.toString());
        extras.put("type", "4");
        extras.put("source", "app");
        extras.put("sign", categoryId);
        extras.put("publish_time", timeId);
        extras.put("page", String.valueOf(page));
        HttpLoader.get(searchUrl, extras, SearchVideo.class, 342, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int method, RBResponse response) {

                searchVideo = (SearchVideo) response;
                // The not-found view appears only for an empty first page; an empty later page
                // just hides it.
                if (searchVideo.getData() != null && searchVideo.getData().getVidoInfo().size() == 0 && page == 1) {
                    fl_notfound.setVisibility(View.VISIBLE);
                } else {
                    fl_notfound.setVisibility(View.GONE);
                }
                // With no data, only the spinner is hidden and the current list stays as it was.
                if (searchVideo.getData() == null) {
                    if (loading_view != null) {
                        loading_view.setVisibility(View.GONE);
                    }
                    return;
                }
                // A first page clears old results and reloads the filter choices. The filter bar
                // is hidden when the response has no categories.
                if (page == 1) {
                    videoAdapter.clear();
                    //类别和时间数组
                    categories = searchVideo.getData().getCategory();
                    timeArray = searchVideo.getData().getTime_array();
                    if (categories.size() == 0) {
                        filter.setVisibility(View.GONE);
                    }
                }
                videoAdapter.addAll(searchVideo.getData().getVidoInfo());
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int method, VolleyError error) {
                // Rolling back the page means the next load-more asks for the same page again. For
                // example, if page 3 fails, page becomes 2, and the next onLoadMore requests 3.
                if (page > 1) {
                    page--;
                    videoAdapter.pauseMore();
                }
                if (loading_view != null) {
                    loading_view.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    @Override
    public void onLoadMore() {
        page++;
        requestData();
    }

    /**
     * Does not clear the list itself; the clear happens when the page-1 response arrives.
     */
    public void onRefresh() {
        page = 1;
        requestData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && page == 1) {
            keyword = getArguments().getString("q", "");
            if (videoAdapter != null) {
                requestData();
            }
        }
    }
}
