/*
 * Ties a ResumeFileterV view to BasePresenter without sending any request, and its empty
 * serverResponse drops any reply.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.view.Resume.ResumeFileterV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ResumeFileterPresenter extends BasePresenter<ResumeFileterV> {
    public ResumeFileterPresenter(ResumeFileterV v) {
        super(v);
    }

    @Override
    public void serverResponse(String response, String flag) {

    }

}
