/* Stand-in for the Baidu Location SDK (com.baidu.location): location options, kept only. */
package com.baidu.location;

public class LocationClientOption {

    private boolean needAddress, needNewVersionRgc;

    public void setIsNeedAddress(boolean isNeed) {
        needAddress = isNeed;
    }

    public void setNeedNewVersionRgc(boolean isNeed) {
        needNewVersionRgc = isNeed;
    }
}
