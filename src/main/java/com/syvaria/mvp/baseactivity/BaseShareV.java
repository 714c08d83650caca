/*
 * Share-screen view interface that adds nothing to IMvpView.
 */
package com.syvaria.mvp.baseactivity;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface BaseShareV extends IMvpView {
}
