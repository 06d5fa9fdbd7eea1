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
 *   tap ID|TEXT (also a link of a shown web page) · long ID|TEXT · type ID TEXT · enter ID (the keyboard's
 *   search/send key) · swipe ID [STEPS] (a pager) · hold ID MILLIS (press and hold; the camera records) · pick ID ROW · back · wait MILLIS · shot FILE.png
 *   · sms MOBILE (the code the stand-in SMS service sent) · qr TEXT (a QR code of TEXT held up to
 *   the shown scanner) · web PATH?QUERY (a request another client, such as the website, sends to the
 *   stand-in server; its reply is printed; a full https:// URL reaches the outside hosts' stand-ins,
 *   such as the scene service, and a FORM after it is POSTed) · install PACKAGE (another app on the phone, e.g. WeChat
 *   com.tencent.mm) · gps LAT LNG (the phone's position, from its GPS) · picture NAME (a picture
 *   NAME.png in the phone's gallery) · gallery NAME (picks NAME.png in the phone's picture picker the app
 *   opened) · scroll ID_OR_TEXT ROW (a list scrolled to a row, or a page to the view) · link URI (a link
 *   to the app, wmq://openExam) · home (the home key) · push ACTION OBJECT [TITLE] (a push notification
 *   opening page ACTION with id OBJECT) · notification (tap the newest notification) · js NAME.METHOD ARG...
 *   (what the shown web page's script calls on the app)
 *   · contact NAME MOBILE (a contact in the phone's address book) · hold ID MILLIS (presses a view for
 *   MILLIS, e.g. a record button) · screen · quit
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
        System.out.println("> actions: tap|long|hold|type|enter|swipe|pick|back|wait|shot|sms|qr|web|install|gps|picture|contact|gallery|scroll|link|home|push|notification|js|screen|quit");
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
                    case "web": System.out.println("  (web) " + web(p[1], p.length > 2 ? p[2] : null)); continue;
                    case "gps": app.gps(Double.parseDouble(p[1]), Double.parseDouble(p[2])); break;
                    case "install": AppDriver.install(p[1]); System.out.println("  (installed " + p[1] + ")"); continue;
                    case "picture": System.out.println("  (picture " + AppDriver.putPicture(p[1]) + ")"); continue;
                    case "contact": AppDriver.contact(p[1], p[2]); System.out.println("  (contact " + p[1] + " " + p[2] + ")"); continue;
                    case "gallery": app.gallery(p[1]); break;
                    case "link": app.link(p[1]); break;
                    case "home": app.home(); break;
                    case "push": String[] q = line.split("\\s+", 4); app.push(q[1], q[2], q.length > 3 ? q[3] : q[1]); break;
                    case "notification": app.tapNotification(); break;
                    case "js": System.out.println("  (js) " + js(app, line.split("\\s+"))); break;
                    case "screen": break;
                    case "quit": return;
                    default: System.out.println("  (unknown action)"); continue;
                }
            } catch (Exception e) {
                System.out.println("  (failed: " + e + ")");
            }
            System.out.println(app.screen());
        }
    }

    /** A GET of PATH (a full https URL reaches the outside hosts' stand-ins), or a POST of FORM to it. */
    private static String web(String path, String form) {
        try {
            String url = path.startsWith("https://") ? path : StubbedApp.server.baseUrl() + path;
            java.net.URLConnection c = new java.net.URL(java.net.URI.create(url).toASCIIString()).openConnection();
            if (form != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = c.getInputStream();
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            return "failed: " + e;
        }
    }

    /** js NAME.METHOD ARG...: what the shown page's script calls on the app. */
    private static Object js(AppDriver app, String[] words) {
        String[] call = words[1].split("\\.", 2);
        return app.js(call[0], call[1], java.util.Arrays.copyOfRange(words, 2, words.length));
    }

    private static String rest(String line) {
        return line.substring(line.indexOf(' ') + 1).trim();
    }
}
