/*
 * Plays one chapter's word cards in a swipeable pager and keeps the pager in step with a
 * background PlayService through shared static fields such as Play_state and
 * play_current_select_card. onCreate checks the two storage permissions, then init binds the
 * views, reads repeat and text-size preferences, and starts PlayListTask. That task builds the
 * PersonPlay list either through get_word_list (server or local word/bookmark tables) or from the
 * local play tables, and always appends a trailing sentinel card with id -99. Its onPostExecute
 * installs or refreshes the pager adapter and starts playback through PlayFunction, while swipes,
 * buttons and the sentinel card's panels call PreStart, NextStart, the bookmark task, and
 * BookMarkServerTask before leaving or moving to the next chapter. The static task_ing flag is
 * raised by each task's onPreExecute and blocks most user actions until that task finishes.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.SQLException;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityPlay extends Activity implements View.OnClickListener {

	/**
	 * Assigned in onCreate only after the ActivityIntro.Appdown check passes, so when that check
	 * fails it keeps whatever value an earlier instance left in it.
	 */
	public static Context mContext; //현재 액티비티 컨텍스트

	/**
	 * The same settings and editor fields are pointed at different preference files
	 * (APP_SETTING_PREF, TEXT_SIZE_PREF, APP_PLAY_PREF, APP_FIRST_INFO_PREF) from place to place,
	 * so each use fetches the file it needs first instead of relying on the last assignment.
	 */
	SharedPreferences settings; //SharedPreferences 객체
	SharedPreferences.Editor editor; //SharedPreferences 에디터 객체

	/**
	 * Holds the most recently started list task; the progress dialog's cancel listener cancels it
	 * only while its status is RUNNING, and each reload replaces the reference with a new task.
	 */
	ActivityPlay.PlayListTask aPlayListTask = null; //리스트 task
    /**
     * Replaced each time the user leaves the screen or asks for the next chapter; its completion
     * decides between backfun and next_day_play.
     */
    ActivityPlay.BookMarkServerTask aBookMarkServerTask = null; //북마크 task

	final String activity_name = "ActivityPlay"; //현재 액티비티 이름

	RequestManager mGlideRequestManager; //글라이드 매니저


    /**
     * Indexed by chapter_position in parallel with ActivityQuiz.chapter_no_all; init reads both
     * lists at the same index to get the chapter number and its name.
     */
    public static  ArrayList<String> chapter_name_all = new ArrayList<String>(); //챕터이름 들어가는곳

	RelativeLayout RelativeLayout_play_setting_1; //플레이셋팅 레이아웃
	RelativeLayout RelativeLayout_play_setting_2; //플레이셋팅 레이아웃
	RelativeLayout RelativeLayout_navbar; //타이틀바 레이아웃
	RelativeLayout RelativeLayout_back; //타이틀바 뒤로가기
	RelativeLayout RelativeLayout_auto_stop; //자동 정지 레이아웃
	RelativeLayout RelativeLayout_sample;  //샘플용 가이드 레이아웃

	RelativeLayout RelativeLayout_empty_play; //리스트 없을때 보여줄 레이아웃
	RelativeLayout RelativeLayout_Control; //플레이 레이아웃

	/**
	 * Stays null until the first successful load, which is why card_auto_open, change_card,
	 * onActivityResult and the bookmark tasks null-check it before use.
	 */
	FragmentStatePagerAdapter adapter_viewPager; //뷰 페이저에서 보여줄 내용
	/**
	 * Listener in init turns user swipes on this pager into PreStart or NextStart calls.
	 */
	CustomViewPagerException mPager; //뷰 페이져 객체
	TextView back_Title, txt_auto_stop_ing, txt_play_setting_min , txt_play_setting_count  , txt_play_setting_txt , txt_play_setting, txt_play_setting_type, txt_empty_play, txt_again_play; //뒤로가기 타이틀 텍스트,플레이 설정 텍스트
	ImageButton btn_play_setting_down, btn_play_setting_up,  btn_count_change, btn_Setting , btn_BookMark , btn_shuffle; //필요 버튼들
	ImageView image_play,  image_touch; //이미지뷰

	//플레이 관련 변수
    String chapter_name = ""; //챕터 이름
    /**
     * lastPage is compared with the newly selected position to tell a backward swipe from a
     * forward one; last_card_play_state snapshots PlayService.Play_state at each page change so a
     * reload on the sentinel card can restore the earlier play state; PlayTime defaults to 3 and
     * the up and down buttons keep it between 1 and 30.
     */
    int lastPage,   PlayTime , BookMarkCount, last_card_play_state = 1 ; //지난카드 페이지 번호, 반복 값, 총 북마크 개수, 마지막 카드 이동시 플레이 상태
    /**
     * 0 means the repeat value counts minutes ("분 반복") and 1 means it counts repetitions ("회 반복");
     * the label and highlighted button follow this value.
     */
    int repeate_method  =0 ;  // 반복 단위
    int chapter_no = 0; //챕터 no
    /**
     * An intent value of 0 means the chapter already chosen in AppConst; any other value indexes
     * chapter_no_all and chapter_name_all, and next_day_play passes the current value plus one.
     */
    int chapter_position = 0; //챕터 포지션
	/**
	 * True when the launching intent carries is_widget; PlayListTask reads widget-specific data on
	 * the first load and then clears it.
	 */
	boolean is_widget = false; //위젯에서 호출시
	boolean is_siwon_school_tab = UtilsFunction.is_siwon_school_tab(); //학교용 탭인지

	/**
	 * Read from TEXT_SIZE_PREF in init with defaults 24, 12 and 14; in CARD_VIEW_MODE 1 the name
	 * and solution sizes are applied to swapped views.
	 */
	float word_name_text_size, word_pronunciation_text_size , word_solution_text_size; //텍스트 크기 가져오기

	/**
	 * update_play_inside marks a reload started from this screen (shuffle or bookmark) so the
	 * existing adapter is updated and onPageSelected ignores the resulting page moves; first_start
	 * and bookmark_selcet_flag suppress the flip animation; repeate_setting records whether the
	 * second settings panel is showing; is_next_day_play routes the end of BookMarkServerTask to
	 * next_day_play instead of backfun.
	 */
	boolean    bookmark_change =false, bookmark_view_change = false, is_last_card = false,  is_shuffle_change = false , first_start = true, bookmark_selcet_flag= false  , update_play_inside = false,
			is_permission_ok = false , repeate_setting  = false , is_init_extern_data  = false, is_next_day_play = false; //카드 수정용 변수 , 처음인지 여부,  플레이 셋팅 조절용 변수
	/**
	 * Filled in init; half its width and height give the flip animation's pivot at the screen
	 * centre.
	 */
	DisplayMetrics metrics; //카드 뒤집기 애니메이션 중심 구할때 사용

	AppJson jp; //제이슨 객체

	/**
	 * Static so that PlayService and other screens can read them; task_ing is set in each task's
	 * onPreExecute and cleared when it completes, and while it is true clicks, swipes and the back
	 * key are ignored.
	 */
	public static boolean  task_ing = false  , update_play= false ,is_bookmark_play=false, is_shuffle_play = false , auto_stop_flag = false;

	/**
	 * 0 shows the word with pronunciation on the front, 1 swaps word and solution so the solution
	 * is on the front, and 2 shows both sides at once with no flipping; changed through the
	 * settings screen result.
	 */
	public static int CARD_VIEW_MODE =0 ;

	/**
	 * Shown by every task's onPreExecute and dismissed in its onPostExecute; cancelling it stops
	 * the list task or the service start task.
	 */
	CustomProgressDialog pDialog; //커스텀 다이얼로그


	/**
	 * One card's data as read from the play table or produced by the database helper; an id of -99
	 * marks the sentinel card at the end of the list, and is_card_front is toggled in place on tap
	 * or by card_auto_open.
	 */
	public static class PersonPlay  {
		public int id, deck_no, chapter_no, word_no ,  group_no, download_no , language1, language2, create_type;
		public String word_name, word_solution, word_pronunciation, word_image_thumbnail_url , word_image_basic_url, word_sound_url , speaker_no_all;
		public int speaker_no_select, is_sdcard_sound;
		public int is_right, bookmark;
		public boolean is_card_front;

		/**
		 * Copies every argument straight into the matching field; PlayListTask passes true for
		 * _is_card_front so every card starts front side up.
		 */
		public PersonPlay(int _id, int _deck_no, int _chapter_no, int _word_no, String _word_name, String _word_solution, String _word_pronunciation, String _word_image_thumbnail_url,
						  String _word_image_basic_url, String _word_sound_url, int _is_sdcard_sound, String _speaker_no_all, int _speaker_no_select,
						  int _is_right, int _bookmark,int _group_no, int _download_no  , int _language1, int _language2, int _create_type, boolean _is_card_front) {
			id = _id;
			deck_no = _deck_no;
			chapter_no = _chapter_no;
			word_no = _word_no;

			word_name = _word_name;
			word_solution = _word_solution;
			word_pronunciation = _word_pronunciation;
			word_image_thumbnail_url = _word_image_thumbnail_url;
			word_image_basic_url = _word_image_basic_url;
			word_sound_url = _word_sound_url;
			is_sdcard_sound = _is_sdcard_sound;
			speaker_no_all = _speaker_no_all;
			speaker_no_select = _speaker_no_select;
			is_right = _is_right;
			bookmark = _bookmark;
			group_no = _group_no;
			download_no = _download_no;
			language1 = _language1;
			language2 = _language2;
			create_type= _create_type;
			this.is_card_front = _is_card_front;
		}
	}


	/**
	 * Leaves at once without animation when ActivityIntro.Appdown is false; otherwise init runs
	 * only when both storage permission checks return 1, and otherwise a confirmation dialog is
	 * opened whose result code 55 leads onActivityResult to request the permissions.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requesting the no-title feature has to come before setContentView, or the window feature
		// can no longer be changed.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Keeps the display on for the whole playback session so cards keep advancing without the
		// screen sleeping.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_play);


		// Turns on the default StrictMode thread and VM policies, which report main-thread disk
		// and network use and leaked resources.
		StrictMode.enableDefaults();

		if (ActivityIntro.Appdown == false) {

			finish();
			overridePendingTransition(0, 0);
		} else {
			mContext= this;

			// flurry 이벤트
			if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				// Analytics events are logged only when the flurry_check_flag integer resource
				// equals 1; the same guard wraps every logEvent call below.
				FlurryAgent.logEvent("play_card");
			}

			if( (UtilsFunction.permission_check(ActivityPlay.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1)
					&& (UtilsFunction.permission_check(ActivityPlay.this, Manifest.permission.READ_EXTERNAL_STORAGE) == 1) )  {
				is_permission_ok = true;
				init();
			}   else {
				// The onActivityResult switch tests resultCode, not requestCode, so this dialog
				// has to finish with result code 55 for the permission request to follow.
				Intent intent = new Intent(this, ActivityDialogConfirm.class);
				intent.putExtra("kind", 51);
				intent.putExtra("content" , "안정적인 재생을 위해");
				startActivityForResult(intent, 55);
			}
		}

	}



	/**
	 * Must run after setContentView and only once the permissions are granted; it binds views
	 * before attaching listeners, builds the progress dialog before any task can show it, and
	 * starts a load only when no task is already running.
	 */
	void init() {

		metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// Glide requests made through this manager are tied to this activity's lifecycle;
		// change_card and the load result use it for the play button images.
		mGlideRequestManager = Glide.with(ActivityPlay.this); //글라이드 초기화


		pDialog = CustomProgressDialog.buildDialog(ActivityPlay.this); //커스텀 다이얼 로그

		btn_Setting = (ImageButton)findViewById(R.id.btn_Setting);
		btn_BookMark = (ImageButton)findViewById(R.id.btn_BookMark);
		btn_shuffle = (ImageButton)findViewById(R.id.btn_shuffle);
		btn_count_change = (ImageButton)findViewById(R.id.btn_count_change);
		image_play = (ImageView) findViewById(R.id.image_play);

		image_touch = (ImageView)  findViewById(R.id.image_touch);


		RelativeLayout_play_setting_1 = (RelativeLayout)findViewById(R.id.RelativeLayout_play_setting_1);
		RelativeLayout_play_setting_2 = (RelativeLayout)findViewById(R.id.RelativeLayout_play_setting_2);
		RelativeLayout_navbar = (RelativeLayout)findViewById(R.id.RelativeLayout_navbar);
		RelativeLayout_back = (RelativeLayout)findViewById(R.id.RelativeLayout_back);
		RelativeLayout_auto_stop = (RelativeLayout) findViewById(R.id.RelativeLayout_auto_stop);
		RelativeLayout_sample = (RelativeLayout) findViewById(R.id.RelativeLayout_sample);
		RelativeLayout_empty_play = (RelativeLayout) findViewById(R.id.RelativeLayout_empty_play);
		RelativeLayout_Control = (RelativeLayout)findViewById(R.id.RelativeLayout_Control);

		back_Title = (TextView)findViewById(R.id.back_Title);
		txt_auto_stop_ing = (TextView)findViewById(R.id.txt_auto_stop_ing);
		txt_play_setting_min  = (TextView)findViewById(R.id.txt_play_setting_min);
		txt_play_setting_count  = (TextView)findViewById(R.id.txt_play_setting_count);
		txt_play_setting_txt =(TextView)findViewById(R.id.txt_play_setting_txt);

		btn_play_setting_down = (ImageButton)findViewById(R.id.btn_play_setting_down);
		btn_play_setting_up = (ImageButton)findViewById(R.id.btn_play_setting_up);
		txt_play_setting =(TextView)findViewById(R.id.txt_play_setting);
		txt_play_setting_type = (TextView)findViewById(R.id.txt_play_setting_type);

		txt_empty_play  =(TextView)findViewById(R.id.txt_empty_play);
		txt_again_play = (TextView)findViewById(R.id.txt_again_play);


		// Every control listed here is routed into onClick, whose switch dispatches on the view
		// id.
		btn_play_setting_down.setOnClickListener(this);
		btn_play_setting_up.setOnClickListener(this);
		btn_count_change.setOnClickListener(this);
		btn_Setting.setOnClickListener(this);
		btn_BookMark.setOnClickListener(this);
		btn_shuffle.setOnClickListener(this);
		RelativeLayout_back.setOnClickListener(this);
		image_play.setOnClickListener(this);
		txt_play_setting_min.setOnClickListener(this);
		txt_play_setting_count.setOnClickListener(this);
		txt_again_play.setOnClickListener(this);



		mPager = (CustomViewPagerException)findViewById(R.id.pager);


		// A negative page margin makes neighbouring cards overlap so their edges peek in; keeping
		// two pages offscreen on each side means up to five pages are built at once.
		mPager.setPageMargin(UtilsFunction.getPixels(-55.48f));
		mPager.setOffscreenPageLimit(2);

		mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			public void onPageScrollStateChanged(int state) {

			}
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}
			// Returns early while the service applies play settings, during a reload started from
			// this screen, or when Play_state is 2, so page moves made by code do not restart
			// playback; for example lastPage 3 and position 4 calls NextStart.
			public void onPageSelected(int position) {

				if( (PlayService.play_setting_ing &&PlayService.Service_ing) || update_play_inside || (PlayService.Play_state == 2) )//카드 일부내용 변경시 카드 선택 변경하지 않기 위해
					return;

				// Snapshot taken before PreStart or NextStart can change the service state, so a
				// later reload on the sentinel card knows whether playback was running.
				last_card_play_state =PlayService.Play_state;

				if(lastPage > position) {
					PreStart();
				} else if(lastPage < position) {
					NextStart();
				}

				lastPage = position;

				// The sentinel occupies the last page, so with 10 words getCount is 11 and
				// position 10 sets is_last_card.
				if(lastPage >= adapter_viewPager.getCount()-1 )
					is_last_card = true;
				else
					is_last_card = false;

				// The title shows a 1-based card number over the word count excluding the
				// sentinel, e.g. card index 0 of 10 words gives "1/10 (name)"; while playing,
				// change_card updates the title instead.
				if( (PlayService.Play_state != 1 ) && !task_ing &&
						(adapter_viewPager != null) &&  (PlayService.play_current_select_card<adapter_viewPager.getCount()-1) ) {
					back_Title.setText(Integer.toString(PlayService.play_current_select_card + 1) + "/" + Integer.toString(adapter_viewPager.getCount() - 1) + " (" + chapter_name + ")");
				}
			}
		});

		// Shows a toast when the music stream volume is below 3.
		AudioManager am = (AudioManager) this.getSystemService(AUDIO_SERVICE);
		int volume = am.getStreamVolume(AudioManager.STREAM_MUSIC);
		if(volume <3) {
			Toast.makeText(ActivityPlay.this, "볼륨을 높여주세요.", Toast.LENGTH_LONG).show();
		}

		//샘플용 가이드 표시
		if( ActivityWordList.action_type.equals("sample") ) {
			// ActivityWordList.action_type picks the data source throughout this class:
			// "download", "tab_download" and "sample" load from the server, "bookmark" from the
			// bookmark table, and anything else from the local word table.
			RelativeLayout_sample.setVisibility(View.VISIBLE);
		}

		// REPEAT defaults to 3, CARD_VIEW_MODE to 0 and REPEAT_METHOD to 0 when the keys have
		// never been written.
		settings = getSharedPreferences("APP_SETTING_PREF", 0);
		PlayTime =  settings.getInt("REPEAT", 3) ;
		CARD_VIEW_MODE = settings.getInt("CARD_VIEW_MODE", 0) ;
		repeate_method = settings.getInt("REPEAT_METHOD", 0);

		if( repeate_method == 0 ) {
			txt_play_setting_type.setText("분 반복");
		} else if ( repeate_method == 1 ) {
			txt_play_setting_type.setText("회 반복");
		}

		txt_play_setting.setText(Integer.toString(PlayTime));

		// Called with false, so it only highlights the stored unit and writes REPEAT_METHOD and
		// REPEAT back unchanged without logging an event or showing a toast.
		play_repeat_setting(false);
		// Shows the countdown or the setting text according to the static auto_stop_flag, which
		// may already be set from an earlier session.
		auto_stop_setting();

		settings = getSharedPreferences("TEXT_SIZE_PREF", 0);

		word_name_text_size = settings.getFloat("PLAY_WORD_NAME_SIZE",24) ;
		word_pronunciation_text_size = settings.getFloat("PLAY_WORD_PRONUNCIATION_SIZE",12) ;
		word_solution_text_size = settings.getFloat("PLAY_WORD_SOLUTION_SIZE",14) ;


		pDialog.setCancelable(true);
		// Cancelling the dialog cancels the list task when it is running; otherwise, if the
		// service's start task is running, it is stopped through the service instance held in
		// PlayService.mContext.
		pDialog.setOnCancelListener( new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				if ((aPlayListTask != null) && (aPlayListTask.getStatus() == AsyncTask.Status.RUNNING)) {
					aPlayListTask.cancel(true);
				} else if ((PlayService.aServiceStartTask != null) && (PlayService.aServiceStartTask.getStatus() == AsyncTask.Status.RUNNING)) {
					if (PlayService.mContext != null) {
						((PlayService) PlayService.mContext).service_task_stop();
					}
				}
			}
		});

		// Skipped while another task is still running, in which case no load starts from this
		// init.
		if(!task_ing  ) {

			first_start = true;
			update_play = false;
			update_play_inside = false;

			Intent intent = getIntent();
			// Defaults to true: PlayListTask then rebuilds the card list through get_word_list,
			// while false makes it read the existing play table.
			is_init_extern_data  = intent.getBooleanExtra("is_init_extern_data", true);
			is_widget = intent.getBooleanExtra("is_widget", false);
			chapter_position = intent.getIntExtra("chapter_position", 0);

			// With a chapter_position of 0 the chapter comes from the current AppConst selection;
			// any other value is capped at the size of chapter_no_all and looked up in both
			// chapter lists.
			if(chapter_position == 0) {
				chapter_position = AppConst.select_chapter_position;
				chapter_no = AppConst.select_chapter_no;
				chapter_name = AppConst.select_chapter_name;
			} else {
				if(chapter_position > ActivityQuiz.chapter_no_all.size()) {
					chapter_position = ActivityQuiz.chapter_no_all.size();
				}
				chapter_no = ActivityQuiz.chapter_no_all.get(chapter_position);
				chapter_name =   ActivityPlay.chapter_name_all.get(chapter_position);
			}

			// A widget launch keeps the previous shuffle and bookmark-only modes; a normal launch
			// always starts with both off.
			if(!is_widget) {
				is_shuffle_play = false;
				is_bookmark_play = false;
			}
			aPlayListTask = new PlayListTask();
			aPlayListTask.execute(is_init_extern_data);
		}
	}

	/**
	 * Handles request code 0 from onActivityResult; both entries in grantResults must be granted,
	 * in the order WRITE then READ external storage, otherwise a kind 52 dialog is shown and the
	 * activity finishes.
	 */
	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case 0: {
				if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED) && (grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
					is_permission_ok = true;
					init();

				} else {
					is_permission_ok = false;
					Intent intent = new Intent(this, ActivityDialogConfirm.class);
					intent.putExtra("kind", 52);
					intent.putExtra("content" , "재생이 불가합니다.");
					startActivity(intent);
					finish();
				}
			}
			break;
		}
	}




	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	/**
	 * 단어 리스트 가져오기
	 * @return 결과 코드, 실패 사유, 단어 리스트
	 */

	ArrayList<Object> get_word_list() {

		// Returns a three-element list: Integer result code, String failure reason and the
		// PersonPlay list; PlayListTask reads them back by index 0, 1 and 2, so the order must
		// stay the same.
		ArrayList<Object> result_data = new ArrayList<Object>();
		int result_code;
		String reason_fail = "";
		ArrayList<PersonPlay> list_data = new ArrayList<PersonPlay>();

		MyWordDb mMyWordDbManager = new MyWordDb(ActivityPlay.this);
		JSONObject jsonObject = null;
		try {

			// Server-backed lists need a connection; with none the method returns -99 with an
			// empty reason and an empty card list before any request is made.
			if(ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("tab_download") ||  ActivityWordList.action_type.equals("sample")  ) { //다운로드 리스트인경우

				if(UtilsFunction.isNetworkAvailable() != true) {
					result_code = -99;
					result_data.add(result_code);
					result_data.add(reason_fail);
					result_data.add(list_data);
					return result_data;
				}

				// col and value are parallel lists, each value added right after its column name,
				// so a value's position must match its key.
				ArrayList<String> key = new ArrayList<String>();
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				value.add("word_list");
				col.add("action");

				value.add(Integer.toString(AppConst.select_group_no));
				col.add("group_no");

				value.add(Integer.toString(AppConst.select_deck_no));
				col.add("deck_no");

				value.add(Integer.toString(chapter_no));
				col.add("chapter_no");

				value.add(Integer.toString(AppConst.select_speaker_no_select ));
				col.add("speaker_no");

				jp = new AppJson("https://api.vocab-service.example/do.php", col, value, 3000, 4000);
				jsonObject = jp.getJSONObject();


				// A status of "1" means the word list is usable; any other status is turned into a
				// result code and reason by network_status_0.
				if (jsonObject.getString("status").equals("1")) {

					JSONObject response = null;
					JSONArray jsonArray_word_list = null;

					response = jsonObject.getJSONObject("response");
					jsonArray_word_list = (JSONArray)response.getJSONArray("word_list");

					// The database helper receives the server's JSON array with null bundle
					// arguments and returns a map with result_code, BookMarkCount and list_data,
					// which set the return values and the bookmark count.
					HashMap<String, Object> result_map = mMyWordDbManager.insertTransactionDataPlay(null, null, null, jsonArray_word_list);
					result_code = (Integer) result_map.get("result_code");
					BookMarkCount =  (Integer) result_map.get("BookMarkCount");
					list_data = (ArrayList<PersonPlay>) result_map.get("list_data");

				} else {
					ArrayList<Object> result_data1 = UtilsFunction.network_status_0(jsonObject);
					result_code = (Integer) result_data1.get(0);
					reason_fail =( String) result_data1.get(1);
				}


			} else {
				// The column names are handed to the database helper together with the bundles so
				// each row can be read by these names.
				ArrayList<String> columnArray = new ArrayList<String>();
				List<Bundle> bundles_my_word = null;

				columnArray.clear();
				columnArray.add("_id");
				columnArray.add("word_no");
				columnArray.add("word_name");
				columnArray.add("word_solution");
				columnArray.add("word_pronunciation");
				columnArray.add("word_image_thumbnail_url");
				columnArray.add("word_image_basic_url");
				columnArray.add("word_sound_url");
				columnArray.add("is_sdcard_sound");
				columnArray.add("is_right");
				columnArray.add("bookmark");

				if(ActivityWordList.action_type.equals("bookmark")) {

					columnArray.add("chapter_no");
					columnArray.add("group_no");
					columnArray.add("download_no");
					columnArray.add("create_type");

					// Bookmark lists read every row of the bookmark table in _id order and need
					// four extra columns to locate each word's origin.
					bundles_my_word = mMyWordDbManager.getDataFromDB("bookmark", columnArray, "_id>0 ORDER BY _id ASC");

				} else {
					// Local lists read only the rows of the selected deck and this chapter, in _id
					// order, with both numbers concatenated into the condition.
					bundles_my_word = mMyWordDbManager.getDataFromDB("word", columnArray, "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + chapter_no + " ORDER BY _id ASC");
				}

				// The local path passes the bundles, the column list and the helper itself with no
				// JSON array, and reads the same three map keys back.
				HashMap<String , Object> result_map = mMyWordDbManager.insertTransactionDataPlay(bundles_my_word, columnArray, mMyWordDbManager, null);
				result_code = (Integer) result_map.get("result_code");
				BookMarkCount =  (Integer) result_map.get("BookMarkCount");
				list_data = (ArrayList<PersonPlay>) result_map.get("list_data");
			}

		} catch(SQLException e) {  //sql오류
			// Any SQLException becomes result code 65, shown as the SQL error message in
			// PlayListTask; in every exception path the reason stays empty and the card list stays
			// empty.
			result_code = 65;

		}

		catch (JSONException e) {
			result_code = UtilsFunction.http_json_exception(e.toString());
		}  catch (Exception e) {
			// jsonObject may still be null here if the request threw before returning, and it is
			// passed on as-is.
			result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
		}
		finally {
			// Runs on every path, including the early network return, so the database helper is
			// always closed.
			if (mMyWordDbManager != null) {
				mMyWordDbManager.close();
			}
		}

		result_data.add(result_code);
		result_data.add(reason_fail);
		result_data.add(list_data);

		return result_data;
	}


	/**
	 * true shows the pager, controls, settings and shuffle buttons; false hides them all and shows
	 * the empty layout with its message and the retry text.
	 */
	void loading_success(boolean visible) {

		if(visible) {
			RelativeLayout_empty_play.setVisibility(View.GONE);
			mPager.setVisibility(View.VISIBLE);
			RelativeLayout_Control.setVisibility(View.VISIBLE);
			btn_Setting.setVisibility(View.VISIBLE);
			btn_shuffle.setVisibility(View.VISIBLE);

			// The bookmark button appears only when at least one bookmark exists and the list is
			// not itself the bookmark list; its drawable reflects whether bookmark-only playback
			// is on.
			if (BookMarkCount > 0) { //북마크가 있으면 북마크 버튼 표시

				if (is_bookmark_play) {
					btn_BookMark.setBackgroundResource(R.drawable.btn_playing_bookmark_on);
				} else {
					btn_BookMark.setBackgroundResource(R.drawable.btn_playing_bookmark);
				}
				if (ActivityWordList.action_type.equals("bookmark")) {
					btn_BookMark.setVisibility(View.GONE);
				} else {
					btn_BookMark.setVisibility(View.VISIBLE);
				}
			} else {
				btn_BookMark.setVisibility(View.GONE);
			}

			if (is_shuffle_play) {
				btn_shuffle.setBackgroundResource(R.drawable.btn_playing_shuffle_on);
			} else {
				btn_shuffle.setBackgroundResource(R.drawable.btn_playing_shuffle);
			}

		} else {
			// Every control is hidden on failure, including the bookmark button, so only the empty
			// layout with txt_empty_play and the retry text remains.
			RelativeLayout_empty_play.setVisibility(View.VISIBLE);
			mPager.setVisibility(View.GONE);
			RelativeLayout_Control.setVisibility(View.GONE);
			btn_Setting.setVisibility(View.GONE);
			btn_shuffle.setVisibility(View.GONE);
			btn_BookMark.setVisibility(View.GONE);
		}
	}

	/**
	 * 위젯에서 불려졌을때 정보를 가져와서 표시해줘야함
	 * @return 결과 코드, 실패 사유
	 */
	ArrayList<Object> get_info_widget(int tmp_chapter_no, int tmp_download_no, String tmp_speaker_no_all, int tmp_speaker_no_select) {

		// Fills the AppConst selection for a widget launch from the first played card and returns
		// a two-element list (code, reason) with no card list; PlayListTask reads only those two
		// entries.
		int result_code;
		String reason_fail = "";
		ArrayList<Object> result_data = new ArrayList<Object>();

		AppConst.select_download_no = tmp_download_no;
		AppConst.select_chapter_no = tmp_chapter_no;
		chapter_no = AppConst.select_chapter_no;
		AppConst.select_speaker_no_all = tmp_speaker_no_all;
		AppConst.select_speaker_no_select  = tmp_speaker_no_select;
		AppConst.select_chapter_is_sound =true;
		// A return of -99 means the deck is not stored locally, so the deck details are fetched
		// from the server and action_type becomes "download"; otherwise action_type becomes
		// "my_deck_offline" and the details come from the local tables.
		int tmp_deck_no = UtilsFunction.getMyWordDownLoad(null, AppConst.select_download_no) ;
		if (tmp_deck_no == -99) { // 로컬 디비에 덱 정보가 없으면, 다운로드된 단어장 받으러 가야됨.
			ActivityWordList.action_type = "download";
			AppConst.select_deck_no = AppConst.select_download_no;

			// No connection returns -99 before any request, leaving the AppConst fields already
			// set above in place.
			if(UtilsFunction.isNetworkAvailable() != true) {
				result_code = -99;
				result_data.add(result_code);
				result_data.add(reason_fail);
				return result_data;
			}

			ArrayList<String> col = new ArrayList<String>();
			ArrayList<Object> value = new ArrayList<Object>();
			JSONObject jsonObject = null;

			try {
				value.add("deck_info2");
				col.add("action");

				value.add(Integer.toString(AppConst.select_deck_no));
				col.add("deck_no");

				jp = new AppJson("https://api.vocab-service.example/do.php", col, value, 3000, 4000);
				jsonObject = jp.getJSONObject();

				if (jsonObject.getString("status").equals("1")) {
					JSONObject response = jsonObject.getJSONObject("response");
					JSONObject deck_info = response.getJSONObject("deck_info");

					// The chapter choice is left at 0 here, and the word choice is reset only when
					// a chapter in the list matches.
					AppConst.select_chapter_no_select = 0; //나중에 선택되게 한다.
					AppConst.select_deck_name = deck_info.getString("deck_name");
					AppConst.select_deck_content = deck_info.getString("deck_description");
					AppConst.select_deck_image_thumbnail_url = deck_info.getString("deck_thumbnail_image_url");
					// Both the thumbnail and basic image URLs are taken from
					// deck_thumbnail_image_url; the blur image uses deck_image_url.
					AppConst.select_deck_image_basic_url = deck_info.getString("deck_thumbnail_image_url");
					AppConst.select_deck_image_blur_url = deck_info.getString("deck_image_url");
					AppConst.select_image_support = Integer.parseInt(deck_info.getString("image_support"));

					// A null group_no in the response is stored as 0 instead of failing the parse.
					if(!deck_info.isNull("group_no")) {
						AppConst.select_group_no = deck_info.getInt("group_no");
					} else {
						AppConst.select_group_no = 0;
					}

					AppConst.select_language1 = Integer.parseInt(deck_info.getString("deck_language1"));
					AppConst.select_language2 = 0;
					AppConst.select_create_type = UtilsFunction.getCreateTypeDownLoad(false, deck_info.getString("deck_type"));

					JSONArray jsonArray_chapter_list = deck_info.getJSONArray("chapter_list");
					int total_count = jsonArray_chapter_list.length();

					// Scans every chapter of the deck and takes the name and open flag of the one
					// matching the widget's chapter; if none matches, chapter_name keeps its
					// earlier value and the result is still 1.
					for (int i = 0; i < total_count; i++) {
						if(AppConst.select_chapter_no == Integer.parseInt(jsonArray_chapter_list.getJSONObject(i).getString("chapter_no"))) {
							AppConst.select_chapter_name = jsonArray_chapter_list.getJSONObject(i).getString("chapter_name");
							chapter_name = AppConst.select_chapter_name;
							AppConst.select_chapter_open = Integer.parseInt(jsonArray_chapter_list.getJSONObject(i).getString("open"));
							AppConst.select_word_no_select = 0;
						}
					}

					result_code = 1;
				}  else {
					ArrayList<Object> result_data1 = UtilsFunction.network_status_0(jsonObject);
					result_code = (Integer) result_data1.get(0);
					reason_fail =( String) result_data1.get(1);
				}

			} catch (JSONException e) {
				result_code = UtilsFunction.http_json_exception(e.toString());
			}  catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
			}

		} else { //로컬 디비에 있으면... 로컬 디비에서 정보 가져오기

			ActivityWordList.action_type = "my_deck_offline";
			// The returned deck info is positional: indices 1 through 14 are mapped in order to
			// the AppConst fields below, so the order of that list must not change.
			ArrayList<String> info_deck = UtilsFunction.getMyWordDeckInfo(tmp_deck_no);

			AppConst.select_deck_no = tmp_deck_no;
			AppConst.select_deck_name = info_deck.get(1);
			AppConst.select_deck_content = info_deck.get(2);
			AppConst.select_deck_image_thumbnail_url = info_deck.get(3);
			AppConst.select_deck_image_basic_url = info_deck.get(4);
			AppConst.select_deck_image_blur_url = info_deck.get(5);
			AppConst.select_chapter_no_select = Integer.parseInt(info_deck.get(6));
			AppConst.select_speaker_no_all = info_deck.get(7);
			AppConst.select_speaker_no_select = Integer.parseInt(info_deck.get(8));
			AppConst.select_image_support = Integer.parseInt(info_deck.get(9));
			AppConst.select_group_no = Integer.parseInt(info_deck.get(10));
			AppConst.select_download_no = Integer.parseInt(info_deck.get(11));
			AppConst.select_language1 =  Integer.parseInt(info_deck.get(12));
			AppConst.select_language2 =  Integer.parseInt(info_deck.get(13));
			AppConst.select_create_type = Integer.parseInt(info_deck.get(14));

			ArrayList<String> info_chapter = UtilsFunction.getMyWordListChapterInfo(AppConst.select_deck_no, AppConst.select_chapter_no);
			// An empty chapter result gives code 3 with the no-chapter message, which
			// PlayListTask.onPostExecute then shows in the empty layout.
			if ( info_chapter.size() == 0) {
				result_code = 3;
				reason_fail = getResources().getString(R.string.info_error_no_chapter);
			} else {
				AppConst.select_chapter_name = info_chapter.get(1);
				chapter_name = AppConst.select_chapter_name;
				AppConst.select_word_no_select = Integer.parseInt(info_chapter.get(2));
				AppConst.select_chapter_open = Integer.parseInt(info_chapter.get(3));
				result_code = 1;
			}
		}

		result_data.add(result_code);
		result_data.add(reason_fail);

		return result_data;
	}


	/**
	 * While auto stop is active the countdown layout takes the place of the setting text;
	 * view_auto_stop fills in the remaining time.
	 */
	void auto_stop_setting() {
		if(auto_stop_flag) {
			RelativeLayout_auto_stop.setVisibility(View.VISIBLE);
			txt_play_setting_txt.setVisibility(View.INVISIBLE);
		} else {
			RelativeLayout_auto_stop.setVisibility(View.INVISIBLE);
			txt_play_setting_txt.setVisibility(View.VISIBLE);
		}
	}

	String get_chapter_name() {
		return chapter_name;
	}

	/**
	 * Shows the progress dialog unless the activity is finishing; any exception from show is
	 * swallowed so the caller continues.
	 */
	void dialog_start() {
		try {

			if ( (pDialog != null) &&  !isFinishing()) {
				pDialog.show();
			}

		} catch(IllegalArgumentException e) {
		} catch (Exception e) {
		} finally {
		}
	}

	/**
	 * Dismisses only a showing dialog on a live activity; if dismissal throws, the dialog is made
	 * cancelable instead.
	 */
	void dialog_stop() {
		try {
			if ((pDialog != null) && pDialog.isShowing() &&  !isFinishing()) {
				pDialog.dismiss();
			}

		} catch(IllegalArgumentException e) {
			pDialog.setCancelable(true);
		} catch (Exception e) {
			pDialog.setCancelable(true);
		} finally {
		}
	}

	/**
	 * Reloads from the local play table without rebuilding it; whether the adapter is replaced or
	 * updated depends on update_play and update_play_inside as set by the caller.
	 */
	void re_data() {
		aPlayListTask = new PlayListTask();
		aPlayListTask.execute(false);
	}

	/**
	 * 카드 변경
	 * @param start_or_end 0 : 스톱, 1: 스타트
	 * @param is_update_view_pager  뷰페이저 위치도 갱신할지 여부
	 */
	void change_card(int start_or_end, boolean is_update_view_pager) {
		// A start_or_end of 0 only shows the play icon; otherwise the icon follows Play_state (0
		// gives the play icon, anything else the animated stop icon), and the pager jumps to the
		// service's card when playing or when asked.
		if(  start_or_end == 0 ) {
			if(mGlideRequestManager != null) {
				mGlideRequestManager.load(R.drawable.word_play_1_on_off).into(image_play);

			}
		} else {
			if( PlayService.Play_state == 0) {
				if(mGlideRequestManager != null) {
					mGlideRequestManager.load(R.drawable.word_play_1_on_off).into(image_play);
				}
			} else {
				if(mGlideRequestManager != null) {
					mGlideRequestManager.load(R.drawable.btn_playing_stop).asGif().into(image_play);
				}
			}

			if( (PlayService.Play_state == 1) || is_update_view_pager) {

				// lastPage is set before moving the pager so onPageSelected sees no change in
				// position and does not call PreStart or NextStart again.
				lastPage = PlayService.play_current_select_card;
				mPager.setCurrentItem(PlayService.play_current_select_card, true);
				if ((adapter_viewPager != null))
					back_Title.setText(Integer.toString(PlayService.play_current_select_card + 1) + "/" + Integer.toString(adapter_viewPager.getCount() - 1) + " (" + chapter_name + ")");
			}
		}
	}

	/**
	 * 카드 자동 뒤집기
	 */
	boolean card_auto_open() {

		// Flips the service's current card and returns true; it returns false when there is no
		// adapter yet or the index is outside the list.
		boolean result = false;

		try {
			if(adapter_viewPager != null) {
				PersonPlay item = adapter_viewPager.getItem(PlayService.play_current_select_card);
				item.is_card_front = !item.is_card_front;

				// Because getItemPosition returns POSITION_NONE, this rebuilds every live page,
				// which is how the flipped side becomes visible.
				adapter_viewPager.notifyDataSetChanged();
				result = true;
			}
		} catch (IndexOutOfBoundsException e) {

		}

		return result;

	}

	/**
	 * 자동 정지 남은 시간 표시
	 */
	void view_auto_stop() {
		// Remaining time is the set auto stop time minus the elapsed time, formatted by
		// PlayTimeCalAutoStop; e.g. set 600 and current 120 gives 480 to format.
		txt_auto_stop_ing.setText(UtilsFunction.PlayTimeCalAutoStop(PlayService.auto_stop_set_time-PlayService.auto_stop_current_time));
	}


	@Override
	public void onClick(View v) {

		// Every click is ignored while a task is running or while the service is both running and
		// applying play settings.
		if( task_ing || ((PlayService.play_setting_ing  && PlayService.Service_ing))  )
			return;

		switch (v.getId()) {
			// Back first closes the repeat settings panel if it is open; otherwise bookmarks are
			// sent to the server and BookMarkServerTask's completion calls backfun.
			case R.id.RelativeLayout_back:
				if(repeate_setting) {
					set_repeat();
				} else {
					aBookMarkServerTask = new BookMarkServerTask();
					aBookMarkServerTask.execute();
				}
				break;
			case R.id.btn_shuffle:
				if(!task_ing) {


					if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
						FlurryAgent.logEvent("play_listen_shuffle");
					}

					// Toggling shuffle reloads from the play table; with is_shuffle_change set,
					// the task shuffles the rows and the result is handled as a change rather than
					// a first start.
					is_shuffle_play = !is_shuffle_play;
					is_shuffle_change = true;
					update_play_inside = true;
					aPlayListTask = new PlayListTask();
					aPlayListTask.execute(false);
				}
				break;
			case R.id.btn_BookMark:
				// Bookmark-only playback can be toggled only while at least one bookmark exists.
				if((!task_ing) && (BookMarkCount > 0) ) {


					if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
						FlurryAgent.logEvent("play_listen_bookmark");
					}

					is_bookmark_play = !is_bookmark_play;
					bookmark_view_change = true;
					update_play_inside = true;
					aPlayListTask = new PlayListTask();
					aPlayListTask.execute(false);
				}
				break;
			case R.id.btn_Setting:

				// Opened with request code 1; onActivityResult acts when the settings screen
				// returns result code 1 carrying CARD_VIEW_MODE.
				Intent intent = new Intent(this, ActivitySettingPlay.class);
				intent.putExtra("is_sound", true);

				startActivityForResult(intent, 1);
				overridePendingTransition(R.anim.leftin, R.anim.leftout);

				break;

			case R.id.btn_count_change:
				set_repeat();
				break;
			case R.id.btn_play_setting_down:

				if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
					FlurryAgent.logEvent("play_count_change");
				}

				// Keeps PlayTime at or above 1, showing the minute or count message for the
				// current unit; return leaves onClick without saving.
				if( PlayTime<=1) {
					if( repeate_method ==0 )
						Toast.makeText(ActivityPlay.this, getResources().getString(R.string.info_repeate_min_min), Toast.LENGTH_SHORT).show();
					else if( repeate_method ==1 )
						Toast.makeText(ActivityPlay.this, getResources().getString(R.string.info_repeate_min_count), Toast.LENGTH_SHORT).show();
					return;
				}
				setPlayTime(PlayTime-1, false);
				break;
			case R.id.btn_play_setting_up:

				if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
					FlurryAgent.logEvent("play_count_change");
				}


				// Keeps PlayTime at or below 30; pressing up at 30 only shows the maximum message
				// for the current unit.
				if( PlayTime>=30) {

					if( repeate_method ==0 )
						Toast.makeText(ActivityPlay.this, getResources().getString(R.string.info_repeate_max_min), Toast.LENGTH_SHORT).show();
					else if( repeate_method ==1 )
						Toast.makeText(ActivityPlay.this, getResources().getString(R.string.info_repeate_max_count), Toast.LENGTH_SHORT).show();

					return;
				}
				setPlayTime(PlayTime+1, false);
				break;

			case R.id.txt_play_setting_min:
				// Switching the unit keeps the current number and only changes whether it counts
				// minutes or repetitions.
				repeate_method = 0;
				play_repeat_setting(true);
				break;
			case R.id.txt_play_setting_count:
				repeate_method = 1;
				play_repeat_setting(true);
				break;

			case R.id.image_play:

				// If the saved card index is past the end of the service's list, it is reset to 0
				// and persisted before playback is toggled.
				if(PlayService.play_current_select_card >= PlayService.plist_play_service.size()) { //혹시 모를 문제 방지
					PlayService.play_current_select_card = 0;
					settings = getSharedPreferences("APP_PLAY_PREF", 0);
					editor = settings.edit();
					editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
					editor.commit();
				}

				// PlayFunction mode 1 is used here when not playing and mode 2 when playing; mode
				// 2 is also what backfun and AutoStop use.
				if(PlayService.Play_state != 1) {
					new PlayFunction(ActivityPlay.this, 1, -99, true);
				} else {
					new PlayFunction(ActivityPlay.this, 2, -99, true);

				}
				break;
			case R.id.image_touch:
				// Flips the current card unless mode 2 shows both sides, then hides the hint and
				// records FIRST_PLAY_CARD_INFO so the hint is not shown again.
				if(! task_ing ) {

					if(CARD_VIEW_MODE !=2) {
						try {
							if(adapter_viewPager != null) {
								PersonPlay item = adapter_viewPager.getItem(PlayService.play_current_select_card);
								item.is_card_front = !item.is_card_front;

								adapter_viewPager.notifyDataSetChanged();
							}

						} catch (IndexOutOfBoundsException e) {

						}
					}

					image_touch.setVisibility(View.GONE);
					settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
					editor = settings.edit();
					editor.putBoolean("FIRST_PLAY_CARD_INFO", true);
					editor.commit();
				}

				break;
			case R.id.txt_again_play:
				// Retries the load with the same is_init_extern_data value the activity started
				// with.
				if(!task_ing) {
					aPlayListTask = new PlayListTask();
					aPlayListTask.execute(is_init_extern_data);
				}
				break;
		}
	}

	//반복학습 설정
	void set_repeat() {

		// Branches on the old value and flips it at the end: false shows panel 2 with the longer
		// label, true goes back to panel 1, so repeate_setting is true exactly while panel 2 is
		// visible.
		if(repeate_setting) {
			txt_play_setting_txt.setText("단어마다");
			btn_count_change.setBackgroundResource(R.drawable.play_count_change_on_off);
			RelativeLayout_play_setting_1.setVisibility(View.VISIBLE);
			RelativeLayout_play_setting_2.setVisibility(View.GONE);
		} else {
			txt_play_setting_txt.setText("단어마다 반복 단위 설정");
			btn_count_change.setBackgroundResource(R.drawable.play_count_change_on_on_off);
			RelativeLayout_play_setting_1.setVisibility(View.GONE);
			RelativeLayout_play_setting_2.setVisibility(View.VISIBLE);
		}

		repeate_setting = !repeate_setting;
	}

	/**
	 * 반복단위 선택
	 * @param info true : 이벤트 결과, false: 단순 초기화
	 */
	void play_repeat_setting(boolean info) {
		// Highlights the selected unit in the title color and greys the other; the analytics event
		// is logged only when info is true.
		if( repeate_method ==0 ) {
            if(info) {

		// flurry 이벤트
		if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
			FlurryAgent.logEvent("play_repeat_min");
		}

            }

			txt_play_setting_min.setTextColor(ContextCompat.getColor(ActivityPlay.this, R.color.title));
			txt_play_setting_count.setTextColor(ContextCompat.getColor(ActivityPlay.this, R.color.dbdbdb));
		} else if( repeate_method ==1 ){

            if(info) {
                if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                    FlurryAgent.logEvent("play_repeat_count");
                }
            }

			txt_play_setting_min.setTextColor(ContextCompat.getColor(ActivityPlay.this, R.color.dbdbdb));
			txt_play_setting_count.setTextColor(ContextCompat.getColor(ActivityPlay.this, R.color.title));
		}

		// REPEAT_METHOD is persisted before setPlayTime, which is called with true so it refreshes
		// the unit label and writes REPEAT without its own toast.
		settings = getSharedPreferences("APP_SETTING_PREF", 0);
		editor = settings.edit();
		editor.putInt("REPEAT_METHOD", repeate_method);
		editor.commit();
		setPlayTime(PlayTime, true);

		// Only user-triggered changes show the message that the change applies from the next word.
		if(info) {
			Toast.makeText(ActivityPlay.this, getResources().getString(R.string.info_next_word_apply) , Toast.LENGTH_SHORT).show();
		}
	}

	void backfun() {
		// Sends PlayFunction mode 2 before finishing.
		new PlayFunction(ActivityPlay.this, 2, -99, true);
		finish();
		overridePendingTransition(R.anim.rightin, R.anim.rightout);
	}


	/**
	 * 다음날 학습하기
	 */
	void next_day_play() {

		// flurry 이벤트
		if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
			FlurryAgent.logEvent("play_next_day_play");
		}

		// Starts a fresh ActivityPlay for the next chapter with a full rebuild; e.g.
		// chapter_position 2 launches with 3, which is never 0, so init reads
		// chapter_no_all.get(3).
		Intent intent = new Intent(ActivityPlay.this, ActivityPlay.class);
		intent.putExtra("chapter_position", chapter_position+1);
		intent.putExtra("is_init_extern_data", true);
		startActivity(intent);

		overridePendingTransition(R.anim.leftin, R.anim.leftout);

		// The saved card index is reset to 0 so the next chapter starts from its first card.
		PlayService.play_current_select_card = 0;
		settings = getSharedPreferences("APP_PLAY_PREF", 0);
		editor = settings.edit();
		editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
		editor.commit();

		finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The switch tests resultCode: 1 comes from the settings screen, 5 from the login prompt
		// opened by the bookmark icon, and 55 from the permission confirmation dialog.
		switch(resultCode) {
			case 1: //설정 눌렀을때

				// Resets the auto card-open timer and refreshes the auto stop display after
				// settings change.
				PlayService.auto_card_open_current_time = 0;
				auto_stop_setting();

				int get_CARD_VIEW_MODE = data.getIntExtra("CARD_VIEW_MODE", 0);
				// The pages are rebuilt only when the view mode really changed, an adapter exists
				// and no task is running; otherwise CARD_VIEW_MODE keeps its old value.
				if( (CARD_VIEW_MODE != get_CARD_VIEW_MODE) && (adapter_viewPager != null) && (!task_ing)) {
					CARD_VIEW_MODE = get_CARD_VIEW_MODE;
					adapter_viewPager.notifyDataSetChanged();
				}

				break;
			case 5:
				Intent intent = new Intent(ActivityPlay.this, ActivityLogin.class);
				startActivity(intent);
				break;
			case 55: //퍼미션 요청
				// Runtime permission requests exist only from API 23; the result arrives in
				// onRequestPermissionsResult with request code 0.
				if (Build.VERSION.SDK_INT >= 23) {
					requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE  }, 0);
				}
				break;
		}
	}


	/**
	 * The minutes parameter holds a repetition count when repeate_method is 1; the value is stored
	 * in PlayTime and the REPEAT preference each call.
	 */
	public void setPlayTime(int minutes, boolean repeate_change) {
		PlayTime = minutes;

		// The unit label is rewritten only on unit changes; plus and minus presses leave it alone.
		if(repeate_change) {
			if( repeate_method ==0	)
				txt_play_setting_type.setText("분 반복");
			else if( repeate_method ==1	)
				txt_play_setting_type.setText("회 반복");
		}

		txt_play_setting.setText(Integer.toString(PlayTime));
		settings = getSharedPreferences("APP_SETTING_PREF", 0);
		editor = settings.edit();
		editor.putInt("REPEAT", PlayTime);
		editor.commit();

		// Plus and minus presses show the next-word message here; unit changes show it in
		// play_repeat_setting instead.
		if(!repeate_change) {
			Toast.makeText(ActivityPlay.this, getResources().getString(R.string.info_next_word_apply), Toast.LENGTH_SHORT).show();
		}

	}



	/**
	 * Handles a backward swipe: while the service plays, mode 3 steps back, or at card 0 mode 5
	 * selects by 1-based number the last word (list size 10 gives 10); when not playing only the
	 * saved index is decreased, never below 0.
	 */
	void PreStart() {

		// Ignored while a task runs, which keeps page moves during a reload from changing the
		// card.
		if(task_ing)
			return;

		if( PlayService.Service_ing && (PlayService.Play_state == 1 )) {

			if(PlayService.play_current_select_card !=0 ) {
				new PlayFunction(ActivityPlay.this, 3, -99, true);
			} else {
				new PlayFunction(ActivityPlay.this, 5, PlayService.plist_play_service.size(), true);
			}
		} else {
			if(PlayService.play_current_select_card !=0 ) {
				PlayService.play_current_select_card --;

				settings = getSharedPreferences("APP_PLAY_PREF", 0);
				editor = settings.edit();
				editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
				editor.commit();
			}
		}
	}

	void NextStart() {

		if(task_ing)
			return;

		if( PlayService.Service_ing && (PlayService.Play_state == 1 )) {
			// While playing, mode 4 advances until the last word; on the last word, a service set
			// to auto next play restarts from card number 1, otherwise the index moves onto the
			// sentinel page and mode 0 is sent.
			if(PlayService.play_current_select_card <( PlayService.plist_play_service.size()-1) ) {
				new PlayFunction(ActivityPlay.this, 4, -99, true);
			} else {
				if ( (PlayService.mContext != null) && ((PlayService) PlayService.mContext).get_is_auto_next_play()) {
					new PlayFunction(ActivityPlay.this, 5, 1, true);
				} else {
					// With 10 words the index becomes 10, the sentinel page, before mode 0 is
					// sent.
					PlayService.play_current_select_card ++;
					new PlayFunction(ActivityPlay.this, 0, -99, true);
				}
			}

		} else {
			// When not playing the saved index is only increased and persisted; the pager has
			// already moved.
			PlayService.play_current_select_card ++;

			settings = getSharedPreferences("APP_PLAY_PREF", 0);
			editor = settings.edit();
			editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
			editor.commit();
		}
	}

	void SelectStart() {
		// Mode 5 takes a 1-based card number, so the current index is passed plus one.
		if(!task_ing)
			new PlayFunction(ActivityPlay.this, 5, PlayService.play_current_select_card+1, true);
	}

	void AutoStop() {

		// Clears the auto stop flag and elapsed time, swaps the countdown back to the setting
		// text, and stops playback with mode 2.
		if(!task_ing) {
			auto_stop_flag = false;
			PlayService.auto_stop_current_time = 0;
			auto_stop_setting();
			new PlayFunction(ActivityPlay.this, 2, -99, true);
		}
	}

	/**
	 * Returns true for every key, so the system never handles any key itself; volume keys adjust
	 * the music stream with the volume UI and back follows the same path as the back button.
	 */
	public boolean onKeyDown(int KeyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			switch (KeyCode) {

				case KeyEvent.KEYCODE_VOLUME_UP:
					AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
					mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
					break;
				case KeyEvent.KEYCODE_VOLUME_DOWN:
					AudioManager mAudioManager_1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
					mAudioManager_1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
					break;
				case KeyEvent.KEYCODE_BACK:
					// Back is ignored while a task is running.
					if(!task_ing) {
						if(repeate_setting) {
							set_repeat();
						} else {
							aBookMarkServerTask = new BookMarkServerTask();
							aBookMarkServerTask.execute();
						}
					}
					break;
				default:
					break;
			}
		}
		return true;
	}

	/**
	 * Runs with a single Boolean: true rebuilds the list through get_word_list, false reads the
	 * local play table; the result is [code, reason, cards] or null when cancelled.
	 */
	class PlayListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			// Raised on the UI thread before the background work starts, so clicks and swipes are
			// blocked for the whole load.
			task_ing = true;
			try {
				if ( (pDialog != null)    &&  !isFinishing()) {
					pDialog.show();
				}

			} catch(IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			}

			super.onPreExecute();
		}


		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {

			ArrayList<Object> result_data = new ArrayList<Object>();
			int result_code;
			String reason_fail = "";
			ArrayList<PersonPlay> list_data = new ArrayList<PersonPlay>();

			// Reset before loading; the play-table branch recounts it row by row and the
			// get_word_list branch sets it from the helper's result.
			BookMarkCount = 0;



			if(params[0]) { //외부 데이터로 초기화
				result_data = get_word_list();
				result_code = (Integer) result_data.get(0);
				reason_fail =( String) result_data.get(1);
				list_data = (ArrayList<PersonPlay>) result_data.get(2);
			} else {
				MyWordDb mMyWordDbManager = null;
				try {

					mMyWordDbManager = new MyWordDb(ActivityPlay.this);
					ArrayList<String> columnArray = new ArrayList<String>();
					String table_name;
					int total_count; //총 카운트

					// Order matters: the loops below read columns by index, with 1 deck_no, 2
					// chapter_no, 11 speaker_no_all, 12 speaker_no_select, 14 bookmark and 16
					// download_no; inserting or reordering names shifts every positional read.
					columnArray.clear();
					columnArray.add("_id");
					columnArray.add("deck_no");
					columnArray.add("chapter_no");
					columnArray.add("word_no");
					columnArray.add("word_name");
					columnArray.add("word_solution");
					columnArray.add("word_pronunciation");
					columnArray.add("word_image_thumbnail_url");
					columnArray.add("word_image_basic_url");
					columnArray.add("word_sound_url");
					columnArray.add("is_sdcard_sound");
					columnArray.add("speaker_no_all");
					columnArray.add("speaker_no_select");
					columnArray.add("is_right");
					columnArray.add("bookmark");
					columnArray.add("group_no");
					columnArray.add("download_no");
					columnArray.add("language1");
					columnArray.add("language2");
					columnArray.add("create_type");

					// The saved shuffle table is read only on a widget launch with shuffle on;
					// otherwise rows come from the play table in stored order.
					if(is_widget && is_shuffle_play ) {
						table_name = "play_shuffle";
					} else {
						table_name = "play";
					}

					List<Bundle> bundles_word_play;
					// Bookmark-only mode keeps just the rows whose bookmark column is 1.
					if (is_bookmark_play) {
						bundles_word_play = mMyWordDbManager.getDataFromDB(table_name, columnArray, "_id>=0 AND bookmark=1");
					} else {
						bundles_word_play = mMyWordDbManager.getDataFromDB(table_name, columnArray, "_id>=0");
					}

          total_count = bundles_word_play.size();

					// Switching bookmark view always turns shuffle off.
					if(bookmark_view_change) {
						is_shuffle_play = false;
					}


					// Shuffles the rows in memory and writes them to the shuffle table, which is
					// the order a widget launch with shuffle on reads back.
					if(is_shuffle_change && is_shuffle_play) {

						Collections.shuffle(bundles_word_play);
						mMyWordDbManager.insertTransactionDataPlayShuffle(bundles_word_play, columnArray);

					}

					int tmp_deck_no = 0, tmp_chapter_no = 0, tmp_download_no = 0;
					boolean is_bookmark_page = false;
					String tmp_speaker_no_all = "";
					int tmp_speaker_no_select = 0;


					// A widget launch takes the deck, chapter, download and speaker values from
					// the first row; if the deck number reads as 0, it waits one second and reads
					// the first row again.
					if( is_widget ) {
						try {
							if((bundles_word_play != null) && (bundles_word_play.size() > 0)) {
								tmp_deck_no = Integer.parseInt(bundles_word_play.get(0).getString(columnArray.get((1))));
								tmp_chapter_no = Integer.parseInt(bundles_word_play.get(0).getString(columnArray.get((2))));
								tmp_download_no = Integer.parseInt(bundles_word_play.get(0).getString(columnArray.get((16))));
								tmp_speaker_no_all = bundles_word_play.get(0).getString(columnArray.get(11));
								tmp_speaker_no_select = Integer.parseInt(bundles_word_play.get(0).getString(columnArray.get(12)));
							}

							if( tmp_deck_no == 0 ) {
								Thread.sleep(1000);

								if((bundles_word_play != null) && (bundles_word_play.size() > 0)) {
									tmp_deck_no = Integer.parseInt(bundles_word_play.get(0).getString(columnArray.get((1))));
									tmp_chapter_no = Integer.parseInt(bundles_word_play.get(0).getString(columnArray.get((2))));
									tmp_download_no = Integer.parseInt(bundles_word_play.get(0).getString(columnArray.get((16))));
									tmp_speaker_no_all = bundles_word_play.get(0).getString(columnArray.get(11));
									tmp_speaker_no_select = Integer.parseInt(bundles_word_play.get(0).getString(columnArray.get(12)));
								}

							}

						} catch (IndexOutOfBoundsException e) {

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}

					for (int i = 0; i < total_count; i++) {

						// Each row's bookmark value is read once, counted when it equals 1, and
						// reused in the constructor.
						int tmp_bookmark = Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(14)));
						if(tmp_bookmark == 1)
							BookMarkCount++;

						PersonPlay p = new PersonPlay(
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(0))),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(1))),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(2))),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(3))),
								bundles_word_play.get(i).getString(columnArray.get(4)),
								bundles_word_play.get(i).getString(columnArray.get(5)),
								bundles_word_play.get(i).getString(columnArray.get(6)),
								bundles_word_play.get(i).getString(columnArray.get(7)),
								bundles_word_play.get(i).getString(columnArray.get(8)),
								bundles_word_play.get(i).getString(columnArray.get(9)),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(10))),

								bundles_word_play.get(i).getString(columnArray.get(11)),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(12))),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(13))),

								tmp_bookmark,
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(15))),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(16))),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(17))),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(18))),
								Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(19))),


								true
						);

						list_data.add(p);
						// On a widget launch, any row whose deck or chapter differs from the first
						// row marks the list as a mixed list, and checking stops after the first
						// such row.
						if( is_widget  && !is_bookmark_page ) { //위젯으로 들어온경우 북마크 체크

							if( (tmp_deck_no != Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get((1)))))
									|| (tmp_chapter_no != Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get((2)))))	)	{
								is_bookmark_page = true;
							}
						}
					}

					//마지막 카드 (다음날 학습하기 등 안내용)
					PersonPlay p = new PersonPlay(
							-99,
							-99,
							-99,
							-99,
							"",
							"",
							"",
							"",
							"",
							"",
							-99,
							"",
							-99,
							-99,
							-99,
							-99,
							-99,
							-99,
							-99,
							-99,
							true
					);
					// The sentinel with id -99 always follows the words, so getCount is the word
					// count plus one and instantiateItem draws it as the end-of-list panel.
					list_data.add(p);


					result_code = 1;

					// Only a single-chapter widget list with no action_type set asks
					// get_info_widget to fill the selection; its code, such as 3 for a missing
					// chapter, then replaces 1.
					if(is_widget && !is_bookmark_page) { //위젯으로 들어온경우 북마크로 넘어갈지 한번더 체크
						if(   ActivityWordList.action_type.length() == 0) { //대상 단어장이 없을때만
							ArrayList<Object> tmp = get_info_widget(tmp_chapter_no, tmp_download_no , tmp_speaker_no_all,  tmp_speaker_no_select);
							result_code = (Integer) tmp.get(0);
							reason_fail =( String) tmp.get(1);
						}
					}

				} catch(SQLException e) {  //sql오류
					result_code = 65;
				} finally {
					if (mMyWordDbManager != null) {
						mMyWordDbManager.close();
					}
				}
			}

			// Cleared after the first run so later reloads read the normal play table and skip the
			// widget checks.
			is_widget = false;

			// A cancelled task returns null; AsyncTask then calls onCancelled instead of
			// onPostExecute.
			if(isCancelled() ) {
				result_data = null;

			} else {

				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data);
			}

			return result_data;

		}

		/**
		 * Dismisses the dialog, shows or hides the controls by code, installs or refreshes the
		 * adapter, starts or resumes playback, writes error messages to the empty layout, and
		 * always clears the update flags and task_ing at the end.
		 */
		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {

			try {
				if ((pDialog != null) && pDialog.isShowing() &&   !isFinishing() ) {
					pDialog.dismiss();
				}

			} catch(IllegalArgumentException e) {
				pDialog.setCancelable(true);
			} catch (Exception e) {
				pDialog.setCancelable(true);
			} finally {
			}

			if (result_data != null) {
				int  result_code = (Integer) result_data.get(0);
				String reason_fail =( String) result_data.get(1);

				ArrayList<PersonPlay> items = (ArrayList<PersonPlay>) result_data.get(2);

				if(result_code ==  1)
					loading_success(true);
				else
					loading_success(false);

				if (result_code ==  1) {
					if ((items!= null) && (items.size() != 0)) {

						// A new adapter is created only for a plain load; reloads triggered from
						// this screen or by update_play swap the items into the existing adapter
						// so the pager keeps its state.
						if( !update_play_inside && !update_play) {

							adapter_viewPager = new FragmentStatePagerAdapter(ActivityPlay.this, items);

							mPager.setAdapter(adapter_viewPager);
						} else {

							if(adapter_viewPager != null)
								adapter_viewPager.updateItems(items);
						}

						// Playback is started or joined only on a plain first load; update_play
						// loads refresh the items and do nothing else.
						if(!update_play) { //북마크 수정 혹은 셔플 변경도 없는 경우에만 첫시작으로 간주
							if(!bookmark_view_change && !is_shuffle_change)  {

								//평소에는 이곳에서 PLAY 시작
								if(PlayService.Play_state != 1) {
									// When not already playing, the first card is selected and
									// playback is started with mode 1; when already playing, the
									// stop icon is shown and the pager jumps to the service's
									// current card.
									PlayService.play_current_select_card=0;
									new PlayFunction(ActivityPlay.this, 1, -99, true);
								} else {
									mGlideRequestManager.load(R.drawable.btn_playing_stop).asGif().into(image_play);
									lastPage = PlayService.play_current_select_card;
									mPager.setCurrentItem(lastPage, true);
									back_Title.setText(Integer.toString(PlayService.play_current_select_card + 1) + "/" + Integer.toString(adapter_viewPager.getCount() - 1) + " (" + chapter_name + ")");
								}

								// The tap hint is shown until FIRST_PLAY_CARD_INFO has been saved
								// by a tap on a card or on the hint.
								settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
								if(!settings.getBoolean("FIRST_PLAY_CARD_INFO", false)) {
									mGlideRequestManager.load(R.drawable.img_playing_tap).asGif().into(image_touch);
									image_touch.setVisibility(View.VISIBLE);
								}
							} else { //북마크 혹은 셔플 변경일때

								// is_play 1 makes the handler resume playback; on the sentinel
								// card the state saved at the last page change is used, elsewhere
								// the current Play_state.
								int is_play = 0; //대기 조절

								if (is_last_card) { //플레이 목록 리스트로 되어있을때
									if (last_card_play_state == 1)
										is_play = 1;

								} else {
									if (PlayService.Play_state == 1)
										is_play = 1;
								}

								// The message's what carries is_play and is handled 100 ms later
								// on the main thread, where the card index is reset to 0.
								mHandlerBookmarkChange.sendEmptyMessageDelayed(is_play, 100);
							}
						}

					}

				} else  if (result_code ==  3) { //대상없는 경우
					// Code 3 shows the supplied reason, 65 the SQL error text, 77 nothing, -88 the
					// connection error text, -99 the no-network text, and any other code is
					// reported through result_error.
					txt_empty_play.setText(reason_fail);
				} else  if (result_code ==  65)  { //sql 에러
					txt_empty_play.setText(getResources().getString(R.string.info_error_sql_exception));
				} else  if (result_code == 77)  { //기타 에러

				} else if (result_code == -88) { //http 연결 에러
					ArrayList<Object> result_data1 = UtilsFunction.http_connect_error("ActivityPlay", getClass().getSimpleName());
					result_code = (Integer) result_data1.get(0);
					String reason_fail1 = (String) result_data1.get(1);
					txt_empty_play.setText(reason_fail1);
				} else if (result_code == -99) { //인터넷 연결안됨
					txt_empty_play.setText(getResources().getString(R.string.info_network_connect_fail));

				}
				else {
					UtilsFunction.result_error(Integer.toString( result_code), "ActivityPlay", getClass().getSimpleName());
				}
			} else {
				UtilsFunction.result_error("null", "ActivityPlay", getClass().getSimpleName());
			}

			// These resets run on every completion, success or failure, so the next load starts as
			// a plain load with the first-start animation suppression already lifted.
			update_play = false;
			update_play_inside = false;
			bookmark_view_change = false;
			is_shuffle_change = false;
			first_start = false;
			task_ing = false;

			super.onPostExecute(result_data);

		}

		/**
		 * Runs instead of onPostExecute after cancel; it releases task_ing and shows the cancel
		 * message with the empty layout, but leaves update_play_inside, bookmark_view_change and
		 * is_shuffle_change as they were.
		 */
		@Override
		protected void onCancelled(ArrayList<Object> objects) {
			super.onCancelled(objects);

			task_ing  = false;
			txt_empty_play.setText(getResources().getString(R.string.info_loading_cancel));
			loading_success(false);
		}

	}

	/**
	 * 플레이 관련
	 */

	public class FragmentStatePagerAdapter extends PagerAdapter {

		/**
		 * Builds one inflated view per card; because getItemPosition returns POSITION_NONE, each
		 * notifyDataSetChanged destroys and rebuilds all live pages, which is how flips and view
		 * mode changes appear.
		 */
		private final  Context context;
		private ArrayList<PersonPlay> items;
		private LayoutInflater mInflater;
		/**
		 * Reused across instantiateItem calls and reassigned before each image load.
		 */
		String image_url = "";

		public FragmentStatePagerAdapter(Activity context , ArrayList<PersonPlay> items) {
			this.context=context;
			this.mInflater = context.getLayoutInflater();
			this.items = items;
		}

		/**
		 * Replaces the list reference; the bookmark task edits these same PersonPlay objects in
		 * place and then passes the list back here.
		 */
		public void updateItems(ArrayList<PersonPlay> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public ArrayList<PersonPlay> getItemAll() {
			return this.items;
		}

		/**
		 * Throws IndexOutOfBoundsException for a position outside the list; the flip code catches
		 * it.
		 */
		public PersonPlay getItem(int position) {
			return this.items.get(position);
		}

		public int getCount() {
			return items.size();
		}

		public int getItemPosition(Object item) {
			return POSITION_NONE;
		}

		/**
		 * Draws either the sentinel's end-of-list panels or a word card according to the item's
		 * id, wires the click handlers, and adds the view to the pager as its page object.
		 */
		public Object instantiateItem(ViewGroup pager, final int position) {

			View pagerView = mInflater.inflate(R.layout.main_play_event, null);
			ImageView image_Bookmark = (ImageView) pagerView.findViewById(R.id.image_Bookmark);
			ImageView word_image_play = (ImageView) pagerView.findViewById(R.id.word_image_play);
			ImageView view = (ImageView) pagerView.findViewById(R.id.image_Last_Card_Info_3);

			TextView word_pronunciation = (TextView) pagerView.findViewById(R.id.word_pronunciation);
			TextView word_name = (TextView) pagerView.findViewById(R.id.word_name);
			TextView word_solution = (TextView) pagerView.findViewById(R.id.word_solution);
			TextView word_solution_back = (TextView) pagerView.findViewById(R.id.word_solution_back);
			TextView word_pronunciation_back = (TextView) pagerView.findViewById(R.id.word_pronunciation_back);

			RelativeLayout layout = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_All);
			RelativeLayout RelativeLayoutPlay_word = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_word);
			RelativeLayout RelativeLayoutPlay_Last_Card = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card);

			RelativeLayout RelativeLayoutPlay_Last_Card_Info_1 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card_Info_1);
			RelativeLayout RelativeLayoutPlay_Last_Card_Info_2 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card_Info_2);
			RelativeLayout RelativeLayoutPlay_Last_Card_Info_3 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card_Info_3);
			RelativeLayout RelativeLayout_image = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_image);
			RelativeLayout RelativeLayoutPlay_word_2_1 = (RelativeLayout)pagerView. findViewById(R.id.RelativeLayoutPlay_word_2_1);

			if (items.get(position).id == -99) {
				RelativeLayoutPlay_Last_Card.setVisibility(View.VISIBLE);

				// The next-chapter panel appears only for deck-based action types and when a
				// further chapter exists; with 5 chapters it shows for positions 0 to 3.
				if( (ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("my_deck_offline") || ActivityWordList.action_type.equals("my_deck_online")) &&
						(chapter_position< (ActivityQuiz.chapter_no_all.size()-1)) ) { //마지막 챕터일떄는 노출하지 않기위해..
					RelativeLayoutPlay_Last_Card_Info_3.setVisibility(View.VISIBLE);
				} else {
					RelativeLayoutPlay_Last_Card_Info_3.setVisibility(View.GONE);
				}
				image_Bookmark.setVisibility(View.GONE);

				// The replay-bookmarks panel needs at least one bookmark and is hidden when the
				// list is itself the bookmark list.
				if((BookMarkCount > 0)  && !(ActivityWordList.action_type.equals("bookmark") ) )
					RelativeLayoutPlay_Last_Card_Info_2.setVisibility(View.VISIBLE);
				else
					RelativeLayoutPlay_Last_Card_Info_2.setVisibility(View.GONE);

				RelativeLayoutPlay_Last_Card_Info_1.setTag(position);
				// Replays from the first card: when showing all words it restarts playback if it
				// was running at the last page change and jumps to card 0; in bookmark-only mode
				// it reloads the full list and the handler decides whether to resume.
				RelativeLayoutPlay_Last_Card_Info_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if(task_ing == false) {

							if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
								FlurryAgent.logEvent("play_restart_list");
							}

							PlayService.play_current_select_card = 0;
							lastPage = PlayService.play_current_select_card;
							settings = getSharedPreferences("APP_PLAY_PREF", 0);
							editor = settings.edit();
							editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
							editor.commit();

							if(!is_bookmark_play) {

								if((last_card_play_state == 1) && (PlayService.Play_state != 1)) {
									new PlayFunction(ActivityPlay.this, 1, -99, true);
								}

								mPager.setCurrentItem(PlayService.play_current_select_card, true);
							} else {
								is_bookmark_play = false;
								bookmark_view_change = true;
								update_play_inside = true;
								aPlayListTask = new PlayListTask();
								aPlayListTask.execute(false);
							}


						}
					}
				});

				RelativeLayoutPlay_Last_Card_Info_2.setTag(position);
				// Mirror of the replay panel for bookmark-only playback: already in that mode it
				// restarts from card 0, otherwise it reloads the bookmarked cards.
				RelativeLayoutPlay_Last_Card_Info_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(task_ing == false) {

							if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
								FlurryAgent.logEvent("play_restart_list_bookmark");
							}

							PlayService.play_current_select_card = 0;
							lastPage = PlayService.play_current_select_card;
							settings = getSharedPreferences("APP_PLAY_PREF", 0);
							editor = settings.edit();
							editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
							editor.commit();

							if(is_bookmark_play) {
								if((last_card_play_state == 1 ) && (PlayService.Play_state != 1)) {
									new PlayFunction(ActivityPlay.this, 1, -99, true);
								}

								mPager.setCurrentItem(PlayService.play_current_select_card, true);
							}  else {
								is_bookmark_play = true;
								bookmark_view_change = true;
								update_play_inside = true;
								aPlayListTask = new PlayListTask();
								aPlayListTask.execute(false);
							}

						}
					}
				});

				RelativeLayoutPlay_Last_Card_Info_3.setTag(position);
				// Sets is_next_day_play so that, after bookmarks are saved on the server,
				// BookMarkServerTask calls next_day_play instead of backfun.
				RelativeLayoutPlay_Last_Card_Info_3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (task_ing == false) {
							is_next_day_play = true;
							aBookMarkServerTask = new BookMarkServerTask();
							aBookMarkServerTask.execute();
							} //북마크 서버 저장후...



					}
				});
			} else {
				RelativeLayoutPlay_Last_Card.setVisibility(View.GONE);

				// Mode 1 puts the solution on the front view at the solution size and the word on
				// the back view at the word size; line limits come from integer resources.
				if(CARD_VIEW_MODE == 1) {
					word_name.setTextSize(word_solution_text_size);
					word_solution_back.setTextSize(word_name_text_size);
					word_name.setMaxLines(getResources().getInteger(R.integer.text_max_lines_nomp3_solution));
					word_name.setText(items.get(position).word_solution);

					word_solution.setText(items.get(position).word_name);
					word_solution_back.setText(items.get(position).word_name);
					word_pronunciation_back.setText(items.get(position).word_pronunciation);
				} else {
					word_name.setTextSize(word_name_text_size);
					word_solution_back.setTextSize(word_solution_text_size);
					word_name.setMaxLines(getResources().getInteger(R.integer.text_max_lines_nomp3_normal));
					word_name.setText(items.get(position).word_name);
					word_solution.setText(items.get(position).word_solution);
					word_solution_back.setText(items.get(position).word_solution);
				}

				// The front solution and pronunciation sizes are the same in every mode.
				word_solution.setTextSize(word_solution_text_size);
				word_pronunciation.setTextSize(word_pronunciation_text_size);

				//선명하게
				if (CARD_VIEW_MODE == 2) {

					// Mode 2 shows word and solution together and hides the back view, so this
					// card never flips.
					word_name.setVisibility(View.VISIBLE);
					word_solution.setVisibility(View.VISIBLE);
					word_solution_back.setVisibility(View.GONE);

					// With an image the text area gets weight 2.45 to leave room for it; without
					// one it gets 4.5 and is centred.
					if (items.get(position).word_image_basic_url.length() != 0) {
						RelativeLayout_image.setVisibility(View.VISIBLE);
						word_image_play.setVisibility(View.VISIBLE);


						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
						lp.weight = 2.45f;
						RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
						RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);

						// When is_siwon_school_tab is true a stored copy of the image is preferred
						// if that file exists; otherwise the remote URL is loaded.
						if(is_siwon_school_tab) {
							image_url =  UtilsFunction.get_sdcard_word_image( items.get(position).word_image_basic_url);
							if(!(new File(image_url)).exists()) {
								image_url = items.get(position).word_image_basic_url;
							}
						} else {
							image_url = items.get(position).word_image_basic_url;
						}

						// A transparent color is shown while loading and img_empty if the load
						// fails.
						Glide.with(context).load(image_url)
								.placeholder(R.color.no_color).error(R.drawable.img_empty)
								.into(word_image_play);
					} else {
						RelativeLayout_image.setVisibility(View.GONE);

						LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
						lp.weight = 4.5f;
						RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
						RelativeLayoutPlay_word_2_1.setGravity(Gravity.CENTER_HORIZONTAL  | Gravity.CENTER_VERTICAL);
						RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);
					}

					if (items.get(position).word_pronunciation.length() == 0) {
						word_pronunciation.setVisibility(View.GONE);
					} else {
						word_pronunciation.setVisibility(View.VISIBLE);
						word_pronunciation.setText(items.get(position).word_pronunciation);
					}
				} else {
					// Flip modes hide the front solution and show either the front or back views
					// depending on is_card_front.
					word_solution.setVisibility(View.GONE);

					if( items.get(position).is_card_front) {
						word_solution_back.setVisibility(View.GONE);
					} else {
						word_name.setVisibility(View.GONE);
						word_pronunciation.setVisibility(View.GONE);
					}

					// Only the service's current card animates, and only after the first load and
					// not right after a bookmark toggle; the pivot is the screen centre from
					// metrics, and reverse() is called when the card is now front side up.
					if( (!bookmark_selcet_flag) && (PlayService.play_current_select_card == position) && !first_start) {
						FlipAnimator animator = new FlipAnimator(RelativeLayoutPlay_word, RelativeLayoutPlay_word, metrics.widthPixels / 2, metrics.heightPixels / 2);
						if( items.get(position).is_card_front) {
							animator.reverse();
						}
						RelativeLayoutPlay_word.startAnimation(animator);
					}

					if( items.get(position).is_card_front) {
						word_solution_back.setVisibility(View.GONE);
						word_pronunciation_back.setVisibility(View.GONE);

						word_name.setVisibility(View.VISIBLE);
						word_solution.setVisibility(View.GONE);

						if (items.get(position).word_image_basic_url.length() != 0) {
							RelativeLayout_image.setVisibility(View.VISIBLE);
							word_image_play.setVisibility(View.VISIBLE);


							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
							lp.weight = 2.45f;
							RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
							RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);

							if(is_siwon_school_tab) {
								image_url =  UtilsFunction.get_sdcard_word_image( items.get(position).word_image_basic_url);
								if(!(new File(image_url)).exists()) {
									image_url = items.get(position).word_image_basic_url;
								}
							} else {
								image_url = items.get(position).word_image_basic_url;
							}

							Glide.with(context).load(image_url)
									.placeholder(R.color.no_color).error(R.drawable.img_empty)
									.into(word_image_play);
						} else {
							RelativeLayout_image.setVisibility(View.GONE);

							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
							lp.weight = 4.5f;
							RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
							RelativeLayoutPlay_word_2_1.setGravity(Gravity.CENTER_HORIZONTAL  | Gravity.CENTER_VERTICAL);
							RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);
						}


						// Pronunciation appears on the front only in mode 0 and on the back only
						// in mode 1; an empty pronunciation hides it either way.
						if(CARD_VIEW_MODE == 0) {

							if (items.get(position).word_pronunciation.length() == 0) {
								word_pronunciation.setVisibility(View.GONE);
							} else {
								word_pronunciation.setVisibility(View.VISIBLE);
								word_pronunciation.setText(items.get(position).word_pronunciation);

							}
						} else {
							word_pronunciation.setVisibility(View.GONE);
						}

					} else {
						word_name.setVisibility(View.GONE);
						word_image_play.setVisibility(View.GONE);

						word_solution.setVisibility(View.GONE);
						word_pronunciation.setVisibility(View.GONE);

						word_solution_back.setVisibility(View.VISIBLE);


						if(CARD_VIEW_MODE == 1) {
							if (items.get(position).word_pronunciation.length() == 0) {
								word_pronunciation_back.setVisibility(View.GONE);
							} else {
								word_pronunciation_back.setVisibility(View.VISIBLE);
								word_pronunciation_back.setText(items.get(position).word_pronunciation);

							}
						} else {
							word_pronunciation_back.setVisibility(View.GONE);
						}


					}
				}

				// The flag is cleared once one page has been built, so only the first rebuild
				// after a bookmark toggle skips the animation.
				if(bookmark_selcet_flag) { //북마크 선택시 애니메이션 건너뛴 후 플래그 해제
					bookmark_selcet_flag = false;
				}

				// A bookmark value of 0 draws the empty icon and any other value the filled one.
				if (items.get(position).bookmark == 0) {
					image_Bookmark.setBackgroundResource(R.drawable.btn_playing_bookmark_big);
				} else {
					image_Bookmark.setBackgroundResource(R.drawable.btn_playing_bookmark_big_over);
				}


				RelativeLayoutPlay_word.setTag(position);
				RelativeLayoutPlay_word.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// A tap flips the card only when this page is the service's current card
						// and no task runs; it also resets the auto card-open timer.
						if ((task_ing == false) && (PlayService.play_current_select_card == (int) v.getTag())) {

							if(CARD_VIEW_MODE !=2) {
								try {
									PersonPlay item = items.get(PlayService.play_current_select_card);
									item.is_card_front = !item.is_card_front;
									notifyDataSetChanged();
									PlayService.auto_card_open_current_time = 0;

								} catch (IndexOutOfBoundsException e) {
								}
							}

							// The first tap on a card also hides the hint and saves
							// FIRST_PLAY_CARD_INFO.
							if(image_touch.getVisibility() == View.VISIBLE) {
								image_touch.setVisibility(View.GONE);
								settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
								editor = settings.edit();
								editor.putBoolean("FIRST_PLAY_CARD_INFO", true);
								editor.commit();
							}
						}
					}
				});


				image_Bookmark.setTag(position);
				image_Bookmark.setOnClickListener(new View.OnClickListener() {
					public void onClick(View v) {


						if (task_ing == false) {
							// A loginNo of 0 opens a two-button prompt with request code 5, whose
							// result code 5 opens the login screen; otherwise the bookmark task
							// toggles this page's card.
							if (AppConst.loginNo == 0) {
								Intent intent = new Intent(ActivityPlay.this, ActivityDialogTwoButton.class);
								intent.putExtra("kind", 1);
								startActivityForResult(intent, 5);

							} else {
								int get_tag = (int) v.getTag();
								new bookmark().execute(get_tag);
							}
						}




					}
				});
			}

			((ViewPager) pager).addView(pagerView);
			return pagerView;
		}

		/**
		 * Removes exactly the view returned by instantiateItem, which serves as both the page and
		 * its key.
		 */
		public void destroyItem(ViewGroup pager, int position, Object view) {
			((ViewPager) pager).removeView((View) view);
		}

		/**
		 * The page object is the view itself, so identity comparison is enough.
		 */
		public boolean isViewFromObject(View pager, Object obj) {
			return pager == obj;
		}


		@Override
		public void startUpdate(ViewGroup container) {

		}

		@Override
		public void finishUpdate(ViewGroup container) {

		}

		@Override
		public void restoreState(Parcelable state, ClassLoader loader) {
		}

		/**
		 * No pager state is saved, so pages are rebuilt from the items on restore.
		 */
		@Override
		public Parcelable saveState() {
			return null;
		}
	}


	/**
	 * Toggles the bookmark of the card at the given position in the adapter's list and mirrors the
	 * change into the bookmark, word and play tables on a background thread, updating
	 * BookMarkCount.
	 */
	class bookmark extends AsyncTask<Integer, Void, ArrayList<PersonPlay>> {

		@Override
		protected void onPreExecute() {

			// task_ing blocks other actions until the toggle finishes; the dialog is shown only if
			// not already showing.
			task_ing = true;
			try {
				if (  (pDialog != null)   && !pDialog.isShowing() &&  !isFinishing()) {
					pDialog.show();
				}

			} catch(IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			}

			super.onPreExecute();
		}

		@Override
		protected ArrayList<PersonPlay> doInBackground(Integer... params) {


			int get_tag = params[0]; //겟 태그 값을 입력 받는다, 현재 선택된 카드 번호
			ArrayList<PersonPlay> items = new ArrayList<>();
			int tmp_deck_no;

			if(adapter_viewPager != null)
				items = adapter_viewPager.getItemAll();

			// A new database helper is opened per toggle and closed at the end of doInBackground.
			MyWordDb mMyWordDbManager = new MyWordDb(ActivityPlay.this);
			mMyWordDbManager.tbReCreate_if_exist("bookmark");
			mMyWordDbManager.tbReCreate_if_exist("bookmark_index");

			// Static flags ask the word list and menu screens to refresh; bookmark_change tells
			// BookMarkServerTask there are changes to send, and bookmark_selcet_flag suppresses
			// the next flip animation.
			ActivityWordList.update_myword_wordlist = true;
			FragmentMenuMyWord.UpdateMenuMyWord = true;
			bookmark_change = true;
			bookmark_selcet_flag = true;

			// Downloaded lists take the deck number from FragmentShareChapterList; other lists use
			// the card's own deck_no.
			if (ActivityWordList.action_type.equals("download") || ActivityWordList.action_type.equals("tab_download") ) { //다운로드 리스트인경우
				tmp_deck_no =  FragmentShareChapterList.select_is_my_word_deck_no ;
			} else {
				tmp_deck_no = items.get(get_tag).deck_no;
			}

			// Adding sets the flag to 1 first so the bookmark value stored in the info map is 1,
			// then inserts the row and increments the count.
			if (items.get(get_tag).bookmark == 0) { // 북마크 추가, 로컬 디비부터 업데이트

				items.get(get_tag).bookmark = 1;

				HashMap<String, Object> bookmark_info = new HashMap<String, Object>();

				//단어 인덱스(group_no, download_no, chapter_no, word_no)
				bookmark_info.put("group_no", items.get(get_tag).group_no);
				bookmark_info.put("download_no", items.get(get_tag).download_no);
				bookmark_info.put("chapter_no", items.get(get_tag).chapter_no);
				bookmark_info.put("word_no", items.get(get_tag).word_no);

				bookmark_info.put("word_name", items.get(get_tag).word_name);
				bookmark_info.put("word_solution", items.get(get_tag).word_solution);
				bookmark_info.put("word_pronunciation", items.get(get_tag).word_pronunciation);

				bookmark_info.put("word_image_thumbnail_url", items.get(get_tag).word_image_thumbnail_url);
				bookmark_info.put("word_image_basic_url", items.get(get_tag).word_image_basic_url);
				bookmark_info.put("word_sound_url", items.get(get_tag).word_sound_url);
				bookmark_info.put("is_sdcard_sound", items.get(get_tag).is_sdcard_sound);

				bookmark_info.put("is_right", items.get(get_tag).is_right);
				bookmark_info.put("bookmark", items.get(get_tag).bookmark);
				bookmark_info.put("create_type", items.get(get_tag).create_type);

				mMyWordDbManager.QuaryInitInsertMyWordBookMark(bookmark_info);
				BookMarkCount +=1;


			} else { //북마크에서 지우는 경우...
				// Removal deletes the bookmark row matched on download_no, group_no, chapter_no,
				// word_no and create_type, then decrements the count.
				items.get(get_tag).bookmark = 0;
				mMyWordDbManager.deleteDataFromDB("bookmark", "download_no=" + items.get(get_tag).download_no + " AND group_no=" + items.get(get_tag).group_no+
						" AND chapter_no=" + items.get(get_tag).chapter_no+ " AND word_no=" + items.get(get_tag).word_no + " AND create_type="+items.get(get_tag).create_type) ;
				BookMarkCount -=1;
			}


			// The word table is updated only when the deck number is not -99.
			if(tmp_deck_no != -99)
				mMyWordDbManager.updateDataFromDB("word", "bookmark=" + items.get(get_tag).bookmark + " where deck_no =" + tmp_deck_no+ " AND chapter_no=" + items.get(get_tag).chapter_no+ " AND word_no=" + items.get(get_tag).word_no);

			// The play table row is matched on the same five key columns as the bookmark row, so
			// the next reload from the play table keeps the new bookmark value.
			mMyWordDbManager.updateDataFromDB("play", "bookmark=" + items.get(get_tag).bookmark + " where download_no =" + items.get(get_tag).download_no+ " AND group_no=" + items.get(get_tag).group_no+ " AND chapter_no=" +
					items.get(get_tag).chapter_no + " AND word_no=" + items.get(get_tag).word_no + " AND create_type="+items.get(get_tag).create_type) ;
			mMyWordDbManager.close();

			return items;
		}

		@Override
		protected void onPostExecute(ArrayList<PersonPlay> result_items) {
			task_ing = false;
			try {
				if (  (pDialog != null)   && pDialog.isShowing() &&  !isFinishing()) {
					pDialog.dismiss();
				}

			} catch(IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			}

			// With bookmarks left, the button is refreshed and the changed items are pushed into
			// the adapter; with none left, bookmark-only playback switches to a full-list reload,
			// otherwise the button is hidden.
			if (BookMarkCount > 0) { //북마크 카운트가 0보다 클때

				if (is_bookmark_play) {
					btn_BookMark.setBackgroundResource(R.drawable.btn_playing_bookmark_on);
				} else {
					btn_BookMark.setBackgroundResource(R.drawable.btn_playing_bookmark);
				}
				if (ActivityWordList.action_type.equals("bookmark")) {
					btn_BookMark.setVisibility(View.GONE);
				} else {
					btn_BookMark.setVisibility(View.VISIBLE);
				}

				// task_ing was cleared at the top of this method, so this check passes unless
				// another task has started meanwhile.
				if((adapter_viewPager != null) && !task_ing)
					adapter_viewPager.updateItems(result_items);
			} else { //북마크가 모두 해제된 경우
				if(!task_ing) {
					if (is_bookmark_play) { //북마크만 보여주기 선택되었으면 자동으로 전체리스트로 이동해서 카드를 보여줘야 함.
						is_bookmark_play = false;
						bookmark_view_change = true;
						update_play_inside = true;
						aPlayListTask = new PlayListTask();
						aPlayListTask.execute(false);

					} else {
						btn_BookMark.setVisibility(View.GONE);
						if((adapter_viewPager != null) && !task_ing)
							adapter_viewPager.updateItems(result_items);
					}
				}
			}

			super.onPostExecute(result_items);
		}
	}

	//북마크 서버 수정 부분..
	class BookMarkServerTask extends AsyncTask<Void, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			task_ing = true;
			try {
				if ( (pDialog != null)  && !pDialog.isShowing() && !isFinishing()) {
					pDialog.show();
				}

			} catch(IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			}

			super.onPreExecute();
		}

		/**
		 * Sends the current cards and the bookmark_change flag to modify_play_bookmark_common; a
		 * missing adapter passes null items, and the result is read as a code and a reason.
		 */
		@Override
		protected ArrayList<Object> doInBackground(Void... params) {

		    ArrayList<PersonPlay> items = null;
			if(adapter_viewPager != null)
				items = adapter_viewPager.getItemAll();
			ArrayList<Object> result_data = UtilsFunction.modify_play_bookmark_common(items, bookmark_change);

			return result_data;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			// Cleared before the result is handled so next_day_play and backfun run with actions
			// unblocked.
			task_ing = false;
			try {
				if ( (pDialog != null)   && pDialog.isShowing() && !isFinishing() ) {
					pDialog.dismiss();
				}

			} catch(IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			}

			if( result_data != null) {
				int  result_code = (Integer) result_data.get(0);
				String reason_fail =( String) result_data.get(1);

				// Codes 1, 99, 3, 66, 77 and -99 all go on to the next chapter or back out; -88,
				// unknown codes and a null result show an error and stay on this screen.
				if( (result_code == 1) || (result_code == 99) ) {

					// Code 99 shows the message that logging in allows bookmarks to be saved, then
					// continues like code 1.
					if(result_code == 99) //회원이 아닌경우
						Toast.makeText(ActivityPlay.this, "로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT).show();

					if(is_next_day_play) {
						next_day_play();
					} else {
						backfun();
					}

				} else if(result_code == 3) { //대상없는 경우, 마이 단어장
					// Code 3 shows the returned reason as a toast and then continues.
					Toast.makeText(ActivityPlay.this, reason_fail, Toast.LENGTH_SHORT).show();

					if(is_next_day_play) {
						next_day_play();
					} else {
						backfun();
					}

				} else if( (result_code == 66) || (result_code == 77))  { //기타 에러
					if(is_next_day_play) {
						next_day_play();
					} else {
						backfun();
					}
				} else if (result_code == -88) { //http 연결 에러
					// A connection error only shows the message from http_connect_error; the
					// activity stays open so the user can retry.
					ArrayList<Object> result_data1 = UtilsFunction.http_connect_error("ActivityPlay", getClass().getSimpleName());
					result_code = (Integer) result_data1.get(0);
					String reason_fail1 = (String) result_data1.get(1);
					Toast.makeText(ActivityPlay.this, reason_fail1 , Toast.LENGTH_SHORT).show();
				} else if (result_code == -99) { //인터넷 연결안됨
					if(is_next_day_play) {
						next_day_play();
					} else {
						backfun();
					}
				} else { //해당안됨
					UtilsFunction.result_error(Integer.toString( result_code), "ActivityPlay", getClass().getSimpleName());
				}
			} else {
				// A null result is reported and a save error toast is shown; the activity does not
				// leave.
				UtilsFunction.result_error("null", "ActivityPlay", getClass().getSimpleName());
				Toast.makeText(ActivityPlay.this, "북마크 저장 오류.", Toast.LENGTH_SHORT).show();
			}

			super.onPostExecute(result_data);
		}

	}


	//북마크/셔플 변경 후 카드 위치와 플레이 상태를 갱신하는 핸들러
	Handler mHandlerBookmarkChange = new Handler() {
		// Created with no explicit Looper while the activity is being constructed, so messages run
		// on the main thread where views may be touched.
		@Override
		public void handleMessage(Message msg) {
			
			// Every bookmark or shuffle change restarts from the first card, and the saved index
			// is persisted before the pager moves.
			PlayService.play_current_select_card = 0;
			settings = getSharedPreferences("APP_PLAY_PREF", 0);
			editor = settings.edit();
			editor.putInt("PLAY_CURRENT_SELECT_CARD", PlayService.play_current_select_card);
			editor.commit();

			//재생 중이 아니었으면 첫번째 카드로 이동만 하기
			if(msg.what == 0) {
				// what 0 means playback was not running: the pager only jumps to card 0 and the
				// title is refreshed.
				lastPage = PlayService.play_current_select_card;
				mPager.setCurrentItem(lastPage, true);

				if (adapter_viewPager != null) {
					back_Title.setText(Integer.toString(PlayService.play_current_select_card + 1) + "/" + Integer.toString(adapter_viewPager.getCount() - 1) + " (" + chapter_name + ")");
				}
			} else {  //재생 중이었으면 서비스 정보 갱신 후 다시 플레이
				// Playback was running: the service first reloads its card information so it plays
				// the new list.
				if (PlayService.mContext != null) {
					((PlayService) PlayService.mContext).play_service_info_update();
				}

				//현재 플레이 중이면 선택 카드로, 아니면 플레이 시작
				if (PlayService.Play_state == 1) {
					// Already playing selects card number 1 (1-based) through mode 5; otherwise
					// mode 1 starts playback.
					new PlayFunction(ActivityPlay.this, 5, PlayService.play_current_select_card+1, true);
				} else {
					new PlayFunction(ActivityPlay.this, 1, -99, true);
				}
			}

			// Drops any queued messages with the same what, so several quick toggles lead to one
			// reset.
			mHandlerBookmarkChange.removeMessages(msg.what);
		}
	};


}
