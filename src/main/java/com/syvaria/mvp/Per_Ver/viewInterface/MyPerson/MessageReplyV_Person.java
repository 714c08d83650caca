/*
 * View contract whose single callback, getReply, passes a LoginOutPersonData into the view.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MessageReplyV_Person extends IMvpView {
    void getReply(LoginOutPersonData loginOutPersonData);
}
