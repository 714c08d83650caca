/*
 * Carries a response shaped as a head with a code and message and a body with a resume id, a
 * person name, two account ids and a list of resume entries. Each entry holds two text ids, a
 * name, a numeric id, a master flag and a size. All classes are plain mutable holders with getters
 * and setters and no logic, so nested parts are null and ints are 0 until set.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class InitImDatasForJob {

    private HeadBean head;
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * The same code and msg holder as in the other response classes; code reads 0 when unset.
     */
    public static class HeadBean {
        /**
         * code : 0
         * msg :
         */

        private int code;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    public static class BodyBean {

        /**
         * resumeId is a String here but an int in ResumeListBean, so matching the two needs a
         * conversion.
         */
        private String resumeId;
        private String perName;
        private int perAccountId;
        private int comUserId;
        /**
         * The list is null until set and stored as given; nothing here picks an entry or orders
         * the entries.
         */
        private List<ResumeListBean> resumeList;

        public String getResumeId() {
            return resumeId;
        }

        public void setResumeId(String resumeId) {
            this.resumeId = resumeId;
        }

        public String getPerName() {
            return perName;
        }

        public void setPerName(String perName) {
            this.perName = perName;
        }

        public int getPerAccountId() {
            return perAccountId;
        }

        public void setPerAccountId(int perAccountId) {
            this.perAccountId = perAccountId;
        }

        public int getComUserId() {
            return comUserId;
        }

        public void setComUserId(int comUserId) {
            this.comUserId = comUserId;
        }

        public List<ResumeListBean> getResumeList() {
            return resumeList;
        }

        public void setResumeList(List<ResumeListBean> resumeList) {
            this.resumeList = resumeList;
        }

        public static class ResumeListBean {

            /**
             * cnResumeId and enResumeId are separate Strings, and either may be null on its own.
             */
            private String cnResumeId;
            private String enResumeId;
            private String resumeName;
            private int resumeId;
            /**
             * isMaster is an int, not a boolean, and is read through getIsMaster. This class gives
             * its values no meaning, and it reads 0 when unset.
             */
            private int isMaster;
            /**
             * An int with no unit or range check; 0 when unset.
             */
            private int resumeSize;

            public int getIsMaster() {
                return isMaster;
            }

            public void setIsMaster(int isMaster) {
                this.isMaster = isMaster;
            }

            public String getResumeName() {
                return resumeName;
            }

            public void setResumeName(String resumeName) {
                this.resumeName = resumeName;
            }

            public int getResumeId() {
                return resumeId;
            }

            public void setResumeId(int resumeId) {
                this.resumeId = resumeId;
            }

            public String getCnResumeId() {
                return cnResumeId;
            }

            public void setCnResumeId(String cnResumeId) {
                this.cnResumeId = cnResumeId;
            }

            public String getEnResumeId() {
                return enResumeId;
            }

            public void setEnResumeId(String enResumeId) {
                this.enResumeId = enResumeId;
            }

            public int getResumeSize() {
                return resumeSize;
            }

            public void setResumeSize(int resumeSize) {
                this.resumeSize = resumeSize;
            }
        }
    }
}
