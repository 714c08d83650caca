/*
 * View contract with four callbacks, each taking its own result type. They cover a message list, a
 * deletion, a single read and a read-all result.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.Com_Ver.Datas.DelMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.MyMessageDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadAllDatas;
import com.syvaria.mvp.Com_Ver.Datas.ReadDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MyMessageV extends IMvpView {
    void getMyMessageDatas(MyMessageDatas myMessageDatas);

    void delMessage(DelMessageDatas delMessageDatas);

    void getRead(ReadDatas readDatas);

    void ReadAll(ReadAllDatas readAllDatas);
}
