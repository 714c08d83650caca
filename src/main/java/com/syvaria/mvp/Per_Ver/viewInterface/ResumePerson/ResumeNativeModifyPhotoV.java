/*
 * View contract with one callback receiving ResumeUpLoadPhotoDatas, a type distinct from the
 * NativeResumeModifySuccessData that the section-editing contracts take.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumeUpLoadPhotoDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeNativeModifyPhotoV extends IMvpView {
    void postFileData(ResumeUpLoadPhotoDatas resumeUpLoadPhotoDatas);
}
