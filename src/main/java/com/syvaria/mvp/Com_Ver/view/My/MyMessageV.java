/*
 * MVP view contract with four callbacks, each receiving a distinct data type. Each result can
 * therefore be handled separately by method and by payload type.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.Com_Ver.Datas.DelMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadAllDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MyMessageV extends IMvpView {
    void getMyMessageDatas(MyMessageDatas myMessageDatas);
    void getRead(ReadDatas readDatas);
    void delMessage(DelMessageDatas delMessageDatas);
    void ReadAll(ReadAllDatas readAllDatas);
}
