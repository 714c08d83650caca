/*
 * View contract with one callback receiving ApplicationRecordDatas; despite the get prefix, it
 * takes data in and returns nothing.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.ApplicationRecordDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ApplicationRecordV_Person extends IMvpView {
    void getApplicationRecordData(ApplicationRecordDatas applicationRecordDatas);
}
