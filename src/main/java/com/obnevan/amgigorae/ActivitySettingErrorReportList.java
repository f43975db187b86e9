/*
 * Shows the user's error reports, fetched from the server, in an expandable list with one group
 * row per report and one child row holding its content and answer. onCreate wires the views and
 * starts ErrorReportListTask. The task fetches the list off the UI thread and packs a result code,
 * failure text and two parallel lists into one ArrayList. onPostExecute then shows the list, an
 * empty message or a retry panel. The activity and the task share task_ing, is_set_adapter and the
 * static update_error_report_list to prevent overlapping loads, create the adapter once and reload
 * on resume.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivitySettingErrorReportList extends Activity implements View.OnClickListener {

	/**
	 * Holds the request object of the latest load; doInBackground replaces it on each run.
	 */
	AppJson jp;
	CustomProgressDialog pDialog;
	/**
	 * The most recent task; the dialog's cancel listener checks it, and each reload path reassigns
	 * it.
	 */
	ErrorReportListTask aErrorReportListTask = null;
	final String activity_name = "ActivitySettingErrorReportList";

	RelativeLayout RelativeLayout_back;
	RelativeLayout RelativeLayout_empty_error_report_list;
	ExpandableListView listview_ex;
	TextView txt_error_report;
	TextView txt_empty_error_report_list;
	TextView txt_again_error_report_list;
	/**
	 * Becomes true once an adapter is attached, so later successful loads call updateItems instead
	 * of building a new adapter.
	 */
	boolean is_set_adapter = false;
	/**
	 * True from onPreExecute until onPostExecute or onCancelled; retry and onResume check it so
	 * only one load runs at a time.
	 */
	boolean task_ing = false;
	PersonAdapterErrorReportList adapter_error_report_list;
	/**
	 * Static, so it can be set without a reference to this activity; onResume reloads while it is
	 * true, and onPostExecute clears it.
	 */
	public static boolean update_error_report_list = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_setting_error_report_list);
		StrictMode.enableDefaults();
		// When ActivityIntro.Appdown is false the screen closes at once with no transition, and
		// none of the setup below runs, so the view fields stay null.
		if(!ActivityIntro.Appdown) {
			finish();
			overridePendingTransition(0, 0);
		}
		else {
			// The analytics event is logged only when the integer resource flag equals 1.
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("setting_error_report_list"); 
			}
			pDialog = CustomProgressDialog.buildDialog(ActivitySettingErrorReportList.this);
			/*************** 변수 선언 ***************/
			RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
			RelativeLayout_empty_error_report_list = (RelativeLayout) findViewById(R.id.RelativeLayout_empty_error_report_list);
			listview_ex = (ExpandableListView) findViewById(R.id.listview_ex);

			txt_error_report = (TextView) findViewById(R.id.txt_error_report);
			txt_empty_error_report_list = (TextView) findViewById(R.id.txt_empty_error_report_list);
			txt_again_error_report_list = (TextView) findViewById(R.id.txt_again_error_report_list);

			/*************** 이벤트 연결 ***************/
			RelativeLayout_back.setOnClickListener(this);
			txt_error_report.setOnClickListener(this);
			txt_again_error_report_list.setOnClickListener(this);

			// back 버튼 cancel 켬
			pDialog.setCancelable(true);
			// Cancelling the dialog with back interrupts a running task; AsyncTask then calls
			// onCancelled instead of onPostExecute, which shows the cancel text and the retry
			// button.
			pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					if(aErrorReportListTask != null) {
						if (aErrorReportListTask.getStatus() == AsyncTask.Status.RUNNING) {
						aErrorReportListTask.cancel(true);
						}
					}
				}
			});

			// execute runs onPreExecute synchronously on this thread, so task_ing is already true
			// when onResume follows onCreate, and onResume cannot start a second load even if the
			// update flag is set.
			aErrorReportListTask = new ErrorReportListTask();
			aErrorReportListTask.execute();
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.RelativeLayout_back:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		case R.id.txt_error_report:
			// With loginNo 0 a two-button dialog of kind 1 opens with request code 5, and
			// onActivityResult handles its outcome; otherwise the report form opens with a
			// slide-in.
			if(AppConst.loginNo == 0) { // 로그인
				Intent intent2 = new Intent(ActivitySettingErrorReportList.this, ActivityDialogTwoButton.class);
				intent2.putExtra("kind", 1);
				startActivityForResult(intent2, 5);
			}
			else {
				Intent intent = new Intent(this,ActivitySettingErrorReport.class);
				startActivity(intent);
				overridePendingTransition(R.anim.leftin, R.anim.leftout);
			}
			break;
		case R.id.txt_again_error_report_list:
			// A retry tap during a load is ignored because task_ing is still true.
			if(!task_ing) {
				aErrorReportListTask = new ErrorReportListTask();
				aErrorReportListTask.execute();
			}
			break;
		}
	} // onClick 종료

	/**
	 * b true shows the list and hides the empty panel; b false shows the panel, and btn decides
	 * whether the retry text is visible. For example, a successful load with zero reports calls
	 * (false, false), and any error code calls (false, true).
	 */
	void loading_success(boolean b, boolean btn) {
		if(b) {	// 성공
			listview_ex.setVisibility(View.VISIBLE);
			RelativeLayout_empty_error_report_list.setVisibility(View.GONE);
		}
		else { // 실패
			listview_ex.setVisibility(View.GONE);
			RelativeLayout_empty_error_report_list.setVisibility(View.VISIBLE);	
			if(btn)	txt_again_error_report_list.setVisibility(View.VISIBLE);
			else   	txt_again_error_report_list.setVisibility(View.GONE);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		// Returning to the screen reloads only when the static flag was set and nothing is
		// loading.
		if(update_error_report_list && !task_ing) {
			// 리스트 업데이트
			aErrorReportListTask = new ErrorReportListTask();
			aErrorReportListTask.execute();
		}
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent intent ) { 
		super.onActivityResult( requestCode, resultCode, intent );
		// Switches on resultCode, not requestCode, so any result of 5 opens the login screen.
		switch( resultCode ) {
		case 5: // 로그인
			Intent intent2 = new Intent(ActivitySettingErrorReportList.this, ActivityLogin.class);
			startActivity(intent2);
			overridePendingTransition(R.anim.leftin, R.anim.leftout);
			break;
		}
	}

	/*********** inner class 시작 ***********/
	//AsyncTask
	//결과를 메세지로 감싸서 넘기기
	class ErrorReportListTask extends AsyncTask<Void, Void, ArrayList<Object> >{

		@Override
		protected void onPreExecute() {
			// Set first, before the dialog is shown, so checks made while the task runs already
			// see a load in progress.
			task_ing = true;
			try{
				if (pDialog != null) {
					// The dialog is shown only if it is not already up and the activity is not
					// finishing; any exception from show is swallowed.
					if (!pDialog.isShowing() && !isFinishing()) {
						pDialog.show();
					}
				}
			}
			catch (IllegalArgumentException e) {}
			catch (Exception e) {}
			finally {}

			if(!is_set_adapter) {
			}
			super.onPreExecute();
		}
		/**
		 * Runs off the UI thread and returns a four-slot list that onPostExecute reads by index: 0
		 * result code, 1 failure reason, 2 group list, 3 child list. With no network it skips the
		 * request and returns code -99 with empty lists.
		 */
		@Override
		protected  ArrayList<Object> doInBackground(Void... params) {
			int result_code;
			String reason_fail = "";
			ArrayList<Object> result_data = new ArrayList<Object>();	
			ArrayList<PersonErrorReportGroup> plist_error_report_group = new ArrayList<PersonErrorReportGroup>();
			ArrayList<ArrayList<PersonErrorReportChild>> plist_error_report_child = new ArrayList<ArrayList<PersonErrorReportChild>>();
			if(!UtilsFunction.isNetworkAvailable()) { // 네트워크 연결 불가능 할 때
				result_data.add(-99);	//네트워크 연결 안됨
				result_data.add(reason_fail);	//fail일경우 - 실패사유, success일경우 - 계속 진행
				result_data.add(plist_error_report_group);
				result_data.add(plist_error_report_child);
			}
			else {
				// Request parameters travel as parallel lists: the name at index i in col pairs
				// with the value at index i in value, here action with report_list2.
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();
				/*** 만약 db의 컬럼명과 일치 할 경우는 원하는 타입으로 형변환을 시켜서 넣도록 하자 ***/
				value.add("report_list2");
				col.add("action");
				JSONObject jsonObject = null;
				try {
					jp = new AppJson("http://app-server.example/do.php", col, value, 3000, 5000); 
					jsonObject = jp.getJSONObject();
					// Only status "1" is parsed; for any other status,
					// UtilsFunction.network_status_0 supplies the code at index 0 and the reason
					// text at index 1.
					if(jsonObject.getString("status").equals("1")) {
						JSONObject response = jsonObject.getJSONObject("response");
						JSONArray jsonArray_report_list = response.getJSONArray("report_list");
						int total_count = jsonArray_report_list.length();
						String report_answer;
						String answered_at;
						int read = 0;
						for(int i = 0; i < total_count; i++) {
							// Optional fields are reset on each pass, so a report without an
							// answer does not inherit the previous report's answer, answer time or
							// read value.
							report_answer = "";
							answered_at = "";
							read = 0;

							// report_type, report_content and at are required: getString throws
							// JSONException if one is missing, and the whole load then takes its
							// code from http_json_exception.
							String report_type = jsonArray_report_list.getJSONObject(i).getString("report_type");
							String report_content = jsonArray_report_list.getJSONObject(i).getString("report_content");
							String at = jsonArray_report_list.getJSONObject(i).getString("at");
							if(jsonArray_report_list.getJSONObject(i).has("report_answer")) {
								report_answer = jsonArray_report_list.getJSONObject(i).getString("report_answer");
							}
							if(jsonArray_report_list.getJSONObject(i).has("answered_at")) {
								answered_at = jsonArray_report_list.getJSONObject(i).getString("answered_at");
							}
							if(jsonArray_report_list.getJSONObject(i).has("read")) {
								read = jsonArray_report_list.getJSONObject(i).getInt("read");
							}
							PersonErrorReportGroup p_group = new PersonErrorReportGroup(report_type,report_content,at,report_answer,read);
							plist_error_report_group.add(p_group);
							// The child list grows by one on each pass, so its size equals i here.
							// Each report therefore gets exactly one child list holding one child,
							// which keeps items_child as long as items_group; getChildrenCount
							// relies on that.
							if(i==plist_error_report_child.size())
							{
								ArrayList<PersonErrorReportChild> tmp_plist_error_report_child = new ArrayList<PersonErrorReportChild>();
								PersonErrorReportChild p_child = new PersonErrorReportChild(report_type,report_content,report_answer,answered_at);
								tmp_plist_error_report_child.add(p_child);
								plist_error_report_child.add(tmp_plist_error_report_child);
							}
						}
						result_code = 1;	//성공
					}
					else {
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					}
				}catch(JSONException e) {	
					// JSON errors and other exceptions are turned into result codes by
					// UtilsFunction, and reason_fail stays empty for them.
					result_code = UtilsFunction.http_json_exception(e.toString()); 
				}catch(Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject); 
				}
				result_data.add(result_code);	// 결과 코드
				result_data.add(reason_fail);	//fail일경우 - 실패사유, success일경우 - 계속 진행
				result_data.add(plist_error_report_group);
				result_data.add(plist_error_report_child);
				// If the task was cancelled during the request, the whole result is replaced by
				// null.
				if(isCancelled()) result_data = null;
			}
			return result_data;
		}
		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try{
				// The dialog is dismissed first, whatever the result; exceptions from dismiss are
				// swallowed.
				if(pDialog!=null){
					if (pDialog.isShowing() && !isFinishing()) {
						pDialog.dismiss();
					}
				}
			}
			catch (IllegalArgumentException e) {} 
			catch (Exception e) {}
			finally {}

			if(result_data == null) {
				UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
			}
			else {
				int result_code = (Integer) result_data.get(0);
				String reason_fail = (String) result_data.get(1);
				ArrayList<PersonErrorReportGroup> items_group = (ArrayList<PersonErrorReportGroup>) result_data.get(2);
				ArrayList<ArrayList<PersonErrorReportChild>> items_child = (ArrayList<ArrayList<PersonErrorReportChild>>)result_data.get(3);
				// Any code other than 1 first shows the empty panel with retry; the branches below
				// only set the message text inside it.
				if(result_code != 1) loading_success(false, true);
				if(result_code == 1) {//성공
					// A successful load with no reports shows the empty-list text without the
					// retry button.
					if(items_group == null || items_group.size()==0) {	// 보기 항목이 없습니다.
						txt_empty_error_report_list.setText(getResources().getString(R.string.info_error_report_empty));
						loading_success(false, false);
					}
					else {
						loading_success(true, false);
						// The first success creates and attaches the adapter; later successes swap
						// the data in place, so the list keeps the same adapter.
						if(!is_set_adapter) {
							adapter_error_report_list = new PersonAdapterErrorReportList(ActivitySettingErrorReportList.this,items_group,items_child);
							listview_ex.setAdapter(adapter_error_report_list);
							if(adapter_error_report_list != null) adapter_error_report_list.notifyDataSetChanged();
							is_set_adapter = true;
						}
						else {
							if(adapter_error_report_list != null) {
								adapter_error_report_list.updateItems(items_group, items_child);
							}
						}
					}
				} 
				else if(result_code == 3) { // fail - 0
					txt_empty_error_report_list.setText(reason_fail);
				} 
				else if(result_code == 77) {
				} 
				else if(result_code == -88) { //HttpHostConnectException
					// For -88 the shown message is index 1 of the list returned by
					// UtilsFunction.http_connect_error.
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
					int result_code_http = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1); //fail일경우 - 실패사유, success일경우 - 계속 진행
					txt_empty_error_report_list.setText(http_error_msg);
				}
				else if(result_code == -99) { // 네트워크 연결 안됨
					txt_empty_error_report_list.setText(getResources().getString(R.string.info_network_connect_fail));
				}
				else { //exception
					// Any other code is passed to UtilsFunction.result_error with the activity and
					// task names.
					UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
				} 
			}
			// Both flags are cleared for every outcome, so a later onResume reloads only if the
			// flag is set again, and retry works again.
			update_error_report_list = false;
			task_ing = false;
			super.onPostExecute(result_data);
		}
		@Override
		protected void onCancelled(ArrayList<Object> objects) {
			super.onCancelled(objects);
			// Clears task_ing so retry works again, then shows the cancel text with the retry
			// button.
			task_ing = false;
			txt_empty_error_report_list.setText(getResources().getString(R.string.info_loading_cancel));
			loading_success(false, true);
		}
	}


	// group 데이터
	class PersonErrorReportGroup {
		/**
		 * One report as drawn in a group row; report_answer is empty when unanswered, and read is
		 * 0 when the server sent no read field.
		 */
		String report_type;
		String report_content;
		String at;
		String report_answer;
		int read;
		public PersonErrorReportGroup(String _report_type, String _report_content, String _at, String _report_answer, int _read) {
			this.report_type = _report_type;
			this.report_content = _report_content;
			this.at = _at;
			this.report_answer = _report_answer;
			this.read = _read;
		}
	}

	// child 데이터
	class PersonErrorReportChild {
		/**
		 * Data for the single child row under a report; an empty report_answer makes getChildView
		 * show the no-answer text.
		 */
		String report_type;
		String report_content;
		String report_answer;
		String answered_at;
		public PersonErrorReportChild(String _report_type, String _report_content, String _report_answer, String _answered_at) {
			this.report_type = _report_type;
			this.report_content = _report_content;
			this.report_answer = _report_answer;
			this.answered_at = _answered_at;
		}
	}


	/**
	 * Group i shows items_group[i], and its children come from items_child[i]; updateItems always
	 * replaces both lists together.
	 */
	class PersonAdapterErrorReportList extends BaseExpandableListAdapter {
		LayoutInflater vi;
		PersonGroupViewHolder viewHolder_group;
		PersonChildViewHolder viewHolder_child;
		ArrayList<PersonErrorReportGroup> items_group;
		ArrayList<ArrayList<PersonErrorReportChild>> items_child;

		private final Context context;

		public PersonAdapterErrorReportList(Context _context, ArrayList<PersonErrorReportGroup> _items_group, ArrayList<ArrayList<PersonErrorReportChild>> _items_child)
		{
			this.context = _context;
			this.items_group = _items_group;
			this.items_child = _items_child;
			vi = (LayoutInflater)_context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Replaces both lists and redraws; the lists must stay the same length, because
		 * getChildrenCount indexes items_child by group position.
		 */
		public void updateItems( ArrayList<PersonErrorReportGroup> _items_group, ArrayList<ArrayList<PersonErrorReportChild>> _items_child) {
			this.items_group = _items_group;
			this.items_child = _items_child;
			notifyDataSetChanged();
		}

		public int getGroupCount() { return items_group.size(); }
		public int getChildrenCount(int groupPosition) { return items_child.get(groupPosition).size(); }
		public PersonErrorReportGroup getGroup(int groupPosition) { return items_group.get(groupPosition); }
		public Object getChild(int groupPosition, int childPosition) { return null; 	}
		/**
		 * Every id is 0 and ids are declared unstable, and child rows cannot be selected.
		 */
		public long getGroupId(int groupPosition) { return 0; }
		public long getChildId(int groupPosition, int childPosition) { return 0; }
		public boolean hasStableIds() { return false; }
		public boolean isChildSelectable(int groupPosition, int childPosition) { return false; }

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			// A row is inflated only when no recycled view is passed in; its views are looked up
			// once and kept in the tag, so recycled rows just read the holder back.
			if((convertView == null)) {
				convertView = vi.inflate(R.layout.error_report_group_event, null);
				viewHolder_group = new PersonGroupViewHolder();
				viewHolder_group.txt_report_content = (TextView) convertView.findViewById(R.id.txt_report_content);
				viewHolder_group.txt_at = (TextView) convertView.findViewById(R.id.txt_at);
				viewHolder_group.txt_answered = (TextView) convertView.findViewById(R.id.txt_answered);
				viewHolder_group.image_report_type = (ImageView) convertView.findViewById(R.id.image_report_type);

				convertView.setTag(viewHolder_group);
			}
			else {
				viewHolder_group = (PersonGroupViewHolder) convertView.getTag();
			}
			// Unknown report types fall back to the word-error icon. An empty report_answer shows
			// the awaiting label on the in-progress background; any other text shows the answered
			// label in white.
			if(viewHolder_group != null) {
				// 내용
				viewHolder_group.txt_report_content.setText(items_group.get(groupPosition).report_content);
				// 보낸시간
				viewHolder_group.txt_at.setText(items_group.get(groupPosition).at);

				// type
				if(items_group.get(groupPosition).report_type.equals("word")) viewHolder_group.image_report_type.setBackgroundResource(R.drawable.ico_pop_worderror_on);
				else if(items_group.get(groupPosition).report_type.equals("app")) viewHolder_group.image_report_type.setBackgroundResource(R.drawable.ico_pop_apperror_on);
				else if(items_group.get(groupPosition).report_type.equals("suggestion")) viewHolder_group.image_report_type.setBackgroundResource(R.drawable.ico_pop_suggest_on);
				else viewHolder_group.image_report_type.setBackgroundResource(R.drawable.ico_pop_worderror_on);


				// answered
				if(items_group.get(groupPosition).report_answer.length() == 0) {
					viewHolder_group.txt_answered.setText("답변대기");
					viewHolder_group.txt_answered.setBackgroundResource(R.drawable.btn_question_ing);
					viewHolder_group.txt_answered.setTextColor(ContextCompat.getColor(context, R.color.title));
				} else {
					viewHolder_group.txt_answered.setText("답변완료");
					viewHolder_group.txt_answered.setBackgroundResource(R.drawable.btn_question_ed);
					viewHolder_group.txt_answered.setTextColor(ContextCompat.getColor(context, R.color.white));
				}

			}
			return convertView;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			String report_answer;
			// Same recycling pattern as the group row, with the child holder stored in the tag.
			if((convertView == null)) {
				convertView = vi.inflate(R.layout.error_report_child_event, null);
				viewHolder_child = new PersonChildViewHolder();
				viewHolder_child.txt_report_content = (TextView) convertView.findViewById(R.id.txt_report_content);	
				viewHolder_child.txt_report_answer = (TextView) convertView.findViewById(R.id.txt_report_answer);	

				convertView.setTag(viewHolder_child);
			}
			else {
				viewHolder_child = (PersonChildViewHolder) convertView.getTag();
			}
			if(viewHolder_child != null) {
				viewHolder_child.txt_report_content.setText(items_child.get(groupPosition).get(childPosition).report_content);

				// answer
				report_answer = items_child.get(groupPosition).get(childPosition).report_answer;
				// An empty answer is replaced by the no-answer resource string in the grey colour;
				// a real answer uses the sub-text colour.
				if(report_answer.length() == 0) {
					report_answer = getResources().getString(R.string.info_error_no_report_answer);
					viewHolder_child.txt_report_answer.setTextColor(ContextCompat.getColor(context, R.color.bdbdbd));
				}
				else viewHolder_child.txt_report_answer.setTextColor(ContextCompat.getColor(context, R.color.text_sub));

				viewHolder_child.txt_report_answer.setText(report_answer);
			}
			return convertView;
		}		
	}


	/**
	 * Views of one group row, stored as the row's tag by getGroupView.
	 */
	public class PersonGroupViewHolder {
		public TextView txt_report_content;
		public TextView txt_at;
		public TextView txt_answered;
		public ImageView image_report_type;
	}

	/**
	 * Views of one child row, stored as the row's tag by getChildView.
	 */
	public class PersonChildViewHolder {
		public TextView txt_report_content;
		public TextView txt_report_answer;
	}

	/*********** inner class 끝 ***********/


	//버튼 제어
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so all key presses are consumed. Volume keys change the
		// music stream volume and show the system volume UI, back closes with the same slide-out
		// as the back button, and other keys do nothing.
		switch (keyCode){
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mAudioManager2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		default:
			break;
		}
		return true;
	}
}
