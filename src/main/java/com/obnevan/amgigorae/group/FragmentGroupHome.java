/*
 * Shows a group's home tab: header details (image, name, description, open or locked, who may
 * upload) and a member list split into new-member, admin and regular sections, with joining,
 * inviting and captain-only member editing. Header values come from the fragment arguments, and
 * the first member page comes from FragmentGroupViewpager's static JSON arrays; later pages are
 * fetched from the server when the list is scrolled to its end. Every request task sets mTaskIng
 * in onPreExecute and clears it in onPostExecute, and callers check it so user actions do not
 * start overlapping requests.
 */
package com.obnevan.amgigorae.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentGroupHomeBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditGroupPassWordConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Group;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.profile.FragmentMemberProfile;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGroupHome extends BaseDataBindingFragment<FragmentGroupHomeBinding>
		implements View.OnClickListener, AdapterView.OnItemClickListener {
	
	/**
	 * Progress dialog shared by the tasks; it is built in onViewCreated, so no task may show it
	 * before the view exists.
	 */
	private CustomProgressDialog mDialog;
	
	/**
	 * Built once by the first successful member load (guarded by mIsSetAdapter) and null until
	 * then, which onItemClick and the delete and grade tasks check before using it.
	 */
	private AdapterMember adapterMember;
	
	/**
	 * Footer row attached to the list together with the adapter; tvListMore inside it shows either
	 * the loading text or the end-of-list text.
	 */
	private View footerView;
	private TextView tvListMore;
	
	private String image_path = "";
	
	/**
	 * Password typed into the locked-group dialog (request code 5); when empty, GroupJoinTask
	 * sends no password field at all. It is reset to empty before each dialog so a stale value is
	 * not resent.
	 */
	private String join_group_password = "";
	private String group_name = "";
	private String group_description = "";
	private String group_lock = "";
	private String group_image_url = "";
	private String group_thumbnail_image_url = "";
	private String group_upload_permission = ""; // admin | normal
    /**
     * "guest" means the viewer is not a member: the register button joins instead of inviting, the
     * member header shows a prompt instead of a count, and new-member icons are not updated.
     * "captain" enables the edit icon on the member header.
     */
    private String user_grade = "";
	/**
	 * Push data returned by a successful join; PushGroupTask is started only when all three are
	 * non-empty.
	 */
	private String mkey = "";
	private String push_key = "";
	private String push_group_no = "";
	
	/**
	 * Highest group member number the viewer has already seen, kept as a decimal string; regular
	 * members with a larger group_member_no are flagged as new. "0" makes every member with a
	 * positive number new.
	 */
	private String user_recent_member_no = "0";
	private int group_no = 0;
	private int group_member_count = 0;
	/**
	 * -99 means no edit mode; each popup menu item toggles between its own value and -99, and
	 * onItemClick ignores taps while any other value is set.
	 */
	private int edit_member_flag = -99; // 0 이면 멤버 추방, 1 이면 간부 수정, 2 이면 방장 양도하기
	
	/**
	 * Position of the last tapped selector; member_no_str is the comma-joined member numbers built
	 * by the confirm button and sent by MemberGradeChangeTask and MemberDeleteTask.
	 */
	private int select_No = 0;
	private String member_no_str = "";
	
	/**
	 * Ensures the footer and adapter are attached only once; later loads swap the data through
	 * updateItems.
	 */
	private boolean mIsSetAdapter = false;
	/**
	 * Busy flag shared by every task; checked before starting a new one and by the scroll
	 * listener.
	 */
	private boolean mTaskIng = false;
	/**
	 * False until the first member load has run its background step; while false, the tasks make
	 * no request and use the arguments and the static arrays instead.
	 */
	private boolean mReData = false;
	/**
	 * True once no further member pages exist; it stops the scroll listener from requesting more
	 * and hides the footer.
	 */
	private boolean lastLoadingData = false;
	
	/**
	 * True when the latest first-page admin list contains a row graded "admin"; it lets the
	 * admin-setting confirm proceed with nothing selected.
	 */
	private boolean isAdmin= false;
	
	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_group_home;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Arguments must be present and must carry every key; getString returns null for a missing
		// key, and later equals calls on group_lock, user_grade or group_upload_permission would
		// then throw.
		Bundle args = getArguments();
		group_no = args.getInt("group_no");
		group_name = args.getString("group_name");
		group_description = args.getString("group_description");
		group_lock = args.getString("group_lock");
		group_image_url = args.getString("group_image_url");
		group_thumbnail_image_url = args.getString("group_thumbnail_image_url");
		group_member_count = args.getInt("group_member_count");
		group_upload_permission = args.getString("group_upload_permission");
        user_recent_member_no = args.getString("user_recent_member_no");
        user_grade = args.getString("user_grade");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must exist before onActivityCreated starts the first tasks, which show it in
        // onPreExecute.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().tvRegister.setOnClickListener(this);
        getBinding().lvGroupMember.setOnItemClickListener(this);
        // Lets a long description scroll inside its fixed-height text view instead of being cut
        // off.
        getBinding().tvContentGroup.setMovementMethod(new ScrollingMovementMethod());

        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        // Inflated without a parent because it becomes a list footer later, when the adapter is
        // first attached.
        footerView = layoutInflater.inflate(R.layout.list_more_footer, null);
        tvListMore = footerView.findViewById(R.id.tv_list_more);

        // 멤버더보기 리스트 스크롤 리스너
        getBinding().lvGroupMember.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Once the last page has arrived, scrolling never triggers another request.
                if (lastLoadingData)
                    return;

                // The count includes the footer row once attached; with 100 members plus the
                // footer the count is 101, so a load starts when position 100 is visible.
                int count = getBinding().lvGroupMember.getCount();

                if (scrollState == SCROLL_STATE_IDLE) {
                    if (getBinding().lvGroupMember.getLastVisiblePosition() >= count - 1) {
                        if (!mTaskIng) {
                            // true asks GroupMemberListTask for the next page after the last row
                            // rather than the first page.
                            new GroupMemberListTask().execute(true);
                        }
                    }
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Both loads run only while mReData is false. Plain execute runs AsyncTasks one after
        // another on a serial executor, so GroupHomeTask's background step finishes before
        // GroupMemberListTask sets mReData, and the header is drawn from the arguments without a
        // request.
        if (mReData == false) {
            new GroupHomeTask().execute();
            new GroupMemberListTask().execute(false);
        }
    }

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.tv_register) {
			// loginNo 0 means no logged-in user; the dialog returns with request code 23, and on
			// OK onActivityResult opens the login screen.
			if (AppConst.loginNo != 0) {
				// Guests join (open groups directly, locked groups after a password dialog);
				// existing members send an invitation link instead.
				if (user_grade.equals("guest")) {
					if (group_lock.equals("0")) { // 오픈 그룹
						if (!mTaskIng)
							new GroupJoinTask().execute();
					} else { // 비공개 그룹
						join_group_password = "";

						Intent intent = new Intent(getContext(), ActivityDialogEditGroupPassWordConfirm.class);
						// Request code 5 matches the branch in onActivityResult that reads the
						// entered password and starts GroupJoinTask.
						getParentFragment().startActivityForResult(intent, 5);
					}
				} else { // 친구 초대하기
					if (UtilsFunction.isNetworkAvailable(getContext())) {
						// For an open group ("0") the description shows placeholder text in place
						// of the lock value.
						String lockString = group_lock;

						if(group_lock.equals("0"))
                            lockString = "없음";

						String groupStr = "'" + group_name + "' 그룹 초대장";
						String descStr = "비밀번호 : " + lockString + ", 초대자 : " + AppConst.loginName + "님";

						String temp_image = group_thumbnail_image_url;

						String btname1 = "그룹 바로가기";

						// The link parameters carry the group number, e.g. group 42 gives
						// "type=kakao&action=invite_group&GroupNo=42".
						String executeparams1 = "type=kakao&action=" + "invite_group"
								+ "&GroupNo=" + Integer.toString(group_no);

						UtilsFunction.sendKakaoTalkLink(getContext(), groupStr, descStr, temp_image, btname1, executeparams1, 0, 0);
					} else {
						UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
					}
				}
			} else {
				// 로그인 하라고 안내하기
				Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
				intent.putExtra("kind", 25);
				getParentFragment().startActivityForResult(intent, 23);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Taps before the first member page has loaded have no rows to resolve.
		if (adapterMember == null)
			return;
		
		// In edit mode the selector buttons are the only row action, so opening profiles is
		// blocked.
		if (edit_member_flag != -99)
			return;
		
		Group.Member member = adapterMember.getItem(position);
		
		// Section header rows use member numbers -88 and -99 and have no profile.
		if (member.getMemberNo() < 1)
			return;
		
		Bundle bundle = new Bundle();
		bundle.putInt("MemberNo", member.getMemberNo());

		Fragment fragment = new FragmentMemberProfile();
		fragment.setArguments(bundle);
		
		// Pushes the profile onto the container of the current tab; any tab index outside 0 to 4
		// does nothing.
		if (ActivityMainTab.sCurrentTab == 0)
			UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
		else if (ActivityMainTab.sCurrentTab == 1)
			UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab2, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
		else if (ActivityMainTab.sCurrentTab == 2)
			UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
		else if (ActivityMainTab.sCurrentTab == 3)
			UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
		else if (ActivityMainTab.sCurrentTab == 4)
			UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
	}
	
	// 그룹 정보 UI 갱신하기
	private void setUi(ArrayList<Group.Member> items_member) {

		// Any exception from the image load is swallowed so a failed image request does not stop
		// the text fields below from updating.
		try {
			Glide.with(getLifecycleActivity())
                    .load(group_image_url)
                    .apply(new RequestOptions()
						.diskCacheStrategy(DiskCacheStrategy.DATA)
						.placeholder(R.color.no_color).error(R.drawable.img_group_blur_bg))
					.into(getBinding().ivGroupHome);
        } catch (Exception e) {
        }

		// A permission other than "admin" or "normal" leaves the label's text unchanged.
		if (group_upload_permission.equals("admin"))
			getBinding().tvUploadAuthority.setText("캡틴&어드민");
		else if (group_upload_permission.equals("normal"))
			getBinding().tvUploadAuthority.setText("그룹원 모두");

        if (user_grade.equals("guest"))
            getBinding().tvRegister.setText("가입하기");
        else
            getBinding().tvRegister.setText("친구 초대하기");

		if (group_lock.equals("0"))
			getBinding().tvOpenGroup.setText("공개 그룹");
		else
			getBinding().tvOpenGroup.setText("비밀 그룹");

		getBinding().tvContentGroup.setText(group_description);
		getBinding().tvGroupName1.setText(group_name);

		if (items_member != null) {
			getBinding().rlEmpty.setVisibility(View.GONE);

			if(mIsSetAdapter == false) {
				getBinding().lvGroupMember.addFooterView(footerView, getBinding().lvGroupMember, false);

				adapterMember = new AdapterMember(getLifecycleActivity(), items_member);
				getBinding().lvGroupMember.setAdapter(adapterMember);
				
				mIsSetAdapter = true;
			} else {
				if (adapterMember != null)
					adapterMember.updateItems(items_member);
			}
			
			if (lastLoadingData) {
				tvListMore.setVisibility(View.GONE);
				tvListMore.setText(getString(R.string.last_member_info));
			} else {
				tvListMore.setText(getString(R.string.member_list_loading));
			}
		}
	}

	/**
	 * Loads the group header; on success onPostExecute redraws it with setUi(null), which touches
	 * only the header fields. Its progress dialog is not dismissed here but by the
	 * GroupMemberListTask that onActivityCreated queues after it.
	 */
	private class GroupHomeTask extends AsyncTask<Void, Integer, ArrayList<Object>> {
		protected void onPreExecute() {
			mTaskIng = true;
			
			// The task may run after the fragment is detached, so the dialog is shown only while
			// an activity is attached.
			if (getLifecycleActivity() != null && isAdded())
			    UtilsFunction.showDialog(mDialog, getLifecycleActivity());

			super.onPreExecute();
		}

		@Override
        protected ArrayList<Object> doInBackground(Void... unused) {
            ArrayList<Object> resultData = new ArrayList<>();
			int resultCode = 1;
			String displayMsg = "";
			
			// The network check applies only when a request will actually be made; with mReData
			// false the task reports success at once.
			if (mReData) {
				if (!UtilsFunction.isNetworkAvailable(getContext())) {
					resultData.add(-99);
					resultData.add("");

					return resultData;
				}
			}
			
			JSONObject jObject = null;
			
			try {
				if (mReData) {
					ArrayList<String> nameValue = new ArrayList<>();
					ArrayList<Object> valueData = new ArrayList<>();
					
					valueData.add("group_info");
					nameValue.add("action");
					
					valueData.add(Integer.toString(group_no));
					nameValue.add("group_no");
					
					valueData.add("home");
					nameValue.add("info_type");

					jObject = new AppJson("https://service.example/do.php/", nameValue, valueData, 5000, 10000).getJSONObject();
					
					// status "1" means success; otherwise network_status_0 turns the response into
					// a [code, message] pair that onPostExecute branches on.
					String status = jObject.getString("status");
					if (status.equals("1")) {
						JSONObject response = jObject.getJSONObject("response");
						JSONObject group_info = response.getJSONObject("group_info");
						JSONObject home_info = group_info.getJSONObject("home_info");

						if (home_info != null) {
							// Fields are overwritten on the background thread and read by setUi on
							// the UI thread in onPostExecute.
							group_name = home_info.getString("group_name");
							group_description = home_info.getString("group_description");
							group_lock = home_info.getString("group_lock");
							group_image_url = home_info.getString("group_image_url");
							group_thumbnail_image_url = home_info.getString("group_thumbnail_image_url");
							group_member_count = home_info.getInt("group_member_count");
							group_upload_permission = home_info.getString("group_upload_permission");
							user_grade = home_info.getString("user_grade");
						}
					} else {
						ArrayList<Object> result = UtilsFunction.network_status_0(getContext(), jObject);

						resultCode = (int) result.get(0);
						displayMsg = (String) result.get(1);
					}
				}
			} catch (JSONException e) {
				resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
			}
			
			resultData.add(resultCode);
			resultData.add(displayMsg);

			return resultData;
		}

		@Override
		protected void onPostExecute(final ArrayList<Object> resultData) {
			mTaskIng = false;
			
			if (resultData == null)
				return;
			
			if (getLifecycleActivity() == null || !isAdded())
				return;
			
			// Result layout is [code, message]; code 1 is success and -99 is set above when the
			// network is unavailable.
			int resultCode = (int) resultData.get(0);
			String displayMsg = (String) resultData.get(1);
			
			if (resultCode == 1) {
				setUi(null);
			} else if (resultCode == 3) {
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == -88) {
				ArrayList<Object> result = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
				
				displayMsg = (String) result.get(1);
				
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == -99) {
				UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
			}
			
            super.onPostExecute(resultData);
		}
	}

	// 그룹 멤버 리스트 가져오기
	private class GroupMemberListTask extends AsyncTask<Boolean, Void, ArrayList<Object>> {
		/**
		 * Set from the execute argument at the start of doInBackground and read only within that
		 * background step.
		 */
		private boolean isLoadMore = false;
		
		protected void onPreExecute() {
			mTaskIng = true;
			
			if (getLifecycleActivity() != null && isAdded()) {
			    // The dialog appears only on refetches; on the first load GroupHomeTask has
			    // already shown it.
			    if (mReData)
			        UtilsFunction.showDialog(mDialog, getLifecycleActivity());

				// The footer switches back to the loading text for every run, including load-more
				// runs after an earlier end-of-list message.
				tvListMore.setVisibility(View.VISIBLE);
				tvListMore.setText(getString(R.string.member_list_loading));
			}

			super.onPreExecute();
		}
		
		@Override
        protected ArrayList<Object> doInBackground(Boolean... params) {
            ArrayList<Object> resultData = new ArrayList<>();
			int resultCode = 1;
			String displayMsg = "";
			
			ArrayList<Group.Member> items_member = new ArrayList<>();
			
			// One Boolean argument is required: false loads the first page, true appends the next
			// one.
			isLoadMore = params[0];
			
			// Load-more appends to a copy of the list the adapter holds, which the adapter takes
			// in onPostExecute, so adapterMember must already exist before a load-more run.
			if (isLoadMore)
				items_member = new ArrayList<>(adapterMember.getItemAll());
			
			// With no network the current list copy is returned, so the adapter keeps its rows.
			if (mReData) {
				if (!UtilsFunction.isNetworkAvailable(getContext())) {
					resultData.add(-99);
					resultData.add("");
					resultData.add(items_member);

					return resultData;
				}
			}
			
			JSONObject jObject = null;
			
			try {
				if (mReData) {
					// A first-page refetch clears the end flag; it is derived again below from the
					// page size.
					if (!isLoadMore)
						lastLoadingData = false;
					
					ArrayList<String> nameValue = new ArrayList<>();
					ArrayList<Object> valueData = new ArrayList<>();
					
					if (isLoadMore) {
						valueData.add("group_info_member2");
						nameValue.add("action");
						
						// The cursor is the last row's group_member_no, e.g. a last row of 5301
						// requests up to 50 members after 5301.
						valueData.add(Integer.toString(items_member.get(items_member.size()-1).getGroupMemberNo()));
						nameValue.add("last_group_member_no");
						
						valueData.add(Integer.toString(50));
						nameValue.add("page_size");
					} else {
						// The first page asks for deck, member and comment data in one request,
						// with 100 members per page.
						valueData.add("group_info2");
						nameValue.add("action");

						valueData.add(Integer.toString(102));
						nameValue.add("deck_page_size");
						
						valueData.add(Integer.toString(100));
						nameValue.add("member_page_size");

						valueData.add(Integer.toString(102));
						nameValue.add("comment_page_size");
					}
					
					valueData.add(Integer.toString(group_no));
					nameValue.add("group_no");
					
					jObject = new AppJson("https://service.example/do.php/", nameValue, valueData, 5000, 10000).getJSONObject();
					
					String status = jObject.getString("status");
					if (status.equals("1")) {
						JSONObject response = jObject.getJSONObject("response");
						JSONObject group_info = response.getJSONObject("group_info");
						JSONObject member_info = group_info.getJSONObject("member_info");
						
						// member_list is replaced on every fetch, so the loop below appends only
						// the newest page to the copied rows.
						FragmentGroupViewpager.member_list = member_info.getJSONArray("member_list");
						
						// The new-member and admin sections and the recent member number come only
						// with the first page; on load-more those rows are already in the copied
						// list.
						if (!isLoadMore) {
							FragmentGroupViewpager.new_member_list = member_info.getJSONArray("new_member_list");
							FragmentGroupViewpager.admin_member_list = member_info.getJSONArray("admin_member_list");
							
							JSONObject new_info = group_info.getJSONObject("new_info");
							// An empty new_info object resets the recent number to "0", which
							// marks every regular member as new.
							if (new_info.length() != 0)
								user_recent_member_no = new_info.getString("user_recent_member_no");
							else
								user_recent_member_no = "0";
						}
					} else {
						ArrayList<Object> result = UtilsFunction.network_status_0(getContext(), jObject);

						resultCode = (int) result.get(0);
						displayMsg = (String) result.get(1);
					}
				} else
					mReData = true;
				
				// Rows are built in a fixed order: new-member header and rows, member header and
				// admin rows, then regular members.
				if (resultCode == 1) {
					int member_list_length = FragmentGroupViewpager.member_list.length();

					if (!isLoadMore) {
						// A first page shorter than the 100 requested means no more pages, e.g. 37
						// members sets lastLoadingData and onPostExecute hides the footer.
						if (member_list_length < 100) {
							if (!lastLoadingData)
							    lastLoadingData = true;
						}
						
						int new_member_list_length = FragmentGroupViewpager.new_member_list.length();

						if (FragmentGroupViewpager.new_member_list != null) {
							if (new_member_list_length != 0) {
								// Header row -88 carries the number of new members as its count.
								items_member.add(new Group.Member(-88, "새로운 멤버", "", "", "", new_member_list_length, true, false, false));
						
								for (int i = 0; i < new_member_list_length; i++)
									items_member.add(new Group.Member(FragmentGroupViewpager.new_member_list.getJSONObject(i).getInt("user_no"), FragmentGroupViewpager.new_member_list.getJSONObject(i).getString("user_name"),
										FragmentGroupViewpager.new_member_list.getJSONObject(i).getString("user_status_message"), FragmentGroupViewpager.new_member_list.getJSONObject(i).getString("user_image_url"),
										FragmentGroupViewpager.new_member_list.getJSONObject(i).getString("user_grade"), FragmentGroupViewpager.new_member_list.getJSONObject(i).getInt("group_member_no"), true, true, false));
							}
						}

                        // Reset before rescanning, so a first-page refetch reflects the current
                        // admin list.
                        isAdmin = false;

                        int admin_member_list_length = FragmentGroupViewpager.admin_member_list.length();

                        if (admin_member_list_length != 0) {
							// Guests see a prompt header with a count of 0, which getView leaves
							// blank; members see the header with group_member_count.
							if (user_grade.equals("guest"))
								items_member.add(new Group.Member(-99, "가입하면 모든 멤버가 보여요.", "", "", "", 0, false, false, false));
							else
								items_member.add(new Group.Member(-99, "멤버", "", "", "", group_member_count, false, false, false));
							
							for (int i = 0; i < admin_member_list_length; i++) {
								String grade = FragmentGroupViewpager.admin_member_list.getJSONObject(i).getString("user_grade");

								// Flips once the first row graded "admin" is found and then stays
								// true for this scan.
								if (!isAdmin) {
									if (grade.equals("admin"))
										isAdmin = true;
								}

								items_member.add(new Group.Member(FragmentGroupViewpager.admin_member_list.getJSONObject(i).getInt("user_no"), FragmentGroupViewpager.admin_member_list.getJSONObject(i).getString("user_name"),
										FragmentGroupViewpager.admin_member_list.getJSONObject(i).getString("user_status_message"), FragmentGroupViewpager.admin_member_list.getJSONObject(i).getString("user_image_url"),
										grade, FragmentGroupViewpager.admin_member_list.getJSONObject(i).getInt("group_member_no"), false, false, false));
							}
						}
					}
					
					if (member_list_length != 0) {
						for (int i = 0; i < member_list_length; i++) {
							int member_no = FragmentGroupViewpager.member_list.getJSONObject(i).getInt("group_member_no");
							boolean newMember_true = false;

							// Parsed for each row; a non-numeric recent number throws
							// NumberFormatException, caught below as a general exception. With
							// "120", member 125 is new and 118 is not.
							if (Integer.parseInt(user_recent_member_no) < member_no)
                                newMember_true = true;
							
							items_member.add(new Group.Member(FragmentGroupViewpager.member_list.getJSONObject(i).getInt("user_no"), FragmentGroupViewpager.member_list.getJSONObject(i).getString("user_name"),
								FragmentGroupViewpager.member_list.getJSONObject(i).getString("user_status_message"), FragmentGroupViewpager.member_list.getJSONObject(i).getString("user_image_url"),
								FragmentGroupViewpager.member_list.getJSONObject(i).getString("user_grade"), member_no, false, newMember_true, false));
						}
					} else {
						// An empty load-more page yields code 98 and ends paging; an empty first
						// page stays a success with no regular rows.
						if (isLoadMore) {
							resultCode = 98;

							lastLoadingData = true;
						}
					}
				}
			} catch (JSONException e) {
				resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
			}
			
			// Result layout is [code, message, rows]; the rows are the updated copy that the
			// adapter takes on success.
			resultData.add(resultCode);
			resultData.add(displayMsg);
			resultData.add(items_member);

			return resultData;
		}

		@Override
		protected void onPostExecute(final ArrayList<Object> resultData) {
		    // Dismissed before the attach check so the dialog does not stay up when the fragment
		    // has gone.
		    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

		    mTaskIng = false;
			
			if (resultData == null)
				return;
			
			if (getLifecycleActivity() == null || !isAdded())
				return;
			
			int resultCode = (int) resultData.get(0);
			String displayMsg = (String) resultData.get(1);
			ArrayList<Group.Member> items_member = (ArrayList<Group.Member>) resultData.get(2);
			
			if (resultCode == 1) {
			    getBinding().rlEmpty.setVisibility(View.GONE);

			    // An empty result leaves the list untouched, and on the first load the adapter and
			    // footer stay unattached.
			    if (items_member != null) {
                    if (items_member.size() > 0) {
                        // The footer is added before setAdapter, which older ListView versions
                        // require for footers to appear.
                        if (mIsSetAdapter == false) {
                            getBinding().lvGroupMember.addFooterView(footerView, getBinding().lvGroupMember, false);

                            adapterMember = new AdapterMember(getLifecycleActivity(), items_member);
                            getBinding().lvGroupMember.setAdapter(adapterMember);

                            mIsSetAdapter = true;
                        } else {
                            if (adapterMember != null)
                                adapterMember.updateItems(items_member);
                        }

                        if (lastLoadingData)
                            tvListMore.setVisibility(View.GONE);
                    }
                }
			} else if (resultCode == 3) {
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == 98) {
				// End of data: the footer stays visible and shows the end-of-list text.
				lastLoadingData = true;

				tvListMore.setText(getString(R.string.last_member_info));
			} else if (resultCode == -88) {
				ArrayList<Object> result = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
				
				displayMsg = (String) result.get(1);
				
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == -99) {
				UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
			}
			
            super.onPostExecute(resultData);
		}
	}
	
	/**
	 * Keeps its own list reference and overrides getCount and getItem, so updateItems can swap in
	 * a whole new list; getItemAll returns that live list, whose selection flags the popup menu
	 * and selector buttons change in place.
	 */
	private class AdapterMember extends ArrayAdapter<Group.Member> {
		private LayoutInflater inflator;
		private final Context context;
		private ArrayList<Group.Member> items;
		private MemberViewHolder viewHolder;
		
		public AdapterMember(Activity context, ArrayList<Group.Member> items) {
			super(context, R.layout.list_group_member, items);
			
			this.context = context;
			this.items = items;
			inflator = context.getLayoutInflater();
		}
		
		public void updateItems(ArrayList<Group.Member> items) {
			this.items = items;
			notifyDataSetChanged();
		}
		
		public ArrayList<Group.Member> getItemAll() {
			return items;
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Group.Member getItem(int position) {
			return items.get(position);
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// Standard holder pattern: views are looked up once per inflated row and reused
			// through the tag on recycled rows.
			if (convertView == null) {
				convertView = inflator.inflate(R.layout.list_group_member, null);
				
				viewHolder = new MemberViewHolder();

				viewHolder.tvName = convertView.findViewById(R.id.tv_name);
				viewHolder.tvMsg = convertView.findViewById(R.id.tv_msg);
				viewHolder.tvUserTxt = convertView.findViewById(R.id.tv_user_txt);
				viewHolder.tvUserCount = convertView.findViewById(R.id.tv_user_count);
				viewHolder.tvEditOk = convertView.findViewById(R.id.tv_edit_ok);
				
				viewHolder.ivUser = convertView.findViewById(R.id.iv_user);
				viewHolder.ivUserType = convertView.findViewById(R.id.iv_user_type);
				viewHolder.ivNew = convertView.findViewById(R.id.iv_new);
				viewHolder.ivEditUser = convertView.findViewById(R.id.iv_edit_user);
				viewHolder.ivUserEditBtn = convertView.findViewById(R.id.iv_user_edit_btn);
				
				viewHolder.rlContent = convertView.findViewById(R.id.rl_content);
				viewHolder.rlHeader = convertView.findViewById(R.id.rl_header);

				convertView.setTag(viewHolder);
			} else
				viewHolder = (MemberViewHolder) convertView.getTag();
			
			if (viewHolder != null) {
				// Rows -99 and -88 are section headers: only the header part is shown and the
				// member part is hidden.
				if (items.get(position).getMemberNo() == -99 || items.get(position).getMemberNo()== -88) {
					viewHolder.tvUserTxt.setText(items.get(position).getMemberName());
					
					viewHolder.rlContent.setVisibility(View.GONE);
					viewHolder.rlHeader.setVisibility(View.VISIBLE);
					
					// A positive count is formatted by getNumberFormat and followed by the count
					// suffix; 0 leaves the field blank, as for the guest prompt header.
					if (items.get(position).getGroupMemberNo() > 0)
						viewHolder.tvUserCount.setText(UtilsFunction.getNumberFormat(items.get(position).getGroupMemberNo()) + "명");
					else
						viewHolder.tvUserCount.setText("");
					
					// Outside edit mode the confirm button is hidden, and the edit icon appears
					// only on the -99 header and only for the captain.
					if (edit_member_flag == -99) {
						viewHolder.tvEditOk.setVisibility(View.GONE);
						
						if (items.get(position).getMemberNo() == -99) {
							if (user_grade.equals("captain"))
								viewHolder.ivEditUser.setVisibility(View.VISIBLE);
							else
								viewHolder.ivEditUser.setVisibility(View.GONE);
						} else
							viewHolder.ivEditUser.setVisibility(View.GONE);
					} else {
						// In edit mode the confirm button appears on headers whose
						// getNewMemberList is false, and the edit icon is hidden.
						if (!items.get(position).getNewMemberList())
							viewHolder.tvEditOk.setVisibility(View.VISIBLE);
						else
							viewHolder.tvEditOk.setVisibility(View.GONE);
						
						viewHolder.ivEditUser.setVisibility(View.GONE);
					}
					
					// An empty listener makes the header clickable, so taps are consumed by the
					// header view instead of reaching onItemClick.
					viewHolder.rlHeader.setTag(position);
					viewHolder.rlHeader.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
					
					viewHolder.ivEditUser.setTag(position);
					viewHolder.ivEditUser.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							showPopupMenu(v);
						}
					});
					
					viewHolder.tvEditOk.setTag(position);
					viewHolder.tvEditOk.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// 멤버 변경 확인버튼
							
							member_no_str = "";

                            for (int i = 0; i < items.size(); i++) {
								if (items.get(i).getIsSelect()) {
                                    if (member_no_str.length() == 0)
                                        member_no_str = Integer.toString(items.get(i).getMemberNo());
                                    else
                                        member_no_str = member_no_str + "," + Integer.toString(items.get(i).getMemberNo());
                                }
							}

							// Admin mode sends the change directly without a confirmation dialog;
							// an empty selection is refused only when the admin list had no
							// "admin" row.
							if (edit_member_flag == 1) {
							    if (!isAdmin) {
                                    if (member_no_str == null || (member_no_str != null && member_no_str.length() == 0)) {
                                        UtilsFunction.showToast(context, "멤버를 선택해 주세요.", Toast.LENGTH_SHORT);

                                        return;
                                    }
                                }

                                if (!mTaskIng)
									new MemberGradeChangeTask().execute();
							} else {
								// Removal (mode 0) and captain transfer (mode 2) first open a
								// confirmation dialog; its request code 11 or 12 leads
								// onActivityResult to MemberDeleteTask or MemberGradeChangeTask.
								if (member_no_str != null && member_no_str.length() != 0) {
									Intent intent = new Intent(context, ActivityDialogTwoButton.class);

									if (edit_member_flag == 0) {
										intent.putExtra("kind", 14);
										getParentFragment().startActivityForResult(intent, 11);
									} else {
										intent.putExtra("kind", 40);
										getParentFragment().startActivityForResult(intent, 12);
									}
								} else
									UtilsFunction.showToast(context, "멤버를 선택해 주세요.", Toast.LENGTH_SHORT);
							}
						}
					});
				} else {
					viewHolder.rlHeader.setVisibility(View.GONE);
					viewHolder.rlContent.setVisibility(View.VISIBLE);
					// An empty URL loads the default drawable; any exception from the load is
					// ignored so the rest of the row still binds.
					try {
						if(items.get(position).getMemberImageProfileUrl().length() != 0)
							Picasso.get()
									.load(items.get(position).getMemberImageProfileUrl())
									.placeholder(R.drawable.img_profile_default_45)
									.error(R.drawable.img_profile_default_45)
									.transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.ffa0a0a0), 1))
									.into(viewHolder.ivUser);
						else
							Picasso.get()
									.load(R.drawable.img_profile_default_45)
									.placeholder(R.drawable.img_profile_default_45)
									.error(R.drawable.img_profile_default_45)
									.into(viewHolder.ivUser);
					} catch (Exception e) {

					}

					viewHolder.tvName.setText(items.get(position).getMemberName());

					// An empty status message hides its line instead of leaving a blank gap.
					if (items.get(position).getMemberMessageState().length() != 0) {
						viewHolder.tvMsg.setVisibility(View.VISIBLE);
						viewHolder.tvMsg.setText(items.get(position).getMemberMessageState());
					} else
						viewHolder.tvMsg.setVisibility(View.GONE);

					// In every edit mode, non-captain rows outside the new-member list get a
					// selector; captain rows are hidden just below.
					if (edit_member_flag == 0) {
					    if (!items.get(position).getMemberGrade().equals("captain")) {
                            if (!items.get(position).getNewMemberList())
                                viewHolder.ivUserEditBtn.setVisibility(View.VISIBLE);
                            else
                                viewHolder.ivUserEditBtn.setVisibility(View.GONE);
                        }
					} else if (edit_member_flag == 1) {
					    if (!items.get(position).getMemberGrade().equals("captain")) {
                            if (!items.get(position).getNewMemberList())
                                viewHolder.ivUserEditBtn.setVisibility(View.VISIBLE);
                            else
                                viewHolder.ivUserEditBtn.setVisibility(View.GONE);
                        }
					} else if (edit_member_flag == 2) {
					    if (!items.get(position).getMemberGrade().equals("captain")) {
                            if (!items.get(position).getNewMemberList())
                                viewHolder.ivUserEditBtn.setVisibility(View.VISIBLE);
                            else
                                viewHolder.ivUserEditBtn.setVisibility(View.GONE);
                        }
					} else
						viewHolder.ivUserEditBtn.setVisibility(View.GONE);
					
					if (items.get(position).getMemberGrade().equals("admin")) {
						viewHolder.ivUserType.setVisibility(View.VISIBLE);
						viewHolder.ivUserType.setBackgroundResource(R.drawable.icon_group_admin);
					} else if (items.get(position).getMemberGrade().equals("captain")) {
						viewHolder.ivUserType.setVisibility(View.VISIBLE);
						viewHolder.ivUserType.setBackgroundResource(R.drawable.icon_group_captain);
						// The captain never gets a selector, whatever the edit mode set earlier in
						// this row.
						viewHolder.ivUserEditBtn.setVisibility(View.GONE);
					} else
						viewHolder.ivUserType.setVisibility(View.GONE);
					
					// Mode 2 picks one member and so uses radio images; the other modes allow
					// several and use checkboxes.
					if (items.get(position).getIsSelect()) {
						if (edit_member_flag == 2)
							viewHolder.ivUserEditBtn.setBackgroundResource(R.drawable.btn_general_radio_on);
						else
							viewHolder.ivUserEditBtn.setBackgroundResource(R.drawable.btn_general_check_on);
					} else {
						if (edit_member_flag == 2)
							viewHolder.ivUserEditBtn.setBackgroundResource(R.drawable.btn_general_radio_off);
						else
							viewHolder.ivUserEditBtn.setBackgroundResource(R.drawable.btn_general_check_off);
					}

					viewHolder.ivUserEditBtn.setTag(position);
					viewHolder.ivUserEditBtn.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// The tag holds the row position, re-set on every bind, so a recycled
							// view reports its current row.
							select_No = (Integer) v.getTag();

							if (edit_member_flag == 0) {
							    items.get(select_No).setIsSelect(!items.get(select_No).getIsSelect());
                            } else if (edit_member_flag == 1) {
                                items.get(select_No).setIsSelect(!items.get(select_No).getIsSelect());
                            } else if (edit_member_flag == 2) {
								// Mode 2 clears every flag before setting one, so at most one
								// member is selected as the new captain.
								for (int i = 0; i < items.size(); i++)
									items.get(i).setIsSelect(false);

								items.get(select_No).setIsSelect(true);
							}

							// Redraws so every row's selector image matches the flags.
							notifyDataSetChanged();
						}
					});
					
					// For guests the new icon is left as it was on the recycled view.
					if (!user_grade.equals("guest")) { // 새 멤버 아이콘 표시
						if (items.get(position).getNewMember())
							viewHolder.ivNew.setVisibility(View.VISIBLE);
						else
							viewHolder.ivNew.setVisibility(View.GONE);
					}
				}
			}

			return convertView;
		}
	}
	
	/**
	 * Only the edit icon gets the menu; for any other view an empty popup is shown.
	 */
	private void showPopupMenu(View v) {
		PopupMenu popup = new PopupMenu(getContext(), v);

		if (v.getId() == R.id.iv_edit_user) {

			MenuInflater inflater = popup.getMenuInflater();

			inflater.inflate(R.menu.popup_menu, popup.getMenu());

			popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			    @Override
				public boolean onMenuItemClick(MenuItem item) {
			        if (item.getItemId() == R.id.captin_change) {
			            // Each mode needs more than one member, otherwise only the message is
			            // shown.
			            if (group_member_count > 1) {
			            	if (edit_member_flag != 2)
								edit_member_flag = 2;
			            	else
								edit_member_flag = -99;
			                
			                // Redraw is skipped while a task is running; the mode still changes.
			                if (mTaskIng == false) {
			                    if (adapterMember != null)
			                        adapterMember.notifyDataSetChanged();
                            }
                        } else
			                UtilsFunction.showToast(getContext(), getString(R.string.info_group_member_min), Toast.LENGTH_SHORT);

			            return true;
                    } else if (item.getItemId() == R.id.admin_setting) {
			            if (group_member_count > 1) {
			            	// Entering admin mode preselects the current admins, so the confirm
			            	// button's list starts with them.
			            	if (edit_member_flag != 1) {
								edit_member_flag = 1;

								if (adapterMember != null) {
									ArrayList<Group.Member> items = adapterMember.getItemAll();

									for (int i = 0; i < items.size(); i++) {
										if (items.get(i).getMemberGrade().equals("admin"))
                                            items.get(i).setIsSelect(true);
									}
								}
                            } else
								edit_member_flag = -99;

                            if (mTaskIng == false) {
                                if (adapterMember != null)
                                    adapterMember.notifyDataSetChanged();
                            }
                        } else
                            UtilsFunction.showToast(getContext(), getString(R.string.info_group_member_min), Toast.LENGTH_SHORT);

                        return true;
                    } else if (item.getItemId() == R.id.member_delete) {
			            if (group_member_count > 1) {
			            	if (edit_member_flag != 0)
								edit_member_flag = 0;
			            	else
                                edit_member_flag = -99;
			                
			                if (mTaskIng == false) {
			                    if (adapterMember != null)
			                        adapterMember.notifyDataSetChanged();
                            }
                        } else
                            UtilsFunction.showToast(getContext(), getString(R.string.info_group_member_min), Toast.LENGTH_SHORT);

                        return true;
                    }

                    return onMenuItemClick(item);
                }
			});
		}

		popup.show();
	}
	
	/**
	 * Sends member_no_str with grade "admin" in mode 1 or "captain" in mode 2. The name and value
	 * lists are built in step, so each name pairs with the value at the same index.
	 */
	private class MemberGradeChangeTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		protected void onPreExecute() {
			mTaskIng = true;
			
            if (getLifecycleActivity() != null && isAdded())
            	UtilsFunction.showDialog(mDialog, getLifecycleActivity());

			super.onPreExecute();
		}
		
		@Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultData = new ArrayList<>();
			int resultCode = 1;
			String displayMsg = "";
			
			if (!UtilsFunction.isNetworkAvailable(getContext())) {
				resultData.add(-99);
				resultData.add("");

				return resultData;
			}
			
			// Without an adapter the task returns code -1, which no branch in onPostExecute
			// handles, so nothing is shown.
			if (adapterMember == null) {
				resultData.add(-1);
				resultData.add("");

				return resultData;
			}
			
			JSONObject jObject = null;
			
			try {
				ArrayList<String> nameValue = new ArrayList<>();
				ArrayList<Object> valueData = new ArrayList<>();
				
				valueData.add("group_member_grade");
				nameValue.add("action");
				
				valueData.add(Integer.toString(group_no));
				nameValue.add("group_no");
				
				valueData.add(member_no_str);
				nameValue.add("user_no");
				
				if (edit_member_flag == 1)
					valueData.add("admin");
				else if (edit_member_flag == 2)
					valueData.add("captain");
				
				nameValue.add("user_grade");
				
				jObject = new AppJson("https://service.example/do.php/", nameValue, valueData, 5000, 10000).getJSONObject();
				
				String status = jObject.getString("status");
				if (!status.equals("1")) {
					ArrayList<Object> result = UtilsFunction.network_status_0(getContext(), jObject);

					resultCode = (int) result.get(0);
					displayMsg = (String) result.get(1);
				}
			} catch (JSONException e) {
				resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
			}
			
			resultData.add(resultCode);
			resultData.add(displayMsg);

			return resultData;
		}

		@Override
		protected void onPostExecute(final ArrayList<Object> resultData) {
		    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

		    mTaskIng = false;
			
			if (resultData == null)
				return;
			
			if (getLifecycleActivity() == null || !isAdded())
				return;
			
			int resultCode = (int) resultData.get(0);
			String displayMsg = (String) resultData.get(1);
			
			// On success the static sUpdate flags tell the other group screens to reload, the view
			// pager's edit flags are cleared, and edit mode ends.
			if (resultCode == 1) {
			    FragmentGroupMy.sUpdate = true;
				FragmentGroupAll.sUpdate = true;
				FragmentGroupViewpager.sUpdate = true;

				FragmentGroupViewpager.edit_flag_member = false;
				FragmentGroupViewpager.edit_flag_comment = false;
					
				edit_member_flag = -99;
				
				Intent intent = new Intent(getContext(), ActivityNonAction.class);
				intent.putExtra("NotiKind", 4);
				startActivity(intent);
				UtilsFunction.showToast(getContext(), "변경되었습니다.", Toast.LENGTH_SHORT);
			} else if (resultCode == 3) {
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == -88) {
				ArrayList<Object> result = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
				
				displayMsg = (String) result.get(1);
				
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == -99) {
				UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
			}
			
            super.onPostExecute(resultData);
		}
	}
	
	/**
	 * Removes the selected members by sending the same grade-change action with grade "guest" for
	 * member_no_str.
	 */
	private class MemberDeleteTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		protected void onPreExecute() {
			mTaskIng = true;
			
            if (getLifecycleActivity() != null && isAdded())
            	UtilsFunction.showDialog(mDialog, getLifecycleActivity());

			super.onPreExecute();
		}
		
		@Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultData = new ArrayList<>();
			int resultCode = 1;
			String displayMsg = "";
			
			if (!UtilsFunction.isNetworkAvailable(getContext())) {
				resultData.add(-99);
				resultData.add("");

				return resultData;
			}
			
			if (adapterMember == null) {
				resultData.add(-1);
				resultData.add("");

				return resultData;
			}
			
			JSONObject jObject = null;
			
			try {
				ArrayList<String> nameValue = new ArrayList<>();
				ArrayList<Object> valueData = new ArrayList<>();
				
				valueData.add("group_member_grade");
				nameValue.add("action");
				
				valueData.add("guest");
				nameValue.add("user_grade");
				
				valueData.add(member_no_str);
				nameValue.add("user_no");
				
				valueData.add(Integer.toString(group_no));
				nameValue.add("group_no");
				
				jObject = new AppJson("https://service.example/do.php/", nameValue, valueData, 5000, 10000).getJSONObject();
				
				String status = jObject.getString("status");
				if (!status.equals("1")) {
					ArrayList<Object> result = UtilsFunction.network_status_0(getContext(), jObject);

					resultCode = (int) result.get(0);
					displayMsg = (String) result.get(1);
				}
			} catch (JSONException e) {
				resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
			}
			
			resultData.add(resultCode);
			resultData.add(displayMsg);

			return resultData;
		}

		@Override
		protected void onPostExecute(final ArrayList<Object> resultData) {
		    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

		    mTaskIng = false;
			
			if (resultData == null)
				return;
			
			if (getLifecycleActivity() == null || !isAdded())
				return;
			
			int resultCode = (int) resultData.get(0);
			String displayMsg = (String) resultData.get(1);
			
			// Also flags the group search screen, which the grade change does not.
			if (resultCode ==  1) {
				FragmentGroupMy.sUpdate = true;
				FragmentGroupAll.sUpdate = true;
				FragmentGroupAllSearch.sUpdate = true;
				FragmentGroupViewpager.sUpdate = true;
		
				edit_member_flag = -99;
				
				Intent intent = new Intent(getContext(), ActivityNonAction.class);
				intent.putExtra("NotiKind", 4);
				startActivity(intent);
				UtilsFunction.showToast(getContext(), "삭제했습니다.", Toast.LENGTH_SHORT);
			} else if (resultCode == 3) {
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == -88) {
				ArrayList<Object> result = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
				
				displayMsg = (String) result.get(1);
				
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == -99) {
				UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
			}
			
            super.onPostExecute(resultData);
		}
	}
	
	/**
	 * Holds one row's views so getView binds recycled rows without repeated lookups.
	 */
	private class MemberViewHolder{
		private TextView tvUserCount;
		private TextView tvUserTxt;
		private TextView tvEditOk;
		private TextView tvName, tvMsg;
		private ImageView ivUserType;
		private ImageView ivUser;
		private ImageView ivNew;
		private ImageView ivEditUser;
		private ImageView ivUserEditBtn;
		private RelativeLayout rlContent, rlHeader;
	}
	
	/**
	 * Joins the group, sending the password only when one was entered; on success it may start
	 * PushGroupTask with the push data from the response.
	 */
	private class GroupJoinTask extends AsyncTask<Void, Void, ArrayList<Object>> {
		protected void onPreExecute() {
			mTaskIng = true;
			
            if (getLifecycleActivity() != null && isAdded())
            	UtilsFunction.showDialog(mDialog, getLifecycleActivity());

			super.onPreExecute();
		}
		
		@Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultData = new ArrayList<>();
			int resultCode = 1;
			String displayMsg = "";
			
			if (!UtilsFunction.isNetworkAvailable(getContext())) {
				resultData.add(-99);
				resultData.add("");

				return resultData;
			}
			
			JSONObject jObject = null;
			
			try {
				ArrayList<String> nameValue = new ArrayList<>(); 
				ArrayList<Object> valueData = new ArrayList<>();
				
				valueData.add("group_join");
				nameValue.add("action");
				
				if (join_group_password.length() != 0) {
					valueData.add(join_group_password);
					nameValue.add("group_password");
				}
					
				valueData.add(Integer.toString(group_no));
				nameValue.add("group_no");
				
				jObject = new AppJson("https://service.example/do.php/", nameValue, valueData, 5000, 10000).getJSONObject();
				
				String status = jObject.getString("status");
				if (status.equals("1")) {
					JSONObject response = jObject.getJSONObject("response");
					
					// isNull covers both a missing key and an explicit JSON null, so groups
					// without push data skip this block.
					if (!response.isNull("push_data")) {
						JSONObject push_data = response.getJSONObject("push_data");
						
						if (push_data != null) {
							mkey = push_data.getString("mkey");
							push_key = push_data.getString("push_key");
							push_group_no = push_data.getString("group_no");
						}
					}
				} else {
					ArrayList<Object> result = UtilsFunction.network_status_0(getContext(), jObject);

					resultCode = (int) result.get(0);
					displayMsg = (String) result.get(1);
				}
			} catch (JSONException e) {
				resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
			}
			
			resultData.add(resultCode);
			resultData.add(displayMsg);

			return resultData;
		}

		@Override
		protected void onPostExecute(final ArrayList<Object> resultData) {
		    UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

		    mTaskIng = false;
			
			if (resultData == null)
				return;
			
			if (getLifecycleActivity() == null || !isAdded())
				return;
			
			int resultCode = (int) resultData.get(0);
			String displayMsg = (String) resultData.get(1);
			
			if (resultCode ==  1) {
				FragmentGroupMy.sUpdate = true;
				FragmentGroupAll.sUpdate = true;
				FragmentGroupAllSearch.sUpdate = true;
				FragmentGroupViewpager.sUpdate = true;
				
				Intent intent = new Intent(getContext(), ActivityNonAction.class);
				intent.putExtra("NotiKind", 4);
				startActivity(intent);
				UtilsFunction.showToast(getContext(), "가입되었습니다. 그룹 알림 설정은 오른쪽 상단 종 모양 버튼으로 설정할 수 있습니다.", Toast.LENGTH_SHORT);

				if (mkey != null && mkey.length() != 0 && push_key != null && push_key.length() != 0 && push_group_no != null && push_group_no.length() != 0) {
					// Runs on the thread pool so the push request does not wait in the serial
					// queue behind other tasks.
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
						new PushGroupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
					else
						new PushGroupTask().execute();
				}
			} else if (resultCode == 3) {
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			
				join_group_password = "";
				
				Intent intent = new Intent(getContext(), ActivityDialogEditGroupPassWordConfirm.class);
				getParentFragment().startActivityForResult(intent, 5);
			} else if (resultCode == -88) {
				ArrayList<Object> result = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
				
				displayMsg = (String) result.get(1);
				
				UtilsFunction.showToast(getContext(), displayMsg, Toast.LENGTH_SHORT);
			} else if (resultCode == -99) {
				UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
			}
			
            super.onPostExecute(resultData);
		}
	}
	
	/**
	 * Sends the join push data and ignores the result. It sets mTaskIng, so other guarded actions
	 * stay blocked until it finishes.
	 */
	private class PushGroupTask extends AsyncTask<Void, Void, Void> {
		protected void onPreExecute() {
			mTaskIng = true;

			super.onPreExecute();
		}
		
		@Override
        protected Void doInBackground(Void... params) {
			if (!UtilsFunction.isNetworkAvailable(getContext()))
				return null;
			
			ArrayList<String> nameValue = new ArrayList<>();
			ArrayList<Object> valueData = new ArrayList<>();
			
			valueData.add("group_push");
			nameValue.add("action");
			
			// Without a login key the login id is sent as "0"; the key itself is sent as it is.
			if (AppConst.loginKey != null && AppConst.loginKey.length() != 0) {
				valueData.add(AppConst.loginId);
				nameValue.add("login_id");
			} else {
				valueData.add("0");
				nameValue.add("login_id");
			}
			
			valueData.add(AppConst.loginKey);
			nameValue.add("login_key");
			
			valueData.add(mkey);
			nameValue.add("mkey");
			
			valueData.add(push_key);
			nameValue.add("push_key");
			
			valueData.add(push_group_no);
			nameValue.add("group_no");
			
			try {
				// Uses 20000 as the last timeout argument instead of the 10000 the other requests
				// pass.
				JSONObject jObject = new AppJson("https://service.example/do.php/", nameValue, valueData, 5000, 20000).getJSONObject();
				
				// Reading status only makes a malformed response throw; every exception is
				// ignored.
				jObject.getString("status");
			} catch (Exception e) {
				
			}

			if (isCancelled()) {

			}
			
            return null;
		}

		@Override
		protected void onPostExecute(final Void unused) {
		    mTaskIng = false;
		    
            super.onPostExecute(unused);
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int return_ok, Intent data) {
		super.onActivityResult(requestCode, return_ok, data);
		
		// Only OK results act: 23 opens login, 5 joins with the entered password, 11 removes
		// members and 12 changes grades. Each task is skipped while another is running.
		if (return_ok == Activity.RESULT_OK) {
			if (requestCode == 23) { // 회원으로 로그인 하기
				startActivity(new Intent(getContext(), ActivityLogin.class));
			} else if (requestCode == 5) { // 비공개 그룹 비밀번호 입력
				// Request 5 requires the result intent with the password extra; a null intent
				// would throw here.
				join_group_password = data.getStringExtra("join_group_password");

				if (!mTaskIng)
					new GroupJoinTask().execute();
			} else if (requestCode == 11) { // 회원 추방하기
				if (!mTaskIng)
					new MemberDeleteTask().execute();
			} else if (requestCode == 12) { // 회원 간부, 방장 양도하기
				if (!mTaskIng)
					new MemberGradeChangeTask().execute();
			}
		}
	}
	
	@Override
    public void onResume() {
        super.onResume();

        // Registers the hosting activity with MyMultiDexApp while this fragment is visible;
        // onPause and onDestroy clear it.
        MyMultiDexApp.setKakaoCurrentActivity(getLifecycleActivity());
    }
    
    @Override
    public void onPause() {
        MyMultiDexApp.kakaoClearReferences(getLifecycleActivity());
        
        super.onPause();
    }
	
	@Override
	public void onDestroy() {
	    super.onDestroy();
	    
	    if (image_path != null && image_path.length() != 0) {
	        String base_dir = UtilsFunction.getBaseDir(getContext());
	        
	        String sourceFolderString = base_dir + "temp/";
	        
	        UtilsFunction.deleteDir(sourceFolderString, false, false); // temp 폴더 삭제하기
        }
		
		// Clears the activity reference again when the fragment is destroyed, after the one made
		// in onPause.
		MyMultiDexApp.kakaoClearReferences(getLifecycleActivity());
	}
}
