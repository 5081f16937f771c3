/*
 * Looks up the activity's back button, title, list and loading views by id from a root view, and
 * sets them back to null on unbind.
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

public class NewEnergySatisfactionActivity_ViewBinding implements Unbinder {
  private NewEnergySatisfactionActivity target;

  @UiThread
  public NewEnergySatisfactionActivity_ViewBinding(NewEnergySatisfactionActivity target) {
    // Uses the decor view as the root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewEnergySatisfactionActivity_ViewBinding(NewEnergySatisfactionActivity target,
      View source) {
    this.target = target;

    target.ib_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'ib_back'", ImageButton.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rl_list = Utils.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RecyclerView.class);
    // The loading field is a plain View, so it is looked up without a type check.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    NewEnergySatisfactionActivity target = this.target;
    // Unbinding twice throws, because target is cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ib_back = null;
    target.txt_title = null;
    target.rl_list = null;
    target.loading = null;
  }
}
