package com.syvaria.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 读取系统当前使用的 DNS 服务器（ConnectivityManager 的 LinkProperties，需 API 23+）
 */
public class DnsServersDetector {

    private final Context context;

    public DnsServersDetector(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * 当前网络（优先活动网络，否则所有网络）的 DNS 地址；没有网络时为空数组
     */
    public String[] getServers() {
        List<String> servers = new ArrayList<>();
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            Network active = connectivityManager.getActiveNetwork();
            Network[] networks = active != null ? new Network[]{active} : connectivityManager.getAllNetworks();
            for (Network network : networks) {
                LinkProperties linkProperties = connectivityManager.getLinkProperties(network);
                if (linkProperties == null) {
                    continue;
                }
                for (InetAddress address : linkProperties.getDnsServers()) {
                    servers.add(address.getHostAddress());
                }
            }
        }
        return servers.toArray(new String[0]);
    }
}
