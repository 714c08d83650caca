package com.syvaria.mvp.Per_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * Reply to `subResumeDetail` (package `/person/resume`), parsed by Gson.
 */
public class ResumeNativeDatas implements Serializable {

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

        private AbilityBean ability;
        private ApplyBean apply;
        private BaseBean base;
        private List<CertificateBean> certificate;
        private CheckResumeBean checkResume;
        private List<EducationBean> education;
        private List<LanguageBean> language;
        private ProjectBean project;
        private SchoolBean school;
        private SelfBean self;
        private TrainBean train;
        private String updateDate;
        private List<WorkBean> work;

        public AbilityBean getAbility() {
            return ability;
        }

        public ApplyBean getApply() {
            return apply;
        }

        public BaseBean getBase() {
            return base;
        }

        public List<CertificateBean> getCertificate() {
            return certificate;
        }

        public CheckResumeBean getCheckResume() {
            return checkResume;
        }

        public List<EducationBean> getEducation() {
            return education;
        }

        public List<LanguageBean> getLanguage() {
            return language;
        }

        public ProjectBean getProject() {
            return project;
        }

        public SchoolBean getSchool() {
            return school;
        }

        public SelfBean getSelf() {
            return self;
        }

        public TrainBean getTrain() {
            return train;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public List<WorkBean> getWork() {
            return work;
        }

        public static class CheckResumeBean implements Serializable {

            private boolean ability;
            private boolean apply;
            private boolean base;
            private boolean certificate;
            private boolean education;
            private boolean language;
            private boolean work;

            public boolean isAbility() {
                return ability;
            }

            public boolean isApply() {
                return apply;
            }

            public boolean isBase() {
                return base;
            }

            public boolean isCertificate() {
                return certificate;
            }

            public boolean isEducation() {
                return education;
            }

            public boolean isLanguage() {
                return language;
            }

            public boolean isWork() {
                return work;
            }
        }

        public static class AbilityBean implements Serializable {

            private String strengths;

            public String getStrengths() {
                return strengths;
            }
        }

        public static class ApplyBean implements Serializable {

            private String checkinDesc;
            private List<String> jobFunName;
            private List<String> jobFunction;
            private List<String> jobLocPC;
            private List<String> jobLocPCName;
            private List<String> jobSeeking;
            private String otherRequirement;
            private String salary;
            private String salaryNegotiable;

            public String getCheckinDesc() {
                return checkinDesc;
            }

            public List<String> getJobFunName() {
                return jobFunName;
            }

            public List<String> getJobFunction() {
                return jobFunction;
            }

            public List<String> getJobLocPC() {
                return jobLocPC;
            }

            public List<String> getJobLocPCName() {
                return jobLocPCName;
            }

            public List<String> getJobSeeking() {
                return jobSeeking;
            }

            public String getOtherRequirement() {
                return otherRequirement;
            }

            public String getSalary() {
                return salary;
            }

            public String getSalaryNegotiable() {
                return salaryNegotiable;
            }
        }

        public static class BaseBean implements Serializable {

            private String address;
            private String age;
            private String birthday;
            private String degree;
            private String degreeName;
            private String email;
            private int emailVerify;
            private String height;
            private int highestDegreeId;
            private String hometownPC;
            private String hometownPCName;
            private String imNum;
            private String locationPC;
            private String locationPCName;
            private String marriageName;
            private String memberClass;
            private String mobile;
            private int mobileVerify;
            private String name;
            private String perPhotoPath;
            private String photo;
            private String photoFlag;
            private String qq;
            private String sexName;
            private String workBeginDate;
            private String workingExperience;

            public String getAddress() {
                return address;
            }

            public String getAge() {
                return age;
            }

            public String getBirthday() {
                return birthday;
            }

            public String getDegree() {
                return degree;
            }

            public String getDegreeName() {
                return degreeName;
            }

            public String getEmail() {
                return email;
            }

            public int getEmailVerify() {
                return emailVerify;
            }

            public String getHeight() {
                return height;
            }

            public int getHighestDegreeId() {
                return highestDegreeId;
            }

            public void setHighestDegreeId(int highestDegreeId) {
                this.highestDegreeId = highestDegreeId;
            }

            public String getHometownPC() {
                return hometownPC;
            }

            public String getHometownPCName() {
                return hometownPCName;
            }

            public String getImNum() {
                return imNum;
            }

            public String getLocationPC() {
                return locationPC;
            }

            public String getLocationPCName() {
                return locationPCName;
            }

            public String getMarriageName() {
                return marriageName;
            }

            public String getMemberClass() {
                return memberClass;
            }

            public String getMobile() {
                return mobile;
            }

            public int getMobileVerify() {
                return mobileVerify;
            }

            public String getName() {
                return name;
            }

            public String getPerPhotoPath() {
                return perPhotoPath;
            }

            public String getPhoto() {
                return photo;
            }

            public String getPhotoFlag() {
                return photoFlag;
            }

            public String getQq() {
                return qq;
            }

            public String getSexName() {
                return sexName;
            }

            public String getWorkBeginDate() {
                return workBeginDate;
            }

            public String getWorkingExperience() {
                return workingExperience;
            }
        }

        public static class CertificateBean implements Serializable {

            private String cerFile;
            private String cerName;
            private String cerUrl;
            private String id;

            public String getCerFile() {
                return cerFile;
            }

            public String getCerName() {
                return cerName;
            }

            public String getCerUrl() {
                return cerUrl;
            }

            public String getId() {
                return id;
            }
        }

        public static class EducationBean implements Serializable {

            private String beginDate;
            private String degreeID;
            private String degreeName;
            private String endDate;
            private String id;
            private String school;
            private String speciality;

            public String getBeginDate() {
                return beginDate;
            }

            public String getDegreeID() {
                return degreeID;
            }

            public String getDegreeName() {
                return degreeName;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getSchool() {
                return school;
            }

            public String getSpeciality() {
                return speciality;
            }
        }

        public static class LanguageBean implements Serializable {

            private String desc;
            private String languageId;
            private String languageName;
            private String languageType;
            private String level;
            private String name;

            public String getDesc() {
                return desc;
            }

            public String getLanguageId() {
                return languageId;
            }

            public String getLanguageName() {
                return languageName;
            }

            public String getLanguageType() {
                return languageType;
            }

            public String getLevel() {
                return level;
            }

            public String getName() {
                return name;
            }
        }

        public static class ProjectBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class SchoolBean implements Serializable {

            private String course;
            private String practice;

            public String getCourse() {
                return course;
            }

            public String getPractice() {
                return practice;
            }
        }

        public static class SelfBean implements Serializable {

            private String careerDirection;

            public String getCareerDirection() {
                return careerDirection;
            }
        }

        public static class TrainBean implements Serializable {

            private String content;

            public String getContent() {
                return content;
            }
        }

        public static class WorkBean implements Serializable {

            private String beginDate;
            private String comName;
            private String endDate;
            private String position;
            private String id;
            private String jobFunctionID;
            private String parentJobFunName;
            private String jobFunName;
            private String calling;
            private String callingDesc;
            private String leftReason;
            private String workDesc;

            public String getBeginDate() {
                return beginDate;
            }

            public String getComName() {
                return comName;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getPosition() {
                return position;
            }

            public String getId() {
                return id;
            }

            public String getJobFunctionID() {
                return jobFunctionID;
            }

            public String getParentJobFunName() {
                return parentJobFunName;
            }

            public String getJobFunName() {
                return jobFunName;
            }

            public String getCalling() {
                return calling;
            }

            public String getCallingDesc() {
                return callingDesc;
            }

            public String getLeftReason() {
                return leftReason;
            }

            public String getWorkDesc() {
                return workDesc;
            }
        }
    }
}
