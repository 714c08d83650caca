/*
 * Links a ChooseAreaV_Person view to BasePresenter. It builds no request of its own, and its empty
 * serverResponse discards any reply passed in.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.ChooseAreaV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ChooseAreaPresenter_Person extends BasePresenter<ChooseAreaV_Person> {

    public ChooseAreaPresenter_Person(ChooseAreaV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }

}
