/* Stand-in for the Tencent IM SDK v2 (not available here; see V2TIMStandInServer): told when a conversation
   of the signed-in user appears or changes. */
package com.tencent.imsdk.v2;

import java.util.List;

public abstract class V2TIMConversationListener {
    public void onNewConversation(List<V2TIMConversation> conversationList) {
    }

    public void onConversationChanged(List<V2TIMConversation> conversationList) {
    }
}
