package com.talmeza.wangshangcheshi.ui.activity;

import android.view.View;

class CarSpecificsActivity1$3$7 implements View.OnClickListener {
    final CarSpecificsActivity1$3 this$1;

    CarSpecificsActivity1$3$7(CarSpecificsActivity1$3 this$1) {
        this.this$1 = this$1;
    }

    @Override
    public void onClick(View v) {
        // Same action as the list handler in PromotionItemClickListener.
        this$1.owner.openEnquiryOrH5();
    }
}
