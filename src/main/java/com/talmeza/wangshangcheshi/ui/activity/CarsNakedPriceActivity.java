/*
 * Shows a car series' prices as a three-page pager (local bare-car price, reference delivery
 * price, owner prices) with a tappable tab strip, titled with the series name passed in the
 * launching Intent. initView reads the Intent extras and the saved province/city from
 * SharedPreferences, picks the region label to show, and builds the pager through setupPager. The
 * region label opens AddressActivity. onResume re-reads the saved region and rebuilds every page
 * when the saved city name differs from the one last shown. The public fields hold the series,
 * model and region ids as plain activity state.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.adapter.MyFrPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.CarsNakedPriceFragment;
import com.talmeza.wangshangcheshi.ui.fragment.CarsReferencePriceFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarOwnersPriceFragment;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 车系裸车价
 */

public class CarsNakedPriceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Supplies both the tab count and the tab labels in setupPager, so its order must match the
     * order in which the three fragments are added to fragmentList.
     */
    String[] titles = {"本地裸车价", "参考提车价", "车主价格"};

    @BindView(R.id.txt_title)
    TextView tv_title_content;

    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;

    @BindView(R.id.tabs)
    MagicIndicator tabs;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tv_ridht)
    TextView tv_ridht;

    /**
     * Both lists are cleared and refilled by setupPager, so repeated rebuilds never stack
     * duplicate pages.
     */
    private ArrayList<String> titleList = new ArrayList<String>();
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private MyFrPagerAdapter pagerAdapter;
    private Intent addressIntent;
    /**
     * Public so any code holding this activity can read the series id, auto status, model and
     * region ids without another lookup.
     */
    public String carId = "";
    public int autoStatus;
    private String cityName;
    /**
     * Stays "0" when no modelId extra was sent; initView also uses the extra's presence to choose
     * the opening tab.
     */
    public String modelId = "0";
    public String modelName ;
    private String carName;

    private CarsNakedPriceFragment nakedPriceFragment;
    private CarsReferencePriceFragment referencePriceFragment;
    private CarOwnersPriceFragment ownersPriceFragment;
    public String provinceId = "";
    public String cityId = "";

    /**
     * Page that setupPager opens on; it is set from the Intent in initView and updated by tab
     * taps, so a rebuild reopens the last tapped tab.
     */
    private int currentIndex = 0;

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
        // Light status-bar mode gives dark icons, which stay readable on the white bar set just
        // above.
        Utils.setStatusBarLightMode(true,this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_naked_price);
        ButterKnife.bind(this);
        tv_ridht.setVisibility(View.VISIBLE);
        Drawable myImage = getResources().getDrawable(R.drawable.new_location);
        // A drawable needs bounds before setCompoundDrawables will draw it; here its own minimum
        // size is used.
        myImage.setBounds(0, 0, myImage.getMinimumWidth(), myImage.getMinimumHeight());
        tv_ridht.setCompoundDrawables(myImage,null,null,null);
        tv_ridht.setCompoundDrawablePadding(UIUtils.dp2px(getResources().getDimension(R.dimen.base2dp)));
        carId = getIntent().getStringExtra("id");
        autoStatus = getIntent().getIntExtra("auto_status",0);
        modelId = getIntent().getStringExtra("modelId");
        // A model-specific launch opens on tab 2 (owner prices); otherwise the pager starts on tab
        // 0.
        if(modelId == null) {
            modelId = "0";
            currentIndex = 0;
        } else {
            currentIndex = 2;
        }
        modelName =  getIntent().getStringExtra("modelName");
        if(modelName == null) {
            modelName = "";
        }

        carName = getIntent().getStringExtra("name");
        tv_title_content.setText(carName + "裸车价");
        // When nothing has been saved yet, both names default to "不限" and both ids to "0".
        String pname = SharedPreferencesUitl.getString(activity, "provincename", "不限");
        String cname = SharedPreferencesUitl.getString(activity, "cityname", "不限");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "0");
        cityId = SharedPreferencesUitl.getString(activity, "city", "0");

        // The stored province id must be a numeric string or parseInt throws. Ids above 4 show the
        // city name, others the province name; for example "2" shows the province name and "10"
        // shows the city name.
        if (Integer.parseInt(provinceId) > 4) {
            cityName = cname;
        } else {
            cityName = pname;
        }
        tv_ridht.setText(cityName);
        setupPager();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_ridht:
                // Opens the region picker with request code 157; "allCity" false is passed to the
                // picker as an option.
                addressIntent = new Intent(activity, AddressActivity.class);
                addressIntent.putExtra("allCity",false);
                startActivityForResult(addressIntent, 157);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;

        }
    }

    @Override
    public void loadData() {
        // Listeners are attached here rather than in initView; both need the bound views from
        // ButterKnife.bind.
        iv_back.setOnClickListener(this);
        tv_ridht.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the saved city name is shown here, unlike initView's province/city choice. cityName
        // must already hold the value set in initView, or equals() throws.
        String pname = SharedPreferencesUitl.getString(activity, "cityname", "不限");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "0");
        cityId = SharedPreferencesUitl.getString(activity, "city", "0");
        tv_ridht.setText(pname);
        // Rebuilding only on a changed name avoids recreating all three fragments on every return
        // to this screen.
        if (!cityName.equals(pname)) {
            cityName = pname;
            setupPager();
        }
    }

    private void setupPager() {
        titleList.clear();
        fragmentList.clear();

        titleList.add("本地裸车价");
        titleList.add("参考提车价");
        titleList.add("车主价格");
        // Fresh fragment instances are made on each rebuild so each page starts its work again
        // with the current region ids.
        nakedPriceFragment = new CarsNakedPriceFragment();
        referencePriceFragment = new CarsReferencePriceFragment();
        ownersPriceFragment = new CarOwnersPriceFragment();
        fragmentList.add(nakedPriceFragment);
        fragmentList.add(referencePriceFragment);
        fragmentList.add(ownersPriceFragment);
        // A new adapter replaces the old one on the same ViewPager; the fragment manager is this
        // activity's.
        pagerAdapter = new MyFrPagerAdapter(getSupportFragmentManager(), titleList, fragmentList);
        pager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Must equal fragmentList's size (three) so every tab has a page.
                return titles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator wrapPagerIndicator = new WrapPagerIndicator(context);
                wrapPagerIndicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                // The 32dp left padding is applied to the indicator drawn behind the selected
                // title.
                wrapPagerIndicator.setPadding(UIUtil.dip2px(context, 32), 0, 0, 0);
                return wrapPagerIndicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                SimplePagerTitleView pagerTitleView = new SimplePagerTitleView(context);
                pagerTitleView.setText(titles[position]);
                pagerTitleView.setTextSize(14);

                pagerTitleView.setNormalColor(context.getResources().getColor(R.color.color_84849E));
                pagerTitleView.setSelectedColor(context.getResources().getColor(R.color.color_0096FF));
                pagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Storing the tapped position lets a later setupPager call reopen this
                        // tab.
                        currentIndex = position;
                        pager.setCurrentItem(position);
                    }
                });
                return pagerTitleView;
            }
        });

        tabs.setNavigator(commonNavigator);
        tabs.setBackgroundColor(Color.WHITE);
        tabs.setNavigator(commonNavigator);
        // Binding links ViewPager scrolls to the indicator so the highlighted tab follows swipes.
        ViewPagerHelper.bind(tabs, pager);
        pager.setCurrentItem(currentIndex);
        // A limit of 2 keeps the pages on both sides of the current one alive, so all three
        // fragments stay loaded without being recreated while swiping.
        pager.setOffscreenPageLimit(2);
    }
}
