/*
 * Tints a view's background white in step with how far a dependency view has been translated
 * upward. onDependentViewChanged passes each change to updateHeaderAlpha, which scales the
 * translation against the status bar height plus a fixed dimension. Which views count as
 * dependencies is decided by isDependentView, which returns false for every view, so
 * layoutDependsOn matches none and findFirstDependency returns null.
 */
package com.talmeza.wangshangcheshi.ui.behavior;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.global.AutomakerApplication;
import com.talmeza.wangshangcheshi.utils.StatusBarUtil;

import java.util.List;

public class ViewBehavior extends CoordinatorLayout.Behavior<View> {

    private static final String viewBehaviorLogTag = "ViewBehavior";

    private boolean isDependentView(View view) {
        return false;
    }

    // Fades the view's white background in as the dependency scrolls up by the header height.
    private void updateHeaderAlpha(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        // Maps upward translation onto a 0-60 scale; for example, with a header height of 150 px,
        // a translationY of -75 gives -(-75 / 150 * 60) = 30.
        int translationY = (int) -(dependency.getTranslationY() / (getHeaderOffsetHeight() * 1.0f) * 60.0f);
        String translationMessage = "offsetChildAsNeeded: translationY=" + translationY;
        // Dividing by 60 gives a fraction, which is capped at 1 once the dependency moves past the
        // header height; 30 gives 0.5, and so an alpha of 127.
        float f = (float)translationY / 60.0f;
        String scaleMessage = "scale=" + f;
        if (f > 1.0f) {
            f = 1.0f;
        }
        f *= 255.0f;
        String alphaMessage = "alpha=" + f;
        child.setBackgroundColor(Color.argb((int)f, 255, 255, 255));
    }

    /**
     * Status bar height plus the base45dp pixel offset, read from the application context on each
     * call.
     */
    private int getHeaderOffsetHeight() {
        return StatusBarUtil.getStatusBarHeight(AutomakerApplication.getContext()) + AutomakerApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.base45dp);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        return isDependentView(dependency);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout coordinatorLayout, View child, View dependency) {
        updateHeaderAlpha(coordinatorLayout, child, dependency);
        // False tells the coordinator the child's size and position were left unchanged; only its
        // background changed.
        return false;
    }

    public ViewBehavior() {
    }

    public ViewBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    protected View findFirstDependency(List<View> list) {
        int i = 0;
        int size = list.size();
        while (i < size) {
            View view = list.get(i);
            if (!isDependentView(view)) {
                i++;
            } else {
                return view;
            }
        }
        return null;
    }
}
