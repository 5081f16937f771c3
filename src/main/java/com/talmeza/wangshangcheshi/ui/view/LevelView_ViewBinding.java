/*
 * Binds a LevelView's widget fields to views found by resource id under a root view, and clears
 * them again. The constructors store the target and look up nine each of the iv_, iv_icon, ll_ and
 * tv_ fields plus ll_child, gv_child and tv_level_search. Each found view is assigned straight
 * onto the target. unbind() nulls those same fields and drops the target, so each binding object
 * can be released once.
 */
package com.talmeza.wangshangcheshi.ui.view;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

/**
 * Implements Unbinder so the owner can call unbind() to drop the view references held on the
 * target.
 */
public class LevelView_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind(), which uses null here as its
     * already-cleared marker.
     */
    private LevelView target;

    /**
     * Uses the target itself as the root to search, which works when the bound children are
     * already inside the target view.
     */
    @UiThread
    public LevelView_ViewBinding(LevelView target) {
        this(target, target);
    }

    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which fails when the id is not found
     * under source or the view is not of the requested class. The quoted field name goes into that
     * failure's message, so a layout lacking any of these ids cannot be bound.
     */
    @UiThread
    public LevelView_ViewBinding(LevelView target, View source) {
        // Stored before the lookups so that unbind() later clears this same target.
        this.target = target;

        // The fields come in four groups of nine with suffixes 1 to 9, followed by three single
        // widgets. Each lookup is independent, so their order does not change the result.
        target.iv_1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv_1'", ImageView.class);
        target.iv_2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv_2'", ImageView.class);
        target.iv_3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv_3'", ImageView.class);
        target.iv_4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv_4'", ImageView.class);
        target.iv_5 = Utils.findRequiredViewAsType(source, R.id.iv_5, "field 'iv_5'", ImageView.class);
        target.iv_6 = Utils.findRequiredViewAsType(source, R.id.iv_6, "field 'iv_6'", ImageView.class);
        target.iv_7 = Utils.findRequiredViewAsType(source, R.id.iv_7, "field 'iv_7'", ImageView.class);
        target.iv_8 = Utils.findRequiredViewAsType(source, R.id.iv_8, "field 'iv_8'", ImageView.class);
        target.iv_9 = Utils.findRequiredViewAsType(source, R.id.iv_9, "field 'iv_9'", ImageView.class);
        target.iv_icon1 = Utils.findRequiredViewAsType(source, R.id.iv_icon1, "field 'iv_icon1'", ImageView.class);
        target.iv_icon2 = Utils.findRequiredViewAsType(source, R.id.iv_icon2, "field 'iv_icon2'", ImageView.class);
        target.iv_icon3 = Utils.findRequiredViewAsType(source, R.id.iv_icon3, "field 'iv_icon3'", ImageView.class);
        target.iv_icon4 = Utils.findRequiredViewAsType(source, R.id.iv_icon4, "field 'iv_icon4'", ImageView.class);
        target.iv_icon5 = Utils.findRequiredViewAsType(source, R.id.iv_icon5, "field 'iv_icon5'", ImageView.class);
        target.iv_icon6 = Utils.findRequiredViewAsType(source, R.id.iv_icon6, "field 'iv_icon6'", ImageView.class);
        target.iv_icon7 = Utils.findRequiredViewAsType(source, R.id.iv_icon7, "field 'iv_icon7'", ImageView.class);
        target.iv_icon8 = Utils.findRequiredViewAsType(source, R.id.iv_icon8, "field 'iv_icon8'", ImageView.class);
        target.iv_icon9 = Utils.findRequiredViewAsType(source, R.id.iv_icon9, "field 'iv_icon9'", ImageView.class);
        target.ll_1 = Utils.findRequiredViewAsType(source, R.id.ll_1, "field 'll_1'", LinearLayout.class);
        target.ll_2 = Utils.findRequiredViewAsType(source, R.id.ll_2, "field 'll_2'", LinearLayout.class);
        target.ll_3 = Utils.findRequiredViewAsType(source, R.id.ll_3, "field 'll_3'", LinearLayout.class);
        target.ll_4 = Utils.findRequiredViewAsType(source, R.id.ll_4, "field 'll_4'", LinearLayout.class);
        target.ll_5 = Utils.findRequiredViewAsType(source, R.id.ll_5, "field 'll_5'", LinearLayout.class);
        target.ll_6 = Utils.findRequiredViewAsType(source, R.id.ll_6, "field 'll_6'", LinearLayout.class);
        target.ll_7 = Utils.findRequiredViewAsType(source, R.id.ll_7, "field 'll_7'", LinearLayout.class);
        target.ll_8 = Utils.findRequiredViewAsType(source, R.id.ll_8, "field 'll_8'", LinearLayout.class);
        target.ll_9 = Utils.findRequiredViewAsType(source, R.id.ll_9, "field 'll_9'", LinearLayout.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv_4'", TextView.class);
        target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
        target.tv_6 = Utils.findRequiredViewAsType(source, R.id.tv_6, "field 'tv_6'", TextView.class);
        target.tv_7 = Utils.findRequiredViewAsType(source, R.id.tv_7, "field 'tv_7'", TextView.class);
        target.tv_8 = Utils.findRequiredViewAsType(source, R.id.tv_8, "field 'tv_8'", TextView.class);
        target.tv_9 = Utils.findRequiredViewAsType(source, R.id.tv_9, "field 'tv_9'", TextView.class);
        target.ll_child = Utils.findRequiredViewAsType(source, R.id.ll_child, "field 'll_child'", LinearLayout.class);
        // gv_child is the only GridView lookup; a view with this id of another type fails the
        // class check.
        target.gv_child = Utils.findRequiredViewAsType(source, R.id.gv_child, "field 'gv_child'", GridView.class);
        target.tv_level_search = Utils.findRequiredViewAsType(source, R.id.tv_level_search, "field 'tv_level_search'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copying into a local lets the binding be marked cleared first while the target's fields
        // are still reachable.
        LevelView target = this.target;
        // A second unbind() finds target null and throws IllegalStateException, so callers must
        // unbind at most once per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls all 39 fields the constructor set (four groups of nine plus three), so the target
        // no longer holds any of the bound widgets.
        target.iv_1 = null;
        target.iv_2 = null;
        target.iv_3 = null;
        target.iv_4 = null;
        target.iv_5 = null;
        target.iv_6 = null;
        target.iv_7 = null;
        target.iv_8 = null;
        target.iv_9 = null;
        target.iv_icon1 = null;
        target.iv_icon2 = null;
        target.iv_icon3 = null;
        target.iv_icon4 = null;
        target.iv_icon5 = null;
        target.iv_icon6 = null;
        target.iv_icon7 = null;
        target.iv_icon8 = null;
        target.iv_icon9 = null;
        target.ll_1 = null;
        target.ll_2 = null;
        target.ll_3 = null;
        target.ll_4 = null;
        target.ll_5 = null;
        target.ll_6 = null;
        target.ll_7 = null;
        target.ll_8 = null;
        target.ll_9 = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_4 = null;
        target.tv_5 = null;
        target.tv_6 = null;
        target.tv_7 = null;
        target.tv_8 = null;
        target.tv_9 = null;
        target.ll_child = null;
        target.gv_child = null;
        target.tv_level_search = null;
    }
}
