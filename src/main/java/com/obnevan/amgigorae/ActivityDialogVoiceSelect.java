/*
 * Lets the user pick which speaker's voice a deck's sounds use, shown as a dialog-style activity.
 * onCreate reads the deck's stored speaker number from AppConst and starts VoiceSelectTask, which
 * asks the server for the speakers and fills plist_speaker behind a fixed record-my-voice entry.
 * The adapter then draws that list and highlights Current_SpeakerNo. Tapping an item only changes
 * the in-memory selection and the preview. Pressing OK with a changed number runs
 * ChangeSoundFilePathTask, which fetches sound paths when needed, rewrites the deck's sound rows
 * in MyWordDb and stores the new speaker number before closing.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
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
 * Serves as its own listener for the OK, cancel and preview-image taps and for item taps in the
 * horizontal speaker list.
 */
public class ActivityDialogVoiceSelect extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener { 

	int Current_SpeakerNo;												// 현재 클릭한 음성 번호
	int Current_SpeakerNo_Save;											// 최초 저장된 현재 클릭한 음성 번호
	
	ImageView image_select_speaker;										// 현재 선택 음성 이미지
	ImageView image_select_speaker_BG;									// 현재 선택 음성 배경
	
	RelativeLayout RelativeLayout_cancel;
	RelativeLayout RelativeLayout_ok;
	
	HorizontalListView listview_speaker;								// 음성 선택 가능한 리스트
	
	/**
	 * Index 0 holds the -99 record-my-voice entry and server speakers follow from index 1. The
	 * adapter is built on this same list object, so rows added here appear after
	 * notifyDataSetChanged.
	 */
	ArrayList<FragmentMyWordChapterList.PersonSpeaker> plist_speaker=new ArrayList<FragmentMyWordChapterList.PersonSpeaker>();
	
	/**
	 * Stays null until VoiceSelectTask succeeds, which is why onItemClick checks it before
	 * notifying.
	 */
	PersonAdapterSpeaker adapter_speaker;								// 음성선택 어답터
	
	TextView txt_select_speaker;										// 현재 선택된 음성 이름
	
	String Current_SpeakerName="";										// 현재 선택된 음성 이름
	/**
	 * An empty string means no profile image: every image-loading branch tests its length and
	 * falls back to the default drawable. It is also sent as image_url to the profile picture
	 * screen.
	 */
	String Current_SpeakerImageSaveNameProfile="";						// 현재 선택된 음성의 이미지 위치
	
	SharedPreferences settings;
	
	CustomProgressDialog pDialog;
	
	/**
	 * Set in ChangeSoundFilePathTask.onPreExecute and cleared at the end of its onPostExecute, so
	 * repeated OK taps while a change is running start no second task.
	 */
	boolean task_ing=false; 											// 백그라운드 작업중으로 체크 - 음성교체
	
	/**
	 * Passed with the task's class name to the error-reporting helpers in UtilsFunction.
	 */
	final String activity_name="ActivityDialogVoiceSelect";
	
	// 초기화
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests after
        // the content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_dialog_voice_select);
        
        // Turns on StrictMode's default detection for the process, so main-thread disk or network
        // access gets reported. The network and database work below runs inside AsyncTasks, off
        // the main thread.
        StrictMode.enableDefaults();
        
        // 앱 초기화 체크 - 앱 최초 초기화 작업이 완성되지 않았으면
        if(!ActivityIntro.Appdown)	{ 
        	// If app start-up has not finished, the activity closes at once and none of the views,
        	// listeners or tasks below are set up.
        	finish();
        	// Zero for both animations makes the close instant, with no transition.
        	overridePendingTransition(0, 0);   		
        }
        else {        	
        	// Flurry 이벤트 로그                	
        	if(getResources().getInteger(R.integer.flurry_check_flag)==1) {
        		// Sent only when the integer resource flag equals 1.
        		FlurryAgent.logEvent("speaker_select");
        	}
        	
        	// Built once here and shared by both tasks, which show it in onPreExecute and dismiss
        	// it in onPostExecute.
        	pDialog=CustomProgressDialog.buildDialog(this);
        	       	
        	// 음성 리스트
    		listview_speaker=(HorizontalListView)findViewById(R.id.listview_speaker);
    		listview_speaker.setOnItemClickListener(this);
        	    		
        	// OK, 취소 버튼 클릭   		
    		RelativeLayout_cancel=(RelativeLayout)findViewById(R.id.RelativeLayout_cancel);
    		RelativeLayout_ok=(RelativeLayout)findViewById(R.id.RelativeLayout_ok);
    		RelativeLayout_cancel.setOnClickListener(this);
        	RelativeLayout_ok.setOnClickListener(this);	
        	
        	// 현재 음성 타이틀 텍스트 위치
        	txt_select_speaker=(TextView)findViewById(R.id.txt_select_speaker);
        	
        	// 현재 음성 이미지 위치
        	image_select_speaker=(ImageView)findViewById(R.id.image_select_speaker);
        	
        	// 음성 이미지 배경
        	image_select_speaker_BG=(ImageView)findViewById(R.id.image_select_speaker_BG);
        	// The background behind the preview image takes taps and opens the full profile
        	// picture (see onClick).
        	image_select_speaker_BG.setOnClickListener(this);
        	
        	//받아온 값을 저장
        	getIntent();        	        	
        	// The deck's stored speaker number seeds the selection. A value of 0 is treated by the
        	// adapter as no explicit choice, and it highlights the first real speaker at position
        	// 1.
        	Current_SpeakerNo=AppConst.select_speaker_no_select;       	
        	
        	// Kept unchanged so OK can tell whether a different speaker was picked; equal values
        	// just close the dialog.
        	Current_SpeakerNo_Save=Current_SpeakerNo;
        	
        	// The list, the current speaker's name and the preview image are only known once this
        	// task finishes; until then adapter_speaker is null.
        	new VoiceSelectTask().execute();
        }
	}
	
	// 리스트 아이템 클릭
	@Override
	public void onItemClick(AdapterView<?> arg0, View v, int position, long arg3) {   
		// The -99 entry at position 0 is the record-my-voice item, not a speaker. Every other
		// entry updates the pending selection.
		if(plist_speaker.get(position).user_no!=-99) {
			
			// Only the in-memory choice changes here; nothing is saved until OK runs
			// ChangeSoundFilePathTask.
			Current_SpeakerNo=plist_speaker.get(position).user_no;
			Current_SpeakerName=plist_speaker.get(position).user_name;
			Current_SpeakerImageSaveNameProfile=plist_speaker.get(position).user_image_url; // 프로파일 이미지		
			
			txt_select_speaker.setText("'"+Current_SpeakerName+"'");
			
			// 사용자 캐릭터 이미지     - 프로파일 라운드
            if(Current_SpeakerImageSaveNameProfile.length()!=0) {
				// Loads the remote profile image through Picasso, transformed by
				// UtilsFunction.CircleTransform1. The placeholder and error drawables keep the
				// default profile picture shown while loading and when the load fails.
				Picasso
				.with(this)        					
				.load(Current_SpeakerImageSaveNameProfile)
				.placeholder(R.drawable.img_profile_none)
				.error(R.drawable.img_profile_none)
				.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(this,R.color.dbdbdb),1))
				.into(image_select_speaker);				 
        	}
			else{					
				// With no URL, the default drawable is still loaded through Picasso, so an earlier
				// pending URL request for the same view is replaced instead of finishing later
				// over it.
				Picasso.with(this).load(R.drawable.img_profile_none).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).into(image_select_speaker);
			}
            
            // Redraws the rows so the highlight in getView moves to the new Current_SpeakerNo.
            if(adapter_speaker!=null)        		
				adapter_speaker.notifyDataSetChanged();        		
        		        		
		}
		else {
			// Choosing the record item leaves this dialog for FragmentRecordingChaptetList and
			// closes it without changing the speaker.
			Intent intent = new Intent(this, FragmentRecordingChaptetList.class);
			startActivity(intent);
			finish();
		}
	}
	
	
	@Override
	public void onClick(View v) {		
		// OK starts the change only when the number differs from the one loaded in onCreate and no
		// change task is running. A tap during a running task is ignored, and an unchanged choice
		// just closes the dialog.
		switch(v.getId()) {
		// 취소
		case R.id.RelativeLayout_cancel:
			finish();
		break;
		
		// 음성 바꿈
		case R.id.RelativeLayout_ok:
			// 선택된 음성 번호가 다르면
			if(Current_SpeakerNo_Save!=Current_SpeakerNo) {
				// 아직도 백그라운드 작업 실행중이 아니면
				if(!task_ing)
					new ChangeSoundFilePathTask().execute();	
			}
			else finish();
		break;
		
		// 선택된 음성 이미지 배경 클릭 - 이미지 액티비티로 보냄
		case R.id.image_select_speaker_BG:
			// The picture screen is opened only with a network connection; otherwise only a toast
			// is shown.
			if(UtilsFunction.isNetworkAvailable()) {
				Intent i = new Intent(this, ActivityMemberProfilePicture.class);				
				// May be an empty string when the current speaker has no image.
				i.putExtra("image_url", Current_SpeakerImageSaveNameProfile);
				startActivity(i);
			}
			else
				Toast.makeText(this,getResources().getString(R.string.info_network_connect_fail),Toast.LENGTH_SHORT).show();
		break;
		}
	}
		
	// 뒤로 가기, 볼륨 처리
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	AudioManager mAudioManager;
    	
    	// Every key is consumed by returning true. Back closes the dialog, the volume keys step
    	// the music stream up or down with the system volume UI, and any other key does nothing.
    	switch(keyCode) {       			
    		case KeyEvent.KEYCODE_BACK: finish(); break;
    		
			// VOLUME UP
			case KeyEvent.KEYCODE_VOLUME_UP:	  				
				mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
			
			// VOLUME DOWN
			case KeyEvent.KEYCODE_VOLUME_DOWN:
				mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
				mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);   
			break;
		}
		
		return true;
	}
	
   
	// 음성 리스트 어댑터
	public class PersonAdapterSpeaker extends ArrayAdapter<FragmentMyWordChapterList.PersonSpeaker> {

		private final Context context;
		private List<FragmentMyWordChapterList.PersonSpeaker> list;
		private LayoutInflater inflator;
		/**
		 * Shared by all getView calls; it only holds the holder of the row currently being bound.
		 */
		PersonSpeakerViewHolder viewHolder;
		
		/**
		 * The list passed in is the activity's plist_speaker, so the adapter and VoiceSelectTask
		 * work on the same entries.
		 */
		public PersonAdapterSpeaker(Activity context, List<FragmentMyWordChapterList.PersonSpeaker> list) {   
			super(context, R.layout.speaker_select_event, list);
			this.context = context;
			this.list = list;
			inflator = context.getLayoutInflater();  
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated and its child views cached in a holder tag only when there is
			// no recycled row; recycled rows reuse the holder stored in their tag.
			if (convertView == null) {				
				// Inflated with a null parent, so layout params on the layout's root are not
				// applied against the list.
				convertView = inflator.inflate(R.layout.speaker_select_event, null);
				viewHolder = new PersonSpeakerViewHolder();
				viewHolder.peopleImage= (ImageView)convertView.findViewById(R.id.peopleImage);								
				viewHolder.image_PeopleBg=(ImageView)convertView.findViewById(R.id.image_PeopleBg);											
				viewHolder.image_MyVoice=(ImageView)convertView.findViewById(R.id.image_MyVoice);
				viewHolder.peopleName = (TextView) convertView.findViewById(R.id.peopleName);						
				convertView.setTag(viewHolder);				
			} else {
				viewHolder = (PersonSpeakerViewHolder) convertView.getTag();
			}
			
			if(viewHolder!=null) {
				
				// 레코드 음성 추가 - 정상정인 음성은 아래 레이아웃 설정
				if(list.get(position).user_no==-99) {				
					// The -99 record entry gets a fixed drawable and never a network image.
					viewHolder.peopleName.setText(list.get(position).user_name);
					// Cancels any Picasso request still bound to this recycled ImageView.
					// Otherwise an image meant for the row it showed earlier could arrive later
					// and replace the fixed drawable.
					Picasso.with(context).cancelRequest(viewHolder.peopleImage);
					viewHolder.peopleImage.setImageResource(R.drawable.voice_select_add_my_voice_on_off);
					// Each branch sets image_MyVoice visibility explicitly, because a recycled row
					// may still carry the value set for another entry.
					viewHolder.image_MyVoice.setVisibility(View.GONE);
				}
				
				// 레코딩 음성 인경우 - 프로파일 라운드
				else if(list.get(position).user_no==-88) {					
					// -88 marks the user's own recorded voice, which VoiceSelectTask puts in place
					// of the first server entry. It is the only kind of row that shows
					// image_MyVoice.
					viewHolder.peopleName.setText(list.get(position).user_name);
					viewHolder.image_MyVoice.setVisibility(View.VISIBLE);
					
					if(list.get(position).user_image_url.length()!=0) {
						Picasso
						.with(context)        					
						.load(list.get(position).user_image_url)
						.placeholder(R.drawable.img_profile_none)
						.error(R.drawable.img_profile_none)
						.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityDialogVoiceSelect.this,R.color.dbdbdb),1))
						.into(viewHolder.peopleImage);						
					}
					else{					
						Picasso.with(context).load(R.drawable.img_profile_none).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).into(viewHolder.peopleImage);
					}
				}
				
				// 일반 음성인 경우 - 프로파일 라운드
				else {
					// Regular speakers show their name and profile image, with image_MyVoice
					// hidden.
					viewHolder.peopleName.setText(list.get(position).user_name);
					viewHolder.image_MyVoice.setVisibility(View.GONE);
					
					if(list.get(position).user_image_url.length()!=0) {
						Picasso
						.with(ActivityDialogVoiceSelect.this)        					
						.load(list.get(position).user_image_url)
						.placeholder(R.drawable.img_profile_none)
						.error(R.drawable.img_profile_none)
						.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context,R.color.dbdbdb),1))
						.into(viewHolder.peopleImage);				 
					}
					else{					
						Picasso.with(context).load(R.drawable.img_profile_none).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).into(viewHolder.peopleImage);
					}
				}
				
				// 선택을 기본으로 설정짓고 들어오면 - 0 -> 맨 처음 음성을 선택 (0번은 음성 추가 항목)
				if(Current_SpeakerNo==0) {
					// With Current_SpeakerNo 0, the row at position 1 (the first entry after the
					// record item) is highlighted. For example, with user_no values [-99, 15, 22]
					// and selection 0, speaker 15 is drawn selected.
					if(position==1) {
						viewHolder.image_PeopleBg.setBackgroundResource(R.drawable.img_selectvoice_select);
						viewHolder.peopleName.setTextColor(ContextCompat.getColor(context,R.color.title));
					}
					else {
						viewHolder.image_PeopleBg.setBackgroundResource(android.R.color.transparent);
						viewHolder.peopleName.setTextColor(ContextCompat.getColor(context,R.color.text_sub));
					}
						
				}				
				
				// 선택된 것을 표시해 준다.
				else if(Current_SpeakerNo==list.get(position).user_no) {						
					// Otherwise the row whose user_no equals the selection is highlighted. Every
					// other row is reset to transparent and the sub text color, which clears a
					// highlight left on a recycled row.
					viewHolder.image_PeopleBg.setBackgroundResource(R.drawable.img_selectvoice_select);
					viewHolder.peopleName.setTextColor(ContextCompat.getColor(context,R.color.title));
				}
				
				else{						
					viewHolder.peopleName.setTextColor(ContextCompat.getColor(context,R.color.text_sub));
					viewHolder.image_PeopleBg.setBackgroundResource(android.R.color.transparent);
				}
			}
			
			return convertView;
		}		
	}
	
	// 리스트 엘리먼트
	public class PersonSpeakerViewHolder {
		public ImageView peopleImage;		
		public ImageView image_PeopleBg;
		public ImageView image_MyVoice;
		
		public TextView peopleName;
	}
	
	// 이 덱의 전체 스피커 정보를 가져옴, 레코딩 음성도 가져옴
	class VoiceSelectTask extends AsyncTask<Void, Void, Integer> {        	
		
		/**
		 * Server message, shown as a toast when the result code is 3.
		 */
		String reason_fail="";
		
		// 이전 작업
		@Override            
		protected void onPreExecute() {  			    	
	    	try {
	    		// The dialog is shown only if it exists, is not already showing and the activity
	    		// is not finishing. Exceptions from show are swallowed, so the task still runs.
	    		if(pDialog!=null && !pDialog.isShowing() && !isFinishing())
	   					pDialog.show();
	   			}catch(IllegalArgumentException e) {}
	   			catch(Exception e) {}	   			
	   		     	    	
			super.onPreExecute();
	   	}	    	

		// json get		     
        @Override
        protected Integer doInBackground(Void... args) { 					
			// Codes handled in onPostExecute: 1 builds the list, 3 shows reason_fail, 66 and 77 do
			// nothing, -88 and -99 show error toasts. Any other value goes to
			// UtilsFunction.result_error.
			Integer result_code=0;			
						
			// 내 음성 녹음 추가 항목
    		FragmentMyWordChapterList.PersonSpeaker p_speaker=new FragmentMyWordChapterList.PersonSpeaker(-99, getResources().getString(R.string.info_my_voice_recording), "-99");            				
    		// Inserted before any network check, so even an offline or failed load leaves the
    		// record entry at index 0.
    		plist_speaker.add(0,p_speaker);
    		
    		String file_first_name;
    		boolean my_recording_complete_one=false;
    		
    		// Builds a recording file name from the current create type, group and download
    		// numbers with index 0. Together with the deck number it decides whether the user's
    		// own voice is offered as the -88 entry.
    		file_first_name=UtilsFunction.getFileSaveName("recording", AppConst.select_create_type, AppConst.select_group_no, AppConst.select_download_no, 0);
    		my_recording_complete_one=UtilsFunction.getMyRecordingListOneComplete(file_first_name, AppConst.select_deck_no);
    		
        	// 네트워크 - 기기 네트워크 상태 체크 - 종료
        	if(!UtilsFunction.isNetworkAvailable()) {
        		// Offline still returns 1, so onPostExecute builds a list holding only the record
        		// entry and shows the name as '' because Current_SpeakerName is still empty.
        		result_code=1;
	        }
        	else {
        		// col and value are parallel lists: each col entry names the parameter whose value
        		// sits at the same index in value.
        		ArrayList<String> col=new ArrayList<String>();
				ArrayList<Object> value=new ArrayList<Object>();
				value.add("speaker_info_list");
				col.add("action");				
				
				// 나만의 단어장 인 경우 
				if(UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
					String tmp_select_speaker_no_all;
					// With a complete recording and a logged-in user, the login number is put
					// first. For example, loginNo 12 and select_speaker_no_all "5,7" give
					// "12,5,7", and an empty list gives just "12".
					if(my_recording_complete_one && AppConst.loginNo!=0) {
						if(AppConst.select_speaker_no_all.length()!=0)
							tmp_select_speaker_no_all=Integer.toString(AppConst.loginNo)+","+AppConst.select_speaker_no_all;
						else
							tmp_select_speaker_no_all = Integer.toString(AppConst.loginNo);
					}
					else
						tmp_select_speaker_no_all=AppConst.select_speaker_no_all;
					
					value.add(tmp_select_speaker_no_all);
					col.add("user_no_list");
				}					
				else {
					value.add(Integer.toString(AppConst.select_download_no));
					col.add("deck_no");
				}
				
				JSONObject json=null;
					   					
				try {
					// A status other than "1" is passed to network_status_0, which supplies the
					// result code and the reason text.
					json=new AppJson("https://api.vocabapp.example/do.php", col, value, 3000, 4000).getJSONObject();					
					if(json.getString("status").equals("1")) {
						JSONObject response=json.getJSONObject("response");
						
						JSONArray jsonArray_user_list=response.getJSONArray("user_list");
						
						int total_count=jsonArray_user_list.length();
						// Starts at 1 because index 0 already holds the record entry. It only
						// counts entries actually added, so a skipped server row leaves no gap.
						int add_count=1;
							
						for(int i=0;i<total_count;i++) {
							int user_no=jsonArray_user_list.getJSONObject(i).getInt("user_no");
							String user_name=jsonArray_user_list.getJSONObject(i).getString("user_name");																											
							String user_image_url=jsonArray_user_list.getJSONObject(i).getString("user_image_url");
							
							// With a complete recording and a logged-in user, the first server row
							// becomes the -88 own-voice entry with a fixed localized name, keeping
							// its image URL.
							if(i==0 && my_recording_complete_one && AppConst.loginNo!=0) {
								user_no=-88;
								user_name=getResources().getString(R.string.info_my_voice_select);							
							}
							
							// 첫 항목은 내 음성이거나 나만의 단어장인 경우에만 리스트에 추가
							if(i!=0 || (my_recording_complete_one && AppConst.loginNo!=0) || UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
								FragmentMyWordChapterList.PersonSpeaker p_speaker1=new FragmentMyWordChapterList.PersonSpeaker(user_no, user_name, user_image_url);
								plist_speaker.add(add_count,p_speaker1);
								add_count++;
							}
							
							// Compared after the -88 relabel, so a stored selection of -88 picks
							// up the localized own-voice name. A selection equal to a dropped
							// first row still sets the name and image.
							if(Current_SpeakerNo==user_no) {
								Current_SpeakerName=user_name;
								Current_SpeakerImageSaveNameProfile=user_image_url;
							}
						}						
						
						result_code=1;
					}
					else {
						ArrayList<Object> result_info=UtilsFunction.network_status_0(json);
						result_code=(Integer)result_info.get(0);
						reason_fail=(String)result_info.get(1);
					}
				}catch(JSONException e) { result_code=UtilsFunction.http_json_exception(e.toString()); }
				catch(Exception e) { result_code=UtilsFunction.http_exception(e.toString(), json); }
        	}
            return result_code;         
        }
                
        
        // 이후 작업
        @Override            
		protected void onPostExecute(final Integer result_code) {
   			try {
   				// Same guarded dismissal as the show in onPreExecute; failures are swallowed so
   				// the result is still handled.
   				if(pDialog!=null && pDialog.isShowing() && !isFinishing())
   					pDialog.dismiss();
   			}catch(IllegalArgumentException e) {}
   			catch(Exception e) {}
   			
   			if(result_code!=null) {
   				if(result_code==1) {
   					// Shows the current speaker found during the loop; it stays '' if the stored
   					// number matched no row.
   					txt_select_speaker.setText("'"+Current_SpeakerName+"'");
   					
   					// 사용자 캐릭터 이미지     - 프로파일 라운드
		            if(Current_SpeakerImageSaveNameProfile.length()!=0){
						Picasso
						.with(ActivityDialogVoiceSelect.this)        					
						.load(Current_SpeakerImageSaveNameProfile)
						.placeholder(R.drawable.img_profile_none)
						.error(R.drawable.img_profile_none)
						.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityDialogVoiceSelect.this,R.color.dbdbdb),1))						
						.into(image_select_speaker);					 
		            }
					else {					
						Picasso.with(ActivityDialogVoiceSelect.this).load(R.drawable.img_profile_none).placeholder(R.drawable.img_profile_none).error(R.drawable.img_profile_none).into(image_select_speaker);
					}
					
   					// Created only after a successful load, so onItemClick finds adapter_speaker
   					// null until then.
   					adapter_speaker=new PersonAdapterSpeaker(ActivityDialogVoiceSelect.this, plist_speaker);		
        			listview_speaker.setAdapter(adapter_speaker);
        			
        			if(adapter_speaker!=null)        		
        				adapter_speaker.notifyDataSetChanged();
        			
   				}
   				else if(result_code==3) {   					
   					Toast.makeText(ActivityDialogVoiceSelect.this,reason_fail,Toast.LENGTH_SHORT).show();
   				}
   				
   				// 아무것도 하지 않음
   				else if(result_code==66 || result_code==77) {   					
   				}
   				
   				else if(result_code==-88) {
   					ArrayList<Object> http_result_data=UtilsFunction.http_connect_error(activity_name,getClass().getSimpleName());
   					int http_result_code=(Integer)http_result_data.get(0);
   					String http_error_msg=(String)http_result_data.get(1);
   					Toast.makeText(ActivityDialogVoiceSelect.this,http_error_msg,Toast.LENGTH_SHORT).show();
   				}
   				
   				else if(result_code==-99) {
   					Toast.makeText(ActivityDialogVoiceSelect.this,getResources().getString(R.string.info_network_connect_fail),Toast.LENGTH_SHORT).show();   					
   				}
   				else
   					UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
   			}
   			else
   				UtilsFunction.result_error("null",activity_name,getClass().getSimpleName());
   			
   			super.onPostExecute(result_code);
   		}   
    }
	
	/**
	 * Applies the selected speaker to the current deck. It decides whether sound paths must come
	 * from the server, rewrites the deck's sound records in MyWordDb, then saves the new speaker
	 * number on the deck.
	 */
	class ChangeSoundFilePathTask extends AsyncTask<Void, Void, Integer> {        	
		
		String reason_fail="";
					
		// 이전 작업
		@Override            
		protected void onPreExecute() {  			    	
			// Set before the dialog shows, so a second OK tap arriving now is ignored by onClick.
			task_ing=true;
			
	    	try {
	    		if(pDialog!=null && !pDialog.isShowing() && !isFinishing())
	   					pDialog.show();
	   			}
	   			catch(IllegalArgumentException e) {
	   			}
	   			catch(Exception e) {
	   			}	 	     	 
	    	
			super.onPreExecute();
	   	}	    	

		// json get		     
        @Override
        protected Integer doInBackground(Void... args) { 						
        	JSONObject json=null;			
			
        	// Starts null; every path through the try assigns it, apart from the early -99 return.
        	Integer result_code=null;
        	
        	// Opened for this task only and closed in the finally block, which also runs on the
        	// early -99 return.
        	MyWordDb mMyWordDbManager=new MyWordDb(ActivityDialogVoiceSelect.this);
        	
        	try {   
                            	
            	// Turns the selected number into string values for the own-voice flag, the speaker
            	// number to use and two name strings; they are parsed back to their types below.
            	HashMap<String, String> result_sound_path_init=UtilsFunction.get_sound_path_init(Current_SpeakerNo);
                					
    			boolean is_my_voice=Boolean.parseBoolean(result_sound_path_init.get("is_my_voice"));
    			int get_speaker_no=Integer.parseInt(result_sound_path_init.get("get_speaker_no"));
    			String first_name_myvoice=result_sound_path_init.get("first_name_myvoice");
    			String first_name_sound=result_sound_path_init.get("first_name_sound");

    			JSONArray sound_file_list=null;    			
        		
    			// Sound data is requested from the server only for downloaded decks with a voice
    			// other than the user's own. User-created decks and the own voice go straight to
    			// the database step with sound_file_list left null.
    			if(!UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type) && !is_my_voice) {
        			// 네트워크 - 기기 네트워크 상태 체크 
                	if(!UtilsFunction.isNetworkAvailable())
                		return -99;
                	else {  // 네트워크 상태 좋음                                    			
	        			ArrayList<String> col=new ArrayList<String>();
	        			ArrayList<Object> value=new ArrayList<Object>();								
	        			
	        			value.add("sound_download");
	        			col.add("action");
	        			value.add(Integer.toString(AppConst.select_download_no));
	        			col.add("deck_no");
	        			value.add(Integer.toString(get_speaker_no));
	        			col.add("speaker_no");
	        			        		
	        			AppJson appJson=new AppJson("https://api.vocabapp.example/do.php",col,value,3000,4000);
	        			json=appJson.getJSONObject();	
	
						// http json 정상
	           			if(json.getString("status").equals("1")) {
	           				JSONObject response=json.getJSONObject("response");
	           				
	           				sound_file_list=response.getJSONArray("sound_file_list");          				
	           				
	           				result_code=1;
	           			}
	           			else {
	           				ArrayList<Object> result_info=UtilsFunction.network_status_0(json);
	           				result_code=(Integer)result_info.get(0);
	           				reason_fail=(String)result_info.get(1);
	           			}
                	}
    			}
    			else
    				result_code=1;    						
        		
        		if(result_code==1) {            				    			
        			// The database call's return value replaces result_code, so any code other
        			// than 1 skips the deck update below and is handled in onPostExecute.
        			result_code=mMyWordDbManager.updateTransactionDataSpeakerSoundurl(is_my_voice, get_speaker_no, Current_SpeakerNo, first_name_myvoice, first_name_sound, AppConst.select_deck_no, sound_file_list, false);
            	}            			
            	
            	// 이 덱의 음성번호도 바꿈
        		if(result_code==1)
        			mMyWordDbManager.updateDataFromDB("deck", "speaker_no_select="+Current_SpeakerNo+" where deck_no="+AppConst.select_deck_no);           	  
			}
			catch(JSONException e) {
				// JSON errors and any other exception are turned into result codes by
				// UtilsFunction, so failures reach onPostExecute as codes instead of exceptions.
				result_code=UtilsFunction.http_json_exception(e.toString());
			}
			catch(Exception e) {
				result_code=UtilsFunction.http_exception(e.toString(), json);
			}
        	finally { 
    			if(mMyWordDbManager!=null)
    				mMyWordDbManager.close();    		
    		} 	
        	
            return  result_code;
        }
                
        
        // 이후 작업
        @Override            
		protected void onPostExecute(final Integer result_code) {
        	try {
        		if(pDialog!=null && pDialog.isShowing() && !isFinishing())
        			pDialog.dismiss();
   			}catch(IllegalArgumentException e) { 
   			}
   			catch(Exception e) {
   			}    			
    			
   			if(result_code!=null) {   				
   				if(result_code==1) {
   					// 메인 단어장 리스트 갱신 표시
	                FragmentMyWordChapterList.UpdateMainMyWordList=true;   					
   					
   					// On success, the main word list is flagged for refresh, a long toast is shown
   					// for the own voice (-88) or a short confirmation otherwise, and the dialog
   					// closes.
   					if(Current_SpeakerNo==-88) {
	   					// 내 음성으로 바꿈
   	        			Toast.makeText(ActivityDialogVoiceSelect.this,getResources().getString(R.string.info_select_my_voice),Toast.LENGTH_LONG).show();
   	        		}
   					else
   						Toast.makeText(ActivityDialogVoiceSelect.this,"변경되었습니다.",Toast.LENGTH_SHORT).show();
   					
   					finish();        					
   				}      
   				else if(result_code==3) {
   					Toast.makeText(ActivityDialogVoiceSelect.this,reason_fail,Toast.LENGTH_SHORT).show();
   				}
   				else if(result_code==65) {   					
   					// Code 65 shows the SQL error string instead of a server message.
   					Toast.makeText(ActivityDialogVoiceSelect.this,getResources().getString(R.string.info_error_sql_exception),Toast.LENGTH_SHORT).show();
   				}
    			// 아무것도 하지 않음
   				else if(result_code==77) {   					
   				}

   				else if(result_code==-88) {
   					ArrayList<Object> http_result_data=UtilsFunction.http_connect_error(activity_name,getClass().getSimpleName());
   					int http_result_code=(Integer)http_result_data.get(0);
   					String http_error_msg=(String)http_result_data.get(1);
   					Toast.makeText(ActivityDialogVoiceSelect.this,http_error_msg,Toast.LENGTH_SHORT).show();
   				}
   				
   				else if(result_code==-99) {
   					Toast.makeText(ActivityDialogVoiceSelect.this,getResources().getString(R.string.info_network_connect_fail),Toast.LENGTH_SHORT).show();   					
   				}
   				
   				else
   					UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
   			}
   			else
   				UtilsFunction.result_error("null",activity_name,getClass().getSimpleName());
   			
   			// Cleared on every outcome, including failures, so OK can start a new attempt after an
   			// error.
   			task_ing=false;
   			
   			super.onPostExecute(result_code);
   		}   
    }
	
}
