package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `outSendRecords` (package `/person/applyManage`), parsed by Gson.
 */
public class ResumeForwordHisDataPerson {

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
        private String msg;

        public int getCode() {
            return code;
        }

        public String getMsg() {
            return msg;
        }
    }

    public static class BodyBean {

        private int pageCount;
        private List<RowsBean> rows;

        public int getPageCount() {
            return pageCount;
        }

        public List<RowsBean> getRows() {
            return rows;
        }

        public static class RowsBean {

            private String comName;
            private String email;
            private String posName;
            private String resumeName;
            private String sendDate;

            public String getComName() {
                return comName;
            }

            public String getEmail() {
                return email;
            }

            public String getPosName() {
                return posName;
            }

            public String getResumeName() {
                return resumeName;
            }

            public String getSendDate() {
                return sendDate;
            }
        }
    }
}
