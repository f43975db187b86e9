/*
 * Shows a quiz leaderboard: a background task fetches the ranking from a server, fills a list with
 * the top entries, and shows a panel with the current user's own rank and score. onCreate binds
 * the views, adds the list header (and a footer for logged-in users), then starts
 * QuizRankListTask. The task runs again from onResume when the static update_quiz_rank flag is
 * set, or from the retry text. Each run posts action=quiz_rank and parses top_list into
 * PersonQuizRank rows, and my_info into activity fields. It returns a code, a reason and the rows,
 * and onPostExecute uses them to switch between the list and the empty view and to fill the
 * adapter. The task_ing flag keeps two loads from running at once.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnevan.amgigorae.json.AppJson;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;

import java.text.NumberFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles its own clicks: onClick dispatches by view id, and onItemClick leaves row taps without
 * effect.
 */
public class ActivityQuizRank extends Activity implements View.OnClickListener, ListView.OnItemClickListener {
    PersonAdapterQuiz adapter_quiz_rank;
    ListView listview_quiz_rank;
    TextView txt_my_rank, txt_my_rank_txt, txt_my_score, txt_rank_up, txt_empty_quiz_rank, txt_again_quiz_rank, txt_info_1, txt_info_2, txt_info_3;
    RelativeLayout RelativeLayout_title, RelativeLayout_my_score, RelativeLayout_empty_quiz_rank;
    ImageView image_user, image_user_bg, image_rank_up;
    FrameLayout FrameLayout_list;

    /**
     * One formatter is shared by doInBackground and the UI thread. It uses the default locale's
     * grouping, so in a comma-grouping locale 12345 becomes "12,345".
     */
    NumberFormat nf = NumberFormat.getInstance();
    /**
     * Static, so another screen can set it to true and make the next onResume reload the ranking.
     * onPostExecute clears it after every load, whatever the result.
     */
    public static boolean update_quiz_rank = false;
    final String activity_name = "ActivityQuizRank";
    /**
     * Filled by doInBackground from my_info and from the first top_list row, then read by
     * onPostExecute. They persist between loads, so a response without my_info leaves the earlier
     * values in place. my_rank 0 means the personal panel is hidden.
     */
    int top_score = 0, my_rank = 0, my_score = 0, my_prev_rank = 0;
    String my_rank_up = "", my_user_image_url = "";
    /**
     * task_ing is true from onPreExecute until the end of onPostExecute and blocks new loads
     * meanwhile. is_set_adapter chooses between creating the adapter and refilling it.
     */
    boolean task_ing = false, is_set_adapter = false;
    CustomProgressDialog pDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_quiz_rank);

        StrictMode.enableDefaults();
        // When ActivityIntro.Appdown is false, the screen closes at once with no transition: no
        // views are bound and no load starts.
        if (ActivityIntro.Appdown == false) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            /* {플러리} */
            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                FlurryAgent.logEvent("quiz_rank");
            }
            pDialog = CustomProgressDialog.buildDialog(this);
            listview_quiz_rank = (ListView) findViewById(R.id.listview_quiz_rank);
            txt_my_rank = (TextView) findViewById(R.id.txt_my_rank);
            txt_my_rank_txt = (TextView) findViewById(R.id.txt_my_rank_txt);
            txt_my_score = (TextView) findViewById(R.id.txt_my_score);
            txt_rank_up = (TextView) findViewById(R.id.txt_rank_up);
            txt_empty_quiz_rank = (TextView) findViewById(R.id.txt_empty_quiz_rank);
            txt_again_quiz_rank = (TextView) findViewById(R.id.txt_again_quiz_rank);

            RelativeLayout_title = (RelativeLayout) findViewById(R.id.RelativeLayout_title);
            RelativeLayout_my_score = (RelativeLayout) findViewById(R.id.RelativeLayout_my_score);
            RelativeLayout_empty_quiz_rank = (RelativeLayout) findViewById(R.id.RelativeLayout_empty_quiz_rank);
            FrameLayout_list = (FrameLayout) findViewById(R.id.FrameLayout_list);

            image_user = (ImageView) findViewById(R.id.image_user);
            image_user_bg = (ImageView) findViewById(R.id.image_user_bg);
            image_rank_up = (ImageView) findViewById(R.id.image_rank_up);

            RelativeLayout_title.setOnClickListener(this);
            txt_again_quiz_rank.setOnClickListener(this);
            listview_quiz_rank.setOnItemClickListener(this);

            LayoutInflater layoutInflater = LayoutInflater.from(this);
            View headerView = layoutInflater.inflate(R.layout.quiz_rank_header, null, false);

            // The header is added here, before any adapter exists, because setAdapter only happens
            // in onPostExecute and older platform versions need headers added first.
            listview_quiz_rank.addHeaderView(headerView);

            // The footer is added only for a logged-in user, that is, when loginNo is not 0.
            if (AppConst.loginNo != 0) {
                View footerView = layoutInflater.inflate(R.layout.quiz_rank_footer, null, false);
                listview_quiz_rank.addFooterView(footerView);
            }

            txt_info_1 = (TextView) headerView.findViewById(R.id.txt_info_1);
            txt_info_2 = (TextView) headerView.findViewById(R.id.txt_info_2);
            txt_info_3 = (TextView) headerView.findViewById(R.id.txt_info_3);

            // Only the first header line is clickable; onClick decides whether that tap does
            // anything.
            txt_info_1.setOnClickListener(this);

            // An int has at most 10 digits, so this cap never cuts a formatted rank or score.
            nf.setMaximumIntegerDigits(10);

            new QuizRankListTask().execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onCreate starts the first load, so returning to this screen refetches only when the flag
        // was set and no task is already running.
        if (update_quiz_rank == true) {
            if (task_ing == false) {
                new QuizRankListTask().execute();
            }
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /* {클릭 이벤트 넘어오는 함수} */
    @Override
    public void onClick(View src) {
        switch (src.getId()) {
            /* {타이틀바} */
            case R.id.RelativeLayout_title:
                finish();
                break;
            // The retry is guarded by task_ing, so repeated taps cannot start parallel tasks that
            // both write the shared rank fields.
            case R.id.txt_again_quiz_rank:
                if (task_ing == false) {
                    new QuizRankListTask().execute();
                }
                break;
            case R.id.txt_info_1:
                // Opens the login screen only when no user is logged in; for a logged-in user this
                // tap does nothing.
                if (AppConst.loginNo == 0) {
                    Intent intent = new Intent(this, ActivityLogin.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.leftin, R.anim.leftout);
                }
                break;
            default:
                break;
        }
    }


    /* {백버튼 핸들링} */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for every key, so the default handling never runs. Back closes the screen
        // through finish, the volume keys change the music stream and show the system volume UI,
        // and any other key is consumed.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                AudioManager mAudioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mAudioManager1 = (AudioManager) getSystemService(AUDIO_SERVICE);
                mAudioManager1.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }

    /**
     * One leaderboard row. user_score holds text that is already formatted. user_rank_up is either
     * "-" or an integer string, and the parser in this file always passes 0 for user_no.
     */
    static class PersonQuizRank {
        int user_no, user_prev_rank, user_rank;
        String user_name = "", user_image_url = "", user_score = "", user_rank_up = "";

        public PersonQuizRank(int _user_no, String _user_name, String _user_image_url, String _user_score, int _user_prev_rank, int _user_rank, String _user_rank_up) {
            user_no = _user_no;
            user_name = _user_name;
            user_image_url = _user_image_url;
            user_score = _user_score;
            user_prev_rank = _user_prev_rank;
            user_rank = _user_rank;
            user_rank_up = _user_rank_up;
        }
    }

    /**
     * getView reads its rows from the items field and the shared formatter nf, and takes colors
     * from the activity context.
     */
    class PersonAdapterQuiz extends ArrayAdapter<PersonQuizRank> {
        private final Context context;
        private ArrayList<PersonQuizRank> items = null;
        private LayoutInflater inflator = null;
        PersonAdapterQuizViewHolder viewHolder = null;

        @SuppressWarnings("unchecked")
        public PersonAdapterQuiz(Context context, ArrayList<PersonQuizRank> items) {
            super(context, R.layout.quiz_member_event, items);
            this.context = context;
            this.items = items;
            this.inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Replaces the list that getView reads from and redraws; onPostExecute refills through
         * clear and addAll instead.
         */
        @SuppressWarnings("unchecked")
        public void updateItems(ArrayList<PersonQuizRank> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            View v = convertView;

            // A recycled row brings its holder back through its tag, so the subviews are looked up
            // only once, when the row is first inflated.
            if (v == null) {
                v = inflator.inflate(R.layout.quiz_member_event, null);

                viewHolder = new PersonAdapterQuizViewHolder();
                viewHolder.txt_user_rank = (TextView) v.findViewById(R.id.txt_user_rank);
                viewHolder.txt_user_name = (TextView) v.findViewById(R.id.txt_user_name);
                viewHolder.txt_user_score = (TextView) v.findViewById(R.id.txt_user_score);
                viewHolder.txt_user_rank_up = (TextView) v.findViewById(R.id.txt_user_rank_up);
                viewHolder.image_user = (ImageView) v.findViewById(R.id.image_user);
                viewHolder.image_user_bg = (ImageView) v.findViewById(R.id.image_user_bg);
                viewHolder.image_rank_up = (ImageView) v.findViewById(R.id.image_rank_up);
                viewHolder.image_top_rank = (ImageView) v.findViewById(R.id.image_top_rank);
                v.setTag(viewHolder);
            } else {
                viewHolder = (PersonAdapterQuizViewHolder) v.getTag();
            }

            if (viewHolder != null) {
                viewHolder.txt_user_rank.setText(Integer.toString(items.get(position).user_rank));
                viewHolder.txt_user_score.setText(items.get(position).user_score + "점");
                viewHolder.txt_user_name.setText(items.get(position).user_name);
                // "-" hides the arrow icon and shows the text "new" with no padding in rec_color.
                // Any other value goes through Integer.parseInt, so it must be an integer string.
                if (items.get(position).user_rank_up.equals("-")) {
                    viewHolder.image_rank_up.setVisibility(View.GONE);
                    viewHolder.txt_user_rank_up.setVisibility(View.VISIBLE);
                    viewHolder.txt_user_rank_up.setText("new");
                    viewHolder.txt_user_rank_up.setPadding(0, 0, 0, 0);
                    viewHolder.txt_user_rank_up.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.rec_color));
                } else {
                    viewHolder.image_rank_up.setVisibility(View.VISIBLE);
                    viewHolder.txt_user_rank_up.setPadding(UtilsFunction.getPixels(4), 0, 0, 0);
                    // 0 shows the same icon and hides the number. -3 shows the down icon with "3"
                    // in the title color. 2 shows the up icon with "2" in rec_color. Every branch
                    // sets visibility and color, so a recycled row never keeps the previous row's
                    // state.
                    if (Integer.parseInt(items.get(position).user_rank_up) == 0) {
                        viewHolder.image_rank_up.setBackgroundResource(R.drawable.ico_ranking_same);
                        viewHolder.txt_user_rank_up.setVisibility(View.GONE);
                    } else if (Integer.parseInt(items.get(position).user_rank_up) < 0) {
                        viewHolder.image_rank_up.setBackgroundResource(R.drawable.ico_ranking_down);
                        viewHolder.txt_user_rank_up.setVisibility(View.VISIBLE);
                        viewHolder.txt_user_rank_up.setText(nf.format(Math.abs(Integer.parseInt(items.get(position).user_rank_up))));
                        viewHolder.txt_user_rank_up.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.title));
                    } else {
                        viewHolder.image_rank_up.setBackgroundResource(R.drawable.ico_ranking_up);
                        viewHolder.txt_user_rank_up.setVisibility(View.VISIBLE);
                        viewHolder.txt_user_rank_up.setText(nf.format(Integer.parseInt(items.get(position).user_rank_up)));
                        viewHolder.txt_user_rank_up.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.rec_color));
                    }
                }

                // position counts rows of this adapter only, with the list header excluded, so 0
                // is the first entry of top_list. That row shows the top-rank image and background
                // in place of the rank number, and the else branch resets this for recycled views.
                if (position == 0) {
                    viewHolder.image_top_rank.setVisibility(View.VISIBLE);
                    viewHolder.image_user_bg.setVisibility(View.VISIBLE);
                    viewHolder.txt_user_rank.setVisibility(View.GONE);
                } else {
                    viewHolder.image_top_rank.setVisibility(View.GONE);
                    viewHolder.image_user_bg.setVisibility(View.GONE);
                    viewHolder.txt_user_rank.setVisibility(View.VISIBLE);
                }
                // Positions 0, 1 and 2 get a bold rank number in one color; every other row is
                // reset to normal weight and the main text color.
                if (position < 3) {
                    viewHolder.txt_user_rank.setTextColor(ContextCompat.getColor(context, R.color.bdbdbd));
                    viewHolder.txt_user_rank.setTypeface(null, Typeface.BOLD);  // 상위3위 볼드처리
                } else {
                    viewHolder.txt_user_rank.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                    viewHolder.txt_user_rank.setTypeface(null, Typeface.NORMAL);
                }
                // A non-empty URL is loaded by Picasso with a circle transform (color dbdbdb,
                // width 1) and with the default profile image as placeholder and error image. An
                // empty URL loads the default image directly, so a recycled row does not keep an
                // earlier photo.
                if (items.get(position).user_image_url.length() != 0) {
                    Picasso.with(context)
                            .load(items.get(position).user_image_url)
                            .placeholder(R.drawable.img_profile_none)
                            .error(R.drawable.img_profile_none)
                            .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(context, R.color.dbdbdb), 1))
                            .into(viewHolder.image_user);
                } else {
                    Picasso.with(context)
                            .load(R.drawable.img_profile_none)
                            .placeholder(R.drawable.img_profile_none)
                            .error(R.drawable.img_profile_none)
                            .into(viewHolder.image_user);
                }
            }
            return v;
        }
    }
    /**
     * Caches one row's subviews; it is stored as the row view's tag.
     */
    public class PersonAdapterQuizViewHolder {
        TextView txt_user_rank, txt_user_name, txt_user_score, txt_user_rank_up;
        ImageView image_user, image_user_bg, image_rank_up, image_top_rank;
    }

    /*--------------------------------------------------------------------------*/
    class QuizRankListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        protected void onPreExecute() {
            // The flag is set before the dialog is shown, so the guard holds even if show throws;
            // those exceptions are ignored.
            task_ing = true;
            try {
                if (pDialog != null) {
                    if (!pDialog.isShowing()) {
                        pDialog.show();
                    }
                }
            } catch (IllegalArgumentException e) {

            } catch (Exception e) {

            }
            super.onPreExecute();
        }

        /**
         * Always returns a three-item list: the Integer result code, the String reason (empty
         * unless the server reports a failure), then the rows. onPostExecute reads these by index
         * and cast, so every branch must add them in this order.
         */
        protected ArrayList<Object> doInBackground(final Void... unused) {
            int result_code;
            String reason_fail = "";
            ArrayList<PersonQuizRank> items = new ArrayList<>();
            ArrayList<Object> result_data = new ArrayList<>();
            // Without a network the request is skipped: the code is -99 and the row list is empty.
            if (UtilsFunction.isNetworkAvailable() == false) {
                /* {네트워크 연결이 안되어 있을 경우} */
                result_code = -99;
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(items);
            } else {
                JSONObject jsonObject = null;
                ArrayList<String> col = new ArrayList<>();
                ArrayList<Object> value = new ArrayList<>();
                // col and value are parallel lists, with name i matched to value i, so this sends
                // the single parameter action=quiz_rank.
                value.add("quiz_rank");
                col.add("action");
                try {
                    AppJson jp = new AppJson("http://api.quizserver.example/do.php", col, value, 3000 , 4000);
                    jsonObject = jp.getJSONObject();
                    // status "1" means success and the body is parsed. For any other status,
                    // UtilsFunction.network_status_0 gives back the code at index 0 and the reason
                    // text at index 1.
                    if (jsonObject.getString("status").equals("1")) {
                        String tmp_score = "";
                        JSONObject response = jsonObject.getJSONObject("response");
                        JSONArray top_list = response.getJSONArray("top_list");
                        // my_info is read only when present. These fields are written on the
                        // background thread and read later by onPostExecute.
                        if (!response.isNull("my_info")) {
                            JSONObject my_info = response.getJSONObject("my_info");
                            my_rank = Integer.parseInt(my_info.getString("rank"));
                            my_score = Integer.parseInt(my_info.getString("score"));
                            my_prev_rank = Integer.parseInt(my_info.getString("prev_rank"));
                            my_rank_up = my_info.getString("rank_up");
                            my_user_image_url = my_info.getString("user_image_url");
                        }

                        // The first row's score becomes top_score, which the rank-gap text
                        // subtracts from. Each score is parsed and re-formatted, so "1500" becomes
                        // "1,500". rank and prev_rank are parsed, while rank_up is kept as text
                        // for the adapter. An empty top_list leaves top_score at its earlier
                        // value.
                        int total_count = top_list.length();
                        for (int i = 0; i < total_count; i++) {
                            if (i == 0) {
                                top_score = Integer.parseInt(top_list.getJSONObject(i).getString("score"));
                            }
                            tmp_score = nf.format(Integer.parseInt(top_list.getJSONObject(i).getString("score")));
                            PersonQuizRank p = new PersonQuizRank(0, top_list.getJSONObject(i).getString("user_name"), top_list.getJSONObject(i).getString("user_image_url"), tmp_score, Integer.parseInt(top_list.getJSONObject(i).getString("prev_rank")), Integer.parseInt(top_list.getJSONObject(i).getString("rank")), top_list.getJSONObject(i).getString("rank_up"));
                            items.add(p);
                        }
                        result_code = 1;
                    } else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
                        result_code = (int) result_info.get(0);
                        reason_fail = (String) result_info.get(1);
                    }
                } catch (JSONException e) {
                    // JSON errors and other failures are each turned into a result code by a
                    // helper, and the reason stays empty.
                    result_code = UtilsFunction.http_json_exception(e.toString());
                } catch (Exception e) {
                    result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
                }
                // Added in the same order as the no-network branch, which onPostExecute relies on.
                result_data.add(result_code);
                result_data.add(reason_fail);
                result_data.add(items);
            }
            return result_data;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result_data) {
            // The dialog is dismissed before any result handling, and errors from dismissing are
            // ignored.
            try {
                if (pDialog != null) {
                    if (pDialog.isShowing()) {
                        pDialog.dismiss();
                    }
                }
            } catch (IllegalArgumentException e) {

            } catch (Exception e) {

            }

            if (result_data != null) {
                int result_code = (int) result_data.get(0);
                String reason_fail = (String) result_data.get(1);
                ArrayList<PersonQuizRank> items = (ArrayList<PersonQuizRank>) result_data.get(2);

                /* {성공 했으면} */
                if (result_code == 1) {
                    FrameLayout_list.setVisibility(View.VISIBLE);
                    RelativeLayout_my_score.setVisibility(View.VISIBLE);
                    RelativeLayout_empty_quiz_rank.setVisibility(View.GONE);
                } else {
                    FrameLayout_list.setVisibility(View.GONE);
                    RelativeLayout_my_score.setVisibility(View.GONE);
                    RelativeLayout_empty_quiz_rank.setVisibility(View.VISIBLE);
                    txt_again_quiz_rank.setVisibility(View.VISIBLE);
                }

                if (result_code == 1) {
                    // setAdapter runs only on the first successful load. Later loads replace the
                    // rows of that adapter.
                    if (is_set_adapter == false) {
                        // The first adapter wraps the rows from this load; later loads refill it
                        // through clear and addAll instead of replacing it.
                        adapter_quiz_rank = new PersonAdapterQuiz(ActivityQuizRank.this, items);
                        listview_quiz_rank.setAdapter(adapter_quiz_rank);
                        is_set_adapter = true;
                    } else {
                        if (adapter_quiz_rank != null) {
                            adapter_quiz_rank.clear();
                            adapter_quiz_rank.addAll(items);
                        }
                    }
                    // A my_rank of 0 skips the personal panel. The else branch hides it and shows
                    // only the first info line with the not-logged-in text.
                    if (my_rank != 0) {
                        RelativeLayout_my_score.setVisibility(View.VISIBLE);
                        txt_my_rank.setText(nf.format(my_rank));
                        txt_my_score.setText(nf.format(my_score)+"점");
                        txt_info_1.setText("암기왕까지");
                        // Rank 1 shows the background image, two resource texts and yellow rank
                        // text. Any other rank shows the gap to first place in txt_info_2, so
                        // top_score 1500 and my_score 1200 give "300", and the rank text is white.
                        if (my_rank == 1) {
                            image_user_bg.setVisibility(View.VISIBLE);
                            txt_info_1.setVisibility(View.VISIBLE);
                            txt_info_2.setVisibility(View.VISIBLE);
                            txt_info_3.setVisibility(View.GONE);
                            txt_info_1.setText(getResources().getString(R.string.info_quiz_rank_numberone1));
                            txt_info_2.setText(getResources().getString(R.string.info_quiz_rank_numberone2));
                            txt_my_rank.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.text_yellow));
                            txt_my_rank_txt.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.text_yellow));
                        } else {
                            image_user_bg.setVisibility(View.GONE);
                            txt_info_1.setVisibility(View.VISIBLE);
                            txt_info_2.setVisibility(View.VISIBLE);
                            txt_info_3.setVisibility(View.VISIBLE);
                            txt_info_2.setText(nf.format((top_score - my_score)));
                            txt_my_rank.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.white));
                            txt_my_rank_txt.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.white));
                        }
                        // For the user's own rank, "-" shows the same icon with no number, unlike
                        // list rows, which show "new". Otherwise it follows the same 0, negative
                        // and positive rules as getView.
                        if (my_rank_up.equals("-")) {
                            image_rank_up.setBackgroundResource(R.drawable.ico_ranking_same);
                            txt_rank_up.setVisibility(View.GONE);
                        } else {
                            if (Integer.parseInt(my_rank_up) == 0) {
                                image_rank_up.setBackgroundResource(R.drawable.ico_ranking_same);
                                txt_rank_up.setVisibility(View.GONE);
                            } else if (Integer.parseInt(my_rank_up) < 0) {
                                image_rank_up.setBackgroundResource(R.drawable.ico_ranking_down);
                                txt_rank_up.setVisibility(View.VISIBLE);
                                txt_rank_up.setText(nf.format(Math.abs(Integer.parseInt(my_rank_up))));
                                txt_rank_up.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.title));
                            } else {
                                image_rank_up.setBackgroundResource(R.drawable.ico_ranking_up);
                                txt_rank_up.setVisibility(View.VISIBLE);
                                txt_rank_up.setText(nf.format(Integer.parseInt(my_rank_up)));
                                txt_rank_up.setTextColor(ContextCompat.getColor(ActivityQuizRank.this, R.color.rec_color));
                            }
                        }
                        // The user's own photo follows the same rules as the rows: a URL gets a
                        // circle transform, and an empty URL gets the default image.
                        if (my_user_image_url.length() != 0) {
                            Picasso.with(ActivityQuizRank.this)
                                    .load(my_user_image_url)
                                    .placeholder(R.drawable.img_profile_none)
                                    .error(R.drawable.img_profile_none)
                                    .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(ActivityQuizRank.this, R.color.dbdbdb), 1))
                                    .into(image_user);
                        } else {
                            Picasso.with(ActivityQuizRank.this)
                                    .load(R.drawable.img_profile_none)
                                    .placeholder(R.drawable.img_profile_none)
                                    .error(R.drawable.img_profile_none)
                                    .into(image_user);
                        }
                    } else {
                        RelativeLayout_my_score.setVisibility(View.GONE);
                        txt_info_1.setVisibility(View.VISIBLE);
                        txt_info_2.setVisibility(View.GONE);
                        txt_info_3.setVisibility(View.GONE);
                        txt_info_1.setText(getResources().getString(R.string.info_quiz_rank_no_login));
                    }
                } else {
                    // Code 3 shows the server's reason text and 77 changes nothing more. For -88
                    // the helper's index 0 decides the retry text (0 hides it) and its message is
                    // shown. -99 shows the network failure text, and any other code is passed to
                    // result_error.
                    if (result_code == 3) {
                        txt_empty_quiz_rank.setText(reason_fail);
                    } else if (result_code == 77) {
                        /* {77은 별도 처리 없음} */
                    } else if (result_code == -88) {
                        ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
                        int http_again_try_ok = (int) http_result_data.get(0);
                        String http_error_msg = (String) http_result_data.get(1);
                        if (http_again_try_ok == 0) {
                            txt_again_quiz_rank.setVisibility(View.GONE);
                        } else {
                            txt_again_quiz_rank.setVisibility(View.VISIBLE);
                        }
                        txt_empty_quiz_rank.setText(http_error_msg);
                        FrameLayout_list.setVisibility(View.GONE);
                        RelativeLayout_my_score.setVisibility(View.GONE);
                        RelativeLayout_empty_quiz_rank.setVisibility(View.VISIBLE);
                    } else if (result_code == -99) {
                        txt_empty_quiz_rank.setText(getResources().getString(R.string.info_network_connect_fail));
                    } else {
                        UtilsFunction.result_error(Integer.toString(result_code), activity_name, getClass().getSimpleName());
                    }
                }
            } else {
                // A null result is reported through result_error as "null", and no view is
                // changed.
                UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
            }

            // Both flags are reset after every outcome, including failures, so onResume and the
            // retry text can start another load.
            task_ing = false;
            update_quiz_rank = false;
            super.onPostExecute(result_data);
        }
    }


}
