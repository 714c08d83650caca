/*
 * Marker MVP view type with nothing beyond IMvpView.
 */
package com.syvaria.mvp.Com_Ver.view.My;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ModifyTipsV extends IMvpView {
}
