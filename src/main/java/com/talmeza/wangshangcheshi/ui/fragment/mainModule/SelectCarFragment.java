/*
 * Hosts the car-selection screen: four child pages in a ViewPager under a MagicIndicator tab
 * strip, a search button, and one ad request. createView must run first, because it inflates the
 * layout and caches the views and device id. initData then uses these to build the page list,
 * attach listeners, bind the tab strip and send the ad request. While the user swipes, the
 * page-change listener recolours the indicator that the navigator adapter creates.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.SelectCarAD;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.SearchActivity;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.fragment.selectCar.SelectCarBrand;
import com.talmeza.wangshangcheshi.ui.fragment.selectCar.SelectChina;
import com.talmeza.wangshangcheshi.ui.fragment.selectCar.SelectHaoHua;
import com.talmeza.wangshangcheshi.ui.fragment.selectCar.SelectNewEnergy;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.AppInfoUtil;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SelectCarFragment extends BaseFragment {

    private static final String TAG8 = "SelectCarFragment";
    private SelectCarBrand brandFragment;
    private SelectNewEnergy newEnergyFragment;
    private SelectHaoHua haoHuaFragment;
    private SelectChina chinaFragment;
    private MagicIndicator magicIndicator;
    private ViewPager viewPager;

    private View view;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private ViewGroup viewGroup;

    private int[] bgColors;
    private int[] textColors;
    private int[] indicatorColors;
    private LinearLayout container;
    private ArgbEvaluator argbEvaluator;
    private ImageView searchIcon;
    private Intent searchIntent;

    private MyFrPagerAdapter pagerAdapter;
    private RelativeLayout rootLayout;
    private SimplePagerTitleView titleView;
    private LinePagerIndicator linePagerIndicator;
    private CommonNavigatorAdapter navigatorAdapter;

    private int[] icons = {R.drawable.search, R.drawable.search_white_main, R.drawable.search_golden_main,
            R.drawable.search};

    private String deviceId;
    /**
     * Endpoint for the ad request made in loadAd.
     */
    private String url = "https://apis.autoportal.example/product/paihang/select-three-car/";

    // Requests the ad for this page; a bottom dialog shows it when any is returned
    private void loadAd() {
        // extras is a shared parameter map, so it is cleared first to keep parameters from any
        // earlier request out of this one; deviceId must already be set by createView.
        this.extras.clear();
        this.extras.put("device_id", this.deviceId);
        HttpLoader.get(url, extras, SelectCarAD.class, 383, new SelectCarAdCallback(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible again, this re-applies the light status bar mode that createView
        // set, but only while the first page is showing.
        if (!hidden) {
            if (viewPager.getCurrentItem() == 0) {
                Utils.setStatusBarLightMode(true, getActivity());
            }
        }
    }

    public void onRefresh() {
    }

    @Override
    public void initData() {
        this.brandFragment = new SelectCarBrand();
        this.newEnergyFragment = new SelectNewEnergy();
        this.haoHuaFragment = new SelectHaoHua();
        this.chinaFragment = new SelectChina();

        // Titles and fragments are added in the same order, so entry i of one list matches entry i
        // of the other for both the pager adapter and the tab strip.
        titles.add("新车");
        titles.add("新能源");
        titles.add("豪华车");
        titles.add("中国品牌");

        fragments.add(this.brandFragment);
        fragments.add(this.newEnergyFragment);
        fragments.add(this.haoHuaFragment);
        fragments.add(this.chinaFragment);

        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // context is the field inherited from BaseFragment; the open_in/open_out pair is
                // the same transition used when the ad page opens.
                searchIntent = new Intent(context, SearchActivity.class);
                startActivity(searchIntent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        argbEvaluator = new ArgbEvaluator();
        bgColors = getResources().getIntArray(R.array.select_bg);
        textColors = getResources().getIntArray(R.array.select_text_color);
        indicatorColors = getResources().getIntArray(R.array.indicator_color);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // positionOffset goes from 0 to 1 as the pager moves toward page position+1, so the
            // colour shifts from entry position to entry position+1. For example, position 1 at
            // offset 0.5 gives the colour halfway between entries 1 and 2. The modulo wraps any
            // index past the array's end back to its start.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // blend the indicator color between the current and the next page
                int indicatorColor = (Integer) argbEvaluator.evaluate(positionOffset,
                        indicatorColors[position % indicatorColors.length],
                        indicatorColors[(position + 1) % indicatorColors.length]);
                // linePagerIndicator is the instance built by getIndicator in setupViewPager, so
                // this relies on the tab strip being bound before any scroll event arrives.
                linePagerIndicator.setColors(indicatorColor);
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) { }
        });
        // Runs after titles and fragments are filled, because both the adapter and the navigator
        // read those lists; the ad request goes out last.
        setupViewPager();
        loadAd();
    }

    @Override
    public View createView() {
        // rootView is the inherited field; initData uses the view fields looked up here, so this
        // must run before it.
        rootView = View.inflate(context, R.layout.fragment_select_car_layout1, null);
        viewPager = (ViewPager) rootView.findViewById(R.id.pager);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_root);
        magicIndicator = (MagicIndicator) rootView.findViewById(R.id.tabs);
        searchIcon = (ImageView) rootView.findViewById(R.id.iv_sch);
        this.deviceId = AppInfoUtil.getDeviceId(getActivity());
        StatusBarUtil.setStatusBarPadding(getActivity(), rootLayout);
        Utils.setStatusBarLightMode(true, getActivity());
        return rootView;
    }

    private void initListeners() {

    }

    private void setupViewPager() {
        // The pager adapter is built once over the titles and fragments lists, and later calls
        // only notify it of changes. The navigator and its adapter are rebuilt on every call.
        if (null == pagerAdapter) {
            pagerAdapter = new MyFrPagerAdapter(
                    getChildFragmentManager(), titles, fragments);
            viewPager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.notifyDataSetChanged();
        }
        CommonNavigator commonNavigator = new CommonNavigator(
                AutomakerApplication.getContext());
        navigatorAdapter = new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields no tabs instead of a NullPointerException.
                return null == titles ? 0 : titles.size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {

                linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 15dp width set below rather than
                // matching the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(8f);
                linePagerIndicator
                        .setLineHeight(UIUtil.dip2px(context, 4.0));
                linePagerIndicator
                        .setLineWidth(UIUtil.dip2px(context, 15.0));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                titleView = new SimplePagerTitleView(context);
                titleView.setText(titles.get(index));
                titleView.setBold(true);
                // Normal and selected colours are the same, so the selected tab is told apart by
                // its text size, 21 against 16, not by colour.
                titleView.setNormalColor(getResources().getColor(
                        R.color.color_050B25));
                titleView.setSelectedColor(getResources().getColor(
                        R.color.color_050B25));
                titleView.setmSelectedSize(21);
                titleView.setmNormalSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured for each title, so tapping tab i moves the pager to
                        // page i.
                        viewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }
        };

        commonNavigator.setAdapter(navigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the tab strip, so its
        // highlight follows swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        viewPager.setCurrentItem(0);
        // A limit of 4 exceeds the greatest distance between any two of the four pages, so none of
        // them is destroyed when switching tabs.
        viewPager.setOffscreenPageLimit(4);
    }


}
