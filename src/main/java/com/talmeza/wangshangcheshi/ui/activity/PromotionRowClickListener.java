/*
 * Click handler for the promotion row: it calls the owner activity's openEnquiryOrH5 through the
 * SeriesPageResponseListener it was built with, whichever view is passed.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

class PromotionRowClickListener implements View.OnClickListener {
    final SeriesPageResponseListener responseListener;

    PromotionRowClickListener(SeriesPageResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(View v) {
        // Same action as the list handler in PromotionItemClickListener.
        responseListener.owner.openEnquiryOrH5();
    }
}
