/*
 * Wraps one server request. The caller sets a ProptBase request and a NetTaskCallBack, then calls
 * doNetWork. That packs the request bytes, session id and WAP flag into a NetDataSet for
 * Constants.SERVER_URL and starts a NetProcess with the callback. After the transfer,
 * getResponseData decodes the reply as UTF-8, has the same ProptBase parse it and stores any error
 * text back into it. setPropt must come first, since both doNetWork and getResponseData
 * dereference mPropt.
 */
package com.syvaria.until;

import android.content.Context;

import com.syvaria.model.propt.ProptBase;
import com.syvaria.net.NetDataSet;
import com.syvaria.net.NetProcess;
import com.syvaria.net.NetTaskCallBack;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

/**
 * 与服务器访问的集中处理类。Activity中通过调用本类的doNetWork()函数进行访问。
 */

public class JcnNetProcess {

    private NetDataSet mNetDataSet;
    private ProptBase mPropt;
    private NetProcess mNetPro;
    private Context mCxt;
    private NetTaskCallBack mNetCallBack;//网络业务逻辑回调

    public NetDataSet getNetDataSet()
    {
        return mNetDataSet;
    }

    /**
     * Activity中通过调用本函数进行访问
     *
     * @param aIsWap      是否为wap代理
     * @param aCxt        上下文
     * @param aJcnEpSession session会话号
     */
    public void doNetWork(boolean aIsWap, Context aCxt, String aJcnEpSession) {
        // A null context skips the request and leaves the previous data set and process in place.
        if (aCxt != null) {
            mCxt = aCxt;
            mNetDataSet = new NetDataSet();
            mNetDataSet.setAddress(Constants.SERVER_URL);
            mNetDataSet.mSessionId = aJcnEpSession;
            mNetDataSet.mIsWap = aIsWap;
            mNetDataSet.mPostData = mPropt.getProptByteData();
            // Logging the JSON is best-effort; any exception there is swallowed so the request
            // still proceeds.
            try {
                JcnLog.jLog(mPropt.getJsonStr());
            } catch (Exception e) {
            }
            mNetDataSet.mDataObj = mPropt;
            // Without post data no NetProcess is created, and mNetPro keeps its previous value.
            if (mNetDataSet.mPostData != null) {
                mNetPro = new NetProcess(aCxt);
                mNetPro.setOnNetCallBack(mNetCallBack);
                mNetPro.setDataSet(mNetDataSet);
                mNetPro.startNetProcess();
            }
        }
    }

    /**
     * 网络访问完成后的数据解析
     *
     * @return 数据解析是否成功
     */
    public boolean getResponseData() {
        boolean nBack = false;
        String nErrorMsg = null;
        // mNetCode 0 counts as transport success; any other code takes the data set's own error
        // string.
        if (mNetDataSet != null && mNetDataSet.mNetCode == 0) {
            try {
                String nRspData = new String(mNetDataSet.mBackData, "UTF-8");
                JcnLog.jLog(nRspData);
                nBack = mPropt.analysisJson(nRspData);
                if (!nBack) {
                    nErrorMsg = mPropt.getMsg();
                }
            } catch (UnsupportedEncodingException e) {
                nErrorMsg = e.getMessage();
                JcnLog.jLog(nErrorMsg);
            } catch (JSONException e) {
                nErrorMsg = e.getMessage();
                JcnLog.jLog(nErrorMsg);
            }
        } else if (mNetDataSet != null) {
            nErrorMsg = mNetDataSet.mErrorStr;
            JcnLog.jLog(nErrorMsg);
        }
        // Runs on every path, so a success overwrites any earlier message with null. When
        // doNetWork never built a data set, the message is also null and the method returns false.
        mPropt.setMsg(nErrorMsg);
        return nBack;
    }


    public void setPropt(ProptBase aPropt) {
        this.mPropt = aPropt;
    }

    public ProptBase getPropt() {
        return mPropt;
    }

    public NetProcess getNetProcess()
    {
        return mNetPro;
    }

    /**
     * 主界面调用本类doNetWork访问的回调，处理子界面业务逻辑
     *
     * @param aCallBack
     */
    public void setNetCallBack(NetTaskCallBack aCallBack) {
        this.mNetCallBack = aCallBack;
    }

    /**
     * true表示正在处理网络访问
     * @return
     */
    public boolean isBusy()
    {
        boolean nBack=false;
        // False until a process with a data set exists.
        if(mNetPro!=null &&mNetPro.getDataSet()!=null)
        {
            nBack=mNetPro.getDataSet().mIsBusy;
        }
        return nBack;
    }
}
