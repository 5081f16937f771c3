// Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator): bounds of one title view.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int d; // bottom
    public int e; // left
    public int f; // top
    public int g; // right
}
