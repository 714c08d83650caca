/*
 * Model side of the MVP layer, through which a presenter sets up and runs a network request. The
 * setters hold the settings for one request: address, interface path, cache key and mode, method,
 * JSON body, identifiers, and the files to upload or the download target. sendRequestToServer
 * issues the request, cancelRequest stops requests by tag, and dealloc releases the model.
 * BasePresenter creates an OkGoModel as its implementation.
 */
package com.syvaria.mvp.basemvp.model;

import com.lzy.okgo.cache.CacheMode;

import java.io.File;
import java.util.List;

public interface IBaseModel {
    /**
     * 请求服务器
     *
     */
    void sendRequestToServer();
    /**
     * 取消请求
     *
     */
    void cancelRequest(String TAG);

    /**
     * 网络请求参数设置
     *
     */
    void setServerAddress(String serverAddress);
    void setApiInterface(String apiInterface);
    void setCacheKey(String ck);
    void setCacheMode(CacheMode cacheMode);
    void setMethod(String method);
    void setJcnid(String jcnid);
    void setJobcnid(String jobcnid);
    void setSyvariaPid(String jobcnpid);
    void setJsonString(String jsonString);
    void setIdentify(String identify);
    void setModifyResumeKey(String key);

    //上传文件
    void setFile(File file);
    void setFiles(List<File> files );
    void setPostFileHeadTag(String headTag);//多文件上传时，传递文件对应的key
    //下载文件
    void setDownloadFileDir(String dir);
    void setDownloadFileName(String name);
    void setSkipCheck(boolean skipCheck);
    void dealloc();
}
