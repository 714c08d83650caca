/*
 * Links a ChooseJobV view to the base presenter, and its empty serverResponse discards every
 * server reply it receives.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.view.Resume.ChooseJobV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ChooseJobPresenter extends BasePresenter<ChooseJobV> {
    public ChooseJobPresenter(ChooseJobV mandatoryview) {
        super(mandatoryview);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
