// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe): builds the swipe menus of a row.
package com.yanzhenjie.recyclerview.swipe;

public interface SwipeMenuCreator {
    void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType);
}
