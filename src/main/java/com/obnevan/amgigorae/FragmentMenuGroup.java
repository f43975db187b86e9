/*
 * Shows two paged group lists, public groups and the user's own, both filled from one server
 * request. onActivityCreated binds the views, the click handlers and a page listener, then starts
 * GroupAllListTask on first creation. The task stores both JSON arrays in this fragment's fields,
 * and on success onPostExecute builds a PagerAdapter whose getItem hands those arrays to the child
 * fragments as string arguments. The static UpdateMenuGroup flag, checked in onResume, asks for a
 * reload and an adapter rebuild. onResume and the retry text start a new task only while task_ing
 * is false.
 */
package com.obnevan.amgigorae;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMenuGroup extends Fragment implements View.OnClickListener{

	FragmentManager fm;

	JSONArray jsonArray_group_all;
	JSONArray jsonArray_group_my;

	/**
	 * Static, so it outlives this fragment instance. When true, onResume reloads and onPostExecute
	 * rebuilds the adapter and restores Current_select_pager. onPostExecute clears it after every
	 * finished run, whatever the result code.
	 */
	public static boolean UpdateMenuGroup = false;

	CustomViewPagerException mPager;

	PagerAdapter mPagerAdapter;

	/**
	 * Set to the pager when a drag starts from idle, and cleared when scrolling returns to idle or
	 * settling.
	 */
	View mTouchTarget;

	RelativeLayout 
		group_list_indicator_1,
		group_list_indicator_2,
		RelativeLayout_empty_group;

	ImageButton btn_new_group_create;

	TextView
		txt_group_list_indicator_1,
		txt_group_list_indicator_2,
		txt_empty_group,
		txt_again_group;

	ImageView
		image_group_list_indicator_1,
		image_group_list_indicator_2;

	CustomProgressDialog pDialog;

	GroupAllListTask aGroupAllListTask = null;

	final String activity_name="FragmentMenuGroup";
	
	/**
	 * Updated only by onPageSelected. change_menu reads it, and it is restored after a reload.
	 */
	int Current_select_pager = 0; //현재 페이지 위치

	/**
	 * True from onPreExecute until onPostExecute or onCancelled, so a second overlapping load is
	 * not started.
	 */
	boolean task_ing = false;
	/**
	 * Set after the first load is started, so a view recreated on this same instance reuses the
	 * arrays already fetched instead of requesting them again.
	 */
	boolean re_data = false;
	boolean is_set_adapter = false;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_menu_group, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Applies the default StrictMode thread and VM policies to the whole process, not just
		// this fragment.
		StrictMode.enableDefaults();

		pDialog = CustomProgressDialog.buildDialog(getActivity());

		mPager = (CustomViewPagerException) getActivity().findViewById(R.id.pager_group);
		group_list_indicator_1 = (RelativeLayout) getActivity().findViewById(R.id.group_list_indicator_1);
		group_list_indicator_2 = (RelativeLayout) getActivity().findViewById(R.id.group_list_indicator_2);
		RelativeLayout_empty_group = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty_group);

		txt_group_list_indicator_1 = (TextView) getActivity().findViewById(R.id.txt_group_list_indicator_1);
		txt_group_list_indicator_2 = (TextView) getActivity().findViewById(R.id.txt_group_list_indicator_2);
		
		image_group_list_indicator_1 = (ImageView) getActivity().findViewById(R.id.image_group_list_indicator_1);
		image_group_list_indicator_2 = (ImageView) getActivity().findViewById(R.id.image_group_list_indicator_2);
		
		//글로벌 변수 객체 생성
		btn_new_group_create = (ImageButton)getActivity().findViewById(R.id.btn_new_group_create);
		txt_again_group = (TextView)getActivity().findViewById(R.id.txt_again_group);
		txt_empty_group = (TextView)getActivity().findViewById(R.id.txt_empty_group);

		group_list_indicator_1.setOnClickListener(this);
		group_list_indicator_2.setOnClickListener(this);
		btn_new_group_create.setOnClickListener(this);
		txt_again_group.setOnClickListener(this);

		pDialog.setCancelable(true);
		// Cancelling the dialog cancels a running task; AsyncTask then calls onCancelled instead
		// of onPostExecute.
		pDialog.setOnCancelListener(new DialogInterface.OnCancelListener(){
			public void onCancel(DialogInterface dialog) {
				if(aGroupAllListTask != null && aGroupAllListTask.getStatus() == AsyncTask.Status.RUNNING){
					aGroupAllListTask.cancel(true);
				}
			}
		});


		final ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

			private int mPreviousState = ViewPager.SCROLL_STATE_IDLE;

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				Current_select_pager = position;
				mPager.setCurrentItem(position);
				change_menu();
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Only a move from idle to dragging marks the pager as touch target. For example,
				// idle→dragging sets it, then dragging→settling clears it.
				if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {
					if (state == ViewPager.SCROLL_STATE_DRAGGING) {
						mTouchTarget = mPager;
					}
				} else if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
					mTouchTarget = null;
				}
				mPreviousState = state;
			}
		};

		fm = getChildFragmentManager();
		mPager.setOffscreenPageLimit(1);
		mPager.addOnPageChangeListener(changeListener);

		// First creation fetches from the network. On a later view creation the adapter is reused
		// and attached only if both arrays exist, because getItem calls toString on them; the
		// caught exceptions are ignored.
		if(!re_data){
			aGroupAllListTask = new GroupAllListTask();
			aGroupAllListTask.execute();
			re_data = true;
		}else{
			if(getActivity() != null && isAdded()){
				try{
					if(mPagerAdapter == null){
						mPagerAdapter = new PagerAdapter(fm);
					}
					if(jsonArray_group_all != null && jsonArray_group_my != null)
						mPager.setAdapter(mPagerAdapter);
				}catch(final NullPointerException e){

				}catch(final IllegalStateException e){

				}
				set_my_group_new();
			}
		}
	}

	//로딩 성공 시 동작
	void loading_success(boolean boolValue){
		// true shows the pager and hides the empty/error panel; false does the reverse.
		if(boolValue){
			RelativeLayout_empty_group.setVisibility(View.GONE);
			mPager.setVisibility(View.VISIBLE);
		}else{
			RelativeLayout_empty_group.setVisibility(View.VISIBLE);
			mPager.setVisibility(View.GONE);
		}
	}

	//my_group_new번호 참조하여 new 표시
	void set_my_group_new(){
		// Only the exact string "1" shows the new badge on the second tab; null, empty or any
		// other value hides it.
		if(ActivityMainTab.my_group_new == null || ActivityMainTab.my_group_new.length() == 0){
			image_group_list_indicator_2.setVisibility(View.GONE);
		}else if(ActivityMainTab.my_group_new.equals("1")){
			image_group_list_indicator_2.setVisibility(View.VISIBLE);
		}else{
			image_group_list_indicator_2.setVisibility(View.GONE);
		}
	}

	//그룹 갱신
	public void onResume() {
		super.onResume();
		// Reloads only when a refresh was requested and no task is in flight.
		if(UpdateMenuGroup && !task_ing){
			aGroupAllListTask = new GroupAllListTask();
			aGroupAllListTask.execute();
		}
	}

	//버튼 리스너 모음
	public void onClick(View v) {
		switch(v.getId()){
		// Moving the pager fires onPageSelected when the page changes, which updates
		// Current_select_pager and the tab colors through change_menu.
		case R.id.group_list_indicator_1:
			mPager.setCurrentItem(0);
			break;
		case R.id.group_list_indicator_2:
			mPager.setCurrentItem(1);
			break;
		case R.id.btn_new_group_create:
			Intent intent = new Intent(getActivity(),ActivityGroupCreate.class);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
			break;
		case R.id.txt_again_group:
			// Retry link; ignored while a load is running.
			if(!task_ing){
				aGroupAllListTask = new GroupAllListTask();
				aGroupAllListTask.execute();
			}
			break;
		default:break;
		}
	}

	//현재 선택된 컨텐츠에 따라 색 변화
	void change_menu(){
		
		// Handles only pages 0 and 1. The selected tab gets the title color and the tab
		// background, and the other is dimmed and made transparent. A Flurry event is logged only
		// when the flurry_check_flag resource equals 1.
		if(Current_select_pager == 0){
			
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("group_all");
			}
			
			txt_group_list_indicator_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.title));
			txt_group_list_indicator_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));

			group_list_indicator_1.setBackgroundResource(R.drawable.img_tab_viewpager_on);
			group_list_indicator_2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
			
		}else if(Current_select_pager == 1){
			
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("group_my");
			}
			
			txt_group_list_indicator_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
			txt_group_list_indicator_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.title));

			group_list_indicator_1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
			group_list_indicator_2.setBackgroundResource(R.drawable.img_tab_viewpager_on);
		}
	}

	//버튼 리스너 결과
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
	}

	
	//뷰페이저와 어댑터 객체 리턴
	ArrayList<Object> get_viewpager(){
		// Index 0 holds the pager and index 1 the adapter; the adapter is null until one has been
		// created.
		ArrayList<Object> viewpager = new ArrayList<Object>();
		viewpager.add(mPager);
		viewpager.add(mPagerAdapter);
		return viewpager;
	}
	
	//pager adapter
	public class PagerAdapter extends FragmentStatePagerAdapter {
		/**
		 * Maps page position to the fragment last created for it by getItem; a later getItem for
		 * the same position replaces the entry.
		 */
		SparseArray<Fragment> registeredFragments = new SparseArray<Fragment>();
		Fragment cur_fragment = new Fragment();

		int MAX_PAGE = 2;

		public PagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public int getCount() {
			return MAX_PAGE;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment item = null;
			// Positions outside 0..1 return null. Each call builds a new child fragment with its
			// array serialized into the arguments. The arrays must be non-null here, which holds
			// after a successful load, because result 1 is reached only after both were read.
			if (0 <= position && MAX_PAGE > position) {
				Bundle bundle = new Bundle();
				switch (position) {
				case 0:
					cur_fragment = new FragmentGroupAll();
					bundle.putString("jsonArray_group_all",jsonArray_group_all.toString());
					cur_fragment.setArguments(bundle);
					registeredFragments.put(position, cur_fragment);
					break;
				case 1:
					cur_fragment = new FragmentGroupMy();
					bundle.putString("jsonArray_group_my",jsonArray_group_my.toString());
					cur_fragment.setArguments(bundle);
					registeredFragments.put(position, cur_fragment);
					break;
				}
				item = cur_fragment;
			}
			return item;
		}

		public Fragment getRegisteredFragment(int position) {
			return registeredFragments.get(position);
		}
	}

	//리스트 갱신하기 AsycTask
	class GroupAllListTask extends  AsyncTask<Boolean, Integer, Integer>{

		/**
		 * Filled only when the server status is not "1"; shown to the user when the result code is
		 * 3.
		 */
		String reason_fail = "";

		@Override
		protected void onPreExecute() {

			task_ing = true;

			// The dialog is shown only while attached to an activity; show failures are swallowed.
			if(getActivity() != null && isAdded()){
				try{
					if(pDialog != null && !pDialog.isShowing()){
						pDialog.show();
					}
				}catch (IllegalArgumentException e) {}
				catch (Exception e) {}	
				catch(Throwable th){
					throw th;
				}
			}

			super.onPreExecute();
		}

		/**
		 * Returns -99 without a network. Otherwise it posts action group_list2, page_size "100"
		 * and group_type "all" with the two timeout values, and returns 1 or 4 on status "1".
		 * Other codes come from the UtilsFunction helpers. The array fields are written from this
		 * background thread.
		 */
		protected Integer doInBackground(Boolean... params) {
			
			int return_value;

			if(!UtilsFunction.isNetworkAvailable()){
				return -99;
			}else{		

				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();			
				JSONObject jsonObject = null;

				value.add("group_list2");
				col.add("action");

				value.add(Integer.toString(100));
				col.add("page_size");

				value.add("all");
				col.add("group_type");

				try {
					AppJson jp = new AppJson("http://api.example/do.php", col, value,3000,4000);			
					jsonObject = jp.getJSONObject();

					if(jsonObject.getString("status").equals("1")){

						JSONObject response = jsonObject.getJSONObject("response");

						jsonArray_group_all = response.getJSONArray("public_group_list");
						jsonArray_group_my = response.getJSONArray("my_group_list");

						// The shared badge value is overwritten only when the response carries a
						// non-null my_group_new, so an earlier value survives otherwise.
						if(!response.isNull("my_group_new"))
							ActivityMainTab.my_group_new = response.getString("my_group_new");

						// Only the public list decides success: an empty public list gives 4 even
						// when my_group_list has entries.
						if(jsonArray_group_all.length() != 0){
							return_value = 1;
						}else{
							return_value = 4;
						}					
					}else{
						ArrayList<Object> result_status_data = UtilsFunction.network_status_0(jsonObject);
						return_value = (int)result_status_data.get(0);
						reason_fail = (String)result_status_data.get(1);
					}					
				} catch (JSONException e) {
					return_value = UtilsFunction.http_json_exception(e.toString());
				} 
				catch (Exception e) {
					return_value = UtilsFunction.http_exception(e.toString(),jsonObject);
				}

				// A cancelled task returns null, and AsyncTask routes the run to onCancelled.
				if(isCancelled()){
					return null;
				}else{
					return return_value;
				}
			}
		}

		protected void onPostExecute(Integer result) {

			try{
				// The dialog is dismissed even when the fragment has been detached, before any
				// view work.
				if(pDialog != null && pDialog.isShowing()){
					pDialog.dismiss();
				}
			}catch (IllegalArgumentException e) {}
			catch (Exception e) {}	
			catch(Throwable th){
				throw th;
			}

			if(getActivity() != null && isAdded()){
				if(result != null){

					if(result.intValue() == 1){
						loading_success(true);
					}else{
						loading_success(false);
					}

					if(result.intValue() == 1){
						// A new adapter is created on the first success or when a reload was
						// requested, so the child fragments are rebuilt with the new arrays;
						// otherwise the existing pages keep their old arguments.
						if(UpdateMenuGroup || !is_set_adapter){
							if(fm != null){
								try{
									mPagerAdapter = new PagerAdapter(fm);
									mPager.setAdapter(mPagerAdapter);
									is_set_adapter = true;
								}catch(final NullPointerException e){

								}catch(final IllegalStateException e){

								}
							}
							if(UpdateMenuGroup)
								mPager.setCurrentItem(Current_select_pager);
						}
						set_my_group_new();						
						// Also tells the main tab activity to refresh its group badge, when that
						// activity's static context is set.
						if(ActivityMainTab.mContext != null)
							((ActivityMainTab) ActivityMainTab.mContext).set_group_new(null,true);
					}else if(result.intValue() == 3){
						txt_empty_group.setText(reason_fail);
					}else if(result.intValue() == 4){
						txt_empty_group.setText("그룹 정보를 가져오지 못했습니다.");
					}else if(result.intValue() == 77){

					}else if(result.intValue() == -88){
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentMenuGroup",getClass().getSimpleName());
						int error_code = (int)http_result_data.get(0);
						String http_error_msg = (String)http_result_data.get(1);
						txt_empty_group.setText(http_error_msg);
					}else if(result.intValue() == -99){
						txt_empty_group.setText(getResources().getString(R.string.info_network_connect_fail));
					}else{
						UtilsFunction.result_error(Integer.toString(result.intValue()),"FragmentMenuGroup",getClass().getSimpleName());
					}
				}else{
					UtilsFunction.result_error("null","FragmentMenuGroup",getClass().getSimpleName());
				}
			}

			// Reset after every completed run, success or failure, so a failed refresh is not
			// retried on the next onResume.
			task_ing = false;
			UpdateMenuGroup = false;

			super.onPostExecute(result);
		}

		/**
		 * UpdateMenuGroup is not cleared here, so a cancelled refresh is attempted again on the
		 * next onResume.
		 */
		protected void onCancelled(Integer result) {
			super.onCancelled(result);
			task_ing = false;

			if(getActivity() != null && isAdded()){	
				txt_empty_group.setText(getResources().getString(R.string.info_loading_cancel));
				loading_success(false);
			}
		}
	}
}
