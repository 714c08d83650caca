/*
 * Models a list of chat conversations, wrapped as a head with a status code and message and a body
 * holding the items. Each item combines company, position and resume identifiers, last message
 * times for both sides, pin and unread state, several flags and an attached IM SDK conversation
 * object. Items are Comparable, so a list of them can be sorted: pinned items come first with
 * later pins ahead, then unpinned items by the later of the two last message times, newest first.
 * compareTo is not free of side effects, because it writes two scratch fields on the item it is
 * called on.
 */
package com.syvaria.mvp.Per_Ver.Datas;

import com.tencent.imsdk.v2.V2TIMConversation;

import java.util.List;

public class ImHomeWithMePersonDatas {

    /**
     * Either part stays null until its setter runs, so readers must null check body and head
     * before reaching items or code.
     */
    private BodyBean body;
    private HeadBean head;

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

    public static class BodyBean {
        /**
         * The list is stored as given. It is null until set, and this class does not sort it
         * itself.
         */
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Mostly plain fields with accessors; compareTo is the only logic. It reads pinnedTime,
         * lastCommunicationTime and theirLastCommunicationTime alone, so fields such as
         * unreadCount or type never affect order.
         */
        public static class ItemsBean implements Comparable<ItemsBean>{

            private String avatar; // 头像
            private int comId; //公司id
            private int posId; // 职位id
            private String me;
            private String comName; //公司名
            private String comShortName; //公司简称名
            private String resumeId; //简历id
            /**
             * Held as text. compareTo turns it into a long, and a null or non-numeric value counts
             * as 0.
             */
            private String lastCommunicationTime; //最近一条消息的时间
            private String theirLastCommunicationTime; //对方最近一条消息的时间
            private int type; //会话类型
            private String name; //会话名称
            private int userId; //账号 id
            /**
             * deleted and deletedThem are separate flags with no logic here, and neither removes
             * an item from a sort.
             */
            private boolean deleted;
            private String encryPerResumeId;
            private boolean deletedThem;
            /**
             * Holds an IM SDK conversation object alongside the server fields; it plays no part in
             * ordering.
             */
            private V2TIMConversation conversation;
            /**
             * The field keeps its is prefix while the accessors are isApplyDisable and
             * setApplyDisable, so the setter name differs from the field name.
             */
            private boolean isApplyDisable;
            /**
             * pinTime and otherPinTime are scratch values written only by compareTo. They hold the
             * parsed pin times from the latest compare in which this item was the receiver, and
             * both are null before any compare.
             */
            private Long pinTime;
            private Long otherPinTime;
            private boolean disabled;
            private int admin;
            private String initiatedBy; //谁发起的沟通
            private boolean lostInterestInThem;
            private boolean managedByThem;
            private String pinnedTime;//当前用户将会话置顶，pinnedTime字段为置顶时间，否则为空或null
            private int unreadCount;//未读消息数目
            private int managerStatus;
            private String posName;//岗位名称

            /**
             * Not read by compareTo; ordering uses the last communication times instead.
             */
            private String originalCommunicationTime;

            /**
             * A plain count that defaults to 0 and has no bearing on sort order.
             */
            public int getUnreadCount() {
                return unreadCount;
            }

            public void setUnreadCount(int unreadCount) {
                this.unreadCount = unreadCount;
            }

            public int getManagerStatus() {
                return managerStatus;
            }

            public void setManagerStatus(int managerStatus) {
                this.managerStatus = managerStatus;
            }

            public boolean isDisabled() {
                return disabled;
            }

            public void setDisabled(boolean disabled) {
                this.disabled = disabled;
            }



            public boolean isManagedByThem() {
                return managedByThem;
            }

            public void setManagedByThem(boolean managedByThem) {
                this.managedByThem = managedByThem;
            }

            public boolean isApplyDisable() {
                return isApplyDisable;
            }

            public void setApplyDisable(boolean applyDisable) {
                isApplyDisable = applyDisable;
            }

            public String getPosName() {
                return posName;
            }

            public void setPosName(String posName) {
                this.posName = posName;
            }

            public V2TIMConversation getConversation() {
                return conversation;
            }

            public void setConversation(V2TIMConversation conversation) {
                this.conversation = conversation;
            }

            public String getInitiatedBy() {
                return initiatedBy;
            }

            public void setInitiatedBy(String initiatedBy) {
                this.initiatedBy = initiatedBy;
            }

            public boolean isLostInterestInThem() {
                return lostInterestInThem;
            }

            public void setLostInterestInThem(boolean lostInterestInThem) {
                this.lostInterestInThem = lostInterestInThem;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public boolean isDeleted() {
                return deleted;
            }

            public void setDeleted(boolean deleted) {
                this.deleted = deleted;
            }

            public String getResumeId() {
                return resumeId;
            }

            public void setResumeId(String resumeId) {
                this.resumeId = resumeId;
            }

            public String getLastCommunicationTime() {
                return lastCommunicationTime;
            }

            public void setLastCommunicationTime(String lastCommunicationTime) {
                this.lastCommunicationTime = lastCommunicationTime;
            }

            public String getOriginalCommunicationTime() {
                return originalCommunicationTime;
            }

            public void setOriginalCommunicationTime(String originalCommunicationTime) {
                this.originalCommunicationTime = originalCommunicationTime;
            }

            public int getAdmin() {
                return admin;
            }

            public void setAdmin(int admin) {
                this.admin = admin;
            }

            public String getComName() {
                return comName;
            }

            public void setComName(String comName) {
                this.comName = comName;
            }

            public String getThem() {
                return them;
            }

            public void setThem(String them) {
                this.them = them;
            }

            /**
             * Declared after its accessors; Java lets a field be used anywhere in its class, so
             * the position has no effect.
             */
            private String them;
            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getComShortName() {
                return comShortName;
            }

            public void setComShortName(String comShortName) {
                this.comShortName = comShortName;
            }

            public String getPinnedTime() {
                return pinnedTime;
            }

            public void setPinnedTime(String pinnedTime) {
                this.pinnedTime = pinnedTime;
            }

            public String getEncryPerResumeId() {
                return encryPerResumeId;
            }

            public void setEncryPerResumeId(String encryPerResumeId) {
                this.encryPerResumeId = encryPerResumeId;
            }



            public int getComId() {
                return comId;
            }

            public void setComId(int comId) {
                this.comId = comId;
            }

            public String getMe() {
                return me;
            }

            public void setMe(String me) {
                this.me = me;
            }

            public int getPosId() {
                return posId;
            }

            public void setPosId(int posId) {
                this.posId = posId;
            }
            public String getTheirLastCommunicationTime() {
                return theirLastCommunicationTime;
            }

            public void setTheirLastCommunicationTime(String theirLastCommunicationTime) {
                this.theirLastCommunicationTime = theirLastCommunicationTime;
            }

            public boolean isDeletedThem() {
                return deletedThem;
            }

            public void setDeletedThem(boolean deletedThem) {
                this.deletedThem = deletedThem;
            }

            // 置顶的会话排在前面（置顶时间晚的在前），其余按双方最近消息时间倒序
            @Override

            public int compareTo(ItemsBean o) {
                // A null or empty pinnedTime maps to 0, and the checks below treat 0 as unpinned,
                // so a pinnedTime of "0" also counts as unpinned.
                if (this.getPinnedTime() == null || this.getPinnedTime().equals("")){
                    this.pinTime = 0L;
                }else {
                    this.pinTime = Long.valueOf(this.getPinnedTime());
                }
                // The other item's pin time is stored on this item, not on o, so o's own scratch
                // fields are left as they were.
                if (o.getPinnedTime() == null || o.getPinnedTime().equals("")){
                    this.otherPinTime = 0L;
                }else {
                    this.otherPinTime = Long.valueOf(o.getPinnedTime());
                }
                // Both items are pinned, so the later pin goes first. For example, pinTime 200
                // against otherPinTime 100 gives -1 and this item sorts first. Equal pin times
                // give 0.
                if (pinTime != 0 && otherPinTime != 0) {
                    return Long.compare(otherPinTime, pinTime);
                }
                // Only this item is pinned, so it goes before the unpinned one whatever their
                // message times are.
                if (pinTime != 0) {
                    return -1;
                }
                // Only the other item is pinned, so this one goes after it.
                if (otherPinTime != 0) {
                    return 1;
                }
                // Neither item is pinned. Each side is ranked by the later of its own and the
                // other party's last message time. For example, this item has "300" and "100", so
                // 300. The other has "250" and "280", so 280. Since 300 > 280, the result is -1
                // and this item goes first.
                // Equal times give 0.
                try {
                    // o's time is passed as the first argument, which reverses the natural order
                    // so later times come first. parseLong turns missing or non-numeric times into
                    // 0, so an unpinned item with no times sorts after any item with a positive
                    // time.
                    return Long.compare(Math.max(this.parseLong(o.getTheirLastCommunicationTime()), this.parseLong(o.getLastCommunicationTime())),
                            Math.max(this.parseLong(getTheirLastCommunicationTime()), this.parseLong(getLastCommunicationTime())));
                }catch (NullPointerException e){
                    return 1;
                }
            }

            /**
             * Wraps Long.parseLong and returns 0 on any exception, including null and text that is
             * not a decimal number. For example "1700" gives 1700, while null or "abc" gives 0. A
             * value above Long.MAX_VALUE also fails and gives 0.
             */
            private long parseLong(String s) {
                try {
                    return Long.parseLong(s);
                } catch (Exception e) {
                    return 0;
                }
            }





        }
    }

    /**
     * A plain status holder. Nothing in this class reads code or msg, and an unset code reads as
     * 0.
     */
    public static class HeadBean {
        /**
         * code : 0
         * msg :
         */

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
}
