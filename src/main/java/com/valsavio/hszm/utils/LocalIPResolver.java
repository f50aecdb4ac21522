/*
 * Walks every network interface in turn and returns the text form of the first IPv4 address that
 * is not a loopback address.
 */
package com.valsavio.hszm.utils;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

/**
 * 取本机在当前网络中的 IP 地址
 */
public class LocalIPResolver {

    /**
     * 第一个非回环的 IPv4 地址；没有网络时为空字符串
     */
    public static String getIPAddress(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces may return null when the device has no interfaces, and that is
            // treated the same as finding no address.
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface ni : Collections.list(interfaces)) {
                for (InetAddress address : Collections.list(ni.getInetAddresses())) {
                    // IPv6 addresses are skipped. With several active interfaces, the first one in
                    // the enumeration order wins.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is logged, and the method then falls through to the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
