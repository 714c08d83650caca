package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `init` (package `/`) sent with name and pw (identify "initforlogin"), parsed by Gson: the
 * new session (sessionId, jobcnpid, dicVers, as in InitDatas) together with the logged-in user (the
 * fields of a `login` reply body).
 */
public class InitDataForLoginPerson {

    private LoginPersonDatas.HeadBean head;
    private BodyBean body;

    public LoginPersonDatas.HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean extends LoginPersonDatas.BodyBean {

        private String sessionId;
        private String jobcnpid;
        private InitDatas.BodyBean.DicVersBean dicVers;

        public String getSessionId() {
            return sessionId;
        }

        public String getJobcnpid() {
            return jobcnpid;
        }

        public InitDatas.BodyBean.DicVersBean getDicVers() {
            return dicVers;
        }
    }
}
