/*
 * View contract for HuaWeiOnEventPresenter, adding nothing to IMvpView.
 */
package com.syvaria.ReceiverEvent;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface HuaWeiOnEventV extends IMvpView {

}
