/*
 * Callbacks a resume-list view receives from its presenter. They cover loaded or refreshed resume
 * lists, a resume id, and the results of adding, deleting, renaming, choosing the master resume,
 * switching fast apply on or off, session checks and file downloads.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ResumePerson;

import com.syvaria.mvp.Per_Ver.Datas.AddResumePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.PerResumeIdData;
import com.syvaria.mvp.Per_Ver.Datas.ResumePersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

import java.io.File;

public interface ResumeV_Person extends IMvpView {
    public void getResumeDatas(ResumePersonDatas datas);
    public void getResumeDatasRest(ResumePersonDatas datas);
    public void getPerResumeId(PerResumeIdData datas);
    public void addResume(AddResumePersonDatas datas);
    /**
     * Delete, rename, master-resume, fast-apply and session results all arrive as
     * LoginOutPersonData, so a separate method is what tells them apart.
     */
    public void delResume(LoginOutPersonData datas);
    public void modifyResumeName(LoginOutPersonData datas);
    public void setMasterResume(LoginOutPersonData datas);
    public void setOpenFastApply(LoginOutPersonData datas);
    public void setCloseFastApply(LoginOutPersonData datas);
    public void validSession(LoginOutPersonData datas);
    public void downFile(String serverName,String savePath,File file);
}
