/*
 * Marker view contract that adds nothing beyond the inherited IMvpView members.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface UserPotocolActV_Person extends IMvpView {

}
