/*
 * Shows a three-column grid of pictures of two-wheeled vehicles for one picture class. It fetches
 * them from a fixed URL, using filters from the "picId" argument and the hosting
 * TwoWheeledImageTypesActivity. createView reads those values and starts loadPics.
 * setUserVisibleHint loads again when the page becomes visible while pageIndex is 1 and the
 * adapter exists. A successful response clears the grid when pageIndex is 1, records the total
 * count, adds the pictures and hides the loading overlay. Tapping a picture opens
 * TwoWheeledMapStorageActivity with its position, the total and the same filters.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PhotoData;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.TwoWheeledPotoDepot;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.activity.TwoWheeledMapStorageActivity;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledPicGridAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.decoration.SpaceDecoration;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class TwoWheeledImageDepotFragment extends BaseFragment {


    private EasyRecyclerView recyclerView;
    private TextView tipView;
    private ImageButton backButton;
    /**
     * Page 1 is the first page; responses clear the grid only while this is 1.
     */
    public int pageIndex = 1;
    private HashMap<String, String> params = new HashMap<>();
    private ArrayList<PhotoData.DataEntity> picList = new ArrayList<>();
    private int totalCount;
    private String price;
    private TwoWheeledPicGridAdapter picAdapter;
    /**
     * Sent to the viewer as "cid"; the shown code keeps it at "0".
     */
    private String categoryId = "0";
    private int modelId = 0;
    private String modelTypeText;//版本文字标签
    private String seriesId;//车系
    private String picClassId;
    private TwoWheeledPotoDepot potoDepot;
    private TwoWheeledImageTypesActivity imageTypesActivity;
    private String queryUrl;
    private String picListUrl = "https://apis.example/product/evbike-motor/get-pic-list/";
    private FrameLayout loadingView;

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new TwoWheeledImageDepotFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        picAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            // Each click builds a fresh Intent into this field, so no extras carry over from an
            // earlier click.
            private Intent intent;

            @Override
            public void onItemClick(int position) {
                intent = new Intent(getActivity(), TwoWheeledMapStorageActivity.class);
                intent.putExtra("pagerPosition", position);
                intent.putExtra("count", totalCount);
                intent.putExtra("picclassid", picClassId);
                intent.putExtra("sid", seriesId);
                intent.putExtra("cid", categoryId);
                // modelId is an int, so the receiver must read "prdid" as an int extra.
                intent.putExtra("prdid", modelId);
                intent.putExtra("price", price);
                intent.putExtra("queryUrl", queryUrl);
                intent.putExtra("version", modelTypeText);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.activity_image_depot1, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        loadingView = (FrameLayout) rootView.findViewById(R.id.loading);
        imageTypesActivity = (TwoWheeledImageTypesActivity) getActivity();
        // The filter values are read and the first load started only while the fragment is
        // attached; if it is not, the fields stay unset and nothing loads here.
        if (isAdded()) {
            picClassId = getArguments().getString("picId");
            queryUrl = imageTypesActivity.queryUrl;
            price = imageTypesActivity.price;
            seriesId = imageTypesActivity.seriesId;
            modelId = imageTypesActivity.modelId;
            modelTypeText = imageTypesActivity.modelTypeText;
            loadPics();
        }

        // Three columns, with a gap of 6 dp converted to pixels for this screen.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        picAdapter = new TwoWheeledPicGridAdapter(getActivity());
        recyclerView.setAdapterWithProgress(picAdapter);
        recyclerView.addItemDecoration(new SpaceDecoration(UIUtils.dp2px(6)));
        picAdapter.setNoMore(null);
        recyclerView.setRefreshing(false);
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pageIndex == 1) {
            picClassId = getArguments().getString("picId");
            // setUserVisibleHint can run before createView has built the adapter; in that case the
            // load started in createView covers the first page.
            if (picAdapter != null) {
                loadPics();
            }
        }
    }


    public void loadPics() {
        // Cleared first so each request carries exactly these four query values.
        params.clear();
        params.put("pic_class_id", picClassId);
        params.put("seriesid", seriesId);
        // The int becomes a string, for example 0 becomes "0".
        params.put("modelid", modelId + "");
        params.put("version", modelTypeText);
        // Each call uses a random request tag from 0 to 99, which is handed back to the callbacks
        // as what.
        int random = new Random().nextInt(100);
        HttpLoader.get(picListUrl, params, TwoWheeledPotoDepot.class, random, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int what, VolleyError e) {
                // On failure only a toast appears, and the loading overlay stays visible.
                MyToast.showShortToast(context, context.getString(R.string.exception_network));
            }

            @Override
            public void onGetResponseSuccess(int what, RBResponse response) {
                // The cast matches the response class passed to HttpLoader.get.
                potoDepot = (TwoWheeledPotoDepot) response;
                if (pageIndex == 1) {
                    picAdapter.clear();
                }
                // The server's total, not the size of this page, becomes the count passed to the
                // picture viewer.
                totalCount = potoDepot.getData().getPic_list().getTotalnum();
                picAdapter.addAll(potoDepot.getData().getPic_list().getPicList());
                loadingView.setVisibility(View.GONE);
            }
        });
    }


}
