/*
 * Links a PoctocolV view to the base presenter, and its empty serverResponse discards every server
 * reply it receives.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.Job.PoctocolV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class userPotocolPresenter extends BasePresenter<PoctocolV> {
    public userPotocolPresenter(PoctocolV mandatoryview) {
        super(mandatoryview);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
