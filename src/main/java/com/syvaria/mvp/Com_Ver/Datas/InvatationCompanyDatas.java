package com.syvaria.mvp.Com_Ver.Datas;

/**
 * Reply to `getContactInfo` (package `/company/resumeDetail`), parsed by Gson.
 */
public class InvatationCompanyDatas {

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

        private ComInfoBean comInfo;
        private ContactInfoBean contactInfo;
        private String costCnt;
        private String smsRemainCnt;
        private boolean hadArrangePosition;

        public ComInfoBean getComInfo() {
            return comInfo;
        }

        public ContactInfoBean getContactInfo() {
            return contactInfo;
        }

        public String getCostCnt() {
            return costCnt;
        }

        public String getSmsRemainCnt() {
            return smsRemainCnt;
        }

        public boolean isHadArrangePosition() {
            return hadArrangePosition;
        }

        public static class ComInfoBean {

            private String companyName;
            private String contactPerson;
            private String contactPhone;
            private String interviewAddress;

            public String getCompanyName() {
                return companyName;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public String getContactPhone() {
                return contactPhone;
            }

            public String getInterviewAddress() {
                return interviewAddress;
            }
        }

        public static class ContactInfoBean {

            private String contactPerson;
            private String contactTel;
            private int deptId;
            private String deptName;
            private String iterviewAddress;
            private String posId;
            private String position;
            private String tips;

            public String getContactPerson() {
                return contactPerson;
            }

            public String getContactTel() {
                return contactTel;
            }

            public int getDeptId() {
                return deptId;
            }

            public String getDeptName() {
                return deptName;
            }

            public String getIterviewAddress() {
                return iterviewAddress;
            }

            public String getPosId() {
                return posId;
            }

            public String getPosition() {
                return position;
            }

            public String getTips() {
                return tips;
            }
        }
    }
}
