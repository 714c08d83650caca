/*
 * Connects the MainActivityV2 view to the base presenter without sending a request, and
 * serverResponse ignores every reply.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.MainV2V;

/**
 * MainActivityV2的presenter
 *
 * */


public class MainV2Presenter extends BasePresenter<MainV2V> {
    public MainV2Presenter(MainV2V mvpView) {
        super(mvpView);
    }

    @Override
    public void serverResponse(String data, String type) {

    }
}
