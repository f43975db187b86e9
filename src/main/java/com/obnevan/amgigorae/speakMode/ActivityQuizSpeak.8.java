package com.obnevan.amgigorae.speakMode;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Handler;
import android.view.View;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

/**
 * Quiz screen for speaking mode. It loads the sentence list, then shows one sentence at a time in
 * the layout for the current method.
 */
public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private CustomProgressDialog mDialog;

    private Random mRandom;
    private SentenceListTask aSentenceListTask;

    /**
     * Static, so the list outlives this activity instance. A re-quiz reads the previous run's
     * results from it before the list is replaced.
     */
    public static ArrayList<Speak.Sentence> quizList = new ArrayList<>();
    public static ArrayList<Speak.Sentence> quizListAnswer = new ArrayList<>();

    private boolean isQuizSpeed;
    private boolean mTaskIng;
    private int listReTryCount;

    private boolean mIsQuizOrderRandom;
    private boolean isPushQuiz; // 푸시 알림을 통한 호출 인지
    private boolean isReQuiz;

    private int currentSentencePosition; // 현재 퀴즈 목록 중 문장 순서
    private int method; // 학습 방식
    // 문장 호출부분 데이터 변수
    private String currentSentenceKorea;
    private String currentSentenceEnglish;
    private ArrayList<String> sentenceWordTag;
    private ArrayList<String> sentenceWordTagEmpty;
    private int randMaxWordNo;
    private boolean isListenCorrect;
    private boolean isMethodRandom;

    // 퀴즈 문장 로딩중 데이터
    private class SentenceListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuizSpeak.this);

            // 현재 로딩에 따른 퀴즈 Option 관련 셋팅
            setQuizOption();

            // 말하기 자동평가 사용시 초기화 해야함
            if (isSpeakingTest() || isMethodRandom) {
                initSpeech();

                // A failed guide image is ignored, so the quiz still runs without it.
                try {
                    Glide.with(ActivityQuizSpeak.this).load(R.drawable.img_gif_quiz_speaking).into(getBinding().ivInfoRecording);
                } catch (Exception e) {
                }
            }

            // 듣기 퀴즈 안내 이미지 로딩
            if (isListeningTest() || isMethodRandom || (method == 19)) {
                try {
                    Glide.with(ActivityQuizSpeak.this).load(R.drawable.img_gif_quiz_listening).into(getBinding().ivQuizInfo);
                } catch (Exception e) {
                }
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // Reset to 0 only after the lists are copied successfully. A failed copy retries while
            // the count is below 4, so a load runs at most four times before the error snackbar is
            // shown.
            listReTryCount += 1;
            int result = 1;

            String json = "";
            // 결과 데이터는 결과 코드, 메시지, 퀴즈 리스트, 전체 문장 리스트 순으로 구성
            ArrayList<Object> resultData = new ArrayList<>();
            ArrayList sentenceList = new ArrayList<>();
            ArrayList<Speak.Sentence> sentenceListAll = new ArrayList<>();

            // Must read the old quizList here, before onPostExecute overwrites it. Only entries
            // whose getIsRight() is 0 are asked again.
            if (isReQuiz) {
                for (int i = 0; i < quizList.size(); i++) {
                    if (quizList.get(i).getIsRight() == 0) { // 재퀴즈 대상일경우
                        sentenceList.add(quizList.get(i));
                    }
                }

                // 모든 문장 위치로 이동시 사용할 모든 문장 리스트 가져오기
                if (ActivitySpeakList.sContext != null) {
                    sentenceListAll = ((ActivitySpeakList) ActivitySpeakList.sContext).getSentenceAllList();
                } else if (ActivitySpeakMode.sContext != null) {
                    sentenceListAll = ((ActivitySpeakMode) ActivitySpeakMode.sContext).getSentencePlayList();
                }
            } else {
                // 문장 리스트에서 이동했는지
                if (ActivitySpeakList.sContext != null) {
                    sentenceList = ((ActivitySpeakList) ActivitySpeakList.sContext).getSentencePlayList(isPushQuiz ? "push_quiz" : "quiz");

                    // 모든 문장 위치로 이동시 사용할 모든 문장 리스트 가져오기
                    sentenceListAll = ((ActivitySpeakList) ActivitySpeakList.sContext).getSentenceAllList();
                } else if (ActivitySpeakMode.sContext != null) {
                    // From speak mode, the quiz list and the answer pool come from the same call,
                    // so the choices are drawn from the quizzed sentences themselves.
                    sentenceList = ((ActivitySpeakMode) ActivitySpeakMode.sContext).getSentencePlayList();
                    // 모든 문장 위치로 이동시 사용할 모든 문장 리스트 가져오기
                    sentenceListAll = ((ActivitySpeakMode) ActivitySpeakMode.sContext).getSentencePlayList();
                }
            }

            // onPostExecute reads these by index and casts them, so the order and types must stay
            // the same.
            resultData.add(result);
            resultData.add(json);
            resultData.add(sentenceList);
            resultData.add(sentenceListAll);
            // A cancelled task goes to onCancelled instead of onPostExecute, so this null result
            // is not used for display.
            if (isCancelled()) {
                return null;
            }
            return resultData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> resultData) {
            UtilsFunction.dismissDialog(mDialog, ActivityQuizSpeak.this);

            if (UtilsFunction.isValidActivity(ActivityQuizSpeak.this)) {
                if (resultData != null) {

                    int resultCode = (int) resultData.get(0);
                    String resultMessage = (String) resultData.get(1);

                    if (resultCode == 1) {
                        loadingSuccess(true);
                    } else {
                        loadingSuccess(false);
                    }

                    if (resultCode == 1) {
                        try {
                            // 선정된 문장 리스트 생성 하기
                            quizList = new ArrayList<>((ArrayList<Speak.Sentence>) resultData.get(2));
                            quizListAnswer = new ArrayList<>((ArrayList<Speak.Sentence>) resultData.get(3));

                            listReTryCount = 0;

                        } catch (Exception e) {
                            // Cleared here because both returns below skip the reset at the end of
                            // this method.
                            mTaskIng = false;
                            if (listReTryCount < 4) {
                                // The retry starts a new task after 300 ms. A finished AsyncTask
                                // cannot be executed again.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        aSentenceListTask = new SentenceListTask();
                                        aSentenceListTask.execute();
                                    }
                                }, 300);
                                return;
                            } else {
                                UtilsFunction.showSnackbar(ActivityQuizSpeak.this, null, 0, "죄송합니다. 퀴즈 리스트에 문제가 있습니다. 뒤로 나가셨다가 문장 리스트에 다시 접속하신 후 다시 퀴즈를 진행해 주세요. 지속적으로 발생하신다면 " +
                                                "" +
                                                "설정 - 고객센터 - 1:1문의에 내용을 남겨 주시면 확인 후 바로 수정하겠습니다.", true, 35000);
                            }
                            return;
                        }

                        // Also reached when neither source activity was available, because both
                        // lists are then empty.
                        if (quizList == null || quizList.size() == 0 || quizListAnswer == null || quizListAnswer.size() == 0) {
                            UtilsFunction.showSnackbar(ActivityQuizSpeak.this, null, 0, "죄송합니다. 문장 데이터에 문제가 있습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨 주시면 확인 후 바로 수정하겠습니다.", true, 35000);
                        } else {
                            // 선택지 생성을 위해 정답 문장 개수 저장
                            if (isSelectTest() || isMethodRandom) {
                                if (mRandom == null) {
                                    mRandom = new Random();
                                }
                                // The upper bound for picking random answer sentences when
                                // building choices.
                                randMaxWordNo = quizListAnswer.size();
                            }

                            // 퀴즈 순서 랜덤 설정시 섞기
                            if (mIsQuizOrderRandom) {
                                // Shuffled after the copy and before the first sentence is shown,
                                // so position 0 is already random.
                                Collections.shuffle(quizList);
                            }

                            new SentenceNextTask().execute();
                        }
                    } else if (resultCode == 3) {
                        getBinding().tvEmpty.setText(resultMessage);
                    } else if (resultCode == 77) {
                        Intent dialog = new Intent(ActivityQuizSpeak.this, ActivityDialogUpdate.class);
                        startActivity(dialog);
                    } else if (resultCode == -88) {
                        resultMessage = (String) UtilsFunction.http_connect_error(ActivityQuizSpeak.this, getClass().getSimpleName()).get(1);
                        getBinding().tvEmpty.setText(resultMessage);
                    } else if (resultCode == -99) {
                        getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
                    }
                }
            }
            // Reached on every path except the retry and the copy-error returns above.
            mTaskIng = false;
            super.onPostExecute(resultData);
        }

        @Override
        protected void onCancelled(ArrayList<Object> resultData) {
            super.onCancelled(resultData);
            mTaskIng = false;
            // Tells the user the load was cancelled and switches the screen to its failed-loading
            // state.
            getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
        }

    }

    // 퀴즈 '문장'에 따른 데이터
    private class SentenceNextTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPostExecute(Void aVoid) {
            // Cleared first, because the auto-play checks below only start playback when no task
            // is running.
            mTaskIng = false;
            try {
                // The counter is 1-based. For example, position 0 of 10 sentences shows "1" and
                // "/10".
                getBinding().tvAllCount.setText("/" + String.valueOf(quizList.size()));
                getBinding().tvOCount.setText(String.valueOf(currentSentencePosition + 1));

                // 현재 선택된 퀴즈에 북마크 표시
                if (quizList.get(currentSentencePosition).getBookmark() == 0) {
                    getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
                    getBinding().ivBookmarkImageQuiz.setBackgroundResource(R.drawable.btn_quiz_bookmark_off);
                } else {
                    getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
                    getBinding().ivBookmarkImageQuiz.setBackgroundResource(R.drawable.btn_quiz_bookmark_on);
                }
            } catch (Exception e) {
            }

            // Method 17 shows the sentence image with example choices instead of the text layout.
            if (method == 17) {
                try {
                    Glide.with(ActivityQuizSpeak.this)
                            .load(quizList.get(currentSentencePosition).getSentenceImageUrlColor())
                            .apply(RequestOptions.bitmapTransform(new RoundedCorners(13))
                                    .placeholder(R.color.no_color)
                                    .error(R.drawable.img_voca_cover_default))
                            .into(getBinding().ivTitle);
                } catch (Exception e) {
                }
                setExampleSentence();
                getBinding().tvImageQuizInfo.setVisibility(View.VISIBLE);
                getBinding().ivBookmarkImageQuiz.setVisibility(View.VISIBLE);

            } else {
                getBinding().nsvQuiz.setVisibility(View.VISIBLE);
                if (isSpeakingTest()) {
                    // Method 19 counts as a speaking test but uses the listening layout and plays
                    // the sentence first. The listening guide image is also loaded for it in
                    // SentenceListTask.
                    if (method == 19) {
                        isListenCorrect = false;
                        getBinding().tvReplay.setText("다시 듣기");
                        getBinding().tvViewSentence.setText("문장 보기");

                        getBinding().tvSentenceEnglish.setText(currentSentenceEnglish);
                        getBinding().tvSentenceKorea.setText(currentSentenceKorea);
                        getBinding().tvSentenceKoreaTagResult.setText(currentSentenceKorea);
                        getBinding().tvInfo.setText(getString(R.string.speak_listen_info));
                        getBinding().rlListenInfo.setVisibility(View.VISIBLE);
                        getBinding().ivQuizInfo.setVisibility(View.VISIBLE);
                        if (!mTaskIng) {
                            isQuizSpeed = true;
                            new PlaySelectTask().execute();
                        }
                    } else {
                        setSpeakingNext();
                    }
                } else if (isListeningTest()) {

                    isListenCorrect = false;
                    getBinding().tvReplay.setText("다시 듣기");
                    getBinding().tvViewSentence.setText("문장 보기");

                    getBinding().tvSentenceEnglish.setText(currentSentenceEnglish);
                    getBinding().tvSentenceKorea.setText(currentSentenceKorea);
                    getBinding().tvSentenceKoreaTagResult.setText(currentSentenceKorea);
                    getBinding().tvInfo.setText(getString(R.string.speak_listen_info));
                    getBinding().rlListenInfo.setVisibility(View.VISIBLE);
                    getBinding().ivQuizInfo.setVisibility(View.VISIBLE);

                    // Tag arrangement is only set up when the listening test also uses tags.
                    // Otherwise the user only listens and reveals the sentence.
                    if (isTagTest()) {
                        getBinding().mtvAnswer.updateTags(sentenceWordTag, -1);     // 정답Tag 목록
                        getBinding().mtvEmpty.updateTags(sentenceWordTagEmpty, -1); // 문제Tag 목록 표시(비어 있는)

                        getBinding().mtvAnswer.setTagClickable(true);    // tag를 click할 수 있도록 허용
                        getBinding().ibQuizPassNext.setClickable(true);
                    }

                    // 문장 자동 플레이
                    if (!mTaskIng) {
                        isQuizSpeed = true;
                        new PlaySelectTask().execute();
                    }
                } else if ((method == 11) || (method == 18)) {
                    setExampleSentence();
                    getBinding().tvSentenceEnglishSelectQuiz.setVisibility(View.VISIBLE);
                    getBinding().tvSentenceEnglishSelectQuiz.setText(currentSentenceEnglish);
                } else {
                    // The remaining methods use tag arrangement: the user moves answer tags into
                    // the empty slots.
                    getBinding().mtvAnswer.updateTags(sentenceWordTag, -1);     // 정답Tag 목록
                    getBinding().mtvEmpty.updateTags(sentenceWordTagEmpty, -1); // 문제Tag 목록 표시(비어 있는)

                    getBinding().tvSentenceEnglish.setText(currentSentenceEnglish);
                    getBinding().tvSentenceKorea.setText(currentSentenceKorea);
                    getBinding().tvSentenceKoreaTagResult.setText(currentSentenceKorea);

                    getBinding().tvSentenceEnglish.setVisibility(View.VISIBLE);
                    getBinding().mtvAnswer.setVisibility(View.VISIBLE);
                    getBinding().mtvEmpty.setVisibility(View.VISIBLE);
                    getBinding().ibQuizPassNext.setVisibility(View.VISIBLE);

                    getBinding().mtvAnswer.setTagClickable(true);    // tag를 click할 수 있도록 허용
                    getBinding().ibQuizPassNext.setClickable(true);
                }
            }
            super.onPostExecute(aVoid);
        }
    }
}
