/*
 * Binds the views of the MeFragment profile layout to fields of a MeFragment and clears them
 * again, in the ButterKnife Unbinder style. These views include its app bar, toolbar,
 * pull-to-refresh container, banner, recycler list and scroll view. The constructor fills each
 * field from a lookup by id in the supplied root view, and unbind nulls the same fields and the
 * stored target. Binding happens once before unbind, and unbind can succeed only once per binding
 * object.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.ms.banner.Banner;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.BadgeView;
import com.talmeza.wangshangcheshi.ui.view.CircleImg;
import com.talmeza.wangshangcheshi.ui.view.EasyRecyclerView.EasyRecyclerView;

/**
 * 我的主页
 */
public class MeFragment_ViewBinding implements Unbinder {
    /**
     * The bound fragment. It is null after unbind, which is how a repeated unbind is detected.
     */
    private MeFragment target;

    /**
     * Called on the UI thread, with source as the inflated root of the fragment's view. Every
     * lookup is required, so a missing id or a view of another class makes ButterKnife throw with
     * the quoted field name in its message, and the fields after it stay unbound.
     */
    @UiThread
    public MeFragment_ViewBinding(MeFragment target, View source) {
        this.target = target;

        // The first four lookups cover the header area: the AppBarLayout, the SwipeRefreshLayout
        // held in sr, and the toolbar with its title text.
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.sr = Utils.findRequiredViewAsType(source, R.id.sr, "field 'sr'", SwipeRefreshLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // rl_title, rl_message_center and ll_score are fetched without a class argument, so no
        // class check is made on them and they arrive as plain View.
        target.rl_title = Utils.findRequiredView(source, R.id.rl_title, "field 'rl_title'");
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.my_iv_pic = Utils.findRequiredViewAsType(source, R.id.my_iv_pic, "field 'my_iv_pic'", CircleImg.class);
        target.my_bt_login = Utils.findRequiredViewAsType(source, R.id.my_bt_login, "field 'my_bt_login'", TextView.class);
        target.my_name = Utils.findRequiredViewAsType(source, R.id.my_name, "field 'my_name'", TextView.class);
        target.tv_profession = Utils.findRequiredViewAsType(source, R.id.tv_profession, "field 'tv_profession'", TextView.class);
        target.iv_sign_in = Utils.findRequiredViewAsType(source, R.id.iv_sign_in, "field 'iv_sign_in'", ImageView.class);
        target.rl_message_center = Utils.findRequiredView(source, R.id.rl_message_center, "field 'rl_message_center'");
        target.BadgeView = Utils.findRequiredViewAsType(source, R.id.BadgeView, "field 'BadgeView'", BadgeView.class);
        target.iv_set = Utils.findRequiredViewAsType(source, R.id.iv_set, "field 'iv_set'", ImageView.class);
        target.ll_focus = Utils.findRequiredViewAsType(source, R.id.ll_focus, "field 'll_focus'", LinearLayout.class);
        // Here ll_fans is requested as LinearLayout, while MeFragment1_ViewBinding asks for a
        // RelativeLayout under the same id name. Each fragment's layout must therefore supply the
        // class its own binding asks for.
        target.ll_fans = Utils.findRequiredViewAsType(source, R.id.ll_fans, "field 'll_fans'", LinearLayout.class);
        target.tv_fans = Utils.findRequiredViewAsType(source, R.id.tv_fans, "field 'tv_fans'", TextView.class);
        target.tv_focus = Utils.findRequiredViewAsType(source, R.id.tv_focus, "field 'tv_focus'", TextView.class);
        target.tv_club = Utils.findRequiredViewAsType(source, R.id.tv_club, "field 'tv_club'", TextView.class);
        target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
        target.tv_collect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tv_collect'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
        target.tv_garage = Utils.findRequiredViewAsType(source, R.id.tv_garage, "field 'tv_garage'", TextView.class);
        // The Banner and, further down, the EasyRecyclerView are required like the plain widgets,
        // so a layout without them cannot be bound by this class.
        target.car_banner = Utils.findRequiredViewAsType(source, R.id.car_banner, "field 'car_banner'", Banner.class);
        target.tv_add_oli = Utils.findRequiredViewAsType(source, R.id.tv_add_oli, "field 'tv_add_oli'", TextView.class);
        target.tv_car_wash = Utils.findRequiredViewAsType(source, R.id.tv_car_wash, "field 'tv_car_wash'", TextView.class);
        target.tv_pay_fine = Utils.findRequiredViewAsType(source, R.id.tv_pay_fine, "field 'tv_pay_fine'", TextView.class);
        target.ll_score = Utils.findRequiredView(source, R.id.ll_score, "field 'll_score'");
        target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
        target.tv_shopping_cart = Utils.findRequiredViewAsType(source, R.id.tv_shopping_cart, "field 'tv_shopping_cart'", TextView.class);
        target.tv_indent = Utils.findRequiredViewAsType(source, R.id.tv_indent, "field 'tv_indent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EasyRecyclerView.class);
        target.ns_sl = Utils.findRequiredViewAsType(source, R.id.ns_sl, "field 'ns_sl'", NestedScrollView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MeFragment target = this.target;
        // Clearing target before nulling the fields makes any second unbind fail here with
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every bound field stops the fragment from holding views of a destroyed
        // hierarchy. Code that reads these fields afterwards sees null.
        target.appBarLayout = null;
        target.sr = null;
        target.toolbar = null;
        target.tv_title = null;
        target.rl_title = null;
        target.rl = null;
        target.my_iv_pic = null;
        target.my_bt_login = null;
        target.my_name = null;
        target.tv_profession = null;
        target.iv_sign_in = null;
        target.rl_message_center = null;
        target.BadgeView = null;
        target.iv_set = null;
        target.ll_focus = null;
        target.ll_fans = null;
        target.tv_fans = null;
        target.tv_focus = null;
        target.tv_club = null;
        target.tv_publish = null;
        target.tv_collect = null;
        target.tv_coupon = null;
        target.tv_history = null;
        target.tv_garage = null;
        target.car_banner = null;
        target.tv_add_oli = null;
        target.tv_car_wash = null;
        target.tv_pay_fine = null;
        target.ll_score = null;
        target.tv_score = null;
        target.tv_shopping_cart = null;
        target.tv_indent = null;
        target.recyclerView = null;
        target.ns_sl = null;
    }
}
