/*
 * Drives a home-screen widget that shows one word card from the play list, with play, previous,
 * next and view-all buttons. Platform broadcasts arrive in onReceive, which lets the base class
 * dispatch to onEnabled, onUpdate and onDeleted and then calls initUI to wire the buttons to
 * BroadcastReceiverWidget and set the play or pause icon. Both initUI and onUpdate build a
 * RemoteViews and hand it to updateWidget, which reads the card index from preferences, fills text
 * and visibility, and may start an asynchronous image load whose callbacks push the same
 * RemoteViews again. The enabled and deleted callbacks record whether an instance is placed and
 * ask a running PlayService to refresh. The context from the latest callback is kept in a field
 * that updateWidget and the image callbacks read.
 */
package com.obnevan.amgigorae.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RemoteViews;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverWidget;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class Widget4x2 extends AppWidgetProvider {
    /**
     * Reassigned before each use, to the widget preference file in onEnabled and onDeleted or to
     * the play and setting files in updateWidget, so its value depends on which method ran last.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * Filled on first need in onUpdate and onReceive; once set, later calls on the same object
     * reuse it.
     */
    private AppWidgetManager appwidgetmanager = null;
    /**
     * Assigned at the start of each callback and read by updateWidget and pushImage, including
     * from image callbacks that fire later, so it must be set before updateWidget runs.
     */
    private Context mContext;
    // Image targets are held here until their load finishes, since the loader keeps only weak references.
    private static final Set<Target> sImageTargets = new HashSet<>();

    /**
     * Returns the target unchanged so an anonymous target can be wrapped inline inside into().
     * Because keepTarget runs before into() is entered, a target whose callback fires at once
     * still finds itself in the set when pushImage removes it.
     */
    private static Target keepTarget(Target target) {
        sImageTargets.add(target);
        return target;
    }

    /**
     * Called from both image callbacks once a bitmap or the fallback drawable is in views. It
     * drops the target from the set so it can be collected, then pushes the views to every
     * instance of this provider by ComponentName, since the callback holds no id list.
     */
    private void pushImage(RemoteViews views, Target target) {
        sImageTargets.remove(target);
        AppWidgetManager.getInstance(mContext).updateAppWidget(new ComponentName(mContext, Widget4x2.class), views);
    }

    /**
     * Runs when the first instance is placed. The flag is written with commit, which writes
     * synchronously, so the write has completed before widgetStatus is called.
     */
    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        mContext = context;
        settings = context.getSharedPreferences("APP_WIDGET_PREF", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("WIDGET_4X2", true);
        editor.commit();
        // sContext is a static field on PlayService; the cast relies on it holding the service
        // itself, and the null check skips the call when nothing has set it.
        if (PlayService.sContext != null) {
            ((PlayService) PlayService.sContext).widgetStatus();
        }
    }

    /**
     * Builds a fresh RemoteViews from widget_4x2, fills the card through updateWidget and pushes
     * the same views to each id passed in. No click handlers or play icon are set here; initUI
     * does that when called from onReceive.
     */
    @Override
    public void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        mContext = context;
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);

        if (null == appwidgetmanager)
            appwidgetmanager = AppWidgetManager.getInstance(context);
        //Widget Update
        updateWidget(views);

        // Instruct the widget manager to update the widget
        for (int widgetId : appWidgetIds) {
            // When updateWidget started an image load, this push shows the card without the image
            // first; the image callback later pushes the same views again with the picture set.
            appWidgetManager.updateAppWidget(widgetId, views);
        }
    }

    /**
     * Recomputes the WIDGET_4X2 flag from the ids still registered for this provider, ignoring
     * those in the batch being deleted.
     */
    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
        // The flag stays true while another instance of this widget is still placed.
        boolean widget_exists = false;
        // Example: registered ids [5, 9] with appWidgetIds [9] leaves 5 unmatched, so
        // widget_exists becomes true; registered [9] with deleted [9] leaves nothing, so it stays
        // false. An empty registered list also gives false.
        for (int remaining_id : AppWidgetManager.getInstance(context).getAppWidgetIds(new ComponentName(context, getClass()))) {
            boolean deleted = false;
            for (int deleted_id : appWidgetIds) {
                if (deleted_id == remaining_id) deleted = true;
            }
            if (!deleted) widget_exists = true;
        }
        settings = context.getSharedPreferences("APP_WIDGET_PREF", Context.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("WIDGET_4X2", widget_exists);
        editor.commit();

        // Same guard and cast as in onEnabled, so a running service is told about the new flag.
        if (PlayService.sContext != null) {
            ((PlayService) PlayService.sContext).widgetStatus();
        }
    }

    /**
     * Adds nothing to the base behaviour; the flag is lowered in onDeleted instead.
     */
    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }




    /**
     * Builds the full widget state, click handlers, play icon and card contents, then pushes it to
     * each id given. onReceive calls it with every id this provider owns.
     */
    public void initUI(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        mContext = context;
        RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);

        // Each button gets an explicit intent to BroadcastReceiverWidget carrying its own action
        // string from resources; that receiver decides what the click does.
        Intent widgetPlayIntent = new Intent(mContext, BroadcastReceiverWidget.class)
                .setAction(mContext.getString(R.string.action_widget_4x2_play));
        Intent widgetPreIntent = new Intent(mContext, BroadcastReceiverWidget.class)
                .setAction(mContext.getString(R.string.action_widget_4x2_pre));
        Intent widgetNextIntent = new Intent(mContext, BroadcastReceiverWidget.class)
                .setAction(mContext.getString(R.string.action_widget_4x2_next));
        Intent widgetAllIntent = new Intent(mContext, BroadcastReceiverWidget.class)
                .setAction(mContext.getString(R.string.action_widget_4x2_all));


        // All four share one request code, yet they stay separate PendingIntents because their
        // actions differ; FLAG_UPDATE_CURRENT reuses an existing matching one instead of creating
        // another.
        PendingIntent widgetPlayPendingIntent = PendingIntent.getBroadcast(context, AppConst.pending_no_widget, widgetPlayIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent widgetPrePendingIntent = PendingIntent.getBroadcast(context, AppConst.pending_no_widget, widgetPreIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent widgetNextPendingIntent = PendingIntent.getBroadcast(context, AppConst.pending_no_widget, widgetNextIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        PendingIntent widgetAllPendingIntent = PendingIntent.getBroadcast(context, AppConst.pending_no_widget, widgetAllIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        views.setOnClickPendingIntent(R.id.widget_play, widgetPlayPendingIntent);
        views.setOnClickPendingIntent(R.id.widget_pre, widgetPrePendingIntent);
        views.setOnClickPendingIntent(R.id.widget_next, widgetNextPendingIntent);
        views.setOnClickPendingIntent(R.id.widget_view_all, widgetAllPendingIntent);

        // When Play_state is 1 the button shows the pause drawable; every other value shows the
        // play drawable. setInt invokes setImageResource on the remote ImageView.
        if (PlayService.Play_state == 1) {
            views.setInt(R.id.widget_play, "setImageResource", R.drawable.widget_pause_on_off);
        } else {
            views.setInt(R.id.widget_play, "setImageResource", R.drawable.widget_play_on_off);
        }

        //Widget Update
        updateWidget(views);

        // Instruct the widget manager to update the widget
        try {
            // A failure while pushing ends the loop and is swallowed, so initUI returns normally
            // and ids after the failing one are not updated by this call.
            for (int widgetId : appWidgetIds) {
                appWidgetManager.updateAppWidget(widgetId, views);
            }
        } catch (Exception e) {
        }
    }


    /**
     * super.onReceive first dispatches platform broadcasts to onEnabled, onUpdate or onDeleted;
     * the checks below then add work on top of that.
     */
    @Override
    public void onReceive(Context context, Intent intent) {  //리시버에서 콜 되는 함수
        super.onReceive(context, intent);
        mContext = context;
        String action = intent.getAction();

        // Only the update action has work here; the enabled, deleted and disabled branches are
        // empty and fall through to the play-state check.
        if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {
        } else if (AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(action)) {
            if (null == appwidgetmanager)
                appwidgetmanager = AppWidgetManager.getInstance(context);
            // Asks the manager for every id of this provider instead of reading ids from the
            // intent, so all placed instances are refreshed together.
            initUI(context, appwidgetmanager, appwidgetmanager.getAppWidgetIds(new ComponentName(context, getClass())));
        } else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
        } else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {
        }
        //재생.꺼님 상태에 따라 위젯 변경
        if (PlayService.Play_state != 1) {
            // This runs for every action received, including the update action above, so when
            // Play_state is not 1 an update broadcast runs initUI twice; when it is 1, other
            // actions cause no redraw here.
            if (null == appwidgetmanager)
                appwidgetmanager = AppWidgetManager.getInstance(context);
            initUI(context, appwidgetmanager, appwidgetmanager.getAppWidgetIds(new ComponentName(context, getClass())));
        }
    }


    // Word list indices: 1 word, 2 solution, 3 pronunciation, 4 image, 6 example, 7 example reading, 8 level
    private void updateWidget(final RemoteViews views) {
        // Decides where images come from further down: a local file checked first on the tab path,
        // the image name directly otherwise.
        boolean mIsTab = UtilsFunction.isSiwonSchoolTab();
        settings = mContext.getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
        // The stored index is shifted by one before use. A stored -1 gives temp 0 and selects the
        // first-word lookup; a stored 4 gives temp 5, passed to getWordPlayListCurrentWord; the
        // default 0 gives temp 1.
        int temp = settings.getInt("PLAY_CURRENT_SELECT_CARD", 0);
        temp += 1;

        ArrayList<String> word_list;
        // Any exception while filling, such as a list with fewer than nine entries or a
        // non-numeric level, is caught at the end, leaving views with whatever was set so far, and
        // callers still push them.
        try {
            if (temp == 0) {
                word_list = UtilsFunction.getWordPlayListFirstWord(mContext);
                // A null or empty list hides the content, the control row and the image and shows
                // txt_empty, so the buttons disappear as well.
                if(word_list == null || word_list.size() == 0){
                    views.setViewVisibility(R.id.word_image_widget, View.GONE);
                    views.setViewVisibility(R.id.widget_view_content, View.GONE);
                    views.setViewVisibility(R.id.widget_view_control, View.GONE);
                    views.setViewVisibility(R.id.txt_empty, View.VISIBLE);
                }else{
                    views.setViewVisibility(R.id.widget_view_content, View.VISIBLE);
                    views.setViewVisibility(R.id.widget_view_control, View.VISIBLE);
                    views.setViewVisibility(R.id.txt_empty, View.GONE);
                    // Indices are read without size checks; a non-empty list that is too short
                    // makes get throw, which ends filling at that point.
                    views.setTextViewText(R.id.word_name_widget, word_list.get(1));
                    views.setTextViewText(R.id.word_solution_widget, word_list.get(2));

                    String mExample = word_list.get(6);
                    String mExampleRead = word_list.get(7);

                    // settings now points at the setting preferences; each flag reads as true when
                    // it was never stored.
                    settings = mContext.getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                    boolean mCardPronunciationView = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true);
                    boolean mCardPronunciationKoreaJapanView = settings.getBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true);
                    boolean mCardExampleView = settings.getBoolean("CARD_EXAMPLE_VIEW", true);
                    // Shown only when index 3 is non-empty and CARD_PRONUNCIATION_VIEW is on.
                    // Example: level "3" with CARD_PRONUNCIATION_KOREA_JAPAN_VIEW false shows
                    // index 3 passed through getRemoveKoreanJapan; level "2", or the flag on,
                    // shows it unchanged.
                    if (word_list.get(3).length() != 0 && mCardPronunciationView) {
                        // The length check skips parsing an empty level; a non-empty value that is
                        // not a number makes parseInt throw NumberFormatException.
                        if (word_list.get(8).length() != 0 && Integer.parseInt(word_list.get(8)) == 3 && mCardPronunciationKoreaJapanView == false) {
                            views.setTextViewText(R.id.word_pronunciation_widget, UtilsFunction.getRemoveKoreanJapan(word_list.get(3)));
                        } else {
                            views.setTextViewText(R.id.word_pronunciation_widget, word_list.get(3));
                        }
                        views.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
                    }else{
                        views.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
                    }


                    // The example and its reading hide together when the example is missing or the
                    // example setting is off; the reading shows only when the example is shown and
                    // the reading itself is non-empty.
                    if (mExample == null || mExample.length() == 0 || !mCardExampleView) {
                        views.setViewVisibility(R.id.word_example_widget, View.GONE);
                        views.setViewVisibility(R.id.word_example_read_widget, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.word_example_widget, View.VISIBLE);
                        views.setTextViewText(R.id.word_example_widget, mExample);

                        if (mExampleRead == null || mExampleRead.length() == 0) {
                            views.setViewVisibility(R.id.word_example_read_widget, View.GONE);
                        } else {
                            views.setTextViewText(R.id.word_example_read_widget, mExampleRead);
                            views.setViewVisibility(R.id.word_example_read_widget, View.VISIBLE);
                        }
                    }

                    // An empty image name hides the image view and starts no load, so no target
                    // enters the set.
                    String mImageName = word_list.get(4);
                    if (mImageName == null || mImageName.length() == 0) {
                        views.setViewVisibility(R.id.word_image_widget, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.word_image_widget, View.VISIBLE);
                        //베이스 문장 이미지 설정
                        if (mIsTab) { //타블렛 - SD카드 폴더에 워드 이미지 존재여부 판단
                            // The name is mapped to a file path; if that file exists it is loaded
                            // from disk, otherwise the name itself is handed to Picasso as the
                            // source.
                            String mWordImageFilePath = UtilsFunction.getSdcardWordImage(mContext, mImageName);
                            File mWordImageFile = new File(mWordImageFilePath);
                            if (mWordImageFile.exists()) {
                                // The load is asynchronous, so updateWidget usually returns before
                                // a callback and the caller's first push lacks this image.
                                Picasso.get()
                                        .load(new File(mWordImageFilePath))
                                        .into(keepTarget(new Target() {
                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            }

                                            @Override
                                            public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                                                // Writes into the same RemoteViews the caller
                                                // already pushed; pushImage then sends it again with
                                                // the bitmap added.
                                                views.setImageViewBitmap(R.id.word_image_widget, bm);
                                                pushImage(views, this);
                                            }

                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                // A failed load shows the placeholder thumbnail
                                                // instead of an empty view, and still releases the
                                                // target.
                                                views.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);
                                                pushImage(views, this);
                                            }
                                        }));
                            } else {
                                Picasso.get()
                                        .load(mImageName)
                                        .into(keepTarget(new Target() {
                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            }

                                            @Override
                                            public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                                                views.setImageViewBitmap(R.id.word_image_widget, bm);
                                                pushImage(views, this);
                                            }

                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                views.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);
                                                pushImage(views, this);
                                            }
                                        }));
                            }
                        } else { //폰 - 서버 url 데이터로 워드 이미지 버퍼결과 판단
                            // This path skips the file check and loads straight from the image
                            // name.
                            Picasso.get()
                                    .load(mImageName)
                                    .into(keepTarget(new Target() {
                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }

                                        @Override
                                        public void onBitmapLoaded(final Bitmap bm, Picasso.LoadedFrom from) {
                                            views.setImageViewBitmap(R.id.word_image_widget, bm);
                                            pushImage(views, this);
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                            views.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);
                                            pushImage(views, this);
                                        }
                                    }));
                        }
                    }
                }
            }else{
                // Same filling steps as the first-word branch, but the list comes from the
                // current-word lookup for temp.
                word_list = UtilsFunction.getWordPlayListCurrentWord(mContext, temp);
                if(word_list == null || word_list.size() == 0){
                    views.setViewVisibility(R.id.word_image_widget, View.GONE);
                    views.setViewVisibility(R.id.widget_view_content, View.GONE);
                    views.setViewVisibility(R.id.widget_view_control, View.GONE);
                    views.setViewVisibility(R.id.txt_empty, View.VISIBLE);
                }else{
                    views.setViewVisibility(R.id.widget_view_content, View.VISIBLE);
                    views.setViewVisibility(R.id.widget_view_control, View.VISIBLE);
                    views.setViewVisibility(R.id.txt_empty, View.GONE);
                    views.setTextViewText(R.id.word_name_widget, word_list.get(1));
                    views.setTextViewText(R.id.word_solution_widget, word_list.get(2));

                    String mExample = word_list.get(6);
                    String mExampleRead = word_list.get(7);

                    settings = mContext.getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);
                    boolean mCardPronunciationView = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true);
                    boolean mCardPronunciationKoreaJapanView = settings.getBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true);
                    boolean mCardExampleView = settings.getBoolean("CARD_EXAMPLE_VIEW", true);
                    // Same pronunciation rule as above: level 3 with the Korea-Japan flag off
                    // passes index 3 through getRemoveKoreanJapan.
                    if (word_list.get(3).length() != 0 && mCardPronunciationView) {
                        if (word_list.get(8).length() != 0 && Integer.parseInt(word_list.get(8)) == 3 && mCardPronunciationKoreaJapanView == false) {
                            views.setTextViewText(R.id.word_pronunciation_widget, UtilsFunction.getRemoveKoreanJapan(word_list.get(3)));
                        } else {
                            views.setTextViewText(R.id.word_pronunciation_widget, word_list.get(3));
                        }
                        views.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
                    }else{
                        views.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
                    }


                    // Example rules match the first-word branch: a missing example or the setting
                    // off hides both rows.
                    if (mExample == null || mExample.length() == 0 || !mCardExampleView) {
                        views.setViewVisibility(R.id.word_example_widget, View.GONE);
                        views.setViewVisibility(R.id.word_example_read_widget, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.word_example_widget, View.VISIBLE);
                        views.setTextViewText(R.id.word_example_widget, mExample);

                        if (mExampleRead == null || mExampleRead.length() == 0) {
                            views.setViewVisibility(R.id.word_example_read_widget, View.GONE);
                        } else {
                            views.setTextViewText(R.id.word_example_read_widget, mExampleRead);
                            views.setViewVisibility(R.id.word_example_read_widget, View.VISIBLE);
                        }
                    }

                    String mImageName = word_list.get(4);
                    if (mImageName == null || mImageName.length() == 0) {
                        views.setViewVisibility(R.id.word_image_widget, View.GONE);
                    } else {
                        views.setViewVisibility(R.id.word_image_widget, View.VISIBLE);
                        //베이스 문장 이미지 설정
                        if (mIsTab) { //타블렛 - SD카드 폴더에 워드 이미지 존재여부 판단
                            String mWordImageFilePath = UtilsFunction.getSdcardWordImage(mContext, mImageName);
                            File mWordImageFile = new File(mWordImageFilePath);
                            // Tab path again: the disk file when it exists, otherwise the image
                            // name as the source.
                            if (mWordImageFile.exists()) {
                                Picasso.get()
                                        .load(new File(mWordImageFilePath))
                                        .into(keepTarget(new Target() {
                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            }

                                            @Override
                                            public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                                                views.setImageViewBitmap(R.id.word_image_widget, bm);
                                                pushImage(views, this);
                                            }

                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                views.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);
                                                pushImage(views, this);
                                            }
                                        }));
                            } else {
                                Picasso.get()
                                        .load(mImageName)
                                        .into(keepTarget(new Target() {
                                            @Override
                                            public void onPrepareLoad(Drawable placeHolderDrawable) {
                                            }

                                            @Override
                                            public void onBitmapLoaded(Bitmap bm, Picasso.LoadedFrom from) {
                                                views.setImageViewBitmap(R.id.word_image_widget, bm);
                                                pushImage(views, this);
                                            }

                                            @Override
                                            public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                                views.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);
                                                pushImage(views, this);
                                            }
                                        }));
                            }
                        } else { //폰 - 서버 url 데이터로 워드 이미지 버퍼결과 판단
                            // Non-tab path loads from the image name without a file check.
                            Picasso.get()
                                    .load(mImageName)
                                    .into(keepTarget(new Target() {
                                        @Override
                                        public void onPrepareLoad(Drawable placeHolderDrawable) {
                                        }

                                        @Override
                                        public void onBitmapLoaded(final Bitmap bm, Picasso.LoadedFrom from) {
                                            views.setImageViewBitmap(R.id.word_image_widget, bm);
                                            pushImage(views, this);
                                        }

                                        @Override
                                        public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                                            // Placeholder and release as elsewhere, so a target
                                            // leaves the set whether its load succeeds or fails.
                                            views.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);
                                            pushImage(views, this);
                                        }
                                    }));
                        }
                    }
                }
            }
        }catch (Exception e){}
    }
}
