/*
 * Shows the result screen after an inquiry: a paged list of dealers for the inquired series, with
 * header rows above it. initView sets up the dealer adapter and adds the first header. When that
 * header's view is first created, the series header is built and loadSeries starts; loadSeries
 * then calls loadDealers whether it succeeds or fails. Scrolling to the end calls onLoadMore,
 * which fetches and appends the next dealer page. loadSeries reads price and autoType, which
 * loadData fills in, so it relies on the header being created after loadData. EnquiryEvent1 events
 * post price inquiries for a dealer or for another series.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.EnquiryDealer;
import com.talmeza.wangshangcheshi.bean.EnquiryRecommend;
import com.talmeza.wangshangcheshi.bean.NullData;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.EnquirySucceedDealerAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.EnquirySucceedSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.EnquiryEvent1;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class EnquirySucceedActivity extends BaseActivity implements View.OnClickListener,
        RecyclerArrayAdapter.OnLoadMoreListener {

    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.rl)
    EasyRecyclerView rl;
    @BindView(R.id.loading)
    View loading;
    private String bseriesId;
    private String productId;
    private String autoType;
    private String price;
    /**
     * The bundle forwarded by the phone-check screen, read with the same keys and defaults.
     */
    private Bundle extras3;
    private String phone;
    private String enquiryName;
    private int provinceId;
    private int cityId;
    private HashMap<String, String> listParams;
    private EnquiryRecommend recommend;
    private List<EnquiryRecommend.DataBean.ListBean> seriesList;
    private EnquirySucceedDealerAdapter dealerAdapter;
    private LayoutInflater inflater;
    private View headerView;
    private View seriesHeaderView;
    private LinearLayoutManager seriesLayoutManager;
    private HorizontalRecyclerView seriesRecyclerView;
    private EnquirySucceedSeriesAdapter seriesAdapter;
    private HashMap<String, String> dealerParams;
    private EnquiryDealer dealerResponse;
    /**
     * One-based dealer page, raised by onLoadMore before each further request.
     */
    private int page = 1;

    @Override
    public void initView() {
        setContentView(R.layout.activity_enquiry_succeed);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        txt_title.setText("询低价");
        rl.setLayoutManager(new LinearLayoutManager(activity));
        dealerAdapter = new EnquirySucceedDealerAdapter(activity);
        // The adapter is installed with the recycler's progress view, and setMore registers this
        // activity to load more behind a footer layout.
        rl.setAdapterWithProgress(dealerAdapter);
        dealerAdapter.setMore(R.layout.load_progress_foot, this);
        addHeader();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        extras3 = getIntent().getExtras();
        bseriesId = extras3.getString("bseries_id", "0");
        productId = extras3.getString("product_id", "0");
        autoType = extras3.getString("auto_type", "A");
        price = extras3.getString("price", "0");
        phone = SharedPreferencesUitl.getString(activity, "phone_enquiry", "");
        enquiryName = SharedPreferencesUitl.getString(activity, "name_enquiry", "");
        provinceId = SharedPreferencesUitl.getInt(activity, "proid", 0);
        cityId = SharedPreferencesUitl.getInt(activity, "cityid", 0);
    }

    /**
     * Requests one page of dealers for the inquired series and product in the saved province and
     * city, using request id 332.
     */
    private void loadDealers() {
        dealerParams = new HashMap<>();
        dealerParams.put("act", "getDealerList");
        dealerParams.put("seriesId", bseriesId + "");
        dealerParams.put("productId", productId + "");
        dealerParams.put("provinceId", provinceId + "");
        dealerParams.put("cityId", cityId + "");
        dealerParams.put("page", page + "");
        dealerParams.put("version", "v2");
        HttpLoader.get("https://api.autoportal.example/services/common/api.php?api=common.PriceInquiry", dealerParams, EnquiryDealer.class, 332, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                // On failure only the loading view is hidden; nothing is added.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                dealerResponse = (EnquiryDealer) response;
                // Results are appended, so pages build up in the list rather than replacing it.
                dealerAdapter.addAll(dealerResponse.getData());
                loading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts a price inquiry with the given series, seller and product. It reuses the shared extras
     * map, which is cleared first.
     */
    private void submitInquiry(String seriesId, String seller, String productId) {
        extras.clear();
        extras.put("act", "priceInquiry");
        extras.put("seriesId", seriesId);
        extras.put("productId", productId);
        extras.put("seller", seller);
        extras.put("mobile", phone);
        extras.put("name", enquiryName);
        extras.put("send", "0");
        extras.put("provinceId", provinceId + "");
        extras.put("cityId", cityId + "");
        HttpLoader.post("https://api.autoportal.example/services/common/api.php?api=common.PriceInquiry", extras, NullData.class, 327, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {}

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                final NullData inquiry = (NullData) response;
            }
        });

    }
    /**
     * Fetches recommended series for the same price and type. No page key is sent.
     */
    private void loadSeries(){
        listParams = new HashMap<>();
        listParams.put("act", "bserieslist");
        listParams.put("price", price);
        listParams.put("auto_type", autoType);
        HttpLoader.get("https://api.autoportal.example/services/common/api.php?api=common.PriceInquiry", listParams, EnquiryRecommend.class, 326, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                // A failure still loads dealers, so the dealer list does not depend on
                // recommendations.
                loadDealers();
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                recommend = (EnquiryRecommend) response;
                seriesList = recommend.getData().getList();
                // The series header is added only when there are recommendations, and it comes
                // after the first header because it is added later.
                if (seriesList.size() > 0) {
                    seriesAdapter = new EnquirySucceedSeriesAdapter(activity, R.layout.layout_enquiry_series_item1, seriesList);
                    seriesRecyclerView.setAdapter(seriesAdapter);
                    dealerAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                        @Override
                        public View onCreateView(ViewGroup parent) {
                            // Returns the view built in addSeriesHeader, whose recycler now holds
                            // the series adapter.
                            return seriesHeaderView;
                        }

                        @Override
                        public void onBindView(View headerView) {

                        }
                    });
                }
                loadDealers();
            }
        });
    }
    private void addSeriesHeader(){
        // Inflated without a parent, since the adapter places it as a header.
        seriesHeaderView = View.inflate(activity, R.layout.layout_succeed_center, null);
        seriesRecyclerView = seriesHeaderView.findViewById(R.id.rl_series);
        seriesLayoutManager = new LinearLayoutManager(this);
        // A horizontal layout manager makes the series scroll sideways inside the vertical dealer
        // list.
        seriesLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        seriesRecyclerView.setLayoutManager(seriesLayoutManager);
        loadSeries();
    }

    /**
     * Adds the main header. Its creation also triggers the series header and the first series
     * request.
     */
    private void addHeader() {
        headerView = View.inflate(activity, R.layout.layout_succeed_header, null);
        dealerAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // The null check means that if the header view is created again, the series header
                // and loadSeries are not repeated.
                if (seriesHeaderView == null) {
                    addSeriesHeader();
                }
                return headerView;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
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
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(EnquiryEvent1 event){
        int type = event.getType();
        String content = event.getContent();
        // A type of 0 means the inquired series, with content as the seller. For example, content
        // "12" calls submitInquiry(bseriesId, "12", productId). Any other type is a series id: 45
        // calls submitInquiry("45", "0", "0").
        if (type == 0)
            submitInquiry(bseriesId, content, productId);
        else
            submitInquiry(type + "", "0", "0");
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, so each call asks for the next page. For example,
        // the first load-more asks for page 2.
        page++;
        loadDealers();
    }
}
