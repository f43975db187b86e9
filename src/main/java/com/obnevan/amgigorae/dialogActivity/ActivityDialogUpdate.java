/*
 * Shows a confirmation dialog whose work depends on the "kind" extra. It can re-download the
 * built-in word list for one language, or first refresh bookmarked-deck sound data and then
 * re-download that list, or send the user to the app's store page. Pressing OK starts the work on
 * AsyncTasks. UpdateMyDeckSoundUrlTask chains into UpdateWordTask when it succeeds, and
 * UpdateWordTask stores the server's version number for the chosen language in SharedPreferences
 * before closing. For kind 2 the database version is written as 5 until the word download
 * succeeds; then isDataChangeOk is set and version 6 is written, and pause, the back key and
 * destroy honour that flag.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogUpdateBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogUpdate extends BaseDataBindingAppCompatActivityDialog<ActivityDialogUpdateBinding> implements View.OnClickListener {
    /**
     * Opened in onCreate and closed in onDestroy. Both tasks and the two version setters use it,
     * and the null check in onDestroy covers the early-finish path, where onCreate returns before
     * this is created.
     */
    private MyWordDb mMyWordDbManager = null;
    /**
     * Read once from the intent: 1 means word update, 2 means data cleanup followed by word
     * update, and any other value shows the store prompt.
     */
    private int kind = 0;
    /**
     * Language index from the intent, sent to the server as "language1" and used to pick both the
     * dialog label and the preference key; the chains handle 0 to 7, so other values give an empty
     * label and no stored version.
     */
    private int updateLang = 0;
    /**
     * Becomes true only when a kind 2 word download returns 1; onPause and onDestroy read it to
     * choose between writing version 5 and version 6.
     */
    private boolean isDataChangeOk = false;

    private CustomProgressDialog mDialog;

    /**
     * Static reference to the live instance, set after the sAppDown guard and cleared in
     * onDestroy.
     */
    public static Context sContext;
    private boolean isRunning = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_update;
    }

    public void onCreate(android.os.Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the intro flag is false the dialog closes at once without animation, before
        // sContext, the listener or the database are set up.
        if(!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        sContext = this;

        isRunning = true;
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().tvOk.setOnClickListener(this);

        mMyWordDbManager = new MyWordDb(this);//db연결

        Intent intent = getIntent();
        // Missing extras default to 0, so an intent without "kind" shows the store prompt and one
        // without "update_lang" targets language 0.
        kind = intent.getIntExtra("kind", 0);
        updateLang = intent.getIntExtra("update_lang", 0);


        // Builds the language name shown in the prompt; an index outside 0 to 7 leaves it empty
        // and the sentence still shows.
        if(kind == 1){
            String str_language = "";

            if(updateLang == 0) {
                str_language = "영어";
            }
            else if(updateLang == 1) {
                str_language = "중국어";
            }
            else if(updateLang == 2) {
                str_language = "스페인어";
            }
            else if(updateLang == 3) {
                str_language = "일본어";
            }
            else if(updateLang == 4) {
                str_language = "프랑스어";
            }
            else if(updateLang == 5) {
                str_language = "독일어";
            }
            else if(updateLang == 6) {
                str_language = "러시아어";
            }
            else if(updateLang == 7) {
                str_language = "베트남어";
            }

            getBinding().tvContent.setText("'" + str_language + " 단어 DB' 업데이트를 시작합니다.");
        }
        else if(kind == 2) {
            //db delete
            UtilsFunction.deleteFile(getApplicationContext().getDatabasePath("word.db").getPath());

            getBinding().tvContent.setText("'북마크 모음 음성 강의 제공'을 위해 데이터를 정리합니다.\n만약 일정시간이 지나도 완료되지 않으면 태블릿 설정 - 앱 - 암기고래 - 저장 공간 - 데이터 지우기(앱 초기화, 내 단어장 탭 및 로그인이 모두 초기화됩니다) - 네트워크 연결 - 암기고래 재실행해 주세요.");
        }
        else {
            // Only tvContent1 is filled here, while the two update kinds write tvContent.
            getBinding().tvContent1.setText(getString(R.string.info_app_update_play_store_no_update));
        }
    }

    public boolean getIsRunning() {
        return isRunning;
    }

    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_ok: {
                if(kind == 1){//단어업데이트
                    // false asks for a single unpaged download; the paged mode is used only by the
                    // retry in UpdateWordTask.
                    new UpdateWordTask().execute(false);
                }
                else if(kind == 2) {
                    new UpdateMyDeckSoundUrlTask().execute();
                }
                else {
                    // Opening the store needs a connection, so the user gets a toast and nothing
                    // is launched when offline.
                    if(!UtilsFunction.isNetworkAvailable(this)){
                        UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                        return;
                    }

                    // Tries the market: scheme first; if no activity can handle it, the same page
                    // is opened over https instead.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("market://details?id=" + getPackageName()));
                        startActivity(intent);
                    } catch (android.content.ActivityNotFoundException anfe) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                        startActivity(intent);
                    }
                }
                break;
            }//end case R.id.tv_ok:
        }//end switch (id)
    }

    /**
     * Only acts for kind 2. Any exception from set_db_version is swallowed, so the lifecycle
     * callbacks and task callbacks that call this cannot fail because of it.
     */
    private void setDbVerOld() {
        try {
            if(kind == 2) {
                mMyWordDbManager.set_db_version(5);
            }
        }
        catch (Exception ex){}
    }

    /**
     * Counterpart of setDbVerOld that writes version 6, again only for kind 2 and with exceptions
     * swallowed.
     */
    private void setDbVerNew() {
        try {
            if (kind == 2) {
                mMyWordDbManager.set_db_version(6);
            }
        }
        catch (Exception ex){}
    }

    /**
     * Consumes every key by returning true. Back writes the old version, finishes and exits the
     * app; the volume keys adjust the music stream with the system volume UI; all other keys are
     * ignored.
     */
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        switch (keyCode)
        {//keyCode - 눌려진 키, event - 키 이벤트 정보
            case KeyEvent.KEYCODE_BACK://뒤돌아가기
                setDbVerOld();
                finish();
                UtilsFunction.exitApp(this);
                return true;
            case KeyEvent.KEYCODE_VOLUME_UP://볼륨키업
                AudioManager am_up = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am_up.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN://볼륨키다운
                AudioManager am_down = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am_down.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen before a successful kind 2 download records version 5. After success
        // the flag keeps this from overwriting the version 6 written by the task.
        if(!isDataChangeOk) {
            setDbVerOld();
        }
    }

    @Override
    protected void onDestroy() {
        // Final version decision on teardown; the setters run before close because they still need
        // the open database.
        super.onDestroy();
        sContext = null;
        if (mMyWordDbManager!=null) {
            if(isDataChangeOk) {
                setDbVerNew();
            }
            else {
                setDbVerOld();
            }

            mMyWordDbManager.close();
        }
    }

    /**
     * Runs the kind 2 cleanup step behind the progress dialog and, on success, hands over to the
     * word download.
     */
    private class UpdateMyDeckSoundUrlTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityDialogUpdate.this);

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // Returns a list whose index 0 is a status code and index 1 a message, as read in
            // onPostExecute.
            return UtilsFunction.MyDeckSoundUrlUpdate(ActivityDialogUpdate.this);
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDialogUpdate.this);

            if (result != null) {
                final int resultNumber = (Integer) result.get(0);
                final String message = (String) result.get(1);

                // Every failure code writes version 5 first; codes not listed below get no message
                // at all.
                if(resultNumber != 1) {
                    setDbVerOld();
                }

                if (resultNumber == 1) {//성공 시 단어 DB 업데이트 진행
                    // Chains straight into the unpaged word download, whose onPreExecute shows the
                    // progress dialog again.
                    new UpdateWordTask().execute(false);
                }
                else if (resultNumber == 3) {//서버 응답 메시지 표시
                    UtilsFunction.showToast(ActivityDialogUpdate.this, message, Toast.LENGTH_SHORT);
                }
                else if (resultNumber == 65) {//sql exception error
                    UtilsFunction.showToast(ActivityDialogUpdate.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
                }
                else if (resultNumber == -88) {//네트워크 connect error
                    String error_message = (String) UtilsFunction.http_connect_error(ActivityDialogUpdate.this, this.getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityDialogUpdate.this, error_message, Toast.LENGTH_SHORT);
                }
                else if (resultNumber == -99) {
                    UtilsFunction.showToast(ActivityDialogUpdate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Downloads the default words for updateLang. The result list always holds ten entries: code,
     * message, then eight version numbers in the order English, Chinese, Spanish, Japanese,
     * French, German, Russian, Vietnamese, so onPostExecute reads index updateLang plus 2.
     */
    private class UpdateWordTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityDialogUpdate.this);

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... force_overwrite) {
            ArrayList<Object> result_data = new ArrayList<>();
            int version_down = -1;
            int default_db_eng_ver = 1;
            int default_db_china_ver = 1;
            int default_db_spain_ver = 1;
            int default_db_japan_ver = 1;
            int default_db_france_ver = 1;
            int default_db_germany_ver = 1;
            int default_db_russia_ver = 1;
            int default_db_vietnam_ver = 1;

            String message = "";

            // Offline, the task returns -99 with every version at 1 and leaves the database
            // untouched.
            if(!UtilsFunction.isNetworkAvailable(ActivityDialogUpdate.this)){
                result_data.add(-99);
                result_data.add("");
                result_data.add(default_db_eng_ver);
                result_data.add(default_db_china_ver);
                result_data.add(default_db_spain_ver);
                result_data.add(default_db_japan_ver);
                result_data.add(default_db_france_ver);
                result_data.add(default_db_germany_ver);
                result_data.add(default_db_russia_ver);
                result_data.add(default_db_vietnam_ver);
                return result_data;
            }

            // true switches the loop to paged requests that send start_index and word_count.
            boolean _force_overwrite = force_overwrite[0];
            JSONObject json = null;

            try {
                // All rows for this language are deleted before the first request, so each insert
                // below starts from an empty set for it.
                mMyWordDbManager.deleteDataFromDB("default_word", "word_language1=" + updateLang);

                boolean force_done = false;
                String force_stp = "download_default_words2";
                int start_index = 1;
                // Page size sent to the server in paged mode only.
                int download_word_count = 12000;

                // Unpaged mode makes exactly one request; paged mode repeats until start_index
                // passes the server's total or a step fails.
                while (!force_done) {
                    ArrayList<String> key = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();

                    value.add(force_stp);
                    key.add("action");

                    value.add(Integer.toString(updateLang));
                    key.add("language1"); //0-영어, 1-중국어,2:스페인어

                    if(_force_overwrite) {
                        value.add(Integer.toString(start_index));
                        key.add("start_index");

                        value.add(Integer.toString(download_word_count));
                        key.add("word_count");
                    }

                    AppJson appJson = new AppJson("http://api.wordapp.example/do.php/", key, value, 6000, 180000);

                    json = appJson.getJSONObject();

                    // Status "1" is success; any other status ends the loop through
                    // network_status_0.
                    if (json.getString("status").equals("1")){
                        JSONObject response = json.getJSONObject("response");

                        JSONArray word_list = response.getJSONArray("word_list");

                        // Versions are overwritten on every page, so the values from the last
                        // successful response are returned.
                        default_db_eng_ver = response.getInt("ver_eng");
                        default_db_china_ver = response.getInt("ver_china");
                        default_db_spain_ver = response.getInt("ver_spain");
                        default_db_japan_ver = response.getInt("ver_japan");
                        default_db_france_ver = response.getInt("ver_france");
                        default_db_germany_ver = response.getInt("ver_germany");
                        default_db_russia_ver = response.getInt("ver_russia");
                        default_db_vietnam_ver = response.getInt("ver_vietnam");

                        int total_word_count = response.getInt("total_word_count");
                        int word_count = word_list.length();

                        // insertDefaultWord returns 1 on success; any other value ends the loop
                        // and becomes the task's result code.
                        version_down = mMyWordDbManager.insertDefaultWord(word_list);

                        // 삽입 실패 시 중단하고 결과를 돌려준다
                        if (version_down == 1) {
                            if (_force_overwrite) {
                                // Advances by the number of words actually received. With a total
                                // of 30000 and full pages of 12000, start_index goes 1, 12001,
                                // 24001, then 36001, which exceeds 30000 and stops after three
                                // requests.
                                start_index = start_index + word_count;

                                if (start_index <= total_word_count) {
                                    force_done = false;
                                } else {
                                    force_done = true;
                                }
                            } else {
                                force_done = true;
                            }
                        } else {
                            force_done = true;
                        }
                    }
                    else {
                        // Takes the code and message from the server's failure reply and ends the
                        // loop.
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(ActivityDialogUpdate.this, json);
                        version_down = (Integer) result_info.get(0);
                        message = (String) result_info.get(1);

                        force_done = true;
                    }
                }
            } catch (JSONException e) {
                // JSON parse errors, out-of-memory errors and any other exception are each turned
                // into a result code instead of escaping the task.
                version_down = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (java.lang.OutOfMemoryError e) {
                version_down = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json);
                // Also sets the shared error code that the -88 branch of onPostExecute reads to
                // decide whether to retry.
                AppConst.http_connect_error_code = AppConst.http_error_json_out_of_memory; //out of memory 코드로 바꾸기
            } catch (Exception e) {
                version_down = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json);
            }

            // Same ten-entry layout as the offline branch, so onPostExecute can index it the same
            // way on every path.
            result_data.add(version_down);
            result_data.add(message);
            result_data.add(default_db_eng_ver);
            result_data.add(default_db_china_ver);
            result_data.add(default_db_spain_ver);
            result_data.add(default_db_japan_ver);
            result_data.add(default_db_france_ver);
            result_data.add(default_db_germany_ver);
            result_data.add(default_db_russia_ver);
            result_data.add(default_db_vietnam_ver);

            return result_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDialogUpdate.this);

            if (result != null) {
                final int resultNumber = (Integer) result.get(0);
                final String message = (String) result.get(1);

                // For kind 2 the version is decided here; setting isDataChangeOk keeps onPause and
                // onDestroy from reverting to version 5 afterwards.
                if(kind == 2) {
                    if(resultNumber != 1) {
                        setDbVerOld();
                    }
                    else {
                        isDataChangeOk = true;
                        setDbVerNew();
                    }
                }

                if (resultNumber == 1) {
                //default db ver 기록
                    Context context = ActivityDialogUpdate.this;
                    // The downloaded version is kept per language in the "APP_VERSION_PREF"
                    // preferences.
                    SharedPreferences prefs = context.getSharedPreferences("APP_VERSION_PREF", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();

                    // Only the chosen language's entry is stored. For example, updateLang 3 stores
                    // result.get(5) under DEFAULT_DB_JAPAN_VER.
                    if (updateLang == 0) {
                        editor.putInt("DEFAULT_DB_ENG_VER", (Integer) result.get(2));
                    }
                    else if (updateLang == 1) {
                        editor.putInt("DEFAULT_DB_CHINA_VER", (Integer) result.get(3));
                    }
                    else if (updateLang == 2) {
                        editor.putInt("DEFAULT_DB_SPAIN_VER", (Integer) result.get(4));
                    }
                    else if (updateLang == 3) {
                        editor.putInt("DEFAULT_DB_JAPAN_VER", (Integer) result.get(5));
                    }
                    else if (updateLang == 4) {
                        editor.putInt("DEFAULT_DB_FRANCE_VER", (Integer) result.get(6));
                    }
                    else if (updateLang == 5) {
                        editor.putInt("DEFAULT_DB_GERMANY_VER", (Integer) result.get(7));
                    }
                    else if (updateLang == 6) {
                        editor.putInt("DEFAULT_DB_RUSSIA_VER", (Integer) result.get(8));
                    }
                    else if (updateLang == 7) {
                        editor.putInt("DEFAULT_DB_VIETNAM_VER", (Integer) result.get(9));
                    }

                    // commit writes synchronously, so the version is saved before finish runs.
                    editor.commit();
                    //default ver 기록 끝

                    if(kind == 2) {
                        // Kind 2 moves on to a confirmation dialog with kind 45 instead of showing
                        // a toast.
                        Intent intent = new Intent(ActivityDialogUpdate.this, ActivityDialogConfirm.class);
                        intent.putExtra("kind", 45);
                        startActivity(intent);
                    }
                    else {
                        UtilsFunction.showToast(ActivityDialogUpdate.this, "업데이트가 완료 되었습니다.", Toast.LENGTH_SHORT);
                    }

                    // Only the success path closes the dialog; for kind 2, onDestroy then writes
                    // version 6 again because the flag is set.
                    finish();
                }
                else if (resultNumber == 3) {//서버 응답 메시지 표시
                    UtilsFunction.showToast(ActivityDialogUpdate.this, message, Toast.LENGTH_SHORT);
                }
                else if (resultNumber == 4) {
                    UtilsFunction.showSnackbar(ActivityDialogUpdate.this, null, 0, getString(R.string.info_init_db_error), true, 30000);
                }
                else if (resultNumber == 5) {
                    UtilsFunction.showSnackbar(ActivityDialogUpdate.this, null, 0, getString(R.string.info_init_db_error), true, 30000);
                }
                else if (resultNumber == 77) {
                    // Restarts this activity without extras, so kind defaults to 0 and the new
                    // instance shows the store prompt.
                    Intent intent = new Intent(ActivityDialogUpdate.this, ActivityDialogUpdate.class);
                    startActivity(intent);
                }
                else if (resultNumber == -88) { //http connect exception의 경우
                    String error_message = (String) UtilsFunction.http_connect_error(ActivityDialogUpdate.this, this.getClass().getSimpleName()).get(1);

                    // When the shared error code is 9 the download is retried in paged mode, which
                    // deletes this language's rows again and fetches them in 12000-word pages; any
                    // other connect error only shows its message.
                    if(AppConst.http_connect_error_code == 9) {
                        UtilsFunction.showToast(ActivityDialogUpdate.this, getString(R.string.info_refresh_play), Toast.LENGTH_SHORT);
                        new UpdateWordTask().execute(true);
                    }
                    else {
                        UtilsFunction.showToast(ActivityDialogUpdate.this, error_message, Toast.LENGTH_SHORT);
                    }
                }
                else if (resultNumber == -99) {
                    UtilsFunction.showToast(ActivityDialogUpdate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
                else {
                    // Codes 4 and 5, any unlisted code and a null result all show the same
                    // database-init error snackbar.
                    UtilsFunction.showSnackbar(ActivityDialogUpdate.this, null, 0, getString(R.string.info_init_db_error), true, 30000);
                }//end else
            }
            else {
                //result == null
                UtilsFunction.showSnackbar(ActivityDialogUpdate.this, null, 0, getString(R.string.info_init_db_error), true, 30000);
            }//end if(result != null)
            super.onPostExecute(result);
        }
    }
}
