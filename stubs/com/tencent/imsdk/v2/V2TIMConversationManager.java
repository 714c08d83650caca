/* Stand-in for the Tencent IM SDK v2 (not available here): the signed-in user's C2C conversations, kept by
   the in-process IM cloud (V2TIMStandInServer). A conversation is named by the other user's userID. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMConversationManager {
    private final V2TIMManager manager;
    private V2TIMConversationListener listener;

    V2TIMConversationManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void setConversationListener(V2TIMConversationListener listener) {
        this.listener = listener;
    }

    /** A page of count conversations, the latest first, from position nextSeq (0 for the first page). */
    public void getConversationList(final long nextSeq, final int count, final V2TIMValueCallback<V2TIMConversationResult> callback) {
        V2TIMStandInServer.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.loginUser();
                if (user == null) {
                    callback.onError(V2TIMStandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                List<V2TIMConversation> all = V2TIMStandInServer.conversations(user);
                int from = (int) Math.min(Math.max(nextSeq, 0), all.size());
                int to = Math.min(from + Math.max(count, 0), all.size());
                callback.onSuccess(new V2TIMConversationResult(new ArrayList<>(all.subList(from, to)), to));
            }
        });
    }

    /** Deletes the signed-in user's conversation with the user conversationID, with its messages. */
    public void deleteConversation(final String conversationID, final V2TIMCallback callback) {
        V2TIMStandInServer.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.loginUser();
                if (user == null) {
                    callback.onError(V2TIMStandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                V2TIMStandInServer.delete(user, conversationID);
                callback.onSuccess();
            }
        });
    }

    /** Tells the listener that owner's conversation with peer is new or has changed, when owner is signed in. */
    void changed(String owner, String peer, boolean isNew) {
        V2TIMConversation conversation = V2TIMStandInServer.snapshot(owner, peer);
        if (listener == null || conversation == null || !manager.isOnline(owner)) {
            return;
        }
        List<V2TIMConversation> list = Collections.singletonList(conversation);
        if (isNew) {
            listener.onNewConversation(list);
        } else {
            listener.onConversationChanged(list);
        }
    }

    void clear() {
        listener = null;
    }
}
