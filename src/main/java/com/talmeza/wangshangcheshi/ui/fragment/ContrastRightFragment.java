/*
 * Drives a right-side drawer for picking a car brand and then listing its series. showBrands fills
 * an alphabetical brand list from the first data entry of a JiangJiaTiaoJian and links a
 * QuickIndexBar to it. setupCarClick clears the series list and installs the brand click handler.
 * That handler swaps the brand panel for a car info panel, loads the brand image and calls
 * loadSeries, which fetches the brand's series and hands them to a ContrastCarFirmAdapter together
 * with the nested specDrawer. initData depends on the views that createView finds.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarFirm;
import com.talmeza.wangshangcheshi.bean.JiangJiaTiaoJian;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ContrastCarFirmAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ReduccePriceBrandAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseFragment;
import com.talmeza.wangshangcheshi.ui.view.QuickIndexBar;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.SharedPreferencesUitl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 右边菜单栏
 */
public class ContrastRightFragment extends BaseFragment implements View.OnClickListener {

    private ListView brandList;
    private QuickIndexBar quickIndexBar;
    private  ReduccePriceBrandAdapter brandAdapter;
    /**
     * Holds the brand list of the last group read in showBrands. The per-letter lists live in
     * brandSignMap.
     */
    private List<JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity> signList;           //品牌列表数据集
    private FragmentManager childFragmentManager;
    private TextView drawerTitle;

    public List<CarFirm.DataEntity.ListEntity> carSeries = new ArrayList<CarFirm.DataEntity.ListEntity>();
    private RelativeLayout brandPanel;
    private LinearLayout carInfoLayout;
    private TextView carNameView;
    private ImageView carImage;
    private TextView carCloseView;
    private TextView closeView;

    /**
     * letters keeps the group order for the adapter, and brandSignMap maps each letter to its
     * brands. A repeated letter adds a second entry to letters but replaces the earlier value in
     * the map.
     */
    private Map<String, List<JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity>> brandSignMap = new HashMap<>();
    private List<String> letters = new ArrayList<>();
    private CarFirm carFirm;
    private ListView carList;
    private FrameLayout loadingLayout;
    private DrawerLayout contrastDrawer;
    private DrawerLayout specDrawer;

    @Override
    public void initData() {
        // Both close buttons share this fragment's onClick. The child FragmentManager is stored so
        // loadSeries can pass it to the series adapter.
        carCloseView.setOnClickListener(this);
        closeView.setOnClickListener(this);
        childFragmentManager = getChildFragmentManager();
    }

    /**
     * 点击品牌之后请求车系列表
     */
    private void loadSeries(JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity signListEntity) {
        // The brand's sign id becomes the id query parameter of the series request. No other part
        // of the URL changes.
        String id = signListEntity.getSignid();
        String url1 = "https://api.autoquote.example/services/mobile/api.php?api=mobile.wscs_v4.data&app_version=5.3.0&act=getserieslist&id=" + id;
        HttpLoader.get(url1, null, CarFirm.class, 154, new HttpLoader.ResponseListener() {
            // Each loadSeries call creates a new listener, and this field starts out null in each
            // one.
            private ContrastCarFirmAdapter adapter;

            @Override
            public void onGetResponseError(int index, VolleyError error) {
                // A failed request shows a toast and hides the loading overlay.
                MyToast.showShortToast(AutomakerApplication.getContext(), "请检查您的网络");
                loadingLayout.setVisibility(View.GONE);
            }

            @Override
            public void onGetResponseSuccess(int index, RBResponse response) {
                LogUtils.error("恭喜请求成功");
                // The response is kept in carFirm. Its data list, the spec drawer and the child
                // FragmentManager go to the adapter.
                carFirm = (CarFirm) response;
                if (adapter == null) {
                    adapter = new ContrastCarFirmAdapter(carFirm.getData().getList(), context, specDrawer, childFragmentManager);
                    carList.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
                // Hides the overlay that the brand click showed.
                loadingLayout.setVisibility(View.GONE);
            }
        });

    }


    @Override
    public View createView() {
        View view = View.inflate(context, R.layout.contrasr_right_fragment, null);
        brandPanel = (RelativeLayout) view.findViewById(R.id.rl);                          //品牌
        carInfoLayout = (LinearLayout) view.findViewById(R.id.ll);
        drawerTitle = (TextView) view.findViewById(R.id.tv_dra_title);
        brandList = (ListView) view.findViewById(R.id.lv);
        quickIndexBar = (QuickIndexBar) view.findViewById(R.id.qib);
        closeView = (TextView) view.findViewById(R.id.tv_close);
        carImage = (ImageView) view.findViewById(R.id.iv_car_img);
        carNameView = (TextView) view.findViewById(R.id.tv_car_name);
        carCloseView = (TextView) view.findViewById(R.id.tv_car_close);


        carCloseView = (TextView) view.findViewById(R.id.tv_car_close);
        carList = (ListView) view.findViewById(R.id.lv_car);
        loadingLayout = (FrameLayout) view.findViewById(R.id.contrast_loading);
        // contrastDrawer is looked up in the activity, not in this fragment's view, so the host
        // must contain duibi_drawerlayout. specDrawer lives inside this fragment's own layout.
        contrastDrawer = (DrawerLayout) getActivity().findViewById(R.id.duibi_drawerlayout);
        specDrawer = (DrawerLayout) view.findViewById(R.id.car_specifis_drawerlayout);
        // Locked closed, so the user cannot swipe the nested spec drawer open. Code can still open
        // it.
        specDrawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Both tv_close and tv_car_close land here, so either one closes all open drawers of the
        // host's DrawerLayout.
        contrastDrawer.closeDrawers();
    }

    public void showBrands(JiangJiaTiaoJian jiangbean) {
        //设置右侧显示品牌
        brandPanel.setVisibility(View.VISIBLE);
        carInfoLayout.setVisibility(View.GONE);
        drawerTitle.setText(R.string.select_brand);
        quickIndexBar.setVisibility(View.VISIBLE);
        drawerTitle.setVisibility(View.VISIBLE);

        //获取品牌信息
        int size = jiangbean.data.get(0).option.size();
        for (int m = 0; m < size; m++) {
            String letter = jiangbean.data.get(0).option.get(m).letter;                 //"A"-"Z"品牌首字母
            signList = jiangbean.data.get(0).option.get(m).signList;                   //品牌数据集合
            letters.add(letter);                                                //组名 放在List里面
            brandSignMap.put(letter, signList);                                //将组名和组名的数据集合（数据集合是品牌列表数据集）防止在键值对里
        }
        brandAdapter = new ReduccePriceBrandAdapter(context, letters, brandSignMap);
        brandList.setAdapter(brandAdapter);

        quickIndexBar.setOnLetterUpdateListener(new QuickIndexBar.OnLetterUpdateListener() {
            @Override
            public void onLetterUpdated(String firstletter) {
                if (brandAdapter != null) {
                    // The touched letter's first character is looked up. A result of -1 means no
                    // brand group starts with it, and the list stays where it is; for example,
                    // touching "Z" when no brand starts with Z.
                    int position = brandAdapter.getPositionForSection(firstletter.charAt(0));
                    if (position != -1) {
                        brandList.setSelection(position);
                    }
                }

            }
        });
    }

    public void setupCarClick() {
        // 去掉原来数据
        carList.setAdapter(null);

        // Clears any overlay left from an earlier request before a new brand is picked.
        loadingLayout.setVisibility(View.GONE);

        brandList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                brandPanel.setVisibility(View.GONE);
                carInfoLayout.setVisibility(View.VISIBLE);
                // The row's item is cast to SignListEntity, and its name, image URL and id drive
                // the panel and the request below.
                JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity signListEntity = (JiangJiaTiaoJian.DataEntity.OptionEntity.SignListEntity) brandAdapter.getItem(position);
                carNameView.setText(signListEntity.getSignname());
                ImageLoader imageLoader = HttpLoader.getImageLoader();
                String imgurl = signListEntity.getImgurl();
                HttpLoader.getImageLoader();
                // The drawable "one" is shown both while the image loads and if loading fails.
                ImageLoader.ImageListener imageListener = ImageLoader.getImageListener(carImage, R.drawable.one, R.drawable.one);
                imageLoader.get(imgurl, imageListener);
                // Writes "price" under the "click" key in shared preferences before the series
                // request starts.
                SharedPreferencesUitl.putString2(context, "click", "price");
                loadSeries(signListEntity);
                // The overlay is shown once the request is queued. The response, successful or
                // not, hides it.
                loadingLayout.setVisibility(View.VISIBLE);
            }
        });
    }

}
