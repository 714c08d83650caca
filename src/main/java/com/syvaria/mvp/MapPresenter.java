/*
 * Presenter for a MapV view; its serverResponse is empty, so responses with any tag are dropped.
 */
package com.syvaria.mvp;

import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class MapPresenter extends BasePresenter<MapV> {
    public MapPresenter(MapV mvpView) {
        super(mvpView);
    }

    @Override
    public void serverResponse(String obj, String tag) {

    }

}
