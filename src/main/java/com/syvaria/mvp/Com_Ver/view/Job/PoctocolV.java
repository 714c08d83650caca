/*
 * Marker MVP view type that adds no methods beyond IMvpView.
 */
package com.syvaria.mvp.Com_Ver.view.Job;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface PoctocolV extends IMvpView {
}
