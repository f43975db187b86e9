/*
 * Builds the menu tab from three list views: guide rows, notice and FAQ rows, and account rows,
 * each of which opens another screen when tapped. SettingTask builds fresh row lists on a worker
 * thread. On the UI thread it copies them into the fragment's own lists and either creates the
 * three adapters once or tells them to redraw. The task_ing flag keeps a refresh or logout from
 * starting while one of the tasks is running. Logout goes through a two-button dialog started for
 * result; a result code of 2 runs LogoutTask when a network is available, which recreates all word
 * database tables and then resets the login state.
 */
package com.obnevan.amgigorae;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;

import java.util.ArrayList;

public class FragmentMenuSetting extends Fragment  implements View.OnClickListener, AdapterView.OnItemClickListener{
	/**
	 * onResume reads this to decide whether to rerun SettingTask, and SettingTask clears it when
	 * done; being static, it is shared by every instance of this fragment.
	 */
	public static boolean UpdateMenuSetting = false;
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	AppJson jp;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)  {
		return inflater.inflate(R.layout.fragment_menu_setting, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Created before any task can run; both tasks still null-check it before showing or
		// dismissing it.
		pDialog = CustomProgressDialog.buildDialog(getActivity());
		
		btn_setting			= (ImageButton)getActivity().findViewById(R.id.btn_setting);
		btn_setting			.setOnClickListener(this);
		
		listview_setting = (ListView)getActivity().findViewById(R.id.listview_setting);
		listview_setting.setOnItemClickListener(this);
		
		listview_information = (ListView)getActivity().findViewById(R.id.listview_information);
		listview_information.setOnItemClickListener(this);
		
		listview_login = (ListView)getActivity().findViewById(R.id.listview_login);
		listview_login.setOnItemClickListener(this);
		
		listview_login = (ListView)getActivity().findViewById(R.id.listview_login);
		listview_login.setOnItemClickListener(this);
		
		// Rows are only built when ActivityIntro.Appdown is true; otherwise the lists stay without
		// adapters until onResume sees UpdateMenuSetting set.
		if (ActivityIntro.Appdown == true){
			if (this.getActivity() != null && this.isAdded()){
				// Adapters live on the fragment, so when only the view is recreated the existing
				// adapters are reattached instead of rebuilding the rows.
				if (adapter_setting == null || adapter_information == null || adapter_login == null){
					new SettingTask().execute();
				}else{
					listview_setting			.setAdapter(adapter_setting);
					listview_information		.setAdapter(adapter_information);
					listview_login				.setAdapter(adapter_login);
				}
			}
		}
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
		case R.id.btn_setting:
			{
				Intent intent = new Intent(getActivity(), ActivitySetting.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
			}
			break;
		}
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Switches on resultCode rather than requestCode: the dialog started from the logout row
		// must return 2 to confirm, and any other result does nothing.
		switch (resultCode) {
		case 2: //로그아웃
			if (UtilsFunction.isNetworkAvailable()) {
				// Skips logout while SettingTask or another LogoutTask is still running.
				if (task_ing == false){
					new LogoutTask().execute();
				}
			}else Toast.makeText(getActivity(), "정상적인 로그아웃을 위해 네트워크 연결이 필요합니다.", Toast.LENGTH_SHORT).show();
			break;
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();
		if (UpdateMenuSetting == true){
			if (task_ing == false) new SettingTask().execute();
		}
		// Paired with the clear calls in onPause and onDestroy, so the application class only
		// holds this activity while the fragment is resumed.
		MyMultiDexApp.setKakaoCurrentActivity(getActivity());
    }
	@Override
	public void onPause() {
		MyMultiDexApp.KakaoClearReferences(getActivity());
		super.onPause();
	}
	@Override
	public void onDestroy() {
		super.onDestroy();
		MyMultiDexApp.KakaoClearReferences(getActivity());
	}
	
	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		// Positions follow the order SettingTask adds rows; in the setting list, position 0 opens
		// ActivityInfoSetting with kind 3, position 1 with kind 0 and position 2 with kind 1.
		if (arg0.getId() == R.id.listview_setting){
			switch (arg2) {
			case 0:
				{
					Intent intent = new Intent(getActivity(), ActivityInfoSetting.class);
					intent.putExtra("kind", 3);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}
				break;
			case 1:
				{
					Intent intent = new Intent(getActivity(), ActivityInfoSetting.class);
					intent.putExtra("kind", 0);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}
				break;
			case 2:
				{
					Intent intent = new Intent(getActivity(), ActivityInfoSetting.class);
					intent.putExtra("kind", 1);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}
				break;
			}
		}else if (arg0.getId() == R.id.listview_information){
			// Position 0 (notice) opens ActivityNoticeAndFAQ with kind 0, and position 1 (FAQ)
			// opens it with kind 1.
			switch (arg2) {
			case 0:
				{
					Intent intent = new Intent(getActivity(), ActivityNoticeAndFAQ.class);
					intent.putExtra("kind", 0);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}
				break;
			case 1:
				{
					Intent intent = new Intent(getActivity(), ActivityNoticeAndFAQ.class);
					intent.putExtra("kind", 1);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}
				break;
			case 2:
				{
					Intent intent = new Intent(getActivity(), ActivitySettingErrorReport.class);
					startActivity(intent);
				}
				break;
			}
		}else if (arg0.getId() == R.id.listview_login){
			switch (arg2) {
			case 0: // 계정생성 및 로그인 or 프로필
				// A loginNo of 0 means no one is logged in, matching SettingTask, which then shows
				// the login or sign-up row here instead of the profile row.
				if (AppConst.loginNo == 0){
					Intent intent = new Intent(getActivity(), ActivityLogin.class);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
				}else{
					Fragment nextFrag = new Fragment();
					Bundle cBundle = new Bundle();
					
					
					// The profile fragment receives the logged-in member number and is pushed into
					// the tab5 container by the main tab activity.
					nextFrag = new FragmentMemberProfile();
					cBundle.putInt("MemberNo", AppConst.loginNo);
					nextFrag.setArguments(cBundle);
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab5, nextFrag, 0, true, this.getResources().getString(R.string.Fragment_MemberMyPage));
				}
				break;
			case 1: //로그아웃
				// Row 1 only exists when someone is logged in; the dialog started with kind 2
				// returns to onActivityResult, which decides whether to log out.
				if (AppConst.loginNo != 0){
					Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
					intent.putExtra("kind", 2);
					startActivityForResult(intent, 2);
				}
				break;
			}
		}
	}
	
	ListView listview_setting, listview_information,listview_login;
	ImageButton btn_setting;
	
	PersonAdapterOne adapter_setting;
	PersonAdapterInformation adapter_information;
	PersonAdapterLogin adapter_login;

	/**
	 * One list row. SettingName is the title every adapter shows; SettingContent is displayed only
	 * by the login adapter, for example the login-type text on the logout row.
	 */
	public class PersonOne
	{
		// Variable
		private String SettingName;
		private String SettingContent;
		public PersonOne(String _SettingName,  String _SettingContent)
		{
			SettingName 		= _SettingName;
			SettingContent 		= _SettingContent;
		}
	}
	/**
	 * These lists back the adapters. SettingTask clears and refills them in place, so the adapters
	 * keep the same list objects and notifyDataSetChanged is enough to redraw.
	 */
	ArrayList<PersonOne> plist_setting = new ArrayList<PersonOne>();
	ArrayList<PersonOne> plist_information = new ArrayList<PersonOne>();
	ArrayList<PersonOne> plist_login = new ArrayList<PersonOne>();
	CustomProgressDialog pDialog;

	class SettingTask extends AsyncTask<Void, Void, Void> {
		/**
		 * Rows are built into the task's own lists so the displayed lists are only changed on the
		 * UI thread in onPostExecute.
		 */
		ArrayList<PersonOne> n_setting = new ArrayList<PersonOne>();
		ArrayList<PersonOne> n_information = new ArrayList<PersonOne>();
		ArrayList<PersonOne> n_login = new ArrayList<PersonOne>();
		@Override
		protected void onPreExecute() {
			task_ing = true;
			// The progress dialog is shown only on refreshes after the adapters exist, so the
			// first build runs without one.
			if (adapter_setting != null){
				try {
					if(pDialog != null && pDialog.isShowing() != true) 
						pDialog.show();
				} catch (IllegalArgumentException e) {
				} catch (Exception e) {
				} catch (Throwable th) {
					throw th;
				}	
			}
			super.onPreExecute();
		}
		@Override
		protected Void doInBackground(Void... params) {
			// These locals shadow the fragment fields, so the adds below go into the task's lists,
			// not the ones on screen.
			ArrayList<PersonOne> plist_setting = n_setting;
			ArrayList<PersonOne> plist_information = n_information;
			ArrayList<PersonOne> plist_login = n_login;
			PersonOne p_setting = new PersonOne("단어가 외워지는 이유?", "");
			plist_setting.add(p_setting);
			PersonOne p_setting1 = new PersonOne("단어장을 공유하는 이유?", "");
			plist_setting.add(p_setting1);
			PersonOne p_setting2 = new PersonOne("그룹을 만들어야하는 이유?", "");
			plist_setting.add(p_setting2);
			
			PersonOne p_information = new PersonOne("공지사항", "");
			plist_information.add(p_information);
			PersonOne p_information1 = new PersonOne("자주 묻는 질문", "");
			plist_information.add(p_information1);
			
			if (AppConst.loginNo == 0){
				PersonOne p_login = new PersonOne("로그인 및 회원 가입", "");
				plist_login.add(p_login);
			}else{
				PersonOne p_login = new PersonOne("내 프로필", "");
				plist_login.add(p_login);
				// The two social login types map to fixed status text and the "join" type shows
				// the login id; any other type leaves the content empty.
				String login_type = "";
				if (AppConst.loginType.equals("fb"))  login_type="페이스북 계정 사용중";
				else if (AppConst.loginType.equals("kakao"))  login_type="카카오 계정 사용중";
				else if (AppConst.loginType.equals("join")) login_type=AppConst.loginId;
				PersonOne p_login1 = new PersonOne("로그아웃", login_type);
				plist_login.add(p_login1);
			}
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			if (adapter_setting != null){
				try {
					if(pDialog != null && pDialog.isShowing() == true) 
						pDialog.dismiss();
				} catch (IllegalArgumentException e) {
				} catch (Exception e) {
				} catch (Throwable th) {
					throw th;
				}
			}
			// Flags are reset before the attach check, so a run that finishes after the fragment
			// is detached still allows later refreshes.
			task_ing = false;
			UpdateMenuSetting = false;
			plist_setting.clear();
			plist_setting.addAll(n_setting);
			plist_information.clear();
			plist_information.addAll(n_information);
			plist_login.clear();
			plist_login.addAll(n_login);
			if (getActivity() != null && isAdded()){
				// Adapters are created once per fragment instance; every later run only notifies
				// them, since the lists they hold were refilled above.
				if (is_set_adapter == false){
					adapter_setting = new PersonAdapterOne(getActivity(), R.layout.main_setting_event, plist_setting);
					listview_setting.setAdapter(adapter_setting);
					
					adapter_information = new PersonAdapterInformation(getActivity(), R.layout.main_setting_event, plist_information);
					listview_information.setAdapter(adapter_information);
					
					adapter_login = new PersonAdapterLogin(getActivity(), R.layout.main_setting_event, plist_login);
					listview_login.setAdapter(adapter_login);
					
					is_set_adapter = true;
				}else{
					if (adapter_setting != null) adapter_setting.notifyDataSetChanged();
					if (adapter_information != null) adapter_information.notifyDataSetChanged();
					if (adapter_login != null) adapter_login.notifyDataSetChanged();
				}
			}
			super.onPostExecute(result);
		}
	}
	final String activity_name = "FragmentMenuSetting";
	String NewNotice = "";
	String NewVersion = "";
	String Current_Version = "";
	String GooglePlayStoreAppLinkUri = "";
	boolean task_ing = false;
	boolean is_set_adapter = false;
	class LogoutTask extends AsyncTask<Void, Void, Integer> {
		Context context;
		@Override
		protected void onPreExecute() {
			task_ing = true;
			// The application context is taken on the UI thread so that doInBackground can open
			// the database without calling getActivity.
			context = getActivity().getApplicationContext();
			try {
				if(pDialog != null && pDialog.isShowing() != true) 
					pDialog.show();
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} catch (Throwable th) {
				throw th;
			}	
			super.onPreExecute();
		}
		@Override
		protected Integer doInBackground(Void... params) {
			MyWordDb mMyWordDbManager = new MyWordDb(context);
			// Drops and recreates every local word table; the result is fixed at 1 once this
			// returns.
			mMyWordDbManager.deleteAndCreateAllTable();
			mMyWordDbManager.close();
			int result_code = 1;
			return result_code;
		}
		@Override
		protected void onPostExecute(Integer result) {
			try {
				if(pDialog != null && pDialog.isShowing() == true) 
					pDialog.dismiss();
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} catch (Throwable th) {
				throw th;
			}
			task_ing = false;
			if (result != null){
				if (result == 1)		{
					// Resets the stored login state first, then shows the confirmation dialog only
					// if the fragment is still attached to an activity.
					UtilsFunction.LoginOutSetting();
					if (getActivity() != null && isAdded()){
						Intent intent = new Intent(getActivity(), ActivityDialogConfirm.class);
						intent.putExtra("kind", 1);
						startActivity(intent);
					}
				}else 		UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());
			}else 			UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
			super.onPostExecute(result);
		}
	}
	

	/**
	 * Shows only the row title; the content TextView is left as the layout defines it.
	 */
	class PersonAdapterOne extends ArrayAdapter<PersonOne>
	{
		LayoutInflater vi;
		ArrayList<PersonOne> items;
		PersonOneViewHolder viewHolder;
		public PersonAdapterOne(Context context, int textViewResourceId,ArrayList<PersonOne> e)
		{
			super(context, textViewResourceId, e);
			this.items = e;
			this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// A recycled row keeps its holder in the view tag, so findViewById runs only when a
			// new row is inflated.
			if (convertView == null) 
			{
				convertView = vi.inflate(R.layout.main_setting_event, null);
				viewHolder = new PersonOneViewHolder();
				viewHolder.setting_name = (TextView)convertView.findViewById(R.id.setting_name);
				viewHolder.setting_content = (TextView)convertView.findViewById(R.id.setting_content);
				convertView.setTag(viewHolder);
			} 
			else viewHolder = (PersonOneViewHolder)convertView.getTag();
			// Guards get(position) against an empty list while a refresh is in progress.
			if (items.size() != 0) {
				viewHolder.setting_name.setText(items.get(position).SettingName);
			}
			return convertView;
		}
	}
	
	public class PersonOneViewHolder
	{
		public TextView setting_name;
		public TextView setting_content;
	}
	
	
	class PersonAdapterInformation extends ArrayAdapter<PersonOne>
	{
		LayoutInflater vi;
		ArrayList<PersonOne> items;
		PersonInformationViewHolder viewHolder;
		public PersonAdapterInformation(Context context, int textViewResourceId,ArrayList<PersonOne> e)
		{
			super(context, textViewResourceId, e);
			this.items = e;
			this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null) 
			{
				convertView = vi.inflate(R.layout.main_setting_event, null);
				viewHolder = new PersonInformationViewHolder();
				viewHolder.setting_name = (TextView)convertView.findViewById(R.id.setting_name);
				viewHolder.setting_content = (TextView)convertView.findViewById(R.id.setting_content);
				// INVISIBLE hides the content text but keeps its space, so information rows line
				// up with the other lists.
				viewHolder.setting_content.setVisibility(View.INVISIBLE);
				convertView.setTag(viewHolder);
			} 
			else viewHolder = (PersonInformationViewHolder)convertView.getTag();
			if (items.size() != 0) {
				viewHolder.setting_name.setText(items.get(position).SettingName);
			}
			return convertView;
		}
	}
	
	public class PersonInformationViewHolder
	{
		public TextView setting_name;
		public TextView setting_content;
	}
	
	
	/**
	 * Shows both title and content, so the logout row can display how the user is logged in; it
	 * reuses PersonInformationViewHolder.
	 */
	class PersonAdapterLogin extends ArrayAdapter<PersonOne>
	{
		LayoutInflater vi;
		ArrayList<PersonOne> items;
		PersonInformationViewHolder viewHolder;
		public PersonAdapterLogin(Context context, int textViewResourceId,ArrayList<PersonOne> e)
		{
			super(context, textViewResourceId, e);
			this.items = e;
			this.vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			if (convertView == null) 
			{
				convertView = vi.inflate(R.layout.main_setting_event, null);
				viewHolder = new PersonInformationViewHolder();
				viewHolder.setting_name = (TextView)convertView.findViewById(R.id.setting_name);
				viewHolder.setting_content = (TextView)convertView.findViewById(R.id.setting_content);
				// Set to VISIBLE explicitly because this adapter is the one that displays the
				// content text.
				viewHolder.setting_content.setVisibility(View.VISIBLE);
				convertView.setTag(viewHolder);
			} 
			else viewHolder = (PersonInformationViewHolder)convertView.getTag();
			if (items.size() != 0) {
				viewHolder.setting_name.setText(items.get(position).SettingName);
				viewHolder.setting_content.setText(items.get(position).SettingContent);
			}
			return convertView;
		}
	}
	
	
}
