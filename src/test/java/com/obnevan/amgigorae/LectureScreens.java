package com.obnevan.amgigorae;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.tabs.TabLayout;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import server.Store;

/** The lecture area's test helpers: a logged-in member, started screens and their results, and looking at the screens. */
final class LectureScreens {
    private final List<Intent> started = new ArrayList<>();
    private final Map<Activity, Intent> intents = new HashMap<>();

    Store.User logIn(String name) {
        return logIn(server.Server.start().store.addUser(name + "@example.com", "pw1234", name, "join"));
    }

    /** The user logged in on this device, kept as the app keeps it after login (APP_LOGIN_PREF). */
    Store.User logIn(Store.User u) {
        String key = server.Server.start().store.logIn(u, "robolectric0001");
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_PREF", 0);
        p.edit().putInt("LOGIN_NO", Integer.parseInt(u.no)).putString("LOGIN_ID", u.id).putString("LOGIN_KEY", key)
                .putString("LOGIN_NAME", u.nickname).putString("LOGIN_EMAIL", u.id).putString("LOGIN_TYPE", "join").commit();
        UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
        return u;
    }

    /** A product's detail, once its page, reviews and questions are in. */
    ActivitySpecialProductDetail detail(String pno) {
        ActivitySpecialProductDetail d = Robolectric.buildActivity(ActivitySpecialProductDetail.class,
                new Intent().putExtra("pno", pno)).setup().get();
        await(d, () -> d.findViewById(R.id.wv_product_center));
        return d;
    }

    <T> T await(Activity a, Supplier<T> found) {
        List<T> out = new ArrayList<>();
        assertTrue("not found", Device.until(() -> {
            layout(a);
            T t = found.get();
            if (t != null) out.add(t);
            return t != null;
        }));
        return out.get(0);
    }

    /** Starts the screen the app asked for last of that class (a minute at most), as the host would. */
    <A extends Activity> A start(Class<A> cls) {
        Intent[] intent = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
            for (Intent i : started) if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) intent[0] = i;
            return intent[0] != null;
        }));
        started.remove(intent[0]);
        A a = Robolectric.buildActivity(cls, intent[0]).setup().get();
        intents.put(a, intent[0]);
        return a;
    }

    /** Hands a finished screen's result back to the one that started it. */
    void result(Activity to, Activity from) {
        shadowOf(to).receiveResult(intents.get(from), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        Device.until(() -> true);
    }

    /** What a browser does with the pay page: loads it, and its script hands its message to the app's bridge. */
    void payPage(Activity pay) throws Exception {
        Device.loadPage(pay.findViewById(R.id.wv_purchase));
        assertTrue(Device.until(pay::isFinishing));
    }

    static void layout(Activity a) {
        View decor = a.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 720, 1280);
    }

    boolean shown(Activity a, String text) {
        layout(a);
        return find(a.getWindow().getDecorView(), text) != null;
    }

    /** Every text the screen shows, for a failing check's message. */
    static String texts(Activity a) {
        StringBuilder b = new StringBuilder();
        for (View v : all(a.getWindow().getDecorView(), TextView.class)) if (v.isShown()) b.append(((TextView) v).getText()).append(" | ");
        return b.toString();
    }

    /** Waits until the screen shows every text (a minute at most). */
    void see(Activity a, String... texts) {
        boolean ok = Device.until(() -> {
            for (String t : texts) if (!shown(a, t)) return false;
            return true;
        });
        assertTrue(String.join(", ", texts) + " not in: " + texts(a), ok);
    }

    boolean snackbar(Activity a, String text) {
        TextView t = a.findViewById(com.google.android.material.R.id.snackbar_text);
        return t != null && t.getText().toString().contains(text);
    }

    void click(Activity a, String text) {
        View v = await(a, () -> find(a.getWindow().getDecorView(), text));
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
    }

    /** A finger's tap at the centre of the view, given to whatever the window shows there. */
    void tap(Activity a, View v) {
        layout(a);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        a.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y, 0));
        Device.until(() -> true);
    }

    void tab(Activity a, String text) {
        for (View v : all(a.getWindow().getDecorView(), TabLayout.class)) {
            TabLayout tabs = (TabLayout) v;
            for (int i = 0; i < tabs.getTabCount(); i++) {
                if (text.equals(String.valueOf(tabs.getTabAt(i).getText()))) tabs.getTabAt(i).select();
            }
        }
        Device.until(() -> true);
    }

    /** The list of that id whose rows show the text. */
    static ListView list(Activity a, int id, String text) {
        for (View v : all(a.getWindow().getDecorView(), ListView.class)) {
            ListView lv = (ListView) v;
            if (lv.getId() != id || lv.getAdapter() == null) continue;
            for (int i = 0; i < lv.getAdapter().getCount() - lv.getFooterViewsCount(); i++) {
                if (find(lv.getAdapter().getView(i, null, lv), text) != null) return lv;
            }
        }
        return null;
    }

    /** Scrolls a list to its end and lets it come to rest there, as a finger would. */
    static void scrollToEnd(Activity a, ListView lv) {
        assertTrue(Device.until(() -> {
            layout(a);
            lv.scrollListBy(2000);
            return lv.getLastVisiblePosition() == lv.getCount() - 1;
        }));
        try {
            Method report = AbsListView.class.getDeclaredMethod("reportScrollStateChange", int.class);
            report.setAccessible(true);
            report.invoke(lv, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
            report.invoke(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The brightest grey of the view's column at that share of its width, drawn over black. */
    static int brightest(View v, float at) {
        Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        c.drawColor(Color.BLACK);
        v.draw(c);
        int most = 0;
        for (int y = 0; y < b.getHeight(); y++) {
            int p = b.getPixel((int) (b.getWidth() * at), y);
            most = Math.max(most, (Color.red(p) + Color.green(p) + Color.blue(p)) / 3);
        }
        return most;
    }

    /** The text reads on the box's own background (a colour or a picture, over black where see-through): contrast of 4.5:1 at least. */
    static boolean readable(TextView text, View box) {
        Drawable d = box.getBackground().getCurrent();
        int back = d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : ((BitmapDrawable) d).getBitmap().getPixel(0, 0);
        return ColorUtils.calculateContrast(text.getCurrentTextColor(), ColorUtils.compositeColors(back, Color.BLACK)) >= 4.5;
    }

    /** The icon (a solid colour or picture) shows on the page's own colour: contrast of 3:1 at least. */
    static boolean shows(View icon, View page) {
        Drawable d = icon.getBackground().getCurrent();
        int ink = d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : ((BitmapDrawable) d).getBitmap().getPixel(0, 0);
        return ColorUtils.calculateContrast(ink, ((ColorDrawable) page.getBackground()).getColor()) >= 3;
    }

    /** The whole app at night, as the dark theme's restart leaves it. */
    static void night() {
        MyMultiDexApp.setIsNightModeEnabled(true);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
    }

    /** The screen to be built at night on its own, so the screens still open are not made again in the other theme. */
    static <T extends AppCompatActivity> ActivityController<T> atNight(ActivityController<T> screen) {
        screen.get().getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        return screen;
    }

    static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = find(g.getChildAt(i), text);
                if (r != null) return r;
            }
        }
        return null;
    }

    static List<View> all(View v, Class<?> type) {
        List<View> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(all(g.getChildAt(i), type));
        }
        return out;
    }
}
