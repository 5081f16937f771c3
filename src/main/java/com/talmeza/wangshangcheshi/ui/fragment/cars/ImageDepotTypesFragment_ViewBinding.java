/*
 * Binds the list and loading views of ImageDepotTypesFragment: the constructor looks each one up
 * by id in the source view and assigns it to the fragment's fields, and unbind clears them again.
 */
package com.talmeza.wangshangcheshi.ui.fragment.cars;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class ImageDepotTypesFragment_ViewBinding implements Unbinder {
  private ImageDepotTypesFragment target;

  @UiThread
  public ImageDepotTypesFragment_ViewBinding(ImageDepotTypesFragment target, View source) {
    this.target = target;

    // Throws when the layout has no view with the given id or the view has the wrong type.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDepotTypesFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.loading = null;
  }
}
