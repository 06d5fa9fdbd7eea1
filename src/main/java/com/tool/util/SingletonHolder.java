/*
 * Lazily creates one shared SingletonHolder on the first getInstance call, without locking; the
 * public field can be reassigned.
 */
package com.tool.util;

public class SingletonHolder {

    public static SingletonHolder instance;

    public static SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
        return instance;
    }

    // No-op.
    public void reset() {
    }

}
