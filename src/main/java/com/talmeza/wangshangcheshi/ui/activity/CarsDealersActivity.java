/*
 * Shows dealers for a car, with the car ID and name taken from the intent, in a two-tab pager
 * filtered by province and city. At start the area comes from saved preferences; later it comes
 * from AddressActivity's result under request code 157. After either source, setupPagerAndTabs
 * builds a new pager adapter for that area. The label shows the city name when the province ID
 * parses above 4, otherwise the province name. updateDealers stores a dealer list and shows or
 * hides the map button, and the map button opens DealersMapActivity only after a list has been
 * stored.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewDealerList;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.ui.adapter.CarDealersAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.WrapPagerIndicator;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class CarsDealersActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.tv_ridht)
    TextView tv_ridht;
    @BindView(R.id.pager)
    ViewPager pager;
    @BindView(R.id.tabs)
    MagicIndicator tabs;
    @BindView(R.id.iv_map)
    ImageView iv_map;

    private String carId = "";
    private String provinceId = "";
    private String cityId = "";
    private String name;
    private String areaName;
    /**
     * The position of each title is also the index of the pager page it selects.
     */
    String[] tabTitles = {"推荐", "距离最近"};
    private Intent intent;
    private CarDealersAdapter dealersAdapter;
    private ArrayList<NewDealerList.DataBean> dealers;

    /**
     * Called at start and after every area change, each time with a new adapter for the given
     * province and city; the other adapter arguments never change. The navigator gets one title
     * per tabTitles entry, and tapping a title moves the pager to that page.
     */
    private void setupPagerAndTabs(String provinceid, String cityid) {
        dealersAdapter = new CarDealersAdapter(getSupportFragmentManager(), "", carId, provinceid, cityid, false, "w_jxs_inquiry");
        pager.setAdapter(dealersAdapter);
        tabs.setBackgroundColor(Color.parseColor("#ffffff"));
        CommonNavigator navigator = new CommonNavigator(AutomakerApplication.getContext());
        navigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                WrapPagerIndicator indicator = new WrapPagerIndicator(context);
                indicator.setFillColor(getResources().getColor(R.color.color_ebf5ff));
                return indicator;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
                simplePagerTitleView.setText(tabTitles[i]);
                simplePagerTitleView.setTextSize(14);
                simplePagerTitleView.setNormalColor(context.getResources()
                        .getColor(R.color.color_84849E));
                simplePagerTitleView.setSelectedColor(context.getResources()
                        .getColor(R.color.color_0096FF));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(i);
                    }
                });
                return simplePagerTitleView;
            }
        });
        tabs.setNavigator(navigator);
        // Keeps the indicator in step with swipes between pages.
        ViewPagerHelper.bind(tabs, pager);
        pager.setCurrentItem(0);
        // With a limit of 2, both pages stay alive while the user switches between them.
        pager.setOffscreenPageLimit(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code 157 matches the request sent from the area label. A null result, for example
        // when the picker closes without an answer, keeps the current area.
        if (requestCode == 157 && data != null) {
            provinceId = data.getStringExtra("provid");
            String provincename = data.getStringExtra("provincename");
            cityId = data.getStringExtra("cityid");
            String cityname = data.getStringExtra("cityname");
            // parseInt throws on a non-numeric province ID. Example: "5" shows the city name,
            // while "3" shows the province name.
            if (Integer.parseInt(provinceId) > 4) {
                areaName = cityname;
            } else {
                areaName = provincename;
            }

            tv_ridht.setText(areaName);
            setupPagerAndTabs(provinceId, cityId);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_ridht:
                intent = new Intent(activity, AddressActivity.class);
                startActivityForResult(intent, 157);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.iv_map:

                // Taps are ignored until updateDealers has stored a list. An empty list also hides
                // the button.
                if (dealers != null) {
                    intent = new Intent(activity, DealersMapActivity.class);
                    intent.putParcelableArrayListExtra("list", dealers);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
                break;
        }
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        tv_ridht.setOnClickListener(this);
        iv_map.setOnClickListener(this);

    }

    @Override
    public void initView() {
        setContentView(R.layout.cars_dealer_activity);
        ButterKnife.bind(this);
        // setCompoundDrawables uses the drawable's bounds as they are, so the bounds are set to
        // its minimum size first or the icon would not show.
        tv_ridht.setVisibility(View.VISIBLE);
        Drawable drawableLeft = getResources().getDrawable(
                R.drawable.new_location);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(),
                drawableLeft.getMinimumHeight());
        tv_ridht.setCompoundDrawables(drawableLeft, null, null, null);
        tv_ridht.setCompoundDrawablePadding(UIUtils.dp2px(getResources()
                .getDimension(R.dimen.base2dp)));
        carId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        tv_title_content.setText(name + "经销商");
        // With nothing saved, the province ID defaults to "0", so the label shows the default
        // province name.
        String provincename = SharedPreferencesUitl.getString(activity, "provincename", "不限");
        String cityname = SharedPreferencesUitl.getString(activity, "cityname", "不限");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "0");
        cityId = SharedPreferencesUitl.getString(activity, "city", "0");
        if (Integer.parseInt(provinceId)>4){
            areaName = cityname;
        }else {
            areaName = provincename;
        }
        tv_ridht.setText(areaName);
        setupPagerAndTabs(provinceId, cityId);

    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }

    /**
     * ld must be non-null because its size is read. An empty list hides the map button and a
     * non-empty one shows it.
     */
    public void updateDealers(ArrayList<NewDealerList.DataBean> ld) {
        dealers = ld;
        if (dealers.size() == 0) {
            iv_map.setVisibility(View.GONE);
        } else {
            iv_map.setVisibility(View.VISIBLE);
        }
    }
}
