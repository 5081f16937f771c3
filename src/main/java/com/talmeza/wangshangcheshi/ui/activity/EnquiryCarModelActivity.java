/*
 * Shows the car models of one series as tabs, one per style group, above a ViewPager of pages.
 * initView reads the series id, product id, name, type and on-sale flag from the launching intent,
 * sets the title and starts loadProductList. The success callback stores the response in carModel.
 * When the response has groups, it calls setupTabs, which builds the pager adapter and the tab
 * strip from that same carModel. The loading view is hidden on both success and error, but the
 * no-data view is changed only on success.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryCarModel1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryCarModelPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 询价车型选择的中间界面
 */
public class EnquiryCarModelActivity extends BaseActivity implements OnClickListener {
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;//左上角的返回键
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.no_data)
    View no_data;
    /**
     * Read from the intent extra "id" and sent as the seriesId query parameter.
     */
    private String seriesId;
    /**
     * Comes from the "product_id" extra. This class itself only exposes it through getProductId.
     */
    private String productId;
    /**
     * Null when the intent had no "name" extra. In that case the title is later taken from the
     * loaded data.
     */
    public String productName;
    /**
     * Read from the "type" extra, defaulting to 0. This class never reads it after that.
     */
    public int type;
    /**
     * Comes from the "on_sale" extra and defaults to false, so the filter is added only when it is
     * explicitly set.
     */
    private boolean onSale;
    /**
     * Holds the last successful response. The tab count and the tab titles read from it, so it
     * must be set before setupTabs runs.
     */
    private EnquiryCarModel1 carModel;
    private CommonNavigator navigator;
    /**
     * Overwritten by each getTitleView call, so it keeps only the most recently created tab title.
     */
    private SimplePagerTitleView titleView;

    /**
     * Endpoint queried with the series id for the grouped product list.
     */
    private String productListUrl = "https://apis.carsite.example/inquery/inquery/get-product-list";

    @Override
    public void initView() {
        // The content view is set and bound before any field use, because the ButterKnife lookups
        // need the inflated views.
        setContentView(R.layout.activity_enquiry_car_model);
        ButterKnife.bind(this);
        seriesId = getIntent().getStringExtra("id");
        productId = getIntent().getStringExtra("product_id");
        productName = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        onSale = getIntent().getBooleanExtra("on_sale", false);

        txt_title.setText(productName);
        loadProductList();
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
    }

    /**
     * 加载数据
     */
    private void loadProductList() {
        // extras is cleared first so that parameters from an earlier request are not sent again.
        extras.clear();
        extras.put("seriesId", seriesId);
        //扩展 只展示在售车型
        if (onSale) {
            extras.put("auto_status", "25");
        }
        // 363 is the request code passed back to both callbacks.
        HttpLoader.get(productListUrl, extras, EnquiryCarModel1.class, 363, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On error only the spinner is hidden. Nothing is shown in its place, and no_data
                // is left as it was.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                carModel = (EnquiryCarModel1) response;
                // For example, three groups in getData lead to setupTabs building three tabs,
                // while an empty list shows no_data instead.
                if (carModel.getData().size() > 0) {
                    if (productName == null) {
                        // Uses the series name of the first item in the first list of the first
                        // group, so with a missing name the title still comes from the data.
                        txt_title.setText(carModel.getData().get(0).getList().get(0).getLists().get(0).getSeriesname());
                    }
                    no_data.setVisibility(View.GONE);
                    setupTabs();
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                // Runs on both branches, so the spinner is hidden whether or not any data came
                // back.
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 初始化tab的界面
     */
    private void setupTabs() {
        // The pager pages and the tabs both come from carModel.getData(), so tab index i matches
        // page i.
        pager.setAdapter(new EnquiryCarModelPagerAdapter(getSupportFragmentManager(), carModel.getData()));
        tabs.setBackgroundColor(Color.parseColor("#FFFFFF"));//修改背景色
        navigator = new CommonNavigator(AutomakerApplication.getContext());
        final CommonNavigatorAdapter adapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while carModel is null, which gives an empty strip.
                return carModel == null ? 0 : carModel.getData().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY keeps the underline at the fixed 16dp width set below, not the
                // width of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(8);
                indicator.setLineHeight(UIUtil.dip2px(context, 4));
                indicator.setLineWidth(UIUtil.dip2px(context, 16));
                indicator.setColors(getResources().getColor(R.color.color_0096FF));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                titleView = new SimplePagerTitleView(context);
                // The tab label is the prdstyle value of the group at this index.
                titleView.setText(carModel.getData().get(index).getPrdstyle());
                titleView.setNormalColor(Color.parseColor("#050B25")); // #050B25
                // The normal and selected colours are the same, so the selected tab stands out
                // only by its 21 size against 16.
                titleView.setSelectedColor(Color.parseColor("#050B25"));
                titleView.setBold(true);
                titleView.setmSelectedSize(21);
                titleView.setmNormalSize(16);
                titleView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that tab's index, and the indicator
                        // then follows the pager.
                        pager.setCurrentItem(index);
                    }
                });

                return titleView;
            }
        };
        navigator.setAdapter(adapter);
        tabs.setNavigator(navigator);
        // Passes the pager's scroll and selection events to the tab strip, so swiping pages also
        // moves the indicator.
        ViewPagerHelper.bind(tabs, pager);
        //首次进入界面 选中第0个位置
        pager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive, so switching between
        // nearby tabs does not rebuild them.
        pager.setOffscreenPageLimit(3);
    }

    /**
     * Public accessor for the product id from the intent. Nothing in this class calls it.
     */
    public String getProductId() {
        return productId;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                // overridePendingTransition is called right after finish so that the back_in and
                // back_out animations apply to this exit.
                finish();
                this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }
    }

    @Override
    protected void setStatusBar() {
        // Makes the status bar transparent and then turns on light mode for it.
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);

    }

}
