/*
 * Shows a group's shared decks in a pull-to-refresh grid, lets members upload one of their own
 * decks, and lets uploaders hide their own decks. The first GroupWordListTask reads the deck_list
 * JSON passed in the arguments without a network call, because re_data starts false. Later tasks
 * post either a full reload ("group_info2", page size 100) or a next page ("group_info_deck", 50
 * decks after the last deck_no). The task_ing flag is set by either task before it runs and
 * cleared when it finishes, and every place that starts a task checks it first, so at most one
 * runs at a time. Each task hands its outcome to the UI thread as a list of result code, failure
 * reason and, for loading, the item list.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.text.NumberFormat;
import java.util.ArrayList;

import jp.co.recruit_mp.android.widget.HeaderFooterGridView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGroupWord extends Fragment implements View.OnClickListener,AdapterView.OnItemClickListener,AdapterView.OnItemLongClickListener,View.OnTouchListener {
	final String activity_name ="FragmentGroupWord";
	/**
	 * Parts of the last successful server response; they are written on the background thread
	 * inside doInBackground.
	 */
	JSONObject response,group_info;
	/**
	 * Starts as the JSON passed in the arguments and is replaced by the deck array of each
	 * successful fetch.
	 */
	JSONArray deck_list;
	RelativeLayout RelativeLayout_Empty;
	TextView Empty_txt;
	PersonAdapterWord adapter_word; 
	HeaderFooterGridView listView_word;
	/**
	 * Set in onPreExecute and cleared in onPostExecute of both tasks; refresh, scroll, resume,
	 * item click and hide confirmation all skip their work while it is true.
	 */
	boolean task_ing = false;
	AppJson jp;
	CustomProgressDialog pDialog;
	ImageButton btn_upload_group;
	View footerView;
	TextView txt_list_more;
	/**
	 * Becomes true when a page comes back shorter than its page size or a load-more page is empty;
	 * while true, scrolling no longer requests pages. A full reload over the network resets it.
	 */
	boolean last_loading_data = false;
	/**
	 * False until the first GroupWordListTask runs; that first run uses the argument deck_list
	 * instead of the network, and every later run goes to the server.
	 */
	boolean re_data = false;
	int group_no = 0;
	/**
	 * Grid position and deck number captured on long press and read later by DeckHideTask once the
	 * hide is confirmed.
	 */
	int select_delete_posion = 0;
	int select_delete_deck_no = 0;
	String user_grade = "";
	String group_upload_permission = "";
	/**
	 * Decimal string compared as an int with each deck_no; decks with a higher number get the new
	 * badge.
	 */
	String user_recent_deck_no = "";
	/**
	 * When false the grid is not shown, the not-joined message is shown instead, and
	 * pull-to-refresh is refused.
	 */
	boolean View_OK=false;
	/**
	 * Footer and adapter are attached only once, on the first non-empty result; later results only
	 * swap the adapter's items.
	 */
	boolean is_set_adapter = false;
	/**
	 * 단어장 업로드를 하고 오는 작업를 했는지 확인하는 변수
	 */
	public static boolean Update_Group_Word = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Expects arguments carrying all of these keys; a JSONException while parsing deck_list is
		// only printed and leaves deck_list as it was.
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		group_no = bundle.getInt("group_no");
		group_upload_permission = bundle.getString("group_upload_permission");
		user_recent_deck_no = bundle.getString("user_recent_deck_no");
		user_grade = bundle.getString("user_grade");
		View_OK = bundle.getBoolean("View_OK");
		try {
			deck_list = new JSONArray(bundle.getString("deck_list"));
		} catch (JSONException e) {     
			e.printStackTrace();
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		// Inflated with a null parent, so the root layout's own layout parameters are not applied.
		return inflater.inflate(R.layout.fragment_group_word,null);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState){
		super.onActivityCreated(savedInstanceState);

		// Turns on StrictMode's default thread and VM detection policies for the whole process.
		StrictMode.enableDefaults();

		pDialog = CustomProgressDialog.buildDialog(getActivity());

		// Views are looked up through the activity rather than this fragment's view, so these ids
		// must be unique across the activity's whole view hierarchy.
		RelativeLayout_Empty = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Empty_Word);
		listView_word = (HeaderFooterGridView)getActivity().findViewById(R.id.listView_word);
		listView_word.setOnItemClickListener(this);  
		listView_word.setOnItemLongClickListener(this);
		listView_word.setOnTouchListener(this);
		
		// The footer is inflated once and reused; it is attached either in back_update or on the
		// first non-empty load.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_more_footer, null);
		txt_list_more = (TextView)footerView.findViewById(R.id.txt_list_more);
		
		btn_upload_group = (ImageButton)getActivity().findViewById(R.id.btn_upload_group);
		Empty_txt = (TextView)getActivity().findViewById(R.id.Empty_txt_Word);
		btn_upload_group.setOnClickListener(this);

		final PtrClassicFrameLayout FrameLayout_List= (PtrClassicFrameLayout)getActivity().findViewById(R.id.FrameLayout_Group_Word);
		MaterialHeader header = new MaterialHeader(getActivity());
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_top_padding)), 0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_bottom_padding)));
		header.setPtrFrameLayout(FrameLayout_List);
		FrameLayout_List.setHeaderView(header);
		FrameLayout_List.addPtrUIHandler(header);
		FrameLayout_List.setLoadingMinTime(500);
		FrameLayout_List.setDurationToCloseHeader(100);
		FrameLayout_List.setPinContent(true);
		FrameLayout_List.disableWhenHorizontalMove(true);
		FrameLayout_List.setInterceptEventWhileWorking(true);

		FrameLayout_List.setPtrHandler(new PtrHandler() {
				@Override
				public void onRefreshBegin(PtrFrameLayout frame) {
					// The refresh header is closed straight away instead of waiting for the task;
					// the progress dialog shows the load instead. A pull made while a task runs
					// only closes the header.
					if(!task_ing) new GroupWordListTask().execute(false);
					FrameLayout_List.refreshComplete();
				}

				@Override
				public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
					// Refresh is allowed only when View_OK holds. With no adapter or an empty one
					// it is always allowed; otherwise only when the first visible child's top
					// equals the grid's top padding, e.g. a child top of 0 with padding 0 allows
					// it, while -40 after scrolling does not.
					boolean canDoRefresh = false;

					if(View_OK){
						if(adapter_word == null) {
							// grid가 없다는것은 처음 시작했을때...이것도 새로고침 적용
							canDoRefresh = true;
						} else {
							// 로딩을 했는데 글이 없는 경우도 가능함
							if(adapter_word.getCount() > 0) {
								if(listView_word != null && listView_word.getChildCount() != 0) canDoRefresh = listView_word.getChildAt(0).getTop() == listView_word.getListPaddingTop();
							} else {    
								canDoRefresh = true;
							}
						}
					}

					return canDoRefresh;
				}
			});

		listView_word.setOnScrollListener(new AbsListView.OnScrollListener() {
				@Override
				public void onScroll(AbsListView view,int firstVisibleItem,int visibleItemCount,int totalItemCount) { }
				@Override
				public void onScrollStateChanged(AbsListView view,int scrollState) {
					// With count 100, load-more starts when scrolling stops and the last visible
					// position is 97 or higher.
					if(!last_loading_data) {
						// 목록 끝에서 3번째 안쪽에서 스크롤이 멈추면 다음 목록을 더 가져옴
						int threshold = 3;
						int count = listView_word.getCount();
						if(scrollState == SCROLL_STATE_IDLE) {
							if(listView_word.getLastVisiblePosition() >= count-threshold) {
								if(!task_ing) new GroupWordListTask().execute(true);
							}
						}
					}
				}
			});

		// A new fragment with no adapter loads once; when the view is rebuilt while the fields are
		// kept, back_update reattaches the existing adapter instead of fetching again.
		if(adapter_word == null && !re_data) {
			if(!task_ing) new GroupWordListTask().execute(false);
		} else {
			if(getActivity() != null && isAdded()) {
				back_update();
			}
		}
	}

    @Override
    public boolean onTouch(View view, MotionEvent e) {
        // Let the parent intercept touch events again.
        if(e.getAction() == MotionEvent.ACTION_DOWN) listView_word.getParent().requestDisallowInterceptTouchEvent(false);
        return false;
    }

	/**
	 * Rebuilds the empty or list state from the kept adapter with no network call. The footer is
	 * added before setAdapter, in the same order as on first load.
	 */
	void back_update() {	
		if(View_OK) {
			if(adapter_word == null) {
				Empty_txt.setText(getResources().getString(R.string.info_group_no_deck));
				RelativeLayout_Empty.setVisibility(View.VISIBLE);
				listView_word.setVisibility(View.GONE);
			} else if(adapter_word.getCount()==0) {
				Empty_txt.setText(getResources().getString(R.string.info_group_no_deck));
				RelativeLayout_Empty.setVisibility(View.VISIBLE);
				listView_word.setVisibility(View.GONE);
			} else {
				RelativeLayout_Empty.setVisibility(View.GONE);
				listView_word.setVisibility(View.VISIBLE);
				listView_word.addFooterView(footerView,listView_word,false);
				listView_word.setAdapter(adapter_word);

				if(last_loading_data) {
					// When the end is reached the footer text is hidden, though its text is still
					// switched to the last-deck message.
					txt_list_more.setVisibility(View.GONE);
					txt_list_more.setText(getResources().getString(R.string.last_deck_info));
				} else {
					txt_list_more.setText(getResources().getString(R.string.deck_list_loading));
				}
			}
		} else {
			Empty_txt.setText(getResources().getString(R.string.Group_pw_NoJoin_Message));
			RelativeLayout_Empty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Update_Group_Word reloads the whole list on return to this screen; the flag is cleared
		// when that full reload finishes.
		if(Update_Group_Word && !task_ing) new GroupWordListTask().execute(false);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.btn_upload_group:
				// A logged-out user gets a login dialog whose result code 23 opens the login
				// screen. A guest only gets a toast. With upload permission "admin", only captain
				// or admin grades may upload; with any other permission, any member who has
				// created a deck may.
				if(AppConst.loginNo == 0) {
					// 로그인하지 않은 경우
					Intent intent = new Intent(getActivity(),ActivityDialogTwoButton.class);
					intent.putExtra("kind",25);
					getParentFragment().startActivityForResult(intent,23);
				} else if(user_grade.equals("guest")) {
					Toast.makeText(getActivity(),"가입을 하면 단어장을 업로드할 수 있습니다.",Toast.LENGTH_SHORT).show();
				} else {
					if(group_upload_permission.equals("admin")) {
						if(user_grade.equals("captain") || user_grade.equals("admin")) {
							//내가 만든 단어장이 있는지 확인
							if(UtilsFunction.isMyCreatdDeck()) {
								Intent intent = new Intent(getActivity(),ActivityDialogMyWordSelect.class);
								getParentFragment().startActivityForResult(intent,1);
							} else {
								Toast.makeText(getActivity(),"내가 만든 단어장이 없습니다.\n내가 만든 단어장만 공유할 수 있습니다.",Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(getActivity(),"업로드 권한이 없습니다. (캡틴이나 어드민 권한만 올릴 수 있습니다.)",Toast.LENGTH_SHORT).show();
						}
					} else {
						//내가 만든 단어장이 있는지 확인
						if(UtilsFunction.isMyCreatdDeck()) {
							Intent intent = new Intent(getActivity(),ActivityDialogMyWordSelect.class);
							getParentFragment().startActivityForResult(intent,1);
						} else {
							Toast.makeText(getActivity(),"내가 만든 단어장이 없습니다.\n내가 만든 단어장만 공유할 수 있습니다.",Toast.LENGTH_SHORT).show();
						}
					}
				}
				break;
		default:break;
		}
	}
	@Override
	public void onActivityResult(int requestCode,int resultCode,Intent data) {
		super.onActivityResult(requestCode,resultCode,data);
		// Branches on the result code, not the request code: 1 means a deck was picked and opens
		// the upload screen for it in this group, 23 opens login, and 6 confirms the pending hide.
		// Case 6 falls into default, which only breaks.
		switch(resultCode) {
			case 1:
				int select_deck_no = data.getIntExtra("select_deck_no",0);
				Intent intent = new Intent(getActivity(),ActivityMyWordUpload.class);
				intent.putExtra("voice_exist",false);
				intent.putExtra("location_already_set",true);
				intent.putExtra("upload_group_no",group_no);
				intent.putExtra("select_deck_no",select_deck_no);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.leftin,R.anim.leftout);
				break;
			case 23:
				Intent intent2 = new Intent(getActivity(),ActivityLogin.class);
				startActivity(intent2);
				break;  
			case 6:
				if(!task_ing) new DeckHideTask().execute();
			default:break;
		}
	}
	
	@Override
	public boolean onItemLongClick(AdapterView<?> arg0,View arg1,int arg2,long arg3) {
		// Only a logged-in user's own uploads can be hidden. The deck number and position are
		// saved for DeckHideTask, and returning true consumes the press so onItemClick does not
		// also fire.
		if(AppConst.loginNo != 0) {
			if(adapter_word != null) {
				FragmentMenuShare.PersonMyWordOther pcArr = adapter_word.getItem(arg2);
			
				if(AppConst.loginNo == pcArr.upload_user_no) {
					Intent intent = new Intent(getActivity(),ActivityDialogTwoButton.class);
					intent.putExtra("kind",4);
					getParentFragment().startActivityForResult(intent,6);

					// 삭제 확인 후 DeckHideTask에서 사용할 값
					select_delete_deck_no = pcArr.deck_no;
					select_delete_posion = arg2;
				} else {
					Toast.makeText(getActivity(),getResources().getString(R.string.info_deck_delect_other_deck),Toast.LENGTH_SHORT).show();
				} 
			}
		}

		return true;
	} 

	@Override
	public void onItemClick(AdapterView<?> arg0,View arg1,int arg2,long arg3) {

		// Logged-in taps are ignored while a task runs. Clearing new_deck and adding one to the
		// view count change only the local item, and they show once the grid redraws that cell.
		if(AppConst.loginNo != 0) {
			if(!task_ing) {
				FragmentMenuShare.PersonMyWordOther pcArr = adapter_word.getItem(arg2);
				pcArr.new_deck = false;
				pcArr.deck_view_count++;
				
				Fragment fragment = new Fragment();
				Bundle cBundle = new Bundle();
				fragment = new FragmentShareChapterList();
				cBundle.putInt ("deck_no", pcArr.deck_no);
				cBundle.putInt ("group_no", group_no);
				fragment.setArguments(cBundle);
				String title = getResources().getString(R.string.Fragment_MyWordListPreview);
				// The chapter list opens inside the current tab's container; a CurrentTab value
				// other than 0, 1, 3 or 4 opens nothing.
				if(ActivityMainTab.CurrentTab==0) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab1, fragment, 0, true, title);
				} else if(ActivityMainTab.CurrentTab==1) {
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab2, fragment, 0, true, title);
				} else if(ActivityMainTab.CurrentTab==3) { 
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab4, fragment, 0, true, title);
				} else if(ActivityMainTab.CurrentTab==4) { 
					((ActivityMainTab)getActivity()).navigateTo(R.id.tab5, fragment, 0, true, title);
				}
			} 
		} else {
			Intent intent = new Intent(getActivity(),ActivityDialogTwoButton.class);
			intent.putExtra("kind",25);
			getParentFragment().startActivityForResult(intent,23);
		}			
	}
	
	class GroupWordListTask extends AsyncTask<Boolean,Void,ArrayList<Object>> {
		/**
		 * Set from the execute argument and read again in onPostExecute to tell a next-page load
		 * (true) from a full reload (false).
		 */
		boolean is_load_more = false;

		protected void onPreExecute() {
			task_ing = true;
			
			try {
				// Failures while showing the dialog are swallowed so the load still starts; Errors
				// are still rethrown.
				if(pDialog != null && !pDialog.isShowing()) pDialog.show();
			} catch (IllegalArgumentException e) {
				
			}catch (final Exception e) { 
			} catch (Throwable th) {
				throw th;
			}

			// The footer text is touched only while the fragment is attached.
			if(getActivity() != null && isAdded()) {
				txt_list_more.setVisibility(View.VISIBLE);
				txt_list_more.setText(getResources().getString(R.string.deck_list_loading));
			}

			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			int result_code = 0;	
			String reason_fail = "";
			ArrayList<Object> result_data = new ArrayList<Object>();
			ArrayList<FragmentMenuShare.PersonMyWordOther> list_data = new ArrayList<FragmentMenuShare.PersonMyWordOther>();
			is_load_more = params[0];
			
			// A next page starts from a copy of the adapter's current items and appends to it, so
			// the adapter's own list is not changed on the background thread.
			if(is_load_more) list_data = new ArrayList<FragmentMenuShare.PersonMyWordOther>(adapter_word.getItemAll());
			
			// Offline gives -99. re_data is still set so that the next attempt goes to the
			// network, and the current items (or an empty list) are returned unchanged.
			if(!UtilsFunction.isNetworkAvailable()) {
				re_data = true;
				result_code = -99;
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data);
			} else {				
				JSONObject jsonObject = null;
	
				try {
					if(re_data) {
						// Only a full reload resets the end-of-list flag; a next-page request
						// keeps it.
						if(!is_load_more) last_loading_data = false;

						ArrayList<String> col = new ArrayList<String>();
						ArrayList<Object> value = new ArrayList<Object>();
						if(is_load_more) {
							// col and value are parallel lists paired by index. For a next page
							// with the last item's deck_no 812, it sends action=group_info_deck,
							// last_deck_no=812, page_size=50 and group_no.
							value.add("group_info_deck");col.add("action");
							value.add(Integer.toString(list_data.get(list_data.size()-1).deck_no));col.add("last_deck_no");
							value.add(Integer.toString(50));col.add("page_size");
						} else {
							value.add("group_info2");col.add("action");
							value.add(Integer.toString(100));col.add("deck_page_size");
							value.add(Integer.toString(100));col.add("member_page_size");
							value.add(Integer.toString(100));col.add("comment_page_size");
						}
						value.add(Integer.toString(group_no));col.add("group_no");
		
						jp = new  AppJson("http://app.example/do.php",col, value,3000,4000);
						jsonObject = jp.getJSONObject();
						// Status "1" is success; any other status is turned into a result code and
						// reason by network_status_0.
						if(jsonObject.getString("status").equals("1")){
							result_code = 1;

							response = jsonObject.getJSONObject("response");
							group_info = response.getJSONObject("group_info");
							deck_list = group_info.getJSONArray("deck_list"); 
							// Only a full reload updates the recent-deck marker; an empty new_info
							// sets it to "0", so every deck with a number above 0 is marked new.
							if(!is_load_more) {
								JSONObject new_info = group_info.getJSONObject("new_info");
								if(new_info.length() != 0) {
									user_recent_deck_no = new_info.getString("user_recent_deck_no");
								} else {
									user_recent_deck_no = "0";
								}
							}
						} else {	

							ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
							result_code = (Integer) result_info.get(0);
							reason_fail = (String)result_info.get(1);
						}
					} else {
						// RE_DATA에 아무것도 안해주면 두번째 들어가서 보여줄 데이터가 없음
						re_data = true;
						result_code = 1;
					}
					
					if(result_code == 1) {
						int total_count = deck_list.length();

						// An empty next page ends paging with code 98. An empty full reload
						// returns a cleared list with code 1, which shows the empty message.
						if(deck_list == null || total_count == 0) {
							if(is_load_more) { 
								last_loading_data = true;
								result_code = 98;
							} else {
								list_data.clear();
								result_code = 1;
							}
						} else {
							if(!is_load_more) list_data.clear();	
							// A page shorter than its size marks the end; for example, a full
							// reload returning 37 decks (fewer than 100) stops further scroll
							// loading. The first run from arguments is checked against 100 as
							// well.
							if (total_count < (is_load_more? 50:100)) {
								if(!last_loading_data) {
									last_loading_data = true;
								}
							}
							
							for (int i = 0; i < total_count; i++) {
								boolean new_deck = false;
								int deck_no = deck_list.getJSONObject(i).getInt("deck_no");
								// With user_recent_deck_no "120", deck 121 is marked new and deck
								// 120 is not.
								if(Integer.parseInt(user_recent_deck_no) < deck_no) new_deck = true;
								FragmentMenuShare.PersonMyWordOther p = new FragmentMenuShare.PersonMyWordOther(deck_no,deck_list.getJSONObject(i).getString("deck_name"),deck_list.getJSONObject(i).getString("deck_thumbnail_image_url"),"","",deck_list.getJSONObject(i).getInt("deck_view_count"),new_deck,0,"","","","",0,"",1,deck_list.getJSONObject(i).getInt("upload_user_no"),deck_list.getJSONObject(i).getInt("speaker_no"),false);

								list_data.add(p);
							}
							result_code = 1;
						}
					}
				} catch(JSONException e) {
					// JSON parse errors and all other exceptions are each mapped to a result code
					// by helper calls, and the partly read response is passed to the second one.
					result_code = UtilsFunction.http_json_exception(e.toString());
				} catch (final Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(),jsonObject); 
				} 

				// onPostExecute reads this list by index: 0 is the code, 1 the reason, 2 the
				// items.
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data);
			}

			return result_data;
		}

		protected void onPostExecute(ArrayList<Object> result_data){
			try {
				if(pDialog != null && pDialog.isShowing()) pDialog.dismiss();
			} catch (IllegalArgumentException e) {
				
			}catch (final Exception e) { 
			} catch (Throwable th) {
				throw th;
			}	
			// Cleared before any UI work, so it is reset even when the fragment is already
			// detached.
			task_ing = false;

			if(getActivity() != null && isAdded()) {
				if(result_data != null) {
					int result_code = (Integer)result_data.get(0);
					String reason_fail = (String)result_data.get(1);
					ArrayList<FragmentMenuShare.PersonMyWordOther> items = (ArrayList<FragmentMenuShare.PersonMyWordOther>)result_data.get(2);
					
					if(result_code == 1) {
						if(View_OK) {
							if(items == null || items.size()==0) {
								Empty_txt.setText(getResources().getString(R.string.info_group_no_deck));
								RelativeLayout_Empty.setVisibility(View.VISIBLE);
								listView_word.setVisibility(View.GONE);
							} else {
								RelativeLayout_Empty.setVisibility(View.GONE);
								listView_word.setVisibility(View.VISIBLE);
								// The first non-empty result creates the adapter and attaches the
								// footer; later results replace the items. If the first result is
								// empty, adapter_word stays null and back_update shows the empty
								// message.
								if(!is_set_adapter) {
									listView_word.addFooterView(footerView,listView_word,false);
									adapter_word = new PersonAdapterWord(getActivity(),items);
									listView_word.setAdapter(adapter_word);
									is_set_adapter = true;
								} else {
									if(adapter_word != null) adapter_word.updateItems(items);
								}
	
								if(last_loading_data) {
									txt_list_more.setVisibility(View.GONE);
								}
							}
						} else {
							Empty_txt.setText(getResources().getString(R.string.Group_pw_NoJoin_Message));
							RelativeLayout_Empty.setVisibility(View.VISIBLE);
						}
					} else if(result_code == 3) {
						Toast.makeText(getActivity(),reason_fail,Toast.LENGTH_SHORT).show();
					} else if(result_code == 98) {
						// 더 불러올 단어장이 없음
						last_loading_data = true; 
						txt_list_more.setText(getResources().getString(R.string.last_deck_info));
						Toast.makeText(getActivity(),getResources().getString(R.string.last_deck_info),Toast.LENGTH_SHORT).show();
					} else if(result_code == 77) {	// Re-login

					} else if(result_code == -88) {
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupWord",getClass().getSimpleName());
						result_code = (Integer)http_result_data.get(0);
						String http_error_msg = (String)http_result_data.get(1);

						Toast.makeText(getActivity(),http_error_msg,Toast.LENGTH_SHORT).show();
					} else if(result_code == -99) {
						Toast.makeText(getActivity(),getResources().getString(R.string.info_network_connect_fail),Toast.LENGTH_SHORT).show();
					} else {
						UtilsFunction.result_error(Integer.toString(result_code),"FragmentGroupWord",getClass().getSimpleName());
					}
				} else {
					UtilsFunction.result_error("null","FragmentGroupWord",getClass().getSimpleName());
				}
			}
			// Only a full reload clears the upload flag, and it does so whether it succeeded or
			// not.
			if(!is_load_more) Update_Group_Word = false; 
			super.onPostExecute(result_data);
		}
	}
	
	public class PersonWordViewHolder {
		public TextView txt_title;
		public ImageView image_title;
		public TextView txt_info_count;
		public ImageView image_new;
		public ImageView image_info_1;
	}
	
	/**
	 * Keeps its own items reference: getCount and getItem read this field, not the list
	 * ArrayAdapter stores, so updateItems can swap in a new list and redraw it.
	 */
	public class PersonAdapterWord extends ArrayAdapter<FragmentMenuShare.PersonMyWordOther> {
		PersonWordViewHolder viewHolder;
		private final Context context;
		private ArrayList<FragmentMenuShare.PersonMyWordOther> items;
		private LayoutInflater inflator;
		/**
		 * Formats view counts in the default locale, e.g. 12345 becomes "12,345" where commas
		 * group digits.
		 */
		NumberFormat nf = NumberFormat.getInstance();
		
	    public PersonAdapterWord(Activity context,ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
	        super(context,R.layout.menu_grid_view_event,items);
	        this.context = context;
	        this.items = items;
	        inflator = context.getLayoutInflater();
	    }
	    
	    // 리스트를 통째로 바꿀 때 바로 반영되도록 별도 함수로 처리
	    public void updateItems(ArrayList<FragmentMenuShare.PersonMyWordOther> items) {
	        this.items = items;
	        notifyDataSetChanged();
	    }
	    
	    /**
	     * Returns the live list itself; the load-more task copies it before adding to it.
	     */
	    public ArrayList<FragmentMenuShare.PersonMyWordOther> getItemAll() {
	        return items;
	    }
	    
	    public void deleteItem(int position) {
	        // Removes by index from the live list and redraws the grid.
	        items.remove(position);
	        notifyDataSetChanged();
	    }
	    
	    @Override
	    public int getCount() { 
	        return items.size();
	    }

	    @Override
	    public FragmentMenuShare.PersonMyWordOther getItem(int position) {
	        return items.get(position);
	    }
	    
	    @Override
        public View getView(int position,View convertView,ViewGroup parent) {
            // A cell is inflated when there is no recycled view or it has no holder tag. On API 16
            // and above its height follows the column width: a 300px column gives a 420px cell
            // with a 120px title bar held to the bottom. Older versions use a fixed 180 converted
            // by getPixels.
            if (convertView == null || convertView.getTag() == null) {
            	convertView = inflator.inflate(R.layout.menu_grid_view_event,null);
            	viewHolder = new PersonWordViewHolder();
            	
            	viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            	viewHolder.txt_info_count = (TextView) convertView.findViewById(R.id.txt_info_count);
            	viewHolder.image_title = (ImageView) convertView.findViewById(R.id.image_title);
            	viewHolder.image_new = (ImageView) convertView.findViewById(R.id.image_new);
            	viewHolder.image_info_1 = (ImageView) convertView.findViewById(R.id.image_info_1);
            	
            	nf.setMaximumIntegerDigits(10); 
            	
            	if(android.os.Build.VERSION.SDK_INT >= 16){
            		int griview_width = listView_word.getColumnWidth();
            		convertView.setLayoutParams(new AbsListView.LayoutParams(-1,(int)(griview_width*1.4)));

            		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(-1,(int)(griview_width*0.4));
            		lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                	viewHolder.txt_title.setLayoutParams(lp); 
            	} else {
            		convertView.setLayoutParams(new AbsListView.LayoutParams(-1,UtilsFunction.getPixels(180.0F)));
            	}
            	// 공유 단어장은 재생으로 해서 이렇게 해주면 됨
            	viewHolder.image_info_1.setBackgroundResource(R.drawable.ico_tab_group_recordfile);
            	
            	convertView.setTag(viewHolder);

            } else {
            	viewHolder = (PersonWordViewHolder) convertView.getTag();
            }
            
            if (viewHolder != null){  
            	if(items.get(position).speaker_no == 0) {
            		viewHolder.image_info_1.setVisibility(View.GONE);
            	} else {
            		viewHolder.image_info_1.setVisibility(View.VISIBLE);
            	}
            	
            	// Loads the thumbnail with Glide, caching the source image on disk, showing a
            	// transparent placeholder and a fallback drawable on error.
            	Glide.with(context).load(items.get(position).deck_thumbnail_image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.n_1).into(viewHolder.image_title);
        		
        		viewHolder.txt_title.setText(items.get(position).deck_name);
        		viewHolder.txt_info_count.setText("조회수 : "+ nf.format(items.get(position).deck_view_count));
        		
        		// The new badge is updated only for non-guests; for guests its visibility is left
        		// as it already is.
        		if(!user_grade.equals("guest")) {
	        		if(items.get(position).new_deck) {
	        			viewHolder.image_new.setVisibility(View.VISIBLE); 
	        		} else {
	        			viewHolder.image_new.setVisibility(View.GONE);
	        		}
        		}
            }	
            return convertView;
        }
	}
	
	class DeckHideTask extends AsyncTask<Void,Void,ArrayList<Object>> {
		protected void onPreExecute() {
			task_ing = true;

			try {
				if(pDialog != null && !pDialog.isShowing()) pDialog.show();
			} catch (IllegalArgumentException e) {
				
			}catch (final Exception e) {
				
			} catch (Throwable th) {
				throw th;
			}
		 
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {
			int result_code = 0;	
			String reason_fail = "";
			ArrayList<Object> result_data = new ArrayList<Object>();

			if(!UtilsFunction.isNetworkAvailable()) {
				result_code = -99;
				result_data.add(result_code);
				result_data.add(reason_fail);
			} else {
				JSONObject jsonObject = null;

				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				value.add("deck_hide");
				col.add("action");
				// Hides the deck saved by the last long press on one of the user's own uploads.
				value.add(Integer.toString(select_delete_deck_no));col.add("deck_no");

				try {
					jp = new  AppJson("http://app.example/do.php",col, value,3000,4000);
					jsonObject = jp.getJSONObject();
					if(jsonObject.getString("status").equals("1")){
						result_code = 1;
					} else {
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code = (Integer) result_info.get(0);
						reason_fail = (String)result_info.get(1);	
					}

				} catch (JSONException e) {
					result_code = UtilsFunction.http_json_exception(e.toString());
				} catch (Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(),jsonObject);
				}

				result_data.add(result_code);
				result_data.add(reason_fail);
			}

			return result_data;
		}

		protected void onPostExecute(ArrayList<Object> result_data){
			try {
				if(pDialog != null && pDialog.isShowing()) pDialog.dismiss();
			} catch (IllegalArgumentException e) {
				
			}catch (final Exception e) {
				
			} catch (Throwable th) {
				throw th;
			}

			// When detached, a successful hide still removes the row from the adapter and clears
			// task_ing, but shows no toast.
			if(getActivity() == null || !isAdded()) {
				if(result_data != null && (Integer)result_data.get(0) == 1 && adapter_word != null) adapter_word.deleteItem(select_delete_posion);
				task_ing = false;
				return;
			}

			if(result_data != null) {
				int result_code = (Integer)result_data.get(0);
				String reason_fail = (String)result_data.get(1);

				if(result_code == 1) {
					// Removes the row at the position saved at long press time.
					adapter_word.deleteItem(select_delete_posion);

					Toast.makeText(getActivity(),"삭제되었습니다.",Toast.LENGTH_SHORT).show();
				} else if(result_code == 3) {
					Toast.makeText(getActivity(),reason_fail,Toast.LENGTH_SHORT).show();
				} else if(result_code == 77) {	// Re-login

				} else if(result_code == -88) {
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupWord",getClass().getSimpleName());
					result_code = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);

					Toast.makeText(getActivity(),http_error_msg,Toast.LENGTH_SHORT).show();
				} else if(result_code == -99) {
					Toast.makeText(getActivity(),getResources().getString(R.string.info_network_connect_fail),Toast.LENGTH_SHORT).show();
				} else {
					UtilsFunction.result_error(Integer.toString(result_code),"FragmentGroupWord",getClass().getSimpleName());
				}
			} else {
				UtilsFunction.result_error("null","FragmentGroupWord",getClass().getSimpleName());
			}

			// Cleared only after the result has been handled, so no other task can start while the
			// deletion is being applied.
			task_ing = false;

			super.onPostExecute(result_data);
		}
	}
}
