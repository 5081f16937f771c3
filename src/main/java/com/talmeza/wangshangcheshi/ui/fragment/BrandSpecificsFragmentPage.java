/*
 * Shows one page of a brand's car series as a grouped list and adds data from three further
 * requests. The list comes from the fragment arguments, and the brand, province and city IDs come
 * from the host activity. createView starts the 3D, price-cut and live requests, and initData
 * builds the adapter and section titles over the same list objects. Each success handler walks
 * every group and series, updates matching entries in place by series ID, and refreshes the
 * adapter. Each handler sets its own field, so the order in which responses arrive does not change
 * the result.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.BrandSpecifics1;
import com.talmeza.wangshangcheshi.bean.CarSpecificsAR;
import com.talmeza.wangshangcheshi.bean.CarSpecificsJiangjia;
import com.talmeza.wangshangcheshi.bean.CarSpecificsLive;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.BrandSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.BrandSpecificsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.ArListEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class BrandSpecificsFragmentPage extends BaseFragment {

    private LinearLayoutManager layoutManager;
    /**
     * Query map reused by loadJiangjia and cleared before each fill.
     */
    public HashMap<String, String> params = new HashMap<>();

    private BrandSpecificsAdapter adapter;
    private SuspensionDecoration suspensionDecoration;
    /**
     * Shared by the adapter, the decoration and all three response handlers; the handlers change
     * its entries in place.
     */
    private List<BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX> listBeans;
    private String brandId;
    private String proId;
    private String cityId;
    private String arUrl = "https://apis.autoportal.example/product/select/get-3d-list";
    private String liveUrl = "https://apis.autoportal.example/product/select/get-live-list";

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;

    /**
     * Fetches the series that have 3D content. The whole response list is posted as an ArListEvent
     * first. Then every series whose ID equals one of its entries gets show_3d set to true; a
     * series missing from the response keeps its current flag.
     */
    private void load3dList() {
        HttpLoader.get(arUrl, null, CarSpecificsAR.class, 417, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                CarSpecificsAR carSpecificsAR = (CarSpecificsAR) response;
                EventBus.getDefault().post(new ArListEvent(carSpecificsAR.getData()));
                for (BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX listBean : listBeans) {
                    for (BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean listBeam1 : listBean.getList()) {
                        for (int i = 0; i < carSpecificsAR.getData().size(); i++) {
                            if (carSpecificsAR.getData().get(i).equals(listBeam1.getSeriesId())) {
                                listBeam1.setShow_3d(true);
                            }
                        }
                    }
                }
                // All matches are applied before a single refresh. Because the handlers use
                // adapter, setupRecyclerView must have run before a response is delivered.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Attaches the bundle as arguments. createView later reads the series groups from it under the
     * "listBeans" key.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new BrandSpecificsFragmentPage();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Requests price cuts for this brand in the host's province and city. For each returned entry,
     * every series with the same ID gets reduce_price. A value such as "1.50" becomes "1.50万",
     * while "", "0.00" and "0" set it to an empty string.
     */
    private void loadJiangjia() {
        params.clear();
        params.put("id", brandId);
        params.put("proid", proId);
        params.put("cityid", cityId);
        HttpLoader.get("https://product.autoportal.example/new/?c=PrdBseries&a=GetJiangjiaBySign", params, CarSpecificsJiangjia.class, 391, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                CarSpecificsJiangjia carSpecificsJiangjia = (CarSpecificsJiangjia) response;
                for (int i = 0; i < carSpecificsJiangjia.getData().size(); i++) {
                    for (BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX listBean1 : listBeans) {
                        for (BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean listBean : listBean1.getList()) {
                            if (carSpecificsJiangjia.getData().get(i).getId().equals(listBean.getSeriesId())) {
                                if (!carSpecificsJiangjia.getData().get(i).getJiangjia().equals("") && !carSpecificsJiangjia.getData().get(i).getJiangjia().equals("0.00") && !carSpecificsJiangjia.getData().get(i).getJiangjia().equals("0")) {
                                    listBean.setReduce_price(carSpecificsJiangjia.getData().get(i).getJiangjia() + "万");
                                } else {
                                    listBean.setReduce_price("");
                                }
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * Fetches live entries and marks a series live only when the response lists its ID with
     * isstart equal to "start". Any other state leaves the flag as it was, and nothing is reset to
     * false.
     */
    private void loadLive() {
        HttpLoader.get(liveUrl, null, CarSpecificsLive.class, 418, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                CarSpecificsLive carSpecificsLive = (CarSpecificsLive) response;
                for (int i = 0; i < carSpecificsLive.getData().getCatesubclass().size(); i++) {
                    for (BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX listBean1 : listBeans) {
                        for (BrandSpecifics1.DataBean.ListsBean.ListBeanXX.ListBeanX.ListBean listBean : listBean1.getList()) {
                            if (carSpecificsLive.getData().getCatesubclass().get(i).getId().equals(listBean.getSeriesId()) && carSpecificsLive.getData().getCatesubclass().get(i).getIsstart().equals("start")) {
                                listBean.setLive(true);
                            }
                        }
                    }
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    /**
     * On a repeat call, the old adapter is emptied and the old decoration removed first, so
     * decorations do not pile up on the recycler view.
     */
    private void setupRecyclerView() {
        if (adapter != null) {
            adapter.clear();
        }
        if (suspensionDecoration != null) {
            recyclerView.removeItemDecoration(suspensionDecoration);
        }
        adapter = new BrandSpecificsAdapter(context);
        recyclerView.setAdapterWithProgress(adapter);
        adapter.addAll(listBeans);
        // The decoration reads the same list as the adapter. Title height (24dp) and font size
        // (12sp) are converted to pixels with the display metrics; for example, 24dp is 48px at
        // density 2.0.
        suspensionDecoration = new SuspensionDecoration(context, listBeans)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setTitleBackgroundColor(context.getResources().getColor(R.color.color_f5f5f5))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setTitleTextColor(context.getResources().getColor(R.color.color_050B25));
        recyclerView.addItemDecoration(suspensionDecoration);
    }

    @Override
    public void initData() {
        setupRecyclerView();
    }

    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.layout_listview, null);
        ButterKnife.bind(this, view);
        // The cast requires the host to be BrandSpecificsActivity; any other host throws
        // ClassCastException here.
        brandId = ((BrandSpecificsActivity) getActivity()).id;
        proId = ((BrandSpecificsActivity) getActivity()).province;
        cityId = ((BrandSpecificsActivity) getActivity()).city;
        listBeans = getArguments().getParcelableArrayList("listBeans");
        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        // Turns off the pull-to-refresh indicator, since this page loads once from its arguments.
        recyclerView.setRefreshing(false);
        // The three requests start here, and each is independent; a failed request leaves its
        // fields untouched, because the error handlers are empty.
        load3dList();
        loadJiangjia();
        loadLive();
        return view;
    }
}
