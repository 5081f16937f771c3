/*
 * Shows a car's pictures grouped by category: one tab and one pager page per category, each page a
 * MapFragment that pages through that category's images. initView reads the starting category,
 * position and ids from the Intent and requests the category list. The response builds the tabs,
 * fragments and adapter once, and links tabs and pager both ways. After that, the fragments post
 * MapEvents that update the title, the "n of total" indicator, the share and download URLs, and
 * whether the outer pager may swipe. The bottom buttons open an enquiry, share, save the image or
 * close.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.android.volley.VolleyError;
import com.google.android.material.tabs.TabLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PhotoData1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.MapEvent;
import com.talmeza.wangshangcheshi.ui.fragment.cars.MapFragment;
import com.talmeza.wangshangcheshi.ui.view.SideViewPager;
import com.talmeza.wangshangcheshi.utils.ImageUtil;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.ShareUtil;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * currentTabIndex and lastSelectedTab track the visible category so onPageSelected can tell a
 * forward move from a backward one; both stay in step with the fragments and categoryList indexes.
 */
public class MapStorageActivity extends BaseActivity implements View.OnClickListener{

    private SideViewPager sideViewPager;
    private RelativeLayout bottomLayout, topLayout;
    private TabLayout tabLayout;
    private String price;
    private View popupLayoutView, popupTopLayoutView;
    private Button consultButton;
    private int pagerPosition;
    private String picClassId;
    private int pictureCount;
    private TextView indicatorView;
    private ImagePagerAdapter imagePagerAdapter;
    private int currentTabIndex;
    private String xjProductId;
    private String productId;
    private PhotoData1 photoData;
    private List<PhotoData1.DataBean.CategorylistBean> categoryList;
    private String seriesId;
    private TextView titleView;
    private String carId;
    private String queryUrl;
    private boolean dataLoaded = false;
    /**
     * pageSize is also the divisor that turns the Intent's flat picture position into the page
     * number sent to the server.
     */
    private int startPage = 1;
    private int currentPage = 1;
    private int pageSize = 60;
    private String picListUrl = "https://apis.autoportal.example/pic/index/getcate-piclist";
    private PopupWindow popupWindow, topPopupWindow;
    private ImageButton backButton;
    private ImageButton downloadButton;
    private ImageButton shareButton;
    private ShareUtil shareUtil;
    private List<MapFragment> fragments = new ArrayList<>();
    private TextView priceView;
    private int lastSelectedTab = -1;

    private String imageUrl;
    private String imageUrls;
    private String fullName;
    private int picSort;
    /**
     * Each window is dismissed only while it is showing, and its field is cleared so it is not
     * reused after dismissal.
     */
    private void dismissPopupWindows() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (topPopupWindow != null && topPopupWindow.isShowing()) {
            topPopupWindow.dismiss();
            topPopupWindow = null;
        }
    }
    private View createPopupLayout() {
        return View.inflate(activity, R.layout.popwindowlayout, null);
    }

    private View createTopPopupLayout() {
        return View.inflate(activity, R.layout.popwindow_top_layout, null);
    }

    /**
     * The window spans the full width and fits its content height, behind a translucent dark
     * background, with the given animation style.
     */
    private PopupWindow showPopupWindow(View contentView, int gravity, int styleResId) {
        // 创建PopupWindow对象，并设置宽度为MATCH_PARENT，高度为WRAP_CONTENT
        PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // 设置PopupWindow外部不可触摸
        popupWindow.setOutsideTouchable(false);

        // 设置PopupWindow的背景颜色为半透明的黑色
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xB0000000));

        // 设置PopupWindow的动画效果
        popupWindow.setAnimationStyle(styleResId);

        // 设置PopupWindow弹出时软键盘的模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // For TOP gravity the y offset is the top of the visible display frame, so the window sits
        // just below the status bar rather than under it.
        if (gravity == Gravity.TOP) {
            // 获取当前窗口的可视区域
            Rect visibleFrame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(visibleFrame);

            // 获取可视区域的top
            int visibleTop = visibleFrame.top;

            // 在指定的位置显示PopupWindow，传入可视区域的top作为Y坐标
            findViewById(R.id.pager).post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(sideViewPager, gravity, 0, visibleTop);
                }
            });
        } else {
            // 在指定的位置显示PopupWindow
            findViewById(R.id.pager).post(new Runnable() {
                @Override
                public void run() {
                    popupWindow.showAtLocation(sideViewPager, gravity, 0, 0);
                }
            });
        }

        return popupWindow;
    }


    /**
     * Sends the page size, page number, picture class and series, product and car ids as query
     * parameters and parses the reply as PhotoData1; a failed request only shows a network-error
     * toast.
     */
    public void loadPictureList(int startPage, int currentPage) {
        LogUtils.error("栏目 ");

        // extras is cleared first so no parameter from an earlier request is carried over.
        extras.clear();
        extras.put("pagesize", pageSize + "");
        extras.put("page", currentPage + "");
        extras.put("picclassid", picClassId);
        extras.put("sid", seriesId);
        extras.put("prdid", productId);
        extras.put("cid", carId);
        HttpLoader.get(picListUrl, extras, PhotoData1.class, 315, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int i, VolleyError volleyError) {
                MyToast.showShortToast(activity, getString(R.string.exception_network));
            }

            @Override
            public void onGetResponseSuccess(int i, RBResponse rbResponse) {

                photoData = (PhotoData1) rbResponse;
                categoryList = photoData.getData().getCategorylist();
                // dataLoaded makes tab, fragment and adapter creation run only once, even if this
                // request is made again.
                if (!dataLoaded) {
                    for (int j = 0; j < categoryList.size(); j++) {
                        View view = LayoutInflater.from(MapStorageActivity.this).inflate(R.layout.tab_image_layout, tabLayout, false);
                        TextView txt_title = (TextView) view.findViewById(R.id.tab_title);
                        // A lone category gets a title with no padding.
                        if (photoData.getData().getCategorylist().size() == 1) {
                            txt_title.setPadding(0, 0, 0, 0);
                        }
                        categoryList = photoData.getData().getCategorylist();
                        txt_title.setText(categoryList.get(j).getName());
                        tabLayout.addTab(tabLayout.newTab().setCustomView(view), false);
                        Fragment fragment = new MapFragment();
                        Bundle arguments = new Bundle();
                        // Only the category whose id equals the picclassid from the Intent gets
                        // the start position, page and tab index, and it becomes currentTabIndex.
                        // For example, if the Intent's id matches the third category, tab 2 is
                        // selected and only its fragment gets pagerPosition. If no id matches,
                        // currentTabIndex stays at its default of 0.
                        if (picClassId.equals(categoryList.get(j).getId() + "")) {
                            currentTabIndex = j;
                            lastSelectedTab = j;
                            arguments.putInt("pagerPosition", pagerPosition);
                            arguments.putInt("page", MapStorageActivity.this.currentPage);
                            arguments.putInt("currentIndex", currentTabIndex);
                        }
                        arguments.putInt("tab", j);
                        arguments.putString("sid", seriesId);
                        arguments.putString("picclassid", categoryList.get(j).getId() + "");
                        arguments.putString("cid", carId);
                        arguments.putString("prdid", productId);
                        arguments.putInt("count", categoryList.get(j).getCount());
                        fragment.setArguments(arguments);
                        fragments.add((MapFragment) fragment);
                    }

                    // With more than five categories the tabs scroll. Six tabs scroll, while five
                    // share the width in fixed mode.
                    if (photoData.getData().getCategorylist().size() > 5) {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    }
                    // 遍历所有的Tab，并为其设置单击事件

                    for (int j = 0; j < tabLayout.getTabCount(); j++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(j);
                        if (tab == null) {
                            return;
                        }
                        Class temp = tab.getClass();
                        try {
                            // The tab's view is read through reflection from its declared field
                            // "view", so a click listener can be set on the tab's on-screen view.
                            Field tabView = temp.getDeclaredField("view");
                            tabView.setAccessible(true);
                            final View view = (View) tabView.get(tab);
                            if (view == null) {
                                return;
                            }
                            view.setTag(j);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A click resets the indicator to 1 of the category's count.
                                    // Clicking the tab that was already current also tells its
                                    // fragment to go back to its first image. Setting
                                    // currentTabIndex to -1 means the onPageSelected that follows
                                    // will always see a forward move (any position > -1) and call
                                    // showForwardIndicator.
                                    int position = (int) view.getTag();
                                    int imageCount = categoryList.get(position).getCount();
                                    String indicatorText = getString(R.string.viewpager_indicator, 1, imageCount);
                                    indicatorView.setText(indicatorText);
                                    if (position == lastSelectedTab) {
                                        fragments.get(position).selectPosition(true, imageCount);
                                    }
                                    lastSelectedTab = position;
                                    currentTabIndex = -1;
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // getItem hands out the prebuilt fragments by index, so fragments and
                    // categoryList must have the same size and order, which the loop above
                    // ensures.
                    imagePagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), categoryList);
                    sideViewPager.setAdapter(imagePagerAdapter);
                    // This runs after the onPageSelected listener from initView is added. Because
                    // currentTabIndex already equals the target position, neither indicator branch
                    // fires, and the starting fragment keeps its own position.
                    sideViewPager.setCurrentItem(currentTabIndex);
                    // The two listeners link both ways: selecting a tab moves the pager, and
                    // swiping the pager selects the tab.
                    tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(sideViewPager));
                    sideViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    dataLoaded = true;
                }
            }
        });


    }


    /**
     * Entering a tab from the left starts at its first image, so the indicator shows 1 of
     * imageCount and the fragment is told to select its first position.
     */
    public void showForwardIndicator(int position, int imageCount) {
        String tabName = "第" + (position + 1) + "个tab的第一个";
        String indicatorText = getString(R.string.viewpager_indicator, 1, imageCount);
        indicatorView.setText(indicatorText);
        fragments.get(position).selectPosition(true, imageCount);
    }

    /**
     * Entering a tab from the right lands on its last image, so the indicator shows imageCount of
     * imageCount. For example, a category with 24 images shows 24 of 24.
     */
    public void showBackwardIndicator(int position, int imageCount) {
        String tabName = "第" + (position + 1) + "个tab的最后一个";
        String indicatorText = getString(R.string.viewpager_indicator, imageCount, imageCount);
        indicatorView.setText(indicatorText);
        fragments.get(position).selectPosition(false, imageCount);
    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the share SDK so it can finish a share flow that returns through
        // an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zixun:

                // seriesId, and xjProductId when present, must be decimal integer strings, because
                // Integer.valueOf throws NumberFormatException on any other text.
                Intent intent = new Intent(activity, EnquiryActivity1.class);
                intent.putExtra("bseries_id", Integer.valueOf(seriesId));
                LogUtils.error(productId + "车型");
                if (xjProductId != null) {
                    intent.putExtra("product_id", Integer.valueOf(xjProductId));
                }
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.share:
                // imageUrls is set only by onEventMainThread, so sharing does nothing until a
                // fragment has reported a photo.
                if(imageUrls != null && !imageUrls.isEmpty()){
                    shareUtil.shareWebLink(SHARE_MEDIA.MORE,imageUrl, imageUrls,fullName + "-示例资讯",3);
                }
                break;
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);

                break;
            case R.id.downloads:
                // Saving runs on a new thread, off the UI thread. It is skipped while no photo has
                // set a non-empty imageUrl.
                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        if (imageUrl!=null && !imageUrl.equals("")){
                            ImageUtil.saveImageWithPermission(imageUrl,MapStorageActivity.this);
                        }

                    }
                }).start();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UMShareAPI.get(this).release();
        // Undoes the EventBus registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Called on the main thread for each MapEvent. The event's selected flag turns swiping between
     * categories on or off, and its position is used as the total in the indicator. For example, a
     * photo with pic_sort 3 and a position of 40 gives the indicator arguments 3 and 40. A null
     * photo changes only swiping and pictureCount.
     */
    public void onEventMainThread(MapEvent event) {

        if (event.isSelected()) {

            sideViewPager.setScanScroll(true);
            LogUtils.error("可以滑");
        } else {
            sideViewPager.setScanScroll(false);
            LogUtils.error("不可以滑");
        }

        pictureCount = event.getPosition();
        PhotoData1.DataBean.PiclistBean photo = event.getPhoto();


        if (photo != null) {
            picSort = photo.getPic_sort();
            imageUrl = photo.getImgurl();
            imageUrls = photo.getUrls();
            indicatorView.setVisibility(View.VISIBLE);
            String string = getString(R.string.viewpager_indicator, picSort, pictureCount);
            indicatorView.setText(string);
            fullName = photo.getFull_name();
            titleView.setText(fullName);
            // productId is replaced by the shown photo's product id, so the next loadPictureList
            // call sends it as prdid.
            productId = photo.getPrdid();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Popups are closed when the activity leaves the foreground, so none stays attached to a
        // paused window.
        dismissPopupWindows();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void loadData() {
        downloadButton.setOnClickListener(this);
        consultButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);

    }

    @Override
    public void initView() {
        // The overridden setContentView also sets a black status bar.
        setContentView(R.layout.image_detail_pager1);
        setGestureEnabled(false);
        sideViewPager = (SideViewPager) findViewById(R.id.pager);
        // Keeps up to eight category pages on each side alive, so their fragments keep their image
        // position while the user switches tabs.
        sideViewPager.setOffscreenPageLimit(8);
        consultButton = (Button) findViewById(R.id.zixun);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
        topLayout = (RelativeLayout) findViewById(R.id.top);
        priceView = (TextView) findViewById(R.id.tv_price);

        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.back);
        indicatorView = (TextView) findViewById(R.id.indicator);
        shareButton = (ImageButton) findViewById(R.id.share);
        // The indicator stays hidden until the first MapEvent with a photo arrives.
        indicatorView.setVisibility(View.GONE);
        downloadButton = (ImageButton) findViewById(R.id.downloads);
        tabLayout = (TabLayout) findViewById(R.id.tabs_cn_type);
        EventBus.getDefault().register(this);
        pagerPosition = getIntent().getIntExtra("pagerPosition", 0);
        picClassId = getIntent().getStringExtra("picclassid");
        pictureCount = getIntent().getIntExtra("count", 0);
        seriesId = getIntent().getStringExtra("sid");
        price = getIntent().getStringExtra("price");
        carId = getIntent().getStringExtra("cid");
        productId = getIntent().getStringExtra("prdid");
        xjProductId = getIntent().getStringExtra("xj_prdid");
        queryUrl = getIntent().getStringExtra("queryUrl");
        priceView.setText(price);
        shareUtil = new ShareUtil(this);

        // Integer division gives the page that holds pagerPosition, counting from 1. For example,
        // position 130 with page size 60 gives 130/60 = 2, so page 3 is requested.
        currentPage = (int) Math.floor(pagerPosition / pageSize) + 1;
        loadPictureList(startPage, currentPage);
        Animation bottomAnimation = AnimationUtils.loadAnimation(this, R.anim.popshow_anim_to_on);
        bottomLayout.setVisibility(View.VISIBLE);
        bottomLayout.startAnimation(bottomAnimation);


        Animation topAnimation = AnimationUtils.loadAnimation(this, R.anim.popshow_anim_to_down);
        topLayout.setVisibility(View.VISIBLE);
        topLayout.startAnimation(topAnimation);
        // Overscrolling past the first category closes the activity with the back animation.
        sideViewPager.setOnSideListener(new SideViewPager.onSideListener() {
            @Override
            public void onStartReached() {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }

            @Override
            public void onEndReached() {
            }
        });
        // 添加ViewPager的滚动监听器
        sideViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // 滚动过程
            }

            @Override
            public void onPageSelected(int position) {
                // categoryList is already filled here, because the pager gets its adapter, and so
                // can select pages, only after the response has set it.
                int imageCount = categoryList.get(position).getCount();
                if (position > currentTabIndex) {
                    showForwardIndicator(position, imageCount);
                } else if (position < currentTabIndex) {
                    showBackwardIndicator(position, imageCount);
                }

                currentTabIndex = position;
                lastSelectedTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // 滚动状态改变
            }
        });

    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    }


    /**
     * The adapter's data is the category list from the response, but its fragments come from the
     * activity's fragments list rather than being created in getItem.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<PhotoData1.DataBean.CategorylistBean> categories;

        public ImagePagerAdapter(FragmentManager fm, List<PhotoData1.DataBean.CategorylistBean> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages rather than an exception.
            return categories == null ? 0 : categories.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);

        }

        @Override
        public CharSequence getPageTitle(int position) {
            return categories.get(position).getName();
        }

    }

}
