package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

// 首页 岗位详情
public interface JobDetailsV_Person extends IMvpView {

}
