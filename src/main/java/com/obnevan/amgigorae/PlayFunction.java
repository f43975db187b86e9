/*
 * Turns a numeric function code into one background AsyncTask that drives PlayService: stop,
 * resume, move to the previous, next or selected card, or start the service at a card position
 * saved in shared preferences. Each task follows the same order. onPreExecute sets the static
 * task_ing guard, shows the progress dialog where used and calls card_setting(0). doInBackground
 * talks to the service. onPostExecute or onCancelled dismisses the dialog, calls card_setting(1),
 * clears task_ing and, for the navigation tasks, runs PlayErrorConfirm against
 * PlayService.Error_Code. Cancelling the dialog sets dialog_cancel, which suppresses the automatic
 * error replay.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.flurry.android.FlurryAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayFunction {
	/**
	 * Set true in each task's onPreExecute and false in onPostExecute or onCancelled. While it is
	 * true, constructor cases 0 to 8 start nothing, so a request made during a running task is
	 * dropped rather than queued. Case 9 ignores it.
	 */
	public static boolean task_ing=false;
	
	/**
	 * Static and overwritten by every construction, so get_error_message and the tasks read
	 * resources and start the service through the context of the most recently built instance.
	 */
	public static Context mContext = null;
	CustomProgressDialog pDialog;
	/**
	 * Reset to false by each constructor and set true in every onCancelled. While it is true,
	 * PlayErrorConfirm does not call error_replay.
	 */
	public static boolean dialog_cancel = false;
	
	/**
	 * When false, dialog_start shows nothing. The tasks also skip dialog_stop in onPostExecute, so
	 * no progress UI appears.
	 */
	boolean ViewUse=false;
	
	//class 변수 사용 영역
	public static PrePlayStartTask aPrePlayStartTask = null;
	/**
	 * The previous, next and select task references are static, so a later instance built with
	 * code 9 can reach and cancel tasks started by an earlier instance.
	 */
	public static NextPlayStartTask aNextPlayStartTask = null;
	public static SelectPlayStartTask aSelectPlayStartTask = null;
	
	//내부 변수 영역
	StopStartTask aStopStartTask = null;
	/**
	 * These references are per instance, so only this instance's cancel listener can reach the
	 * tasks it started.
	 */
	PlayStartTask aPlayStartTask = null;
	
	PauseStartTask aPauseStartTask = null;
	ServiceStartANDPre aServiceStartANDPre = null;
	ServiceStartANDNext aServiceStartANDNext = null;
	ServiceStartANDSelectWord aServiceStartANDSelectWord = null;
	
	/**
	 * Reassigned inside each service-start task's doInBackground before the card position is
	 * written.
	 */
	SharedPreferences settings;
	SharedPreferences.Editor editor;
		
	//재생관련 함수 함수타입(0:중지,1:플레이,2:일시정지,3:이전재생,4:다음재생)
	public PlayFunction(Context Temp_mContext, final int Funtion, final int SelectWord,boolean VU)
	{
		// The context and flags are stored before the dialog is built, because the dialog, the
		// cancel listener and the tasks all read them. The switch then starts at most one new task
		// per construction.
		mContext=Temp_mContext;
		ViewUse=VU;
		dialog_cancel=false;
		
		//프로그레스의정의 
		pDialog = CustomProgressDialog.buildDialog(mContext);
		// A back press or outside touch cancels the dialog and fires the listener below, which is
		// the only route from the UI into task cancellation.
		pDialog.setCancelable(true);
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
		
			public void onCancel(DialogInterface dialog) {
				// Only the task matching this instance's Funtion code is cancelled, and only while
				// task_ing is set and that task is RUNNING. cancel(true) interrupts the background
				// thread and makes AsyncTask call onCancelled instead of onPostExecute.
				if(task_ing)
				{
					if(Funtion==0&&aStopStartTask!=null&&aStopStartTask.getStatus() == AsyncTask.Status.RUNNING)
					{
						aStopStartTask.cancel(true);
					}
					else if(Funtion==1&&aPlayStartTask!=null&&aPlayStartTask.getStatus() == AsyncTask.Status.RUNNING)	
					{
						aPlayStartTask.cancel(true);
					}
					else if(Funtion==2&&aPauseStartTask!=null&&aPauseStartTask.getStatus() == AsyncTask.Status.RUNNING)	
					{
						aPauseStartTask.cancel(true);
					}
					else if(Funtion==3&&aPrePlayStartTask!=null&&aPrePlayStartTask.getStatus() == AsyncTask.Status.RUNNING)	
					{
						aPrePlayStartTask.cancel(true);
					}
					else if(Funtion==4&&aNextPlayStartTask!=null&&aNextPlayStartTask.getStatus() == AsyncTask.Status.RUNNING)	
					{
						aNextPlayStartTask.cancel(true);
					}
					else if(Funtion==5&&aSelectPlayStartTask!=null&&aSelectPlayStartTask.getStatus() == AsyncTask.Status.RUNNING)	
					{
						aSelectPlayStartTask.cancel(true);
					}
					else if(Funtion==6&&aServiceStartANDPre!=null&&aServiceStartANDPre.getStatus() == AsyncTask.Status.RUNNING)	
					{
						aServiceStartANDPre.cancel(true);
					}
					else if(Funtion==7&&aServiceStartANDNext!=null&&aServiceStartANDNext.getStatus() == AsyncTask.Status.RUNNING)	
					{
						aServiceStartANDNext.cancel(true);
					}
					
					else if(Funtion==8&&aServiceStartANDSelectWord!=null&&aServiceStartANDSelectWord.getStatus() == AsyncTask.Status.RUNNING)	
					{
						aServiceStartANDSelectWord.cancel(true);
					}
				}
			}
		});

		//함수 구분
		switch(Funtion)
		{
			//중지
			case 0:
				// A fresh task object is created every time, because an AsyncTask instance can
				// execute only once.
				if(!task_ing) 
				{
					aStopStartTask = new StopStartTask();
					aStopStartTask.execute((Void) null); 
				}
				break;
			//play	
			case 1:
				if(!task_ing) 
				{
					aPlayStartTask = new PlayStartTask();
					aPlayStartTask.execute((Void) null); 
				}
				break;
			//정지	
			case 2:
				if(!task_ing) 
				{
					aPauseStartTask = new PauseStartTask();
					aPauseStartTask.execute((Void) null); 
				}
				break;
			//PREPLAY	
			case 3:
				if(!task_ing) 
				{
					aPrePlayStartTask = new PrePlayStartTask();
					aPrePlayStartTask.execute((Void) null); 
				}
				break;
			//NEXTPLAY	
			case 4:
				if(!task_ing) 
				{
					aNextPlayStartTask = new NextPlayStartTask();
					aNextPlayStartTask.execute((Void) null); 
				}
				break;
			//SELECTPLAY	
			case 5:
				if(!task_ing) 
				{
					aSelectPlayStartTask = new SelectPlayStartTask();
					// SelectWord is boxed as the Integer parameter. SelectPlayStartTask subtracts
					// one before passing it on, so SelectWord 3 becomes InitSetting(3, 2).
					aSelectPlayStartTask.execute(SelectWord); 
				}
				break;
				
			//SERVICESTARTANDPRE	
			case 6:
				if(!task_ing) 
				{
					aServiceStartANDPre = new ServiceStartANDPre();
					aServiceStartANDPre.execute(SelectWord); 
				}
				break;
				
			//SERVICESTARTANDNEXT	
			case 7:
				if(!task_ing) 
				{
					aServiceStartANDNext = new ServiceStartANDNext();
					aServiceStartANDNext.execute(SelectWord); 
				}
				
				
			//SERVICESTARTANDSELECTWORD	
			case 8:
				if(!task_ing) 
				{
					aServiceStartANDSelectWord = new ServiceStartANDSelectWord();
					aServiceStartANDSelectWord.execute(SelectWord); 
				}
				break;
				
			//PAGECHANGE_CANCEL	
			case 9:
				// This case starts no task. It cancels whichever of the static previous, next and
				// select tasks is still running, then asks PlayService to stop its own running
				// task through service_task_stop.
				if(aNextPlayStartTask != null && aNextPlayStartTask.getStatus() == AsyncTask.Status.RUNNING)
				{
					aNextPlayStartTask.cancel(true);
				}
				
				if(aPrePlayStartTask != null&& aPrePlayStartTask.getStatus() == AsyncTask.Status.RUNNING)
				{
					aPrePlayStartTask.cancel(true);
				}
				
				if(aSelectPlayStartTask != null && aSelectPlayStartTask.getStatus() == AsyncTask.Status.RUNNING)
				{
					aSelectPlayStartTask.cancel(true);
				}

				// PlayService.mContext is checked for null before the cast, so nothing is called
				// when no service instance is registered.
				if(PlayService.aServiceStartTask != null &&PlayService.aServiceStartTask.getStatus() == AsyncTask.Status.RUNNING&&PlayService.mContext!=null)
				{					
					((PlayService)PlayService.mContext).service_task_stop();
				}
					
				break;	
			
		}
		
	}
	
	//에러메세지 정보 호출
	public static HashMap<String, String>  get_error_message()
	{
		// Maps PlayService.Error_Code to a user message and a log tag. Codes 3 to 14 share the
		// refresh message and take the service's Error_Message_log as the tag. Code 0 or any
		// unlisted code leaves both strings empty. This relies on the static mContext having been
		// set by a constructor.
		String msg_user="";
		String msg_log="";
		HashMap<String, String> msg_map=new HashMap<String, String>();

		if(PlayService.Error_Code==1)
		{
			msg_user=mContext.getResources().getString(R.string.info_play_msg_user_error_sd_file_loading);
			msg_log="sd_file_loading";
		}
		//네트웍에러
		else if(PlayService.Error_Code==2)
		{
			msg_user=mContext.getResources().getString(R.string.info_play_msg_user_error_network);
			msg_log="network";
		}
		else if(PlayService.Error_Code==3)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		else if(PlayService.Error_Code==4)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		else if(PlayService.Error_Code==5)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		
		else if(PlayService.Error_Code==6)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		else if(PlayService.Error_Code==7)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		
		else if(PlayService.Error_Code==8)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		
		else if(PlayService.Error_Code==9)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		
		else if(PlayService.Error_Code==10)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		else if(PlayService.Error_Code==11)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		else if(PlayService.Error_Code==12)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		else if(PlayService.Error_Code==13)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		else if(PlayService.Error_Code==14)
		{
			msg_user=mContext.getResources().getString(R.string.info_refresh_play);
			msg_log=PlayService.Error_Message_log;
		}
		
		//성우사운드 미발급이다.
		else if(PlayService.Error_Code==15)

		{
			msg_user=mContext.getResources().getString(R.string.info_sound_no_play);
			msg_log="no_sound";
			
		}
		
		else if(PlayService.Error_Code==16)
		{
			msg_user="원할한 재생을 위해 최소 "+  Integer.toString(5)+"MB 이상의 내부 저장소가 필요합니다.";
			msg_log="memory";
		}
		
		else if(PlayService.Error_Code==17)
		{
			msg_user=mContext.getResources().getString(R.string.info_play_data_loading_error);
			msg_log="data_loading_index_over";
		}
		else if(PlayService.Error_Code==18)
		{
			msg_user=mContext.getResources().getString(R.string.info_play_data_loading_zero_error);
			msg_log="data_loading_size_zero";
		}
		
		// PlayErrorConfirm reads back these two keys, so renaming them must be done in both
		// places.
		msg_map.put("msg_user", msg_user);
		msg_map.put("msg_log", msg_log);
		
		return msg_map;
	}
	
	public static void card_setting(int start_or_end)
	{
		// When the lock screen context is set, only the lock screen is updated. ActivityPlay is
		// updated only when the lock screen is absent. The tasks pass 0 as they begin and 1 when
		// they finish or are cancelled.
		if(ActivityPlay.mContext!=null&&ActivityPlayLockScreen.mContext==null)
		{
			((ActivityPlay)ActivityPlay.mContext).change_card(start_or_end,false);
		}
		if(ActivityPlayLockScreen.mContext!=null)
		{
			((ActivityPlayLockScreen)ActivityPlayLockScreen.mContext).change_card(start_or_end);
		}
	}
	
	//에러확인이다.
	void PlayErrorConfirm()
			{
			// Codes 1, 15, 16, 17 and 18 end playback through error_stop with the user message.
			// Any other nonzero code calls error_replay, unless a replay is already running or the
			// user cancelled the dialog. When the flurry_check_flag resource is 1, an event is
			// logged; for example, code 2 logs "media_error_code_2_network".
			HashMap<String, String> msg_map=get_error_message();
			String msg_user=msg_map.get("msg_user");
			String msg_log=msg_map.get("msg_log");
			
			if(PlayService.Error_Code!=0)
			{
				if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
				FlurryAgent.logEvent("media_error_code_"+Integer.toString(PlayService.Error_Code)+"_"+msg_log);

				if(PlayService.Error_Code==1||PlayService.Error_Code==15||PlayService.Error_Code==16||PlayService.Error_Code==17||PlayService.Error_Code==18)
				{
					if(PlayService.mContext!=null)
					{
						((PlayService)PlayService.mContext).error_stop(msg_user);
					}
				}
				
				else
				{
					if(PlayService.mContext!=null&&!((PlayService)PlayService.mContext).get_error_replay_ing()&&!dialog_cancel)
					{
						((PlayService)PlayService.mContext).error_replay();
					}
				
				}
			}
		}
	
	//프로그레스 시작 
	void dialog_start()
	{
		// Exceptions from show(), for example when the window is no longer valid, are swallowed,
		// so the task carries on without a dialog.
		try{
			if(ViewUse)
			{
				if(pDialog != null && !pDialog.isShowing())
				{
					pDialog.show();
				}
			}
		
		}catch( IllegalArgumentException e1){	
        }catch( Exception e1)
     	{

        }
	}
	
	//프로그레스 끝
	void dialog_stop()
	{
		// Dismisses only a dialog that is showing. If dismissal throws, the dialog is left
		// cancellable so the user can still close it.
		try{
			if(pDialog != null && pDialog.isShowing()){
				pDialog.dismiss();
			}
		}
     	catch( IllegalArgumentException e	)
     	{
     		pDialog.setCancelable(true);
     	}
     	catch( Exception e)
     	{
     		pDialog.setCancelable(true);
     	}     
	}
	
	/**
	 * Shows no progress dialog. The service's stop() is called when Play_state is 1 or the service
	 * is flagged as running. The cast in doInBackground assumes PlayService.mContext holds the
	 * service.
	 */
	class StopStartTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			
			card_setting(0);
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// The same condition as in the pause task: a stop request is a no-op when nothing is
			// playing and no service is running.
			if(PlayService.Play_state==1||PlayService.Service_ing)
			{
				((PlayService)PlayService.mContext).stop();
			}
        
			return null; 
		}
		@Override
		protected void onPostExecute(Void result) {
						
			
			card_setting(1);
			
			task_ing=false;
			super.onPostExecute(result); 
			
		} 
	}
		
	//pause / play
	
		
	class PlayStartTask extends AsyncTask<Void, Void, Void> {
		/**
		 * True when this task launched the service rather than resuming an existing one.
		 * onPostExecute then skips PlayErrorConfirm.
		 */
		boolean is_service_start=false;
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			dialog_start();
			
			card_setting(0);
			//다이얼로그
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// Nothing is done when Play_state is already 1. Otherwise a running service resumes
			// through play(true), and an absent one is started with an intent.
			if(PlayService.Play_state!=1)
			{
				if(PlayService.Service_ing)
				{
					((PlayService)PlayService.mContext).play(true);
				}
				else
				{
					is_service_start=true;
					mContext.startService(new Intent(mContext, PlayService.class)); 
				}
			}

			if (isCancelled()) { 
						
			}
        
			return null; 
		}
		@Override
		protected void onPostExecute(Void result) {
						
			//다이얼로그 정지
			if(ViewUse)
			{				
				dialog_stop();
			}
			
			card_setting(1);
			
			if(!is_service_start)
			{
				PlayErrorConfirm();
			}
			
			task_ing=false;
			super.onPostExecute(result); 
			
		} 
		
		@Override
		protected void onCancelled(Void aVoid) {
			// Every cancellable task follows this sequence. It logs the cancel event when the flag
			// is on, dismisses the dialog, clears task_ing, sets dialog_cancel so no error replay
			// follows, stops the service and restores the card view.
			super.onCancelled(aVoid);
			
			if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
			FlurryAgent.logEvent("play_dialog_cancel");

			dialog_stop();
			task_ing=false;
			dialog_cancel=true;
			
			//서비스 정지
			if(PlayService.mContext!=null)
			{	
				((PlayService)PlayService.mContext).stop();
			}
			
			card_setting(1);
		}
	}
	
	//pause / play
	class PauseStartTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			
			card_setting(0);
			
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
			
			// Identical to StopStartTask's background work: pause also calls stop() under the same
			// state check.
			if(PlayService.Play_state==1||PlayService.Service_ing)
			{
				((PlayService)PlayService.mContext).stop();
			}
        
			return null; 
		}
		@Override
		protected void onPostExecute(Void result) {
						
			card_setting(1);

			task_ing=false;
			super.onPostExecute(result); 
		
		} 
	}
	
	/**
	 * POSITION 설정하는 부분
	 */
	
	class PrePlayStartTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			
			dialog_start();
			
			card_setting(0);

			//다이얼로그
			super.onPreExecute();
		}
		
		/**
		 * The first argument selects the mode, with 1 used for previous and 2 for next. Both pass
		 * -99 as the second argument; only the select task passes a real index.
		 */
		@Override
		protected Void doInBackground(Void... params) {
						
			((PlayService)PlayService.mContext).InitSetting(1,-99);
			
			if (isCancelled()) { 
			
			}
        
			return null; 
		}
		
		@Override
		protected void onPostExecute(Void result) {
						
			//다이얼로그 정지
			if(ViewUse)
			{				
				dialog_stop();
			}
			
			card_setting(1);
		
			// The error check runs after the dialog is gone and the cards are restored, so
			// error_stop or error_replay acts on a settled UI.
			PlayErrorConfirm();

			task_ing=false;
			super.onPostExecute(result); 
		} 
		
		@Override
		protected void onCancelled(Void aVoid) {
			super.onCancelled(aVoid);
			
			if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
			FlurryAgent.logEvent("play_dialog_cancel");
			
			dialog_stop();
			task_ing=false;
			dialog_cancel=true;
			
			//서비스 정지
			if(PlayService.mContext!=null)
			{	
				((PlayService)PlayService.mContext).stop();
			}
			
			card_setting(1);

		}
	}
	
	class NextPlayStartTask extends AsyncTask<Void, Void, Void> {
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			
			dialog_start();
			
			card_setting(0);

			//다이얼로그
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Void... params) {
						
			((PlayService)PlayService.mContext).InitSetting(2,-99);
			
			if (isCancelled()) { 
			
			}
			
			return null; 
		}
		@Override
		protected void onPostExecute(Void result) {
						
			//다이얼로그 정지
			if(ViewUse)
			{							
				dialog_stop();
			}
			
			card_setting(1);
			
			PlayErrorConfirm();

			task_ing=false;
			super.onPostExecute(result); 
		} 
		
		@Override
		protected void onCancelled(Void aVoid) {
			super.onCancelled(aVoid);
			
			if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
			FlurryAgent.logEvent("play_dialog_cancel");
			
			dialog_stop();
			task_ing=false;
			dialog_cancel=true;
			
			//서비스 정지
			if(PlayService.mContext!=null)
			{	
				((PlayService)PlayService.mContext).stop();
			}
			
			card_setting(1);

		}
	}
	
	
	class SelectPlayStartTask extends AsyncTask<Integer, Void, Void> {
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			
			dialog_start();
			
			card_setting(0);

			//다이얼로그
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Integer... params) {
						
			((PlayService)PlayService.mContext).InitSetting(3,params[0]-1);
			
			if (isCancelled()) { 
	
			}
        
			return null; 
		}
		@Override
		protected void onPostExecute(Void result) {
						
			//다이얼로그 정지
			if(ViewUse)
			{				
				dialog_stop();
			}
			
			card_setting(1);

			PlayErrorConfirm();
			
			task_ing=false;
			super.onPostExecute(result); 
		} 
		
		@Override
		protected void onCancelled(Void aVoid) {
			super.onCancelled(aVoid);
			
			if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
			FlurryAgent.logEvent("play_dialog_cancel");
			
			dialog_stop();
			task_ing=false;
			dialog_cancel=true;
			
			//서비스 정지
			if(PlayService.mContext!=null)
			{	
				((PlayService)PlayService.mContext).stop();
			}
			
			card_setting(1);

		}
	}
	
	class ServiceStartANDPre extends AsyncTask<Integer, Void, Void> {
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			
			dialog_start();	
			
			card_setting(0);
			
			//다이얼로그
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Integer... params) {
			// Stores the card before the given one and wraps at the start: 0 becomes the last
			// index (size 10 gives 9), while 4 becomes 3. The service is then started.
			int tmp_start_position;
			ArrayList<ActivityPlay.PersonPlay> plist_play=new ArrayList<ActivityPlay.PersonPlay>();
			plist_play = UtilsFunction.getWordPlayList();
			
			settings = mContext.getSharedPreferences("APP_PLAY_PREF", 0);
			editor = settings.edit();
			if(params[0]!=0)
			{
				tmp_start_position = params[0]-1;
			}
			else
			{
				tmp_start_position = plist_play.size()-1;
			}
			editor.putInt("PLAY_CURRENT_SELECT_CARD", tmp_start_position);
			// commit() writes synchronously, so the position is stored before startService runs on
			// the next line.
			editor.commit();
			
			mContext.startService(new Intent(mContext, PlayService.class)); 

			if (isCancelled()) { 
			}
			
			return null; 
		}
		@Override
		protected void onPostExecute(Void result) {
			
			//다이얼로그 정지
			if(ViewUse)		
			{										
				dialog_stop();
			}
			
			card_setting(1);

			task_ing=false;
			super.onPostExecute(result); 
		} 
		
		@Override
		protected void onCancelled(Void aVoid) {
			super.onCancelled(aVoid);
			
			if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
			FlurryAgent.logEvent("play_dialog_cancel");
		
			dialog_stop();
			task_ing=false;
			dialog_cancel=true;
			
			//서비스 정지
			if(PlayService.mContext!=null)
			{	
				((PlayService)PlayService.mContext).stop();
			}
			
			card_setting(1);

		}
	}
	
	
	class ServiceStartANDNext extends AsyncTask<Integer, Void, Void> {
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			
			dialog_start();	
			
			card_setting(0);

			//다이얼로그
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Integer... params) {
			int tmp_start_position;
						
			ArrayList<ActivityPlay.PersonPlay> plist_play=new ArrayList<ActivityPlay.PersonPlay>();
			plist_play = UtilsFunction.getWordPlayList();
			
			settings = mContext.getSharedPreferences("APP_PLAY_PREF", 0);
			editor = settings.edit();
			// Stores the card after the given one and wraps at the end. With a list of size 10, 8
			// becomes 9, and 9 becomes 0.
			if(params[0]<(plist_play.size()-1))
			{
				tmp_start_position =params[0]+1;
			}
			else
			{
				tmp_start_position = 0;
			}
			
			editor.putInt("PLAY_CURRENT_SELECT_CARD", tmp_start_position);
			editor.commit();
			
			mContext.startService(new Intent(mContext, PlayService.class)); 

			if (isCancelled()) { 
						
			}
        
			return null; 
		}
		@Override
		protected void onPostExecute(Void result) {
						
			//다이얼로그 정지
			if(ViewUse)
			{				
				dialog_stop();
			}
			
			card_setting(1);

			task_ing=false;
			super.onPostExecute(result); 
		} 
		
		@Override
		protected void onCancelled(Void aVoid) {
			super.onCancelled(aVoid);
			
			if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
			FlurryAgent.logEvent("play_dialog_cancel");

			dialog_stop();
			task_ing=false;
			dialog_cancel=true;
			
			//서비스 정지
			if(PlayService.mContext!=null)
			{	
				((PlayService)PlayService.mContext).stop();
			}
			
			card_setting(1);

		}
	}
	
	
	class ServiceStartANDSelectWord extends AsyncTask<Integer, Void, Void> {
		
		@Override
		protected void onPreExecute() { 
			task_ing=true;
			
			dialog_start();
			
			card_setting(0);

			//다이얼로그
			super.onPreExecute();
		}
		
		@Override
		protected Void doInBackground(Integer... params) {
						
			ArrayList<ActivityPlay.PersonPlay> plist_play=new ArrayList<ActivityPlay.PersonPlay>();
			plist_play = UtilsFunction.getWordPlayList();
			
			settings = mContext.getSharedPreferences("APP_PLAY_PREF", 0);
			editor = settings.edit();
			// The index is stored unchanged. Unlike SelectPlayStartTask, it is not reduced by one
			// before use.
			editor.putInt("PLAY_CURRENT_SELECT_CARD", params[0]);
			editor.commit();
			
			mContext.startService(new Intent(mContext, PlayService.class)); 

			if (isCancelled()) { 
					
			}
        
			return null; 
		}
		@Override
		protected void onPostExecute(Void result) {
						
			//다이얼로그 정지
			if(ViewUse)
			{				
				dialog_stop();
			}
			
			card_setting(1);

			task_ing=false;
			super.onPostExecute(result); 
		} 
		
		@Override
		protected void onCancelled(Void aVoid) {
			super.onCancelled(aVoid);
			
			if(mContext.getResources().getInteger(R.integer.flurry_check_flag)==1)
			FlurryAgent.logEvent("play_dialog_cancel");

			
			dialog_stop();
			task_ing=false;
			dialog_cancel=true;
			
			//서비스 정지
			if(PlayService.mContext!=null)
			{	
				((PlayService)PlayService.mContext).stop();
			}
			
			card_setting(1);

		}
	}
}
