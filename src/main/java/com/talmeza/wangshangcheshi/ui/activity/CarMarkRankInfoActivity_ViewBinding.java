/*
 * Binds the ranking screen's annotated view fields to views in its layout and clears them again on
 * unbind. The one-argument constructor uses the activity's decor view as the search root and
 * delegates to the two-argument one. Each lookup casts the found view to the field's type and
 * fails if the id is absent.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CarMarkRankInfoActivity_ViewBinding implements Unbinder {
    private CarMarkRankInfoActivity target;

    /**
     * Searches the whole window, so the layout must already be set, as initView does before
     * ButterKnife.bind.
     */
    @UiThread
    public CarMarkRankInfoActivity_ViewBinding(CarMarkRankInfoActivity target) {
        this(target,target.getWindow().getDecorView());
    }

    @UiThread
    public CarMarkRankInfoActivity_ViewBinding(CarMarkRankInfoActivity target, View source) {
        this.target = target;
        // Every field assigned here must exist in the layout, or construction throws and the
        // screen cannot start.
        target.appBarLayout = Utils.findRequiredViewAsType(source,R.id.appBarLayout,"field 'appBarLayout'",AppBarLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source,R.id.toolbar,"field 'toolbar'", Toolbar.class);
        target.toolBar_title = Utils.findRequiredViewAsType(source,R.id.toolbar_title,"field 'toolBar_title'", TextView.class);
        target.back_img = Utils.findRequiredViewAsType(source,R.id.toolbar_back,"field 'back_img'", ImageView.class);
        target.lv_item_news = Utils.findRequiredViewAsType(source,R.id.recyclerView,"field 'lv_item_news'",EasyRecyclerView.class);
        target.loading_view = Utils.findRequiredView(source,R.id.loading_view, "field 'loading_view'");
        target.tv_type = Utils.findRequiredViewAsType(source,R.id.tv_type,"field 'tv_type'",TextView.class);
        target.bg = Utils.findRequiredViewAsType(source,R.id.bg,"field 'bg'",RelativeLayout.class);
        target.ll_tab = Utils.findRequiredViewAsType(source,R.id.ll_tab, "field 'll_tab'",LinearLayout.class);
        target.rv_title = Utils.findRequiredViewAsType(source,R.id.rv_title,"field 'rv_title'", RecyclerView.class);
        target.bottom_bg = Utils.findRequiredView(source,R.id.bottom_bg, "field 'bottom_bg'");
        target.ll_date = Utils.findRequiredViewAsType(source,R.id.ll_date, "field 'll_date'", RelativeLayout.class);
        target.tv_brand = Utils.findRequiredViewAsType(source,R.id.tv_brand,"field 'tv_brand'",TextView.class);
        target.tabs = Utils.findRequiredViewAsType(source,R.id.tabs, "field 'tabs'",MagicIndicator.class);
    }

    /**
     * Nulls every bound field so the activity no longer references its views.
     */
    @Override
    @CallSuper
    public void unbind() {
        CarMarkRankInfoActivity target = this.target;
        // Target is cleared before the fields, so a second unbind call hits this check and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fields cleared here match those assigned in the constructor, one for one.
        target.appBarLayout = null;
        target.toolbar = null;
        target.toolBar_title = null;
        target.back_img = null;
        target.lv_item_news = null;
        target.loading_view = null;
        target.tv_type = null;
        target.bg = null;
        target.ll_tab = null;
        target.rv_title = null;
        target.bottom_bg = null;
        target.ll_date = null;
        target.tv_brand = null;
        target.tabs = null;
    }
}
