/*
 * Shows a one-shot list of peer cars for the car id in the arguments, using the layout shared with
 * the other car tabs with its tab row hidden. createView reads the id, auto_type and modelId
 * arguments plus province and city ids from saved preferences, builds the adapter and calls
 * loadPeerCars once; the reply is appended and decides the empty view. This fragment registers no
 * load-more footer and its onLoadMore is empty, so there is no paging. A row click opens the car
 * detail screen with that row's bseries id.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PeerCarsItem;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.CarSpecificsActivity;
import com.talmeza.wangshangcheshi.ui.adapter.PeerCarsAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

/**
 * 描述：同级热销
 */
public class CarsPeerFragment extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener {
    @BindView(R.id.rl_tab)
    View rl_tab;
    @BindView(R.id.cn_recyclerView)
    EasyRecyclerView cn_recyclerView; //同级热销记录
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.no_data)
    View no_data;

    private String carId="";
    private PeerCarsAdapter adapter;
    private String autoType;
    private String modelId;
    private Intent intent;
    private String provinceId;
    private String cityId;

    /**
     * Request endpoint; the params sent are the car, province and city ids, with no page.
     */
    private String autoTypeUrl = "https://apis.autoportal.example/product/select/autotype-list";

    public static CarsPeerFragment newInstance(Bundle bundle) {
        CarsPeerFragment fragment = new CarsPeerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void loadPeerCars() {
        extras.clear();
        extras.put("id",carId);
        extras.put("provinceId",provinceId);
        extras.put("cityId",cityId);

        HttpLoader.get(autoTypeUrl, extras,PeerCarsItem.class,334, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                // A failure only hides the loading overlay; the list and empty view keep their
                // state.
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                PeerCarsItem peerCarsItem = (PeerCarsItem) response;
                // Appends without clearing; createView makes a fresh adapter before its single
                // call, so the list holds one reply.
                adapter.addAll(peerCarsItem.getData());
                int listSize=peerCarsItem.getData().size();
                // Decided by the size of this reply rather than the adapter total.
                if (listSize>0){
                    no_data.setVisibility(View.GONE);
                }else{
                    no_data.setVisibility(View.VISIBLE);
                }
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void initData() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                PeerCarsItem.DataBean dealerCars = adapter.getItem(position);
                intent = new Intent(getActivity(), CarSpecificsActivity.class);
                // The detail screen gets the row's bseries id under "id".
                intent.putExtra("id",dealerCars.getBseries_id());
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_car_specifics_content, null);
        ButterKnife.bind(this, rootView);
        // The shared layout has a tab row this screen does not use.
        rl_tab.setVisibility(View.GONE);
        carId = getArguments().getString("id");
        autoType = getArguments().getString("auto_type");
        modelId =getArguments().getString("modelId");
        // "0" is the fallback for both ids when no location has been saved.
        provinceId = SharedPreferencesUitl.getString(context,"province","0");
        cityId = SharedPreferencesUitl.getString(context,"cityid","0");

        cn_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        cn_recyclerView.setAdapterWithProgress(adapter = new PeerCarsAdapter(getActivity(),modelId));
        cn_recyclerView.setRefreshing(false);
        loadPeerCars();
        return rootView;
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HttpLoader.cancelRequest(288);
    }
}
