package com.obnevan.amgigorae.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverAlarm;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.word.ActivityWordList;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Schedules up to five one-shot reminders, each under its own request code (15 to 18 for
 * learningDay1 to 4, 19 for the lecture time), so they never overwrite one another. A slot is
 * skipped when its time or message is empty, or when its time is already past; a time equal to now
 * is still scheduled.
 */
public class UtilsFunction {
	public static void alarmStartLectureLastInfo(Context context, String LmType, String lectureLearnTime, String learningDay1, String learningDay2, String learningDay3, String learningDay4, String lectureLearnMsg, String lastInfoMsg1, String lastInfoMsg2, String lastInfoMsg3, String lastInfoMsg4) {
		// One try covers every slot, in the order day4, day3, day2, day1, lecture. A null argument
		// or an unparseable time aborts all slots not yet reached, and nothing is reported.
		try {
			if (context == null) {
				context = MyMultiDexApp.getAppContext();
			}
			
			if (!learningDay4.equals("") && !lastInfoMsg4.equals("")) {
				// Parsed in the device's default time zone, e.g. "2020-01-02 09:00:00" means 09:00
				// local time.
				long lastInfoTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(learningDay4).getTime();
				if (System.currentTimeMillis() <= lastInfoTime) {
					int pending_no = 18;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lastInfoMsg4);
					
					// Alarm type 5 when LmType is "SS", otherwise 4; both carry only the message.
					setAlarm(context, lastInfoTime, (LmType.equals("SS") ? 5 : 4), pending_no, bundle);
				}
			}
			
			if (!learningDay3.equals("") && !lastInfoMsg3.equals("")) {
				long lastInfoTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(learningDay3).getTime();
				if (System.currentTimeMillis() <= lastInfoTime) {
					int pending_no = 17;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lastInfoMsg3);
					
					setAlarm(context, lastInfoTime, (LmType.equals("SS") ? 5 : 4), pending_no, bundle);
				}
			}
			
			if (!learningDay2.equals("") && !lastInfoMsg2.equals("")) {
				long lastInfoTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(learningDay2).getTime();
				if (System.currentTimeMillis() <= lastInfoTime) {
					int pending_no = 16;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lastInfoMsg2);
					
					setAlarm(context, lastInfoTime, (LmType.equals("SS") ? 5 : 4), pending_no, bundle);
				}
			}
			
			if (!learningDay1.equals("") && !lastInfoMsg1.equals("")) {
				long lastInfoTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(learningDay1).getTime();
				if (System.currentTimeMillis() <= lastInfoTime) {
					int pending_no = 15;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lastInfoMsg1);
					
					setAlarm(context, lastInfoTime, (LmType.equals("SS") ? 5 : 4), pending_no, bundle);
				}
			}
			
			if (!lectureLearnTime.equals("") && !lectureLearnMsg.equals("")) {
				long lectureLearnTimeL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(lectureLearnTime).getTime();
				if (System.currentTimeMillis() <= lectureLearnTimeL) {
					int pending_no = 19;
					Bundle bundle = new Bundle();
					bundle.putString("msg", lectureLearnMsg);
					
					setAlarm(context, lectureLearnTimeL, (LmType.equals("SS") ? 5 : 4), pending_no, bundle);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * Schedules one broadcast to BroadcastReceiverAlarm. pending_no is the PendingIntent request
	 * code, so a second call with the same number replaces the earlier alarm instead of adding
	 * one.
	 */
	public static void setAlarm(Context context, long time, int alarm_type, int pending_no, Bundle bundle) {
		if (context == null) {
			context = MyMultiDexApp.getAppContext();
		}
		
		// alarm_type 3은 알람 상세 정보를, 4와 5는 메시지를 전달
		
		Intent intent = new Intent(context, BroadcastReceiverAlarm.class);
		
		intent.putExtra("alarm_type", alarm_type);
		// With a null bundle the receiver gets only alarm_type. Keys missing from the bundle
		// arrive as null for strings and 0 for numbers.
		if (bundle != null) {
			if (alarm_type == 3) {
				intent.putExtra("hardIdx", bundle.getString("hardIdx"));
				intent.putExtra("title", bundle.getString("title"));
				intent.putExtra("day", bundle.getString("day"));
				intent.putExtra("alarmTime", bundle.getLong("alarmTime"));
				intent.putExtra("endDay", bundle.getString("endDay"));
				intent.putExtra("loginNo", bundle.getInt("loginNo"));
			} else if (alarm_type == 4 || alarm_type == 5) {
				intent.putExtra("msg", bundle.getString("msg"));
				intent.putExtra("pending_no", pending_no);
			}
		}
		
		// FLAG_UPDATE_CURRENT keeps one PendingIntent per request code and refreshes its extras.
		// Extras do not count toward matching, so setAlarmCancel can find this entry with a bare
		// intent.
		PendingIntent sender = PendingIntent.getBroadcast(context, pending_no, intent, PendingIntent.FLAG_UPDATE_CURRENT);
		
		// Any failure from the alarm service is swallowed, and the alarm is then simply not set.
		try {
			AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			// Request code 14 is set as an alarm clock on API 21+, which the system treats as
			// user-visible and does not defer. All other codes get exact alarms that also fire in
			// idle mode on API 23+.
			if (pending_no == 14) {
				if (Build.VERSION.SDK_INT >= 21) {
					am.setAlarmClock(new AlarmManager.AlarmClockInfo(time, sender), sender);
				} else {
					am.set(AlarmManager.RTC_WAKEUP, time, sender);
				}
			} else {
				if (Build.VERSION.SDK_INT >= 23) {
					am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, time, sender);
				} else if (Build.VERSION.SDK_INT >= 19) {
					am.setExact(AlarmManager.RTC_WAKEUP, time, sender);
				} else {
					am.set(AlarmManager.RTC_WAKEUP, time, sender);
				}
			}
		} catch (Exception e) {
		}
	}
	
	/**
	 * FLAG_NO_CREATE returns null when no matching PendingIntent exists, so nothing is created
	 * only to be cancelled. Cancelling the PendingIntent as well makes later lookups for this code
	 * return null.
	 */
	public static void setAlarmCancel(Context context, int pending_no) {
		if (context == null) {
			context = MyMultiDexApp.getAppContext();
		}
		
		Intent intent = new Intent(context, BroadcastReceiverAlarm.class);
		
		AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		PendingIntent sender = PendingIntent.getBroadcast(context, pending_no, intent, PendingIntent.FLAG_NO_CREATE);
		
		if (sender != null) {
			am.cancel(sender);
			sender.cancel();
		}
	}
	
	/**
	 * Each preference group is written only while its feature flag is on. commit() writes
	 * synchronously, so the values are on disk when this returns.
	 */
	public static void setPlayType(Context context, int select_play_type, int deckSelectType, boolean selectPlay, String actionType) {
		if (context == null) {
			context = MyMultiDexApp.getAppContext();
		}
		
		SharedPreferences prefUserIn = context.getSharedPreferences("APP_RECORDING_SETTING_PREF", Activity.MODE_PRIVATE);
		if (prefUserIn.getBoolean("NO_PLAYING_SCREEN", false)) {
			SharedPreferences.Editor editor = prefUserIn.edit();
			
			editor.putInt("NO_PLAYING_SCREEN_PLAY_DB", select_play_type);
			editor.putInt("NO_PLAYING_SCREEN_DECK_SELECT_TYPE", deckSelectType);
			editor.putBoolean("NO_PLAYING_SCREEN_SELECT_PLAY", selectPlay);
			editor.putString("NO_PLAYING_SCREEN_ACTION_TYPE", actionType);
			
			editor.commit();
		}
		
		SharedPreferences prefUserIn_push_quiz = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
		if (prefUserIn_push_quiz.getBoolean("PUSH_QUIZ", false)) {
			SharedPreferences.Editor editor = prefUserIn_push_quiz.edit();
			
			editor.putInt("PUSH_QUIZ_PLAY_DB", select_play_type);
			
			editor.commit();
		}
	}
	
	/**
	 * Counts calls only while no login key is set. The result is true exactly on the sixth call;
	 * from the seventh on it is false again, because the counter keeps growing and is never reset
	 * here.
	 */
	public static boolean loginInfoPop(Context context) {
		boolean isReturn = false;
		
		if (AppConst.loginKey == null || AppConst.loginKey.length() == 0) {
			context = (context == null) ? MyMultiDexApp.getAppContext() : context;
			
			int Count = context.getSharedPreferences("APP_FIRST_INFO_PREF", Context.MODE_PRIVATE).getInt("FIRST_DECK_CLICK_COUNT", 0);
			
			SharedPreferences.Editor Editor = context.getSharedPreferences("APP_FIRST_INFO_PREF", Context.MODE_PRIVATE).edit();
			Count += 1;
			Editor.putInt("FIRST_DECK_CLICK_COUNT", Count);
			Editor.commit();
			
			if (Count == 6) { // 덱을 6번째 누르면 로그인 안내 팝업
				isReturn = true;
			}
		}
		
		return isReturn;
	}
	
	/**
	 * Returns [result code, message, bookmark count]. The result is 1 for success or nothing to
	 * send and 99 when not logged in. It can also be a value from network_status_0 or from the
	 * exception handlers. When isArray is false, selectDeckNo is used as an index into items and
	 * must be below items.size().
	 */
	public static ArrayList<Object> saveBookmark(final Activity mActivity, ArrayList<Deck.PlayWord> items, boolean isArray, int selectDeckNo, int bookMarkCount, String deckTableName) {
		Context context = null;
		if (mActivity instanceof Context) {
			context = mActivity;
		}
		
		context = (context == null) ? MyMultiDexApp.getAppContext() : context;
		
		boolean isNetwork = isNetworkAvailable(context);
		
		ArrayList<Object> returnArray = new ArrayList<Object>();
		
		ArrayList<String> key_array = null;
		ArrayList<Object> value_array = null;
		
		String on_word_no_list = "", off_word_no_list = "";
		
		int isResultAction = 1;
		
		String returnMsg = "";
		
		if (isArray == true || selectDeckNo >= 0) {
			if (items != null) {
				// 즐겨찾기
				if (AppConst.loginNo != 0) {
					if (ActivityWordList.sActionType.equals("bookmark")) { // 북마크 설정
						isResultAction = 1;
						
						ArrayList<Integer> onWordList = new ArrayList<Integer>();
						ArrayList<Integer> offWordList = new ArrayList<Integer>();
						
						if (isArray == true) {
							int playCount = items.size();
							
							for (int i = 0; i < playCount; i++) {
								if (getCreateTypeMyCreate(items.get(i).getCreateType()) == false) {
									if (items.get(i).getDownloadNo() != -99 && items.get(i).getDeckNo() != 0) {
										if (items.get(i).bookmark == 0 && items.get(i).getWordNo() != -99) {
											onWordList.add(items.get(i).getWordNo());
											offWordList.add(items.get(i).getDownloadNo());
										}
									}
								}
								
								// The local bookmark update runs before any request, so local
								// state changes even when the request later fails or is never
								// sent.
								bookMarkCount = setBookmark(context, items, selectDeckNo, bookMarkCount, deckTableName);
							}
							
							on_word_no_list = TextUtils.join(",", onWordList);
							off_word_no_list = TextUtils.join(",", offWordList);
						} else {
							if (getCreateTypeMyCreate(items.get(selectDeckNo).getCreateType()) == false) {
								if (items.get(selectDeckNo).getDownloadNo() != -99 && items.get(selectDeckNo).getDeckNo() != 0) {
									if (items.get(selectDeckNo).getBookmark() == 0 && items.get(selectDeckNo).getWordNo() != -99) {
										on_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
										off_word_no_list = String.valueOf(items.get(selectDeckNo).getDownloadNo());
									}
								}
							}
							
							bookMarkCount = setBookmark(context, items, selectDeckNo, bookMarkCount, deckTableName);
						}
						
						// Nothing qualified for the server, so this returns early with the updated
						// count and skips the request.
						if (on_word_no_list.length() == 0) {
							returnArray.add(1);
							returnArray.add(returnMsg);
							returnArray.add(bookMarkCount);
							
							return returnArray;
						}
						
						if (isNetwork) {
							key_array = new ArrayList<String>();
							value_array = new ArrayList<Object>();
							
							// The collected word numbers go under off_word_no_list and the
							// download numbers under off_deck_no_list. Both on_ lists are sent
							// empty.
							value_array.add("bookmark");
							key_array.add("action");
							
							value_array.add("");
							key_array.add("on_deck_no_list");
							
							value_array.add(off_word_no_list);
							key_array.add("off_deck_no_list");
							
							value_array.add("");
							key_array.add("on_word_no_list");
							
							value_array.add(on_word_no_list);
							key_array.add("off_word_no_list");
							
							// -1 marks a request as pending. Only this value, with network
							// available, triggers the call below.
							isResultAction = -1;
						}
					} else {
						// The first item's create type decides for the whole list. Items of that
						// type are only updated locally.
						boolean delCreateType = getCreateTypeMyCreate(items.get(0).getCreateType());
						if (delCreateType == true) {
							isNetwork = false;
						}
						
						ArrayList<Integer> onWordList = new ArrayList<Integer>();
						ArrayList<Integer> offWordList = new ArrayList<Integer>();
						
						if (isArray == true) {
							int playCount = items.size();
							
							for (int i = 0; i < playCount; i++) {
								if (items.get(i).getDeckNo() != 0) {
									if (items.get(i).bookmark == 1) {
										onWordList.add(items.get(i).getWordNo());
									} else {
										if (items.get(i).getWordNo() != -99) {
											offWordList.add(items.get(i).getWordNo());
										}
									}
								}
								
								bookMarkCount = setBookmark(context, items, selectDeckNo, bookMarkCount, deckTableName);
							}
							
							on_word_no_list = TextUtils.join(",", onWordList);
							off_word_no_list = TextUtils.join(",", offWordList);
						} else {
							// A word number of -99 skips both the request and the local update for
							// this item.
							if (items.get(selectDeckNo).getWordNo() != -99) {
								if (items.get(selectDeckNo).getDeckNo() != 0) {
									if (items.get(selectDeckNo).bookmark == 1) {
										on_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
									} else {
										off_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
									}
								}
								
								bookMarkCount = setBookmark(context, items, selectDeckNo, bookMarkCount, deckTableName);
							}
						}
						
						// With nothing to add or remove, no request is sent and the result stays
						// 1.
						if (on_word_no_list.length() == 0 && off_word_no_list.length() == 0) {
							isNetwork = false;
						}
						
						if (isNetwork) {
							key_array = new ArrayList<String>();
							value_array = new ArrayList<Object>();
							
							value_array.add("bookmark");
							key_array.add("action");
							
							value_array.add(on_word_no_list);
							key_array.add("on_word_no_list");
							
							value_array.add(off_word_no_list);
							key_array.add("off_word_no_list");
							
							// The deck number sent is always the first item's download number.
							value_array.add(Integer.toString(items.get(0).getDownloadNo())); // deck_no
							key_array.add("deck_no");
							
							isResultAction = -1;
						}
					}
				} else {
					isResultAction = 99;
				}
			}
		}
		
		if (isNetwork == true && isResultAction == -1 && key_array != null && value_array != null) {
			JSONObject jsonObj = null;
			try {
				jsonObj = new AppJson("http://api.example/do.php/", key_array, value_array, 5000, 10000).getJSONObject();
				
				String status = jsonObj.getString("status");
				// Any status other than "1" is passed to network_status_0. Its first two elements
				// become the result code and the message.
				if (status.equals("1")) {
					// 1 : success
					isResultAction = 1;
				} else {
					returnArray = network_status_0(context, jsonObj);
					isResultAction = (int) returnArray.get(0);
					returnMsg = (String) returnArray.get(1);
				}
			} catch (JSONException e) {
				// JSON 파싱 에러
				isResultAction = httpJsonException(mActivity.getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				// HTTP 에러 (통신 에러)
				isResultAction = httpException(mActivity.getClass().getSimpleName(), e.toString(), jsonObj);
			}
		}
		
		// The list is rebuilt here, so whatever network_status_0 returned is not passed on beyond
		// those two values.
		returnArray = new ArrayList<Object>();
		returnArray.add(isResultAction);
		returnArray.add(returnMsg);
		returnArray.add(bookMarkCount);
		return returnArray;
	}
	
	/**
	 * Same flow as saveBookmark for quiz items, but returns only [result code, message]; no
	 * bookmark count is tracked.
	 */
	public static ArrayList<Object> saveBookmarkQuiz(Context context, final Activity mActivity, ArrayList<Quiz.QuizList> items, boolean isArray, int selectDeckNo, String deckTableName) {
		context = (context == null) ? MyMultiDexApp.getAppContext() : context;
		
		boolean isNetwork = isNetworkAvailable(context);
		
		ArrayList<Object> returnArray = new ArrayList<Object>();
		
		ArrayList<String> key_array = null;
		ArrayList<Object> value_array = null;
		
		String on_word_no_list = "", off_word_no_list = "";
		
		int isResultAction = 1;
		
		String returnMsg = "";
		
		if (isArray == true || selectDeckNo >= 0) {
			if (items != null) {
				// 즐겨찾기
				if (AppConst.loginNo != 0) {
					if (ActivityWordList.sActionType.equals("bookmark")) { // 북마크 설정
						isResultAction = 1;
						
						ArrayList<Integer> onWordList = new ArrayList<Integer>();
						ArrayList<Integer> offWordList = new ArrayList<Integer>();
						
						if (isArray == true) {
							int playCount = items.size();
							
							for (int i = 0; i < playCount; i++) {
								if (getCreateTypeMyCreate(items.get(i).getCreateType()) == false) {
									if (items.get(i).getDownloadNo() != -99 && items.get(i).getDeckNo() != 0) {
										if (items.get(i).getBookmark() == 0 && items.get(i).getWordNo() != -99) {
											onWordList.add(items.get(i).getWordNo());
											offWordList.add(items.get(i).getDownloadNo());
										}
									}
								}
								
								setBookmarkQuiz(context, items, selectDeckNo, deckTableName);
							}
							
							on_word_no_list = TextUtils.join(",", onWordList);
							off_word_no_list = TextUtils.join(",", offWordList);
						} else {
							if (getCreateTypeMyCreate(items.get(selectDeckNo).getCreateType()) == false) {
								if (items.get(selectDeckNo).getDownloadNo() != -99 && items.get(selectDeckNo).getDeckNo() != 0) {
									if (items.get(selectDeckNo).getBookmark() == 0 && items.get(selectDeckNo).getWordNo() != -99) {
										on_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
										off_word_no_list = String.valueOf(items.get(selectDeckNo).getDownloadNo());
									}
								}
							}
							
							setBookmarkQuiz(context, items, selectDeckNo, deckTableName);
						}
						
						// Returns [1, ""] without contacting the server when no item qualified.
						// Local changes have already been applied.
						if (on_word_no_list.length() == 0) {
							returnArray.add(1);
							returnArray.add(returnMsg);
							return returnArray;
						}
						
						if (isNetwork) {
							key_array = new ArrayList<String>();
							value_array = new ArrayList<Object>();
							
							value_array.add("bookmark");
							key_array.add("action");
							
							value_array.add("");
							key_array.add("on_deck_no_list");
							
							value_array.add(off_word_no_list);
							key_array.add("off_deck_no_list");
							
							value_array.add("");
							key_array.add("on_word_no_list");
							
							value_array.add(on_word_no_list);
							key_array.add("off_word_no_list");
							
							isResultAction = -1;
						}
					} else {
						// As in saveBookmark, only the first item's create type decides whether a
						// request is sent.
						boolean delCreateType = getCreateTypeMyCreate(items.get(0).getCreateType());
						if (delCreateType == true) {
							isNetwork = false;
						}
						
						ArrayList<Integer> onWordList = new ArrayList<Integer>();
						ArrayList<Integer> offWordList = new ArrayList<Integer>();
						
						if (isArray == true) {
							int playCount = items.size();
							
							for (int i = 0; i < playCount; i++) {
								if (items.get(i).getDeckNo() != 0) {
									if (items.get(i).getBookmark() == 1) {
										onWordList.add(items.get(i).getWordNo());
									} else {
										if (items.get(i).getWordNo() != -99) {
											offWordList.add(items.get(i).getWordNo());
										}
									}
								}
								
								setBookmarkQuiz(context, items, selectDeckNo, deckTableName);
							}
							
							on_word_no_list = TextUtils.join(",", onWordList);
							off_word_no_list = TextUtils.join(",", offWordList);
						} else {
							if (items.get(selectDeckNo).getWordNo() != -99) {
								if (items.get(selectDeckNo).getDeckNo() != 0) {
									if (items.get(selectDeckNo).getBookmark() == 1) {
										on_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
									} else {
										off_word_no_list = String.valueOf(items.get(selectDeckNo).getWordNo());
									}
								}
								
								setBookmarkQuiz(context, items, selectDeckNo, deckTableName);
							}
						}
						
						if (on_word_no_list.length() == 0 && off_word_no_list.length() == 0) {
							isNetwork = false;
						}
						
						if (isNetwork) {
							key_array = new ArrayList<String>();
							value_array = new ArrayList<Object>();
							
							value_array.add("bookmark");
							key_array.add("action");
							
							value_array.add(on_word_no_list);
							key_array.add("on_word_no_list");
							
							value_array.add(off_word_no_list);
							key_array.add("off_word_no_list");
							
							// The deck number sent is always the first item's download number.
							value_array.add(Integer.toString(items.get(0).getDownloadNo())); // deck_no
							key_array.add("deck_no");
							
							isResultAction = -1;
						}
					}
				} else {
					isResultAction = 99;
				}
			}
		}
		
		if (isNetwork == true && isResultAction == -1 && key_array != null && value_array != null) {
			JSONObject jsonObj = null;
			try {
				jsonObj = new AppJson("http://api.example/do.php/", key_array, value_array, 5000, 10000).getJSONObject();
				
				String status = jsonObj.getString("status");
				if (status.equals("1")) {
					// 1 : success
					isResultAction = 1;
				} else {
					returnArray = network_status_0(context, jsonObj);
					isResultAction = (int) returnArray.get(0);
					returnMsg = (String) returnArray.get(1);
				}
			} catch (JSONException e) {
				// JSON 파싱 에러
				isResultAction = httpJsonException(mActivity.getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				// HTTP 에러 (통신 에러)
				isResultAction = httpException(mActivity.getClass().getSimpleName(), e.toString(), jsonObj);
			}
		}
		
		returnArray = new ArrayList<Object>();
		returnArray.add(isResultAction);
		returnArray.add(returnMsg);
		return returnArray;
	}
	
}
