/*
 * Routes a tap on one order-query cell by that cell's type string. A youhui_price cell opens
 * EnquiryActivity for the current series, and any other type opens StaticPageActivity with the
 * cell's URL plus a from parameter. Both branches overwrite the owner's shared intent field and
 * play the same open_in/open_out transition.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talmeza.wangshangcheshi.R;

class OrderQueryCellClickListener implements View.OnClickListener {
    final SeriesPageResponseListener responseListener;
    final int position;

    OrderQueryCellClickListener(SeriesPageResponseListener responseListener, int position) {
        this.responseListener = responseListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // This is an exact string match, and the return stops the static-page branch from also
        // running.
        if (responseListener.owner.orderQueryList.get(position).getType().equals("youhui_price")) {
            responseListener.owner.intent = new Intent(responseListener.owner.activity, EnquiryActivity.class);
            responseListener.owner.intent.putExtra("bseries_id", Integer.valueOf(responseListener.owner.seriesId));
            responseListener.owner.startActivity(responseListener.owner.intent);
            responseListener.owner.overridePendingTransition(R.anim.open_in, R.anim.open_out);
            return;
        }
        responseListener.owner.intent = new Intent(responseListener.owner.activity, StaticPageActivity.class);
        responseListener.owner.intent.putExtra("url", responseListener.owner.orderQueryList.get(position).getUrl() + "&from=" + responseListener.owner.appVersion);
        responseListener.owner.startActivity(responseListener.owner.intent);
        responseListener.owner.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
