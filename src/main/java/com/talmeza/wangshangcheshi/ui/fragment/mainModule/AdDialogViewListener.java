/*
 * Fills the bottom ad dialog's layout with the first returned ad and wires its image and close
 * button. The link it stores is read later by AdClickListener, and both listeners reach the dialog
 * and the activity through this object.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talmeza.wangshangcheshi.R;
import com.talmeza.wangshangcheshi.ui.view.dialog.BottomDialog;

class AdDialogViewListener implements BottomDialog.ViewListener {
    final SelectCarAdCallback callback;

    final BottomDialog dialog;

    String linkUrl;

    AdDialogViewListener(final SelectCarAdCallback callback, final BottomDialog dialog) {
        this.callback = callback;
        this.dialog = dialog;
    }

    @Override
    public void bindView(View v) {
        ImageView adImage = (ImageView) v.findViewById(R.id.iv_ad);
        ImageView closeBtn = (ImageView) v.findViewById(R.id.close);

        // 获取跳转的页面链接
        linkUrl = this.callback.ads.get(0).getLink_url();
        // 获取广告图片
        Glide.with(this.callback.owner.getActivity()).load(this.callback.ads.get(0).getImg()).skipMemoryCache(true).into(adImage);

        closeBtn.setOnClickListener(new AdCloseListener(this));

        adImage.setOnClickListener(new AdClickListener(this));
    }
}
