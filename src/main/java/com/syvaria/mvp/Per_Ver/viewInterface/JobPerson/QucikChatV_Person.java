/*
 * Callbacks a quick-chat screen implements to receive parsed first-load and later-page replies.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.Per_Ver.Datas.QuickChatPersonDatas;
import com.syvaria.mvp.basemvp.view.IMvpView;

public interface QucikChatV_Person extends IMvpView {

    void getQuickChatData(QuickChatPersonDatas quickChatPersonDatas);

    void getQuickChatForNextData(QuickChatPersonDatas quickChatPersonForNextDatas);
}
