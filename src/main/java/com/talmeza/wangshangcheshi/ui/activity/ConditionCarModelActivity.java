/*
 * Shows the car models that match a set of filter conditions passed in by the launching intent.
 * initView reads the intent extras and shows the selected conditions as a horizontal strip. It
 * then requests the product list with those conditions packed into one "param" string. On a
 * non-empty response it builds a ViewPager with one page per style group, and a MagicIndicator tab
 * bar bound to that pager. The loading view is hidden on success and on error; the no-data view is
 * shown only when the response list is empty.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.ConditionCarModel;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionCarModelPagerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionMoreHeadAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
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

public class ConditionCarModelActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Read from the "name" extra and shown in the title bar.
     */
    public String title;
    /**
     * Read from the "on_sale" extra, defaulting to false when the extra is absent.
     */
    private boolean onSale;
    /**
     * Read from the "id" extra; it becomes the first "catesubclass" entry of the request
     * parameter.
     */
    private String productId;

    /**
     * Reassigned each time getTitleView runs, so it only ever holds the most recently created tab
     * title.
     */
    private SimplePagerTitleView tabTitleView;

    private CommonNavigator commonNavigator;
    public String type;
    /**
     * Stays null until the first successful response; getCount checks for null so the navigator
     * reports zero tabs before then.
     */
    private ConditionCarModel carModelData;

    private LinearLayoutManager headLayoutManager;
    private ConditionMoreHeadAdapter headAdapter;
    /**
     * Read from the "conditionList" extra. It must be non-null, because loadProductList iterates
     * over it without a check.
     */
    private ArrayList<Condition> conditions;

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;


    @BindView(R.id.txt_title)
    TextView txt_title;
    /*筛选条件列表*/
    @BindView(R.id.rv_condition)
    RecyclerView rv_condition;
    /*Tabs*/
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.no_data)
    View no_data;

    private String paramString;
    /**
     * Read from the "product_id" extra, a different key from productId, and returned by
     * getProductId.
     */
    private String productIdExtra;

    /*按筛选条件获取车型列表的接口*/
    private String productListUrl = "https://apis.cheshi.com/product/select/get-product-list";


    /*装载头部列表*/
    private void setupHeadList() {
        headLayoutManager = new LinearLayoutManager(ConditionCarModelActivity.this);
        headLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_condition.setLayoutManager(headLayoutManager);
        // The head adapter receives the same list instance that loadProductList iterates over.
        headAdapter = new ConditionMoreHeadAdapter(activity, R.layout.layout_condition_head_item, conditions, false);
        rv_condition.setAdapter(headAdapter);
    }


    private void setupTabs() {
        // Called only after a successful response with at least one group, so getData() is
        // non-empty here.
        PagerAdapter pagerAdapter = new ConditionCarModelPagerAdapter(getSupportFragmentManager(), carModelData.getData());
        pager.setAdapter(pagerAdapter);
        tabs.setBackgroundColor(Color.parseColor("#FFFFFF"));
        commonNavigator = new CommonNavigator(AutomakerApplication.getContext());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return carModelData == null ? 0 : carModelData.getData().size();
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY gives the line the fixed 16dp width set below instead of the width
                // of the title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(8f);
                linePagerIndicator.setLineHeight(UIUtil.dip2px(context, 4.0D));
                linePagerIndicator.setLineWidth(UIUtil.dip2px(context, 16.0D));
                linePagerIndicator.setColors(getResources().getColor(R.color.color_0096FF));
                return linePagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                tabTitleView = new SimplePagerTitleView(context);
                tabTitleView.setText(carModelData.getData().get(index).getPrdstyle());
                // Normal and selected colours are identical, so the selected tab differs only by
                // size (21 against 16).
                tabTitleView.setNormalColor(Color.parseColor("#050B25"));
                tabTitleView.setSelectedColor(Color.parseColor("#050B25"));
                tabTitleView.setBold(true);
                tabTitleView.setmSelectedSize(21);
                tabTitleView.setmNormalSize(16);
                tabTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured per tab, so tapping a title jumps the pager to that
                        // tab's page.
                        pager.setCurrentItem(index);
                    }
                });
                return tabTitleView;
            }
        });
        tabs.setNavigator(commonNavigator);
        // Binding lets pager swipes move the indicator; the title click listeners handle the
        // opposite direction.
        ViewPagerHelper.bind(tabs, pager);
        pager.setCurrentItem(0);
        // Keeps up to three pages on each side of the current one alive instead of recreating
        // them.
        pager.setOffscreenPageLimit(3);
    }

    private void loadProductList() {
        // The inherited extras map is cleared first so parameters from any earlier request are not
        // sent again.
        extras.clear();

        /*拼接筛选参数，格式为 类型|值#类型|值*/
        paramString = "catesubclass|" + productId + "#";
        for (Condition condition : conditions) {
            paramString += condition.getType() + "|" + condition.getValue() + "#";
        }
        // The prefix ends in "#" and every loop pass appends "#", so the trailing separator is
        // always stripped here; the example becomes "catesubclass|12#price|5-10#level|suv".
        if (paramString.length() > 1 && paramString.endsWith("#")) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }

        extras.put("type", type);
        extras.put("param", paramString);

        HttpLoader.get(productListUrl, extras, ConditionCarModel.class, 363, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int action, VolleyError error) {
                // On failure only the spinner is hidden; no_data keeps whatever visibility it had.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int action, RBResponse response) {
                // The cast relies on HttpLoader parsing the body into the ConditionCarModel class
                // passed above.
                carModelData = (ConditionCarModel) response;

                if (carModelData.getData().size() > 0) {
                    no_data.setVisibility(View.GONE);
                    setupTabs();
                } else {
                    no_data.setVisibility(View.VISIBLE);
                }
                loading.setVisibility(View.GONE);

            }
        });

    }

    public String getProductId() {
        return productIdExtra;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgbtn_left) {
            this.finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
        }

    }

    @Override
    public void loadData() {
        // Only the back button is wired here; the network request already starts from initView.
        imgbtn_left.setOnClickListener(this);


    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_condition_car_model);
        ButterKnife.bind(this);

        productId = getIntent().getStringExtra("id");
        productIdExtra = getIntent().getStringExtra("product_id");
        title = getIntent().getStringExtra("name");
        onSale = getIntent().getBooleanExtra("on_sale", false);
        conditions = getIntent().getParcelableArrayListExtra("conditionList");
        type = getIntent().getStringExtra("type");
        txt_title.setText(title);

        // The head strip is set up before the request so the chosen conditions show while results
        // load.
        setupHeadList();
        loadProductList();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }
}
