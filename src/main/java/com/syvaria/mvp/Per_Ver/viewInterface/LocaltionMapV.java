package com.syvaria.mvp.Per_Ver.viewInterface;

import com.syvaria.mvp.basemvp.view.IMvpView;

// 地图定位
public interface LocaltionMapV extends IMvpView {
}
