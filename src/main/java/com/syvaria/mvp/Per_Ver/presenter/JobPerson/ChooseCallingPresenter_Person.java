/*
 * Connects a ChooseCallingV_Person view to BasePresenter. There are no request methods here, and
 * serverResponse does nothing with the response or identify it receives.
 */
package com.syvaria.mvp.Per_Ver.presenter.JobPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.JobPerson.ChooseCallingV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ChooseCallingPresenter_Person extends BasePresenter<ChooseCallingV_Person> {

    public ChooseCallingPresenter_Person(ChooseCallingV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }

}
