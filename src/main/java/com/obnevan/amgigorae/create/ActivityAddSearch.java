/*
 * Lets the user search a per-language default_word table, pick words, and then save them as a new
 * deck, as a new chapter or as additions to the current chapter, or, with kind 3, play one tapped
 * word at once. Each edit in the search box runs getWordList, which queries the table for
 * select_language1 and fills AdapterSearchWord. Tapping a result toggles it in ten parallel
 * Select* lists, which AdapterSelectWord shows below. The kind extra read in onCreate fixes the
 * flow for the activity's lifetime: the button label, whether the language indicator shows, and
 * what the add button opens. Saving goes through dialog activities whose results reach
 * onActivityResult and then MyWordAddTask; mTaskIng, raised in each task's onPreExecute and
 * cleared in its onPostExecute, blocks most taps while a task runs.
 */
package com.obnevan.amgigorae.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.adapter.AdapterLangIndicator;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityAddSearchBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ActivityAddSearch extends BaseDataBindingAppCompatActivity<ActivityAddSearchBinding> implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * Eight labels handed to AdapterLangIndicator. checkWordDb maps only tags 0 to 7 to a language
	 * number, and getWordList and the adapters treat 1 and 3 as the languages whose pronunciation
	 * is also searched and shown.
	 */
	private final String LANGUAGE[] = {"영어","중국어", "스페인어", "일본어", "프랑스어", "독일어", "러시아어", "베트남어"};

	private AdapterLangIndicator adapterIndicator;
	private AdapterSearchWord adapterSearchWord;
	private AdapterSelectWord adapterSelectWord;

	private InputMethodManager mInputMethodManager;

	/**
	 * Ten parallel lists: index i in every one of them describes the same selected word, in the
	 * order it was picked. Every add or remove must touch all ten at the same index, because
	 * MyWordAddTask hands them over as one set and deleteSelectWord uses a row position from the
	 * list that shows SelectWordNameArr.
	 */
	private ArrayList<Integer> SelectWordNoArr = new ArrayList<>();
	private ArrayList<String> SelectWordNameArr = new ArrayList<>();
    private ArrayList<String> SelectWordSolutionArr = new ArrayList<>();
	private ArrayList<String> SelectWordPronunciationArr = new ArrayList<>();
	private ArrayList<String> SelectWordExampleArr = new ArrayList<>();
    private ArrayList<String> SelectWordExampleReadArr = new ArrayList<>();
	private ArrayList<String> SelectWordPremiumContentArr = new ArrayList<>();
	private ArrayList<String> SelectWordImageThumbnailArr = new ArrayList<>();
    private ArrayList<String> SelectWordImageBasicArr = new ArrayList<>();
	private ArrayList<String> SelectWordSoundArr = new ArrayList<>();

	private MyWordDb mMyWordDbManager = null;

	private CustomProgressDialog mDialog;

	/**
	 * new_name, new_content and image_path are filled from the results of requests 3 and 7 before
	 * MyWordAddTask reads them.
	 */
	private String new_name = "";
	private String new_content = "";
	private String image_path = "";
	/**
	 * Last query read by getWordList; AdapterSearchWord's highlighting and the word request sent
	 * to the server both reuse it.
	 */
	private String keyword = "";
	
	/**
	 * Flow chosen by the kind extra: 0 new deck, 1 new chapter, 2 words into the current chapter,
	 * 3 play a tapped word. The default -99 matches no branch in onCreate, so no language DB check
	 * runs.
	 */
	private int kind = -99;
	/**
	 * 0 means the create screen supplied no number; MyWordAddTask then replaces it with a
	 * time-based value from DateParser.
	 */
	private int create_download_no = 0;
	/**
	 * download_select_language1 is the language being checked or downloaded. select_language1
	 * takes its value only after checkWordDb finds that language's DB, so a missing DB leaves
	 * searches on the previous language.
	 */
	private int download_select_language1 = 0;
	private int select_language1 = 0;
	/**
	 * Indicator position handed to AdapterLangIndicator; checkWordDb sets it to the tapped tag.
	 */
	private int select_language1_position_no = 0;
	/**
	 * getView resets this to -99 when it equals the row being drawn; -99 marks no row.
	 */
	private int select_no = -99;

	/**
	 * Set by clearEditWord so that the TextWatcher ignores the edit caused by emptying the field;
	 * the watcher clears it again on that edit.
	 */
	private boolean search_close_click_flag = false;
	/**
	 * Result of UtilsFunction.isHanGleAndNum for the last keyword. It decides both which column
	 * getWordList matches and how AdapterSearchWord colours the match.
	 */
	private boolean mIsHangul = false;
	private boolean mTaskIng = false;
    /**
     * The first non-empty result list creates and attaches AdapterSearchWord; later results only
     * call update. Until then adapterSearchWord stays null, which most callers check.
     */
    private boolean mIsSetAdapter = false;
	/**
	 * Same one-time attach rule for AdapterSelectWord, driven by setSelectListUi.
	 */
	private boolean mIsSetAdapterSelect = false;
	private View.OnClickListener mLangClickListener;

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// When ActivityIntro.sAppDown is false the activity closes at once with no transition and
		// skips all setup; the null check on mMyWordDbManager in onDestroy covers this path.
		if(!ActivityIntro.sAppDown) {
			finish();
			overridePendingTransition(0, 0);
			return;
		}

		mDialog = CustomProgressDialog.buildDialog(this);

		getBinding().ivSearchClose.setOnClickListener(this);
        getBinding().tvAddList.setOnClickListener(this);
		getBinding().rlBack.setOnClickListener(this);
		getBinding().rlNoneSearch.setOnClickListener(this);
		getBinding().tvNoneSearchWord.setOnClickListener(this);
        getBinding().lvAllSearch.setOnItemClickListener(this);
        getBinding().lvAddSearch.setOnItemClickListener(this);
		
		mInputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.showSoftInput(getBinding().etWordSearch, 0);

		mMyWordDbManager = new MyWordDb(this);

		// Indicator taps pass the view's tag as the language number with already_set_lang false,
		// so checkWordDb maps it and may switch language. The tag must hold an Integer, or the
		// cast throws.
		mLangClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				checkWordDb(false, (int)view.getTag());
			}
		};


		Intent intent = getIntent();
		kind = intent.getIntExtra("kind", -99);

		// Built before the kind branches with position 0; only kind 0 makes it visible.
		adapterIndicator = new AdapterLangIndicator(LANGUAGE, mLangClickListener, select_language1_position_no);
		getBinding().rvIndicator.setAdapter(adapterIndicator);

		// Only kind 0 lets the user pick a language: it starts on 0 and shows the indicator. Kinds
		// 1 to 3 take AppConst.select_language1 and hide the indicator.
		if(kind == 0){//새 단어장 만들기
			select_language1 = 0;
			download_select_language1 = 0;
			// With already_set_lang true, checkWordDb only checks that the DB exists and opens the
			// download dialog if it does not; no search runs here.
			checkWordDb(true, select_language1);
			getBinding().tvAddList.setText("다음");
			getBinding().flIndicator.setVisibility(View.VISIBLE);
		}else if(kind == 1){// 새 챕터 만들기
			getBinding().tvAddList.setText("다음");
			getBinding().flIndicator.setVisibility(View.GONE);
			select_language1 = AppConst.select_language1;
			download_select_language1 = select_language1;
			checkWordDb(true, select_language1);
		}else if(kind == 2){//기존 챕터에 단어 추가
			getBinding().tvAddList.setText("완료");
			getBinding().flIndicator.setVisibility(View.GONE);
			select_language1 = AppConst.select_language1;
			download_select_language1 = select_language1;
			checkWordDb(true, select_language1);
		}else if(kind == 3){//검색한 단어 바로 재생

			// only_play controls only whether the info text under the search box is shown.
			boolean only_play = intent.getBooleanExtra("only_play", false);

			getBinding().tvAddList.setVisibility(View.GONE);
			getBinding().flIndicator.setVisibility(View.GONE);
			getBinding().ivListLine.setVisibility(View.GONE);
			getBinding().lvAddSearch.setVisibility(View.GONE);

			select_language1 = AppConst.select_language1;
			download_select_language1 = select_language1;
			checkWordDb(true, select_language1);

			if(only_play){
				getBinding().tvAddMyWordInfo.setVisibility(View.VISIBLE);
			}else{
				getBinding().tvAddMyWordInfo.setVisibility(View.GONE);
			}
		}

		// Called after the branches so the hint matches the language each kind settled on.
		changeHint();

		getBinding().etWordSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Hides the keyboard on the search action; returning false lets the editor's
				// default handling go on. The search itself runs from the TextWatcher on every
				// edit.
				if(actionId == EditorInfo.IME_ACTION_SEARCH){
					//Hide Keyboard
					mInputMethodManager.hideSoftInputFromWindow(getBinding().etWordSearch.getWindowToken(), 0);
				}
				return false;
			}
		});

		getBinding().etWordSearch.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Each edit re-runs getWordList on the whole current text, so typing cat queries
				// c, ca and cat in turn.
				if(!search_close_click_flag){
					// Only an edit that leaves the field empty hides the results.
					if (s.length() == 0) {//단어 없을 때
						getBinding().lvAllSearch.setVisibility(View.INVISIBLE);
						getBinding().ivSearchClose.setVisibility(View.GONE);
						getBinding().tvNoneSearchWord.setVisibility(View.GONE);
					} else {//단어 있을 때
						getBinding().tvAddMyWordInfo.setVisibility(View.GONE);
						getBinding().lvAllSearch.setVisibility(View.VISIBLE);
						getBinding().ivSearchClose.setVisibility(View.VISIBLE);
						getBinding().tvNoneSearchWord.setVisibility(View.VISIBLE);
						getWordList();
					}
				}else{
					// Consumes the flag set by clearEditWord, so only that single edit is skipped.
					search_close_click_flag = false;
				}
			}
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}

	/**
	 * Reads the search box into keyword, queries default_word for select_language1, rebuilds the
	 * result items with each word's selected flag, and switches between the result list, the
	 * no-result row and the request link.
	 */
	private void getWordList(){
		ArrayList<Deck.SearchWord> items = new ArrayList<>();
		List<Bundle> Search_list = null;
		List<Bundle> check_list = null;
		
		int[] word_no;

		// Column order matters: the loop below reads each row by index 0 to 9 into the
		// Deck.SearchWord constructor in this order, and index 0 must hold a numeric word_no.
		ArrayList<String> wordColList = new ArrayList<>();
		wordColList.add("word_no");
		wordColList.add("word_name");
		wordColList.add("word_solution");
		wordColList.add("word_pronunciation");
		wordColList.add("word_example");
		wordColList.add("word_example_read");
		wordColList.add("word_premium_content");
		wordColList.add("word_image_thumbnail_url");
		wordColList.add("word_image_basic_url");
		wordColList.add("word_sound_url");
		
		boolean check_word_name = false;

		keyword = getBinding().etWordSearch.getText().toString();
		
		// check_word_name records that the keyword holds a single quote; the prefix query below
		// then takes a different form.
		if(keyword.contains("'")){
			keyword = keyword.replaceAll("'", "\\'");
			check_word_name = true;
		}

		mIsHangul = UtilsFunction.isHanGleAndNum(keyword);

		//SQL 문자열 안에 넣을 때 작은따옴표를 두 번 써서 처리
		String sql_keyword = keyword.replace("'", "''");

		if(!mIsHangul){

			String s = keyword.toLowerCase();//소문자로 만들어 주기
			String sql_s = sql_keyword.toLowerCase();

			// Languages 1 and 3 match the keyword anywhere in name, solution or pronunciation.
			if(select_language1 == 1 || select_language1 == 3) { //중국어, 일본어: name, solution, pronunciation
				Search_list = mMyWordDbManager.getDataFromDB("default_word", wordColList, "(word_name like '%"+sql_s+"%' OR word_solution like '%"+sql_s+"%' OR word_pronunciation like '%"+sql_s+"%') AND word_language1=" + select_language1 + " " +
						"ORDER BY word_name COLLATE NOCASE ASC");
			}else{
				// Other languages match by prefix: substr takes the first keyword.length()
				// characters of word_name, LOWER folds them, and they are compared to the
				// lowercased keyword. With keyword App, substr of apple with length 3 is app,
				// which matches.
				if(check_word_name){//작은따옴표가 들어 있을 경우
					// With a quote in the keyword, the lowercased text goes to getDataFromDB as a
					// separate argument instead of being written into the condition.
					Search_list = mMyWordDbManager.getDataFromDB("default_word", wordColList, "LOWER(substr(word_name, 1,"+keyword.length()+"))=? AND word_language1=" + select_language1 + " " +   //word_name 소문자
							"ORDER BY word_name COLLATE NOCASE ASC", s);
				}else{
					Search_list = mMyWordDbManager.getDataFromDB("default_word", wordColList, "LOWER(substr(word_name, 1,"+keyword.length()+"))='"+s+"' AND word_language1=" + select_language1 + " " +   //word_name 소문자
							"ORDER BY word_name COLLATE NOCASE ASC");
				}
			}

			// Exact-name lookup; its only use is to decide whether to offer the request link while
			// partial matches exist. It stays null in the Hangul branch.
			check_list = mMyWordDbManager.getDataFromDB("default_word", wordColList, "word_name='"+sql_keyword+"' AND word_language1=" + select_language1);

		}else{//한글일 때

			// Hangul input is matched only against word_solution, anywhere in the text.
			Search_list = mMyWordDbManager.getDataFromDB("default_word", wordColList, "word_solution like '%"+sql_keyword+"%' AND word_language1=" + select_language1 + " " +
					"ORDER BY word_name COLLATE NOCASE ASC");
		}
		
		// Relies on getDataFromDB returning a list in every branch; an empty list leads to the
		// no-result branch.
		int Search_list_size = Search_list.size();
		
		if(Search_list_size != 0){
			
			word_no = new int[Search_list_size];
			
			for(int i=0; i<Search_list_size; i++){
				
				boolean select = false;

				// word_no comes back as a string and is parsed, so a non-numeric value throws
				// NumberFormatException and stops the search.
				word_no[i] = Integer.parseInt(Search_list.get(i).getString(wordColList.get(0)));

				// Marks results that are already selected, so a word picked in an earlier search
				// stays highlighted when it turns up again.
				if(SelectWordNoArr.size() != 0){
					if(SelectWordNoArr.contains(word_no[i])){
						select = true;
					}
				}

				items.add(new Deck.SearchWord(
						word_no[i],
						Search_list.get(i).getString(wordColList.get(1)),
						Search_list.get(i).getString(wordColList.get(2)),
						Search_list.get(i).getString(wordColList.get(3)),
						Search_list.get(i).getString(wordColList.get(4)),
                        Search_list.get(i).getString(wordColList.get(5)),
						Search_list.get(i).getString(wordColList.get(6)),
						Search_list.get(i).getString(wordColList.get(7)),
						Search_list.get(i).getString(wordColList.get(8)),
						Search_list.get(i).getString(wordColList.get(9)),
						select)
				);
			}

			// The adapter keeps the first list object; later searches swap it through update, and
			// failures there are ignored.
			if(!mIsSetAdapter) {
				adapterSearchWord = new AdapterSearchWord(this, items);
				getBinding().lvAllSearch.setAdapter(adapterSearchWord);
				mIsSetAdapter = true;
			}else{
				try{
					if(adapterSearchWord != null)adapterSearchWord.update(items);
				}catch(Exception e){}
			}
			
			getBinding().rlNoneSearch.setVisibility(View.GONE);

			// When partial matches exist but no word has exactly the typed name, the request link
			// stays visible. In the Hangul branch check_list is null, so the link is hidden.
			if (check_list != null && check_list.size() == 0) {
				getBinding().tvNoneSearchWord.setVisibility(View.VISIBLE);
			} else {
				getBinding().tvNoneSearchWord.setVisibility(View.GONE);
			}
		}else{
			// No match: the adapter, if one exists, is emptied, and the request row shows the
			// keyword in quotes.
			try{
				if(adapterSearchWord != null)adapterSearchWord.update(items);
			}catch(Exception e){}

			getBinding().tvNoneSearch.setText("'" + keyword + "' 단어 요청하기");
            getBinding().rlNoneSearch.setVisibility(View.VISIBLE);
			getBinding().tvNoneSearchWord.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps a tap to a language number, checks that the language's default DB exists, and either
	 * starts the download dialog or commits the language and re-runs the search when the kind
	 * allows it.
	 */
	private void checkWordDb(boolean already_set_lang, int lang_no){

		// With a tap, lang_no 0 to 7 becomes download_select_language1; any other value leaves the
		// previous one in place.
		if(!already_set_lang){
			if(lang_no == 0){
				download_select_language1 = 0;
			}else if(lang_no == 1){
				download_select_language1 = 1;
			}else if(lang_no == 2){
				download_select_language1 = 2;
			}else if(lang_no == 3){
				download_select_language1 = 3;
			}else if(lang_no == 4){
				download_select_language1 = 4;
			}else if(lang_no == 5){
				download_select_language1 = 5;
			}else if(lang_no == 6){
				download_select_language1 = 6;
			}else if(lang_no == 7){
				download_select_language1 = 7;
			}
		}

		boolean exist_db = UtilsFunction.getLangDefaultDBExist(this, download_select_language1);

		// Missing DB: dialog kind 38 with request code 2 offers the download. select_language1 is
		// left as it was, and onActivityResult reports the outcome.
		if(!exist_db){

			String content = UtilsFunction.getDownLang(download_select_language1, "단어 검색을 위해");

			Intent intent = new Intent(ActivityAddSearch.this, ActivityDialogTwoButton.class);
			intent.putExtra("kind", 38);
			intent.putExtra("content", content);
			intent.putExtra("language1", download_select_language1);
			startActivityForResult(intent, 2);
		}else{

			// Only a tap commits the language; the initial call from onCreate has already set both
			// fields.
			if(!already_set_lang){
				select_language1 = download_select_language1;

				select_language1_position_no = lang_no;
				try{
					adapterIndicator.updateItems(lang_no);
					// Keeps the tapped label in view: a tap on 5 scrolls to position 6, while taps
					// on 0 to 2 scroll back to the start.
					if(lang_no > 2){
						getBinding().rvIndicator.scrollToPosition(lang_no+1);
					}else{
						getBinding().rvIndicator.scrollToPosition(0);
					}
				}catch (Exception e){}

				// Kind 0 always re-runs the search. Other kinds do so when
				// UtilsFunction.getCreateTypeIncludeDB reports false for
				// AppConst.select_create_type, or when the new language equals
				// AppConst.select_language1.
				if (kind == 0) {
					selectCountry();
				} else {
					if (UtilsFunction.getCreateTypeIncludeDB(AppConst.select_create_type)) {//db 포함
						if (AppConst.select_language1 == select_language1) {
							selectCountry();
						}
					} else {//일반
						selectCountry();
					}
				}
			}
		}
	}

	/**
	 * Hides the language indicator once any word is selected and shows it again only for kind 0
	 * when the selection is empty; then redraws the results so row colours follow each item's
	 * select flag.
	 */
	private void setSearchListUi(){
		if(SelectWordNoArr.size() == 0){
			if(kind == 0)getBinding().flIndicator.setVisibility(View.VISIBLE);
		}else{
			getBinding().flIndicator.setVisibility(View.GONE);
		}
		try{
			if(adapterSearchWord != null)adapterSearchWord.notifyDataSetChanged();
		}catch(Exception e){}
	}
	
	/**
	 * position is a row of lvAddSearch, which is the same index in all ten lists because
	 * AdapterSelectWord shows SelectWordNameArr in order. The matching search result is found by
	 * word number and unflagged, so its highlight clears on the next redraw.
	 */
	private void deleteSelectWord(int position){
		
		int word_no;

		if(SelectWordNoArr != null){

			word_no = SelectWordNoArr.get(position);

			ArrayList<Deck.SearchWord> items = adapterSearchWord.getItemAll();

			if (items != null){
				int items_size = items.size();
				for(int i=0; i<items_size; i++){
					if (items.get(i).getWordNo() == word_no){
						items.get(i).setSelect(false);
						break;
					}
				}
			}

			// remove gets an int, so it removes by index; given an Integer object, List.remove
			// would remove by value instead.
			SelectWordNoArr.remove(position);
			SelectWordNameArr.remove(position);
	        SelectWordSolutionArr.remove(position);
			SelectWordPronunciationArr.remove(position);
			SelectWordExampleArr.remove(position);
            SelectWordExampleReadArr.remove(position);
			SelectWordPremiumContentArr.remove(position);
			SelectWordImageThumbnailArr.remove(position);
            SelectWordImageBasicArr.remove(position);
			SelectWordSoundArr.remove(position);
		}
	}

	@Override
	public void onClick(View view) {

		switch(view.getId()){

			case R.id.iv_search_close:
				clearEditWord();
				break;

			case R.id.tv_add_list:
				// The deck tab's refresh flag is set on every tap of this button, even when
				// nothing is selected.
				FragmentTabMyDeck.sUpdate = true;

				if(SelectWordNoArr.size() != 0){
					if(!mTaskIng){
						// Kind 0 first collects deck name, description and image through
						// ActivityMyWordCreate (request 3). Kind 1 asks for a chapter name
						// (request 7). Kind 2 saves straight away. Requests 3 and 7 start
						// MyWordAddTask from onActivityResult.
						if(kind == 0){
							Intent intent = new Intent(ActivityAddSearch.this, ActivityMyWordCreate.class);
							intent.putExtra("kind", 1);
							startActivityForResult(intent, 3);
						}else if(kind == 1){
							Intent intent = new Intent(ActivityAddSearch.this, ActivityDialogEditNewName.class);
							intent.putExtra("kind", 3);
							startActivityForResult(intent, 7);
						}else if(kind == 2){
							
							new MyWordAddTask().execute();
						}
					}
				}else{
					UtilsFunction.showToast(ActivityAddSearch.this, "단어를 추가해 주세요.", Toast.LENGTH_SHORT);
				}
				
				break;
				
			case R.id.rl_back:
				checkFinish();
				break;

			// Both the no-result row and the link shown under partial results send the current
			// keyword as a word request.
			case R.id.rl_none_search:
			case R.id.tv_none_search_word:
				if(!mTaskIng){
					new AddWordSearchNoneServer().execute();
				}
				break;
		}
	}

	/**
	 * Shared by the back button and the back key. A visible loading overlay is hidden first and
	 * the activity stays. Otherwise kind 3 or an empty selection finishes at once, and a non-empty
	 * selection asks first through dialog kind 23, whose OK result (request 1) finishes.
	 */
	private void checkFinish(){

        if(getBinding().includeLoading.rlLoading.getVisibility() == View.VISIBLE){
            getBinding().includeLoading.rlLoading.setVisibility(View.GONE);
            return ;
        }

		if(kind == 3){
			finish();
		}else{
			if(SelectWordNoArr.size() == 0){
				finish();
			}else{//선택한 단어 있을 때
				Intent intent = new Intent(ActivityAddSearch.this, ActivityDialogTwoButton.class);
				intent.putExtra("kind", 23);
				startActivityForResult(intent, 1);
			}
		}
	}

	/**
	 * Runs after a language change. With no words selected it updates the hint and re-runs the
	 * current search; with words selected it refuses, so a selection never mixes languages.
	 */
	private void selectCountry() {
		
		if(SelectWordNoArr.size() == 0){
			changeHint();
			getWordSend();
        }else{//다른 언어 단어 추가할 수 없음
			UtilsFunction.showToast(this, "다른 언어의 단어는 추가할 수 없습니다.", Toast.LENGTH_SHORT);
		}
	}
	
	/**
	 * Re-runs the current text in the new language, or keeps the list hidden when the box is
	 * empty.
	 */
	private void getWordSend(){
		getBinding().lvAllSearch.setVisibility(View.VISIBLE);
        if(getBinding().etWordSearch.getText().toString().length() != 0){
            getWordList();
        }else{
            getBinding().lvAllSearch.setVisibility(View.INVISIBLE);
        }
	}
	
	/**
	 * Writes the selection to the user's word DB: for kind 0 a new deck plus its first chapter,
	 * for kind 1 a new chapter in AppConst's deck, for kind 2 words into AppConst's chapter.
	 * doInBackground reads the Select* lists and fields off the main thread, so mTaskIng must keep
	 * taps from changing them meanwhile.
	 */
	private class MyWordAddTask extends AsyncTask<Void, Void, Integer>{

		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityAddSearch.this);
			super.onPreExecute();
		}

		@Override
		protected Integer doInBackground(Void... params) {
			
			int deck_no = 0;
			int chapter_no = 0;
			
			String deck_name = "";
			String deck_content = "";
			String chapter_name = "";
			
			// A new deck always starts with chapter 1, named Chapter 1, using the name and
			// description from request 3.
			if(kind == 0){

				deck_name = new_name;
				deck_content = new_content;
				chapter_name = "Chapter 1";
				chapter_no = 1;
				
			}else if(kind == 1){

				deck_no = AppConst.select_deck_no;
				// The new chapter number is one past the deck's last: with chapters up to 4, the
				// new one is 5.
				chapter_no = UtilsFunction.getLastChapterNo(ActivityAddSearch.this, mMyWordDbManager, deck_no)+1;
				deck_name = AppConst.select_deck_name;
				deck_content = AppConst.select_deck_content;
				chapter_name = new_name;
				
			}else if(kind == 2){
				
				deck_no = AppConst.select_deck_no;
				chapter_no = AppConst.select_chapter_no;
				deck_name = AppConst.select_deck_name;
				deck_content = AppConst.select_deck_content;
				chapter_name = AppConst.select_chapter_name;
			}
			
			int speaker_no = UtilsFunction.getSpeakerNo(select_language1, 0);
			int one = 1;
			int zero = 0;

			if(kind == 0){
				mMyWordDbManager.tbReCreate_if_exist("deck");

				HashMap<String, Object> map = new HashMap<>();
				map.put("deck_name", deck_name);
				map.put("deck_content", deck_content);

				// Without an image path the three image columns are stored empty; otherwise names
				// for thumbnail, basic and blur sizes are built from create_download_no.
				if(image_path.length() == 0){
					map.put("deck_image_thumbnail_url", "");
					map.put("deck_image_basic_url", "");
					map.put("deck_image_blur_url", "");
				}else{
					map.put("deck_image_thumbnail_url", UtilsFunction.getMyWordImageName(create_download_no, "thumbnail", "db"));
					map.put("deck_image_basic_url", UtilsFunction.getMyWordImageName(create_download_no, "basic", "db"));
					map.put("deck_image_blur_url", UtilsFunction.getMyWordImageName(create_download_no, "blur", "db"));
				}

				map.put("chapter_no_select", zero);
				map.put("speaker_no_all", Integer.toString(speaker_no));
				map.put("speaker_no_select", speaker_no);
				map.put("image_support", one);
				map.put("group_no", zero);

				// 0 means the create screen supplied no download number, so a time-based one is
				// generated here before it is stored.
				if(create_download_no == 0){//직접 만들기
					create_download_no = DateParser.getCurrentTime_download_no_create();
				}

				map.put("download_no", create_download_no);
				map.put("language1", select_language1);
				map.put("language2", zero);
				map.put("create_type", one);
				map.put("pay_type", zero);
				map.put("latest_study", DateParser.getCurrentTime_download_no_create());
				map.put("last_study_position", zero);
				map.put("new_deck", one);
				
				// deck_no comes from this insert and is reused for the chapter row and the words.
				deck_no = mMyWordDbManager.insertMyDeck(ActivityAddSearch.this, map, mMyWordDbManager);
				
				mMyWordDbManager.tbReCreate_if_exist("chapter");
				HashMap<String, Object> map_chapter = new HashMap<>();

				map_chapter.put("deck_no", deck_no);
				map_chapter.put("chapter_no", chapter_no);
				map_chapter.put("chapter_name", chapter_name);
				map_chapter.put("word_no_select", zero);
				map_chapter.put("open", one);
				
				mMyWordDbManager.insertMyChapter(ActivityAddSearch.this, map_chapter, mMyWordDbManager);
				
			}else if(kind == 1){

				mMyWordDbManager.tbReCreate_if_exist("chapter");
				HashMap<String, Object> map_chapter = new HashMap<>();
				
				map_chapter.put("deck_no", deck_no);
				map_chapter.put("chapter_no", chapter_no);
				map_chapter.put("chapter_name", chapter_name);
				map_chapter.put("word_no_select", zero);
				map_chapter.put("open", one);
				
				mMyWordDbManager.insertMyChapter(ActivityAddSearch.this, map_chapter, mMyWordDbManager);
			}
			
			mMyWordDbManager.tbReCreate_if_exist("word");
			mMyWordDbManager.tbReCreate_if_exist("word_index");

			HashMap<String, Object> map_word = new HashMap<>();
			
			// The ten lists are handed over by key and must stay aligned in length and order,
			// since they describe the same words index by index.
			map_word.put("word_no_list", SelectWordNoArr);
			map_word.put("word_name_list", SelectWordNameArr);
			map_word.put("word_solution_list", SelectWordSolutionArr);
			map_word.put("word_pronunciation_list", SelectWordPronunciationArr);
			map_word.put("word_example_list", SelectWordExampleArr);
            map_word.put("word_example_read_list", SelectWordExampleReadArr);
			map_word.put("word_premium_content_list", SelectWordPremiumContentArr);
			map_word.put("word_image_thumbnail_list", SelectWordImageThumbnailArr);
            map_word.put("word_image_basic_list", SelectWordImageBasicArr);
			map_word.put("word_sound_list", SelectWordSoundArr);
			
			mMyWordDbManager.insertSearchWord(ActivityAddSearch.this, deck_no, chapter_no, map_word, mMyWordDbManager);

			// For kind 0 this is the number of the deck just inserted; for kinds 1 and 2 it is
			// AppConst.select_deck_no.
			return deck_no;
		}

		@Override
		protected void onPostExecute(Integer deck_no) {
			UtilsFunction.dismissDialog(mDialog, ActivityAddSearch.this);
			mTaskIng = false;

			// Each kind sets the refresh flags of the screens that show what changed, then the
			// activity finishes. Kinds 1 and 2 also write deck_no back to AppConst.select_deck_no.
			if(kind == 0){
				
				FragmentTabMyDeck.sUpdate = true;
				
				UtilsFunction.showToast(ActivityAddSearch.this, "단어장을 만들었습니다.", Toast.LENGTH_SHORT);
				
			}else if(kind == 1){

				AppConst.select_deck_no = deck_no;//덱
				FragmentTabMyDeck.sUpdate = true;
				FragmentMyWordChapterList.sUpdate = 1;//chapter
				
				UtilsFunction.showToast(ActivityAddSearch.this, "챕터를 만들었습니다.", Toast.LENGTH_SHORT);
			}
			else if(kind == 2){
				
				AppConst.select_deck_no = deck_no;
				FragmentTabMyDeck.sUpdate = true;
				FragmentMyWordChapterList.sUpdate = 1;//chapter
				ActivityWordList.sUpdate = true;
				
				UtilsFunction.showToast(ActivityAddSearch.this, "단어가 추가되었습니다.", Toast.LENGTH_SHORT);
			}

            finish();

			super.onPostExecute(deck_no);
		}
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
		// Result list: kind 3 plays the tapped word at once; other kinds toggle it in the
		// selection. apply runs on the main thread before execute, so the lists and the flag
		// change at once and the task only shows the overlay and redraws.
		if(parent == getBinding().lvAllSearch){//모든단어

			getBinding().tvNoneSearchWord.setVisibility(View.GONE);

			if(kind == 3){
				new SelectWordPlayListTask().execute(position);
			}else{
				if(!mTaskIng){
					if(adapterSearchWord != null){
						if(!adapterSearchWord.getItem(position).getSelect()){//선택되어 있지 않은 단어일 때
							SearchWordSelectTask task = new SearchWordSelectTask();
							task.apply(position);
							task.execute(position);
						}else{//이미 선택된 단어 일때
							SearchWordDeleteTask task = new SearchWordDeleteTask();
							task.apply(position);
							task.execute(position);
						}
					}
				}
			}
			
		}else if(parent == getBinding().lvAddSearch){//선택한 단어
			
			// Selected list: the word is removed at once by deleteSelectWord, and the task then
			// only redraws both lists behind a progress dialog.
			if(!mTaskIng){
				deleteSelectWord(position);
				new SelectWordDeleteTask().execute(position);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Drops focus and hides the keyboard whenever the activity leaves the foreground; any
		// failure here is ignored.
		try{
			getBinding().etWordSearch.clearFocus();
			if(mInputMethodManager != null){
				mInputMethodManager.hideSoftInputFromWindow(getBinding().etWordSearch.getWindowToken(), 0);
			}
		}catch(Exception e){}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// The null check covers the early finish in onCreate, where the DB was never opened.
		if(mMyWordDbManager != null) mMyWordDbManager.close();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if(resultCode == Activity.RESULT_OK){
			
			switch(requestCode){
			case 2:
				// Request 2 is the DB download dialog opened by checkWordDb.
				if(data.getStringExtra("method").equals("YES")){//다운로드 완료
					
					// select_language1 changes only when checkWordDb finds the DB, and nothing
					// here calls it again, so kind 0 with a committed language other than 0 asks
					// the user to tap the language once more.
					if(kind == 0 && select_language1 != 0){
						UtilsFunction.showToast(ActivityAddSearch.this, "단어 다운을 완료했습니다. 다시 언어를 선택해 주세요.", Toast.LENGTH_SHORT);
					}else{
						UtilsFunction.showToast(ActivityAddSearch.this, "단어 다운을 완료했습니다. 이제 검색해 보세요.", Toast.LENGTH_SHORT);
					}
				}else{//다운로드 실패
					
					// Kinds 1 to 3 cannot pick another language, so without the DB they close; the
					// failure toast is still shown.
					if(kind == 1 || kind == 2 || kind == 3){
						finish();
					}
					
					UtilsFunction.showToast(ActivityAddSearch.this, getString(R.string.info_db_down_fail), Toast.LENGTH_SHORT);
				}
				break;
			case 1:
				finish();
				break;
			case 3:
				new_name = data.getStringExtra("new_name");
				new_content = data.getStringExtra("new_content");
				image_path = data.getStringExtra("image_path");
				create_download_no = data.getIntExtra("create_download_no", 0);
				new MyWordAddTask().execute();
				break;
			case 7:
				new_name = data.getStringExtra("new_name");
				new MyWordAddTask().execute();
				break;
			}
		}
	}

	/**
	 * Puts the tapped result into the play list as a single word and opens the play screen; the
	 * result is a status code followed by the play_exam flag.
	 */
	private class SelectWordPlayListTask extends AsyncTask<Integer, Void, ArrayList<Object>> {
		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityAddSearch.this);
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Integer... strings) {

			ArrayList<Object> network = new ArrayList<>();

			// Without a network the result is -99 and true; onPostExecute then shows only the
			// connection toast.
			if(!UtilsFunction.isNetworkAvailable(ActivityAddSearch.this)){
				network.add(-99);//통신오류
				network.add(true);
				return network;
			}

			boolean play_exam = false;

			if(adapterSearchWord != null){
				Deck.SearchWord searchWord = adapterSearchWord.getItem(strings[0]);

				ArrayList<Deck.Word> wordList = new ArrayList<>();
				// The word is wrapped as a Deck.Word with its word number in the first four
				// arguments, zeros in the eight numeric arguments after the media URLs, and
				// select_language1 as its language.
				wordList.add(new Deck.Word(
						searchWord.getWordNo(),
						searchWord.getWordNo(),
						searchWord.getWordNo(),
						searchWord.getWordNo(),
						searchWord.getWordName(),
						searchWord.getWordSolution(),
						searchWord.getWordPronunciation(),
						searchWord.getWordExample(),
                        searchWord.getWordExampleRead(),
						searchWord.getWordPremiumContent(),
						searchWord.getWordImageThumbnailUrl(),
						searchWord.getWordImageBasicUrl(),
						searchWord.getWordSoundUrl(),
						0,0,0,0,0,0,0,0, select_language1,false, false
						)
				);

				// select_chapter_is_sound is forced true, so play_exam depends only on the
				// CARD_DIRECT_PLAY setting, which defaults to true.
				AppConst.select_chapter_is_sound = true;

				SharedPreferences SP = getSharedPreferences("APP_SETTING_PREF", MODE_PRIVATE);
				if(AppConst.select_chapter_is_sound && SP.getBoolean("CARD_DIRECT_PLAY", true)){
					play_exam = true;
				}

				// Position 0 and play_exam go along with the one-word list.
				mMyWordDbManager.insertPlayWordList(wordList, 0, play_exam);
			}else{
				// With no adapter nothing is written, and play_exam defaults to true.
				play_exam = true;
			}

			network.add(1);//성공
			network.add(play_exam);
			return network;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> objects) {
			UtilsFunction.dismissDialog(mDialog, ActivityAddSearch.this);
			mTaskIng = false;

			if(objects != null){
				int network = (int)objects.get(0);
				boolean play_exam = (boolean)objects.get(1);

				if(network == 1) {
					// play_exam picks ActivityPlay when true and ActivityPlayNoMp3 otherwise; both
					// get is_init_external_data false.
					ActivityWordList.sActionType = "search";

					if(play_exam){
						startActivity(new Intent(ActivityAddSearch.this, ActivityPlay.class)
								.putExtra("is_init_external_data", false));
					}else{
						startActivity(new Intent(ActivityAddSearch.this, ActivityPlayNoMp3.class)
								.putExtra("is_init_external_data", false));
					}

				}else if(network == -99) {
					UtilsFunction.showToast(ActivityAddSearch.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(objects);
		}
	}

	/**
	 * Sends the current keyword and select_language1 as a word request and returns a status code
	 * and a message, in that order.
	 */
	private class AddWordSearchNoneServer extends AsyncTask<Void, Void, ArrayList<Object>> {

		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityAddSearch.this);
			super.onPreExecute();
		}

		@Override
		protected ArrayList<Object> doInBackground(Void... params) {

			int status = -99;
			String message = "";
			ArrayList<Object> network = new ArrayList<>();
			if(!UtilsFunction.isNetworkAvailable(ActivityAddSearch.this)){
				network.add(status);
				network.add(message);
				return network;
			}

			// nameValuePairs holds the names and values the matching values at the same index, so
			// each add to one list must be paired with an add to the other.
			ArrayList<String> nameValuePairs = new ArrayList<>();

			ArrayList<Object> values = new ArrayList<>();
			JSONObject json_data = null;

			values.add("word_add_req");
			nameValuePairs.add("action");

			values.add(Integer.toString(select_language1));
			nameValuePairs.add("deck_language1");

			values.add(keyword);
			nameValuePairs.add("req_word");


			try {

				// AppJson receives the endpoint, both lists and two timeout values; its parsed
				// reply must hold a status field.
				AppJson json = new AppJson("http://api.example/do.php/", nameValuePairs, values, 5000, 10000);

				json_data = json.getJSONObject();

				// A status of 1 is success; any other value is turned into a code and message by
				// network_status_0, whose first two entries must be an int and a String.
				if(json_data.getString("status").equals("1")){
					status = 1;
				}else{
					ArrayList<Object> objects = UtilsFunction.network_status_0(ActivityAddSearch.this, json_data);
					status = (int)objects.get(0);
					message = (String)objects.get(1);
				}

			} catch (JSONException e) {
				// JSON and other failures are turned into a status code by helpers, and message
				// stays empty.
				status = UtilsFunction.httpJsonException(getClass().getSimpleName(), e.toString());
			} catch (Exception e) {
				status = UtilsFunction.httpException(getClass().getSimpleName(), e.toString(), json_data);
			}

			network.add(status);
			network.add(message);
			return network;
		}

		@Override
		protected void onPostExecute(ArrayList<Object> objects) {
			UtilsFunction.dismissDialog(mDialog, ActivityAddSearch.this);
			mTaskIng = false;

			if(objects != null){

				int network = (int)objects.get(0);
				String message = (String)objects.get(1);

				// 1 clears the search and thanks the user, 3 shows the server's message, -88 shows
				// the text from http_connect_error, -99 means no network, and any other code gives
				// a generic failure toast.
				if(network == 1) {

					getBinding().rlNoneSearch.setVisibility(View.GONE);

					clearEditWord();

					UtilsFunction.showToast(ActivityAddSearch.this, "'"+keyword+"' 요청되었습니다. 최대한 빨리 추가하겠습니다. 감사합니다.", Toast.LENGTH_SHORT);

				}else if(network == 3){
					UtilsFunction.showToast(ActivityAddSearch.this, message, Toast.LENGTH_SHORT);

				}else if(network == -88){
					String error = (String)UtilsFunction.http_connect_error(ActivityAddSearch.this, getClass().getSimpleName()).get(1);
					UtilsFunction.showToast(ActivityAddSearch.this, error, Toast.LENGTH_SHORT);

				}else if(network == -99) {
					UtilsFunction.showToast(ActivityAddSearch.this, getString(R.string.info_network_connect_fail), Toast.LENGTH_SHORT);

				}else {
					UtilsFunction.showToast(ActivityAddSearch.this, "죄송합니다. 단어 요청에 실패했습니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 내용을 남겨주세요.", Toast.LENGTH_SHORT);
				}
			}

			super.onPostExecute(objects);
		}
	}

	/**
	 * Sets search_close_click_flag before emptying the field so the TextWatcher skips this edit,
	 * then hides the results, the close icon and the request link itself.
	 */
	private void clearEditWord(){
		search_close_click_flag = true;
		getBinding().etWordSearch.setText("");
		getBinding().lvAllSearch.setVisibility(View.INVISIBLE);
		getBinding().ivSearchClose.setVisibility(View.GONE);
		getBinding().tvNoneSearchWord.setVisibility(View.GONE);
	}
	
	/**
	 * Unselects a tapped result. The work happens in apply; execute only shows the loading
	 * overlay, passes through an empty background step and redraws both lists.
	 */
	private class SearchWordDeleteTask extends AsyncTask<Integer, Void, Void>{

		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			getBinding().includeLoading.rlLoading.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Integer... params) {
			return null;
		}

		// Runs on the main thread before execute, as the lists are read and refilled there.
		Void apply(Integer... positions) {
			if(SelectWordNoArr != null && adapterSearchWord != null){

				Deck.SearchWord item = adapterSearchWord.getItem(positions[0]);

				// The row's position in the results differs from its place in the selection, so
				// indexOf finds the index in SelectWordNoArr, and that int index is removed from
				// all ten lists. With selected numbers 12, 40 and 7 and a tapped word 40, index 1
				// is removed.
				if(SelectWordNoArr.contains(item.getWordNo())){
					int position = SelectWordNoArr.indexOf(item.getWordNo());

					SelectWordNoArr.remove(position);
					SelectWordNameArr.remove(position);
					SelectWordSolutionArr.remove(position);
					SelectWordPronunciationArr.remove(position);
					SelectWordExampleArr.remove(position);
                    SelectWordExampleReadArr.remove(position);
					SelectWordPremiumContentArr.remove(position);
					SelectWordImageThumbnailArr.remove(position);
                    SelectWordImageBasicArr.remove(position);
					SelectWordSoundArr.remove(position);
					item.setSelect(false);
				}
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			getBinding().includeLoading.rlLoading.setVisibility(View.GONE);

			setSelectListUi();
			setSearchListUi();

			mTaskIng = false;

			super.onPostExecute(result);
		}
	}

	/**
	 * The first call wraps SelectWordNameArr itself in AdapterSelectWord; later calls refresh it
	 * and scroll toward the end so a newly added word comes into view.
	 */
	private void setSelectListUi(){
		if(!mIsSetAdapterSelect) {
			adapterSelectWord = new AdapterSelectWord(this, SelectWordNameArr);
			getBinding().lvAddSearch.setAdapter(adapterSelectWord);
			mIsSetAdapterSelect = true;
		}else{
			try{
				if(adapterSelectWord != null)adapterSelectWord.update(SelectWordNameArr);
				getBinding().lvAddSearch.setSelection(SelectWordNameArr.size());
			}catch(Exception e){}
		}
	}
	
	/**
	 * Adds a tapped result to the selection. apply appends the item's ten values at the end of the
	 * parallel lists and flags the item; the task then only shows the overlay and refreshes both
	 * lists.
	 */
	private class SearchWordSelectTask extends AsyncTask<Integer, Void, Void>{

		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			getBinding().includeLoading.rlLoading.setVisibility(View.VISIBLE);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Integer... params) {
			return null;
		}

		// Runs on the main thread before execute, as the lists are read and refilled there.
		Void apply(Integer... positions) {
			if(adapterSearchWord != null){

				Deck.SearchWord item = adapterSearchWord.getItem(positions[0]);

				// There is no duplicate check here; onItemClick starts this task only for items
				// whose select flag is false.
				SelectWordNoArr.add(item.getWordNo());
				SelectWordNameArr.add(item.getWordName());
				SelectWordSolutionArr.add(item.getWordSolution());
				SelectWordPronunciationArr.add(item.getWordPronunciation());
				SelectWordExampleArr.add(item.getWordExample());
                SelectWordExampleReadArr.add(item.getWordExampleRead());
				SelectWordPremiumContentArr.add(item.getWordPremiumContent());
                SelectWordImageThumbnailArr.add(item.getWordImageThumbnailUrl());
				SelectWordImageBasicArr.add(item.getWordImageBasicUrl());
				SelectWordSoundArr.add(item.getWordSoundUrl());
				item.setSelect(true);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			getBinding().includeLoading.rlLoading.setVisibility(View.GONE);

			setSearchListUi();
			setSelectListUi();

			mTaskIng = false;
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Only redraws after deleteSelectWord has already removed the word on the main thread.
	 */
	private class SelectWordDeleteTask extends AsyncTask<Integer, Void, Void>{

		@Override
		protected void onPreExecute() {
			mTaskIng = true;
			UtilsFunction.showDialog(mDialog, ActivityAddSearch.this);
			super.onPreExecute();
		}

		@Override
		protected Void doInBackground(Integer... position) {
			// The word is removed on the main thread before execute.
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			UtilsFunction.dismissDialog(mDialog, ActivityAddSearch.this);
			
			setSelectListUi();
			setSearchListUi();

			mTaskIng = false;
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Numbered list of selected word names. It keeps the list it is given, so changes to
	 * SelectWordNameArr show after notifyDataSetChanged.
	 */
	private class AdapterSelectWord extends ArrayAdapter<String> {
		private ArrayList<String> items;
		private LayoutInflater vi;
		private ViewHolderWord viewHolder;

		public AdapterSelectWord(Context context, ArrayList<String> objects) {
			super(context, R.layout.list_search_add, objects);
			this.items = objects;
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Replaces the list reference; getCount and getView read from items, not from the list
		 * held by ArrayAdapter.
		 */
		public void update(ArrayList<String> objects) {
			items = objects;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			View view = v;
			if (view == null) {
				view = vi.inflate(R.layout.list_search_add, null);
				viewHolder = new ViewHolderWord();
				viewHolder.tvNum = (TextView) view.findViewById(R.id.tv_num);
				viewHolder.tvWordName = (TextView) view.findViewById(R.id.tv_word_name);
				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolderWord) view.getTag();
			}

			if (viewHolder != null) {
				
				// Numbers are 1-based: row 0 shows 1.
				viewHolder.tvNum.setText(Integer.toString(position+1));
				viewHolder.tvWordName.setText(items.get(position));
			}
			return view;
		}
	}
	
	/**
	 * Result rows with selection colours and keyword highlighting. getItem and getCount read
	 * items, the list last given to update, so positions from onItemClick index the current
	 * results.
	 */
	private class AdapterSearchWord extends ArrayAdapter<Deck.SearchWord> {
		private ArrayList<Deck.SearchWord> items;
		private LayoutInflater vi;
		private ViewHolderWord viewHolder;

		public AdapterSearchWord(Context context, ArrayList<Deck.SearchWord> objects) {
			super(context, R.layout.list_search_word, objects);
			this.items = objects;
			vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		
		public void update(ArrayList<Deck.SearchWord> objects) {
			items = objects;
			notifyDataSetChanged();
		}

		/**
		 * Returns the adapter's own list, so setSelect calls on its items change what the next
		 * redraw shows.
		 */
		public ArrayList<Deck.SearchWord> getItemAll(){
			return items;
		}

		@Override
		public Deck.SearchWord getItem(int i){
			return items.get(i);
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public View getView(int position, View v, ViewGroup parent) {
			View view = v;
            
			if (view == null) {
				view = vi.inflate(R.layout.list_search_word, null);
				viewHolder = new ViewHolderWord();
				viewHolder.tvWordName = (TextView) view.findViewById(R.id.tv_word_name);
				viewHolder.tvWordPronunciation = (TextView) view.findViewById(R.id.tv_word_pronunciation);
				viewHolder.tvWordSolution = (TextView) view.findViewById(R.id.tv_word_solution);
				viewHolder.rlWordSearch = (RelativeLayout) view.findViewById(R.id.rl_word_search);

				// kind is fixed for the activity, so setting the pressed-state background only
				// when a row is inflated is enough; recycled views keep it.
				if(kind == 3)viewHolder.rlWordSearch.setBackgroundResource(R.drawable.bg_list_on_off);

				view.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolderWord) view.getTag();
			}

			if (viewHolder != null) {

				// Outside kind 3 the row colour is set on every bind, so a recycled view never
				// keeps another word's selection colour.
				if(kind != 3){
					if(items.get(position).getSelect()){//선택한 것
						viewHolder.rlWordSearch.setBackgroundColor(ContextCompat.getColor(ActivityAddSearch.this, R.color.title_1d00b2ca));
					}else{
						viewHolder.rlWordSearch.setBackgroundColor(ContextCompat.getColor(ActivityAddSearch.this, R.color.white));
					}
				}

                // With no keyword the row shows plain name and solution and hides pronunciation.
                if(keyword == null || keyword.length() <= 0){//빈스트링이거나 없으면
					
					viewHolder.tvWordPronunciation.setVisibility(View.GONE);
					viewHolder.tvWordName.setText(items.get(position).getWordName());//이름
					viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());//뜻

				}else{
					
					if(!mIsHangul){//한글 아닐 때
								
						//중국어, 일본어
						if(select_language1 == 1 || select_language1 == 3){//발음 쓰는 거
							viewHolder.tvWordPronunciation.setVisibility(View.VISIBLE);
							viewHolder.tvWordName.setText(items.get(position).getWordName());//이름
                            
							// Offsets are found in lowercased copies and applied to the original
							// text: Hello World with keyword wor colours characters 6 to 9. Any
							// exception, such as a null field, falls back to plain text.
							try{
								String solution_lower_case = items.get(position).getWordSolution().toLowerCase();
								int start = solution_lower_case.indexOf(keyword.toLowerCase());
							
								if(start != -1){
									Spannable span = new SpannableStringBuilder(items.get(position).getWordSolution());
									span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityAddSearch.this, R.color.title)), start, start+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									viewHolder.tvWordSolution.setText(span);//뜻
								}else{
									viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());//뜻
								}
							
								String pronunciation_lower_case = items.get(position).getWordPronunciation().toLowerCase();
								int start_pro = pronunciation_lower_case.indexOf(keyword.toLowerCase());
							
								if(start_pro != -1){
									Spannable span = new SpannableStringBuilder(items.get(position).getWordPronunciation());
									span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityAddSearch.this, R.color.title)), start_pro, start_pro+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
									viewHolder.tvWordPronunciation.setText(span);//발음
								}else{
									viewHolder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());//발음
								}
							
							}catch(Exception e){
								viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());//뜻
								viewHolder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());
							}
								
						}else{//그외 나라
							
							viewHolder.tvWordPronunciation.setVisibility(View.GONE);
							try{
								// For these languages the results begin with the keyword, ignoring
								// case, so the first keyword.length() characters are coloured
								// without searching; if the span runs past the name, the catch
								// shows it plain.
								Spannable span = new SpannableStringBuilder(items.get(position).getWordName());
								span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityAddSearch.this, R.color.title)), 0, keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								viewHolder.tvWordName.setText(span);//이름
								
							}catch(Exception e){
								viewHolder.tvWordName.setText(items.get(position).getWordName());//이름
							}
							viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());//뜻
						}
					}else{//한글
						
						viewHolder.tvWordName.setText(items.get(position).getWordName());//이름

						try{
							// Hangul has no case, so indexOf runs on the original solution text.
							int start = items.get(position).getWordSolution().indexOf(keyword);
							if(start != -1){
								Spannable span = new SpannableStringBuilder(items.get(position).getWordSolution());
								span.setSpan(new ForegroundColorSpan(ContextCompat.getColor(ActivityAddSearch.this, R.color.title)), start, start+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
								viewHolder.tvWordSolution.setText(span);
							}else{
								viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());
							}
						}catch(Exception e){
							viewHolder.tvWordSolution.setText(items.get(position).getWordSolution());
						}
						
						// Pronunciation is shown only for languages 1 and 3, as in the other
						// branch.
						if(select_language1 == 1 || select_language1 == 3){
							viewHolder.tvWordPronunciation.setVisibility(View.VISIBLE);
							viewHolder.tvWordPronunciation.setText(items.get(position).getWordPronunciation());//발음	
						}else{
							viewHolder.tvWordPronunciation.setVisibility(View.GONE);
						}
					}
				}
				
				if(select_no == position){
					select_no = -99;
				}
			}
			return view;
		}
	}

	/**
	 * Shared by both adapters: AdapterSelectWord fills only tvNum and tvWordName, and
	 * AdapterSearchWord uses the other fields.
	 */
	private class ViewHolderWord{

		private TextView tvWordName;
		private TextView tvWordSolution;
		private TextView tvWordPronunciation;
		private TextView tvNum;
		private RelativeLayout rlWordSearch;
	}

	/**
	 * Language 1 gets its own hint string; every other language shares the default.
	 */
	private void changeHint() {

		if(select_language1 == 1){//중국어

			getBinding().etWordSearch.setHint(getString(R.string.word_search_hint_china));

		}else{//그 외

			getBinding().etWordSearch.setHint(getString(R.string.word_search_hint));
		}
	}

	/**
	 * Volume keys adjust the music stream and show the system volume UI; back goes through
	 * checkFinish. The default case also returns true, so every other key is consumed here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_VOLUME_UP:
				AudioManager audio_up = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audio_up.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
				return true;

			case KeyEvent.KEYCODE_VOLUME_DOWN:
				AudioManager audio_down = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
				audio_down.adjustStreamVolume(AudioManager.STREAM_MUSIC,AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
				return true;

			case KeyEvent.KEYCODE_BACK:
				checkFinish();
				return true;

			default:
				return true;
		}
	}

	/**
	 * Layout from which the ActivityAddSearchBinding class is generated.
	 */
	@Override
	protected int getLayoutResId() {
		return R.layout.activity_add_search;
	}
}
