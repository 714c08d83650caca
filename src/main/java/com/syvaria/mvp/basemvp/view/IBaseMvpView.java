/*
 * Callbacks every view supplies for loading state, server errors and network errors.
 */
package com.syvaria.mvp.basemvp.view;

public interface IBaseMvpView {

    void showProgress(boolean show);

    void showServerError(int type,String message);

    void showNetworkError(int error,String errorType,String errorInfo);

}
