/*
 * Runs a two-wheeler price enquiry form: it loads the chosen model and its recommended cars, lets
 * the user pick a city, model and cars, and posts name, phone and selections as an enquiry.
 * initView reads the intent and saved preferences and then calls loadModelInfo. City and model
 * pickers come back through onActivityResult, which updates the shared ids and reloads the model.
 * Requests from loadModelInfo and submitEnquiry both fill the inherited extras map, so each clears
 * it first. A successful submit with code 200 closes the screen, and the dealer list opens as a
 * fragment that the back key hides before the activity can close.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.bean.Location1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.bean.TwoWheeledEnquiry1;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryDealerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledEnquiryCarAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.EnquiryDealerFragment;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TwoWheeledEnquiryActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Endpoint fields, each used by one request method below: reverse geocoding, model
     * recommendations, enquiry submit and dealer list.
     */
    private String regeoUrl = "https://apis.autoportal.example/inquery/inquery/re-geo";
    private String recommendUrl = "https://apis.autoportal.example/product/evbike-motor/recommend-series/";
    private String inquiryUrl = "https://apis.autoportal.example/product/evbike-motor/inquiry/";
    private String dealerListUrl = "https://apis.autoportal.example/inquery/inquery/get-dealer-list";

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.tv_model_name)
    TextView tv_model_name;
    @BindView(R.id.tv_msrp)
    TextView tv_msrp;
    @BindView(R.id.tv_sellerprice)
    TextView tv_sellerprice;
    @BindView(R.id.tv_city1)
    TextView tv_city;
    @BindView(R.id.iv_switchover)
    ImageView iv_switchover;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.iv_delete_phone)
    ImageView iv_delete_phone;
    @BindView(R.id.iv_delete_name)
    ImageView iv_delete_name;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_dealer_num)
    public TextView tv_dealer_num;
    @BindView(R.id.ll_dealers)
    LinearLayout ll_dealers;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.rl_dealers)
    RecyclerView rl_dealers;
    @BindView(R.id.rl_dealer_list)
    View rl_dealer_list;
    @BindView(R.id.rl_model)
    View rl_model;
    @BindView(R.id.rl_city)
    View rl_city;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.rl)
    View rl;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_cb)
    TextView tv_cb;
    @BindView(R.id.txt_title)
    TextView txt_title;

    private EnquiryDealerAdapter dealerAdapter;
    private EnquiryDealer enquiryDealer;
    /**
     * Dealer rows from the last dealer-list response; the first three of them are marked selected.
     */
    public List<EnquiryDealer.DataBean> dealers;
    private java.util.HashMap<String, String> params;
    private TwoWheeledEnquiryCarAdapter carAdapter;
    private List<TwoWheeledEnquiry1.DataData.RecommendData.RecommendCarData> recommendCars;
    private TwoWheeledEnquiry1.DataData.BaseInfoData baseInfo;

    private Location1 location;

    private EnquiryDealerFragment dealerFragment;

    private String phone = "";
    private String name = "";
    private String provinceId;
    private String cityId;
    private String cityName;
    private String modelName;
    private String price;
    /**
     * Kept as a string: "0" means no seller, which is also what a missing seller_id extra gives.
     */
    private String sellerId;
    private String channel;
    private Intent intent;
    private String tempText;
    /**
     * Start from the intent extras and are then replaced by the ids the model-info response
     * returns.
     */
    private int modelId;
    private int seriesId;
    private boolean hasSeller = false;

    /**
     * Seller ids of the preselected dealers, rebuilt from scratch on each dealer-list response.
     */
    public ArrayList<String> dealerIds = new ArrayList<>();
    /**
     * Ids of recommended cars the user has ticked; submitEnquiry joins them with commas into the
     * same_car parameter.
     */
    public ArrayList<String> selectedCarIds = new ArrayList<>();

    private Bundle extras5;
    private FragmentTransaction fragmentTransaction;
    private List<Object> objectList;
    private Dialog loadingDialog;

    @Override
    protected void setStatusBar() {
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_enquiry);
        // Full width but wrapped height, so the window is only as tall as the form.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
        // Binding has to happen before any of the bound views below are used.
        ButterKnife.bind(this);
        txt_title.setText("获取底价");
        // Underlines the privacy-policy link text; anti-aliasing keeps the underline smooth.
        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agreement.getPaint().setAntiAlias(true);//抗锯齿
        // The same grid of three columns later holds the recommended-car adapter set in
        // loadModelInfo.
        rl_dealers.setLayoutManager(new GridLayoutManager(activity, 3));
        rl_dealers.setHasFixedSize(true);
        rl_dealers.setNestedScrollingEnabled(false);
        channel = getIntent().getStringExtra("channel");
        seriesId = getIntent().getIntExtra("bseries_id", 0);
        modelId = getIntent().getIntExtra("product_id", 0);
        // getIntExtra gives 0 when the extra is absent, so sellerId is then the string "0".
        sellerId = "" + getIntent().getIntExtra("seller_id", 0);
        // Name, phone and region are filled from values saved earlier; each defaults to an empty
        // string when nothing is stored.
        phone = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        name = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        tv_city.setText(cityName);
        if (!name.equals("")) {
            et_name.setText(name);
            iv_delete_name.setVisibility(View.VISIBLE);
        } else {
            iv_delete_name.setVisibility(View.GONE);
        }
        if (!phone.equals("")) {
            et_phone.setText(phone);
            iv_delete_phone.setVisibility(View.VISIBLE);
        } else {
            iv_delete_phone.setVisibility(View.GONE);
        }
        // Any seller id other than "0" means the enquiry came in with a dealer already chosen.
        if (!sellerId.equals("0")) {
            hasSeller = true;
        }

        loadModelInfo();
    }

    /**
     * 请求车系下的车型信息
     */
    private void loadModelInfo() {
        // Cleared so that keys from an earlier request, such as mobile or name from a submit, are
        // not sent again here.
        extras.clear();
        // seriesid is sent only when known, while modelid is always sent, even when it is 0.
        if (seriesId != 0) {
            extras.put("seriesid", String.valueOf(seriesId));
        }
        extras.put("modelid", String.valueOf(modelId));
        extras.put("version", "2");
        HttpLoader.post(recommendUrl, extras, TwoWheeledEnquiry1.class, 326,
                new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        // The server's base info replaces the model id, series id, name and price
                        // taken from the intent or a picker.
                        TwoWheeledEnquiry1 modelInfo = (TwoWheeledEnquiry1) response;
                        baseInfo = modelInfo.getData().getBaseInfo();
                        modelName = baseInfo.getName();
                        tv_model_name.setText(baseInfo.getPrd_name());
                        modelId = baseInfo.getModelid();
                        seriesId = baseInfo.getCateid();
                        price = baseInfo.getPrice();
                        tv_sellerprice.setText(price);
                        tv_like.setText(modelInfo.getData().getRecommend().getWords());
                        tv_msrp.setVisibility(View.GONE);
                        rl_dealer_list.setVisibility(View.GONE);
                        loading.setVisibility(View.GONE);
                        // Earlier ticks belong to the previous car list, which the new adapter
                        // replaces, so they are dropped.
                        selectedCarIds.clear();
                        // When the response has no recommended cars, the old adapter and its cars
                        // stay in the grid.
                        if (modelInfo.getData().getRecommend().getRecommendCar() != null) {
                            recommendCars = modelInfo.getData().getRecommend().getRecommendCar();
                            carAdapter = new TwoWheeledEnquiryCarAdapter(activity,
                                    R.layout.layout_enquiry_car_specifics_item, recommendCars);
                            rl_dealers.setAdapter(carAdapter);
                            carAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerView.ViewHolder holder, View view,
                                              int position) {
                                    TwoWheeledEnquiry1.DataData.RecommendData.RecommendCarData recommendCarData =
                                            (TwoWheeledEnquiry1.DataData.RecommendData.RecommendCarData) carAdapter.getItem(position);
                                    // Each tap toggles the car's flag and keeps selectedCarIds in
                                    // step: ticked adds the id, unticked removes it, and then only
                                    // that row is redrawn.
                                    if (recommendCarData.isIs_select()) {
                                        recommendCarData.setIs_select(false);
                                        selectedCarIds.remove(recommendCarData.getId());
                                    } else {
                                        recommendCarData.setIs_select(true);
                                        selectedCarIds.add(recommendCarData.getId());
                                    }
                                    carAdapter.notifyItemChanged(position);
                                }
                            });
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {
                        loading.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * 请求经销商信息
     */
    private void loadDealers() {
        // The dealer list is fetched only when no seller came with the intent or a city change
        // reset sellerId to "0"; otherwise the dealer row stays hidden.
        if (sellerId.equals("0")) {
            params = new HashMap<>();
            params.put("seriesId", "" + seriesId);
            params.put("productId", "" + modelId);
            params.put("provinceId", "" + provinceId);
            params.put("cityId", "" + cityId);
            HttpLoader.get(dealerListUrl, params, EnquiryDealer.class, 332,
                    new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse response) {
                            enquiryDealer = (EnquiryDealer) response;
                            // An empty list hides the dealer row, so the user cannot open an empty
                            // picker.
                            if (enquiryDealer.getData().size() == 0) {
                                rl_dealer_list.setVisibility(View.GONE);
                            } else {
                                rl_dealer_list.setVisibility(View.VISIBLE);
                                dealerIds.clear();
                                dealers = enquiryDealer.getData();
                                // Only the first three dealers are preselected; with 5 dealers,
                                // indexes 0 to 2 get state true and dealerIds holds their 3 seller
                                // ids.
                                for (int i = 0; i < dealers.size(); i++) {
                                    if (i < 3) {
                                        dealers.get(i).setState(true);
                                        dealerIds.add(dealers.get(i).getSellerid());
                                    }
                                }
                                // With 3 dealers, con is "已选 3 家经销商", 9 characters long; the span
                                // runs from 2 to 9 - 4 = 5, which colours " 3 ", the count with
                                // its two spaces. This works only while the last four characters
                                // stay the same.
                                String con = "已选 " + dealerIds.size() + " 家经销商";
                                ForegroundColorSpan colorSpan =
                                        new ForegroundColorSpan(getResources().getColor(R.color.color_f2382e));
                                SpannableStringBuilder spannableString = new SpannableStringBuilder(con);
                                spannableString.setSpan(colorSpan, 2, con.length() - 4,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_dealer_num.setText(spannableString);
                            }
                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            loading.setVisibility(View.GONE);
                        }
                    });
        } else {
            rl_dealer_list.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * 逆地址解析
     */
    private void loadLocation() {
        // Reverse geocoding sends no parameters. On success it sets the region ids and the city
        // label and then loads dealers for that region.
        HttpLoader.get(regeoUrl, null, Location1.class, 284, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                location = (Location1) response;
                Location1.DataBean data = location.getData();
                provinceId = "" + data.getProid();
                cityId = "" + data.getCityid();
                String provinceName = data.getProname();
                String cityName = data.getCityname();
                // Province ids above 4 show the city name; ids of 4 or less show the province
                // name. onActivityResult uses the same rule.
                if (Integer.parseInt(provinceId) > 4) {
                    TwoWheeledEnquiryActivity.this.cityName = cityName;
                } else {
                    TwoWheeledEnquiryActivity.this.cityName = provinceName;
                }
                tv_city.setText(TwoWheeledEnquiryActivity.this.cityName);
                // Dealers are requested only after the ids are set, because loadDealers sends
                // provinceId and cityId.
                loadDealers();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
            }
        });
    }

    private void hideKeyboard() {
        // With no focused view there is no window token to pass, so nothing is hidden.
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 询价提交方法
     */
    public void submitEnquiry() {
        // The car ids are joined before validation, so sameCar holds the ticks as they are when
        // the button is pressed.
        String sameCar = StringUtils.joinWithComma(selectedCarIds);
        LogUtils.error(sellerId);
        phone = et_phone.getText().toString().trim();
        name = et_name.getText().toString().trim();
        // Checks run in order, and only the first failure is shown: blank name, then phone not
        // accepted by isMobileNumber, then privacy box not ticked.
        if (StringUtils.isBlank(name)) {
            MyToast.showCustomToast(activity, "请输入姓名");
        } else if (!NetWorkUtils.isMobileNumber(phone)) {
            MyToast.showCustomToast(activity, "请输入手机号");
        } else if (!cb.isChecked()) {
            MyToast.showCustomToast(activity, "请同意并勾选隐私政策");
        } else {
            extras.clear();
            extras.put("seriesid", "" + seriesId);
            extras.put("modelid", "" + modelId);
            extras.put("mobile", phone);
            extras.put("same_car", sameCar);
            extras.put("name", name);
            extras.put("provinceId", "" + provinceId);
            extras.put("cityId", "" + cityId);
            extras.put("version", "2");
            // Phone and name are saved before the request, so the next enquiry prefills them even
            // if this one fails. Name is never empty here because of the blank check above.
            SharedPreferencesUitl.putString2(activity, "user_mobile", phone);
            if (!name.isEmpty()) {
                SharedPreferencesUitl.putString2(activity, "user_real_name", name);
            }
            // Each outcome of the request closes this dialog. onDestroy also closes it in case the
            // screen goes away first.
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");

            HttpLoader.post(inquiryUrl, extras, Status.class, 327,
                    new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse response) {
                            LoadingDialogUtils.closeDialog(loadingDialog);
                            Status status = (Status) response;
                            MyToast.showShortToast(activity, status.getMessage());
                            // The server message is shown either way, but the screen closes only
                            // on code 200.
                            if (status.getCode() == 200) {
                                finish();
                            }
                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            LoadingDialogUtils.closeDialog(loadingDialog);
                        }
                    });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 326 is the code used to start AddressActivity from the city row.
        if (requestCode == 326 && data != null) {
            provinceId = data.getStringExtra("provid");
            cityId = data.getStringExtra("cityid");
            String provinceName = data.getStringExtra("provincename");
            String cityName = data.getStringExtra("cityname");
            // Integer.parseInt throws if the picker returns no provid or a non-numeric one.
            if (Integer.parseInt(provinceId) > 4) {
                this.cityName = cityName;
            } else {
                this.cityName = provinceName;
            }
            tv_city.setText(this.cityName);
            // A new city drops the seller chosen earlier, so loadDealers will fetch the dealer
            // list again.
            sellerId = "0";
            hasSeller = false;
            loadModelInfo();
        } else if (requestCode == 363 && data != null) {
            modelId = Integer.parseInt(data.getStringExtra("product_id"));
            loadModelInfo();
        }
    }

    @Override
    public void onClick(View v) {
        // Both the back button and the outer rl area close the screen.
        switch (v.getId()) {
            case R.id.imgbtn_left:
            case R.id.rl:
                finish();
                break;
            case R.id.iv_delete_phone:
                et_phone.setText("");
                break;
            case R.id.iv_delete_name:
                et_name.setText("");
                break;
            // The city and model pickers are started for a result, so their choices come back
            // through onActivityResult.
            case R.id.rl_city:
                intent = new Intent(activity, AddressActivity.class);
                startActivityForResult(intent, 326);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.rl_model:
                intent = new Intent(activity, TwoWheeledCommonCarModelActivity.class);
                // The series id is sent as a string but the model id as an int, and mType is 2.
                intent.putExtra("id", "" + seriesId);
                intent.putExtra("modelId", modelId);
                intent.putExtra("name", modelName);
                intent.putExtra("source", "Enquiry");
                intent.putExtra("mType", 2);
                startActivityForResult(intent, 363);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            // The text next to the checkbox flips its checked state, so the label can also be
            // tapped.
            case R.id.tv_cb:
                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
                break;
            case R.id.tv_query:
                submitEnquiry();
                break;
            case R.id.rl_dealer_list:
                // The keyboard is hidden first so it does not cover the dealer fragment as it
                // slides in.
                hideKeyboard();
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.open_in, R.anim.open_out,
                        R.anim.back_in, R.anim.back_out);
                // The fragment is created and added to the back stack only on the first open.
                // Later opens just show the same instance, so its selections are kept.
                if (dealerFragment == null) {
                    dealerFragment = new EnquiryDealerFragment();
                    Bundle extras = new Bundle();
                    extras.putInt("position", 0);
                    dealerFragment.setArguments(extras);
                    fragmentTransaction.add(R.id.fl_image_depot, dealerFragment,
                            "enquiryDealerFragment").addToBackStack("enquiryDealerFragment");
                } else {
                    fragmentTransaction.show(dealerFragment);
                }
                // commitAllowingStateLoss does not throw when the activity state has already been
                // saved, but the change may then be lost on restore.
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.tv_agreement:
                intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url", "https://a.autoportal.example/aboutus/ys.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    @Override
    public void loadData() {
        // All clicks go to onClick, which picks the action by view id.
        imgbtn_left.setOnClickListener(this);
        iv_switchover.setOnClickListener(this);
        rl_model.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        iv_delete_phone.setOnClickListener(this);
        iv_delete_name.setOnClickListener(this);
        rl_dealer_list.setOnClickListener(this);
        rl_city.setOnClickListener(this);
        tv_cb.setOnClickListener(this);
        tv_agreement.setOnClickListener(this);
        rl.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialogUtils.closeDialog(loadingDialog);
        // Clears the dealer adapter's dialog reference when the screen is destroyed.
        if (dealerAdapter != null) {
            dealerAdapter.dialog = null;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first hides a visible dealer fragment and returns false without closing. Otherwise
        // it closes the screen with the back animation and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dealerFragment != null && dealerFragment.isVisible()) {
                dealerFragment.hideFragment();
                return false;
            }

            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
