package com.obnevan.amgigorae.speakMode;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private SoundPool sound_OX;
    private int sound_O;
    private int sound_X;
    private String xName;
    private int sound_O_id;
    private int sound_X_id;
    private Handler HandlerNext;
    private boolean mIsAutoListen;
    private boolean isQuizSpeed;
    private boolean isQuizSound;
    private int wordSolutionSelectNum;
    private boolean isListenCorrect;
    private int selectNo;
    private int correctCount; // 전체 맞은 개수
    private boolean mIsBookMarkClear;
    private int viewLanguage;
    private AdapterQuizResultSpeak adapterQuizResultSpeak;
    private int bookmarkSaveType;
    private CustomProgressDialog mDialog;
    private boolean mTaskIng;
    private int currentSentencePosition;
    private int numSolution;

    private boolean multiBookmark;

    /**
     * Static, so it is shared across instances and outlives this activity; the tasks here read and
     * write it by currentSentencePosition and selectNo.
     */
    public static ArrayList<Speak.Sentence> quizList = new ArrayList<>();
    private ArrayList<Quiz.QuizListSpeak> quizResultList;


    /**
     * Checks the selected option against numSolution, plays the O/X sound, and appends one result
     * item per answered sentence to quizResultList.
     */
    private class OXCheckTask extends AsyncTask<Void, Void, Void> {

        private boolean isCorrect = false;

        @Override
        protected void onPreExecute() {
            // The four answer views stay unclickable so a second tap can't start another check for
            // the same sentence.
            mTaskIng = true;
            getBinding().tvSolution1.setClickable(false);
            getBinding().tvSolution2.setClickable(false);
            getBinding().tvSolution3.setClickable(false);
            getBinding().tvSolution4.setClickable(false);

            if( wordSolutionSelectNum == numSolution ) {
                isCorrect = true;
                if( isListeningTest() ) {
                    getBinding().rlAction.setVisibility( View.INVISIBLE );
                }
            } else {
                isCorrect = false;
            }

            wordFalseResultConfirm( isCorrect );

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // Reset on every answer so a previous wrong choice never carries into the next
                // result item.
                xName = "";
                if( isCorrect ) { // 정답
                    if( isQuizSound ) {
                        if (sound_OX != null) {
                            // Plays once at full volume and normal rate; skipped when the
                            // SoundPool was not created.
                            sound_O_id = sound_OX.play(sound_O, 1, 1, 0, 0, 1);
                        }
                    }

                    ++correctCount;

                    quizList.get(currentSentencePosition).setIsRight( 1 );

                } else { // 오답
                    if( isQuizSound ) {
                        if (sound_OX != null) {
                            sound_X_id = sound_OX.play(sound_X, 1, 1, 0, 0, 1);
                        }
                    }

                    quizList.get(currentSentencePosition).setIsRight( 0 );
                }


            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            mTaskIng = false;

            if( isCorrect == false ) {
                if( wordSolutionSelectNum == 1 ) {
                    xName = getBinding().tvSolution1.getText().toString();
                } else if( wordSolutionSelectNum == 2 ) {
                    xName = getBinding().tvSolution2.getText().toString();
                } else if( wordSolutionSelectNum == 3 ) {
                    xName = getBinding().tvSolution3.getText().toString();
                } else if( wordSolutionSelectNum == 4 ) {
                    xName = getBinding().tvSolution4.getText().toString();
                } else if( wordSolutionSelectNum == -1 ) { // 모름
                    xName = "PASS";
                }
            } else {
                if( isListeningTest() ) {
                    getBinding().tvSentenceEnglish.setVisibility( View.VISIBLE );
                }
            }

            int id = quizList.get( currentSentencePosition ).getId();
            String mainTopicNo = quizList.get( currentSentencePosition ).getMainTopicNo();
            String subTopicNo = quizList.get( currentSentencePosition ).getSubTopicNo();
            String sentenceNo = quizList.get( currentSentencePosition ).getSentenceNo();

            String sentenceKorea = quizList.get( currentSentencePosition ).getSentenceKorea();
            String sentenceEnglish  = quizList.get( currentSentencePosition ).getSentenceEnglish();
            // isRight was set in doInBackground, which always finishes before onPostExecute runs,
            // so this reads the result of the current answer.
            int isRight = quizList.get( currentSentencePosition ).getIsRight();
            int bookmark = quizList.get( currentSentencePosition ).getBookmark();
            // Empty for a correct answer; for a wrong one, the chosen option's text, or "PASS".
            String quizSid = xName;
            String quizType = getServerQuizType();

            Quiz.QuizListSpeak quizListItem = new Quiz.QuizListSpeak( id, mainTopicNo, subTopicNo, sentenceNo, sentenceKorea, sentenceEnglish, isRight, bookmark,  false, quizSid, quizType );

            quizResultList.add( quizListItem );

            // With auto-listen, a correct answer plays the sentence through PlaySelectTask and no
            // message is scheduled here. Otherwise message 0 goes to HandlerNext after 1000 ms
            // when correct and 1500 ms when wrong.
            if( isCorrect ) {
                if( mIsAutoListen ) {
                    if( isListeningTest() ) {
                        isListenCorrect = true;
                    }

                    isQuizSpeed = false;

                    new PlaySelectTask().execute();
                } else {
                    HandlerNext.sendEmptyMessageDelayed(0, 1000);
                }
            } else {
                HandlerNext.sendEmptyMessageDelayed(0, 1500);
            }

        }

    }

    /**
     * Saves bookmark changes to the server. With multiBookmark off, it toggles the one sentence at
     * selectNo. With it on, type 0 bookmarks every wrong result and any other type clears all
     * results.
     */
    private class BookMarkServerTask extends AsyncTask<Void, Void, ArrayList<Quiz.QuizListSpeak>> {

        private String reasonFail = "";
        private int resultCode = -1;
        private int bookmarkCount = 0;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            // Bulk changes and result-list toggles use the dialog; types 0 and 1 use the inline
            // spinner of their own quiz layout.
            if( multiBookmark ) {
                UtilsFunction.showDialog( mDialog, ActivityQuizSpeak.this );
            } else {
                if( bookmarkSaveType == 0 ) {
                    getBinding().pbLoading.setVisibility( View.VISIBLE );
                } else if( bookmarkSaveType == 1 ) {
                    getBinding().pbLoadingImageQuiz.setVisibility( View.VISIBLE );
                } else {
                    UtilsFunction.showDialog( mDialog, ActivityQuizSpeak.this );
                }
            }

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Quiz.QuizListSpeak> doInBackground(Void... arg0) {
            // These early exits return null without a request: 10 when there is no quiz list, 99
            // when not logged in, and -99 without a network.
            if( quizList == null ) {
                resultCode = 10;
                return null;
            }

            if( AppConst.loginNo == 0 ) {
                resultCode = 99;
                return null;
            }
            if( !UtilsFunction.isNetworkAvailable( ActivityQuizSpeak.this ) ) {
                resultCode = -99;
                return null;
            }

            String onList = "";
            String offList = "";

            try {
                // Types 0 and 1 index quizList by selectNo; any other type indexes quizResultList.
                // A negative selectNo sends both lists empty.
                if( multiBookmark == false ) {
                    if( selectNo >= 0 ) {
                        if( bookmarkSaveType == 0 || bookmarkSaveType == 1 ) {
                            // The flag is flipped locally before the request is sent, and
                            // onPostExecute reads it back to choose the icon.
                            if( quizList.get( selectNo ).getBookmark() != 0 ) {
                                quizList.get( selectNo ).setBookmark( 0 ); // 북마크 해제
                                offList = quizList.get( selectNo ).getSentenceNo();
                            } else {
                                quizList.get( selectNo ).setBookmark( 1 ); // 북마크 설정
                                onList = quizList.get( selectNo ).getSentenceNo();
                            }
                        } else {

                            if( quizResultList.get( selectNo ).getBookmark() != 0 ) {
                                quizResultList.get(selectNo).setBookmark( 0 ); // 북마크 해제
                                offList = quizResultList.get(selectNo).getSentenceNo();
                            } else {
                                quizResultList.get(selectNo).setBookmark( 1 ); // 북마크 설정
                                onList = quizResultList.get(selectNo).getSentenceNo();
                            }
                        }
                    }

                } else {
                    ArrayList<String> onBookmarks = new ArrayList<>();
                    ArrayList<String> offBookmarks = new ArrayList<>();

                    int len = quizResultList.size();
                    for( int i = 0; i < len; i++ ) {
                        // Only answers with isRight 0 are bookmarked and counted; in clear mode
                        // every result is unbookmarked.
                        if( bookmarkSaveType == 0 ) {
                            if( quizResultList.get( i ).getIsRight() == 0 ) {
                                quizResultList.get( i ).setBookmark( 1 ); // 북마크 설정
                                onBookmarks.add( quizResultList.get( i ).getSentenceNo() );
                                ++bookmarkCount;
                            }
                        } else {
                            quizResultList.get( i ).setBookmark( 0 ); // 북마크 해제
                            offBookmarks.add( quizResultList.get( i ).getSentenceNo() );
                        }
                    }

                    // Sentence numbers are comma-joined, so "3" and "7" give "3,7"; an empty list
                    // gives "".
                    onList = TextUtils.join( ",", onBookmarks );
                    offList = TextUtils.join( ",", offBookmarks );
                }

            } catch ( Exception e ) {}

            // Reached even when building the lists threw, since that exception is dropped; the
            // lists then hold whatever was set before it.
            String nameURL = "http://edu.example/do.php/";
            ArrayList<String> tempTags = new ArrayList<>();
            // Tags and values pair by index, so each value must be added in the same order as its
            // tag.
            ArrayList<Object> tempParams = new ArrayList<>();
            tempParams.add( "speak_sentence_bookmark" );
            tempTags.add( "action" );
            tempParams.add( onList );
            tempTags.add( "on_sentence_no_list" );
            tempParams.add( offList );
            tempTags.add( "off_sentence_no_list" );
            tempParams.add( String.valueOf( viewLanguage ) );
            tempTags.add( "language" );

            AppJson json = null;
            JSONObject jObject = null;
            try {
                json = new AppJson( nameURL, tempTags, tempParams, 5000, 10000 );
                jObject = json.getJSONObject();

                // For any status other than "1", network_status_0 supplies the result code as
                // element 0 and the message as element 1.
                if( jObject.getString( "status" ).equals( "1" ) ) {
                    resultCode = 1;
                } else {
                    ArrayList<Object> arFail = UtilsFunction.network_status_0( ActivityQuizSpeak.this, jObject );
                    resultCode = (Integer) arFail.get( 0 );
                    reasonFail = (String) arFail.get( 1 );
                }

            } catch ( JSONException jsone ) {
                resultCode = UtilsFunction.httpJsonException( getClass().getSimpleName(), jsone.toString() );
            } catch ( Exception e ) {
                resultCode = UtilsFunction.httpException( getClass().getSimpleName(), e.toString(), jObject );
            }

            // Returned whatever the server answered, so onPostExecute gets the locally changed
            // list for every code except the early exits.
            return quizResultList;
        }


        @Override
        protected void onPostExecute( ArrayList<Quiz.QuizListSpeak> listItems ) {
            mTaskIng = false;
            if( multiBookmark ) {
                UtilsFunction.dismissDialog( mDialog, ActivityQuizSpeak.this );
            } else {
                if( bookmarkSaveType == 0 ) {
                    getBinding().pbLoading.setVisibility( View.GONE );
                } else if( bookmarkSaveType == 1 ) {
                    getBinding().pbLoadingImageQuiz.setVisibility( View.GONE );
                } else {
                    UtilsFunction.dismissDialog( mDialog, ActivityQuizSpeak.this );
                }
            }

            // Only codes 1, 99, 3, 10 and -88 show feedback; others, such as -1 or -99, just hide
            // the loading indicator.
            if( resultCode == 1 ) {
                if( multiBookmark ) {
                    if( bookmarkSaveType == 0 ) { // 틀린 문장 북마크
                        // With no wrong sentences, nothing was bookmarked, so the button label and
                        // mIsBookMarkClear stay as they were.
                        if( bookmarkCount == 0 ) {
                            UtilsFunction.showToast( ActivityQuizSpeak.this, "틀린 문장이 없습니다.", Toast.LENGTH_SHORT );
                        } else {
                            if( adapterQuizResultSpeak != null ) {
                                adapterQuizResultSpeak.update( listItems );
                            }
                            UtilsFunction.showToast( ActivityQuizSpeak.this, "틀린 문장 북마크", Toast.LENGTH_SHORT );
                            // The button now offers the opposite action, and mIsBookMarkClear
                            // records which action it will run next.
                            getBinding().includeQuizResult.tvSetAllBookmark.setText( "북마크 모두 해제" );
                            mIsBookMarkClear = false;
                            // Flags the sentence list screen so it refreshes its bookmarks.
                            ActivitySpeakList.sUpdate = true;
                        }
                    } else { // 북마크 모두 해제
                        if( adapterQuizResultSpeak != null ) {
                            adapterQuizResultSpeak.update(listItems);
                        }
                        UtilsFunction.showToast( ActivityQuizSpeak.this, "북마크 모두 해제", Toast.LENGTH_SHORT );
                        getBinding().includeQuizResult.tvSetAllBookmark.setText( "틀린 문장 북마크" );
                        mIsBookMarkClear = true;
                        ActivitySpeakList.sUpdate = true;
                    }
                } else {
                    if( bookmarkSaveType == 0 ) {
                        if( quizList.get( selectNo ).getBookmark() == 0 ) {
                            getBinding().ivBookmark.setBackgroundResource( R.drawable.btn_quiz_bookmark_off );
                        } else {
                            getBinding().ivBookmark.setBackgroundResource( R.drawable.btn_quiz_bookmark_on );
                        }
                    } else if( bookmarkSaveType == 1 ) {
                        if( quizList.get( selectNo ).getBookmark() == 0 ) {
                            getBinding().ivBookmarkImageQuiz.setBackgroundResource( R.drawable.btn_quiz_bookmark_off );
                        } else {
                            getBinding().ivBookmarkImageQuiz.setBackgroundResource( R.drawable.btn_quiz_bookmark_on );
                        }
                    } else {
                        if( adapterQuizResultSpeak != null ) {
                            adapterQuizResultSpeak.update( listItems );
                        }
                    }
                    // selectNo goes back to 0 only after a successful single toggle.
                    selectNo = 0;

                    ActivitySpeakList.sUpdate = true;

                }
            } else if( resultCode == 99 ) {
                UtilsFunction.showToast( ActivityQuizSpeak.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT );
            } else if( resultCode == 3 ) {
                UtilsFunction.showToast( ActivityQuizSpeak.this, reasonFail, Toast.LENGTH_SHORT );
            } else if( resultCode == 10 ) {
                UtilsFunction.showToast( ActivityQuizSpeak.this, getString(R.string.info_data_speak_quiz_null), Toast.LENGTH_SHORT );
            } else if( resultCode == -88 ) {
                ArrayList<Object> httpErrorMsg = UtilsFunction.http_connect_error( ActivityQuizSpeak.this, getClass().getSimpleName() );
                String errorMessage = ( String ) httpErrorMsg.get( 1 );
                UtilsFunction.showToast( ActivityQuizSpeak.this, errorMessage, Toast.LENGTH_SHORT );
            }

            super.onPostExecute( listItems );
        }
    }

    private class SentenceNextTask extends AsyncTask<Void, Void, Void> {

        private ArrayList<Object> randResultData = new ArrayList<>();
        private int solutionWordNoX1;
        private int solutionWordNoX2;
        private int solutionWordNoX3;
        private int sentenceNo;
    }
}
