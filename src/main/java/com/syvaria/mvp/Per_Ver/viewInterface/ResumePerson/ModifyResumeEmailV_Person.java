/*
 * Marker view contract with no methods of its own beyond IMvpView.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyResumeEmailV_Person extends IMvpView {

}
