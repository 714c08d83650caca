/*
 * Marker view contract with an empty body that declares no methods of its own.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyResumeDetailsV_Person extends IMvpView {

}
