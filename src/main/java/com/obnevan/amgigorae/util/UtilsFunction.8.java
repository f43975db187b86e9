package com.obnevan.amgigorae.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.speakMode.ActivitySpeakMode;
import com.obnevan.amgigorae.speakMode.FragmentSpeakMode;
import com.google.android.material.snackbar.Snackbar;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class UtilsFunction {
    // Toast 변수 선언
    private static Toast sToast;

    public static void setClipBoardCopy(Context context, String strText, String strMsg) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", strText);
        clipboard.setPrimaryClip(clip);
        UtilsFunction.showToast(context, strMsg,Toast.LENGTH_SHORT);
    }

    public static void moveFragment(Context context, String strFragment, String nDeckNo) {
        // 프래그먼트
        if (strFragment.equals("FragmentShareChapterList")) {
            if (context == null)
                context = MyMultiDexApp.getAppContext();
            Fragment fragment = new FragmentShareChapterList();
            Bundle bundle = new Bundle();
            // nDeckNo must be an integer string, or parseInt throws here.
            bundle.putInt("deck_no", Integer.parseInt(nDeckNo));
            fragment.setArguments(bundle);
            // This always replaces tab1 in the static ActivityMainTab.manager and pushes a
            // back-stack entry.
            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, fragment, 0, true, context.getString(R.string.Fragment_MyWordListPreview));
        }
    }

    public static String removeSpecialString(String strString) {
        // In Java, \w is ASCII letters, digits and underscore unless Unicode classes are switched
        // on. So Hangul and other non-ASCII letters are removed here too. "a_b-c d!" gives "a_bc
        // d" here, then "abc d" after the next line.
        strString = strString.replaceAll("[^\\w\\s]", "");
        return strString.replaceAll("_", "");
    }

    public static String removeSpace(String strString) {
        strString = strString.replaceAll(" ", "");
        // \p{Z} covers every Unicode separator, such as no-break space. Tabs and line breaks are
        // not in it and stay.
        strString = strString.replaceAll("\\p{Z}", "");
        strString = strString.replaceAll("(^\\p{Z}+|\\p{Z}+$)", "");
        return strString;
    }

    public static String removeLineSpace(String strString) {
        // Only \n is removed, so a \r from CRLF text stays.
        strString = strString.replaceAll("\n", "");
        return strString;
    }

    /**
     * 러시아어 악센트(모음에서 스트레스를 주는 기호-걸러서 처리함) 제거
     */
    public static String removeRussiaAccent(String strString) {
        // replace() is literal, not a regex, and the steps run in order, so each one sees the
        // output of the ones before it.
        strString = strString.replace("\u0430\u0301","a");
        strString = strString.replace("\u044b\u0301","\u044b");
        strString = strString.replace("\u0435\u0301","e");
        strString = strString.replace("\u0451","e");
        strString = strString.replace("\u0438\u0301","\u0438");
        strString = strString.replace("\u0439","\u0438");
        strString = strString.replace("\u043e\u0301","o");
        strString = strString.replace("\u044f\u0301","\u044f");
        strString = strString.replace("\u0443\u0301","\u0443");
        strString = strString.replace("\u042d\u0301", "\u042d");
        strString = strString.replace("\u044d\u0301", "\u044d");
        strString = strString.replace("\u044e\u0301", "\u044e");
        return strString;
    }

    /**
     * 문자에서 한글만 추출
     */
    public static String getHanGul(String resString) {
        StringBuffer buf = new StringBuffer();
        for(int i=0;i<resString.length(); i++){
            // Only characters that checkHan accepts are kept; an empty input gives "".
            if(checkHan(resString.charAt(i))){   // 한글이면
                buf.append(resString.charAt(i)); // 한글만 추출
            }
        }
        return buf.toString();
    }

    public static void showSnackbar(Activity activity, Snackbar snackbar, final int type, String strMsg, boolean isAction, int nTime) {
        try {
            // A snackbar that is passed in only gets new text. Its view, colour and line limit
            // stay as they were; duration and action are applied again below.
            if (snackbar == null) {
                Context context = null;
                if (activity instanceof Context) {
                    context =  (Context) activity;
                }
                if (context == null)
                    context = MyMultiDexApp.getAppContext();
                // If activity is null this throws, and the catch below ends the call silently, so
                // nothing is shown.
                snackbar = Snackbar.make(activity.findViewById(android.R.id.content), strMsg, Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
                textView.setMaxLines(8);
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.title));
            } else {
                snackbar.setText(strMsg);
            }

            // 0 keeps the current duration: LENGTH_LONG for a new snackbar, or whatever a reused
            // one already had.
            if (nTime != 0)
                snackbar.setDuration(nTime);

            if (isAction) {
                final Snackbar finalSnackbar = snackbar;
                // Only type 2 gets the retry label. Its click retries through ActivityQuiz only
                // while ActivityQuiz.sContext is set. Type 1 also finishes the activity. Any other
                // type leaves the button without effect.
                snackbar.setAction(type == 2 ? "다시 시도" : "확인", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (type) {
                            case 0:
                                finalSnackbar.dismiss();
                                break;
                            case 1:
                                finalSnackbar.dismiss();
                                activity.finish();
                                break;
                            case 2:
                                finalSnackbar.dismiss();
                                if (ActivityQuiz.sContext != null)
                                    ((ActivityQuiz)ActivityQuiz.sContext).resultHard();
                                break;
                        }
                    }
                });
            }
            snackbar.show();
        } catch (Exception e) {
        }
    }

    /**
     * 토스트 메시지 설정
     * @param msg	- 토스트 메시지 내용
     * @param Duration - 토스트 시간
     */
    public static void showToast(Context context, String msg, int Duration){
        try {
            if (context == null)
                context = MyMultiDexApp.getAppContext();
            // One shared Toast is reused. cancel() before setText() makes the new message replace
            // the one on screen instead of queueing behind it. It is built from the application
            // context so the static field never holds an Activity.
            if (sToast == null) {
                sToast = Toast.makeText(context.getApplicationContext(), msg, Duration);
            } else {
                sToast.cancel();
                sToast.setText(msg);
            }
            sToast.show();
        } catch (Exception e) {}
    }

    public static int getPayType(String langCurrency) {
        int type = 0;

        // Only exactly "Y" gives type 1. A null argument throws.
        if (langCurrency.equals("Y"))
            type = 1;

        return type;
    }

    public static int getBookMarkLastShowOrder(Context context, MyWordDb mMyWordDbManager) {
        int nLastBookMarkShow = -1;

        if (context == null)
            context = MyMultiDexApp.getAppContext();
        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("show_order");
        listData = mMyWordDbManager.getDataFromDB("bookmark", arrColumns, "_id>=0 ORDER BY show_order DESC LIMIT 0, 1");

        // Only a database opened here is closed. A connection passed in by the caller is left open
        // for the caller. The rows are already copied into Bundles, so closing before reading them
        // is fine.
        if (isOpenDatabase) {
            if (mMyWordDbManager != null)
                mMyWordDbManager.close();
        }

        // -1 means the table has no rows. A null show_order makes parseInt throw, and that is not
        // caught here.
        if (0 == listData.size())
            nLastBookMarkShow = -1;
        else
            nLastBookMarkShow = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));

        return nLastBookMarkShow;
    }

    public static int getWordLastShowOrder(Context context, MyWordDb mMyWordDbManager, int nSelectDeck, int nSelectChapter) {
        int nLastWordShow = -1;

        if (context == null)
            context = MyMultiDexApp.getAppContext();
        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("show_order");
        listData = mMyWordDbManager.getDataFromDB("word", arrColumns, "deck_no = " + nSelectDeck + " AND chapter_no = " + nSelectChapter + " ORDER BY show_order DESC LIMIT 0, 1");

        if (isOpenDatabase) {
            if (mMyWordDbManager != null)
                mMyWordDbManager.close();
        }

        if (0 == listData.size())
            nLastWordShow = -1;
        else
            nLastWordShow = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));

        return nLastWordShow;
    }

    public static int getChapterLastShowOrder(Context context, MyWordDb mMyWordDbManager, int nSelectDeck) {
        int nLastDeckShow = -1;

        if (context == null)
            context = MyMultiDexApp.getAppContext();
        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("show_order");
        listData = mMyWordDbManager.getDataFromDB("chapter", arrColumns, "deck_no = " + nSelectDeck + " ORDER BY show_order DESC LIMIT 0, 1");

        if (isOpenDatabase) {
            if (mMyWordDbManager != null)
                mMyWordDbManager.close();
        }

        if (0 == listData.size())
            nLastDeckShow = -1;
        else
            nLastDeckShow = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));

        return nLastDeckShow;
    }

    public static int getDeckLastShowOrder(Context context, MyWordDb mMyWordDbManager) {
        int nLastDeckShow = -1;

        if (context == null)
            context = MyMultiDexApp.getAppContext();

        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("show_order");
        listData = mMyWordDbManager.getDataFromDB("deck", arrColumns, "_id>=0 ORDER BY show_order DESC LIMIT 0, 1");

        if (isOpenDatabase) {
            if (mMyWordDbManager != null)
                mMyWordDbManager.close();
        }

        if (0 == listData.size())
            nLastDeckShow = -1;
        else
            nLastDeckShow = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));

        return nLastDeckShow;
    }

    public static int getLastChapterNo(Context context, MyWordDb mMyWordDbManager, int nSelectDeck) {
        int nLastChapterNo = 0;

        if (context == null)
            context = MyMultiDexApp.getAppContext();
        boolean isOpenDatabase = false;
        if (mMyWordDbManager == null) {
            mMyWordDbManager = new MyWordDb(context);
            isOpenDatabase = true;
        }

        List<Bundle> listData = null;
        ArrayList<String> arrColumns = new ArrayList<String>();
        arrColumns.add("chapter_no");
        listData = mMyWordDbManager.getDataFromDB("word", arrColumns, "deck_no=" + nSelectDeck + " ORDER BY chapter_no DESC LIMIT 0, 1");
        if (isOpenDatabase)
            mMyWordDbManager.close();
        // 0 means the deck has no words yet. This differs from the -1 the show-order helpers
        // return.
        if (0 == listData.size())
            nLastChapterNo = 0;
        else
            nLastChapterNo = Integer.parseInt(listData.get(0).getString(arrColumns.get(0)));
        return nLastChapterNo;
    }

    // 문자열이 한글(자음 포함)과 숫자로만 이루어진 경우 true, 아니면 false 반환
    public static boolean isHanGleAndNum(String strKeyword) {
        try {
            // The * also matches the empty string, so "" returns true. A null keyword throws
            // inside the try and returns false.
            if (strKeyword.matches("^[\u3131-\u314e\uac00-\ud7a30-9]*$")) {
                return true;
            }
        } catch (Exception e) {
        }
        return false;
    }

    public static String getDateDay(String date, String dateType) {
        String day = "" ;

        SimpleDateFormat dateFormat = new SimpleDateFormat(dateType);
        Date nDate = null;
        try {
            nDate = dateFormat.parse(date);
        } catch (ParseException e) {
        }

        if (nDate != null) {
            Calendar cal = Calendar.getInstance() ;
            cal.setTime(nDate);

            // Calendar.DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. A date that does not
            // parse returns "".
            int dayNum = cal.get(Calendar.DAY_OF_WEEK) ;

            switch(dayNum){
                case 1:
                    day = "일";
                    break ;
                case 2:
                    day = "월";
                    break ;
                case 3:
                    day = "화";
                    break ;
                case 4:
                    day = "수";
                    break ;
                case 5:
                    day = "목";
                    break ;
                case 6:
                    day = "금";
                    break ;
                case 7:
                    day = "토";
                    break ;
            }
        }

        return day ;
    }

    public static void hardPushAlarmStart(Context context) {
        try {
            if (context == null)
                context = MyMultiDexApp.getAppContext();

            MyWordDb mMyWordDbManager = new MyWordDb(context);

            List<Bundle> listData = null;

            ArrayList<String> arrColumns = new ArrayList<String>();
            arrColumns.add("hard_no");
            arrColumns.add("hard_name");
            arrColumns.add("days");
            arrColumns.add("today_state");
            arrColumns.add("push_time");
            arrColumns.add("end_day");
            arrColumns.add("login_no");

            listData = mMyWordDbManager.getDataFromDB("hard_list", arrColumns, "_id>=0");

            int nCount = listData.size();

            String strHardNo;
            String strHardName;
            String strHardDays;
            String strHartTodayState;
            long nPushTime;
            String strEndDay;
            int nLoginNo;

            for (int i = 0; i < nCount; i++) {
                strHardNo = listData.get(i).getString(arrColumns.get(0));
                strHardName = listData.get(i).getString(arrColumns.get(1));
                strHardDays = listData.get(i).getString(arrColumns.get(2));
                strHartTodayState = listData.get(i).getString(arrColumns.get(3));
                // An exception on any row is caught outside the loop, so all later rows are not
                // scheduled.
                nPushTime = Long.parseLong(listData.get(i).getString(arrColumns.get(4)));
                strEndDay = listData.get(i).getString(arrColumns.get(5));
                nLoginNo = Integer.parseInt(listData.get(i).getString(arrColumns.get(6)));

                // Only today_state "2" asks the scheduler to add a day.
                boolean isAddDay = strHartTodayState.equals("2");

                alarmStartHardMode(context, strHardDays, nPushTime, strHardName, strHardNo, isAddDay, strEndDay, nLoginNo);
            }

            mMyWordDbManager.close();
        } catch (Exception e) {
        }
    }

    static public void lectureLastPushAlarmStart(Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        SharedPreferences nPref = context.getSharedPreferences("APP_LAST_MY_LECTURE_PUSH_INFO", Activity.MODE_PRIVATE);

        // Keys that were never saved are passed as empty strings.
        alarmStartLectureLastInfo (context,
                nPref.getString("LESSON_TYPE", ""),
                nPref.getString("DATE", ""),
                nPref.getString("DATE0", ""),
                nPref.getString("DATE1", ""),
                nPref.getString("DATE3", ""),
                nPref.getString("DATE7", ""),
                nPref.getString("MSG", ""),
                nPref.getString("MSG0", ""),
                nPref.getString("MSG1", ""),
                nPref.getString("MSG3", ""),
                nPref.getString("MSG7", ""));
    }

    public static String dateAdd(String form, String nFirstDate, String TYPE, int AddDate) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(form);
            Date nDate = format.parse(nFirstDate);
            Calendar cal = Calendar.getInstance();
            cal.setTime(nDate);
            // Adding one DATE to the last day of a month rolls into the next month. An unknown
            // TYPE returns the date reformatted and unchanged, and a parse failure returns the
            // input as it was.
            if ("DATE".equals(TYPE)) {
                cal.add(Calendar.DATE, AddDate);
            } else if ("HOUR".equals(TYPE)) {
                cal.add(Calendar.HOUR, AddDate);
            }
            return format.format(cal.getTime());
        } catch (Exception e) {
            return nFirstDate;
        }
    }

    public static void moveActivity (String activityName, String strPNo, boolean isRanguage, Activity nActivity) {
        try {
            // The flag overrides whatever activityName was passed.
            if (isRanguage)
                activityName = "com.obnevan.amgigorae.specialContent.ActivityProductMode";

            if (activityName == null || activityName.length() == 0)
                return;

            if (strPNo == null || strPNo.length() <= 0)
                return;

            // The name is loaded by reflection, so it must be the fully qualified class name. A
            // failed lookup is only logged.
            Class intentClass = Class.forName(activityName);
            Intent intent = new Intent(nActivity, intentClass);
            intent.putExtra("pno", strPNo);
            nActivity.startActivity(intent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void navigateTo(FragmentManager fragmentManager, int Layout, Fragment fragment, int Type, boolean BackStep, String Tag) {
        try {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();// 프래그먼트 매니저를 통한 트랜잭션 시작
            // 0 replaces the container's fragment and 1 adds on top of it. For any type not
            // listed, only the back-stack entry is committed.
            if (Type == 0) {
                fragmentTransaction.replace(Layout, fragment, Tag);
            } else if (Type == 1) {
                fragmentTransaction.add(Layout, fragment, Tag);
            } else if (Type == 2) {
                fragmentTransaction.remove(new FragmentShareChapterList());
                fragmentTransaction.attach(fragment);
                fragmentTransaction.show(fragment);
            }
            if (BackStep) {
                fragmentTransaction.addToBackStack(Tag);
            }
            // Any exception, such as committing after state is saved, is swallowed, and the
            // navigation silently does not happen.
            fragmentTransaction.commit();
        } catch (Exception e) {
        }
    }

    public static HashMap<String, Float> getWordTextSize (Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        HashMap<String, Float > nResultMap = new HashMap<String, Float>();

        SharedPreferences nPref = context.getSharedPreferences("TEXT_SIZE_PREF", Activity.MODE_PRIVATE);
        // The defaults apply until the user saves a size. The map keys are what callers look up.
        nResultMap.put("name", nPref.getFloat("LIST_WORD_NAME_SIZE", 19.0F));
        nResultMap.put("solution", nPref.getFloat("LIST_WORD_SOLUTION_SIZE", 14.0F));
        nResultMap.put("pronunciation", nPref.getFloat("LIST_WORD_PRONUNCIATION_SIZE", 14.0F));
        nResultMap.put("example", nPref.getFloat("LIST_WORD_EXAMPLE_SIZE", 13.0F));

        return nResultMap;
    }

    public static HashMap<String, Object> getViewOption (Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        HashMap<String, Object > nResultMap = new HashMap<String, Object>();

        SharedPreferences nPref = context.getSharedPreferences("APP_WORD_LIST_VIEW_SETTING_PREF", Activity.MODE_PRIVATE);
        nResultMap.put("image", nPref.getBoolean("IMAGE", true));
        nResultMap.put("pronunciation", nPref.getBoolean("PRONUNCIATION", true));
        nResultMap.put("pronunciation_korea_japan", nPref.getBoolean("PRONUNCIATION_KOREA_JAPAN", true));
        nResultMap.put("example", nPref.getBoolean("EXAMPLE", true));

        return nResultMap;
    }

    public static HashMap<String, Float> getWordTextSizeSpeak (Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        HashMap<String, Float > nResultMap = new HashMap<String, Float>();

        SharedPreferences nPref = context.getSharedPreferences("SPEAK_TEXT_SIZE_PREF", Activity.MODE_PRIVATE);
        nResultMap.put("korea", nPref.getFloat("SPEAK_LIST_KOREA_SIZE", 21.0F));
        nResultMap.put("english", nPref.getFloat("SPEAK_LIST_ENGLISH_SIZE", 20.0F));
        nResultMap.put("description", nPref.getFloat("SPEAK_LIST_DESCRIPTION_SIZE", 14.0F));

        return nResultMap;
    }

    public static HashMap<String, Object> getViewOptionSpeak (Context context) {
        if (context == null)
            context = MyMultiDexApp.getAppContext();

        HashMap<String, Object > nResultMap = new HashMap<String, Object>();

        SharedPreferences nPref = context.getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", Activity.MODE_PRIVATE);
        nResultMap.put("image", nPref.getBoolean("SPEAK_IMAGE", true));
        nResultMap.put("description", nPref.getBoolean("SPEAK_DESCRIPTION", true));
        nResultMap.put("image_black", nPref.getBoolean("SPEAK_IMAGE_BLACK", false));
        nResultMap.put("sentence_other", nPref.getBoolean("SPEAK_SENTENCE_OTHER", true));
        nResultMap.put("sentence_word", nPref.getBoolean("SPEAK_SENTENCE_WORD", true));
        nResultMap.put("sentence_my_memo", nPref.getBoolean("SPEAK_SENTENCE_MY_MEMO", true));
        nResultMap.put("change_order_korea_english", nPref.getBoolean("SPEAK_CHANGE_ORDER_KOREA_ENGLISH", false));

        int settingLanguge = nPref.getInt("SPEAK_LANGUAGE", 0);

        if (ActivitySpeakMode.sIsSample) {
            settingLanguge = ActivitySpeakMode.sSampleLanguage;
        } else if (!((settingLanguge == 0 && FragmentSpeakMode.sMySpeakEnglish)
                || (settingLanguge == 3 && FragmentSpeakMode.sMySpeakJapan)
                || (settingLanguge == 2 && FragmentSpeakMode.sMySpeakSpain)
                || (settingLanguge == 1 && FragmentSpeakMode.sMySpeakChina))){
            // The stored language is not subscribed, so it falls back to the first subscribed one
            // in the order English 0, Japan 3, Spain 2, China 1. With no subscription at all it
            // stays 0.
            settingLanguge = 0;

            if (!FragmentSpeakMode.sMySpeakEnglish) { // 영어
                if (FragmentSpeakMode.sMySpeakJapan) {
                    settingLanguge = 3;
                } else if (FragmentSpeakMode.sMySpeakSpain) {
                    settingLanguge = 2; // 스페인어
                } else if (FragmentSpeakMode.sMySpeakChina) {
                    settingLanguge = 1; // 중국어
                }
            }

            // 유효성 처리
            SharedPreferences.Editor editor = nPref.edit();
            // The corrected value is written back with commit(), which writes at once, so the next
            // read gets the same language.
            editor.putInt("SPEAK_LANGUAGE", settingLanguge);
            editor.commit();
        }

        nResultMap.put("language", settingLanguge);

        return nResultMap;
    }

    public static int checkCountSpeakingSubscription() {
        // The result is the number of subscribed speaking languages, from 0 to 4.
        return (FragmentSpeakMode.sMySpeakEnglish ? 1 : 0) + (FragmentSpeakMode.sMySpeakJapan ? 1 : 0) + (FragmentSpeakMode.sMySpeakSpain ? 1 : 0) + (FragmentSpeakMode.sMySpeakChina ? 1 : 0);
    }

    public static boolean isValidActivity(final Context context) {
        if (context == null)
            return false;

        // Variable to hold activity
        Activity activity = null;
        // Check if the context is given context is an activity
        if (context instanceof Activity) {
            activity = (Activity) context;
        }

        // A context that is not an Activity, such as the application context, counts as valid.
        if (activity != null) {
            if (activity.isDestroyed() || activity.isFinishing()) {
                return false;
            } else {
                return true;
            }
        }
        return true;
    }

    /**
     * 현재있는 디렉토리 파일명 모두 가져오기
     */
    public static ArrayList<String> getFileNameInDrectory(String strPath)
    {
        ArrayList<String> arrFileNames = new ArrayList<>();

        try {
            File Directory	= new File(strPath);
            // listFiles() returns null for a path that is not a readable directory. The exception
            // is then caught and an empty list is returned. Its order is unspecified.
            File[] files	= Directory.listFiles();
            for (int i = 0; i < files.length; i++)
            {
                arrFileNames.add(files[i].getName());
            }
        } catch (Exception e) {
        }

        return arrFileNames;
    }

    // nType 0: 이름순, 1: 수정 시각순
    public static File[] sortFileList(File[] listFile, final int nType) {
        // The sort works in place, and the same array is returned. Names compare case-sensitively.
        // With any other nType every pair is equal, and the stable object sort keeps the input
        // order.
        Arrays.sort(listFile, new Comparator<Object>()
        {
            public int compare(Object o1, Object o2) {
                String strScript1 = "";
                String strScript2 = "";
                if (nType == 0) {
                    strScript1 = ((File) o1).getName();
                    strScript2 = ((File) o2).getName();
                } else if (nType == 1) {
                    strScript1 = "" + ((File) o1).lastModified();
                    strScript2 = "" + ((File) o2).lastModified();
                }

                return strScript1.compareTo(strScript2);
            }
        });

        return listFile;
    }

    /**
     * 대괄호로 묶인 부분을 삭제하고 끝의 공백 하나를 제거하는 함수
     */
    public static String getRemoveKoreanJapan(String strString) {
        String strResult;

        // The non-greedy match removes each bracket pair on its own: "a [x] b [y]" becomes "a  b
        // ", and the trailing space is then dropped, giving "a  b". Brackets don't nest: "[a[b]c]"
        // leaves "c]". A bracket pair split across a line break stays.
        strResult = strString.replaceAll("[\\[](.*?)[\\]]", "");
        // Only one trailing space is removed, even if more remain.
        if (strResult.endsWith(" ") )
            strResult = strResult.substring(0, strResult.length() - 1);

        return strResult;
    }
}
