/*
 * Hosts the tabbed search results for a key: a ViewPager of five pages with a MagicIndicator tab
 * strip above it. createView reads the key and the starting tab from its arguments, registers with
 * EventBus and builds the tabs. Swiping reports the selected page back to the hosting
 * SearchActivity, and a posted SearchTabEvent switches the page from elsewhere. The EventBus
 * registration made in createView is removed in onDestroy.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.SearchActivity;
import com.talmeza.wangshangcheshi.ui.adapter.ResultSearchPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.SearchTabEvent;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;

import de.greenrobot.event.EventBus;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class ResultSearchFragment extends BaseFragment {

    private String key = "";
    private int currentItem = 0;

    /**
     * Tab labels. Their count sets the navigator's tab count, and the same array is passed to the
     * pager adapter.
     */
    String[] titles = new String[]{"综合", "文章", "图片", "视频", "论坛"};

    private MagicIndicator magicIndicator;
    private ViewPager viewPager;
    private ResultSearchPagerAdapter pagerAdapter;

    private void setUpTabs() {
        // getResources and the child fragment manager need the fragment to be attached, so nothing
        // is set up while it is not.
        if (!isAdded()) {
            return;
        }
        // The pager adapter is built only once, with the child fragment manager, so the result
        // pages are children of this fragment; later calls just refresh it.
        if (pagerAdapter == null) {
            pagerAdapter = new ResultSearchPagerAdapter(fragmentManager, 1, titles, key);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }

        magicIndicator.setBackgroundColor(Color.parseColor("#FFFFFF"));
        CommonNavigator commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the underline at the fixed width set below: 15dp wide and 2dp
                // high under the selected title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setBold(true);
                simplePagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_050B25));
                // Normal and selected colors are the same, so selection shows only through text
                // size: 21 when selected against 16 otherwise.
                simplePagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_050B25));
                simplePagerTitleView.setmSelectedSize(21);
                simplePagerTitleView.setmNormalSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        magicIndicator.setNavigator(commonNavigator);

        // bind makes the strip follow the pager's scrolling. The start tab is set after bind so
        // the strip also shows that tab.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(currentItem);
        // A limit of 5 exceeds the four other pages, so all five pages stay alive and switching
        // tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(5);
    }

    @Override
    public void initData() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                ((SearchActivity) getActivity()).currentItem = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private FragmentManager fragmentManager;

    @Override
    public View createView() {
        rootView = View.inflate(AutomakerApplication.getContext(), R.layout.fragment_result_search, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        // Registration happens before the isAdded check, so onDestroy's unregister has a matching
        // registration even when the tabs are not set up.
        EventBus.getDefault().register(this);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.tabs);
        if (!isAdded()) {
            return rootView;
        }
        // When the arguments lack these values, the key defaults to empty and the starting tab to
        // the first one.
        key = this.getArguments().getString("key", "");
        currentItem = this.getArguments().getInt("currentItem", 0);
        fragmentManager = getChildFragmentManager();
        setUpTabs();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each posted SearchTabEvent, matched by the
     * method's name, and the pager switches to the event's tab index.
     */
    public void onEventMainThread(SearchTabEvent event) {
        int index = event.getTabIndex();
        viewPager.setCurrentItem(index);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }
}
