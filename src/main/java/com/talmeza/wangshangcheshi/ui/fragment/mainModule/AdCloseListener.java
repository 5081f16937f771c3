/*
 * Handles the ad dialog's close button by logging a close event against the host activity and
 * dismissing the dialog without opening anything.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;

import com.baidu.mobstat.StatService;

class AdCloseListener implements View.OnClickListener {
    final AdDialogViewListener binder;

    AdCloseListener(final AdDialogViewListener binder) {
        this.binder = binder;
    }

    @Override
    public void onClick(View v) {
        // 数据统计：统计关闭页面
        StatService.onEvent(this.binder.callback.owner.getActivity(), "close_page", "关闭三步选车");
        this.binder.dialog.dismiss();
    }
}
