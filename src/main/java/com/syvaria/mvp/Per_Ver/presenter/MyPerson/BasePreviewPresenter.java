/*
 * Binds a BasePreviewV view to the base presenter. It sends no request, and serverResponse ignores
 * every result it receives.
 */
package com.syvaria.mvp.Per_Ver.presenter.MyPerson;

import com.syvaria.mvp.Per_Ver.viewInterface.MyPerson.BasePreviewV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class BasePreviewPresenter extends BasePresenter<BasePreviewV> {
    public BasePreviewPresenter(BasePreviewV view) {
        super(view);
    }

    @Override
    public void serverResponse(String result, String identify) {

    }
}
