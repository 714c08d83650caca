/*
 * Holds the public fields of one third-party account binding; it has no logic.
 */
package com.syvaria.model.vo;

public class VoThirdPartBind extends VoBase{

	public String uid;

	public int accountType;

	public int perAccountID;

	public int referenceID;

	public String info;

	public String bindingDate;
	
	public String unbinded;
	
}
