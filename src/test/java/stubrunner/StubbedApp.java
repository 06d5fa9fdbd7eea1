package stubrunner;

import com.norbero.wmq.application.FApplication;
import com.tool.util.PrefsHelper;

import stubserver.StubServer;

/**
 * The app as the start command and the tests run it: before FApplication starts, the stand-in
 * server is started and the app's own "base_ip" setting is pointed at it, as a user would do in
 * the settings screen's server switch. The phone's proxy setting sends the fixed outside hosts the
 * code names (the H5 scene service) to their stand-ins.
 */
public class StubbedApp extends FApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = StubServer.start(Integer.getInteger("stub.port", 0));
                // 手机的网络代理: 代码里固定的外部主机(H5 场景服务)经代理到各自的替身, 并信任替身的证书
                java.net.ProxySelector.setDefault(server.proxy.selector());
                System.setProperty("javax.net.ssl.trustStore", stubserver.ExampleHostsProxy.trustStore());
                System.setProperty("javax.net.ssl.trustStorePassword", "stand-in");
                System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        PrefsHelper.putString("base_ip", server.baseUrl());
        // 手机插着存储卡
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        // 手机的媒体播放器：每个视频流都按两分钟的片子播放（半秒准备）
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(120_000, 500));
        super.onCreate();
    }
}
