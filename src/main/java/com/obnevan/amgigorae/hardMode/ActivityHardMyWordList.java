/*
 * Shows the learner's memorized words as a scrolling list grouped by study date under sticky
 * headers. onCreate reads the display width, text sizes and view options, then starts
 * HardMyWordListTask. That task fetches the words over HTTP on a background thread, gives each row
 * a chapter number that goes up whenever the play date changes, and returns a three-slot result of
 * code, message and word list. onPostExecute either builds HardDayWordListAdapter, swaps its
 * items, or fills the empty panel with a message chosen by the code. The adapter reads the
 * activity's text-size and view-option fields on every getView, so after the settings screen only
 * those fields need reloading before a notify.
 */
package com.obnevan.amgigorae.hardMode;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityHardMyWordListBinding;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.setting.ActivitySettingWordList;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

// 외운 단어 전체 리스트
public class ActivityHardMyWordList extends BaseDataBindingAppCompatActivity<ActivityHardMyWordListBinding> implements View.OnClickListener {
    /**
     * Progress dialog shown while the task runs; it is cancelable, and cancelling it also cancels
     * a running task.
     */
    private CustomProgressDialog mDialog;
    /**
     * True from onPreExecute until onPostExecute or onCancelled; the retry button checks it so
     * that only one load runs at a time.
     */
    private boolean mTaskIng = false;

    /**
     * The most recent load task, kept so the dialog's cancel listener can stop it; each retry
     * replaces it with a new instance, because an AsyncTask can be executed only once.
     */
    private HardMyWordListTask aHardMyWordListTask;

    /**
     * Text sizes in dip, filled by getWordTextSize and applied to each row in getView; the example
     * size is used for both example views.
     */
    private float wordNameTextSize;
    private float wordSolutionTextSize;
    private float wordPronunciationTextSize;
    private float wordExampleTextSize;

    /**
     * Screen width taken from UtilsFunction.getDisplay, used to decide whether the pronunciation
     * fits beside the word name.
     */
    private int deviceWidth;

    /**
     * Display switches from getViewOption, read by the adapter on every row bind, so changing them
     * and calling notifyDataSetChanged redraws the list without a new fetch.
     */
    private boolean mIsViewImage;
    private boolean mIsViewPronunciation;
    private boolean mIsViewExample;
    /**
     * Set once the adapter is attached; later successful loads then reuse the adapter through
     * updateItems instead of creating a new one.
     */
    private boolean mIsSetAdapterWord = false;

    /**
     * Stays null until the first successful load, which is why onActivityResult checks it before
     * notifying.
     */
    private HardDayWordListAdapter mHardDayWordListAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // If the static flag is false, the activity closes at once with no transition animation
        // and skips all setup, including the load task.
        if (!ActivityIntro.sAppDown) {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // The dialog is built before the task starts, because onPreExecute shows it and
        // onPostExecute dismisses it.
        mDialog = CustomProgressDialog.buildDialog(this);
        mDialog.setCancelable(true);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Only a task still in RUNNING state is cancelled; cancel(true) then leads to
                // onCancelled instead of onPostExecute, which shows the cancel message in the
                // empty panel.
                if (aHardMyWordListTask != null && aHardMyWordListTask.getStatus() == AsyncTask.Status.RUNNING) {
                    aHardMyWordListTask.cancel(true);
                }
            }
        });

        getBinding().includeTitle.tvTitle.setText("외운 단어");
        getBinding().includeTitle.rlBack.setOnClickListener(this);
        getBinding().includeEmpty.tvAgain.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().ivMore.setOnClickListener(this);
        // The scroll-to-top button is shown whenever the first visible row is past index 0 and
        // hidden again once the list is back at the top.
        getBinding().lvWordList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }
        });
        
        // The map is expected to hold a "width" entry; unboxing it into an int would throw if the
        // entry were absent.
        HashMap<String, Integer> ddMap = UtilsFunction.getDisplay(this);
        deviceWidth = (int)ddMap.get("width");

        // Replaces the plain title set above with one that also carries the formatted word count
        // from the launching intent; a missing extra gives a count of 0.
        getBinding().includeTitle.tvTitle.setText("외운 단어(" + UtilsFunction.getNumberFormat(getIntent().getIntExtra("word_count", 0)) + "단어)");

        // Both settings reads must happen before the task runs, because the adapter created in
        // onPostExecute reads these fields on its first bind.
        getWordTextSize();
        getViewOption();

        aHardMyWordListTask = new HardMyWordListTask();
        aHardMyWordListTask.execute();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_hard_my_word_list;
    }

    /**
     * The result list always holds exactly three slots in this order: an Integer code, a String
     * message and an ArrayList of Deck.Word. onPostExecute reads them by index 0, 1 and 2.
     */
    private class HardMyWordListTask extends AsyncTask<Void, Integer, ArrayList<Object>> {
        @Override
        protected void onPreExecute() {
            // onPreExecute runs on the main thread, so the flag is set and the dialog shown before
            // any background work begins.
            mTaskIng = true;
            UtilsFunction.showDialog(mDialog, ActivityHardMyWordList.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(Void... params) {
            // The word list starts empty and is returned even on failure, so slot 2 is never null.
            ArrayList<Object> result = new ArrayList<Object>();
            JSONObject responseObject = null;             
			int resultCode = 0;
            String resultMsg = "";
			ArrayList<Deck.Word> wordList = new ArrayList<Deck.Word>();
            
            // With no network the request is skipped and the code -99 is returned, which
            // onPostExecute turns into the network-failure string.
            if(!UtilsFunction.isNetworkAvailable(ActivityHardMyWordList.this)) {
            	resultCode = -99;
				resultMsg = "";
            	result.add(resultCode);
            	result.add(resultMsg);
            	result.add(wordList);
            	return result;            	
            }   
            
			// The request parameters go in parallel lists, so a name and its value must be added
			// at the same index; here "action" pairs with the list-request value.
			ArrayList<String> param_name = new ArrayList<String>();
			ArrayList<Object> param_value = new ArrayList<Object>();
			String requestUrl = "https://app.example/do.php/";
			param_value.add("hard_my_word_list");
			param_name.add("action");

            try {
                responseObject = new AppJson(requestUrl,
                        param_name,
                        param_value,
                        5000,
                        60000).getJSONObject();

                // Only status "1" is parsed as success; any other status goes to
                // UtilsFunction.network_status_0, whose first two entries become the code and the
                // message.
                if (responseObject.getString("status").equals("1")) {
                    resultCode = 1;

                    JSONArray ja = responseObject.getJSONObject("response").getJSONArray("word_info");
                    int jaLen = ja.length();
                    // chapterNo starts at 0 and compDate at an empty string, so the first row
                    // always opens chapter 1.
                    int chapterNo = 0;
                    String compDate = "";
                    
                    // The chapter number goes up each time play_date differs from the previous
                    // row. For example, dates A, A, B, A give chapters 1, 1, 2, 3, so rows must
                    // come already ordered by date for one header per date.
                    for (int i = 0; i < jaLen; i++) {
                        // 학습 날짜가 바뀔 때마다 헤더(챕터) 번호 증가
						if(!compDate.equals(ja.getJSONObject(i).getString("play_date"))) {
						    compDate = ja.getJSONObject(i).getString("play_date");
						    chapterNo++;
                        }
                        // The first argument is the row index i and the third is the chapter
                        // number; getHeaderId later returns that chapter number, so rows that
                        // share it fall under one sticky header.
                        wordList.add(new Deck.Word(i, 1, chapterNo,
                                ja.getJSONObject(i).getInt("word_no"),
								ja.getJSONObject(i).getString("word_name"),
								ja.getJSONObject(i).getString("word_solution"),
								ja.getJSONObject(i).getString("word_pronunciation"),
								ja.getJSONObject(i).getString("word_example"),
								ja.getJSONObject(i).getString("word_example_read"),
								ja.getJSONObject(i).getString("yoil"),
								ja.getJSONObject(i).getString("word_thumbnail_image_url"),
								ja.getJSONObject(i).getString("play_date"),
								"",
                                0,
                                1,
                                0,
                                0,
                                0, 0, 0, 0, 0, false, false));
                    }
                } else { // network_error
                    // The two entries returned here are cast straight to int and String, so the
                    // helper must return them in that order.
                    ArrayList<Object> statusResult = UtilsFunction.network_status_0(ActivityHardMyWordList.this, responseObject);
                    resultCode = (int)statusResult.get(0);
                    resultMsg = (String)statusResult.get(1);
                }
            } catch (JSONException e) { // network_error
                // A JSONException, from a missing key or a wrong type in any row, discards the
                // whole list; rows parsed before the error stay in wordList, but the code is no
                // longer 1.
                resultCode = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
            } catch (Exception e) { // network_error
                resultCode = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), responseObject);
            }

            // The code, message and list are added in the same order as the early
            // network-unavailable return, which keeps the index layout fixed.
            result.add(resultCode);
            result.add(resultMsg);
            result.add(wordList);
            return result;
        }

        @Override
        protected void onPostExecute(final ArrayList<Object> result) {	
        	// The dialog is dismissed and the flag cleared before the activity-validity check, so
        	// both are reset even if the screen is no longer valid.
        	UtilsFunction.dismissDialog(mDialog, ActivityHardMyWordList.this);
        	mTaskIng = false;
            // Views are only touched when UtilsFunction.isValidActivity approves the activity, so
            // a result that arrives after the screen closed changes nothing.
            if (UtilsFunction.isValidActivity(ActivityHardMyWordList.this)) {
                if (result != null) {
                    int resultCode = (int)result.get(0);
                    // The empty panel is hidden only for code 1; every other code shows it, and
                    // the branches below just set its text or open the update screen.
                    if (resultCode == 1) loadingSuccess(true); else loadingSuccess(false);
                    String resultMsg = (String)result.get(1);
                    ArrayList<Deck.Word> wordList = (ArrayList<Deck.Word>)result.get(2);
                    if (resultCode == 1) {
                        // 어댑터가 없는 경우
                        if (!mIsSetAdapterWord) {
                            // The first successful load creates the adapter with a Glide request
                            // manager bound to this activity. If creation throws, the flag stays
                            // false, so the next load tries again.
                            try {
                                mHardDayWordListAdapter = new HardDayWordListAdapter(ActivityHardMyWordList.this, wordList, Glide.with(ActivityHardMyWordList.this));
                                getBinding().lvWordList.setAdapter(mHardDayWordListAdapter);
                                mIsSetAdapterWord = true;
                            } catch (Exception e) {
                            }
                        } else {
                            // 어댑터가 있는 경우
                            if (mHardDayWordListAdapter != null) {
                                // Later loads swap in the new list and jump back to the first row,
                                // so the user sees the refreshed list from the top.
                                mHardDayWordListAdapter.updateItems(wordList);
                                getBinding().lvWordList.setSelection(0);
                            }
                        }
                        // The list is made visible only on success; other codes leave its
                        // visibility as it was.
                        getBinding().lvWordList.setVisibility(View.VISIBLE);
                    } else if (resultCode == 3) { // 데이터가 없을 때
                        // For code 3 the server message is shown as the empty-panel text.
                        getBinding().includeEmpty.tvEmpty.setText(resultMsg);
                    } else if (resultCode == 77) { // 업데이트 필요
                        // Code 77 opens the update dialog activity; the empty panel stays visible
                        // behind it.
                        Intent acit = new Intent(ActivityHardMyWordList.this, ActivityDialogUpdate.class);
                        startActivity(acit);
                    } else if (resultCode == -88) {
                        // For code -88 the text comes from slot 1 of the list returned by
                        // UtilsFunction.http_connect_error.
                        final String errorMsg = (String) UtilsFunction.http_connect_error(ActivityHardMyWordList.this, getClass().getSimpleName()).get(1);
                        getBinding().includeEmpty.tvEmpty.setText(errorMsg);
                    } else if (resultCode == -99) {
                        // Code -99 comes only from the network check at the start of
                        // doInBackground.
                        getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_network_connect_fail));
                    }
                }
            }
            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled(ArrayList<Object> result) {
            super.onCancelled(result);
            mTaskIng = false;

            // The cancel message goes into the empty panel and loadingSuccess(false) makes that
            // panel visible.
            getBinding().includeEmpty.tvEmpty.setText(getString(R.string.info_loading_cancel));
            loadingSuccess(false);
        }
    }

    /**
     * Binds the word rows and the sticky date headers for the list. Header grouping comes from the
     * chapter number set while parsing, and row appearance comes from the outer activity's size
     * and option fields.
     */
    public class HardDayWordListAdapter extends BaseAdapter implements StickyListHeadersAdapter {
        private ArrayList<Deck.Word> items;
        private LayoutInflater vi;
        private Context context;
        private RelativeLayout.LayoutParams lpCheckSize;
        private ViewGroup.MarginLayoutParams lpMargin;
        private RelativeLayout.LayoutParams lpWordPronunciation;
        /**
         * The width and margin fields below are shared across all rows: each getView call
         * overwrites them, and their values carry over from whichever row was bound before.
         */
        private int textWidth = 0;
        private int totalWidth = 0;
        private int btnCheckWidth = 0;
        private int bookmarkWidth = 0;
        private int wordNameMarginWidth = 0;
        private int imageWidth = 0;
        private int imageMarginWidth = 0;
        /**
         * Recomputed for each row; true only when pronunciation display is on and the word has a
         * non-empty pronunciation.
         */
        private boolean isWordPronunciation = false;
        private final com.bumptech.glide.RequestManager glide;
        /**
         * The night-mode and tab flags are read once when the adapter is built, so a later change
         * shows only after a new adapter is made.
         */
        private boolean isNightModeEnabled = MyMultiDexApp.getIsNightModeEnabled();
        private boolean isSiwonSchoolTab = UtilsFunction.isSiwonSchoolTab();
        private String imageUrl;

        /**
         * Replaces the list reference and redraws; the adapter keeps the caller's list object
         * itself rather than a copy.
         */
        public void updateItems(final ArrayList<Deck.Word> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        /**
         * The inflater is fetched through the outer activity's getSystemService.
         */
        public HardDayWordListAdapter(final Context context, final ArrayList<Deck.Word> items, final com.bumptech.glide.RequestManager glide) {
            this.context = context;
            this.items = items;
            this.glide = glide;
            vi = (LayoutInflater)getSystemService(context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public ArrayList<Deck.Word> getItems() {
            return items;
        }

        @Override
        public Deck.Word getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are plain positions, so they follow the current order and change when the list
            // is replaced.
            return position;
        }

        /**
         * Caches the row's child views in the row's tag, so recycled rows skip the findViewById
         * lookups.
         */
        class ViewHolder {
            private RelativeLayout rlAll;
            private RelativeLayout rlWord;
            private TextView tvWordName;
            private TextView tvWordSolution;
            private TextView tvWordPronunciation;
            private TextView tvWordExample;
            private TextView tvWordExampleRead;
            private ImageView ivWord;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder holder;
            // Only a newly inflated row reads the image and margin sizes from its layout params;
            // recycled rows reuse the values already stored in the adapter fields.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = vi.inflate(R.layout.list_word_hard, parent, false);
                holder.rlAll = (RelativeLayout)convertView.findViewById(R.id.rl_all);
                holder.rlWord = (RelativeLayout)convertView.findViewById(R.id.rl_word);
                holder.tvWordName = (TextView)convertView.findViewById(R.id.tv_word_name);
                holder.tvWordSolution = (TextView)convertView.findViewById(R.id.tv_word_solution);
                holder.tvWordPronunciation = (TextView)convertView.findViewById(R.id.tv_word_pronunciation);
                holder.tvWordExample = (TextView)convertView.findViewById(R.id.tv_word_example);
                holder.tvWordExampleRead = (TextView)convertView.findViewById(R.id.tv_word_example_read);
                holder.ivWord = (ImageView)convertView.findViewById(R.id.iv_word);
                // ivWord width, left margin
                lpCheckSize = new RelativeLayout.LayoutParams(holder.ivWord.getLayoutParams());
                // The ImageView's layout width becomes imageWidth, and its left margin becomes
                // bookmarkWidth.
                imageWidth = lpCheckSize.width;
                lpMargin = (ViewGroup.MarginLayoutParams)holder.ivWord.getLayoutParams();
                bookmarkWidth = lpMargin.leftMargin;
                // rlWord right margin
                lpMargin = (ViewGroup.MarginLayoutParams)holder.rlWord.getLayoutParams();
                // btnCheckWidth and imageMarginWidth both take the right margin of rlWord.
                btnCheckWidth = lpMargin.rightMargin;
                imageMarginWidth = lpMargin.rightMargin;
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }

            // Text sizes are applied on every bind, not just on inflate, so a recycled row picks
            // up new sizes after the settings screen returns.
            holder.tvWordName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordNameTextSize);
            holder.tvWordSolution.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordSolutionTextSize);
            holder.tvWordPronunciation.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordPronunciationTextSize);
            holder.tvWordExample.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);
            holder.tvWordExampleRead.setTextSize(TypedValue.COMPLEX_UNIT_DIP, wordExampleTextSize);

            // A null or empty pronunciation counts the same as the option being off.
            if (mIsViewPronunciation && items.get(position).getWordPronunciation() != null && items.get(position).getWordPronunciation().length() != 0) {
                isWordPronunciation = true;
            } else {
                isWordPronunciation = false;
            }

            holder.tvWordName.setText(items.get(position).getWordName());
            if (isWordPronunciation) {
                holder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());
            }
            holder.tvWordSolution.setText(items.get(position).getWordSolution());

            // The image view is shown only when images are enabled and the thumbnail URL is
            // non-empty; the URL is not null-checked, so a null would throw here.
            if (mIsViewImage && items.get(position).getWordImageThumbnailUrl().length() != 0) {
                holder.ivWord.setVisibility(View.VISIBLE);
            } else {
                holder.ivWord.setVisibility(View.GONE);
            }

            if (mIsViewExample && items.get(position).getWordExample().length() != 0) {
                holder.tvWordExample.setText(items.get(position).getWordExample());
                holder.tvWordExample.setVisibility(View.VISIBLE);
            } else {
                holder.tvWordExample.setVisibility(View.GONE);
            }

            if (mIsViewExample && items.get(position).getWordExampleRead().length() != 0) {
                holder.tvWordExampleRead.setText(items.get(position).getWordExampleRead());
                holder.tvWordExampleRead.setVisibility(View.VISIBLE);
            } else {
                holder.tvWordExampleRead.setVisibility(View.GONE);
            }

            if (isWordPronunciation) {
                holder.tvWordPronunciation.setVisibility(View.VISIBLE);
            } else {
                holder.tvWordPronunciation.setVisibility(View.GONE);
            }

            // Every branch sets the background explicitly, so a recycled row never keeps a
            // previous row's highlight.
            if (items.get(position).getSelect()) {
                holder.rlAll.setBackgroundColor(ContextCompat.getColor(holder.rlAll.getContext(), R.color.title_1d00b2ca));
            } else {
                holder.rlAll.setBackgroundColor(ContextCompat.getColor(holder.rlAll.getContext(), R.color.white));
            }

            // textWidth is the measured pixel width of the name plus the pronunciation, using each
            // view's current paint and text size.
            if (isWordPronunciation) {
                textWidth = (int)holder.tvWordName.getPaint().measureText(items.get(position).getWordName()) + (int)holder.tvWordPronunciation.getPaint().measureText(items.get(position).getWordPronunciation());
                lpMargin = (ViewGroup.MarginLayoutParams)holder.tvWordName.getLayoutParams();
                wordNameMarginWidth = lpMargin.rightMargin;
            }

            if (mIsViewImage && items.get(position).getWordImageThumbnailUrl().length() != 0) {
                // 이미지 처리
                if(isSiwonSchoolTab) {
                    // On this tab the image is first looked up as a local file from the thumbnail
                    // URL, and the remote URL is used when that file does not exist.
                    imageUrl = UtilsFunction.getSdcardWordImage(context, items.get(position).getWordImageThumbnailUrl());
                    File decodeFile = new File(imageUrl);
                    if (!decodeFile.exists()) {
                        imageUrl = items.get(position).getWordImageThumbnailUrl();
                    }
                } else {
                    imageUrl = items.get(position).getWordImageThumbnailUrl();
                }
                try {
                    // The load goes through the adapter's Glide manager with a no-color
                    // placeholder and an empty-thumbnail fallback on error; any exception thrown
                    // while starting the load is ignored.
                    glide.load(imageUrl)
                            .apply(new RequestOptions().placeholder(R.color.no_color).error(R.drawable.img_empty_thumbnail))
                            .into(holder.ivWord);
                    // 야간모드일 경우 png 반전
                    if (isNightModeEnabled && imageUrl.contains(".png")) {
                        // In night mode, images whose URL contains ".png" are tinted black. The
                        // filter is cleared for other images so recycled rows draw normally.
                        holder.ivWord.setColorFilter(ContextCompat.getColor(holder.ivWord.getContext(), R.color.black));
                    } else {
                        holder.ivWord.clearColorFilter();
                    }
                } catch (Exception e) {
                }
                if (isWordPronunciation) {
                    // With an image shown, the room left for name and pronunciation is the screen
                    // width minus the image and every margin. For example, 1080 − 150 − 30 − 10 −
                    // 30 − 20 = 840 px.
                    totalWidth = deviceWidth - imageWidth - imageMarginWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
                }
            } else {
                if (isWordPronunciation) {
                    // Without an image only the margins are subtracted. For example, 1080 − 10 −
                    // 30 − 20 = 1020 px.
                    totalWidth = deviceWidth - wordNameMarginWidth - btnCheckWidth - bookmarkWidth;
                }
            }

            // New layout params are built for every row that has a pronunciation, so rules left
            // over from a recycled row's previous layout do not carry over.
            if (isWordPronunciation) {
                lpWordPronunciation = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lpWordPronunciation.addRule(RelativeLayout.CENTER_VERTICAL);
                // When the measured text is at least as wide as the available room (for example
                // 900 ≥ 840), the pronunciation moves under the name; otherwise it sits to the
                // right of the name with a 6 dp top margin and bottom-aligned to it.
                if (totalWidth <= textWidth) {
                    lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.tv_word_name);
                } else {
                    lpWordPronunciation.setMargins(0, UtilsFunction.getPixels(context, 6), 0, 0);
                    lpWordPronunciation.addRule(RelativeLayout.BELOW, R.id.iv_right); // 북마크
                    lpWordPronunciation.addRule(RelativeLayout.RIGHT_OF, R.id.tv_word_name);
                    lpWordPronunciation.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.tv_word_name);
                }
                holder.tvWordPronunciation.setLayoutParams(lpWordPronunciation);
            }
            return convertView;
        }

        /**
         * Holds the header's date text view; the second view is hidden once when it is inflated.
         */
        class HeaderViewHolder {
            private TextView tvPlayDate;
            private TextView tvPlay;
        }

        @Override
        public View getHeaderView(final int position, View convertView, final ViewGroup parent) {
            HeaderViewHolder holder;
            if (convertView == null) {
                holder = new HeaderViewHolder();
                convertView = vi.inflate(R.layout.list_plan_header, parent, false);
                holder.tvPlayDate = (TextView)convertView.findViewById(R.id.tv_play_date);
                holder.tvPlay = (TextView)convertView.findViewById(R.id.tv_play);
                holder.tvPlay.setVisibility(View.GONE);
                convertView.setTag(holder);
            } else {
                holder = (HeaderViewHolder)convertView.getTag();
            }
            // The header label is the first value followed by the second in parentheses.
            // StickyListHeaders calls this for the first row of each header id.
            holder.tvPlayDate.setText(items.get(position).getWordImageBasicUrl() + "(" + items.get(position).getWordPremiumContent() + ")");
            return convertView;
        }

        @Override
        public long getHeaderId(final int position) {
            // Rows with equal chapter numbers share one header; because the number changes
            // whenever the date changes, each chapter covers one run of consecutive rows with the
            // same date.
            return items.get(position).getChapterNo();
        }
    }

    /**
     * Toggles only the empty panel; hiding or showing the list itself is left to the caller.
     */
    private void loadingSuccess(boolean isSuccess) {
        if (isSuccess) {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.GONE);
        } else {
            getBinding().includeEmpty.rlEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The map must contain all four keys, because unboxing a missing Float into a float field
     * throws.
     */
    private void getWordTextSize() {
        HashMap<String, Float> resultTextSize = UtilsFunction.getWordTextSize(this);
        wordNameTextSize = resultTextSize.get("name");
        wordSolutionTextSize = resultTextSize.get("solution");
        wordPronunciationTextSize = resultTextSize.get("pronunciation");
        wordExampleTextSize = resultTextSize.get("example");
    }

    /**
     * Each option is cast to boolean, so a missing key or a non-Boolean value would throw;
     * onActivityResult catches that and shows a toast.
     */
    private void getViewOption() {
        HashMap<String, Object> resultViewOption = UtilsFunction.getViewOption(this);
        mIsViewImage = (boolean)resultViewOption.get("image");
        mIsViewPronunciation = (boolean)resultViewOption.get("pronunciation");
        mIsViewExample = (boolean)resultViewOption.get("example");
    }

    @Override
    public void onClick(View v) {
        // Clicks from the back area, retry text, scroll-to-top button and more button all come
        // here, told apart by view id.
        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;

            case R.id.tv_again:
                // Retry is ignored while a load is running; otherwise a new task instance is
                // created, since a finished AsyncTask cannot run again.
                if (!mTaskIng) {
                    aHardMyWordListTask = new HardMyWordListTask();
                    aHardMyWordListTask.execute();
                }
                break;

            case R.id.iv_top_move:
                // Jumps straight to the first row with no scroll animation; the scroll listener
                // then hides this button.
                getBinding().lvWordList.setSelection(0);
                break;

            case R.id.iv_more:
                showPopupMenu(v);
                break;
        }
    }

    /**
     * Inflates the shared word-list menu and strips the edit, delete, sort, copy and move items,
     * leaving only the entries that this read-only list handles.
     */
    private void showPopupMenu(View view) {
        PopupMenu popup = new PopupMenu(this, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.popup_menu_word_list, popup.getMenu());
        popup.getMenu().removeItem(R.id.word_edit);
        popup.getMenu().removeItem(R.id.word_delete);
        popup.getMenu().removeItem(R.id.word_sort);
        popup.getMenu().removeItem(R.id.word_copy);
        popup.getMenu().removeItem(R.id.word_move);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.setting:
                        Intent acitSet = new Intent(ActivityHardMyWordList.this, ActivitySettingWordList.class);
                        // Request code 8 is matched in onActivityResult to reload the display
                        // settings.
                        startActivityForResult(acitSet, 8);
                        return true;
                }
                return false;
            }
        });
        popup.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 8 reloads text sizes and view options and redraws
        // the rows; the word list itself is not fetched again.
        if (resultCode == RESULT_OK) {
            if (requestCode == 8) {
                try {
                    // Text sizes are reloaded before the view options; if either read throws, the
                    // adapter is not notified and a settings-error toast is shown.
                    getWordTextSize();
                    getViewOption();
                    if (mHardDayWordListAdapter != null) {
                        mHardDayWordListAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    UtilsFunction.showToast(this, getString(R.string.info_setting_error), Toast.LENGTH_SHORT);
                }
            }
        }
    }

    // 볼륨업 다운 감지
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume keys change the music stream with the system volume UI, and back closes the
        // activity.
        AudioManager audioManager;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
        }
        // Returns true for every key code, including keys not matched by the switch above, so the
        // activity reports each key press as handled.
        return true;
    }
}
