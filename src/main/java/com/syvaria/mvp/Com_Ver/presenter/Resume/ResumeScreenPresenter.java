/*
 * Presenter for resume screening tied to a ResumeScreenV view; it sends no requests, and its
 * serverResponse switch holds only an empty default, so every response is ignored.
 */
package com.syvaria.mvp.Com_Ver.presenter.Resume;

import com.syvaria.mvp.Com_Ver.view.Resume.ResumeScreenV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

/**
 * Description：简历筛选的控制
 */
public class ResumeScreenPresenter extends BasePresenter<ResumeScreenV> {
    public ResumeScreenPresenter(ResumeScreenV baseMvpV) {
        super(baseMvpV);
    }

    @Override
    public void serverResponse(String serverData, String indentify) {
        switch (indentify) {
            default:
                break;
        }
    }

}
