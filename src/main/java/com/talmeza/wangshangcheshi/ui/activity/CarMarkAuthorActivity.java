/*
 * Shows a screen with two tabs over a ViewPager, one page for MyFocusAuthorFragment and one for
 * AllAuthorFragment, with a tab strip drawn by MagicIndicator. initView inflates the layout, fills
 * the titles and fragments lists in matching order, attaches the pager adapter, then builds a
 * CommonNavigator whose title views and line indicator come from those titles. ViewPagerHelper
 * keeps the strip and the pager in step. loadData only wires the back button to close the screen
 * with a reverse animation.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.carMarkAuthor.AllAuthorFragment;
import com.talmeza.wangshangcheshi.ui.fragment.carMarkAuthor.MyFocusAuthorFragment;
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

public class CarMarkAuthorActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    private MyFrPagerAdapter pagerAdapter;

    /**
     * titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i, so both must be added in the same order.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.loading)
    View loading;

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void loadData() {
        ib_back.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_parameter);
        ButterKnife.bind(this);
        // The loading view in this layout is hidden at once, since the page content comes from the
        // fragments.
        loading.setVisibility(View.GONE);
        titles.add("我的关注");
        titles.add("全部作者");
        MyFocusAuthorFragment focusAuthorFragment = new MyFocusAuthorFragment();
        AllAuthorFragment allAuthorFragment = new AllAuthorFragment();
        fragments.add(focusAuthorFragment);
        fragments.add(allAuthorFragment);
        // The adapter is created on the first call. If one already exists, it is only notified
        // that the lists have changed.
        if (pagerAdapter == null) {
            pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(), titles, fragments);
            pager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
        // The navigator is built with the application context; the title and indicator views get
        // whatever context it passes to the adapter.
        CommonNavigator commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count follows the titles list, so it always matches the pager's pages
                // only while the two lists have the same size.
                return titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_0096FF));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles.get(position));
                // The normal and selected colours are the same, so the selected tab stands out
                // only by its size, 21 against 16, and by the indicator line.
                simplePagerTitleView.setNormalColor(Color.parseColor("#050B25"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#050B25"));
                simplePagerTitleView.setBold(true);
                simplePagerTitleView.setmSelectedSize(21f);
                simplePagerTitleView.setmNormalSize(16f);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is captured as final so that a tap on a title switches the
                        // pager to that page.
                        pager.setCurrentItem(position);
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        // Ties the pager's scroll and page events to the indicator so the tab strip follows
        // swipes.
        ViewPagerHelper.bind(tabs, pager);
        pager.setCurrentItem(0);
        // With two pages, a limit of 2 keeps both fragments alive instead of recreating them when
        // switching tabs.
        pager.setOffscreenPageLimit(2);
    }

    @Override
    protected void setStatusBar() {
        // A white status bar needs dark icons, so light mode is turned on right after the colour
        // is set.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
        Utils.setStatusBarLightMode(true, this);
    }
}
