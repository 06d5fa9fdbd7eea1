/*
 * Holds the full name of the app's MiPush receive permission.
 */
package com.norbero.wmq;

public final class Permissions {
    public static final class MiPushPermission {
        public static final String RECEIVE = "com.norbero.wmq" + ".permission.MIPUSH_RECEIVE";
    }
}
