/*
 * Shows a two-wheeled vehicle's picture gallery as one swipeable pager, with one page and one tab
 * per picture category. initView reads the intent extras and posts the picture-list request. The
 * first successful response builds a tab and a TwoWheeledPicFragment for each category, then links
 * TabLayout and SideViewPager in both directions. Fragments report the current picture through a
 * TwoWheeledMapEvent, which updates the indicator, title, product id and image URL, and turns
 * pager swiping on or off. Moving to a later tab seeks that tab's fragment to its first picture
 * and moving to an earlier tab seeks it to its last, so swiping through categories reads as one
 * sequence.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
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
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.TwoWheeledPotoDepot;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.TwoWheeledMapEvent;
import com.talmeza.wangshangcheshi.ui.fragment.cars.TwoWheeledPicFragment;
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

public class TwoWheeledMapStorageActivity extends BaseActivity implements View.OnClickListener {
    private View headerView;
    private View footerView;

    private ShareUtil shareUtil;
    /**
     * Index of the picture to open, from the intent. Only the fragment of the starting category
     * receives it, and it is also used to work out currentPage.
     */
    private int pagerPosition;
    /**
     * Category id from the intent. It is compared as a string with each category's pic_class_id to
     * pick the starting tab.
     */
    private String picClassId;
    /**
     * Starts from the intent extra, then each TwoWheeledMapEvent replaces it with the event's
     * position, which the indicator shows as its second number.
     */
    private int count;
    private String cityId;
    private String seriesId;
    private String productId;
    private String productName;
    private String price;
    private String imageUrl;
    private ImagePagerAdapter pagerAdapter;
    private boolean dataLoaded = false;            //只在activity创建时候请求一次
    /**
     * Replaced on every successful response. The pager adapter, the tab click listeners and
     * onPageSelected all index into this list.
     */
    private List<TwoWheeledPotoDepot.DataData.CateData> categories;
    private TwoWheeledPotoDepot picDepot;

    private TextView indicatorView;
    private SideViewPager pager;
    private Button consultButton;
    private ImageButton backButton;
    private TextView titleView;
    private RelativeLayout topLayout;
    private RelativeLayout bottomLayout;
    private ImageButton shareButton;
    private ImageButton downloadButton;
    private TextView priceView;
    private String queryUrl;  //资讯

    //弹出popupWindow
    private PopupWindow topPopup;
    private PopupWindow bottomPopup;
    private int sort;
    /**
     * Last picture reported by an event. An event with no photo leaves it and the values taken
     * from it unchanged.
     */
    private TwoWheeledPotoDepot.DataData.Pic_ListData.PicListData currentPic;
    private String shareText;
    private int page = 1;
    private int currentPage = 1;
    private String version;
    /**
     * Pictures per page, used only to turn pagerPosition into the starting page number.
     */
    private int pageSize = 60;
    private TabLayout tabLayout;
    /**
     * Entry i belongs to tab i and category i. The adapter hands out these same instances instead
     * of creating new ones.
     */
    private List<TwoWheeledPicFragment> fragments = new ArrayList<>();
    /**
     * Page the pager last settled on. onPageSelected compares the new position with it to choose
     * first-picture or last-picture seeking, and a tab tap sets it to -1.
     */
    private int selectedTab;
    /**
     * Tab chosen most recently. Tapping this same tab again makes its fragment seek back to the
     * first picture.
     */
    private int lastSelectedTab = -1;

    private String picListUrl = "https://apis.picsite.example/product/evbike-motor/get-pic-list/";

    /**
     * 关闭popWindow弹窗
     */
    private void dismissPopups() {
        // Only a popup that is currently showing is dismissed and dropped. One that exists but is
        // hidden keeps its reference.
        if (bottomPopup != null && bottomPopup.isShowing()) {
            bottomPopup.dismiss();
            bottomPopup = null;
        }
        if (topPopup != null && topPopup.isShowing()) {
            topPopup.dismiss();
            topPopup = null;
        }
    }

    /**
     * 创建底部PopupWindow弹窗布局
     *
     * @return 弹窗布局
     */
    private View createPopupView() {
        return View.inflate(activity, R.layout.popwindowlayout, null);
    }
    /*创建顶部弹出的view*/

    private View createTopPopupView() {
        return View.inflate(activity, R.layout.popwindow_top_layout, null);
    }


    /**
     * 显示popwindow
     *
     * @param view    弹窗布局
     * @param gravity 弹窗位置
     * @param style   动画
     */
    private PopupWindow showPopup(View view, final int gravity, int style) {
        // Builds a full-width, wrap-height popup that is not dismissed by outside touches, over a
        // translucent dark background, with the given animation style.
        final PopupWindow popup = new PopupWindow(view, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popup.setOutsideTouchable(false);
        popup.setBackgroundDrawable(new ColorDrawable(0xB0000000));
        popup.setAnimationStyle(style);
        popup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        /*由于属于顶部弹出*/
        if (gravity == Gravity.TOP) {
            // For a top popup, y is frame.top, the top of the window's visible display area, so
            // the popup is placed below what covers the top of the screen.
            Rect frame = new Rect();
            getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            final int top = frame.top;
            // Both branches show the popup through pager.post, so showAtLocation runs later on the
            // UI thread and the popup is not yet showing when this method returns.
            findViewById(R.id.pager).post(new Runnable() {
                @Override
                public void run() {
                    popup.showAtLocation(pager, gravity, 0, top);
                }
            });
        } else {

            findViewById(R.id.pager).post(new Runnable() {
                @Override
                public void run() {
                    popup.showAtLocation(pager, gravity, 0, 0);
                }
            });
        }
        return popup;
    }

    public void loadPicList(final int page, final int current_page) {
        LogUtils.error("栏目 ");

        // extras is a shared map, so it is cleared first so that keys from an earlier request are
        // not sent again.
        extras.clear();
        extras.put("pic_class_id", picClassId);
        extras.put("seriesid", seriesId);
        extras.put("modelid", productId);
        extras.put("version", version);

        // The response is parsed into TwoWheeledPotoDepot. On a network error only a toast appears
        // and no tabs or pages are built.
        HttpLoader.post(picListUrl, extras, TwoWheeledPotoDepot.class, 315, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int tag, VolleyError error) {
                MyToast.showShortToast(activity, getString(R.string.exception_network));
            }

            @Override
            public void onGetResponseSuccess(int tag, RBResponse result) {
                // Every successful response replaces picDepot and categories, even after
                // dataLoaded is set.
                picDepot = (TwoWheeledPotoDepot) result;
                categories = picDepot.getData().getCate();
                // 数据只需首次状态获取
                if (!dataLoaded) {
                    /*初次进入时设置选中的子目录*/
                    for (int i = 0; i < categories.size(); i++) {
                        View tabView = LayoutInflater.from(TwoWheeledMapStorageActivity.this).inflate(R.layout.tab_image_layout, tabLayout, false);
                        TextView title = (TextView) tabView.findViewById(R.id.tab_title);
                        // When there is a single category, its tab title drops its padding.
                        if (picDepot.getData().getCate().size() == 1) {
                            title.setPadding(0, 0, 0, 0);
                        }
                        categories = picDepot.getData().getCate();
                        title.setText(categories.get(i).getName());
                        // The tab is added without selecting it. The starting tab is chosen later,
                        // when pager.setCurrentItem runs and the tab listeners are linked.
                        tabLayout.addTab(tabLayout.newTab().setCustomView(tabView), false);
                        TwoWheeledPicFragment fragment = new TwoWheeledPicFragment();
                        Bundle args = new Bundle();
                        // Both ids are compared as strings, so an intent value "12" matches a
                        // category whose pic_class_id is 12. Only the matching fragment gets
                        // pagerPosition, page and currentIndex to find the starting picture.
                        if (picClassId.equals("" + categories.get(i).getPic_class_id())) {
                            selectedTab = i;
                            lastSelectedTab = i;
                            args.putInt("pagerPosition", pagerPosition);     //用于第一次进去找到图片位置
                            args.putInt("page", currentPage);   //用于第一次进去找到图片所在页码
                            args.putInt("currentIndex", selectedTab);  //用于第一次进去找到图片所在 栏目
                        }
                        // Every fragment gets its tab index, ids, version and its category's
                        // picture count.
                        args.putInt("tab", i);
                        args.putString("sid", seriesId);
                        args.putString("picclassid", "" + categories.get(i).getPic_class_id());
                        args.putString("cid", cityId);
                        args.putString("prdid", productId);
                        args.putString("version", version);
                        args.putInt("count", categories.get(i).getNum());
                        fragment.setArguments(args);
                        fragments.add(fragment);
                    }
                    // More than five categories makes the tabs scroll. For example, 6 categories
                    // scroll, while 5 are laid out fixed across the width.
                    if (picDepot.getData().getCate().size() > 5) {
                        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
                    } else {
                        tabLayout.setTabMode(TabLayout.MODE_FIXED);
                    }
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab == null) {
                            return;
                        }
                        Class c = tab.getClass();
                        try {
                            // Reads TabLayout.Tab's non-public "view" field to attach a click
                            // listener to the tab's own view. If the lookup fails, the exception
                            // is printed and that tab gets no extra listener.
                            Field field = c.getDeclaredField("view");
                            field.setAccessible(true);
                            final View view = (View) field.get(tab);
                            if (view == null) {
                                return;
                            }
                            // The tag keeps the tab index so that the listener can read its
                            // position back.
                            view.setTag(i);
                            view.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    int position = (int) view.getTag();
                                    int count = categories.get(position).getNum();
                                    String indicator = getString(R.string.viewpager_indicator, 1, count);
                                    indicatorView.setText(indicator);
                                    // Tapping the tab that is already current makes its fragment
                                    // seek back to the first picture.
                                    if (position == lastSelectedTab) {
                                        fragments.get(position).seekToPosition(true, count);
                                    }
                                    lastSelectedTab = position;
                                    // -1 makes the next onPageSelected take the "later tab"
                                    // branch, so a tab reached by tapping opens at its first
                                    // picture. For example, on tab 3, tapping tab 1 gives 1 > -1,
                                    // so showFirstPicOfTab runs.
                                    selectedTab = -1;
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    pagerAdapter = new ImagePagerAdapter(getSupportFragmentManager(), categories);
                    pager.setAdapter(pagerAdapter);
                    pager.setCurrentItem(selectedTab);
                    // These two listeners keep tab selection and pager page in step in both
                    // directions.
                    tabLayout.setOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(pager));
                    pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
                    dataLoaded = true;
                }
            }
        });
    }


    /**
     * 切换到指定tab的第一个position
     *
     * @param position tab位置
     */
    public void showFirstPicOfTab(int position, int count) {
        String t = "第" + (position + 1) + "个tab的第一个";
        String indicator = getString(R.string.viewpager_indicator, 1, count);
        indicatorView.setText(indicator);
        fragments.get(position).seekToPosition(true, count);
    }

    /**
     * 切换到指定tab的最后一个position
     *
     * @param position tab位置
     */
    public void showLastPicOfTab(int position, int count) {
        String t = "第" + (position + 1) + "个tab的最后一个";
        String indicator = getString(R.string.viewpager_indicator, count, count);
        indicatorView.setText(indicator);
        fragments.get(position).seekToPosition(false, count);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        //设置状态栏背景色
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results on to UMShareAPI so that share flows started through shareUtil get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.zixun:
                Intent intent1 = new Intent(activity, EnquiryActivity1.class);
                // seriesId is parsed with Integer.valueOf, so it must hold a number string.
                intent1.putExtra("bseries_id", Integer.valueOf(seriesId));
                LogUtils.error(productId + "车型");
                if (productId != null) {
                    intent1.putExtra("product_id", Integer.valueOf(productId));
                }
                startActivity(intent1);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            /*下载图片*/

            case R.id.downloads:
                // Saving runs on a new thread, off the UI thread. Nothing is saved until an event
                // has set a non-empty imageUrl.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageUrl != null && !imageUrl.equals("")) {
                            ImageUtil.saveImageWithPermission(imageUrl, TwoWheeledMapStorageActivity.this);
                        }
                    }
                }).start();
                break;

            case R.id.share:
                if (!shareText.isEmpty()) {
                    shareUtil.shareWebLink(SHARE_MEDIA.MORE, imageUrl, shareText, productName + "-优选图库", 3);
                }
                break;
        }
    }

    //根据事件切换滑动并更新当前图片信息
    public void onEventMainThread(TwoWheeledMapEvent event) {
        if (event.isSelected()) {
            pager.setScanScroll(true);
            LogUtils.error("可以滑");
        } else {
            pager.setScanScroll(false);
            LogUtils.error("不可以滑");
        }
        count = event.getPosition();
        currentPic = event.getPhoto();
        if (currentPic != null) {
            sort = currentPic.getSort();
            imageUrl = currentPic.getImgurl();

            indicatorView.setVisibility(View.VISIBLE);
            // sort is the first indicator argument and count the second, so sort 5 with event
            // position 20 fills the format with 5 and 20.
            String indicator = getString(R.string.viewpager_indicator, sort, count);
            indicatorView.setText(indicator);
            productName = currentPic.getName();
            titleView.setText(productName);
            // productId follows the displayed picture, so the enquiry screen receives that
            // picture's product.
            productId = currentPic.getPrd_id() + "";
        }
    }

    //销毁Activity
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the share API and unregisters from the bus so that events no longer reach the
        // destroyed activity.
        UMShareAPI.get(this).release();
        //注销eventbus
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPopups();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void loadData() {
        // Uses button fields that initView assigns, so it must run after initView.
        consultButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.layout_two_wheeled_image_detail_pager);
        setGestureEnabled(false);
        //pager创建
        pager = (SideViewPager) findViewById(R.id.pager);
        // Keeps up to 8 category pages on each side of the current one alive.
        pager.setOffscreenPageLimit(8);
        consultButton = (Button) findViewById(R.id.zixun);
        bottomLayout = (RelativeLayout) findViewById(R.id.bottom);
        topLayout = (RelativeLayout) findViewById(R.id.top);
        priceView = (TextView) findViewById(R.id.tv_price);
        titleView = (TextView) findViewById(R.id.title);
        backButton = (ImageButton) findViewById(R.id.back);
        indicatorView = (TextView) findViewById(R.id.indicator);
        shareButton = (ImageButton) findViewById(R.id.share);
        indicatorView.setVisibility(View.GONE);
        downloadButton = (ImageButton) findViewById(R.id.downloads);
        tabLayout = (TabLayout) findViewById(R.id.tabs_cn_type);

        EventBus.getDefault().register(this);   //注册eventbus

        pagerPosition = getIntent().getIntExtra("pagerPosition", 0);
        picClassId = getIntent().getStringExtra("picclassid");
        count = getIntent().getIntExtra("count", 0);
        seriesId = getIntent().getStringExtra("sid");
        price = getIntent().getStringExtra("price");
        cityId = getIntent().getStringExtra("cid");
        // prdid is read as an int with default 0, so productId becomes "0" when the extra is
        // missing.
        productId = "" + getIntent().getIntExtra("prdid", 0);
        queryUrl = getIntent().getStringExtra("queryUrl");
        version = getIntent().getStringExtra("version");
        priceView.setText(price);
        shareUtil = new ShareUtil(this);
        // pagerPosition / pageSize is already integer division, so floor keeps it unchanged. For
        // example, position 130 gives 130 / 60 = 2, so the picture is on page 3.
        currentPage = (int) Math.floor(pagerPosition / pageSize) + 1;
        loadPicList(page, currentPage);

        bottomLayout.setVisibility(View.GONE);
        shareButton.setVisibility(View.GONE);
        /*弹出动画*/
        Animation anim = AnimationUtils.loadAnimation(this, R.anim.popshow_anim_to_down);
        topLayout.setVisibility(View.VISIBLE);
        topLayout.startAnimation(anim);

        // Reaching the start edge of the first page closes the activity with the back animation.
        // Reaching the end edge does nothing.
        pager.setOnSideListener(new SideViewPager.onSideListener() {
            @Override
            public void onStartReached() {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }

            @Override
            public void onEndReached() {

            }
        });
        /*当选中一个栏目时候*/
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                int count = categories.get(position).getNum();
                if (position > selectedTab) {
                    showFirstPicOfTab(position, count);
                } else if (position < selectedTab) {
                    showLastPicOfTab(position, count);
                }
                selectedTab = position;
                lastSelectedTab = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Its page count comes from the category list passed in at construction, and getItem returns
     * the activity's prebuilt fragments by index.
     */
    private class ImagePagerAdapter extends FragmentStatePagerAdapter {
        public List<TwoWheeledPotoDepot.DataData.CateData> categories;

        public ImagePagerAdapter(FragmentManager fm, List<TwoWheeledPotoDepot.DataData.CateData> categories) {
            super(fm);
            this.categories = categories;
        }

        @Override
        public int getCount() {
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
