/*
 * Seeds the player's word list in the database, places one 4x1 and one 4x2 widget through
 * Robolectric's widget manager, then checks the card both show. It then checks that previous, next
 * and play change both widgets together. The Home shadow makes the app's provider-wide updates
 * reach the placed widget views, and every card check depends on that. providers reads each
 * widget's layout from the manifest metadata, so the widgets are built the way the launcher would
 * build them.
 */
package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.widget.Widget4x1;
import com.obnevan.amgigorae.widget.Widget4x2;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAppWidgetManager;

/** The home widgets: a deck's word on the 4x1 and 4x2 widgets, and their previous, next and play. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetTest.Home.class)
public class WidgetTest {

    /** The home screen: an update sent for a provider reaches each of its placed widgets (Robolectric drops it). */
    @Implements(AppWidgetManager.class)
    public static class Home extends ShadowAppWidgetManager {
        /**
         * Expands a provider-wide update into one update per placed widget id. Without this, the
         * views returned by getViewFor would keep their first content after a click.
         */
        @Implementation
        protected void updateAppWidget(ComponentName provider, RemoteViews views) {
            updateAppWidget(getAppWidgetIds(provider), views);
        }
    }

    @Test
    public void placedWidgetsShowTheDeckAndStepThroughIt() throws Exception {
        Device.setUp();
        Application app = RuntimeEnvironment.getApplication();
        play("食べる=먹다=たべる [타베루]", "飲む=마시다=のむ [노무]", "見る=보다=みる [미루]");
        ShadowAppWidgetManager home = shadowOf(AppWidgetManager.getInstance(app));
        Map<String, Integer> layouts = providers(app);
        // Exactly the two widget providers are expected. A third receiver of widget updates would
        // fail this check.
        assertEquals(2, layouts.size());
        View small = home.getViewFor(home.createWidget(Widget4x1.class, layouts.get(Widget4x1.class.getName())));
        // the system enables each provider at its first widget (Robolectric only the first of all)
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_ENABLED).setClass(app, Widget4x2.class));
        View big = home.getViewFor(home.createWidget(Widget4x2.class, layouts.get(Widget4x2.class.getName())));
        // The empty-list message is hidden because play put three words in the list.
        assertEquals(View.GONE, small.findViewById(R.id.txt_empty).getVisibility());
        assertEquals("食べる 먹다 たべる [타베루]", card(small));
        assertEquals("食べる 먹다 たべる [타베루]", card(big));
        ImageView picture = big.findViewById(R.id.word_image_widget); // its picture, once loaded (the loader hands it over after 200 ms)
        // Advances the main clock 200 ms per round until the picture arrives. Only the first word
        // has a thumbnail URL, so the picture belongs to card 0.
        assertTrue(Device.until(() -> { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); return picture.getDrawable() != null; }));

        // Next moves from card 0 to 1, and both widgets show 飲む because the update reaches every
        // placed widget.
        small.findViewById(R.id.widget_next).performClick();
        Device.until(() -> card(big).startsWith("飲む"));
        assertEquals("飲む 마시다 のむ [노무]", card(small));
        assertEquals("飲む 마시다 のむ [노무]", card(big));
        // Two taps back from card 1: the first reaches 0, the second wraps to the last card, 見る.
        big.findViewById(R.id.widget_pre).performClick();
        big.findViewById(R.id.widget_pre).performClick();
        Device.until(() -> card(small).startsWith("見る"));
        assertEquals("見る 보다 みる [미루]", card(small));

        // The play tap only asks for PlayService. The test builds the service from that intent and
        // delivers the start itself, because Robolectric doesn't run started services.
        small.findViewById(R.id.widget_play).performClick();
        Device.until(() -> shadowOf(app).peekNextStartedService() != null);
        Robolectric.buildService(PlayService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Device.until(() -> icon(small) == R.drawable.widget_pause_on_off);
        assertEquals(R.drawable.widget_pause_on_off, icon(small));
        // Play on the big widget pauses what the small one started, so the play state is shared.
        // The small widget's icon is checked to show that.
        big.findViewById(R.id.widget_play).performClick();
        Device.until(() -> icon(small) == R.drawable.widget_play_on_off);
        assertEquals(R.drawable.widget_play_on_off, icon(small));
        // Play and pause leave the current card where it was.
        assertEquals("見る 보다 みる [미루]", card(big));
    }

    /** The widgets the launcher offers: the app's receivers of widget updates, each with its initial layout. */
    static Map<String, Integer> providers(Context app) throws Exception {
        Map<String, Integer> layouts = new HashMap<>();
        for (ResolveInfo r : app.getPackageManager().queryBroadcastReceivers(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .setPackage(app.getPackageName()), PackageManager.GET_META_DATA)) {
            // Opens the provider XML named in the receiver's metadata.
            XmlResourceParser info = app.getResources().getXml(r.activityInfo.metaData.getInt(AppWidgetManager.META_DATA_APPWIDGET_PROVIDER));
            // Skips to the root element, whose attributes hold initialLayout.
            while (info.next() != XmlResourceParser.START_TAG) { }
            // Keyed by the receiver's class name, so the test looks layouts up with
            // Widget4x1.class.getName(). The value is 0 if the attribute is missing.
            layouts.put(r.activityInfo.name, info.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "initialLayout", 0));
        }
        return layouts;
    }

    private static int icon(View widget) {
        // The play button's background resource id tells play from pause.
        return shadowOf(widget.findViewById(R.id.widget_play).getBackground()).getCreatedFromResId();
    }

    private static String card(View widget) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[]{R.id.word_name_widget, R.id.word_solution_widget, R.id.word_pronunciation_widget}) {
            // Only visible fields are joined, with single spaces, so the three fields of card 0
            // read "食べる 먹다 たべる [타베루]".
            if (widget.findViewById(id).getVisibility() == View.VISIBLE) s.append(s.length() > 0 ? " " : "").append(((TextView) widget.findViewById(id)).getText());
        }
        return s.toString();
    }

    /** A Japanese deck's words put into the player's list as the app does when a chapter is played, at its first card. */
    private static void play(String... words) throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        JSONArray list = new JSONArray();
        for (int i = 0; i < words.length; i++) {
            // Each argument is "word=meaning=reading"; fewer than three parts throws
            // ArrayIndexOutOfBoundsException.
            String[] w = words[i].split("=");
            // word_no counts from 1, and each sound URL uses that same number.
            list.put(new JSONObject().put("chapter_no", 1).put("word_no", i + 1).put("word_name", w[0]).put("word_solution", w[1])
                    .put("word_pronunciation", w[2]).put("word_example", "").put("word_example_read", "").put("word_thumbnail_image_url", i == 0 ? "http://images.example/hard_level/1.png" : "")
                    .put("word_image_url", "").put("word_sound_url", "http://files.example/speaker_sound/1/" + (i + 1) + ".mp3")
                    .put("is_right", 0).put("bookmark", 0));
        }
        MyWordDb db = new MyWordDb(app);
        db.insertAllDeck("play", 0, 1, 1, 2, 3, 0, "1", 1, list);
        db.close();
        // Puts the player at the first card, index 0, which both widgets show first.
        app.getSharedPreferences("APP_PLAY_PREF", 0).edit().putInt("PLAY_CURRENT_SELECT_CARD", 0).commit();
    }
}
