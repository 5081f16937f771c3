/*
 * Binds the activity's annotated view fields for ButterKnife. The constructor looks up each id
 * under a root view and assigns the typed view to the matching field. unbind clears those fields
 * and can run only once per binding.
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

public class BackPasswordActivity_ViewBinding implements Unbinder {
  private BackPasswordActivity target;

  @UiThread
  public BackPasswordActivity_ViewBinding(BackPasswordActivity target) {
    // The window's decor view is used as the root so the lookups cover the layout set by
    // setContentView, which therefore must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackPasswordActivity_ViewBinding(BackPasswordActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
    target.et_new_pw = Utils.findRequiredViewAsType(source, R.id.et_new_pw, "field 'et_new_pw'", EditText.class);
    target.back_getcode = Utils.findRequiredViewAsType(source, R.id.back_getcode, "field 'back_getcode'", CountDownButton.class);
    target.back_confirm = Utils.findRequiredViewAsType(source, R.id.back_confirm, "field 'back_confirm'", Button.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.iv_graph_validate = Utils.findRequiredViewAsType(source, R.id.iv_graph_validate, "field 'iv_graph_validate'", ImageView.class);
    target.et_graph_validate = Utils.findRequiredViewAsType(source, R.id.et_graph_validate, "field 'et_graph_validate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BackPasswordActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.et_phone = null;
    target.et_code = null;
    target.et_new_pw = null;
    target.back_getcode = null;
    target.back_confirm = null;
    target.imgbtn_left = null;
    target.txt_title = null;
    target.iv_graph_validate = null;
    target.et_graph_validate = null;
  }
}
