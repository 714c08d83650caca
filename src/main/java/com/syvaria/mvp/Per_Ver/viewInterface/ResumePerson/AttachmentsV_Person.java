/*
 * View contract with two callbacks, postFile and delFile. Both take NativeResumeModifySuccessData,
 * so upload and delete results differ only by which method receives them.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface AttachmentsV_Person extends IMvpView {
    void postFile(NativeResumeModifySuccessData nativeResumeModifySuccessData);

    void delFile(NativeResumeModifySuccessData nativeResumeModifySuccessData);
}
