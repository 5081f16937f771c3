/*
 * ButterKnife view binding for EnquiryDealerFragment: the constructor fills the five header and
 * list fields from the inflated layout, and unbind nulls them again. The fragment reads these
 * fields only after ButterKnife.bind runs in createView.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class EnquiryDealerFragment_ViewBinding implements Unbinder {
  private EnquiryDealerFragment target;

  @UiThread
  public EnquiryDealerFragment_ViewBinding(EnquiryDealerFragment target, View source) {
    this.target = target;

    // Each lookup casts to the field's type and throws, naming the field, if the id is absent.
    target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.tv_dealer_query = Utils.findRequiredViewAsType(source, R.id.tv_dealer_query, "field 'tv_dealer_query'", TextView.class);
    target.rl_dealers = Utils.findRequiredViewAsType(source, R.id.rl_dealers, "field 'rl_dealers'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnquiryDealerFragment target = this.target;
    // Unbinding twice throws, since the first call drops the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the fragment object lives on.
    target.ll = null;
    target.txt_title = null;
    target.imgbtn_left = null;
    target.tv_dealer_query = null;
    target.rl_dealers = null;
  }
}
