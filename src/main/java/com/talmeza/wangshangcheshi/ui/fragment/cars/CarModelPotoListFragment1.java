/*
 * Fragment overlay inside ImageTypesActivity for picking a model of one series. It GETs the
 * product list using the series id from its arguments and the color position saved in shared
 * preferences. It then builds a top MagicIndicator with one title per series entry, and under it a
 * TabLayout with one tab per style group whose models fill the list. Tapping a model or "all
 * models" saves model_id, posts an ImageDepotEvent and hides the fragment instead of removing it.
 * Showing it again reloads, onTouch consumes touches, and the activity's back press is routed to
 * handleBack.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.PotoCarModelList1;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.activity.ImageTypesActivity;
import com.talmeza.wangshangcheshi.ui.adapter.CarModelPotoListAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.eventbus.ImageDepotEvent;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.ui.view.tablayout.TabLayout;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

/**
 * 车系下的车型
 */
public class CarModelPotoListFragment1 extends BaseFragment implements View.OnClickListener, View.OnTouchListener, ImageTypesActivity.FragmentBackListener {

    /**
     * Bound in createView by ButterKnife.bind against the inflated root, so these are null before
     * createView runs.
     */
    @BindView(R.id.tabs_cn_type)
    TabLayout tabs;
    @BindView(R.id.tv_car_name)
    TextView txt_title;
    @BindView(R.id.imgbtn_left_d)
    ImageButton imgbtn_left_d;
    @BindView(R.id.lv_carmodel)
    ListView lv_carmodel;
    @BindView(R.id.loading_view)
    FrameLayout loading_view;
    @BindView(R.id.tv_all_model)
    TextView tv_all_model;
    @BindView(R.id.tabs_type)
    MagicIndicator tabs_type;
    @BindView(R.id.tab_bg)
    RelativeLayout tab_bg;
    /**
     * Tracks which top title is selected and drives the attached MagicIndicator's highlight.
     */
    private FragmentContainerHelper fragmentHelper = new FragmentContainerHelper();

    private String seriesName;
    public String modelId;

    private PotoCarModelList1 carModelData;
    /**
     * Top-level entries from the response. The navigator adapter reads this field live, so
     * replacing it needs initTabNavigator to run again.
     */
    private List<PotoCarModelList1.DataBean.PrdlistBean> seriesTabs;
    /**
     * Models of the selected style group; it keeps its old value when no group matches a tab's
     * text.
     */
    private List<PotoCarModelList1.DataBean.PrdlistBean.ListBeanX.ListBean> modelItems;
    private CarModelPotoListAdapter modelAdapter;

    /**
     * Queried with GET using the id and cid parameters.
     */
    private String productListUrl = "https://apis.carportal.example/pic/index/get-product-list";

    private CommonNavigator tabNavigator;
    /**
     * Holds only the most recently created title view; each getTitleView call overwrites it.
     */
    private SimplePagerTitleView tabTitleView;
    /**
     * Read from the "model_id" preference on every load; 0 is what the all-models button stores,
     * and it highlights that button.
     */
    private int selectedModelId;
    /**
     * The "color_position" preference as a string (for example 2 becomes "2"), sent as the cid
     * parameter.
     */
    private String colorId;

    /**
     * Marks the activity as no longer showing this fragment, then hides it. The fragment stays
     * attached, so showing it later triggers onHiddenChanged(false) and a reload.
     */
    private void hideFragment() {
        ((ImageTypesActivity) getActivity()).setFragmentShown(false);
        ((ImageTypesActivity) context).getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.back_in, R.anim.back_out).hide(this).commit();
    }

    /**
     * Rebuilt on every successful load with a fresh navigator and adapter over the current
     * seriesTabs.
     */
    private void initTabNavigator() {
        tabs_type.setBackgroundColor(Color.parseColor("#FFFFFF"));
        tabNavigator = new CommonNavigator(AutomakerApplication.getContext());
        tabNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The null check makes a response without a product list yield an empty navigator.
                return null == seriesTabs ? 0 : seriesTabs.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                // Each title gets its own click handler, which moves the indicator selection and
                // rebuilds the lower tabs for that entry.
                tabTitleView = new SimplePagerTitleView(context);
                tabTitleView.setText(seriesTabs.get(position).getTitle());
                tabTitleView.setNormalColor(Color.parseColor("#787878"));
                tabTitleView.setSelectedColor(Color.parseColor("#333333"));
                // Normal and selected sizes are equal, so selection shows only as a color change.
                tabTitleView.setmSelectedSize(18);
                tabTitleView.setmNormalSize(18);
                tabTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        fragmentHelper.handlePageSelected(position);
                        showSeriesModels(seriesTabs.get(position));
                    }
                });
                return tabTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is drawn under the titles.
                return null;
            }
        });
        tabs_type.setNavigator(tabNavigator);
        fragmentHelper.attachMagicIndicator(tabs_type);
        // Resets the selection to the first title without animation, matching the
        // showSeriesModels(seriesTabs.get(0)) call that follows in the success handler.
        fragmentHelper.handlePageSelected(0, false);
    }


    /**
     * 获取子分类
     */
    private void showSeriesModels(final PotoCarModelList1.DataBean.PrdlistBean prdlistBean) {
        // Clearing and re-installing the listener before addTab runs keeps tabs from piling up and
        // ties selections to this entry's groups.
        tabs.removeAllTabs();
        tabs.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Last match wins: groups named "A", "B", "A" make tab "A" show the third group's
                // models.
                for (int j = 0; j < prdlistBean.getList().size(); j++) {
                    if (tab.getText().equals(prdlistBean.getList().get(j).getPrdstyle())) {
                        modelItems = prdlistBean.getList().get(j).getList();
                    }
                }
                modelAdapter = new CarModelPotoListAdapter(context, R.layout.layout_carmodel_type_item, modelItems);
                lv_carmodel.setAdapter(modelAdapter);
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
                PotoCarModelList1.DataBean.PrdlistBean.ListBeanX.ListBean adapterItem = (PotoCarModelList1.DataBean.PrdlistBean.ListBeanX.ListBean) modelAdapter.getItem(position);
                int id1 = adapterItem.getId();
                String title = adapterItem.getTitle();
                // Saved so the next load sees a non-zero model_id and draws the all-models button
                // in its unselected colors.
                SharedPreferencesUitl.putInt2(context, "model_id", id1);//记录选中的车款 id
                // Unlike the all-models event, this one also carries the model's msrp.
                EventBus.getDefault().post(new ImageDepotEvent(true, id1, title, adapterItem.getMsrp()));
                hideFragment();
            }
        });
        for (int i = 0; i < prdlistBean.getList().size(); i++) {
            tabs.addTab(tabs.newTab().setText(prdlistBean.getList().get(i).getPrdstyle()));
        }
        tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    /**
     * 请求车系全部车型
     */
    public void loadModelList() {
        // Preferences are reread on each call because loadModelList runs both from createView and
        // whenever the fragment is shown again.
        selectedModelId = SharedPreferencesUitl.getInt(context, "model_id", 0);
        colorId = SharedPreferencesUitl.getInt(context, "color_position", 0) + "";
        if (selectedModelId == 0) {
            // model_id 0 uses color_0096FF on background_d9efff; any other id uses color_333333 on
            // background_f5f5fa.
            tv_all_model.setTextColor(getResources().getColor(R.color.color_0096FF));
            tv_all_model.setBackground(getResources().getDrawable(R.drawable.background_d9efff));
        } else {
            tv_all_model.setTextColor(getResources().getColor(R.color.color_333333));
            tv_all_model.setBackground(getResources().getDrawable(R.drawable.background_f5f5fa));
        }
        // extras is shared request state; clearing it drops keys from earlier requests.
        extras.clear();
        extras.put("id", modelId);
        extras.put("cid", colorId);
        HttpLoader.get(productListUrl, extras, PotoCarModelList1.class
                , 156, new HttpLoader.ResponseListener() {
                    @Override
                    public void onGetResponseSuccess(int m, RBResponse resp) {
                        carModelData = (PotoCarModelList1) resp;
                        seriesTabs = carModelData.getData().getPrdlist();
                        // Built before the empty check, so an empty response also replaces titles
                        // from a previous load with an empty navigator.
                        initTabNavigator();
                        // With no entries the tab row is hidden, but the lower tabs and list are
                        // not cleared here.
                        if (seriesTabs != null && seriesTabs.size() > 0) {
                            tab_bg.setVisibility(View.VISIBLE);
                            showSeriesModels(seriesTabs.get(0));
                        } else {
                            tab_bg.setVisibility(View.GONE);
                        }
                        // The title comes from the response, and the all-models event later reuses
                        // seriesName.
                        seriesName = carModelData.getData().getSeries_name();
                        txt_title.setText(seriesName);
                        loading_view.setVisibility(View.GONE);
                    }

                    @Override
                    public void onGetResponseError(int m, VolleyError error) {
                        // Reopening the screen reloads the list.
                        loading_view.setVisibility(View.GONE);
                        Toast.makeText(AutomakerApplication.getContext(), "加载失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_left_d: {
                hideFragment();
            }
            break;
            case R.id.tv_all_model: {
                // Resets the saved model to 0 before posting, so the next load highlights all
                // models. The event title appends the all-models suffix to the series name.
                SharedPreferencesUitl.putInt2(context, "model_id", 0);
                EventBus.getDefault().post(new ImageDepotEvent(true, 0, seriesName + "全部车款"));
                hideFragment();
            }
            break;
        }
    }


    @Override
    public void initData() {
        imgbtn_left_d.setOnClickListener(this);
        tv_all_model.setOnClickListener(this);
    }

    @Override
    public View createView() {
        rootView = View.inflate(context, R.layout.fragment_carmodel_type_layout, null);
        ButterKnife.bind(this, rootView);
        // getArguments() must carry "id", and the request is started immediately with it.
        modelId = getArguments().getString("id");
        loadModelList();
        // Attaches the touch handler below to the root, so the overlay swallows touches meant for
        // views beneath it.
        rootView.setOnTouchListener(this);
        ((ImageTypesActivity) context).setBackListener(this);
        ((ImageTypesActivity) context).setFragmentShown(true);
        return rootView;
    }

    @Override//拦截所有触摸事件，避免传递到下层视图
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }

    @Override
    public void handleBack() {
        // The activity's back press hides this fragment instead of popping it.
        hideFragment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible reloads, refreshing the highlight and list for the saved
        // model and color.
        if (!hidden) {
            loadModelList();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The instanceof guard skips cleanup when the host is not an ImageTypesActivity. Otherwise
        // the back listener and shown flag are cleared, so the activity stops routing back presses
        // here.
        if (getActivity() instanceof ImageTypesActivity) {
            ((ImageTypesActivity)getActivity()).setBackListener(null);
            ((ImageTypesActivity)getActivity()).setFragmentShown(false);
        }
    }
}
