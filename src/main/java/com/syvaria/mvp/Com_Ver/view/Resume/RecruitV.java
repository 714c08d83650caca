/*
 * View contract whose single callback passes a ResumeJobDatas payload to the implementing screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.ResumeJobDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 简历相关功能实现的回调接口
 * <p/>
 */
public interface RecruitV extends IMvpView {
    public void getResumeJobDatas(ResumeJobDatas entity);
}
