/*
 * MVP view contract whose list callback reuses JobFragmentDatas, the same payload type
 * JobFragmentV receives. The three check and refresh callbacks each take a type of their own.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.Com_Ver.Datas.CheckRefreshDatas;
import com.syvaria.mvp.Com_Ver.Datas.CheckRemainCountDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.RefreshAllJobDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface RefreshJobV extends IMvpView {
    //获取职位列表
    void getRefreshJobList(JobFragmentDatas jobFragmentDatas);
    //检测是否完成岗位签约
    void getCheckRefresh(CheckRefreshDatas checkRefreshDatas);
    //检测剩余的
    void getCheckReadminRefreshCount(CheckRemainCountDatas checkRemainCountDatas);
    //一键刷新
    void getRefreshAll(RefreshAllJobDatas refreshAllJobDatas);
}
