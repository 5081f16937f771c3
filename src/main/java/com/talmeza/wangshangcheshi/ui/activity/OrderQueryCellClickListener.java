package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talmeza.wangshangcheshi.R;

class OrderQueryCellClickListener implements View.OnClickListener {
    final SeriesPageResponseListener this$1;
    final int position;

    OrderQueryCellClickListener(SeriesPageResponseListener this$1, int position) {
        this.this$1 = this$1;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // youhui_price opens the native enquiry screen with the series id and returns early. Every
        // other type opens its URL as a static page.
        if (this$1.owner.orderQueryList.get(position).getType().equals("youhui_price")) {
            this$1.owner.intent = new Intent(this$1.owner.activity, EnquiryActivity.class);
            this$1.owner.intent.putExtra("bseries_id", Integer.valueOf(this$1.owner.seriesId));
            this$1.owner.startActivity(this$1.owner.intent);
            this$1.owner.overridePendingTransition(R.anim.open_in, R.anim.open_out);
            return;
        }
        this$1.owner.intent = new Intent(this$1.owner.activity, StaticPageActivity.class);
        // "&from=" plus appVersion is appended, so the stored URL should already carry a query
        // string.
        this$1.owner.intent.putExtra("url", this$1.owner.orderQueryList.get(position).getUrl() + "&from=" + this$1.owner.appVersion);
        this$1.owner.startActivity(this$1.owner.intent);
        this$1.owner.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
