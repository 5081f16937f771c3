package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talmeza.wangshangcheshi.R;

/**
 * Each opener has a different set of preconditions: where get(0) is called on the outer activity's
 * lists, that list must not be empty.
 */
class SwitchingRowClickListener implements View.OnClickListener {
    final SeriesPageResponseListener this$1;

    SwitchingRowClickListener(SeriesPageResponseListener this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        // Opens another instance of this same activity and keeps the intent in the outer
        // activity's shared intent field.
        this$1.owner.intent = new Intent(this$1.owner.activity, CarSpecificsActivity1.class);
        // Throws IndexOutOfBoundsException when switchingList is empty.
        this$1.owner.intent.putExtra("id", this$1.owner.switchingList.get(0).getId());
        this$1.owner.startActivity(this$1.owner.intent);
        this$1.owner.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
