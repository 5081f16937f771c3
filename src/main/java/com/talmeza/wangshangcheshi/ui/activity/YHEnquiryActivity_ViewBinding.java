/*
 * Looks up each view of the enquiry screen under a source view and stores it in the matching field
 * of a YHEnquiryActivity, then clears those fields again in unbind. The constructor must run after
 * the activity's layout is in place, because every lookup is required and fails when the id is
 * absent. The target field is the only state: it is set once here and set to null by the first
 * unbind, which is how a second unbind is detected.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.HorizontalRecyclerView;

/**
 * 优惠询价
 */
public class YHEnquiryActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled here; null once unbind has run.
   */
  private YHEnquiryActivity target;

  @UiThread
  public YHEnquiryActivity_ViewBinding(YHEnquiryActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole window
    // content; call only after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YHEnquiryActivity_ViewBinding(YHEnquiryActivity target, View source) {
    // Stored before the lookups so that unbind can reach the same activity later.
    this.target = target;

    // Each findRequiredViewAsType call finds the id under source and casts it to the given class;
    // the quoted field name appears in the error raised when the view is missing or of another
    // type.
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_brand_name = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tv_brand_name'", TextView.class);

    // Plain findRequiredView returns an untyped View with no cast, but it still fails when the id
    // is missing.
    target.rl = Utils.findRequiredView(source, R.id.rl, "field 'rl'");

    target.rl_model = Utils.findRequiredView(source, R.id.rl_model, "field 'rl_model'");
    target.tv_model_name = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tv_model_name'", TextView.class);
    target.tv_sellerprice = Utils.findRequiredViewAsType(source, R.id.tv_sellerprice, "field 'tv_sellerprice'", TextView.class);

    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.ll_yh = Utils.findRequiredViewAsType(source, R.id.ll_yh, "field 'll_yh'", LinearLayout.class);
    target.rv_yh = Utils.findRequiredViewAsType(source, R.id.rv_yh, "field 'rv_yh'", HorizontalRecyclerView.class);
    target.sbar_indicator = Utils.findRequiredViewAsType(source, R.id.sbar_indicator, "field 'sbar_indicator'", SeekBar.class);
    // The field tv_city is bound to the id tv_city1, so renaming either one must keep this
    // pairing.
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city1, "field 'tv_city'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.ll_dealers = Utils.findRequiredViewAsType(source, R.id.ll_dealers, "field 'll_dealers'", LinearLayout.class);
    target.rl_dealers = Utils.findRequiredViewAsType(source, R.id.rl_dealers, "field 'rl_dealers'", RecyclerView.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.iv_delete_name = Utils.findRequiredViewAsType(source, R.id.iv_delete_name, "field 'iv_delete_name'", ImageView.class);
    target.iv_delete_phone = Utils.findRequiredViewAsType(source, R.id.iv_delete_phone, "field 'iv_delete_phone'", ImageView.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);

    target.tv_query = Utils.findRequiredViewAsType(source, R.id.tv_query, "field 'tv_query'", TextView.class);
    target.tv_dealer_num = Utils.findRequiredViewAsType(source, R.id.tv_dealer_num, "field 'tv_dealer_num'", TextView.class);
    target.rl_dealer_list = Utils.findRequiredView(source, R.id.rl_dealer_list, "field 'rl_dealer_list'");
    target.rl_city = Utils.findRequiredView(source, R.id.rl_city, "field 'rl_city'");
    target.tv_agreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tv_agreement'", TextView.class);
    target.tv_cb = Utils.findRequiredViewAsType(source, R.id.tv_cb, "field 'tv_cb'", TextView.class);
      target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.cb = Utils.findRequiredViewAsType(source, R.id.cb, "field 'cb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YHEnquiryActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding itself no longer holds the activity.
    this.target = null;

    // Each field is set to null so the activity drops its references to the bound views after
    // unbinding.
    target.iv_pic = null;
    target.tv_brand_name = null;


    target.rl = null;


    target.rl_model = null;
    target.tv_model_name = null;
    target.tv_sellerprice = null;

    target.txt_title = null;
    target.ll_yh = null;
    target.rv_yh = null;
    target.sbar_indicator = null;
    target.tv_city = null;

    target.imgbtn_left = null;
    target.ll_dealers = null;
    target.rl_dealers = null;
    target.loading = null;
    target.iv_delete_name = null;
    target.iv_delete_phone = null;
    target.et_phone = null;
    target.et_name = null;

    target.tv_query = null;
    target.tv_dealer_num = null;
    target.rl_dealer_list = null;
    target.rl_city = null;
    target.tv_agreement = null;
    target.tv_cb = null;
      target.tv_like = null;
    target.cb = null;
  }
}
