/*
 * Binds an InvitationInterviewV view to BasePresenter but sends no requests, and its
 * serverResponse ignores every reply.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.view.Resume.InvitationInterviewV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class InvitationInterviewPresenter extends BasePresenter<InvitationInterviewV> {
    public InvitationInterviewPresenter(InvitationInterviewV temp) {
        super(temp);
    }

    @Override
    public void serverResponse(String data , String identify) {
    }
}
