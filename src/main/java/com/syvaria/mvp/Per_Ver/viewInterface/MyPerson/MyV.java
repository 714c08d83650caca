/*
 * View contract with one callback that delivers a LoginPersonDatas object into the view.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MyV extends IMvpView {
    void getMyData(LoginPersonDatas loginPersonDatas);

}
