/*
 * Shows a hard-mode study plan as a month calendar grid and lets the user start a study session
 * for one day or for a picked date range. The activity hands over a JSON date list through setData
 * before onActivityCreated, which starts HardPlanMonthListTask. Its first run builds cells from
 * that list without the network and sets mReData, so later runs (retry button, updateData) fetch
 * the list from the server. The task builds seven weekday header cells, blank padding cells, then
 * one cell per date, and onPostExecute installs or refreshes AdapterDate. Cell drawing and taps
 * share selectNo, todayPosition, sDayPosition, eDayPosition and the static
 * ActivityHardPlan.sSelectStartMode. goStudy hands the chosen dates to FragmentHardList, and
 * mTaskIng blocks taps and goStudy while a load runs.
 */
package com.obnevan.amgigorae.hardMode;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingFragment;
import com.obnevan.amgigorae.databinding.FragmentHardPlanMonthBinding;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FragmentHardPlanMonth extends BaseDataBindingFragment<FragmentHardPlanMonthBinding> implements View.OnClickListener {

    /**
     * Most recently started load task; the progress dialog's cancel listener cancels it while it
     * is running.
     */
    private HardPlanMonthListTask aHardPlanMonthListTask = null;
    /**
     * Date list the grid is built from; each element is read for the keys yoil, play_date,
     * study_day, state and date. It is set by setData or updateData, or replaced by the server's
     * date_list on a reload.
     */
    private JSONArray mJsonArray;
    /**
     * Play date of the last study day found inside the picked range by startSelectPlay; goStudy
     * sends it as the check date in "select" mode.
     */
    private String selectCheckPlayDate = "";
    private AdapterDate adapterDate;
    /**
     * selectNo is the grid position of the highlighted day, and 0 means none because position 0 is
     * always the Sunday header. emptyCount is the number of header plus padding cells before the
     * first date: 7 headers plus 3 blanks for a first date on a Wednesday gives 10.
     */
    private int selectNo = 0, emptyCount = 0;
    /**
     * Grid position of today's date; it stays 0 when today's date is not in the list, and drawing
     * and taps treat 0 as "no today".
     */
    private int todayPosition = 0;
    /**
     * Start and end grid positions of the range picked in select-start mode; 0 means unset, which
     * works because position 0 is a header no date can occupy. eDayPosition is only set after a
     * start exists, and deleteSelectDay(2) clears both, so a non-zero end implies a non-zero
     * start.
     */
    private int sDayPosition = 0, eDayPosition = 0;
    private CustomProgressDialog mDialog;
    /**
     * False until the first task run. That run uses the array given to setData, skips the network
     * and flips this to true, so every later run fetches from the server and shows the progress
     * dialog.
     */
    private boolean mReData = false;
    private boolean mIsSetAdapter;
    private boolean mTaskIng;
    /**
     * Remembers whether the single-day start panel was visible when select-start mode was turned
     * on, so leaving the mode can restore it.
     */
    private boolean mIsStartPreVisibility = false;
    /**
     * Set by the first normal-mode tap on a date; until then a selected study day whose state is
     * not "1" keeps its pass mark instead of the selection circle.
     */
    private boolean mIsFirstTouch;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hard_plan_month;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The dialog is cancelable; cancelling it cancels a running task, which then ends in
        // onCancelled instead of onPostExecute.
        mDialog = CustomProgressDialog.buildDialog(getContext());
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (aHardPlanMonthListTask != null && aHardPlanMonthListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aHardPlanMonthListTask.cancel(true);
                }
            }
        });

        // Every button here is handled by the single onClick switch below.
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().tvList.setOnClickListener(this);
        getBinding().tvQuiz.setOnClickListener(this);
        getBinding().tvPlay.setOnClickListener(this);

        getBinding().tvSelectQuiz.setOnClickListener(this);
        getBinding().tvSelectPlay.setOnClickListener(this);
        getBinding().tvSelectDate.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A load only starts when setData has already supplied a list and no adapter exists yet;
        // without setData this callback shows nothing.
        if(adapterDate == null && mJsonArray != null) {
            aHardPlanMonthListTask = new HardPlanMonthListTask();
            aHardPlanMonthListTask.execute();
        }
    }

    /**
     * Only stores the list; it does not start a load, so it must be called before
     * onActivityCreated for the first grid to be built.
     */
    public void setData(JSONArray jsonArray) {
        this.mJsonArray = jsonArray;
    }

    /**
     * Shows the dates the activity reloaded, as the first grid was shown. Skipped while a task
     * runs or before the first grid.
     */
    public void updateData(JSONArray jsonArray) {
        // mReData only becomes true inside the first run, so calls before that return without
        // effect.
        if(mTaskIng || !mReData) return;
        this.mJsonArray = jsonArray;
        // Resetting mReData makes the new run build from the passed array instead of fetching;
        // that run sets it back to true.
        mReData = false;
        aHardPlanMonthListTask = new HardPlanMonthListTask();
        aHardPlanMonthListTask.execute();
    }

    /**
     * Cached cell views, kept as the cell's tag so recycled cells skip the findViewById lookups.
     */
    private class ViewHolder {
        private TextView tvName, tvStudy;
        private ImageView ivSelectDate, ivRealDate;
    }

    /**
     * Grid adapter over the cell list. Positions 0 to 6 are the weekday headers, followed by blank
     * padding cells and then the dates.
     */
    private class AdapterDate extends ArrayAdapter<Deck.HardDate> {
        private Context context;
        /**
         * Current cell list; getCount and getItem read this field, which is why updateItems can
         * swap it without touching the list given to the superclass.
         */
        private ArrayList<Deck.HardDate> items;
        private LayoutInflater inflator;
        /**
         * Reassigned on every getView call, so it only refers to the holder of the cell currently
         * being bound.
         */
        private ViewHolder viewHolder;

        public AdapterDate(Activity context, ArrayList<Deck.HardDate> arrayList) {
            super(context, R.layout.grid_hard_date, arrayList);
            this.context = context;
            this.items = arrayList;
            inflator = context.getLayoutInflater();
        }

        /**
         * Replaces the list reference and redraws; the list passed to the superclass constructor
         * stays the old one.
         */
        public void updateItems(ArrayList<Deck.HardDate> arrayList) {
            items = arrayList;
            notifyDataSetChanged();
        }

        public ArrayList<Deck.HardDate> getItemAll() {
            return items;
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Deck.HardDate getItem(int position) {
            return items.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled view without a tag is inflated again, so every view that reaches the
            // binding code below has a holder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = inflator.inflate(R.layout.grid_hard_date, null);

                viewHolder = new ViewHolder();
                viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                viewHolder.tvStudy = (TextView) convertView.findViewById(R.id.tv_study);
                viewHolder.ivRealDate = convertView.findViewById(R.id.iv_real_date);
                viewHolder.ivSelectDate = convertView.findViewById(R.id.iv_select_date);

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Square cells; the grid is resized to fit all rows
                    int width = (int) (getBinding().gvDate.getColumnWidth() * 1.0);
                    // The row height is the column width, making each cell square.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, width));
                    RelativeLayout.LayoutParams gridParam = (RelativeLayout.LayoutParams) getBinding().gvDate.getLayoutParams();
                    // Worked example: 7 headers, 3 blanks and 30 dates make 40 cells; 40 / 7 =
                    // 5.71, rounded up to 6 rows. With a 100 px column and 4 px spacing the grid
                    // becomes 6 × 100 + 5 × 4 = 620 px tall.
                    double cnt = getCount() / 7.0;
                    gridParam.height = (width * (int) Math.ceil(cnt)) + (getBinding().gvDate.getVerticalSpacing()) * ((int) Math.ceil(cnt) - 1);
                    getBinding().gvDate.setLayoutParams(gridParam);
                }else {
                    // Older platforms use a fixed cell height from UtilsFunction.getPixels of 180
                    // and leave the grid height unchanged.
                    convertView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(context,180)));
                }

                convertView.setTag(viewHolder);
            }else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            if(viewHolder != null) {
                viewHolder.tvName.setText(items.get(position).getDate());
                // An empty date marks a padding cell: both overlays are hidden and the cell is
                // plain white.
                if(items.get(position).getDate().equals("")) {
                    viewHolder.ivSelectDate.setVisibility(View.GONE);
                    viewHolder.ivRealDate.setVisibility(View.GONE);
                    viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                }else {
                    // A play date of "0" marks the header and padding cells. A header shows the
                    // study label when its weekday is a study day. Date cells hide that label and
                    // show the ivRealDate mark only when isRealDate was set.
                    if(items.get(position).getPlayDate().equals("0")) {
                        if(items.get(position).getStudyDay().equals("Y")) {
                            viewHolder.tvStudy.setVisibility(View.VISIBLE);
                        }else {
                            viewHolder.tvStudy.setVisibility(View.INVISIBLE);
                        }
                    }else {
                        viewHolder.tvStudy.setVisibility(View.GONE);
                        if(items.get(position).getIsRealDate()) viewHolder.ivRealDate.setVisibility(View.VISIBLE);
                        else                                    viewHolder.ivRealDate.setVisibility(View.GONE);
                    }

                    // Weekday header cells: all are bold on white. Sunday uses rec_color, Saturday
                    // uses title, and the other weekdays use text_main.
                    if(items.get(position).getDate().equals("일")) {
                        viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.rec_color));
                        viewHolder.tvName.setTypeface(null, Typeface.BOLD);
                    }else if(items.get(position).getDate().equals("월")) {
                        viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.text_main));
                        viewHolder.tvName.setTypeface(null, Typeface.BOLD);
                    }else if(items.get(position).getDate().equals("화")) {
                        viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.text_main));
                        viewHolder.tvName.setTypeface(null, Typeface.BOLD);
                    }else if(items.get(position).getDate().equals("수")) {
                        viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.text_main));
                        viewHolder.tvName.setTypeface(null, Typeface.BOLD);
                    }else if(items.get(position).getDate().equals("목")) {
                        viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.text_main));
                        viewHolder.tvName.setTypeface(null, Typeface.BOLD);
                    }else if(items.get(position).getDate().equals("금")) {
                        viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.text_main));
                        viewHolder.tvName.setTypeface(null, Typeface.BOLD);
                    }else if(items.get(position).getDate().equals("토")) {
                        viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.title));
                        viewHolder.tvName.setTypeface(null, Typeface.BOLD);
                    }else {
                        // Date cells. A study day with state "1" is drawn by how it stands against
                        // today; a study day in any other state gets the pass image; a non-study
                        // day gets the selection circle, the today ring or plain white.
                        if(items.get(position).getStudyDay().equals("Y")) {
                            if(items.get(position).getState().equals("1")) {
                                // Only dates at or after today take this branch. For example, with
                                // todayPosition 15, a state "1" study day at position 12 falls to
                                // the else branch and shows the fail image unless it is selected.
                                // When today is not in the list (todayPosition 0), every state "1"
                                // study day takes that else branch.
                                if(todayPosition != 0 && todayPosition <= position) {
                                    if(selectNo == position) {
                                        viewHolder.tvName.setBackgroundResource(R.drawable.circle_title);
                                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.white_night_mode));
                                    }else {
                                        if(items.get(position).getIsToday()) {
                                            viewHolder.tvName.setBackgroundResource(R.drawable.recording_circle);
                                            // Weekday text colors are chosen from getDay: Sunday
                                            // rec_color, Saturday title, the rest text_sub.
                                            if(items.get(position).getDay().equals("일")) {
                                                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.rec_color));
                                            }else if(items.get(position).getDay().equals("토")) {
                                                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.title));
                                            }else {
                                                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.text_sub));
                                            }
                                        } else {
                                            viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                                            if(items.get(position).getDay().equals("일")) {
                                                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.rec_color));
                                            }else if(items.get(position).getDay().equals("토")) {
                                                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.title));
                                            }else {
                                                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.text_sub));
                                            }
                                        }
                                    }
                                }else {
                                    if(selectNo == position) {
                                        viewHolder.tvName.setBackgroundResource(R.drawable.circle_title);
                                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.white_night_mode));
                                    }else {
                                        viewHolder.tvName.setBackgroundResource(R.drawable.img_fail);
                                        viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.no_color));
                                    }
                                }
                            }else {
                                // Requires mIsFirstTouch, so a past day selected at load time
                                // keeps its pass image until the user taps a date.
                                if(mIsFirstTouch && selectNo == position) {
                                    viewHolder.tvName.setBackgroundResource(R.drawable.circle_title);
                                    viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.white_night_mode));
                                }else {
                                    viewHolder.tvName.setBackgroundResource(R.drawable.img_pass);
                                    viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.no_color));
                                }
                            }
                        }else {
                            if(selectNo == position) {
                                viewHolder.tvName.setBackgroundResource(R.drawable.circle_title);
                                viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.white_night_mode));
                            }else {
                                if(items.get(position).getIsToday()) {
                                    viewHolder.tvName.setBackgroundResource(R.drawable.recording_circle);
                                }else {
                                    viewHolder.tvName.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.white));
                                }

                                if(items.get(position).getDay().equals("일")) {
                                    viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.rec_color));
                                }else if(items.get(position).getDay().equals("토")) {
                                    viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.title));
                                }else {
                                    viewHolder.tvName.setTextColor(ContextCompat.getColor(viewHolder.tvName.getContext(), R.color.text_sub));
                                }
                            }
                        }
                    }

                    // The range overlay is drawn only in select-start mode. Equal ends get a
                    // single tinted cell; otherwise the start and end get their rounded caps and
                    // the cells strictly between them get the tint. For example, with start 10 and
                    // end 14, positions 11 to 13 are tinted.
                    if(ActivityHardPlan.sSelectStartMode) {
                        if (eDayPosition > 0) {
                            if (sDayPosition == eDayPosition) {
                                if (sDayPosition == position) {
                                    viewHolder.ivSelectDate.setVisibility(View.VISIBLE);
                                    viewHolder.ivSelectDate.setBackgroundColor(ContextCompat.getColor(viewHolder.ivSelectDate.getContext(),R.color.title_1d00b2ca));
                                } else {
                                    viewHolder.ivSelectDate.setVisibility(View.GONE);
                                }
                            } else {
                                if(sDayPosition == position) {
                                    viewHolder.ivSelectDate.setVisibility(View.VISIBLE);
                                    viewHolder.ivSelectDate.setBackgroundResource(R.drawable.round_select_date_start);
                                }else if(eDayPosition == position) {
                                    viewHolder.ivSelectDate.setVisibility(View.VISIBLE);
                                    viewHolder.ivSelectDate.setBackgroundResource(R.drawable.round_select_date_end);
                                }else if(sDayPosition < position && eDayPosition > position) {
                                    viewHolder.ivSelectDate.setVisibility(View.VISIBLE);
                                    viewHolder.ivSelectDate.setBackgroundColor(ContextCompat.getColor(viewHolder.ivSelectDate.getContext(),R.color.title_1d00b2ca));
                                }else {
                                    viewHolder.ivSelectDate.setVisibility(View.GONE);
                                }
                            }
                        }else if (sDayPosition > 0) {
                            if(sDayPosition == position) {
                                viewHolder.ivSelectDate.setVisibility(View.VISIBLE);
                                viewHolder.ivSelectDate.setBackgroundResource(R.drawable.round_select_date_start);
                            }else {
                                viewHolder.ivSelectDate.setVisibility(View.GONE);
                            }
                        }else {
                            viewHolder.ivSelectDate.setVisibility(View.GONE);
                        }
                    }else {
                        viewHolder.ivSelectDate.setVisibility(View.GONE);
                    }
                }

                // The tag carries the cell's position so the click handler reads it from the
                // tapped view.
                viewHolder.tvName.setTag(position);
                viewHolder.tvName.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while a load is running.
                        if(mTaskIng) return;
                        int selectPosition = (int) v.getTag();
                        // Header and padding cells have play date "0", so taps on them do nothing.
                        if(items.get(selectPosition).getPlayDate().equals("0")) return;
                        if(ActivityHardPlan.sSelectStartMode) {
                            String selectDate = items.get(selectPosition).getPlayDate();
                            try {
                                // Compares today in Seoul time with the tapped date; a positive
                                // diffOfDate result rejects the pick with a toast. A date parse
                                // failure also returns without changing the range.
                                if(UtilsFunction.diffOfDate(DateParser.getCurrentTimeSeoul("yyyy-MM-dd"), selectDate, "yyyy-MM-dd") > 0) {
                                    UtilsFunction.showToast(getContext(), "오늘 날짜보다 이전 날짜만 선택 가능합니다.", Toast.LENGTH_SHORT);
                                    return;
                                }
                            }catch (Exception ignore) {
                                return;
                            }
                            // Range picking works as follows: with no start, the tapped date
                            // becomes the start. With a start but no end, a date before the start
                            // becomes the new start; otherwise it becomes the end. With both set,
                            // the range is cleared and the tapped date becomes the new start. For
                            // example, with start 10, tapping 8 moves the start to 8, tapping 12
                            // sets the end to 12, and tapping 20 makes 20 the start and clears the
                            // end.
                            if(sDayPosition == 0) {
                                sDayPosition = selectPosition;
                                notifyDataSetChanged();
                                if(eDayPosition == 0) UtilsFunction.showToast(getContext(), "끝 날짜를 선택해 주세요.", Toast.LENGTH_SHORT);
                            }else {
                                if(eDayPosition == 0) {
                                    try {
                                        // A negative diffOfDate from the start date to the tapped
                                        // date moves the start to the tapped date instead of
                                        // closing the range.
                                        if(UtilsFunction.diffOfDate(getItem(sDayPosition).getPlayDate(), selectDate, "yyyy-MM-dd") < 0) {
                                            UtilsFunction.showToast(getContext(), "시작 날짜보다 다음 날짜만 선택 가능합니다.", Toast.LENGTH_SHORT);
                                            sDayPosition = selectPosition;
                                            notifyDataSetChanged();
                                            if(eDayPosition == 0) UtilsFunction.showToast(getContext(), "끝 날짜를 선택해 주세요.", Toast.LENGTH_SHORT);
                                            return;
                                        }
                                    }catch (Exception ignore) {
                                        return;
                                    }
                                    eDayPosition = selectPosition;
                                    notifyDataSetChanged();
                                    if(sDayPosition != 0) UtilsFunction.showToast(getContext(), getString(R.string.info_hard_select_complete), Toast.LENGTH_SHORT);
                                }else {
                                    deleteSelectDay(2);
                                    sDayPosition = selectPosition;
                                    notifyDataSetChanged();
                                    if(eDayPosition == 0) UtilsFunction.showToast(getContext(), "끝 날짜를 선택해 주세요.", Toast.LENGTH_SHORT);
                                }
                            }
                        }else {
                            // Normal mode: the tap selects a single day. The start panel is hidden
                            // for non-study days and for days after today, and shown for today and
                            // earlier study days. The quiz and list buttons appear only when the
                            // state is "2".
                            mIsFirstTouch = true;
                            if(items.get(selectPosition).getStudyDay().equals("N")) {
                                getBinding().rlStart.setVisibility(View.GONE);
                            }else {
                                // The comparison is strict, so today's own cell still shows the
                                // panel.
                                if(todayPosition != 0 && todayPosition < selectPosition) {
                                    getBinding().rlStart.setVisibility(View.GONE);
                                }else {
                                    getBinding().rlStart.setVisibility(View.VISIBLE);
                                    if(items.get(selectPosition).getState().equals("2")) {
                                        getBinding().tvQuiz.setVisibility(View.VISIBLE);
                                        getBinding().tvList.setVisibility(View.VISIBLE);
                                    }else {
                                        getBinding().tvQuiz.setVisibility(View.GONE);
                                        getBinding().tvList.setVisibility(View.GONE);
                                    }
                                }
                            }

                            selectNo = selectPosition;
                            // tvToday holds the selected play date, which goStudy reads in "day"
                            // mode.
                            getBinding().tvToday.setText(items.get(selectNo).getPlayDate());
                            notifyDataSetChanged();
                        }
                    }
                });
            }

            return convertView;
        }
    }

    /**
     * Hides the empty/error layout on true and shows it on false.
     */
    private void loadingSuccess(boolean value) {
        if(value) getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        else getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View view) {
        // Categories passed on are 0 for play, 1 for quiz and 2 for list. "day" mode uses the
        // single selected date and "select" mode uses the picked range.
        int id = view.getId();
        switch (id) {
            case R.id.tv_again:
                // Retry; mReData is already true after the first run, so this run fetches from the
                // server.
                aHardPlanMonthListTask = new HardPlanMonthListTask();
                aHardPlanMonthListTask.execute();
                break;
            case R.id.tv_list:
                goStudy(2,"day");
                break;
            case R.id.tv_play:
                goStudy(0,"day");
                break;
            case R.id.tv_quiz:
                goStudy(1,"day");
                break;
            case R.id.tv_select_play:
                startSelectPlay(0,"select");
                break;
            case R.id.tv_select_quiz:
                startSelectPlay(1,"select");
                break;
            case R.id.tv_select_date:
                // Reaches the activity through its static context; nothing happens when that
                // context is null.
                if(ActivityHardPlan.sContext != null) ((ActivityHardPlan)ActivityHardPlan.sContext).setSelectDateMode();
                break;
        }
    }

    /**
     * setCategory 0 clears the start, 1 clears the end and 2 clears both.
     */
    private void deleteSelectDay(int setCategory) {
        if(setCategory == 0 || setCategory == 2) sDayPosition = 0;
        if(setCategory == 1 || setCategory == 2) eDayPosition = 0;
    }

    /**
     * Reads ActivityHardPlan.sSelectStartMode as the caller has already set it. Entering the mode
     * clears any old range, shows the range panel and hides the single-day panel, remembering
     * whether it was visible. Leaving the mode hides the range panel and restores the single-day
     * panel if it had been visible.
     */
    public void setSelectPlay() {
        if(ActivityHardPlan.sSelectStartMode) {
            getBinding().tvSelectDate.setText("Cancel");
            deleteSelectDay(2);
            getBinding().rlSelectStart.setVisibility(View.VISIBLE);
            if(getBinding().rlStart.getVisibility() == View.VISIBLE) {
                mIsStartPreVisibility = true;
                getBinding().rlStart.setVisibility(View.GONE);
            }else {
                mIsStartPreVisibility = false;
            }
        }else {
            getBinding().tvSelectDate.setText("Pick a date");
            getBinding().rlSelectStart.setVisibility(View.GONE);
            if(mIsStartPreVisibility) getBinding().rlStart.setVisibility(View.VISIBLE);
        }

        // Redraws the grid so the range overlays appear or disappear with the mode.
        if(adapterDate != null) adapterDate.notifyDataSetChanged();
    }

    public void startSelectPlay(int setCategory, String mode) {
        String errMsg = "";

        // The start is checked before the end, so with neither picked only the start prompt is
        // shown.
        if(sDayPosition == 0)      errMsg = "시작 날짜를 선택해 주세요.";
        else if(eDayPosition == 0) errMsg = "끝 날짜를 선택해 주세요.";

        if(!errMsg.equals("")) {
            UtilsFunction.showToast(getContext(), errMsg, Toast.LENGTH_SHORT);
        }else {
            boolean isStudyDay = false;
            selectCheckPlayDate = "";
            if(adapterDate != null) {
                // Scans the inclusive range for study days. The last one found supplies the check
                // date: with start 10, end 14 and study days at 11 and 13, selectCheckPlayDate
                // becomes position 13's play date.
                for(int i=sDayPosition; i<(eDayPosition+1); i++) {
                    if(adapterDate.getItem(i).getStudyDay().equals("Y")) {
                        isStudyDay = true;
                        selectCheckPlayDate = adapterDate.getItem(i).getPlayDate();
                    }
                }
            }

            // goStudy runs only when the range holds at least one study day; otherwise a toast
            // explains that there is none.
            if(isStudyDay) {
                goStudy(setCategory, mode);
            }else {
                errMsg = "선택한 날짜 사이에 공부하기로 한 날이 없습니다. 요일 위에 'Study'로 표시된 요일을 확인하여 선택해 주세요.";
                UtilsFunction.showToast(getContext(), errMsg, Toast.LENGTH_SHORT);
            }
        }
    }

    private void goStudy(int setCategory, String mode) {
        // No session starts while a load is running.
        if(mTaskIng) return;

        // FragmentHardList is reached through ActivityHardList's static context and its pager
        // adapter; if either is missing, nothing happens.
        if(ActivityHardList.sContext != null) {
            FragmentHardList frgIng = ((ActivityHardList)ActivityHardList.sContext).mPagerAdapter.getFrgIng();
            if(frgIng != null) {
                String checkDate = "", startDate = "", endDate = "";

                // "select" mode sends the range's check date plus the start and end play dates.
                // "day" mode sends tvToday's text and leaves the start and end as empty strings.
                if(mode.equals("select")) {
                    checkDate = selectCheckPlayDate;
                    if(adapterDate != null) {
                        startDate = adapterDate.getItem(sDayPosition).getPlayDate();
                        endDate = adapterDate.getItem(eDayPosition).getPlayDate();
                    }

                    // Shows an error toast when either range date could not be read, for example
                    // when no adapter exists.
                    if(startDate.equals("") || endDate.equals("")) {
                        String errMsg = "죄송합니다. 날짜를 가져오는데 문제가 있습니다. 다시 시도해 주세요. 문제가 지속된다면 1:1문의에 남겨주세요.";
                        UtilsFunction.showToast(getContext(), errMsg, Toast.LENGTH_SHORT);
                    }
                }else {
                    checkDate = getBinding().tvToday.getText().toString();
                }
                frgIng.goStudy(ActivityHardPlan.hardIdx, checkDate, "Y", ActivityHardPlan.hardName, setCategory, ActivityHardPlan.mIsHardIng, true, 0, mode, startDate, endDate);
            }
        }
    }

    /**
     * Builds the cell list off the main thread. The result list is ordered as code, message,
     * cells, and today's study_day, state and play_date; onPostExecute reads them by these
     * indexes, so the order must stay in step.
     */
    private class HardPlanMonthListTask extends AsyncTask<Void, Void, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            // mTaskIng is set first so taps and goStudy are ignored until onPostExecute or
            // onCancelled clears it. The dialog is shown only on reloads.
            mTaskIng = true;
            if(mReData) UtilsFunction.showDialog(mDialog, getLifecycleActivity());
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            ArrayList<Object> response_object = new ArrayList<>();
            JSONObject response = null;
            int res_code = 0;
            String res_message = "";
            String res_studyDay = "";
            String res_state = "";
            String res_playDate = "";
            ArrayList<Deck.HardDate> mItemDate = new ArrayList<>();

            // The network check applies only to reloads. Offline returns code -99 with an empty
            // cell list; onPostExecute has no branch for -99, so the grid keeps its current cells.
            if(mReData) {
                if(!UtilsFunction.isNetworkAvailable(getContext())) {
                    response_object.add(-99);
                    response_object.add("");
                    response_object.add(mItemDate);
                    response_object.add("");
                    response_object.add("");
                    response_object.add("");
                    return response_object;
                }
            }

            try {
                if(mReData) {
                    ArrayList<String> keys = new ArrayList<>();
                    ArrayList<Object> values = new ArrayList<>();

                    // Request parameters are built as two parallel lists: each value is added
                    // alongside its key at the same index.
                    values.add("hard_plan1");
                    keys.add("action");

                    values.add(ActivityHardPlan.hardIdx);
                    keys.add("hard_idx");

                    AppJson appJson = new AppJson("http://api.example/do.php/", keys, values, 5000, 10000);
                    response = appJson.getJSONObject();

                    // Status "1" replaces mJsonArray with the response's date_list. Any other
                    // status is turned into a code and message by network_status_0, and code 3
                    // shows that message as a toast.
                    String status = response.getString("status");
                    if(status.equals("1")) {
                        JSONObject jsonObject = response.getJSONObject("response");
                        mJsonArray = jsonObject.getJSONArray("date_list");
                        res_code = 1;
                    }else {
                        ArrayList<Object> arrayList = UtilsFunction.network_status_0(getContext(), response);
                        res_code = (int) arrayList.get(0);
                        res_message = (String) arrayList.get(1);
                    }
                }else {
                    // First load uses the data passed in through setData
                    mReData = true;
                    // Code 1 lets the first run fall through to building cells from the array
                    // passed in.
                    res_code = 1;
                }

                if(res_code == 1) {
                    int cnt = mJsonArray.length();

                    // 맨 처음 일요일 데이터
                    Deck.HardDate items = new Deck.HardDate("일","일","N","1","0",false, false);
                    // Each header is marked as a study day when ActivityHardPlan.day contains its
                    // weekday label; the constructor's "N" is always overwritten here.
                    if(ActivityHardPlan.day.contains(items.getDate())) {
                        items.setStudyDay("Y");
                    }else{
                        items.setStudyDay("N");
                    }
                    mItemDate.add(items);

                    // 맨 처음 월요일 데이터
                    items = new Deck.HardDate("월","월","N","1","0",false, false);
                    if(ActivityHardPlan.day.contains(items.getDate())) {
                        items.setStudyDay("Y");
                    }else{
                        items.setStudyDay("N");
                    }
                    mItemDate.add(items);

                    // 맨 처음 화요일 데이터
                    items = new Deck.HardDate("화","화","N","1","0",false, false);
                    if(ActivityHardPlan.day.contains(items.getDate())) {
                        items.setStudyDay("Y");
                    }else{
                        items.setStudyDay("N");
                    }
                    mItemDate.add(items);

                    // 맨 처음 수요일 데이터
                    items = new Deck.HardDate("수","수","N","1","0",false, false);
                    if(ActivityHardPlan.day.contains(items.getDate())) {
                        items.setStudyDay("Y");
                    }else{
                        items.setStudyDay("N");
                    }
                    mItemDate.add(items);

                    // 맨 처음 목요일 데이터
                    items = new Deck.HardDate("목","목","N","1","0",false, false);
                    if(ActivityHardPlan.day.contains(items.getDate())) {
                        items.setStudyDay("Y");
                    }else{
                        items.setStudyDay("N");
                    }
                    mItemDate.add(items);

                    // 맨 처음 금요일 데이터
                    items = new Deck.HardDate("금","금","N","1","0",false, false);
                    if(ActivityHardPlan.day.contains(items.getDate())) {
                        items.setStudyDay("Y");
                    }else{
                        items.setStudyDay("N");
                    }
                    mItemDate.add(items);

                    // 맨 처음 토요일 데이터
                    items = new Deck.HardDate("토","토","N","1","0",false, false);
                    if(ActivityHardPlan.day.contains(items.getDate())) {
                        items.setStudyDay("Y");
                    }else{
                        items.setStudyDay("N");
                    }
                    mItemDate.add(items);

                    // Today's date in Seoul time, compared as a string with each play_date, so
                    // both must use the yyyy-MM-dd form.
                    String currentDate = DateParser.getCurrentTimeSeoul("yyyy-MM-dd");
                    boolean today_find = false;
                    for(int i=0; i < cnt; i++) {
                        // Padding grows from none for Sunday to six for Saturday. The same blank
                        // object is added several times, which is harmless because blank cells are
                        // only read.
                        if(i == 0) {
                            // Pad the first week up to the weekday of the first date
                            String yoil = mJsonArray.getJSONObject(i).getString("yoil");
                            Deck.HardDate itemsNa = new Deck.HardDate("","","N","1","0",false, false);
                            if(yoil.equals("일")) {
                            }else if(yoil.equals("월")) {
                                mItemDate.add(itemsNa);
                            }else if(yoil.equals("화")) {
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                            }else if(yoil.equals("수")) {
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                            }else if(yoil.equals("목")) {
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                            }else if(yoil.equals("금")) {
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                            }else if(yoil.equals("토")) {
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                                mItemDate.add(itemsNa);
                            }

                            // Headers plus padding: a first date on a Thursday gives 7 + 4 = 11,
                            // so date i sits at grid position 11 + i.
                            emptyCount = mItemDate.size();
                        }

                        String playDate = mJsonArray.getJSONObject(i).getString("play_date");
                        String studyDay = mJsonArray.getJSONObject(i).getString("study_day");
                        String state = mJsonArray.getJSONObject(i).getString("state");
                        boolean isToday = false;
                        // Only the first date matching today is marked. For example, if today is i
                        // = 4 with emptyCount 11, todayPosition becomes 15.
                        if(!today_find) {
                            if(playDate.equals(currentDate)) {
                                isToday = true;
                                today_find = true;
                                todayPosition = emptyCount + i;

                                // On a non-study day selectNo is 0, so no date starts highlighted;
                                // otherwise today is pre-selected. The res_ values carry today's
                                // data to the start panel in onPostExecute.
                                if(studyDay.equals("N")) {
                                    selectNo = 0;
                                }else {
                                    selectNo = todayPosition;
                                }
                                res_playDate = playDate;
                                res_studyDay = studyDay;
                                res_state = state;
                            }
                        }
                        boolean isRealDate = false;
                        try {
                            // isRealDate is set only when diffOfDate from today to the date is
                            // positive, from realSdateYear is zero or more, and from realEdateYear
                            // is zero or less. A parse failure leaves it false.
                            if(UtilsFunction.diffOfDate(currentDate, playDate, "yyyy-MM-dd") > 0) {
                                if(UtilsFunction.diffOfDate(ActivityHardPlan.realSdateYear, playDate, "yyyy-MM-dd") >= 0) {
                                    if(UtilsFunction.diffOfDate(ActivityHardPlan.realEdateYear, playDate, "yyyy-MM-dd") <= 0) {
                                        isRealDate = true;
                                    }
                                }
                            }
                        }catch (Exception ignore) {

                        }

                        // Constructor order, as used for the headers too: date label, weekday,
                        // study day, state, play date, isToday, isRealDate.
                        items = new Deck.HardDate(mJsonArray.getJSONObject(i).getString("date"), mJsonArray.getJSONObject(i).getString("yoil"), studyDay, state, playDate, isToday, isRealDate);
                        mItemDate.add(items);
                    }
                }
            }catch (JSONException e) {
                // JSON and other failures are turned into result codes by UtilsFunction; code -88
                // produces the connection-error toast in onPostExecute.
                res_code = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            }catch (Exception e) {
                res_code = UtilsFunction.httpException(getClass().getSimpleName(),e.toString(), response);
            }

            // A cancelled task returns null, and AsyncTask then calls onCancelled instead of
            // onPostExecute.
            if(isCancelled()) return null;
            response_object.add(res_code);
            response_object.add(res_message);
            response_object.add(mItemDate);
            response_object.add(res_studyDay);
            response_object.add(res_state);
            response_object.add(res_playDate);

            return response_object;
        }

        @Override
        protected void onPostExecute(final ArrayList<Object> result) {
            // The dialog is dismissed before the checks; a null result or a detached fragment
            // skips all UI updates but still clears mTaskIng.
            if(mReData) UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            if(getLifecycleActivity() == null || !isAdded() || result == null) {
            }else {
                int res_code = (int) result.get(0);
                String res_message = (String) result.get(1);

                if(res_code == 1) {
                    @SuppressWarnings("unchecked")
                    ArrayList<Deck.HardDate> items = (ArrayList<Deck.HardDate>) result.get(2);
                    String studyDay = (String) result.get(3);
                    String state = (String) result.get(4);
                    String playDate = (String) result.get(5);

                    // The first successful load creates and attaches the adapter; later loads swap
                    // its list.
                    if(!mIsSetAdapter) {
                        adapterDate = new AdapterDate(getLifecycleActivity(), items);
                        getBinding().gvDate.setAdapter(adapterDate);
                        mIsSetAdapter = true;
                    }else {
                        adapterDate.updateItems(items);
                    }

                    // Word count and month label come from static ActivityHardPlan fields, not
                    // from this load.
                    getBinding().tvWordCount.setText(ActivityHardPlan.wordCount);
                    getBinding().tvMonth.setText(ActivityHardPlan.sdate);
                    // The start panel follows today's values: it is hidden when today is absent
                    // (empty study_day) or is not a study day. It is shown otherwise, with the
                    // quiz and list buttons only for state "2".
                    if(studyDay == null || studyDay.isEmpty() || studyDay.equals("N")) {
                        getBinding().rlStart.setVisibility(View.GONE);
                    }else {
                        getBinding().tvToday.setText(playDate);
                        getBinding().rlStart.setVisibility(View.VISIBLE);
                        if(state.equals("2")) {
                            getBinding().tvQuiz.setVisibility(View.VISIBLE);
                            getBinding().tvList.setVisibility(View.VISIBLE);
                        }else {
                            getBinding().tvQuiz.setVisibility(View.GONE);
                            getBinding().tvList.setVisibility(View.GONE);
                        }
                    }

                    loadingSuccess(true);
                }else if(res_code == 3) {
                    UtilsFunction.showToast(getContext(), res_message, Toast.LENGTH_SHORT);
                }else if(res_code == -88) {
                    res_message = (String) UtilsFunction.http_connect_error(getContext(), getClass().getSimpleName()).get(1);
                    UtilsFunction.showToast(getContext(), res_message, Toast.LENGTH_SHORT);
                }
            }
            mTaskIng = false;
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result) {
            // Shows the cancel toast only while attached, dismisses the reload dialog and clears
            // mTaskIng so taps work again.
            super.onCancelled(result);

            if(getLifecycleActivity() != null && isAdded()) UtilsFunction.showToast(getContext(), getString(R.string.info_loading_cancel), Toast.LENGTH_SHORT);
            if(mReData) UtilsFunction.dismissDialog(mDialog, getLifecycleActivity());
            mTaskIng = false;
        }
    }
}
