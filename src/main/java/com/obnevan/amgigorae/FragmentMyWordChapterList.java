/*
 * Shows the chapters of one word deck as a scrolling list under a collapsing header, and sends
 * each chapter to the word list, play or quiz screens. onCreate loads the deck settings into the
 * shared AppConst fields. onActivityCreated wires the views and starts MyWordListTask, which reads
 * chapters and word counts from MyWordDb on a background thread, unlocks chapters, reconciles the
 * voice setting and hands the rows to InitUI. Taps run ChapterInfoTask, which records the chosen
 * chapter in AppConst, preferences and the DB before opening the next screen, while the task_ing
 * flag holds back further actions. Long-presses open dialogs whose result codes come back to
 * onActivityResult for rename, delete or sound download.
 */
package com.obnevan.amgigorae;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.CircleProgressView.CircleProgressView;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.github.ksoichiro.android.observablescrollview.ObservableListView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.github.ksoichiro.android.observablescrollview.ScrollUtils;
import com.nineoldandroids.view.ViewHelper;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the item click, long-click and scroll callbacks itself, so one instance handles taps
 * on rows, header views and floating buttons, and drives the parallax header from list scrolling.
 */
public class FragmentMyWordChapterList extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener, ObservableScrollViewCallbacks {
    //--------------------------------------------------------------------------------------------------------------
    //------------------ 기본 선언 ------------------------------------------------------------------------------
    final String activity_name = "FragmentMyWordChapterList";
    //--------------------------------------------------------------------------------------------------------------
    //------------------ 고정값 ----------------------------------------------------------------------------------
    public static String Current_SpeakerImageSaveNameProfile = "";
    /**
     * Static refresh request. When true, onResume reloads the list with deck info re-read from the
     * DB, InitUI re-applies the deck name, and MyWordListTask scans for recording files;
     * MyWordListTask clears it when it finishes.
     */
    public static boolean UpdateMainMyWordList = false;
    //--------------------------------------------------------------------------------------------------------------
    //------------------ 변수 선언 --------------------------------------------------------------------------------
    AppJson jp;
    /**
     * Speaker name taken from the server reply; Voice_down_intent passes it to the sound download
     * dialog.
     */
    String Current_SpeakerName = "";
    String upload_user_name = "";
    int upload_total_word_count = 0;
    int upload_total_group_count = 0;
    int all_Complete_count = 0;
    int all_MyWord_count = 0;
    /**
     * Chapter index (adapter position, header excluded) chosen by the last long-press. The rename,
     * delete and download results all act on this index, and it is set to -99 before each reload.
     */
    int select_no = -99;
    /**
     * Stays 0 in this class, so create_chapter and the delete check treat every row as a chapter.
     */
    int add_empty_list_count = 0;
    /**
     * Header height in pixels; the blank header row of the list uses it so the first chapter
     * starts below the header.
     */
    int mFlexibleSpaceImageHeight = 0;
    /**
     * Lowest (most negative) translation the header views may reach while scrolling; the title
     * gets its own limit, based on 219 instead of 144.
     */
    int minOverlayTransitionY = 0;
    int minOverlayTransitionY_title = 0;
    CustomProgressDialog pDialog;
    /**
     * Set while MyWordListTask or ChapterInfoTask runs. Clicks, long-presses, onResume reloads and
     * list edits are skipped while it is true, so these handlers start no new task during one.
     */
    boolean task_ing = false;
    /**
     * Set by MyWordListTask when a recording file exists for any word of the deck; it decides
     * whether tapping the voice icon opens recording or voice selection.
     */
    boolean is_my_recording_one_complete = false;
    /**
     * When true, InitUI scrolls the list near the stored chapter on the first adapter attach; it
     * is set to true before every load.
     */
    boolean scroll_postion = true;
    boolean is_siwon_school_tab = UtilsFunction.is_siwon_school_tab();
    ArrayList<ActivityWordList.PersonMyWord> items_play = new ArrayList<ActivityWordList.PersonMyWord>();
    //--------------------------------------------------------------------------------------------------------------
    //------------------ element 선언 --------------------------------------------------------------------------------
    TextView txt_upload_user_name, txt_Content;
    ImageView image_Voice, image_MyVoice, image_deck, image_deck_bg, image_floating_button_on, image_top_shadow;
    RelativeLayout RelativeLayout_Info, RelativeLayout_count, RelativeLayout_Title_Name, RelativeLayout_menu_my_list;
    LinearLayout Control_LinearLayout;
    View footerView;
    TextView percent_txt, menu_one_text;
    ProgressBar progressBar;
    FloatingActionsMenu multiple_actions;
    //--------------------------------------------------------------------------------------------------------------
    //------------------ adapter 선언 ----------------------------------------------------------------------------
    PersonAdapterSubWord adapter_sub_word;
    //---------------------------------------------------------------------------------------------------------------
    //------------- 기본 Element 선언 --------------------------------------------------------------------------
    ObservableListView listview_my_word_list;
    ImageButton image_top_move;
    //---------------------------------------------------------------------------------------------------------------
    //------------- SharedPreferences 선언 --------------------------------------------------------------------------
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    //--------------------------------------------------------------------------------------------------------------
    //------------------ 글로벌 변수 선언 ----------------------------------------------------------------------------
    boolean is_set_adapter = false;
    /**
     * True for decks whose create type marks them as made by the user; when the online flag is
     * set, ChapterInfoTask stores deck type 3 for these and 4 otherwise.
     */
    boolean is_my_deck = false;

    //=================================================================== OnCreate 컨트롤 ================================================================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //-- Flurry -------------------------------------------------------------------------------------------------------------------------------------
        if (getResources().getInteger(R.integer.flurry_check_flag) == 1)
            FlurryAgent.logEvent("chapter_my");
        //--------------------------------------------------------------------------------------------------------------------------------------------
        Bundle bundle = getArguments();
        // The deck number defaults to 1 when the argument is absent. It goes into the shared
        // AppConst state that every other method here reads.
        AppConst.select_deck_no = bundle.getInt("deck_no", 1);
        // With the online flag at 0, all deck settings, create type included, come from the local
        // DB through getInfo; otherwise only the create type is taken from the arguments.
        if (getResources().getInteger(R.integer.my_word_online_flag) == 0)
            getInfo();
        else
            AppConst.select_create_type = bundle.getInt("create_type", 0);
        // Create type 0 means no valid type was found, so a message is shown and is_my_deck stays
        // false.
        if (AppConst.select_create_type == 0){
            Toast.makeText(getActivity(), "단어장 타입이 잘못되었습니다.", Toast.LENGTH_SHORT).show();
        }else if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type))
            is_my_deck = true;
        else
            is_my_deck = false;
    }

    //=================================================================== OnCreateView 컨트롤 ================================================================
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated without a parent; its views are later found through the activity,
        // whose hierarchy includes this layout once the fragment is attached.
        return inflater.inflate(R.layout.fragment_my_word_chapter_list, null);
    }

    /**
     * Wires all views once the activity's layout exists, since every lookup goes through
     * getActivity().findViewById. It then either loads the chapter list or redraws it from the
     * adapter's current items.
     */
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StrictMode.enableDefaults();
        //------------------ 기본 선언 -----------------------------------------------------------------------------------------
        pDialog = CustomProgressDialog.buildDialog(getActivity()); //로딩화면
        //------------------ xml 컨트롤 -----------------------------------------------------------------------------------------
        RelativeLayout_Info = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_Info);
        listview_my_word_list = (ObservableListView) getActivity().findViewById(R.id.listview_my_word_list);
        listview_my_word_list.setOnItemClickListener(this);
        listview_my_word_list.setOnItemLongClickListener(this);
        listview_my_word_list.setScrollViewCallbacks(this);
        //------------------ 기본 값 선언 -----------------------------------------------------------------------------------------
        mFlexibleSpaceImageHeight = getResources().getDimensionPixelSize(R.dimen.flexible_space_image_height);
        // Example: with a header height of 600 and getPixels(144) returning 432, the limit is
        // -168, so the header may slide up at most 168 pixels.
        minOverlayTransitionY = UtilsFunction.getPixels(144) - mFlexibleSpaceImageHeight;
        minOverlayTransitionY_title = UtilsFunction.getPixels(219) - mFlexibleSpaceImageHeight;

        // 차일드 페이지에서 헤더의 높이 만큼 padding을 주기 위해 빈 뷰를 상단에 붙여줌  <<--- 중요!!
        View paddingView = new View(getActivity());
        AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                mFlexibleSpaceImageHeight);
        paddingView.setLayoutParams(lp);
        // Because of this header row, ListView positions are one higher than adapter positions.
        // The click handlers subtract 1, while the adapter's own getView positions need no shift.
        listview_my_word_list.addHeaderView(paddingView, null, false);


        // The footer with the scroll-to-top button is inflated here but is added to the list only
        // when InitUI first attaches the adapter.
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_top_move, null);
        image_top_move = (ImageButton) footerView.findViewById(R.id.image_top_move);
        image_top_move.setOnClickListener(this);

        image_Voice = (ImageView) getActivity().findViewById(R.id.image_Voice);
        image_MyVoice = (ImageView) getActivity().findViewById(R.id.image_MyVoice);
        image_deck = (ImageView) getActivity().findViewById(R.id.image_deck);
        image_deck_bg = (ImageView) getActivity().findViewById(R.id.image_deck_bg);
        image_top_shadow = (ImageView) getActivity().findViewById(R.id.image_top_shadow_my_chapter);
        // Overlay that is shown while the floating menu is expanded; tapping it collapses the
        // menu.
        image_floating_button_on = (ImageView) getActivity().findViewById(R.id.image_floating_button_on);

        RelativeLayout_count = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_count);
        RelativeLayout_Title_Name = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_Title_Name);
        progressBar = (ProgressBar) getActivity().findViewById(R.id.progressBar);
        txt_Content = (TextView) getActivity().findViewById(R.id.txt_Content);
        RelativeLayout_menu_my_list = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_menu_my_list);
        menu_one_text = (TextView) getActivity().findViewById(R.id.menu_one_text);
        percent_txt = (TextView) getActivity().findViewById(R.id.percent_txt);
        txt_upload_user_name = (TextView) getActivity().findViewById(R.id.txt_upload_user_name);
        Control_LinearLayout = (LinearLayout) getActivity().findViewById(R.id.Control_LinearLayout);

        //------------------ xml 이벤트 -----------------------------------------------------------------------------------------
        image_Voice.setOnClickListener(this);
        RelativeLayout_menu_my_list.setOnClickListener(this);
        image_floating_button_on.setOnClickListener(this);

        //------------------ Text 이벤트 -----------------------------------------------------------------------------------------
        menu_one_text.setText(AppConst.select_deck_name);
        txt_Content.setText(AppConst.select_deck_content);
        //------------------ FloatingActionsMenu -----------------------------------------------------------------------------------------
        multiple_actions = (FloatingActionsMenu) getActivity().findViewById(R.id.multiple_actions);
        // Keeps the overlay's visibility in step with the expanded or collapsed state of the
        // floating menu.
        multiple_actions.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            public void onMenuExpanded(){
                image_floating_button_on.setVisibility(View.VISIBLE);
            }

            public void onMenuCollapsed(){
                image_floating_button_on.setVisibility(View.GONE);
            }
        });
        FloatingActionButton action_add = (FloatingActionButton) getActivity().findViewById(R.id.action_add);
        action_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The menu collapses right after the add-chapter screen is started.
                create_chapter();
                multiple_actions.collapseImmediately();
            }
        });

        FloatingActionButton action_upload = (FloatingActionButton) getActivity().findViewById(R.id.action_upload);
        action_upload.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Upload needs a network. Without a login (loginNo 0), a two-button dialog opens
                // with request 5, and a result code of 5 from it opens the login screen in
                // onActivityResult.
                if (UtilsFunction.isNetworkAvailable()) {
                    if (AppConst.loginNo == 0){
                        Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
                        intent.putExtra("kind", 1);
                        startActivityForResult(intent, 5);
                    } else{
                        Intent intent = new Intent(getActivity(), ActivityMyWordUpload.class);
                        intent.putExtra("select_deck_no", AppConst.select_deck_no);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                        multiple_actions.collapseImmediately();
                    }
                } else {
                    Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
        //------------------ Adapter Check -----------------------------------------------------------------------------------------
        if (ActivityIntro.Appdown) {
            // First creation of the view: the list loads from the DB with false, because onCreate
            // has already read the deck info.
            if (adapter_sub_word == null) { //처음 Adapter를 받을때
                scroll_postion = true;
                new MyWordListTask().execute(false);
            } else if (getActivity() != null && isAdded()) {
                // The view was recreated while an adapter exists. is_set_adapter is reset so
                // InitUI attaches a new adapter and footer to the new ListView, reusing the old
                // item list without reading the DB.
                scroll_postion = true;
                is_set_adapter = false;
                ArrayList<PersonSubWord> items = new ArrayList<PersonSubWord>();
                if (adapter_sub_word != null)
                    items = adapter_sub_word.getItemAll();
                InitUI(items);
            }
        }
    }

    //=================================================================== onItemLongClick 컨트롤 ================================================================
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        // Long-presses are ignored while a task runs, and editing is refused while PlayService
        // reports Play_state 1.
        if (!task_ing) {
            if (PlayService.Play_state == 1){
                Toast.makeText(getActivity(), "재생중에는 챕터를 편집할 수 없습니다.", Toast.LENGTH_SHORT).show();
            } else {
                if (adapter_sub_word != null) {
                    Boolean is_my_create = false;
                    Boolean is_sound_down = false;
                    // Only decks made by the user allow rename and delete, so is_my_create is
                    // passed on to the dialog.
                    if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type))
                        is_my_create = true;
                    try {
                        // position - 1 removes the header offset. A long-press on the header or
                        // footer indexes outside the list; the exception is caught below and the
                        // handler ends without a dialog.
                        if (adapter_sub_word.getItem(position - 1).is_sound){
                            // Sound download is offered for a chapter with sound unless the
                            // speaker setting is -88. In that case a message is shown, but only
                            // when the deck lists speakers to switch to.
                            if (AppConst.select_speaker_no_select != -88){
                                is_sound_down = true;
                            } else {
                                if (AppConst.select_speaker_no_all.length() != 0){
                                    Toast.makeText(getActivity(), "목소리 설정이 내 녹음으로 되어있습니다. 다운을 받으려는 목소리로 변경하면 음성 다운이 가능합니다.", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    } catch (IndexOutOfBoundsException e) {
                        return true;
                    }

                    // Example: a downloaded deck whose chapter has sound, with speaker 12
                    // selected, gets the dialog with download only; a deck made by the user always
                    // gets the dialog. The dialog answers with result code 12.
                    if (is_my_create == true || is_sound_down == true){
                        select_no = position - 1;
                        Intent intent = new Intent(getActivity(), ActivityDialogThreeButton.class);
                        intent.putExtra("kind", 2);
                        intent.putExtra("is_my_create", is_my_create); //사본 받은 단어장의 경우는 이름 바꾸지 못하게 하기위해서 필요함.
                        intent.putExtra("is_sound_down", is_sound_down);
                        startActivityForResult(intent, 12);
                    }

                }
            }
        }
        // Returning true consumes the long-press, so onItemClick does not also fire for the same
        // touch.
        return true;
    }

    //=================================================================== onScrollChanged 컨트롤 ================================================================
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        // Each header view moves up at half the scroll speed, clamped between the limit and 0.
        // Example: with a limit of -168, scrollY 200 gives -100, and scrollY 500 gives -250,
        // clamped to -168.
        ViewHelper.setTranslationY(image_deck_bg, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(image_deck, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(RelativeLayout_count, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(txt_Content, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
        ViewHelper.setTranslationY(image_top_shadow, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY, 0));
        // The title's limit is less negative, so the title stops sliding before the rest of the
        // header does.
        ViewHelper.setTranslationY(menu_one_text, ScrollUtils.getFloat(-scrollY / 2, minOverlayTransitionY_title, 0));

        // The description hides once scrollY reaches getPixels(96) and shows again below that.
        if (scrollY >= UtilsFunction.getPixels(96)) {
            txt_Content.setVisibility(View.INVISIBLE);
        } else {
            txt_Content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Required by the scroll callback interface; no action is needed on touch down or up.
     */
    @Override
    public void onDownMotionEvent() {
    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {
    }

    //=================================================================== MyWord InitUI ================================================================
    void InitUI(ArrayList<PersonSubWord> items) {
        // Refreshes the header, counts, adapter and voice icon from AppConst and the given items.
        // The deck name is re-applied only when a refresh was requested.
        if (UpdateMainMyWordList)
            menu_one_text.setText(AppConst.select_deck_name);

        txt_upload_user_name.setText(upload_user_name);
        // Decks made by the user show the floating add/upload menu and load the blurred deck image
        // from local storage. The stored name has .jpg replaced by ._jpg, and Glide's disk cache
        // is skipped.
        if (UtilsFunction.getCreateTypeMyCreate(AppConst.select_create_type)) {
            multiple_actions.setVisibility(View.VISIBLE);
            Glide.with(getActivity())
                    .load(new File(AppConst.SDCardImageDeck + AppConst.select_deck_image_blur_url.replace(".jpg", "._jpg")))
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.color.no_color)
                    .error(R.drawable.n_blur_1)
                    .into(image_deck);
        } else {
            multiple_actions.setVisibility(View.GONE);
            String tmp_image_url = AppConst.select_deck_image_blur_url;
            // On the siwon school tab, a local copy is preferred when the path from
            // get_sdcard_deck_image exists. Otherwise the stored URL is loaded and its source is
            // cached on disk, as for other decks.
            if (is_siwon_school_tab){
                tmp_image_url = UtilsFunction.get_sdcard_deck_image(tmp_image_url);
                if (new File(tmp_image_url).exists()) {
                    Glide.with(getActivity())
                            .load(new File(tmp_image_url))
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .placeholder(R.color.no_color)
                            .error(R.drawable.n_blur_1)
                            .into(image_deck);
                } else {
                    tmp_image_url = AppConst.select_deck_image_blur_url;
                    Glide.with(getActivity())
                            .load(tmp_image_url)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .placeholder(R.color.no_color)
                            .error(R.drawable.n_blur_1)
                            .into(image_deck);
                }
            } else {
                Glide.with(getActivity())
                        .load(tmp_image_url)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .placeholder(R.color.no_color)
                        .error(R.drawable.n_blur_1)
                        .into(image_deck);
            }
        }

        RelativeLayout_count.setVisibility(View.VISIBLE);
        // For a null or empty list the count area hides, and no adapter is attached or updated.
        if (items == null || items.size() == 0){
            RelativeLayout_count.setVisibility(View.GONE);
        } else {
            // Example: 45 words done of 60 gives 75 and the text 45/60(75%). A total of 0 gives
            // NaN, which the int cast turns into 0.
            int percent = (int) ((double) all_Complete_count / (double) all_MyWord_count * 100);
            percent_txt.setText(Integer.toString(all_Complete_count) + "/" + Integer.toString(all_MyWord_count) + "(" + Integer.toString(percent) + "%)");
            progressBar.setMax(all_MyWord_count);
            progressBar.setProgress(all_Complete_count);

            // The first attach adds the footer before setAdapter and wraps this exact list. Later
            // in-place edits made through getItemAll therefore show up after notifyDataSetChanged.
            if (!is_set_adapter) {
                listview_my_word_list.addFooterView(footerView, listview_my_word_list, false);
                adapter_sub_word = new PersonAdapterSubWord(getActivity(), items);
                listview_my_word_list.setAdapter(adapter_sub_word);
                if (scroll_postion)
                    listview_my_word_list.setSelection(AppConst.select_chapter_no_select - 2);
                is_set_adapter = true;
            } else {
                if (adapter_sub_word != null)
                    adapter_sub_word.updateItems(items);
            }
        }

        // The scroll-to-top footer shows only when there are more than 3 chapters.
        if (listview_my_word_list.getFooterViewsCount() > 0) {
            if (items.size() > 3)
                footerView.setVisibility(View.VISIBLE);
            else
                footerView.setVisibility(View.GONE);
        }

        // Speaker setting 0 shows the add-voice background without a profile image. Any other
        // value loads the speaker's profile image, and -88 also shows image_MyVoice.
        if (AppConst.select_speaker_no_select == 0){
            image_MyVoice.setVisibility(View.GONE);
            image_Voice.setBackgroundResource(R.drawable.voice_select_add_my_voice_on_off);
        } else {
            if (AppConst.select_speaker_no_select == -88){
                image_MyVoice.setVisibility(View.VISIBLE);
            } else {
                image_MyVoice.setVisibility(View.GONE);
            }

            // The profile address is filled by MyWordListTask's server call; an empty value loads
            // the default image instead.
            if (Current_SpeakerImageSaveNameProfile.length() != 0) {
                Picasso.with(getActivity())
                        .load(Current_SpeakerImageSaveNameProfile)
                        .placeholder(R.drawable.img_profile_none)   // optional
                        .error(R.drawable.img_profile_none)      // optional
                        .transform(new UtilsFunction.CircleTransform1(ContextCompat.getColor(getActivity(), R.color.dbdbdb), 1))
                        .into(image_Voice);
            } else {
                Picasso.with(getActivity())
                        .load(R.drawable.img_profile_none)
                        .placeholder(R.drawable.img_profile_none)   // optional
                        .error(R.drawable.img_profile_none)      // optional
                        .into(image_Voice);
            }
        }
    }

    //=================================================================== getInfo 컨트롤 ================================================================
    void getInfo() {
        // Reads the deck row as a list of strings. Index 0 is skipped, and indices 1 to 14 map in
        // order to the AppConst deck fields. An empty list leaves AppConst untouched, and the
        // numeric columns must parse as integers.
        ArrayList<String> info = UtilsFunction.getMyWordDeckInfo(AppConst.select_deck_no);
        if (info.size() != 0) {
            AppConst.select_deck_name = info.get(1);
            AppConst.select_deck_content = info.get(2);
            AppConst.select_deck_image_thumbnail_url = info.get(3);
            AppConst.select_deck_image_basic_url  = info.get(4);
            AppConst.select_deck_image_blur_url = info.get(5);
            AppConst.select_chapter_no_select = Integer.parseInt(info.get(6));
            AppConst.select_speaker_no_all = info.get(7);
            AppConst.select_speaker_no_select = Integer.parseInt(info.get(8));
            AppConst.select_image_support = Integer.parseInt(info.get(9));
            AppConst.select_group_no = Integer.parseInt(info.get(10));
            AppConst.select_download_no = Integer.parseInt(info.get(11));
            AppConst.select_language1 = Integer.parseInt(info.get(12));
            AppConst.select_language2 = Integer.parseInt(info.get(13));
            AppConst.select_create_type= Integer.parseInt(info.get(14));
        }
    }

    //=================================================================== list Bar 클릭 ================================================================
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A row tap opens the word list: position - 1 turns the ListView position into the adapter
        // index, and type 2 selects the word list screen in ChapterInfoTask.
        try {
            if (!task_ing) {
                position = position -1;
                new ChapterInfoTask().execute(position, 2);
            }
        } catch (ArrayIndexOutOfBoundsException e) {
        }
    }

    /**
     * Opens the add-word screen for the last chapter. With add_empty_list_count at 0 the index is
     * getCount() - 1, so 8 chapters give index 7. Create type 1 opens the search screen and any
     * other type the input screen; both get kind 1 and that chapter's number.
     */
    void create_chapter(){
        if (adapter_sub_word != null) {
            PersonSubWord item = adapter_sub_word.getItem(adapter_sub_word.getCount() - (add_empty_list_count + 1));
            if (AppConst.select_create_type == 1) {
                Intent intent = new Intent(getActivity(), ActivityAddSearch.class);
                intent.putExtra("kind", 1);
                intent.putExtra("chapter_no", item.chapter_no);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
            } else {
                Intent intent = new Intent(getActivity(), ActivityAddInput.class);
                intent.putExtra("kind", 1);
                intent.putExtra("chapter_no", item.chapter_no);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
            }
        }
    }

    /**
     * Records a chosen chapter off the UI thread, then opens a screen. execute takes the adapter
     * index and a type: 0 for play, 1 for quiz, 2 for the word list.
     */
    class ChapterInfoTask extends AsyncTask<Integer, Void, Void> {
        int type = 0;
        FragmentActivity activity;
        int online_flag = 0;

        @Override
        protected void onPreExecute() {
            // task_ing is raised on the UI thread before the background step, so further taps are
            // ignored until onPostExecute clears it.
            task_ing = true;
            activity = getActivity();
            // The activity and the online flag are captured on the UI thread, and doInBackground
            // works with this activity reference.
            online_flag = getResources().getInteger(R.integer.my_word_online_flag);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Integer... params) {
            int position = params[0];
            type = params[1];
            if (online_flag == 0)
                ActivityWordList.action_type = "my_deck_offline";
            else
                ActivityWordList.action_type = "my_deck_online";

            // Copies the chapter's fields into AppConst, which the screen opened in onPostExecute
            // reads; the word selection restarts at 0.
            PersonSubWord item = adapter_sub_word.getItem(position);
            AppConst.select_chapter_no = item.chapter_no;
            AppConst.select_chapter_name = item.chapter_name;
            AppConst.select_word_no_select = 0;
            AppConst.select_chapter_position = position;
            AppConst.select_chapter_open = item.open;
            AppConst.select_chapter_is_sound = item.is_sound;

            settings = activity.getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", Context.MODE_PRIVATE);
            editor = settings.edit();
            // DECK_TYPE records where the recent chapter came from: 1 offline, 3 an own deck
            // online, 4 another deck online. DECK_NO and CHAPTER_NO complete the record.
            if (online_flag == 0)
                editor.putInt("DECK_TYPE", 1);
            else {
                if (is_my_deck)
                    editor.putInt("DECK_TYPE", 3);
                else
                    editor.putInt("DECK_TYPE", 4);
            }
            editor.putInt("DECK_NO", AppConst.select_deck_no);
            editor.putInt("CHAPTER_NO", AppConst.select_chapter_no);
            editor.commit();

            //선택한 챕터를 DB에 저장 , 보기만 하더라도 DB에 저장은 된다.
            MyWordDb mMyWordDbManager = new MyWordDb(activity);
            // The chosen index is stored as the deck's chapter_no_select, so the list highlights
            // it and scrolls near it on the next load; AppConst is updated to match.
            mMyWordDbManager.updateDataFromDB("deck", "chapter_no_select=" + Integer.toString(position) + " where deck_no =" + Integer.toString(AppConst.select_deck_no));
            mMyWordDbManager.close();
            AppConst.select_chapter_no_select = position;

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // The screen opens only while the fragment is still attached, but task_ing is cleared
            // either way so the list does not stay blocked.
            if (getActivity() != null && isAdded()) {
                if (type == 2) { //단어보기
                    Intent intent = new Intent(getActivity(), ActivityWordList.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                } else if (type == 0) { //플레이
                    // A chapter with sound stops any running playback, resets the saved card index
                    // to 0 so play starts at the first card, and opens the player. A chapter
                    // without sound opens the no-audio player.
                    if (AppConst.select_chapter_is_sound) {
                        if (PlayService.Play_state == 1){
                            ((PlayService) PlayService.mContext).stop();
                        }
                        settings = getActivity().getSharedPreferences("APP_PLAY_PREF", Context.MODE_PRIVATE);
                        editor = settings.edit();
                        editor.putInt("PLAY_CURRENT_SELECT_CARD", 0);
                        editor.commit();

                        Intent intent = new Intent(getActivity(), ActivityPlay.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityPlayNoMp3.class);
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                    }
                } else if (type == 1) { //테스트
                    Intent intent = new Intent(getActivity(), ActivityQuizSelect.class);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
                }
            }
            task_ing = false;
            super.onPostExecute(result);
        }
    }

    //=================================================================== 온리스츠 ================================================================

    @Override
    public void onResume() {
        super.onResume();
        {
            // Skipped while a task runs. A pending refresh reloads deck info and chapters (true
            // makes the task call getInfo); otherwise the existing rows are redrawn, which picks
            // up a changed selected chapter in AppConst.
            if (!task_ing) {
                if (UpdateMainMyWordList) {
                    scroll_postion = true;
                    new MyWordListTask().execute(true);
                } else if (getActivity() != null && isAdded()) {
                    if (adapter_sub_word != null)
                        adapter_sub_word.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image_top_move:
                // Position 0 is the blank header row, so this scrolls back to where the full
                // header is visible.
                listview_my_word_list.smoothScrollToPosition(0);
                break;
            case R.id.RelativeLayout_menu_my_list :
                ((ActivityMainTab) getActivity()).BackStack();
                break;
            case R.id.image_Voice:
                // With speaker 0 and no recording file found, the recording screen opens; in every
                // other case the voice selection dialog opens.
                if (AppConst.select_speaker_no_select == 0){
                    if (!is_my_recording_one_complete) {
                        Intent intent = new Intent(getActivity(), FragmentRecordingChaptetList.class);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), ActivityDialogVoiceSelect.class);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(getActivity(), ActivityDialogVoiceSelect.class);
                    startActivity(intent);
                }
                break;
            case R.id.image_floating_button_on:
                floating_button_collapse();
                break;
        }
    }

    /**
     * Collapses the floating menu if it is open, and returns true only in that case.
     */
    boolean floating_button_collapse(){
        boolean is_shown = false;
        if (multiple_actions.isExpanded()) {
            multiple_actions.collapse();
            is_shown = true;
        }
        return is_shown;
    }

    //-Activity 이동 --------------------------------------------------------------------------
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on the result code set by the dialogs, not on the request code: 10 downloads
        // sound, 5 opens login, 6 deletes the long-pressed chapter, 7 applies a new chapter name,
        // 12 acts on the method chosen in the three-button dialog.
        switch (resultCode) {
            case 10:
                Voice_down_intent();
                break;
            case 5:
                Intent intent = new Intent(getActivity(), ActivityLogin.class);
                startActivity(intent);
                break;
            case 6 :
                // Deletion works on the local DB and runs when the online flag is 0.
                if (getResources().getInteger(R.integer.my_word_online_flag) == 0){
                    ArrayList<PersonSubWord> items = new ArrayList<PersonSubWord>();
                    ArrayList<PersonSubWord> items_save = new ArrayList<PersonSubWord>();
                    if (adapter_sub_word != null) {
                        items = adapter_sub_word.getItemAll();
                        // items_save refers to the same list as items, which is the adapter's own
                        // list, so the removal below changes the displayed rows directly.
                        items_save = items;
                    }
                    if (items.size() != 0) {
                        MyWordDb mMyWordDbManager = new MyWordDb(getActivity());

                        // If the deleted chapter is the stored selection, the deck's selection is
                        // set to 0 in both the DB and AppConst. Deleting an earlier chapter moves the
                        // stored position down by one.
                        if (select_no == AppConst.select_chapter_no_select) { //선택된 챕터를 삭제하려 하는 경우엔 chapter_no_select에 0을 넣어 선택된 챕터가 없음을 반영.
                            mMyWordDbManager.updateDataFromDB("deck", "chapter_no_select=" + Integer.toString(0) + " where deck_no =" + Integer.toString(AppConst.select_deck_no));
                            AppConst.select_chapter_no_select = 0;
                        } else if (select_no < AppConst.select_chapter_no_select) {
                            // Example: with chapter 4 stored, deleting chapter 2 stores 3,
                            // deleting chapter 4 stores 0, and deleting chapter 6 leaves 4
                            // unchanged.
                            AppConst.select_chapter_no_select--;
                            mMyWordDbManager.updateDataFromDB("deck", "chapter_no_select=" + Integer.toString(AppConst.select_chapter_no_select) + " where deck_no =" + Integer.toString(AppConst.select_deck_no));
                        }

                        // The play list's deck and chapter are compared with the chapter being
                        // deleted. On a match, the play table is recreated, and each home widget
                        // enabled in APP_WIDGET_PREF gets an update broadcast carrying all its
                        // ids.
                        ArrayList<Integer> info = UtilsFunction.getWordPlayListDeckNo();
                        if (info != null && info.size() != 0) {
                            if (AppConst.select_deck_no == info.get(0) && items.get(select_no).chapter_no == info.get(1)) {
                                //deck에서 더이상 가져올 수 있는 파일이 없으므로 Play 테이블도 초기화해야 한다.
                                //플레이 테이블 초기화
                                mMyWordDbManager.tbReCreate("play");

                                settings = getActivity().getSharedPreferences("APP_WIDGET_PREF", Context.MODE_PRIVATE);
                                boolean Widget_4x1 = settings.getBoolean("WIDGET_4X1", false);
                                boolean Widget_4x2 = settings.getBoolean("WIDGET_4X2", false);
                                if (Widget_4x1){
                                    Intent intent_widget = new Intent(getActivity(), WordworriorCustomWidget4x1.class);
                                    intent_widget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                                    int[] ids = AppWidgetManager.getInstance(getActivity().getApplication()).getAppWidgetIds(new ComponentName(getActivity().getApplication(), WordworriorCustomWidget4x1.class));
                                    intent_widget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                                    getActivity().sendBroadcast(intent_widget);
                                }
                                if (Widget_4x2){
                                    Intent intent_widget = new Intent(getActivity(), WordworriorCustomWidget4x2.class);
                                    intent_widget.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                                    int[] ids = AppWidgetManager.getInstance(getActivity().getApplication()).getAppWidgetIds(new ComponentName(getActivity().getApplication(), WordworriorCustomWidget4x2.class));
                                    intent_widget.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
                                    getActivity().sendBroadcast(intent_widget);
                                }
                            }
                        }

                        // The long-pressed item is flagged, and the loop deletes every flagged
                        // chapter's rows from both the chapter and word tables, clearing each
                        // flag. Items are built unflagged and flags are cleared after use, so only
                        // this chapter is flagged here.
                        items.get(select_no).select = true;
                        int delete_start = -99; //최소 0부터 시작하므로 -1을로 해도 되지만, 혹시 아닌경우가 있을 수 있으므로 불가능한 수를 준다.
                        int delete = 0;
                        for (int i = 0; i < items.size(); i++) {
                            if (items.get(i).select) {
                                if (delete_start == -99)
                                    delete_start = i;
                                mMyWordDbManager.deleteDataFromDB("chapter", "deck_no =" + Integer.toString(AppConst.select_deck_no) + " AND chapter_no =" + Integer.toString(items_save.get(i).chapter_no));
                                mMyWordDbManager.deleteDataFromDB("word", "deck_no =" + Integer.toString(AppConst.select_deck_no) + " AND chapter_no =" + Integer.toString(items_save.get(i).chapter_no));
                                delete++;
                                items.get(i).select = false;
                            }
                        }
                        mMyWordDbManager.close();
                    }
                    Toast.makeText(getActivity(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
                    //여기의 경우 문제가 생길 우려가 있다. 만약 리스트를 삭제하는데 에러가 발생하면 어떻하나..
                    if (!task_ing) {
                        // The row is removed from the adapter's list only when no task is running;
                        // a running MyWordListTask hands InitUI a freshly read list when it
                        // finishes.
                        items.remove(select_no);

                        //HeaderView, FooterView
                        if (listview_my_word_list.getFooterViewsCount() > 0) {
                            if (items.size() > 3)
                                footerView.setVisibility(View.VISIBLE);
                            else
                                footerView.setVisibility(View.GONE);
                        }

                        //List 업데이트
                        if (adapter_sub_word != null)
                            adapter_sub_word.notifyDataSetChanged(); //여기서는 들어온 items가 adapter가 들고있는 items와 동일하므로 여기서 업데이트 해도 되지만 업데이트 리스트가 틀릴 수 있으므로 업데이트 사유를 넣어서 Adapter내에서 업데이트해야함.
                    }
                } else {
                    if (!task_ing) {
                    }
                }
                break;
            case 7 :
                // The rename dialog started from case 12 returns the new name under chapter_name.
                // It is written to the DB and then to the row, with the DB keeping the escaped
                // form.
                PersonSubWord item = adapter_sub_word.getItem(select_no);
                if (getResources().getInteger(R.integer.my_word_online_flag) == 0) {
                    String chapter_name = data.getStringExtra("chapter_name");
                    // SQL 문자열 안의 작은따옴표는 두 번 써서 이스케이프한다.
                    String chapter_name_sql = (chapter_name != null) ? chapter_name.replace("'", "''") : null;
                    MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
                    mMyWordDbManager.updateDataFromDB("chapter", "chapter_name='" + chapter_name_sql + "' where deck_no =" + Integer.toString(AppConst.select_deck_no) + " AND chapter_no=" + Integer.toString(item.chapter_no));
                    mMyWordDbManager.close();
                    Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT).show();
                    if (!task_ing) {
                        item.chapter_name = chapter_name;
                        if (adapter_sub_word != null)
                            adapter_sub_word.notifyDataSetChanged(); //여기서는 들어온 items가 adapter가 들고있는 items와 동일하므로 여기서 업데이트 해도 되지만 업데이트 리스트가 틀릴 수 있으므로 업데이트 사유를 넣어서 Adapter내에서 업데이트해야함.
                    }
                } else {
                    String chapter_name = data.getStringExtra("chapter_name");
                    if (!task_ing) {
                    }
                }
                break;
            case 12:
                // The three-button dialog returns mp3, name or delete under method.
                String method = data.getStringExtra("method");
                if (method.equals("mp3"))
                    DownNotification();
                else if (method.equals("name")){
                    // Rename opens the edit dialog with the current name as request 7, and its
                    // result code 7 is handled in the case above.
                    PersonSubWord item1 = adapter_sub_word.getItem(select_no);
                    Intent intent12 = new Intent(getActivity(), ActivityEditNewGroup.class);
                    intent12.putExtra("chapter_name", item1.chapter_name);
                    intent12.putExtra("kind", 4);
                    startActivityForResult(intent12, 7);
                } else if (method.equals("delete")) {
                    // Delete needs at least two chapters: with add_empty_list_count at 0 the check
                    // is getCount() > 1. A confirmation dialog returning code 6 follows.
                    if (adapter_sub_word.getCount() > add_empty_list_count + 1) {
                        Intent intent1 = new Intent(getActivity(), ActivityDialogTwoButton.class);
                        intent1.putExtra("kind", 6);
                        startActivityForResult(intent1, 6);
                    } else {
                        Toast.makeText(getActivity(), "마지막 챕터 삭제는 내 단어장에서 단어장을 삭제해주세요.", Toast.LENGTH_SHORT).show();
                    }
                }
        }
    }

    void DownNotification() {
        // Sound download asks for confirmation on mobile or WIFI connections, each with its own
        // dialog kind. Both use request 10, and result code 10 calls Voice_down_intent; any other
        // network type shows the connection failure message.
        String netname = UtilsFunction.isNetworkType();
        if (netname.equals("mobile")) {
            Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
            intent.putExtra("kind", 10);
            startActivityForResult(intent, 10);
        } else if (netname.equals("WIFI")) {
            Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
            intent.putExtra("kind", 20);
            startActivityForResult(intent, 10);
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Starts the download dialog for the long-pressed chapter, with the speaker name that
     * MyWordListTask fetched.
     */
    void Voice_down_intent() {
        PersonSubWord item = adapter_sub_word.getItem(select_no);
        Intent intent = new Intent(getActivity(), ActivityDialogSoundDownload.class);
        intent.putExtra("chapter_no", item.chapter_no);
        intent.putExtra("speaker_name", Current_SpeakerName);
        startActivity(intent);
    }

    /**
     * One chapter row. The counts come from the word table, open is 0 for locked chapters,
     * is_sound picks the player, and select marks chapters during deletion.
     */
    public class PersonSubWord {
        int chapter_no;
        private String chapter_name;
        private int word_no_select;
        private int word_count;
        private int right_count;
        private int open;
        private boolean is_sound;
        private boolean select;

        public PersonSubWord(int _chapter_no, String _chapter_name, int _word_no_select, int _word_count, int _right_count, int _open, boolean _is_sound, boolean _select) {
            chapter_no = _chapter_no;
            chapter_name = _chapter_name;
            word_no_select = _word_no_select;
            word_count = _word_count;
            right_count = _right_count;
            open = _open;
            is_sound = _is_sound;
            select = _select;
        }
    }

    /**
     * Adapter over a list shared with the fragment. getItemAll hands back the same list for
     * in-place edits, updateItems swaps in a new one, and getCount and getItem read this field, so
     * the swapped list is what the rows show.
     */
    class PersonAdapterSubWord extends ArrayAdapter<PersonSubWord> {
        private final Context context;

        // We need to keep a reference to the items per row
        ArrayList<PersonSubWord> items;
        /**
         * Holder of the row currently being bound; each row view keeps its own holder as its tag.
         */
        PersonViewHolder viewHolder;
        LayoutInflater vi;
        /**
         * Whether DAY numbers show is decided once per adapter from the deck's download number.
         */
        boolean day_display = UtilsFunction.DayView(AppConst.select_download_no);
        int quiz_score = 0;

        public PersonAdapterSubWord(Context context, ArrayList<PersonSubWord> items) {
            super(context, R.layout.main_word_list_edit_event, items);
            this.context = context;
            this.items = items;
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public void updateItems(ArrayList<PersonSubWord> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ArrayList<PersonSubWord> getItemAll() {
            return items;
        }

        public PersonSubWord getItem(int position) {
            return items.get(position);
        }


        public int getCount() {
            return items.size();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View v = convertView;
            // New row views are inflated and tinted once; recycled views reuse the holder stored
            // in their tag.
            if (convertView == null) {
                v = vi.inflate(R.layout.main_word_list_edit_event, null);
                viewHolder = new PersonViewHolder();

                viewHolder.menu_title = (TextView) v.findViewById(R.id.menu_title);
                viewHolder.test_count_test = (TextView) v.findViewById(R.id.test_count_test);
                viewHolder.RelativeLayout_circle = (RelativeLayout) v.findViewById(R.id.RelativeLayout_circle);
                viewHolder.txt_list = (TextView) v.findViewById(R.id.txt_list);
                viewHolder.txt_day = (TextView) v.findViewById(R.id.txt_day);
                viewHolder.txt_play = (TextView) v.findViewById(R.id.txt_play);
                viewHolder.image_pass = (ImageView) v.findViewById(R.id.image_pass);
                viewHolder.RelativeLayout_title = (RelativeLayout) v.findViewById(R.id.RelativeLayout_title);
                viewHolder.RelativeLayout_count = (RelativeLayout) v.findViewById(R.id.RelativeLayout_count);
                viewHolder.progressBar_count = (CircleProgressView) v.findViewById(R.id.progressBar_count);
                //Custom Circle Rectangle ------------------------------------
                viewHolder.txt_play.setFocusable(false);
                viewHolder.txt_list.setFocusable(false);
                viewHolder.progressBar_count.setFocusable(false);

                // The play button background and both layers of the list button background get the
                // title color, the layers with a stroke width of getPixels(2).
                GradientDrawable play_rectangle = (GradientDrawable) viewHolder.txt_play.getBackground();
                play_rectangle.setColor(ContextCompat.getColor(this.context, R.color.title));
                LayerDrawable layers = (LayerDrawable) viewHolder.txt_list.getBackground();
                GradientDrawable chapter_rectangle_rectangle = (GradientDrawable) layers.findDrawableByLayerId(R.id.chapter_rectangle_rectangle);
                RotateDrawable chapter_rectangle_triangle = (RotateDrawable) layers.findDrawableByLayerId(R.id.chapter_rectangle_triangle);
                GradientDrawable chapter_rectangle_triangle_drawable = (GradientDrawable) chapter_rectangle_triangle.getDrawable();
                chapter_rectangle_rectangle.setStroke(UtilsFunction.getPixels(2), ContextCompat.getColor(this.context, R.color.title));
                chapter_rectangle_triangle_drawable.setStroke(UtilsFunction.getPixels(2), ContextCompat.getColor(this.context, R.color.title));
                v.setTag(viewHolder);
            } else {
                viewHolder = (PersonViewHolder) v.getTag();
            }
            if (viewHolder != null) {
                if (day_display) {
                    viewHolder.txt_day.setVisibility(View.VISIBLE);
                    // Adapter positions exclude the header, so the first chapter shows DAY 1.
                    viewHolder.txt_day.setText("DAY " + Integer.toString(position + 1) + ".");
                } else
                    viewHolder.txt_day.setVisibility(View.GONE);

                viewHolder.menu_title.setText(items.get(position).chapter_name);
                // Locked chapters show the lock image, no score and an empty circle.
                if (items.get(position).open == 0) {
                    viewHolder.image_pass.setVisibility(View.VISIBLE);
                    viewHolder.image_pass.setBackgroundResource(R.drawable.ico_day_lock_clear);
                    viewHolder.test_count_test.setText("");
                    viewHolder.test_count_test.setBackgroundColor(ContextCompat.getColor(this.context, R.color.title));
                    viewHolder.RelativeLayout_circle.setVisibility(View.VISIBLE);
                    viewHolder.progressBar_count.setValue(0f);
                } else {
                    viewHolder.RelativeLayout_circle.setBackgroundResource(R.color.no_color);
                    viewHolder.image_pass.setBackgroundResource(R.drawable.btn_day_allpass_clear);
                    // Example: 7 right of 10 gives 252 degrees and 70%, while 0 right shows the
                    // quiz prompt instead of 0%. A chapter with 0 words gives NaN, which the int
                    // casts turn into 0.
                    viewHolder.progressBar_count.setValue((int) (((double) items.get(position).right_count / (double) items.get(position).word_count) * 360));
                    quiz_score = (int) (((double) items.get(position).right_count / (double) items.get(position).word_count) * 100);
                    if (quiz_score == 0)
                        viewHolder.test_count_test.setText("바로\n퀴즈");
                    else
                        viewHolder.test_count_test.setText(Integer.toString(quiz_score) + "%");
                    // A chapter with every word right shows the pass image on a filled score
                    // background.
                    if (items.get(position).right_count == items.get(position).word_count) { //완벽하게 끝냈을 경우
                        viewHolder.image_pass.setVisibility(View.VISIBLE);
                        viewHolder.test_count_test.setBackgroundColor(ContextCompat.getColor(this.context, R.color.title));
                    } else {
                        viewHolder.image_pass.setVisibility(View.GONE);
                        viewHolder.test_count_test.setBackgroundResource(R.color.no_color);
                    }
                }
                // The stored selected chapter's title gets the title color; the
                // notifyDataSetChanged in onResume refreshes it after another chapter was opened.
                if (AppConst.select_chapter_no_select == position)
                    viewHolder.menu_title.setTextColor(ContextCompat.getColor(this.context, R.color.title));
                else
                    viewHolder.menu_title.setTextColor(ContextCompat.getColor(this.context, R.color.text_main));



                // Each clickable child keeps the row position as its tag, so the listener of a
                // recycled view reads the position of its current binding.
                viewHolder.txt_play.setTag(position);
                viewHolder.txt_play.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The play, quiz and list buttons start ChapterInfoTask with types 0, 1
                        // and 2.
                        if (!task_ing) {
                            int select_no_tmp = (Integer) v.getTag();
                            //-- Flurry -------------------------------------------------------------------------------------------------------------------------------------
                            if (getResources().getInteger(R.integer.flurry_check_flag) == 1)
                                FlurryAgent.logEvent("chapter_direct_play");
                            //--------------------------------------------------------------------------------------------------------------------------------------------
                            if (!task_ing)
                                new ChapterInfoTask().execute(select_no_tmp, 0);
                        }
                    }
                });

                viewHolder.RelativeLayout_circle.setTag(position);
                viewHolder.RelativeLayout_circle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!task_ing) {
                            int select_no_tmp = (Integer) v.getTag();
                            // A quiz needs an open chapter with at least 3 words.
                            if (items.get(select_no_tmp).open == 0) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.info_chapter_lock), Toast.LENGTH_SHORT).show();
                            } else if (items.get(select_no_tmp).word_count <= 2) {
                                Toast.makeText(getActivity(), getResources().getString(R.string.info_quiz_min_3), Toast.LENGTH_SHORT).show();
                            } else {
                                //-- Flurry -------------------------------------------------------------------------------------------------------------------------------------
                                if (getResources().getInteger(R.integer.flurry_check_flag) == 1)
                                    FlurryAgent.logEvent("chapter_direct_quiz");
                                //--------------------------------------------------------------------------------------------------------------------------------------------
                                if (!task_ing)
                                    new ChapterInfoTask().execute(select_no_tmp, 1);
                            }
                        }
                    }
                });
                viewHolder.txt_list.setTag(position);
                viewHolder.txt_list.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!task_ing) {
                            int select_no_tmp = (Integer) v.getTag();
                            //-- Flurry -------------------------------------------------------------------------------------------------------------------------------------
                            if (getResources().getInteger(R.integer.flurry_check_flag) == 1)
                                FlurryAgent.logEvent("chapter_direct_list");
                            //--------------------------------------------------------------------------------------------------------------------------------------------
                            if (!task_ing)
                                new ChapterInfoTask().execute(select_no_tmp, 2);
                        }
                    }
                });
            }
            return v;
        }
    }

    /**
     * Holds a speaker's number, name and image address together.
     */
    public static class PersonSpeaker {
        int user_no;
        String user_name;
        String user_image_url;

        public PersonSpeaker(int _user_no, String _user_name, String _user_image_url) {
            user_no = _user_no;
            user_name = _user_name;
            user_image_url = _user_image_url;
        }
    }

    /**
     * Views of one row, found once at inflation so that rebinding skips findViewById.
     */
    public class PersonViewHolder {
        public RelativeLayout RelativeLayout_title;
        public RelativeLayout RelativeLayout_circle;
        public RelativeLayout RelativeLayout_count;
        public TextView menu_title;
        public TextView test_count_test;
        public TextView txt_list;
        public TextView txt_day;
        public TextView txt_play;
        public ImageView image_pass;
        public CircleProgressView progressBar_count;
    }

    /**
     * Rebuilds the chapter list from the DB, first re-reading the deck info when given true. It
     * also unlocks chapters, reconciles the voice setting and fetches speaker info, then passes
     * the list to InitUI.
     */
    class MyWordListTask extends AsyncTask<Boolean, Void, ArrayList<PersonSubWord>> {
        @Override
        protected void onPreExecute() {
            // task_ing holds back other actions while the dialog covers the screen. Exceptions
            // from showing the dialog are swallowed, so the task still runs.
            task_ing = true;
            try {
                if (pDialog != null && !pDialog.isShowing())
                    pDialog.show();
            } catch (final IllegalArgumentException e) {
            } catch (final Exception e) {
            } finally {
            }
            super.onPreExecute();
        }

        @Override
        protected ArrayList<PersonSubWord> doInBackground(Boolean... params) {
            ArrayList<PersonSubWord> items = new ArrayList<PersonSubWord>();
            // Without an activity nothing is read, and the empty list is returned.
            if (getActivity() != null) {
                if (params[0])
                    getInfo();
                // Per-load state is reset before counting, because the totals accumulate across
                // chapters below.
                select_no = -99;
                is_my_recording_one_complete = false;
                all_MyWord_count = 0;
                all_Complete_count = 0;
                // Prefix of the recording file names for this deck; a word's file is this prefix,
                // then its word_no, then ._mp3.
                String file_first_name = UtilsFunction.getFileSaveName("recording", AppConst.select_create_type, AppConst.select_group_no, AppConst.select_download_no, 0);

                MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
                ArrayList<String> columnArray_Sub = new ArrayList<String>();
                columnArray_Sub.clear();
                columnArray_Sub.add("chapter_no");
                columnArray_Sub.add("chapter_name");
                columnArray_Sub.add("word_no_select");
                columnArray_Sub.add("open");
                List<Bundle> bundles_my_word_chapter = mMyWordDbManager.getDataFromDB("chapter", columnArray_Sub, "deck_no=" + AppConst.select_deck_no +
                        " ORDER BY chapter_no ASC");
                // The static chapter lists used by the quiz and play screens are cleared and
                // refilled below in chapter_no order, so index i in each refers to the same
                // chapter.
                ActivityQuiz.chapter_no_all.clear();
                ActivityQuiz.chapter_right_count.clear();
                ActivityQuiz.chapter_word_count.clear();
                ActivityPlay.chapter_name_all.clear();

                ArrayList<Integer> change_chapter_open = new ArrayList<Integer>();

                int total_count = bundles_my_word_chapter.size();
                for (int i = 0; i < total_count; i++) {
                    int get_chapter_no = Integer.parseInt(bundles_my_word_chapter.get(i).getString(columnArray_Sub.get(0)));
                    String get_chapter_name = bundles_my_word_chapter.get(i).getString(columnArray_Sub.get(1));
                    int get_chapter_open = Integer.parseInt(bundles_my_word_chapter.get(i).getString(columnArray_Sub.get(3)));
                    //is_my_recording_check는 해당 플래그를 가져오는게 아니라 실제가 녹음파일이 존재하는지 확인해야한다.

                    ArrayList<String> columnArray_word = new ArrayList<String>();
                    columnArray_word.clear();
                    columnArray_word.add("word_no");

                    // Two queries per chapter, one for all its words and one for those with
                    // is_right=1. Their sizes give the chapter's word and right counts and are
                    // added to the deck totals.
                    List<Bundle> bundles_my_word_category_count_total = mMyWordDbManager.getDataFromDB("word", columnArray_word, "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + get_chapter_no);
                    all_MyWord_count = all_MyWord_count + bundles_my_word_category_count_total.size();
                    int chapter_is_right_count = mMyWordDbManager.getDataFromDB("word", columnArray_word, "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + get_chapter_no + " AND is_right=1").size();
                    int chapter_is_word_count = bundles_my_word_category_count_total.size();
                    all_Complete_count += chapter_is_right_count;
                    // Reaching 60 unlocks the next chapter. Example: 6 of 10 gives 60 and unlocks
                    // it; 5 of 9 gives 55 and does not. The last chapter has no next one, and
                    // inside this branch next_count is always i + 1.
                    int score = (int) ((double) chapter_is_right_count / (double) chapter_is_word_count * 100);
                    if (i < total_count - 1) {
                        int next_count = (i + 1 >= total_count)? total_count - 1 : i + 1;
                        int get_chapter_no_next = Integer.parseInt(bundles_my_word_chapter.get(next_count).getString(columnArray_Sub.get(0)));
                        int get_chapter_open_next = Integer.parseInt(bundles_my_word_chapter.get(next_count).getString(columnArray_Sub.get(3)));
                        if (score >= 60) {
                            if (get_chapter_open_next == 0) {
                                //DB반영
                                mMyWordDbManager.updateDataFromDB("chapter", "open=1 where deck_no=" + Integer.toString(AppConst.select_deck_no) + " AND chapter_no=" + Integer.toString(get_chapter_no_next));
                                //반영시킬 플래그를 적어놓는다.
                                change_chapter_open.add(next_count);
                            }
                        }
                    }

                    // A chapter has sound when the deck lists speakers, or when a speaker other
                    // than 0 and -88 is selected.
                    boolean is_chapter_sound = false;

                    if (AppConst.select_speaker_no_all.length() != 0) {
                        is_chapter_sound = true;
                    } else {
                        if (AppConst.select_speaker_no_select == 0) {
                            is_chapter_sound = false;
                        } else if (AppConst.select_speaker_no_select == -88) {
                            is_chapter_sound = false;
                        } else {
                            is_chapter_sound = true;
                        }
                    }

                    // Recording files are looked for when no voice applies, when the voice is own
                    // recording, or when a refresh was
                    // requested. A file named prefix + word_no + "._mp3" marks the chapter as
                    // having sound and sets is_my_recording_one_complete.
                    if (!is_chapter_sound || UpdateMainMyWordList || AppConst.select_speaker_no_select == -88) { //보컬로 듣기가 체크되어 있지 않고, network가 불안정한 상태로 들어온 경우.. 내 단어장이 출력이 안되는 경우를 대비해서 해당 폴더를 검색해본다.
                        // Setting j to the word count ends the scan at the first recording file
                        // found.
                        for (int j = 0; j < chapter_is_word_count; j++) {
                            int WordNo = Integer.parseInt(bundles_my_word_category_count_total.get(j).getString(columnArray_word.get(0)));
                            if (UtilsFunction.isFileExist(file_first_name + Integer.toString(WordNo) + "._mp3")) {
                                is_my_recording_one_complete = true;
                                is_chapter_sound = true;
                                j = chapter_is_word_count;
                            }
                        }
                    }

                    PersonSubWord p = new PersonSubWord(get_chapter_no, get_chapter_name, Integer.parseInt(bundles_my_word_chapter.get(i).getString(columnArray_Sub.get(2))), chapter_is_word_count, chapter_is_right_count, get_chapter_open, is_chapter_sound, false);
                    items.add(p);
                    ActivityQuiz.chapter_no_all.add(get_chapter_no);
                    ActivityQuiz.chapter_right_count.add(chapter_is_right_count);
                    ActivityQuiz.chapter_word_count.add(chapter_is_word_count);
                    ActivityPlay.chapter_name_all.add(get_chapter_name);

                }
                // The next chapter's item was built from the row read before the DB update, so its
                // open value is corrected here from the saved indices.
                if (change_chapter_open.size() != 0) {
                    for (int i = 0; i < change_chapter_open.size(); i++) {
                        items.get(change_chapter_open.get(i)).open = 1;
                    }
                }

                //보컬 플래그가 세팅 안되어 있으나 내 성우가 있는 경우에는 내 성우로 바꾸어 버린다.
                if (AppConst.select_speaker_no_select != 0) {
                    // With -88 and no recording file found, the setting falls back to the first
                    // speaker in the comma-separated list (12,7 gives 12), or to 0 when the list
                    // is empty. The result is saved to the deck row.
                    if (AppConst.select_speaker_no_select == -88) {
                        if (!is_my_recording_one_complete) { //챕터를 처음 다운로드 했을 때와 동일한 경우인데, 녹음 파일을 다 지운상태.. 보컬 플래그는 내 녹음인 상태..
                            if (AppConst.select_speaker_no_all.length() != 0) {
                                StringTokenizer st = new StringTokenizer(AppConst.select_speaker_no_all, ",");
                                if (st.hasMoreTokens())
                                    AppConst.select_speaker_no_select = Integer.parseInt(st.nextToken());
                            } else
                                AppConst.select_speaker_no_select = 0;
                            mMyWordDbManager.updateDataFromDB("deck", "speaker_no_select=" + AppConst.select_speaker_no_select + " where deck_no =" + Integer.toString(AppConst.select_deck_no));
                        }
                    }
                } else {
                    //보컬 플래그가 잡 아 있지 않고 녹음을 하면서도 보컬 no = 0인 경우가 있다. 보컬로 듣기에 체크 후 나갔을때 보컬 no는 0이지만 녹음파일이 남아 있을 경우가 있다. 녹음 파일이 존재하는지 확인 필요.
                    if (is_my_recording_one_complete) {
                        // With setting 0 but a recording file present, the setting becomes -88 and
                        // is saved to the deck row.
                        AppConst.select_speaker_no_select = -88;
                        mMyWordDbManager.updateDataFromDB("deck", "speaker_no_select=" + AppConst.select_speaker_no_select + " where deck_no =" + Integer.toString(AppConst.select_deck_no));
                    }
                }

                // For -88 the logged-in user's number is looked up instead of a speaker number; a
                // value of 0 skips the lookup.
                int tmp_speaker_no = (AppConst.select_speaker_no_select == -88)? AppConst.loginNo : AppConst.select_speaker_no_select;
                if (tmp_speaker_no != 0 && UtilsFunction.isNetworkAvailable()) {
                    ArrayList<String> col = new ArrayList<String>();
                    ArrayList<Object> value = new ArrayList<Object>();
                    // col and value are parallel lists holding the request field names and values:
                    // action, then user_no_list.
                    value.add("speaker_info_list");
                    col.add("action");
                    value.add(Integer.toString(tmp_speaker_no));
                    col.add("user_no_list");

                    try {
                        jp = new AppJson("http://app-server.example/do.php", col, value, 1500, 1500);
                        JSONObject jsonObject = jp.getJSONObject();
                        // On status 1, the first user in user_list supplies the name and the
                        // profile image address. Any failure leaves both as they were.
                        if (jsonObject.getString("status").equals("1")) {
                            JSONObject response = jsonObject.getJSONObject("response");

                            JSONArray jsonArray_user_list = response.getJSONArray("user_list");

                            Current_SpeakerName = jsonArray_user_list.getJSONObject(0).getString("user_name");
                            Current_SpeakerImageSaveNameProfile = jsonArray_user_list.getJSONObject(0).getString("user_image_url");
                        }
                    } catch (JSONException e) {
                    } catch (Exception e) {
                    }
                }
                mMyWordDbManager.close();
            }

            return items;
        }

        @Override
        protected void onPostExecute(ArrayList<PersonSubWord> result) {
            // Errors from dismissing the dialog are swallowed. The UI updates only while the
            // fragment is attached, but the refresh request and task_ing are cleared in every
            // case.
            try {
                if (pDialog != null && pDialog.isShowing()) {
                    pDialog.dismiss();
                }
            } catch (final IllegalArgumentException e) {
            } catch (final Exception e) {
            } finally {
            }
            if (getActivity() != null && isAdded() && result != null) {
                InitUI(result);
            }
            UpdateMainMyWordList = false;
            task_ing = false;
            super.onPostExecute(result);
        }
    }
}
