/*
 * Shows one group as a four-page swipe screen (home, words, members, comments) with a tab strip,
 * and loads the group's data from the server in a background task before the pages are built.
 * onCreate reads the group number and the starting page from the arguments. onActivityCreated
 * binds the views and then either starts GroupInfoTask or, when group data is already held,
 * attaches the adapter straight away. GroupInfoTask fills the shared fields from the JSON reply on
 * a worker thread. Its onPostExecute then builds PagerAdapter, whose getItem packs those fields
 * into each page's arguments, and calls UIReset to update the title, the edit button and the
 * new-item badges. Static flags track edit mode for each page and let a reload be requested for
 * the next onResume.
 */
package com.obnevan.amgigorae;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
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
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGroupViewpager extends Fragment implements View.OnClickListener {

    /**
     * Pager holding the four pages; the selected index is mirrored in Current_select_pager by the
     * page-change listener.
     */
    private CustomViewPagerException mPager;
    private PagerAdapter mPagerAdapter;

    /**
     * Tag passed to the UtilsFunction error helpers so that reports name this screen.
     */
    final String activity_name = "FragmentGroupViewpager";

    TextView back_title;
    CustomProgressDialog pDialog;

    TextView txt_again_group_viewpager, txt_empty_group_viewpager;

    RelativeLayout RelativeLayout_back_group_home, RelativeLayout_empty_group_viewpager;

    /**
     * Edit-mode toggles, one for each editable page: home (0), member (2) and comment (3). Being
     * static, they are shared by every instance and readable from other classes. onCreate and
     * Change_edit_mode set all three back to false.
     */
    public static boolean edit_flag_home = false;
    public static boolean edit_flag_member = false;
    public static boolean edit_flag_comment = false;
    ImageButton btn_edit_group_viewpager;

    /**
     * True from onPreExecute until onPostExecute or onCancelled. The retry tap and onResume both
     * check it, so a second task cannot start while one is still writing the shared fields.
     */
    boolean task_ing;
    GroupInfoTask aGroupInfoTask = null;

    RelativeLayout group_home_indicator_1,group_home_indicator_2,group_home_indicator_3,group_home_indicator_4;
    TextView txt_group_home_indicator_1,txt_group_home_indicator_2,txt_group_home_indicator_3,txt_group_home_indicator_4;
    ImageView image_group_home_indicator_1,image_group_home_indicator_2,image_group_home_indicator_3,image_group_home_indicator_4;

    /**
     * The fields below hold the last loaded group data, copied from home_info and new_info. The
     * defaults apply until the first successful load; for example, user_grade "guest" keeps the
     * edit button hidden on page 0 until then.
     */
    int group_no = 0;
    String group_name = "";
    String group_description = "";
    String group_lock = "";
    String group_image_url= "";
    int captain_user_no = 0;
    String captain_name = "";
    String captain_status_message= "";
    String captain_image_url= "";
    int group_member_count = 0;
    int group_deck_count = 0;
    String group_upload_permission = "admin";
    String user_grade = "guest";
    /**
     * Each new_* field is "1" when its tab has unseen items. UIReset shows the tab badge for "1",
     * and change_menu sets the value back to "0" and hides the badge when that tab is selected.
     */
    String new_comment = "0";
    String new_member = "0";
    String new_deck = "0";
    String user_recent_comment_no = "0";
    String user_recent_member_no = "0";
    String user_recent_deck_no = "0";
    /**
     * True unless the user's grade is "guest" and group_lock is not "0". It is passed to every
     * page in its arguments.
     */
    boolean View_OK = false;
    private View mTouchTarget;

    /**
     * The reply and its parts are written by doInBackground on a worker thread. They are read on
     * the main thread by PagerAdapter.getItem after onPostExecute has run.
     */
    AppJson jp;
    JSONObject response;
    JSONObject home_info;
    JSONObject member_info;
    JSONObject group_info;
    JSONObject new_info;
    JSONArray deck_list;
    JSONArray member_list,new_member_list,admin_member_list;
    JSONArray comment_list;
    FragmentManager fm;

    boolean data_loading = true;
    /**
     * Static reload request. When it is true, onResume starts a new fetch if none is running. A
     * successful onPostExecute then rebuilds the adapter, restores the selected page and sets the
     * flag back to false.
     */
    public static boolean UpdateGroupViewpager = false;

    /**
     * Selected page, 0 to 3. It starts from the "Current_select_pager" argument and is updated in
     * onPageSelected. Tab styling, the edit button and result forwarding all branch on it.
     */
    int Current_select_pager = 0;
    /**
     * Set once a task has attached an adapter. After that, a later successful load rebuilds the
     * adapter only when UpdateGroupViewpager is set.
     */
    boolean is_set_adapter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // getArguments() must not be null here. Missing keys fall back to group 0 and page 0.
        Bundle bundle = getArguments();
        group_no = bundle.getInt("GroupNo", 0);
        Current_select_pager = bundle.getInt("Current_select_pager", 0);

        // The flags are static, so a prior instance may have left one on. Setting all three to
        // false makes a new screen start outside edit mode.
        edit_flag_home = false;
        edit_flag_member = false;
        edit_flag_comment = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent. onActivityCreated then finds the views through
        // getActivity().findViewById, so they must already be in the activity's view tree at that
        // point.
        return inflater.inflate(R.layout.activity_group_viewpager, null);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Turns on StrictMode's default checks, which report disk or network access on the main
        // thread. The fetch itself runs in doInBackground.
        StrictMode.enableDefaults();
        pDialog = CustomProgressDialog.buildDialog(getActivity());


        mPager = (CustomViewPagerException) getActivity().findViewById(R.id.pager_grouphome);
        back_title = (TextView) getActivity().findViewById(R.id.back_title);
        txt_again_group_viewpager = (TextView) getActivity().findViewById(R.id.txt_again_group_viewpager);
        txt_empty_group_viewpager = (TextView) getActivity().findViewById(R.id.txt_empty_group_viewpager);

        RelativeLayout_back_group_home = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_back_group_home);
        RelativeLayout_empty_group_viewpager = (RelativeLayout)getActivity().findViewById(R.id.RelativeLayout_empty_group_viewpager);

        RelativeLayout_back_group_home.setOnClickListener(this);

        btn_edit_group_viewpager = (ImageButton) getActivity().findViewById(R.id.btn_edit_group_viewpager);
        btn_edit_group_viewpager.setOnClickListener(this);


        group_home_indicator_1 = (RelativeLayout)getActivity().findViewById(R.id.group_home_indicator_1);
        group_home_indicator_2 = (RelativeLayout)getActivity().findViewById(R.id.group_home_indicator_2);
        group_home_indicator_3 = (RelativeLayout)getActivity().findViewById(R.id.group_home_indicator_3);
        group_home_indicator_4 = (RelativeLayout)getActivity().findViewById(R.id.group_home_indicator_4);
        txt_group_home_indicator_1 = (TextView)getActivity().findViewById(R.id.txt_group_home_indicator_1);
        txt_group_home_indicator_2 = (TextView)getActivity().findViewById(R.id.txt_group_home_indicator_2);
        txt_group_home_indicator_3 = (TextView)getActivity().findViewById(R.id.txt_group_home_indicator_3);
        txt_group_home_indicator_4 = (TextView)getActivity().findViewById(R.id.txt_group_home_indicator_4);
        image_group_home_indicator_1 = (ImageView)getActivity().findViewById(R.id.image_group_home_indicator_1);
        image_group_home_indicator_2 = (ImageView)getActivity().findViewById(R.id.image_group_home_indicator_2);
        image_group_home_indicator_3 = (ImageView)getActivity().findViewById(R.id.image_group_home_indicator_3);
        image_group_home_indicator_4 = (ImageView)getActivity().findViewById(R.id.image_group_home_indicator_4);
        group_home_indicator_1.setOnClickListener(this);
        group_home_indicator_2.setOnClickListener(this);
        group_home_indicator_3.setOnClickListener(this);
        group_home_indicator_4.setOnClickListener(this);

        txt_again_group_viewpager.setOnClickListener(this);

        // Cancelling the progress dialog, for example with the back key, cancels a running task
        // with interrupt. The task then ends in onCancelled instead of onPostExecute.
        pDialog.setCancelable(true);
        pDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (aGroupInfoTask != null && aGroupInfoTask.getStatus() == AsyncTask.Status.RUNNING ) {
                    aGroupInfoTask.cancel(true);
                }
            }
        });
        ViewPager.OnPageChangeListener changeListener = new ViewPager.OnPageChangeListener() {

            // Tracks drags. Moving from IDLE to DRAGGING records the pager as the touch target.
            // Moving from any non-idle state to IDLE or SETTLING clears it.
            private int mPreviousState = ViewPager.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mPreviousState == ViewPager.SCROLL_STATE_IDLE) {
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        mTouchTarget = mPager;
                    }
                }
                else if (state == ViewPager.SCROLL_STATE_IDLE || state == ViewPager.SCROLL_STATE_SETTLING) {
                    mTouchTarget = null;
                }

                mPreviousState = state;
            }

            // Records the new page, restyles the tabs, then sets the edit button's visibility by
            // page. Page 0 shows it for any grade except "guest"; pages 2 and 3 show it only for
            // "captain"; page 1 never shows it. For example, a user graded "member" who swipes to
            // page 2 sees the button go away.
            public void onPageSelected(int position) {
                Current_select_pager = position;

                mPager.setCurrentItem(Current_select_pager);
                change_menu();
                if(Current_select_pager == 0)
                {
                    if(user_grade.equals("guest"))
                    {
                        btn_edit_group_viewpager.setVisibility(View.GONE);
                    }
                    else
                    {
                        btn_edit_group_viewpager.setVisibility(View.VISIBLE);
                    }

                    // After the visibility is set, the icon is picked from the selected page's
                    // edit flag, so the button shows that page's own edit state.
                    edit_button_setting();
                }
                else if(Current_select_pager == 2 || Current_select_pager == 3)
                {
                    if(user_grade.equals("captain"))
                    {
                        btn_edit_group_viewpager.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        btn_edit_group_viewpager.setVisibility(View.GONE);
                    }
                    edit_button_setting();


                }
                else
                {
                    btn_edit_group_viewpager.setVisibility(View.GONE);
                }

            }
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

        };

        // The child fragment manager nests the page fragments under this fragment.
        // onActivityResult walks the same manager to find them.
        fm = getChildFragmentManager();
        // With a limit of 3 all four pages stay alive, one current plus three off screen. As a
        // result, getItem usually runs once per page for each adapter.
        mPager.setOffscreenPageLimit(3);
        mPager.addOnPageChangeListener(changeListener);

        // captain_user_no stays 0 until a successful load copies it from home_info, so a new
        // instance always fetches. If the view is rebuilt while the fields still hold data, the
        // adapter is reattached and UIReset runs without a network call.
        if(captain_user_no == 0)
        {
            aGroupInfoTask = new GroupInfoTask();
            aGroupInfoTask.execute();
        }
        else
        {
            if (getActivity() != null && isAdded()) {
                try {

                    // An existing adapter is reused, so its pages keep the arguments they were
                    // built with.
                    if (mPagerAdapter == null) {

                        mPagerAdapter = new PagerAdapter(fm);
                    }

                    mPager.setAdapter(mPagerAdapter);
                } catch (final NullPointerException | IllegalStateException e) {
                }
                UIReset();
            }
        }
    }

    /**
     * Highlights the tab for Current_select_pager. That tab gets the title text color and the
     * tab-on background drawable, and the other three get the sub text color and a transparent
     * background. When the integer resource flag is 1, a FlurryAgent event is logged for the page.
     */
    void change_menu()
    {
        if(Current_select_pager == 0)
        {
            if(getResources().getInteger(R.integer.flurry_check_flag) == 1)
            {
                FlurryAgent.logEvent("group_home");
            }

            txt_group_home_indicator_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.title));
            txt_group_home_indicator_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));

            group_home_indicator_1.setBackgroundResource(R.drawable.img_tab_viewpager_on);
            group_home_indicator_2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_3.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_4.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
        }
        else if(Current_select_pager == 1)
        {
            if(getResources().getInteger(R.integer.flurry_check_flag) == 1)
            {
                FlurryAgent.logEvent("group_word");
            }

            txt_group_home_indicator_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.title));
            txt_group_home_indicator_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));

            group_home_indicator_1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_2.setBackgroundResource(R.drawable.img_tab_viewpager_on);
            group_home_indicator_3.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_4.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));

            // Opening the words tab uses up its badge. The flag is cleared only in this field and
            // no request is sent; UIReset shows the badge again if a later load returns "1".
            if(new_deck.equals("1"))
            {
                new_deck = "0";
                image_group_home_indicator_2.setVisibility(View.GONE);
            }
        }
        else if(Current_select_pager == 2)
        {
            if(getResources().getInteger(R.integer.flurry_check_flag) == 1)
            {
                FlurryAgent.logEvent("group_member");
            }

            txt_group_home_indicator_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.title));
            txt_group_home_indicator_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));

            group_home_indicator_1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_3.setBackgroundResource(R.drawable.img_tab_viewpager_on);
            group_home_indicator_4.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));

            // Same handling as the words badge: selecting the member tab clears new_member and
            // hides the tab's marker.
            if(new_member.equals("1"))
            {
                new_member = "0";
                image_group_home_indicator_3.setVisibility(View.GONE);
            }
        }
        else if(Current_select_pager == 3)
        {
            if(getResources().getInteger(R.integer.flurry_check_flag) == 1)
            {
                FlurryAgent.logEvent("group_comment");
            }

            txt_group_home_indicator_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_3.setTextColor(ContextCompat.getColor(getActivity(), R.color.text_sub));
            txt_group_home_indicator_4.setTextColor(ContextCompat.getColor(getActivity(), R.color.title));

            group_home_indicator_1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_3.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.no_color));
            group_home_indicator_4.setBackgroundResource(R.drawable.img_tab_viewpager_on);

            // Same handling again for the comment tab and new_comment.
            if(new_comment.equals("1"))
            {
                new_comment = "0";
                image_group_home_indicator_4.setVisibility(View.GONE);
            }
        }

    }
    /**
     * Switches between the pager and the empty/retry panel. On failure, the caller sets the
     * panel's message text separately.
     */
    void loading_success(boolean ok)
    {
        if(ok)
        {
            RelativeLayout_empty_group_viewpager.setVisibility(View.GONE);
            mPager.setVisibility(View.VISIBLE);
        }
        else
        {
            RelativeLayout_empty_group_viewpager.setVisibility(View.VISIBLE);
            mPager.setVisibility(View.GONE);
        }
    }
    /**
     * Picks the edit button's drawable for the current page: the confirm icon while that page's
     * edit flag is on, and the settings icon otherwise. On page 1 the drawable is left unchanged.
     */
    void edit_button_setting()
    {
        if(Current_select_pager == 0)
        {
            if(edit_flag_home)
            {
                btn_edit_group_viewpager.setBackgroundResource(R.drawable.edit_title_ok_on_off);
            }
            else
            {
                btn_edit_group_viewpager.setBackgroundResource(R.drawable.title_setting_on_off);
            }
        }
        else if(Current_select_pager == 2)
        {
            if(edit_flag_member)
            {
                btn_edit_group_viewpager.setBackgroundResource(R.drawable.edit_title_ok_on_off);
            }
            else
            {
                btn_edit_group_viewpager.setBackgroundResource(R.drawable.title_setting_on_off);
            }
        }
        else if(Current_select_pager == 3)
        {
            if(edit_flag_comment)
            {
                btn_edit_group_viewpager.setBackgroundResource(R.drawable.edit_title_ok_on_off);
            }
            else
            {
                btn_edit_group_viewpager.setBackgroundResource(R.drawable.title_setting_on_off);
            }
        }

    }
    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            // The host activity is cast to ActivityMainTab, so this fragment must be hosted by
            // that activity.
            case R.id.RelativeLayout_back_group_home:

                ((ActivityMainTab) getActivity()).BackStack();
                break;
            case R.id.btn_edit_group_viewpager:

                // Flips the current page's edit flag and refreshes the icon. On page 1 no flag
                // changes, though the activity below is still started.
                if(Current_select_pager == 0)
                {
                    edit_flag_home = (edit_flag_home ? false : true);
                    edit_button_setting();
                }
                else if(Current_select_pager == 2)
                {
                    edit_flag_member = (edit_flag_member ? false : true);
                    edit_button_setting();
                }
                else if(Current_select_pager == 3)
                {
                    edit_flag_comment = (edit_flag_comment ? false : true);
                    edit_button_setting();
                }

                // Whatever the page, a tap on the edit button starts ActivityNonAction with
                // NotiKind 4 once the flag has been handled.
                intent = new Intent(getActivity(), ActivityNonAction.class);
                intent.putExtra("NotiKind", 4);
                startActivity(intent);
                break;
            // Tab taps only move the pager. Styling and the edit button then follow through the
            // listener's onPageSelected.
            case R.id.group_home_indicator_1:
                mPager.setCurrentItem(0);
                break;
            case R.id.group_home_indicator_2:
                mPager.setCurrentItem(1);
                break;
            case R.id.group_home_indicator_3:
                mPager.setCurrentItem(2);
                break;
            case R.id.group_home_indicator_4:

                mPager.setCurrentItem(3);
                break;
            case R.id.txt_again_group_viewpager:
                // A retry starts only when no task is running, so two tasks never fill the shared
                // fields at the same time.
                if(!task_ing)
                {
                    aGroupInfoTask = new GroupInfoTask();
                    aGroupInfoTask.execute();
                }
                break;
        }
    }
    /**
     * Leaves edit mode on all pages at once and resets the icon to the settings drawable, then
     * starts the same ActivityNonAction screen as the edit button does.
     */
    void Change_edit_mode()
    {
        edit_flag_home = false;
        edit_flag_member = false;
        edit_flag_comment = false;
        btn_edit_group_viewpager.setBackgroundResource(R.drawable.title_setting_on_off);
        Intent intent = new Intent(getActivity(), ActivityNonAction.class);
        intent.putExtra("NotiKind", 4);
        startActivity(intent);
    }

    /**
     * Sends an activity result on to the one child fragment that matches the current page. It cuts
     * each fragment's toString() at the first '{' to get its simple class name; for example,
     * "FragmentGroupMember{3f2a1b #2}" becomes "FragmentGroupMember", which matches when
     * Current_select_pager is 2.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        String FRAGMENT_CONTENT;
        int cut;
        // getFragments() can return null, and the list can hold null entries for removed
        // fragments, so both cases are checked before use.
        if (fragments != null)
        {
            for(Fragment fragment : fragments)
            {
                if(fragment != null)
                {
                    cut = fragment.toString().indexOf('{');
                    FRAGMENT_CONTENT = fragment.toString().substring(0,cut);
                    if(Current_select_pager == 0 )
                    {
                        if(FRAGMENT_CONTENT.equals("FragmentGroupHome"))
                        {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                    else if(Current_select_pager == 1 )
                    {
                        if(FRAGMENT_CONTENT.equals("FragmentGroupWord"))
                        {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                    else if(Current_select_pager == 2 )
                    {
                        if(FRAGMENT_CONTENT.equals("FragmentGroupMember"))
                        {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                    else if(Current_select_pager == 3 )
                    {
                        if(FRAGMENT_CONTENT.equals("FragmentGroupComment"))
                        {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
            }
        }
    }
    /**
     * Makes a new fragment for each of the four positions. FragmentStatePagerAdapter saves a
     * page's state when it is removed and calls getItem again when the page is needed.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Fixed page count; positions 0 to 3 match the four tabs and the branches that use
         * Current_select_pager.
         */
        int MAX_PAGE = 4;
        /**
         * Holds the fragment most recently made by getItem and is replaced on every call.
         */
        Fragment cur_fragment = new Fragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);

        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }

        // 보여줄 프레그먼트 리턴
        @Override
        public Fragment getItem(int position) {

            // Positions outside 0 to 3 return null.
            if (position < 0 || MAX_PAGE <= position)
                return null;

            // Each page gets its own Bundle filled from the fields at the moment it is created.
            // Pages therefore show fresh data only when a new adapter is built, as onPostExecute
            // does on reload.
            Bundle bundle = new Bundle();

            switch(position)
            {
                case 0:
                    cur_fragment = new FragmentGroupHome();
                    bundle.putInt("group_no", group_no);
                    bundle.putString("group_name", group_name);
                    bundle.putString("group_description", group_description);
                    bundle.putString("group_lock", group_lock);
                    bundle.putString("group_image_url", group_image_url);
                    bundle.putInt("group_member_count", group_member_count);
                    bundle.putInt("group_deck_count", group_deck_count);
                    bundle.putString("group_upload_permission", group_upload_permission);
                    bundle.putInt("captain_user_no", captain_user_no);
                    bundle.putString("captain_name", captain_name);
                    bundle.putString("captain_status_message", captain_status_message);
                    bundle.putString("captain_image_url", captain_image_url);
                    bundle.putString("user_grade", user_grade);
                    bundle.putBoolean("View_OK", View_OK);
                    cur_fragment.setArguments(bundle);
                    break;
                case 1:
                    cur_fragment = new FragmentGroupWord();
                    bundle.putInt("group_no", group_no);
                    bundle.putString("group_upload_permission", group_upload_permission);
                    bundle.putString("user_recent_deck_no", user_recent_deck_no);
                    bundle.putString("user_grade", user_grade);
                    bundle.putBoolean("View_OK", View_OK);
                    // The JSON arrays are passed as strings, so deck_list, member_list,
                    // new_member_list, admin_member_list and comment_list must have been filled by
                    // a successful load before getItem reaches positions 1 to 3.
                    bundle.putString("deck_list", deck_list.toString());
                    cur_fragment.setArguments(bundle);
                    break;
                case 2:
                    cur_fragment = new FragmentGroupMember();
                    bundle.putInt("group_no", group_no);
                    bundle.putInt("group_member_count", group_member_count);
                    bundle.putString("user_recent_member_no", user_recent_member_no);
                    bundle.putString("user_grade", user_grade);
                    bundle.putBoolean("View_OK", View_OK);
                    bundle.putString("member_list", member_list.toString());
                    bundle.putString("new_member_list", new_member_list.toString());
                    bundle.putString("admin_member_list", admin_member_list.toString());

                    cur_fragment.setArguments(bundle);
                    break;
                case 3:
                    cur_fragment = new FragmentGroupComment();
                    bundle.putInt("group_no", group_no);
                    bundle.putString("user_recent_comment_no", user_recent_comment_no);
                    bundle.putString("user_grade", user_grade);
                    bundle.putBoolean("View_OK", View_OK);
                    bundle.putString("comment_list", comment_list.toString());

                    cur_fragment.setArguments(bundle);
                    break;

            }

            return cur_fragment;
        }



    }
    /**
     * A reload happens only when UpdateGroupViewpager is set and no task is running. The flag
     * stays set until a load succeeds.
     */
    @Override
    public void onResume()
    {
        super.onResume();
        if(UpdateGroupViewpager && task_ing == false)
        {
            aGroupInfoTask = new GroupInfoTask();
            aGroupInfoTask.execute();
        }
    }
    /**
     * Applies the loaded data to the page's frame. It sets the title to the group name and shows
     * the edit button for page 0 to any grade except "guest" and for page 2 only to "captain".
     * Pages 1 and 3 fall to the last branch, which hides it. It then shows each tab badge whose
     * flag is "1".
     */
    void UIReset()
    {

        back_title.setText(group_name);
        // The AND with the inverted flag clears only the strike-through bit and keeps the title's
        // other paint flags.
        back_title.setPaintFlags(back_title.getPaintFlags() &~ Paint.STRIKE_THRU_TEXT_FLAG);
        if(Current_select_pager == 0 )
        {
            if(user_grade.equals("guest"))
            {
                btn_edit_group_viewpager.setVisibility(View.GONE);
            }
            else
            {
                btn_edit_group_viewpager.setVisibility(View.VISIBLE);
            }

        }
        else if(Current_select_pager == 2 )
        {
            if(user_grade.equals("captain"))
            {
                btn_edit_group_viewpager.setVisibility(View.VISIBLE);
            }
            else
            {
                btn_edit_group_viewpager.setVisibility(View.GONE);
            }

        }
        else
        {
            btn_edit_group_viewpager.setVisibility(View.GONE);
        }


        if(new_deck.equals("1"))
        {
            image_group_home_indicator_2.setVisibility(View.VISIBLE);
        }
        else
        {
            image_group_home_indicator_2.setVisibility(View.GONE);
        }

        if(new_member.equals("1"))
        {
            image_group_home_indicator_3.setVisibility(View.VISIBLE);
        }
        else
        {
            image_group_home_indicator_3.setVisibility(View.GONE);
        }

        if(new_comment.equals("1"))
        {
            image_group_home_indicator_4.setVisibility(View.VISIBLE);
        }
        else
        {
            image_group_home_indicator_4.setVisibility(View.GONE);
        }


    }

    /**
     * Runs one fetch of the group. doInBackground returns 1 for success, 3 for a failure that
     * carries a server reason and -99 when there is no network. It returns null when cancelled.
     * Other codes come from the UtilsFunction helpers, and onPostExecute checks -88 and ignores 66
     * and 77.
     */
    class GroupInfoTask extends AsyncTask<Void, Integer, Integer> {

        /**
         * Server message kept for result code 3, which onPostExecute shows in the empty panel.
         */
        String reason_fail = "";
        JSONObject group_tab_new = null;
        /**
         * Holds the reply's my_group_new until onPostExecute. ActivityMainTab.my_group_new is
         * changed only after a successful load.
         */
        String tmp_my_group_new = "0";
        @Override
        protected void onPreExecute() {
            // These flags are set on the main thread before the worker starts, which closes the
            // window in which a second tap could start another task.
            task_ing = true;
            data_loading = true;
            try {
                if (pDialog != null && !pDialog.isShowing())
                    pDialog.show();
            } catch (final IllegalArgumentException e) {
            } catch (final Exception e) {
            }
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... params) {
            int result_code = 1;
            // Without a network the task returns -99 before building any request.
            if (!UtilsFunction.isNetworkAvailable()) {
                return -99;
            }

            // Parallel lists: col.get(i) names the parameter whose value is value.get(i), so the
            // two lists must stay paired in order. Five parameters are sent: the action, three
            // page sizes of 100 and the group number.
            ArrayList<String> col = new ArrayList<String>();
            ArrayList<Object> value = new ArrayList<Object>();

            value.add("group_info2");
            col.add("action");

            value.add(Integer.toString(100));
            col.add("deck_page_size");

            value.add(Integer.toString(100));
            col.add("member_page_size");

            value.add(Integer.toString(100));
            col.add("comment_page_size");

            value.add(Integer.toString(group_no));
            col.add("group_no");

            JSONObject jsonObject = null;
            try {

                jp = new AppJson("http://api.example/do.php", col, value, 3000, 7000);
                jsonObject = jp.getJSONObject();

                // Only status "1" is read as success. Any other status goes to network_status_0,
                // which returns the code at index 0 and the message at index 1.
                if (jsonObject.getString("status").equals("1")) {
                    response = jsonObject.getJSONObject("response");

                    // group_tab_new is optional. all_group_new is written straight into the static
                    // ActivityMainTab field from this worker thread, while my_group_new is held
                    // back until onPostExecute.
                    if(!response.isNull("group_tab_new"))
                    {
                        group_tab_new = response.getJSONObject("group_tab_new");
                        if(!group_tab_new.isNull("all_group_new"))
                            ActivityMainTab.all_group_new = group_tab_new.getString("all_group_new");
                        if(!group_tab_new.isNull("my_group_new"))
                            tmp_my_group_new = group_tab_new.getString("my_group_new");
                    }

                    // group_info and the parts below it are required. A missing key makes
                    // getJSONObject or getJSONArray throw JSONException, which the catch turns
                    // into the code from http_json_exception.
                    group_info = response.getJSONObject("group_info");

                    home_info = group_info.getJSONObject("home_info");
                    member_info = group_info.getJSONObject("member_info");
                    member_list = member_info.getJSONArray("member_list");
                    new_member_list = member_info.getJSONArray("new_member_list");
                    admin_member_list = member_info.getJSONArray("admin_member_list");
                    deck_list = group_info. getJSONArray("deck_list");
                    comment_list = group_info. getJSONArray("comment_list");
                    new_info = group_info.getJSONObject("new_info");
                    // An empty new_info sets every badge and every recent number to "0". A
                    // non-empty one must contain all six keys, or getString throws and the load
                    // fails.
                    if (new_info.length() != 0) {
                        new_deck = new_info.getString("new_deck");
                        new_member = new_info.getString("new_member");
                        new_comment = new_info.getString("new_comment");
                        user_recent_deck_no = new_info.getString("user_recent_deck_no");
                        user_recent_member_no= new_info.getString("user_recent_member_no");
                        user_recent_comment_no = new_info.getString("user_recent_comment_no");
                    }
                    else
                    {
                        new_deck = "0";
                        new_member = "0";
                        new_comment = "0";
                        user_recent_deck_no = "0";
                        user_recent_member_no= "0";
                        user_recent_comment_no = "0";
                    }


                    // The home fields are copied only when home_info has at least one key.
                    // Otherwise the group name, grade and captain keep their earlier values.
                    int total_count = home_info.length();
                    if (home_info != null && total_count != 0) {
                        for (int i = 0; i < total_count; i++) {
                            group_name = home_info.getString("group_name");
                            group_description = home_info.getString("group_description");
                            group_lock = home_info.getString("group_lock");
                            group_image_url = home_info.getString("group_image_url");
                            captain_user_no = home_info.getInt("captain_user_no");
                            captain_name = home_info.getString("captain_name");
                            captain_status_message = home_info.getString("captain_status_message");
                            captain_image_url = home_info.getString("captain_image_url");
                            group_member_count = home_info.getInt("group_member_count");
                            group_deck_count = home_info.getInt("group_deck_count");
                            group_upload_permission = home_info.getString("group_upload_permission");
                            user_grade = home_info.getString("user_grade");
                        }

                        // Example: a guest with group_lock "0" gets View_OK true, and a guest with
                        // group_lock "1" gets false. Any other grade, such as "captain", always
                        // gets true.
                        if(user_grade.equals("guest"))
                        {
                            if(group_lock.equals("0"))
                            {
                                View_OK = true;
                            }
                            else
                            {
                                View_OK = false;
                            }
                        }
                        else
                        {
                            View_OK = true;
                        }

                    }
                } else {
                    ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                    result_code = (Integer) result_info.get(0);
                    reason_fail = (String) result_info.get(1);
                }
            } catch (JSONException e) {
                // Exceptions do not escape the task. The helpers turn them into result codes for
                // onPostExecute.
                result_code = UtilsFunction.http_json_exception(e.toString());
            } catch (Exception e) {
                result_code = UtilsFunction.http_exception(e.toString(),jsonObject);
            }

            // After a cancel, null is returned and onCancelled runs instead of onPostExecute.
            if (isCancelled())
                return null;
            else
                return result_code;
        }

        @Override
        protected void onPostExecute(Integer result) {
            try {
                // The dialog is dismissed and the flags are cleared before the attached check
                // below. A task that finishes after the fragment has been detached therefore
                // doesn't leave task_ing set.
                if (pDialog != null && pDialog.isShowing())
                    pDialog.dismiss();
            } catch (final IllegalArgumentException e) {
            } catch (final Exception e) {
            }
            task_ing = false;
            data_loading = false;

            // When the fragment is no longer attached, the UI work is skipped because the views
            // and resources belong to an activity that is gone.
            if (getActivity() == null || !isAdded())
                return;

            if (result != null) {

                if(result == 1)
                {
                    loading_success(true);
                }
                else
                {
                    loading_success(false);
                }

                if (result == 1) {

                    // The adapter is rebuilt on the first success or on a reload request, so every
                    // page reads the freshly loaded fields. A new adapter starts at page 0, so the
                    // saved page is selected again. For example, opening with Current_select_pager
                    // 3 calls setCurrentItem(3), and the listener then styles the fourth tab.
                    if(UpdateGroupViewpager || !is_set_adapter)
                    {
                        if (fm != null)
                        {
                            try {
                                mPagerAdapter = new PagerAdapter(fm);
                                mPager.setAdapter(mPagerAdapter);

                                is_set_adapter = true;
                                if(UpdateGroupViewpager || Current_select_pager != 0 )
                                {
                                    mPager.setCurrentItem(Current_select_pager);
                                }

                            } catch (final NullPointerException | IllegalStateException e) {
                            }
                        }
                    }

                    UIReset();

                    // When my_group_new changes from "0" to "1", FragmentGroupMy is flagged for an
                    // update. The new value is then stored, and the main tab refreshes its badges
                    // if its context is set.
                    if (ActivityMainTab.my_group_new.equals("0") && tmp_my_group_new.equals("1")) {
                        FragmentGroupMy.UpdateMyGroup = true;
                    }
                    ActivityMainTab.my_group_new = tmp_my_group_new;
                    if(ActivityMainTab.mContext != null)
                        ((ActivityMainTab) ActivityMainTab.mContext).set_group_new(group_tab_new,false);

                    // The reload request is cleared only here, on success. A failed load leaves it
                    // set, so the next onResume tries again.
                    UpdateGroupViewpager = false;
                } else if (result == 3) {
                    // Code 3 shows the server's reason_fail text in the empty panel, which
                    // loading_success(false) has already made visible.
                    txt_empty_group_viewpager.setText(reason_fail);
                } else if (result == 66 || result == 77) {
                } else if (result == -88) {
                    // For -88, the message at index 1 of the helper's result is shown in the empty
                    // panel.
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name,getClass().getSimpleName());
                    int result_code = (int) http_result_data.get(0);
                    String http_error_msg = (String) http_result_data.get(1);

                    txt_empty_group_viewpager.setText(http_error_msg);
                } else if (result == -99) {
                    // -99 comes from the network check at the start of doInBackground.
                    txt_empty_group_viewpager.setText(getResources().getString(R.string.info_network_connect_fail));
                } else {
                    // Any other code, including unknown helper codes, is passed to result_error
                    // together with this screen's tag.
                    UtilsFunction.result_error(Integer.toString(result),activity_name,getClass().getSimpleName());
                }
            } else {
                // A null result reaching onPostExecute is reported as the string "null".
                UtilsFunction.result_error("null",activity_name,getClass().getSimpleName());

            }
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(Integer integer) {
            super.onCancelled(integer);
            task_ing = false;
            if (getActivity() == null || !isAdded())
                return;
            txt_empty_group_viewpager.setText(getResources().getString(R.string.info_loading_cancel));
            loading_success(false);
        }
    }

}
