/*
 * Binds the seven views of a NewsReducePriceAdapter.MViewHolder from one inflated row and clears
 * them again on unbind. The constructor looks each id up with findRequiredViewAsType, which throws
 * if a view is missing or has the wrong class. A binding can be cleared only once.
 */
package com.talmeza.wangshangcheshi.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class NewsReducePriceAdapter$MViewHolder_ViewBinding implements Unbinder {
  private NewsReducePriceAdapter.MViewHolder target;

  @UiThread
  public NewsReducePriceAdapter$MViewHolder_ViewBinding(NewsReducePriceAdapter.MViewHolder target, View source) {
    this.target = target;

    // The quoted field name only labels the error raised if R.id.tv_saleprice is missing from the
    // row layout.
    target.tv_saleprice = Utils.findRequiredViewAsType(source, R.id.tv_saleprice, "field 'tv_saleprice'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_msrp = Utils.findRequiredViewAsType(source, R.id.tv_msrp, "field 'tv_msrp'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.bt_query = Utils.findRequiredViewAsType(source, R.id.bt_query, "field 'bt_query'", Button.class);
    target.tv_check = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tv_check'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsReducePriceAdapter.MViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so even a call that fails partway
    // leaves this binding marked as cleared.
    this.target = null;

    target.tv_saleprice = null;
    target.tv_name = null;
    target.tv_msrp = null;
    target.tv_address = null;
    target.tv_phone = null;
    target.bt_query = null;
    target.tv_check = null;
  }
}
