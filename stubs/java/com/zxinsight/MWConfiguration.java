// Stand-in for MagicWindow: SDK settings. Only the context is needed by this stand-in.
package com.zxinsight;

import android.content.Context;

public class MWConfiguration {

    private static Context context;

    public MWConfiguration(Context context) {
        MWConfiguration.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Setters ignore their value, returning this; the SDK's configuration keeps them.
     */
    public MWConfiguration setChannel(String channel) {
        return this;
    }

    public MWConfiguration setDebugModel(boolean debug) {
        return this;
    }

    public MWConfiguration setPageTrackWithFragment(boolean track) {
        return this;
    }

    public MWConfiguration setSharePlatform(int platform) {
        return this;
    }
}
