package com.syvaria.mvp.Per_Ver.Datas;

import java.util.List;

/**
 * Resume card carried in an IM custom message (uri `/co/per-resume/summary-card`), parsed by Gson.
 */
public class CardResumDatasForIm {

    private String appliedDate;
    private String appliedPosition;
    private int cardType;
    private String durationDesc;
    private String enResumeId;
    private String name;
    private int resumeId;
    private String subResumeId;
    private List<String> tags;
    private String workDesc;

    public String getAppliedDate() {
        return appliedDate;
    }

    public String getAppliedPosition() {
        return appliedPosition;
    }

    public int getCardType() {
        return cardType;
    }

    public String getDurationDesc() {
        return durationDesc;
    }

    public String getEnResumeId() {
        return enResumeId;
    }

    public String getName() {
        return name;
    }

    public int getResumeId() {
        return resumeId;
    }

    public String getSubResumeId() {
        return subResumeId;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getWorkDesc() {
        return workDesc;
    }
}
