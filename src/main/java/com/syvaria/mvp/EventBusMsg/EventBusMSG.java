/*
 * Carries one message as a set of public fields, and each constructor fills only the fields it
 * takes. Every other field keeps its Java default of null, 0 or false. A receiver therefore has to
 * know which constructor built the object to know which fields hold data. tag is the usual key for
 * telling messages apart, but two constructors leave tag null and set mKey instead.
 */
package com.syvaria.mvp.EventBusMsg;

import android.os.Bundle;

import com.baidu.location.BDLocation;
import com.syvaria.mvp.Com_Ver.Datas.ModifyContactInformationBean;
import com.syvaria.mvp.Com_Ver.Datas.WeChatDatas;
import com.xiaomi.mipush.sdk.MiPushMessage;

import java.util.LinkedHashMap;
import java.util.List;

public class EventBusMSG {
    public String tag;
    public String text;
    public int mAcountType;
    public String areaNo;
    public String areaParentNo;
    public String mProvinceName;
    public MiPushMessage miPushMessage;
    public BDLocation location;
    public WeChatDatas.BodyBean.LoginBean object;
    public Bundle mBundle;
    public ModifyContactInformationBean mContactInformationBean;
    public LinkedHashMap<String, Object> mResultList;
    public List<String> mlist;
    public String mJobstr;
    public boolean mBoolean;
    public int mRadius;
    public int mType;
    public int mPosition;
    public String mKey;

    public EventBusMSG(String mTag) {
        this.tag = mTag;
    }

    /**
     * Stores the list reference as passed, so later changes to that list show through this
     * message.
     */
    public EventBusMSG(String mTag, String text, int mPosition, List<String> mlist) {
        this.tag = mTag;
        this.text = text;
        this.mPosition = mPosition;
        this.mlist = mlist;
    }

    /**
     * Calling any two-argument constructor with a literal null second argument is ambiguous,
     * because the location, Bundle, String, map, contact bean and push message overloads all
     * accept it; cast the null to pick one.
     */
    public EventBusMSG(String mTag, BDLocation location) {
        this.tag = mTag;
        this.location = location;
    }

    public EventBusMSG(String mTag, Bundle bundle) {
        this.tag = mTag;
        this.mBundle = bundle;
    }

    public EventBusMSG(String mTag, String text) {
        this.tag = mTag;
        this.text = text;
    }

    public EventBusMSG(String tag, String text, String areaNo) {
        this.tag = tag;
        this.text = text;
        this.areaNo = areaNo;
    }

    /**
     * Unlike the other three-argument overloads, the second argument here is the account type, not
     * text.
     */
    public EventBusMSG(String tag, int mAcountType, int mPosition) {
        this.mAcountType = mAcountType;
        this.tag = tag;
        this.mPosition = mPosition;
    }

    public EventBusMSG(String tag, String text, String areaNo, String areaParentNo, String provinceName) {
        this.text = text;
        this.tag = tag;
        this.areaNo = areaNo;
        this.areaParentNo = areaParentNo;
        this.mProvinceName = provinceName;
    }

    public EventBusMSG(String tag, LinkedHashMap<String, Object> resultList) {
        this.mResultList = resultList;
        this.tag = tag;
    }

    public EventBusMSG(String tag, ModifyContactInformationBean contactInformationBean) {
        this.mContactInformationBean = contactInformationBean;
        this.tag = tag;
    }

    /**
     * Sets only mKey and mType, so tag stays null and receivers that switch on tag will not match
     * this message.
     */
    public EventBusMSG(String mKey, int mType) {
        this.mKey = mKey;
        this.mType = mType;
    }

    public EventBusMSG(String tag, String text, WeChatDatas.BodyBean.LoginBean object) {
        this.object = object;
        this.tag = tag;
        this.text = text;
    }

    public EventBusMSG(String tag, String text, int mPosition) {
        this.tag = tag;
        this.text = text;
        this.mPosition = mPosition;
    }

    public EventBusMSG(String tag, String text, boolean mBoolean) {
        this.tag = tag;
        this.text = text;
        this.mBoolean = mBoolean;
    }

    public EventBusMSG(String tag, MiPushMessage miPushMessage) {
        this.tag = tag;
        this.miPushMessage = miPushMessage;
    }

    /**
     * The first argument goes into mKey, not tag, so tag stays null; the other four-argument
     * constructor takes a list and does set tag.
     */
    public EventBusMSG(String tag, String text, int mRadius, String jobstr) {
        this.mKey = tag;
        this.text = text;
        this.mRadius = mRadius;
        this.mJobstr = jobstr;
    }
}
