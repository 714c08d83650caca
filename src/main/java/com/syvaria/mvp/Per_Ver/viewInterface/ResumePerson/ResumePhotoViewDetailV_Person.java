/*
 * Marker view contract that adds no methods to IMvpView.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumePhotoViewDetailV_Person extends IMvpView {
}
