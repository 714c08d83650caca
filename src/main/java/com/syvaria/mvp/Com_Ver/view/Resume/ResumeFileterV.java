/*
 * Marker view contract that extends IMvpView and declares no methods of its own.
 */
package com.syvaria.mvp.Com_Ver.view.Resume;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface ResumeFileterV extends IMvpView{
}
