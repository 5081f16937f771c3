/*
 * Launches LiveWebViewActivity for the first entry of the owner's liveInfoList and passes its URL
 * unchanged under the url extra, with no from parameter added. It then plays the open_in/open_out
 * transition.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talmeza.wangshangcheshi.R;

class LiveRowClickListener implements View.OnClickListener {
    final SeriesPageResponseListener responseListener;

    LiveRowClickListener(SeriesPageResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(responseListener.owner.activity, LiveWebViewActivity.class);
        intent.putExtra("url", responseListener.owner.liveInfoList.get(0).getUrl());
        responseListener.owner.startActivity(intent);
        // Called right after startActivity so that the custom animation applies to this launch.
        responseListener.owner.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
