/* Stand-in for the Tencent IM cloud (not reachable here), and the only class of this stand-in that the real
   SDK does not have. It lives in this process and in memory only (nothing survives a new JVM): the users and
   the user sigs issued to them, and every user's C2C conversations with their messages and unread counts.
   The backend stand-in issues sigs with genUserSig; V2TIMManager.login checks them with checkUserSig; tests
   call reset between tests. Callbacks of the SDK classes run on the Android main thread, in call order. */
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class V2TIMStandInServer {
    static final int ERR_SDK_NOT_INITIALIZED = 6013;
    static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    static final int ERR_INVALID_PARAMETERS = 6017;
    static final int ERR_FILE = 6024;
    static final int ERR_USER_SIG_INVALID = 70003;

    private static final SecureRandom RANDOM = new SecureRandom();
    /** userID -> the sigs issued to it. */
    private static final Map<String, Set<String>> SIGS = new HashMap<>();
    /** owner userID -> peer userID -> the owner's conversation with that peer. */
    private static final Map<String, Map<String, Conversation>> CONVERSATIONS = new HashMap<>();
    private static long lastId;
    private static Handler handler;

    private V2TIMStandInServer() {
    }

    /** Issues a new sig for userID (making the user known) and returns it. */
    public static synchronized String genUserSig(String userID) {
        String sig = new BigInteger(130, RANDOM).toString(32);
        Set<String> sigs = SIGS.get(userID);
        if (sigs == null) {
            sigs = new HashSet<>();
            SIGS.put(userID, sigs);
        }
        sigs.add(sig);
        return sig;
    }

    /** True when sig was issued to userID. */
    public static synchronized boolean checkUserSig(String userID, String sig) {
        Set<String> sigs = SIGS.get(userID);
        return sigs != null && sig != null && sigs.contains(sig);
    }

    /** Forgets every user, sig, conversation and message, ends the SDK session and drops pending callbacks. */
    public static synchronized void reset() {
        SIGS.clear();
        CONVERSATIONS.clear();
        lastId = 0;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        V2TIMManager.getInstance().clear();
    }

    static synchronized String nextId() {
        return String.valueOf(++lastId);
    }

    /** Runs r on the main thread after what was posted before it. */
    static synchronized void post(Runnable r) {
        if (handler == null || handler.getLooper() != Looper.getMainLooper()) {
            handler = new Handler(Looper.getMainLooper());
        }
        handler.post(r);
    }

    static synchronized boolean hasConversation(String owner, String peer) {
        return conversation(owner, peer, false) != null;
    }

    /** Stores msg as sent by from to to, stamps it, and returns to's copy. */
    static synchronized V2TIMMessage send(String from, String to, V2TIMMessage msg) {
        msg.userID = to;
        msg.self = true;
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_SEND_SUCC;
        msg.timestamp = System.currentTimeMillis() / 1000;
        msg.seq = ++lastId;
        conversation(from, to, true).messages.add(msg);
        V2TIMMessage copy = msg.received(from);
        Conversation received = conversation(to, from, true);
        received.messages.add(copy);
        received.unread++;
        return copy;
    }

    /** Up to count of owner's messages with peer older than last (all when null), newest first. */
    static synchronized List<V2TIMMessage> history(String owner, String peer, int count, V2TIMMessage last) {
        List<V2TIMMessage> page = new ArrayList<>();
        Conversation c = conversation(owner, peer, false);
        if (c == null) {
            return page;
        }
        for (int i = c.messages.size() - 1; i >= 0 && page.size() < count; i--) {
            V2TIMMessage m = c.messages.get(i);
            if (last == null || m.seq < last.seq) {
                page.add(m);
            }
        }
        return page;
    }

    /** Owner has read everything from peer: clears the unread count and marks owner's messages on peer's side as
     *  read. Returns whether there was anything unread. */
    static synchronized boolean markRead(String owner, String peer) {
        Conversation c = conversation(owner, peer, false);
        if (c == null || c.unread == 0) {
            return false;
        }
        c.unread = 0;
        Conversation theirs = conversation(peer, owner, false);
        if (theirs != null) {
            for (V2TIMMessage m : theirs.messages) {
                if (m.self) {
                    m.peerRead = true;
                }
            }
        }
        return true;
    }

    /** Recalls msg, sent by from, on both sides. */
    static synchronized void revoke(String from, V2TIMMessage msg) {
        msg.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
        for (String[] side : new String[][]{{from, msg.userID}, {msg.userID, from}}) {
            Conversation c = conversation(side[0], side[1], false);
            if (c != null) {
                for (V2TIMMessage m : c.messages) {
                    if (m.msgID.equals(msg.msgID)) {
                        m.status = V2TIMMessage.V2TIM_MSG_STATUS_LOCAL_REVOKED;
                    }
                }
            }
        }
    }

    static synchronized void delete(String owner, String peer) {
        Map<String, Conversation> mine = CONVERSATIONS.get(owner);
        if (mine != null) {
            mine.remove(peer);
        }
    }

    /** Snapshot of owner's conversation with peer, or null. */
    static synchronized V2TIMConversation snapshot(String owner, String peer) {
        Conversation c = conversation(owner, peer, false);
        return c == null || c.messages.isEmpty() ? null : c.snapshot();
    }

    /** Snapshots of owner's conversations, the latest message first. */
    static synchronized List<V2TIMConversation> conversations(String owner) {
        List<Conversation> list = new ArrayList<>();
        Map<String, Conversation> mine = CONVERSATIONS.get(owner);
        if (mine != null) {
            for (Conversation c : mine.values()) {
                if (!c.messages.isEmpty()) {
                    list.add(c);
                }
            }
        }
        Collections.sort(list, new Comparator<Conversation>() {
            @Override
            public int compare(Conversation a, Conversation b) {
                return Long.compare(b.last().seq, a.last().seq);
            }
        });
        List<V2TIMConversation> result = new ArrayList<>();
        for (Conversation c : list) {
            result.add(c.snapshot());
        }
        return result;
    }

    private static Conversation conversation(String owner, String peer, boolean create) {
        Map<String, Conversation> mine = CONVERSATIONS.get(owner);
        if (mine == null) {
            if (!create) {
                return null;
            }
            mine = new LinkedHashMap<>();
            CONVERSATIONS.put(owner, mine);
        }
        Conversation c = mine.get(peer);
        if (c == null && create) {
            c = new Conversation(peer);
            mine.put(peer, c);
        }
        return c;
    }

    /** One user's conversation with a peer: the messages in the order they were sent, and how many are unread. */
    private static class Conversation {
        final String peer;
        final List<V2TIMMessage> messages = new ArrayList<>();
        int unread;

        Conversation(String peer) {
            this.peer = peer;
        }

        V2TIMMessage last() {
            return messages.get(messages.size() - 1);
        }

        V2TIMConversation snapshot() {
            return new V2TIMConversation(peer, last(), unread);
        }
    }
}
