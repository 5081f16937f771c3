/*
 * Handles taps on the bottom ad slot, reading the ad item its BottomAdResponseListener stored, and
 * routes them to the fragment's openJdApp or openStaticPageWithImage.
 */
package com.talmeza.wangshangcheshi.ui.fragment.mainModule;

import android.view.View;

class BottomAdClickListener implements View.OnClickListener {
    private String memo;
    final BottomAdResponseListener parent;

    BottomAdClickListener(BottomAdResponseListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        memo = this.parent.adItem.getMemo();
        // A non-empty memo carrying the deep-link prefix goes to openJdApp; otherwise the ad's
        // url, picture and title open a static page.
        if (!memo.equals("") && this.parent.adItem.getMemo().contains("openApp.jdMobile:")) {
            if (memo.contains("&quot;")) {
                memo = memo.replace("\\&quot;", "\"");
            }
            this.parent.fragment.openJdApp(memo);
        } else {
            this.parent.fragment.openStaticPageWithImage(this.parent.adItem.getUrl(), this.parent.adItem.getPic(), this.parent.adItem.getTitle());
        }
    }
}
