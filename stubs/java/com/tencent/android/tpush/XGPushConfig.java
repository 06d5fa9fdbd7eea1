// Stand-in for Tencent XG push: settings; debug output is off here either way.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {

    public static void enableDebug(Context context, boolean debug) {
    }
}
