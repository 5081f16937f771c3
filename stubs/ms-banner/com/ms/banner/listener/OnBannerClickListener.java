// Stand-in for the Banner library (com.ms.banner): page click callback.
package com.ms.banner.listener;

import java.util.List;

public interface OnBannerClickListener {
    /** Position indexes datas. */
    void onBannerClick(List datas, int position);
}
