package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

class PromotionRowClickListener implements View.OnClickListener {
    final SeriesPageResponseListener this$1;

    PromotionRowClickListener(SeriesPageResponseListener this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        // Same action as the list handler in PromotionItemClickListener.
        this$1.owner.openEnquiryOrH5();
    }
}
