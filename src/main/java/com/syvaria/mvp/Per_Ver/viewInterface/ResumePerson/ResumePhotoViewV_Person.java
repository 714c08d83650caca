/*
 * View contract whose single callback, getAttachments, receives a ResumePhotoViewDetailsDatas
 * object.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumePhotoViewDetailsDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumePhotoViewV_Person extends IMvpView {
    void getAttachments(ResumePhotoViewDetailsDatas resumePhotoViewDatas);
}
