/*
 * Links an ApplicationResumeV view to the base presenter, and its empty serverResponse discards
 * every server reply it receives without calling the view.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.view.Resume.ApplicationResumeV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ApplicationResumePresenter extends BasePresenter<ApplicationResumeV> {
    public ApplicationResumePresenter(ApplicationResumeV mandatoryview) {
        super(mandatoryview);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
