/*
 * Attaches a ChooseJobFunctionV_Person view to BasePresenter. It defines no requests, and the
 * empty serverResponse leaves the view untouched whatever reply or tag arrives.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.ChooseJobFunctionV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ChooseJobFunctionPresenter_Person extends BasePresenter<ChooseJobFunctionV_Person> {

    public ChooseJobFunctionPresenter_Person(ChooseJobFunctionV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }

}
