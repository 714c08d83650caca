/*
 * Only wraps its view: it builds no requests, and its serverResponse does nothing with what it
 * receives.
 */
package com.syvaria.mvp.Com_Ver.presenter.My;

import com.syvaria.mvp.Com_Ver.view.My.ModifyContactInformationV;
import com.syvaria.mvp.basemvp.presenter.BasePresenter;

public class ModifyContactInformationPresenter extends BasePresenter<ModifyContactInformationV> {
    public ModifyContactInformationPresenter(ModifyContactInformationV v) {
        super(v);
    }

  @Override
  public void serverResponse(String response, String identify) {

  }
}
