package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

// 地区选择
public interface ChooseAreaV_Person extends IMvpView {
}
