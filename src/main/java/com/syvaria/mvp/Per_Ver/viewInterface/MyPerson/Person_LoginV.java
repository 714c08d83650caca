/*
 * View contract with two callbacks, for LoginPersonDatas and BindAccountPersonDatas. The second
 * shares its signature with AccountV_Person, so one method can satisfy both interfaces.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.BindAccountPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface Person_LoginV extends IMvpView {
    void getLoginDatas(LoginPersonDatas loginPersonDatas);

    void getBindAccountPersonData(BindAccountPersonDatas bindAccountPersonDatas);
}
