/*
 * Marker view contract declaring no methods of its own beyond IMvpView.
 */
package com.syvaria.mvp.view;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface SwitchV extends IMvpView {
}
