// Stand-in for the Banner library (com.ms.banner): page click callback.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    /** onBannerClick: position indexes datas */
    void a(List datas, int position);
}
