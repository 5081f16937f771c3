package com.talmeza.wangshangcheshi.ui.view.suspension;

/**
 * An item that a suspension decoration can group under a floating title.
 */
public interface ISuspensionInterface {
    boolean isShowSuspension();

    String getSuspensionTag();
}
