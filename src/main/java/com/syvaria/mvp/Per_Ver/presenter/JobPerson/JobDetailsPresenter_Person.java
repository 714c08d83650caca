/*
 * Binds a JobDetailsV_Person view to BasePresenter. No request is made in this class, and
 * serverResponse ignores both arguments, so replies reach nothing.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.JobDetailsV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class JobDetailsPresenter_Person extends BasePresenter<JobDetailsV_Person> {


    public JobDetailsPresenter_Person(JobDetailsV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }

}
