package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

// 经营性质
public interface ChooseCallingV_Person extends IMvpView {
}
