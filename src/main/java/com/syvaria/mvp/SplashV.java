/*
 * Splash view contract; adds nothing to IMvpView.
 */
package com.syvaria.mvp;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface SplashV extends IMvpView {
}
