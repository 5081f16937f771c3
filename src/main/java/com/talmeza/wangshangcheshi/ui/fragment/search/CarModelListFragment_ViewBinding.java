/*
 * Binds the fragment's tab strip, list and "more" text fields to the views with matching ids in
 * the given root view, failing if any is missing or of the wrong type. unbind clears those fields
 * and the stored target, and may be called only once.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarModelListFragment_ViewBinding implements Unbinder {
  private CarModelListFragment target;

  @UiThread
  public CarModelListFragment_ViewBinding(CarModelListFragment target, View source) {
    this.target = target;

    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", MagicIndicator.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CarModelListFragment target = this.target;
    // A second unbind call finds the target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views once they are no longer
    // used.
    target.tab = null;
    target.recyclerView = null;
    target.tv_more = null;
  }
}
