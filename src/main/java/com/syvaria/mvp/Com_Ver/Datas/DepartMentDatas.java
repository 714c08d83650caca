package com.syvaria.mvp.Com_Ver.Datas;

import java.util.List;

/**
 * Reply to `getCompanyDeptInfo` (package `/company`), parsed by Gson.
 */
public class DepartMentDatas {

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

        private List<DepListBean> depList;

        public List<DepListBean> getDepList() {
            return depList;
        }

        public static class DepListBean {

            private int deptId;
            private String deptName;

            public int getDeptId() {
                return deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public void setDeptName(String deptName) {
                this.deptName = deptName;
            }
        }
    }
}
