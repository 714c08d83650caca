/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): a snapshot of one C2C
   conversation of the signed-in user, taken when the list was asked for. */
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    private final String userID;
    private final V2TIMMessage lastMessage;
    private final int unreadCount;

    V2TIMConversation(String userID, V2TIMMessage lastMessage, int unreadCount) {
        this.userID = userID;
        this.lastMessage = lastMessage;
        this.unreadCount = unreadCount;
    }

    public String getUserID() {
        return userID;
    }

    public V2TIMMessage getLastMessage() {
        return lastMessage;
    }

    public int getUnreadCount() {
        return unreadCount;
    }
}
