/*
 * Holds one resume entry as a mutable bean that Java serialization can write out. Each private
 * field is reached only through its paired getter and setter, and none of them validates or
 * transforms a value. Fields left unset keep Java defaults, so strings and lists read back as
 * null, ints as 0 and the boolean as false. No serialization id is declared, so Java computes one
 * from the class structure, and adding, removing or retyping a field makes copies serialized
 * earlier unreadable.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;
import java.util.List;

public class BaseResumeListData implements Serializable {
    private String displayName;
    private boolean isDisplayPhoto;
    private String summary;
    private String summaryDuration;
    private String profilePhoto;
    /**
     * The labels and jobFunDescs lists are stored and returned by reference, so changes a caller
     * makes to a returned list show in this object. For Java serialization to succeed, the list
     * object held here must itself be serializable.
     */
    private List<String> labels;
    private List<String> jobFunDescs;



    /**
     * Reads 0 until setViewed is called, and the setter accepts any int without a range check.
     */
    private int viewed;
    private  String  groupsRefId ;
    public String getGroupsRefId() {
        return groupsRefId;
    }
    public  void setGroupsRefId(String groupsRefId){
        this.groupsRefId=groupsRefId;
    }
    private  String perName;

    public String getPerName() {
        return perName;
    }

    public void setPerName(String perName) {
        this.perName = perName;
    }

    private String operationTime;

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    /**
     * These identifier-like values keep their declared types with no parsing: referenceId and
     * perResumeId are strings, while arrangePositionId, source and dbType are ints that read 0
     * when unset.
     */
    private String  referenceId;
    private String perResumeId;
    private int arrangePositionId;
    private int source;
    private String dirFlag;
    private int dbType;
    /**
     * updateTime and operationTime are plain strings, so any text passed to a setter comes back
     * unchanged, with no date parsing or format check.
     */
    private String updateTime;
    private String lastPosition;
    private String lastComName;
    private String highestDegree;
    private String highestSchool;

    public String getReferenceId() {
        return referenceId;
    }

    public void setReferenceId(String referenceId) {
        this.referenceId = referenceId;
    }

    public String getPerResumeId() {
        return perResumeId;
    }

    public void setPerResumeId(String perResumeId) {
        this.perResumeId = perResumeId;
    }

    public int getArrangePositionId() {
        return arrangePositionId;
    }

    public void setArrangePositionId(int arrangePositionId) {
        this.arrangePositionId = arrangePositionId;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getDirFlag() {
        return dirFlag;
    }

    public void setDirFlag(String dirFlag) {
        this.dirFlag = dirFlag;
    }

    public int getDbType() {
        return dbType;
    }

    public void setDbType(int dbType) {
        this.dbType = dbType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getLastPosition() {
        return lastPosition;
    }

    public void setLastPosition(String lastPosition) {
        this.lastPosition = lastPosition;
    }

    public String getLastComName() {
        return lastComName;
    }

    public void setLastComName(String lastComName) {
        this.lastComName = lastComName;
    }

    public String getHighestDegree() {
        return highestDegree;
    }

    public void setHighestDegree(String highestDegree) {
        this.highestDegree = highestDegree;
    }

    public String getHighestSchool() {
        return highestSchool;
    }

    public void setHighestSchool(String highestSchool) {
        this.highestSchool = highestSchool;
    }

    public int getViewed() {
        return viewed;
    }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * The accessors are named isIsDisplayPhoto and setIsDisplayPhoto, and callers must use these
     * exact names because no accessor named isDisplayPhoto exists.
     */
    public boolean isIsDisplayPhoto() {
        return isDisplayPhoto;
    }

    public void setIsDisplayPhoto(boolean isDisplayPhoto) {
        this.isDisplayPhoto = isDisplayPhoto;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getSummaryDuration() {
        return summaryDuration;
    }

    public void setSummaryDuration(String summaryDuration) {
        this.summaryDuration = summaryDuration;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<String> getJobFunDescs() {
        return jobFunDescs;
    }

    public void setJobFunDescs(List<String> jobFunDescs) {
        this.jobFunDescs = jobFunDescs;
    }
}
