/*
 * Drives a 4x2 home-screen widget that shows one word card from the play list and forwards its
 * play, previous, next and view-all buttons to the playback code. Each button fires a broadcast
 * with one of the Const actions back to this provider. onReceive dispatches it to PlayFunction, to
 * PreStart/NextStart or to an activity, then redraws the widget through initUI unless Play_state
 * is 1. initUI and onUpdate both fill the card through update_check, which reads the selected card
 * from APP_PLAY_PREF and may start an ImageLoadTask that later patches only the image. onEnabled
 * and onDeleted keep the WIDGET_4X2 flag in APP_WIDGET_PREF and tell PlayService about it when
 * PlayService.mContext is set.
 */
package com.obnevan.amgigorae;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;

public class WordworriorCustomWidget4x2 extends AppWidgetProvider {

	AppWidgetManager appwidgetmanager = null;
	/**
	 * Set at the start of onEnabled, onUpdate, initUI and onReceive. update_check,
	 * load_image_later, PreStart and NextStart read it, so they must only run after one of those
	 * has set it.
	 */
	Context mContext;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	
	/**
	 * Built on each onReceive and shown by the toasts when a storage permission check fails;
	 * PreStart and NextStart rely on onReceive having set it first.
	 */
	String permission_info;
	
	/**
	 * The image fetch started by the last update_check. Static because each broadcast gets a new
	 * provider instance.
	 */
	static ImageLoadTask image_task = null;
	
	@Override
	public void onEnabled(Context context) {
		super.onEnabled(context);
		mContext = context;
		
		if( mContext.getResources().getInteger( R.integer.flurry_check_flag) == 1 ) {
			// The analytics event is sent only when the flurry_check_flag resource is 1.
			FlurryAgent.logEvent("widget_4x2");
		}
		// Mode 0 is Context.MODE_PRIVATE; commit writes synchronously, so the flag is stored
		// before widget_setting_confirm is called.
		settings = context.getSharedPreferences("APP_WIDGET_PREF", 0);
		editor = settings.edit();
		editor.putBoolean("WIDGET_4X2", true);
		editor.commit();
		// Skipped when PlayService.mContext is null; otherwise that context is cast to PlayService
		// to call widget_setting_confirm.
		if (PlayService.mContext != null)
			((PlayService)PlayService.mContext).widget_setting_confirm();
			
	}//onEnabled
	@Override
	public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		mContext = context;
		super.onUpdate(context, appWidgetManager, appWidgetIds);
		// Only the card content is set on these views; unlike initUI, no click intents or play
		// icon are added here.
		RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.wordwarrior_customwidget_4x2);

		if (appwidgetmanager == null) {
			appwidgetmanager = AppWidgetManager.getInstance(context);
		}
		
		//원소스멀티유즈
		update_check(views, appWidgetIds);
		
		for (int appWidgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
	@Override
	public void onDeleted(Context context, int[] appWidgetIds) {
		super.onDeleted(context, appWidgetIds);
		
		settings = context.getSharedPreferences("APP_WIDGET_PREF", 0);
		editor = settings.edit();
		// Mirrors onEnabled, storing false and notifying the service in the same order.
		editor.putBoolean("WIDGET_4X2", false);
		editor.commit();		
		if (PlayService.mContext != null)
			((PlayService)PlayService.mContext).widget_setting_confirm();
	}

	@Override
	public void onDisabled(Context context) {
		super.onDisabled(context);
	}
	
	public void initUI(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
		mContext = context;
		RemoteViews views = new RemoteViews(context.getPackageName(),R.layout.wordwarrior_customwidget_4x2);

		
		Intent play_Intent = new Intent(Const.ACTION_WORD_PLAY_4X2);
		//pause 없음
		Intent word_pre_Intent = new Intent(Const.ACTION_WORD_PRE_4X2);
		Intent word_next_Intent = new Intent(Const.ACTION_WORD_NEXT_4X2);
		Intent widget_view_all_Intent = new Intent(Const.ACTION_WIDGET_VIEW_ALL_4X2);

		// All four share request code 3 yet stay distinct PendingIntents because their actions
		// differ; FLAG_UPDATE_CURRENT reuses a matching existing one and replaces its extras.
		PendingIntent play_PIntent = PendingIntent.getBroadcast(context, 3, play_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent word_pre_PIntent = PendingIntent.getBroadcast(context, 3, word_pre_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent word_next_PIntent = PendingIntent.getBroadcast(context, 3, word_next_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		PendingIntent widget_view_all_PIntent = PendingIntent.getBroadcast(	context, 3, widget_view_all_Intent,	PendingIntent.FLAG_UPDATE_CURRENT);
		
		views.setOnClickPendingIntent(R.id.widget_play, play_PIntent);
		views.setOnClickPendingIntent(R.id.widget_pre, word_pre_PIntent);
		views.setOnClickPendingIntent(R.id.widget_next, word_next_PIntent);
		views.setOnClickPendingIntent(R.id.widget_view_all, widget_view_all_PIntent);

		//play state 
		if (PlayService.Play_state == 1)
			views.setInt(R.id.widget_play, "setBackgroundResource", R.drawable.widget_pause_2_on_off);
		else
			views.setInt(R.id.widget_play, "setBackgroundResource", R.drawable.widget_play_2_on_off);			
		
		
		//원소스멀티유즈
		update_check(views, appWidgetIds);
				
		// At this point the play button shows the pause image when Play_state is 1 and the play
		// image otherwise, and update_check has filled the card; the same views object then goes
		// to every id.
		for (int appWidgetId : appWidgetIds) {
			appWidgetManager.updateAppWidget(appWidgetId, views);
		}
	}
	@Override
	public void onReceive(Context context, Intent intent) {
		super.onReceive(context, intent);
		mContext = context;
		
		String action = intent.getAction();

		// Holds the update action, so this branch runs on every widget update broadcast after
		// super.onReceive has already passed it to onUpdate; initUI then redraws with the click
		// intents attached.
		final String ACTION_APPWIDGET_CONFIGURE = AppWidgetManager.ACTION_APPWIDGET_UPDATE;
		
		permission_info = "안정적인 재생을 위해 "+context.getResources().getString(R.string.info_permission_STORAGE)+" (설정 - 애플리케이션 - "+context.getResources().getString(R.string.app_name)+" - 권한 - 저장을 on으로 설정해주세요.)";

		
		if (AppWidgetManager.ACTION_APPWIDGET_ENABLED.equals(action)) {	
				
		} else if (ACTION_APPWIDGET_CONFIGURE.equals(action))  {

			if (appwidgetmanager == null) {
				appwidgetmanager = AppWidgetManager.getInstance(context);
			}
			ComponentName componentName = new ComponentName(context, getClass());
			int[] appWidgetIds = appwidgetmanager.getAppWidgetIds(componentName);
			initUI(context, appwidgetmanager, appWidgetIds);
			
		} else if (AppWidgetManager.ACTION_APPWIDGET_DELETED.equals(action)) {
		} else if (AppWidgetManager.ACTION_APPWIDGET_DISABLED.equals(action)) {	
		
		} else if (Const.ACTION_WIDGET_VIEW_ALL_4X2.equals(action))  {
			// NotiKind is 1 while Play_state is 1 and 2 otherwise. The flags let a broadcast start
			// the activity in a new task and reuse an existing instance instead of stacking
			// another.
			Intent it_play = new Intent(context, ActivityNonAction.class);
			if (PlayService.Play_state == 1)
				it_play.putExtra("NotiKind", 1);
			else
				it_play.putExtra("NotiKind", 2);
			it_play.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
	    	context.startActivity(it_play);
			
		} else if (Const.ACTION_WORD_PLAY_4X2.equals(action))  {
			// With Play_state other than 1, PlayFunction runs with 1 only if both storage checks
			// return 1, else the permission toast shows; at Play_state 1, PlayFunction runs with 2
			// and no check.
			if (PlayService.Play_state != 1) {
				if (UtilsFunction.permission_check_one(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 
						&& UtilsFunction.permission_check_one(android.Manifest.permission.READ_EXTERNAL_STORAGE) == 1) {
					new PlayFunction(context, 1, -99, false);
				} else {
					Toast.makeText(mContext, permission_info, Toast.LENGTH_LONG).show();
				}
			} else {
				new PlayFunction(context, 2, -99, false);
			}

		} else if (Const.ACTION_WORD_PAUSE_4X2.equals(action))  {
		
		} else if (Const.ACTION_WORD_PRE_4X2.equals(action))  {
			
			// When both flags are true the tap is dropped, and the return also skips the redraw at
			// the end of onReceive.
			if (PlayService.play_setting_ing == true && PlayService.Service_ing == true)
				return;
			
			PreStart();

		} else if (Const.ACTION_WORD_NEXT_4X2.equals(action))  {
			
			if (PlayService.play_setting_ing == true && PlayService.Service_ing == true)
				return;

			NextStart();
		}
		
		// Runs after every action, including the system ones above; at Play_state 1 this method
		// leaves the widget as it is.
		if (PlayService.Play_state != 1) {
			if (appwidgetmanager == null) {
				appwidgetmanager = AppWidgetManager.getInstance(context);
			}
			ComponentName componentName = new ComponentName(context, getClass());
			int[] appWidgetIds = appwidgetmanager.getAppWidgetIds(componentName);
			initUI(context, appwidgetmanager, appWidgetIds);
		}
		
	}
	
	/**
	 * Action strings used both to build the button intents in initUI and to match them in
	 * onReceive.
	 */
	public class Const {
		public static final String ACTION_WORD_PLAY_4X2 = "com.obnevan.amgigorae.widget.ACTION_WORD_PLAY_4X2";
		public static final String ACTION_WORD_PAUSE_4X2 = "com.obnevan.amgigorae.widget.ACTION_WORD_PAUSE_4X2";
		public static final String ACTION_WORD_PRE_4X2 = "com.obnevan.amgigorae.widget.ACTION_WORD_PRE_4X2";
		public static final String ACTION_WORD_NEXT_4X2 = "com.obnevan.amgigorae.widget.ACTION_WORD_NEXT_4X2";
		public static final String ACTION_WIDGET_VIEW_ALL_4X2 = "com.obnevan.amgigorae.widget.ACTION_WIDGET_VIEW_ALL_4X2";
	}
	
	/**
	 * Fills the card views for the selected card; the caller pushes them. Cancelling the previous
	 * image_task stops its onPostExecute from running, because AsyncTask calls onCancelled
	 * instead.
	 */
	void update_check(RemoteViews views, int[] appWidgetIds) {
		// A fetch still running for an earlier card must not put its image on this one.
		if (image_task != null)
			image_task.cancel(true);
		boolean is_siwon_school_tab = UtilsFunction.is_siwon_school_tab();
		settings = mContext.getSharedPreferences("APP_PLAY_PREF", 0);
		
		// The stored index is 0-based and the lookup takes index + 1: stored 4 reads card 5, and a
		// missing key reads card 1. Only a stored -1 gives 0 and falls through to the list's first
		// word.
		int tmp_play_id = settings.getInt("PLAY_CURRENT_SELECT_CARD", 0) + 1;
		if (tmp_play_id != 0) {
			// Any RuntimeException in this branch, such as parseInt on entry 5, stops filling;
			// views set so far stay and the caller still pushes them.
			try {
	    		ArrayList<String> play_info = UtilsFunction.getWordPlayListCurrentWord(tmp_play_id);
	    		
	    		// A null or empty entry hides content, controls and image and shows txt_empty
	    		// instead.
	    		if (play_info == null || play_info.size() == 0) {
	    			views.setViewVisibility(R.id.word_image_widget, View.GONE);
					views.setViewVisibility(R.id.widget_view_content, View.GONE);
					views.setViewVisibility(R.id.widget_view_control, View.GONE);
	    			views.setViewVisibility(R.id.txt_empty, View.VISIBLE);
	    		} else { 
	    			views.setViewVisibility(R.id.widget_view_content, View.VISIBLE);
	    			views.setViewVisibility(R.id.widget_view_control, View.VISIBLE);
	    			views.setViewVisibility(R.id.txt_empty, View.GONE);
	    			
	    			// Entries read here: 1 word, 2 solution, 3 pronunciation (empty hides it), 4
	    			// image source, 5 a number that decides whether an image is shown.
	    			views.setTextViewText(R.id.word_name_widget, play_info.get(1));
	    			views.setTextViewText(R.id.word_solution_widget, play_info.get(2));
					//발음기호
					if (play_info.get(3).length() == 0)
						views.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
					else {
						views.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
						views.setTextViewText(R.id.word_pronunciation_widget, play_info.get(3));
					}

					//이미지보기					
					if (UtilsFunction.getCreateTypeIncludeDB(Integer.parseInt(play_info.get(5)))) {
						views.setViewVisibility(R.id.word_image_widget, View.VISIBLE);
						Bitmap bm;
						if (is_siwon_school_tab) {
							String imgurl = UtilsFunction.get_sdcard_word_image(play_info.get(4));															
							// In the school tab, a local image file is preferred and the URL is
							// the fallback. A null bitmap shows the placeholder thumbnail until
							// a successful URL fetch replaces it.
							if ((new File(imgurl)).exists())
								bm = BitmapFactory.decodeFile(imgurl);
							else
								bm = load_image_later(play_info.get(4), appWidgetIds);
						} else {
							// Outside the school tab no local file is tried; load_image_later
							// always returns null, so the placeholder shows until the fetch
							// finishes.
							bm = load_image_later(play_info.get(4), appWidgetIds);
						}
						if (bm != null)
							views.setImageViewBitmap(R.id.word_image_widget, bm);
						else
							views.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);				
					} else {
						views.setViewVisibility(R.id.word_image_widget, View.GONE);
					}			

	    		}
			} catch (RuntimeException e) {
				
			}	
		} else {
    		// Same filling as above for the list's first word, but with no try, so an exception
    		// here propagates to onUpdate or initUI.
    		ArrayList<String> play_info = UtilsFunction.getWordPlayListFirstWord();
    		if (play_info == null || play_info.size() == 0) {
    			views.setViewVisibility(R.id.word_image_widget, View.GONE);
				views.setViewVisibility(R.id.widget_view_content, View.GONE);
				views.setViewVisibility(R.id.widget_view_control, View.GONE);
    			views.setViewVisibility(R.id.txt_empty, View.VISIBLE);
    		} else { 
    			views.setViewVisibility(R.id.widget_view_content, View.VISIBLE);
    			views.setViewVisibility(R.id.widget_view_control, View.VISIBLE);
    			views.setViewVisibility(R.id.txt_empty, View.GONE);
    			
    			views.setTextViewText(R.id.word_name_widget, play_info.get(1));
    			views.setTextViewText(R.id.word_solution_widget, play_info.get(2));
				//발음기호
				if (play_info.get(3).length() == 0)
					views.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
				else {
					views.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
					views.setTextViewText(R.id.word_pronunciation_widget, play_info.get(3));
				}

				//이미지보기					
				if (UtilsFunction.getCreateTypeIncludeDB(Integer.parseInt(play_info.get(5)))) {
					views.setViewVisibility(R.id.word_image_widget, View.VISIBLE);
					Bitmap bm;
					if (is_siwon_school_tab) {
						String imgurl = UtilsFunction.get_sdcard_word_image(play_info.get(4));															
						// Same local-file-first order as in the branch above.
						if ((new File(imgurl)).exists())
							bm = BitmapFactory.decodeFile(imgurl);
						else
							bm = load_image_later(play_info.get(4), appWidgetIds);
					} else {
						bm = load_image_later(play_info.get(4), appWidgetIds);
					}
					
					if (bm != null)
						views.setImageViewBitmap(R.id.word_image_widget, bm);
					else
						views.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);					
				} else {
					views.setViewVisibility(R.id.word_image_widget, View.GONE);
				}			

    		}
		}		
	}
	
	/**
	 * Starts fetching url off the main thread and returns null, so the caller shows the
	 * placeholder until ImageLoadTask puts the fetched image on the widgets.
	 */
	Bitmap load_image_later(String url, int[] appWidgetIds) {
		// Overwrites the static handle so the next update_check can cancel this fetch; the ids
		// captured are the ones the caller is about to update.
		image_task = new ImageLoadTask(mContext, appWidgetIds);
		image_task.execute(url);
		return null;
	}

	/**
	 * Sets only the image, by a partial update, so the buttons and text pushed by the caller stay.
	 * A failed fetch leaves the placeholder.
	 */
	class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
		Context context;
		int[] appWidgetIds;

		ImageLoadTask(Context context, int[] appWidgetIds) {
			this.context = context;
			this.appWidgetIds = appWidgetIds;
		}

		@Override
		protected Bitmap doInBackground(String... params) {
			// Runs on a worker thread; a null result leaves the widget untouched in onPostExecute.
			return UtilsFunction.getBitmapFromURL(params[0]);
		}

		@Override
		protected void onPostExecute(Bitmap bm) {
			if (bm != null) {
				RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.wordwarrior_customwidget_4x2);
				views.setImageViewBitmap(R.id.word_image_widget, bm);
				// A partial update merges this one change into the current views, while
				// updateAppWidget would replace the layout and drop the click intents set by
				// initUI.
				AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, views);
			}
		}
	}

	void PreStart() {
		
		// Acts only while Service_ing is true and Play_state is 1; otherwise a short toast asks to
		// start playback first. From any card but index 0 it calls PlayFunction with 3; at index 0
		// it calls it with 5 and the list size, e.g. 20 for a 20-card list.
		if (PlayService.Service_ing == true && PlayService.Play_state == 1) {
			if (UtilsFunction.permission_check_one(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 
					&& UtilsFunction.permission_check_one(android.Manifest.permission.READ_EXTERNAL_STORAGE) == 1) {
				if (PlayService.play_current_select_card != 0)
					new PlayFunction(mContext, 3, -99, false);
				else
					new PlayFunction(mContext, 5, PlayService.plist_play_service.size(), false);
			} else {
				Toast.makeText(mContext, permission_info, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(mContext, "재생을 먼저 시켜주세요.", Toast.LENGTH_SHORT).show();
		}
	}
	
	
	void NextStart() {
		
		// Same guards and toasts as PreStart, checked in the same order.
		if (PlayService.Service_ing  == true && PlayService.Play_state == 1) {
			if (UtilsFunction.permission_check_one(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 
					&& UtilsFunction.permission_check_one(android.Manifest.permission.READ_EXTERNAL_STORAGE) == 1) {
				// With a 20-card list, indexes 0 to 18 call PlayFunction with 4, and index 19
				// (size - 1) calls it with 5 and 1.
				if (PlayService.play_current_select_card < PlayService.plist_play_service.size() - 1 )
					new PlayFunction(mContext, 4, -99, false);
				else
					new PlayFunction(mContext, 5, 1, false);
			} else {
				Toast.makeText(mContext, permission_info, Toast.LENGTH_LONG).show();
			}
		} else {
			Toast.makeText(mContext, "재생을 먼저 시켜주세요.", Toast.LENGTH_SHORT).show();
		}
		
	}

}//class
