package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.basemvp.view.IMvpView;

/**
 * <p/>
 * 选择子帐号
 * <p/>
 */
public interface ChooseAcountV extends IMvpView{
}
