// Stand-in for MagicWindow: session statistics, a plain stand-in (there is no statistics service).
package com.zxinsight;

import android.content.Context;

public class Session {

    public static void setAutoSession(Context context) {
    }
}
