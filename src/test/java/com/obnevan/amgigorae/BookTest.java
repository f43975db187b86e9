package com.obnevan.amgigorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Looper;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.klinker.android.link_builder.TouchableMovementMethod;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogStoryBookSearch;
import com.obnevan.amgigorae.model.StoryBook;
import com.obnevan.amgigorae.specialContent.ActivitySpecialContentList;
import com.obnevan.amgigorae.specialContent.ActivitySpecialProductDetail;
import com.obnevan.amgigorae.storybook.ActivityStoryBookMain;
import com.obnevan.amgigorae.storybook.ActivityStoryBookPage;
import com.obnevan.amgigorae.storybook.FragmentStoryBook;
import com.obnevan.amgigorae.storybook.FragmentStoryBookVideo;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.io.File;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import server.Store;

/** The story books main and reading a book, against the replacement server's story-book host. */
@RunWith(RobolectricTestRunner.class)
public class BookTest {
    /** The sounds the app played, in order: "ko", "en", "word" or "bg" with their length in ms. */
    private final List<String> played = new CopyOnWriteArrayList<>();
    private final List<Intent> started = new ArrayList<>();
    private Store store;

    @Before
    public void setUp() {
        Device.setUp();
        store = server.Server.start().store;
        ActivityIntro.sAppDown = true;
        // a device with free storage, whose player knows each downloaded sound by its tone and length
        ShadowMediaPlayer.setMediaInfoProvider(this::sound);
    }

    @After
    public void tearDown() { // back to day: the next test's screens are built by day
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }

    /** From the class list the main lists every tab; an unbought book or video opens its product, a free one opens (its menu picks how). */
    @Test
    public void mainListsEveryTabAndOpensOnlyFreeBooks() {
        logIn("고래");
        ActivityStoryBookMain main = main(false);
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) main.getBinding().pager.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getCount(); i++) titles.add(tabs.getPageTitle(i).toString());
        assertEquals(List.of("세하영 북", "인물 카드", "사물 카드", "세하중 북", "왕기초 1탄", "왕기초 2탄"), titles);

        ListView genres = ((FragmentStoryBook) tabs.getItem(0)).getBinding().lvStoryBook;
        assertEquals(3, genres.getAdapter().getCount());
        GridView adventure = genreBooks(genres, 2);
        assertEquals(1, adventure.getAdapter().getCount()); // the last book of the list has its own genre
        GridView life = genreBooks(genres, 0);
        View mimi = life.getAdapter().getView(0, null, life), bear = life.getAdapter().getView(1, null, life);
        assertEquals(View.GONE, mimi.findViewById(R.id.iv_book_no_pay).getVisibility());
        assertEquals(View.VISIBLE, bear.findViewById(R.id.iv_book_no_pay).getVisibility());

        bear.findViewById(R.id.fl_book).performClick();
        assertEquals("53", await(ActivitySpecialProductDetail.class, i -> true).getStringExtra("pno"));
        mimi.findViewById(R.id.fl_book).performClick();
        Intent read = await(ActivityStoryBookPage.class, i -> true);
        assertEquals(1, read.getIntExtra("sno", 0));
        assertEquals(2, read.getIntExtra("audio_type", 0));
        assertFalse(read.getBooleanExtra("is_display_off", true)); // it opens lit, not with its screen turned off
        mimi.findViewById(R.id.iv_book_option).performClick(); // its menu: the title, then a way to listen
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("아기 고양이 미미", menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.play_kor));
        assertEquals(4, await(ActivityStoryBookPage.class, i -> true).getIntExtra("audio_type", 0));

        RecyclerView songs = ((FragmentStoryBookVideo) tabs.getItem(4)).getBinding().rvStoryBookVideo;
        songs.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        songs.layout(0, 0, 720, 1200);
        songs.findViewHolderForAdapterPosition(1).itemView.performClick();
        await(ActivitySpecialProductDetail.class, i -> true);
        songs.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent video = await(ActivitySpecialContentList.class, i -> true);
        assertEquals(2, video.getIntExtra("video_type", 0));
        assertTrue(video.getStringExtra("url").endsWith("/storybook/video/1.mp4"));

        main.getBinding().fabSearch.performClick();
        main.getBinding().fabStart.performClick();
        assertEquals("마지막 동화 재생 기능은 구입 후 사용 가능합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(started.stream().noneMatch(i -> i.getComponent().getClassName().equals(ActivityDialogStoryBookSearch.class.getName())));
    }

    /** A pass (set by this test: billing never completes) opens every book; search finds titles, nothing for an unknown one; at night the books' ⋮, the menu's labels and the search's 닫기 read light on their fixed boxes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void passOpensEveryBookAndSearchFindsTitles() {
        LectureScreens.night();
        String end = buyPass(logIn("고래"));
        ActivityStoryBookMain main = main(true);
        assertEquals("스토리북 (" + end + "까지 수강 가능)", main.getBinding().includeTitle.tvTitle.getText().toString());
        FragmentStatePagerAdapter tabs = (FragmentStatePagerAdapter) main.getBinding().pager.getAdapter();
        GridView life = genreBooks(((FragmentStoryBook) tabs.getItem(0)).getBinding().lvStoryBook, 0);
        View book = life.getAdapter().getView(1, null, life);
        assertEquals(View.GONE, book.findViewById(R.id.iv_book_no_pay).getVisibility());
        // at night (white is #121212) the ⋮ on its grey button and the menu's labels on their dark boxes read light
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(book, "⋮"), book.findViewById(R.id.iv_book_option)));
        View labelBox = new View(main);
        labelBox.setBackgroundColor(ReflectionHelpers.<Integer>getField(main.getBinding().multipleActions, "mLabelsColorNormal"));
        for (View label : LectureScreens.all(main.getBinding().multipleActions, com.github.clans.fab.Label.class))
            assertTrue(LectureScreens.readable((TextView) label, labelBox));

        main.getBinding().fabSearch.performClick();
        ActivityDialogStoryBookSearch search = Robolectric.buildActivity(ActivityDialogStoryBookSearch.class,
                await(ActivityDialogStoryBookSearch.class, i -> true)).setup().get();
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(search.getBinding().getRoot(), "닫기"), search.getBinding().ivClose));
        ListView results = search.getBinding().lvSearch;
        search.getBinding().etBookSearch.setText("없는 책");
        run(500);
        assertNull(results.getAdapter());
        search.getBinding().etBookSearch.setText("비");
        assertTrue(Device.until(() -> results.getAdapter() != null));
        assertEquals(1, results.getAdapter().getCount());
        assertEquals("비 오는 날", ((TextView) results.getAdapter().getView(0, null, results).findViewById(R.id.txt_excel_name)).getText().toString());
        results.performItemClick(null, 0, 0);
        assertEquals(3, await(ActivityStoryBookPage.class, i -> true).getIntExtra("sno", 0));
        search.getBinding().etBookSearch.setText("달");
        assertTrue(Device.until(() -> results.getAdapter().getCount() == 1
                && ((StoryBook.Book) results.getAdapter().getItem(0)).getTitle().equals("달님 안녕")));
        search.getBinding().etBookSearch.setText(""); // a cleared field lists nothing
        assertTrue(Device.until(() -> results.getAdapter().getCount() == 0));

        main.getBinding().fabStart.performClick(); // the last book read, from the start
        assertEquals(3, await(ActivityStoryBookPage.class, i -> true).getIntExtra("sno", 0));
    }

    /** A free book reads each sentence in Korean, then English, turning to the next page after its last sentence. */
    @Test
    public void freeBookReadsKoreanThenEnglishAndTurnsThePage() {
        ActivityStoryBookPage page = page(1, 2);
        assertEquals(4, page.getBinding().pager.getAdapter().getCount());
        assertEquals("아기 고양이 미미", page.getBinding().tvKorText.getText().toString());
        assertTrue(play(page, 5));
        assertEquals(List.of("bg 3000", "ko 1220", "en 1700", "ko 1540", "en 1780"), played.subList(0, 5));
        assertEquals(1, page.getBinding().pager.getCurrentItem());
        assertEquals("2/4", page.getBinding().tvPageNo.getText().toString());
        assertTrue(List.of("미미는 모자를 좋아해요.", "엄마가 빨간 모자를 주었어요.").contains(page.getBinding().tvKorText.getText().toString()));
    }

    /** An unbought book is refused by the server, an unpaid order opens nothing, and the free neighbour can't go on to it. */
    @Test
    public void unboughtBookStaysLocked() {
        Store.User u = logIn("고래");
        order(u, "wait"); // a bank transfer whose deposit never comes
        ActivityStoryBookPage locked = page(2, 2);
        assertEquals(View.VISIBLE, locked.getBinding().includeEmpty.rlEmpty.getVisibility());
        assertEquals("구입 후 읽을 수 있는 책입니다.", locked.getBinding().includeEmpty.tvEmpty.getText().toString());
        assertTrue(played.isEmpty());

        ActivityStoryBookPage free = page(1, 2);
        tap(free, free.getBinding().tvNextBook);
        assertEquals("다음 책은 구입 후 이용 가능합니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(free.isFinishing());
    }

    /** The whole-book modes play one file and seek by the sentences' start times; repeat says so; mission waits for the page button. */
    @Test
    public void modesPlayTheWholeBookRepeatAndWaitForTheNextPage() {
        ActivityStoryBookPage page = page(3, 2);
        play(page, 1);
        tap(page, page.getBinding().rlModeListenEnglish);
        assertTrue(play(page, 1));
        assertEquals("en " + (5 * 500 + 80 * "A Rainy DayIt is raining.I use a yellow umbrella.I jump in a puddle.There is a rainbow.".length()),
                played.get(played.size() - 1));
        tap(page, page.getBinding().rlModeListenKorea);
        assertTrue(played.toString(), play(page, 1));
        assertTrue(played.get(played.size() - 1).startsWith("ko "));

        tap(page, page.getBinding().rlModeListenRepeat);
        for (int i = 0; i < 80 && page.getBinding().rlBookRepeat.getVisibility() != View.VISIBLE; i++) run(100);
        assertEquals(View.VISIBLE, page.getBinding().rlBookRepeat.getVisibility());

        tap(page, page.getBinding().rlModeListenMission);
        for (int i = 0; i < 80 && page.getBinding().ibNextPage.getVisibility() != View.VISIBLE; i++) run(100);
        assertEquals(View.VISIBLE, page.getBinding().ibNextPage.getVisibility());
    }

    /** A tapped tag word plays its own sound, then the sentence again. */
    @Test
    public void tagWordPlaysItsSound() {
        ActivityStoryBookPage page = page(1, 2);
        assertTrue(play(page, 3));
        ListView sentences = sentences(page, 2);
        TextView first = sentences.getAdapter().getView(0, null, sentences).findViewById(R.id.tv_content);
        Spanned text = (Spanned) first.getText();
        ClickableSpan[] hat = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("hat", text.subSequence(text.getSpanStart(hat[0]), text.getSpanEnd(hat[0])).toString());
        played.clear();
        hat[0].onClick(first);
        assertTrue(play(page, 2));
        int word = played.indexOf("word " + (500 + 80 * 3));
        assertTrue(played.toString(), word >= 0);
        assertEquals("ko 1540", played.get(word + 1));
    }

    /** In a sentence with a tag word twice, a tapped tag word plays its own sound, not the sound of the tag that starts nearest the finger. */
    @Test
    public void tagWordTwiceInASentencePlaysTheTappedWord() {
        Map<String, String> book = store.find("story_book", "sno", "1"); // its first sentence after the title: "runs" tagged twice, "after" beside it
        book.put("pages", book.get("pages").replace("\"Mimi likes hats.\"", "\"Mimi runs and runs after the hat.\"").replaceFirst("\"tags\":\"hat\"", "\"tags\":\"#runs,##runs,#after\""));
        ActivityStoryBookPage page = page(1, 2);
        assertTrue(play(page, 3));
        ListView sentences = sentences(page, 2);
        TextView first = sentences.getAdapter().getView(0, null, sentences).findViewById(R.id.tv_content);
        Spanned text = (Spanned) first.getText();
        ClickableSpan[] runs = text.getSpans(14, 18, ClickableSpan.class); // the second "runs"
        assertTrue(TouchableMovementMethod.is_multi_text);
        played.clear();
        TouchableMovementMethod.off_touch = 17; // the finger on its "s", nearer the start of "after" than its own
        runs[0].onClick(first);
        assertTrue(play(page, 2));
        assertEquals(played.toString(), "word " + (500 + 80 * 4), played.stream().filter(p -> p.startsWith("word")).findFirst().orElse(null));
    }

    /** The quiz offers the right English among three, asks a missed sentence again at the end, and ends with the result; at night its texts read light on dark. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void quizAsksAMissedSentenceAgain() {
        LectureScreens.night();
        ActivityStoryBookPage page = page(1, 2);
        play(page, 1);
        // at night (white is #121212) the characters, the sentences and the quiz read light on dark boxes
        assertTrue(LectureScreens.readable(page.getBinding().tvCharacterInfo, page.getBinding().hsInfo));
        assertTrue(LectureScreens.readable(page.getBinding().tvKorText, page.getBinding().rlBottom));
        assertTrue(LectureScreens.readable(page.getBinding().tvEngText, page.getBinding().tvEngText));
        // and the page number, the repeat note and the dark screen's 화면 켜기 and next read light on their dark or see-through boxes
        assertTrue(LectureScreens.readable(page.getBinding().tvPageNo, page.getBinding().tvPageNo) && LectureScreens.readable(page.getBinding().tvBookRepeat, page.getBinding().rlBookRepeat));
        assertTrue(LectureScreens.readable(page.getBinding().tvBrightOn, page.getBinding().tvBrightOn) && LectureScreens.readable(page.getBinding().tvNextBookSOff, page.getBinding().tvNextBookSOff));
        tap(page, page.getBinding().rlModeQuiz);
        int asked = 0;
        boolean missed = false;
        while (page.getBinding().rlQuizResult.getVisibility() != View.VISIBLE && asked++ < 12) {
            assertTrue(Device.until(() -> page.getBinding().tvQuizLanguage2.getVisibility() == View.VISIBLE));
            String korean = page.getBinding().tvQuizLanguage2.getText().toString();
            TextView[] options = {page.getBinding().tvSolution1, page.getBinding().tvSolution2, page.getBinding().tvSolution3};
            int right = -1;
            for (int i = 0; i < 3; i++) if (options[i].getText().toString().equals(english(korean))) right = i;
            assertTrue(korean, right >= 0);
            if (!missed) {
                assertTrue(LectureScreens.readable(page.getBinding().tvQuizLanguage2, page.getBinding().rlControlQuiz));
                LectureScreens.layout(page);
                assertTrue(LectureScreens.brightest(page.getBinding().rlSolution1, 0.99f) < 128); // the answers' boxes
                assertTrue(LectureScreens.brightest(page.getBinding().tvSolution1Txt, 0.1f) < 128); // and their numbers'
                assertTrue(Color.luminance(options[0].getCurrentTextColor()) > 0.5f && Color.luminance(page.getBinding().tvSolution1Txt.getCurrentTextColor()) > 0.5f);
            }
            tap(page, options[missed ? right : (right + 1) % 3]);
            assertEquals(View.VISIBLE, page.getBinding().ivResult.getVisibility());
            if (!missed) assertEquals("S 1 / 7", page.getBinding().tvTotalCountS.getText().toString());
            missed = true;
            for (int i = 0; i < 80 && page.getBinding().ivResult.getVisibility() == View.VISIBLE
                    && page.getBinding().rlQuizResult.getVisibility() != View.VISIBLE; i++) run(100);
        }
        assertEquals(7, asked);
        assertEquals("퀴즈를 모두 맞췄네요.\n축하합니다!", page.getBinding().tvFinish2.getText().toString());
    }

    /** A book whose quiz holds a single sentence (a title and one sentence) still asks it, that sentence in every choice, and ends. */
    @Test
    public void quizOfASingleSentenceAsksItAndEnds() {
        store.find("story_book", "sno", "3").put("pages", "[[{\"ko\": \"비 오는 날\", \"en\": \"A Rainy Day\"}], [{\"ko\": \"비가 와요.\", \"en\": \"It is raining.\"}]]");
        ActivityStoryBookPage page = page(3, 2);
        play(page, 1);
        tap(page, page.getBinding().rlModeQuiz);
        assertTrue(Device.until(() -> page.getBinding().tvQuizLanguage2.getVisibility() == View.VISIBLE)); // not stuck picking a wrong answer
        assertEquals("비가 와요.", page.getBinding().tvQuizLanguage2.getText().toString());
        TextView[] options = {page.getBinding().tvSolution1, page.getBinding().tvSolution2, page.getBinding().tvSolution3};
        for (TextView option : options) assertEquals("It is raining.", option.getText().toString());
        tap(page, options[ReflectionHelpers.<Integer>getField(page, "numSolution") - 1]);
        for (int i = 0; i < 80 && page.getBinding().rlQuizResult.getVisibility() != View.VISIBLE; i++) run(100);
        assertEquals(View.VISIBLE, page.getBinding().rlQuizResult.getVisibility());
    }

    /** Recording asks for the microphone first; then each sentence is kept as a WAV file and the book moves on. */
    @Test
    public void recordingKeepsAWavFilePerSentence() throws Exception {
        ActivityStoryBookPage page = page(21, 2);
        play(page, 1);
        tap(page, page.getBinding().rlModeRecording);
        Intent ask = await(ActivityDialogConfirm.class, i -> i.getIntExtra("kind", 0) == 55);
        shadowOf(page).receiveResult(ask, Activity.RESULT_OK, new Intent()); // its OK asks the system for the microphone
        assertEquals(Manifest.permission.RECORD_AUDIO, shadowOf(page).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        page.onRequestPermissionsResult(1, new String[]{Manifest.permission.RECORD_AUDIO}, new int[]{0});
        assertEquals(View.VISIBLE, page.getBinding().ibRecording.getVisibility());
        String before = page.getBinding().tvKorText.getText().toString();
        tap(page, page.getBinding().ibRecording);
        run(500);
        File raw = new File(UtilsFunction.getBaseDir(page) + "recording/o_301_r_2_1.raw");
        assertTrue(Device.until(() -> raw.length() >= 2 * 22050)); // a second of the microphone
        tap(page, page.getBinding().ibRecording);
        File wav = new File(UtilsFunction.getBaseDir(page) + "recording/o_301_r_2_1.wav");
        assertTrue(Device.until(wav::exists));
        try (RandomAccessFile f = new RandomAccessFile(wav, "r")) {
            byte[] head = new byte[44];
            f.readFully(head);
            assertEquals("RIFF", new String(head, 0, 4));
            assertEquals(f.length() - 44, (head[40] & 0xff) | (head[41] & 0xff) << 8 | (head[42] & 0xff) << 16 | (head[43] & 0xff) << 24);
            assertTrue(f.length() >= 44 + 2 * 22050);
        }
        assertFalse(before.equals(page.getBinding().tvKorText.getText().toString()));

        ActivityStoryBookPage book = page(3, 2); // a story book, its title left out: the finish and 내 녹음 듣기 show right after the last sentence
        tap(book, book.getBinding().rlModeRecording);
        for (int n = 2; n <= 5; n++) {
            File take = new File(UtilsFunction.getBaseDir(book) + "recording/b_e_103_r_" + n + "_1.raw");
            tap(book, book.getBinding().ibRecording);
            run(500);
            assertTrue(Device.until(() -> take.length() > 0));
            tap(book, book.getBinding().ibRecording);
        }
        assertEquals("모든 문장의 녹음을 끝냈습니다.\n녹음한 나의 목소리를 들어보세요.", book.getBinding().tvFinish2.getText().toString());
        assertEquals(View.VISIBLE, book.getBinding().rlRecordingListen2.getVisibility());
        tap(book, book.getBinding().tvFinishClose);
        new LectureScreens().tap(book, LectureScreens.find(book.getBinding().rlEnd, "처음부터 다시")); // a finger on the words starts the book over
        assertEquals(View.GONE, book.getBinding().rlEnd.getVisibility());
        assertEquals(1, book.getBinding().pager.getCurrentItem()); // recording starts on the first page after the title
    }

    /** In recording, going back from a page's first sentence goes to the last sentence of the page before, however many it has. */
    @Test
    public void recordingBackFromAPageGoesToTheLastSentenceBefore() {
        store.find("story_book", "sno", "3").put("pages", "[[{\"ko\": \"비 오는 날\", \"en\": \"A Rainy Day\"}], [{\"ko\": \"비가 와요.\", \"en\": \"It is raining.\"},"
                + " {\"ko\": \"나는 노란 우산을 써요.\", \"en\": \"I use a yellow umbrella.\"}, {\"ko\": \"웅덩이에서 첨벙 뛰어요.\", \"en\": \"I jump in a puddle.\"}],"
                + " [{\"ko\": \"무지개가 떴어요.\", \"en\": \"There is a rainbow.\"}]]");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityStoryBookPage book = page(3, 2);
        tap(book, book.getBinding().rlModeRecording);
        for (int n = 2; n <= 5; n++) { // every sentence recorded: the arrows come with listening to them
            File take = new File(UtilsFunction.getBaseDir(book) + "recording/b_e_103_r_" + n + "_1.raw");
            tap(book, book.getBinding().ibRecording);
            run(500);
            assertTrue(Device.until(() -> take.length() > 0));
            tap(book, book.getBinding().ibRecording);
        }
        tap(book, book.getBinding().tvFinishClose);
        tap(book, book.getBinding().rlModeRecording);
        tap(book, book.getBinding().ibRecordingListen);
        tap(book, book.getBinding().ibRecordingListen); // stopped: the arrows show
        assertEquals(View.VISIBLE, book.getBinding().ibRecordingLeft.getVisibility());
        for (int i = 0; i < 3; i++) tap(book, book.getBinding().ibRecordingRight); // the page's three sentences, then the next page's one
        assertEquals("무지개가 떴어요.", book.getBinding().tvKorText.getText().toString());
        played.clear();
        tap(book, book.getBinding().ibRecordingLeft);
        assertTrue(play(book, 1));
        assertEquals(1, book.getBinding().pager.getCurrentItem());
        assertEquals("웅덩이에서 첨벙 뛰어요.", book.getBinding().tvKorText.getText().toString());
        assertEquals("en " + (500 + 80 * "I jump in a puddle.".length()), played.get(0));
    }

    /** The settings change what is shown and are kept; a level change reloads the book's text at that level. */
    @Test
    public void settingsAreKeptAndLevelChangesTheText() {
        ActivityStoryBookPage page = page(1, 2);
        assertTrue(play(page, 3));
        tap(page, page.getBinding().ivSetting);
        assertEquals(View.VISIBLE, page.getBinding().nsvSetting.getVisibility());
        tap(page, page.getBinding().ivSizeUp);
        assertEquals("글자 1.1x", page.getBinding().tvSize.getText().toString());
        tap(page, page.getBinding().tvEngView);
        assertEquals(View.VISIBLE, page.getBinding().tvEngText.getVisibility());
        tap(page, page.getBinding().tvKorView);
        assertEquals(View.GONE, page.getBinding().tvKorText.getVisibility());
        SharedPreferences prefs = page.getSharedPreferences("APP_STORYBOOK_SETTING_PREF", 0);
        assertEquals(1.1f, prefs.getFloat("TEXT_SIZE", 0), 0.001);
        assertFalse(prefs.getBoolean("VIEW_TEXT_KOR", true));
        tap(page, page.getBinding().tvScreenOff);
        assertEquals(View.VISIBLE, page.getBinding().rlScreenOff.getVisibility());
        tap(page, page.getBinding().tvBrightOn);
        assertEquals(View.GONE, page.getBinding().rlScreenOff.getVisibility());
        tap(page, page.getBinding().tvBgSoundOff);
        assertTrue(Device.until(() -> page.getBinding().tvBgSoundOff.getText().toString().equals("배경음 켜기")));
        assertFalse(prefs.getBoolean("BG_SOUND", true));

        tap(page, page.getBinding().tvModeNormal);
        assertTrue(Device.until(() -> page.getBinding().includeLoading.rlLoading.getVisibility() == View.GONE));
        assertTrue(play(page, 2));
        assertTrue(List.of("Mimi likes her red hat.", "Mom gives Mimi a red hat.").contains(page.getBinding().tvEngText.getText().toString()));
        assertEquals(2, ActivityStoryBookPage.select_level);
    }

    /** In a mode with background sound its button turns the sound off and on again, its label changed on the main thread (a view changed from another thread crashes the app). */
    @Test
    public void bgSoundButtonTurnsTheSoundOffAndOnFromTheMainThread() {
        ActivityStoryBookPage page = page(3, 5);
        assertTrue(play(page, 1));
        MediaPlayer bg = ReflectionHelpers.getField(page, "mPlayerBg");
        List<Thread> labelled = new CopyOnWriteArrayList<>();
        page.getBinding().tvBgSoundOff.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { labelled.add(Thread.currentThread()); }
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            public void afterTextChanged(Editable s) {}
        });
        tap(page, page.getBinding().tvBgSoundOff);
        assertTrue(Device.until(() -> page.getBinding().tvBgSoundOff.getText().toString().equals("배경음 켜기") && !bg.isPlaying()));
        tap(page, page.getBinding().tvBgSoundOff);
        assertTrue(Device.until(() -> page.getBinding().tvBgSoundOff.getText().toString().equals("배경음 끄기") && bg.isPlaying()));
        assertEquals(List.of(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), labelled);
    }

    /** After a level change the shown page's list follows the playing sentence (selects it), not a list of the pages before. */
    @Test
    public void levelChangeKeepsTheShownListOnThePlayingSentence() {
        ActivityStoryBookPage page = page(1, 2);
        assertTrue(play(page, 4)); // the title in Korean and English, then page 2
        tap(page, page.getBinding().tvModeNormal);
        assertTrue(Device.until(() -> page.getBinding().includeLoading.rlLoading.getVisibility() == View.GONE));
        for (String korean : List.of("미미는 모자를 좋아해요.", "엄마가 빨간 모자를 주었어요.")) // page 2 again from its first sentence, then its second
            for (int i = 0; i < 200 && !page.getBinding().tvKorText.getText().toString().equals(korean); i++) run(50);
        assertEquals("엄마가 빨간 모자를 주었어요.", page.getBinding().tvKorText.getText().toString());
        assertEquals(1, page.getBinding().pager.getCurrentItem());
        ListView shown = sentences(page, 2);
        for (int i = 0; i < 20 && shown.getSelectedItemPosition() != 1; i++) run(100);
        assertEquals(1, shown.getSelectedItemPosition());
    }

    // ---- helpers

    private ActivityStoryBookMain main(boolean lessonFlag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStoryBookMain.class)
                .putExtra("pno", "53").putExtra("lesson_flag", lessonFlag);
        ActivityStoryBookMain main = Robolectric.buildActivity(ActivityStoryBookMain.class, intent).setup().get();
        assertTrue(Device.until(() -> main.getBinding().pager.getAdapter() != null));
        FragmentStoryBook books = (FragmentStoryBook) ((FragmentStatePagerAdapter) main.getBinding().pager.getAdapter()).getItem(0);
        assertTrue(Device.until(() -> books.getBinding() != null && books.getBinding().lvStoryBook.getAdapter() != null));
        return main;
    }

    /** The book page as UtilsFunction.goStoryBookPage starts it, once its pages are loaded. */
    private ActivityStoryBookPage page(int sno, int audioType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityStoryBookPage.class)
                .putExtra("sno", sno).putExtra("category_no", sno < 10 ? 1 : sno < 20 ? 2 : 3)
                .putExtra("audio_type", audioType).putExtra("select_level", 1).putExtra("is_display_off", false);
        ActivityStoryBookPage page = Robolectric.buildActivity(ActivityStoryBookPage.class, intent).setup().get();
        Device.until(() -> page.getBinding().includeLoading.rlLoading.getVisibility() == View.GONE);
        return page;
    }

    /** Taps a control once the page is done loading (the page ignores taps while it loads). */
    private static void tap(ActivityStoryBookPage page, View v) {
        assertTrue(Device.until(() -> page.getBinding().pbLoading.getVisibility() != View.VISIBLE
                && page.getBinding().includeLoading.rlLoading.getVisibility() != View.VISIBLE));
        v.performClick();
    }

    /** Lets the book play until it has played n more sounds (20 s at most). */
    private boolean play(Activity page, int n) {
        int goal = played.size() + n;
        for (long end = System.currentTimeMillis() + 20000; played.size() < goal && System.currentTimeMillis() < end; ) run(50);
        run(300);
        return played.size() >= goal;
    }

    private static void run(long ms) {
        for (long t = 0; t < ms; t += 50) {
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                return;
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** What a played file is: its tone (440 Hz Korean, 660 English, 880 a word, 262 background) and length. */
    private ShadowMediaPlayer.MediaInfo sound(DataSource source) {
        String path = ReflectionHelpers.getField(source, "dataSource");
        try (RandomAccessFile f = new RandomAccessFile(path, "r")) {
            byte[] b = new byte[(int) f.length()];
            f.readFully(b);
            int n = b.length - 44, up = 0;
            for (int i = 45; i < Math.min(b.length, 44 + 8000); i++) if ((b[i - 1] & 0xff) < 128 && (b[i] & 0xff) >= 128) up++;
            int hz = up * 8000 / Math.min(n, 8000);
            played.add((hz < 350 ? "bg" : hz < 550 ? "ko" : hz < 770 ? "en" : "word") + " " + n / 8);
            return new ShadowMediaPlayer.MediaInfo(n / 8, 0);
        } catch (Exception e) {
            played.add("? " + path + " " + e);
            return new ShadowMediaPlayer.MediaInfo(1000, 0);
        }
    }

    /** The sentence list of a page (numbered from 1) of the book. */
    private static ListView sentences(ActivityStoryBookPage page, int pageNo) {
        for (int i = 0; i < page.getBinding().pager.getChildCount(); i++) {
            ListView list = page.getBinding().pager.getChildAt(i).findViewById(R.id.listivew);
            if (((StoryBook.Sentence) list.getAdapter().getItem(0)).getPageNo() == pageNo) return list;
        }
        throw new AssertionError("no page " + pageNo);
    }

    private static GridView genreBooks(ListView genres, int position) {
        return genres.getAdapter().getView(position, null, genres).findViewById(R.id.gv_book_list);
    }

    /** The English of a Korean sentence of book 1 (easy level), from the seed. */
    private String english(String korean) {
        Map<String, String> book = store.find("story_book", "sno", "1");
        com.google.gson.JsonArray pages = com.google.gson.JsonParser.parseString(book.get("pages")).getAsJsonArray();
        for (com.google.gson.JsonElement p : pages) {
            for (com.google.gson.JsonElement s : p.getAsJsonArray()) {
                com.google.gson.JsonObject o = s.getAsJsonObject();
                if (o.get("ko").getAsString().equals(korean)) {
                    return o.get("en").isJsonArray() ? o.get("en").getAsJsonArray().get(0).getAsString() : o.get("en").getAsString();
                }
            }
        }
        return null;
    }

    private Store.User logIn(String name) {
        Store.User u = store.addUser(name + "@example.com", "pw1234", name, "join");
        String key = store.logIn(u, "robolectric0001");
        RuntimeEnvironment.getApplication().getSharedPreferences("APP_LOGIN_PREF", 0).edit().putInt("LOGIN_NO", Integer.parseInt(u.no))
                .putString("LOGIN_ID", u.id).putString("LOGIN_KEY", key).putString("LOGIN_NAME", name).putString("LOGIN_EMAIL", u.id)
                .putString("LOGIN_TYPE", "join").commit();
        UtilsFunction.getLoginInfo(RuntimeEnvironment.getApplication());
        return u;
    }

    /** Behind the billing: the test alone marks an order of the story-book product (a year's pass) paid today. */
    private String buyPass(Store.User u) {
        return LocalDate.parse(order(u, "paid").get("paid_at")).plusDays(Long.parseLong(store.find("product", "no", "53").get("days"))).toString();
    }

    /** An order of the story-book product in the store's form, its product row added where the store's seed isn't. */
    private Map<String, String> order(Store.User u, String state) {
        if (store.find("product", "no", "53") == null) store.table("product").add(new LinkedHashMap<>(Map.of("no", "53", "days", "365")));
        String today = LocalDate.now(ZoneId.of("Asia/Seoul")).toString();
        Map<String, String> o = new LinkedHashMap<>(Map.of("user_no", u.no, "pno", "53", "state", state, "tdate", today + " 10:00"));
        if (state.equals("paid")) o.put("paid_at", today);
        return store.insert("orders", o);
    }

    /** Waits until the app has started an activity of the class that matches (a minute at most); returns its intent. */
    private Intent await(Class<?> cls, Predicate<Intent> match) {
        Intent[] found = new Intent[1];
        assertTrue(cls.getSimpleName() + " not started; started: " + started, Device.until(() -> {
            for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) started.add(i);
            for (Intent i : started) {
                if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName()) && match.test(i)) found[0] = i;
            }
            return found[0] != null;
        }));
        started.remove(found[0]);
        return found[0];
    }
}
