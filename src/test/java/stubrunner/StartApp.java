package stubrunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * The program's start: the launcher activity under Robolectric against the stand-in server, driven
 * by a user's actions read from standard input or from the file named by -Dactions=FILE, one a
 * line:
 *   tap ID|TEXT · long ID|TEXT · type ID TEXT · enter ID (the keyboard's
 *   search/send key) · swipe ID [STEPS] (a pager) · hold ID MILLIS (press and hold; the camera records) · pick ID ROW · back · wait MILLIS · shot FILE.png
 *   · sms MOBILE (the code the stand-in SMS service sent) · qr TEXT (a QR code of TEXT held up to
 *   the shown scanner) · web PATH?QUERY (a request another client, such as the website, sends to the
 *   stand-in server; its reply is printed) · install PACKAGE (another app on the phone, e.g. WeChat
 *   com.tencent.mm) · gps LAT LNG (the phone's position, from its GPS) · picture NAME (a picture
 *   NAME.png in the phone's gallery) · gallery NAME (picks NAME.png in the phone's picture picker the app
 *   opened) · scroll ID_OR_TEXT ROW (a list scrolled to a row) · screen · quit
 * After each action the current screen is printed (activity, shown texts with their view id names).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StubbedApp.class, shadows = CameraRecorder.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver().launch();
        System.out.println(app.screen());
        String file = System.getProperty("actions");
        InputStream in = file == null || file.isEmpty() ? System.in : new FileInputStream(file);
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        System.out.println("> actions: tap|long|hold|type|enter|swipe|pick|back|wait|shot|sms|qr|web|install|gps|picture|gallery|screen|quit");
        for (String line; (line = reader.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            System.out.println("> " + line);
            String[] p = line.split("\\s+", 3);
            try {
                switch (p[0]) {
                    case "tap": app.tap(rest(line)); break;
                    case "long": app.longPress(rest(line)); break;
                    case "hold": app.hold(p[1], Long.parseLong(p[2])); break;
                    case "type": app.type(p[1], p.length > 2 ? p[2] : ""); break;
                    case "enter": app.enter(p[1]); break;
                    case "swipe": app.swipe(p[1], p.length > 2 ? Integer.parseInt(p[2]) : 1); break;
                    case "pick": app.pick(p[1], Integer.parseInt(p[2])); break;
                    case "scroll": app.scroll(p[1], Integer.parseInt(p[2])); break;
                    case "back": app.back(); break;
                    case "wait": app.settle(Long.parseLong(p[1])); break;
                    case "shot": app.screenshot(p[1]); System.out.println("  (wrote " + p[1] + ")"); continue;
                    case "sms": System.out.println("  (sms) " + StubbedApp.server.lastSmsCode(p[1])); continue;
                    case "qr": app.qr(rest(line)); break;
                    case "web": System.out.println("  (web) " + web(p[1])); continue;
                    case "gps": app.gps(Double.parseDouble(p[1]), Double.parseDouble(p[2])); break;
                    case "install": AppDriver.install(p[1]); System.out.println("  (installed " + p[1] + ")"); continue;
                    case "picture": System.out.println("  (picture " + AppDriver.putPicture(p[1]) + ")"); continue;
                    case "gallery": app.gallery(p[1]); break;
                    case "screen": break;
                    case "quit": return;
                    default: System.out.println("  (unknown action)"); continue;
                }
            } catch (RuntimeException e) {
                System.out.println("  (failed: " + e + ")");
            }
            System.out.println(app.screen());
        }
    }

    private static String web(String path) {
        try (InputStream in = new java.net.URL(StubbedApp.server.baseUrl() + path).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "failed: " + e;
        }
    }

    private static String rest(String line) {
        return line.substring(line.indexOf(' ') + 1).trim();
    }
}
