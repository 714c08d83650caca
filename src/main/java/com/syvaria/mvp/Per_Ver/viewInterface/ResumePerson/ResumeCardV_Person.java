/*
 * Marker view contract that declares nothing beyond IMvpView.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeCardV_Person extends IMvpView {

}
