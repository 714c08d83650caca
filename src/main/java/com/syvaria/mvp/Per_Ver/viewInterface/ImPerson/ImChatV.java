/*
 * Defines the chat screen's view contract by extending IMvpView, so each request's outcome comes
 * back to the view as a typed data object. Session checks, push data and both phrase additions
 * arrive as ValidSessionData. Résumé cards, IM init, verification, position change, applying and
 * phrase lists each use their own types. doTop and doCancelTop share ImDelPersonDatas, as the
 * same-named methods in ImV_Person do.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ImPerson;

import com.syvaria.mvp.Com_Ver.Datas.ResumeDataForIm;
import com.syvaria.mvp.Per_Ver.Datas.ChangePosDatas;
import com.syvaria.mvp.Per_Ver.Datas.CommonWordsData;
import com.syvaria.mvp.Per_Ver.Datas.CompanyCommonWordsDatas;
import com.syvaria.mvp.Per_Ver.Datas.DialogJobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImDelPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.InitImDatasForJob;
import com.syvaria.mvp.Per_Ver.Datas.JobApplyPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.ResumeCardsDatas;
import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.Per_Ver.Datas.VerifyChatDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

// im detail
public interface ImChatV extends IMvpView {

    void getVaildSession(ValidSessionData data);

    void getResumeCardsDatas(ResumeCardsDatas data);

    void getPushData(ValidSessionData data);

    void initIMData(InitImDatasForJob data);

    void getVerifyChat(VerifyChatDatas data);

    void getPersonCommonData(CommonWordsData data);

    void getCompanyCommonDatas(CompanyCommonWordsDatas data);

    void changePos(ChangePosDatas data);

    void addPersonCommonWords(ValidSessionData data);

    void addCompanyCommonDatas(ValidSessionData data);

    /**
     * doFastApply and doApply take different result types, so an implementer handles the dialog
     * quick apply and the full apply in separate methods.
     */
    void doFastApply(DialogJobApplyPersonDatas data);

    void doApply(JobApplyPersonDatas data);

    void getIMHomeWithMeData(ImHomeWithMePersonDatas data);

    void doCancelTop(ImDelPersonDatas data);

    void doTop(ImDelPersonDatas data);

    void getResumeForIm(ResumeDataForIm data);

}
