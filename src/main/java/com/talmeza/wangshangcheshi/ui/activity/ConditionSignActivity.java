/*
 * Shows a brand picker for car search filters: a letter-indexed brand list with sticky letter
 * headers, and a search button labelled with how many cars match the chosen conditions. initView
 * reads the conditions list and the brand data from the launching Intent and registers with
 * EventBus. loadData then fills the list and sends the first count request. Each
 * ConditionSignEvent adds or removes a condition and asks for the count again. Tapping search
 * posts the edited list as a ConditionMoreEvent and closes the screen.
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
import com.talmeza.wangshangcheshi.bean.Conditions;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionBrandAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionMoreEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionSignEvent;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;
import com.talmeza.wangshangcheshi.ui.view.IndexBar.widget.IndexBar;
import com.talmeza.wangshangcheshi.ui.view.suspension.SuspensionDecoration;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConditionSignActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.txt_title)
    TextView tv_title_content;
    @BindView(R.id.imgbtn_left)
    ImageButton iv_back;
    @BindView(R.id.imgbtn_left_d)
    ImageButton imgbtn_left_d;
    @BindView(R.id.tv_search)
    TextView tv_search;

    @BindView(R.id.recyclerView)
    EasyRecyclerView lv;
    @BindView(R.id.indexBar)
    IndexBar bar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;
    ArrayList<SelectCarConditionResult.DataEntity.ListEntity> carList = new ArrayList<>();
    private Conditions.DataBean.SignBean signBean;
    private LinearLayoutManager layoutManager;
    private SuspensionDecoration suspensionDecoration;
    private ConditionBrandAdapter brandAdapter;
    private Intent intent;

    ArrayList<Condition> conditions;

    private int page = 1;
    private int requestId = 300;

    private ConditionResult conditionResult;
    private String paramString = "";
    private String type;
    private String source;
    /**
     * Holds the index-bar letters, one per brand option in list order. Nothing clears it, so
     * setupBrandList must run only once.
     */
    private List<String> letters = new ArrayList<>();
    private String carListUrl = "https://backend.example/product/select/get-carlist";

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_f6f5fb));
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_condition_sign);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy. While registered,
        // onEventMainThread receives ConditionSignEvent posts.
        EventBus.getDefault().register(this);

        iv_back.setVisibility(View.GONE);
        imgbtn_left_d.setVisibility(View.VISIBLE);
        tv_title_content.setText("品牌");

        intent = getIntent();
        // The caller must supply the "data" and "conditionList" extras. Both are dereferenced
        // right below, so a missing one throws here.
        signBean = intent.getParcelableExtra("data");
        conditions = intent.getParcelableArrayListExtra("conditionList");
        LogUtils.error(conditions.size() + "");
        LogUtils.error(signBean.toString());
        type = intent.getStringExtra("type");
        // source comes from the "mt" extra and is used only when it is passed back in the
        // ConditionMoreEvent.
        source = intent.getStringExtra("mt");


        bar.setHintTextView(mTvSideBarHint).setNeedRealIndex(false);
        layoutManager = new LinearLayoutManager(this);
        lv.setLayoutManager(layoutManager);
        lv.setRefreshing(false);
        // The adapter receives the same conditions reference that onEventMainThread later edits.
        // Brand rows are added only in setupBrandList.
        brandAdapter = new ConditionBrandAdapter(this, conditions);
        lv.setAdapterWithProgress(brandAdapter);
    }

    /**
     * Asks for the number of cars matching every current condition and shows it on the search
     * button. The button shows the searching text until the response arrives; on an error that
     * text stays and only a toast appears.
     */
    private void searchCars() {
        requestId++;

        tv_search.setText("正在搜索...");
        // Selected conditions are sent as "type|value" pairs separated by '#'
        paramString = "";
        for (Condition condition : conditions) {
            paramString += condition.getType() + "|" + condition.getValue() + "#";
        }
        // Strips the trailing separator. For example, (price, 10-20) and (level, suv) build
        // price|10-20#level|suv#, which is sent as price|10-20#level|suv. With no conditions the
        // string stays empty.
        if (paramString.length() > 1 && paramString.endsWith("#")) {
            paramString = paramString.substring(0, paramString.length() - 1);
        }
        // These keys are put again on every call, so the latest condition string is the one sent.
        extras.put("type", type);
        extras.put("page", page + "");
        extras.put("param", paramString);

        HttpLoader.get(carListUrl, extras, ConditionResult.class, requestId, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestId, VolleyError error) {
                MyToast.showShortToast(ConditionSignActivity.this.activity, "请求失败");
            }

            @Override
            public void onGetResponseSuccess(int requestId, RBResponse response) {
                conditionResult = (ConditionResult) response;
                tv_search.setText("共" + conditionResult.getData().getNum() + "款车符合条件");
                // A zero count greys out and disables the search button, so conditions that match
                // nothing cannot be sent back. Any positive count restores the blue style and
                // enables the button again.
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

    /**
     * Adds signBean's options to the adapter and records each option's letter for the index bar in
     * the same order. It then attaches a sticky-header decoration over the same option list, with
     * 24dp headers and 12sp text.
     */
    private void setupBrandList() {
        int length = signBean.getOption().size();
        for (int i = 0; i < length; i++) {
            String letter = signBean.getOption().get(i).getLetter();
            letters.add(letter);
        }

        brandAdapter.addAll(signBean.getOption());

        bar.setIndexLetters(letters).invalidate();
        suspensionDecoration = new SuspensionDecoration(this, signBean.getOption())
                .setTitleHeight((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()))
                .setTitleBackgroundColor(getResources().getColor(R.color.color_f5f5f5))
                .setTitleFontSize((int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()))
                .setTitleTextColor(getResources().getColor(R.color.color_050B25));

        lv.addItemDecoration(suspensionDecoration);

    }


    @Override
    public void loadData() {

        imgbtn_left_d.setOnClickListener(this);
        tv_search.setOnClickListener(this);
        setupBrandList();
        searchCars();

        // Pressing a letter scrolls the list so that the first row for that letter sits at the
        // top. getLetterPosition returns -1 when no row matches, and then nothing scrolls.
        bar.setmOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {

                if (brandAdapter != null) {
                    int position = brandAdapter.getLetterPosition(text);
                    if (position != -1) {
                        layoutManager.scrollToPositionWithOffset(position, 0);
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {

            }
        });

        // Keeps the index bar's highlighted letter in step with the first visible row as the list
        // scrolls.
        lv.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager != null) {
                    int position = layoutManager.findFirstVisibleItemPosition();
                    bar.setSelectedPosition(position).invalidate();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Posts the edited conditions together with the "mt" source, then closes with the back
            // animation.
            case R.id.tv_search:
                EventBus.getDefault().post(new ConditionMoreEvent(-1, conditions, source));
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;
            // Back closes the screen without posting an event, so edits made here are not reported
            // through EventBus.
            case R.id.imgbtn_left_d:
                finish();
                overridePendingTransition(R.anim.back_in, R.anim.back_out);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further ConditionSignEvent delivery to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls this on the main thread for each ConditionSignEvent. A selected sign is
     * inserted as a new Condition at the front of conditions. A deselected sign walks the list and
     * removes entries whose type and value both equal the sign's. Either way, the count is
     * requested again so the search button stays current.
     */
    public void onEventMainThread(ConditionSignEvent event) {
        Conditions.DataBean.SignBean.OptionBean.SignListBean sign = event.getSign();
        if (sign.isaBoolean()) {
            Condition condition = new Condition();
            condition.setName(sign.getSignname());
            condition.setValue(sign.getValue());
            condition.setType(sign.getType());
            conditions.add(0, condition);
        } else {
            for (int i = 0; i < conditions.size(); i++) {
                if (conditions.get(i).getType().equals(sign.getType()) & conditions.get(i).getValue().equals(sign.getValue())) {
                    conditions.remove(i);
                }
            }
        }
        searchCars();

    }
}
