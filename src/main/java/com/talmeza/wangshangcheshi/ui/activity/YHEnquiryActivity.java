/*
 * Drives a price-enquiry form for one car series and model: it loads the current model, a list of
 * similar cars, nearby dealers and discount offers over HTTP, lets the user pick cars, dealers,
 * city and model, and posts the enquiry. initView reads the series, product and seller ids from
 * the launching intent and the saved contact and location from preferences, then starts
 * loadDiscounts and loadDefaultLists. loadDefaultLists replaces productId and bseriesId with the
 * server's values and then calls loadDealers, so the dealer query always uses the ids of the model
 * actually shown. The city and model pickers return through onActivityResult, which updates the
 * ids and reruns loadDefaultLists. submitEnquiry validates the form, posts the selected ids and,
 * on a 200 code, records the enquiry locally and moves to the success screen.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.DiscountsBean;
import com.talmeza.wangshangcheshi.bean.Enquiry1;
import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.bean.EnquiryInfo;
import com.talmeza.wangshangcheshi.bean.Location1;
import com.talmeza.wangshangcheshi.bean.PriceInquiry1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryCarAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryDealerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryDiscountsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.EnquiryDealerFragment;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.DateUtils;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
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
 * The activity is its own click listener: loadData registers it on ten views, and onClick routes
 * each click by view id.
 */
public class YHEnquiryActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left; // 返回
    @BindView(R.id.iv_delete_name)
    ImageView iv_delete_name; // 清空名称
    @BindView(R.id.iv_delete_phone)
    ImageView iv_delete_phone; // 清空手机
    @BindView(R.id.iv_pic)
    ImageView iv_pic; // 车型图片
    @BindView(R.id.ll_dealers)
    LinearLayout ll_dealers; // 经销商列表线性布局
    @BindView(R.id.ll_yh)
    LinearLayout ll_yh; // 优惠信息线性布局
    @BindView(R.id.loading)
    View loading; // 数据加载进度条
    @BindView(R.id.rv_yh)
    HorizontalRecyclerView rv_yh; // 优惠信息列表
    @BindView(R.id.rl)
    View rl; // 返回
    @BindView(R.id.rl_city)
    View rl_city; // 城市
    @BindView(R.id.rl_dealer_list)
    View rl_dealer_list; // 经销商列表
    @BindView(R.id.rl_dealers)
    RecyclerView rl_dealers; // 经销商列表
    @BindView(R.id.rl_model)
    View rl_model; // 车型
    @BindView(R.id.sbar_indicator)
    SeekBar sbar_indicator; // 进度条
    @BindView(R.id.tv_agreement)
    TextView tv_agreement; // 隐私政策
    @BindView(R.id.tv_brand_name)
    TextView tv_brand_name; // 车系名
    @BindView(R.id.tv_cb)
    TextView tv_cb; // 同意隐私政策
    @BindView(R.id.tv_city1)
    TextView tv_city; // 城市
    @BindView(R.id.tv_dealer_num)
    public TextView tv_dealer_num; // 已选经销商个数
    @BindView(R.id.tv_like)
    TextView tv_like; // 猜你感兴趣
    @BindView(R.id.tv_model_name)
    TextView tv_model_name; // 车型名
    @BindView(R.id.tv_query)
    TextView tv_query; // 提交
    @BindView(R.id.tv_sellerprice)
    TextView tv_sellerprice; // 售价
    @BindView(R.id.txt_title)
    TextView txt_title;
    private Dialog loadingDialog;
    /**
     * sellerId holds the intent's seller_id as text, and "0" means no fixed dealer, which turns on
     * the dealer list. realName and mobile start empty and are overwritten from preferences in
     * initView and from the input fields on submit.
     */
    private String cityId, provinceId, sellerId, cityName, seriesName, realName="", mobile="";
    /**
     * Both start from the intent with a default of 0, and each loadDefaultLists response
     * overwrites them. A bseriesId of 0 means the series parameter is left out of that request.
     */
    private int productId, bseriesId; // 产品 ID
    private Location1 location; // 定位信息
    private EnquiryDealerFragment dealerFragment;
    private FragmentTransaction fragmentTransaction;
    private EnquiryDealer enquiryDealer;
    private Enquiry1.DataBean enquiryData; // 询价数据
    /**
     * dealers is the last list from loadDealers. selectedDealerIds holds the seller ids of chosen
     * dealers; it is reset on every dealer response and preselected with up to the first three.
     */
    public List<EnquiryDealer.DataBean> dealers; // 经销商列表
    public ArrayList<String> selectedDealerIds = new ArrayList<>(); // 选中的商家
    private List<Object> enquiryInfos;
    private List<Enquiry1.DataBean.SameCarsBean> sameCars; // 车款列表
    private HashMap<String, String> requestParams; // 请求参数
    /**
     * Ids of similar cars the user has ticked. The list is cleared on each loadDefaultLists
     * response because the car list is rebuilt there.
     */
    public ArrayList<String> selectedCarIds = new ArrayList<>(); // 选中的车款
    private EnquiryCarAdapter carAdapter;
    private EnquiryDealerAdapter dealerAdapter;
    private String channel;
    /**
     * True when the launching intent named a seller. The dealer list is then hidden and
     * submitEnquiry sends sellerId instead of the selected dealers. A city change resets it to
     * false.
     */
    private boolean hasSellerId = false;
    private EnquiryDiscountsAdapter discountsAdapter;
    /**
     * The series id is appended directly to this base to form the full GET address in
     * loadDiscounts.
     */
    private String discountsUrl = "https://apis.carportal.example/product/product/prd-youhui?id="; // 优惠信息 URL
    private String defaultListsUrl = "https://apis.carportal.example/inquery/inquery/get-default-lists"; // 默认车型列表 URL
    private String priceInquirySameUrl = "https://apis.carportal.example/inquery/inquery/price-inquiry-same"; // 提交询价 URL
    private String dealerListUrl = "https://apis.carportal.example/inquery/inquery/get-dealer-list"; // 经销商列表 URL
    private Intent intent;
    private String msrp, autoType;
    /**
     * Built in submitEnquiry before the POST, so the success callback can forward the ids, auto
     * type and price to the success screen.
     */
    private Bundle successExtras;
    /**
     * Fetches the model shown on the form. The shared extras map is cleared first because
     * submitEnquiry fills the same map with different keys. On success it copies name, price,
     * image and ids into fields and views, then chains loadDealers and rebuilds the similar-car
     * grid. On error only the loading view is hidden.
     */
    private void loadDefaultLists() {
        extras.clear();
        // With no series id (0), only product_id identifies the model. For example, a launch with
        // bseries_id 0 and product_id 123 sends just product_id=123 plus province and city.
        if (bseriesId != 0) {
            extras.put("bseries_id", String.valueOf(bseriesId));
        }
        extras.put("product_id", String.valueOf(productId));
        extras.put("province", ""+provinceId);
        extras.put("city", ""+cityId);
        HttpLoader.get(defaultListsUrl, extras, Enquiry1.class, 326, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError volleyError) {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                Enquiry1 enquiry = (Enquiry1) response;
                enquiryData = enquiry.getData();
                seriesName = enquiryData.getSeriesname();
                tv_brand_name.setText(enquiryData.getSeriesname());
                tv_model_name.setText(enquiryData.getName());
                // Server ids overwrite the ones from the intent or picker, so the dealer query,
                // the model picker and the submit all use the ids of the model on screen.
                productId = enquiryData.getId();
                bseriesId = enquiryData.getBseriesid();
                autoType = enquiryData.getAuto_type();
                msrp = enquiryData.getMsrp();
                tv_sellerprice.setText(msrp);
                tv_like.setText(enquiryData.getPercent() + "的人还会考虑以下车");
                GlideUtils.loadImage(enquiryData.getImgurl(), iv_pic);
                // Runs before the car grid is rebuilt. It hides the loading view when its own
                // request finishes, or right away when a seller is fixed.
                loadDealers();
                // Selections from the previous model are dropped because the grid below is
                // replaced.
                selectedCarIds.clear();
                if (enquiry.getData().getSame_cars() != null) {
                    sameCars = enquiry.getData().getSame_cars();
                    carAdapter = new EnquiryCarAdapter(activity, R.layout.layout_enquiry_car_specifics_item, sameCars);
                    // rl_dealers, set up in initView as a three-column grid, displays the similar
                    // cars here, not dealers.
                    rl_dealers.setAdapter(carAdapter);
                    carAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                            Enquiry1.DataBean.SameCarsBean item = carAdapter.getItem(position);
                            // Each tap flips the item's state flag and adds or removes its id,
                            // keeping selectedCarIds in step with what the grid shows. Only the
                            // tapped row is redrawn.
                            if (item.isState()) {
                                item.setState(false);
                                selectedCarIds.remove(item.getId());
                            } else {
                                item.setState(true);
                                selectedCarIds.add(item.getId());
                            }
                            carAdapter.notifyItemChanged(position);
                        }
                    });
                }
            }
        });
    }
    /**
     * Loads dealers for the current series, product and location only when no seller is fixed
     * ("0"); otherwise the dealer row is hidden. Both paths end by hiding the loading view, which
     * loadDefaultLists leaves visible on success.
     */
    private void loadDealers() {
        if (sellerId.equals("0")) {
            requestParams = new HashMap<>();
            requestParams.put("seriesId", ""+bseriesId);
            requestParams.put("productId", ""+productId);
            requestParams.put("provinceId", ""+provinceId);
            requestParams.put("cityId", ""+cityId);
            HttpLoader.get(dealerListUrl, requestParams, EnquiryDealer.class, 332, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseError(int requestCode, VolleyError volleyError) {
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    enquiryDealer = (EnquiryDealer) response;
                    // An empty result hides the dealer row and clears any ids left over from a
                    // previous city or model.
                    if (enquiryDealer.getData().size() == 0) {
                        selectedDealerIds.clear();
                        rl_dealer_list.setVisibility(View.GONE);
                    } else {
                        rl_dealer_list.setVisibility(View.VISIBLE);
                        selectedDealerIds.clear();
                        dealers = enquiryDealer.getData();
                        // The first three dealers are preselected. With five dealers, indices 0, 1
                        // and 2 get state true and their seller ids are added, so the count reads
                        // 3. With two dealers, both are chosen.
                        for (int i = 0; i < dealers.size(); i++) {
                            if (i < 3) {
                                dealers.get(i).setState(true);
                                selectedDealerIds.add(dealers.get(i).getSellerid());
                            }
                        }
                        // 修改经销商个数
                        String dealerNum = "已选 " + selectedDealerIds.size() + " 家经销商";
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_f2382e));
                        SpannableStringBuilder spannableString = new SpannableStringBuilder(dealerNum);
                        // Colours the number together with its surrounding spaces. For "已选 3 家经销商"
                        // (length 9) the span runs from index 2 up to 5, covering the space, the
                        // digit and the next space. The trailing " 家经销商" is always five
                        // characters, so length minus 4 lands just after that space for any count.
                        spannableString.setSpan(foregroundColorSpan, 2, dealerNum.length() - 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        tv_dealer_num.setText(spannableString);
                    }
                    loading.setVisibility(View.GONE);
                }
            });
        } else {
            rl_dealer_list.setVisibility(View.GONE);
            loading.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches discount offers using the series id present at launch; it runs once, from initView.
     * The section is shown only when there is at least one offer, and an error leaves the layout
     * as it is.
     */
    private void loadDiscounts() {
        HttpLoader.get(discountsUrl + bseriesId, null, DiscountsBean.class, 284, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                final DiscountsBean discountsBean = (DiscountsBean) response;
                if (discountsBean.getData().size() > 0) {
                    ll_yh.setVisibility(View.VISIBLE);
                    // The indicator bar appears only with two or more offers. It is disabled, so
                    // it reflects scrolling and cannot be dragged.
                    sbar_indicator.setVisibility(discountsBean.getData().size() > 1 ? View.VISIBLE : View.GONE);
                    sbar_indicator.setPadding(0, 0, 0, 0);
                    sbar_indicator.setThumbOffset(0);
                    sbar_indicator.setEnabled(false);
                    // Maps the list's horizontal scroll position onto the seek bar.
                    rv_yh.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                        }

                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            super.onScrolled(recyclerView, dx, dy);
                            //按滑动距离更新sbar_indicator
                            int scrollWidth = rv_yh.computeHorizontalScrollExtent();//返回显示的屏幕宽度。
                            int scrollRange = rv_yh.computeHorizontalScrollRange();//返回整体的宽度
                            int scrollOffset = rv_yh.computeHorizontalScrollOffset();//返回左上角的横坐标，相对于0的左侧。就是真正滑动的距离

                            // Max is the scrollable distance. With a content width of 1000 px and
                            // a visible width of 400, max is 600, and an offset of 300 puts the
                            // thumb halfway.
                            sbar_indicator.setMax(scrollRange - scrollWidth);
                            // RecyclerView reports a dx of 0 after layout changes without user
                            // scrolling, so the bar resets to the start. Both scroll directions
                            // set the offset directly.
                            if (dx == 0) {  //初始状态
                                sbar_indicator.setProgress(0);
                            } else if (dx > 0) {  //手指向左滚动,SeekBar百分比增大
                                sbar_indicator.setProgress(scrollOffset);
                            } else if (dx < 0) {  //手指向右滚动,SeekBar百分比减小
                                sbar_indicator.setProgress(scrollOffset);
                            }
                        }
                    });
                    discountsAdapter = new EnquiryDiscountsAdapter(activity, R.layout.layout_enquiry_discounts_item, discountsBean.getData());
                    rv_yh.setAdapter(discountsAdapter);
                } else {
                    ll_yh.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError volleyError) {

            }
        });
    }

    /**
     * Hides the soft keyboard of the focused view. Without a focused view there is no window token
     * to pass, so nothing is done.
     */
    private void hideKeyboard() {
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 提交询价请求
     */
    public void submitEnquiry() {
        // Validation runs in a fixed order: name, then mobile format, then the privacy checkbox.
        // Only the first failure shows a toast, and the POST is sent only when all three pass.
        String dealerIds = StringUtils.joinWithComma(selectedDealerIds);
        String carIds = StringUtils.joinWithComma(selectedCarIds);
        LogUtils.error(sellerId);
        // Both fields are trimmed, so a name made only of spaces counts as blank.
        mobile = et_phone.getText().toString().trim();
        realName = et_name.getText().toString().trim();
        if (StringUtils.isBlank(realName)){
            MyToast.showCustomToast(activity,"请输入姓名");
        } else if (NetWorkUtils.isMobileNumber(mobile)){
            if (cb.isChecked()){
                extras.clear();
                extras.put("seriesId", ""+bseriesId);
                extras.put("productId", ""+productId);
                // A seller fixed by the intent overrides the dealer selection; otherwise the
                // comma-joined selected dealer ids are sent.
                if (!hasSellerId) {
                    extras.put("seller", dealerIds);
                } else {
                    extras.put("seller", sellerId);
                }
                extras.put("mobile", mobile);
                extras.put("same_car", carIds);
                extras.put("name", realName);
                extras.put("provinceId", ""+provinceId);
                extras.put("cityId", ""+cityId);
                extras.put("wish", "1");
                extras.put("source", channel);
                // The mobile number and name are saved so initView can prefill them next time,
                // even if the request later fails.
                SharedPreferencesUitl.putString2(activity, "user_mobile", mobile);
                if (!realName.isEmpty()) {
                    SharedPreferencesUitl.putString2(activity, "user_real_name", realName);
                }
                successExtras = new Bundle();
                successExtras.putString("bseries_id", "" + bseriesId);
                successExtras.putString("productId", "" + productId);
                successExtras.putString("provinceId", "" + provinceId);
                successExtras.putString("cityid", "" + cityId);
                successExtras.putString("auto_type", autoType);
                successExtras.putString("price", msrp);
                // The dialog is kept in a field so both callbacks and onDestroy can close it.
                loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
                HttpLoader.post(priceInquirySameUrl, extras, PriceInquiry1.class, 327, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseError(int requestCode, VolleyError volleyError) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    }

                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        PriceInquiry1 priceInquiry = (PriceInquiry1) response;
                        // Only code 200 counts as success. Any other code just closes the dialog
                        // and leaves the form in place for another try.
                        if (priceInquiry.getCode() == 200) {
                            // Appends an entry with the current formatted date and the series id
                            // to the stored enquiry history, reading and rewriting the whole list.
                            enquiryInfos = ListDataSave.getList("EnquiryList", EnquiryInfo.class);
                            String date = DateUtils.formatDate(System.currentTimeMillis());
                            EnquiryInfo enquiryInfo = new EnquiryInfo();
                            enquiryInfo.setDate(date);
                            enquiryInfo.setId("" + bseriesId);
                            enquiryInfos.add(enquiryInfo);
                            ListDataSave.saveList("EnquiryList", enquiryInfos);
                            intent = new Intent(YHEnquiryActivity.this, EnquirySucceedActivity1.class);
                            intent.putExtras(successExtras);
                            startActivity(intent);
                            overridePendingTransition(R.anim.open_in, R.anim.open_out);
                            // finish removes the form, so going back from the success screen does
                            // not return to it.
                            finish();
                        }
                    }
                });
            } else {
                MyToast.showCustomToast(activity,"请同意并勾选隐私政策");
            }
        } else {
            MyToast.showCustomToast(activity,"请输入手机号");
        }
    }

    /**
     * Handles the two pickers started from onClick: 326 is the city picker and 363 the model
     * picker. Results that carry no data intent are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 326 && data != null) {
            provinceId = data.getStringExtra("provid");
            cityId = data.getStringExtra("cityid");
            String provName = data.getStringExtra("provincename");
            String cityname = data.getStringExtra("cityname");
            // Province ids above 4 show the city name; others show the province name. For example,
            // provid "10" shows cityname and "3" shows provincename. provid must be numeric, or
            // parseInt throws.
            if (Integer.parseInt(provinceId) > 4) {
                cityName = cityname;
            } else {
                cityName = provName;
            }
            tv_city.setText(cityName);
            // A new location clears any fixed seller, so loadDealers fetches dealers and submit
            // sends the selected ones.
            sellerId = "0";
            hasSellerId = false;
            loadDefaultLists();
        } else if (requestCode == 363 && data != null) {
            // The picker returns product_id as text. It replaces the current product, and the form
            // is reloaded for it.
            productId = Integer.parseInt(data.getStringExtra("product_id"));
            loadDefaultLists();
        }
    }

    /**
     * Pickers are started with request codes that onActivityResult matches.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left: // 返回
            case R.id.rl:
                finish();
                break;
            case R.id.iv_delete_name: // 清空名称
                et_name.setText("");
                break;
            case R.id.iv_delete_phone: // 清空手机
                et_phone.setText("");
                break;
            case R.id.rl_city: // 城市
                intent = new Intent(activity, AddressActivity.class);
                startActivityForResult(intent, 326);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.rl_dealer_list: // 经销商列表
                hideKeyboard();
                // The dealer fragment is created once and added to fl_image_depot with a
                // back-stack entry; later clicks reuse it with show. commitAllowingStateLoss lets
                // the commit proceed even after state has been saved.
                fragmentTransaction = getSupportFragmentManager().beginTransaction();
                fragmentTransaction.setCustomAnimations(R.anim.open_in, R.anim.open_out, R.anim.back_in, R.anim.back_out);
                if (dealerFragment == null) {
                    dealerFragment = new EnquiryDealerFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", 2);
                    dealerFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fl_image_depot, dealerFragment, "enquiryDealerFragment").addToBackStack("enquiryDealerFragment");
                } else {
                    fragmentTransaction.show(dealerFragment);
                }
                fragmentTransaction.commitAllowingStateLoss();
                break;
            case R.id.rl_model: // 车型
                // The model picker opens only after a default-list response has arrived and allows
                // model selection; before that, enquiryData is null.
                if (enquiryData != null && enquiryData.isIs_select()) {
                    intent = new Intent(activity, EnquiryCarModelActivity.class);
                    intent.putExtra("id", "" + bseriesId);
                    intent.putExtra("product_id", "" + productId);
                    intent.putExtra("name", seriesName);
                    startActivityForResult(intent, 363);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                } else {
                    MyToast.showShortToast(activity, "对不起暂无车型");
                }
                break;
            case R.id.tv_agreement: // 隐私政策
                intent = new Intent(activity, StaticPageActivity.class);
                intent.putExtra("url", "https://a.carportal.example/aboutus/ys.html");
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_cb: // 同意隐私政策
                // The label toggles the checkbox, so tapping the text acts like tapping the box.
                if (cb.isChecked()) {
                    cb.setChecked(false);
                } else {
                    cb.setChecked(true);
                }
                break;
            case R.id.tv_query: // 提交询价
                submitEnquiry();
                break;
        }
    }

    /**
     * Closes the loading dialog in case a submit is still pending when the activity goes away.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LoadingDialogUtils.closeDialog(loadingDialog);
        if (dealerAdapter != null) {
            dealerAdapter.dialog = null;
        }
    }

    /**
     * Back while the dealer fragment is visible hides it and returns false, leaving the activity
     * open. Otherwise back finishes with the reverse animation and the event is consumed. Other
     * keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (dealerFragment != null && dealerFragment.isVisible()) {
                dealerFragment.hideFragment();
                return false;
            } else {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                return true;
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Registers this activity for clicks on every interactive view; rl and imgbtn_left both close
     * the screen.
     */
    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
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

    /**
     * Left empty and without a super call, so no base status bar styling runs here; initView sets
     * a transparent bar with light mode itself.
     */
    @Override
    protected void setStatusBar() {

    }

    /**
     * Sets up the layout and state, then starts the network loads. setContentView must come before
     * ButterKnife.bind, and bind must come before any bound view is touched.
     */
    @Override
    public void initView() {
        setContentView(R.layout.activity_yh_enquiry);
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
        ButterKnife.bind(this);
        // A one-row horizontal grid for the discount strip, which the scroll listener in
        // loadDiscounts tracks.
        GridLayoutManager manager = new GridLayoutManager(activity, 1, RecyclerView.HORIZONTAL, false); // 设置 GridLayoutManager
        rv_yh.setLayoutManager(manager);
        // Three columns for the similar-car grid filled in loadDefaultLists. Nested scrolling is
        // off so the grid moves with the page.
        rl_dealers.setLayoutManager(new GridLayoutManager(activity, 3));
        rl_dealers.setHasFixedSize(true);
        rl_dealers.setNestedScrollingEnabled(false);
        channel = getIntent().getStringExtra("channel");
        // Missing extras default to 0. A seller_id of 0 becomes "0", the value loadDealers treats
        // as no fixed seller.
        bseriesId = getIntent().getIntExtra("bseries_id", 0);
        productId = getIntent().getIntExtra("product_id", 0);
        sellerId = "" + getIntent().getIntExtra("seller_id", 0);
        // Saved contact details prefill the form, and province, city and city name also come from
        // preferences; each defaults to an empty string.
        mobile = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        realName = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        provinceId = SharedPreferencesUitl.getString(activity, "province", "");
        cityId = SharedPreferencesUitl.getString(activity, "city", "");
        cityName = SharedPreferencesUitl.getString(activity, "cityname", "");
        tv_city.setText(cityName);
        // Uses the bseriesId from the intent, before loadDefaultLists can replace it.
        loadDiscounts();
        // Each clear button appears only when a saved value was filled in.
        if (!realName.equals("")) {
            et_name.setText(realName);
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
        // Set before the first load so submitEnquiry knows whether to send the fixed seller;
        // loadDealers checks sellerId itself.
        if (!sellerId.equals("0")) {hasSellerId = true;}
        loadDefaultLists();
    }
}
