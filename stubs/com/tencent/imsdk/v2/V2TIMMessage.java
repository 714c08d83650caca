/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): one C2C message as one
   side sees it. The sender's copy is the object the app created and sent; the receiver gets its own copy with
   the same id, time and content. getUserID() is the other side of the conversation (the receiver on the
   sender's copy, the sender on the receiver's); timestamps are in seconds. */
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_LOCATION = 7;

    public static final int V2TIM_MSG_STATUS_SENDING = 1;
    public static final int V2TIM_MSG_STATUS_SEND_SUCC = 2;
    public static final int V2TIM_MSG_STATUS_SEND_FAIL = 3;
    public static final int V2TIM_MSG_STATUS_LOCAL_REVOKED = 6;

    final String msgID;
    final int elemType;
    final V2TIMElem elem;
    String userID;
    boolean self = true;
    int status = V2TIM_MSG_STATUS_SENDING;
    boolean peerRead;
    long timestamp = System.currentTimeMillis() / 1000;
    long seq;

    V2TIMMessage(int elemType, V2TIMElem elem) {
        this("msg-" + V2TIMStandInServer.nextId(), elemType, elem);
    }

    private V2TIMMessage(String msgID, int elemType, V2TIMElem elem) {
        this.msgID = msgID;
        this.elemType = elemType;
        this.elem = elem;
    }

    /** The receiver's copy of this sent message; from is the sender. */
    V2TIMMessage received(String from) {
        V2TIMMessage copy = new V2TIMMessage(msgID, elemType,
                elem instanceof V2TIMImageElem ? ((V2TIMImageElem) elem).received() : elem);
        copy.userID = from;
        copy.self = false;
        copy.status = status;
        copy.timestamp = timestamp;
        copy.seq = seq;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSelf() {
        return self;
    }

    public int getStatus() {
        return status;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getSeq() {
        return seq;
    }

    public int getElemType() {
        return elemType;
    }

    public V2TIMTextElem getTextElem() {
        return elemType == V2TIM_ELEM_TYPE_TEXT ? (V2TIMTextElem) elem : null;
    }

    public V2TIMCustomElem getCustomElem() {
        return elemType == V2TIM_ELEM_TYPE_CUSTOM ? (V2TIMCustomElem) elem : null;
    }

    public V2TIMImageElem getImageElem() {
        return elemType == V2TIM_ELEM_TYPE_IMAGE ? (V2TIMImageElem) elem : null;
    }

    public V2TIMLocationElem getLocationElem() {
        return elemType == V2TIM_ELEM_TYPE_LOCATION ? (V2TIMLocationElem) elem : null;
    }
}
