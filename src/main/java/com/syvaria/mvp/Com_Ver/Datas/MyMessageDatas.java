package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to `getMessageList` (package `/company/message`), parsed by Gson.
 */
public class MyMessageDatas implements Serializable {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class HeadBean implements Serializable {

        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class BodyBean implements Serializable {

        private String newMsgCount;
        private PageInfoBean pageInfo;
        private List<RowsBean> rows;

        public String getNewMsgCount() {
            return newMsgCount;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class PageInfoBean implements Serializable {

            private int totalPage;

            public int getTotalPage() {
                return totalPage;
            }
        }

        public static class RowsBean implements Serializable {

            private String createDate;
            private String fromUserName;
            private int id;
            private String subject;
            private int viewFlag;
            private boolean systemFlag;
            public boolean isSelect;
            private boolean toUserId;

            public String getCreateDate() {
                return createDate;
            }

            public String getFromUserName() {
                return fromUserName;
            }

            public int getId() {
                return id;
            }

            public String getSubject() {
                return subject;
            }

            public int getViewFlag() {
                return viewFlag;
            }

            public void setViewFlag(int viewFlag) {
                this.viewFlag = viewFlag;
            }

            public boolean isSystemFlag() {
                return systemFlag;
            }

            public boolean getToUserId() {
                return toUserId;
            }
        }
    }
}
