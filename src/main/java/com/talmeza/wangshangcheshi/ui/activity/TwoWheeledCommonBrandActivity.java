/*
 * Lists two-wheeled brands grouped by initial letter, with a side index bar for jumping to a
 * letter and sticky letter headers while scrolling. initView binds the views, registers with
 * EventBus, reads the type and source from the Intent, sets up the list, index bar and adapter,
 * then calls requestBrands. The success callback of that request stores the response and calls
 * showBrands, which feeds the same brand list to the adapter, the index bar letters and the header
 * decoration. loadData wires the back button, index presses and scroll tracking, and onDestroy
 * undoes the EventBus registration.
 */
package com.talmeza.wangshangcheshi.ui.activity;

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
import com.talmeza.wangshangcheshi.bean.TwoWheeledCommonBrandBean;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledCommonBrandAdapter;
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

public class TwoWheeledCommonBrandActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv;
    @BindView(R.id.indexBar)
    IndexBar bar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    @BindView(R.id.imgbtn_left)
    ImageButton imgbtn_left;
    @BindView(R.id.loading)
    FrameLayout loading;
    @BindView(R.id.txt_title)
    TextView txt_title;

    private LinearLayoutManager layoutManager;

    private SuspensionDecoration suspensionDecoration;

    /**
     * Filled in showBrands with one entry per brand, in brand order, and handed as is to the index
     * bar.
     */
    private List<String> letters = new ArrayList<>(); // 数据集
    private List<TwoWheeledCommonBrandBean.DataData> brandList; //品牌数据


    private String signUrl = "https://apis.cheshi.com/product/evbike-motor/get-sign/";

    private void requestBrands() {
        extras.clear();
        // Only version is sent; extras is shared with the base class and is cleared first so no
        // earlier parameter is sent with this request.
        extras.put("version", version);
        HttpLoader.get(signUrl, extras, TwoWheeledCommonBrandBean.class, 150, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                MyToast.showShortToast(activity, "请检查您的网络");
                if (loading != null) {
                    loading.setVisibility(View.GONE);
                }
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                // The cast relies on the loader having parsed the body into
                // TwoWheeledCommonBrandBean, the class passed above.
                brandBean = (TwoWheeledCommonBrandBean) response;
                showBrands();
            }
        });
    }

    private TwoWheeledCommonBrandAdapter adapter;
    private TwoWheeledCommonBrandBean brandBean;

    private void showBrands() {
        brandList = brandBean.getData();

        // Each brand adds its own letter, so three brands under "B" put "B" into the list three
        // times.
        int len = brandList.size();
        for (int i = 0; i < len; i++) {
            String letter = brandList.get(i).getLetter();
            letters.add(letter);
        }
        adapter.addAll(brandList);
        bar.setIndexLetters(letters).invalidate();
        // Header height and font size are given in dp and sp and converted to pixels; at density
        // 2.0, 24dp becomes 48 pixels and 12sp becomes 24, with the int casts dropping any
        // fraction.
        suspensionDecoration = new SuspensionDecoration(this, brandList)
                .setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setTitleBackgroundColor(getResources().getColor(R.color.color_f5f5f5))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setTitleTextColor(getResources().getColor(R.color.color_050B25));
        lv.addItemDecoration(suspensionDecoration);
        // The loading overlay is hidden only after the adapter, the index bar and the decoration
        // have all received the data.
        loading.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgbtn_left:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView, so the bus stops delivering events to this
        // activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus finds this method by its onEventMainThread name and runs it on the UI thread; any
     * posted FinishEvent closes this screen.
     */
    public void onEventMainThread(FinishEvent event) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Handling ACTION_DOWN and returning true consumes the back key, so the default back
            // handling does not also run and the back_in/back_out animation plays instead.
            if (event.getAction() == KeyEvent.ACTION_DOWN) {//按下
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void loadData() {
        imgbtn_left.setOnClickListener(this);
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int position, String text) {
                if (adapter != null) {
                    // getPositionByLetter returns -1 when no brand has the pressed letter, and
                    // then the list stays where it is; an offset of 0 puts the matched row at the
                    // top.
                    int pos = adapter.getPositionByLetter(text);
                    if (pos != -1) {
                        layoutManager.scrollToPositionWithOffset(pos, 0);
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
                    // The index of the first visible row goes to the bar, so the bar's highlight
                    // follows the list as it scrolls.
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    //最好这里对firstVisibleItemPosition的值进行过滤,只有在有数据的时候才会有效果
                    bar.setSelectedPosition(firstVisibleItemPosition)
                            .invalidate();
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
        // A missing mType defaults to 1; version is its text form for the request, and motorType
        // and source are also passed to the adapter.
        motorType = getIntent().getIntExtra("mType", 1);
        source = getIntent().getStringExtra("source");
        version = "" + motorType;
        bar.setHintTextView(mTvSideBarHint).setNeedRealIndex(false);
        layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        lv.setRefreshing(false);
        adapter = new TwoWheeledCommonBrandAdapter(this, motorType, source);
        // The adapter is attached before the request is made, so showBrands only has to add items
        // to it.
        lv.setAdapterWithProgress(adapter);
        requestBrands();

    }

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
    }

    private String source;
    public String version;
    private int motorType;
}
