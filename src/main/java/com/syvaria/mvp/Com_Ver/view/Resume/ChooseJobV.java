package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 选择应聘职位
 * <p/>
 */
public interface ChooseJobV extends IMvpView{
}
