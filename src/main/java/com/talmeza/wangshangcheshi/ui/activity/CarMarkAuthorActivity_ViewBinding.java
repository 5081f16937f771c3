/*
 * Looks up the tab strip, pager, back button and loading view of a CarMarkAuthorActivity by id and
 * stores them in its fields; unbind clears them. The lookups throw on a missing id or a wrong
 * type, and unbind may run once only.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarMarkAuthorActivity_ViewBinding implements Unbinder {
  private CarMarkAuthorActivity target;

  @UiThread
  public CarMarkAuthorActivity_ViewBinding(CarMarkAuthorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarMarkAuthorActivity_ViewBinding(CarMarkAuthorActivity target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
    // loading is bound as a plain View, so only the id has to exist.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CarMarkAuthorActivity target = this.target;
    // A repeated unbind is rejected here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.ib_back = null;
    target.loading = null;
  }
}
