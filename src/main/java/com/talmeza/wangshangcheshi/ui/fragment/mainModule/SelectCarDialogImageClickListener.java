/*
 * Handles a tap on the select-car dialog's picture by launching StaticPageActivity on the address
 * that the config response stored in the fragment, then closing the dialog. It reaches the
 * fragment and the response list through the binder's parent chain, so the response handler must
 * already have run and filled selectCarAdList.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Intent;
import android.view.View;

import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;

/**
 * Dialog image click: opens selectCarUrl, dismisses the dialog, and, as with close, shows the side
 * strip when pic1 is non-empty.
 */
class SelectCarDialogImageClickListener implements View.OnClickListener {
    final SelectCarDialogBinder parent;

    SelectCarDialogImageClickListener(SelectCarDialogBinder parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.parent.parent.fragment.getActivity(), StaticPageActivity.class);
        intent.putExtra("url", this.parent.parent.fragment.selectCarUrl);
        this.parent.parent.fragment.startActivity(intent);
        // Placed right after startActivity so the open_in and open_out animations apply to that
        // launch.
        this.parent.parent.fragment.getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
        this.parent.dialog.dismiss();
        if (!(this.parent.parent.selectCarAdList.get(0).getPic1().equals(""))) {
            this.parent.parent.fragment.rl_ad.setVisibility(View.VISIBLE);
        }
    }
}
