/*
 * Wraps one public name string as a simple message object.
 */
package com.syvaria.mvp.Datas;

public class ErrorMsage {

	public String name;

	public ErrorMsage(String name) {
		this.name = name;
	}

}
