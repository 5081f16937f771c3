/*
 * Binds PurchaseTaxActivity's title, back button, loading overlay, list and empty-state view, and
 * clears them again. The one-argument constructor searches the window's decor view. Each lookup
 * fails, naming the field, when the id is missing, and the typed lookups also fail when the view
 * is not of the field's type. unbind nulls all five fields and throws on a second call.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class PurchaseTaxActivity_ViewBinding implements Unbinder {
    private PurchaseTaxActivity target;

    @UiThread
    public PurchaseTaxActivity_ViewBinding(PurchaseTaxActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PurchaseTaxActivity_ViewBinding(PurchaseTaxActivity target, View source) {
        this.target = target;

        target.tv_title_content = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'tv_title_content'", TextView.class);
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'iv_back'", ImageButton.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", FrameLayout.class);
        target.cn_recyclerView = Utils.findRequiredViewAsType(source, R.id.cn_recyclerView, "field 'cn_recyclerView'", EasyRecyclerView.class);
        // no_data is declared as a plain View, so the untyped lookup is enough and no type is
        // checked.
        target.no_data = Utils.findRequiredView(source, R.id.no_data, "field 'no_data'");
    }

    @Override
    @CallSuper
    public void unbind() {
        PurchaseTaxActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the fields means any later unbind call throws rather than clearing
        // twice.
        this.target = null;

        target.tv_title_content = null;
        target.iv_back = null;
        target.loading = null;
        target.cn_recyclerView = null;
        target.no_data = null;
    }
}
