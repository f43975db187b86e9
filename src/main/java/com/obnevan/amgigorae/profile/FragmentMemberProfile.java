/*
 * Shows one member's profile screen. On first activity creation it starts a background request
 * that posts action "profile" with the member number. The parsed values go into instance fields,
 * and the deck and group lists go into static arrays. The task then fills the bound views and
 * builds a two-page pager. A second task toggles whether the viewer is a fan and updates the fan
 * count locally without refetching. The static sUpdate flag makes onResume refetch, and cancelling
 * the progress dialog cancels a running stored profile task.
 */
package com.obnevan.amgigorae.profile;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentMemberProfileBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//회원 프로파일
public class FragmentMemberProfile extends BaseDataBindingFragment<FragmentMemberProfileBinding> implements View.OnClickListener {
    /**
     * Built in onViewCreated; both tasks show it before their request and dismiss it in
     * onPostExecute.
     */
    private CustomProgressDialog mDialog;
    private FragmentManager fm;
    private PagerAdapter mPagerAdapter;
    /**
     * PagerAdapter takes its page count from this array's length, so index 0 is the deck page and
     * index 1 is the group page.
     */
    private final String[] TITLE = {"내 업로드 단어장", "내 관리 그룹"};
    /**
     * Holds the task started by onActivityCreated or the retry button, so the dialog's cancel
     * listener can stop it. The refresh task that onResume starts is not stored here.
     */
    private MemberProfileTask aMemberProfileTask = null;
    private String MemberName = "";
    private String MemberID = "";
    private String MemberMessageState = "";
    private String MemberMessageProfile = "";
    private String MemberImageSaveNameProfile = "";
    private String MemberImageSaveNameBG = "";
    private String loginType = "";
    private String hardLevelName = "";
    private String hardLevelImgUrl = "";
    private int MemberNo = 0;
    private int MemberFanCount = 0;
    private int MemberTotalRankScore = 0;
    private int MemberTotalRank = 0;
    private int user_deck_count = 0;
    private int user_group_count = 0;
    /**
     * Set to 1 when the server's is_fan says the viewer is a fan. FanAddTask sends the opposite
     * value and flips this field only after a successful reply.
     */
    private int MemberFanOK = 0;
    /**
     * Set after the first launch, so another onActivityCreated call on the same instance does not
     * fetch again.
     */
    private boolean isData = false;
    /**
     * When true, onResume starts a new profile fetch. Every profile task that reaches
     * onPostExecute resets it to false, but onCancelled leaves it as it is.
     */
    public static boolean sUpdate = false;
    /**
     * Public static large-image URL. Tapping iv_profile opens the picture activity only when this
     * is non-empty. It is cleared before the first fetch, so a tap does nothing until this
     * member's data arrives.
     */
    public static String MemberImageSaveNameProfilelarge ="";
    /**
     * Per-instance copy of the large URL, so that onResume can write this member's value back into
     * the shared static field.
     */
    private String MemberImageSaveNameLarge = "";
    /**
     * Replaced on every successful fetch and shared by all instances of this fragment, so the last
     * profile loaded wins.
     */
    public static JSONArray jsonArray_deck, jsonArray_group;
    /**
     * True from onPreExecute until onPostExecute or onCancelled. The retry button checks it so it
     * does not start a second request.
     */
    private boolean taskIng = false;

    @Override protected int getLayoutResId() {
        return R.layout.fragment_member_profile;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Requires arguments to be set. A missing MemberNo reads as 0.
        MemberNo = getArguments().getInt("MemberNo", 0);
        // Zero is treated as a withdrawn member: the fragment shows a toast and pops itself.
        // onActivityCreated also checks MemberNo > 0, so no request is sent.
        if (MemberNo == 0) {
            UtilsFunction.showToast(getContext(), "탈퇴한 회원입니다.", Toast.LENGTH_SHORT);
            ((ActivityMainTab) getContext()).backStack();
            return;
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mDialog = CustomProgressDialog.buildDialog(getContext());
        getBinding().rlBack.setOnClickListener(this);
        getBinding().ivFan.setOnClickListener(this);
        getBinding().ivProfile.setOnClickListener(this);
        getBinding().tvEditProfile.setOnClickListener(this);
        getBinding().tvAgain.setOnClickListener(this);
        // A child manager keeps the pager's page fragments nested inside this fragment.
        fm = getChildFragmentManager();

        mDialog.setCancelable(true);
        // The listener calls cancel(true) only while the stored task is RUNNING. The cancelled
        // task then ends in onCancelled, which shows the cancel message.
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override public void onCancel(DialogInterface dialog) {
                //대화상자 취소 처리
                if (aMemberProfileTask != null && aMemberProfileTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aMemberProfileTask.cancel(true);
                }

            }
        });

    }


    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs only once per instance, and only for a real member number.
        if (!isData && MemberNo>0) {
            MemberImageSaveNameProfilelarge="";
            aMemberProfileTask = new MemberProfileTask();
            aMemberProfileTask.execute();
            isData = true;
        }
    }

    /**
     * Switches between the empty/error panel and the content panel. Every non-success status shows
     * the empty panel.
     */
    private void loadingSuccess(boolean success) {
        if (success) {
            getBinding().rlEmpty.setVisibility(View.GONE);
            getBinding().rlAllInfo.setVisibility(View.VISIBLE);
        } else {
            getBinding().rlEmpty.setVisibility(View.VISIBLE);
            getBinding().rlAllInfo.setVisibility(View.GONE);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        MemberImageSaveNameProfilelarge = MemberImageSaveNameLarge; //위에 열렸던 다른 회원 프로필이 덮어쓴 큰 사진 주소를 이 회원 것으로 되돌림
        // This refresh is not kept in aMemberProfileTask, so cancelling the dialog will not stop
        // it. It still sets taskIng, which blocks the retry button while it runs.
        if(sUpdate) new MemberProfileTask().execute();
    }

    @Override public void onClick(View v) {
        switch(v.getId()) {
            case R.id.rl_back:
                ((ActivityMainTab) getContext()).backStack();
                break;
            case R.id.iv_fan:
                // A logged-in viewer (loginNo != 0) toggles fan state directly. A guest gets a
                // two-button dialog of kind 1 under request code 5, handled in onActivityResult.
                if (AppConst.loginNo != 0) new FanAddTask().execute();
                else {
                    Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                    intent.putExtra("kind", 1);
                    startActivityForResult(intent, 5);
                }
                break;
            case R.id.iv_profile:
                if (UtilsFunction.isNetworkAvailable(getContext())) {
                    // With network but an empty large URL, the tap silently does nothing. Only a
                    // missing network shows a toast.
                    if(MemberImageSaveNameProfilelarge!=null&&MemberImageSaveNameProfilelarge.length()!=0){
                        Intent intent = new Intent(getContext(), ActivityMemberProfilePicture.class);
                        startActivity(intent);
                    }
                }
                else UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                break;
            case R.id.tv_edit_profile:
                // Passes the values loaded by the last successful fetch, so before any fetch these
                // are empty strings.
                Intent intent = new Intent(getContext(), ActivityEditProfile.class);
                intent.putExtra("image_profile_url", MemberImageSaveNameProfile);
                intent.putExtra("image_bg_url", MemberImageSaveNameBG);
                intent.putExtra("name", MemberName);
                intent.putExtra("msg1", MemberMessageState);
                intent.putExtra("msg2", MemberMessageProfile);
                startActivity(intent);
                break;
            case R.id.tv_again:
                // Prevents overlapping profile requests when the retry text is tapped repeatedly.
                if(!taskIng){
                    aMemberProfileTask = new MemberProfileTask();
                    aMemberProfileTask.execute();
                }
                break;
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch(requestCode) {
            case 5:
                // Only a RESULT_OK answer from the login prompt opens the login screen, with kind
                // "3".
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent1 = new Intent(getContext(), ActivityLogin.class);
                    intent1.putExtra("kind", "3");
                    startActivity(intent1);
                }
                break;
        }
    }

    /**
     * Returns a two-item list: [status, message]. Status 1 fills the content, 3 shows the server
     * message, -88 shows a connection-error message, and -99 means offline. Any other value only
     * shows the empty panel.
     */
    private class MemberProfileTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override protected void onPreExecute() {
            // Set before the request so the retry button is blocked while it runs.
            taskIng = true;
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override protected ArrayList<Object> doInBackground(Void... params) {
            int status = 0;
            String msg = "";
            JSONObject jObj = null;

            ArrayList<Object> results = new ArrayList<Object>();

            // Offline short-circuits with status -99 and an empty message, without contacting the
            // server.
            boolean isConnected = UtilsFunction.isNetworkAvailable(getContext());
            if (!isConnected) {
                results.add(-99);
                results.add("");
                return results;
            }

            //정보 추출
            ArrayList<String> title= new ArrayList<>();
            ArrayList<Object> data = new ArrayList<>();

            // The two lists are parallel: title.get(i) is the parameter name for data.get(i), here
            // action=profile and user_no=MemberNo.
            data.add("profile"); title.add("action");
            data.add(Integer.toString(MemberNo)); title.add("user_no");
            try {
                AppJson ajson = new AppJson("http://app.server.example/do.php/", title, data, 5000, 10000);
                jObj = ajson.getJSONObject();

                // The status comes back as a string and is compared with "1".
                if(jObj.getString("status").equals("1")) {
                    JSONObject response = jObj.getJSONObject("response");
                    JSONObject profile = response.getJSONObject("profile");

                    // Counts are read first. A missing key throws a JSONException that is caught
                    // below, and any fields already assigned keep their new values.
                    user_group_count = profile.getInt("group_count");
                    user_deck_count = profile.getInt("deck_count");
                    // User fields are updated only when both user_info and user_rank are present.
                    // Otherwise the previous values stay, which are empty strings and zeros on a
                    // first load.
                    if (!profile.isNull("user_info")&&!profile.isNull("user_rank")) {
                        JSONObject user_info = profile.getJSONObject("user_info");
                        JSONObject user_rank = profile.getJSONObject("user_rank");
                        if (user_info != null) {
                            MemberName = user_info.getString("user_name");
                            MemberID = user_info.getString("login_id");
                            MemberMessageState = user_info.getString("user_status_message");
                            MemberMessageProfile = user_info.getString("user_description");
                            if (user_rank != null) {
                                MemberTotalRankScore = user_rank.getInt("score");
                                MemberTotalRank = user_rank.getInt("rank");
                            }
                            MemberFanCount = user_info.getInt("user_fan_count");
                            MemberFanOK = user_info.getInt("is_fan");
                            MemberImageSaveNameProfilelarge = user_info.getString("user_large_image_url");
                            // Keeps a per-instance copy so onResume can restore the shared static
                            // field.
                            MemberImageSaveNameLarge = MemberImageSaveNameProfilelarge;
                            MemberImageSaveNameProfile = user_info.getString("user_image_url");
                            MemberImageSaveNameBG = user_info.getString("user_background_image_url");
                        }
                    }
                    // hard_info is optional. When it is absent, hardLevelName and hardLevelImgUrl
                    // keep their earlier values.
                    if(!profile.isNull("hard_info")) {
                        JSONObject hard_info = profile.getJSONObject("hard_info");
                        hardLevelName = hard_info.getString("level_name");
                        hardLevelImgUrl = hard_info.getString("level_img");
                    }
                    // Both lists are required. If group_list is missing, deck_list has already
                    // replaced the static deck array before the exception.
                    jsonArray_deck = profile.getJSONArray("deck_list");
                    jsonArray_group = profile.getJSONArray("group_list");

                    status = 1;
                } else {
                    // A non-1 server status is delegated to the helper, which returns its own
                    // [status, message] pair.
                    ArrayList<Object> data_re = UtilsFunction.network_status_0(getContext(), jObj);
                    status = (Integer)data_re.get(0);
                    msg = (String)data_re.get(1);
                }
            } catch(JSONException e) {
                // JSON parse failures are turned into a status code by the helper, and the message
                // stays empty.
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch(Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObj);
            }

            // A cancelled task goes to onCancelled instead of onPostExecute, so the result list is
            // dropped.
            if( isCancelled() ) return null;

            results.add(status);
            results.add(msg);
            return results;
        }

        @Override protected void onPostExecute(final ArrayList<Object> results) {
            // The dialog and both flags are cleared before the attachment check, so they reset
            // even when the view is gone.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            taskIng = false;
            sUpdate=false;
            // A detached fragment or a null result skips all view updates.
            if(getLifecycleActivity() == null || !isAdded() || results == null) {
                super.onPostExecute(results);
                return;
            }

            int status = (int)results.get(0);
            String msg = (String)results.get(1);

            if(status == 1) loadingSuccess(true);
            else loadingSuccess(false);

            if(status == 1) {
                getBinding().tvName.setText(MemberName);
                // Only the viewer's own profile shows the login method, and a "join" account shows
                // its login id. Any other login type keeps loginType's previous value, which
                // starts empty.
                if(AppConst.loginNo == MemberNo) {
                    if(AppConst.loginType.equals("fb")) loginType = "페이스북 계정 사용 중";
                    else if(AppConst.loginType.equals("kakao")) loginType = "카카오 계정 사용 중";
                    else if(AppConst.loginType.equals("naver")) loginType = "네이버 계정 사용 중";
                    else if(AppConst.loginType.equals("join")) loginType = MemberID;
                    getBinding().tvId.setText(loginType);
                    getBinding().tvId.setVisibility(View.VISIBLE);
                }
                else getBinding().tvId.setVisibility(View.GONE);
                getBinding().tvProfileInfo2.setText(UtilsFunction.getNumberFormat(MemberFanCount));
                getBinding().tvProfileInfo3.setText(UtilsFunction.getNumberFormat(user_deck_count));
                getBinding().tvProfileInfo1.setText(UtilsFunction.getNumberFormat(MemberTotalRankScore));
                // Score and rank share two views: tvProfileInfo1 holds the formatted score and
                // this one holds "점(" + formatted rank + "위)".
                getBinding().tvProfileInfo12.setText("점(" + UtilsFunction.getNumberFormat(MemberTotalRank) + "위)");
                getBinding().tvProfileInfo4.setText(UtilsFunction.getNumberFormat(user_group_count));
                getBinding().tvStateMsg.setText(MemberMessageState);
                getBinding().tvVoiceMsg.setText(MemberMessageProfile);

                try {
                    // An empty profile URL falls back to the default drawable. A non-empty one is
                    // drawn through the circle transform with a 1-unit border in color dbdbdb.
                    if(MemberImageSaveNameProfile.length() != 0)
                        Picasso.get().load(MemberImageSaveNameProfile).placeholder(R.drawable.img_profile_default_70).error(R.drawable.img_profile_default_70).transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(getContext(), R.color.dbdbdb), 1)).into(getBinding().ivProfile);
                    else Picasso.get().load(R.drawable.img_profile_default_70).placeholder(R.drawable.img_profile_default_70).error(R.drawable.img_profile_default_70).into(getBinding().ivProfile);
                    // The background is loaded with a DATA disk cache. Any exception from either
                    // loader is swallowed by the empty catch, leaving the view as it was.
                    Glide.with(getLifecycleActivity()).load(MemberImageSaveNameBG).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA).placeholder(R.color.no_color)
                            .error(R.color.title)//에러가 났을때 보여줌
                    ).into(getBinding().ivBg);
                } catch(Exception e) {
                }
                // The overlay behind the background is hidden when the member has no background
                // URL.
                if(MemberImageSaveNameBG.length() == 0) getBinding().ivBgBg.setVisibility(View.INVISIBLE);
                else getBinding().ivBgBg.setVisibility(View.VISIBLE);

                // On the viewer's own profile the fan button is replaced by the edit button. For
                // another member, the fan button reflects MemberFanOK.
                if(MemberNo == AppConst.loginNo) {
                    getBinding().ivFan.setVisibility(View.GONE);
                    getBinding().tvEditProfile.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivFan.setVisibility(View.VISIBLE);
                    getBinding().tvEditProfile.setVisibility(View.GONE);
                    if(MemberFanOK == 1) getBinding().ivFan.setBackgroundResource(R.drawable.btn_general_fan_on);
                    else getBinding().ivFan.setBackgroundResource(R.drawable.btn_general_fan_off);
                }
                getBinding().tvHardLevel.setText(hardLevelName);
                try {
                    Glide.with(getLifecycleActivity()).load(hardLevelImgUrl).apply(new RequestOptions()
                            .placeholder(R.color.no_color)
                            .error(R.color.no_color) //에러가 났을때 보여줌
                    ).into(getBinding().ivHardLevel);
                } catch(Exception e) {
                }

                // The level section is made visible only on success, even when hard_info was
                // absent and the name is empty.
                getBinding().rlInfoHard.setVisibility(View.VISIBLE);
                getBinding().pager.setOffscreenPageLimit(1);
                // Each successful fetch, including refreshes, creates a new adapter, so both pages
                // are rebuilt from the newly replaced static arrays.
                mPagerAdapter = new PagerAdapter(fm);
                getBinding().pager.setAdapter(mPagerAdapter);
                // The tab layout takes its labels from PagerAdapter.getPageTitle, which means from
                // TITLE.
                getBinding().tlIndicator.setupWithViewPager(getBinding().pager);
            } else if(status == 3) {
                // Status 3 shows the server's message in the empty panel.
                getBinding().tvEmpty.setText(msg);
            } else if(status == -88) {
                // Status -88 replaces the message with the one from the connection-error helper,
                // and the empty panel is already shown.
                ArrayList<Object> data_re = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                msg = (String)data_re.get(1);
                getBinding().tvEmpty.setText(msg);
                loadingSuccess(false);
            } else if(status == -99) {
                // Status -99 comes from the offline short-circuit in doInBackground.
                msg = getString(R.string.info_network_connect_fail);
                getBinding().tvEmpty.setText(msg);
            }

            super.onPostExecute(results);
        }

        /**
         * Runs on the main thread after cancel. It clears taskIng so retry works again, but leaves
         * sUpdate set.
         */
        @Override protected void onCancelled(ArrayList<Object> results) {
            super.onCancelled(results);
            taskIng = false;
            // Skips the view work when the fragment is no longer attached.
            if(getLifecycleActivity() == null || !isAdded()) return;

            String msg = getString(R.string.info_loading_cancel);
            getBinding().tvEmpty.setText(msg);
            loadingSuccess(false);
        }

    }

    /**
     * Sends action=fan with the member number and the desired state. It is never stored, so
     * cancelling the dialog does not stop it, and it does not touch taskIng.
     */
    private class FanAddTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override protected void onPreExecute() {
            UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override protected ArrayList<Object> doInBackground(Void... params) {
            int status = 0;
            String msg = "";
            JSONObject jObj = null;

            ArrayList<Object> results = new ArrayList<Object>();

            // Offline short-circuits with status -99 before building the request.
            boolean isConnected = UtilsFunction.isNetworkAvailable(getContext());
            if (!isConnected) {
                results.add(-99);
                results.add("");
                return results;
            }

            //정보 추출
            ArrayList<String> title= new ArrayList<>();
            ArrayList<Object> data = new ArrayList<>();

            data.add("fan"); title.add("action");

            data.add(Integer.toString(MemberNo)); title.add("user_no");
            // Sends the opposite of the current state: MemberFanOK 0 sends is_fan "1", and 1 sends
            // "0".
            if(MemberFanOK == 0) data.add("1");
            else data.add("0");
            title.add("is_fan");
            try {
                AppJson ajson = new AppJson("http://app.server.example/do.php/", title, data, 5000, 10000);
                jObj = ajson.getJSONObject();

                // Only a success changes local fan state. Every failure path below only shows a
                // toast.
                if(jObj.getString("status").equals("1")) {
                    status = 1;
                } else {
                    ArrayList<Object> data_re = UtilsFunction.network_status_0(getContext(), jObj);
                    status = (Integer)data_re.get(0);
                    msg = (String)data_re.get(1);
                }
            } catch(JSONException e) {
                status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch(Exception e) {
                status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), jObj);
            }

            results.add(status);
            results.add(msg);
            return results;
        }

        @Override protected void onPostExecute(final ArrayList<Object> results) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if(getLifecycleActivity() == null || !isAdded() || results == null) {
                super.onPostExecute(results);
                return;
            }

            int status = (int)results.get(0);
            String msg = (String)results.get(1);

            if(status == 1) {
                // Updates local state instead of refetching. For example, a count of 10 with
                // MemberFanOK 0 becomes 11 with MemberFanOK 1 and the "on" button.
                if(MemberFanOK == 0) {
                    UtilsFunction.showToast(getContext(), "팬이 되었습니다.", Toast.LENGTH_SHORT);
                    getBinding().ivFan.setBackgroundResource(R.drawable.btn_general_fan_on);
                    MemberFanCount++;
                    MemberFanOK = 1;
                } else {
                    UtilsFunction.showToast(getContext(), "팬을 취소했습니다.", Toast.LENGTH_SHORT);
                    getBinding().ivFan.setBackgroundResource(R.drawable.btn_general_fan_off);
                    MemberFanCount--;
                    MemberFanOK = 0;
                }
                // Only the fan count view is refreshed. The rest of the profile stays as last
                // fetched.
                getBinding().tvProfileInfo2.setText(UtilsFunction.getNumberFormat(MemberFanCount));
            } else if(status == 3) {
                // Status 3 shows the server's message as a toast, not in the empty panel.
                UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            } else if(status == -88) {
                ArrayList<Object> data_re = UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName());
                msg = (String)data_re.get(1);
                UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            } else if(status == -99) {
                msg = getString(R.string.info_network_connect_fail);
                UtilsFunction.showToast(getContext(), msg, Toast.LENGTH_SHORT);
            }

            super.onPostExecute(results);
        }
    }

    public class PagerAdapter extends FragmentStatePagerAdapter {
        /**
         * With the two TITLE entries, this is 2, so positions 0 and 1 are the only valid pages.
         */
        private final int MAX_PAGE = TITLE.length;
        /**
         * Holds the page most recently created by getItem, starting with a blank Fragment.
         */
        private Fragment curFragment = new Fragment();

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return MAX_PAGE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return TITLE[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Positions outside 0..MAX_PAGE-1 return null instead of a page.
            if(position < 0 || MAX_PAGE <= position) return null;
            switch(position) {
                case 0:
                    // Each call creates a new page fragment, since FragmentStatePagerAdapter asks
                    // for a page again when it has to recreate one.
                    curFragment = new FragmentProfileDeck();
                    break;
                case 1:
                    curFragment = new FragmentProfileGroup();
                    break;
            }
            return curFragment;
        }
    }

}
