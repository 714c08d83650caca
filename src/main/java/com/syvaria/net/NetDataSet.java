package com.syvaria.net;

import android.content.Context;

import java.util.Arrays;

/**
 * Carries one request: inputs are address, post data and session id; the send methods fill in
 * mBackData and mNetCode.
 */
public class NetDataSet {
    /**
     * A success code written only by the proxied POST path.
     */
    public static final int HTTP_RESULT_OK = 1;
    /**
     * id
     */
    public String mSessionId = null;

    /**
     * post数据
     */
    public byte[] mPostData;

    /**
     * 返回数据
     */
    public byte[] mBackData;

    /**
     * 错误信息
     */
    public String mErrorStr = null;

    /**
     * 地址
     */
    private String mAddress;
    private String mAction;

    /**
     * 是否是wap
     */
    public boolean mIsWap = false;

    /**
     * 文件路径
     */
    private String mFilePath = null;
    private boolean mFileIsApk = false;
    /**
     * 是否忙
     */
    public boolean mIsBusy = true;

    /**
     * net工作对象
     */
    public Context mCxt;

    /**
     * 返回结果类型
     */
    public int mNetCode = -1;

    /**
     * 返回数据对象
     */
    public Object mDataObj = null;

    public NetDataSet() {
        // This overrides the field's initializer, so a new instance starts not busy.
        mIsBusy = false;
    }

    /**
     * @return the mAddress
     */
    public String getAddress() {
        return mAddress;
    }

    /**
     * @param mAddress the mAddress to set
     */
    public void setAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    /**
     * @return the mAction
     */
    public String getAction() {
        return mAction;
    }

    /**
     * @param mAction the mAction to set
     */
    public void setAction(String mAction) {
        this.mAction = mAction;
    }

    /**
     * @return the mFilePath
     */
    public String getFilePath() {
        return mFilePath;
    }

    /**
     * @param mFilePath the mFilePath to set
     */
    public void setFilePath(String mFilePath) {
        this.mFilePath = mFilePath;
    }

    /**
     * @return the mFileIsApk
     */
    public boolean isFileIsApk() {
        return mFileIsApk;
    }

    /**
     * @param mFileIsApk the mFileIsApk to set
     */
    public void setFileIsApk(boolean mFileIsApk) {
        this.mFileIsApk = mFileIsApk;
    }


    @Override
    public String toString() {
        // The byte arrays are printed in full, so large payloads give long strings.
        return "NetDataSet [mSessionId=" + mSessionId + ", mNetCode="
                + mNetCode + ", mPostData=" + Arrays.toString(mPostData)
                + ", mBackData=" + Arrays.toString(mBackData) + ", mErrorStr="
                + mErrorStr + ", mAddress=" + mAddress + ", mAction=" + mAction
                + ", mIsWap=" + mIsWap + ", mFilePath=" + mFilePath
                + ", mFileIsApk=" + mFileIsApk + ", mIsBusy=" + mIsBusy
                + ", mCxt=" + mCxt + ", mDataObj=" + mDataObj + "]";
    }


}
