/*
 * Any tap on a promotions list item delegates to the owner's openEnquiryOrH5 with no arguments, so
 * the tapped position and id do not change what happens.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PromotionItemClickListener implements AdapterView.OnItemClickListener {
    final SeriesPageResponseListener responseListener;

    PromotionItemClickListener(SeriesPageResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        responseListener.owner.openEnquiryOrH5();
    }
}
