package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talmeza.wangshangcheshi.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Fills CommunityActivity's four annotated view fields from a view tree and clears them again on
 * unbind. The one-argument constructor searches the activity's whole window, and unbind may
 * succeed only once per binding.
 */
public class CommunityActivity_ViewBinding implements Unbinder {
	private CommunityActivity target;

	@UiThread
	public CommunityActivity_ViewBinding(CommunityActivity target) {
		// Uses the window's decor view as the root, so all four ids are looked up across the
		// activity's full layout.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public CommunityActivity_ViewBinding(CommunityActivity target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing or the view is of another type. The
		// quoted field name appears in that error.
		target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", MagicIndicator.class);
		target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
		target.iv_sch = Utils.findRequiredViewAsType(source, R.id.iv_sch, "field 'iv_sch'", ImageView.class);
		target.ib_back = Utils.findRequiredViewAsType(source, R.id.ib_back, "field 'ib_back'", ImageButton.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		CommunityActivity target = this.target;
		// The target is cleared before the fields are nulled, so a second unbind call fails here
		// instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tabs = null;
		target.pager = null;
		target.iv_sch = null;
		target.ib_back = null;
	}
}
