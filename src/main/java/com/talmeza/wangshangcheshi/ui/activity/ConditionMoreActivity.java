/*
 * Filter screen where the user picks car conditions and sees how many cars match. The left list
 * shows the filter categories and the right list shows each category's options; the two are kept
 * in step by position. A horizontal strip shows the current selections. Option taps arrive as
 * ConditionMoreEvent through EventBus, which is registered in initView and unregistered in
 * onDestroy. Each change edits selectedConditions, refreshes the adapters and re-queries the match
 * count. Tapping search posts a ConditionFilterEvent carrying the selections and the "mt" value,
 * then closes the screen.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.classic.adapter.CommonRecyclerAdapter;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.ConditionResult;
import com.talmeza.wangshangcheshi.bean.Conditions;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarConditionResult;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionMoreAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionMoreHeadAdapter;
import com.talmeza.wangshangcheshi.ui.adapter.ConditionMoreLeftAdapter;
import com.talmeza.wangshangcheshi.ui.base.BaseActivity;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionFilterEvent;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionMoreEvent;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;
import com.talmeza.wangshangcheshi.utils.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/*筛选条件页面*/
public class ConditionMoreActivity extends BaseActivity implements View.OnClickListener {


  /**
   * Bound to txt_title, the same id other screens use for their title.
   */
  @BindView(R.id.txt_title)
  TextView tv_title_content;
  /**
   * The "type" extra, sent as the "type" request parameter and handed to the options adapter.
   */
  private String type;
  /**
   * The "mt" extra, passed back unchanged in the ConditionFilterEvent.
   */
  private String markType;
  private Intent intent;
  private Conditions.DataBean filterData;
  /**
   * This single list is handed to both the head and options adapters, so changes made here must be
   * followed by the matching notify calls.
   */
  ArrayList<Condition> selectedConditions;
  @BindView(R.id.rv_condition)
  RecyclerView rv_condition;
  @BindView(R.id.rv_left)
  RecyclerView rv_left;
  @BindView(R.id.rv_right)
  RecyclerView rv_right;
  ArrayList<SelectCarConditionResult.DataEntity.ListEntity> carList
      = new ArrayList<>();
  /**
   * filterData's "more" list with a brand entry inserted at index 0, so left and right positions
   * line up one to one.
   */
  private List<Conditions.DataBean.MoreBean> moreList;
  private ConditionMoreAdapter moreAdapter;
  private ConditionResult conditionResult;
  /**
   * Never changed in the code shown; it is sent as the string "1".
   */
  private int page = 1;
  /**
   * Incremented before each request, so every search goes out with a new action code.
   */
  private int requestCode = 300;
  private String keyword = "";
  @BindView(R.id.imgbtn_left)
  ImageButton iv_back;
  /**
   * The back button actually used on this screen; the standard one bound to iv_back is hidden in
   * initView.
   */
  @BindView(R.id.imgbtn_left_d)
  ImageButton imgbtn_left_d;
  @BindView(R.id.tv_search)
  TextView tv_search;
  @BindView(R.id.tv_clear)
  TextView tv_clear;
  private ConditionMoreLeftAdapter leftAdapter;
  private LinearLayoutManager rightLayoutManager;
  private LinearLayoutManager headLayoutManager;
  private ConditionMoreHeadAdapter headAdapter;
  private Conditions.DataBean.MoreBean brandItem;
  private String carListUrl = "https://apis.cheshi.com/product/select/get-carlist";

  /*查询符合当前筛选条件的车款数量*/

  private void searchCars() {
    requestCode++;

    // Placeholder text that stays until a response arrives.
    tv_search.setText("正在搜索...");
    keyword = "";

    // For example, brand|3 and price|1 give "brand|3#price|1#", which the check below trims to
    // "brand|3#price|1". An empty selection leaves keyword as "".
    for (Condition condition : selectedConditions) {
      keyword += condition.getType() + "|" + condition.getValue() + "#";
    }

    if (keyword.length() > 1 && keyword.endsWith("#")) {
      keyword = keyword.substring(0, keyword.length() - 1);
    }

    // extras is not cleared here, so these three keys are overwritten on every call while any
    // other keys stay in the map.
    extras.put("type", type);
    extras.put("page", page + "");
    extras.put("param", keyword);


    HttpLoader.get(carListUrl, extras, ConditionResult.class, requestCode, new HttpLoader.ResponseListener() {
      @Override
      public void onGetResponseError(int action, VolleyError error) {
        // On failure only a toast is shown; tv_search keeps the "searching" text.
        MyToast.showShortToast(activity, "请求失败");
      }

      @Override
      public void onGetResponseSuccess(int action, RBResponse response) {
        conditionResult = (ConditionResult) response;
        tv_search.setText("共" + conditionResult.getData().getNum() + "款车符合条件");
      }
    }, false);
  }

    /*装载头部列表*/

  private void setupHeadList() {
    // The clear button is visible only while at least one condition is selected.
    tv_clear.setVisibility(selectedConditions.size() > 0 ? View.VISIBLE : View.GONE);
    tv_clear.setOnClickListener(this);
    headLayoutManager = new LinearLayoutManager(ConditionMoreActivity.this);
    headLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    rv_condition.setLayoutManager(headLayoutManager);
    // A new head adapter is created on every call, wrapping the same selectedConditions list.
    headAdapter = new ConditionMoreHeadAdapter(activity, R.layout.layout_condition_head_item, selectedConditions);
    rv_condition.setAdapter(headAdapter);
  }

  private void setupLists() {
    rv_left.setLayoutManager(new LinearLayoutManager(this));
    rightLayoutManager = new LinearLayoutManager(this);
    rv_right.setLayoutManager(rightLayoutManager);

    leftAdapter = new ConditionMoreLeftAdapter(activity, R.layout.layout_left_more_condition_item, moreList);
    rv_left.setAdapter(leftAdapter);

    leftAdapter.setOnItemClickListener(new CommonRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        leftAdapter.selectPosition(position);
        // An offset of 0 puts the tapped category's section at the top of the right list.
        rightLayoutManager.scrollToPositionWithOffset(position, 0);
      }
    });

    moreAdapter = new ConditionMoreAdapter(activity, R.layout.condition_more_type_item, moreList, selectedConditions, filterData.getSign(), type);

    rv_right.setAdapter(moreAdapter);
    // Highlights the left category that matches the first visible section on the right, mirroring
    // the left-tap behaviour above.
    rv_right.setOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (rightLayoutManager != null) {
          int pos = rightLayoutManager.findFirstVisibleItemPosition();
          leftAdapter.selectPosition(pos);
        }
      }
    });
  }




  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.imgbtn_left_d:
        this.finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
        break;
      case R.id.tv_search:
        // Posts the live selection list itself, then closes with the back animation.
        EventBus.getDefault().post(new ConditionFilterEvent(-1, selectedConditions, markType));
        this.finish();
        overridePendingTransition(R.anim.back_in, R.anim.back_out);
        break;
      case R.id.tv_clear:
        // Both the head strip and the shared list are emptied, and the options adapter is
        // refreshed so its checked states reset. The count is then re-queried with an empty
        // parameter.
        headAdapter.clear();
        selectedConditions.clear();
        tv_clear.setVisibility(View.GONE);
        moreAdapter.notifyDataSetChanged();

        keyword = "";
        searchCars();
        break;

    }
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Matches the register call in initView so the finished activity stops receiving events.
    EventBus.getDefault().unregister(this);
  }

  /**
   * Receives option changes on the main thread. A non-negative index removes that head entry. A
   * negative index with an option adds the condition when isaBoolean is true, or removes entries
   * matching both type and value when it is false. A negative index without an option replaces the
   * whole selection with the event's list. Every path ends with a new count query.
   */
  public void onEventMainThread(final ConditionMoreEvent event) {
    final int index = event.getIndex();

    if (index >= 0) {
      int pos = index;
      selectedConditions.remove(pos);
      headAdapter.remove(pos);
      headAdapter.notifyDataSetChanged();
      moreAdapter.notifyDataSetChanged();
    } else {
      if (null != event.getOption()) {
        Conditions.DataBean.MoreBean.OptionBeanXXXX option = event.getOption();
        if (option.isaBoolean()) {
          Condition condition = new Condition();
          condition.setName(option.getTxt());
          condition.setValue(option.getValue());
          condition.setType(option.getType());
          // Inserted at index 0, so the newest selection appears first in the head strip.
          selectedConditions.add(0, condition);
        } else {
          for (int i = 0; i < selectedConditions.size(); i++) {
            if (selectedConditions.get(i).getType().equals(option.getType()) & selectedConditions.get(i).getValue().equals(option.getValue())) {
              selectedConditions.remove(i);
            }
          }
        }
      } else {
        selectedConditions.clear();
        selectedConditions.addAll(event.getConditions());
      }

      // Only the negative-index branches rebuild the head list; the removal branch refreshes the
      // existing adapters instead.
      setupHeadList();
    }
    // Hides clear when the selection becomes empty; showing it again is left to setupHeadList.
    if (selectedConditions.size() == 0) {
      tv_clear.setVisibility(View.GONE);
    }
    searchCars();
  }

  @Override
  public void loadData() {
    // imgbtn_left_d is wired instead of iv_back because iv_back is hidden on this screen.
    imgbtn_left_d.setOnClickListener(this);
    tv_search.setOnClickListener(this);
    tv_clear.setOnClickListener(this);
  }

  @Override
  public void initView() {
    setContentView(R.layout.activity_condition_more);
    ButterKnife.bind(this);

    // Registration comes first so that events posted while this screen is alive reach
    // onEventMainThread.
    EventBus.getDefault().register(this);
    iv_back.setVisibility(View.GONE);
    imgbtn_left_d.setVisibility(View.VISIBLE);
    tv_title_content.setText("筛选条件");

    intent = getIntent();

    // The "data" extra is required, because getMore() is called on it right away.
    filterData = intent.getParcelableExtra("data");
    brandItem = new Conditions.DataBean.MoreBean();
    brandItem.setItem("品牌");
    brandItem.setStatus(true);

    moreList = filterData.getMore();
    // Prepends the brand category to the list taken from the intent data, shifting every other
    // category down by one.
    moreList.add(0, brandItem);

    /*条件信息*/
    selectedConditions = intent.getParcelableArrayListExtra("conditionList");
    LogUtils.error(selectedConditions.size() + "");
    LogUtils.error(filterData.toString());
    type = intent.getStringExtra("type");
    markType = intent.getStringExtra("mt");

    // These calls need selectedConditions, filterData and type, so they run after all extras are
    // read; searchCars shows the initial count.
    setupHeadList();
    setupLists();
    searchCars();
  }

  @Override
  protected void setStatusBar() {
    Utils.setStatusBarLightMode(true, this);
    StatusBarUtil.setColor(ConditionMoreActivity.this, getResources().getColor(R.color.white), 0);
  }
}
