/*
 * Holds a two-part record: a head carrying an int code and a text message, and a body carrying one
 * account's scalar values, a list of nested bound-account records and a list of integer ids. Every
 * class in the tree implements Serializable, so a whole instance can pass through Java object
 * serialization provided the lists assigned to it are serializable too. None declares a
 * serialVersionUID, so the runtime computes one from each class's shape, and adding or removing a
 * field changes it. Each member is a plain accessor with no validation, copying or defaulting, so
 * either part may be null.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import java.io.Serializable;
import java.util.List;

/**
 * Head and body are set independently; nothing checks that a body is present when the head holds
 * any particular code.
 */
public class LoginPersonDatas implements Serializable {

    /**
     * Null until setBody runs, so getBody must be null-checked before its fields are read.
     */
    private BodyBean body;
    private HeadBean head;

    public BodyBean getBody() {
        // Returns the held reference itself, not a copy, so changes made through it alter this
        // instance.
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
     * Without a setter call, code reads 0 and msg reads null, so a code of 0 cannot be told apart
     * from one never set.
     */
    public static class HeadBean implements Serializable{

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
     * Primitive fields start at 0 or false and object fields at null, so a value never set reads
     * as 0, false or null rather than failing.
     */
    public static class BodyBean implements Serializable{

        private int beInvitedNotRead;
        private String identifier;
        private int presentLocation;
        private int beViewedNotRead;
        private boolean newSubscribePositions;
        /**
         * Held as text, unlike the int counts beside it, so any arithmetic needs a parse such as
         * Integer.parseInt, which throws NumberFormatException on null or non-numeric text.
         */
        private String msgNoReadNum;
        /**
         * Stored exactly as given; no format check is made on the email or mobile text.
         */
        private String email;
        private int favoritePositionNum;
        private boolean newApplyBeInvited;
        private boolean newApplyBeRead;
        /**
         * The only long field, so values above Integer.MAX_VALUE (2147483647) fit; casting it to
         * int would wrap, for example 2147483648L becomes -2147483648.
         */
        private long sdkAppId;
        private String username;
        private boolean newApplyNotMatch;
        private int perAccountId;
        private String mobile;
        private int inviteExamNum;
        private String perName;
        private boolean remindRefreshResume;
        private String sig;
        private boolean openIM;
        private boolean openDeleteAccount;
        private String photo;
        private boolean emailVerify;
        private int posViewNum;
        /**
         * Both lists are stored and returned by reference, so a caller that edits a returned list
         * edits this object; for serialization the list implementation as well as its elements
         * must be serializable.
         */
        private List<ThirdBindAccInfo> thirdBindAccInfo;
        /**
         * Elements are boxed Integers; unboxing a null element into an int throws
         * NullPointerException.
         */
        private List<Integer> jobLocations;
        private int resumeCheckNum;

        public int getResumeCheckNum() {
            return resumeCheckNum;
        }

        public void setResumeCheckNum(int resumeCheckNum) {
            this.resumeCheckNum = resumeCheckNum;
        }

        public int getPosViewNum() {
            return posViewNum;
        }

        public void setPosViewNum(int posViewNum) {
            this.posViewNum = posViewNum;
        }

        public boolean isEmailVerify() {
            return emailVerify;
        }

        public void setEmailVerify(boolean emailVerify) {
            this.emailVerify = emailVerify;
        }

        public boolean isOpenDeleteAccount() {
            return openDeleteAccount;
        }

        public void setOpenDeleteAccount(boolean openDeleteAccount) {
            this.openDeleteAccount = openDeleteAccount;
        }

        public boolean isOpenIM() {
            return openIM;
        }

        public void setOpenIM(boolean openIM) {
            this.openIM = openIM;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public boolean isRemindRefreshResume() {
            return remindRefreshResume;
        }

        public void setRemindRefreshResume(boolean remindRefreshResume) {
            this.remindRefreshResume = remindRefreshResume;
        }

        public String getSig() {
            return sig;
        }

        public void setSig(String sig) {
            this.sig = sig;
        }

        public long getSdkAppId() {
            return sdkAppId;
        }

        public void setSdkAppId(long sdkAppId) {
            this.sdkAppId = sdkAppId;
        }

        public String getIdentifier() {
            return identifier;
        }

        public void setIdentifier(String identifier) {
            this.identifier = identifier;
        }

        public boolean isNewSubscribePositions() {
            return newSubscribePositions;
        }

        public void setNewSubscribePositions(boolean newSubscribePositions) {
            this.newSubscribePositions = newSubscribePositions;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public int getPerAccountId() {
            return perAccountId;
        }

        public void setPerAccountId(int perAccountId) {
            this.perAccountId = perAccountId;
        }

        public int getInviteExamNum() {
            return inviteExamNum;
        }

        public void setInviteExamNum(int inviteExamNum) {
            this.inviteExamNum = inviteExamNum;
        }

        public boolean isNewApplyBeRead() {
            return newApplyBeRead;
        }

        public void setNewApplyBeRead(boolean newApplyBeRead) {
            this.newApplyBeRead = newApplyBeRead;
        }

        public String getPerName() {
            return perName;
        }

        public void setPerName(String perName) {
            this.perName = perName;
        }

        public boolean isNewApplyBeInvited() {
            return newApplyBeInvited;
        }

        public void setNewApplyBeInvited(boolean newApplyBeInvited) {
            this.newApplyBeInvited = newApplyBeInvited;
        }

        public String getMsgNoReadNum() {
            return msgNoReadNum;
        }

        public void setMsgNoReadNum(String msgNoReadNum) {
            this.msgNoReadNum = msgNoReadNum;
        }

        public int getBeViewedNotRead() {
            return beViewedNotRead;
        }

        public void setBeViewedNotRead(int beViewedNotRead) {
            this.beViewedNotRead = beViewedNotRead;
        }

        public int getPresentLocation() {
            return presentLocation;
        }

        public void setPresentLocation(int presentLocation) {
            this.presentLocation = presentLocation;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getBeInvitedNotRead() {
            return beInvitedNotRead;
        }

        public void setBeInvitedNotRead(int beInvitedNotRead) {
            this.beInvitedNotRead = beInvitedNotRead;
        }

        public boolean isNewApplyNotMatch() {
            return newApplyNotMatch;
        }

        public void setNewApplyNotMatch(boolean newApplyNotMatch) {
            this.newApplyNotMatch = newApplyNotMatch;
        }

        public int getFavoritePositionNum() {
            return favoritePositionNum;
        }

        public void setFavoritePositionNum(int favoritePositionNum) {
            this.favoritePositionNum = favoritePositionNum;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        /**
         * Returns the stored list itself, which is null when never set.
         */
        public List<ThirdBindAccInfo> getThirdBindAccInfo() {
            return thirdBindAccInfo;
        }

        public void setThirdBindAccInfo(List<ThirdBindAccInfo> thirdBindAccInfo) {
            this.thirdBindAccInfo = thirdBindAccInfo;
        }

        public List<Integer> getJobLocations() {
            return jobLocations;
        }

        /**
         * Keeps the caller's list, so later changes made through the caller's reference show up
         * here.
         */
        public void setJobLocations(List<Integer> jobLocations) {
            this.jobLocations = jobLocations;
        }

        /**
         * Describes one entry in the bound-account list; every field is set on its own and none
         * refers back to the enclosing body. Its perAccountID is a separate field from BodyBean's
         * perAccountId, and nothing keeps the two equal.
         */
        public static class ThirdBindAccInfo implements Serializable{

            private String unionId;
            private String uid;
            private boolean unbinded;
            private int perAccountID;
            /**
             * Both dates are raw strings with no parsing or format check, so ordering them as
             * strings compares characters, not points in time.
             */
            private String bindingDate;
            private String createDate;
            private String info;
            /**
             * referenceID and accountType are plain ints that read 0 when unset; no range is
             * enforced.
             */
            private int referenceID;
            private int accountType;

            public String getUnionId() {
                return unionId;
            }

            public void setUnionId(String unionId) {
                this.unionId = unionId;
            }

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public boolean isUnbinded() {
                return unbinded;
            }

            public void setUnbinded(boolean unbinded) {
                this.unbinded = unbinded;
            }

            public int getPerAccountID() {
                return perAccountID;
            }

            public void setPerAccountID(int perAccountID) {
                this.perAccountID = perAccountID;
            }

            public String getBindingDate() {
                return bindingDate;
            }

            public void setBindingDate(String bindingDate) {
                this.bindingDate = bindingDate;
            }

            public String getCreateDate() {
                return createDate;
            }

            public void setCreateDate(String createDate) {
                this.createDate = createDate;
            }

            public String getInfo() {
                return info;
            }

            public void setInfo(String info) {
                this.info = info;
            }

            public int getReferenceID() {
                return referenceID;
            }

            public void setReferenceID(int referenceID) {
                this.referenceID = referenceID;
            }

            public int getAccountType() {
                return accountType;
            }

            /**
             * Any int is accepted; no check ties it to a known set of values.
             */
            public void setAccountType(int accountType) {
                this.accountType = accountType;
            }
        }
    }
}
