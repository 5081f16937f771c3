package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

class LastPriceQueryClickListener implements View.OnClickListener {
    final SeriesPageResponseListener this$1;

    LastPriceQueryClickListener(SeriesPageResponseListener this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        // Only entry 0 is used. "&from=" plus appVersion is appended, so the URL should already
        // hold a query string.
        this$1.owner.openWebPage(this$1.owner.lastPriceQueryList.get(0).getUrl() + "&from=" + this$1.owner.appVersion, this$1.owner.lastPriceQueryList.get(0).getTitle());
    }
}
