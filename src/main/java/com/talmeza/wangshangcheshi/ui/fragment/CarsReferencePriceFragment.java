/*
 * Shows reference prices for one car series as a list grouped under section titles, and opens a
 * bottom dialog of price items when a NakedPriceEvent arrives. createView reads the series id from
 * the host CarsNakedPriceActivity and starts requestPriceData. Each pull-to-refresh repeats that
 * request. A successful response is flattened by buildPriceList into priceList and a parallel
 * groupNames list, which the SectionDecoration and CarsReferencePriceAdapter both index by
 * position. The fragment registers with EventBus in createView and unregisters in onDestroyView,
 * so it handles events only while its view exists.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarReferencePriceBean;
import com.talmeza.wangshangcheshi.bean.NameBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarsNakedPriceActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarsReferencePriceAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.NakedPriceDialogAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.NakedPriceEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.SectionDecoration;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CarsReferencePriceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.no_data)
    View no_data;
    /**
     * Kept so the previous decoration can be removed before a new one is added. Without that,
     * every refresh would stack another decoration on the list.
     */
    private SectionDecoration sectionDecoration;
    private String seriesId = "";
    private BottomDialog dialog;
    private String provinceId = "";
    private String cityId = "";
    private LinearLayoutManager layoutManager;
    private List<CarReferencePriceBean.DataBean> priceData;
    /**
     * priceList and groupNames are always the same length. Entry i of groupNames holds the style
     * name of the group that priceList entry i came from.
     */
    private List<CarReferencePriceBean.DataBean.ListBean> priceList = new ArrayList<>();
    private ArrayList<NameBean> groupNames = new ArrayList<>();
    private String currentStyle;
    private CarsReferencePriceAdapter priceAdapter;
    private String detailUrl = "https://apis.autoquote.example/product/product/price-detail";
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * 整理数据
     */
    private void buildPriceList() {
        //先清除
        priceList.clear();
        // Both lists are cleared before rebuilding, so a refresh replaces the previous result
        // instead of appending to it.
        groupNames.clear();
        // Flattens the nested groups. A style A with two items and a style B with three give five
        // price entries and the names [A, A, B, B, B]. A group with an empty list adds nothing, so
        // its title never appears.
        for (int i = 0; i < priceData.size(); i++) {
            currentStyle = priceData.get(i).getPrdstyle();
            for (int j = 0; j < priceData.get(i).getList().size(); j++) {
                NameBean name = new NameBean();
                name.setName(currentStyle);
                groupNames.add(name);
                priceList.add(priceData.get(i).getList().get(j));
            }
        }
    }

    /**
     * 网络请求
     * 裸车价格
     */
    private void requestPriceData() {
        // The location ids are read from the host on every request, so a refresh picks up any
        // province or city the host has changed. If the host is not a CarsNakedPriceActivity, this
        // cast throws ClassCastException.
        provinceId = ((CarsNakedPriceActivity) getActivity()).provinceId;
        cityId = ((CarsNakedPriceActivity) getActivity()).cityId;
        // extras is cleared first, so only these three keys are sent with the request.
        extras.clear();
        extras.put("seriesId", seriesId);
        extras.put("provinceId", provinceId);
        extras.put("cityId", cityId);
        HttpLoader.post(detailUrl, extras, CarReferencePriceBean.class, 393, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int index, RBResponse response) {
                final CarReferencePriceBean priceResponse = (CarReferencePriceBean) response;
                priceData = priceResponse.getData();
                // An empty data list shows no_data and returns before the list or the decoration
                // is touched. Whatever adapter was set before stays in place under the overlay.
                if (priceData.size() > 0) {
                    no_data.setVisibility(View.GONE);
                    buildPriceList();
                } else {
                    no_data.setVisibility(View.VISIBLE);
                    return;
                }
                if (priceList == null) {
                    return;
                }
                if (sectionDecoration != null) {
                    recyclerView.removeItemDecoration(sectionDecoration);
                }
                // The callback maps a position to its style name. A null name gives an empty title
                // and the group id "-1", so all unnamed rows share the same id.
                sectionDecoration = new SectionDecoration(groupNames, context,
                        new SectionDecoration.DecorationCallback() {
                            @Override
                            public String getTitle(int position) {
                                return groupNames.get(position).getName() != null ? groupNames.get(position).getName() : "";
                            }

                            @Override
                            public String getGroupId(int position) {
                                return groupNames.get(position).getName() != null ? groupNames.get(position).getName() : "-1";
                            }
                        });
                recyclerView.addItemDecoration(sectionDecoration);

                // A new adapter and a new layout manager are created on each successful response;
                // the old ones are not updated.
                priceAdapter = new CarsReferencePriceAdapter(context, R.layout.layout_car_reference_price_item, priceList);
                recyclerView.setAdapter(priceAdapter);

                layoutManager = new LinearLayoutManager(context);
                recyclerView.setLayoutManager(layoutManager);
                priceAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
                    }
                });
            }

            @Override
            public void onGetResponseError(int index, VolleyError error) {
            }
        });
    }

    @Override
    public View createView() {
        // The layout must contain views with the ids recyclerView and no_data, or ButterKnife.bind
        // fails.
        rootView = View.inflate(context, R.layout.layout_recycler_view, null);
        ButterKnife.bind(this, rootView);
        // This registration pairs with the unregister in onDestroyView. EventBus throws if the
        // same subscriber is registered twice, so createView must not run again before that
        // unregister.
        EventBus.getDefault().register(this);
        recyclerView.setRefreshListener(this);
        // The series id has to be set before the first request, because requestPriceData sends it.
        seriesId = ((CarsNakedPriceActivity) getActivity()).carId;
        requestPriceData();
        return rootView;
    }

    @Override
    public void initData() {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // Only the reference is dropped here. The next event creates a fresh dialog.
        dialog = null;
    }

    private NakedPriceDialogAdapter dialogAdapter;
    private String dialogTitle;
    private ArrayList<CarReferencePriceBean.DataBean.ListBean.BiyaoPriceBean> dialogItems;

    /**
     * eventbus
     */
    public void onEventMainThread(NakedPriceEvent nakedPriceEvent) {
        dialogTitle = nakedPriceEvent.getTitle();
        dialogItems = nakedPriceEvent.getBiyaoPrices();
        dialog = BottomDialog.create(getActivity().getSupportFragmentManager());
        dialog.setLayoutRes(R.layout.layout_dialog_naked_price).
                setViewListener(new BottomDialog.ViewListener() {
                    @Override
                    public void bindView(View v) {
                        ImageView close = (ImageView) v.findViewById(R.id.close);
                        TextView title = (TextView) v.findViewById(R.id.title);
                        ListView listView = (ListView) v.findViewById(R.id.lv_list);
                        title.setText(dialogTitle);
                        dialogAdapter = new NakedPriceDialogAdapter(getActivity(), R.layout.layout_dialog_naked_price_item, dialogItems);
                        listView.setAdapter(dialogAdapter);
                        //直接设置监听
                        close.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The close button dismisses through the dialog field, so it
                                // closes the dialog most recently created.
                                dialog.dismiss();
                            }
                        });
                    }
                })
                .setDimAmount(0.4f)
                .setCancelOutside(false)
                .show();
        dialog.setCancelable(true);
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reruns the same request with the current series id and the host's
        // current location.
        requestPriceData();
    }
}
