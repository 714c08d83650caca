/*
 * Turns settings stored by a presenter into one asynchronous HTTP call through the OkGo client and
 * sends the outcome back to that presenter. Callers first fill the fields through the setters:
 * path, method string, tag, JSON text, files and cookie ids. Then they call sendRequestToServer,
 * which reads the fields and dispatches on the method string to one private request builder. Each
 * builder tags the request with identify and sends a cookie header built from the stored ids. It
 * routes response bodies to accessSucceed, failures to okgoError and byte counts to okgoProgress.
 * The static helpers at the end build JSON strings from maps that callers can store as the body.
 */
package com.syvaria.mvp.basemvp.model;

import android.text.TextUtils;

import com.syvaria.mvp.basemvp.presenter.IBasePresenter;
import com.syvaria.mvp.constant.RequestType;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.exception.HttpException;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Fields keep their values between requests, so an instance reused for a second call still sends
 * the previous call's ids, files and JSON unless each setter is called again.
 */
public class OkGoModel implements IBaseModel {

    /**
     * Supplies form parameters through getParams and receives every result; dealloc sets it to
     * null, and each callback checks for null before delivering.
     */
    private IBasePresenter basePresenter;
    /**
     * Dispatch key read by sendRequestToServer. Only the ten strings in its switch start a
     * request, and any other value sends nothing.
     */
    private String method = "POST_JSON";//请求方式,默认JSON请求
    /**
     * Prefix that sendRequestToServer joins to apiInterface by plain concatenation; the two
     * download paths ignore it and use apiInterface alone as the URL.
     */
    private String address = RequestType.ADDRESS;//地址
    private String apiInterface;
    private String jsonString;//json的String
    /**
     * Sent by the POST_FILE path, every file under the one field name held in mPostFileHeadTag.
     */
    private List<File> mFiles;//文件列表
    /**
     * Attached under the field name upload_1, and only by the POST_JSON_PERSON_FORMAT_UPLOAD path.
     */
    private File mFile;//文件
    /**
     * Becomes the OkGo tag and is passed back with each string result, so it is both the key
     * cancelRequest uses and the way the presenter tells responses apart.
     */
    private String identify;//网络请求id

    private CacheMode mCacheMode = CacheMode.DEFAULT;//设置缓存方式
    private String cacheKey = "COMMON";//设置缓存的key
    /**
     * Value of the jobcncid cookie in the POST_JSON and POST_FILE paths; the other paths put
     * mSyvariaPid into a jobcnpid cookie instead.
     */
    private String mJobCnid;
    /**
     * Sent as the JCNID cookie value by every request builder except the GET path.
     */
    private String mJCNid;
    private String mPostFileHeadTag;
    /**
     * Read only by the DOWNLOAD_WITHNAME path, together with mDownloadFileDir, as the target name
     * given to FileCallback.
     */
    private String mDownloadFileName;
    private String mDownloadFileDir;
    private boolean isSkip;
    private String mSyvariaPid;
    /**
     * Form field name under which the FORMAT and FORMAT_UPLOAD paths send the whole JSON string.
     */
    private String mKey;

    public OkGoModel(IBasePresenter basePresenter) {
        this.basePresenter = basePresenter;
    }

    @Override
    public void setSkipCheck(boolean isSkip) {
        this.isSkip=isSkip;
    }

    /**
     * Builds the full URL and picks one builder. The locals start as empty strings and are filled
     * only when address is non-empty. Example: address "A/" and apiInterface "b" give
     * interfacePath "A/b", so the separating slash has to come from one of the two parts.
     */
    @Override
    public void sendRequestToServer() {
        System.out.println("!!!!!!!!!!!!!!!!!!!!!!!!!!  数据请求");
        String interfacePath="";
        String jsonParams="";
        String jobcnid="";
        String jcnid="";
        String pid = "";
        String patchFileHeaderTag = "";
        String modifyKey = "";//修改简历的关键字。

        // With a null or empty address every argument below stays an empty string, and the switch
        // still runs with those values.
        if (!TextUtils.isEmpty(address)) {//地址
            interfacePath = address + apiInterface;
            jsonParams = jsonString;
            jobcnid = mJobCnid;
            jcnid = mJCNid;
            pid = mSyvariaPid;
            patchFileHeaderTag = mPostFileHeadTag;
            modifyKey = mKey;
        }
        // A String switch compares with equals, so method must be non-null before this call.
        switch (method) {
            case "GET"://GET 请求
                okgoGET(interfacePath);
                break;
            case "POST"://普通的POST
                okgoPOST(interfacePath,pid,jcnid);
                break;
            case "POST_JSON"://JSON提交方式
                okgoJsonPOST(interfacePath,jsonParams,jobcnid,jcnid);
                break;
            case "POST_JSON_PERSON"://JSON提交方式  个人版
                okgoJsonPOST_Person(interfacePath,jsonParams,pid,jcnid);
                break;
            case "POST_JSON_PERSON_FORMAT"://JSON提交方式  个人版 form格式
                okgoJsonPOST_PersonFormData(interfacePath,modifyKey,jsonParams,pid,jcnid);
                break;
            case "POST_JSON_PERSON_FORMAT_UPLOAD"://JSON提交方式  个人版 form格式
                okgoJsonPOST_PersonFormDataUpLoad(interfacePath,modifyKey,jsonParams,pid,jcnid);
                break;
            case "POST_JSON_PERSON_FORMAT_DEL"://JSON提交方式  个人版 form格式
                okgoJsonPOST_PersonFormDataUpDel(interfacePath,modifyKey,jsonParams,pid,jcnid);
                break;
            case "DOWNLOAD":
                // Downloads pass apiInterface unchanged as the complete URL, not the
                // address-prefixed interfacePath.
                okgoDownload(apiInterface,pid,jcnid);
                break;
            case "DOWNLOAD_WITHNAME":
                // Directory and file name are read straight from the fields, not from the locals,
                // so they do not depend on the address check above.
                okgoDownload(apiInterface,mDownloadFileDir,mDownloadFileName,pid,jcnid);
                break;
            case "POST_FILE"://提交文件
                // The POST_FILE path sends the jobcnid value, not pid, together with the files.
                okgoPOSTFile(interfacePath,patchFileHeaderTag,jobcnid,jcnid);
                break;
        }

    }

    @Override
    public void setApiInterface(String inter) {
        this.apiInterface = inter;
    }

    @Override
    public void setServerAddress(String address) {
        this.address = address;
    }

    @Override
    public void setMethod(String method) {
        this.method = method;
    }

    @Override
    public void setIdentify(String identify) {
        this.identify = identify;
    }

    @Override
    public void setCacheMode(CacheMode mode) {
        this.mCacheMode = mode;
    }

    @Override
    public void setCacheKey(String key) {
        this.cacheKey = key;

    }

    /**
     * An empty identify cancels every request held by the shared OkGo instance; any other value
     * cancels only the requests whose tag equals it. The tag was taken from identify when each
     * request was sent.
     */
    @Override
    public void cancelRequest(String identify) {
        if (identify.equals("")){
            OkGo.getInstance().cancelAll();
        }else {
            OkGo.getInstance().cancelTag(identify);
        }

    }

    /**
     * After this call, responses that are still in flight are dropped because every callback
     * checks basePresenter. The GET, POST and POST_FILE builders call basePresenter.getParams
     * while building, so they need a live presenter at send time.
     */
    @Override
    public void dealloc() {//释放内存
        if (basePresenter != null){
            basePresenter = null;
        }
    }

    /**
     * The previously stored list is emptied in place before it is replaced, so a caller that still
     * holds that earlier list sees it become empty.
     */
    @Override
    public void setFiles(List<File> mFiles) {
        if (this.mFiles != null) {
            this.mFiles.clear();
        }
        this.mFiles = mFiles;
    }

    /**
     * A null argument is ignored, so the last non-null file stays stored and the upload path
     * attaches it again.
     */
    @Override
    public void setFile(File file) {
        if (file != null) {
            this.mFile = file;
        }
    }

    @Override
    public void setJsonString(String jsonString) {
        this.jsonString = jsonString;
    }

    @Override
    public void setJobcnid(String jobcnid) {
        this.mJobCnid = jobcnid;
    }

    @Override
    public void setJcnid(String jcnid) {
        this.mJCNid = jcnid;

    }

    @Override
    public void setPostFileHeadTag(String tag) {
        this.mPostFileHeadTag = tag;
    }

    @Override
    public void setDownloadFileName(String name) {
        this.mDownloadFileName = name;
    }

    @Override
    public void setDownloadFileDir(String dir) {
        this.mDownloadFileDir = dir;
    }

    @Override
    public void setSyvariaPid(String pid) {
        this.mSyvariaPid = pid;
    }

    @Override
    public void setModifyResumeKey(String key) {
        this.mKey = key;
    }

    /**
     * GET请求 逻辑
     */
    private void okgoGET(String interfacePath) {
        // Copies identify at send time, so a setIdentify made for the next request does not change
        // the tag this callback reports. GET errors are not classified: they always report code 0
        // with the generic message.
        final String type = identify;
        OkGo.<String>get(interfacePath)
                .tag(type)
                .params(basePresenter.getParams())

                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (basePresenter != null){
                            basePresenter.accessSucceed(response.body(),type);
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (basePresenter != null){
                            basePresenter.okgoError(0,"连接服务器失败",type);
                        }
                    }
                });
    }

    /**
     * 普通POST请求逻辑
     */
    private void okgoPOST(String interfacePath, String pid, String jcnid) {
        // Sends the presenter's map as form fields plus the cookie header, and reports every
        // failure as code 0 with the generic message, whatever the exception.
        System.out.println("接口    " + interfacePath);
        System.out.println("参数    " + basePresenter.getParams().toString());

        System.out.println("参数  head  sessionid = *** pid = "+pid);
        final String type = identify;
        OkGo.<String>post(interfacePath)
                .tag(type)
                .params(basePresenter.getParams())
                .headers("cookie","jobcnpid="+pid+";JCNID="+jcnid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("成功---" + response.body());

                        if (basePresenter != null){
                            basePresenter.accessSucceed(response.body(),type);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        System.out.println("失败---" + response.getException());
                        if (basePresenter != null){
                            basePresenter.okgoError(0,"连接服务器失败",type);
                        }


                    }
                });
    }

    /**
     * JSON提交方式  个人版调用  简历格式信息
     */
    private void okgoJsonPOST_PersonFormData(String url, String key, String params, String pid, String jcnid) {
        // Sends the JSON text as the value of one form field named by key, alongside a header
        // literally named contentType. Example: key "k" and params "{...}" give the single field
        // k={...}.
        final String tag = identify;
        System.out.println("个人版接口    " + url);
        System.out.println("个人版参数    " + params);
        System.out.println("个人版Headers==  jobcnpid=" + pid+";JCNID=***");

        // The tag is fixed before the request is queued, so the callbacks below report the
        // identify that was current when this method ran.
        OkGo.<String>post(url)
                .tag(tag)
                .headers("cookie","jobcnpid="+pid+";JCNID="+jcnid)
                .headers("contentType","application/x-www-form-urlencoded")
                .params(key,params)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("个人版 成功---" + response.body());
                        if (basePresenter != null){
                            basePresenter.accessSucceed(response.body(),tag);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        System.out.println("失败---" + response.getException());
                        Throwable e = response.getException();
                        if (basePresenter != null){
                            if (e!=null){
                                e.printStackTrace();
                            }
                            // Error mapping: unknown host and refused connection give 0 with
                            // "网络连接失败", timeout gives -2, HttpException gives 0, and
                            // IllegalStateException gives 0 with its own message. Any other
                            // exception type, or a null exception, gives 0 with "连接服务器失败".
                            if (e instanceof UnknownHostException || e instanceof ConnectException){
                                System.out.println("失败原因是----网络连接失败");
                                basePresenter.okgoError(0,"网络连接失败",tag);
                            }else if (e instanceof SocketTimeoutException){
                                System.out.println("失败原因是----连接超时");
                                basePresenter.okgoError(-2,"连接超时",tag);
                            }else if (e instanceof HttpException){
                                System.out.println("失败原因是----连接服务器失败");
                                basePresenter.okgoError(0,"连接服务器失败",tag);
                            }else if (e instanceof IllegalStateException){
                                String msg = e.getMessage();
                                System.out.println("失败原因是----"+msg);
                                basePresenter.okgoError(0,msg,tag);
                            }else {
                                basePresenter.okgoError(0,"连接服务器失败",tag);
                            }

                        }
                    }
                });
    }
    /**
     * JSON提交方式  个人版调用  multipart上传，有文件时附带文件
     */
    private void okgoJsonPOST_PersonFormDataUpLoad(String url, String key, String params, String pid, String jcnid) {
        final String tag = identify;
        System.out.println("个人版接口    " + url);
        System.out.println("个人版参数    " + params);
        System.out.println("个人版Headers==  jobcnpid=" + pid+";JCNID=***");

        // With a stored file the request carries the key field plus the file under upload_1;
        // without one it carries only the key field. isMultipart(true) keeps the body multipart in
        // both branches.
        if (mFile!=null) {
            OkGo.<String>post(url)
                    .tag(tag)
                    .isMultipart(true)
                    .headers("cookie", "jobcnpid=" + pid + ";JCNID=" + jcnid)
                    .headers("contentType", "multipart/form-data")
                    .params(key, params)
                    .params("upload_1", mFile)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            System.out.println("个人版 成功---" + response.body());
                            if (basePresenter != null) {
                                basePresenter.accessSucceed(response.body(), tag);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            System.out.println("失败---" + response.getException());
                            Throwable e = response.getException();
                            if (basePresenter != null) {
                                if (e != null) {
                                    e.printStackTrace();
                                }
                                // Same exception-to-code mapping as the form-data request: only a
                                // timeout gives -2, and an IllegalStateException passes its own
                                // message through.
                                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                                    System.out.println("失败原因是----网络连接失败");
                                    basePresenter.okgoError(0, "网络连接失败", tag);
                                } else if (e instanceof SocketTimeoutException) {
                                    System.out.println("失败原因是----连接超时");
                                    basePresenter.okgoError(-2, "连接超时", tag);
                                } else if (e instanceof HttpException) {
                                    System.out.println("失败原因是----连接服务器失败");
                                    basePresenter.okgoError(0, "连接服务器失败", tag);
                                } else if (e instanceof IllegalStateException) {
                                    String msg = e.getMessage();
                                    System.out.println("失败原因是----" + msg);
                                    basePresenter.okgoError(0, msg, tag);
                                } else {
                                    basePresenter.okgoError(0, "连接服务器失败", tag);
                                }

                            }
                        }
                    });
        }else {
            // Same request as the branch above minus the file part, with identical callbacks.
            OkGo.<String>post(url)
                    .tag(tag)
                    .isMultipart(true)
                    .headers("cookie", "jobcnpid=" + pid + ";JCNID=" + jcnid)
                    .headers("contentType", "multipart/form-data")
                    .params(key, params)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            System.out.println("个人版 成功---" + response.body());
                            if (basePresenter != null) {
                                basePresenter.accessSucceed(response.body(), tag);
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            System.out.println("失败---" + response.getException());
                            Throwable e = response.getException();
                            if (basePresenter != null) {
                                if (e != null) {
                                    e.printStackTrace();
                                }
                                // A null exception matches no instanceof test and falls to the
                                // last branch with code 0.
                                if (e instanceof UnknownHostException || e instanceof ConnectException) {
                                    System.out.println("失败原因是----网络连接失败");
                                    basePresenter.okgoError(0, "网络连接失败", tag);
                                } else if (e instanceof SocketTimeoutException) {
                                    System.out.println("失败原因是----连接超时");
                                    basePresenter.okgoError(-2, "连接超时", tag);
                                } else if (e instanceof HttpException) {
                                    System.out.println("失败原因是----连接服务器失败");
                                    basePresenter.okgoError(0, "连接服务器失败", tag);
                                } else if (e instanceof IllegalStateException) {
                                    String msg = e.getMessage();
                                    System.out.println("失败原因是----" + msg);
                                    basePresenter.okgoError(0, msg, tag);
                                } else {
                                    basePresenter.okgoError(0, "连接服务器失败", tag);
                                }

                            }
                        }
                    });
        }
    }
    /**
     * JSON提交方式  个人版调用  删除简历信息
     */
    private void okgoJsonPOST_PersonFormDataUpDel(String url, String key, String params, String pid, String jcnid) {
        // The request carries only the tag and the cookie header: key and params appear in the log
        // lines but are not attached as fields or body.
        final String tag = identify;
        System.out.println("个人版接口    " + url);
        System.out.println("个人版参数    " + params);
        System.out.println("个人版Headers==  jobcnpid=" + pid+";JCNID=***");

        // Uses the same failure mapping as the other person requests, so a timeout is the only
        // case that reports -2.
        OkGo.<String>post(url)
                .tag(tag)
                .headers("cookie","jobcnpid="+pid+";JCNID="+jcnid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("个人版 成功---" + response.body());
                        if (basePresenter != null){
                            basePresenter.accessSucceed(response.body(),tag);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        System.out.println("失败---" + response.getException());
                        Throwable e = response.getException();
                        if (basePresenter != null){
                            if (e!=null){
                                e.printStackTrace();
                            }
                            if (e instanceof UnknownHostException || e instanceof ConnectException){
                                System.out.println("失败原因是----网络连接失败");
                                basePresenter.okgoError(0,"网络连接失败",tag);
                            }else if (e instanceof SocketTimeoutException){
                                System.out.println("失败原因是----连接超时");
                                basePresenter.okgoError(-2,"连接超时",tag);
                            }else if (e instanceof HttpException){
                                System.out.println("失败原因是----连接服务器失败");
                                basePresenter.okgoError(0,"连接服务器失败",tag);
                            }else if (e instanceof IllegalStateException){
                                String msg = e.getMessage();
                                System.out.println("失败原因是----"+msg);
                                basePresenter.okgoError(0,msg,tag);
                            }else {
                                basePresenter.okgoError(0,"连接服务器失败",tag);
                            }

                        }
                    }
                });
    }

    /**
     * JSON提交方式  个人版调用
     */
    private void okgoJsonPOST_Person(String url, String params, String pid, String jcnid) {
        // Sends params as a raw JSON body through upJson, with the cookie built from pid and
        // jcnid.
        final String tag = identify;
        System.out.println("个人版接口    " + url);
        System.out.println("个人版参数    " + params);
        System.out.println("个人版Headers==  jobcnpid=" + pid+";JCNID=***");

        // The JSON string is passed through exactly as stored in jsonString; nothing here checks
        // that it is valid JSON.
        OkGo.<String>post(url)
                .tag(tag)
                .upJson(params)
                .headers("cookie","jobcnpid="+pid+";JCNID="+jcnid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("个人版 成功---" + response.body());
                        if (basePresenter != null){
                            basePresenter.accessSucceed(response.body(),tag);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        System.out.println("失败---" + response.getException());
                        Throwable e = response.getException();
                        if (basePresenter != null){
                            if (e!=null){
                                e.printStackTrace();
                            }
                            if (e instanceof UnknownHostException || e instanceof ConnectException){
                                System.out.println("失败原因是----网络连接失败");
                                basePresenter.okgoError(0,"网络连接失败",tag);
                            }else if (e instanceof SocketTimeoutException){
                                System.out.println("失败原因是----连接超时");
                                basePresenter.okgoError(-2,"连接超时",tag);
                            }else if (e instanceof HttpException){
                                System.out.println("失败原因是----连接服务器失败");
                                basePresenter.okgoError(0,"连接服务器失败",tag);
                            }else if (e instanceof IllegalStateException){
                                String msg = e.getMessage();
                                System.out.println("失败原因是----"+msg);
                                basePresenter.okgoError(0,msg,tag);
                            }else {
                                basePresenter.okgoError(0,"连接服务器失败",tag);
                            }

                        }
                    }
                });
    }

    /**** 传递json 提交方式  企业版调用
     */
    private void okgoJsonPOST(String url, String params,String jobcncid, String jcnid) {
        // Default path when setMethod was never called. It sends params as a raw JSON body, but
        // the cookie carries jobcncid and JCNID rather than the pid used by the person requests.
        final String type = identify;
        System.out.println("接口    " + url);
        System.out.println("参数    " + params);

        System.out.println("headers     jobcncid="+jobcncid+";JCNID=***");
        OkGo.<String>post(url)
                .tag(type)
                .upJson(params)
                .headers("cookie","jobcncid="+jobcncid+";JCNID="+jcnid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        System.out.println("成功---" + response.body());
                        if (basePresenter != null){
                            basePresenter.accessSucceed(response.body(),type);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        System.out.println("失败---" + response.getException());
                        Throwable e = response.getException();
                        if (basePresenter != null){
                            if (e!=null){
                                e.printStackTrace();
                            }

                            // Same mapping as the person requests: unknown host and refused
                            // connection give 0 with the network message, timeout gives -2, and
                            // everything else gives 0.
                            if (e instanceof UnknownHostException || e instanceof ConnectException){
                                System.out.println("失败原因是----网络连接失败");
                                basePresenter.okgoError(0,"网络连接失败",type);
                            }else if (e instanceof SocketTimeoutException){
                                System.out.println("失败原因是----连接超时");
                                basePresenter.okgoError(-2,"连接超时",type);
                            }else if (e instanceof HttpException){
                                System.out.println("失败原因是----连接服务器失败");
                                basePresenter.okgoError(0,"连接服务器失败",type);
                            }else if (e instanceof IllegalStateException){
                                String msg = e.getMessage();
                                System.out.println("失败原因是----"+msg);
                                basePresenter.okgoError(0,msg,type);
                            }else {
                                basePresenter.okgoError(0,"连接服务器失败",type);
                            }


                        }
                    }
                });
    }

    /**
     * 下载
     */
    private void okgoDownload(String downloadUrl, String pid, String jcnid) {
        // Saves to the location and name that FileCallback chooses by default. Success passes only
        // the File to downloadFile, with no tag, so the presenter cannot use the tag to tell two
        // downloads apart.
        final String type = identify;
        System.out.println("接口    " + downloadUrl);

        OkGo.<File>get(downloadUrl)
                .tag(type)
                .headers("cookie","jobcnpid="+pid+";JCNID="+jcnid)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (basePresenter != null){
                            basePresenter.downloadFile(response.body());
                        }

                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (basePresenter != null){
                            basePresenter.okgoError(0,"连接服务器失败",type);
                        }
                    }

                    // Reports bytes received so far and the total size; the last two arguments are
                    // always 0 on this path.
                    @Override
                    public void downloadProgress(Progress progress) {
                        if (basePresenter != null){
                            basePresenter.okgoProgress(progress.currentSize,progress.totalSize,0,0);
                        }
                    }
                });
    }
    /**
     * 下载  带存储路径 和 文件名
     */
    private void okgoDownload(String downloadUrl, String dir, String fileName, String pid, String jcnid) {
        // Same as the download above, but FileCallback is given the stored directory and file
        // name, so the file is written where the caller chose.
        final String type = identify;
        OkGo.<File>get(downloadUrl)
                .tag(type)
                .headers("cookie","jobcnpid="+pid+";JCNID="+jcnid)
                .execute(new FileCallback(dir,fileName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        if (basePresenter != null){
                            basePresenter.downloadFile(response.body());
                        }

                    }

                    @Override
                    public void onError(Response<File> response) {
                        if (basePresenter != null){
                            basePresenter.okgoError(0,"连接服务器失败",type);
                        }
                    }

                    // Progress is forwarded the same way as in the other download, with both
                    // trailing arguments fixed at 0.
                    @Override
                    public void downloadProgress(Progress progress) {
                        if (basePresenter != null){
                            basePresenter.okgoProgress(progress.currentSize,progress.totalSize,0,0);
                        }
                    }
                });
    }

    /** 调用提交文件接口  企业版调用
     */
    private void okgoPOSTFile(String url, String tag, final String jobcncid, final String jcnid) {
        // Sends the presenter's form fields plus every file in mFiles under the same field name
        // given by tag. uploadProgress forwards bytes sent against the total, with both trailing
        // arguments 0.
        final String type = identify;
        OkGo.<String>post(url)
                .tag(type)
                .params(basePresenter.getParams())
                .addFileParams(tag,mFiles)
                .headers("cookie","jobcncid="+jobcncid+";JCNID="+jcnid)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Success returns the response body with the identify captured above, the
                        // same way the string requests do.
                        if (basePresenter != null){
                            basePresenter.accessSucceed(response.body(),type);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (basePresenter != null){
                            basePresenter.okgoError(0,"连接服务器失败",type);
                        }
                    }

                    @Override
                    public void uploadProgress(Progress progress) {
                        if (basePresenter != null){
                            basePresenter.okgoProgress(progress.currentSize,progress.totalSize,0,0);
                        }
                    }
                });

    }
    /**
     * map转json，分别作为head和body
     */
    public static <K> String convertJson(Map<K, ?> maps, Map<K, ?> map) {
        // Wraps the first map under head and the second under body. Example: {a=1} and {b=2} give
        // an object whose head is {"a":1} and whose body is {"b":2}; key order in the output
        // depends on the HashMap.
        Map convert = new HashMap();
        convert.put("head",maps);
        convert.put("body",map);
        JSONObject json = new JSONObject(convert);
        return json.toString();
    }

    /**
     * map转json
     */
    public static <K, V> String convertJson(Map<K, V> map) {
            // Serializes one map directly with no wrapper, so {a=1} becomes {"a":1}.
            JSONObject json = new JSONObject(map);
            return json.toString();
    }

    /**
     * map转json，作为head
     */
    public static <K, V> String convertJsonFile(Map<K, V> map) {
        // Wraps the map under a single head key with no body key, and prints the result to
        // standard output before returning it.
        Map convert = new HashMap();
        convert.put("head",map);
        JSONObject json = new JSONObject(convert);
        System.out.println("json ==== "+json.toString());
        return json.toString();
    }

}
