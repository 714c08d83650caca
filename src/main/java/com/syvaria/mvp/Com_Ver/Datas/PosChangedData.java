/*
 * Holds a position change as a name and an id for the prior position and for the new one, plus an
 * int ver, a String uri and a summary card of the position. It is a plain mutable holder in which
 * each getter returns what its setter last stored. Nothing checks that the ids, names and card
 * agree, and unset fields read null or 0 as Java defaults.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class PosChangedData {

    /**
     * Names and ids are separate fields, so changing nowPosId does not update nowPosName or the
     * card's posId; callers must set each value that should agree.
     */
    private String nowPosName;
    private String priorPosName;
    private int priorPosId;
    private int ver;

    /**
     * Null until set, so read it with a null check before calling its getters.
     */
    private PositionSummaryCardBean positionSummaryCard;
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
     * Card fields for one position; the int fields comId, posId, salary and salaryMax start at 0
     * when not set.
     */
    public static class PositionSummaryCardBean {

        private String jobLocationDesc;
        private String contactPer;
        /**
         * salary and salaryMax are separate ints and salaryDesc is a separate String; none is
         * computed from the others, and nothing orders salary against salaryMax, so a card can
         * hold salary 8000 with salaryMax 5000.
         */
        private int salaryMax;
        private String comName;
        private String salaryDesc;
        private String positionDesc;
        private String reqWorkYearDesc;
        private int comId;
        private String posName;
        private int salary;
        private String reqDegreeDesc;
        /**
         * This posId is not linked to nowPosId or priorPosId in the outer object.
         */
        private int posId;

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
