package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;

/**
 * Company contact details handed from ModifyCompanyMessageFragment to ModifyContactInformation and
 * back.
 */
public class ModifyContactInformationBean implements Serializable {

    private String address;
    private String addressDesc;
    private int addressId;
    private String addressShow;
    private String contactPerson;
    private String contactTel;
    private String contactTel_E;
    private String contactTel_Z;
    private String email;
    private String mobilePhone;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDesc() {
        return addressDesc;
    }

    public void setAddressDesc(String addressDesc) {
        this.addressDesc = addressDesc;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public String getAddressShow() {
        return addressShow;
    }

    public void setAddressShow(String addressShow) {
        this.addressShow = addressShow;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getContactTel_E() {
        return contactTel_E;
    }

    public void setContactTel_E(String contactTel_E) {
        this.contactTel_E = contactTel_E;
    }

    public String getContactTel_Z() {
        return contactTel_Z;
    }

    public void setContactTel_Z(String contactTel_Z) {
        this.contactTel_Z = contactTel_Z;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }
}
