/*
 * Shows a quiz ranking screen: a background task posts one action to the server, then parses the
 * top list and the user's own entry. The results fill a list header, a personal score panel and a
 * scrolling list. onCreate builds the header, the optional footer and the progress dialog, then
 * starts the first QuizRankListTask. The retry text and onResume start new tasks only while
 * mTaskIng is false. The task returns a three-slot list (status code, message, rank list) and
 * writes the user's own figures into activity fields that onPostExecute reads afterwards. The
 * first top_list entry feeds the header and is removed before the rest reach AdapterQuizRank,
 * which is created once and later refilled.
 */
package com.obnevan.amgigorae.quiz;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityQuizRankBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.login.ActivityLogin;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the click listener for the back button, the retry text and the header's tv_info_4;
 * onClick dispatches on the view id.
 */
public class ActivityQuizRank extends BaseDataBindingAppCompatActivity<ActivityQuizRankBinding> implements View.OnClickListener{

    private CustomProgressDialog mDialog;

    /**
     * Static flag shared across instances, and nothing in this class sets it to true. When it is
     * true, onResume reloads the ranking if no load is running, and every completed onPostExecute
     * sets it back to false.
     */
    public static boolean sUpdate = false;

    /**
     * Keeps the most recent task so the dialog's cancel listener can cancel it while it is
     * RUNNING.
     */
    private QuizRankListTask aQuizRankListTask;
    private AdapterQuizRank adapterQuizRank;

    private TextView tvInfo1, tvInfo2, tvInfo4;
    private ImageView imageTopProfile;

    /**
     * Raw score of the first top_list entry, used to show how far the user trails the leader.
     */
    private int topScore = 0;
    /**
     * These my* fields are written by doInBackground from my_info and read in onPostExecute. They
     * are never reset, so a reload whose response has no my_info keeps the previous load's values;
     * a myRank of 0 means no personal entry has been received yet.
     */
    private String myName = "";
    private int myRank = 0;
    private int myScore = 0;
    private String myRankUp = "";
    private int myPrevRank = 0;

    /**
     * 1 selects the hard ranking and any other value the normal one. It chooses the server action
     * and the tv_info_4 strings, and decides whether rank-change indicators are hidden.
     */
    private int type = 0;
    private String myUserImageUrl = "";

    /**
     * True from onPreExecute until onPostExecute or onCancelled; retry and onResume check it so
     * they never stack a second task.
     */
    private boolean mTaskIng = false;
    /**
     * Becomes true once the first successful load creates the adapter; later successful loads only
     * swap its items.
     */
    private boolean mIsSetAdapter = false;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_quiz_rank;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //재실행 방지
        if(!ActivityIntro.sAppDown){
            // When ActivityIntro.sAppDown is false, the activity closes at once with no transition
            // animation and returns before any view, dialog or task is set up.
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        mDialog = CustomProgressDialog.buildDialog(this);
        // The user can dismiss the dialog. Dismissing it cancels a running task, so completion
        // goes to onCancelled instead of onPostExecute.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (aQuizRankListTask != null && aQuizRankListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aQuizRankListTask.cancel(true);
                }
            }
        });

        //버튼 클릭 리스너 등록
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);

        //타이틀 이름
        getBinding().includeTitle.tvTitle.setText("랭킹");

        //리스트 안에 콘텐츠(랭킹헤더) 추가
        LayoutInflater lf = LayoutInflater.from(ActivityQuizRank.this);
        // The header is inflated without a parent and added to the list, so it scrolls with the
        // rows. It holds the leader's name, score and picture plus the tv_info_4 message.
        View headView = lf.inflate(R.layout.quiz_rank_header, null, false);
        getBinding().lvQuizRank.addHeaderView(headView);

        // The footer is added only for a non-zero AppConst.loginNo. The same zero check decides
        // whether tapping tv_info_4 opens the login screen.
        if (AppConst.loginNo != 0) {
            View footView = lf.inflate(R.layout.quiz_rank_footer, null, false);
            getBinding().lvQuizRank.addFooterView(footView);
        }

        //리스트 헤더 뷰 아이디 지정
        tvInfo1 = (TextView) headView.findViewById(R.id.tv_info_1);
        tvInfo2 = (TextView) headView.findViewById(R.id.tv_info_2);
        tvInfo4 = (TextView) headView.findViewById(R.id.tv_info_4);
        imageTopProfile = (ImageView) headView.findViewById(R.id.iv_top_profile);

        //클릭 이벤트 정의
        tvInfo4.setOnClickListener(this);

        // Read before the task starts because doInBackground uses it to pick the action; a missing
        // extra gives 0, the normal ranking.
        type = getIntent().getIntExtra("type", 0);

        //서버에서 데이터 받아오는 부분
        aQuizRankListTask = new QuizRankListTask();
        aQuizRankListTask.execute();
    }

    //viewe 유무에 대한 함수
    private void loadingSuccess(boolean flag) {
        if (flag) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_again:
                // Ignored while a load is running. An AsyncTask instance can be executed only
                // once, so each retry creates a new one.
                if (!mTaskIng) {
                    aQuizRankListTask = new QuizRankListTask();
                    aQuizRankListTask.execute();
                }
                break;
            case R.id.tv_info_4:
                // Only a user whose loginNo is 0 is sent to the login screen; for anyone else the
                // tap does nothing.
                if (AppConst.loginNo == 0) {
                    intent = new Intent(ActivityQuizRank.this, ActivityLogin.class);
                    startActivity(intent);
                }
                break;
        }
    }

    private class QuizRankListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            // Set before the request starts, so retry and onResume already see the task as busy.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityQuizRank.this);

            super.onPreExecute();

        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            int network_status = -1;
            JSONObject res = null;
            String status_msg = "";

            // rankList, network_status and status_msg become slots 2, 0 and 1 of the returned
            // list. Every return path adds them in that order, because onPostExecute reads them
            // back by index and casts each one.
            ArrayList<Quiz.QuizRank> rankList = new ArrayList<Quiz.QuizRank>();
            ArrayList<Object> result_list = new ArrayList<Object>();

            // With no network connection the request is skipped and -99 is returned with an empty
            // message and an empty list. onPostExecute shows the connection-failure text for that
            // code.
            if (!UtilsFunction.isNetworkAvailable(ActivityQuizRank.this)) {
                network_status = -99;
                result_list.add(network_status);
                result_list.add(status_msg);
                result_list.add(rankList);
                return result_list;
            }

            // names and values are paired by index. This sends action=hard_rank when type is 1 and
            // action=quiz_rank otherwise; the value is added first, but both end up at index 0.
            ArrayList<String> names = new ArrayList<String>();
            ArrayList<Object> values = new ArrayList<Object>();

            if (type == 1) {
                values.add("hard_rank");
            } else {
                values.add("quiz_rank");
            }

            names.add("action");

            try {

                // The two numeric arguments are passed to AppJson as given; getJSONObject returns
                // the parsed server reply that the parsing below reads.
                AppJson task_json = new AppJson("http://quiz.example/do.php/", names, values, 5000, 10000);
                res = task_json.getJSONObject();

                // Only a status of "1" counts as success. Any other status goes to
                // UtilsFunction.network_status_0, whose returned list supplies the status code in
                // slot 0 and the message in slot 1.
                if(res.getString("status").equals("1")) {
                    JSONObject data = res.getJSONObject("response");
                    JSONArray arr = data.getJSONArray("top_list");
                    // my_info may be missing or null, and then the my* fields stay as they were.
                    // Numbers arrive as strings and are parsed, so a non-numeric value throws
                    // NumberFormatException, which the general catch below handles.
                    if (!data.isNull("my_info")) {
                        JSONObject myInfo = data.getJSONObject("my_info");
                        myRank = Integer.parseInt(myInfo.getString("rank"));
                        myScore = Integer.parseInt(myInfo.getString("score"));
                        myPrevRank = Integer.parseInt(myInfo.getString("prev_rank"));
                        myName = myInfo.getString("user_name");
                        myRankUp = myInfo.getString("rank_up");
                        myUserImageUrl = myInfo.getString("user_image_url");
                    }

                    int size = arr.length();

                    // Each entry becomes a Quiz.QuizRank whose score is already formatted as text;
                    // only index 0's raw score is also kept in topScore. With an empty top_list,
                    // topScore keeps its earlier value.
                    for (int i = 0; i < size; i++) {
                        if (i == 0) {
                            topScore = Integer.parseInt(arr.getJSONObject(i).getString("score"));
                        }
                        rankList.add(new Quiz.QuizRank(0,
                                arr.getJSONObject(i).getString("user_name"),
                                arr.getJSONObject(i).getString("user_image_url"),
                                UtilsFunction.getNumberFormat(Integer.parseInt(arr.getJSONObject(i).getString("score"))),
                                Integer.parseInt(arr.getJSONObject(i).getString("prev_rank")),
                                Integer.parseInt(arr.getJSONObject(i).getString("rank")),
                                arr.getJSONObject(i).getString("rank_up")
                        ));
                    }
                    network_status = 1;
                } else {
                    ArrayList<Object> status_list = UtilsFunction.network_status_0(ActivityQuizRank.this, res);
                    network_status = (int) status_list.get(0);
                    status_msg = (String) status_list.get(1);
                }
            }  catch (JSONException e1) {
                // JSON errors are caught first so they get their own status code. Any other
                // failure, including a null reply or a bad number, goes to httpException together
                // with the raw reply.
                network_status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e1.toString());
            } catch (Exception e) {
                network_status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), res);
            }

            result_list.add(network_status);
            result_list.add(status_msg);
            result_list.add(rankList);

            return result_list;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            // The dialog is dismissed first, whatever the outcome.
            UtilsFunction.dismissDialog(mDialog, ActivityQuizRank.this);

            if (result_data != null) {
                int network_status = (int)result_data.get(0);
                String status_msg = (String) result_data.get(1);
                ArrayList<Quiz.QuizRank> rankList = (ArrayList<Quiz.QuizRank>)result_data.get(2);

                // Any status other than 1 leaves the empty view showing. Its text is chosen
                // further down for codes 3, -88 and -99 and left unchanged for any other code.
                if (network_status == 1) {
                    loadingSuccess(true);
                } else {
                    loadingSuccess(false);
                }

                if (network_status == 1) {
                    getBinding().tvMyScoreTxt.setVisibility(View.VISIBLE);
                    getBinding().lvQuizRank.setVisibility(View.VISIBLE);
                    // The header names and scores are filled only when top_list has at least one entry.
                    if (!rankList.isEmpty()) {
                        tvInfo1.setText(rankList.get(0).getUserName());
                        tvInfo2.setText(rankList.get(0).getUserScore());
                    }

                    try {
                        // If rankList is empty, get(0) throws, the empty catch absorbs it, and the
                        // header picture stays as it was. An empty URL string loads the bundled
                        // default drawable instead of a network image.
                        if (rankList.get(0).getUserImageUrl().length() != 0) {

                            Picasso.get()
                                    .load(rankList.get(0).getUserImageUrl())
                                    .placeholder(R.drawable.img_profile_default_45)
                                    .error(R.drawable.img_profile_default_45)
                                    .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityQuizRank.this, R.color.ffa0a0a0), 1))
                                    .into(imageTopProfile);
                        } else {
                            Picasso.get()
                                    .load(R.drawable.img_profile_default_45)
                                    .placeholder(R.drawable.img_profile_default_45)
                                    .error(R.drawable.img_profile_default_45)
                                    .into(imageTopProfile);
                        }
                    } catch (Exception e) {}

                    // A non-zero myRank shows the personal panel and the message about the gap to
                    // first place. A myRank of 0, the initial value, hides the panel and shows the
                    // not-logged-in text in the header.
                    if (myRank != 0) {
                        getBinding().rlMyScore.setVisibility(View.VISIBLE);
                        getBinding().tvMyName.setText(myName);
                        getBinding().tvMyRank.setText(UtilsFunction.getNumberFormat(myRank));
                        getBinding().tvMyScore.setText(UtilsFunction.getNumberFormat(myScore));

                        if (myRank == 1) {
                            if (type == 1) {
                                tvInfo4.setText(getString(R.string.info_quiz_rank_numberone2_hard));
                            } else {
                                tvInfo4.setText(getString(R.string.info_quiz_rank_numberone2));
                            }
                        } else {
                            // The gap to the leader is put in front of the string. With topScore
                            // 1200 and myScore 950, the text starts with the formatted value 250.
                            if (type == 1) {
                                tvInfo4.setText(UtilsFunction.getNumberFormat(topScore - myScore) + getString(R.string.info_quiz_rank_numberone3_hard));
                            } else {
                                tvInfo4.setText(UtilsFunction.getNumberFormat(topScore - myScore) + getString(R.string.info_quiz_rank_numberone3));
                            }
                        }

                        // The hard ranking shows no change count. Otherwise rank_up "-" or 0 shows
                        // the 'same' icon, a negative value the 'down' icon and a positive value
                        // the 'up' icon. The number shown is the distance between the current and
                        // previous rank, not rank_up itself: rank 5 after a previous rank of 8
                        // shows 3.
                        if (type == 1) {
                            getBinding().tvRankUp.setVisibility(View.GONE);
                        } else if (myRankUp.equals("-")) {
                            getBinding().ivRankUp.setBackgroundResource(R.drawable.ico_ranking_same);
                            getBinding().tvRankUp.setVisibility(View.GONE);
                        } else if (Integer.parseInt(myRankUp) == 0) {
                            getBinding().ivRankUp.setBackgroundResource(R.drawable.ico_ranking_same);
                            getBinding().tvRankUp.setVisibility(View.GONE);
                        } else if (Integer.parseInt(myRankUp) < 0) {
                            getBinding().ivRankUp.setBackgroundResource(R.drawable.ico_ranking_down);
                            getBinding().tvRankUp.setVisibility(View.VISIBLE);
                            getBinding().tvRankUp.setText(UtilsFunction.getNumberFormat(Math.abs(myRank - myPrevRank)));
                            getBinding().tvRankUp.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.title));
                        } else {
                            getBinding().ivRankUp.setBackgroundResource(R.drawable.ico_ranking_up);
                            getBinding().tvRankUp.setVisibility(View.VISIBLE);
                            getBinding().tvRankUp.setText(UtilsFunction.getNumberFormat(Math.abs(myRank - myPrevRank)));
                            getBinding().tvRankUp.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.rec_color));
                        }

                        try {

                            // Uses the same image rule as the header: an empty URL loads the
                            // bundled drawable, and any other URL is loaded with the circular
                            // transform.
                            if (myUserImageUrl.length() != 0) {

                                Picasso.get()
                                        .load(myUserImageUrl)
                                        .placeholder(R.drawable.img_profile_default_45)
                                        .error(R.drawable.img_profile_default_45)
                                        .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityQuizRank.this, R.color.ffa0a0a0), 1))
                                        .into(getBinding().ivUser);
                            } else {
                                Picasso.get()
                                        .load(R.drawable.img_profile_default_45)
                                        .placeholder(R.drawable.img_profile_default_45)
                                        .error(R.drawable.img_profile_default_45)
                                        .into(getBinding().ivUser);
                            }
                        } catch (Exception e) {}

                    } else {
                        getBinding().rlMyScore.setVisibility(View.GONE);

                        tvInfo4.setText(getString(R.string.info_quiz_rank_no_login));
                    }

                    // The leader is already shown in the header, so it is removed before the list
                    // reaches the adapter; adapter position 0 is therefore the second entry of
                    // top_list.
                    if (!rankList.isEmpty()) {
                        rankList.remove(0);
                    }

                    // The adapter is built once. Later successful loads pass the new list to
                    // updateItems instead of creating another adapter.
                    if (!mIsSetAdapter) {
                        adapterQuizRank = new AdapterQuizRank(ActivityQuizRank.this, rankList);
                        getBinding().lvQuizRank.setAdapter(adapterQuizRank);
                        mIsSetAdapter = true;
                    } else if (adapterQuizRank != null) {
                        adapterQuizRank.updateItems(rankList);
                    }

                } else if (network_status == 3) {
                    // Status 3 shows the message that network_status_0 extracted from the server
                    // reply.
                    getBinding().includeEmpty.tvEmpty.setText(status_msg);
                } else if (network_status == -88) {
                    // For -88 the message comes from slot 1 of the list returned by
                    // UtilsFunction.http_connect_error, and the list and personal panel are also
                    // hidden.
                    status_msg = (String) UtilsFunction.http_connect_error(ActivityQuizRank.this, getClass().getSimpleName()).get(1);

                    getBinding().includeEmpty.tvEmpty.setText(status_msg);
                    getBinding().lvQuizRank.setVisibility(View.GONE);
                    getBinding().rlMyScore.setVisibility(View.GONE);
                } else if (network_status == -99) {
                    getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
                }
            }

            // Both flags are cleared on every completion, failures included, so a pending refresh
            // request is dropped even when this load failed.
            mTaskIng = false;
            sUpdate = false;
            super.onPostExecute(result_data);

        }

        @Override
        protected void onCancelled(ArrayList<Object> objects) {
            super.onCancelled(objects);

            // Runs instead of onPostExecute after cancellation. It shows the cancel message and
            // the empty view and clears mTaskIng so retry works again, but it leaves sUpdate
            // unchanged.
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
            mTaskIng = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The first onResume after onCreate finds mTaskIng already true, because execute runs
        // onPreExecute on the calling thread, so it does not start a second task.
        if (sUpdate && !mTaskIng) {
            aQuizRankListTask = new QuizRankListTask();
            aQuizRankListTask.execute();
        }
    }

    /**
     * Returns true for every key code, so unlisted keys are also consumed and never reach default
     * handling. The volume keys adjust the music stream and show the system volume UI, and back
     * finishes the activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AudioManager am = null;

        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:
                am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;

            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        return true;
    }

    /**
     * Adapter over the ranking list left after the leader is removed. getCount and getView read
     * only the items field, which updateItems replaces.
     */
    private class AdapterQuizRank extends ArrayAdapter<Quiz.QuizRank> {
        private ArrayList<Quiz.QuizRank> items;
        private final Context context;
        private LayoutInflater inflator;
        /**
         * Holds the most recently bound row's holder; each getView call reassigns it, either new
         * or taken from the row's tag.
         */
        private AdapterQuizViewHolder viewHolder;

        public AdapterQuizRank(Context context,
                               ArrayList<Quiz.QuizRank> items) {
            super(context, R.layout.list_quiz_rank, items);
            this.context = context;
            this.items = items;
            inflator = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Replaces the list that getCount and getView read, then notifies the ListView so it
         * redraws with the new rows.
         */
        public void updateItems(ArrayList<Quiz.QuizRank> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            // A row is inflated only when the ListView offers no recycled view. Its child views
            // are looked up once and stored in the tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = inflator.inflate(R.layout.list_quiz_rank, null);

                viewHolder = new AdapterQuizViewHolder();
                viewHolder.tvUserRank = (TextView) convertView.findViewById(R.id.tv_user_rank);
                viewHolder.tvUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
                viewHolder.tvUserScore = (TextView) convertView.findViewById(R.id.tv_user_score);
                viewHolder.tvUserRankUp = (TextView) convertView.findViewById(R.id.tv_user_rank_up);
                viewHolder.ivUser = (ImageView) convertView.findViewById(R.id.iv_user);
                viewHolder.ivRankUp = (ImageView) convertView.findViewById(R.id.iv_rank_up);

                convertView.setTag(viewHolder);

            } else {
                viewHolder = (AdapterQuizViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {

                // The rank number is first written as plain text; rows at positions 0 and 1 blank
                // it again below and use a picture background instead.
                viewHolder.tvUserRank.setText(Integer.toString(items.get(position).getUserRank()));
                viewHolder.tvUserScore.setText(items.get(position).getUserScore());
                viewHolder.tvUserName.setText(items.get(position).getUserName());

                // Hidden for the hard ranking. '-' shows a dash in text_sub color with no padding
                // and no icon. Otherwise 0 shows only the 'same' icon, a negative value the 'down'
                // icon with its absolute value (-2 shows 2 in title color), and a positive value
                // the 'up' icon with the value. Each branch resets padding and visibility because
                // rows are recycled.
                if (type == 1) {
                    viewHolder.ivRankUp.setVisibility(View.GONE);
                    viewHolder.tvUserRankUp.setVisibility(View.GONE);
                } else if (items.get(position).getUserRankUp().equals("-")) {
                    viewHolder.ivRankUp.setVisibility(View.GONE);
                    viewHolder.tvUserRankUp.setVisibility(View.VISIBLE);
                    viewHolder.tvUserRankUp.setText("ㅡ");
                    viewHolder.tvUserRankUp.setPadding(0, 0, 0, 0);
                    viewHolder.tvUserRankUp.setTextColor(ContextCompat.getColor(context, R.color.text_sub));
                } else {
                    viewHolder.ivRankUp.setVisibility(View.VISIBLE);
                    viewHolder.tvUserRankUp.setPadding(UtilsFunction.getPixels(context, 4.0f), 0, 0, 0);
                    if (Integer.parseInt(items.get(position).getUserRankUp()) == 0) {
                        viewHolder.ivRankUp.setBackgroundResource(R.drawable.ico_ranking_same);
                        viewHolder.tvUserRankUp.setVisibility(View.GONE);
                    } else if (Integer.parseInt(items.get(position).getUserRankUp()) < 0) {
                        viewHolder.ivRankUp.setBackgroundResource(R.drawable.ico_ranking_down);
                        viewHolder.tvUserRankUp.setVisibility(View.VISIBLE);
                        viewHolder.tvUserRankUp.setText(UtilsFunction.getNumberFormat(Math.abs(Integer.parseInt(items.get(position).getUserRankUp()))));
                        viewHolder.tvUserRankUp.setTextColor(ContextCompat.getColor(context, R.color.title));
                    } else {
                        viewHolder.ivRankUp.setBackgroundResource(R.drawable.ico_ranking_up);
                        viewHolder.tvUserRankUp.setVisibility(View.VISIBLE);
                        viewHolder.tvUserRankUp.setText(UtilsFunction.getNumberFormat(Integer.parseInt(items.get(position).getUserRankUp())));
                        viewHolder.tvUserRankUp.setTextColor(ContextCompat.getColor(context, R.color.rec_color));
                    }
                }

                // Positions 0 and 1 hold the second and third top_list entries, since the leader
                // was removed, and show img_ranking_2 and img_ranking_3 instead of a number. Later
                // rows get a white background, which also replaces any picture left on a recycled
                // row.
                if (position == 0) {
                    viewHolder.tvUserRank.setBackgroundResource(R.drawable.img_ranking_2);
                    viewHolder.tvUserRank.setText("");
                } else if (position == 1) {
                    viewHolder.tvUserRank.setBackgroundResource(R.drawable.img_ranking_3);
                    viewHolder.tvUserRank.setText("");
                } else {
                    viewHolder.tvUserRank.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
                }

                // Positions 0 to 2 are bold and the rest normal. Setting both cases matters
                // because a recycled row would otherwise keep its previous style.
                if (position < 3) {
                    viewHolder.tvUserRank.setTypeface(null, Typeface.BOLD);
                } else {
                    viewHolder.tvUserRank.setTypeface(null, Typeface.NORMAL);
                }

                // Visibility is set each time so a recycled row always shows the picture. An empty
                // URL loads the default drawable, and any exception while loading is ignored.
                viewHolder.ivUser.setVisibility(View.VISIBLE);
                try {
                    if (items.get(position).getUserImageUrl().length() != 0) {

                        Picasso.get()
                                .load(items.get(position).getUserImageUrl())
                                .placeholder(R.drawable.img_profile_default_45)
                                .error(R.drawable.img_profile_default_45)
                                .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.ffa0a0a0), 1))
                                .into(viewHolder.ivUser);
                    } else {
                        Picasso.get()
                                .load(R.drawable.img_profile_default_45)
                                .placeholder(R.drawable.img_profile_default_45)
                                .error(R.drawable.img_profile_default_45)
                                .into(viewHolder.ivUser);
                    }
                } catch (Exception e) {}
            }
            return convertView;
        }
    }

    /**
     * Caches one row's views in its tag. The adapter reads the private fields directly because
     * both are inner classes of the activity.
     */
    private class AdapterQuizViewHolder {
        private TextView tvUserRank, tvUserName, tvUserScore, tvUserRankUp;
        private ImageView ivUser, ivRankUp;
    }
}
