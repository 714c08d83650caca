/*
 * Shared network constants: a log tag, request-type and download-result codes offset from 1000, a
 * buffer size and a timeout.
 */
package com.syvaria.net;

public class NetConstant {
	public static final String NET_LOG_TAG = "syvaria_net_log";
	public static final int NET_TYPE_HTTP_POST = 1000;
	public static final int NET_TYPE_HTTP_GET = NET_TYPE_HTTP_POST + 1;
	public static final int NET_TYPE_SOCKET = NET_TYPE_HTTP_POST + 2;
	public static final int NET_TYPE_DOWNFILE_HTTP_GET = NET_TYPE_HTTP_POST + 3;
	public static final int NET_TYPE_DOWNFILE_OK = NET_TYPE_HTTP_POST + 4;
	public static final int NET_TYPE_DOWNFILE_FIAL = NET_TYPE_HTTP_POST + 5;
	public static final int CACHE_BYTE_SIZE = 1024;
	/**
	 * Connect timeout in milliseconds for both HttpURLConnection paths in HttpEngine; the Apache
	 * post path sets its own 20 s value.
	 */
	public static final int NET_TIME_OUT = 60 * 1000;
	public static final int NET_AYSNCTASK_CANCELLED = 10000;
}
