// Stand-in for the AlphaTabs library (com.yinglan.alphatabs): a tab was tapped.
package com.yinglan.alphatabs;

public interface OnTabChangedListner {
    void onTabSelected(int tabNum);
}
