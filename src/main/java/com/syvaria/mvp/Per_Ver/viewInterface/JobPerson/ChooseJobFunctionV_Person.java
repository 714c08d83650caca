package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

// 职位选择
public interface ChooseJobFunctionV_Person extends IMvpView {
}
