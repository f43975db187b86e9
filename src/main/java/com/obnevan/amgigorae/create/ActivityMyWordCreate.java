/*
 * Lets the user create or edit a personal vocabulary deck: name, description and cover image, with
 * an optional spreadsheet import that builds chapters and words. onCreate reads the launching
 * Intent and picks a mode: edit (is_edit), return-to-caller (kind 1), or spreadsheet import (kind
 * 88 for .xlsx, kind 99 for .xls). The cover image flow runs as a chain of activity results (17
 * chooser, 18 camera, 20 crop) that ends by setting image_path and, when creating,
 * create_download_no. The create button then starts DeckEdit, ExcelLoadXlsxTask or ExcelLoadTask;
 * each sets taskIng while it runs so a second tap or the back key cannot start or leave mid-task.
 * The tasks share the activity's fields (deck_name, deck_description, image_path,
 * create_download_no, filePath) and static AppConst selections.
 */
package com.obnevan.amgigorae.create;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityMyWordCreateBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.ActivityImageCrop;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import jxl.Sheet;
import jxl.Workbook;

import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.xssf.usermodel.XSSFCell;
import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

/**
 * Screen whose behaviour is chosen once in onCreate by the "is_edit" and "kind" extras and then
 * driven by view clicks, activity results and three background tasks.
 */
public class ActivityMyWordCreate extends BaseDataBindingAppCompatActivity<ActivityMyWordCreateBinding> implements View.OnClickListener {

    /**
     * Progress dialog built once in onCreate and shown or dismissed by each background task around
     * its work.
     */
    private CustomProgressDialog mDialog;
    /**
     * Content Uri string of the spreadsheet to import, taken from the "file_path" extra; the
     * import tasks parse it with Uri.parse and read it through the ContentResolver.
     */
    private String filePath = "";
    /**
     * Display name of the spreadsheet; its extension is stripped to prefill the deck name, and an
     * empty value blocks the import with a toast.
     */
    private String fileName = "";
    /**
     * Path of the cropped cover image returned by the crop screen under request 20; empty means no
     * new image was picked, so image columns are left alone in edit mode and written as empty
     * strings on import.
     */
    private String image_path = "";
    private InputMethodManager mInputMethodManager;
    /**
     * deck_no and download_no identify the deck being edited; create_download_no is the number the
     * crop screen returns for a new deck, and stays 0 until then; kind selects the create flow (1,
     * 88 or 99).
     */
    private int deck_no = 0, download_no = 0, create_download_no=0, kind = 0;
    private String deck_name = "", deck_description = "", deck_image_basic_url = "";
    /**
     * taskIng is true from a task's onPreExecute until its onPostExecute and guards both the
     * create button and the back key; isEdit is fixed in onCreate from the "is_edit" extra.
     */
    private boolean taskIng=false, isEdit =false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog must exist before any click handler can start a task, since every task's
        // onPreExecute shows it.
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().rlChangeImage.setOnClickListener(this);
        getBinding().rlBack.setOnClickListener(this);
        getBinding().tvCreate.setOnClickListener(this);


        // 이름 edittext설정
        getBinding().tvCountTotalName.setText("/" + Integer.toString(20));
        // Seeds the counter with the current length (normally "0") because the TextWatcher only
        // updates it on later edits; the LengthFilter below caps input at the same 20 shown in the
        // total.
        getBinding().tvCountName.setText(Integer.toString(getBinding().etName.getText().toString().length()));
        InputFilter[] fArray4 = new InputFilter[1];
        fArray4[0] = new InputFilter.LengthFilter(20);
        getBinding().etName.setFilters(fArray4);
        getBinding().etName.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        // 내용 edittext설정
        getBinding().tvCountContentTotal.setText("/" + Integer.toString(150));
        getBinding().tvCountContent.setText(Integer.toString(getBinding().etContent.getText().toString().length()));
        // Multi-line description capped at 150 characters by the filter; the line limit is kept
        // separately by the TextWatcher on etContent.
        getBinding().etContent.setSingleLine(false);
        InputFilter[] fArray = new InputFilter[1];
        fArray[0] = new InputFilter.LengthFilter(150);
        getBinding().etContent.setFilters(fArray);
        getBinding().etContent.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);


        // Keeps the name counter in step with the text on every change; the saved previousString
        // is not read in this watcher.
        getBinding().etName.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().tvCountName.setText(Integer.toString(getBinding().etName.getText().toString().length()));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            public void afterTextChanged(Editable s) {
            }
        });

        // Keeps the description counter current and limits the text to four lines by undoing any
        // edit that makes it wrap to a fifth.
        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            String previousString = "";

            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().tvCountContent.setText(Integer.toString(getBinding().etContent.getText().toString().length()));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Snapshot taken before each edit so afterTextChanged can restore it.
                previousString = s.toString();
            }

            public void afterTextChanged(Editable s) {
                if (getBinding().etContent.getLineCount() >= 5) {
                    // 5줄 이상이면 이전 문자열로 되돌림
                    getBinding().etContent.setText(previousString);
                    getBinding().etContent.setSelection(getBinding().etContent.length());
                }
            }
        });


        mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        kind = intent.getIntExtra("kind", 0);
        // Assigns and tests isEdit in one step; edit mode prefills the form from the extras and
        // stores deck_no and download_no in AppConst, where DeckEdit and the crop screen read
        // them.
        if (isEdit = intent.getBooleanExtra("is_edit", false)) {
            getBinding().tvTitle.setText("단어장 수정");
            deck_no = intent.getIntExtra("deck_no", 0);
            download_no = intent.getIntExtra("download_no", 0);
            AppConst.select_deck_no = deck_no;
            AppConst.select_download_no = download_no;
            deck_name = intent.getStringExtra("deck_name");
            deck_description = intent.getStringExtra("deck_description");
            deck_image_basic_url = intent.getStringExtra("deck_image_basic_url");
            getBinding().etName.setText(deck_name);
            getBinding().etContent.setText(deck_description);

            // Puts the cursor after the prefilled text rather than at the start.
            getBinding().etName.setSelection(getBinding().etName.length());
            getBinding().etContent.setSelection(getBinding().etContent.length());

            try {
                // Loads the current cover from the app's image/deck folder, with ".jpg" replaced
                // by "._jpg" in the stored name, e.g. "cover.jpg" becomes "cover._jpg". Disk and
                // memory caching are off so a cover rewritten at the same path is shown fresh; a
                // missing file falls back to the default cover via the error drawable.
                Glide.with(this)
                        .load(
                                new File(UtilsFunction.getBaseDir(ActivityMyWordCreate.this) + "image/deck/" +
                                        deck_image_basic_url.replace(".jpg", "._jpg")))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .placeholder(R.color.no_color)
                                .error(R.drawable.img_voca_cover_default))
                        .into(getBinding().ivTitle);
            } catch (Exception e) {
            }



        } else {
            getBinding().tvTitle.setText("단어장 만들기");

            // Import flows prefill the name from the file name with its extension removed,
            // case-insensitively, e.g. "Words.XLSX" with kind 88 becomes "Words" and "list.xls"
            // with kind 99 becomes "list".
            if(kind==88 || kind==99){
                filePath = intent.getStringExtra("file_path");
                fileName = intent.getStringExtra("file_name");
                String str_temp="";
                if(kind==88){
                    str_temp = fileName.replaceAll("(?i)\\.xlsx","");

                }else if(kind==99){
                    str_temp = fileName.replaceAll("(?i)\\.xls","");

                }
                getBinding().etName.setText(str_temp);
                getBinding().etContent.setText("");
                getBinding().etName.setSelection(getBinding().etName.length());
                getBinding().etContent.setSelection(getBinding().etContent.length());
            }

            try {
                // image_path is still empty at this point, so the load fails and the error
                // drawable shows the default cover as the initial preview.
                Glide.with(this).load(new File(image_path))
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                .placeholder(R.color.no_color)
                                .error(R.drawable.img_voca_cover_default))
                        .into(getBinding().ivTitle);
            } catch (Exception e) {
            }
        }
        // When the static flag from ActivityIntro is false the screen closes at once without an
        // animation.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
        }
    }



    @Override
    public void onDestroy() {
        // Clears focus and hides the keyboard before the window goes away.
        getBinding().etName.clearFocus();
        getBinding().etContent.clearFocus();
        mInputMethodManager.hideSoftInputFromWindow(getBinding().etName.getWindowToken(),  0);

        // Deletes the temp folder that held the camera shot and crop output, only when an image
        // was actually picked; the null check covers a crop result without an "image_path" extra.
        if(image_path!=null) {
            if (image_path.length() != 0) {
                UtilsFunction.deleteDir(UtilsFunction.getBaseDir(this) + "temp/", false, false);
            }
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_word_create;
    }

    @Override
    public void onClick(View view) {
        // Back closes the screen after hiding the keyboard; the image button opens the chooser
        // dialog (request 17); create validates the form and dispatches to the right flow.
        switch (view.getId()) {
            case R.id.rl_back:
                getBinding().etName.clearFocus();
                getBinding().etContent.clearFocus();
                mInputMethodManager.hideSoftInputFromWindow(getBinding().etName.getWindowToken(),  0);
                finish();
                break;
            case R.id.rl_change_image:

                Intent dialog = new Intent(ActivityMyWordCreate.this, ActivityDialogThreeButton.class);
                dialog.putExtra("kind", 4);
                startActivityForResult(dialog, 17);
                break;
            case R.id.tv_create:
                // Reads the form into the fields that DeckEdit uses; the import tasks read the
                // form again themselves in onPreExecute.
                deck_name = getBinding().etName.getText().toString();
                deck_description = getBinding().etContent.getText().toString();
                // Both fields are required; on an empty one the form scrolls to the top and
                // focuses the missing field, and nothing else runs.
                if (deck_name.length() == 0) {
                    UtilsFunction.showToast(
                            ActivityMyWordCreate.this,
                            "제목을 입력해 주세요.", Toast.LENGTH_SHORT);
                    getBinding().scInfo.fullScroll(ScrollView.FOCUS_UP);
                    getBinding().etName.requestFocus();
                    return;
                } else if (deck_description.length() == 0) {
                    UtilsFunction.showToast(
                            ActivityMyWordCreate.this,
                            "내용을 입력해 주세요.", Toast.LENGTH_SHORT);
                    getBinding().scInfo.fullScroll(ScrollView.FOCUS_UP);
                    getBinding().etContent.requestFocus();
                    return;
                }else{
                    // Edit mode always goes through DeckEdit, and only when no task is already
                    // running, so a double tap cannot start two updates.
                    if(isEdit){
                        if(taskIng==false){
                            new DeckEdit().execute();
                        }
                    }else{
                        // kind 1 does not save anything here: it hands the name, description,
                        // image path and create_download_no back to the caller as the result and
                        // closes.
                        if (kind == 1) {
                            Intent intent = new Intent();
                            intent.putExtra("new_name", deck_name);
                            intent.putExtra("new_content", deck_description);
                            intent.putExtra("image_path", image_path);
                            intent.putExtra("create_download_no", create_download_no);
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (kind == 2) {
                            if (!taskIng) {
                            }
                        }else if(kind==88){
                            if(taskIng==false){
                                // An empty fileName means no usable file was passed in, so the
                                // import is refused before any task or database work starts.
                                if(fileName.length()==0){
                                    UtilsFunction.showToast(ActivityMyWordCreate.this, "엑셀 파일에 문제가 있습니다. 다시 시도하시거나 지속적으로 안되신다면 설정 - 고객센터 - 1:1문의에 내용을 알려 주세요.", Toast.LENGTH_SHORT);
                                    return;
                                }else{
                                    // kind 88 goes to the Apache POI (.xlsx) importer, kind 99
                                    // below to the jxl (.xls) importer.
                                    new ExcelLoadXlsxTask().execute();
                                }
                            }
                        }else if(kind==99){
                            if(taskIng==false){
                                if(fileName.length()==0){
                                    UtilsFunction.showToast(ActivityMyWordCreate.this, "엑셀 파일에 문제가 있습니다. 다시 시도하시거나 지속적으로 안되신다면 설정 - 고객센터 - 1:1문의에 내용을 알려 주세요.", Toast.LENGTH_SHORT);
                                    return;
                                }else{
                                    new ExcelLoadTask().execute();
                                }
                            }
                        }
                    }

                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so backing out of the chooser, camera or crop leaves the
        // current image unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 17: //선택값 받아옴
                    if (data != null) {
                        // Makes sure the temp folder exists before the camera is told to write
                        // into it.
                        String rootPath = UtilsFunction.getBaseDir(this) + "temp/";
                        File root = new File(rootPath);
                        if (!root.exists()) {
                            root.mkdir();
                        }
                        // The chooser returns a "method" extra; "camera" starts a capture into
                        // temp/my_camera_tmp.jpg (request 18), any other value goes straight to
                        // the crop screen (request 20).
                        if (data.getStringExtra("method").equals("camera")) {
                            // The file is exposed through the app's FileProvider authority so the
                            // camera app can write to it without direct file access.
                            Uri photoURI = FileProvider.getUriForFile(ActivityMyWordCreate.this,
                                    "com.obnevan.amgigorae.provider",
                                    new File(UtilsFunction.getBaseDir(ActivityMyWordCreate.this) + "temp/my_camera_tmp.jpg"));
                            Intent intentPic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            intentPic.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                            // On these older versions the Uri is also attached as ClipData with
                            // read and write grant flags so the camera app receives permission to
                            // write the output file.
                            if (Build.VERSION.SDK_INT <= 21) {
                                intentPic.setClipData(ClipData.newRawUri("", photoURI));
                                intentPic.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            // If no camera app can handle the intent, nothing is launched and the
                            // image stays unchanged.
                            if (intentPic.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(intentPic, 18);
                            }
                        } else {
                            Intent intent = new Intent(ActivityMyWordCreate.this, ActivityImageCrop.class);
                            if(isEdit==true){
                                intent.putExtra("download_no", AppConst.select_download_no);
                            }
                            intent.putExtra("kind", "myword");
                            startActivityForResult(intent, 20);
                        }
                    }
                    break;
                // After a capture, the crop screen is opened with is_direct_camera set so it works
                // on the captured file; in edit mode it also gets the deck's download_no.
                case 18: //카메라로
                    Intent intent = new Intent(ActivityMyWordCreate.this, ActivityImageCrop.class);
                    if(isEdit==true){
                        intent.putExtra("download_no", AppConst.select_download_no);
                    }
                    intent.putExtra("kind", "myword");
                    intent.putExtra("is_direct_camera", true);
                    startActivityForResult(intent, 20);
                    break;
                // Final step of the image chain: hides the "change image" hint, stores the cropped
                // path, and in create mode keeps the crop screen's create_download_no so the
                // import tasks can name the image columns from it.
                case 20: //이미지 선택후 돌아옴
                    getBinding().tvImageChangeTxt.setVisibility(View.GONE);
                    image_path = data.getStringExtra("image_path");
                    if(isEdit==false){
                        create_download_no = data.getIntExtra("create_download_no",0);
                    }


                    try {
                        // Shows the new cover at once, again bypassing both caches so the preview
                        // is not a stale copy of an earlier crop written to the same path.
                        Glide.with(this).load(new File(image_path))
                                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                                        .placeholder(R.color.no_color)
                                        .error(R.drawable.img_voca_cover_default))
                                .into(getBinding().ivTitle);
                    } catch (Exception e) {
                    }
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Returns true for every key, so this screen consumes all key presses; volume keys adjust
        // the music stream with the system volume UI.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager audio_up = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio_up.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_RAISE,
                        AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager audio_down = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio_down.adjustStreamVolume(AudioManager.STREAM_MUSIC,
                        AudioManager.ADJUST_LOWER,
                        AudioManager.FLAG_SHOW_UI);
                break;
            // Back only closes the screen when no task is running, so an import or update cannot
            // be abandoned halfway.
            case KeyEvent.KEYCODE_BACK:
                if(taskIng==false) {
                    finish();
                }
                break;
        }
        return true;
    }


    /**
     * Saves the edited name, description and, when a new cover was picked, the image columns of
     * the existing deck, then closes the screen.
     */
    private class DeckEdit extends AsyncTask<Void, Integer, Integer> {
        @Override
        protected void onPreExecute() {
            // Set before the work starts so onClick and onKeyDown ignore further taps and the back
            // key until onPostExecute clears it.
            taskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityMyWordCreate.this);
            super.onPreExecute();
        }
        @Override
        protected Integer doInBackground(Void... params){
            // Mirrors the new values into AppConst so other screens that read these statics see
            // the edit.
            AppConst.select_deck_name = deck_name;
            AppConst.select_deck_content = deck_description;
            MyWordDb sd = new MyWordDb(ActivityMyWordCreate.this);
            // 작은따옴표는 SQL 문자열 리터럴용으로 이스케이프
            sd.updateDataFromDB("deck","deck_name='"+deck_name.replace("'", "''")+"' where deck_no ="+AppConst.select_deck_no);
            sd.updateDataFromDB("deck","deck_content='"+deck_description.replace("'", "''")+"' where deck_no ="+AppConst.select_deck_no);
            // Image columns are rewritten only when a new cover was cropped; the names for basic,
            // thumbnail and blur are all derived from AppConst.select_download_no.
            if(image_path.length()!=0) {
                AppConst.select_deck_image_basic_url = UtilsFunction.getMyWordImageName(AppConst.select_download_no, "basic", "db");
                sd.updateDataFromDB("deck", "deck_image_basic_url='" + UtilsFunction.getMyWordImageName(AppConst.select_download_no, "basic", "db") +
                        "', deck_image_thumbnail_url='" + UtilsFunction.getMyWordImageName(AppConst.select_download_no, "thumbnail", "db") +
                        "', deck_image_blur_url='" + UtilsFunction.getMyWordImageName(AppConst.select_download_no, "blur", "db") +
                        "' where deck_no =" + AppConst.select_deck_no);
            }
            sd.close();
            // doInBackground always returns 1, so onPostExecute takes its success branch after the
            // updates.
            return 1;
        }
        @Override
        protected void onPostExecute(Integer response){
            // Dismisses the dialog and clears taskIng before branching, so a failed update leaves
            // the form usable for another try.
            UtilsFunction.dismissDialog(mDialog, ActivityMyWordCreate.this);
            taskIng = false;
            if(response==1){
                // On success the screen closes and the static update flags of the chapter list and
                // deck tab fragments are set.
                finish();
                UtilsFunction.showToast(ActivityMyWordCreate.this, "변경되었습니다.", Toast.LENGTH_SHORT);
                FragmentMyWordChapterList.sUpdate=1;
                FragmentTabMyDeck.sUpdate= true;

            }else if(response==4){
                UtilsFunction.showToast(ActivityMyWordCreate.this, "DB 생성 오류입니다. 다시 시도해 주세요. 지속적으로 발생된다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
            }else if(response==-88){
                ArrayList<Object> al= UtilsFunction.http_connect_error(ActivityMyWordCreate.this,this.getClass().getSimpleName());
                String error_message = (String) al.get(1);
                UtilsFunction.showToast(ActivityMyWordCreate.this, error_message, Toast.LENGTH_SHORT);
            }else if(response==-99){
                UtilsFunction.showToast(ActivityMyWordCreate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            }else{
                UtilsFunction.showToast(ActivityMyWordCreate.this, "죄송합니다. 단어장 수정에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
            }
            super.onPostExecute(response);
        }
    }





    /**
     * Imports a .xls spreadsheet with jxl: creates the deck row, then turns data rows into
     * chapters and words and stores them. It returns a three-item list read by onPostExecute:
     * result code (Integer), message (String) and the 1-based spreadsheet row reached (Integer, 0
     * before any row).
     */
    private class ExcelLoadTask extends AsyncTask<Void, String,ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityMyWordCreate.this);
            taskIng = true;
            // Reads the form on the UI thread so the background thread works from a snapshot of
            // the text.
            deck_name = getBinding().etName.getText().toString();
            deck_description = getBinding().etContent.getText().toString();
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> al = new ArrayList<>();
            int response = 0;
            int response_row = 0;
            Workbook workbook = null;
            InputStream inputStream = null;
            HashMap<String,Object> hmContentValues;
            MyWordDb sqlDb = new MyWordDb(ActivityMyWordCreate.this);
            String last_chapter="";
            String response_message = "";
            try {
                // filePath is a content Uri string, so the file is opened through the
                // ContentResolver.
                inputStream = getContentResolver().openInputStream(Uri.parse(filePath));
                workbook = Workbook.getWorkbook(inputStream);
                // Codes 4 and 3 mark a missing workbook or first sheet; the early return still
                // runs the finally block, which closes the database, workbook and stream.
                if(workbook==null){
                    response = 4;
                    response_message = "엑셀 내에 WorkBook이 없습니다.";
                    al.add(response);
                    al.add(response_message);
                    al.add(response_row);

                    return al;
                }else{
                    Sheet sheetAt=workbook.getSheet(0);
                    if(sheetAt==null){
                        response = 3;
                        response_message = "엑셀 내에 Sheet가 없습니다.";
                        al.add(response);
                        al.add(response_message);
                        al.add(response_row);

                        return al;
                    }else{
                        // Row count is taken from the length of column index 1 (the word column),
                        // e.g. 10 cells there give rows = 10.
                        int rows= sheetAt.getColumn(1).length;

                        // The deck row is inserted first because every chapter and word below is
                        // tied to the returned responseDeckNo.
                        sqlDb.tbReCreate_if_exist("deck");
                        hmContentValues = new HashMap<String, Object>();
                        hmContentValues.put("deck_name", deck_name);
                        hmContentValues.put("deck_content", deck_description);
                        // With a cropped image the three image names come from create_download_no,
                        // which case 20 of onActivityResult set in create mode; without one the
                        // columns are stored empty.
                        if(image_path.length()!=0) {
                            hmContentValues.put("deck_image_thumbnail_url", UtilsFunction.getMyWordImageName(create_download_no, "thumbnail", "db"));
                            hmContentValues.put("deck_image_basic_url", UtilsFunction.getMyWordImageName(create_download_no, "basic", "db"));
                            hmContentValues.put("deck_image_blur_url", UtilsFunction.getMyWordImageName(create_download_no, "blur", "db"));
                        }else{
                            hmContentValues.put("deck_image_thumbnail_url", "");
                            hmContentValues.put("deck_image_basic_url", "");
                            hmContentValues.put("deck_image_blur_url", "");
                        }
                        hmContentValues.put("chapter_no_select", 0);
                        hmContentValues.put("speaker_no_all", "");
                        hmContentValues.put("speaker_no_select", 0);
                        hmContentValues.put("image_support", 0);
                        hmContentValues.put("group_no", 0);
                        // When no number came from the crop screen one is generated from the
                        // current time; latest_study is filled from the same generator.
                        if (create_download_no == 0) {
                            create_download_no = DateParser.getCurrentTime_download_no_create();
                        }
                        hmContentValues.put("download_no", create_download_no);
                        hmContentValues.put("language1", 99);
                        hmContentValues.put("language2", 0);
                        hmContentValues.put("create_type", 3);
                        hmContentValues.put("pay_type", 0);
                        hmContentValues.put("latest_study", DateParser.getCurrentTime_download_no_create());
                        hmContentValues.put("last_study_position", 0);
                        hmContentValues.put("new_deck", 1);
                        int responseDeckNo = sqlDb.insertMyDeck(ActivityMyWordCreate.this, hmContentValues, sqlDb);

                        sqlDb.tbReCreate_if_exist("word");
                        sqlDb.tbReCreate_if_exist("word_index");
                        sqlDb.tbReCreate_if_exist("chapter");
                        ArrayList<Deck.ExcelChapter> alChapter = new ArrayList<>();
                        ArrayList<Deck.ExcelWord> alWord = new ArrayList<>();
                        int current_chapter_row = 0;
                        int current_word_row = 1;


                        // Rows 0 and 1 are skipped, so data starts at the third spreadsheet row,
                        // and response_row is that row's 1-based number. Progress is
                        // (i+1)/(rows+2)*100 truncated: with rows = 10, i = 2 gives 25 and the
                        // last row i = 9 gives 83, so the bar stops short of 100.
                        for(int i=2; i<rows; i++){
                             response_row = i+1;
                            int prograss = (int) ((double) (i+1)/(rows+2)*100);
                            publishProgress((Integer.toString(prograss)));

                            String temp_chapter = sheetAt.getCell(0, i).getContents(); // 첫번째 열 읽기 getCell
                            String temp_word = sheetAt.getCell(1, i).getContents(); // 두번째 열 읽기
                            String temp_mean = sheetAt.getCell(2, i).getContents(); // 세번째 열 읽기
                            // The example sentence column is read only when the sheet has more
                            // than three columns; otherwise it is empty.
                            String temp_sen_kor = sheetAt.getColumns() > 3 ? sheetAt.getCell(3, i).getContents() : ""; // 네번째 열 읽기

                            // If the first data row has no chapter name it is named "Chapter 1",
                            // so words before any named chapter still get chapter 1.
                            if(i==2){ //처음 챕터의 명칭
                                if(temp_chapter.length()==0){
                                    temp_chapter = "Chapter 1";
                                }
                            }
                            //새로운 챕터
                            if(temp_chapter.length()!=0) {
                                // A chapter starts only when a non-empty name differs from the
                                // previous one; empty cells keep the current chapter. Example:
                                // names A, A, (empty), B, A give chapters 1 A, 2 B, 3 A.
                                if(!last_chapter.equals(temp_chapter)){
                                    current_chapter_row++;

                                    alChapter.add(new Deck.ExcelChapter(responseDeckNo, current_chapter_row, temp_chapter));
                                    last_chapter = temp_chapter;
                                }
                            }
                            //단어 입력
                            if(temp_word.length()!=0 && temp_mean.length()!=0) {
                                alWord.add(new Deck.ExcelWord(responseDeckNo, current_chapter_row, current_word_row, temp_word, temp_mean, temp_sen_kor, "", ""));
                                current_word_row++;
                            }
                        }
                        // Words are inserted only if the chapter insert returns 1; the final code
                        // is then whatever the word insert returns.
                        response = sqlDb.insertChapterExcel(ActivityMyWordCreate.this, alChapter, sqlDb);
                        if(response==1){
                            response = sqlDb.insertWordExcel(ActivityMyWordCreate.this, alWord, sqlDb);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception, including a bad cell, becomes code 5 with the exception message;
                // response_row still holds the row being read, e.g. a failure at i = 6 reports row
                // 7.
                response = 5;
                response_message = e.getMessage();
            }finally {
                sqlDb.close();
               if(workbook!=null){
                   workbook.close();
               }
               if(inputStream!=null){
                   try {
                       inputStream.close();
                   } catch (Exception e) {
                   }
               }
            }
            al.add(response);
            al.add(response_message);
            al.add(response_row);
            return al;
        }

        @Override
        protected void onProgressUpdate(String... progress) {
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            getBinding().tvProgress.setText((progress[0] + "%"));
        }
        @Override
        protected void onPostExecute(ArrayList<Object> response){
            // Dismisses the dialog and clears taskIng before branching so the form can be retried
            // after any failure.
            UtilsFunction.dismissDialog(mDialog, ActivityMyWordCreate.this);
            taskIng = false;
            getBinding().tvProgress.setVisibility(View.INVISIBLE);
            if(response!=null){
                int responseNo = (int)response.get(0);
                String responseMessage = (String)response.get(1);

                // Code 1 closes the screen with RESULT_OK and sets the deck tab's update flag;
                // code 5 shows a long snackbar naming the failing row when one was reached; 6 is
                // the storage error message; any other code is shown with its number and message.
                if (responseNo == 1) {
                    UtilsFunction.showToast(ActivityMyWordCreate.this, "엑셀 파일을 불러왔습니다.", Toast.LENGTH_SHORT);
                    FragmentTabMyDeck.sUpdate= true;
                    getBinding().etName.clearFocus();
                    mInputMethodManager.hideSoftInputFromWindow(getBinding().etName.getWindowToken(),  0);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (responseNo == 5) {
                    int response_row = (int)response.get(2);
                    if(response_row==0) {
                        UtilsFunction.showSnackbar(ActivityMyWordCreate.this, null, 0, "엑셀 파일에 문제가 있습니다. 엑셀 내 텍스트가 아닌 이미지 등이 포함되어 있는지 확인해 주세요. 확인 후 다시 시도해 주세요. 지속적으로 발생된다면 설정 - 고객센터 - 1:1문의에 내용을 남겨주세요. Error Message : " + responseMessage, true, 35000);
                    }else{
                        UtilsFunction.showSnackbar(ActivityMyWordCreate.this, null, 0, Integer.toString(response_row) + " 행에 텍스트가 아닌 이미지 등이 포함되어 있는지 확인해 주세요. 확인 후 다시 시도해 주세요. 지속적으로 발생된다면 설정 - 고객센터 - 1:1문의에 내용을 남겨주세요. Error Message : " + responseMessage, true, 35000);
                    }
                } else if (responseNo == 6) {
                    UtilsFunction.showSnackbar(ActivityMyWordCreate.this, null, 0, "DB 저장 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", true, 35000);
                } else {
                    UtilsFunction.showSnackbar(ActivityMyWordCreate.this, null, 0, "죄송합니다. 엑셀 불러오기에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 설정 - 고객센터 - 1:1문의에 내용을 남겨주세요. Error Code : "+String.valueOf(responseNo) +", Error Message : "+responseMessage , true, 35000);
                }
            }
            super.onPostExecute(response);
        }
    }





    /**
     * Imports a .xlsx spreadsheet with Apache POI in the same shape as ExcelLoadTask: deck row
     * first, then chapters from column 0 and words from columns 1 to 5, returning the same [code,
     * message, row] list. It differs in how cells become text and in keeping a word when either
     * the word or the meaning is present.
     */
    private class ExcelLoadXlsxTask extends AsyncTask<Void, String,ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, ActivityMyWordCreate.this);
            taskIng = true;
            deck_name = getBinding().etName.getText().toString();
            deck_description = getBinding().etContent.getText().toString();
            super.onPreExecute();
        }
        @Override
        protected ArrayList<Object> doInBackground(Void... params){
            ArrayList<Object> al = new ArrayList<>();
            int response = 0;
            int response_row = 0;
            String response_message = "";

            MyWordDb sqlDb = new MyWordDb(ActivityMyWordCreate.this);
            ParcelFileDescriptor parcelFileDescriptor = null;
            FileInputStream fileInputStream = null;
            try {
                // filePath is a content Uri, read through the ContentResolver.
                parcelFileDescriptor = getContentResolver().openFileDescriptor(Uri.parse(filePath), "r");
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                fileInputStream = new FileInputStream(fileDescriptor);

                XSSFWorkbook pocNewWorkbook = null;
                pocNewWorkbook = new XSSFWorkbook(fileInputStream);
                XSSFSheet sheetAt = pocNewWorkbook.getSheetAt(0);
                if (sheetAt == null) {
                    response = 3;
                    response_message = "엑셀 내에 Sheet가 없습니다.";

                    al.add(response);
                    al.add(response_message);
                    al.add(response_row);

                    return al;
                } else {
                    // getLastRowNum is 0-based, so adding 1 gives a count, e.g. last row index 9
                    // gives rows = 10 and data rows i = 2 to 9.
                    int rows = sheetAt.getLastRowNum() + 1;
                    sqlDb.tbReCreate_if_exist("deck");

                    HashMap<String,Object> hmContentValues = new HashMap<String, Object>();
                    hmContentValues.put("deck_name", deck_name);
                    hmContentValues.put("deck_content", deck_description);
                    if(image_path.length()!=0) {
                        hmContentValues.put("deck_image_thumbnail_url", UtilsFunction.getMyWordImageName(create_download_no, "thumbnail", "db"));
                        hmContentValues.put("deck_image_basic_url", UtilsFunction.getMyWordImageName(create_download_no, "basic", "db"));
                        hmContentValues.put("deck_image_blur_url", UtilsFunction.getMyWordImageName(create_download_no, "blur", "db"));
                    }else{
                        hmContentValues.put("deck_image_thumbnail_url", "");
                        hmContentValues.put("deck_image_basic_url", "");
                        hmContentValues.put("deck_image_blur_url", "");
                    }
                    hmContentValues.put("chapter_no_select", 0);
                    hmContentValues.put("speaker_no_all", "");
                    hmContentValues.put("speaker_no_select", 0);
                    hmContentValues.put("image_support", 0);
                    hmContentValues.put("group_no", 0);
                    // Same fallback as the .xls task: a time-based number when the crop screen did
                    // not supply one.
                    if (create_download_no == 0) {
                        create_download_no = DateParser.getCurrentTime_download_no_create();
                    }
                    hmContentValues.put("download_no", create_download_no);
                    hmContentValues.put("language1", 99);
                    hmContentValues.put("language2", 0);
                    hmContentValues.put("create_type", 3);
                    hmContentValues.put("pay_type", 0);
                    hmContentValues.put("latest_study", DateParser.getCurrentTime_download_no_create());
                    hmContentValues.put("last_study_position", 0);
                    hmContentValues.put("new_deck", 1);
                    int responseDeckNo = sqlDb.insertMyDeck(ActivityMyWordCreate.this, hmContentValues, sqlDb);

                    sqlDb.tbReCreate_if_exist("word");
                    sqlDb.tbReCreate_if_exist("word_index");
                    sqlDb.tbReCreate_if_exist("chapter");
                    ArrayList<Deck.ExcelChapter> alChapter = new ArrayList<Deck.ExcelChapter>();
                    ArrayList<Deck.ExcelWord> alWord = new ArrayList<Deck.ExcelWord>();
                    int current_chapter_row = 0;
                    int current_word_row = 1;
                    // These hold the current row's columns 1 to 5; every column 0 to 5 is assigned
                    // on each non-null row, with "" for a missing cell, so values do not carry
                    // over between rows.
                    String temp_word = "";
                    String temp_mean = "";
                    String temp_sen_kor = "";
                    String temp_sen_e = "";
                    String temp_sen_file = "";
                    String last_chapter="";

                    for (int i = 2; i < rows; i++) {
                        // Rows that were never written come back null and are skipped, but
                        // progress is still published for them.
                        XSSFRow row = sheetAt.getRow(i);
                        response_row = i+1;
                        int prograss = (int) ((double) (i+1)/(rows+2)*100);
                        publishProgress((Integer.toString(prograss)));
                        if (row != null) {
                            for (int o = 0; o <= 5; o++) {
                                String temp = "";
                                XSSFCell cell = row.getCell(o);
                                if (cell != null) {
                                    // Uses POI's numeric cell type codes: 0 numeric, 1 string, 2
                                    // formula, 5 error; any other type, such as blank or boolean,
                                    // leaves the text empty.
                                    int cellType = cell.getCellType();
                                    if (cellType == 0) {
                                        // Date-formatted numbers become yyyy-MM-dd text; other
                                        // numbers drop a ".0" when whole, e.g. 3.0 becomes "3"
                                        // while 2.5 stays "2.5".
                                        if (DateUtil.isCellDateFormatted(cell)) {
                                            Date date = cell.getDateCellValue();
                                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.KOREA);
                                            temp = dateFormat.format(date);
                                        } else {
                                            double temp1 = cell.getNumericCellValue();
                                            if (Math.floor(temp1) == temp1){ //정수면
                                                temp=temp+(long)temp1;
                                            }else{ //소숫점이면
                                                temp=temp+temp1;
                                            }
                                        }
                                    }
                                    if(cellType == 1) {
                                        temp = temp + cell.getStringCellValue();
                                    }
                                    if(cellType == 2) {
                                        // Formula cells yield the formula text itself, not its
                                        // computed value.
                                        temp = temp + cell.getCellFormula();
                                    }
                                    if(cellType == 5) {
                                        temp = temp + (int)cell.getErrorCellValue();
                                    }
                                }
                                // Column 0 drives chapters exactly as in the .xls task: "Chapter
                                // 1" for an empty first data row, and a new chapter only when a
                                // non-empty name differs from the last one.
                                if(o==0) { //첫번째 열 읽기 getCell
                                    if(i==2){ //처음 챕터의 명칭
                                        if(temp.length()==0){
                                            temp="Chapter 1";
                                        }
                                    }
                                    //새로운 챕터
                                    if(temp.length()!=0) {
                                        if(last_chapter.equals(temp)==false){
                                            current_chapter_row++;

                                            alChapter.add(new Deck.ExcelChapter(responseDeckNo, current_chapter_row, temp));
                                            last_chapter = temp;
                                        }
                                    }
                                }
                                if(o==1){
                                    temp_word = temp;
                                }
                                if(o==2){
                                    temp_mean = temp;
                                }
                                if(o==3){
                                    temp_sen_kor = temp;
                                }
                                if(o==4){
                                    temp_sen_e = temp;
                                }
                                if(o==5){
                                    temp_sen_file = temp;
                                }

                            }
                            //단어 입력
                            if(temp_word.length()!=0 || temp_mean.length()!=0) {
                                alWord.add(new Deck.ExcelWord(responseDeckNo, current_chapter_row, current_word_row, temp_word, temp_mean, temp_sen_kor, temp_sen_e, temp_sen_file));
                                current_word_row++;
                            }

                        }
                    }
                    // Words are inserted only after the chapter insert returns 1; the word
                    // insert's code becomes the result.
                    response = sqlDb.insertChapterExcel(ActivityMyWordCreate.this, alChapter, sqlDb);
                    if (response == 1) {
                        response = sqlDb.insertWordExcel(ActivityMyWordCreate.this, alWord, sqlDb);
                    }
                }

            } catch (Exception e) {
                // Any parsing or database exception becomes code 5 with its message, keeping the
                // row that was being read.
                response = 5;
                response_message = e.getMessage();
            }finally {
                sqlDb.close();
                try {
                    if (fileInputStream != null) {
                        fileInputStream.close();
                    }
                    if (parcelFileDescriptor != null) {
                        parcelFileDescriptor.close();
                    }
                 }catch (Exception e) {
                    // A failure while closing the stream or descriptor replaces whatever code the
                    // import produced with 6 and that exception's message.
                    response = 6;
                    response_message = e.getMessage();
                }
            }



            al.add(response);
            al.add(response_message);
            al.add(response_row);
            return al;
        }



        @Override
        protected void onProgressUpdate(String... progress) {
            getBinding().tvProgress.setVisibility(View.VISIBLE);
            getBinding().tvProgress.setText((progress[0] + "%"));
        }

        @Override
        protected void onPostExecute(ArrayList<Object> response){
            // Dismisses the dialog, hides progress and clears taskIng first so every outcome
            // leaves the screen ready for another attempt.
            UtilsFunction.dismissDialog(mDialog, ActivityMyWordCreate.this);
            getBinding().tvProgress.setVisibility(View.INVISIBLE);
            taskIng = false;
            if(response!=null){
                int responseNo = (int)response.get(0);
                String responseMessage = (String)response.get(1);

                // Same handling as the .xls task: code 1 finishes with RESULT_OK after setting the
                // deck tab flag; 5 shows the failing row when one was reached; 6 shows the storage
                // error; any other code is shown with its number and message.
                if (responseNo == 1) {
                    UtilsFunction.showToast(ActivityMyWordCreate.this, "엑셀 파일을 불러왔습니다.", Toast.LENGTH_SHORT);
                    FragmentTabMyDeck.sUpdate= true;
                    getBinding().etName.clearFocus();
                    mInputMethodManager.hideSoftInputFromWindow(getBinding().etName.getWindowToken(),  0);
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (responseNo == 5) {
                    int response_row = (int)response.get(2);
                    if(response_row==0) {
                        UtilsFunction.showSnackbar(ActivityMyWordCreate.this, null, 0, "엑셀 파일에 문제가 있습니다. 엑셀 내 텍스트가 아닌 이미지 등이 포함되어 있는지 확인해 주세요. 확인 후 다시 시도해 주세요. 지속적으로 발생된다면 설정 - 고객센터 - 1:1문의에 내용을 남겨주세요. Error Message : " + responseMessage, true, 35000);
                    }else{
                        UtilsFunction.showSnackbar(ActivityMyWordCreate.this, null, 0, Integer.toString(response_row) + " 행에 텍스트가 아닌 이미지 등이 포함되어 있는지 확인해 주세요. 확인 후 다시 시도해 주세요. 지속적으로 발생된다면 설정 - 고객센터 - 1:1문의에 내용을 남겨주세요. Error Message : " + responseMessage, true, 35000);
                    }
                } else if (responseNo == 6) {
                    UtilsFunction.showSnackbar(ActivityMyWordCreate.this, null, 0, "DB 저장 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", true, 35000);
                } else {
                    UtilsFunction.showSnackbar(ActivityMyWordCreate.this, null, 0, "죄송합니다. 엑셀 불러오기에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 설정 - 고객센터 - 1:1문의에 내용을 남겨주세요. Error Code : "+String.valueOf(responseNo) +", Error Message : "+responseMessage , true, 35000);
                }
            }
            super.onPostExecute(response);
        }
    }

}
