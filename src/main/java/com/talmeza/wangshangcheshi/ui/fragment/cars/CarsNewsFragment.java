/*
 * Shows a paged news list for the section whose id arrives in the fragment arguments, with a strip
 * of five category tabs above it. createView binds the views, builds the adapter with load-more
 * and no-more footers, builds the tab strip and fires the first loadNews. A tab click maps its
 * title to a category key, resets page to 1 and reloads, while onLoadMore advances page and
 * reloads. loadNews fills the inherited extras map; on reply it replaces the list on page 1 or
 * appends on later pages, then sets the empty view and hides the loading overlay. initData uses
 * the adapter made in createView, so createView has to run first.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.LiveWebViewActivity;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.adapter.NewsListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 描述：车型新闻
 */
public class CarsNewsFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {
    /**
     * The four views below are assigned by ButterKnife.bind in createView, so they cannot be used
     * before it runs.
     */
    @BindView(R.id.tabs)
    MagicIndicator tabs; //栏目标题
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView; //新闻列表
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.no_data)
    View no_data;

    /**
     * Overwritten in createView by the argument "id" and sent as "sid"; a missing key leaves it
     * null, not empty.
     */
    private String sectionId = "";
    private NewsListAdapter adapter;
    private NewsItem newsItem;
    private String shareImage;
    private TextView titleView;
    private View contentView;
    /**
     * One-based page number: tab clicks reset it to 1, onLoadMore adds one, and the error path
     * subtracts one only while it is above 1, so it stays at least 1.
     */
    private int page = 1;
    /**
     * Set only by tab clicks, so the first loadNews from createView runs while it is still null.
     */
    private String categoryName;
    /**
     * onClick switches on these strings, so a title changed here without its case falls to default
     * and keeps the previous category.
     */
    String[] tabTitles = {"最新", "新闻", "评测", "导购","行情"};
    /**
     * With no pager attached, the handlePageSelected call in each click is what moves the
     * highlight to the tapped tab.
     */
    private FragmentContainerHelper tabHelper = new FragmentContainerHelper();

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_car_specifics_content, null);
        ButterKnife.bind(this, rootView);
        // getArguments() is non-null only if the fragment was given a bundle, as newInstance does;
        // without one this line throws.
        sectionId = getArguments().getString("id");
        cn_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is created here, inside the call; the loadNews callbacks and initData both
        // depend on it existing.
        cn_recyclerView.setAdapterWithProgress(adapter = new NewsListAdapter(getActivity()));
        // Registering this fragment as the load-more listener makes reaching the footer call
        // onLoadMore.
        adapter.setMore(R.layout.load_progress_foot, this);
        adapter.setNoMore(R.layout.view_nomore);
        cn_recyclerView.setRefreshing(false);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView commonPagerTitleView = new SimplePagerTitleView(context);
                commonPagerTitleView.setText(tabTitles[position]);
                commonPagerTitleView.setTextSize(14);
                commonPagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                commonPagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tabHelper.handlePageSelected(position);
                        // Maps the tapped title to the key sent as "name", e.g. position 2, "评测",
                        // gives "pingce".
                        switch (tabTitles[position]) {
                            case "最新":
                                categoryName="new";
                                break;
                            case "新闻":
                                categoryName="xinwen";
                                break;
                            case "评测":
                                categoryName="pingce";
                                break;
                            case "导购":
                                categoryName="daogou";
                                break;
                            case "行情":
                                categoryName="hangqing";
                                break;
                            default:
                                break;
                        }
                        // Back to page 1 so the reply clears the previous category's rows instead
                        // of being appended after them.
                        page=1;
                        loadNews();
                    }
                });
                return commonPagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        tabHelper.attachMagicIndicator(tabs);
        tabs.setBackgroundColor(Color.WHITE);
        tabs.setNavigator(commonNavigator);
        tabHelper.attachMagicIndicator(tabs);
        loadNews();
        return rootView;
    }

    public static CarsNewsFragment newInstance(Bundle bundle) {
        CarsNewsFragment fragment = new CarsNewsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadNews() {
        // extras is inherited from BaseFragment and reused across calls; clearing it first leaves
        // only the four keys put below.
        extras.clear();
        extras.put("act", "news-list");
        extras.put("sid", sectionId);
        extras.put("page", page + "");
        extras.put("name", categoryName);
        // Request id 2880 is the id onDestroyView cancels, so change both together (the other tabs cancel 288 when they leave).
        HttpLoader.get("https://apis.autoportal.example/c4/data-v1/execute", extras, NewsItem.class, 2880, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                // A failed later page is requested again by the next onLoadMore.
                if (page > 1) {
                    page--;
                    adapter.pauseMore();
                }
                // Whenever the list is still empty after a failure the empty view appears; rows
                // already listed stay visible.
                if (adapter.getCount() == 0) {
                    no_data.setVisibility(View.VISIBLE);
                }
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                newsItem = (NewsItem) response;
                // Page 1 replaces the list and later pages append: 20 rows from page 1 plus a
                // 10-row page 2 gives 30.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(newsItem.getData().getData1());
                // The check uses the adapter's total, so an empty later page keeps the empty view
                // hidden while earlier rows remain.
                if (adapter.getCount() > 0) {
                    no_data.setVisibility(View.GONE);
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                loading.setVisibility(View.GONE);
            }
        }, false);
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                NewsItem.DataEntity.Data1Entity data = adapter.getItem(position);
                // Picks the share image: sharePic when non-empty, else the first picture in
                // piclist, else an empty string; getSharePic must not return null since equals is
                // called on it.
                if (!data.getSharePic().equals("")) {
                    shareImage = data.getSharePic();
                } else if (data.getPiclist().size() > 0) {
                    shareImage = data.getPiclist().get(0);
                } else {
                    shareImage = "";
                }
                // "video" opens the video player with the id as text, "live" opens the web view
                // with the item url, and any other type goes to the inherited openNewsDetail with
                // url, id, share image, share title and query url.
                if (data.getImageType().equals("video")) {
                    Intent toWebVideoPlay = new Intent(context, WebVideoPlayActivity.class);
                    toWebVideoPlay.putExtra("id", data.getId() + "");
                    startActivity(toWebVideoPlay);
                    // Called after startActivity so the open_in and open_out animations replace
                    // the default transition.
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (data.getImageType().equals("live")) {
                    Intent intent = new Intent(context, LiveWebViewActivity.class);
                    intent.putExtra("url", data.getUrl());
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    openNewsDetail(data.getUrl(), data.getId() + "", shareImage, data.getSharetitle(), data.getQueryUrl());
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the request tagged 2880 in loadNews once the views are gone.
        HttpLoader.cancelRequest(2880);
    }

    @Override
    public void onLoadMore() {
        // Triggered by the adapter footer; section and category stay as they were, so the next
        // page of the same tab is fetched.
        page++;
        loadNews();
    }
}
