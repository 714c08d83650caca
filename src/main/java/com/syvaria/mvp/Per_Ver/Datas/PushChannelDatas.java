package com.syvaria.mvp.Per_Ver.Datas;

/**
 * Reply to `getChannels` (package `/push`), parsed by Gson.
 */
public class PushChannelDatas {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean {

        private int code;

        public int getCode() {
            return code;
        }
    }

    public static class BodyBean {

        private String backupChannel;
        private String channel;

        public String getBackupChannel() {
            return backupChannel;
        }

        public String getChannel() {
            return channel;
        }
    }
}
