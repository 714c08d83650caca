/*
 * Binds a FindPasswordV_Person view to the base presenter but defines no request method, and its
 * serverResponse does nothing with any reply.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.FindPasswordV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

/**
 * 找回密码界面的presenter层
 */

public class FindPasswordPresenter_Person extends BasePresenter<FindPasswordV_Person>{
    public FindPasswordPresenter_Person(FindPasswordV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
