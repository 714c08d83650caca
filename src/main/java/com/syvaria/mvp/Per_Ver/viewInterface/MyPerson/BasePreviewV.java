/*
 * Marker view contract that adds no methods beyond those inherited from IMvpView.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface BasePreviewV extends IMvpView {

}
