// Stand-in for the Hyphenate chat SDK: the black list, kept in memory in place of the chat server.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class EMContactManager {

    private final Set<String> blackList = new LinkedHashSet<>();

    public synchronized List<String> getBlackListFromServer() throws HyphenateException {
        return new ArrayList<>(blackList);
    }

    public synchronized void addUserToBlackList(String username, boolean both) throws HyphenateException {
        if (username == null) throw new HyphenateException("username is null");
        blackList.add(username);
    }

    public synchronized void removeUserFromBlackList(String username) throws HyphenateException {
        if (username == null) throw new HyphenateException("username is null");
        blackList.remove(username);
    }
}
