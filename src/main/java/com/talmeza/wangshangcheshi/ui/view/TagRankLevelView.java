/*
 * Renders up to nine filter rows from a list of level beans and lets the user pick one, either
 * directly or through a grid of sub-items. setContent fills the rows and marks as selected any
 * level whose own value, or one of whose items' values, equals the given selected value. A row
 * click goes through onClick to selectLevel. A level without items is chosen at once, while a
 * level with items opens ll_child with a TagRankLevelAdapter grid. Every final choice redraws the
 * row, records a "click_select_level" event and posts a TagRankFilterEvent on the default
 * EventBus. The fields filterPosition, expandedPosition and expanded carry the open or closed
 * state between clicks, and resetFilter returns them to -1, -1 and false.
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

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.ConditionResult;
import com.talmeza.wangshangcheshi.bean.Conditions;
import com.talmeza.wangshangcheshi.bean.TagRankInfo;
import com.talmeza.wangshangcheshi.ui.adapter.TagRankLevelAdapter;
import com.talmeza.wangshangcheshi.ui.eventbus.TagRankFilterEvent;
import com.talmeza.wangshangcheshi.utils.CollectionActionUtils;
import com.talmeza.wangshangcheshi.utils.ImageLoaderUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Custom LinearLayout that inflates its own layout and acts as the single click listener for its
 * nine rows.
 */
public class TagRankLevelView extends LinearLayout implements View.OnClickListener {

    /**
     * Arrow images, one per row: expandArrow turns them to 180 degrees when a row's item grid
     * opens, and collapseArrow turns them back.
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
     * Per-row icons: showLevel loads the level's img URL into them, or imgon once the level is
     * marked selected.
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
     * Row containers, indexed by LEVEL_1..LEVEL_9. They start GONE and only become visible through
     * showLevel, and each one routes its clicks to onClick.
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
     * Row captions, set from the level's txt in showLevel and changed again after a grid item is
     * toggled.
     */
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

    /**
     * Panel holding the sub-item grid. It is visible only while a level with items is expanded.
     */
    @BindView(R.id.ll_child)
    LinearLayout ll_child;
    /**
     * Grid of the expanded level's items. Its adapter and item listener are replaced on every
     * expand.
     */
    @BindView(R.id.gv_child)
    GridView gv_child;
    @BindView(R.id.tv_level_search)
    TextView tv_level_search;

    private OnFilterClickListener filterClickListener;

    /**
     * -1 means no row is pending. Index-based helpers such as collapseArrowAt ignore -1 because no
     * switch case matches it.
     */
    private int filterPosition = -1;// 作为判断哪一项被点击的依据
    /**
     * Index of the row whose arrow currently points down, so the next expand can turn it back.
     * Holds -1 when no arrow is turned.
     */
    private int expandedPosition = -1;// 作为判断展开后是哪一项的判断依据
    private boolean expanded = false;// 判断展开的控件是否已经展开，已经展开true，未展开为false

    /**
     * Recreated on each expand. The grid's item listener reads the clicked item back through it.
     */
    private TagRankLevelAdapter adapter;
    private Context context;
    /**
     * Value restored by setContent. It is handed to each new adapter and compared against level
     * and item values.
     */
    private String selectedValue;
    private String levelName;
    private String levelTitle;
    private Conditions.DataBean.LevelBean currentLevel;
    private ConditionResult conditionResult;
    private int selectedIndex;

    /**
     * Row indices 0..8, used both as positions in levels and as switch keys for the nine sets of
     * views.
     */
    public static final int LEVEL_1 = 0;
    public static final int LEVEL_2 = 1;
    public static final int LEVEL_3 = 2;
    public static final int LEVEL_4 = 3;
    public static final int LEVEL_5 = 4;
    public static final int LEVEL_6 = 5;
    public static final int LEVEL_7 = 6;
    public static final int LEVEL_8 = 7;
    public static final int LEVEL_9 = 8;

    HashMap<String, String> valueMap = new HashMap<>();
    /**
     * Private copy of the list passed to setContent. selectLevel indexes it by row position.
     */
    private ArrayList<TagRankInfo.DataBean.LevelBean> levels = new ArrayList<>();


    /**
     * Constructor used for XML inflation. All three constructors funnel into init.
     */
    public TagRankLevelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the view hierarchy once per instance. After init, all rows stay hidden until
     * setContent supplies data.
     */
    private void init(Context context) {
        this.context = context;
        // Inflating with a non-null root attaches the layout to this view and returns the root, so
        // vg is this view and the bindings are looked up inside it.
        View vg = LayoutInflater.from(context).inflate(R.layout.layout_condition_level, this);
        ButterKnife.bind(this, vg);
        // Rows are hidden before any data arrives, so a row only appears when showLevel is given a
        // level for it.
        hideAll();
        bindListeners();//点击事件

    }

    // 为各筛选项设置点击监听
    private void bindListeners() {
        // All nine rows and the search text share this view as listener. onClick tells them apart
        // by id.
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
     * 隐藏所有筛选项
     */
    private void hideAll() {
        //所有九个条件的布局隐藏
        ll_1.setVisibility(GONE);
        ll_2.setVisibility(GONE);
        ll_3.setVisibility(GONE);
        ll_4.setVisibility(GONE);
        ll_5.setVisibility(GONE);
        ll_6.setVisibility(GONE);
        ll_7.setVisibility(GONE);
        ll_8.setVisibility(GONE);
        ll_9.setVisibility(GONE);

        // The grid panel and the search text are hidden along with the rows, so setContent starts
        // from a fully collapsed state.
        ll_child.setVisibility(GONE);
        tv_level_search.setVisibility(GONE);
    }


    /**
     * 箭头折叠
     */
    private void collapseArrowAt(int position) {
        // Maps a row index to its arrow. Any value outside 0..8, including the -1 "none" marker,
        // falls through every case and does nothing.
        switch (position) {
            case 0:
                collapseArrow(iv_1);
                break;
            case 1:
                collapseArrow(iv_2);
                break;
            case 2:
                collapseArrow(iv_3);
                break;
            case 3:
                collapseArrow(iv_4);
                break;
            case 4:
                collapseArrow(iv_5);
                break;
            case 5:
                collapseArrow(iv_6);
                break;
            case 6:
                collapseArrow(iv_7);
                break;
            case 7:
                collapseArrow(iv_8);
                break;
            case 8:
                collapseArrow(iv_9);

        }
    }

    /**
     * 箭头旋转回初始方向
     */
    public static void collapseArrow(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Rotates from 180 back to 0 degrees about the image's centre (0.5 of its own width and
        // height).
        RotateAnimation animation = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        // Collapsing takes 400 ms, twice as long as the 200 ms expand.
        animation.setDuration(400);
        // fillAfter keeps the final angle after the animation ends. Without it the arrow would
        // snap back to its layout orientation.
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }


    /**
     * 向下展开
     */
    private void expandArrowAt(int position) {
        // Index-to-arrow mapping matching collapseArrowAt. Out-of-range indices are ignored.
        switch (position) {
            case 0:
                expandArrow(iv_1);
                break;
            case 1:
                expandArrow(iv_2);
                break;
            case 2:
                expandArrow(iv_3);
                break;
            case 3:
                expandArrow(iv_4);
                break;
            case 4:
                expandArrow(iv_5);
                break;
            case 5:
                expandArrow(iv_6);
                break;
            case 6:
                expandArrow(iv_7);
                break;
            case 7:
                expandArrow(iv_8);
                break;
            case 8:
                expandArrow(iv_9);
                break;
        }
    }

    /**
     * 被选中的condition条目的icon旋转180度
     */
    public static void expandArrow(ImageView imageView) {
        if (imageView == null) {
            return;
        }
        // Turns the arrow half a turn about its centre, from 0 to 180 degrees, so it points the
        // other way while the grid is open.
        RotateAnimation animation = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        animation.setFillAfter(true);
        imageView.startAnimation(animation);
    }

    /**
     * Shows one row and fills it from the level: caption from txt, an arrow only when the level
     * has items, and an icon chosen by the level's selected flag.
     */
    private void showLevel(int index, TagRankInfo.DataBean.LevelBean level) {//将level的值传递进来

        switch (index) {
            case LEVEL_1:
                ll_1.setVisibility(VISIBLE);
                tv_1.setText(level.getTxt());
                // For LEVEL_1 and LEVEL_2 an item-less level leaves the arrow INVISIBLE, keeping
                // its space. Rows 3..9 use GONE, which removes the space.
                iv_1.setVisibility(level.getItems().size() > 0 ? VISIBLE : INVISIBLE);

                // aBoolean is the level's selected flag. true loads imgon and false loads img, so
                // setting the flag and calling showLevel again swaps the icon.
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon1, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon1, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }

                break;
            case LEVEL_2:
                ll_2.setVisibility(VISIBLE);
                tv_2.setText(level.getTxt());
                iv_2.setVisibility(level.getItems().size() > 0 ? VISIBLE : INVISIBLE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon2, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon2, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }

                break;
            case LEVEL_3:
                ll_3.setVisibility(VISIBLE);
                tv_3.setText(level.getTxt());
                iv_3.setVisibility(level.getItems().size() > 0 ? VISIBLE : GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon3, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon3, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }

                break;
            case LEVEL_4:
                ll_4.setVisibility(VISIBLE);
                tv_4.setText(level.getTxt());
                iv_4.setVisibility(level.getItems().size() > 0 ? VISIBLE : GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon4, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon4, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }
                break;
            case LEVEL_5:
                ll_5.setVisibility(VISIBLE);
                tv_5.setText(level.getTxt());
                iv_5.setVisibility(level.getItems().size() > 0 ? VISIBLE : GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon5, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon5, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }

                break;

            case LEVEL_6:
                ll_6.setVisibility(VISIBLE);
                tv_6.setText(level.getTxt());
                iv_6.setVisibility(level.getItems().size() > 0 ? VISIBLE : GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon6, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon6, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }

                break;
            case LEVEL_7:
                ll_7.setVisibility(VISIBLE);
                tv_7.setText(level.getTxt());
                iv_7.setVisibility(level.getItems().size() > 0 ? VISIBLE : GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon7, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon7, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }

                break;
            case LEVEL_8:
                ll_8.setVisibility(VISIBLE);
                tv_8.setText(level.getTxt());
                iv_8.setVisibility(level.getItems().size() > 0 ? VISIBLE : GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon8, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon8, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }

                break;
            case LEVEL_9:
                ll_9.setVisibility(VISIBLE);
                tv_9.setText(level.getTxt());
                iv_9.setVisibility(level.getItems().size() > 0 ? VISIBLE : GONE);
                if (level.isaBoolean()){
                    ImageLoader.getInstance().displayImage(level.getImgon(), iv_icon9, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片
                }else {
                    ImageLoader.getInstance().displayImage(level.getImg(), iv_icon9, ImageLoaderUtils.buildDefaultOptions());//加载服务器图片

                }

                break;
        }
    }

    // 重置（即收缩）当前展开的筛选项
    public void resetFilter() {
        // Arrows are collapsed before both positions are cleared, because afterwards they would be
        // -1 and collapseArrowAt would match no row.
        expanded = false;
        collapseArrowAt(filterPosition);
        collapseArrowAt(expandedPosition);
        filterPosition = -1;
        expandedPosition = -1;
        ll_child.setVisibility(GONE);
    }


    // 外界获取当前选中的条件内容（LEVEL_*）
    public int getFilterPosition() {
        // Holds -1 after resetFilter or after an item-less level is chosen, otherwise the last
        // clicked row index 0..8.
        return filterPosition;
    }

    // 获取当前的选中条件是否展开
    public boolean isExpanded() {
        // True only between opening a level's grid and the next reset.
        return expanded;
    }

    /**
     * 对condition详情的展开和折叠触发，吧数据传递到下层，点击事实上有两种状态：有下层返回选项和无下层返回选项
     */
    public void selectLevel(int filterPosition) {
        // filterPosition must lie in 0..levels.size()-1, otherwise get throws. Rows past the list
        // end stay GONE and cannot be clicked.
        TagRankInfo.DataBean.LevelBean levelBean = levels.get(filterPosition);
        //一级菜单
        if (levelBean.getItems().size() > 0) {
            //拥有二级list
            // 当前范围内再次点击被展开的水平筛选项，平复其余筛选项并重置当前筛选项
            //expanded 标记位判断用户每次都其展开——还是收起
            if (expanded) {
                // While a grid is open, any click on a row with items only collapses it, whichever
                // row was clicked. A further click then opens that row.
                resetFilter();
                return;
            }
            // 展开当前被点击的筛选条目的二级内容
            if (!expanded) {
                // This block always runs when reached, because the expanded case returned above.
                expanded = true;//点击进行数据转换并进行适配器展出
                ll_child.setVisibility(VISIBLE);
                // The adapter receives the restored selectedValue along with the level's items and
                // the item layout.
                adapter = new TagRankLevelAdapter(context, R.layout.select_head_condition_item, levelBean.getItems(),selectedValue);

                gv_child.setAdapter(adapter);
                gv_child.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The item is read back from the current adapter, so the level and item
                        // both belong to the row that opened this grid.
                        TagRankInfo.DataBean.LevelBean.ItemsBean itemsBean = (TagRankInfo.DataBean.LevelBean.ItemsBean) adapter.getItem(position);
                        TextView textView = view.findViewById(R.id.tv_txt);


                        // Toggles the item's selected flag and restyles its tv_txt. Deselecting
                        // goes back to black text on the e8e8eb stroke, and selecting gives white
                        // text on the 0096ff background.
                        if (itemsBean.isaBoolean()){//判断item是否点击
                           itemsBean.setaBoolean(false);
                            textView.setTextColor(context.getResources().getColor(R.color.black));
                            textView.setBackground(context.getDrawable(R.drawable.background_stroke_e8e8eb));
                            // On deselect the level's caption becomes one of two fixed labels:
                            // "轿车" when the item's value is "SaloonCar", otherwise "SUV".
                            if (((TagRankInfo.DataBean.LevelBean.ItemsBean) adapter.getItem(position)).getValue().equals("SaloonCar")) {//轿车处理，变成大类
                                levelBean.setTxt("轿车");
                            }else{
                                levelBean.setTxt("SUV");
                            }
                        }else {
                            textView.setTextColor(context.getResources().getColor(R.color.white));
                            textView.setBackground(context.getDrawable(R.drawable.background_0096ff_1));
                            itemsBean.setaBoolean(true);

                        }
                        // The parent level is marked selected whether the item was selected or
                        // deselected.
                        levelBean.setaBoolean(true);//二级点击了，一级也被点击
                        // filterPosition here is the captured method parameter, not the field. It
                        // keeps the row index even though resetFilter below sets the field to -1.
                        showLevel(filterPosition,levelBean);//将值传递到层叠菜单，渲染第一级

                        // Records the level's caption as it stands after any relabelling above.
                        CollectionActionUtils.postHomeEvent(context, "click_select_level",  levelBean.getTxt());

                        // The grid is collapsed and the arrows reset before the event is posted,
                        // so subscribers see a closed, idle view.
                        resetFilter();//折叠二级界面
                        //发送所选二级条目的筛选事件
                        TagRankFilterEvent event = new TagRankFilterEvent(itemsBean.getValue(), itemsBean.getTxt());
                        // The event carries the item's value and text, not the parent level's.
                        EventBus.getDefault().post(event);
                    }
                });
            }

            // Example: the grid of row 2 was closed with expandedPosition -1. Row 2's arrow turns
            // down, collapseArrowAt(-1) does nothing, and expandedPosition becomes 2.
            expandArrowAt(filterPosition);//点开之后小箭头变为选择态
            collapseArrowAt(expandedPosition);

            // Remembered so resetFilter, or the next expand, can turn this arrow back.
            expandedPosition = filterPosition;

            // 如果当先被点击的筛选项没有内容
        } else {
            // Item-less level: the choice is final, so any open grid is closed and its arrow
            // turned back before the row is redrawn.
            expanded = false;
            collapseArrowAt(expandedPosition);
            // this. targets the field, because the parameter of the same name shadows it. The
            // parameter still indexes the row in showLevel below.
            this.filterPosition = -1;
            expandedPosition = -1;
            ll_child.setVisibility(GONE);
            levelBean.setaBoolean(true);
            CollectionActionUtils.postHomeEvent(context, "click_select_level",  levelBean.getTxt());
            // Redraws the row with the selected flag now true, so its icon switches to imgon.
            showLevel(filterPosition,levelBean);

            // For an item-less level the event carries the level's own value and text.
            TagRankFilterEvent event = new TagRankFilterEvent(levelBean.getValue(), levelBean.getTxt());
            EventBus.getDefault().post(event);
        }
    }


    @Override
    public void onClick(View v) {
        // Maps the clicked row's id to its LEVEL_* index. Other ids, such as tv_level_search,
        // leave the field as it was.
        switch (v.getId()) {
            case R.id.ll_1:
                filterPosition = LEVEL_1;
                break;
            case R.id.ll_2:
                filterPosition = LEVEL_2;
                break;
            case R.id.ll_3:
                filterPosition = LEVEL_3;
                break;
            case R.id.ll_4:
                filterPosition = LEVEL_4;
                break;
            case R.id.ll_5:
                filterPosition = LEVEL_5;
                break;
            case R.id.ll_6:
                filterPosition = LEVEL_6;
                break;
            case R.id.ll_7:
                filterPosition = LEVEL_7;
                break;
            case R.id.ll_8:
                filterPosition = LEVEL_8;
                break;
            case R.id.ll_9:
                filterPosition = LEVEL_9;
                break;
        }
        // Every click, whichever id, ends in selectLevel with the current field value.
        selectLevel(filterPosition);
    }

    /**
     * Replaces the displayed levels and restores which one is selected. selectedValue must be
     * non-null, since equals is called on it.
     */
    public void setContent(List<TagRankInfo.DataBean.LevelBean> levels, String selectedValue) {//具体回填原有的值进行判断
        // Collapses any open grid and turns back arrows before hiding rows. This uses the old
        // positions, which resetFilter then clears.
        resetFilter();
        hideAll();
        this.levels.clear();
        // The list is copied, but the LevelBean objects are shared with the caller, so setaBoolean
        // changes below are visible through the caller's list too.
        this.levels.addAll(levels);
        this.selectedValue = selectedValue;

        //填充的条件不好定位 有一级和二级
        for (int index = 0; index < this.levels.size(); index++) {
            // Only the first nine levels get a row. Any further entries stay in levels but are
            // never shown.
            if (index < 9) {
                TagRankInfo.DataBean.LevelBean level = this.levels.get(index);

                for (TagRankInfo.DataBean.LevelBean levelBean :this.levels){
                    if (level.getItems().size() > 0) {
                        for (TagRankInfo.DataBean.LevelBean.ItemsBean itemsBean : level.getItems()) {
                            // Example: selectedValue "X" and level 0 has an item with value "X".
                            // Level 0 is flagged, so showLevel loads its imgon icon.
                            if (selectedValue.equals(itemsBean.getValue())) {//二级回填
                                level.setaBoolean(true);
                                break;
                            }
                        }
                    }
                    // A level also counts as selected when its own value matches, which covers
                    // levels without items.
                    if (level.getValue().equals(selectedValue)){
                        level.setaBoolean(true);
                    }
                    // Redraws row index from level, so the row reflects the flag just set.
                    showLevel(index,level);
                }

            }

        }

    }

    /**
     * Stores the listener supplied by the caller.
     */
    public void setOnFilterClickListener(OnFilterClickListener onFilterClickListener) {
        this.filterClickListener = onFilterClickListener;
    }

    /**
     * Code-only constructor. It runs the same init as the XML constructors.
     */
    public TagRankLevelView(Context context) {
        super(context);
        init(context);
    }

    /**
     * Constructor with a default style attribute. Setup is the same as the other constructors.
     */
    public TagRankLevelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Callback interface taking a row position.
     */
    public interface OnFilterClickListener {
        void onFilterClick(int position);
    }
}
