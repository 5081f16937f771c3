/*
 * Walks every network interface and its addresses in system order and returns, as text, the first
 * non-loopback address of the requested family.
 */
package com.talmeza.wangshangcheshi.utils;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

/**
 * 本机IP地址
 */
public class IpGetUtil {

    /**
     * 第一个非回环地址；useIPv4为false时取IPv6地址。没有时返回""
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // Comparing the instanceof result with useIPv4 selects Inet4 addresses when
                    // true and every other kind, such as IPv6, when false.
                    if (!address.isLoopbackAddress() && (address instanceof Inet4Address) == useIPv4) {
                        String ip = address.getHostAddress();
                        int scope = ip.indexOf('%');
                        // Drops an IPv6 zone suffix, e.g. "fe80::1%wlan0" becomes "fe80::1".
                        return scope < 0 ? ip : ip.substring(0, scope);
                    }
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return "";
    }
}
