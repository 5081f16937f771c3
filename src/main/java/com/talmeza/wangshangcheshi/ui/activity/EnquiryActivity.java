/*
 * Shows a quote-request form for one car model: it loads the model's prices and similar models,
 * preselects up to three dealers, and posts the user's name, phone and choices as a price inquiry.
 * initView reads the series, product and seller ids from the launching intent and the saved place
 * and contact details, then calls loadDefaultLists. That method's success callback fills the price
 * views, rebuilds the similar-model grid and calls loadDealers. The chosen model and dealer ids
 * live in two lists that the click handlers, the dealer callback and submitEnquiry all read or
 * change. Picking another city or model in a child activity comes back through onActivityResult
 * and reloads the lists; a successful submission stores a local record, opens the success screen
 * and closes this one.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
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
import com.talmeza.wangshangcheshi.bean.Enquiry1;
import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.bean.EnquiryInfo;
import com.talmeza.wangshangcheshi.bean.Location1;
import com.talmeza.wangshangcheshi.bean.PriceInquiry1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryCarAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryDealerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.EnquiryDealerFragment;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.DateUtils;
import com.talmeza.wangshangcheshi.utils.ListDataSave;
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

/**
 * @Description: 销售报价页面（inquiry)
 */

public class EnquiryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.rl)
    View rl;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.iv_switchover)
    ImageView iv_switchover;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.tv_model_name)
    TextView tv_model_name;
    @BindView(R.id.tv_sellerprice)
    TextView tv_sellerprice;
    @BindView(R.id.tv_like)
    TextView tv_like;
    @BindView(R.id.tv_msrp)
    TextView tv_msrp;
    @BindView(R.id.rl_model)
    View rl_model;
    @BindView(R.id.rl_city)
    View rl_city;
    @BindView(R.id.rl_dealer_list)
    View rl_dealer_list;
    @BindView(R.id.rl_dealers)
    RecyclerView rl_dealers;
    @BindView(R.id.tv_dealer_num)
    public TextView tv_dealer_num;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.iv_delete_name)
    ImageView iv_delete_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.iv_delete_phone)
    ImageView iv_delete_phone;
    @BindView(R.id.ll_dealers)
    LinearLayout ll_dealers;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_cb)
    TextView tv_cb;
    @BindView(R.id.tv_agreement)
    TextView tv_agreement;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.tv_city1)
    TextView tv_city;
    private int bseriesId, productId;
    /**
     * Kept as a string because it is sent as a request parameter; it is filled from saved
     * preferences, a city pick or a location lookup, and may be empty if nothing was ever saved.
     */
    private String cityId;
    private String mobile = "";
    private String userName = "";
    //存放已选中的经销商的ID集合
    public ArrayList<String> selectedDealerIds = new ArrayList<String>();
    //存放已选中的车型的ID集合
    public ArrayList<String> selectedCarIds = new ArrayList<String>();
    /**
     * Similar models from the last default-lists response; the grid adapter is built over this
     * list and toggles each item's state in place.
     */
    private List<Enquiry1.DataBean.SameCarsBean> sameCars;
    private EnquiryCarAdapter carAdapter;
    private EnquiryDealerAdapter dealerAdapter;
    private EnquiryDealerFragment dealerFragment;
    private EnquiryDealer dealerResponse;
    /**
     * True only when the activity was opened with a nonzero seller_id and no city has been picked
     * since; it decides whether submitEnquiry sends that fixed seller or the selected dealer ids.
     */
    private boolean sellerPreset = false;
    private FragmentTransaction fragmentTransaction;
    private String channel;
    private String provinceId, cityName;
    public List<EnquiryDealer.DataBean> dealers;
    private Dialog loadingDialog;
    /**
     * Holds "0" when no seller was passed in; loadDealers only fetches a dealer list in that case.
     */
    private String sellerId, seriesName;
    /**
     * Null until the first default-lists response arrives; the model-list click checks it before
     * opening the picker.
     */
    private Enquiry1.DataBean enquiryData;
    private List<Object> enquiryList;
    private Bundle bundle;
    private Intent intent;
    private Location1 location;
    private String price, autoType;
    private HashMap<String, String> requestParams;
    /**
     * Service endpoints for reverse geocoding, the model's default data, the dealer list and the
     * inquiry submission.
     */
    private String reGeoUrl = "https://apis.autoquote.example/inquery/inquery/re-geo";
    private String defaultListsUrl = "https://apis.autoquote.example/inquery/inquery/get-default-lists";
    private String dealerListUrl = "https://apis.autoquote.example/inquery/inquery/get-dealer-list";
    private String priceInquirySameUrl = "https://apis.autoquote.example/inquery/inquery/price-inquiry-same";
    /**
     * Fetches the model's data for the current series, product and place, then shows it. The
     * shared extras map is cleared first so keys from an earlier request, such as the inquiry
     * fields, are not sent again. bseries_id is left out when it is 0, while product_id is always
     * sent, even as "0". On success productId and bseriesId are overwritten with the ids in the
     * response before loadDealers runs, so the dealer request uses the ids the server returned.
     */
    private void loadDefaultLists() {
        extras.clear();
        if (bseriesId != 0)
            extras.put("bseries_id", String.valueOf(bseriesId));
        extras.put("product_id", String.valueOf(productId));
        extras.put("province", "" + provinceId);
        extras.put("city", "" + cityId);
        HttpLoader.get(defaultListsUrl, extras, Enquiry1.class,
                326, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError t) {
                        // The loading view is hidden here on failure; on success it is hidden
                        // later by loadDealers.
                        loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse result) {

                        final Enquiry1 enquiry = (Enquiry1) result;

                        enquiryData = enquiry.getData();
                        seriesName = enquiryData.getSeriesname();

                        tv_model_name.setText(enquiryData.getName());

                        productId = enquiryData.getId();

                        bseriesId = enquiryData.getBseriesid();

                        autoType = enquiryData.getAuto_type();

                        price = enquiryData.getMsrp();

                        tv_sellerprice.setText(enquiryData.getSellerprice());

                        tv_like.setText(enquiryData.getPercent() + "的人还会考虑以下车");


                        //门市价
                        tv_msrp.setText(enquiryData.getMsrp());
                        // setFlags replaces every paint flag, so anti-aliasing is ORed in with
                        // strike-through to keep the crossed-out list price smooth.
                        tv_msrp.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                        //显示和隐藏经销商
                        loadDealers();

                        //多款车型
                        selectedCarIds.clear();
                        if (enquiry.getData().getSame_cars() != null) {
                            sameCars = enquiry.getData().getSame_cars();

                            carAdapter = new EnquiryCarAdapter(activity, R.layout.layout_enquiry_car_specifics_item, sameCars);

                            rl_dealers.setAdapter(carAdapter);

                            carAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerView.ViewHolder holder, View v, final int Pos) {
                                    Enquiry1.DataBean.SameCarsBean bean = carAdapter.getItem(Pos);

                                    // Each tap flips the item: a selected model is unselected and
                                    // its id removed, otherwise it is selected and its id
                                    // appended. Tapping ids A then B and then A again leaves only
                                    // B in the list.
                                    if (bean.isState()) {
                                        bean.setState(false);
                                        selectedCarIds.remove(bean.getId());
                                    } else {
                                        bean.setState(true);
                                        selectedCarIds.add(bean.getId());
                                    }

                                    // Only the tapped cell is redrawn to show its new state.
                                    carAdapter.notifyItemChanged(Pos);
                                }
                            });

                        }
                    }
                });
    }

    /**
     * Loads the dealer list only when no seller was fixed (sellerId is "0"); otherwise it hides
     * the dealer row and the loading view at once. A fresh map is used for the parameters, so the
     * shared extras map is left untouched while this runs inside the default-lists callback.
     */
    private void loadDealers() {
        //选中的经销商id
        if (sellerId.equals("0")) {
            requestParams = new HashMap<String, String>();
            requestParams.put("seriesId", "" + bseriesId);
            requestParams.put("productId", "" + productId);
            requestParams.put("provinceId", "" + provinceId);
            requestParams.put("cityId", "" + cityId);
            HttpLoader.get(dealerListUrl, requestParams, EnquiryDealer.class,
                    332, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int requestCode, VolleyError t) {
                            loading.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse result) {

                            dealerResponse = (EnquiryDealer) result;

                            // With no dealers the row is hidden and the selection is emptied so no
                            // dealer ids from an earlier place are sent.
                            if (dealerResponse.getData().size() == 0) {
                                rl_dealer_list.setVisibility(View.GONE);
                                selectedDealerIds.clear();
                            } else {
                                rl_dealer_list.setVisibility(View.VISIBLE);

                                selectedDealerIds.clear();

                                dealers = dealerResponse.getData();
                                // Only the first three dealers are preselected; with five dealers,
                                // indices 0 to 2 are marked and their seller ids added, and with
                                // two dealers both are taken.
                                for (int i = 0; i < dealers.size(); i++) {
                                    if (i < 3) {
                                        dealers.get(i).setState(true);
                                        selectedDealerIds.add(dealers.get(i).getSellerid());
                                    }
                                }

                                String text = "已选 " + selectedDealerIds.size() + " 家经销商";

                                ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f2382e));

                                SpannableStringBuilder colorText = new SpannableStringBuilder(text);

                                // The colored span runs from index 2 to four characters before the
                                // end, covering the count with its spaces. For 3 dealers the text
                                // has 9 characters, so the span is 2 to 5, the part " 3 "; for 12
                                // it is 2 to 6, the part " 12 ".
                                colorText.setSpan(foregroundColorSpan, 2, text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                tv_dealer_num.setText(colorText);
                            }
                            // Hidden only after the dealer result is shown, so the loading view
                            // covers the whole default-lists plus dealer sequence.
                            loading.setVisibility(View.GONE);
                        }
                    });
        } else {
            rl_dealer_list.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * @Description: 反向地址解析
     */
    private void loadLocation() {
        // Asks the service for the current province and city with no parameters, shows the place
        // name and reloads the dealers for it. Errors are ignored, leaving the previous place and
        // dealers in place.
        HttpLoader.get(reGeoUrl, null, Location1.class, 284, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse result) {
                location = (Location1) result;
                final Location1.DataBean gpsdata = location.getData();
                provinceId = gpsdata.getProid() + "";
                cityId = gpsdata.getCityid() + "";
                String provinceName = gpsdata.getProname();
                String cityname = gpsdata.getCityname();
                // Province ids above 4 show the city name and the rest show the province name; for
                // example a provinceId of "3" shows the province name. The id must be numeric or
                // parseInt throws.
                if (Integer.parseInt(provinceId) > 4) {
                    cityName = cityname;
                } else {
                    cityName = provinceName;
                }
                tv_city.setText(cityName);
                //获取经销商
                loadDealers();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError t) {

            }
        });
    }

    /**
     * Hides the soft keyboard for the focused view; with nothing focused it does nothing.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Validates the form, then posts the inquiry. Checks run in order: a blank name, then a phone
     * that fails NetWorkUtils.isMobileNumber, then the unchecked privacy box; the first one that
     * fails shows a toast and nothing is sent. The selected model and dealer ids are each joined
     * with commas before the checks.
     */
    public void submitEnquiry() {
        //拼车型ID
        String sameCarsString = StringUtils.joinWithComma(selectedCarIds);
        //拼经销商ID
        String sellerSting = StringUtils.joinWithComma(selectedDealerIds);

        LogUtils.error(sellerId);

        mobile = et_phone.getText().toString().trim();
        userName = et_name.getText().toString().trim();
        if (StringUtils.isBlank(userName)) {
            MyToast.showCustomToast(activity, "请输入姓名");
            return;
        } else if (!NetWorkUtils.isMobileNumber(mobile)) {
            MyToast.showCustomToast(activity, "请输入手机号");
            return;
        } else if (!cb.isChecked()) {
            MyToast.showCustomToast(activity, "请同意并勾选隐私政策");
            return;
        } else {
            // The shared extras map is cleared so keys left from the default-lists request, such
            // as bseries_id or product_id, are not posted with the inquiry.
            extras.clear();
            extras.put("seriesId", "" + bseriesId);
            extras.put("productId", "" + productId);

            // A fixed seller from the launching intent takes the place of the dealers chosen on
            // this screen.
            if (!sellerPreset)
                extras.put("seller", sellerSting);
            else
                extras.put("seller", sellerId);
            extras.put("mobile", mobile);
            extras.put("same_car", sameCarsString);
            extras.put("name", userName);
            extras.put("provinceId", "" + provinceId);
            extras.put("cityId", "" + cityId);
            extras.put("wish", "1");
            extras.put("source", channel);

            // The contact details are saved before the request is sent, so they are kept even if
            // it fails and initView fills them in next time.
            SharedPreferencesUitl.putString2(activity, "user_mobile", mobile);
            if (!userName.isEmpty())
                SharedPreferencesUitl.putString2(activity, "user_real_name", userName);

            // Built before the request so the success callback can pass the series, product,
            // place, type and price on to the success screen.
            bundle = new Bundle();
            bundle.putString("bseries_id", bseriesId + "");
            bundle.putString("productId", productId + "");
            bundle.putString("provinceId", provinceId + "");
            bundle.putString("cityid", cityId + "");
            bundle.putString("auto_type", autoType);
            bundle.putString("price", price);

            loadingDialog = LoadingDialogUtils.createLoadingDialog(EnquiryActivity.this, "加载中...");
            HttpLoader.post(priceInquirySameUrl, extras, PriceInquiry1.class,
                    327, new HttpLoader.ResponseListener() {
                        @Override
                        public void onGetResponseError(int requestCode, VolleyError t) {
                            LoadingDialogUtils.closeDialog(loadingDialog);
                        }

                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse result) {
                            LoadingDialogUtils.closeDialog(loadingDialog);

                            PriceInquiry1 enquiry = (PriceInquiry1) result;

                            // Any other code closes the dialog and leaves the user on the form
                            // with no message.
                            if (enquiry.getCode() == 200) {
                                //询价成功之后保存询价记录
                                enquiryList = ListDataSave.getList("EnquiryList", EnquiryInfo.class);
                                String date = DateUtils.formatDate(System.currentTimeMillis());
                                EnquiryInfo enquiryInfo = new EnquiryInfo();
                                enquiryInfo.setDate(date);
                                enquiryInfo.setId(bseriesId + "");
                                enquiryList.add(enquiryInfo);
                                ListDataSave.saveList("EnquiryList", enquiryList);

                                intent = new Intent(EnquiryActivity.this, EnquirySucceedActivity1.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                                // This screen is finished so going back from the success screen
                                // does not return to the submitted form.
                                EnquiryActivity.this.finish();
                            }

                        }
                    });
        }
    }

    /**
     * Handles the two pickers opened from onClick. A city result replaces the place ids and name,
     * resets the seller to "0" with sellerPreset false so dealers for the new city are fetched and
     * the chosen ones sent, and then reloads the lists. A model result replaces productId and
     * reloads the lists, which also refreshes the dealers through loadDealers.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //选择城市
        if (requestCode == 326 && data != null) {
            provinceId = data.getStringExtra("provid");
            cityId = data.getStringExtra("cityid");
            String provincename = data.getStringExtra("provincename");
            String cityname = data.getStringExtra("cityname");
            // Same display rule as the location lookup: province ids above 4 show the city name,
            // the rest show the province name.
            if (Integer.parseInt(provinceId) > 4) {
                cityName = cityname;
            } else {
                cityName = provincename;
            }
            tv_city.setText(cityName);
            //获取经销商
            sellerId = "0";
            sellerPreset = false;

            loadDefaultLists();

        } else if (requestCode == 363 && data != null) {
            // The picker returns the id as a string; it is parsed to an int and must be numeric.
            int id = Integer.parseInt(data.getStringExtra("product_id"));
            productId = id;

            loadDefaultLists();
        }
    }

    /**
     * Routes every click registered in loadData. Pickers are opened with startActivityForResult
     * using the request codes onActivityResult checks, and all transitions use the open
     * animations.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_model:
                //跳转到报价车型列表
                if (enquiryData != null && enquiryData.isIs_select()) {
                    intent = new Intent(activity, EnquiryCarModelActivity.class);
                    intent.putExtra("id", bseriesId + "");
                    intent.putExtra("product_id", productId + "");
                    intent.putExtra("name", seriesName);
                    startActivityForResult(intent, 363);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    MyToast.showShortToast(activity, "对不起暂无车型");
                }
                break;
            case R.id.tv_query:
                //发起询价
                submitEnquiry();

                break;
            case R.id.iv_delete_phone:
                et_phone.setText("");
                break;
            case R.id.iv_delete_name:
                et_name.setText("");
                break;
            case R.id.tv_cb:

                // Tapping the label toggles the checkbox, so it behaves like tapping the box
                // itself.
                if (cb.isChecked())
                    cb.setChecked(false);
                else cb.setChecked(true);

                break;
            case R.id.tv_agreement:
                //查看隐私政策
                intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url", "https://a.autoquote.example/aboutus/ys.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);

                break;
            case R.id.rl:
            case R.id.imgbtn_left:
                finish();
                break;
            case R.id.rl_city:
                //城市选择
                intent = new Intent(activity, AddressActivity.class);
                startActivityForResult(intent, 326);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.rl_dealer_list:
                //经销商列表
                hideKeyboard();

                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.open_in, R.anim.open_out, R.anim.back_in, R.anim.back_out);
                // The dealer fragment is created and added to the back stack only once, with
                // position 0 as its argument; later taps just show the existing one.
                if (dealerFragment == null) {
                    dealerFragment = new EnquiryDealerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 0);
                    dealerFragment.setArguments(bundle);

                    fragmentTransaction.add(R.id.fl_image_depot, dealerFragment, "enquiryDealerFragment")
                            .addToBackStack("enquiryDealerFragment");

                } else {
                    fragmentTransaction.show(dealerFragment);
                }
                // commitAllowingStateLoss does not throw if the activity state has already been
                // saved, unlike commit.
                fragmentTransaction.commitAllowingStateLoss();

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the inquiry loading dialog if a request is still pending when the activity is
        // destroyed.
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (dealerAdapter != null)
            dealerAdapter.dialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (dealerFragment != null && dealerFragment.isVisible()) {
                    dealerFragment.hideFragment();
                    return false;
                } else {
                    EnquiryActivity.this.finish();
                    overridePendingTransition(R.anim.back_in, R.anim.back_out);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);

    }

    @Override
    public void loadData() {
        rl.setOnClickListener(this);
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

    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_enquiry);
        // The window fills the width but only wraps its content in height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
        // Binding must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);

        txt_title.setText("获取底价");

        tv_agreement.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tv_agreement.getPaint().setAntiAlias(true);

        // The similar-model grid shows three columns, and nested scrolling is off so it scrolls
        // with the page.
        rl_dealers.setLayoutManager(new GridLayoutManager(activity, 3));
        rl_dealers.setHasFixedSize(true);
        rl_dealers.setNestedScrollingEnabled(false);

        channel = getIntent().getStringExtra("channel");
        bseriesId = getIntent().getIntExtra("bseries_id", 0);
        productId = getIntent().getIntExtra("product_id", 0);
        // A missing seller_id defaults to 0 and becomes the string "0", which means no fixed
        // seller.
        sellerId = getIntent().getIntExtra("seller_id", 0) + "";

        mobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        userName = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        // Province, city and city name come from preferences and stay empty strings if nothing was
        // saved.
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        tv_city.setText(cityName);

        // Saved contact details are prefilled, and each clear button is shown only when its field
        // starts with text.
        if (!userName.equals("")) {
            et_name.setText(userName);
            iv_delete_name.setVisibility(View.VISIBLE);
        } else {
            iv_delete_name.setVisibility(View.GONE);
        }

        if (!mobile.equals("")) {
            et_phone.setText(mobile);
            iv_delete_phone.setVisibility(View.VISIBLE);
        } else {
            iv_delete_phone.setVisibility(View.GONE);
        }

        if (!sellerId.equals("0"))
            sellerPreset = true;

        loadDefaultLists();
    }

    @Override
    protected void setStatusBar() {
    }
}
