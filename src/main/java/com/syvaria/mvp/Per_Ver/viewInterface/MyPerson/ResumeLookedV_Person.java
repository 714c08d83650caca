/*
 * View contract with one callback receiving ResumeLookedPersonData; it returns nothing, so the
 * result reaches the view as the argument.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.MyPerson;

import com.syvaria.mvp.Per_Ver.Datas.ResumeLookedPersonData;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeLookedV_Person extends IMvpView {
    void getResumeLookedData(ResumeLookedPersonData resumeLookedPersonData);
}
