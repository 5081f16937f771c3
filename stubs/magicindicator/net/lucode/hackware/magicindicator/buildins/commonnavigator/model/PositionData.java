// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): bounds of one title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int bottom;
    public int left;
    public int top;
    public int right;
}
