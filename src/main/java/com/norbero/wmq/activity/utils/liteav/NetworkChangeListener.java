/*
 * Callbacks that LivePlayer's network receiver invokes on each connectivity change.
 */
package com.norbero.wmq.activity.utils.liteav;

public interface NetworkChangeListener {
    void onNetworkLost();

    void onMobileNetwork();

    void onWifiNetwork();
}
