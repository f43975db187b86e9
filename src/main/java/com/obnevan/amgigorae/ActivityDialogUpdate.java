/*
 * A dialog screen that runs one of three update paths, chosen by the "kind" extra: it rebuilds the
 * default word table from a server, deletes the local word.db and refreshes bookmark sound URLs
 * before rebuilding, or opens the app's store page. The confirm button starts the chosen path. For
 * kind 2, UpdateMyDeckSoundUrlTask hands off to UpdateWordTask on success. Both tasks share the
 * progress dialog and the MyWordDb instance, which onDestroy closes. For kind 2, is_data_change_ok
 * decides whether the lifecycle callbacks store DB version 6 or roll it back to 5, and only a
 * fully successful word update sets that flag.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityDialogUpdate extends Activity implements
        View.OnClickListener {
    final String activity_name = "ActivityDialogUpdate";
    /**
     * Holds the running instance from onCreate (when it does not finish early) until onDestroy
     * clears it back to null.
     */
    public static Context mContext = null;
    MyWordDb mMyWordDbManager = null;
    /**
     * Defaults to 0 when the intent has no "kind" extra. The value 1 selects the word update, 2
     * the bookmark data cleanup, and any other value the store page path.
     */
    int kind = 0;
    /**
     * Set true only in UpdateWordTask.onPostExecute when kind is 2 and the result is 1. onPause
     * and onDestroy read it to choose between the old and new DB version.
     */
    boolean is_data_change_ok = false;
    /**
     * Only ever assigned true here, in onCreate, and read back through get_is_runing.
     */
    boolean is_runing = false;
    boolean is_permission_ok = false;
    SharedPreferences settings; // 디비 버전 저장할때 사용
    SharedPreferences.Editor editor; // 디비 버전 저장할때 사용
    CustomProgressDialog pDialog;

    TextView ConfirmContent, ConfirmContent_1;
    RelativeLayout RelativeLayout_ok;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_update);

        // Turns on StrictMode's default thread and VM policies, so disk or network work on the
        // main thread is reported. The tasks below keep their network calls in doInBackground.
        StrictMode.enableDefaults();

        // When ActivityIntro.Appdown is false the screen closes at once with no transition
        // animation. No fields are set up in that case, so mMyWordDbManager stays null.
        if (ActivityIntro.Appdown == false) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            mContext = this;
            is_runing = true;
            pDialog = CustomProgressDialog.buildDialog(ActivityDialogUpdate.this);

            ConfirmContent = (TextView) this.findViewById(R.id.ConfirmContent);
            ConfirmContent_1 = (TextView) this.findViewById(R.id.ConfirmContent_1);
            RelativeLayout_ok = (RelativeLayout) findViewById(R.id.RelativeLayout_ok);
            RelativeLayout_ok.setOnClickListener(this);

            // Created before the kind branches so that both tasks and the version rollback in
            // onPause and onDestroy can use it.
            mMyWordDbManager = new MyWordDb(this);
            Intent intent = getIntent();
            kind = intent.getIntExtra("kind", 0);
            if (kind == 1) {
                if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                    FlurryAgent.logEvent("update_default_word");
                }
                ConfirmContent.setText("'기본 단어 DB' 업데이트를 시작합니다.");
            } else if (kind == 2) {
                if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                    FlurryAgent.logEvent("update_bookmark_sound");
                }
                // The local word.db is deleted right away only when both storage permissions are
                // already granted. Otherwise a confirm screen is started for a result, and
                // deletion waits for onRequestPermissionsResult.
                if (UtilsFunction.permission_check(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 &&
                        UtilsFunction.permission_check(this,
                                Manifest.permission.READ_EXTERNAL_STORAGE) == 1) {
                    is_permission_ok = true;
                    // db delete 파일 삭제
                    String dbPath_word = getApplicationContext().getDatabasePath("word.db").getPath();
                    UtilsFunction.DeleteFile(dbPath_word);
                    ConfirmContent.setText("'북마크 모음 음성 강의 제공'을 위해 데이터를 정리합니다.");
                } else {
                    Intent intent1 = new Intent(this, ActivityDialogConfirm.class);
                    intent1.putExtra("kind", 51);
                    intent1.putExtra("content", "안정적인 데이터 정리를 위해");
                    startActivityForResult(intent1, 55); // requestCode 55 보냄
                }
            } else {
                if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                    FlurryAgent.logEvent("version_update");
                }

                // Any kind other than 1 or 2 only shows the store update message here. The click
                // handler then opens the store.
                ConfirmContent_1.setText(getResources().getString(R.string.info_app_update_play_store_no_update));
            }
        }
    }

    public boolean get_is_runing()
    {
        return  is_runing;
    }

    @Override
    public void onClick(View v) {
        // The confirm button is the only registered click target. Each kind starts its own path,
        // and a new task instance is created on every click.
        switch (v.getId()) {
            case R.id.RelativeLayout_ok:
                if (kind == 1) {
                    new UpdateWordTask().execute(false);
                } else if (kind == 2) {
                    new UpdateMyDeckSoundUrlTask().execute();
                } else {
                    if (UtilsFunction.isNetworkAvailable()) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            // Tries the market: scheme first. If no installed app handles it,
                            // ActivityNotFoundException falls through to the web store page for
                            // the same package name.
                            intent.setData(Uri.parse("market://details?id="
                                    + getPackageName()));
                            startActivity(intent);
                        } catch (ActivityNotFoundException anf) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri
                                    .parse("https://play.google.com/store/apps/details?id="+ getPackageName()));
                            startActivity(intent);
                        }

                    } else {
                        // Without a network nothing is opened, and only a toast is shown.
                        Toast.makeText(
                                this,
                                getResources().getString(R.string.info_network_connect_fail),
                                Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    /**
     * Acts only when kind is 2. RuntimeException from the DB call is swallowed so that onPause,
     * onDestroy and the back key can call this without crashing.
     */
    void set_db_ver_old() // 오류 발생이 예상되므로 이전 버전으로 되돌린다.
    {
        try {
            if (kind == 2) {
                mMyWordDbManager.set_db_version(5);
            }
        } catch (RuntimeException e) {
        }
    }

    void set_db_ver_new() // 데이터 정리가 끝났으므로 새 버전으로 설정한다.
    {
        try {
            if (kind == 2) {
                mMyWordDbManager.set_db_version(6);
            }

        } catch (RuntimeException e) {
        }
    }

    /**
     * Request code 0 matches the runtime request made in onActivityResult. The grant counts only
     * when both entries are granted, in request order: write first, then read.
     */
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                        grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    is_permission_ok = true;
                    if (kind == 2) { // 북마크 음성 강의 데이터 정리
                        // db delete 파일 삭제
                        String dbPath_word = getApplicationContext().getDatabasePath("word.db").getPath();
                        UtilsFunction.DeleteFile(dbPath_word);

                        ConfirmContent.setText("'북마크 모음 음성 강의 제공'을 위해 데이터를 정리합니다.");
                    }
                } else {
                    // On denial a confirm screen is shown with kind 52 and this screen finishes.
                    // Because is_data_change_ok is still false, onDestroy rolls the version back.
                    is_permission_ok = false;
                    Intent intent = new Intent(this, ActivityDialogConfirm.class);

                    intent.putExtra("kind", 52);
                    if (kind == 2) {
                        intent.putExtra("content", "데이터 정리가 불가합니다.");
                    }
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Switches on the result code returned by the confirm screen. Code 55 triggers the runtime
        // storage request on API 23 and above. Below 23 nothing is requested here.
        switch (resultCode) {
            case 55:
                // 퍼미션 처리
                // API 23 이상이면 런타임 퍼미션 처리 필요
                if (android.os.Build.VERSION.SDK_INT >= 23) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.READ_EXTERNAL_STORAGE},
                            0);
                }
                break;
        }
    }

    /**
     * Returns true for every key, so the framework's default handling never runs. Back rolls the
     * version back, finishes and exits the app. Volume keys adjust the music stream and show the
     * volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:
                set_db_ver_old();
                finish();
                UtilsFunction.app_exit(this);
                break;
            case KeyEvent.KEYCODE_MENU:
                break;
            case KeyEvent.KEYCODE_HOME:
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mAudioManager1 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
        }
        return true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // onPause also runs when another activity, such as the confirm screen, covers this one.
        // The version is therefore rolled back to 5 every time until an update succeeds.
        if (is_data_change_ok == false) {
            set_db_ver_old();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mContext = null;
        // The null check covers the early finish in onCreate, where the manager is never created.
        // The final version is written before the database is closed.
        if (mMyWordDbManager != null) {
            if (is_data_change_ok == true) {
                set_db_ver_new();
            } else {
                set_db_ver_old();
            }
            mMyWordDbManager.close();
        }
    }

    // 북마크 음성 강의 URL 업데이트
    class UpdateMyDeckSoundUrlTask extends
            AsyncTask<Void, Void, ArrayList<Object>> {
        /**
         * Shows the shared progress dialog only if it is not already visible. Exceptions from a
         * missing or detached window are swallowed so the task still runs.
         */
        @Override
        protected void onPreExecute() {
            try {
                if (pDialog != null)
                    if (pDialog.isShowing() == false) {
                        pDialog.show();
                    }
            } catch (IllegalArgumentException ex) {
                // 뷰를 제대로 못찾으면 오류 발생
            } catch (Exception e) {
                // 무슨 exception 인지 알 수 없으니
            }

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // All network and DB work for the sound URLs happens off the main thread. The result
            // list is read as an Integer code at index 0 and a String message at index 1.
            return UtilsFunction.MyDeckSoundUrlUpdate();
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            try {
                if (pDialog != null)
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
            } catch (IllegalArgumentException ex) {
                // 뷰를 제대로 못찾으면 오류 발생
            } catch (Exception e) {
                // 무슨 exception 인지 알 수 없으니
            }

            // Any code other than 1 rolls the version back first. Code 1 hands off to
            // UpdateWordTask without paging, and that task then decides the final version.
            if (result_data != null) {
                int result_code = (int) result_data.get(0);
                String reason_fail = (String) result_data.get(1);
                if (result_code != 1) { // 실패
                    set_db_ver_old();
                }
                if (result_code == 1) { // 기본 단어 업데이트 실행

                    new UpdateWordTask().execute(false);

                } else if (result_code == 3) {
                    Toast.makeText(ActivityDialogUpdate.this, reason_fail,
                            Toast.LENGTH_SHORT).show();
                } else if (result_code == 65) {
                    Toast.makeText(
                            ActivityDialogUpdate.this,
                            getResources().getString(R.string.info_error_sql_exception),
                            Toast.LENGTH_SHORT).show();
                } else if (result_code == 77) {
                    // 아무것도 하지 않는다.
                } else if (result_code == -88) {
                    // The helper returns a new code and message. Only the message is shown, and
                    // the reassigned result_code is not used afterwards.
                    ArrayList<Object> http_result_data = UtilsFunction
                            .http_connect_error(activity_name,
                                    getClass().getSimpleName());
                    result_code = (int) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);
                    Toast.makeText(ActivityDialogUpdate.this, http_error_msg,
                            Toast.LENGTH_SHORT).show();
                } else if (result_code == -99) {
                    Toast.makeText(
                            ActivityDialogUpdate.this,
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT).show();
                } else { // 그 이외 오류
                    // Codes not handled above, including 2 and 4, are passed as text to the
                    // generic error reporter with no toast.
                    UtilsFunction.result_error(Integer.toString(result_code),
                            activity_name, getClass().getSimpleName());
                }
            } else { // 이럴 수는 거의 없을 듯 인터넷 접속 오래 걸림 예외로 처리
                UtilsFunction.result_error("null", activity_name,
                        getClass().getSimpleName());
            }
            super.onPostExecute(result_data);
        }
    } // class end

    // 데이터 업데이트
    class UpdateWordTask extends AsyncTask<Boolean, Void, Integer> {
        /**
         * Filled only from the server's error response and shown when the result is 3.
         */
        String reason_fail = "";
        /**
         * Starts at 1 and is replaced by the "ver" field of each successful page. The value from
         * the last page is the one saved to preferences.
         */
        int default_db_ver = 1;

        @Override
        protected void onPreExecute() {
            try {
                if (pDialog != null)
                    if (pDialog.isShowing() == false && !isFinishing()) {
                        pDialog.show();
                    }
            } catch (IllegalArgumentException ex) {
                // 뷰를 제대로 못찾으면 오류 발생
            } catch (Exception e) {
                // 무슨 exception 인지 알 수 없으니
            }

            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Boolean... params) {
            // false asks for the whole list in one request. true fetches pages of 12000 words
            // each; this mode is used for the retry after an out-of-memory failure.
            boolean is_paging = params[0];
            int result_code = -1;
            // The network check comes before the table is recreated, so existing words are left
            // untouched when offline.
            if (UtilsFunction.isNetworkAvailable() == false) {
                return -99;
            }

            JSONObject jsonObject = null;
            AppJson jp = null;
            try {
                // 현재 디비에 저장된 기본 단어 데이터를 정리한다.
                int start_index = 1; // 배열이 1부터 시작하므로 그때 맞추기 위해서
                boolean is_defalt_word_ok = false;
                // The table is emptied before the first page arrives. A failure on any later page
                // leaves it empty or partly filled.
                mMyWordDbManager.tbReCreate_default_word();
                while (!is_defalt_word_ok) // 루프를 돌면서 서버에서 페이징이 필요한건지 알아보자
                {
                    ArrayList<String> col = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();
                    // col and value are parallel lists paired by index, so each name must be added
                    // next to its value.
                    value.add("download_default_words2");
                    col.add("action");
                    value.add(Integer.toString(0));
                    col.add("language1");

                    if(is_paging){
                        value.add(Integer.toString(start_index)); // 시작 인덱스
                        col.add("start_index");
                        value.add(Integer.toString(12000)); // 한번에 가져올 갯수
                        col.add("word_count");
                    }
                    jp = new AppJson("https://api.vocab-app.example/do.php", col, value, 3000, 10000);
                    jsonObject = jp.getJSONObject();

                    // A status other than "1" is treated as a server error. Its code and message
                    // come from network_status_0, and the loop stops.
                    if (jsonObject.getString("status").equals("1")) {
                        // success

                        JSONObject response = jsonObject
                                .getJSONObject("response");

                        JSONArray jsonArray_word_list = response
                                .getJSONArray("word_list");
                        default_db_ver = response.getInt("ver");
                        int total_word_count = response
                                .getInt("total_word_count");

                        int total_count = jsonArray_word_list.length();

                        // Each page is inserted in one call. Any code other than 1 ends the loop
                        // and becomes the task result.
                        result_code = mMyWordDbManager
                                .insertTransactionData_default_word(jsonArray_word_list);
                        if (result_code == 1) // 데이터 넣기 성곤
                        {

                            // Paging arithmetic treats start_index as 1-based. For example, with
                            // total_word_count 30000 and 12000 words per page:
                            // 30000-(1-1+12000)=18000 remain, so the next start is 12001. Then
                            // 30000-(12001-1+12000)=6000 remain, so the next start is 24001. Then
                            // 30000-(24001-1+6000)=0 remain, so the loop ends.
                            if (is_paging) {
                                int remain_word = total_word_count
                                        - (start_index - 1 + total_count);
                                if (remain_word > 0) {
                                    start_index += total_count;
                                } else {
                                    is_defalt_word_ok = true;
                                }
                            } else {
                                is_defalt_word_ok = true;
                            }
                        } else {
                            is_defalt_word_ok = true;
                        }
                    } else {
                        // error
                        ArrayList<Object> result_info = UtilsFunction
                                .network_status_0(jsonObject);
                        result_code = (int) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                        is_defalt_word_ok = true;
                    }
                }

            } catch (JSONException e) {
                result_code = UtilsFunction.http_json_exception(e.toString());
            } catch (OutOfMemoryError e) {
                AppConst.http_connect_error_code = 9;
                result_code = UtilsFunction.http_exception(e.toString(),
                        jsonObject);
            } catch (Exception e) {
                result_code = UtilsFunction.http_exception(e.toString(),
                        jsonObject);
            }

            return result_code;
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                if (pDialog != null)
                    if (pDialog.isShowing() && !isFinishing()) {
                        pDialog.dismiss();
                    }
            } catch (IllegalArgumentException ex) {
                // 뷰를 제대로 못찾으면 오류 발생
            } catch (Exception e) {
                // 무슨 exception 인지 알 수 없으니
            }

            if (result != null) {
                // Only kind 2 manages the DB version here. Success marks is_data_change_ok, so
                // onDestroy keeps version 6 instead of rolling back.
                if (kind == 2) {
                    if (result != 1) { // 실패
                        set_db_ver_old();
                    } else {
                        is_data_change_ok = true;
                        set_db_ver_new();
                    }
                }
                if (result == 1) // 데이터 넣기 성공
                {
                    // SharedPreferences로 현재 디비 버전 저장
                    settings = getSharedPreferences("APP_VERSION_PREF",
                            0);
                    editor = settings.edit();
                    editor.putInt("DEFAULT_DB_VER", default_db_ver);
                    editor.commit();

                    // kind 2 opens a confirm screen with kind 45, and other kinds show a toast.
                    // Both paths finish this screen.
                    if (kind == 2) {
                        Intent intent1 = new Intent(ActivityDialogUpdate.this, ActivityDialogConfirm.class);
                        intent1.putExtra("kind", 45);
                        startActivity(intent1);
                    } else {
                        Toast.makeText(
                        ActivityDialogUpdate.this,
                        "업데이트가 완료 되었습니다.",
                        Toast.LENGTH_SHORT).show();
                    }
                    finish();
                } else if (result == 3) {
                    Toast.makeText(ActivityDialogUpdate.this, reason_fail,
                            Toast.LENGTH_SHORT).show();
                } else if (result == 4) {
                    Toast.makeText(ActivityDialogUpdate.this,
                            getResources().getString(R.string.info_init_db_error),
                            Toast.LENGTH_SHORT).show();
                } else if (result == 5) {
                    Toast.makeText(ActivityDialogUpdate.this,
                            getResources().getString(R.string.info_init_db_error),
                            Toast.LENGTH_SHORT).show();
                }else if (result == 66) {
                    // 아무것도 하지 않는다.
                } else if (result == 77) {
                    // 그냥 다시 시작한다.
                    Intent intent = new Intent(ActivityDialogUpdate.this,
                            ActivityDialogUpdate.class);
                    startActivity(intent);

                } else if (result == -88) {
                    ArrayList<Object> http_result_data = UtilsFunction
                            .http_connect_error(activity_name,
                                    getClass().getSimpleName());
                    result = (int) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);
                    // When the failure came from running out of memory, a new task retries the
                    // download in 12000-word pages. Any other connection error shows the helper's
                    // message.
                    if (AppConst.http_connect_error_code == 9) // out of memory
                        // 일때는 페이징으로 나눠서 가져와 보자.
                    {
                        Toast.makeText(
                                ActivityDialogUpdate.this,
                                getResources().getString(R.string.info_refresh_play),
                                Toast.LENGTH_SHORT).show();
                        new UpdateWordTask().execute(true);
                    }else  {
                        Toast.makeText(ActivityDialogUpdate.this,
                                http_error_msg, Toast.LENGTH_SHORT).show();
                    }
                } else if (result == -99) {
                    Toast.makeText(
                            ActivityDialogUpdate.this,
                            getResources().getString(R.string.info_network_connect_fail),
                            Toast.LENGTH_SHORT).show();
                } else { // 그 이외 오류
                    // Unlisted codes are reported by number, and the user sees the generic DB init
                    // error.
                    UtilsFunction.result_error(Integer.toString(result),
                            activity_name, getClass().getSimpleName());
                    Toast.makeText(ActivityDialogUpdate.this,
                            getResources().getString(R.string.info_init_db_error),
                            Toast.LENGTH_SHORT).show();
                }
            } else { // 이럴 수는 거의 없을 듯 인터넷 접속 오래 걸림 예외로 처리
                UtilsFunction.result_error("null", activity_name,
                        getClass().getSimpleName());
                Toast.makeText(
                        ActivityDialogUpdate.this,
                        getResources().getString(R.string.info_init_db_error),
                        Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    } // class end

}
