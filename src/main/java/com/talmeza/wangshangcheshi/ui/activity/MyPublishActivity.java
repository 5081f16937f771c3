/*
 * Shows four tabbed pages in a ViewPager with a MagicIndicator tab strip above it. initView binds
 * the views and fills two parallel lists: four titles and four fragments, the last of which is a
 * web page loading a fixed address. It hands both lists to the pager adapter. It then builds a
 * navigator whose title views switch the pager when tapped, and binds the strip to the pager. The
 * int extra "type" chooses the first page shown, and loadData only wires up the back button.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.WebViewFragment;
import com.talmeza.wangshangcheshi.ui.fragment.myPublish.MyCommentOnFragment;
import com.talmeza.wangshangcheshi.ui.fragment.myPublish.MyPostFragment;
import com.talmeza.wangshangcheshi.ui.fragment.myPublish.MyReplysFragment;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class MyPublishActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title_content;

    /**
     * MagicIndicator 的Indicator
     */
    @BindView(R.id.tabs_cn_type)
    MagicIndicator tabs_cn_type;

    @BindView(R.id.vp)
    ViewPager vp;
    private MyFrPagerAdapter pagerAdapter;
    private CommonNavigator navigator;
    /**
     * Each getTitleView call overwrites this field, so it ends up holding only the last title view
     * the navigator created.
     */
    private SimplePagerTitleView titleView;
    /**
     * Pixel size read from a dimension in initView, with the float truncated by the cast; it is
     * set before the navigator asks for title views.
     */
    private int titleTextSize;

    /**
     * Parallel to fragments: title i labels page i, and getCount uses titles.size(), so both lists
     * need the same length and order.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Index of the page shown first, taken from the "type" extra; without that extra it is 0, the
     * first page.
     */
    private int selectedTab;

    /**
     * Opens the detail screen with the given url and title plus a fixed type of 1, then plays the
     * open animations in place of the default transition.
     */
    public void openCommunityDetail(String url, String title) {
        Intent intent = new Intent(this, CommunityDetailsActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        intent.putExtra("type", 1);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back button is handled; calling finish first and then overriding the
            // transition makes the exit use the back animations.
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_my_publish);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        selectedTab = (getIntent()).getIntExtra("type", 0);
        tv_title_content.setText(getString(R.string.my_publish));

        titleTextSize = (int) getResources().getDimension(R.dimen.base22dp);

        // The title order must match the fragment order added below, since tapping title i selects
        // page i.
        titles.add("帖子");
        titles.add("回复");
        titles.add("点评");
        titles.add("草稿箱");

        //fragment 初始化
        MyReplysFragment replysFragment = new MyReplysFragment();
        MyPostFragment myPostFragment = new MyPostFragment();
        MyCommentOnFragment myCommentOnFragment = new MyCommentOnFragment();
        // The web page tab receives its address through this Bundle, which is passed to
        // newInstance.
        Bundle bb = new Bundle();
        bb.putString("url", "https://a.cheshi.com/protected/?c=user/user&a=myx");
        WebViewFragment webViewFragment = WebViewFragment.newInstance(bb);
        fragments.add(myPostFragment);
        fragments.add(replysFragment);
        fragments.add(myCommentOnFragment);
        fragments.add(webViewFragment);

        // On the first run the adapter is created and attached; the else branch only refreshes it
        // if initView runs again on this instance.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(), titles, fragments);
            vp.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        // The navigator is created with the application context, while its adapter builds the
        // indicator and title views from the context it is handed.
        navigator = new CommonNavigator(AutomakerApplication.getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed 15dp width set below rather than
                // matching the width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                //设置指示器线的颜色
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                titleView = new SimplePagerTitleView(context, titleTextSize);
                titleView.setText(titles.get(i));
                //设置未选中时标题的颜色
                titleView.setNormalColor(Color.parseColor("#787878"));
                //设置选中时标题的颜色
                titleView.setSelectedColor(Color.parseColor("#333333"));
                //设置标题选中后的字体大小
                titleView.setmSelectedSize(16);
                //设置标题没被选中的字体大小
                titleView.setmNormalSize(16);
                //设置标题的点击事件
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // i is the final index of this title, so a tap on the third title (i = 2)
                        // shows page 2.
                        vp.setCurrentItem(i);
                    }
                });
                return titleView;
            }
        });
        //给tabs_cn_type绑定navigator
        tabs_cn_type.setNavigator(navigator);
        //给tabs_cn_type绑定viewpage
        ViewPagerHelper.bind(tabs_cn_type, vp);
        //设置页面指定初始显示位置
        vp.setCurrentItem(selectedTab);
        //设置ViewPage缓存界面数
        vp.setOffscreenPageLimit(titles.size());
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, MyPublishActivity.this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);

    }
}
