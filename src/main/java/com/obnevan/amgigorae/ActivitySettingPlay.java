/*
 * Runs the playback settings screen, which covers the card view mode, the auto-stop timer, the
 * auto card-open delay and, when opened for sound playback, the choice of speaker voice. onCreate
 * loads saved values from the "APP_SETTING_PREF" preferences and draws them through the Change_
 * methods. Each click updates a field, pushes the new timing into static PlayService or
 * ActivityPlay fields, and commits it back to preferences. In sound mode SpeakerListTask fills
 * plist_speaker for PersonAdapterSpeaker, and tapping a speaker runs ChangeSoundFilePathTask to
 * rewrite the stored sound URLs. Leaving the screen returns CARD_VIEW_MODE to the caller.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.DatabaseUtils;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and item-click listener, so every settings row, both toggle images
 * and the speaker list are dispatched through onClick and onItemClick below.
 */
public class ActivitySettingPlay extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener 
{
	/**
	 * Passed as a tag to the UtilsFunction error helpers in both tasks.
	 */
	final String activity_name = "ActivitySettingPlay";
	
	// Layout
	LinearLayout LinearLayout_Setting_4, LinearLayout_Setting_5;
	RelativeLayout RelativeLayout_back;
	RelativeLayout RelativeLayout_Setting_1, RelativeLayout_Setting_4, RelativeLayout_Setting_5;
	RelativeLayout RelativeLayout_Setting_3_1, RelativeLayout_Setting_3_2, RelativeLayout_Setting_3_3;
	RelativeLayout RelativeLayout_Setting_4_1, RelativeLayout_Setting_4_2, RelativeLayout_Setting_4_3, RelativeLayout_Setting_4_4;	
	RelativeLayout RelativeLayout_Setting_5_1, RelativeLayout_Setting_5_2, RelativeLayout_Setting_5_3, RelativeLayout_Setting_5_4;	
	TextView txt_Setting_1_Name, txt_Setting_2_Name;
	TextView txt_Setting_3_1, txt_Setting_3_2, txt_Setting_3_3;
	TextView txt_Setting_4_1, txt_Setting_4_2, txt_Setting_4_3, txt_Setting_4_4;
	TextView txt_Setting_5_1, txt_Setting_5_2, txt_Setting_5_3, txt_Setting_5_4;
	TextView txt_auto_time;
	TextView txt_auto_card_open;
	TextView back_Title;
	ImageView image_Setting_3_1, image_Setting_3_2, image_Setting_3_3;
	ImageView image_Setting_4;
	ImageView image_Setting_5;
	
	/**
	 * Both are reassigned from getSharedPreferences inside each Change_ method just before
	 * writing, so they hold no state between calls.
	 */
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	
	/**
	 * Read from "REPEAT" with a default of 3 and only displayed; nothing on this screen changes
	 * it.
	 */
	int PlayTime;
	/**
	 * Delay in seconds, where 0 means off; the rows set 3, 5, 7 or 10, and the toggle switches
	 * between 0 and 5.
	 */
	int AutoCardOpenTime;
	/**
	 * AutoTime is in minutes (10, 20, 30 or 60, default 30). CARD_VIEW_MODE is 0, 1 or 2, one
	 * value for each row in group 3.
	 */
	int AutoTime, CARD_VIEW_MODE;
	
	TextView txt_Speaker_info;
	HorizontalListView listview_speaker;
	PersonAdapterSpeaker adapter_speaker;
	/**
	 * Filled by SpeakerListTask in the background and then handed to the adapter as its backing
	 * list, so onItemClick positions index straight into it.
	 */
	ArrayList<FragmentMyWordChapterList.PersonSpeaker> plist_speaker = new ArrayList<FragmentMyWordChapterList.PersonSpeaker>();
	/**
	 * Holds the user_no of the highlighted speaker, with 0 meaning the first row. After a failed
	 * change it is reset to PlayService.play_speaker_no_select.
	 */
	int Current_SpeakerNo;
	String Current_SpeakerName = "";
	/**
	 * Set to true whenever the speaker list fails to load for any reason other than codes 1 and
	 * 77.
	 */
	boolean is_network_fail = false;
	/**
	 * Blocks a second ChangeSoundFilePathTask while one is running. It is set in onPreExecute and
	 * cleared as the last step of onPostExecute.
	 */
	boolean task_ing = false;
		
	/**
	 * A single dialog shared by both tasks; each task shows it in onPreExecute and dismisses it in
	 * onPostExecute.
	 */
	CustomProgressDialog pDialog;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {		
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting_play);	
		
		// When ActivityIntro.Appdown is false the activity closes at once without animation and no
		// views are bound, so every later step depends on the else branch.
		if(!ActivityIntro.Appdown) { finish(); overridePendingTransition(0, 0); }
		else
		{
			// Analytics events are sent only when this resource integer equals 1; each Change_
			// method repeats the same check when is_log is true.
			int Flurry_check_id = getResources().getInteger(R.integer.flurry_check_flag);		
			if(Flurry_check_id == 1)	{ FlurryAgent.logEvent("play_setting"); }
			
			pDialog = CustomProgressDialog.buildDialog(ActivitySettingPlay.this);
			
			// Taps on the horizontal speaker list go to onItemClick.
			listview_speaker = (HorizontalListView) findViewById(R.id.listview_speaker);
			listview_speaker.setOnItemClickListener(this);
			
			RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
			RelativeLayout_back.setOnClickListener(this);
			
			RelativeLayout_Setting_1 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_1);
			RelativeLayout_Setting_4 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_4);
			RelativeLayout_Setting_5 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_5);
			
			LinearLayout_Setting_4 = (LinearLayout) findViewById(R.id.LinearLayout_Setting_4);
			LinearLayout_Setting_5 = (LinearLayout) findViewById(R.id.LinearLayout_Setting_5);
			
			// The three group-3 rows choose the card view mode 0, 1 or 2.
			RelativeLayout_Setting_3_1 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_3_1);
			RelativeLayout_Setting_3_1.setOnClickListener(this);
			RelativeLayout_Setting_3_2 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_3_2);
			RelativeLayout_Setting_3_2.setOnClickListener(this);
			RelativeLayout_Setting_3_3 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_3_3);
			RelativeLayout_Setting_3_3.setOnClickListener(this);
			
			// The four group-4 rows choose the auto-stop duration, and choosing one also turns
			// auto-stop on.
			RelativeLayout_Setting_4_1 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_4_1);
			RelativeLayout_Setting_4_1.setOnClickListener(this);
			RelativeLayout_Setting_4_2 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_4_2);
			RelativeLayout_Setting_4_2.setOnClickListener(this);
			RelativeLayout_Setting_4_3 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_4_3);
			RelativeLayout_Setting_4_3.setOnClickListener(this);
			RelativeLayout_Setting_4_4 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_4_4);
			RelativeLayout_Setting_4_4.setOnClickListener(this);
			
			// The four group-5 rows choose the auto card-open delay, and choosing one also turns
			// it on.
			RelativeLayout_Setting_5_1 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_5_1);
			RelativeLayout_Setting_5_1.setOnClickListener(this);
			RelativeLayout_Setting_5_2 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_5_2);
			RelativeLayout_Setting_5_2.setOnClickListener(this);
			RelativeLayout_Setting_5_3 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_5_3);
			RelativeLayout_Setting_5_3.setOnClickListener(this);
			RelativeLayout_Setting_5_4 = (RelativeLayout) findViewById(R.id.RelativeLayout_Setting_5_4);
			RelativeLayout_Setting_5_4.setOnClickListener(this);
					
			txt_Setting_3_1 = (TextView) findViewById(R.id.txt_Setting_3_1);
			txt_Setting_3_2 = (TextView) findViewById(R.id.txt_Setting_3_2);
			txt_Setting_3_3 = (TextView) findViewById(R.id.txt_Setting_3_3);
			
			txt_Speaker_info = (TextView) findViewById(R.id.txt_Speaker_info);
			
			txt_Setting_4_1 = (TextView) findViewById(R.id.txt_Setting_4_1);
			txt_Setting_4_2 = (TextView) findViewById(R.id.txt_Setting_4_2);
			txt_Setting_4_3 = (TextView) findViewById(R.id.txt_Setting_4_3);
			txt_Setting_4_4 = (TextView) findViewById(R.id.txt_Setting_4_4);
			
			txt_Setting_5_1 = (TextView) findViewById(R.id.txt_Setting_5_1);
			txt_Setting_5_2 = (TextView) findViewById(R.id.txt_Setting_5_2);
			txt_Setting_5_3 = (TextView) findViewById(R.id.txt_Setting_5_3);
			txt_Setting_5_4 = (TextView) findViewById(R.id.txt_Setting_5_4);
						
			txt_Setting_1_Name = (TextView) findViewById(R.id.txt_Setting_1_Name);
			txt_Setting_2_Name = (TextView) findViewById(R.id.txt_Setting_2_Name);
			
			back_Title = (TextView) findViewById(R.id.back_Title);
			
			txt_auto_time = (TextView) findViewById(R.id.txt_auto_time);
			
			txt_auto_card_open = (TextView) findViewById(R.id.txt_auto_card_open);
			
			image_Setting_3_1 = (ImageView) findViewById(R.id.image_Setting_3_1);
			image_Setting_3_2 = (ImageView) findViewById(R.id.image_Setting_3_2);
			image_Setting_3_3 = (ImageView) findViewById(R.id.image_Setting_3_3);
			
			// These two images are on/off toggles rather than value pickers; see the
			// image_Setting_4 and image_Setting_5 cases in onClick.
			image_Setting_4 = (ImageView) findViewById(R.id.image_Setting_4);
			image_Setting_4.setOnClickListener(this);
			
			image_Setting_5 = (ImageView) findViewById(R.id.image_Setting_5);
			image_Setting_5.setOnClickListener(this);
			
	    	// Mode 0 is MODE_PRIVATE. The defaults are 3 repeats, 30 minutes, 0 seconds (auto-open
	    	// off) and view mode 0.
	    	settings = getSharedPreferences("APP_SETTING_PREF", 0);
	    	PlayTime = settings.getInt("REPEAT", 3);
	    	
	    	AutoTime = settings.getInt("AUTOSTOP_TIME", 30);
	    	
	    	AutoCardOpenTime = settings.getInt("AUTO_CARD_OPEN_TIME", 0);
	    	
			CARD_VIEW_MODE = settings.getInt("CARD_VIEW_MODE", 0);
			
			// The repeat count is shown as a number followed by a unit suffix.
			txt_Setting_2_Name.setText(Integer.toString(PlayTime) + "회");
			
			// The extra defaults to false, so a caller that omits it gets the card-only layout.
			boolean is_sound = getIntent().getBooleanExtra("is_sound", false);			
			
			// Passing false skips analytics, but the method still commits AUTOSTOP_TIME and
			// CARD_VIEW_MODE, so opening the screen rewrites both keys with the values just
			// loaded.
			Change_CARD_VIEW_MODE(false);
			
			if(is_sound)
			{
				back_Title.setText("재생 설정");
				// Seeding the selection from the service lets the adapter highlight the voice in
				// use as soon as the list arrives.
				Current_SpeakerNo = PlayService.play_speaker_no_select;
				
				// Besides drawing the rows, these two calls write PlayService.auto_stop_set_time
				// and PlayService.auto_card_open_set_time from the loaded values. If auto-stop is
				// on, the countdown handler also starts.
				Change_AutoTime(false);
				Change_AutoCardOpen(false);
				// The speaker list is fetched only in sound mode.
				new SpeakerListTask().execute();
			}
			else
			{
				// In this branch Change_AutoTime, Change_AutoCardOpen and SpeakerListTask never
				// run, so sections 1, 4 and 5 are hidden instead of showing unset state.
				back_Title.setText("카드 설정");
				
				RelativeLayout_Setting_1.setVisibility(View.GONE);
				RelativeLayout_Setting_4.setVisibility(View.GONE);				
				
				RelativeLayout_Setting_5.setVisibility(View.GONE);
			}
		}
	}
	
	@Override
	public void onClick(View v)
	{
		// Each case sets a field and then calls its Change_ method with true, so a user action is
		// logged, while the calls from onCreate are not.
		switch (v.getId()) 
		{			
			case R.id.RelativeLayout_back:
				BackDataPath();
				break;
			case R.id.RelativeLayout_Setting_3_1:
				// Row 3_1 selects mode 0, 3_2 selects mode 1 and 3_3 selects mode 2;
				// Change_CARD_VIEW_MODE redraws the rows and saves the choice.
				CARD_VIEW_MODE = 0;		
				Change_CARD_VIEW_MODE(true);
				break;
			case R.id.RelativeLayout_Setting_3_2:
				CARD_VIEW_MODE = 1;
				Change_CARD_VIEW_MODE(true);
				break;
				
			case R.id.RelativeLayout_Setting_3_3:
				CARD_VIEW_MODE = 2;
				Change_CARD_VIEW_MODE(true);
				break;
				
			case R.id.image_Setting_4:
				// The toggle flips the static flag shared with ActivityPlay and leaves AutoTime
				// alone. Turning it back on therefore restores the last chosen minutes.
				ActivityPlay.auto_stop_flag = !ActivityPlay.auto_stop_flag;
				Change_AutoTime(true);
				break;
				
			case R.id.RelativeLayout_Setting_4_1:
				// Picking a duration forces the flag on even if the toggle was off.
				ActivityPlay.auto_stop_flag = true;
				AutoTime = 10;
				Change_AutoTime(true);
				break;
			case R.id.RelativeLayout_Setting_4_2:
				ActivityPlay.auto_stop_flag = true;
				AutoTime = 20;
				Change_AutoTime(true);
				break;
			case R.id.RelativeLayout_Setting_4_3:
				ActivityPlay.auto_stop_flag = true;
				AutoTime = 30;
				Change_AutoTime(true);
				break;
			case R.id.RelativeLayout_Setting_4_4:
				ActivityPlay.auto_stop_flag = true;
				AutoTime = 60;
				Change_AutoTime(true);
				break;
				
			case R.id.image_Setting_5:
				// The toggle turns any positive delay off and turns 0 into 5. For example, 7
				// becomes 0, and a second tap gives 5, not 7.
				if(AutoCardOpenTime == 0)	{ AutoCardOpenTime = 5; }
				else						{ AutoCardOpenTime = 0; }
				Change_AutoCardOpen(true);
				break;
				
			case R.id.RelativeLayout_Setting_5_1:
				// Any positive value counts as on in Change_AutoCardOpen, so picking a row also
				// enables the feature.
				AutoCardOpenTime = 3;
				Change_AutoCardOpen(true);
				break;
			case R.id.RelativeLayout_Setting_5_2:
				AutoCardOpenTime = 5;
				Change_AutoCardOpen(true);
				break;
			case R.id.RelativeLayout_Setting_5_3:
				AutoCardOpenTime = 7;
				Change_AutoCardOpen(true);
				break;
			case R.id.RelativeLayout_Setting_5_4:
				AutoCardOpenTime = 10;
				Change_AutoCardOpen(true);
				break;
		}
	}
	
	/**
	 * Only CARD_VIEW_MODE goes back to the caller, using result code 1. The timer settings were
	 * already written to static fields and preferences when they changed.
	 */
	void BackDataPath()
	{
		Intent intent = new Intent();
		intent.putExtra("CARD_VIEW_MODE", CARD_VIEW_MODE);
        setResult(1, intent);
		ActivitySettingPlay.this.finish();
		// The slide animation runs on both the on-screen back row and the hardware back key, since
		// both call this method.
		overridePendingTransition(R.anim.rightin, R.anim.rightout);
	}
	
	/**
	 * Draws one row per speaker and highlights the row matching the outer Current_SpeakerNo.
	 * Calling notifyDataSetChanged after that field changes is enough to move the highlight.
	 */
	public class PersonAdapterSpeaker extends ArrayAdapter<FragmentMyWordChapterList.PersonSpeaker>
	{
		private LayoutInflater inflator;	
		/**
		 * Overwritten on every getView call and used only within that call.
		 */
		PersonSpeakerViewHolder viewHolder;
		private final Context context;
		private List<FragmentMyWordChapterList.PersonSpeaker> list;
																
		public PersonAdapterSpeaker(Activity context, List<FragmentMyWordChapterList.PersonSpeaker> list)
	    {
			super(context, R.layout.speaker_select_event, list);
			this.context = context;
			this.list = list;
			// Rows are inflated with the activity's inflater, so they take on the activity's
			// theme.
			inflator = context.getLayoutInflater();
	    }
		
		@Override
		public View getView(final int position, View view, ViewGroup parent) 
        {
			final View rowView;
			
			// reuse views
	        if (view == null) 
	        {
	            // A new row is inflated and its holder is stored in the tag once. Recycled rows
	            // fetch the holder from the tag instead of calling findViewById again.
	            rowView = inflator.inflate(R.layout.speaker_select_event, null);
	            
	            viewHolder = new PersonSpeakerViewHolder();
	            viewHolder.peopleImage = (ImageView) rowView.findViewById(R.id.peopleImage);
	            viewHolder.image_PeopleBg = (ImageView) rowView.findViewById(R.id.image_PeopleBg);
	            viewHolder.image_MyVoice = (ImageView) rowView.findViewById(R.id.image_MyVoice);
	            viewHolder.peopleName = (TextView) rowView.findViewById(R.id.peopleName);
	            
	            // Made visible only when the row is first created; later calls change only its
	            // background.
	            viewHolder.image_PeopleBg.setVisibility(View.VISIBLE);
	            
	            rowView.setTag(viewHolder);
	        } 
	        else
	        {
	        	rowView = view;
	        	viewHolder = (PersonSpeakerViewHolder) rowView.getTag(); 
	        }
	        
	        // Every per-row value comes from the list passed to the constructor, which is the same
	        // object as plist_speaker.
	        viewHolder.peopleName.setText(list.get(position).user_name);
	        
			// Expects a non-null URL. An empty URL loads the bundled placeholder drawable instead
			// of a network image.
			if(list.get(position).user_image_url.length() != 0) 
	        {	     
				// The profile placeholder appears while loading and on error, and remote images go
				// through UtilsFunction.CircleTransform1 with a colour resource and 1 as
				// arguments.
				Picasso.with(context).load(list.get(position).user_image_url).placeholder(R.drawable.img_profile_none)
				.error(R.drawable.img_profile_none)
				.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivitySettingPlay.this, R.color.dbdbdb), 1)) 
				.into(viewHolder.peopleImage);							
	        }
	        else { Picasso.with(context).load(R.drawable.img_profile_none).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).into(viewHolder.peopleImage); }
	        
	        // -88 marks the user's own recorded voice
	        if(list.get(position).user_no == -88)	{ viewHolder.image_MyVoice.setVisibility(View.VISIBLE); }
	        else									{ viewHolder.image_MyVoice.setVisibility(View.GONE); }
	        
	        // When the selection is 0, position 0 is highlighted whatever its user_no. For
	        // example, with Current_SpeakerNo 0 and rows [-88, 12, 40], the -88 row is lit.
	        if(Current_SpeakerNo == 0)
	        {
	        	if(position == 0)
	        	{
	        		viewHolder.image_PeopleBg.setBackgroundResource(R.drawable.img_selectvoice_select);
	        		viewHolder.peopleName.setTextColor(ContextCompat.getColor(ActivitySettingPlay.this, R.color.title));
	        	}
	        	else
	        	{
	        		viewHolder.image_PeopleBg.setBackgroundResource(android.R.color.transparent);
	        		viewHolder.peopleName.setTextColor(ContextCompat.getColor(ActivitySettingPlay.this, R.color.text_sub));
	        	}
	        }
	        else if(Current_SpeakerNo == list.get(position).user_no)
	        {
	        	// Any other selection lights the row whose user_no matches exactly; if no row
	        	// matches, none is highlighted.
	        	viewHolder.image_PeopleBg.setBackgroundResource(R.drawable.img_selectvoice_select);
	        	viewHolder.peopleName.setTextColor(ContextCompat.getColor(ActivitySettingPlay.this, R.color.title));
	        }
	        else
	        {
	        	// Every branch sets both the background and the text colour, so a recycled row
	        	// never keeps the highlight of the position it showed before.
	        	viewHolder.peopleName.setTextColor(ContextCompat.getColor(ActivitySettingPlay.this, R.color.text_sub));
	        	viewHolder.image_PeopleBg.setBackgroundResource(android.R.color.transparent);
	        }
	        
	        return rowView;
        }
		
	} // end PersonAdapterSpeaker
	
	/**
	 * Caches the four child views of a speaker row so recycled rows skip view lookups.
	 */
	public class PersonSpeakerViewHolder
	{
		public ImageView peopleImage;
		public TextView peopleName;
		public ImageView image_PeopleBg;
		public ImageView image_MyVoice;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// Taps on the selected speaker are ignored. With Current_SpeakerNo 0, tapping the
		// already-lit first row (user_no 12) still differs, so it starts a change to 12.
		if(Current_SpeakerNo != plist_speaker.get(position).user_no) 
		{
			// While PlayService.play_setting_ing is true, the change is refused with a toast and
			// the selection is left as it was.
			if(PlayService.play_setting_ing)	
			{
				Toast.makeText(ActivitySettingPlay.this, getResources().getString(R.string.info_playing_no_setting), Toast.LENGTH_SHORT).show();
			}
			else  
			{
				// The selection is updated before the task starts because the task's background
				// step reads this field. If a task is already running, the field still changes but
				// no new task starts.
				Current_SpeakerNo = plist_speaker.get(position).user_no;
				if(!task_ing) { new ChangeSoundFilePathTask().execute(); }
			}
        }
	}
	
	/**
	 * Loads the speakers for the current deck. It returns 1 on success or for action types that
	 * need no list, and otherwise a failure code that onPostExecute turns into a message.
	 */
	@SuppressWarnings("deprecation")
	class SpeakerListTask extends AsyncTask<Void, Void, Integer>
	{
		/**
		 * Filled from network_status_0 when the server reports a status other than "1", then shown
		 * by onPostExecute for code 3.
		 */
		String reason_fail = "";
							
		@Override
		protected void onPreExecute() 
		{	
			try
			{
				// The dialog is shown only if it is not already up and the activity is not
				// finishing. Exceptions from show are swallowed, and any other Throwable is
				// rethrown.
				if(pDialog != null) { if(!pDialog.isShowing()) { if(!ActivitySettingPlay.this.isFinishing()) { pDialog.show(); } } }				
			} 
			catch(IllegalArgumentException e) {}
	    	catch (Exception e) {}
	    	catch (Throwable e) { throw e; }
			
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) 
		{
			// Stays 0 if no branch assigns a code, which onPostExecute treats as a generic error.
			int result_code = 0;

			// Bookmark and download action types skip the network and report 1, and onPostExecute
			// then shows an explanation instead of a list.
			if(ActivityWordList.action_type.equals("bookmark") || UtilsFunction.getActionTypeDownLoad(ActivityWordList.action_type))	{ result_code = 1; }
			else
			{
				// -99 means no connection and has its own fixed message in onPostExecute.
				if(!UtilsFunction.isNetworkAvailable()) 	{ result_code = -99; }
				else
				{
					// Checks the user's recordings for this deck using a file name prefix built
					// with index 0. The boolean decides whether the user's own voice is offered.
					String file_first_name = UtilsFunction.getFileSaveName("recording", PlayService.play_create_type, PlayService.play_group_no, PlayService.play_download_no, 0);
					boolean my_recording_complete_one = UtilsFunction.getMyRecordingListOneComplete(file_first_name, PlayService.play_deck_no);
					
					// col and value are parallel lists, so each parameter name and its value must
					// be added in the same order.
					ArrayList<String> col = new ArrayList<String>();
				    ArrayList<Object> value = new ArrayList<Object>();
					
					value.add("speaker_info_list");
					col.add("action");
					
					// For this create type the request carries a comma list of speaker numbers.
					// When the user's own recording exists and they are logged in, their loginNo
					// goes first; for example, loginNo 7 with "12,40" gives "7,12,40", and with ""
					// gives "7".
					if(UtilsFunction.getCreateTypeMyCreate(PlayService.play_create_type))
					{
						String tmp_select_speaker_no_all = "";
						
						if(my_recording_complete_one && AppConst.loginNo != 0)
						{
							if(PlayService.play_speaker_no_all.length() != 0)	{ tmp_select_speaker_no_all = Integer.toString(AppConst.loginNo) + "," + PlayService.play_speaker_no_all; }
							else												{ tmp_select_speaker_no_all = Integer.toString(AppConst.loginNo); }
						}
						else													{ tmp_select_speaker_no_all = PlayService.play_speaker_no_all; }
						
						value.add(tmp_select_speaker_no_all);
						col.add("user_no_list");
					}
					else
					{
						// Other create types ask by download deck number instead.
						value.add(Integer.toString(PlayService.play_download_no));
						col.add("deck_no");
					}						
									
					AppJson jp;
					JSONObject jsonObject = null;
					JSONObject response;
                
	            	try
					{
						// The request is sent with the two timeout values given here; any
						// exception it throws falls to http_exception below.
						jp = new AppJson("http://app.example/do.php", col, value, 3000, 4000);
						jsonObject = jp.getJSONObject();
						                  
						// Status "1" is success. Any other status goes to network_status_0, which
						// returns the code at index 0 and the message at index 1.
						if(jsonObject.getString("status").equals("1"))
						{
							response = jsonObject.getJSONObject("response");
							{
								JSONArray jsonArray_user_list = response.getJSONArray("user_list");
								int total_count = jsonArray_user_list.length();
								
								for(int i=0; i<total_count; i++)
								{
									int user_no = jsonArray_user_list.getJSONObject(i).getInt("user_no");
									String user_name = jsonArray_user_list.getJSONObject(i).getString("user_name");
									String user_image_url = jsonArray_user_list.getJSONObject(i).getString("user_image_url");
									
									// The first server entry is handled specially. It becomes the
									// -88 own-voice entry with a localized label, keeping the
									// server's image URL; otherwise it is kept only for the
									// my-create type. For example, with no recording, a
									// non-my-create deck and entries [A, B, C], the list becomes
									// [B, C].
									if(i == 0)
									{
										// the first entry becomes the user's own voice
										if(my_recording_complete_one && AppConst.loginNo != 0)
										{
											user_no = -88;
											user_name = getResources().getString(R.string.info_my_voice_select);
											FragmentMyWordChapterList.PersonSpeaker p_speaker = new FragmentMyWordChapterList.PersonSpeaker(user_no, user_name, user_image_url);
											plist_speaker.add(p_speaker);
										}
										else if(UtilsFunction.getCreateTypeMyCreate(PlayService.play_create_type))
										{
											FragmentMyWordChapterList.PersonSpeaker p_speaker = new FragmentMyWordChapterList.PersonSpeaker(user_no, user_name, user_image_url);
											plist_speaker.add(p_speaker);
										}
									}
									else
									{
										FragmentMyWordChapterList.PersonSpeaker p_speaker = new FragmentMyWordChapterList.PersonSpeaker(user_no, user_name, user_image_url);
										plist_speaker.add(p_speaker);
									}
								}
									
                            	// Code 1 is also set for an empty array, and onPostExecute then
                            	// shows the no-voices message.
                            	result_code = 1;
							}
						}
						else 
						{
							// The server's own code and reason are passed through, so a code 3
							// here reaches the toast in onPostExecute.
							ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
 						    result_code = (Integer) result_info.get(0);
							reason_fail = (String) result_info.get(1);
 						}
					}
					catch (JSONException e) { result_code = UtilsFunction.http_json_exception(e.toString()); }
					catch (Exception e) { result_code = UtilsFunction.http_exception(e.toString(), jsonObject); }
				}
			}
			
			return result_code;			
		}
		     
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Integer result) 
		{
			try
			{
				// Uses the same guards as onPreExecute: the dialog is dismissed only if it is
				// showing and the activity is not finishing.
				if(pDialog != null) { if(pDialog.isShowing()) { if(!ActivitySettingPlay.this.isFinishing()) { pDialog.dismiss(); } } }				
			} 
			catch(IllegalArgumentException e) {}
	    	catch (Exception e) {}
	    	catch (Throwable e) { throw e; }
			
			// A null result skips to the generic error branch at the end.
			if(result != null) 
			{	
				if(result.intValue() == 1) 
                {
					// These action types return 1 without loading a list, so a message replaces
					// the list.
					if(ActivityWordList.action_type.equals("bookmark"))
					{
						txt_Speaker_info.setText("북마크 모음은 목소리 설정을 할 수 없습니다.");
						txt_Speaker_info.setVisibility(View.VISIBLE);
						listview_speaker.setVisibility(View.GONE);
					}
					else if(UtilsFunction.getActionTypeDownLoad(ActivityWordList.action_type))
					{
						txt_Speaker_info.setText("내 단어장에서 재생하면 목소리 선택이 가능합니다.");
						txt_Speaker_info.setVisibility(View.VISIBLE);
						listview_speaker.setVisibility(View.GONE);
					}
					else if(plist_speaker != null && plist_speaker.size() != 0) 
					{				
						// The adapter is created only here. Until then adapter_speaker is null,
						// which is why ChangeSoundFilePathTask checks it before notifying.
						txt_Speaker_info.setVisibility(View.GONE);
						listview_speaker.setVisibility(View.VISIBLE);
						
						adapter_speaker = new PersonAdapterSpeaker(ActivitySettingPlay.this, plist_speaker);
						listview_speaker.setAdapter(adapter_speaker);						
					}
					else 
					{
						txt_Speaker_info.setText("목소리가 없습니다.");
						txt_Speaker_info.setVisibility(View.VISIBLE);
						listview_speaker.setVisibility(View.GONE);
					}
                } 
				else
				{
	                // Code 3 shows the server's reason, 77 does nothing, -88 shows the message
	                // from http_connect_error, -99 shows a fixed network message, and any other
	                // code shows a generic error and is reported via result_error.
	                if(result.intValue() == 3)
					{
	                	Toast.makeText(ActivitySettingPlay.this, reason_fail, Toast.LENGTH_SHORT).show();
	                	
						is_network_fail = true;
						txt_Speaker_info.setText(reason_fail);
						txt_Speaker_info.setVisibility(View.VISIBLE);
						listview_speaker.setVisibility(View.GONE);
	                }
	                else if(result.intValue() == 77) {}
	                else if(result.intValue() == -88)
					{
	            		// The helper returns a list holding a code at index 0 and a display
	            		// message at index 1; only the message is shown.
	            		ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
	            		int http_error_code = (Integer) http_result_data.get(0);
	            		final String http_error_msg = (String) http_result_data.get(1);
	            		
	            		is_network_fail = true;
	            		txt_Speaker_info.setText(http_error_msg);
						txt_Speaker_info.setVisibility(View.VISIBLE);
						listview_speaker.setVisibility(View.GONE);
					} 
	                else if(result.intValue() == -99)
	                { 
	                	is_network_fail = true;
	                	txt_Speaker_info.setText("목소리 선택은 네트워크 연결이 필요합니다.");
						txt_Speaker_info.setVisibility(View.VISIBLE);
						listview_speaker.setVisibility(View.GONE);
	                }
	                else
	                {
	                	is_network_fail = true;
	                	txt_Speaker_info.setText("목소리 선택 오류.");
						txt_Speaker_info.setVisibility(View.VISIBLE);
						listview_speaker.setVisibility(View.GONE);
						
						UtilsFunction.result_error(Integer.toString(result.intValue()), activity_name, getClass().getSimpleName()); 
	                } 
				}
			}
			else
			{
				// A null result is handled like an unknown code: a generic message is shown and
				// "null" is reported.
				is_network_fail = true;
            	txt_Speaker_info.setText("목소리 선택 오류.");
				txt_Speaker_info.setVisibility(View.VISIBLE);
				listview_speaker.setVisibility(View.GONE);
				
				UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
			}
						
			super.onPostExecute(result);
		}	
	} // end SpeakerListTask
	
	/**
	 * Moves every word in the current play list to the sound files of Current_SpeakerNo and
	 * records the choice in the local database and in PlayService. On any failure onPostExecute
	 * rolls the selection back.
	 */
	class ChangeSoundFilePathTask extends AsyncTask<Void, Void, Integer>
	{
		String reason_fail = "";
					
		@Override
		protected void onPreExecute() 
		{
			// Set on the UI thread before the background work starts, so a tap that arrives during
			// the run sees it.
			task_ing = true;
			
			try
			{
				if(pDialog != null) { if(!pDialog.isShowing()) { if(!ActivitySettingPlay.this.isFinishing()) { pDialog.show(); } } }				
			} 
			catch(IllegalArgumentException e) {}		
	    	catch (Exception e) {}
	    	catch (Throwable e) { throw e; }
			
			super.onPreExecute();
		}
		
		@Override
		protected Integer doInBackground(Void... params) 
		{
			int result_code = 0;
			// A fresh database helper is opened for each run and closed in the finally block, even
			// when an exception escapes.
			MyWordDb mMyWordDbManager = new MyWordDb(ActivitySettingPlay.this);
			ArrayList<String> col;
			ArrayList<Object> value;
			JSONObject response;
			JSONObject jsonObject = null;
			
			try
			{	
				JSONArray sound_file_list = null;
				
				// From the selected speaker, get_sound_path_init derives the own-voice flag, the
				// speaker number to request and two file name prefixes. All come back as strings
				// and are parsed below.
				HashMap<String, String> result_sound_path_init = UtilsFunction.get_sound_path_init(Current_SpeakerNo);
				
				// If the map lacks a key, parseBoolean treats it as false, but parseInt throws,
				// and the outer catch then turns that into a failure code.
				boolean is_my_voice = Boolean.parseBoolean(result_sound_path_init.get("is_my_voice"));				
				int get_speaker_no = Integer.parseInt(result_sound_path_init.get("get_speaker_no"));
				String first_name_myvoice = result_sound_path_init.get("first_name_myvoice");
				String first_name_sound = result_sound_path_init.get("first_name_sound");
				
				// The own-voice path needs no network. Each word's URL and storage flag are
				// recomputed locally by get_sound_url and written to its play row.
				if(is_my_voice)
	            {
	            	int total_count = PlayService.plist_play_service.size();		
	        		
	        		for(int i=0; i<total_count; i++)
	        		{
	        			int word_no = PlayService.plist_play_service.get(i).word_no;
	        			String word_sound_url = PlayService.plist_play_service.get(i).word_sound_url;
						int is_sdcard_sound = PlayService.plist_play_service.get(i).is_sdcard_sound;
						
						HashMap<String, String> result = UtilsFunction.get_sound_url(is_my_voice, get_speaker_no, word_no, first_name_myvoice, first_name_sound, word_sound_url, is_sdcard_sound);								
						word_sound_url = result.get("word_sound_url");
						is_sdcard_sound = Integer.parseInt(result.get("is_sdcard_sound"));
	        			
	        			// The URL is quoted with sqlEscapeString, while the numbers are joined in
	        			// directly. One string carries both the assignments and the where clause
	        			// for deck_no and word_no.
	        			mMyWordDbManager.updateDataFromDB("play", "word_sound_url=" + DatabaseUtils.sqlEscapeString(String.valueOf(word_sound_url)) + ", is_sdcard_sound=" + is_sdcard_sound + ", speaker_no_select=" + Current_SpeakerNo + " where deck_no=" + PlayService.play_deck_no + " AND word_no=" + word_no);
	        		}

	            	// The code is 1 after the loop even if the play list is empty.
	            	result_code = 1;
	            }
	            else
	            {
	        		// Every other speaker needs the server, so the run fails with -99 when there
	        		// is no connection.
	        		if(!UtilsFunction.isNetworkAvailable())	{ result_code = -99; }
					else
					{
						col = new ArrayList<String>();
					    value = new ArrayList<Object>();
						
						value.add("sound_download");
						col.add("action");
						
						// This create type sends every word number in play order; for example,
						// words 5, 9 and 14 give "5,9,14", and an empty list sends "".
						if(UtilsFunction.getCreateTypeMyCreate(PlayService.play_create_type))
			    		{
							String word_no_list = "";
							int total_count = PlayService.plist_play_service.size();
							
							for(int i=0; i<total_count; i++)
							{
								if(word_no_list.length() == 0) 	{ word_no_list = Integer.toString(PlayService.plist_play_service.get(i).word_no); }
								else							{ word_no_list += "," + Integer.toString(PlayService.plist_play_service.get(i).word_no); }
							}
							
							value.add(word_no_list);
							col.add("word_no_list");
			    		}
						else
						{
							value.add(Integer.toString(PlayService.play_download_no));
							col.add("deck_no");	
						}
						
						// The speaker number goes last, after either the word list or the deck
						// number.
						value.add(Integer.toString(get_speaker_no));
						col.add("speaker_no");
																	                      
		            	try
						{
							AppJson jp = new AppJson("http://app.example/do.php", col, value, 3000, 4000);
							jsonObject = jp.getJSONObject();
							                  
							if(jsonObject.getString("status").equals("1"))
							{
								response = jsonObject.getJSONObject("response");
								// sound_file_list stays null unless the status was "1".
								sound_file_list = response.getJSONArray("sound_file_list");
								result_code = 1;
							}
							else 
							{
								ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
     						    result_code = (Integer) result_info.get(0);
								reason_fail = (String) result_info.get(1);
							}
						
						}
						catch (JSONException e) { result_code = UtilsFunction.http_json_exception(e.toString()); }
						catch (Exception e) { result_code = UtilsFunction.http_exception(e.toString(), jsonObject); }
	            	}
					
					// The server's file list is applied in one database call, whose return value
					// replaces result_code. It runs only when the fetch succeeded.
					if(result_code == 1) { result_code = mMyWordDbManager.updateTransactionDataSpeakerSoundurl(is_my_voice, get_speaker_no, Current_SpeakerNo, first_name_myvoice, first_name_sound, PlayService.play_deck_no, sound_file_list, true); }
	            }
				
				// On success the deck row records the selection first, then the static selection
				// is updated. Finally a live service, when mContext is set, is told to refresh.
				if(result_code == 1)
				{
					mMyWordDbManager.updateDataFromDB("deck", "speaker_no_select=" + Current_SpeakerNo + " where deck_no=" + PlayService.play_deck_no);
					
					PlayService.play_speaker_no_select = Current_SpeakerNo;
					// mContext is cast to PlayService, so it must be the service instance whenever
					// it is non-null.
					if(PlayService.mContext != null) 	{ ((PlayService) PlayService.mContext).play_service_info_update(); }
				}
			} 
			catch (JSONException e) { result_code = UtilsFunction.http_json_exception(e.toString()); }
			catch (Exception e) { result_code = UtilsFunction.http_exception(e.toString(), jsonObject); }
			finally  
			{
				// Closing here covers success, both caught exception types and the early -99
				// return path alike.
				if(mMyWordDbManager != null) { mMyWordDbManager.close(); }
			}
			
			return result_code;			
		}
		     
		@SuppressWarnings("deprecation")
		@Override
		protected void onPostExecute(Integer result) 
		{
			try
			{
				if(pDialog != null) { if(pDialog.isShowing()) { if(!ActivitySettingPlay.this.isFinishing()) { pDialog.dismiss(); } } }
			} 			
			catch(IllegalArgumentException e) {}
	    	catch (Exception e) {}
	    	catch (Throwable e) { throw e; }
			
			if(result != null) 
			{	
				if(result.intValue() == 1) 
                {
					// Tells the chapter list screen that its data changed and should be reloaded.
					FragmentMyWordChapterList.UpdateMainMyWordList = true;
					
					if(adapter_speaker != null) { adapter_speaker.notifyDataSetChanged(); }
					
					// Choosing the -88 own-voice entry adds a second hint line and uses the longer
					// toast.
					if(Current_SpeakerNo == -88)	{ Toast.makeText(ActivitySettingPlay.this, getResources().getString(R.string.info_next_word_apply) + "\n" + getResources().getString(R.string.info_select_my_voice), Toast.LENGTH_LONG).show(); }
					else							{ Toast.makeText(ActivitySettingPlay.this, getResources().getString(R.string.info_next_word_apply), Toast.LENGTH_SHORT).show(); }				
                }
				else
				{
					// Handles the same codes as SpeakerListTask, except that the message is shown
					// only as a toast; unknown codes are reported silently.
					if(result.intValue() == 3)
					{
						Toast.makeText(ActivitySettingPlay.this, reason_fail, Toast.LENGTH_SHORT).show();
					} 
					else if(result.intValue() == 77) {}
					else if(result.intValue() == -88)
					{
	            		ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
	            		int http_error_code = (Integer) http_result_data.get(0);
	            		final String http_error_msg = (String) http_result_data.get(1);
	            		
	            		Toast.makeText(ActivitySettingPlay.this, http_error_msg, Toast.LENGTH_SHORT).show();
					} 
					else if(result.intValue() == -99)
					{ 
	                	Toast.makeText(ActivitySettingPlay.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();						
	                }
	        		else
	        		{  	
						UtilsFunction.result_error(Integer.toString(result.intValue()), activity_name, getClass().getSimpleName());
					}
				}
			}
			else	{ UtilsFunction.result_error("null", activity_name, getClass().getSimpleName()); }
			
			// After any failure the highlight snaps back to the voice in use. For example, if the
			// service has 12 and a tap on 40 fails, Current_SpeakerNo returns to 12 and the rows
			// redraw.
			if(result == null || result.intValue() != 1)
			{
				Current_SpeakerNo = PlayService.play_speaker_no_select;
				if(adapter_speaker != null) { adapter_speaker.notifyDataSetChanged(); }
			}
			
			// Cleared last, so the next tap can start a new task only after the rollback above is
			// done.
			task_ing = false;
			super.onPostExecute(result);
		}	
	} // end class ChangeSoundFilePathTask
	
	/**
	 * Shows the state of ActivityPlay.auto_stop_flag and applies it to PlayService. When on, it
	 * sets the target time, starts the countdown loop and saves the minutes. When off, it resets
	 * the elapsed time, hides the countdown and stops the loop, leaving the saved minutes
	 * unchanged.
	 */
	void Change_AutoTime(boolean is_log)
	{
		if(is_log)
		{
			int Flurry_check_id = getResources().getInteger(R.integer.flurry_check_flag);		
			if(Flurry_check_id == 1)	{ FlurryAgent.logEvent("play_setting_auto_stop"); }
		}
		
		if(ActivityPlay.auto_stop_flag)
		{
			image_Setting_4.setVisibility(View.VISIBLE);
			
			LinearLayout_Setting_4.setVisibility(View.INVISIBLE);
			
			// The minutes become milliseconds; for example, 30 × 60 × 1000 = 1,800,000.
			PlayService.auto_stop_set_time = AutoTime * 60 * 1000;
			
			txt_auto_time.setVisibility(View.VISIBLE);
			// Starts the self-reposting display loop in mHandlerAutoStopDisplay; removeMessages(0)
			// in the off branch or in onDestroy stops it.
			mHandlerAutoStopDisplay.sendEmptyMessage(0);
			
	    	settings = getSharedPreferences("APP_SETTING_PREF", 0);
	    	editor = settings.edit();
			editor.putInt("AUTOSTOP_TIME", AutoTime);
			editor.commit();
		}
		else
		{
			// Only the elapsed counter is zeroed; auto_stop_set_time keeps its last value.
			PlayService.auto_stop_current_time = 0;
			
			image_Setting_4.setVisibility(View.INVISIBLE);
			
			LinearLayout_Setting_4.setVisibility(View.VISIBLE);
			txt_auto_time.setVisibility(View.INVISIBLE);
			mHandlerAutoStopDisplay.removeMessages(0);
		}
	} // end Change_AutoTime
	
	/**
	 * Any positive delay shows the toggle and the seconds value, and 0 hides both. The delay is
	 * always written to PlayService in milliseconds and saved, even when it is 0.
	 */
	void Change_AutoCardOpen(boolean is_log)
	{
		if(is_log)
		{
			int Flurry_check_id = getResources().getInteger(R.integer.flurry_check_flag);			
			if(Flurry_check_id == 1)	{ FlurryAgent.logEvent("play_setting_auto_card_open"); }
		}
		
		// 자동 카드 뒤집기 쓸지 말지 체크
		{
			// Hidden views here use GONE rather than INVISIBLE, so they take up no space when the
			// feature is off.
			if(AutoCardOpenTime > 0)
			{
				image_Setting_5.setVisibility(View.VISIBLE);
				LinearLayout_Setting_5.setVisibility(View.INVISIBLE);
				txt_auto_card_open.setVisibility(View.VISIBLE);
				
				txt_auto_card_open.setText(Integer.toString(AutoCardOpenTime) + "초");
			}
			else
			{
				image_Setting_5.setVisibility(View.GONE);
				LinearLayout_Setting_5.setVisibility(View.VISIBLE);
				txt_auto_card_open.setVisibility(View.GONE);
			}
			
			
			// Seconds become milliseconds; for example, 7 gives 7000, and off gives 0.
			PlayService.auto_card_open_set_time = AutoCardOpenTime * 1000;		
	    	settings = getSharedPreferences("APP_SETTING_PREF", 0);
	    	editor = settings.edit();
			editor.putInt("AUTO_CARD_OPEN_TIME", AutoCardOpenTime);
			editor.commit();
		}		
	} // end Change_AutoCardOpen
	
	/**
	 * Exactly one of the three icons uses its _on drawable and title colour, matching
	 * CARD_VIEW_MODE. A value outside 0 to 2 changes no visuals but is still saved.
	 */
	void Change_CARD_VIEW_MODE(boolean is_log)
	{
		if(is_log)
		{
			int Flurry_check_id = getResources().getInteger(R.integer.flurry_check_flag);			
			if(Flurry_check_id == 1)	{ FlurryAgent.logEvent("play_setting_card_view"); }
		}
		
		if(CARD_VIEW_MODE == 0)
		{
			image_Setting_3_1.setBackgroundResource(R.drawable.img_playingsetting_termfirst_on);
			image_Setting_3_2.setBackgroundResource(R.drawable.img_playingsetting_definitionfirst);
			image_Setting_3_3.setBackgroundResource(R.drawable.img_playingsetting_onepage);
			
			txt_Setting_3_1.setTextColor(ContextCompat.getColor(this, R.color.title));
			txt_Setting_3_2.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			txt_Setting_3_3.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
		}
		else if(CARD_VIEW_MODE == 1)
		{
			image_Setting_3_1.setBackgroundResource(R.drawable.img_playingsetting_termfirst);
			image_Setting_3_2.setBackgroundResource(R.drawable.img_playingsetting_definitionfirst_on);
			image_Setting_3_3.setBackgroundResource(R.drawable.img_playingsetting_onepage);
			
			txt_Setting_3_1.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			txt_Setting_3_2.setTextColor(ContextCompat.getColor(this, R.color.title));
			txt_Setting_3_3.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
		}
		else if(CARD_VIEW_MODE == 2)
		{
			image_Setting_3_1.setBackgroundResource(R.drawable.img_playingsetting_termfirst);
			image_Setting_3_2.setBackgroundResource(R.drawable.img_playingsetting_definitionfirst);
			image_Setting_3_3.setBackgroundResource(R.drawable.img_playingsetting_onepage_on);
			
			txt_Setting_3_1.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			txt_Setting_3_2.setTextColor(ContextCompat.getColor(this, R.color.text_sub));
			txt_Setting_3_3.setTextColor(ContextCompat.getColor(this, R.color.title));
		}
		
    	// Besides CARD_VIEW_MODE, this method also commits AUTOSTOP_TIME from the current AutoTime
    	// field.
    	settings = getSharedPreferences("APP_SETTING_PREF", 0);
    	editor = settings.edit();
		editor.putInt("AUTOSTOP_TIME", AutoTime);
		editor.putInt("CARD_VIEW_MODE", CARD_VIEW_MODE);
		editor.commit();
	} // end Change_CARD_VIEW_MODE
	
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Removes any pending tick, so the handler stops posting once the activity is gone.
		mHandlerAutoStopDisplay.removeMessages(0);
	}	
	
	// refreshes the remaining auto-stop time every second
	Handler mHandlerAutoStopDisplay = new Handler()
	{
		// Each tick reads both PlayService fields again, so changes made elsewhere show up on the
		// next refresh.
		@Override
		public void handleMessage(Message msg) 
		{   	
			// The remaining time is the target minus the elapsed time; for example, 1,800,000 −
			// 600,000 gives 1,200,000 ms passed to the formatter.
			txt_auto_time.setText(UtilsFunction.PlayTimeCalAutoStop(PlayService.auto_stop_set_time - PlayService.auto_stop_current_time));
	    	
			// Reposting message 0 keeps the loop alive until removeMessages(0) cancels it.
			mHandlerAutoStopDisplay.sendEmptyMessageDelayed(0, (long) 1000);
		}
	};
	
	/**
	 * Back leaves through BackDataPath, and the volume keys adjust the music stream with the
	 * system volume panel.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		AudioManager mAudioManager;	
		
		switch(keyCode)	
        {
        	case KeyEvent.KEYCODE_BACK:
        		BackDataPath();
        		break;
        	case KeyEvent.KEYCODE_VOLUME_UP: 
        		mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        	    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				break;
        	case KeyEvent.KEYCODE_VOLUME_DOWN: 
        		mAudioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        	    mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);        		
	        	break;
        }
		
		// Returns true in every branch, so keys other than back and volume are also consumed and
		// never reach the default handling.
		return true;
	}
}
