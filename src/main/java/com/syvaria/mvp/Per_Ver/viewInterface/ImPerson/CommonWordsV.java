/*
 * Declares the callbacks for saved common phrases, with separate personal and company methods for
 * delete and pin results, all carrying ValidSessionData.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.ImPerson;

import com.syvaria.mvp.Per_Ver.Datas.ValidSessionData;
import com.syvaria.mvp.basemvp.view.IMvpView;

// 常用语
public interface CommonWordsV extends IMvpView {

    void delCommonWords(ValidSessionData data);

    void delCompanyCommonWords(ValidSessionData data);

    void setTopCommonWords(ValidSessionData data);

    void setCompanyTopCommonWords(ValidSessionData data);

}
