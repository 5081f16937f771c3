/*
 * Collects a car review on a first page: car model, bare-car price, purchase month, city, dealer,
 * purpose, mileage and fuel use. It then validates these and opens a second-page fragment. The
 * model, region, purpose and dealer pickers are fragments in a right-hand drawer, swapped by
 * showFragment, which hides the others. Each picker reports back through a callback set right
 * after it is shown; the callback writes ids into string fields and usually closes the drawer. The
 * dealer picker needs the model and province ids already chosen. Back presses close the drawer
 * first, then the second page, and only then ask whether to leave.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.fragment.CarDealersListFragment;
import com.talmeza.wangshangcheshi.ui.fragment.CarModelListFragment1;
import com.talmeza.wangshangcheshi.ui.fragment.TwoPublishCommentsFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.DistrictFragment;
import com.talmeza.wangshangcheshi.ui.fragment.cars.ShoppingAimFreagment;
import com.talmeza.wangshangcheshi.ui.view.CustomDialog;
import com.talmeza.wangshangcheshi.ui.view.DatePicker.DatePicker;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.UIUtils;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.Calendar;

public class CarsPublishCommentsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "CarsPublishCommentsActivity";
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.tv_cars_model)
    TextView tv_cars_model;
    @BindView(R.id.et_prices)
    EditText et_prices;
    @BindView(R.id.et_mileage)
    EditText et_mileage;
    @BindView(R.id.tv_aim)
    TextView tv_aim;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_site)
    TextView tv_site;
    @BindView(R.id.tv_dealers)
    TextView tv_dealers;
    @BindView(R.id.et_use_oil)
    EditText et_use_oil;
    @BindView(R.id.tv_next)
    TextView tv_next;
    @BindView(R.id.drl_cars_publish)
    DrawerLayout drl_cars_publish;
    @BindView(R.id.rl_cars_model)
    RelativeLayout rl_cars_model;
    @BindView(R.id.rl_time)
    RelativeLayout rl_time;
    @BindView(R.id.rl_aim)
    RelativeLayout rl_aim;
    @BindView(R.id.rl_site)
    RelativeLayout rl_site;
    @BindView(R.id.rl_dealers)
    RelativeLayout rl_dealers;
    @BindView(R.id.fr_publish)
    FrameLayout fr_publish;



    /**
     * Read from the "id" intent extra in initView and passed only to the model picker, as its "id"
     * argument.
     */
    private String carId;

    private FragmentManager fragmentManager;
    /**
     * The transaction most recently begun in showFragment; onClick and the dealer callback reuse
     * this reference for remove calls.
     */
    private FragmentTransaction fragmentTransaction;
    /**
     * The region, model and purpose pickers are created on first use and then reused by show/hide,
     * so each keeps its state between openings.
     */
    private DistrictFragment districtFragment;
    private CarModelListFragment1 carModelFragment;
    ShoppingAimFreagment shoppingAimFragment;
    /**
     * Unlike the other pickers, this one is replaced by a new instance each time it opens, so its
     * arguments carry the current model and region.
     */
    private CarDealersListFragment carDealersFragment;

    /**
     * An empty string means "not chosen yet"; checkInputs and the dealer row test for exactly
     * that.
     */
    private String carModelId="";
    private String provinceId="";
    private String cityId = "";
    private String price = "";
    private String year="";
    private String month="";
    private String mileage="";
    private String oilUsage = "";
    private String aimId = "";
    private String dealerId = "";
    /**
     * Built once in loadData and reused by every showExitDialog call, which sets its message and
     * buttons again each time.
     */
    private CustomDialog.Builder dialogBuilder;
    private CustomDialog exitDialog = null;

    /**
     * The second page: added once with a back-stack entry, then only shown again on later Next
     * presses.
     */
    private TwoPublishCommentsFragment twoPublishFragment;
    private FragmentTransaction commitTransaction;
    /**
     * Set to true when Next shows the second page; the back button and the back key read it to
     * dismiss that page instead of offering to exit. The public setter lets other code reset it.
     */
    private boolean secondPageShown = false;////判断第二页是否显示

    public boolean getSecondPageShown() {
        return secondPageShown;
    }

    public void setSecondPageShown(boolean secondPageShown) {
        this.secondPageShown = secondPageShown;
    }

    /**
     * Locks the drawer closed after each close, so a swipe cannot open it and only openDrawer
     * calls from the rows can. It unlocks the drawer while open, so it can also be swiped shut.
     */
    public void initDrawerListener(){
        drl_cars_publish.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                drl_cars_publish.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                drl_cars_publish.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.imgbtn_left: //退出
                // While the second page is up, the back button closes that page rather than
                // leaving the screen.
                if(secondPageShown){
                    if(twoPublishFragment!=null){
                        twoPublishFragment.dismissSelf();
                    }
                }else {
                    showExitDialog();
                }

                break;
            case R.id.rl_cars_model://车型号
                // Before the model picker appears, the existing dealer picker is removed through
                // the stored transaction.
                if(carDealersFragment!=null){
                    fragmentTransaction.remove(carDealersFragment);
                }
                drl_cars_publish.openDrawer(Gravity.RIGHT);
                // showFragment(1) creates carModelFragment on its first call, so it is non-null
                // when the listener is set on the next line.
                showFragment(1);
                carModelFragment.setModelListener(new CarModelListFragment1.ModrlData() {
                    @Override
                    public void onModelSelected(String carsModel, String cardModelId) {
                        CarsPublishCommentsActivity.this.carModelId=cardModelId;
                        tv_cars_model.setTextColor(getResources().getColor(R.color.color_050B25));
                        tv_cars_model.setText(carsModel);
                        drl_cars_publish.closeDrawers();
                    }
                });
                break;
            case R.id.rl_time://时间
                // The year range runs from ten years before the current calendar year up to the
                // current year: for year Y the picker offers Y-10 through Y.
                Calendar c = Calendar.getInstance();
                int up,down;
                //up = 10,表示向前推十年
                up = 10;
                //down = 0,表示向后推0年
                down = 0;
                up = c.get(Calendar.YEAR) - up;
                down = c.get(Calendar.YEAR) + down;
                DatePicker picker = new DatePicker(this, 1);
                picker.setYearRange(up, down);
                picker.setOnYearMonthPickListener(new DatePicker.OnYearMonthPickListener() {
                    @Override
                    public void onYearMonthPicked(String year, String month) {
                        CarsPublishCommentsActivity.this.year = year;
                        CarsPublishCommentsActivity.this.month = month;
                        tv_time.setTextColor(getResources().getColor(R.color.color_050B25));
                        // The label shows the year followed by 年 and the month followed by 月; both
                        // raw strings are also kept for the request.
                        tv_time.setText(CarsPublishCommentsActivity.this.year+"年"+CarsPublishCommentsActivity.this.month+"月");

                    }


                });
                picker.show();
                break;
            case R.id.rl_aim:
                drl_cars_publish.openDrawer(Gravity.RIGHT);
                showFragment(2);
                // A null title resets the label to the placeholder, but aimId is stored whatever
                // the title is.
                shoppingAimFragment.setDataCallback(new ShoppingAimFreagment.ShoppingAimData() {
                    @Override
                    public void onAimsSelected(String title, String aimId) {
                        if(title!=null){
                            tv_aim.setTextColor(getResources().getColor(R.color.color_050B25));
                            tv_aim.setText(title);
                        }else {
                            tv_aim.setText("请选择");
                        }
                        CarsPublishCommentsActivity.this.aimId=aimId;

                    }
                });
                // Picking a purpose does not close the drawer; it closes only when the picker's
                // finish view, handed over here, is tapped.
                shoppingAimFragment.setFinishCallback(new ShoppingAimFreagment.ShoppingAimDataFinish() {
                    @Override
                    public void onFinish(TextView tv_finish) {
                        tv_finish.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                drl_cars_publish.closeDrawers();
                            }
                        });
                    }
                });
                break;
            case R.id.rl_site:
                if(carDealersFragment!=null){
                    fragmentTransaction.remove(carDealersFragment);
                }
                drl_cars_publish.openDrawer(Gravity.RIGHT);
                showFragment(0);
                // The region picker can report either a region or a city. Both callbacks set the
                // label, store the same province and city ids, and close the drawer.
                districtFragment.setRegionCallback(new DistrictFragment.RegionData() {
                    @Override
                    public void onRegionSelected(String regionName, String provinceId, String cityId) {
                        tv_site.setTextColor(getResources().getColor(R.color.color_050B25));
                        tv_site.setText(regionName);
                        CarsPublishCommentsActivity.this.provinceId = provinceId;
                        CarsPublishCommentsActivity.this.cityId = cityId;
                        drl_cars_publish.closeDrawers();
                    }
                });
                districtFragment.setCityCallback(new DistrictFragment.CityData() {
                    @Override
                    public void onCitySelected(String title, String provinceId, String cityId){
                        tv_site.setTextColor(getResources().getColor(R.color.color_050B25));
                        tv_site.setText(title);
                        CarsPublishCommentsActivity.this.provinceId = provinceId;
                        CarsPublishCommentsActivity.this.cityId = cityId;
                        drl_cars_publish.closeDrawers();

                    }
                });
                break;

            case R.id.rl_dealers:
                // Dealers are queried by model and province, so both must be chosen first. The
                // non-short-circuit | still yields true when either id is empty.
                if(carModelId.isEmpty()|provinceId.isEmpty()){
                    MyToast.showShortToast(activity, "请选择购买车型或地点");
                }else {
                    // Builds a new dealer picker whose arguments are the model, province and city
                    // ids chosen so far.
                    showFragment(3);
                    if (carDealersFragment != null) {
                        drl_cars_publish.openDrawer(Gravity.RIGHT);
                        carDealersFragment.setDealerListener(new CarDealersListFragment.CarDealersListData() {
                            @Override
                            public void onDealerSelected(String title, String dealerId) {
                                if (title != null) {
                                    tv_dealers.setTextColor(getResources().getColor(R.color.color_050B25));
                                    tv_dealers.setText(title);
                                } else {
                                    tv_dealers.setText("请选择");
                                }
                                CarsPublishCommentsActivity.this.dealerId = dealerId;
                                drl_cars_publish.closeDrawers();
                                // After a dealer is chosen, the picker is removed through the
                                // stored transaction, so the next opening starts from a new
                                // instance.
                                fragmentTransaction.remove(carDealersFragment);


                            }
                        });
                    }
                }
                break;
            case R.id.tv_next: //下一步
                // The second page opens only when checkInputs passes, and extras is filled only
                // then. commitAllowingStateLoss lets the commit proceed even after state has been
                // saved, at the risk of the change not surviving a restore.
                if(checkInputs()){
                    commitTransaction = getSupportFragmentManager().beginTransaction();
                    if(twoPublishFragment ==null){
                        twoPublishFragment = new TwoPublishCommentsFragment();
                        // Added to the R.id.fr_page container rather than the drawer's fr_publish,
                        // and pushed onto the back stack under the same tag.
                        commitTransaction.add(R.id.fr_page,twoPublishFragment,"carModelPotoListFragment").addToBackStack("carModelPotoListFragment");
                    }else {
                        commitTransaction.show(twoPublishFragment);
                    }
                    secondPageShown = true;
                    commitTransaction.commitAllowingStateLoss();

                }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        exitDialog = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(drl_cars_publish.isDrawerOpen(Gravity.RIGHT)){
                drl_cars_publish.closeDrawers();
            }else if(secondPageShown){
                if(twoPublishFragment!=null){
                    twoPublishFragment.dismissSelf();
                }
            }else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {
        iv_back.setOnClickListener(this);
        rl_time.setOnClickListener(this);
        rl_cars_model.setOnClickListener(this);
        rl_aim.setOnClickListener(this);
        rl_site.setOnClickListener(this);
        rl_dealers.setOnClickListener(this);
        tv_next.setOnClickListener(this);
        initDrawerListener();
        dialogBuilder = new CustomDialog.Builder(this);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_publish_comment);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        tv_title_content.setText("添加点评");
        carId = getIntent().getStringExtra("id");
        //初始都是禁止滑动的
        drl_cars_publish.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        fragmentManager = getSupportFragmentManager();
    }

    /**
     * 检验输入格式是否正确
     */
    private boolean checkInputs() {
        extras.clear();
        price = et_prices.getText().toString().trim();
        oilUsage = et_use_oil.getText().toString().trim();
        mileage = et_mileage.getText().toString().trim();
        if(carModelId.equals("")){
            MyToast.showCustomToast(activity, "请选择购买车款");
            return false;
        }else if(price.equals("")){
            MyToast.showCustomToast(activity, "请填写裸车价格");
            return false;
        }else if(year.equals("")&&month.equals("")){
            MyToast.showCustomToast(activity, "请选择购车时间");
            return false;
        }else if(provinceId.equals("")&&cityId.equals("")){
            MyToast.showCustomToast(activity, "请选择购车城市");
            return false;
        }else if(mileage.equals("")){
            MyToast.showCustomToast(activity, "请填写行驶公里数");
            return false;
        }else if(oilUsage.equals("")){
            MyToast.showCustomToast(activity, "请填写油耗");
            return false;
        }else {
            extras.put("act", "adddianping");
            extras.put("prdid", carModelId);
            extras.put("provinceid",provinceId);
            extras.put("cityid",cityId);
            extras.put("year", year);
            extras.put("month",month);
            extras.put("actualoil",oilUsage);
            extras.put("drivenkiloms",mileage);
            extras.put("price",price);
            return true;
        }
    }

    /**
     * Opens a new transaction, hides every existing picker, then adds the requested one on first
     * use or shows it. Index 0 is region, 1 model, 2 purchase purpose and 3 dealers; any other
     * index only hides. The region and model pickers receive a "tag" argument naming this
     * activity.
     */
    private void showFragment(int index) {
        fragmentTransaction = fragmentManager.beginTransaction();
        hideAllFragments(fragmentTransaction);
        switch (index) {
            case 0://地点
                if (districtFragment == null) {
                    districtFragment = new DistrictFragment();
                    Bundle bundleType = new Bundle();
                    bundleType.putString("tag", "CarsPublishCommentsActivity");
                    districtFragment.setArguments(bundleType);
                    fragmentTransaction.add(R.id.fr_publish, districtFragment);
                } else {
                    fragmentTransaction.show(districtFragment);
                }
                break;
            case 1: //车型号
                if(carModelFragment==null){
                    carModelFragment = new CarModelListFragment1();
                    Bundle bundle = new Bundle();
                    bundle.putString("id",carId);
                    bundle.putString("tag","CarsPublishCommentsActivity");
                    carModelFragment.setArguments(bundle);
                    fragmentTransaction.add(R.id.fr_publish,carModelFragment);
                }else {
                    fragmentTransaction.show(carModelFragment);
                }
                break;
            case 2://购车目的
                if(shoppingAimFragment==null){
                    shoppingAimFragment = new ShoppingAimFreagment();
                    fragmentTransaction.add(R.id.fr_publish,shoppingAimFragment);
                }else {
                    fragmentTransaction.show(shoppingAimFragment);
                }
                break;
            case 3://经销商或品牌店
                // The previous dealer picker was only hidden above, not removed; this assignment
                // replaces the field with a new instance.
                carDealersFragment = new CarDealersListFragment();
                Bundle bundleDealers = new Bundle();
                bundleDealers.putString("prdid",carModelId);
                bundleDealers.putString("provinceid",provinceId);
                bundleDealers.putString("cityid",cityId);
                carDealersFragment.setArguments(bundleDealers);
                fragmentTransaction.add(R.id.fr_publish, carDealersFragment);
                break;
            default:
                break;
        }
        fragmentTransaction.commit();
    }

    /**
     * 隐藏所有的fragment
     */
    private void hideAllFragments(FragmentTransaction fragmentTransaction) {
        if (districtFragment != null) {
            fragmentTransaction.hide(districtFragment);
        }
        if (carModelFragment != null) {
            fragmentTransaction.hide(carModelFragment);
        }
        if (shoppingAimFragment != null) {
            fragmentTransaction.hide(shoppingAimFragment);
        }
        if (carDealersFragment != null) {
            fragmentTransaction.hide(carDealersFragment);
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTransparent(this);
        Utils.setStatusBarLightMode(true, this);
    }

    /**
     * 退出提示窗
     */
    private void showExitDialog() {
        dialogBuilder
                .setMessage(UIUtils.getString2(R.string.exit_comments));
        dialogBuilder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();
                exitDialog = null;
                finish();
                // overridePendingTransition is called right after finish so the exit uses the
                // back_in/back_out animations.
                CarsPublishCommentsActivity.this.overridePendingTransition(R.anim.back_in,
                        R.anim.back_out);
            }
        });
        dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                exitDialog.dismiss();

            }
        });
        exitDialog = dialogBuilder.create();
        exitDialog.show();
    }
}
