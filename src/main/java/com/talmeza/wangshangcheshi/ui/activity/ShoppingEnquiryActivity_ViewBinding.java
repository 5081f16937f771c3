/*
 * Sets ShoppingEnquiryActivity's annotated view fields to the views found by their ids, and clears
 * them again on unbind. ButterKnife.bind in the activity creates it.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class ShoppingEnquiryActivity_ViewBinding implements Unbinder {
  private ShoppingEnquiryActivity target;

  @UiThread
  public ShoppingEnquiryActivity_ViewBinding(ShoppingEnquiryActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole window
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingEnquiryActivity_ViewBinding(ShoppingEnquiryActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has a different type, and the error
    // message names the field.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingEnquiryActivity target = this.target;
    // A second unbind fails here because the first one already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.tv_city = null;
    target.et_phone = null;
    target.et_name = null;
    target.tv_query = null;
    target.imgbtn_left = null;
  }
}
