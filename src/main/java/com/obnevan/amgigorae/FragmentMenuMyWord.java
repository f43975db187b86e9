/*
 * Shows the user's word decks as a grid of tiles and offers a search mode that lists matching
 * words from the local MyWordDb tables. MyWordMainTask and MyWordMainBackTask call getMyWordList
 * off the UI thread, and their onPostExecute binds the result to PersonAdapterMainMyWord. A long
 * press records the tile's position in long_click_select_no and opens dialog activities. Their
 * results come back through onActivityResult, which renames the deck, changes its content or
 * image, or deletes it. The shared task_ing flag keeps the UI triggers from starting a second task
 * while one runs, and the static UpdateMenuMyWord flag asks for a reload when the fragment resumes
 * or is rebuilt.
 */
package com.obnevan.amgigorae;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flurry.android.FlurryAgent;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.header.MaterialHeader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.recruit_mp.android.widget.HeaderFooterGridView;

import org.json.JSONException;
import org.json.JSONObject;

public class FragmentMenuMyWord extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener, AdapterView.OnItemLongClickListener {
	final String activity_name = "FragmentMenuMyWord";
	/**
	 * Set to true in every task's onPreExecute and cleared in its onPostExecute. Refresh, search
	 * and bookmark actions check it so only one task starts at a time from these triggers.
	 */
	boolean task_ing;
	/**
	 * Last submitted search text. It must be set before MyWordSearchTask runs because the query
	 * reads it, and PersonAdapterSearchWord reads it again on every bind to place the highlight.
	 */
	String keyword = "";
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	InputMethodManager imm;
	DisplayMetrics metrics;
	RelativeLayout RelativeLayout_empty;
	ImageButton btn_create_myword;
	ImageButton btn_myword_search;
	TextView txt_tmp_add;
	TextView txt_tmp_delete;
	ImageView image_title_myword;
	ImageButton image_top_move;
	EditText edt_delete_deck_no;
	EditText edit_myword_search;
	HeaderFooterGridView listview_menu_myword;
	ListView listview_word_search;
	View footerView;
	PtrClassicFrameLayout FrameLayout_List;
	NotificationManager notificationManager;
	AppJson jp;
	CustomProgressDialog pDialog;
	/**
	 * Adapter position of the tile last long-pressed, -99 until the first long press.
	 * onActivityResult and MyWordDelete index the adapter with it, so the item list must not be
	 * reloaded or reordered between the long press and the dialog result.
	 */
	int long_click_select_no = -99;
	boolean is_siwon_school_tab = UtilsFunction.is_siwon_school_tab();
	/**
	 * When true, onResume triggers a pull-to-refresh reload and onActivityCreated rebuilds the
	 * adapter through MyWordMainBackTask. getMyWordList sets it back to false at the start of
	 * every load.
	 */
	public static boolean UpdateMenuMyWord = false;
	/**
	 * When set before onActivityCreated runs, the add screen opens at once and the flag is cleared
	 * so it fires only once.
	 */
	public static boolean is_direct_search_create = false;
	/**
	 * Guards the first successful load of MyWordMainTask, which adds the footer and creates the
	 * adapter. Later loads only swap the adapter's items.
	 */
	boolean is_set_adapter = false;
	boolean is_set_adapter_search = false;
	/**
	 * Chooses between the deck grid and the search list. set_search_mode applies the value to the
	 * views, so every change to this flag must be followed by that call.
	 */
	boolean is_word_search_mode = false;
	PersonAdapterMainMyWord adapter_myword;
	PersonAdapterSearchWord adapter_search_word;
    /**
     * One tile in the grid. deck_no is positive for real decks. getMyWordList builds the bookmark
     * tile with -88 when bookmarks exist and with -77 when there are none. The fields are changed
     * in place by the edit results and then redrawn with notifyDataSetChanged.
     */
    public class PersonMainMyWord{
    	private int deck_no;
    	private String deck_name;
    	private String deck_content;
    	private String deck_image_basic_url;
    	private int download_no;
    	private int create_type;
    	private int new_deck;
        public PersonMainMyWord(int _deck_no, String _deck_name, String _deck_content, String _deck_image_basic_url, int _download_no, int _create_type, int _new_deck){
        	deck_no = _deck_no;
        	deck_name = _deck_name;
        	deck_content = _deck_content;
        	deck_image_basic_url = _deck_image_basic_url;
        	download_no = _download_no;
        	create_type = _create_type;
            new_deck = _new_deck;
        }
    }
    /**
     * One search hit: the word row's columns plus the deck and chapter names that MyWordSearchTask
     * looks up separately.
     */
    public class PersonSearchWord{
    	int deck_no;
    	String deck_name;
    	int chapter_no;
    	String chapter_name;
    	int word_no;
    	String word_name;
    	String word_solution;
    	String word_pronunciation;
    	String word_image_thumbnail_url;
    	String word_image_basic_url;
    	String word_sound_url;
        public PersonSearchWord(int _deck_no, String _deck_name, int _chapter_no, String _chapter_name, int _word_no, String _word_name, String _word_solution, String _word_pronunciation, String _word_image_thumbnail_url, String _word_image_basic_url, String _word_sound_url){
        	deck_no = _deck_no;
        	deck_name = _deck_name;
        	chapter_no = _chapter_no;
        	chapter_name = _chapter_name;
        	word_no = _word_no;
        	word_name = _word_name;
        	word_solution = _word_solution;
        	word_pronunciation = _word_pronunciation;
        	word_image_thumbnail_url = _word_image_thumbnail_url;
        	word_image_basic_url = _word_image_basic_url;
        	word_sound_url = _word_sound_url;
        }
    }
	/**
	 * Inflates without a parent. The child views are found later through
	 * getActivity().findViewById in onActivityCreated, so this layout must already be attached to
	 * the activity by then.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_menu_myword, null);
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		StrictMode.enableDefaults();
		pDialog = CustomProgressDialog.buildDialog(getActivity());
		// Every lookup goes through the activity's hierarchy. An id that also exists in another
		// attached fragment's layout would resolve to whichever view the activity finds first.
		RelativeLayout_empty = (RelativeLayout) getActivity().findViewById(R.id.RelativeLayout_empty);
		btn_create_myword = (ImageButton) getActivity().findViewById(R.id.btn_create_myword);
		btn_myword_search = (ImageButton) getActivity().findViewById(R.id.btn_myword_search);
		txt_tmp_add = (TextView) getActivity().findViewById(R.id.txt_tmp_add);
		txt_tmp_delete = (TextView) getActivity().findViewById(R.id.txt_tmp_delete);
		image_title_myword = (ImageView) getActivity().findViewById(R.id.image_title_myword);
		edt_delete_deck_no = (EditText) getActivity().findViewById(R.id.edt_delete_deck_no);
		edit_myword_search = (EditText) getActivity().findViewById(R.id.edit_myword_search);
		btn_create_myword.setOnClickListener(this);
		txt_tmp_add.setOnClickListener(this);
		txt_tmp_delete.setOnClickListener(this);
		btn_myword_search.setOnClickListener(this);
		image_title_myword.setOnClickListener(this);
		listview_word_search = (ListView) getActivity().findViewById(R.id.listview_word_search);
		listview_word_search.setOnItemClickListener(this);
		listview_menu_myword = (HeaderFooterGridView) getActivity().findViewById(R.id.listview_menu_myword);
		listview_menu_myword.setOnItemClickListener(this);
		listview_menu_myword.setOnItemLongClickListener(this);

		// The footer is inflated once and kept. Each code path that sets a new adapter also adds
		// it to the grid as a non-selectable footer, and its button scrolls the grid back to the
		// top.
		footerView = LayoutInflater.from(getActivity()).inflate(R.layout.footer_top_move, null);
		image_top_move = (ImageButton) footerView.findViewById(R.id.image_top_move);
		image_top_move.setOnClickListener(this);

		imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

		FrameLayout_List = (PtrClassicFrameLayout) getActivity().findViewById(R.id.FrameLayout_List_word);
		final MaterialHeader header = new MaterialHeader(getActivity());
		int[] colors = getResources().getIntArray(R.array.google_colors);
		header.setColorSchemeColors(colors);
		// -1 and -2 are the platform values of MATCH_PARENT and WRAP_CONTENT, so the header spans
		// the width and wraps its height.
		header.setLayoutParams(new PtrFrameLayout.LayoutParams(-1, -2));
		header.setPadding(0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_top_padding)), 0, UtilsFunction.getPixels(getResources().getInteger(R.integer.refresh_bottom_padding)));
        header.setPtrFrameLayout(FrameLayout_List);
        FrameLayout_List.setHeaderView(header);
        FrameLayout_List.addPtrUIHandler(header);
        // The header stays visible for at least 500 ms and closes in 100 ms. Pinned content keeps
        // the grid still while the header shows, and touches are intercepted while a refresh is
        // running.
        FrameLayout_List.setLoadingMinTime(500);
        FrameLayout_List.setDurationToCloseHeader(100);
        FrameLayout_List.setPinContent(true);
        FrameLayout_List.setInterceptEventWhileWorking(true);        
        FrameLayout_List.setPtrHandler(new PtrHandler() {
            // Starts a reload only when no task is running, then marks the refresh complete right
            // away. The header therefore closes after its minimum time without waiting for the
            // task, and the task's own progress dialog covers the wait.
            @Override
            public void onRefreshBegin(PtrFrameLayout frame){
    			if(!task_ing){
    		         new MyWordMainTask().execute();
    			}
            	FrameLayout_List.refreshComplete();
            }
            // Allows a pull only when the grid has no adapter or no items, or when its first child
            // sits exactly at the list's top padding, meaning the grid is scrolled to the top. For
            // example, a first child at top -30 with padding 0 refuses the pull. If items exist
            // but no child views are laid out yet, the pull is refused.
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            	boolean is_doResresh;
            	if(adapter_myword != null && adapter_myword.getCount() > 0){
                	if(listview_menu_myword != null){
                		if(listview_menu_myword.getChildCount() == 0){
                			is_doResresh = false;
                		}else{
                    		if (listview_menu_myword.getChildAt(0).getTop() != listview_menu_myword.getListPaddingTop()){
                    			is_doResresh = false;
                    		}else{
                    			is_doResresh = true;
                    		}
                		}
                	}else{
                		is_doResresh = false;
                	}
            	}else{
            		is_doResresh = true;
            	}
                
                return is_doResresh;
            }
        });

		edit_myword_search.setOnEditorActionListener(new TextView.OnEditorActionListener(){
			// Handles only the keyboard's search action. Any other action returns false so the
			// default behaviour runs.
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					String get_search_word = v.getText().toString();
					// Empty input shows the hint toast 400 px below the top instead of searching.
					// Non-empty input hides the keyboard and stores the keyword before the task
					// reads it.
					if(get_search_word.length() != 0) {
						imm.hideSoftInputFromWindow(v.getWindowToken(),0);
						keyword = get_search_word;
						if(!task_ing){
					         new MyWordSearchTask().execute();
						}
					}else{
						Toast t = Toast.makeText(getActivity(), getResources().getString(R.string.deck_search_hint), Toast.LENGTH_SHORT);
						t.setGravity(Gravity.TOP, 0, 400);
						t.show();
					}
					handled = true;
				}
				return handled;
			}
		});
		// Everything below runs only when ActivityIntro.Appdown is set.
		if(ActivityIntro.Appdown) {
			if(is_direct_search_create){
				Intent intent = new Intent(getActivity(), ActivityAddSearch.class);
				intent.putExtra("kind", 0);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
				is_direct_search_create = false;
			}
			// A null adapter means the first creation of this fragment instance, and the grid
			// loads only when my_word_online_flag is 0. Otherwise the fragment kept its adapter
			// while the view was rebuilt. That adapter is either reloaded by MyWordMainBackTask,
			// when UpdateMenuMyWord is set, or reattached to the new grid.
			if (adapter_myword == null) {							
				if(getResources().getInteger(R.integer.my_word_online_flag) == 0){
					new MyWordMainTask().execute();
				}
			}else{
				if(getActivity() != null && isAdded()) {
					if (UpdateMenuMyWord) {
						if (!task_ing) {
							new MyWordMainBackTask().execute();
						}
					} else {
						// The footer is added to the new grid before the adapter is set, the same
						// order the load tasks use. It shows only when there are more than 9
						// tiles. For example, the bookmark tile plus 9 decks gives 10 tiles, so
						// the footer is visible.
						listview_menu_myword.addFooterView(footerView, listview_menu_myword, false);
						listview_menu_myword.setAdapter(adapter_myword);
						if (listview_menu_myword.getFooterViewCount() > 0){
							if(adapter_myword.getCount() > 9){
								footerView.setVisibility(View.VISIBLE);
							}else{
								footerView.setVisibility(View.GONE);
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Only grid long presses act, and editing is refused while PlayService.Play_state is 1. The
	 * chosen position is stored before any dialog opens because its result arrives later in
	 * onActivityResult.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == listview_menu_myword) {
			if(PlayService.Play_state == 1){
				Toast.makeText(getActivity(), "재생중에는 단어장을 편집할 수 없습니다.", Toast.LENGTH_SHORT).show();
			}else{
				if (adapter_myword != null) {
					long_click_select_no = position;
					PersonMainMyWord item = adapter_myword.getItem(long_click_select_no);
					int long_select_deck_no = item.deck_no;
					// Tiles with -99 or -77 do nothing. The -88 bookmark tile offers clearing all
					// bookmarks, with request 7. A real deck gets the three-button edit dialog
					// when getCreateTypeMyCreate accepts its create_type, and only the delete
					// dialog otherwise.
					if (long_select_deck_no != -99 && long_select_deck_no != -77) {
						if (long_select_deck_no != -88) {
							if(UtilsFunction.getCreateTypeMyCreate(item.create_type)){
								Intent intent = new Intent(getActivity(), ActivityDialogThreeButton.class);
								intent.putExtra("kind", 1);
								startActivityForResult(intent, 9);// name, deck_content, deck_image_url
							}else{
								Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
								intent.putExtra("kind", 4);
								startActivityForResult(intent, 6);// delete
							}
						} else {
							Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
							intent.putExtra("kind", 12);//bookmark all off
							startActivityForResult(intent, 7);
						}
					}
				}
			}
		}
		return true;//Must return true. not run onItemClick function
	}

	/**
	 * When a reload was requested, this posts an autoRefresh 300 ms later. That goes through the
	 * PtrHandler's onRefreshBegin and so through MyWordMainTask, and it only starts when task_ing
	 * is false at resume time.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(UpdateMenuMyWord){
			if(!task_ing) {
				FrameLayout_List.postDelayed(new Runnable() {
					@Override
					public void run() {
						FrameLayout_List.autoRefresh();
                    }
				}, 300);
			}
		}
	}
	/**
	 * Cancels the notification with id 611 only when playback state is not 1 and the play service
	 * is not running, so a live playback notification stays up.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (PlayService.Play_state != 1 && !PlayService.Service_ing){
			notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
			if(notificationManager != null) {
				notificationManager.cancel(611);
			}
		}
	}

	/**
	 * Builds the tile list for the load tasks and runs on their background thread. It always
	 * clears UpdateMenuMyWord first. A user who is not logged in (loginNo 0), outside the siwon
	 * school tab, gets only the -77 bookmark tile and the database is not read. Otherwise the
	 * bookmark tile comes first, followed by every deck with deck_no above 0, most recently
	 * studied first. If the fragment has no activity, the list holds only the bookmark tile.
	 */
	ArrayList<PersonMainMyWord> getMyWordList(){
		UpdateMenuMyWord = false;
		ArrayList<PersonMainMyWord> result_list = new ArrayList<PersonMainMyWord>();
        result_list.clear();
		if(AppConst.loginNo == 0 && !is_siwon_school_tab){
		    PersonMainMyWord p_three = new PersonMainMyWord(-77, "북마크 모음", "", "", -77, -77, 0);
		    result_list.add(p_three);
		}else {
			PersonMainMyWord p_three;
			if(UtilsFunction.isExistMyWordBookMark()) {
				p_three = new PersonMainMyWord(-88, "북마크 모음", "", "", -77, -88, 0);
			}else{
				p_three = new PersonMainMyWord(-77, "북마크 모음", "", "", -77, -77, 0);
			}
			result_list.add(p_three);
			if (getActivity() != null) {
				MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
				// The order of these column names matters: the loop reads them back by index 0 to
				// 6 in the constructor's argument order. The numeric columns go through
				// Integer.parseInt and would throw on a non-numeric value.
				ArrayList<String> columnArray = new ArrayList<String>();
				columnArray.clear();
				columnArray.add("deck_no");
				columnArray.add("deck_name");
				columnArray.add("deck_content");
				columnArray.add("deck_image_basic_url");
				columnArray.add("download_no");
				columnArray.add("create_type");
				columnArray.add("new_deck");
				List<Bundle> bundles_my_word = mMyWordDbManager.getDataFromDB("deck", columnArray, "deck_no>0 ORDER BY latest_study DESC");
				int total_count = bundles_my_word.size();
				for (int i = 0; i < total_count; i++) {
					p_three = new PersonMainMyWord(Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(0))), bundles_my_word.get(i).getString(columnArray.get(1)), bundles_my_word.get(i).getString(columnArray.get(2)), bundles_my_word.get(i).getString(columnArray.get(3)), Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(4))), Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(5))), Integer.parseInt(bundles_my_word.get(i).getString(columnArray.get(6))));
					result_list.add(p_three);
				}
				// Clears new_deck only after the rows are read, so this load still carries each
				// deck's flag and shows its badge once. For example, two decks with new_deck 1
				// give three tiles, both decks show the badge now, and neither shows it on the
				// next load.
				mMyWordDbManager.updateDataFromDB("deck", "new_deck=0");
				mMyWordDbManager.close();
			}
		}
		return result_list;
	}

	/**
	 * Branches on the resultCode that each dialog activity returns; requestCode is not examined.
	 * Codes 9, 10, 11 and 20 read the adapter item at long_click_select_no, so they rely on the
	 * adapter still holding the list from the long press.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case 2:
			// A file_type of -99 means the picker sent no type, and an error toast is shown.
			// Otherwise the title is the file name with ".xlsx" removed. For example, "verbs.xlsx"
			// gives the title "verbs", while an ".xls" name keeps its extension.
			String tmpExcelName = data.getStringExtra("excel_file_name");
			int file_type = data.getIntExtra("file_type", -99);
			if(file_type == -99) {
				Toast.makeText(getActivity(), "엑셀 파일이 아닙니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
			}else {
				String tmp_title_name = tmpExcelName.replace(".xlsx", "");
				String info = tmp_title_name+"입니다.";
				UtilsFunction.exceladmin(tmpExcelName, tmp_title_name, info);
			}
			break;
		case 5: {
			Intent intent=new Intent(getActivity(), ActivityLogin.class);
			startActivity(intent);
		}
		break;
		case 6:
			if(getResources().getInteger(R.integer.my_word_online_flag) == 0){
				MyWordDelete();
			}else{
				if (!task_ing) {
				}
			}
			break;
		case 7:
			if(!task_ing){//bookmark all off
				new BookMarkAllOffTask().execute();
			}
			break;
		// Opens a confirm dialog whose request code is 9.
		case 8: {
			Intent d_intent=new Intent(getActivity(), ActivityDialogConfirm.class);
			d_intent.putExtra("kind", 18);
			startActivityForResult(d_intent, 9);
		}
		break;
		// The method string chosen in the edit dialog picks the next screen. Name, content and
		// image results come back as 10, 11 and 20, and "delete" goes through the same two-button
		// dialog as a plain long press.
		case 9:
			String method = data.getStringExtra("method");
			PersonMainMyWord item = adapter_myword.getItem(long_click_select_no);
			if(method.equals("name")) {
				Intent d_intent = new Intent(getActivity(), ActivityEditNewGroup.class);
				d_intent.putExtra("name", item.deck_name);
				d_intent.putExtra("kind", 1);
				startActivityForResult(d_intent, 10);//deck_name
			}else if(method.equals("content")){
				Intent d_intent = new Intent(getActivity(), ActivityEditNewGroup.class);
				d_intent.putExtra("content", item.deck_content);
				d_intent.putExtra("kind", 2);
				startActivityForResult(d_intent, 11);//deck_content
			}else if(method.equals("image")){
				Intent d_intent = new Intent(getActivity(), ActivityImageCrop.class);
				d_intent.putExtra("download_no", item.download_no);
				d_intent.putExtra("kind", "myword");
				startActivityForResult(d_intent, 20);//deck_image_url
			}else if(method.equals("delete")){
				Intent d_intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
				d_intent.putExtra("kind", 4);
				startActivityForResult(d_intent, 6);// delete
			}
			break;
		// In the offline build, this updates the tile in memory and the deck row in the database,
		// then redraws. Single quotes are doubled so the name stays one SQL literal; for example,
		// O'Neil is written as 'O''Neil'.
		case 10:
			if(getResources().getInteger(R.integer.my_word_online_flag) == 0){
				String name = data.getStringExtra("name");
				item = adapter_myword.getItem(long_click_select_no);
				item.deck_name = name;
				MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
				mMyWordDbManager.updateDataFromDB("deck", "deck_name='"+String.valueOf(name).replace("'", "''")+"' where deck_no ="+item.deck_no);
				mMyWordDbManager.close();
				if(adapter_myword != null) {
					adapter_myword.notifyDataSetChanged();
				}
		        Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT).show();
			}else{
			    ArrayList<String> change_info = new ArrayList<String>();
				String name = data.getStringExtra("name");
				change_info.add("deck_name");
				change_info.add(name);
				if(!task_ing) {
				}
			}
			break;
		// Same steps as the rename above, applied to deck_content.
		case 11:
			if(getResources().getInteger(R.integer.my_word_online_flag) == 0){
				String content = data.getStringExtra("content");
				item = adapter_myword.getItem(long_click_select_no);
				item.deck_content = content;
				MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
				mMyWordDbManager.updateDataFromDB("deck", "deck_content='"+String.valueOf(content).replace("'", "''")+"' where deck_no ="+item.deck_no);
				mMyWordDbManager.close();
				if(adapter_myword != null) {
					adapter_myword.notifyDataSetChanged();
				}
		        Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT).show();
			}else{
			    ArrayList<String> change_info = new ArrayList<String>();
				String content = data.getStringExtra("content");
	            change_info.add("deck_description");
	            change_info.add(content);
				if(!task_ing) {
				}
			}
			break;
		// In the offline build, the image names are written to the database only when the deck had
		// no basic image name yet. All three names are built from download_no and the image kind,
		// so a deck that already has them needs no update. Redrawing then reloads the tile, and
		// for user-created decks the adapter skips Glide's caches so the new crop is read from the
		// file.
		case 20:
			if(getResources().getInteger(R.integer.my_word_online_flag) == 0){
				item = adapter_myword.getItem(long_click_select_no);
				if(item.deck_image_basic_url.length() == 0){
					item.deck_image_basic_url = UtilsFunction.getMyWordImageName(item.download_no, "basic", "db");
					MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
					mMyWordDbManager.updateDataFromDB("deck", "deck_image_basic_url='"+ UtilsFunction.getMyWordImageName(item.download_no, "basic", "db") +"', deck_image_thumbnail_url='"+ UtilsFunction.getMyWordImageName(item.download_no, "thumbnail", "db") +"', deck_image_blur_url='"+ UtilsFunction.getMyWordImageName(item.download_no, "blur", "db") +"' where deck_no ="+item.deck_no);
					mMyWordDbManager.close();
				}
				if(adapter_myword != null) {
					adapter_myword.notifyDataSetChanged();
				}
		        Toast.makeText(getActivity(), "변경되었습니다.", Toast.LENGTH_SHORT).show();
			}else{
			    ArrayList<String> change_info = new ArrayList<String>();
				item = adapter_myword.getItem(long_click_select_no);
		        Bitmap mBitmap = BitmapFactory.decodeFile(AppConst.SDCardImageDeck+ UtilsFunction.getMyWordImageName(item.download_no, "basic", "file"));
		        String image = UtilsFunction.encodeToBase64(mBitmap, Bitmap.CompressFormat.JPEG, 100);
		        change_info.add("deck_image");
		        change_info.add(image);
				if(!task_ing) {
				}
			}
			break;
			default:
				break;
		}
	}
	/**
	 * Deletes the long-pressed deck: first its play data, then its deck, chapter and word rows.
	 * The recent-view preferences and the grid are then brought in line with the deletion.
	 */
	void MyWordDelete() {
		PersonMainMyWord item = adapter_myword.getItem(long_click_select_no);
		int long_select_deck_no = item.deck_no;
		UtilsFunction.CompareANDDeletePlayDB(long_select_deck_no);
		MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
		mMyWordDbManager.deleteDataFromDB("deck", "deck_no ="+long_select_deck_no);
		mMyWordDbManager.deleteDataFromDB("chapter", "deck_no ="+long_select_deck_no);
		mMyWordDbManager.deleteDataFromDB("word", "deck_no ="+long_select_deck_no);
		mMyWordDbManager.close();

		// Runs after the deletes, so whatever it reads no longer includes the removed deck. A
		// result of 0 is treated as no decks left.
		int last_deck_no = UtilsFunction.getMyWordLatestStudy();

		settings = getActivity().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", 0);
		// 99 is the default when no recent view was saved, the same value the reset branch below
		// writes.
		int WORD_FIRST_VIEW_TYPE = settings.getInt("DECK_TYPE", 99);
		editor = settings.edit();
		// With decks left, the recent view is moved only when it was an offline deck (type 1) and
		// the deleted deck is the selected one; it then points at the latest-studied deck's first
		// chapter. With no decks left, the recent view is reset to type 99, deck 0 and chapter 0.
		if(last_deck_no != 0){
			if(WORD_FIRST_VIEW_TYPE == 1) {
				if (long_select_deck_no == AppConst.select_deck_no) {
					int first_chapter_no = UtilsFunction.getMyWordFirstChapterNo(last_deck_no);
					editor.putInt("DECK_NO", last_deck_no);
					editor.putInt("CHAPTER_NO", first_chapter_no);
					editor.commit();
				}
			}
		}else{
			editor.putInt("DECK_TYPE", 99);
			editor.putInt("DECK_NO", 0);
			editor.putInt("CHAPTER_NO", 0);
			editor.commit();
		}

		// Removing the item in place shifts every later position down by one. The footer and empty
		// state are then recomputed with the same rules the load tasks use.
		adapter_myword.deleteItems(long_click_select_no);
		if (listview_menu_myword.getFooterViewCount() > 0){
			if(adapter_myword.getCount() > 9){
				footerView.setVisibility(View.VISIBLE);
			}else{
				footerView.setVisibility(View.GONE);
			}
		}
		// The empty layout shows only when the bookmark tile is the only tile left and it is the
		// -77 kind. With bookmarks saved (-88), the layout stays hidden.
		if(adapter_myword.getCount() == 1 && adapter_myword.getItem(0).deck_no == -77){
			RelativeLayout_empty.setVisibility(View.VISIBLE);
		}else{
			RelativeLayout_empty.setVisibility(View.GONE);
		}
		Toast.makeText(getActivity(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
	}
	/**
	 * Grid clicks: -77 shows a no-bookmarks toast, and -88 opens the bookmark word list and
	 * records DECK_TYPE 0. A real deck has its new badge cleared in memory and opens its chapter
	 * list in tab2. Search-list clicks open the word list positioned at the chosen word.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(parent == listview_menu_myword){
			if(adapter_myword != null) {
				PersonMainMyWord item = adapter_myword.getItem(position);
				if(item.deck_no == -77){
					Toast.makeText(getActivity(), "북마크한 단어가 없습니다.", Toast.LENGTH_SHORT).show();
				}else if(item.deck_no == -88) {
					if(getResources().getInteger(R.integer.flurry_check_flag) == 1) {
						FlurryAgent.logEvent("bookmark_collection_select");
					}
					Intent intent = new Intent(getActivity(), ActivityWordList.class);
					ActivityWordList.action_type = "bookmark";
					startActivity(intent);
					
					settings = getActivity().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", 0);
					editor = settings.edit();
					editor.putInt("DECK_TYPE", 0);
					editor.commit();
				}else{ 
					item.new_deck = 0;
					Fragment mFragment = new Fragment();
					Bundle cBundle = new Bundle();
					mFragment = new FragmentMyWordChapterList();
					// The arguments are filled after setArguments. This works because the fragment
					// keeps this same Bundle object, so the two puts below still reach it.
					mFragment.setArguments(cBundle);
					cBundle.putInt("deck_no", item.deck_no);
					cBundle.putInt("create_type", item.create_type);
					((ActivityMainTab) getActivity()).navigateTo(R.id.tab2,mFragment,0,true,getResources().getString(R.string.Fragment_MyWordList));
				}
			}
		}else if(parent == listview_word_search){
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("my_word_search_move");
			}
        	// The selected deck and chapter go into the shared AppConst fields and into the
        	// recent-view preferences. DECK_TYPE is 1 in the offline build and 3 in the online
        	// one.
        	AppConst.select_deck_no = adapter_search_word.getItem(position).deck_no;
        	AppConst.select_chapter_no = adapter_search_word.getItem(position).chapter_no;

			settings = getActivity().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", 0);
			editor = settings.edit();
			if(getResources().getInteger(R.integer.my_word_online_flag) == 0) {
				editor.putInt("DECK_TYPE", 1);
			}else {
				editor.putInt("DECK_TYPE", 3);//내 단어 온라인버전
			}
			editor.putInt("DECK_NO", AppConst.select_deck_no);
			editor.putInt("CHAPTER_NO", AppConst.select_chapter_no);
			editor.commit();

        	// action_type is a static field, so it is set before startActivity for the word list
        	// to read when it starts.
        	ActivityWordList.action_type = "tab_my_deck_offline";
        	Intent intent = new Intent(getActivity(), ActivityWordList.class);
        	intent.putExtra("is_my_deck", true);
        	intent.putExtra("search_word_no", adapter_search_word.getItem(position).word_no);
        	startActivity(intent);
        	
		}
	}
	/**
	 * txt_tmp_delete is registered as a click target but has no case here, so a click on it does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.image_top_move:
			listview_menu_myword.smoothScrollToPosition(0);
		break;
		// The title icon works as a back button only in search mode: it restores the grid and
		// hides the keyboard.
		case R.id.image_title_myword:
			if(is_word_search_mode){
				is_word_search_mode = false;
				set_search_mode();
				imm.hideSoftInputFromWindow(v.getWindowToken(),0);
			}
			
			break;
		// In search mode this button, drawn as a clear icon, empties the field. Otherwise it
		// switches into search mode. In both cases the field takes focus and the keyboard is
		// forced open.
		case R.id.btn_myword_search:
			if(is_word_search_mode){
				edit_myword_search.setText("");
			}else{
				is_word_search_mode = true;
				set_search_mode();
			}
			edit_myword_search.requestFocus();
			imm.showSoftInput(edit_myword_search, InputMethodManager.SHOW_FORCED);
		break;
		// Collects the names of files (not directories) in AppConst.SDCardWordList that end in
		// "xlsx" or "xls". With none found, it shows the path in a long toast. Otherwise it opens
		// the picker, whose result code 2 is handled in onActivityResult.
		case R.id.txt_tmp_add:
				File file = new File(AppConst.SDCardWordList);
				File []listFiles = file.listFiles();
				ArrayList<String> plist_excel_list = new ArrayList<String>();
				if(listFiles != null){
					for(int i = 0; i < listFiles.length; i++){
						if(!listFiles[i].isDirectory()){
							String tmp_name = listFiles[i].getName();
							if(tmp_name.endsWith("xlsx") || tmp_name.endsWith("xls")){
								plist_excel_list.add(tmp_name);
							}
						}
					}
				}
				if(plist_excel_list.size() == 0){
		    		Toast.makeText(getActivity(), AppConst.SDCardWordList+" 경로에 엑셀 파일이 없습니다.", Toast.LENGTH_LONG).show();
				}else{
					Intent intent = new Intent(getActivity(), ActivityDialogExcelList.class);
					intent.putStringArrayListExtra("plist_excel_list", plist_excel_list);
					startActivityForResult(intent, 2);
				}
		break;
		// A user who is not logged in gets a prompt, whose result code 5 opens the login screen. A
		// logged-in user goes straight to the add screen with the slide animation.
		case R.id.btn_create_myword:
			if(AppConst.loginNo == 0){
				Intent intent = new Intent(getActivity(), ActivityDialogTwoButton.class);
				intent.putExtra("kind", 1);
				startActivityForResult(intent, 5);
			}else{
				Intent intent = new Intent(getActivity(), ActivityAddSearch.class);
				intent.putExtra("kind", 0);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.leftin, R.anim.leftout);
			}
			break;
		}
		
	}
	/**
	 * Applies is_word_search_mode to the views. Search mode hides the grid as INVISIBLE, not GONE,
	 * hides the create button and the empty layout, and shows the search field and list. Leaving
	 * search mode restores them and decides the empty layout with the same single -77 tile rule
	 * used elsewhere.
	 */
	void set_search_mode(){
		if(is_word_search_mode){
			image_title_myword.setBackgroundResource(R.drawable.back_on_off);
			listview_word_search.setVisibility(View.VISIBLE);
			listview_menu_myword.setVisibility(View.INVISIBLE);
			btn_create_myword.setVisibility(View.GONE);
			edit_myword_search.setVisibility(View.VISIBLE);
			btn_myword_search.setBackgroundResource(R.drawable.deck_search_clear_on_off);
			RelativeLayout_empty.setVisibility(View.GONE);
		}else{
			image_title_myword.setBackgroundResource(R.drawable.ico_tabbar_titlebar_star);
			listview_word_search.setVisibility(View.GONE);
			listview_menu_myword.setVisibility(View.VISIBLE);
			btn_create_myword.setVisibility(View.VISIBLE);
			edit_myword_search.setVisibility(View.GONE);
			btn_myword_search.setBackgroundResource(R.drawable.deck_search_on_off);
			try {
				if (adapter_myword != null && adapter_myword.getCount() == 1 && adapter_myword.getItem(0).deck_no == -77) {
					RelativeLayout_empty.setVisibility(View.VISIBLE);
				} else {
					RelativeLayout_empty.setVisibility(View.GONE);
				}
			}catch(IndexOutOfBoundsException e){
			}
		}
	}

	/**
	 * Sends a deck_delete request for the deck number typed in edt_delete_deck_no. The number is
	 * read in the field initializer, so it is the text present when the task object is created,
	 * not when it runs.
	 */
	class DeckDeleteTask extends AsyncTask<Void, Void,Integer> {
		String reason_fail = "";
		String deck_no = edt_delete_deck_no.getText().toString();
		
		/**
		 * Errors from showing the dialog are swallowed so the task still runs. The matching
		 * swallow in onPostExecute lets task_ing be reset even if dismissing fails.
		 */
		@Override
		protected void onPreExecute() {
			task_ing = true;
			try {
				if(pDialog!=null && !pDialog.isShowing()){
					pDialog.show();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			super.onPreExecute();
		}
		/**
		 * Returns -99 without a network, 1 when the server's status is "1", and 3 with the
		 * server's reason otherwise. Parse and transport failures are mapped to codes by the
		 * UtilsFunction helpers. The two numbers passed to AppJson are its timeout arguments.
		 */
		@Override
		protected Integer doInBackground(final Void... params) {
			if(!UtilsFunction.isNetworkAvailable()) {
				return -99;//network_error
			}else {
				ArrayList<String> col = new ArrayList<String>();
		        ArrayList<Object> value = new ArrayList<Object>();
				JSONObject jsonObject = null;
	            value.add("deck_delete");col.add("action");
	            value.add(deck_no);col.add("deck_no");
				try {
					jp = new AppJson("http://api.wordbook.example/do.php", col, value, 3000, 5000);
					jsonObject = jp.getJSONObject();
					if(jsonObject.getString("status").equals("1")){
						return 1;
					}else{
						reason_fail = jsonObject.getString("reason");
						return 3;
					}
				} catch (final JSONException e) {
					return UtilsFunction.http_json_exception(e.toString());
				} catch (final Exception e) {
					return UtilsFunction.http_exception(e.toString(), jsonObject);
				}
			}
		}
		/**
		 * Shows a toast for results 1, 3 and -99 and stays silent for other codes. A null result
		 * shows a generic error toast. task_ing is cleared last.
		 */
		@Override
		protected void onPostExecute(final Integer result) {

			try {
				if(pDialog!=null && pDialog.isShowing()){

					pDialog.dismiss();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			if(result != null){
				if (result == 1){
					Toast.makeText(getActivity(), "삭제완료", Toast.LENGTH_SHORT).show();
				}else if (result == 3){
					Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
				}else if (result == -99){
					Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
				}
			}else{
				Toast.makeText(getActivity(), "그룹 단어장 페이지 에러. 관리자에게 문의해주세요.", Toast.LENGTH_SHORT).show();
			}
			task_ing = false;
		    super.onPostExecute(result);
		}
	}
	/**
	 * Turns off every bookmark on the server and, on success, in the local database. The grid is
	 * then reloaded so the bookmark tile changes to its empty -77 form.
	 */
	class BookMarkAllOffTask extends AsyncTask<Void, Void,Integer> {
		String reason_fail = "";

		@Override
		protected void onPreExecute() {
			task_ing = true;
			try {
				if(pDialog!=null && !pDialog.isShowing()){
					pDialog.show();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			super.onPreExecute();
		}
		/**
		 * Returns 99 when not logged in and -99 without a network. On server status "1" it deletes
		 * the local bookmark rows, clears each word's bookmark flag and resets the recent-view
		 * preferences before returning 1. Any other status is turned into a code and reason by
		 * network_status_0.
		 */
		@Override
		protected Integer doInBackground(final Void... params) {
			if(AppConst.loginNo == 0) {
				return 99;//login required
			}else if(!UtilsFunction.isNetworkAvailable()) {
				return -99;//network_error
			}else {
				ArrayList<String> col = new ArrayList<String>();
		        ArrayList<Object> value = new ArrayList<Object>();
				JSONObject jsonObject = null;
	            value.add("bookmark_off_all");col.add("action");
				try {
					AppJson jp = new AppJson("http://api.wordbook.example/do.php", col, value, 3000, 5000);
					jsonObject = jp.getJSONObject();
					if(jsonObject.getString("status").equals("1")){
						MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
						mMyWordDbManager.deleteDataFromDB("bookmark", "_id>0");
						mMyWordDbManager.updateDataFromDB("word", "bookmark=0 where _id>0");
						mMyWordDbManager.close();
						settings = getActivity().getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", 0);
						editor = settings.edit();
						editor.putInt("DECK_TYPE", 99);
						editor.putInt("DECK_NO", 0);
						editor.putInt("CHAPTER_NO", 0);
						editor.commit();
						return 1;
					}else{
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						int result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
						return result_code;
					}
				} catch (final JSONException e) {
					return UtilsFunction.http_json_exception(e.toString());
				} catch (final Exception e) {
					return UtilsFunction.http_exception(e.toString(), jsonObject);
				}
			}
		}
		@Override
		protected void onPostExecute(final Integer result) {

			try {
				if(pDialog!=null && pDialog.isShowing()){
					pDialog.dismiss();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			// Cleared before the refresh below is posted because onRefreshBegin starts
			// MyWordMainTask only while task_ing is false.
			task_ing = false;
			if(result != null){
				if (result == 1){
					Toast.makeText(getActivity(), "삭제되었습니다.", Toast.LENGTH_SHORT).show();
					FrameLayout_List.postDelayed(new Runnable() {
						@Override
						public void run() {
							FrameLayout_List.autoRefresh();
						}
					}, 200);
				}else if (result == 3){
					Toast.makeText(getActivity(), reason_fail, Toast.LENGTH_SHORT).show();
				}else if (result == 99){
					Toast.makeText(getActivity(), "로그인이 필요합니다.", Toast.LENGTH_SHORT).show();
				}else if (result != 77){
					if (result == -88){
						ArrayList<Object> http_result_data = UtilsFunction.http_connect_error("FragmentMenuMyWord", getClass().getSimpleName());
						String http_error_msg = (String) http_result_data.get(1);
						Toast.makeText(getActivity(), http_error_msg, Toast.LENGTH_SHORT).show();
					}else if (result == -99){
						Toast.makeText(getActivity(), getResources().getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT).show();
					}else{
						UtilsFunction.result_error(Integer.toString(result), "FragmentMenuMyWord", getClass().getSimpleName());
					}
				}
			}else{
				UtilsFunction.result_error("null", "FragmentMenuMyWord", getClass().getSimpleName());
			}
		    super.onPostExecute(result);
		}
	}
	/**
	 * Searches the user's words for the keyword in name, solution or pronunciation. The hits are
	 * shown in the search list with their deck and chapter names.
	 */
	class MyWordSearchTask extends AsyncTask<Void, Void,ArrayList<PersonSearchWord>> {
		
		@Override
		protected void onPreExecute() {
			task_ing = true;
			try {
				if(pDialog!=null && !pDialog.isShowing()){
					pDialog.show();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			super.onPreExecute();
		}
		/**
		 * Rows come back sorted by deck_no, so the deck name is queried only when the deck
		 * changes. The chapter name is queried whenever the chapter changes, and chapter_no_save
		 * is reset to 0 on a new deck so the chapter is looked up again there. For example, rows
		 * (deck 1, chapter 2), (1, 2), (2, 2) make two deck queries and two chapter queries. A hit
		 * whose deck or chapter row is missing would throw on get(0).
		 */
		@Override
		protected ArrayList<PersonSearchWord> doInBackground(final Void... params) {
			if(getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("my_word_search");
			}
			ArrayList<PersonSearchWord> plist_search_word = new ArrayList<PersonSearchWord>();
			ArrayList<String> columnArray = new ArrayList<String>();
			columnArray.clear();
			columnArray.add("deck_no");
			columnArray.add("chapter_no");
			columnArray.add("word_no");
			columnArray.add("word_name");
			columnArray.add("word_solution");
			columnArray.add("word_pronunciation");
			columnArray.add("word_image_thumbnail_url");
			columnArray.add("word_image_basic_url");
			columnArray.add("word_sound_url");
			MyWordDb mMyWordDbManager = new MyWordDb(getActivity());
			// Single quotes are doubled so the keyword stays inside the quoted LIKE patterns.
			String like_keyword = keyword.replace("'", "''");
			List<Bundle> bundles_word = mMyWordDbManager.getDataFromDB("word", columnArray,
					"word_name like '%"+like_keyword+"%' OR word_solution like '%"+like_keyword+"%' OR word_pronunciation like '%"+like_keyword+"%' ORDER BY deck_no ASC");
			int total_count = bundles_word.size();
			PersonSearchWord p_search_word;
			int deck_no, chapter_no;
			int deck_no_save = 0;
			int chapter_no_save = 0;
			String deck_name = "";
			String chapter_name = "";
			for (int i = 0; i < total_count; i++) {//deck, chapter copy
				deck_no = Integer.parseInt(bundles_word.get(i).getString(columnArray.get(0)));
				chapter_no = Integer.parseInt(bundles_word.get(i).getString(columnArray.get(1)));
				if(deck_no != deck_no_save){
					ArrayList<String> columnArray_deck = new ArrayList<String>();
					columnArray_deck.clear();
					columnArray_deck.add("deck_name");
					List<Bundle> bundles_deck = mMyWordDbManager.getDataFromDB("deck", columnArray_deck, "deck_no="+deck_no);
					deck_name = bundles_deck.get(0).getString(columnArray_deck.get(0));
					deck_no_save = deck_no;
					chapter_no_save = 0;
				}
				if(chapter_no != chapter_no_save){
					ArrayList<String> columnArray_chapter = new ArrayList<String>();
					columnArray_chapter.clear();
					columnArray_chapter.add("chapter_name");
					List<Bundle> bundles_chapter = mMyWordDbManager.getDataFromDB("chapter", columnArray_chapter, "deck_no="+deck_no+" AND chapter_no="+chapter_no);
					chapter_name = bundles_chapter.get(0).getString(columnArray_chapter.get(0));
					chapter_no_save = chapter_no;
				}

				p_search_word = new PersonSearchWord(deck_no, deck_name, chapter_no, chapter_name, Integer.parseInt(bundles_word.get(i).getString(columnArray.get(2))), bundles_word.get(i).getString(columnArray.get(3)), bundles_word.get(i).getString(columnArray.get(4)),  bundles_word.get(i).getString(columnArray.get(5)), bundles_word.get(i).getString(columnArray.get(6)), bundles_word.get(i).getString(columnArray.get(7)), bundles_word.get(i).getString(columnArray.get(8)));
				plist_search_word.add(p_search_word);
			}
			mMyWordDbManager.close();
			return plist_search_word;
		}
		/**
		 * An empty result shows a toast and leaves the previous hits in the list. The first
		 * non-empty result creates the search adapter. Later ones swap its items and scroll back
		 * to the top.
		 */
		@Override
		protected void onPostExecute(final ArrayList<PersonSearchWord> result_list) {

			try {
				if(pDialog!=null && pDialog.isShowing()){
					pDialog.dismiss();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			task_ing = false;
			if(getActivity() != null && isAdded()) {
				if (result_list != null && result_list.size() != 0){
					if(!is_set_adapter_search){
						adapter_search_word = new PersonAdapterSearchWord(getActivity(), result_list);
						listview_word_search.setAdapter(adapter_search_word);
						is_set_adapter_search = true;
					}else if(adapter_search_word != null){
						adapter_search_word.updateItems(result_list);
						listview_word_search.smoothScrollToPosition(0);
					}
				}else{
					Toast t = Toast.makeText(getActivity(), "'"+keyword+"'에 대한 검색 결과가 없습니다.", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show();
				}
			}
			super.onPostExecute(result_list);
		}
	}

	/**
	 * Loads the grid through getMyWordList with the progress dialog shown. With an attached
	 * activity, the returned list always holds at least the bookmark tile.
	 */
	class MyWordMainTask extends AsyncTask<Void, Void,ArrayList<PersonMainMyWord>> {
		
		@Override
		protected void onPreExecute() {
			task_ing = true;
			try {
				if(pDialog!=null && !pDialog.isShowing()){
					pDialog.show();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			super.onPreExecute();
		}
		@Override
		protected ArrayList<PersonMainMyWord> doInBackground(final Void... arg0) {
			ArrayList<PersonMainMyWord> result_list = new ArrayList<PersonMainMyWord>();
			if(getActivity() != null) {
				result_list = getMyWordList();
			}
			return result_list;
		}
		/**
		 * On the first non-empty result it adds the footer and creates the adapter; afterwards it
		 * swaps the items into the existing adapter. It then updates the empty layout and the
		 * footer, which is visible only above 9 tiles. An empty list leaves the grid unchanged and
		 * hides the footer.
		 */
		@Override
		protected void onPostExecute(final ArrayList<PersonMainMyWord> result_list) {
			try {
				if(pDialog!=null && pDialog.isShowing()){

					pDialog.dismiss();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			task_ing = false;
			if(getActivity() != null && isAdded()) {
				if (result_list != null && result_list.size() != 0){
					if(!is_set_adapter){
						listview_menu_myword.addFooterView(footerView, listview_menu_myword, false);
						adapter_myword = new PersonAdapterMainMyWord(getActivity(), result_list);
						listview_menu_myword.setAdapter(adapter_myword);
						is_set_adapter = true;
					}else if(adapter_myword != null){
	        			adapter_myword.updateItems(result_list);
					}
					if(result_list.size() == 1 && result_list.get(0).deck_no == -77){
						RelativeLayout_empty.setVisibility(View.VISIBLE);
					}else{
						RelativeLayout_empty.setVisibility(View.GONE);
					}
				}
				if (listview_menu_myword.getFooterViewCount() > 0){
					if(result_list.size() > 9){
						footerView.setVisibility(View.VISIBLE);
					}else{
						footerView.setVisibility(View.GONE);
					}
				}
			}
			super.onPostExecute(result_list);
		}
	}
	/**
	 * Reloads the grid without showing the progress dialog. onActivityCreated uses it when the
	 * view was rebuilt while UpdateMenuMyWord was set. Unlike MyWordMainTask it creates a new
	 * adapter and adds the footer on every run, which suits a freshly inflated grid.
	 */
	class MyWordMainBackTask extends AsyncTask<Void, Void,ArrayList<PersonMainMyWord>> {
		
		@Override
		protected void onPreExecute() {
			task_ing = true;
			super.onPreExecute();
		}
		@Override
		protected ArrayList<PersonMainMyWord> doInBackground(final Void... arg0) {
			return getMyWordList();
		}
		/**
		 * Applies the new list and footer rule only when the fragment is still attached. task_ing
		 * is cleared afterwards in every case.
		 */
		@Override
		protected void onPostExecute(final ArrayList<PersonMainMyWord> result_list) {

			try {
				if(pDialog!=null && pDialog.isShowing()){
					pDialog.dismiss();
				}
			} catch (final IllegalArgumentException e) {
			}catch (final Exception e) {
			}
			finally {
			}
			if(getActivity() != null && isAdded()) {
				if (result_list != null && result_list.size() != 0) {
					listview_menu_myword.addFooterView(footerView, listview_menu_myword, false);
					adapter_myword = new PersonAdapterMainMyWord(getActivity(), result_list);
					listview_menu_myword.setAdapter(adapter_myword);
					if (adapter_myword != null) {
						adapter_myword.notifyDataSetChanged();
					}
					if (listview_menu_myword.getFooterViewCount() > 0) {
						if (result_list.size() > 9) {
							footerView.setVisibility(View.VISIBLE);
						} else {
							footerView.setVisibility(View.GONE);
						}
					}
				}
			}
			task_ing = false;
			super.onPostExecute(result_list);
		}
	}

    /**
     * Keeps its own list reference. updateItems replaces that reference while ArrayAdapter still
     * holds the list passed to its constructor, so getCount and getItem are overridden to read
     * this list. deleteItems removes from the current list in place.
     */
    class PersonAdapterMainMyWord extends ArrayAdapter<PersonMainMyWord>{
		MenuThreeViewHolder viewHolder;
		private LayoutInflater inflator;
		private ArrayList<PersonMainMyWord> items;
		private final Context context;
		String image_url = "";
		public PersonAdapterMainMyWord(final Context context, ArrayList<PersonMainMyWord> items) {
			super(context, R.layout.menu_grid_view_event, items);
			this.context = context;
			this.items = items;
			inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public void updateItems(final ArrayList<PersonMainMyWord>items) {
			this.items = items;
			notifyDataSetChanged();
		}
		public void deleteItems(int position) {
			items.remove(position);
			notifyDataSetChanged();
		}
		public ArrayList<PersonMainMyWord> getItemAll() {
			return items;
		}
		@Override
		public int getCount() {
			return items.size();
		}
		@Override
		public PersonMainMyWord getItem(final int position) {
			return items.get(position);
		}
		/**
		 * A recycled view is reused only when it carries a holder tag; otherwise a new one is
		 * inflated and sized. On API 16 and up, a cell is 1.4 times the column width tall and its
		 * bottom title strip 0.4 times. For example, a 300 px column gives a 420 px cell with a
		 * 120 px title strip. Older APIs use a fixed getPixels(180) height.
		 */
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			if (convertView == null || convertView.getTag() == null) {
				convertView = inflator.inflate(R.layout.menu_grid_view_event, null);
				viewHolder = new MenuThreeViewHolder();
				viewHolder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
				viewHolder.txt_info_count = (TextView) convertView.findViewById(R.id.txt_info_count);
				viewHolder.image_new = (ImageView) convertView.findViewById(R.id.image_new);
				viewHolder.image_title = (ImageView) convertView.findViewById(R.id.image_title);
				viewHolder.image_bookmark_cover = (ImageView) convertView.findViewById(R.id.image_bookmark_cover);

				if(Build.VERSION.SDK_INT >= 16) {
					int griview_width = listview_menu_myword.getColumnWidth();
					AbsListView.LayoutParams layoutParams_r = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, (int)(griview_width*1.4));
					convertView.setLayoutParams(layoutParams_r);
					RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int)(griview_width*0.4));
					layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
					viewHolder.txt_title.setLayoutParams(layoutParams);
				}else{
					AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UtilsFunction.getPixels(180.0F));
					convertView.setLayoutParams(layoutParams);
				}
				viewHolder.txt_info_count.setVisibility(View.GONE);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (MenuThreeViewHolder) convertView.getTag();
			}
			if(viewHolder != null) {
				// Position 1, the first tile after the bookmark tile, gets the title colour; every
				// other tile uses text_main.
				if(position == 1){
					viewHolder.txt_title.setTextColor(ContextCompat.getColor(context, R.color.title));
				}else{
					viewHolder.txt_title.setTextColor(ContextCompat.getColor(context, R.color.text_main));
				}
				viewHolder.txt_title.setText(items.get(position).deck_name);

				image_url = items.get(position).deck_image_basic_url;
				// Both bookmark tiles show the bundled drawable and never the new badge. The cover
				// image is shown only on the empty -77 tile.
				if(items.get(position).deck_no == -88 || items.get(position).deck_no == -77){//bookmark, empty
					Glide.with(context).load(R.drawable.bm_1).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.bm_1).error(R.drawable.bm_1).into(viewHolder.image_title);
					if(items.get(position).deck_no == -77) viewHolder.image_bookmark_cover.setVisibility(View.VISIBLE);
					else viewHolder.image_bookmark_cover.setVisibility(View.GONE);
					viewHolder.image_new.setVisibility(View.GONE);
				}else {
					viewHolder.image_bookmark_cover.setVisibility(View.GONE);
				    if(getResources().getInteger(R.integer.my_word_online_flag) == 0){//offline version
						// User-created decks in the offline build load their local file with
						// ".jpg" replaced by "._jpg", bypassing Glide's memory and disk caches so
						// an edited image shows at once. On the siwon school tab, the local card
						// copy is tried first and the stored URL is the fallback. All other decks
						// load the stored URL with source caching.
						if(UtilsFunction.getCreateTypeMyCreate(items.get(position).create_type)){//my_create
							Glide.with(context).load(new File(AppConst.SDCardImageDeck + image_url.replace(".jpg", "._jpg"))).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).placeholder(R.color.no_color).error(R.drawable.n_1).into(viewHolder.image_title);
						}else if(is_siwon_school_tab){
							image_url = UtilsFunction.get_sdcard_deck_image(image_url);
							if(new File(image_url).exists()){
								Glide.with(context).load(new File(image_url)).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.color.no_color).error(R.drawable.n_1).into(viewHolder.image_title);
							}else{
								image_url = items.get(position).deck_image_basic_url;
								Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.n_1).into(viewHolder.image_title);
							}
						}else{
							Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.n_1).into(viewHolder.image_title);
						}
					}else{//online version
						Glide.with(context).load(image_url).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.no_color).error(R.drawable.n_1).into(viewHolder.image_title);
					}
					if(items.get(position).new_deck == 0){
						viewHolder.image_new.setVisibility(View.GONE);
					}else{
						viewHolder.image_new.setVisibility(View.VISIBLE);
					}
				}
			}
			return convertView;
		}
	}

    /**
     * Shows search hits and highlights the keyword inside them. Like the deck adapter, it keeps
     * its own list so updateItems can swap results while getCount and getItem follow the swap.
     */
    class PersonAdapterSearchWord extends ArrayAdapter<PersonSearchWord>{
		PersonViewHolder viewHolder;
		LayoutInflater vi;
		ArrayList<PersonSearchWord> items;
		private final Context context;
		public PersonAdapterSearchWord(final Context context, ArrayList<PersonSearchWord> items) {
			super(context, R.layout.my_word_search_event, items);
			this.items = items;
			this.context = context;
			vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		public void updateItems(final ArrayList<PersonSearchWord>items) {
			this.items = items;
			notifyDataSetChanged();
		}
		@Override
		public PersonSearchWord getItem(final int position) {
			return items.get(position);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		/**
		 * Highlights only the first match of the current keyword, in white on the title colour,
		 * within name, solution and pronunciation. indexOf is case-sensitive while SQLite's LIKE
		 * ignores ASCII case, so a hit can show no highlight. For example, the keyword "ab" in
		 * "cab" starts at 1 and spans characters 1 to 3. Empty pronunciations and empty thumbnail
		 * URLs hide their views.
		 */
		@Override
		public View getView(final int position, View convertView, final ViewGroup parent) {
			if (convertView == null) {
				convertView = vi.inflate(R.layout.my_word_search_event, null);
				viewHolder = new PersonViewHolder();
				viewHolder.word_name = (TextView) convertView.findViewById(R.id.word_name);
				viewHolder.word_pronunciation = (TextView) convertView.findViewById(R.id.word_pronunciation);
				viewHolder.word_solution = (TextView) convertView.findViewById(R.id.word_solution);
				viewHolder.txt_deck_location = (TextView) convertView.findViewById(R.id.txt_deck_location);
				viewHolder.image_word = (ImageView) convertView.findViewById(R.id.image_word);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (PersonViewHolder) convertView.getTag();
			}
			if(viewHolder != null) {
				int search_start_location = items.get(position).word_name.indexOf(keyword);
				if(search_start_location != -1) {
					SpannableStringBuilder sp = new SpannableStringBuilder(items.get(position).word_name);
					sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), search_start_location, search_start_location+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					sp.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.title)), search_start_location, search_start_location+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.word_name.setText(sp);
				}else{
					viewHolder.word_name.setText(items.get(position).word_name);
				}

				int search_start_location_solution = items.get(position).word_solution.indexOf(keyword);
				if(search_start_location_solution != -1) {
					SpannableStringBuilder sp = new SpannableStringBuilder(items.get(position).word_solution);
					sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), search_start_location_solution, search_start_location_solution+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					sp.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.title)), search_start_location_solution, search_start_location_solution+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					viewHolder.word_solution.setText(sp);
				}else{
					viewHolder.word_solution.setText(items.get(position).word_solution);
				}
				if(items.get(position).word_pronunciation.length() > 0){
					viewHolder.word_pronunciation.setVisibility(View.VISIBLE);
					int search_start_location_pronunciation = items.get(position).word_pronunciation.indexOf(keyword);
					if(search_start_location_pronunciation != -1) {
						SpannableStringBuilder sp = new SpannableStringBuilder(items.get(position).word_pronunciation);
						sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.white)), search_start_location_pronunciation, search_start_location_pronunciation+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						sp.setSpan(new BackgroundColorSpan(ContextCompat.getColor(context, R.color.title)), search_start_location_pronunciation, search_start_location_pronunciation+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						viewHolder.word_pronunciation.setText(sp);
					}else{
						viewHolder.word_pronunciation.setText(items.get(position).word_pronunciation);
					}
				}else{
					viewHolder.word_pronunciation.setVisibility(View.GONE);
				}
				// The location line reads "deck name - chapter name", from the names
				// MyWordSearchTask looked up.
				viewHolder.txt_deck_location.setText(items.get(position).deck_name+" - "+items.get(position).chapter_name);

				if(items.get(position).word_image_thumbnail_url.length() > 0){
					viewHolder.image_word.setVisibility(View.VISIBLE);
					Glide.with(context).load(items.get(position).word_image_thumbnail_url).placeholder(R.color.no_color).error(R.drawable.img_empty_thumbnail).into(viewHolder.image_word);
				}else{
					viewHolder.image_word.setVisibility(View.GONE);
				}
			}
			return convertView;
		}
	}
	

	/**
	 * Holds the views of one search row so a recycled row skips the findViewById calls.
	 */
	public class PersonViewHolder {
		public TextView word_name;
		public TextView word_pronunciation;
		public TextView word_solution;
		public TextView txt_deck_location;
		public ImageView image_word;
	}
	/**
	 * Holds the views of one deck tile. Its presence as the tag is what marks a convertView as
	 * reusable in the grid adapter.
	 */
	public class MenuThreeViewHolder {
		public TextView txt_title;
		public TextView txt_info_count;
		public ImageView image_new;
		public ImageView image_title;
		public ImageView image_bookmark_cover;
	}
}
