/*
 * Shows a vertical list of main speaking topics built from a JSON array passed in through setData,
 * with one header row before the topics and one footer row after them. onActivityCreated starts
 * SpeakMainListTask, which parses each JSON object into a Speak.MainTopic on a worker thread and
 * records in lastLocationNo the index of the topic matching FragmentSpeakMode.lastMainNo.
 * onPostExecute then builds or refreshes AdapterSpeak and scrolls to that topic. Tapping a topic
 * stores its number and name in static AppConst and FragmentSpeakMode fields and swaps in
 * FragmentSpeakSubTopic. After each load, notificationMoveSpeakPlay may reopen ActivitySpeakList
 * or jump straight to the remembered sub topic, and mTaskIng blocks taps while a load runs.
 */
package com.obnevan.amgigorae.speakMode;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentSpeakMainTopicBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Speak;
import com.obnevan.amgigorae.util.ActivityNonAction;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentSpeakMainTopic extends BaseDataBindingFragment<FragmentSpeakMainTopicBinding> {

    /**
     * Number of rows placed before the first topic, so an adapter position equals topic index plus
     * this value; for example, topic 3 sits at adapter position 4.
     */
    private final int HEADER_COUNT = 1;
    /**
     * Category of this list, compared with FragmentSpeakMode.lastCate so the saved scroll position
     * and highlight apply only to the category visited last.
     */
    private String cate = "0";

    private LinearLayoutManager layoutManager;
    private AdapterSpeak adapterSpeak;

    /**
     * Topic index, not adapter position, of the remembered or last tapped topic; -1 means none,
     * which turns the highlight off.
     */
    private int lastLocationNo = -1;
    /**
     * Pixel width given to each topic image; ViewHolder derives the image height from it.
     */
    private int deviceWidth = 0;

    // layout data
    private int mListPage = 1;
    /**
     * Set in onPreExecute and cleared when the task finishes or is cancelled; moveSubTopic ignores
     * taps while it is true.
     */
    private boolean mTaskIng = false;
    /**
     * Decides whether onPostExecute creates the adapter and layout manager or only swaps the item
     * list.
     */
    private boolean mIsSetAdapter = false;

    // task
    private CustomProgressDialog mDialog;
    /**
     * Kept in a field so the dialog's cancel listener can reach the running load.
     */
    private SpeakMainListTask aSpeakMainListTask;

    /**
     * The progress dialog is shown by onPreExecute only while this is true.
     */
    private boolean mReData = false;
    /**
     * Raw topic array from setData; it is read on the worker thread in doInBackground.
     */
    private JSONArray mJsonArray;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // dialog
        mDialog = CustomProgressDialog.buildDialog(getContext());
        // A cancelable dialog lets the user back out, and the listener below turns that into
        // cancelling the load, which then ends in onCancelled instead of onPostExecute.
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // when click cancel
                if(aSpeakMainListTask != null && aSpeakMainListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    // cancel(true) may also interrupt the worker thread; doInBackground checks
                    // isCancelled before handing back its list.
                    aSpeakMainListTask.cancel(true);
                }
            }
        });

        getBinding().rvSpeakMainTopic.setHasFixedSize(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // load list once data has been set
        if(adapterSpeak == null && mJsonArray != null) {
            // Runs only on the first load with data present: it is skipped once an adapter exists,
            // and also while mJsonArray is still null because setData has not been called.
            aSpeakMainListTask = new SpeakMainListTask();
            aSpeakMainListTask.execute();
        }
    }

    /*** GET DATA ***/
    public void setData(JSONArray mJsonArray, int deviceWidth, String cate) {
        // Only stores the values; loading starts in onActivityCreated, so this has to be called
        // before that point for the list to appear.
        this.mJsonArray = mJsonArray;
        this.deviceWidth = deviceWidth;
        this.cate = cate;
    }

    /*** RECEIVER NOTIFICATION ***/
    private void notificationMoveSpeakPlay() {
        // sub topic list move
        if(FragmentSpeakMode.lastCate.equals(this.cate)) {
            // Acts only when this fragment shows the category last visited. With the speak play
            // flag set, a bookmark action reopens ActivitySpeakList, and any other action jumps to
            // the sub topic of lastLocationNo as if it had been tapped.
            if(ActivityNonAction.sIsSpeakPlay) {
                // speak detail action
                if(ActivitySpeakList.sActionType.equals("speak_bookmark")) {
                    Intent goIntent = new Intent(getContext() , ActivitySpeakList.class);
                    // CLEAR_TOP together with SINGLE_TOP brings an existing ActivitySpeakList
                    // forward and delivers this intent to it, instead of stacking a new copy.
                    goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    goIntent.putExtra("payment", "Y");
                    startActivity(goIntent);
                } else {
                    if(adapterSpeak != null) {
                        // Reuses the tap path, so the mTaskIng check and the index clamp inside
                        // moveSubTopic apply here too.
                        adapterSpeak.moveSubTopic(this.lastLocationNo);
                    }
                }
            } else if(ActivityNonAction.sIsSpeakPushQuiz || ActivityNonAction.sIsSpeakPushStudy) {
                // speak push action
                if(ActivityNonAction.speakBookmarkList.equals("1")) {
                    // Push quiz and push study follow the same split, but the choice rests on the
                    // speakBookmarkList value "1" rather than the action type.
                    Intent goIntent = new Intent(getContext() , ActivitySpeakList.class);
                    goIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    goIntent.putExtra("payment", "Y");
                    startActivity(goIntent);
                } else {
                    if(adapterSpeak != null) {
                        adapterSpeak.moveSubTopic(this.lastLocationNo);
                    }
                }
            }
        }
    }

    /*** MOVE TOP ***/
    private void moveTop() {
        // Any failure is swallowed, for example when layoutManager is still null before the first
        // load, so the footer button then simply does nothing.
        try {
            // Adapter position 0 is the header row, so this scrolls to the very top; the hosting
            // ActivitySpeakMode is then asked to expand its video bar.
            layoutManager.scrollToPositionWithOffset(0, 0);
            if(ActivitySpeakMode.sContext != null) {
                ((ActivitySpeakMode)ActivitySpeakMode.sContext).expandBarVideo();
            }
        } catch (Exception e) {
            // pass
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_speak_main_topic;
    }

    /*** DATA LIST TASK ***/
    private class SpeakMainListTask extends AsyncTask<Void, Void, ArrayList<Object>> {

        @Override
        protected void onPreExecute() {
            // Set before the worker starts, so a tap that arrives during parsing is ignored.
            mTaskIng = true;

            // loading processbar show
            if(mReData) UtilsFunction.showDialog(mDialog, getLifecycleActivity());

            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {

            // Result slots: index 0 holds the status code, starting at 1 for success; index 1
            // holds a message; index 2 receives the parsed list after the loop. The catch blocks
            // overwrite only slot 0.
            ArrayList<Object> resultData = new ArrayList<>();
            resultData.add(1);
            resultData.add("");

            // On a parse failure, the topics read before the bad element stay in this list and are
            // still returned at index 2.
            ArrayList<Speak.MainTopic> list = new ArrayList<>();
            try {
                // A null mJsonArray throws a NullPointerException here, which lands in the generic
                // catch below.
                int len = mJsonArray.length();

                // Guarantees that only the first topic with a matching topic_no sets
                // lastLocationNo.
                boolean bFindLastNo = false;
                for (int idx=0; idx<len; idx++) {

                    JSONObject jsonObject = mJsonArray.getJSONObject(idx);

                    // getString and getInt throw JSONException when a key is missing, which stops
                    // the loop at that element.
                    list.add(new Speak.MainTopic(
                            // no
                            jsonObject.getString("topic_no"),
                            // name
                            jsonObject.getString("topic_name"),
                            // desc
                            jsonObject.getString("topic_description"),
                            // image
                            jsonObject.getString("topic_image"),
                            // info
                            jsonObject.getString("count_info"),
                            // sub topic count
                            jsonObject.getInt("sub_topic_cnt"),
                            // speak count
                            jsonObject.getInt("sentence_cnt")
                    ));

                    // find location
                    if(!FragmentSpeakMode.lastMainNo.equals("0")) {
                        // The search is skipped when lastMainNo is "0" or the category differs;
                        // for example, lastMainNo "12" found in the third object gives
                        // lastLocationNo 2.
                        if(FragmentSpeakMode.lastCate.equals(cate)) {
                            if(!bFindLastNo) {
                                if(jsonObject.getString("topic_no").equals(String.valueOf(FragmentSpeakMode.lastMainNo))) {
                                    bFindLastNo = true;
                                    lastLocationNo = idx;
                                }
                            }
                        }
                    }
                } // end for

            } catch (JSONException je) {
                String errorMsg = je.toString();
                // The code returned by UtilsFunction becomes the status that onPostExecute
                // branches on.
                resultData.set(0, UtilsFunction.httpJsonException(this.getClass().getSimpleName(), errorMsg));

            } catch (Exception e) {
                String errorMsg = e.toString();
                resultData.set(0, UtilsFunction.httpException(this.getClass().getSimpleName(), errorMsg, null));

            }

            // A cancelled task returns null, and AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if(isCancelled()) return null;

            resultData.add(list);

            return resultData;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {

            // UI work is skipped when the fragment is detached, but mTaskIng is still reset and
            // notificationMoveSpeakPlay still runs below.
            if(getLifecycleActivity() != null && isAdded()) {

                // loading processbar end
                UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

                if(result != null) {
                    // get result data
                    int resultCode = (int)result.get(0);
                    String resultMsg = (String)result.get(1);
                    // Unchecked cast; slot 2 is the list that doInBackground added after parsing.
                    ArrayList<Speak.MainTopic> resultList = (ArrayList<Speak.MainTopic>)result.get(2);

                    if(resultCode == 1) {
                        // success

                        if(resultList != null && resultList.size() > 0) {
                            if(!mIsSetAdapter) {
                                // init
                                adapterSpeak = new AdapterSpeak(resultList, Glide.with(getLifecycleActivity()));
                                // Each of the adapter and the layout manager is attached once, on
                                // the first successful load only.
                                getBinding().rvSpeakMainTopic.setAdapter(adapterSpeak);

                                layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                                getBinding().rvSpeakMainTopic.setLayoutManager(layoutManager);

                                // Restores the scroll only for an index above 0, since topic 0 is
                                // already visible at the top; for example, lastLocationNo 4
                                // scrolls to adapter position 5 because of the header row.
                                if(lastLocationNo > 0 && FragmentSpeakMode.lastCate.equals(cate)) {
                                    layoutManager.scrollToPositionWithOffset(lastLocationNo + HEADER_COUNT, 0);
                                }

                                mIsSetAdapter = true;

                            } else {
                                // Later loads replace only the data, so the adapter and its scroll
                                // state are kept.
                                adapterSpeak.updateItems(resultList);
                            }

                            getBinding().rvSpeakMainTopic.setVisibility(View.VISIBLE);
                        } else {
                            // An empty topic list hides the RecyclerView entirely, header and
                            // footer included.
                            getBinding().rvSpeakMainTopic.setVisibility(View.GONE);
                        }

                    } else if(resultCode == 3) {
                        // error
                        UtilsFunction.showToast(getContext(), resultMsg, Toast.LENGTH_SHORT);

                    } else if(resultCode == -88) {
                        // network error
                        ArrayList<Object> elist = UtilsFunction.http_connect_error(getContext(), this.getClass().getSimpleName());
                        // http_connect_error returns a list whose index 1 holds the message shown
                        // to the user.
                        String error_msg = (String)elist.get(1);
                        UtilsFunction.showToast(getContext(), error_msg, Toast.LENGTH_SHORT);

                    } else if(resultCode == -99) {
                        // exception error
                        UtilsFunction.showToast(getContext(), getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
                    }
                }
            }

            // Reset even when the fragment is detached, so taps are not blocked afterward.
            mTaskIng = false;

            // receiver message
            notificationMoveSpeakPlay();

            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);

            // show message only while attached
            if(getLifecycleActivity() != null && isAdded()) {
                // The toast needs an attached context, while the dialog dismissal below runs
                // either way.
                UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            }

            // loading processbar end
            UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());

            // list try count rollback
            if(mListPage > 1) {
                // Undoes a page increment but never goes below page 1.
                mListPage--;
            }

            // Clearing this again re-enables topic taps after a cancelled load.
            mTaskIng = false;
        }
    }

    /*** RecyclerView ***/
    private class AdapterSpeak extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        // data
        private ArrayList<Speak.MainTopic> items;

        // image loader
        private final RequestManager glide;

        // view holder
        private int TYPE_ITEM = 1, TYPE_HEADER = 0, TYPE_FOOTER = 2;

        /**
         * Keeps the given list reference; updateItems later replaces it.
         */
        public AdapterSpeak(ArrayList<Speak.MainTopic> items, RequestManager glide) {
            this.items = items;
            this.glide = glide;
        }

        public void updateItems(ArrayList<Speak.MainTopic> items){
            this.items = items;
            // A full refresh rebinds every row, header and footer included.
            notifyDataSetChanged();
        }

        public ArrayList<Speak.MainTopic> getItemAll() {
            return items;
        }

        public Speak.MainTopic getItem(int position) {
            // Takes a topic index, not an adapter position.
            return items.get(position);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // The viewType comes from getItemViewType: 0 inflates the header, 2 the footer, and
            // anything else a topic row.
            if(viewType == TYPE_HEADER){
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_non_header, parent, false);
                return new HeaderViewHolder(v);

            } else if(viewType == TYPE_FOOTER) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_top_move, parent, false);
                return new FooterViewHolder(v);

            } else {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.grid_speak, parent, false);
                return new ViewHolder(v);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            // The footer's arrow scrolls back to the top, while the header row binds nothing.
            if(holder instanceof FooterViewHolder) {
                FooterViewHolder viewHolder = (FooterViewHolder)holder;

                viewHolder.ivTopMove.setTag(position);
                viewHolder.ivTopMove.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        moveTop();
                    }
                });
            }

            else if(holder instanceof ViewHolder) {
                // Converts the adapter position to a topic index; for example, position 1 becomes
                // item 0.
                position -= HEADER_COUNT; // header position
                ViewHolder viewHolder = (ViewHolder)holder;

                // binding
                viewHolder.tvTitle.setText(items.get(position).getTopicName());
                viewHolder.tvInfoCount.setText(items.get(position).getCountInfo());

                // focus
                if(lastLocationNo > -1 && FragmentSpeakMode.lastCate.equals(cate) && lastLocationNo == position) {
                    // Highlights the remembered topic of this category with the title colour.
                    viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.title));
                    viewHolder.tvInfoCount.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.title));
                } else {
                    // Colours are reset in the else branch because a recycled holder may still
                    // carry an earlier highlight.
                    viewHolder.tvTitle.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.text_main));
                    viewHolder.tvInfoCount.setTextColor(ContextCompat.getColor(viewHolder.tvTitle.getContext(), R.color.text_sub));
                }

                // image load
                try {
                    // glide
                    glide.load(items.get(position).getTopicImageBasicUrl())
                            .apply(new RequestOptions().placeholder(R.color.no_color).error(R.color.no_color)) // optional request option
                            .into(viewHolder.ivTitle);
                } catch (Exception e) {
                    // pass
                }

                // click listener
                holder.itemView.setTag(position);
                // The tag holds the header-adjusted topic index and is read back on click, so a
                // recycled holder reports the topic it shows now.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = (int)v.getTag();
                        moveSubTopic(position);
                    }
                });
            }
        }

        private void moveSubTopic(int position) {

            try {
                // Taps are ignored while a list load is running.
                if(mTaskIng) return;

                if(adapterSpeak != null) {
                    // Clamps to the last topic; for example, with 5 topics a position of 7 becomes
                    // 4.
                    if(position >= adapterSpeak.getItemRealCount()) {
                        position = adapterSpeak.getItemRealCount() -1;
                    }
                    // Stored before the refresh so the rebind highlights the chosen topic.
                    lastLocationNo = position;

                    // view refresh
                    notifyDataSetChanged();

                    // data get
                    Speak.MainTopic mainTopic = adapterSpeak.getItem(position);

                    // fragment move
                    FragmentSpeakSubTopic mSpeakSubTopicFragment = new FragmentSpeakSubTopic();
                    // The selection is passed through static AppConst fields, and lastMainNo lets
                    // a later load of this list find and scroll to this topic again.
                    AppConst.selectMainTopicNo = mainTopic.getTopicNo();
                    AppConst.selectMainTopicName = mainTopic.getTopicName();

                    // save
                    FragmentSpeakMode.lastMainNo = AppConst.selectMainTopicNo;

                    // Puts the sub topic fragment into the fl_speak container through
                    // ActivitySpeakMode.manager, under the sub topic fragment name string.
                    UtilsFunction.navigateTo(ActivitySpeakMode.manager,
                            R.id.fl_speak, mSpeakSubTopicFragment, 0, true,
                            getString(R.string.Fragment_FragmentSpeakSubTopic));
                }
            } catch (Exception e) {
                // pass
            }
        }

        /**
         * Number of topics, without the header and footer rows.
         */
        public int getItemRealCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 topics, position 0 is the header, positions 1 to 3 are topics, and position 4
            // is the footer.
            if (position == HEADER_COUNT-1) {
                return TYPE_HEADER;
            } else if (position == items.size() + HEADER_COUNT) {
                return TYPE_FOOTER;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            // One extra row is added for the header and one for the footer.
            return items.size() + HEADER_COUNT + 1;
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            // binding
            private final ViewDataBinding binding;

            private ImageView ivTitle;
            private TextView tvTitle;
            private TextView tvInfoCount;

            public ViewHolder(@NonNull View v) {
                super(v);

                ivTitle = v.findViewById(R.id.iv_title);
                tvTitle = v.findViewById(R.id.tv_title);
                tvInfoCount = v.findViewById(R.id.tv_info_count);

                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The image spans deviceWidth with a height of width divided by 1.777, about 16:9;
                // for example, 1080 pixels wide gives 607 high after truncation.
                lp.width = deviceWidth;
                lp.height = (int)(deviceWidth / 1.777f);
                ivTitle.setLayoutParams(lp);

                // binding
                binding = DataBindingUtil.bind(itemView);
            }

            public ViewDataBinding getBinding() {
                return binding;
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder {
            private ImageView ivTopMove;

            public FooterViewHolder(@NonNull View v) {
                super(v);

                // The top-move arrow, whose click listener is attached in onBindViewHolder.
                ivTopMove = v.findViewById(R.id.iv_top_move);
            }
        }
    }
}
