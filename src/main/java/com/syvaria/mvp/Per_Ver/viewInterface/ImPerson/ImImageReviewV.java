package com.syvaria.mvp.Per_Ver.viewInterface.ImPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

// 查看图片
public interface ImImageReviewV extends IMvpView {
}
