/*
 * Presenter bound to a GuidePersonV view; it sends no requests, and its serverResponse leaves
 * every reply unhandled.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.GuidePersonV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class GuidePersonPersenter extends BasePresenter<GuidePersonV>{
    public GuidePersonPersenter(GuidePersonV view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
