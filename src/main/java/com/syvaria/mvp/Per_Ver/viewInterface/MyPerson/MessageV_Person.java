/*
 * View contract with two callbacks: getMessageData receives MessagePersonData, while
 * delMessageData receives the shared LoginOutPersonData, so the method name, not the type, marks
 * the operation.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.Per_Ver.Datas.MessagePersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MessageV_Person extends IMvpView {

    void delMessageData(LoginOutPersonData loginOutPersonData);

    void getMessageData(MessagePersonData messagePersonData);
}
