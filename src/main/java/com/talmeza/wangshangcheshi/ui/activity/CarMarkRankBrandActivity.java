/*
 * Shows a brand list passed in through the launching intent, with a letter index bar beside it and
 * pinned section titles above each letter's group. initView inflates the layout, binds views,
 * reads the "type" int and the "sign_list" parcelable list, sets up the list and adapter, then
 * calls initIndexData to fill the adapter, the index bar and the title decoration from that one
 * list. loadData wires the back button, the index bar press listener and the scroll listener.
 * Pressing a letter scrolls the list to that letter, and scrolling the list updates the bar's
 * selected position.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.CarMarkRankInfoBean;
import com.talmeza.wangshangcheshi.bean.SelectBrand;
import com.talmeza.wangshangcheshi.ui.adapter.CarMarkRankBrandAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class CarMarkRankBrandActivity extends BaseActivity implements View.OnClickListener{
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
    TextView mTvSideBarHint;//侧边栏按下时显示的字母提示
    private CarMarkRankBrandAdapter adapter;

    /**
     * 数据
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Brand entries read from the intent; the adapter and the SuspensionDecoration both receive
     * this same list, so its order sets both the row order and the section-title order.
     */
    private ArrayList<CarMarkRankInfoBean.DataBean.SignlistDTO> signList;

    /**
     * indextbar初始化数据
     */
    private void initIndexData() {
        // Needs signList, adapter and bar to be set already, which is why initView calls it only
        // after building the adapter; it adds one letter per entry in list order, so entries A, A,
        // B give letters [A, A, B].
        int size = signList.size();
        for (int i = 0; i < size; i++) {
            String czm = signList.get(i).getLetter();
            letters.add(czm);
        }
        // Rows are filled before the decoration is attached, so the first decorated layout already
        // has data to title.
        adapter.addAll(signList);
        bar.setIndexLetters(letters).invalidate();

        // Sizes are converted to pixels for the current screen: 24dp becomes 48px at density 2.0,
        // and 12sp becomes 24px at a scaled density of 2.0.
        suspensionDecoration = new SuspensionDecoration(this, signList)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,24,getResources().getDisplayMetrics()))
                //更换颜色
                .setTitleBackgroundColor(getResources().getColor(R.color.white))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,12,getResources().getDisplayMetrics()))
                .setTitleTextColor(getResources().getColor(R.color.color_050B25));
        lv.addItemDecoration(suspensionDecoration);
        // The loading overlay is hidden only after the rows, letters and titles are all set.
        loading.setVisibility(View.GONE);
    }
    private SuspensionDecoration suspensionDecoration;
    private int brandType;
    private SelectBrand selectBrand;
    private LinearLayoutManager layoutManager;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                // The activity is finished first, then the back animations replace the default
                // exit transition.
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }
    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        /**
         * IndexBar
         * */
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                // The null check lets a press that arrives before initView has created the adapter
                // do nothing.
                if(adapter!=null){
                    int position = adapter.indexOfLetter(text);
                    // indexOfLetter returns -1 when no row has that letter, and that press is
                    // ignored; an offset of 0 puts the matched row at the top of the list.
                    if(position!=-1){
                        layoutManager.scrollToPositionWithOffset(position, 0); // 滚动到该字母的第一项
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {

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
                    // findFirstVisibleItemPosition gives -1 when no row is shown, and that value
                    // is passed to the bar unchanged.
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
        txt_title.setText(R.string.select_brand1);
        brandType = getIntent().getIntExtra("type",0);
        // May be null if the intent has no "sign_list" extra; initIndexData reads its size without
        // a check.
        signList = getIntent().getParcelableArrayListExtra("sign_list");
        /**
         * InedexBar
         */
        bar.setHintTextView(mTvSideBarHint).setNeedRealIndex(true);

        /**
         * RecyclerView
         * */
        layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        // The refresh spinner is turned off because the data comes from the intent rather than
        // from a load.
        lv.setRefreshing(false);
        adapter =new CarMarkRankBrandAdapter(this);
        lv.setAdapterWithProgress(adapter);



        // Runs last in initView because it needs the bound views, signList and the adapter.
        initIndexData();

    }
    @Override
    protected void setStatusBar() {
        // Light status-bar mode is requested together with a white bar color, so the bar matches
        // the white title area.
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }
}
