/*
 * Shows a list of notices or FAQ entries, chosen by the integer extra "kind": 0 fetches notices
 * and any other value fetches the FAQ. onCreate wires the views and starts NoticeOrFAQTask, which
 * posts an action to the server on a background thread and fills plist_noti_list from the JSON
 * reply. Back on the UI thread, the task either binds PersonAdapterNoti or reports the failure
 * code. The list, kind and the dialog are activity fields shared by the task, the adapter and
 * onItemClick. Tapping a row opens ActivityNoticeAndFAQDetail with that row's number, url and
 * title.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ActivityNoticeAndFAQ extends Activity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Shown by the task's onPreExecute and dismissed in onPostExecute; it is built only when the
	 * Appdown gate lets setup run.
	 */
	CustomProgressDialog pDialog;
	ImageView image_line_top;
	TextView notice_txt;
	AppJson jp;
	RelativeLayout RelativeLayout_back;
	final String activity_name = "ActivityNoticeAndFAQ";
	/**
	 * Rows parsed from the server reply, cleared and refilled by doInBackground. The adapter and
	 * onItemClick both read it by position, so its indexes must match the list view's rows.
	 */
	ArrayList<PersonOne> plist_noti_list = new ArrayList<PersonOne>();
	PersonAdapterNoti adapter;
	ListView listview;
	/**
	 * Set from the intent extra in onCreate; 0 selects notices, any other value selects FAQ when
	 * fetching, and 1 also hides the date column in rows.
	 */
	int kind = 0;



	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_notice_and_faq);
		StrictMode.enableDefaults();
		
		// When ActivityIntro.Appdown is false the screen closes at once with no transition, and
		// none of the views, the dialog or the task are set up.
		if(ActivityIntro.Appdown == false){
			finish();
			overridePendingTransition(0, 0);
		}else{
		pDialog = CustomProgressDialog.buildDialog(this);

		image_line_top = (ImageView) findViewById(R.id.image_line_top);
		notice_txt = (TextView) findViewById(R.id.notice_txt);
		RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
		RelativeLayout_back.setOnClickListener(this);

		listview = (ListView) findViewById(R.id.listview);
		listview.setOnItemClickListener(this);

		Intent intent = getIntent();
		// The starter must pass an extras bundle; a missing "kind" key reads as 0, giving the
		// notice list.
		kind = intent.getExtras().getInt("kind", 0);

		if (kind == 0) {

			// Analytics events are sent only when the flurry_check_flag integer resource equals 1.
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("notice");
			}
			
			notice_txt.setText("공지사항");

		} else if (kind == 1) {
			
			notice_txt.setText("자주 묻는 질문");
			
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1){
				FlurryAgent.logEvent("faq");
			}
		}

		// The fetch starts only after kind is set, because doInBackground picks the action from
		// it.
		NoticeOrFAQTask async = new NoticeOrFAQTask();
		async.execute();
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.RelativeLayout_back:
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;
		default:
			break;
		}

	}

	/**
	 * Fetches the list off the UI thread and returns an integer status: 1 on success, -99 with no
	 * network, or a code from server-status or exception mapping that onPostExecute turns into UI.
	 */
	class NoticeOrFAQTask extends AsyncTask<Void, Void, Integer> {

		/**
		 * Message from a failed server reply; it is shown as a toast when the result is 3.
		 */
		String reason_fail = "";

		@Override
		protected void onPreExecute() {

			try {
				// Shows the dialog only if it exists, is not already visible and the activity is
				// not finishing; exceptions from show() are swallowed so the task still runs.
				if (pDialog != null && !pDialog.isShowing() && !isFinishing()) {
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {

			// Connectivity is checked before any request; -99 skips the whole fetch and leads to
			// the network-failure toast.
			if (!UtilsFunction.isNetworkAvailable()) {
				return -99;
			}

			ArrayList<String> col = new ArrayList<String>();
			ArrayList<Object> value = new ArrayList<Object>();

			if (kind == 0) {
				value.add("notice_list");
			} else {
				value.add("faq_list");
			}

			// col and value are parallel lists: the key "action" pairs with "notice_list" or
			// "faq_list", so their add order must stay aligned.
			col.add("action");

			int result_code;
			JSONObject json = null;

			try {

				jp = new AppJson("http://service.example/do.php", col, value, 3000,
						5000);

				json = jp.getJSONObject();

				String code = json.getString("status");

				// Only status "1" counts as success; any other status goes through
				// network_status_0, which yields a [code, message] pair.
				if (code.equals("1")) {

					JSONObject response = json.getJSONObject("response");

					// Cleared before filling so that a repeated fetch does not append duplicate
					// rows.
					plist_noti_list.clear();
					
					
					if (kind == 0) {

						// Each notice_list element needs notice_no (int), notice_date,
						// notice_title and notice_url; a missing key throws JSONException, and the
						// whole fetch then returns http_json_exception's code.
						JSONArray jsonArray_notice_list = response
								.getJSONArray("notice_list");
						int total_count = jsonArray_notice_list.length();

						for (int i = 0; i < total_count; i++) {
							// 조회한 데이터를 PersonOne 1개에 담는다.
							PersonOne p = new PersonOne(
									jsonArray_notice_list.getJSONObject(i).getInt("notice_no"),
									jsonArray_notice_list.getJSONObject(i).getString("notice_date"),
									jsonArray_notice_list.getJSONObject(i).getString("notice_title"),
									jsonArray_notice_list.getJSONObject(i).getString("notice_url"));
							// 조회한 데이터 1개를 plist_noti_list 에 담는다.
							plist_noti_list.add(p);
						}

					} else {

						// Same element shape as notices, with the faq_ prefix on each key.
						JSONArray jsonArray_notice_list = response
								.getJSONArray("faq_list");
						int total_count = jsonArray_notice_list.length();

						for (int i = 0; i < total_count; i++) {
							// 조회한 데이터를 PersonOne 1개에 담는다.
							PersonOne p = new PersonOne(
									jsonArray_notice_list.getJSONObject(i).getInt("faq_no"),
									jsonArray_notice_list.getJSONObject(i).getString("faq_date"),
									jsonArray_notice_list.getJSONObject(i).getString("faq_title"),
									jsonArray_notice_list.getJSONObject(i).getString("faq_url"));
							// 조회한 데이터 1개를 plist_noti_list 에 담는다.
							plist_noti_list.add(p);
						}

					}

					result_code = 1;

				}

				else {

					ArrayList<Object> result_info = UtilsFunction
							.network_status_0(json);
					result_code = (Integer) result_info.get(0);

					reason_fail = (String) result_info.get(1);

				}

			} catch (JSONException e) {
				// Parse errors and other exceptions are both turned into result codes by
				// UtilsFunction, so doInBackground returns a code instead of throwing.
				result_code = UtilsFunction.http_json_exception(e.toString());
			} catch (Exception e) {
				result_code = UtilsFunction.http_exception(e.toString(), json);
			}

			return result_code;
		}

		protected void onPostExecute(Integer result) {

			try {
				// Dismissed only while showing and while the activity is alive; errors are ignored
				// as in onPreExecute.
				if (pDialog != null && pDialog.isShowing() && !isFinishing()) {
					pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			if (result != null) {

				if (result.intValue() == 1) {

					// A successful but empty reply hides the top line and the list instead of
					// showing an empty adapter.
					if (plist_noti_list == null
							|| plist_noti_list.size() == 0) {
						
						image_line_top.setVisibility(View.INVISIBLE);
						listview.setVisibility(View.INVISIBLE);
					} else {
						
						image_line_top.setVisibility(View.VISIBLE);
						listview.setVisibility(View.VISIBLE);
						
						// A new adapter is built on each success, wrapping plist_noti_list itself.
						adapter = new PersonAdapterNoti(
								ActivityNoticeAndFAQ.this, plist_noti_list);
						listview.setAdapter(adapter);
					}

				} else if (result.intValue() == 3) {
					Toast.makeText(ActivityNoticeAndFAQ.this, this.reason_fail,
							Toast.LENGTH_SHORT).show();
				} else if (result.intValue() == 66 || result.intValue() == 77) {

				} else if (result.intValue() == -88) {

					// For -88, http_connect_error supplies a [code, message] pair, and its message
					// is toasted.
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("ActivityNoticeAndFAQ",getClass().getSimpleName());

					result = (Integer) http_result_data.get(0);

					String http_error_msg = (String) http_result_data.get(1);
					
					Toast.makeText(ActivityNoticeAndFAQ.this, http_error_msg, Toast.LENGTH_SHORT).show();
					
				} else if (result.intValue() == -99) {
					Toast.makeText(
							ActivityNoticeAndFAQ.this,
getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				} else {

					// Any other code goes to result_error with a tag ending in _1 for notices or
					// _2 for FAQ; for example, code 5 on the FAQ screen is reported with the tag
					// "NoticeOrFAQTask_2".
					if (kind == 0) {
						UtilsFunction.result_error(Integer.toString(result),
								"ActivityNoticeAndFAQ", this.getClass()
										.getSimpleName() + "_1");
					} else {
						UtilsFunction.result_error(Integer.toString(result),
								"ActivityNoticeAndFAQ", this.getClass()
										.getSimpleName() + "_2");
					}

				}

			} else {

				// A null result takes the same reporting path, with the string "null" as the code.
				if (kind == 0) {
					UtilsFunction.result_error("null",
							"ActivityNoticeAndFAQ", this.getClass()
									.getSimpleName() + "_1");
				} else {
					UtilsFunction.result_error("null",
							"ActivityNoticeAndFAQ", this.getClass()
									.getSimpleName() + "_2");
				}
			}

			super.onPostExecute(result);
		}

	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The position indexes plist_noti_list directly, which holds because the adapter wraps
		// that same list. The detail screen reads these extras by the same keys.
		Intent i = new Intent(ActivityNoticeAndFAQ.this,
				ActivityNoticeAndFAQDetail.class);
		i.putExtra("kind", kind);
		i.putExtra("no", plist_noti_list.get(position).no);
		i.putExtra("url", plist_noti_list.get(position).url);
		i.putExtra("title", plist_noti_list.get(position).title);
		startActivity(i);
		overridePendingTransition(R.anim.leftin, R.anim.leftout);
	}

	// 공지사항 / FAQ 목록 어댑터
	class PersonAdapterNoti extends ArrayAdapter<PersonOne> {

		LayoutInflater inflater;
		PersonNotiViewHolder viewHolderNoti;
		ArrayList<PersonOne> items;

		public PersonAdapterNoti(Context context,
				ArrayList<PersonOne> arrayList) {
			// ArrayAdapter takes its row count from arrayList, and items keeps the same list for
			// getView.
			super(context, R.layout.notice_and_faq_event, arrayList);
			this.items = arrayList;
			inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// View-holder reuse: a fresh row is inflated and its three text views are cached in
			// the tag, and a recycled row gets them back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.notice_and_faq_event, null);

				viewHolderNoti = new PersonNotiViewHolder();
				viewHolderNoti.txt_num = (TextView) convertView
						.findViewById(R.id.txt_num);
				viewHolderNoti.txt_title = (TextView) convertView
						.findViewById(R.id.txt_title);
				viewHolderNoti.txt_date = (TextView) convertView
						.findViewById(R.id.txt_date);
				convertView.setTag(viewHolderNoti);
			} else {
				viewHolderNoti = (PersonNotiViewHolder) convertView.getTag();
			}

			// Dates are hidden for FAQ rows; kind is fixed for the activity, so a recycled row
			// never needs the date shown again.
			if(kind == 1){
				viewHolderNoti.txt_date.setVisibility(View.GONE);
			}
			
			// Shows a 1-based running number from the position rather than the item's server
			// number; position 0 shows "1".
			viewHolderNoti.txt_num.setText(Integer.toString((position + 1)));
			
			viewHolderNoti.txt_date.setText(items.get(position).date);
			viewHolderNoti.txt_title.setText(items.get(position).title);

			return convertView;
		}

	}

	// ViewHolder
	public class PersonNotiViewHolder {

		public TextView txt_num;
		public TextView txt_title;
		public TextView txt_date;

	}
	
	// 공지사항 / FAQ 항목 하나의 데이터
		public class PersonOne {

			/**
			 * Passed to the detail screen, which treats 0 as a bad entry and skips loading.
			 */
			private int no;
			private String date;
			private String title;
			private String url;

			public PersonOne(int _no, String _date, String _title, String _url) {
				no = _no;
				date = _date;
				title = _title;
				url = _url;
			}

		}
	
		
		@Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	      	// Volume keys adjust the music stream and show the system volume UI; back closes the
	      	// screen with the same slide as the back layout.
	      	switch(keyCode) {
	          	// Volume Up 키를 누른경우
	          	case KeyEvent.KEYCODE_VOLUME_UP:
	              	AudioManager mAudioManager1 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	              	mAudioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	                 	AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);

	              	break;
	        	// Volume Down 키를 누른경우
	          	case KeyEvent.KEYCODE_VOLUME_DOWN:
	              	AudioManager mAudioManager2 = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
	              	mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC,
	                  	 AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);

	              break;
	          	
	          	case KeyEvent.KEYCODE_BACK:
	          		finish();
	    			overridePendingTransition(R.anim.rightin, R.anim.rightout);

	          		break;
	      	}
	      
	      	// true is returned for every key code, so keys outside the switch are also reported as
	      	// handled.
	      	return true;
	    }
}
