/*
 * Shows a car purchase calculator with two tabs, full payment and loan, on a ViewPager, configured
 * from the bundled calculator.json asset. initView reads the "id" and "pos" extras: with a product
 * id it fetches that model's details, fills the header and bottom bar, then builds the tabs;
 * without one it shows the select-car prompt and builds the tabs at once from the local config. A
 * ProductIdEvent from EventBus swaps in a new product, keeps the current tab and reloads. After a
 * model loads and on every resume, checkCartStatus sets the cart button's label, and onClick reads
 * that label to choose between adding to the cart and opening it. Every request clears and refills
 * the shared inherited extras map first.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.AddShoppingBean;
import com.talmeza.wangshangcheshi.bean.CalculatorBean;
import com.talmeza.wangshangcheshi.bean.CalculatorCarBean;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CalculatorPagerAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ProductIdEvent;
import com.talmeza.wangshangcheshi.ui.view.ImagePagerIndicator;
import com.talmeza.wangshangcheshi.ui.view.SimplePagerTitleView;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.FileUtil;
import com.talmeza.wangshangcheshi.utils.GlideUtils;
import com.talmeza.wangshangcheshi.utils.GsonUtil;
import com.talmeza.wangshangcheshi.utils.InspectionUtil;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CalculatorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.ib_back)
    ImageButton ib_back;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_model)
    TextView tv_model;

    @BindView(R.id.tv_select_car)
    TextView tv_select_car;

    @BindView(R.id.rl_select_car)
    View rl_select_car;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.pager)
    ViewPager pager;

    @BindView(R.id.tabs)
    MagicIndicator tabs;

    @BindView(R.id.ll_bottom)
    View ll_bottom;

    @BindView(R.id.tv_bottom_name)
    TextView tv_bottom_name;

    @BindView(R.id.tv_msrp)
    TextView tv_msrp;

    @BindView(R.id.tv_add_shopping)
    TextView tv_add_shopping;

    @BindView(R.id.tv_query)
    TextView tv_query;

    // 标签列表
    String[] tabTitles = {"全款购车", "贷款购车"};

    // 适配器
    private CalculatorPagerAdapter pagerAdapter;
    private CommonNavigatorAdapter navigatorAdapter;

    // 标签指示器
    private ImagePagerIndicator indicator;

    // 标签标题
    private SimplePagerTitleView titleView;

    // 计算器配置
    public String carJson;

    // 数据解析
    public CalculatorBean calculatorBean;

    // 车型详情数据
    public CalculatorCarBean carBean;

    /**
     * Reused for each screen this activity starts.
     */
    private Intent intent;

    //商品id
    public String productId = "";

    // session_id
    private String sessionId;

    //车型详情接口
    private String modelsUrl = "https://api.autoportal.example/product/product/get-models";

    //加入购物车接口
    private String executeUrl = "https://api.autoportal.example/c4/shopping-car/execute";

    //校验是否加入购物车接口
    private String checkUrl = "https://api.autoportal.example/c4/shopping-car/check";

    // 车系id
    private String seriesId;

    // 业务数据
    private List<CalculatorBean.DataData.InsureBusinessData.BusinessAllData> businessList;

    // 页面选中位置
    private int pagerPosition;

    @Override
    public void initView() {
        // 加载布局
        setContentView(R.layout.activity_calculator);
        // 设置透明状态栏
        StatusBarUtil.setTransparent(this);
        // 注册事件总线
        EventBus.getDefault().register(this);
        Utils.setStatusBarLightMode(false,this);
        // 绑定 ButterKnife
        ButterKnife.bind(this);

        // 读取本地json文件
        carJson = FileUtil.readAssetText(activity, "calculator.json");
        // May be null when started without an "id" extra, which selects the select-car branch
        // below.
        productId = getIntent().getStringExtra("id");
        // Defaults to tab 0; initTabs applies it once the tabs exist.
        pagerPosition = getIntent().getIntExtra("pos",0);
        // loadCarInfo builds the tabs itself, on both success and error, so it is not called here.
        if (productId != null) {
            loadCarInfo();
        } else {
            // No product yet: show only the select-car prompt and hide the car header and bottom
            // bar.
            tv_select_car.setVisibility(View.VISIBLE);
            rl_select_car.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.GONE);

            // 数据解析
            calculatorBean = GsonUtil.fromJson2(carJson, CalculatorBean.class);
            // 获取业务数据
            businessList = calculatorBean.getData().getInsure_business().getBusiness_all();
            // 遍历初始化数据
            for (int i = 0; i < businessList.size(); i++) {
                // Every business entry is reset to state false, type 0 and an empty value,
                // whatever the JSON holds.
                businessList.get(i).setState(false);
                businessList.get(i).setType(0);
                businessList.get(i).setValue("");
            }
            // Nothing to wait for here, so the tabs are built straight away.
            initTabs();
        }
    }

    @Override
    public void loadData() {
        // 返回
        ib_back.setOnClickListener(this);
        // 选择车型
        tv_select_car.setOnClickListener(this);
        // Both select-car views are handled by the same case in onClick.
        rl_select_car.setOnClickListener(this);
        // 加入购物车
        tv_add_shopping.setOnClickListener(this);
        // 直接询价
        tv_query.setOnClickListener(this);
    }

    // 初始化标签
    private void initTabs() {
        // 适配器
        pagerAdapter = new CalculatorPagerAdapter(getSupportFragmentManager(), tabTitles);
        // initTabs can run several times, once per product load, and each run installs a fresh
        // pager adapter and navigator.
        pager.setAdapter(pagerAdapter);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        navigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // One tab per title, so two tabs.
                return tabTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                // The field keeps only the last title view created; each position gets its own
                // instance.
                titleView = new SimplePagerTitleView(context);
                titleView.setText(tabTitles[position]);
                titleView.setBold(true);
                titleView.setNormalColor(getResources().getColor(R.color.white));
                titleView.setSelectedColor(getResources().getColor(R.color.white));
                // Normal and selected colors are both white, so the selected tab stands out only
                // by size, 24 against 18.
                titleView.setmSelectedSize(24);
                titleView.setmNormalSize(18);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is captured per title, so each title jumps to its own page.
                        pager.setCurrentItem(position);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                indicator = new ImagePagerIndicator(context);
                return indicator;
            }
        };
        commonNavigator.setAdapter(navigatorAdapter);
        tabs.setNavigator(commonNavigator);
        // Links indicator and pager, so swiping moves the indicator and tapping a title moves the
        // pager.
        ViewPagerHelper.bind(tabs, pager);
        // Restores the tab from the "pos" extra, or from the tab saved in onEventMainThread before
        // a reload.
        pager.setCurrentItem(pagerPosition);

        //限制页面回收
        pager.setOffscreenPageLimit(2);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                // Exit animation runs with finish.
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_select_car:
            case R.id.rl_select_car:
                intent = new Intent(activity, CommonBrandActivity.class);
                intent.putExtra("type", 3);
                // Opens the brand picker with type 3 and request code 324.
                startActivityForResult(intent, 324);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
            case R.id.tv_add_shopping:
                // The label is the cart state: checkCartStatus and addToCart set it to the
                // add-to-cart text only when the series is not in the cart.
                if (tv_add_shopping.getText().equals("加入购物车")) {
                    // An empty session id means the user is not logged in.
                    sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
                    // 判断是否已登录
                    if (sessionId.equals("")) {
                        // Not logged in, so the login prompt is shown instead of a request.
                        InspectionUtil.showLogin(this);
                    } else {
                        addToCart();
                    }
                } else {
                    // Any other label means the series is already in the cart, so open the cart
                    // instead.
                    intent = new Intent(activity, ShoppingCartActivity.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.open_in, R.anim.open_out);
                }
                break;
            case R.id.tv_query:
                // 跳转询价
                intent = new Intent(activity, EnquiryActivity1.class);
                // Tab 0 is full payment and tab 1 is loan; the matching channel tag is both logged
                // and passed on.
                if (pager.getCurrentItem() == 0) {
                    CollectionActionUtils.postHomeEvent(activity,"w_jsq_quankuan_inquiry",productId);
                    intent.putExtra("channel","w_jsq_quankuan_inquiry");
                } else {
                    CollectionActionUtils.postHomeEvent(activity,"w_jsq_daikuan_inquiry",productId);
                    intent.putExtra("channel","w_jsq_daikuan_inquiry");
                }
                // productId is sent as an Integer parsed from its string.
                intent.putExtra("product_id", Integer.valueOf(productId));
                startActivity(intent);
                overridePendingTransition(R.anim.open_in, R.anim.open_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so the bus stops delivering events to this destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 事件总线
     */
    public void onEventMainThread(ProductIdEvent productIdEvent) {
        // The event replaces the current product.
        productId = productIdEvent.getProductId();
        // Saved so the rebuilt tabs reopen on the tab the user is viewing.
        pagerPosition = pager.getCurrentItem();
        loadCarInfo();
    }

    /**
     * 加载车辆信息
     */
    private void loadCarInfo() {
        // 数据解析
        calculatorBean = GsonUtil.fromJson2(carJson, CalculatorBean.class);

        // 加载车辆信息
        extras.clear();
        // Only the model id is sent; the map is cleared first because every request here shares
        // it.
        extras.put("modelId", productId);
        // Request tag 406 comes back as the url argument of the callbacks.
        HttpLoader.get(modelsUrl, extras, CalculatorCarBean.class, 406, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int url, VolleyError error) {
                // On failure the tabs are still built from the local config, and the header keeps
                // its current state.
                initTabs();
            }

            @Override
            public void onGetResponseSuccess(int url, RBResponse response) {
                // The series id is kept as a string for the add and check cart requests.
                carBean = (CalculatorCarBean) response;
                // 车系名称
                tv_name.setText(carBean.getData().getInfo().getSeries_name());
                tv_bottom_name.setText(carBean.getData().getInfo().getSeries_name());

                // 车系ID
                seriesId = carBean.getData().getInfo().getSeries_id() + "";
                // 车型名称
                tv_model.setText(carBean.getData().getInfo().getName());
                // 价格
                tv_msrp.setText(carBean.getData().getInfo().getMoney());
                // 隐藏选择车型控件
                tv_select_car.setVisibility(View.GONE);
                // Shows the car header and bottom bar that initView hid when no product was given.
                rl_select_car.setVisibility(View.VISIBLE);
                ll_bottom.setVisibility(View.VISIBLE);
                // 加载车型图片
                GlideUtils.loadImage(carBean.getData().getInfo().getSeries_img(), iv);
                // Tabs are built only after the response, so the fragments start after
                // calculatorBean and carBean are set.
                initTabs();

                // Run after seriesId is assigned, because the check sends it.
                checkCartStatus();
            }
        });
    }

    //加入购物车
    private void addToCart() {
        extras.clear();
        extras.put("act", "add");
        // The series id goes in "ids" with act "add".
        extras.put("ids", seriesId);

        // Request tag 384; the error callback leaves the label and shows nothing.
        HttpLoader.post(executeUrl, extras, AddShoppingBean.class, 384, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int url, VolleyError error) {

            }

            @Override
            public void onGetResponseSuccess(int url, RBResponse response) {
                AddShoppingBean bean = (AddShoppingBean) response;
                // The label flips only when the server reports success, but its message is shown
                // as a toast either way.
                if (bean.isStatus()) {
                    tv_add_shopping.setText("查看购物车");
                }
                MyToast.showShortToast(CalculatorActivity.this, bean.getMessage());
            }
        }, false);
    }

    // 检测是否已加入购物车
    private void checkCartStatus() {
        sessionId = SharedPreferencesUitl.getString(activity, "session_id", "");
        // Without a session no check is made and the label stays as it is.
        if (!sessionId.equals("")) {
            extras.clear();
            extras.put("id", seriesId);
            HttpLoader.post(checkUrl, extras, AddShoppingBean.class, 407, new HttpLoader.ResponseListener() {
                @Override
                public void onGetResponseError(int url, VolleyError error) {

                }

                @Override
                public void onGetResponseSuccess(int url, RBResponse response) {
                    AddShoppingBean bean = (AddShoppingBean) response;
                    // Success means the series is in the cart; any other status resets the label
                    // to add-to-cart.
                    if (bean.isStatus()) {
                        tv_add_shopping.setText("查看购物车");
                    } else {
                        tv_add_shopping.setText("加入购物车");
                    }
                }
            }, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including after returning from the login prompt or the cart
        // screen, so the label follows the server; it sends whatever seriesId the last model load
        // set.
        checkCartStatus();
    }
}
