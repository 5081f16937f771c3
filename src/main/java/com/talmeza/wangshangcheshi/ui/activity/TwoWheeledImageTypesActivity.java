/*
 * Shows a two-wheeled model's photos grouped by category, one ViewPager page per category, with a
 * MagicIndicator tab strip above the pager. initView reads the series, model id, name and type
 * from the launching intent, then stores the model id in preferences under a key picked by type.
 * It also registers with EventBus and calls loadPics. loadPics requests the picture list for the
 * current series, model and type, and rebuilds the pager adapter and tab navigator from the
 * returned categories. When an ImageDepotEvent arrives, the model id and name are replaced and
 * loadPics runs again; onDestroy unregisters from the bus.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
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
import com.talmeza.wangshangcheshi.bean.TwoWheeledPotoDepot;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledImageTypePagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ImageDepotEvent;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * Describe：两轮车图片类型Activity
 */

public class TwoWheeledImageTypesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tabs_cn_type)
    MagicIndicator tabs;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.loading)
    View loading;
    private Intent intent;

    /**
     * Tab title text size in pixels, read in initView before loadPics so the title views built in
     * the response callback can use it.
     */
    int tabTextSize;
    public TwoWheeledPotoDepot potoDepot;
    public String sortValue = "0";
    /**
     * Categories from the latest successful response. The pager adapter and the tab navigator read
     * this same list.
     */
    ArrayList<TwoWheeledPotoDepot.DataData.CateData> cateList;
    /**
     * 0 means no specific model. The title then gets the all-models suffix, and "0" is sent as
     * modelid.
     */
    public int modelId = 0;
    public String seriesId;
    public String price;
    public String queryUrl;
    private String modelName;
    private int modelType;
    /**
     * String form of modelType, sent as the "version" request parameter.
     */
    public String modelTypeText;
    CommonNavigator navigator;

    @Override
    protected void setStatusBar() {
        // Light status-bar mode on a white bar keeps the status icons dark and visible.
        Utils.setStatusBarLightMode(true, TwoWheeledImageTypesActivity.this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_two_wheeled_poto_depot);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        // A missing "mType" extra defaults to 1.
        modelType = getIntent().getIntExtra("mType", 1);
        modelTypeText = modelType+"";
        seriesId = getIntent().getStringExtra("id");
        price = getIntent().getStringExtra("price");
        queryUrl = getIntent().getStringExtra("queryUrl");
        modelId = getIntent().getIntExtra("prdid", 0);
        modelName = getIntent().getStringExtra("name");
        
        // For example, mType 1 with prdid 42 stores 42 under "pic_d_model_id"; mType 2 or any
        // other value stores it under "pic_mt_model_id".
        if (modelType == 1) {
            SharedPreferencesUitl.putInt2(activity, "pic_d_model_id", modelId);
        } else {
            SharedPreferencesUitl.putInt2(activity, "pic_mt_model_id", modelId);
        }

        if (modelId != 0) {
            txt_title.setText(modelName);
        } else {
            txt_title.setText(modelName+"全部车款");
        }
        // getDimension returns pixels as a float; the cast drops the fraction.
        tabTextSize = (int) getResources().getDimension(R.dimen.base14dp);
        // Registration comes before the first load so that model-change events are received for
        // the whole life of the screen; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        loadPics();
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        txt_title.setOnClickListener(this);

    }

    private String picListUrl = "https://apis.cheshi.com/product/evbike-motor/get-pic-list/";

    public void loadPics() {
        // extras is a map shared across requests, so it is cleared first; otherwise parameters
        // from an earlier call would be sent again.
        extras.clear();
        extras.put("seriesid", seriesId);
        extras.put("modelid", modelId+"");
        extras.put("version", modelTypeText);
        HttpLoader.get(picListUrl, extras, TwoWheeledPotoDepot.class, 278, new HttpLoader.ResponseListener() {
            // Holds only the most recently created tab title. Each tab's click handler uses its
            // own captured index, not this field.
            SimplePagerTitleView titleView;

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure only the loading view is hidden; the pager and tabs keep whatever
                // they showed before.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                potoDepot = (TwoWheeledPotoDepot) response;
                cateList = potoDepot.getData().getCate();
                // A response without categories becomes an empty list, giving a count of 0 and a
                // pager with no pages.
                if (cateList == null) {
                    cateList = new ArrayList<>();
                }
                // Every successful load builds a new adapter and navigator, so a reload after a
                // model change rebuilds all tabs from the new categories.
                vp.setAdapter(new TwoWheeledImageTypePagerAdapter(getSupportFragmentManager(),cateList));
                navigator = new CommonNavigator(AutomakerApplication.getContext());
                navigator.setAdapter(new CommonNavigatorAdapter() {

                    @Override
                    public int getCount() {
                        return cateList == null ? 0 : cateList.size();
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        // MODE_EXACTLY gives the underline a fixed 15dp width and 2dp height,
                        // whatever the title width.
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(UIUtil.dip2px(context, 2.0));
                        indicator.setLineWidth(UIUtil.dip2px(context, 15.0));
                        indicator.setColors(getResources().getColor(R.color.color_0096FF));
                        return indicator;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int index) {
                        titleView = new SimplePagerTitleView(context, tabTextSize);
                        titleView.setText(cateList.get(index).getName());
                        titleView.setNormalColor(Color.parseColor("#787878"));
                        titleView.setSelectedColor(Color.parseColor("#333333"));
                        // Selected and normal sizes are both 16, so switching tabs changes only
                        // the text color.
                        titleView.setmSelectedSize(16);
                        titleView.setmNormalSize(16);
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                vp.setCurrentItem(index);
                            }
                        });
                        return titleView;
                    }
                });

                tabs.setNavigator(navigator);
                // Links the tab strip to the pager, so swiping moves the indicator and tapping a
                // title changes the page.
                ViewPagerHelper.bind(tabs, vp);
                vp.setCurrentItem(0);
                // With 3 categories the limit is 6, which is more than the page count, so every
                // category page stays alive while swiping.
                vp.setOffscreenPageLimit(cateList.size()*2);
                loading.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                // Applied right after finish so that leaving this screen plays the back animation
                // pair.
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.txt_title:
                // Opens the model list for the same series and type, tagged with source "pic" so
                // that screen can tell where it was opened from.
                intent = new Intent(TwoWheeledImageTypesActivity.this, TwoWheeledCommonCarModelActivity.class);
                intent.putExtra("id", seriesId);
                intent.putExtra("mType", modelType);
                intent.putExtra("source", "pic");
                intent.putExtra("name", modelName);
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Under greenrobot EventBus naming, onEventMainThread is delivered on the main thread, so
     * views can be updated here directly.
     */
    public void onEventMainThread(ImageDepotEvent event) {
        // Only modelId among these values goes into the reload request; seriesId and modelTypeText
        // keep their values from initView.
        price = event.getMsrp();
        modelName = event.getName();
        modelId = event.getId();
        // The new name is shown as-is; the all-models suffix from initView is not added here, even
        // when the id is 0.
        txt_title.setText(modelName);
        loadPics();
    }

}
