/*
 * Flat holder for interview details: eight String fields, each read and written through a plain
 * getter and setter with no checks, so unset fields read null.
 */
package com.syvaria.mvp.Per_Ver.Datas;

public class IMCustomInterviewData {

    private String contactPer;
    /**
     * contactTel is kept as text, so leading zeros or a plus sign survive exactly as given.
     */
    private String contactTel;
    /**
     * The appointment values are plain strings; nothing here parses them or checks that
     * appointmentBdate comes before appointmentEdate.
     */
    private String appointmentBdate;
    private String appointmentEdate;
    private String appointmentAddress;
    private String interviewTips;
    private String uri;
    private String posName;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public String getContactPer() {
        return contactPer;
    }

    public void setContactPer(String contactPer) {
        this.contactPer = contactPer;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getAppointmentBdate() {
        return appointmentBdate;
    }

    public void setAppointmentBdate(String appointmentBdate) {
        this.appointmentBdate = appointmentBdate;
    }

    public String getAppointmentEdate() {
        return appointmentEdate;
    }

    public void setAppointmentEdate(String appointmentEdate) {
        this.appointmentEdate = appointmentEdate;
    }

    public String getAppointmentAddress() {
        return appointmentAddress;
    }

    public void setAppointmentAddress(String appointmentAddress) {
        this.appointmentAddress = appointmentAddress;
    }

    public String getInterviewTips() {
        return interviewTips;
    }

    public void setInterviewTips(String interviewTips) {
        this.interviewTips = interviewTips;
    }

    public String getPosName() {
        return posName;
    }

    public void setPosName(String posName) {
        this.posName = posName;
    }
}
