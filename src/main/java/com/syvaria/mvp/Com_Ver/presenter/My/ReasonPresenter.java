/*
 * Presenter for the ResonV view. Its serverResponse has an empty body, so any reply passed to it
 * calls no view method.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.ResonV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ReasonPresenter extends BasePresenter<ResonV> {
    public ReasonPresenter(ResonV baseView) {
        super(baseView);
    }

    @Override
    public void serverResponse(String json, String identify) {

    }

}
