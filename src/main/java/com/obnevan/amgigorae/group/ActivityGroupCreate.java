/*
 * Shows a form that creates a new group or, when launched with is_group_edit set, edits an
 * existing one, then sends it to the server as a multipart request. onCreate fills the fields from
 * the launching intent and wires the listeners; the name is capped at 20 characters, the
 * description at 150, and an optional four-digit password is typed one digit per box. The cover
 * image goes through a chooser dialog, the camera and a crop screen in onActivityResult, which
 * leaves a local file path in image_path. On submit, onClick checks the inputs and starts one of
 * two AsyncTasks. The tasks read the form fields from the activity and use mTaskIng to block a
 * second submission while one is running.
 */
package com.obnevan.amgigorae.group;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityGroupCreateBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJsonMultipart;
import com.obnevan.amgigorae.tab.FragmentTabGroup;
import com.obnevan.amgigorae.util.ActivityImageCrop;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each tap and each task result changes the private fields below, and the submit tasks send those
 * same fields, so the values in them at submit time are what the server receives.
 */
public class ActivityGroupCreate extends BaseDataBindingAppCompatActivity<ActivityGroupCreateBinding> implements View.OnClickListener {
    /**
     * Identifies the group being edited; it is sent only by GroupChangeTask, and in create mode it
     * keeps "0".
     */
    private String group_no = "0";
    private String group_name = "";
    private String group_description = "";
    /**
     * "0" means no password; any other value is the four-digit password, for example "1234".
     * setPassWord(false) sets it back to "0", and onClick rebuilds it from the four boxes.
     */
    private String group_lock = "0";
    /**
     * Either "admin" or "normal", set by the two upload-setting buttons; changeUploadSetting
     * styles the buttons from it.
     */
    private String group_upload_permission = "admin";
    /**
     * Follows the password switch; it decides whether the password row is shown and whether
     * onClick builds group_lock from the boxes.
     */
    private boolean password_flag = false;

    // 이미지
    private String group_image_url = "";
    /**
     * Stays empty until the crop screen returns a file path; a non-empty value makes both tasks
     * attach the file as the group_image part and makes onDestroy clear the temp folder.
     */
    private String image_path = "";

    /**
     * True from a task's onPreExecute until its onPostExecute, so a second submit tap in that span
     * is ignored.
     */
    private boolean mTaskIng = false;

    private CustomProgressDialog mDialog;

    /**
     * Sets up the form. Values from the intent are put into the views before the text watchers and
     * the switch listener are registered, so filling the fields does not trigger focus jumps or
     * keyboard toggles.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().rlChangeImage.setOnClickListener(this);
        getBinding().rlBack.setOnClickListener(this);
        getBinding().tvGroupCreate.setOnClickListener(this);
        getBinding().tvUploadSetting1.setOnClickListener(this);
        getBinding().tvUploadSetting2.setOnClickListener(this);

        // 그룹업로드 권한
        getBinding().tvUploadSetting1.setText("캡틴 & 어드민");
        getBinding().tvUploadSetting2.setText("모두다");
        // Styles the buttons for the default "admin" value; edit mode styles them again once the
        // stored permission is loaded.
        changeUploadSetting();

        getBinding().etName.setPrivateImeOptions("defaultInputmode=korea;");
        getBinding().etContent.setPrivateImeOptions("defaultInputmode=korea;");

        // The if below assigns is_group_edit from the extra and branches on it in one step; only
        // edit mode reads the group values from the intent.
        Intent intent = getIntent();
        // 그룹 수정
        if (is_group_edit = intent.getBooleanExtra("is_group_edit", false)) {
            group_no = intent.getStringExtra("group_no");
            group_name = intent.getStringExtra("group_name");
            group_description = intent.getStringExtra("group_description");
            group_image_url = intent.getStringExtra("group_image_url");
            group_lock = intent.getStringExtra("group_lock");
            group_upload_permission = intent.getStringExtra("group_upload_permission");
            // A lock of "0" means unlocked; any other stored value switches the password row on.
            if (group_lock.equals("0")) {
                password_flag = false;
            } else {
                password_flag = true;
            }
            // The switch listener is not registered yet at this point, so this call does not run
            // setPassWord(false) and pop up the keyboard.
            getBinding().scPasswordCheck.setChecked(password_flag);
            // isFirst is true, so the row is shown or hidden without moving focus or opening the
            // keyboard; when the group is unlocked this also resets group_lock to "0".
            setPassWord(true);

            // A stored permission other than "admin" or "normal" leaves the default admin styling
            // from earlier.
            changeUploadSetting();
        }

        getBinding().etName.setText(group_name);
        getBinding().etName.setSelection(getBinding().etName.length());
        // The "/20" total matches the LengthFilter below, so the counter cannot pass it.
        getBinding().tvCountTotalName.setText("/" + Integer.toString(20));
        // Starts the counter at the prefilled name length, for example "Study" shows 5.
        getBinding().tvCountName.setText(Integer.toString(getBinding().etName.getText().toString().length()));
        getBinding().etName.setSingleLine(true);
        InputFilter[] etNameFilter = new InputFilter[1];
        etNameFilter[0] = new InputFilter.LengthFilter(20);
        getBinding().etName.setFilters(etNameFilter);
        getBinding().etName.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);


        getBinding().etContent.setSingleLine(false);
        InputFilter[] etContentFilter = new InputFilter[1];
        etContentFilter[0] = new InputFilter.LengthFilter(150);
        getBinding().etContent.setFilters(etContentFilter);
        getBinding().etContent.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        getBinding().etContent.setText(group_description);
        getBinding().etContent.setSelection(getBinding().etContent.length());
        // The "/150" total matches the 150-character filter on the description.
        getBinding().tvCountTotalContent.setText("/" + Integer.toString(150));
        getBinding().tvCountContent.setText(Integer.toString(getBinding().etContent.getText().toString().length()));

        // Each of the four boxes gets one character only when the stored lock is exactly four
        // characters long. For example, "1234" becomes "1", "2", "3" and "4". Any other length
        // leaves the boxes empty, so the user has to type the password again before submitting.
        if (password_flag && group_lock.length() == 4) {
            getBinding().etPassword1.setText(group_lock.substring(0,1));
            getBinding().etPassword2.setText(group_lock.substring(1,2));
            getBinding().etPassword3.setText(group_lock.substring(2,3));
            getBinding().etPassword4.setText(group_lock.substring(3,4));
        }

        // The cover is loaded without disk or memory caching, so it is fetched again each time.
        // The error drawable is shown if the load fails, for example when the create screen has no
        // URL.
        try {
            RequestOptions myOptions = new RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .placeholder(R.color.no_color)
                    .error(R.drawable.img_group_blur_bg);

            Glide.with(this)
                    .load(group_image_url)
                    .apply(myOptions)
                    .into(getBinding().ivTitle);
        } catch (Exception ignored) {
        }

        // beforeTextChanged keeps the text from before each edit. If the edit makes the field six
        // or more lines long, afterTextChanged puts the old text back and moves the cursor to the
        // end. The setText call runs this watcher again. For the name the restored text is short
        // enough to stop there, and the description watcher skips that repeated call.
        getBinding().etName.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the text after each change, so typing "abc" shows 3 next to "/20".
                getBinding().tvCountName.setText(Integer.toString(getBinding().etName.getText().toString().length()));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            public void afterTextChanged(Editable s) {
                if (getBinding().etName.getLineCount() >= 6) {
                    getBinding().etName.setText(previousString);
                    getBinding().etName.setSelection(getBinding().etName.length());
                }
            }
        });

        getBinding().etContent.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            boolean restoring = false;
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps the description counter in step with the text, including the restore done
                // below.
                getBinding().tvCountContent.setText(Integer.toString(getBinding().etContent.getText().toString().length()));
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                previousString = s.toString();
            }

            public void afterTextChanged(Editable s) {
                if (!restoring && getBinding().etContent.getLineCount() >= 6) {
                    restoring = true;
                    getBinding().etContent.setText(previousString);
                    getBinding().etContent.setSelection(getBinding().etContent.length());
                    restoring = false;
                }
            }
        });

        // The four password boxes move focus forward when a box holds one non-blank character;
        // trim() means a typed space does not advance.
        getBinding().etPassword1.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getBinding().etPassword1.getText().toString().trim().length() == 1) {
                    getBinding().etPassword1.clearFocus();
                    getBinding().etPassword2.requestFocus();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            public void afterTextChanged(Editable s) {}
        });

        getBinding().etPassword2.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                if (getBinding().etPassword2.getText().toString().trim().length() == 1) {
                    getBinding().etPassword2.clearFocus();
                    getBinding().etPassword3.requestFocus();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) { }
        });

        // Any key pressed down while box 2 is empty sends focus back to box 1. Returning false
        // lets the field still handle the key itself.
        getBinding().etPassword2.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        && getBinding().etPassword2.getText().toString().length() == 0) {
                    getBinding().etPassword1.requestFocus();
                }
                return false;
            }
        });

        getBinding().etPassword3.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                if (getBinding().etPassword3.getText().toString().trim().length() == 1) {
                    getBinding().etPassword3.clearFocus();
                    getBinding().etPassword4.requestFocus();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) { }
        });

        // Same backward step for box 3: if it is empty, focus goes to box 2.
        getBinding().etPassword3.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        && getBinding().etPassword3.getText().toString().length() == 0) {
                    getBinding().etPassword2.requestFocus();
                }
                return false;
            }
        });

        // Box 4 is the last box, so a filled digit keeps focus where it is rather than moving on.
        getBinding().etPassword4.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,int before, int count) {
                if (getBinding().etPassword4.getText().toString().trim().length() == 1) {
                    getBinding().etPassword4.requestFocus();
                }
            }
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            public void afterTextChanged(Editable s) { }
        });

        // An empty box 4 sends focus back to box 3 on key down.
        getBinding().etPassword4.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                if ((keyEvent.getAction() == KeyEvent.ACTION_DOWN)
                        && getBinding().etPassword4.getText().toString().length() == 0) {
                    getBinding().etPassword3.requestFocus();
                }
                return false;
            }
        });

        // User toggles go through setPassWord(false), which opens the keyboard on the first box
        // when the switch turns on, or clears the boxes and hides the keyboard when it turns off.
        getBinding().scPasswordCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                password_flag = isChecked;
                setPassWord(false);
            }
        });



        // When the static ActivityIntro.sAppDown flag is false, the screen closes as soon as it is
        // set up, with no transition animation.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Handles the image, back, submit and upload-permission buttons. Submit checks the inputs in
     * this order: name, then description, then a running task, then the password boxes.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_change_image:
                // Opens the chooser dialog with kind 4; its result comes back to onActivityResult
                // under request code 17.
                Intent intent = new Intent(this, ActivityDialogThreeButton.class);
                intent.putExtra("kind", 4);
                startActivityForResult(intent, 17);
                break;
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_group_create:

                // Copies the fields into the shared members here, because the background tasks
                // read these members and not the views.
                group_name = getBinding().etName.getText().toString();
                group_description = getBinding().etContent.getText().toString();
                if (group_name.length() == 0) {
                    UtilsFunction.showToast(this, "그룹명을 입력해 주세요.", Toast.LENGTH_SHORT);
                    // Scrolls to the top so the empty field that now has focus can be seen.
                    getBinding().svInfo.fullScroll(ScrollView.FOCUS_UP);
                    getBinding().etName.requestFocus();
                    return;
                }

                if (group_description.length() == 0) {
                    UtilsFunction.showToast(this, "그룹 설명을 입력해 주세요.", Toast.LENGTH_SHORT);
                    getBinding().svInfo.fullScroll(ScrollView.FOCUS_UP);
                    getBinding().etContent.requestFocus();
                    return;
                }

                // Comes after the field checks, so a tap made while a request is running is
                // dropped without a message.
                if (mTaskIng) return;

                if (password_flag) {
                    if (getBinding().etPassword1.getText().toString().length() == 0
                            || getBinding().etPassword2.getText().toString().length() == 0
                            || getBinding().etPassword3.getText().toString().length() == 0
                            || getBinding().etPassword4.getText().toString().length() == 0) {
                        UtilsFunction.showToast(this, "비밀번호를 모두 입력해 주세요.", Toast.LENGTH_SHORT);
                        // Leaves the switch without starting any task, so the user can fill in the
                        // missing digits and tap again.
                        break;
                    }
                    // Joins the four boxes into one string, for example "1", "2", "3" and "4" give
                    // "1234".
                    group_lock = getBinding().etPassword1.getText().toString() + getBinding().etPassword2.getText().toString() + getBinding().etPassword3.getText().toString() + getBinding().etPassword4.getText().toString();
                    if (is_group_edit) {
                        new GroupChangeTask().execute();
                    } else {
                        new GroupCreateTask().execute();
                    }
                }
                else {
                    // With the password off, group_lock still holds "0" from its initial value or
                    // from setPassWord, so the change task sends "0" as an unlocked group.
                    if (is_group_edit) {
                        new GroupChangeTask().execute();
                    } else {
                        new GroupCreateTask().execute();
                    }
                }
                break;
            case R.id.tv_upload_setting_1:
                group_upload_permission = "admin";
                changeUploadSetting();
                break;
            case R.id.tv_upload_setting_2:
                group_upload_permission = "normal";
                changeUploadSetting();
                break;
        }
    }
    /**
     * Set once in onCreate from the intent; it picks GroupChangeTask over GroupCreateTask at
     * submit time.
     */
    private boolean is_group_edit = false;
    /**
     * Shows or hides the password row from password_flag. isFirst is true during onCreate, which
     * skips focus and keyboard changes; user toggles pass false.
     */
    private void setPassWord(boolean isFirst) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (password_flag) {
            getBinding().tvPasswordCheck.setVisibility(View.GONE);
            getBinding().rlPw.setVisibility(View.VISIBLE);

            if (!isFirst) {
                this.getBinding().etPassword1.requestFocus();
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 1);
            }
        } else {
            getBinding().tvPasswordCheck.setVisibility(View.VISIBLE);
            getBinding().rlPw.setVisibility(View.GONE);
            // Clearing the boxes fires their watchers with empty text, which never moves focus
            // because the length is 0 and not 1.
            getBinding().etPassword1.setText("");
            getBinding().etPassword2.setText("");
            getBinding().etPassword3.setText("");
            getBinding().etPassword4.setText("");

            if (!isFirst) {
                this.getBinding().etPassword1.clearFocus();
                // Any view in the window supplies the token; the name field is used here to close
                // the keyboard.
                imm.hideSoftInputFromWindow(getBinding().etName.getWindowToken(), 0);
            }

            // Turning the password off always resets the lock to unlocked, so earlier digits are
            // not sent.
            group_lock = "0";
        }
    }

    /**
     * Makes the two upload buttons act as one toggle: the chosen one gets the blue background and
     * white text, and the other gets the outlined style. Any value other than "admin" or "normal"
     * leaves both buttons as they are.
     */
    private void changeUploadSetting() {
        if (group_upload_permission.equals("admin")) {
            getBinding().tvUploadSetting1.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvUploadSetting2.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvUploadSetting1.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
            getBinding().tvUploadSetting2.setTextColor(ContextCompat.getColor(this, R.color.title));
        } else if (group_upload_permission.equals("normal")) {
            getBinding().tvUploadSetting1.setBackgroundResource(R.drawable.btn_btn_line);
            getBinding().tvUploadSetting2.setBackgroundResource(R.drawable.btn_btn_blue);
            getBinding().tvUploadSetting1.setTextColor(ContextCompat.getColor(this, R.color.title));
            getBinding().tvUploadSetting2.setTextColor(ContextCompat.getColor(this, R.color.white_night_mode));
        }
    }

    /**
     * The temp folder is cleared only when an image was chosen. The submit tasks also delete it
     * after a request.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        String strPath = UtilsFunction.getBaseDir(this) + "temp/";
        if (image_path != null&&image_path.length()!=0) {
            UtilsFunction.deleteDir(strPath,false,false);
        }
    }

    /**
     * Runs the image flow: code 17 comes from the chooser, 18 from the camera, and 20 from the
     * crop screen. Results other than RESULT_OK are ignored at every step.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 17) {                        // 카메라 or 이미지 크롭
                if (data != null) {
                    // The temp folder must exist before the camera writes my_camera_tmp.jpg into
                    // it. mkdir creates only the last folder level.
                    String temp_path = UtilsFunction.getBaseDir(this) + "temp/";
                    File file = new File(temp_path);
                    if (!file.exists()) {
                        file.mkdir();
                    }

                    // "camera" opens the camera with the temp file as its output. Any other method
                    // goes straight to the crop screen without the is_direct_camera extra.
                    if (data.getStringExtra("method").equals("camera")) {
                        // The file is shared through the FileProvider authority given here; that
                        // authority has to match the provider the app declares.
                        Uri fileUri = FileProvider.getUriForFile(this, "com.obnevan.amgigorae.provider",
                                new File(UtilsFunction.getBaseDir(this) + "temp/my_camera_tmp.jpg"));
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        // On API 21 and below, the URI is also attached as ClipData with read and
                        // write grant flags so the camera app gets permission to use it.
                        if (Build.VERSION.SDK_INT <= 21) {
                            cameraIntent.setClipData(ClipData.newRawUri("", fileUri));
                            cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        // When no app handles the capture intent, nothing starts and the user
                        // stays on the form.
                        if (cameraIntent.resolveActivity(getPackageManager()) != null) {
                            startActivityForResult(cameraIntent, 18);
                        }

                    } else {
                        Intent intent_imgcrop = new Intent(this, ActivityImageCrop.class);
                        intent_imgcrop.putExtra("kind", "group_create");
                        startActivityForResult(intent_imgcrop, 20);
                    }
                }
            } else if (requestCode == 18) {                    // 카메라
                // The photo is now in the temp file, and is_direct_camera tells the crop screen
                // that it came from the camera.
                Intent intent_imgcrop = new Intent(this, ActivityImageCrop.class);
                intent_imgcrop.putExtra("kind", "group_create");
                intent_imgcrop.putExtra("is_direct_camera", true);
                startActivityForResult(intent_imgcrop, 20);
            } else if (requestCode == 20) {                    // 그룹커버 리턴
                // The crop screen returns the saved file path; the hint text is hidden and the
                // cover preview is reloaded from that file.
                getBinding().tvImageChangeTxt.setVisibility(View.GONE);
                image_path = data.getStringExtra("image_path");
                try {
                    RequestOptions myOptions = new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .placeholder(R.color.no_color)
                            .error(R.drawable.img_voca_cover_default);

                    // Loading from a File shows the local image before upload; a failed load shows
                    // a different error drawable than the server cover uses.
                    Glide.with(this)
                            .load(new File(image_path))
                            .apply(myOptions)
                            .into(getBinding().ivTitle);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Volume keys change the music stream and show the system volume bar, and back closes the
     * screen. Returning true for every key, listed or not, means the default key handling never
     * runs for keys that reach here.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAmanager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAmanager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mAmanager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                mAmanager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }


    @Override
    protected int getLayoutResId() {
        // Layout resource that this screen's data binding is based on.
        return R.layout.activity_group_create;
    }

    /**
     * Sends the edited group. The background step returns a two-item list: element 0 is an int
     * flag and element 1 is a message string, and onPostExecute branches on the flag.
     */
    private class GroupChangeTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the request, setting the guard and showing the progress
            // dialog.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityGroupCreate.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // A flag of -99 with an empty message means no network; the request is not sent and
            // the temp folder is left in place.
            ArrayList<Object> return_array = new ArrayList<>();

            if (!UtilsFunction.isNetworkAvailable(ActivityGroupCreate.this)) {
                return_array.add(-99);
                return_array.add("");
                return return_array;
            }

            JSONObject jsonObj = null;
            int flag = 1;
            String message = "";
            try {

                // The three lists run in parallel: index i gives the type, name and value of one
                // multipart field, so each add has to happen in all three lists in the same order.
                ArrayList<String> type = new ArrayList<>();
                ArrayList<String> key = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<>();

                value.add("group_edit");
                key.add("action");
                type.add("string");

                // "all" sends every editable field, including the lock, which is "0" when the
                // group is unlocked.
                value.add("all");
                key.add("edit_type");
                type.add("string");

                value.add(group_no);
                key.add("group_no");
                type.add("string");

                value.add(group_name);
                key.add("group_name");
                type.add("string");

                value.add(group_description);
                key.add("group_description");
                type.add("string");

                value.add(group_lock);
                key.add("group_password");
                type.add("string");

                value.add(group_upload_permission);
                key.add("group_upload_permission");
                type.add("string");

                // The image part is added only when a new cover was cropped; otherwise the server
                // receives no group_image field.
                if (image_path.length() != 0) {
                    value.add(image_path);
                    key.add("group_image");
                    type.add("file");
                }

                AppJsonMultipart appJsonMultipart = new AppJsonMultipart("https://app-server.example/do.php/", type, key, value);
                // A status of "1" counts as success; any other status is passed to
                // UtilsFunction.network_status_0, which returns the flag and message to show.
                jsonObj = appJsonMultipart.getJSONObject();

                // json decode
                if (jsonObj.getString("status").equals("1")) {
                    flag = 1;
                } else {

                    // 작업 실패
                    ArrayList<Object> network_status_0 = UtilsFunction.network_status_0(ActivityGroupCreate.this, jsonObj);
                    flag = (int) network_status_0.get(0);
                    message = (String) network_status_0.get(1);

                }
            } catch (JSONException e) {
                String err_tag = getClass().getSimpleName();
                // Parse failures and other exceptions are each turned into a flag by
                // UtilsFunction. jsonObj is still null if the request threw before it returned.
                flag = UtilsFunction.httpJsonException(err_tag, e.toString());
            } catch (Exception e) {
                String err_tag = getClass().getSimpleName();
                flag = UtilsFunction.httpException(err_tag, e.toString(), jsonObj);
            }

            // 파일삭제하기
            UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityGroupCreate.this) + "temp/", false, false);

            // The temp folder has already been deleted by now, whether the request succeeded or
            // failed.
            return_array.add(flag);
            return_array.add(message);
            return return_array;
        }


        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog,ActivityGroupCreate.this);

            // Clearing the guard after the dialog closes lets the user submit again after a
            // failure.
            mTaskIng = false;
            if (result != null) {
                int flag = (int) result.get(0);
                String message = (String) result.get(1);
                if (flag == 1) {
                    // On success, these group list screens are flagged to refresh, and then the
                    // form closes.
                    FragmentGroupMy.sUpdate = true;
                    FragmentGroupAll.sUpdate = true;
                    FragmentGroupAllSearch.sUpdate = true;
                    FragmentGroupViewpager.sUpdate = true;
                    UtilsFunction.showToast(ActivityGroupCreate.this, "변경되었습니다.", Toast.LENGTH_SHORT);
                    finish();

                } else if (flag == 3) {
                    // A flag of 3 shows the server's message and keeps the form open so it can be
                    // corrected.
                    UtilsFunction.showToast(ActivityGroupCreate.this, message, Toast.LENGTH_SHORT);
                } else if (flag == -88) {
                    // A flag of -88 gets its message from UtilsFunction.http_connect_error. Flags
                    // not handled here only close the dialog and show nothing.
                    ArrayList<Object> http_array_connect_error = UtilsFunction.http_connect_error(ActivityGroupCreate.this, getClass().getSimpleName());
                    message = (String) http_array_connect_error.get(1);
                    UtilsFunction.showToast(ActivityGroupCreate.this, message, Toast.LENGTH_SHORT);

                } else if (flag == -99) {
                    UtilsFunction.showToast(ActivityGroupCreate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }

            }
            super.onPostExecute(result);
        }
    }

    /**
     * Creates a new group. It uses the same result list and flag handling as GroupChangeTask, but
     * sends no group_no, and it adds a password only when the password switch is on.
     */
    private class GroupCreateTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityGroupCreate.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> return_array = new ArrayList<>();

            if (!UtilsFunction.isNetworkAvailable(ActivityGroupCreate.this)) {
                return_array.add(-99);
                return_array.add("");
                return return_array;
            }

            JSONObject jsonObj = null;
            int flag = 1;
            String message = "";
            try {
                ArrayList<String> type = new ArrayList<>();
                ArrayList<String> key = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<>();

                value.add("group_create");
                key.add("action");
                type.add("string");

                value.add(group_name);
                key.add("group_name");
                type.add("string");

                value.add(group_description);
                key.add("group_description");
                type.add("string");

                // With the password off, the group_password field is left out completely, not sent
                // as "0" as the change task does.
                if (password_flag) {
                    value.add(group_lock);
                    key.add("group_password");
                    type.add("string");
                }

                value.add(group_upload_permission);
                key.add("group_upload_permission");
                type.add("string");

                if (image_path.length() != 0) {
                    value.add(image_path);
                    key.add("group_image");
                    type.add("file");
                }

                // Same request and status check as the change task; only the action and field set
                // differ.
                AppJsonMultipart appJsonMultipart = new AppJsonMultipart("https://app-server.example/do.php/", type, key, value);
                jsonObj = appJsonMultipart.getJSONObject();

                // json decode
                if (jsonObj.getString("status").equals("1")) {
                    flag = 1;
                } else {

                    // 작업 실패
                    ArrayList<Object> network_status_0 = UtilsFunction.network_status_0(ActivityGroupCreate.this, jsonObj);
                    flag = (int) network_status_0.get(0);
                    message = (String) network_status_0.get(1);

                }
            } catch (JSONException e) {
                String err_tag = getClass().getSimpleName();
                flag = UtilsFunction.httpJsonException(err_tag, e.toString());
            } catch (Exception e) {
                String err_tag = getClass().getSimpleName();
                flag = UtilsFunction.httpException(err_tag, e.toString(), jsonObj);
            }

            // 파일삭제하기
            UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityGroupCreate.this) + "temp/", false, false);

            return_array.add(flag);
            return_array.add(message);
            return return_array;
        }


        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog,ActivityGroupCreate.this);

            mTaskIng = false;
            if (result != null) {
                int flag = (int) result.get(0);
                String message = (String) result.get(1);
                if (flag == 1) {

                    UtilsFunction.showToast(ActivityGroupCreate.this, "그룹을 만들었습니다.", Toast.LENGTH_SHORT);
                    // On success, the group tab and the main tab screen are flagged to refresh,
                    // not the group list screens that the change task flags.
                    FragmentTabGroup.sUpdate = true;
                    ActivityMainTab.sUpdate = true;
                    finish();

                } else if (flag == 3) {
                    UtilsFunction.showToast(ActivityGroupCreate.this, message, Toast.LENGTH_SHORT);
                } else if (flag == -88) {
                    ArrayList<Object> http_array_connect_error = UtilsFunction.http_connect_error(ActivityGroupCreate.this, getClass().getSimpleName());
                    message = (String) http_array_connect_error.get(1);
                    UtilsFunction.showToast(ActivityGroupCreate.this, message, Toast.LENGTH_SHORT);

                } else if (flag == -99) {
                    // -99 is the result of the network check made before the request; it shows the
                    // app's network-failure string.
                    UtilsFunction.showToast(ActivityGroupCreate.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }

            }
            super.onPostExecute(result);
        }
    }
}
