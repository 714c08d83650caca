/*
 * View callbacks for a success flag and two string values.
 */
package com.syvaria.mvp.baseview;

import com.syvaria.mvp.basemvp.view.IBaseMvpView;

public interface IMvpView extends IBaseMvpView {
    void showSucceed(boolean isSucceed);

    void getDatas(String count, String dataone);
}
