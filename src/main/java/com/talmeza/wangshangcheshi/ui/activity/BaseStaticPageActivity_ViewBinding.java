/*
 * Binds four views of a static-page activity to its fields through ButterKnife and clears them
 * again on unbind. The one-argument constructor searches the window's decor view; the two-argument
 * one accepts any root view. Utils.findRequiredView and findRequiredViewAsType throw if an id is
 * absent or has the wrong type. unbind can run only once: it nulls target and throws on a second
 * call.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

public class BaseStaticPageActivity_ViewBinding implements Unbinder {
  private BaseStaticPageActivity target;

  @UiThread
  public BaseStaticPageActivity_ViewBinding(BaseStaticPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseStaticPageActivity_ViewBinding(BaseStaticPageActivity target, View source) {
    this.target = target;

    target.news_detail_wv = Utils.findRequiredViewAsType(source, R.id.news_detail_wv, "field 'news_detail_wv'", WebView.class);
    target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field 'loading_view'");
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local before nulling the field lets the view fields still be cleared
    // after the binding is marked released.
    BaseStaticPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.news_detail_wv = null;
    target.loading_view = null;
    target.imgbtn_left = null;
    target.txt_title = null;
  }
}
