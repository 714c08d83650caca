package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 申请查看简历
 * <p/>
 */
public interface ApplicationResumeV extends IMvpView{
}
