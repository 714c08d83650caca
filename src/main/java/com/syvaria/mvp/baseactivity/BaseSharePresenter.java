/*
 * Presenter bound to the share view; its serverResponse does nothing, so any server reply is
 * ignored.
 */
package com.syvaria.mvp.baseactivity;

import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class BaseSharePresenter extends BasePresenter<BaseShareV> {

    public BaseSharePresenter(BaseShareV view) {
        super(view);
    }

    @Override
    public void serverResponse(String s, String s1) {

    }
}
