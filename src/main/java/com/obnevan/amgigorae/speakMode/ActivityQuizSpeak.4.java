package com.obnevan.amgigorae.speakMode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.os.Handler;
import android.speech.RecognizerIntent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;
import java.util.Random;

/**
 * Quiz screen for the speak mode. It plays a prompt, then, by method number, waits for a spoken
 * answer, shows choices or moves on. Method numbers 10 to 19 each pair with one random-mode
 * setting in setQuizOption.
 */
public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener{
    private static final int HANDLER_NEXT_SENTNECE = 0;
    private static final int DELAY_NEXT_TIME_FEW = 1000;

    /**
     * Request codes for startActivityForResult must stay distinct. The runtime permission request
     * uses the literal 1 instead. It comes back through onRequestPermissionsResult, so it does not
     * clash with REQUEST_META_OPTION.
     */
    private static final int REQUEST_META_OPTION = 1;
    private static final int REQUEST_BOOKMARK_LOGIN = 5;
    private static final int REQUEST_SETTING_MIC = 56;
    private static final int REQUEST_AUDIO_PERMISSIONS = 66;

    private SharedPreferences settings;
    private Random mRandom;

    private SoundPool sound_OX;
    private int sound_O, sound_O_id;
    private int sound_X, sound_X_id;
    private int sound_100, sound_100_id;
    private int sound_60, sound_60_id;

    private ArrayList<Integer> randomQuizType;
    private boolean isMethodRandom;
    private int method, bookmarkSaveType, selectNo, speakingLevel;
    private boolean mIsQuizOrderRandom, multiBookmark, mTaskIng, mIsAutoListen, isPushQuiz;
    private boolean mIsRandomQuizWriteEnglish, mIsRandomQuizWriteEnglishKorea, mIsRandomQuizListenEnglish, mIsRandomQuizListenEnglishEnglish;
    private boolean mIsRandomQuizListenKorea, mIsRandomQuizSpeakEnglish, mIsRandomQuizSpeakKorea, mIsRandomQuizImageEnglish;
    private boolean mIsRandomQuizWriteKoreaEnglish, mIsRandomQuizSpeakListenEnglish;
    private float mRateQuiz, mRatePlay;
    private boolean isListenCorrect;

    private BookMarkServerTask aBookMarkServerTask;

    private boolean isQuizSound, mIsSolution4;
    private Intent intentRecognizer;

    private Handler HandlerNext;


    @Override
    public void onCompletion(MediaPlayer mp) {
        // Runs when prompt audio ends. Tests that skip listening, and correct listening answers,
        // move to the next sentence after DELAY_NEXT_TIME_FEW (1000 ms). Only the remaining cases
        // switch the screen into answer mode.
        if(isTagTestNotListen() || isSelectTestNotListen())
        {
            HandlerNext.sendEmptyMessageDelayed(HANDLER_NEXT_SENTNECE, DELAY_NEXT_TIME_FEW);
        }
        else
        {
            if(isListenCorrect)
            {
                HandlerNext.sendEmptyMessageDelayed(HANDLER_NEXT_SENTNECE, DELAY_NEXT_TIME_FEW);
            }
            else
            {
                if(method == 13)
                {
                    ((ActivityQuizSpeakBinding) getBinding()).tvInfo.setText("알맞는 문장을 선택해 주세요.");
                    setExampleSentence();
                }
                else if(method == 19)
                {
                    setSpeakingNext();
                }
                else
                {
                    ((ActivityQuizSpeakBinding) getBinding()).tvInfo.setText("이제 문장을 만들어 보세요.");

                    if(isTagTest())
                    {
                        ((ActivityQuizSpeakBinding) getBinding()).mtvAnswer.setVisibility(View.VISIBLE);
                        ((ActivityQuizSpeakBinding) getBinding()).mtvEmpty.setVisibility(View.VISIBLE);
                        ((ActivityQuizSpeakBinding) getBinding()).ibQuizPassNext.setVisibility(View.VISIBLE);
                    }
                }

                ((ActivityQuizSpeakBinding) getBinding()).ivQuizInfo.setVisibility(View.GONE);
                // Method 19 went straight on through setSpeakingNext, so the action row stays
                // hidden for it.
                if(method != 19) ((ActivityQuizSpeakBinding) getBinding()).rlAction.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stop();
        stopRecognizer(false);
        destroyRecognizer();
        // When sound is off, setQuizOption has already released the pool. Releasing again would be
        // harmless, since releaseSoundPool checks for null.
        if(isQuizSound) releaseSoundPool();
        // Clears the temp folder under the base dir when the screen is destroyed.
        UtilsFunction.deleteDir(UtilsFunction.getBaseDir(this) + "temp/", false, false);
    }

    /**
     * Builds the pool once; later calls do nothing while sound_OX is non-null. The values from
     * load() are sound IDs. The *_id fields hold stream IDs from play(), and those are what stop()
     * takes.
     */
    private void initializeSoundPool() {
        if (sound_OX == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                AudioAttributes attributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setUsage(AudioAttributes.USAGE_MEDIA).build();

                // At most two effects play at once; a third play takes over an existing stream.
                sound_OX = new SoundPool.Builder().setMaxStreams(2).setAudioAttributes(attributes).build();
            } else {
                // Pre-Lollipop path using the older constructor with the same two-stream limit.
                sound_OX = new SoundPool(2, AudioManager.STREAM_MUSIC, 1);
            }
            sound_O = sound_OX.load(this, R.raw.right, 1);
            sound_X = sound_OX.load(this, R.raw.wrong, 1);
            sound_100 = sound_OX.load(this, R.raw.applause, 1);
            sound_60 = sound_OX.load(this, R.raw.boo, 1);
        }
    }

    /**
     * Stops any playing effects, then frees the pool. It sets sound_OX to null so
     * initializeSoundPool can rebuild it if sound is switched back on. Exceptions are swallowed,
     * so teardown never throws.
     */
    private void releaseSoundPool() {
        try {
            if (sound_OX != null) {
                sound_OX.stop(sound_100_id);
                sound_OX.stop(sound_60_id);
                sound_OX.stop(sound_O_id);
                sound_OX.stop(sound_X_id);
                sound_OX.release();
                sound_OX = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Inverts the stored level before using it as the recognizer's maximum result count. The three
     * branches all equal 11 - level. For example, stored 1 (the default) gives 10, stored 3 gives
     * 8, and stored 10 gives 1. A stored value outside 1..10 gives a count outside 1..10.
     */
    private void setSpeakingLevel()
    {
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
        speakingLevel = settings.getInt("SPEAK_SPEAKING_LEVEL", 1);
        if(speakingLevel == 10)
        {
            speakingLevel = 1;
        }
        else if(speakingLevel == 1)
        {
            speakingLevel = 10;
        }
        else
        {
            speakingLevel  = 11 - speakingLevel;
        }
        // Only updates the recognizer intent if it already exists; otherwise the value is just
        // kept in speakingLevel.
        if(intentRecognizer != null) intentRecognizer.putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, speakingLevel);
    }

    private void setQuizOption()
    {
        settings = getSharedPreferences("APP_QUIZ_SETTING_PREF", Context.MODE_PRIVATE);
        isQuizSound = settings.getBoolean("SPEAK_QUIZ_SOUND", true);
        mIsSolution4 = settings.getBoolean("SOLUTION_4", false);
        mIsAutoListen = settings.getBoolean("SPEAK_AUTO_LISTEN", true);

        mIsQuizOrderRandom = settings.getBoolean("SPEAK_QUIZ_ORDER_RANDOM", true);
        // A push quiz always keeps the set order, whatever the saved setting says.
        if(isPushQuiz) mIsQuizOrderRandom = false;
        mIsRandomQuizWriteEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH", true);
        mIsRandomQuizWriteEnglishKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH_KOREA", true);
        mIsRandomQuizListenEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH", true);
        mIsRandomQuizListenEnglishEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH_ENGLISH", true);
        mIsRandomQuizListenKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_KOREA", true);
        mIsRandomQuizSpeakEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_ENGLISH", true);
        mIsRandomQuizSpeakKorea = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_KOREA", true);
        mIsRandomQuizImageEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_IMAGE_ENGLISH", true);
        mIsRandomQuizWriteKoreaEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_KOREA_ENGLISH", true);
        mIsRandomQuizSpeakListenEnglish = settings.getBoolean("SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_LISTEN_ENGLISH", true);

        // The list is rebuilt on every call, so turning a type off takes effect on the next random
        // pick. It can end up empty, which getRandomQuizMethod reports by returning false.
        randomQuizType = new ArrayList<>();

        if(mIsRandomQuizWriteEnglish) randomQuizType.add(10);
        if(mIsRandomQuizWriteEnglishKorea) randomQuizType.add(11);
        if(mIsRandomQuizListenEnglish) randomQuizType.add(13);
        if(mIsRandomQuizListenEnglishEnglish) randomQuizType.add(14);
        if(mIsRandomQuizListenKorea) randomQuizType.add(12);
        if(mIsRandomQuizSpeakEnglish) randomQuizType.add(15);
        if(mIsRandomQuizSpeakKorea) randomQuizType.add(16);
        if(mIsRandomQuizImageEnglish) randomQuizType.add(17);
        if(mIsRandomQuizWriteKoreaEnglish) randomQuizType.add(18);
        if(mIsRandomQuizSpeakListenEnglish) randomQuizType.add(19);

        // Both rates are read only on API 23+. Below that, this method does not assign them.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
        {
            mRateQuiz = settings.getFloat("SPEAK_QUIZ_SOUND_RATE", 1.0f);

            // From here, settings points at the play-settings file, not the quiz-settings file.
            settings = getSharedPreferences("APP_SPEAK_PLAY_SETTING_PREF", Context.MODE_PRIVATE);
            mRatePlay = settings.getFloat("SPEAK_PLAY_SOUND_RATE", 1.0f);
        }

        if(isQuizSound)
        {
            initializeSoundPool();
        }
        else
        {
            releaseSoundPool();
        }
    }

    private void setTextSize()
    {
        settings = getSharedPreferences("SPEAK_TEXT_SIZE_PREF", Context.MODE_PRIVATE);
        float koreaSize = settings.getFloat("SPEAK_QUIZ_KOREA_SIZE", 25);
        float englishSize = settings.getFloat("SPEAK_QUIZ_ENGLISH_SIZE", 18);
        ((ActivityQuizSpeakBinding) getBinding()).tvSentenceEnglishSelectQuiz.setTextSize(TypedValue.COMPLEX_UNIT_DIP, koreaSize);
        ((ActivityQuizSpeakBinding) getBinding()).tvSolution1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, englishSize);
        ((ActivityQuizSpeakBinding) getBinding()).tvSolution2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, englishSize);
        ((ActivityQuizSpeakBinding) getBinding()).tvSolution3.setTextSize(TypedValue.COMPLEX_UNIT_DIP, englishSize);
        ((ActivityQuizSpeakBinding) getBinding()).tvSolution4.setTextSize(TypedValue.COMPLEX_UNIT_DIP, englishSize);
        ((ActivityQuizSpeakBinding) getBinding()).tvSentenceEnglish.setTextSize(TypedValue.COMPLEX_UNIT_DIP, koreaSize);
        ((ActivityQuizSpeakBinding) getBinding()).tvSentenceKorea.setTextSize(TypedValue.COMPLEX_UNIT_DIP, koreaSize);
        ((ActivityQuizSpeakBinding) getBinding()).tvSentenceKoreaTagResult.setTextSize(TypedValue.COMPLEX_UNIT_DIP, koreaSize);

        ((ActivityQuizSpeakBinding) getBinding()).mtvEmpty.setTagTextSize(this, englishSize);
        ((ActivityQuizSpeakBinding) getBinding()).mtvAnswer.setTagTextSize(this, englishSize);
    }

    private void setImageLayout()
    {
        FrameLayout.LayoutParams params0 = (FrameLayout.LayoutParams) ((ActivityQuizSpeakBinding) getBinding()).ivResultImage.getLayoutParams();

        // Method 17 gets a 16:9 title image that fills the width minus the 8 + 8 margins set
        // below. For example, width 1080 with getPixels(16) = 48 gives 1032, and 1032 / 1.777 is
        // 580 after the int cast.
        if(method == 17)
        {
            int width = (Integer) UtilsFunction.getDisplay(this).get("width");
            width = width - UtilsFunction.getPixels(this, 16);

            // 16:9 image area
            final int height = (int) ((width / 1.777f));

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            params.width = width;
            params.height = height;
            params.leftMargin = UtilsFunction.getPixels(this, 8);
            params.rightMargin = UtilsFunction.getPixels(this, 8);

            ((ActivityQuizSpeakBinding) getBinding()).ivTitle.setLayoutParams(params);

            // Only ivResultImage's position changes in the else branch; ivTitle keeps whatever
            // params it was given.
            params0.gravity = Gravity.CENTER_HORIZONTAL;
            params0.topMargin = UtilsFunction.getPixels(this, 24);
        }
        else
        {
            params0.topMargin = UtilsFunction.getPixels(this, 0);
            params0.gravity = Gravity.CENTER;
        }

        ((ActivityQuizSpeakBinding) getBinding()).ivResultImage.setLayoutParams(params0);
    }

    private void setSentenceEnglishLayout()
    {
        RelativeLayout.LayoutParams paramsLL = (RelativeLayout.LayoutParams) ((ActivityQuizSpeakBinding) getBinding()).tvSentenceEnglish.getLayoutParams();

        if(method == 10)
        {
            paramsLL.topMargin = UtilsFunction.getPixels(this, 22);
        }
        else
        {
            paramsLL.topMargin = UtilsFunction.getPixels(this, 8);
        }

        ((ActivityQuizSpeakBinding) getBinding()).tvSentenceEnglish.setLayoutParams(paramsLL);
    }

    /**
     * Picks a method at random from randomQuizType. An empty list makes nextInt(0) throw, and a
     * null list throws too. Both return false and leave method unchanged.
     */
    private boolean getRandomQuizMethod()
    {
        try
        {
            method = randomQuizType.get(mRandom.nextInt(randomQuizType.size()));
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Server codes: "0" writing, "1" listening, "2" speaking. Anything that is none of these is
     * sent as "0".
     */
    private String getServerQuizType()
    {
        if(isWritingTest())
        {
            return "0";
        }
        else if(isListeningTest())
        {
            return "1";
        }
        else if(isSpeakingTest())
        {
            return "2";
        }
        else
        {
            return "0";
        }
    }

    /**
     * Reverse of getServerQuizType for the result list; unknown codes show as Writing. no must not
     * be null.
     */
    private String getQuizTypeStr(String no)
    {
        if(no.equals("0"))
        {
            return "Writing";
        }
        else if(no.equals("1"))
        {
            return "Listening";
        }
        else if(no.equals("2"))
        {
            return "Speaking";
        }
        else
        {
            return "Writing";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results are ignored for every request code.
        if(resultCode == RESULT_OK)
        {
            if(requestCode == REQUEST_META_OPTION)
            {
                if(data != null)
                {
                    boolean isChange = data.getBooleanExtra("is_change", false);
                    boolean isChangeNextStartQuiz = data.getBooleanExtra("is_change_next_start_quiz", false);

                    // Reloads text size, options and, for speaking tests, the recognizer level.
                    // The message below tells the user the change applies from the next sentence.
                    if(isChange)
                    {
                        setTextSize();
                        setQuizOption();
                        if(isSpeakingTest()) setSpeakingLevel();
                    }

                    if(isChangeNextStartQuiz)
                    {
                        UtilsFunction.showToast(this, "\ud034\uc988 \uc21c\uc11c \ub79c\ub364\uc740 \ub2e4\uc74c \ud034\uc988 \uc2e4\ud589\ubd80\ud130 \uc801\uc6a9\ub429\ub2c8\ub2e4.", 0);
                    }
                    else if(isChange)
                    {
                        UtilsFunction.showToast(this, getString(R.string.info_next_sentence_apply), 0);
                    }
                }
            }
            else if(requestCode == REQUEST_BOOKMARK_LOGIN)
            {
                startActivity(new Intent(this, ActivityLogin.class));
            }
            else if(requestCode == REQUEST_SETTING_MIC)
            {
                // A null data or a missing "method" extra throws here and ends in the catch toast.
                try
                {
                    if(data.getStringExtra("method").equals("YES"))
                    {
                        UtilsFunction.goAppSetting(this);
                    }
                    else
                    {
                        // Any answer but "YES" shows a confirm dialog and closes this screen,
                        // because the quiz cannot run without the microphone.
                        Intent intent = new Intent(this, ActivityDialogConfirm.class);
                        intent.putExtra("kind", 56);
                        startActivity(intent);
                        finish();
                    }
                }
                catch (Exception e)
                {
                    UtilsFunction.showToast(this, getString(R.string.info_data_not_found), 0);
                }
            }
            else if(requestCode == REQUEST_AUDIO_PERMISSIONS)
            {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                {
                    // Asks again with request code 1, which onRequestPermissionsResult handles.
                    requestPermissions(new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                }
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
            back();
        }
        else if(keyCode == KeyEvent.KEYCODE_VOLUME_UP)
        {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
        }
        else if(keyCode == KeyEvent.KEYCODE_VOLUME_DOWN)
        {
            ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        }
        // Every key is consumed, so keys other than back and volume are dropped. Volume keys
        // change the music stream because the effects and prompts play there.
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == 1)
        {
            // An empty grantResults, as from an interrupted request, counts as a denial.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            {
                init();
            }
            else
            {
                // On denial, a two-button dialog opens; its answer comes back as
                // REQUEST_SETTING_MIC.
                Intent intent = new Intent(this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 72);
                intent.putExtra("content", "\ub9c8\uc774\ud06c");
                startActivityForResult(intent, REQUEST_SETTING_MIC);
            }
        }
    }

    /**
     * Result list for a finished quiz: type label (only in random mode), both sentences, pass/fail
     * mark, the user's wrong answer, and a bookmark toggle.
     */
    private class AdapterQuizResultSpeak extends ArrayAdapter<Quiz.QuizListSpeak> {
        private ArrayList<Quiz.QuizListSpeak> items;
        private Activity activity;
        private LayoutInflater vi;
        private QuizResultViewHolder viewHolder;

        public AdapterQuizResultSpeak(Activity activity, Context context, ArrayList<Quiz.QuizListSpeak> items) {
            super(context, R.layout.list_quiz_result, items);
            this.items = items;
            this.activity = activity;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public ArrayList<Quiz.QuizListSpeak> getItems() {
            return items;
        }

        /**
         * getCount and getView read items, so replacing it here changes both before the redraw.
         */
        public void update(ArrayList<Quiz.QuizListSpeak> itemy) {
            items = itemy;
            notifyDataSetChanged();
        }


        @Override
        public int getCount() {
            return items.size();
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;

            if (rowView == null) {
                rowView = vi.inflate(R.layout.list_quiz_result, null);
                // viewHolder is a single adapter field, reassigned on every getView call. Use it
                // only within one call.
                viewHolder = new QuizResultViewHolder();

                viewHolder.tvQuizType = (TextView) rowView.findViewById(R.id.tv_quiz_type);
                viewHolder.tvSentenceKorea = (TextView) rowView.findViewById(R.id.tv_word_name);
                viewHolder.tvSentenceEnglish = (TextView) rowView.findViewById(R.id.tv_word_solution);
                viewHolder.tvMyXSentence = (TextView) rowView.findViewById(R.id.tv_my_x_word_name);
                viewHolder.ivQuizPass = (ImageView) rowView.findViewById(R.id.iv_quiz_pass);
                viewHolder.ivBookmark = (ImageView) rowView.findViewById(R.id.iv_bookmark);

                rowView.setTag(viewHolder);
            } else {
                viewHolder = (QuizResultViewHolder) rowView.getTag();
            }

            if(isMethodRandom)
            {
                viewHolder.tvQuizType.setVisibility(View.VISIBLE);
                viewHolder.tvQuizType.setText(getQuizTypeStr(items.get(position).getQuizType()));
            }
            else
            {
                viewHolder.tvQuizType.setVisibility(View.GONE);
            }

            viewHolder.tvSentenceKorea.setText(items.get(position).getSentenceKorea());
            viewHolder.tvSentenceEnglish.setText(items.get(position).getSentenceEnglish());

            // Only 1 counts as correct. Any other value shows the wrong mark and the user's
            // answer.
            if(items.get(position).getIsRight() == 1)
            {
                viewHolder.ivQuizPass.setBackgroundResource(R.drawable.img_quiz_over_correct);
                viewHolder.tvSentenceEnglish.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));

                viewHolder.tvMyXSentence.setVisibility(View.GONE);
            }
            else
            {
                viewHolder.ivQuizPass.setBackgroundResource(R.drawable.img_quiz_over_wrong);
                viewHolder.tvSentenceEnglish.setTextColor(ContextCompat.getColor(getContext(), R.color.rec_color));

                viewHolder.tvMyXSentence.setVisibility(View.VISIBLE);
                viewHolder.tvMyXSentence.setText(items.get(position).getXSentence());
            }

            if(items.get(position).getBookmark() == 1)
            {
                viewHolder.ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_40_on);
            }
            else
            {
                viewHolder.ivBookmark.setBackgroundResource(R.drawable.btn_general_bookmark_40_off);
            }

            // The row position rides on the view tag, so the shared click listener knows which
            // item to bookmark.
            viewHolder.ivBookmark.setTag(position);
            viewHolder.ivBookmark.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // loginNo 0 asks the user to log in. The dialog result comes back as
                    // REQUEST_BOOKMARK_LOGIN, which opens the login screen.
                    if(AppConst.loginNo == 0)
                    {
                        Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 1);
                        activity.startActivityForResult(intent, REQUEST_BOOKMARK_LOGIN);
                    }
                    else
                    {
                        // Taps while mTaskIng is true are dropped, so only one bookmark task
                        // starts at a time.
                        if(!mTaskIng)
                        {
                            selectNo = (Integer) v.getTag();
                            multiBookmark = false;
                            bookmarkSaveType = 2;

                            aBookMarkServerTask = new BookMarkServerTask();
                            aBookMarkServerTask.execute();
                        }
                    }
                }
            });

            return rowView;
        }

        private class QuizResultViewHolder {
            private TextView tvQuizType;
            private TextView tvSentenceKorea;
            private TextView tvSentenceEnglish;
            private TextView tvMyXSentence;
            private ImageView ivQuizPass;
            private ImageView ivBookmark;
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz_speak;
    }
}
