/*
 * Handles Google Cloud Messaging intents on IntentService's worker thread. For ordinary messages
 * whose URL-decoded type is "notice", it posts a single notification that opens ActivityNonAction.
 * onHandleIntent decodes the extras, picks the notification id and PendingIntent request code from
 * the type, then chooses a builder by API level: NotificationCompat below 16, a RemoteViews layout
 * for 16 to 20, and Notification.Builder with the same layout from 21. The custom paths take their
 * clock text from get_time, and the handler ends by releasing the receiver's wake lock.
 */
package com.obnevan.amgigorae;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class GCMIntentService extends IntentService {

	/**
	 * Shared by the three notification methods; each call reassigns them before use.
	 */
	NotificationManager notificationManager;
	Notification notification;

	SharedPreferences settings;
	SharedPreferences.Editor editor; 
	
	public static String group_no = "";

	/**
	 * IntentService needs a no-argument constructor; the name is used for its worker thread.
	 */
	public GCMIntentService(){
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {


		// 넘어오는 정보
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);

		// The getMessageType() intent parameter must be the intent you received in your BroadcastReceiver.
		String messageType = gcm.getMessageType(intent);
		
		// An empty extras bundle skips all handling but still reaches the wake-lock release at the
		// end.
		if (!extras.isEmpty()) { 
			// has effect of unparcelling Bundle


			// 구글 서버의 문제
			if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {

				
			} 
			
			// 구글 서버에 저장된 메시지가 지워졌을 때
			else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
				
			} 
			
			// 일반 메시지
			else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
				
				String type = "";										// push 유형
				String title = "";
				String ticker = ""; 									// push 이름
				String msg = ""; 										// push 내용
				// noti_no and panding_no stay 0 unless the type is recognised, and a 0 in either
				// blocks posting.
				int noti_no = 0; 										// push 시 알림 id
				int panding_no = 0;										// 팬딩인텐트 id
				
				try {

					// Any of these extras may be null; only non-empty values are decoded, so a
					// null stays null.
					type = intent.getStringExtra("type");
					title = intent.getStringExtra("title");
					ticker = intent.getStringExtra("ticker");
					msg = intent.getStringExtra("msg");
					
					if(type != null && type.length() != 0){
						// URLDecoder turns %XX sequences into UTF-8 characters and '+' into a
						// space; for example, "a+b%21" becomes "a b!".
						type = URLDecoder.decode(type, "UTF-8");
					}
					if(title != null && title.length() != 0){
						title = URLDecoder.decode(title, "UTF-8");
					}
					if(ticker != null && ticker.length() != 0){
						ticker = URLDecoder.decode(ticker, "UTF-8");
					}
					if(msg != null && msg.length() != 0){
						msg = URLDecoder.decode(msg, "UTF-8");
					}
					
				} catch (UnsupportedEncodingException e) {
					// Thrown only if UTF-8 were unsupported; values decoded before the failure are
					// kept.
					e.printStackTrace(); 
				}

				if(type != null && type.length() != 0){

					//notice : 공지사항
					if(type.equals("notice")){

						// 612 is used as the notification id, so a newer notice replaces the one
						// shown; 2 is the PendingIntent request code.
						noti_no = 612;
						panding_no = 2;
						
					} 



					if(noti_no != 0 && panding_no != 0){

						// Each path gets the app name as its heading, the decoded ticker as ticker
						// text and the decoded msg as content.
						if(Build.VERSION.SDK_INT >= 16){

							if (Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT < 21) {
								notification_custom(this, ticker, getString(R.string.app_name), msg, noti_no, panding_no);
							}else if (Build.VERSION.SDK_INT >= 21) {
								notification_custom_lollipop(this, ticker, getString(R.string.app_name), msg, noti_no, panding_no);
							}

						}else{
							notification(this, ticker,  getString(R.string.app_name), msg, noti_no, panding_no);
						}
					}
				}
			}
		}

		// Release the wake lock provided by the WakefulBroadcastReceiver.
		BroadcastReceiverGcm.completeWakefulIntent(intent);
	}


	/**
	 * Name		: notification
	 * Desc		: API 16 미만 기존 android 방식
	 * Paramater 	: Context context, String Ticker, String Title, String Content, int NotiNum, int pendingNo
	 */
	void notification(Context context, String Ticker, String Title, String Content, int NotiNum, int pendingNo){

		// Clears every notification this app has posted before posting, so at most one is visible
		// afterwards.
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);		
		notificationManager.cancelAll();

		Intent notiAll_Intent = new Intent(GCMIntentService.this, ActivityNonAction.class);
		notiAll_Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// Passes NotiKind 3 and the notification id to ActivityNonAction as extras.
		notiAll_Intent.putExtra("NotiKind", 3);
		notiAll_Intent.putExtra("NotiNum", NotiNum);
		
		// With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code and
		// intent is reused, and its extras are replaced by these.
		PendingIntent pendingIntent_noti_all = PendingIntent.getActivity(GCMIntentService.this, pendingNo, notiAll_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		notification = new Notification();
		notification.icon = R.drawable.ico_statusbar_push;
		notification.tickerText = Ticker;
		notification.when = System.currentTimeMillis();

		notification.flags = Notification.FLAG_AUTO_CANCEL ;	
		
		NotificationCompat.Builder builder = new NotificationCompat.Builder(GCMIntentService.this);	
		
		//init first optins						
		notification = builder.setContentIntent(pendingIntent_noti_all)
		.setSmallIcon(R.drawable.ico_statusbar_push)
		.setTicker(Ticker)
		.setWhen(System.currentTimeMillis())
		.setAutoCancel(true)
		.setContentTitle(Title)
		.setContentText(Content)
		.build();
		

		notificationManager.notify(NotiNum, notification);

	}

	
	
	/**
	 * Name		: notification_custom
	 * Desc		: API 16~20 커스텀 알림
	 * Paramater 	: Context context, String Ticker, String Title, String Content, int NotiNum, int pendingNo
	 */
	@SuppressLint("InlinedApi")
	@TargetApi(16)
	void notification_custom(Context context, String Ticker, String Title, String Content, int NotiNum, int pendingNo){

		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);		
		notificationManager.cancelAll();

		HashMap<String, String> time = get_time();
		if (time != null) {
			
			RemoteViews mRemoteView = new RemoteViews(getPackageName(), R.layout.notification_custom_word_send); 
			mRemoteView.setTextViewText(R.id.noti_Title, Title);
			mRemoteView.setTextViewText(R.id.noti_Content, Content);
			
			// Content longer than AppConst.noti_content_max_one_line drops the size from 15 to 14;
			// null Content keeps 15.
			int text_size = 15;
			if(Content != null && Content.length() > AppConst.noti_content_max_one_line){
				text_size = 14;
			}
			
			// Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is in density-independent pixels.
			mRemoteView.setTextViewTextSize(R.id.noti_Content, 1, text_size);
			// Shows, for example, "PM 9:05" at 21:05, with the marker in the default locale's
			// form.
			mRemoteView.setTextViewText(R.id.noti_Time,  time.get("now_12") + " " + time.get("hour")+":"+time.get("min"));
			
			Intent notiAll_Intent = new Intent(GCMIntentService.this, ActivityNonAction.class);
			notiAll_Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notiAll_Intent.putExtra("NotiKind", 3);
			notiAll_Intent.putExtra("NotiNum", NotiNum);

			PendingIntent pendingIntent_noti_all = PendingIntent.getActivity(GCMIntentService.this, pendingNo, notiAll_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// Taps anywhere on the RelativeLayout_noti_all root fire this PendingIntent; the
			// Notification itself gets no contentIntent.
			mRemoteView.setOnClickPendingIntent(R.id.RelativeLayout_noti_all, pendingIntent_noti_all);
			notification = new Notification();
			notification.icon = R.drawable.ico_statusbar_push;
			notification.tickerText = Ticker;
			notification.flags = Notification.FLAG_AUTO_CANCEL ;				
			notification.when = System.currentTimeMillis();
			// contentView replaces the standard notification layout with the custom one.
			notification.contentView = mRemoteView;
			notificationManager.notify(NotiNum, notification);

			UtilsFunction.BadgeSetting(0);
		}
	}


	/**
	 * Name		: notification_custom_lollipop
	 * Desc		: API 21이상 (lollipop)
	 * Paramater 	: Context context, String Ticker, String Title, String Content, int NotiNum, int pendingNo
	 */
	@SuppressLint("InlinedApi")
	@TargetApi(21)
	void notification_custom_lollipop(Context context, String Ticker, String Title, String Content, int NotiNum, int pendingNo){

		notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);		
		notificationManager.cancelAll();

		HashMap<String, String> time = get_time();
		if (time != null) {

			RemoteViews mRemoteView = new RemoteViews(getPackageName(), R.layout.notification_custom_word_send); 
			mRemoteView.setTextViewText(R.id.noti_Title, Title);
			mRemoteView.setTextViewText(R.id.noti_Content, Content);
			
			int text_size = 15;
			if(Content != null && Content.length() > AppConst.noti_content_max_one_line){
				text_size = 14;
			}
			
			
			mRemoteView.setTextViewTextSize(R.id.noti_Content, 1, text_size);
			mRemoteView.setTextViewText(R.id.noti_Time,  time.get("now_12") + " " + time.get("hour")+":"+time.get("min"));
			
			Intent notiAll_Intent = new Intent(GCMIntentService.this, ActivityNonAction.class);
			notiAll_Intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			notiAll_Intent.putExtra("NotiKind", 3);
			notiAll_Intent.putExtra("NotiNum", NotiNum);	

			PendingIntent pendingIntent_noti_all = PendingIntent.getActivity(GCMIntentService.this, pendingNo,  notiAll_Intent, PendingIntent.FLAG_UPDATE_CURRENT);
			mRemoteView.setOnClickPendingIntent(R.id.RelativeLayout_noti_all, pendingIntent_noti_all);


			Notification.Builder notification_builder = new Notification.Builder(context);
			notification_builder.setSmallIcon(R.drawable.ico_statusbar_push);

			// The builder's timestamp is hidden; the layout's noti_Time shows the clock instead.
			notification_builder.setShowWhen(false);
			// VISIBILITY_PUBLIC lets the full content show on a secure lock screen.
			notification_builder.setVisibility(Notification.VISIBILITY_PUBLIC);

			notification_builder.setContent(mRemoteView);

			notification = new Notification();
			notification = notification_builder.build();
			// The ticker is set on the built object because this builder is given none.
			notification.tickerText = Ticker;
			notification.contentView = mRemoteView;
			notificationManager.notify(NotiNum, notification);

			UtilsFunction.BadgeSetting(0); 
			
		}
		
	}


	/**
	 * Builds a new map for the current moment in the default time zone and locale: now_12 is the
	 * AM/PM marker, hour is the 12-hour hour without a leading zero, and min has two digits.
	 */
	HashMap<String,String> get_time(){

		//현재 시간을 msec으로 구함
		long now = System.currentTimeMillis();
		//현재 시간을 date 변수에 저장한다.
		Date date = new Date(now);
		//시간을 나타낼 포맷을 정한다
		SimpleDateFormat sdfNow_12 = new SimpleDateFormat("aa");
		// hh yields 01 to 12, so the strip below only ever meets a single leading zero.
		SimpleDateFormat sdfNow_hour = new SimpleDateFormat("hh");
		SimpleDateFormat sdfNow_min = new SimpleDateFormat("mm");
		//여기서 정한 포맷으로 변환해 넣습니다.
		String sdfNow_12_str 	= sdfNow_12.format(date);
 
		String sdfNow_hour_str = sdfNow_hour.format(date);
		if(Integer.parseInt(sdfNow_hour_str) < 10){
			// Drops the leading zero, so "09" becomes "9"; 10, 11 and 12 are left untouched.
			sdfNow_hour_str = sdfNow_hour_str.replaceFirst("0", "");
		}
		String sdfNow_min_str = sdfNow_min.format(date);

		
		HashMap<String, String>time_result = new HashMap<String, String>();
		time_result.put("now_12", sdfNow_12_str);
		time_result.put("hour", sdfNow_hour_str);
		time_result.put("min", sdfNow_min_str);
		
		return time_result;
	}
	
}
