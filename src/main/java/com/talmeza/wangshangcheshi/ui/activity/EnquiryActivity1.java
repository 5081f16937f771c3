/*
 * Runs a lowest-price enquiry screen where the user picks a car model, city and dealers, enters a
 * name and phone number, and posts the enquiry. initView reads the intent extras and stored
 * preferences, then calls loadEnquiryData, whose success callback fills the model card, the
 * discount panel and the same-class car grid, and then chains into loadDealers. A city picked in
 * AddressActivity, a product chosen in a picker screen, or a ProductIdEvent changes the shared ids
 * and reruns loadEnquiryData. The shared state is seriesId, productId, provinceId, cityId,
 * sellerId, the selected-id lists and the reused extras map. submitEnquiry checks the form, posts
 * it, and on code 200 opens the success screen and finishes.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.classic.adapter.CommonRecyclerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Enquiry1;
import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.bean.Location1;
import com.talmeza.wangshangcheshi.bean.PriceInquiry1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryCarAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryDealerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ProductIdEvent;
import com.talmeza.wangshangcheshi.ui.fragment.EnquiryDealerFragment;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 新询底价流程
 */


public class EnquiryActivity1 extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar_back)
    ImageView toolbar_back;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.iv_switchover)
    ImageView iv_switchover;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.iv_delete_name)
    ImageView iv_delete_name;
    @BindView(R.id.iv_delete_phone)
    ImageView iv_delete_phone;
    @BindView(R.id.toolbar_title)
    TextView txt_title;
    @BindView(R.id.rl_model)
    View rl_model;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name;
    @BindView(R.id.tv_model_name)
    TextView tv_model_name;
    @BindView(R.id.tv_buy_title)
    TextView tv_buy_title;
    @BindView(R.id.tv_buy_value)
    TextView tv_buy_value;
    @BindView(R.id.tv_buy_key)
    TextView tv_buy_key;
    @BindView(R.id.tv_buy_title_right)
    TextView tv_buy_title_right;
    @BindView(R.id.tv_buy_value_right)
    TextView tv_buy_value_right;
    @BindView(R.id.tv_buy_key_right)
    TextView tv_buy_key_right;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_dealer_num)
    public TextView tv_dealer_num;
    @BindView(R.id.rl_dealer_list)
    View rl_dealer_list;
    @BindView(R.id.tv_city1)
    TextView tv_city;
    @BindView(R.id.rl_city)
    View rl_city;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.rl_dealers)
    RecyclerView rl_dealers;
    @BindView(R.id.ll_dealers)
    LinearLayout ll_dealers;
    @BindView(R.id.ll_buy_data)
    LinearLayout ll_buy_data;


    /**
     * A value of 0 means no series has been chosen; when both this and productId are 0, the screen
     * shows placeholders and blocks dealer selection and submission.
     */
    private int seriesId;
    /**
     * This can be replaced by the id the server returns, by a picker result or by a
     * ProductIdEvent, and each of those triggers a reload.
     */
    private int productId;
    /**
     * sellerId holds the integer seller_id extra as a string, so "0" means no preset dealer;
     * provinceId and cityId are strings from preferences or the city picker and are sent in
     * requests as they are.
     */
    private String seriesName, cityName, autoType, msrp, channel, cityId, provinceId, sellerId, phone = "", userName = "";
    private Enquiry1.DataBean enquiryData;
    private EnquiryDealer dealerResponse;
    private Location1 location;//定位
    /**
     * This is rebuilt on each successful load from up to three optional discount beans, and only
     * the first two are ever displayed.
     */
    private ArrayList<Enquiry1.DataBean.YHBean> discounts = new ArrayList<>();
    /**
     * This holds the ids of the dealers pre-selected by loadDealers; submitEnquiry joins it with
     * commas into the seller parameter unless a seller was preset.
     */
    public ArrayList<String> selectedDealerIds = new ArrayList<>();
    /**
     * This holds the ids of same-class cars the user toggled in the grid; it is cleared on every
     * successful reload because the grid is rebuilt from the new response.
     */
    public ArrayList<String> selectedCarIds = new ArrayList<>();
    public List<EnquiryDealer.DataBean> dealers;
    private List<Enquiry1.DataBean.SameCarsBean> sameCars;
    private EnquiryCarAdapter carAdapter;
    private EnquiryDealerAdapter dealerAdapter;
    private Intent intent;
    private Dialog loadingDialog;
    /**
     * A new map is built for each dealer request, so it does not share keys with the extras map
     * used by the other requests.
     */
    private HashMap<String, String> dealerParams;
    /**
     * This is true when the activity was started with a non-zero seller_id; it makes submitEnquiry
     * send sellerId instead of the selected dealers, and picking a new city resets it to false.
     */
    private boolean sellerPreset = false;
    private FragmentTransaction fragmentTransaction;
    private EnquiryDealerFragment dealerFragment;

    private String reGeoUrl = "https://apis.autoquote.example/inquery/inquery/re-geo";//重新定位
    private String defaultListsUrl = "https://apis.autoquote.example/inquery/inquery/get-default-lists";//新询价车型
    private String samePriceUrl = "https://apis.autoquote.example/inquery/inquery/price-inquiry-same";//提交
    private String dealerListUrl = "https://apis.autoquote.example/inquery/inquery/get-dealer-list";//经销商

    private Bundle bundle;

    /**
     * Requests the default model, its discounts and same-class cars for the current ids and
     * region, then updates the UI and starts the dealer request from the success callback.
     */
    private void loadEnquiryData() {
        // …… 清空参数
        extras.clear();
        // …… 设置参数
        if (seriesId != 0) {
            // The series id is sent only when one is known, while the product id is always sent,
            // even as "0".
            extras.put("bseries_id", String.valueOf(seriesId));
        }
        extras.put("product_id", String.valueOf(productId));
        // Concatenating with "" turns a null id into the text "null" instead of throwing.
        extras.put("province", "" + provinceId);
        extras.put("city", "" + cityId);
        // …… 向服务器请求相关的询价车型
        HttpLoader.get(defaultListsUrl, extras, Enquiry1.class, 326,
                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseError(int type, VolleyError errorInfo) {
                        // On failure only the spinner is hidden, so the previous content stays on
                        // screen.
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseSuccess(int type, RBResponse response) {
                        // …… 数据获取成功，进行显示
                        Enquiry1 enquiry = (Enquiry1) response;
                        enquiryData = enquiry.getData();
                        loading.setVisibility(View.GONE);
                        // If both ids are still 0, nothing was selected, so grey placeholder
                        // prompts replace the model card and the dealer and car rows are hidden.
                        if (seriesId == 0 && productId == 0) {
                            tv_model_name.setTextColor(getResources().getColor(R.color.color_b0b0b0));
                            tv_dealer_num.setTextColor(getResources().getColor(R.color.color_b0b0b0));
                            tv_model_name.setText("请选择车型");
                            tv_dealer_num.setText("请选择经销商");
                            tv_brand_name.setVisibility(View.GONE);
                            iv_pic.setVisibility(View.GONE);
                            ll_dealers.setVisibility(View.GONE);
                        } else {
                            tv_model_name.setTextColor(getResources().getColor(R.color.color_050B25));
                            tv_dealer_num.setTextColor(getResources().getColor(R.color.color_050B25));
                            tv_brand_name.setVisibility(View.VISIBLE);
                            iv_pic.setVisibility(View.VISIBLE);
                            //图片
                            Glide.with(AutomakerApplication.getContext()).load(enquiryData.getImgurl()).placeholder(R.drawable.one).error(R.drawable.one).dontAnimate().into(iv_pic);
                            //车系名称
                            seriesName = enquiryData.getSeriesname();
                            tv_brand_name.setText(seriesName);
                            //车型
                            tv_model_name.setText(enquiryData.getName());
                            //产品id
                            productId = enquiryData.getId();
                            //车系id
                            seriesId = enquiryData.getBseriesid();
                            //汽车类型
                            autoType = enquiryData.getAuto_type();
                            //厂商指导价
                            msrp = enquiryData.getMsrp();
                            //优惠信息
                            discounts.clear();
                            // Each discount bean is optional and is added only if present, in a
                            // fixed order: reduction, value retention, then bare-car price.
                            if (enquiryData.getReduce_money() != null) {
                                discounts.add(enquiryData.getReduce_money());
                            }
                            if (enquiryData.getBaozhi() != null) {
                                discounts.add(enquiryData.getBaozhi());
                            }
                            if (enquiryData.getLuoche() != null) {
                                discounts.add(enquiryData.getLuoche());
                            }
                            // The two-column panel needs two entries; for example, if only the
                            // reduction and bare-car entries exist, the reduction fills the left
                            // column and the bare-car entry fills the right.
                            if (discounts.size() >= 2) {
                                ll_buy_data.setVisibility(View.VISIBLE);
                                tv_buy_title.setText(discounts.get(0).getTitle1());
                                tv_buy_value.setText(discounts.get(0).getTitle2());
                                tv_buy_key.setText(discounts.get(0).getTitle3());

                                tv_buy_title_right.setText(discounts.get(1).getTitle1());
                                tv_buy_value_right.setText(discounts.get(1).getTitle2());
                                tv_buy_key_right.setText(discounts.get(1).getTitle3());
                                // A right-hand entry whose title mentions the bare-car price gets
                                // a green colour and a price-drop icon; any other entry resets
                                // both, because the views keep the style from the previous load.
                                if (discounts.get(1).getTitle1().contains("裸车价")) {//裸车价
                                    tv_buy_key_right.setTextColor(getResources().getColor(R.color.color_43bf58));
                                    Drawable drawable = getResources().getDrawable(R.drawable.jiangjia);
                                    tv_buy_key_right.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
                                } else {
                                    tv_buy_key_right.setTextColor(getResources().getColor(R.color.color_050B25));
                                    tv_buy_key_right.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                                }
                            } else {
                                ll_buy_data.setVisibility(View.GONE);
                            }
                            //加载经销商数据
                            loadDealers();
                            //同类车型
                            selectedCarIds.clear();
                            sameCars = enquiry.getData().getSame_cars();
                            if (sameCars.size() > 0) {
                                ll_dealers.setVisibility(View.VISIBLE);
                            } else {
                                ll_dealers.setVisibility(View.GONE);
                            }
                            // A new adapter and click listener are created on each reload, so
                            // selection flags come fresh from the response.
                            carAdapter = new EnquiryCarAdapter(activity, R.layout.layout_enquiry_car_specifics_item, sameCars);
                            rl_dealers.setAdapter(carAdapter);
                            //添加Click事件监听
                            carAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                                    Enquiry1.DataBean.SameCarsBean sameCarModel = carAdapter.getItem(position);
                                    // Tapping a car flips its selected flag and keeps
                                    // selectedCarIds in step, adding the id on select and removing
                                    // it on deselect.
                                    if (sameCarModel.isState()) {
                                        sameCarModel.setState(false);
                                        selectedCarIds.remove(sameCarModel.getId());
                                    } else {
                                        sameCarModel.setState(true);
                                        selectedCarIds.add(sameCarModel.getId());
                                    }
                                    // Only the tapped cell is rebound to show its new state.
                                    carAdapter.notifyItemChanged(position);
                                }
                            });
                        }
                    }
                });
    }

    /**
     * Fetches dealers for the current model and region when a model is known; with a preset seller
     * it skips the request and hides the dealer row.
     */
    private void loadDealers() {
        if (seriesId != 0 || productId != 0) {
            // The string "0" marks that no dealer was passed in, so the user's dealers must be
            // loaded.
            if (sellerId.equals("0")) {//不带经销商
                dealerParams = new HashMap<>();
                dealerParams.put("seriesId", "" + seriesId);
                dealerParams.put("productId", "" + productId);
                dealerParams.put("provinceId", "" + provinceId);
                dealerParams.put("cityId", "" + cityId);
                HttpLoader.get(dealerListUrl, dealerParams, EnquiryDealer.class, 332, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int type, VolleyError errorInfo) {
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseSuccess(int type, RBResponse response) {
                        dealerResponse = (EnquiryDealer) response;
                        // An empty dealer list hides the row and clears the selection, so a later
                        // submit sends an empty seller list.
                        if (dealerResponse.getData().size() == 0) {
                            rl_dealer_list.setVisibility(View.GONE);
                            selectedDealerIds.clear();
                        } else {
                            rl_dealer_list.setVisibility(View.VISIBLE);
                            selectedDealerIds.clear();
                            dealers = dealerResponse.getData();
                            // The first three dealers are pre-selected, both as a flag on the bean
                            // and as an id in the list; for example, with five dealers only the
                            // ids at indexes 0 to 2 are selected.
                            for (int i = 0; i < dealers.size(); i++) {
                                if (i < 3) {
                                    dealers.get(i).setState(true);
                                    selectedDealerIds.add(dealers.get(i).getSellerid());
                                }
                            }
                            String total = "已选 " + selectedDealerIds.size() + " 家经销商"; //总共的字符串
                            ForegroundColorSpan blueSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_f2382e));
                            SpannableStringBuilder ss = new SpannableStringBuilder(total);
                            // The span runs from index 2 to length minus 4, so only the count and
                            // the spaces around it turn red; with 3 selected the text has 9
                            // characters and the span covers indexes 2 to 4.
                            ss.setSpan(blueSpan1, 2, total.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_dealer_num.setText(ss);
                        }
                        loading.setVisibility(View.GONE);
                    }
                });
            } else { //带经销商
                // With a preset dealer there is no list to choose from; submitEnquiry sends
                // sellerId directly.
                rl_dealer_list.setVisibility(View.GONE);
                loading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Asks the server for the current region and stores its ids and the display name; the
     * on-screen city label is not updated here.
     */
    private void loadLocation() {
        HttpLoader.get(reGeoUrl, null, Location1.class, 284,
                new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseError(int type, VolleyError errorInfo) {
                    }

                    @Override
                    public void onGetResponseSuccess(int type, RBResponse response) {
                        location = (Location1) response;
                        Location1.DataBean data = location.getData();
                        provinceId = "" + data.getProid();
                        cityId = "" + data.getCityid();
                        String proname = data.getProname();
                        String cityname = data.getCityname();
                        // Province ids above 4 display the city name, and the others display the
                        // province name; parseInt throws if the id is not numeric.
                        if (Integer.parseInt(provinceId) > 4) {
                            cityName = cityname;
                        } else {
                            cityName = proname;
                        }
                    }
                });
    }

    /**
     * 提交询价
     */
    public void submitEnquiry() {
        // Both id lists are joined before validation, and the car ids go out as same_car.
        String dealerIds = StringUtils.joinWithComma(selectedDealerIds);
        String carIds = StringUtils.joinWithComma(selectedCarIds);
        LogUtils.error(sellerId);
        phone = et_phone.getText().toString().trim();
        userName = et_name.getText().toString().trim();
        // Name is checked before phone, so only the first failing field shows a toast and nothing
        // is sent.
        if (StringUtils.isBlank(userName)) {
            MyToast.showCustomToast(activity, "请输入姓名");
        } else if (!NetWorkUtils.isMobileNumber(phone)) {//验证电话号码
            MyToast.showCustomToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
        } else {
            // …… 清空参数
            extras.clear();
            // …… 设置参数
            extras.put("seriesId", "" + seriesId);
            extras.put("productId", "" + productId);
            // A preset seller wins over any dealer selection made in this screen.
            if (!sellerPreset) {
                extras.put("seller", dealerIds);
            } else {
                extras.put("seller", sellerId);
            }
            extras.put("mobile", phone);
            extras.put("same_car", carIds);
            extras.put("name", userName);
            extras.put("provinceId", "" + provinceId);
            extras.put("cityId", "" + cityId);

            extras.put("wish", "1");
            extras.put("source", channel);
            //存入本地
            SharedPreferencesUitl.putString2(activity, "user_mobile", phone);
            if (!userName.isEmpty()) {
                SharedPreferencesUitl.putString2(activity, "user_real_name", userName);
            }
            // This bundle carries the ids, type and guide price to the success screen and is built
            // before the request so the callback can attach it.
            bundle = new Bundle();
            bundle.putString("bseries_id", "" + seriesId);
            bundle.putString("productId", "" + productId);
            bundle.putString("provinceId", "" + provinceId);
            bundle.putString("cityid", "" + cityId);
            bundle.putString("auto_type", autoType);
            bundle.putString("price", msrp);
            // The dialog is closed in both callbacks and again in onDestroy in case the activity
            // goes away mid-request.
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
            HttpLoader.post(samePriceUrl, extras, PriceInquiry1.class, 327,
                    new HttpLoader.ResponseListener() {

                        @Override
                        public void onGetResponseError(int type, VolleyError errorInfo) {
                            LoadingDialogUtils.closeDialog(loadingDialog);
                        }

                        @Override
                        public void onGetResponseSuccess(int type, RBResponse response) {
                            LoadingDialogUtils.closeDialog(loadingDialog);
                            PriceInquiry1 pi = (PriceInquiry1) response;
                            // Only code 200 moves to the success screen and closes this one; any
                            // other code just removes the dialog and leaves the form as it is.
                            if (pi.getCode() == 200) {
                                intent = new Intent(EnquiryActivity1.this, EnquirySucceedActivity1.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 326 is the one used when opening AddressActivity from the city row.
        if (requestCode == 326 && data != null) {
            provinceId = data.getStringExtra("provid");
            cityId = data.getStringExtra("cityid");
            String provincename = data.getStringExtra("provincename");
            String cityname = data.getStringExtra("cityname");
            // Same rule as loadLocation: province ids above 4 display the city name, and the
            // others display the province name.
            if (Integer.parseInt(provinceId) > 4) {
                cityName = cityname;
            } else {
                cityName = provincename;
            }
            tv_city.setText(cityName);
            //选择城市后重新加载
            sellerId = "0";
            sellerPreset = false;
            loadEnquiryData();
        } else if (resultCode == 100 && data != null) {
            productId = Integer.parseInt(data.getStringExtra("product_id"));
            loadEnquiryData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back://返回按钮
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.iv_delete_phone:
                et_phone.setText("");
                break;
            case R.id.iv_delete_name:
                et_name.setText("");
                break;
            case R.id.rl_model:
                // 请选择品牌
                if (seriesId == 0 && productId == 0) {
                    intent = new Intent(activity, CommonBrandActivity.class);
                    intent.putExtra("type", 2);
                    startActivityForResult(intent, 324);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else if (enquiryData != null && enquiryData.isIs_select()) {//无车型、有车型
                    //选择车型
                    intent = new Intent(activity, EnquiryCarModelActivity.class);
                    intent.putExtra("id", "" + seriesId);
                    intent.putExtra("product_id", "" + productId);
                    intent.putExtra("name", seriesName);
                    startActivityForResult(intent, 363);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    MyToast.showShortToast(activity, "对不起暂无车型");
                }
                break;
            //选择经销商
            case R.id.rl_dealer_list:
                if (seriesId == 0 && productId == 0) {
                    MyToast.showToastMessage("请选择车型");
                } else {
                    fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.setCustomAnimations(R.anim.open_in, R.anim.open_out, R.anim.back_in, R.anim.back_out);
                    // The dealer fragment is created and added to the back stack once, then shown
                    // again on later taps instead of being added twice.
                    if (dealerFragment == null) {
                        dealerFragment = new EnquiryDealerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", 1);
                        dealerFragment.setArguments(bundle);
                        fragmentTransaction.add(R.id.fl_image_depot,
                                dealerFragment, "enquiryDealerFragment").addToBackStack("enquiryDealerFragment");
                    } else {
                        fragmentTransaction.show(dealerFragment);
                    }
                    // commitAllowingStateLoss lets the transaction run even after the state has
                    // been saved, at the cost of losing it if the activity is recreated.
                    fragmentTransaction.commitAllowingStateLoss();
                }
                break;
            //选择城市
            case R.id.rl_city:
                intent = new Intent(activity, AddressActivity.class);
                startActivityForResult(intent, 326);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_query:
                // Submission needs a chosen model; the form fields are checked inside
                // submitEnquiry.
                if (seriesId == 0 && productId == 0) {
                    MyToast.showToastMessage("请选择车型");
                } else {
                    submitEnquiry();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销eventbus
        EventBus.getDefault().unregister(this);
        //取消对话框
        LoadingDialogUtils.closeDialog(loadingDialog);
        // Clears the adapter's dialog reference, if an adapter exists, so the adapter does not
        // hold the dialog past this activity.
        if (dealerAdapter != null) {
            dealerAdapter.dialog = null;
        }
    }

    /**
     * EventBus 2 calls handlers named onEventMainThread on the main thread, so the UI can be
     * updated here; the event's product id must be a numeric string.
     */
    public void onEventMainThread(ProductIdEvent event) {
        productId = Integer.parseInt(event.getProductId());
        loadEnquiryData();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //监听返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // While the dealer fragment is visible, Back hides it instead of leaving the screen.
            if (dealerFragment != null && dealerFragment.isVisible()) {
                dealerFragment.hideFragment();
                return false;
            } else {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Registers this activity as the single click handler for the rows and buttons that onClick
     * dispatches on.
     */
    @Override
    public void loadData() {
        //返回按钮点击监听
        toolbar_back.setOnClickListener(this);
        //切换按钮点击监听
        iv_switchover.setOnClickListener(this);
        //选择车型
        rl_model.setOnClickListener(this);
        //询底价提交按钮
        tv_query.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_name.setOnClickListener(this);
        rl_dealer_list.setOnClickListener(this);
        rl_city.setOnClickListener(this);
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife binds the fields, and every later step uses
        // those bound views.
        setContentView(R.layout.activity_enquiry1);
        ButterKnife.bind(this);
        //设置透明状态栏
        StatusBarUtil.setTransparent(this);
        //设置状态栏颜色
        Utils.setStatusBarLightMode(false, this);
        //注册EventBus
        EventBus.getDefault().register(this);
        txt_title.setText("底价查询");
        rl_dealers.setLayoutManager(new GridLayoutManager(activity, 3));
        rl_dealers.setHasFixedSize(true);
        rl_dealers.setNestedScrollingEnabled(false);
        // …… 获取intent传递的参数
        seriesId = getIntent().getIntExtra("bseries_id", 0);
        productId = getIntent().getIntExtra("product_id", 0);
        channel = getIntent().getStringExtra("channel");
        // The int extra defaults to 0, so an activity started without a seller gets "0".
        sellerId = "" + getIntent().getIntExtra("seller_id", 0);
        // 检测存入在本地的数据
        phone = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userName = SharedPreferencesUitl.getString(activity, "user_real_name", "");

        // The region starts from saved preferences; empty values are sent as empty strings until a
        // city is picked.
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        tv_city.setText(cityName);
        //监听Appbar层的关闭
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                //获取手机的状态栏高度
                Rect frame = new Rect();
                EnquiryActivity1.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
                int statusBarHeight = frame.top;
                // The scroll range excludes the toolbar and the status bar height, which is read
                // from the window's visible top.
                int scrollRangs = appBarLayout.getHeight() - toolbar.getHeight() - statusBarHeight;
                //verticalOffset的最大值是负的scrollRanges
                int offset = Math.abs(verticalOffset);
                if (offset <= 0) {
                    toolbar.setBackgroundColor(Color.argb(0, 32, 40, 50));
                } else if (offset > 0 && offset < scrollRangs) {
                    int values = Math.round(((float) (offset - 0) / scrollRangs) * 255);
                    toolbar.setBackgroundColor(Color.argb(values, 32, 40, 50));
                } else if (offset >= scrollRangs) {
                    toolbar.setBackgroundColor(Color.argb(255, 32, 40, 50));
                }
            }
        });
        //是否有姓名
        if (!userName.equals("")) {
            et_name.setText(userName);
            iv_delete_name.setVisibility(View.VISIBLE);
        } else {
            iv_delete_name.setVisibility(View.GONE);
        }
        //是否有手机号码
        if (!phone.equals("")) {
            et_phone.setText(phone);
            iv_delete_phone.setVisibility(View.VISIBLE);
        } else {
            iv_delete_phone.setVisibility(View.GONE);
        }
        // This must be set before loadEnquiryData, because submitEnquiry reads it to choose the
        // seller parameter.
        if (!sellerId.equals("0")) {
            sellerPreset = true;
        }
        loadEnquiryData();
        // The watchers keep userName and phone in step with the fields and show each delete icon
        // only while its field has text.
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userName = s.toString();
                if (s.length() == 0) {
                    iv_delete_name.setVisibility(View.GONE);
                } else {
                    iv_delete_name.setVisibility(View.VISIBLE);
                }
            }
        });
        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                if (s.length() == 0) {
                    iv_delete_phone.setVisibility(View.GONE);
                } else {
                    iv_delete_phone.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * The body is empty, so no status bar setup happens through this hook; initView sets the
     * transparent status bar itself.
     */
    @Override
    protected void setStatusBar() {

    }
}
