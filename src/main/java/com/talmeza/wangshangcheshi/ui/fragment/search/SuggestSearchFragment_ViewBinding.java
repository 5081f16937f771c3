/*
 * Binds SuggestSearchFragment's lv field to the ListView with id lv and clears it on unbind. The
 * lookup throws if the id is missing or the view has another type, and unbind throws once the
 * bindings are already cleared.
 */
package com.talmeza.wangshangcheshi.ui.fragment.search;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class SuggestSearchFragment_ViewBinding implements Unbinder {
  private SuggestSearchFragment target;

  @UiThread
  public SuggestSearchFragment_ViewBinding(SuggestSearchFragment target, View source) {
    this.target = target;

    target.lv = Utils.findRequiredViewAsType(source, R.id.lv, "field 'lv'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestSearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;
  }
}
