/*
 * Holds the public fields for a login: name, password, ids, session and a binding flag; it has no
 * logic.
 */
package com.syvaria.model.vo;

public class VoThreadLogin extends VoBase {
	public String mUserName;
	public String mNickName;
	public String mPassword;
	public String mPerAccountId;
	public String mSessionId;
	public int isBinding;
}
