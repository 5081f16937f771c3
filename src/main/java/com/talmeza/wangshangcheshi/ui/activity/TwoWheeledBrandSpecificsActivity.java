/*
 * Shows the series of one two-wheeled brand as swipeable pages, with a row of type tabs above
 * them. initView reads the brand id, name, source and type from the launching Intent, turns the
 * type into the version string and calls requestSeries. The success callback of that request
 * stores the parsed response and hands off to showSeries, which fills the pager adapter and
 * rebuilds the tab navigator. Pages come from the series list, while the number of tabs and their
 * titles come from the car type list. Query parameters travel in the extras map shared with the
 * base class, so the map is cleared before each request.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.TwoWheeledBrandSpecifics;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledBrandSpecificsPageAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class TwoWheeledBrandSpecificsActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imgbtn_left)
    ImageButton ib_back;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.loading)
    public View loading;


    /**
     * Both are read from the Intent extras "id" and "name" in initView; signId is sent as the
     * "signid" query parameter.
     */
    private String signId, title;

    private String seriesUrl = "https://apis.cheshi.com/product/evbike-motor/get-series/";

    private void requestSeries() {
        // extras is shared with the base class, so parameters left over from an earlier request
        // are removed before this request's two are set.
        extras.clear();
        extras.put("signid", signId);
        extras.put("version", version);
        HttpLoader.get(seriesUrl, extras, TwoWheeledBrandSpecifics.class, 323, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                // The cast relies on the loader having parsed the body into the class passed
                // above, TwoWheeledBrandSpecifics.
                brandSpecifics = (TwoWheeledBrandSpecifics) response;
                showSeries();
            }
        });
    }

    private List<TwoWheeledBrandSpecifics.DataData.SeriesData> seriesList;
    private TwoWheeledBrandSpecificsPageAdapter pageAdapter;
    public TwoWheeledBrandSpecifics brandSpecifics;
    private List<TwoWheeledBrandSpecifics.DataData.CarTypeData> carTypeList;

    private void showSeries() {
        seriesList = brandSpecifics.getData().getSeries();
        carTypeList = brandSpecifics.getData().getCar_type();

        // The adapter is created and attached to the pager only once; on a later response the
        // existing adapter is told to refresh instead of being replaced.
        if (pageAdapter == null) {
            // 初始化
            pageAdapter = new TwoWheeledBrandSpecificsPageAdapter(getSupportFragmentManager(), seriesList);
            pager.setAdapter(pageAdapter);
        } else {
            // 设置数据了
            pageAdapter.notifyDataSetChanged();
        }

        tabs.setBackgroundColor(Color.WHITE);
        // A new navigator is built on every call, so the tab titles are re-read from carTypeList;
        // a scroll pivot of 0.35 keeps the selected tab near 35% of the row width when the row
        // scrolls.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setScrollPivotX(0.35f);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // A null list yields zero tabs instead of a crash.
                return carTypeList == null ? 0 : carTypeList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView titleView = new SimplePagerTitleView(context);
                titleView.setText(carTypeList.get(position).getName());
                titleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                titleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                // position is final so the listener can capture it; tapping the third tab selects
                // page index 2.
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return indicator;
            }
        });
        tabs.setNavigator(navigator);
        // 指示器和ViewPager建立联系
        ViewPagerHelper.bind(tabs, pager);

        // Selecting page 0 puts a reloaded list back at its start; a limit of 2 keeps up to two
        // pages alive on each side of the current page.
        pager.setCurrentItem(0);
        pager.setOffscreenPageLimit(2); // 设置缓存页面(index == 0, 1, 2)
    }

    /**
     * Overridden with no body, so the base class's status bar styling does not run here; initView
     * makes the bar transparent with dark icons instead.
     */
    @Override
    protected void setStatusBar() {
    }

    @Override
    public void onClick(View v) {
        // Only the back button is routed here; overridePendingTransition must follow finish
        // directly for the back_in/back_out animation to apply.
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void loadData() {
        // The back button is the only view that gets a listener here; the tabs get their click
        // handlers in showSeries.
        ib_back.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_two_wheeled_brand_specifics);
        ButterKnife.bind(this);

        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);// 设置状态栏黑色字体

        signId = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("name");
        source = getIntent().getStringExtra("source");  //区分跳转来源
        motorType = getIntent().getIntExtra("mType", 1);
        // An Intent with mType 2 gives version "2"; an Intent without mType falls back to 1,
        // giving "1".
        version = "" + motorType;
        txt_title.setText(title);

        // Called last, after signId and version are set, because requestSeries reads both.
        requestSeries();
    }


    /**
     * source and motorType are public, so code outside this class can read them; version stays
     * private.
     */
    public String source;       //区分跳转来源
    public int motorType;
    private String version;
}
