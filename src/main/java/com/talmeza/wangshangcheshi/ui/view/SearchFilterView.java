/*
 * A filter bar with two tabs above a drop-down panel and a dimming mask. Tapping a tab records its
 * index and reports it to an OnFilterClickListener. Opening and closing the panel go through
 * toggleFilter and hideContent, which share the expanded, activeTab and selectedPosition state
 * plus the contentHeight measured on opening. The panel slides down once it has been laid out, tab
 * arrows rotate to mark the open tab, and tapping the mask closes everything.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.animation.ObjectAnimator;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talmeza.wangshangcheshi.R;

public class SearchFilterView extends LinearLayout implements View.OnClickListener {
  /**
   * These are the tab indices passed to the listener, toggleFilter and the arrow helpers. The
   * arrow helpers ignore any other value, such as the -1 used for no tab.
   */
  public static final int TAB_TYPE1 = 0;
  public static final int TAB_TYPE2 = 1;
  private Context context;
  /**
   * The panel height measured on the last expand, used as the slide-up distance when hiding. It
   * stays 0 until the panel has been shown once.
   */
  private int contentHeight;
  private OnFilterClickListener filterClickListener;
  @BindView(R.id.iv_type1)
  ImageView iv_type1;
  @BindView(R.id.iv_type2)
  ImageView iv_type2;
  @BindView(R.id.ll_content)
  LinearLayout llContent;
  @BindView(R.id.ll_filter)
  LinearLayout ll_filter;
  @BindView(R.id.ll_type1)
  LinearLayout ll_type1;
  @BindView(R.id.ll_type2)
  LinearLayout ll_type2;
  @BindView(R.id.tv_type1)
  TextView tv_type1;
  @BindView(R.id.tv_type2)
  TextView tv_type2;
  @BindView(R.id.view_mask_bg)
  View viewMaskBg;

  public SearchFilterView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initViews(context);
  }

  public SearchFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initViews(context);
  }

  private void collapseArrow(int tab) {
    if (tab == TAB_TYPE1) {
      collapseArrowView(this.iv_type1);
      return;
    }
    if (tab == TAB_TYPE2) {
      collapseArrowView(this.iv_type2);
    }
  }

  private void expandArrow(int tab) {
    if (tab == TAB_TYPE1) {
      expandArrowView(this.iv_type1);
      return;
    }
    if (tab == TAB_TYPE2) {
      expandArrowView(this.iv_type2);
    }
  }

  private void hideViews() {
    this.viewMaskBg.setVisibility(View.GONE);
    this.llContent.setVisibility(View.GONE);
  }

  private void initViews(Context context) {
    this.context = context;
    // Inflating with this view as root attaches the layout's views here. Binding must finish
    // before hideViews and setupListeners use the bound fields.
    ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_filter_search_layout, this));
    hideViews();
    setupListeners();
  }

  private void setupListeners() {
    this.ll_type1.setOnClickListener(this);
    this.ll_type2.setOnClickListener(this);
    this.viewMaskBg.setOnClickListener(this);
    // Touches on the panel that no child handles stop here instead of passing to the views behind
    // it.
    this.llContent.setOnTouchListener(new View.OnTouchListener() {
      public boolean onTouch(View v, MotionEvent event) {
        return true;
      }
    });
  }

  /**
   * Rotates about the view's own centre from 180 back to 0 over 200 ms. fillAfter keeps the final
   * angle. A null view is ignored.
   */
  public static void collapseArrowView(ImageView arrow) {
    if (arrow == null) {
      return;
    }
    RotateAnimation rotation = new RotateAnimation(180.0F, 0.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    rotation.setDuration(200L);
    rotation.setFillAfter(true);
    arrow.startAnimation(rotation);
  }

  public static void expandArrowView(ImageView arrow) {
    if (arrow == null) {
      return;
    }
    RotateAnimation rotation = new RotateAnimation(0.0F, 180.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
    rotation.setDuration(200L);
    rotation.setFillAfter(true);
    arrow.startAnimation(rotation);
  }

  public void dismiss() {
    hideContent();
  }

  public int getFilterPosition() {
    return this.selectedPosition;
  }

  public void hideContent() {
    this.expanded = false;
    collapseArrow(this.activeTab);
    // Reset to -1 so getFilterPosition reports no selection once the panel is closed.
    this.selectedPosition = -1;
    this.activeTab = -1;
    this.viewMaskBg.setVisibility(8);
    // Slides the panel up by the height measured on expand; while contentHeight is still 0, it
    // does not move.
    ObjectAnimator.ofFloat(this.llContent, "translationY", new float[] { 0.0F, -this.contentHeight }).setDuration(200L).start();
    this.llContent.setVisibility(8);
  }

  public boolean isExpanded() {
    return this.expanded;
  }

  public void onClick(View v) {
    // A tab tap only records the index and notifies the listener, and with no listener nothing
    // more happens. A mask tap closes the panel.
    switch (v.getId()) {
      default:
        return;
      case R.id.ll_type2:
        this.selectedPosition = TAB_TYPE2;
        if (this.filterClickListener != null) {
          this.filterClickListener.onFilterClick(TAB_TYPE2);
          return;
        }
        break;
      case R.id.ll_type1:
        this.selectedPosition = TAB_TYPE1;
        if (this.filterClickListener != null) {
          this.filterClickListener.onFilterClick(TAB_TYPE1);
          return;
        }
        break;
      case R.id.view_mask_bg:
        hideContent();
        return;
    }
  }

  public void setFilterVisibility(int visibility) {
    this.ll_filter.setVisibility(visibility);
  }

  /**
   * Replaces any earlier panel content; passing null just clears it.
   */
  public void setLlContent(View content) {
    this.llContent.removeAllViews();
    if (content == null) {
      return;
    }
    this.llContent.addView(content);
  }

  public void setOnFilterClickListener(OnFilterClickListener listener) {
    this.filterClickListener = listener;
  }

  public void setType1(String text) {
    this.tv_type1.setText(text);
  }

  public void setType2(String text) {
    this.tv_type2.setText(text);
  }

  public void toggleFilter(int tab) {
    // Any call while the panel is expanded closes it, whichever tab is passed, and the arrow
    // updates below are skipped.
    if (this.expanded) {
      hideContent();
      return;
    }
    if (!this.expanded) {
      this.expanded = true;
      this.viewMaskBg.setVisibility(View.VISIBLE);
      this.llContent.setVisibility(View.VISIBLE);
      /*动画效果*/
      this.llContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        public void onGlobalLayout() {
          SearchFilterView.this.llContent.getViewTreeObserver().removeGlobalOnLayoutListener(this);
          SearchFilterView.this.llContent.setBackground(SearchFilterView.this.getResources().getDrawable(R.drawable.white));
          SearchFilterView.this.contentHeight = SearchFilterView.this.llContent.getHeight();
          ObjectAnimator.ofFloat(SearchFilterView.this.llContent, "translationY", new float[] { -SearchFilterView.this.contentHeight, 0.0F }).setDuration(200L).start();
        }
      });
    }
    expandArrow(tab);
    // Turns the new tab's arrow to 180 and the previously active tab's arrow back to 0.
    collapseArrow(this.activeTab);
    this.activeTab = tab;
  }

  /**
   * -1 means no tab is active and no position is selected; hideContent returns both to -1.
   */
  private int activeTab = -1;
  private boolean expanded = false;
  private int selectedPosition = -1;

  public static abstract interface OnFilterClickListener {
    public abstract void onFilterClick(int tab);
  }
}
