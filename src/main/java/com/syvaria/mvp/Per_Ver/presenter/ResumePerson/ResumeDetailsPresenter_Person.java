/*
 * Connects a ResumeDetailsV_Person view to BasePresenter and defines no requests of its own.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumeDetailsV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ResumeDetailsPresenter_Person extends BasePresenter<ResumeDetailsV_Person> {
    public ResumeDetailsPresenter_Person(ResumeDetailsV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String jsonData, String identify) {

    }
}
