/*
 * View callback that receives the NativeResumeModifySuccessData result after training data is
 * posted.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.NativeResumeModifySuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface TrainingV_Person extends IMvpView {
    public void postTrainingData(NativeResumeModifySuccessData datas);
}
