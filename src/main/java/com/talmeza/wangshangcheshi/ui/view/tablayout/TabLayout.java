/*
 * A HorizontalScrollView holding one LinearLayout strip with a TextView per tab; the tabs list
 * keeps the same order as the strip's children. All selection goes through selectTab. It recolours
 * the old and new tab, redraws the strip so its dispatchDraw moves the indicator line, scrolls to
 * centre the new tab, then notifies the listener with onTabUnselected before onTabSelected. The
 * mode decides whether tabs share the width equally or size to their text.
 */
package com.talmeza.wangshangcheshi.ui.view.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A row of text tabs with a line under the selected one. The first tab added is selected; a
 * click selects a tab and tells the listener.
 */
public class TabLayout extends HorizontalScrollView {
    /**
     * Scrollable mode sizes each tab to its text; fixed mode, the default, gives each tab an equal
     * share through weight 1.
     */
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;
    private static final int SELECTED_COLOR = Color.parseColor("#3F7FFF");
    private static final int NORMAL_COLOR = Color.parseColor("#666666");

    /**
     * A tab's position is its index here.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final LinearLayout strip;
    private final Paint indicatorPaint = new Paint();
    private final int indicatorHeight;
    private final int tabPadding;
    /**
     * Null when there are no tabs; the first tab added becomes selected.
     */
    private Tab selectedTab;
    private int mode = MODE_FIXED;
    private OnTabSelectedListener listener;

    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * An inner class, so getPosition can read the owning layout's tab list.
     */
    public class Tab {
        private CharSequence text;
        private TextView view;

        public Tab setText(CharSequence text) {
            this.text = text;
            // The view exists only after addTab, so text set earlier is applied there.
            if (view != null) {
                view.setText(text);
            }
            return this;
        }

        public CharSequence getText() {
            return text;
        }

        public int getPosition() {
            // Returns -1 for a tab that was never added or was cleared by removeAllTabs.
            return tabs.indexOf(this);
        }
    }

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Lets the strip stretch to the full width so fixed-mode weights have space to share.
        setFillViewport(true);
        strip = new LinearLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                super.dispatchDraw(canvas);
                // Drawn after the children so the line sits over them, along the strip's bottom
                // edge under the selected tab's left and right bounds.
                if (selectedTab != null && selectedTab.view != null) {
                    View v = selectedTab.view;
                    canvas.drawRect(v.getLeft(), getHeight() - indicatorHeight, v.getRight(), getHeight(), indicatorPaint);
                }
            }
        };
        strip.setWillNotDraw(false);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(SELECTED_COLOR);
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    public Tab newTab() {
        return new Tab();
    }

    public void addTab(final Tab tab) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setPadding(tabPadding, 0, tabPadding, 0);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setText(tab.text);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTab(tab);
            }
        });
        tab.view = view;
        tabs.add(tab);
        strip.addView(view, tabParams());
        // The first tab is selected at once, so a listener set beforehand receives onTabSelected
        // during addTab.
        if (selectedTab == null) {
            selectTab(tab);
        } else {
            // Every other tab starts in the grey colour.
            view.setTextColor(NORMAL_COLOR);
        }
    }

    /**
     * No listener callback fires, and the next tab added becomes selected again.
     */
    public void removeAllTabs() {
        tabs.clear();
        strip.removeAllViews();
        selectedTab = null;
    }

    /**
     * Existing tab views get new layout params so the mode change applies to them too.
     */
    public void setTabMode(int mode) {
        this.mode = mode;
        for (int i = 0; i < strip.getChildCount(); i++) {
            strip.getChildAt(i).setLayoutParams(tabParams());
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    private LinearLayout.LayoutParams tabParams() {
        // Example in fixed mode: four tabs in a 400px strip are 100px each.
        return mode == MODE_FIXED ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1)
                : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }

    private void selectTab(Tab tab) {
        Tab previous = selectedTab;
        // Selecting the current tab only reports a reselect; colours, indicator and scroll stay
        // unchanged.
        if (previous == tab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        selectedTab = tab;
        if (previous != null) {
            previous.view.setTextColor(NORMAL_COLOR);
            if (listener != null) {
                listener.onTabUnselected(previous);
            }
        }
        tab.view.setTextColor(SELECTED_COLOR);
        // Redraws the strip so dispatchDraw paints the indicator under the new tab.
        strip.invalidate();
        // Centres the tab. Example: view width 400, tab left 500, tab width 100 gives scroll x =
        // 500 - 150 = 350; the scroll view keeps this within its scroll range.
        smoothScrollTo(tab.view.getLeft() - (getWidth() - tab.view.getWidth()) / 2, 0);
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }
}
