/*
 * Wraps one Conditions.DataBean.SignBean.OptionBean.SignListBean value, set at construction with
 * no way to replace it.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.Conditions;

public class ConditionSignEvent {

    private Conditions.DataBean.SignBean.OptionBean.SignListBean sign;


    public ConditionSignEvent(Conditions.DataBean.SignBean.OptionBean.SignListBean sign) {
        this.sign = sign;
    }

    public Conditions.DataBean.SignBean.OptionBean.SignListBean getSign() {
        return sign;
    }
}
