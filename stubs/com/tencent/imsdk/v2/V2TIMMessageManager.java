/* Stand-in for the Tencent IM SDK v2 (not available here): creates, sends and reads C2C messages through the
   in-process IM cloud (V2TIMStandInServer). A sent message is stored in both users' conversations, gets its
   time and sequence there and is handed to the listeners here when the receiver is the signed-in user. */
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class V2TIMMessageManager {
    private final V2TIMManager manager;
    private final List<V2TIMAdvancedMsgListener> listeners = new ArrayList<>();

    V2TIMMessageManager(V2TIMManager manager) {
        this.manager = manager;
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    public V2TIMMessage createTextMessage(String text) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_TEXT, new V2TIMTextElem(text));
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    public V2TIMMessage createImageMessage(String imagePath) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE, new V2TIMImageElem(imagePath));
    }

    public V2TIMMessage createLocationMessage(String desc, double longitude, double latitude) {
        return new V2TIMMessage(V2TIMMessage.V2TIM_ELEM_TYPE_LOCATION, new V2TIMLocationElem(desc, longitude, latitude));
    }

    /** Sends message from the signed-in user to receiver (C2C; groupID, priority, onlineUserOnly and
     *  offlinePushInfo are not used by the app) and returns its id. */
    public String sendMessage(final V2TIMMessage message, final String receiver, String groupID, int priority,
                              boolean onlineUserOnly, V2TIMOfflinePushInfo offlinePushInfo,
                              final V2TIMSendCallback<V2TIMMessage> callback) {
        message.status = V2TIMMessage.V2TIM_MSG_STATUS_SENDING;
        V2TIMStandInServer.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.loginUser();
                if (user == null || receiver == null || receiver.isEmpty()) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    callback.onError(user == null ? V2TIMStandInServer.ERR_SDK_NOT_LOGGED_IN : V2TIMStandInServer.ERR_INVALID_PARAMETERS,
                            user == null ? "not logged in" : "no receiver");
                    return;
                }
                if (message.getImageElem() != null && !message.getImageElem().upload()) {
                    message.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_FAIL;
                    callback.onError(V2TIMStandInServer.ERR_FILE, "image file not found: " + message.getImageElem().getPath());
                    return;
                }
                boolean newForSender = !V2TIMStandInServer.hasConversation(user, receiver);
                boolean newForReceiver = !V2TIMStandInServer.hasConversation(receiver, user);
                V2TIMMessage received = V2TIMStandInServer.send(user, receiver, message);
                callback.onSuccess(message);
                manager.getConversationManager().changed(user, receiver, newForSender);
                if (manager.isOnline(receiver)) {
                    for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
                        listener.onRecvNewMessage(received);
                    }
                    manager.getConversationManager().changed(receiver, user, newForReceiver);
                }
            }
        });
        return message.getMsgID();
    }

    /** Up to count messages of the conversation with userID older than lastMsg (null: the latest), newest first. */
    public void getC2CHistoryMessageList(final String userID, final int count, final V2TIMMessage lastMsg,
                                         final V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMStandInServer.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.loginUser();
                if (user == null) {
                    callback.onError(V2TIMStandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                callback.onSuccess(V2TIMStandInServer.history(user, userID, count, lastMsg));
            }
        });
    }

    /** Marks the conversation with userID as read; the sender gets a read receipt. */
    public void markC2CMessageAsRead(final String userID, final V2TIMCallback callback) {
        V2TIMStandInServer.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.loginUser();
                if (user == null) {
                    callback.onError(V2TIMStandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                boolean changed = V2TIMStandInServer.markRead(user, userID);
                callback.onSuccess();
                if (changed) {
                    manager.getConversationManager().changed(user, userID, false);
                    if (manager.isOnline(userID)) {
                        List<V2TIMMessageReceipt> receipts = Collections.singletonList(
                                new V2TIMMessageReceipt(user, System.currentTimeMillis() / 1000));
                        for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
                            listener.onRecvC2CReadReceipt(receipts);
                        }
                    }
                }
            }
        });
    }

    /** Recalls a message the signed-in user sent, on both sides. */
    public void revokeMessage(final V2TIMMessage msg, final V2TIMCallback callback) {
        V2TIMStandInServer.post(new Runnable() {
            @Override
            public void run() {
                String user = manager.loginUser();
                if (user == null) {
                    callback.onError(V2TIMStandInServer.ERR_SDK_NOT_LOGGED_IN, "not logged in");
                    return;
                }
                if (!msg.isSelf() || msg.getStatus() != V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC) {
                    callback.onError(V2TIMStandInServer.ERR_INVALID_PARAMETERS, "not a sent message of this user");
                    return;
                }
                String peer = msg.getUserID();
                V2TIMStandInServer.revoke(user, msg);
                callback.onSuccess();
                manager.getConversationManager().changed(user, peer, false);
                if (manager.isOnline(peer)) {
                    for (V2TIMAdvancedMsgListener listener : new ArrayList<>(listeners)) {
                        listener.onRecvMessageRevoked(msg.getMsgID());
                    }
                    manager.getConversationManager().changed(peer, user, false);
                }
            }
        });
    }

    void clear() {
        listeners.clear();
    }
}
