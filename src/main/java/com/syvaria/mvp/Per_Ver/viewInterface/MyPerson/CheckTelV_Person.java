/*
 * View contract whose single callback passes a PhotoTokenDatas object into the view.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.PhotoTokenDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface CheckTelV_Person extends IMvpView {
    void getPhoneToken(PhotoTokenDatas photoTokenDatas);
}
