/*
 * Adds no methods to IMvpView, so only its base callbacks apply.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ImPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface PushImV extends IMvpView {
}
