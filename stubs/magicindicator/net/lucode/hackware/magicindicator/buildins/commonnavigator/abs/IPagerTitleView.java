// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a tab title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** onDeselected */
    void onDeselected(int index, int totalCount);

    /** onEnter: the tab is becoming the current one by enterPercent */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** onSelected */
    void onSelected(int index, int totalCount);

    /** onLeave: the tab is leaving the current state by leavePercent */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);
}
