/*
 * Drives the main screen's my-decks tab under Robolectric against two seeded decks. The tests
 * cover the deck grid, word search, renaming, reordering and deleting a deck, and the two
 * spreadsheet exports. setUp gives each test a logged-in user, both decks, and an opened main
 * activity with its tab. The menu helper taps a tile's edit button until a dialog activity starts.
 * The save helper answers the tab's create-document request with a file in the cache directory,
 * which the test then reads with Apache POI. Device.until runs the main looper between steps so
 * background work can finish.
 */
package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.DeckScreens.answer;
import static com.obnevan.amgigorae.DeckScreens.click;
import static com.obnevan.amgigorae.DeckScreens.deck;
import static com.obnevan.amgigorae.DeckScreens.row;
import static com.obnevan.amgigorae.DeckScreens.rows;
import static com.obnevan.amgigorae.DeckScreens.text;
import static com.obnevan.amgigorae.DeckScreens.toast;
import static com.obnevan.amgigorae.DeckScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.create.ActivityMyWordCreate;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSettingOutputExcelTest;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The 내 단어장 tab, its deck menu and the Excel export and test sheet. */
@RunWith(RobolectricTestRunner.class)
public class DeckTabTest {
    /**
     * Screens helper shared by every step. Controllers the tests build themselves are added to its
     * opened list, next to those it opens, and close in tearDown is called on it.
     */
    private final DeckScreens s = new DeckScreens();
    private ActivityMainTab main;
    private FragmentTabMyDeck tab;
    /**
     * Deck numbers returned by deck(), used to check database rows, intent extras and fragment
     * arguments.
     */
    private int fruit, animals;

    @Before
    public void setUp() {
        s.logIn("고래");
        // 과일 has two chapters of two words each, four words in all, and 동물 has one chapter of two
        // words. 동물 is created second, so the grid lists it before 과일.
        fruit = deck("과일", 2, 0, new String[]{"Chapter 1", "apple=사과", "banana=바나나"}, new String[]{"Chapter 2", "cherry=체리", "melon=멜론"});
        animals = deck("동물", 2, 0, new String[]{"Chapter 1", "cat=고양이", "dog=개"});
        // The main activity opens only after the decks exist, so the tab loads both on its first
        // show.
        main = s.open(ActivityMainTab.class, null);
        tab = s.myDecks(main);
    }

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theTabListsDecksSearchesWordsAndOpensADeck() {
        RecyclerView grid = tab.getView().findViewById(R.id.rv_deck);
        // Position 0 is the bookmark tile, and the decks follow it.
        assertEquals(Arrays.asList("북마크 모음", "동물", "과일"), titles(grid)); // the newest first
        row(grid, 0).performClick();
        // The seed bookmarks no word, so tapping the bookmark tile only shows a toast.
        assertTrue(toast("북마크한 단어가 없습니다."));

        click(tab.getView(), R.id.rl_search);
        EditText query = tab.getView().findViewById(R.id.et_search);
        // An empty query runs no search and shows the hint toast instead.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(toast(main.getString(R.string.deck_search_hint)));
        query.setText("zzz");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(toast("'zzz'에 대한 검색 결과가 없습니다."));
        // "a" matches apple, banana and cat but not cherry, melon or dog, which gives the three
        // hits awaited below.
        query.setText("a");
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView hits = tab.getView().findViewById(R.id.lv_search);
        // The adapter is set only once the search finishes, so the test polls for it.
        assertTrue(Device.until(() -> hits.getAdapter() != null && hits.getAdapter().getCount() == 3));
        View banana = row(hits, 1);  // by deck: 과일's apple, banana, then 동물's cat
        assertEquals("banana", text(banana, R.id.tv_word_name));
        assertEquals("과일 - Chapter 1", text(banana, R.id.tv_deck_location));
        // Tapping the hit starts the word list; the test expects 2 as banana's word number, banana
        // being the second word the seed creates.
        hits.performItemClick(banana, 1, 1);
        Intent list = s.started(ActivityWordList.class);
        assertEquals(2, list.getIntExtra("search_word_no", 0));
        assertEquals("tab_my_deck_offline", ActivityWordList.sActionType);
        // The tap also records 과일 as the recently viewed deck in the APP_RECENT_WORD_VIEW_PREF
        // preferences.
        assertEquals(fruit, main.getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", 0).getInt("DECK_NO", 0));
        TextView found = searched(s.open(ActivityWordList.class, list)); // the searched word's marker reads on its band, by day
        assertTrue(LectureScreens.readable(found, found));
        // The same intent is replayed in a night-mode activity so the marker's contrast is checked
        // in both themes.
        ActivityController<ActivityWordList> foundDark = LectureScreens.atNight(Robolectric.buildActivity(ActivityWordList.class, list)).setup();
        s.opened.add(foundDark); // and at night
        found = searched(foundDark.get());
        assertTrue(LectureScreens.readable(found, found));

        // rl_left_menu leaves the search and shows the grid again.
        click(tab.getView(), R.id.rl_left_menu);
        assertEquals(View.VISIBLE, grid.getVisibility());
        // Row 1 is now 동물; tapping it swaps in the chapter list fragment, which the test finds by
        // its tag once the transaction has run.
        row(grid, 1).performClick();
        assertTrue(Device.until(() -> main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.Fragment_MyWordList)) != null));
        FragmentMyWordChapterList chapters = (FragmentMyWordChapterList) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.Fragment_MyWordList));
        assertEquals(animals, chapters.getArguments().getInt("deck_no"));

        // A separate night-mode main activity; in its second tile, the TextView right after the
        // edit icon must be readable against the icon's box.
        ActivityController<ActivityMainTab> dark = LectureScreens.atNight(Robolectric.buildActivity(ActivityMainTab.class)).setup();
        s.opened.add(dark); // at night a tile's 편집 reads on its box
        View edit = row(s.myDecks(dark.get()).getView().findViewById(R.id.rv_deck), 1).findViewById(R.id.iv_edit_deck);
        ViewGroup tile = (ViewGroup) edit.getParent();
        assertTrue(LectureScreens.readable((TextView) tile.getChildAt(tile.indexOfChild(edit) + 1), edit));
        View page = s.myDecks(dark.get()).getView(); // and the drawer button shows on the tab's page
        assertTrue(LectureScreens.shows(page.findViewById(R.id.iv_left), page));
    }

    /** The marker on the searched word (banana, the row below the list's header and apple) once the word list has loaded. */
    private static TextView searched(ActivityWordList list) {
        RecyclerView words = list.findViewById(R.id.rv_word);
        // Three items means the header row plus the two words of 과일's first chapter, so position 2
        // is banana.
        assertTrue(Device.until(() -> words.getAdapter() != null && words.getAdapter().getItemCount() == 3));
        TextView marker = row(words, 2).findViewById(R.id.tv_last_study);
        assertEquals(View.VISIBLE, marker.getVisibility());
        assertEquals("이 단어를 검색했습니다.", marker.getText().toString());
        return marker;
    }

    @Test
    public void theDeckMenuEditsMovesAndDeletesADeck() {
        RecyclerView grid = tab.getView().findViewById(R.id.rv_deck);
        // Position 2 is 과일; its menu dialog carries kind 5.
        ActivityDialogThreeButton menu = menu(grid, 2);
        assertEquals(5, menu.getIntent().getIntExtra("kind", 0));
        // tv_1 opens ActivityMyWordCreate with the deck's current name filled in.
        click(menu, R.id.tv_1);
        answer(main, menu);
        ActivityMyWordCreate edit = s.next(main, ActivityMyWordCreate.class);
        assertEquals("과일", text(edit, R.id.et_name));
        // An empty name is refused with a toast, and the activity stays open.
        type(edit, R.id.et_name, "");
        click(edit, R.id.tv_create);
        assertTrue(toast("제목을 입력해 주세요."));
        type(edit, R.id.et_name, "제철 과일");
        click(edit, R.id.tv_create);
        assertTrue(Device.until(edit::isFinishing));
        // The rename is checked directly in the deck table, not only on screen.
        assertEquals(Arrays.asList("제철 과일"), rows("deck", "deck_no=" + fruit, "deck_name"));
        // Pausing and resuming the first opened controller makes the tab reload, so the grid shows
        // the new name.
        s.opened.get(0).pause().resume();
        assertTrue(Device.until(() -> titles(grid).equals(Arrays.asList("북마크 모음", "동물", "제철 과일"))));

        menu = menu(grid, 2);
        // tv_3 puts the grid into reorder mode, which shows the rl_delete bar with its confirm
        // button.
        click(menu, R.id.tv_3);
        answer(main, menu);
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_delete).getVisibility());
        ((FragmentTabMyDeck.AdapterDeck) grid.getAdapter()).onItemMove(2, 0); // the bookmark tile stays first
        ((FragmentTabMyDeck.AdapterDeck) grid.getAdapter()).onItemMove(2, 1);
        // Starting from [bookmark, 동물, 제철 과일], the move to 0 is refused and the move to 1 gives
        // [bookmark, 제철 과일, 동물]; confirming saves that order.
        click(tab.getView(), R.id.tv_delete_ok);
        assertTrue(toast("변경되었습니다."));
        // The query keeps rows with a positive deck_no and orders them by show_order, so the saved
        // order is read back.
        assertEquals(Arrays.asList("제철 과일", "동물"), rows("deck", "deck_no>0 ORDER BY show_order", "deck_name"));

        // Position 2 is now 동물; rl_5 asks for confirmation in a two-button dialog before deleting.
        menu = menu(grid, 2);
        click(menu, R.id.rl_5);
        answer(main, menu);
        ActivityDialogTwoButton ask = s.next(main, ActivityDialogTwoButton.class);
        assertEquals("단어장을 삭제할까요?", text(ask, R.id.tv_content));
        click(ask, R.id.tv_ok);
        answer(main, ask);
        assertTrue(toast("삭제되었습니다."));
        assertEquals(Arrays.asList("북마크 모음", "제철 과일"), titles(grid));
        // Deleting the deck also removes its words and chapters.
        assertEquals(0, rows("word", "deck_no=" + animals, "word_no").size());
        assertEquals(0, rows("chapter", "deck_no=" + animals, "chapter_no").size());

        menu = menu(grid, 1); // the last deck: the tab shows its empty view
        click(menu, R.id.rl_5);
        answer(main, menu);
        ask = s.next(main, ActivityDialogTwoButton.class);
        click(ask, R.id.tv_ok);
        answer(main, ask);
        // Only the bookmark tile remains, and the empty view appears.
        assertEquals(Arrays.asList("북마크 모음"), titles(grid));
        assertEquals(View.VISIBLE, tab.getView().findViewById(R.id.rl_empty).getVisibility());
    }

    @Test
    public void aDeckIsExportedToXlsxAndToATestSheetWithItsAnswers() throws Exception {
        RecyclerView grid = tab.getView().findViewById(R.id.rv_deck);
        ActivityDialogThreeButton menu = menu(grid, 2);
        // tv_4 is the plain export; the tab then asks for a file to save, which save answers.
        click(menu, R.id.tv_4);
        answer(main, menu);
        File out = save("export.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(out))) {
            XSSFSheet sheet = wb.getSheetAt(0);
            // Row 0 holds the title and row 1 the headers. Each word then takes one row, with the
            // chapter name only on its chapter's first word, so banana's chapter cell is empty.
            assertEquals("암기고래 단어장 내보내기", cells(sheet.getRow(0)).get(0));
            assertEquals(Arrays.asList("챕터 이름", "단어", "뜻", "발음(옵션)", "예문(옵션)", "예문 뜻(옵션)"), cells(sheet.getRow(1)));
            assertEquals(Arrays.asList("Chapter 1", "apple", "사과", "", "", ""), cells(sheet.getRow(2)));
            assertEquals(Arrays.asList("", "banana", "바나나", "", "", ""), cells(sheet.getRow(3)));
            assertEquals(Arrays.asList("Chapter 2", "cherry", "체리", "", "", ""), cells(sheet.getRow(4)));
            // getLastRowNum is zero-based, so 5 means rows 0 to 5: title, headers and four words,
            // melon's row being the last.
            assertEquals(5, sheet.getLastRowNum());
        }

        menu = menu(grid, 2);
        click(menu, R.id.tv_2);
        // The settings dialog is started from the menu dialog, so its result goes back to the menu
        // first, and then the menu's result goes to main.
        ActivityDialogSettingOutputExcelTest setting = s.next(menu, ActivityDialogSettingOutputExcelTest.class);
        // With these choices, the assertions below expect each word as the prompt and four
        // meanings as the choices.
        click(setting, R.id.rl_setting_1_type_1);
        click(setting, R.id.iv_check_setting_3);
        click(setting, R.id.iv_check_setting_4);
        click(setting, R.id.tv_ok);
        answer(menu, setting);
        answer(main, menu);
        File sheetFile = save("test.xlsx");
        String[] words = {"apple", "banana", "cherry", "melon"}, means = {"사과", "바나나", "체리", "멜론"};
        try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(sheetFile))) {
            // Sheet 0 holds the questions and sheet 1 the answers.
            XSSFSheet test = wb.getSheetAt(0), answers = wb.getSheetAt(1);
            assertEquals("단어에 맞는 뜻을 고르세요.", cells(test.getRow(2)).get(0));
            for (int q = 0; q < 4; q++) {
                // Each question takes six rows from row 4: the numbered word, four choices and one
                // more row. For example, q=2 starts at row 16 with its choices in rows 17 to 20.
                int top = 4 + q * 6;
                assertEquals((q + 1) + ". " + words[q], cells(test.getRow(top)).get(0));
                String answer = cells(answers.getRow(q + 2)).get(0);
                // The answer's last character gives the slot. A character outside the four marks
                // gives -1, and charAt then throws.
                int slot = "①②③④".indexOf(answer.substring(answer.length() - 1));
                assertEquals((q + 1) + ". " + "①②③④".charAt(slot), answer);
                for (int c = 0; c < 4; c++) {
                    String choice = cells(test.getRow(top + 1 + c)).get(0);
                    assertEquals("①②③④".charAt(c), choice.charAt(0));
                    // Exactly the answer's slot holds the word's meaning; every other choice must
                    // differ from it.
                    assertEquals(c == slot, choice.equals("①②③④".charAt(c) + " " + means[q]));
                }
            }
        }
    }

    @Test
    public void aTestSheetOfTooFewWordsFailsWithTheAppsMessage() {
        RecyclerView grid = tab.getView().findViewById(R.id.rv_deck);
        // Position 1 is 동물, which has only two words, and the settings are left at their defaults.
        ActivityDialogThreeButton menu = menu(grid, 1);
        click(menu, R.id.tv_2);
        ActivityDialogSettingOutputExcelTest setting = s.next(menu, ActivityDialogSettingOutputExcelTest.class);
        click(setting, R.id.tv_ok);
        answer(menu, setting);
        answer(main, menu);
        // save still hands over a file, but the export fails, and save's wait ends when the error
        // dialog starts.
        save("few.xlsx");
        ActivityDialogTwoButton error = s.next(main, ActivityDialogTwoButton.class);
        // Kind 74 is the error dialog, whose content carries error code 16 and the app's
        // minimum-word message.
        assertEquals(74, error.getIntent().getIntExtra("kind", 0));
        assertTrue(error.getIntent().getStringExtra("content").contains("Error Code : 16, Error Message : " + main.getString(R.string.info_quiz_min_3)));
    }

    /** The deck's menu, opened by its edit button. */
    private ActivityDialogThreeButton menu(RecyclerView grid, int position) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // the tab takes no taps while a task (an export) still runs
        Device.until(() -> row(grid, position).findViewById(R.id.iv_edit_deck).performClick() && shadowOf(main).peekNextStartedActivity() != null);
        return s.next(main, ActivityDialogThreeButton.class);
    }

    /** The file the system's save dialog hands the tab for the export it asked to save. */
    private File save(String name) {
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Earlier plain starts are drained first, so this is the request for a result, which must
        // be a create-document request.
        Intent create = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.getAction());
        File f = new File(main.getCacheDir(), name);
        // Answers the request with a file Uri in the app's cache directory, as the system picker
        // would.
        shadowOf(main).receiveResult(create, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
        // Waits until the file opens as a workbook with a sheet, or until some activity starts.
        // The result is not checked; callers assert what follows.
        Device.until(() -> readable(f) || shadowOf(main).peekNextStartedActivity() != null);
        return f;
    }

    private static boolean readable(File f) {
        // Any exception or Error while opening, such as a half-written file, counts as not yet
        // readable.
        try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(f))) {
            return wb.getNumberOfSheets() > 0;
        } catch (Exception | Error e) {
            return false;
        }
    }

    private static List<String> titles(RecyclerView grid) {
        List<String> t = new ArrayList<>();
        // Titles come from the adapter's items, not from views, so tiles off screen count too.
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) t.add(((FragmentTabMyDeck.AdapterDeck) grid.getAdapter()).getItem(i).getDeckName());
        return t;
    }

    private static List<String> cells(XSSFRow row) {
        List<String> c = new ArrayList<>();
        // getLastCellNum is one past the last index. Missing cells read as "", and every present
        // cell must be a string cell, since getStringCellValue throws on a numeric one.
        for (int i = 0; i < row.getLastCellNum(); i++) c.add(row.getCell(i) == null ? "" : row.getCell(i).getStringCellValue());
        return c;
    }
}
