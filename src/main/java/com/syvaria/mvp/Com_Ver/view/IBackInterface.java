/*
 * Lets a caller hand one Fragment to the implementer, nothing more.
 */
package com.syvaria.mvp.Com_Ver.view;

import androidx.fragment.app.Fragment;

public interface IBackInterface {
    void setSelectedFragment(Fragment fragment);

}
