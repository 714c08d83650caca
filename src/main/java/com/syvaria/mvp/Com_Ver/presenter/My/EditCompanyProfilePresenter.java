/*
 * Presenter bound to an EditCompanyProfileV view; it defines no requests, and its serverResponse
 * does nothing with replies.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.EditCompanyProfileV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class EditCompanyProfilePresenter extends BasePresenter<EditCompanyProfileV> {
    public EditCompanyProfilePresenter(EditCompanyProfileV view) {
        super(view);
    }

    @Override
    public void serverResponse(String response, String identify) {

    }
}
