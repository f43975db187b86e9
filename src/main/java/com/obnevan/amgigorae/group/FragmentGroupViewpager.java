/*
 * Shows one group as a three-page screen: home, decks and comments. The screen's header, tab
 * strip, edit button and alarm button all follow data fetched for a single group number.
 * GroupInfoTask posts the group info request and stores the parsed fields in this fragment and in
 * public static lists. It then builds a PagerAdapter whose child pages receive those fields as
 * arguments, and calls resetUi. Page changes, whether from swipes or tab taps, go through one
 * listener that restyles the tabs and re-evaluates both buttons. The mTaskIng flag keeps the
 * alarm, retry, delete and resume paths from starting a task while another is marked running.
 */
package com.obnevan.amgigorae.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentGroupViewpagerBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentGroupViewpager extends BaseDataBindingFragment<FragmentGroupViewpagerBinding> implements View.OnClickListener{
    /**
     * Public static flag. GroupDeleteTask sets it after a successful delete or withdrawal, and
     * other code may set it too. When true, onResume refetches, and a successful load rebuilds the
     * adapter and restores the selected page before clearing the flag.
     */
    public static boolean sUpdate = false;
    /**
     * Filled from the last successful group info response and held statically, so code can read
     * them without a reference to this fragment. They stay null until the first successful load,
     * which is why setEditButton checks comment_list for null.
     */
    public static JSONArray member_list, new_member_list, admin_member_list, deck_list, comment_list;
    /**
     * Static edit-mode flags. onCreate and changeEditMode reset both; edit_flag_comment flips
     * through the comment page's popup delete item and the edit button.
     */
    public static boolean edit_flag_member, edit_flag_comment;
    /**
     * response holds the last "response" object parsed by either GroupInfoTask or PushSettingTask;
     * new_info holds the group's "new_info" object from the info load.
     */
    private JSONObject response, new_info;
    private AppJson jp;
    /**
     * Kept as a field so the progress dialog's cancel listener can reach and cancel the info task
     * that is running.
     */
    private GroupInfoTask aGroupInfoTask = null;
    private CustomProgressDialog mDialog;
    /**
     * Mirrors of server fields. The new_* values hold "1" when a tab has unseen content, and
     * push_1..push_3 are the values setPushAlarm reduces to alarm_state. user_grade starts as
     * "guest", so until a load succeeds the edit and alarm buttons follow guest rules.
     */
    private String group_name = "", group_description="", group_lock="",
            group_image_url = "", group_thumbnail_image_url="",
            captain_name="", captain_status_message="", captain_image_url="", group_upload_permission="admin", user_grade="guest",
            new_comment="0", new_member="0", new_deck="0",
            user_recent_comment_no = "0", user_recent_member_no = "0", user_recent_deck_no = "0",
            push_1="1", push_2="1", push_3="1";
    /**
     * currentSelectPager is the page index 0 to 2, seeded from arguments and then updated by
     * onPageSelected. alarm_state holds 0, 1 or 2 as computed by setPushAlarm.
     */
    private int group_no=0, captain_user_no=0, group_member_count=0, group_deck_count=0, currentSelectPager=0, alarm_state=0;
    /**
     * isView is passed to every page. mTaskIng marks that one of the three tasks is in progress.
     * mReData limits the automatic first load to once per instance. mIsSetAdapter stops later
     * loads from rebuilding the adapter unless sUpdate is set.
     */
    private boolean isView=false, mTaskIng=false, mReData=false, mIsSetAdapter=false;
    private FragmentManager fm;
    private PagerAdapter mPagerAdapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Arguments are required. A fragment created without a Bundle fails here with a
        // NullPointerException, while missing keys fall back to group 0 and page 0.
        group_no = args.getInt("GroupNo", 0);
        currentSelectPager = args.getInt("current_select_pager", 0);
        // Both flags are static, so a new instance clears any edit mode left behind by an earlier
        // one.
        edit_flag_member=false;
        edit_flag_comment=false;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // One dialog instance is shared: the cancel listener below and all three tasks show and
        // dismiss this same object.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().rlBack.setOnClickListener(this);
        getBinding().rlGroupHomeIndicator1.setOnClickListener(this);
        getBinding().rlGroupHomeIndicator2.setOnClickListener(this);
        getBinding().rlGroupHomeIndicator3.setOnClickListener(this);
        getBinding().ivGroupAlarm.setOnClickListener(this);
        getBinding().ivEditGroup.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);

        // Cancelling the dialog stops only a running GroupInfoTask; push and delete tasks carry on
        // and dismiss the dialog themselves when they finish.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // cancel(true) makes doInBackground return null at its isCancelled check, and
                // AsyncTask then routes to onCancelled, which clears mTaskIng.
                if (aGroupInfoTask != null && aGroupInfoTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aGroupInfoTask.cancel(true);
                }
            }
        });

        // Runs for swipes and for setCurrentItem calls made by tab taps, so tab styling, edit
        // button and alarm button are refreshed in one place for both.
        final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            public void onPageSelected(int position) {
                currentSelectPager = position;
                changeMenu();
                setEditButton();
                setPushAlarmUi();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        };

        // The child manager ties the pages to this fragment. It is kept for the adapter, which is
        // only built after the first successful load.
        fm = getChildFragmentManager();
        // With three pages, a limit of 2 keeps every page alive from any position. That lets
        // onActivityResult's default branch find each page among getFragments.
        getBinding().pager.setOffscreenPageLimit(2);
        getBinding().pager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mReData makes this first load happen once per fragment instance even if this callback
        // runs again. Later loads come from the retry button or onResume.
        if(!mReData){
            aGroupInfoTask = new GroupInfoTask();
            aGroupInfoTask.execute();
            mReData=true;
        }
    }

    /**
     * Marks the selected tab with the title color, bold text and the focused background, and sets
     * the other two to normal. Selecting a tab also clears that tab's new flag and hides its dot.
     * For example, with new_deck "1", moving to page 1 sets new_deck to "0" and hides
     * ivGroupHomeIndicator2. The dot returns only if a later load sends "1" again.
     */
    private void changeMenu(){
        if(currentSelectPager == 0){
            getBinding().tvGroupHomeIndicator1.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            getBinding().tvGroupHomeIndicator2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            // The deck count text beside the second tab takes the same color as that tab's label.
            getBinding().tvGroupHomeIndicator2Count.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            getBinding().tvGroupHomeIndicator3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));

            getBinding().tvGroupHomeIndicator1.setTypeface(null, Typeface.BOLD);
            getBinding().tvGroupHomeIndicator2.setTypeface(null, Typeface.NORMAL);
            getBinding().tvGroupHomeIndicator3.setTypeface(null, Typeface.NORMAL);
            getBinding().rlGroupHomeIndicator1.setBackgroundResource(R.drawable.bg_general_tab_f);
            getBinding().rlGroupHomeIndicator2.setBackgroundResource(R.drawable.bg_general_tab_n);
            getBinding().rlGroupHomeIndicator3.setBackgroundResource(R.drawable.bg_general_tab_n);

            // Page 0 is tied to new_member, page 1 to new_deck and page 2 to new_comment.
            if(new_member.equals("1")){
                new_member = "0";
                getBinding().ivGroupHomeIndicator1.setVisibility(View.GONE);
            }
        }else if(currentSelectPager == 1){
            getBinding().tvGroupHomeIndicator1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            getBinding().tvGroupHomeIndicator2.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            getBinding().tvGroupHomeIndicator2Count.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            getBinding().tvGroupHomeIndicator3.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));

            getBinding().tvGroupHomeIndicator1.setTypeface(null, Typeface.NORMAL);
            getBinding().tvGroupHomeIndicator2.setTypeface(null, Typeface.BOLD);
            getBinding().tvGroupHomeIndicator3.setTypeface(null, Typeface.NORMAL);
            getBinding().rlGroupHomeIndicator1.setBackgroundResource(R.drawable.bg_general_tab_n);
            getBinding().rlGroupHomeIndicator2.setBackgroundResource(R.drawable.bg_general_tab_f);
            getBinding().rlGroupHomeIndicator3.setBackgroundResource(R.drawable.bg_general_tab_n);

            if(new_deck.equals("1")){
                new_deck = "0";
                getBinding().ivGroupHomeIndicator2.setVisibility(View.GONE);
            }
        }else if(currentSelectPager == 2){
            getBinding().tvGroupHomeIndicator1.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            getBinding().tvGroupHomeIndicator2.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            getBinding().tvGroupHomeIndicator2Count.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            getBinding().tvGroupHomeIndicator3.setTextColor(ContextCompat.getColor(getContext(), R.color.title));

            getBinding().tvGroupHomeIndicator1.setTypeface(null, Typeface.NORMAL);
            getBinding().tvGroupHomeIndicator2.setTypeface(null, Typeface.NORMAL);
            getBinding().tvGroupHomeIndicator3.setTypeface(null, Typeface.BOLD);
            getBinding().rlGroupHomeIndicator1.setBackgroundResource(R.drawable.bg_general_tab_n);
            getBinding().rlGroupHomeIndicator2.setBackgroundResource(R.drawable.bg_general_tab_n);
            getBinding().rlGroupHomeIndicator3.setBackgroundResource(R.drawable.bg_general_tab_f);

            if(new_comment.equals("1")){
                new_comment = "0";
                getBinding().ivGroupHomeIndicator3.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Creates each page with a Bundle built from this fragment's fields at the moment getItem
     * runs. A page therefore shows the values from when it was created, and fresh values reach
     * pages only when a new adapter is set.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Fixes the page count at three; getItem returns null for any position outside 0 to 2.
         */
        private final int MAX_PAGE = 3;
        /**
         * Holds the page most recently created, replaced on each getItem call.
         */
        private Fragment cur_fragment = new Fragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position < 0 || MAX_PAGE <= position)
                return null;

            Bundle bundle;
            switch (position) {
                case 0:
                    // The home page gets the full group and captain data, plus is_view and the
                    // recent member number.
                    cur_fragment = new FragmentGroupHome();
                    bundle = new Bundle();
                    bundle.putInt("group_no", group_no);
                    bundle.putString("group_name", group_name);
                    bundle.putString("group_description", group_description);
                    bundle.putString("group_lock", group_lock);
                    bundle.putString("group_image_url", group_image_url);
                    bundle.putString("group_thumbnail_image_url", group_thumbnail_image_url);
                    bundle.putInt("group_member_count", group_member_count);
                    bundle.putInt("group_deck_count", group_deck_count);
                    bundle.putString("group_upload_permission", group_upload_permission);
                    bundle.putInt("captain_user_no", captain_user_no);
                    bundle.putString("captain_name", captain_name);
                    bundle.putString("captain_status_message", captain_status_message);
                    bundle.putString("captain_image_url", captain_image_url);
                    bundle.putString("user_grade", user_grade);
                    bundle.putBoolean("is_view", isView);
                    bundle.putString("user_recent_member_no", user_recent_member_no);
                    cur_fragment.setArguments(bundle);
                    break;
                case 1:
                    // The deck page gets upload permission and the recent deck number along with
                    // grade and is_view.
                    cur_fragment = new FragmentGroupDeck();
                    bundle = new Bundle();
                    bundle.putInt("group_no", group_no);
                    bundle.putString("group_upload_permission", group_upload_permission);
                    bundle.putString("user_recent_deck_no", user_recent_deck_no);
                    bundle.putString("user_grade", user_grade);
                    bundle.putBoolean("is_view", isView);
                    cur_fragment.setArguments(bundle);
                    break;
                case 2:
                    // The comment page gets only the recent comment number, grade and is_view
                    // besides the group number.
                    cur_fragment = new FragmentGroupComment();
                    bundle = new Bundle();
                    bundle.putInt("group_no", group_no);
                    bundle.putString("user_recent_comment_no", user_recent_comment_no);
                    bundle.putString("user_grade", user_grade);
                    bundle.putBoolean("is_view", isView);
                    cur_fragment.setArguments(bundle);
                    break;
            }
            return cur_fragment;
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }
    }

    /**
     * Reduces the three push values to one state. All three equal to "2" gives 2, any "1" gives 1,
     * and anything else gives 0. For example, ("2","2","2") gives 2 and hides the alarm;
     * ("2","1","0") gives 1 and shows the on icon; ("0","2","0") gives 0 and shows the off icon.
     */
    private void setPushAlarm(){
        if(push_1.equals("2") && push_2.equals("2") && push_3.equals("2"))
            alarm_state = 2;
        else if(push_1.equals("1") || push_2.equals("1") || push_3.equals("1"))
            alarm_state = 1;
        else
            alarm_state = 0;
    }

    /**
     * Edit button rules per page. On page 0 it is hidden for guests and shown otherwise. On page 2
     * it is shown only to a captain when comments exist. On page 1 it is always invisible.
     */
    public void setEditButton(){
        if(currentSelectPager == 0){
            if(user_grade.equals("guest")){
                getBinding().ivEditGroup.setVisibility(View.INVISIBLE);
            }else
                getBinding().ivEditGroup.setVisibility(View.VISIBLE);
        }else if(currentSelectPager == 2){
            // Covers the case before any load, when comment_list is null. For example, a captain
            // on page 2 with an empty comment_list gets GONE.
            if(comment_list==null || comment_list.length()==0 || !user_grade.equals("captain")){
                getBinding().ivEditGroup.setVisibility(View.GONE);
            }else
                getBinding().ivEditGroup.setVisibility(View.VISIBLE);
        }else{
            getBinding().ivEditGroup.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The alarm icon appears only on page 0 for non-guests whose alarm_state is 0 or 1. State 0
     * uses the off drawable and state 1 the on drawable.
     */
    private void setPushAlarmUi(){
        if(currentSelectPager == 0) {
            if (user_grade.equals("guest")) {
                getBinding().ivGroupAlarm.setVisibility(View.GONE);
            } else if (alarm_state == 2) {
                getBinding().ivGroupAlarm.setVisibility(View.GONE);
            } else {
                getBinding().ivGroupAlarm.setVisibility(View.VISIBLE);
                if (alarm_state == 0)
                    getBinding().ivGroupAlarm.setBackgroundResource(R.drawable.alarm_off_on_off);
                else
                    getBinding().ivGroupAlarm.setBackgroundResource(R.drawable.alarm_on_on_off);
            }
        }else{
            getBinding().ivGroupAlarm.setVisibility(View.GONE);
        }
    }

    /**
     * Swaps between the empty/retry layout and the pager; the caller chooses based on whether the
     * result code is 1.
     */
    private void loadingSuccess(boolean success){
        if(success){
            getBinding().rlEmpty.setVisibility(View.GONE);
            getBinding().pager.setVisibility(View.VISIBLE);
        }else{
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().pager.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.rl_back:
                ((ActivityMainTab)getContext()).backStack();
                break;
            case R.id.rl_group_home_indicator_1:
                // Tab taps only move the pager; styling follows through onPageSelected.
                getBinding().pager.setCurrentItem(0);
                break;
            case R.id.rl_group_home_indicator_2:
                getBinding().pager.setCurrentItem(1);
                break;
            case R.id.rl_group_home_indicator_3:
                getBinding().pager.setCurrentItem(2);
                break;
            case R.id.iv_group_alarm:{
                // Ignored while any task is marked running. The request carries no current push
                // state, and the new push values are taken from the response.
                if(!mTaskIng)
                    new PushSettingTask().execute();
            } break;
            case R.id.iv_edit_group:{
                // On page 0 the popup always opens. On page 2 the button opens the popup unless
                // comment edit mode is on, in which case it leaves that mode.
                if(currentSelectPager == 0){
                    showPopupMenu(v);
                }else if(currentSelectPager == 2){
                    if (!edit_flag_comment)                           //편집모드 아닌 경우
                        showPopupMenu(v);
                    else {                                             //편집모드인경우(comment만 해당)
                        // The flag was true on this path, so the toggle sets it false before
                        // setEditButton redraws the button and ActivityNonAction starts with
                        // NotiKind 4.
                        edit_flag_comment = !edit_flag_comment;         //편집모드 해제
                        setEditButton();
                        Intent intent = new Intent(getContext(),
                                ActivityNonAction.class);
                        intent.putExtra("NotiKind", 4);
                        startActivity(intent);
                    }
                }
            } break;
            case R.id.tv_again:{
                // Retry from the empty layout starts a new info load directly, without involving
                // mReData.
                if(!mTaskIng) {
                    aGroupInfoTask = new GroupInfoTask();
                    aGroupInfoTask.execute();
                }
            } break;
        }
    }

    /**
     * Inflates popup_menu_group_delete and trims it by grade and page. Captains on page 0 keep
     * both items, with the second item retitled. Captains on page 2 lose group_edit and the first
     * remaining item is retitled. Any other grade also loses group_edit and has the first
     * remaining item retitled.
     */
    private void showPopupMenu(View view){
        PopupMenu mPopupMenu = new PopupMenu(getContext(), view);
        MenuInflater inflater = mPopupMenu.getMenuInflater();
        Menu menu = mPopupMenu.getMenu();
        inflater.inflate(R.menu.popup_menu_group_delete, menu);

        if(user_grade.equals("captain")) {
            if(currentSelectPager == 0)
                mPopupMenu.getMenu().getItem(1).setTitle("삭제");
            else if(currentSelectPager == 2){
                mPopupMenu.getMenu().removeItem(R.id.group_edit);
                mPopupMenu.getMenu().getItem(0).setTitle("한마디 삭제");
            }
        }else {
            mPopupMenu.getMenu().removeItem(R.id.group_edit);
            mPopupMenu.getMenu().getItem(0).setTitle("탈퇴");
        }

        // Any exception thrown while handling a choice is swallowed and reported as not handled.
        mPopupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    switch (item.getItemId()) {
                        case R.id.group_edit: {
                            // Opens ActivityGroupCreate in edit mode. Here group_no is passed as a
                            // String, whereas the page Bundles carry it as an int.
                            Intent intent = new Intent(getContext(), ActivityGroupCreate.class);

                            intent.putExtra("group_no", Integer.toString(group_no));
                            intent.putExtra("group_name", group_name);
                            intent.putExtra("group_description", group_description);
                            intent.putExtra("group_image_url", group_image_url);
                            intent.putExtra("group_lock", group_lock);
                            intent.putExtra("group_upload_permission", group_upload_permission);
                            intent.putExtra("is_group_edit", true);

                            startActivity(intent);
                            return true;
                        }
                        case R.id.group_delete:{
                            if(currentSelectPager == 0) {            //홈
                                if(user_grade.equals("captain")) {
                                    // Example: a captain with group_member_count 2 only gets the
                                    // toast. With a count of 1, the kind 21 dialog opens under
                                    // request code 9, and its OK result starts the delete in
                                    // onActivityResult.
                                    if(group_member_count > 1)      //그룹원이 본인 밖에 없어야 삭제
                                        UtilsFunction.showToast(getContext(), getString(R.string.info_group_delete), Toast.LENGTH_SHORT);
                                    else{
                                        Intent intent = new Intent(getContext(),
                                                ActivityDialogTwoButton.class);
                                        intent.putExtra("kind", 21);
                                        startActivityForResult(intent, 9);
                                    }
                                }else{
                                    // A non-captain on the home page gets the kind 15 dialog under
                                    // request code 10, whose OK result starts a withdrawal.
                                    Intent intent = new Intent(getContext(),
                                            ActivityDialogTwoButton.class);
                                    intent.putExtra("kind", 15);
                                    startActivityForResult(intent, 10);
                                }
                            }else if(currentSelectPager == 2){  //한마디
                                // On the comment page, the delete item turns comment edit mode on,
                                // since the edit button only reaches this popup when the mode is
                                // off.
                                edit_flag_comment = !edit_flag_comment;
                                setEditButton();
                                Intent intent = new Intent(getContext(), ActivityNonAction.class);
                                intent.putExtra("NotiKind", 4);
                                startActivity(intent);
                            }
                            return true;
                        }
                        default:
                            return false;
                    }
                } catch (Exception oe) {
                    return false;
                }
            }
        });
        mPopupMenu.show();
    }

    /**
     * Public reset of edit mode: clears both static flags, restores the edit icon and starts
     * ActivityNonAction with NotiKind 4, as the other edit-mode changes do.
     */
    public void changeEditMode(){
        edit_flag_member=false;                                  //모드 해제
        edit_flag_comment=false;
        getBinding().ivEditGroup.setBackgroundResource(R.drawable.more_on_off);
        Intent intent = new Intent(getContext(), ActivityNonAction.class);
        intent.putExtra("NotiKind", 4);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled, so a cancelled result is dropped here even when it
        // was meant for a child page.
        if(resultCode == Activity.RESULT_OK){
            switch (requestCode) {
                case 9:             //그룹 삭제 확인 다이얼로그
                    // If another task is marked running, the confirmed delete or withdrawal is
                    // dropped without notice.
                    if (!mTaskIng) {
                        new GroupDeleteTask().execute(0);     //그룹삭제
                    }
                    break;
                case 10:            //그룹 탈퇴 확인 다이얼로그
                    if (!mTaskIng) {
                        new GroupDeleteTask().execute(1);     //그룹 탈퇴
                    }
                    break;
                default:
                    // Any other request code is forwarded only to the child page that matches the
                    // page currently selected.
                    List<Fragment> fragments = getChildFragmentManager().getFragments();
                    if(fragments != null) {
                        for (Fragment fragment : fragments) {
                            if (fragment != null) {
                                // Takes the text of Fragment.toString before the first '{', which
                                // for androidx fragments is the simple class name. For example,
                                // "FragmentGroupDeck{...}" yields "FragmentGroupDeck".
                                int size = fragment.toString().indexOf('{');
                                String cur_fragment = fragment.toString().substring(0, size);
                                if(currentSelectPager == 0){
                                    if(cur_fragment.equals("FragmentGroupHome")){
                                        fragment.onActivityResult(requestCode, resultCode, data);
                                    }
                                }else if(currentSelectPager == 1){
                                    if(cur_fragment.equals("FragmentGroupDeck")){
                                        fragment.onActivityResult(requestCode, resultCode, data);
                                    }
                                }else if(currentSelectPager == 2){
                                    if(cur_fragment.equals("FragmentGroupComment")){
                                        fragment.onActivityResult(requestCode, resultCode, data);
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_viewpager;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refetches when sUpdate was raised. The flag is cleared only after a successful load, so
        // a failed refetch is tried again on the next resume.
        if (sUpdate && !mTaskIng) {
            aGroupInfoTask = new GroupInfoTask();
            aGroupInfoTask.execute();
        }
    }

    /**
     * Returns a four-slot list: result code, error text, the group_tab_new object or null, and the
     * my_group_new string. It returns null only when cancelled.
     */
    private class GroupInfoTask extends AsyncTask<Void, Integer, ArrayList<Object>> {
        protected void onPreExecute() {
            // Set on the main thread before the background work, so the guarded click paths see it
            // immediately.
            mTaskIng = true;
            // The dialog is shown only while the fragment is attached to an activity.
            if (getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultList = new ArrayList<>();
            ArrayList<String> netKeyList;
            ArrayList<Object> netValueList;
            int result;
            String err = "";
            String my_group_new = "0";
            JSONObject new_group = null;

            if(!UtilsFunction.isNetworkAvailable(getContext())){
                // When offline, the task skips the request and returns -99 in the same four-slot
                // layout that onPostExecute reads.
                resultList.add(-99);
                resultList.add("");
                resultList.add(null);
                resultList.add("0");
                return resultList;
            }

            // Key and value lists are parallel: entry i of each forms one request parameter, so
            // additions must keep both lists in step.
            netKeyList = new ArrayList<>();
            netValueList = new ArrayList<>();
            netKeyList.add("action");
            netValueList.add("group_info2");

            netKeyList.add("deck_page_size");
            netValueList.add(Integer.toString(102));

            netKeyList.add("member_page_size");
            netValueList.add(Integer.toString(100));

            netKeyList.add("comment_page_size");
            netValueList.add(Integer.toString(102));

            netKeyList.add("group_no");
            netValueList.add(Integer.toString(group_no));

            JSONObject jObject = null;
            try {
                jp = new AppJson("http://server.example/do.php/", netKeyList, netValueList, 5000, 10000);

                jObject = jp.getJSONObject();
                // A status of "1" means success. Any other status is mapped to a result code and
                // error text by network_status_0.
                if (jObject.getString("status").equals("1")) {
                    result = 1;
                    response = jObject.getJSONObject("response");

                    // group_tab_new is optional. all_group_new is written straight into the static
                    // field on ActivityMainTab, and my_group_new falls back to "0" when absent.
                    if (!response.isNull("group_tab_new")) {
                        new_group = response.getJSONObject("group_tab_new");
                        if (!new_group.isNull("all_group_new"))
                            ActivityMainTab.all_group_new = new_group.getString("all_group_new");

                        if (!new_group.isNull("my_group_new"))
                            my_group_new = new_group.getString("my_group_new");
                        else
                            my_group_new = "0";
                    }else
                        my_group_new = "0";

                    // group_info is required, and its absence throws a JSONException that becomes
                    // a failure code. group_my_info is optional, and when missing the earlier push
                    // values and alarm_state stay as they were.
                    JSONObject group_info = response.getJSONObject("group_info");

                    if(!response.isNull("group_my_info")) {
                        JSONObject group_my_info = response.getJSONObject("group_my_info");
                        // Push values and alarm_state are updated here in the background, before
                        // onPostExecute redraws the alarm through resetUi.
                        push_1 = group_my_info.getString("push_1");
                        push_2 = group_my_info.getString("push_2");
                        push_3 = group_my_info.getString("push_3");
                        setPushAlarm();
                    }

                    JSONObject home_info = group_info.getJSONObject("home_info");
                    JSONObject member_info = group_info.getJSONObject("member_info");

                    // The static lists are replaced by each successful parse; setEditButton reads
                    // comment_list on later page changes.
                    member_list = member_info.getJSONArray("member_list");
                    new_member_list = member_info.getJSONArray("new_member_list");
                    admin_member_list = member_info.getJSONArray("admin_member_list");
                    deck_list = group_info.getJSONArray("deck_list");
                    comment_list = group_info.getJSONArray("comment_list");
                    new_info = group_info.getJSONObject("new_info");

                    // An empty new_info resets all flags and recent numbers to "0". A non-empty
                    // one must carry all six keys, or getString throws.
                    if(new_info.length() != 0) {
                        new_deck = new_info.getString("new_deck");
                        new_member = new_info.getString("new_member");
                        new_comment = new_info.getString("new_comment");

                        user_recent_deck_no = new_info.getString("user_recent_deck_no");
                        user_recent_member_no = new_info.getString("user_recent_member_no");
                        user_recent_comment_no = new_info.getString("user_recent_comment_no");
                    }else{
                        new_deck = "0";
                        new_member = "0";
                        new_comment = "0";

                        user_recent_deck_no = "0";
                        user_recent_member_no = "0";
                        user_recent_comment_no = "0";
                    }

                    // An empty home_info leaves the earlier group fields as they were. Otherwise
                    // every key is read with getString or getInt, so a missing key fails the load.
                    if (home_info.length() != 0) {
                        int size = home_info.length();
                        for (int i = 0; i < size; i++) {
                            group_name = home_info.getString("group_name");
                            group_description = home_info.getString("group_description");
                            group_lock = home_info.getString("group_lock");
                            group_image_url = home_info.getString("group_image_url");
                            group_thumbnail_image_url = home_info.getString("group_thumbnail_image_url");

                            captain_user_no = home_info.getInt("captain_user_no");
                            captain_name = home_info.getString("captain_name");
                            captain_status_message = home_info.getString("captain_status_message");
                            captain_image_url = home_info.getString("captain_image_url");

                            group_member_count = home_info.getInt("group_member_count");
                            group_deck_count = home_info.getInt("group_deck_count");
                            group_upload_permission = home_info.getString("group_upload_permission");
                            user_grade = home_info.getString("user_grade");
                        }
                        // Guests may view content only when group_lock is "0"; any other grade can
                        // always view. For example, a guest in a group with group_lock "1" gets
                        // isView false.
                        if(user_grade.equals("guest")) {
                            if(group_lock.equals("0"))
                                isView = true;
                            else
                                isView = false;
                        }else
                            isView = true;
                    }
                } else {
                    // network_status_0 supplies the result code at index 0 and the error text at
                    // index 1.
                    ArrayList<Object> returnList = UtilsFunction.network_status_0(getContext(), jObject);
                    result = (int) returnList.get(0);
                    err = (String) returnList.get(1);
                    new_group = null;
                }
            } catch (JSONException e) {
                // Both exception helpers turn the failure into a result code, tagged with this
                // task's simple class name; err stays empty.
                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
            }

            // Once cancelled, AsyncTask delivers the result to onCancelled instead of
            // onPostExecute, and null is what it receives.
            if (isCancelled()) {
                return null;
            }
            resultList.add(result);
            resultList.add(err);
            resultList.add(new_group);
            resultList.add(my_group_new);
            return resultList;
        }

        @Override
        protected void onCancelled(ArrayList<Object> result) {
            // Clears the flag so retry and resume can start a load again. The dialog needs no
            // dismissing, because the only cancel path is the dialog's own cancel.
            mTaskIng = false;
            super.onCancelled(result);
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // Cleared before the attachment check, so a task finishing after detachment still
            // frees the flag.
            mTaskIng = false;
            if (getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                if (result != null) {
                    int return_value = (int) result.get(0);
                    String return_err = (String) result.get(1);

                    if (return_value != 1)
                        loadingSuccess(false);
                    else
                        loadingSuccess(true);

                    if (return_value == 1) {
                        JSONObject new_group = (JSONObject) result.get(2);
                        String receive_my_group_new = (String) result.get(3);

                        // The adapter is built on the first success or when sUpdate is set.
                        // Otherwise the existing pages keep the arguments they were created with,
                        // while resetUi still refreshes the title, deck count and dots.
                        if (sUpdate || !mIsSetAdapter) {
                            if (fm != null) {
                                try {
                                    mPagerAdapter = new PagerAdapter(fm);
                                    getBinding().pager.setAdapter(mPagerAdapter);
                                    mIsSetAdapter = true;

                                    // On the first load, the page is moved only when the arguments
                                    // asked for a page other than 0. For example,
                                    // current_select_pager 2 moves to page 2, and onPageSelected
                                    // then restyles the tabs.
                                    if(sUpdate || currentSelectPager != 0){   //최초변화가 아닌경우
                                        getBinding().pager.setCurrentItem(currentSelectPager);
                                    }
                                } catch (Exception e) { }
                            }
                        }
                        FragmentGroupViewpager.this.resetUi();

                        // FragmentGroupMy is marked for refresh only on a change from "0" to "1";
                        // the received value is then stored whatever it is.
                        if (ActivityMainTab.my_group_new.equals("0") && receive_my_group_new.equals("1")) {
                            FragmentGroupMy.sUpdate = true;
                        }
                        ActivityMainTab.my_group_new = receive_my_group_new;

                        // setGroupNew receives the group_tab_new object, which is null when the
                        // response had none.
                        if (ActivityMainTab.sContext != null) {
                            ((ActivityMainTab)ActivityMainTab.sContext).setGroupNew(new_group, false);
                        }

                        // Cleared only here, after a successful load, so onResume keeps retrying
                        // until one succeeds.
                        sUpdate = false;

                    } else if (return_value == 3) {
                        getBinding().tvEmpty.setText(return_err);
                    } else if (return_value == -88) {
                        return_err = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                        getBinding().tvEmpty.setText(return_err);
                    } else if (return_value == -99) {
                        getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Sends a group push setting request and redraws the alarm from the returned values. Its
     * result list holds a result code and error text.
     */
    private class PushSettingTask extends AsyncTask<Void, Integer, ArrayList<Object>> {
        protected void onPreExecute() {
            mTaskIng = true;
            // Unlike GroupInfoTask, this shows the dialog without checking that the fragment is
            // attached.
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> resultList = new ArrayList<>();
            ArrayList<String> netKeyList;
            ArrayList<Object> netValueList;
            int result;
            String err="";

            if(!UtilsFunction.isNetworkAvailable(getContext())){
                resultList.add(-99);
                resultList.add("");
                return resultList;
            }

            netKeyList = new ArrayList<>();
            netValueList = new ArrayList<>();
            netKeyList.add("action");
            netValueList.add("push_setting");

            netKeyList.add("group_no");
            netValueList.add(Integer.toString(group_no));

            netKeyList.add("login_id");
            // The request carries the stored login id and key from AppConst alongside the group
            // number.
            netValueList.add(AppConst.loginId);

            netKeyList.add("login_key");
            netValueList.add(AppConst.loginKey);

            netKeyList.add("push_type");
            netValueList.add("group");

            netKeyList.add("push_key");
            netValueList.add("0");

            JSONObject jObject = null;
            try {
                jp = new AppJson("https://server.example/do.php/", netKeyList, netValueList, 5000, 10000);

                jObject = jp.getJSONObject();
                if (jObject.getString("status").equals("1")) {
                    result = 1;
                    response = jObject.getJSONObject("response");

                    // Each push value is replaced only when present in the response; missing ones
                    // keep their earlier value before alarm_state is recomputed.
                    if(!response.isNull("push_group_1"))
                        push_1 = response.getString("push_group_1");

                    if(!response.isNull("push_group_2"))
                        push_2 = response.getString("push_group_2");

                    if(!response.isNull("push_group_3"))
                        push_3 = response.getString("push_group_3");

                    setPushAlarm();
                } else {
                    ArrayList<Object> returnList = UtilsFunction.network_status_0(getContext(), jObject);
                    result = (int) returnList.get(0);
                    err = (String) returnList.get(1);
                }
            } catch (JSONException e) {
                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
            }

            if (isCancelled()) {
                return null;
            }
            resultList.add(result);
            resultList.add(err);
            return resultList;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // The dialog is dismissed and the flag cleared before the attachment check, so both
            // happen even if the fragment has been detached.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;

            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    int return_value = (int) result.get(0);
                    String return_err = (String) result.get(1);

                    if (return_value == 1) {
                        // On success only the alarm icon is redrawn; setPushAlarmUi hides it when
                        // the new state is 2.
                        setPushAlarmUi();
                        UtilsFunction.showSnackbar(getLifecycleActivity(), null, 0, "설정되었습니다. 그룹 알림 소리는 홈 탭 - 왼쪽 상단 메뉴 - 설정 - 알림 소리 설정에서 설정할 수 있습니다.", true, 30000);
                    } else if (return_value == 3) {
                        UtilsFunction.showToast(getContext(), return_err, Toast.LENGTH_SHORT);
                    } else if (return_value == -99) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    } else if (return_value == -88) {
                        return_err = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(getContext(), return_err, Toast.LENGTH_SHORT);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Takes kind 0 for a group delete and any other value for a withdrawal. It returns the result
     * code, the error text and the kind, so onPostExecute can choose the follow-up.
     */
    private class GroupDeleteTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
        protected void onPreExecute() {
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Integer... params) {
            ArrayList<Object> resultList = new ArrayList<>();
            ArrayList<String> netKeyList;
            ArrayList<Object> netValueList;
            int result;
            // A kind argument is required; calling execute with no arguments fails on this index.
            int kind = params[0];
            String err="";

            if(!UtilsFunction.isNetworkAvailable(getContext())){
                resultList.add(-99);
                resultList.add("");
                resultList.add(kind);
                return resultList;
            }

            netKeyList = new ArrayList<>();
            netValueList = new ArrayList<>();
            netKeyList.add("action");
            // Only kind 0 sends group_delete; every other kind sends group_withdrawal.
            if (kind == 0)
                netValueList.add("group_delete");
            else
                netValueList.add("group_withdrawal");

            netKeyList.add("group_no");
            netValueList.add(Integer.toString(group_no));

            JSONObject jObject = null;
            try {
                jp = new AppJson("http://server.example/do.php/", netKeyList, netValueList, 5000, 10000);

                jObject = jp.getJSONObject();
                if (jObject.getString("status").equals("1")) {
                    result = 1;
                } else {
                    ArrayList<Object> returnList = UtilsFunction.network_status_0(getContext(), jObject);
                    result = (int) returnList.get(0);
                    err = (String) returnList.get(1);
                }
            } catch (JSONException e) {
                result = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                result = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObject);
            }

            resultList.add(result);
            resultList.add(err);
            resultList.add(kind);

            return resultList;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;

            if (getLifecycleActivity() != null && isAdded()) {
                if (result != null) {
                    int return_value = (int) result.get(0);
                    String return_err = (String) result.get(1);

                    if (return_value == 1) {
                        int kind = (int) result.get(2);

                        // Raises refresh flags on several screens, including this class's own
                        // static sUpdate, so this fragment refetches on its next resume.
                        FragmentGroupMy.sUpdate = true;
                        FragmentGroupAll.sUpdate = true;
                        FragmentGroupAllSearch.sUpdate = true;
                        FragmentGroupViewpager.sUpdate = true;
                        ActivityMainTab.sUpdate = true;
                        Intent intent = new Intent(getContext(),
                                ActivityNonAction.class);
                        intent.putExtra("NotiKind", 4);
                        startActivity(intent);

                        // After a delete the screen is popped through backStack; after a
                        // withdrawal it stays, and the raised sUpdate reloads it on resume.
                        if (kind == 0) {
                            UtilsFunction.showToast(getContext(), "삭제했습니다.", Toast.LENGTH_SHORT);
                            ((ActivityMainTab)getContext()).backStack();
                        } else {
                            UtilsFunction.showToast(getContext(), "탈퇴했습니다.", Toast.LENGTH_SHORT);
                        }

                    } else if (return_value == 3) {
                        UtilsFunction.showToast(getContext(), return_err, Toast.LENGTH_SHORT);
                    } else if (return_value == -99) {
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    } else if (return_value == -88) {
                        return_err = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                        UtilsFunction.showToast(getContext(), return_err, Toast.LENGTH_SHORT);
                    }
                }
            }
            super.onPostExecute(result);
        }
    }

    /**
     * Redraws the header and buttons from the current fields after a successful load: title, deck
     * count, edit button, alarm icon and the three new-content dots.
     */
    private void resetUi(){
        getBinding().tvTitle.setText(group_name);
        // Clears only the strike-through bit and keeps the other paint flags. For example, flags
        // holding strike-through and anti-alias leave only anti-alias set.
        getBinding().tvTitle.setPaintFlags(getBinding().tvTitle.getPaintFlags() &~ Paint.STRIKE_THRU_TEXT_FLAG);
        // The deck count is formatted through UtilsFunction.getNumberFormat before it is shown
        // next to the second tab.
        getBinding().tvGroupHomeIndicator2Count.setText(UtilsFunction.getNumberFormat(group_deck_count));

        // On page 2 this checks only the captain grade. setEditButton, which runs on page changes,
        // also requires a non-empty comment_list.
        if(currentSelectPager == 0){
            if(user_grade.equals("guest"))
                getBinding().ivEditGroup.setVisibility(View.INVISIBLE);
            else
                getBinding().ivEditGroup.setVisibility(View.VISIBLE);
        }else if(currentSelectPager == 2){
            if(user_grade.equals("captain"))
                getBinding().ivEditGroup.setVisibility(View.VISIBLE);
            else
                getBinding().ivEditGroup.setVisibility(View.INVISIBLE);
        }else{
            getBinding().ivEditGroup.setVisibility(View.INVISIBLE);
        }

        // Sets a first visibility, and setPushAlarmUi then applies the same rules again and also
        // picks the on or off icon.
        if ((alarm_state == 2) || currentSelectPager != 0 || user_grade.equals("guest"))
            getBinding().ivGroupAlarm.setVisibility(View.GONE);
        else
            getBinding().ivGroupAlarm.setVisibility(View.VISIBLE);
        setPushAlarmUi();

        // Dots follow the freshly loaded flags even for the page already selected; changeMenu
        // clears a dot only when its page is selected again.
        if(new_member.equals("1"))
            getBinding().ivGroupHomeIndicator1.setVisibility(View.VISIBLE);
        else
            getBinding().ivGroupHomeIndicator1.setVisibility(View.GONE);

        if(new_deck.equals("1"))
            getBinding().ivGroupHomeIndicator2.setVisibility(View.VISIBLE);
        else
            getBinding().ivGroupHomeIndicator2.setVisibility(View.GONE);

        if(new_comment.equals("1"))
            getBinding().ivGroupHomeIndicator3.setVisibility(View.VISIBLE);
        else
            getBinding().ivGroupHomeIndicator3.setVisibility(View.GONE);
    }
}
