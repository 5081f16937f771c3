/*
 * Shows a car's parameter pages as web pages in a swipeable pager with a tab strip above it.
 * initView reads the page URLs and flags from the launching Intent. It then either builds two tabs
 * at once or, in comparison mode, asks the server whether space data exists for the car before
 * choosing between two and three tabs. Every path fills tabTitles and pageUrls in matching order
 * and then calls setupTabs, which attaches the adapter, wires the indicator to the pager and picks
 * the starting page.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SpaceDataBean;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.WebViewAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.LogUtils;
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

public class ParametersActivity extends BaseActivity {
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.ib_back)
    ImageButton ib_back;
    private String paramUrl;
    private String paramDespUrl;
    private String spaceUrl;
    /**
     * Page URLs in tab order; each index must line up with the same index in tabTitles, since the
     * adapter pages from this list while the navigator counts and labels from the titles.
     */
    private ArrayList<String> pageUrls = new ArrayList<>();
    private WebViewAdapter adapter;
    private int statusBarColor;
    private String[] tabTitles;
    private String spaceDataUrl = "https://api.carinfo.example/product/product/car-space";
    /**
     * 1, the default when the extra is absent, opens on the first tab; any other value opens on
     * the second.
     */
    private int isSale;
    private boolean isPk;
    private String carId;

    private void loadSpaceData() {
        // extras is shared request state from the base class, cleared so parameters from an
        // earlier request are not sent along with modelIds.
        extras.clear();
        extras.put("modelIds", carId);
        HttpLoader.get(spaceDataUrl, extras, SpaceDataBean.class, 384, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                SpaceDataBean bean = (SpaceDataBean) response;
                // Three tabs appear only when the response carries at least one space entry; a
                // null or empty list falls through to the two-tab layout, the same one the error
                // path uses.
                if (bean.getData() != null && bean.getData().size() > 0) {
                    tabTitles = new String[]{"综合对比", "空间对比", "参数对比 "};
                    pageUrls.add(paramDespUrl);
                    pageUrls.add(spaceUrl);
                    pageUrls.add(paramUrl);
                    LogUtils.error(spaceUrl);
                } else {
                    tabTitles = new String[]{"综合对比", "参数对比 "};
                    pageUrls.add(paramDespUrl);
                    pageUrls.add(paramUrl);
                }
                // Tabs are built only from these callbacks, so in comparison mode the pager has no
                // adapter until a response or an error arrives.
                setupTabs();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // Without space data, fall back to the two-tab layout.
                tabTitles = new String[]{"综合对比", "参数对比 "};
                pageUrls.add(paramDespUrl);
                pageUrls.add(paramUrl);
                setupTabs();
            }
        }, false);
    }

    private void setupTabs() {
        // The adapter is created once around pageUrls; later calls only notify it of changes.
        if (adapter == null) {
            adapter = new WebViewAdapter(getSupportFragmentManager(), pageUrls);
            pager.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // The tab count follows tabTitles, so it must equal the number of entries in
                // pageUrls or tabs and pages drift apart.
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a line of fixed size, here 15dp wide and 2dp high, rather
                // than one sized to the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 15.0));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_0096FF));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[index]);
                // Normal and selected colors are the same, so selection shows only through the
                // size change from 16 to 21.
                simplePagerTitleView.setNormalColor(Color.parseColor("#050B25"));
                simplePagerTitleView.setSelectedColor(Color.parseColor("#050B25"));
                simplePagerTitleView.setBold(true);
                simplePagerTitleView.setmSelectedSize(21);
                simplePagerTitleView.setmNormalSize(16);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each title captures its own index, so tapping it jumps straight to the
                        // matching page.
                        pager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        // Binding makes page changes move the indicator, so the setCurrentItem call below also
        // updates the strip.
        ViewPagerHelper.bind(tabs, pager);
        // For example, with is_sale 0 the two-tab layouts open on the second tab, while the
        // three-tab comparison layout opens on the space page at index 1.
        if (isSale == 1) {
            pager.setCurrentItem(0);
        } else {
            pager.setCurrentItem(1);
        }
        // A limit of 2 keeps two pages on each side alive, so in the three-tab layout every web
        // page stays loaded while switching tabs.
        pager.setOffscreenPageLimit(2);
    }

    @Override
    public void loadData() {
        // Closing plays the back animation in place of the default transition.
        ib_back.setOnClickListener(view -> {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_parameter);
        // Binding must follow setContentView so the tabs, pager and back button fields are found
        // in the inflated layout.
        ButterKnife.bind(this);
        paramUrl = getIntent().getStringExtra("param_url");
        paramDespUrl = getIntent().getStringExtra("param_desp_url");
        spaceUrl = getIntent().getStringExtra("space_url");
        carId = getIntent().getStringExtra("id");
        isSale = getIntent().getIntExtra("is_sale", 1);
        isPk = getIntent().getBooleanExtra("is_pk", false);
        // Outside comparison mode no request is made and the tabs appear at once.
        if (!isPk) {
            tabTitles = new String[]{"参配概述", "完整参数 "};
            pageUrls.add(paramDespUrl);
            pageUrls.add(paramUrl);
            setupTabs();
        } else {
            loadSpaceData();
        }
    }

    @Override
    protected void setStatusBar() {
        // The status bar is switched to light mode and tinted with the white color resource.
        Utils.setStatusBarLightMode(true, this);
        statusBarColor = getResources().getColor(R.color.white);
        StatusBarUtil.setColor(this, statusBarColor, 0);
    }
}
