/*
 * Extends the base view with delivery of data and a success flag.
 */
package com.syvaria.mvp.basemvp.view;

public interface IMvpView extends IBaseMvpView {

	void getDatas(String obj, String tag);
	void showSucceed(boolean succeed);
}
