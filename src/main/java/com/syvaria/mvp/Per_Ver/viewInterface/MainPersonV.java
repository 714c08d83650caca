package com.syvaria.mvp.Per_Ver.viewInterface;

import com.syvaria.mvp.basemvp.view.IMvpView;

// 主页面
public interface MainPersonV extends IMvpView {
}
