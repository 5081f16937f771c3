// Stand-in for the AlphaTabs library (com.yinglan.alphatabs): its AlphaTabView children are the tabs;
// a tap selects one and reports it.
package com.yinglan.alphatabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class AlphaTabsIndicator extends LinearLayout {
    private OnTabChangedListner listener;

    public AlphaTabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int index = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabCurrenItem(index);
                    if (listener != null) listener.onTabSelected(index);
                }
            });
        }
    }

    public AlphaTabView getTabView(int tabIndex) {
        return (AlphaTabView) getChildAt(tabIndex);
    }

    public void setTabCurrenItem(int tabIndex) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == tabIndex);
    }

    public void setOnTabChangedListner(OnTabChangedListner listener) {
        this.listener = listener;
    }
}
