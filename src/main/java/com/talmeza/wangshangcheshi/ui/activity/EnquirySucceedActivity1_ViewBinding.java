/*
 * Binds the views of EnquirySucceedActivity1 in ButterKnife's generated-binding style. The
 * constructor looks up each of the sixteen view ids under a root view and stores the result in the
 * activity's matching field, casting it where a concrete type is needed. unbind sets all those
 * fields back to null, and can run once.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.NestListView;

public class EnquirySucceedActivity1_ViewBinding implements Unbinder {
    private EnquirySucceedActivity1 target;

    @UiThread
    public EnquirySucceedActivity1_ViewBinding(EnquirySucceedActivity1 target) {
        // Uses the window's decor view as the root, so the layout must already be set; initView
        // calls setContentView before ButterKnife.bind for this reason.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnquirySucceedActivity1_ViewBinding(EnquirySucceedActivity1 target, View source) {
        this.target = target;

        // A missing id makes the lookup throw, with a message naming the field, instead of leaving
        // the field null.
        target.imgbtn_left = Utils.findRequiredViewAsType(source, R.id.imgbtn_left, "field 'imgbtn_left'", ImageButton.class);
        target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
        target.gv_series = Utils.findRequiredViewAsType(source, R.id.gv_series, "field 'gv_series'", NestListView.class);
        target.ll_series = Utils.findRequiredView(source, R.id.ll_series, "field 'll_series'");
        target.iv_bg = Utils.findRequiredView(source, R.id.iv_bg, "field 'iv_bg'");
        target.tv_model_name = Utils.findRequiredViewAsType(source, R.id.tv_model_name, "field 'tv_model_name'", TextView.class);
        target.tv_zhidao = Utils.findRequiredViewAsType(source, R.id.tv_zhidao, "field 'tv_zhidao'", TextView.class);
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
        target.tv_chengjiao = Utils.findRequiredViewAsType(source, R.id.tv_chengjiao, "field 'tv_chengjiao'", TextView.class);
        target.tv_jieyue = Utils.findRequiredViewAsType(source, R.id.tv_jieyue, "field 'tv_jieyue'", TextView.class);
        target.tv_xq = Utils.findRequiredViewAsType(source, R.id.tv_xq, "field 'tv_xq'", TextView.class);
        target.tv_luodi = Utils.findRequiredViewAsType(source, R.id.tv_luodi, "field 'tv_luodi'", TextView.class);
        target.lv_xq = Utils.findRequiredViewAsType(source, R.id.lv_xq, "field 'lv_xq'", NestListView.class);
        target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.cd = Utils.findRequiredViewAsType(source, R.id.cd, "field 'cd'", CardView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EnquirySucceedActivity1 target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are cleared, so a later call sees the null
        // check above.
        this.target = null;

        target.imgbtn_left = null;
        target.loading = null;
        target.gv_series = null;
        target.ll_series = null;
        target.iv_bg = null;
        target.tv_model_name = null;
        target.tv_zhidao = null;
        target.iv = null;
        target.tv_city = null;
        target.tv_chengjiao = null;
        target.tv_jieyue = null;
        target.tv_xq = null;
        target.tv_luodi = null;
        target.lv_xq = null;
        target.rl_title = null;
        target.cd = null;
    }
}
