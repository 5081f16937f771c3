/*
 * Shows a paged list of videos for one car series, optionally filtered by category tabs.
 * createView binds the views, reads the series id from the arguments, attaches an adapter with a
 * load-more footer, then starts the category request and the first-page video request. Scrolling
 * to the end calls onLoadMore, which moves to the next page, while tapping a tab resets to page 1
 * with a new category id; both paths end in loadVideos and share the page, selectedCategoryId and
 * extras fields. Tapping a video opens WebVideoPlayActivity unless its type is 1, and
 * onDestroyView cancels both requests by their codes.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.VideoItem;
import com.talmeza.wangshangcheshi.bean.VideoTypeItem;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.WebVideoPlayActivity;
import com.talmeza.wangshangcheshi.ui.adapter.VideoListAdapter;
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
 * Acts as its own load-more listener, registered through setMore in createView.
 */
public class CarsVideoFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.rl_tab)
    View rl_tab;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.tabs)
    MagicIndicator tabs;

    private LinearLayoutManager layoutManager;
    private VideoListAdapter listAdapter;

    private VideoItem.DataBean selectedVideo;

    /**
     * One-based page number sent with each video request and consulted by both response handlers.
     */
    private int page = 1;
    private String videoListUrl = "https://apis.autosite.example/video/video/car-video-list";
    private String categoryUrl = "https://apis.autosite.example/video/video/car-video-category";
    /**
     * Category sent as c_id until a tab is tapped.
     */
    private String selectedCategoryId = "0";
    /**
     * Read from the "id" argument in createView; newInstance callers must supply it.
     */
    private String seriesId;
    private Intent playIntent;
    private VideoTypeItem typeData;
    private VideoItem videoData;
    private FragmentContainerHelper navHelper = new FragmentContainerHelper();

    public static CarsVideoFragment newInstance(Bundle args){
        CarsVideoFragment fragment = new CarsVideoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        listAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener1() {
            @Override
            public void onItemClick(int position, View view) {
                // The adapter is created in createView, so initData relies on createView having
                // run first.
                selectedVideo = listAdapter.getItem(position);

                // type 1 entries are not played here
                if (selectedVideo.getType() != 1) {
                    playIntent = new Intent(context, WebVideoPlayActivity.class);
                    playIntent.putExtra("id", selectedVideo.getId() + "");
                    // Only the first picture is passed on; an entry with an empty piclist would
                    // throw IndexOutOfBoundsException here.
                    playIntent.putExtra("img", selectedVideo.getPiclist().get(0));
                    startActivity(playIntent);

                    // The transition is applied right after startActivity so the new screen opens
                    // with these animations.
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_car_specifics_content, null);
        // Binding must happen before any annotated view field is used below.
        ButterKnife.bind(this, rootView);
        // The tab row stays hidden until the category response brings at least one entry.
        rl_tab.setVisibility(View.GONE);
        seriesId = getArguments().getString("id");
        layoutManager = new LinearLayoutManager(getActivity());
        cn_recyclerView.setLayoutManager(layoutManager);
        cn_recyclerView.setAdapterWithProgress(listAdapter = new VideoListAdapter(getActivity()));
        // setMore shows the progress footer and calls onLoadMore when the list reaches its end.
        listAdapter.setMore(R.layout.load_progress_foot, this);
        cn_recyclerView.setRefreshing(false);

        // The two requests run independently and their responses may arrive in either order.
        loadCategories();
        loadVideos();

        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The codes match those passed in loadVideos and loadCategories, so only this fragment's
        // pending requests are cancelled.
        HttpLoader.cancelRequest(308);
        HttpLoader.cancelRequest(392);
    }

    @Override
    public void onLoadMore() {
        // For example page goes from 1 to 2 before the request; a failed request lowers it back to
        // 1.
        page++;
        loadVideos();
    }

    public void loadVideos() {
        // extras is shared with loadCategories, so it is cleared to drop keys that request left
        // behind.
        extras.clear();
        extras.put("bseries_id", seriesId);
        extras.put("c_id", selectedCategoryId);
        extras.put("page", page + "");
        HttpLoader.get(videoListUrl, extras, VideoItem.class, 308, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                videoData = (VideoItem) response;

                if (videoData.getData() != null) {
                    // Page 1 replaces the list and later pages append; since a tab tap sets page
                    // to 1, the previous category's items are cleared.
                    if (page == 1) {
                        listAdapter.clear();
                    }
                    listAdapter.addAll(videoData.getData());
                }
                // The empty placeholder appears only when the first page is null or empty; an
                // empty later page keeps the items already shown.
                if (page == 1 && (videoData.getData() == null || videoData.getData().size() == 0)) {
                    no_data.setVisibility(View.VISIBLE);
                } else {
                    no_data.setVisibility(View.GONE);
                }

                // loading becomes null once the binding's unbind clears it, so a late response
                // must not touch it.
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Rolling back a failed later page makes the next load-more request the same page
                // again; pauseMore stops the footer from loading on its own. A failed first page
                // leaves page at 1.
                if (page > 1) {
                    page--;
                    listAdapter.pauseMore();
                }

                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }
        }, true);
    }

    public void loadCategories() {
        extras.clear();
        extras.put("bseries_id", seriesId);
        HttpLoader.get(categoryUrl, extras, VideoTypeItem.class, 392, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                typeData = (VideoTypeItem) response;

                // getData must be non-null here; an empty category list hides the tab row instead.
                if (typeData.getData().size() > 0) {
                    rl_tab.setVisibility(View.VISIBLE);
                    CommonNavigator commonNavigator = new CommonNavigator(getActivity());
                    commonNavigator.setAdapter(new CommonNavigatorAdapter() {
                        @Override
                        public int getCount() {
                            return typeData.getData().size();
                        }

                        @Override
                        public IPagerTitleView getTitleView(Context mContext, final int index) {
                            SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(mContext);
                            simplePagerTitleView.setText(typeData.getData().get(index).getName());
                            simplePagerTitleView.setTextSize(14);
                            simplePagerTitleView.setNormalColor(mContext.getResources().getColor(R.color.color_84849E));
                            simplePagerTitleView.setSelectedColor(mContext.getResources().getColor(R.color.color_0096FF));
                            simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // The indicator is moved to the tapped tab first, then the
                                    // list restarts at page 1 for that tab's category.
                                    navHelper.handlePageSelected(index);
                                    page = 1;
                                    selectedCategoryId = typeData.getData().get(index).getId();
                                    loadVideos();
                                }
                            });
                            return simplePagerTitleView;
                        }

                        @Override
                        public IPagerIndicator getIndicator(Context context) {
                            WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                            indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                            return indicator;
                        }
                    });
                    tabs.setNavigator(commonNavigator);
                    navHelper.attachMagicIndicator(tabs);


                    tabs.setBackgroundColor(Color.WHITE);
                    tabs.setNavigator(commonNavigator);
                    navHelper.attachMagicIndicator(tabs);

                } else {
                    rl_tab.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }
}
