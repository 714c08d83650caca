/*
 * Presenter for a photo detail view that sends no requests: its only work is binding the view
 * through the base constructor, and its serverResponse ignores whatever reply reaches it.
 */
package com.syvaria.mvp.Per_Ver.presenter.ResumePerson;

import com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson.ResumePhotoViewDetailV_Person;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ResumePhotoViewDetailPresenter_Person extends BasePresenter<ResumePhotoViewDetailV_Person>{
    public ResumePhotoViewDetailPresenter_Person(ResumePhotoViewDetailV_Person view) {
        super(view);
    }

    @Override
    public void serverResponse(String json, String identify) {

    }
}
