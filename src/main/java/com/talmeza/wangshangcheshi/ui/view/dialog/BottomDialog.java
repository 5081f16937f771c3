/*
 * A bottom-anchored dialog configured by chained setters. Each setter only stores a value.
 * BaseDialog later reads these values through the overridden getters during onCreate, onCreateView
 * and onStart. Gravity is always bottom, and onStart adds slide animations before the base class
 * applies window size and dim.
 */
package com.talmeza.wangshangcheshi.ui.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.FragmentManager;

import com.talmeza.wangshangcheshi.R;

/**
 * A dialog that slides up from the bottom, built fluently:
 * create(fm).setLayoutRes(..).setViewListener(..).setDimAmount(..).show().
 */
public class BottomDialog extends BaseDialog {
    /**
     * Stored by create for use by show().
     */
    public FragmentManager fragmentManager;
    public ViewListener viewListener;
    private int layoutRes;
    /**
     * Default dim is 20% behind the dialog.
     */
    private float dimAmount = 0.2f;
    private boolean cancelOutside = true;
    /**
     * Overrides the class-name tag of BaseDialog; without setTag it is "bottom_dialog".
     */
    private String tag = "bottom_dialog";
    /**
     * Theme passed to setStyle in BaseDialog.onCreate, so set it before show().
     */
    private int dialogStyle = R.style.BaseDialog;

    public interface ViewListener {
        void bindView(View v);
    }

    /**
     * The entry point: builds the dialog with the no-argument constructor and remembers the
     * manager that show() will use.
     */
    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.fragmentManager = manager;
        return dialog;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        viewListener = listener;
        return this;
    }

    public BottomDialog setDimAmount(float dim) {
        dimAmount = dim;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancel) {
        cancelOutside = cancel;
        return this;
    }

    public BottomDialog setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public BottomDialog setDialogStyle(int style) {
        dialogStyle = style;
        return this;
    }

    /**
     * Uses the manager given to create. An instance made another way has none stored.
     */
    public BottomDialog show() {
        show(fragmentManager);
        return this;
    }

    @Override
    public String getFragmentTag() {
        return tag;
    }

    @Override
    public int getLayoutRes() {
        return layoutRes;
    }

    @Override
    public void bindView2(View v) {
        // A null listener is allowed; the layout is then shown unbound.
        if (viewListener != null) {
            viewListener.bindView(v);
        }
    }

    @Override
    public float getDim() {
        return dimAmount;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getStyle() {
        return dialogStyle;
    }

    @Override
    public boolean isCancelOutside() {
        return cancelOutside;
    }

    @Override
    public void onStart() {
        // Sets the window animations before super.onStart applies BaseDialog's window attributes.
        Window window = getDialog() == null ? null : getDialog().getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.BottomDialog);
        }
        super.onStart();
    }
}
