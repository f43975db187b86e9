/*
 * Loads group data from the network and shows it in a two-page pager: page 0 is the list of all
 * groups, page 1 is the user's own groups. GroupAllListTask runs the request, shows a progress
 * dialog and stores the two lists in the static arrays jsonArray_group_all and jsonArray_group_my.
 * Its result code then either reveals the pager or shows an empty panel with a message. The task
 * runs once when the activity is created, again on resume when the static sUpdate flag is set, and
 * when the retry text is tapped. The taskIng flag keeps these triggers from running two tasks at
 * once.
 */
package com.obnevan.amgigorae.tab;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentTabGroupBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.group.ActivityGroupCreate;
import com.obnevan.amgigorae.group.FragmentGroupAll;
import com.obnevan.amgigorae.group.FragmentGroupMy;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentTabGroup extends BaseDataBindingFragment<FragmentTabGroupBinding> implements View.OnClickListener {

    /**
     * The task that is running or last ran, kept so the progress dialog's cancel listener can stop
     * it.
     */
    private GroupAllListTask aGroupAllListTask = null;
    private PagerAdapter mPagerAdapter;
    private CustomProgressDialog mDialog;
    private FragmentManager fm;
    /**
     * Selected page, 0 or 1. The page listener updates it, and changeMenu, moveTop and the restore
     * after a reload all read it.
     */
    private int currentPageDeck = 0;
    /**
     * True from onPreExecute until onPostExecute or onCancelled. While it is true, onResume and
     * the retry button start no new task.
     */
    private boolean taskIng=false;
    /**
     * Makes onActivityCreated start a load only once per fragment instance, even if that callback
     * runs again for a recreated view.
     */
    private boolean reData=false;
    /**
     * Set once an adapter is attached. A later success builds a new adapter only when sUpdate is
     * also set.
     */
    private boolean isSetAdapter=false;

    /**
     * Static reload request. When true, onResume refetches and a successful result rebuilds the
     * adapter and returns to the saved page. onPostExecute clears it, but onCancelled does not.
     */
    public static boolean sUpdate = false;
    /**
     * Both arrays are replaced on every response whose status is "1", including one whose public
     * list is empty.
     */
    public static JSONArray jsonArray_group_all = null;
    public static JSONArray jsonArray_group_my = null;

    /**
     * Raw "public_group_order" string from the last successful response.
     */
    public static String sPublicGroupOrder;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBinding().includeMenu.tvLeftMenu.setText(getString(R.string.Tab5));

        mDialog = CustomProgressDialog.buildDialog(getContext());
        getBinding().includeMenu.rlLeftMenu.setOnClickListener(this);
        getBinding().rlAllGroup.setOnClickListener(this);
        getBinding().rlMyGroup.setOnClickListener(this);
        getBinding().ivCreate.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);
        // A cancelable dialog lets the user abort the load with back. The listener cancels the
        // task, so AsyncTask calls onCancelled instead of onPostExecute.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(aGroupAllListTask != null && aGroupAllListTask.getStatus() == AsyncTask.Status.RUNNING){
                    aGroupAllListTask.cancel(true);
                }
            }
        });

        ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The index is stored before changeMenu runs, because changeMenu styles the tab
                // headers from this field.
                currentPageDeck=position;
                getBinding().pager.setCurrentItem(position);
                changeMenu();
            }
        };
        setMenuNew(ActivityMainTab.mIsNewMenu);
        fm = getChildFragmentManager();
        // A limit of 1 keeps the other page alive, so both pages stay in memory.
        getBinding().pager.setOffscreenPageLimit(1);
        getBinding().pager.addOnPageChangeListener(pageChangeListener);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(!reData){
            aGroupAllListTask = new GroupAllListTask();
            aGroupAllListTask.execute();
            reData=true;
        }
    }
    /**
     * The empty panel and the pager are mutually exclusive; exactly one of them is visible.
     */
    private void loadingSuccess(boolean OK) {
        if(OK){
            getBinding().rlEmpty.setVisibility(View.GONE);
            getBinding().pager.setVisibility(View.VISIBLE);
        }else{
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().pager.setVisibility(View.GONE);
        }
    }
    /**
     * The badge shows only when my_group_new is exactly "1". A null, empty or any other value
     * hides it.
     */
    public void setMyGroupNew() {
        if(ActivityMainTab.my_group_new != null && ActivityMainTab.my_group_new.length()!=0){
            if(ActivityMainTab.my_group_new.equals("1")){
                getBinding().ivMyGroup.setVisibility(View.VISIBLE);
            }else{
                getBinding().ivMyGroup.setVisibility(View.GONE);
            }
        }else{
            getBinding().ivMyGroup.setVisibility(View.GONE);
        }
    }
    public void setMenuNew(boolean setSuu){
        // Any exception while touching the views is swallowed, so a failed call leaves the badge
        // as it was.
        try{
            if(setSuu){
                getBinding().includeMenu.ivNew.setVisibility(View.VISIBLE);
            }else{
                getBinding().includeMenu.ivNew.setVisibility(View.GONE);
            }

        }catch (Exception e){ }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a reload was requested and no task is in progress.
        if(sUpdate && !taskIng){
            aGroupAllListTask = new GroupAllListTask();
            aGroupAllListTask.execute();
        }
    }
    public void moveTop(){
        try {
            // The adapter is null until the first successful load, so this does nothing before
            // then.
            if(mPagerAdapter != null) {
                mPagerAdapter.moveTop();
            }
        }catch (Exception ignored){ }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_left_menu:
                if (ActivityMainTab.sContext != null) {
                    ((ActivityMainTab) ActivityMainTab.sContext).setOpenDrawer();
                }
                break;
            case R.id.tv_again:
                if(!taskIng) {
                    aGroupAllListTask = new GroupAllListTask();
                    aGroupAllListTask.execute();
                }
                break;
            case R.id.rl_all_group: //전체그룹
                getBinding().pager.setCurrentItem(0);
                break;
            case R.id.rl_my_group: //내그룹
                getBinding().pager.setCurrentItem(1);
                break;
            case R.id.iv_create:
                // A loginNo of 0 means not logged in. The two-button dialog is opened with request
                // code 5, and onActivityResult opens the login screen if it returns RESULT_OK.
                if(AppConst.loginNo == 0) { //로그인 필요..
                    Intent in = new Intent(getContext(), ActivityDialogTwoButton.class);
                    in.putExtra("kind", 1);
                    startActivityForResult(in, 5);
                }else{
                    startActivity(new Intent(getContext(), ActivityGroupCreate.class));
                }
                break;
        }

    }//onclick

    /**
     * Highlights the selected tab header with the title colour, a focused background and bold
     * text. Any index other than 0 or 1 leaves the styling unchanged.
     */
    private void changeMenu() {
        if(currentPageDeck == 0){
            getBinding().tvAllGroup.setTextColor(ContextCompat.getColor(getContext(), R.color.title));
            getBinding().tvMyGroup.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));

            getBinding().rlAllGroup.setBackgroundResource(R.drawable.bg_general_tab_f);
            getBinding().rlMyGroup.setBackgroundResource(R.drawable.bg_general_tab_n);

            getBinding().tvAllGroup.setTypeface(null, Typeface.BOLD);
            getBinding().tvMyGroup.setTypeface(null, Typeface.NORMAL);
        }else if(currentPageDeck == 1){
            getBinding().tvAllGroup.setTextColor(ContextCompat.getColor(getContext(), R.color.text_main));
            getBinding().tvMyGroup.setTextColor(ContextCompat.getColor(getContext(), R.color.title));

            getBinding().rlAllGroup.setBackgroundResource(R.drawable.bg_general_tab_n);
            getBinding().rlMyGroup.setBackgroundResource(R.drawable.bg_general_tab_f);

            getBinding().tvAllGroup.setTypeface(null, Typeface.NORMAL);
            getBinding().tvMyGroup.setTypeface(null, Typeface.BOLD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == 5) { //로그인화면-
            startActivity(new Intent(getContext(),ActivityLogin.class));
        }
    }

    private class GroupAllListTask extends AsyncTask<Boolean, Integer, Integer> {
        /**
         * Filled on the background thread when the status is not "1", and shown only for result
         * code 3.
         */
        private String reasonFail="";
        @Override
        protected void onPreExecute() {
            taskIng=true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Boolean... params) {
            // Result codes: -99 means no network, 1 means success with a non-empty public list and
            // 4 means success with an empty one. Other values come from the UtilsFunction helpers.
            // onPostExecute handles 1, 3, 4, 77, -88 and -99.
            int nResult=0;
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                nResult = -99;
                return nResult;
            }
            JSONObject jsono = null;
            ArrayList<String> resKeyList = new ArrayList<>();
            ArrayList<Object> resDataList = new ArrayList<>();
            // Keys and values go into two parallel lists matched by index: action=group_list2,
            // page_size=102, group_type=all.
            resDataList.add("group_list2");
            resKeyList.add("action");
            resDataList.add(Integer.toString(102));
            resKeyList.add("page_size");
            resDataList.add("all");
            resKeyList.add("group_type");
            try {
                AppJson appJsoon = new AppJson("http://api.example/do.php/", resKeyList, resDataList, 5000, 10000);
                jsono = appJsoon.getJSONObject();
                if (jsono.getString("status").equals("1")) {
                    //성공
                    JSONObject json_response = jsono.getJSONObject("response");
                    jsonArray_group_all = json_response.getJSONArray("public_group_list");
                    jsonArray_group_my = json_response.getJSONArray("my_group_list");

                    sPublicGroupOrder = json_response.getString("public_group_order");
                    // my_group_new is overwritten only when the response carries a non-null value;
                    // otherwise the previous value stays.
                    if(!json_response.isNull("my_group_new")){
                        ActivityMainTab.my_group_new = json_response.getString("my_group_new");
                    }
                    // An empty public list yields 4 even though the arrays were already stored, so
                    // the pager stays hidden and the "could not fetch group info" text is shown.
                    if (jsonArray_group_all.length() == 0) nResult = 4;
                    else nResult = 1;
                } else { //실패
                    ArrayList<Object> infoF = UtilsFunction.network_status_0(getContext(), jsono);
                    nResult = (int) infoF.get(0);
                    reasonFail = (String) infoF.get(1);
                }
            } catch (JSONException je) {
                nResult = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), je.toString());
            } catch (Exception e) {
                nResult = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), jsono);
            }
            // A cancelled task returns null. onPostExecute also treats null as "skip the UI" if it
            // is ever reached.
            if (isCancelled()) {
                return null;
            }
            return nResult;
        }

        @Override
        protected void onPostExecute(Integer result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            // If the fragment is detached or the result is null, only the flags are reset.
            // Touching the binding without an activity would fail.
            if (getLifecycleActivity() == null || !isAdded() || result == null) {
                taskIng = false;
                sUpdate=false;
                super.onPostExecute(result);
                return;
            }
            if (result == 1) {
                loadingSuccess(true);
            } else {
                loadingSuccess(false);
            }
            if (result == 1) {
                // A rebuilt adapter creates fresh child fragments. If building throws, the
                // exception is swallowed and isSetAdapter stays false, so the next success tries
                // again.
                if(sUpdate || !isSetAdapter) {
                    if (fm != null) {
                        try {
                            mPagerAdapter = new PagerAdapter(fm);
                            getBinding().pager.setAdapter(mPagerAdapter);
                            isSetAdapter = true;
                        } catch (Exception ne) {
                        }
                    }
                    // setAdapter puts the pager back on the first page, so the saved page is
                    // restored after a requested reload.
                    if(sUpdate) {
                        getBinding().pager.setCurrentItem(currentPageDeck);
                    }
                }
                setMyGroupNew();
                // Tells the main activity about the group badge after the fragment's own badge is
                // updated.
                if (ActivityMainTab.sContext != null) {
                    ((ActivityMainTab)ActivityMainTab.sContext).setGroupNew(null, true);
                }
            } else if (result == 3) {
                getBinding().tvEmpty.setText(reasonFail);
            }else if (result == 4) {
                getBinding().tvEmpty.setText("그룹 정보를 가져오지 못했습니다.");
            } else if (result == 77) {//업데이트
                Intent intent_next = new Intent(getContext(), ActivityDialogUpdate.class);
                startActivity(intent_next);
            } else if (result == -88) { //접속거부
                String str = (String) UtilsFunction.http_connect_error(getContext(), this.getClass()
                        .getSimpleName()).get(1);
                getBinding().tvEmpty.setText(str);
            }else if (result == -99) {//network error
                getBinding().tvEmpty.setText(getString(R.string.info_network_connect_fail));
            }
            // Codes not listed above still show the empty panel but leave its text as it was. For
            // example, a result of 2 shows the empty panel with the old message.
            taskIng = false;
            sUpdate=false;
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(Integer result) {
            super.onCancelled(result);
            taskIng=false;
            // Resets taskIng first so retry works again, then shows the cancel message only if the
            // fragment is still attached.
            if (getLifecycleActivity() == null || !isAdded()) {
                return;
            }
            getBinding().tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
        }

    }
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tab_group;
    }

    /**
     * A fixed two-page adapter. Each adapter instance creates its two list fragments once and
     * returns the same objects on every getItem call.
     */
    public class PagerAdapter extends FragmentStatePagerAdapter {
        private final int MAX_PAGE = 2;
        /**
         * A placeholder until getItem assigns one of the two list fragments.
         */
        private Fragment cur_fragment = new Fragment();

        private FragmentGroupAll fragAll = new FragmentGroupAll();
        private FragmentGroupMy fragMy = new FragmentGroupMy();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Positions outside 0..1 return null.
            if (position < 0 || getCount() <= position)
                return null;
            switch (position) {
                case 0:  //  전체그룹
                    cur_fragment = fragAll;
                    break;
                case 1: // 내그룹
                    cur_fragment = fragMy;
                    break;
            }
            return cur_fragment;
        }

        /**
         * Scrolls the list on the selected page to the top. Any value other than 0 or 1 falls back
         * to the all-groups list.
         */
        public void moveTop(){
            if(currentPageDeck == 0){
                fragAll.moveTop();
            }else if(currentPageDeck == 1){
                fragMy.moveTop();
            }else{
                fragAll.moveTop();
            }
        }
        @Override
        public int getCount() {
            return MAX_PAGE;
        }
    }
}
