package com.obnevan.amgigorae.speakMode;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityQuizSpeak extends BaseDataBindingAppCompatActivity<ActivityQuizSpeakBinding> implements View.OnClickListener, MediaPlayer.OnCompletionListener {
    private String currentSentenceSoundUrl;
    private CustomProgressDialog mDialog;
    private int currentSentencePosition, playState, viewLanguage;

    private float mRateQuiz, mRatePlay;

    private MediaPlayer mPlayer;
    private boolean mTaskIng, mIsFileFolder, isQuizSpeed;

    // 발음 Quiz
    private ArrayList<Quiz.QuizListSpeak> quizResultList;
    private AdapterQuizResultSpeak adapterQuizResultSpeak;
    private boolean isQuizResultSave;

    private class PlaySelectTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuizSpeak.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... temp) {
            ArrayList<Object> returnMQ = new ArrayList<Object>();
            if (currentSentenceSoundUrl.length() == 0) {
                returnMQ.add(4);
                returnMQ.add("파일 경로에 문제가 있습니다.");
                return returnMQ;
            } else if (!UtilsFunction.isNetworkAvailable(ActivityQuizSpeak.this)) {
                returnMQ.add(-99);
                returnMQ.add("");
                return returnMQ;
            } else {
                BufferedInputStream in = null;
                FileOutputStream out = null;
                File tmpFile = null;
                try {
                    mPlayer = new MediaPlayer();
                    if (!mIsFileFolder) {
                        mPlayer.setDataSource(currentSentenceSoundUrl);
                    } else {
                        URL u = new URL(currentSentenceSoundUrl);
                        URLConnection conn = u.openConnection();
                        conn.setUseCaches(false);
                        conn.setDefaultUseCaches(false);
                        in = new BufferedInputStream(u.openStream(), 8192);
                        tmpFile = File.createTempFile("sound", ".mp3", new File(UtilsFunction.getBaseDir(ActivityQuizSpeak.this) + "temp/"));
                        String path = tmpFile.getAbsolutePath();
                        out = new FileOutputStream(tmpFile);
                        byte[] buf = new byte[8192];
                        int len;
                        while ((len = in.read(buf, 0, buf.length)) != -1) {
                            out.write(buf, 0, len);
                        }
                        mPlayer.setDataSource(path);
                    }
                    if (isQuizSpeed) {
                        setSpeed(mRateQuiz);
                    } else {
                        setSpeed(mRatePlay);
                    }
                    mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mPlayer.setOnCompletionListener(ActivityQuizSpeak.this);
                    mPlayer.prepare();
                    mPlayer.start();
                    playState = 1;
                    returnMQ.add(1);
                    returnMQ.add("");
                } catch (IllegalArgumentException e) {
                    returnMQ.add(6);
                    returnMQ.add(e.getMessage().toString());
                } catch (IllegalStateException e) {
                    returnMQ.add(7);
                    returnMQ.add(e.getMessage().toString());
                } catch (IOException e) {
                    returnMQ.add(8);
                    returnMQ.add(e.getMessage().toString());
                } catch (OutOfMemoryError e) {
                    returnMQ.add(9);
                    returnMQ.add(e.getMessage().toString());
                } catch (NullPointerException e) {
                    returnMQ.add(10);
                    returnMQ.add(e.getMessage().toString());
                } catch (Exception e) {
                    returnMQ.add(11);
                    returnMQ.add(e.getMessage().toString());
                } finally {
                    try {
                        if (out != null) {
                            out.flush();
                            out.close();
                        }
                        if (in != null) {
                            in.close();
                        }
                        if (tmpFile != null && tmpFile.exists()) {
                            tmpFile.delete();
                        }
                    } catch (Exception ex) {
                        // ignore it
                    }
                }
                return returnMQ;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Object> returnMQ) {
            UtilsFunction.dismissDialog(mDialog, ActivityQuizSpeak.this);
            mTaskIng = false;
            if (returnMQ != null) {
                int resultCode = (Integer) returnMQ.get(0);
                if (resultCode == 1) {
                } else if (resultCode == -99) {
                    getBinding().rlAction.setVisibility(View.VISIBLE);
                    UtilsFunction.showToast(ActivityQuizSpeak.this, getString(R.string.info_network_connect_fail), 0);
                } else {
                    getBinding().rlAction.setVisibility(View.VISIBLE);
                    String errorMsg = (String) returnMQ.get(1);
                    UtilsFunction.showToast(ActivityQuizSpeak.this, "죄송합니다. 음성 파일 재생에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요. Error Code : " + String.valueOf(resultCode) + ", Error Message : " + errorMsg, 0);
                }
            }
            super.onPostExecute(returnMQ);
        }
    }

    private class QuizResultServerTask extends AsyncTask<Boolean, Void, Void> {
        private int resultCode = -1;
        private String reasonFail = "";
        private boolean isFinish;

        @Override
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuizSpeak.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Boolean... params) {
            isFinish = params[0];
            if (currentSentencePosition == 0) {
                resultCode = 10;
                return null;
            } else if (AppConst.loginNo == 0) {
                resultCode = 99;
                return null;
            } else {
                ArrayList<Quiz.QuizListSpeak> sqlList;
                if (adapterQuizResultSpeak == null) {
                    sqlList = quizResultList;
                } else {
                    sqlList = adapterQuizResultSpeak.getItems();
                }
                if (!UtilsFunction.isNetworkAvailable(ActivityQuizSpeak.this)) {
                    resultCode = -99;
                    return null;
                } else {
                    JSONObject js = null;
                    if (isQuizResultSave) {
                        resultCode = 1;
                    }
                    try {
                        String sentenceNo, quizType, rightSentenceListString, rightQuizTypeListString, wrongSentenceListString, wrongQuizTypeListString;
                        ArrayList<String> rightSentenceList, rightQuizTypeList;
                        ArrayList<String> wrongSentenceList, wrongQuizTypeList;
                        rightSentenceList = new ArrayList<String>();
                        rightQuizTypeList = new ArrayList<String>();
                        wrongSentenceList = new ArrayList<String>();
                        wrongQuizTypeList = new ArrayList<String>();

                        for (int i = 0; i < sqlList.size(); i++) {
                            sentenceNo = sqlList.get(i).getSentenceNo();
                            quizType = sqlList.get(i).getQuizType();
                            if (sqlList.get(i).getIsRight() == 1) {
                                rightSentenceList.add(sentenceNo);
                                rightQuizTypeList.add(quizType);
                            } else {
                                wrongSentenceList.add(sentenceNo);
                                wrongQuizTypeList.add(quizType);
                            }
                        }

                        rightSentenceListString = android.text.TextUtils.join(",", rightSentenceList);
                        rightQuizTypeListString = android.text.TextUtils.join(",", rightQuizTypeList);
                        wrongSentenceListString = android.text.TextUtils.join(",", wrongSentenceList);
                        wrongQuizTypeListString = android.text.TextUtils.join(",", wrongQuizTypeList);

                        if (rightSentenceListString.length() == 0 && wrongSentenceListString.length() == 0) {
                            resultCode = 1;
                        } else {
                            ArrayList<String> key_list = new ArrayList<String>();
                            ArrayList<Object> value_list = new ArrayList<Object>();
                            value_list.add("quiz_result_speak");
                            key_list.add("action");
                            value_list.add(String.valueOf(viewLanguage));
                            key_list.add("language");
                            value_list.add(rightSentenceListString);
                            key_list.add("right_sentence_no_list");
                            value_list.add(rightQuizTypeListString);
                            key_list.add("right_quiz_type_list");
                            value_list.add(wrongSentenceListString);
                            key_list.add("wrong_sentence_no_list");
                            value_list.add(wrongQuizTypeListString);
                            key_list.add("wrong_quiz_type_list");

                            js = new AppJson("http://api.quizserver.example/do.php/", key_list, value_list, 5000, 10000).getJSONObject();

                            if (js.getString("status").equals("1")) {
                                resultCode = 1;
                            } else {
                                ArrayList<Object> returnMQ = UtilsFunction.network_status_0(ActivityQuizSpeak.this, js);
                                resultCode = (Integer) returnMQ.get(0);
                                reasonFail = (String) returnMQ.get(1);
                            }
                        }
                    } catch (JSONException e) {
                        resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
                    } catch (Exception e) {
                        resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), js);
                    }
                    return null;
                }
            }
        }

        @Override
        protected void onPostExecute(Void memlist) {
            UtilsFunction.dismissDialog(mDialog, ActivityQuizSpeak.this);
            mTaskIng = false;
            if (!isFinish) {
                isQuizResultSave = true;
                finalResult();
                return;
            } else if (resultCode == 1) {
                ActivitySpeakList.sUpdate = true;
                FragmentSpeakSubTopic.sUpdate = true;
                if (isFinish) {
                    finish();
                }
            } else if (resultCode == 99) {
                UtilsFunction.showToast(ActivityQuizSpeak.this, "로그인을 하면 퀴즈 결과와 북마크를 저장할 수 있습니다.", 0);
                if (isFinish) {
                    finish();
                }
            } else if (resultCode == -99) {
                UtilsFunction.showToast(ActivityQuizSpeak.this, "퀴즈 결과를 저장하려면 " + getString(R.string.info_network_connect_fail), 0);
                if (isFinish) {
                    finish();
                }
            } else if (resultCode == 3) {
                UtilsFunction.showToast(ActivityQuizSpeak.this, reasonFail, 0);
            } else if (resultCode == 10) {
                if (isFinish) {
                    finish();
                }
            } else if (resultCode == -88) {
                ArrayList<Object> returnMQ = UtilsFunction.http_connect_error(ActivityQuizSpeak.this, getClass().getSimpleName());
                String errorMsg = (String) returnMQ.get(1);
                UtilsFunction.showToast(ActivityQuizSpeak.this, errorMsg, 0);
            }
            super.onPostExecute(memlist);
        }
    }
}
