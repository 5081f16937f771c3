package com.talmeza.wangshangcheshi.ui.activity;

import android.content.Intent;
import android.view.View;

import com.talmeza.wangshangcheshi.R;

class LiveRowClickListener implements View.OnClickListener {
    final SeriesPageResponseListener this$1;

    LiveRowClickListener(SeriesPageResponseListener this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        // A local intent here, so the outer activity's intent field keeps its value.
        Intent intent = new Intent(this$1.owner.activity, LiveWebViewActivity.class);
        // Only the first live entry's URL is used, and an empty liveInfoList throws here.
        intent.putExtra("url", this$1.owner.liveInfoList.get(0).getUrl());
        this$1.owner.startActivity(intent);
        this$1.owner.overridePendingTransition(R.anim.open_in, R.anim.open_out);
    }
}
