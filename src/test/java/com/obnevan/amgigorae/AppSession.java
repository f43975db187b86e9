package com.obnevan.amgigorae;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.net.Uri;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.speech.SpeechRecognizer;
import android.text.Html;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: runs the app from its launcher (MyMultiDexApp + ActivityIntro) under Robolectric and
 * reads typed commands from stdin (-Dapp.session=stdin) or a file (-Dapp.session=PATH):
 *   click TEXT | click #id | type TEXT | enter | tap X Y | swipe X1 Y1 X2 Y2 | allow | back | wait MS | later MIN | notice TEXT | say TEXT | widget [NAME #id] | screen on|off | key NAME | headphones in|out | call ring|end | pick FILE | hold TEXT | open URI | push KEY=VALUE… | views | shot | quit
 * After each command it prints the visible texts and draws the screen to target/session/screen.png.
 * Not a test (surefire skips it by name); build/run-app.sh runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xhdpi", shadows = {AppSession.HostActivity.class, WidgetTest.Home.class})
public class AppSession {
    private static final int W = 720, H = 1280;
    /** Open activities, bottom first, with the request code each was started with (-1: none). */
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requests = new ArrayList<>();
    /** The one resumed (the top, unless it finished) and those stopped beneath; the rest are paused. */
    private ActivityController<? extends Activity> resumed;
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    private int toasts;
    private ShadowActivity.PermissionsRequest asked;
    private final Application app = RuntimeEnvironment.getApplication();
    /** Started services by class name; the system page (an intent no activity of the app takes) now open. */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private int startId;
    private ShadowActivity.IntentForResult page;
    /** The posted notifications by tag and id, with the texts they show. */
    private final Map<String, String> notices = new HashMap<>();
    /** The app's widgets placed on the home screen, by provider. */
    private final Map<String, Integer> widgets = new TreeMap<>();
    /** The WebViews' pages from the replacement server, which Robolectric's WebView doesn't load: the URL and the page (null: not the server's). */
    private static final Map<WebView, String[]> pages = new WeakHashMap<>();
    private static final Pattern ONCLICK = Pattern.compile("(?is)<(\\w+)[^>]*\\sonclick=\"([^\"]*)\"[^>]*>(.*?)</\\1>");

    @Test
    public void session() throws Exception {
        String src = System.getProperty("app.session", "stdin");
        File screen = new File(System.getProperty("app.screen", "target/session/screen.png"));
        BufferedReader in = "stdin".equals(src)
                ? new BufferedReader(new InputStreamReader(System.in))
                : Files.newBufferedReader(Paths.get(src));
        Device.setUp();
        stack.add(resumed = Robolectric.buildActivity(ActivityIntro.class).setup());
        requests.add(-1);
        settle(screen);
        String line;
        while (true) {
            System.out.print("> ");
            System.out.flush();
            if ((line = in.readLine()) == null) break;
            String[] a = line.trim().split("\\s+", 2);
            String rest = a.length > 1 ? a[1] : "";
            View decor = window();
            try {
                switch (a[0]) {
                    case "": continue;
                    case "quit": case "exit": return;
                    case "tap": { String[] p = rest.split("\\s+"); touch(decor, f(p[0]), f(p[1]), f(p[0]), f(p[1])); break; }
                    case "swipe": { String[] p = rest.split("\\s+"); touch(decor, f(p[0]), f(p[1]), f(p[2]), f(p[3])); break; }
                    case "click": {
                        View v = null;
                        for (View root : new View[]{overlay(), decor}) if (v == null && root != null) v = rest.startsWith("#") ? byId(root, rest.substring(1)) : find(root, rest); // a window drawn over the app first
                        if (v == null && !rest.startsWith("#") && clickPage(decor, rest)) break;
                        if (v == null) System.out.println("no view: " + rest); else press(v);
                        break;
                    }
                    case "type": {
                        View f = decor.findFocus();
                        if (!(f instanceof EditText)) f = firstEmptyEdit(decor);
                        if (f instanceof EditText) { f.requestFocus(); ((EditText) f).append(rest); } else System.out.println("no EditText");
                        break;
                    }
                    case "enter": { // the keyboard's action key (search, done …) on the focused field
                        View f = decor.findFocus();
                        if (f instanceof EditText) ((EditText) f).onEditorAction(((EditText) f).getImeOptions() & EditorInfo.IME_MASK_ACTION);
                        else System.out.println("no EditText");
                        break;
                    }
                    case "later": // the user comes back MIN minutes later: timers and alarms due by then run
                        { long ahead = Long.parseLong(rest) * 60_000; List<ShadowAlarmManager.ScheduledAlarm> set = new ArrayList<>(alarms().getScheduledAlarms());
                          ShadowLooper.idleMainLooper(ahead, TimeUnit.MILLISECONDS); fireDueAlarms(set, ahead); }
                        break;
                    case "say": { // the user speaks to the listening recogniser
                        SpeechRecognizer r = ShadowSpeechRecognizer.getLatestSpeechRecognizer();
                        if (r == null) { System.out.println("nothing listens"); break; }
                        Bundle heard = new Bundle();
                        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(rest)));
                        shadowOf(r).triggerOnEndOfSpeech();
                        shadowOf(r).triggerOnResults(heard);
                        break;
                    }
                    case "notice": { // the user taps the notification showing the text, or (TEXT #id) a control in it
                        String[] q = rest.split(" #", 2);
                        Notification n = notification(q[0]);
                        View shown = n == null || n.contentView == null ? null : n.contentView.apply(app, new FrameLayout(app));
                        View control = q.length > 1 && shown != null ? byId(shown, q[1]) : null;
                        if (n == null) System.out.println("no notification: " + rest);
                        else if (q.length > 1 && control == null) System.out.println("no control: " + q[1]);
                        else if (control != null) control.performClick();
                        else if (n.contentIntent != null) n.contentIntent.send();
                        else if (shown != null) press(firstClickable(shown));
                        break;
                    }
                    case "pick": { // in the system's file or picture picker, the user picks (or names, to save) this file
                        if (page == null) { System.out.println("no picker open"); break; }
                        closePage(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(rest).getAbsoluteFile())));
                        break;
                    }
                    case "hold": { // a long press
                        View v = rest.startsWith("#") ? byId(decor, rest.substring(1)) : find(decor, rest);
                        if (v == null) System.out.println("no view: " + rest); else hold(v);
                        break;
                    }
                    case "open": // a link opened from outside the app (a message, the browser)
                        app.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(rest)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        break;
                    case "push": { // the push service hands a message (key=value …, URL-encoded as pushes come) to the app's messaging service
                        Intent msg = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
                        ResolveInfo service = app.getPackageManager().resolveService(msg, 0);
                        if (service == null) { System.out.println("no messaging service"); break; }
                        for (String kv : rest.split("\\s+")) { String[] p = kv.split("=", 2); if (p.length == 2) msg.putExtra(p[0], p[1]); }
                        app.startService(msg.setClassName(app, service.serviceInfo.name));
                        break;
                    }
                    case "allow": { // the user allows what the system's permission dialog asks
                        if (page != null) { // or switches it on in the system's settings page, and comes back
                            if (Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(page.intent.getAction())) ShadowSettings.setCanDrawOverlays(true);
                            closePage(Activity.RESULT_CANCELED, null);
                            break;
                        }
                        ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
                        if (r == null) { System.out.println("no permission asked"); break; }
                        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
                        asked = r;
                        top().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, new int[r.requestedPermissions.length]);
                        break;
                    }
                    case "back": {
                        Dialog d = dialog();
                        View p = popup();
                        if (page != null) closePage(Activity.RESULT_CANCELED, null);
                        else if (p != null) for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) p.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK));
                        else if (d != null) d.onBackPressed();
                        else for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) top().dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_BACK)); // as the key does: onKeyDown first
                        break;
                    }
                    case "wait": // both clocks: background work (network, image loads) needs real time; a screen started meanwhile comes up at once
                        for (long t = 0; t < Long.parseLong(rest); t += 50) { Thread.sleep(50); ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS); if (shadowOf(top()).peekNextStartedActivityForResult() != null) follow(new Canvas(Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888))); }
                        break;
                    case "widget": { // the home screen: the app's widgets, placed there once as the launcher does; NAME #id taps a control of one
                        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
                        if (widgets.isEmpty()) for (Map.Entry<String, Integer> p : WidgetTest.providers(app).entrySet()) {
                            @SuppressWarnings("unchecked")
                            Class<? extends AppWidgetProvider> cls = (Class<? extends AppWidgetProvider>) Class.forName(p.getKey());
                            // the system enables each provider at its first widget (Robolectric only the first of all)
                            if (!widgets.isEmpty()) app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, cls));
                            widgets.put(cls.getSimpleName(), home.createWidget(cls, p.getValue()));
                        }
                        String[] q = rest.split(" #", 2);
                        if (q.length < 2) break;
                        View control = widgets.containsKey(q[0]) ? byId(home.getViewFor(widgets.get(q[0])), q[1]) : null;
                        if (control == null) System.out.println("no widget control: " + rest); else control.performClick();
                        break;
                    }
                    case "screen": // the user turns the screen off or on
                        app.sendBroadcast(new Intent("on".equals(rest) ? Intent.ACTION_SCREEN_ON : Intent.ACTION_SCREEN_OFF));
                        break;
                    case "key": // a media key on the headphones (MEDIA_NEXT, MEDIA_PLAY_PAUSE …)
                        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP})
                            app.sendBroadcast(new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(action, KeyEvent.keyCodeFromString("KEYCODE_" + rest))));
                        break;
                    case "headphones": // plugged in or pulled out
                        app.sendBroadcast(new Intent(AudioManager.ACTION_HEADSET_PLUG).putExtra("state", "in".equals(rest) ? 1 : 0));
                        break;
                    case "call": // a call rings, or ends
                        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                                .setCallState("ring".equals(rest) ? TelephonyManager.CALL_STATE_RINGING : TelephonyManager.CALL_STATE_IDLE);
                        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
                        break;
                    case "views": dump(decor, 0); break;
                    case "shot": break;
                    default: System.out.println("commands: click TEXT | click #id | type TEXT | enter | tap X Y | swipe X1 Y1 X2 Y2 | allow | back | wait MS | later MIN | notice TEXT | say TEXT | widget [NAME #id] | screen on|off | key NAME | headphones in|out | call ring|end | pick FILE | hold TEXT | open URI | push KEY=VALUE… | views | shot | quit");
                }
            } catch (RuntimeException e) {
                System.out.println("error: " + e);
            }
            settle(screen);
        }
    }

    private Activity top() { return stack.get(stack.size() - 1).get(); }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** A popup window (a PopupMenu's list …) open on top of the rest, or null. */
    private static View popup() {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        if (roots.isEmpty()) return null;
        View last = roots.get(roots.size() - 1);
        ViewGroup.LayoutParams lp = last.getLayoutParams();
        return lp instanceof WindowManager.LayoutParams && ((WindowManager.LayoutParams) lp).type >= WindowManager.LayoutParams.FIRST_SUB_WINDOW
                && ((WindowManager.LayoutParams) lp).type <= WindowManager.LayoutParams.LAST_SUB_WINDOW && last.isShown() ? last : null;
    }

    /** A window drawn over other apps (TYPE_APPLICATION_OVERLAY: the lecture's popup video), on top of all the app's windows, or null. */
    private static View overlay() {
        for (View v : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (v.getLayoutParams() instanceof WindowManager.LayoutParams && v.isShown()
                    && ((WindowManager.LayoutParams) v.getLayoutParams()).type == WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY) return v;
        }
        return null;
    }

    /** Lay the window out where the window manager puts it, at the size it asks for (or its own): its place on the screen. */
    private static Rect placed(View p) {
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) p.getLayoutParams();
        p.measure(View.MeasureSpec.makeMeasureSpec(lp.width > 0 ? lp.width : W, lp.width > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(lp.height > 0 ? lp.height : H, lp.height > 0 ? View.MeasureSpec.EXACTLY : View.MeasureSpec.AT_MOST));
        int x = Math.min(lp.x, W - p.getMeasuredWidth()), y = Math.min(lp.y, H - p.getMeasuredHeight());
        p.layout(x, y, x + p.getMeasuredWidth(), y + p.getMeasuredHeight());
        return new Rect(p.getLeft(), p.getTop(), p.getRight(), p.getBottom());
    }

    /** Back from the system page: the activity under it gets its result and comes back. */
    private void closePage(int result, Intent data) {
        if (stopped.remove(resumed)) resumed.restart();
        if (page.requestCode >= 0) shadowOf(resumed.get()).receiveResult(page.intent, result, data);
        resumed.resume();
        page = null;
    }

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /**
     * Those of the alarms whose time has come (or comes within `ahead` ms) go off once, as the system's alarm
     * manager sends them. The app reads the real wall clock, which `later` can't move: an alarm that a fired
     * one sets waits for the next `later`.
     */
    private void fireDueAlarms(List<ShadowAlarmManager.ScheduledAlarm> set, long ahead) {
        for (ShadowAlarmManager.ScheduledAlarm a : set) {
            boolean wallClock = a.type == AlarmManager.RTC || a.type == AlarmManager.RTC_WAKEUP;
            long now = wallClock ? System.currentTimeMillis() + ahead : SystemClock.elapsedRealtime();
            if (a.triggerAtTime <= now && alarms().getScheduledAlarms().contains(a)) alarms().fireAlarm(a);
        }
    }

    private void stopService(String name) {
        ServiceController<? extends Service> c = services.remove(name);
        if (c != null) { c.destroy(); System.out.println("service stopped: " + c.get().getClass().getSimpleName()); }
    }

    private Notification notification(String text) {
        for (StatusBarNotification n : shadowOf(notificationManager()).getActiveNotifications()) {
            if (shows(n.getNotification()).contains(text)) return n.getNotification();
        }
        return null;
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Its title and text, or the texts of its own layout. */
    private String shows(Notification n) {
        CharSequence title = n.extras.getCharSequence(Notification.EXTRA_TITLE);
        if (title != null || n.contentView == null) return title + " / " + n.extras.getCharSequence(Notification.EXTRA_TEXT);
        StringBuilder texts = new StringBuilder();
        collect(n.contentView.apply(app, new FrameLayout(app)), texts);
        return texts.toString();
    }

    private static View firstClickable(View v) {
        if (v.isClickable() || !(v instanceof ViewGroup)) return v;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = firstClickable(((ViewGroup) v).getChildAt(i));
            if (c.isClickable()) return c;
        }
        return v;
    }

    private static void collect(View v, StringBuilder out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.append(out.length() > 0 ? " / " : "").append(((TextView) v).getText());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    private View window() {
        View p = popup();
        if (p != null) return p;
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : top().getWindow().getDecorView();
    }

    /** Run pending work and animations, follow startActivity()/finish() and results. */
    private void follow(Canvas canvas) throws Exception {
        for (int round = 0; round < 20; round++) {
            ShadowLooper.idleMainLooper();
            fireDueAlarms(alarms().getScheduledAlarms(), 0);
            for (int t = 0; t < 1000; t += 16) { // frames until running animations end (a scroller moves as its view draws)
                frame(canvas);
                if (!animating()) break;
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            }
            boolean changed = loadPages(top().getWindow().getDecorView());
            List<ShadowActivity.IntentForResult> started = new ArrayList<>(); // from any activity, fragment or the application
            for (ShadowActivity.IntentForResult n; (n = shadowOf(top()).getNextStartedActivityForResult()) != null; ) started.add(0, n);
            for (ShadowActivity.IntentForResult next : started) {
                ResolveInfo own = next.intent.getComponent() != null ? null : app.getPackageManager().resolveActivity(next.intent, 0);
                if (own != null && app.getPackageName().equals(own.activityInfo.packageName)) next.intent.setClassName(app, own.activityInfo.name);
                if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.intent.getAction())) continue; // asked below
                if (next.intent.getComponent() != null) start(next);
                else if (page == null) { // the system's own page (settings, browser, store): it covers the app
                    page = next;
                    stopped.add(resumed.pause().stop());
                    System.out.println("system page: " + next.intent.getAction() + " " + (next.intent.getData() != null ? next.intent.getData() : "") + " (allow | back)");
                }
                changed = true;
            }
            for (Intent si; (si = shadowOf(app).getNextStartedService()) != null; changed = true) {
                ServiceController<? extends Service> c = services.get(si.getComponent().getClassName());
                try {
                    if (c == null) {
                        @SuppressWarnings("unchecked")
                        Class<? extends Service> cls = (Class<? extends Service>) Class.forName(si.getComponent().getClassName());
                        services.put(cls.getName(), c = Robolectric.buildService(cls, si).create());
                        System.out.println("service started: " + cls.getSimpleName());
                    }
                    c.withIntent(si).startCommand(0, ++startId);
                } catch (RuntimeException e) {
                    System.out.println("service error: " + e);
                }
            }
            for (Intent si; (si = shadowOf(app).getNextStoppedService()) != null; changed = true) stopService(si.getComponent().getClassName());
            for (String name : new ArrayList<>(services.keySet())) {
                if (shadowOf(services.get(name).get()).isStoppedBySelf()) { stopService(name); changed = true; }
            }
            // what those just started start in turn comes up before anything beneath them resumes
            if (started.isEmpty() && dropFinished()) changed = true;
            if (!changed) break;
        }
    }

    /** Follow what the command set going, then draw and list the texts. */
    private void settle(File screen) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(W, H, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        follow(canvas);
        ShadowActivity.PermissionsRequest r = shadowOf(top()).getLastRequestedPermission();
        if (r != null && r != asked) System.out.println("permission asked: " + String.join(", ", r.requestedPermissions) + " (allow | back)");
        asked = r;
        Set<String> posted = new HashSet<>();
        for (StatusBarNotification n : shadowOf(notificationManager()).getActiveNotifications()) {
            String key = n.getTag() + ":" + n.getId(), line = shows(n.getNotification());
            posted.add(key);
            if (!line.equals(notices.put(key, line))) System.out.println("notification: " + line);
        }
        notices.keySet().retainAll(posted);
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) System.out.println("toast: " + ReflectionHelpers.getField(shadowOf(shown.get(toasts)), "text"));
        Dialog d = frame(canvas);
        screen.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(screen)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        System.out.println("[" + top().getClass().getSimpleName() + (d != null ? " + dialog" : "") + "] -> " + screen.getPath());
        texts(window());
        View over = overlay();
        if (over != null) { System.out.println("over the app:"); texts(over); }
        for (Map.Entry<String, Integer> w : widgets.entrySet()) {
            System.out.println("widget " + w.getKey() + ":");
            texts(shadowOf(AppWidgetManager.getInstance(app)).getViewFor(w.getValue()));
        }
    }

    /** Draw the top window and the dialog, popup and window over the app on it, if any. */
    private Dialog frame(Canvas canvas) {
        canvas.drawColor(Color.WHITE);
        draw(top().getWindow().getDecorView(), canvas);
        Dialog d = dialog();
        if (d != null) draw(d.getWindow().getDecorView(), canvas);
        for (View p : new View[]{popup(), overlay()}) if (p != null) { // where the window manager puts it
            Rect at = placed(p);
            canvas.save();
            canvas.translate(at.left, at.top);
            p.draw(canvas);
            canvas.restore();
        }
        return d;
    }

    /** A task is due within a frame or two: an animation (the drawer's slide, an animator) is running. */
    private static boolean animating() {
        long next = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis();
        return next > 0 && next - SystemClock.uptimeMillis() <= 20;
    }

    /**
     * Start an activity as the host does: the one on top pauses, the new one comes up and the one beneath
     * stops. NEW_TASK|CLEAR_TASK finishes the whole stack; CLEAR_TOP finishes those above the newest
     * instance of the class and, unless SINGLE_TOP or the launch mode reuses it, that instance too;
     * a reused instance (or the top one, with SINGLE_TOP) gets onNewIntent.
     */
    private void start(ShadowActivity.IntentForResult next) throws Exception {
        Intent intent = next.intent;
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        int flags = intent.getFlags();
        boolean reuse = (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || RuntimeEnvironment.getApplication().getPackageManager()
                .getActivityInfo(intent.getComponent(), 0).launchMode != ActivityInfo.LAUNCH_MULTIPLE;
        int at = stack.size() - 1; // the newest live instance of the class, and whether only finished ones lie above it
        while (at >= 0 && (stack.get(at).get().getClass() != cls || stack.get(at).get().isFinishing())) at--;
        boolean onTop = at >= 0;
        for (int i = at + 1; i < stack.size(); i++) onTop &= stack.get(i).get().isFinishing();
        int clearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        if ((flags & clearTask) == clearTask) {
            for (ActivityController<? extends Activity> c : stack) c.get().finish();
            onTop = false;
        } else if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && at >= 0) {
            for (int i = at + 1; i < stack.size(); i++) stack.get(i).get().finish();
            if (reuse) onTop = true; else stack.get(at).get().finish();
        }
        if (reuse && onTop) { // not resumed: it comes back when those above are dropped
            ActivityController<? extends Activity> c = stack.get(at);
            if (c == resumed) c.pause().newIntent(intent).resume(); else c.newIntent(intent);
            return;
        }
        ActivityController<? extends Activity> below = resumed.pause();
        resumed = Robolectric.buildActivity(cls, intent).setup();
        stack.add(resumed);
        requests.add(next.requestCode);
        System.out.println("started " + cls.getSimpleName());
        if (!resumed.get().isFinishing() && !seeThrough(resumed.get())) stopped.add(below.stop());
    }

    /** A dialog-like (floating or translucent) window: the one beneath stays visible, paused but not stopped. */
    private static boolean seeThrough(Activity a) {
        TypedArray t = a.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        try {
            return t.getBoolean(0, false) || t.getBoolean(1, false);
        } finally {
            t.recycle();
        }
    }

    /**
     * Drop the finished activities (the bottom one stays). If the top went, the one now on top is restarted
     * if it was stopped, gets the result of the one above it if that was started for a result, and resumes;
     * then those dropped stop and are destroyed.
     */
    private boolean dropFinished() {
        List<ActivityController<? extends Activity>> gone = new ArrayList<>();
        ActivityController<? extends Activity> above = null;
        int request = -1;
        for (int i = stack.size() - 1; i >= 0 && stack.size() > 1; i--) {
            if (!stack.get(i).get().isFinishing()) continue;
            if (i == stack.size() - 1) { above = stack.get(i); request = requests.get(i); }
            gone.add(stack.remove(i));
            requests.remove(i);
        }
        if (gone.isEmpty()) return false;
        ActivityController<? extends Activity> top = stack.get(stack.size() - 1);
        if (top != resumed) {
            resumed.pause();
            if (stopped.remove(top)) top.restart();
            if (above != null && request >= 0) {
                Activity act = above.get();
                shadowOf(top.get()).receiveResult(above.getIntent(), shadowOf(act).getResultCode(), shadowOf(act).getResultIntent());
            }
            resumed = top.resume();
        }
        for (ActivityController<? extends Activity> c : gone) {
            if (!stopped.remove(c)) c.stop();
            c.destroy();
        }
        return true;
    }

    private static void draw(View decor, Canvas canvas) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(W, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(H, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, W, H);
        decor.draw(canvas);
    }

    private static void touch(View decor, float x1, float y1, float x2, float y2) {
        View over = overlay(); // a window drawn over the app takes a finger put down on it, in its own place
        if (over != null && placed(over).contains((int) x1, (int) y1)) decor = over;
        x1 -= decor.getLeft(); x2 -= decor.getLeft(); y1 -= decor.getTop(); y2 -= decor.getTop();
        long t = SystemClock.uptimeMillis();
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 5; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x2, y2, 0));
        ShadowLooper.idleMainLooper(ViewConfiguration.getPressedStateDuration(), TimeUnit.MILLISECONDS); // a list row clicks once its pressed state has shown
    }

    /** The view showing the text on the screen, where a finger finds it. */
    private static View find(View root, String text) {
        for (View v : showing(root)) if (v instanceof TextView && ((TextView) v).getText().toString().trim().equalsIgnoreCase(text)) return v;
        return null;
    }

    /** The views showing on the screen: visible, and inside each view holding them (not on a pager's other page, nor scrolled out of sight). */
    private static List<View> showing(View root) {
        List<View> out = new ArrayList<>();
        showing(root, 0, 0, new Rect(0, 0, W, H), out);
        return out;
    }

    private static void showing(View v, int x, int y, Rect clip, List<View> out) {
        int left = x + v.getLeft() + (int) v.getTranslationX(), top = y + v.getTop() + (int) v.getTranslationY();
        Rect shown = new Rect(left, top, left + v.getWidth(), top + v.getHeight());
        if (v.getVisibility() != View.VISIBLE || !(shown.isEmpty() ? clip.contains(left, top) : shown.intersect(clip))) return; // (a WebView here has no size)
        out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) showing(g.getChildAt(i), left - v.getScrollX(), top - v.getScrollY(), shown, out);
        }
    }

    /** The WebViews given a URL since do their part (Device.loadPage) for pages of the replacement server; true if one loaded. */
    private static boolean loadPages(View root) {
        boolean loaded = false;
        for (View v : LectureScreens.all(root, WebView.class)) {
            String url = shadowOf((WebView) v).getLastLoadedUrl();
            if (url == null || pages.containsKey(v) && url.equals(pages.get(v)[0])) continue;
            String page = null;
            try { page = Device.loadPage((WebView) v); } catch (IOException | ClassCastException e) { } // not the server's: nothing loads
            pages.put((WebView) v, new String[]{url, page});
            loaded = true;
        }
        return loaded;
    }

    /** A tap on a button of the page a showing WebView shows: its onclick's calls of the app's bridges run. */
    private static boolean clickPage(View root, String text) {
        for (View v : showing(root)) {
            String page = v instanceof WebView && pages.containsKey(v) ? pages.get(v)[1] : null;
            for (Matcher b = ONCLICK.matcher(page == null ? "" : page); b.find(); ) {
                if (!Html.fromHtml(b.group(3), Html.FROM_HTML_MODE_LEGACY).toString().trim().equalsIgnoreCase(text)) continue;
                Device.run((WebView) v, Html.fromHtml(b.group(2), Html.FROM_HTML_MODE_LEGACY).toString());
                return true;
            }
        }
        return false;
    }

    private static View byId(View v, String name) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v.getId() > 0 && (" #" + name).equals(safeName(v))) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { View r = byId(g.getChildAt(i), name); if (r != null) return r; }
        }
        return null;
    }

    private static View firstEmptyEdit(View v) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof EditText && ((EditText) v).getText().length() == 0) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) { View r = firstEmptyEdit(g.getChildAt(i)); if (r != null) return r; }
        }
        return null;
    }

    /** Long-press the view, or the nearest one holding it that takes a long press, or the list row holding it. */
    private static void hold(View v) {
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.isLongClickable() && x.performLongClick()) return;
            if (x.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) x.getParent();
                int position = list.getPositionForView(x);
                AdapterView.OnItemLongClickListener l = list.getOnItemLongClickListener();
                if (l != null) l.onItemLongClick(list, x, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    /**
     * Tap the view's centre as a finger does: what a finger there reaches takes it (a view laid over it, the list
     * row). Where no finger reaches it (off the screen, no size, in no window), click the view, or the nearest
     * clickable one holding it, or the list row holding it.
     */
    private static void press(View v) {
        int[] xy = new int[2];
        v.getLocationInWindow(xy);
        float cx = xy[0] + v.getWidth() / 2f, cy = xy[1] + v.getHeight() / 2f;
        if (v.isAttachedToWindow() && v.getWidth() > 0 && v.getHeight() > 0 && cx >= 0 && cx < W && cy >= 0 && cy < H) { touch(v.getRootView(), cx, cy, cx, cy); return; }
        for (View x = v; x != null; x = x.getParent() instanceof View ? (View) x.getParent() : null) {
            if (x.isClickable()) { x.performClick(); return; }
            if (x.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) x.getParent();
                int position = list.getPositionForView(x);
                list.performItemClick(x, position, list.getItemIdAtPosition(position));
                return;
            }
        }
    }

    private static void texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return;
        List<CharSequence> shows = new ArrayList<>();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) shows.add(((TextView) v).getText());
        String page = v instanceof WebView && pages.containsKey(v) ? pages.get(v)[1] : null;
        if (page != null) { // the texts of the page it shows, block by block
            for (String t : Html.fromHtml(page.replaceAll("(?is)<(head|script|style)\\b.*?</\\1>", ""), Html.FROM_HTML_MODE_LEGACY).toString().split("\\s*\\n\\s*")) if (!t.isEmpty()) shows.add(t);
        }
        for (CharSequence text : shows) {
            int[] xy = new int[2];
            v.getLocationInWindow(xy);
            System.out.println("  \"" + text + "\"" + (v.getId() > 0 ? safeName(v) : "") + " at " + (xy[0] + v.getWidth() / 2) + "," + (xy[1] + v.getHeight() / 2));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i));
        }
    }

    private static void dump(View v, int depth) {
        String id = v.getId() > 0 ? safeName(v) : "";
        System.out.println("  ".repeat(depth) + v.getClass().getSimpleName() + id + " " + v.getWidth() + "x" + v.getHeight()
                + (v.getVisibility() != View.VISIBLE ? " (hidden)" : ""));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) dump(g.getChildAt(i), depth + 1);
        }
    }

    private static String safeName(View v) {
        try { return " #" + v.getResources().getResourceEntryName(v.getId()); } catch (RuntimeException e) { return ""; }
    }

    private static float f(String s) { return Float.parseFloat(s); }

    /**
     * As the host does: finishAffinity() finishes the activities beneath too (one task, one affinity here), and
     * an activity that has finished by the time its recreate() comes round is not recreated.
     */
    @Implements(Activity.class)
    public static class HostActivity extends ShadowActivity {
        @Implementation
        @Override
        protected void finishAffinity() {
            super.finishAffinity();
            int at = stack.size() - 1;
            while (at >= 0 && stack.get(at).get() != realActivity) at--;
            for (; at >= 0; at--) stack.get(at).get().finish();
        }

        @Implementation
        @Override
        protected void recreate() {
            new Handler(Looper.getMainLooper()).post(() -> { if (!realActivity.isFinishing()) HostActivity.super.recreate(); });
        }
    }
}
