/*
 * Runs the launch screen. It picks one of three start-up paths from stored preferences: a
 * first-run word database build (InitWordTask), a one-time move of files from the old AmgiGorae
 * folder into app storage (AndroidSdk30UpdateTask), or a plain delayed jump to ActivityModeSelect.
 * When mIsSiwonSchoolTab is set, the database comes from a prebuilt file copied or downloaded by
 * updateSiwonSchoolTab, and the words are not inserted row by row. Each task reports an integer
 * status that its onPostExecute turns into navigation, a toast or a confirm dialog. The shared
 * mBackFlag tells onKeyDown whether a database build is in progress.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityIntroBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityIntro extends BaseDataBindingAppCompatActivity<ActivityIntroBinding> {
    /**
     * Delay in milliseconds that start() waits before it opens ActivityModeSelect.
     */
    private final int INIT_SECOND = 500;

    /**
     * Progress dialog built in onCreate and shown or dismissed by the file-move and tab-update
     * tasks.
     */
    private CustomProgressDialog mDialog;
    /**
     * Reused for several preference files (APP_FIRST_INFO_PREF, APP_UPDATE_PREF, APP_VERSION_PREF,
     * SIWON_SCHOOL_PREF), so every use first reassigns it with getSharedPreferences before reading
     * or editing.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;

    /**
     * True while InitWordTask runs. onKeyDown then shows a dialog instead of finishing, and
     * onPostExecute clears the flag on any status other than 1.
     */
    private boolean mBackFlag = false;
    /**
     * Read once when the activity is constructed and fixed for its lifetime. It selects between
     * the server row-insert path and the prebuilt-database path in every task.
     */
    private boolean mIsSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();
    /**
     * Taken from FIRST_START, which defaults to true, so a fresh install with no stored preference
     * counts as a first start.
     */
    private boolean mFirstStart = false;

    /**
     * Static, so its value is shared by all instances and outlives any one activity. onCreate sets
     * it to true on each launch.
     */
    public static boolean sAppDown;
    /**
     * Mirrors ANDROID_SDK_VERSION_30 in APP_UPDATE_PREF. It is false until setAndroid30UpdateOk
     * has run once.
     */
    private boolean isUpdateAndroidSdk30 = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_intro;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStatusBarColor exists only from API 21, so the whole status-bar styling is skipped on
        // older devices.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.setStatusBarColor(ContextCompat.getColor(this, R.color.ff00ffff));
            // Only in night mode is the light-status-bar flag set, which switches the status-bar
            // icons to a dark tone.
            if (MyMultiDexApp.getIsNightModeEnabled()) {//화이트톤으로
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }

        sAppDown = true;
        //다이얼로그 초기화
        mDialog = CustomProgressDialog.buildDialog(this);

        settings = getSharedPreferences("APP_FIRST_INFO_PREF", Activity.MODE_PRIVATE);
        mFirstStart = settings.getBoolean("FIRST_START", true);
        if (mFirstStart) {//첫시작이면.
            // The first-run layout is visible only when FIRST_START is still true. It stays up
            // until InitWordTask finishes and leaves the screen.
            getBinding().rlIntroFirst.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlIntroFirst.setVisibility(View.GONE);
        }

        settings = getSharedPreferences("APP_UPDATE_PREF", Activity.MODE_PRIVATE);
        // Read after the first-start flag. A first start skips it anyway, because InitWordTask
        // marks the update done on success in non-tab mode.
        isUpdateAndroidSdk30 = settings.getBoolean("ANDROID_SDK_VERSION_30", false);

        if (mFirstStart) {//첫시작이면.
            //DB초기화작업
            new InitWordTask().execute(false);
        } else {
            if (!isUpdateAndroidSdk30) {
                //안드로이드 최적화버전30업데이트
                new AndroidSdk30UpdateTask().execute();
            } else {
                noFirstStart();
            }
        }
    }

    //DB초기화작업
    private class InitWordTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set before any work starts, so a back press during the download shows the warning
            // dialog and does not close the activity.
            mBackFlag = true;
            if (mIsSiwonSchoolTab) {
                // In tab mode the percentage text is hidden, because onProgressUpdate then writes
                // status messages to tvInfo instead.
                getBinding().tvProgress.setVisibility(View.GONE);
            }
        }

        protected ArrayList<Object> doInBackground(Boolean... params) {
            ArrayList<Object> arr = new ArrayList<>();
            ArrayList<String> dataName = null;
            ArrayList<Object> dataValue = null;
            int nStatus = 0;
            boolean isDone = false;
            JSONArray responseArr = null;
            JSONObject strJSONobj = null;
            // Defaults to 1. If the request fails before a response is parsed, this value is still
            // returned and only gets stored if the status is also 1.
            int nVerEng = 1;
            String sErrorMsg = "";

            int total = 0;
            // Start index sent to the server. It is 1-based, which matches the remain arithmetic
            // in the paging block below.
            int wordPosition = 1;

            // True asks for paged download with start_index and word_count. False takes the whole
            // list from one response.
            final boolean bDefaultDbMake = params[0];

            // Leaves before any table is touched. Without a network the old data stays, and
            // onPostExecute shows the network-failure dialog for -99.
            if (!UtilsFunction.isNetworkAvailable(ActivityIntro.this)) {//네트웍 채크
                arr.add(-99);
                arr.add("");
                arr.add(nVerEng);
                return arr;
            }

            SQLiteDatabase db = null;
            MyWordDb instance = null;
            SQLiteStatement sqlState = null;
            // db, instance and sqlState are declared outside the try so the finally block can
            // close whichever of them were opened, even after a failure part-way through.
            try {

                if (!mIsSiwonSchoolTab) {//시원스쿨탭이 아니면
                    instance = new MyWordDb(ActivityIntro.this);
                    // The default_word table is recreated before the transaction starts, so the
                    // inserts below always fill an empty table.
                    instance.tbReCreate_default_word();
                    db = instance.getSqlDatabase();
                    // All pages are inserted inside one transaction. It is committed only if
                    // setTransactionSuccessful runs, so a failure on any later page rolls back
                    // every earlier page too.
                    db.beginTransaction();

                    String strSql = "INSERT INTO default_word(word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,word_language1,word_language2) values (?,?,?,?,?,?,?,?,?,?,?,?)";
                    // The statement is compiled once and rebound for every row, so each insert
                    // avoids parsing the SQL again. The twelve placeholders match the twelve
                    // bindString indexes below.
                    sqlState = db.compileStatement(strSql);

                    while (!isDone) {
                        //do post
                        dataName = new ArrayList<>();
                        dataValue = new ArrayList<>();
                        dataName.add("action");
                        dataValue.add("download_default_words2");
                        dataName.add("language1");
                        dataValue.add(Integer.toString(0));
                        if (bDefaultDbMake) {//초기 DB를 다운로드
                            dataName.add("start_index");
                            dataValue.add(Integer.toString(wordPosition));
                            dataName.add("word_count");
                            dataValue.add(Integer.toString(AppConst.load_more_defalt_word));
                        }

                        // The two numeric arguments are passed on to AppJson unchanged and are not
                        // interpreted in this file. A status other than "1" is handed to
                        // network_status_0 below.
                        strJSONobj = new AppJson("https://api.vocab.example/do.php/", dataName, dataValue, 6000, 180000).getJSONObject();

                        if (strJSONobj.getString("status").equals("1")) {
                            JSONObject objResponse = strJSONobj.getJSONObject("response");
                            responseArr = objResponse.getJSONArray("word_list");
                            nVerEng = objResponse.getInt("ver_eng");
                            // total_word_count drives both the progress percentage and the paging
                            // decision. It is re-read from each page.
                            total = objResponse.getInt("total_word_count");

                            int size = responseArr.length();

                            for (int i = 0; i < size; i++) {
                                // Doubles keep the ratio from truncating to 0 before it is scaled.
                                // Example: wordPosition 1, i 99 and total 200 give 101/200*100 =
                                // 50.5, which the int cast turns into 50 percent.
                                int progress = (int) (((double) (wordPosition + i + 1) / (double) total) * 100);
                                // The second value, 1, selects the "creating DB" message in tab
                                // mode. This path runs only outside tab mode, however, so here the
                                // first value is shown as a percentage.
                                publishProgress(progress, 1);
                                // getString throws JSONException when a key is missing. The catch
                                // below then sets the status, and the uncommitted transaction is
                                // rolled back.
                                sqlState.bindString(1, responseArr.getJSONObject(i).getString("word_no"));//word_no
                                sqlState.bindString(2, responseArr.getJSONObject(i).getString("word_name"));//word_name
                                sqlState.bindString(3, responseArr.getJSONObject(i).getString("word_solution"));//word_solution
                                sqlState.bindString(4, responseArr.getJSONObject(i).getString("word_pronunciation"));//word_pronunciation
                                sqlState.bindString(5, responseArr.getJSONObject(i).getString("word_example"));//word_example
                                sqlState.bindString(6, responseArr.getJSONObject(i).getString("word_example_read"));//word_example_read
                                // word_premium_content is the only optional field. A missing value
                                // is stored as an empty string, so the insert still binds all
                                // twelve columns.
                                if (responseArr.getJSONObject(i).has("word_premium_content")) {
                                    sqlState.bindString(7, responseArr.getJSONObject(i).getString("word_premium_content"));//word_premium_content
                                } else {
                                    sqlState.bindString(7, "");
                                }
                                sqlState.bindString(8, responseArr.getJSONObject(i).getString("word_thumbnail_image_url"));//word_image_thumbnail_url
                                sqlState.bindString(9, responseArr.getJSONObject(i).getString("word_image_url"));//word_image_basic_url
                                sqlState.bindString(10, responseArr.getJSONObject(i).getString("word_sound_url"));//word_sound_url
                                sqlState.bindString(11, responseArr.getJSONObject(i).getString("word_language1"));//word_language1
                                // word_language2 is always stored as "0", just as language1 is
                                // always sent as "0" in the request.
                                sqlState.bindString(12, Integer.toString(0));//word_language2
                                sqlState.execute();
                            }

                            // Paging applies only when params[0] is true. Example: total 25000 and
                            // full pages of 12000. Start 1 gives next 12001 and remain 13000, so
                            // the loop continues. Start 12001 gives next 24001 and remain 1000, so
                            // it continues. The loop ends once a page leaves remain at 0 or below.
                            // Without paging, the single response is taken as the whole list.
                            if (bDefaultDbMake) {
                                int nextPosition = wordPosition + size;
                                int remain = total - (nextPosition - 1);
                                if (remain > 0) {
                                    wordPosition = nextPosition;
                                } else {
                                    isDone = true;
                                }
                            } else {
                                isDone = true;
                            }
                            // Set after every successful page. A later failed page overwrites it
                            // with the error status, which then keeps the transaction from being
                            // committed.
                            nStatus = 1;
                        } else {
                            //오류 처리
                            ArrayList<Object> errorArr = UtilsFunction.network_status_0(ActivityIntro.this, strJSONobj);
                            nStatus = (int) errorArr.get(0);
                            sErrorMsg = (String) errorArr.get(1);
                            // Any error response ends the loop, so there is no retry within one
                            // task run.
                            isDone = true;
                        }
                    }

                    // Only here is the transaction marked successful. The endTransaction call in
                    // finally then commits it, and on any other status it rolls everything back.
                    if (nStatus == 1) {
                        db.setTransactionSuccessful();
                    }
                } else {
                    // The second value, 0, makes onProgressUpdate show the file-check message in
                    // tab mode.
                    publishProgress(0, 0);
                    //기존 디비 모두삭제
                    UtilsFunction.deleteFile(UtilsFunction.getBaseDirUnderAndroidSdk30(ActivityIntro.this) + "AmgiGorae/myword.db");
                    UtilsFunction.deleteFile(UtilsFunction.getBaseDirUnderAndroidSdk30(ActivityIntro.this) + "AmgiGorae/word.db");

                    publishProgress(0, 1);
                    // Opening and closing MyWordDb creates the app database file at
                    // getDatabasePath, so copyFile below has a target to overwrite.
                    instance = new MyWordDb(ActivityIntro.this);
                    instance.getSqlDatabase();
                    instance.close();
                    instance = null;

                    //DB 복사
                    String path = getApplicationContext().getDatabasePath("myword.db").getPath();
                    String fullPath = UtilsFunction.getBaseDir(ActivityIntro.this) + "myword.db";
                    File sdFile = new File(fullPath);
                    // A myword.db left in the base directory is used first. Only when that file is
                    // missing does the code download a database through updateSiwonSchoolTab.
                    if (sdFile.exists()) {
                        boolean ret = UtilsFunction.copyFile(sdFile, path);
                        if (ret) {//성공하면 삭제
                            // The source is deleted only after a successful copy, so a failed copy
                            // leaves it in place for the next try.
                            UtilsFunction.deleteFile(fullPath);
                            nStatus = 1;
                        } else {//디비 복사 에러
                            nStatus = 5;
                        }
                    } else {
                        //지역에 따라 DB가 다운
                        nStatus = updateSiwonSchoolTab();
                    }
                }
            } catch (JSONException e) {
                // Catches missing or mistyped keys in any response, including a failed getString
                // in the insert loop.
                nStatus = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (OutOfMemoryError e) {
                // OutOfMemoryError is an Error, not an Exception, so it needs its own catch. Code
                // 9 is read back in onPostExecute's -88 branch, which then restarts the task with
                // paged download through execute(true). It is set after httpException, which
                // replaces any earlier code with 10.
                nStatus = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), strJSONobj);
                AppConst.http_connect_error_code = AppConst.http_error_json_out_of_memory;
            } catch (Exception e) {
                // Catches everything else, including a null strJSONobj. The same status helper is
                // used as in the out-of-memory case, but the error code is not set to the
                // out-of-memory value here.
                nStatus = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), strJSONobj);
            } finally {
                // Cleanup order matters: the statement is closed before the transaction ends, and
                // the transaction ends before its database is closed. In tab mode db and sqlState
                // stay null, so only instance can be non-null.
                try {
                    if (sqlState != null) {
                        sqlState.close();
                    }

                    if (db != null) {
                        db.endTransaction();
                        db.close();
                    }

                    if (instance != null) {
                        instance.close();
                    }
                } catch (Exception e) {
                }
            }

            // The order of the list is a contract: onPostExecute reads index 0 as int, index 1 as
            // String and index 2 as int.
            arr.add(nStatus);
            arr.add(sErrorMsg);
            arr.add(nVerEng);
            return arr;
        }

        @Override
        protected void onProgressUpdate(Integer... progress) {
            if (mIsSiwonSchoolTab) {//시원스쿨탭
                getBinding().tvInfo.setVisibility(View.VISIBLE);
                if (progress[1] == 0) {
                    getBinding().tvInfo.setText("파일 확인 중입니다. (최초 1회만)");
                } else {
                    getBinding().tvInfo.setText("초기 DB 생성 중입니다. (최초 1회만)");
                }
            } else {
                getBinding().tvProgress.setText(Integer.toString(progress[0]) + "%");
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // doInBackground always returns a list, so the null branch is only a fallback that
            // shows the generic init-error dialog.
            if (result != null) {
                int nStatus = (int) result.get(0);
                String sErrorMsg = (String) result.get(1);
                int nVerEng = (int) result.get(2);

                if (nStatus != 1) {
                    // Any non-success lets the back key finish the activity again, because the
                    // database build is over.
                    mBackFlag = false;
                }

                if (nStatus == 1) {
                    // FIRST_START is cleared only on success, so after any failure the next launch
                    // repeats the whole database build.
                    settings = getSharedPreferences("APP_FIRST_INFO_PREF", Activity.MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("FIRST_START", false);
                    // commit writes synchronously, so the flag is on disk before finish() leaves
                    // this activity.
                    editor.commit();

                    settings = getSharedPreferences("APP_VERSION_PREF", Activity.MODE_PRIVATE);
                    editor = settings.edit();
                    // Stores the ver_eng value the server sent (or the default 1 in tab mode). It
                    // is kept in a separate preference file from the first-start flag.
                    editor.putInt("DEFAULT_DB_ENG_VER", nVerEng);
                    editor.commit();

                    if (!mIsSiwonSchoolTab) {//시원스쿨탭이 아니면
                        // A fresh non-tab install has nothing in the old folder to move, so the
                        // move is marked done at once. In tab mode the flag stays false, and
                        // AndroidSdk30UpdateTask runs on the next launch.
                        setAndroid30UpdateOk();
                    }
                    Intent intent = new Intent(ActivityIntro.this, ActivityModeSelect.class);
                    startActivity(intent);
                    finish();
                } else if (nStatus == 3) {
                    Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                    data.putExtra("kind", 26);
                    data.putExtra("content", sErrorMsg);
                    // Every dialog started with request code 1 is handled in onActivityResult,
                    // which finishes this activity on RESULT_OK.
                    startActivityForResult(data, 1);//요청코드 1로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
                } else if (nStatus == 4) {
                    // Statuses 4 and 5 show a dialog only in tab mode. In non-tab mode nothing is
                    // shown, and the activity stays on the intro screen.
                    if (mIsSiwonSchoolTab) {//시원스쿨탭
                        Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                        data.putExtra("kind", 26);
                        data.putExtra("content", "초기 DB 다운 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.");
                        startActivityForResult(data, 1);//요청코드 1로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
                    }
                } else if (nStatus == 5) {
                    if (mIsSiwonSchoolTab) {//시원스쿨탭
                        Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                        data.putExtra("kind", 26);
                        data.putExtra("content", "초기 DB 복사 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.");
                        startActivityForResult(data, 1);//요청코드 1로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
                    }
                } else if (nStatus == 77) {//업데이트 안내
                    Intent data = new Intent(ActivityIntro.this, ActivityDialogUpdate.class);
                    startActivity(data);
                } else if (nStatus == -88) {
                    try {
                        // Only the message at index 1 is used from this call. The branch itself is
                        // chosen by AppConst.http_connect_error_code.
                        ArrayList<Object> list = UtilsFunction.http_connect_error(ActivityIntro.this, this.getClass().getSimpleName());
                        sErrorMsg = (String) list.get(1);
                        switch (AppConst.http_connect_error_code) {
                            // Out of memory while loading the single full response leads to a
                            // restart with paging (execute(true)), so each response holds at most
                            // AppConst.load_more_defalt_word words.
                            case AppConst.http_error_json_out_of_memory://Out Of MemeoryError
                                UtilsFunction.showToast(ActivityIntro.this, getString(R.string.info_refresh_play), Toast.LENGTH_SHORT);
                                //DB초기화작업
                                new InitWordTask().execute(true);
                                break;
                            default:
                                Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                                data.putExtra("kind", 26);
                                data.putExtra("content", sErrorMsg);
                                startActivityForResult(data, 1);//요청코드 1로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
                                break;
                        }
                    } catch (Exception e) {
                        // If reading the error details itself throws, the task falls back to the
                        // same paged retry as in the out-of-memory case.
                        UtilsFunction.showToast(ActivityIntro.this, getString(R.string.info_refresh_play), Toast.LENGTH_SHORT);
                        //DB초기화작업
                        new InitWordTask().execute(true);
                    }
                } else if (nStatus == -99) {//네트웍 에러
                    Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                    data.putExtra("kind", 26);
                    data.putExtra("content", getString(R.string.info_network_connect_fail));
                    startActivityForResult(data, 1);//요청코드 1로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
                } else {
                    Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                    data.putExtra("kind", 26);
                    data.putExtra("content", getString(R.string.info_init_db_error));
                    startActivityForResult(data, 1);//요청코드 1로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
                }
            } else {
                Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                data.putExtra("kind", 26);
                data.putExtra("content", getString(R.string.info_init_db_error));
                startActivityForResult(data, 1);//요청코드 1로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
            }
            super.onPostExecute(result);
        }
    }

    //최초실행 아닐시 할일.
    private void noFirstStart() {
        if (mIsSiwonSchoolTab) {//시원스쿨탭이면.
            initSiwonschool();//초기화작업
        } else {
            start();
        }
    }

    //기존 AmgiGorae 폴더의 파일을 앱 전용 저장소로 옮긴다
    private class AndroidSdk30UpdateTask extends AsyncTask<Void, String, Void> {
        private String infoStr = "1. 안드로이드 파일 보안 정책에 따라 파일 정리 업데이트 진행합니다.\n2. 업데이트 완료 전에 앱을 종료하시면 오류가 발생할 수 있으니 업데이트가 끝날 때까지 앱을 종료하지 말아주세요. 파일의 수에 따라 소요시간이 달라질 수 있습니다.(최초 1회만)";
        /**
         * Set when recording files are still in the old folder after copying. onPostExecute then
         * shows a dialog before it continues.
         */
        private boolean isRecordingFile = false;

        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityIntro.this);
            getBinding().tvInfo.setVisibility(View.VISIBLE);
            getBinding().tvInfo.setText(infoStr);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Step 1 of 6 is the deck-image cleanup. Steps 2 to 6 are the five folder copies
            // published in the loop below.
            publishProgress(String.valueOf(1) + "/" + 6);

            //파일저장소 위치
            String[] srcFromDirList = new String[5];
            String rootPath = UtilsFunction.getBaseDirUnderAndroidSdk30(ActivityIntro.this);
            String rootPathAmgiGorae = rootPath + "AmgiGorae/";
            String baseDir = UtilsFunction.getBaseDir(ActivityIntro.this);
            srcFromDirList[0] = rootPathAmgiGorae + "sound/";
            srcFromDirList[1] = rootPathAmgiGorae + "recording/";
            srcFromDirList[2] = rootPathAmgiGorae + "image/";
            srcFromDirList[3] = rootPathAmgiGorae + "note/";
            srcFromDirList[4] = rootPathAmgiGorae + ".video/";

            //Deck image파일중 deck_image_basic_url값이 디비와 같은지 체크
            //try catch로 감싸서처리
            try {
                String deckImageDir = srcFromDirList[2] + "deck/";
                File delTargetPath = new File(deckImageDir);
                if (delTargetPath.exists()) {//해당폴더존재하면
                    File[] srcFileList = delTargetPath.listFiles();//폴더내 파일 리스트
                    ArrayList<String> answerList = new ArrayList<>();//디비 파일명리스트
                    ArrayList<String> fileNameList = new ArrayList<>();//실제이미지 파일명리스트
                    if (srcFileList != null && srcFileList.length > 0) {
                        for (int i = 0; i < srcFileList.length; i++) {
                            if (!srcFileList[i].isDirectory()) {//폴더명 제외
                                // Each file name is reduced to a stem by removing one of three
                                // suffixes. Example: "abc_thumbnail._jpg" becomes "abc", the same
                                // stem as "abc_basic._jpg".
                                fileNameList.add(srcFileList[i].getName().replace("_basic._jpg", "")
                                        .replace("_thumbnail._jpg", "")
                                        .replace("_blur._jpg", ""));
                            }
                        }

                        if (fileNameList.size() > 0) {
                            //디비정보 읽기
                            MyWordDb instance = new MyWordDb(ActivityIntro.this);
                            ArrayList<String> columnName = new ArrayList<>();
                            columnName.add("deck_image_basic_url");
                            // Only decks with deck_no > 0, create_type 1, 2 or 3, and a non-empty
                            // deck_image_basic_url supply image names to keep.
                            List<Bundle> dbList = instance.getDataFromDB("deck", columnName,
                                    "deck_no>0 AND create_type IN(1,2,3) AND deck_image_basic_url != ''");
                            instance.close();

                            for (int i = 0; i < dbList.size(); i++) {
                                // The stored URL is reduced by removing "_basic.jpg" so it can be
                                // compared with the file stems above. Example: "abc_basic.jpg"
                                // gives "abc", which keeps all three "abc" files.
                                String imgName = dbList.get(i).getString(columnName.get(0)).replace("_basic.jpg", "");
                                answerList.add(imgName);
                            }

                            for (int i = 0; i < fileNameList.size(); i++) {
                                String imgName = fileNameList.get(i);

                                // A stem that no deck row matches loses all three variants. Each
                                // delete checks exists first, because a stem may come from only
                                // one of them.
                                if (!answerList.contains(imgName)) {//답이 아닌 이미지파일 모두 삭제
                                    File deleteFile = new File(srcFromDirList[2] + "deck/" + imgName + "_basic._jpg");
                                    if (deleteFile.exists()) {
                                        deleteFile.delete();
                                    }

                                    deleteFile = new File(srcFromDirList[2] + "deck/" + imgName + "_thumbnail._jpg");
                                    if (deleteFile.exists()) {
                                        deleteFile.delete();
                                    }

                                    deleteFile = new File(srcFromDirList[2] + "deck/" + imgName + "_blur._jpg");
                                    if (deleteFile.exists()) {
                                        deleteFile.delete();
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
            }

            //복사 대상 경로
            String[] destFromDirList = new String[5];
            destFromDirList[0] = baseDir + "sound/";
            destFromDirList[1] = baseDir + "recording/";
            destFromDirList[2] = baseDir + "image/";
            destFromDirList[3] = baseDir + "note/";
            destFromDirList[4] = baseDir + "video/";

            for (int i = 0; i < 5; i++) {
                // Publishes steps 2/6 to 6/6, one for each folder. The step is shown even when
                // that folder does not exist.
                publishProgress(String.valueOf(i + 2) + "/" + 6);
                File srcFromPath = new File(srcFromDirList[i]);
                if (srcFromPath.exists()) {//폴더존재하면
                    File destToPath = new File(destFromDirList[i]);

                    // The copy runs for every existing folder. Only the first element of the
                    // returned list (1 for success) is checked, and only for folders other than
                    // recordings.
                    ArrayList<Object> status = UtilsFunction.copyDirectory(srcFromPath, destToPath);

                    // The recording folder (index 1) is never deleted here. If files remain in it,
                    // the flag set here makes onPostExecute show a dialog.
                    if (i == 1) {//녹음
                        boolean isFile = UtilsFunction.checkFileExist(srcFromPath);
                        if (isFile) {
                            //안내팝업
                            isRecordingFile = true;
                        }
                    } else {
                        int nStatus = (int) status.get(0);
                        if (nStatus == 1) {//폴더복사 성공이라면
                            // A source folder is removed only after its copy reports status 1, so
                            // a failed copy keeps the original files.
                            UtilsFunction.deleteDir(srcFromDirList[i], true, true);
                        }
                    }
                }
            }

            return null;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Each step line is shown above the same fixed notice text.
            getBinding().tvInfo.setText(progress[0] + "\n" + infoStr);
        }

        @Override
        protected void onPostExecute(Void result) {
            UtilsFunction.dismissDialog(mDialog, ActivityIntro.this);
            getBinding().tvInfo.setText("안드로이드 파일 보안 정책 업데이트를 완료했습니다.");
            // The move is recorded as done whatever the copy results were, so it never runs again
            // on later launches.
            setAndroid30UpdateOk();
            if (isRecordingFile) {//녹음파일이 있다면.

                Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                data.putExtra("kind", 72);
                // Request code 2 routes the dialog's result to onActivityResult, which continues
                // with noFirstStart only on RESULT_OK.
                startActivityForResult(data, 2);//요청코드 2로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
            } else {
                noFirstStart();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Marks the folder move as finished. commit writes synchronously, so a launch right after
     * still reads true.
     */
    private void setAndroid30UpdateOk() {
        settings = getSharedPreferences("APP_UPDATE_PREF", Activity.MODE_PRIVATE);
        editor = settings.edit();
        editor.putBoolean("ANDROID_SDK_VERSION_30", true);
        editor.commit();
    }

    //시원스쿨탭 초기화
    private void initSiwonschool() {
        //시원스쿨탭 초기화
        settings = getSharedPreferences("SIWON_SCHOOL_PREF", Activity.MODE_PRIVATE);
        int nCurrentVer = settings.getInt("CURRENT_VER", 0);
        if (nCurrentVer == 0) {//기본동작 아예 한번도 앱을 업데이트 하지 않았다면.
            int latestStudyCnt = UtilsFunction.getMyWordLatestStudy(ActivityIntro.this);
            // Only a user with no study history gets the downloaded database. Anyone else is
            // marked as version 1 and keeps their existing data.
            if (latestStudyCnt == 0) {//아예하지 않았으면
                //시원스쿨탭 DB 다운
                new SiwonTabUpdateTask().execute();
            } else {
                settings = getSharedPreferences("SIWON_SCHOOL_PREF", Activity.MODE_PRIVATE);
                editor = settings.edit();
                editor.putInt("CURRENT_VER", 1);
                editor.commit();
                start();
            }
        } else {
            start();
        }
    }

    /**
     * Runs on a background thread (called from InitWordTask and SiwonTabUpdateTask). It downloads
     * a prebuilt myword.db and its deck images for certain device models and copies the database
     * over the app database. Returns 1 on success, 4 for a failed or missing download, 5 for a
     * failed copy, or -99 with no network.
     */
    private int updateSiwonSchoolTab() {
        // Starts at 4, so a Build.MODEL matching neither list, or an exception while downloading
        // images, is reported as a download error.
        int nStatus = 4;

        if (!UtilsFunction.isNetworkAvailable(ActivityIntro.this)) {//네트웍 채크
            return -99;
        }

        String fullPath = UtilsFunction.getBaseDir(this) + "image/";
        String fullDeckPath = UtilsFunction.getBaseDir(this) + "image/" + "deck/";
        File sdFile = new File(fullPath);
        // mkdir creates a single level, so the image folder must exist before image/deck/ is
        // created below.
        if (!sdFile.exists()) {
            sdFile.mkdir();
        }

        sdFile = new File(fullDeckPath);
        if (!sdFile.exists()) {
            sdFile.mkdir();
        }

        String path = getApplicationContext().getDatabasePath("myword.db").getPath();
        String model = Build.MODEL;
        // Only these exact Build.MODEL values choose the first database and image set. Any other
        // model skips downloading entirely.
        if (model.equals("LG-V498S1") || model.equals("LG-V525S1") || model.equals("LG-V525S3") || model.equals("LG-V525S2")) {//영국판해당
            fullPath = UtilsFunction.getBaseDir(this) + "myword.db";
            UtilsFunction.downLoadFile("https://files.vocab.example/siwonschool/myword_db/english/myword.db", fullPath);

            sdFile = new File(fullPath);
            // Whether the download worked is judged only by whether the file exists, not by what
            // it contains.
            if (sdFile.exists()) {
                String imagePath = "";
                ArrayList<String> imageList = new ArrayList<>();
                try {
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/3275b186c12293d7df00_111_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/3b12863b879a499e30ba_103_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/4d339e9b09991a21fa05_112_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/4f9a2bed9b5cb790e698_113_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/5848a2e2df295d87e205_108_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/5be0745efa9bd2994dd8_102_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/6506f5ff9d0310969ef7_116_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/65eea0055ce343af43ea_117_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/67d535bc115c5f2afc7d_109_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/45a2b6431f35ea5c94d9_114_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/751962ab6d2d84e87bca_115_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/8e050701183a3ed3b4c6_110_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/b090aeda6a5ee86851b0_104_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/d6cc756c21c4c5267df1_107_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/df3bc34648a69b6dce1b_118_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/eab5535e4465e621fd1a_106_m._jpg";
                    imageList.add(imagePath);

                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/3275b186c12293d7df00_111_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/3b12863b879a499e30ba_103_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/4d339e9b09991a21fa05_112_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/4f9a2bed9b5cb790e698_113_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/5848a2e2df295d87e205_108_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/5be0745efa9bd2994dd8_102_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/6506f5ff9d0310969ef7_116_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/65eea0055ce343af43ea_117_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/67d535bc115c5f2afc7d_109_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/45a2b6431f35ea5c94d9_114_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/751962ab6d2d84e87bca_115_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/8e050701183a3ed3b4c6_110_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/b090aeda6a5ee86851b0_104_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/d6cc756c21c4c5267df1_107_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/df3bc34648a69b6dce1b_118_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/english/eab5535e4465e621fd1a_106_s._jpg";
                    imageList.add(imagePath);

                    for (int i = 0; i < imageList.size(); i++) {
                        // substring from lastIndexOf("/") keeps the leading slash, so fileName
                        // starts with "/" when it is added to the deck folder path.
                        String fileName = imageList.get(i).substring(imageList.get(i).lastIndexOf("/"));
                        UtilsFunction.downLoadFile(imageList.get(i), UtilsFunction.getBaseDir(this) + "image/" + "deck/" + fileName);
                    }
                    // The database is copied only after all images were requested. An exception
                    // during the downloads skips the copy and leaves status 4.
                    boolean ret = UtilsFunction.copyFile(sdFile, path);
                    if (ret) {//성공하면 삭제
                        // The downloaded file is deleted only after a successful copy, so a failed
                        // copy leaves it for a later retry.
                        UtilsFunction.deleteFile(fullPath);
                        nStatus = 1;
                    } else {//디비 복사 에러
                        nStatus = 5;
                    }
                } catch (Exception e) {

                }
            } else {
                nStatus = 4;
            }

        } else if (model.equals("LG-V498S2")) {//중국판해당
            fullPath = UtilsFunction.getBaseDir(this) + "myword.db";
            UtilsFunction.downLoadFile("https://files.vocab.example/siwonschool/myword_db/china/myword.db", fullPath);

            sdFile = new File(fullPath);
            if (sdFile.exists()) {
                String imagePath = "";
                ArrayList<String> imageList = new ArrayList<>();
                try {
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/2057fa58bd8f9774a468_55_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/3c3db7d100948346d977_54_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/40f3597addb13e4cdc48_48_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/56751cb701a4485061a4_52_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/7355a70d604f8ecdb19b_56_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/7caef89a67abe322310d_53_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/882c92a3b1c757af54a7_57_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/ae13824e255d6fbe5beb_51_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/cb7acc58d82e6920d584_50_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/e0297154d8bd07782045_46_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/f85dbf028cbec1b1e994_47_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/f9439fd766df14594175_45_m._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/fb6c422ec17cf92ad9bf_49_m._jpg";
                    imageList.add(imagePath);

                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/2057fa58bd8f9774a468_55_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/3c3db7d100948346d977_54_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/40f3597addb13e4cdc48_48_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/56751cb701a4485061a4_52_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/7355a70d604f8ecdb19b_56_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/7caef89a67abe322310d_53_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/882c92a3b1c757af54a7_57_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/ae13824e255d6fbe5beb_51_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/cb7acc58d82e6920d584_50_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/e0297154d8bd07782045_46_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/f85dbf028cbec1b1e994_47_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/f9439fd766df14594175_45_s._jpg";
                    imageList.add(imagePath);
                    imagePath = "https://files.vocab.example/siwonschool/deck_image/china/fb6c422ec17cf92ad9bf_49_s._jpg";
                    imageList.add(imagePath);
                    for (int i = 0; i < imageList.size(); i++) {
                        String fileName = imageList.get(i).substring(imageList.get(i).lastIndexOf("/"));
                        UtilsFunction.downLoadFile(imageList.get(i), UtilsFunction.getBaseDir(this) + "image/" + "deck/" + fileName);
                    }
                    boolean ret = UtilsFunction.copyFile(sdFile, path);
                    if (ret) {//성공하면 삭제
                        UtilsFunction.deleteFile(fullPath);
                        nStatus = 1;
                    } else {//디비 복사 에러
                        nStatus = 5;
                    }
                } catch (Exception e) {

                }
            } else {
                nStatus = 4;
            }

        }

        // Only success records CURRENT_VER 1, so after a failure initSiwonschool tries the
        // download again on the next launch.
        if (nStatus == 1) {//성공하면
            settings = getSharedPreferences("SIWON_SCHOOL_PREF", Activity.MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("CURRENT_VER", 1);
            editor.commit();
        }
        return nStatus;
    }

    //시원스쿨탭 기본 단어장 디비다운
    private class SiwonTabUpdateTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityIntro.this);

            getBinding().tvInfo.setVisibility(View.VISIBLE);
            getBinding().tvInfo.setText("시원스쿨 탭 기본 단어장을 업데이트합니다. (최초 1회만)");
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... voids) {
            MyWordDb instance = new MyWordDb(ActivityIntro.this);
            // Opening and closing MyWordDb first makes sure the app database file exists before
            // updateSiwonSchoolTab copies over it.
            instance.getSqlDatabase();
            instance.close();
            return updateSiwonSchoolTab();
        }

        @Override
        protected void onPostExecute(Integer nStatus) {
            // The status from updateSiwonSchoolTab is never null, but the check keeps a null from
            // being unboxed in the comparisons below.
            if (nStatus != null) {
                if (nStatus == 1) {//업데이트 성공하면
                    start();
                } else if (nStatus == 4) {
                    // Statuses 4 and 5 show only a toast. No retry is started, so the user stays
                    // on this screen.
                    UtilsFunction.showToast(ActivityIntro.this, "DB 다운 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                } else if (nStatus == 5) {
                    UtilsFunction.showToast(ActivityIntro.this, "DB 복사 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                } else if (nStatus == -99) {//네트웍 에러
                    Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                    data.putExtra("kind", 26);
                    data.putExtra("content", getString(R.string.info_network_connect_fail));
                    startActivityForResult(data, 1);//요청코드 1로 설정. 인텐트 아규먼트로 자기 자신(ActivityIntro)를 전달
                } else {
                    UtilsFunction.showToast(ActivityIntro.this, "시원스쿨 탭 업데이트 오류. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                }
            }
            // The dialog is dismissed for every status, including the one that has already called
            // start().
            UtilsFunction.dismissDialog(mDialog, ActivityIntro.this);
            super.onPostExecute(nStatus);
        }
    }

    /**
     * The Handler is created on the main thread, since every caller runs there, so the Runnable
     * runs on the main thread after INIT_SECOND milliseconds.
     */
    private void start() {
        Handler handler = new Handler();

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ActivityIntro.this, ActivityModeSelect.class);
                startActivity(intent);
                finish();
            }
        }, INIT_SECOND);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case RESULT_OK:
                        //메인 종료
                        finish();
                        break;
                }
                break;
            case 2:
                switch (resultCode) {
                    case RESULT_OK:
                        noFirstStart();
                        break;
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While InitWordTask runs, back shows a dialog without a result request and never
                // finishes the activity. Otherwise back closes the intro.
                if (mBackFlag == true) {//DB초기화 작업시.
                    Intent data = new Intent(ActivityIntro.this, ActivityDialogConfirm.class);
                    data.putExtra("kind", 18);
                    data.putExtra("content", getString(R.string.info_init_db_setting));
                    startActivity(data);
                } else {
                    finish();
                }
                return true;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audioManager = (AudioManager) this.getSystemService(AUDIO_SERVICE);
                // FLAG_SHOW_UI shows the system volume panel, which is otherwise lost because this
                // method consumes the key event.
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audioManager1 = (AudioManager) this.getSystemService(AUDIO_SERVICE);
                audioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }
}
