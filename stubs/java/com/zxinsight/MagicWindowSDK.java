// Stand-in for MagicWindow: SDK entry; the deep-link router is the local MLink.
package com.zxinsight;

public class MagicWindowSDK {

    /** Only the context of the configuration is used, and MWConfiguration already holds it. */
    public static void initSDK(MWConfiguration config) {
    }

    public static MLink getMLink() {
        MLink mLink = MLink.getInstance();
        if (mLink == null && MWConfiguration.getContext() != null) {
            mLink = MLink.getInstance(MWConfiguration.getContext());
        }
        return mLink;
    }
}
