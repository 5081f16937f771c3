/*
 * Activity that lists the models of one car series for choosing a photo filter. initView reads the
 * series name and id from the launching intent and POSTs a request. The response decides which of
 * two radio buttons (on sale, halted) are visible and checked, and the radio listener set in
 * loadData rebuilds the tab strip from the checked list's style groups. Selecting a tab fills the
 * list with that group's models. Tapping a model or the title posts an ImageDepotEvent on the
 * default EventBus and finishes with the back animations.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PotoCarModelList;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarModelPotoList2Adapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarModelPotoListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ImageDepotEvent;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 车系下的车型
 */
public class CarModelPotoListFragment extends BaseActivity implements View.OnClickListener {

    /**
     * The bound view fields stay null until initView calls ButterKnife.bind after setContentView,
     * and every method below that touches them depends on that call having run.
     */
    @BindView(R.id.tabs_cn_type)
    TabLayout tabs;
    @BindView(R.id.tv_car_name)
    TextView txt_title;
    @BindView(R.id.imgbtn_left_d)
    ImageButton imgbtn_left_d;
    @BindView(R.id.radio)
    RadioGroup radio;
    @BindView(R.id.lv_carmodel)
    ListView lv_carmodel;
    @BindView(R.id.rb_on_sale)
    RadioButton rb_on_sale;
    @BindView(R.id.rb_halt_sales)
    RadioButton rb_halt_sales;
    @BindView(R.id.loading_view)
    FrameLayout loading_view;

    /**
     * Series name from the intent extra "name"; it is shown as the title and sent as the event
     * title when the title is tapped.
     */
    private String seriesName;
    /**
     * Series id from the intent extra "id", sent as the "id" request parameter.
     */
    public String modelId;

    /**
     * Null until the first successful response; the radio listener dereferences it, so it must
     * not fire before data arrives.
     */
    private PotoCarModelList carModelData;
    private List<PotoCarModelList.DataBean.PrdlistBean.ListBean> saleModels;
    /**
     * Models of the currently selected tab; when no group matches the tab text it keeps its
     * previous value.
     */
    private List<PotoCarModelList.DataBean.PrdlistStopBean.ListBeanX> haltSaleModels;
    private CarModelPotoListAdapter saleAdapter;
    /**
     * Rebuilt on each tab selection, and the item click listener reads the tapped model from
     * whichever adapter is current.
     */
    private CarModelPotoList2Adapter haltSaleAdapter;


    /**
     * 获取子分类
     */
    private void showSeriesTabs(List<PotoCarModelList.DataBean.PrdlistStopBean> prdstyle) {
        // Clearing first keeps tabs from piling up when the radio choice switches lists. The new
        // listener replaces the old one before addTab runs, so selections resolve against the list
        // passed to this call.
        tabs.removeAllTabs();
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Matches tab text against each group's style name without breaking, so duplicate
                // names resolve to the last match: for groups "A", "B", "A", selecting "A" shows
                // the third group's models.
                for (int j = 0; j < prdstyle.size(); j++) {
                    if (tab.getText().equals(prdstyle.get(j).getPrdstyle())) {
                        haltSaleModels = prdstyle.get(j).getList();
                    }
                }
                haltSaleAdapter = new CarModelPotoList2Adapter(activity,
                        R.layout.layout_carmodel_type_item, haltSaleModels);
                lv_carmodel.setAdapter(haltSaleAdapter);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        lv_carmodel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is read as a halted-sale bean from haltSaleAdapter at that
                // position.
                PotoCarModelList.DataBean.PrdlistStopBean.ListBeanX adapterItem = (PotoCarModelList.DataBean.PrdlistStopBean.ListBeanX) haltSaleAdapter.getItem(position);
                int id1 = adapterItem.getId();
                String title = adapterItem.getTitle();
                // The event is posted before finish, so subscribers receive the chosen id and
                // title while this screen closes.
                EventBus.getDefault().post(new ImageDepotEvent(true, id1, title));
                finish();
                // Called right after finish so the closing uses back_in and back_out instead of
                // the default transition.
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
        });
        // One tab per style group of the given list, in response order.
        for (int i = 0; i < prdstyle.size(); i++) {
            tabs.addTab(tabs.newTab().setText(prdstyle.get(i).getPrdstyle()));
        }
        // Scrollable mode lets many style groups fit in one row.
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    /**
     * 请求车系全部车型
     */
    public void loadModelList() {
        // extras is shared request state; clearing it drops keys left by earlier requests before
        // this call's act and id are added.
        extras.clear();
        extras.put("act", "getprdforpic");
        extras.put("id", modelId);
        HttpLoader.post("https://api.carportal.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0", extras, PotoCarModelList.class
                , 156, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int m, RBResponse resp) {
                        carModelData = (PotoCarModelList) resp;
                        // A non-empty on-sale list is shown and checked first; otherwise its
                        // button is hidden and the halted button is checked. A check that changes
                        // the selection is what drives the radio listener to build the tabs.
                        if (carModelData.getData().getPrdlist().size() > 0) {
                            rb_on_sale.setVisibility(View.VISIBLE);
                            radio.check(R.id.rb_on_sale);
                        } else {
                            rb_on_sale.setVisibility(View.GONE);
                            radio.check(R.id.rb_halt_sales);
                        }
                        // Halted visibility is set independently, so with both lists empty both
                        // buttons end up hidden while rb_halt_sales stays checked.
                        if (carModelData.getData().getPrdlist_stop().size() > 0) {
                            rb_halt_sales.setVisibility(View.VISIBLE);
                        } else {
                            rb_halt_sales.setVisibility(View.GONE);
                        }
                        // The loading cover is dropped here on success and also in the error
                        // handler, so it does not stay up after either outcome.
                        loading_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseError(int m, VolleyError error) {
                        loading_view.setVisibility(View.GONE);
                        // Failure only shows a toast; nothing on this screen requests the list
                        // again.
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    protected void setStatusBar() {
        // Puts the status bar in light mode and sets it to the white color resource.
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_left_d:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_car_name:
                // Tapping the title posts id 0 with the series name in place of a model id and
                // title, then closes like the back button.
                EventBus.getDefault().post(new ImageDepotEvent(true, 0, seriesName));
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }


    @Override
    public void loadData() {
        imgbtn_left_d.setOnClickListener(this);
        txt_title.setOnClickListener(this);
        // The checked id chooses which of the response's two lists feeds the tab strip.
        radio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Each choice rebuilds the tabs and list from its own style groups.
                if (checkedId == R.id.rb_halt_sales) {//已停售
                    showSeriesTabs(carModelData.getData().getPrdlist_stop());
                } else {
                    showSeriesTabs(carModelData.getData().getPrdlist());
                }
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.fragment_carmodel_type_layout);
        ButterKnife.bind(this);
        // Both extras are read before the request starts because loadModelList sends modelId.
        seriesName = getIntent().getStringExtra("name");
        modelId = getIntent().getStringExtra("id");
        txt_title.setText(seriesName);
        // The request is fired once here; this screen does not reload afterwards.
        loadModelList();
    }

}
