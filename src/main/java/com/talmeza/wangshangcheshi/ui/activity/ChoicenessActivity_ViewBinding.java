/*
 * Binds ChoicenessActivity's fr field to the view with id fr under a root view and clears it on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws if the view is missing or is not a FrameLayout, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class ChoicenessActivity_ViewBinding implements Unbinder {
  private ChoicenessActivity target;

  @UiThread
  public ChoicenessActivity_ViewBinding(ChoicenessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoicenessActivity_ViewBinding(ChoicenessActivity target, View source) {
    this.target = target;

    target.fr = Utils.findRequiredViewAsType(source, R.id.fr, "field 'fr'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoicenessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing fr lets the frame be released with the layout.
    target.fr = null;
  }
}
