/*
 * Shows one chapter's words as flip cards in a ViewPager, for study without audio. PlayListTask
 * builds the card list in one of two ways: getWordList fetches words from the server or from local
 * tables through MyWordDb.insertPlayNoMp3, or the task rereads the play_no_mp3 table, optionally
 * reorders it and appends an end card whose id is -99. FragmentStatePagerAdapter then draws that
 * list. Each AsyncTask sets taskIng in onPreExecute and clears it when it finishes, and most click
 * handlers do nothing while it is set. A card's face and drawing state live on its Deck.PlayWord,
 * so every visual change edits the item and calls notifyDataSetChanged. The one-second
 * seekPlayHandler drives automatic flipping and advancing, and SaveFinishTask saves the reading
 * position before the screen closes.
 */
package com.obnevan.amgigorae.play;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityPlayNoMp3Binding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogWebDicPager;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.libraryCustom.FlipAnimator;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.quiz.ActivityQuiz;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.setting.ActivitySettingPlay;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.raodevs.touchdraw.TouchDrawView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlayNoMp3 extends BaseDataBindingAppCompatActivity<ActivityPlayNoMp3Binding> implements View.OnClickListener {

	/**
	 * Set in onCreate and set back to null in onDestroy, so it holds the live screen only between
	 * those two callbacks.
	 */
	public static Context sContext;
	/**
	 * When this is true as a load finishes, onPostExecute updates the current adapter in place
	 * instead of building a new one. onCreate and every completed load reset it to false.
	 */
	public static boolean sUpdate;

	/**
	 * Holds the latest PlayListTask so the progress dialog's cancel listener can cancel it while
	 * it runs.
	 */
	private PlayListTask aPlayListTask = null;
	private String chapter_name = "";

	private FragmentStatePagerAdapter adapter_viewPager;

	/**
	 * Page index last seen by onPageSelected. A new position is compared with it to step
	 * current_card by one in the swipe direction, so each path that jumps the pager sets it to the
	 * target first.
	 */
	private int lastPage = 0;
	/**
	 * Index of the card treated as current. It drives the seek bar, tap-to-flip, automatic
	 * flipping and advancing, and which page may play the flip animation.
	 */
	private int current_card = 0;
	/**
	 * Number of bookmarked words in the loaded list. It is recomputed by every load and replaced
	 * by the count that BookMarkServerTask returns, and it decides whether the bookmark-only
	 * toggle and end-card button are shown.
	 */
	private int BookMarkCount = 0;
	private int chapter_no = 0;
	private int chapter_position = 0;
	private int mImageWidthSize = 0;
	private int mImageHeightSize = 0;
	/**
	 * The value is also the index of the popup menu item drawn highlighted in showPopupMenu, and
	 * it is passed to UtilsFunction.changeWordOrder when mIsOrderOriginal is false.
	 */
	private int mOrderType = 0;//순서 0 입력, 1역 입력, 2 무작위, 3 알파벳 오름차순, 4 알파벳 내림차순, 5 맞힌단어, 6 틀린단어, 7 북마크 있는 단어, 8 북마크 없는 단어

	private float wordNameTextSize, wordSolutionTextSize, wordPronunciationTextSize, wordExampleTextSize;

	/**
	 * Set by every task in this class while it runs. Page taps, buttons and the auto tick check it
	 * so they never change the list under a running task.
	 */
	private boolean taskIng = false;
	/**
	 * When true, PlayListTask reads only rows with bookmark=1 from play_no_mp3.
	 */
	private boolean is_bookmark_play = false;
	private boolean mIsOrderOriginal = true;//입력 순서 그대로인지
	/**
	 * Set before reloads that switch between the bookmark-only list and the full list.
	 * PlayListTask then resets mIsOrderOriginal so the switched list comes back in stored order,
	 * and the flag is cleared after the load.
	 */
	private boolean bookmark_view_change = false;
	/**
	 * Set by BookMarkServerTask so the rebuild that follows a bookmark change does not replay the
	 * flip animation. The first word card built afterwards clears it.
	 */
	private boolean bookmarkSelectFlag = false;
	/**
	 * Blocks the flip animation until mHandlerPagerSetComplete fires 100 ms after the first
	 * successful load, so the first drawing of the pages does not animate.
	 */
	private boolean first_start = true;
	/**
	 * Marks a reload started from inside this screen. While it is set, onPageSelected ignores page
	 * events caused by the reload, and onPostExecute reuses the existing adapter.
	 */
	private boolean update_play_no_mp3_inside = false;

	private CustomProgressDialog mDialog;
	private RequestManager mGlide;

	private SharedPreferences settings;
	private SharedPreferences.Editor editor;

	private boolean isInitExternalData = false;//처음 데이터를 새로 불러오는지
	private boolean HandlerPlay = false; //최소 1번은 플레이했는지(백버튼으로 나갈때 핸들러 메시지 제거해야함)
	/**
	 * Set by the drawing toggle so the rebuild it causes skips the flip animation. The first word
	 * card built afterwards clears it.
	 */
	private boolean mIsSelectDrawing = false;
	private boolean isLandscape = false;
	private boolean isSelectPlay = false;
	/**
	 * Enables the last-studied marker on cards. onCreate sets it only for my-deck offline and
	 * bookmark action types when the play was not started from a selection.
	 */
	private boolean isLastPositionView = false;
	/**
	 * Read from preferences. It picks the empty-audio banner text, and it is compared with the
	 * settings screen's result to show a change notice.
	 */
	private boolean mIsDirectPlay  = true;

	/**
	 * Receives the one message that onPostExecute posts 100 ms after the first load. The delay
	 * lets the first page build finish before first_start goes false and flips may animate.
	 */
	private Handler mHandlerPagerSetComplete = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			first_start = false;
			mHandlerPagerSetComplete.removeMessages(0);
		}
	};


	@Override
	protected int getLayoutResId() {
		return R.layout.activity_play_no_mp3;//set layout
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Keeps the display awake for as long as cards are being studied.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// When the intro flag is not set, the screen closes at once without a transition, and none
		// of the setup below runs.
		if (!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}
		sContext = this;//set context

		mGlide = Glide.with(this);
		mDialog = CustomProgressDialog.buildDialog(this);

		getBinding().ivSetting.setOnClickListener(this);//버튼 리스너 정의
		getBinding().ivShuffle.setOnClickListener(this);
		getBinding().rlBookmark.setOnClickListener(this);
		getBinding().rlBack.setOnClickListener(this);
		getBinding().tvAgain.setOnClickListener(this);
		getBinding().ivTouch.setOnClickListener(this);

		// A negative margin makes neighbouring pages overlap the current one, so the edges of the
		// side cards show. flipCardClickListener relies on this, because a tap can land on a side
		// card.
		getBinding().pager.setPageMargin(UtilsFunction.getPixels(this, -55.48f));//페이지 부분 파라미터 값
		// Keeps two pages alive on each side. Because getItemPosition returns POSITION_NONE, each
		// notifyDataSetChanged re-inflates all of these pages.
		getBinding().pager.setOffscreenPageLimit(2);//처리 캐시개수
		getBinding().pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {
			}

			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			// Moves current_card by exactly one card in the swipe direction, starting from
			// lastPage rather than from position. For example, lastPage 3 and position 4 give
			// current_card 4. When position equals lastPage, as after moveCard or a load,
			// current_card is left alone. Both auto timers restart on every real page change.
			public void onPageSelected(int position) {
				// Page events fired while an internal reload swaps data are ignored, so they
				// cannot move current_card or reset the timers.
				if (update_play_no_mp3_inside) {
					return;
				}
				AppConst.auto_card_open_current_time = 0;
				AppConst.auto_card_next_current_time = 0;
				if (lastPage > position) {//왼쪽으로 넘어갈경우
					current_card = lastPage - 1;
				} else if (lastPage < position) {//오른쪽으로 넘어갈경우
					current_card = lastPage + 1;
				}

				lastPage = position;
				setUi();//set ui

				// Reaching the last index, which is the end card, rebuilds the pages so the end
				// card's buttons reflect the current bookmark and chapter state.
				if (lastPage == (adapter_viewPager.getCount() - 1)) {//마지막카드인 경우 출력
					if (adapter_viewPager != null) {
						if (!taskIng) {
							adapter_viewPager.notifyDataSetChanged();
						}
					}
				}
			}
		});

		// Acts only when the thumb is released. The range set after a load is 0 to count-2, so the
		// seek bar reaches the last word but never the end card.
		getBinding().sbCard.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {//seekbar 리스너
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (!taskIng) {
					moveCard(seekBar.getProgress());
				}
			}

			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
			}
		});

		setWordTextSize();

		// Card display options are copied into static fields on ActivityPlay so other screens read
		// the same values. The auto times are stored in seconds and turned into milliseconds here.
		// For example, 3 becomes 3000, which the tick reaches after three one-second steps. A
		// stored 0 makes the action fire on every tick.
		settings = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
		ActivityPlay.CARD_VIEW_MODE = settings.getInt("CARD_VIEW_MODE", 0);
		ActivityPlay.sIsCardImage = settings.getBoolean("CARD_IMAGE_VIEW", true);
		ActivityPlay.sIsCardPronunciation = settings.getBoolean("CARD_PRONUNCIATION_VIEW", true);
		ActivityPlay.sIsCardExample = settings.getBoolean("CARD_EXAMPLE_VIEW", true);
		ActivityPlay.sIsCardFlip = settings.getBoolean("CARD_FLIP", true);
		mIsDirectPlay = settings.getBoolean("CARD_DIRECT_PLAY", true);
		AppConst.is_auto_card_open = settings.getBoolean("AUTO_CARD_OPEN", false);
		AppConst.is_auto_card_next = settings.getBoolean("AUTO_CARD_NEXT", false);
		AppConst.auto_card_open_set_time = settings.getInt("AUTO_CARD_OPEN_TIME", 0) * 1000;
		AppConst.auto_card_next_set_time = settings.getInt("AUTO_CARD_NEXT_TIME", 0) * 1000;

		isLandscape = settings.getBoolean("LANDSCAPE_MODE", false);
		// One width and height, chosen for the orientation, is applied to the image view of every
		// card the adapter builds.
		HashMap<String, Integer> image_size = UtilsFunction.getCardImageSize(this, isLandscape);
		mImageWidthSize = image_size.get("width");
		mImageHeightSize = image_size.get("height");

		// Picks the banner text. With no chapter sound and no speaker selected, the text depends
		// on the action type. Otherwise it depends on whether direct play is on.
		if (!AppConst.select_chapter_is_sound && AppConst.select_speaker_no_select == 0) {
			if (ActivityWordList.sActionType.equals("bookmark")) {
				getBinding().tvEmptyMp3.setText("북마크의 모든 단어가 음성 파일이 없어요.");
			} else if (UtilsFunction.getActionTypeDownLoad(ActivityWordList.sActionType)) {
				getBinding().tvEmptyMp3.setText("음성 파일이 없어요.\n내 단어장에 추가하면 녹음할 수 있어요.");
			} else {
				getBinding().tvEmptyMp3.setText("음성 파일이 없어요.\n직접 녹음해서 공부해 보세요.");
			}
		} else {
			if (mIsDirectPlay) {
				getBinding().tvEmptyMp3.setText("음성 파일이 없거나 문제가 있어요.\n설정 - 고객센터 - 1:1문의에 내용을 알려주세요.");
			} else {
				getBinding().tvEmptyMp3.setText("음성 없이 공부하기로 설정되어 있어요.\n오른쪽 상단 - 설정에서 변경할 수 있어요.");
			}
		}

		// Backing out of the dialog cancels a running PlayListTask, and AsyncTask then calls that
		// task's onCancelled instead of onPostExecute.
		mDialog.setCancelable(true);
		mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogInterface) {
				if (aPlayListTask != null && aPlayListTask.getStatus() == AsyncTask.Status.RUNNING) {
					aPlayListTask.cancel(true);
				}
			}
		});

		Intent intent = getIntent();
		current_card = intent.getIntExtra("current_card", 0);
		ActivityPlay.sDeckSelectType = intent.getIntExtra("deck_select_type", 0);
		// The default of true means a fresh load through getWordList. False rereads the
		// play_no_mp3 table and restores the order type passed in the intent.
		isInitExternalData = intent.getBooleanExtra("is_init_external_data", true);//true 돌아왔을 경우는 false
		if (!isInitExternalData) {
			mOrderType = intent.getIntExtra("order_type", 0);
		}
		isSelectPlay = intent.getBooleanExtra("select_play", false);
		UtilsFunction.setPlayType(this, 1, ActivityPlay.sDeckSelectType, isSelectPlay, ActivityWordList.sActionType); //플레이 타입 설정

		// Only my-deck offline and bookmark plays that were not started from a selection show the
		// last-studied marker.
		if ("my_deck_offline".equals(ActivityWordList.sActionType) || "tab_my_deck_offline".equals(ActivityWordList.sActionType) || "bookmark".equals(ActivityWordList.sActionType)) {
			if (!isSelectPlay) {
				isLastPositionView = true;
			}
		}

		chapter_position = intent.getIntExtra("chapter_position", 0);
		// A position of 0 means the chapter comes from the AppConst selection. Any other value
		// indexes the shared chapter lists and is clamped to their last index; for example, with a
		// size of 5, position 7 becomes 4. When the lists are missing or empty, everything resets
		// to position 0, chapter 0 and no name.
		if (chapter_position == 0) {
			chapter_position = AppConst.select_chapter_position;
			chapter_no = AppConst.select_chapter_no;
			chapter_name = AppConst.select_chapter_name;
		} else {
			if (ActivityQuiz.sChapterNoAll != null && ActivityQuiz.sChapterNoAll.size() > 0) {
				if (chapter_position >= ActivityQuiz.sChapterNoAll.size()) {
					chapter_position = ActivityQuiz.sChapterNoAll.size() - 1;
				}
				chapter_no = ActivityQuiz.sChapterNoAll.get(chapter_position);
				if (ActivityPlay.sChapterNameAll != null && ActivityPlay.sChapterNameAll.size() > 0) {
					chapter_name = ActivityPlay.sChapterNameAll.get(chapter_position);
				} else {
					chapter_name = "";
				}
			} else {
				chapter_position = 0;
				chapter_no = 0;
				chapter_name = "";
			}
		}

		if ("search".equals(ActivityWordList.sActionType)) {
			chapter_name = "단어 검색 듣기";
		}
		first_start = true;
		sUpdate = false;
		update_play_no_mp3_inside = false;

		AppConst.auto_card_open_current_time = 0;
		AppConst.auto_card_next_current_time = 0;

		// Starts the first load. The boolean argument chooses between getWordList and rereading
		// the play_no_mp3 table.
		aPlayListTask = new PlayListTask();
		aPlayListTask.execute(isInitExternalData);
	}

	/**
	 * Switches between the card view and the empty or error panel. On success the no-audio banner
	 * is shown together with the cards, and the order button is hidden only for search.
	 */
	private void loadingSuccess(boolean mIsSuccess) {
		if (mIsSuccess) {
			getBinding().rlEmpty.setVisibility(View.GONE);
			getBinding().rlSeek.setVisibility(View.VISIBLE);
			getBinding().pager.setVisibility(View.VISIBLE);
			getBinding().rlEmptyMp3.setVisibility(View.VISIBLE);
			getBinding().ivSetting.setVisibility(View.VISIBLE);
			getBinding().rlBookmark.setVisibility(View.VISIBLE);
			getBinding().ivShuffle.setVisibility(View.VISIBLE);
			if ("search".equals(ActivityWordList.sActionType)) {
				getBinding().ivShuffle.setVisibility(View.GONE);
			} else {
				getBinding().ivShuffle.setVisibility(View.VISIBLE);
			}
		} else {
			getBinding().rlEmpty.setVisibility(View.VISIBLE);
			getBinding().rlSeek.setVisibility(View.GONE);
			getBinding().pager.setVisibility(View.GONE);
			getBinding().rlEmptyMp3.setVisibility(View.GONE);
			getBinding().ivSetting.setVisibility(View.GONE);
			getBinding().rlBookmark.setVisibility(View.GONE);
			getBinding().ivShuffle.setVisibility(View.GONE);
		}
	}

	/**
	 * Reuses the shared settings field for TEXT_SIZE_PREF, so code that runs after this must
	 * reload the preferences it needs, as onCreate does right after the call. The defaults are in
	 * dp because every setTextSize call uses COMPLEX_UNIT_DIP.
	 */
	private void setWordTextSize() {
		//단어 크기 설정
		settings = getSharedPreferences("TEXT_SIZE_PREF", MODE_PRIVATE);
		wordNameTextSize = settings.getFloat("PLAY_WORD_NAME_SIZE", 28);
		wordSolutionTextSize = settings.getFloat("PLAY_WORD_SOLUTION_SIZE", 18);
		wordPronunciationTextSize = settings.getFloat("PLAY_WORD_PRONUNCIATION_SIZE", 16);
		wordExampleTextSize = settings.getFloat("PLAY_WORD_EXAMPLE_SIZE", 16);
	}

	/**
	 * Runs on the PlayListTask background thread and returns three entries: a result code, a
	 * message and the word list. Download, tab_download and sample action types need the network
	 * and query the server. Other action types read the local bookmark or word table ordered by
	 * show_order, then _id. Both paths pass their data through MyWordDb.insertPlayNoMp3, which
	 * supplies the code, the bookmark count and the list.
	 */
	private ArrayList<Object> getWordList() {
		ArrayList<Object> result_data = new ArrayList<>();
		int result_code = 0;
		String result_message = "";
		ArrayList<Deck.PlayWord> list_data = new ArrayList<>();

		MyWordDb db = new MyWordDb(ActivityPlayNoMp3.this);
		JSONObject mJSONObject = null;
		try {
			if (ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("tab_download") || ActivityWordList.sActionType.equals("sample")) {//구매 정해진 단어장
				if (!UtilsFunction.isNetworkAvailable(this)) {
					// A code of -99 without any request makes onPostExecute show the
					// network-failure text.
					result_data.add(-99);//로딩 화면에서 네트워크 체크
					result_data.add("");
					result_data.add(list_data);

					return result_data;
				}
				// The keys and values are parallel lists, so each key must be added at the same
				// index as its value.
				ArrayList<Object> mArrayValue = new ArrayList<Object>();
				ArrayList<String> mArrayKey = new ArrayList<String>();

				mArrayValue.add("word_list");
				mArrayKey.add("action");
				mArrayValue.add(Integer.toString(AppConst.select_group_no));//단어장 분야 번호
				mArrayKey.add("group_no");
				mArrayValue.add(Integer.toString(AppConst.select_deck_no));
				mArrayKey.add("deck_no");
				mArrayValue.add(Integer.toString(chapter_no));
				mArrayKey.add("chapter_no");
				mArrayValue.add(Integer.toString(AppConst.select_speaker_no_select));
				mArrayKey.add("speaker_no");

				AppJson Json = new AppJson("http://api.example/do.php/", mArrayKey, mArrayValue, 5000, 10000);
				mJSONObject = Json.getJSONObject();
				// A status of "1" hands the word_list array to insertPlayNoMp3, with null in place
				// of the local-row arguments. Any other status is turned into a code and message
				// by UtilsFunction.network_status_0, which onPostExecute then shows.
				if (mJSONObject.getString("status").equals("1")) {
					JSONArray mJsonArray = mJSONObject.getJSONObject("response").getJSONArray("word_list");
					HashMap<String, Object> resultHash = db.insertPlayNoMp3(this, null, null, null, mJsonArray, chapter_no);
					result_code = (Integer) resultHash.get("result_code");
					BookMarkCount = (Integer) resultHash.get("BookMarkCount");
					list_data = (ArrayList<Deck.PlayWord>) resultHash.get("list_data");
				} else {
					ArrayList<Object> network_status_0_value = UtilsFunction.network_status_0(this, mJSONObject);//UtilsFunction 페이지에 1 이외 값들 처리 있음
					result_code = (Integer) network_status_0_value.get(0);
					result_message = (String) network_status_0_value.get(1);
				}
			} else {
				ArrayList<String> columns = new ArrayList<String>();
				columns.add("_id");
				columns.add("word_no");
				columns.add("word_name");
				columns.add("word_solution");
				columns.add("word_pronunciation");
				columns.add("word_example");
				columns.add("word_example_read");
				columns.add("word_premium_content");
				columns.add("word_image_thumbnail_url");
				columns.add("word_image_basic_url");
				columns.add("word_sound_url");
				columns.add("is_sdcard_sound");
				columns.add("is_right");
				columns.add("bookmark");
				List<Bundle> selectResult;
				// Bookmark rows can come from any chapter or deck, so the query also reads
				// chapter_no, group_no, download_no and create_type for each row.
				if (ActivityWordList.sActionType.equals("bookmark")) {
					columns.add("chapter_no");
					columns.add("group_no");
					columns.add("download_no");
					columns.add("create_type");
					selectResult = db.getDataFromDB("bookmark", columns, "_id>0 ORDER BY show_order ASC, _id ASC");
				} else {
					selectResult = db.getDataFromDB("word", columns, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + chapter_no + " ORDER BY show_order ASC, _id ASC");
				}
				HashMap<String, Object> resultHash = db.insertPlayNoMp3(this, selectResult, columns, db, null, chapter_no);
				result_code = (Integer) resultHash.get("result_code");
				BookMarkCount = (Integer) resultHash.get("BookMarkCount");
				list_data = (ArrayList<Deck.PlayWord>) resultHash.get("list_data");
			}
		} catch (SQLException mSQLException) {
			result_code = 65;
		} catch (JSONException e) {
			result_code = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
		} catch (Exception e) {
			result_code = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), mJSONObject);
		} finally {
			db.close();
		}
		result_data.add(result_code);
		result_data.add(result_message);
		result_data.add(list_data);
		return result_data;
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The tap hint overlay. Tapping it also flips the current card, except in view mode 2,
			// which shows both faces at once. It then stores FIRST_PLAY_CARD_INFO so onPostExecute
			// never shows the hint again. An out-of-range current_card is ignored.
			case R.id.iv_touch:
				if (taskIng) {
					return;
				}
				if (ActivityPlay.CARD_VIEW_MODE != 2) {
					if (adapter_viewPager != null) {
						try {
							adapter_viewPager.getItem(current_card).is_card_front = !adapter_viewPager.getItem(current_card).is_card_front;
							adapter_viewPager.notifyDataSetChanged();
						} catch (IndexOutOfBoundsException e) {
						}
					}
				}
				getBinding().ivTouch.setVisibility(View.GONE);

				settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
				editor = settings.edit();
				editor.putBoolean("FIRST_PLAY_CARD_INFO", true);
				editor.commit();
				break;
			// Switches between the full list and the bookmark-only list by rereading play_no_mp3
			// from the first card. Nothing happens when no word is bookmarked.
			case R.id.rl_bookmark:
				if (!taskIng) {
					if (BookMarkCount > 0) {
						is_bookmark_play = !is_bookmark_play;
						current_card = 0;
						lastPage = 0;
						bookmark_view_change = true;
						update_play_no_mp3_inside = true;
						aPlayListTask = new PlayListTask();
						aPlayListTask.execute(false);
					}
				}
				break;
			// The result comes back as request 1 in onActivityResult. This button works only after
			// an adapter exists.
			case R.id.iv_setting:
				if (adapter_viewPager != null) {
					Intent intent = new Intent(ActivityPlayNoMp3.this, ActivitySettingPlay.class);
					intent.putExtra("is_sound", false);
					startActivityForResult(intent, 1);
				}
				break;
			case R.id.iv_shuffle:
				if (taskIng) {
					return;
				}
				showPopupMenu(v);
				break;
			// SaveFinishTask saves the reading position and then closes the screen. The back key
			// takes the same path through onKeyDown.
			case R.id.rl_back:
				if (!taskIng) {
					new SaveFinishTask().execute();
				}
				break;
			// The retry button on the empty panel repeats the same load that onCreate started.
			case R.id.tv_again:
				if (!taskIng) {
					aPlayListTask = new PlayListTask();
					aPlayListTask.execute(isInitExternalData);
				}
				break;
		}
	}

	/**
	 * Highlights the menu item whose index equals mOrderType, so the order of items in the menu
	 * resource must match codes 0 to 8. Each choice stores its code. Input order sets
	 * mIsOrderOriginal to true, which skips reordering, and every other choice sets it to false,
	 * so changeWordOrder runs during the reload.
	 */
	private void showPopupMenu(View v) {
		PopupMenu popup = new PopupMenu(this, v);
		MenuInflater menuInflater = popup.getMenuInflater();
		menuInflater.inflate(R.menu.popup_menu_word_order, popup.getMenu());
		for (int i = 0; i < popup.getMenu().size(); i++) {
			MenuItem item = popup.getMenu().getItem(i);
			SpannableString spanString = new SpannableString(item.getTitle().toString());
			if (mOrderType == i) {
				spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.title)), 0, spanString.length(), 0);
			} else {
				spanString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.text_main)), 0, spanString.length(), 0);
			}
			item.setTitle(spanString);
		}

		//set menu listener
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				switch (item.getItemId()) {
					case R.id.word_order_input: {
						mOrderType = 0;
						mIsOrderOriginal = true;
						changeOrderProcess();
						return true;
					}
					case R.id.word_order_input_reverse: {
						mOrderType = 1;
						mIsOrderOriginal = false;
						changeOrderProcess();
						return true;
					}
					case R.id.word_order_random: {
						mOrderType = 2;
						mIsOrderOriginal = false;
						changeOrderProcess();
						return true;
					}
					case R.id.word_order_alphabet: {
						mOrderType = 3;
						mIsOrderOriginal = false;
						changeOrderProcess();
						return true;
					}
					case R.id.word_order_alphabet_reverse: {
						mOrderType = 4;
						mIsOrderOriginal = false;
						changeOrderProcess();
						return true;
					}
					case R.id.word_order_is_right: {
						mOrderType = 5;
						mIsOrderOriginal = false;
						changeOrderProcess();
						return true;
					}
					case R.id.word_order_no_right: {
						mOrderType = 6;
						mIsOrderOriginal = false;
						changeOrderProcess();
						return true;
					}
					case R.id.word_order_is_bookmark: {
						mOrderType = 7;
						mIsOrderOriginal = false;
						changeOrderProcess();
						return true;
					}
					case R.id.word_order_no_bookmark: {
						mOrderType = 8;
						mIsOrderOriginal = false;
						changeOrderProcess();
						return true;
					}
					default:
						break;
				}
				return onMenuItemClick(item);
			}
		});

		//show menu
		popup.show();
	}

	/**
	 * Restarts from the first card and rereads the play_no_mp3 table instead of the network. The
	 * reordering itself happens in PlayListTask.doInBackground.
	 */
	private void changeOrderProcess() {
		current_card = 0;
		lastPage = 0;
		update_play_no_mp3_inside = true;
		aPlayListTask = new PlayListTask();
		aPlayListTask.execute(false);
	}

	/**
	 * A next-chapter entry of 0 in sChapterOpenAll means the next chapter is locked, so only a
	 * notice is shown. If the lookup throws, chapter_position resets to 0 and the next screen gets
	 * position 1. Otherwise a new instance starts with position plus one and a fresh load, and
	 * this one finishes. For example, position 2 passes 3.
	 */
	private void nextDayPlay() {
		try {
			if (ActivityPlay.sChapterOpenAll.get(chapter_position + 1) == 0) {
				UtilsFunction.showToast(this, "다음 챕터가 잠겨있습니다.", Toast.LENGTH_SHORT);
				return;
			}
		} catch (Exception e) {
			chapter_position = 0;
		}
		Intent intent = new Intent(ActivityPlayNoMp3.this, ActivityPlayNoMp3.class);//play activity start
		intent.putExtra("chapter_position", chapter_position + 1);
		intent.putExtra("is_init_external_data", true);//처음 데이터를 새로 불러옴
		startActivity(intent);
		finish();
	}

	public String getChapterName() {
		return chapter_name;
	}

	/**
	 * Keeps the seek bar on current_card after page changes and jumps.
	 */
	private void setUi() {//ui적용
		getBinding().sbCard.setProgress(current_card);
	}

	/**
	 * Rereads play_no_mp3 but leaves update_play_no_mp3_inside unset, so unless sUpdate is true,
	 * onPostExecute installs a new adapter.
	 */
	public void reData() {
		aPlayListTask = new PlayListTask();
		aPlayListTask.execute(false);
	}

	/**
	 * Sets lastPage to the target before moving, so onPageSelected sees no difference and does not
	 * step current_card a second time.
	 */
	public void moveCard(int position) {
		if (!taskIng) {
			current_card = position;
			lastPage = current_card;
			getBinding().pager.setCurrentItem(current_card, true);//카드 이동 n번째로 이동
		}
	}

	public int currentCard() {
		try {
			return getBinding().pager.getCurrentItem();
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Builds every page by inflating pager_play fresh, with no view reuse. getItemPosition always
	 * returns POSITION_NONE, so notifyDataSetChanged throws away and rebuilds every live page.
	 * That rebuild is how face flips, bookmark icons, drawing toggles and setting changes appear.
	 */
	public class FragmentStatePagerAdapter extends PagerAdapter {
		private LayoutInflater mInflater;
		private ArrayList<Deck.PlayWord> items;
		private final Context context;
		private HashMap<String, Integer> infoDisplay;
		private int mWidth = 0;
		private int mHeight = 0;
		/**
		 * Night mode and the tab flag are read once when the adapter is built. A later change
		 * shows only after a new adapter is created.
		 */
		private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
		private boolean isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();

		/**
		 * Shared by all pages and overwritten each time an image card is built.
		 */
		private String imageUrl = "";

		public FragmentStatePagerAdapter(Activity activity, ArrayList<Deck.PlayWord> items) {
			context = activity;
			mInflater = activity.getLayoutInflater();
			this.items = items;
			// Display size is used only to centre the flip animation's pivot on the screen.
			infoDisplay = UtilsFunction.getDisplay(activity);
			mWidth = infoDisplay.get("width");
			mHeight = infoDisplay.get("height");
		}

		/**
		 * Replaces the list while keeping the pager and its adapter, for reloads started from this
		 * screen.
		 */
		public void updateItems(ArrayList<Deck.PlayWord> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public ArrayList<Deck.PlayWord> getItemAll() {
			return items;
		}

		public Deck.PlayWord getItem(int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Returns null on OutOfMemoryError, in which case no view is added for that position.
		 */
		@Override
		public Object instantiateItem(final ViewGroup container, final int position) {
			try {
				final View view = mInflater.inflate(R.layout.pager_play, null);

				ImageView ivBookMark = (ImageView) view.findViewById(R.id.image_Bookmark);
				ImageView ivWordImage = (ImageView) view.findViewById(R.id.word_image_play);

				TextView tvWordPronunciation = (TextView) view.findViewById(R.id.word_pronunciation);
				TextView tvWordName = (TextView) view.findViewById(R.id.word_name);
				TextView tvWordSolution = (TextView) view.findViewById(R.id.word_solution);
				TextView tvWordExample = (TextView) view.findViewById(R.id.word_example);
				TextView tvWordExampleRead = (TextView) view.findViewById(R.id.word_example_read);

				TextView tvWordSolutionBack = (TextView) view.findViewById(R.id.word_solution_back);
				TextView tvWordPronunciationBack = (TextView) view.findViewById(R.id.word_pronunciation_back);
				TextView tvWordExampleBack = (TextView) view.findViewById(R.id.word_example_back);
				TextView tvWordExampleReadBack = (TextView) view.findViewById(R.id.word_example_read_back);

				RelativeLayout rlCard = (RelativeLayout) view.findViewById(R.id.rl_card);
				RelativeLayout rlPlayWord1 = (RelativeLayout) view.findViewById(R.id.RelativeLayoutPlay_word_1);
				RelativeLayout rlLastCard = (RelativeLayout) view.findViewById(R.id.RelativeLayoutPlay_Last_Card);
				TextView tvLastCard1 = (TextView) view.findViewById(R.id.tv_last_card_1);
				TextView tvLastCard2 = (TextView) view.findViewById(R.id.tv_last_card_2);
				TextView tvLastCard3 = (TextView) view.findViewById(R.id.tv_last_card_3);
				TextView tvLastCard4 = (TextView) view.findViewById(R.id.tv_last_card_4);
				TextView tvLastCard4Info = (TextView) view.findViewById(R.id.tv_last_card_4_info);
				RelativeLayout rlImage = (RelativeLayout) view.findViewById(R.id.RelativeLayout_image);

				RelativeLayout rlFrontWord = (RelativeLayout) view.findViewById(R.id.rl_front_word);
				RelativeLayout rlBackWord = (RelativeLayout) view.findViewById(R.id.rl_back_word);
				RelativeLayout rlLastStudy = (RelativeLayout) view.findViewById(R.id.rl_last_study);
				TextView tvLastStudy = (TextView) view.findViewById(R.id.tv_last_study);

				LinearLayout llFront = (LinearLayout) view.findViewById(R.id.ll_front);
				NestedScrollView nsvFront = (NestedScrollView) view.findViewById(R.id.nsv_front_word);
				NestedScrollView nsvBack = (NestedScrollView) view.findViewById(R.id.nsv_back_word);
				RelativeLayout rlNaver = (RelativeLayout) view.findViewById(R.id.RelativeLayout_naver_dic);
				RelativeLayout rlPaintView = (RelativeLayout) view.findViewById(R.id.rl_paint_view);
				TextView tvWordNamePaint = (TextView) view.findViewById(R.id.tv_word_name_paint);
				ImageView ivDrawing = (ImageView) view.findViewById(R.id.iv_drawing);
				ImageView ivEraser = (ImageView) view.findViewById(R.id.iv_eraser);
				TextView tvDrawingWord = (TextView) view.findViewById(R.id.tv_drawing_word);

				TouchDrawView mCanvasView = view.findViewById(R.id.canvas_view);

				mCanvasView.setBackgroundColor(ContextCompat.getColor(context, R.color.no_color));
				mCanvasView.setPaintColor(ContextCompat.getColor(context, R.color.text_main));

				if (isNightModeEnabled) {
					// MULTIPLY with a dark grey darkens the card background in night mode.
					rlPlayWord1.getBackground().setColorFilter(Color.parseColor("#282828"), PorterDuff.Mode.MULTIPLY);
				}

				if (isLandscape) {
					llFront.setOrientation(LinearLayout.HORIZONTAL);
				} else {
					llFront.setOrientation(LinearLayout.VERTICAL);
				}

				// The sentinel appended after the words. It shows the end panel with restart,
				// bookmark-only, next-chapter and quiz buttons instead of a word.
				if (items.get(position).id == -99) {
					rlLastCard.setVisibility(View.VISIBLE);
					rlNaver.setVisibility(View.GONE);

					// Next chapter is offered only for these deck action types, when a chapter
					// list exists, a later chapter index exists and deck select type is 0. For
					// example, with 5 chapters, position 3 shows the button and position 4 hides
					// it.
					if ((ActivityWordList.sActionType.equals("download") || ActivityWordList.sActionType.equals("my_deck_offline")
							|| ActivityWordList.sActionType.equals("my_deck_online") || ActivityWordList.sActionType.equals("tab_my_deck_offline")
							|| ActivityWordList.sActionType.equals("tab_my_deck_online") || ActivityWordList.sActionType.equals("tab_download"))
							&& ActivityQuiz.sChapterNoAll != null && ActivityQuiz.sChapterNoAll.size() > 0
							&& chapter_position < ActivityQuiz.sChapterNoAll.size() - 1 && ActivityPlay.sDeckSelectType == 0) {
						tvLastCard3.setVisibility(View.VISIBLE);
					} else {
						tvLastCard3.setVisibility(View.GONE);
					}

					ivBookMark.setVisibility(View.GONE);
					if (BookMarkCount > 0 && (!ActivityWordList.sActionType.equals("bookmark"))) {
						tvLastCard2.setVisibility(View.VISIBLE);
					} else {
						tvLastCard2.setVisibility(View.GONE);
					}

					// For the "hard" action type, restart and bookmark-only are hidden and an info
					// line is shown instead.
					if (ActivityWordList.sActionType.equals("hard")) {
						tvLastCard1.setVisibility(View.GONE);
						tvLastCard2.setVisibility(View.GONE);
						tvLastCard4Info.setVisibility(View.VISIBLE);
					}

					if ("search".equals(ActivityWordList.sActionType)) {
						tvLastCard4.setVisibility(View.GONE);
					}

					tvLastCard1.setTag(position);
					// Goes back to card 0. In the full list, FirstMoveTask only turns every card
					// face up. In the bookmark-only list, the full list is reloaded.
					tvLastCard1.setOnClickListener(new View.OnClickListener() {//다시보기
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							current_card = 0;
							lastPage = current_card;
							if (!is_bookmark_play) {
								new FirstMoveTask().execute();
							} else {
								is_bookmark_play = false;
								bookmark_view_change = true;
								update_play_no_mp3_inside = true;

								aPlayListTask = new PlayListTask();
								aPlayListTask.execute(false);
							}
						}
					});

					tvLastCard2.setTag(position);
					// The reverse of restart. In bookmark-only view it just rewinds; otherwise it
					// switches to bookmark-only with a reload.
					tvLastCard2.setOnClickListener(new View.OnClickListener() {//북마크
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							current_card = 0;
							lastPage = current_card;
							if (is_bookmark_play) {
								new FirstMoveTask().execute();
							} else {
								is_bookmark_play = true;
								bookmark_view_change = true;
								update_play_no_mp3_inside = true;

								aPlayListTask = new PlayListTask();
								aPlayListTask.execute(false);
							}
						}
					});

					tvLastCard3.setTag(position);
					tvLastCard3.setOnClickListener(new View.OnClickListener() {//다음 학습
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							nextDayPlay();
						}
					});

					tvLastCard4.setTag(position);
					tvLastCard4.setOnClickListener(new View.OnClickListener() {//퀴즈풀기
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							new QuizTask().execute();
						}
					});
				} else {
					rlLastCard.setVisibility(View.GONE);
					rlNaver.setVisibility(View.VISIBLE);
					ivBookMark.setVisibility(View.VISIBLE);

					// Mode 1 swaps the faces: the front shows the solution at solution size, and
					// the back shows the word name at name size together with its pronunciation.
					if (ActivityPlay.CARD_VIEW_MODE == 1) {
						tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
						tvWordSolutionBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);

						tvWordName.setText(items.get(position).getWordSolution());
						tvWordSolution.setText(items.get(position).getWordName());
						tvWordSolutionBack.setText(items.get(position).getWordName());
						tvWordPronunciationBack.setText(items.get(position).getWordPronunciation());
					} else {
						tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
						tvWordSolutionBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);

						tvWordName.setText(items.get(position).getWordName());
						tvWordSolution.setText(items.get(position).getWordSolution());
						tvWordSolutionBack.setText(items.get(position).getWordSolution());
					}

					tvWordExample.setText(items.get(position).getWordExample());
					tvWordExampleBack.setText(items.get(position).getWordExample());
					tvWordExampleRead.setText(items.get(position).getWordExampleRead());
					tvWordExampleReadBack.setText(items.get(position).getWordExampleRead());

					tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
					tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
					tvWordPronunciationBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
					tvWordExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
					tvWordExampleRead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
					tvWordExampleBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
					tvWordExampleReadBack.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

					RelativeLayout.LayoutParams mLayoutParams;
					// Mode 2 shows name, solution, examples and pronunciation together on the
					// front layout with no flipping. The back scroll view and back texts stay
					// hidden.
					if (ActivityPlay.CARD_VIEW_MODE == 2) {

						if (ActivityPlay.sDeckSelectType == 0) {
							// The last-studied marker. Deck select type 0 compares
							// select_word_no_select with the position, and type 2 compares
							// select_last_study_position. Both require a value above 0, so the
							// first card is never marked.
							if (isLastPositionView && AppConst.select_word_no_select > 0 && AppConst.select_word_no_select == position) {
								rlLastStudy.setVisibility(View.VISIBLE);
								if (isNightModeEnabled) {
									tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
								} else {
									tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
								}
							} else {
								rlLastStudy.setVisibility(View.GONE);
							}
						} else if (ActivityPlay.sDeckSelectType == 2) {
							if (isLastPositionView && AppConst.select_last_study_position > 0 && AppConst.select_last_study_position == position) {
								rlLastStudy.setVisibility(View.VISIBLE);
								if (isNightModeEnabled) {
									tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
								} else {
									tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
								}
							} else {
								rlLastStudy.setVisibility(View.GONE);
							}
						} else {
							rlLastStudy.setVisibility(View.GONE);
						}

						llFront.setVisibility(View.VISIBLE);
						nsvBack.setVisibility(View.GONE);

						tvWordName.setVisibility(View.VISIBLE);
						tvWordSolution.setVisibility(View.VISIBLE);
						if (ActivityPlay.sIsCardExample) {
							if (items.get(position).getWordExample().length() == 0) {
								tvWordExample.setVisibility(View.GONE);
							} else {
								tvWordExample.setVisibility(View.VISIBLE);
							}
							if (items.get(position).getWordExampleRead().length() == 0) {
								tvWordExampleRead.setVisibility(View.GONE);
							} else {
								tvWordExampleRead.setVisibility(View.VISIBLE);
							}
						} else {
							tvWordExample.setVisibility(View.GONE);
							tvWordExampleRead.setVisibility(View.GONE);
						}

						tvWordSolutionBack.setVisibility(View.GONE);
						tvWordExampleBack.setVisibility(View.GONE);
						tvWordExampleReadBack.setVisibility(View.GONE);

						if (ActivityPlay.sIsCardPronunciation) {
							if (items.get(position).getWordPronunciation().length() == 0) {
								tvWordPronunciation.setVisibility(View.GONE);
							} else {
								tvWordPronunciation.setVisibility(View.VISIBLE);
								tvWordPronunciation.setText(items.get(position).getWordPronunciation());
							}
						} else {
							tvWordPronunciation.setVisibility(View.GONE);
						}

						// With no image, the front scroll area takes weight 10 and centres its
						// text. With an image, it drops to 5.8 so the image row keeps space. In
						// landscape the layout runs side by side, so the text centres vertically.
						if (ActivityPlay.sIsCardImage) {
							if (items.get(position).getWordImageBasicUrl().length() == 0) {
								rlImage.setVisibility(View.GONE);

								LinearLayout.LayoutParams llFrontLayoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
								llFrontLayoutParams.weight = 10f;
								nsvFront.setLayoutParams(llFrontLayoutParams);
								rlFrontWord.setGravity(Gravity.CENTER);
								rlFrontWord.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
							} else {
								rlImage.setVisibility(View.VISIBLE);
								mLayoutParams = new RelativeLayout.LayoutParams(mImageWidthSize, mImageHeightSize);
								mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
								ivWordImage.setLayoutParams(mLayoutParams);
								ivWordImage.setVisibility(View.VISIBLE);

								LinearLayout.LayoutParams lnFrontLayoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
								lnFrontLayoutParams.weight = 5.8f;
								nsvFront.setLayoutParams(lnFrontLayoutParams);
								if (isLandscape) {
									rlFrontWord.setGravity(Gravity.CENTER_VERTICAL);
								} else {
									rlFrontWord.setGravity(Gravity.CENTER_HORIZONTAL);
								}
								rlFrontWord.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);

								// Looks for a local copy of the image first and falls back to the
								// stored URL when the file is missing.
								if (isSiwonSchoolTab) {
									imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageBasicUrl());
									File file = new File(imageUrl);
									if (!file.exists()) {//사진이 없는 경로
										imageUrl = items.get(position).getWordImageBasicUrl();
									}
								} else {
									imageUrl = items.get(position).getWordImageBasicUrl();
								}
								mGlide.load(imageUrl)
										.apply(new RequestOptions().placeholder(R.color.no_color).error(R.drawable.img_empty))
										.into(ivWordImage);
								// In night mode, PNG images get a black colour filter.
								if (isNightModeEnabled) {
									if (imageUrl.contains(".png")) {
										ivWordImage.setColorFilter(ContextCompat.getColor(context, R.color.black));
									}
								}
							}
						} else {
							rlImage.setVisibility(View.GONE);
							LinearLayout.LayoutParams llFrontLayoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
							llFrontLayoutParams.weight = 10f;
							nsvFront.setLayoutParams(llFrontLayoutParams);
							rlFrontWord.setGravity(Gravity.CENTER);
							rlFrontWord.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
						}
					} else {
						// Flip modes 0 and 1. Which views appear depends on the item's
						// is_card_front.
						tvWordSolution.setVisibility(View.GONE);

						if (items.get(position).is_card_front) {
							if (ActivityPlay.sDeckSelectType == 0) {
								if (isLastPositionView && AppConst.select_word_no_select > 0 && AppConst.select_word_no_select == position) {
									rlLastStudy.setVisibility(View.VISIBLE);
									if (isNightModeEnabled) {
										tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
									} else {
										tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
									}
								} else {
									rlLastStudy.setVisibility(View.GONE);
								}
							} else if (ActivityPlay.sDeckSelectType == 2) {
								if (isLastPositionView && AppConst.select_last_study_position > 0 && AppConst.select_last_study_position == position) {
									rlLastStudy.setVisibility(View.VISIBLE);
									if (isNightModeEnabled) {
										tvLastStudy.setBackgroundResource(R.drawable.img_tab_my_hereline);
									} else {
										tvLastStudy.setBackgroundResource(R.drawable.img_vocalist_hereline);
									}
								} else {
									rlLastStudy.setVisibility(View.GONE);
								}
							} else {
								rlLastStudy.setVisibility(View.GONE);
							}

							tvWordSolutionBack.setVisibility(View.GONE);
							tvWordExampleBack.setVisibility(View.GONE);
							tvWordExampleReadBack.setVisibility(View.GONE);
						} else {
							rlLastStudy.setVisibility(View.GONE);
							tvWordName.setVisibility(View.GONE);
							tvWordPronunciation.setVisibility(View.GONE);
						}

						// Animates only when flipping is enabled, this page is the current card,
						// and the rebuild was not caused by a bookmark save, the first load or a
						// drawing toggle. The animation is reversed when the card now faces front,
						// so the direction follows the face.
						if (ActivityPlay.sIsCardFlip && (!bookmarkSelectFlag) && current_card == position && (!first_start) && (!mIsSelectDrawing)) {
							final FlipAnimator flipAnimator = new FlipAnimator(rlCard, rlCard, mWidth / 2, mHeight / 2);
							if (items.get(position).is_card_front) {
								flipAnimator.reverse();
							}
							rlCard.startAnimation(flipAnimator);
						}

						if (items.get(position).is_card_front) {
							llFront.setVisibility(View.VISIBLE);
							nsvBack.setVisibility(View.GONE);

							tvWordName.setVisibility(View.VISIBLE);
							tvWordSolution.setVisibility(View.GONE);
							tvWordExample.setVisibility(View.GONE);
							tvWordExampleRead.setVisibility(View.GONE);

							// Pronunciation appears on the front only in mode 0 and on the back
							// only in mode 1, so it always sits on the face that shows the word
							// name.
							if (ActivityPlay.sIsCardPronunciation) {
								if (ActivityPlay.CARD_VIEW_MODE == 0) {
									if (items.get(position).getWordPronunciation().length() == 0) {
										tvWordPronunciation.setVisibility(View.GONE);
									} else {
										tvWordPronunciation.setVisibility(View.VISIBLE);
										tvWordPronunciation.setText(items.get(position).getWordPronunciation());
									}
								} else {
									tvWordPronunciation.setVisibility(View.GONE);
								}
							} else {
								tvWordPronunciation.setVisibility(View.GONE);
							}

							if (ActivityPlay.sIsCardImage) {
								if (items.get(position).getWordImageBasicUrl().length() == 0) {
									rlImage.setVisibility(View.GONE);

									LinearLayout.LayoutParams llFrontLayoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
									llFrontLayoutParams.weight = 10f;
									nsvFront.setLayoutParams(llFrontLayoutParams);
									rlFrontWord.setGravity(Gravity.CENTER);
									rlFrontWord.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
								} else {
									rlImage.setVisibility(View.VISIBLE);
									mLayoutParams = new RelativeLayout.LayoutParams(mImageWidthSize, mImageHeightSize);
									mLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
									ivWordImage.setLayoutParams(mLayoutParams);
									ivWordImage.setVisibility(View.VISIBLE);

									LinearLayout.LayoutParams lnFrontLayoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
									lnFrontLayoutParams.weight = 5.8f;
									nsvFront.setLayoutParams(lnFrontLayoutParams);
									if (isLandscape) {
										rlFrontWord.setGravity(Gravity.CENTER_VERTICAL);
									} else {
										rlFrontWord.setGravity(Gravity.CENTER_HORIZONTAL);
									}
									rlFrontWord.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);

									if (isSiwonSchoolTab) {
										imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageBasicUrl());
										File file = new File(imageUrl);
										if (!file.exists()) {//사진이 없는 경로
											imageUrl = items.get(position).getWordImageBasicUrl();
										}
									} else {
										imageUrl = items.get(position).getWordImageBasicUrl();
									}
									mGlide.load(imageUrl)
											.apply(new RequestOptions().placeholder(R.color.no_color).error(R.drawable.img_empty))
											.into(ivWordImage);
									if (isNightModeEnabled) {
										if (imageUrl.contains(".png")) {
											ivWordImage.setColorFilter(ContextCompat.getColor(context, R.color.black));
										}
									}
								}
							} else {
								rlImage.setVisibility(View.GONE);
								LinearLayout.LayoutParams llFrontLayoutParams = (LinearLayout.LayoutParams) nsvFront.getLayoutParams();
								llFrontLayoutParams.weight = 10f;
								nsvFront.setLayoutParams(llFrontLayoutParams);
								rlFrontWord.setGravity(Gravity.CENTER);
								rlFrontWord.setPadding(UtilsFunction.getPixels(context, 1), 0, UtilsFunction.getPixels(context, 1), 0);
							}
						} else {
							nsvBack.setVisibility(View.VISIBLE);
							llFront.setVisibility(View.GONE);

							tvWordSolutionBack.setVisibility(View.VISIBLE);

							if (ActivityPlay.sIsCardPronunciation) {
								if (ActivityPlay.CARD_VIEW_MODE == 1) {
									if (items.get(position).getWordPronunciation().length() == 0) {
										tvWordPronunciationBack.setVisibility(View.GONE);
									} else {
										tvWordPronunciationBack.setVisibility(View.VISIBLE);
										tvWordPronunciationBack.setText(items.get(position).getWordPronunciation());
									}
								} else {
									tvWordPronunciationBack.setVisibility(View.GONE);
								}
							} else {
								tvWordPronunciationBack.setVisibility(View.GONE);
							}

							if (ActivityPlay.sIsCardExample) {
								if (items.get(position).getWordExample().length() == 0) {
									tvWordExampleBack.setVisibility(View.GONE);
								} else {
									tvWordExampleBack.setVisibility(View.VISIBLE);
								}
								if (items.get(position).getWordExampleRead().length() == 0) {
									tvWordExampleReadBack.setVisibility(View.GONE);
								} else {
									tvWordExampleReadBack.setVisibility(View.VISIBLE);
								}
							} else {
								tvWordExampleBack.setVisibility(View.GONE);
								tvWordExampleReadBack.setVisibility(View.GONE);
							}
						}
					}

					// These one-shot flags are cleared by the first word card built after they
					// were set, so later rebuilds animate normally.
					if (bookmarkSelectFlag) {
						bookmarkSelectFlag = false;
					}
					if (mIsSelectDrawing) {
						mIsSelectDrawing = false;
					}
					if (items.get(position).bookmark == 0) {
						ivBookMark.setBackgroundResource(R.drawable.btn_general_bookmark_off);
					} else {
						ivBookMark.setBackgroundResource(R.drawable.btn_general_bookmark_on);
					}

					// The drawing layer stops the pager from taking touch events, so strokes do
					// not swipe the page. Returning false lets the draw view handle the touch
					// itself.
					if (items.get(position).is_drawing) {
						tvWordNamePaint.setText(items.get(position).getWordName());
						mCanvasView.setOnTouchListener(new View.OnTouchListener() {
							@Override
							public boolean onTouch(View v, MotionEvent event) {
								container.requestDisallowInterceptTouchEvent(true);
								return false;
							}
						});
						rlPaintView.setVisibility(View.VISIBLE);
						ivEraser.setVisibility(View.VISIBLE);
						tvDrawingWord.setVisibility(View.VISIBLE);
						ivDrawing.setBackgroundResource(R.drawable.btn_study_drawing_on);
						if (items.get(position).is_drawing_text) {
							tvWordNamePaint.setVisibility(View.VISIBLE);
							tvDrawingWord.setTextColor(ContextCompat.getColor(context, R.color.title));
						} else {
							tvWordNamePaint.setVisibility(View.INVISIBLE);
							tvDrawingWord.setTextColor(ContextCompat.getColor(context, R.color.text_main));
						}
					} else {
						rlPaintView.setVisibility(View.GONE);
						ivEraser.setVisibility(View.GONE);
						tvDrawingWord.setVisibility(View.GONE);
						ivDrawing.setBackgroundResource(R.drawable.btn_study_drawing_off);
					}

					// All three areas share one tap listener, and the tag carries the page index
					// so the listener can tell the current card from a side card.
					rlCard.setTag(position);
					rlCard.setOnClickListener(flipCardClickListener);

					rlFrontWord.setTag(position);
					rlFrontWord.setOnClickListener(flipCardClickListener);

					rlBackWord.setTag(position);
					rlBackWord.setOnClickListener(flipCardClickListener);

					ivDrawing.setTag(position);
					// Toggles drawing mode. Turning it off also hides the word overlay. The flag
					// makes the resulting rebuild skip the flip animation.
					ivDrawing.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							int position = (int) v.getTag();
							items.get(position).is_drawing = !items.get(position).is_drawing;
							if (!items.get(position).is_drawing) {
								items.get(position).is_drawing_text = false;
							}
							mIsSelectDrawing = true;
							notifyDataSetChanged();
						}
					});

					ivEraser.setTag(position);
					ivEraser.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							mCanvasView.clear();
						}
					});

					tvDrawingWord.setTag(position);
					// Toggles the word overlay on the drawing layer by changing visibility and
					// colour in place, without rebuilding the pages.
					tvDrawingWord.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							int position = (int) v.getTag();
							items.get(position).is_drawing_text = !items.get(position).is_drawing_text;
							if (items.get(position).is_drawing_text) {
								tvWordNamePaint.setVisibility(View.VISIBLE);
								tvDrawingWord.setTextColor(ContextCompat.getColor(context, R.color.title));
							} else {
								tvWordNamePaint.setVisibility(View.INVISIBLE);
								tvDrawingWord.setTextColor(ContextCompat.getColor(context, R.color.text_main));
							}
						}
					});

					ivBookMark.setTag(position);
					ivBookMark.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							// With no logged-in user, a two-button dialog opens as request 5, and
							// onActivityResult starts the login screen when it returns OK.
							if (AppConst.loginNo == 0) {
								Intent intent_dialog = new Intent(ActivityPlayNoMp3.this, ActivityDialogTwoButton.class);
								intent_dialog.putExtra("kind", 1);
								ActivityPlayNoMp3.this.startActivityForResult(intent_dialog, 5);
								return;
							}
							// The item's flag is toggled before BookMarkServerTask saves it, so
							// the list already holds the new state when the save runs.
							int position = (int) v.getTag();
							if (items.get(position).bookmark == 0) {
								items.get(position).bookmark = 1;
							} else {
								items.get(position).bookmark = 0;
							}
							new BookMarkServerTask().execute(position);
						}
					});

					rlNaver.setTag(position);
					// Needs the network. The word passed is the text on the visible face: mode 0
					// gives the name on the front and the solution on the back, mode 1 is the
					// reverse, and mode 2 always gives the name.
					rlNaver.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if (taskIng) {
								return;
							}
							if (!UtilsFunction.isNetworkAvailable(context)) {
								UtilsFunction.showToast(context, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
								return;
							}
							Intent intent = new Intent(ActivityPlayNoMp3.this, ActivityDialogWebDicPager.class);
							if (ActivityPlay.CARD_VIEW_MODE == 0) {
								if (items.get(position).is_card_front) {
									intent.putExtra("word", items.get(position).getWordName());
								} else {
									intent.putExtra("word", items.get(position).getWordSolution());
								}
							} else if (ActivityPlay.CARD_VIEW_MODE == 1) {
								if (items.get(position).is_card_front) {
									intent.putExtra("word", items.get(position).getWordSolution());
								} else {
									intent.putExtra("word", items.get(position).getWordName());
								}
							} else {
								intent.putExtra("word", items.get(position).getWordName());
							}
							intent.putExtra("language", items.get(position).getLanguage1());
							startActivity(intent);
						}
					});

					// Search results keep the bookmark icon's space but hide the icon.
					if ("search".equals(ActivityWordList.sActionType)) {
						ivBookMark.setVisibility(View.INVISIBLE);
					}
				}

				((ViewPager) container).addView(view);
				return view;
			} catch (OutOfMemoryError e) {
				return null;
			}
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object view) {
			((ViewPager) container).removeView((View) view);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		/**
		 * No adapter state is saved or restored. Pages are always rebuilt from the item list.
		 */
		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		@Override
		public Parcelable saveState() {
			return null;
		}

		@Override
		public int getItemPosition(Object object) {
			// Forces every live page to be rebuilt on each notifyDataSetChanged, as the class
			// relies on.
			return POSITION_NONE;
		}
	}


	/**
	 * A tap on the current card flips it, unless mode 2 is on or drawing mode is active, and
	 * restarts both auto timers. It also dismisses the tap hint for good. A tap on an overlapping
	 * side card only makes that card current; the pager does not move.
	 */
	private View.OnClickListener flipCardClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (taskIng) {
				return;
			}
			int position = 0;
			try {
				position = (int) v.getTag();
				if (current_card == position) {
					if (ActivityPlay.CARD_VIEW_MODE != 2) {
						if (!adapter_viewPager.getItem(current_card).is_drawing) {//드로잉 상태에서 클릭한 뷰페이저 카드가 동일하면 리턴
							adapter_viewPager.getItem(current_card).is_card_front = !adapter_viewPager.getItem(current_card).is_card_front;
							adapter_viewPager.notifyDataSetChanged();

							AppConst.auto_card_open_current_time = 0;
							AppConst.auto_card_next_current_time = 0;
						} else {
							return;
						}
					}

					if (getBinding().ivTouch.getVisibility() == View.VISIBLE) {
						getBinding().ivTouch.setVisibility(View.GONE);

						settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
						editor = settings.edit();
						editor.putBoolean("FIRST_PLAY_CARD_INFO", true);
						editor.commit();
					}
				} else {
					current_card = position;
				}
			} catch (Exception e) {
			}
		}
	};

	/**
	 * One-second tick that runs for the life of the screen. It reschedules itself even while a
	 * task runs and is stopped by SaveFinishTask or onDestroy.
	 */
	private Handler seekPlayHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Marks that the tick has started, so a later load does not post a second tick chain.
			HandlerPlay = true;
			if (!taskIng) {
				// Each tick adds 1000 ms, and the card flips once the set time is reached. For
				// example, a 3000 ms setting flips on the third tick, and the count then starts
				// again. Mode 2 never flips.
				if (AppConst.is_auto_card_open) {
					if (ActivityPlay.CARD_VIEW_MODE != 2) {
						AppConst.auto_card_open_current_time += 1000;
						if (AppConst.auto_card_open_current_time >= AppConst.auto_card_open_set_time) {
							try {
								Deck.PlayWord pageitem = adapter_viewPager.getItem(current_card);
								pageitem.is_card_front = !pageitem.is_card_front;
								adapter_viewPager.notifyDataSetChanged();
								AppConst.auto_card_open_current_time = 0;
							} catch (Exception e) {
							}
						}
					}
				}
				// Moves forward one card per interval and wraps to 0 after the last word, so the
				// end card is never shown automatically. For example, with 11 items (10 words),
				// card 9 moves to 0. lastPage is set first so onPageSelected does not step the
				// card again.
				if (AppConst.is_auto_card_next) {
					AppConst.auto_card_next_current_time += 1000;
					if (AppConst.auto_card_next_current_time >= AppConst.auto_card_next_set_time) {
						try {
							current_card++;
							if (current_card > (adapter_viewPager.getCount() - 2)) { // -1 마지막 카드
								current_card = 0;
							}
							lastPage = current_card;
							getBinding().pager.setCurrentItem(current_card);
							AppConst.auto_card_next_current_time = 0;
						} catch (Exception e) {
						}
					}
				}
			}
			seekPlayHandler.sendEmptyMessageDelayed(0, 1000);
		}
	};

	/**
	 * Stores the pager index each time the screen pauses.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		try {
			settings = getSharedPreferences("APP_PLAY_PREF", MODE_PRIVATE);
			editor = settings.edit();
			editor.putInt("PLAY_CURRENT_SELECT_CARD_NO_MP3", getBinding().pager.getCurrentItem());
			editor.commit();
		} catch (Exception e) {
		}
	}

	/**
	 * Stops the tick chain and clears the static context once the screen is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		seekPlayHandler.removeMessages(0);
		HandlerPlay = false;
		sContext = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 1 applies the returned card options only when at least one differs, an adapter
		// exists and no task is running; otherwise the result is dropped. mIsChange means the text
		// sizes changed, so they are reread first. The pages are then rebuilt.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 1:
					boolean mIsChange = data.getBooleanExtra("mIsChange", false);
					int CARD_VIEW_MODE_INTENT = data.getIntExtra("CARD_VIEW_MODE", 0);
					boolean CARD_IMAGE_VIEW_INTENT = data.getBooleanExtra("CARD_IMAGE_VIEW", true);
					boolean CARD_PRONUNCIATION_VIEW_INTENT = data.getBooleanExtra("CARD_PRONUNCIATION_VIEW", true);
					boolean CARD_EXAMPLE_VIEW_INTENT = data.getBooleanExtra("CARD_EXAMPLE_VIEW", true);
					boolean CARD_FLIP_INTENT = data.getBooleanExtra("CARD_FLIP", true);
					boolean CARD_DIRECT_PLAY_INTENT = data.getBooleanExtra("CARD_DIRECT_PLAY", true);
					if (ActivityPlay.CARD_VIEW_MODE != CARD_VIEW_MODE_INTENT || ActivityPlay.sIsCardImage != CARD_IMAGE_VIEW_INTENT ||
							ActivityPlay.sIsCardPronunciation != CARD_PRONUNCIATION_VIEW_INTENT || ActivityPlay.sIsCardExample != CARD_EXAMPLE_VIEW_INTENT ||
							ActivityPlay.sIsCardFlip != CARD_FLIP_INTENT || mIsDirectPlay != CARD_DIRECT_PLAY_INTENT || mIsChange) {
						if (adapter_viewPager != null) {
							if (!taskIng) {
								if (mIsChange) {
									setWordTextSize();
								}
								ActivityPlay.CARD_VIEW_MODE = CARD_VIEW_MODE_INTENT;
								ActivityPlay.sIsCardImage = CARD_IMAGE_VIEW_INTENT;
								ActivityPlay.sIsCardPronunciation = CARD_PRONUNCIATION_VIEW_INTENT;
								ActivityPlay.sIsCardExample = CARD_EXAMPLE_VIEW_INTENT;
								ActivityPlay.sIsCardFlip = CARD_FLIP_INTENT;
								if (mIsDirectPlay != CARD_DIRECT_PLAY_INTENT) {
									UtilsFunction.showToast(this, getString(R.string.info_change_direct_play), Toast.LENGTH_SHORT);
								}
								mIsDirectPlay = CARD_DIRECT_PLAY_INTENT;

								adapter_viewPager.notifyDataSetChanged();
							}
						}
					}
					break;
				// The login-needed dialog was accepted, so the login screen opens.
				case 5:
					Intent intent_login = new Intent(this, ActivityLogin.class);
					startActivity(intent_login);
					break;
			}
		}
	}


	/**
	 * Returns true for every key, so the system never handles them. Back starts SaveFinishTask
	 * only when idle, and the volume keys adjust the music stream with the system volume bar.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		AudioManager manager;
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				if (!taskIng) {
					new SaveFinishTask().execute();
				}
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_UP:
				manager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				manager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
		}
		return true;
	}

	/**
	 * Loads the card list and shows it. The boolean parameter chooses a fresh load through
	 * getWordList or a reread of play_no_mp3, which respects the bookmark-only view and the chosen
	 * order. onPostExecute shows the cards or the error for the result code.
	 */
	private class PlayListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {//return result_code(1성공, 3데이터없음)

		@Override
		protected void onPreExecute() {
			taskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityPlayNoMp3.this);
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			int result_code = 1;
			String result_message = "";
			// Resets the count on the worker thread. Both load paths then rebuild it from the rows
			// they read.
			BookMarkCount = 0;
			ArrayList<Object> result_data = new ArrayList<>();
			ArrayList<Deck.PlayWord> list_data = new ArrayList<>();
			if (params[0]) {
				result_data = getWordList();
				result_code = (int) result_data.get(0);
				result_message = (String) result_data.get(1);
				list_data = (ArrayList<Deck.PlayWord>) result_data.get(2);
			} else {
				MyWordDb db = new MyWordDb(ActivityPlayNoMp3.this);
				ArrayList<String> columns = new ArrayList<>();
				columns.add("_id");
				columns.add("deck_no");
				columns.add("chapter_no");
				columns.add("word_no");
				columns.add("word_name");
				columns.add("word_solution");
				columns.add("word_pronunciation");
				columns.add("word_example");
				columns.add("word_example_read");
				columns.add("word_premium_content");
				columns.add("word_image_thumbnail_url");
				columns.add("word_image_basic_url");
				columns.add("word_sound_url");
				columns.add("is_sdcard_sound");
				columns.add("speaker_no_all");
				columns.add("speaker_no_select");
				columns.add("is_right");
				columns.add("bookmark");
				columns.add("group_no");
				columns.add("download_no");
				columns.add("language1");
				columns.add("language2");
				columns.add("create_type");
				List<Bundle> selectResult;
				if (is_bookmark_play) {
					selectResult = db.getDataFromDB("play_no_mp3", columns, "_id>=0 AND bookmark=1");
				} else {
					selectResult = db.getDataFromDB("play_no_mp3", columns, "_id>=0");
				}
				int result_size = selectResult.size();
				// Switching between bookmark-only and full view drops any reordering, so the
				// switched list comes back in stored order.
				if (bookmark_view_change) {
					mIsOrderOriginal = true;
				}

				for (int i = 0; i < result_size; i++) {
					// These fixed indexes follow the order in which columns were added above, so
					// index 17 is bookmark and 22 is create_type. Adding or removing a column
					// shifts every later index.
					int bookmark = Integer.parseInt(selectResult.get(i).getString(columns.get(17)));
					if (bookmark == 1) {
						BookMarkCount++;
					}
					list_data.add(new Deck.PlayWord(Integer.parseInt(selectResult.get(i).getString(columns.get(0))),//_id
							Integer.parseInt(selectResult.get(i).getString(columns.get(1))),//deck_no
							Integer.parseInt(selectResult.get(i).getString(columns.get(2))),//chapter_no
							Integer.parseInt(selectResult.get(i).getString(columns.get(3))),//word_no
							selectResult.get(i).getString(columns.get(4)),//word_name
							selectResult.get(i).getString(columns.get(5)),//word_solution
							selectResult.get(i).getString(columns.get(6)),//word_pronunciation
							selectResult.get(i).getString(columns.get(7)),//word_example
							selectResult.get(i).getString(columns.get(8)),//word_example_read
							selectResult.get(i).getString(columns.get(9)),//word_premium_content
							selectResult.get(i).getString(columns.get(10)),//word_image_thumbnail_url
							selectResult.get(i).getString(columns.get(11)),//word_image_basic_url
							selectResult.get(i).getString(columns.get(12)),//word_sound_url
							Integer.parseInt(selectResult.get(i).getString(columns.get(13))),//is_sdcard_sound
							selectResult.get(i).getString(columns.get(14)),//speaker_no_all
							Integer.parseInt(selectResult.get(i).getString(columns.get(15))),//speaker_no_select
							Integer.parseInt(selectResult.get(i).getString(columns.get(16))),//is_right
							bookmark,//bookmark
							Integer.parseInt(selectResult.get(i).getString(columns.get(18))),//group_no
							Integer.parseInt(selectResult.get(i).getString(columns.get(19))),//download_no
							Integer.parseInt(selectResult.get(i).getString(columns.get(20))),//language1
							Integer.parseInt(selectResult.get(i).getString(columns.get(21))),//language2
							Integer.parseInt(selectResult.get(i).getString(columns.get(22))), //create_type
							true, false, false));
				}
				db.close();

				// Reordering runs before the sentinel is appended, so the end card stays last in
				// every order.
				if (!mIsOrderOriginal) {
					UtilsFunction.changeWordOrder(mOrderType, list_data);
				}
				// The -99 id is what instantiateItem checks to draw the end panel.
				list_data.add(new Deck.PlayWord(-99, -99, -99, -99, "", "", "", "", "", "", "", "", "", -99, "", -99, -99, -99, -99, -99, -99, -99, -99, true, false, false));//마지막 카드
			}

			// Returning null means onCancelled runs instead of onPostExecute.
			if (isCancelled()) {
				return null;
			}
			result_data.add(result_code);
			result_data.add(result_message);
			result_data.add(list_data);
			return result_data;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			UtilsFunction.dismissDialog(mDialog, ActivityPlayNoMp3.this);
			if (result_data != null) {
				int result_code = (int) result_data.get(0);
				String result_message = (String) result_data.get(1);
				ArrayList<Deck.PlayWord> list_data = (ArrayList<Deck.PlayWord>) result_data.get(2);
				if (result_code == 1) {
					loadingSuccess(true);
				} else {
					loadingSuccess(false);
				}

				if (result_code == 1) {
					if (list_data != null && list_data.size() != 0) {
						// For resumed my-deck or bookmark play, a saved position at or past the
						// end card index is clamped to the last word. For example, 10 words give
						// 11 items, so a saved 10 becomes 9, the last word.
						if ((ActivityWordList.sActionType.equals("tab_my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_offline")
								|| ActivityWordList.sActionType.equals("bookmark")) && AppConst.select_word_no_select >= list_data.size() - 1
								&& !isSelectPlay && ActivityPlay.sDeckSelectType == 0) {
							AppConst.select_word_no_select = list_data.size() - 2;
							current_card = AppConst.select_word_no_select;
						}

						// Reloads started inside this screen, or flagged through sUpdate, keep the
						// adapter and swap its list. Any other load installs a new adapter, which
						// also picks up fresh night-mode and size values.
						if (update_play_no_mp3_inside || sUpdate) {
							if (adapter_viewPager != null) {
								adapter_viewPager.updateItems(list_data);
							}
						} else {
							adapter_viewPager = new FragmentStatePagerAdapter(ActivityPlayNoMp3.this, list_data);
							getBinding().pager.setAdapter(adapter_viewPager);
						}

						// The highest word index excludes the end card. For example, 11 items give
						// a seek bar maximum of 9 and a total label of 10.
						int cards_count;
						try {
							cards_count = adapter_viewPager.getCount() - 2;// 마지막 카드를 뺀 단어 카드의 마지막 인덱스
						} catch (Exception e) {
							cards_count = list_data.size() - 2;
						}

						getBinding().sbCard.setMax(cards_count);
						getBinding().sbCard.setProgress(current_card);
						getBinding().tvAllCard.setText(Integer.toString(cards_count + 1));
						// lastPage matches the target before the jump, so onPageSelected does not
						// step the card.
						lastPage = current_card;

						getBinding().pager.setCurrentItem(current_card, true);
						getBinding().tvTitle.setText(chapter_name);

						if (BookMarkCount > 0) {
							if (is_bookmark_play) {
								getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_study_bookmark_on);
								getBinding().tvBookmark.setText("전체보기");
							} else {
								getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_study_bookmark_off);
								getBinding().tvBookmark.setText("북마크만 보기");
							}
							if (ActivityWordList.sActionType.equals("bookmark")) {
								getBinding().rlBookmark.setVisibility(View.GONE);
							} else {
								getBinding().rlBookmark.setVisibility(View.VISIBLE);
							}
						} else {
							getBinding().rlBookmark.setVisibility(View.GONE);
						}

						// The tap hint appears until a first flip or a hint tap stores
						// FIRST_PLAY_CARD_INFO.
						settings = getSharedPreferences("APP_FIRST_INFO_PREF", MODE_PRIVATE);
						boolean FIRST_PLAY_CARD_INFO = settings.getBoolean("FIRST_PLAY_CARD_INFO", false);
						if (!FIRST_PLAY_CARD_INFO) {
							mGlide.load(R.drawable.img_playing_tap).into(getBinding().ivTouch);
							getBinding().ivTouch.setVisibility(View.VISIBLE);
						}
					}

					if (first_start) {
						mHandlerPagerSetComplete.sendEmptyMessageDelayed(0, 100);
					}
					// Starts the one-second tick only once; HandlerPlay stays true while the chain
					// runs.
					if (!HandlerPlay) {
						seekPlayHandler.sendEmptyMessage(0);
					}

				} else if (result_code == 3) {
					getBinding().tvEmpty.setText(result_message);

				} else if (result_code == 65) {
					getBinding().tvEmpty.setText(getString(R.string.info_error_sql_exception));

				} else if (result_code == -88) {
					ArrayList<Object> http_connect_error_value = UtilsFunction.http_connect_error(ActivityPlayNoMp3.this, getClass().getSimpleName());
					result_message = (String) http_connect_error_value.get(1);
					getBinding().tvEmpty.setText(result_message);

				} else if (result_code == -99) {
					getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
				}
			}
			// These flags reset after every completed load, whatever the result code, so the next
			// page events and reloads behave normally.
			sUpdate = false;
			update_play_no_mp3_inside = false;
			bookmark_view_change = false;
			taskIng = false;
			super.onPostExecute(result_data);
		}

		@Override
		protected void onCancelled(ArrayList<Object> result_data) {
			super.onCancelled(result_data);
			// A retry with isInitExternalData reloads every word in stored order, so the
			// bookmark view and order toggles go back with it.
			if (isInitExternalData) {
				is_bookmark_play = false;
				mOrderType = 0;
				mIsOrderOriginal = true;
			}
			// Cancellation starts only from the dialog's cancel listener, so the dialog is already
			// closed when this runs.
			taskIng = false;
			getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
			loadingSuccess(false);
		}
	}

	/**
	 * Turns every card face up off the UI thread, then jumps the pager to current_card, which
	 * callers set to 0, and rebuilds the pages.
	 */
	private class FirstMoveTask extends AsyncTask<Void, Void, Void> {
		@Override
		protected void onPreExecute() {
			taskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityPlayNoMp3.this);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				if (adapter_viewPager != null) {
					ArrayList<Deck.PlayWord> play_word = adapter_viewPager.getItemAll();
					for (int i = 0; i < play_word.size(); i++) {
						play_word.get(i).is_card_front = true;
					}
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			taskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityPlayNoMp3.this);
			getBinding().pager.setCurrentItem(current_card, true);
			setUi();
			if (adapter_viewPager != null) {
				adapter_viewPager.notifyDataSetChanged();
			}
			super.onPostExecute(result);
		}
	}

	/**
	 * Saves the reading position for my-deck offline (type 1) and bookmark (type 2) plays, then
	 * finishes the screen. Other action types only finish. The tick chain stops first so it cannot
	 * change the card during the save.
	 */
	private class SaveFinishTask extends AsyncTask<Void, Void, Void> {

		private int type = 0;//1 내단어장 학습, 2 북마크 학습
		private boolean is_loading_view = false;//내 단어장, 북마크에서 선택 플레이일 경우 팝업
		private int save_position = 0;
		private int total_count = 0;

		@Override
		protected void onPreExecute() {
			taskIng = true;
			if (HandlerPlay) {
				seekPlayHandler.removeMessages(0);
				HandlerPlay = false;
			}
			if (ActivityWordList.sActionType.equals("tab_my_deck_offline") || ActivityWordList.sActionType.equals("my_deck_offline")) {
				type = 1;
				if (isSelectPlay) {
					is_loading_view = true;
				}
			} else if (ActivityWordList.sActionType.equals("bookmark")) {
				type = 2;
				if (isSelectPlay) {
					is_loading_view = true;
				}
			}

			if (is_loading_view) {
				UtilsFunction.showDialog(mDialog, ActivityPlayNoMp3.this);
			}
			// The pager index and count are read here on the UI thread, because doInBackground
			// must not touch views.
			try {
				save_position = getBinding().pager.getCurrentItem();
				total_count = adapter_viewPager.getCount();
			} catch (Exception e) {
			}
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				// After clamping, a pager index of 10 in an 11-item list becomes 9.
				if (total_count > 0 && (type == 1 || type == 2)) {
					// An index at or past the end card is clamped to the last word card, and never below 0.
					if (save_position >= total_count - 1) {
						save_position = total_count - 2;
						if (save_position < 0) {
							save_position = 0;
						}
					}

					Deck.PlayWord play_word = adapter_viewPager.getItem(save_position);
					if (type == 1) {
						MyWordDb db = new MyWordDb(ActivityPlayNoMp3.this);
						if (ActivityPlay.sDeckSelectType == 0) {
							// In a play started from a selection, the pager index does not match
							// the chapter's full word list. The word_no is therefore looked up in
							// the chapter's word order and that index is saved. With no match, the
							// pager index is kept.
							if (isSelectPlay) {
								ArrayList<String> columns = new ArrayList<>();
								columns.add("word_no");
								List<Bundle> selectResult = db.getDataFromDB("word", columns, "deck_no =" + play_word.getDeckNo() + " AND chapter_no=" + play_word.getChapterNo() + " ORDER BY show_order ASC, _id ASC");
								int result_size = selectResult.size();
								int play_select_word_no = play_word.getWordNo();
								for (int i = 0; i < result_size; i++) {
									if (play_select_word_no == Integer.parseInt(selectResult.get(i).getString(columns.get(0)))) {
										save_position = i;
										break;
									}
								}
							}

							// Writes the chapter's saved word index and raises the chapter-list
							// statics so the chapter list can show the new position.
							db.updateDataFromDB("chapter", "word_no_select=" + save_position + " where deck_no =" + play_word.getDeckNo() + " AND chapter_no=" + play_word.getChapterNo());
							FragmentMyWordChapterList.sUpdateChapterPosition = chapter_position;
							FragmentMyWordChapterList.sUpdateWordPosition = save_position;
							FragmentMyWordChapterList.sUpdateSelectWord = true;
							ActivityWordList.sIsPositionSaveFlag = false;
						} else if (ActivityPlay.sDeckSelectType == 2) {
							db.updateDataFromDB("deck", "last_study_position=" + save_position + " where deck_no =" + play_word.getDeckNo());
							AppConst.select_last_study_position = save_position;
						}
						db.close();
					} else if (type == 2) {
						// Bookmark rows are matched on all five of word, group, download, chapter
						// and create type, because a word number alone can repeat across decks.
						if (isSelectPlay) {
							MyWordDb db = new MyWordDb(ActivityPlayNoMp3.this);
							ArrayList<String> columns = new ArrayList<>();
							columns.add("word_no");
							columns.add("group_no");
							columns.add("download_no");
							columns.add("chapter_no");
							columns.add("create_type");
							List<Bundle> selectResult = db.getDataFromDB("bookmark", columns, "_id>0 ORDER BY show_order ASC, _id ASC");
							db.close();

							int result_size = selectResult.size();
							for (int i = 0; i < result_size; i++) {
								if (play_word.getWordNo() == Integer.parseInt(selectResult.get(i).getString(columns.get(0)))
										&& play_word.getGroupNo() == Integer.parseInt(selectResult.get(i).getString(columns.get(1)))
										&& play_word.getDownloadNo() == Integer.parseInt(selectResult.get(i).getString(columns.get(2)))
										&& play_word.getChapterNo() == Integer.parseInt(selectResult.get(i).getString(columns.get(3)))
										&& play_word.getCreateType() == Integer.parseInt(selectResult.get(i).getString(columns.get(4)))) {
									save_position = i;
									break;
								}
							}
						}
						settings = getSharedPreferences("APP_BOOKMARK_PREF", MODE_PRIVATE);
						editor = settings.edit();
						editor.putInt("BOOKMARK_RECENT_POSITION", save_position);
						editor.commit();

						ActivityWordList.sIsPositionSaveFlag = false;
					}
				}
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			taskIng = false;
			if (is_loading_view) {
				UtilsFunction.dismissDialog(mDialog, ActivityPlayNoMp3.this);
			}
			finish();
			super.onPostExecute(result);
		}
	}

	/**
	 * Passes the pager's list as held to MyWordDb.insertQuizFromPlay, then opens quiz selection
	 * for this chapter. This screen stays open underneath.
	 */
	private class QuizTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			taskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityPlayNoMp3.this);
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			int result_code;
			int quiz_count = 0;

			ArrayList<Object> result_data = new ArrayList<>();
			ArrayList<Deck.PlayWord> play_word = new ArrayList<Deck.PlayWord>();

			if (adapter_viewPager != null) {
				play_word = adapter_viewPager.getItemAll();
			}

			MyWordDb db = null;
			try {
				db = new MyWordDb(ActivityPlayNoMp3.this);
				quiz_count = db.insertQuizFromPlay(play_word);
				result_code = 1;
			} catch (SQLException mSQLException) {
				result_code = 65;
			} finally {
				if (db != null) {
					db.close();
				}
			}

			if (isCancelled()) {
				return null;
			}
			result_data.add(result_code);
			result_data.add(quiz_count);
			return result_data;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			UtilsFunction.dismissDialog(mDialog, ActivityPlayNoMp3.this);
			taskIng = false;
			if (result_data != null) {
				int result_code = (int) result_data.get(0);
				if (result_code == 1) {
					int quiz_count = (int) result_data.get(1);
					// Bookmark plays, and decks whose create type UtilsFunction does not report as
					// stored in the database, need at least 3 quiz words. A count of 2 or less
					// only shows a notice.
					if (ActivityWordList.sActionType.equals("bookmark")
							|| !UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
						if (quiz_count <= 2) {
							UtilsFunction.showToast(ActivityPlayNoMp3.this, getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT);
							return;
						}
					}

					Intent intent;
					intent = new Intent(ActivityPlayNoMp3.this, ActivityQuizSelect.class);
					intent.putExtra("is_init_external_data", false);
					intent.putExtra("chapter_position", chapter_position);
					intent.putExtra("is_play_direct", 2);
					intent.putExtra("deck_select_type", ActivityPlay.sDeckSelectType);
					startActivity(intent);
				} else if (result_code == 65) {
					UtilsFunction.showToast(ActivityPlayNoMp3.this, getString(R.string.info_error_sql_exception), Toast.LENGTH_SHORT);
				}
			}
			super.onPostExecute(result_data);
		}

		@Override
		protected void onCancelled(ArrayList<Object> result_data) {
			super.onCancelled(result_data);
			taskIng = false;
		}
	}

	/**
	 * Saves one word's bookmark change through UtilsFunction.saveBookmark, which returns a code, a
	 * message and the new bookmark count. The local list was already updated in the click handler.
	 */
	private class BookMarkServerTask extends AsyncTask<Integer, Void, ArrayList<Object>> {//set bookmark

		@Override
		protected void onPreExecute() {
			taskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityPlayNoMp3.this);
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Integer... params) {
			// Set before the save so the rebuilds that follow skip the flip animation.
			bookmarkSelectFlag = true;
			ArrayList<Deck.PlayWord> play_word = null;
			if (adapter_viewPager != null) {
				play_word = adapter_viewPager.getItemAll();
			}
			return UtilsFunction.saveBookmark(ActivityPlayNoMp3.this, play_word, false, params[0], BookMarkCount, "play_no_mp3");
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			taskIng = false;
			UtilsFunction.dismissDialog(mDialog, ActivityPlayNoMp3.this);

			if (result_data != null) {
				int result_code = (int) result_data.get(0);
				String result_message = (String) result_data.get(1);
				BookMarkCount = (int) result_data.get(2);

				// Code 99 means the change needs login, and only a notice is shown. Code 1 marks
				// the word list and the my-deck tab for refresh.
				if (result_code == 1 || result_code == 99) {//1성공, 99 로그인 필요
					if (result_code == 99) {
						UtilsFunction.showToast(ActivityPlayNoMp3.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT);
					} else {
						ActivityWordList.sUpdate = true;
						FragmentTabMyDeck.sUpdate = true;

						// Bookmarks still exist, so the toggle is refreshed and pages rebuild.
						// taskIng was cleared at the top of this method, so the inner check
						// passes.
						if (BookMarkCount > 0) {
							if (is_bookmark_play) {
								getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_study_bookmark_on);
								getBinding().tvBookmark.setText("전체보기");
							} else {
								getBinding().ivBookmark.setBackgroundResource(R.drawable.btn_study_bookmark_off);
								getBinding().tvBookmark.setText("북마크만 보기");
							}

							if (ActivityWordList.sActionType.equals("bookmark")) {
								getBinding().rlBookmark.setVisibility(View.GONE);
							} else {
								getBinding().rlBookmark.setVisibility(View.VISIBLE);
							}

							if (adapter_viewPager != null) {
								if (!taskIng) {
									adapter_viewPager.notifyDataSetChanged();
								}
							}
						} else {
							// The last bookmark was removed. A bookmark-only view switches back to
							// the full list with a reload; otherwise the toggle is hidden and the
							// pages rebuild.
							if (!taskIng) {
								if (is_bookmark_play) {
									is_bookmark_play = false;
									bookmark_view_change = true;
									current_card = 0;
									update_play_no_mp3_inside = true;

									aPlayListTask = new PlayListTask();
									aPlayListTask.execute(false);
								} else {
									getBinding().rlBookmark.setVisibility(View.GONE);
									if (adapter_viewPager != null) {
										if (!taskIng) {
											adapter_viewPager.notifyDataSetChanged();
										}
									}
								}
							}
						}
					}
				} else if (result_code == 3) {
					UtilsFunction.showToast(ActivityPlayNoMp3.this, result_message, Toast.LENGTH_SHORT);
				} else if (result_code == -88) {
					ArrayList<Object> http_connect_error_value = UtilsFunction.http_connect_error(ActivityPlayNoMp3.this, getClass().getSimpleName());
					result_message = (String) http_connect_error_value.get(1);
					UtilsFunction.showToast(ActivityPlayNoMp3.this, result_message, Toast.LENGTH_SHORT);
				}
			}
			super.onPostExecute(result_data);
		}
	}
}
