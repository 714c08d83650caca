package com.syvaria.mvp.Per_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to `subscribeSearch` (package `/position/recommend`), parsed by Gson.
 */
public class SubscribePersonDatas implements Serializable {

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

        private List<String> cachePosIds;
        private String conditions;
        private int pageCnt;
        private List<PosListBean> posList;
        private SettingBean setting;
        private int unReadIndex;
        private boolean fillJobIntention;

        public List<String> getCachePosIds() {
            return cachePosIds;
        }

        public String getConditions() {
            return conditions;
        }

        public int getPageCnt() {
            return pageCnt;
        }

        public List<PosListBean> getPosList() {
            return posList;
        }

        public SettingBean getSetting() {
            return setting;
        }

        public int getUnReadIndex() {
            return unReadIndex;
        }

        public boolean isFillJobIntention() {
            return fillJobIntention;
        }

        public static class PosListBean implements Serializable {

            private int applyed;
            private String brandLogoUrl;
            private String comName;
            private String desc;
            private String posId;
            private String posName;
            private String postDateDesc;
            private String salaryFormatDesc;
            private boolean isEmergency;

            public int getApplyed() {
                return applyed;
            }

            public String getBrandLogoUrl() {
                return brandLogoUrl;
            }

            public String getComName() {
                return comName;
            }

            public String getDesc() {
                return desc;
            }

            public String getPosId() {
                return posId;
            }

            public String getPosName() {
                return posName;
            }

            public String getPostDateDesc() {
                return postDateDesc;
            }

            public String getSalaryFormatDesc() {
                return salaryFormatDesc;
            }

            public boolean isIsEmergency() {
                return isEmergency;
            }
        }

        public static class SettingBean implements Serializable {

            private List<String> callings;
            private List<String> jobFunctions;
            private List<String> jobLocations;
            private String jobSeeking;
            private String otherReq;
            private int resumeId;
            private int salary;
            private long subResumeId;
            private boolean negotiable;
            private boolean subscribeSwitch;

            public List<String> getCallings() {
                return callings;
            }

            public List<String> getJobFunctions() {
                return jobFunctions;
            }

            public List<String> getJobLocations() {
                return jobLocations;
            }

            public String getJobSeeking() {
                return jobSeeking;
            }

            public String getOtherReq() {
                return otherReq;
            }

            public int getResumeId() {
                return resumeId;
            }

            public int getSalary() {
                return salary;
            }

            public long getSubResumeId() {
                return subResumeId;
            }

            public boolean isNegotiable() {
                return negotiable;
            }

            public boolean isSubscribeSwitch() {
                return subscribeSwitch;
            }
        }
    }
}
