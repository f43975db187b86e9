/*
 * Lets the user publish one locally stored word deck to the server, either to the member share or
 * to one of their groups. onCreate loads the deck through getInfo and binds the views. It also
 * checks storage permissions whenever an image or voice files are involved, and that check ends in
 * image_setting or in the confirm dialog round trip. Choosing the group location runs
 * GroupSelectList, which fills plist_group for the adapter and onItemClick. The upload button
 * validates the form and starts UploadTask, which packs chapters, words, cover image and zipped
 * recordings into one multipart request. The task_ing flag is set while either task runs; it
 * blocks leaving the screen and starting another group fetch.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.json.AppJsonMultipart;
import com.obnevan.amgigorae.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityMyWordUpload extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener
{
    RelativeLayout RelativeLayout_category, RelativeLayout_location, RelativeLayout_back, RelativeLayout_group, RelativeLayout_Upload;
    /**
     * In onClick, category_button_1 to category_button_4 set select_language1 to 0, 1, 2 and 99,
     * and txt_location_1 and txt_location_2 set select_location to 0 and 1.
     */
    TextView  txt_location_1, txt_location_2, txt_group_select, category_button_1, category_button_2, category_button_3, category_button_4, WordGroupCount, WordToTalCount;
    /**
     * txt_count follows the current character count of edit_Content, and txt_count_total shows the
     * fixed 200 limit set in onCreate.
     */
    TextView txt_count, txt_count_total;
    EditText edit_Title, edit_Content;
    ScrollView ScrollView_Info;
    ImageView upload_image;
    ImageButton upload_image_change;

    // Progress
    CustomProgressDialog pDialog;

    /**
     * Progress_txt is hidden when UploadTask finishes. Voice_Exist_txt is made visible only when
     * the intent flags voice_exist.
     */
    TextView Progress_txt, Voice_Exist_txt;


    /**
     * One group the user may upload to, as parsed from the server's group_list: its number, its
     * name and the user's grade in it. The adapter displays only the name, while onItemClick and
     * GroupSelectList read the number and the name.
     */
    public class PersonGoup
    {
        private int group_no;
        private String group_name;
        private String user_grade;

        public PersonGoup(int _group_no, String _group_name, String _user_grade)
        {
            group_no = _group_no;
            group_name = _group_name;
            user_grade = _user_grade;
        }
    }

    // GroupListAdapter 관련 class
    class PersonAdapterGroup extends ArrayAdapter<PersonGoup>
    {
        /**
         * Holds the list reference handed to the constructor. GroupSelectList passes plist_group
         * itself, so getView always reads the activity's current group list.
         */
        ArrayList<PersonGoup> items;
        LayoutInflater vi;
        /**
         * Kept as a field and reassigned on every getView call, either freshly created or taken
         * from the recycled row's tag.
         */
        PersonOneViewHolder viewHolder;

        /**
         * main_setting_event serves as the row layout both for the base ArrayAdapter and for the
         * rows inflated in getView.
         */
        public PersonAdapterGroup(Context context, ArrayList<PersonGoup> items)
        {
            super(context, R.layout.main_setting_event, items);
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Reuses convertView when one is given and reads its holder back from the tag; otherwise
         * it inflates a new row and attaches a holder. Only setting_name is filled, with the group
         * name at this position; setting_content keeps whatever the layout inflates.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            if (convertView == null)
            {
                convertView = vi.inflate(R.layout.main_setting_event, null);
                viewHolder = new PersonOneViewHolder();

                viewHolder.setting_name = (TextView) convertView.findViewById(R.id.setting_name);
                viewHolder.setting_content = (TextView) convertView.findViewById(R.id.setting_content);

                convertView.setTag(viewHolder);
            } else
            {
                viewHolder = (PersonOneViewHolder) convertView.getTag();
            }

            if (viewHolder != null)
            {
                viewHolder.setting_name.setText(items.get(position).group_name);
            }

            return convertView;
        }
    }

    public class PersonOneViewHolder // holder pattern
    {
        public TextView setting_name;
        public TextView setting_content;
    }

    /**
     * Stays null until the first group fetch that yields groups. GroupSelectList.onPostExecute
     * builds a new adapter on every successful non-empty fetch.
     */
    PersonAdapterGroup adapter_group;

    ListView listview_group;
    /**
     * Rows in listview_group map one to one onto this list by index, which onItemClick depends on.
     * Only GroupSelectList.onPostExecute replaces its contents, on the UI thread.
     */
    ArrayList<PersonGoup> plist_group = new ArrayList<PersonGoup>();

    /**
     * Passed to the error-reporting helpers so a failure can be traced to this screen.
     */
    final String activity_name = "ActivityMyWordUpload";

    AppJson jp; // 전역변수

    /**
     * upload_group_no 0 means the member share, and any other value is a server group number; the
     * success toast in UploadTask tells the two apart. select_location 0 is the member share and 1
     * is a group. select_language1 -99 means no category has been chosen, and upload is refused
     * until it changes.
     */
    int select_deck_no, upload_group_no, select_group_no, select_download_no, select_create_type, select_total_chapter_count, select_total_word_count, select_location, select_language1, select_language2;
    /**
     * first_image_setting tells onRequestPermissionsResult that the permission request began in
     * onCreate, so a grant shows the image instead of uploading. view_group_list_flag mirrors
     * whether listview_group is visible.
     */
    boolean voice_exist = false, location_already_set = false, task_ing = false, view_group_list_flag = false, first_image_setting = false;
    /**
     * An empty image_path means no cover image is sent. It is set from the deck's stored image in
     * image_setting or from the crop screen's result. When it is non-empty, the upload needs
     * storage permission and onDestroy clears the temp folder.
     */
    String image_path = "", select_group_name = "", select_deck_name = "", select_deck_content = "", select_deck_image_basic_url = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_word_upload);

        // Enables StrictMode's default thread and VM policies for this process, so violations such
        // as disk access on the main thread get logged.
        StrictMode.enableDefaults();

        // Built once here and reused by both AsyncTasks, which show it in onPreExecute and dismiss
        // it in onPostExecute.
        pDialog = CustomProgressDialog.buildDialog(this);

        select_deck_no = 0;
        upload_group_no = 0;
        select_group_no = 0;
        select_download_no = 0;
        select_create_type = 0;
        select_total_chapter_count = 0;
        select_total_word_count = 0;
        select_location = 0;
        // -99 marks "no category picked". getInfo may overwrite it with the deck's stored language
        // for some create types.
        select_language1 = -99;
        select_language2 = 0;

        upload_image = (ImageView) findViewById(R.id.upload_image);
        ScrollView_Info = (ScrollView) findViewById(R.id.ScrollView_Info);
        listview_group = (ListView) findViewById(R.id.listview_group);
        listview_group.setOnItemClickListener(this);
        RelativeLayout_category = (RelativeLayout) findViewById(R.id.RelativeLayout_category);

        RelativeLayout_location = (RelativeLayout) findViewById(R.id.RelativeLayout_location);
        RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
        RelativeLayout_back.setOnClickListener(this);

        RelativeLayout_group = (RelativeLayout) findViewById(R.id.RelativeLayout_group);
        RelativeLayout_group.setOnClickListener(this);

        RelativeLayout_Upload = (RelativeLayout) findViewById(R.id.RelativeLayout_Upload);
        RelativeLayout_Upload.setOnClickListener(this);

        edit_Title = (EditText) findViewById(R.id.edit_Title);
        edit_Content = (EditText) findViewById(R.id.edit_Content);

        Progress_txt = (TextView) findViewById(R.id.Progress_txt);

        Voice_Exist_txt = (TextView) findViewById(R.id.Voice_Exist_txt);


        category_button_1 = (TextView) findViewById(R.id.category_button_1);
        category_button_2 = (TextView) findViewById(R.id.category_button_2);
        category_button_3 = (TextView) findViewById(R.id.category_button_3);
        category_button_4 = (TextView) findViewById(R.id.category_button_4);

        txt_location_1 = (TextView) findViewById(R.id.txt_location_1);
        txt_location_2 = (TextView) findViewById(R.id.txt_location_2);
        txt_group_select = (TextView) findViewById(R.id.txt_group_select);

        category_button_1.setOnClickListener(this);
        category_button_2.setOnClickListener(this);
        category_button_3.setOnClickListener(this);
        category_button_4.setOnClickListener(this);

        txt_location_1.setOnClickListener(this);
        txt_location_2.setOnClickListener(this);

        WordToTalCount = (TextView) findViewById(R.id.WordToTalCount);
        WordGroupCount = (TextView) findViewById(R.id.WordGroupCount);

        txt_count = (TextView) findViewById(R.id.txt_count);
        txt_count_total = (TextView) findViewById(R.id.txt_count_total);

        upload_image_change = (ImageButton) findViewById(R.id.upload_image_change);
        upload_image_change.setOnClickListener(this);

        // Sets the counter's starting values before the listeners are attached; the text is still
        // empty at this point, so txt_count starts at 0.
        txt_count_total.setText("/" + Integer.toString(200));
        txt_count.setText(Integer.toString(edit_Content.getText().toString().length()));

        edit_Content.setSingleLine(false);

        // LengthFilter caps the field at 200 characters, matching the "/200" label. The cap
        // applies to typed text and also to the setText calls further down, so a longer stored
        // description is cut to 200.
        InputFilter[] filterArray = new InputFilter[1];
        filterArray[0] = new InputFilter.LengthFilter(200);
        edit_Content.setFilters(filterArray);

        edit_Content.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        edit_Content.setSelection(edit_Content.length());


        //Setting TextChangeListener (TextChange의 경우의 수를 구현하기 위해 3개의 method override)
        edit_Content.addTextChangedListener(new TextWatcher()
        {
            // Snapshot of the text before each edit, so afterTextChanged can roll back an edit
            // that makes the text too long in lines.
            String previousString = "";

            public void onTextChanged(CharSequence s, int start, int before, int count)
            {
                // Reads the length from the field rather than from s; both hold the same text
                // here.
                txt_count.setText(Integer.toString(edit_Content.getText().toString().length()));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after)
            {
                previousString = s.toString();
            }

            public void afterTextChanged(Editable s)
            {
                //Limit number of lines to 7.
                if (edit_Content.getLineCount() >= 8)
                {
                    // Restoring the old text with setText runs this watcher again on the shorter
                    // text, so the check does not fire a second time. The cursor is then moved to
                    // the end.
                    edit_Content.setText(previousString);
                    edit_Content.setSelection(edit_Content.length());
                }
            }
        });

        // When the static flag ActivityIntro.Appdown is false, the screen closes at once with no
        // animation and none of the setup below runs.
        if (!ActivityIntro.Appdown)
        {
            finish();
            overridePendingTransition(0, 0);

        } else
        {
            // The analytics event is sent only when the flurry_check_flag integer resource equals
            // 1.
            int flurry_int = this.getResources().getInteger(R.integer.flurry_check_flag);

            if (flurry_int == 1)
            {
                FlurryAgent.logEvent("upload_deck");
            }

            // Each directory is created with a single mkdir call, app folder first. UploadTask
            // later copies voice files into the temp folder and builds its zip there.
            String Folder0 = AppConst.SDPathAppName;
            String FullPath = AppConst.SDCardTmpFolder;

            File file = new File(Folder0);

            if (!file.exists())
            {
                file.mkdir();
            }

            File file1 = new File(FullPath);

            if (!file1.exists())
            {
                file1.mkdir();
            }

            Intent intent = getIntent();
            // Both flags default to false and both numbers to 0 when the caller sets no extras.
            voice_exist = intent.getBooleanExtra("voice_exist", false);
            location_already_set = intent.getBooleanExtra("location_already_set", false);

            upload_group_no = intent.getIntExtra("upload_group_no", 0);
            select_deck_no = intent.getIntExtra("select_deck_no", 0);

            // Must run after the views are bound, because it can hide RelativeLayout_category. It
            // fills select_deck_name and the other fields used below.
            getInfo();

            ArrayList<Integer> Count = new ArrayList<Integer>();
            // The helper returns the chapter count at index 0 and the word count at index 1; these
            // feed the two count labels.
            Count = UtilsFunction.getMyWordTotalCount(select_deck_no, 0);
            select_total_chapter_count = Count.get(0);
            select_total_word_count = Count.get(1);


            //=====================================  upload 위치  ===============================================

            if (location_already_set)
            {
                // When the caller has already fixed the destination, the group and location rows
                // are hidden. Change_location is not called, so upload_group_no keeps the value
                // taken from the intent.
                RelativeLayout_group.setVisibility(View.GONE);
                RelativeLayout_location.setVisibility(View.GONE);
            }
            else
            {
                // select_location is still 0 here, so this highlights the member share, hides the
                // group row and resets upload_group_no to 0. Any group number from the intent is
                // dropped.
                Change_location();
            }
            // =============== Category =================

            CategoryChange();


            if (voice_exist)
            {
                // Only reveals the notice. The recordings themselves are collected later in
                // UploadTask.
                Voice_Exist_txt.setVisibility(View.VISIBLE);
            }

            // The list sits inside ScrollView_Info. Asking the scroll view not to intercept lets
            // the list scroll on its own, and returning false leaves the touch to the list's
            // normal handling.
            listview_group.setOnTouchListener(new View.OnTouchListener()
            {
                @Override
                public boolean onTouch(View v, MotionEvent event)
                {
                    ScrollView_Info.requestDisallowInterceptTouchEvent(true);
                    return false;
                }
            });


            edit_Title.setText(select_deck_name);
            // This setText passes through the 200-character filter and the line watcher, and it
            // updates txt_count.
            edit_Content.setText(select_deck_content);

            edit_Title.setSelection(edit_Title.length());
            edit_Content.setSelection(edit_Content.length());

            // Fills the labels from the counts read above. A deck with 3 chapters and 40 words
            // shows "3 챕터 / " and "40 단어".
            WordGroupCount.setText(Integer.toString(select_total_chapter_count) + " 챕터 / ");
            WordToTalCount.setText(Integer.toString(select_total_word_count) + " 단어");

            // When the reported action id equals IME_FLAG_NO_ENTER_ACTION, the listener appends a
            // newline by rebuilding the whole text. The result still goes through the length
            // filter and the 7-line watcher. Returning false leaves the default handling in place.
            edit_Content.setOnEditorActionListener(new TextView.OnEditorActionListener()
            {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
                {
                    switch (actionId)
                    {
                        case EditorInfo.IME_FLAG_NO_ENTER_ACTION:
                            edit_Content.setText(edit_Content.getText().toString() + "\n");  // 사용자 편의성을 위해서 엔터 입력후 라인을 늘리기 위해..

                            break;
                    }

                    return false;
                }
            });

            // 이미지나 음성을 업로드하는 경우에는 저장소 권한을 확인한 뒤 이미지를 설정한다.
            if((UtilsFunction.getCreateTypeMyCreate(select_create_type) && select_deck_image_basic_url.length() != 0) || voice_exist)
            {
                //  권한이 있는지 없는지 따진다.
                if (UtilsFunction.permission_check(ActivityMyWordUpload.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 && UtilsFunction.permission_check(ActivityMyWordUpload.this, Manifest.permission.READ_EXTERNAL_STORAGE) == 1)
                {
                    // Both storage permissions are already held (the helper returns 1 for each),
                    // so the deck image can be loaded right away.
                    image_setting();
                }
                else // 권한이 아직 없음.
                {
                    // The message names what needs storage access: both image and voice, only the
                    // image, or, when neither image condition holds, only voice.
                    String tmp_str = "";
                    if (UtilsFunction.getCreateTypeMyCreate(select_create_type) && select_deck_image_basic_url.length() != 0 && voice_exist)
                    {
                        tmp_str = "단어장 이미지, 음성 업로드를 위해";
                    }
                    else if (UtilsFunction.getCreateTypeMyCreate(select_create_type) && select_deck_image_basic_url.length() != 0)
                    {
                        tmp_str = "단어장 이미지 업로드를 위해";
                    }
                    else
                    {
                        tmp_str = "음성 업로드를 위해";
                    }

                    // Marks this request as coming from startup. If the grant comes back, the
                    // image is shown; on denial, the screen closes.
                    first_image_setting = true;
                    Intent intent_confirm = new Intent(ActivityMyWordUpload.this, ActivityDialogConfirm.class);
                    intent_confirm.putExtra("kind", 51);
                    intent_confirm.putExtra("content", tmp_str);
                    // Request 55 opens the confirm dialog. When it returns, onActivityResult asks
                    // for the runtime permissions with request code 0, which lands in
                    // onRequestPermissionsResult.
                    startActivityForResult(intent_confirm, 55);
                }
            }
            else
            {
                // No storage access is needed in this branch, yet image_setting still runs and
                // sets image_path whenever the deck has an image URL.
                image_setting();
            }
        }
    }

    /**
     * Builds image_path from the deck's image name by turning every ".jpg" into "._jpg"; for
     * example "cover.jpg" becomes SDCardImageDeck + "cover._jpg". Setting image_path also makes
     * the image part of the upload. Glide loads it with disk and memory caching off, so a file
     * rewritten under the same path is read fresh. The error drawable shows when the file cannot
     * be loaded.
     */
    void image_setting()
    {
        if (select_deck_image_basic_url.length() != 0)
        {
            image_path = AppConst.SDCardImageDeck + select_deck_image_basic_url.replace(".jpg", "._jpg");
        }

        Glide.with(this).load(new File(image_path)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.no_color).error(R.drawable.n_1).into(upload_image);
    }

    /**
     * The deck row comes back as strings by position: 1 name, 2 description, 4 image name, 10
     * group number, 11 download number, 12 language, 14 create type. An empty list leaves every
     * default untouched. Any numeric position that fails to parse throws NumberFormatException out
     * of onCreate.
     */
    void getInfo()
    {
        ArrayList<String> info = UtilsFunction.getMyWordDeckInfo(select_deck_no);


        if (info.size() != 0)
        {
            select_deck_name = info.get(1);
            select_deck_content = info.get(2);
            select_deck_image_basic_url = info.get(4);
            select_group_no = Integer.parseInt(info.get(10));
            select_download_no = Integer.parseInt(info.get(11));

            int select_language1_tmp = Integer.parseInt(info.get(12));
            select_create_type = Integer.parseInt(info.get(14));

            // For create types the helper accepts, the category row is hidden and the stored
            // language is used, so the category check in onClick passes without user input.
            // Otherwise select_language1 stays -99 until a button is pressed.
            if(UtilsFunction.getCreateTypeIncludeDB(select_create_type))
            {
                RelativeLayout_category.setVisibility(View.GONE);
                select_language1 = select_language1_tmp;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.RelativeLayout_back:
                // While a task runs, the back button does nothing, so the screen cannot close
                // under an active upload or group fetch.
                if (!task_ing)
                {
                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);
                }
                break;

            case R.id.upload_image_change:

                // The crop screen's result comes back through onActivityResult, whose switch on
                // the result code reads image_path under the value 20.
                Intent intent_image = new Intent(this, ActivityImageCrop.class);
                intent_image.putExtra("kind", "word");
                startActivityForResult(intent_image, 20);


                break;

            case R.id.txt_location_1:

                // Choosing the member share takes effect at once inside Change_location.
                select_location = 0;
                Change_location();
                break;

            case R.id.txt_location_2:

                // Choosing a group only starts GroupSelectList. The highlight and the destination
                // change when the server answers with at least one group.
                select_location = 1;
                Change_location();

                break;

            case R.id.RelativeLayout_group:

                if (!view_group_list_flag)
                {
                    listview_group.setVisibility(View.VISIBLE);
                } else
                {
                    listview_group.setVisibility(View.GONE);
                }

                // Flips the flag to match the visibility just set, so the next tap does the
                // opposite.
                view_group_list_flag = view_group_list_flag ? false : true;

                break;

            case R.id.category_button_1:
                select_language1 = 0;
                CategoryChange();

                break;
            case R.id.category_button_2:
                select_language1 = 1;
                CategoryChange();

                break;

            case R.id.category_button_3:
                select_language1 = 2;
                CategoryChange();

                break;
            case R.id.category_button_4:
                // 99 is the fourth category's value, separate from 0 to 2, and CategoryChange
                // highlights button 4 for it.
                select_language1 = 99;
                CategoryChange();

                break;

            case R.id.RelativeLayout_Upload:

                // Checks run in order: title, then description, then category. Only the first
                // failure is reported, as a toast shown near the top and offset 400 pixels down.
                if (edit_Title.getText().toString().length() == 0)
                {
                    Toast t = Toast.makeText(ActivityMyWordUpload.this, "단어장 제목을 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                    ScrollView_Info.fullScroll(ScrollView.FOCUS_UP);
                    edit_Title.requestFocus();

                } else if (edit_Content.getText().toString().length() == 0)
                {
                    Toast t = Toast.makeText(ActivityMyWordUpload.this, "단어장 설명을 입력해주세요.", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                    ScrollView_Info.fullScroll(ScrollView.FOCUS_UP);
                    edit_Content.requestFocus();
                }
                else if (select_language1 == -99)
                {
                    Toast t = Toast.makeText(ActivityMyWordUpload.this, "관련 과목 선택해주세요", Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                    // For a missing category the view scrolls to the bottom rather than the top
                    // and requests no focus.
                    ScrollView_Info.fullScroll(View.FOCUS_DOWN);
                }
                else
                {
                    // 이미지나 음성이 있는 경우에는, 디렉토리 권한 수락후 진행한다.
                    if (image_path.length() == 0 && !voice_exist)
                    {
                        new UploadTask().execute();
                    } else
                    {
                        //  권한이 있는지 없는지 따진다.
                        if (UtilsFunction.permission_check(ActivityMyWordUpload.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 && UtilsFunction.permission_check(ActivityMyWordUpload.this, Manifest.permission.READ_EXTERNAL_STORAGE) == 1)
                        {
                            new UploadTask().execute();
                        } else // 권한이 아직 없음.
                        {
                            // Chooses the same messages as onCreate, but bases them on image_path.
                            // first_image_setting is not set here, so a grant that follows this
                            // request starts the upload unless the flag was already set during
                            // onCreate.
                            String tmp_str = "";
                            if (image_path.length() != 0 && voice_exist)
                            {
                                tmp_str = "단어장 이미지, 음성 업로드를 위해";
                            } else if (image_path.length() != 0)
                            {
                                tmp_str = "단어장 이미지 업로드를 위해";
                            } else
                            {
                                tmp_str = "음성 업로드를 위해";
                            }
                            Intent intent_confirm = new Intent(ActivityMyWordUpload.this, ActivityDialogConfirm.class);
                            intent_confirm.putExtra("kind", 51);
                            intent_confirm.putExtra("content", tmp_str);
                            startActivityForResult(intent_confirm, 55);
                        }
                    }
                }

                break;

            default:
                break;
        }
    }

    /**
     * Handles request code 0, which is issued from onActivityResult after the confirm dialog. The
     * check reads grantResults[0] and grantResults[1], in the order the two permissions were
     * requested. A grant resumes either the image display or the upload. A denial opens a kind 52
     * notice and, for a startup request, also closes the screen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
    {
        switch (requestCode)
        {
            case 0:
            {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED)
                {
                    if (first_image_setting)
                    {
                        image_setting();
                    }
                    else
                    {
                        new UploadTask().execute();
                    }
                }
                else
                {
                    Intent intent = new Intent(this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 52);
                    intent.putExtra("content", "업로드가 불가합니다.");
                    startActivity(intent);

                    if (first_image_setting)
                    {
                        finish();
                        overridePendingTransition(R.anim.rightin, R.anim.rightout);
                    }


                }
                break;
            }


        }
    }

    /**
     * The button whose value matches select_language1 (0, 1, 2 or 99) gets the blue background and
     * white text, and the rest get the line background and title color. Any other value, including
     * the initial -99, leaves all four unselected.
     */
    void CategoryChange()
    {
        if (select_language1 == 0)
        {

            category_button_1.setBackgroundResource(R.drawable.btn_btn_blue);
            category_button_2.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_3.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_4.setBackgroundResource(R.drawable.btn_btn_line);

            category_button_1.setTextColor(ContextCompat.getColor(this, R.color.white));
            category_button_2.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_3.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_4.setTextColor(ContextCompat.getColor(this, R.color.title));

        } else if (select_language1 == 1)
        {
            category_button_1.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_2.setBackgroundResource(R.drawable.btn_btn_blue);
            category_button_3.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_4.setBackgroundResource(R.drawable.btn_btn_line);

            category_button_1.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_2.setTextColor(ContextCompat.getColor(this, R.color.white));
            category_button_3.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_4.setTextColor(ContextCompat.getColor(this, R.color.title));

        } else if (select_language1 == 2)
        {

            category_button_1.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_2.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_3.setBackgroundResource(R.drawable.btn_btn_blue);
            category_button_4.setBackgroundResource(R.drawable.btn_btn_line);

            category_button_1.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_2.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_3.setTextColor(ContextCompat.getColor(this, R.color.white));
            category_button_4.setTextColor(ContextCompat.getColor(this, R.color.title));

        } else if (select_language1 == 99)
        {

            category_button_1.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_2.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_3.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_4.setBackgroundResource(R.drawable.btn_btn_blue);

            category_button_1.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_2.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_3.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_4.setTextColor(ContextCompat.getColor(this, R.color.white));

        } else
        {
            category_button_1.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_2.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_3.setBackgroundResource(R.drawable.btn_btn_line);
            category_button_4.setBackgroundResource(R.drawable.btn_btn_line);

            category_button_1.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_2.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_3.setTextColor(ContextCompat.getColor(this, R.color.title));
            category_button_4.setTextColor(ContextCompat.getColor(this, R.color.title));

        }

    }

    /**
     * Location 0 acts immediately: group number cleared, member share highlighted, group row
     * hidden. Location 1 only fetches groups, and the fetch is skipped while any task is running;
     * GroupSelectList.onPostExecute applies the highlight.
     */
    void Change_location()
    {
        if (select_location == 0)
        {
            upload_group_no = 0;

            txt_location_1.setBackgroundResource(R.drawable.btn_btn_blue);
            txt_location_2.setBackgroundResource(R.drawable.btn_btn_line);

            txt_location_1.setTextColor(ContextCompat.getColor(this, R.color.white));
            txt_location_2.setTextColor(ContextCompat.getColor(this, R.color.title));

            RelativeLayout_group.setVisibility(View.GONE);

        } else if (select_location == 1)
        {
            if (!task_ing)
            {
                new GroupSelectList().execute();
            }
        }
    }

    /**
     * arg2 is the tapped row's position, which indexes plist_group directly because the adapter is
     * built over that same list. Hiding the list and clearing the flag means the next tap on the
     * group row opens it again.
     */
    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
    {
        upload_group_no = plist_group.get(arg2).group_no;
        select_group_name = plist_group.get(arg2).group_name;

        txt_group_select.setText(select_group_name);

        listview_group.setVisibility(View.GONE);
        view_group_list_flag = false;

    }

    /**
     * Dispatches on the result code rather than the request code. Case 20 expects data to carry
     * image_path from the crop screen. Case 55, the confirm dialog's result, requests both storage
     * permissions with code 0 on API 23 and above; on earlier versions this case does nothing.
     */
    public void onActivityResult(final int requestCode, final int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode)
        {
            case 20:

                image_path = data.getStringExtra("image_path");

                // Uses the same Glide options as image_setting, so the new crop appears even when
                // it reuses a previous file path.
                Glide.with(this).load(new File(image_path)).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.no_color).error(R.drawable.n_1).into(upload_image);

                break;

            case 55:

                //  항상 권한이 있는지 없는지 체크 해야함.
                if (Build.VERSION.SDK_INT >= 23)
                {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,}, 0);
                }
                break;

        }
    }


    /**
     * Removes the whole temp folder, but only when an image path is set. UploadTask also clears
     * that folder after every upload attempt.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (image_path != null && image_path.length() != 0)
        {
            UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);
        }
    }

    /**
     * Fetches the user's groups off the main thread and hands the filtered result to the UI in
     * onPostExecute. The result codes used are 1 success, 3 server refusal with a message, -88
     * connection error, -99 no network, and 66 or 77, which show nothing.
     */
    class GroupSelectList extends AsyncTask<Void, Integer, Integer>
    {
        /**
         * Filled from the server's refusal message and shown as a toast when the result is 3.
         */
        String reason_fail = "";
        /**
         * Built in doInBackground and copied into plist_group only in onPostExecute. That way the
         * list backing the adapter changes only on the UI thread. It stays null unless status is 1
         * and the array has entries.
         */
        ArrayList<PersonGoup> plist_group_tmp = null;

        @Override
        protected void onPreExecute()
        {
            // Set on the UI thread before the background work starts, so back presses and new
            // group fetches are blocked from this point.
            task_ing = true;

            try
            {
                // The dialog is shown only if it is hidden and the activity is not finishing. Any
                // exception from showing it is swallowed, so the fetch goes ahead without the
                // dialog.
                if (pDialog != null && !pDialog.isShowing() && !isFinishing())
                {
                    pDialog.show();
                }
            } catch (IllegalArgumentException e)
            {

            } catch (Exception e)
            {


            } finally
            {

            }

            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params)
        {
            int result_flag;

            // 네트워크가 되는 상황인지 판단해야함. 아니며 결과를 값을 전달하면 됨.........
            if (!UtilsFunction.isNetworkAvailable())
            {
                // With no network available, no request is made; -99 makes onPostExecute show the
                // network failure string.
                result_flag = -99;

                return result_flag;
            }

            ArrayList<String> col = new ArrayList<String>();
            ArrayList<Object> value = new ArrayList<Object>();

            // col and value are parallel lists matched by index, so each name must be added
            // together with its value.
            col.add("action");
            value.add("group_list");

            col.add("group_type");
            value.add("my");

            JSONObject jsonObject = null;

            try
            {
                jp = new AppJson("http://app-server.example/do.php", col, value, 3000, 7000);
                jsonObject = jp.getJSONObject();

                // Assumes success first. A non-1 status overwrites this with the code from
                // network_status_0, and any exception replaces it through the catch blocks.
                result_flag = 1;

                if (jsonObject.getString("status").equals("1"))
                {
                    JSONArray jsonArray_group_list = jsonObject.getJSONObject("response").getJSONArray("group_list");
                    int total_count = jsonArray_group_list.length();

                    if (jsonArray_group_list != null && total_count != 0)
                    {
                        // 기존의 리스트 삭제
                        plist_group_tmp = new ArrayList<PersonGoup>();

                        for (int i = 0; i < total_count; i++)
                        {
                            String user_grade_tmp = jsonArray_group_list.getJSONObject(i).getString("user_grade");

                            // Groups whose upload permission is "admin" are kept only for users
                            // graded "captain" or "admin", and every other group is kept. For
                            // example, permission "admin" with grade "member" is skipped, while
                            // any other permission with grade "member" is kept.
                            if (jsonArray_group_list.getJSONObject(i).getString("group_upload_permission").equals("admin"))
                            {
                                if (user_grade_tmp.equals("captain") || user_grade_tmp.equals("admin"))
                                {
                                    PersonGoup p_group = new PersonGoup(jsonArray_group_list.getJSONObject(i).getInt("group_no"), jsonArray_group_list.getJSONObject(i).getString("group_name"), user_grade_tmp);

                                    plist_group_tmp.add(p_group);
                                }
                            } else
                            {
                                PersonGoup p_group = new PersonGoup(jsonArray_group_list.getJSONObject(i).getInt("group_no"), jsonArray_group_list.getJSONObject(i).getString("group_name"), user_grade_tmp);

                                plist_group_tmp.add(p_group);
                            }
                        }
                    }
                } else
                {
                    // jsonObject 분석을 통해서, 각 에러별 설정을 해야함.......
                    ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                    // The helper returns a two-element list: the result code at index 0 and a
                    // message at index 1.
                    result_flag = (Integer) result_info.get(0);
                    reason_fail = (String) result_info.get(1);

                }
            } catch (JSONException e)
            {
                // Both helpers turn the exception text into a result code, which onPostExecute
                // then maps to a message or an error report.
                result_flag = UtilsFunction.http_json_exception(e.toString());
            } catch (Exception e)
            {
                result_flag = UtilsFunction.http_exception(e.toString(), jsonObject);
            }

            return result_flag;
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            try
            {
                // Dismissed only if showing and the activity is alive, with failures swallowed as
                // in onPreExecute.
                if (pDialog != null && pDialog.isShowing() && !isFinishing())
                {
                    pDialog.dismiss();
                }
            } catch (IllegalArgumentException e)
            {
            } catch (Exception e)
            {
            } finally
            {
            }

            task_ing = false;

            if (result != null)
            {
                if (result == 1)
                {
                    // A status of 1 with an empty array leaves plist_group_tmp null. In that case
                    // the previous contents of plist_group are kept and judged by the size check
                    // below.
                    if (plist_group_tmp != null)
                    {
                        plist_group.clear();
                        plist_group.addAll(plist_group_tmp);
                        if (adapter_group != null)
                        {
                            adapter_group.notifyDataSetChanged();
                        }
                    }

                    // With at least one group, the group option is highlighted and the first group
                    // becomes the upload target until onItemClick picks another. The list also
                    // gets a new adapter over plist_group.
                    if (plist_group != null && plist_group.size() != 0)
                    {
                        txt_location_1.setBackgroundResource(R.drawable.btn_btn_line);
                        txt_location_2.setBackgroundResource(R.drawable.btn_btn_blue);

                        txt_location_1.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.title));
                        txt_location_2.setTextColor(ContextCompat.getColor(ActivityMyWordUpload.this, R.color.white));

                        upload_group_no = plist_group.get(0).group_no;
                        select_group_name = plist_group.get(0).group_name;
                        txt_group_select.setText(select_group_name);

                        RelativeLayout_group.setVisibility(View.VISIBLE);

                        adapter_group = new PersonAdapterGroup(ActivityMyWordUpload.this, plist_group);
                        listview_group.setAdapter(adapter_group);

                    } else
                    {
                        // With no eligible group, the group row is hidden and a toast is shown.
                        // select_location stays 1 and upload_group_no is left as it was.
                        Toast.makeText(ActivityMyWordUpload.this, "업로드할 수 있는 그룹이 없습니다.", Toast.LENGTH_SHORT).show();

                        RelativeLayout_group.setVisibility(View.GONE);
                    }
                } else if (result == 3)
                {
                    Toast.makeText(ActivityMyWordUpload.this, reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result == 66 || result == 77)
                {

                } else if (result == -88)
                {
                    int result_http = 0;
                    String http_error_msg = "";

                    // The helper returns a code and a message; only the message is shown.
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());

                    result_http = (int) http_result_data.get(0);
                    http_error_msg = (String) http_result_data.get(1);

                    Toast.makeText(ActivityMyWordUpload.this, http_error_msg, Toast.LENGTH_SHORT).show();

                } else if (result == -99)
                {
                    Toast.makeText(ActivityMyWordUpload.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();

                } else
                {
                    // Every other code is passed to result_error along with the screen and task
                    // names.
                    UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());
                }

            } else
            {
                UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Gathers the deck from the local database on a background thread, zips any recordings, and
     * posts everything as one multipart request. Result codes follow GroupSelectList, except that
     * 1 also closes the screen.
     */
    class UploadTask extends AsyncTask<Void, Integer, Integer>
    {
        String reason_fail = "";

        /**
         * Title and description are read in onPreExecute because the EditTexts may only be touched
         * on the UI thread.
         */
        String deck_name_str = "";
        String deck_description_str = "";


        @Override
        protected void onPreExecute()
        {
            task_ing = true;

            try
            {
                if (pDialog != null && !pDialog.isShowing() && !isFinishing())
                {
                    pDialog.show();
                }
            } catch (IllegalArgumentException e)
            {
            } catch (Exception e)
            {
            } finally
            {
            }

            deck_name_str = edit_Title.getText().toString();
            deck_description_str = edit_Content.getText().toString();

            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params)
        {

            int result_flag = 0;

            if (!UtilsFunction.isNetworkAvailable())
            {
                result_flag = -99;
                return result_flag;
            }

            ArrayList<String> type = new ArrayList<String>();
            ArrayList<String> col = new ArrayList<String>();
            ArrayList<Object> value = new ArrayList<Object>();


            // Opened inside the background thread and closed near the end, once the request has
            // finished.
            MyWordDb mMyWordDbBManager = new MyWordDb(ActivityMyWordUpload.this);

            ArrayList<String> columnArray_sub = new ArrayList<String>();
            ArrayList<String> columnArray_word = new ArrayList<String>();

            columnArray_sub.clear();
            columnArray_sub.add("chapter_no");
            columnArray_sub.add("chapter_name");
            // Chapters of this deck are read in chapter_no order. The deck number is concatenated
            // into the where clause as an int.
            List<Bundle> bundles_my_word_chapter = mMyWordDbBManager.getDataFromDB("chapter", columnArray_sub, "deck_no=" + select_deck_no + " ORDER BY chapter_no ASC");

            // Per-chapter lists (chapter_no, chapter_name, sub_count_word) run parallel to each
            // other. The word lists are flat across all chapters, ordered by chapter and then by
            // _id, so the server can split them using sub_count_word. Two chapters with 3 and 2
            // words give counts "3","2" and five entries in each word list.
            ArrayList<String> chapter_no = new ArrayList<String>();
            ArrayList<String> sub_count_word = new ArrayList<String>();
            ArrayList<String> chapter_name = new ArrayList<String>();
            ArrayList<String> word_no = new ArrayList<String>();
            ArrayList<String> word_name = new ArrayList<String>();
            ArrayList<String> word_solution = new ArrayList<String>();
            ArrayList<String> word_pronunciation = new ArrayList<String>();

            columnArray_word.clear();
            columnArray_word.add("word_no");
            columnArray_word.add("word_name");
            columnArray_word.add("word_solution");
            columnArray_word.add("word_pronunciation");


            for (int i = 0; i < bundles_my_word_chapter.size(); i++)
            {
                String chapter_no_tmp = bundles_my_word_chapter.get(i).getString(columnArray_sub.get(0));

                chapter_no.add(chapter_no_tmp);
                chapter_name.add(bundles_my_word_chapter.get(i).getString(columnArray_sub.get(1)));

                List<Bundle> bundles_my_word = mMyWordDbBManager.getDataFromDB("word", columnArray_word, "deck_no=" + select_deck_no + " AND chapter_no=" + chapter_no_tmp + " ORDER BY _id ASC");

                sub_count_word.add(Integer.toString(bundles_my_word.size()));

                for (int j = 0; j < bundles_my_word.size(); j++)
                {
                    word_no.add(bundles_my_word.get(j).getString(columnArray_word.get(0)));
                    word_name.add(bundles_my_word.get(j).getString(columnArray_word.get(1)));
                    word_solution.add(bundles_my_word.get(j).getString(columnArray_word.get(2)));
                    word_pronunciation.add(bundles_my_word.get(j).getString(columnArray_word.get(3)));
                }
            }

            if (voice_exist)
            {
                // Prefix for the stored recording files; each word's file name is this prefix plus
                // its word number.
                String recording_first_name = UtilsFunction.getFileSaveName("recording", select_create_type, select_group_no, select_download_no, 0);

                ArrayList<String> columnArray_recording = new ArrayList<String>();
                columnArray_recording.clear();
                columnArray_recording.add("word_no");

                // This query has no ORDER BY, so the numbering of the copied files follows the
                // order in which the database returns rows.
                List<Bundle> bundles_word_voice_recoder = mMyWordDbBManager.getDataFromDB("word", columnArray_recording, "deck_no =" + select_deck_no);
                ArrayList<String> StringFileName = new ArrayList<String>();


                if (bundles_word_voice_recoder.size() != 0)
                {
                    String file_path = "";
                    String file_path_copy  = "";

                    for (int i = 0; i < bundles_word_voice_recoder.size(); i++)
                    {
                        // The word number is normalized through parseInt, so "007" becomes "7" and
                        // the source is prefix + "7._mp3". The copy is named by loop position,
                        // giving 1.mp3, 2.mp3 and so on, not by word number.
                        file_path = recording_first_name + Integer.toString(Integer.parseInt(bundles_word_voice_recoder.get(i).getString(columnArray_recording.get(0)))) + "._mp3";
                        file_path_copy = AppConst.SDCardTmpFolder + (i + 1) + ".mp3";

                        UtilsFunction.copyFile(new File(file_path), file_path_copy);

                        StringFileName.add(file_path_copy);
                    }

                    // All copies are zipped into a single upload_sound.zip in the temp folder. A
                    // deck with no word rows adds no sound part at all.
                    String FinalZip = AppConst.SDCardTmpFolder + "upload_sound.zip";

                    ZipUtils.zipSelectFile(StringFileName, FinalZip);

                    value.add(FinalZip);
                    col.add("sound_zip_file");
                    type.add("file");
                }
            }

            String deck_name = "";
            String deck_description = "";
            String deck_language1 = "";


            String create_type_str = "";
            String group_no = "";

            String chapter_name_list = "";
            String chapter_word_count_list = "";

            String word_no_list = "";
            String word_name_list = "";
            String word_solution_list = "";
            String word_pronunciation_list = "";

            String upload_word_all = "";

            // Each field is written as name=value; the fields are joined with separator_parameter
            // below, and list entries are joined with separator_content.
            deck_name = "deck_name=" + deck_name_str;
            deck_description = "deck_description=" + deck_description_str;
            deck_language1 = "deck_language1=" + Integer.toString(select_language1);
            group_no = "group_no=" + Integer.toString(upload_group_no);


            // Create type 1 maps to search, 2 to input and 3 to excel; any other value, including
            // 0, is sent as input.
            if (select_create_type == 1)
            {
                create_type_str = "deck_type=search";

            } else if (select_create_type == 2)
            {
                create_type_str = "deck_type=input";

            } else if (select_create_type == 3)
            {
                create_type_str = "deck_type=excel";

            } else
            {
                create_type_str = "deck_type=input";

            }

            // TextUtils.join gives an empty string for an empty list, so a deck with no chapters
            // still sends every list name with an empty value.
            chapter_name_list = "chapter_name_list=" + TextUtils.join(AppConst.separator_content, chapter_name);
            chapter_word_count_list = "chapter_word_count_list=" + TextUtils.join(AppConst.separator_content, sub_count_word);

            word_no_list = "word_no_list=" + TextUtils.join(AppConst.separator_content, word_no);
            word_name_list = "word_name_list=" + TextUtils.join(AppConst.separator_content, word_name);
            word_solution_list = "word_solution_list=" + TextUtils.join(AppConst.separator_content, word_solution);
            word_pronunciation_list = "word_pronunciation_list=" + TextUtils.join(AppConst.separator_content, word_pronunciation);

            // Search decks send only word numbers. The other types send names, solutions and
            // pronunciations, and both send chapter names and per-chapter counts.
            if (create_type_str.equals("deck_type=search"))
            {
                upload_word_all = deck_name + AppConst.separator_parameter + deck_description + AppConst.separator_parameter + deck_language1
                        + AppConst.separator_parameter + create_type_str + AppConst.separator_parameter + group_no
                        + AppConst.separator_parameter + chapter_name_list + AppConst.separator_parameter + chapter_word_count_list
                        + AppConst.separator_parameter + word_no_list;
            } else
            {
                upload_word_all = deck_name + AppConst.separator_parameter + deck_description + AppConst.separator_parameter + deck_language1
                        + AppConst.separator_parameter + create_type_str + AppConst.separator_parameter + group_no
                        + AppConst.separator_parameter + chapter_name_list + AppConst.separator_parameter + chapter_word_count_list
                        + AppConst.separator_parameter + word_name_list + AppConst.separator_parameter + word_solution_list
                        + AppConst.separator_parameter + word_pronunciation_list;

            }

            JSONObject jsonObject = null;

            try
            {
                // Each part adds one entry to value, col and type together, keeping the three
                // lists aligned by index. The final order is the optional sound zip, deck_data,
                // the optional deck_image file, then action=deck_share.
                value.add(upload_word_all);
                col.add("deck_data");
                type.add("string");

                if (image_path.length() != 0)
                {
                    value.add(image_path);
                    col.add("deck_image");
                    type.add("file");
                }

                value.add("deck_share");
                col.add("action");
                type.add("string");

                AppJsonMultipart mPostCommentResponse = new AppJsonMultipart("http://app-server.example/do.php", type, col, value);
                jsonObject = mPostCommentResponse.getJSONObject();

                // Only status "1" counts as success; any other status is translated by
                // network_status_0 into a code and a message, as in GroupSelectList.
                if (jsonObject.getString("status").equals("1"))
                {
                    result_flag = 1;

                } else
                {
                    // jsonObject 분석을 통해서, 각 에러별 설정을 해야함.......
                    ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                    result_flag = (Integer) result_info.get(0);
                    reason_fail = (String) result_info.get(1);
                }

            } catch (JSONException e)
            {

                result_flag = UtilsFunction.http_json_exception(e.toString());

            } catch (Exception e)
            {

                result_flag = UtilsFunction.http_exception(e.toString(), jsonObject);
            }

            // Runs after every attempt that reaches this point, success or failure, so the copied
            // recordings and the zip are removed before the result is handled.
            mMyWordDbBManager.close();
            UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);

            return result_flag;
        }

        @Override
        protected void onPostExecute(Integer result)
        {
            try
            {
                if (pDialog != null && pDialog.isShowing() && !isFinishing())
                {
                    pDialog.dismiss();
                }
            } catch (IllegalArgumentException e)
            {
            } catch (Exception e)
            {

            } finally
            {
            }

            // Progress_txt is hidden and task_ing cleared before the result is handled, so back
            // navigation works again after a failure.
            Progress_txt.setVisibility(View.GONE);
            task_ing = false;

            if (result != null)
            {
                if (result == 1)
                {
                    // On success the word list is refreshed for the destination used. The toast
                    // depends on upload_group_no: 0 means member share, otherwise group. Then the
                    // screen closes.
                    UtilsFunction.RelistingWord(upload_group_no);

                    if(upload_group_no == 0)
                    {
                        Toast.makeText(ActivityMyWordUpload.this, "회원 공유에 업로드했습니다.", Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(ActivityMyWordUpload.this, "그룹 단어장에 업로드했습니다.", Toast.LENGTH_SHORT).show();
                    }

                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);

                } else if (result == 3)
                {
                    // A server refusal shows its message and keeps the screen open, so the user
                    // can retry with the same inputs.
                    Toast t = Toast.makeText(ActivityMyWordUpload.this, reason_fail, Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                } else if (result == 77)
                {

                } else if (result == -88)
                {
                    int result_http = 0;
                    String http_error_msg = "";

                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());

                    result_http = (int) http_result_data.get(0);
                    http_error_msg = (String) http_result_data.get(1);

                    Toast t = Toast.makeText(ActivityMyWordUpload.this, http_error_msg, Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                } else if (result == -99)
                {
                    Toast t = Toast.makeText(ActivityMyWordUpload.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    t.setGravity(Gravity.TOP, 0, 400);
                    t.show();

                } else
                {

                    UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());
                }

            } else
            {
                UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
            }
        }

        /**
         * Shows progress[0] as a percentage; a value of 42 displays "42%".
         */
        @Override
        protected void onProgressUpdate(Integer... progress)
        {
            Progress_txt.setVisibility(View.VISIBLE);
            Progress_txt.setText(Integer.toString(progress[0]) + "%");
        }
    }

    /**
     * Returns true for every key code, so the system's default handling is skipped for all keys,
     * including ones not listed. Back is ignored while a task runs, and the volume keys change the
     * music stream and show the system volume UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            case KeyEvent.KEYCODE_BACK:

                if (!task_ing)
                {
                    finish();
                    overridePendingTransition(R.anim.rightin, R.anim.rightout);
                }
                break;

            case KeyEvent.KEYCODE_VOLUME_UP:

                AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:

                AudioManager mAudioManager_down = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAudioManager_down.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

                break;
        }
        return true;
    }
}
