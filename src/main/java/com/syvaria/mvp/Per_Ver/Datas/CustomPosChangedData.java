/*
 * Data holder for a change between two positions: the prior and current position names and ids,
 * plus a version number, a uri and a nested summary card. Each accessor reads or writes one field
 * without checks, and ints default to 0 and references to null. The nested card repeats the field
 * list of the card in CustomInitiatedData but is its own class.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class CustomPosChangedData {

    /**
     * Each name and id is set separately, and nothing ties nowPosName to nowPosId or priorPosName
     * to priorPosId.
     */
    private String nowPosName;
    private String priorPosName;
    private int priorPosId;
    /**
     * Null until set; this class does not fix whether the card describes the prior or the current
     * position.
     */
    private PositionSummaryCardBean positionSummaryCard;
    /**
     * ver is stored as given, and no method compares or increments it.
     */
    private int ver;
    private String uri;
    private int nowPosId;

    public String getNowPosName() {
        return nowPosName;
    }

    public void setNowPosName(String nowPosName) {
        this.nowPosName = nowPosName;
    }

    public String getPriorPosName() {
        return priorPosName;
    }

    public void setPriorPosName(String priorPosName) {
        this.priorPosName = priorPosName;
    }

    public int getPriorPosId() {
        return priorPosId;
    }

    public void setPriorPosId(int priorPosId) {
        this.priorPosId = priorPosId;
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

    public void setPositionSummaryCard(PositionSummaryCardBean positionSummaryCard) {
        this.positionSummaryCard = positionSummaryCard;
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public int getNowPosId() {
        return nowPosId;
    }

    public void setNowPosId(int nowPosId) {
        this.nowPosId = nowPosId;
    }

    /**
     * Static nested type with the same twelve fields as the card in CustomInitiatedData; neither
     * type can be assigned to the other.
     */
    public static class PositionSummaryCardBean {

        private int comId;
        /**
         * This posId is independent of the outer nowPosId and priorPosId, so a caller matching the
         * card to one side must compare the ids itself.
         */
        private int posId;
        /**
         * salaryMax and salary are plain ints with no ordering enforced, and salaryDesc is a
         * separate string not derived from them.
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
