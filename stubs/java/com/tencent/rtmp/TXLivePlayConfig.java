// Stand-in for Tencent LiteAV: cache settings of a live stream. The platform player that TXLivePlayer
// hands on to buffers by itself, so the settings take no effect.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
    }

    public void setMaxAutoAdjustCacheTime(float seconds) {
    }

    public void setMinAutoAdjustCacheTime(float seconds) {
    }
}
