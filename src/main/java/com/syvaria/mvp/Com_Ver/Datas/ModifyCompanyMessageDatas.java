/*
 * Holds a serializable two-part record: a head with an integer code and message, and a body with a
 * nested company-info bean, a logo URL string, a list of id-and-name property entries, a list of
 * scale strings and a blacklist flag. Every class in the graph implements Serializable, so one
 * instance can be written whole with Java object serialization, provided its lists and
 * Object-typed fields hold serializable values. The methods are plain getters and setters that
 * read or write one field each; nothing is validated, copied or derived. Readers must null-check
 * head, body and comInfo in turn before reaching into them.
 */
package com.syvaria.mvp.Com_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in the nested classes, so the runtime computes one from
 * each class's structure; adding, removing or retyping a field changes that id, and data
 * serialized before the change then fails to deserialize with InvalidClassException.
 */
public class ModifyCompanyMessageDatas implements Serializable {
    private HeadBean head;
    private BodyBean body;

    /**
     * Returns the stored BodyBean itself, so edits made through it change this object.
     */
    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    /**
     * Must implement Serializable: the outer object holds it in a non-transient field, so
     * serializing the outer object would throw NotSerializableException on reaching a non-null
     * head otherwise.
     */
    public static class HeadBean implements Serializable {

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

    /**
     * Must stay Serializable for the same reason as HeadBean, because serialization of the outer
     * object reaches it through the body field.
     */
    public static class BodyBean implements Serializable {

        private ComInfoBean comInfo;
        private String logoUrl;
        /**
         * The declared type is the List interface, which is not Serializable itself; serialization
         * succeeds only if the concrete list assigned, and each PropertyBean in it, can be
         * serialized. A null list is written as null.
         */
        private List<PropertyBean> property;

        public ComInfoBean getComInfo() {
            return comInfo;
        }

        public void setComInfo(ComInfoBean comInfo) {
            this.comInfo = comInfo;
        }

        public String getLogoUrl() {
            return logoUrl;
        }

        public void setLogoUrl(String logoUrl) {
            this.logoUrl = logoUrl;
        }


        /**
         * Hands back the stored list, not a copy, so adding or removing entries through the result
         * changes this bean; returns null until setProperty is called.
         */
        public List<PropertyBean> getProperty() {
            return property;
        }

        /**
         * Keeps the caller's list reference, so later changes the caller makes to that list show
         * through getProperty.
         */
        public void setProperty(List<PropertyBean> property) {
            this.property = property;
        }

        /**
         * Defaults to false, so a bean whose setBlacklist was never called reads the same as one
         * set to false.
         */
        private boolean blacklist;

        public boolean isBlacklist() {
            return blacklist;
        }

        public void setBlacklist(boolean blacklist) {
            this.blacklist = blacklist;
        }

        /**
         * The assigned List implementation must be serializable, as with property; no ordering or
         * uniqueness is enforced, so duplicate strings are kept.
         */
        private List<String> scale;

        public List<String> getScale() {
            return scale;
        }

        public void setScale(List<String> scale) {
            this.scale = scale;
        }

        /**
         * id defaults to 0, so an entry whose id was never set cannot be told apart from one with
         * id 0.
         */
        public static class PropertyBean implements Serializable {

            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Several values exist in more than one form, such as contactTel beside contactTel_E and
         * contactTel_Z, or contactFax beside contactFax_E and contactFax_Z; no setter keeps these
         * in step, so setting one leaves the others unchanged.
         */
        public static class ComInfoBean implements Serializable {

            private String address;
            private String addressDesc;
            private int addressId;
            private int comID;
            private String companyName;
            private String foundDate;
            private String contactPerson;
            private String contactTel;
            private String contactFax;
            private int memberClass;
            private int calling;
            private String email;
            private String properity;
            private String employeeNumber;
            private String registerDate;
            private String contactTel_E;
            private String contactTel_Z;
            private String contactFax_E;
            private String contactFax_Z;
            private int powerid;
            /**
             * password and cpassword are ordinary non-transient fields, so they are written out
             * with the rest of the object whenever it is serialized; nothing here compares the
             * two.
             */
            private String password;
            private String address_P;
            private String address_C;
            private String foundDate_Y;
            private String foundDate_D;
            private String foundDate_M;
            private String homePage;
            private String zipCode;
            private String companyShortName;
            private String callingDesc;
            /**
             * An int, so only whole numbers from -2147483648 to 2147483647 can be stored; a
             * fractional amount cannot be kept.
             */
            private int registerFund;
            private String licenceNumber;
            private String mobilePhone;
            /**
             * logoShowFlag, telShowFlag, emailShowFlag, checkFlag, newsLetter and mailCode are
             * ints with no range check, so any value, including negatives, is kept as given and
             * reads 0 when unset.
             */
            private int logoShowFlag;
            private String ipaddress;
            private String replay1;
            private int newsLetter;
            private String companyIntroduction;
            /**
             * inviteReply1, inviteReply2, logoUpdatedate, weibo and checkDate are typed Object;
             * any value can be stored, but serializing the bean throws NotSerializableException if
             * one of them holds an object whose class is not serializable.
             */
            private Object inviteReply1;
            private Object inviteReply2;
            private Object logoUpdatedate;
            private String currency;
            private String replay2;
            private String cpassword;
            private int returnVal;
            private String updateDate;
            private String userName;
            private String logoFileName;
            private Object weibo;
            private int telShowFlag;
            private int emailShowFlag;
            private int mailCode;
            private int checkFlag;
            private Object checkDate;
            private String replay3;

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

            public String getLogoFileName() {
                return logoFileName;
            }

            public void setLogoFileName(String logoFileName) {
                this.logoFileName = logoFileName;
            }

            public String getContactFax() {
                return contactFax;
            }

            public void setContactFax(String contactFax) {
                this.contactFax = contactFax;
            }

            public String getIpaddress() {
                return ipaddress;
            }

            public void setIpaddress(String ipaddress) {
                this.ipaddress = ipaddress;
            }

            public String getPassword() {
                return password;
            }

            public void setPassword(String password) {
                this.password = password;
            }

            public String getContactFax_Z() {
                return contactFax_Z;
            }

            public void setContactFax_Z(String contactFax_Z) {
                this.contactFax_Z = contactFax_Z;
            }

            public String getContactTel_Z() {
                return contactTel_Z;
            }

            public void setContactTel_Z(String contactTel_Z) {
                this.contactTel_Z = contactTel_Z;
            }

            public String getContactFax_E() {
                return contactFax_E;
            }

            /**
             * The parameter name differs from the field name, so the bare contactFax_E refers to
             * the field; renaming the parameter to contactFax_E without adding this. would make
             * the line assign the parameter to itself and leave the field unchanged.
             */
            public void setContactFax_E(String contactFax_E1) {
                contactFax_E = contactFax_E1;
            }

            public int getTelShowFlag() {
                return telShowFlag;
            }

            public void setTelShowFlag(int telShowFlag) {
                this.telShowFlag = telShowFlag;
            }

            public String getContactTel_E() {
                return contactTel_E;
            }

            /**
             * The bare name resolves to the field only because the parameter is named
             * contactTel_E1, as in setContactFax_E.
             */
            public void setContactTel_E(String contactTel_E1) {
                contactTel_E = contactTel_E1;
            }

            public String getZipCode() {
                return zipCode;
            }

            public void setZipCode(String zipCode) {
                this.zipCode = zipCode;
            }

            public int getRegisterFund() {
                return registerFund;
            }

            public void setRegisterFund(int registerFund) {
                this.registerFund = registerFund;
            }

            public String getReplay1() {
                return replay1;
            }

            public void setReplay1(String replay1) {
                this.replay1 = replay1;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public String getReplay2() {
                return replay2;
            }

            public void setReplay2(String replay2) {
                this.replay2 = replay2;
            }

            public Object getCheckDate() {
                return checkDate;
            }

            /**
             * Accepts any Object, including null; getCheckDate returns it unchanged, so its type
             * is whatever the last caller passed.
             */
            public void setCheckDate(Object checkDate1) {
                checkDate = checkDate1;
            }

            public String getCompanyIntroduction() {
                return companyIntroduction;
            }

            public void setCompanyIntroduction(String companyIntroduction) {
                this.companyIntroduction = companyIntroduction;
            }


            public String getReplay3() {
                return replay3;
            }

            public void setReplay3(String replay3) {
                this.replay3 = replay3;
            }

            public String getCallingDesc() {
                return callingDesc;
            }

            public void setCallingDesc(String callingDesc) {
                this.callingDesc = callingDesc;
            }

            public String getProperity() {
                return properity;
            }

            public void setProperity(String properity) {
                this.properity = properity;
            }

            public String getCompanyName() {
                return companyName;
            }

            public void setCompanyName(String companyName) {
                this.companyName = companyName;
            }

            public String getLicenceNumber() {
                return licenceNumber;
            }

            public void setLicenceNumber(String licenceNumber) {
                this.licenceNumber = licenceNumber;
            }

            public String getMobilePhone() {
                return mobilePhone;
            }

            public void setMobilePhone(String mobilePhone1) {
                mobilePhone = mobilePhone1;
            }

            public String getAddress_C() {
                return address_C;
            }

            public void setAddress_C(String address_C1) {
                address_C = address_C1;
            }

            public String getEmail() {
                return email;
            }

            public void setEmail(String email) {
                this.email = email;
            }

            public String getContactPerson() {
                return contactPerson;
            }

            public void setContactPerson(String contactPerson1) {
                contactPerson = contactPerson1;
            }

            public int getPowerid() {
                return powerid;
            }

            public void setPowerid(int powerid) {
                this.powerid = powerid;
            }


            public int getNewsLetter() {
                return newsLetter;
            }

            public void setNewsLetter(int newsLetter) {
                this.newsLetter = newsLetter;
            }


            public Object getWeibo() {
                return weibo;
            }

            public void setWeibo(Object weibo) {
                this.weibo = weibo;
            }


            public Object getInviteReply1() {
                return inviteReply1;
            }

            /**
             * The parameter inviteReply11 differs from the field, so the bare inviteReply1 is the
             * field; setInviteReply2 below needs this. because its parameter shares the field's
             * name.
             */
            public void setInviteReply1(Object inviteReply11) {
                inviteReply1 = inviteReply11;
            }


            public Object getInviteReply2() {
                return inviteReply2;
            }

            public void setInviteReply2(Object inviteReply2) {
                this.inviteReply2 = inviteReply2;
            }

            public int getEmailShowFlag() {
                return emailShowFlag;
            }

            public void setEmailShowFlag(int emailShowFlag) {
                this.emailShowFlag = emailShowFlag;
            }

            public String getCompanyShortName() {
                return companyShortName;
            }

            public void setCompanyShortName(String companyShortName1) {
                companyShortName = companyShortName1;
            }


            public String getRegisterDate() {
                return registerDate;
            }

            public void setRegisterDate(String registerDate1) {
                registerDate = registerDate1;
            }


            public Object getLogoUpdatedate() {
                return logoUpdatedate;
            }

            public void setLogoUpdatedate(Object logoUpdatedate1) {
                logoUpdatedate = logoUpdatedate1;
            }


            public int getCalling() {
                return calling;
            }

            public void setCalling(int calling) {
                this.calling = calling;
            }

            public String getContactTel() {
                return contactTel;
            }

            public void setContactTel(String contactTel) {
                this.contactTel = contactTel;
            }

            public String getAddress_P() {
                return address_P;
            }

            public void setAddress_P(String address_P) {
                this.address_P = address_P;
            }

            public String getCurrency() {
                return currency;
            }

            public void setCurrency(String currency) {
                this.currency = currency;
            }

            /**
             * returnVal is stored apart from the head code; neither is set from the other.
             */
            public int getReturnVal() {
                return returnVal;
            }

            public void setReturnVal(int returnVal) {
                this.returnVal = returnVal;
            }

            public String getFoundDate_Y() {
                return foundDate_Y;
            }

            /**
             * The year, month and day parts each have their own setter; setting them does not
             * update foundDate, and setting foundDate does not fill the parts.
             */
            public void setFoundDate_Y(String foundDate_Y1) {
                foundDate_Y = foundDate_Y1;
            }

            public String getCpassword() {
                return cpassword;
            }

            public void setCpassword(String cpassword) {
                this.cpassword = cpassword;
            }

            /**
             * Defaults to 0, so a bean never given an id reports 0.
             */
            public int getComID() {
                return comID;
            }

            public void setComID(int comID) {
                this.comID = comID;
            }

            public int getMemberClass() {
                return memberClass;
            }

            public void setMemberClass(int memberClass1) {
                memberClass = memberClass1;
            }

            public String getHomePage() {
                return homePage;
            }

            public void setHomePage(String homePage) {
                this.homePage = homePage;
            }


            public String getFoundDate_M() {
                return foundDate_M;
            }

            public void setFoundDate_M(String foundDate_M1) {
                foundDate_M = foundDate_M1;
            }

            public String getFoundDate_D() {
                return foundDate_D;
            }

            public void setFoundDate_D(String foundDate_D1) {
                foundDate_D = foundDate_D1;
            }

            public String getUpdateDate() {
                return updateDate;
            }

            public void setUpdateDate(String updateDate) {
                this.updateDate = updateDate;
            }

            public int getCheckFlag() {
                return checkFlag;
            }

            public void setCheckFlag(int checkFlag) {
                this.checkFlag = checkFlag;
            }

            /**
             * address is independent of address_P, address_C, addressDesc and addressId; setting
             * one leaves the others as they were.
             */
            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getFoundDate() {
                return foundDate;
            }

            public void setFoundDate(String foundDate) {
                this.foundDate = foundDate;
            }

            public int getLogoShowFlag() {
                return logoShowFlag;
            }

            public void setLogoShowFlag(int logoShowFlag) {
                this.logoShowFlag = logoShowFlag;
            }

            public int getMailCode() {
                return mailCode;
            }

            public void setMailCode(int mailCode) {
                this.mailCode = mailCode;
            }

            public String getEmployeeNumber() {
                return employeeNumber;
            }

            /**
             * As in the other renamed-parameter setters, the bare employeeNumber is the field.
             * Example: setEmployeeNumber("50") makes getEmployeeNumber() return "50", and a later
             * setEmployeeNumber(null) makes it return null, with no earlier value kept.
             */
            public void setEmployeeNumber(String employeeNumber1) {
                employeeNumber = employeeNumber1;
            }
        }
    }
}
