/* Stand-in for Umeng Share (com.umeng.socialize.shareboard): a share board entry. */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
}
