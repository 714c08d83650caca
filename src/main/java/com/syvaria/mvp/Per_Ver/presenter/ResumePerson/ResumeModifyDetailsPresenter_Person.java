/*
 * Binds a ModifyResumeDetailsV_Person view to the base presenter; it issues no requests, and
 * serverResponse ignores every reply.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ModifyResumeDetailsV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ResumeModifyDetailsPresenter_Person extends BasePresenter<ModifyResumeDetailsV_Person>{
    public ResumeModifyDetailsPresenter_Person(ModifyResumeDetailsV_Person mvpView) {
        super(mvpView);
    }

    @Override
    public void serverResponse(String serverData, String identify) {
    }
}
