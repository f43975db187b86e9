package com.obnevan.amgigorae.util;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.broadcastReceiver.BroadcastReceiverAlarm;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import org.json.JSONObject;

/**
 * Static helpers. Where a Context is taken, null is replaced by the application context.
 */
public class UtilsFunction {



    /* API 결과 메시지 처리 */
    public static HashMap<String, String> apiStatusFail(Context context, String msgType, String msgContext) {
        // Any other msgType returns code "3" with msgContext unchanged. "update" and "join" clear
        // the message and return "77" and "66". A null msgType or any other exception yields "1"
        // with an empty reason.
        HashMap<String, String> hResult = new HashMap<String, String>();

        try {
            if(context == null) context = MyMultiDexApp.getAppContext();

            String msg = msgContext;
            String code = "3";

            if(msgType.equals("show_reason")) { // 서버 메시지 사용
            } else if(msgType.equals("login")) {
                msg = msg + context.getString(R.string.info_login);
            } else if(msgType.equals("update")) {
                code = "77";
                msg = "";
            } else if(msgType.equals("join")) {
                code = "66";
                msg = "";
            }

            hResult.put("resultCode", code);
            hResult.put("reasonFail", msg);
        } catch (Exception e) {
            hResult.put("resultCode", "1");
            hResult.put("reasonFail", "");
        }

        return hResult;
    }

    public static ArrayList<Object> http_connect_error(Context context, String className) {

        ArrayList<Object> result = new ArrayList<Object>();
        // Index 0 holds the success flag and index 1 the message.
        result.add(0);
        String returnMsg = "";
        try {
        	if(context == null) context = MyMultiDexApp.getAppContext();

        	if(AppConst.http_connect_error_code == 1) {
        		try {
                    returnMsg = context.getString(R.string.info_http_error_statuscode_no_200) + AppConst.http_connect_error_name;
                } catch(Exception e) {
                    returnMsg = context.getString(R.string.info_http_error_statuscode_no_200);
                }
        	} else if(AppConst.http_connect_error_code == 2) {
        		returnMsg = context.getString(R.string.info_http_error_connect_timeout);
        	} else if(AppConst.http_connect_error_code == 3) {
        		returnMsg = context.getString(R.string.info_http_error_so_timeout);
        	} else if(AppConst.http_connect_error_code == 4) {
        		returnMsg = context.getString(R.string.info_http_error_buffered_reader);
        	} else if(AppConst.http_connect_error_code == 5) {
        		returnMsg = context.getString(R.string.info_http_error_make_json_object);
        	} else if(AppConst.http_connect_error_code == 6) {
        		returnMsg = context.getString(R.string.info_http_error_data_to_string);
        	} else if(AppConst.http_connect_error_code == 7) {
        		returnMsg = context.getString(R.string.info_http_error_json_passing);
        	} else if(AppConst.http_connect_error_code == 8) {
        		returnMsg = context.getString(R.string.info_http_error_json_object_null) + AppConst.http_connect_error_name;
        	} else if(AppConst.http_connect_error_code == 9) {
        		returnMsg = context.getString(R.string.info_error_json_out_of_memory);
        	} else if(AppConst.http_connect_error_code == 10) {
        		if(context.getString(R.string.http_error_etc) + AppConst.http_connect_error_name != null)
                    returnMsg = "Message : " + AppConst.http_connect_error_name;
        	} else {
        		// unknown error code: the result flag stays 0
        		returnMsg = context.getString(R.string.info_http_error_unknown);
        		result.add(returnMsg);
        		return result;
        	}
        	// The flag becomes 1 only when a known code was mapped without an exception. An
        	// unknown code or any exception leaves it 0.
        	result.set(0, 1);
        } catch(Exception e) {
        }

        result.add(returnMsg);
        return result;
    }

    public static String retrofitFailMsg(Context context, String msg) {
        String result = "";
        try {
            if(context == null) context = MyMultiDexApp.getAppContext();

            // Exact matches are tried before the substring matches for connection failure and
            // unresolved host. A message matching none of them gets the unknown-error text.
            if(msg == null)
                result = context.getString(R.string.info_http_error_msg_null);
            else if(msg.equals(context.getString(R.string.retrofit_fail_msg_timeout)))
                result = context.getString(R.string.info_http_error_connect_timeout);
            else if(msg.equals(context.getString(R.string.retrofit_fail_msg_so_timeout)))
                result = context.getString(R.string.info_http_error_so_timeout);
            else if(msg.equals(context.getString(R.string.retrofit_fail_msg_read_timeout)))
                result = context.getString(R.string.info_http_error_so_timeout);
            else if(msg.contains(context.getString(R.string.retrofit_fail_msg_failed_to_connect)))
                result = context.getString(R.string.info_http_error_connect_timeout);
            else if(msg.contains(context.getString(R.string.retrofit_fail_msg_unable_to_resolve)))
                result = context.getString(R.string.info_http_error_unable_to_resolve);
            else
                result = context.getString(R.string.info_http_error_unknown);
        } catch(Exception e) {
            // This fixed text is used when even the string resources cannot be read.
            result = "순간 연결 상태가 끊어지거나\n서버 연결에 문제가 있을 수 있습니다.(exception)\n다시 시도해 주세요.";
        }

        return result;
    }

    public static int httpJsonException(String className, String err) {
        // The leading space is there because http_connect_error appends the name directly after a
        // resource message.
        AppConst.http_connect_error_name = " " + err;
        AppConst.http_connect_error_code = 7;
        return -88;
    }

    public static int httpException(String className, String err, JSONObject jsonBody) {
        AppConst.http_connect_error_name = " " + err;
        // Code 8 is set only when no earlier error code was recorded and there is no body.
        // Otherwise any earlier code is replaced by 10.
        if(AppConst.http_connect_error_code == 0 && jsonBody == null)
            AppConst.http_connect_error_code = 8;
        else
            AppConst.http_connect_error_code = 10;
        return -88;
    }

    public static String check_drm_error(Context context, String code) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        // code must not be null. Any unmatched code maps to the network error text.
        if(code.equals("ff001000"))
            return context.getString(R.string.NCGSDERR_INVALID_CONTENT_CARD_MSG);
        else if(code.equals("ff001001"))
            return context.getString(R.string.NCGSDERR_INVALID_DEVICE_MSG);
        else if(code.equals("ff002000"))
            return context.getString(R.string.NCGSDERR_PERMISSION_READ_PHONE_STATE_MSG);
        else if(code.equals("ff003000"))
            return context.getString(R.string.NCGSDERR_LICENSE_INVALID_MSG);
        else if(code.equals("ff003001"))
            return context.getString(R.string.NCGSDERR_LICENSE_ROOTED_DEVICE_DISALLOWED_MSG);
        else if(code.equals("ff003002"))
            return context.getString(R.string.NCGSDERR_LICENSE_SCREEN_RECORD_DETECTED_MSG);
        else if(code.equals("ff004000"))
            return context.getString(R.string.NCGSDERR_MODIFIED_DB_FILE_MSG);
        else if(code.equals("ff004001"))
            return context.getString(R.string.NCGSDERR_HTTP_FAILURE_MSG);
        else if(code.equals("ff004002"))
            return context.getString(R.string.NCGSDERR_NCG2EXCEPTION_MSG);
        else if(code.equals("f0000701"))
            return context.getString(R.string.NCGSDERR_DETECTED_DEVICE_TIME_MODIFIED_MSG);
        else if(code.equals("ffffffff"))
            return context.getString(R.string.NCGSDERR_NONE_MSG);
        else
            return context.getString(R.string.NCGSDERR_NETWORK);
    }

    public static void showDialog(CustomProgressDialog pDialog, Activity activity) {
        try {

            Context applicationContext = activity instanceof Context ? activity : null;
            if (applicationContext == null) applicationContext = MyMultiDexApp.getAppContext();

            if (pDialog == null) {
                pDialog = CustomProgressDialog.buildDialog(applicationContext);
            }

            // Nothing is shown when the dialog is already showing or the activity is finishing. A
            // null activity ends in the catch with nothing shown.
            if (pDialog != null && !pDialog.isShowing() && !activity.isFinishing()) {
                pDialog.show();
            }
        } catch (Exception e) {
        }
    }

    public static void dismissDialog(CustomProgressDialog pDialog, Activity activity) {
        try {
            Context applicationContext = activity instanceof Context ? activity : null;
            if (applicationContext == null) applicationContext = MyMultiDexApp.getAppContext();

            if (pDialog == null) {
                pDialog = CustomProgressDialog.buildDialog(applicationContext);
            }
            if (pDialog != null && pDialog.isShowing() && !activity.isFinishing()) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    public static int getStatusBarHeight(Context context) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Returns 0 when the platform defines no such dimension.
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getSoftbuttonsbarHeight(Context context) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        int softbuttonHeight = 0;
        if (Build.VERSION.SDK_INT >= 17) {
            DisplayMetrics metrics = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(metrics);
            // The usable height must be read before getRealMetrics overwrites the same metrics
            // object.
            int usableHeight = metrics.heightPixels;
            wm.getDefaultDisplay().getRealMetrics(metrics);
            int realHeight = metrics.heightPixels;
            // The height is the gap between the real and the usable display, e.g. 2400 - 2280 =
            // 120 px. It is 0 below API 17 or when there is no gap.
            if (realHeight > usableHeight)
                softbuttonHeight = realHeight - usableHeight;
        }
        return softbuttonHeight;
    }

    public static int getNavigationBarHeight(Context context) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        }
        return 0;
    }

    public static int getAppVersionCode(Context context) {
        try {
            if(context == null) context = MyMultiDexApp.getAppContext();
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // Looks up the app's own package and rethrows NameNotFoundException unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    public static String getAppVersion(Context context) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    // 1: granted, 2: rationale, 3: not rationale, 4: not asked, 0: exception
    public static int checkPermission(Activity activity, String permissionType, boolean ask) {

        int sdk = Build.VERSION.SDK_INT;
        Context context = activity instanceof Context ? activity : null;
        if (context == null) context = MyMultiDexApp.getAppContext();

        int result = 0;
        try {
            // checkSelfPermission on a Context exists only from API 23, so the SDK test must
            // short-circuit first.
            if(sdk >= 23 && (context.checkSelfPermission(permissionType) != PackageManager.PERMISSION_GRANTED)) {

                // permission deny by user
                if(ask) {
                    // Besides after "don't ask again", the platform also returns false here before
                    // the permission was ever requested, so 3 covers both cases.
                    if(activity.shouldShowRequestPermissionRationale(permissionType)) {
                        result = 2;
                    } else { // 다시 묻지 않음 클릭 시
                        result = 3;
                    }
                } else
                    result = 4;

            } else {
                // Granted, or running below API 23 where permissions are granted at install.
                result = 1;
            }
        } catch(Exception e) {
            // Any failure leaves result 0 and shows a toast when possible.
            if(context != null) {
                try {
                    showToast(context, context.getString(R.string.info_context_error_permission), 0);
                } catch (Exception x) {
                }
            }
        }
        return result;
    }

    public static void startRemindAlarm(Context context, boolean saveStartday) {

        if(context == null) context = MyMultiDexApp.getAppContext();

        //App 최초 설치 날짜 받아오기
        SharedPreferences pref = context.getSharedPreferences("APP_FIRST_INFO_PREF", Activity.MODE_PRIVATE);
        String dateFirstStart = pref.getString("FIRST_INSTALL_DATE", "");
        long timeFirstStart = pref.getLong("FIRST_INSTALL_DATE_TIME", 0);

        long currentTime = System.currentTimeMillis();

        String currentDateDetail = DateParser.getCurrentTimeSeoul("yyyy.MM.dd");

        long firstStartTime3;
        // App 최초 설치시
        if(dateFirstStart.length() == 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int diffHour = 0;
            if(hour >= 1 && hour < 8) diffHour = 12;
            else if(hour == 23 || hour == 24) diffHour = -6;

            Calendar calendar = Calendar.getInstance();
            // The shift keeps the hour inside 0–23, so the day never rolls over. 03:20 becomes
            // 15:20 the same day, 23:10 becomes 17:10, and hours 0 and 8–22 are kept as they are.
            calendar.set(Calendar.HOUR_OF_DAY, hour + diffHour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            long firstStartTime = calendar.getTimeInMillis();
            SharedPreferences.Editor spe = pref.edit();
            spe.putString("FIRST_INSTALL_DATE", currentDateDetail);
            // The stored base is the shifted time rather than the raw install time, so later
            // launches rebuild the same 1, 3 and 7 day points.
            spe.putLong("FIRST_INSTALL_DATE_TIME", firstStartTime);
            spe.commit();
            spe = null;

            long firstStartTime0 = firstStartTime + (86400000L);
            long firstStartTime2 = firstStartTime + (3 * 86400000L);
            firstStartTime3 = firstStartTime + (7 * 86400000L);

            setRemindAlarm(context, 1, firstStartTime0);
            setRemindAlarm(context, 3, firstStartTime2);
            setRemindAlarm(context, 7, firstStartTime3);

        } else {
            long firstStartTime0 = timeFirstStart + (86400000L);
            long firstStartTime2 = timeFirstStart + (3 * 86400000L);
            firstStartTime3 = timeFirstStart + (7 * 86400000L);
            // Only reminders still in the future are registered again, because AlarmManager fires
            // a past RTC time at once.
            if(firstStartTime0 > currentTime)
                setRemindAlarm(context, 1, firstStartTime0);
            if(firstStartTime2 > currentTime)
                setRemindAlarm(context, 3, firstStartTime2);
            if(firstStartTime3 > currentTime)
                setRemindAlarm(context, 7, firstStartTime3);
        }

        boolean different = false;
        // App 최초 실행 날짜 받아오기
        String dateFirstStartToday = pref.getString("FIRST_START_TODAY_DATE", "2013.05.29");
        try {
            different = diffOfDate(dateFirstStartToday, currentDateDetail, "yyyy.MM.dd") > 0? true: false;
            // App 실행 날짜가 없거나 다른 경우 (하루가 지났을 경우)
            if(different && saveStartday == true) {
                SharedPreferences.Editor editor = pref.edit();
                editor.putString("FIRST_START_TODAY_DATE", currentDateDetail);
                editor.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The 14-day reminder is set only after the 7-day point has passed and on the first run of
        // a new day. alarmTime 0 makes setRemindAlarm count 14 days from now. On first install the
        // 7-day point is still ahead, so it is not set then.
        if(firstStartTime3 < currentTime && different)
            setRemindAlarm(context, 14, 0);
    }

    public static void setRemindAlarm(Context context, int dayType, long alarmTime) {

        if(context == null) context = MyMultiDexApp.getAppContext();

        Intent i;
        PendingIntent pi;
        i = new Intent(context, BroadcastReceiverAlarm.class);
        i.putExtra("day", dayType);
        i.putExtra("time", alarmTime);

        // Each dayType keeps its own request code, so registering it again with
        // FLAG_UPDATE_CURRENT replaces the earlier alarm and its extras instead of adding one.
        // Type 14 and any other value share code 7 and replace each other.
        if(dayType == 1) pi = PendingIntent.getBroadcast(context, 4, i, PendingIntent.FLAG_UPDATE_CURRENT);
        else if(dayType == 3) pi = PendingIntent.getBroadcast(context, 5, i, PendingIntent.FLAG_UPDATE_CURRENT);
        else if(dayType == 7) pi = PendingIntent.getBroadcast(context, 6, i, PendingIntent.FLAG_UPDATE_CURRENT);
        else if(dayType == 14) pi = PendingIntent.getBroadcast(context, 7, i, PendingIntent.FLAG_UPDATE_CURRENT);
        else pi = PendingIntent.getBroadcast(context, 7, i, PendingIntent.FLAG_UPDATE_CURRENT);

        if(alarmTime == 0) {
            Calendar cal = Calendar.getInstance();
            cal.setTime(new Date());
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);
            int diffHour = 0;
            if(hour >= 1 && hour < 8) diffHour = 12;
            else if(hour == 23 || hour == 24) diffHour = -6;
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hour + diffHour);
            calendar.set(Calendar.MINUTE, minute);
            calendar.set(Calendar.SECOND, second);
            long firstStartTime = calendar.getTimeInMillis();
            // Int arithmetic: dayType * 86400000 stays within int range only for dayType up to 24.
            // For 14 it adds 1,209,600,000 ms.
            alarmTime = firstStartTime + (dayType * 86400000);
        }
        // AlarmManager 로 알림을 등록. 설정한 시간이 되면 Pending Intent 를 안드로이드 OS 에 전송함 ..
        try {
            AlarmManager am = (AlarmManager)context.getSystemService(context.ALARM_SERVICE);
            // setExactAndAllowWhileIdle also fires during Doze. From API 19 plain set() is
            // inexact, hence setExact there. A failure to register is dropped silently.
            if (Build.VERSION.SDK_INT >= 23) { // Android SDK version is Marshmallow or higher
                am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, alarmTime, pi);
            } else if (Build.VERSION.SDK_INT >= 19) // 4.4 버전부터는 setExact
                am.setExact(AlarmManager.RTC_WAKEUP, alarmTime, pi);
            else
                am.set(AlarmManager.RTC_WAKEUP, alarmTime, pi);
        } catch (Exception ee) {
        }
    }

    public static void pushAlarmStart(Context context, boolean resetTime, int pushType) {
        if(context == null) context = MyMultiDexApp.getAppContext();
        int time = 0;
        int no = 0;
        // pushType 7 and 6 read their own preferences and use alarm numbers 21 and 20. Every other
        // type reads the push quiz setting and uses number 13.
        if(pushType == 7) {
            SharedPreferences pref = context.getSharedPreferences("APP_SPEAK_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
            time = pref.getInt("SPEAK_PUSH_QUIZ_TIME", 0);
            no = 21;
        } else if(pushType == 6) {
            SharedPreferences pref = context.getSharedPreferences("APP_SPEAK_PUSH_STUDY_SETTING_PREF", Activity.MODE_PRIVATE);
            time = pref.getInt("SPEAK_PUSH_STUDY_TIME", 0);
            no = 20;
        } else {
            SharedPreferences pref = context.getSharedPreferences("APP_PUSH_QUIZ_SETTING_PREF", Activity.MODE_PRIVATE);
            time = pref.getInt("PUSH_TIME", 0);
            no = 13;
        }
        long currentTime = System.currentTimeMillis();
        // time is in minutes, and a stored 1440 (one day) becomes a one-hour delay when resetTime
        // is set. Example: 30 gives 1,800,000 ms. The int product overflows above 35,791 minutes,
        // and 0 schedules for now.
        if(resetTime && time == 1440)
            setAlarm(context, currentTime + 3600000L, pushType, no, null);
        else
            setAlarm(context, currentTime + (time * 60 * 1000), pushType, no, null);
    }

    public static String alarmStart(Context context) {

        if(context == null) context = MyMultiDexApp.getAppContext();
        // 알람 시간 확인
        SharedPreferences pref = context.getSharedPreferences("APP_ALARM_SETTING_PREF", Activity.MODE_PRIVATE);
        long time = pref.getLong("ALARM_TIME", 0);
        String allDay = pref.getString("ALARM_DAY", "0,0,0,0,0,0,0");
        // ALARM_DAY holds seven flags, Sunday first, so DAY_OF_WEEK minus one indexes it. Fewer
        // than seven entries makes the lookup below throw.
        List<String> arraysDay = Arrays.asList(allDay.split(",", 7));

        long currentTime = System.currentTimeMillis();

        boolean next = false;
        // A time already reached moves one day ahead and the search starts from tomorrow, so today
        // is not picked again.
        if(time <= currentTime) {
            next = true;
            time = time + 86400000L;
        }

        Calendar calendar = Calendar.getInstance();
        int day_no = calendar.get(calendar.DAY_OF_WEEK); // 1:일, 2:월, 3:화, 4:수, 5:목, 6:금, 7:토

        // 당일 재실행이 아니면 당일 제외
        if(next == true) {
            ++day_no;
            if(day_no > 7)
                day_no = 1;
        }

        int i = 0;
        int cntOfDayAdd = 0; // 요일 종류 추가 날짜 카운트
        // Walks forward at most seven days from day_no until it finds a day flagged other than
        // "0", adding one day per skipped flag. With no day flagged the count reaches 7 and the
        // alarm lands a week later.
        while(i < arraysDay.size()) {
            if(arraysDay.get(day_no - 1).equals("0")) {
                ++cntOfDayAdd;
                ++day_no;
                if(day_no > 7)
                    day_no = 1;
            } else {
                i = arraysDay.size();
            }
            ++i;
        }
        // Example: the time has passed on a Wednesday and only Friday is flagged. The search
        // starts at Thursday, skips it and stops at Friday, so two days are added in all.
        time = time + (cntOfDayAdd * 86400000L);

        setAlarm(context, time, 2, 14, null);

        SharedPreferences.Editor spe = context.getSharedPreferences("APP_ALARM_SETTING_PREF", Activity.MODE_PRIVATE).edit();
        spe.putLong("ALARM_TIME", time);
        spe.commit();
        spe = null;

        String stderr = timeCal(time - currentTime);
        return stderr + " 후 알람이 울립니다.";
    }


    public static String alarmStartHardMode(Context context, String day, long alarmTime, String title, String index, boolean forward, String endDay, int loginNo) {

        if(context == null) context = MyMultiDexApp.getAppContext();

        Calendar calendar = Calendar.getInstance();
        long currentTime = System.currentTimeMillis();

        boolean next = false;
        // forward pushes the alarm a day ahead even when alarmTime is still in the future.
        if(alarmTime <= currentTime || forward == true) {
            alarmTime = alarmTime + 86400000L;
            next = true;
        }

        int day_no = calendar.get(calendar.DAY_OF_WEEK); // 1:일, 2:월, 3:화, 4:수, 5:목, 6:금, 7:토

        if(next == true) {
            ++day_no;
            if(day_no > 7)
                day_no = 1;
        }
        String allday = "0,0,0,0,0,0,0";
        // Arrays.asList gives a fixed-size list that still allows set, which is all the flag
        // marking below needs. An empty day string leaves every flag "0", so the alarm moves a
        // full week.
        List<String> arraysDay = Arrays.asList(allday.split(",", 7));
        if(day.contains("일"))
            arraysDay.set(0, "1");
        if(day.contains("월"))
            arraysDay.set(1, "1");
        if(day.contains("화"))
            arraysDay.set(2, "1");
        if(day.contains("수"))
            arraysDay.set(3, "1");
        if(day.contains("목"))
            arraysDay.set(4, "1");
        if(day.contains("금"))
            arraysDay.set(5, "1");
        if(day.contains("토"))
            arraysDay.set(6, "1");

        int i = 0;
        int cntOfDayAdd = 0; // 요일 종류 추가 날짜 카운트
        while(i < arraysDay.size()) {
            if(arraysDay.get(day_no - 1).equals("0")) {
                ++cntOfDayAdd;
                ++day_no;
                if(day_no > 7)
                    day_no = 1;
            } else {
                i = arraysDay.size();
            }
            ++i;
        }
        alarmTime = alarmTime + (cntOfDayAdd * 86400000L);


        try {
            String strEndDay = endDay + " 23:59";
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date date = sdf.parse(strEndDay);
            long time = date.getTime();
            // An alarm later than 23:59 of endDay cancels the alarm registered under index and
            // schedules nothing. An endDay that cannot be parsed skips this check and scheduling
            // goes ahead.
            if(alarmTime > time) {
                UtilsFunction.setAlarmCancel(context, Integer.parseInt(index));
                return "다음 알림은 결심이 종료되는 시간 이후이기 때문에 알림이 오지 않습니다.";
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        bundle.putString("hardIdx", index);
        bundle.putString("title", title);
        bundle.putString("day", day);
        bundle.putLong("alarmTime", alarmTime);
        bundle.putString("endDay", endDay);
        bundle.putInt("loginNo", loginNo);

        // index must parse as an int, because it serves both as the alarm id and as the hardIdx
        // extra.
        setAlarm(context, alarmTime, 3, Integer.parseInt(index), bundle);

        String stderr = timeCal(alarmTime - currentTime);
        return stderr + " 후 알림이 옵니다.";
    }




}
