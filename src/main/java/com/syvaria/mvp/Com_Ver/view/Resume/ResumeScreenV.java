/*
 * Marker view contract that extends IMvpView without adding any callbacks.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeScreenV extends IMvpView{
}
