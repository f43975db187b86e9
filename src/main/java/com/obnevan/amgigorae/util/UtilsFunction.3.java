package com.obnevan.amgigorae.util;
import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.StatFs;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RemoteViews;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.ActivityModeSelect;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.coupon.ActivityMyCoupon;
import com.obnevan.amgigorae.deckShare.ActivityDeckCoupon;
import com.obnevan.amgigorae.deckShare.ActivityDeckReview;
import com.obnevan.amgigorae.group.FragmentGroupViewpager;
import com.obnevan.amgigorae.quiz.ActivityQuizRank;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.setting.ActivityServiceCenter;
import com.obnevan.amgigorae.setting.ActivitySetting;
import com.obnevan.amgigorae.speakMode.ActivitySpeakList;
import com.obnevan.amgigorae.speakMode.ActivitySpeakUserQuizAnalysis;
import com.obnevan.amgigorae.speakMode.FragmentSpeakMode;
import com.obnevan.amgigorae.speakMode.FragmentSpeakSubTopic;
import com.obnevan.amgigorae.specialContent.ActivitySpecialMyLecture;
import com.obnevan.amgigorae.specialContent.ActivitySpecialPurchase;
import com.obnevan.amgigorae.tab.FragmentTabGroup;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.tab.FragmentTabMySpecial;
import com.obnevan.amgigorae.tab.FragmentTabShareDeck;
import com.obnevan.amgigorae.tab.FragmentTabShareHome;
import com.obnevan.amgigorae.widget.Widget4x1;
import com.obnevan.amgigorae.widget.Widget4x2;
import com.facebook.login.LoginManager;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.nhn.android.naverlogin.OAuthLogin;
import com.squareup.picasso.Picasso;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.regex.Matcher;
import org.json.JSONObject;

// ==========================================
// 간단 메소드
// ==========================================

public class UtilsFunction {
    /**
     * Sends an explicit update broadcast to each widget provider enabled in APP_WIDGET_PREF,
     * carrying all of its ids so every instance of that widget is targeted.
     */
    public static void widgetUpdate(Context context){
        // A null context falls back to the application context, so callers without an activity can
        // still use this.
        if(context == null) context = MyMultiDexApp.getAppContext();

        SharedPreferences preferences = context.getSharedPreferences("APP_WIDGET_PREF", Activity.MODE_PRIVATE);

        boolean check_4x1 = preferences.getBoolean("WIDGET_4X1", false);
        boolean check_4x2 = preferences.getBoolean("WIDGET_4X2", false);

        if(check_4x1) {
            Intent update4x1 = new Intent(context, Widget4x1.class);
            update4x1.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int widget4x1ID[] = widgetManager.getAppWidgetIds(new ComponentName(context, Widget4x1.class));
            update4x1.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widget4x1ID);
            context.sendBroadcast(update4x1);
        }

        if(check_4x2) {
            Intent update4x2 = new Intent(context, Widget4x2.class);
            update4x2.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            int widget4x2ID[] = widgetManager.getAppWidgetIds(new ComponentName(context, Widget4x2.class));
            update4x2.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widget4x2ID);
            context.sendBroadcast(update4x2);
        }
    }

    public static void widget_update_playing(Context context, int widget_type, boolean content_change_ok) {
        if(widget_type == 0) return; // 위젯 설치 안함...

        if(context == null) context = MyMultiDexApp.getAppContext();

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);

        // widget_type 1 updates the 4x1, 2 the 4x2, 3 both; any other non-zero value updates
        // nothing.
        if(widget_type == 1 || widget_type == 3) { // 위젯4x1 설치
            ComponentName name = new ComponentName(context, Widget4x1.class);
            try{
                // Exceptions are swallowed so a widget failure never reaches the playback caller.
                appWidgetManager.updateAppWidget(name, buildUpdate_4x1(context, content_change_ok));
            }catch (Exception e){}
        }

        if(widget_type == 2 || widget_type == 3){ // 위젯4x2 설치
            ComponentName name = new ComponentName(context, Widget4x2.class);
            try{
                appWidgetManager.updateAppWidget(name, buildUpdate_4x2(context, content_change_ok));
            }catch (Exception e){}
        }
    }

    public static RemoteViews buildUpdate_4x1(Context context, boolean content_change_ok) {
        if(context == null) context = MyMultiDexApp.getAppContext();

        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.widget_4x1);

        if(PlayService.Service_ing && PlayService.play_setting_ing) updateView.setViewVisibility(R.id.progressbar_play, View.VISIBLE); // 설정이 완료되기전에는 로딩이 동작
        else  updateView.setViewVisibility(R.id.progressbar_play, View.GONE); // 설정이 완료되면 로딩이 더 이상 동작되지 않음

        if(PlayService.Service_ing && PlayService.Play_state == 1)
            updateView.setInt(R.id.widget_play, "setBackgroundResource", R.drawable.widget_pause_on_off);
        else  updateView.setInt(R.id.widget_play, "setBackgroundResource", R.drawable.widget_play_on_off);

        // When false, only the loading indicator and play/pause button are set; word text and
        // content visibility are left out of this RemoteViews.
        if(content_change_ok){ // 내용이 바뀔 때...
            // 위젯 컨텐츠 모두 보이기
            updateView.setViewVisibility(R.id.RelativeLayout_content_all_1, View.VISIBLE);

            // 위젯 컨텐츠 안내메시지 안보이기
            updateView.setViewVisibility(R.id.txt_empty, View.GONE);

            // 위젯 단어 속성 보이기
            updateView.setViewVisibility(R.id.word_solution_widget, View.VISIBLE);
            updateView.setViewVisibility(R.id.widget_view_bottom, View.VISIBLE);

            updateView.setTextViewText(R.id.word_name_widget, PlayService.play_word_name);

            updateView.setTextViewText(R.id.word_solution_widget, PlayService.play_word_solution);

            // play_word_pronunciation must not be null; an empty value hides the pronunciation
            // view just like a switched-off setting.
            if(PlayService.play_word_pronunciation.length() != 0 && PlayService.sIsCardPronunciation) {
                // 한자보기 체크를 안했을 때 한자 삭제하기
                if(PlayService.play_language1 == 3 && !PlayService.sIsCardPronunciationKoreaJapan)
                    updateView.setTextViewText(R.id.word_pronunciation_widget, UtilsFunction.getRemoveKoreanJapan(PlayService.play_word_pronunciation));
                else updateView.setTextViewText(R.id.word_pronunciation_widget, PlayService.play_word_pronunciation);

                updateView.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
            }
            else {
                updateView.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
            }
        }


        return updateView;
    }

    public static RemoteViews buildUpdate_4x2(Context context, boolean content_change_ok) {
        if(context == null) context = MyMultiDexApp.getAppContext();

        RemoteViews updateView = new RemoteViews(context.getPackageName(), R.layout.widget_4x2);

        if(PlayService.Service_ing && PlayService.play_setting_ing) updateView.setViewVisibility(R.id.progressbar_play, View.VISIBLE); // 설정이 완료되기전에는 로딩이 동작
        else  updateView.setViewVisibility(R.id.progressbar_play, View.GONE); // 설정이 완료되면 로딩이 더 이상 동작되지 않음

        // The 4x2 layout takes the play icon through setImageResource while the 4x1 uses
        // setBackgroundResource; RemoteViews calls the named method by reflection, so it has to
        // exist on the view type used in each layout.
        if(PlayService.Service_ing && PlayService.Play_state == 1)
            updateView.setInt(R.id.widget_play, "setImageResource", R.drawable.widget_pause_on_off);
        else  updateView.setInt(R.id.widget_play, "setImageResource", R.drawable.widget_play_on_off);

        if(content_change_ok){ // 내용이 바뀔 때...
            // 위젯 컨텐츠 모두 보이기
            updateView.setViewVisibility(R.id.word_image_widget, View.VISIBLE);
            updateView.setViewVisibility(R.id.widget_view_content, View.VISIBLE);
            updateView.setViewVisibility(R.id.widget_view_control, View.VISIBLE);

            // 위젯 컨텐츠 안내메시지 안보이기
            updateView.setViewVisibility(R.id.txt_empty, View.GONE);

            // 위젯 단어 속성 보이기
            updateView.setViewVisibility(R.id.word_solution_widget, View.VISIBLE);
            updateView.setViewVisibility(R.id.widget_view_bottom, View.VISIBLE);

            updateView.setTextViewText(R.id.word_name_widget, PlayService.play_word_name);

            updateView.setTextViewText(R.id.word_solution_widget, PlayService.play_word_solution);

            if(PlayService.play_word_pronunciation.length() != 0 && PlayService.sIsCardPronunciation) {
                // 한자보기 체크를 안했을 때 한자 삭제하기
                if(PlayService.play_language1 == 3 && !PlayService.sIsCardPronunciationKoreaJapan)
                    updateView.setTextViewText(R.id.word_pronunciation_widget, UtilsFunction.getRemoveKoreanJapan(PlayService.play_word_pronunciation));
                else updateView.setTextViewText(R.id.word_pronunciation_widget, PlayService.play_word_pronunciation);

                updateView.setViewVisibility(R.id.word_pronunciation_widget, View.VISIBLE);
            }
            else {
                updateView.setViewVisibility(R.id.word_pronunciation_widget, View.GONE);
            }

            // The example reading shows only when the example itself is shown; hiding the example
            // also hides its reading.
            if(PlayService.play_word_example.length() != 0 && PlayService.sIsCardExample) {
                updateView.setTextViewText(R.id.word_example_widget, PlayService.play_word_example);

                updateView.setViewVisibility(R.id.word_example_widget, View.VISIBLE);

                if(PlayService.play_word_example_read.length() != 0) {
                    updateView.setTextViewText(R.id.word_example_read_widget, PlayService.play_word_example_read);

                    updateView.setViewVisibility(R.id.word_example_read_widget, View.VISIBLE);
                }
                else {
                    updateView.setViewVisibility(R.id.word_example_read_widget, View.GONE);
                }
            }
            else {
                updateView.setViewVisibility(R.id.word_example_widget, View.GONE);
                updateView.setViewVisibility(R.id.word_example_read_widget, View.GONE);
            }

            // The image is shown only while playing; paused or stopped hides it even if a
            // thumbnail exists.
            if(PlayService.Service_ing && PlayService.Play_state == 1) { // 재생중이면...
                if(PlayService.play_image_thumbnail_url != null && PlayService.play_image_thumbnail_url.length() != 0) {
                    updateView.setViewVisibility(R.id.word_image_widget, View.VISIBLE);

                    Bitmap bitmap = null;
                    try {
                        if(UtilsFunction.isSiwonSchoolTab()) {
                            // A local copy of the image is preferred; the URL is loaded only when
                            // that file is absent.
                            String sdcard_file_path = UtilsFunction.getSdcardWordImage(context, PlayService.play_image_thumbnail_url);
                            if(new File(sdcard_file_path).exists()) {
                                // Picasso's synchronous get() refuses to run on the main thread,
                                // so this method must be called from a background thread whenever
                                // playback is on and a thumbnail URL is set; widget_update_playing
                                // swallows that failure along with any other.
                                bitmap = Picasso.get().load(new File(sdcard_file_path)).get();
                            }
                            else {
                                bitmap = Picasso.get().load(PlayService.play_image_thumbnail_url).get();
                            }
                        }
                        else {
                            bitmap = Picasso.get().load(PlayService.play_image_thumbnail_url).get();
                        }
                    }
                    catch (IOException e) {

                    }

                    // Load failures and null results fall back to the placeholder thumbnail.
                    if(bitmap != null)  {
                        updateView.setImageViewBitmap(R.id.word_image_widget, bitmap);
                    }
                    else  {
                        updateView.setImageViewResource(R.id.word_image_widget, R.drawable.img_empty_thumbnail);
                    }
                }
                else updateView.setViewVisibility(R.id.word_image_widget, View.GONE);
            }
            else updateView.setViewVisibility(R.id.word_image_widget, View.GONE);

        }

        return updateView;
    }

    public static int getCreateTypeDownLoad(boolean my_create_no, String data_type){
        // my_create_no true gives 1 to 3 for search, input and excel, false gives 4 to 6; an
        // unknown data_type falls back to the input code, 2 or 5. A null data_type throws.
        int create_type = 2;
        if(my_create_no){
            if(data_type.equals("search")) create_type = 1;
            else if(data_type.equals("input")) create_type = 2;
            else if(data_type.equals("excel")) create_type = 3;
        }
        else {
            create_type = 5;
            if(data_type.equals("search")) create_type = 4;
            else if(data_type.equals("input")) create_type = 5;
            else if(data_type.equals("excel")) create_type = 6;
        }
        return create_type;
    }

    // 파일 한개 삭제
    public static void deleteFile(String filePath){
        try{
            File file = new File(filePath);

            if(file.exists()){
                file.delete();
            }
        }catch (Exception e){}
    }

    public static boolean deleteDir(String path, boolean delete_root_folder_ok, boolean include_child_folder_ok){
        try{
            File file = new File(path);
            if(file.exists()){
                File[] childFileList = file.listFiles();
                if(childFileList != null) {
                    for (File childFile : childFileList) {
                        if (childFile.isDirectory()) { //자식이 디렉토리인 경우
                            if (include_child_folder_ok) { // 자식 폴더 모두 삭제하기를 체크한 경우
                                // The recursion passes delete_root_folder_ok through, so a child
                                // folder itself is removed only when that flag is true; with it
                                // false, nested folders are emptied but kept.
                                deleteDir(childFile.getAbsolutePath(), delete_root_folder_ok, include_child_folder_ok);
                            }
                        } else {
                            childFile.delete();
                        }
                    }
                }

                // File.delete() does not remove a non-empty directory, so the root stays if
                // include_child_folder_ok is false and subfolders remain; the method still returns
                // true.
                if(delete_root_folder_ok) file.delete(); // 루트 폴더 삭제 체크한 경우 루트 폴더까지 삭제

                // true only means the path existed; individual delete failures are not reported.
                return true;
            }
            return false;

        }catch (Exception e){}

        return false;
    }

    public static void saveBitmapToFileCache(Bitmap bitmap, String strFilePath, String fileNameANDrePath) {

        // strFilePath is the folder and fileNameANDrePath the full file path; the folder is
        // created first so the file can be opened.
        File fileCacheItem = new File(strFilePath);

        if (!fileCacheItem.exists()) {
            fileCacheItem.mkdirs();
        }

        fileCacheItem = new File(fileNameANDrePath);

        OutputStream out = null;

        try {
            fileCacheItem.createNewFile();
            out = new FileOutputStream(fileCacheItem);

            // JPEG at quality 100; FileOutputStream truncates an existing file, so a previous
            // cache entry is overwritten.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal that the file was not written.
            e.printStackTrace();
        } finally {
            // 파일 생성에 실패하면 스트림이 없음
            if (out != null) {
                try {
                    out.flush();
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // 3열을 기준으로 만듬
    public static void setGridViewHeightBasedOnChildren(Context context, GridView gridView, int view_height, int data_cnt) {

        ViewGroup.LayoutParams layoutParams = gridView.getLayoutParams();

        int margin_height = UtilsFunction.getPixels(context,3);
        // Rows are rounded up for three columns: 7 items give 3 rows, so the height is 3 *
        // view_height plus 2 gaps of getPixels(context, 3).
        int total_height = (int) Math.ceil((double) data_cnt/3);

        layoutParams.height = (view_height * total_height) + (margin_height * (total_height-1));

        gridView.setLayoutParams(layoutParams);
    }

    // 내부 저장공간 여유 용량 구하기 (MB)
    public static long getInternalMemorySize(){
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();

        // The product is computed in long, so large volumes do not overflow; the result is
        // truncated to whole MB, e.g. 2,000,000 blocks of 4096 bytes give 7812 MB.
        long freeMemory = (availableBlocks * blockSize) / (1024 * 1024);

        return freeMemory;
    }

    public static String format(double size) {
        double unit = 1024;

        if (size < unit) {
            return size + " B";
        }

        // exp is the power of 1024 at or below size: 1536 gives exp 1, prefix "K" and "1.50 KB".
        // Sizes under 1024 skip this and print the raw double, e.g. "512.0 B".
        int exp = (int) (Math.log(size) / Math.log(unit));
        String pre = "" + "KMGTPE".charAt(exp - 1);

        // String.format uses the default locale, so the decimal separator may be a comma.
        return String.format("%.2f %sB", size / Math.pow(unit, exp), pre);
    }

    public static void LoginSetting(){
        // 로그인 상태가 바뀌었으므로 각 화면이 갱신되도록 표시한다.
        ActivityModeSelect.sUpdate = true;
        // This flag is an int set to 2, unlike the boolean flags around it.
        FragmentTabShareHome.sUpdate = 2;
        FragmentTabMyDeck.sUpdate = true;
        FragmentTabGroup.sUpdate = true;
        FragmentGroupViewpager.sUpdate =  true;
        ActivitySetting.sUpdate = true;
        ActivityQuizRank.sUpdate = true;

        ActivityMainTab.sUpdate = true;
        FragmentTabMySpecial.sUpdate = true;
        ActivitySpecialPurchase.sUpdate = true;
        ActivitySpecialMyLecture.sUpdate = true;
        ActivityServiceCenter.sUpdate = true;
        ActivityMyCoupon.sUpdate = true;
        ActivityDeckCoupon.sUpdate = true;
        ActivityDeckReview.sUpdate = true;

        FragmentSpeakMode.sUpdate = true;
        FragmentSpeakSubTopic.sUpdate = true;
        ActivitySpeakList.sUpdate = true;
        ActivitySpeakUserQuizAnalysis.sUpdate = true;
    }

    public static void getLoginInfo(Context context){
        if(context == null) context = MyMultiDexApp.getAppContext();

        SharedPreferences preferences = context.getSharedPreferences("APP_LOGIN_PREF", Activity.MODE_PRIVATE);

        // Missing keys yield 0 and empty strings, the same values LoginOutSetting writes on
        // logout.
        AppConst.loginNo = preferences.getInt("LOGIN_NO", 0);
        AppConst.loginId = preferences.getString("LOGIN_ID", "");
        AppConst.loginKey = preferences.getString("LOGIN_KEY", "");
        AppConst.loginName = preferences.getString("LOGIN_NAME", "");
        AppConst.loginEmail = preferences.getString("LOGIN_EMAIL", "");
        AppConst.loginType = preferences.getString("LOGIN_TYPE", "");
    }

    public static void LoginOutSetting(Context context, boolean auto_login_logout_ok){
        if(context == null) context = MyMultiDexApp.getAppContext();

        // Refresh flags are raised first so every listed screen reloads with the logged-out state.
        LoginSetting(); // 화면 갱신 표시...

        SharedPreferences preferences = context.getSharedPreferences("APP_LOGIN_PREF", Activity.MODE_PRIVATE);

        // 로그인 타입에 따라 소셜 로그아웃
        String loginType = preferences.getString("LOGIN_TYPE", ""); // 로그인 타입 가져오기
        if(loginType.equals("fb")) LoginManager.getInstance().logOut();
        else if(loginType.equals("kakao")) KaKaoLogout();
        else if(loginType.equals("naver")) {
            // 네이버 로그아웃
            OAuthLogin mOAuthLoginModule = OAuthLogin.getInstance();
            // true keeps the stored Naver token, false also deletes it.
            if(auto_login_logout_ok) {
                mOAuthLoginModule.logout(context);
            }
            else mOAuthLoginModule.logoutAndDeleteToken(context);
        }


        // 로그아웃하면 로그인 관련 Preference 기본값으로...
        SharedPreferences.Editor pers_edit = preferences.edit();
        pers_edit.putInt("LOGIN_NO", 0);
        pers_edit.putString("LOGIN_ID","");
        pers_edit.putString("LOGIN_KEY","");
        pers_edit.putString("LOGIN_NAME", "");
        pers_edit.putString("LOGIN_EMAIL", "");
        pers_edit.putString("LOGIN_TYPE", "");
        // commit() writes synchronously, so the rereads below already see the cleared values and
        // AppConst ends up at 0 and empty strings.
        pers_edit.commit();

        SharedPreferences preferences2 = context.getSharedPreferences("APP_LOGIN_PREF", Activity.MODE_PRIVATE);

        AppConst.loginNo = preferences2.getInt("LOGIN_NO", 0);
        AppConst.loginId = preferences2.getString("LOGIN_ID", "");
        AppConst.loginKey = preferences2.getString("LOGIN_KEY", "");
        AppConst.loginName = preferences2.getString("LOGIN_NAME", "");
        AppConst.loginEmail = preferences2.getString("LOGIN_EMAIL", "");
        AppConst.loginType = preferences2.getString("LOGIN_TYPE", "");

        // 최근 단어학습 위치 Preference 초기화
        SharedPreferences recent_pref = context.getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Activity.MODE_PRIVATE);
        SharedPreferences.Editor recent_pref_editor = recent_pref.edit();
        // The recent word position is reset to DECK_TYPE 99 with zero deck and chapter.
        recent_pref_editor.putInt("DECK_TYPE", 99);
        recent_pref_editor.putInt("DECK_NO", 0);
        recent_pref_editor.putInt("CHAPTER_NO", 0);
        recent_pref_editor.commit();

        // 최근 내수업 정보 Preference 초기화
        SharedPreferences recent_my_lesson_pref = context.getSharedPreferences("APP_LAST_MY_LESSON_INFO", Activity.MODE_PRIVATE);
        SharedPreferences.Editor recent_my_lesson_pref_editor = recent_my_lesson_pref.edit();
        recent_my_lesson_pref_editor.putString("CLASS_NO", "");
        recent_my_lesson_pref_editor.putString("LESSON_IDX", "");
        recent_my_lesson_pref_editor.commit();

    }

    public static void reDataWordList(int group_no){
        // group_no 0 refreshes the shared deck list, any other value the group pages.
        if(group_no == 0) {
            FragmentTabShareDeck.sUpdateShareDeck = 2;
        }
        else{
            FragmentGroupViewpager.sUpdate = true;
        }
    }

    public static void KaKaoLogout(){
        // Nothing is done on completion; the caller clears local login state regardless of the
        // Kakao result.
        UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
            @Override
            public void onCompleteLogout() {

            }
        });
    }

    public static boolean isNumber(String str){
        boolean ok_number = true;

        // An empty string returns true because the loop never runs. Character.isDigit also accepts
        // non-ASCII digits.
        for(int i=0;i<str.length();i++){
            char ii = str.charAt(i);
            if(!Character.isDigit(ii)) { // 숫자가 아니면...
                ok_number = false;
                break;
            }
        }

        return ok_number;
    }

    public static boolean isValidEmail(String emailStr) {
        // matches() requires the whole string to fit the pattern, not just a substring.
        Matcher matcher = Patterns.EMAIL_ADDRESS.matcher(emailStr);
        return matcher.matches();
    }

    public static String getFileSaveName(Context context, String folder_name, int create_type, int group_no, int wordbook_no, int input_no){
        if(context == null) context = MyMultiDexApp.getAppContext();

        String return_filename = "";
        boolean file_save_ok = false;
        
        // 파일명 만드는데 필요한 변수정의 글 시작..
        String tmp_folder_name = "";
        String tmp_file_name = "";

        // Only "sound" and "recording" are handled; any other folder_name leaves folder and stem
        // empty and returns just the "m_" or "s_" prefix.
        if(folder_name.equals("sound")) {
            tmp_folder_name = getBaseDir(context) + "sound" + "/";
            // Example: group 5, wordbook 12, input 3 gives the stem "5_12_3_"; the caller appends
            // the rest of the name.
            tmp_file_name = Integer.toString(group_no) + "_" + Integer.toString(wordbook_no) + "_" + Integer.toString(input_no) + "_";

            file_save_ok = getSpeakerNoBasic(input_no);
        }
        else if(folder_name.equals("recording")) {
            tmp_folder_name = getBaseDir(context) + "recording" + "/";
            tmp_file_name = Integer.toString(group_no) + "_" + Integer.toString(wordbook_no) + "_";

            // Recording files have no speaker check, so any DB-included create type returns just
            // the folder.
            file_save_ok = true;
        }
        // 파일명 만드는데 필요한 변수정의 글 끝..

        // 파일명을 구분 시작...
        if(getCreateTypeIncludeDB(create_type) && file_save_ok) return_filename = tmp_folder_name; // db한번 거쳐진 파일중 기본 목소리에 따른 파일은 계산생성 없이 그대로 경로 반환...
        else {
            // Otherwise the prefix is "m_" for getCreateTypeMyCreate types and "s_" for the rest,
            // e.g. getBaseDir(context) + "sound/m_5_12_3_".
            if(getCreateTypeMyCreate(create_type)) {
                return_filename = tmp_folder_name + "m_" + tmp_file_name;
            }
            else {
                return_filename = tmp_folder_name + "s_" + tmp_file_name;
            }
        }
        // 파일명을 구분 끝...

        return return_filename;
    }

    /**
     * Returns a two-element list: the Integer status code at index 0 and the reason String at
     * index 1.
     */
    public static ArrayList<Object> network_status_0(Context context, JSONObject jObject){
        int status_code = -1; // 알수없는 에러
        String reason = "";

        try{
            if(context == null) context = MyMultiDexApp.getAppContext();

            // Unknown actions fall through to the default branch and are treated like show_reason.
            if(jObject.getString("action").equals("show_reason")){ // 이유를 그대로 보여주기
                status_code = 3;
                reason = jObject.getString("reason");
            }
            else if(jObject.getString("action").equals("login")){ // 이유와 로그인 안내 보여주기
                status_code = 3;
                reason = jObject.getString("reason") + context.getString(R.string.info_login);
            }
            else if(jObject.getString("action").equals("update")){ // 업데이트
                status_code = 77;
            }
            else if(jObject.getString("action").equals("join")){ // 가입
                status_code = 66;
            }
            else{ // 기본
                status_code = 3;
                reason = jObject.getString("reason");
            }
        }catch (Exception e){
            // Any failure, including a null jObject or a missing "action" or "reason" key, gives
            // -1 with an empty reason.
            status_code = -1;
        }

        ArrayList<Object> return_list = new ArrayList<Object>();
        return_list.add(status_code);
        return_list.add(reason);

        return return_list;
    }
}
