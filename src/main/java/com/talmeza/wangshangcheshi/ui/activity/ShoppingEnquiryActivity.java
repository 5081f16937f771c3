/*
 * Collects a name, phone number and city for a price enquiry on one car series and posts them to
 * the server. initView reads the series id and channel from the intent, prefills name and phone
 * from saved preferences, and starts an asynchronous location lookup. That lookup sets the
 * province id, the city id and the displayed place name. The city row opens AddressActivity for a
 * result, and onActivityResult overwrites the same fields, so whichever of the two finishes last
 * wins. submitInquiry validates the input, saves the contact details, shows a loading dialog and
 * closes it on either reply.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Location1;
import com.talmeza.wangshangcheshi.bean.NewStatus;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.LoadingDialogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.NetWorkUtils;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;

/**
 * 车市询价
 */
public class ShoppingEnquiryActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_city)
    TextView tv_city; //选择的城市

    @BindView(R.id.tv_query)
    TextView tv_query; //询价按钮

    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left; //返回

    @BindView(R.id.txt_title)
    TextView txt_title; //标题

    @BindView(R.id.et_phone)
    EditText et_phone; //电话号码

    @BindView(R.id.et_name) //姓名
            EditText et_name;


    private String phone = "";//详情里面手机号码
    private String name = "";
    /**
     * Taken from the "bseries_id" extra and sent as "ids".
     */
    private String seriesId;//车系ID
    /**
     * Both ids are held as strings but parsed as integers when choosing the displayed place name,
     * so they must be numeric text.
     */
    private String provinceId;//省份ID
    private String cityId;//城市ID
    private String cityName;//城市名称
    private Location1 location;
    /**
     * Taken from the "channel" extra and sent as "source".
     */
    private String channel;
    private String reGeoUrl = "https://apis.autoportal.example/inquery/inquery/re-geo";
    private String priceInquiryUrl = "https://apis.autoportal.example/c4/shopping-car/price-inquiry";//询价
    private Intent cityIntent;

    private Dialog loadingDialog;


    @Override
    public void initView() {
        setContentView(R.layout.activity_shopping_enquiry);
        ButterKnife.bind(this);
        txt_title.setText(getString(R.string.query));
        seriesId = getIntent().getStringExtra("bseries_id");
        channel = getIntent().getStringExtra("channel");
        // With the empty default, nothing is prefilled when no earlier enquiry saved a value.
        phone = SharedPreferencesUitl.getString(activity, "user_mobile", "");
        name = SharedPreferencesUitl.getString(activity, "user_real_name", "");
        // Fired before the fields are prefilled. Its reply arrives later on a callback and can
        // replace a city the user has already picked.
        loadLocation();

        if (!name.equals("")){
            et_name.setText(name);
        }
        if (!phone.equals("")){
            et_phone.setText(phone);
        }
    }

    /**
     * 提交询价
     */
    private void submitInquiry() {
        phone = et_phone.getText().toString().trim();
        name = et_name.getText().toString().trim();
        // The phone is checked first, so a bad number together with an empty name shows only the
        // phone message.
        if (!NetWorkUtils.isMobileNumber(phone)) {
            MyToast.showShortToast(activity, UIUtils.getString2(R.string.phone_number_no_exists));
        } else if (name.isEmpty()) {
            MyToast.showShortToast(activity, "请填写姓名");
        } else {
            extras.clear();
            extras.put("ids", seriesId);
            extras.put("mobile", phone);
            extras.put("name", name);
            // Concatenation turns a null id into the text "null". That text is sent if neither the
            // lookup nor the picker has set the id yet.
            extras.put("provinceid", provinceId + "");
            extras.put("cityId", cityId + "");
            extras.put("source", channel);

            // Saved before the request is sent, so the next visit prefills these values even if
            // the enquiry fails.
            SharedPreferencesUitl.putString2(activity, "user_mobile", phone);
            SharedPreferencesUitl.putString2(activity, "user_real_name", name);

            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");

            HttpLoader.post(priceInquiryUrl, extras, NewStatus.class, 327, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseError(int requestCode, VolleyError error) {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                }

                @Override
                public void onGetResponseSuccess(int requestCode, RBResponse response) {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    NewStatus Status = (NewStatus) response;
                    boolean isSuccess = Status.isStatus();
                    // The activity finishes before the toast is shown. The toast carries a fixed
                    // success text, or the server's message on failure.
                    if (isSuccess) {
                        ShoppingEnquiryActivity.this.finish();
                    }
                    MyToast.showCustomToast(ShoppingEnquiryActivity.this, isSuccess ? "询价成功" : Status.getMessage());
                }
            });
        }
    }

    private void loadLocation() {
        HttpLoader.get(reGeoUrl, null, Location1.class, 284, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int requestCode, RBResponse response) {
                        location = (Location1) response;
                        Location1.DataBean data = location.getData();
                        provinceId = data.getProid() + "";
                        cityId = data.getCityid() + "";
                        String  provienName = data.getProname(), cityName1 = data.getCityname();
                        // Province ids above 4 show the city name and the rest show the province
                        // name. For example, proid 3 displays the province and proid 12 displays
                        // the city.
                        if (Integer.parseInt(provinceId) > 4){
                            cityName =  cityName1;
                        }else {
                            cityName = provienName;
                        }
                        tv_city.setText( cityName);

                    }

                    @Override
                    public void onGetResponseError(int requestCode, VolleyError error) {

                    }
                }

        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on the reply to the request code 326 used by the city row. A null intent
        // leaves the current place untouched, and a non-numeric "provid" makes parseInt throw.
        if (requestCode == 326 && data != null) {
            provinceId = data.getStringExtra("provid");
            cityId = data.getStringExtra("cityid");
            String prohvinceName = data.getStringExtra("provincename");
            String cityName1 = data.getStringExtra("cityname");
            if (Integer.parseInt(provinceId) > 4){
                cityName =  cityName1;
            }else {
                cityName = prohvinceName;
            }
            tv_city.setText( cityName);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_query:
                submitInquiry();
                break;

            case R.id.tv_city:
                cityIntent = new Intent(activity, AddressActivity.class);

                startActivityForResult(cityIntent, 326);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);

            break;

            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the dialog if a request is still pending when the screen goes away.
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));

    }

    @Override
    public void loadData() {
        // Wires the clicks on the bound views, so it relies on initView having run
        // ButterKnife.bind first.
        tv_city.setOnClickListener(this);
        tv_query.setOnClickListener(this);
        imgbtn_left.setOnClickListener(this);
    }

}
