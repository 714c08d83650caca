/*
 * Connects the AboutMy view to the base presenter but sends no request, and its serverResponse
 * ignores every reply it is given.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.AboutMyV;

/**
 * AboutMy的Presenter
 * */


public class AboutMyPresenter extends BasePresenter<AboutMyV> {
    public AboutMyPresenter(AboutMyV mvpView) {
        super(mvpView);
    }

    @Override
    public void serverResponse(String data, String type) {

    }


}
