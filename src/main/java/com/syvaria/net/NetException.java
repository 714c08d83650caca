/*
 * Checked exception that carries only a network error message.
 */
package com.syvaria.net;

public class NetException extends Exception {

	public NetException(String aErrMsg){
		super(aErrMsg);
	}

}
