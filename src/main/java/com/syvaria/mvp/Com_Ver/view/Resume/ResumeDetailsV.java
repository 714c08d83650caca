/*
 * View contract with eleven callbacks, each receiving one result object. Seven of them share
 * FavoriteSusseccData as their payload, so an implementation can tell those results apart only by
 * which method is invoked, not by payload type.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.FavoriteSusseccData;
import com.syvaria.mvp.Com_Ver.Datas.InitImChatCompanyDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDetailsWebDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeDownloadCountDatas;
import com.syvaria.mvp.Per_Ver.Datas.ImHomeWithMePersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 简历详情预览页面
 * <p/>
 */
public interface ResumeDetailsV extends IMvpView {
    public void  getResumeDetailsDatas(ResumeDetailsWebDatas entity);
    public void doFavorite(FavoriteSusseccData entity);
    public void RequestOpenResume(FavoriteSusseccData entity);
    /**
     * Only this callback carries ResumeDownloadCountDatas, while doResumeDownload receives a
     * FavoriteSusseccData result instead.
     */
    public void getDownlaodCount(ResumeDownloadCountDatas entity);
    public void doResumeDownload(FavoriteSusseccData entity);
    public void doInappropriate(FavoriteSusseccData entity);
    public void CheckCompeny(FavoriteSusseccData entity);
    public void doArrangePos(FavoriteSusseccData entity);
    public void doCancelFavorite(FavoriteSusseccData entity);
    /**
     * ImHomeWithMePersonDatas comes from the Per_Ver data package, unlike every other payload
     * here, which comes from Com_Ver.
     */
    public void getIMHomeWithMeData(ImHomeWithMePersonDatas entity);
    public void tryImChata(InitImChatCompanyDatas entity);
}
