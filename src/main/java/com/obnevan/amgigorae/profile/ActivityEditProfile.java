/*
 * Screen for editing the signed-in user's name, status message, description, profile image and
 * background image. onCreate fills the fields from intent extras, applies length and line limits
 * and wires live character counters. The two image buttons open a chooser dialog, and its result
 * (camera, album or reset to default) is routed through onActivityResult by request codes 17, 18
 * and 20. The finish button checks that the name is not empty and runs ProfileChangeTask, which
 * posts everything as a multipart request and, on success, stores the new name and sets refresh
 * flags on other screens. profileOrBg and changeImageBasic are shared state: clicks set them,
 * later results read them, and the upload sends them, so a chooser click must come before the
 * results it starts.
 */
package com.obnevan.amgigorae.profile;

import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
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
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityEditProfileBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogPassWordChange;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.group.FragmentGroupViewpager;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJsonMultipart;
import com.obnevan.amgigorae.tab.FragmentTabShareHome;
import com.obnevan.amgigorae.util.ActivityImageCrop;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnClickListener so that one switch in onClick handles all five clickable views
 * registered in onCreate.
 */
public class ActivityEditProfile extends BaseDataBindingAppCompatActivity<ActivityEditProfileBinding> implements View.OnClickListener {

    /**
     * Values received from the caller; the two image URLs decide what onCreate loads and whether
     * the chooser offers the reset option.
     */
    private String image_profile_url = "";
    private String image_bg_url = "";
    private String name = "";
    private String msg1 = "";
    private String msg2 = "";

    /**
     * Values to upload. The two image fields hold local file paths returned by the crop screen,
     * and an empty string means no new file, so no file part is sent.
     */
    private String change_image_url = "";
    private String change_image_url_bg = "";
    private String change_name = "";
    private String change_msg1 = "";
    private String change_msg2 = "";

    /**
     * 1 means the background; set by the image button clicks and read by onActivityResult and the
     * crop intents to decide which image a result applies to.
     */
    private int profileOrBg = 0; //0 : profile
    /**
     * Sent as change_image_basic: 1 resets the profile image to the default, 2 resets the
     * background, 0 means no reset. A single field serves both images, so the last choice wins;
     * a cropped camera or album image for the image being reset sets it back to 0.
     */
    private int changeImageBasic = 0;

    /**
     * Set in onPreExecute and cleared in onPostExecute, so repeated taps on finish cannot start a
     * second upload while one is running.
     */
    private boolean taskIng = false;
    private CustomProgressDialog mDialog;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_edit_profile;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once here and then shown and dismissed by ProfileChangeTask around each request.
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().rlBack.setOnClickListener(this);
        getBinding().ivProfileChange.setOnClickListener(this);
        getBinding().ivBackgroundChange.setOnClickListener(this);
        getBinding().tvProfileFinish.setOnClickListener(this);
        getBinding().rlChangePw.setOnClickListener(this);

        // The counter shows the current length against a maximum of 20, and the LengthFilter below
        // enforces the same limit by rejecting input past 20 characters.
        getBinding().tvCountTotalName.setText( "/" + Integer.toString(20));
        getBinding().tvCountName.setText(Integer.toString(getBinding().etName.getText().toString().length()));
        InputFilter[] f_name = new InputFilter[1];
        f_name[0] = new InputFilter.LengthFilter(20);
        getBinding().etName.setFilters(f_name);
        getBinding().etName.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        getBinding().tvCountTotalMsg1.setText( "/" + Integer.toString(30));
        getBinding().tvCountMsg1.setText(Integer.toString(getBinding().etMsg1.getText().toString().length()));
        // Multi-line input is allowed here; the watcher below caps the number of displayed lines
        // instead of the number of newlines.
        getBinding().etMsg1.setSingleLine(false);
        InputFilter[] f_msg1 = new InputFilter[1];
        f_msg1[0] = new InputFilter.LengthFilter(30);
        getBinding().etMsg1.setFilters(f_msg1);
        getBinding().etMsg1.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        getBinding().tvCountTotalMsg2.setText( "/" + Integer.toString(200));
        getBinding().tvCountMsg2.setText(Integer.toString(getBinding().etMsg2.getText().toString().length()));
        getBinding().etMsg2.setSingleLine(false);
        InputFilter[] f_msg2 = new InputFilter[1];
        f_msg2[0] = new InputFilter.LengthFilter(200);
        getBinding().etMsg2.setFilters(f_msg2);
        getBinding().etMsg2.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        getBinding().etName.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every change, including the setText calls later in onCreate, so the
                // counter matches the prefilled text.
                getBinding().tvCountName.setText(Integer.toString(getBinding().etName.getText().toString().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after)
            {
                previousString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().etMsg1.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().tvCountMsg1.setText(Integer.toString(getBinding().etMsg1.getText().toString().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after)
            {
                // Snapshot of the text before each edit, used by afterTextChanged to roll the edit
                // back.
                previousString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // getLineCount counts laid-out lines, so wrapped lines count as well as newlines.
                // For example, if an edit takes the text to 8 lines, the pre-edit text is restored
                // and the cursor moves to the end. The restore fires the watcher again, but the
                // restored text is under 8 lines, so it stops there.
                int lineCount = getBinding().etMsg1.getLineCount();
                if (lineCount >= 8) {
                    getBinding().etMsg1.setText(previousString);
                    getBinding().etMsg1.setSelection(getBinding().etMsg1.length());
                }
            }
        });

        getBinding().etMsg2.addTextChangedListener(new TextWatcher() {
            String previousString = "";
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                getBinding().tvCountMsg2.setText(Integer.toString(getBinding().etMsg2.getText().toString().length()));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,int after)
            {
                previousString = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Same rollback as the status message: the 200-character filter and this 8-line
                // check both apply, whichever is reached first.
                int lineCount = getBinding().etMsg2.getLineCount();
                if (lineCount >= 8) {
                    getBinding().etMsg2.setText(previousString);
                    getBinding().etMsg2.setSelection(getBinding().etMsg2.length());
                }
            }
        });

        Intent intent = getIntent();
        // getStringExtra returns null for a missing key instead of throwing, so these fields can
        // end up null. In that case the length() calls in the next try block throw, and its catch
        // skips the image loading.
        try{
            image_profile_url = intent.getStringExtra("image_profile_url");
            image_bg_url = intent.getStringExtra("image_bg_url");
            name = intent.getStringExtra("name");
            msg1 = intent.getStringExtra("msg1");
            msg2 = intent.getStringExtra("msg2");
        }catch (Exception e){
            image_profile_url = "";
            image_bg_url = "";
            name = "";
            msg1 = "";
            msg2 = "";
        }
        getBinding().etName.setText(name);
        getBinding().etMsg1.setText(msg1);
        getBinding().etMsg2.setText(msg2);
        try {
            getBinding().etName.setSelection(name.length());
            getBinding().etMsg1.setSelection( msg1.length());
            getBinding().etMsg2.setSelection( msg2.length());

            // With no URL, the default drawable is shown; otherwise the remote image is drawn
            // through CircleTransform1, with the default drawable as placeholder and error image.
            if (image_profile_url.length() != 0)
                Picasso.get().load(image_profile_url).placeholder(R.drawable.img_profile_default_70).error(R.drawable.img_profile_default_70).transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityEditProfile.this, R.color.dbdbdb), 1)).into(getBinding().ivProfile);
            else
                Picasso.get().load(R.drawable.img_profile_default_70).placeholder(R.drawable.img_profile_default_70).error(R.drawable.img_profile_default_70).into(getBinding().ivProfile);

            RequestOptions option1 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color);
            // DATA caches the downloaded source on disk; an empty or failed URL leaves the view
            // showing the title color.
            Glide.with(ActivityEditProfile.this).load(image_bg_url).apply(option1.error(R.color.title)).into(getBinding().ivBackground);
        }catch (Exception e){
        }

        // The password-change row is visible only when a login number is set and the login type is
        // "join"; otherwise it is hidden.
        if(AppConst.loginNo == 0 || !AppConst.loginType.equals("join"))
            getBinding().rlChangePwAll.setVisibility(View.GONE);
        else
            getBinding().rlChangePwAll.setVisibility(View.VISIBLE);

        // When ActivityIntro.sAppDown is false, the screen closes right away with no transition
        // animation.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            // Kind 4 opens the image chooser. The "basic" extra is added only when a current image
            // exists, and the result returns under request code 17.
            case R.id.iv_profile_change:{
                profileOrBg = 0;
                Intent intent = new Intent(ActivityEditProfile.this, ActivityDialogThreeButton.class);
                intent.putExtra("kind", 4);
                if (image_profile_url.length() != 0)
                    intent.putExtra("basic", 1);
                startActivityForResult(intent, 17);
            }break;
            case R.id.iv_background_change:{
                profileOrBg = 1;
                Intent intent = new Intent(ActivityEditProfile.this, ActivityDialogThreeButton.class);
                intent.putExtra("kind", 4);
                if (image_bg_url.length() != 0)
                    intent.putExtra("basic", 1);
                startActivityForResult(intent, 17);
            }break;
            // An empty name stops the submit with a toast and focuses the name field; the status
            // message and description may be empty.
            case R.id.tv_profile_finish:{
                change_name = getBinding().etName.getText().toString();
                change_msg1 = getBinding().etMsg1.getText().toString();
                change_msg2 = getBinding().etMsg2.getText().toString();

                if (change_name.length() == 0) {
                    UtilsFunction.showToast(ActivityEditProfile.this, "이름을 입력해 주세요.", Toast.LENGTH_SHORT);
                    getBinding().etName.requestFocus();
                    return;
                }

                if (change_msg1.length() == 0)
                    change_msg1 = "";

                if (change_msg2.length() == 0)
                    change_msg2 = "";

                // A tap while taskIng is true is ignored instead of queueing another request.
                if (!taskIng) {
                    new ProfileChangeTask().execute();
                }
            }break;
            case R.id.rl_change_pw:
                // Request code 4 brings the outcome back to onActivityResult, which then shows a
                // confirmation.
                if(AppConst.loginNo != 0){
                    Intent intent = new Intent(ActivityEditProfile.this, ActivityDialogPassWordChange.class);
                    startActivityForResult(intent, 4);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled chooser, camera or crop leaves every
        // pending value unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 17) {
                if(data != null) {
                    // The temp folder must exist before the camera writes into it. mkdir creates
                    // only this last directory level.
                    String path = UtilsFunction.getBaseDir(ActivityEditProfile.this) + "temp/";
                    File dir = new File(path);
                    if (!dir.exists()) dir.mkdir();

                    // The chooser's "method" extra selects camera, album or basic; any other value
                    // does nothing.
                    String value = data.getStringExtra("method");
                    if (value.equals("camera")) {
                        // The camera writes the full photo to temp/my_camera_tmp.jpg through a
                        // FileProvider content URI, and its result comes back as request code 18.
                        Uri photoURI = FileProvider.getUriForFile(ActivityEditProfile.this, "com.obnevan.amgigorae.provider", new File(UtilsFunction.getBaseDir(ActivityEditProfile.this) + "temp/my_camera_tmp.jpg"));
                        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

                        // On API 21 and below, the URI permission is granted through ClipData and
                        // flags so that the camera app can write to the URI.
                        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
                            intent.setClipData(ClipData.newRawUri("", photoURI));
                            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }

                        // The capture is started only when an app can handle it; otherwise the tap
                        // has no effect.
                        if (intent.resolveActivity(getPackageManager()) != null)
                            startActivityForResult(intent, 18);
                    } else if (value.equals("album")) {
                        // The album path goes straight to the crop screen, whose kind extra tells
                        // it which image is being edited; the result comes back as request code
                        // 20.
                        Intent intent = new Intent(ActivityEditProfile.this, ActivityImageCrop.class);
                        intent.putExtra("loginNo", AppConst.loginNo);
                        if (profileOrBg == 0)
                            intent.putExtra("kind", "profile");
                        else
                            intent.putExtra("kind", "profile_bg");

                        startActivityForResult(intent, 20);
                    } else if (value.equals("basic")) {
                        // Choosing reset clears any pending file for that image, records the reset
                        // in changeImageBasic and shows the default locally. The server applies it
                        // only on submit.
                        if (profileOrBg == 0) {
                            change_image_url = "";
                            changeImageBasic = 1;
                            try{
                                Picasso.get().load(R.drawable.img_profile_default_70).placeholder(R.drawable.img_profile_default_70).error(R.drawable.img_profile_default_70).into(getBinding().ivProfile);
                            }catch (Exception e){
                            }
                        } else {
                            change_image_url_bg = "";
                            changeImageBasic = 2;
                            try{
                                RequestOptions option1 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color);
                                Glide.with(ActivityEditProfile.this).load(R.color.title).apply(option1.error(R.color.title)).into(getBinding().ivBackground);
                            }catch (Exception e){
                            }
                        }
                    }
                }
            } else if (requestCode == 20) {
                // A crop result cancels a pending reset only for the same image. For example, with
                // changeImageBasic at 2 (background reset), a new profile crop leaves it at 2.
                if (profileOrBg == 0) {
                    change_image_url = data.getStringExtra("image_path");
                    if (changeImageBasic == 1) changeImageBasic = 0;
                    try {
                        if (change_image_url.length() != 0) {
                            // Both memory policies bypass Picasso's memory cache, so the file is
                            // read fresh from disk even if this path was loaded before.
                            Picasso.get().load(new File(change_image_url)).placeholder(R.drawable.img_profile_default_70).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).error(R.drawable.img_profile_default_70).transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityEditProfile.this, R.color.dbdbdb), 1)).into(getBinding().ivProfile);
                        } else {
                            Picasso.get().load(R.drawable.img_profile_default_70).placeholder(R.drawable.img_profile_default_70).error(R.drawable.img_profile_default_70).into(getBinding().ivProfile);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    change_image_url_bg = data.getStringExtra("image_path");
                    if (changeImageBasic == 2) changeImageBasic = 0;
                    try {
                        // DiskCacheStrategy.NONE with skipMemoryCache(true) makes Glide read the
                        // new background file instead of any cached copy of the same path.
                        RequestOptions option2 = new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.no_color);
                        Glide.with(ActivityEditProfile.this).load(change_image_url_bg).apply(option2.error(R.color.title)).into(getBinding().ivBackground);
                    } catch (Exception e) {
                    }
                }
            } else if (requestCode == 18) {
                // The camera photo is handed to the crop screen with is_direct_camera set. Its
                // result returns as request code 20, so a camera pick runs 17 to 18 to 20.
                Intent intent = new Intent(ActivityEditProfile.this, ActivityImageCrop.class);
                intent.putExtra("loginNo", AppConst.loginNo);
                intent.putExtra("is_direct_camera", true);
                if (profileOrBg == 0) intent.putExtra("kind", "profile");
                else intent.putExtra("kind", "profile_bg");
                startActivityForResult(intent, 20);
            } else if (requestCode == 4) {
                // A successful password change is followed by a confirmation dialog of kind 23.
                Intent intent = new Intent(ActivityEditProfile.this, ActivityDialogConfirm.class);
                intent.putExtra("kind", 23);
                startActivity(intent);
            }
        }
    }


    @Override
    public void onDestroy() {
        try{
            // Focus is cleared and the soft keyboard hidden before teardown, using the name
            // field's window token.
            getBinding().etName.clearFocus();
            getBinding().etMsg1.clearFocus();
            getBinding().etMsg2.clearFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getBinding().etName.getWindowToken(), 0);

            // The temp folder is deleted only when a profile image path is pending; a
            // background-only pick does not trigger the deletion.
            if(change_image_url != null && change_image_url.length() != 0)
                UtilsFunction.deleteDir(UtilsFunction.getBaseDir(ActivityEditProfile.this) + "temp/", false, false);
        }catch(Exception e){}
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP: {
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
            }
            break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: {
                AudioManager audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
            }
            break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;

        }
        return true;
    }


    /**
     * Uploads the edited profile off the UI thread. doInBackground returns a two-element list of
     * return code and message, and onPostExecute turns it into a toast or closes the screen.
     */
    private class ProfileChangeTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            taskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityEditProfile.this);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultData) {
            UtilsFunction.dismissDialog(mDialog, ActivityEditProfile.this);
            taskIng = false;

            // Return codes: 1 is success, 3 shows the server's message, -88 replaces the message
            // with the connection-error text, and -99 means no network. Any other code shows
            // nothing.
            if(resultData != null) {
                int returnCode = (int) resultData.get(0);
                String errorInfo = (String) resultData.get(1);
                if (returnCode == 1) {

                    // Static flags tell the group, member profile, main tab and share home screens
                    // to reload the changed profile.
                    FragmentGroupViewpager.sUpdate = true;
                    FragmentMemberProfile.sUpdate = true;
                    ActivityMainTab.sUpdate = true;
                    FragmentTabShareHome.sUpdate = 1;
                    UtilsFunction.showToast(ActivityEditProfile.this, "변경되었습니다.", Toast.LENGTH_SHORT);
                    finish();
                } else if (returnCode == 3) {
                    UtilsFunction.showToast(ActivityEditProfile.this, errorInfo, Toast.LENGTH_SHORT);
                } else if (returnCode == -88) {
                    errorInfo = (String) UtilsFunction.http_connect_error(ActivityEditProfile.this, getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(ActivityEditProfile.this, errorInfo, Toast.LENGTH_SHORT);
                } else if (returnCode == -99) {
                    UtilsFunction.showToast(ActivityEditProfile.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }
            super.onPostExecute(resultData);
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultData = new ArrayList<Object>();
            // Starts as success, so only the non-"1" status branch and the catch blocks change it.
            int returnCode = 1;
            String errorInfo = "";
            // Without a network, -99 is returned before any request is built.
            if (!UtilsFunction.isNetworkAvailable(ActivityEditProfile.this)) {
                resultData.add(-99);
                resultData.add("");
                return resultData;
            }

            JSONObject resJson = null;
            // Three parallel lists: index i in each describes one form field (value, name and
            // type), so additions must keep all three aligned.
            ArrayList<String> paramNames = new ArrayList<String>();
            ArrayList<Object> paramValues  = new ArrayList<Object>();
            ArrayList<String> paramType = new ArrayList<String>();
            try {
                paramValues.add("profile_edit");
                paramNames.add("action");
                paramType.add("string");

                paramValues.add("all");
                paramNames.add("edit_type");
                paramType.add("string");

                paramValues.add(change_name);
                paramNames.add("user_name");
                paramType.add("string");

                paramValues.add(change_msg1);
                paramNames.add("user_status_message");
                paramType.add("string");

                paramValues.add(change_msg2);
                paramNames.add("user_description");
                paramType.add("string");

                // Sent as the string "0", "1" or "2", following the reset rule on
                // changeImageBasic.
                paramValues.add(String.valueOf(changeImageBasic));
                paramNames.add("change_image_basic");
                paramType.add("string");

                // File parts are added only when the crop screen supplied a new path for that
                // image.
                if(change_image_url.length() != 0) {
                    paramValues.add(change_image_url);
                    paramNames.add("user_image");
                    paramType.add("file");
                }

                if(change_image_url_bg.length() != 0) {
                    paramValues.add(change_image_url_bg);
                    paramNames.add("user_background_image");
                    paramType.add("file");
                }

                resJson = new AppJsonMultipart("http://api.example/do.php/", paramType, paramNames, paramValues).getJSONObject();
                // Status "1" is success. When the response carries profile.user_info, the returned
                // user_name is saved to APP_LOGIN_PREF and to AppConst.loginName so that other
                // screens show the new name.
                String status = resJson.getString("status");
                if (status.equals("1")) {
                    JSONObject response1 = resJson.getJSONObject("response");
                    if(!response1.isNull("profile")) {
                        JSONObject profile = response1.getJSONObject("profile");
                        if(!profile.isNull("user_info")) {
                            JSONObject user_info = profile.getJSONObject("user_info");
                            String loginName = user_info.getString("user_name");
                            SharedPreferences pref = getSharedPreferences("APP_LOGIN_PREF", MODE_PRIVATE);
                            SharedPreferences.Editor edit = pref.edit();
                            edit.putString("LOGIN_NAME", loginName);
                            edit.commit();
                            AppConst.loginName = loginName;
                        }
                    }
                }else{
                    // Any other status is mapped by network_status_0 to a return code and a
                    // message for onPostExecute.
                    ArrayList<Object> objArray = UtilsFunction.network_status_0(ActivityEditProfile.this, resJson);
                    returnCode = (int) objArray.get(0);
                    errorInfo = (String) objArray.get(1);
                }

            } catch (JSONException e) {
                // Parse and other failures are mapped to a return code by the util helpers, and
                // errorInfo stays empty.
                returnCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                returnCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), resJson);
            }
            resultData.add(returnCode);
            resultData.add(errorInfo);
            return resultData;
        }
    }

}
