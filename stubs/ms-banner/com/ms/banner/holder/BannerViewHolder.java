// Stand-in for the Banner library (com.ms.banner): makes and binds one banner page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    /** createView */
    View createView(Context context);

    /** onBind: called right after b for the same page */
    void onBind(Context context, int position, T data);
}
