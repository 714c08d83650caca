/*
 * Extends IMvpView without adding methods, so no typed results arrive here.
 */
package com.syvaria.mvp.Per_Ver.viewInterface.JobPerson;

import com.syvaria.mvp.basemvp.view.IMvpView;

public interface JobDetailSingleWebV_Person extends IMvpView {
    // 单独的职位详情加载
}
