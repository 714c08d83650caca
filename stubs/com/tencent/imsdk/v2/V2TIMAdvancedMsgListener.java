/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): told of messages, read
   receipts and recalls that reach the signed-in user. */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMAdvancedMsgListener {
    public void onRecvNewMessage(V2TIMMessage msg) {
    }

    public void onRecvC2CReadReceipt(List<V2TIMMessageReceipt> receiptList) {
    }

    public void onRecvMessageRevoked(String msgID) {
    }
}
