/*
 * Hosts the community section: a three-tab pager with an indicator strip, a search button and a
 * status-bar spacer at the top. onCreateView inflates the layout only once and keeps it in
 * rootView5, so later calls return the same view tree. initData then adds the spacer, wires the
 * search button and builds the pager. The arrays titles and tags give each tab its label and the
 * value handed to CommunityAdapter.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.activity.CommunityDetailsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CommunityAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class CommunityFragment extends BaseFragment {

    /**
     * titles and tags are matched by index, and the indicator takes its tab count from
     * titles.length.
     */
    private String[] titles = {"论坛", "圈子", "排行"};
    private String[] tags = {"Index", "Club", "Rank"};
    private String searchUrl = "https://bbs.autoportal.example/community/?c=CommunityMobile&a=Search";

    private CommunityAdapter pagerAdapter;
    private Intent intent;
    private View statusBarView;
    private ViewGroup rootView5;

    private ViewPager viewPager;
    private MagicIndicator tabs;
    private ImageView searchButton;

    private void addStatusBarView() {
        // The spacer is created once, sized to the screen width and the status-bar height, and
        // inserted at index 0 of the root. Later calls only reset its color. If rootView5 is null
        // at creation, the spacer is made but never added.
        if (statusBarView == null) {
            statusBarView = new View(getContext());
            DisplayMetrics dm =  getResources().getDisplayMetrics();
            int width = dm.widthPixels;
            int height= StatusBarUtil.getStatusBarHeight(getActivity());
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
            statusBarView.setLayoutParams(lp);
            statusBarView.requestLayout();
            if (rootView5 != null) {
                rootView5.addView(statusBarView,0);
            }
        }
        statusBarView.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    private void setupPager() {
        // The adapter is created once, using the child fragment manager, so the tab fragments
        // belong to this fragment. Later calls only notify it of changes.
        if (pagerAdapter == null) {
            pagerAdapter = new CommunityAdapter(getChildFragmentManager(), titles, tags);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        tabs.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // A new navigator is built on every call. Adjust mode spreads the three titles evenly
        // across the strip's width.
        CommonNavigator commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the indicator at the fixed 15 dp width, 2 dp high, regardless
                // of the title width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_0096FF));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(titles[index]);
                simplePagerTitleView.setNormalColor(Color.parseColor("#787878"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#333333"));
                simplePagerTitleView.setmSelectedSize(18f);
                simplePagerTitleView.setmNormalSize(16f);
                // Tapping a title moves the pager to that page; ViewPagerHelper.bind below carries
                // swipes back to the indicator.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        ViewPagerHelper.bind(tabs, viewPager);
        // Each setup returns the pager to the first tab. An offscreen limit of 2 keeps all three
        // pages alive whichever one is shown.
        viewPager.setCurrentItem(0);
        viewPager.setOffscreenPageLimit(2);
    }

    @Override
    public void initData() {
        addStatusBarView();
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search opens the same detail screen as community links, with the search address
                // as type 1 and an empty title.
                intent = new Intent(context, CommunityDetailsActivity.class);
                intent.putExtra("url", searchUrl);
                intent.putExtra("title", "");
                intent.putExtra("type", 1);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
        setupPager();
    }

    protected int getLayoutId() {
        return R.layout.fragment_select_car_layout;
    }

    @Override
    public View createView() {
        // Returns null because onCreateView below is overridden without calling the base version
        // and builds the view itself.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView5 == null) {
            rootView5 = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        }
        // A cached root may still be attached to the container of an earlier view. It is removed
        // from there first, because a view can have only one parent.
        ViewGroup parent = (ViewGroup) rootView5.getParent();
        if (parent != null) {
            parent.removeView(rootView5);
        }
        // These lookups run on every call, so the fields always point into rootView5, which
        // initData relies on.
        viewPager = rootView5.findViewById(R.id.pager);
        tabs = rootView5.findViewById(R.id.tabs);
        searchButton = rootView5.findViewById(R.id.iv_sch);
        return rootView5;
    }


}
