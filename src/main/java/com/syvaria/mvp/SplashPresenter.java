/*
 * Presenter for SplashV whose serverResponse body is empty, so no server result reaches the splash
 * view.
 */
package com.syvaria.mvp;

import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class SplashPresenter extends BasePresenter<SplashV> {
    public SplashPresenter(SplashV mvpView) {
        super(mvpView);
    }

    @Override
    public void serverResponse(String obj, String tag) {

    }

}
