/*
 * Extends IMvpView with four callbacks, one per data type, through which a caller hands results to
 * the implementing view; each takes a single data object and returns nothing.
 */
package com.syvaria.view;

import com.syvaria.mvp.Com_Ver.Datas.CheckRefreshDatas;
import com.syvaria.mvp.Com_Ver.Datas.CheckRemainCountDatas;
import com.syvaria.mvp.Com_Ver.Datas.JobFragmentDatas;
import com.syvaria.mvp.Com_Ver.Datas.RefreshAllJobDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 *
	Project: Android
	Module ID: com.syvaria.android.ui
	 * @describe 刷新工作包括全部刷新，首页刷新，简历刷新，和职位刷新的回调接口
 */
public interface RefreshJobV extends IMvpView{

    public void getCheckRefresh( CheckRefreshDatas checkRefreshDatas);

    public void getCheckReadminRefreshCount( CheckRemainCountDatas checkRemainCountDatas);

    public void getRefreshJobList( JobFragmentDatas jobFragmentDatas);

    public void getRefreshAll( RefreshAllJobDatas refreshAllJobDatas);

}
