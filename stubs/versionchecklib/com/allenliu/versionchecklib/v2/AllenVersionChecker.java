// Stand-in for CheckVersionLib (com.allenliu.versionchecklib): entry point, keeps the missions it started.
package com.allenliu.versionchecklib.v2;

import android.content.Context;

import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;

import java.util.ArrayList;
import java.util.List;

public class AllenVersionChecker {
    private static final AllenVersionChecker INSTANCE = new AllenVersionChecker();
    private final List<DownloadBuilder> missions = new ArrayList<>();

    public static AllenVersionChecker getInstance() {
        return INSTANCE;
    }

    public DownloadBuilder downloadOnly(UIData uiData) {
        DownloadBuilder builder = new DownloadBuilder(uiData);
        missions.add(builder);
        return builder;
    }

    /**
     * The context is ignored here, and only the builders kept in this list are cancelled, unlike
     * the library, which uses the context to stop its download service.
     */
    public void cancelAllMission(Context context) {
        for (DownloadBuilder builder : missions) builder.cancel();
        missions.clear();
    }
}
