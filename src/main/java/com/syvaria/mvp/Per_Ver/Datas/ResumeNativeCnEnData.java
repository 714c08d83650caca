package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;
import java.util.Map;

/**
 * Resume editor dictionary (`getDic` with dicType `resumeEditor`, package `/pubdics`): titles,
 * tips and choice lists in Chinese and English. Parsed by Gson.
 */
public class ResumeNativeCnEnData {

    private BodyBean body;

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {

        private DicBeanX dic;

        public DicBeanX getDic() {
            return dic;
        }

        public static class DicBeanX {

            private DicBean dic;

            public DicBean getDic() {
                return dic;
            }

            public static class DicBean {

                private CheckTipBean checkTip;
                private EmptyTipsBean emptyTips;
                private TitleBean title;
                private AttachmentBean attachment;
                private DegreeBean degree;
                private DialectBean dialect;
                private ForeignLangBean foreignLang;
                private LangLevelBean langLevel;
                private MarriageBean marriage;
                private SalaryNegotiableTypeBean salaryNegotiableType;
                private SexBean sex;
                private StartBean start;

                public CheckTipBean getCheckTip() {
                    return checkTip;
                }

                public EmptyTipsBean getEmptyTips() {
                    return emptyTips;
                }

                public TitleBean getTitle() {
                    return title;
                }

                public AttachmentBean getAttachment() {
                    return attachment;
                }

                public DegreeBean getDegree() {
                    return degree;
                }

                public DialectBean getDialect() {
                    return dialect;
                }

                public ForeignLangBean getForeignLang() {
                    return foreignLang;
                }

                public LangLevelBean getLangLevel() {
                    return langLevel;
                }

                public MarriageBean getMarriage() {
                    return marriage;
                }

                public SalaryNegotiableTypeBean getSalaryNegotiableType() {
                    return salaryNegotiableType;
                }

                public SexBean getSex() {
                    return sex;
                }

                public StartBean getStart() {
                    return start;
                }

                public static class AttachmentBean {

                    private List<String> cn;
                    private List<String> en;

                    public List<String> getCn() {
                        return cn;
                    }

                    public List<String> getEn() {
                        return en;
                    }
                }

                public static class DegreeBean {

                    public Map<String, String> cn;
                    public Map<String, String> en;
                }

                public static class MarriageBean {

                    private List<String> cn;
                    private List<String> en;

                    public List<String> getCn() {
                        return cn;
                    }

                    public List<String> getEn() {
                        return en;
                    }
                }

                public static class SalaryNegotiableTypeBean {

                    private List<String> cn;
                    private List<String> en;

                    public List<String> getCn() {
                        return cn;
                    }

                    public List<String> getEn() {
                        return en;
                    }
                }

                public static class SexBean {

                    private List<String> cn;
                    private List<String> en;

                    public List<String> getCn() {
                        return cn;
                    }

                    public List<String> getEn() {
                        return en;
                    }
                }

                public static class StartBean {

                    private Map<String, String> cn;
                    private Map<String, String> en;

                    public Map<String, String> getCn() {
                        return cn;
                    }

                    public Map<String, String> getEn() {
                        return en;
                    }
                }

                public static class CheckTipBean {

                    private TextBean cn;
                    private TextBean en;

                    public TextBean getCn() {
                        return cn;
                    }

                    public TextBean getEn() {
                        return en;
                    }

                    public static class TextBean {

                        private String education;
                        private String work;

                        public String getEducation() {
                            return education;
                        }

                        public String getWork() {
                            return work;
                        }
                    }
                }

                public static class DialectBean {

                    public Map<String, String> cn;
                    public Map<String, String> en;
                }

                public static class EmptyTipsBean {

                    private TextBean cn;
                    private TextBean en;

                    public TextBean getCn() {
                        return cn;
                    }

                    public TextBean getEn() {
                        return en;
                    }

                    public static class TextBean {

                        private String ability;
                        private String apply;
                        private String certificate;
                        private String education;
                        private String language;
                        private String project;
                        private String school;
                        private String self;
                        private String training;
                        private String work;

                        public String getAbility() {
                            return ability;
                        }

                        public String getApply() {
                            return apply;
                        }

                        public String getCertificate() {
                            return certificate;
                        }

                        public String getEducation() {
                            return education;
                        }

                        public String getLanguage() {
                            return language;
                        }

                        public String getProject() {
                            return project;
                        }

                        public String getSchool() {
                            return school;
                        }

                        public String getSelf() {
                            return self;
                        }

                        public String getTraining() {
                            return training;
                        }

                        public String getWork() {
                            return work;
                        }
                    }
                }

                public static class ForeignLangBean {

                    public Map<String,String> cn;
                    public Map<String,String> en;
                }

                public static class LangLevelBean {

                    public Map<String, String> cn;
                    public Map<String, String> en;
                }

                public static class TitleBean {

                    private TextBean cn;
                    private TextBean en;

                    public TextBean getCn() {
                        return cn;
                    }

                    public TextBean getEn() {
                        return en;
                    }

                    public static class TextBean {

                        private String attachments;
                        private String baseInfo;
                        private String birthday;
                        private String careerObjective;
                        private String degree;
                        private String education;
                        private String email;
                        private String gender;
                        private String graduatesInfo;
                        private String height;
                        private String languageSkills;
                        private String location;
                        private String locations;
                        private String mobile;
                        private String positions;
                        private String projectExp;
                        private String qq;
                        private String required;
                        private String residence;
                        private String salary;
                        private String selfInfo;
                        private String specialSkills;
                        private String start;
                        private String training;
                        private String wechat;
                        private String wedLock;
                        private String welfare;
                        private String workExperience;

                        public String getAttachments() {
                            return attachments;
                        }

                        public String getBaseInfo() {
                            return baseInfo;
                        }

                        public String getBirthday() {
                            return birthday;
                        }

                        public String getCareerObjective() {
                            return careerObjective;
                        }

                        public String getDegree() {
                            return degree;
                        }

                        public String getEducation() {
                            return education;
                        }

                        public String getEmail() {
                            return email;
                        }

                        public String getGender() {
                            return gender;
                        }

                        public String getGraduatesInfo() {
                            return graduatesInfo;
                        }

                        public String getHeight() {
                            return height;
                        }

                        public String getLanguageSkills() {
                            return languageSkills;
                        }

                        public String getLocation() {
                            return location;
                        }

                        public String getLocations() {
                            return locations;
                        }

                        public String getMobile() {
                            return mobile;
                        }

                        public String getPositions() {
                            return positions;
                        }

                        public String getProjectExp() {
                            return projectExp;
                        }

                        public String getQq() {
                            return qq;
                        }

                        public String getRequired() {
                            return required;
                        }

                        public String getResidence() {
                            return residence;
                        }

                        public String getSalary() {
                            return salary;
                        }

                        public String getSelfInfo() {
                            return selfInfo;
                        }

                        public String getSpecialSkills() {
                            return specialSkills;
                        }

                        public String getStart() {
                            return start;
                        }

                        public String getTraining() {
                            return training;
                        }

                        public String getWechat() {
                            return wechat;
                        }

                        public String getWedLock() {
                            return wedLock;
                        }

                        public String getWelfare() {
                            return welfare;
                        }

                        public String getWorkExperience() {
                            return workExperience;
                        }
                    }
                }
            }
        }
    }
}
