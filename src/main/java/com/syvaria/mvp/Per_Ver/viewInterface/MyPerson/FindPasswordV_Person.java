/*
 * Marker view contract that declares nothing beyond what IMvpView provides.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface FindPasswordV_Person extends IMvpView {
}
