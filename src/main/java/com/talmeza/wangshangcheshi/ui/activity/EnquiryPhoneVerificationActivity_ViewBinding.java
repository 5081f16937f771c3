/*
 * Links the eight view fields of EnquiryPhoneVerificationActivity to the views in its layout by
 * id, and clears them again on unbind.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class EnquiryPhoneVerificationActivity_ViewBinding implements Unbinder {
  private EnquiryPhoneVerificationActivity target;

  @UiThread
  public EnquiryPhoneVerificationActivity_ViewBinding(EnquiryPhoneVerificationActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnquiryPhoneVerificationActivity_ViewBinding(EnquiryPhoneVerificationActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails with the given field
    // description.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    // The loading view is kept as a plain View, so no cast is made.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.tv_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tv_phone_num'", TextView.class);
    target.tv_regain = Utils.findRequiredViewAsType(source, R.id.tv_regain, "field 'tv_regain'", Button.class);
    target.tv_next = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tv_next'", TextView.class);
    target.tv_not_receive = Utils.findRequiredViewAsType(source, R.id.tv_not_receive, "field 'tv_not_receive'", Button.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryPhoneVerificationActivity target = this.target;
    // Unbinding works once; target is nulled, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.txt_title = null;
    target.imgbtn_left = null;
    target.loading = null;
    target.tv_phone_num = null;
    target.tv_regain = null;
    target.tv_next = null;
    target.tv_not_receive = null;
    target.et_code = null;
  }
}
