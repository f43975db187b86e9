/*
 * Handles scheduled alarm broadcasts and, based on the integer "alarm_type" extra, either posts a
 * custom notification or opens the lock-screen word card activity. onReceive stores the context
 * and type in fields, then starts one AsyncTask for the chosen type. Each task's doInBackground
 * fills the shared fields (ticker, msg, notiNo, pendingNo and type-specific data such as quizInfo,
 * hardIdx, the speak fields and word_solution). Its onPostExecute then calls
 * notificationCustomLollipop, which reads those same fields back to build the notification and its
 * tap intent. Several tasks also schedule the next alarm through UtilsFunction before producing
 * content, and types 4 and 5 notify directly from intent extras without a task.
 */
package com.obnevan.amgigorae.broadcastReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.play.ActivityPlayLockScreen;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

public class BroadcastReceiverAlarm extends BroadcastReceiver {

	/**
	 * Set by onReceive before any task starts; every inner task and notificationCustomLollipop
	 * read it, so it must not be null when they run.
	 */
	private Context context;
	/**
	 * Filled only by PushQuizWordTask and sent as the "quiz_info" extra; it stays null for the
	 * other types, and the word quiz posts a notification only when this is non-null and
	 * non-empty.
	 */
	private String quizInfo[] = null;
	/**
	 * ReMindMsgTask rewrites this into a full answer sentence; every tap intent carries it as
	 * "word_solution", so it is an empty string whenever no task set it.
	 */
	private String word_solution = ""; // 오늘의 단어 정답
	private String word_name = ""; // 오늘의 단어
	/**
	 * The ticker goes to Notification.tickerText and msg becomes the content text; each path sets
	 * both before notificationCustomLollipop runs.
	 */
	private String ticker = "";
	private String msg = "";
	/**
	 * HardAlarmTask parses this with Integer.parseInt to get pendingNo, so it must hold an integer
	 * string.
	 */
	private String hardIdx = "0";
	private String speakCate = "0";	// 본수업 카테고리
	private String speakMainTopicNo = "1";	// 본수업 토픽 그룹 번호
	private String speakSubTopicNo = "1";	// 본수업 토픽 번호
	private String speakSentenceNo = "0";	// 문장 번호
	private String speakBookmarkList = "0";	// 북마크 리스트

	private int day = 0;
	/**
	 * notiNo is the id given to NotificationManager.notify, so a later notification with the same
	 * id replaces the shown one. pendingNo is the PendingIntent request code that decides which
	 * tap intents share extras.
	 */
	private int notiNo = 0;
	private int pendingNo = 0;
	/**
	 * Compared against AppConst constants in onReceive and again in notificationCustomLollipop to
	 * choose the tap-intent extras and the notification channel.
	 */
	private int mAlarmType = 0;		// 0 : 정기 리마인드, 1 : 퀴즈 푸시, 2 : 단어카드, 3 : 결심모드, 4 : 동영상, 5 : 스피킹, 6 : 문장 학습, 7 : 문장 퀴즈
	/**
	 * Unlike the other speak fields, this is an int and is sent as an int "language" extra.
	 */
	private int speakLanguage = 0;	// 언어 번호

	/**
	 * An empty public constructor lets the system create the receiver when a broadcast arrives.
	 */
	public BroadcastReceiverAlarm() {

	}

	/**
	 * Reads the alarm type and dispatches to one branch; branches that start a task return
	 * immediately and the notification is posted later from that task's onPostExecute.
	 */
	@Override
	public void onReceive(Context context, Intent intent) {
		
		// Any exception in dispatch, for example an intent without extras making getExtras()
		// return null, ends here silently with no notification.
		try {
			this.context = context;
			// A missing "alarm_type" key yields 0, which the existing comment lists as the regular
			// remind type.
			mAlarmType = intent.getExtras().getInt("alarm_type", 0);

			// 0 : 정기 리마인드, 1 : 퀴즈 푸시, 2 : 단어카드, 3 : 결심모드, 4 : 동영상, 5 : 스피킹, 6 : 문장학습, 7 : 문장 퀴즈
			if(mAlarmType == AppConst.ALARM_TYPE_REMIND) {
				// This date uses the same yyyy.MM.dd pattern as the stored first-start date and
				// the pattern passed to diffOfDate.
				String today = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");
				SharedPreferences pref = context.getSharedPreferences("APP_FIRST_INFO_PREF", Context.MODE_PRIVATE);
				// This fallback date applies only when the first-start key was never written.
				String start_today = pref.getString("FIRST_START_TODAY_DATE", "2013.05.29");
				long diffOfDate = UtilsFunction.diffOfDate(start_today, today, "yyyy.MM.dd");
				
				// A difference of zero or below returns before the day value is even read, so no
				// remind task starts.
				if(diffOfDate <= 0) {
					// 푸시 알림 세팅 전날, 오늘날짜 같으면 발송하지 않는다.
					return;
				}
				
				// A missing "day" extra gives 0, which skips the remind task entirely.
				day = intent.getExtras().getInt("day", 0);

				if (day != 0) {
					new ReMindMsgTask().execute();
				}
			} else if(mAlarmType == AppConst.ALARM_TYPE_PUSH_QUIZ) {
				// 퀴즈 푸시
				new PushQuizWordTask().execute(-1, -1);
			} else if(mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ || mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_STUDY) {
				// 7 : 문장 퀴즈, 6 : 문장 학습
				new SentenceListTask().execute();
			} else if(mAlarmType == AppConst.ALARM_TYPE_PLAY) {
				// 단어카드 푸시
				new WordCardAlarmTask().execute();
			} else if(mAlarmType == AppConst.ALARM_TYPE_HARD_MODE) {
				// 결심모드
				new HardAlarmTask().execute(intent);
			} else if(mAlarmType == 4 || mAlarmType == 5) {
				// 동영상 스피킹
				if(mAlarmType == 5) {
					// Expiry notices use fixed notification ids, one per type, while the request
					// code and message text come from the scheduling intent.
					notiNo = 637;
					ticker = "암기고래 화화&스피킹 모드 구독권 기간 만료 안내입니다.";
				} else {
					notiNo = 632;
					ticker = "암기고래 동영상 강의 수강 기간 만료 안내입니다.";
				}
				
				// getInt without a default returns 0 when "pending_no" is absent.
				pendingNo = intent.getExtras().getInt("pending_no");
				msg = intent.getExtras().getString("msg");
				// Posted synchronously on the receiver call, since nothing here needs a database
				// or network.
				notificationCustomLollipop(context, ticker, context.getString(R.string.app_name), msg, notiNo, pendingNo);
			}

		} catch (Exception e) {

		}
	}

	/**
	 * 사용자 화면 알림
	 * 
	 * @param context
	 * @param Ticker
	 * @param Title
	 * @param Content
	 * @param NotiNum
	 * @param pendingNo
	 */
	private void notificationCustomLollipop(Context context, String Ticker, String Title, String Content, int NotiNum, int pendingNo) {

		// Wraps the whole build; any exception means neither the notification nor the badge update
		// happens.
		try {

			NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

			Intent intent;
			PendingIntent pendingIntent;

			// A null time map returns before anything is shown, so every notification depends on
			// getTimePush succeeding.
			HashMap<String, String> timePush = UtilsFunction.getTimePush();

			if (timePush == null) {
				return;
			}

			// This placeholder is replaced by builder.build() further down.
			Notification n = new Notification();
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.notification_custom_info);

			contentView.setTextViewText(R.id.noti_Title, Title);
			contentView.setTextViewText(R.id.noti_Content, Content);

			// content 길면 글자 크기를 줄임
			if (Content.length() > AppConst.noti_content_max_one_line) {
				contentView.setTextViewTextSize(R.id.noti_Content, TypedValue.COMPLEX_UNIT_DIP, 14);
			} else {
				contentView.setTextViewTextSize(R.id.noti_Content, TypedValue.COMPLEX_UNIT_DIP, 15);
			}

			// The time label is concatenated as now_12, a space, then hour:min from the map.
			contentView.setTextViewText(R.id.noti_Time, timePush.get("now_12") + " " + timePush.get("hour") + ":" + timePush.get("min"));

			// Tapping opens ActivityNonAction; the extras below tell it what the notification was
			// about.
			intent = new Intent(context, ActivityNonAction.class);
			
			// FLAG_ACTIVITY_CLEAR_TOP : 호출되고자 하는 액티비티가 현재 스택에 있으면 그 위에 모든것을 없애고 최상위로 만듬
			// FLAG_ACTIVITY_SINGLE_TOP : 액티비티가 이미 최상위에 있으면 새로 만들지 않음
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
			// Only the word quiz, resolution mode and sentence types add type-specific extras;
			// remind, word card and expiry notifications carry just the common ones.
			if(mAlarmType == AppConst.ALARM_TYPE_PUSH_QUIZ) {	// 퀴즈 푸시
				intent.putExtra("quiz_info", quizInfo);
			} else if(mAlarmType == AppConst.ALARM_TYPE_HARD_MODE) {	// 결심모드
				intent.putExtra("hardIdx", hardIdx);
			} else if(mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ
					|| mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_STUDY) {	// 문장 퀴즈 푸시, 문장 학습 푸시
				intent.putExtra("cate", speakCate);
				intent.putExtra("main_topic_no", speakMainTopicNo);
				intent.putExtra("sub_topic_no", speakSubTopicNo);
				intent.putExtra("sentence_no", speakSentenceNo);
				intent.putExtra("language", speakLanguage);
				intent.putExtra("bookmark_list", speakBookmarkList);
			}
			// NotiNum carries the same id that nm.notify receives below.
			intent.putExtra("NotiKind", 3);
			intent.putExtra("NotiNum", NotiNum);
			intent.putExtra("word_solution", word_solution);

			// With FLAG_UPDATE_CURRENT, an existing PendingIntent with the same request code gets
			// its extras replaced. For example, if two notifications share pendingNo, tapping the
			// older one delivers the newer extras.
			pendingIntent = PendingIntent.getActivity(context, pendingNo, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			// The click intent is attached to the root layout id, so a tap anywhere on the custom
			// view fires it.
			contentView.setOnClickPendingIntent(R.id.RelativeLayout_noti_all, pendingIntent);

			NotificationCompat.Builder builder;
			// From API 26 a notification must name a channel; older versions take sound and
			// vibration from setDefaults instead.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
					/***** Oreo Upper : channel 등록 *****/
				String channelId = "1";
				NotificationChannel notiChannel;
				
				if(mAlarmType == AppConst.ALARM_TYPE_PUSH_QUIZ) {
					/* 단어 푸시 퀴즈 */
					SharedPreferences pref = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
					
					// 퀴즈푸시 채널번호
					channelId = "quiz" + pref.getString("PUSH_CHANNEL_NO", "1");
					
					// true, the default, maps to IMPORTANCE_DEFAULT, which plays sound; false maps
					// to IMPORTANCE_LOW, which is silent.
					boolean isVibrate = pref.getBoolean("PUSH_QUIZ_SOUND", true);
					int importance = isVibrate ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW;
					
					notiChannel = new NotificationChannel(channelId, "단어 푸시 퀴즈", importance);
					
				} else if(mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ) {
					/* 문장 푸시 퀴즈 */
					SharedPreferences pref = context.getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
					
					// 퀴즈푸시 채널번호
					channelId = "speak_quiz" + pref.getString("SPEAK_PUSH_QUIZ_CHANNEL_NO", "1");
					
					boolean isVibrate = pref.getBoolean("SPEAK_PUSH_QUIZ_SOUND", true);
					int importance = isVibrate ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW;
					
					notiChannel = new NotificationChannel(channelId, "문장 푸시 퀴즈", importance);
					
				} else if(mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_STUDY) {
					/* 문장 푸시 학습 */
					SharedPreferences pref = context.getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Context.MODE_PRIVATE);
					
					// 학습 푸시 채널번호
					channelId = "speak_study" + pref.getString("SPEAK_PUSH_STUDY_CHANNEL_NO", "1");
					
					boolean isVibrate = pref.getBoolean("SPEAK_PUSH_STUDY_SOUND", true);
					int importance = isVibrate ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW;

					notiChannel = new NotificationChannel(channelId, "문장 푸시 학습", importance);
				} else {
					/* 그 외 푸시 */
					SharedPreferences pref = context.getSharedPreferences("APP_PUSH_SETTING_PREF", Context.MODE_PRIVATE);
					
					// 일반 채널번호
					channelId = pref.getString("PUSH_GENERAL_CHANNEL_NO", "1");
					
					boolean isVibrate = pref.getBoolean("PUSH_GENERAL_SOUND", true);
					int importance = isVibrate ? NotificationManager.IMPORTANCE_DEFAULT : NotificationManager.IMPORTANCE_LOW;
					
					notiChannel = new NotificationChannel(channelId, "일반", importance);
				}
				
				/* 채널 등록하기 */
				nm.createNotificationChannel(notiChannel);

				builder = new NotificationCompat.Builder(context, notiChannel.getId());
			}
			else{
				// Below API 26 there is no channel, so sound and vibration are added only when the
				// matching preference is true.
				builder = new NotificationCompat.Builder(context);
				
				if(mAlarmType == AppConst.ALARM_TYPE_PUSH_QUIZ) {
					/* 단어 푸시 퀴즈 */
					SharedPreferences pref = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
					boolean isVibrate = pref.getBoolean("PUSH_QUIZ_SOUND", true);
					
					if(isVibrate) {
						// 소리, 진동
						builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
					}
				} else if(mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ) {
					/* 문장 푸시 퀴즈 */
					SharedPreferences pref = context.getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
					boolean isVibrate = pref.getBoolean("SPEAK_PUSH_QUIZ_SOUND", true);
					
					if(isVibrate) {
						// 소리, 진동
						builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
					}
				} else if(mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_STUDY) {
					/* 문장 푸시 학습 */
					SharedPreferences pref = context.getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Context.MODE_PRIVATE);
					boolean isVibrate = pref.getBoolean("SPEAK_PUSH_STUDY_SOUND", true);
					
					if(isVibrate) {
						// 소리, 진동
						builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
					}
				} else {
					/* 그 외 푸시 */
					SharedPreferences pref = context.getSharedPreferences("APP_PUSH_SETTING_PREF", Context.MODE_PRIVATE);
					boolean isVibrate = pref.getBoolean("PUSH_GENERAL_SOUND", true);
					
					if(isVibrate) {
						// 소리, 진동
						builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
					}
				}
			}
			
			// A small icon is required for the system to show the notification.
			builder.setSmallIcon(R.mipmap.ico_statusbar_push);							// 필수1
			
			// 타임스탬프 안나오게
			builder.setShowWhen(false);	
			
			// 백그라운드에서도 배너 보이게
			builder.setVisibility(Notification.VISIBILITY_PUBLIC);
			
			// 삭제 이벤트 : 삭제 후 배지 수 감소
			Intent pendingSwipeIntent = new Intent(context, BroadcastReceiverNotificationCancel.class);
			// Request code 0 and no flags are used for every notification, so all of them share
			// one delete PendingIntent to BroadcastReceiverNotificationCancel.
			PendingIntent pIntentDel = PendingIntent.getBroadcast(context, 0, pendingSwipeIntent, 0);
			builder.setDeleteIntent(pIntentDel);

			// From API 24 the builder accepts the custom expanded view; earlier versions get it by
			// assigning bigContentView on the built notification.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				builder.setCustomBigContentView(contentView);
				n = builder.build();				
			} else {
				n = builder.build();
				n.bigContentView = contentView;				
			}
						
			// Ticker and collapsed view are set on the built object, so the collapsed notification
			// also uses the custom layout.
			n.tickerText = Ticker;
			n.contentView = contentView;
			
			// 알림구분-No
			nm.notify(NotiNum, n);				
			
			// 배지 설정
			UtilsFunction.BadgeSetting(context, 0);

		} catch (Exception e) {

		}
	}

	/**
	 * 리마인드 메시지: 단어카드 리스트 가져와서 메시지 생성
	 */
	private class ReMindMsgTask extends AsyncTask<Void, Void, Integer> {

		/**
		 * The overrides only call super and add no setup.
		 */
		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		/**
		 * Chooses ids by day, then picks one random word from the user's lists to build a question
		 * text. Fixed motivational texts are used when there are no words or anything fails.
		 */
		@Override
		protected Integer doInBackground(Void... params) {

			try {

				// 날짜에 따라 다르게 노티피케이션
				if (day == 1) {
					notiNo = AppConst.noti_no_remind_day1;
					pendingNo = AppConst.pending_no_remind_day1;
				} else if (day == 3) {
					notiNo = AppConst.noti_no_remind_day3;
					pendingNo = AppConst.pending_no_remind_day3;
				} else if (day == 7) {
					notiNo = AppConst.noti_no_remind_day7;
					pendingNo = AppConst.pending_no_remind_day7;
				} else if (day == 14) {
					notiNo = AppConst.noti_no_remind_day14_after_week;
					pendingNo = AppConst.pending_no_remind_day14_after_week;
				} else {
					notiNo = AppConst.noti_no_remind_day14_after_week;
					pendingNo = AppConst.pending_no_remind_day14_after_week;
				}

				// The map must contain both keys "play" and "play_no_mp3"; a missing key throws on
				// size() and falls into the fallback text.
				HashMap<String, List<Bundle>> mapList = UtilsFunction.getWordPlayListAllCount(context, 2);
				List<Bundle> wordPlayList = mapList.get("play");
				List<Bundle> wordPlayPrivateList = mapList.get("play_no_mp3");
				
				int wordPlayListSize = wordPlayList.size();
				int wordPlayPrivateListSize = wordPlayPrivateList.size();

				// With both lists empty there is no word to ask about, so a fixed per-day text is
				// used and word_solution keeps its previous value.
				if (wordPlayListSize == 0 && wordPlayPrivateListSize == 0) {

					// 단어가 없는 경우(단어장이 없는 경우, 마이 단어 업로드 가능)
					if (day == 1) {
						ticker = context.getString(R.string.app_name) + "로 오늘부터 매일 10개씩만!";
						msg = "오늘부터 매일 10개씩만!\n영어는 많이가 아니고, 꾸준히가 답입니다!";
					} else if (day == 3) {
						ticker = context.getString(R.string.app_name) + "로 한 단어 당 3분 반복!";
						msg = "한 단어 당 3분 반복! 하루에 10개씩만!\n단어 실력이 쉽고, 빠르게 향상됩니다.";
					} else if (day == 7) {
						ticker = context.getString(R.string.app_name) + "로 하루 10개씩 70개 단어 외우셨어요?";
						msg = "하루 10개씩 70개 단어 외우셨어요?\n오늘은 외운 단어 복습해 주세요!";
					} else {
						ticker = context.getString(R.string.app_name) + "로 오늘부터 매일매일 하루 10개씩만!";
						msg = "쉽고 재미있는 암기고래~ 하루 10개씩, 한 단어 당 3분 반복, 30분만 학습해 주세요.";
					}
				} else {

					// 플레이 리스트 개수, 비회원 리스트 개수 알아오기.
					Random r = new Random();
					int wordPlayListNo;

					// The "play" list is preferred; the private list is used only when "play" is
					// empty. nextInt(size) gives an index from 0 to size minus one.
					if (wordPlayListSize == 0) {
						// 일반리스트 0개
						wordPlayListNo = r.nextInt(wordPlayPrivateListSize);
						word_name = wordPlayPrivateList.get(wordPlayListNo).getString("word_name");
						word_solution = wordPlayPrivateList.get(wordPlayListNo).getString("word_solution");

					} else {
						wordPlayListNo = r.nextInt(wordPlayListSize);
						word_name = wordPlayList.get(wordPlayListNo).getString("word_name");
						word_solution = wordPlayList.get(wordPlayListNo).getString("word_solution");
					}
					
					// Day 1 and any day other than 3 or 7 keep these default suffixes; day 7
					// changes only the message, not the ticker.
					String tickerString = "은 무슨 뜻일까요?";
					String msgString = "'의 뜻은? 암기고래에서 확인해 보세요. 오늘도 10단어만 외워보세요!";
					if(day == 1){
						// 기본 문구 사용
					} else if (day == 3){
						tickerString = "기억하세요?";
						msgString = "'기억하세요? 암기고래에서 확인해 보세요. 1단어 당 3분씩 10개만 매일매일!";
					} else if (day == 7){
						msgString = "'의 뜻은? 암기고래에서 확인해 보세요. 하루 10단어씩 꾸준히 외워보세요!";
					}

					// For word_name "apple" with the default suffixes, the ticker is "apple은 무슨
					// 뜻일까요?" and the msg starts "'apple'의 뜻은?". The quote at the start of
					// msgString closes the one added here.
					ticker = word_name + tickerString;
					msg = "'" + word_name + msgString;

					// This reads the raw solution before overwriting it. For example, "apple" with
					// solution "사과" becomes "'apple'의 뜻은 '사과'입니다." plus the closing line.
					word_solution = "'" + word_name + "'의 뜻은 '" + word_solution + "'입니다.\n1단어 당 3분씩 10개만 매일매일!";
				}
				
			} catch (Exception e) {

				// Even after an exception the task returns 1 below, so a notification with this
				// generic text is still posted.
				ticker = context.getString(R.string.app_name) + "로 오늘부터 매일 10개씩만!";
				msg = "오늘부터 매일 10개씩만!\n영어는 많이가 아니고 꾸준히가 답입니다!";
			}

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {

			super.onPostExecute(result);

			// doInBackground returns only 1, so this null guard and the check below always lead to
			// the notification.
			if (result == null) {
				return;
			}

			if (result == 1) {
				notificationCustomLollipop(context, ticker, context.getString(R.string.app_name), msg, notiNo, pendingNo);
			}
		}
	}
	
	/**
	 * 퀴즈 푸시
	 */
	private class PushQuizWordTask extends AsyncTask<Integer, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		/**
		 * params hold exePlayDBType and quizType. A negative first value means a fresh alarm: the
		 * next quiz is scheduled and the type is chosen from preferences and table contents.
		 * Otherwise both values come from a retry.
		 */
		@Override
		protected ArrayList<Object> doInBackground(Integer... params) {

			// 리턴 셋팅
			ArrayList<Object> list = new ArrayList<Object>();

			int quizType;
			int exePlayDBType;
			String dbName = "quiz";	// 기본 퀴즈 단어장
			if(params[0] < 0) {
				// 퀴즈 다음 푸시 알람 세팅
				UtilsFunction.pushAlarmStart(context, false, AppConst.ALARM_TYPE_PUSH_QUIZ);
				
				// 푸시퀴즈 쪽에서 최근 선택한 단어장 알아옴
				SharedPreferences pref = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
				exePlayDBType = pref.getInt("PUSH_QUIZ_PLAY_DB", 0);
				
				// 최우선 퀴즈 유형, NULL 쿼리 방지
				// 퀴즈 유형 0: 오피셜 마이 단어장, 1: 마이 단어장, 2: 기본 퀴즈 단어장, 3: 최초 기본 단어장
				if(exePlayDBType == 0) {
					// 전체에서 아무거나
					if(UtilsFunction.checkDbContent(context, "play")) {
						quizType = 0;
					} else if(UtilsFunction.checkDbContent(context, "quiz")) {
						quizType = 2;
					} else if(!UtilsFunction.checkDbContent(context, "play_no_mp3")) {
						quizType = 3;
					} else {
						quizType = 1;
					}
				} else if(!UtilsFunction.checkDbContent(context, "play_no_mp3")) {
					// 마이단어장이 비어 있는 경우
					if(UtilsFunction.checkDbContent(context, "quiz")) {
						quizType = 2;
					} else if(UtilsFunction.checkDbContent(context, "play")) {
						quizType = 0;
					} else {
						quizType = 3;
					}
				} else {
					quizType = 1;
				}
			} else {
				// The retry path skips rescheduling, because the first run already scheduled the
				// next alarm.
				exePlayDBType = params[0];
				quizType = params[1];
			}
			
			notiNo = AppConst.noti_no_push_quiz;
			pendingNo = AppConst.pending_no_push_quiz;
			
			MyWordDb myWordDb = new MyWordDb(context);
			List<Bundle> wordPlayList;
			
			ArrayList<String> columns = new ArrayList<String>();
			
			// The default book has a different schema: its five columns put word_language1 at
			// index 4, so index 4 means language in both layouts.
			if(quizType == 3) {
				// 최초 기본 단어장
				columns.add("_id");
				columns.add("word_name");
				columns.add("word_solution");
				columns.add("word_pronunciation");
				columns.add("word_language1");
				dbName = "default_word";
			} else {
				/*0*/columns.add("_id");
				/*1*/columns.add("word_name");
				/*2*/columns.add("word_solution");
				/*3*/columns.add("word_pronunciation");
				/*4*/columns.add("language1");
				/*5*/columns.add("group_no");
				/*6*/columns.add("download_no");
				/*7*/columns.add("chapter_no");
				/*8*/columns.add("word_no");
				/*9*/columns.add("word_example");
				/*10*/columns.add("word_example_read");
				/*11*/columns.add("word_premium_content");
				/*12*/columns.add("word_image_thumbnail_url");
				/*13*/columns.add("word_image_basic_url");
				/*14*/columns.add("word_sound_url");
				/*15*/columns.add("is_sdcard_sound");
				/*16*/columns.add("is_right");
				/*17*/columns.add("bookmark");
				/*18*/columns.add("create_type");
				
				if(quizType == 0) {
					// 오피셜 마이 단어장
					dbName = "play";
				} else if(quizType == 1) {
					// 마이 단어장
					dbName = "play_no_mp3";
				} else if(quizType != 2) {
					// 알 수 없는 유형이면 최초 기본 단어장으로 다시 시도
					list.add(4);
					list.add(exePlayDBType);
					list.add(3);
					return list;
				}
			}

			// 단어카드 랜덤으로 4개 뽑아와야함
			wordPlayList = myWordDb.getDataFromDB(dbName, columns, "_id>0 ORDER BY RANDOM() LIMIT 4");

			// The word name of the first random row is the correct answer, and the ticker and
			// message are built around it.
			String wordName = wordPlayList.get(0).getString(columns.get(1)); // 정답 단어 이름
			String word1 = "";		// 오답단어1
			String word2;			// 오답단어2
			String word3;			// 오답단어3
			int putLang1;			// 보충 단어를 가져올 언어
			
			if (wordPlayList != null) {
				int wordPlayListSize = wordPlayList.size();

				// Fewer than four rows leave the missing wrong choices as empty strings, which the
				// loop below fills from the default book.
				if (wordPlayListSize > 3) {
					word1 = wordPlayList.get(1).getString(columns.get(2));
					word2 = wordPlayList.get(2).getString(columns.get(2));
					word3 = wordPlayList.get(3).getString(columns.get(2));
				} else if (wordPlayListSize > 2) {
					word1 = wordPlayList.get(1).getString(columns.get(2));
					word2 = wordPlayList.get(2).getString(columns.get(2));
					word3 = "";													// 오답없음
				} else if(wordPlayListSize > 1){
					word1 = wordPlayList.get(1).getString(columns.get(2));
					word2 = "";													// 오답없음
					word3 = "";													// 오답없음
				} else {
					word2 = "";
					word3 = "";
				}

				if(exePlayDBType == 0) {
					// The answer's language column must parse as an integer; its default book is
					// used for fillers only if that language's database exists, otherwise language
					// 0.
					putLang1 = Integer.parseInt(wordPlayList.get(0).getString(columns.get(4)));	// 해당하는 언어
					
					// 이 시점에서 해당언어 DB 가 존재해야 함
					if(!UtilsFunction.getLangDefaultDBExist(context, putLang1)) {
						// 해당 단어장이 존재하지 않을 경우 0 으로 수정함.
						putLang1 = 0;
					}
				} else {
					// Preferences other than 0 always draw fillers from language 0.
					putLang1 = 0;
				}
			} else {
				word2 = "";
				word3 = "";
				putLang1 = 0;
			}
			
			// 정답 단어가 한글 또는 숫자인지 체크.
			boolean isHangulOrNum = UtilsFunction.isHanGleAndNum(wordName);

			// 3개중 값이 안비었는지 체크.
			HashMap<String, String> checkExtor = new HashMap<String, String>();
			// The keys "det", "inor1" and "inor2" hold the three wrong choices and map to quizInfo
			// positions 4 to 6.
			checkExtor.put("det", word1);
			checkExtor.put("inor1", word2);
			checkExtor.put("inor2", word3);

			// The loop repeats while any of the three slots is null or empty. The count is checked
			// before it is incremented, so at most 11 filler queries run before giving up with
			// slots still empty.
			int nullLoopMaxCnt = 10;
			int tryNullLoopCnt = 0;
			
			ArrayList<String> exampleColumn = new ArrayList<String>();
			exampleColumn.add("word_name");
			exampleColumn.add("word_solution");
			
			while ((checkExtor.get("det") == null || (checkExtor.get("det") != null && checkExtor.get("det").length() == 0))
					|| (checkExtor.get("inor1") == null || (checkExtor.get("inor1") != null && checkExtor.get("inor1").length() == 0))
					|| (checkExtor.get("inor2") == null || (checkExtor.get("inor2") != null && checkExtor.get("inor2").length() == 0))
					) {
				
				if(tryNullLoopCnt > nullLoopMaxCnt) {
					break;
				}
				
				tryNullLoopCnt++;
				// Three random rows from the default book in the chosen language.
				List<Bundle> wordPlayNullList = myWordDb.getDataFromDB(
						"default_word", 
						exampleColumn,
						"word_language1=" + putLang1 + " ORDER BY RANDOM() LIMIT 3");

				// Fewer than three rows fill nothing this round. Slots already filled are kept,
				// and each slot takes its own row (0, 1 or 2).
				if (wordPlayNullList != null && wordPlayNullList.size() > 2) {
					// 오답 단어가 비어 있으면 기본 단어장에서 채워 넣음
					if (checkExtor.get("det") == null || (checkExtor.get("det") != null && checkExtor.get("det").length() == 0)) {
						if (isHangulOrNum) {
							checkExtor.put("det", wordPlayNullList.get(0).getString(exampleColumn.get(0)));
						} else {
							checkExtor.put("det", wordPlayNullList.get(0).getString(exampleColumn.get(1)));
						}
					}
					
					if (checkExtor.get("inor1") == null || (checkExtor.get("inor1") != null && checkExtor.get("inor1").length() == 0)) {
						if (isHangulOrNum) {
							checkExtor.put("inor1", wordPlayNullList.get(1).getString(exampleColumn.get(0)));
						} else {
							checkExtor.put("inor1", wordPlayNullList.get(1).getString(exampleColumn.get(1)));
						}
					}
					
					if (checkExtor.get("inor2") == null || (checkExtor.get("inor2") != null && checkExtor.get("inor2").length() == 0)) {
						if (isHangulOrNum) {
							checkExtor.put("inor2", wordPlayNullList.get(2).getString(exampleColumn.get(0)));
						} else {
							checkExtor.put("inor2", wordPlayNullList.get(2).getString(exampleColumn.get(1)));
						}
					}
				}
			}

			// quizInfo is built only when at least one row exists; otherwise it stays null and
			// onPostExecute posts nothing.
			if (wordPlayList != null && wordPlayList.size() > 0) {

				// Both layouts have 22 entries at the same positions; the default book has no
				// columns 5 to 18, so it pads them with "0".
				if(quizType == 3) {
					// 기본단어장
					quizInfo = new String[] {
							wordPlayList.get(0).getString(columns.get(0)),	// _id
							wordName,										// 정답 단어
							wordPlayList.get(0).getString(columns.get(2)),	// 뜻
							wordPlayList.get(0).getString(columns.get(3)),	// 발음
							checkExtor.get("det"),							// 오답 보기
							checkExtor.get("inor1"),
							checkExtor.get("inor2"),
							wordPlayList.get(0).getString(columns.get(4)),	// 언어정보
							"0", "0", "0", "0", "0", "0", "0",
							"0", "0", "0", "0", "0", "0", "0"
					};
				} else {
					quizInfo = new String[] {
							wordPlayList.get(0).getString(columns.get(0)),	// _id
							wordName,										// 정답 단어
							wordPlayList.get(0).getString(columns.get(2)),	// 뜻
							wordPlayList.get(0).getString(columns.get(3)),	// 발음
							checkExtor.get("det"),							// 오답 보기
							checkExtor.get("inor1"),
							checkExtor.get("inor2"),
							wordPlayList.get(0).getString(columns.get(4)),	// 언어정보
							wordPlayList.get(0).getString(columns.get(5)),
							wordPlayList.get(0).getString(columns.get(6)),
							wordPlayList.get(0).getString(columns.get(7)),
							wordPlayList.get(0).getString(columns.get(8)),
							wordPlayList.get(0).getString(columns.get(9)),
							wordPlayList.get(0).getString(columns.get(10)),
							wordPlayList.get(0).getString(columns.get(11)),
							wordPlayList.get(0).getString(columns.get(12)),
							wordPlayList.get(0).getString(columns.get(13)),
							wordPlayList.get(0).getString(columns.get(14)),
							wordPlayList.get(0).getString(columns.get(15)),
							wordPlayList.get(0).getString(columns.get(16)),
							wordPlayList.get(0).getString(columns.get(17)),
							wordPlayList.get(0).getString(columns.get(18))
					};
				}
			}

			// Both texts quote the answer word; for "apple" the msg reads "'apple'의 뜻은? 지금 클릭해서
			// 풀어보세요!".
			ticker = wordName + "은 무슨 뜻일까요?";
			msg = "'" + wordName + "'의 뜻은? 지금 클릭해서 풀어보세요!";
			
			// The database is opened once per run and closed only on this path; the early return
			// for marker 4 happens before it is opened.
			myWordDb.close();	// db 닫기
			
			// Element 0 is the status marker: 1 means done, and 4 (set above) asks for a retry.
			// Elements 1 and 2 carry the values to retry with.
			list.add(1);	// 아무방해 없이 완료
			list.add(exePlayDBType);
			list.add(quizType);
			
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> list) {
			super.onPostExecute(list);
			
			if(list == null) {
				return;
			}
			
			// A status other than 1 restarts the task with the returned values; only marker 4 with
			// type 3 reaches this, and type 3 always returns 1, so the retry runs once.
			if((Integer)list.get(0) == 1) {
				if(quizInfo != null && quizInfo.length != 0) {
					notificationCustomLollipop(context, ticker, context.getString(R.string.app_name), msg, notiNo, pendingNo);
				}
			} else {
				int exePlayDBType = (Integer)list.get(1);
				int quizType = (Integer)list.get(2);
				
				// 실패값이면.. 다시 돌려봄
				new PushQuizWordTask().execute(exePlayDBType, quizType);
			}
		}
	}
	
	/**
	 * 결심모드 푸시
	 */
	private class HardAlarmTask extends AsyncTask<Intent, Void, Integer> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Intent... params) {

			Intent intent = params[0];
			
			// A stored login of 0 stops the alarm. An intent login of 0 is accepted for any
			// logged-in user. For example, stored 12 with intent 15 returns -1, while intent 0 or
			// 12 proceeds.
			SharedPreferences pref = context.getSharedPreferences("APP_LOGIN_PREF", Context.MODE_PRIVATE);
			int loginNo = pref.getInt("LOGIN_NO", 0);
			int myLoginNo = intent.getIntExtra("loginNo", 0);
			
			if(loginNo == 0 || (myLoginNo != loginNo && myLoginNo != 0)) {
				// 다른 유저 결심모드 울리면 안되는 곳
				return -1;
			}
			
			// The title is inserted into both texts inside quotes.
			String title = intent.getExtras().getString("title");

			ticker = "오늘의 결심 : '" + title + "'의 학습을 진행해 주세요.";
			msg = "오늘의 결심 : '" + title + "'의 학습을 진행해 주세요.\n지금 클릭해서 오늘의 결심을 완료해보세요!";

			// hardIdx is both sent as the tap extra and parsed as the request code, so each
			// resolution gets its own PendingIntent.
			hardIdx = intent.getExtras().getString("hardIdx");
			notiNo = AppConst.noti_no_hard_mode;
			pendingNo = Integer.parseInt(hardIdx);

			// 결심모드 알람 다시 세팅
			UtilsFunction.alarmStartHardMode(
					context,
					intent.getExtras().getString("day", "0,0,0,0,0,0,0"),
					intent.getExtras().getLong("alarmTime", 0),
					title,
					hardIdx,
					false,
					intent.getExtras().getString("endDay"),
					myLoginNo);

			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {

			// Only result 1 posts; -1 from a login mismatch posts nothing.
			if (result == null) {
				return;
			}

			if (result == 1) {
				notificationCustomLollipop(context, ticker, context.getString(R.string.app_name), msg, notiNo, pendingNo);
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * 깜짝 단어카드 푸시(다 외웠어요?)
	 */
	private class WordCardAlarmTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// 단어카드 알람 다음 날짜 준비
			UtilsFunction.alarmStart(context);
			
			return 1;
		}

		@Override
		protected void onPostExecute(Integer result) {

			if (result == null) {
				return;
			}

			if (result == 1) {
				
				// This type shows no notification and opens the lock-screen activity directly with
				// the recording preferences.
				Intent intent = new Intent(context, ActivityPlayLockScreen.class);
				
				// 푸시 알림
				intent.putExtra("lock_screen_view_type", AppConst.LOCK_SCREEN_VIEW_TYPE_ALARM);

				// 잠금 화면 재생 설정
				SharedPreferences pref = context.getSharedPreferences("APP_RECORDING_SETTING_PREF", Context.MODE_PRIVATE);
				// The defaults 0, false and "" apply when the user never saved these settings.
				int deckSelectType = pref.getInt("NO_PLAYING_SCREEN_DECK_SELECT_TYPE", 0);
				boolean selectPlay = pref.getBoolean("NO_PLAYING_SCREEN_SELECT_PLAY", false);
				String actionType = pref.getString("NO_PLAYING_SCREEN_ACTION_TYPE", "");

				// 덱-단어장 선택 방법
				intent.putExtra("deck_select_type", deckSelectType);
				
				// 즉시 재생 여부
				intent.putExtra("select_play", selectPlay);
				
				// 해제 방법 선택
				intent.putExtra("action_type", actionType);
				
				// 리시버에서 액티비티를 띄우므로 FLAG_ACTIVITY_NEW_TASK 필요
				intent.setFlags(
						  Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP // 단일 액티비티 설정
				);
				context.startActivity(intent);
			}

			super.onPostExecute(result);
		}
	}
	
	/**
	 * 문장 퀴즈 푸시, 학습 푸시
	 */
	private class SentenceListTask extends AsyncTask<Void, Void, Integer> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			
			// Ids and the next-alarm type are chosen by mAlarmType. The next push is scheduled
			// before any network check, so the schedule continues even offline.
			if(mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ) {
				// 문장 퀴즈 푸시
				notiNo = AppConst.noti_no_speak_push_quiz;
				pendingNo = AppConst.pending_no_speak_push_quiz;
				
				// 다음 푸시 알람 세팅
				UtilsFunction.pushAlarmStart(context, false, AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ);
			} else {
				// 문장 학습 푸시
				notiNo = AppConst.noti_no_speak_push_study;
				pendingNo = AppConst.pending_no_speak_push_study;
				
				// 다음 푸시 알람 세팅
				UtilsFunction.pushAlarmStart(context, false, AppConst.ALARM_TYPE_SPEAK_PUSH_STUDY);
			}
			
			// 로그인 정보를 가져와야 함
			UtilsFunction.getLoginInfo(context);

			// 1 : 알림 내용 준비 완료, 그 외 : 알림 없음
			int result = -1;

			// 네트워크 상태 체크
			if(!UtilsFunction.isNetworkAvailable(context)) {
				// 네트워크 오류
				return -99;
			}

			JSONObject obj = null;
			
			// Keys and values are paired by index, giving action=sentence_list, push_flag=1 and
			// language=<view option>. The value is added before the key for action, but the
			// indices still match.
			ArrayList<String> httpKeyList = new ArrayList<String>();
			ArrayList<Object> httpValueList = new ArrayList<Object>();

			// 문장 퀴즈, 학습 리스트
			httpValueList.add("sentence_list");
			httpKeyList.add("action");
			
			// 푸시 알림 사용여부 Flag
			httpKeyList.add("push_flag");
			httpValueList.add("1");

			// 로그인 상태와 별개로 뷰 옵션에서 선택된 상태로 함
			httpValueList.add(String.valueOf(((Integer) UtilsFunction.getViewOptionSpeak(context).get("language")).intValue()));
			httpKeyList.add("language");

			try {
				// AppJson sends the paired lists and returns the parsed reply; a null reply makes
				// getString throw and fall into the general exception branch.
				AppJson appJson = new AppJson("https://edu.app.example/do.php/", httpKeyList, httpValueList,
						5000, 60000);
				obj = appJson.getJSONObject();

				// Status "1" means success; any other status takes the result from the first
				// element returned by network_status_0.
				if (obj.getString("status").equals("1")) {

					JSONObject objPushContent;
					JSONObject objRes;

					objRes = obj.getJSONObject("response");
					// A null push_content leaves result at -1, so no notification is posted and
					// the speak fields keep their defaults.
					if (!objRes.isNull("push_content")) {
						objPushContent = objRes.getJSONObject("push_content");
						
						// These values become the tap-intent extras, so the opened screen can go
						// to this exact sentence.
						speakCate = objPushContent.getString("cate");
						speakMainTopicNo = objPushContent.getString("main_topic_no");
						speakSubTopicNo = objPushContent.getString("sub_topic_no");
						speakSentenceNo = objPushContent.getString("sentence_no");
						speakLanguage = objPushContent.getInt("language");
						speakBookmarkList = objPushContent.getString("bookmark_list");
						
						// The quiz asks how to express the Korean sentence in the language named
						// by getCopyCurrentLanguage1. The study text also gives the
						// sentence_english answer.
						if(mAlarmType == AppConst.ALARM_TYPE_SPEAK_PUSH_QUIZ) {
							ticker = "'" + objPushContent.getString("sentence_korea") 
									+ "'를 " + UtilsFunction.getCopyCurrentLanguage1(objPushContent.getInt("language"), 1) 
									+ "로 어떻게 표현할까요?";
							msg = "'" + objPushContent.getString("sentence_korea") 
									+ "'는 " + UtilsFunction.getCopyCurrentLanguage1(objPushContent.getInt("language"), 1)
									+ "로 어떻게 표현할까요? 지금 클릭해서 풀어보세요!";
						} else {
							ticker = "'" + objPushContent.getString("sentence_korea")
									+ "'는 " + UtilsFunction.getCopyCurrentLanguage1(objPushContent.getInt("language"), 1)
									+ "로 '" + objPushContent.getString("sentence_english") + "'로 표현합니다.";
							msg = "'" + objPushContent.getString("sentence_korea") 
									+ "'는 " + UtilsFunction.getCopyCurrentLanguage1(objPushContent.getInt("language"), 1)
									+ "로 '" + objPushContent.getString("sentence_english") + "'로 표현합니다." 
									+ " 자세한 내용을 확인하려면 클릭하세요!";
						}
						result = 1;
					}
					
				} else {
					// 통신 실패시
					result = (Integer)UtilsFunction.network_status_0(context, obj).get(0);
				}

			} catch (JSONException e) {
				// json 관련문제
				result = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				// http관련 문제
				result = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), obj);
			}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);
			
			if(result == null) {
				return;
			}

			// Only 1 posts the notification; -1, -99 and helper codes are dropped silently.
			if(result == 1) {
				// 푸시 처리
				notificationCustomLollipop(context, ticker, context.getString(R.string.app_name), msg, notiNo, pendingNo);
			}
		}
	}
}
