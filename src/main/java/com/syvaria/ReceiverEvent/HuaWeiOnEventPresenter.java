/*
 * Presenter bound to a HuaWeiOnEventV view; serverResponse has an empty body, so any response is
 * ignored.
 */
package com.syvaria.ReceiverEvent;

import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class HuaWeiOnEventPresenter extends BasePresenter<HuaWeiOnEventV> {
    public HuaWeiOnEventPresenter(HuaWeiOnEventV mvpView) {
        super(mvpView);
    }

    @Override
    public void serverResponse(String obj, String tag) {

    }

}
