/*
 * UI-thread hooks that NetProcess calls before, during and after a request.
 */
package com.syvaria.net;

public interface NetTaskCallBack {

	public void onPreUpdateUI();

	public void onUpdateUI(Object object);

	public void onPostExecute(NetDataSet aDataSet);

}
