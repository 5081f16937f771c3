/*
 * Shows lowest prices for one car series in the province and city held by the host
 * CarsNakedPriceActivity. The response arrives as groups, each with a style name and a list of
 * items; buildSections flattens them into one item list plus a parallel list of style names. A
 * SectionDecoration reads those names by position to draw a header whenever the style changes.
 * Each load, whether from createView or pull-to-refresh, replaces the decoration, adapter and
 * layout manager; an empty response only shows the no-data view.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarNakedPriceBean;
import com.talmeza.wangshangcheshi.bean.NameBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarsNakedPriceActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarsNakedPriceAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.SectionDecoration;

import java.util.ArrayList;
import java.util.List;

public class CarsNakedPriceFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.no_data)
    View no_data;

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    /**
     * Holds the style of the group being flattened in buildSections.
     */
    private String prdStyle;
    private SectionDecoration sectionDecoration;
    private CarsNakedPriceAdapter priceAdapter;

    private LinearLayoutManager layoutManager;
    /**
     * carId is read once in createView; province and city are read again on every load, so a
     * refresh uses the activity's current values.
     */
    private String carId = "", provinceId = "", cityId = "";
    private String priceUrl = "https://apis.autoportal.example/product/product/lowest-price";

    /**
     * Raw groups from the last response, replaced on each success.
     */
    private List<CarNakedPriceBean.DataBean> priceGroups;
    /**
     * Flattened items in group order; cleared and refilled by buildSections, and the same list is
     * given to each new adapter.
     */
    private List<CarNakedPriceBean.DataBean.ListBean> priceItems = new ArrayList<>();
    /**
     * One entry per item in priceItems at the same index, holding that item's group style.
     */
    private ArrayList<NameBean> nameBeans = new ArrayList<>();

    private void loadPrices() {
        extras.clear();
        // The host must be CarsNakedPriceActivity; its province and city are copied here before
        // the request is built.
        provinceId = ((CarsNakedPriceActivity) getActivity()).provinceId;
        cityId = ((CarsNakedPriceActivity) getActivity()).cityId;
        extras.put("seriesId", carId);
        extras.put("provinceId", provinceId);
        extras.put("cityId", cityId);
        HttpLoader.get(priceUrl, extras, CarNakedPriceBean.class,
                322, new HttpLoader.ResponseListener() {

                    @Override
                    public void onGetResponseSuccess(int requestCode,
                                                     RBResponse response) {
                        CarNakedPriceBean nakedPriceBean = (CarNakedPriceBean) response;
                        priceGroups = nakedPriceBean.getData();

                        // With no groups, no_data is shown and the current adapter and decoration
                        // stay as they are.
                        if (priceGroups.size() > 0) {
                            no_data.setVisibility(View.GONE);
                            buildSections();

                            if (priceItems != null) {
                                if (sectionDecoration != null) {
                                    // The old decoration is removed first so repeated loads do not
                                    // stack headers.
                                    recyclerView.removeItemDecoration(sectionDecoration);
                                }
                                sectionDecoration = new SectionDecoration(nameBeans, context,
                                        new SectionDecoration.DecorationCallback() {
                                            @Override
                                            public String getTitle(int position) {
                                                // The header title is the style of the item at this
                                                // position; a null style gives an empty title.
                                                if (nameBeans.get(position).getName() != null) {
                                                    return nameBeans.get(position).getName();
                                                } else {
                                                    return "";
                                                }

                                            }

                                            @Override
                                            public String getGroupId(int position) {
                                                // Positions with the same style share a group id;
                                                // groups A with 2 items and B with 1 give A, A, B,
                                                // so position 2 starts a new section.
                                                if (nameBeans.get(position).getName() != null) {
                                                    return nameBeans.get(position).getName();
                                                } else {
                                                    return "-1";
                                                }

                                            }
                                        });

                                recyclerView.addItemDecoration(sectionDecoration);
                                // A new adapter and layout manager are made on every successful
                                // load.
                                priceAdapter = new CarsNakedPriceAdapter(
                                        context,
                                        R.layout.layout_car_naked_price_item, priceItems);
                                recyclerView.setAdapter(priceAdapter);
                                layoutManager = new LinearLayoutManager(context);
                                recyclerView.setLayoutManager(layoutManager);
                                priceAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(RecyclerView.ViewHolder itemHolder, View view, int position) {
                                    }
                                });
                            }
                        } else {
                            no_data.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onGetResponseError(int requestCode,
                                                   VolleyError error) {
                    }
                });
    }

    // 存入prdStyle相同的数据
    private void buildSections() {
        // Clearing both lists first keeps them equal in length and stops a refresh from
        // duplicating items.
        priceItems.clear();
        nameBeans.clear();
        // Each item gets its own name entry; groups A with 2 items and B with 1 give items a1, a2,
        // b1 and names A, A, B.
        for (int i = 0; i < priceGroups.size(); i++) {
            prdStyle = priceGroups.get(i).getPrdstyle();
            for (int j = 0; j < priceGroups.get(i).getList().size(); j++) {
                NameBean nameBean = new NameBean();
                nameBean.setName(prdStyle);
                nameBeans.add(nameBean);
                priceItems.add(priceGroups.get(i).getList().get(j));
            }
        }
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.layout_recycler_view, null);
        ButterKnife.bind(this, rootView);
        // Pull-to-refresh calls onRefresh on this fragment, which reloads.
        recyclerView.setRefreshListener(this);
        // carId must be set before loadPrices sends it as "seriesId".
        carId = ((CarsNakedPriceActivity) getActivity()).carId;
        loadPrices();
        return rootView;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onRefresh() {
        loadPrices();
    }

}
