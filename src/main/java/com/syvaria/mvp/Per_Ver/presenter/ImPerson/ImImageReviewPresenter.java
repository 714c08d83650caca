/*
 * Presenter for the image review screen that binds an ImImageReviewV view; its serverResponse is
 * empty, so server replies reach no view method.
 */
package com.syvaria.mvp.Per_Ver.presenter.ImPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.ImPerson.ImImageReviewV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ImImageReviewPresenter extends BasePresenter<ImImageReviewV> {
    public ImImageReviewPresenter(ImImageReviewV base) {
        super(base);
    }

    @Override
    public void serverResponse(String jsonDatas, String ident) {
    }
}
