/*
 * Presenter bound to a MainV2V view; it sends no requests, and its serverResponse leaves every
 * reply unhandled.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.MainV2V;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class MainV2Presenter extends BasePresenter<MainV2V> {
    public MainV2Presenter(MainV2V view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
