/*
 * View contract with a single callback that delivers a NoViewDatas payload to the implementing
 * screen.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.Com_Ver.Datas.NoViewDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 申请下载简历列表
 * <p/>
 */
public interface ApplicationDownloadV extends IMvpView {
    public void getDownloadData(NoViewDatas entity);
}
