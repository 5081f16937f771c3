package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

class ApplyRowClickListener implements View.OnClickListener {
    final SeriesPageResponseListener this$1;
    final int position;

    /**
     * The position is fixed when the listener is built, one listener per item.
     */
    ApplyRowClickListener(SeriesPageResponseListener this$1, int position) {
        this.this$1 = this$1;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The URL comes from the captured position, while the title always comes from entry 0.
        this$1.owner.openWebPage(this$1.semList.get(position).getUrl() + "&from=" + this$1.owner.appVersion, this$1.semList.get(0).getTitle());
    }
}
