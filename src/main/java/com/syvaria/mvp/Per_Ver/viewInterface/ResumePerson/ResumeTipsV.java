/*
 * View contract with one callback receiving ResuemTipsDatas; ResumeNativeV declares the same
 * method signature.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.ResuemTipsDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeTipsV extends IMvpView {
    void getResumeTips(ResuemTipsDatas resuemTipsDatas);
}
