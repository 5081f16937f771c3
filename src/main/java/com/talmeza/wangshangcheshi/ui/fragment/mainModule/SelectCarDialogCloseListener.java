/*
 * Dismisses the select-car dialog, then shows the fragment's side ad strip rl_ad when item 0 has a
 * non-empty pic1 image.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;

class SelectCarDialogCloseListener implements View.OnClickListener {
    final SelectCarDialogBinder parent;

    SelectCarDialogCloseListener(SelectCarDialogBinder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.dialog.dismiss();
        if (!(this.parent.parent.selectCarAdList.get(0).getPic1().equals(""))) {
            this.parent.parent.fragment.rl_ad.setVisibility(View.VISIBLE);
        }
    }
}
