/*
 * Drives a filter drawer with two modes that share one layout: listContainer holds a ListView that
 * the caller fills with a letter-grouped brand list, a sort list or a region list, while
 * headerLayout shows one chosen brand whose car series is loaded over HTTP into carListView. Each
 * show method toggles those two containers and the loadingView overlay, then puts a fresh adapter
 * and its own listeners on the shared listView and quickIndexBar. Views are looked up in
 * onCreateView, so it must run before initData or any show method. Series responses replace
 * selectedCarFirm, and on the id-based path they also replace carSeriesList.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.bean.JiangJiaTiaoJian;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.Region;
import com.talmeza.wangshangcheshi.bean.SelectBrand;
import com.talmeza.wangshangcheshi.bean.SelectHotBrand;
import com.talmeza.wangshangcheshi.bean.SelectUsedCondition;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.net.UniversalImageLoad;
import com.talmeza.wangshangcheshi.ui.adapter.ReduccePriceBrandAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ReduccePriceRegionAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ReduccePriceSortAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectCarFirmAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.SelectUsedBrandAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.QuickIndexBar;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Description ：降价车右侧筛选列表
 */
public class JRightFragment extends BaseFragment implements View.OnClickListener {

    /**
     * listContainer and headerLayout are toggled as a pair: list mode shows listContainer and
     * hides headerLayout, and series mode does the reverse.
     */
    private RelativeLayout listContainer;
    private FrameLayout frameContainer;
    private LinearLayout headerLayout;
    private TextView titleView;
    private ListView listView;
    private QuickIndexBar quickIndexBar;
    private TextView closeView;

    private ImageView carImageView;
    private TextView carNameView;
    private TextView carCloseView;
    private ListView carListView;
    private FrameLayout loadingView;

    /**
     * Holds the last series response and is overwritten by each successful request from either
     * load path.
     */
    private CarFirm selectedCarFirm;
    /**
     * Replaced by the list from each successful loadSeriesById response; loadSeriesList leaves it
     * unchanged.
     */
    public List<CarFirm.DataEntity.ListEntity> carSeriesList = new ArrayList<>();

    private ReduccePriceBrandAdapter brandAdapter;
    private List<JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity> brandSignList;
    /**
     * Maps each index letter to its brands. Entries are replaced letter by letter and the map is
     * never cleared, so letters from an earlier bean remain as keys.
     */
    private Map<String, List<JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity>> brandSignMap = new HashMap<>();
    /**
     * Shared by showBrandFilter and showUsedBrands, which both clear and refill this same list
     * object before handing it to a new adapter.
     */
    private List<String> letters = new ArrayList<>();

    /**
     * Cleared and rebuilt on each showRegionFilter call, with the unrestricted entry always at
     * index 0.
     */
    private ArrayList<Region> regions = new ArrayList<>();
    private ReduccePriceRegionAdapter regionAdapter;

    private SelectUsedBrandAdapter usedBrandAdapter;
    private List<SelectUsedCondition.DataEntity.OptionEntity.SignListEntity> usedSignList;
    private Map<String, List<SelectUsedCondition.DataEntity.OptionEntity.SignListEntity>> usedSignMap = new HashMap<>();
    private View statusBarView;
    /**
     * Kept across view recreation, so the layout is inflated and the status bar placeholder is
     * added only once.
     */
    private ViewGroup rootView6;


    /**
     * Reuses the cached root, which must first be detached from any previous parent because
     * Android refuses to add a view that still has one. Child views are looked up again on every
     * call.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView6 == null) {
            rootView6 = (ViewGroup) inflater.inflate(R.layout.right_fragment, container, false);
        }

        ViewGroup parent6 = (ViewGroup) rootView6.getParent();
        if (parent6 != null) {
            parent6.removeView(rootView6);
        }

        listContainer = (RelativeLayout) rootView6.findViewById(R.id.rl);
        frameContainer = (FrameLayout) rootView6.findViewById(R.id.framelayout);
        headerLayout = (LinearLayout) rootView6.findViewById(R.id.ll);
        titleView = (TextView) rootView6.findViewById(R.id.tv_dra_title);
        listView = (ListView) rootView6.findViewById(R.id.lv);
        quickIndexBar = (QuickIndexBar) rootView6.findViewById(R.id.qib);
        closeView = (TextView) rootView6.findViewById(R.id.tv_close);

        carImageView = (ImageView) rootView6.findViewById(R.id.iv_car_img);
        carNameView = (TextView) rootView6.findViewById(R.id.tv_car_name);
        carCloseView = (TextView) rootView6.findViewById(R.id.tv_car_close);

        carCloseView = (TextView) rootView6.findViewById(R.id.tv_car_close);
        carListView = (ListView) rootView6.findViewById(R.id.lv_car);
        loadingView = (FrameLayout) rootView6.findViewById(R.id.loading);
        return rootView6;
    }

    /**
     * The view comes from the onCreateView override above, so this hook returns null.
     */
    @Override
    public View createView() {
        return null;
    }

    /**
     * Relies on onCreateView having already assigned carCloseView and closeView.
     */
    @Override
    public void initData() {
        initStatusBarView();

        carCloseView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    private static final String TAG4 = "JRightFragment";

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_close:

                break;
            case R.id.tv_close:

                break;
        }
    }

    /**
     * 显示制造商列表
     *
     */
    public void showBrandFilter(JiangJiaTiaoJian bean) {
        // Brand options are read from data index 0, and each option contributes its letter and its
        // brand list. Example: options A and B give letters [A, B], with A mapped to the brands
        // under A and B to the brands under B.
        listContainer.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);

        titleView.setText(R.string.select_brand);
        quickIndexBar.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);

        int num = bean.data.get(0).option.size();
        letters.clear();
        for (int i = 0; i < num; i++) {
            String signAlphaName = bean.data.get(0).option.get(i).letter;
            brandSignList = bean.data.get(0).option.get(i).signList;
            letters.add(signAlphaName);
            brandSignMap.put(signAlphaName,brandSignList);
        }
        brandAdapter = new ReduccePriceBrandAdapter(context, letters, brandSignMap);
        listView.setAdapter(brandAdapter);

        // A letter with no matching section gives -1 and leaves the scroll position unchanged.
        quickIndexBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

            @Override
            public void onLetterUpdated(String letter) {
                if (brandAdapter == null) {
                    return;
                }
                int position = brandAdapter.getPositionForSection(letter.charAt(0));
                if (position != -1) {
                    listView.setSelection(position);
                }
            }
        });
    }

    /**
     * 清空车系列表并隐藏加载视图
     */
    public void prepareBrandList() {
        // Clears any series list shown earlier and hides the overlay before the list is used
        // again.
        carListView.setAdapter(null);
        loadingView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity signListEntity = (JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity) brandAdapter.getItem(position);
            }
        });
    }

    /**
     * 请求车系
     */
    private void loadSeriesList(SelectUsedCondition.DataEntity.OptionEntity.SignListEntity signListEntity) {
        // The brand's sign id is appended as the id parameter of the series request.
        String seriesUrl = "https://api.cheshi.com/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getserieslist&id=" + signListEntity.getSignid();
        HttpLoader.get(seriesUrl, null, CarFirm.class, 154, new HttpLoader.ResponseListener() {

            // Each call creates a new listener, so this adapter field starts out null for every
            // request.
            private SelectCarFirmAdapter seriesAdapter;

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                LogUtils.error("恭喜请求成功");
                // The response is cast to CarFirm, the class passed to get.
                selectedCarFirm = (CarFirm) response;
                if (seriesAdapter == null) {
                    seriesAdapter = new SelectCarFirmAdapter(selectedCarFirm.getData().getList(), context);
                    carListView.setAdapter(seriesAdapter);
                } else {
                    seriesAdapter.notifyDataSetChanged();
                }
                loadingView.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure the overlay is hidden so the drawer is not left covered, and a
                // network toast is shown.
                loadingView.setVisibility(View.GONE);
                MyToast.showShortToast(AutomakerApplication.getContext(), "请检查您的网络");
            }
        });
    }

    /**
     * 二手车品牌列表点击事件，加载对应车系
     *
     */
    public void showUsedBrandList() {
        // Installs the click handler for the used-car brand list built by showUsedBrands, so
        // usedBrandAdapter must exist before a row is clicked.
        carListView.setAdapter(null);
        loadingView.setVisibility(View.GONE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listContainer.setVisibility(View.GONE);
                headerLayout.setVisibility(View.VISIBLE);
                // The loading overlay stays visible until the series request completes.
                loadingView.setVisibility(View.VISIBLE);
                SelectUsedCondition.DataEntity.OptionEntity.SignListEntity signListEntity = (SelectUsedCondition.DataEntity.OptionEntity.SignListEntity) usedBrandAdapter.getItem(position);
                carNameView.setText(signListEntity.getSignname());
                // The chosen sign id goes into the application-wide map under "sign". "click" is
                // set to "used", so other code can tell this path from the "brand" value that
                // showBrandSeries stores.
                AutomakerApplication.map.put("sign",signListEntity.getSignid());
                new UniversalImageLoad().loadImage(context, carImageView, signListEntity.getImgurl());
                SharedPreferencesUitl.putString2(context,"click","used");
                loadSeriesList(signListEntity);
            }
        });
    }

    /**
     * 显示排序列表
     *
     */
    public void showSortOptions(JiangJiaTiaoJian bean) {
        // Sort options come from data index 2, and the quick index bar is hidden because this list
        // is not grouped by letter.
        listContainer.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        quickIndexBar.setVisibility(View.GONE);
        titleView.setText(R.string.select_type);
        listView.setAdapter(null);
        ReduccePriceSortAdapter sortAdapter = new ReduccePriceSortAdapter(context, bean.data.get(2).option);
        listView.setAdapter(sortAdapter);
        titleView.setVisibility(View.VISIBLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows currently on screen are children of the list, so the check mark is
                // cleared on those and shown on the tapped row. The tapped position is saved under
                // "position".
                for (int i = 0; i < parent.getChildCount(); i++) {
                    parent.getChildAt(i).findViewById(R.id.iv_depreciate_check).setVisibility(View.GONE);
                }
                view.findViewById(R.id.iv_depreciate_check).setVisibility(View.VISIBLE);
                SharedPreferencesUitl.putInt2(context, "position",position);
            }
        });

    }

    /**
     * 显示二级地区列表
     *
     */
    public void showRegionFilter(JiangJiaTiaoJian bean) {
        // Region options are read from data index 1.
        listContainer.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        titleView.setVisibility(View.VISIBLE);
        quickIndexBar.setVisibility(View.VISIBLE);
        titleView.setText(R.string.select_diqu);
        regions.clear();
        if (bean.data != null) {
            for (int i = 0; i < bean.data.get(1).option.size(); i++) {
                String txt = bean.data.get(1).option.get(i).txt;
                int value = bean.data.get(1).option.get(i).value;
                // The unrestricted entry is dropped before sorting and inserted again at index 0
                // afterwards, so it stays first whatever the sort order.
                if (!"不限".equals(txt)) {
                    regions.add(new Region(txt, value));
                }
            }
        }
        Collections.sort(regions);

        // If bean.data is null, the list holds only this entry.
        Region r0 = new Region("不限", 0);
        regions.add(0, r0);
        regionAdapter = new ReduccePriceRegionAdapter(context, regions);
        listView.setAdapter(regionAdapter);

        quickIndexBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {

            @Override
            public void onLetterUpdated(String letter) {
                // "#" jumps to index 0. Any other letter scans from index 1 for the first region
                // whose pinyin starts with exactly that character, case included. Example: if the
                // regions at indexes 1 to 3 have pinyin starting A, B and B, the letter "B"
                // selects index 2. A letter with no match leaves the list where it is.
                for (int i = 0; i < regions.size(); i++) {
                    if (i == 0) {
                        if (TextUtils.equals(letter, "#")) {
                            listView.setSelection(i);// 设置当前显示的条目
                            return;
                        }
                    } else {
                        String pinyin = regions.get(i).getPinyin();
                        char firstPinYin = pinyin.charAt(0);
                        if (TextUtils.equals(letter, firstPinYin + "")) {
                            listView.setSelection(i);// 设置当前显示的条目
                            return;
                        }
                    }
                }

            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });

    }

    /**
     * Fills list mode with used-car brands from data index 1, grouped by letter as in
     * showBrandFilter but into usedSignMap and usedBrandAdapter. Row clicks need the listener that
     * showUsedBrandList installs.
     */
    public void showUsedBrands(SelectUsedCondition selectUsedCondition) {
        listContainer.setVisibility(View.VISIBLE);
        headerLayout.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        titleView.setText(R.string.select_brand);
        quickIndexBar.setVisibility(View.VISIBLE);
        titleView.setVisibility(View.VISIBLE);
        int num = selectUsedCondition.getData().get(1).getOption().size();
        letters.clear();
        for (int i = 0; i < num; i++) {
            String signAlphaName = selectUsedCondition.getData().get(1).getOption().get(i).getLetter();
            usedSignList = selectUsedCondition.getData().get(1).getOption().get(i).getSignList();
            letters.add(signAlphaName);
            usedSignMap.put(signAlphaName,usedSignList);
        }
        usedBrandAdapter = new SelectUsedBrandAdapter(context, letters, usedSignMap);

        listView.setAdapter(usedBrandAdapter);
        quickIndexBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdated(String letter) {
                if (usedBrandAdapter != null) {
                    int position = usedBrandAdapter.getPositionForSection(letter.charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        });
    }

    /**
     * 显示车系列表
     */
    public void showBrandSeries(SelectBrand.DataEntity.SignListEntity signListEntity) {
        // Switches to series mode, with the overlay on and the old series list cleared until
        // loadSeriesById answers. "click" is stored as "brand".
        loadingView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        carListView.setAdapter(null);

        carNameView.setText(signListEntity.getSignname());
        new UniversalImageLoad().loadImage(context, carImageView, signListEntity.getImgurl());
        SharedPreferencesUitl.putString2(context, "click", "brand");
        int signId = signListEntity.getSignid();
        loadSeriesById(signId);
    }

    /**
     * 加载车系
     */
    private void loadSeriesById(final int signId) {
        // The request is sent from a new thread after a 200 ms pause. If the thread is interrupted
        // during the pause, no request is made and the overlay stays as the caller left it.
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    String seriesUrl = "https://api.cheshi.com/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getserieslist&id=" + signId;
                    HttpLoader.get(seriesUrl, null, CarFirm.class, 154, new HttpLoader.ResponseListener() {

                        private SelectCarFirmAdapter seriesAdapter;

                        @Override
                        public void onGetResponseSuccess(int requestCode, RBResponse response) {
                            LogUtils.error("恭喜请求成功");
                            selectedCarFirm = (CarFirm) response;
                            // Unlike loadSeriesList, this path also publishes the list in
                            // carSeriesList.
                            carSeriesList = selectedCarFirm.getData().getList();
                            if (seriesAdapter == null) {
                                seriesAdapter = new SelectCarFirmAdapter(carSeriesList, context);
                                carListView.setAdapter(seriesAdapter);
                            } else {
                                seriesAdapter.notifyDataSetChanged();
                            }
                            // The loading overlay is hidden once the request completes.
                            loadingView.setVisibility(View.GONE);
                        }

                        @Override
                        public void onGetResponseError(int requestCode, VolleyError error) {
                            loadingView.setVisibility(View.GONE);
                            MyToast.showShortToast(AutomakerApplication.getContext(), "请检查您的网络");
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();

                }
            }
        }.start();

    }

    /**
     * 展示热门品牌的车系
     */
    public void showHotBrandSeries(SelectHotBrand.DataBean signListEntity) {
        // Same flow as showBrandSeries, except that the id comes from getId of a hot-brand entry.
        loadingView.setVisibility(View.VISIBLE);
        listContainer.setVisibility(View.GONE);
        headerLayout.setVisibility(View.VISIBLE);
        carListView.setAdapter(null);
        carNameView.setText(signListEntity.getSignname());
        new UniversalImageLoad().loadImage(context, carImageView, signListEntity.getImgurl());
        SharedPreferencesUitl.putString2(context, "click", "brand");
        int signId = signListEntity.getId();
        loadSeriesById(signId);
    }

    /**
     * Creates a placeholder as wide as the screen and as tall as the status bar, and inserts it at
     * index 0 of the root. The null check makes this run once per fragment, so if rootView6 is
     * null at that point the placeholder is never attached. The gray background is applied again
     * on every call.
     */
    private void initStatusBarView() {
        if (statusBarView == null) {
            statusBarView = new View(getContext());
            int screenWidth = getResources().getDisplayMetrics().widthPixels; // 屏幕宽度（像素）
            int statusbarHeight = StatusBarUtil.getStatusBarHeight(getActivity());   // 状态栏高度（像素）
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(screenWidth, statusbarHeight);
            statusBarView.setLayoutParams(params);
            statusBarView.requestLayout();

            if (rootView6 != null) {
                rootView6.addView(statusBarView, 0); // 在顶层容器的第一个位置添加状态栏占位视图
            }
        }
        statusBarView.setBackgroundColor(getResources().getColor(R.color.gray));
    }

}
