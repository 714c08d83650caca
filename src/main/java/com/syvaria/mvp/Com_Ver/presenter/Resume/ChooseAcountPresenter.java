/*
 * Links a ChooseAcountV view to the base presenter, and its empty serverResponse discards every
 * server reply it receives.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.view.Resume.ChooseAcountV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ChooseAcountPresenter extends BasePresenter<ChooseAcountV> {
    public ChooseAcountPresenter(ChooseAcountV mandatoryview) {
        super(mandatoryview);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
