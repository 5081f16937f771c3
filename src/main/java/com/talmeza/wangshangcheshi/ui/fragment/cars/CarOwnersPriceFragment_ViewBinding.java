/*
 * ButterKnife view binding for CarOwnersPriceFragment. The constructor looks up each bound id in
 * the inflated root and assigns it to the fragment's field, and unbind nulls those fields again.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class CarOwnersPriceFragment_ViewBinding implements Unbinder {
  private CarOwnersPriceFragment target;

  @UiThread
  public CarOwnersPriceFragment_ViewBinding(CarOwnersPriceFragment target, View source) {
    this.target = target;

    // findRequiredView(AsType) throws when the id is absent from the layout or the view has the
    // wrong type, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
    target.rv_city = Utils.findRequiredViewAsType(source, R.id.rv_city, "field 'rv_city'", RecyclerView.class);
    target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
    target.tv_select_model = Utils.findRequiredViewAsType(source, R.id.tv_select_model, "field 'tv_select_model'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarOwnersPriceFragment target = this.target;
    // Unbinding is allowed once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.rv_city = null;
    target.no_data = null;
    target.loading = null;
    target.tv_select_model = null;
    target.tv_count = null;
  }
}
