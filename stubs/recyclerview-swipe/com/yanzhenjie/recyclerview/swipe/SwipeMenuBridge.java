// Stand-in for SwipeRecyclerView (com.yanzhenjie.recyclerview.swipe): the tapped menu item and its row.
package com.yanzhenjie.recyclerview.swipe;

import android.widget.HorizontalScrollView;

public class SwipeMenuBridge {
    private final int direction;
    private final int position;
    private final int adapterPosition;
    private final HorizontalScrollView row;

    SwipeMenuBridge(int direction, int position, int adapterPosition, HorizontalScrollView row) {
        this.direction = direction;
        this.position = position;
        this.adapterPosition = adapterPosition;
        this.row = row;
    }

    public int getDirection() {
        return direction;
    }

    /** The menu item's index in its menu. */
    public int getPosition() {
        return position;
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void closeMenu() {
        row.smoothScrollTo(0, 0);
    }
}
