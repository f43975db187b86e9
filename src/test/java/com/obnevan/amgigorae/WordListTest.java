/*
 * Drives a chapter's word list through Robolectric: each test logs in, builds decks with
 * DeckScreens, opens the list from the my-decks tab, taps views and popup items, then checks the
 * screen, the device database rows and the server store's bookmark table. setUp creates the
 * vegetable deck before the fruit deck, and the assertions show that wordList(1) then opens the
 * fruit deck. Background work is awaited with Device.until polls and with busy, which reads the
 * list's private task flag, because taps sent while that task runs are dropped. The field main is
 * set inside wordList and reused later to reach the tab.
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

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.create.ActivityEditWord;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogMyWordSelect;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.setting.ActivitySettingWordList;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPopupMenu;

import server.Store;

/** A chapter's word list and the bookmarks. */
@RunWith(RobolectricTestRunner.class)
public class WordListTest {
    /**
     * Holds the session, the server store and the opened activities; closed in tearDown.
     */
    private final DeckScreens s = new DeckScreens();
    private Store.User user;
    /**
     * Assigned by wordList, so it is only valid after that call; the bookmark test reuses it to go
     * back to the tab.
     */
    private ActivityMainTab main;
    /**
     * Deck numbers returned by deck(), pasted into the SQL where clauses of rows().
     */
    private int fruit, vegetables;

    @Before
    public void setUp() {
        // user.no is what serverBookmarks expects at the front of each server row.
        user = s.logIn("고래");
        // Each array starts with the chapter title, followed by name=solution pairs in their
        // stored order.
        vegetables = deck("채소", 2, 0, new String[]{"Chapter 1", "carrot=당근"});
        fruit = deck("과일", 2, 0, new String[]{"Chapter 1", "apple=사과", "banana=바나나", "cherry=체리", "melon=멜론"});
    }

    @After
    public void tearDown() {
        // The default night mode is static in AppCompatDelegate, so the night switch made by the
        // first test would leak into later tests without this reset.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        s.close();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void wordsShowInViewModesAndOrdersAndAreBookmarkedEditedAndSet() {
        // Night mode and the studied position are both set before the list opens, so its first
        // drawing already uses them.
        LectureScreens.night();
        studiedUpTo(2);
        ActivityWordList list = wordList(1);
        RecyclerView words = list.findViewById(R.id.rv_word);
        // With no order picked, the words come in the order they were inserted.
        assertEquals(Arrays.asList("apple", "banana", "cherry", "melon"), names(words));
        readsAtNight(list); // 메뉴 and the view toggles, 전체 chosen
        studyMarkReads(words);

        click(list, R.id.tv_view_word);
        readsAtNight(list); // 단어 chosen
        assertEquals(View.INVISIBLE, word(words, 0).findViewById(R.id.tv_word_solution).getVisibility());
        click(list, R.id.tv_view_solution);
        assertEquals(View.INVISIBLE, word(words, 0).findViewById(R.id.tv_word_name).getVisibility());
        click(list, R.id.tv_view_all);
        assertEquals(View.VISIBLE, word(words, 0).findViewById(R.id.tv_word_solution).getVisibility());

        // Reverse alphabetical order turns apple, banana, cherry, melon into melon, cherry,
        // banana, apple, so row indexes below refer to this order.
        menu(list, R.id.rl_shuffle, R.id.word_order_alphabet_reverse);
        assertEquals(Arrays.asList("melon", "cherry", "banana", "apple"), names(words));
        assertEquals(list.getString(R.string.text_word_order_alphabet_reverse), text(list, R.id.tv_shuffle));

        // In reverse order row 1 is cherry; the bookmark lands in the local table and in the word
        // row's flag, not on the server.
        click(word(words, 1), R.id.iv_bookmark);
        assertTrue(Device.until(() -> rows("bookmark", "_id>0", "word_name").equals(Arrays.asList("cherry"))));
        assertEquals(Arrays.asList("1"), rows("word", "deck_no=" + fruit + " AND word_name='cherry'", "bookmark"));
        assertTrue(s.store.table("bookmark").isEmpty()); // a deck of one's own keeps its bookmarks on the device

        // Row 2 in reverse order is banana; the long press opens a three-button dialog of kind 3,
        // whose first button leads to the editor.
        word(words, 2).performLongClick();
        ActivityDialogThreeButton menu = s.next(list, ActivityDialogThreeButton.class);
        assertEquals(3, menu.getIntent().getIntExtra("kind", 0));
        click(menu, R.id.tv_1);
        answer(list, menu);
        ActivityEditWord edit = s.next(list, ActivityEditWord.class);
        assertEquals("banana", text(edit, R.id.et_word_name));
        // With both fields blank, OK only shows the warning toast and the editor stays open, so
        // the same editor is typed into again.
        type(edit, R.id.et_word_solution, "");
        type(edit, R.id.et_word_name, "");
        click(edit, R.id.tv_ok);
        assertTrue(toast("단어 또는 뜻을 입력해 주세요."));
        type(edit, R.id.et_word_name, "banana");
        type(edit, R.id.et_word_solution, "바나나 (과일)");
        click(edit, R.id.tv_ok);
        answer(list, edit);
        assertTrue(toast("변경되었습니다."));
        assertEquals(Arrays.asList("바나나 (과일)"), rows("word", "deck_no=" + fruit + " AND word_name='banana'", "word_solution"));

        // The settings item of the more menu starts the list's settings screen.
        menu(list, R.id.iv_more, R.id.setting);
        s.started(ActivitySettingWordList.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void selectedWordsAreDeletedCopiedMovedPlayedAndQuizzed() {
        // No night call here, so this test runs in day mode with the default alphabetical order.
        studiedUpTo(2);
        ActivityWordList list = wordList(1);
        RecyclerView words = list.findViewById(R.id.rv_word);
        studyMarkReads(words); // by day

        // Checks survive play and quiz: two checked words are enough to play but too few to quiz,
        // and checking melon as well makes three.
        click(word(words, 0), R.id.iv_check);
        click(word(words, 1), R.id.iv_check);
        click(list, R.id.tv_quiz);
        assertTrue(toast(list.getString(R.string.info_quiz_min_3)));
        click(list, R.id.tv_play);
        Intent play = s.started(ActivityPlayNoMp3.class);
        assertTrue(play.getBooleanExtra("select_play", false));
        // The play table holds the checked words in the order they were written, apple then
        // banana.
        assertEquals(Arrays.asList("apple", "banana"), rows("play_no_mp3", "word_no>0 ORDER BY _id", "word_name"));
        click(word(words, 3), R.id.iv_check);
        click(list, R.id.tv_quiz);
        s.started(ActivityQuizSelect.class);
        assertEquals(Arrays.asList("apple", "banana", "melon"), rows("quiz", "_id>0 ORDER BY _id", "word_name"));

        // Entering delete mode clears the three earlier checks, which is why deleting at once
        // reports that nothing is checked.
        menu(list, R.id.iv_more, R.id.word_delete);
        click(list, R.id.tv_delete_ok);
        assertTrue(toast(list.getString(R.string.info_multiple_select_zero_count)));
        // Checking all four words makes the list refuse to delete every word; the checks stay on
        // afterwards.
        for (int i = 0; i < 4; i++) click(word(words, i), R.id.iv_check);
        click(list, R.id.tv_delete_ok);
        assertTrue(toast(list.getString(R.string.info_multiple_delete_word_all)));
        // These taps uncheck apple and banana, leaving cherry and melon checked, so the delete
        // below leaves apple and banana.
        click(word(words, 0), R.id.iv_check);
        click(word(words, 1), R.id.iv_check);
        click(list, R.id.tv_delete_ok);
        ActivityDialogTwoButton ask = s.next(list, ActivityDialogTwoButton.class);
        // Deleting asks for confirmation in a two-button dialog of kind 44.
        assertEquals(44, ask.getIntent().getIntExtra("kind", 0));
        click(ask, R.id.tv_ok);
        answer(list, ask);
        assertTrue(Device.until(() -> names(words).equals(Arrays.asList("apple", "banana"))));
        // The remaining rows keep their show_order, so the database order matches the screen.
        assertEquals(Arrays.asList("apple", "banana"), rows("word", "deck_no=" + fruit + " ORDER BY show_order", "word_name"));

        // copy banana into 채소's chapter
        menu(list, R.id.iv_more, R.id.word_copy);
        // Row 1 is banana; in copy mode the delete-ok button confirms the copy and opens the
        // target picker.
        click(word(words, 1), R.id.iv_check);
        click(list, R.id.tv_delete_ok);
        ActivityDialogMyWordSelect target = s.next(list, ActivityDialogMyWordSelect.class);
        pick(target, "채소");
        pick(target, "Chapter 1");
        answer(list, target);
        assertTrue(Device.until(() -> rows("word", "deck_no=" + vegetables + " ORDER BY show_order", "word_name").equals(Arrays.asList("carrot", "banana"))));
        assertTrue(toast("복사되었습니다.")); // the copy has ended (its rows are written before): the list takes taps again
        // and apple (numbered anew in 채소): the list's apple stays 과일's apple, the one moved below
        menu(list, R.id.iv_more, R.id.word_copy);
        // Row 0 is apple; the copy appends it after banana in the vegetable chapter.
        click(word(words, 0), R.id.iv_check);
        click(list, R.id.tv_delete_ok);
        target = s.next(list, ActivityDialogMyWordSelect.class);
        pick(target, "채소");
        pick(target, "Chapter 1");
        answer(list, target);
        // Also waits for the list's task to end, otherwise the taps of the move below would be
        // dropped.
        assertTrue(Device.until(() -> rows("word", "deck_no=" + vegetables + " ORDER BY show_order", "word_name").equals(Arrays.asList("carrot", "banana", "apple")) && !busy(list)));

        // move apple into a new deck
        settleList(list);
        // Moving apple out of the fruit deck leaves banana as its only word.
        menu(list, R.id.iv_more, R.id.word_move);
        click(word(words, 0), R.id.iv_check);
        click(list, R.id.tv_delete_ok);
        target = s.next(list, ActivityDialogMyWordSelect.class);
        // Picking the new-deck row asks for a name; an empty name only brings the fill-in toast.
        pick(target, "새 단어장 만들기");
        answer(list, target);
        ActivityDialogEditNewName name = s.next(list, ActivityDialogEditNewName.class);
        click(name, R.id.tv_ok);
        assertTrue(toast("빈칸을 채워주세요."));
        type(name, R.id.et_new_name, "옮긴 단어");
        click(name, R.id.tv_ok);
        answer(list, name);
        assertTrue(Device.until(() -> rows("word", "deck_no=" + fruit, "word_name").equals(Arrays.asList("banana"))));
        // Finds the new deck by its name, then checks that apple sits in a chapter named like the
        // source chapter.
        String moved = rows("deck", "deck_name='옮긴 단어'", "deck_no").get(0);
        assertEquals(Arrays.asList("Chapter 1|apple"), rows("word JOIN chapter USING(deck_no, chapter_no)", "deck_no=" + moved, "chapter_name", "word_name"));
    }

    @Test
    public void bookmarksOfASharedDeckAreKeptOnTheServerListedOnTheTabAndTurnedOffTogether() {
        // A third deck; the names asserted below show that wordList(1) now opens this one.
        int shared = deck("공유 영어", 5, 0, new String[]{"Day 1", "run=달리다", "walk=걷다", "swim=수영하다"});
        // The download number is the deck number the server's bookmark rows carry.
        String downloadNo = rows("deck", "deck_no=" + shared, "download_no").get(0);
        ActivityWordList list = wordList(1);
        RecyclerView words = list.findViewById(R.id.rv_word);
        click(word(words, 0), R.id.iv_bookmark);
        assertTrue(Device.until(() -> s.store.table("bookmark").size() == 1 && !busy(list))); // taps are dropped while its task runs
        click(word(words, 2), R.id.iv_bookmark);
        assertTrue(Device.until(() -> s.store.table("bookmark").size() == 2));
        // run is word 1 and swim word 3, so the server holds user|download number|1 and
        // user|download number|3, in the order tapped.
        assertEquals(Arrays.asList(user.no + "|" + downloadNo + "|1", user.no + "|" + downloadNo + "|3"), serverBookmarks());
        list.finish();

        // Leaves the word list's back stack, then pauses and resumes the first opened activity so
        // the tab reads its counts again.
        FragmentTabMyDeck tab = s.myDecks(main);
        main.backStack();
        s.opened.get(0).pause().resume();
        RecyclerView grid = tab.getView().findViewById(R.id.rv_deck);
        // Row 0 of the grid is the bookmark tile, counting the two words marked above.
        assertTrue(Device.until(() -> "총 단어 2".equals(text(row(grid, 0), R.id.tv_bookmark_count))));
        row(grid, 0).performClick();
        // Tapping the tile sets the static action type before the list opens, which makes the list
        // show bookmarks only.
        assertEquals("bookmark", ActivityWordList.sActionType);
        ActivityWordList marks = s.next(main, ActivityWordList.class);
        RecyclerView marked = marks.findViewById(R.id.rv_word);
        assertTrue(Device.until(() -> names(marked).equals(Arrays.asList("run", "swim"))));

        // one bookmark taken off in the bookmark list
        click(word(marked, 1), R.id.iv_bookmark);
        // Row 1 of the bookmark list is swim; taking it off asks in a two-button dialog of kind
        // 43.
        ActivityDialogTwoButton ask = s.next(marks, ActivityDialogTwoButton.class);
        assertEquals(43, ask.getIntent().getIntExtra("kind", 0));
        click(ask, R.id.tv_ok);
        answer(marks, ask);
        assertTrue(Device.until(() -> s.store.table("bookmark").size() == 1));
        // The local bookmark table drops swim too, keeping run.
        assertEquals(Arrays.asList("run"), rows("bookmark", "_id>0", "word_name"));
        marks.finish();

        // and the rest all at once from the tile
        s.store.insert("bookmark", java.util.Map.of("user_no", user.no, "deck_no", "9", "word_no", "4"));
        // A server row for another deck was added just before, so emptying the whole table shows
        // that the long press clears more than this list's rows.
        row(grid, 0).performLongClick();
        ActivityDialogTwoButton all = s.next(main, ActivityDialogTwoButton.class);
        assertEquals("북마크를 모두 삭제할까요?", text(all, R.id.tv_content));
        click(all, R.id.tv_ok);
        answer(main, all);
        assertTrue(Device.until(() -> s.store.table("bookmark").isEmpty()));
        assertTrue(toast("삭제되었습니다."));
        assertEquals(0, rows("bookmark", "_id>0", "word_name").size());
        // Every word row of the shared deck ends with its bookmark flag back at 0.
        assertEquals(Arrays.asList("0", "0", "0"), rows("word", "deck_no=" + shared, "bookmark"));
        assertTrue(Device.until(() -> ((FragmentTabMyDeck.AdapterDeck) grid.getAdapter()).getItem(0).getDeckNo() == -77));
    }

    /** Bookmarks saved for a whole list at once are saved for each of its words, and taken off each in the bookmark list. */
    @Test
    public void bookmarksSavedForAWholeListAreSavedForEachWord() {
        // Parsed to an int because PlayWord takes the download number as a number.
        int downloadNo = Integer.parseInt(rows("deck", "deck_no=" + fruit, "download_no").get(0));
        ArrayList<Deck.PlayWord> items = new ArrayList<>();
        for (String w : new String[]{"apple", "banana"})
            items.add(new Deck.PlayWord(0, fruit, 1, items.size() + 1, w, "", "", "", "", "", "", "", "", 0, "", 0, 0, 1, 0, downloadNo, 0, 0, 2, true, false, false));
        // saveBookmark reads the static action type, so it is set before each call.
        ActivityWordList.sActionType = "my_deck_offline";
        // The third element of the returned list is checked: 2 after saving both words, 0 after
        // taking both off below.
        assertEquals(2, UtilsFunction.saveBookmark(null, items, true, -1, 0, "play").get(2));
        assertEquals(Arrays.asList("apple", "banana"), rows("bookmark", "_id>0", "word_name"));
        assertEquals(Arrays.asList("1", "1"), rows("word", "deck_no=" + fruit + " AND word_no<=2", "bookmark"));

        ActivityWordList.sActionType = "bookmark";
        // Clearing each word's flag turns the same call into taking the bookmarks off.
        for (Deck.PlayWord w : items) w.bookmark = 0;
        assertEquals(0, UtilsFunction.saveBookmark(null, items, true, -1, 2, "play").get(2));
        assertEquals(0, rows("bookmark", "_id>0", "word_name").size());
    }

    /** The word list of the first chapter of the deck at that place of the 내 단어장 tab, loaded. */
    private ActivityWordList wordList(int position) {
        // Opens a new main tab each time and stores it in main for later steps.
        main = s.open(ActivityMainTab.class, null);
        row(s.myDecks(main).getView().findViewById(R.id.rv_deck), position).performClick();
        FragmentMyWordChapterList[] f = new FragmentMyWordChapterList[1];
        // The one-element array lets the lambda keep the fragment it found; polling goes on until
        // the fragment, its view and its chapter adapter all exist.
        assertTrue(Device.until(() -> (f[0] = (FragmentMyWordChapterList) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.Fragment_MyWordList))) != null
                && f[0].getView() != null && ((RecyclerView) f[0].getView().findViewById(R.id.rv_chapter)).getAdapter() != null));
        // The list opens from the text of the first chapter row, not from the row itself.
        click(row(f[0].getView().findViewById(R.id.rv_chapter), 0), R.id.tv_list);
        ActivityWordList list = s.next(main, ActivityWordList.class);
        // Waits until word rows exist so callers can index them at once.
        settleList(list);
        return list;
    }

    /** At night 메뉴 reads on its box, and 전체/단어/뜻 each on its box, chosen or not. */
    private static void readsAtNight(ActivityWordList list) {
        View more = list.findViewById(R.id.iv_more);
        ViewGroup bar = (ViewGroup) more.getParent();
        // The label read against the more icon is the view placed right after it in the same
        // parent.
        assertTrue(LectureScreens.readable((TextView) bar.getChildAt(bar.indexOfChild(more) + 1), more));
        for (int id : new int[]{R.id.tv_view_all, R.id.tv_view_word, R.id.tv_view_solution})
            assertTrue(LectureScreens.readable(list.findViewById(id), list.findViewById(id)));
    }

    /** The fruit chapter as a study leaves it: studied up to the word at that place. */
    private void studiedUpTo(int word) {
        // Writes the chapter's studied position straight into the database; the second argument
        // carries the set clause together with its where clause.
        MyWordDb db = new MyWordDb(RuntimeEnvironment.getApplication());
        db.updateDataFromDB("chapter", "word_no_select=" + word + " where deck_no=" + fruit + " AND chapter_no=1");
        db.close();
    }

    /** The marker of the word studied last (cherry) shows and reads on its band. */
    private static void studyMarkReads(RecyclerView words) {
        // With word_no_select at 2, the marker sits on the third word row, cherry.
        TextView mark = word(words, 2).findViewById(R.id.tv_last_study);
        assertEquals(View.VISIBLE, mark.getVisibility());
        assertEquals("여기까지 공부했습니다.", mark.getText().toString());
        assertTrue(LectureScreens.readable(mark, mark));
    }

    private static void settleList(ActivityWordList list) {
        RecyclerView words = list.findViewById(R.id.rv_word);
        // Waits for an adapter holding at least one item.
        assertTrue(Device.until(() -> words.getAdapter() != null && words.getAdapter().getItemCount() > 0));
    }

    /** Taps the view that opens a popup menu and picks the item. */
    private static void menu(ActivityWordList list, int opener, int item) {
        click(list, opener);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's item listener directly through Robolectric's shadow, so the item is
        // handled without the popup being drawn.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** Taps the row with that title in ActivityDialogMyWordSelect's list, once it has loaded. */
    private static void pick(ActivityDialogMyWordSelect dialog, String title) {
        ListView list = dialog.findViewById(R.id.lv_deck);
        // Tries up to 50 rounds, settling between rounds so rows get laid out; a title that never
        // shows up fails the test.
        for (int tries = 0; tries < 50; tries++) {
            Device.until(() -> list.getAdapter() != null);
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // Rows not laid out yet come back null and are skipped.
                View v = row(list, i);
                if (v != null && DeckScreens.hasText(v, title)) {
                    // The position is passed both as position and as item id.
                    list.performItemClick(v, i, i);
                    DeckScreens.settle();
                    return;
                }
            }
            DeckScreens.settle();
        }
        throw new AssertionError(title + " not offered");
    }

    /** The row of the list's i-th word (a header row comes first). */
    /** Whether the list's background task still runs. */
    private static boolean busy(ActivityWordList list) {
        try {
            // Reads the private mTaskIng field; if the field cannot be found or read, the
            // AssertionError fails the test instead of letting it go on.
            java.lang.reflect.Field f = ActivityWordList.class.getDeclaredField("mTaskIng");
            f.setAccessible(true);
            return f.getBoolean(list);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static View word(RecyclerView words, int i) {
        // Adds one to skip the header row at position 0.
        return row(words, i + 1);
    }

    private static List<String> names(RecyclerView words) {
        List<String> n = new ArrayList<>();
        // An empty result while loading lets Device.until polls keep trying.
        if (words.getAdapter() == null) return n; // still loading
        for (int i = 0; i < words.getAdapter().getItemCount(); i++) {
            View v = row(words, i);
            // Collects only rows with a non-empty word name, which leaves out the header.
            if (v != null && v.findViewById(R.id.tv_word_name) != null && text(v, R.id.tv_word_name).length() > 0) n.add(text(v, R.id.tv_word_name));
        }
        return n;
    }

    private List<String> serverBookmarks() {
        List<String> b = new ArrayList<>();
        // Each server row becomes user|deck|word, in the table's own order.
        for (java.util.Map<String, String> r : s.store.table("bookmark")) b.add(r.get("user_no") + "|" + r.get("deck_no") + "|" + r.get("word_no"));
        return b;
    }
}
