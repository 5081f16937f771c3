// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a tab title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onDeselected(int index, int totalCount);

    /** The tab is becoming the current one by enterPercent. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    void onSelected(int index, int totalCount);

    /** The tab is leaving the current state by leavePercent. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
