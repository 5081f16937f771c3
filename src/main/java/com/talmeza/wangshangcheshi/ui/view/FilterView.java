/*
 * Builds a filter bar of five tabs with arrow icons above a dropdown content panel and a dimming
 * mask. Tab clicks only record filterPosition and report the tab index to the
 * OnFilterClickListener. Opening and closing happen through toggleFilter and hideFilter, which
 * show or hide the mask and panel, slide the panel by its measured height and rotate the arrows.
 * lastPosition tracks the tab whose arrow is open, and setLlContent supplies the panel's contents.
 * ButterKnife fills the view fields from the inflated layout in initView.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;

public class FilterView extends LinearLayout implements View.OnClickListener {

    @BindView(R.id.iv_sign_arrow)
    ImageView iv_sign_arrow;
    @BindView(R.id.iv_level_arrow)
    ImageView iv_level_arrow;
    @BindView(R.id.iv_price_arrow)
    ImageView iv_price_arrow;
    @BindView(R.id.iv_gearbox_arrow)
    ImageView iv_gearbox_arrow;
    @BindView(R.id.iv_more_arrow)
    ImageView iv_more_arrow;
    @BindView(R.id.ll_sign)
    LinearLayout ll_sign;
    @BindView(R.id.ll_level)
    LinearLayout ll_level;
    @BindView(R.id.ll_price)
    LinearLayout ll_price;
    @BindView(R.id.ll_gearbox)
    LinearLayout ll_gearbox;
    @BindView(R.id.ll_more)
    LinearLayout ll_more;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_filter)
    LinearLayout ll_filter;
    @BindView(R.id.view_mask_bg)
    View viewMaskBg;

    private Context context;
    /**
     * This holds the tab clicked last, or -1 after hideFilter. hideFilter resets the TAB_SIGN or
     * TAB_MORE arrow through this field.
     */
    private int filterPosition = -1;
    //上一个点击位置
    private int lastPosition = -1;
    public static final int TAB_SIGN = 0;
    public static final int TAB_LEVEL = 1;
    public static final int TAB_PRICE = 2;
    public static final int TAB_GEARBOX = 3;
    public static final int TAB_MORE = 4;

    /**
     * toggleFilter reads this height after layout, and hideFilter slides the panel up by it. It
     * stays 0 until the panel has been laid out once.
     */
    private int contentHeight;
    private boolean isExpanded = false;
    private OnFilterClickListener filterClickListener;
    private Activity activity;

    public FilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public FilterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View inflate = LayoutInflater.from(context).inflate(R.layout.view_filter_layout, this);
        // The layout is inflated with this view as root, then ButterKnife fills the @BindView
        // fields. resetVisibility and bindClickListeners use those fields, so they must run after
        // bind.
        ButterKnife.bind(this, inflate);
        resetVisibility();
        bindClickListeners();
    }

    private void bindClickListeners() {
        ll_sign.setOnClickListener(this);
        ll_level.setOnClickListener(this);
        ll_price.setOnClickListener(this);
        ll_gearbox.setOnClickListener(this);
        ll_more.setOnClickListener(this);
        viewMaskBg.setOnClickListener(this);
        // This listener consumes every touch on the panel, so taps inside it do not fall through
        // to views below, such as the mask, whose click closes the filter.
        llContent.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    private void resetVisibility() {
        viewMaskBg.setVisibility(GONE);
        llContent.setVisibility(GONE);
    }

    /**
     * An index outside 0 to 4, such as the -1 that lastPosition holds before any tab opens, does
     * nothing.
     */
    private void resetArrowAt(int index) {
        switch (index) {
            case TAB_SIGN:
                resetArrowRotation(iv_sign_arrow);
                break;
            case TAB_LEVEL:
                resetArrowRotation(iv_level_arrow);
                break;
            case TAB_PRICE:
                resetArrowRotation(iv_price_arrow);
                break;
            case TAB_GEARBOX:
                resetArrowRotation(iv_gearbox_arrow);
                break;
            case TAB_MORE:
                resetArrowRotation(iv_more_arrow);
                break;
            default:
                break;
        }
    }

    public static void resetArrowRotation(ImageView iv) {
        if (iv == null) {
            return;
        }
        // The arrow rotates from 180° back to 0° around its centre in 200 ms, and fill-after keeps
        // the final angle. rotateArrowOpen does the reverse.
        RotateAnimation r = new RotateAnimation(180f, 0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        r.setDuration(200);
        r.setFillAfter(true);
        iv.startAnimation(r);
    }

    private void openArrowAt(int index) {
        switch (index) {
            case TAB_SIGN:
                rotateArrowOpen(iv_sign_arrow);
                break;
            case TAB_LEVEL:
                rotateArrowOpen(iv_level_arrow);
                break;
            case TAB_PRICE:
                rotateArrowOpen(iv_price_arrow);
                break;
            case TAB_GEARBOX:
                rotateArrowOpen(iv_gearbox_arrow);
                break;
            case TAB_MORE:
                rotateArrowOpen(iv_more_arrow);
                break;
            default:
                break;
        }
    }

    public static void rotateArrowOpen(ImageView iv) {
        if (iv == null) {
            return;
        }

        RotateAnimation r = new RotateAnimation(0f, 180f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        r.setDuration(200);
        r.setFillAfter(true);
        iv.startAnimation(r);
    }

    public void hideFilter() {
        // This clears the expanded flag and both positions, resets the open arrows, hides the mask
        // and panel, and starts a 200 ms slide of the panel up by contentHeight.
        isExpanded = false;
        if (filterPosition == TAB_SIGN || filterPosition == TAB_MORE) {
            resetArrowAt(filterPosition);
        }
        resetArrowAt(lastPosition);
        filterPosition = -1;
        lastPosition = -1;
        viewMaskBg.setVisibility(GONE);
        //属性动画
        ObjectAnimator animator = ObjectAnimator.ofFloat(llContent, "translationY", 0f, -contentHeight);
        animator.setDuration(200).start();
        llContent.setVisibility(GONE);

    }

    public boolean isShowing() {
        return isExpanded;
    }
    public int getFilterPosition() {
        return filterPosition;
    }

    public void dismiss() {
        hideFilter();
    }

    public void toggleFilter(int index) {
        // The panel opens only when collapsed and the tab is neither TAB_SIGN nor TAB_MORE. Any
        // other call, including a second call while open, closes everything through hideFilter.
        if (!isExpanded && index != TAB_SIGN && index != TAB_MORE) {
            if (!isExpanded) {
                isExpanded = true;
                viewMaskBg.setVisibility(VISIBLE);
                llContent.setVisibility(VISIBLE);
                // The panel has no height until it is laid out after becoming visible. So the
                // slide-in waits for the next global layout, reads the height and starts from
                // -height. The listener removes itself so it runs only once.
                ViewTreeObserver vto = llContent.getViewTreeObserver();
                vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        llContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        contentHeight = llContent.getHeight();
                        ObjectAnimator animator = ObjectAnimator.ofFloat(llContent, "translationY", -contentHeight, 0f);
                        animator.setDuration(200).start();
                    }
                });
            }
            openArrowAt(index);
            // This closes the previously opened tab's arrow, which does nothing on the first open
            // when lastPosition is -1, and then remembers this tab.
            resetArrowAt(lastPosition);
            lastPosition = index;
        } else {
            hideFilter();
        }
    }

    @Override
    public void onClick(View v) {
        // A tab click only records the tab and passes its index (0 to 4, matching the TAB_
        // constants) to the listener. A mask click closes the filter.
        switch (v.getId()) {
            case R.id.ll_sign:
                filterPosition = TAB_SIGN;
                if(null != filterClickListener) {
                    filterClickListener.onFilterSelected(0);
                }
                break;
            case R.id.ll_level:
                filterPosition = TAB_LEVEL;
                if (null != filterClickListener){
                    filterClickListener.onFilterSelected(1);
                }
                break;
            case R.id.ll_price:
                filterPosition = TAB_PRICE;
                if (null != filterClickListener){
                    filterClickListener.onFilterSelected(2);
                }
                break;
            case R.id.ll_gearbox:
                filterPosition = TAB_GEARBOX;
                if (null != filterClickListener){
                    filterClickListener.onFilterSelected(3);
                }
                break;
            case R.id.ll_more:
                filterPosition = TAB_MORE;
                if (null != filterClickListener) {
                    filterClickListener.onFilterSelected(4);
                }
                break;
            case R.id.view_mask_bg:
                hideFilter();
                break;
        }
    }

    public void setFilterVisibility(int visibility) {
        ll_filter.setVisibility(visibility);
    }

    public void setLlContent(View view) {
        // The old content is always removed, so passing null leaves the panel empty.
        llContent.removeAllViews();
        if (view != null) {
            llContent.addView(view);
        }
    }

    public void setOnFilterClickListener(OnFilterClickListener filterCLickListener){
        this.filterClickListener = filterCLickListener;
    }

    public interface OnFilterClickListener{
        void onFilterSelected(int index);
    }
}
