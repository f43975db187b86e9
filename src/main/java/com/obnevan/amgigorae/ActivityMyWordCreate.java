/*
 * Builds a word deck from a title, a description of up to 200 characters and under 8 lines, and an
 * optional cover image returned by a crop screen, acting on the "kind" extra it was started with.
 * Kind 1 hands the entered values back to the caller as result 3. Kinds 88 and 99 read a
 * spreadsheet from AppConst.SDCardWordList on a background task (POI XSSF for 88, jxl for 99),
 * turn its rows into chapter and word records and write them through MyWordDb. The shared task_ing
 * flag blocks a second start and the back key while a load runs. Success shows a toast and
 * finishes with result 1.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.util.DateParser;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;
import jxl.read.biff.BiffException;

import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyWordCreate extends Activity implements View.OnClickListener {

    /**
     * The whole create area is a click target; tapping it runs title and content validation and
     * then the action chosen by kind in onClick.
     */
    RelativeLayout RelativeLayout_create;
    ScrollView ScrollView_Info;
    EditText edit_Title;
    EditText edit_Content;
    ImageView image_Title;
    ImageView go_left_menu;
    ImageButton image_Change;

    CustomProgressDialog pDialog;
    InputMethodManager mInputMethodManager;
    TextView Progress_txt;

    /**
     * Filled from the "json_value" extra only when kind is 2; it stays null for every other kind.
     */
    JSONObject json_value = null;

    String activity_name = "ActivityMyWordCreate";
    /**
     * Path of the cropped cover image, empty until a resultCode 20 arrives in onActivityResult. A
     * non-empty value makes both tasks store derived image names on the deck and makes onDestroy
     * delete the temporary folder.
     */
    String image_path = "";
    /**
     * Stays 0 until the crop result supplies a number or a load task generates one; the same
     * number is used for the deck's image names and its download_no.
     */
    int create_download_no = 0;

    /**
     * Chosen from the "kind" extra; 0 when the extra is absent, in which case onClick validates
     * the fields and then does nothing more.
     */
    int kind = 0;

    /**
     * Spreadsheet file name relative to AppConst.SDCardWordList; only set for kinds 88 and 99, and
     * both tasks join it onto that folder to open the file.
     */
    String ExcelName = "";

    /**
     * Set in onPreExecute and cleared in onPostExecute of either task, so it is true exactly while
     * a load is in flight; onClick and the back key both check it.
     */
    boolean task_ing;

    TextView txt_count;
    TextView txt_count_total;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before setContentView, otherwise the framework
        // rejects the request.
        super.onCreate(savedInstanceState);

        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_word_create);

        // Turns on StrictMode's default detection for this process, so disk and network work on
        // the main thread is reported while this screen runs.
        StrictMode.enableDefaults();

        // The dialog is built once here and then shown and dismissed by whichever load task runs.
        pDialog = CustomProgressDialog.buildDialog(ActivityMyWordCreate.this);

        ScrollView_Info = (ScrollView) findViewById(R.id.ScrollView_Info);
        RelativeLayout_create = (RelativeLayout) findViewById(R.id.RelativeLayout_create);
        edit_Title = (EditText) findViewById(R.id.edit_Title);
        edit_Content = (EditText) findViewById(R.id.edit_Content);
        image_Title = (ImageView) findViewById(R.id.image_Title);
        go_left_menu = (ImageView) findViewById(R.id.go_left_menu);
        image_Change = (ImageButton) findViewById(R.id.image_Change);
        Progress_txt = (TextView) findViewById(R.id.Progress_txt);
        txt_count = (TextView) findViewById(R.id.txt_count);
        txt_count_total = (TextView) findViewById(R.id.txt_count_total);

        // This activity is the single click listener for the three views; onClick tells them apart
        // by view id.
        image_Change.setOnClickListener(this);
        go_left_menu.setOnClickListener(this);
        RelativeLayout_create.setOnClickListener(this);


        // At this point image_path is still empty, so the title image shows the placeholder or the
        // n_1 error drawable until a crop result loads a real file at the same spot. Disk and
        // memory caching are turned off so a new crop saved under a reused path is not served from
        // cache.
        Glide.with(ActivityMyWordCreate.this).load(new File(image_path))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.color.no_color)
                .error(R.drawable.n_1)
                .into(image_Title);

        // The total matches the 200-character LengthFilter set below, and the current count starts
        // from whatever text the field already holds.
        txt_count_total.setText("/" + Integer.toString(200));
        txt_count.setText(Integer.toString(edit_Content.getText().toString().length()));

        edit_Content.setSingleLine(false);
        // A single LengthFilter replaces any filters the layout declared, capping input at 200
        // characters whether typed or pasted.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(200);
        edit_Content.setFilters(filterArray);
        // IME_FLAG_NO_ENTER_ACTION keeps the Enter key inserting line breaks instead of firing an
        // editor action, which the 8-line check below depends on.
        edit_Content.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        // Keeps the character counter current and rejects any edit that grows the field to 8 or
        // more lines by restoring the text captured just before that edit.
        edit_Content.addTextChangedListener(new TextWatcher() {

            // Snapshot of the text before the latest change; it is what afterTextChanged restores
            // when the line limit is hit.
            String previousString = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the field rather than s, so the counter reflects the whole current text;
                // for example, pasting 12 characters into 50 shows 62.
                txt_count.setText(Integer.toString(edit_Content.getText().toString().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,    int after) {
                // Called before every change, including the restoring setText below, so the
                // snapshot always reflects the text just before the newest edit.
                previousString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 8줄 이상이 되면 이전 내용으로 되돌림
                if(edit_Content.getLineCount() >= 8) {
                    // Restoring the old text triggers this watcher again; the caret is then moved
                    // to the end so typing continues after the restored text.
                    edit_Content.setText(previousString);
                    edit_Content.setSelection(edit_Content.length());
                }


            }
        });

        // Kept for hiding the soft keyboard on exit, on back-menu tap and after a successful load.
        mInputMethodManager = (InputMethodManager)this.getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        kind = intent.getIntExtra("kind", 0);
        // Only the two spreadsheet kinds read ExcelName and prefill the title from it, leaving the
        // description empty for the user to fill.
        if(kind == 88 || kind == 99) {
            ExcelName = intent.getStringExtra("ExcelName");
            String tmp_title_name = "";
            if(kind == 88) {
                // Strips the extension to form the default title, e.g. "words.xlsx" becomes
                // "words".
                tmp_title_name = ExcelName.replace(".xlsx", "");
            } else if (kind == 99) {
                // Same for the older format: "words.xls" becomes "words".
                tmp_title_name = ExcelName.replace(".xls", "");
            }
            edit_Title.setText(tmp_title_name);
            edit_Content.setText("");
            edit_Title.setSelection(edit_Title.length());
            edit_Content.setSelection(edit_Content.length());
        } else if(kind == 2) {
            try {
                // A parse failure closes the screen, but finish() does not return from onCreate,
                // so the checks below still run.
                json_value = new JSONObject(getIntent().getStringExtra("json_value"));
            } catch (JSONException e) {
                Toast t = Toast.makeText(ActivityMyWordCreate.this, getResources().getString(R.string.info_http_error_json_passing), Toast.LENGTH_SHORT);
                t.setGravity(Gravity.TOP, 0, 400);
                t.show();
                finish();
                this.overridePendingTransition(R.anim.rightin, R.anim.rightout);
            }
        }

        // When ActivityIntro.Appdown is false the screen closes at once with no animation;
        // otherwise the deck creation is logged to Flurry if the resource flag enables it.
        if(ActivityIntro.Appdown == false) {
            finish();
            overridePendingTransition(0,0);
        }
        else
        {
            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                FlurryAgent.logEvent("create_deck");
            }
        }
    }

    @Override
    public void onDestroy() {
        // 키보드 창 닫아주기
        edit_Title.clearFocus();
        edit_Content.clearFocus();
        mInputMethodManager.hideSoftInputFromWindow(edit_Title.getWindowToken(), 0);

        // The temporary folder is only removed when a crop result set an image path; without one
        // there is nothing from this screen to clean up.
        if(image_path != null && image_path.length() != 0) {
            UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;

        int v_id = v.getId();
        switch (v_id) {
            case R.id.RelativeLayout_create:
                // Title is checked before content, so an empty title is reported first; each
                // failure scrolls to the top and focuses the empty field.
                if(edit_Title.getText().length() == 0) {
                    Toast t = Toast.makeText(ActivityMyWordCreate.this, "제목을 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                    ScrollView_Info.fullScroll(ScrollView.FOCUS_UP);
                    edit_Title.requestFocus();
                    return;
                }
                if(edit_Content.getText().length() == 0) {
                    Toast t = Toast.makeText(ActivityMyWordCreate.this, "내용을 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();
                    ScrollView_Info.fullScroll(ScrollView.FOCUS_UP);
                    edit_Content.requestFocus();
                    return;
                }

                // Kind 1 creates nothing itself: it returns title, content, image path and number
                // to the caller under result code 3 and closes.
                if(kind == 1) {
                    intent = new Intent();
                    intent.putExtra("new_name", edit_Title.getText().toString());
                    intent.putExtra("new_content", edit_Content.getText().toString());
                    intent.putExtra("image_path", image_path);
                    intent.putExtra("create_download_no", create_download_no);
                    setResult(3 ,intent);
                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);
                } else if(kind == 2) {
                    if(task_ing == false) {

                    }
                } else if (kind ==  88) {
                    // Both spreadsheet branches refuse to start while task_ing is true, so
                    // repeated taps do not launch parallel imports into the same tables.
                    if(task_ing == false) {
                        // An empty file name means the intent carried no usable ExcelName, so no
                        // file path can be built.
                        if(ExcelName.length() == 0) {
                            Toast t = Toast.makeText(ActivityMyWordCreate.this, "엑셀 파일에 문제가 있습니다. 다시 시도하거나 관리자에게 문의해주세요.", Toast.LENGTH_SHORT);
                            t.setGravity(Gravity.TOP, 0, 400);
                            t.show();
                            return;
                        }
                        // The XLSX import only starts when the my_word_online_flag resource is 0;
                        // with any other value the tap does nothing.
                        if(getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                            new ExcelLoadXlsxTask().execute();
                        }
                    }
                } else if(kind == 99) {
                    if(task_ing == false) {
                        if(ExcelName.length() == 0) {
                            Toast t = Toast.makeText(ActivityMyWordCreate.this, "엑셀 파일에 문제가 있습니다. 다시 시도하거나 관리자에게 문의해주세요.", Toast.LENGTH_SHORT);
                            t.setGravity(Gravity.TOP, 0, 400);
                            t.show();
                            return;
                        }
                        // Unlike the XLSX branch, the XLS import starts with no resource flag
                        // check.
                        new ExcelLoadTask().execute();
                    }
                }
                break;
            case R.id.go_left_menu:
                // Clears focus and hides the keyboard before leaving, the same steps onDestroy
                // takes.
                edit_Title.clearFocus();
                edit_Content.clearFocus();
                mInputMethodManager.hideSoftInputFromWindow(edit_Title.getWindowToken(), 0);
                finish();
                overridePendingTransition(R.anim.rightin, R.anim.rightout);

                break;
            case R.id.image_Change:
                // Opens the crop screen; its reply is recognised in onActivityResult by resultCode
                // 20, which carries the new image path and number.
                intent = new Intent(ActivityMyWordCreate.this, ActivityImageCrop.class);
                intent.putExtra("kind", "myword");
                startActivityForResult(intent,20);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;

        // Branches on the result code the child set, not on the request code, so any child
        // returning 20 or 5 triggers these actions.
        switch (resultCode) {
            case 20:
                // Overwrites the cover path and number used later by the tasks and by onDestroy; a
                // missing number extra becomes 0.
                image_path = data.getStringExtra("image_path");
                create_download_no = data.getIntExtra("create_download_no", 0);

                // Reloads the title image from the new file with caching off, so a crop saved
                // under the same path still shows fresh.
                Glide.with(ActivityMyWordCreate.this).load(new File(image_path))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .placeholder(R.color.no_color)
                        .error(R.drawable.n_1)
                        .into(image_Title);

                break;
            case 5:
                // A child result of 5 sends the user to the login screen.
                intent = new Intent(ActivityMyWordCreate.this, ActivityLogin.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // While a load runs, back is swallowed so the task cannot finish writing into a
                // screen that has already closed.
                if(task_ing == false) {
                    finish();
                    this.overridePendingTransition(R.anim.rightin, R.anim.rightout);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys are handled by hand because returning true skips the default
                // handling; both adjust the music stream and show the system volume UI.
                AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mAudioManagerDown = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mAudioManagerDown.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }

    /**
     * One chapter record built from the spreadsheet: the deck it belongs to, its 1-based number in
     * order of first appearance, and its name.
     */
    public static class PersonExcelMyWordSub {
        public int deck_no;
        public int chapter_no;
        public String chapter_name;

        public PersonExcelMyWordSub(int _deck_no, int _chapter_no, String _chapter_name) {
            this.deck_no = _deck_no;
            this.chapter_no = _chapter_no;
            this.chapter_name = _chapter_name;
        }
    }

    /**
     * One word record: deck and chapter numbers, a 1-based word number counted only over accepted
     * rows, and the three text columns.
     */
    public static class PersonExcelMyWord {
        public int deck_no;
        public int chapter_no;
        public int word_no;
        public String word_name;
        public String word_solution;
        public String word_pronunciation;

        public PersonExcelMyWord(int _deck_no, int _chapter_no, int _word_no, String _word_name, String _word_solution, String _word_pronunciation) {
            this.deck_no = _deck_no;
            this.chapter_no = _chapter_no;
            this.word_no = _word_no;
            this.word_name = _word_name;
            this.word_solution = _word_solution;
            this.word_pronunciation = _word_pronunciation;
        }
    }

    /**
     * Imports an .xlsx file with POI. Progress is reported as a percent string; the result is a
     * code that onPostExecute turns into a toast, or into result 1 and finish on success.
     */
    class ExcelLoadXlsxTask extends AsyncTask<Void, String, Integer> {
        double now_count;
        /**
         * Captured when the task is constructed on the UI thread, so doInBackground never touches
         * the EditText views.
         */
        String deck_name = edit_Title.getText().toString();
        String deck_description = edit_Content.getText().toString();

        @Override
        protected void onPreExecute() {
            try {
                // The dialog is only shown when it is not already up and the activity is not
                // finishing; any exception from show is swallowed so the import still starts.
                if (pDialog != null && !pDialog.isShowing() && !ActivityMyWordCreate.this.isFinishing())
                    pDialog.show();
            }catch(IllegalArgumentException e) {
            }catch(Exception e) {
            }finally {}
            task_ing = true;
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            // Starts at -1 and is replaced by 3, 4 or 5 on failure or by the DB insert results, so
            // -1 only reaches onPostExecute if none of those paths assigns it.
            int result_code = -1;

            if (result_code == 2) {}
            else {
                // The file lives in the word list folder; only ExcelName is appended to it.
                String szFileName = AppConst.SDCardWordList + ExcelName;
                File file = new File(szFileName);

                // One DB helper for the whole import, closed in the finally block whatever
                // happens.
                MyWordDb mMyWordDbManager = new MyWordDb(ActivityMyWordCreate.this);
                FileInputStream fis = null;

                try {
                    fis = new FileInputStream(szFileName);

                    //xlsx 파일
                    XSSFWorkbook workbook = new XSSFWorkbook(fis);

                    if(workbook != null) {
                        // Only the first sheet is read; any further sheets are ignored.
                        XSSFSheet sheet = workbook.getSheetAt(0);

                        if(sheet != null) {
                            String chapter_name_save = "";
                            int chapter_no = 0;


                            // getLastRowNum is a zero-based index, so adding 1 gives an exclusive
                            // bound: a sheet whose last row index is 9 yields 10.
                            int nRowEndIndex = sheet.getLastRowNum() + 1;
                            int word_no_Value = 1;
                            String chapter_name_Value = "";
                            String word_name_Value = "";
                            String word_solution_Value = "";
                            String word_pronunciation_Value = "";

                            // The deck table is handled first because the new deck's number is
                            // needed for every chapter and word record; word, word_index and
                            // chapter follow after the deck insert.
                            mMyWordDbManager.tbReCreate_if_exist("deck");

                            HashMap<String, Object> deck_info = new HashMap<String, Object>();
                            deck_info.put("deck_name", deck_name);
                            deck_info.put("deck_content", deck_description);
                            // With no cover image the three URL fields are stored empty; otherwise
                            // names are derived from create_download_no, which at that point holds
                            // the crop screen's number.
                            if(image_path.length() == 0)
                            {
                                deck_info.put("deck_image_thumbnail_url", "");
                                deck_info.put("deck_image_basic_url", "");
                                deck_info.put("deck_image_blur_url", "");
                            } else {
                                deck_info.put("deck_image_thumbnail_url", UtilsFunction.getMyWordImageName(create_download_no, "thumbnail", "db"));
                                deck_info.put("deck_image_basic_url", UtilsFunction.getMyWordImageName(create_download_no, "basic", "db"));
                                deck_info.put("deck_image_blur_url", UtilsFunction.getMyWordImageName(create_download_no, "blur", "db"));
                            }
                            deck_info.put("chapter_no_select", 0);
                            deck_info.put("speaker_no_all", "");
                            deck_info.put("speaker_no_select", 0);
                            deck_info.put("image_support", 0);
                            deck_info.put("group_no", 0);

                            // If no crop result set a number, one is generated here and kept in
                            // the activity field, so the same value is reused by a later run.
                            if(create_download_no == 0)
                                create_download_no = DateParser.getCurrentTime_download_no_create();
                            deck_info.put("download_no", create_download_no);
                            deck_info.put("language1", 99);
                            deck_info.put("language2", 0);
                            deck_info.put("create_type", 3);
                            // latest_study is filled from a fresh call rather than from
                            // create_download_no, so it reflects the import time even when the
                            // number came from the crop result.
                            deck_info.put("latest_study", DateParser.getCurrentTime_download_no_create());
                            deck_info.put("new_deck", 1);

                            // The returned deck number is stamped on every chapter and word record
                            // built below.
                            int tmp_deck_no = mMyWordDbManager.QuaryInitInsertMyWordDeck(deck_info);

                            mMyWordDbManager.tbReCreate_if_exist("word");
                            mMyWordDbManager.tbReCreate_if_exist("word_index");
                            mMyWordDbManager.tbReCreate_if_exist("chapter");

                            // Records are collected in memory and written afterwards in two
                            // transactional calls, chapters first, then words.
                            ArrayList<PersonExcelMyWordSub> plist_myword_sub = new ArrayList<PersonExcelMyWordSub>();
                            ArrayList<PersonExcelMyWord> plist_myword = new ArrayList<PersonExcelMyWord>();

                            // Data starts at the third sheet row; rows 0 and 1 are never read. The
                            // upper bound is one past the last row index, so rows after blank
                            // rows are still read.
                            for (int nRow = 2; nRow < nRowEndIndex; nRow++) {
                                XSSFRow row = sheet.getRow(nRow);

                                now_count = (nRow + 1);
                                // The divisor adds 2 to the bound, so the value stays below 100:
                                // with a bound of 10, row 2 gives 3/12, i.e. 25, and the last row
                                // 9 gives 10/12, i.e. 83.
                                int percent = (int) ((now_count / (nRowEndIndex + 2)) * 100);
                                publishProgress(Integer.toString(percent));

                                // getRow returns null for rows with no stored cells; such rows are
                                // skipped entirely and add neither chapters nor words.
                                if (row != null) {
                                    // Columns 0 to 3 hold chapter name, word, solution and
                                    // pronunciation; each is read as a string, and a missing cell
                                    // gives an empty value.
                                    for (int columnindex = 0; columnindex <= 3; columnindex++) {

                                        XSSFCell cell = row.getCell(columnindex);
                                        String value = "";
                                        if (cell != null) {
                                            // 타입별로 내용 읽기
                                            switch (cell.getCellType()) {
                                                // Formula cells yield the formula text itself, not
                                                // its computed result.
                                                case XSSFCell.CELL_TYPE_FORMULA:
                                                    value = cell.getCellFormula();
                                                    break;
                                                case XSSFCell.CELL_TYPE_NUMERIC:
                                                    // Date-formatted numbers become yyyy-MM-dd text with
                                                    // a Korean locale; other numbers go through the
                                                    // whole-number check below.
                                                    if(DateUtil.isCellDateFormatted(cell)){
                                                        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",Locale.KOREA);
                                                        String formattedStr = dateFormat.format(cell.getDateCellValue());
                                                        value = formattedStr;
                                                    }
                                                    else{ 
                                                        double numericCellValue = cell.getNumericCellValue();
                                                        // Whole numbers lose the trailing ".0": 3.0 becomes
                                                        // "3" and 2.5 stays "2.5". The long cast keeps
                                                        // whole numbers beyond int range intact.
                                                        if(Math.floor(numericCellValue) == numericCellValue){
                                                            value =(long)numericCellValue+"";
                                                        }
                                                        else{
                                                            value =numericCellValue+"";
                                                        }
                                                    }
                                                    break;
                                                case XSSFCell.CELL_TYPE_STRING:
                                                    // String cells are used as-is; concatenating ""
                                                    // turns a null value into the text "null" rather
                                                    // than a null reference.
                                                    value = cell.getStringCellValue() + "";
                                                    break;
                                                case XSSFCell.CELL_TYPE_BLANK:
                                                    break;
                                                case XSSFCell.CELL_TYPE_ERROR:
                                                    // Error cells are stored as their numeric POI error
                                                    // code in text form.
                                                    value = cell.getErrorCellValue() + "";
                                                    break;
                                            }
                                        }

                                        if(columnindex == 0) {
                                            // Only the first data row gets a default chapter name
                                            // when its chapter cell is empty, so the deck always
                                            // opens with "Chapter 1" if that row exists.
                                            if(nRow == 2 && value.length() == 0) {
                                                value = "Chapter 1";
                                            }

                                            // A new chapter starts only when a non-empty name
                                            // differs from the previous one; an empty cell keeps
                                            // the current chapter. Names A, A, empty, B give
                                            // chapters 1, 1, 1, 2, while A, B, A gives 1, 2, 3
                                            // because only the previous name is compared.
                                            chapter_name_Value = value;
                                            if(chapter_name_Value.length() != 0) {
                                                if(chapter_name_save.equals(chapter_name_Value)) {

                                                } else {
                                                    chapter_no++;
                                                    PersonExcelMyWordSub p_myword_sub = new PersonExcelMyWordSub(tmp_deck_no, chapter_no, chapter_name_Value);
                                                    plist_myword_sub.add(p_myword_sub);
                                                    chapter_name_save = chapter_name_Value;
                                                }
                                            }
                                        }
                                        if(columnindex == 1) {
                                            word_name_Value = value;
                                        }
                                        if(columnindex == 2) {
                                            word_solution_Value = value;
                                        }
                                        if(columnindex == 3) {
                                            word_pronunciation_Value = value;
                                        }
                                    }

                                    // A row becomes a word when either the word or the solution is
                                    // non-empty; word numbers count only accepted rows, so they
                                    // run 1, 2, 3 without gaps.
                                    if(word_name_Value.length() != 0 || word_solution_Value.length() != 0) {
                                        PersonExcelMyWord p_myword = new PersonExcelMyWord(tmp_deck_no, chapter_no, word_no_Value, word_name_Value, word_solution_Value, word_pronunciation_Value );
                                        plist_myword.add(p_myword);
                                        word_no_Value++;
                                    }
                                }
                            }

                            // Words are only written when the chapter insert returns 1, so a
                            // chapter failure code is what onPostExecute reports.
                            result_code = mMyWordDbManager.insertTransactionDataExcelFromDB_sub("chapter", plist_myword_sub);
                            if(result_code == 1 ) {
                                result_code = mMyWordDbManager.insertTransactionDataExcelFromDB("word", plist_myword);
                            }
                        } else {
                            result_code = 3;
                        }
                    } else {
                        result_code = 4;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result_code = 5;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result_code = 5;
                }finally {
                    if(mMyWordDbManager != null) {
                        mMyWordDbManager.close();
                    }
                    if(fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                        }
                    }
                }


            }

            return result_code;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Runs on the UI thread for each publishProgress call, showing the latest percent from
            // the background loop.
            Progress_txt.setVisibility(View.VISIBLE);
            Progress_txt.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                // Dismissed only if still showing and the activity is not finishing; exceptions
                // are swallowed so the result handling below always runs.
                if (pDialog != null && pDialog.isShowing() && !ActivityMyWordCreate.this.isFinishing())
                    pDialog.dismiss();
            }catch(IllegalArgumentException e) {
            }catch(Exception e) {
            }finally {}
            // Cleared before the result is handled, so the back key and the create button work
            // again after any failure.
            task_ing = false;
            //결과값 -1 : 초기값
            //결과값 1 : 성공
            //결과값 2 : 저장장치를 사용할 수 없는 문제
            //결과값 3 : 엑셀에 Sheet 정보 없음
            //결과값 4 : 엑셀 WorkBook 없음
            //결과값 5 : 엑셀 파일 읽기 오류
            //결과값 6 : DB 저장 에러
            Progress_txt.setVisibility(View.INVISIBLE);
            if (result != null){
                if (result  == 1) {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀 파일을 불러왔습니다.", Toast.LENGTH_SHORT).show();
                    // Sets the static flag the my-word menu reads, so the new deck appears there.
                    FragmentMenuMyWord.UpdateMenuMyWord = true;

                    edit_Title.clearFocus();
                    mInputMethodManager.hideSoftInputFromWindow(edit_Title.getWindowToken(), 0);

                    Intent intent = new Intent();
                    // Result 1 tells the caller the import succeeded, distinct from the 3 that
                    // kind 1 returns.
                    setResult(1 ,intent);
                    finish();
                    ActivityMyWordCreate.this.overridePendingTransition(R.anim.rightin, R.anim.rightout);
                } else if (result  == 2) {
                    Toast.makeText(ActivityMyWordCreate.this, "내부 저장장치를 이용할 수 없는 기기입니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
                } else if (result  == 3) {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀에 Sheet가 없습니다.", Toast.LENGTH_SHORT).show();

                } else if (result  == 4) {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀 WorkBook이 없습니다.", Toast.LENGTH_SHORT).show();

                } else if (result  == 5) {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀파일에 문제가 있습니다. 엑셀 파일이 제공된 형식에 맞는지 확인 부탁드립니다.", Toast.LENGTH_SHORT).show();

                } else if (result  == 6) {
                    Toast.makeText(ActivityMyWordCreate.this, "DB 저장 에러입니다.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀 저장 에러입니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(ActivityMyWordCreate.this, "엑셀 저장 페이지 에러. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Imports an .xls file with jxl, building the same chapter and word records as the XLSX task
     * but reading cells by column and row index.
     */
    class ExcelLoadTask extends AsyncTask<Void, String, Integer> {
        double now_count;
        /**
         * Captured at construction on the UI thread, as in the XLSX task, so the background thread
         * does not read views.
         */
        String deck_name = edit_Title.getText().toString();
        String deck_description = edit_Content.getText().toString();

        @Override
        protected void onPreExecute() {
            try {
                if (pDialog != null && !pDialog.isShowing() && !ActivityMyWordCreate.this.isFinishing())
                    pDialog.show();
            }catch(IllegalArgumentException e) {
            }catch(Exception e) {
            }finally {}
            task_ing = true;

            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int result_code = -1;

            if (result_code == 2) {}
            else {
                String szFileName_xls = "";
                szFileName_xls = AppConst.SDCardWordList + ExcelName;

                File file = new File(szFileName_xls);

                Workbook workbook = null;

                MyWordDb mMyWordDbManager = new MyWordDb(ActivityMyWordCreate.this);

                try {
                    // jxl opens the file itself; the workbook is closed in the finally block only
                    // if it opened.
                    workbook = Workbook.getWorkbook(file);

                    if(workbook != null) {
                        // As in the XLSX task, only the first sheet is read.
                        Sheet sheet = workbook.getSheet(0);

                        if(sheet != null) {
                            // The row bound is the length of the cell array jxl returns for column
                            // 1, the word column, and not the sheet's overall row count.
                            int nRowEndIndex = sheet.getColumn(1).length;
                            int nColumnStartIndex = 0;
                            int nColumnEndIndex = 0;

                            String chapter_name_save = "";
                            int chapter_no = 0;

                            mMyWordDbManager.tbReCreate_if_exist("deck");

                            HashMap<String, Object> deck_info = new HashMap<String, Object>();
                            deck_info.put("deck_name", deck_name);
                            deck_info.put("deck_content", deck_description);
                            if(image_path.length() == 0)
                            {
                                deck_info.put("deck_image_thumbnail_url", "");
                                deck_info.put("deck_image_basic_url", "");
                                deck_info.put("deck_image_blur_url", "");
                            } else {
                                deck_info.put("deck_image_thumbnail_url", UtilsFunction.getMyWordImageName(create_download_no, "thumbnail", "db"));
                                deck_info.put("deck_image_basic_url", UtilsFunction.getMyWordImageName(create_download_no, "basic", "db"));
                                deck_info.put("deck_image_blur_url", UtilsFunction.getMyWordImageName(create_download_no, "blur", "db"));
                            }
                            deck_info.put("chapter_no_select", 0);
                            deck_info.put("speaker_no_all", "");
                            deck_info.put("speaker_no_select", 0);
                            deck_info.put("image_support", 0);
                            deck_info.put("group_no", 0);

                            // Same rule as the XLSX task: a zero number is replaced by a generated
                            // one and kept in the activity field.
                            if(create_download_no == 0)
                                create_download_no = DateParser.getCurrentTime_download_no_create();
                            deck_info.put("download_no", create_download_no);
                            deck_info.put("language1", 99);
                            deck_info.put("language2", 0);
                            deck_info.put("create_type", 3);
                            deck_info.put("latest_study", DateParser.getCurrentTime_download_no_create());
                            deck_info.put("new_deck", 1);
                            int tmp_deck_no = mMyWordDbManager.QuaryInitInsertMyWordDeck(deck_info);

                            mMyWordDbManager.tbReCreate_if_exist("word");
                            mMyWordDbManager.tbReCreate_if_exist("word_index");
                            mMyWordDbManager.tbReCreate_if_exist("chapter");

                            ArrayList<PersonExcelMyWordSub> plist_myword_sub = new ArrayList<PersonExcelMyWordSub>();
                            ArrayList<PersonExcelMyWord> plist_myword = new ArrayList<PersonExcelMyWord>();

                            int word_no_Value = 1;
                            String chapter_name_Value = "";
                            String word_name_Value = "";
                            String word_solution_Value = "";
                            String word_pronunciation_Value = "";

                            // Rows 0 and 1 are skipped here too; progress uses the same formula,
                            // so a bound of 10 reports 25 at row 2 and 83 at row 9.
                            for (int nRow = 2; nRow < nRowEndIndex; nRow++) {
                                now_count = (nRow + 1);
                                int percent = (int) ((now_count / (nRowEndIndex + 2)) * 100);
                                publishProgress(Integer.toString(percent));
                                // The column range is 0..0, so this body runs exactly once per
                                // row. The cells are read directly by index inside it; the
                                // pronunciation cell only when the sheet has a fourth column.
                                for (int nColumn = nColumnStartIndex; nColumn <= nColumnEndIndex; nColumn++) {
                                    chapter_name_Value = sheet.getCell(0, nRow).getContents();
                                    word_name_Value = sheet.getCell(1, nRow).getContents();
                                    word_solution_Value = sheet.getCell(2, nRow).getContents();
                                    word_pronunciation_Value = sheet.getColumns() > 3 ? sheet.getCell(3, nRow).getContents() : "";

                                    // Only the first data row gets the default chapter name when
                                    // its chapter cell is empty.
                                    if(nRow == 2 && chapter_name_Value.length() == 0) {
                                        chapter_name_Value = "Chapter 1";
                                    }

                                    // Chapter numbering follows the XLSX rule: a new number starts
                                    // only when a non-empty name differs from the previous one, so
                                    // A, A, B yields chapters 1, 1, 2.
                                    if(chapter_name_Value.length() != 0) {
                                        if(chapter_name_save.equals(chapter_name_Value)) {

                                        } else {
                                            chapter_no++;
                                            PersonExcelMyWordSub p_myword_sub = new PersonExcelMyWordSub(tmp_deck_no, chapter_no, chapter_name_Value);
                                            plist_myword_sub.add(p_myword_sub);
                                            chapter_name_save = chapter_name_Value;
                                        }
                                    }

                                    // Here both the word and the solution must be non-empty; a row
                                    // with only one of them adds no word and does not advance the
                                    // word number.
                                    if(word_name_Value.length() != 0 && word_solution_Value.length() != 0) {
                                        PersonExcelMyWord p_myword = new PersonExcelMyWord(tmp_deck_no, chapter_no, word_no_Value, word_name_Value, word_solution_Value, word_pronunciation_Value );
                                        plist_myword.add(p_myword);
                                        word_no_Value++;
                                    }
                                }
                            }
                            // As in the XLSX task, words are only written once the chapter insert
                            // returns 1.
                            result_code = mMyWordDbManager.insertTransactionDataExcelFromDB_sub("chapter", plist_myword_sub);
                            if(result_code == 1 ) {
                                result_code = mMyWordDbManager.insertTransactionDataExcelFromDB("word", plist_myword);
                            }
                        } else {
                            Log.e("", "Sheet is null!!");
                            result_code = 3;
                        }
                    } else {
                        Log.e("", "WorkBook is null!!");
                        result_code = 4;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    result_code = 5;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    result_code = 5;
                } catch (BiffException e) {
                    e.printStackTrace();
                    result_code = 5;
                } finally {
                    // The DB helper and the workbook are closed on every path, so the file and
                    // database are released even after a failure.
                    if(mMyWordDbManager != null) {
                        mMyWordDbManager.close();
                    }
                    if(workbook != null) {
                        workbook.close();
                    }
                }
            }

            return result_code;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            // Shows the latest percent on the UI thread; the label is hidden again in
            // onPostExecute.
            Progress_txt.setVisibility(View.VISIBLE);
            Progress_txt.setText(progress[0] + "%");
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                if (pDialog != null && pDialog.isShowing() && !ActivityMyWordCreate.this.isFinishing())
                    pDialog.dismiss();
            }catch(IllegalArgumentException e) {
            }catch(Exception e) {
            }finally {}
            // Cleared before the result is handled, as in the XLSX task, so the screen accepts
            // input again after a failure.
            task_ing = false;
            //결과값 -1 : 초기값
            //결과값 1 : 성공
            //결과값 2 : 저장장치를 사용할 수 없는 문제
            //결과값 3 : 엑셀에 Sheet 정보 없음
            //결과값 4 : 엑셀 WorkBook 없음
            //결과값 5 : 엑셀 파일 읽기 오류
            //결과값 6 : DB 저장 에러
            Intent intent;
            Progress_txt.setVisibility(View.INVISIBLE);
            if (result != null){
                if (result  == 1) {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀 파일을 불러왔습니다.", Toast.LENGTH_SHORT).show();
                    // Sets the same static menu flag as the XLSX task so the my-word menu shows
                    // the new deck.
                    FragmentMenuMyWord.UpdateMenuMyWord = true;

                    edit_Title.clearFocus();
                    mInputMethodManager.hideSoftInputFromWindow(edit_Title.getWindowToken(), 0);


                    intent = new Intent();
                    // Returns result 1 to the caller, the same success signal as the XLSX import.
                    setResult(1 ,intent);
                    finish();
                    ActivityMyWordCreate.this.overridePendingTransition(R.anim.rightin, R.anim.rightout);
                } else if (result  == 2) {
                    Toast.makeText(ActivityMyWordCreate.this, "내부 저장장치를 이용할 수 없는 기기입니다. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
                } else if (result  == 3) {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀에 Sheet가 없습니다.", Toast.LENGTH_SHORT).show();

                } else if (result  == 4) {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀 WorkBook이 없습니다.", Toast.LENGTH_SHORT).show();

                } else if (result  == 5) {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀파일에 문제가 있습니다. 엑셀 파일이 제공된 형식에 맞는지 확인 부탁드립니다.", Toast.LENGTH_SHORT).show();

                } else if (result  == 6) {
                    Toast.makeText(ActivityMyWordCreate.this, "DB 저장 에러입니다.", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(ActivityMyWordCreate.this, "엑셀 저장 에러입니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(ActivityMyWordCreate.this, "엑셀 저장 페이지 에러. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
            }
            super.onPostExecute(result);
        }
    }
}
