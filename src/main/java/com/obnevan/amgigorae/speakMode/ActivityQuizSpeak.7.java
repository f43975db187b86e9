package com.obnevan.amgigorae.speakMode;

import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.view.View;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding;
import com.obnevan.amgigorae.model.Speak;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private Random mRandom;

    /**
     * This list is static, so every instance of the activity shares the same quiz list.
     */
    public static ArrayList<Speak.Sentence> quizList = new ArrayList<>();
    private boolean mTaskIng;
    private int currentSentencePosition, currentSentenceWordPosition, viewLanguage, method;

    private String currentSentenceKorea, currentSentenceEnglish, currentSentenceEnglishOther1, currentSentenceEnglishOther2, currentSentenceEnglishOther3;

    private String currentSentenceSoundUrl;
    private boolean isMethodRandom;

    private ArrayList<String> sentenceWordTagOrg;
    private ArrayList<String> sentenceWordTag;
    private ArrayList<String> sentenceWordTagEmpty;
    private String sentenceCorrect;
    private String solutionX1, solutionX2, solutionX3;
    private int numSolution;
    private boolean mIsSolution4;


    private class SentenceNextTask extends AsyncTask<Void, Void, Void> {
        private ArrayList<Object> randResultData = new ArrayList<>();
        private int sentenceNo;
        private int solutionWordNoX1, solutionWordNoX2, solutionWordNoX3;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;

            // A random method is drawn up to 6 times. If none is accepted, method 10 is used, and
            // the layouts are set again for whichever method ends up chosen.
            if (isMethodRandom) {
                int retryNum = 0;
                boolean isMethodSet;
                do {
                    retryNum++;
                    isMethodSet = getRandomQuizMethod();
                } while (!isMethodSet && retryNum < 6);
                if (!isMethodSet)
                    method = 10;//default
                setImageLayout();
                setSentenceEnglishLayout();
            }

            getBinding().ivResult.setVisibility(View.INVISIBLE);
            getBinding().ivResultImage.setVisibility(View.INVISIBLE);
            if (isTagTest()) {
                getBinding().rlAction.setVisibility(View.GONE);
                getBinding().tvSentenceKoreaTagResult.setVisibility(View.INVISIBLE);
                getBinding().tvSentenceEnglish.setVisibility(View.INVISIBLE);
            } else {

                getBinding().rlAction.setVisibility(View.INVISIBLE);
                getBinding().tvSentenceKoreaTagResult.setVisibility(View.GONE);
                getBinding().tvSentenceEnglish.setVisibility(View.GONE);
            }
            getBinding().rlQuizImage.setVisibility(View.GONE);
            getBinding().tvImageQuizInfo.setVisibility(View.GONE);
            getBinding().ivBookmarkImageQuiz.setVisibility(View.GONE);
            getBinding().tvSentenceKorea.setVisibility(View.GONE);
            getBinding().mtvAnswer.setVisibility(View.GONE);
            getBinding().mtvEmpty.setVisibility(View.GONE);
            getBinding().tvSentenceEnglishSelectQuiz.setVisibility(View.GONE);
            getBinding().tvIncorrect.setVisibility(View.GONE);
            getBinding().rlListenInfo.setVisibility(View.GONE);
            getBinding().rlInfoRecording.setVisibility(View.GONE);
            getBinding().ibQuizPassNext.setVisibility(View.GONE);
            getBinding().nsvQuiz.setVisibility(View.GONE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The position is advanced before it is read, so it must stay below quizList.size() -
            // 1 before each run or the get calls below throw.
            currentSentencePosition++;
            // For these methods the fields are swapped: currentSentenceKorea receives the English
            // sentence and currentSentenceEnglish the Korean one.
            if (method == 10 || method == 14 || method == 16 || method == 12 || method == 18 || method == 19) {
                currentSentenceKorea = quizList.get(currentSentencePosition).getSentenceEnglish();
                currentSentenceEnglish = quizList.get(currentSentencePosition).getSentenceKorea();

                // Only the first three alternate sentences are used. A null entry or an empty name
                // leaves that slot as "".
                if (method == 16) {
                    currentSentenceEnglishOther1 = "";
                    currentSentenceEnglishOther2 = "";
                    currentSentenceEnglishOther3 = "";
                    if (quizList.get(currentSentencePosition).getSentenceOther() != null) {
                        for (int i = 0; i < quizList.get(currentSentencePosition).getSentenceOther().size(); ++i) {
                            if (i == 0) {
                                if (quizList.get(currentSentencePosition).getSentenceOther().get(0) != null && quizList.get(currentSentencePosition).getSentenceOther().get(0).getSentenceName().length() > 0)
                                    currentSentenceEnglishOther1 = quizList.get(currentSentencePosition).getSentenceOther().get(0).getSentenceName();
                            } else if (i == 1) {
                                if (quizList.get(currentSentencePosition).getSentenceOther().get(1) != null && quizList.get(currentSentencePosition).getSentenceOther().get(1).getSentenceName().length() > 0)
                                    currentSentenceEnglishOther2 = quizList.get(currentSentencePosition).getSentenceOther().get(1).getSentenceName();
                            } else if (i == 2) {
                                if (quizList.get(currentSentencePosition).getSentenceOther().get(2) != null && quizList.get(currentSentencePosition).getSentenceOther().get(2).getSentenceName().length() > 0)
                                    currentSentenceEnglishOther3 = quizList.get(currentSentencePosition).getSentenceOther().get(2).getSentenceName();
                            }
                        }
                    }
                }
            } else {
                currentSentenceKorea = quizList.get(currentSentencePosition).getSentenceKorea();
                currentSentenceEnglish = quizList.get(currentSentencePosition).getSentenceEnglish();
            }
            if (method == 12) {
                currentSentenceSoundUrl = quizList.get(currentSentencePosition).getSentenceSoundUrlKorea();
            } else {
                currentSentenceSoundUrl = quizList.get(currentSentencePosition).getSentenceSoundUrlEnglish();
            }
            if (isSelectTest()) {
                // The sentence number is stored as a string and must be numeric, or parseInt
                // throws NumberFormatException.
                sentenceNo = Integer.parseInt(quizList.get(currentSentencePosition).getSentenceNo());
                if (method == 17 || method == 18) {
                    sentenceCorrect = quizList.get(currentSentencePosition).getSentenceEnglish();
                } else {
                    sentenceCorrect = quizList.get(currentSentencePosition).getSentenceKorea();
                }
                //첫 번째 오답: 정답 문장과 다른 문장
                randResultData = getWordListRandWordSolution();
                solutionWordNoX1 = (int) randResultData.get(0);
                solutionX1 = (String) randResultData.get(1);
                // This loop has no retry cap. It ends only when a different sentence number is
                // drawn, so the pool must hold at least one other sentence.
                while (solutionWordNoX1 == sentenceNo) {
                    randResultData = getWordListRandWordSolution();
                    solutionWordNoX1 = (int) randResultData.get(0);
                    solutionX1 = (String) randResultData.get(1);
                }
                //두 번째 오답: 정답, 첫 번째 오답과 다른 문장 (최대 11번 재시도)
                randResultData = getWordListRandWordSolution();
                solutionWordNoX2 = (int) randResultData.get(0);
                solutionX2 = (String) randResultData.get(1);
                // One first draw plus at most 11 retries makes 12 draws. After that, the last draw
                // is kept even if it repeats the answer or the first distractor.
                int retryNum23 = 0;
                while ((solutionWordNoX2 == solutionWordNoX1 || solutionWordNoX2 == sentenceNo)) {
                    if (retryNum23 >= 11)
                        break;
                    randResultData = getWordListRandWordSolution();
                    solutionWordNoX2 = (int) randResultData.get(0);
                    solutionX2 = (String) randResultData.get(1);
                    retryNum23++;
                }
                if (mIsSolution4) {
                    //세 번째 오답: 정답, 앞의 오답들과 다른 문장 (최대 11번 재시도)
                    randResultData = getWordListRandWordSolution();
                    solutionWordNoX3 = (int) randResultData.get(0);
                    solutionX3 = (String) randResultData.get(1);
                    // The same 12-draw cap applies here, so the third distractor can still repeat
                    // an earlier one.
                    int retryNum3 = 0;
                    while ((solutionWordNoX3 == solutionWordNoX1 || solutionWordNoX3 == solutionWordNoX2 || solutionWordNoX3 == sentenceNo)) {
                        if (retryNum3 >= 11)
                            break;
                        randResultData = getWordListRandWordSolution();
                        solutionWordNoX3 = (int) randResultData.get(0);
                        solutionX3 = (String) randResultData.get(1);
                        retryNum3++;
                    }
                    // This draws a value from 1 to 4, one per choice. Without the fourth solution
                    // it draws from 1 to 3.
                    numSolution = mRandom.nextInt(4) + 1;
                } else {
                    numSolution = mRandom.nextInt(3) + 1;
                }
            } else {
                // The word cursor restarts for each new sentence.
                currentSentenceWordPosition = 0;
                if (!isSpeakingTest()) {
                    String[] sentenceWord;
                    if (method == 10 && (viewLanguage == 1 || viewLanguage == 3)) {
                        // Splitting on "" yields one token per character, and spaces become tokens
                        // of their own. For example, "a b" gives "a", " ", "b".
                        sentenceWord = currentSentenceKorea.split("");
                    } else {
                        // Consecutive spaces produce empty tokens, and each empty token becomes
                        // its own slot.
                        sentenceWord = currentSentenceKorea.split(" ");
                    }
                    // The three lists are built in step and always have the same length. Org keeps
                    // the original order, Tag is shuffled, and Empty holds a ten-space placeholder
                    // for each slot.
                    sentenceWordTagOrg = new ArrayList<>();
                    sentenceWordTag = new ArrayList<>();
                    sentenceWordTagEmpty = new ArrayList<>();
                    for (int i = 0; i < sentenceWord.length; i++) {
                        sentenceWordTagOrg.add(sentenceWord[i]);
                        sentenceWordTag.add(sentenceWord[i]);
                        sentenceWordTagEmpty.add("          ");
                    }
                    Collections.shuffle(sentenceWordTag);
                }
            }
            return null;
        }


    }
}
