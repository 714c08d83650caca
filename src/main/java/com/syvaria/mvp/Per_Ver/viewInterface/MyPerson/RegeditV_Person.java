/*
 * View contract whose single callback, doRegedit, hands a RegeditPersonDatas object to the view.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.RegeditPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface RegeditV_Person extends IMvpView {
    void doRegedit(RegeditPersonDatas regeditPersonDatas);
}
