/*
 * Holds its view only: it sends no requests, and its serverResponse ignores every response.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.ModifyTipsV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ModifyTipsPresenter extends BasePresenter<ModifyTipsV> {
    public ModifyTipsPresenter(ModifyTipsV v) {
        super(v);
    }

  @Override
  public void serverResponse(String response, String identify) {

  }
}
