/*
 * When the ad image is tapped, logs an analytics event, opens the stored ad link in
 * StaticPageActivity with the open_in/open_out transition, then dismisses the ad dialog.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.content.Intent;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.activity.StaticPageActivity;

class AdClickListener implements View.OnClickListener {
    final AdDialogViewListener binder;

    AdClickListener(final AdDialogViewListener binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        StatService.onEvent(this.binder.callback.owner.getActivity(), "open_page", "打开三步选车");
        Intent intent = new Intent(this.binder.callback.owner.getActivity(), StaticPageActivity.class);
        // linkUrl is set by AdDialogViewListener.bindView before this listener is attached, so it
        // holds the first ad's link.
        intent.putExtra("url", this.binder.linkUrl);
        intent.putExtra("responseBack", false);
        this.binder.callback.owner.startActivity(intent);
        this.binder.callback.owner.getActivity().overridePendingTransition(R.anim.open_in, R.anim.open_out);
        this.binder.dialog.dismiss();
    }
}
