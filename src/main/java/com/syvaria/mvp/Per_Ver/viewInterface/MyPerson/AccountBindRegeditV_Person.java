/*
 * View contract with one callback that passes an AccountBindRegeditPersonDatas into the view; it
 * returns nothing, so the view acts on the argument.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.AccountBindRegeditPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface AccountBindRegeditV_Person extends IMvpView {

    void  doBindAccountRegedit(AccountBindRegeditPersonDatas accountBindRegeditPersonDatas);
}
