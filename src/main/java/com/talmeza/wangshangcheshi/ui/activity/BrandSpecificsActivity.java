/*
 * Shows one brand's car series as swipeable pages under a tab bar. initView reads the brand id and
 * a new-energy flag from the intent and the saved province and city from shared preferences. It
 * then shows the loading view and posts the id to the series endpoint. On success the response is
 * kept in brandSpecifics, and setupTabs builds a BrandStateAdapter over its list plus a
 * MagicIndicator navigator whose tabs move the pager. The series list, province, city and loading
 * view are public fields.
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
import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.BrandStateAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 品牌车系分类界面
 */
public class BrandSpecificsActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tabs)
    MagicIndicator tabs;//自定义导航条

    @BindView(R.id.pager)
    ViewPager pager;
    public String id;

    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @BindView(R.id.loading)
    public View loading;

    public BrandSpecifics1 brandSpecifics;

    private BrandStateAdapter stateAdapter;
    private Random random;

    private String seriesUrl = "https://api.carsite.example/product/select/get-series";

    public List<BrandSpecifics1.DataBean.ListsBean> seriesList;

    public String province;
    public String city;

    /**
     * Read from the "new_energy" extra, false when absent, and passed into BrandStateAdapter.
     */
    private boolean newEnergy;

    /**
     * Adds "id" to the shared extras without clearing them first; 323 comes back as requestCode.
     * On failure it shows a toast and hides the loading view, while the success path here leaves
     * that view as it is.
     */
    private void loadSeries() {
        extras.put("id", id);
        HttpLoader.post(seriesUrl, extras, BrandSpecifics1.class, 323, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                brandSpecifics = (BrandSpecifics1) response;

                setupTabs();
            }
        });
    }

    /**
     * 设置展示的车系
     */
    private void setupTabs() {
        // The pager adapter is created once from the first response's list. Later calls only
        // notify it, and seriesList keeps its first value.
        if (stateAdapter == null) {
            seriesList = brandSpecifics.getData().getList();
            stateAdapter = new BrandStateAdapter(getSupportFragmentManager(), seriesList, newEnergy);
            pager.setAdapter(stateAdapter);
        } else stateAdapter.notifyDataSetChanged();
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
        // A new navigator is built on every call, using the application context, and replaces the
        // previous one on the indicator.
        CommonNavigator commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Reads the list from brandSpecifics at call time, so the tab count follows the
                // latest response.
                return brandSpecifics.getData().getList().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY with a fixed width draws a 15dp by 2dp line under the selected tab,
                // whatever the title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(UIUtil.dip2px(context, 2));
                indicator.setLineWidth(UIUtil.dip2px(context, 15));
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(brandSpecifics.getData().getList().get(position).getName());
                titleView.setNormalColor(Color.parseColor("#050B25"));
                // Normal and selected colors are the same, so selection shows through text size
                // (21 against 16) and the indicator line.
                titleView.setSelectedColor(Color.parseColor("#050B25"));
                titleView.setBold(true);
                titleView.setmSelectedSize(21);
                titleView.setmNormalSize(16);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the tab's own index captured as final, so each tab jumps the
                        // pager to its own page.
                        pager.setCurrentItem(position);
                    }
                });
                return titleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the tabs follow
        // swipes.
        ViewPagerHelper.bind(tabs, pager);
        pager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current page alive.
        pager.setOffscreenPageLimit(2);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    /**
     * Left empty; initView sets up a transparent status bar in light mode instead.
     */
    @Override
    protected void setStatusBar() {

    }

    @Override
    public void loadData() {
        ib_back.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_parameter);
        ButterKnife.bind(this);

        // 设置状态栏
        StatusBarUtil.setTransparent(this);
        // Called after setContentView and view binding, using this activity.
        Utils.setStatusBarLightMode(true, this);

        // 初始化数据
        id = getIntent().getStringExtra("id");
        newEnergy = getIntent().getBooleanExtra("new_energy", false);

        // Both default to "0" when nothing has been saved.
        province = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "province", "0");
        city = SharedPreferencesUitl.getString(AutomakerApplication.getContext(), "city", "0");

        loading.setVisibility(View.VISIBLE);
        loadSeries();

        // Records a "click_select_sign" event carrying the brand id.
        CollectionActionUtils.postHomeEvent(this, "click_select_sign", id);

    }
}
