/*
 * Marker view contract; its body is empty, so it declares no callbacks of its own.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface setUrlV_Person extends IMvpView {

}
