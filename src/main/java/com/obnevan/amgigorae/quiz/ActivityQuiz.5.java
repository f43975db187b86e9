package com.obnevan.amgigorae.quiz;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

public class ActivityQuiz extends BaseDataBindingAppCompatActivity<ActivityQuizBinding> implements View.OnClickListener {

	/**
	 * Static handle to this activity, cleared in onDestroy.
	 */
	public static Context sContext;

	private ArrayList<ReQuizX> reQuizMin3xList;
	private CustomProgressDialog mDialog;
	private ArrayList<Quiz.QuizList> quizList;

    /* ------------------------------------------------------------------------
       SP - (SharedPreferences Params)
       ------------------------------------------------------------------------ */
	private SharedPreferences settings;
	private SharedPreferences.Editor editor;

    /* ------------------------------------------------------------------------
       데이터 베이스
       ------------------------------------------------------------------------ */
	private MyWordDb mMyWordDbManager;

    /* ------------------------------------------------------------------------
       기타
       ------------------------------------------------------------------------ */
	private boolean isQuizResultSave,	// 퀴즈 결과 저장 시도 여부.
			isQuizSound,				// 퀴즈 사운드 유무.
			isReQuiz,					// 결과 ReQuiz 시도 여부.
			isReQuizSolutionMin3,		// ReQuiz 목록 구성 생략 여부(Minimum 3)
			isRePlay,					// 퀴즈 다시 듣기 시도 여부.
			isHandlerTime,				// 핸들러 타이머 동작 여부.
			mIsSoundPlay,               // 플레이시 자동사운드 듣기 여부.
			mIsLockScreen,
			mTaskIng;

	private int mIsPlayDirect;

	/* ------------------------------------------------------------------------
       핸들러
       ------------------------------------------------------------------------ */
	Handler HandlerNext;
	private Handler HandlerNextSpelling;
	private Handler HandlerTime;

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_quiz;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// 1 refreshes ActivityPlay and 2 refreshes ActivityPlayNoMp3, each only when its update
		// flag is set and its static context is still alive. Any other value refreshes nothing.
		if (mIsPlayDirect == 1) {
			if (ActivityPlay.sUpdate && ActivityPlay.sContext != null) {
				((ActivityPlay) ActivityPlay.sContext).reData();
			}
		} else if (mIsPlayDirect == 2) {
			if (ActivityPlayNoMp3.sUpdate && ActivityPlayNoMp3.sContext != null) {
				((ActivityPlayNoMp3) ActivityPlayNoMp3.sContext).reData();
			}
		}

		/* ------------------------------------------------------------------------
		   사운드풀 설정 해제(삭제)
		   ------------------------------------------------------------------------ */
		if (isQuizSound) {releaseSoundPool();}

		/* ------------------------------------------------------------------------
		   DB 관련
		   ------------------------------------------------------------------------ */
		try {
			if (mMyWordDbManager != null) {mMyWordDbManager.close();}
		} catch (Exception ex) {
			// Do Nothing
		}

		/* ------------------------------------------------------------------------
		   핸들러
		   ------------------------------------------------------------------------ */
		if (HandlerNext != null) {HandlerNext.removeMessages(0);}
		if (HandlerNextSpelling != null) {HandlerNextSpelling.removeMessages(0);}
		// The timer's messages are removed only while isHandlerTime is set, and the flag is
		// cleared so the removal runs at most once.
		if (HandlerTime != null && isHandlerTime) {HandlerTime.removeMessages(0);isHandlerTime = false;}


		/* ------------------------------------------------------------------------
		   메모리
		   ------------------------------------------------------------------------ */
		sContext = null;
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event) {
		switch(keycode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				((AudioManager) getSystemService(Context.AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_BACK:
				// Back never finishes the activity directly. While a task runs or the screen is
				// locked it is ignored; otherwise it starts the result/bookmark task with 1 if a
				// result save was attempted, else 2.
				if (!mTaskIng && !mIsLockScreen) {
					if (isQuizResultSave) {
						new QuizResultANDBookmarkServerTask().execute(1);
					} else {
						new QuizResultANDBookmarkServerTask().execute(2);
					}
				}
				break;
		}

		// Returning true consumes every key, including ones not handled above.
		return true;
	}

	public static class ReQuizX implements Parcelable {
		public ReQuizX(int _wordNo, String _wordName, String _wordSolution) {
			wordNo = _wordNo;
			wordName = _wordName;
			wordSolution = _wordSolution;
		}

		public ReQuizX(Parcel in_Parcel) { // 이 부분이 가진 값을 풀어주는 부분
			readFromParcel(in_Parcel);
		}

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Write order (int, String, String) must match readFromParcel exactly, or fields come
			// back shifted.
			dest.writeInt(wordNo);
			dest.writeString(wordName);
			dest.writeString(wordSolution);
		}

		public void readFromParcel(Parcel in) { // 이 부분이 실질적으로 값을 풀어주는 부분
			wordNo = in.readInt();
			wordName = in.readString();
			wordSolution = in.readString();
		}

		/**
		 * The raw Creator type means callers get an unchecked Object-typed creator.
		 */
		public static final Creator CREATOR = new Creator() {
			@Override
			public ReQuizX createFromParcel(Parcel in) {
				return new ReQuizX(in);
			}

			@Override
			public ReQuizX[] newArray(int size) {
				return new ReQuizX[size];
			}
		};

		public int wordNo;
		public String wordName;
		public String wordSolution;
	}

	private class PlayListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
			// mTaskIng blocks the back key until onPostExecute clears it. Both run on the UI
			// thread.
			mTaskIng = true;
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			int result = 1;
			String message = "";
			ArrayList<Object> ArrayListInfo = new ArrayList<Object>();

			try {
				// The settings field is reassigned here and may end up pointing at APP_PLAY_PREF.
				// CARD_DIRECT_PLAY counts as on when it was never stored.
				settings = getSharedPreferences("APP_SETTING_PREF", Context.MODE_PRIVATE);

				/* ------------------------------------------------------------------------
				   자동사운드
				   ------------------------------------------------------------------------ */
				if (AppConst.select_chapter_is_sound && settings.getBoolean("CARD_DIRECT_PLAY", true)) {
					mIsSoundPlay = true;

					/* ------------------------------------------------------------------------
					   SP - (SharedPreferences Params) 플레이 현재 카드 위치 초기화
					   ------------------------------------------------------------------------ */
					settings = getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
					editor = settings.edit();
					// The card position is reset before insertPlayX so playback starts from the
					// first card. commit() blocks, which is acceptable off the UI thread.
					editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
					editor.commit();
				} else {
					mIsSoundPlay = false;
				}


				// Only SQLException is caught, so this task reports only 1 or 65 and message stays
				// empty. Other exceptions propagate.
				mMyWordDbManager.insertPlayX(quizList, mIsSoundPlay);
			} catch (SQLException e) {result = 65;}

			ArrayListInfo.add(result);			// Index 0
			ArrayListInfo.add(message);		// Index 1

			return ArrayListInfo;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> ArrayListInfo) {
			UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
			mTaskIng = false;

			/* ------------------------------------------------------------------------
			   Execute Result..
			   ------------------------------------------------------------------------ */
			int result;
			String message;
			if (ArrayListInfo != null) {
				// Index 0 always holds the Integer result and index 1 the String message, matching
				// the order they were added in doInBackground.
				result = (int) ArrayListInfo.get(0);
				message = (String) ArrayListInfo.get(1);

				if (result == 1) {
					// isRePlay is set only after the play list is stored, before the server task
					// starts.
					isRePlay = true;

					/* ------------------------------------------------------------------------
					   Play 목록 DB 저장 완료
					   ------------------------------------------------------------------------ */
					if (isQuizResultSave) {
						// 서버에 Quiz 결과 저장 시도 후
						new QuizResultANDBookmarkServerTask().execute(1);
					} else {
						// 서버에 Quiz 결과 저장 시도 안한후
						new QuizResultANDBookmarkServerTask().execute(2);
					}
				} else if (result == 3) {
					UtilsFunction.showToast(ActivityQuiz.this, message, Toast.LENGTH_SHORT);
				} else if (result == 65) {
					UtilsFunction.showToast(ActivityQuiz.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
				} else if (result == -88) {
					message = (String) UtilsFunction.http_connect_error(ActivityQuiz.this, this.getClass().getSimpleName()).get(1);
					UtilsFunction.showToast(ActivityQuiz.this, message, Toast.LENGTH_SHORT);
				} else if (result == -99) {
					message = getString(R.string.info_network_connect_fail);
					UtilsFunction.showToast(ActivityQuiz.this, message, Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(ArrayListInfo);
		}
	}

	private class Replay_XTask extends AsyncTask<Void, Void, Integer> {
		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Starts as 65, so result becomes 1 only if both the DB insert and the list build
			// finish.
			int result = 65;

			try {
				/* ------------------------------------------------------------------------
				   퀴즈 재학습 DB 저장, 결과가 2 이하이면 ReQuiz 목록 구성
				   ------------------------------------------------------------------------ */
				int re_quiz_mim_3 = mMyWordDbManager.insertQuizX(quizList);

				// The re-quiz list is built only when insertQuizX returns 2 or less and the
				// minimum-3 skip flag is off. It copies every quiz entry in order, unfiltered, so
				// a result of 2 with five quiz items yields five ReQuizX entries.
				if (re_quiz_mim_3 <= 2 && isReQuizSolutionMin3 == false) {
					reQuizMin3xList = new ArrayList<ReQuizX>();
					int size = quizList.size();
					for (int i = 0; i < size; i++) {
						ReQuizX reQuizX = new ReQuizX(quizList.get(i).getWordNo(),
								quizList.get(i).getWordName(),
								quizList.get(i).getWordSolution());
						reQuizMin3xList.add(reQuizX);
					}
				}

				result = 1;
			} catch (SQLException e) {result = 65;}

			return result;
		}

		@Override
		protected void onPostExecute(Integer result) {
			UtilsFunction.dismissDialog(mDialog, ActivityQuiz.this);
			mTaskIng = false;

			if (result != null) {
				if (result == 1) {
					// isReQuiz is set only on success, then the same 1/2 server task as the back
					// key runs.
					isReQuiz = true;
					if (isQuizResultSave) {
						// 서버에 Quiz 결과 저장 시도 후
						new QuizResultANDBookmarkServerTask().execute(1);
					} else {
						// 서버에 Quiz 결과 저장 시도 안한후
						new QuizResultANDBookmarkServerTask().execute(2);
					}
				} else if (result == 65) {
					UtilsFunction.showToast(ActivityQuiz.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(result);
		}
	}
	/**
	 * Parameter 1 means a quiz result save was attempted, 2 means it was not.
	 */
	private class QuizResultANDBookmarkServerTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityQuiz.this);
			super.onPreExecute();
		}
	}
}
