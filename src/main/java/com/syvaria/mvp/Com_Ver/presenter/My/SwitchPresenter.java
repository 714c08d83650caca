/*
 * Links a SwitchV view to the base presenter, and its empty serverResponse discards every server
 * reply it receives.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.SwitchV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class SwitchPresenter extends BasePresenter<SwitchV> {
    public SwitchPresenter(SwitchV mandatoryview) {
        super(mandatoryview);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
