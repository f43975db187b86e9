/*
 * Shows a chapter's words as a swipeable deck of flip cards with no audio. PlayListTask builds the
 * card list in the background, either from the word source (a remote word-list request or local
 * word/bookmark tables, via get_word_list) or straight from the play_no_mp3 table, and always ends
 * the list with a marker card whose id is -99. onPostExecute installs or refreshes
 * FragmentStatePagerAdapter, which draws each page from a PersonPlay. Shared flags on the activity
 * (task_ing, update_play_no_mp3_inside, first_start, bookmark_selcet_flag) keep the page listener,
 * click handlers and the three AsyncTasks from stepping on each other. Leaving the screen, by back
 * or by moving to the next chapter, first runs BookMarkServerTask so the current items and
 * bookmark_change go to UtilsFunction.modify_play_bookmark_common before finish().
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.SQLException;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.os.StrictMode;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.ActivityPlay.PersonPlay;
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

/**
 * One onClick handles the top-bar buttons, the retry text and the hint overlay, dispatching on
 * view id; page-level clicks are wired separately inside the adapter.
 */
public class ActivityPlayNoMp3 extends Activity implements OnClickListener{
	FragmentStatePagerAdapter adapter_viewPager;
	final String activity_name = "ActivityPlayNoMp3";
	String chapter_name = "";
	/**
	 * current_card is the card index the activity treats as showing, and lastPage is the position
	 * last reported by the pager, used to tell swipe direction. BookMarkCount counts bookmarked
	 * words in the loaded list and decides whether the bookmark button and the last card's
	 * bookmark option appear.
	 */
	int lastPage =0,current_card = 0,BookMarkCount = 0,chapter_no = 0,chapter_position = 0;
	/**
	 * task_ing is true while any of the three AsyncTasks runs, and handlers check it to avoid
	 * overlapping loads. update_play_no_mp3_inside marks an in-place reload, so page selections
	 * are ignored and the existing adapter is reused. first_start and bookmark_selcet_flag
	 * suppress the flip animation. is_next_day_play makes BookMarkServerTask open the next chapter
	 * instead of only closing.
	 */
	boolean task_ing = false,bookmark_change = false,is_bookmark_play=false,is_shuffle_play=false,bookmark_view_change = false,
			bookmark_selcet_flag = false,first_start = true,update_play_no_mp3_inside=false,is_siwon_school_tab=UtilsFunction.is_siwon_school_tab(),
			is_init_extern_data=false,is_next_day_play=false;
	CustomViewPagerException mPager;
	ImageView image_empty,image_touch;
	RelativeLayout RelativeLayout_back,RelativeLayout_Empty,RelativeLayout_empty_play_no_mp3,RelativeLayout_navbar;
	ImageButton btn_Setting,btn_BookMark, btn_shuffle;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	DisplayMetrics metrics;
	TextView txt_title,txt_empty,txt_empty_play_no_mp3,txt_again_play_no_mp3;
	PlayListTask aPlayListTask = null;
	RequestManager mGlideRequestManager;
	CustomProgressDialog pDialog;
	AppJson jp;
	float word_name_text_size,word_pronunciation_text_size,word_solution_text_size;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A window feature must be requested before content is set, so this call has to stay ahead
		// of setContentView.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_play_no_mp3);
		StrictMode.enableDefaults();
		
		// When ActivityIntro.Appdown is false the activity closes at once with no transition, and
		// none of the views, the pager or the load task are set up.
		if (!ActivityIntro.Appdown) {
			finish();
			overridePendingTransition(0,0);
		}else{
			if(getResources().getInteger(R.integer.flurry_check_flag)==1){
				FlurryAgent.logEvent("flash_card");
			}	
			
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			mGlideRequestManager = Glide.with(this);
			pDialog = CustomProgressDialog.buildDialog(this);
			btn_Setting = (ImageButton) findViewById(R.id.btn_Setting);
			btn_BookMark = (ImageButton) findViewById(R.id.btn_BookMark);
			btn_shuffle = (ImageButton) findViewById(R.id.btn_shuffle);
			image_empty = (ImageView) findViewById(R.id.image_empty);
			image_touch = (ImageView) findViewById(R.id.image_touch);
			RelativeLayout_navbar = (RelativeLayout) findViewById(R.id.RelativeLayout_navbar);
			RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
			RelativeLayout_empty_play_no_mp3 = (RelativeLayout) findViewById(R.id.RelativeLayout_empty_play_no_mp3);
			RelativeLayout_Empty = (RelativeLayout) findViewById(R.id.RelativeLayout_Empty);
			txt_title = (TextView) findViewById(R.id.txt_title);
			txt_empty = (TextView) findViewById(R.id.txt_empty);
			txt_empty_play_no_mp3 = (TextView) findViewById(R.id.txt_empty_play_no_mp3);
			txt_again_play_no_mp3 = (TextView) findViewById(R.id.txt_again_play_no_mp3);
			btn_Setting.setOnClickListener(this);
			btn_BookMark.setOnClickListener(this);
			btn_shuffle.setOnClickListener(this);
			RelativeLayout_back.setOnClickListener(this);
			txt_again_play_no_mp3.setOnClickListener(this);
			image_touch.setOnClickListener(this);
			if (ActivityWordList.action_type.equals("bookmark")){
				image_empty.setImageResource(R.drawable.img_empty_no);
				txt_empty.setText("북마크의 모든 단어가 음성 파일이 없어요.");
			}else if(UtilsFunction.getActionTypeDownLoad(ActivityWordList.action_type)){
				image_empty.setImageResource(R.drawable.img_empty_no_small);
				txt_empty.setText("음성 파일이 없어요.\n내 단어장에 추가하면 녹음할 수 있어요.");
			}else{
				image_empty.setImageResource(R.drawable.img_empty_no_small);
				txt_empty.setText("음성 파일이 없어요.\n직접 녹음해서 공부해보세요.");
			}
			
			mPager = (CustomViewPagerException) findViewById(R.id.pager);
			// A negative page margin makes neighbouring pages overlap by that many pixels, so the
			// edges of adjacent cards show beside the current one.
			mPager.setPageMargin(UtilsFunction.getPixels(-55.48f));
			// Two pages on each side stay instantiated, so instantiateItem also runs for cards
			// that are not current; that is why the flip animation checks current_card against
			// position.
			mPager.setOffscreenPageLimit(2);
			mPager.addOnPageChangeListener(new OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {

				}

				@Override
				public void onPageScrolled(int pos, float posOffset, int posOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					// During an in-place reload the pager fires selections while its adapter or
					// items change, and they are ignored here. Otherwise current_card moves
					// exactly one step from lastPage, so a jump over several pages is pulled back
					// to the adjacent card: with lastPage 3 and a reported position 5,
					// current_card becomes 4 and the pager is sent to 4.
					if(!update_play_no_mp3_inside){
						if (lastPage > position) {//left 
							current_card = lastPage -1;
						}else if(lastPage < position){
							current_card = lastPage+1;
						}
						mPager.setCurrentItem(current_card, true);
						lastPage = position;
						UISetting();
						// On reaching the last page (the -99 marker card) with no task running,
						// every page is rebuilt, because getItemPosition returns POSITION_NONE;
						// this redraws the marker card's options against the current BookMarkCount
						// and mode.
						if(lastPage == adapter_viewPager.getCount()-1 && adapter_viewPager!=null&&!task_ing)adapter_viewPager.notifyDataSetChanged();
					}
				}
			});
			// Card text sizes come from preferences with defaults of 24, 12 and 14;
			// TextView.setTextSize(float) treats these as scaled pixels.
			settings = getSharedPreferences("TEXT_SIZE_PREF", 0);
			word_name_text_size = settings.getFloat("PLAY_WORD_NAME_SIZE", 24);
			word_pronunciation_text_size = settings.getFloat("PLAY_WORD_PRONUNCIATION_SIZE", 12);
			word_solution_text_size = settings.getFloat("PLAY_WORD_SOLUTION_SIZE", 14);
			settings = getSharedPreferences("APP_SETTING_PREF", 0);
			// CARD_VIEW_MODE is a static shared with ActivityPlay. In the adapter, 1 swaps word
			// and solution between front and back, 2 shows both at once with no flipping, and any
			// other value is the normal front and back layout.
			ActivityPlay.CARD_VIEW_MODE = settings.getInt("CARD_VIEW_MODE", 0);
			pDialog.setCancelable(true);
			// Cancelling the progress dialog interrupts a running load; AsyncTask then calls
			// onCancelled instead of onPostExecute, which resets the play modes and shows the
			// retry panel.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if(aPlayListTask!=null&&aPlayListTask.getStatus()==AsyncTask.Status.RUNNING){
						aPlayListTask.cancel(true);
					}
				}
			});	
			Intent intent = getIntent();
			current_card = intent.getIntExtra("current_card", 0);
			// The default of true means a fresh launch loads from the word source through
			// get_word_list rather than from the play_no_mp3 table.
			is_init_extern_data = intent.getBooleanExtra("is_init_extern_data", true);
			chapter_position = intent.getIntExtra("chapter_position", 0);
			// A chapter_position of 0 means "use the chapter selected in AppConst". Any other
			// value is clamped to the last index of ActivityQuiz.chapter_no_all: with 5 chapters,
			// a position of 7 becomes 4. It is then used to look up the chapter number and name.
			if(chapter_position == 0){
				chapter_position = AppConst.select_chapter_position;
				chapter_no = AppConst.select_chapter_no;
				chapter_name = AppConst.select_chapter_name;
			}else{
				if(chapter_position>=ActivityQuiz.chapter_no_all.size())
					chapter_position=ActivityQuiz.chapter_no_all.size()-1;
				chapter_no = ActivityQuiz.chapter_no_all.get(chapter_position);
				chapter_name = ActivityPlay.chapter_name_all.get(chapter_position);
			}
			first_start = true;
			update_play_no_mp3_inside = false;
			aPlayListTask = new PlayListTask();
			aPlayListTask.execute(is_init_extern_data);
		}
	}
	/**
	 * Fires 100 ms after the first successful load and clears first_start, so the cards built
	 * while the pager first fills in do not animate, but later taps do. removeMessages drops any
	 * duplicate that is still queued.
	 */
	Handler mHandlerPagerSetComplete = new Handler() {
		public void handleMessage(Message msg) {
			first_start = false;
			mHandlerPagerSetComplete.removeMessages(0);
		}
	};
	/**
	 * Loads the card list on a background thread. A true parameter goes through get_word_list;
	 * false rereads the play_no_mp3 table, applying the bookmark filter and shuffle. Either way
	 * the result is a three-element list of result code, failure reason and cards, or null if the
	 * task was cancelled.
	 */
	class PlayListTask extends AsyncTask<Boolean, Void, ArrayList<Object>>{
		@Override
		protected void onPreExecute() {
			task_ing = true;
			try{
				if(pDialog!=null&&!ActivityPlayNoMp3.this.isFinishing())pDialog.show();
			}catch(IllegalArgumentException e){
			}catch(Exception e){
			}
			super.onPreExecute();
		}
		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			// BookMarkCount is rebuilt from scratch on every load, and it is written from the
			// background thread.
			BookMarkCount = 0;
			int result_code = 0;
			String reason_fail = "";
			ArrayList<Object> result_data = new ArrayList<Object>();
			ArrayList<PersonPlay> list_data = new ArrayList<PersonPlay>();
			// The first parameter is the only one read; execute must always be passed exactly one
			// Boolean.
			if(params[0]){
				result_data = get_word_list();
				result_code = (Integer) result_data.get(0);
				reason_fail = (String) result_data.get(1);
				list_data = (ArrayList<PersonPlay>) result_data.get(2);
			}else{
				// The play_no_mp3 path always reports success (code 1); an empty table yields a
				// list holding only the marker card.
				result_code = 1;
				MyWordDb mMyWordDbManager = new MyWordDb(ActivityPlayNoMp3.this);
				// The trailing index comments match the columnArray.get(n) reads in the PersonPlay
				// constructor below, so any added or removed column must keep those positions in
				// step.
				ArrayList<String> columnArray = new ArrayList<String>();
				columnArray.clear();
				columnArray.add("_id");//0
				columnArray.add("deck_no");//1
				columnArray.add("chapter_no");//2
				columnArray.add("word_no");//3
				columnArray.add("word_name");//4
				columnArray.add("word_solution");//5
				columnArray.add("word_pronunciation");//6
				columnArray.add("word_image_thumbnail_url");//7
				columnArray.add("word_image_basic_url");//8
				columnArray.add("word_sound_url");//9
				columnArray.add("is_sdcard_sound");//10
				columnArray.add("speaker_no_all");//11
				columnArray.add("speaker_no_select");//12
				columnArray.add("is_right");//13
				columnArray.add("bookmark");//14
				columnArray.add("group_no");//15
				columnArray.add("download_no");//16
				columnArray.add("language1");//17
				columnArray.add("language2");//18
				columnArray.add("create_type");//19
				
				List<Bundle> bundles_word_play;
				// In bookmark view only rows with bookmark=1 are read, so every card in that view
				// starts out bookmarked.
				if(is_bookmark_play){
					bundles_word_play = mMyWordDbManager.getDataFromDB("play_no_mp3", columnArray, "_id>=0 AND bookmark=1");
				}else{
					bundles_word_play = mMyWordDbManager.getDataFromDB("play_no_mp3", columnArray, "_id>=0");
				}
				 
		        int total_count = bundles_word_play.size();
		        // Switching between bookmark and full view always turns shuffle off, so the new
		        // list comes back in table order.
		        if(bookmark_view_change)is_shuffle_play = false;
		        
				if(is_shuffle_play)Collections.shuffle(bundles_word_play);
		        
		        for(int i = 0 ; i<total_count ; i++){
		        	// Every column arrives as a string and numeric ones go through
		        	// Integer.parseInt, which throws NumberFormatException on an empty or
		        	// non-numeric value.
		        	int tmp_bookmark = Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(14)));
		        	if(tmp_bookmark==1)BookMarkCount++;
		        	PersonPlay p = new PersonPlay(Integer.parseInt(bundles_word_play.get(i).getString(columnArray.get(0))), 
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
		    				true);
					list_data.add(p);
		        }
		        mMyWordDbManager.close();
				// This marker card (id -99, empty strings) is always last. instantiateItem draws
				// it as the end-of-deck page, and the title counts size()-1 so the marker card is
				// not counted as a word.
				PersonPlay p = new PersonPlay(
        				-99, -99,-99, -99, 
        				"", 
        				"", "", "", "",
        				"", -99, "",-99, -99, 
        				-99,-99,-99, -99,
        				-99, -99, -99, true);
				list_data.add(p);
			}
			// A cancelled task returns null; AsyncTask routes it to onCancelled, so onPostExecute
			// never sees that null from a cancel.
			if(isCancelled()){
				result_data = null;
			}else{
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data);
			}
			return result_data;
		}
		
		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try{
				if(pDialog!=null&&pDialog.isShowing()&&!ActivityPlayNoMp3.this.isFinishing())pDialog.dismiss();
			}catch(IllegalArgumentException e){
				pDialog.setCancelable(true);
			}catch(Exception e){
				pDialog.setCancelable(true);
			}finally{
			}
			
			if(result_data!=null){
				int result_code = (Integer) result_data.get(0);
				String reason_fail = (String) result_data.get(1);
				ArrayList<PersonPlay> items = (ArrayList<PersonPlay>) result_data.get(2);
				// Any result other than 1 hides the pager and shows the retry panel, whose text
				// the switch below fills in per code.
				if(result_code==1){
					loading_success(true);
				}else{
					loading_success(false);
				}
				switch (result_code) {
				case 1:
					// On the first load a new adapter is attached; on a reload triggered by
					// shuffle or bookmark mode the same adapter just swaps its list, which keeps
					// the pager's listener and settings.
					if(items!=null&&items.size()!=0){
						if(!update_play_no_mp3_inside){
							adapter_viewPager = new FragmentStatePagerAdapter(ActivityPlayNoMp3.this,items,mGlideRequestManager);
							mPager.setAdapter(adapter_viewPager);
						}else{
							if(adapter_viewPager!=null)adapter_viewPager.updateItems(items);
						}
						// The title shows a 1-based card number over the word count. With 10 words
						// plus the marker card (size 11), card 0 reads "1/10"; on the marker card
						// (index 10) the number is not incremented, so it reads "10/10".
						lastPage = current_card;
						mPager.setCurrentItem(current_card, true);
						int current_card_tmp;
						if(items.size()-1==current_card){
							current_card_tmp = current_card;
						}else{
							current_card_tmp = current_card+1;
						}
						txt_title.setText(Integer.toString(current_card_tmp)+"/"+Integer.toString(items.size()-1)+" ("+chapter_name+")");
						// loading_success(true) has just made the bookmark button visible, and
						// this block overrides that: the button stays only when at least one word
						// is bookmarked and the list is not itself the bookmark list.
						if(BookMarkCount>0){
							if(is_bookmark_play){
								btn_BookMark.setBackgroundResource(R.drawable.btn_playing_bookmark_on);
							}else{
								btn_BookMark.setBackgroundResource(R.drawable.btn_playing_bookmark);
							}
							
							if (ActivityWordList.action_type.equals("bookmark")){
								btn_BookMark.setVisibility(View.GONE);
							}else{
								btn_BookMark.setVisibility(View.VISIBLE);
							}
						}else{
							btn_BookMark.setVisibility(View.GONE);
						}
						// The animated tap hint appears until FIRST_PLAY_CARD_INFO is saved as
						// true, which happens the first time a card or the hint itself is tapped.
						settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
						if(!settings.getBoolean("FIRST_PLAY_CARD_INFO", false)){
							mGlideRequestManager.load(R.drawable.img_playing_tap)
								.asGif().into(image_touch);
							image_touch.setVisibility(View.VISIBLE);
						}
					}
					if(is_shuffle_play){
						btn_shuffle.setBackgroundResource(R.drawable.btn_playing_shuffle_on);
					}else{
						btn_shuffle.setBackgroundResource(R.drawable.btn_playing_shuffle);
					}
					// Only the first successful load schedules the message that clears
					// first_start.
					if(first_start)mHandlerPagerSetComplete.sendEmptyMessageDelayed(0, 100);
					break;
				// Code 3 carries the reason text produced by UtilsFunction.network_status_0 in
				// get_word_list.
				case 3:
					txt_empty_play_no_mp3.setText(reason_fail);
					break;
				// get_word_list maps an SQLException to code 65.
				case 65:
					txt_empty_play_no_mp3.setText(getResources().getString(R.string.info_error_sql_exception));
					break;
				// Code 77 leaves the retry panel's text unchanged.
				case 77:
					break;
				// The message shown comes from UtilsFunction.http_connect_error; only its text
				// element is used here.
				case -88:
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityPlayNoMp3",getClass().getSimpleName());
						int result_code_tmp = (Integer) http_result_data.get(0);
						String http_error_msg = (String) http_result_data.get(1);
						txt_empty_play_no_mp3.setText(http_error_msg);
						break;
				// get_word_list returns -99 when no network is available, before any request is
				// made.
				case -99:
					txt_empty_play_no_mp3.setText(getResources().getString(R.string.info_network_connect_fail));
					break;
				default:
					UtilsFunction.result_error(Integer.toString(result_code),"ActivityPlayNoMp3",getClass().getSimpleName());
					break;
				}
			}else{
				UtilsFunction.result_error("null","ActivityPlayNoMp3",getClass().getSimpleName());
			}
			// These flags are reset after every result, including failures, so the page listener
			// handles selections again and the next load is treated normally.
			update_play_no_mp3_inside = false;
			bookmark_view_change = false;
			task_ing = false;
			super.onPostExecute(result_data);
		}
		@Override
		protected void onCancelled(ArrayList<Object> objects) {
			super.onCancelled(objects);
			is_shuffle_play = false;
			is_bookmark_play = false;
			bookmark_view_change = false;
			update_play_no_mp3_inside = false;
			task_ing = false;
			txt_empty_play_no_mp3.setText(getResources().getString(R.string.info_loading_cancel));
			loading_success(false);
		}
	}
	/**
	 * Switches between the pager with its top-bar buttons and the empty/retry panel; callers may
	 * override the bookmark button's visibility afterwards.
	 */
	void loading_success(boolean loading_result){
		if(loading_result){
			RelativeLayout_empty_play_no_mp3.setVisibility(View.GONE);
			mPager.setVisibility(View.VISIBLE);
			RelativeLayout_Empty.setVisibility(View.VISIBLE);
			btn_Setting.setVisibility(View.VISIBLE);
			btn_BookMark.setVisibility(View.VISIBLE);
			
		}else{
			RelativeLayout_empty_play_no_mp3.setVisibility(View.VISIBLE);
			mPager.setVisibility(View.GONE);
			RelativeLayout_Empty.setVisibility(View.GONE);
			btn_Setting.setVisibility(View.GONE);
			btn_BookMark.setVisibility(View.GONE);
			
		}
	}
	/**
	 * Runs on PlayListTask's background thread. The download, tab_download and sample action types
	 * fetch the chapter's words with a remote request; every other type reads the local bookmark
	 * or word table. Both paths hand their rows to insertTransactionDataPlayNoMp3 and take
	 * result_code, BookMarkCount and list_data from the map it returns. Exceptions become result
	 * codes, and the database is closed in finally.
	 */
	ArrayList<Object> get_word_list(){
		ArrayList<Object> result_data = new ArrayList<Object>();
		ArrayList<PersonPlay> list_data = new ArrayList<PersonPlay>();

		int result_code = 0;

		String reason_fail = "";
		MyWordDb mMyWordDbManager = new MyWordDb(this);
		JSONObject jsonObject = null;
		try {
			if(ActivityWordList.action_type.equals("download")||ActivityWordList.action_type.equals("tab_download")||ActivityWordList.action_type.equals("sample")){
				// With no network the method returns -99 at once; the finally block still closes
				// the database.
				if(!UtilsFunction.isNetworkAvailable()){
					result_data.add(-99);
					result_data.add(reason_fail);
					result_data.add(list_data);
					return result_data;
				}
				// value and col are parallel lists: each value must be added together with its
				// column name so their indexes stay aligned.
				ArrayList<Object> value = new ArrayList<Object>();
				ArrayList<String> col = new ArrayList<String>();
				value.add("word_list");
				col.add("action");
				value.add(Integer.toString(AppConst.select_group_no));
				col.add("group_no");
				value.add(Integer.toString(AppConst.select_deck_no));
				col.add("deck_no");
				value.add(Integer.toString(chapter_no));
				col.add("chapter_no");
				value.add(Integer.toString(AppConst.select_speaker_no_select));
				col.add("speaker_no");
				
				jp = new AppJson("http://service.flashcards.example/do.php",col,value,3000,4000);
				jsonObject = jp.getJSONObject();
				// A status of "1" means success. Any other status is turned into a result code and
				// reason by UtilsFunction.network_status_0, and the reason text reaches the retry
				// panel when the code is 3.
				if (jsonObject.getString("status").equals("1")) {
					JSONObject response = jsonObject.getJSONObject("response");
					JSONArray jsonArray_word_list = response.getJSONArray("word_list");
					HashMap<String, Object> result_map = mMyWordDbManager.insertTransactionDataPlayNoMp3(null, null, null, jsonArray_word_list);
					result_code = (Integer) result_map.get("result_code");
					BookMarkCount = (Integer) result_map.get("BookMarkCount");
					list_data = (ArrayList<PersonPlay>) result_map.get("list_data");
				}else {
					ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
					result_code = (Integer) result_info.get(0);
					reason_fail = (String) result_info.get(1);
				}
			}else{
				// This column set differs from PlayListTask's and is passed along with the rows,
				// so insertTransactionDataPlayNoMp3 can read the bundles by these names.
				ArrayList<String> columnArray = new ArrayList<String>();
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
				List<Bundle> bundles_my_word;
				// Rows from the bookmark table also carry chapter, group, download number and
				// create type, so those four columns are requested only in that case.
				if(ActivityWordList.action_type.equals("bookmark")){
					columnArray.add("chapter_no");
					columnArray.add("group_no");
					columnArray.add("download_no");
					columnArray.add("create_type");
					bundles_my_word = mMyWordDbManager.getDataFromDB("bookmark", columnArray, "_id>0 ORDER BY _id ASC");
				}else{
					bundles_my_word = mMyWordDbManager.getDataFromDB("word", columnArray, "deck_no =" + AppConst.select_deck_no + " AND chapter_no="+chapter_no+" ORDER BY _id ASC");
				}
				
				// The open database manager is passed in as well as used for the result, and it is
				// closed in finally once the call returns.
				HashMap<String, Object> result_map = mMyWordDbManager.insertTransactionDataPlayNoMp3(bundles_my_word, columnArray, mMyWordDbManager, null);
				result_code = (Integer) result_map.get("result_code");
				BookMarkCount = (Integer) result_map.get("BookMarkCount");
				list_data = (ArrayList<PersonPlay>) result_map.get("list_data");
			}
		} catch (SQLException e) {
			// An SQLException surfaces as code 65; JSON and other failures are mapped by
			// UtilsFunction helpers, which also get the parsed response if there is one.
			result_code = 65;
		}catch (JSONException e){
			result_code = UtilsFunction.http_json_exception(e.toString());
		}
		catch (Exception e) {
			result_code = UtilsFunction.http_exception(e.toString(),jsonObject);
		}finally{
			if(mMyWordDbManager!=null) mMyWordDbManager.close();
		}
		result_data.add(result_code);
		result_data.add(reason_fail);
		result_data.add(list_data);
		return result_data;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.RelativeLayout_back:
			// The on-screen back button does not close the activity directly; BookMarkServerTask
			// finishes it after syncing bookmarks.
			new BookMarkServerTask().execute();
			break;
		case R.id.btn_shuffle:
			if(!task_ing){
				if(getResources().getInteger(R.integer.flurry_check_flag)==1){
					FlurryAgent.logEvent("play_no_mp3_listen_shuffle");
				}	
				// Toggling shuffle restarts at the first card and rereads play_no_mp3 in place
				// (false, not the remote source); PlayListTask shuffles only when the flag is now
				// on.
				is_shuffle_play = !is_shuffle_play;
				current_card = 0;
				lastPage = current_card;
				update_play_no_mp3_inside = true;
				aPlayListTask = new PlayListTask();
				aPlayListTask.execute(false);
			}
			break;
		case R.id.btn_BookMark:
			// Bookmark view can only be toggled while at least one word is bookmarked, because an
			// empty filtered list would hold only the marker card.
			if(!task_ing&&BookMarkCount>0){
				if(getResources().getInteger(R.integer.flurry_check_flag)==1){
					FlurryAgent.logEvent("play_no_mp3_listen_bookmark");
				}
				is_bookmark_play = !is_bookmark_play;
				current_card = 0;
				lastPage = current_card;
				bookmark_view_change = true;
				update_play_no_mp3_inside = true;
				aPlayListTask = new PlayListTask();
				aPlayListTask.execute(false);
			}
			break;
		case R.id.btn_Setting:
			Intent intent_setting = new Intent(ActivityPlayNoMp3.this, ActivitySettingPlay.class);
			intent_setting.putExtra("is_sound", false);
			// Request code 1; onActivityResult reads the returned CARD_VIEW_MODE from the settings
			// screen.
			startActivityForResult(intent_setting,1);
			overridePendingTransition(R.anim.leftin,R.anim.leftout);
			break;
		case R.id.image_touch:
			if(!task_ing){
				// The hint overlay also flips the current card, except in mode 2 where cards do
				// not flip; an out-of-range current_card is ignored. Dismissing the hint records
				// that it has been seen.
				if(ActivityPlay.CARD_VIEW_MODE!=2&&adapter_viewPager!=null)
					try{
						PersonPlay tmp_card = adapter_viewPager.getItem(current_card);
						tmp_card.is_card_front = !tmp_card.is_card_front;
						adapter_viewPager.notifyDataSetChanged();
					}catch(IndexOutOfBoundsException e){
					}
				image_touch.setVisibility(View.GONE);
				settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
				editor = settings.edit();
				editor.putBoolean("FIRST_PLAY_CARD_INFO", true);
				editor.commit();
			}
			break;
		case R.id.txt_again_play_no_mp3:
			if(!task_ing){
				// A retry uses the same source choice as the initial load.
				aPlayListTask = new PlayListTask();
				aPlayListTask.execute(is_init_extern_data);
			}
			break;
		default:
			break;
	}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The switch is on resultCode, not requestCode. Result 1 redraws every page only when the
		// card view mode actually changed and no task is running.
		switch (resultCode) {
		case 1:
			int get_CARD_VIEW_MODE = data.getIntExtra("CARD_VIEW_MODE", 0);
			if(ActivityPlay.CARD_VIEW_MODE!=get_CARD_VIEW_MODE&&adapter_viewPager!=null&&!task_ing){
				ActivityPlay.CARD_VIEW_MODE = get_CARD_VIEW_MODE;
				adapter_viewPager.notifyDataSetChanged();
			}
			break;
		// Result code 5 opens the login screen.
		case 5:
			Intent intent_login = new Intent(ActivityPlayNoMp3.this, ActivityLogin.class);
			startActivity(intent_login);
			break;
		default:
			break;
		}
	}
	/**
	 * Syncs bookmark changes before leaving. All adapter items plus bookmark_change go to
	 * UtilsFunction.modify_play_bookmark_common in the background. Codes 1, 99 and 3 then leave
	 * the screen, either to the next chapter or by finishing. Code -88 shows an error toast and
	 * stays. Codes 66, 77 and -99 stay without a message.
	 */
	class BookMarkServerTask extends AsyncTask<Void, Void, ArrayList<Object>>{ 
		@Override
		protected void onPreExecute() {
			task_ing = true;
			try{
				if(pDialog!=null&&!pDialog.isShowing()&&!ActivityPlayNoMp3.this.isFinishing())pDialog.show();
			}catch(IllegalArgumentException e){
			}catch(Exception e){
			}finally{
			}
			super.onPreExecute();
		}
		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			ArrayList<PersonPlay> items = null;
			// items stays null when no list was ever loaded, for example after a failed first
			// load.
			if(adapter_viewPager!=null)items = adapter_viewPager.getItemAll();
			
			return  UtilsFunction.modify_play_bookmark_common(items,bookmark_change);
		}
		
		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			task_ing = false;
			try{
				if(pDialog!=null&&pDialog.isShowing()&&!ActivityPlayNoMp3.this.isFinishing()) pDialog.dismiss();
			}catch(IllegalArgumentException e){
			}catch(Exception e){
			}finally{
			}
			if(result_data!=null){
				int result_code = (Integer) result_data.get(0);
				String reason_fail = (String) result_data.get(1);
				switch (result_code) {
				case 66:
				case 77:
					break;
				case 1:
				case 99:
					// Code 99 shows a toast that bookmarks can be saved after logging in, and the
					// screen is still left as with code 1.
					if(result_code==99){
						Toast.makeText(ActivityPlayNoMp3.this,"로그인을 하면 북마크를 저장할 수 있습니다.", Toast.LENGTH_SHORT).show();
					}
					if(is_next_day_play){
						next_day_play();
					}else{
						backfun();
					}
					break;
				case 3:
					Toast.makeText(ActivityPlayNoMp3.this,reason_fail,Toast.LENGTH_SHORT).show();
					if(is_next_day_play){
						next_day_play();
					}else{
						backfun();
					}
					break;
				// After a connection error the activity stays open, so the user can press back
				// again to retry the sync.
				case -88:
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityPlayNoMp3",getClass().getSimpleName());
					int result_code_tmp = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);
					Toast.makeText(ActivityPlayNoMp3.this, http_error_msg,Toast.LENGTH_SHORT).show();
					break;
				case -99:
					break;
				default:
					UtilsFunction.result_error(Integer.toString(result_code),"ActivityPlayNoMp3",getClass().getSimpleName());
					break;
				}
			}else{
				UtilsFunction.result_error("null","ActivityPlayNoMp3",getClass().getSimpleName());
			}
			// Reset after every result, so a later plain back press only finishes the activity.
			is_next_day_play = false;
			super.onPostExecute(result_data);
		}
	}
	/**
	 * Toggles the bookmark on the card at the given pager position. The change is written to the
	 * bookmark table (insert or delete), the word table and the play_no_mp3 table. The in-memory
	 * item is updated directly, and flags are set so the word list and My Word menu refresh and
	 * BookMarkServerTask knows something changed.
	 */
	class bookmark extends AsyncTask<Integer, Void, ArrayList<PersonPlay>>{

		@Override
		protected void onPreExecute() {
			task_ing = true;
			try{
				if(pDialog!=null&&!pDialog.isShowing()&&!ActivityPlayNoMp3.this.isFinishing())pDialog.show();
			}catch(IllegalArgumentException e){
			}catch(Exception e){
			}finally{
			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<PersonPlay> doInBackground(Integer... params) {
			int get_tag = params[0];
			ArrayList<PersonPlay> items = new ArrayList<PersonPlay>();
			if(adapter_viewPager!=null)items = adapter_viewPager.getItemAll();
			MyWordDb mMyWordDbManager = new MyWordDb(ActivityPlayNoMp3.this);
			mMyWordDbManager.tbReCreate_if_exist("bookmark");
			mMyWordDbManager.tbReCreate_if_exist("bookmark_index");
			
			// These static flags tell the word list and My Word menu to reload, and
			// bookmark_change makes BookMarkServerTask send the updated items on exit.
			ActivityWordList.update_myword_wordlist = true;
			FragmentMenuMyWord.UpdateMenuMyWord = true;
			bookmark_change = true;
			bookmark_selcet_flag = true;
			int tmp_deck_no;
			// For download types the My Word deck number comes from FragmentShareChapterList; a
			// deck number of -99 skips the word-table update.
			if(ActivityWordList.action_type.equals("download")||ActivityWordList.action_type.equals("tab_download")){
				tmp_deck_no = FragmentShareChapterList.select_is_my_word_deck_no;
			}else{
				tmp_deck_no = items.get(get_tag).deck_no;
			}
			
			// Toggles the flag on the shared item and adjusts BookMarkCount by one, so the count
			// stays in step without a reload.
			if(items.get(get_tag).bookmark == 0){
				items.get(get_tag).bookmark = 1;
				HashMap<String, Object> bookmark_info = new HashMap<String, Object>();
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
				BookMarkCount++;
			}else{
				items.get(get_tag).bookmark = 0;
				// A bookmark row is matched on download number, group, chapter, word number and
				// create type, the same key used for the play_no_mp3 update below.
				mMyWordDbManager.deleteDataFromDB("bookmark", "download_no="+items.get(get_tag).download_no+" AND group_no="+items.get(get_tag).group_no+" AND chapter_no="+items.get(get_tag).chapter_no+" AND word_no="+items.get(get_tag).word_no+" AND create_type="+items.get(get_tag).create_type);
				BookMarkCount--;
			}
			if(tmp_deck_no!=-99)mMyWordDbManager.updateDataFromDB("word", "bookmark="+items.get(get_tag).bookmark+" where deck_no ="+tmp_deck_no+" AND chapter_no="+items.get(get_tag).chapter_no+" AND word_no="+items.get(get_tag).word_no);
			mMyWordDbManager.updateDataFromDB("play_no_mp3", "bookmark="+items.get(get_tag).bookmark+" where download_no ="+items.get(get_tag).download_no+" AND group_no="+items.get(get_tag).group_no+" AND chapter_no="+items.get(get_tag).chapter_no+" AND word_no="+items.get(get_tag).word_no+" AND create_type="+items.get(get_tag).create_type);
			mMyWordDbManager.close();
			return items;
		}

		@Override
		protected void onPostExecute(ArrayList<PersonPlay> result_items) {
			task_ing = false;
			try{
				if(pDialog!=null&&pDialog.isShowing()&&!ActivityPlayNoMp3.this.isFinishing())pDialog.dismiss();
			}catch(IllegalArgumentException e){
			}catch(Exception e){
			}finally{
			}
			// task_ing was cleared just above, so the !task_ing checks here pass unless another
			// task started in between. While bookmarks remain, the button and pages are refreshed
			// in place.
			if(BookMarkCount>0){
				if(is_bookmark_play){
					btn_BookMark.setBackgroundResource(R.drawable.btn_playing_bookmark_on);
				}else{
					btn_BookMark.setBackgroundResource(R.drawable.btn_playing_bookmark);
				}
				if (ActivityWordList.action_type.equals("bookmark")){
					btn_BookMark.setVisibility(View.GONE);
				}else{
					btn_BookMark.setVisibility(View.VISIBLE);
				}
				if(adapter_viewPager!=null&&!task_ing)adapter_viewPager.updateItems(result_items);
			}else{
				// If the last bookmark was removed while in bookmark view, every card shown is now
				// unbookmarked, so the full list is reloaded in normal mode from the first card.
				if(!task_ing){
					if(is_bookmark_play){//북마크 카드보기는 북마크 삭제가 가능하기때문에
						is_bookmark_play = false;
						bookmark_view_change = true;
						current_card = 0;
						update_play_no_mp3_inside = true;
						aPlayListTask = new PlayListTask();
						aPlayListTask.execute(false);
					}else{
						btn_BookMark.setVisibility(View.GONE);
						if(adapter_viewPager!=null&&!task_ing)adapter_viewPager.updateItems(result_items);
					}
				}	
			}
			super.onPostExecute(result_items);
		}	
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getAction()==KeyEvent.ACTION_DOWN){
			switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				((AudioManager) getSystemService(AUDIO_SERVICE)).adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				break;
			case KeyEvent.KEYCODE_BACK:
				if(!task_ing)new BookMarkServerTask().execute();
				break;
			default:
				break;	
			}
		}
		// Returning true for every key consumes all of them, so the system's default back handling
		// never runs and leaving always goes through BookMarkServerTask.
		return true;
	}
	/**
	 * Opens a new copy of this activity for the next chapter and closes this one. The marker card
	 * offers this only when chapter_position is below the last index of
	 * ActivityQuiz.chapter_no_all, so chapter_position+1 is always a valid index there.
	 */
	void next_day_play(){
		if(getResources().getInteger(R.integer.flurry_check_flag)==1){
			FlurryAgent.logEvent("play_next_day_play");
		}	
		// is_init_extern_data true makes the next chapter load from its word source rather than
		// the play_no_mp3 table.
		Intent next_intent_play = new Intent(ActivityPlayNoMp3.this, ActivityPlayNoMp3.class);
		next_intent_play.putExtra("chapter_position", chapter_position+1);
		next_intent_play.putExtra("is_init_extern_data", true);
		startActivity(next_intent_play);
		overridePendingTransition(R.anim.leftin,R.anim.leftout);
		finish();
	}
	/**
	 * Closes with the right-slide transition, the opposite of next_day_play's.
	 */
	void backfun(){
		finish();
		overridePendingTransition(R.anim.rightin,R.anim.rightout);
	}
	/**
	 * Builds each pager page from a PersonPlay and uses the inflated view itself as the page key.
	 * items is the same list the activity and the bookmark task read and mutate, so a change to an
	 * item shows after notifyDataSetChanged.
	 */
	public class FragmentStatePagerAdapter extends PagerAdapter {
		private ArrayList<PersonPlay> items;
		private final Context context;
		private LayoutInflater mInflater;
		RequestManager mRequestManager;
		String image_url = "";
		public FragmentStatePagerAdapter(Activity activity,ArrayList<PersonPlay> items, RequestManager mglideRequestManager) {
			context = activity;
			mInflater = activity.getLayoutInflater();
			mRequestManager = mglideRequestManager;
			this.items = items;
		}
		public void updateItems(ArrayList<PersonPlay> items){
			this.items = items;
			notifyDataSetChanged();
		}
		public ArrayList<PersonPlay> getItemAll(){
			return items;
		}
		public PersonPlay getItem(int position){
			return items.get(position);
		}
		 @Override
		 public int getCount() {
			 return items.size();
		 }
		 
		 /**
		  * Always returning POSITION_NONE makes every notifyDataSetChanged destroy and rebuild all
		  * live pages; flips, bookmark icons and mode changes are redrawn this way.
		  */
		 @Override
		 public int getItemPosition(Object item) {
			 return POSITION_NONE;
		 }
		 @Override
		 public Object instantiateItem(ViewGroup pager, final int position) {
			 // Inflated without a parent and added to the pager by hand below, then removed again
			 // in destroyItem.
			 View pagerView = mInflater.inflate(R.layout.main_play_event, null);
			 TextView word_name = (TextView) pagerView.findViewById(R.id.word_name);
			 TextView word_solution = (TextView) pagerView.findViewById(R.id.word_solution);
			 ImageView image_Bookmark = (ImageView) pagerView.findViewById(R.id.image_Bookmark);
			 ImageView word_image_play = (ImageView) pagerView.findViewById(R.id.word_image_play);
			 ImageView view = (ImageView) pagerView.findViewById(R.id.image_Last_Card_Info_3);
			 TextView word_pronunciation = (TextView) pagerView.findViewById(R.id.word_pronunciation);
			 TextView word_solution_back = (TextView) pagerView.findViewById(R.id.word_solution_back);
			 TextView word_pronunciation_back = (TextView) pagerView.findViewById(R.id.word_pronunciation_back);
			 RelativeLayout layout = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_All);
			 RelativeLayout RelativeLayoutPlay_word = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_word);
			 RelativeLayout RelativeLayoutPlay_Last_Card = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card);
			 RelativeLayout RelativeLayoutPlay_Last_Card_Info_1 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card_Info_1);
			 RelativeLayout RelativeLayoutPlay_Last_Card_Info_2 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card_Info_2);
			 RelativeLayout RelativeLayoutPlay_Last_Card_Info_3 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_Last_Card_Info_3);
			 
			 RelativeLayout RelativeLayout_image = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayout_image);
			 RelativeLayout RelativeLayoutPlay_word_2_1 = (RelativeLayout) pagerView.findViewById(R.id.RelativeLayoutPlay_word_2_1);
			
			// The -99 marker card shows end-of-deck options in place of word content: restart,
			// switch to bookmark view, or go to the next chapter.
			if(items.get(position).id==-99){
   				RelativeLayoutPlay_Last_Card.setVisibility(View.VISIBLE);
   				// The next-chapter option exists only for these action types and only when another
   				// chapter follows in ActivityQuiz.chapter_no_all.
   				if((ActivityWordList.action_type.equals("download")||ActivityWordList.action_type.equals("my_deck_offline")||ActivityWordList.action_type.equals("my_deck_online"))&&chapter_position<ActivityQuiz.chapter_no_all.size()-1){
   					RelativeLayoutPlay_Last_Card_Info_3.setVisibility(View.VISIBLE);
   				}else{
   					RelativeLayoutPlay_Last_Card_Info_3.setVisibility(View.GONE);
   				}
   				image_Bookmark.setVisibility(View.GONE);
   				// The bookmark-view option needs at least one bookmark and is hidden when the list
   				// already is the bookmark list.
   				if(BookMarkCount>0&&!ActivityWordList.action_type.equals("bookmark")){
   					RelativeLayoutPlay_Last_Card_Info_2.setVisibility(View.VISIBLE);
   				}else{
   					RelativeLayoutPlay_Last_Card_Info_2.setVisibility(View.GONE);
   				}
   				RelativeLayoutPlay_Last_Card_Info_1.setTag(position);
   				// Restart: in normal view the pager jumps to card 0; in bookmark view the full
   				// list is reloaded first, since card 0 of the filtered list is not card 0 of the
   				// chapter.
   				RelativeLayoutPlay_Last_Card_Info_1.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!task_ing){
							current_card = 0;
	   						lastPage = current_card;
	   						if(!is_bookmark_play){
	   							mPager.setCurrentItem(current_card, true);
	   							UISetting();
	   						}else{
	   							is_bookmark_play = false;
								bookmark_view_change = true;
								update_play_no_mp3_inside = true;
								aPlayListTask = new PlayListTask();
								aPlayListTask.execute(false);
	   						}
						}
					}
				});
   				RelativeLayoutPlay_Last_Card_Info_2.setTag(position);
   				// Bookmark view: when already in it, the pager just rewinds; otherwise the list is
   				// reloaded filtered to bookmarked words.
   				RelativeLayoutPlay_Last_Card_Info_2.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!task_ing){
	   						current_card = 0;
	   						lastPage = current_card;
	   						if(is_bookmark_play){
	   							mPager.setCurrentItem(current_card, true);
	   							UISetting();
	   						}else{
	   							is_bookmark_play = true;
								bookmark_view_change = true;
								update_play_no_mp3_inside = true;
								aPlayListTask = new PlayListTask();
								aPlayListTask.execute(false);
	   						}
						}
					}
				});
   				RelativeLayoutPlay_Last_Card_Info_3.setTag(position);
   				// Goes to the next chapter through BookMarkServerTask, which calls next_day_play
   				// after the sync succeeds.
   				RelativeLayoutPlay_Last_Card_Info_3.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if(!task_ing){
	      					is_next_day_play = true;
	      					new BookMarkServerTask().execute();
						}
					}
				});
   			}else{
   				RelativeLayoutPlay_Last_Card.setVisibility(View.GONE);
   				image_Bookmark.setVisibility(View.VISIBLE);
   				// Mode 1 puts the solution on the front with its own line limit, and moves the
   				// word and pronunciation to the back, with text sizes swapped to match.
   				if(ActivityPlay.CARD_VIEW_MODE==1){
   					word_name.setTextSize(word_solution_text_size);
   					word_solution_back.setTextSize(word_name_text_size);
   					word_name.setMaxLines(getResources().getInteger(R.integer.text_max_lines_nomp3_solution));
   					word_name.setText(items.get(position).word_solution);
   					word_solution.setText(items.get(position).word_name);
   					word_solution_back.setText(items.get(position).word_name);
   					word_pronunciation_back.setText(items.get(position).word_pronunciation);
   				}else{
   					word_name.setTextSize(word_name_text_size);
   					word_solution_back.setTextSize(word_solution_text_size);
   					word_name.setMaxLines(getResources().getInteger(R.integer.text_max_lines_nomp3_normal));
   					word_name.setText(items.get(position).word_name);
   					word_solution.setText(items.get(position).word_solution);
   					word_solution_back.setText(items.get(position).word_solution);
   				}
   				word_solution.setTextSize(word_solution_text_size);
   				word_pronunciation.setTextSize(word_pronunciation_text_size);
    				// Mode 2 shows word, solution and pronunciation together with no flip; the
    				// word image decides the layout weights below.
    				if(ActivityPlay.CARD_VIEW_MODE==2){	
    					word_name.setVisibility(View.VISIBLE);
						word_solution.setVisibility(View.VISIBLE);
						word_solution_back.setVisibility(View.GONE);
						if(items.get(position).word_pronunciation.length()==0){
							word_pronunciation.setVisibility(View.GONE);
						}else{
							word_pronunciation.setVisibility(View.VISIBLE);
							word_pronunciation.setText(items.get(position).word_pronunciation);
						}
						if(items.get(position).word_image_basic_url.length()!=0){
							RelativeLayout_image.setVisibility(View.VISIBLE);
							word_image_play.setVisibility(View.VISIBLE);
							// With an image the text area's layout weight drops to share the row
							// with the image block; without one the image block is hidden and the
							// text gets the larger weight, centred.
							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
							lp.weight = 2.45f;
							RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
							RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);
							// When is_siwon_school_tab is set, a local copy from
							// UtilsFunction.get_sdcard_word_image is used if that file exists;
							// otherwise the remote URL is loaded. Glide shows img_empty if loading
							// fails.
							if(is_siwon_school_tab){
								image_url = UtilsFunction.get_sdcard_word_image(items.get(position).word_image_basic_url);
								if(new File(image_url).exists()){

								}else{
									image_url = items.get(position).word_image_basic_url;
								}
							}else{
								image_url = items.get(position).word_image_basic_url;
							}
							mRequestManager.load(image_url)
				    			.placeholder(R.color.no_color)
								.error(R.drawable.img_empty)
				    			.into(word_image_play);
						}else{
							RelativeLayout_image.setVisibility(View.GONE);
							LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
							lp.weight = 4.5f;
							RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
							RelativeLayoutPlay_word_2_1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
							RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);
						}
    				}else{
    					// In flip modes a first pass hides the side that is not showing, and the
    					// block below then sets the final visibility for each side.
    					word_solution.setVisibility(View.GONE);
    					if(items.get(position).is_card_front){
    						word_solution_back.setVisibility(View.GONE);
    					}else{
    						word_name.setVisibility(View.GONE);
    						word_pronunciation.setVisibility(View.GONE);
    					}

    					// The flip animation runs only on the current card, never during the first
    					// load, and never on the rebuild right after a bookmark toggle, so pages
    					// built beside it or for other reasons do not animate.
    					if(!bookmark_selcet_flag){
    						if(current_card==position){
    							if(!first_start){
    								// It pivots on the screen's centre, and it is reversed when
    								// the card has just turned to its front.
    								FlipAnimator animator = new FlipAnimator(RelativeLayoutPlay_word, RelativeLayoutPlay_word, metrics.widthPixels / 2, metrics.heightPixels / 2);
    								if(items.get(position).is_card_front){
    									animator.reverse();
    								}
    								RelativeLayoutPlay_word.startAnimation(animator);
    							}
    						}
    					}
    					
    					// On the front, pronunciation appears only in mode 0 and only when it is
    					// not empty; the image layout follows the same rules as mode 2.
    					if(items.get(position).is_card_front){
    						word_solution_back.setVisibility(View.GONE);
    						word_pronunciation_back.setVisibility(View.GONE);
    						word_name.setVisibility(View.VISIBLE);
    						word_solution.setVisibility(View.GONE);
    						if(ActivityPlay.CARD_VIEW_MODE==0){
    							if(items.get(position).word_pronunciation.length()==0){
        							word_pronunciation.setVisibility(View.GONE);
        						}else{
        							word_pronunciation.setVisibility(View.VISIBLE);
        							word_pronunciation.setText(items.get(position).word_pronunciation);
        						}
    						}else{
    							word_pronunciation.setVisibility(View.GONE);
    						}
    						
							if(items.get(position).word_image_basic_url.length()!=0){
								RelativeLayout_image.setVisibility(View.VISIBLE);
								word_image_play.setVisibility(View.VISIBLE);
								LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
								lp.weight = 2.45f;
								RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
								RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);
								if(is_siwon_school_tab){
									image_url = UtilsFunction.get_sdcard_word_image(items.get(position).word_image_basic_url);
									if(new File(image_url).exists()){

									}else{
										image_url = items.get(position).word_image_basic_url;
									}
								}else{
									image_url = items.get(position).word_image_basic_url;
								}
								mRequestManager.load(image_url)
					    			.placeholder(R.color.no_color)
									.error(R.drawable.img_empty)
					    			.into(word_image_play);
							}else{
								RelativeLayout_image.setVisibility(View.GONE);
								LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) RelativeLayoutPlay_word_2_1.getLayoutParams();
								lp.weight = 4.5f;
								RelativeLayoutPlay_word_2_1.setLayoutParams(lp);
								RelativeLayoutPlay_word_2_1.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
								RelativeLayoutPlay_word_2_1.setPadding(UtilsFunction.getPixels(1), 0, UtilsFunction.getPixels(1), 0);
							}
    					}else{
    						word_name.setVisibility(View.GONE);
    						word_solution.setVisibility(View.GONE);
    						word_pronunciation.setVisibility(View.GONE);
    						word_solution_back.setVisibility(View.VISIBLE);
    						// On the back, pronunciation appears only in mode 1, where the word
    						// itself is on the back.
    						if(ActivityPlay.CARD_VIEW_MODE==1){
    							if(items.get(position).word_pronunciation.length()==0){
                					word_pronunciation_back.setVisibility(View.GONE);
                				}else{
                					word_pronunciation_back.setVisibility(View.VISIBLE);
                					word_pronunciation_back.setText(items.get(position).word_pronunciation);
                				}
    						}else{
    							word_pronunciation_back.setVisibility(View.GONE);
    						}
    					}
    				}
    				// The flag is cleared by the first word card built after a bookmark toggle, so
    				// it suppresses only that single rebuild's animation.
    				if(bookmark_selcet_flag)bookmark_selcet_flag = false;
    				if(items.get(position).bookmark==0){
    					image_Bookmark.setBackgroundResource(R.drawable.btn_playing_bookmark_big);
    				}else{
    					image_Bookmark.setBackgroundResource(R.drawable.btn_playing_bookmark_big_over);
    				}
    				
    				RelativeLayoutPlay_word.setTag(position);
    				// A tap flips only the card at current_card; taps on neighbouring pages that
    				// peek in are ignored. The first flip also dismisses the hint and saves
    				// FIRST_PLAY_CARD_INFO.
    				RelativeLayoutPlay_word.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(!task_ing){
								if(current_card==(Integer)v.getTag()){
	    							if(ActivityPlay.CARD_VIEW_MODE!=2)
	    								try{
	    									items.get(current_card).is_card_front = !items.get(current_card).is_card_front;
		    								notifyDataSetChanged();
	    								}catch(IndexOutOfBoundsException e){
	    								}
    								if(image_touch.getVisibility()==View.VISIBLE){
    									image_touch.setVisibility(View.GONE);
    									settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
    									editor = settings.edit();
    									editor.putBoolean("FIRST_PLAY_CARD_INFO", true);
    									editor.commit();
    								}
    							}
							}
						}
					});
    				
    				image_Bookmark.setTag(position);
    				image_Bookmark.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							if(!task_ing){
								// With loginNo 0 a two-button dialog is opened with request code 5
								// instead of bookmarking; otherwise the card's position goes to
								// the bookmark task.
								if (AppConst.loginNo == 0) {
									Intent intent_login = new Intent(ActivityPlayNoMp3.this, ActivityDialogTwoButton.class);
									intent_login.putExtra("kind", 1);
									ActivityPlayNoMp3.this.startActivityForResult(intent_login,5);
									
								} else {
										int get_tag = (Integer)v.getTag();
										new bookmark().execute(get_tag);
								}
							}
						}
					});
    			}
				 ((ViewPager) pager).addView(pagerView);
				 // The same view object is returned as the page key, which isViewFromObject
				 // matches by identity.
				 return pagerView;
				
		 }
		 
		 @Override
		 public void destroyItem(ViewGroup pager, int position, Object view) {
			 ((ViewPager) pager).removeView((View) view);
		 }
		 
		 @Override
		 public boolean isViewFromObject(View pager, Object obj) {
			 // Identity comparison works because instantiateItem returns the page view itself as
			 // its key.
			 return pager == obj;
		 }
		 
		 @Override
		 public void startUpdate(ViewGroup container) {
		 }
		 
		 @Override
		 public void finishUpdate(ViewGroup container) {
		 }
		 
		 @Override
		 public void restoreState(Parcelable arg0, ClassLoader arg1) {
			 
		 }
		 
		 @Override
		 public Parcelable saveState() {
			 return null;
		 }
	}
	/**
	 * Sets the title as "number/total (chapter)", using the same count as PlayListTask's
	 * onPostExecute: the total excludes the marker card, and the number is not incremented on that
	 * last card. It reads adapter_viewPager, so it is only called once a list has been loaded.
	 */
	void UISetting() {
		int current_card_tmp;
		if(adapter_viewPager.getCount()-1==current_card){
			current_card_tmp = current_card;
		}else{
			current_card_tmp = current_card+1;
		}
		txt_title.setText(Integer.toString(current_card_tmp)+"/"+Integer.toString(adapter_viewPager.getCount()-1)+" ("+chapter_name+")");
	}
}
