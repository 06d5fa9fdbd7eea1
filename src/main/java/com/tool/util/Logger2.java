/*
 * Provides static logging that stays silent unless the public debug flag is set. log prints to
 * standard output with a WmqLog prefix after stripping newlines, tabs and spaces, while info,
 * debug and error pass levels 0, 1 and 2 to logWithLevel, which maps them to android.util.Log
 * calls.
 */
package com.tool.util;

import android.util.Log;

public class Logger2 {

    public static boolean debug = false;

    public static void log(String msg) {
        if (debug) {
            // Removes every space, not only the ends, so "a b" prints as "ab"; msg must be
            // non-null whenever debug is on.
            System.out.println("WmqLog: " + msg.replace("\n", "")
                    .replace("\t", "")
                    .replace(" ", "")
                    .trim());
        }
    }

    public static void info(String tag, String msg) {
        logWithLevel(0, tag, msg);
    }

    public static void debug(String tag, String msg) {
        logWithLevel(1, tag, msg);
    }

    public static void error(String tag, String msg) {
        logWithLevel(2, tag, msg);
    }

    private static void logWithLevel(int level, String tag, String msg) {
        if (!debug) {
            return;
        }

        // Levels 3 and 4 map to warn and verbose, but none of the public methods here pass them;
        // any unknown level falls back to info.
        switch (level) {
            case 0:
                Log.i(tag, msg);
                break;

            case 1:
                Log.d(tag, msg);
                break;

            case 2:
                Log.e(tag, msg);
                break;

            case 3:
                Log.w(tag, msg);
                break;

            case 4:
                Log.v(tag, msg);
                break;

            default:
                Log.i(tag, msg);
                break;
        }
    }
}
