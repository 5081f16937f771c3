/*
 * Looks up each view that MeRegisterActivity's annotated fields refer to and assigns it from a
 * root view. unbind clears those fields afterwards. The single-argument constructor uses the
 * window's decor view as the root. Both constructors and unbind are marked for the UI thread.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.CountDownButton;

public class MeRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind, which sets it to null.
   */
  private MeRegisterActivity target;

  @UiThread
  public MeRegisterActivity_ViewBinding(MeRegisterActivity target) {
    // The decor view is the root of the whole window, so every id in the inflated layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MeRegisterActivity_ViewBinding(MeRegisterActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type. A layout change therefore fails here instead of leaving a null field.
    target.register_phone = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'register_phone'", EditText.class);
    target.me_register_code = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'me_register_code'", EditText.class);
    target.register_password = Utils.findRequiredViewAsType(source, R.id.register_password, "field 'register_password'", EditText.class);
    target.register_getcode = Utils.findRequiredViewAsType(source, R.id.register_getcode, "field 'register_getcode'", CountDownButton.class);
    target.me_ib_register = Utils.findRequiredViewAsType(source, R.id.me_ib_register, "field 'me_ib_register'", Button.class);
    target.register_user_agreement = Utils.findRequiredViewAsType(source, R.id.register_user_agreement, "field 'register_user_agreement'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.et_graph_validate = Utils.findRequiredViewAsType(source, R.id.et_graph_validate, "field 'et_graph_validate'", EditText.class);
    target.iv_graph_validate = Utils.findRequiredViewAsType(source, R.id.iv_graph_validate, "field 'iv_graph_validate'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MeRegisterActivity target = this.target;
    // unbind may run only once; a second call finds the target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to its views.
    target.register_phone = null;
    target.me_register_code = null;
    target.register_password = null;
    target.register_getcode = null;
    target.me_ib_register = null;
    target.register_user_agreement = null;
    target.imgbtn_left = null;
    target.txt_title = null;
    target.et_graph_validate = null;
    target.iv_graph_validate = null;
  }
}
