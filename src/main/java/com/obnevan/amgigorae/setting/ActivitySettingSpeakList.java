/*
 * Builds the settings screen for the speaking list: it loads display, playback, speed, interval
 * and auto-stop options from two preference files into switches and counters, then saves each user
 * change straight back to those files. Playback switches go through setPlaySentence, which
 * enforces dependency rules (at least one of Korean or English on, extra expression 2 needs 1, and
 * 3 needs 2) before saving. Speed and interval changes are also pushed to a running
 * PlayServiceSpeak when its checkSpeedApply reports 0. A language change runs a server check of
 * payment flags, may open a purchase dialog, and on confirmation calls a second request that
 * unlocks the language. On leaving, back compares the current state with the values loaded at
 * start and returns RESULT_OK with flags for image, play, language and text-size changes only if
 * something changed.
 */
package com.obnevan.amgigorae.setting;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingSpeakListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.Api;
import com.obnevan.amgigorae.network.HttpConnector;
import com.obnevan.amgigorae.network.JsonResponseData;
import com.obnevan.amgigorae.profile.ActivityMemberProfilePicture;
import com.obnevan.amgigorae.speakMode.ActivitySpeakList;
import com.obnevan.amgigorae.speakMode.FragmentSpeakMode;
import com.obnevan.amgigorae.speakMode.FragmentSpeakSubTopic;
import com.obnevan.amgigorae.speakMode.PlayServiceSpeak;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.net.HttpURLConnection;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivitySettingSpeakList extends BaseDataBindingAppCompatActivity<ActivitySettingSpeakListBinding>
        implements View.OnClickListener {
    /**
     * Playback speed limits used by setSpeed: each tap moves the rate by 0.1, and the result is
     * held between 0.5x and 2.0x.
     */
    private final float SPEED_COUNT = 0.1f;
    private final float SPEED_MAX = 2.0f;
    private final float SPEED_MIN = 0.5f;
    /**
     * Pause between items, in milliseconds: each tap moves it by 500 ms between 0 and 5000 ms, and
     * the display divides by 1000 (1500 ms shows as 1.5 seconds).
     */
    private final int INTERVAL_COUNT = 500;
    private final int INTERVAL_MAX = 5000;
    private final int INTERVAL_MIN = 0;

    /**
     * Shared by every writer, which re-fetches it first because it is switched between
     * APP_SPEAK_PLAY_SETTING_PREF and APP_SPEAK_LIST_VIEW_SETTING_PREF; reusing it without
     * re-fetching could write to the wrong file.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    /**
     * Display options as loaded in onCreate; the view switch listeners save changes without
     * touching these, so back can compare them with the switches to detect a change.
     */
    private boolean mIsViewImage;
    private boolean mIsViewDescription;
    private boolean mIsViewImageBlack;
    private boolean mIsViewSentenceOther;
    private boolean mIsViewSentenceWord;
    private boolean mIsViewSentenceMyMemo;

    /**
     * Language code loaded at start; viewLanguageChange holds the current choice, and back reports
     * a language change when the two differ.
     */
    private int viewLanguageOrg;
    private int viewLanguageChange;
    private boolean mIsViewChangeOrderKoreaEnglish;
    /**
     * Which parts are played; the play switch listeners update these before setPlaySentence
     * applies the dependency rules and saves.
     */
    private boolean mIsPlaySentenceKorea;
    private boolean mIsPlaySentenceEnglish;
    private boolean mIsPlaySentenceEnglish1;
    private boolean mIsPlaySentenceEnglish2;
    private boolean mIsPlaySentenceEnglish3;
    private boolean mIsPlaySentenceWord;
    /**
     * Repeat counts as loaded; setRepeat reads and writes the counter TextViews and preferences,
     * not these fields.
     */
    private int mRepeatCountKorea;
    private int mRepeatCountEnglish;
    private int mRepeatCountEnglish1;
    private int mRepeatCountEnglish2;
    private int mRepeatCountEnglish3;
    private int mRepeatCountWord;
    /**
     * Auto-stop duration in minutes, default 30; changeAutoTime converts it to milliseconds for
     * AppConst.
     */
    private int autoTime;
    /**
     * Auto-stop flag at screen start, compared in back with the shared
     * ActivitySpeakList.sAutoStopFlag that the switch changes directly.
     */
    private boolean mAutoStopFlagOrg;

    /**
     * Only loaded from preferences on API 23 and above; on older devices it keeps 0 and setSpeed
     * always shows 1.0x.
     */
    private float mRate;
    private int mInterval;

    /**
     * Progress dialog shown during both network requests; mTaskIng lets only one of those requests
     * run at a time.
     */
    private CustomProgressDialog mDialog;
    private boolean mTaskIng;
    /**
     * Kept so the dialog's cancel listener can cancel the user-info request.
     */
    private Call<JsonResponseData> speakUserInfoCall;
    private Call<JsonResponseData> speakPaymentOpenCall;

    /**
     * Set by any saved change and by returned sub-screens; back sets a result only when it is
     * true.
     */
    private boolean mIsChange = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_speak_list;
    }

    /**
     * Wires every control, loads saved values into the UI, and only then attaches the switch
     * listeners, so the initial setChecked calls do not trigger saves.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the static ActivityIntro.sAppDown is false, the screen closes at once with no
        // transition and skips all setup.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Cancelling the progress dialog cancels the user-info call if it was executed; Retrofit
        // then delivers onFailure, where the cancel message is shown and mTaskIng is cleared.
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (speakUserInfoCall != null) {
                    if (speakUserInfoCall.isExecuted())
                        speakUserInfoCall.cancel();
                }
            }
        });
        getBinding().includeTitle.tvTitle.setText("설정");
        getBinding().includeTitle.rlBack.setOnClickListener(this);

        getBinding().rlTextSize.setOnClickListener(this);

        getBinding().tvPlaySetting1Down.setOnClickListener(this);
        getBinding().tvPlaySetting1Up.setOnClickListener(this);
        getBinding().tvPlaySetting2Down.setOnClickListener(this);
        getBinding().tvPlaySetting2Up.setOnClickListener(this);
        getBinding().tvPlaySetting3Down.setOnClickListener(this);
        getBinding().tvPlaySetting3Up.setOnClickListener(this);
        getBinding().tvPlaySetting4Down.setOnClickListener(this);
        getBinding().tvPlaySetting4Up.setOnClickListener(this);
        getBinding().tvPlaySetting5Down.setOnClickListener(this);
        getBinding().tvPlaySetting5Up.setOnClickListener(this);
        getBinding().tvPlaySetting6Down.setOnClickListener(this);
        getBinding().tvPlaySetting6Up.setOnClickListener(this);

        getBinding().tvSettingRateDown.setOnClickListener(this);
        getBinding().tvSettingRateUp.setOnClickListener(this);

        getBinding().tvAutoStopDown.setOnClickListener(this);
        getBinding().tvAutoStopUp.setOnClickListener(this);

        getBinding().tvSettingIntervalDown.setOnClickListener(this);
        getBinding().tvSettingIntervalUp.setOnClickListener(this);

        getBinding().rlInstruction.setOnClickListener(this);

        getBinding().rlLanguage.setOnClickListener(this);
        // The language row appears only when checkCountSpeakingSubscription reports two or more;
        // below that there is nothing to switch between.
        if (UtilsFunction.checkCountSpeakingSubscription() < 2)
            getBinding().rlLanguage.setVisibility(View.GONE);
        else
            getBinding().rlLanguage.setVisibility(View.VISIBLE);

        // The map values are cast straight to boolean and int, so every key read here must be
        // present in what getViewOptionSpeak returns.
        HashMap<String, Object> viewOptionSpeak = UtilsFunction.getViewOptionSpeak(this);
        mIsViewImage = (boolean) viewOptionSpeak.get("image");
        mIsViewDescription = (boolean) viewOptionSpeak.get("description");
        mIsViewImageBlack = (boolean) viewOptionSpeak.get("image_black");

        mIsViewSentenceOther = (boolean) viewOptionSpeak.get("sentence_other");
        mIsViewSentenceWord = (boolean) viewOptionSpeak.get("sentence_word");
        mIsViewSentenceMyMemo = (boolean) viewOptionSpeak.get("sentence_my_memo");
        mIsViewChangeOrderKoreaEnglish = (boolean) viewOptionSpeak.get("change_order_korea_english");

        viewLanguageOrg = (int) viewOptionSpeak.get("language");
        // Both start equal, so leaving without a language change reports none.
        viewLanguageChange = viewLanguageOrg;
        // Also rewrites the loaded code into SPEAK_LANGUAGE and sets the language label.
        setViewLanguage();

        //플레이 설정
        settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
        // Every play part defaults to on when it has never been saved.
        mIsPlaySentenceKorea = settings.getBoolean("SPEAK_PLAY_KOREA", true);
        mIsPlaySentenceEnglish = settings.getBoolean("SPEAK_PLAY_ENGLISH", true);

        mIsPlaySentenceEnglish1 = settings.getBoolean("SPEAK_PLAY_ENGLISH_1", true);
        mIsPlaySentenceEnglish2 = settings.getBoolean("SPEAK_PLAY_ENGLISH_2", true);
        mIsPlaySentenceEnglish3 = settings.getBoolean("SPEAK_PLAY_ENGLISH_3", true);

        mIsPlaySentenceWord = settings.getBoolean("SPEAK_PLAY_WORD", true);

        // Defaults: Korean repeats once, every other part three times.
        mRepeatCountKorea = settings.getInt("SPEAK_PLAY_REPEAT_KOREA", 1);
        mRepeatCountEnglish = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH", 3);

        mRepeatCountEnglish1 = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH_1", 3);
        mRepeatCountEnglish2 = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH_2", 3);
        mRepeatCountEnglish3 = settings.getInt("SPEAK_PLAY_REPEAT_ENGLISH_3", 3);

        mRepeatCountWord = settings.getInt("SPEAK_PLAY_REPEAT_WORD", 3);

        autoTime = settings.getInt("SPEAK_AUTO_STOP_TIME", 30); //기본 시간은 30분
        // The auto-stop flag is static state shared with ActivitySpeakList, so its value here is
        // snapshot for the comparison in back.
        mAutoStopFlagOrg = ActivitySpeakList.sAutoStopFlag;
        // Option 0 with no reset only shows the row and publishes autoTime in milliseconds; it
        // neither saves nor shows the playing-only toast.
        changeAutoTime(0, false);

        // With the only_ui extra the playback and auto-stop sections are hidden, leaving the
        // display options.
        if (getIntent().getBooleanExtra("only_ui", false)) {
            getBinding().rlPlaySetting.setVisibility(View.GONE);
            getBinding().rlAutoStop.setVisibility(View.GONE);
        }

        // The speed row is shown and its value loaded only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mRate = settings.getFloat("SPEAK_PLAY_SOUND_RATE", 1);

            getBinding().rlSettingRate.setVisibility(View.VISIBLE);
            getBinding().tvSettingRate.setText(String.format("%.1f", mRate) + "x");
        }

        // Stored in milliseconds, default 0, shown in seconds (0 shows as whatever viewDecimal
        // gives for 0.0).
        mInterval = settings.getInt("SPEAK_PLAY_INTERVAL", 0);
        getBinding().tvSettingInterval.setText(UtilsFunction.viewDecimal(mInterval / 1000.0) );

        getBinding().scListView1.setChecked(mIsViewImage);
        getBinding().scListView2.setChecked(mIsViewDescription);
        getBinding().scListView3.setChecked(mIsViewImageBlack);

        getBinding().scListView4.setChecked(mIsViewSentenceOther);
        getBinding().scListView5.setChecked(mIsViewSentenceWord);
        getBinding().scListView6.setChecked(mIsViewSentenceMyMemo);
        getBinding().scListView7.setChecked(mIsViewChangeOrderKoreaEnglish);

        // This switch reflects the shared static flag, not a preference.
        getBinding().scAutoStop.setChecked(ActivitySpeakList.sAutoStopFlag);

        getBinding().scPlaySetting1.setChecked(mIsPlaySentenceKorea);
        getBinding().scPlaySetting2.setChecked(mIsPlaySentenceEnglish);
        getBinding().scPlaySetting3.setChecked(mIsPlaySentenceEnglish1);
        getBinding().scPlaySetting4.setChecked(mIsPlaySentenceEnglish2);
        getBinding().scPlaySetting5.setChecked(mIsPlaySentenceEnglish3);
        getBinding().scPlaySetting6.setChecked(mIsPlaySentenceWord);

        getBinding().tvPlaySetting1Count.setText(String.valueOf(mRepeatCountKorea));
        getBinding().tvPlaySetting2Count.setText(String.valueOf(mRepeatCountEnglish));
        getBinding().tvPlaySetting3Count.setText(String.valueOf(mRepeatCountEnglish1));
        getBinding().tvPlaySetting4Count.setText(String.valueOf(mRepeatCountEnglish2));
        getBinding().tvPlaySetting5Count.setText(String.valueOf(mRepeatCountEnglish3));
        getBinding().tvPlaySetting6Count.setText(String.valueOf(mRepeatCountWord));
        // Option 4 sets visibility for all six repeat rows at once; the other options each cover a
        // subset.
        setViewCountChange(4);

        // Each display switch writes its own key to APP_SPEAK_LIST_VIEW_SETTING_PREF as soon as it
        // is toggled; change detection for these happens later in back.
        getBinding().scListView1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_IMAGE", isChecked);
                editor.commit();
            }
        });

        getBinding().scListView2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_DESCRIPTION", isChecked);
                editor.commit();
            }
        });

        getBinding().scListView3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_IMAGE_BLACK", isChecked);
                editor.commit();
            }
        });

        getBinding().scListView4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_SENTENCE_OTHER", isChecked);
                editor.commit();
            }
        });

        getBinding().scListView5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_SENTENCE_WORD", isChecked);
                editor.commit();
            }
        });

        getBinding().scListView6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_SENTENCE_MY_MEMO", isChecked);
                editor.commit();
            }
        });

        getBinding().scListView7.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                settings = getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_CHANGE_ORDER_KOREA_ENGLISH", isChecked);
                editor.commit();
            }
        });

        // Each play switch copies its state into the matching field and hands a fixed option
        // number (1 to 6) to setPlaySentence, which may reverse the toggle or switch off dependent
        // rows.
        getBinding().scPlaySetting1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsPlaySentenceKorea = isChecked;
                setPlaySentence(1);
            }
        });

        getBinding().scPlaySetting2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsPlaySentenceEnglish = isChecked;
                setPlaySentence(2);
            }
        });

        getBinding().scPlaySetting3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsPlaySentenceEnglish1 = isChecked;
                setPlaySentence(3);
            }
        });

        getBinding().scPlaySetting4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsPlaySentenceEnglish2 = isChecked;
                setPlaySentence(4);
            }
        });

        getBinding().scPlaySetting5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsPlaySentenceEnglish3 = isChecked;
                setPlaySentence(5);
            }
        });

        getBinding().scPlaySetting6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsPlaySentenceWord = isChecked;
                setPlaySentence(6);
            }
        });

        // Writes the shared static flag directly, then option 0 with reset shows the playing-only
        // toast if nothing is playing and re-saves autoTime, or clears the running time when
        // turned off.
        getBinding().scAutoStop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ActivitySpeakList.sAutoStopFlag = isChecked;
                changeAutoTime(0, true);
            }
        });
    }

    /**
     * Fetches the user's payment flags and either applies tmpCheckLanguage or opens the purchase
     * dialog; it returns at once if a request is already in progress.
     */
    private void speakUserInfo() {
        if (mTaskIng)
            return;
        // The flag is set before any work and cleared on every exit path below: offline, non-200,
        // handled response and failure.
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, this);

        // Offline, the request is never sent; the dialog closes and a network toast is shown.
        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);

            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        // Connect timeout 5000 and read timeout 10000 are passed to HttpConnector; the call is
        // kept in a field so the dialog can cancel it.
        speakUserInfoCall = new HttpConnector("https://api.example/do.php/", 5000, 10000)
                .getRetrofit()
                .create(Api.SpeakUserInfoAPI.class)
                .getSpeakUserInfoAPI(Api.buildDefaultParams());
        speakUserInfoCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                // Any non-200 HTTP code shows the code in a toast and stops here without parsing
                // the body.
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySettingSpeakList.this);

                    String msg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivitySettingSpeakList.this, getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                } else {
                    JsonResponseData jsonData = response.body();
                    // Status 1 means success; anything else goes to apiStatusFail for mapping to a
                    // result code.
                    if (jsonData.getStatus() == 1) {
                        JSONObject json = null;
                        int errCode = 1;
                        try {
                            String str = jsonData.toJson();
                            json = new JSONObject(str);

                            // Reads the four payment flags from the speak_user_info object; each
                            // stays "N" unless the server sends another value, and "Y" means that
                            // language is unlocked.
                            JSONObject userInfo = json.getJSONObject("speak_user_info");
                            paymentOpenEnglish = userInfo.getString("payment_open_english");
                            paymentOpenJapan = userInfo.getString("payment_open_japan");
                            paymentOpenSpain = userInfo.getString("payment_open_spain");
                            paymentOpenChina = userInfo.getString("payment_open_china");

                            errCode = 1;
                        } catch (JSONException e) {
                            errCode = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
                        } catch (Exception e) {
                            errCode = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json);
                        }

                        // errCode stays 1 only when parsing finished; otherwise it holds the value
                        // from the JSON or generic exception helper.
                        if (errCode == 1) {
                            // Language codes: 0 from speak_lang_english, 3 from speak_lang_japan,
                            // 2 from speak_lang_spain, 1 from speak_lang_china; each branch checks
                            // its own flag.
                            if (tmpCheckLanguage == 0) {
                                if (paymentOpenEnglish.equals("Y")) {
                                    viewLanguageChange = tmpCheckLanguage;
                                    setViewLanguage();
                                } else {
                                    // Not unlocked: the two-button dialog opens with kind 68 and
                                    // the language name; a RESULT_OK return under request code 3
                                    // leads to speakPaymentOpen.
                                    String languageName = UtilsFunction.getCopyCurrentLanguage1(tmpCheckLanguage, 1);

                                    Intent intent = new Intent(ActivitySettingSpeakList.this, ActivityDialogTwoButton.class);
                                    intent.putExtra("kind", 68);
                                    intent.putExtra("language", languageName);
                                    startActivityForResult(intent, 3);
                                }
                            } else if (tmpCheckLanguage == 3) {
                                if (paymentOpenJapan.equals("Y")) {
                                    viewLanguageChange = tmpCheckLanguage;
                                    setViewLanguage();
                                } else {
                                    String languageName = UtilsFunction.getCopyCurrentLanguage1(tmpCheckLanguage, 1);

                                    Intent intent = new Intent(ActivitySettingSpeakList.this, ActivityDialogTwoButton.class);
                                    intent.putExtra("kind", 68);
                                    intent.putExtra("language", languageName);
                                    startActivityForResult(intent, 3);
                                }
                            } else if (tmpCheckLanguage == 2) {
                                if (paymentOpenSpain.equals("Y")) {
                                    viewLanguageChange = tmpCheckLanguage;
                                    setViewLanguage();
                                } else {
                                    String languageName = UtilsFunction.getCopyCurrentLanguage1(tmpCheckLanguage, 1);

                                    Intent intent = new Intent(ActivitySettingSpeakList.this, ActivityDialogTwoButton.class);
                                    intent.putExtra("kind", 68);
                                    intent.putExtra("language", languageName);
                                    startActivityForResult(intent, 3);
                                }
                            } else if (tmpCheckLanguage == 1) {
                                if (paymentOpenChina.equals("Y")) {
                                    viewLanguageChange = tmpCheckLanguage;
                                    setViewLanguage();
                                } else {
                                    String languageName = UtilsFunction.getCopyCurrentLanguage1(tmpCheckLanguage, 1);

                                    Intent intent = new Intent(ActivitySettingSpeakList.this, ActivityDialogTwoButton.class);
                                    intent.putExtra("kind", 68);
                                    intent.putExtra("language", languageName);
                                    startActivityForResult(intent, 3);
                                }
                            }
                        } else {
                            // Shows the message at index 1 of the list returned by
                            // http_connect_error.
                            String errorMsg = (String) UtilsFunction.http_connect_error(ActivitySettingSpeakList.this, this.getClass().getSimpleName()).get(1);
                            UtilsFunction.showToast(ActivitySettingSpeakList.this, errorMsg, Toast.LENGTH_SHORT);
                        }
                    } else {
                        // apiStatusFail turns the server action and reason into a result code: 3
                        // shows the reason, 77 opens the update screen, 66 asks the user to join,
                        // and any other code shows nothing.
                        HashMap<String, String> resultInfo = UtilsFunction.apiStatusFail(ActivitySettingSpeakList.this, jsonData.getAction(), jsonData.getReason());
                        int resultCode = Integer.valueOf(resultInfo.get("resultCode"));
                        String reasonFail = resultInfo.get("reasonFail");
                        if (resultCode == 3) {
                            UtilsFunction.showToast(ActivitySettingSpeakList.this, reasonFail, Toast.LENGTH_SHORT);
                        } else if (resultCode == 77) {
                            //강제 업데이트
                            Intent intent = new Intent(ActivitySettingSpeakList.this, ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if (resultCode == 66) {
                            UtilsFunction.showToast(ActivitySettingSpeakList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                    }
                    // Runs after every status-1 or failure-status branch, so the dialog closes and
                    // the guard clears even when nothing was shown.
                    UtilsFunction.dismissDialog(mDialog, ActivitySettingSpeakList.this);

                    mTaskIng = false;
                }
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable throwable) {
                // A cancelled call shows the loading-cancelled message; any other failure shows
                // the text from retrofitFailMsg for the throwable's message.
                String msg;
                if (call.isCanceled())
                    msg = getString(R.string.info_loading_cancel);
                else
                    msg = UtilsFunction.retrofitFailMsg(ActivitySettingSpeakList.this, throwable.getMessage());

                UtilsFunction.showToast(ActivitySettingSpeakList.this, msg, Toast.LENGTH_SHORT);
                UtilsFunction.dismissDialog(mDialog, ActivitySettingSpeakList.this);

                mTaskIng = false;
            }
        });
    }

    /**
     * Sends tmpCheckLanguage to the server as a string and, on status 1, applies it as the current
     * language; it shares the mTaskIng guard and dialog with speakUserInfo.
     */
    public void speakPaymentOpen() {
        if (mTaskIng)
            return;
        mTaskIng = true;
        UtilsFunction.showDialog(mDialog, this);

        if (!UtilsFunction.isNetworkAvailable(this)) {
            mTaskIng = false;
            UtilsFunction.dismissDialog(mDialog, this);

            UtilsFunction.showToast(this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
            return;
        }

        // Unlike speakUserInfoCall, the dialog's cancel listener does not touch this call.
        speakPaymentOpenCall = new HttpConnector("https://api.example/do.php/", 5000, 10000)
                .getRetrofit()
                .create(Api.SpeakPaymentOpenAPI.class)
                .getSpeakUserInfoAPI(Api.buildDefaultParams(), String.valueOf(tmpCheckLanguage));
        speakPaymentOpenCall.enqueue(new Callback<JsonResponseData>() {
            @Override
            public void onResponse(Call<JsonResponseData> call, Response<JsonResponseData> response) {
                if (response.code() != HttpURLConnection.HTTP_OK) {
                    mTaskIng = false;
                    UtilsFunction.dismissDialog(mDialog, ActivitySettingSpeakList.this);

                    String msg = " HTTP error code : " + String.valueOf(response.code());
                    UtilsFunction.showToast(ActivitySettingSpeakList.this, getString(R.string.info_http_error_statuscode_no_200) + msg, Toast.LENGTH_SHORT);
                } else {
                    JsonResponseData jsonData = response.body();
                    if (jsonData.getStatus() == 1) {
                        // The server accepted the request, so the pending language becomes
                        // current, is saved, and is labelled.
                        viewLanguageChange = tmpCheckLanguage;
                        setViewLanguage();
                    } else {
                        HashMap<String, String> resultInfo = UtilsFunction.apiStatusFail(ActivitySettingSpeakList.this, jsonData.getAction(), jsonData.getReason());
                        int resultCode = Integer.valueOf(resultInfo.get("resultCode"));
                        String reasonFail = resultInfo.get("reasonFail");
                        if (resultCode == 3) {
                            UtilsFunction.showToast(ActivitySettingSpeakList.this, reasonFail, Toast.LENGTH_SHORT);
                        } else if (resultCode == 77) {
                            //강제 업데이트
                            Intent intent = new Intent(ActivitySettingSpeakList.this, ActivityDialogUpdate.class);
                            startActivity(intent);
                        } else if (resultCode == 66) {
                            UtilsFunction.showToast(ActivitySettingSpeakList.this, getString(R.string.info_need_join), Toast.LENGTH_SHORT);
                        }
                    }
                    UtilsFunction.dismissDialog(mDialog, ActivitySettingSpeakList.this);

                    mTaskIng = false;
                }
            }

            @Override
            public void onFailure(Call<JsonResponseData> call, Throwable throwable) {
                String msg;
                if (call.isCanceled())
                    msg = getString(R.string.info_loading_cancel);
                else
                    msg = UtilsFunction.retrofitFailMsg(ActivitySettingSpeakList.this, throwable.getMessage());

                UtilsFunction.showToast(ActivitySettingSpeakList.this, msg, Toast.LENGTH_SHORT);
                UtilsFunction.dismissDialog(mDialog, ActivitySettingSpeakList.this);

                mTaskIng = false;
            }
        });
    }

    /**
     * Applies and saves one play switch change by option: 1 Korean, 2 English, 3 to 5 extra
     * expressions 1 to 3, 6 words. setChecked calls inside here fire the switch listeners again,
     * which call back into this method with the updated field.
     */
    private void setPlaySentence(int option) {
        // Marks playback as changed for back even when the change is reversed below.
        isPlaySettingChange = true;
        if(option == 1 || option == 2) {
            // Turning off the last of Korean or English is undone, so at least one of them always
            // stays on.
            if(!mIsPlaySentenceKorea && !mIsPlaySentenceEnglish) {
                // Example: English is off and the user turns Korean off; Korean is set back on,
                // setChecked(true) re-enters with option 1, and that call saves the restored value
                // through the else branch.
                if(option == 1) {
                    mIsPlaySentenceKorea = true;
                    getBinding().scPlaySetting1.setChecked(mIsPlaySentenceKorea);
                } else if(option == 2) {
                    mIsPlaySentenceEnglish = true;
                    getBinding().scPlaySetting2.setChecked(mIsPlaySentenceEnglish);
                }

                UtilsFunction.showSnackbar(this, null, 0, "한글과 영어 중 하나는 ON으로 설정되어 있어야 합니다.", true,15000);
            } else {
                mIsChange = true;

                // Only the toggled key is written; the other of the pair keeps its stored value.
                settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                if(option == 1) {
                    editor.putBoolean("SPEAK_PLAY_KOREA", mIsPlaySentenceKorea);
                } else if(option == 2) {
                    editor.putBoolean("SPEAK_PLAY_ENGLISH", mIsPlaySentenceEnglish);
                }
                editor.commit();
            }
            setViewCountChange(1);
        } else if(option == 3 || option == 4 || option == 5) { //추가 영어 1과 추가 영어 2를 off 할때 3도 off를 하고 메시지 1번만 나오게 처리
            // Extra expression 1 gates 2 and 3: turning 1 off also switches off whichever of 2 and
            // 3 is on, with one combined message.
            if(option == 3) {
                if(!mIsPlaySentenceEnglish1) {
                    //추가 1이 off로 설정된 경우
                    if(mIsPlaySentenceEnglish2 || mIsPlaySentenceEnglish3) { //추가2나 3이 on되어 있는 경우
                        mIsChange = true;

                        settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                        editor = settings.edit();
                        // When 3 is on, both 2 and 3 go off and both keys are saved together;
                        // setChecked then re-enters with options 4 and 5, which find nothing left
                        // to change and save false again.
                        if(mIsPlaySentenceEnglish3) {
                            mIsPlaySentenceEnglish2 = false;
                            mIsPlaySentenceEnglish3 = false;
                            editor.putBoolean("SPEAK_PLAY_ENGLISH_2", false);
                            editor.putBoolean("SPEAK_PLAY_ENGLISH_3", mIsPlaySentenceEnglish3);
                            editor.commit();

                            getBinding().scPlaySetting4.setChecked(mIsPlaySentenceEnglish2);
                            getBinding().scPlaySetting5.setChecked(mIsPlaySentenceEnglish3);

                            UtilsFunction.showSnackbar(this, null, 0,
                                    "추가 표현 1을 OFF로 설정하면 추가 표현 2와 3도 OFF로 설정됩니다.",
                                    true,15000);
                        } else {
                            // Only 2 was on, so only it is turned off and saved.
                            mIsPlaySentenceEnglish2 = false;
                            editor.putBoolean("SPEAK_PLAY_ENGLISH_2", false);
                            editor.commit();

                            getBinding().scPlaySetting4.setChecked(mIsPlaySentenceEnglish2);

                            UtilsFunction.showSnackbar(this, null, 0,
                                    "추가 표현 1을 OFF로 설정하면 추가 표현 2도 OFF로 설정됩니다.",
                                    true,15000);
                        }
                    }
                }

                // Runs whether 1 was turned on or off, saving its new state.
                mIsChange = true;

                settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_PLAY_ENGLISH_1", mIsPlaySentenceEnglish1);
                editor.commit();
            } else if(option == 4) {
                // Extra expression 2 cannot be on while 1 is off; the toggle is reversed without
                // saving here, and the reversal's re-entry saves false.
                if(mIsPlaySentenceEnglish2) {
                    if(!mIsPlaySentenceEnglish1) { //추가 1이 off인데 추가 2를 on으로 설정한 경우
                        mIsPlaySentenceEnglish2 = false;
                        getBinding().scPlaySetting4.setChecked(mIsPlaySentenceEnglish2); //ON으로 변경했을때 OFF 시켜야 할 추가 영어2 checkbox

                        UtilsFunction.showSnackbar(this, null, 0,
                                "추가 표현 2를 ON으로 설정하고 싶으시다면 추가 표현 1이 ON으로 설정되어 있어야 합니다.",
                                true,15000);
                    }
                } else if(mIsPlaySentenceEnglish3) {
                    // Turning 2 off with 3 on also turns 3 off and saves it before saving 2.
                    mIsChange = true;

                    mIsPlaySentenceEnglish3 = false;
                    settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                    editor = settings.edit();
                    editor.putBoolean("SPEAK_PLAY_ENGLISH_3", mIsPlaySentenceEnglish3);
                    editor.commit();

                    getBinding().scPlaySetting5.setChecked(mIsPlaySentenceEnglish3);
                    UtilsFunction.showSnackbar(this, null, 0,
                            "추가 표현 2를 OFF로 설정하면 추가 표현 3도 OFF로 설정됩니다.",
                            true,15000);
                }

                mIsChange = true;

                settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_PLAY_ENGLISH_2", mIsPlaySentenceEnglish2);
                editor.commit();
            } else if(option == 5) {
                // Extra expression 3 needs 2: turning 3 on while 2 is off is reversed at once.
                if(!mIsPlaySentenceEnglish2) {
                    //추가 2가 off로 설정 된 경우
                    if(mIsPlaySentenceEnglish3) { //추가 3이 on으로 되어 있는 경우
                        mIsPlaySentenceEnglish3 = false;
                        getBinding().scPlaySetting5.setChecked(mIsPlaySentenceEnglish3); //ON으로 변경했을때 OFF 시켜야 할 추가 영어3 checkbox

                        UtilsFunction.showSnackbar(this, null, 0,
                                "추가 표현 3을 ON으로 설정하고 싶으시다면 추가 표현 2가 ON으로 설정되어 있어야 합니다.",
                                true,15000);
                    }
                }

                // Saves the current value of 3, which is false after a reversal.
                mIsChange = true;

                settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("SPEAK_PLAY_ENGLISH_3", mIsPlaySentenceEnglish3);
                editor.commit();
            }
            setViewCountChange(2);
        } else if(option == 6) {
            // The word switch has no dependencies and is saved directly.
            mIsChange = true;

            settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putBoolean("SPEAK_PLAY_WORD", mIsPlaySentenceWord);
            editor.commit();
            setViewCountChange(3);
        }
    }

    /**
     * Shows or hides the repeat counter row of each play part from its field; hidden rows use
     * INVISIBLE so the layout keeps its space. Option 1 covers Korean and English, 2 the three
     * extra expressions, 3 the word row, 4 all six.
     */
    private void setViewCountChange(int option) {
        if(option == 1) {
            if(mIsPlaySentenceKorea) getBinding().rlPlaySetting1Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting1Repeat.setVisibility(View.INVISIBLE);

            if(mIsPlaySentenceEnglish) getBinding().rlPlaySetting2Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting2Repeat.setVisibility(View.INVISIBLE);
        } else if(option == 2) {
            if(mIsPlaySentenceEnglish1) getBinding().rlPlaySetting3Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting3Repeat.setVisibility(View.INVISIBLE);

            if(mIsPlaySentenceEnglish2) getBinding().rlPlaySetting4Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting4Repeat.setVisibility(View.INVISIBLE);

            if(mIsPlaySentenceEnglish3) getBinding().rlPlaySetting5Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting5Repeat.setVisibility(View.INVISIBLE);
        } else if(option == 3) {
            if(mIsPlaySentenceWord) getBinding().rlPlaySetting6Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting6Repeat.setVisibility(View.INVISIBLE);
        } else if(option == 4) {
            if(mIsPlaySentenceKorea) getBinding().rlPlaySetting1Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting1Repeat.setVisibility(View.INVISIBLE);

            if(mIsPlaySentenceEnglish) getBinding().rlPlaySetting2Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting2Repeat.setVisibility(View.INVISIBLE);

            if(mIsPlaySentenceEnglish1) getBinding().rlPlaySetting3Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting3Repeat.setVisibility(View.INVISIBLE);

            if(mIsPlaySentenceEnglish2) getBinding().rlPlaySetting4Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting4Repeat.setVisibility(View.INVISIBLE);

            if(mIsPlaySentenceEnglish3) getBinding().rlPlaySetting5Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting5Repeat.setVisibility(View.INVISIBLE);

            if(mIsPlaySentenceWord) getBinding().rlPlaySetting6Repeat.setVisibility(View.VISIBLE);
            else getBinding().rlPlaySetting6Repeat.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Language code picked from the popup, waiting for server approval; it is read by both network
     * requests and only copied to viewLanguageChange once approved.
     */
    private int tmpCheckLanguage;
    /**
     * Payment flags from the last user-info response; "N" until the server returns values.
     */
    private String paymentOpenEnglish = "N";
    private String paymentOpenJapan = "N";
    private String paymentOpenSpain = "N";
    private String paymentOpenChina = "N";
    /**
     * Saves viewLanguageChange to SPEAK_LANGUAGE and sets the label: code 0 and any unknown code
     * share the same label, 1 to 3 each have their own.
     */
    private void setViewLanguage() {
        //언어 설정셋팅
        settings = getSharedPreferences("APP_SPEAK_LIST_VIEW_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putInt("SPEAK_LANGUAGE", viewLanguageChange);
        editor.commit();

        if (viewLanguageChange == 0) {
            getBinding().tvLanguage.setText("영어");
        } else if (viewLanguageChange == 3) {
            getBinding().tvLanguage.setText("일본어");
        } else if (viewLanguageChange == 2) {
            getBinding().tvLanguage.setText("스페인어");
        } else if (viewLanguageChange == 1) {
            getBinding().tvLanguage.setText("중국어");
        } else { //기본은 영어발음
            getBinding().tvLanguage.setText("영어");
        }
    }

    /**
     * Routes clicks to back, the instruction image, the language popup, the text-size screen
     * (request code 1), and the step buttons; down buttons pass 0 to setRepeat and 2 to the speed
     * and interval methods, up buttons pass 1.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                back();
                break;

            case R.id.rl_instruction: {
                Intent intent = new Intent(this, ActivityMemberProfilePicture.class);
                String image_url = "https://files.example/static_images/speaking_mode_instruction.jpg";
                intent.putExtra("image_url", image_url);
                startActivity(intent);
            }
            break;

            case R.id.rl_language:
                showPopupMenu(v);
                break;

            case R.id.rl_text_size: {
                Intent intent = new Intent(this, ActivitySettingSpeakTextSize.class);
                intent.putExtra("type", 0);
                startActivityForResult(intent, 1);
            }
            break;

            // setRepeat takes the direction first (0 down, 1 up) and the play part second (1 to
            // 6).
            case R.id.tv_play_setting_1_down:
                setRepeat(0, 1);
                break;
            case R.id.tv_play_setting_1_up:
                setRepeat(1, 1);
                break;
            case R.id.tv_play_setting_2_down:
                setRepeat(0, 2);
                break;
            case R.id.tv_play_setting_2_up:
                setRepeat(1, 2);
                break;
            case R.id.tv_play_setting_3_down:
                setRepeat(0, 3);
                break;
            case R.id.tv_play_setting_3_up:
                setRepeat(1, 3);
                break;

            case R.id.tv_play_setting_4_down:
                setRepeat(0, 4);
                break;
            case R.id.tv_play_setting_4_up:
                setRepeat(1, 4);
                break;

            case R.id.tv_play_setting_5_down:
                setRepeat(0, 5);
                break;
            case R.id.tv_play_setting_5_up:
                setRepeat(1, 5);
                break;

            case R.id.tv_play_setting_6_down:
                setRepeat(0, 6);
                break;
            case R.id.tv_play_setting_6_up:
                setRepeat(1, 6);
                break;

            case R.id.tv_setting_rate_down:
                changeRate(2);
                break;
            case R.id.tv_setting_rate_up:
                changeRate(1);
                break;

            // For auto-stop, 1 means decrease and 2 increase.
            case R.id.tv_auto_stop_down:
                changeAutoTime(1, true);
                break;
            case R.id.tv_auto_stop_up:
                changeAutoTime(2, true);
                break;

            case R.id.tv_setting_interval_down:
                changeInterval(2);
                break;
            case R.id.tv_setting_interval_up:
                changeInterval(1);
                break;
        }
    }

    /**
     * Shows and optionally updates the auto-stop time while the shared flag is on, or hides it and
     * clears the running time when off. resetCurrentTime false only renders; true applies the step
     * and saves.
     */
    private void changeAutoTime(int option, boolean resetCurrentTime) { //option - 0 : 설정, 1 : 감소, 2 증가
        if (ActivitySpeakList.sAutoStopFlag) {
            // Called this way from the switch: when the service is not running or its Play_state
            // is not 1, a toast says the timer only counts during playback.
            if(option == 0 && resetCurrentTime) {
                if (!PlayServiceSpeak.Service_ing || (PlayServiceSpeak.Service_ing && PlayServiceSpeak.Play_state != 1)) {
                    UtilsFunction.showToast(this, "재생 중에만 잠자기 설정 시간이 진행됩니다.", Toast.LENGTH_SHORT);
                }
            }

            getBinding().rlAutoStopContent1.setVisibility(View.VISIBLE);
            if(resetCurrentTime) {
                if (option == 1) {
                    autoTime--;
                    // The lower bound is 1 minute; there is no upper bound on increase.
                    if (autoTime < 1) { //최소시간
                        autoTime = 1;
                        UtilsFunction.showToast(this, "최소 시간은 1분입니다.", Toast.LENGTH_SHORT);
                    }
                } else if (option == 2) {
                    autoTime++;
                }

                settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putInt("SPEAK_AUTO_STOP_TIME", autoTime);
                editor.commit();
            }

            // Published in milliseconds, e.g. 30 minutes becomes 30 * 60 * 1000 = 1,800,000.
            AppConst.auto_stop_set_time = autoTime * 60 * 1000; //밀리세컨드
            getBinding().tvAutoStop.setText(String.valueOf(autoTime) + "분");
        } else {
            // Turning auto-stop off clears the shared elapsed time and leaves the saved duration
            // alone.
            AppConst.auto_stop_current_time = 0;
            getBinding().rlAutoStopContent1.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the language menu anchored at the tapped row, highlighting one entry and removing
     * languages whose FragmentSpeakMode flags are false.
     */
    private void showPopupMenu(View v) {
        PopupMenu popup = new PopupMenu(this, v, Gravity.RIGHT);
        if(v == getBinding().rlLanguage) {
            popup.getMenuInflater().inflate(R.menu.popup_menu_lang_speak, popup.getMenu());

            // Colouring runs before any removals, so the entry at position i gets the title colour
            // when i equals viewLanguageChange and the others get the main text colour.
            for (int i = 0; i < popup.getMenu().size(); i++) {
                MenuItem item = popup.getMenu().getItem(i);
                SpannableString spanString = new SpannableString(item.getTitle().toString());

                if (viewLanguageChange == i) {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)), 0, spanString.length(), 0);
                } else {
                    spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)), 0, spanString.length(), 0);
                }
                item.setTitle(spanString);
            }

            if(!FragmentSpeakMode.sMySpeakEnglish) {
                popup.getMenu().removeItem(R.id.speak_lang_english);
            }
            if(!FragmentSpeakMode.sMySpeakJapan) {
                popup.getMenu().removeItem(R.id.speak_lang_japan);
            }
            if(!FragmentSpeakMode.sMySpeakSpain) {
                popup.getMenu().removeItem(R.id.speak_lang_spain);
            }
            if(!FragmentSpeakMode.sMySpeakChina) {
                popup.getMenu().removeItem(R.id.speak_lang_china);
            }
        }

        // A choice only records the pending language and starts speakUserInfo; the current
        // language changes later, on approval.
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int i = item.getItemId();

                // No language can be picked while PlayServiceSpeak.Service_ing is true; the click
                // is consumed with a toast.
                if (PlayServiceSpeak.Service_ing) {
                    UtilsFunction.showToast(ActivitySettingSpeakList.this, getString(R.string.info_not_option_language), Toast.LENGTH_SHORT);
                    return true;
                }

                if (i == R.id.speak_lang_english) {
                    tmpCheckLanguage = 0;
                    speakUserInfo();
                    return true;
                } else if (i == R.id.speak_lang_japan) {
                    tmpCheckLanguage = 3;
                    speakUserInfo();
                    return true;
                } else if (i == R.id.speak_lang_spain) {
                    tmpCheckLanguage = 2;
                    speakUserInfo();
                    return true;
                } else if (i == R.id.speak_lang_china) {
                    tmpCheckLanguage = 1;
                    speakUserInfo();
                    return true;
                }

                return onMenuItemClick(item);
            }
        });
        popup.show();
    }

    /**
     * Changes speed with option 1 up or 2 down. With a live service, checkSpeedApply decides: 0
     * updates and pushes the new rate to the service, 1 refuses with a toast, 2 updates only, any
     * other value does nothing. With no service it just updates.
     */
    private void changeRate(int option) {
        if (PlayServiceSpeak.sContext != null) {
            int check = ((PlayServiceSpeak) PlayServiceSpeak.sContext).checkSpeedApply();

            if (check == 0) {
                getBinding().tvSettingRate.setText(setSpeed(option));
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).setSpeed(option, mRate);
            } else if (check == 1) {
                UtilsFunction.showToast(this, "재생 준비 중에는 변경이 불가합니다.", Toast.LENGTH_SHORT);
            } else if (check == 2) {
                getBinding().tvSettingRate.setText(setSpeed(option));
            }
        } else {
            getBinding().tvSettingRate.setText(setSpeed(option));
        }
    }

    /**
     * Steps mRate, clamps it to the range, saves it, and returns the label with one decimal place;
     * on devices below API 23 it always returns 1.0x and stores nothing.
     */
    private String setSpeed(int option) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                if (option == 1) {
                    // The sum goes through UtilsFunction.calculationFloat with 10 before the bound
                    // check.
                    mRate = UtilsFunction.calculationFloat(mRate + SPEED_COUNT, 10);
                    // Example: at 2.0 an up step goes past 2.0, so the rate is held at 2.0 and the
                    // maximum-speed toast is shown; the clamped value is still saved.
                    if (mRate > SPEED_MAX) {
                        mRate = SPEED_MAX;
                        UtilsFunction.showToast(this, "최대 배속은 " + String.valueOf(SPEED_MAX) + "x입니다.", Toast.LENGTH_SHORT);
                    }
                } else if (option == 2) {
                    mRate = UtilsFunction.calculationFloat(mRate - SPEED_COUNT, 10);
                    if (mRate < SPEED_MIN) {
                        mRate = SPEED_MIN;
                        UtilsFunction.showToast(this, "최소 배속은 " + String.valueOf(SPEED_MIN) + "x입니다.", Toast.LENGTH_SHORT);
                    }
                }

                settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putFloat("SPEAK_PLAY_SOUND_RATE", mRate);
                editor.commit();
            } catch (Exception e) {
            }
            return String.format("%.1f", mRate) + "x";
        } else {
            return "1.0x";
        }
    }

    /**
     * Steps a repeat count between 1 and 30. The current value is parsed from the counter
     * TextView, so those views must always hold plain integers; an unknown option gives 0.
     */
    private void setRepeat(int type, int option) { //type - 0 : 감소, 1 : 증가
        int count;
        if (option == 1) {
            count = Integer.parseInt(getBinding().tvPlaySetting1Count.getText().toString());
        } else if (option == 2) {
            count = Integer.parseInt(getBinding().tvPlaySetting2Count.getText().toString());
        } else if (option == 3) {
            count = Integer.parseInt(getBinding().tvPlaySetting3Count.getText().toString());
        } else if (option == 4) {
            count = Integer.parseInt(getBinding().tvPlaySetting4Count.getText().toString());
        } else if (option == 5) {
            count = Integer.parseInt(getBinding().tvPlaySetting5Count.getText().toString());
        } else if (option == 6) {
            count = Integer.parseInt(getBinding().tvPlaySetting6Count.getText().toString());
        } else {
            count = 0;
        }

        // At 1 a down step, or at 30 an up step, only shows a toast and returns before saving or
        // flagging a change.
        if (type == 0) {
            if (count <= 1) {
                UtilsFunction.showToast(this, getString(R.string.info_repeate_min_count), Toast.LENGTH_SHORT);
                return;
            }
            count--;
        } else {
            if (count >= 30) {
                UtilsFunction.showToast(this, getString(R.string.info_repeate_max_count), Toast.LENGTH_SHORT);
                return;
            }
            count++;
        }

        // Saves the new count to the part's key and updates its counter; example: 3 up becomes 4
        // under SPEAK_PLAY_REPEAT_ENGLISH for option 2.
        settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        if (option == 1) {
            editor.putInt("SPEAK_PLAY_REPEAT_KOREA", count);
            getBinding().tvPlaySetting1Count.setText(String.valueOf(count));
        } else if (option == 2) {
            editor.putInt("SPEAK_PLAY_REPEAT_ENGLISH", count);
            getBinding().tvPlaySetting2Count.setText(String.valueOf(count));
        } else if (option == 3) {
            editor.putInt("SPEAK_PLAY_REPEAT_ENGLISH_1", count);
            getBinding().tvPlaySetting3Count.setText(String.valueOf(count));
        } else if (option == 4) {
            editor.putInt("SPEAK_PLAY_REPEAT_ENGLISH_2", count);
            getBinding().tvPlaySetting4Count.setText(String.valueOf(count));
        } else if (option == 5) {
            editor.putInt("SPEAK_PLAY_REPEAT_ENGLISH_3", count);
            getBinding().tvPlaySetting5Count.setText(String.valueOf(count));
        } else if (option == 6) {
            editor.putInt("SPEAK_PLAY_REPEAT_WORD", count);
            getBinding().tvPlaySetting6Count.setText(String.valueOf(count));
        }
        editor.commit();

        // Both flags are set so back reports a playback change.
        mIsChange = true;
        isPlaySettingChange = true;
    }

    /**
     * Same service check as changeRate, but a check of 0 passes the new interval in milliseconds
     * to the service.
     */
    private void changeInterval(int option) { //재생 간격 설정
        if (PlayServiceSpeak.sContext != null) {
            int check = ((PlayServiceSpeak) PlayServiceSpeak.sContext).checkSpeedApply();

            if (check == 0) {
                getBinding().tvSettingInterval.setText(setInterval(option));
                ((PlayServiceSpeak) PlayServiceSpeak.sContext).setIntervalValue(mInterval);
            } else if (check == 1) {
                UtilsFunction.showToast(this, "재생 준비 중에는 변경이 불가합니다.", Toast.LENGTH_SHORT);
            } else if (check == 2) {
                getBinding().tvSettingInterval.setText(setInterval(option));
            }
        } else {
            getBinding().tvSettingInterval.setText(setInterval(option));
        }
    }

    /**
     * Moves the interval by 500 ms and clamps it to 0 to 5000 ms. Example: 4500 up gives 5000;
     * 5000 up gives 5500, which is held at 5000 with a 5-second toast.
     */
    private String setInterval(int option) {
        try {
            if (option == 1) {
                mInterval += INTERVAL_COUNT;
                if (mInterval > INTERVAL_MAX) {
                    mInterval = INTERVAL_MAX;
                    UtilsFunction.showToast(this, "최대 간격은 " + String.valueOf(INTERVAL_MAX / 1000) + "초입니다.", Toast.LENGTH_SHORT);
                }
            } else if (option == 2) {
                mInterval -= INTERVAL_COUNT;
                if (mInterval < INTERVAL_MIN) {
                    mInterval = INTERVAL_MIN;
                    UtilsFunction.showToast(this, "최소 간격은 " + String.valueOf(INTERVAL_MIN / 1000) + "초입니다.", Toast.LENGTH_SHORT);
                }
            }

            settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("SPEAK_PLAY_INTERVAL", mInterval);
            editor.commit();
        } catch (Exception e) {
        }
        // Converts milliseconds to seconds for the label, e.g. 2500 becomes 2.5.
        return UtilsFunction.viewDecimal(mInterval / 1000.0);
    }

    /**
     * Change flags returned by back: text size is set from onActivityResult, image view in back,
     * play setting by setPlaySentence, setRepeat and back.
     */
    private boolean isTextSizeChange;
    private boolean isImageViewChange;
    private boolean isPlaySettingChange;

    /**
     * Works out what changed since the screen opened, sets RESULT_OK with per-area flags only when
     * something did, and always finishes.
     */
    private void back() {
        // Any display switch that differs from its loaded value counts as an image-view change.
        if (getBinding().scListView1.isChecked() != mIsViewImage ||
                getBinding().scListView2.isChecked() != mIsViewDescription ||
                getBinding().scListView3.isChecked() != mIsViewImageBlack ||
                getBinding().scListView4.isChecked() != mIsViewSentenceOther ||
                getBinding().scListView5.isChecked() != mIsViewSentenceWord ||
                getBinding().scListView6.isChecked() != mIsViewSentenceMyMemo ||
                getBinding().scListView7.isChecked() != mIsViewChangeOrderKoreaEnglish) {
            mIsChange = true;
            isImageViewChange = true;
        }

        // Compares the play switches with the play fields, which the listeners and setPlaySentence
        // also update.
        if (getBinding().scPlaySetting1.isChecked() != mIsPlaySentenceKorea ||
                getBinding().scPlaySetting2.isChecked() != mIsPlaySentenceEnglish ||
                getBinding().scPlaySetting3.isChecked() != mIsPlaySentenceEnglish1 ||
                getBinding().scPlaySetting4.isChecked() != mIsPlaySentenceEnglish2 ||
                getBinding().scPlaySetting5.isChecked() != mIsPlaySentenceEnglish3 ||
                getBinding().scPlaySetting6.isChecked() != mIsPlaySentenceWord) {
            mIsChange = true;
            isPlaySettingChange = true;
        }

        boolean isChangeLanguage = false;
        // A language change also sets the static FragmentSpeakSubTopic.sUpdate so that screen
        // knows to refresh.
        if (viewLanguageOrg != viewLanguageChange) {
            mIsChange = true;
            FragmentSpeakSubTopic.sUpdate = true;

            isChangeLanguage = true;
        }

        // A changed auto-stop flag alone makes a result, but sets none of the four detail flags.
        if (!mIsChange) {
            if (mAutoStopFlagOrg != ActivitySpeakList.sAutoStopFlag) { //자동 멈춤
                mIsChange = true;
            }
        }

        // Without any change no result is set, so the caller receives the default cancelled
        // result.
        if (mIsChange) {
            Intent intent = new Intent();
            intent.putExtra("image", isImageViewChange); //화면 이미지 변경이 있었는지
            intent.putExtra("play", isPlaySettingChange); //재생 설정 변경이 있었는지
            intent.putExtra("language", isChangeLanguage); //언어 설정 변경이 있었는지
            intent.putExtra("text_size", isTextSizeChange); //텍스트 크기 설정 변경이 있었는지

            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Request code 1 is the text-size screen and marks a text-size change; code 3 is the purchase
     * dialog, whose confirmation starts speakPaymentOpen for the pending language. Non-OK results
     * are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                mIsChange = true;
                isTextSizeChange = true;
            } else if (requestCode == 3) {
                speakPaymentOpen();
            }
        }
    }

    /**
     * Handles back through back() and sends volume keys to the music stream with the system volume
     * UI.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager audioManager;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        // Returns true for every key, including ones not handled above, so none reach the default
        // handling.
        return true;
    }
}
