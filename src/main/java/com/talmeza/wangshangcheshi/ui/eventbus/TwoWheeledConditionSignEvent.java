/*
 * Wraps one SignListData value from TwoWheeledConditionResult, set at construction with no setter,
 * and returns that same reference from getSign.
 */
package com.talmeza.wangshangcheshi.ui.eventbus;

import com.talmeza.wangshangcheshi.bean.TwoWheeledConditionResult;

public class TwoWheeledConditionSignEvent {
    private TwoWheeledConditionResult.DataData.ConditionData.SignsData.SignListData sign;
    public TwoWheeledConditionSignEvent(TwoWheeledConditionResult.DataData.ConditionData.SignsData.SignListData sign) {
        this.sign = sign;
    }
    public TwoWheeledConditionResult.DataData.ConditionData.SignsData.SignListData getSign() {
        return sign;
    }
}
