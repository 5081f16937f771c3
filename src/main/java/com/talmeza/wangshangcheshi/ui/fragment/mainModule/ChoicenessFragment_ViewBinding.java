/*
 * Connects ChoicenessFragment's five view fields to views found by id under the given root view,
 * and clears them again on unbind. Each lookup is required, so a missing id makes construction
 * throw instead of leaving a field null.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

public class ChoicenessFragment_ViewBinding implements Unbinder {
    private ChoicenessFragment target;

    @UiThread
    public ChoicenessFragment_ViewBinding(ChoicenessFragment target, View source) {
        this.target = target;

        target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field \'ib_back\'", ImageButton.class);
        target.rv_item = Utils.findRequiredViewAsType(source, R.id.rv_item, "field \'rv_item\'", RecyclerView.class);
        target.rv_data = Utils.findRequiredViewAsType(source, R.id.rv_data, "field \'rv_data\'", EasyRecyclerView.class);
        target.loading_view = Utils.findRequiredView(source, R.id.loading_view, "field \'loading_view\'");
        target.rl = Utils.findRequiredView(source, R.id.rl, "field \'rl\'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ChoicenessFragment target = this.target;
        // Because target is nulled on the first call, a second unbind throws. After unbinding, the
        // fragment's view fields are null, which is why its request callbacks check them before
        // use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ib_back = null;
        target.rv_item = null;
        target.rv_data = null;
        target.loading_view = null;
        target.rl = null;
    }
}
