/*
 * Contract a presenter offers to its view and model: it starts requests, manages request
 * parameters, takes success, progress, error and download callbacks, and releases its resources.
 */
package com.syvaria.mvp.basemvp.presenter;

import com.syvaria.mvp.basemvp.model.IBaseModel;

import java.io.File;
import java.util.Map;

public interface IBasePresenter {
    void accessServer();
    void accessSucceed(String obj,String tag);
    Map getParams();
    void setParams(String key,Object value);
    void emptyParams();
    IBaseModel getModel();
    void cancelRequest(String TAG);
    void okgoProgress(long currentSize,long totalSize,float progress,long networkSpeed);
    void okgoError(int error,String errorType,String errorInfo);

    void downloadFile(File file);
    void dealloc();
}
