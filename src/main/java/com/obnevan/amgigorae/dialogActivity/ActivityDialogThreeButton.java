/*
 * Shows a small menu whose title and up to six row labels depend on the integer "kind" extra. The
 * chosen row goes back to the calling screen as a RESULT_OK Intent carrying a "method" string, or
 * the menu opens a further dialog and relays that dialog's answer. For kind 11 the menu drives a
 * word-book backup instead: SettingTask fetches the last backup time and availability when the
 * caller did not pass them, a confirmation dialog returns through onActivityResult, and then
 * UserSyncUploadTask serialises the local decks, chapters and words to the server, or
 * UserSyncDownloadTask fetches that data and rebuilds the local database. A successful restore
 * chains into UpdateMyDeckSoundUrlTask, which closes the screen. All tasks share the progress
 * dialog mDialog and the mTaskIng flag, which is checked before a sync task is started.
 */
package com.obnevan.amgigorae.dialogActivity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivityDialog;
import com.obnevan.amgigorae.databinding.ActivityDialogThreeButtonBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.network.AppJsonMultipart;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A dialog-styled activity on a data-binding base class. It is its own click listener for every
 * row and icon, and the caller reads the "method" extra of the returned Intent to know which
 * action was picked.
 */
public class ActivityDialogThreeButton extends BaseDataBindingAppCompatActivityDialog<ActivityDialogThreeButtonBinding> implements View.OnClickListener {
    /**
     * Menu variant read once in onCreate and read again in every onClick branch to map a row to a
     * method string. The two methods must agree on which row means what for a given value, because
     * onCreate only sets labels and onClick only decides actions.
     */
    private int kind;
    /**
     * Progress dialog shared by all four AsyncTasks: each shows it in onPreExecute and dismisses
     * it in onPostExecute. It is built only when onCreate takes the sAppDown branch, so tasks must
     * only be started after that branch has run.
     */
    private CustomProgressDialog mDialog;
    /**
     * Last backup time appended to the load row's label. It comes from the "time" extra, or from
     * SettingTask's response when the caller sent no sync_available.
     */
    private String time = "";
    /**
     * Backup availability as text. It stays null when the caller omitted the extra and SettingTask
     * found no sync object. onActivityResult treats only the exact string "0" as "no backup", so a
     * null value lets a load proceed.
     */
    private String sync_available = "";
    /**
     * True from a task's onPreExecute until its onPostExecute. It is set and read on the UI
     * thread, in onActivityResult and in the restore's success branch, so a second sync task is
     * not started while one still holds the flag.
     */
    private boolean mTaskIng = false;

    /**
     * Supplies the layout that the base class inflates; the getBinding() fields used below (tv1 to
     * tv6, rl5, rl6, the info icons) come from it.
     */
    @Override
    protected int getLayoutResId() {
        return R.layout.activity_dialog_three_button;
    }

    /**
     * Either closes at once or wires up the rows and fills them for the requested kind. Rows not
     * made visible here keep whatever visibility the layout gives them, and their text is set only
     * for the kinds listed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ActivityIntro.sAppDown is false, the dialog finishes before anything is bound, and
        // overridePendingTransition(0, 0) removes the exit animation. mDialog stays null on this
        // path.
        if(!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);

        }else {
            // Built before any task can start, since every task's onPreExecute calls setCancelable
            // on it.
            mDialog = CustomProgressDialog.buildDialog(this);

            // Every row reports to onClick, which tells them apart by view id. Rows 5 and 6 are
            // clicked through their rl5 and rl6 containers, while their text is set on tv5 and
            // tv6.
            getBinding().tvOk.setOnClickListener(this);
            getBinding().tv1.setOnClickListener(this);
            getBinding().tv2.setOnClickListener(this);
            getBinding().tv3.setOnClickListener(this);
            getBinding().tv4.setOnClickListener(this);
            getBinding().rl5.setOnClickListener(this);
            getBinding().rl6.setOnClickListener(this);
            // The two info icons and ivInfo get listeners for every kind, but this method makes
            // them visible only for kind 7 (the two icons) and kind 11 (ivInfo).
            getBinding().ivPushQuizInfo5.setOnClickListener(this);
            getBinding().ivPushQuizInfo6.setOnClickListener(this);
            getBinding().ivInfo.setOnClickListener(this);

            Intent intent = getIntent();
            // A missing extra falls back to 1, the six-row deck menu.
            kind = intent.getIntExtra("kind", 1);
            // Deck menu. onClick maps its rows to edit, the test-sheet screen, move, mp3, Excel
            // export and delete, in that order.
            if (kind == 1) {
                getBinding().tvTitle.setText("단어장 설정");
                getBinding().tv1.setText("수정");
                getBinding().tv2.setText("시험지 만들기");
                getBinding().tv3.setText("단어장 순서 변경");
                getBinding().tv4.setText("mp3 다운");
                getBinding().tv5.setText("엑셀로 내보내기");
                getBinding().tv6.setText("삭제");
                getBinding().tv3.setVisibility(View.VISIBLE);
                getBinding().tv4.setVisibility(View.VISIBLE);
                getBinding().rl5.setVisibility(View.VISIBLE);
                getBinding().rl6.setVisibility(View.VISIBLE);

            } else if (kind == 2) {
                boolean is_my_create = intent.getBooleanExtra("is_my_create", false);
                boolean is_sound_down = intent.getBooleanExtra("is_sound_down", false);
                getBinding().tvTitle.setText("챕터 설정");
                // Row 1 exists only when is_sound_down is set; onClick maps it to "mp3".
                if(is_sound_down) {
                    getBinding().tv1.setText("mp3 다운");
                    getBinding().tv1.setVisibility(View.VISIBLE);
                }else{
                    getBinding().tv1.setVisibility(View.GONE);
                }
                // Rename, add words and delete are offered only for a chapter the user created;
                // the reorder row (tv4, method "move") shows either way.
                if (is_my_create) {
                    getBinding().tv2.setText("이름 변경");
                    // AppConst.select_create_type only picks between two label texts; onClick
                    // returns "add" for row 3 regardless of it.
                    if(AppConst.select_create_type == 1) {
                        getBinding().tv3.setText("단어 추가");
                    }else {
                        getBinding().tv3.setText("단어 추가 및 편집");
                    }
                    getBinding().tv3.setVisibility(View.VISIBLE);
                    getBinding().tv4.setText("챕터 순서 변경");
                    getBinding().tv4.setVisibility(View.VISIBLE);
                    getBinding().tv5.setText("삭제");
                    getBinding().rl5.setVisibility(View.VISIBLE);
                } else {
                    getBinding().tv2.setVisibility(View.GONE);
                    getBinding().rl5.setVisibility(View.GONE);
                    getBinding().tv4.setText("챕터 순서 변경");
                    getBinding().tv4.setVisibility(View.VISIBLE);
                }
            } else if (kind == 3) {
                getBinding().tvTitle.setText("단어 설정");
                getBinding().tv1.setText("편집");
                getBinding().tv2.setText("단어 순서 이동");
                getBinding().tv3.setText("삭제");
                getBinding().tv3.setVisibility(View.VISIBLE);
            } else if (kind == 4) {
                int basic = intent.getIntExtra("basic", 0);
                getBinding().tvTitle.setText("사진 설정");
                getBinding().tv1.setText("사진 촬영");
                getBinding().tv2.setText("앨범에서 사진 선택");
                if (basic != 0) {
                    getBinding().tv3.setText("기본 이미지로 변경");
                    getBinding().tv3.setVisibility(View.VISIBLE);
                }
            } else if (kind == 5) {
                getBinding().tvTitle.setText("단어장 설정");
                getBinding().tv1.setText("수정");
                getBinding().tv2.setText("시험지 만들기");
                getBinding().tv3.setText("단어장 순서 변경");
                getBinding().tv4.setText("엑셀로 내보내기");
                getBinding().tv5.setText("삭제");
                getBinding().tv3.setVisibility(View.VISIBLE);
                getBinding().tv4.setVisibility(View.VISIBLE);
                getBinding().rl5.setVisibility(View.VISIBLE);
            } else if (kind == 6) {
                getBinding().tvTitle.setText("단어장 설정");
                getBinding().tv1.setText("시험지 만들기");
                getBinding().tv2.setText("단어장 순서 변경");
                getBinding().tv3.setText("mp3 다운");
                getBinding().tv4.setText("엑셀로 내보내기");
                getBinding().tv5.setText("삭제");
                getBinding().tv3.setVisibility(View.VISIBLE);
                getBinding().tv4.setVisibility(View.VISIBLE);
                getBinding().rl5.setVisibility(View.VISIBLE);
            } else if (kind == 7) {
                getBinding().tvTitle.setText("파일 관리");
                getBinding().tv1.setText("단어 mp3 파일 삭제");
                getBinding().tv2.setText("녹음 파일 삭제");
                getBinding().tv3.setText("강의 동영상 삭제");
                getBinding().tv4.setText("강의 노트 삭제");
                getBinding().tv5.setText("녹음 파일 외부 폴더로 복사");
                getBinding().tv6.setText("녹음 파일 내부 폴더로 복사");
                getBinding().tv3.setVisibility(View.VISIBLE);
                getBinding().tv4.setVisibility(View.VISIBLE);
                getBinding().rl5.setVisibility(View.VISIBLE);
                getBinding().rl6.setVisibility(View.VISIBLE);
                // Each copy row gets its own info icon, which opens a confirmation screen in
                // onClick.
                getBinding().ivPushQuizInfo5.setVisibility(View.VISIBLE);
                getBinding().ivPushQuizInfo6.setVisibility(View.VISIBLE);
            } else if (kind == 8) {
                getBinding().tvTitle.setText("단어장 설정");
                getBinding().tv1.setText("시험지 만들기");
                getBinding().tv2.setText("단어장 순서 변경");
                getBinding().tv3.setText("엑셀로 내보내기");
                getBinding().tv4.setText("삭제");
                getBinding().tv3.setVisibility(View.VISIBLE);
                getBinding().tv4.setVisibility(View.VISIBLE);
            } else if (kind == 9) {
                getBinding().tvTitle.setText("단어 설정");
                getBinding().tv1.setText("단어 순서 이동");
                getBinding().tv2.setText("삭제");
            } else if (kind == 10) {
                getBinding().tvTitle.setText("단어 설정");
                getBinding().tv1.setText("단어 순서 이동");
                getBinding().tv2.setVisibility(View.GONE);
            } else if (kind == 11) {
                getBinding().ivInfo.setVisibility(View.VISIBLE);
                sync_available = intent.getStringExtra("sync_available");
                time = intent.getStringExtra("time");
                // With no sync_available extra, SettingTask asks the server first and calls
                // viewSyncPop on success. Until then, and after a failure, the rows keep the
                // layout's own text.
                if(sync_available == null) {
                    new SettingTask().execute();
                }else {
                    viewSyncPop();
                }
            }
        }
    }

    /**
     * Turns the dialog into the backup menu: row 1 saves and row 2 loads. Row 2's label warns that
     * the decks now in the My Deck tab are deleted before the backup is loaded, then shows the
     * last save time.
     */
    private void viewSyncPop() {
        getBinding().tvTitle.setText("단어장 백업");
        getBinding().tv1.setText("저장하기");
        // Java string concatenation writes a null time as the text "null".
        getBinding().tv2.setText("불러오기\n(현재 내 단어장 탭의 단어장이 삭제되고,\n백업했던 단어장을 불러옴)\n마지막 저장시간 : "+time);
    }

    /**
     * Maps the tapped view and the current kind to an action. Most branches put a "method" string
     * in a new Intent, return it with RESULT_OK and finish. Branches that open another screen or
     * call outputExcel or outputRecording skip that shared tail, because they either finish on
     * their own or wait for onActivityResult.
     */
    @Override
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            // Closing without setResult leaves the activity's default result, RESULT_CANCELED, for
            // the caller.
            case R.id.tv_ok:
                this.finish();
                break;

            // Row 1. Example: kind 5 returns "edit", kind 7 returns "mp3", and kind 10 returns
            // "move".
            case R.id.tv_1:
                intent = new Intent();
                if (kind == 1 || kind == 3 || kind == 5) {
                    intent.putExtra("method", "edit");
                } else if (kind == 2) {
                    intent.putExtra("method", "mp3");
                } else if (kind == 4) {
                    intent.putExtra("method", "camera");
                } else if (kind == 6 || kind == 8) {
                    // Kinds 6 and 8 open the test-sheet settings screen, and this dialog stays
                    // open until request code 3 comes back.
                    outputExcelTest();
                } else if (kind == 7) {
                    intent.putExtra("method", "mp3");
                } else if (kind == 9 || kind == 10) {
                    intent.putExtra("method", "move");
                } else if (kind == 11) {
                    Intent intent2 = new Intent(this, ActivityDialogTwoButton.class);
                    intent2.putExtra("kind", 49);
                    startActivityForResult(intent2, 1);
                    return;
                } else if (kind == 12) {
                    intent.putExtra("method", "exist");
                }
                // Kinds 6 and 8 must stay open here, otherwise the test-sheet screen's result
                // would arrive after this dialog has finished.
                if(kind != 6 && kind != 8) {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            // Row 2. Kinds 1 and 5 use it for the test-sheet screen (request 3); kinds 3, 6 and 8
            // use it for "move".
            case R.id.tv_2:
                intent = new Intent();
                if (kind == 1 || kind == 5) {
                    outputExcelTest();
                } else if (kind == 2) {
                    intent.putExtra("method", "name");
                } else if (kind == 9) {
                    intent.putExtra("method", "delete");
                } else if (kind == 4) {
                    intent.putExtra("method", "album");
                } else if (kind == 3 || kind == 6 || kind == 8) {
                    intent.putExtra("method", "move");
                } else if (kind == 7) {
                    intent.putExtra("method", "recording");
                } else if (kind == 11) {
                    Intent intent2 = new Intent(this, ActivityDialogTwoButton.class);
                    intent2.putExtra("kind", 50);
                    startActivityForResult(intent2, 2);
                    return;
                } else if (kind == 12) {
                    intent.putExtra("method", "new");
                }
                // Only kinds 1 and 5 wait for the test-sheet screen. Any kind without a branch
                // here, such as 10, finishes with an Intent that has no method extra.
                if(kind != 1 && kind != 5) {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            // Row 3. Kind 6 uses it for "mp3" and kind 7 for "video"; kinds with no branch still
            // return RESULT_OK.
            case R.id.tv_3:
                intent = new Intent();
                if (kind == 1 || kind == 5) {
                    intent.putExtra("method", "move");
                } else if (kind == 2) {
                    intent.putExtra("method", "add");
                } else if (kind == 3) {
                    intent.putExtra("method", "delete");
                } else if (kind == 4) {
                    intent.putExtra("method", "basic");
                } else if (kind == 6) {
                    intent.putExtra("method", "mp3");
                } else if (kind == 7) {
                    intent.putExtra("method", "video");
                } else if (kind == 8) {
                    // Kind 8's row 3 is its Excel export, which sets the result and finishes
                    // inside outputExcel, hence the kind != 8 guard below.
                    outputExcel(intent);
                }
                // Without this guard, kind 8 would call setResult a second time with the same
                // Intent and finish twice.
                if(kind != 8) {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            // Row 4. Kind 1 returns "mp3", kind 2 returns "move", kind 7 returns "note" and kind 8
            // returns "delete".
            case R.id.tv_4:
                intent = new Intent();
                if (kind == 1) {
                    intent.putExtra("method", "mp3");
                } else if (kind == 2) {
                    intent.putExtra("method", "move");
                } else if (kind == 5 || kind == 6) {
                    // Kinds 5 and 6 export from row 4 because onCreate shifted their Excel row up
                    // by one.
                    outputExcel(intent);
                } else if (kind == 7) {
                    intent.putExtra("method", "note");
                } else if (kind == 8) {
                    intent.putExtra("method", "delete");
                }
                // Kinds 5 and 6 have already finished inside outputExcel.
                if(kind != 5 && kind != 6) {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            // Row 5, clicked through its container. Kind 1 exports to Excel, and kinds 2, 5 and 6
            // return "delete".
            case R.id.rl_5:
                intent = new Intent();
                if (kind == 1) {
                    outputExcel(intent);
                } else if (kind == 2 || kind == 5 || kind == 6) {
                    intent.putExtra("method", "delete");
                } else if (kind == 7) {
                    outputRecording(intent, false);
                }
                // Kinds 1 and 7 are excluded because outputExcel and outputRecording set the
                // result and finish themselves.
                if(kind != 1 && kind != 7) {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            // Row 6. Kind 1 returns "delete"; kind 7 copies recordings inward by passing internal
            // = true.
            case R.id.rl_6:
                intent = new Intent();
                if (kind == 1) {
                    intent.putExtra("method", "delete");
                } else if (kind == 7) {
                    outputRecording(intent, true);
                }
                if(kind != 7) {
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

            // Both info icons open a confirmation screen with its own kind value. No result is
            // expected, and this dialog stays open behind it.
            case R.id.iv_push_quiz_info_5:
                intent = new Intent(this, ActivityDialogConfirm.class);
                intent.putExtra("kind", 75);
                startActivity(intent);
                break;

            case R.id.iv_push_quiz_info_6:
                intent = new Intent(this, ActivityDialogConfirm.class);
                intent.putExtra("kind", 76);
                startActivity(intent);
                break;

            // The kind check ignores the tap for every kind except 11, the only kind for which
            // onCreate makes ivInfo visible.
            case R.id.iv_info:
                if(kind == 11){
                    intent = new Intent(this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 68);
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Ends the dialog with method "output_excel", putting the result and calling finish itself,
     * which is why onClick skips its own tail for the kinds that call it.
     */
    private void outputExcel(Intent intent){
        // The null check lets a caller pass no Intent; onClick always passes a fresh one.
        if(intent == null) intent = new Intent();
        intent.putExtra("method", "output_excel");
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Opens the test-sheet settings screen under request code 3. Only an OK from it makes
     * onActivityResult send "output_excel_test" back, so cancelling that screen leaves this dialog
     * open.
     */
    private void outputExcelTest(){
        Intent intent2 = new Intent(this, ActivityDialogSettingOutputExcelTest.class);
        startActivityForResult(intent2, 3);
    }

    /**
     * Checks every entry name before anything is unpacked and throws IOException if an entry would
     * land outside destDir. Example: with destDir resolving to /x/image/deck, an entry named
     * ../a.jpg resolves to /x/image/a.jpg, matches neither test, and stops the restore.
     */
    private static void checkZipEntries(String zipPath, String destDir) throws IOException {
        // The canonical path resolves "..", "." and symbolic links, so base and every entry path
        // are compared in the same resolved form.
        String base = new File(destDir).getCanonicalPath();
        ZipFile zipFile = new ZipFile(zipPath);
        try {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                String path = new File(destDir, entries.nextElement().getName()).getCanonicalPath();
                // Testing against base plus the separator, not base alone, keeps a sibling folder
                // such as /x/image/deck2 from passing the prefix test.
                if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                    throw new IOException("Invalid zip entry: " + path);
                }
            }
        } finally {
            // Closed in finally so the ZipFile handle is released whether the scan passes or
            // throws.
            zipFile.close();
        }
    }

    /**
     * Ends with method "recording_internal_copy" when internal is true and
     * "recording_external_copy" otherwise. rl_6 passes true and rl_5 passes false.
     */
    private void outputRecording(Intent intent, boolean internal){
        if(intent == null) intent = new Intent();
        if(internal){
            intent.putExtra("method", "recording_internal_copy");
        }else {
            intent.putExtra("method", "recording_external_copy");
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Handles answers from the screens opened by onClick. Request 3 is the test-sheet screen,
     * request 1 the backup confirmation and request 2 the load confirmation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK acts; a cancelled child screen leaves this dialog open with its current
        // rows.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Relays the test-sheet choice to the caller and closes, so the caller receives
                // "output_excel_test" instead of this dialog's own choice.
                case 3://엑셀 테스트 적용
                    Intent intent = new Intent();
                    intent.putExtra("method", "output_excel_test");
                    setResult(RESULT_OK, intent);
                    finish();
                    break;

                // The mTaskIng guard keeps an upload from starting while another task is still
                // running.
                case 1://백업
                    if(!mTaskIng) new UserSyncUploadTask().execute();
                    break;

                // Only the exact string "0" counts as "no backup". A null value, left when
                // SettingTask could not read a sync object, falls through to the download.
                case 2://불러오기
                    if(sync_available != null && sync_available.equals("0")) {
                        UtilsFunction.showToast(this,"백업 데이터가 없습니다.",Toast.LENGTH_SHORT);
                    }else {
                        if(!mTaskIng) new UserSyncDownloadTask().execute();
                    }
                    break;

            }
        }
    }

    /**
     * Uploads a full snapshot of the local word book in one request. The result list holds a
     * status integer first and a message string second, and onPostExecute reads them in that
     * order.
     */
    private class UserSyncUploadTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            // Set on the UI thread before doInBackground runs, so a repeat OK in onActivityResult
            // already sees it. Making the dialog non-cancelable keeps the back key from dismissing
            // it during the upload.
            mTaskIng = true;
            mDialog.setCancelable(false);
            UtilsFunction.showDialog(mDialog, ActivityDialogThreeButton.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            ArrayList<Object> arrayList = new ArrayList<>();
            // -9999 survives only if no branch assigns a status; onPostExecute has no case for it
            // and shows nothing.
            int status = -9999;
            String message = "";
            // Two early exits: -99 when offline and 10 when the local word count is 0.
            // onPostExecute maps them to the network-failure toast and the "no word book to save"
            // toast.
            if (!UtilsFunction.isNetworkAvailable(ActivityDialogThreeButton.this)) {
                arrayList.add(-99);
                arrayList.add("");
                return arrayList;
            } else if (UtilsFunction.getMyWordCount(ActivityDialogThreeButton.this) == 0) {
                arrayList.add(10);
                arrayList.add("");
                return arrayList;
            } else {
                JSONObject jsonObject = null;
                // Staging folder for the image copies and the zip. mkdir creates only the last
                // level, so the base directory must already exist.
                String temp_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "temp/";
                File temp_dir = new File(temp_path);
                if(!temp_dir.exists()) {
                    temp_dir.mkdir();
                }
                // Opened here and closed once every deck is serialised, before the network call.
                MyWordDb db = new MyWordDb(ActivityDialogThreeButton.this);
                // The column order doubles as an index: each value below is read with
                // deckColumns.get(n), so inserting a column shifts every later read.
                ArrayList<String> deckColumns = new ArrayList<>();
                deckColumns.add("deck_no");
                deckColumns.add("deck_name");
                deckColumns.add("deck_content");
                deckColumns.add("deck_image_thumbnail_url");
                deckColumns.add("deck_image_basic_url");
                deckColumns.add("deck_image_blur_url");
                deckColumns.add("chapter_no_select");
                deckColumns.add("speaker_no_all");
                deckColumns.add("speaker_no_select");
                deckColumns.add("image_support");
                deckColumns.add("group_no");
                deckColumns.add("download_no");
                deckColumns.add("language1");
                deckColumns.add("language2");
                deckColumns.add("create_type");
                deckColumns.add("pay_type");
                deckColumns.add("last_study_position");
                deckColumns.add("show_order");
                // Decks with deck_no >= 0, oldest latest_study first. That order is the order
                // inside deck_data, and the restore inserts decks in the same order.
                List<Bundle> deckBundleList = db.getDataFromDB( "deck",deckColumns, "deck_no>=0 ORDER BY latest_study ASC");

                String deck_data = "";
                ArrayList<String> copyed_image_array = new ArrayList<>();
                // For each deck, its chapters and then each chapter's words are gathered into
                // parallel lists, where index i in every word list refers to the same word.
                for (int i = 0; i < deckBundleList.size(); i++) {
                    String _id = deckBundleList.get(i).getString(deckColumns.get(0));
                    String deck_name = deckBundleList.get(i).getString(deckColumns.get(1));
                    String deck_content = deckBundleList.get(i).getString(deckColumns.get(2));
                    String deck_image_thumbnail_url = deckBundleList.get(i).getString(deckColumns.get(3));
                    String deck_image_basic_url = deckBundleList.get(i).getString(deckColumns.get(4));
                    String deck_image_blur_url = deckBundleList.get(i).getString(deckColumns.get(5));
                    String chapter_no_select = deckBundleList.get(i).getString(deckColumns.get(6));
                    String speaker_no_all = deckBundleList.get(i).getString(deckColumns.get(7));
                    String speaker_no_select = deckBundleList.get(i).getString(deckColumns.get(8));
                    String image_support = deckBundleList.get(i).getString(deckColumns.get(9));
                    String group_no = deckBundleList.get(i).getString(deckColumns.get(10));
                    String download_no = deckBundleList.get(i).getString(deckColumns.get(11));
                    String language1 = deckBundleList.get(i).getString(deckColumns.get(12));
                    String language2 = deckBundleList.get(i).getString(deckColumns.get(13));
                    String create_type = deckBundleList.get(i).getString(deckColumns.get(14));
                    String pay_type = deckBundleList.get(i).getString(deckColumns.get(15));
                    String last_study_position = deckBundleList.get(i).getString(deckColumns.get(16));
                    String show_order = deckBundleList.get(i).getString(deckColumns.get(17));
                    // Same index rule as deckColumns: each chapter value is read by position in
                    // this list.
                    ArrayList<String> chapterColumns = new ArrayList<>();
                    chapterColumns.add("chapter_no");
                    chapterColumns.add("chapter_name");
                    chapterColumns.add("word_no_select");
                    chapterColumns.add("open");
                    chapterColumns.add("show_order");
                    // The deck number is spliced into the WHERE text from the deck row's own
                    // value. Chapters come in chapter_no order, which fixes how words are laid out
                    // in the flat word lists.
                    List<Bundle> chapterBundleList = db.getDataFromDB("chapter", chapterColumns, "deck_no=" + _id + " ORDER BY chapter_no ASC");
                    ArrayList<String> array_chapter_no = new ArrayList<>();
                    ArrayList<String> array_chapter_name = new ArrayList<>();
                    ArrayList<String> array_chapter_word_count = new ArrayList<>();
                    ArrayList<String> array_chapter_show_order = new ArrayList<>();
                    ArrayList<String> array_chapter_word_no_select = new ArrayList<>();
                    ArrayList<String> array_chapter_open = new ArrayList<>();
                    ArrayList<String> array_word_no = new ArrayList<>();
                    ArrayList<String> array_word_name = new ArrayList<>();
                    ArrayList<String> array_word_solution = new ArrayList<>();
                    ArrayList<String> array_word_pronunciation = new ArrayList<>();
                    ArrayList<String> array_word_example = new ArrayList<>();
                    ArrayList<String> array_word_example_read = new ArrayList<>();
                    ArrayList<String> array_word_premium_content = new ArrayList<>();
                    ArrayList<String> array_word_image_thumbnail_url = new ArrayList<>();
                    ArrayList<String> array_word_image_basic_url = new ArrayList<>();
                    ArrayList<String> array_is_right = new ArrayList<>();
                    ArrayList<String> array_bookmark = new ArrayList<>();
                    ArrayList<String> array_word_show_order = new ArrayList<>();
                    ArrayList<String> wordColumns = new ArrayList<>();
                    wordColumns.add("word_no");
                    wordColumns.add("word_name");
                    wordColumns.add("word_solution");
                    wordColumns.add("word_pronunciation");
                    wordColumns.add("word_example");
                    wordColumns.add("word_example_read");
                    wordColumns.add("word_premium_content");
                    wordColumns.add("word_image_thumbnail_url");
                    wordColumns.add("word_image_basic_url");
                    wordColumns.add("is_right");
                    wordColumns.add("bookmark");
                    wordColumns.add("show_order");
                    // Total words over all chapters of this deck, sent as deck_word_count. The
                    // restore skips any deck whose count is 0 or missing.
                    int word_cnt = 0;
                    for (int j = 0; j < chapterBundleList.size(); j++) {
                        String chapter_no = chapterBundleList.get(j).getString(chapterColumns.get(0));
                        array_chapter_no.add(chapter_no);
                        array_chapter_name.add(chapterBundleList.get(j).getString(chapterColumns.get(1)));
                        array_chapter_word_no_select.add(chapterBundleList.get(j).getString(chapterColumns.get(2)));
                        array_chapter_open.add(chapterBundleList.get(j).getString(chapterColumns.get(3)));
                        array_chapter_show_order.add(chapterBundleList.get(j).getString(chapterColumns.get(4)));
                        // One chapter's words in _id order. The restore slices the flat word lists
                        // using only each chapter's count, so the chapter order and the word order
                        // must match.
                        List<Bundle> wordBundleList = db.getDataFromDB( "word", wordColumns, "deck_no=" + _id + " AND chapter_no=" + chapter_no + " ORDER BY _id ASC");
                        // Example: chapters holding 3 and 2 words give the counts "3" and "2" and
                        // five entries in every word list.
                        array_chapter_word_count.add(Integer.toString(wordBundleList.size()));
                        for (int k = 0; k < wordBundleList.size(); k++) {
                            array_word_no.add(wordBundleList.get(k).getString(wordColumns.get(0)));
                            array_word_name.add(wordBundleList.get(k).getString(wordColumns.get(1)));
                            array_word_solution.add(wordBundleList.get(k).getString(wordColumns.get(2)));
                            array_word_pronunciation.add(wordBundleList.get(k).getString(wordColumns.get(3)));
                            array_word_example.add(wordBundleList.get(k).getString(wordColumns.get(4)));
                            array_word_example_read.add(wordBundleList.get(k).getString(wordColumns.get(5)));
                            array_word_premium_content.add(wordBundleList.get(k).getString(wordColumns.get(6)));
                            array_word_image_thumbnail_url.add(wordBundleList.get(k).getString(wordColumns.get(7)));
                            array_word_image_basic_url.add(wordBundleList.get(k).getString(wordColumns.get(8)));
                            array_is_right.add(wordBundleList.get(k).getString(wordColumns.get(9)));
                            array_bookmark.add(wordBundleList.get(k).getString(wordColumns.get(10)));
                            array_word_show_order.add(wordBundleList.get(k).getString(wordColumns.get(11)));

                            word_cnt++;
                        }
                    }
                    // Each field becomes key=value. These keys, not the column names, are what
                    // UserSyncDownloadTask looks up: deck_content is sent as deck_description,
                    // group_no as deck_group_no, and so on.
                    String _id2 = "deck_name="+deck_name;
                    String deck_content2 = "deck_description="+deck_content;
                    // Images are packed only for decks whose create_type passes
                    // getCreateTypeMyCreate and that have a thumbnail name. Files are stored
                    // locally with "._jpg" in place of ".jpg", while the copies in temp take the
                    // plain names held in the database.
                    if (UtilsFunction.getCreateTypeMyCreate(Integer.parseInt(create_type)) && deck_image_thumbnail_url.length() != 0) {
                        String deck_image_thumbnail_url_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this)+"image/deck/"+deck_image_thumbnail_url.replace(".jpg","._jpg");
                        String deck_image_basic_url_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this)+"image/deck/"+deck_image_basic_url.replace(".jpg","._jpg");
                        String deck_image_blur_url_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this)+"image/deck/"+deck_image_blur_url.replace(".jpg","._jpg");
                        File file1 = new File(deck_image_thumbnail_url_path);
                        File file2 = new File(deck_image_basic_url_path);
                        File file3 = new File(deck_image_blur_url_path);
                        // All three images must exist, or none of this deck's images is copied;
                        // the deck's text data is sent either way.
                        if(file1.exists() && file2.exists() && file3.exists()) {
                            String copyed_thumbnail_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this)+"temp/"+deck_image_thumbnail_url;
                            UtilsFunction.copyFile(file1, copyed_thumbnail_path);
                            copyed_image_array.add(copyed_thumbnail_path);

                            String copyed_basic_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this)+"temp/"+deck_image_basic_url;
                            UtilsFunction.copyFile(file2, copyed_basic_path);
                            copyed_image_array.add(copyed_basic_path);

                            String copyed_blur_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this)+"temp/"+deck_image_blur_url;
                            UtilsFunction.copyFile(file3, copyed_blur_path);
                            copyed_image_array.add(copyed_blur_path);
                        }
                    }
                    // Image names are sent for every deck, with or without a packed file, so a
                    // restored deck keeps its names even when no image file comes back.
                    String deck_image_thumbnail_url2 = "deck_image_thumbnail_url="+deck_image_thumbnail_url;
                    String deck_image_basic_url2 = "deck_image_basic_url="+deck_image_basic_url;
                    String deck_image_blur_url2 = "deck_image_blur_url="+deck_image_blur_url;
                    String chapter_no_select2 = "chapter_no_select="+chapter_no_select;
                    String speaker_no_all2 = "speaker_no_all="+speaker_no_all;
                    String speaker_no_select2 = "speaker_no_select="+speaker_no_select;
                    String image_support2 = "image_support="+image_support;
                    String group_no2 = "deck_group_no="+group_no;
                    String download_no2 = "deck_download_no="+download_no;
                    String language1_2 = "deck_language1="+language1;
                    String language2_2 = "deck_language2="+language2;
                    String create_type2 = "deck_create_type="+create_type;
                    String pay_type2 = "deck_pay_type="+pay_type;
                    String last_study_position2 = "deck_last_study_position="+last_study_position;
                    String deck_show_order = "deck_show_order="+show_order;
                    String deck_word_count = "deck_word_count="+Integer.toString(word_cnt);
                    // Lists use separator_content inside a value, parameters use
                    // separator_parameter, and decks use separator_deck. The restore splits in
                    // reverse order, so none of these separators may occur inside deck or word
                    // text. An empty list joins to an empty value.
                    String chapter_no_list = "chapter_no_list="+TextUtils.join(AppConst.separator_content,array_chapter_no);
                    String chapter_name_list = "chapter_name_list="+TextUtils.join(AppConst.separator_content,array_chapter_name);
                    String chapter_word_count_list = "chapter_word_count_list="+TextUtils.join(AppConst.separator_content,array_chapter_word_count);
                    String word_select_list = "word_no_select_list="+TextUtils.join(AppConst.separator_content,array_chapter_word_no_select);
                    String chapter_show_order = "chapter_show_order_list="+TextUtils.join(AppConst.separator_content,array_chapter_show_order);
                    String chapter_open_list = "open_list="+TextUtils.join(AppConst.separator_content,array_chapter_open);
                    String word_no_list = "word_no_list="+TextUtils.join(AppConst.separator_content,array_word_no);
                    String word_name_list = "word_name_list="+TextUtils.join(AppConst.separator_content,array_word_name);
                    String word_solution_list = "word_solution_list="+TextUtils.join(AppConst.separator_content,array_word_solution);
                    String word_pronunciation_list = "word_pronunciation_list="+TextUtils.join(AppConst.separator_content,array_word_pronunciation);
                    String word_example_list = "word_example_list="+TextUtils.join(AppConst.separator_content,array_word_example);
                    String word_example_read_list = "word_example_read_list="+TextUtils.join(AppConst.separator_content,array_word_example_read);
                    String word_premium_content_list = "word_premium_content_list="+TextUtils.join(AppConst.separator_content,array_word_premium_content);
                    String word_image_thumbnail_url_list = "word_image_thumbnail_url_list="+TextUtils.join(AppConst.separator_content,array_word_image_thumbnail_url);
                    String word_image_basic_url_list = "word_image_basic_url_list="+TextUtils.join(AppConst.separator_content,array_word_image_basic_url);
                    String is_right_list = "is_right_list="+TextUtils.join(AppConst.separator_content,array_is_right);
                    String bookmark_list = "bookmark_list="+TextUtils.join(AppConst.separator_content,array_bookmark);
                    String word_show_order_list = "word_show_order_list="+TextUtils.join(AppConst.separator_content,array_word_show_order);
                    // The deck separator goes only between decks, never before the first one.
                    if (deck_data.length() != 0) deck_data+= AppConst.separator_deck;
                    deck_data += _id2 + AppConst.separator_parameter
                            + deck_content2 + AppConst.separator_parameter
                            + deck_image_thumbnail_url2 + AppConst.separator_parameter
                            + deck_image_basic_url2 + AppConst.separator_parameter
                            + deck_image_blur_url2 + AppConst.separator_parameter
                            + chapter_no_select2 + AppConst.separator_parameter
                            + speaker_no_all2 + AppConst.separator_parameter
                            + speaker_no_select2 + AppConst.separator_parameter
                            + image_support2 + AppConst.separator_parameter
                            + group_no2 + AppConst.separator_parameter
                            + download_no2 + AppConst.separator_parameter
                            + language1_2 + AppConst.separator_parameter
                            + language2_2 + AppConst.separator_parameter
                            + create_type2 + AppConst.separator_parameter
                            + pay_type2 + AppConst.separator_parameter
                            + last_study_position2 + AppConst.separator_parameter
                            + deck_show_order + AppConst.separator_parameter
                            + deck_word_count + AppConst.separator_parameter
                            + chapter_no_list + AppConst.separator_parameter
                            + chapter_name_list + AppConst.separator_parameter
                            + chapter_word_count_list + AppConst.separator_parameter
                            + word_select_list + AppConst.separator_parameter
                            + chapter_show_order + AppConst.separator_parameter
                            + chapter_open_list + AppConst.separator_parameter
                            + word_no_list + AppConst.separator_parameter
                            + word_name_list + AppConst.separator_parameter
                            + word_solution_list + AppConst.separator_parameter
                            + word_pronunciation_list + AppConst.separator_parameter
                            + word_example_list + AppConst.separator_parameter
                            + word_example_read_list + AppConst.separator_parameter
                            + word_premium_content_list + AppConst.separator_parameter
                            + word_image_thumbnail_url_list + AppConst.separator_parameter
                            + word_image_basic_url_list + AppConst.separator_parameter
                            + is_right_list + AppConst.separator_parameter
                            + bookmark_list + AppConst.separator_parameter
                            + word_show_order_list;
                }
                // Closed before the network call so the database is not held open during the
                // upload.
                db.close();

                // Multipart form: the three parallel lists give each part's type, key and value at
                // matching positions, so every add must touch all three.
                try {
                    ArrayList<String> paramsMapKey = new ArrayList<>();
                    ArrayList<String> paramsMapType = new ArrayList<>();
                    ArrayList<Object> paramsMapValue = new ArrayList<>();
                    paramsMapValue.add("sync_upload");
                    paramsMapKey.add("action");
                    paramsMapType.add("string");
                    paramsMapValue.add(deck_data);
                    paramsMapKey.add("deck_data");
                    paramsMapType.add("string");
                    // The zip part is added only when at least one image was copied, so a backup
                    // without user-made images sends text only.
                    if(copyed_image_array.size() != 0) {
                        String image_zip_file = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this)+"temp/"+"sync_image.zip";
                        ZipUtils.zipSelectFile(copyed_image_array, image_zip_file);
                        paramsMapValue.add(image_zip_file);
                        paramsMapKey.add("zip_file");
                        paramsMapType.add("file");
                    }
                    jsonObject = new AppJsonMultipart("https://api.service.example/do.php/", paramsMapType, paramsMapKey, paramsMapValue).getJSONObject();
                    // A "status" of "1" means the backup was stored. Any other value is turned by
                    // network_status_0 into a code and message, where code 3 carries a server
                    // message that onPostExecute shows.
                    if (jsonObject.getString("status").equals("1")) {
                        status = 1;

                    } else {
                        ArrayList<Object> err = UtilsFunction.network_status_0(ActivityDialogThreeButton.this, jsonObject);
                        status = (Integer) err.get(0);
                        message = (String) err.get(1);
                    }
                } catch (JSONException e) {
                    // JSON failures and any other exception become status codes through
                    // UtilsFunction helpers; onPostExecute shows the connection-error text for
                    // -88.
                    status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
                }
                // Runs after the request whether it succeeded or failed, removing both the image
                // copies and the zip.
                UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "temp/", false, false);
                arrayList.add(status);
                arrayList.add(message);
                return arrayList;
            }
        }

        /**
         * Runs on the UI thread: it hides the progress dialog, clears mTaskIng and maps the status
         * to a toast.
         */
        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDialogThreeButton.this);
            mTaskIng = false;
            if (result != null) {
                int status = (Integer) result.get(0);
                String message = (String) result.get(1);
                // Only success closes the dialog, returning "refresh" so the caller can reload.
                // Every other code leaves the backup menu open for another try.
                if (status == 1) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, "백업이 완료되었습니다.", Toast.LENGTH_SHORT);
                    Intent intent = new Intent();
                    intent.putExtra("method", "refresh");
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (status == 3) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, message, Toast.LENGTH_SHORT);
                } else if (status == 10) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, "저장할 단어장이 없습니다.", Toast.LENGTH_SHORT);
                } else if (status == -88) {
                    // For -88 the toast text is taken from the second element of the list returned
                    // by http_connect_error.
                    String errorMessage = (String) UtilsFunction.http_connect_error(ActivityDialogThreeButton.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, errorMessage, Toast.LENGTH_SHORT);
                } else if (status == -99) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Restores a backup into the local database. The result is a status and a message, in that
     * order. Besides the shared network codes, onPostExecute handles 4 and 5 with database and
     * parsing toasts, and on 1 it chains into UpdateMyDeckSoundUrlTask.
     */
    private class UserSyncDownloadTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            mDialog.setCancelable(false);
            UtilsFunction.showDialog(mDialog, ActivityDialogThreeButton.this);

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> arrayList = new ArrayList<>();
            // Same convention as the upload: -9999 remains only if nothing assigns a status.
            int status = -9999;
            String message = "";
            if (!UtilsFunction.isNetworkAvailable(ActivityDialogThreeButton.this)) {
                arrayList.add(-99);
                arrayList.add("");
                return arrayList;
            } else {
                ArrayList<String> paramsMapKey = new ArrayList<>();
                ArrayList<Object> paramsMapValue = new ArrayList<>();
                paramsMapValue.add("sync_download");
                paramsMapKey.add("action");
                JSONObject jsonObject = null;
                // db stays null until pass 1 reaches its first deck with words; the finally block
                // closes it only if it was opened.
                MyWordDb db = null;
                try {
                    // Sends only action=sync_download. The reply's response object must hold
                    // deck_data and zip_url, and a missing key throws JSONException, caught below.
                    jsonObject = new AppJson("https://api.service.example/do.php/", paramsMapKey, paramsMapValue, 5000, 180000).getJSONObject();
                    if (jsonObject.getString("status").equals("1")) {
                        HashMap<String, Object> deckMap = new HashMap<>();
                        JSONObject responseJson = jsonObject.getJSONObject("response");
                        String deck_data = responseJson.getString("deck_data");
                        String zip_url = responseJson.getString("zip_url");
                        // An empty zip_url means no images were backed up. Otherwise temp, image
                        // and image/deck are created one level at a time, so they are in place
                        // before the file is written and unpacked.
                        if (zip_url.length() != 0) {
                            String temp_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "temp/";
                            String image_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "image/";
                            String deck_image_path = UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "image/deck/";
                            File temp_dir = new File(temp_path);
                            if(!temp_dir.exists()) {
                                temp_dir.mkdir();
                            }
                            File image_dir = new File(image_path);
                            if(!image_dir.exists()) {
                                image_dir.mkdir();
                            }
                            File deck_image_dir = new File(deck_image_path);
                            if(!deck_image_dir.exists()) {
                                deck_image_dir.mkdir();
                            }
                            UtilsFunction.downLoadFile(zip_url, UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "temp/" + "sync_image.zip");
                            // A rejected entry throws, lands in the generic catch and ends the
                            // restore before any table is touched, because tables change only in
                            // pass 1 further down.
                            checkZipEntries(UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "temp/" + "sync_image.zip", UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "image/deck/");
                            // Unpacks into image/deck with the same ".jpg" and "._jpg" pair that
                            // the upload used when it mapped stored names to the names in temp.
                            ZipUtils.unzip(UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "temp/" + "sync_image.zip", UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "image/deck/", false, ".jpg", "._jpg");
                        }
                        // parse every deck once before the local word book is replaced
                        for (int pass = 0; pass < 2; pass++) {
                        // deckMap is cleared once per pass, not once per deck, so a key missing
                        // from a later deck keeps the value an earlier deck left in it within the
                        // same pass.
                        deckMap.clear();
                        // StringTokenizer treats the separator string as a set of single delimiter
                        // characters and skips empty tokens, so an empty segment between two deck
                        // separators produces no deck.
                        StringTokenizer deck_st = new StringTokenizer(deck_data, AppConst.separator_deck);
                        // -1 means no deck handled yet in this pass. The value reached in pass 0
                        // is reset here, and the value left by pass 1 is the one returned.
                        status = -1;
                        // Makes sure the tables are wiped exactly once per restore, at the first
                        // deck with words in pass 1, and never again for later decks.
                        boolean db_delete = false;
                        while (deck_st.hasMoreTokens()) {
                            String deck_param = deck_st.nextToken();
                            StringTokenizer deck_param_st = new StringTokenizer(deck_param, AppConst.separator_parameter);
                            // The token count is taken up front, so the inner loop reads exactly
                            // that many key=value pairs.
                            int param_count = deck_param_st.countTokens();
                            int j = 0;
                            while (j < param_count) {
                                String param = deck_param_st.nextToken();
                                // Each pair is split at its first '=', so values may contain '='.
                                // A pair without '=' makes indexOf return -1 and substring throw,
                                // which ends the restore through the generic catch.
                                int index_of_equals = param.indexOf("=");
                                deckMap.put(param.substring(0, index_of_equals), param.substring(index_of_equals + 1));
                                j++;
                            }
                            // Keys follow the names the upload writes. Fields read without a
                            // containsKey check are null when absent and fail later if parsed as
                            // numbers.
                            String deck_name = (String) deckMap.get("deck_name");
                            String deck_description = (String) deckMap.get("deck_description");
                            String deck_image_thumbnail_url = (String) deckMap.get("deck_image_thumbnail_url");
                            String deck_image_basic_url = (String) deckMap.get("deck_image_basic_url");
                            String deck_image_blur_url = (String) deckMap.get("deck_image_blur_url");
                            String chapter_no_select = (String) deckMap.get("chapter_no_select");
                            String speaker_no_all = (String) deckMap.get("speaker_no_all");
                            String speaker_no_select = (String) deckMap.get("speaker_no_select");
                            String image_support = (String) deckMap.get("image_support");
                            String group_no = (String) deckMap.get("deck_group_no");
                            String download_no = (String) deckMap.get("deck_download_no");
                            String language1 = (String) deckMap.get("deck_language1");
                            // These four fields default to "0" when the key is absent, so backups
                            // written without them still parse.
                            String language2 = "0";
                            if(deckMap.containsKey("deck_language2")) {
                                language2 = (String) deckMap.get("deck_language2");
                            }
                            String create_type = (String) deckMap.get("deck_create_type");
                            String pay_type = "0";
                            if(deckMap.containsKey("deck_pay_type")) {
                                pay_type = (String) deckMap.get("deck_pay_type");
                            }
                            String last_study_position = "0";
                            if(deckMap.containsKey("deck_last_study_position")) {
                                last_study_position = (String) deckMap.get("deck_last_study_position");
                            }
                            String show_order = "0";
                            if(deckMap.containsKey("deck_show_order")) {
                                show_order = (String) deckMap.get("deck_show_order");
                            }
                            // A missing or empty deck_word_count counts as 0. Such a deck skips
                            // the insert branch entirely and only turns a status still at -1 into
                            // 1.
                            String word_count_str = (String) deckMap.get("deck_word_count");
                            int word_count = 0;
                            if (word_count_str != null && word_count_str.length() > 0) {
                                word_count = Integer.parseInt(word_count_str);
                            }
                            if (word_count > 0) {
                                // Pass 1 only: the first deck with words triggers
                                // deleteAndCreateAllTable. If no deck has words, the existing
                                // tables are left as they are and status still ends at 1.
                                if(pass == 1 && !db_delete) {
                                    db = new MyWordDb(ActivityDialogThreeButton.this);
                                    db.deleteAndCreateAllTable(ActivityDialogThreeButton.this);
                                    db_delete = true;
                                }
                                String chapter_no_list = (String) deckMap.get("chapter_no_list");
                                String chapter_name_list = (String) deckMap.get("chapter_name_list");
                                String chapter_word_count_list = (String) deckMap.get("chapter_word_count_list");
                                String chapter_no_select_list = (String) deckMap.get("word_no_select_list");
                                String chapter_show_order_list = (String) deckMap.get("chapter_show_order_list");

                                String word_no_list = (String) deckMap.get("word_no_list");
                                String word_name_list = (String) deckMap.get("word_name_list");
                                String word_solution_list = (String) deckMap.get("word_solution_list");
                                String word_pronunciation_list = (String) deckMap.get("word_pronunciation_list");
                                String word_example_list = (String) deckMap.get("word_example_list");
                                String word_example_read_list = (String) deckMap.get("word_example_read_list");
                                String word_premium_content_list = (String) deckMap.get("word_premium_content_list");
                                String word_image_thumbnail_url_list = (String) deckMap.get("word_image_thumbnail_url_list");
                                String word_image_basic_url_list = (String) deckMap.get("word_image_basic_url_list");
                                String is_right_list = (String) deckMap.get("is_right_list");
                                String bookmark_list = (String) deckMap.get("bookmark_list");
                                String word_show_order_list = (String) deckMap.get("word_show_order_list");

                                HashMap<String, Object> insertDeckMap = new HashMap<>();
                                insertDeckMap.put("deck_name", deck_name);
                                insertDeckMap.put("deck_content", deck_description);
                                insertDeckMap.put("deck_image_thumbnail_url", deck_image_thumbnail_url);
                                insertDeckMap.put("deck_image_basic_url", deck_image_basic_url);
                                insertDeckMap.put("deck_image_blur_url", deck_image_blur_url);
                                // An empty chapter_no_select is stored as 0. The other numeric
                                // fields are parsed directly, so a NumberFormatException from them
                                // ends the restore in pass 0, before the wipe.
                                if (chapter_no_select.length() == 0) {
                                    insertDeckMap.put("chapter_no_select", 0);
                                } else {
                                    insertDeckMap.put("chapter_no_select", Integer.parseInt(chapter_no_select));
                                }
                                insertDeckMap.put("speaker_no_all", speaker_no_all);
                                insertDeckMap.put("speaker_no_select", Integer.parseInt(speaker_no_select));
                                insertDeckMap.put("image_support", Integer.parseInt(image_support));
                                insertDeckMap.put("group_no", Integer.parseInt(group_no));
                                insertDeckMap.put("download_no", Integer.parseInt(download_no));
                                insertDeckMap.put("language1", Integer.parseInt(language1));
                                insertDeckMap.put("language2", Integer.parseInt(language2));
                                insertDeckMap.put("create_type", Integer.parseInt(create_type));
                                // pay_type, last_study_position and show_order fall back to 0 on
                                // text that does not parse, instead of ending the restore.
                                try {
                                    insertDeckMap.put("pay_type", Integer.parseInt(pay_type));
                                } catch (Exception e) {
                                    insertDeckMap.put("pay_type", Integer.parseInt("0"));
                                }
                                // This timestamp is replaced with the new deck number once the
                                // insert returns.
                                insertDeckMap.put("latest_study", DateParser.getCurrentTime_download_no_create());
                                try {
                                    insertDeckMap.put("last_study_position", Integer.parseInt(last_study_position));
                                } catch (Exception e) {
                                    insertDeckMap.put("last_study_position", Integer.parseInt("0"));
                                }
                                try {
                                    insertDeckMap.put("show_order", Integer.parseInt(show_order));
                                } catch (Exception e) {
                                    insertDeckMap.put("show_order", Integer.parseInt("0"));
                                }
                                insertDeckMap.put("new_deck", 1);

                                JSONArray chapter_array = new JSONArray();
                                JSONArray word_array = new JSONArray();
                                // chapter_len counts the entries of chapter_no_list. String.split
                                // treats separator_content as a regular expression and, without a
                                // limit, drops trailing empty strings. The other chapter lists are
                                // split with chapter_len as the limit, so each yields at most
                                // chapter_len items and keeps empty inner ones.
                                int chapter_len = chapter_no_list.split(AppConst.separator_content).length;
                                List<String> chapter_word_count_list_key = Arrays.asList(chapter_word_count_list.split(AppConst.separator_content, chapter_len));
                                List<String> chapter_name_list_key = Arrays.asList(chapter_name_list.split(AppConst.separator_content, chapter_len));
                                List<String> chapter_no_select_list_key = Arrays.asList(chapter_no_select_list.split(AppConst.separator_content, chapter_len));

                                // Chapter show_order is optional: a missing or empty list gives
                                // every chapter "0".
                                List<String> chapter_show_order_list_key = null;
                                if(chapter_show_order_list != null && chapter_show_order_list.length() != 0){
                                    chapter_show_order_list_key = Arrays.asList(chapter_show_order_list.split(AppConst.separator_content, chapter_len));
                                }
                                // a deck without word data is not restored
                                if (word_no_list == null || word_no_list.length() <= 0) {
                                    continue;
                                }
                                // word_len counts word numbers, and every other word list is split
                                // with it as the limit, so an empty trailing field keeps its slot.
                                // Example: for three words, an example list of "a" joined with two
                                // empty strings splits into three items with the limit, but into
                                // one without it.
                                int word_len = word_no_list.split(AppConst.separator_content).length;
                                List<String> word_no_list_key = Arrays.asList(word_no_list.split(AppConst.separator_content, word_len));
                                List<String> word_name_list_key = Arrays.asList(word_name_list.split(AppConst.separator_content, word_len));
                                List<String> word_solution_list_key = Arrays.asList(word_solution_list.split(AppConst.separator_content, word_len));
                                List<String> word_pronunciation_list_key = Arrays.asList(word_pronunciation_list.split(AppConst.separator_content, word_len));
                                List<String> word_thumbnail_image_url_list_key = Arrays.asList(word_image_thumbnail_url_list.split(AppConst.separator_content, word_len));
                                List<String> word_image_url_list_key = Arrays.asList(word_image_basic_url_list.split(AppConst.separator_content, word_len));
                                List<String> is_right_list_key = Arrays.asList(is_right_list.split(AppConst.separator_content, word_len));
                                List<String> bookmark_list_key = Arrays.asList(bookmark_list.split(AppConst.separator_content, word_len));

                                // These four word lists are optional. When one is absent, each
                                // word gets "" for it, or "0" for show_order.
                                List<String> word_example_list_key = null;
                                List<String> word_example_read_list_key = null;
                                List<String> word_premium_content_list_key = null;
                                List<String> word_show_order_list_key = null;

                                if (word_example_list != null && word_example_list.length() != 0) {
                                    word_example_list_key = Arrays.asList(word_example_list.split(AppConst.separator_content, word_len));
                                }
                                if (word_example_read_list != null && word_example_read_list.length() != 0) {
                                    word_example_read_list_key = Arrays.asList(word_example_read_list.split(AppConst.separator_content, word_len));
                                }
                                if (word_premium_content_list != null && word_premium_content_list.length() != 0) {
                                    word_premium_content_list_key = Arrays.asList(word_premium_content_list.split(AppConst.separator_content, word_len));
                                }
                                if (word_show_order_list != null && word_show_order_list.length() != 0) {
                                    word_show_order_list_key = Arrays.asList(word_show_order_list.split(AppConst.separator_content, word_len));
                                }

                                // word_index walks through the flat word lists, and each chapter
                                // takes the next count-many entries. Example: counts "3" and "2"
                                // give chapter 1 the entries 0 to 2 and chapter 2 the entries 3 to
                                // 4.
                                int word_index = 0;
                                for (int i = 0; i < chapter_len; i++) {
                                    // A chapter count that is not a number throws here and ends
                                    // the restore; in pass 0 that happens before anything is
                                    // deleted.
                                    int plus_index = word_index + Integer.parseInt(chapter_word_count_list_key.get(i));
                                    // Chapters are renumbered 1 to chapter_len in list order,
                                    // whatever chapter_no they had when saved, and each word gets
                                    // the renumbered value.
                                    int chapter_no = i+1;
                                    JSONObject chapterObj = new JSONObject();
                                    chapterObj.put("chapter_no", chapter_no);
                                    chapterObj.put("chapter_name", chapter_name_list_key.get(i));
                                    chapterObj.put("word_no_select", chapter_no_select_list_key.get(i));
                                    if(chapter_show_order_list_key == null) {
                                        chapterObj.put("show_order", "0");
                                    }else{
                                        chapterObj.put("show_order", chapter_show_order_list_key.get(i));
                                    }
                                    // Every restored chapter is stored as open "1"; this method
                                    // does not read the open_list the upload sends.
                                    chapterObj.put("open", "1");
                                    chapter_array.put(chapterObj);
                                    for (int wordPos = word_index; wordPos < plus_index; wordPos++) {
                                        // This check keeps a chapter count larger than the
                                        // remaining word numbers from reading past the word lists;
                                        // the extra slots are skipped.
                                        if (wordPos < word_len) {
                                            JSONObject wordObj = new JSONObject();
                                            wordObj.put("chapter_no", chapter_no);
                                            wordObj.put("word_no", word_no_list_key.get(wordPos));
                                            wordObj.put("word_name", word_name_list_key.get(wordPos));
                                            wordObj.put("word_solution", word_solution_list_key.get(wordPos));
                                            wordObj.put("word_pronunciation", word_pronunciation_list_key.get(wordPos));
                                            if(word_example_list_key != null) {
                                                wordObj.put("word_example", word_example_list_key.get(wordPos));
                                            }else{
                                                wordObj.put("word_example", "");
                                            }
                                            if(word_example_read_list_key != null) {
                                                wordObj.put("word_example_read", word_example_read_list_key.get(wordPos));
                                            }else{
                                                wordObj.put("word_example_read", "");
                                            }
                                            if(word_premium_content_list_key != null) {
                                                wordObj.put("word_premium_content", word_premium_content_list_key.get(wordPos));
                                            }else{
                                                wordObj.put("word_premium_content", "");
                                            }
                                            if(word_show_order_list_key != null) {
                                                wordObj.put("show_order", word_show_order_list_key.get(wordPos));
                                            }else{
                                                wordObj.put("show_order", "0");
                                            }
                                            wordObj.put("word_thumbnail_image_url", word_thumbnail_image_url_list_key.get(wordPos));
                                            wordObj.put("word_image_url", word_image_url_list_key.get(wordPos));
                                            wordObj.put("is_right", is_right_list_key.get(wordPos));
                                            wordObj.put("bookmark", bookmark_list_key.get(wordPos));
                                            word_array.put(wordObj);
                                        }
                                    }
                                    word_index = plus_index;
                                }
                                // In pass 0 the deck stops here after every field has been parsed
                                // and every list index read, and the database is still untouched.
                                if (pass == 0) continue;

                                // insertMyDeck returns the new deck number, and latest_study is
                                // then overwritten with that same number instead of the timestamp
                                // set earlier.
                                int my_insert_no = db.insertMyDeck(ActivityDialogThreeButton.this, insertDeckMap, db);
                                String update_deck = "latest_study="+my_insert_no+" where deck_no ="+my_insert_no;
                                db.updateDataFromDB("deck",update_deck);

                                // Chapters are inserted first, then the words, together with the
                                // deck's numeric attributes.
                                db.insertChapter(ActivityDialogThreeButton.this, my_insert_no, chapter_array, db);
                                int word_status = db.insertWord(ActivityDialogThreeButton.this, Integer.parseInt(group_no), Integer.parseInt(download_no), my_insert_no, Integer.parseInt(create_type), Integer.parseInt(language1), Integer.parseInt(language2),word_array, db);
                                // The insertWord result replaces status only while status is still
                                // -1 or 1, so the first non-success code is kept for the remaining
                                // decks.
                                if (status == -1 || status == 1) status = word_status;
                            } else {
                                // A deck without words counts as success only when no earlier deck
                                // has set a status.
                                if (status == -1) status = 1;
                            }
                        }
                        }
                        // Clears temp, including the downloaded zip, after both passes finish; it
                        // runs only on the branch where the server reported success.
                        UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityDialogThreeButton.this) + "temp/", false, false);
                    } else {
                        // A non-"1" reply becomes a status and message through network_status_0,
                        // as in the upload.
                        ArrayList<Object> err = UtilsFunction.network_status_0(ActivityDialogThreeButton.this, jsonObject);
                        status = (Integer) err.get(0);
                        message = (String) err.get(1);
                    }
                } catch (JSONException e) {
                    status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
                } finally {
                    // Closes the database on every path once it has been opened, including after
                    // an exception part-way through pass 1.
                    if (db != null) db.close();
                }

                arrayList.add(status);
                arrayList.add(message);
                return arrayList;
            }
        }

        /**
         * mTaskIng is cleared before the status check, which lets the success branch pass its own
         * !mTaskIng guard. On success the dialog is not finished here; the follow-up task closes
         * it.
         */
        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDialogThreeButton.this);
            mTaskIng = false;
            if (result != null) {
                int status = (Integer) result.get(0);
                String message = (String) result.get(1);

                if (status == 1) {
                    // Marks the My Deck tab for a reload and, when the main tab activity is still
                    // referenced, calls change_new on it.
                    FragmentTabMyDeck.sUpdate = true;
                    if(ActivityMainTab.sContext != null) {
                        ((ActivityMainTab)ActivityMainTab.sContext).change_new(2, 1, 2, 2, 2);
                    }
                    // The recent-word preference is rewritten only when its DECK_TYPE is 1; the
                    // default of 99 leaves it alone. Because the tables were recreated, DECK_NO
                    // and CHAPTER_NO are moved to the latest-studied restored deck and its first
                    // chapter.
                    SharedPreferences word_recent_num = getSharedPreferences("APP_RECENT_WORD_VIEW_PREF",    MODE_PRIVATE);
                    if(word_recent_num.getInt("DECK_TYPE", 99) == 1) {
                        int latest_deck_no = UtilsFunction.getMyWordLatestStudy(ActivityDialogThreeButton.this);
                        SharedPreferences.Editor editor = word_recent_num.edit();
                        int chapter_no = UtilsFunction.getMyWordFirstChapterNo(ActivityDialogThreeButton.this,latest_deck_no);
                        editor.putInt("DECK_NO", latest_deck_no);
                        editor.putInt("CHAPTER_NO",chapter_no);
                        editor.commit();
                    }
                    // Starts the sound-URL update on the restored decks. That task shows the
                    // progress dialog again and closes this screen when it succeeds.
                    if(!mTaskIng) new UpdateMyDeckSoundUrlTask().execute();
                }else if (status == 3) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, message, Toast.LENGTH_SHORT);
                }else if (status == 4) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, "DB 생성 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                }else if (status == 5) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, "데이터 파싱 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
                }else if (status == -88) {
                    String errorMessage = (String) UtilsFunction.http_connect_error(ActivityDialogThreeButton.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, errorMessage, Toast.LENGTH_SHORT);
                } else if (status == -99) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }


    /**
     * Runs after a successful restore. Its background step is a single call whose result list
     * follows the same status-then-message convention as the other tasks.
     */
    private class UpdateMyDeckSoundUrlTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            mDialog.setCancelable(false);
            UtilsFunction.showDialog(mDialog, ActivityDialogThreeButton.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // The whole update is delegated to UtilsFunction.MyDeckSoundUrlUpdate; only its status
            // and message are used here.
            return UtilsFunction.MyDeckSoundUrlUpdate(ActivityDialogThreeButton.this);
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Status 1 shows the "word books loaded, check My Deck" toast and finishes without
            // setResult. Codes 3, 65, -88 and -99 show their messages, and the dialog stays open.
            UtilsFunction.dismissDialog(mDialog, ActivityDialogThreeButton.this);
            if (result != null) {
                int status = (Integer) result.get(0);
                String message = (String) result.get(1);
                if (status == 1) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, "단어장을 불러왔습니다. 내 단어장을 확인하세요.", Toast.LENGTH_SHORT);
                    finish();
                }else if (status == 3) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, message, Toast.LENGTH_SHORT);
                }else if (status == 65) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
                }else if (status == -88) {
                    String errorMessage = (String) UtilsFunction.http_connect_error(ActivityDialogThreeButton.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, errorMessage, Toast.LENGTH_SHORT);
                } else if (status == -99) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            // Unlike the other tasks, mTaskIng is cleared only after the status handling; nothing
            // in between reads it.
            mTaskIng = false;
            super.onPostExecute(result);
        }
    }


    /**
     * Fetches setting_info to learn the last backup time and availability when the caller did not
     * supply them, then draws the backup menu on success.
     */
    private class SettingTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            // Unlike the sync tasks, its progress dialog can be cancelled by the user.
            mDialog.setCancelable(true);
            UtilsFunction.showDialog(mDialog, ActivityDialogThreeButton.this);
            mTaskIng = true;
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> arrayList = new ArrayList<>();
            // status starts at 1, so when the device is offline no request is made and
            // onPostExecute still draws the backup menu with whatever time holds.
            int status = 1;
            String message = "";
            if (UtilsFunction.isNetworkAvailable(ActivityDialogThreeButton.this)) {
                ArrayList<String> paramsMapKey = new ArrayList<>();
                ArrayList<Object> paramsMapValue = new ArrayList<>();
                paramsMapValue.add("setting_info");
                paramsMapKey.add("action");
                JSONObject jsonObject = null;
                try {
                    jsonObject = new AppJson("http://api.service.example/do.php/", paramsMapKey, paramsMapValue, 5000, 10000).getJSONObject();
                    if (jsonObject.getString("status").equals("1")) {
                        JSONObject response = jsonObject.getJSONObject("response");
                        JSONObject setting_info = response.getJSONObject("setting_info");
                        // The sync object is read only for a logged-in user (AppConst.loginNo !=
                        // 0) and only when it is present and not JSON null. Otherwise time and
                        // sync_available keep their earlier values, and sync_available stays null.
                        if(AppConst.loginNo != 0) {
                            if (!setting_info.isNull("sync")) {
                                JSONObject sync = setting_info.getJSONObject("sync");
                                // Written on the background thread and read on the UI thread by
                                // viewSyncPop and onActivityResult, which run after onPostExecute.
                                time = sync.getString("time");
                                sync_available = sync.getString("available");
                            }
                        }
                        status = 1;
                    } else {
                        ArrayList<Object> err = UtilsFunction.network_status_0(ActivityDialogThreeButton.this, jsonObject);
                        status = (Integer) err.get(0);
                        message = (String) err.get(1);
                    }
                } catch (JSONException e) {
                    status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
                }
            }
            // A cancelled task returns null, and AsyncTask routes a cancelled task to onCancelled
            // rather than onPostExecute.
            if (isCancelled()) return null;
            arrayList.add(status);
            arrayList.add(message);
            return arrayList;
        }

        /**
         * Hides the progress dialog and clears mTaskIng before reading the result.
         */
        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, ActivityDialogThreeButton.this);
            mTaskIng = false;
            if (result != null) {
                int status = (Integer) result.get(0);
                String message = (String) result.get(1);
                // Only success redraws the labels. Code 3 shows the server message and -88 the
                // connection error; any other code leaves the layout's default text.
                if (status == 1) {
                    viewSyncPop();
                } else if (status == 3) {
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, message, Toast.LENGTH_SHORT);
                }else if (status == -88) {
                    String errorMessage = (String) UtilsFunction.http_connect_error(ActivityDialogThreeButton.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityDialogThreeButton.this, errorMessage, Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Volume up and down change the music stream and show the system volume panel.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audiomanager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audiomanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audiomanager2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                audiomanager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                return true;
            // Back finishes without setResult, so the caller receives RESULT_CANCELED.
            case KeyEvent.KEYCODE_BACK:
                this.finish();
                return true;
        }
        // Every other key is also reported as handled, so no key reaches the default handling.
        return true;
    }
}
