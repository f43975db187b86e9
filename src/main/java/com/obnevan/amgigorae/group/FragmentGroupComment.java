/*
 * Shows a group's comments in a paged list and lets members write, edit and delete their own,
 * while a captain in edit mode can also delete others' comments. GroupCommentListTask fills the
 * list: its first run reuses the JSON array cached in FragmentGroupViewpager.comment_list without
 * any network call, and later runs fetch either a fresh first page (refresh) or the next page
 * after the last row (scroll to bottom). Dialogs are started through the parent fragment with
 * request codes 17, 23, 3 and 2, and onActivityResult turns their results into write, login,
 * delete or edit actions. The taskIng flag is set in each task's onPreExecute and cleared in its
 * onPostExecute, and every start point except the push call checks it first. select_no carries the
 * tapped row from the adapter's click listeners to the edit and delete tasks.
 */
package com.obnevan.amgigorae.group;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.obnevan.amgigorae.ActivityMainTab;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentGroupCommentBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Group;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.profile.FragmentMemberProfile;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for the write button, list touches and pull-to-refresh; the view
 * binding and layout come through BaseDataBindingFragment.
 */
public class FragmentGroupComment extends BaseDataBindingFragment<FragmentGroupCommentBinding>
        implements View.OnClickListener, View.OnTouchListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Built once per view and shared by every task, which show it in onPreExecute and dismiss it
     * in onPostExecute.
     */
    private CustomProgressDialog mDialog;
    private TextView tvListMore;
    /**
     * Inflated in onViewCreated but only attached to the list by setUi, and detached again when a
     * delete empties the list.
     */
    private View footerView;
    private AdapterComment adapterComment;

    /**
     * mkey, push_key and push_group_no are filled from a write response and read by PushGroupTask;
     * user_recent_comment_no is parsed with Integer.parseInt and compared against each comment
     * number, so it must stay numeric.
     */
    private String mkey = "", push_key = "", push_group_no = "", user_recent_comment_no = "", user_grade = "";
    /**
     * select_no is the adapter position chosen by a modify or delete tap; edit_comment_flag is 1
     * only while the parent is in comment edit mode and this user is the captain.
     */
    private int group_no = 0, select_no = 0, edit_comment_flag = 0;
    /**
     * lastLoadingData stops scroll paging once the server has no more rows; reData is false until
     * the list task has run once and decides whether that run uses the cached array; isSetAdapter
     * records that the footer and adapter are on the list.
     */
    private boolean taskIng = false, lastLoadingData = false, reData = false, isView = false, isSetAdapter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The arguments must carry all four keys: user_grade is dereferenced with equals in
        // onClick, getView and onPostExecute, so a missing value leaves null there.
        Bundle bundle = getArguments();

        group_no = bundle.getInt("group_no");
        user_recent_comment_no = bundle.getString("user_recent_comment_no");
        user_grade = bundle.getString("user_grade");
        isView = bundle.getBoolean("is_view");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new dialog is built per view, so a recreated view gets a fresh one bound to the
        // current context.
        mDialog = CustomProgressDialog.buildDialog(getContext());

        getBinding().tvWriteComment.setOnClickListener(this);
        getBinding().lvComment.setOnTouchListener(this);
        getBinding().srlGroupComment.setOnRefreshListener(this);
        // Spinner colours come from the google_colors array resource.
        getBinding().srlGroupComment.setColorSchemeColors(getResources().getIntArray(R.array.google_colors));

        //footerView 설정
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.list_more_footer, null);
        tvListMore = footerView.findViewById(R.id.tv_list_more);

        //리스트뷰 스크롤 리스너
        getBinding().lvComment.setOnScrollListener(new AbsListView.OnScrollListener() {
            //현재 보이는 페이지가 보여지는 마지막 페이지와 같거나, 전체 페이지 - 1 과 같거나 크고, 마지막 데이터가 아니고, 작업이 끝났는 지 판별
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Once the end of the data has been seen, scrolling never loads again until a
                // refresh clears lastLoadingData in GroupCommentListTask.
                if(lastLoadingData)
                    return;

                // The count includes the footer row, because addFooterView wraps the adapter and
                // getCount reports rows plus footers.
                int count = getBinding().lvComment.getCount();

                if (scrollState == SCROLL_STATE_IDLE) {
                    // Fires when the last visible position is at most two below the count; with 60
                    // comments and the footer the count is 61, so reaching index 59 (the last
                    // comment) or 60 (the footer) gives 60 or 61, both at least 60, and loads the
                    // next page.
                    if ((getBinding().lvComment.getLastVisiblePosition() + 1) >= count - 1) {
                        // A running task of any kind blocks the load; the user must scroll again
                        // after it finishes.
                        if(!taskIng)
                            new GroupCommentListTask().execute(true);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only the first creation loads; once an adapter exists or the list task has run, a
        // recreated view does not start another initial load.
        if(adapterComment == null && !reData && !taskIng) {
            // False means a first-page load; because reData is still false, this run takes the
            // parent's cached array instead of calling the server.
            new GroupCommentListTask().execute(false);
        }
    }

    @Override
    public boolean onTouch (View view, MotionEvent e){
        if(e.getAction() == MotionEvent.ACTION_DOWN) {
            // On each press the list lets its parent intercept touch events again, so an ancestor
            // that was blocked earlier can take the gesture back.
            getBinding().lvComment.getParent().requestDisallowInterceptTouchEvent(false);
        }
        // Returning false leaves the list's own touch handling and scrolling untouched.
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_write_comment) {
            // A loginNo of 0 means no one is logged in; then a two-button dialog (kind 25) is
            // shown instead, and its OK result under request 23 opens the login screen.
            if (AppConst.loginNo != 0) {
                // Logged-in guests only get a toast; other grades open the text dialog (kind 13)
                // whose OK result comes back under request 17 with the new comment.
                if(!user_grade.equals("guest")) {
                    Intent intent = new Intent(getContext(), ActivityDialogEditNewName.class);
                    intent.putExtra("kind", 13);

                    // Started from the parent fragment, so the request code is dispatched with the
                    // parent's results rather than this fragment's.
                    getParentFragment().startActivityForResult(intent, 17);
                } else {
                    UtilsFunction.showToast(getContext(), "가입을 하면 한마디를 쓸 수 있습니다.", Toast.LENGTH_SHORT);
                }
            } else {
                Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                intent.putExtra("kind", 25);

                getParentFragment().startActivityForResult(intent, 23);
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh is dropped while any task runs; when it does start it reloads the first page
        // from the server, because reData is already true by then.
        if(!taskIng) {
            new GroupCommentListTask().execute(false);
        }
        // The spinner is hidden at once; the progress dialog shown by the task covers the loading
        // state.
        getBinding().srlGroupComment.setRefreshing(false);
    }

    /**
     * Shows the list with the given comments, creating the adapter on first use and replacing its
     * list afterwards.
     */
    private void setUi(ArrayList<Group.Comment> commentList) {
        getBinding().rlEmpty.setVisibility(View.GONE);
        getBinding().lvComment.setVisibility(View.VISIBLE);

        if (!isSetAdapter) {
            // The footer goes on before setAdapter, since older ListView versions accept footers
            // only before an adapter is set; the false marks the footer as not selectable.
            getBinding().lvComment.addFooterView(footerView, getBinding().lvComment, false);
            // The adapter takes this list object itself, so later edits to a Group.Comment inside
            // it show after notifyDataSetChanged.
            adapterComment = new AdapterComment(getContext(), commentList);
            getBinding().lvComment.setAdapter(adapterComment);

            isSetAdapter = true;
        } else {
            if (adapterComment != null)
                adapterComment.updateItems(commentList);
        }

        // When paging has ended the footer's loading or end text is hidden.
        if (lastLoadingData)
            tvListMore.setVisibility(View.GONE);

        // When exactly one comment is shown, the parent found by the Fragment_GroupHome tag
        // updates its edit button, and only while it is visible; any exception there, including a
        // failed cast, is ignored.
        if(commentList.size() == 1) {
            try {
                FragmentGroupViewpager fragmentGroup = (FragmentGroupViewpager) getLifecycleActivity().getSupportFragmentManager().findFragmentByTag(getString(R.string.Fragment_GroupHome));
                if (fragmentGroup != null && fragmentGroup.isVisible())
                    fragmentGroup.setEditButton();
            } catch(Exception e) {

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled dialogs are ignored; every handled result needs RESULT_OK.
        if(resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 17:
                    String group_comment = data.getStringExtra("group_comment");

                    // If a task is running, the text the user entered is discarded rather than
                    // queued.
                    if(!taskIng) {
                        new GroupWriteCommentTask().execute(group_comment);
                    }
                    break;
                // The answer to the not-logged-in dialog started by onClick.
                case 23:
                    startActivity(new Intent(getContext(), ActivityLogin.class));
                    break;
                // Delete confirmation from the row delete button; the delete runs only if the
                // dialog set delete_flag, and it removes the row at select_no.
                case 3:
                    boolean delete_flag = data.getBooleanExtra("delete_flag", false);

                    if(delete_flag) {
                        if(!taskIng) {
                            new GroupDeleteCommentTask().execute();
                        }
                    }
                    break;
                // Edit result from the row modify button; new_ask is the replacement text for the
                // comment at select_no.
                case 2:
                    String new_ask = data.getStringExtra("new_ask");

                    if(!taskIng) {
                        new GroupEditCommentTask().execute(new_ask);
                    }
                    break;
            }
        }
    }

    /**
     * Recomputes the captain edit mode from the parent's static flag and redraws rows so getView
     * shows or hides the edit controls to match.
     */
    private void changeEditMode() {
        if (FragmentGroupViewpager.edit_flag_comment && user_grade.equals("captain")) {
            edit_comment_flag = 1;
        } else {
            edit_comment_flag = 0;
        }

        if (adapterComment != null)
            adapterComment.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on each resume, so a change to the parent's static edit flag made while this
        // fragment was paused shows on return.
        changeEditMode();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_group_comment;
    }

    /**
     * Loads comments in the background and returns a three-entry list of status code, error text
     * and comments. Codes handled on the UI thread are 1 success, 3 server message, 98 no more
     * rows, -88 connection error and -99 no network.
     */
    private class GroupCommentListTask extends AsyncTask<Boolean, Integer, ArrayList<Object>> {
        /**
         * Set in doInBackground from the task parameter.
         */
        private boolean isLoadMore = false;

        @Override
        protected void onPreExecute() {
            // Set on the UI thread before the background work begins, so a second trigger that
            // checks taskIng right after is blocked.
            taskIng = true;

            // Skips the UI work when the fragment is detached; taskIng is still set so it will be
            // cleared in onPostExecute.
            if(getLifecycleActivity() != null && isAdded()) {
                UtilsFunction.showDialog(mDialog, getLifecycleActivity());

                // The footer text switches to the loading message even when the footer is not yet
                // on the list.
                tvListMore.setVisibility(View.VISIBLE);
                tvListMore.setText(getString(R.string.group_comment_list_loading));

                getBinding().rlEmpty.setVisibility(View.GONE);
            }

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Boolean... booleans) {
            int nCount = 0;
            ArrayList<Group.Comment> commentList = new ArrayList<>();
            ArrayList<Object> result = new ArrayList<>();
            String error = "";
            JSONObject json = null;

            // true means load the next page, false means the first page or a refresh. When loading
            // more, new rows are appended to a copy of the adapter's current list, and that copy
            // comes back in the result.
            isLoadMore = booleans[0];

            //데이터 추가 로딩
            if(isLoadMore)
                commentList = new ArrayList<>(adapterComment.getItemAll());

            // The first run reads cached data, so only runs with reData set need a network;
            // without one the current list (a copy on load more, otherwise empty) goes back with
            // -99.
            if (reData && !UtilsFunction.isNetworkAvailable(getContext())) {
                result.add(-99);
                result.add("");
                result.add(commentList);

                return result;
            }

            try {
                if(reData) {
                    // A full refresh restarts paging, so the end reached earlier no longer blocks
                    // scrolling.
                    if(!isLoadMore) {
                        lastLoadingData = false;
                    }

                    ArrayList<String> key = new ArrayList<>();
                    ArrayList<Object> value = new ArrayList<>();

                    if (isLoadMore) {
                        value.add("group_info_comment");
                        key.add("action");

                        // Paging is cursor based: the last shown comment's number is sent, so a
                        // list ending at comment 500 asks for up to 60 comments after it.
                        value.add(commentList.get(commentList.size() - 1).getCommentNo());
                        key.add("last_comment_no");

                        value.add(Integer.toString(60));
                        key.add("page_size");
                    } else {
                        // The first page comes from the full group info call, which also asks for
                        // deck and member pages, with 102 comments per page.
                        value.add("group_info2");
                        key.add("action");

                        value.add(Integer.toString(102));
                        key.add("deck_page_size");

                        value.add(Integer.toString(100));
                        key.add("member_page_size");

                        value.add(Integer.toString(102));
                        key.add("comment_page_size");
                    }

                    value.add(Integer.toString(group_no));
                    key.add("group_no");

                    json = new AppJson("https://server.example/do.php/", key, value, 5000, 10000).getJSONObject();

                    if (json.getString("status").equals("1")) {
                        JSONObject jsonObject = json.getJSONObject("response");

                        JSONObject jsonGroupInfo = jsonObject.getJSONObject("group_info");

                        // The fetched array replaces the parent's static cache, which this class
                        // and the parent share; the parsing below reads from that field.
                        FragmentGroupViewpager.comment_list = jsonGroupInfo.getJSONArray("comment_list");

                        // Only a full load updates the read marker; an empty new_info sets it to
                        // "0", so every comment with a positive number then counts as new.
                        if(!isLoadMore) {
                            JSONObject jsonNewInfo = jsonGroupInfo.getJSONObject("new_info");

                            if (jsonNewInfo.length() != 0) {
                                user_recent_comment_no = jsonNewInfo.getString("user_recent_comment_no");
                            } else {
                                user_recent_comment_no = "0";
                            }
                        }

                        nCount = 1;
                    } else {
                        // Any status other than "1" is turned into a code and message by
                        // UtilsFunction.network_status_0.
                        ArrayList<Object> errResult = UtilsFunction.network_status_0(getContext(), json);

                        nCount = (Integer) errResult.get(0);
                        error = (String) errResult.get(1);
                    }
                } else {
                    // First run: marks later runs for fetching and treats the cached array as a
                    // successful result without any request.
                    reData = true;
                    nCount = 1;
                }

                // A null cache, for example on a first run before the parent has filled it, leaves
                // an empty list with code 1, which shows the empty state.
                if (nCount == 1 && FragmentGroupViewpager.comment_list != null) {
                    int size = FragmentGroupViewpager.comment_list.length();

                    if (size != 0) {
                        // A first page shorter than 102 rows means there is nothing more, so 40
                        // rows stops paging while exactly 102 keeps it on. Load-more pages are not
                        // checked here; one shorter than 60 still lets the next scroll ask again,
                        // and only the empty answer to that request gives 98.
                        if (!isLoadMore && size < 102 && !lastLoadingData)
                            lastLoadingData = true;

                        for (int i = 0; i < size; i++) {
                            String commentNo = FragmentGroupViewpager.comment_list.getJSONObject(i).getString("comment_no");
                            // Comments numbered above the read marker get the new badge; with a
                            // marker of 120, comment 121 is new and 120 is not. A non-numeric
                            // number throws NumberFormatException, which the generic catch below
                            // turns into a code.
                            boolean newComment = Integer.parseInt(user_recent_comment_no) < Integer.parseInt(commentNo);

                            commentList.add(new Group.Comment(commentNo, FragmentGroupViewpager.comment_list.getJSONObject(i).getInt("user_no"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("user_name"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("user_image_url"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("user_grade"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("comment"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("updated_at"), newComment));
                        }
                    } else {
                        // An empty load-more page ends paging with 98; an empty first page keeps
                        // code 1 and shows the empty message.
                        if(isLoadMore) {
                            lastLoadingData = true;
                            nCount = 98;
                        }
                    }
                }
            } catch (JSONException e) {
                // JSON failures and any other exception are turned into status codes by the
                // UtilsFunction helpers.
                nCount = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                nCount = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json);
            }

            // onPostExecute reads these entries by index, so their order must stay code, error,
            // list.
            result.add(nCount);
            result.add(error);
            result.add(commentList);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            // The dialog is dismissed and taskIng cleared before the attached check, so both
            // happen even if the fragment has left.
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            taskIng = false;

            if(getLifecycleActivity() != null && isAdded() && result != null) {
                int nCount = (Integer) result.get(0);
                String error = (String) result.get(1);
                ArrayList<Group.Comment> commentList = (ArrayList<Group.Comment>) result.get(2);

                if (nCount == 1) {
                    // isView false shows a no-join message for a password group; inside it, guests
                    // get the join message and no write button, and everyone else gets the list or
                    // the empty message.
                    if(isView) {
                        if(user_grade.equals("guest")) {
                            getBinding().tvEmpty1.setText(getString(R.string.Group_NoJoin_Message_1));
                            getBinding().tvEmpty2.setText(getString(R.string.Group_NoJoin_Message_2));

                            getBinding().rlEmpty.setVisibility(View.VISIBLE);
                            getBinding().tvWriteComment.setVisibility(View.GONE);
                        } else {
                            getBinding().tvWriteComment.setVisibility(View.VISIBLE);

                            if (commentList == null || commentList.size() == 0) {
                                getBinding().tvEmpty1.setText(getString(R.string.info_group_no_comment_1));
                                getBinding().tvEmpty2.setText(getString(R.string.info_group_no_comment_2));

                                getBinding().rlEmpty.setVisibility(View.VISIBLE);
                                getBinding().lvComment.setVisibility(View.GONE);
                            } else {
                                setUi(commentList);
                            }
                        }
                    } else {
                        getBinding().tvEmpty1.setText(getString(R.string.Group_pw_NoJoin_Message));
                        getBinding().tvEmpty2.setText(getString(R.string.Group_NoJoin_Message_2));

                        getBinding().rlEmpty.setVisibility(View.VISIBLE);
                        getBinding().tvWriteComment.setVisibility(View.GONE);
                    }
                } else if(nCount == 3){
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } else if(nCount == 98) {
                    lastLoadingData = true;
                    tvListMore.setText(getString(R.string.last_group_comment_info));
                } else if (nCount == -88) {
                    // The connection error text comes from the second entry of the helper's
                    // result.
                    ArrayList<Object> errResult = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());

                    error = (String) errResult.get(1);
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } else if (nCount == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Posts a new comment and replaces the whole list with the comment_list the server returns, in
     * a fresh list that is not appended to the old one. On success it may also send a push for the
     * group with PushGroupTask.
     */
    private class GroupWriteCommentTask extends AsyncTask<String, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            taskIng = true;

            UtilsFunction.showDialog(mDialog, getLifecycleActivity());

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(String... params) {
            int nCount = 0;
            String error = "";
            ArrayList<Group.Comment> commentList = new ArrayList<>();
            ArrayList<Object> result = new ArrayList<>();
            JSONObject json = null;

            // Writing always needs the network, unlike the first list run.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                result.add(-99);
                result.add("");
                result.add(commentList);

                return result;
            }

            ArrayList<String> key = new ArrayList<>();
            ArrayList<Object> value = new ArrayList<>();

            value.add("group_write_comment");
            key.add("action");

            value.add(Integer.toString(group_no));
            key.add("group_no");

            // The text returned by the comment dialog under request 17.
            value.add(params[0]);
            key.add("comment");

            try {
                json = new AppJson("https://server.example/do.php/", key, value, 5000, 10000).getJSONObject();

                if (json.getString("status").equals("1")) {
                    JSONObject jsonObject = json.getJSONObject("response");

                    JSONObject jsonGroupInfo = jsonObject.getJSONObject("group_info");
                    JSONObject jsonPushData;

                    // push_data is optional; when it is null the three push fields keep whatever
                    // an earlier write stored.
                    if (!jsonObject.isNull("push_data")) {
                        jsonPushData = jsonObject.getJSONObject("push_data");

                        if(jsonPushData != null) {
                            mkey = jsonPushData.getString("mkey");
                            push_key = jsonPushData.getString("push_key");
                            push_group_no = jsonPushData.getString("group_no");
                        }
                    }

                    // The returned array also replaces the parent's cached comment_list.
                    FragmentGroupViewpager.comment_list = jsonGroupInfo.getJSONArray("comment_list");

                    if(FragmentGroupViewpager.comment_list != null) {
                        int size = FragmentGroupViewpager.comment_list.length();

                        if (size != 0) {
                            // Applies the same 102-row end rule as a first page; the read marker
                            // is not updated here.
                            if (size < 102 && !lastLoadingData)
                                lastLoadingData = true;

                            for (int i = 0; i < size; i++) {
                                String commentNo = FragmentGroupViewpager.comment_list.getJSONObject(i).getString("comment_no");
                                boolean newComment = Integer.parseInt(user_recent_comment_no) < Integer.parseInt(commentNo);

                                commentList.add(new Group.Comment(commentNo, FragmentGroupViewpager.comment_list.getJSONObject(i).getInt("user_no"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("user_name"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("user_image_url"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("user_grade"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("comment"), FragmentGroupViewpager.comment_list.getJSONObject(i).getString("updated_at"), newComment));
                            }
                        }
                    }

                    nCount = 1;
                } else {
                    ArrayList<Object> errResult = UtilsFunction.network_status_0(getContext(), json);

                    nCount = (Integer) errResult.get(0);
                    error = (String) errResult.get(1);
                }
            } catch (JSONException e) {
                nCount = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                nCount = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json);
            }

            result.add(nCount);
            result.add(error);
            result.add(commentList);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            if(getLifecycleActivity() != null && isAdded() && result != null) {
                int nCount = (Integer) result.get(0);
                String error = (String) result.get(1);
                ArrayList<Group.Comment> commentList = (ArrayList<Group.Comment>) result.get(2);

                if (nCount == 1) {
                    // setUi hands the fresh list to the existing adapter, or builds the adapter if
                    // the list was empty before.
                    setUi(commentList);

                    UtilsFunction.showToast(getContext(), getString(R.string.info_group_add_comment), Toast.LENGTH_SHORT);

                    // The push is sent only when all three push values are non-empty.
                    if (mkey != null && mkey.length() != 0 && push_key != null && push_key.length() != 0 && push_group_no != null && push_group_no.length() != 0) {
                        // On API 11 and above the push runs on the thread pool, so it does not
                        // wait behind tasks on the default serial executor.
                        if (Build.VERSION.SDK_INT >= 11)
                            new PushGroupTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        else
                            new PushGroupTask().execute();
                    }
                } else if (nCount == 3) {
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } else if (nCount == -88) {
                    ArrayList<Object> errResult = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());

                    error = (String) errResult.get(1);
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } else if (nCount == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            // Cleared after the push was started; PushGroupTask's onPreExecute runs inside
            // executeOnExecutor and sets taskIng to true first, so this line leaves it false while
            // the push is still in flight.
            taskIng = false;

            super.onPostExecute(result);
        }
    }

    /**
     * Deletes the comment at select_no on the server and, on success, gives the adapter a copy of
     * its list without that row.
     */
    private class GroupDeleteCommentTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        /**
         * Written in doInBackground and read in onPostExecute only when the code is 1.
         */
        private ArrayList<Group.Comment> remainList;

        @Override
        protected void onPreExecute() {
            taskIng = true;

            UtilsFunction.showDialog(mDialog, getLifecycleActivity());

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int nCount = 0;
            String error = "";
            ArrayList<Group.Comment> commentList = new ArrayList<>();
            ArrayList<Object> result = new ArrayList<>();
            JSONObject json = null;

            // This early result has no list entry; onPostExecute here reads only the first two
            // entries.
            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                result.add(-99);
                result.add("");

                return result;
            }

            // This is a copy of the adapter's list; the row is removed from it after a successful
            // response and the copy is handed to the adapter afterwards. select_no must still index
            // the row that was tapped.
            if (adapterComment != null)
                commentList = new ArrayList<>(adapterComment.getItemAll());

            ArrayList<String> key = new ArrayList<>();
            ArrayList<Object> value = new ArrayList<>();

            value.add("group_delete_comment");
            key.add("action");

            value.add(Integer.toString(group_no));
            key.add("group_no");

            // The comment number comes from the copied list at the index the delete button stored.
            value.add(commentList.get(select_no).getCommentNo());
            key.add("comment_no");

            try {
                json = new AppJson("https://server.example/do.php/", key, value, 5000, 10000).getJSONObject();

                if (json.getString("status").equals("1")) {
                    // The row is removed only after the server confirms, so a failure leaves the
                    // shown list unchanged.
                    commentList.remove(select_no);
                    remainList = commentList;

                    nCount = 1;
                } else {
                    ArrayList<Object> errResult = UtilsFunction.network_status_0(getContext(), json);

                    nCount = (Integer) errResult.get(0);
                    error = (String) errResult.get(1);
                }
            } catch (JSONException e) {
                nCount = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                nCount = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json);
            }

            result.add(nCount);
            result.add(error);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            taskIng = false;

            if(getLifecycleActivity() != null && isAdded() && result != null) {
                int nCount = (Integer) result.get(0);
                String error = (String) result.get(1);

                if (nCount == 1) {
                    UtilsFunction.showToast(getContext(), "삭제되었습니다.", Toast.LENGTH_SHORT);

                    if (adapterComment != null) {
                        // updateItems already calls notifyDataSetChanged, so the call after it
                        // redraws a second time.
                        adapterComment.updateItems(remainList);
                        adapterComment.notifyDataSetChanged();

                        // When the last comment is gone the empty state shows, the footer is
                        // removed and isSetAdapter is reset, so the next setUi adds the footer and
                        // builds a new adapter.
                        if(adapterComment.getCount() == 0) {
                            getBinding().tvEmpty1.setText(getString(R.string.info_group_no_comment_1));
                            getBinding().tvEmpty2.setText(getString(R.string.info_group_no_comment_2));

                            getBinding().rlEmpty.setVisibility(View.VISIBLE);
                            getBinding().lvComment.setVisibility(View.GONE);

                            getBinding().lvComment.removeFooterView(footerView);
                            isSetAdapter = false;
                        }
                    }
                } else if (nCount == 3) {
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } else if (nCount == -88) {
                    ArrayList<Object> errResult = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());

                    error = (String) errResult.get(1);
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } else if (nCount == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Sends new text for the comment at select_no and updates that comment object in place on
     * success.
     */
    private class GroupEditCommentTask extends AsyncTask<String, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            taskIng = true;

            UtilsFunction.showDialog(mDialog, getLifecycleActivity());

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(String... params) {
            int nCount = 0;
            String error = "";
            Group.Comment comment;
            ArrayList<Object> result = new ArrayList<>();
            JSONObject json = null;

            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                result.add(-99);
                result.add("");

                return result;
            }

            // getItem returns the object held in the adapter's list, so the setters below change
            // the row directly and onPostExecute only needs notifyDataSetChanged.
            comment = adapterComment.getItem(select_no);

            ArrayList<String> key = new ArrayList<>();
            ArrayList<Object> value = new ArrayList<>();

            value.add("group_edit_comment");
            key.add("action");

            value.add(Integer.toString(group_no));
            key.add("group_no");

            value.add(comment.getCommentNo());
            key.add("comment_no");

            value.add(params[0]);
            key.add("comment");

            try {
                json = new AppJson("https://server.example/do.php/", key, value, 5000, 10000).getJSONObject();

                if (json.getString("status").equals("1")) {
                    comment.setComment(params[0]);
                    // The time field is set to a fixed label rather than a timestamp until the
                    // list is loaded again.
                    comment.setUpdatedAt("1초 전");

                    nCount = 1;
                } else {
                    ArrayList<Object> errResult = UtilsFunction.network_status_0(getContext(), json);

                    nCount = (Integer) errResult.get(0);
                    error = (String) errResult.get(1);
                }
            } catch (JSONException e) {
                nCount = UtilsFunction.httpJsonException(this.getClass().getSimpleName(), e.toString());
            } catch (Exception e) {
                nCount = UtilsFunction.httpException(this.getClass().getSimpleName(), e.toString(), json);
            }

            result.add(nCount);
            result.add(error);

            return result;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            taskIng = false;

            if(getLifecycleActivity() != null && isAdded() && result != null) {
                int nCount = (Integer) result.get(0);
                String error = (String) result.get(1);

                if (nCount == 1) {
                    UtilsFunction.showToast(getContext(), "수정되었습니다.", Toast.LENGTH_SHORT);

                    if (adapterComment != null) {
                        adapterComment.notifyDataSetChanged();
                    }
                } else if (nCount == 3) {
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } else if (nCount == -88) {
                    ArrayList<Object> errResult = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());

                    error = (String) errResult.get(1);
                    UtilsFunction.showToast(getContext(), error, Toast.LENGTH_SHORT);
                } else if (nCount == -99) {
                    UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                }
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Keeps its own items reference and overrides getCount and getItem to read it, so updateItems
     * can swap lists without touching the list ArrayAdapter was built with.
     */
    private class AdapterComment extends ArrayAdapter<Group.Comment> {
        private ArrayList<Group.Comment> items;
        private final Context context;
        private LayoutInflater vi;
        /**
         * A single holder field reused by every getView call; it points at the holder of the row
         * being bound.
         */
        private CommentViewHolder viewHolder;

        public AdapterComment(Context context, ArrayList<Group.Comment> items) {
            // The base class gets the first list, but the overrides route reads through items.
            super(context, R.layout.list_group_comment, items);

            this.context = context;
            this.items = items;
            vi =  (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the list reference and redraws; the caller keeps ownership of the list it
         * passes in.
         */
        public void updateItems(ArrayList<Group.Comment> items){
            this.items = items;

            notifyDataSetChanged();
        }

        public ArrayList<Group.Comment> getItemAll() { return this.items; }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Group.Comment getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = convertView;

            // Holder pattern: views are looked up once per inflated row and reused when a recycled
            // row comes back in convertView.
            if (v == null) {
                v = vi.inflate(R.layout.list_group_comment, null);

                viewHolder = new CommentViewHolder();
                viewHolder.RelativeLayout_edit_group_ask = v.findViewById(R.id.RelativeLayout_edit_group_ask);
                viewHolder.RelativeLayout_edit_group_ask_modify = v.findViewById(R.id.RelativeLayout_edit_group_ask_modify);
                viewHolder.RelativeLayout_edit_group_ask_delete = v.findViewById(R.id.RelativeLayout_edit_group_ask_delete);
                viewHolder.RelativeLayout_all_group_comment = v.findViewById(R.id.RelativeLayout_all_group_comment);
                viewHolder.txt_MemberName = v.findViewById(R.id.txt_MemberName);
                viewHolder.txt_Time = v.findViewById(R.id.txt_Time);
                viewHolder.txt_MemberContent = v.findViewById(R.id.txt_MemberContent);
                viewHolder.image_Member = v.findViewById(R.id.image_Member);
                viewHolder.image_MemberType = v.findViewById(R.id.image_MemberType);
                viewHolder.image_New = v.findViewById(R.id.image_New);

                v.setTag(viewHolder);
            } else {
                viewHolder = (CommentViewHolder) v.getTag();
            }

            if (viewHolder != null) {
                // Only in group 1, a row whose updated value equals the notice label gets the
                // highlighted background and no time text.
                if(group_no == 1 && items.get(position).getUpdatedAt().equals("공지사항")) {
                    viewHolder.RelativeLayout_all_group_comment.setBackgroundResource(R.color.title_1d00b2ca);
                    viewHolder.txt_Time.setVisibility(View.GONE);
                } else {
                    viewHolder.RelativeLayout_all_group_comment.setBackgroundResource(R.color.white);
                    viewHolder.txt_Time.setVisibility(View.VISIBLE);
                }

                viewHolder.txt_MemberName.setText(items.get(position).getUserName());
                viewHolder.txt_MemberContent.setText(items.get(position).getComment());
                viewHolder.txt_Time.setText(items.get(position).getUpdatedAt());

                // Captains and admins get a grade icon; any other grade hides it, which also
                // clears an icon left on a recycled row.
                if(items.get(position).getUserGrade().equals("captain")) {
                    viewHolder.image_MemberType.setVisibility(View.VISIBLE);
                    viewHolder.image_MemberType.setBackgroundResource(R.drawable.icon_group_captain);
                } else if(items.get(position).getUserGrade().equals("admin")) {
                    viewHolder.image_MemberType.setVisibility(View.VISIBLE);
                    viewHolder.image_MemberType.setBackgroundResource(R.drawable.icon_group_admin);
                } else {
                    viewHolder.image_MemberType.setVisibility(View.GONE);
                }

                try {
                    // An empty URL shows the default image; otherwise the profile picture loads in
                    // a circle with a grey border, falling back to the default on error.
                    // Exceptions from loading are ignored.
                    if(items.get(position).getUserImgUrl().length() != 0) {
                        Picasso.get().load(items.get(position).getUserImgUrl()).placeholder(R.drawable.img_profile_default_35).error(R.drawable.img_profile_default_35).transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.ffa0a0a0), 1)).into(viewHolder.image_Member);
                    } else {
                        Picasso.get().load(R.drawable.img_profile_default_35).placeholder(R.drawable.img_profile_default_35).error(R.drawable.img_profile_default_35).into(viewHolder.image_Member);
                    }
                } catch (Exception e) {
                }

                // For guests the new badge and edit controls are never set, so they keep their
                // layout state.
                if(!user_grade.equals("guest")) {
                    if(items.get(position).getNewComment()) {
                        viewHolder.image_New.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.image_New.setVisibility(View.GONE);
                    }

                    // The edit area shows for the user's own comments, or for any comment while
                    // captain edit mode is on; only own comments also get the modify button, so a
                    // captain can delete others' comments but not change them.
                    if(AppConst.loginNo == items.get(position).getUserNo() || edit_comment_flag == 1) {
                        viewHolder.RelativeLayout_edit_group_ask.setVisibility(View.VISIBLE);

                        if(AppConst.loginNo == items.get(position).getUserNo()) {
                            viewHolder.RelativeLayout_edit_group_ask_modify.setVisibility(View.VISIBLE);
                        } else {
                            viewHolder.RelativeLayout_edit_group_ask_modify.setVisibility(View.GONE);
                        }
                    } else {
                        viewHolder.RelativeLayout_edit_group_ask.setVisibility(View.GONE);
                    }
                }

                // The position goes in the tag so the listener reads the row's current position
                // even when the view has been recycled.
                viewHolder.image_Member.setTag(position);
                // On click event for membership image
                viewHolder.image_Member.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("MemberNo", items.get((Integer) v.getTag()).getUserNo());
                        Fragment fragment = new FragmentMemberProfile();
                        fragment.setArguments(bundle);

                        // Opens the member profile in the container of the current main tab, with
                        // tabs 0 to 4 mapped to tab1 to tab5; any other tab value does nothing.
                        if (ActivityMainTab.sCurrentTab == 0) {
                            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab1, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                        } else if (ActivityMainTab.sCurrentTab == 1) {
                            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab2, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                        } else if (ActivityMainTab.sCurrentTab == 2) {
                            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab3, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                        } else if (ActivityMainTab.sCurrentTab == 3) {
                            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab4, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                        } else if (ActivityMainTab.sCurrentTab == 4) {
                            UtilsFunction.navigateTo(ActivityMainTab.manager, R.id.tab5, fragment, 0, true, getString(R.string.Fragment_MemberMyPage));
                        }
                    }
                });

                viewHolder.RelativeLayout_edit_group_ask_modify.setTag(position);
                viewHolder.RelativeLayout_edit_group_ask_modify.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // select_no must be set before the dialog opens, since the edit task reads
                        // it when the result under request 2 arrives.
                        select_no = (Integer) v.getTag();

                        Intent intent = new Intent(getContext(), ActivityDialogEditNewName.class);
                        intent.putExtra("Content", items.get(select_no).getComment());
                        intent.putExtra("kind", 25);

                        getParentFragment().startActivityForResult(intent, 2);
                    }
                });

                viewHolder.RelativeLayout_edit_group_ask_delete.setTag(position);
                viewHolder.RelativeLayout_edit_group_ask_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete task removes the row at this select_no after the confirmation
                        // comes back under request 3.
                        select_no = (Integer) v.getTag();

                        Intent intent = new Intent(getContext(), ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 34);

                        getParentFragment().startActivityForResult(intent, 3);
                    }
                });
            }

            return v;
        }
    }

    /**
     * Holds the row's views so getView does not search the layout again for a recycled row.
     */
    private class CommentViewHolder {
        RelativeLayout RelativeLayout_edit_group_ask, RelativeLayout_edit_group_ask_modify, RelativeLayout_edit_group_ask_delete, RelativeLayout_all_group_comment;
        TextView txt_MemberName, txt_Time, txt_MemberContent;
        ImageView image_Member, image_MemberType, image_New;
    }

    /**
     * Sends the push values stored by the last write to the server and ignores the answer; it
     * changes no UI and reports no error.
     */
    private class PushGroupTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            // Holds the shared flag while the push runs, so list, write, edit and delete starts
            // are blocked until onPostExecute clears it.
            taskIng = true;

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            JSONObject json = null;

            if (!UtilsFunction.isNetworkAvailable(getContext())) {
                return null;
            }

            ArrayList<String> key = new ArrayList<>();
            ArrayList<Object> value = new ArrayList<>();

            value.add("group_push");
            key.add("action");

            // With no login key, "0" is sent as login_id, while the login key itself is still sent
            // as it is.
            if (AppConst.loginKey != null && AppConst.loginKey.length() != 0) {
                value.add(AppConst.loginId);
                key.add("login_id");
            } else {
                value.add("0");
                key.add("login_id");
            }

            value.add(AppConst.loginKey);
            key.add("login_key");

            value.add(mkey);
            key.add("mkey");

            value.add(push_key);
            key.add("push_key");

            value.add(push_group_no);
            key.add("group_no");

            try {
                json = new AppJson("https://server.example/do.php/", key, value, 5000, 20000).getJSONObject();

                // The status is read but success and failure are handled the same way, and any
                // exception is swallowed.
                if (json.getString("status").equals("1")) {

                }
            } catch (Exception e) {

            }

            if (isCancelled()) {

            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            taskIng = false;

            super.onPostExecute(result);
        }
    }
}
