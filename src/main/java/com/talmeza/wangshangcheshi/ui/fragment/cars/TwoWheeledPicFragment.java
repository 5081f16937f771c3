/*
 * Shows a swipeable gallery of pictures fetched in pages of 60 from a remote list endpoint,
 * loading neighbouring pages on demand around the user's position. The arguments give the series,
 * picture class, model, starting page and absolute picture position; the first time the fragment
 * becomes visible it loads that page and selects the picture. pics holds the loaded pages from
 * startPage to currentPage and is shared with the adapter, so each request mode appends, prepends
 * or replaces entries and then moves the pager so the intended picture stays in view. Selecting a
 * picture near either end of the list requests the adjacent page, and seekToPosition jumps to the
 * first picture or to a given last position. Selections and finished loads post events on the
 * default EventBus.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.TwoWheeledPotoDepot;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.MapEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.TwoWheeledMapEvent;
import com.talmeza.wangshangcheshi.ui.view.ChildViewPager;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Random;

public class TwoWheeledPicFragment extends BaseFragment {
    private String version;
    private ChildViewPager viewPager;
    private ImagePagerAdapter imageAdapter;
    private ProgressBar loadingBar;

    private int totalCount;
    private int appendMode = 1, prependMode = -1, jumpMode = 3, prependJumpMode = -2; // 请求模式:追加,头部插入,跳到末尾,跳转位置前插入
    private int totalPages;
    private int currentIndex;

    /**
     * Pictures of pages startPage through currentPage in server order; the adapter holds this same
     * list object, so changes show up after notifyDataSetChanged.
     */
    ArrayList<TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData> pics = new ArrayList<>();
    private ArrayList<TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData> picList;

    /**
     * page is the page opened from the arguments, startPage the lowest loaded page, currentPage
     * the highest, and pagerPosition the absolute index of the wanted picture in the whole set.
     */
    private int page = 1, currentPage = 1, startPage = 1, pagerPosition;
    private TwoWheeledPotoDepot response;
    private String picClassId;
    private String seriesId;
    private int tab = 0;
    /**
     * All index arithmetic assumes each page holds this many pictures: absolute position p on page
     * n sits at list index p - (n - 1) * 60.
     */
    private int pageSize = 60;
    private String cid;
    private String modelId;
    /**
     * Ensures the arguments are loaded and the first request is sent only once, on the first time
     * the fragment becomes visible.
     */
    private boolean firstShow = true;
    private boolean visible = true;
    private String requestUrl = "https://apis.carsite.example/product/evbike-motor/get-pic-list/";

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.image_detail_pager2, null);
        viewPager = (ChildViewPager) rootView.findViewById(R.id.pager);
        loadingBar = (ProgressBar) rootView.findViewById(R.id.loading);
        loadingBar.setVisibility(View.VISIBLE);
        // setUserVisibleHint reads the arguments again before the first request, so the values
        // read here only serve the view setup.
        if (isAdded()) loadArguments();
        imageAdapter = new ImagePagerAdapter(getChildFragmentManager(), pics);
        viewPager.setAdapter(imageAdapter);
        return rootView;
    }

    private void loadArguments() {
        seriesId = getArguments().getString("sid");
        picClassId = getArguments().getString("picclassid");
        page = getArguments().getInt("page", 1);
        // A value of -1 means no position was passed, and then no picture request is sent on first
        // show.
        pagerPosition = getArguments().getInt("pagerPosition", -1);
        currentIndex = getArguments().getInt("currentIndex", 0);
        tab = getArguments().getInt("tab", 0);
        totalCount = getArguments().getInt("count", 0);
        cid = getArguments().getString("cid");
        modelId = getArguments().getString("prdid");
        version = getArguments().getString("version");
        // The loaded window starts as the single page that was opened.
        startPage = currentPage = page;
    }

    public static Fragment newInstance(Bundle bundles) {
        Fragment fragment = new TwoWheeledPicFragment();
        fragment.setArguments(bundles);
        return fragment;
    }

    /**
     * Modes: 1 appends the next page, -1 prepends an earlier page, 3 prepends and selects the last
     * item, -2 prepends and restores the absolute position, 2 replaces the list with page 1, and
     * any other value such as 4 does the initial load.
     */
    public void requestPics(final int mode, final int pageNum) {
        // Parameters are rebuilt for every call so values from an earlier request are not reused.
        extras.clear();
        extras.put("pic_class_id", picClassId);
        extras.put("seriesid", seriesId);
        extras.put("modelid", modelId);
        extras.put("version", version);
        extras.put("page", pageNum + "");
        Random rand = new Random();
        int what = rand.nextInt(100);
        HttpLoader.get(requestUrl, extras, TwoWheeledPotoDepot.class, what, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int resultCode, VolleyError error) {
                if (loadingBar != null)
                    loadingBar.setVisibility(View.GONE);
                MyToast.showShortToast(context, "当前网络异常,请检查网络");
            }

            @Override
            public void onGetResponseSuccess(int resultCode, RBResponse response) {
                if (loadingBar != null)
                    loadingBar.setVisibility(View.GONE);
                TwoWheeledPicFragment.this.response = (TwoWheeledPotoDepot) response;
                totalCount = TwoWheeledPicFragment.this.response.getData().getPic_list().getTotalnum();
                picList = TwoWheeledPicFragment.this.response.getData().getPic_list().getPicList();
                // New items go after the current ones, so the selected index stays the same.
                if (mode == appendMode) {
                    pics.addAll(picList);
                    imageAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(viewPager.getCurrentItem(), false);
                } else if (mode == prependMode) {
                    pics.addAll(0, picList);
                    imageAdapter.notifyDataSetChanged();
                    // Index 65 is the picture that was at index 5 before 60 pictures were inserted
                    // in front of it; ViewPager clamps this to the last item when the list is
                    // shorter.
                    viewPager.setCurrentItem(pageSize + 5, false);
                    // When the window from startPage to the end holds five or fewer pictures, one
                    // more earlier page is loaded; e.g. a total of 121 from page 3 leaves 121 -
                    // 120 = 1, so page 2 is requested in jump mode.
                    if ((totalCount - (startPage - 1) * pageSize) <= 5) {
                        if (startPage > 1) {
                            startPage--;
                            requestPics(jumpMode, startPage);
                        }
                    }
                } else if (mode == 2) {
                    pics.clear();
                    pics.addAll(picList);
                    imageAdapter.notifyDataSetChanged();
                    viewPager.setCurrentItem(0, false);
                } else if (mode == prependJumpMode) {
                    pics.addAll(0, picList);
                    imageAdapter.notifyDataSetChanged();
                    // Keeps the same picture after the insert: pagerPosition 130 opened on page 3
                    // is index 10, and after page 2 goes in front it is 10 + 60 = 70.
                    viewPager.setCurrentItem(((pagerPosition - (page - 1) * pageSize) + pageSize), false);
                } else if (mode == jumpMode) {
                    pics.addAll(0, picList);
                    imageAdapter.notifyDataSetChanged();
                    // totalCount is past the end of the list, so ViewPager clamps it and the last
                    // picture is selected.
                    viewPager.setCurrentItem(totalCount, false);
                } else {
                    pics.clear();

                    pics.addAll(picList);
                    imageAdapter.notifyDataSetChanged();
                    LogUtils.error(pagerPosition + "位置");
                    // For pagerPosition 130 on page 3 the index is 130 - 2 * 60 = 10.
                    viewPager.setCurrentItem(pagerPosition - (page - 1) * pageSize, false);
                    if (pics.size() > 0)
                        EventBus.getDefault().post(new TwoWheeledMapEvent(pics.get(pagerPosition - (page - 1) * pageSize), TwoWheeledPicFragment.this.response.getData().getPic_list().getTotalnum(), true));
                    // Rounds up: 125 pictures give 125 / 60 = 2 full pages plus one, so 3 pages.
                    if (totalCount % pageSize == 0)
                        totalPages = (int) Math.floor(totalCount / pageSize);
                    else totalPages = (int) Math.floor(totalCount / pageSize) + 1;
                    // Within five of either end of the first page, the neighbouring page is
                    // fetched right away so the user can keep swiping.
                    if (pagerPosition - (page - 1) * pageSize <= 5) {
                        if (startPage > 1) {
                            startPage--;
                            requestPics(prependJumpMode, startPage);
                        }
                    } else if (pagerPosition - (page - 1) * pageSize >= 55) {
                        if (currentPage < totalPages) {
                            currentPage++;
                            requestPics(appendMode, currentPage);
                        }
                    }
                }
                // Posted after every successful load, whatever the mode.
                EventBus.getDefault().post(new MapEvent(null, 0, true));
            }
        });
    }

    @Override
    public void initData() {
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // 接近两端时加载前一页或后一页
                if (totalCount % pageSize == 0) {
                    // Index 5 triggers the prepend; requestPics in prepend mode then puts the user
                    // at index 65, the same picture.
                    if (i == 5 && startPage > 1) {
                        startPage--;
                        requestPics(prependMode, startPage);
                    } else if (i == pics.size() - 5) {
                        if (currentPage < (int) Math.floor(totalCount / pageSize)) {
                            currentPage++;
                            requestPics(appendMode, currentPage);
                        }
                    }
                } else {
                    if (i == 5 && startPage > 1) {
                        startPage--;
                        requestPics(prependMode, startPage);
                    } else if (i == pics.size() - 5) {
                        if (currentPage < ((int) Math.floor(totalCount / pageSize)) + 1) {
                            currentPage++;
                            requestPics(appendMode, currentPage);
                        }
                    }
                }
                // Reads the latest response for the total, so at least one load must have
                // succeeded before any page is selected.
                EventBus.getDefault().post(new TwoWheeledMapEvent(pics.get(i), response.getData().getPic_list().getTotalnum(), true));
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * With jump true it goes to the first picture; otherwise locate is the total count and the
     * last picture is shown.
     */
    public void seekToPosition(boolean jump, int locate) {
        // 跳到第一张或最后一张图片
        visible = jump;
        EventBus.getDefault().post(new MapEvent(null, 0, false));
        LogUtils.error("滑2");
        if (jump) {
            // Page 1 already loaded means index 0 is the first picture, so no request is needed.
            if (page == 1 && pics.size() > 0) {
                viewPager.setCurrentItem(0);
                imageAdapter.notifyDataSetChanged();
                EventBus.getDefault().post(new MapEvent(null, 0, true));
            } else {
                page = 1;
                currentPage = 1;
                startPage = 1;
                EventBus.getDefault().post(new MapEvent(null, 0, true));
                LogUtils.error("滑3");
                requestPics(2, page);
            }
            LogUtils.error("第一");
        } else {
            // For locate 120 the last page is 120 / 60 = 2; if that page is the highest loaded and
            // all 120 pictures are in the list, index 119 is selected directly.
            if (locate % pageSize == 0) {
                if (currentPage == (int) Math.floor(locate / pageSize) && pics.size() == locate) {
                    viewPager.setCurrentItem(locate - 1);
                    EventBus.getDefault().post(new MapEvent(null, 0, true));
                } else {
                    EventBus.getDefault().post(new MapEvent(null, 0, false));
                    LogUtils.error("滑4");
                    // Otherwise the list is emptied and only the last page is fetched, with the
                    // window reset to that page.
                    page = (int) Math.floor(locate / pageSize);
                    currentPage = page;
                    startPage = page;
                    pics.clear();
                    imageAdapter.notifyDataSetChanged();
                    requestPics(prependMode, startPage);
                    LogUtils.error("请求最后一页数据");
                }
            } else {
                // For locate 121 the last page is 1 + 121 / 60 = 3, the partial page holding the
                // final picture.
                if (currentPage == 1 + (int) Math.floor(locate / pageSize) && pics.size() == locate) {
                    viewPager.setCurrentItem(locate - 1);
                    EventBus.getDefault().post(new MapEvent(null, 0, true));
                } else {
                    EventBus.getDefault().post(new MapEvent(null, 0, false));
                    LogUtils.error("滑5");
                    page = 1 + (int) Math.floor(locate / pageSize);
                    currentPage = page;
                    startPage = page;
                    pics.clear();
                    imageAdapter.notifyDataSetChanged();
                    requestPics(prependMode, startPage);
                    LogUtils.error("请求最后一页数据");
                }
            }
            LogUtils.error("最后");
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loading is deferred until the fragment is shown.
        if (isVisibleToUser && firstShow) {
            firstShow = false;
            LogUtils.error("滑1");
            loadArguments();
            if (pagerPosition != -1) {
                EventBus.getDefault().post(new MapEvent(null, 0, false));

                requestPics(4, page);
            }
        }

    }

    /**
     * Builds one picture fragment per entry of the shared list.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {

        public ArrayList<TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData> pictures;

        public ImagePagerAdapter(FragmentManager fm, ArrayList<TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData> pictures) {

            super(fm);
            this.pictures = pictures;
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            try {
                super.finishUpdate(container);
            } catch (NullPointerException nullPointerException) {
            }

        }

        @Override
        public int getCount() {
            return pictures == null ? 0 : pictures.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Reads the outer pics list, the same list object passed to the constructor.
            return ImageDetailFragment.newInstance(pics.get(position).getImgurl());
        }

        @Override
        public int getItemPosition(Object object) {
            // Every page counts as changed, so all pages are rebuilt after each
            // notifyDataSetChanged; this keeps positions correct when pages are inserted at the
            // front.
            return POSITION_NONE;
        }

    }
}
