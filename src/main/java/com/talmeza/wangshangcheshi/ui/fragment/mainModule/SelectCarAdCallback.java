/*
 * Receives the result of the request started by SelectCarFragment.loadAd. On success it keeps the
 * ad list and shows a bottom dialog only when that list is non-empty; the dialog's view listener
 * reads the list. Errors are ignored, so no dialog appears.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import com.android.volley.VolleyError;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.bean.RBResponse;
import com.talmeza.wangshangcheshi.bean.SelectCarAD;
import com.talmeza.wangshangcheshi.net.HttpLoader;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;

import java.util.List;

class SelectCarAdCallback implements HttpLoader.ResponseListener {
    final SelectCarFragment owner;

    List<SelectCarAD.DataBean> ads;

    SelectCarAdCallback(final SelectCarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onGetResponseSuccess(int i, RBResponse response) {
        ads = ((SelectCarAD) response).getData();
        if (ads.size() > 0) {
            final BottomDialog dialog = BottomDialog.create(this.owner.getActivity().getSupportFragmentManager());
            dialog.setLayoutRes(R.layout.home_ad_dialog_layout).setViewListener(new AdDialogViewListener(this, dialog)).setDimAmount(0.4f).setCancelOutside(false).show();
            // Together with setCancelOutside(false), this keeps a back press from closing the
            // dialog, leaving its own buttons to dismiss it.
            dialog.setCancelable(false);
        }
    }

    @Override
    public void onGetResponseError(int i, VolleyError error) {
        // nothing
    }
}
