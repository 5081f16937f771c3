/*
 * Renders up to nine option tiles for a car-level filter, each with an icon, a label and an arrow,
 * and keeps the user's picks in the shared selectedConditions list. Tapping a tile that has
 * sub-items opens a grid below the tiles where those sub-items can be picked. Tapping a tile
 * without sub-items toggles that option directly. After every change, getResultData turns the
 * selections into a "type|value#..." query, requests the matching car count over HttpLoader and
 * shows it in tv_level_search. Tapping that label posts a ConditionFilterEvent on EventBus.
 * setContent must run before any tile is tapped, because toggleOption reads optionList.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.Condition;
import com.talmeza.wangshangcheshi.bean.ConditionResult;
import com.talmeza.wangshangcheshi.bean.Conditions;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.adapter.LevelConditionAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.ConditionFilterEvent;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.talmeza.wangshangcheshi.utils.LogUtils;
import com.talmeza.wangshangcheshi.utils.MyToast;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 汽车级别的页面，由一个点击按钮事件控制对应可选条件的子布局出现在相应位置
 * UI可点击部件：1：点击出现子布局中的条件即是所点击部件;
 *              2：子布局本身就是按钮可点击时提供子布局的收缩展示;
 *              3：点击出现子布局后可选中对应的条件
 */
public class LevelView extends LinearLayout implements View.OnClickListener {

    public static final int ITEM_COUNT = 8;

    /**
     * Zero-based tile indexes used by the switch statements below. The ninth tile (ll_9, iv_9,
     * tv_9) has no constant and is matched with the literal 8.
     */
    public static final int POSITION_1 = 0;
    public static final int POSITION_2 = 1;
    public static final int POSITION_3 = 2;
    public static final int POSITION_4 = 3;
    public static final int POSITION_5 = 4;
    public static final int POSITION_6 = 5;
    public static final int POSITION_7 = 6;
    public static final int POSITION_8 = 7;
    /**
     * Kept from initView for the toast, the grid adapter and analytics posting, all of which need
     * a Context after construction.
     */
    private Context context;
    private Conditions.DataBean.LevelBean levelBean;
    private int selectedIndex;


    /**
     * Grid inside ll_child that lists the sub-items of the expanded tile. toggleOption gives it a
     * new adapter and item listener each time a tile is expanded.
     */
    @BindView(R.id.gv_child)
    GridView gv_child;
    /**
     * Rebuilt from an empty string on every getResultData call, so earlier requests leave nothing
     * behind.
     */
    private String filterParam;
    /**
     * Last successful response; only its car count is read, in the success callback.
     */
    private ConditionResult conditionResult;

    /**
     * Arrow images for tiles 1–9. They are rotated by expandArrow and collapseArrow, and
     * bindOption hides them when an option has no sub-items.
     */
    @BindView(R.id.iv_1)
    ImageView iv_1;
    @BindView(R.id.iv_2)
    ImageView iv_2;
    @BindView(R.id.iv_3)
    ImageView iv_3;
    @BindView(R.id.iv_4)
    ImageView iv_4;
    @BindView(R.id.iv_5)
    ImageView iv_5;
    @BindView(R.id.iv_6)
    ImageView iv_6;
    @BindView(R.id.iv_7)
    ImageView iv_7;
    @BindView(R.id.iv_8)
    ImageView iv_8;
    @BindView(R.id.iv_9)
    ImageView iv_9;
    /**
     * Icons for tiles 1–9. bindOption loads the "on" image while the option is selected and the
     * normal image otherwise.
     */
    @BindView(R.id.iv_icon1)
    ImageView iv_icon1;
    @BindView(R.id.iv_icon2)
    ImageView iv_icon2;
    @BindView(R.id.iv_icon3)
    ImageView iv_icon3;
    @BindView(R.id.iv_icon4)
    ImageView iv_icon4;
    @BindView(R.id.iv_icon5)
    ImageView iv_icon5;
    @BindView(R.id.iv_icon6)
    ImageView iv_icon6;
    @BindView(R.id.iv_icon7)
    ImageView iv_icon7;
    @BindView(R.id.iv_icon8)
    ImageView iv_icon8;
    @BindView(R.id.iv_icon9)
    ImageView iv_icon9;

    /**
     * Sent as the "type" query parameter in each result request.
     */
    private String typeCode;
    /**
     * Passed unchanged into the ConditionFilterEvent posted when the search label is tapped.
     */
    private String levelName;
    /**
     * Clickable tile containers. They start INVISIBLE, and only tiles that bindOption fills become
     * VISIBLE.
     */
    @BindView(R.id.ll_1)
    LinearLayout ll_1;
    @BindView(R.id.ll_2)
    LinearLayout ll_2;
    @BindView(R.id.ll_3)
    LinearLayout ll_3;
    @BindView(R.id.ll_4)
    LinearLayout ll_4;
    @BindView(R.id.ll_5)
    LinearLayout ll_5;
    @BindView(R.id.ll_6)
    LinearLayout ll_6;
    @BindView(R.id.ll_7)
    LinearLayout ll_7;
    @BindView(R.id.ll_8)
    LinearLayout ll_8;
    @BindView(R.id.ll_9)
    LinearLayout ll_9;

    /**
     * Index (0–8) of the tile tapped last, or -1 when none is active. onClick sets it, and
     * clearSelection and plain-option taps reset it.
     */
    private int filterPosition = -1;
    /**
     * Tile whose arrow was last rotated open, so the next expansion or clearSelection can rotate
     * it back; -1 when none.
     */
    private int lastFilterPosition = -1;
    @BindView(R.id.ll_child)
    LinearLayout ll_child;

    /**
     * Reported by isChildExpanded; clearSelection and plain-option taps set it to false.
     */
    private boolean childExpanded = false;
    /**
     * Reused for every request and cleared first, so each request carries only the current type
     * and param.
     */
    HashMap<String , String > queryParams = new HashMap<>();
    /**
     * Adapter of the open grid. The item-click handler reads sub-items through this field instead
     * of the local adapter.
     */
    private LevelConditionAdapter levelAdapter;
    /**
     * Scratch counter reset on each grid tap, then used to count selected or unselected sub-items.
     */
    private long selectedCount;

    /**
     * 获取汽车级别筛选结果的接口参数
     */
    private ArrayList<Condition>  selectedConditions = new ArrayList<>();


    /**
     * 此条件子条件数组列表
     */

    private ArrayList<Conditions.DataBean.LevelBean.OptionBeanX> optionList = new ArrayList<>();

    /**
     * Index of the tile whose grid is open, or -1. A second tap on the same tile closes the grid
     * instead of rebuilding it.
     */
    private int expandedIndex = -1;
    private OnFilterClickListener filterClickListener;

    /**
     * Endpoint queried by getResultData with the type and param values.
     */
    private String carListUrl = "https://api.autodata.example/product/select/get-carlist";

    /**
     * Each of the three constructors runs initView, so a view built in code and one inflated from
     * XML both get the tiles, bindings and click listeners.
     */
    public LevelView(Context context) {
        super(context);
        initView(context);
    }

    public LevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Joins each selected condition as type|value followed by '#', then drops the last '#'. For
     * example, (A,1) and (B,2) give "A|1#B|2#" and then "A|1#B|2". An empty selection leaves "",
     * and the length check skips trimming it.
     */
    private void getResultData(){
        // Placeholder text that stays until the success callback replaces it; on failure only a
        // toast is shown.
        tv_level_search.setText("正在搜索...");
        queryParams.clear();
        filterParam = "";
        for (Condition selectedCondition : selectedConditions) {
            filterParam = filterParam + selectedCondition.getType() + "|"+ selectedCondition.getValue()+"#";
        }
        // Removes only the final separator, so the server receives pairs split by '#' with no
        // empty trailing entry.
        if (filterParam.length()>1&&filterParam.endsWith("#"))
            filterParam = filterParam.substring(0,filterParam.length()-1);

        queryParams.put("type",typeCode);
        queryParams.put("param",filterParam);
        // The response is parsed as ConditionResult, which is why the success callback can cast it
        // directly.
        HttpLoader.get(carListUrl, queryParams,ConditionResult.class, 155, new HttpLoader.ResponseListener() {
            @Override
            public void onGetResponseError(int requestCode, VolleyError error) {
                MyToast.showShortToast(context,"请求失败");
            }

            @Override
            public void onGetResponseSuccess(int requestCode, RBResponse response) {
                // Stored so the car count from getData().getNum() can be read and shown in the
                // label.
                conditionResult = (ConditionResult) response;
                // Checks the bound label before writing the count into it.
                if (tv_level_search != null) {
                    tv_level_search.setText("共" + conditionResult.getData().getNum() + "款车符合条件");
                }
            }
        });
    }

    /**
     * Shows the search status or the matching car count. Tapping it posts the filter event in
     * onClick.
     */
    @BindView(R.id.tv_level_search)
    TextView tv_level_search;

    /**
     * Inflates the layout with this view as the parent, then binds fields. hideLevelViews and
     * setClickable both use bound fields, so they must run after ButterKnife.bind or they would
     * hit null views.
     */
    private void initView(Context context){
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_condition_level, this);
        ButterKnife.bind(this, inflate);
        hideLevelViews();
        setClickable();
    }

    /**
     * One listener serves all ten views; onClick tells them apart by view id.
     */
    private void setClickable(){
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        ll_4.setOnClickListener(this);
        ll_5.setOnClickListener(this);
        ll_6.setOnClickListener(this);
        ll_7.setOnClickListener(this);
        ll_8.setOnClickListener(this);
        ll_9.setOnClickListener(this);
        tv_level_search.setOnClickListener(this);
    }

    /**
     * 隐藏此汽车级别页面的九个子模块和子布局
     */
    private void hideLevelViews() {
        // INVISIBLE keeps each tile's layout space, so unused tiles stay blank slots. ll_child is
        // GONE and takes no space until a tile with sub-items is expanded.
        ll_1.setVisibility(INVISIBLE);
        ll_2.setVisibility(INVISIBLE);
        ll_3.setVisibility(INVISIBLE);
        ll_4.setVisibility(INVISIBLE);
        ll_5.setVisibility(INVISIBLE);
        ll_6.setVisibility(INVISIBLE);
        ll_7.setVisibility(INVISIBLE);
        ll_8.setVisibility(INVISIBLE);
        ll_9.setVisibility(INVISIBLE);
        ll_child.setVisibility(GONE);
    }

    /**
     *  箭头角度位置为0
     * @param iv_arrow 对应可点击条的箭头ImageView
     */
    public  static void collapseArrow(ImageView iv_arrow){
        // Null arrows are ignored, so callers need not check.
        if (iv_arrow == null)
            return;
        // Rotates from 180° back to 0° around the image centre (0.5, 0.5 relative to itself).
        // fillAfter keeps the final angle after the animation; without it the arrow would snap
        // back.
        RotateAnimation rotateAnimation = new RotateAnimation(180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // Collapsing takes 400 ms, while expandArrow takes 200 ms.
        rotateAnimation.setDuration(400);
        rotateAnimation.setFillAfter(true);
        iv_arrow.startAnimation(rotateAnimation);
    }

    /**
     * 箭头角度设为180
     * @param iv_arrow 对应可点击条的箭头ImageView
     */
    public static void expandArrow(ImageView iv_arrow){
        if (iv_arrow == null)
            return;
        // Rotates from 0° to 180° around the centre and holds that angle through fillAfter, so an
        // open tile keeps a flipped arrow.
        RotateAnimation rotateAnimation = new RotateAnimation(0f, 180f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(200);
        rotateAnimation.setFillAfter(true);
        iv_arrow.startAnimation(rotateAnimation);
    }

    /**
     * 点击可点击条的箭头动画
     * @param position 当前点击的位置
     */
    private void expandArrowAt(int position) {
        // Maps a tile index 0–8 to its arrow. Any other value, including -1, falls to default and
        // does nothing, so callers may pass the "none" index directly.
        switch (position){
            case POSITION_1:
                expandArrow(iv_1);
                break;
            case POSITION_2:
                expandArrow(iv_2);
                break;
            case POSITION_3:
                expandArrow(iv_3);
                break;
            case POSITION_4:
                expandArrow(iv_4);
                break;
            case POSITION_5:
                expandArrow(iv_5);
                break;
            case POSITION_6:
                expandArrow(iv_6);
                break;
            case POSITION_7:
                expandArrow(iv_7);
                break;
            case POSITION_8:
                expandArrow(iv_8);
                break;
            case 8:
                expandArrow(iv_9);
                break;
            default:
                break;
        }
    }

    /**
     * 点击可点击条的箭头动画
     * @param position 当前点击的位置
     */
    private void collapseArrowAt(int position) {
        // Same mapping as expandArrowAt; -1 is ignored, which lets clearSelection pass both
        // indexes without checking them.
        switch (position){
            case POSITION_1:
                collapseArrow(iv_1);
                break;
            case POSITION_2:
                collapseArrow(iv_2);
                break;
            case POSITION_3:
                collapseArrow(iv_3);
                break;
            case POSITION_4:
                collapseArrow(iv_4);
                break;
            case POSITION_5:
                collapseArrow(iv_5);
                break;
            case POSITION_6:
                collapseArrow(iv_6);
                break;
            case POSITION_7:
                collapseArrow(iv_7);
                break;
            case POSITION_8:
                collapseArrow(iv_8);
                break;
            case 8:
                collapseArrow(iv_9);
                break;
            default:
                break;
    }


    }

    /**
     * 根据当前的位置和此条件的location,操作与此条件相关的views
     * @param location 当前条件
     * @param level 被绑定的条件对象
     */
    private void bindOption(int location, Conditions.DataBean.LevelBean.OptionBeanX level) {
        // Shows the tile at location and fills its label, arrow and icon from the option. The
        // arrow is visible only when the option has sub-items; tiles 1–2 hide it with INVISIBLE
        // and tiles 3–9 with GONE. Calling it again after a selection change refreshes the icon.
        switch (location){
            case POSITION_1:
                ll_1.setVisibility(VISIBLE);
                tv_1.setText(level.getTxt());
                iv_1.setVisibility(level.getItems().size()>0?VISIBLE:INVISIBLE);

                // isaBoolean is the option's selected flag, set in setContent and toggleOption; it
                // decides which image URL is loaded.
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon1, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon1, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            case POSITION_2:
                ll_2.setVisibility(VISIBLE);
                tv_2.setText(level.getTxt());
                iv_2.setVisibility(level.getItems().size()>0?VISIBLE:INVISIBLE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon2, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon2, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            case POSITION_3:
                ll_3.setVisibility(VISIBLE);
                tv_3.setText(level.getTxt());
                iv_3.setVisibility(level.getItems().size()>0?VISIBLE:GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon3, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon3, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            case POSITION_4:
                ll_4.setVisibility(VISIBLE);
                tv_4.setText(level.getTxt());
                iv_4.setVisibility(level.getItems().size()>0?VISIBLE:GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon4, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon4, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            case POSITION_5:
                ll_5.setVisibility(VISIBLE);
                tv_5.setText(level.getTxt());
                iv_5.setVisibility(level.getItems().size()>0?VISIBLE:GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon5, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon5, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            case POSITION_6:
                ll_6.setVisibility(VISIBLE);
                tv_6.setText(level.getTxt());
                iv_6.setVisibility(level.getItems().size()>0?VISIBLE:GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon6, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon6, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            case POSITION_7:
                ll_7.setVisibility(VISIBLE);
                tv_7.setText(level.getTxt());
                iv_7.setVisibility(level.getItems().size()>0?VISIBLE:GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon7, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon7, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            case POSITION_8:
                ll_8.setVisibility(VISIBLE);
                tv_8.setText(level.getTxt());
                iv_8.setVisibility(level.getItems().size()>0?VISIBLE:GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon8, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon8, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            case 8:
                ll_9.setVisibility(VISIBLE);
                tv_9.setText(level.getTxt());
                iv_9.setVisibility(level.getItems().size()>0?VISIBLE:GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon9, ImageLoaderUtils.buildDefaultOptions());
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon9, ImageLoaderUtils.buildDefaultOptions());
                }
                break;
            default: break;
        }
    }

    /**
     * 获取当前选中的条件，
     * @return  当前选中的条件
     */
    public int getFilterPosition() {
        // Returns -1 when no tile is active.
        return filterPosition;
    }

    /**
     * 清空条件,此时被点击的条件，手动将其箭头关闭掉
     */
    public void clearSelection() {
        // Rotates back both the current and the previous arrow, since either may still be turned.
        // It does not reset expandedIndex; toggleOption does that right after calling it.
        childExpanded = false;
        collapseArrowAt(filterPosition);
        collapseArrowAt(lastFilterPosition);
        filterPosition = -1;
        lastFilterPosition = -1;
        ll_child.setVisibility(GONE);
    }

    /**
     * 点击可点击条后的子布局是否已经展开
     * @return  是否展开
     */
    public boolean isChildExpanded() {
        return childExpanded;
    }

    @BindView(R.id.tv_1)
    TextView tv_1;
    @BindView(R.id.tv_2)
    TextView tv_2;
    @BindView(R.id.tv_3)
    TextView tv_3;
    @BindView(R.id.tv_4)
    TextView tv_4;
    @BindView(R.id.tv_5)
    TextView tv_5;
    @BindView(R.id.tv_6)
    TextView tv_6;
    @BindView(R.id.tv_7)
    TextView tv_7;
    @BindView(R.id.tv_8)
    TextView tv_8;
    @BindView(R.id.tv_9)
    TextView tv_9;

    @Override
    public void onClick(View v) {
        // The search label posts the current selection list and level name without sending a new
        // request.
        if (v.getId() == R.id.tv_level_search){
           EventBus.getDefault().post(new ConditionFilterEvent(-2,selectedConditions,levelName));
        }else {
            // Converts the tapped tile's id into its 0–8 index before toggling. The nine ids
            // handled here are the only views besides the label that use this listener.
            switch (v.getId()){
                case R.id.ll_1:
                    filterPosition = 0;
                    break;
                case R.id.ll_2:
                    filterPosition = 1;
                    break;
                case R.id.ll_3:
                    filterPosition = 2;
                    break;
                case R.id.ll_4:
                    filterPosition = 3;
                    break;
                case R.id.ll_5:
                    filterPosition = 4;
                    break;
                case R.id.ll_6:
                    filterPosition = 5;
                    break;
                case R.id.ll_7:
                    filterPosition = 6;
                    break;
                case R.id.ll_8:
                    filterPosition = 7;
                    break;
                case R.id.ll_9:
                    filterPosition = 8;
                    break;
            }
            toggleOption(filterPosition);
        }
    }

    /**
     * 设置内容
     * @param level 当前级别的整体对象
     * @param selectedConditions 选中的筛选条件
     */
    public void setContent(Conditions.DataBean.LevelBean level, ArrayList<Condition> selectedConditions, String typeCode, String type) {
        // Copies both lists into this view's own lists, so later edits here do not change the
        // caller's list objects. The inner loop at the condition check iterates the parameter,
        // which holds the same items.
        this.optionList.clear();
        this.selectedConditions.clear();
        this.selectedConditions.addAll(selectedConditions);
        this.optionList.addAll(level.getOption());
        this.typeCode = typeCode;
        this.levelName = type;
        for (int i = 0; i < optionList.size(); i++) {
            // Only the first nine options are shown, one for each tile; any further options are
            // kept in optionList but never bound.
            if (i<9){
                // Each option's selected flag is reset, then set again if any selected condition
                // has the same type and value as the option itself or as one of its sub-items. For
                // example, a condition of type t and value 3 marks the option whose sub-item has t
                // and 3, so its tile shows the "on" icon.
                Conditions.DataBean.LevelBean.OptionBeanX op_childtem = optionList.get(i);
                op_childtem.setaBoolean(false);
                for (Condition condition : selectedConditions) {
                    if (op_childtem.getItems().size()>0) {
                        for (Conditions.DataBean.LevelBean.OptionBeanX.Items items : op_childtem.getItems()) {
                            LogUtils.error(op_childtem.getTxt()+"");
                            LogUtils.error(items.getTxt()+"条件");
                            LogUtils.error(condition.getName()+"1条件");
                            boolean b = condition.getType().equals(items.getType());
                            if ((condition.getValue().equals(items.getValue())) & b) {
                                op_childtem.setaBoolean(true);
                                break;
                            }
                        }

                    }
                    boolean a = condition.getType().equals(op_childtem.getType());
                    if ((condition.getValue().equals(op_childtem.getValue())&a)) {
                        op_childtem.setaBoolean(true);
                    }
                }

                // Bound after matching so the icon reflects the restored selection.
                bindOption(i, op_childtem);
            }
        }
        // Requests a count for the restored selection right away, so the label is correct before
        // any tap.
        getResultData();
    }

    /**
     * 设置筛选模块接口回调
     * @param filterClickListener
     */
    public void setOnFilterClickListener(OnFilterClickListener filterClickListener) {
        this.filterClickListener = filterClickListener;
    }

    /**
     * Requires setContent to have loaded an option at location, otherwise optionList.get throws.
     * Options with sub-items open or close the grid; plain options toggle their own condition.
     */
    public  void toggleOption(final int location) {
        final Conditions.DataBean.LevelBean.OptionBeanX option = optionList.get(location);

        if (option.getItems().size()>0) {
            // Second tap on the open tile: closes the grid and arrows and clears expandedIndex.
            if (expandedIndex == location){
                clearSelection();
                expandedIndex = -1;
                return;
            }
            expandedIndex = location;
            ll_child.setVisibility(VISIBLE);
            // The adapter gets the shared selectedConditions list and the option text along with
            // the sub-items.
            final LevelConditionAdapter adapter = new LevelConditionAdapter(context, R.layout.select_head_condition_item, option.getItems(), selectedConditions, option.getTxt());

            levelAdapter = adapter;
            gv_child.setAdapter(adapter);
            // The listener captures option and location, so each tap updates the tile that opened
            // this grid.
            gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Conditions.DataBean.LevelBean.OptionBeanX.Items items = levelAdapter.getItem(position);
                    List noFilterSet = levelAdapter.getData();
                    selectedCount = 0;

                    // Loops over every grid position, but only the tapped one (position == i) is
                    // changed.
                    for (int i = 0; i < parent.getCount(); i++) {
                        if (position == i){
                            // The tapped sub-item was selected, so this branch deselects it.
                            if (levelAdapter.getItem(i).isaBoolean()){
                                levelAdapter.getItem(i).setaBoolean(false);
                                // Deselecting the "全部" item clears the option's flag and every
                                // sub-item, and removes each condition matching any sub-item by
                                // type and value.
                                if (levelAdapter.getItem(i).getTxt().equals("全部")){
                                    //点击全部后改变此条件的状态
                                    option.setaBoolean(false);
                                    for (int j = 0; j < noFilterSet.size(); j++) {
                                        levelAdapter.getItem(j).setaBoolean(false);
                                        for (int k = 0; k < selectedConditions.size(); k++) {
                                            boolean b = selectedConditions.get(k).getType().equals(levelAdapter.getItem(j).getType());
                                            if (b & selectedConditions.get(k).getValue().equals(levelAdapter.getItem(j).getValue())) {
                                                selectedConditions.remove(k);
                                            }
                                        }

                                    }
                                }else {
                                    // A condition named after the adapter's filter key is the
                                    // single group entry for the whole option. It is replaced by
                                    // one condition for each sub-item from index 1 on, and item 0
                                    // is unselected. For example, with items 0–3 all picked and
                                    // item 2 tapped, the entry becomes conditions for 1, 2 and 3,
                                    // and the removal loop further down then drops 2.
                                    for (int i1 = 0; i1 < selectedConditions.size(); i1++) {
                                        if (selectedConditions.get(i1).getName().equals(levelAdapter.getFilterKey())) {
                                            selectedConditions.remove(i1);
                                            levelAdapter.getItem(0).setaBoolean(false);
                                            for (int k = 0; k < noFilterSet.size(); k++) {
                                                if (k!=0){
                                                    Condition condition  = new Condition();
                                                    condition.setName(levelAdapter.getItem(k).getTxt());
                                                    condition.setValue(levelAdapter.getItem(k).getValue());
                                                    condition.setType(levelAdapter.getItem(k).getType());
                                                    selectedConditions.add(condition);
                                                }
                                            }
                                        }

                                    }
                                    // After the item is unselected, the count of unselected items
                                    // shows whether any pick remains; if all are unselected, the
                                    // option's flag is cleared.
                                    levelAdapter.getItem(i).setaBoolean(false);
                                    for (int j = 0; j < noFilterSet.size(); j++) {
                                        if (!levelAdapter.getItem(j).isaBoolean()) {
                                            selectedCount += 1;
                                        }
                                    }
                                    if (selectedCount == noFilterSet.size()) {
                                        option.setaBoolean(false);
                                    }
                                }
                                // Removes the tapped sub-item's own condition by type and value.
                                for (int k = 0; k < selectedConditions.size(); k++) {
                                    boolean b = selectedConditions.get(k).getType().equals(levelAdapter.getItem(i).getType());
                                    if (b & selectedConditions.get(k).getValue().equals(levelAdapter.getItem(i).getValue())) {
                                        selectedConditions.remove(k);
                                    }
                                }
                            }else {
                                // Selecting a sub-item always marks the option as selected. "全部"
                                // selects every item and drops their individual conditions, so
                                // only the single condition added below remains.
                                option.setaBoolean(true);
                                if (levelAdapter.getItem(i).getTxt().equals("全部")) {
                                    for (int j = 0; j < noFilterSet.size(); j++) {
                                        levelAdapter.getItem(j).setaBoolean(true);
                                        for (int k = 0; k < selectedConditions.size(); k++) {
                                            boolean b = selectedConditions.get(k).getType().equals(levelAdapter.getItem(j).getType());
                                            if (b & selectedConditions.get(k).getValue().equals(levelAdapter.getItem(j).getValue())) {
                                                selectedConditions.remove(k);
                                            }
                                        }

                                    }
                                } else {
                                    levelAdapter.getItem(i).setaBoolean(true);
                                }
                                // The added condition takes the filter key as its name for "全部"
                                // and the item text otherwise; value and type come from the tapped
                                // item.
                                Condition condition  = new Condition();
                                if (levelAdapter.getItem(i).getTxt().equals("全部")){
                                    condition.setName(levelAdapter.getFilterKey());
                                }else {
                                    condition.setName(levelAdapter.getItem(i).getTxt());
                                }
                                condition.setValue(levelAdapter.getItem(i).getValue());
                                condition.setType(levelAdapter.getItem(i).getType());
                                selectedConditions.add(condition);
                                // Counts selected items. If all but item 0 are selected and item 0
                                // is not, the individual picks are replaced by one condition built
                                // from item 0. For example, with four items and 1 and 2 already
                                // picked, picking 3 gives a count of 3 = 4 − 1, and the result is
                                // one item-0 condition named after the option text.
                                for (int j = 0; j < noFilterSet.size(); j++) {
                                    if (levelAdapter.getItem(j).isaBoolean()) {
                                        selectedCount += 1;
                                    }
                                }
                                if (selectedCount == noFilterSet.size() - 1 && !levelAdapter.getItem(0).isaBoolean()) {
                                    for (int k = 0; k < noFilterSet.size(); k++) {
                                        for (int j = 0; j < selectedConditions.size(); j++) {
                                            boolean b = selectedConditions.get(j).getType().equals(levelAdapter.getItem(k).getType());
                                            if (b & selectedConditions.get(j).getValue().equals(levelAdapter.getItem(k).getValue())) {
                                                selectedConditions.remove(j);
                                            }
                                        }
                                    }
                                    levelAdapter.getItem(0).setaBoolean(true);
                                    Condition cd = new Condition();
                                    cd.setName(option.getTxt());
                                    cd.setValue(levelAdapter.getItem(0).getValue());
                                    cd.setType(levelAdapter.getItem(0).getType());
                                    selectedConditions.add(cd);
                                }
                                // Sends an analytics event with the option text; this happens only
                                // on selection, not on deselection.
                                CollectionActionUtils.postHomeEvent(context, "click_select_level", option.getTxt());
                            }
                            // Refreshes the grid's checked states and rebinds the tile so its icon
                            // follows the option's flag.
                            levelAdapter.notifyDataSetChanged();
                            bindOption(location,option);
                        }

                    }
                    if (selectedConditions.size()>0){
                        LogUtils.error(selectedConditions.size()+selectedConditions.get(0).getName()+selectedConditions.get(0).getValue());
                    }
                    // Every grid tap, whichever branch ran, triggers a new count request.
                    getResultData();
                }
            });

            // Opens the new tile's arrow, then rotates the previous one back, and records the new
            // tile for the next switch.
            expandArrowAt(location);
            collapseArrowAt(lastFilterPosition);
            lastFilterPosition = location;
        } else {
            // Plain option: any open grid is closed and every tile index is reset before the
            // option's own selection is toggled.
            expandedIndex = -1;
            childExpanded = false;
            collapseArrowAt(lastFilterPosition);
            filterPosition = -1;
            lastFilterPosition = -1;
            ll_child.setVisibility(GONE);
            // Deselecting removes the conditions whose type and value equal the option's.
            if (option.isaBoolean()) {
                option.setaBoolean(false);
                for (int i = 0; i < selectedConditions.size(); i++) {
                    boolean b = selectedConditions.get(i).getType().equals(option.getType());
                    if (b & selectedConditions.get(i).getValue().equals(option.getValue())) {
                        selectedConditions.remove(i);
                    }
                }
            }else {
                // Selecting adds one condition built from the option's text, value and type, and
                // logs the analytics event.
                option.setaBoolean(true);
                Condition condition  = new Condition();
                condition.setName(option.getTxt());
                condition.setValue(option.getValue());
                condition.setType(option.getType());
                selectedConditions.add(condition);
                CollectionActionUtils.postHomeEvent(context, "click_select_level", option.getTxt());
            }
            // Rebinds to switch the icon, then requests a new count for the changed selection.
            bindOption(location,option);
            getResultData();
        }
    }

    /**
     * 筛选条件的回调接口
     */
    public interface OnFilterClickListener {
        /**
         * Single-method callback that takes one int; implementations are registered through
         * setOnFilterClickListener.
         */
        void onFilterClick(int klass);
    }
}
