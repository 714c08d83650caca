/*
 * Integer outcome codes that HttpEngine stores in NetDataSet.mNetCode, plus a lookup from a code
 * to a localized message.
 */
package com.syvaria.net;

import android.content.Context;

public class NetCode {
	public static final int NET_OK = 0;
	public static final int NET_FAIL_TIME_OUT = 1;
	public static final int NET_FAIL_EXCEPTION = 2;
	public static final int NET_DATA_EXCEPTION = 3;
	public static final int NET_IO_EXCEPTION = 4;
	public static final int NET_HTTP_EXCEPTION = 5;

	/**
	 * Resolves the code to its string resource through the given Context. Any code not listed,
	 * such as the -1 a new NetDataSet starts with, falls back to the unknown-error string.
	 */
	public static String getNetInfo(int aCode, Context aCxt) {
		switch (aCode) {
		case NET_OK:
			return aCxt.getString(R.string.net_ok);
		case NET_FAIL_TIME_OUT:
			return aCxt.getString(R.string.net_time_out);
		case NET_FAIL_EXCEPTION:
			return aCxt.getString(R.string.net_fail_exception);
		case NET_DATA_EXCEPTION:
			return aCxt.getString(R.string.net_data_exception);
		case NET_HTTP_EXCEPTION:
			return aCxt.getString(R.string.net_http_exception);
		case NET_IO_EXCEPTION:
			return aCxt.getString(R.string.net_io_exception);
		}
		return aCxt.getString(R.string.net_notknow_error);
	}
}
