/*
 * Shows a three-column grid of photos for one picture category, fetched in pages of 60 from a
 * remote list endpoint. createView copies the filter values (series, color, product, price, query
 * URL) from the host ImageTypesActivity and the picture class id from the fragment arguments.
 * Swipe-to-refresh sets page back to 1 and load-more increments it; both then call loadPhotos. The
 * response callback reads the shared page field to decide whether to replace or append items.
 * Tapping a photo opens MapStorageActivity with the tapped position, the total count and the same
 * filter values.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PhotoData;
import com.talmeza.wangshangcheshi.bean.PhotoData1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.ImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.activity.MapStorageActivity;
import com.talmeza.wangshangcheshi.ui.adapter.PicGridAdapter1;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.adapter.RecyclerArrayAdapter;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.decoration.SpaceDecoration;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.UIUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Serves as its own load-more and refresh listener; createView registers it through setMore and
 * setRefreshListener.
 */
public class ImageDepotFragment1 extends BaseFragment implements RecyclerArrayAdapter.OnLoadMoreListener,
        SwipeRefreshLayout.OnRefreshListener {

    private PhotoData1 photoData;
    private EasyRecyclerView recyclerView;
    private FrameLayout loadingView;
    private ImageTypesActivity typesActivity;

    /**
     * One-based page number sent as the "page" parameter; the response callback reads it when the
     * response arrives, not when the request was sent.
     */
    public int page = 1;
    /**
     * Reused for every request; loadPhotos overwrites each key it sends.
     */
    private HashMap<String, String> params = new HashMap<>();
    private String queryUrl;
    private String price;
    private String sid;
    private String picClassId;
    private PicGridAdapter1 adapter;
    private ImageButton actionButton;
    /**
     * Total picture count for the category from the latest response, passed on to the photo
     * viewer.
     */
    private int count;
    private TextView titleView;
    /**
     * Stays "0", like prdId, unless createView copies a value from the host activity.
     */
    private String cid = "0";
    private String prdId = "0";

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ImageDepotFragment1();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {

        // Uses the adapter built in createView, so it fails with a null adapter if it runs before
        // createView.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {

            private Intent intent;

            @Override
            public void onItemClick(int position) {

                // Passes the same picclassid, sid, cid, prdid, price and queryUrl that the grid
                // queried with, along with the tapped position and count.
                intent = new Intent(getActivity(), MapStorageActivity.class);
                intent.putExtra("pagerPosition",position);
                intent.putExtra("count",count);
                intent.putExtra("picclassid", picClassId);
                intent.putExtra("sid", sid);

                intent.putExtra("cid", cid);
                intent.putExtra("prdid", prdId);

                intent.putExtra("price", price);
                intent.putExtra("queryUrl", queryUrl);
                startActivity(intent);
                ((ImageTypesActivity)context).overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });
    }


    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.activity_image_depot1, null);
        recyclerView = (EasyRecyclerView) rootView.findViewById(R.id.recyclerView);
        loadingView = (FrameLayout) rootView.findViewById(R.id.loading);
        typesActivity = (ImageTypesActivity) getActivity();
        // If the fragment is not added, the filter fields keep their defaults: null, or "0" for
        // cid and prdId.
        if (isAdded()) {
            // The arguments bundle must be non-null and carry "picId".
            picClassId = getArguments().getString("picId");
            queryUrl =typesActivity.queryUrl;
            price = typesActivity.price;
            sid = typesActivity.seriesId;
            cid = typesActivity.colorId;
            prdId  = typesActivity.productSelection;
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new PicGridAdapter1(getActivity());
        recyclerView.setAdapterWithProgress(adapter);
        recyclerView.addItemDecoration(new SpaceDecoration(UIUtils.dp2px(6.0F)));
        adapter.setMore(R.layout.load_progress_foot, this);
        // Registers the load-more footer with this fragment as listener, and sets no no-more view.
        adapter.setNoMore(null);
        recyclerView.setRefreshListener(this);
        // The first load runs only if the fragment is already visible; otherwise
        // setUserVisibleHint starts it later.
        if (getUserVisibleHint()) onRefresh();
        return rootView;
    }

    @Override
    public void onLoadMore() {
        page++;
        loadPhotos();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPhotos();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads only while no extra pages have been loaded, so coming back to the tab after
        // load-more keeps the appended items. Before createView the adapter is null, so the load
        // is left to createView's own visibility check.
        if (isVisibleToUser && page == 1) {
            picClassId = getArguments().getString("picId");
            if (adapter != null) {
                onRefresh();
            }
        }
    }

    private String url = "https://api.autoportal.example/pic/index/getcate-piclist";
    private ArrayList<PhotoData.DataEntity> items = new ArrayList<>();
    /**
     * Fills every query parameter from the current fields; for example, after a refresh and two
     * load-more calls it sends page=3 and pagesize=60, which asks for items 121 to 180.
     */
    public void loadPhotos() {
        params.put("page", page + "");
        params.put("pagesize", "60");
        params.put("picclassid", picClassId);
        params.put("sid", sid);
        params.put("cid", cid);
        params.put("prdid", prdId);

        int tag = new Random().nextInt(100);

        HttpLoader.get(url, params, PhotoData1.class, tag, new HttpLoader.ResponseListener() {

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                photoData = (PhotoData1) response;
                // Page 1 replaces the adapter contents, so a refresh drops the old items and later
                // pages append.
                if (page == 1) adapter.clear();
                count = photoData.getData().getCatecount();
                adapter.addAll(photoData.getData().getPiclist());
                // The loading overlay is hidden only on success; on error it stays and a network
                // toast is shown.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                MyToast.showShortToast(context, context.getString(R.string.exception_network));
            }
        });
    }


}
