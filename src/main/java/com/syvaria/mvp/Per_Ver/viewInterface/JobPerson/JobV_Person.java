/*
 * Defines the home screen's view contract, which receives startup and post-login init data, push
 * channel results and four raw JSON strings.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.BindPushPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.InitDataForLoginPerson;
import com.syvaria.mvp.Per_Ver.Datas.InitDatas;
import com.syvaria.mvp.Per_Ver.Datas.PushChannelDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 首页主页面
public interface JobV_Person extends IMvpView {

    void initData(InitDatas data);

    /**
     * The four String callbacks pass unparsed JSON, so the implementer must parse the résumé,
     * area, calling and job-function data itself.
     */
    void getResumeNativeJsonStr(String jsonStr);

    void getAreaJsonStr(String jsonStr);

    void getCallingJsonStr(String jsonStr);

    void getJobFunctionJsonStr(String jsonStr);


    void initDataForLogin(InitDataForLoginPerson data);

    void bindChannelDatas(BindPushPersonDatas data);

    void getChannelDatas(PushChannelDatas data);


}
