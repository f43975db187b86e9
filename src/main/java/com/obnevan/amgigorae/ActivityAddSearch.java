/*
 * Lets the user search the bundled default word table for one language, pick words from the
 * results, and save the picks as a new deck with its first chapter, a new chapter, or extra words
 * in the current chapter, depending on the kind extra. Each edit of the search box runs
 * getWordList, which queries default_word and refills the shared plist_search_word list that
 * PersonAdapterSearchWord draws. Tapping a row copies it into seven index-aligned Select* lists,
 * and curentWordStateApply redraws the counters and layout from them. The language tab strip
 * switches select_language1 only while nothing is picked, and a missing language table is fetched
 * by InitWordTask after a confirm dialog. Saving reaches MyWordAddTask through onClick or
 * onActivityResult; the task writes through MyWordDb off the main thread and then closes the
 * screen, while task_ing stops some actions from starting while a task runs.
 */
package com.obnevan.amgigorae;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.json.AppJson;
import com.obnevan.amgigorae.util.DateParser;
import com.flurry.android.FlurryAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click and item-click listener, so onClick dispatches on the clicked
 * view's id and onItemClick on which list sent the tap.
 */
public class ActivityAddSearch extends Activity implements OnClickListener, OnItemClickListener {
	RelativeLayout RelativeLayoutWordSearch, RelativeLayout_back, RelativeLayout_selectword, RelativeLayout_Sort_all,
			RelativeLayout_Select_Method, RelativeLayout_list_add;
	TextView back_title, txt_Method_1, txt_Method_2, date_text, txt_result_count, word_send_list, result_count_txt,
			list_add_txt;
	ImageView image_move, image_selectword, image_info;
	ListView listview_AllSearch;
	PersonAdapterSearchWord adapter_search_word;
	HorizontalListView listview_indicator;
	MenuAdapterLangIndicator adapter_indicator;
	ImageButton search_close;
	EditText edit_word_search;
	/**
	 * Current search results. The result adapter is built on this same list object, so getWordList
	 * clears and refills it in place and then calls notifyDataSetChanged instead of assigning a
	 * new list.
	 */
	ArrayList<PersonSearchWord> plist_search_word = new ArrayList<PersonSearchWord>();
	/**
	 * Entry i of SelectWordNoArr and of the six lists below describe one picked word. WordSelect
	 * appends to all seven, Select_Word_delete removes one shared index from all seven, and result
	 * code 5 replaces all seven together, so their sizes stay equal.
	 */
	ArrayList<Integer> SelectWordNoArr = new ArrayList<Integer>();
	ArrayList<String> SelectWordNameArr = new ArrayList<String>();
	ArrayList<String> SelectWordSolutionArr = new ArrayList<String>();
	ArrayList<String> SelectWordPronunciationArr = new ArrayList<String>();
	ArrayList<String> SelectWordImageThumbnailArr = new ArrayList<String>();
	ArrayList<String> SelectWordImageBasicArr = new ArrayList<String>();
	ArrayList<String> SelectWordSoundArr = new ArrayList<String>();

	InputMethodManager mInputMethodManager;
	/**
	 * Matches text made only of Hangul jamo and syllables; because of the star it also matches the
	 * empty string, as does ps_no for digits.
	 */
	Pattern ps = Pattern.compile("^[ㄱ-ㅣ가-힣]*$");
	Pattern ps_no = Pattern.compile("^[0-9]*$");
	SharedPreferences settings;
	SharedPreferences.Editor editor;
	/**
	 * Filled in onCreate; only its widthPixels is read, when WordSelect works out the end point of
	 * the fly animation.
	 */
	DisplayMetrics metrics;
	AppJson jp;
	/**
	 * The activity's own database helper, created in onCreate and closed in onDestroy; getWordList
	 * and MyWordAddTask use it, while InitWordTask opens a separate one.
	 */
	MyWordDb mMyWordDbManager = null;

	/**
	 * One progress dialog shared by all three tasks; each shows it in onPreExecute and dismisses
	 * it in onPostExecute, skipping both when the activity is finishing.
	 */
	CustomProgressDialog pDialog;

	final String activity_name = "ActivityAddSearch";
	/**
	 * new_name, new_content and image_path are filled from the extras of result codes 3 and 7
	 * before MyWordAddTask reads them.
	 */
	String new_name = "";
	String new_content = "";
	String image_path = "";
	String keyword = "";
	/**
	 * Coordinates of the last finger lift inside the result list; WordSelect reads Touch_Y to
	 * start the fly animation near the tapped row.
	 */
	float Touch_X = 0, Touch_Y = 0;
	/**
	 * Stays -99 when the intent has no kind extra, in which case none of the per-kind branches
	 * below match.
	 */
	int kind = -99;
	int chapter_no = 0;
	int create_download_no = 0;
	/**
	 * Language number of the last tapped tab, taken straight from positions 0 to 4. It becomes
	 * select_language1 only through SelectCountry, and it is the language InitWordTask downloads.
	 */
	int download_select_language1 = 0;
	int select_language1 = 0;
	/**
	 * Tab index drawn as selected by MenuAdapterLangIndicator; it moves together with
	 * select_language1 in SelectCountry.
	 */
	int select_language1_posion_no = 0;
	int select_no = -99;
	/**
	 * Set by the close button just before it empties the box, so the TextWatcher skips the change
	 * that setText("") causes and then clears the flag again.
	 */
	boolean search_close_click_flag = false;
	/**
	 * Records which query branch getWordList last used; getView reads it to decide whether to
	 * highlight the match in the solution or in the name. Digit-only keywords also set it to true.
	 */
	boolean is_hangul = false;
	/**
	 * True from onPreExecute to onPostExecute of any of the three tasks. The add button, result
	 * code 2 and the remove path in WordSelect check it before starting work.
	 */
	boolean task_ing = false;

	/**
	 * Builds the screen only when ActivityIntro.Appdown is true; otherwise the else branch closes
	 * the activity at once with no transition animation.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_add_search);

		if (ActivityIntro.Appdown) {
			// The analytics event is logged only when the flurry_check_flag integer resource
			// equals 1.
			if (this.getResources().getInteger(R.integer.flurry_check_flag) == 1) {
				FlurryAgent.logEvent("create_deck_search");
			}

			pDialog = CustomProgressDialog.buildDialog(this);

			RelativeLayoutWordSearch = (RelativeLayout) findViewById(R.id.RelativeLayoutWordSearch);

			image_info = (ImageView) findViewById(R.id.image_info);

			RelativeLayout_Sort_all = (RelativeLayout) findViewById(R.id.RelativeLayout_Sort_all);
			RelativeLayout_Select_Method = (RelativeLayout) findViewById(R.id.RelativeLayout_Select_Method);
			listview_indicator = (HorizontalListView) findViewById(R.id.listview_indicator);

			RelativeLayout_back = (RelativeLayout) findViewById(R.id.RelativeLayout_back);
			RelativeLayout_back.setOnClickListener(this);
			txt_Method_1 = (TextView) findViewById(R.id.txt_Method_1);
			txt_Method_1.setOnClickListener(this);
			txt_Method_2 = (TextView) findViewById(R.id.txt_Method_2);
			txt_Method_2.setOnClickListener(this);
			listview_indicator.setOnItemClickListener(this);
			edit_word_search = (EditText) findViewById(R.id.edit_word_search);
			result_count_txt = (TextView) findViewById(R.id.result_count_txt);
			back_title = (TextView) findViewById(R.id.back_title);

			txt_result_count = (TextView) findViewById(R.id.txt_result_count);
			list_add_txt = (TextView) findViewById(R.id.list_add_txt);

			image_move = (ImageView) findViewById(R.id.image_move);

			image_selectword = (ImageView) findViewById(R.id.image_selectword);
			
			RelativeLayout_selectword = (RelativeLayout) findViewById(R.id.RelativeLayout_selectword);
			RelativeLayout_selectword.setOnClickListener(this);

			RelativeLayout_list_add = (RelativeLayout) findViewById(R.id.RelativeLayout_list_add);
			RelativeLayout_list_add.setOnClickListener(this);

			search_close = (ImageButton) findViewById(R.id.search_close);
			search_close.setOnClickListener(this);

			listview_AllSearch = (ListView) findViewById(R.id.listview_AllSearch);
			listview_AllSearch.setOnItemClickListener(this);

			mInputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);

			mMyWordDbManager = new MyWordDb(ActivityAddSearch.this);

			// GET SCREEN SIZE
			metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);

			// The first-use hint image stays visible until FIRST_WORD_ADD_INFO is stored as true,
			// which happens when the search box gains focus or the back key dismisses the hint.
			settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
			if (settings.getBoolean("FIRST_WORD_ADD_INFO", false) == false) {
				image_info.setVisibility(View.VISIBLE);
			}

			// When the default word check returns false, the update dialog is opened with kind 1
			// and this screen finishes before it reads its own intent. A RuntimeException from the
			// check shows a toast and closes the screen instead.
			try {
				if (UtilsFunction.get_default_word_exist(mMyWordDbManager) == false) {
					Intent intent = new Intent(ActivityAddSearch.this, ActivityDialogUpdate.class);
					intent.putExtra("kind", 1);
					startActivity(intent);
					finish();
					return;
				}
			} catch (RuntimeException er) {
				Toast.makeText(ActivityAddSearch.this, "기본 단어 확인 오류입니다. 다시 시도해주세요.", Toast.LENGTH_SHORT).show();
				finish();
				overridePendingTransition(R.anim.rightin, R.anim.rightout);
				return;
			}

			Intent intent = getIntent();
			// Kind 0 creates a deck and its first chapter, kind 1 adds a chapter to
			// AppConst.select_deck_no, and kind 2 adds words to AppConst.select_chapter_no, as
			// MyWordAddTask shows.
			kind = intent.getIntExtra("kind", -99);

			adapter_indicator = new MenuAdapterLangIndicator(ActivityAddSearch.this);
			listview_indicator.setAdapter(adapter_indicator);

			// Only kind 0 shows the sort row and the other input methods. Kinds 1 and 2 take their
			// language from AppConst.select_language1, so for kind 0 select_language1 stays 0
			// until a tab is chosen.
			if (kind == 0) {// 단어장 만들기
				back_title.setText("단어장 만들기");
				list_add_txt.setText("다음");
				RelativeLayout_Sort_all.setVisibility(View.VISIBLE);
				RelativeLayout_Select_Method.setVisibility(View.VISIBLE);
			} else if (kind == 1) {// 챕터 만들기
				back_title.setText("챕터 만들기");
				list_add_txt.setText("다음");
				RelativeLayout_Sort_all.setVisibility(View.GONE);
				// Falls back to -99 when missing; MyWordAddTask stores chapter_no + 1 as the
				// number of the new chapter.
				chapter_no = intent.getIntExtra("chapter_no", -99);
				select_language1 = AppConst.select_language1;
			} else if (kind == 2) {// 단어 추가
				back_title.setText("단어 추가");
				list_add_txt.setText("완료");
				RelativeLayout_Sort_all.setVisibility(View.GONE);
				select_language1 = AppConst.select_language1;
			}

			// The highlighted tab starts at the search language, and Change_Select sets the
			// matching hint text.
			select_language1_posion_no = select_language1;
			Change_Select();

			// Start the keypad in English input mode
			edit_word_search.setPrivateImeOptions("defaultInputmode=english;");
			edit_word_search.setOnEditorActionListener(new OnEditorActionListener() {
				@Override
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					// The search key only hides the keyboard, because the search already ran on
					// each text change; returning false leaves the default editor action in place.
					if (actionId == EditorInfo.IME_ACTION_SEARCH) {
						mInputMethodManager.hideSoftInputFromWindow(edit_word_search.getWindowToken(), 0);
					}
					return false;
				}
			});
			
			// Gaining focus for the first time hides the hint and saves the same preference the
			// back key saves, so the hint is not shown again on later visits.
			edit_word_search.setOnFocusChangeListener(new OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if(hasFocus){
						if (image_info.getVisibility() == View.VISIBLE) {
							image_info.setVisibility(View.GONE);
							settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
							editor = settings.edit();
							editor.putBoolean("FIRST_WORD_ADD_INFO", true);
							editor.commit();
						}
					}
				}
			});

			edit_word_search.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

					// Consumes the one-shot flag set by the close button, so that change neither
					// searches nor touches the views.
					if (search_close_click_flag)
						search_close_click_flag = false;
					else {
						// Only an edit that leaves the field empty counts as emptying the
						// field, for example erasing the one remaining character. Any other edit
						// re-runs the search.
						if (s.length() != 0) {
							// Typing hides the method selection panel; no path in this watcher
							// shows it again.
							RelativeLayout_Select_Method.setVisibility(View.GONE);
							listview_AllSearch.setVisibility(View.VISIBLE);
							search_close.setVisibility(View.VISIBLE);
							// Runs a database query for every edit that leaves text in the box,
							// for example three queries while typing a three-letter word.
							getWordList();
						} else {
							listview_AllSearch.setVisibility(View.INVISIBLE);
							search_close.setVisibility(View.GONE);
						}
					}
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});

			// Only stores where the finger was lifted. Returning false lets the list carry on with
			// its own click handling, which then calls onItemClick and WordSelect.
			listview_AllSearch.setOnTouchListener(new OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent ev) {
					if (ev.getAction() == MotionEvent.ACTION_UP) {
						Touch_X = ev.getX();
						Touch_Y = ev.getY();
					}
					return false;
				}
			});

		} else {
			// Taken when ActivityIntro.Appdown is false; no views or listeners are set up on this
			// path.
			finish();
			overridePendingTransition(0, 0);
			return;
		}
	}

	/**
	 * Picks one of three SQL filters from the keyword. A Hangul or digit keyword is searched
	 * anywhere inside word_solution with LIKE. For language 1 the keyword is compared with the
	 * start of word_name joined to word_pronunciation, or with the pronunciation from its second
	 * character on. For any other language it is compared with the start of word_name. Each result
	 * row is marked selected when its number is already in SelectWordNoArr, so picks survive a new
	 * search.
	 */
	void getWordList() {

		// Cleared first, so a search with no hits leaves an empty list and the notify call below
		// blanks the rows of the previous search.
		plist_search_word.clear();
		ArrayList<String> columnArray = new ArrayList<String>();
		columnArray.clear();
		columnArray.add("word_no");
		columnArray.add("word_name");
		columnArray.add("word_solution");
		columnArray.add("word_pronunciation");
		columnArray.add("word_image_thumbnail_url");
		columnArray.add("word_image_basic_url");
		columnArray.add("word_sound_url");

		// Kept in a field because getView uses its length and text to colour the match, so it must
		// be set before notifyDataSetChanged runs.
		keyword = edit_word_search.getText().toString();
		// Quotes doubled so the keyword stays inside the SQL string literal
		String keyword_sql = keyword.replace("'", "''");
		List<Bundle> bundles_wordANDmy_word;
		// Both patterns also accept the empty string, but both callers only get here when the box
		// holds text.
		if (ps.matcher(keyword).matches() || ps_no.matcher(keyword).matches()) {
			is_hangul = true;
			bundles_wordANDmy_word = mMyWordDbManager.getDataFromDB("default_word", columnArray,
					"word_solution like '%" + keyword_sql + "%' AND word_language1=" + select_language1);
		} else {
			is_hangul = false;
			// The comparison takes as many characters as the keyword has. Typing "ni" (length 2)
			// matches a row whose name plus pronunciation starts with "ni", or whose pronunciation
			// has "ni" as characters 2 and 3. SQL binds AND tighter than OR, so each side carries
			// its own word_language1 test.
			if (select_language1 == 1) {
				bundles_wordANDmy_word = mMyWordDbManager.getDataFromDB("default_word", columnArray,
						"substr(word_name || word_pronunciation, 1," + keyword.length() + ")='" + keyword_sql
								+ "' COLLATE NOCASE AND word_language1=" + select_language1 + " OR substr(word_pronunciation, 2,"
								+ keyword.length() + ")='" + keyword_sql + "' COLLATE NOCASE AND word_language1=" + select_language1);
			} else {
				// Prefix match on word_name without regard to case, so "Ap" matches "apple";
				// getView then colours exactly that many leading characters.
				bundles_wordANDmy_word = mMyWordDbManager.getDataFromDB("default_word", columnArray,
						"substr(word_name, 1," + keyword.length() + ")='" + keyword_sql + "' COLLATE NOCASE AND word_language1=" + select_language1);
			}
		}

		int total_count = bundles_wordANDmy_word.size();
		if (total_count != 0) {
			int WordNo_tmp;
			boolean tmp_select = false;

			for (int i = 0; i < total_count; i++) {
				tmp_select = false;
				// word_no comes back from the bundle as a string and is parsed here; text that is
				// not a number makes parseInt throw NumberFormatException.
				WordNo_tmp = Integer.parseInt(bundles_wordANDmy_word.get(i).getString(columnArray.get(0)));
				// The int is boxed, so contains compares by Integer value and not by identity.
				if (SelectWordNoArr.size() != 0) {
					if (SelectWordNoArr.contains(WordNo_tmp)) {
						tmp_select = true;
					} else {
						tmp_select = false;
					}
				}

				PersonSearchWord p_search_word = new PersonSearchWord(
						WordNo_tmp,
						bundles_wordANDmy_word.get(i).getString(columnArray.get(1)),
						bundles_wordANDmy_word.get(i).getString(columnArray.get(2)),
						bundles_wordANDmy_word.get(i).getString(columnArray.get(3)),
						bundles_wordANDmy_word.get(i).getString(columnArray.get(4)),
						bundles_wordANDmy_word.get(i).getString(columnArray.get(5)),
						bundles_wordANDmy_word.get(i).getString(columnArray.get(6)),
						tmp_select
						);
				plist_search_word.add(p_search_word);
			}

			// The adapter is created on the first search that returns rows and bound to
			// plist_search_word; later searches only notify it.
			if (adapter_search_word == null) {
				adapter_search_word = new PersonAdapterSearchWord(ActivityAddSearch.this, plist_search_word);
				listview_AllSearch.setAdapter(adapter_search_word);
			}

			if (adapter_search_word != null) {
				adapter_search_word.notifyDataSetChanged();
			}
		} else {
			// No rows: the list was already cleared above, so notifying an existing adapter
			// removes the old rows; before the first hit there is no adapter and nothing is drawn.
			if (adapter_search_word != null) {
				adapter_search_word.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Removes one result row's word from the seven parallel selection lists and clears its Select
	 * flag. This is called from WordSelect before SelectWorddeleteTask runs.
	 */
	void Select_Word_delete(int get_tag) {
		if (SelectWordNoArr != null) {
			if (SelectWordNoArr.contains (plist_search_word.get(get_tag).word_no)) {
				// indexOf gets the boxed word number, so it finds the position of that value in
				// the number list.
				int containNo = SelectWordNoArr.indexOf(plist_search_word.get(get_tag).word_no);	
				// containNo is a primitive int, so remove takes it as an index; the same index is
				// dropped from all seven lists to keep them aligned.
				SelectWordNoArr.remove(containNo);
				SelectWordNameArr.remove(containNo);
				SelectWordSolutionArr.remove(containNo);
				SelectWordPronunciationArr.remove(containNo);
				SelectWordImageThumbnailArr.remove(containNo);
				SelectWordImageBasicArr.remove(containNo);
				SelectWordSoundArr.remove(containNo);	
				plist_search_word.get(get_tag).Select = false;
			}
		}
	}

	/**
	 * Both counters show the number of picks. With no picks the search block is laid out below the
	 * sort row, which reappears only for kind 0; with picks it sits below the selection bar. The
	 * list is then redrawn so row highlights follow the Select flags.
	 */
	void curentWordStateApply() {
		result_count_txt.setText(Integer.toString(SelectWordNoArr.size()));
		txt_result_count.setText(Integer.toString(SelectWordNoArr.size()));

		if (SelectWordNoArr.size() == 0) {
			if (kind == 0)
				RelativeLayout_Sort_all.setVisibility(View.VISIBLE);
			RelativeLayout_selectword.setVisibility(View.GONE);
			// A fresh LayoutParams each time means only one BELOW rule is set, so the rule from
			// the other case is not carried over.
			LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.BELOW, R.id.RelativeLayout_Sort_all);
			RelativeLayoutWordSearch.setLayoutParams(param);
		} else {
			RelativeLayout_Sort_all.setVisibility(View.GONE);
			RelativeLayout_selectword.setVisibility(View.VISIBLE);
			LayoutParams param = new LayoutParams(LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.BELOW, R.id.RelativeLayout_selectword);
			RelativeLayoutWordSearch.setLayoutParams(param);
		}
		
		if (adapter_search_word != null) 
			adapter_search_word.notifyDataSetChanged();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Opens the two-button dialog with kind 23; onActivityResult acts on result code 1 by
		// closing this screen.
		case R.id.RelativeLayout_back:
			Intent intent = new Intent(ActivityAddSearch.this, ActivityDialogTwoButton.class);
			intent.putExtra("kind", 23);
			startActivityForResult(intent, 1);
			break;
		case R.id.RelativeLayout_list_add:
			FragmentMenuMyWord.UpdateMenuMyWord = true;
			if(SelectWordNoArr.size() == 0)
			{
				Toast t = Toast.makeText(ActivityAddSearch.this, "단어를 추가해주세요.", Toast.LENGTH_SHORT);
					t.setGravity(Gravity.TOP, 0, 400);
					t.show();
			}
			else
			{
				// Kinds 0 and 1 first open another screen to get a name; that screen answers with
				// result code 3 or 7, which starts MyWordAddTask. Kind 2 saves the picks at once.
				if(task_ing == false)
				{
					if (kind == 0)
					{
						Intent mywordcreate_intent = new Intent(ActivityAddSearch.this, ActivityMyWordCreate.class);
						mywordcreate_intent.putExtra("kind", 1);
						startActivityForResult(mywordcreate_intent, 3);
						overridePendingTransition(R.anim.leftin, R.anim.leftout);
					}
					else if (kind == 1)
					{
						Intent mywordcreate_intent = new Intent(ActivityAddSearch.this, ActivityEditNewGroup.class);
						mywordcreate_intent.putExtra("kind", 3);
						startActivityForResult(mywordcreate_intent, 7);
					}
					else if (kind == 2)
					{
						new MyWordAddTask().execute();
					}
				}
			}
			
			break;
		case R.id.search_close:
			// The flag must be set before setText, because setText calls the TextWatcher right
			// away.
			search_close_click_flag = true;
			edit_word_search.setText("");
			listview_AllSearch.setVisibility(View.INVISIBLE);
			search_close.setVisibility(View.GONE);
			break;
		// Switches to the manual input screen with kind 0 and finishes this one, so the current
		// picks are dropped.
		case R.id.txt_Method_1:
			Intent intent_Method_1 = new Intent(ActivityAddSearch.this, ActivityAddInput.class);
			intent_Method_1.putExtra("kind", 0);
			startActivity(intent_Method_1);
			overridePendingTransition(R.anim.leftin, R.anim.leftout);
			finish();
			break;
		case R.id.txt_Method_2:
			// The app folder is created before the word-list folder, since mkdir makes only one
			// directory level and needs its parent to exist.
			String Folder0 = AppConst.SDPathAppName;
			String FullPath = AppConst.SDCardWordList;
			
			File file = new File(Folder0);
			if (!file.exists())
				file.mkdir();
			File file1 = new File(FullPath);
			if (!file1.exists())
				file1.mkdir();
			
			Intent intent_Method_2 = new Intent(ActivityAddSearch.this, ActivityDialogExcel.class);
			startActivity(intent_Method_2);
			overridePendingTransition(R.anim.leftin, R.anim.leftout);
			finish();
			break;
		case R.id.RelativeLayout_selectword:
			if(SelectWordNoArr.size() == 0)
			{
				Toast toast = Toast.makeText(ActivityAddSearch.this, "단어를 추가해주세요.", Toast.LENGTH_SHORT);
				toast.setGravity(Gravity.TOP, 0, 400);
				toast.show();
			}
			else
			{
				// All seven lists are handed to the delete dialog, which sends back the edited
				// lists with result code 5.
				Intent wordDelete_intent = new Intent(ActivityAddSearch.this, ActivityDialogWordDelete.class);
				wordDelete_intent.putExtra("kind", 1);
				wordDelete_intent.putIntegerArrayListExtra("SelectWordNoArr", SelectWordNoArr);
				wordDelete_intent.putStringArrayListExtra("SelectWordNameArr", SelectWordNameArr);
				wordDelete_intent.putStringArrayListExtra("SelectWordSolutionArr", SelectWordSolutionArr);
				wordDelete_intent.putStringArrayListExtra("SelectWordPronunciationArr", SelectWordPronunciationArr);
				wordDelete_intent.putStringArrayListExtra("SelectWordImageThumbnailArr", SelectWordImageThumbnailArr);
				wordDelete_intent.putStringArrayListExtra("SelectWordImageBasicArr", SelectWordImageBasicArr);
				wordDelete_intent.putStringArrayListExtra("SelectWordSoundArr", SelectWordSoundArr);
				startActivityForResult(wordDelete_intent, 5);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * The language may change only while nothing is picked, so all saved words share one language.
	 * Otherwise a toast is shown and the language, highlight and results stay as they are.
	 */
	void SelectCountry() {
		if (SelectWordNoArr.size() == 0) {
			select_language1 = download_select_language1;
			select_language1_posion_no = download_select_language1;
			adapter_indicator.notifyDataSetChanged();
			Change_Select();
			GetwordSend();
		} else {
			Toast t = Toast.makeText(ActivityAddSearch.this, "다른 언어의 단어는 추가할 수 없습니다.", Toast.LENGTH_SHORT);
			t.setGravity(Gravity.TOP, 0, 400);
			t.show();
		}
	}

	/**
	 * Shows the result list and reruns the current search in the new language; an empty box hides
	 * the list again without querying.
	 */
	void GetwordSend() {
		listview_AllSearch.setVisibility(View.VISIBLE);
		if (edit_word_search.getText().toString().length() != 0)
			getWordList();
		else
			listview_AllSearch.setVisibility(View.INVISIBLE);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent == listview_AllSearch) {
			WordSelect(position);
		} else if (parent == listview_indicator) {

			if (position == 0) {
				download_select_language1 = 0;
			} else if (position == 1) {
				download_select_language1 = 1;
			} else if (position == 2) {
				download_select_language1 = 2;
			} else if (position == 3) {
				download_select_language1 = 3;
			} else if (position == 4) {
				download_select_language1 = 4;
			}

			// When the local table lacks this language, dialog kind 38 is opened with request code
			// 2; a result code 2 from it starts InitWordTask without paging.
			if (UtilsFunction.getLangDefaultDBExist(download_select_language1) == false) {
				Intent intent = new Intent(ActivityAddSearch.this, ActivityDialogTwoButton.class);
				intent.putExtra("kind", 38);
				startActivityForResult(intent, 2);
			} else {
				// Kind 0 may switch to any language that has a table. For the other kinds, when
				// getCreateTypeIncludeDB accepts AppConst.select_create_type, only the deck's own
				// language AppConst.select_language1 is accepted and a tap on any other tab does
				// nothing.
				if (kind == 0)
					SelectCountry();
				else {
					if (UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {
						if (AppConst.select_language1 == download_select_language1) {
							SelectCountry();
						}
					} else {
						SelectCountry();
					}

				}
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		edit_word_search.clearFocus();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Closes only the activity's own helper; InitWordTask closes its separate one in its
		// finally block.
		if (mMyWordDbManager != null) {
			mMyWordDbManager.close();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Switches on the result code, not the request code, so the code each child screen returns
		// chooses the action. Codes 3, 5 and 7 read extras from data directly, so they need a
		// non-null Intent.
		switch (resultCode) {
		case 1:
			ActivityAddSearch.this.finish();
			ActivityAddSearch.this.overridePendingTransition(R.anim.rightin, R.anim.rightout);
			break;

		case 2:
			// Skipped while another task is running, so only one download or save happens at a
			// time from this path.
			if (task_ing == false)
				new InitWordTask().execute(false);
			break;

		case 3:
			new_name = data.getStringExtra("new_name");
			new_content = data.getStringExtra("new_content");
			image_path = data.getStringExtra("image_path");
			// Zero here makes MyWordAddTask create a download number from the current time for a
			// new deck.
			create_download_no = data.getIntExtra("create_download_no", 0);
			new MyWordAddTask().execute();
			break;

		case 5:
			// The picks are replaced by the dialog's edited copies.
			SelectWordNoArr = data.getIntegerArrayListExtra("SelectWordNoArr");
			SelectWordNameArr = data.getStringArrayListExtra("SelectWordNameArr");
			SelectWordSolutionArr = data.getStringArrayListExtra("SelectWordSolutionArr");
			SelectWordPronunciationArr = data.getStringArrayListExtra("SelectWordPronunciationArr");
			SelectWordImageThumbnailArr = data.getStringArrayListExtra("SelectWordImageThumbnailArr");
			SelectWordImageBasicArr = data.getStringArrayListExtra("SelectWordImageBasicArr");
			SelectWordSoundArr = data.getStringArrayListExtra("SelectWordSoundArr");
			
			// The Select flags of the current results are then rebuilt from the new numbers, so
			// rows deleted in the dialog lose their highlight.
			if(plist_search_word.size() != 0){
				for(int i=0; i<plist_search_word.size(); i++)
				{
					if(SelectWordNoArr.contains(plist_search_word.get(i).word_no)){
						plist_search_word.get(i).Select = true;
					}
					else {
						plist_search_word.get(i).Select = false;
					}
				}
			}
			
			curentWordStateApply();
			break;

		case 7:
			new_name = data.getStringExtra("new_name");
			new MyWordAddTask().execute();
			break;
		}
	}

	/**
	 * An unselected row is appended to all seven lists, the counters are redrawn, and a marker
	 * image flies from near the tap toward the top before the row's flag is flipped to true. A
	 * selected row is removed instead, but only when no task is running, and the method returns
	 * before that flip.
	 */
	void WordSelect(int get_tag) {
		if (plist_search_word.get(get_tag).Select != true) {
			SelectWordNoArr.add(plist_search_word.get(get_tag).word_no);
			SelectWordNameArr.add(plist_search_word.get(get_tag).word_name);
			SelectWordSolutionArr.add(plist_search_word.get(get_tag).word_solution);
			SelectWordPronunciationArr.add(plist_search_word.get(get_tag).word_pronunciation);
			SelectWordImageThumbnailArr.add(plist_search_word.get(get_tag).word_image_thumbnail_url);
			SelectWordImageBasicArr.add(plist_search_word.get(get_tag).word_image_basic_url);
			SelectWordSoundArr.add(plist_search_word.get(get_tag).word_sound_url);
			// Runs before the flag is flipped below, so this redraw still shows the row
			// unselected; the row highlight appears on the next redraw.
			curentWordStateApply();
			
			int pan_touch_y = (int) (Touch_Y);

			int main_deck_topmargin = UtilsFunction.getPixels(48) + UtilsFunction.getPixels(88);
			// With Touch_Y 300, the two added offsets summing to 272 and the subtracted offset
			// 112, from_Y is 300 + 272 - 112 = 460.
			int from_Y = pan_touch_y + main_deck_topmargin - UtilsFunction.getPixels(56);

			// Image Animation Start
			RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
			param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			param.setMargins(0, (int) UtilsFunction.getDP(from_Y), UtilsFunction.getPixels(8), 0);
			image_move.setLayoutParams(param);

			int firstX = 0;
			// Both ends are offsets from the image's laid-out place. On a 1080-pixel-wide screen
			// with Touch_Y 300, lastX is -(540 + 150) = -690, moving the image left.
			int lastX = -(metrics.widthPixels / 2 + (int) Touch_Y / 2);
			float firstY = from_Y;
			// The vertical end point is the negated toY integer resource, so the image finishes
			// above its laid-out place.
			float lastY = -(getResources().getInteger(R.integer.toY));
			Animation animate = new TranslateAnimation(firstX, lastX, (int) firstY, (int) lastY);
			animate.setDuration(500);
			// fillAfter keeps the final position, but onAnimationEnd hides the image, so it is not
			// seen resting there.
			animate.setFillAfter(true);
			animate.setAnimationListener(new AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					image_move.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					image_move.setVisibility(View.INVISIBLE);
				}
			});
			image_move.startAnimation(animate);
			// Image Animation End
		} else { // 삭제
			// While a task runs the tap is ignored and the row stays selected.
			if (task_ing == false) {
				Select_Word_delete(get_tag);
				new SelectWorddeleteTask().execute(get_tag);
			}
			return;
		}
		// This runs only for the add branch. After an add the row's flag becomes true.
		plist_search_word.get(get_tag).Select = !plist_search_word.get(get_tag).Select;
	}

	/**
	 * Language 1 gets its own hint string; every other language shares the default hint.
	 */
	void Change_Select() {
		if (select_language1 == 1)// 중국어
			edit_word_search.setHint(getResources().getString(R.string.word_search_hint_china));
		else
			edit_word_search.setHint(getResources().getString(R.string.word_search_hint));
	}

	/**
	 * Back first dismisses the hint and saves the preference; with no hint showing it opens the
	 * exit dialog that closes the screen on result code 1. Volume keys adjust the music stream and
	 * show the system volume bar.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (image_info.getVisibility() == View.VISIBLE) {
				image_info.setVisibility(View.GONE);
				settings = getSharedPreferences("APP_FIRST_INFO_PREF", 0);
				editor = settings.edit();
				editor.putBoolean("FIRST_WORD_ADD_INFO", true);
				editor.commit();
			} else {
				Intent intent = new Intent(ActivityAddSearch.this, ActivityDialogTwoButton.class);
				intent.putExtra("kind", 23);
				startActivityForResult(intent, 1);
			}

			break;
		case KeyEvent.KEYCODE_VOLUME_UP:
			AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE,
					AudioManager.FLAG_SHOW_UI);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			AudioManager mAudioManager2 = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			mAudioManager2.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER,
					AudioManager.FLAG_SHOW_UI);
			break;
		}
		// Returns true for every key code, so this method reports each key as handled and no key
		// reaches the default handling of Activity.
		return true;
	}

	/**
	 * One search result row. Select mirrors whether word_no is in SelectWordNoArr; getWordList,
	 * WordSelect, Select_Word_delete and result code 5 keep the two in step.
	 */
	public static class PersonSearchWord {
		int word_no;
		String word_name;
		String word_solution;
		String word_pronunciation;
		String word_image_thumbnail_url;
		String word_image_basic_url;
		String word_sound_url;
		boolean Select;

		public PersonSearchWord(
				int _word_no,
				String _word_name, 
				String _word_solution,
				String _word_pronunciation, 
				String _word_image_thumbnail_url,
				String _word_image_basic_url,
				String _word_sound_url,
				boolean _Select) {

			word_no = _word_no;
			word_name = _word_name;
			word_solution = _word_solution;
			word_pronunciation = _word_pronunciation;
			word_image_thumbnail_url = _word_image_thumbnail_url;
			word_image_basic_url = _word_image_basic_url;
			word_sound_url = _word_sound_url;
			Select = _Select;
		}
	}

	/**
	 * Draws result rows from the list it shares with plist_search_word. Selection sets the
	 * background, and the keyword with is_hangul from the last search decides which text gets
	 * coloured.
	 */
	class PersonAdapterSearchWord extends ArrayAdapter<PersonSearchWord> {
		LayoutInflater vi;
		PersonViewHolder viewHolder;
		/**
		 * Same object as plist_search_word, so getCount follows each clear and refill without
		 * rebuilding the adapter.
		 */
		ArrayList<PersonSearchWord> items;

		public PersonAdapterSearchWord(Context context, ArrayList<PersonSearchWord> _items) {
			super(context, R.layout.word_send_search_event, _items);
			items = _items;
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// assign the view we are converting to a local variable
			View v = convertView;

			// Holder lookups run once per inflated row and are stored in the tag; recycled rows
			// reuse them. The viewHolder field is reassigned on every call before use.
			if (v == null) {
				v = vi.inflate(R.layout.word_send_search_event, null);
				viewHolder = new PersonViewHolder();
				viewHolder.word_name = (TextView) v.findViewById(R.id.word_name);
				viewHolder.word_pronunciation = (TextView) v.findViewById(R.id.word_pronunciation);
				viewHolder.word_solution = (TextView) v.findViewById(R.id.word_solution);
				viewHolder.image_line = (ImageView) v.findViewById(R.id.image_line);
				viewHolder.RelativeLayout_word_search = (RelativeLayout) v.findViewById(R.id.RelativeLayout_word_search);
				v.setTag(viewHolder);
			}

			else {
				viewHolder = (PersonViewHolder) v.getTag();
			}

			if (viewHolder != null) {
				// A selected row gets the highlight background and hides its divider line; an
				// unselected row goes back to white and shows the line.
				if (items.get(position).Select) {// 선택되어 있을때
					viewHolder.RelativeLayout_word_search.setBackgroundResource(R.drawable.bg_wordlist_list_on);
					viewHolder.image_line.setVisibility(View.INVISIBLE);
				} else// 선택 안되어있을때
				{
					viewHolder.RelativeLayout_word_search.setBackgroundColor(ContextCompat.getColor(ActivityAddSearch.this , R.color.white));
					viewHolder.image_line.setVisibility(View.VISIBLE);
				}

				// With an empty keyword the last branch shows plain name and solution without
				// pronunciation.
				if (keyword.length() != 0) {
					if (is_hangul == false) {
							// Language 1 with a non-Hangul keyword shows name and pronunciation
							// without colouring, because the query may have matched in either
							// field.
							if (select_language1 == 1){
								viewHolder.word_pronunciation.setVisibility(View.VISIBLE);
								viewHolder.word_name.setText(items.get(position).word_name);
								viewHolder.word_pronunciation.setText(items.get(position).word_pronunciation);
							}
							else {
								SpannableStringBuilder sp_name = new SpannableStringBuilder(items.get(position).word_name);
								// Colouring the first keyword.length() characters is in range here
								// because the query for this language only returns names whose
								// prefix of that length matches the keyword.
								sp_name.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityAddSearch.this , R.color.title)), 0,
										keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								viewHolder.word_name.setText(sp_name);
								viewHolder.word_pronunciation.setVisibility(View.GONE);
							}

							viewHolder.word_solution.setText(items.get(position).word_solution);
						}
					
					
					else // 한글&숫자 search
					{
						viewHolder.word_name.setText(items.get(position).word_name);
						// indexOf looks for the exact keyword in the solution. For solution "page
						// 12" and keyword "12", start is 5 and characters 5 to 7 are coloured;
						// when it is not found the plain solution is shown.
						int search_start_location = items.get(position).word_solution.indexOf(keyword);
						if (search_start_location != -1) {
							SpannableStringBuilder sp = new SpannableStringBuilder(items.get(position).word_solution);
							sp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityAddSearch.this , R.color.title)),
									search_start_location, keyword.length() + search_start_location,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							viewHolder.word_solution.setText(sp);
						} else {
							viewHolder.word_solution.setText(items.get(position).word_solution);
						}
						
						if(select_language1 == 1){
							viewHolder.word_pronunciation.setVisibility(View.VISIBLE);
							viewHolder.word_pronunciation.setText(items.get(position).word_pronunciation);
						}
						else{
							viewHolder.word_pronunciation.setVisibility(View.GONE);
						}
						
					}

				} else {
					viewHolder.word_pronunciation.setVisibility(View.GONE);
					viewHolder.word_name.setText(items.get(position).word_name);
					viewHolder.word_solution.setText(items.get(position).word_solution);
				}

				if (select_no == position)
					select_no = -99;

			}
			return v;
		}
	}

	public class PersonViewHolder {
		public RelativeLayout RelativeLayout_word_search;
		public TextView word_name;
		public TextView word_pronunciation;
		public TextView word_solution;
		public ImageView image_line;

	}

	/**
	 * Five fixed tabs taken from CONTENT. A tab's position is the language number that onItemClick
	 * and the rest of the screen use.
	 */
	class MenuAdapterLangIndicator extends ArrayAdapter<FragmentGroupAll.PersonGroup> {
		LayoutInflater vi;
		PersonGroupViewHolder viewHolder;
		/**
		 * Order matters: index i is the label of language number i, and getCount returns this
		 * array's length.
		 */
		protected final String[] CONTENT = { "영어", "중국어", "스페인어", "일본어", "프랑스어" };

		public MenuAdapterLangIndicator(Context context) {
			super(context, R.layout.main_lang_event);
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() {
			return CONTENT.length;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// assign the view we are converting to a local variable
			View v = convertView;

			if (v == null) {
				v = vi.inflate(R.layout.main_lang_event, null);
				viewHolder = new PersonGroupViewHolder();
				viewHolder.txt_language_name = (TextView) v.findViewById(R.id.txt_language_name);
				v.setTag(viewHolder);
			}

			else {
				viewHolder = (PersonGroupViewHolder) v.getTag();
			}

			if (viewHolder != null) {
				viewHolder.txt_language_name.setText(CONTENT[position]);

				// The highlighted tab follows select_language1_posion_no, which starts at the
				// search language and changes only when a language that already has a DB is picked.
				if (position == select_language1_posion_no) {
					viewHolder.txt_language_name.setBackgroundResource(R.drawable.img_tab_viewpager_on);
				} else {
					viewHolder.txt_language_name.setBackgroundResource(R.color.white);
				}

			}
			return v;
		}
	}

	public class PersonGroupViewHolder {
		public TextView txt_language_name;
	}

	/**
	 * Works out the target deck, chapter number and names for the kind, inserts a deck row and/or
	 * chapter row where needed, then inserts all picked words into that chapter. onPostExecute
	 * raises the other screens' reload flags, shows a toast and finishes this activity.
	 */
	class MyWordAddTask extends AsyncTask<Void, Void, Void> {
		int tmp_deck_no = 0;
		int tmp_chapter_no = 0;
		String tmp_deck_name = "";
		String tmp_deck_content = "";
		String tmp_chapter_name = "";

		@Override
		protected void onPreExecute() {
			// Set before the background work starts, so the add button and the remove path in
			// WordSelect ignore taps until onPostExecute clears it.
			task_ing = true;

			try {
				if (pDialog != null && !pDialog.isShowing() && !ActivityAddSearch.this.isFinishing()) {
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Void... params) {
			// kind = 0 단어장 만들기
			// kind = 1 챕터 만들기
			// kind = 2 단어 추가

			if (kind == 0) {
				// Kind 0 starts with deck 0 and chapter 1; the real deck number is replaced by the
				// value the deck insert returns.
				tmp_deck_no = 0;
				tmp_chapter_no = 1;
				tmp_deck_name = new_name;
				tmp_deck_content = new_content;
				tmp_chapter_name = "Chapter 1";
			} else if (kind == 1) { // 챕터 만들기
				tmp_deck_no = AppConst.select_deck_no;
				// A new chapter is numbered one past the chapter_no extra, so an extra of 3 gives
				// chapter 4.
				tmp_chapter_no = chapter_no + 1;
				tmp_deck_name = AppConst.select_deck_name;
				tmp_deck_content = AppConst.select_deck_content;
				tmp_chapter_name = new_name;
			} else if (kind == 2) { // 단어 추가
				tmp_deck_no = AppConst.select_deck_no;
				tmp_chapter_no = AppConst.select_chapter_no;
				tmp_deck_name = AppConst.select_deck_name;
				tmp_deck_content = AppConst.select_deck_content;
				tmp_chapter_name = AppConst.select_chapter_name;
			}

			int CteateType_SetNo = 1;

			// Default speaker for the search language; it fills both the speaker list and the
			// chosen speaker of the new deck.
			int WordVoicePersonNo_SetNo = UtilsFunction.SpeakerNoLanguage(select_language1, 0);

			if (kind == 0) // 단어장 만들기
			{
				mMyWordDbManager.tbReCreate_if_exist("deck");
				HashMap<String, Object> deck_info = new HashMap<String, Object>();
				deck_info.put("deck_name", tmp_deck_name);
				deck_info.put("deck_content", tmp_deck_content);
				
				// With no image path the three image columns are blank; otherwise their names are
				// built from create_download_no as returned by the create screen.
				if(image_path.length() == 0){
					deck_info.put("deck_image_thumbnail_url", "");
					deck_info.put("deck_image_basic_url", "");
					deck_info.put("deck_image_blur_url", "");
				}
				else{
					deck_info.put("deck_image_thumbnail_url", UtilsFunction.getMyWordImageName(create_download_no, "thumbnail", "db"));
					deck_info.put("deck_image_basic_url", UtilsFunction.getMyWordImageName(create_download_no, "basic", "db"));
					deck_info.put("deck_image_blur_url", UtilsFunction.getMyWordImageName(create_download_no, "blur", "db"));
				}


				deck_info.put("chapter_no_select", 0);
				deck_info.put("speaker_no_all", Integer.toString(WordVoicePersonNo_SetNo));
				deck_info.put("speaker_no_select", WordVoicePersonNo_SetNo);
				deck_info.put("image_support", 1);
				deck_info.put("group_no", 0);
				
				// Zero means the create screen gave no number, so one is made from the current
				// time before it is stored in download_no.
				if(create_download_no == 0){
					create_download_no = DateParser.getCurrentTime_download_no_create();
				}
				
				deck_info.put("download_no", create_download_no);
				deck_info.put("language1", select_language1);
				deck_info.put("language2", 0);
				deck_info.put("create_type", CteateType_SetNo);
				deck_info.put("latest_study", DateParser.getCurrentTime_download_no_create());
				deck_info.put("new_deck", 1);
				// The deck insert returns the new deck number, which the chapter and word rows
				// below then reference.
				tmp_deck_no = mMyWordDbManager.QuaryInitInsertMyWordDeck(deck_info);

				// 새로운 챕터 만들기
				mMyWordDbManager.tbReCreate_if_exist("chapter");
				// The first chapter of a new deck uses chapter number 1 and the name "Chapter 1"
				// set at the top of this method.
				HashMap<String, Object> chapter_info = new HashMap<String, Object>();
				chapter_info.put("deck_no", tmp_deck_no);
				chapter_info.put("chapter_no", tmp_chapter_no);
				chapter_info.put("chapter_name", tmp_chapter_name);
				chapter_info.put("word_no_select", 0);
				chapter_info.put("open", 1);
				mMyWordDbManager.QuaryInitInsertMyWordChapter(chapter_info);

			} else if (kind == 1) { // 챕터 만들기
				mMyWordDbManager.tbReCreate_if_exist("chapter");
				HashMap<String, Object> chapter_info = new HashMap<String, Object>();
				chapter_info.put("deck_no", tmp_deck_no);
				chapter_info.put("chapter_no", tmp_chapter_no);
				chapter_info.put("chapter_name", tmp_chapter_name);
				chapter_info.put("word_no_select", 0);
				chapter_info.put("open", 1);
				mMyWordDbManager.QuaryInitInsertMyWordChapter(chapter_info);
			}

			// The word insert runs for every kind, including kind 2 where no deck or chapter row
			// is written.
			mMyWordDbManager.tbReCreate_if_exist("word");
			mMyWordDbManager.tbReCreate_if_exist("word_index");

			HashMap<String, Object> word_info = new HashMap<String, Object>();
			word_info.put("deck_no", tmp_deck_no);
			word_info.put("chapter_no", tmp_chapter_no);
			// The seven lists are passed whole; insertTransactionDataSearchWord receives them
			// index-aligned, entry i of each describing one word.
			word_info.put("word_no_list", SelectWordNoArr);
			word_info.put("word_name_list", SelectWordNameArr);
			word_info.put("word_solution_list", SelectWordSolutionArr);
			word_info.put("word_pronunciation_list", SelectWordPronunciationArr);
			word_info.put("word_image_thumbnail_list", SelectWordImageThumbnailArr);
			word_info.put("word_image_basic_list", SelectWordImageBasicArr);
			word_info.put("word_sound_list", SelectWordSoundArr);
			mMyWordDbManager.insertTransactionDataSearchWord(word_info);

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			try {
				if (pDialog != null && pDialog.isShowing() && !ActivityAddSearch.this.isFinishing()) {
					pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			// Cleared after the dialog is dismissed, then the screen finishes below.
			task_ing = false;

			// Each kind raises the reload flags of the screens that show its result; kinds 1 and 2
			// also store the deck number in AppConst.select_deck_no.
			if (kind == 0) // 단어장 만들기
			{
				FragmentMenuMyWord.UpdateMenuMyWord = true;
				Toast.makeText(ActivityAddSearch.this, "단어장을 만들었습니다.", Toast.LENGTH_SHORT).show();
			} else if (kind == 1) // 챕터 만들기
			{
				AppConst.select_deck_no = tmp_deck_no;
				FragmentMenuMyWord.UpdateMenuMyWord = true;
				FragmentMyWordChapterList.UpdateMainMyWordList = true;
				Toast.makeText(ActivityAddSearch.this, "챕터를 만들었습니다.", Toast.LENGTH_SHORT).show();
			} else if (kind == 2) { // 단어 추가
				AppConst.select_deck_no = tmp_deck_no;
				FragmentMenuMyWord.UpdateMenuMyWord = true;
				FragmentMyWordChapterList.UpdateMainMyWordList = true;
				ActivityWordList.update_myword_wordlist = true;
				Toast.makeText(ActivityAddSearch.this, "단어가 추가되었습니다.", Toast.LENGTH_SHORT).show();
			}

			// The screen closes after any kind, including -99 where no branch above matched.
			finish();
			overridePendingTransition(R.anim.rightin, R.anim.rightout);

			super.onPostExecute(result);
		}

	}

	/**
	 * Downloads the default words for download_select_language1 into a recreated default_word
	 * table inside a single transaction. The Boolean parameter turns on paging. The result code
	 * picks the message in onPostExecute: 1 success, -99 no network, and other codes from
	 * UtilsFunction helpers.
	 */
	class InitWordTask extends AsyncTask<Boolean, Integer, Integer> {

		/**
		 * Message from network_status_0, shown when the result code is 3.
		 */
		String reason_fail = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			task_ing = true;

			try {
				if (pDialog != null && !pDialog.isShowing() && !ActivityAddSearch.this.isFinishing()) {
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}
		}

		@Override
		protected Integer doInBackground(Boolean... params) {

			// False fetches everything in one request; true asks for pages of 12000 words starting
			// at start_index.
			boolean is_paging = params[0];

			int result_code = -1;

			if (UtilsFunction.isNetworkAvailable() == false) {
				result_code = -99;
				return result_code;
			}

			JSONObject jsonObject = null;

			SQLiteDatabase db = null;
			SQLiteStatement insert = null;
			// A separate helper that hides the activity's field, so this background thread does
			// not use the instance the main thread queries; it is closed in finally.
			MyWordDb mMyWordDbManager = null;

			try {
				mMyWordDbManager = new MyWordDb(ActivityAddSearch.this);

				int start_index = 1;

				boolean is_defalt_word_ok = false;

				// The table is recreated before the transaction begins, so a failed download still
				// leaves it recreated.
				mMyWordDbManager.tbReCreate_default_word_if_exist();

				db = mMyWordDbManager.get_SQLiteDatabase();
				// Every page is inserted inside this one transaction; endTransaction in finally
				// rolls all of it back unless setTransactionSuccessful was reached.
				db.beginTransaction();
				insert = db
						.compileStatement("INSERT INTO default_word(word_no,word_name,word_solution,word_pronunciation,word_image_thumbnail_url,word_image_basic_url,word_sound_url,word_language1,word_language2) values (?,?,?,?,?,?,?,?,?)");

				while (is_defalt_word_ok == false) {
					ArrayList<String> col = new ArrayList<String>();
					ArrayList<Object> value = new ArrayList<Object>();

					value.add("download_default_words2");
					col.add("action");

					value.add(Integer.toString(download_select_language1));
					col.add("language1");

					// start_index and word_count are sent only when paging, so a request without
					// paging asks for the full list in one reply.
					if (is_paging) {
						value.add(Integer.toString(start_index));
						col.add("start_index");
						value.add(Integer.toString(12000));
						col.add("word_count");
					}

					// The request carries the action name, the language and the optional paging
					// fields; the two numbers are handed to AppJson with them.
					jsonObject = new AppJson("http://api.example/do.php", col, value, 3000, 10000).getJSONObject();

					// A status other than "1" ends the loop; network_status_0 supplies the result
					// code and message, replacing any 1 from earlier pages.
					if (jsonObject.getString("status").equals("1")) {

						JSONObject response = jsonObject.getJSONObject("response");

						JSONArray jsonArray_word_list = response.getJSONArray("word_list");

						int total_word_count = response.getInt("total_word_count");

						int total_count = jsonArray_word_list.length();

						int current_count = 0;

						for (int i = 0; i < total_count; i++) {
							// Progress percent of the whole download: with start_index 12001, i
							// 5999 and a total of 24000, current_count is 18001 and the value is
							// 75.
							current_count = i + 1 + start_index;
							publishProgress((int) ((current_count / (double) total_word_count) * 100), 1);

							insert.bindString(1, jsonArray_word_list.getJSONObject(i).getString("word_no"));
							insert.bindString(2, jsonArray_word_list.getJSONObject(i).getString("word_name"));
							insert.bindString(3, jsonArray_word_list.getJSONObject(i).getString("word_solution"));
							insert.bindString(4, jsonArray_word_list.getJSONObject(i).getString("word_pronunciation"));
							insert.bindString(5, jsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
							insert.bindString(6, jsonArray_word_list.getJSONObject(i).getString("word_image_url"));
							insert.bindString(7, jsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
							insert.bindString(8, jsonArray_word_list.getJSONObject(i).getString("word_language1"));
							insert.bindString(9, Integer.toString(0));
							insert.execute();
						}

						// With 30000 words and pages of 12000: start 1 leaves 17999 so start
						// becomes 12001, then 5999 remain so start becomes 24001, then the
						// 6000-word page gives a negative remainder and the loop stops.
						if (is_paging) {
							if ((total_word_count - (start_index + total_count)) > 0) {
								start_index += total_count;
							} else {
								is_defalt_word_ok = true;
							}
						} else {
							is_defalt_word_ok = true;
						}
						result_code = 1;
					} else {
						// Index 0 of the returned list is the result code and index 1 the message
						// shown for code 3.
						ArrayList<Object> result_info = UtilsFunction.network_status_0(jsonObject);
						result_code = (Integer) result_info.get(0);
						reason_fail = (String) result_info.get(1);
						is_defalt_word_ok = true;
					}
				}

				// Only a loop that ended with result_code 1 commits; a failure on a later page
				// rolls back the pages already inserted.
				if (result_code == 1)
					db.setTransactionSuccessful();

			} catch (JSONException error) {
				result_code = UtilsFunction.http_json_exception(error.toString());
			} catch (OutOfMemoryError error) {
				AppConst.http_connect_error_code = 9;
				result_code = UtilsFunction.http_exception(error.toString(), jsonObject);
			} catch (Exception error) {
				result_code = UtilsFunction.http_exception(error.toString(), jsonObject);
			} finally {
				// Release order: the compiled statement, then the transaction and database, then
				// the helper that opened them.
				if (insert != null) {
					insert.close();
				}

				if (db != null) {
					db.endTransaction();
					db.close();
				}

				if (mMyWordDbManager != null) {
					mMyWordDbManager.close();
				}

			}
			return result_code;
		}

		@Override
		protected void onPostExecute(Integer result) {

			try {
				if (pDialog != null && pDialog.isShowing() && !ActivityAddSearch.this.isFinishing()) {
					pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			// Cleared before the result is handled, so the retry below can run and later taps are
			// accepted.
			task_ing = false;

			if (result != null) {
				if (result == 1) {
					// On success the user is asked to tap the language again; the tab is not
					// switched automatically, and that tap then finds the table and calls
					// SelectCountry.
					Toast.makeText(ActivityAddSearch.this, "선택한 언어 DB 생성을 완료했습니다. 다시 언어를 선택해주세요.", Toast.LENGTH_SHORT).show();
				} else if (result == 3) {
					Toast.makeText(ActivityAddSearch.this, reason_fail, Toast.LENGTH_SHORT).show();
				} else if (result == 4 || result == 5)// insert,update 오류
				{

				} else if (result == 77) {
					Intent intent = new Intent(ActivityAddSearch.this, ActivityDialogUpdate.class);
					startActivity(intent);
				} else if (result == -88) {

					ArrayList<Object> http_result_data = UtilsFunction.http_connect_error(activity_name, getClass().getSimpleName());
					int messegeFlag = (Integer) http_result_data.get(0);
					String http_error_msg = (String) http_result_data.get(1);

					// Error code 9 comes from the out-of-memory catch above, and that case
					// restarts the whole download in pages.
					if (AppConst.http_connect_error_code == 9) {
						Toast.makeText(ActivityAddSearch.this, getResources().getString(R.string.info_refresh_play),
								Toast.LENGTH_SHORT).show();
						// Runs again with paging, so the download restarts from start_index 1 in
						// pages of 12000 words.
						new InitWordTask().execute(true);
					} else {
						Toast.makeText(ActivityAddSearch.this, http_error_msg, Toast.LENGTH_SHORT).show();
					}
				} else if (result == -99) {
					Toast.makeText(ActivityAddSearch.this, getResources().getString(R.string.info_network_connect_fail),
							Toast.LENGTH_SHORT).show();
				} else
					UtilsFunction.result_error(Integer.toString(result), activity_name, getClass().getSimpleName());
			} else
				UtilsFunction.result_error("null", activity_name, getClass().getSimpleName());

			super.onPostExecute(result);
		}

	}

	/**
	 * Wraps the refresh after a removal in the shared progress dialog and the task_ing window. The
	 * lists were already changed by Select_Word_delete before execute, and onPostExecute redraws
	 * counters, layout and rows.
	 */
	class SelectWorddeleteTask extends AsyncTask<Integer, Void, Void> {

		@Override
		protected void onPreExecute() {

			// Set before the dialog shows, so further remove taps in WordSelect are ignored until
			// onPostExecute runs.
			task_ing = true;

			try {
				if (pDialog != null && !pDialog.isShowing() && !ActivityAddSearch.this.isFinishing()) {
					pDialog.show();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Integer... params) {
			// The removal is done on the main thread before execute; the counters and list are
			// refreshed in onPostExecute.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
				if (pDialog != null && pDialog.isShowing() && !ActivityAddSearch.this.isFinishing()) {
					pDialog.dismiss();
				}
			} catch (IllegalArgumentException e) {
			} catch (Exception e) {
			}

			task_ing = false;

			// Runs after Select_Word_delete has shrunk the lists, so counters and layout show the
			// smaller selection and the row loses its highlight.
			curentWordStateApply();

			super.onPostExecute(result);
		}

	}

}
