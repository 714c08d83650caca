/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): the peer has read the
   signed-in user's messages up to a time (seconds). */
package com.tencent.imsdk.v2;

public class V2TIMMessageReceipt {
    private final String userID;
    private final long timestamp;

    V2TIMMessageReceipt(String userID, long timestamp) {
        this.userID = userID;
        this.timestamp = timestamp;
    }

    public String getUserID() {
        return userID;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
