/*
 * Joins a JobDetailSingleWebV_Person view to BasePresenter. It sends nothing by itself, and its
 * serverResponse has an empty body, so replies produce no view call.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.JobDetailSingleWebV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class JobDetailSingleWebPresenter_Person extends BasePresenter<JobDetailSingleWebV_Person> {

    public JobDetailSingleWebPresenter_Person(JobDetailSingleWebV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }

}
