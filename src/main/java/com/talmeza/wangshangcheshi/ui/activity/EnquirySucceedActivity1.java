/*
 * Shows the outcome of a car price enquiry. It reads series, product, price, type and region ids
 * from the intent extras, and the user's name and mobile from shared preferences. initView then
 * starts two independent GET requests: one fills a price card from the first low-price record, and
 * the other fills a list of recommended series before starting a third request that flags the
 * series that have 3D models. While the activity is registered on EventBus (from initView until
 * onDestroy), each EnquiryEvent1 posts a price inquiry for the series id the event carries, using
 * the stored contact and region values. loadLowPrice and submitPriceInquiry share commonParams and
 * clear it before filling it.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarSpecificsAR;
import com.talmeza.wangshangcheshi.bean.EnquiryRecommend1;
import com.talmeza.wangshangcheshi.bean.EnquirySucceedPrice;
import com.talmeza.wangshangcheshi.bean.PriceInquiry1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryRecommendAdapter1;
import com.talmeza.wangshangcheshi.ui.adapter.EnquirySucceedPriceAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.EnquiryEvent1;
import com.talmeza.wangshangcheshi.ui.view.NestListView;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class EnquirySucceedActivity1 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.loading)
    View loading;

    @BindView(R.id.gv_series)
    NestListView gv_series;
    @BindView(R.id.ll_series)
    View ll_series;

    @BindView(R.id.iv_bg)
    View iv_bg;
    @BindView(R.id.tv_model_name)
    TextView tv_model_name;
    @BindView(R.id.tv_zhidao)
    TextView tv_zhidao;
    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.tv_chengjiao)
    TextView tv_chengjiao;
    @BindView(R.id.tv_jieyue)
    TextView tv_jieyue;
    @BindView(R.id.tv_xq)
    TextView tv_xq;
    @BindView(R.id.tv_luodi)
    TextView tv_luodi;
    @BindView(R.id.lv_xq)
    NestListView lv_xq;
    @BindView(R.id.rl_title)
    View rl_title;

    @BindView(R.id.cd)
    CardView cd;
    /**
     * Title bar height in pixels; initView adds statusBarHeight to it so the bar reaches under the
     * transparent status bar.
     */
    private int titleHeight;
    private int statusBarHeight;
    private List<EnquiryRecommend1.DataBean> recommendList;
    private String productId;
    private String seriesId;
    private String autoType;
    private String price;
    private String cityId;
    private String provinceId;
    /**
     * First record of the low-price response; it is replaced on each successful loadLowPrice.
     */
    private EnquirySucceedPrice.DataData priceData;
    private String userMobile;
    private String userName;
    private String cityName;
    private Drawable caretDownDrawable;
    private Drawable caretRightDrawable;
    /**
     * Stays null unless a recommendation response had at least one entry, and load3dFlags relies
     * on that.
     */
    private EnquiryRecommendAdapter1 seriesAdapter;
    private Bundle extras4;
    private Intent intent;
    private HashMap<String, String> requestParams;
    private EnquiryRecommend1 recommendResult;
    /**
     * 新车询底
     */
    private String seriesListUrl = "https://apis.autoquote.example/inquery/inquery/bseries-list";
    /**
     * 新车询底提交
     */
    private String priceInquiryUrl = "https://apis.autoquote.example/inquery/inquery/price-inquiry";
    private String lowPriceUrl = "https://apis.autoquote.example/inquery/chezhu/chezhu-low-price";//当地最低卖出价
    /**
     * Shared by loadLowPrice and submitPriceInquiry, so each call clears it before adding its own
     * keys.
     */
    public HashMap<String, String> commonParams = new HashMap();
    private String model3dListUrl = "https://apis.autoquote.example/product/select/get-3d-list";


    /**
     * Overridden with an empty body; status bar setup happens in initView through StatusBarUtil
     * and Utils instead.
     */
    @Override
    protected void setStatusBar() {

    }

    // Marks the recommended series that have a 3D model
    private void load3dFlags() {

        // No query parameters are sent; the response's data is a list of series id strings.
        HttpLoader.get(model3dListUrl, null, CarSpecificsAR.class, 0X1A1, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                CarSpecificsAR r = (CarSpecificsAR) response;
                // seriesAdapter is only created when the recommendation list was non-empty, so an
                // empty or missing list ends the method here without touching the view.
                if (seriesAdapter == null || recommendResult.getData() == null) {
                    return;
                }
                // Compares every recommended series id with every returned id. Flags are only set
                // to true here, never cleared.
                for (EnquiryRecommend1.DataBean model : recommendResult.getData()) {
                    for (String config : r.getData()) {
                        if (config.equals(model.getId())) {
                            model.setShow_3d(true);
                        }
                    }
                }
                // Redraws the list so the new 3D flags show.
                seriesAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    private void submitPriceInquiry(String series_id) {
        // commonParams is cleared so values from an earlier submission are not sent again.
        commonParams.clear();
        // For example, an event with type 57 sends seriesId "57" together with the contact and
        // region values read in loadData and initView.
        commonParams.put("seriesId", series_id);
        commonParams.put("mobile", userMobile);
        commonParams.put("name", userName);
        commonParams.put("provinceId", provinceId);//省份id
        commonParams.put("cityId", cityId);//城市id
        HttpLoader.post(priceInquiryUrl, commonParams, PriceInquiry1.class, 0X147, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                PriceInquiry1 result = (PriceInquiry1) response;
            }


            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    private void loadLowPrice() {
        commonParams.clear();
        // The product id goes out as "prdid" and the series id as "id"; both default to "0" when
        // the extras lack them.
        commonParams.put("prdid", productId);
        commonParams.put("id", seriesId);
        HttpLoader.get(lowPriceUrl, commonParams, EnquirySucceedPrice.class, 0x1A0, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                EnquirySucceedPrice enquirySucceedPrice = (EnquirySucceedPrice) response;
                // Only the first record is shown; an empty list hides the whole price card.
                if (enquirySucceedPrice.getData().size() > 0) {
                    cd.setVisibility(View.VISIBLE);
                    priceData = enquirySucceedPrice.getData().get(0);
                    tv_model_name.setText(priceData.getShow_name());
                    tv_zhidao.setText(priceData.getMsrp());

                    // With an empty "cityname" preference, the label is just the suffix.
                    tv_city.setText(cityName + "最低成交价");
                    tv_chengjiao.setText(priceData.getLow_price());
                    tv_jieyue.setText(priceData.getJiesheng_msrp());
                    tv_luodi.setText(priceData.getLuodi_price());

                    GlideUtils.loadImage(priceData.getImg(), iv);
                    // The cost breakdown list gets an adapter only when other costs exist; it
                    // starts hidden and is shown with tv_xq.
                    if (priceData.getOther_cost() != null)
                        lv_xq.setAdapter(new EnquirySucceedPriceAdapter(activity, R.layout.layout_enquiry_succeed_price_item, priceData.getOther_cost()));
                } else {
                    cd.setVisibility(View.GONE);
                }
            }


            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }


    private void loadRecommendSeries() {

        // A fresh map per call, so this GET never shares state with commonParams.
        requestParams = new HashMap();
        requestParams.put("price", price);
        requestParams.put("auto_type", autoType);
        HttpLoader.get(seriesListUrl, requestParams, EnquiryRecommend1.class, 0X146, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                final EnquiryRecommend1 result = (EnquiryRecommend1) response;
                recommendResult = result;
                recommendList = result.getData();
                // A null or empty data list hides the recommendation section instead of showing an
                // empty list.
                if (recommendList != null && recommendList.size() > 0) {
                    ll_series.setVisibility(View.VISIBLE);
                    seriesAdapter = new EnquiryRecommendAdapter1(activity, R.layout.layout_enquiry_series_item, recommendResult.getData());
                    gv_series.setAdapter(seriesAdapter);
                } else {
                    ll_series.setVisibility(View.GONE);
                }
                // The loading view is hidden on both success and error, so it never stays up after
                // the response.
                loading.setVisibility(View.GONE);
                // Runs only after the list is known, because load3dFlags marks entries of
                // recommendResult.
                load3dFlags();
            }


            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                loading.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            case R.id.tv_xq:
                // Toggles the breakdown list: the label and caret switch to collapse with a down
                // caret when the list opens, and to expand with a right caret when it closes.
                if (lv_xq.getVisibility() == View.VISIBLE) {
                    tv_xq.setText("展开");
                    // setCompoundDrawables draws with each drawable's own bounds, which initView
                    // sets; without them the caret would not appear.
                    tv_xq.setCompoundDrawables(null, null, caretRightDrawable, null);
                    lv_xq.setVisibility(View.GONE);
                } else {
                    lv_xq.setVisibility(View.VISIBLE);
                    tv_xq.setText("收起");
                    tv_xq.setCompoundDrawables(null, null, caretDownDrawable, null);
                }
                break;
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Converts the event type to a string (type 12 becomes "12") and keeps it in seriesId before
     * submitting.
     */
    public void onEventMainThread(EnquiryEvent1 event) {
        seriesId = event.getType() + "";
        submitPriceInquiry(seriesId);
    }


    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        tv_xq.setOnClickListener(this);
        // Missing extras fall back to series "0", type "A" and price "0"; an empty string is used
        // for missing contact preferences.
        extras4 = getIntent().getExtras();
        seriesId = extras4.getString("bseries_id", "0");
        autoType = extras4.getString("auto_type", "A");
        price = extras4.getString("price", "0");
        userMobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userName = SharedPreferencesUitl.getString(activity, "user_real_name", "");
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_enquiry_succeed1);
        ButterKnife.bind(this);

        StatusBarUtil.setTransparent(this);
        Utils.initStatusBar(this, false, true);
        Utils.setStatusBarLightMode(true, this);
        // getDimension returns pixels. For example, 135 px of title plus a 72 px status bar gives
        // a 207 px bar.
        titleHeight = (int) getResources().getDimension(R.dimen.base45dp);
        statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
        rl_title.getLayoutParams().height = titleHeight + statusBarHeight;
        // Setting the changed params again asks the view to lay out at the new height.
        rl_title.setLayoutParams(rl_title.getLayoutParams());
        EventBus.getDefault().register(this);
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        // The breakdown starts collapsed, which matches the right caret set on tv_xq below.
        lv_xq.setVisibility(View.GONE);
        extras4 = getIntent().getExtras();
        autoType = extras4.getString("auto_type", "A");
        price = extras4.getString("price", "0");
        // Province and city ids default to "1" when absent. Both are sent with every price
        // inquiry.
        provinceId = extras4.getString("provinceId", "1");
        cityId = extras4.getString("cityid", "1");

        productId = extras4.getString("productId", "0");
        seriesId = extras4.getString("bseries_id", "0");

        caretDownDrawable = getResources().getDrawable(R.drawable.caret_down);
        // Bounds come from the minimum size, which setCompoundDrawables needs because it does not
        // size drawables itself.
        caretDownDrawable.setBounds(0, 0, caretDownDrawable.getMinimumWidth(), caretDownDrawable.getMinimumHeight());

        caretRightDrawable = getResources().getDrawable(R.drawable.caret_right);
        caretRightDrawable.setBounds(0, 0, caretRightDrawable.getMinimumWidth(), caretRightDrawable.getMinimumHeight());
        tv_xq.setCompoundDrawables(null, null, caretRightDrawable, null);

        // Both requests start together with no ordering between them; each updates only its own
        // views.
        loadLowPrice();
        loadRecommendSeries();
    }
}
