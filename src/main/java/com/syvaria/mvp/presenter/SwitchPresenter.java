/*
 * Presenter for a SwitchV view that sends no requests itself and discards every server response.
 */
package com.syvaria.mvp.presenter;

import com.syvaria.mvp.basemvp.presenter.BasePresenter;
import com.syvaria.mvp.view.SwitchV;

public class SwitchPresenter extends BasePresenter<SwitchV> {
    public SwitchPresenter(SwitchV mvpView) {
        super(mvpView);
    }

    @Override
    public void serverResponse(String data, String type) {
    }

}
