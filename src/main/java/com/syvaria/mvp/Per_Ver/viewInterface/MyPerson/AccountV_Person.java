/*
 * View contract for the account screen, with six void callbacks that each deliver one result
 * object to the view. doUnbind and doLoginBind both take LoginOutPersonData, so the view tells
 * their results apart by which method is called, not by the type.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.BindAccountPersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.CancellationDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.LoginPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface AccountV_Person extends IMvpView {
    void getAccountData(LoginPersonDatas loginPersonDatas);

    void getLoginOutData(LoginOutPersonData loginOutPersonData);

    void getCancellationData(CancellationDatas cancellationDatas);

    void getBindAccountPersonData(BindAccountPersonDatas bindAccountPersonDatas);

    void doUnbind(LoginOutPersonData loginOutPersonData);

    void doLoginBind(LoginOutPersonData loginOutPersonData);
}
