// Stand-in for the Banner library (com.ms.banner): makes and binds one banner page.
package com.ms.banner.holder;

import android.content.Context;
import android.view.View;

public interface BannerViewHolder<T> {
    View createView(Context context);

    /** Called right after createView for the same page. */
    void onBind(Context context, int position, T data);
}
