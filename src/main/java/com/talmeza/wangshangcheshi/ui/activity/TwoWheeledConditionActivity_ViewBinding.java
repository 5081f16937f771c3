/*
 * Binds the views of TwoWheeledConditionActivity in ButterKnife style: each field is looked up by
 * layout id in a root view and assigned, and unbind nulls them again. Several field names differ
 * from their ids, so this binder is the place that maps them.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class TwoWheeledConditionActivity_ViewBinding implements Unbinder {
    private TwoWheeledConditionActivity target;

    @UiThread
    public TwoWheeledConditionActivity_ViewBinding(TwoWheeledConditionActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TwoWheeledConditionActivity_ViewBinding(TwoWheeledConditionActivity target, View source) {
        this.target = target;

        // The field tv_title_content is bound to id txt_title, and iv_back to imgbtn_left.
        target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
        target.tv_clear = Utils.findRequiredViewAsType(source, R.id.tv_clear, "field 'tv_clear'", TextView.class);
        target.rv_condition = Utils.findRequiredViewAsType(source, R.id.rv_condition, "field 'rv_condition'", RecyclerView.class);
        target.rv_condition_type = Utils.findRequiredViewAsType(source, R.id.rv_condition_type, "field 'rv_condition_type'", RecyclerView.class);
        // cn_recyclerView is the project's own EasyRecyclerView, checked against that exact class.
        target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
        // The empty field is bound to id tv_empty as a plain View.
        target.empty = Utils.findRequiredView(source, R.id.tv_empty, "field 'empty'");
        target.v_divider = Utils.findRequiredView(source, R.id.v_divider, "field 'v_divider'");
    }

    @Override
    @CallSuper
    public void unbind() {
        TwoWheeledConditionActivity target = this.target;
        // Throws on a second call, because target is set to null the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the activity's views be released even if this binder is still
        // referenced.
        target.tv_title_content = null;
        target.iv_back = null;
        target.tv_clear = null;
        target.rv_condition = null;
        target.rv_condition_type = null;
        target.cn_recyclerView = null;
        target.empty = null;
        target.v_divider = null;
    }
}
