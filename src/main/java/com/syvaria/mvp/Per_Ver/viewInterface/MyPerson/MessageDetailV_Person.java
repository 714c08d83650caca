/*
 * View contract with one callback receiving MessageDetailPersonDatas; data is pushed into the view
 * as an argument, not returned.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.MessageDetailPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MessageDetailV_Person extends IMvpView {

    void getMessageDetail(MessageDetailPersonDatas messageDetailPersonDatas);
}
