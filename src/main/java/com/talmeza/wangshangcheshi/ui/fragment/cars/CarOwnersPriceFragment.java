/*
 * Shows car-owner price reports for a series or model as a paged list, with a horizontal strip of
 * related cities that filters it. createView reads the series, model and display level from the
 * hosting CarsNakedPriceActivity, builds both lists and calls onRefresh. onRefresh resets paging
 * and the nationwide flag, rereads province and city from the activity and calls loadData(true),
 * whose first-page response also rebuilds the city strip. Load-more, city taps and the automatic
 * nationwide fallback call loadData(false), so the strip and its selection are kept. A
 * ProductIdEvent arriving on the main thread carries the chosen model back from
 * EnquiryCarModelActivity, is written to the activity and triggers a refresh.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarOwnersPriceBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarsNakedPriceActivity;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryCarModelActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarOwnersPriceAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.RelationCityAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.ProductIdEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * EasyRecyclerView pull-to-refresh calls onRefresh, and the adapter's load-more footer calls
 * onLoadMore.
 */
public class CarOwnersPriceFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener, SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    @BindView(R.id.rv_city)
    RecyclerView rv_city;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.loading)
    View loading ;
    @BindView(R.id.tv_select_model)
    TextView tv_select_model ;
    @BindView(R.id.tv_count)
    TextView tv_count ;
    private CarOwnersPriceAdapter carOwnersAdapter ;
    private LinearLayoutManager layoutManager;
    private LinearLayoutManager cityLayoutManager;
    private RelationCityAdapter relationCityAdapter ;
    private List<CarOwnersPriceBean.DataData.TopData.RelationCityData> relationCities ;
    /**
     * 1-based page sent as "page". onRefresh and city taps reset it to 1, onLoadMore increments
     * it, and a failed request for a page above 1 decrements it again.
     */
    public int page = 1 ;
    private Intent intent;
    /**
     * The series id is sent only while modelId is "0". provinceId and cityId are reread from the
     * activity on every refresh, and a city tap overwrites cityId.
     */
    private String seriesId = "" ;
    private String provinceId = "" ;
    private String cityId = "";
    private String priceUrl = "https://apis.carportal.example/inquery/chezhu/bseries-chezhu-price" ;
    /**
     * "0" means no model is chosen; it is replaced from the activity and from ProductIdEvent.
     */
    private String modelId = "0" ;
    private String modelName = "" ;
    /**
     * "1" asks for the 全国 (nationwide) entry's results and "0" for the selected city. Every
     * refresh resets it to "0".
     */
    private String countryFlag = "0" ;
    /**
     * Copied from the activity's autoStatus. The model picker is shown only when it is 30 or more.
     */
    private int selectModelLevel ;

    /**
     * Wires the model picker. The extras carry the series and model ids current at click time, so
     * the picker opens on the model already chosen.
     */
    @Override
    public void initData() {
        tv_select_model.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 车型选择
                intent = new Intent(getContext(), EnquiryCarModelActivity.class);
                intent.putExtra("id", seriesId);
                intent.putExtra("product_id", modelId);
                intent.putExtra("on_sale", true);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.layout_car_owner_price, null);
        ButterKnife.bind(this, rootView);
        // Pairs with the unregister in onDestroyView so that ProductIdEvent is only delivered
        // while the view exists.
        EventBus.getDefault().register(this);

        recyclerView.setRefreshListener(this);

        // These casts require the host to be CarsNakedPriceActivity; any other host throws
        // ClassCastException.
        seriesId = ((CarsNakedPriceActivity) getActivity()).carId;
        modelId = ((CarsNakedPriceActivity) getActivity()).modelId;
        modelName = ((CarsNakedPriceActivity) getActivity()).modelName;
        selectModelLevel = ((CarsNakedPriceActivity) getActivity()).autoStatus ;

        carOwnersAdapter = new CarOwnersPriceAdapter(context);
        recyclerView.setAdapter(carOwnersAdapter);

        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        carOwnersAdapter.setMore(R.layout.load_progress_foot, this);
        carOwnersAdapter.setNoMore(null);

        // For example, autoStatus 30 shows the picker and 29 hides it.
        if(selectModelLevel >= 30){
            tv_select_model.setVisibility(View.VISIBLE);
        }else {
            tv_select_model.setVisibility(View.GONE);
        }

        cityLayoutManager = new LinearLayoutManager(context);
        cityLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_city.setLayoutManager(cityLayoutManager);

        // An empty model name keeps the layout's own text.
        if(!modelName.equals("")){
            tv_select_model.setText(modelName);
        }
        // Issues the first request before the view is returned: page 1, with flag true so the city
        // strip is built.
        onRefresh();
        return rootView;
    }

    /**
     * flag true (only from onRefresh) rebuilds the city strip from a first-page response. false
     * leaves the strip and its selection alone.
     */
    private void loadData(boolean flag) {
        // Cancels any pending request under tag 410 before the shared extras are rebuilt for a new
        // one under the same tag.
        HttpLoader.cancelRequest(410);
        extras.clear();
        // Once a model is chosen, only modelId identifies the car and seriesId is left out of the
        // query.
        if(modelId.equals("0")) {
            extras.put("seriesId", seriesId);
        }
        extras.put("modelId",modelId);
        extras.put("provinceId", provinceId);
        extras.put("cityId", cityId);
        extras.put("country",countryFlag);
        extras.put("page", "" + page);

        HttpLoader.get(priceUrl, extras, CarOwnersPriceBean.class, 410, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                CarOwnersPriceBean bean = (CarOwnersPriceBean) response;
                loading.setVisibility(View.GONE);

                // Page 1 replaces the list and decides the empty view. Later pages only append at
                // the end of this callback.
                if (page == 1) {
                    carOwnersAdapter.clear();

                    if (bean.getData().getData().size() > 0) {
                        no_data.setVisibility(View.GONE);
                    } else {
                        no_data.setVisibility(View.VISIBLE);
                    }

                    if (flag) {
                        relationCities = bean.getData().getTop().getRelationCity();
                        if(relationCities.size()>0) {
                            // Appends a synthetic 全国 entry, carrying the nationwide count, to the
                            // end of the list taken from the response.
                            CarOwnersPriceBean.DataData.TopData.RelationCityData relationCity = new CarOwnersPriceBean.DataData.TopData.RelationCityData() ;
                            relationCity.setCityName("全国");
                            relationCity.setNum(bean.getData().getTop().getCountryCount());
                            relationCities.add(relationCity);

                            // The first city is preselected when its count is not "0". Otherwise
                            // the nationwide entry is selected and page 1 is refetched with
                            // countryFlag "1". For example, if the first count is "0", the empty
                            // city rows are shown briefly and then replaced when the second
                            // response clears page 1.
                            if (!relationCities.get(0).getNum().equals("0")) {
                                relationCities.get(0).setState(true);
                            } else {
                                relationCities.get(relationCities.size() - 1).setState(true);
                                countryFlag = "1";
                                loading.setVisibility(View.VISIBLE);
                                loadData(false);
                            }
                            relationCityAdapter = new RelationCityAdapter(getContext(), R.layout.layout_relation_city_item, relationCities);
                            rv_city.setAdapter(relationCityAdapter);
                            relationCityAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
                                    CarOwnersPriceBean.DataData.TopData.RelationCityData data = relationCities.get(position);
                                    // Entries with a count of "0" ignore taps, so an empty filter
                                    // can never be selected.
                                    if (data.getNum().equals("0")) {
                                        return;
                                    }
                                    // Single selection: every state is cleared before the tapped
                                    // entry is set and the strip is redrawn.
                                    for (int i = 0; i < relationCities.size(); i++) {
                                        relationCities.get(i).setState(false);
                                    }
                                    data.setState(true);
                                    relationCityAdapter.notifyDataSetChanged();
                                    // Nationwide keeps the previous cityId but sends country "1".
                                    // A city entry sets country "0" and its own id. provinceId is
                                    // never changed here.
                                    if(data.getCityName().equals("全国")){
                                        countryFlag = "1";
                                    }else {
                                        countryFlag = "0";
                                        cityId = data.getCityid() ;
                                    }

                                    // Restarts at page 1 with flag false, so the strip keeps the
                                    // selection just made.
                                    page = 1 ;
                                    loading.setVisibility(View.VISIBLE);
                                    loadData(false);
                                }

                            });
                        }else {
                            // With no related cities, the old strip is emptied if one was built
                            // earlier.
                            if(relationCityAdapter!=null){
                                relationCityAdapter.clear();
                            }
                        }
                    }
                }
                // Runs for every page. On page 1 it follows the clear above, and on later pages it
                // appends.
                carOwnersAdapter.addAll(bean.getData().getData());
            }

            @Override
            public void onGetResponseError(int what, VolleyError volleyError) {
                // On failure the spinners stop. For later pages the increment from onLoadMore is
                // undone and the adapter's pauseMore is called, so the next load-more asks for the
                // same page.
                loading.setVisibility(View.GONE);
                recyclerView.setRefreshing(false);
                if (page > 1) {
                    page--;
                    carOwnersAdapter.pauseMore();
                }
            }
        });
    }

    /**
     * Receives the chosen model. The event's product id becomes modelId and its sku id the shown
     * name. Both are written back to the activity so later reads from it agree, then page 1 is
     * reloaded.
     */
    public void onEventMainThread(ProductIdEvent event) {
        modelId = event.getProductId() ;
        modelName = event.getSkuId() ;
        ((CarsNakedPriceActivity) getActivity()).modelId = modelId ;
        ((CarsNakedPriceActivity) getActivity()).modelName = modelName ;
        tv_select_model.setText(modelName);
        onRefresh();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops event delivery and cancels the pending tag 410 request along with the view.
        EventBus.getDefault().unregister(this);
        HttpLoader.cancelRequest(410);
    }

    /**
     * Advances the page before loading. The error callback rolls it back if the request fails.
     */
    @Override
    public void onLoadMore() {
        page++;
        loadData(false);
    }

    @Override
    public void onRefresh() {
        // A refresh discards any city picked in the strip: the country flag goes back to "0" and
        // province and city are reread from the activity.
        page = 1;
        countryFlag = "0";
        provinceId = ((CarsNakedPriceActivity) getActivity()).provinceId;
        cityId = ((CarsNakedPriceActivity) getActivity()).cityId;
        loadData(true);
    }
}
