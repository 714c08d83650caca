package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Reply to `invitedSchedule` (package `/person/applyManage`), parsed by Gson.
 */
public class InterviewInvationPersonDatas {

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

        private int pageCnt;
        private List<SchedulesBean> schedules;

        public int getPageCnt() {
            return pageCnt;
        }

        public List<SchedulesBean> getSchedules() {
            return schedules;
        }

        public static class SchedulesBean {

            private String appointmentAddress;
            private String appointmentBeginDate;
            private String appointmentEndDate;
            private String categoryDate;
            private String comName;
            private String companyLogo;
            private String contactPerson;
            private String contactTel;
            private String interviewId;
            private String interviewTips;
            private String inviteTime;
            private String posId;
            private String posName;
            private String salaryDesc;

            public String getAppointmentAddress() {
                return appointmentAddress;
            }

            public String getAppointmentBeginDate() {
                return appointmentBeginDate;
            }

            public String getAppointmentEndDate() {
                return appointmentEndDate;
            }

            public String getCategoryDate() {
                return categoryDate;
            }

            public String getComName() {
                return comName;
            }

            public String getCompanyLogo() {
                return companyLogo;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public String getContactTel() {
                return contactTel;
            }

            public String getInterviewId() {
                return interviewId;
            }

            public String getInterviewTips() {
                return interviewTips;
            }

            public String getInviteTime() {
                return inviteTime;
            }

            public String getPosId() {
                return posId;
            }

            public String getPosName() {
                return posName;
            }

            public String getSalaryDesc() {
                return salaryDesc;
            }
        }
    }
}
