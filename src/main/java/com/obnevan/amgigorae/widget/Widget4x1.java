/*
 * Shows one play-list word, its meaning and, if enabled, its pronunciation on a 4x1 home-screen
 * widget, with play/pause, previous, next and view-all buttons. onUpdate and onReceive build a
 * RemoteViews for R.layout.widget_4x1, fill it through updateWidget and push it to the placed
 * instances. updateWidget reads the card index from APP_PLAY_PREF and the display options from
 * APP_SETTING_PREF. initUI also wires the buttons to broadcasts for BroadcastReceiverWidget and
 * picks the play or pause image from PlayService.Play_state. onEnabled and onDeleted keep the
 * WIDGET_4X1 flag in APP_WIDGET_PREF in step with placed instances and then call widgetStatus on a
 * running PlayService.
 */
package com.obnevan.amgigorae.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.RemoteViews;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverWidget;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

public class Widget4x1 extends AppWidgetProvider {

    /**
     * Set by every entry point before updateWidget runs, because updateWidget reads preferences
     * and words through it.
     */
    private Context mContext;

    /**
     * Reused for three preference files; each use reopens the file it needs before reading it.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * Fetched lazily, and only onReceive uses it; onUpdate pushes through the manager it is given.
     */
    private AppWidgetManager appwidgetmanager = null;

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        mContext = context;

        // commit writes synchronously, so the flag is stored before PlayService is notified below.
        settings = context.getSharedPreferences("APP_WIDGET_PREF", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("WIDGET_4X1",true);
        editor.commit();
        // PlayService hears of the change only while its static sContext is set, and the cast
        // expects that field to hold the service itself.
        if(PlayService.sContext != null) {
            ((PlayService)PlayService.sContext).widgetStatus();
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        mContext = context;
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        // This path fills only the word content; no click intents or play image are set on this
        // view.
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);

        if (appwidgetmanager == null) {
            appwidgetmanager = AppWidgetManager.getInstance(context);
        }
        updateWidget(views);
        // The same RemoteViews goes to every id, so all instances show the same card.
        for (int i = 0, l = appWidgetIds.length; i < l; i++) {
            appWidgetManager.updateAppWidget(appWidgetIds[i], views);
        }

    }

    public void initUI(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        mContext = context;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);

        // All four intents target BroadcastReceiverWidget, and only their action strings tell them
        // apart.
        Intent playPauseIntent = new Intent(mContext, BroadcastReceiverWidget.class).setAction(mContext.getString(R.string.action_widget_4x1_play));
        Intent preIntent = new Intent(mContext, BroadcastReceiverWidget.class).setAction(mContext.getString(R.string.action_widget_4x1_pre));
        Intent nextIntent = new Intent(mContext, BroadcastReceiverWidget.class).setAction(mContext.getString(R.string.action_widget_4x1_next));
        Intent shuffleIntent = new Intent(mContext, BroadcastReceiverWidget.class).setAction(mContext.getString(R.string.action_widget_4x1_all));

        // All four share the request code AppConst.pending_no_widget, so the differing actions
        // keep the PendingIntents separate; FLAG_UPDATE_CURRENT updates a matching existing one
        // instead of adding another.
        PendingIntent playPauseIntentAction = PendingIntent.getBroadcast(context, AppConst.pending_no_widget,
                playPauseIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent preIntentAction = PendingIntent.getBroadcast(context, AppConst.pending_no_widget,
                preIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent nextIntentAction = PendingIntent.getBroadcast(context, AppConst.pending_no_widget,
                nextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent shuffleIntentAction = PendingIntent.getBroadcast(context, AppConst.pending_no_widget,
                shuffleIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        views.setOnClickPendingIntent(R.id.widget_play, playPauseIntentAction);
        views.setOnClickPendingIntent(R.id.widget_pre, preIntentAction);
        views.setOnClickPendingIntent(R.id.widget_next, nextIntentAction);
        views.setOnClickPendingIntent(R.id.widget_view_all, shuffleIntentAction);

        // Play_state 1 shows the pause image; any other value shows the play image.
        if(PlayService.Play_state == 1) {
            views.setInt(R.id.widget_play, "setBackgroundResource", R.drawable.widget_pause_on_off);
        }else {
            views.setInt(R.id.widget_play, "setBackgroundResource", R.drawable.widget_play_on_off);
        }

        updateWidget(views);

        // An exception ends the loop and is dropped, so ids after the failing one keep their
        // previous views.
        try {
            for (int i = 0, l = appWidgetIds.length; i < l; i++) {
                appWidgetManager.updateAppWidget(appWidgetIds[i], views);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // super dispatches the standard widget actions to onUpdate, onEnabled, onDeleted and
        // onDisabled, so an update broadcast reaches onUpdate as well as the branches below.
        super.onReceive(context, intent);
        mContext = context;

        String action = intent.getAction();
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
        }else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            if (appwidgetmanager == null) {
                appwidgetmanager = AppWidgetManager.getInstance(context);
            }
            // The ids are those of every placed instance of this provider class.
            initUI(context, appwidgetmanager, appwidgetmanager.getAppWidgetIds(new ComponentName(context, this.getClass())));
        }else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {

        } else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {

        }

        // This runs for every broadcast whenever playback is not in state 1. Example: an update
        // broadcast with Play_state 0 runs onUpdate through super, then initUI here and at the
        // line above.
        if(PlayService.Play_state != 1) {
            if (appwidgetmanager == null) {
                appwidgetmanager = AppWidgetManager.getInstance(context);
            }
            initUI(context, appwidgetmanager, appwidgetmanager.getAppWidgetIds(new ComponentName(context, this.getClass())));
        }
    }

    /**
     * Fills word, meaning and pronunciation views, or shows txt_empty when there is no word; any
     * exception leaves the views as filled so far.
     */
    private void updateWidget(RemoteViews views) {
        try {

            settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
            // The stored index is zero-based and the lookup takes it plus one. A missing key reads
            // as 0 and gives 1; only a stored -1 gives 0 and leads to the first-word branch.
            int number = settings.getInt("PLAY_CURRENT_SELECT_CARD", 0) + 1;
            if(number != 0) {
                ArrayList<String> s = UtilsFunction.getWordPlayListCurrentWord(mContext, number);
                // A null or empty list hides the content block and shows the empty-state text
                // instead.
                if (s != null && s.size() != 0) {
                    views.setViewVisibility(R.id.RelativeLayout_content_all_1, View.VISIBLE);
                    views.setViewVisibility(R.id.txt_empty, View.GONE);
                    // Index 1 fills the word view and index 2 the meaning view, so the list needs
                    // at least three entries to get this far.
                    views.setTextViewText(R.id.word_name_widget, s.get(1));
                    views.setTextViewText(R.id.word_solution_widget, s.get(2));

                    settings = mContext.getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                    // Both options default to true, so until one is stored the pronunciation is
                    // shown with its Korean/Japanese part.
                    boolean view = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true);
                    boolean japan_korea_view = settings.getBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true);

                    // The list needs at least 9 entries. Index 8 must be empty or numeric;
                    // otherwise the exception is swallowed below. When index 8 is 3 and the
                    // Korean/Japanese reading is off, the pronunciation goes through getRemoveKoreanJapan.
                    if (s.get(3).length() != 0 && view) {
                        if (s.get(8).length() != 0 && Integer.parseInt(s.get(8)) == 3 && !japan_korea_view) {
                            views.setTextViewText(R.id.word_pronunciation_widget, UtilsFunction.getRemoveKoreanJapan(s.get(3)));
                        } else {
                            views.setTextViewText(R.id.word_pronunciation_widget, s.get(3));
                        }
                        views.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
                    } else {
                        // Hidden when index 3 is empty or the pronunciation option is off.
                        views.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
                    }
                } else {
                    views.setViewVisibility(R.id.RelativeLayout_content_all_1, View.GONE);
                    views.setViewVisibility(R.id.txt_empty, View.VISIBLE);
                }
            } else { // no current card stored: show the first word of the play list
                ArrayList<String> ss = UtilsFunction.getWordPlayListFirstWord(mContext);

                // Same layout rules as the branch above, applied to the play list's first word.
                if (ss != null && ss.size() != 0) {
                    views.setViewVisibility(R.id.RelativeLayout_content_all_1, View.VISIBLE);
                    views.setViewVisibility(R.id.txt_empty, View.GONE);
                    views.setTextViewText(R.id.word_name_widget, ss.get(1));
                    views.setTextViewText(R.id.word_solution_widget, ss.get(2));

                    settings = mContext.getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                    boolean view = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true);
                    boolean korea_japan_view = settings.getBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true);

                    if (ss.get(3).length() != 0 && view) {
                        // Index 8 is parsed here too, so a non-numeric value ends updateWidget in
                        // the catch with the pronunciation view unchanged.
                        if (ss.get(8).length() != 0 && Integer.parseInt(ss.get(8)) == 3 && !korea_japan_view) {
                            views.setTextViewText(R.id.word_pronunciation_widget, UtilsFunction.getRemoveKoreanJapan(ss.get(3)));
                        } else {
                            views.setTextViewText(R.id.word_pronunciation_widget, ss.get(3));
                        }
                        views.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
                    } else {
                        views.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
                    }
                } else {
                    views.setViewVisibility(R.id.RelativeLayout_content_all_1, View.GONE);
                    views.setViewVisibility(R.id.txt_empty, View.VISIBLE);
                }
            }
        }catch(Exception e){
        }
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The flag stays true while another instance of this widget is still placed.
        boolean widget_exists = false;
        // An id counts as remaining only if it is absent from the deleted set. Example: placed {5,
        // 7}, deleted {7} gives true; deleted {5, 7} gives false.
        for (int remaining_id : AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getClass()))) {
            boolean deleted = false;
            for (int deleted_id : appWidgetIds) {
                if (deleted_id == remaining_id) deleted = true;
            }
            if (!deleted) widget_exists = true;
        }
        settings = context.getSharedPreferences("APP_WIDGET_PREF", Context.MODE_PRIVATE);
        editor = settings.edit();
        // Overwrites the flag onEnabled set, so it becomes false once no other instance is found.
        editor.putBoolean("WIDGET_4X1",widget_exists);
        editor.commit();
        if(PlayService.sContext != null) {
            ((PlayService)PlayService.sContext).widgetStatus();
        }

    }

    @Override
    public void onDisabled(Context context) {
        // The flag is left alone here; onDeleted has already written it for the last removed
        // instance.
        super.onDisabled(context);
    }

}
