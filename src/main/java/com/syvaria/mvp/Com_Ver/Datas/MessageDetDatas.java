/*
 * Holds a two-part record: a head with an integer code and a text message, and a body of fields
 * named for sender, recipient, subject, content, dates and status numbers. Each part is a plain
 * bean whose getters and setters only read or write one field, so nothing is checked, converted or
 * derived here. Head and body stay null until set, so readers must check each level before
 * reaching into it.
 */
package com.syvaria.mvp.Com_Ver.Datas;

public class MessageDetDatas {

    /**
     * Null until setHead is called; getHead returns the same instance that was set, not a copy.
     */
    private HeadBean head;
    /**
     * Returned by reference like head, so changes made through the returned BodyBean are seen by
     * every holder of this object.
     */
    private BodyBean body;

    public HeadBean getHead() {
        return head;
    }

    public void setHead(HeadBean head) {
        this.head = head;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    /**
     * code defaults to 0 and msg to null when nothing is assigned, so a code of 0 cannot be told
     * apart from a code that was never set.
     */
    public static class HeadBean {

        private int code;
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }
    }

    /**
     * Ints default to 0, booleans to false and references to null, so reading an unset id gives 0
     * rather than failing.
     */
    public static class BodyBean {

        /**
         * currReplyId and initReplyId are stored independently; nothing here relates one value to
         * the other.
         */
        private int currReplyId;
        private int toUserId;
        /**
         * firstRecord and lastRecord are separate flags, so both can be true, or both false, at
         * once.
         */
        private boolean firstRecord;
        private int msgID;
        private int toType;
        private int fromUserId;
        /**
         * Typed Object, so this field accepts a value of any type, including null, and readers
         * must check the runtime type before casting. The same holds for toUserEmail, replyDate,
         * memo and viewDate.
         */
        private Object fromUserEmail;
        private int initReplyId;
        private Object toUserEmail;
        private String pushMsg;
        private String msgContent;
        private int fromType;
        private Object replyDate;
        private String fromUserName;
        /**
         * createDate is a String while replyDate and viewDate are Object, so only createDate can
         * be read as text without a type check; no parsing or format check is done.
         */
        private String createDate;
        /**
         * sendMailFlag, msgStatus, toType, fromType and viewFlag are ints with no range check, so
         * any value, including negatives, is stored as given.
         */
        private int sendMailFlag;
        private boolean lastRecord;
        private Object memo;
        private Object viewDate;
        private int msgStatus;
        private String subject;
        private String toUserName;

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public void setFromUserName(String fromUserName) {
            this.fromUserName = fromUserName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public void setCreateDate(String createDate) {
            this.createDate = createDate;
        }

        public String getMsgContent() {
            return msgContent;
        }

        public void setMsgContent(String msgContent) {
            this.msgContent = msgContent;
        }

        /**
         * Declared after several methods; Java instance fields are visible to every method of the
         * class regardless of position, so the accessors below still reach it.
         */
        private int viewFlag;

        public int getToUserId() {
            return toUserId;
        }

        public void setToUserId(int toUserId) {
            this.toUserId = toUserId;
        }

        public int getMsgID() {
            return msgID;
        }

        public void setMsgID(int msgID) {
            this.msgID = msgID;
        }

        /**
         * Returns the stored Object unchanged; a caller expecting a String must test it with
         * instanceof first, or a cast throws ClassCastException for any other type.
         */
        public Object getToUserEmail() {
            return toUserEmail;
        }

        public void setToUserEmail(Object toUserEmail) {
            this.toUserEmail = toUserEmail;
        }

        public String getPushMsg() {
            return pushMsg;
        }

        public void setPushMsg(String pushMsg) {
            this.pushMsg = pushMsg;
        }

        public int getToType() {
            return toType;
        }

        public void setToType(int toType) {
            this.toType = toType;
        }

        public int getSendMailFlag() {
            return sendMailFlag;
        }

        public void setSendMailFlag(int sendMailFlag) {
            this.sendMailFlag = sendMailFlag;
        }

        public int getCurrReplyId() {
            return currReplyId;
        }

        public void setCurrReplyId(int currReplyId) {
            this.currReplyId = currReplyId;
        }

        public int getFromUserId() {
            return fromUserId;
        }

        public void setFromUserId(int fromUserId) {
            this.fromUserId = fromUserId;
        }

        public Object getReplyDate() {
            return replyDate;
        }

        public void setReplyDate(Object replyDate) {
            this.replyDate = replyDate;
        }

        public boolean isLastRecord() {
            return lastRecord;
        }

        public void setLastRecord(boolean lastRecord) {
            this.lastRecord = lastRecord;
        }

        public Object getMemo() {
            return memo;
        }

        public void setMemo(Object memo) {
            this.memo = memo;
        }

        public Object getViewDate() {
            return viewDate;
        }

        public void setViewDate(Object viewDate) {
            this.viewDate = viewDate;
        }

        public int getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(int msgStatus) {
            this.msgStatus = msgStatus;
        }

        public int getViewFlag() {
            return viewFlag;
        }

        public void setViewFlag(int viewFlag) {
            this.viewFlag = viewFlag;
        }

        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        public String getToUserName() {
            return toUserName;
        }

        public void setToUserName(String toUserName) {
            this.toUserName = toUserName;
        }

        public Object getFromUserEmail() {
            return fromUserEmail;
        }

        public void setFromUserEmail(Object fromUserEmail) {
            this.fromUserEmail = fromUserEmail;
        }

        public boolean isFirstRecord() {
            return firstRecord;
        }

        public void setFirstRecord(boolean firstRecord) {
            this.firstRecord = firstRecord;
        }

        public int getInitReplyId() {
            return initReplyId;
        }

        public void setInitReplyId(int initReplyId) {
            this.initReplyId = initReplyId;
        }
    }
}
