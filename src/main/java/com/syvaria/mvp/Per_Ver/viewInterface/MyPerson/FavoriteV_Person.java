/*
 * View contract with two callbacks: getFavoriteData receives FavoritePersonDatas, while
 * detFavoriteData receives the shared LoginOutPersonData type.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.FavoritePersonDatas;
import com.syvaria.mvp.Per_Ver.Datas.LoginOutPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface FavoriteV_Person extends IMvpView {

    void detFavoriteData(LoginOutPersonData loginOutPersonData);

    void getFavoriteData(FavoritePersonDatas favoritePersonDatas);
}
