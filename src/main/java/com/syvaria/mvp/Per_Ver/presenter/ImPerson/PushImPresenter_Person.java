/*
 * Presenter that binds a PushImV view to BasePresenter. Its serverResponse has an empty body, so
 * any reply the base class delivers here is dropped.
 */
package com.syvaria.mvp.Per_Ver.presenter.ImPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.PushImV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class PushImPresenter_Person extends BasePresenter<PushImV> {


    public PushImPresenter_Person(PushImV view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
