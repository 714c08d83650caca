/*
 * Presenter bound to a LocaltionMapV view; it sends no requests, and its serverResponse does
 * nothing with any reply.
 */
package com.syvaria.mvp.Per_Ver.presenter;

import com.syvaria.mvp.Per_Ver.viewInterface.LocaltionMapV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class LocationMapPresenter extends BasePresenter<LocaltionMapV> {


    public LocationMapPresenter(LocaltionMapV view) {
        super(view);
    }

    @Override
    public void serverResponse(String models, String identify) {

    }


}
