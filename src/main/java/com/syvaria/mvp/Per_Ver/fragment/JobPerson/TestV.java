/*
 * Declares an empty view contract that only inherits the base MVP view interface.
 */
package com.syvaria.mvp.Per_Ver.fragment.JobPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface TestV extends IMvpView{
}
