/*
 * Handles the phone-check step after a price inquiry, where the user confirms the number with a
 * code and can pick recommended car series. initView reads the inquiry extras and the saved
 * contact and region, shows the masked phone, and asks for the first page of recommended series,
 * opening a dialog when that page is not empty. The dialog's refresh button pages through the same
 * request. Each EnquiryEvent1 received adds its series id to selectedSeriesIds and posts a price
 * inquiry for it. A code accepted by the server, or the "not received" button, leads to
 * EnquirySucceedActivity with the same extras.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryRecommend;
import com.talmeza.wangshangcheshi.bean.NullData;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Status;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.EnquiryRecommendAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.EnquiryEvent1;
import com.talmeza.wangshangcheshi.ui.view.dialog.CenterDialog;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.StringUtils;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class EnquiryPhoneVerificationActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.tv_phone_num)
    TextView tv_phone_num;
    @BindView(R.id.tv_regain)
    Button tv_regain;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.tv_not_receive)
    Button tv_not_receive;
    @BindView(R.id.et_code)
    EditText et_code;
    /**
     * Series, product, type and price come from the intent extras, with "0", "0", "A" and "0" when
     * a key is absent.
     */
    private String bseriesId;
    private String productId;
    private String autoType;
    private String price;
    /**
     * The whole bundle is kept so gotoSucceed can pass it on unchanged.
     */
    private Bundle extras2;
    /**
     * Phone, name and region ids are read from SharedPreferences, giving "" or 0 when nothing was
     * saved.
     */
    private String phone;
    private String enquiryName;
    private int provinceId;
    private int cityId;
    private HashMap<String, String> priceParams;
    private HashMap<String, String> checkParams;
    private HashMap<String, String> sendCodeParams;
    private String code;
    private HashMap<String, String> pendingParams;
    /**
     * 推荐车系弹窗
     */
    private CenterDialog centerDialog;
    private ImageButton refreshButton;
    private ImageView closeButton;
    private GridView seriesGrid;
    private View dialogLoadingView;
    private String spareText;
    /**
     * One-based page of the recommendation list: refresh adds one, and an empty page resets it to
     * 1.
     */
    private int page = 1;
    /**
     * The same list is handed to every grid adapter, so picks are remembered across page
     * refreshes. Ids are appended without a duplicate check.
     */
    ArrayList<Integer> selectedSeriesIds = new ArrayList<>();

    @Override
    public void initView() {
        setContentView(R.layout.activity_enquiry_phone);
        ButterKnife.bind(this);
        // The registration is paired with the unregister in onDestroy; events are delivered only
        // while the screen is registered.
        EventBus.getDefault().register(this);
        txt_title.setText("询价成功");
        extras2 = getIntent().getExtras();
        bseriesId = extras2.getString("bseries_id", "0");
        productId = extras2.getString("product_id", "0");
        autoType = extras2.getString("auto_type", "A");
        price = extras2.getString("price", "0");
        phone = SharedPreferencesUitl.getString(activity, "phone_enquiry", "");
        enquiryName = SharedPreferencesUitl.getString(activity, "name_enquiry", "");
        provinceId = SharedPreferencesUitl.getInt(activity, "proid", 0);
        cityId = SharedPreferencesUitl.getInt(activity, "cityid", 0);
        // Only the masked form of the stored phone is shown, while the raw value is what gets sent
        // in requests.
        tv_phone_num.setText(StringUtils.maskSensitiveInfo(phone));
        // Passing true lets the first successful response open the recommendation dialog.
        loadRecommend(true);
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        tv_not_receive.setOnClickListener(this);
        tv_regain.setOnClickListener(this);
    }

    /**
     * Checks the typed code against the stored phone; the server decides whether it is valid.
     */
    private void checkCode() {
        // The text is trimmed, so input made only of spaces counts as empty and no request is
        // made.
        code = et_code.getText().toString().trim();
        if (code.isEmpty()){
            MyToast.showShortToast(activity, UIUtils.getString2(R.string.code_error));
        }else {
            checkParams = new HashMap<>();
            checkParams.put("act", "checkMobile");
            checkParams.put("mobile", phone);
            checkParams.put("code", code);
            // Request id 330. A status code of 200 means the code was accepted; any other code
            // shows the server's message and the user stays on this screen.
            HttpLoader.get("https://api.autoportal.example/services/common/api.php?api=common.PriceInquiry", checkParams, Status.class, 330, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseError(int requestId, VolleyError error) {

                }

                @Override
                public void onGetResponseSuccess(int requestId, RBResponse response) {
                    Status status = (Status) response;
                    if (status.getCode() == 200){
                        gotoSucceed();
                    }else
                        MyToast.showShortToast(activity, status.getMessage());
                }
            });
        }
    }

    /**
     * Asks the server to send a new code to the stored phone number.
     */
    private void sendCode() {
        sendCodeParams = new HashMap<>();
        sendCodeParams.put("act", "send");
        sendCodeParams.put("mobile", phone);
        sendCodeParams.put("cookie", "0");
        HttpLoader.post("https://api.autoportal.example/services/common/api.php?api=common.PriceInquiry", sendCodeParams, Status.class, 331, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                // On a network failure a toast is shown and the loading view is hidden.
                MyToast.showShortToast(activity, "请检查您的网络");
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                Status status = (Status) response;
                // A status other than 200 shows the server's message; the loading view is hidden
                // in both cases.
                if (status.getCode() != 200)
                    MyToast.showShortToast(activity, status.getMessage());

                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * showWindow is true only for the first load, which may build the dialog; false means a
     * refresh that swaps the grid's data in place.
     */
    private void loadRecommend(boolean showWindow) {
        // The shared extras map is cleared first so keys from an earlier request are not sent
        // again.
        extras.clear();
        extras.put("act", "bserieslist");
        extras.put("price", price);
        extras.put("auto_type", autoType);
        extras.put("page", page + "");
        HttpLoader.get("https://api.autoportal.example/services/common/api.php?api=common.PriceInquiry", extras, EnquiryRecommend.class, 326, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                EnquiryRecommend recommend = (EnquiryRecommend) response;
                // With showWindow set, the dialog is built only when the list is not empty and no
                // dialog exists yet; otherwise nothing more is shown.
                if (showWindow) { // 弹窗
                    if (recommend.getData().getList().size() > 0) { // 有推荐车系
                        if (centerDialog == null) {
                            centerDialog = CenterDialog.newInstance(getSupportFragmentManager());
                            centerDialog.setLayoutRes(R.layout.recommend_dialog_layout)
                                    .setViewListener(new CenterDialog.ViewListener() {
                                        @Override
                                        public void bindView(View view) {
                                            refreshButton = view.findViewById(R.id.iv_refresh);
                                            closeButton = view.findViewById(R.id.iv_close);
                                            seriesGrid = view.findViewById(R.id.gv_series);
                                            dialogLoadingView = view.findViewById(R.id.loadings);
                                            // The dialog's own spinner stays hidden until a
                                            // refresh starts.
                                            dialogLoadingView.setVisibility(View.GONE);
                                            closeButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    centerDialog.dismiss();
                                                }
                                            });
                                            // The first adapter is built from the list captured
                                            // from this response.
                                            final EnquiryRecommendAdapter adapter = new EnquiryRecommendAdapter(activity, R.layout.layout_enquiry_series_item, recommend.getData().getList(), selectedSeriesIds);
                                            seriesGrid.setAdapter(adapter);
                                            refreshButton.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Refresh is disabled until the response arrives, so
                                                    // repeated taps cannot move the page on twice before
                                                    // the grid updates.
                                                    refreshButton.setEnabled(false);
                                                    page++;
                                                    dialogLoadingView.setVisibility(View.VISIBLE);
                                                    loadRecommend(false);
                                                }
                                            });
                                        }
                                    }).setDim(0.4f)
                                    .setCancelOutside(false)
                                    .showDialog();
                        }
                    }
                }else {
                    // An empty page is treated as past the end, so the list wraps. For example, if
                    // pages 1 and 2 have data, a refresh on page 2 asks for page 3; an empty reply
                    // sets page back to 1 and asks again.
                    if (recommend.getData().getList().size() == 0) {
                        page = 1;
                        loadRecommend(false);
                    }else {
                        // Each new page gets a fresh adapter that shares selectedSeriesIds, so
                        // earlier picks stay marked.
                        final EnquiryRecommendAdapter adapter = new EnquiryRecommendAdapter(activity, R.layout.layout_enquiry_series_item, recommend.getData().getList(), selectedSeriesIds);
                        seriesGrid.setAdapter(adapter);
                    }
                }
                // The common cleanup runs after every success. The null checks are needed because
                // the refresh views exist only after the dialog has been bound.
                loading.setVisibility(View.GONE);
                if (refreshButton != null) {
                    refreshButton.setEnabled(true);
                }
                if (dialogLoadingView != null) {
                    dialogLoadingView.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * Posts a price inquiry for one chosen series, using the stored name, phone and region;
     * product and seller are sent as "0".
     */
    private void submitInquiry(int seriesId) {
        priceParams = new HashMap<>();
        priceParams.put("act", "priceInquiry");
        priceParams.put("seriesId", seriesId + "");
        priceParams.put("productId", "0");
        priceParams.put("seller", "0");
        priceParams.put("mobile", phone);
        priceParams.put("name", enquiryName);
        priceParams.put("send", "0");
        priceParams.put("provinceId", provinceId + "");
        priceParams.put("cityId", cityId + "");
        // The request id is offset by the series id: for example, series 15 gives 15 + 327 = 342.
        HttpLoader.post("https://api.autoportal.example/services/common/api.php?api=common.PriceInquiry", priceParams, NullData.class, seriesId + 327, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {

            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {

            }
        });
    }

    /**
     * Builds the same dialog as loadRecommend, but without an adapter or loading view; its refresh
     * only moves to the next page. Both paths share centerDialog, so whichever runs first creates
     * it.
     */
    private void showRecommendDialog() {
        if (centerDialog == null) {
            centerDialog = CenterDialog.newInstance(getSupportFragmentManager());
            centerDialog.setLayoutRes(R.layout.recommend_dialog_layout)
                    .setViewListener(new CenterDialog.ViewListener() {
                        @Override
                        public void bindView(View view) {
                            refreshButton = view.findViewById(R.id.iv_refresh);
                            closeButton = view.findViewById(R.id.iv_close);
                            seriesGrid = view.findViewById(R.id.gv_series);
                            closeButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    centerDialog.dismiss();
                                }
                            });
                            refreshButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    refreshButton.setEnabled(false);
                                    page++;
                                    loadRecommend(false);
                                }
                            });
                        }
                    }).setDim(0.4f)
                    .setCancelOutside(false)
                    .showDialog();
        }
    }

    private void gotoSucceed() {
        // The screen finishes before the next one starts, so going back from the success screen
        // does not return here.
        finish();
        Intent intent = new Intent(this, EnquirySucceedActivity.class);
        // The original extras are forwarded so the next screen sees the same series, product, type
        // and price.
        intent.putExtras(extras2);
        startActivity(intent);
        overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }

    @Override
    public void onClick(View v) {
        // Back closes this screen, next checks the code, "not received" skips the check entirely,
        // and regain asks for a new code.
        switch (v.getId()){
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_next:
                checkCode();
                break;
            case R.id.tv_not_receive:
                gotoSucceed();
                break;
            case R.id.tv_regain:
                sendCode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread. The event type is used as a series id: it is
     * recorded as selected, then an inquiry is posted for it.
     */
    public void onEventMainThread(EnquiryEvent1 event) {
        int type = event.getType();
        selectedSeriesIds.add(type);
        submitInquiry(type);
    }
}
