/*
 * Lets the user type a list of word and solution pairs and save them to the local word database,
 * in one of four modes taken from the "kind" extra: a new deck, a new chapter in the selected
 * deck, new words in the selected chapter, or editing that chapter's words. On start,
 * WordInputListTask builds the rows (loading the chapter's stored words in mode 3, reusing the
 * static sItemsWord when it holds rows, else one blank row) and binds them to AdapterWordList.
 * Tapping a row opens the word editor, whose result comes back through onActivityResult into
 * setWordData, which writes the fields into that row and may append a blank row. The finish button
 * runs getLastListTask to count usable rows, then either asks for a deck or chapter name first
 * (request codes 3 and 7) or goes straight to MyWordAddTask, which writes deck, chapter and word
 * rows and closes the screen. The taskIng flag, set by each task, blocks header clicks and
 * repeated saves while a task runs.
 */
package com.obnevan.amgigorae.create;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.media.AudioManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.obnevan.amgigorae.ActivityIntro;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.baseActivity.BaseDataBindingAppCompatActivity;
import com.obnevan.amgigorae.databinding.ActivityAddInputBinding;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.libraryCustom.CustomProgressDialog;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.DateParser;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// AKA 단어 직접 만들기
public class ActivityAddInput extends BaseDataBindingAppCompatActivity<ActivityAddInputBinding> implements View.OnClickListener {
    /**
     * Points at the live instance; onDestroy clears it only when it still refers to this instance,
     * so a newer instance that has already set it keeps its value.
     */
    public static Context sContext;

    /**
     * Shown in every task's onPreExecute and dismissed in its onPostExecute.
     */
    private CustomProgressDialog mDialog;
    /**
     * Name from the naming screens: a deck name via request 3 or a chapter name via request 7;
     * read by MyWordAddTask for the deck or chapter row.
     */
    private String new_name = "";
    /**
     * Deck description, set only by the request 3 result and written to deck_content in mode 0.
     */
    private String new_content = "";
    /**
     * Empty means the new deck gets empty image fields; any other value makes MyWordAddTask build
     * image names from create_download_no.
     */
    private String image_path = "";
    /**
     * Deck the words are stored under: 0 in mode 0 until insertMyDeck returns the new deck's
     * number, otherwise AppConst.select_deck_no as read by WordInputListTask.
     */
    private int tmp_deck_no = 0;
    /**
     * Base for numbering new rows; a new row gets last_word_no + add_count.
     */
    private int last_word_no = 0;
    /**
     * Number of blank rows added since last_word_no was set; set back to 0 when a saved list is
     * resumed from sItemsWord.
     */
    private int add_count = 0;
    /**
     * Screen mode from the intent, default 0; a value outside 0..3 leaves empty deck, content and
     * chapter names in MyWordAddTask.
     */
    private int kind = 0;
    /**
     * Download number from the deck-creation screen; MyWordAddTask replaces a 0 with a time-based
     * value from DateParser before storing the deck.
     */
    private int create_download_no = 0;

    /**
     * Created in WordInputListTask.onPostExecute; stays null until that task finishes, and the
     * code that reads it checks for null in several places.
     */
    private AdapterWordList adapter_word_list;
    /**
     * Index of the row being edited; getView draws its divider line in the highlight colour and
     * setWordData moves it for "continue" edits.
     */
    private int select_no = 0;  //문제 번호

    /**
     * Holds the very list the adapter wraps (same reference, set in WordInputListTask and in
     * addItem and deleteItem), so unsaved input outlives this activity and is reused on the next
     * open.
     */
    public static ArrayList<Deck.InputWordList> sItemsWord; //비디오에서 사용.

    /**
     * Set true in each task's onPreExecute and false in its onPostExecute; onClick and the save
     * branches of onActivityResult do nothing while it is true.
     */
    private boolean taskIng = false;

    /**
     * Layout resource inflated by the data-binding base class, which supplies getBinding().
     */
    @Override
    protected int getLayoutResId() {    //BaseBindingActivity
        return R.layout.activity_add_input;
    }


    /**
     * Sets up click and scroll listeners and starts WordInputListTask; the list and adapter exist
     * only after that task finishes.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When ActivityIntro.sAppDown is false, the screen closes at once with no transition and
        // none of the setup below runs.
        if (!ActivityIntro.sAppDown) {   //appDownDialog가 표시되었으면...
            finish();
            overridePendingTransition(0, 0);
            return;
        }
        sContext = ActivityAddInput.this;
        mDialog = CustomProgressDialog.buildDialog(this);

        getBinding().tvAddList.setOnClickListener(this);
        getBinding().ivTopMove.setOnClickListener(this);
        getBinding().rlBack.setOnClickListener(this);

        // Lets child views inside each row take focus, which the name, solution and delete
        // TextViews need to get their own click listeners.
        getBinding().lvInput.setItemsCanFocus(true);//주의 textView의 click 이벤트와 충돌난다.

        // A missing extra falls back to 0, which is the new-deck mode.
        kind = getIntent().getIntExtra("kind", 0);  //0: 단어장 만들기, 1: 챕터 만들기, 2: 단어 추가하기, 3: 단어 수정
        //스크롤 이동 버튼 보이기
        getBinding().lvInput.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The scroll-to-top button shows once the first visible row is past index 0 and
                // hides again at the top.
                if (firstVisibleItem > 0) {
                    getBinding().ivTopMove.setVisibility(View.VISIBLE);
                } else {
                    getBinding().ivTopMove.setVisibility(View.GONE);
                }
            }
        });

        //데이타 가져와서 리스트 표시.
        new WordInputListTask().execute();
    }

    @Override
    protected void onDestroy() {
        // Compares by reference so a later instance's value is not cleared by an older instance
        // being destroyed.
        if (sContext == ActivityAddInput.this) {
            sContext = null;
        }
        super.onDestroy();
    }

    /**
     * Handles the header back button, the scroll-to-top button and the finish button; the hardware
     * back key goes through onKeyDown instead and is not blocked by taskIng.
     */
    @Override
    public void onClick(View view) {
        if (taskIng) return; //task 작동 중일때는 return 해버린다.

        switch (view.getId()) {
            case R.id.rl_back: // 왼쪽 상단 엑스버튼
                checkFinish();  // finish 하기 전에 체크
                break;
            case R.id.iv_top_move: //스크롤 이동 버튼
                getBinding().lvInput.setSelection(0);    //첫 item으로 이동
                break;

            case R.id.tv_add_list:
                // Counts usable rows first; the task then picks the next step from kind.
                new getLastListTask().execute();
                break;
        }
    }

    //리스트 확인을 버튼 눌러서 들어온 것이 아니니 가능한지 검토후  finish()실행
    private void checkFinish() {
        // getCount includes rows marked deleted, because deleteItem only toggles a flag, so the
        // direct finish happens only with no adapter or a list with no rows at all; otherwise a
        // confirmation dialog opens, and its OK result (request 1) closes the screen.
        if (adapter_word_list != null) {
            if (adapter_word_list.getCount() == 0) {   //모든 리스트가 삭제된 상태
                finish();
            } else {
                Intent intent = new Intent(ActivityAddInput.this, ActivityDialogTwoButton.class);
                intent.putExtra("kind", 23);    //직접 입력중입니다. 그만하시겠습니까?
                startActivityForResult(intent, 1);
            }
        } else {
            finish();
        }
    }

    /**
     * Builds the WHERE text from the selected deck and chapter in AppConst plus this word_no, all
     * integers; called only from MyWordAddTask in mode 3 for rows that were blanked or marked
     * deleted.
     */
    private void deleteWordDb(MyWordDb mMyWordDbManager, int word_no) {
        //word 테이블 데이터 삭제
        String where = "deck_no=" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " AND word_no=" + word_no;
        mMyWordDbManager.deleteDataFromDB("word",  where);
    }

    /**
     * Opens the editor prefilled with row select_no under request 2; its result reaches
     * setWordData through onActivityResult.
     */
    private void wordPopEdit() {
        //단어 수정 화면 띄우기
        Deck.InputWordList item = adapter_word_list.getItem(select_no);
        Intent intent = new Intent(ActivityAddInput.this, ActivityEditWord.class);
        intent.putExtra("word_name", item.getWordName());
        intent.putExtra("word_solution", item.getWordSolution());
        intent.putExtra("word_pronunciation", item.getWordPronunciation());
        intent.putExtra("word_example", item.getWordExample());
        intent.putExtra("word_example_read", item.getWordExampleRead());
        intent.putExtra("select_no", select_no);
        intent.putExtra("is_next_edit", true);
        startActivityForResult(intent, 2);
    }

    /**
     * Appends one blank row only when select_no_value is the last index and that last row has a
     * name or a solution. Example: 3 rows, last_word_no 10, add_count 1, tapping index 2 with
     * text: add_count becomes 2 and the new row gets word_no 12.
     */
    private void addWordList(int select_no_value) {
        // 이미 마지막 item이면 새로 추가하기 않고 Return.
        if (select_no_value >= adapter_word_list.getCount()) return;

        // 마지막 item에서 단어명, 해설명 공백 있는지 체크
        Deck.InputWordList item = adapter_word_list.getItem(adapter_word_list.getCount() -1);
        // A last row with both fields empty already serves as the entry row, so no second blank
        // row is added after it.
        if (item.getWordName().length() == 0 && item.getWordSolution().length() == 0) return;

        if (select_no_value == (adapter_word_list.getCount() -1)) { //argument와 마지막 아이템이 같다면, 새로 추가 시킨다.
            add_count++;
            int new_word_no = last_word_no + add_count;     //마지막 번호 + 추가된 횟수 = 지금 추가할 번호.
            Deck.InputWordList mWordList = new Deck.InputWordList(0, new_word_no, "", "", "", "", "", false);
            adapter_word_list.addItem(mWordList);
            // This label counts every row, including those marked deleted, whereas deleteItem's
            // label subtracts the marked ones.
            getBinding().tvInfo.setText(Integer.toString(adapter_word_list.getCount()) + " 단어");
        }
    }

    //액티비티 시작
    private class getLastListTask extends AsyncTask<Void, Void, Void> {
        /**
         * Rows with a name or solution that are not marked deleted; zero stops the save with a
         * toast.
         */
        int wordTotalCount = 0;

        @Override
        protected void onPreExecute() {
            //키보드 내린다.
            getBinding().lvInput.clearFocus();
            // Blocks header clicks until onPostExecute, so the finish button cannot start a second
            // count while this one runs.
            taskIng = true; //task 작동 ing. 버튼 작동 금지
            UtilsFunction.showDialog(mDialog, ActivityAddInput.this);
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // A row counts if either field has text and it is not marked deleted. Example:
            // ("a","b"), ("","") and a deleted ("c","d") give 1.
            if (adapter_word_list != null) {
                ArrayList<Deck.InputWordList> allList = new ArrayList<>();
                allList = adapter_word_list.getItemAll();
                for (int i = 0; i < allList.size(); i++) {
                    // 단어가 없는 item은 제외
                    if (allList.get(i).getWordName().length()== 0 && allList.get(i).getWordSolution().length() == 0);
                    // 삭제 item도 제외
                    else if (allList.get(i).getIsDelete() == false){
                        wordTotalCount++;
                    }
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            taskIng = false; //task 종료
            UtilsFunction.dismissDialog(mDialog, ActivityAddInput.this);

            // With no usable row, only a toast is shown and nothing is written; the user stays on
            // the list.
            if (wordTotalCount <= 0) {
                UtilsFunction.showToast(ActivityAddInput.this, getString(R.string.info_add_input_no_word), Toast.LENGTH_SHORT);
                return;
            }
            //단어장 만들기 화면 -> 단어장 이름 만들기 화면
            if (kind == 0) {
                // Mode 0 first collects deck name, description, image path and download number;
                // the request 3 result then starts MyWordAddTask.
                Intent intent = new Intent(ActivityAddInput.this, ActivityMyWordCreate.class);   //단어장 만들기 화면
                intent.putExtra("kind", 1);
                startActivityForResult(intent, 3);

            }
            //챕터 만들기 화면 -> 챕터 이름 만들기 화면
            else if (kind == 1) {
                // Mode 1 first asks for the chapter name; the request 7 result then starts
                // MyWordAddTask.
                Intent intent = new Intent(ActivityAddInput.this, ActivityDialogEditNewName.class);
                intent.putExtra("kind", 3); //챕터 만들기
                startActivityForResult(intent, 7);
            }
            //직접 추가하기 화면 -> 새로운 단어 추가 다됐습니다.    /    수정 화면에서는 -> 수정 완료 안내 화면
            else if (kind == 2 || kind == 3) {
                if (!taskIng) { // task 작동 중일 때 못들어오게
                    // Modes 2 and 3 need no name, so they save straight away into the selected
                    // chapter.
                    new MyWordAddTask().execute();
                }
            }

            super.onPostExecute(unused);
        }
    }

    /**
     * Writes the session to the database in a fixed order: the deck row in mode 0, then the
     * chapter row in modes 0 and 1, then the kept word rows, and reports 1 once all steps have
     * run.
     */
    private class MyWordAddTask extends AsyncTask<Void, Void, Integer> {
        @Override
        protected void onPreExecute() {
            taskIng = true; //task 작동 ing. 버튼 작동 금지
            UtilsFunction.showDialog(mDialog, ActivityAddInput.this);
            super.onPreExecute();
        }

        /**
         * Opens its own MyWordDb and closes it after the word insert; rows dropped by the filter
         * below are deleted from the database in mode 3 only.
         */
        @Override
        protected Integer doInBackground(Void... voids) {   //결과 1: 성공
            MyWordDb mMyWordDbManager = new MyWordDb(ActivityAddInput.this);
            Integer result = 0; //결과 1: 성공

            //word 테이블 생성.
            mMyWordDbManager.tbReCreate_if_exist("word");
            // tbReCreate_if_exist runs for word and word_index before any write, and for deck and
            // chapter just before those inserts.
            mMyWordDbManager.tbReCreate_if_exist("word_index");

            String tmp_deck_name;
            String tmp_deck_content;
            String tmp_chapter_name;
            // Chosen per mode: 1 for a new deck, the deck's last chapter number plus one for a new
            // chapter (last 4 gives 5), and the selected chapter for adding or editing; any other
            // kind keeps 0.
            int current_chapter_no = 0;

            //단어장 만들기에서 들어왔을때.
            if (kind == 0) {
                current_chapter_no = 1;
                tmp_deck_name = new_name;
                tmp_deck_content = new_content;
                tmp_chapter_name = "Chapter 1";

            }
            //챕터 만들기에서
            else if (kind == 1) {
                current_chapter_no = UtilsFunction.getLastChapterNo(ActivityAddInput.this, mMyWordDbManager, tmp_deck_no);
                // Adds one to the last chapter number so the new chapter follows the existing
                // ones.
                current_chapter_no++;
                tmp_deck_name = AppConst.select_deck_name;
                tmp_deck_content = AppConst.select_deck_content;
                tmp_chapter_name = new_name; //추가된 새로운 chapter_name
            }
            //단어 추가하기
            else if (kind == 2) {
                current_chapter_no = AppConst.select_chapter_no;
                tmp_deck_name = AppConst.select_deck_name;
                tmp_deck_content = AppConst.select_deck_content;
                tmp_chapter_name = AppConst.select_chapter_name;
            }
            //단어 수정
            else if (kind == 3) {
                current_chapter_no = AppConst.select_chapter_no;
                tmp_deck_name = AppConst.select_deck_name;
                tmp_deck_content = AppConst.select_deck_content;
                tmp_chapter_name = AppConst.select_chapter_name;
            } else {
                tmp_deck_name = "";
                tmp_deck_content = "";
                tmp_chapter_name = "";
            }

            //deck 만들기
            if (kind == 0) {
                //deck 테이블 생성.
                mMyWordDbManager.tbReCreate_if_exist("deck");
                // Deck row values; the deck number itself is not put here, and insertMyDeck
                // returns the number it assigns.
                HashMap<String, Object> map_deck = new HashMap<>();
                //tmp_deck_no가 0이면, 마지막 번호로 추가된다.
                map_deck.put("deck_name", tmp_deck_name);
                map_deck.put("deck_content", tmp_deck_content);

                // An empty image path stores empty strings for the three image fields; otherwise
                // each name comes from create_download_no with the "thumbnail", "basic" or "blur"
                // variant.
                if (image_path.length() == 0) {
                    map_deck.put("deck_image_thumbnail_url", "");
                    map_deck.put("deck_image_basic_url", "");
                    map_deck.put("deck_image_blur_url", "");
                } else {
                    map_deck.put("deck_image_thumbnail_url", UtilsFunction.getMyWordImageName(create_download_no, "thumbnail", "db"));
                    map_deck.put("deck_image_basic_url", UtilsFunction.getMyWordImageName(create_download_no, "basic", "db"));
                    map_deck.put("deck_image_blur_url", UtilsFunction.getMyWordImageName(create_download_no, "blur", "db"));
                }

                map_deck.put("chapter_no_select", 0);
                map_deck.put("speaker_no_all", "");
                map_deck.put("speaker_no_select", 0);
                map_deck.put("image_support", 0);

                //AKA 그룹수강 전용 항목.
                map_deck.put("group_no", 0);
                // A download number of 0 (no value from the naming screen) is replaced by a
                // time-based one before it is stored.
                if (create_download_no == 0)
                    create_download_no = DateParser.getCurrentTime_download_no_create();

                map_deck.put("download_no", create_download_no);
                map_deck.put("language1", 99);
                map_deck.put("language2", 0);
                map_deck.put("create_type", 2);     //1:음성, 2:직접입력
                map_deck.put("pay_type", 0);
                map_deck.put("latest_study", DateParser.getCurrentTime_download_no_create());
                map_deck.put("last_study_position", 0);
                //새로운 단어장 임시로 숫자 부여함.
                map_deck.put("new_deck", 1);
                //deck에 중요한 것. map_deck 에서 deck_no를 가져온다.
                tmp_deck_no = mMyWordDbManager.insertMyDeck(ActivityAddInput.this, map_deck, mMyWordDbManager);
            }

            //chapter 만들기
            if (kind == 0 || kind == 1) {
                // The chapter row is tied to tmp_deck_no, which in mode 0 is the number
                // insertMyDeck just returned, so the deck insert has to come first.
                mMyWordDbManager.tbReCreate_if_exist("chapter");
                HashMap<String, Object> map_chapter = new HashMap<>();
                map_chapter.put("deck_no", tmp_deck_no);
                map_chapter.put("chapter_no", current_chapter_no); //chapter_no
                map_chapter.put("chapter_name", tmp_chapter_name);
                map_chapter.put("word_no_select", 0);
                map_chapter.put("open", 1);

                mMyWordDbManager.insertMyChapter(ActivityAddInput.this, map_chapter, mMyWordDbManager);
            }

            //단어 추가
            ArrayList<Deck.InputWordList> allList = new ArrayList<>();
            // Without an adapter the list stays empty, and insertInputWord receives no words.
            if (adapter_word_list != null) {
                allList = adapter_word_list.getItemAll();
            }
            ArrayList<Deck.InputWordList> tmpAllList = new ArrayList<>();
            // Because && binds tighter than ||, a row is dropped when both fields are empty, or
            // when it is marked deleted whatever its text.
            for (int i = 0; i < allList.size(); i++) {
                // 단어가 없는 item은 제외
                if (allList.get(i).getWordName().length()== 0 && allList.get(i).getWordSolution().length() == 0 || allList.get(i).getIsDelete()) {
                    //단어 수정일 경우, Db에서 삭제
                    if (kind == 3) {
                        deleteWordDb(mMyWordDbManager, allList.get(i).getWordNo());
                    }
                }
                else {
                    // Kept rows keep their word_no, so new rows use the numbers handed out from
                    // last_word_no.
                    tmpAllList.add(allList.get(i));
                }
            }

            //Db 저장 후 db close
            mMyWordDbManager.insertInputWord(ActivityAddInput.this, tmp_deck_no, current_chapter_no, tmpAllList, mMyWordDbManager);
            // The database is closed only after the deck, chapter and word writes, all of which
            // share this one MyWordDb instance.
            mMyWordDbManager.close();

            // Set once every call above has returned; MyWordAddTask.onPostExecute treats any other
            // value or null as an error.
            result = 1;
            return result;
        }

        @Override
        protected void onPostExecute(Integer result) {
            taskIng = false; //task 종료
            UtilsFunction.dismissDialog(mDialog, ActivityAddInput.this);

            // Success sets refresh flags for the screens that show decks, chapters or words, shows
            // a toast per mode and closes this screen; otherwise an error toast shows and the list
            // stays for another try.
            if (result != null) {
                if (result == 1) { //성공
                    //단어장 만들기일 때.
                    if (kind == 0) {
                        //my_deck 불러오는 task에도 추가.
                        FragmentTabMyDeck.sUpdate = true;
                        //내 단어장 추가되었습니다.
                        UtilsFunction.showToast(ActivityAddInput.this, "단어장을 만들었습니다.", Toast.LENGTH_SHORT);
                    }
                    //챕터 만들기일 때.
                    else if (kind == 1) {
                        // In modes 1 to 3, tmp_deck_no was read from AppConst.select_deck_no by
                        // WordInputListTask, so this writes back the same deck.
                        AppConst.select_deck_no = tmp_deck_no;
                        //select_deck은 기존 것 그대로.
                        FragmentMyWordChapterList.sUpdate = 1;  //chpater 보여주는 page가 여러개 들어있는 tab을 update.
                        UtilsFunction.showToast(ActivityAddInput.this, "챕터를 만들었습니다.", Toast.LENGTH_SHORT);
                    }
                    //단어 추가일 때.
                    else if (kind == 2) {
                        AppConst.select_deck_no = tmp_deck_no;
                        //select_deck은 기존 것 그대로.
                        FragmentMyWordChapterList.sUpdate = 1;  //chpater 보여주는 page가 여러개 들어있는 tab을 update.
                        // Raised only for adding and editing words, the modes that change an
                        // existing chapter's word list.
                        ActivityWordList.sUpdate = true;        //필요하다면 word_list도 update 시켜준다.
                        UtilsFunction.showToast(ActivityAddInput.this, "단어가 추가되었습니다.", Toast.LENGTH_SHORT);
                    }
                    //단어 수정일 때.
                    else if (kind == 3) {
                        AppConst.select_deck_no = tmp_deck_no;
                        //select_deck은 기존 것 그대로.
                        FragmentMyWordChapterList.sUpdate = 1;  //chpater 보여주는 page가 여러개 들어있는 tab을 update.
                        ActivityWordList.sUpdate = true;        //필요하다면 word_list도 update 시켜준다.
                        //내 단어장 수정되었습니다.
                        UtilsFunction.showToast(ActivityAddInput.this, "편집을 완료했습니다.", Toast.LENGTH_SHORT);
                    }
                    //액티비티 종료
                    finish();

                } else {   //에러
                    //죄송합니다. 단어 직접 추가 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 남겨주세요.
                    UtilsFunction.showToast(ActivityAddInput.this, "죄송합니다. 단어 직접 추가 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
                }
            } else {
                UtilsFunction.showToast(ActivityAddInput.this, "죄송합니다. 단어 직접 추가 오류입니다. 다시 시도해 주세요. 지속적으로 발생한다면 1:1문의에 남겨주세요.", Toast.LENGTH_SHORT);
            }

            super.onPostExecute(result);
        }
    }

    /**
     * Builds the starting rows and the deck and word numbering base, then binds them to a new
     * AdapterWordList.
     */
    private class WordInputListTask extends AsyncTask<Void, Void, ArrayList<Deck.InputWordList>> {
        @Override
        protected void onPreExecute() {
            taskIng = true; //task 작동 ing. 버튼 작동 금지
            UtilsFunction.showDialog(mDialog, ActivityAddInput.this);
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Deck.InputWordList> doInBackground(Void... voids) {
            ArrayList<Deck.InputWordList> resultList = new ArrayList<>();
            // Mode 0 has no deck yet, so the deck number is 0 and last_word_no stays at its
            // initial 0.
            if (kind == 0) {
                tmp_deck_no = 0;
            } else if (kind == 1) {
                tmp_deck_no = AppConst.select_deck_no;
                // New rows in an existing deck are numbered after the deck's last word number.
                last_word_no = UtilsFunction.getMyWordLastWordNo(ActivityAddInput.this, tmp_deck_no);
            } else if (kind == 2) {
                tmp_deck_no = AppConst.select_deck_no;
                last_word_no = UtilsFunction.getMyWordLastWordNo(ActivityAddInput.this, tmp_deck_no);
            }
            //시작부터 단어 목록 보이기
            else if (kind == 3) {
                tmp_deck_no = AppConst.select_deck_no;
                last_word_no = UtilsFunction.getMyWordLastWordNo(ActivityAddInput.this, tmp_deck_no);

                // Mode 3 loads the selected chapter's stored words so they can be edited.
                MyWordDb mMyWordDbManager = new MyWordDb(ActivityAddInput.this);
                List<Bundle> datas;

                ArrayList<String> arrayColumn = new ArrayList<String>();
                arrayColumn.add("_id");
                arrayColumn.add("word_no");
                arrayColumn.add("word_name");
                arrayColumn.add("word_solution");
                arrayColumn.add("word_pronunciation");
                arrayColumn.add("word_example");
                arrayColumn.add("word_example_read");

                // The selection text also carries the ordering by show_order then _id, next to the
                // deck and chapter filter.
                String selection = "deck_no =" + AppConst.select_deck_no + " AND chapter_no=" + AppConst.select_chapter_no + " ORDER BY show_order ASC, _id ASC";
                datas = mMyWordDbManager.getDataFromDB("word", arrayColumn, selection);
                mMyWordDbManager.close();

                // _id and word_no come back as strings and are parsed; text that is not a number
                // throws NumberFormatException.
                int data_size = datas.size();
                for (int i = 0; i < data_size; i++) {
                    Deck.InputWordList userInputWord = null;
                    int _id =  Integer.parseInt((datas.get(i).getString(arrayColumn.get(0))));
                    int word_no =  Integer.parseInt((datas.get(i).getString(arrayColumn.get(1))));
                    String word_name = datas.get(i).getString(arrayColumn.get(2));
                    String word_solution = datas.get(i).getString(arrayColumn.get(3));
                    String word_pronunciation = datas.get(i).getString(arrayColumn.get(4));
                    String word_example_write = datas.get(i).getString(arrayColumn.get(5));
                    String word_example_read = datas.get(i).getString(arrayColumn.get(6));
                    // Loaded rows start unmarked, so they are kept on save unless the user blanks
                    // or marks them.
                    userInputWord = new Deck.InputWordList(_id, word_no, word_name, word_solution, word_pronunciation, word_example_write, word_example_read, false);
                    resultList.add(userInputWord);
                }
            }
            //입력 중이던 목록이 있으면 그대로 이어서 사용, 없으면 빈 item 하나로 새로 시작
            if (sItemsWord != null && sItemsWord.size() > 0) {
                //마지막 item의 단어 번호를 기준 번호로 사용
                last_word_no = sItemsWord.get(sItemsWord.size() - 1).getWordNo();
                // Resuming from sItemsWord numbers from its last row: a last word_no of 15 with
                // add_count 0 gives the next added row 16; rows loaded above in mode 3 are not
                // used in this branch.
                add_count = 0;
                return sItemsWord;
            } else {
                add_count++;
                // Starting fresh with add_count 0 gives one blank row numbered last_word_no + 1,
                // e.g. 21 when the deck's last word is 20.
                int new_word_no = last_word_no + add_count;     //마지막 번호 + 추가된 횟수 = 지금 추가할 번호.
                Deck.InputWordList mWordList = new Deck.InputWordList(0, new_word_no, "", "", "", "", "", false);
                resultList.add(mWordList);
                return resultList;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Deck.InputWordList> result_list) {
            taskIng = false; //task 종료
            UtilsFunction.dismissDialog(mDialog, ActivityAddInput.this);
            //데이타를 정상적으로 가져왔다면.
            if (result_list != null) {
                // Modes 0 and 1 label the button "next" because a naming step follows; modes 2 and
                // 3 label it "done".
                if (kind == 0) {
                    getBinding().tvTitle.setText("단어장 만들기");
                    getBinding().tvAddList.setText("다음");
                } else if (kind == 1) {
                    getBinding().tvTitle.setText("챕터 만들기");
                    getBinding().tvAddList.setText("다음");
                } else if (kind == 2) {
                    getBinding().tvTitle.setText("단어 추가");
                    getBinding().tvAddList.setText("완료");
                }
                //시작부터 단어 목록 보이기
                else if (kind == 3) {
                    getBinding().tvTitle.setText("단어 추가");
                    getBinding().tvAddList.setText("완료");
                }
                //입력하고 있는 item이 있다면. 저장해 놓은 static 값 가져와서 리스트화
                sItemsWord = new ArrayList<>();
                // The static field and the adapter wrap the same list, so later edits, additions
                // and delete marks show in sItemsWord without copying.
                sItemsWord = result_list;

                //리스트 작성
                adapter_word_list = new AdapterWordList(ActivityAddInput.this, result_list);
                getBinding().lvInput.setAdapter(adapter_word_list);

                if (adapter_word_list != null) {
                    adapter_word_list.notifyDataSetChanged();

                    //단어 수정에서 넘어왔다면,
                    if (kind == 3) {
                        // Index size is one past the last row, which scrolls an edit session to
                        // the end of the loaded words.
                        getBinding().lvInput.setSelection(result_list.size());  //result_list.size() index는 마지막 순서 + 1 값에 해당
                        getBinding().ivTopMove.setVisibility(View.VISIBLE);
                    }
                }

                // Counts every row returned, including the trailing blank or resumed rows.
                getBinding().tvInfo.setText(Integer.toString(result_list.size()) + " 단어");
            }
            //데이타를 가져오기 실패
            else {
                UtilsFunction.showToast(ActivityAddInput.this, getString(R.string.info_add_input_no_word_list), Toast.LENGTH_SHORT);
            }

            super.onPostExecute(result_list);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only OK results are handled; a cancelled editor or naming screen leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:    //직접 입력 중입니다. 그만하시겠습니까?
                    finish();
                    break;
                //수정 및 단어 나가기
                case 2:
                    String method = data.getStringExtra("method");
                    if (method != null) {
                        // Passes 0 as nextOrpre, so a "continue" result moves the selection back
                        // one row.
                        setWordData(data, method, 0);
                    }
                    break;
                //단어장 만들기에서 단어명 설정하고 저장했다면.
                case 3: {
                    // The taskIng check keeps a second OK result from starting a second save while
                    // one is running.
                    if (taskIng) break; //task 작동 중일 때 못들어오게
                    new_name = data.getStringExtra("new_name");
                    new_content = data.getStringExtra("new_content");
                    image_path = data.getStringExtra("image_path");
                    // 0 when the extra is missing; MyWordAddTask then creates a download number.
                    create_download_no = data.getIntExtra("create_download_no", 0);
                    new MyWordAddTask().execute();
                }
                break;
                case 7:
                    if (taskIng) break; //task 작동 중일 때 못들어오게
                    // Only the chapter name comes back for request 7; the deck values stay as in
                    // AppConst.
                    new_name = data.getStringExtra("new_name");
                    new MyWordAddTask().execute();
                    break;
            }
        }
    }

    /**
     * Copies the five editor fields into row select_no, refreshes the list and may append a blank
     * row. For method "continue" it moves select_no by one (0 back, otherwise forward) and returns
     * an Intent prefilled with that row; any other method returns null. An exception, such as
     * moving forward past the last row, is caught and also gives null.
     */
    public Intent setWordData(Intent data, String method, int nextOrpre) {
        String word_name, word_solution, word_pronunciation, word_example, word_example_read;
        try {
            word_name = data.getStringExtra("word_name");
            word_solution = data.getStringExtra("word_solution");
            word_pronunciation = data.getStringExtra("word_pronunciation");
            word_example = data.getStringExtra("word_example");
            word_example_read = data.getStringExtra("word_example_read");

            // select_no is still the row that was opened, since nothing changes it while the
            // editor is shown.
            Deck.InputWordList item = adapter_word_list.getItem(select_no);
            item.setWordName(word_name);
            item.setWordSolution(word_solution);
            item.setWordPronunciation(word_pronunciation);
            item.setWordExample(word_example);
            item.setWordExampleRead(word_example_read);

            //static 값 업데이트.
            sItemsWord = adapter_word_list.getItemAll();
            //리스트 refresh
            adapter_word_list.notifyDataSetChanged();
            //다른 list 값 추가
            addWordList(select_no);

            //이어서 수정하기.
            if (method.equals("continue")) {
                //이전 단어 수정
                //nextOrpre 0 이전, 1 다음
                if (nextOrpre == 0) {
                    // Moving back from row 0 goes to -1, which is clamped to 0 with a "first word"
                    // toast, so the same row is prefilled again.
                    select_no--;
                    if (select_no < 0) {
                        select_no = 0;
                        UtilsFunction.showToast(ActivityAddInput.this, "첫번째 단어입니다.", Toast.LENGTH_SHORT);
                    }
                }
                //다음 단어 수정
                else {
                    // Moving forward from the last row makes getItem throw below, and the catch
                    // returns null.
                    select_no++;
                }

                item = adapter_word_list.getItem(select_no);
                Intent intent = new Intent();
                intent.putExtra("word_name", item.getWordName());
                intent.putExtra("word_solution", item.getWordSolution());
                intent.putExtra("word_pronunciation", item.getWordPronunciation());
                intent.putExtra("word_example", item.getWordExample());
                intent.putExtra("word_example_read", item.getWordExampleRead());
                // The new position travels with the Intent so the editor knows which row it now
                // shows.
                intent.putExtra("select_no", select_no);
                intent.putExtra("is_next_edit", true);
                return intent;
            }
        } catch (Exception e) {
        }

        return null;
    }

    /**
     * Returns true for every key, so default handling, such as back closing the screen, never
     * runs; back goes only through checkFinish.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                checkFinish();  // finish 하기 전에 체크
                break; //이전버튼
            case KeyEvent.KEYCODE_VOLUME_UP:
                // Volume keys are handled here by hand so they change the music stream and show
                // the system volume UI.
                AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
                break;
        }

        return true;
    }

    /**
     * Wraps the caller's list directly, so sItemsWord, getItemAll and this adapter all see the
     * same rows.
     */
    private class AdapterWordList extends ArrayAdapter<Deck.InputWordList> {
        private ArrayList<Deck.InputWordList> items;
        private LayoutInflater vi;
        private ViewHolderWordList viewHolderWordList;
        private int mDeleteCount = 0; //삭제함에 따라 변경되는 item수.

        public AdapterWordList(Context context, ArrayList<Deck.InputWordList> items) {
            super(context, R.layout.list_add_my_word_direct, items);
            this.items = items;
            // Counts rows already marked deleted, which matters when a resumed list is passed in.
            for (Deck.InputWordList item : items) {
                if (item.getIsDelete()) mDeleteCount++;
            }
            vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        /**
         * Appends to the shared list, refreshes and scrolls past the last index to the new end
         * row.
         */
        public void addItem(Deck.InputWordList item) {
            items.add(item);
            sItemsWord = items; //static 값

            notifyDataSetChanged();
            getBinding().lvInput.setSelection(items.size());   //마지막 item index.
        }

        /**
         * Toggles the mark, so a second tap on a marked row restores it; rows stay in the list
         * until saving drops them. Example: 5 rows with 2 marked shows "3 단어".
         */
        public void deleteItem(int position) {
            //isDelete 값을 변경해준다.
            items.get(position).setIsDelete(!items.get(position).getIsDelete());
            sItemsWord = items; //static 값

            if (items.get(position).getIsDelete()) {
                mDeleteCount++;
            } else {
                mDeleteCount--;
            }

            notifyDataSetChanged();
            getBinding().tvInfo.setText(Integer.toString(getCount() - mDeleteCount) + " 단어");
        }

        /**
         * Returns the live list, not a copy; changes made through it change the adapter's rows.
         */
        public ArrayList<Deck.InputWordList> getItemAll() {
            return items;
        }

        @Override
        public Deck.InputWordList getItem(int position) {
            return items.get(position);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Reuses a view's holder from its tag; every bind resets the strike-through, highlight,
         * text and tags, so a recycled view shows nothing from its previous row.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = vi.inflate(R.layout.list_add_my_word_direct, null);
                viewHolderWordList = new ViewHolderWordList();
                viewHolderWordList.tvWordName = (TextView) convertView.findViewById(R.id.tv_word_name);
                viewHolderWordList.tvWordSolution = (TextView) convertView.findViewById(R.id.tv_word_solution);
                viewHolderWordList.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
                viewHolderWordList.ivLine = (ImageView) convertView.findViewById(R.id.iv_line);
                convertView.setTag(viewHolderWordList);
            } else {
                viewHolderWordList = (ViewHolderWordList) convertView.getTag();

            }

            if (viewHolderWordList != null) {
                //삭제 표시된 단어는 취소선과 "취소" 버튼, 아니면 "삭제" 버튼.
                if (items.get(position).getIsDelete()) {
                    viewHolderWordList.tvDelete.setText("취소");
                    // OR adds the strike-through bit while keeping the other paint flags.
                    viewHolderWordList.tvWordName.setPaintFlags(viewHolderWordList.tvWordName.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    viewHolderWordList.tvWordSolution.setPaintFlags(viewHolderWordList.tvWordSolution.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    viewHolderWordList.tvDelete.setText("삭제");
                    // AND with the inverted bit removes strike-through a recycled view may still
                    // carry.
                    viewHolderWordList.tvWordName.setPaintFlags(viewHolderWordList.tvWordName.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                    viewHolderWordList.tvWordSolution.setPaintFlags(viewHolderWordList.tvWordSolution.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
                }

                //선택 item
                if (position == select_no) {
                    viewHolderWordList.ivLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.title));
                } else {
                    viewHolderWordList.ivLine.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.bdbdbd));
                }

                viewHolderWordList.tvWordName.setText(items.get(position).getWordName());
                viewHolderWordList.tvWordSolution.setText(items.get(position).getWordSolution());

                // The row index is read from the tapped view's tag rather than captured, and the
                // tags are reset on each bind, so a recycled view opens its current row.
                View.OnClickListener wordClickListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int myTag = (int) view.getTag();
                        //선택 item 지정
                        select_no = myTag;
                        //마지막 item이면 새 item 추가
                        addWordList(select_no);

                        //단어 수정 화면 띄운다.
                        wordPopEdit();
                    }
                };
                viewHolderWordList.tvWordName.setTag(position);
                viewHolderWordList.tvWordName.setOnClickListener(wordClickListener);
                viewHolderWordList.tvWordSolution.setTag(position);
                viewHolderWordList.tvWordSolution.setOnClickListener(wordClickListener);

                //삭제 함수 이용.
                viewHolderWordList.tvDelete.setTag(position);
                viewHolderWordList.tvDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int myTag = (int) view.getTag();
                        //삭제 진행(item이 1개보다 클때.)
                        if (getCount() > 1) {
                            // Allowed only with more than one row in total; marked rows still
                            // count, so a single-row list cannot be emptied.
                            deleteItem(myTag);

                        } else {    //1개일때
                            UtilsFunction.showToast(ActivityAddInput.this, "마지막 단어는 삭제할 수 없습니다.", Toast.LENGTH_SHORT);
                        }
                    }
                });
            }
            return convertView;
        }
    }

    /**
     * Caches one row's views so getView does not call findViewById on each bind of a recycled
     * view.
     */
    private class ViewHolderWordList {
        private TextView tvWordName;
        private TextView tvWordSolution;
        private TextView tvDelete;
        private ImageView ivLine;
    }
}
