/*
 * Shows a car series' photo gallery. initView reads the series, model and starting tab from the
 * launching intent, then starts two requests: loadProductInfo fills the bottom bar with a default
 * model, and loadPictures fetches the picture catalogue for the current series, color and model.
 * Each successful picture load rebuilds the ViewPager adapter and the tab strip from the returned
 * class list. The color popup, the model-list fragment (through EventBus ImageDepotEvent) and the
 * enquiry button share the fields colorId, productSelection and productId. Each change to colorId
 * or productSelection made in this class is followed by a new loadPictures call.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.NewCarSpecifics;
import com.talmeza.wangshangcheshi.bean.PotoCarModelList1;
import com.talmeza.wangshangcheshi.bean.PotoDepot;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CarsColorListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.CarsInteriorColorListAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ImageTypePagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ImageDepotEvent;
import com.talmeza.wangshangcheshi.ui.fragment.cars.CarModelPotoListFragment1;
import com.talmeza.wangshangcheshi.ui.view.HackyDrawerLayout;
import com.talmeza.wangshangcheshi.ui.view.NoScrollGridView;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 车系图片页
 */

public class ImageTypesActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_color)
    TextView tv_color;
    @BindView(R.id.tv_data)
    TextView tv_data;
    @BindView(R.id.tabs_cn_type)
    MagicIndicator tabs;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.tv_query)
    TextView tv_query;
    @BindView(R.id.rl_tabbar)
    RelativeLayout rl_tabbar;
    @BindView(R.id.view_transparent)
    View view_transparent;
    @BindView(R.id.empty)
    View empty;
    @BindView(R.id.loading)
    View loading;
    @BindView(R.id.ll_bottom)
    View ll_bottom;
    @BindView(R.id.tv_bottom_name)
    TextView tv_bottom_name;
    @BindView(R.id.tv_msrp)
    TextView tv_msrp;
    /**
     * "0" means no color filter; the value is sent as "cid" by both loadPictures and
     * loadProductInfo.
     */
    public String colorId = "0";//选择的颜色Id
    /**
     * "0" means all models, and any other value is a model id sent as "prdid". initView replaces
     * the default with the intent's "prdid", or restores "0" when that extra is absent.
     */
    public  String productSelection = "0";//选择车款
    public String seriesId, queryUrl, vrUrl, price;
    public ArrayList<NewCarSpecifics.DataBeanX.SeriesinfoBean.VrListBean> vrList;
    /**
     * Holds the last successful picture response. showColorPopup reads its color lists, so
     * tv_color opens nothing until this is non-null.
     */
    public PotoDepot depot;//图片列表
    ArrayList<PotoDepot.DataEntity.ClassListEntity> classList;
    private List<PotoDepot.DataEntity.ColorListEntity> colors;
    private List<PotoDepot.DataEntity.InteriorColorListEntity> interiorColors;
    /**
     * Used only by loadProductInfo, and cleared before each request so no stale keys are sent.
     */
    public HashMap<String, String> requestParams = new HashMap<>();
    public HackyDrawerLayout drawerLayout;
    /**
     * Reapplied after every picture load, so a reload after a color or model change returns to
     * this tab rather than the one the user was on.
     */
    int initialPage;//初始页码
    String title;
    int titleTextSize;
    private int colorPosition;//已储存的颜色Id
    private int pendingIndex;
    private PopupWindow colorPopup;
    private CarsInteriorColorListAdapter interiorColorAdapter;
    private CarsColorListAdapter colorAdapter;
    private PotoCarModelList1 productList;
    /**
     * First model of the first group in the product list. A model-change event with id 0 uses it
     * to restore the bottom bar, and it stays null until loadProductInfo succeeds.
     */
    private PotoCarModelList1.DataBean.PrdlistBean.ListBeanX.ListBean currentModel;
    private Intent enquiryIntent;
    private FragmentTransaction transaction;
    private CarModelPotoListFragment1 modelListFragment;
    private FragmentBackListener backListener;
    CommonNavigator navigator;
    /**
     * Read by onKeyDown. Here it is set true only when an existing model-list fragment is shown
     * again; setFragmentShown can change it from outside.
     */
    private boolean fragmentShown = false;//车款列表fragment是否显示
    private String picListUrl = "https://apis.cheshi.com/pic/index/series-piclist";//图片列表

    /**
     * Builds a new popup on every call from depot's body and interior color lists. Every choice
     * dismisses the popup, stores the chosen color id under "color_position", sets colorId and
     * reloads the pictures.
     */
    private void showColorPopup() {
        View view = LayoutInflater.from(activity).inflate(R.layout.car_poto_color, null);
        final GridView customGridView = (NoScrollGridView) view.findViewById(R.id.gridView);
        final GridView interiorColorGridView = (NoScrollGridView) view.findViewById(R.id.interior_color);
        TextView allColor = view.findViewById(R.id.tv_all_color);
        View rlColors = view.findViewById(R.id.ll_colors);
        View llInteriorColor = view.findViewById(R.id.ll_interior_color);
        interiorColors = depot.getData().getInterior_colorlist();//内饰颜色列表
        colors = depot.getData().getColor_list();//车身颜色列表
        colorPosition = SharedPreferencesUitl.getInt(activity, "color_position", 0);//获取储存的颜色Id，0 表示全部颜色
        // The all-colors label is highlighted only when the stored value is 0. Any stored color id
        // gives it the normal style.
        if (colorPosition == 0) {
            allColor.setTextColor(activity.getResources().getColor(R.color.colorPrimary));
            allColor.setBackground(activity.getResources().getDrawable(R.drawable.background_d9efff));
        } else {
            allColor.setTextColor(activity.getResources().getColor(R.color.color_333333));
            allColor.setBackground(activity.getResources().getDrawable(R.drawable.background_f5f5fa));
        }
        allColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first fires the dismiss listener, which hides the dark overlay before
                // the reload shows the loading view.
                colorPopup.dismiss();
                SharedPreferencesUitl.putInt2(activity, "color_position", 0);
                colorId = "0";
                loadPictures();
            }
        });
        // With an empty body color list the whole section is hidden and no adapter or click
        // listener is set.
        if (colors.size() > 0) {
            rlColors.setVisibility(View.VISIBLE);
            colorAdapter = new CarsColorListAdapter(activity, colors);
            customGridView.setAdapter(colorAdapter);
            customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public void onItemClick(AdapterView<?> arg0, View v, int position, long id) {
                    colorPopup.dismiss();
                    // The color id, not the grid position, is stored and sent. For example,
                    // tapping a color whose id is 12 stores 12 and sends cid "12".
                    SharedPreferencesUitl.putInt2(activity, "color_position",colors.get(position).getColorid());
                    colorId = colors.get(position).getColorid() + "";
                    loadPictures();
                }
            });
        } else {
            rlColors.setVisibility(View.GONE);
        }
        // Interior colors go through the same preference key and colorId field as body colors, so
        // only one color filter is active at a time.
        if (interiorColors.size() > 0) {
            llInteriorColor.setVisibility(View.VISIBLE);
            interiorColorAdapter = new CarsInteriorColorListAdapter(activity, interiorColors);
            interiorColorGridView.setAdapter(interiorColorAdapter);
            interiorColorGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                    colorPopup.dismiss();
                    SharedPreferencesUitl.putInt2(activity, "color_position", interiorColors.get(position).getColorid());
                    colorId = interiorColors.get(position).getColorid() + "";
                    loadPictures();
                }
            });
        } else {
            llInteriorColor.setVisibility(View.GONE);
        }
        // Full width, content height. Focusable plus outside-touchable with a background drawable
        // lets a tap outside the popup or the back key dismiss it.
        colorPopup = new PopupWindow(view, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        colorPopup.setFocusable(true);
        colorPopup.setOutsideTouchable(true);
        colorPopup.setBackgroundDrawable(new BitmapDrawable());
        // Anchored directly below the tab bar. The overlay shown next stays visible until
        // popupwindowdismisslistener hides it.
        colorPopup.showAsDropDown(rl_tabbar, 0, 0);
        view_transparent.setVisibility(View.VISIBLE);
        colorPopup.setOnDismissListener(new popupwindowdismisslistener());
    }
    //设置窗口透明度
    private void setWindowAlpha(float value) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = value;
        getWindow().setAttributes(params);
    }


    /**
     * Left empty; initView sets up the status bar through StatusBarUtil and Utils.
     */
    @Override
    protected void setStatusBar() {

    }

    /**
     * onKeyDown hands a back press to this callback while fragmentShown is true; it is installed
     * through setBackListener.
     */
    public  interface FragmentBackListener {
        void handleBack();
    }

    public FragmentBackListener getBackListener() {
        return backListener;
    }

    /**
     * Shows the loading view and requests the picture list with sid, cid and prdid taken from the
     * current fields. On success it replaces depot, title and classList and rebuilds the pager and
     * tabs. On error it only hides the loading view, so the previous pages stay on screen.
     */
    public void loadPictures() {
        loading.setVisibility(View.VISIBLE);
        extras.clear();
        extras.put("sid", seriesId);//车系Id
        extras.put("cid", colorId);//颜色Id
        extras.put("prdid",productSelection);//车款id
        HttpLoader.get(picListUrl, extras, PotoDepot.class, 278, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                depot = (PotoDepot) response;
                // This title is what the model-list fragment receives as "name" when it is first
                // created from txt_title.
                title = depot.getData().getCatesubclass() + "全部车款";
                classList = depot.getData().getClass_list();//图片分类列表
                // A missing class list becomes empty so the adapter, the navigator count and the
                // offscreen limit all work with zero tabs.
                if (classList == null) {
                    classList = new ArrayList<>();
                }
                // On an empty result the color button is disabled only while a specific model is
                // selected. With all models it stays clickable.
                if (depot.getData().getPic_list().size() > 0) {
                    empty.setVisibility(View.GONE);
                    tv_color.setClickable(true);
                } else {
                    if (!productSelection.equals("0")) {
                        tv_color.setClickable(false);
                    }
                    tv_data.setText("此车型暂无图片");
                    tv_data.setVisibility(View.VISIBLE);
                    empty.setVisibility(View.VISIBLE);
                }
                // A new adapter is set on each load so the pages match the new class list.
                vp.setAdapter(new ImageTypePagerAdapter(getSupportFragmentManager(), classList));
                // The navigator is rebuilt as well. Its getCount reads the classList field, so the
                // tab count follows the latest response.
                navigator = new CommonNavigator(AutomakerApplication.getContext());
                navigator.setAdapter(new CommonNavigatorAdapter() {
                    @Override
                    public int getCount() {
                        return classList == null ? 0 : classList.size();
                    }

                    @Override
                    public IPagerIndicator getIndicator(Context context) {
                        LinePagerIndicator indicator = new LinePagerIndicator(context);
                        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                        indicator.setLineHeight(UIUtil.dip2px(context, 2.0D));
                        indicator.setLineWidth(UIUtil.dip2px(context, 15.0D));
                        indicator.setColors(getResources().getColor(R.color.color_0096FF));
                        return indicator;
                    }

                    @Override
                    public IPagerTitleView getTitleView(Context context, final int position) {
                        // titleTextSize is computed in initView before its loadPictures call, so
                        // it is set by the time tabs are built.
                        SimplePagerTitleView titleView = new SimplePagerTitleView(context,titleTextSize);
                        titleView.setText(classList.get(position).getName());
                        titleView.setNormalColor(Color.parseColor("#787878"));
                        titleView.setSelectedColor(Color.parseColor("#333333"));
                        // Selected and normal sizes are equal, so a selected tab differs only in
                        // color.
                        titleView.setmSelectedSize(16);
                        titleView.setmNormalSize(16);
                        titleView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                vp.setCurrentItem(position);
                            }
                        });

                        return titleView;
                    }
                });
                tabs.setNavigator(navigator);
                // Binding after setNavigator makes the indicator follow page swipes, and tab
                // clicks move the pager through the listener above.
                ViewPagerHelper.bind(tabs, vp);
                vp.setCurrentItem(initialPage);
                // The ViewPager keeps this many pages on each side of the current one, so all
                // pages stay alive. For example, 5 classes give a limit of 10.
                vp.setOffscreenPageLimit(classList.size() * 2);
                loading.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                loading.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_color://查看全部颜色
                // The popup needs depot's color lists, so taps are ignored until the first picture
                // load succeeds.
                if(depot != null) {
                    showColorPopup();
                }
                break;
            case R.id.tv_query://询底价
                enquiryIntent = new Intent(activity, EnquiryActivity.class);
                // productId is filled from the intent, by loadProductInfo or by a model-change
                // event, and it must be a numeric string.
                enquiryIntent.putExtra("product_id", Integer.valueOf(productId));
                startActivity(enquiryIntent);
                break;
            case R.id.txt_title://车型选择
                // The first tap adds the model-list fragment into fl_image_depot with a back-stack
                // entry. Later taps show the same instance and set fragmentShown.
                transaction = getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.open_in, R.anim.open_out, R.anim.back_in, R.anim.back_out);
                if (modelListFragment == null) {
                    modelListFragment = new CarModelPotoListFragment1();
                    Bundle bundle = new Bundle();
                    bundle.putString("id", seriesId);
                    bundle.putString("name", title);
                    modelListFragment.setArguments(bundle);
                    transaction.add(R.id.fl_image_depot, modelListFragment, "carModelPotoListFragment").addToBackStack("carModelPotoListFragment");
                } else {
                    fragmentShown = true;
                    transaction.show(modelListFragment);
                }
                // commitAllowingStateLoss lets the commit run even after the activity state has
                // been saved, at the cost of the change not being restored.
                transaction.commitAllowingStateLoss();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//解除注册EventBus
        if(colorPopup != null){
            colorPopup.dismiss();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted ImageDepotEvent. With isObserver true
     * the event switches models and id is a model id (0 for the default). With false, id is only a
     * tab index.
     */
    public void onEventMainThread(ImageDepotEvent event) {
        int id = event.getId(); //车款Id或分类位置
        boolean isObserver = event.isObserver();//true 时切换车款
        String name = event.getName();
        String msrp = event.getMsrp();
        if(isObserver) {
            txt_title.setText(name);//车型名称
            // The default model resets the filter to all models but leaves productId unchanged. If
            // the product list has not loaded yet, the bottom bar keeps its text.
            if (id == 0) {//默认显示的车款
                if (currentModel != null) {
                    tv_bottom_name.setText(currentModel.getTitle());
                    tv_msrp.setText(currentModel.getPrice());
                }
                productSelection = "0";
            } else {//点击的车款
                tv_bottom_name.setText(name);
                tv_msrp.setText(msrp);
                productSelection = id + "";
                productId = id + "";//询底价使用的Id
            }
            // The reload is posted 200 ms later on the main thread's looper instead of running
            // inside the event callback.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadPictures();
                }
            },200);
        }else{
            vp.setCurrentItem(id);//图片分类的位置
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (isFragmentShown()){
                if (backListener != null) {
                    backListener.handleBack();
                    return false;
                }
            }else{
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    public boolean isFragmentShown() {
        return fragmentShown;
    }


    public void setBackListener(FragmentBackListener backListener) {
        this.backListener = backListener;
    }

    public void setFragmentShown(boolean fragmentShown) {
        this.fragmentShown = fragmentShown;
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        txt_title.setOnClickListener(this);
        tv_color.setOnClickListener(this);
        tv_query.setOnClickListener(this);
    }



    /**
     * Purpose : 车款列表数据
     */
    public String productId;//询底价使用的车款Id
    /**
     * Requests the model list for the series and color and takes prdlist[0].list[0].list[0] as
     * currentModel. Errors are ignored, so the bottom bar keeps whatever initView put there.
     */
    public void loadProductInfo() {
        requestParams.clear();
        requestParams.put("id", seriesId);
        requestParams.put("cid", colorId);
        HttpLoader.get("https://apis.cheshi.com/pic/index/get-product-list", requestParams, PotoCarModelList1.class, 156, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                productList = (PotoCarModelList1) response;
                List<PotoCarModelList1.DataBean.PrdlistBean> prdlists = productList.getData().getPrdlist();
                currentModel = prdlists.get(0).getList().get(0).getList().get(0); //当前车款
                // When the intent supplied a specific model, the bottom bar and productId stay as
                // initView set them.
                if(productSelection.equals("0")){
                    tv_bottom_name.setText(currentModel.getTitle());
                    tv_msrp.setText(currentModel.getMsrp());
                    productId = currentModel.getId() + "";
                }
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {

            }
        });
    }

    @Override
    public void initView() {
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // the window's decor view.
        setContentView(R.layout.car_poto_depot1);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        StatusBarUtil.setTransparent(this);;//状态栏修复
        Utils.setStatusBarLightMode(true, this);
        seriesId = getIntent().getStringExtra("id");//车系Id
        price = getIntent().getStringExtra("price");//价格
        queryUrl = getIntent().getStringExtra("queryUrl");
        // Null when the intent carries no "prdid"; the branch below handles both cases.
        productSelection = getIntent().getStringExtra("prdid");//车款id
        initialPage = getIntent().getIntExtra("type", 0);//初始显示的分类索引
        vrUrl = getIntent().getStringExtra("vr");//360链接
        vrList = getIntent().getParcelableArrayListExtra("vr_list");//VR列表
        if (productSelection != null) {
            // Integer.parseInt requires prdid to be a numeric string. The model id is stored under
            // "model_id".
            SharedPreferencesUitl.putInt2(getApplicationContext(), "model_id", Integer.parseInt(productSelection));//车款Id
            productId = productSelection;//询底价使用的Id
            title =  getIntent().getStringExtra("name");
            tv_bottom_name.setText(title);
            tv_msrp.setText(price);
        } else {
            productSelection = "0";
            // Without a model, the title becomes the series name followed by "全部车款", and
            // "model_id" is stored as 0.
            title = getIntent().getStringExtra("name") + "全部车款";
            SharedPreferencesUitl.putInt2(getApplicationContext(), "model_id", 0);
        }
        // loadProductInfo and the final loadPictures both run asynchronously, so their responses
        // may arrive in either order.
        loadProductInfo();
        txt_title.setText(title);//车款
        titleTextSize =  (int) getResources().getDimension(R.dimen.base14dp);
        //注册EventBus，传递车款id,tablayout对应位置
        EventBus.getDefault().register(this);
        // Reset to 0 so the popup starts on "all colors", matching colorId "0".
        SharedPreferencesUitl.putInt2(getApplicationContext(), "color_position", 0);
        // Requests fine location. A denial with do-not-ask-again shows a long toast, and a grant
        // does nothing here. The picture load below runs whatever the outcome.
        XXPermissions.with(this)
                .permission("android.permission.ACCESS_FINE_LOCATION")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onDenied(List<String> permissions, boolean doNotAskAgain) {
                        if (doNotAskAgain) {
                            Toast.makeText(activity, "请开启定位权限，以保证正常使用", Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onGranted(List<String> permissions, boolean doNotAskAgain) {

                    }
                });
        loadPictures();
        }
    /**
     * 弹框关闭时隐藏遮罩
     */
    class popupwindowdismisslistener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            view_transparent.setVisibility(View.GONE);
        }

    }
}
