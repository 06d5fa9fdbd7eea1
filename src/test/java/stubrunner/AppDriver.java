package stubrunner;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the app as a user would under Robolectric: builds the launcher activity the manifest
 * names, then only follows the app's own navigation (the activities and services it starts, the
 * results it returns). Used by the start command and by the tests.
 */
public class AppDriver {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private android.widget.Toast lastToast;
    /** Whether the user left the app for the phone's home screen (home()) and it has not come back. */
    private boolean atHome;
    public final List<String> toasts = new ArrayList<>();
    /** What the app asked other apps on the phone to do (dial, send an SMS), in order. */
    public final List<Intent> others = new ArrayList<>();

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the MAIN/LAUNCHER activity of the manifest and lets the app settle. */
    public AppDriver launch() {
        // 手机存储: 1 GB 可用
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 262144, 262144, 262144);
        // 手机的存储卡已装好, 媒体库登记交给相机的文件
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaScanner.class, android.provider.MediaStore.AUTHORITY);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(main, 0);
        main.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        open(main, -1);
        return settle(300);
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** The dialog on top of the current screen, if one shows. */
    public Dialog dialog() {
        // 最后弹出、仍在显示的那个; 关掉它后露出下面的
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing()) return shown.get(i);
        }
        return null;
    }

    /** Rx actions scheduled (by when) and not yet started, those running now, and when the last one ended. */
    private static final java.util.Map<Object, Long> scheduled = new java.util.concurrent.ConcurrentHashMap<>();
    private static final java.util.concurrent.atomic.AtomicInteger running = new java.util.concurrent.atomic.AtomicInteger();
    private static volatile long lastBusy = System.nanoTime();

    static {
        rx.plugins.RxJavaHooks.setOnScheduleAction(action -> {
            Object token = new Object();
            scheduled.put(token, System.nanoTime());
            return () -> {
                scheduled.remove(token);
                running.incrementAndGet();
                try {
                    action.call();
                } finally {
                    lastBusy = System.nanoTime();
                    running.decrementAndGet();
                }
            };
        });
    }

    /**
     * Whether the app's background work is under way: an Rx action running or just handed to its
     * thread (one waiting longer is a timer), a file upload, or an xUtils request running.
     */
    private static boolean busy() {
        if (running.get() > 0) return true;
        // OssUploader 的上传线程：回调到主线程之前都算在忙
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if ("upload".equals(t.getName())) return true;
        }
        long now = System.nanoTime();
        for (java.util.Iterator<Long> it = scheduled.values().iterator(); it.hasNext(); ) {
            if (now - it.next() < 250_000_000L) return true;
            it.remove();
        }
        try {
            java.lang.reflect.Field f = com.lidroid.xutils.HttpUtils.class.getDeclaredField("EXECUTOR");
            f.setAccessible(true);
            java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) f.get(null);
            return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
        } catch (ReflectiveOperationException e) {
            return false;
        }
    }

    /** Lets the app run for the given time: the fake clock moves on, background threads get real time. */
    public AppDriver settle(long millis) {
        long start = System.nanoTime();
        long step = 50;
        for (long t = 0; t <= millis; t += step) {
            step(step);
        }
        // then until no request is on its way and the server has been quiet for a while
        while ((busy() || StubbedApp.server.inFlight.get() > 0
                || System.nanoTime() - Math.max(Math.max(start, lastBusy), StubbedApp.server.lastActivity) < 100_000_000L)
                && System.nanoTime() - start < 15_000_000_000L) {
            step(10);
        }
        pump();
        finishPageScrolls(root());
        if (loadPages(root())) pump();
        return this;
    }

    /** A ViewPager moves to its page as it draws, which nothing does here: let it finish its scroll. */
    private static void finishPageScrolls(View v) {
        if (v instanceof android.support.v4.view.ViewPager) {
            v.computeScroll();
            v.computeScroll();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) finishPageScrolls(((ViewGroup) v).getChildAt(i));
        }
    }

    private void step(long millis) {
        pump();
        if (current() != null) computeScroll(current().getWindow().getDecorView());
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // 屏幕刷新时滚动动画（如 ViewPager 翻页）向前走
        View root = root();
        if (root != null) computeScrolls(root);
    }

    private static void computeScrolls(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScrolls(((ViewGroup) v).getChildAt(i));
        }
    }

    /** What a drawn frame does for scrolling views: moves their running scroll on (a ViewPager's page change). */
    private static void computeScroll(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) computeScroll(((ViewGroup) v).getChildAt(i));
        }
    }

    /** Follows what the app asked for: started activities and services, finished activities. */
    private void pump() {
        for (int guard = 0; guard < 20; guard++) {
            syncTasks();
            shadowOf(Looper.getMainLooper()).idle();
            boolean changed = false;
            ShadowActivity.IntentForResult next = shadowOf(app()).getNextStartedActivityForResult();
            if (next != null) {
                open(next.intent, next.requestCode);
                changed = true;
            }
            Intent service = shadowOf(app()).getNextStartedService();
            if (service != null) {
                runService(service);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).get();
                if (a.isFinishing() || a.isDestroyed()) {
                    close(i);
                    changed = true;
                }
            }
            android.widget.Toast toast = ShadowToast.getLatestToast();
            if (toast != null && lastToast != toast) {
                lastToast = toast;
                String text = ShadowToast.getTextOfLatestToast();
                toasts.add(text);
                System.out.println("  (toast) " + text);
            }
            if (!changed) return;
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            // 权限请求: 用户允许
            String[] names = intent.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES");
            shadowOf(app()).grantPermissions(names);
            current().onRequestPermissionsResult(requestCode, names, new int[names.length]);
            return;
        }
        if (intent.getComponent() == null && (Intent.ACTION_GET_CONTENT.equals(intent.getAction())
                || Intent.ACTION_PICK.equals(intent.getAction()))) {
            pendingPick = intent;
            System.out.println("  (the phone's gallery opened: pick a picture)");
            return;
        }
        if (intent.getComponent() == null && answerPicture(intent)) return;
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("  (not opened: " + intent + ")");
            others.add(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) close(stack.size() - 1);
        }
        if (!stack.isEmpty() && !atHome) stack.get(stack.size() - 1).pause().stop();
        atHome = false;
        stack.add(Robolectric.buildActivity(cls, parceled(intent)).setup());
        requestCodes.add(requestCode);
    }

    /** The intent as the receiving activity gets it: passed through a parcel, as between processes (no shared extras). */
    static Intent parceled(Intent intent) {
        android.os.Parcel parcel = android.os.Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            Intent copy = Intent.CREATOR.createFromParcel(parcel);
            copy.setExtrasClassLoader(app().getClassLoader());
            return copy;
        } finally {
            parcel.recycle();
        }
    }

    private void close(int index) {
        ActivityController<? extends Activity> c = stack.remove(index);
        int requestCode = requestCodes.remove(index);
        Activity finished = c.get();
        if (!finished.isDestroyed()) c.pause().stop().destroy();
        if (index == stack.size() && !stack.isEmpty()) {
            ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
            if (requestCode >= 0) {
                ShadowActivity shadow = shadowOf(finished);
                shadowOf(top.get()).receiveResult(finished.getIntent(), shadow.getResultCode(),
                        shadow.getResultIntent() == null ? null : parceled(shadow.getResultIntent()));
            }
            // 收到结果时已结束的页面不再恢复显示
            if (!top.get().isFinishing()) top.restart().resume();
        }
    }

    @SuppressWarnings("unchecked")
    private void runService(Intent intent) {
        try {
            Class<? extends Service> cls = (Class<? extends Service>) Class.forName(
                    intent.getComponent().getClassName());
            Robolectric.buildService(cls, intent).create().startCommand(0, 1);
        } catch (ClassNotFoundException | NullPointerException e) {
            System.out.println("  (service not run: " + intent + ")");
        }
    }

    // ---- what the user sees ----

    private View root() {
        Dialog d = dialog();
        if (d != null) return d.getWindow().getDecorView();
        android.widget.PopupWindow popup = popup();
        if (popup != null) return popup.getContentView();
        Activity a = current();
        return a == null ? null : a.getWindow().getDecorView();
    }

    /** A popup window that takes the touches (a drop-down list) shown over the screen; not a field's error note. */
    private static android.widget.PopupWindow popup() {
        android.widget.PopupWindow p = shadowOf(app()).getLatestPopupWindow();
        return p != null && p.isShowing() && p.isFocusable() ? p : null;
    }

    /** The current screen as text: activity, then each shown view with text, by id name. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        Activity a = current();
        sb.append("== ").append(a == null ? "(no activity)" : a.getClass().getName()).append('\n');
        if (a != null) describe(a.getWindow().getDecorView(), sb, "  ");
        Dialog d = dialog();
        if (d != null) {
            sb.append("== dialog ").append(d.getClass().getSimpleName()).append('\n');
            describe(d.getWindow().getDecorView(), sb, "  ");
        } else if (popup() != null) {
            sb.append("== popup\n");
            describe(popup().getContentView(), sb, "  ");
        }
        return sb.toString();
    }

    private void describe(View v, StringBuilder sb, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (outside(v)) return;
        String id = idName(v);
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String text = tv.getText().toString();
            if (text.isEmpty() && v instanceof EditText && tv.getHint() != null) {
                text = "(hint) " + tv.getHint();
            }
            if (v instanceof CompoundButton) {
                text = (((CompoundButton) v).isChecked() ? "[x] " : "[ ] ") + text;
            }
            if (tv.getError() != null) {
                text += " (error) " + tv.getError();
            }
            if (!text.isEmpty() || id != null) {
                sb.append(indent).append(id == null ? "" : "#" + id + " ").append(text.replace("\n", " / ")).append('\n');
            }
        } else if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            sb.append(indent).append("(web) ").append(url).append('\n');
            for (String line : pageText(url).split("\n")) {
                if (!line.trim().isEmpty()) sb.append(indent).append("  ").append(line.trim()).append('\n');
            }
        } else if (v instanceof AdapterView || v instanceof RecyclerView) {
            int n = v instanceof AdapterView ? ((AdapterView<?>) v).getCount()
                    : ((RecyclerView) v).getAdapter() == null ? 0 : ((RecyclerView) v).getAdapter().getItemCount();
            sb.append(indent).append(id == null ? "list" : "#" + id).append(" (").append(n).append(" rows)\n");
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) describe(g.getChildAt(i), sb, indent);
        }
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID || v.getId() <= 0) return null;
        try {
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** A shown view by id name, or by its text (exact first, then contained). */
    public View find(String target) {
        View root = root();
        if (root == null) return null;
        int id = app().getResources().getIdentifier(target, "id", app().getPackageName());
        if (id == 0) id = app().getResources().getIdentifier(target, "id", "android");
        // 先找屏幕上看得见的（ViewPager 的其他页也算 shown），再找其余的
        for (boolean onScreen : new boolean[]{true, false}) {
            View v = id != 0 ? findShown(root, id, onScreen) : null;
            if (v == null) v = findText(root, target, true, onScreen);
            if (v == null) v = findText(root, target, false, onScreen);
            if (v != null) return v;
        }
        return null;
    }

    private static boolean offScreen(View v, boolean onScreen) {
        return !v.isShown() || onScreen && outside(v);
    }

    /**
     * A laid-out view moved off the screen (another page of a ViewPager, a row scrolled away). A view
     * of no size (a web view, which is not laid out here, or its squeezed container) counts as shown.
     */
    private static boolean outside(View v) {
        return v.getRootView().getWidth() > 0 && v.getWidth() > 0 && v.getHeight() > 0
                && !v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    private static View findShown(View v, int id, boolean onScreen) {
        if (offScreen(v, onScreen)) return null;
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findShown(((ViewGroup) v).getChildAt(i), id, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static View findText(View v, String text, boolean exact, boolean onScreen) {
        if (offScreen(v, onScreen)) return null;
        if (v instanceof TextView) {
            String t = ((TextView) v).getText().toString();
            if (exact ? t.equals(text) : t.contains(text)) return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text, exact, onScreen);
                if (found != null) return found;
            }
        }
        return null;
    }

    private View require(String target) {
        View v = find(target);
        if (v == null) throw new IllegalArgumentException("no view shown for '" + target + "'");
        return v;
    }

    // ---- what the user does ----

    /** Taps a view (by id name or text): the view itself or the nearest clickable parent. */
    public AppDriver tap(String target) {
        if (find(target) == null && tapLink(root(), target)) return settle(300);
        View v = require(target);
        View c = v;
        while (c != null && !c.isClickable() && c.getParent() instanceof View) {
            if (c.getParent() instanceof AdapterView) {
                // 列表的一行：点击这一行
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int position = list.getPositionForView(c);
                list.performItemClick(c, position, list.getItemIdAtPosition(position));
                return settle(300);
            }
            c = (View) c.getParent();
        }
        View view = c != null && c.isClickable() ? c : v;
        if (shadowOf(view).getOnTouchListener() != null) {
            // 监听触摸的控件: 按下再抬起
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
            view.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        } else {
            view.performClick();
        }
        return settle(300);
    }

    /** The text of a page the stand-in server serves, one line a paragraph, with its links' texts. */
    private static String pageText(String url) {
        if (!url.startsWith(StubbedApp.server.baseUrl())) return "";
        return html(url).replaceAll("(?is)<head>.*</head>", "").replaceAll("(?i)<(br|/p|/h\\d|/div|/a|img[^>]*alt=\"([^\"]*)\"[^>]*)>", "\n$2\n")
                .replaceAll("<[^>]*>", "").replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
                .replace("&#39;", "'").replace("&amp;", "&");
    }

    private static String html(String url) {
        try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        } catch (IOException e) {
            return "";
        }
    }

    /** Taps a link of a shown page whose onclick calls the app's JS interface, as the page's script does. */
    private boolean tapLink(View v, String text) {
        if (v == null || !v.isShown()) return false;
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadedUrl() != null
                && shadowOf((WebView) v).getLastLoadedUrl().startsWith(StubbedApp.server.baseUrl())) {
            java.util.regex.Matcher m = java.util.regex.Pattern.compile(
                    "<a[^>]*onclick=\"(\\w+)\\.(\\w+)\\(([^\"]*)\\)\"[^>]*>([^<]*)</a>")
                    .matcher(html(shadowOf((WebView) v).getLastLoadedUrl()));
            while (m.find()) {
                if (!m.group(4).contains(text)) continue;
                List<String> args = new ArrayList<>();
                java.util.regex.Matcher a = java.util.regex.Pattern.compile("'([^']*)'|(-?\\d+)").matcher(m.group(3).replace("&#39;", "\\'"));
                while (a.find()) args.add(a.group(1) != null ? a.group(1).replace("&amp;", "&") : a.group(2));
                callJs((WebView) v, m.group(1), m.group(2), args.toArray(new String[0]));
                return true;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapLink(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Calls a method of the object the app added to a web view under `name`, as the page's script would. */
    private static Object callJs(WebView view, String name, String method, String... args) {
        Object bridge = shadowOf(view).getJavascriptInterface(name);
        if (bridge == null) throw new IllegalArgumentException("the page has no " + name);
        for (java.lang.reflect.Method m : bridge.getClass().getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    m.setAccessible(true);
                    Object[] values = new Object[args.length];
                    for (int i = 0; i < args.length; i++) {
                        values[i] = m.getParameterTypes()[i] == int.class ? Integer.valueOf(args[i]) : args[i];
                    }
                    return m.invoke(bridge, values);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(name + " has no " + method);
    }

    /** Long-presses a view (by id name or text): the view itself or the nearest parent that takes long presses. */
    public AppDriver longPress(String target) {
        View v = require(target);
        View c = v;
        while (c != null && !c.isLongClickable() && c.getParent() instanceof View) c = (View) c.getParent();
        (c != null && c.isLongClickable() ? c : v).performLongClick();
        return settle(300);
    }

    public AppDriver type(String target, String text) {
        View v = require(target);
        if (v instanceof WebView) {
            // 网页里的编辑区：页面脚本在输入时把内容交给注册的 RichEditorBridge.onText
            callJs((WebView) v, "RichEditorBridge", "onText", text);
            return settle(100);
        }
        ((TextView) v).setText(text);
        return settle(100);
    }

    /** Presses the keyboard's action key (search/done) in a field. */
    public AppDriver enter(String target) {
        ((TextView) require(target)).onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        return settle(300);
    }

    /** Picks row `index` of a list or grid (by id name, or the first list shown). */
    public AppDriver pick(String target, int index) {
        View v = find(target) != null ? find(target) : firstList(root());
        if (v == null) v = require(target);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            View row = list.getAdapter().getView(index, null, list);
            list.performItemClick(row, index, list.getAdapter().getItemId(index));
        } else if (v instanceof RecyclerView) {
            RecyclerView.ViewHolder h = ((RecyclerView) v).findViewHolderForAdapterPosition(index);
            h.itemView.performClick();
        } else {
            throw new IllegalArgumentException("'" + target + "' is no list");
        }
        return settle(300);
    }

    private static View firstList(View v) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof AdapterView || v instanceof RecyclerView) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = firstList(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Scrolls a list (by id name, or by a text shown in it) so that row `index` shows; a scrolling page so that the view shows. */
    public AppDriver scroll(String target, int index) {
        View t = require(target), v = t;
        while (!(v instanceof AbsListView || v instanceof RecyclerView || v instanceof android.widget.ScrollView
                || v instanceof android.support.v4.widget.NestedScrollView) && v.getParent() instanceof View) v = (View) v.getParent();
        if (v instanceof AbsListView) ((AbsListView) v).setSelection(index);
        else if (v instanceof RecyclerView) ((RecyclerView) v).scrollToPosition(index);
        else if (v != t && v instanceof ViewGroup) t.requestRectangleOnScreen(new android.graphics.Rect(0, 0, t.getWidth(), t.getHeight()), true);
        else throw new IllegalArgumentException("'" + target + "' is in no list");
        return settle(300);
    }

    /** Holds a QR code of `text` up to the shown scanner view, which decodes it as a camera frame would. */
    public AppDriver qr(String text) {
        ZXingView scanner = findScanner(root());
        if (scanner == null) throw new IllegalArgumentException("no QR scanner shown");
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int w = matrix.getWidth(), h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) pixels[y * w + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
            scanner.decodeQRCode(Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888));
        } catch (WriterException e) {
            throw new IllegalArgumentException(e);
        }
        return settle(300);
    }

    private static ZXingView findScanner(View v) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof ZXingView) return (ZXingView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ZXingView found = findScanner(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Puts the phone at LAT, LNG: location and GPS on, and a fix from GPS, as the phone's location service reports it. */
    public AppDriver gps(double latitude, double longitude) {
        ShadowLocationManager locations = shadowOf((LocationManager) app().getSystemService(android.content.Context.LOCATION_SERVICE));
        locations.setLocationEnabled(true);
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        fix.setAccuracy(10);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        locations.simulateLocation(fix);
        return settle(300);
    }

    /**
     * The phone's media library as far as Android asks it when a file is handed to the camera: the file is registered under its own name;
     * a picture added to it (MediaStore.Images.Media.insertImage) is written to the phone's Pictures folder under its name.
     */
    public static class MediaScanner extends PhoneProvider {
        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            android.os.Bundle out = new android.os.Bundle();
            if ("scan_file".equals(method)) out.putParcelable(Intent.EXTRA_STREAM, android.net.Uri.fromFile(new java.io.File(arg)));
            return out;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            java.io.File folder = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES);
            folder.mkdirs();
            String name = values.getAsString(android.provider.MediaStore.MediaColumns.DISPLAY_NAME);
            return android.net.Uri.fromFile(new java.io.File(folder, name.contains(".") ? name : name + ".jpg"));
        }
    }

    /** A provider of the phone's own data that holds nothing and takes no changes; the phone's parts override what they answer. */
    public static class PhoneProvider extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            return null;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * The phone's own camera and crop tool answer the app's requests for a picture: the camera takes
     * a photo into the file asked for, the crop tool keeps the whole picture. The answer goes back
     * to the screen that asked.
     */
    private boolean answerPicture(Intent intent) {
        Intent asked = Intent.ACTION_CHOOSER.equals(intent.getAction()) ? (Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT) : intent;
        Intent result = new Intent();
        try {
            switch (String.valueOf(asked.getAction())) {
                case android.provider.MediaStore.ACTION_IMAGE_CAPTURE:
                    writePicture(new java.io.File(((android.net.Uri) asked.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getPath()), "photo");
                    break;
                case "com.android.camera.action.CROP":
                    java.io.File out = new java.io.File(((android.net.Uri) asked.getParcelableExtra("output")).getPath());
                    java.nio.file.Files.copy(new java.io.File(asked.getData().getPath()).toPath(), out.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    break;
                default:
                    return false;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(current()).receiveResult(intent, Activity.RESULT_OK, result);
        return true;
    }

    private static java.io.File galleryFolder() {
        return android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
    }

    /** Puts a picture NAME.png (a plain coloured square) into the phone's camera folder, where the gallery finds it. */
    public static java.io.File putPicture(String name) throws IOException {
        return writePicture(new java.io.File(galleryFolder(), name + ".png"), name);
    }

    private static java.io.File writePicture(java.io.File file, String name) throws IOException {
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(Math.abs(name.hashCode()) % 256, 120, 200));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The phone's picture picker the app opened and waits on. */
    private Intent pendingPick;

    /** In the phone's picture picker the app opened, picks the gallery picture NAME.png (see putPicture). */
    public AppDriver gallery(String name) {
        if (pendingPick == null) throw new IllegalArgumentException("no picture picker open");
        java.io.File file = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DCIM), name + ".png");
        shadowOf(current()).receiveResult(pendingPick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(file)));
        pendingPick = null;
        return settle(300);
    }

    /** Puts another app (e.g. WeChat, com.tencent.mm) on the phone, as far as the package manager tells. */
    public static void install(String packageName) {
        android.content.pm.PackageInfo info = new android.content.pm.PackageInfo();
        info.packageName = packageName;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Swipes a pager (by id name) one page on: to the next page, or with a negative step back. */
    public AppDriver swipe(String target, int step) {
        android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) require(target);
        pager.setCurrentItem(pager.getCurrentItem() + step, false);
        return settle(300);
    }

    /** The pages (by url and reload count) the shown WebViews loaded, as this machine's web engine got them. */
    private final java.util.Map<View, String> pageKeys = new java.util.WeakHashMap<>();

    /** Reports a page a shown WebView was pointed at (or reloaded) loaded to the app's WebViewClient. */
    private boolean loadPages(View v) {
        if (v == null || !v.isShown()) return false;
        boolean loaded = false;
        if (v instanceof WebView) {
            org.robolectric.shadows.ShadowWebView web = shadowOf((WebView) v);
            String url = web.getLastLoadedUrl();
            String key = url + "#" + web.getReloadInvocations();
            if (url != null && !key.equals(pageKeys.get(v))) {
                pageKeys.put(v, key);
                web.performSuccessfulPageLoadClientCallbacks();
                loaded = true;
            }
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) loaded |= loadPages(((ViewGroup) v).getChildAt(i));
        }
        return loaded;
    }

    /** Presses a view and holds it for MILLIS of real time (a record button), then lets go. */
    public AppDriver hold(String target, long millis) {
        View v = require(target);
        long start = SystemClock.uptimeMillis();
        // 按下没被接住时，其余的手势不再送给它
        boolean taken = v.dispatchTouchEvent(android.view.MotionEvent.obtain(start, start, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        for (long end = System.nanoTime() + millis * 1_000_000L; System.nanoTime() < end; ) step(50);
        long up = SystemClock.uptimeMillis();
        if (taken) v.dispatchTouchEvent(android.view.MotionEvent.obtain(start, up, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        return settle(300);
    }

    private static final List<String[]> contacts = new ArrayList<>();

    /** Puts a contact (name, mobile number) into the phone's address book, where the contacts provider finds it. */
    public static void contact(String name, String mobile) {
        contacts.add(new String[]{name, mobile});
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(
                android.provider.ContactsContract.AUTHORITY, new PhoneProvider() {
                    @Override
                    public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection,
                                                         String[] args, String order) {
                        android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
                        for (String[] c : contacts) {
                            Object[] row = new Object[projection.length];
                            for (int i = 0; i < projection.length; i++) {
                                row[i] = projection[i].equals(android.provider.ContactsContract.CommonDataKinds.Phone.NUMBER) ? c[1] : c[0];
                            }
                            cursor.addRow(row);
                        }
                        return cursor;
                    }
                });
    }

    /** The phone's task list as the app reads it: its top screen, or the home screen after home(). */
    private void syncTasks() {
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        Activity top = current();
        task.topActivity = atHome || top == null ? new ComponentName("com.android.launcher", "Launcher") : top.getComponentName();
        shadowOf((android.app.ActivityManager) app().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(task));
    }

    /** Presses the phone's home key: the app goes to the background. */
    public AppDriver home() {
        if (current() != null && !atHome) stack.get(stack.size() - 1).pause().stop();
        atHome = true;
        return settle(300);
    }

    /** The push service sends the app a notification that opens page ACTION (openJob, openExam...) with id OBJECT. */
    public AppDriver push(String action, String object, String title) {
        com.tencent.android.tpush.XGPushManager.deliver(app(), title, title,
                "{\"type\":\"0\",\"action\":\"" + action + "\",\"object\":\"" + object + "\"}");
        return settle(300);
    }

    /** Taps the newest notification in the phone's notification bar. */
    public AppDriver tapNotification() throws android.app.PendingIntent.CanceledException {
        List<android.app.Notification> shown = shadowOf((android.app.NotificationManager) app()
                .getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications();
        if (shown.isEmpty()) throw new IllegalArgumentException("no notification shown");
        shown.get(shown.size() - 1).contentIntent.send();
        return settle(300);
    }

    /** Opens a link to the app (wmq://HOST?QUERY), as the link service hands it to the screen that takes it: the screens above it close and it gets the link. */
    public AppDriver link(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).setPackage(app().getPackageName());
        ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
        intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getComponentName().equals(intent.getComponent())) {
                while (stack.size() > i + 1) close(stack.size() - 1);
                // as Android does: paused (or stopped, at home) while the new intent comes, then back on top
                if (!atHome) stack.get(i).pause();
                stack.get(i).newIntent(intent);
                if (atHome) stack.get(i).restart();
                stack.get(i).resume();
                atHome = false;
                return settle(300);
            }
        }
        open(intent, -1);
        return settle(300);
    }

    /** What the shown web page's script calls on the object the app gave it under NAME: NAME.METHOD(ARGS). */
    public Object js(String name, String method, String... args) {
        WebView page = findWebView(root());
        if (page == null) throw new IllegalArgumentException("no web page shown");
        Object result = callJs(page, name, method, args);
        settle(300);
        return result;
    }

    private static WebView findWebView(View v) {
        if (v == null || !v.isShown()) return null;
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public AppDriver back() {
        Dialog d = dialog();
        if (d != null) {
            d.onBackPressed();
        } else if (current() != null) {
            current().onBackPressed();
        }
        return settle(300);
    }

    /** Writes a PNG of the current screen (the start command runs in native graphics mode). */
    public void screenshot(String file) throws IOException {
        View root = root();
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
