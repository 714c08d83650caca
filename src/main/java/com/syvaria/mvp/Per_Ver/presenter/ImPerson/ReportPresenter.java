/*
 * Ties a ReportV view to BasePresenter. No request is built in this class, and serverResponse
 * ignores every reply it is given.
 */
package com.syvaria.mvp.Per_Ver.presenter.ImPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ReportV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ReportPresenter extends BasePresenter<ReportV> {
    public ReportPresenter(ReportV view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
