/*
 * Shows one deck's chapters as a scrolling list with each chapter's recording progress, opens a
 * chapter for recording, and uploads all recordings once every word has one. RecordingListTask
 * reads chapters and words from MyWordDb on a background thread and counts the words that already
 * have a recording file named from recording_first_name. It fills the shared totals
 * all_MyWord_count_Recording and all_Complete_count_Recording and hands the row list to InitUI,
 * which draws the header, the progress bar and the adapter. The upload button goes through login,
 * confirmation and storage-permission dialogs via startActivityForResult and onActivityResult
 * before UploadVoiceTask zips and posts the files. onResume reloads the list when the static
 * UpdateMainMyRecordingList flag is set, and InitUI clears that flag again.
 */
package com.obnevan.amgigorae;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.CircleProgressView.CircleProgressView;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.json.AppJsonMultipart;
import com.obnevan.amgigorae.util.ZipUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 2Depth녹음 파일리스트
 */
public class FragmentRecordingChaptetList extends Activity implements AdapterView.OnItemClickListener, View.OnClickListener, ObservableScrollViewCallbacks{
    /**
     * Read by onResume: when true the whole chapter list is queried again, and InitUI sets it back
     * to false after the reload. Because it is static, it is one value for the whole process and
     * can be set from any other class before this screen resumes.
     */
    public static boolean UpdateMainMyRecordingList = false;

    ImageView image_deck, image_deck_bg, image_top_shadow; //전체배경이미지, 책커버이미지, 상단그림자배경
    RelativeLayout RelativeLayout_back, RelativeLayout_count; //백버튼 텍스트
    TextView txt_title, txt_voice, percent_txt, Progress_txt;    //제목, 음성보내기
    ImageButton btn_upload_voice; //음성보내기

    /**
     * Filled by RecordingListTask from UtilsFunction.getFileSaveName. A word's recording path is
     * this prefix plus the word number plus "._mp3", so word 12 maps to prefix + "12._mp3". It
     * stays empty until the first load has run, and onItemClick and UploadVoiceTask use whatever
     * value it holds at that moment.
     */
    String recording_first_name = "";   //녹음 파일 이름 앞부분 (뒤에 단어번호가 붙음)

    /**
     * One row of the chapter list: the chapter's number and name, its total word count, how many
     * of those words already have a recording file, and the chapter's open value from the chapter
     * table.
     */
    public class PersonRecordingSub {
        private int chapter_no;
        private String chapter_name;
        private int count_total;
        private int count_complete;
        private int open;

        public PersonRecordingSub(int _chapter_no, String _chapter_name, int _count_total, int _count_complete, int _open) {
            this.chapter_no = _chapter_no;
            this.chapter_name = _chapter_name;
            this.count_total = _count_total;
            this.count_complete = _count_complete;
            this.open = _open;
        }
    }
    /**
     * Cached on each newly inflated row through setTag, so the findViewById lookups run only once
     * per row view and recycled rows read them back from the tag.
     */
    public class PersonViewHolder {
        public TextView menu_title, test_count_test, txt_day, txt_play, txt_list;
        public ImageView image_pass;
        public RelativeLayout RelativeLayout_circle, RelativeLayout_title, RelativeLayout_All;
        public CircleProgressView progressBar_count;
    }
    /**
     * Backs the chapter list. Each row shows the title, an optional DAY label, a circular progress
     * with a percentage or a prompt, and a pass mark when every word of the chapter is recorded.
     */
    public class PersonAdapterRecordingSub extends ArrayAdapter<PersonRecordingSub> {
        private final Context context;
        private ArrayList<PersonRecordingSub> items;
        private LayoutInflater inflator;
        /**
         * A single field reused by every getView call; each call reassigns it from a new holder or
         * from the recycled view's tag before reading it.
         */
        PersonViewHolder viewHolder;
        /**
         * Computed once when the adapter is built, from AppConst.select_download_no; it decides
         * whether every row shows the "DAY n." label.
         */
        boolean day_display = UtilsFunction.DayView(AppConst.select_download_no);
        int complete_score = 0;

        public PersonAdapterRecordingSub(Activity context, ArrayList<PersonRecordingSub> items) {
            super(context, R.layout.main_word_list_edit_event, items);
            this.context = context;
            this.items = items;
            inflator = context.getLayoutInflater();
        }

        /**
         * Swaps the list reference and redraws, so InitUI can reload without building a new
         * adapter. The ArrayAdapter superclass keeps the list given to the constructor, but
         * getItem and getCount are overridden to read items, so rows and the count follow the new
         * list.
         */
        public void updateItems(ArrayList<PersonRecordingSub> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<PersonRecordingSub> getItemAll() {
            return this.items;
        }

        @Override
        public PersonRecordingSub getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // New rows are configured once here: colors, focus, hidden play text, a mic icon and
            // layout params placing the circle at the right with the title to its left. A recycled
            // row skips all of this and reuses the holder stored in its tag.
            if (convertView == null) {
                convertView = inflator.inflate(R.layout.main_word_list_edit_event, null);
                viewHolder = new PersonViewHolder();
                viewHolder.menu_title = (TextView) convertView.findViewById(R.id.menu_title);
                viewHolder.test_count_test = (TextView) convertView.findViewById(R.id.test_count_test);
                viewHolder.txt_day = (TextView) convertView.findViewById(R.id.txt_day);
                viewHolder.txt_play = (TextView) convertView.findViewById(R.id.txt_play);
                viewHolder.image_pass = (ImageView) convertView.findViewById(R.id.image_pass);
                viewHolder.txt_list = (TextView) convertView.findViewById(R.id.txt_list);
                viewHolder.RelativeLayout_circle = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_circle);
                viewHolder.RelativeLayout_title = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_title);
                viewHolder.RelativeLayout_All = (RelativeLayout) convertView.findViewById(R.id.RelativeLayout_All);
                viewHolder.progressBar_count = (CircleProgressView) convertView.findViewById(R.id.progressBar_count);

                viewHolder.progressBar_count.setBarColor(ContextCompat.getColor(context, R.color.rec_color), ContextCompat.getColor(context, R.color.rec_color));
                viewHolder.test_count_test.setTextColor(ContextCompat.getColor(context, R.color.rec_color));
                // Focusable children inside a list row would take the touch, so focus is turned
                // off here and on txt_list to let the list view's own item click fire when the row
                // is tapped.
                viewHolder.progressBar_count.setFocusable(false);  //listview ObservableListView 부모리스트뷰에는 포커스를 연결하여, 해당item 클릭시
                viewHolder.txt_list.setFocusable(false);

                viewHolder.txt_play.setVisibility(View.GONE);
                viewHolder.txt_list.setText("");
                viewHolder.txt_list.setBackgroundResource(R.drawable.ico_day_mic_rec);
                // The circle is pinned to the parent's right edge and centered vertically, with a
                // 16dp right margin that UtilsFunction.getPixels converts to pixels.
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                lp.addRule(RelativeLayout.CENTER_VERTICAL);
                lp.setMargins(0, 0, UtilsFunction.getPixels(16), 0);
                viewHolder.RelativeLayout_circle.setLayoutParams(lp);

                // The title fills the width up to the left side of the circle, with 16dp margins
                // on both sides and a minimum height of 80dp.
                RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                lp1.addRule(RelativeLayout.LEFT_OF, R.id.RelativeLayout_circle);
                lp1.setMargins(UtilsFunction.getPixels(16), 0, UtilsFunction.getPixels(16), 0);
                viewHolder.RelativeLayout_title.setLayoutParams(lp1);
                viewHolder.RelativeLayout_title.setMinimumHeight(UtilsFunction.getPixels(80));
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (PersonViewHolder) convertView.getTag();
            }

            if (viewHolder != null) {
                if (day_display) {
                    viewHolder.txt_day.setVisibility(View.VISIBLE);
                    // Adapter positions start at 0, so the first row reads "DAY 1." and the tenth
                    // "DAY 10.".
                    viewHolder.txt_day.setText("DAY " + Integer.toString(position+1) + ".");
                } else {
                    viewHolder.txt_day.setVisibility(View.GONE);
                }
                viewHolder.menu_title.setText(items.get(position).chapter_name);
                // The circle's value is the completed fraction of 360: 3 of 12 words recorded
                // gives 0.25 * 360 = 90.
                viewHolder.progressBar_count.setValue((int)((double)items.get(position).count_complete / items.get(position).count_total * 360.0f));

                // The same fraction as a whole percentage, truncated by the int cast: 3 of 12
                // gives 25, and 2 of 3 gives 66.
                complete_score = (int)(((double)items.get(position).count_complete / items.get(position).count_total) * 100.0f);

                // select_chapter_no holds the adapter index of the last tapped row (set in
                // onItemClick), so that chapter's title is drawn in the recording color and every
                // other title in the normal color.
                if (select_chapter_no == position) {
                    viewHolder.menu_title.setTextColor(ContextCompat.getColor(context, R.color.rec_color));
                } else {
                    viewHolder.menu_title.setTextColor(ContextCompat.getColor(context, R.color.text_main));
                }

                // A score of 0 shows the record prompt instead of "0%". Very small fractions also
                // truncate to 0, so 1 of 200 words recorded still shows the prompt.
                if (complete_score == 0) {
                    viewHolder.test_count_test.setText("바로\n녹음");
                } else {
                    viewHolder.test_count_test.setText(Integer.toString(complete_score) + "%");
                }

                // A fully recorded chapter shows the pass mark on a filled background. Other rows
                // set both back explicitly, because a recycled view may still carry the previous
                // row's state.
                if (items.get(position).count_complete == items.get(position).count_total) {
                    viewHolder.image_pass.setVisibility(View.VISIBLE);
                    viewHolder.test_count_test.setBackgroundColor(ContextCompat.getColor(context, R.color.rec_color));
                } else {
                    viewHolder.image_pass.setVisibility(View.GONE);
                    viewHolder.test_count_test.setBackgroundResource(R.color.no_color);
                }
            }
            return convertView;
        }
    }

    PersonAdapterRecordingSub adapter_recording_sub;
    ProgressBar progressBar_RecList;
    CustomProgressDialog pDialog;
    ObservableListView listview_recording;
    View footerView;
    ImageButton image_top_move;
    /**
     * Passed to the UtilsFunction error helpers in UploadVoiceTask so they can tell which screen
     * reported the error.
     */
    String activity_name = "FragmentRecordingChaptetList";

    /**
     * Deck-wide totals summed chapter by chapter in RecordingListTask.doInBackground. They are
     * reset to 0 at the start of each load and read by InitUI for the header text, the progress
     * bar and the upload button.
     */
    int all_MyWord_count_Recording = 0, all_Complete_count_Recording = 0;
    /**
     * Adapter index of the last tapped chapter, with the spacer header already subtracted, and
     * read by getView to highlight that row.
     */
    int select_chapter_no = 0;

    /**
     * Header image height in pixels, read from a dimension resource in onCreate and used for the
     * spacer header and the scroll limits.
     */
    int mFlexibleSpaceImageHeight = 0;
    /**
     * Lowest translations for the header views: getPixels(170) or getPixels(219) minus the header
     * height, so both are 0 or negative, and onScrollChanged clamps translations between these and
     * 0.
     */
    int minOverlayTransitionY = 0, minOverlayTransitionY_title = 0;

    AppJson jp;
    /**
     * Read once when the activity object is created, and used in InitUI to choose where the deck
     * image is loaded from.
     */
    boolean is_siwon_school_tab = UtilsFunction.is_siwon_school_tab();
    /**
     * Set after the first non-empty load attaches the footer and adapter, so later loads only pass
     * new items instead of adding the footer a second time.
     */
    boolean is_set_adapter = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_recording_chaptet_list);

        // StrictMode.enableDefaults turns on the default thread and VM policies for the whole
        // process, so disk and network work on the main thread gets reported.
        StrictMode.enableDefaults();

        // When ActivityIntro.Appdown is false the activity closes at once with no transition, and
        // none of the views, listeners or the load below are set up.
        if (!ActivityIntro.Appdown) {
            finish();
            overridePendingTransition(0, 0);
        } else {
            // The Flurry event is logged only when the resource flag equals 1.
            if (getResources().getInteger(R.integer.flurry_check_flag) == 1) {
                FlurryAgent.logEvent("chapter_recording");
            }

            pDialog = CustomProgressDialog.buildDialog(this);
            listview_recording = (ObservableListView) findViewById(R.id.listview_recording);
            listview_recording.setOnItemClickListener(this);
            listview_recording.setScrollViewCallbacks(this);

            mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
            // With a 300px header and 170dp at 255px, this gives -45, so the image and count area
            // can rise at most 45px while scrolling.
            minOverlayTransitionY = UtilsFunction.getPixels(170) - mFlexibleSpaceImageHeight;
            minOverlayTransitionY_title = UtilsFunction.getPixels(219) - mFlexibleSpaceImageHeight;

            // An empty header the height of the header image pushes the first row below the image.
            // It is added as not selectable, and because of it list positions are one higher than
            // adapter indices, which onItemClick corrects.
            View paddingView = new View(this);
            AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mFlexibleSpaceImageHeight);
            paddingView.setLayoutParams(lp);
            listview_recording.addHeaderView(paddingView, null, false);

            // Footer holding the scroll-to-top button; it is only attached to the list later, in
            // InitUI.
            footerView = LayoutInflater.from(this).inflate(R.layout.footer_top_move, null);
            image_top_move = (ImageButton) footerView.findViewById(R.id.image_top_move);
            image_top_move.setOnClickListener(this);

            percent_txt = (TextView) findViewById(R.id.percent_txt);
            Progress_txt = (TextView) findViewById(R.id.Progress_txt);
            txt_title = (TextView) findViewById(R.id.txt_title);
            txt_voice = (TextView) findViewById(R.id.txt_voice);
            image_deck = (ImageView) findViewById(R.id.image_deck); //책커버이미지
            image_deck_bg = (ImageView) findViewById(R.id.image_deck_bg); //책커버이미지
            image_top_shadow = (ImageView) findViewById(R.id.image_top_shadow_recording_chapter); //상단그림자배경
            btn_upload_voice = (ImageButton) findViewById(R.id.btn_upload_voice);
            RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
            RelativeLayout_count = (RelativeLayout) findViewById(R.id.RelativeLayout_count);
            progressBar_RecList = (ProgressBar) findViewById(R.id.progressBar_RecList);

            btn_upload_voice.setOnClickListener(this);
            RelativeLayout_back.setOnClickListener(this);

            // The first load runs off the UI thread; its onPostExecute calls InitUI on the UI
            // thread.
            new RecordingListTask().execute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // onResume also runs right after onCreate, when the adapter is still null, so the null
        // check guards the redraw. With the flag set the list is queried again, otherwise rows are
        // just redrawn so the highlight of select_chapter_no follows the last tap.
        if (UpdateMainMyRecordingList) {
            new RecordingListTask().execute();
        } else {
            if (adapter_recording_sub != null) adapter_recording_sub.notifyDataSetChanged();
        }
    }

    @Override
    public void onDownMotionEvent() {}
    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {}

    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Half-speed parallax: each view moves up by half the scroll distance, clamped by
        // ScrollUtils.getFloat to the range from minOverlayTransitionY to 0. Integer division
        // drops the remainder, so scrollY 101 gives -50 unless the limit is above -50.
        ViewHelper.setTranslationY(image_deck_bg, ScrollUtils.getFloat(-scrollY/2, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(image_deck, ScrollUtils.getFloat(-scrollY/2, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(RelativeLayout_count, ScrollUtils.getFloat(-scrollY/2, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(image_top_shadow, ScrollUtils.getFloat(-scrollY/2, minOverlayTransitionY, 0));

        // The title and the voice text use their own lower limit, so they stop at a different
        // height from the image views.
        ViewHelper.setTranslationY(txt_title, ScrollUtils.getFloat(-scrollY/2, minOverlayTransitionY_title, 0));
        ViewHelper.setTranslationY(txt_voice, ScrollUtils.getFloat(-scrollY/2, minOverlayTransitionY_title, 0));
    }

    //리스트 뿌리기
    void InitUI(ArrayList<PersonRecordingSub> items) {
        // A null or empty list leaves every view unchanged; only the reload flag at the end is
        // still cleared.
        if (items != null && items.size() != 0) {
            progressBar_RecList.setVisibility(View.VISIBLE);

            txt_title.setText(AppConst.select_deck_name); //제목

            // Decks the user made load a local blurred file, with ".jpg" swapped for "._jpg" and
            // no disk cache. Other decks load the remote URL, or the local copy when
            // is_siwon_school_tab is set and that file exists.
            if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) { //내가만든 내단어장
                //blur이미지
                Glide.with(FragmentRecordingChaptetList.this)
                        .load(new File(AppConst.SDCardImageDeck + AppConst.select_deck_image_blur_url.replace(".jpg","._jpg")))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.color.no_color)
                        .error(R.drawable.n_blur_1)
                        .into(image_deck);
            } else {
                String tmp_image_url = AppConst.select_deck_image_blur_url;
                if (is_siwon_school_tab) {
                    tmp_image_url = UtilsFunction.get_sdcard_deck_image(tmp_image_url);

                    // A local file is loaded without disk caching. When it is missing, the remote
                    // URL is used instead, with DiskCacheStrategy.SOURCE so Glide caches the
                    // downloaded original.
                    if (new File(tmp_image_url).exists()) { //파일이 있는 경우
                        Glide.with(FragmentRecordingChaptetList.this)
                                .load(new File(tmp_image_url))
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .placeholder(R.color.no_color)
                                .error(R.drawable.n_blur_1)
                                .into(image_deck);
                    } else {
                        tmp_image_url = AppConst.select_deck_image_blur_url;
                        Glide.with(FragmentRecordingChaptetList.this)
                                .load(tmp_image_url)
                                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                                .placeholder(R.color.no_color)
                                .error(R.drawable.n_blur_1)
                                .into(image_deck);
                    }
                } else {
                    Glide.with(FragmentRecordingChaptetList.this)
                            .load(tmp_image_url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.color.no_color)
                            .error(R.drawable.n_blur_1)
                            .into(image_deck);
                }
            }

            //퍼센트 표시
            int percent = (int)(((double)all_Complete_count_Recording / all_MyWord_count_Recording) * 100.0f);
            // Percent is the truncated ratio computed above, so 7 recorded out of 20 words shows
            // "7/20(35%)".
            percent_txt.setText(Integer.toString(all_Complete_count_Recording) +"/"+ all_MyWord_count_Recording +"("+ Integer.toString(percent)+"%"+")");
            // The bar's maximum is the total word count and its progress is the recorded count, so
            // its fill matches the text above.
            progressBar_RecList.setMax(all_MyWord_count_Recording);
            progressBar_RecList.setProgress(all_Complete_count_Recording);

            //음성단어장 보내기
            if (all_MyWord_count_Recording == all_Complete_count_Recording) {
                // The upload button appears only when every word in the deck has a recording; any
                // shortfall hides it again on reload.
                btn_upload_voice.setVisibility(View.VISIBLE);
            } else {
                btn_upload_voice.setVisibility(View.GONE);
            }

            // The first non-empty load adds the footer (not selectable) and the adapter. Later
            // loads reuse the adapter through updateItems, keeping the list view's footer and
            // header as they are.
            if (!is_set_adapter) {
                listview_recording.addFooterView(footerView, listview_recording, false);
                adapter_recording_sub = new PersonAdapterRecordingSub(FragmentRecordingChaptetList.this, items);
                listview_recording.setAdapter(adapter_recording_sub);
                is_set_adapter = true;
            } else {
                if (adapter_recording_sub != null) adapter_recording_sub.updateItems(items);
            }

            // The scroll-to-top footer is shown only for more than 9 chapters: 10 chapters show it
            // and 9 hide it.
            if (listview_recording.getFooterViewsCount() > 0) {
                if (items.size() > 9) {
                    footerView.setVisibility(View.VISIBLE);
                } else {
                    footerView.setVisibility(View.GONE);
                }
            }
        }

        // Cleared even when the list was empty, so a reload asked for by another screen runs only
        // once.
        if (UpdateMainMyRecordingList) {UpdateMainMyRecordingList = false;}
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (adapter_recording_sub != null) {
            // List position 0 is the spacer header, which was added as not selectable, so position
            // - 1 is the adapter index; tapping the first chapter gives position 1 and index 0.
            select_chapter_no = position-1;
            PersonRecordingSub item = adapter_recording_sub.getItem(position-1);

            Intent intent = new Intent(FragmentRecordingChaptetList.this, ActivityRecording.class);
            // ActivityRecording gets the chapter number and name, the file prefix, and a DBinclude
            // flag taken from UtilsFunction.getCreateTypeIncludeDB for the current create type.
            intent.putExtra("chapter_no", item.chapter_no);
            intent.putExtra("chapter_name", item.chapter_name);
            intent.putExtra("recording_first_name", recording_first_name); //오디오 이름
            if (UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
                intent.putExtra("DBinclude", true);
            } else {
                intent.putExtra("DBinclude", false);
            }
            startActivity(intent);
            overridePendingTransition(R.anim.leftin, R.anim.leftout);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles the back area, the footer's scroll-to-top button and the upload button; other
        // views have no listener here.
        switch (v.getId()) {
            case R.id.RelativeLayout_back:
                finish();
                break;
            case R.id.image_top_move: //위로이동
                listview_recording.smoothScrollToPosition(0);
                break;
            case R.id.btn_upload_voice: //음성단어장 보내기
                // Upload needs a network. With loginNo 0 a two-button dialog of kind 1 opens with
                // request 5. Decks the user made go straight to ActivityMyWordUpload with
                // voice_exist set. All others open a dialog of kind 28 with request 6, whose
                // result continues in onActivityResult.
                if (UtilsFunction.isNetworkAvailable()) {
                    if (AppConst.loginNo == 0) {
                        intent = new Intent(FragmentRecordingChaptetList.this, ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 1);
                        startActivityForResult(intent, 5);
                    } else {
                        if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
                            intent = new Intent(FragmentRecordingChaptetList.this, ActivityMyWordUpload.class);
                            intent.putExtra("select_deck_no", AppConst.select_deck_no);
                            intent.putExtra("voice_exist", true);
                            startActivity(intent);
                            overridePendingTransition(R.anim.leftin, R.anim.leftout);
                        } else {
                            intent = new Intent(FragmentRecordingChaptetList.this, ActivityDialogTwoButton.class);
                            intent.putExtra("kind", 28);
                            startActivityForResult(intent, 6);
                        }
                    }
                } else {
                    Toast.makeText(FragmentRecordingChaptetList.this, "네트워크 접속이 필요합니다.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Intent intent;

        // Branches on the result code the dialogs send back: 5 opens login, 6 checks storage
        // permissions and uploads or opens a confirm dialog of kind 51 with request 55, and 55
        // asks for the permissions at runtime.
        switch (resultCode) {
            case 5:
                intent = new Intent(FragmentRecordingChaptetList.this, ActivityLogin.class);
                startActivity(intent);
                break;
            case 6:
                //해당 퍼미션 획득을 필요로 하는 기능 실행
                if (UtilsFunction.permission_check(FragmentRecordingChaptetList.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == 1 &&
                        UtilsFunction.permission_check(FragmentRecordingChaptetList.this, Manifest.permission.READ_EXTERNAL_STORAGE) == 1) {
                    // Upload starts only when permission_check returns 1 for both write and read
                    // storage.
                    new UploadVoiceTask().execute();
                } else {
                    intent = new Intent(FragmentRecordingChaptetList.this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 51);
                    intent.putExtra("content", "음성 업로드를 위해");
                    startActivityForResult(intent, 55);
                }

                break;
            case 55: //중요한 퍼미션
                // requestPermissions exists only from API 23, so on older devices this branch does
                // nothing; the request code 0 is matched in onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Marshmallow+
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request code 0 comes from the 55 branch above. The upload starts only when both grants
        // are present; indices 0 and 1 follow the requested order, write then read. Otherwise a
        // confirm dialog of kind 52 opens.
        switch (requestCode) {
            case 0:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    //음성 업로드 진행
                    new UploadVoiceTask().execute();
                } else {
                    Intent intent = new Intent(FragmentRecordingChaptetList.this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 52);
                    intent.putExtra("content", "스피커 참여가 불가합니다.");
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Copies each word's recording into the temp folder as 1.mp3, 2.mp3 and so on, zips them into
     * upload_sound.zip, and posts the zip with the deck number as a multipart request. It then
     * deletes the temp folder and returns a status code for onPostExecute.
     */
    class UploadVoiceTask extends AsyncTask<Void, Integer, Integer> {
        /**
         * Server message saved on the background thread when the status is not "1", and shown as a
         * toast when the result is 3.
         */
        String reason_fail = "";

        protected void onPreExecute() {
            // The dialog is shown only if it is not already showing and the activity is not
            // finishing; any exception from show is ignored.
            try {if (pDialog!=null && !pDialog.isShowing() && !isFinishing()) pDialog.show();} catch (IllegalArgumentException e) { } catch (final Exception e) { } finally { }
            super.onPreExecute();
        }

        @Override
        protected Integer doInBackground(Void... arg0) {
            // 네트웍상태
            if (!UtilsFunction.isNetworkAvailable()) { return -99; }

            // Word rows are read in _id order, so copy n holds the nth word of the deck.
            MyWordDb mMyWordDBManager = new MyWordDb(FragmentRecordingChaptetList.this);
            ArrayList<String> columnArray = new ArrayList<String>();

            columnArray.clear();
            columnArray.add("word_no");

            //단어 DB 가져오기
            List<Bundle> bundles_word_voice_recoder = mMyWordDBManager.getDataFromDB("word", columnArray, "deck_no =" + AppConst.select_deck_no + " ORDER BY _id ASC");

            // The DB is closed before the file copying and network work that follow.
            mMyWordDBManager.close();
            ArrayList<String> StringFileName = new ArrayList<String>();
			int result_code;

            // A deck with no words skips copying and uploading and returns 4, which onPostExecute
            // shows as the no-voice-file toast.
            if (bundles_word_voice_recoder.size() != 0) { //해당 단어장에 단어가 존재하는경우
                for (int i=0; i<bundles_word_voice_recoder.size(); i++) {
                    // word_no is parsed and printed back, so "007" becomes "7", which matches the
                    // names RecordingListTask checks. The copy is named by loop position, so the
                    // third word goes to 3.mp3.
                    String file_path = recording_first_name + Integer.toString(Integer.parseInt(bundles_word_voice_recoder.get(i).getString(columnArray.get(0)))) + "._mp3";
                    String file_path_copy = AppConst.SDCardTmpFolder + (i+1) + ".mp3";
                    UtilsFunction.copyFile(new File(file_path), file_path_copy);
                    StringFileName.add(file_path_copy);
                }
                String FinalZip = AppConst.SDCardTmpFolder + "upload_sound.zip";
                // All copied paths go into one zip in the temp folder, which is the file sent
                // below.
                ZipUtils.zipSelectFile(StringFileName, FinalZip);

                JSONObject jsonObject = null;
                try {

                    AppJsonMultipart jp_multipart;
                    ArrayList<String> type = new ArrayList<String>();
                    ArrayList<String> col = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();

                    // Three parallel lists describe the form: the same index in type, col and
                    // value gives one field. The fields are action, deck_no from
                    // select_download_no, and the zip as a file part.
                    value.add("sound_upload");
                    col.add("action");
                    type.add("string");

                    value.add(Integer.toString(AppConst.select_download_no));
                    col.add("deck_no");
                    type.add("string");

                    value.add(FinalZip); //json으로 보내야하는 데이터
                    col.add("sound_zip_file");
                    type.add("file");

                    jp_multipart = new AppJsonMultipart("http://api.example/do.php", type, col, value);
                    // The request is sent here, on the background thread, and its reply is parsed
                    // as JSON.
                    jsonObject = jp_multipart.getJSONObject();

                    // Status "1" gives 1. Any other status is passed to
                    // UtilsFunction.network_status_0, which returns a list holding the code at
                    // index 0 and the message at index 1.
                    if (jsonObject.getString("status").equals("1")) { //서버상태가 양호
                        result_code = 1;
                    } else {
                        ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code = (Integer)result_info.get(0);
                        reason_fail = (String)result_info.get(1);
                    }
                } catch (JSONException e) {
					// JSON errors and other exceptions are turned into result codes by
					// UtilsFunction helpers; jsonObject is still null if the request threw before
					// a reply was parsed.
					result_code = UtilsFunction.http_json_exception(e.toString());
                } catch(Exception e) {
					result_code = UtilsFunction.http_exception(e.toString(), jsonObject);
                }
            } else {
				result_code = 4;
            }

            // The temp folder is deleted after the result is known, on every path including the
            // empty deck.
            UtilsFunction.DeleteDir(AppConst.SDCardTmpFolder);
            return result_code;
        }

        @Override
        protected void onPostExecute(Integer result) {
            // The dialog is dismissed only if it is showing and the activity is not finishing, and
            // the progress text is hidden again.
            try {if (pDialog != null && pDialog.isShowing() && !isFinishing()) pDialog.dismiss();} catch (IllegalArgumentException e) { } catch (final Exception e) { } finally { }
            Progress_txt.setVisibility(View.GONE);

            if (result != null) {
                // Results: 1 opens a confirm dialog of kind 49, 3 toasts the server message, 4
                // toasts that there are no files, 77 does nothing, -88 toasts the message from
                // http_connect_error, -99 toasts a network failure, and any other code goes to
                // result_error.
                if (result == 1) { //음성단어 서버전송완료
                    Intent intent = new Intent(FragmentRecordingChaptetList.this, ActivityDialogConfirm.class);
                    intent.putExtra("kind", 49);
                    startActivity(intent);
                } else if (result == 3) { //서버에러메시지
                    Toast.makeText(FragmentRecordingChaptetList.this, reason_fail, Toast.LENGTH_SHORT).show();
                } else if (result == 4) {
                    Toast.makeText(FragmentRecordingChaptetList.this, "음성 파일이 없습니다.", Toast.LENGTH_SHORT).show();
                } else if (result == 77) {
                } else if (result == -88) { //접속에러
                    ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
					int    http_error_no = (Integer)http_result_data.get(0);
                    String http_error_msg = (String)http_result_data.get(1);
                    Toast.makeText(FragmentRecordingChaptetList.this, http_error_msg, Toast.LENGTH_SHORT).show();
                } else if (result == -99) { //접속에러
                    Toast.makeText(FragmentRecordingChaptetList.this, getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
                } else {
                    UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());
                }
            } else { //통신에러
                UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());
            }
        }

        /**
         * Shows progress[0] as a percentage in Progress_txt and makes the view visible.
         */
        protected void onProgressUpdate(Integer... progress) {
            Progress_txt.setVisibility(View.VISIBLE);
            Progress_txt.setText(Integer.toString(progress[0]) + "%");
        }
    }

    /**
     * Builds one PersonRecordingSub per chapter of the selected deck, counting the recorded words
     * as it goes, and hands the list to InitUI.
     */
    class RecordingListTask extends AsyncTask<Void, Void, ArrayList<PersonRecordingSub>> {
        /**
         * Set only when the recording folder exists after the create attempt. A deck with no
         * chapters never touches the folders, so it stays false and the warning toast still
         * appears.
         */
        boolean is_file_folder = false;

        protected void onPreExecute() {
            try {if (pDialog!=null && !pDialog.isShowing() && !isFinishing()) pDialog.show();} catch (IllegalArgumentException e) { } catch (final Exception e) { } finally { }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<PersonRecordingSub> doInBackground(Void... arg0) {
            ArrayList<PersonRecordingSub> result_list = new ArrayList<PersonRecordingSub>();
            // The totals are activity fields written on the background thread; InitUI reads them
            // after onPostExecute, back on the UI thread.
            all_MyWord_count_Recording = 0;
            all_Complete_count_Recording = 0;
            result_list.clear();

            MyWordDb mMyWordDbBManager = new MyWordDb(FragmentRecordingChaptetList.this);

            ArrayList<String> columnArray_sub = new ArrayList<String>();
            columnArray_sub.clear();
            columnArray_sub.add("chapter_no");
            columnArray_sub.add("chapter_name");
            columnArray_sub.add("open");
            // Chapters come sorted by chapter_no. The order of columnArray_sub fixes the get(0),
            // get(1) and get(2) indices used below for number, name and open.
            List<Bundle> bundles_my_word_chapter = mMyWordDbBManager.getDataFromDB("chapter", columnArray_sub, "deck_no=" + AppConst.select_deck_no + " ORDER BY chapter_no ASC");

            int total_count = bundles_my_word_chapter.size();
            int get_chapter_no, WordNo;
            String get_chapter_name;

            // With no chapters the result list stays empty, no folders are created, and InitUI
            // later leaves the screen unchanged.
            if (total_count != 0) {
                String Folder0 = AppConst.SDPathAppName;
                String FullPath = AppConst.SDCardRecording;
                File file;
                file = new File(Folder0);
                // File.mkdir creates a single level, so the app folder is made first and then the
                // recording folder inside it.
                if (!file.exists()) file.mkdir();
                file = new File(FullPath);
                if (!file.exists()) file.mkdir();
                if (file.exists()) {
                    is_file_folder = true;
                }
                // The prefix is built again on each load from the current deck selection, so it
                // follows a change of deck.
                recording_first_name = UtilsFunction.getFileSaveName("recording", AppConst.select_create_type, AppConst.select_group_no, AppConst.select_download_no, 0); //서버 recording 오디오 파일

                ArrayList<String> columnArray_word = new ArrayList<String>();
                columnArray_word.clear();
                columnArray_word.add("word_no");
                int Sub_Complete_count, total_count_sub, j;
                for (int i=0; i<total_count; i++) {
                    get_chapter_no = Integer.parseInt(bundles_my_word_chapter.get(i).getString(columnArray_sub.get(0)));
                    get_chapter_name = bundles_my_word_chapter.get(i).getString(columnArray_sub.get(1));

                    // One query per chapter for its word numbers; the row count is both the
                    // chapter total and its share of the deck total.
                    List<Bundle> bundles_my_word_category_count_total = mMyWordDbBManager.getDataFromDB("word", columnArray_word, "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + get_chapter_no);
                    all_MyWord_count_Recording += bundles_my_word_category_count_total.size(); //전체 단어 개수

                    Sub_Complete_count = 0;
                    total_count_sub = bundles_my_word_category_count_total.size();
                    if (total_count_sub != 0) {
                        for (j=0; j<total_count_sub; j++) {
                            WordNo = Integer.parseInt(bundles_my_word_category_count_total.get(j).getString(columnArray_word.get(0)));
                            // A word counts as recorded when its file exists. A chapter with words
                            // 4, 5 and 6 where only prefix + "5._mp3" exists gives 1 of 3.
                            if (UtilsFunction.isFileExist(recording_first_name + Integer.toString(WordNo) + "._mp3")) {
                                Sub_Complete_count++;
                            }
                        }
                    }
                    all_Complete_count_Recording += Sub_Complete_count; //전체 녹음 완료 단어 개수
                    // The chapter's open value is parsed from the third selected column.
                    PersonRecordingSub p = new PersonRecordingSub(get_chapter_no, get_chapter_name, bundles_my_word_category_count_total.size(), Sub_Complete_count, Integer.parseInt(bundles_my_word_chapter.get(i).getString(columnArray_sub.get(2))));
                    result_list.add(p);
                }
            }
            mMyWordDbBManager.close();

            return result_list;
        }

        @Override
        protected void onPostExecute(ArrayList<PersonRecordingSub> result_list) {
            try {if (pDialog != null && pDialog.isShowing() && !isFinishing()) pDialog.dismiss();} catch (IllegalArgumentException e) { } catch (final Exception e) { } finally { }
            // Warns that recording may fail when the recording folder could not be confirmed.
            if (!is_file_folder) {
                Toast.makeText(FragmentRecordingChaptetList.this, getResources().getString(R.string.info_file_path_no_exist) + " 녹음이 불가능 할 수 있습니다. " + getResources().getString(R.string.info_ask_error), Toast.LENGTH_LONG).show();
            }

            // InitUI runs even for an empty list, so the reload flag is still cleared.
            InitUI(result_list);
            super.onPostExecute(result_list);
        }
    }

    @Override
    public boolean onKeyDown (int keyCode, KeyEvent event) {
        // Back finishes the activity, and the volume keys adjust the music stream with the system
        // volume UI. Returning true for every key code means no key, including unlisted ones, gets
        // the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: //뒤로가기
                finish();
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                AudioManager mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_UP:
                mAudioManager = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
                mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
        }
        return true;
    }
}
