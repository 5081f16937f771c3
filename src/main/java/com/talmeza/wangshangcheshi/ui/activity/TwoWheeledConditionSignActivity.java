/*
 * Brand picker screen for the two-wheeler condition filter. initView reads the brand groups
 * ("data"), the caller's selected conditions and the type from the intent, builds the brand
 * adapter over that selection list, and registers with EventBus. loadData then fills the side
 * letter index and the sticky group headers from the groups, and links the index bar and the list
 * scroll in both directions. Each TwoWheeledConditionSignEvent received adds or removes a
 * Condition in the shared selection list. The confirm button posts that list in a
 * ConditionMoreEvent and closes the screen.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.ConditionResult;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.bean.TwoWheeledConditionResult;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.TwoWheeledConditionBrandAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionMoreEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.TwoWheeledConditionSignEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TwoWheeledConditionSignActivity extends BaseActivity implements View.OnClickListener {
    /**
     * This back button is shown instead of imgbtn_left, which initView hides.
     */
    @BindView(R.id.imgbtn_left_d)
    ImageButton imgbtn_left_d;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.recyclerView)
    EasyRecyclerView lv;
    @BindView(R.id.indexBar)
    IndexBar bar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    /**
     * The one list handed to the adapter, edited by onEventMainThread and posted back on confirm;
     * it is null if the intent lacks "conditionList".
     */
    ArrayList<Condition> selectedConditions;
    ArrayList<SelectCarConditionResult.DataEntity.ListEntity> carList = new ArrayList<>();
    private ConditionResult conditionResult;
    private TwoWheeledConditionBrandAdapter brandAdapter;
    private int page = 1;
    private int requestId = 300;
    /**
     * Brand groups, each with a letter; they drive the index letters, the adapter rows and the
     * sticky headers.
     */
    private ArrayList<TwoWheeledConditionResult.DataData.ConditionData.SignsData> signs;
    private String param = "";
    /**
     * Filled once by initIndexBar; calling it again would append duplicate letters.
     */
    private List<String> letters = new ArrayList<>();
    /**
     * Kept so the index bar can scroll to a group and the scroll listener can read the first
     * visible row.
     */
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private Intent intent;
    private String type;
    private String searchUrl = "https://apis.autosite.example/product/select/get-carlist";

    @Override
    protected void setStatusBar() {
        Utils.setStatusBarLightMode(true, this);
        StatusBarUtil.setColor(this, this.getResources().getColor(R.color.white), 0);
    }

    @Override
    public void loadData() {
        this.imgbtn_left_d.setOnClickListener(this);
        this.tv_search.setOnClickListener(this);
        // Needs initView to have run first, because initIndexBar dereferences signs and
        // brandAdapter, which are set there.
        this.initIndexBar();
        this.bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            public void onIndexPressed(int index, String text) {
                if (brandAdapter != null) {
                    // A result of -1 means no group has that letter, and the list is then left
                    // where it is.
                    int position = brandAdapter.getPositionByLetter(text);
                    if (position != -1) {
                        // An offset of 0 puts the group's first row at the top of the list.
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }

                }
            }

            public void onMotionEventEnd() {
            }
        });
        this.lv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (layoutManager != null) {
                    // The first visible row's position is sent to the index bar so the matching
                    // letter is highlighted while scrolling.
                    int position = layoutManager.findFirstVisibleItemPosition();
                    bar.setSelectedPosition(position).invalidate();
                }

            }
        });
    }

    private void requestCarList() {
        ++this.requestId;
        this.tv_search.setText("正在搜索...");
        this.param = "";
        Iterator carSelected = this.selectedConditions.iterator();

        while (carSelected.hasNext()) {
            Condition condition = (Condition) carSelected.next();
            this.param = this.param + condition.getType() + "|" + condition.getValue() + "#";
        }

        if (this.param.length() > 1 && this.param.endsWith("#")) {
            this.param = this.param.substring(0, this.param.length() - 1);
        }

        this.extras.put("type", this.type);
        this.extras.put("page", "" + this.page);
        this.extras.put("param", this.param);
        HttpLoader.get(this.searchUrl, this.extras, ConditionResult.class, this.requestId, new HttpLoader.ResponseListener() {
            public void onGetResponseError(int i, VolleyError volleyError) {
                MyToast.showShortToast(activity, "请求失败");
            }

            public void onGetResponseSuccess(int i, RBResponse rBResponse) {
                conditionResult = (ConditionResult) rBResponse;
                tv_search.setText("共" + conditionResult.getData().getNum() + "款车符合条件");
                if (conditionResult.getData().getNum() == 0) {
                    tv_search.setEnabled(false);
                    tv_search.setTextColor(getResources().getColor(R.color.color_8E8E93));
                    tv_search.setBackground(getResources().getDrawable(R.drawable.background_efeff4));
                } else {
                    tv_search.setTextColor(getResources().getColor(R.color.white));
                    tv_search.setBackground(getResources().getDrawable(R.drawable.background_0096ff_2));
                    tv_search.setEnabled(true);
                }
            }
        }, false);
    }

    private void initIndexBar() {
        int i = 0;

        // One letter per group, in group order; for example, groups A, B and D give the index A,
        // B, D with no C.
        for (int size = this.signs.size(); i < size; ++i) {
            String letter = signs.get(i).getLetter();
            this.letters.add(letter);
        }

        // Rows are added in the same order as the letters, so positions match between the adapter
        // and the index.
        this.brandAdapter.addAll(this.signs);
        this.bar.setIndexLetters(this.letters).invalidate();
        // Sticky section headers, 24dp tall with 12sp text.
        this.suspensionDecoration = (new SuspensionDecoration(this, this.signs)).setTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24.0F, this.getResources().getDisplayMetrics())).setTitleBackgroundColor(this.getResources().getColor(R.color.color_f5f5f5)).setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12.0F, this.getResources().getDisplayMetrics())).setTitleTextColor(this.getResources().getColor(R.color.color_050B25));
        // The decoration gets the same groups list as the adapter, so headers line up with the
        // rows.
        this.lv.addItemDecoration(this.suspensionDecoration);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgbtn_left_d:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            case R.id.tv_search:
                // Sends the edited selection list to any subscriber before closing; nothing is
                // sent when the screen is closed with the back button.
                EventBus.getDefault().post(new ConditionMoreEvent(-1, selectedConditions, ""));
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; without it, the finished activity would keep
        // receiving events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Old greenrobot EventBus finds this handler by its onEventMainThread name and calls it on the
     * main thread.
     */
    public void onEventMainThread(TwoWheeledConditionSignEvent event) {
        TwoWheeledConditionResult.DataData.ConditionData.SignsData.SignListData data = event.getSign();
        // A selected brand becomes a new Condition inserted at the head, so the newest selection
        // comes first.
        if (data.isSelected()) {
            Condition condition = new Condition();
            condition.setName(data.getSignname());
            condition.setValue(data.getValue());
            condition.setType(data.getType());
            selectedConditions.add(0, condition);
        } else {
            // A deselected brand removes entries whose type and value both match; the
            // non-short-circuit & evaluates both equals calls.
            for (int i = 0; i < selectedConditions.size(); ++i) {
                if (selectedConditions.get(i).getType().equals(data.getType()) & selectedConditions.get(i).getValue().equals(data.getValue())) {
                    selectedConditions.remove(i);
                }
            }
        }


    }

    @Override
    public void initView() {
        this.setContentView(R.layout.activity_condition_sign);
        ButterKnife.bind(this);
        // Registered after binding so that an event cannot reach the handler before the views and
        // lists exist.
        EventBus.getDefault().register(this);
        this.iv_back.setVisibility(View.GONE);
        this.imgbtn_left_d.setVisibility(View.VISIBLE);
        this.tv_title_content.setText("品牌");
        this.intent = this.getIntent();
        // Both lists arrive as parcelable extras and are null if the caller did not supply them.
        this.signs = this.intent.getParcelableArrayListExtra("data");
        this.selectedConditions = this.intent.getParcelableArrayListExtra("conditionList");
        this.type = this.intent.getStringExtra("type");
        this.tv_search.setText("确定");
        this.bar.setHintTextView(this.mTvSideBarHint).setNeedRealIndex(false);
        this.layoutManager = new LinearLayoutManager(this);
        this.lv.setLayoutManager(this.layoutManager);
        this.lv.setRefreshing(false);
        // The adapter receives the same selectedConditions list instance that the event handler
        // edits.
        this.brandAdapter = new TwoWheeledConditionBrandAdapter(this, this.selectedConditions);
        this.lv.setAdapterWithProgress(this.brandAdapter);
    }
}
