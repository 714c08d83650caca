package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Gson bean of the reply to `/ logout`, `/ validSession`, `/mobile/im/conv markAllRead`, `/person
 * alterPassWord`, `/person alterUserName`, `/person binding`, `/person collectPos`, `/person
 * outSendResume`, `/person sendEmailVerifyCode`, `/person setApplyAutoRefresh`, `/person
 * setAutoRefresh`, `/person setFastApplyConfig`, `/person unbinding`, `/person updateEmail`,
 * `/person verifyEmailByCode`, `/person/applyManage delPosCollect`, `/person/message deleteMsg`,
 * `/person/message replyMsg`, `/person/resume delResume`, `/person/resume setMasterResume`,
 * `/person/resume updateResumeName`, `/person/resume/security addComBlacklist`,
 * `/person/resume/security delComBlacklist`, `/person/resume/security saveSecurity`,
 * `/position/recommend isNearBy`, `/position/recommend modifySubscribeSetting`,
 * `/position/recommend subscribeSwitch`, `/push bind`, `/push openPushServiceOrNot`.
 */
public class LoginOutPersonData {

    private HeadBean head;

    public HeadBean getHead() {
        return head;
    }

    public static class HeadBean {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }
}
