/*
 * Binds the user-protocol view to the base presenter; serverResponse has an empty body, so any
 * reply passed to it is ignored.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.UserPotocolActV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class UserPotocolActPresenter_Person extends BasePresenter<UserPotocolActV_Person> {
    public UserPotocolActPresenter_Person(UserPotocolActV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identfy) {

    }
}
