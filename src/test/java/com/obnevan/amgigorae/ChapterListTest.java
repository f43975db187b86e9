/*
 * Drives a deck's chapter list in Robolectric. Each test seeds a deck with deck(), and open()
 * shows that deck's chapters from the main tab. The test then taps chapter rows or list buttons
 * and checks the screen started, the toast shown or the rows left in the local tables. The
 * DeckScreens helper s holds the login, the server store and every opened screen, and main is made
 * on the first open() and reused after. Dialog screens are fetched with s.next, and answer hands
 * each one's result back to its caller before the next step.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.create.ActivityAddInput;
import com.obnevan.amgigorae.create.ActivityEditWord;
import com.obnevan.amgigorae.deckMy.FragmentMyWordChapterList;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogEditNewName;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogSpecialDevice;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.play.ActivityPlayNoMp3;
import com.obnevan.amgigorae.quiz.ActivityQuizSelect;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.Arrays;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Store;

/** A deck's chapter list: each chapter's screens, the whole deck, chapter edits and the paid-deck device check. */
@RunWith(RobolectricTestRunner.class)
public class ChapterListTest {
    /**
     * Shared helper for login, the server store, seeding and opened screens; it is closed after
     * every test so no screen outlives the test.
     */
    private final DeckScreens s = new DeckScreens();
    /**
     * Set by the first open() call and reused by later ones, which step back to the tab with
     * backStack instead of starting another activity.
     */
    private ActivityMainTab main;

    @After
    public void tearDown() {
        // AppCompatDelegate's default night mode is static and process-wide, so it is set back to
        // day after each test, keeping a night test from carrying into the next.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        s.close();
    }

    @Test
    public void eachChapterAndTheWholeDeckStartTheirScreens() {
        s.logIn("고래");
        LectureScreens.night();
        // Each String array is one chapter: its first entry is the chapter name and each later
        // entry a word=meaning pair, so Day 1 holds 3 words and Day 2 holds 2.
        int fruit = deck("과일", 2, 0, new String[]{"Day 1", "apple=사과", "banana=바나나", "cherry=체리"}, new String[]{"Day 2", "melon=멜론", "lemon=레몬"});
        FragmentMyWordChapterList list = open(1);
        assertEquals("과일", text(list.getView(), R.id.tv_title));
        // The counts cover the whole deck: 2 chapters and 3 + 2 = 5 words.
        assertEquals("2", text(list.getView(), R.id.tv_chapter_count));
        assertEquals("5", text(list.getView(), R.id.tv_word_count));
        RecyclerView chapters = list.getView().findViewById(R.id.rv_chapter);
        readsOn(list.getView().findViewById(R.id.iv_more)); // at night the list's 메뉴 and a row's 편집 read on their boxes
        readsOn(row(chapters, 0).findViewById(R.id.iv_more));

        // Opening Day 1's word list records deck, chapter number and name in AppConst's static
        // fields, and the chapter number in the recent-view preferences.
        click(row(chapters, 0), R.id.tv_list);
        s.started(ActivityWordList.class);
        assertEquals("my_deck_offline", ActivityWordList.sActionType);
        assertEquals(Arrays.asList(fruit, 1, "Day 1"), Arrays.asList(AppConst.select_deck_no, AppConst.select_chapter_no, AppConst.select_chapter_name));
        assertEquals(1, main.getSharedPreferences("APP_RECENT_WORD_VIEW_PREF", 0).getInt("CHAPTER_NO", 0));

        // Each row's buttons act on their own chapter: row 1 is Day 2, so chapter number 2 becomes
        // the selected one.
        click(row(chapters, 1), R.id.tv_play);
        s.started(ActivityPlayNoMp3.class);
        assertEquals(2, AppConst.select_chapter_no);
        // Day 2 has only 2 words, below the quiz minimum, so a toast shows instead; Day 1 with 3
        // words opens the quiz, whose chapter_position is the row index 0, not chapter number 1.
        click(row(chapters, 1), R.id.tv_quiz);
        assertTrue(toast(main.getString(R.string.info_quiz_min_3)));
        click(row(chapters, 0), R.id.tv_quiz);
        assertEquals(0, s.started(ActivityQuizSelect.class).getIntExtra("chapter_position", -1));

        // The recording screen gets the chapter's number and name, DBinclude false, and a first
        // file name under a recording/ path.
        click(row(chapters, 1), R.id.tv_rec);
        Intent rec = s.started(ActivityRecording.class);
        assertEquals(Arrays.asList(2, "Day 2", false), Arrays.asList(rec.getIntExtra("chapter_no", 0), rec.getStringExtra("chapter_name"), rec.getBooleanExtra("DBinclude", true)));
        assertTrue(rec.getStringExtra("recording_first_name").contains("recording/"));

        // Playing the whole deck fills the play_no_mp3 table with all 5 words from both chapters.
        click(list.getView(), R.id.tv_all_play);
        Intent play = s.started(ActivityPlayNoMp3.class);
        assertEquals(2, play.getIntExtra("deck_select_type", 0));
        assertEquals(5, rows("play_no_mp3", "word_no>0", "word_name").size());
        // The whole-deck quiz copies words into the quiz table in chapter order, Day 1's three
        // before Day 2's two.
        click(list.getView(), R.id.tv_all_quiz);
        assertEquals(2, s.started(ActivityQuizSelect.class).getIntExtra("deck_select_type", 0));
        assertEquals(Arrays.asList("apple", "banana", "cherry", "melon", "lemon"), rows("quiz", "_id>0 ORDER BY _id", "word_name"));
    }

    /** A chapter's silent player left on its end card keeps the chapter's last word as where study stopped. */
    @Test
    public void leavingTheEndCardKeepsTheLastWord() {
        s.logIn("고래");
        deck("과일", 2, 0, new String[]{"Day 1", "apple=사과", "banana=바나나", "cherry=체리"});
        // With one chapter of 3 words the player's pager holds 3 word pages plus the end card: 4
        // pages, indices 0 to 3.
        click(row(open(1).getView().findViewById(R.id.rv_chapter), 0), R.id.tv_play);
        ActivityPlayNoMp3 play = s.open(ActivityPlayNoMp3.class, s.started(ActivityPlayNoMp3.class));
        assertTrue(Device.until(() -> play.getBinding().pager.getAdapter() != null && play.getBinding().pager.getAdapter().getCount() == 4));
        // Page 3 is the end card; leaving from it stores 2, the page of cherry, not 3.
        play.getBinding().pager.setCurrentItem(3);
        play.getBinding().rlBack.performClick();
        assertTrue(Device.until(play::isFinishing));
        assertEquals(Arrays.asList("2"), rows("chapter", "chapter_no=1", "word_no_select"));
    }

    @Test
    public void chaptersAreRenamedSortedDeletedAndAdded() {
        s.logIn("고래");
        int fruit = deck("과일", 2, 0, new String[]{"Day 1", "apple=사과"}, new String[]{"Day 2", "melon=멜론"}, new String[]{"Day 3", "kiwi=키위"});
        FragmentMyWordChapterList list = open(1);
        RecyclerView chapters = list.getView().findViewById(R.id.rv_chapter);

        // The row's more button opens a three-button menu; its second choice renames the chapter
        // in a dialog prefilled with the current name.
        ActivityDialogThreeButton menu = menu(chapters, 0);
        click(menu, R.id.tv_2);
        answer(main, menu);
        ActivityDialogEditNewName name = s.next(main, ActivityDialogEditNewName.class);
        assertEquals("Day 1", text(name, R.id.et_new_name));
        // An empty name is refused with a toast and the dialog stays open for a second try.
        type(name, R.id.et_new_name, "");
        click(name, R.id.tv_ok);
        assertTrue(toast("빈칸을 채워주세요."));
        type(name, R.id.et_new_name, "첫날");
        click(name, R.id.tv_ok);
        answer(main, name);
        assertEquals(Arrays.asList("첫날", "Day 2", "Day 3"), rows("chapter", "deck_no=" + fruit + " ORDER BY show_order", "chapter_name"));

        // The fourth choice puts the list in sort mode; moving row 2 to 0 puts Day 3 first, and
        // the order reaches show_order only when tv_delete_ok is pressed.
        menu = menu(chapters, 0);
        click(menu, R.id.tv_4);
        answer(main, menu);
        ((FragmentMyWordChapterList.AdapterChapter) chapters.getAdapter()).onItemMove(2, 0);
        click(list.getView(), R.id.tv_delete_ok);
        assertTrue(toast("변경되었습니다."));
        assertEquals(Arrays.asList("Day 3", "첫날", "Day 2"), rows("chapter", "deck_no=" + fruit + " ORDER BY show_order", "chapter_name"));

        // After the sort, row 2 is Day 2 (chapter number 2); confirming its deletion also removes
        // that chapter's words.
        menu = menu(chapters, 2);
        click(menu, R.id.rl_5);
        answer(main, menu);
        ActivityDialogTwoButton ask = s.next(main, ActivityDialogTwoButton.class);
        assertEquals("챕터를 삭제할까요?", text(ask, R.id.tv_content));
        click(ask, R.id.tv_ok);
        answer(main, ask);
        assertTrue(toast("삭제되었습니다."));
        assertEquals(Arrays.asList("Day 3", "첫날"), rows("chapter", "deck_no=" + fruit + " ORDER BY show_order", "chapter_name"));
        assertEquals(0, rows("word", "deck_no=" + fruit + " AND chapter_no=2", "word_no").size());

        // A new chapter is built in ActivityAddInput, opened with kind 1, and named in a dialog
        // started from that screen, so that result goes back to input rather than main.
        click(list.getView(), R.id.iv_add_chapter);
        ActivityAddInput input = s.next(main, ActivityAddInput.class);
        assertEquals(1, input.getIntent().getIntExtra("kind", 0));
        word(input, 0, "grape", "포도");
        click(input, R.id.tv_add_list);
        ActivityDialogEditNewName chapterName = s.next(input, ActivityDialogEditNewName.class);
        type(chapterName, R.id.et_new_name, "Day 4");
        click(chapterName, R.id.tv_ok);
        answer(input, chapterName);
        assertTrue(toast("챕터를 만들었습니다."));
        // Chapters 1 and 3 remain after deleting 2, yet the new chapter gets number 4 and its word
        // gets word_no 4: neither number refills the gap.
        assertEquals(Arrays.asList("4|grape|포도"), rows("word", "deck_no=" + fruit + " AND chapter_no=4", "word_no", "word_name", "word_solution"));

        // Row 1 is still 첫날, chapter number 1; its third choice opens ActivityAddInput with kind 3
        // over that chapter's words.
        menu = menu(chapters, 1);
        assertEquals("단어 추가 및 편집", text(menu, R.id.tv_3));
        click(menu, R.id.tv_3);
        answer(main, menu);
        ActivityAddInput edit = s.next(main, ActivityAddInput.class);
        assertEquals(3, edit.getIntent().getIntExtra("kind", 0));
        ListView words = edit.findViewById(R.id.lv_input);
        // The one-word chapter shows 2 rows, and pear is typed into row 1, so the chapter ends as
        // apple then pear.
        assertTrue(Device.until(() -> words.getAdapter() != null && words.getAdapter().getCount() == 2));
        word(edit, 1, "pear", "배");
        click(edit, R.id.tv_add_list);
        assertTrue(toast("편집을 완료했습니다."));
        assertEquals(Arrays.asList("apple|사과", "pear|배"), rows("word", "deck_no=" + fruit + " AND chapter_no=1 ORDER BY show_order", "word_name", "word_solution"));
    }

    @Test
    public void deletingAnEarlierChapterKeepsTheStudiedChapterMarked() {
        s.logIn("고래");
        int fruit = deck("과일", 2, 0, new String[]{"Day 1", "apple=사과"}, new String[]{"Day 2", "melon=멜론"}, new String[]{"Day 3", "kiwi=키위"});
        FragmentMyWordChapterList list = open(1);
        RecyclerView chapters = list.getView().findViewById(R.id.rv_chapter);
        // Opening row 2 (Day 3) stores 2 in the deck's chapter_no_select.
        click(row(chapters, 2), R.id.tv_list);
        s.started(ActivityWordList.class);
        assertEquals("2", rows("deck", "deck_no=" + fruit, "chapter_no_select").get(0));

        // Deleting the first row moves Day 3 up to row 1, and chapter_no_select drops to 1, so it
        // still points at Day 3.
        ActivityDialogThreeButton menu = menu(chapters, 0);
        click(menu, R.id.rl_5);
        answer(main, menu);
        ActivityDialogTwoButton ask = s.next(main, ActivityDialogTwoButton.class);
        click(ask, R.id.tv_ok);
        answer(main, ask);
        assertTrue(toast("삭제되었습니다."));
        assertEquals("1", rows("deck", "deck_no=" + fruit, "chapter_no_select").get(0));
    }

    @Test
    public void aPaidDeckOpensOnlyOnARegisteredDeviceOfALoggedInUser() {
        Store.User u = s.logIn("고래");
        // A paid deck of 3 words, whose chapters pass a device check before they open.
        deck("유료 단어장", 2, 1, new String[]{"Day 1", "apple=사과", "banana=바나나", "cherry=체리"});
        FragmentMyWordChapterList list = open(1);
        RecyclerView chapters = list.getView().findViewById(R.id.rv_chapter);

        // two other devices already hold the user's places
        for (String other : new String[]{"tablet", "phone"}) {
            s.store.insert("device", Map.of("user_no", u.no, "device_id", other, "device_name", other));
        }
        // With no free place, the device dialog opens instead of the word list, and no word-list
        // start is queued.
        click(row(chapters, 0), R.id.tv_list);
        s.started(ActivityDialogSpecialDevice.class);
        assertNull(startedWordList());

        // one is freed: this device takes its place and the chapter opens
        s.store.table("device").removeIf(d -> d.get("device_id").equals("phone"));
        // Once a place is free, the click registers this device's id under the user's number in
        // the server table and opens the list; the wait covers that round trip.
        click(row(chapters, 0), R.id.tv_list);
        assertTrue(Device.until(() -> startedWordList() != null));
        assertTrue(s.store.table("device").stream().anyMatch(d -> d.get("device_id").equals("robolectric0001") && d.get("user_no").equals(u.no)));

        // the login expired elsewhere: a fresh start of the list checks again and stays locked
        s.store.logIn(u, "other-device");
        list = open(1);
        // Play is refused with the login toast followed by info_login. The last startedWordList
        // call drained the queue, so null here means no list started since.
        click(row(list.getView().findViewById(R.id.rv_chapter), 0), R.id.tv_play);
        assertTrue(toast("로그인이 필요합니다." + main.getString(R.string.info_login)));
        assertNull(startedWordList());
    }

    /** The chapter list of the deck at that place of the 내 단어장 tab. */
    /** The label laid over the box (its next sibling) reads on it. */
    private static void readsOn(View box) {
        // The label is taken as the child right after the box in the same parent, so this depends
        // on that layout order.
        ViewGroup p = (ViewGroup) box.getParent();
        assertTrue(LectureScreens.readable((TextView) p.getChildAt(p.indexOfChild(box) + 1), box));
    }

    /**
     * position is the deck's row in the My Decks grid.
     */
    private FragmentMyWordChapterList open(int position) {
        if (main != null) main.backStack();
        else main = s.open(ActivityMainTab.class, null);
        RecyclerView grid = s.myDecks(main).getView().findViewById(R.id.rv_deck);
        row(grid, position).performClick();
        // A one-slot array carries the fragment out of the lambda, which cannot assign a local.
        // The wait ends only once the fragment found by its tag has a view and its chapter
        // RecyclerView has an adapter.
        FragmentMyWordChapterList[] f = new FragmentMyWordChapterList[1];
        assertTrue(Device.until(() -> (f[0] = (FragmentMyWordChapterList) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.Fragment_MyWordList))) != null
                && f[0].getView() != null && ((RecyclerView) f[0].getView().findViewById(R.id.rv_chapter)).getAdapter() != null));
        return f[0];
    }

    private ActivityDialogThreeButton menu(RecyclerView chapters, int position) {
        // The row's more button opens the chapter menu as its own activity, which s.next returns.
        click(row(chapters, position), R.id.iv_more);
        return s.next(main, ActivityDialogThreeButton.class);
    }

    /** Types a word into ActivityAddInput's row through its word editor. */
    private void word(ActivityAddInput input, int position, String name, String mean) {
        ListView words = input.findViewById(R.id.lv_input);
        // Waits for a row at position, since the adapter fills after the screen starts.
        assertTrue(Device.until(() -> words.getAdapter() != null && words.getAdapter().getCount() > position));
        row(words, position).findViewById(R.id.tv_word_name).performClick();
        ActivityEditWord edit = s.next(input, ActivityEditWord.class);
        type(edit, R.id.et_word_name, name);
        type(edit, R.id.et_word_solution, mean);
        click(edit, R.id.tv_ok);
        // Hands the editor's result back to input so the typed word lands in that row.
        answer(input, edit);
    }

    private Intent startedWordList() {
        // Lets pending work run first, then drains every queued start from main and keeps the last
        // ActivityWordList intent, or null if there is none.
        DeckScreens.settle();
        Intent found = null;
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null && i.getComponent().getClassName().equals(ActivityWordList.class.getName())) found = i;
        }
        return found;
    }
}
