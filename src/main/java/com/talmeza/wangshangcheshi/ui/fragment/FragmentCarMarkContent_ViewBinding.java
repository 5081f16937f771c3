/*
 * Connects a FragmentCarMarkContent to its views: the constructor looks up four views in the given
 * root by id and stores them in the fragment's fields, and unbind nulls those fields again so the
 * fragment stops holding them. The binding keeps its target until unbind, which may run only once.
 */
package com.talmeza.wangshangcheshi.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentCarMarkContent_ViewBinding implements Unbinder {
  private FragmentCarMarkContent target;

  @UiThread
  public FragmentCarMarkContent_ViewBinding(FragmentCarMarkContent target, View source) {
    this.target = target;

    // findRequiredView throws an IllegalStateException naming the field when the id is absent, and
    // the AsType calls below also throw when the view is of the wrong class.
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.no_datao = Utils.findRequiredView(source, R.id.no_data, "field 'no_datao'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'magicIndicator'", MagicIndicator.class);
    target.lv_item_news = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'lv_item_news'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentCarMarkContent target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loading_view = null;
    target.no_datao = null;
    target.magicIndicator = null;
    target.lv_item_news = null;
  }
}
