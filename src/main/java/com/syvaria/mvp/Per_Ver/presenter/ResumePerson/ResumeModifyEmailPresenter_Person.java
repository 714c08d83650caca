/*
 * Binds a ModifyResumeEmailV_Person view to the base presenter without issuing requests; any reply
 * passed to serverResponse is dropped.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyResumeEmailV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ResumeModifyEmailPresenter_Person extends BasePresenter<ModifyResumeEmailV_Person> {
    public ResumeModifyEmailPresenter_Person(ModifyResumeEmailV_Person mvpView) {
        super(mvpView);
    }
    @Override
    public void serverResponse(String serverData, String identify) {

    }
}
