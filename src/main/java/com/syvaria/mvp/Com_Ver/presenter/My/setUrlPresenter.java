/*
 * Links a setUrlV view to the base presenter, and its empty serverResponse discards every server
 * reply it receives.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.setUrlV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class setUrlPresenter extends BasePresenter<setUrlV> {
    public setUrlPresenter(setUrlV mandatoryview) {
        super(mandatoryview);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
