/*
 * Fills the thirteen view fields of PKTwoWheeledActivity by looking each id up under a root view
 * and casting it to the field's type, and sets them back to null on unbind. A binder holds its
 * target only until unbind is called once.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class PKTwoWheeledActivity_ViewBinding implements Unbinder {
    private PKTwoWheeledActivity target;

    @UiThread
    public PKTwoWheeledActivity_ViewBinding(PKTwoWheeledActivity target) {
        // Uses the window's decor view as the root, so the activity's layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PKTwoWheeledActivity_ViewBinding(PKTwoWheeledActivity target, View source) {
        // Each lookup below fails with a message naming the field if the id is missing or the view
        // has another type.
        this.target = target;

        target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
        target.tv_null = Utils.findRequiredView(source, R.id.tv_null, "field 'tv_null'");
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
        target.tv_add_car_model = Utils.findRequiredViewAsType(source, R.id.tv_add_car_model, "field 'tv_add_car_model'", TextView.class);
        target.add_view = Utils.findRequiredViewAsType(source, R.id.add_view, "field 'add_view'", SwipeMenuRecyclerView.class);
        target.tv_start_contrast = Utils.findRequiredViewAsType(source, R.id.tv_start_contrast, "field 'tv_start_contrast'", TextView.class);
        target.tv_button = Utils.findRequiredViewAsType(source, R.id.tv_button, "field 'tv_button'", TextView.class);
        target.tv_ridht = Utils.findRequiredViewAsType(source, R.id.tv_ridht, "field 'tv_ridht'", TextView.class);
        target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
        target.tv_delete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tv_delete'", TextView.class);
        target.ll_recommend = Utils.findRequiredViewAsType(source, R.id.ll_recommend, "field 'll_recommend'", LinearLayout.class);
        target.fl_edit = Utils.findRequiredViewAsType(source, R.id.fl_edit, "field 'fl_edit'", FrameLayout.class);
        target.rl_edit= Utils.findRequiredViewAsType(source, R.id.rl_edit, "field 'rl_edit'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PKTwoWheeledActivity target = this.target;
        // The target is cleared before the fields, so a second unbind throws instead of touching
        // the activity again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title_content = null;
        target.tv_null = null;
        target.iv_back = null;
        target.tv_add_car_model = null;
        target.add_view = null;
        target.tv_start_contrast = null;
        target.tv_button = null;
        target.tv_ridht = null;
        target.tv_all = null;
        target.tv_delete = null;
        target.ll_recommend = null;
        target.fl_edit = null;
        target.rl_edit = null;
    }
}
