package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class PromotionItemClickListener implements AdapterView.OnItemClickListener {
    final SeriesPageResponseListener this$1;

    PromotionItemClickListener(SeriesPageResponseListener this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every item opens the same openEnquiryOrH5 path, whatever its position or id.
        this$1.owner.openEnquiryOrH5();
    }
}
