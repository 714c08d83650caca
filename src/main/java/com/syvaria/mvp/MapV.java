/*
 * Map view contract with no methods beyond those of IMvpView.
 */
package com.syvaria.mvp;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface MapV extends IMvpView {
}
