package com.syvaria.mvp.view;

import com.syvaria.mvp.Datas.DelMessageDatas;
import com.syvaria.mvp.Datas.MyMessageDatas;
import com.syvaria.mvp.Datas.ReadAllDatas;
import com.syvaria.mvp.Datas.ReadDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * List, delete, single read and read-all results each have their own callback.
 */
public interface MyMessageV extends IMvpView {
    void getMyMessageDatas(MyMessageDatas myMessageDatas);

    void delMessage(DelMessageDatas delMessageDatas);

    void getRead(ReadDatas readDatas);

    void ReadAll(ReadAllDatas readAllDatas);
}
