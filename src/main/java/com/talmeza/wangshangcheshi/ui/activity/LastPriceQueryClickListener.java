/*
 * Opens the first entry of the owner's lastPriceQueryList as a web page with its title. The URL
 * has &from= and the app version appended, and an empty list makes get(0) throw.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

class LastPriceQueryClickListener implements View.OnClickListener {
    final SeriesPageResponseListener responseListener;

    LastPriceQueryClickListener(SeriesPageResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(View v) {
        responseListener.owner.openWebPage(responseListener.owner.lastPriceQueryList.get(0).getUrl() + "&from=" + responseListener.owner.appVersion, responseListener.owner.lastPriceQueryList.get(0).getTitle());
    }
}
