/*
 * Base for dialog fragments whose subclasses supply the layout, binder, dim, gravity, theme and
 * outside-cancel setting through abstract getters. In onCreate it picks a title-less theme. In
 * onCreateView it inflates the layout and hands it to bindView2. In onStart it styles the window.
 * show(manager) uses getFragmentTag as the fragment tag.
 */
package com.talmeza.wangshangcheshi.ui.view.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * A dialog fragment that shows a layout, full width at the given gravity, with the given dim
 * behind it. Subclasses bind the inflated layout in bindView2.
 */
public abstract class BaseDialog extends DialogFragment {

    public abstract int getLayoutRes();

    public abstract void bindView2(View v);

    public abstract float getDim();

    public abstract int getGravity();

    public abstract int getStyle();

    public abstract boolean isCancelOutside();

    /**
     * The default tag is the simple class name, so two dialogs of the same class share a tag.
     */
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the theme in onCreate, before the fragment builds its dialog, so the style applies
        // to it.
        setStyle(DialogFragment.STYLE_NO_TITLE, getStyle());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 means there is nothing to show: the dialog dismisses itself and no view
        // is returned.
        if (getLayoutRes() == 0) {
            dismissAllowingStateLoss();
            return null;
        }
        getDialog().setCanceledOnTouchOutside(isCancelOutside());
        View v = inflater.inflate(getLayoutRes(), container, false);
        bindView2(v);
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Without a dialog or window there is nothing to style, so the method returns early.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window == null) {
            return;
        }
        // A transparent window background lets the inflated layout's own background show without
        // the default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = getDim();
        params.gravity = getGravity();
        // The window is full width and as tall as its content, placed by getGravity.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // The dim amount set above only takes effect with this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    public void show(FragmentManager manager) {
        show(manager, getFragmentTag());
    }
}
