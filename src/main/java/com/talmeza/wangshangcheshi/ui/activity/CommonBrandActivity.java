/*
 * Shows an alphabetical car-brand list with a side letter index. initView binds the views,
 * registers on EventBus, sets up the layout manager and an adapter built with the "type" extra,
 * then calls loadBrands. On success, populateBrands fills the adapter, gives each brand's letter
 * to the IndexBar and adds a SuspensionDecoration that draws section headers. The bar and the list
 * drive each other: pressing a letter scrolls to that letter's first row, and scrolling updates
 * the bar's selected position. A FinishEvent on the bus closes the screen.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectBrand;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.CommonSelectBrandAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.FinishEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @create: 汽车品牌选择
 */
public class CommonBrandActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv;
    @BindView(R.id.indexBar)
    IndexBar bar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    /**
     * Posted with no parameters under request code 150; the response is parsed into SelectBrand.
     */
    private String url = "https://apis.autoportal.example/product/select/get-signlist";
    private SelectBrand selectedBrand;
    private List<SelectBrand.DataEntity> brandList;
    private CommonSelectBrandAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Read from the "type" extra with 0 as the default and handed to the adapter.
     */
    private int type;
    private SuspensionDecoration suspensionDecoration;

    /**
     * Holds one entry per brand in response order, so a letter shared by several brands appears
     * several times.
     */
    private List<String> letters = new ArrayList<>();

    private void loadBrands() {
        HttpLoader.post(url, null, SelectBrand.class, 150, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                selectedBrand = (SelectBrand) response;
                populateBrands();
            }

            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                // On failure the spinner is hidden and a network message is toasted; the list
                // stays empty.
                MyToast.showShortToast(activity, "请检查您的网络");
                if (loading != null)
                    loading.setVisibility(View.GONE);
            }
        });
    }

    private void populateBrands() {
        // The response's data list becomes the adapter's content; if getData returned null, the
        // size() call would throw.
        brandList = selectedBrand.getData();
        int length = brandList.size();
        // For example, brands with letters A, A, B give letters [A, A, B].
        for (int i = 0; i < length; i++) {
            String letter = brandList.get(i).getLetter();
            letters.add(letter);
        }
        adapter.addAll(brandList);
        bar.setIndexLetters(letters).invalidate();
        // Header height 24 dp and font size 12 sp are converted to pixels for the current display.
        // The decoration gets the same list as the adapter, so its headers line up with the
        // adapter rows.
        suspensionDecoration = new SuspensionDecoration(this, brandList).setTitleHeight((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics())).
                setTitleBackgroundColor(getResources().getColor(R.color.color_f5f5f5)).
                setTitleFontSize((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics())).
                setTitleTextColor(getResources().getColor(R.color.color_050B25));
        lv.addItemDecoration(suspensionDecoration);
        // The loading overlay is hidden only after the adapter, the index and the headers are all
        // in place.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                CommonBrandActivity.this.finish();
                CommonBrandActivity.this.overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so this activity stops receiving FinishEvent.
        EventBus.getDefault().unregister(this);
    }

    /**
     * greenrobot EventBus calls this on the main thread for each FinishEvent posted while the
     * activity is registered.
     */
    public void onEventMainThread(FinishEvent e) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes with the same reverse animation as the left button and returns true, so
        // the base class does not handle the key as well.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            overridePendingTransition(R.anim.back_in, R.anim.back_out);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onMotionEventEnd() {

            }

            @Override
            public void onIndexPressed(int index, String text) {
                if (adapter != null) {
                    // A position of -1 is skipped, so pressing a letter that no row carries does
                    // not scroll.
                    int letterPosition = adapter.getLetterPosition(text);
                    if (letterPosition != -1) {
                        // Offset 0 puts the letter's first row at the top of the list.
                        layoutManager.scrollToPositionWithOffset(letterPosition, 0);
                    }
                }
            }
        });

        lv.setOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    // The first visible row's position becomes the bar's selection, so the
                    // highlighted letter follows the scroll.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    bar.setSelectedPosition(firstVisibleItemPosition).invalidate();
                }
            }
        });
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_common_brand);
        ButterKnife.bind(this);
        setGestureEnabled(false);
        EventBus.getDefault().register(this);
        txt_title.setText(R.string.select_brand1);
        Intent ite = getIntent();
        type = ite.getIntExtra("type", 0);
        bar.setHintTextView(mTvSideBarHint).setNeedRealIndex(false);
        layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        lv.setRefreshing(false);
        adapter = new CommonSelectBrandAdapter(this, type);
        // The adapter exists before loadBrands runs, so populateBrands can fill it when the
        // response arrives.
        lv.setAdapterWithProgress(adapter);
        loadBrands();
    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }


}
