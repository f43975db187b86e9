/*
 * Shows a group's comment list, adds pull-to-refresh and paging on scroll, and lets members write,
 * edit and delete comments. The first list comes from the fragment arguments. Later loads, writes,
 * edits and deletes run as AsyncTasks that call one JSON endpoint through AppJson. The write
 * editor, edit editor, delete confirmation and login prompt are opened through the parent
 * fragment, and their results come back through onActivityResult, which starts the matching task.
 * The tasks share several flags: task_ing lets only one task run at a time, last_loading_data
 * stops paging, re_data marks whether the argument list has been used, and select_no carries the
 * row picked in the adapter to the edit and delete tasks. The list-returning tasks hand a
 * three-element list (result code, failure reason, comments) to onPostExecute.
 */
package com.obnevan.amgigorae;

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
import android.widget.ArrayAdapter;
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

public class FragmentGroupComment extends Fragment implements View.OnClickListener, View.OnTouchListener {

	/**
	 * Static, so it is shared by every instance. When it is true, onResume starts a full reload. A
	 * list task that is not paging sets it back to false when it finishes, even if the fragment
	 * has been detached by then.
	 */
	public static boolean Update_Group_Comment = false;
	final String activity_name = "FragmentGroupComment";

	/**
	 * Overwritten by the write and list tasks with each successful response. comment_list starts
	 * as the array parsed from the arguments, and the list task reads that array as-is while
	 * re_data is still false.
	 */
	JSONObject response;
	JSONObject group_info;
	JSONArray comment_list;
	/**
	 * Holds the most recent request object, replaced by each task's background call.
	 */
	AppJson jp;
	CustomProgressDialog pDialog;

	PersonAdapterComment adapter_comment;
	ListView listview_comment;
	TextView txt_list_more;
	RelativeLayout RelativeLayout_Empty;
	TextView txt_send_comment;
	TextView Empty_txt;
	View footerView;

	PtrClassicFrameLayout FrameLayout_List;

	/**
	 * Kept as a string and parsed with Integer.parseInt for each comment. A comment whose number
	 * is larger is marked new: with "120", comment 121 gets the new badge and comment 120 does
	 * not. It must hold a parseable integer, or the parse throws inside the task's try block.
	 */
	String user_recent_comment_no = "";
	/**
	 * Compared with "guest" to block writing, pulling and badges, and with "captain" to allow edit
	 * mode.
	 */
	String user_grade = "";

	/**
	 * Sent as group_no with every request. The value 1 also turns on notice highlighting in the
	 * adapter.
	 */
	int group_no = 0;

	/**
	 * The adapter position of the row whose modify or delete button was tapped last. The edit task
	 * reads the item at this position, and the delete task removes it.
	 */
	int select_no = 0;
	/**
	 * 1 only while the view pager's edit mode is on and the user is a captain. The adapter then
	 * shows the edit box on every row, not just the user's own rows.
	 */
	int edit_comment_flag = 0;

	/**
	 * Set in each task's onPreExecute and cleared in its onPostExecute. Every place that starts a
	 * task checks it first, so a second request is dropped rather than queued.
	 */
	boolean task_ing = false; // 데이터 받는 중이면(돌아가는 중이면)
	/**
	 * Set when a full load returns fewer comments than it asked for, or when a page request comes
	 * back empty. A fresh fetch that is not paging clears it again.
	 */
	boolean last_loading_data = false; // 서버에 데이터 더이상 없을시 더 부르지 않게

	/**
	 * The first list task sets this to true after using the argument array, so every later list
	 * task fetches from the server. A failed network check also sets it.
	 */
	boolean re_data = false; // false면 전달받은 코멘트 목록을 그대로 쓴다.

	/**
	 * When false, a password/not-joined message replaces the list, and pull-to-refresh is refused.
	 */
	boolean View_OK = false;

	/**
	 * Lets UISet build the adapter only once and swap its items afterwards. The delete task resets
	 * it after the list becomes empty, so the next UISet builds a new adapter.
	 */
	boolean is_set_adapter = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = getArguments();
		group_no = bundle.getInt("group_no");
		user_recent_comment_no = bundle.getString("user_recent_comment_no");
		user_grade = bundle.getString("user_grade");
		View_OK = bundle.getBoolean("View_OK");

		try {
			comment_list = new JSONArray(bundle.getString("comment_list"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent, so the root's layout parameters from XML are not applied
		// against the container.
		View v = inflater.inflate(R.layout.fragment_group_comment, null);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Turns on StrictMode's default detection for the whole process, so disk and network
		// access on the main thread are reported in the log.
		StrictMode.enableDefaults();

		pDialog = CustomProgressDialog.buildDialog(getActivity());

		// Views are looked up through the activity's hierarchy rather than this fragment's root
		// view, so these IDs must resolve to this fragment's views there.
		RelativeLayout_Empty = (RelativeLayout) getActivity().findViewById(
				R.id.RelativeLayout_Empty_Ask);

		txt_send_comment = (TextView) getActivity().findViewById(
				R.id.txt_send_comment);
		txt_send_comment.setOnClickListener(this);
		listview_comment = (ListView) getActivity().findViewById(
				R.id.listview_comment);
		listview_comment.setOnTouchListener(this);

		// The footer shows the loading or last-page text. It is inflated once and attached either
		// by back_update or by UISet.
		footerView = LayoutInflater.from(getActivity()).inflate(
				R.layout.list_more_footer, null);
		txt_list_more = (TextView) footerView.findViewById(R.id.txt_list_more);

		Empty_txt = (TextView) getActivity().findViewById(R.id.Empty_txt_Ask);

		FrameLayout_List = (PtrClassicFrameLayout) getActivity().findViewById(
				R.id.FrameLayout_Group_Ask);

		// The colour scheme comes from an integer-array resource. The top and bottom padding come
		// from integer resources converted to pixels by UtilsFunction.getPixels.
		MaterialHeader header = new MaterialHeader(getActivity());
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(
				0,
				UtilsFunction.getPixels(getResources().getInteger(
						R.integer.refresh_top_padding)),
				0,
				UtilsFunction.getPixels(getResources().getInteger(
						R.integer.refresh_bottom_padding)));
		header.setPtrFrameLayout(FrameLayout_List);

		FrameLayout_List.setHeaderView(header);
		FrameLayout_List.addPtrUIHandler(header);
		// The header stays open for at least 500 ms and takes 100 ms to close. Pinning keeps the
		// list still while the header is pulled.
		FrameLayout_List.setLoadingMinTime(500);
		FrameLayout_List.setDurationToCloseHeader(100);
		FrameLayout_List.setPinContent(true);

		// A mostly horizontal drag does not start a refresh, which leaves sideways swipes to other
		// handlers such as the view pager.
		FrameLayout_List.disableWhenHorizontalMove(true);

		FrameLayout_List
				.setInterceptEventWhileWorking(true);

		FrameLayout_List.setPtrHandler(new PtrHandler() {

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				// Starts a full reload (false means not paging) unless a task is running. The
				// header is closed at once rather than when the task ends, so the progress dialog
				// is the only loading indicator.
				if (task_ing == false)
					new GroupCommentListTask().execute(false);
				FrameLayout_List.refreshComplete();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame,
					View content, View header) {
				// A pull is allowed only when the view is permitted, comment edit mode is off and
				// the user is not a guest. On top of that, there must be no adapter yet, the list
				// must be empty, or the list must sit exactly at the top (first position visible
				// and its top at 0).
				boolean bool = false;

				if (View_OK && FragmentGroupViewpager.edit_flag_comment == false && user_grade.equals("guest") == false) {
					if (adapter_comment == null)
						bool = true;
					else {
						if (adapter_comment.getCount() > 0) {
							if (listview_comment != null && listview_comment.getChildCount() != 0
									&& listview_comment.getChildAt(0).getTop() == 0
									&& listview_comment.getFirstVisiblePosition() == 0)
								bool = true;
						} else
							bool = true;
					}
				}

				return bool;
			}
		});

		listview_comment.setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Paging check, run only when the list stops scrolling. getCount includes the
				// footer. Example: 100 rows plus the footer gives a count of 101 and a threshold
				// of 1, so the next page loads once the last visible position reaches 99, the last
				// comment row.
				if (!last_loading_data) {
					int threshold = 1;
					int count = listview_comment.getCount();

					if (scrollState == SCROLL_STATE_IDLE) {
						if (listview_comment.getLastVisiblePosition()
								+ 1 >= count - threshold) {
							if (task_ing == false)
								new GroupCommentListTask().execute(true);
						}
					}
				}
			}
		});

		// On first creation there is no adapter and the argument list has not been used, so the
		// list task renders it. Otherwise the view was rebuilt for a fragment that already has an
		// adapter or has loaded before, and back_update binds that state to the new views.
		if (adapter_comment == null && re_data == false) {
			if (task_ing == false)
				new GroupCommentListTask().execute(false);
		} else {
			if (getActivity() == null || isAdded() == false)
				return;
			back_update();
		}
	}

	/**
	 * Binds the existing adapter and flags to freshly looked-up views without a request. Guests
	 * get the join message, a missing or empty adapter gets the no-comment message, and otherwise
	 * the footer and adapter are attached and the footer text reflects last_loading_data.
	 */
	void back_update() {
		if (View_OK) {
			if (user_grade.equals("guest")) {
				Empty_txt.setText(getResources().getString(
						R.string.Group_NoJoin_Message));
				RelativeLayout_Empty.setVisibility(View.VISIBLE);
			}
			else {
				if (adapter_comment == null) {
					Empty_txt.setText(getResources().getString(
							R.string.info_group_no_comment));
					RelativeLayout_Empty.setVisibility(View.VISIBLE);
					listview_comment.setVisibility(View.GONE);
				} else {
					if (adapter_comment.getCount() == 0) {
						Empty_txt.setText(getResources().getString(
								R.string.info_group_no_comment));
						RelativeLayout_Empty.setVisibility(View.VISIBLE);
						listview_comment.setVisibility(View.GONE);
					} else {
						RelativeLayout_Empty.setVisibility(View.GONE);
						listview_comment.setVisibility(View.VISIBLE);
						// The footer is added before setAdapter, which older platform versions
						// require for ListView footers. The false argument makes the footer row
						// not selectable.
						listview_comment.addFooterView(footerView,
								listview_comment, false);
						listview_comment.setAdapter(adapter_comment);
						if (last_loading_data) {
							txt_list_more.setVisibility(View.GONE);
							txt_list_more.setText(getResources().getString(
									R.string.last_group_comment_info));
						} else {
							txt_list_more.setText(getResources().getString(
									R.string.group_comment_list_loading));
						}
					}
				}
			}
		}
		else {
			Empty_txt.setText(getResources().getString(
					R.string.Group_pw_NoJoin_Message));
			RelativeLayout_Empty.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// On each touch-down, ancestors are allowed to intercept touches again. Returning false
		// lets the list go on handling the touch itself.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			listview_comment.getParent().requestDisallowInterceptTouchEvent(false);
		}
		return false;
	}

	@Override
	public void onClick(View v) {
		// loginNo 0 means no logged-in user, so a two-button dialog opens with request 23. A guest
		// gets a toast. Anyone else gets the editor (kind 13) with request 17. The activities
		// start through the parent fragment, so their results arrive at the parent first.
		switch (v.getId()) {
			case R.id.txt_send_comment:
				if (AppConst.loginNo != 0)
				{
					if (user_grade.equals("guest") == false)
					{
						Intent intent = new Intent(getActivity(),
								ActivityEditNewGroup.class);
						intent.putExtra("kind", 13);
						getParentFragment().startActivityForResult(intent, 17);
					}
					else
					{
						Toast.makeText(getActivity(), "가입을 하면 한마디를 쓸 수 있습니다.",
								Toast.LENGTH_SHORT).show();
					}
				}
				else
				{
					Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
					intent.putExtra("kind", 25);
					getParentFragment().startActivityForResult(intent, 23);
				}
				break;
		}
	}

	/**
	 * Shows the list and either builds the adapter once over items or replaces the items of the
	 * existing adapter. The footer is added only if the list has none yet, so calling it again
	 * does not stack footers. The footer text is hidden once the last page is known.
	 */
	void UISet(ArrayList<PersonComment> items) {
		RelativeLayout_Empty.setVisibility(View.GONE);
		listview_comment.setVisibility(View.VISIBLE);

		if (is_set_adapter == false) {
			if (listview_comment.getFooterViewsCount() == 0)
				listview_comment.addFooterView(footerView, listview_comment, false);

			adapter_comment = new PersonAdapterComment(getActivity(), items);
			listview_comment.setAdapter(adapter_comment);

			is_set_adapter = true;
		} else {
			if (adapter_comment != null) {
				adapter_comment.updateItems(items);
			}
		}

		if (last_loading_data)
		{
			txt_list_more.setVisibility(View.GONE);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		boolean delete_flag;
		switch (resultCode) {
		case 2:
			String new_ask = data.getStringExtra("new_ask");
			if (task_ing == false)
				new GroupEditCommentTask().execute(new_ask);
			break;
		case 3:
			delete_flag = data.getBooleanExtra("delete_flag", false);

			if (delete_flag)
				if (task_ing == false)
					new GroupDeleteCommentTask().execute();
			break;
		case 17:
			String group_comment = data.getStringExtra("group_comment");
			if (task_ing == false)
				new GroupWriteCommentTask().execute(group_comment);
			break;
		case 23:
			Intent intent = new Intent(getActivity(), ActivityLogin.class);
			startActivity(intent);
			break;
	}
	}

	/**
	 * Recomputes edit_comment_flag from the view pager's static edit mode and the user's grade.
	 * The adapter is then refreshed so each row's edit box is redrawn with the new flag.
	 */
	void Change_edit_mode() {
		if (FragmentGroupViewpager.edit_flag_comment && user_grade.equals("captain")) {
			edit_comment_flag = 1;
		} else {
			edit_comment_flag = 0;
		}
		if (adapter_comment != null) {
			adapter_comment.notifyDataSetChanged();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// Edit mode is re-read on every resume, because the pager's flag may change while this
		// fragment is not in front.
		Change_edit_mode();

		if (Update_Group_Comment) {
			if (task_ing == false)
				new GroupCommentListTask().execute(false);
		}
	}

	/**
	 * Deletes the comment at select_no on the server. On success it removes that row locally
	 * instead of reloading the list.
	 */
	class GroupDeleteCommentTask extends AsyncTask<Void, Void, Integer> {
		String reason_fail = "";
		@Override
		protected void onPreExecute() {
			task_ing = true;

			try {
				if (pDialog != null) {
					if (pDialog.isShowing() == false)
						pDialog.show();
				}
			} catch (IllegalArgumentException e) {
				// dialog가 attached 되어 있지 않은 경우
			} catch (Exception e) {

			}
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			// Result codes: 1 means success and -99 means no network. Any other code comes from
			// the UtilsFunction mappers. onPostExecute treats 3 as a failure with a message,
			// ignores 77, shows a connection error for -88 and reports anything else through
			// result_error.
			int result_code = 1;
			reason_fail = "";

			// 비행기 모드 등의 네트워크 접속 장애 여부 진단
			if (!UtilsFunction.isNetworkAvailable()) {
				result_code = -99;
			} else {
				// The row's comment number is read from the adapter's current list at select_no,
				// which the row's delete button set before the confirmation dialog opened.
				ArrayList<PersonComment> items = new ArrayList<PersonComment>();
				if (adapter_comment != null) {
					items = adapter_comment.getItemAll();
				}

				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				// col and value are parallel lists: the name at each index in col labels the value
				// at the same index.
				value.add("group_delete_comment");
				col.add("action");
				value.add(Integer.toString(group_no));
				col.add("group_no");
				value.add(Integer.toString(items
						.get(select_no).comment_no));
				col.add("comment_no");

				JSONObject jsonObject = null;

				try {
					jp = new AppJson("http://api.example/do.php", col, value, 3000, 5000);
					jsonObject = jp.getJSONObject();
					String status = jsonObject.getString("status");

					// A status of "1" is success. Otherwise network_status_0 returns a two-element
					// list of code and reason, which are unpacked by position.
					if (status.equals("1")) {
						result_code = 1;
					} else {
						ArrayList<Object> result_info = UtilsFunction
								.network_status_0(jsonObject);
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					}
				} catch (JSONException e) {                       // json자체에서 발생가능한 예외처리
					result_code = UtilsFunction.http_json_exception(e.toString());
				} catch (Exception e) {

					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

				}
			}
			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				if (pDialog != null) {
					if (pDialog.isShowing())
						pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// dialog가 attached 되어 있지 않은 경우
			} catch (Exception e) {

			}
			// Cleared before the attachment check, so a task that finishes after the fragment is
			// detached does not leave later tasks blocked.
			task_ing = false;

			if (getActivity() == null || isAdded() == false)
				return;

			if (result != null) {
				int result_code = result.intValue();// Integer값을 int값으로 바꾼다.
				if (result_code == 1) {
					Toast.makeText(getActivity(), "삭제되었습니다.", Toast.LENGTH_SHORT)
							.show();
					if (adapter_comment != null) {
						// Removes the row from the adapter's own list, so select_no must still
						// point at the deleted comment. If the list becomes empty, the empty
						// layout is shown and is_set_adapter is reset so that UISet will build a
						// new adapter next time.
						adapter_comment.getItemAll().remove(select_no);
						adapter_comment.notifyDataSetChanged();
						if (adapter_comment.getCount() == 0) {
							Empty_txt.setText(getResources().getString(
									R.string.info_group_no_comment));
							RelativeLayout_Empty.setVisibility(View.VISIBLE);
							listview_comment.setVisibility(View.GONE);

							is_set_adapter = false;
						}
					}
				} else if (result_code == 3) {
					Toast.makeText(getActivity(), reason_fail,
							Toast.LENGTH_SHORT).show();
				} else if (result_code == 77) {
				} else if (result_code == -88) {
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupComment",
							getClass().getSimpleName());
					int http_error_code = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);

					Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
				} else if (result_code == -99) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.info_network_connect_fail),
							Toast.LENGTH_SHORT).show();
				} else { // 항목 누락 및 정의되지 않은 에러
					UtilsFunction.result_error(Integer.toString(result_code),
							"FragmentGroupComment", getClass().getSimpleName());
				}
			} else {
				UtilsFunction.result_error("null",
						"FragmentGroupComment", getClass().getSimpleName());
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Sends new text for the comment at select_no. On success it updates that item in place.
	 */
	class GroupEditCommentTask extends AsyncTask<String, Void, Integer> {
		String reason_fail = "";
		@Override
		protected void onPreExecute() {
			task_ing = true;

			try {
				if (pDialog != null) {
					if (pDialog.isShowing() == false)
						pDialog.show();
				}
			} catch (IllegalArgumentException e) {
				// dialog가 attached 되어 있지 않은 경우
			} catch (Exception e) {

			}
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(String... params) {
			int result_code = 1;
			reason_fail = "";

			// 비행기 모드 등의 네트워크 접속 장애 여부 진단
			if (!UtilsFunction.isNetworkAvailable()) {
				result_code = -99;
			} else {
				// The item is taken from the adapter before the request. On success its text and
				// time label are changed directly on that object, so notifyDataSetChanged
				// afterwards shows the edit without a reload.
				PersonComment item = adapter_comment.getItem(select_no);
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				value.add("group_edit_comment");
				col.add("action");
				value.add(Integer.toString(group_no));
				col.add("group_no");
				value.add(Integer.toString(item.comment_no));
				col.add("comment_no");
				value.add(params[0]);
				col.add("comment");

				JSONObject jsonObject = null;

				try {
					jp = new AppJson("http://api.example/do.php", col, value, 3000, 5000);
					jsonObject = jp.getJSONObject();
					String status = jsonObject.getString("status");

					if (status.equals("1")) {
						item.comment = params[0];
						// The server's time value is not re-read, so a fixed recent-time label is
						// shown until the next full reload.
						item.updated_at = "1초 전";

						result_code = 1;
					} else {
						ArrayList<Object> result_info = UtilsFunction
								.network_status_0(jsonObject);
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
					}
				} catch (JSONException e) {                       // json자체에서 발생가능한 예외처리
					result_code = UtilsFunction.http_json_exception(e.toString());
				} catch (Exception e) {

					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

				}
			}
			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result) {
			try {
				if (pDialog != null) {
					if (pDialog.isShowing())
						pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// dialog가 attached 되어 있지 않은 경우
			} catch (Exception e) {

			}
			task_ing = false;

			if (getActivity() == null || isAdded() == false)
				return;

			if (result != null) {
				int result_code = result.intValue();// Integer값을 int값으로 바꾼다.
				if (result_code == 1) {
					Toast.makeText(getActivity(), "수정되었습니다.", Toast.LENGTH_SHORT)
							.show();
					if (adapter_comment != null)
						adapter_comment.notifyDataSetChanged();
				} else if (result_code == 3) {
					Toast.makeText(getActivity(), reason_fail,
							Toast.LENGTH_SHORT).show();
				} else if (result_code == 77) {
				} else if (result_code == -88) {
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupComment",
							getClass().getSimpleName());
					int http_error_code = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);

					Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
				} else if (result_code == -99) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.info_network_connect_fail),
							Toast.LENGTH_SHORT).show();
				} else { // 항목 누락 및 정의되지 않은 에러
					UtilsFunction.result_error(Integer.toString(result_code),
							"FragmentGroupComment", getClass().getSimpleName());
				}
			} else {
				UtilsFunction.result_error("null",
						"FragmentGroupComment", getClass().getSimpleName());
			}

			super.onPostExecute(result);
		}
	}

	/**
	 * Posts a new comment. The response carries the group's comment list, which replaces the
	 * adapter's items through UISet.
	 */
	class GroupWriteCommentTask extends AsyncTask<String, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			task_ing = true;

			try {
				if (pDialog != null) {
					if (pDialog.isShowing() == false)
						pDialog.show();
				}
			} catch (IllegalArgumentException e) {
				// dialog가 attached 되어 있지 않은 경우
			} catch (Exception e) {

			}
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(String... params) {
			// Every branch adds exactly three elements in the same order (code, reason, comment
			// list), which onPostExecute unpacks by index.
			int result_code = 1;
			String reason_fail = "";

			ArrayList<Object> result_data = new ArrayList<Object>();

			ArrayList<PersonComment> list_data = new ArrayList<PersonComment>();

			// 비행기 모드 등의 네트워크 접속 장애 여부 진단
			if (!UtilsFunction.isNetworkAvailable()) {
				result_code = -99;
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data);
			} else {
				ArrayList<String> col = new ArrayList<String>();
				ArrayList<Object> value = new ArrayList<Object>();

				value.add("group_write_comment");
				col.add("action");
				value.add(Integer.toString(group_no));
				col.add("group_no");
				value.add(params[0]);
				col.add("comment");

				JSONObject jsonObject = null;

				try {
					jp = new AppJson("http://api.example/do.php", col, value, 3000, 5000);
					jsonObject = jp.getJSONObject();
					String status = jsonObject.getString("status");

					if (status.equals("1")) {
						response = jsonObject.getJSONObject("response");
						group_info = response.getJSONObject("group_info");
						comment_list = group_info.getJSONArray("comment_list");

						int total_count = comment_list.length();

						if (comment_list != null && total_count != 0) {
							// The response is treated like a full load of 100. Example: 37
							// returned comments is fewer than 100, so last_loading_data becomes
							// true and UISet hides the footer text.
							int tmp_more_size = 100;
							if (total_count < tmp_more_size) {
								if (!last_loading_data) {
									last_loading_data = true;
								}
							}

							// 전체 코멘트 리스트
							for (int i = 0; i < total_count; i++) {
								boolean new_comment = false;
								int comment_no = comment_list
										.getJSONObject(i).getInt(
												"comment_no");
								// The same new-comment rule as the list task, compared against the
								// last-read number held in user_recent_comment_no.
								if (Integer.parseInt(user_recent_comment_no) < comment_no) {
									new_comment = true;
								}
								PersonComment p = new PersonComment(
										comment_no,
										comment_list.getJSONObject(i).getInt("user_no"),
										comment_list.getJSONObject(i).getString("user_name"),
										comment_list.getJSONObject(i).getString("user_image_url"),
										comment_list.getJSONObject(i).getString("user_grade"),
										comment_list.getJSONObject(i).getString("comment"),
										comment_list.getJSONObject(i).getString("updated_at"),
										new_comment);
								list_data.add(p);
							}
						}

						// 상태 코드를 넣는다.
						result_data.add(result_code);
						result_data.add(reason_fail);
						result_data.add(list_data);
					} else {
						ArrayList<Object> result_info = UtilsFunction
								.network_status_0(jsonObject);
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
						result_data.add(result_code);
						result_data.add(reason_fail);
						result_data.add(list_data);
					}
				} catch (JSONException e) {                       // json자체에서 발생가능한 예외처리
					result_code = UtilsFunction.http_json_exception(e.toString());

					result_data.add(result_code);
					result_data.add(reason_fail);
					result_data.add(list_data);
				} catch (Exception e) {

					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

					result_data.add(result_code);
					result_data.add(reason_fail);
					result_data.add(list_data);
				}
			}
			return result_data;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try {
				if (pDialog != null) {
					if (pDialog.isShowing())
						pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// dialog가 attached 되어 있지 않은 경우
			} catch (Exception e) {

			}

			// task_ing is cleared on both exits here: early when the fragment is detached, and at
			// the end otherwise.
			if (getActivity() == null || isAdded() == false) {
				task_ing = false;
				return;
			}

			if (result_data != null) {
				// The unchecked cast relies on doInBackground always putting a PersonComment list
				// at index 2.
				int result_code = (Integer) result_data.get(0);

				String reason_fail = (String) result_data.get(1);
				ArrayList<PersonComment> items = (ArrayList<PersonComment>) result_data.get(2);

				if (result_code == 1) {
					UISet(items);
					Toast.makeText(
							getActivity(),
							getResources().getString(R.string.info_group_add_comment), Toast.LENGTH_SHORT)
							.show();

				} else if (result_code == 3) {
					Toast.makeText(getActivity(), reason_fail,
							Toast.LENGTH_SHORT).show();
				} else if (result_code == 77) {
				} else if (result_code == -88) {
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupComment",
							getClass().getSimpleName());
					int http_error_code = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);

					Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
				} else if (result_code == -99) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.info_network_connect_fail),
							Toast.LENGTH_SHORT).show();
				} else { // 항목 누락 및 정의되지 않은 에러
					UtilsFunction.result_error(Integer.toString(result_code),
							"FragmentGroupComment", getClass().getSimpleName());
				}
			} else {
				UtilsFunction.result_error("null",
						"FragmentGroupComment", getClass().getSimpleName());
			}

			task_ing = false;

			super.onPostExecute(result_data);
		}
	}

	// 코멘트 목록
	class GroupCommentListTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {
		String reason_fail = "";
		/**
		 * Set from the parameter in doInBackground and read again in onPostExecute to decide
		 * whether Update_Group_Comment is cleared.
		 */
		boolean is_load_more = false;
		@Override
		protected void onPreExecute() {
			task_ing = true;

			try {
				if (pDialog != null) {
					if (pDialog.isShowing() == false)
						pDialog.show();
				}
			} catch (IllegalArgumentException e) {
				// dialog가 attached 되어 있지 않은 경우
			} catch (Exception e) {

			}

			// When detached, the footer and empty-view updates are skipped, but task_ing and the
			// dialog have already been handled.
			if (getActivity() == null || isAdded() == false)
				return;

			txt_list_more.setVisibility(View.VISIBLE);
			txt_list_more.setText(getResources().getString(R.string.group_comment_list_loading));

			RelativeLayout_Empty.setVisibility(View.GONE);
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Boolean... params) {
			int result_code = 1;
			String reason_fail = "";

			ArrayList<Object> result_data = new ArrayList<Object>();

			ArrayList<PersonComment> list_data = new ArrayList<PersonComment>();

			is_load_more = params[0];

			if (is_load_more) {
				// Paging copies the adapter's current rows into a new list, so new rows are
				// appended to the copy. The adapter only sees them when UISet swaps the list in.
				list_data = new ArrayList<PersonComment>(adapter_comment.getItemAll());
			}

			// 비행기 모드 등의 네트워크 접속 장애 여부 진단
			if (!UtilsFunction.isNetworkAvailable()) {
				result_code = -99;
				// Marks the argument list as spent, so the next attempt fetches from the server
				// instead of reusing it.
				re_data = true;
				result_data.add(result_code);
				result_data.add(reason_fail);
				result_data.add(list_data);
			} else {
				JSONObject jsonObject = null;

				try {
					if (re_data) {

						// A full reload clears the last-page flag so paging can start again from
						// the new list.
						if (is_load_more == false) {
							last_loading_data = false;
						}

						ArrayList<String> col = new ArrayList<String>();
						ArrayList<Object> value = new ArrayList<Object>();

						// Paging sends the last shown comment number as the cursor with a page
						// size of 50. A full reload asks for up to 100 decks, members and
						// comments.
						if (is_load_more) {
							value.add("group_info_comment");
							col.add("action");

							value.add(Integer.toString(list_data.get(list_data.size() - 1).comment_no));
							col.add("last_comment_no");

							value.add(Integer.toString(50));
							col.add("page_size");
						} else {
							value.add("group_info2");
							col.add("action");
							value.add(Integer.toString(100));
							col.add("deck_page_size");
							value.add(Integer.toString(100));
							col.add("member_page_size");
							value.add(Integer.toString(100));
							col.add("comment_page_size");
						}

						value.add(Integer.toString(group_no));
						col.add("group_no");

						jp = new AppJson("http://api.example/do.php", col, value, 3000, 4000);
						jsonObject = jp.getJSONObject();

						String status = jsonObject.getString("status");

						if (status.equals("1")) {
							response = jsonObject.getJSONObject("response");
							group_info = response.getJSONObject("group_info");

							comment_list = group_info.getJSONArray("comment_list");

							if (is_load_more == false) {// 첨 들어오거나 리프레쉬용
								// Only full loads update the last-read marker. An empty new_info
								// sets it to "0", so every comment with a positive number is then
								// marked new.
								JSONObject new_info = group_info.getJSONObject("new_info");

								if (new_info.length() != 0) {
									user_recent_comment_no = new_info.getString("user_recent_comment_no");
								} else {
									user_recent_comment_no = "0";
								}
							}

							result_code = 1;
						} else {
							ArrayList<Object> result_info = UtilsFunction
									.network_status_0(jsonObject);
							result_code = (Integer) result_info.get(0);
							reason_fail = (String) result_info.get(1);
						}
					} else {
						// The argument array is used once, as if the server had returned it.
						re_data = true;
						result_code = 1;
					}

					// 리퀘를 마쳤을경우
					if (result_code == 1) {
						int total_count = comment_list.length();

						// An empty page while paging ends paging with code 98. An empty full load
						// clears the list and reports success, which leads to the no-comment
						// message.
						if (comment_list == null || total_count == 0) {
							if (is_load_more) {
								last_loading_data = true;
								result_code = 98;
							} else
								list_data.clear();
						} else {
							// Only full loads replace the list and apply the short-page rule. When
							// paging, the last page is only known once an empty page returns.
							// Example: 50 shown rows plus a page of 20 gives 70 rows, and the next
							// scroll request returns nothing, which gives code 98.
							if (is_load_more == false) {
								list_data.clear();
								int tmp_more_size;

								if (is_load_more)
									tmp_more_size = 50;
								else
									tmp_more_size = 100;

								if (total_count < tmp_more_size) {
									if (!last_loading_data) {
										last_loading_data = true;
									}
								}
							}

							// 전체 코멘트 리스트
							for (int i = 0; i < total_count; i++) {
								boolean new_comment = false;
								int comment_no = comment_list
										.getJSONObject(i).getInt(
												"comment_no");
								if (Integer.parseInt(user_recent_comment_no) < comment_no) {
									new_comment = true;
								}
								PersonComment p = new PersonComment(
										comment_no,
										comment_list.getJSONObject(i).getInt("user_no"),
										comment_list.getJSONObject(i).getString("user_name"),
										comment_list.getJSONObject(i).getString("user_image_url"),
										comment_list.getJSONObject(i).getString("user_grade"),
										comment_list.getJSONObject(i).getString("comment"),
										comment_list.getJSONObject(i).getString("updated_at"),
										new_comment);
								list_data.add(p);
							}

							result_code = 1;
						}

					}

					// 상태 코드를 넣는다.
					result_data.add(result_code);
					result_data.add(reason_fail);
					result_data.add(list_data);
				} catch (JSONException e) {                       // json자체에서 발생가능한 예외처리
					result_code = UtilsFunction.http_json_exception(e.toString());

					result_data.add(result_code);
					result_data.add(reason_fail);
					result_data.add(list_data);
				} catch (Exception e) {

					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);

					result_data.add(result_code);
					result_data.add(reason_fail);
					result_data.add(list_data);
				}
			}
			return result_data;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> result_data) {
			try {
				if (pDialog != null) {
					if (pDialog.isShowing())
						pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
				// dialog가 attached 되어 있지 않은 경우
			} catch (Exception e) {

			}

			task_ing = false;

			// Even when detached, a finished full load clears the static refresh request, so
			// onResume does not repeat it.
			if (getActivity() == null || isAdded() == false) {
				if (is_load_more == false)
					FragmentGroupComment.Update_Group_Comment = false;
				return;
			}

			if (result_data != null) {
				int result_code = (Integer) result_data.get(0);
				String reason_fail = (String) result_data.get(1);
				ArrayList<PersonComment> items = (ArrayList<PersonComment>) result_data.get(2);

				if (result_code == 1) {
					// Success is rendered by view permission and grade. Only a permitted non-guest
					// with at least one comment gets the list, through UISet.
					if (View_OK) {
						if (user_grade.equals("guest")) {
							Empty_txt.setText(getResources().getString(
									R.string.Group_NoJoin_Message));
							RelativeLayout_Empty.setVisibility(View.VISIBLE);
						} else if (items != null && items.size() != 0) {
							UISet(items);
						} else {
							Empty_txt.setText(getResources().getString(
									R.string.info_group_no_comment));
							RelativeLayout_Empty.setVisibility(View.VISIBLE);
							listview_comment.setVisibility(View.GONE);
						}
					}
					else {
						Empty_txt.setText(getResources().getString(
								R.string.Group_pw_NoJoin_Message));
						RelativeLayout_Empty.setVisibility(View.VISIBLE);
					}
				} else if (result_code == 3) {
					Toast.makeText(getActivity(), reason_fail,
							Toast.LENGTH_SHORT).show();
				} else if (result_code == 77) {
				} else if (result_code == 98) {
					// Code 98 is reached only while paging, after an empty page. The footer
					// switches to the last-page text and a toast repeats it.
					last_loading_data = true;
					txt_list_more.setText(getResources().getString(
							R.string.last_group_comment_info));
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.last_group_comment_info),
							Toast.LENGTH_SHORT).show();
				} else if (result_code == -88) {
					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentGroupComment",
							getClass().getSimpleName());
					int http_error_code = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);

					Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
				} else if (result_code == -99) {
					Toast.makeText(
							getActivity(),
							getResources().getString(
									R.string.info_network_connect_fail),
							Toast.LENGTH_SHORT).show();
				} else { // 항목 누락 및 정의되지 않은 에러
					UtilsFunction.result_error(Integer.toString(result_code),
							"FragmentGroupComment", getClass().getSimpleName());
				}
			} else {
				UtilsFunction.result_error("null",
						"FragmentGroupComment", getClass().getSimpleName());
			}

			// Only full loads clear the refresh request. A paging load leaves any pending refresh
			// in place.
			if (is_load_more == false) // 첨 들어오거나 리프레쉬용
			{
				FragmentGroupComment.Update_Group_Comment = false;
			}

			super.onPostExecute(result_data);
		}
	}

	/**
	 * Caches a row's views so recycled rows skip findViewById.
	 */
	public class PersonCommentViewHolder {
		RelativeLayout RelativeLayout_edit_group_ask;
		RelativeLayout RelativeLayout_edit_group_ask_modify;
		RelativeLayout RelativeLayout_edit_group_ask_delete;
		RelativeLayout RelativeLayout_Time;

		ImageView image_New;
		ImageView image_Member, image_MemberType, image_Time;
		TextView txt_MemberName, txt_MemberContent, txt_Time;

		RelativeLayout RelativeLayout_all_group_comment;
	}

	/**
	 * Passes the list to ArrayAdapter, but getCount and getItem read the items field. updateItems
	 * can therefore swap the whole list by reference and refresh the view.
	 */
	class PersonAdapterComment extends ArrayAdapter<PersonComment> {
		private final Context context;
		ArrayList<PersonComment> items;
		LayoutInflater vi;
		/**
		 * One holder field is shared by all calls and reassigned for each row.
		 */
		PersonCommentViewHolder viewHolder;

		public PersonAdapterComment(Context context,
				ArrayList<PersonComment> items) {
			super(context, R.layout.word_ask_message_event, items);
			this.context = context;
			this.items = items;

			vi = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		public void updateItems(ArrayList<PersonComment> items) {
			this.items = items;
			notifyDataSetChanged();
		}

		public ArrayList<PersonComment> getItemAll() {
			return items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public PersonComment getItem(int position) {
			return items.get(position);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new row is inflated and its holder stored as the tag. A recycled row reuses the
			// holder from its tag.
			if (convertView == null) {
				convertView = vi.inflate(R.layout.word_ask_message_event, null);
				viewHolder = new PersonCommentViewHolder();

				viewHolder.RelativeLayout_edit_group_ask = (RelativeLayout) convertView
						.findViewById(R.id.RelativeLayout_edit_group_ask);
				viewHolder.RelativeLayout_edit_group_ask_modify = (RelativeLayout) convertView
						.findViewById(R.id.RelativeLayout_edit_group_ask_modify);
				viewHolder.RelativeLayout_edit_group_ask_delete = (RelativeLayout) convertView
						.findViewById(R.id.RelativeLayout_edit_group_ask_delete);
				viewHolder.RelativeLayout_Time = (RelativeLayout) convertView
						.findViewById(R.id.RelativeLayout_Time);
				viewHolder.RelativeLayout_all_group_comment = (RelativeLayout) convertView
						.findViewById(R.id.RelativeLayout_all_group_comment);

				viewHolder.txt_MemberName = (TextView) convertView
						.findViewById(R.id.txt_MemberName);
				viewHolder.txt_Time = (TextView) convertView
						.findViewById(R.id.txt_Time);
				viewHolder.txt_MemberContent = (TextView) convertView
						.findViewById(R.id.txt_MemberContent);

				viewHolder.image_Member = (ImageView) convertView
						.findViewById(R.id.image_Member);
				viewHolder.image_MemberType = (ImageView) convertView
						.findViewById(R.id.image_MemberType);
				viewHolder.image_Time = (ImageView) convertView
						.findViewById(R.id.image_Time);
				viewHolder.image_New = (ImageView) convertView
						.findViewById(R.id.image_New);

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PersonCommentViewHolder) convertView.getTag();
			}

			if (viewHolder != null) {
				// 1번 그룹의 공지사항은 강조 표시한다.
				if (group_no == 1
						&& items.get(position).updated_at.equals("공지사항")) {
					viewHolder.RelativeLayout_all_group_comment
							.setBackgroundResource(R.color.title);
					viewHolder.txt_MemberName.setTextColor(ContextCompat
							.getColor(context, R.color.white));
					viewHolder.txt_MemberContent.setTextColor(ContextCompat
							.getColor(context, R.color.white));
					viewHolder.RelativeLayout_Time.setVisibility(View.GONE);
				} else {
					viewHolder.RelativeLayout_all_group_comment
							.setBackgroundResource(R.color.white);
					viewHolder.txt_MemberName.setTextColor(ContextCompat
							.getColor(context, R.color.bdbdbd));
					viewHolder.txt_MemberContent.setTextColor(ContextCompat
							.getColor(context, R.color.text_main));
					viewHolder.RelativeLayout_Time.setVisibility(View.VISIBLE);
				}

				viewHolder.txt_MemberName.setText(items.get(position).member_name);
				viewHolder.txt_MemberContent.setText(items.get(position).comment);

				viewHolder.txt_Time.setText(items.get(position).updated_at);

				// Captains and admins get their own badge. Every other grade hides the badge.
				if (items.get(position).member_grade.equals("captain")) {
					viewHolder.image_MemberType
							.setVisibility(RelativeLayout.VISIBLE);
					viewHolder.image_MemberType
							.setBackgroundResource(R.drawable.ico_captain);
				} else if (items.get(position).member_grade.equals("admin")) {
					viewHolder.image_MemberType
							.setVisibility(RelativeLayout.VISIBLE);
					viewHolder.image_MemberType
							.setBackgroundResource(R.drawable.ico_admin);
				} else {
					viewHolder.image_MemberType
							.setVisibility(RelativeLayout.GONE);
				}
				// An empty URL loads the default profile drawable without the circle transform. A
				// non-empty one is drawn as a circle with a 1-unit border in colour dbdbdb, with
				// the default drawable while loading or on error.
				if (items.get(position).member_image_url.length() != 0) {

					Picasso.with(context).load(items.get(position).member_image_url)
							.placeholder(R.drawable.img_profile_none)
							.error(R.drawable.img_profile_none)
							.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.dbdbdb), 1))
							.into(viewHolder.image_Member);

				} else {
					Picasso.with(context).load(R.drawable.img_profile_none)
							.placeholder(R.drawable.img_profile_none)
							.error(R.drawable.img_profile_none)
							.into(viewHolder.image_Member);
				}

				// For guests, the new badge and edit box are not touched here.
				if (user_grade.equals("guest") == false) {
					if (items.get(position).new_comment) {
						viewHolder.image_New
								.setVisibility(RelativeLayout.VISIBLE);
					} else {
						viewHolder.image_New.setVisibility(RelativeLayout.GONE);
					}

					// The edit box shows on the user's own comments and, in captain edit mode, on
					// every row. Modify is limited to the user's own comments, so a captain can
					// only delete other members' comments.
					if (AppConst.loginNo != items.get(position).member_no
							&& edit_comment_flag != 1) {
						viewHolder.RelativeLayout_edit_group_ask
								.setVisibility(RelativeLayout.GONE);
					} else {
						viewHolder.RelativeLayout_edit_group_ask
								.setVisibility(RelativeLayout.VISIBLE);
						if (AppConst.loginNo == items.get(position).member_no) {
							viewHolder.RelativeLayout_edit_group_ask_modify
									.setVisibility(RelativeLayout.VISIBLE);
						} else {
							viewHolder.RelativeLayout_edit_group_ask_modify
									.setVisibility(RelativeLayout.GONE);
						}
					}
				}

				// The position is stored as a tag and read at click time, so recycled rows act on
				// the row they currently show.
				viewHolder.image_Member.setTag(position);
				viewHolder.image_Member.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Fragment pfragment = new Fragment();
						Bundle cBundle = new Bundle();
						Fragment fragment = new FragmentMemberProfile();

						cBundle.putInt("MemberNo",
								items.get((Integer) v.getTag()).member_no);
						fragment.setArguments(cBundle);

						// The profile opens in the container of the current main tab. Tab values
						// other than 0, 1, 3 and 4 open nothing.
						if (ActivityMainTab.CurrentTab == 0)
						{
							((ActivityMainTab) getActivity()).navigateTo(
									R.id.tab1,
									fragment,
									0, true,
									getResources().getString(
											R.string.Fragment_MemberMyPage));
						}
						else if (ActivityMainTab.CurrentTab == 1)
						{
							((ActivityMainTab) getActivity()).navigateTo(
									R.id.tab2,
									fragment,
									0, true,
									getResources().getString(
											R.string.Fragment_MemberMyPage));
						}
						else if (ActivityMainTab.CurrentTab == 3)
						{
							((ActivityMainTab) getActivity()).navigateTo(
									R.id.tab4,
									fragment,
									0, true,
									getResources().getString(
											R.string.Fragment_MemberMyPage));
						}
						else if (ActivityMainTab.CurrentTab == 4)
						{
							((ActivityMainTab) getActivity()).navigateTo(
									R.id.tab5,
									fragment,
									0, true,
									getResources().getString(
											R.string.Fragment_MemberMyPage));
						}
					}
				});

				viewHolder.RelativeLayout_edit_group_ask_modify.setTag(position);
				viewHolder.RelativeLayout_edit_group_ask_modify
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Records the row for the edit task, then opens the editor (kind
								// 25) with the current text. Request code 2 matches the edit case
								// in onActivityResult.
								select_no = (Integer) v.getTag();

								Intent intent = new Intent(getActivity(),
										ActivityEditNewGroup.class);
								intent.putExtra("Content",
										items.get(select_no).comment);
								intent.putExtra("kind", 25);
								getParentFragment().startActivityForResult(intent, 2);

							}
						});

				viewHolder.RelativeLayout_edit_group_ask_delete
						.setTag(position);
				viewHolder.RelativeLayout_edit_group_ask_delete
						.setOnClickListener(new View.OnClickListener() {
							public void onClick(View v) {
								// Records the row, then asks for confirmation (kind 34). The
								// delete task runs only if the dialog returns result 3 with
								// delete_flag set.
								select_no = (Integer) v.getTag();

								Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
								intent.putExtra("kind", 34);
								getParentFragment().startActivityForResult(intent, 3);
							}
						});
			}
			return convertView;
		}
	}

	/**
	 * One comment row as parsed from a comment_list entry. The member fields are filled from the
	 * entry's user_* keys.
	 */
	class PersonComment {
		int comment_no, member_no;
		String member_name, member_image_url, member_grade, comment, updated_at;
		boolean new_comment;

		public PersonComment(int _comment_no, int _member_no,
				String _member_name, String _member_image_url, String _member_grade, String _comment, String _updated_at, boolean _new_comment) {
			comment_no = _comment_no;
			member_no = _member_no;
			member_name = _member_name;
			member_image_url = _member_image_url;
			member_grade = _member_grade;
			comment = _comment;
			updated_at = _updated_at;
			new_comment = _new_comment;
		}
	}
}
