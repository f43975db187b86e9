/*
 * Lets the user change playback and card settings and writes each change straight into the
 * APP_SETTING_PREF shared preferences. onCreate loads the stored values and fills the views. It
 * then wires the switches, the step buttons and four one-digit password boxes, and uses the
 * is_sound extra to show either the playback section (auto stop, speed, voice list) or the
 * card-only section. Many changes are also copied into static fields of AppConst, ActivityPlay and
 * PlayService, so a running player can read them without reloading preferences. Two AsyncTasks
 * share mTaskIng and one progress dialog: one loads the selectable voices from the server, the
 * other rewrites stored sound paths after a voice is picked.
 */
package com.obnevan.amgigorae.setting;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterSpeaker;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivitySettingPlayBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.service.PlayService;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The base class inflates the layout named by getLayoutResId and exposes it through getBinding().
 * The activity is itself the click listener for every plain button, and onClick dispatches on the
 * view id.
 */
public class ActivitySettingPlay extends BaseDataBindingAppCompatActivity<ActivitySettingPlayBinding>
        implements View.OnClickListener {
    /**
     * Filled only by SpeakerListTask in its background step and then handed to AdapterSpeaker. The
     * speaker click listener indexes it with the integer tag of the tapped view, so the tags must
     * match positions in this list.
     */
    private ArrayList<Deck.Speaker> speakerList = new ArrayList<>(); // 목소리 배열
    private View.OnClickListener mSpeakerClickListener;
    /**
     * Created only after a successful voice list load, so it can still be null when
     * ChangeSoundFilePathTask finishes; that task checks for null before updating the selection.
     */
    private AdapterSpeaker adapterSpeaker; // 목소리 어댑터
    /**
     * Minutes. changeAutoTime turns this into milliseconds for AppConst.auto_stop_set_time, so the
     * default 30 becomes 30 * 60 * 1000 = 1 800 000.
     */
    private int AutoTime; // 자동 중지 시간
    /**
     * Seconds, kept at 1 or more by changeAutoCardOpen; multiplied by 1000 for
     * AppConst.auto_card_open_set_time, so the default 3 gives 3000.
     */
    private int AutoCardOpenTime; // 카드 자동 모드 오픈 시간
    /**
     * Seconds, kept at 1 or more by changeAutoCardNext; the default 5 is published as 5000 in
     * AppConst.auto_card_next_set_time.
     */
    private int AutoCardNextTime; // 카드 자동 모드 다음 시간
    /**
     * 0, 1 or 2, one per card layout button (rl_setting_3_1 to rl_setting_3_3). changeCardViewMode
     * highlights the matching image and caption.
     */
    private int CARD_VIEW_MODE; // 카드 출력 방식
    /**
     * One slot per dictionary option, indexed 0 to 2. During a reorder, 0 marks an option that has
     * not been ranked yet, and 1 to 3 are the ranks the user has picked.
     */
    private ArrayList<Integer> listDicOrder = new ArrayList<>(); // 사전 사용시 사전 순서
    /**
     * Compared with its default value by isDicSafePassword; any other stored value means the
     * dictionary password is on.
     */
    private String mDicSafePassword = "0000"; // 사전 비밀번호
    /**
     * Comma-joined form of listDicOrder, for example "3,1,2". It is rebuilt by setDicOrder and
     * parsed back into the list in onCreate.
     */
    private String mDicOrder = "1,2,3"; // 단어장 사전 정렬 순서 (콤마로 List 구분)
    /**
     * The four card display flags are loaded in onCreate, saved one at a time by setOptionUI and
     * returned to the caller as extras by back().
     */
    private boolean mIsCardImage = true; // 카드 사진 표시
    private boolean mIsCardPronunciation = true; // 카드 단어 발음 표시
    private boolean mIsCardPronunciationKoreaJapan = true; // 카드 한국어, 일본어 발음 표시
    private boolean mIsCardExample = true; // 카드 예문 표시
    /**
     * Set in both tasks' onPreExecute and cleared in their onPostExecute. The speaker click
     * listener drops taps while it is true, so only one voice change can run at a time.
     */
    private boolean mTaskIng; // 작업 진행 여부
    /**
     * Copied into AppConst.is_auto_card_open and AppConst.is_auto_card_next by changeAutoCardOpen
     * and changeAutoCardNext each time those run.
     */
    private boolean mIsAutoCardOpen = false; // 자동 넘김 기능(오픈)
    private boolean mIsAutoCardNext = false; // 자동 넘김 기능(다음)
    /**
     * Flip and direct-play flags are saved directly by their switch listeners and also returned in
     * back().
     */
    private boolean mIsCardFlip = true; // 카드 뒤집기 사용 유무
    private boolean mIsDirectPlay = true; // 바로 듣기 사용 유무
    /**
     * Initialised from the stored password. setSafePassWord flips it after a successful set or
     * clear, and the password switch is resynced from it.
     */
    private boolean mIsDicSafePassword = false; // 사전 비밀번호를 사용 유무
    /**
     * Becomes true only when the text size screen (request code 1) returns RESULT_OK. back()
     * passes it on so the caller can tell that text sizes changed.
     */
    private boolean mIsChange = false;

    /**
     * Both fields are reassigned before every write. Each save path opens its own editor and
     * commits synchronously, so a value is on disk before the method returns.
     */
    private SharedPreferences settings;
    private SharedPreferences.Editor editor;
    private CustomProgressDialog mDialog;

    /**
     * Changed by the speaker click listener before ChangeSoundFilePathTask starts, because the
     * task reads it in the background. The task's onPostExecute copies it back from PlayService
     * when the change fails.
     */
    private int currentSpeakerNo; // 선택한 목소리 번호

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setting_play;
    }

    /**
     * (Activity) onCreate
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When ActivityIntro.sAppDown is false the screen closes at once with no transition
        // animation, and none of the setup below runs.
        super.onCreate(savedInstanceState);

        // 프로세스 죽음 처리
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // This single dialog is shown and dismissed by both AsyncTasks.
        mDialog = CustomProgressDialog.buildDialog(this);

        // 클릭 리스너 지정
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        // The three card layout buttons, the four down/up pairs, the text size row and the three
        // dictionary rows all go to onClick.
        getBinding().rlSetting31.setOnClickListener(this);
        getBinding().rlSetting32.setOnClickListener(this);
        getBinding().rlSetting33.setOnClickListener(this);

        getBinding().tvSetting4Down.setOnClickListener(this);
        getBinding().tvSetting4Up.setOnClickListener(this);
        getBinding().tvSetting5Down.setOnClickListener(this);
        getBinding().tvSetting5Up.setOnClickListener(this);
        getBinding().tvSetting6Down.setOnClickListener(this);
        getBinding().tvSetting6Up.setOnClickListener(this);
        getBinding().tvSetting7Down.setOnClickListener(this);
        getBinding().tvSetting7Up.setOnClickListener(this);

        getBinding().rlSettingTextSize.setOnClickListener(this);

        getBinding().rlSetting8DicOption1.setOnClickListener(this);
        getBinding().rlSetting8DicOption2.setOnClickListener(this);
        getBinding().rlSetting8DicOption3.setOnClickListener(this);

        // HORIZONTAL orientation draws the divider drawable between items of a horizontally laid
        // out list.
        DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        mDividerItemDecoration.setDrawable(getDrawable(R.drawable.divider_w_16));
        getBinding().rvSpeaker.addItemDecoration(mDividerItemDecoration); // 디바이더 라인 설정
        getBinding().rvSpeaker.setItemAnimator(new DefaultItemAnimator()); // 아이템 에니메이션 설정

        // Shared by every row of the voice list. Tapping the voice already in use does nothing.
        // While PlayService.play_setting_ing is true only a toast appears, and while a task is
        // running the tap is ignored. Otherwise currentSpeakerNo takes the row's user number first
        // and then ChangeSoundFilePathTask is started.
        mSpeakerClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();

                if (currentSpeakerNo == speakerList.get(position).getUserNo())
                    return;

                if (PlayService.play_setting_ing) {
                    UtilsFunction.showToast(ActivitySettingPlay.this, getString(R.string.info_playing_no_setting), Toast.LENGTH_SHORT);
                } else {
                    if (!mTaskIng) {
                        currentSpeakerNo = speakerList.get(position).getUserNo();
                        new ChangeSoundFilePathTask().execute();
                    }
                }
            }
        };

        // SettingSharedPreferences 생성
        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        // Defaults used when a key was never saved: 30 minutes auto stop, 3 s open, 5 s next, card
        // layout 0, every display option on.
        AutoTime = settings.getInt("AUTOSTOP_TIME", 30); // 기본값 30분
        mIsAutoCardOpen = settings.getBoolean("AUTO_CARD_OPEN", false);
        mIsAutoCardNext = settings.getBoolean("AUTO_CARD_NEXT", false);
        AutoCardOpenTime = settings.getInt("AUTO_CARD_OPEN_TIME", 3);
        AutoCardNextTime = settings.getInt("AUTO_CARD_NEXT_TIME", 5);
        CARD_VIEW_MODE = settings.getInt("CARD_VIEW_MODE", 0);
        mIsCardImage = settings.getBoolean("CARD_IMAGE_VIEW", true);
        mIsCardPronunciation = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true);
        mIsCardPronunciationKoreaJapan = settings.getBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", true);
        mIsCardExample = settings.getBoolean("CARD_EXAMPLE_VIEW", true);
        mIsCardFlip = settings.getBoolean("CARD_FLIP", true);
        mIsDirectPlay = settings.getBoolean("CARD_DIRECT_PLAY", true);
        mDicSafePassword = settings.getString("DIC_SAFE_PASSWORD", "0000");
        mDicOrder = settings.getString("DIC_ORDER", "1,2,3");

        // Each comma-separated token becomes an int. If fewer than three values come out, the
        // default order is written back and used instead, so the get(0) to get(2) calls below have
        // three entries. A token that is not a number throws NumberFormatException, which the
        // empty catch swallows; the labels then keep their layout text.
        try {
            StringTokenizer st = new StringTokenizer(mDicOrder, ",");
            while (st.hasMoreTokens())
                listDicOrder.add(Integer.parseInt(st.nextToken()));

            if (listDicOrder == null || (listDicOrder != null && listDicOrder.size() < 3)) {
                mDicOrder = "1,2,3";

                settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putString("DIC_ORDER", mDicOrder);
                editor.commit();

                listDicOrder = new ArrayList<>();
                listDicOrder.add(1);
                listDicOrder.add(2);
                listDicOrder.add(3);
            }

            getBinding().tvDicNum1.setText(String.valueOf(listDicOrder.get(0)));
            getBinding().tvDicNum2.setText(String.valueOf(listDicOrder.get(1)));
            getBinding().tvDicNum3.setText(String.valueOf(listDicOrder.get(2)));
        } catch (Exception ignored) {
        }

        // 카드 옵션 설정
        getBinding().scSetting81.setChecked(mIsCardImage);
        // Every switch gets its stored state here, before any OnCheckedChangeListener is attached
        // further down. Setting them therefore writes no preferences and starts none of the side
        // effects in those listeners.
        getBinding().scSetting82.setChecked(mIsCardPronunciation);

        Intent intent = getIntent();
        // Final because the pronunciation switch listener below reads it to show or hide the
        // Korean/Japanese row.
        final boolean isPronunciationKorenJapan = intent.getBooleanExtra("is_pronunciation_koren_japan", false);

        // Heights change only when the caller asked for the Korean/Japanese option; 82 dp and 282
        // dp are converted to pixels for the current screen.
        if (isPronunciationKorenJapan) {
            // 한국어, 일본어 발음 옵션 표시를 위해 레이아웃 높이 조정
            RelativeLayout.LayoutParams laySetting8 = (RelativeLayout.LayoutParams) getBinding().llSetting8.getLayoutParams(); // RelativeLayout 객체 선언 - 파라미터 설정을 위해 필요
            laySetting8.height = UtilsFunction.getPixels(ActivitySettingPlay.this, 82); // dp를 pixel로 변환
            getBinding().llSetting8.setLayoutParams(laySetting8);

            RelativeLayout.LayoutParams laySetting3 = (RelativeLayout.LayoutParams) getBinding().rlSetting3.getLayoutParams(); // RelativeLayout 객체 선언 - 파라미터 설정을 위해 필요
            laySetting3.height = UtilsFunction.getPixels(ActivitySettingPlay.this, 282); // dp를 pixel로 변환
            getBinding().rlSetting3.setLayoutParams(laySetting3);
        }

        // The extra row is visible only when pronunciation display is on and the caller enabled
        // the option; the pronunciation switch listener repeats the same rule.
        if (mIsCardPronunciation && isPronunciationKorenJapan) { // 발음 표시 설정이 true이며, 한국어, 일본어 발음 옵션을 사용할 때
            getBinding().rlSetting822.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlSetting822.setVisibility(View.GONE);
        }

        getBinding().scSetting821.setChecked(mIsCardPronunciationKoreaJapan);
        getBinding().scSetting83.setChecked(mIsCardExample);

        // 자동 넘김 기능 설정
        getBinding().scSetting4.setChecked(ActivityPlay.sAutoStopFlag);
        getBinding().scSetting5.setChecked(mIsAutoCardOpen);
        getBinding().scSetting6.setChecked(mIsAutoCardNext);
        getBinding().scSettingFlip.setChecked(mIsCardFlip);
        getBinding().scSetting9.setChecked(mIsDirectPlay);

        // 비밀번호 사용 액션
        mIsDicSafePassword = isDicSafePassword();
        getBinding().scSafePassword.setChecked(mIsDicSafePassword);

        // Each display option switch updates its field and then lets setOptionUI save the matching
        // preference key.
        getBinding().scSetting81.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsCardImage = isChecked;
                setOptionUI("image");
            }
        });

        getBinding().scSetting82.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsCardPronunciation = isChecked;
                setOptionUI("pronunciation");

                if (mIsCardPronunciation && isPronunciationKorenJapan)
                    getBinding().rlSetting822.setVisibility(View.VISIBLE);
                else
                    getBinding().rlSetting822.setVisibility(View.GONE);
            }
        });

        getBinding().scSetting821.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsCardPronunciationKoreaJapan = isChecked;
                setOptionUI("pronunciation_korea_japan");
            }
        });

        getBinding().scSetting83.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsCardExample = isChecked;
                setOptionUI("example");
            }
        });

        // The auto-stop switch reads and writes the static ActivityPlay.sAutoStopFlag, not a
        // preference. changeAutoTime(0, true) shows or hides the minutes row, may warn that the
        // timer only counts during playback, and saves the current minutes.
        getBinding().scSetting4.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ActivityPlay.sAutoStopFlag = isChecked;
                changeAutoTime(0, true);
            }
        });

        // Type 0 keeps the seconds unchanged but still publishes the flag and time to AppConst and
        // saves both keys, so turning the switch off sets the AppConst time to 0.
        getBinding().scSetting5.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsAutoCardOpen = isChecked;
                changeAutoCardOpen(0, true);
            }
        });

        // Same pattern as the open switch, applied to the next-card timer.
        getBinding().scSetting6.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsAutoCardNext = isChecked;
                changeAutoCardNext(0, true);
            }
        });

        // Flip and direct play have no helper method; each listener saves its own key.
        getBinding().scSettingFlip.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsCardFlip = isChecked;
                settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("CARD_FLIP", mIsCardFlip);
                editor.commit();
            }
        });

        getBinding().scSetting9.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mIsDirectPlay = isChecked;
                settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putBoolean("CARD_DIRECT_PLAY", mIsDirectPlay);
                editor.commit();
            }
        });

        // Toggling the switch opens or closes the password panel rather than enabling protection
        // directly; protection changes only when the four digits are submitted.
        getBinding().scSafePassword.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setSafePassWord(false, false);
            }
        });

        getBinding().etPassword1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Once a box holds one non-space character, focus moves to the next box, so the
                // four digits can be typed in one run.
                if (getBinding().etPassword1.getText().toString().trim().length() == 1) {
                    getBinding().etPassword1.clearFocus();
                    getBinding().etPassword2.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().etPassword2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getBinding().etPassword2.getText().toString().trim().length() == 1) {
                    getBinding().etPassword2.clearFocus();
                    getBinding().etPassword3.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // On any key-down while this box is empty, focus goes back to the previous box. Returning
        // false leaves the key for the EditText's normal handling.
        getBinding().etPassword2.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent keyevent) {
                if ((keyevent.getAction() == KeyEvent.ACTION_DOWN) && getBinding().etPassword2.getText().toString().length() == 0) {
                    getBinding().etPassword1.requestFocus();
                }

                return false;
            }
        });

        getBinding().etPassword3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getBinding().etPassword3.getText().toString().trim().length() == 1) {
                    getBinding().etPassword3.clearFocus();
                    getBinding().etPassword4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().etPassword3.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent keyevent) {
                if ((keyevent.getAction() == KeyEvent.ACTION_DOWN) && getBinding().etPassword3.getText().toString().length() == 0) {
                    getBinding().etPassword2.requestFocus();
                }

                return false;
            }
        });

        getBinding().etPassword4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (getBinding().etPassword4.getText().toString().trim().length() == 1) {
                    getBinding().etPassword4.requestFocus();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        getBinding().etPassword4.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent keyevent) {
                if ((keyevent.getAction() == KeyEvent.ACTION_DOWN) && getBinding().etPassword4.getText().toString().length() == 0) {
                    getBinding().etPassword3.requestFocus();
                }

                return false;
            }
        });

        // The keyboard's Done action in any of the four boxes submits the digits through
        // setSafePassWord(false, true). Returning false lets the default IME handling run as well.
        getBinding().etPassword1.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setSafePassWord(false, true);
                }

                return false;
            }
        });

        getBinding().etPassword2.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setSafePassWord(false, true);
                }

                return false;
            }
        });

        getBinding().etPassword3.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setSafePassWord(false, true);
                }

                return false;
            }
        });

        getBinding().etPassword4.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    setSafePassWord(false, true);
                }

                return false;
            }
        });

        // True when the caller wants the playback settings. Otherwise only the card settings are
        // shown.
        boolean isSound = intent.getBooleanExtra("is_sound", false); // 음성 설정 사용?
        // false paints the stored card layout without saving it again.
        changeCardViewMode(false);
        setSafePassWord(true, false);

        // Playback mode. The auto-card-next controls are not initialised in this branch, so their
        // rows keep their layout visibility.
        if (isSound) {
            getBinding().includeTitle.tvTitle.setText("재생 설정");

            // 재생 속도 API 23이상 설정
            if (Build.VERSION.SDK_INT >= 23) {
                // The speed row appears only on API 23 and above. The label shows
                // PlayService.mRate with one decimal in the default locale, so a rate of 1.0 reads
                // "1.0x".
                getBinding().rlSetting7.setVisibility(View.VISIBLE);
                getBinding().tvSetting7.setText(String.format("%.1f", PlayService.mRate) + "x");
            }

            // Taken from PlayService before the voice list loads, so the adapter can mark the
            // voice in use.
            currentSpeakerNo = PlayService.play_speaker_no_select;

            // With is_set false and type 0, both calls only update views and AppConst; nothing is
            // written to preferences.
            changeAutoTime(0, false);
            changeAutoCardOpen(0, false);

            new SpeakerListTask().execute();
        } else {
            // Card-only mode hides the voice and auto-stop rows and shows both card timer rows.
            getBinding().includeTitle.tvTitle.setText("카드 설정");
            getBinding().rlSetting1.setVisibility(View.GONE);
            getBinding().rlSetting4.setVisibility(View.GONE);
            getBinding().rlSetting5.setVisibility(View.VISIBLE);
            getBinding().rlSetting6.setVisibility(View.VISIBLE);
            changeAutoCardOpen(0, false);
            changeAutoCardNext(0, false);
        }
    }

    /**
     * (View.OnClickListener)
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_back: // 뒤로 가기
                back();
                break;
            // Each layout button stores its mode index and then repaints and saves through
            // changeCardViewMode(true).
            case R.id.rl_setting_3_1: // 카드 모드(단어, 정의 화면)
                CARD_VIEW_MODE = 0;
                changeCardViewMode(true);
                break;
            case R.id.rl_setting_3_2: // 카드 모드(단어, 정의 화면)
                CARD_VIEW_MODE = 1;
                changeCardViewMode(true);
                break;
            case R.id.rl_setting_3_3: // 카드 모드(단어, 정의 화면, 한 화면)
                CARD_VIEW_MODE = 2;
                changeCardViewMode(true);
                break;
            // Type 1 steps a value down and type 2 steps it up; the change methods do nothing
            // while their feature is switched off.
            case R.id.tv_setting_4_down: // 자동 중지 감소
                changeAutoTime(1, true);
                break;
            case R.id.tv_setting_4_up: // 자동 중지 증가
                changeAutoTime(2, true);
                break;
            case R.id.tv_setting_5_down: // 카드 자동 모드 오픈 시간 감소
                changeAutoCardOpen(1, true);
                break;
            case R.id.tv_setting_5_up: // 카드 자동 모드 오픈 시간 증가
                changeAutoCardOpen(2, true);
                break;
            case R.id.tv_setting_6_down: // 카드 자동 모드 넘김 시간 감소
                changeAutoCardNext(1, true);
                break;
            case R.id.tv_setting_6_up: // 카드 자동 모드 넘김 시간 증가
                changeAutoCardNext(2, true);
                break;
            case R.id.tv_setting_7_down: // 재생 속도 감소
                // Speed changes only while PlayService.sContext is set. setSpeed(2) slows down,
                // setSpeed(1) speeds up, and the label shows the text it returns.
                if (PlayService.sContext != null) {
                    String speedCurrent = ((PlayService) PlayService.sContext).setSpeed(2);
                    getBinding().tvSetting7.setText(speedCurrent);
                }
                break;
            case R.id.tv_setting_7_up: // 재생 속도 증가
                if (PlayService.sContext != null) {
                    String speedCurrent = ((PlayService) PlayService.sContext).setSpeed(1);
                    getBinding().tvSetting7.setText(speedCurrent);
                }
                break;
            // Request code 1 is the one onActivityResult checks to set mIsChange.
            case R.id.rl_setting_text_size: // 글자 크기 설정(카드 모드)
                Intent intent = new Intent(ActivitySettingPlay.this, ActivitySettingTextSize.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_setting_8_dic_option_1: // 사전 옵션
                changeDicOrder(1);
                break;
            case R.id.rl_setting_8_dic_option_2: // 사전 옵션
                changeDicOrder(2);
                break;
            case R.id.rl_setting_8_dic_option_3: // 사전 옵션
                changeDicOrder(3);
                break;
        }
    }

    /**
     * Two-phase ranking driven by label visibility. When all three labels show, a tap starts over:
     * that option gets rank 1 and the others become 0 and hidden. After that, a tap gives rank 2
     * while another slot is still 0, or rank 3 once both others are ranked, and then saves. For
     * example, tapping 2, 3, 1 goes [0,1,0], [0,1,2], [3,1,2] and stores "3,1,2". All labels are
     * then visible again, so the next tap starts a new round.
     */
    private void changeDicOrder(int number) {
        if (getBinding().tvDicNum1.getVisibility() == View.VISIBLE
                && getBinding().tvDicNum2.getVisibility() == View.VISIBLE
                && getBinding().tvDicNum3.getVisibility() == View.VISIBLE) { // 현재 최초 설정 상태일 때

            if (number == 1) {
                listDicOrder.set(0, 1);
                listDicOrder.set(1, 0);
                listDicOrder.set(2, 0);

                getBinding().tvDicNum1.setVisibility(View.VISIBLE);
                getBinding().tvDicNum1.setText("1");
                getBinding().tvDicNum2.setVisibility(View.INVISIBLE);
                getBinding().tvDicNum3.setVisibility(View.INVISIBLE);
            } else if (number == 2) {
                listDicOrder.set(0, 0);
                listDicOrder.set(1, 1);
                listDicOrder.set(2, 0);
                getBinding().tvDicNum1.setVisibility(View.INVISIBLE);
                getBinding().tvDicNum2.setVisibility(View.VISIBLE);
                getBinding().tvDicNum2.setText("1");
                getBinding().tvDicNum3.setVisibility(View.INVISIBLE);
            } else if (number == 3) {
                listDicOrder.set(0, 0);
                listDicOrder.set(1, 0);
                listDicOrder.set(2, 1);
                getBinding().tvDicNum1.setVisibility(View.INVISIBLE);
                getBinding().tvDicNum2.setVisibility(View.INVISIBLE);
                getBinding().tvDicNum3.setVisibility(View.VISIBLE);
                getBinding().tvDicNum3.setText("1");
            }
        } else { // 현재 변경 설정 상태일 때
            if (number == 1) {
                // 순서 변경 시켜야 함
                if (listDicOrder.get(1) == 0 || listDicOrder.get(2) == 0) {
                    // A tap on the option that already holds rank 1 is ignored, so the first
                    // choice cannot be demoted to 2.
                    if (listDicOrder.get(0) != 1) {
                        listDicOrder.set(0, 2);
                        getBinding().tvDicNum1.setVisibility(View.VISIBLE);
                        getBinding().tvDicNum1.setText("2");
                    }
                } else {
                    // Both other slots are ranked, so this is the last pick. Only here is the
                    // order written to preferences; a half-finished ranking is never saved.
                    listDicOrder.set(0, 3);
                    getBinding().tvDicNum1.setVisibility(View.VISIBLE);
                    getBinding().tvDicNum1.setText("3");
                    setDicOrder();
                }
            } else if (number == 2) {
                // 순서 변경 시켜야 함
                if (listDicOrder.get(0) == 0 || listDicOrder.get(2) == 0) {
                    if (listDicOrder.get(1) != 1) {
                        listDicOrder.set(1, 2);
                        getBinding().tvDicNum2.setVisibility(View.VISIBLE);
                        getBinding().tvDicNum2.setText("2");
                    }
                } else {
                    listDicOrder.set(1, 3);
                    getBinding().tvDicNum2.setVisibility(View.VISIBLE);
                    getBinding().tvDicNum2.setText("3");
                    setDicOrder();
                }
            } else if (number == 3) {
                // 순서 변경 시켜야 함
                if (listDicOrder.get(0) == 0 || listDicOrder.get(1) == 0) {
                    if (listDicOrder.get(2) != 1) {
                        listDicOrder.set(2, 2);
                        getBinding().tvDicNum3.setVisibility(View.VISIBLE);
                        getBinding().tvDicNum3.setText("2");
                    }
                } else {
                    listDicOrder.set(2, 3);
                    getBinding().tvDicNum3.setVisibility(View.VISIBLE);
                    getBinding().tvDicNum3.setText("3");
                    setDicOrder();
                }
            }
        }
    }

    /**
     * Joins the list in slot order with commas, for example [2,1,3] becomes "2,1,3". onCreate
     * splits this string with StringTokenizer on the next start.
     */
    private void setDicOrder() {
        // 콤마 순서값 전달
        mDicOrder = "";
        for (int i = 0; i < listDicOrder.size(); i++) {
            if (mDicOrder.length() == 0)
                mDicOrder = String.valueOf(listDicOrder.get(i));
            else
                mDicOrder = mDicOrder + "," + String.valueOf(listDicOrder.get(i));
        }

        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();
        editor.putString("DIC_ORDER", mDicOrder);
        editor.commit();
    }

    /**
     * Maps an option keyword to its preference key and saves that one flag. An unknown keyword
     * commits an edit with no changes.
     */
    private void setOptionUI(String option) {
        settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
        editor = settings.edit();

        if (option.equals("image"))
            editor.putBoolean("CARD_IMAGE_VIEW", mIsCardImage);
        else if (option.equals("pronunciation"))
            editor.putBoolean("CARD_PRONUNCIATION_VIEW", mIsCardPronunciation);
        else if (option.equals("pronunciation_korea_japan"))
            editor.putBoolean("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", mIsCardPronunciationKoreaJapan);
        else if (option.equals("example"))
            editor.putBoolean("CARD_EXAMPLE_VIEW", mIsCardExample);

        editor.commit();
    }

    private void back() {

        // Hides the keyboard that the password boxes may have opened before the screen closes.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getBinding().etPassword1 != null)
            imm.hideSoftInputFromWindow(getBinding().etPassword1.getWindowToken(), 0);

        // Only the card display options and mIsChange go back as extras. Timers, speed, voice and
        // dictionary settings reach the player through preferences and the static fields set
        // elsewhere in this class.
        Intent in = new Intent();
        in.putExtra("CARD_VIEW_MODE", CARD_VIEW_MODE);
        in.putExtra("CARD_IMAGE_VIEW", mIsCardImage);
        in.putExtra("CARD_PRONUNCIATION_VIEW", mIsCardPronunciation);
        in.putExtra("CARD_PRONUNCIATION_KOREA_JAPAN_VIEW", mIsCardPronunciationKoreaJapan);
        in.putExtra("CARD_EXAMPLE_VIEW", mIsCardExample);
        in.putExtra("CARD_FLIP", mIsCardFlip);
        in.putExtra("CARD_DIRECT_PLAY", mIsDirectPlay);
        in.putExtra("mIsChange", mIsChange);

        setResult(RESULT_OK, in);
        finish();
    }

    /**
     * 카드 자동 모드 오픈 시간 설정
     */
    private void changeAutoCardOpen(int type, boolean is_set) {
        // Type 0 only refreshes the view and AppConst, type 1 subtracts one second and type 2 adds
        // one. Stepping down from 1 gives 0, which is raised back to 1 with a toast; there is no
        // upper limit. Switching the feature off hides the row and publishes 0 ms but keeps the
        // stored seconds, so they return when it is switched on again.
        if (mIsAutoCardOpen) {
            if (type == 1) { // 자동 오픈 시간 감소
                AutoCardOpenTime--;

                if (AutoCardOpenTime <= 0) {
                    AutoCardOpenTime = 1;
                    UtilsFunction.showToast(ActivitySettingPlay.this, "최소 시간은 1초입니다.", Toast.LENGTH_SHORT);
                }
            } else if (type == 2) { // 자동 오픈 시간 증가
                AutoCardOpenTime++;
            }
            getBinding().rlSetting5Content1.setVisibility(View.VISIBLE);
            getBinding().tvSetting5.setText(Integer.toString(AutoCardOpenTime) + "초");
            // For example, 4 seconds is published as 4000 ms.
            AppConst.auto_card_open_set_time = AutoCardOpenTime * 1000;
        } else {
            getBinding().rlSetting5Content1.setVisibility(View.GONE);
            AppConst.auto_card_open_set_time = 0;
        }

        AppConst.is_auto_card_open = mIsAutoCardOpen;

        // Saves both the seconds and the on/off flag, so a type 0 call from the switch still
        // persists the new flag.
        if (is_set) {
            // SettingSharedPreferences 에 자동 오픈 시간 저장
            settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("AUTO_CARD_OPEN_TIME", AutoCardOpenTime);
            editor.putBoolean("AUTO_CARD_OPEN", mIsAutoCardOpen);
            editor.commit();
        }
    }

    /**
     * 카드 자동 모드 다음 시간 설정
     */
    private void changeAutoCardNext(int type, boolean is_set) {
        // Same rules as changeAutoCardOpen, applied to the next-card timer and its AppConst fields
        // and preference keys.
        if (mIsAutoCardNext) {
            if (type == 1) { // 자동 다음 시간 감소
                AutoCardNextTime--;

                if (AutoCardNextTime <= 0) {
                    AutoCardNextTime = 1;
                    UtilsFunction.showToast(ActivitySettingPlay.this, "최소 시간은 1초입니다.", Toast.LENGTH_SHORT);
                }
            } else if (type == 2) { // 자동 다음 시간 증가
                AutoCardNextTime++;
            }

            getBinding().rlSetting6Content1.setVisibility(View.VISIBLE);
            getBinding().tvSetting6.setText(Integer.toString(AutoCardNextTime) + "초");
            AppConst.auto_card_next_set_time = AutoCardNextTime * 1000;
        } else {
            getBinding().rlSetting6Content1.setVisibility(View.GONE);
            AppConst.auto_card_next_set_time = 0;
        }

        AppConst.is_auto_card_next = mIsAutoCardNext;

        if (is_set) {
            // SettingSharedPreferences 에 자동 다음 시간 저장
            settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("AUTO_CARD_NEXT_TIME", AutoCardNextTime);
            editor.putBoolean("AUTO_CARD_NEXT", mIsAutoCardNext);
            editor.commit();
        }
    }

    /**
     * 자동 중지 시간 설정
     */
    private void changeAutoTime(int type, boolean is_set) {

        // Unlike the card timers, the minutes only change when is_set is true, and the on/off
        // state lives in ActivityPlay.sAutoStopFlag rather than in preferences.
        if (ActivityPlay.sAutoStopFlag) {
            if (type == 0) { // 플래그를 변경했을때
                // The warning appears only when the user turns the flag on while the service is
                // not running or PlayService.Play_state is not 1.
                if (is_set && (!PlayService.Service_ing || (PlayService.Service_ing && PlayService.Play_state != 1))) {
                    UtilsFunction.showToast(ActivitySettingPlay.this, "재생 중에만 잠자기 설정 시간이 진행됩니다.", Toast.LENGTH_SHORT);
                }
            }

            getBinding().rlSetting4Content1.setVisibility(View.VISIBLE);

            if (is_set) {
                if (type == 1) { // 자동 중지 시간 감소
                    AutoTime--;

                    // Stepping down from 1 minute would give 0, so it is held at 1 and a toast is
                    // shown.
                    if (AutoTime < 1) {
                        AutoTime = 1;
                        UtilsFunction.showToast(ActivitySettingPlay.this, "최소 시간은 1분입니다.", Toast.LENGTH_SHORT);
                    }
                } else if (type == 2) { // 자동 중지 시간 증가
                    AutoTime++;
                }

                // SettingSharedPreferences 에 자동 중지 시간 저장
                settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putInt("AUTOSTOP_TIME", AutoTime);
                editor.commit();
            }

            // Published on every call while the flag is on, including the display-only call from
            // onCreate. For example, 45 minutes becomes 2 700 000 ms.
            AppConst.auto_stop_set_time = AutoTime * 60 * 1000;
            getBinding().tvSetting4.setText(String.valueOf(AutoTime) + "분");
        } else {
            // Turning the feature off resets AppConst.auto_stop_current_time, not the set time,
            // and saves nothing.
            AppConst.auto_stop_current_time = 0;
            getBinding().rlSetting4Content1.setVisibility(View.GONE);
        }
    }

    /**
     * 카드 출력 방식 변경
     */
    private void changeCardViewMode(boolean isSet) {
        // Exactly one of the three images gets its "_on" drawable and its caption the title
        // colour. A mode outside 0 to 2 leaves the views as they are.
        if (CARD_VIEW_MODE == 0) {
            getBinding().ivSetting31.setBackgroundResource(R.drawable.img_playingsetting_termfirst_on);
            getBinding().ivSetting32.setBackgroundResource(R.drawable.img_playingsetting_definitionfirst);
            getBinding().ivSetting33.setBackgroundResource(R.drawable.img_playingsetting_onepage);
            getBinding().tvSetting31.setTextColor(ContextCompat.getColor(this, R.color.title));
            getBinding().tvSetting32.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            getBinding().tvSetting33.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
        } else if (CARD_VIEW_MODE == 1) {
            getBinding().ivSetting31.setBackgroundResource(R.drawable.img_playingsetting_termfirst);
            getBinding().ivSetting32.setBackgroundResource(R.drawable.img_playingsetting_definitionfirst_on);
            getBinding().ivSetting33.setBackgroundResource(R.drawable.img_playingsetting_onepage);
            getBinding().tvSetting31.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            getBinding().tvSetting32.setTextColor(ContextCompat.getColor(this, R.color.title));
            getBinding().tvSetting33.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
        } else if (CARD_VIEW_MODE == 2) {
            getBinding().ivSetting31.setBackgroundResource(R.drawable.img_playingsetting_termfirst);
            getBinding().ivSetting32.setBackgroundResource(R.drawable.img_playingsetting_definitionfirst);
            getBinding().ivSetting33.setBackgroundResource(R.drawable.img_playingsetting_onepage_on);
            getBinding().tvSetting31.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            getBinding().tvSetting32.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
            getBinding().tvSetting33.setTextColor(ContextCompat.getColor(this, R.color.title));
        }

        // Only the user's button taps pass true; the call from onCreate only repaints.
        if (isSet) {
            // SettingSharedPreferences 에 카드 모드 저장
            settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
            editor = settings.edit();
            editor.putInt("CARD_VIEW_MODE", CARD_VIEW_MODE);
            editor.commit();
        }
    }

    /**
     * 사전 비밀번호 설정
     */
    private void setSafePassWord(boolean change, boolean normal) {
        // normal true handles a Done submit from the password boxes. change and normal both false
        // handles a toggle of the password switch, which opens or closes the entry panel.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        if (normal) { // 사전 비밀번호 설정(정백화면에서 키보드 OK 눌렀을때...)
            // Every box must hold a character; otherwise focus goes to the last box and the
            // keyboard is forced open again.
            if (getBinding().etPassword1.getText().toString().length() == 0 || getBinding().etPassword2.getText().toString().length() == 0
                    || getBinding().etPassword3.getText().toString().length() == 0 || getBinding().etPassword4.getText().toString().length() == 0) {
                UtilsFunction.showToast(ActivitySettingPlay.this, "비밀번호를 모두 입력해 주세요.", Toast.LENGTH_SHORT);

                // 비밀번호 4번 입력 포커스 설정
                getBinding().etPassword4.requestFocus();

                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
            } else {
                // The digits are joined in box order, so boxes holding 1, 2, 3, 4 give "1234".
                String unencryptionPassword = "";

                unencryptionPassword = unencryptionPassword + getBinding().etPassword1.getText().toString();
                unencryptionPassword = unencryptionPassword + getBinding().etPassword2.getText().toString();
                unencryptionPassword = unencryptionPassword + getBinding().etPassword3.getText().toString();
                unencryptionPassword = unencryptionPassword + getBinding().etPassword4.getText().toString();

                // 비밀번호 해제
                if (mIsDicSafePassword) {
                    // While protection is on, a submit means "clear": the digits must equal the
                    // stored password. A mismatch returns early and leaves the panel open for
                    // another try.
                    if (!unencryptionPassword.equals(mDicSafePassword)) {
                        UtilsFunction.showToast(ActivitySettingPlay.this, "비밀번호가 틀립니다. 비밀번호를 다시 확인해 주세요.", Toast.LENGTH_SHORT);

                        // 비밀번호 4번 입력 포커스 설정
                        getBinding().etPassword4.requestFocus();

                        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                        return;
                    } else {
                        // A correct entry resets the stored value to its default, which
                        // isDicSafePassword reads as protection off.
                        mDicSafePassword = "0000";
                        mIsDicSafePassword = false;
                        UtilsFunction.showToast(ActivitySettingPlay.this, "해제되었습니다.", Toast.LENGTH_SHORT);
                    }
                } else { // 비밀번호 설정
                    // While protection is off, a submit sets a new password. The default value is
                    // refused because storing it would read as protection off.
                    if (unencryptionPassword.equals("0000")) {
                        UtilsFunction.showToast(ActivitySettingPlay.this, "0000이 아닌 다른 비밀번호를 입력해 주세요.", Toast.LENGTH_SHORT);

                        return;
                    } else {
                        mDicSafePassword = unencryptionPassword;
                        mIsDicSafePassword = true;
                        UtilsFunction.showToast(ActivitySettingPlay.this, "설정되었습니다.", Toast.LENGTH_SHORT);
                    }
                }

                // The panel was opened by toggling the switch, so it already shows the new state
                // here, and this call leaves the switch unchanged.
                getBinding().scSafePassword.setChecked(mIsDicSafePassword);

                // SettingSharedPreferences 에 비밀번호 저장
                settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
                editor = settings.edit();
                editor.putString("DIC_SAFE_PASSWORD", mDicSafePassword);
                editor.commit();

                // Success closes the panel, clears all four boxes and hides the keyboard.
                getBinding().tvPasswordCheck.setVisibility(View.VISIBLE);
                getBinding().rlPw.setVisibility(View.GONE);
                getBinding().etPassword1.setText("");
                getBinding().etPassword2.setText("");
                getBinding().etPassword3.setText("");
                getBinding().etPassword4.setText("");
                getBinding().etPassword1.clearFocus();

                imm.hideSoftInputFromWindow(getBinding().etPassword1.getWindowToken(), 0);
            }
        } else if (!change) { // 사전 비밀번호 설정(비밀번호 환경설정에서 비밀번호 체크박스 이벤트 발생시)
            // Panel open: the toggle cancels entry. The boxes are cleared and the switch is put
            // back to the saved state.
            if (getBinding().rlPw.getVisibility() == View.VISIBLE) { // 비밀번호 설정화면 일때
                getBinding().tvPasswordCheck.setVisibility(View.VISIBLE);
                getBinding().rlPw.setVisibility(View.GONE);
                getBinding().etPassword1.setText("");
                getBinding().etPassword2.setText("");
                getBinding().etPassword3.setText("");
                getBinding().etPassword4.setText("");
                getBinding().etPassword1.clearFocus();

                imm.hideSoftInputFromWindow(getBinding().etPassword1.getWindowToken(), 0);

                getBinding().scSafePassword.setChecked(mIsDicSafePassword);
            } else { // 비밀번호 해제화면 일때
                // The snackbar with the reminder to remember the password appears only when a new
                // password is about to be set, not when clearing one.
                if (!mIsDicSafePassword) {
                    String Info = "비밀번호를 입력해 주세요. 입력하신 비밀번호는 설정 해제 시 필요하므로 반드시 기억해 주세요.";
                    UtilsFunction.showSnackbar(this, null, 0, Info, true, 15000);
                }

                getBinding().tvPasswordCheck.setVisibility(View.GONE);
                getBinding().rlPw.setVisibility(View.VISIBLE);

                // 비밀번호 1번 입력 포커스 설정
                getBinding().etPassword1.requestFocus();

                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);

                // While the panel is open the switch shows the state that submitting would
                // produce: checked when setting, unchecked when clearing.
                getBinding().scSafePassword.setChecked(!mIsDicSafePassword);
            }
        }
    }

    /**
     * 사전 비밀번호 상태
     */
    private boolean isDicSafePassword() {
        // True for any stored value other than the default, including one loaded from preferences
        // in onCreate.
        return !mDicSafePassword.equals("0000");
    }

    /**
     * 글자 크기 설정 결과 처리
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK, such as a cancelled text size screen, leave mIsChange
        // unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        // 결과가 OK가 아니면 그냥 리턴(종료)
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == 1) {
            mIsChange = true;
        }
    }

    /**
     * 뒤로 가기 및 볼륨키 처리
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through back() so the result extras are set. The volume keys adjust the music
        // stream and show the system volume UI.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: // 종료
                back();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP: // 볼륨키 up
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN: // 볼륨키 down
                AudioManager audioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        // Returning true marks every key-down that reaches the activity as handled, including keys
        // the switch does not handle.
        return true;
    }

    /**
     * ChangeSoundFilePathTask
     */
    private class ChangeSoundFilePathTask extends AsyncTask<Void, Void, Integer> {
        /**
         * Set only when the server reports a non-success status, from the second element of
         * network_status_0's list. It is shown as a toast when the result is 3.
         */
        private String reasonFail = "";

        @Override
        protected void onPreExecute() {
            // Raising the flag before the dialog appears blocks further voice taps until
            // onPostExecute.
            mTaskIng = true;

            // ProgressDialog 보여주기
            UtilsFunction.showDialog(mDialog, ActivitySettingPlay.this);

            super.onPreExecute();
        }

        /**
         * Returns 1 on success, -99 with no network, or a code from network_status_0 or the
         * exception helpers. On 1 the new voice number is saved to the deck table and pushed into
         * PlayService and AppConst.
         */
        protected Integer doInBackground(Void... params) {
            int resultCode = 0;

            // 내 단어장 DB 객체
            MyWordDb sqlHelper = new MyWordDb(ActivitySettingPlay.this);

            JSONObject jsonObject = null;
            JSONArray jsonArray;

            try {
                // 다운로드시
                HashMap<String, String> soundPathInit = UtilsFunction.getSoundPathInit(ActivitySettingPlay.this, currentSpeakerNo);
                // The map from getSoundPathInit decides the branch. Own-voice paths are computed
                // locally without the network; another speaker's files need a server call.
                boolean is_my_voice = Boolean.parseBoolean(soundPathInit.get("is_my_voice")); // 현재 데이터가 개인 음성 파일인지?
                int get_speaker_no = Integer.parseInt(soundPathInit.get("get_speaker_no"));
                String first_name_myvoice = soundPathInit.get("first_name_myvoice");
                String first_name_sound = soundPathInit.get("first_name_sound");

                if (is_my_voice) { // 자신의 음성을 선택한 경우
                    int wordNo;
                    HashMap<String, String> hashMapSoundUrl;

                    // 카드 정보 가져오기
                    int listCount = PlayService.plist_play_service.size();

                    // Every card in PlayService.plist_play_service gets a new sound URL and
                    // SD-card flag in the play table, matched by PlayService.play_deck_no and the
                    // word number. The URL is quoted with DatabaseUtils.sqlEscapeString before it
                    // is joined into the update text.
                    for (int i = 0; i < listCount; i++) {
                        wordNo = PlayService.plist_play_service.get(i).getWordNo();
                        hashMapSoundUrl = UtilsFunction.getSoundUrl(true, get_speaker_no, wordNo, first_name_myvoice, first_name_sound,
                                PlayService.plist_play_service.get(i).getWordSoundUrl(), PlayService.plist_play_service.get(i).getIsSdcardSound());

                        sqlHelper.updateDataFromDB("play", 
                                                   "word_sound_url=" + DatabaseUtils.sqlEscapeString(String.valueOf(hashMapSoundUrl.get("word_sound_url"))) + ", is_sdcard_sound=" + Integer.parseInt(hashMapSoundUrl.get("is_sdcard_sound")) + ", speaker_no_select=" + currentSpeakerNo + " where deck_no=" + PlayService.play_deck_no
                                                       + " AND word_no=" + wordNo);
                    }

                    resultCode = 1;
                } else { // 타인이 선택한 경우
                    // This return is inside the try, so the finally block still closes the
                    // database.
                    if (!UtilsFunction.isNetworkAvailable(ActivitySettingPlay.this))
                        return -99;

                    ArrayList<String> key = new ArrayList<>();
                    ArrayList<Object> value = new ArrayList<>();

                    value.add("sound_download");
                    key.add("action");

                    // Decks that getCreateTypeMyCreate accepts send their word numbers joined by
                    // commas, for example words 5, 9 and 12 give "5,9,12". Other decks send
                    // PlayService.play_download_no as deck_no.
                    if (UtilsFunction.getCreateTypeMyCreate(PlayService.play_create_type)) { // 나만의 단어장
                        String wordNoList = "";
                        int listCount = PlayService.plist_play_service.size();

                        for (int i = 0; i < listCount; i++) {
                            if (wordNoList.length() == 0)
                                wordNoList = Integer.toString(PlayService.plist_play_service.get(i).getWordNo());
                            else
                                wordNoList = wordNoList + "," + Integer.toString(PlayService.plist_play_service.get(i).getWordNo());
                        }

                        value.add(wordNoList);
                        key.add("word_no_list");
                    } else { // 개기고레
                        value.add(Integer.toString(PlayService.play_download_no));
                        key.add("deck_no");
                    }

                    value.add(Integer.toString(get_speaker_no));
                    key.add("speaker_no");

                    AppJson appJson = new AppJson("http://api.example/do.php/", key, value, 5000, 10000);
                    jsonObject = appJson.getJSONObject();

                    ArrayList<Object> list = null;

                    // Only status "1" yields sound_file_list. Any other status is turned into a
                    // result code and reason by network_status_0, and the database step is
                    // skipped.
                    if (jsonObject.getString("status").equals("1")) {
                        jsonArray = jsonObject.getJSONObject("response").getJSONArray("sound_file_list");
                        resultCode = 1;
                    } else {
                        list = UtilsFunction.network_status_0(ActivitySettingPlay.this, jsonObject);
                        resultCode = (int) list.get(0);
                        reasonFail = (String) list.get(1);
                        jsonArray = null;
                    }

                    // The database helper's return value replaces the network result, so a failed
                    // update is not reported as success.
                    if (resultCode == 1) {
                        resultCode = sqlHelper.updateSpeakerSoundUrl(is_my_voice, get_speaker_no, currentSpeakerNo, first_name_myvoice, first_name_sound, PlayService.play_deck_no, jsonArray, true);
                    }
                }

                // This runs for both branches. The deck row and both static voice numbers change
                // only after the sound paths were stored.
                if (resultCode == 1) {
                    // 개기고레 DB, 내 단어장 DB 목소리 번호 설정
                    sqlHelper.updateDataFromDB("deck", "speaker_no_select=" + currentSpeakerNo + " where deck_no=" + PlayService.play_deck_no);

                    PlayService.play_speaker_no_select = currentSpeakerNo;
                    AppConst.select_speaker_no_select = currentSpeakerNo;

                    // A running service is told to reload its playback info. With no service, the
                    // stored values are used the next time it starts.
                    if (PlayService.sContext != null) // 재생의 목소리 번호 변경 적용
                        ((PlayService) PlayService.sContext).playServiceInfoUpdate();
                }
            } catch (JSONException e) {
                // A JSON parse failure and any other exception each become a result code from
                // UtilsFunction, so onPostExecute always receives a code.
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
            } finally {
                // Runs on every exit path, including the early -99 return.
                sqlHelper.close();
            }

            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // ProgressDialog 감추기
            UtilsFunction.dismissDialog(mDialog, ActivitySettingPlay.this);

            // On success the static sUpdate fields of FragmentTabMyDeck and
            // FragmentMyWordChapterList are set and the list highlight moves to the new voice.
            // Picking the own-voice entry (-88) adds a second line to the toast. Result codes with
            // no case here, such as 0, show no message.
            if (result != null) {
                if (result == 1) {
                    FragmentTabMyDeck.sUpdate = true;
                    FragmentMyWordChapterList.sUpdate = 2;

                    if (adapterSpeaker != null)
                        adapterSpeaker.updateSelect(currentSpeakerNo);

                    if (currentSpeakerNo == -88)
                        UtilsFunction.showToast(ActivitySettingPlay.this, getString(R.string.info_next_word_apply) + "\n" + getString(R.string.info_select_my_voice), Toast.LENGTH_SHORT);
                    else
                        UtilsFunction.showToast(ActivitySettingPlay.this, getString(R.string.info_next_word_apply), Toast.LENGTH_SHORT);
                } else if (result == 3) {
                    UtilsFunction.showToast(ActivitySettingPlay.this, reasonFail, Toast.LENGTH_SHORT);
                } else if (result == -88) {
                    ArrayList<Object> errorList = UtilsFunction.http_connect_error(ActivitySettingPlay.this, getClass().getSimpleName());
                    String msg = (String) errorList.get(1);
                    UtilsFunction.showToast(ActivitySettingPlay.this, msg, Toast.LENGTH_SHORT);
                } else if (result == -99) {
                    UtilsFunction.showToast(ActivitySettingPlay.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            // On failure the selection returns to the voice that is actually in use.
            if (result == null || result != 1)
                currentSpeakerNo = PlayService.play_speaker_no_select;

            // Cleared last, after currentSpeakerNo has been settled, so a new tap cannot start
            // while the selection is being restored.
            mTaskIng = false;

            super.onPostExecute(result);
        }
    }

    /**
     * SpeakerListTask
     */
    private class SpeakerListTask extends AsyncTask<Void, Void, Integer> {
        /**
         * Set only from a non-success server status and shown both as a toast and in the info text
         * for result 3.
         */
        private String reasonFail = "";

        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            // ProgressDialog 보여주기
            UtilsFunction.showDialog(mDialog, ActivitySettingPlay.this);

            super.onPreExecute();
        }

        /**
         * Fills speakerList in server order and returns 1. For bookmark and download action types
         * it returns 1 without any network work, which leaves the list empty; onPostExecute shows
         * a message for those cases.
         */
        protected Integer doInBackground(Void... params) {
            int resultCode = 0;
            JSONObject jsonObject = null;
            JSONArray jsonArray;
            Deck.Speaker speaker;

            // True when the user's recordings for this deck are found complete in the recording
            // folder. Only then is the user's own voice offered first.
            boolean myInfoFileComplete = false; // 개인 음성 전체 다운로드 완료?

            if (!ActivityWordList.sActionType.equals("bookmark") && !UtilsFunction.getActionTypeDownLoad(ActivityWordList.sActionType)) {
                if (!UtilsFunction.isNetworkAvailable(ActivitySettingPlay.this)) {
                    return -99;
                }

                // 파일 저장 경로 가져오기
                String saveFilePath = UtilsFunction.getFileSaveName(ActivitySettingPlay.this, "recording", PlayService.play_create_type, PlayService.play_group_no, PlayService.play_download_no, 0);

                // 파일 폴더에 존재 여부
                myInfoFileComplete = UtilsFunction.getMyRecordingListOneComplete(ActivitySettingPlay.this, saveFilePath, PlayService.play_deck_no);

                ArrayList<String> key = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<>();

                value.add("speaker_info_list");
                key.add("action");

                if (UtilsFunction.getCreateTypeMyCreate(PlayService.play_create_type)) {
                    String value2 = "";

                    // A logged-in user with complete recordings is put first. For example, loginNo
                    // 7 and play_speaker_no_all "3,4" give "7,3,4"; an empty list gives just "7".
                    if (myInfoFileComplete && AppConst.loginNo != 0) {
                        if (PlayService.play_speaker_no_all.length() != 0)
                            value2 = Integer.toString(AppConst.loginNo) + "," + PlayService.play_speaker_no_all;
                        else
                            value2 = Integer.toString(AppConst.loginNo);
                    } else {
                        value2 = PlayService.play_speaker_no_all;
                    }

                    value.add(value2);
                    key.add("user_no_list");
                } else {
                    value.add(Integer.toString(PlayService.play_download_no));
                    key.add("deck_no");
                }

                try {
                    // This request has shorter limits than the one in ChangeSoundFilePathTask, and
                    // any failure ends in the same result-code handling.
                    AppJson appJson = new AppJson("http://api.example/do.php/", key, value, 2000, 2500);
                    jsonObject = appJson.getJSONObject();

                    ArrayList<Object> list = null;

                    if (jsonObject.getString("status").equals("1")) {
                        jsonArray = jsonObject.getJSONObject("response").getJSONArray("user_list");
                        int user_no;
                        String user_name;
                        String user_image_url;
                        int listCount = jsonArray.length();
                        // listIndex advances only when an entry is actually added. A skipped first
                        // entry therefore does not leave a gap, and entries keep the server's
                        // order.
                        int listIndex = 0;

                        for (int i = 0; i < listCount; i++) {
                            user_no = jsonArray.getJSONObject(i).getInt("user_no");
                            user_name = jsonArray.getJSONObject(i).getString("user_name");
                            user_image_url = jsonArray.getJSONObject(i).getString("user_image_url");

                            // Only the first response entry is filtered. With the user's own
                            // recordings available it becomes the own-voice entry, number -88 with
                            // a localised label. For decks that are not the user's own creation,
                            // it is kept only if AppConst.loginNo appears in
                            // AppConst.select_speaker_no_all. For the user's own decks it is kept
                            // as received.
                            if (i == 0) { // 첫 항목은 내 음성 또는 조건에 맞을 때만 추가
                                if (myInfoFileComplete && AppConst.loginNo != 0) { // 개인 음성이 하나이상 있을경우..
                                    if (myInfoFileComplete) { // 개인 음성이 해당 단어장에 있을경우
                                        user_no = -88;
                                        user_name = getString(R.string.info_my_voice_select);
                                    }

                                    speaker = new Deck.Speaker(user_no, user_name, user_image_url);
                                    speakerList.add(listIndex, speaker);
                                } else {
                                    if (!UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
                                        if (AppConst.select_speaker_no_all.length() != 0) {
                                            int separateValue;
                                            boolean isMatch = false;

                                            StringTokenizer tokenizer = new StringTokenizer(AppConst.select_speaker_no_all, ",");

                                            while (tokenizer.hasMoreTokens()) {
                                                separateValue = Integer.parseInt(tokenizer.nextToken());

                                                if (AppConst.loginNo == separateValue) {
                                                    speaker = new Deck.Speaker(user_no, user_name, user_image_url);
                                                    speakerList.add(listIndex, speaker);
                                                    isMatch = true;
                                                    break;
                                                }
                                            }

                                            // 추가되지 않은 경우 순서를 증가시키지 않음
                                            if (!isMatch)
                                                continue;
                                        } else {
                                            // An empty select_speaker_no_all drops the first entry
                                            // too.
                                            continue;
                                        }
                                    } else {
                                        speaker = new Deck.Speaker(user_no, user_name, user_image_url);
                                        speakerList.add(listIndex, speaker);
                                    }
                                }
                            } else {
                                // Every entry after the first is added as received.
                                speaker = new Deck.Speaker(user_no, user_name, user_image_url);
                                speakerList.add(listIndex, speaker);
                            }

                            listIndex++;
                        }

                        resultCode = 1;
                    } else {
                        list = UtilsFunction.network_status_0(ActivitySettingPlay.this, jsonObject);
                        resultCode = (int) list.get(0);
                        reasonFail = (String) list.get(1);
                    }
                } catch (JSONException e) {
                    resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                } catch (Exception e) {
                    resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jsonObject);
                }
            } else {
                resultCode = 1;
            }

            return resultCode;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // ProgressDialog 감추기
            UtilsFunction.dismissDialog(mDialog, ActivitySettingPlay.this);

            // Cleared before the views are filled, so the list becomes tappable as soon as the
            // adapter is set.
            mTaskIng = false;

            if (result != null) {
                // Result 1 covers three cases. Bookmark and download action types get an
                // explanatory message instead of the list; otherwise a non-empty speakerList is
                // shown with the current voice marked, and an empty one shows a "cannot select"
                // message.
                if (result == 1) {
                    if (ActivityWordList.sActionType.equals("bookmark")) {
                        getBinding().tvSpeakerInfo.setText("북마크 모음은 목소리 설정을 할 수 없습니다.");
                        getBinding().tvSpeakerInfo.setVisibility(View.VISIBLE);
                        getBinding().rvSpeaker.setVisibility(View.GONE);
                    } else if (UtilsFunction.getActionTypeDownLoad(ActivityWordList.sActionType)) {
                        getBinding().tvSpeakerInfo.setText("내 단어장에서 재생하면 목소리 선택이 가능합니다.");
                        getBinding().tvSpeakerInfo.setVisibility(View.VISIBLE);
                        getBinding().rvSpeaker.setVisibility(View.GONE);
                    } else { // 개기 단어장
                        if (speakerList != null && speakerList.size() != 0) {
                            getBinding().tvSpeakerInfo.setVisibility(View.GONE);
                            getBinding().rvSpeaker.setVisibility(View.VISIBLE);

                            // currentSpeakerNo was set from PlayService in onCreate before this
                            // task started, so the adapter can mark the voice in use.
                            adapterSpeaker = new AdapterSpeaker(speakerList, mSpeakerClickListener, currentSpeakerNo);
                            getBinding().rvSpeaker.setAdapter(adapterSpeaker);
                        } else {
                            getBinding().tvSpeakerInfo.setText("목소리를 선택할 수 없습니다.");
                            getBinding().tvSpeakerInfo.setVisibility(View.VISIBLE);
                            getBinding().rvSpeaker.setVisibility(View.GONE);
                        }
                    }

                } else if (result == 3) {
                    UtilsFunction.showToast(ActivitySettingPlay.this, reasonFail, Toast.LENGTH_SHORT);
                    getBinding().tvSpeakerInfo.setText(reasonFail);
                    getBinding().tvSpeakerInfo.setVisibility(View.VISIBLE);
                    getBinding().rvSpeaker.setVisibility(View.GONE);
                } else if (result == -88) {
                    ArrayList<Object> errorList = UtilsFunction.http_connect_error(ActivitySettingPlay.this, getClass().getSimpleName());
                    String msg = (String) errorList.get(1);
                    getBinding().tvSpeakerInfo.setText(msg);
                    getBinding().tvSpeakerInfo.setVisibility(View.VISIBLE);
                    getBinding().rvSpeaker.setVisibility(View.GONE);
                } else if (result == -99) {
                    getBinding().tvSpeakerInfo.setText("목소리 선택은 네트워크 연결이 필요합니다.");
                    getBinding().tvSpeakerInfo.setVisibility(View.VISIBLE);
                    getBinding().rvSpeaker.setVisibility(View.GONE);
                } else {
                    // Any other code, such as 0 or one from the exception helpers, shows the
                    // generic error text and hides the list.
                    getBinding().tvSpeakerInfo.setText("목소리 선택 오류.");
                    getBinding().tvSpeakerInfo.setVisibility(View.VISIBLE);
                    getBinding().rvSpeaker.setVisibility(View.GONE);
                }
            } else {
                getBinding().tvSpeakerInfo.setText("목소리 선택 오류.");
                getBinding().tvSpeakerInfo.setVisibility(View.VISIBLE);
                getBinding().rvSpeaker.setVisibility(View.GONE);
            }

            super.onPostExecute(result);
        }
    }
}
