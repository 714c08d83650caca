/*
 * Pairs a name with an int posid in one mutable message object.
 */
package com.syvaria.mvp.Datas;

public class DelCleanMsage {

	public String name;
	public int posid;

	public DelCleanMsage(String name, int posid) {
		this.name = name;
		this.posid = posid;
	}

}
