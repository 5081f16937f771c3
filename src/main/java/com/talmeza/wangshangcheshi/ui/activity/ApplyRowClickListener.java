/*
 * Opens the web page for one row of the series page's semList on each click, adding a from
 * parameter that carries the owner's app version.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

class ApplyRowClickListener implements View.OnClickListener {
    final SeriesPageResponseListener responseListener;
    /**
     * The index into semList, fixed when the listener is built for its row.
     */
    final int position;

    ApplyRowClickListener(SeriesPageResponseListener responseListener, int position) {
        this.responseListener = responseListener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        responseListener.owner.openWebPage(responseListener.semList.get(position).getUrl() + "&from=" + responseListener.owner.appVersion, responseListener.semList.get(0).getTitle());
    }
}
