/*
 * Binds the select-car dialog layout. Item 0's pic from the parent listener's selectCarAdList is
 * loaded into iv_ad with Glide's memory cache skipped, and the close button and image get
 * listeners that reach the dialog and data through this binder's parent and dialog fields.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;

class SelectCarDialogBinder implements BottomDialog.ViewListener {
    final SelectCarAdResponseListener parent;
    final BottomDialog dialog;

    SelectCarDialogBinder(SelectCarAdResponseListener parent, BottomDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void bindView(View v) {
        ImageView iv_ad =  v.findViewById(R.id.iv_ad);
        ImageView close =  v.findViewById(R.id.close);
        Glide.with(this.parent.fragment.getActivity()).load(this.parent.selectCarAdList.get(0).getPic()).skipMemoryCache(true).into(iv_ad);
        close.setOnClickListener(new SelectCarDialogCloseListener(this));
        iv_ad.setOnClickListener(new SelectCarDialogImageClickListener(this));
    }
}
