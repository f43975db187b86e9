/*
 * Shows a group's members in a pull-to-refresh list and lets the group captain remove members,
 * toggle admin rights or hand over captaincy. The member arrays arrive as JSON strings in the
 * fragment arguments. The first GroupMemberListTask run builds rows from them without a request,
 * and later runs fetch fresh data from the server or append a page after the last loaded
 * group_member_no. The task flattens the new, admin and regular member sections into one
 * PersonMember list, and each section starts with a title row whose group_member_no is -99.
 * edit_member_flag, set by three control buttons, decides which action button each row shows and
 * which task its tap starts. task_ing keeps the three AsyncTasks and the shared progress dialog to
 * one at a time, and static update flags on other fragments are raised after a change so those
 * screens reload.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.json.AppJson;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the three edit-mode control buttons through onClick and taps on list rows
 * through onItemClick.
 */
public class FragmentGroupMember extends Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	final String activity_name = "FragmentGroupMember";
	
	/**
	 * Read in onResume to force a full reload. Cleared when any full (non load-more) list task
	 * finishes, whatever its result.
	 */
	public static boolean Update_Group_Member = false;
	
	AppJson jp;
	CustomProgressDialog pDialog;
	/**
	 * True from a task's onPreExecute to its onPostExecute. Every execute call in this class
	 * checks it first. execute runs onPreExecute synchronously on the UI thread, so the check and
	 * the flag update cannot interleave with another start.
	 */
	boolean task_ing = false;
	
	//수정모드
	RelativeLayout Control_RelativeLayout;
	/**
	 * -99 means no edit mode, 0 means delete, 1 means admin toggle and 2 means captain change.
	 * Rows only reflect a change after notifyDataSetChanged redraws them.
	 */
	int edit_member_flag = -99;
	TextView txt_member_delete;
	TextView txt_captin_change;
	TextView txt_member_setting;
	
	//에러 메시지
	RelativeLayout RelativeLayout_Empty;
	TextView Empty_txt;
	
	//데이터 업데이트
	int select_No = 0;
	ListView listview_member;
	PersonAdapterMember adapter_member;
	/**
	 * Stays false until the first list task runs. While false, that task uses the arrays parsed
	 * from the arguments instead of making a request.
	 */
	boolean re_data = false;
	
	//Json 데이터 저장 변수
	JSONObject response;
	JSONObject group_info;
	JSONObject member_info;
	JSONArray member_list;
	JSONArray new_member_list;
	JSONArray admin_member_list;
	
	//액티비티 전달 데이터
	int group_no = 0;
	int group_member_count =0;
	String user_recent_member_no = "";
	String user_grade = "";
	/**
	 * When false, the list is replaced by a message and pull-to-refresh is refused.
	 */
	boolean View_OK = false;
	
	/**
	 * Set once a page comes back short or empty. It stops scroll-triggered loading until a full
	 * reload resets it.
	 */
	boolean last_loading_data = false;
	/**
	 * Makes sure the footer and adapter are attached to the list only once. Later results go
	 * through updateItems instead.
	 */
	boolean is_set_adapter = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);	
		
		// The arguments must contain all these keys. The three arrays are parsed in one try block,
		// so if member_list fails to parse, new_member_list and admin_member_list also stay null.
		Bundle bundle = getArguments();		
		group_no = bundle.getInt("group_no");
		group_member_count = bundle.getInt("group_member_count");
		user_recent_member_no = bundle.getString("user_recent_member_no");
		user_grade = bundle.getString("user_grade");
		View_OK = bundle.getBoolean("View_OK");
		
		try {
			member_list = new JSONArray(bundle.getString("member_list"));
			new_member_list = new JSONArray(bundle.getString("new_member_list"));
			admin_member_list = new JSONArray(bundle.getString("admin_member_list"));
					
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so the layout params declared on the layout's root element
		// are not applied.
		return inflater.inflate(R.layout.fragment_group_member, null);
	}
	
	
	PtrClassicFrameLayout FrameLayout_List;
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Turns on StrictMode's default detection of slow operations such as disk or network
		// access on the main thread.
		StrictMode.enableDefaults();	
		
		pDialog = CustomProgressDialog.buildDialog(getActivity());
		
		// Views are looked up through the activity window rather than this fragment's view, so
		// these ids must be unique across the whole activity.
		Control_RelativeLayout = (RelativeLayout)getActivity().findViewById(R.id.Control_RelativeLayout);
		RelativeLayout_Empty = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_Empty_Member);
				
		txt_member_delete = (TextView)getActivity().findViewById(R.id.txt_member_delete);
		txt_member_delete.setOnClickListener(this);	
		txt_captin_change = (TextView)getActivity().findViewById(R.id.txt_captin_change);
		txt_captin_change.setOnClickListener(this);	
		txt_member_setting = (TextView)getActivity().findViewById(R.id.txt_member_setting);
		txt_member_setting.setOnClickListener(this);	
		Empty_txt = (TextView)getActivity().findViewById(R.id.Empty_txt_Member);	
		listview_member = (ListView) getActivity().findViewById(R.id.listview_member);
		listview_member.setOnItemClickListener(this);
		
		// The footer is inflated once and reused by back_update and the list task. Its text
		// switches between loading and end-of-list messages.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.list_more_footer, null);
		txt_list_more = (TextView)footerView.findViewById(R.id.txt_list_more);
		
		listview_member.setOnTouchListener(new View.OnTouchListener() {
		    @Override 
		    public boolean onTouch(View v, MotionEvent event) {		    	
		    	// On touch down the parent is allowed to intercept again. Returning false still
		    	// lets the list handle the touch as usual.
		    	if (event.getAction() == MotionEvent.ACTION_DOWN) {	    		
		    		listview_member.getParent().requestDisallowInterceptTouchEvent(false);
		    	}
		    	
		        return false;
		    }
		});
		
		// Configures the pull-to-refresh container. Its header is a MaterialHeader that uses the
		// app's colour array and refresh paddings.
		FrameLayout_List = (PtrClassicFrameLayout)getActivity().findViewById(R.id.FrameLayout_Group_Member);

	    // header
	    MaterialHeader header = new MaterialHeader(getActivity());
	    int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_top_padding)), 0, 
				UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_bottom_padding)));
		header.setPtrFrameLayout(FrameLayout_List);
	    
		FrameLayout_List.setHeaderView(header);
		FrameLayout_List.addPtrUIHandler(header);
		
		// The refresh spinner stays for at least 500 ms and closes in 100 ms. The content stays
		// pinned, and horizontal drags do not start a refresh.
		FrameLayout_List.setLoadingMinTime(500);		
		FrameLayout_List.setDurationToCloseHeader(100);	
		FrameLayout_List.setPinContent(true);
	    FrameLayout_List.disableWhenHorizontalMove(true);	    
	    FrameLayout_List.setInterceptEventWhileWorking(true);

	    FrameLayout_List.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout view) {
				
				// Starts a full reload (false) and then closes the header right away. From there,
				// progress is shown by the dialog, not the pull header.
				if(!task_ing) new GroupMemberListTask().execute(false);
				
	            FrameLayout_List.refreshComplete();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				boolean is_come = false;
				if (View_OK ) {
					is_come = true;
					
					if(FragmentGroupViewpager.edit_flag_member ||user_grade.equals("guest")) {
						is_come = false;					
					} else {
						if(adapter_member == null) {
							is_come = true;	
						} else if(adapter_member.getCount()>0) {
							if(listview_member != null && listview_member.getChildCount() != 0) {				
						        return listview_member.getChildAt(0).getTop() == 0 &&
						        		listview_member.getFirstVisiblePosition() == 0;
							} else {
								is_come = false;
							}
						}
					}
				}
				
				return is_come;
			}
		});			
				
		listview_member.setOnScrollListener(new AbsListView.OnScrollListener() {			
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {					
				// Loads more only when scrolling stops with the last row in view. getCount
				// includes the footer, so with 50 rows plus the footer, count is 51 and the load
				// fires once the last visible position reaches 50, the footer itself.
				if(!last_loading_data && adapter_member != null) {
					int threshold = 1;
		            int count = listview_member.getCount();
		            if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
		                if (listview_member.getLastVisiblePosition() >= count - threshold && !task_ing) {
		                	new GroupMemberListTask().execute(true);
		                }
		            }
				}				
			}			
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {}
		});	
		
		// A fresh fragment instance with no data starts the first load. Otherwise the view was
		// recreated, for example on returning from the back stack, and back_update reattaches the
		// retained adapter without a request.
		if (adapter_member == null && !re_data) {
			//처음 Create
			if(!task_ing) new GroupMemberListTask().execute(false);	
		} else {
			if(getActivity() != null && this.isAdded()) back_update();
		}	
	}
	
	
	/**
	 * Rebuilds the list view from retained state. The footer is added before setAdapter because
	 * older ListView versions reject footers added after an adapter is set.
	 */
	void back_update () {
		
		if(View_OK) {
			if (user_grade.equals("guest")) {
				Empty_txt.setText(getResources().getString(R.string.Group_NoJoin_Message));
				RelativeLayout_Empty.setVisibility(View.VISIBLE);
			} else {			
				RelativeLayout_Empty.setVisibility(View.GONE);
				listview_member.addFooterView(footerView, listview_member, false);
				
				listview_member.setAdapter(adapter_member);
				
				// When every page is loaded, the footer text is hidden.
				if(last_loading_data) {
					txt_list_more.setVisibility(View.GONE);
					txt_list_more.setText(getResources().getString(R.string.last_member_info));
				} else {
					txt_list_more.setText(getResources().getString(R.string.member_list_loading));
				}
			}
		} else {
			Empty_txt.setText(getResources().getString(R.string.Group_pw_NoJoin_Message));
			RelativeLayout_Empty.setVisibility(View.VISIBLE);
		}	
	}
	
	
	
	View footerView;
	TextView txt_list_more;
	/**
	 * The Boolean parameter is true to append the next page and false for a full reload. The
	 * result is always a three-element list: an Integer code, the failure reason and the built
	 * rows.
	 */
	class GroupMemberListTask extends AsyncTask<Boolean, Void, ArrayList<Object>>{
		
		String reason_fail = "";
		boolean is_load_more = false;
		
		@Override
		protected void onPreExecute() {
			// The flag is set here, before the background step, so a second trigger in the
			// meantime is ignored.
			task_ing = true;	
			try{
			
				// Exceptions from showing or dismissing the dialog are swallowed, so a window that
				// is going away does not crash the task.
				if (pDialog != null && !pDialog.isShowing()){	    	
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {

			} 
			
			// The footer shows loading text for both full and load-more runs, but only while the
			// fragment is still attached.
			if(getActivity() != null && FragmentGroupMember.this.isAdded()) {
				txt_list_more.setVisibility(View.VISIBLE);
				txt_list_more.setText(getResources().getString(R.string.member_list_loading));
			}
			
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {		
			int result_code = -1;		
			ArrayList<Object> result_data = new ArrayList<Object>();
			ArrayList<PersonMember> list_data = new ArrayList<PersonMember>();
			
			is_load_more = params[0];
			// Load-more copies the adapter's current rows and appends the new page to the copy, so
			// the adapter's own list is only replaced on the UI thread through updateItems.
			if(is_load_more) list_data = new ArrayList<PersonMember>(adapter_member.getItemAll());
			
			if (!UtilsFunction.isNetworkAvailable()) {
				// Marking re_data here makes the next run fetch from the server even if the
				// argument data was never shown. The current rows are returned with code -99.
				re_data = true;
				
				result_data.add(-99);
				result_data.add(reason_fail);
				result_data.add(list_data);
				
				return result_data;
			} else {
			
				JSONObject jObj = null;
				try{	
					// After the first run, every call goes to the server.
					if(re_data) {
						
						if(!is_load_more)	last_loading_data = false;
						
						ArrayList<String> col = new ArrayList<String>();
						ArrayList<Object> value = new ArrayList<Object>();		
						
						// Load-more passes the group_member_no of the last row as a cursor and
						// asks for up to 200 members.
						if(is_load_more) {
							value.add("group_info_member2");
							col.add("action");		
							//마지막 멤버 번호
							value.add(Integer.toString(list_data.get(list_data.size()-1).group_member_no));
							col.add("last_group_member_no");
							//로딩하려는 최대 숫자		
							value.add(Integer.toString(200));
							col.add("page_size");
						} else {
							// A full load asks for up to 100 cards, members and comments in a
							// single group_info2 call.
							value.add("group_info2");
							col.add("action");
							//카드 개수
							value.add(Integer.toString(100));
							col.add("deck_page_size");
							//멤버 개수
							value.add(Integer.toString(100));
							col.add("member_page_size");
							//댓글 개수
							value.add(Integer.toString(100));
							col.add("comment_page_size");
						}
						
						value.add(Integer.toString(group_no));
						col.add("group_no");	
						
						jp = new AppJson("http://app-server.example/do.php", col, value, 3000, 7000);	
						jObj = jp.getJSONObject();
											
						String status = jObj.getString("status");
						// A status of "1" means success. For any other value, the helper maps the
						// response to a result code and a reason string.
						if(status.equals("1")){
							response = jObj.getJSONObject("response");		

							group_info = response.getJSONObject("group_info");	
							member_info = group_info.getJSONObject("member_info");
							//members
							member_list = member_info.getJSONArray("member_list");
							
							//최초만
							if(!is_load_more) {							
								//members
								new_member_list = member_info.getJSONArray("new_member_list");
								admin_member_list = member_info.getJSONArray("admin_member_list");
								
								//new_info
								JSONObject new_info = group_info.getJSONObject("new_info");
								// An empty new_info resets the marker to "0". The new-member check
								// further down then flags every member whose group_member_no is
								// above 0.
								if(new_info.length() != 0) {
									user_recent_member_no = new_info.getString("user_recent_member_no");
								} else {
									user_recent_member_no = "0";
								}
							}
							
							result_code = 1;
						}else{
							ArrayList<Object> result_info = UtilsFunction.network_status_0(jObj);
							result_code = (Integer)result_info.get(0);
							reason_fail = (String)result_info.get(1);					
						}
						
					} else {
						// First run: the arrays from the arguments stand in for a server response,
						// and re_data switches to fetching for later runs.
						re_data = true;
						result_code = 1;
					}
					
					if(result_code == 1) {		
						
						//멤버 개수
						int total_count = member_list.length();
						
						// A full reload rebuilds the list in this order: new members, captain and
						// admins, then regular members. Each section is led by a title row.
						if(!is_load_more) {
							//데이터 비우기	
							list_data.clear();
							
							//더블려딩 체크
							int tmp_more_size = 100;
							if(is_load_more) {
								tmp_more_size = 200;
							}
							
							if(total_count < tmp_more_size) {
								if(!last_loading_data) last_loading_data = true;
							}	
							
							//새로운 멤버	
							int total_count_new = new_member_list.length();
							if(new_member_list != null && total_count_new != 0) {								
								// A section title row: user number and group_member_no are -99,
								// the name field carries the title, and the other fields are
								// empty.
								PersonMember p = new PersonMember(-99, "새로운 멤버","","","",-99,false);
								list_data.add(p);
								
								for(int i=0;i<total_count_new;i++) {
									PersonMember p1 = new PersonMember(
											new_member_list.getJSONObject(i).getInt("user_no"),
											new_member_list.getJSONObject(i).getString("user_name"),
											new_member_list.getJSONObject(i).getString("user_status_message"),
											new_member_list.getJSONObject(i).getString("user_image_url"),
											new_member_list.getJSONObject(i).getString("user_grade"),
											new_member_list.getJSONObject(i).getInt("group_member_no"),
											true);		 
									list_data.add(p1);
					            }
							}
							
							//관리자 멤버 개수							
							int total_count_admin = admin_member_list.length();
							
							//관리자 멤버	
							if(admin_member_list != null && total_count_admin != 0) {
								PersonMember p = new PersonMember(-99, "캡틴 & 어드민","","","",-99,false);
								list_data.add(p);
								
								for(int i=0;i<total_count_admin;i++) {
									PersonMember p1 = new PersonMember(
											admin_member_list.getJSONObject(i).getInt("user_no"),
											admin_member_list.getJSONObject(i).getString("user_name"),
											admin_member_list.getJSONObject(i).getString("user_status_message"),
											admin_member_list.getJSONObject(i).getString("user_image_url"),
											admin_member_list.getJSONObject(i).getString("user_grade"),
											admin_member_list.getJSONObject(i).getInt("group_member_no"),
											false);		 
									list_data.add(p1); 
					            }
							}					
						}
						
						//멤버
						if(member_list != null && total_count != 0) {	
							//멤버
							if(!is_load_more) {
								PersonMember p = new PersonMember(-99, "멤버","","","",-99,false);
								list_data.add(p);
							}
							
							// A regular member is flagged new when their group_member_no is above
							// user_recent_member_no. With the marker at "120", member 121 is new
							// and member 120 is not. A non-numeric marker makes parseInt throw,
							// which lands in the generic catch.
							for(int i=0;i<total_count;i++)	{
								
								boolean new_member = false;
						
								int group_member_no = member_list.getJSONObject(i).getInt("group_member_no");
								if (Integer.parseInt(user_recent_member_no) < group_member_no) {
									new_member = true;
								}
								
								PersonMember p = new PersonMember(
										member_list.getJSONObject(i).getInt("user_no"),
										member_list.getJSONObject(i).getString("user_name"),
										member_list.getJSONObject(i).getString("user_status_message"),
										member_list.getJSONObject(i).getString("user_image_url"),
										member_list.getJSONObject(i).getString("user_grade"),
										group_member_no,
										new_member);		 
								list_data.add(p);
				            }
							
							result_code = 1;	
						} else {
							// An empty load-more page gives code 98 and marks the end of paging.
							// An empty full reload returns an empty list with code 1.
							if(is_load_more) {
								if(!last_loading_data) last_loading_data = true;
								result_code = 98;
							} else {
								//데이터 비우기	
								list_data.clear();	
								result_code = 1;		
							}
						}
					}				
				}catch(JSONException e){
					// Both catch paths turn the exception text into a result code through helper
					// methods. That code then picks a branch in onPostExecute.
					result_code = UtilsFunction.http_json_exception(e.toString());
				}catch(Exception e){
					result_code = UtilsFunction.http_exception(e.toString(), jObj);
				}		
			
			
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data);
				return result_data;
			}
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try{				
				if (pDialog != null && pDialog.isShowing()){
					pDialog.dismiss();
				}				
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			} 		
			
			// Cleared before the UI is touched, so a refresh or action started from the code below
			// is not blocked.
			task_ing = false;
			
			// The UI is only updated while the fragment is still attached, so late results after
			// navigation are dropped, apart from the flag reset below.
			if(getActivity() != null && FragmentGroupMember.this.isAdded()) {
				if(result_data != null) {
					
					int result_code = (Integer)result_data.get(0);
					String reason_fail = (String)result_data.get(1);
					ArrayList<PersonMember> items = (ArrayList<PersonMember>)result_data.get(2);
					
					if(result_code == 1){
						if(View_OK) {
							if(user_grade.equals("guest")) {
								Empty_txt.setText(getResources().getString(R.string.Group_NoJoin_Message));
								RelativeLayout_Empty.setVisibility(View.VISIBLE);
							} else {	
								RelativeLayout_Empty.setVisibility(View.GONE);
								
								// An empty row list leaves whatever the list already shows
								// unchanged.
								if(items != null && items.size() != 0) {
									// The first non-empty result adds the footer and creates the
									// adapter. Later ones swap the rows in place, which keeps the
									// scroll position.
									if(!is_set_adapter) {
										listview_member.addFooterView(footerView, listview_member, false);
										adapter_member = new PersonAdapterMember(getActivity(), items);
										listview_member.setAdapter(adapter_member);
										is_set_adapter = true;
									} else if (adapter_member != null){
										//update
										adapter_member.updateItems(items);								
									}
									
									if(last_loading_data) {
										txt_list_more.setVisibility(View.GONE);
									}
								}
							}
						} else {
							Empty_txt.setText(getResources().getString(R.string.Group_pw_NoJoin_Message));
							RelativeLayout_Empty.setVisibility(View.VISIBLE);
						}
					}  else if(result_code == 3) {					
						Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
						
					} else if(result_code == 98) {
						if(!last_loading_data) last_loading_data = true;
						txt_list_more.setText(getResources().getString(R.string.last_member_info));
						Toast.makeText(getActivity(), getResources().getString(R.string.last_member_info), Toast.LENGTH_SHORT).show();	
					} else if(result_code == 77) {
						
					} else if(result_code == -88) {
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupMember", getClass().getSimpleName());
						
						int result_code_1 = (Integer)http_result_data.get(0);
						String http_error_msg = (String)http_result_data.get(1);
						
		            	Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
					} else if(result_code == -99){				
						Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
					} else {
						UtilsFunction.result_error(Integer.toString(result_code), "FragmentGroupMember", getClass().getSimpleName());
					} 
				} else {
					UtilsFunction.result_error("null", "FragmentGroupMember", getClass().getSimpleName());	
				} 	
			}			
			
			// Only full reloads clear the static reload request. Load-more runs leave it as it is.
			if(!is_load_more) Update_Group_Member = false;
			
			super.onPostExecute(result_data);
		}	
	}	
	
	
	/**
	 * One list row. A group_member_no of -99 marks a section title row that holds only a name.
	 */
	class PersonMember {
		int MemberNo;
		String MemberName;
		String MemberMessageState;
		String MemberImageProfileUrl;
		String MemberGrade;
		
		int group_member_no;
		boolean new_member;
		
		public PersonMember(int _MemberNo, String _MemberName, String _MemberMessageState, 
				String _MemberImageProfileUrl, String _MemberGrade, int _group_member_no, boolean _new_member) {
			this.MemberNo = _MemberNo;
			this.MemberName = _MemberName;
			this.MemberMessageState = _MemberMessageState;
			this.MemberImageProfileUrl = _MemberImageProfileUrl;
			this.MemberGrade = _MemberGrade;
			
			this.group_member_no = _group_member_no;
			this.new_member = _new_member;
		}
	}
	
	
	/**
	 * Keeps its own items reference, and getCount and getItem read from it. That way updateItems
	 * can swap in a new list, while the list given to the superclass is only the first one.
	 */
	class PersonAdapterMember extends ArrayAdapter<PersonMember> {
		/**
		 * A single holder field is reassigned on each getView call and is only valid for the row
		 * being bound.
		 */
		PersonMemberViewHolder viewHolder;
		private final Context context;
		LayoutInflater inflator;
		ArrayList<PersonMember> items;
		
		public PersonAdapterMember(Activity context, ArrayList<PersonMember> items)  	{
			super(context, R.layout.teacher_select_group_event, items);		
			this.context = context;
			this.items = items;
			this.inflator = context.getLayoutInflater();		
		}
		
		public void updateItems(ArrayList<PersonMember> items) {
			this.items = items;
		    notifyDataSetChanged();
		}
		
		/**
		 * Returns the live list rather than a copy. MemberDeleteTask removes rows from it
		 * directly.
		 */
		public ArrayList<PersonMember> getItemAll() {
			return this.items;
		}
		
		@Override
		public int getCount() {	
			return items.size();
		}

		@Override
		public PersonMember getItem(int position) {			
			return items.get(position);
		}

		/**
		 * Uses the view-holder pattern. Title rows hide the member content and show only the title
		 * text. Member rows bind the photo, name, status message, grade icon, new badge and the
		 * edit-mode action button.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {		
			if (convertView == null) {
				convertView = inflator.inflate(R.layout.teacher_select_group_event, null);
				viewHolder = new PersonMemberViewHolder();
				viewHolder.student_name = (TextView) convertView.findViewById(R.id.student_name);
				viewHolder.student_message = (TextView) convertView.findViewById(R.id.student_message);
				
				viewHolder.txt_info_group_member = (TextView) convertView.findViewById(R.id.txt_info_group_member);

				viewHolder.student_image = (ImageView) convertView.findViewById(R.id.student_image);
				viewHolder.image_StudentType = (ImageView) convertView.findViewById(R.id.image_StudentType);
				viewHolder.image_New = (ImageView) convertView.findViewById(R.id.image_New);
				viewHolder.Student_Delete = (ImageButton) convertView.findViewById(R.id.Student_Delete);
				viewHolder.RelativeLayout_image = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_image);
				viewHolder.RelativeLayout_content_group_member = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_content_group_member);
				
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PersonMemberViewHolder) convertView.getTag();
			} 
			
			if(viewHolder != null) {
				
				if(items.get(position).group_member_no == -99) {
					viewHolder.RelativeLayout_content_group_member.setVisibility(View.GONE);
					viewHolder.txt_info_group_member.setVisibility(View.VISIBLE);
					
					viewHolder.txt_info_group_member.setText(items.get(position).MemberName);
					viewHolder.txt_info_group_member.setTag(position);
					// The empty listener makes the title text clickable, so taps on it are
					// consumed.
					viewHolder.txt_info_group_member.setOnClickListener(new View.OnClickListener() {				
						@Override
						public void onClick(View v) {}
					});
					
				} else {
					
					viewHolder.RelativeLayout_content_group_member.setVisibility(View.VISIBLE);
					viewHolder.txt_info_group_member.setVisibility(View.GONE);
					
					// A non-empty URL is loaded with a circular crop and a 1-pixel border. An
					// empty URL shows the default profile drawable.
					if(items.get(position).MemberImageProfileUrl.length()!= 0) {
						
						Picasso.with(context)
						.load(items.get(position).MemberImageProfileUrl)
						.placeholder(R.drawable.img_profile_none)
						.error(R.drawable.img_profile_none)
						.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.dbdbdb), 1))
						.into(viewHolder.student_image); 	
						
					} else {
						Picasso.with(context)
						.load(R.drawable.img_profile_none)
						.placeholder(R.drawable.img_profile_none)
						.error(R.drawable.img_profile_none)
						.into(viewHolder.student_image); 	
					}
					
					viewHolder.student_name.setText(items.get(position).MemberName);	
									
					// An empty status message hides its text view, so the name sits alone.
					if(items.get(position).MemberMessageState.length() != 0) {
						viewHolder.student_message.setVisibility(View.VISIBLE);
						viewHolder.student_message.setText(items.get(position).MemberMessageState);				
					} else {
						viewHolder.student_message.setVisibility(View.GONE);
					}
					
					// For modes 0 to 2, captain rows get no action button, and the image is placed
					// to the right of the button without a margin. For the other rows, the button
					// image depends on the mode.
					if(edit_member_flag ==0) {
						//멤버 삭제
						if(!items.get(position).MemberGrade.equals("captain")) {
							RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					        param.addRule(RelativeLayout.RIGHT_OF, R.id.Student_Delete);
					        param.addRule(RelativeLayout.CENTER_VERTICAL);

							viewHolder.RelativeLayout_image.setLayoutParams(param);    
							
							viewHolder.Student_Delete.setBackgroundResource(R.drawable.rid_on_off);
							viewHolder.Student_Delete.setFocusable(true);
							viewHolder.Student_Delete.setVisibility(View.VISIBLE);		
						}
					} else if(edit_member_flag == 1) {
						//어드민 지정
						if(!items.get(position).MemberGrade.equals("captain")) {
							RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					        param.addRule(RelativeLayout.RIGHT_OF, R.id.Student_Delete);
					        param.addRule(RelativeLayout.CENTER_VERTICAL);

							viewHolder.RelativeLayout_image.setLayoutParams(param);    
							
							// In admin mode the button shows its on state for current admins.
							// Tapping it toggles between admin and normal.
							if(items.get(position).MemberGrade.equals("admin")) {
								viewHolder.Student_Delete.setBackgroundResource(R.drawable.btn_group_admin_on);
							} else {
								viewHolder.Student_Delete.setBackgroundResource(R.drawable.btn_group_admin);
							}
							viewHolder.Student_Delete.setFocusable(true);
							viewHolder.Student_Delete.setVisibility(View.VISIBLE);	
						}
					} else if(edit_member_flag == 2) {
						//캡틴 변경
						if(!items.get(position).MemberGrade.equals("captain")) {
							RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
					        param.addRule(RelativeLayout.RIGHT_OF, R.id.Student_Delete);
					        param.addRule(RelativeLayout.CENTER_VERTICAL);

							viewHolder.RelativeLayout_image.setLayoutParams(param);    
							
							viewHolder.Student_Delete.setBackgroundResource(R.drawable.group_member_settting_captin_on_off);
							viewHolder.Student_Delete.setFocusable(true);
							viewHolder.Student_Delete.setVisibility(View.VISIBLE);	
						}
					} else {
						// Outside edit mode the button is hidden, and the photo gets an 8 dp left
						// margin instead.
						RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
				        param.addRule(RelativeLayout.RIGHT_OF, R.id.Student_Delete);
				        param.addRule(RelativeLayout.CENTER_VERTICAL);
				        param.setMargins(UtilsFunction.getPixels(8.0F), 0, 0, 0);

						viewHolder.RelativeLayout_image.setLayoutParams(param);    
						viewHolder.Student_Delete.setVisibility(View.GONE);
					} 
					
					if(items.get(position).MemberGrade.equals("admin")) {
						viewHolder.image_StudentType.setVisibility(View.VISIBLE);
						viewHolder.image_StudentType.setBackgroundResource(R.drawable.ico_admin);
					} else if(items.get(position).MemberGrade.equals("captain")) {
						viewHolder.image_StudentType.setVisibility(View.VISIBLE);
						viewHolder.image_StudentType.setBackgroundResource(R.drawable.ico_captain);
						// Hiding the button here also clears a button left over on a recycled
						// view, since the mode branches above never hide it for captain rows.
						viewHolder.Student_Delete.setVisibility(View.GONE);
					} else {
						viewHolder.image_StudentType.setVisibility(View.GONE);
					}		
					
					// The row position is stored on the button, so the listener knows which row
					// was tapped even though views are recycled.
					viewHolder.Student_Delete.setTag(position);
					viewHolder.Student_Delete.setOnClickListener(new View.OnClickListener() {				
						@Override
						public void onClick(View v) {
							
							select_No = (Integer) v.getTag();
							
							// Delete first asks for confirmation in a dialog activity started from
							// the parent fragment. The deletion itself only runs when
							// onActivityResult here receives result code 9.
							if(edit_member_flag==0) {
								Intent intent = new Intent(getActivity(),ActivityDialogTwoButton.class);		
								intent.putExtra("kind", 14);
								intent.putExtra("SelectMemberNo", items.get(select_No).MemberNo);
								intent.putExtra("SelectMemberName", items.get(select_No).MemberName);
								getParentFragment().startActivityForResult(intent, 9);
							} else if(edit_member_flag==1 || edit_member_flag == 2) {
								
								// Admin toggle and captain change run immediately, with no
								// confirmation.
								if(!task_ing) new MemberGradeChangeTask().execute();
							}
						}
					});
					
					//뉴마크
					if(!user_grade.equals("guest")) {
						if(items.get(position).new_member) {
							viewHolder.image_New.setVisibility(View.VISIBLE);	
						} else {
							viewHolder.image_New.setVisibility(View.GONE);
						}
					}
				}
			}		
			return convertView;
		}	
	}
	
	
	public class PersonMemberViewHolder {		
		public TextView txt_info_group_member;
		public TextView student_name;
		public TextView student_message;
		public ImageView student_image;
		public ImageView image_StudentType;
		
		public RelativeLayout RelativeLayout_content_group_member;
		
		public ImageView image_New;
		public ImageButton Student_Delete;
		public RelativeLayout RelativeLayout_image;		
	}
	
	
	/**
	 * Removes the member at select_No by setting their grade to "guest" through the grade action.
	 * On success it deletes the row locally instead of reloading.
	 */
	class MemberDeleteTask extends AsyncTask<Void, Void, Integer>{
		
		String reason_fail = "";
		ArrayList<PersonMember> items = new ArrayList<PersonMember>();
		
		@Override
		protected void onPreExecute() {
			task_ing = true;	
			try{			
				if (pDialog != null && !pDialog.isShowing()){			
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			} 		
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {		
			int result_code = -1;
						
			if (!UtilsFunction.isNetworkAvailable()) {
				return -99;
			} else {
			
				// items is the adapter's own list, so removing from it later changes the adapter's
				// data directly.
				if(adapter_member != null) items = adapter_member.getItemAll();
				
				ArrayList<String> col = new ArrayList<String>();		
				ArrayList<Object> value = new ArrayList<Object>();		
				value.add("group_member_grade");
				col.add("action");
				
				//guest = 실제 벨류값	
				value.add("guest");
				col.add("user_grade");		
				value.add(Integer.toString(items.get(select_No).MemberNo));
				col.add("user_no");
				
				value.add(Integer.toString(group_no));
				col.add("group_no");	
				
				JSONObject jObj = null;
				try{			
					jp = new AppJson("http://app-server.example/do.php", col, value, 3000, 5000);	
					jObj = jp.getJSONObject();
					String status = jObj.getString("status");
					if(status.equals("1")){
						result_code = 1;
					}else{			
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jObj);						
						result_code = (Integer)result_info.get(0);
						reason_fail = (String)result_info.get(1);					
					}
					
				}catch(JSONException e){
					result_code = UtilsFunction.http_json_exception(e.toString());
				}catch(Exception e){
					result_code = UtilsFunction.http_exception(e.toString(), jObj);
				}	
				
				return result_code;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			try{
				if (pDialog != null && pDialog.isShowing()){
					pDialog.dismiss();
				}				
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			} 			
			
			task_ing = false;
			
			if(result != null) {	
				if(result == 1){
					Toast.makeText(getActivity(), "삭제했습니다.", Toast.LENGTH_SHORT).show();
					// Removes by position, so select_No must still point at the same row that was
					// confirmed. The member count is never decremented below 0.
					items.remove(select_No);
					if(adapter_member != null) adapter_member.notifyDataSetChanged();
					if(group_member_count>0) group_member_count--;
					
					// Raises the update flags of the other group screens so they reload their
					// counts.
					FragmentGroupMy.UpdateMyGroup = true;
					FragmentGroupAll.UpdateAllGroup = true;
					FragmentGroupHome.Update_Group_Home = true;
					FragmentGroupAllSearch.UpdateAllGroupSearch = true;
				}  else if(result == 3) {					
					Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();		
				} else if(result == 77) {
					
				} else if(result == -88) {
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupMember", getClass().getSimpleName());
					
					int result_code = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);
					
					Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
				} else if(result == -99){				
					Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				} else {
					UtilsFunction.result_error(Integer.toString(result), "FragmentGroupMember", getClass().getSimpleName());
				} 	
			} else {
				UtilsFunction.result_error("null", "FragmentGroupMember", getClass().getSimpleName());	
			}		
			super.onPostExecute(result);
		}	
	}
	
	
	/**
	 * Sends one grade change for the member at select_No. The admin toggle updates the row in
	 * place. A captain transfer also ends edit mode everywhere.
	 */
	class MemberGradeChangeTask extends AsyncTask<Void, Void, Integer>{
		
		String reason_fail = "";
		
		/**
		 * The row is captured when the task object is created, on the UI thread during the button
		 * tap. A later change to select_No does not affect this task.
		 */
		PersonMember item = adapter_member.getItem(select_No);

		@Override
		protected void onPreExecute() {
			task_ing = true;	
			try{
			
				if (pDialog != null && !pDialog.isShowing()){			
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			} 		
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {		
			int result_code = -1;
					
			if (!UtilsFunction.isNetworkAvailable()) {
				return -99;
			} else if (adapter_member == null) {
				return result_code;
			} else {
			
				ArrayList<String> col = new ArrayList<String>();		
				ArrayList<Object> value = new ArrayList<Object>();		
				value.add("group_member_grade");
				col.add("action");
				
				value.add(Integer.toString(group_no));
				col.add("group_no");	
				
				value.add(Integer.toString(item.MemberNo));
				col.add("user_no");	
				
				// In admin mode a "normal" member becomes "admin", and any other grade goes back
				// to "normal". In captain mode the new grade is "captain".
				if(edit_member_flag == 1) {
					if (item.MemberGrade.equals("normal")) {
						//어드민
						value.add("admin");	
					} else {
						//일반
						value.add("normal");	
					}
				} else if(edit_member_flag == 2) {
					value.add("captain");
				}
				
				col.add("user_grade");	
				
				JSONObject jObj = null;
				try{			
					jp = new AppJson("http://app-server.example/do.php", col, value, 3000, 5000);	
					jObj = jp.getJSONObject();
					String status = jObj.getString("status");
					if(status.equals("1")){
						result_code = 1;
					}else{			
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jObj);						
						result_code = (Integer)result_info.get(0);
						reason_fail = (String)result_info.get(1);					
					}
					
				}catch(JSONException e){
					result_code = UtilsFunction.http_json_exception(e.toString());
				}catch(Exception e){
					result_code = UtilsFunction.http_exception(e.toString(), jObj);
				}	
				
				
				return result_code;
			}
		}

		@Override
		protected void onPostExecute(Integer result) {
			try{
				if (pDialog != null && pDialog.isShowing()){
					pDialog.dismiss();
				}				
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			} finally {
			} 			
			
			task_ing = false;
			
			if(result != null) {	
				if(result == 1){					
					FragmentGroupMy.UpdateMyGroup = true;
					FragmentGroupAll.UpdateAllGroup = true;
					FragmentGroupHome.Update_Group_Home = true;
								
					// The local grade is updated by the same rule that chose the value sent, so
					// the row matches the server without a reload.
					if(edit_member_flag == 1) {
						if (item.MemberGrade.equals("normal")) {
							//어드민
							item.MemberGrade = "admin";
							
							Toast.makeText(getActivity(), "어드민으로 변경되었습니다.", Toast.LENGTH_SHORT).show();		
						} else {
							//일반
							item.MemberGrade = "normal";
							Toast.makeText(getActivity(), "어드민이 해제되었습니다.", Toast.LENGTH_SHORT).show();	
						}
						
					} else if(edit_member_flag == 2) {
						edit_member_flag = -99;
						FragmentGroupViewpager.UpdateGroupViewpager = true;
						FragmentGroupViewpager.edit_flag_home = false;
						FragmentGroupViewpager.edit_flag_member = false;
						FragmentGroupViewpager.edit_flag_comment = false;
						
						item.MemberGrade = "captain";					
						
						Intent intent = new Intent(getActivity(), ActivityNonAction.class);		
						intent.putExtra("NotiKind", 4);
						startActivity(intent);
						
						Toast.makeText(getActivity(), "캡틴으로 변경되었습니다.", Toast.LENGTH_SHORT).show();
					}
					
					// Redraws rows so the new icons and buttons show.
					if(adapter_member != null) adapter_member.notifyDataSetChanged();	
				}  else if(result == 3) {					
					Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();		
				} else if(result == 77) {
					
				} else if(result == -88) {
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupMember", getClass().getSimpleName());
					
					int result_code = (Integer)http_result_data.get(0);
					String http_error_msg = (String)http_result_data.get(1);
					
					Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
				} else if(result == -99){				
					Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				} else {
					UtilsFunction.result_error(Integer.toString(result), "FragmentGroupMember", getClass().getSimpleName());
				} 	
			} else {
				UtilsFunction.result_error("null", "FragmentGroupMember", getClass().getSimpleName());	
			}		
			super.onPostExecute(result);
		}	
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 23:
			Intent intent = new Intent(getActivity(), ActivityLogin.class);
			intent.putExtra("kind", 3);
			startActivity(intent);
			break;	
		case 9:
			if(!task_ing) new MemberDeleteTask().execute();
			break;
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.txt_member_delete:
			if(group_member_count>1) {
				if(edit_member_flag!=0) {
					edit_member_flag = 0;
					Control_RelativeLayout.setVisibility(View.GONE);
				} else {
					edit_member_flag = -99;
				}
				
				// Rows are only redrawn when no task is running and an adapter exists. Otherwise
				// the new mode shows at the next redraw.
				if(!task_ing && adapter_member != null) adapter_member.notifyDataSetChanged();
			} else {
				Toast.makeText(getActivity(), getResources().getString(R.string.info_group_member_min), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.txt_captin_change:
			if(group_member_count>1) {
				if(edit_member_flag!=2) {
					edit_member_flag = 2;
					Control_RelativeLayout.setVisibility(View.GONE);			
				} else {
					edit_member_flag = -99;
				}
				
				if(!task_ing && adapter_member != null) adapter_member.notifyDataSetChanged();		
			} else {
				Toast.makeText(getActivity(), getResources().getString(R.string.info_group_member_min), Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.txt_member_setting:
			if(group_member_count>1) {
				if(edit_member_flag!=1) {
					edit_member_flag = 1;
					Control_RelativeLayout.setVisibility(View.GONE);	
				} else {
					edit_member_flag = -99;
				}
				
				if(!task_ing && adapter_member != null) adapter_member.notifyDataSetChanged();	
			} else {
				Toast.makeText(getActivity(), getResources().getString(R.string.info_group_member_min), Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}
	
	
	/**
	 * Shows the control bar only to the captain while the pager's member edit flag is on. When
	 * that flag turns off, the row mode resets and the rows are redrawn.
	 */
	void Change_edit_mode() {
		if(FragmentGroupViewpager.edit_flag_member) {
			if(user_grade.equals("captain")) {
				Control_RelativeLayout.setVisibility(View.VISIBLE);
			} else {
				Control_RelativeLayout.setVisibility(View.GONE);
			}
		} else {
			Control_RelativeLayout.setVisibility(View.GONE);
			edit_member_flag = -99;
			if(adapter_member != null) adapter_member.notifyDataSetChanged();			
		}
	}
	
	
	/**
	 * Applies the current edit state first, then runs a full reload if one was requested while the
	 * fragment was away.
	 */
	@Override
	public void onResume() {
		super.onResume();									
		Change_edit_mode();
		
		if (Update_Group_Member && !task_ing) {
			new GroupMemberListTask().execute(false);	
		}
	}


	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
		
		if (adapter_member != null) {
			final PersonMember item = (PersonMember) adapter_member.getItem(arg2);
			
			Fragment newFragment = new Fragment();			
			Bundle cBundle = null;
	   		  
	    	cBundle = new Bundle();       		
	    	newFragment = new FragmentMemberProfile();	    	
			
			cBundle.putInt("MemberNo", item.MemberNo);
			newFragment.setArguments(cBundle);
			
			if(ActivityMainTab.CurrentTab == 0) {
				((ActivityMainTab)getActivity()).navigateTo(R.id.tab1, newFragment, 0, true,
	    				getResources().getString(R.string.Fragment_MemberMyPage));
	    	} else if(ActivityMainTab.CurrentTab == 1) {
	    		((ActivityMainTab)getActivity()).navigateTo(R.id.tab2, newFragment, 0, true,
	    				getResources().getString(R.string.Fragment_MemberMyPage));
	    	} else if(ActivityMainTab.CurrentTab == 3) {
	    		((ActivityMainTab)getActivity()).navigateTo(R.id.tab4, newFragment, 0, true,
	    				getResources().getString(R.string.Fragment_MemberMyPage));
	    	} else if(ActivityMainTab.CurrentTab == 4) {
	    		((ActivityMainTab)getActivity()).navigateTo(R.id.tab5, newFragment, 0, true,
	    				getResources().getString(R.string.Fragment_MemberMyPage));
	    	}
		}	
	}
}
