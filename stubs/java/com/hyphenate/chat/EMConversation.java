// Stand-in for the Hyphenate chat SDK: one conversation, messages kept in memory in time order.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMConversation {

    public enum EMConversationType {
        Chat, GroupChat, ChatRoom
    }

    private final Map<String, EMMessage> messages = new LinkedHashMap<>();

    /** A message with an id already stored replaces the stored one. */
    public synchronized void appendMessage(EMMessage message) {
        messages.put(message.getMsgId(), message);
    }

    public synchronized void removeMessage(String msgId) {
        messages.remove(msgId);
    }

    /** Oldest first. */
    public synchronized List<EMMessage> getAllMessages() {
        List<EMMessage> list = new ArrayList<>(messages.values());
        Collections.sort(list, (a, b) -> Long.compare(a.getMsgTime(), b.getMsgTime()));
        return list;
    }

    /** The stored messages among the given ids, oldest first. */
    public synchronized List<EMMessage> loadMessages(List<String> msgIds) {
        List<EMMessage> list = new ArrayList<>();
        for (EMMessage message : getAllMessages()) {
            if (msgIds.contains(message.getMsgId())) list.add(message);
        }
        return list;
    }

    public synchronized EMMessage getLastMessage() {
        List<EMMessage> list = getAllMessages();
        return list.isEmpty() ? null : list.get(list.size() - 1);
    }
}
