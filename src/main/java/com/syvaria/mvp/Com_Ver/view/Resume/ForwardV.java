/*
 * View contract with two independent callbacks, one receiving ForwardDatas and the other a
 * ForwardSuccessData result, so the implementing screen must handle both.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.ForwardDatas;
import com.syvaria.mvp.Com_Ver.Datas.ForwardSuccessData;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 转发列表回调接口
 * <p/>
 */
public interface ForwardV extends IMvpView {
    public void getEmails(ForwardDatas entity);
    public void getForward(ForwardSuccessData entity);
}
