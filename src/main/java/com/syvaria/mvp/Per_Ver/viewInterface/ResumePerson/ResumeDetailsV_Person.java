/*
 * Marker view contract; its empty body adds no callbacks to IMvpView.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeDetailsV_Person extends IMvpView {

}
