// Stand-in for the Hyphenate chat SDK: each account's black list, kept in memory for the run in place of
// the chat server. A message to an account that has the sender on its black list is not delivered.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class EMContactManager {

    private final Map<String, Set<String>> blackLists = new HashMap<>();

    private Set<String> blackList(String owner) {
        Set<String> list = blackLists.get(owner);
        if (list == null) {
            list = new LinkedHashSet<>();
            blackLists.put(owner, list);
        }
        return list;
    }

    public synchronized List<String> getBlackListFromServer() throws HyphenateException {
        return new ArrayList<>(blackList(EMClient.getInstance().getCurrentUser()));
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        if (username == null) throw new HyphenateException("username is null");
        blackList(EMClient.getInstance().getCurrentUser()).add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        if (username == null) throw new HyphenateException("username is null");
        blackList(EMClient.getInstance().getCurrentUser()).remove(username);
    }

    /** Whether the owner has the user on its black list. */
    synchronized boolean isBlocked(String owner, String username) {
        return blackList(owner).contains(username);
    }
}
