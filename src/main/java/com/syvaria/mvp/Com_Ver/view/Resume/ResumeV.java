/*
 * View contract with three callbacks. getResumeData and getMoreResumeData both take ResumeDatas,
 * so the implementation distinguishes them only by which method is invoked.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.ResumeDatas;
import com.syvaria.mvp.Com_Ver.Datas.ResumeHeadDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 简历列表接口
 * <p/>
 */
public interface ResumeV extends IMvpView {
    public void getResumeData(ResumeDatas entity);
    public void  getHeadData(ResumeHeadDatas entity);
    public void getMoreResumeData(ResumeDatas entity);
}
