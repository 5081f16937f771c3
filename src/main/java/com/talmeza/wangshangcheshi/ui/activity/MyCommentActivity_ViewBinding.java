/*
 * Binds the comment screen's title, back button, tab layout and pager from its layout into the
 * activity's fields, and nulls them on unbind. Each lookup fails, naming the field, if the id is
 * missing or the view has another type. unbind works only once and throws on a repeat call.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.talmeza.wangshangcheshi.R;

public class MyCommentActivity_ViewBinding implements Unbinder {
  private MyCommentActivity target;

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target) {
    // Searches the window's decor view when no root is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentActivity_ViewBinding(MyCommentActivity target, View source) {
    this.target = target;

    // Here each id matches its field name one to one.
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
    target.tabs_comments = Utils.findRequiredViewAsType(source, R.id.tabs_comments, "field 'tabs_comments'", TabLayout.class);
    target.my_comment_pager = Utils.findRequiredViewAsType(source, R.id.my_comment_pager, "field 'my_comment_pager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_title = null;
    target.imgbtn_left = null;
    target.tabs_comments = null;
    target.my_comment_pager = null;
  }
}
