/*
 * Opens CarSpecificsActivity1 for the first entry of the owner's switchingList and passes that
 * entry's id under the id extra. It stores the Intent in the owner's shared intent field and plays
 * the open_in/open_out transition.
 */
package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talmeza.wangshangcheshi.R;

class SwitchingRowClickListener implements View.OnClickListener {
    final SeriesPageResponseListener responseListener;

    SwitchingRowClickListener(SeriesPageResponseListener responseListener) {
        this.responseListener = responseListener;
    }

    @Override
    public void onClick(View v) {
        responseListener.owner.intent = new Intent(responseListener.owner.activity, CarSpecificsActivity1.class);
        responseListener.owner.intent.putExtra("id", responseListener.owner.switchingList.get(0).getId());
        responseListener.owner.startActivity(responseListener.owner.intent);
        responseListener.owner.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
