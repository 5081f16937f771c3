/*
 * Builds a picture-category list whose ListView header holds an optional VR viewer with a color
 * picker and a grid of hot series, and whose rows come from the host activity's depot picture
 * list. createView reads depot, VR URL, VR list and series id from ImageTypesActivity, builds the
 * header and starts the hot-series request. initData sets the list adapter and wires the
 * hot-series and full-screen clicks, which open EnquiryActivity1 and VRPageActivity. onDestroyView
 * stops the rotating image's pending loads.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewCarSpecifics;
import com.talmeza.wangshangcheshi.bean.PotoDepot;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.WeiBoAD;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.EnquiryActivity1;
import com.talmeza.wangshangcheshi.ui.activity.ImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.activity.VRPageActivity;
import com.talmeza.wangshangcheshi.ui.adapter.MyListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.PicHeadSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.VrColorAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.RotatingImageView;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageDepotTypesFragment extends BaseFragment {

    /**
     * Taken from the host activity in createView; initData calls depot.getData(), so depot must be
     * non-null by then.
     */
    public PotoDepot depot;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.loading)
    FrameLayout loading;
    private MyListAdapter listAdapter;
    /**
     * Public and shared; loadHotSeries clears it before each request, so earlier keys are not sent
     * again.
     */
    public HashMap<String, String> params = new HashMap<>();
    public String category;
    public String typeName;
    private PicHeadSeriesAdapter seriesAdapter;
    private String hotUrl = "https://api.autoportal.example/product/select/autotype-hot";
    /**
     * Holds the host activity's seriesId and is sent as the "id" parameter of the hot-series
     * request.
     */
    private String brandId;
    private View headerView;
    private ImageTypesActivity hostActivity;
    private View hotLayout;
    private NoScrollGridView seriesGrid;
    private View vrLayout;
    private RotatingImageView rotatingImage;
    private HorizontalRecyclerView colorRecycler;
    private VrColorAdapter colorAdapter;

    private Intent intent;
    private ImageView fullScreenButton;
    private String vrUrl;
    private TextView toastView;
    /**
     * The same list object the host activity holds, so the selection flags set here also change
     * the activity's entries.
     */
    private ArrayList<NewCarSpecifics.DataBeanX.SeriesinfoBean.VrListBean> vrList;

    /**
     * Asks for hot series by id and shows the hot section only when at least one series comes
     * back.
     */
    private void loadHotSeries() {
        params.clear();
        params.put("id", brandId);

        HttpLoader.get(hotUrl, params, WeiBoAD.class, 0x16F, new HttpLoader.ResponseListener() {


            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                WeiBoAD data = (WeiBoAD) response;
                if (data.getData().size() > 0) {
                    hotLayout.setVisibility(View.VISIBLE);
                    // The first non-empty response creates the grid adapter with its data; later
                    // ones keep the existing adapter and only notify it.
                    if (seriesAdapter == null) {
                        seriesAdapter = new PicHeadSeriesAdapter(context, R.layout.pic_head_series_item, data.getData());
                        seriesGrid.setAdapter(seriesAdapter);
                    } else {
                        seriesAdapter.notifyDataSetChanged();
                    }
                } else {
                    hotLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseError(int requestId, VolleyError error) {

            }
        }, true);
    }

    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment = new ImageDepotTypesFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData() {
        // The list adapter is set only when depot has data; the loading overlay is hidden either
        // way.
        if (depot.getData() != null) {
            listAdapter = new MyListAdapter(getActivity(), (ArrayList) depot.getData().getPic_list());
            list.setAdapter(listAdapter);
        }
        loading.setVisibility(View.GONE);

        seriesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid items exist only after loadHotSeries has created seriesAdapter, so a tap
                // always finds it set.
                WeiBoAD.DataBean dataBean = (WeiBoAD.DataBean) seriesAdapter.getItem(position);
                intent = new Intent(context, EnquiryActivity1.class);
                intent.putExtra("bseries_id", Integer.valueOf(dataBean.getBseriesId()));
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
            }
        });

        fullScreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing when no VR URL is available, which matches the VR section
                // staying hidden.
                if (vrUrl != null && !vrUrl.equals("")) {
                    intent = new Intent(context, VRPageActivity.class);
                    intent.putExtra("url",vrUrl);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
            }
        });

    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.car_poto_depot_type, null);
        // Binding must come first, because list is used below to add the header.
        ButterKnife.bind(this, rootView);
        hostActivity = (ImageTypesActivity) getActivity();
        depot = hostActivity.depot;
        vrUrl = hostActivity.vrUrl;
        vrList = hostActivity.vrList;

        brandId = hostActivity.seriesId;

        // A one-row horizontal grid, used for the color swatches.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 1,
                GridLayoutManager.HORIZONTAL, false);
        headerView = View.inflate(context, R.layout.pic_hot_brand_layout, null);
        hotLayout = headerView.findViewById(R.id.ll_hot);
        seriesGrid = (NoScrollGridView) headerView.findViewById(R.id.gv_series);
        vrLayout = headerView.findViewById(R.id.rl_vr);
        rotatingImage = (RotatingImageView) headerView.findViewById(R.id.iv_rotating);
        toastView = (TextView) headerView.findViewById(R.id.tv_toast);
        fullScreenButton = headerView.findViewById(R.id.iv_full_screen);
        colorRecycler = (HorizontalRecyclerView) headerView.findViewById(R.id.hr);
        // The header is added here, before initData sets the list adapter.
        list.addHeaderView(headerView);

        // A non-empty VR URL requires vrList to have at least one entry, since the first entry's
        // frames are loaded straight away.
        if (vrUrl != null && !vrUrl.equals("")) {
            vrLayout.setVisibility(View.VISIBLE);
            rotatingImage.setImageUrls(vrList.get(0).getList(), 0);
            // The color picker appears only when there is more than one color, and the first color
            // starts selected.
            if (vrList.size() > 1) {
                colorRecycler.setLayoutManager(linearLayoutManager);
                vrList.get(0).setSelected(true);
                colorAdapter = new VrColorAdapter(context, R.layout.layout_vr_color_item, vrList);
                colorRecycler.setAdapter(colorAdapter);
                colorAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(RecyclerView.ViewHolder holder, View v, int position) {
                        // Clears every flag and then sets the tapped one, so exactly one color
                        // stays selected; tapping position 2 of 3 gives false, false, true.
                        for (NewCarSpecifics.DataBeanX.SeriesinfoBean.VrListBean vrListBean : vrList) {
                            vrListBean.setSelected(false);
                        }
                        vrList.get(position).setSelected(true);
                        colorAdapter.notifyDataSetChanged();
                        toastView.setText(vrList.get(position).getColor_name());
                        toastView.setVisibility(View.VISIBLE);
                        // Shows the color name for one second and then hides it again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                toastView.setVisibility(View.GONE);
                            }
                        }, 1000);
                        // Loads the tapped color's frames into the rotating viewer, starting at
                        // frame 0.
                        rotatingImage.setImageUrls(vrList.get(position).getList(), 0);
                    }
                });
            }
        } else {
            vrLayout.setVisibility(View.GONE);
        }
        loadHotSeries();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the viewer's pending image loads and drops its handler once the view is
        // destroyed.
        rotatingImage.cancelPendingLoads();
        rotatingImage.handler = null;
    }
}
