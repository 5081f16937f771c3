/*
 * Lists the car series for the id passed in the intent and uses the passed name as the title.
 * initView reads the extras, sets up the layout manager and calls loadSeries, which sends a GET
 * with the id added to the query string. On success, a new adapter built with the "type" extra is
 * filled from the response list, and a SuspensionDecoration over the same list adds section
 * headers before the loading overlay is hidden. On failure only a toast is shown, so the overlay
 * stays visible.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CommonCarSeriesAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

public class CommonCarSeriesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.loading)
    FrameLayout pb_loading;
    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    private String seriesId;
    private String seriesName;
    private CarFirm carFirm;
    private Intent intent;
    private SuspensionDecoration suspensionDecoration;
    private int type;
    private LinearLayoutManager layoutManager;
    private CommonCarSeriesAdapter adapter;

    public void loadSeries() {
        // The id is joined into the query string as-is; if the "id" extra was missing, the URL
        // ends with the text null.
        String oldUrl = "https://api.autoportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getserieslist&id=" + seriesId;
        // Request code 154 tags this call; the response is parsed into CarFirm.
        HttpLoader.get(oldUrl, null, CarFirm.class, 154, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                carFirm = (CarFirm) response;
                // The adapter is created only when the response arrives, so the list has no
                // adapter until then.
                adapter = new CommonCarSeriesAdapter(activity, type);
                recyclerView.setAdapterWithProgress(adapter);
                adapter.addAll(carFirm.getData().getList());
                // The headers use the same 24 dp height and 12 sp font as the brand screen,
                // converted to pixels for the current display.
                suspensionDecoration = new SuspensionDecoration(activity, carFirm.getData().getList()).
                        setTitleHeight((int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())).
                        setTitleBackgroundColor(activity.getResources().getColor(R.color.color_f5f5f5)).
                        setTitleFontSize((int) TypedValue.applyDimension(
                                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())).
                        setTitleTextColor(activity.getResources().getColor(R.color.color_050B25));
                recyclerView.addItemDecoration(suspensionDecoration);
                pb_loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // The application context is used for the toast; pb_loading is left visible.
                MyToast.showShortToast(AutomakerApplication.getContext(), "请检查您的网络");
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                CommonCarSeriesActivity.this.finish();
                CommonCarSeriesActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_car_series);
        ButterKnife.bind(this);
        intent = getIntent();
        seriesId = intent.getStringExtra("id");
        seriesName = intent.getStringExtra("name");
        // Read with 0 as the default and passed to the adapter in loadSeries.
        type = intent.getIntExtra("type", 0);
        txt_title.setText(seriesName);
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setRefreshing(false);
        loadSeries();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(CommonCarSeriesActivity.this);
        Utils.setStatusBarLightMode(true, this);
    }
}
