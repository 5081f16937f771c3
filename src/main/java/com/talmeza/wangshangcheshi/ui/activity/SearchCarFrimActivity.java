/*
 * Shows the list of series for one car maker. initView reads the maker id and name from the
 * launching intent and finds the views. loadData then sets the title, wires the back button and
 * requests the series list for that id, so it depends on the fields initView sets. A successful
 * response fills the list and hides the loading overlay.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.SearchCarFirmAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

/**
 * @说明：厂商车系列表
 */
public class SearchCarFrimActivity extends BaseActivity {

    private ListView carFirmList;
    private String carName;
    private String carId;
    private ImageButton backButton;
    private TextView titleText;
    private FrameLayout loadingView;
    private SearchCarFirmAdapter adapter;

    @Override
    public void loadData() {
        titleText.setText(carName);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });
        // The id is appended to the query string, and tag 154 identifies this request to
        // HttpLoader.
        HttpLoader.get("https://api.carsite.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getserieslist&id=" + carId, null, CarFirm.class, 154, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int nTag, RBResponse bean) {
                LogUtils.error("恭喜请求成功");
                CarFirm data = (CarFirm) bean;
                // Only the first response creates the adapter; later responses just call
                // notifyDataSetChanged on that adapter.
                if (adapter == null) {
                    adapter = new SearchCarFirmAdapter(data.getData().getList(), activity);
                    carFirmList.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The overlay is hidden only on success; on error it stays and a toast is shown
                // instead.
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int nTag, VolleyError error) {
                // Uses the application context for the toast rather than the activity.
                MyToast.showShortToast(AutomakerApplication.getContext(), "请检查您的网络");
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_search_frim);
        carFirmList = (ListView) findViewById(R.id.lv_car_frim);
        backButton = (ImageButton) findViewById(R.id.imgbtn_left);
        titleText = (TextView) findViewById(R.id.txt_title);
        loadingView = (FrameLayout) findViewById(R.id.loading);
        // A missing "id" or "name" extra leaves the field null.
        carId = getIntent().getStringExtra("id");
        carName = getIntent().getStringExtra("name");
    }

    @Override
    protected void setStatusBar() {
        // Colours the status bar white for this screen.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white));
    }

}
