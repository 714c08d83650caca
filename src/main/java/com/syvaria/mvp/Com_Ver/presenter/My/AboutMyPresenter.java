/*
 * Presenter bound to an AboutMyV view; it sends no requests, and its serverResponse leaves every
 * reply unhandled.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.AboutMyV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class AboutMyPresenter extends BasePresenter<AboutMyV> {
    public AboutMyPresenter(AboutMyV view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
