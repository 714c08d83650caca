/*
 * Holds a profile response: a head with an int code and message, and a body with the person's
 * name, photo, mobile and app id texts, two boolean flags, a count plus a list of company strings,
 * and a list of ResumesBean entries. Each ResumesBean stores one resume's ids, name, per-section
 * completion flags, two integer percentages, reason texts and sharing flags. All classes are
 * mutable holders without validation or derived values, so related fields such as a count and its
 * list, or a percentage and the completion flags, agree only if whoever fills them keeps them in
 * step.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

public class ResumePersonDatas {

    /**
     * Both parts start null; on a new instance getBody().getResumes() throws NullPointerException
     * because getBody returns null.
     */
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
     * A nested type separate from the same-shaped HeadBean classes in the other holders, so
     * instances are not interchangeable.
     */
    public static class HeadBean {

        /**
         * Kept exactly as set; this class attaches no meaning to particular code values.
         */
        private int code;
        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    public static class BodyBean {

        private String name;
        private String photo;
        /**
         * The accessors for these two use the isIs prefix, so the bean properties are
         * isVerifiedPhone and isApplyDisable, matching the field names.
         */
        private boolean isVerifiedPhone;
        private boolean isApplyDisable;
        private String wxAppId;
        /**
         * Separate from shieldCompany: setting a list of three names leaves this count at its
         * previous value, 0 if never set, so the two can disagree.
         */
        private int shieldCompanyCount;
        /**
         * This list and resumes are stored and returned by reference with no copy; a caller
         * mutating a returned list changes this bean, and unset lists read as null.
         */
        private List<String> shieldCompany;
        private String mobile;
        private List<ResumesBean> resumes;

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getWxAppId() {
            return wxAppId;
        }

        public void setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public boolean isIsVerifiedPhone() {
            return isVerifiedPhone;
        }

        public void setIsVerifiedPhone(boolean isVerifiedPhone) {
            this.isVerifiedPhone = isVerifiedPhone;
        }

        public boolean isIsApplyDisable() {
            return isApplyDisable;
        }

        public void setIsApplyDisable(boolean isApplyDisable) {
            this.isApplyDisable = isApplyDisable;
        }

        public int getShieldCompanyCount() {
            return shieldCompanyCount;
        }

        public void setShieldCompanyCount(int shieldCompanyCount) {
            this.shieldCompanyCount = shieldCompanyCount;
        }

        public List<String> getShieldCompany() {
            return shieldCompany;
        }

        public void setShieldCompany(List<String> shieldCompany) {
            this.shieldCompany = shieldCompany;
        }

        public List<ResumesBean> getResumes() {
            return resumes;
        }

        public void setResumes(List<ResumesBean> resumes) {
            this.resumes = resumes;
        }

        /**
         * Nothing here limits how many entries in the resumes list have isMaster true; zero, one
         * or several are all storable.
         */
        public static class ResumesBean {

            private int resumeId;
            private boolean isSecret;
            private boolean isContactOpen;
            /**
             * An int whose values are not interpreted here; any number is stored as given.
             */
            private int languageSetting;
            private boolean openQuickDispatch;
            /**
             * The four section flags are independent booleans; none is computed from the others or
             * from the percentages below.
             */
            private boolean baseComplete;
            private boolean findingJobComplete;
            private boolean experienceComplete;
            private boolean educationComplete;
            private String resumeName;
            private boolean auditUnpassed;
            /**
             * Both percentages are plain ints with no bound, so values such as 120 or -5 are kept,
             * and a display that assumes 0 to 100 would need to clamp them itself.
             */
            private int cnResumeFinishedPercent;
            private int enResumeFinishedPercent;
            private String cnDisableReason;
            private String enDisableReason;
            /**
             * These sub ids are strings while resumeId is an int; no link between them is checked.
             */
            private String enSubResumeId;
            private String cnSubResumeId;
            private String wxAppShareUrl;
            private String resumeCardId;
            /**
             * Its accessors drop the 'is' prefix, so the bean property is master although the
             * field is isMaster; mapping by field name and mapping by accessor name give different
             * keys.
             */
            private boolean isMaster;
            /**
             * Held as raw text alongside cnDisableReason and enDisableReason; none of the three is
             * built from the others.
             */
            private String disableReasonHtml;
            private boolean canWeChatShare;
            private boolean canEmailShare;
            /**
             * A count kept on its own; nothing here counts anything to produce it, so it is only
             * as current as its last setter call.
             */
            private int resumeTipsNum;

            public int getResumeTipsNum() {
                return resumeTipsNum;
            }

            public void setResumeTipsNum(int resumeTipsNum) {
                this.resumeTipsNum = resumeTipsNum;
            }

            public boolean isCanWeChatShare() {
                return canWeChatShare;
            }

            public void setCanWeChatShare(boolean canWeChatShare) {
                this.canWeChatShare = canWeChatShare;
            }

            public boolean isCanEmailShare() {
                return canEmailShare;
            }

            public void setCanEmailShare(boolean canEmailShare) {
                this.canEmailShare = canEmailShare;
            }

            public String getDisableReasonHtml() {
                return disableReasonHtml;
            }

            public void setDisableReasonHtml(String disableReasonHtml) {
                this.disableReasonHtml = disableReasonHtml;
            }

            public boolean isMaster() {
                return isMaster;
            }

            public void setMaster(boolean master) {
                isMaster = master;
            }

            public String getResumeCardId() {
                return resumeCardId;
            }

            public void setResumeCardId(String resumeCardId) {
                this.resumeCardId = resumeCardId;
            }

            public String getWxAppShareUrl() {
                return wxAppShareUrl;
            }

            public void setWxAppShareUrl(String wxAppShareUrl) {
                this.wxAppShareUrl = wxAppShareUrl;
            }

            public String getEnSubResumeId() {
                return enSubResumeId;
            }

            public void setEnSubResumeId(String enSubResumeId) {
                this.enSubResumeId = enSubResumeId;
            }

            public String getCnSubResumeId() {
                return cnSubResumeId;
            }

            public void setCnSubResumeId(String cnSubResumeId) {
                this.cnSubResumeId = cnSubResumeId;
            }

            public int getResumeId() {
                return resumeId;
            }

            public void setResumeId(int resumeId) {
                this.resumeId = resumeId;
            }

            public String getResumeName() {
                return resumeName;
            }

            public void setResumeName(String resumeName) {
                this.resumeName = resumeName;
            }

            public int getCnResumeFinishedPercent() {
                return cnResumeFinishedPercent;
            }

            public void setCnResumeFinishedPercent(int cnResumeFinishedPercent) {
                this.cnResumeFinishedPercent = cnResumeFinishedPercent;
            }

            public int getEnResumeFinishedPercent() {
                return enResumeFinishedPercent;
            }

            public void setEnResumeFinishedPercent(int enResumeFinishedPercent) {
                this.enResumeFinishedPercent = enResumeFinishedPercent;
            }

            public boolean isAuditUnpassed() {
                return auditUnpassed;
            }

            public void setAuditUnpassed(boolean auditUnpassed) {
                this.auditUnpassed = auditUnpassed;
            }

            public String getCnDisableReason() {
                return cnDisableReason;
            }

            public void setCnDisableReason(String cnDisableReason) {
                this.cnDisableReason = cnDisableReason;
            }

            public String getEnDisableReason() {
                return enDisableReason;
            }

            public void setEnDisableReason(String enDisableReason) {
                this.enDisableReason = enDisableReason;
            }

            /**
             * isIsSecret and isIsContactOpen keep the doubled prefix, so their properties match
             * the field names, unlike the master accessors above.
             */
            public boolean isIsSecret() {
                return isSecret;
            }

            public void setIsSecret(boolean isSecret) {
                this.isSecret = isSecret;
            }

            public boolean isIsContactOpen() {
                return isContactOpen;
            }

            public void setIsContactOpen(boolean isContactOpen) {
                this.isContactOpen = isContactOpen;
            }

            public int getLanguageSetting() {
                return languageSetting;
            }

            public void setLanguageSetting(int languageSetting) {
                this.languageSetting = languageSetting;
            }

            public boolean isOpenQuickDispatch() {
                return openQuickDispatch;
            }

            public void setOpenQuickDispatch(boolean openQuickDispatch) {
                this.openQuickDispatch = openQuickDispatch;
            }

            public boolean isBaseComplete() {
                return baseComplete;
            }

            public void setBaseComplete(boolean baseComplete) {
                this.baseComplete = baseComplete;
            }

            public boolean isFindingJobComplete() {
                return findingJobComplete;
            }

            public void setFindingJobComplete(boolean findingJobComplete) {
                this.findingJobComplete = findingJobComplete;
            }

            public boolean isExperienceComplete() {
                return experienceComplete;
            }

            public void setExperienceComplete(boolean experienceComplete) {
                this.experienceComplete = experienceComplete;
            }

            public boolean isEducationComplete() {
                return educationComplete;
            }

            public void setEducationComplete(boolean educationComplete) {
                this.educationComplete = educationComplete;
            }
        }
    }
}
