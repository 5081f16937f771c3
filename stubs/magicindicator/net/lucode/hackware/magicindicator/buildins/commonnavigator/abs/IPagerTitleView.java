// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): a tab title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    /** onDeselected */
    void a(int index, int totalCount);

    /** onEnter: the tab is becoming the current one by enterPercent */
    void b(int index, int totalCount, float enterPercent, boolean leftToRight);

    /** onSelected */
    void c(int index, int totalCount);

    /** onLeave: the tab is leaving the current state by leavePercent */
    void d(int index, int totalCount, float leavePercent, boolean leftToRight);
}
