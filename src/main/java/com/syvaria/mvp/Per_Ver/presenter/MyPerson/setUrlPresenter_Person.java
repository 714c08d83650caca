/*
 * Binds the setUrl view to the base presenter; serverResponse is empty, so no reply ever reaches
 * the view through it.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.setUrlV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class setUrlPresenter_Person extends BasePresenter<setUrlV_Person> {
    public setUrlPresenter_Person(setUrlV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identfy) {

    }

}
