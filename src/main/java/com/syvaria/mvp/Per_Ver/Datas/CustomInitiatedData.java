/*
 * Data holder for a version number, a position id, a uri, a resume id and a nested summary card
 * for a position. Each accessor reads or writes one private field without checks, so unset ints
 * read 0 and unset references read null. The nested card is its own static type. The class of the
 * same name in CustomPosChangedData has the same fields but is a different class, so values can
 * move between the two only by copying field by field.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class CustomInitiatedData {

    /**
     * Null until set, so callers must check it before reading any card field.
     */
    private PositionSummaryCardBean positionSummaryCard;
    private int ver;
    /**
     * posId exists both here and inside the card, and nothing keeps the two equal.
     */
    private int posId;
    private String uri;
    private String resumeId;

    public String getResumeId() {
        return resumeId;
    }

    public void setResumeId(String resumeId) {
        this.resumeId = resumeId;
    }

    public int getPosId() {
        return posId;
    }

    public void setPosId(int posId) {
        this.posId = posId;
    }

    public int getVer() {
        return ver;
    }

    public void setVer(int ver) {
        this.ver = ver;
    }

    public PositionSummaryCardBean getPositionSummaryCard() {
        return positionSummaryCard;
    }

    /**
     * Stores the reference it is given, so later changes to that card object show through this
     * holder.
     */
    public void setPositionSummaryCard(PositionSummaryCardBean positionSummaryCard) {
        this.positionSummaryCard = positionSummaryCard;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Static nested, so it can be created without an outer instance.
     */
    public static class PositionSummaryCardBean {

        private int comId;
        private int posId;
        /**
         * salary, salaryMax and salaryDesc are stored separately; no setter checks that salary is
         * at most salaryMax or that the text matches the numbers.
         */
        private int salaryMax;
        private int salary;
        private String posName;
        private String salaryDesc;
        private String comName;
        private String jobLocationDesc;
        private String positionDesc;
        private String contactPer;
        private String reqWorkYearDesc;
        private String reqDegreeDesc;

        public String getJobLocationDesc() {
            return jobLocationDesc;
        }

        public void setJobLocationDesc(String jobLocationDesc) {
            this.jobLocationDesc = jobLocationDesc;
        }

        public String getContactPer() {
            return contactPer;
        }

        public void setContactPer(String contactPer) {
            this.contactPer = contactPer;
        }

        public int getSalaryMax() {
            return salaryMax;
        }

        public void setSalaryMax(int salaryMax) {
            this.salaryMax = salaryMax;
        }

        public String getComName() {
            return comName;
        }

        public void setComName(String comName) {
            this.comName = comName;
        }

        public String getSalaryDesc() {
            return salaryDesc;
        }

        public void setSalaryDesc(String salaryDesc) {
            this.salaryDesc = salaryDesc;
        }

        public String getPositionDesc() {
            return positionDesc;
        }

        public void setPositionDesc(String positionDesc) {
            this.positionDesc = positionDesc;
        }

        public String getReqWorkYearDesc() {
            return reqWorkYearDesc;
        }

        public void setReqWorkYearDesc(String reqWorkYearDesc) {
            this.reqWorkYearDesc = reqWorkYearDesc;
        }

        public int getComId() {
            return comId;
        }

        public void setComId(int comId) {
            this.comId = comId;
        }

        public String getPosName() {
            return posName;
        }

        public void setPosName(String posName) {
            this.posName = posName;
        }

        public int getSalary() {
            return salary;
        }

        public void setSalary(int salary) {
            this.salary = salary;
        }

        public String getReqDegreeDesc() {
            return reqDegreeDesc;
        }

        public void setReqDegreeDesc(String reqDegreeDesc) {
            this.reqDegreeDesc = reqDegreeDesc;
        }

        public int getPosId() {
            return posId;
        }

        public void setPosId(int posId) {
            this.posId = posId;
        }
    }
}
