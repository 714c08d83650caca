package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Gson bean of the reply to `/ mailToUs`, `/company/account resubmitCert`, `/company/account
 * updateComCert`, `/company/account updateComInfo`, `/company/account wechatUnbind`,
 * `/company/resume checkCertificate`, `/company/resumeDetail addComment`, `/company/resumeDetail
 * arrangePosition`, `/company/resumeDetail cancelFavorite`, `/company/resumeDetail download`,
 * `/company/resumeDetail invite`, `/company/resumeDetail requestReopen`, `/company/resumeDetail
 * resumeFavorite`, `/company/resumeDetail unfitting`.
 */
public class FavoriteSusseccData {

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
