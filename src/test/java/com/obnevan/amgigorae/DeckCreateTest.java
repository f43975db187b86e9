/*
 * Walks the three ways a deck is built: typing words in ActivityAddInput, choosing from a
 * downloaded offline dictionary in ActivityAddSearch, and importing an Excel file in
 * ActivityAddExcel. Each way ends in ActivityMyWordCreate, whose result goes back to the screen
 * that started it. answer passes results back down the chain innermost first, and each test ends
 * by reading the deck, chapter and word rows that were written. Native graphics mode gives real
 * bitmap pixels for the cover picture and the night readability checks. Excel inputs come from
 * resources under /deck/ or are written on the spot, with Apache POI for .xlsx and jxl for .xls.
 */
package com.obnevan.amgigorae;

import static com.obnevan.amgigorae.DeckScreens.answer;
import static com.obnevan.amgigorae.DeckScreens.click;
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.create.ActivityAddExcel;
import com.obnevan.amgigorae.create.ActivityAddInput;
import com.obnevan.amgigorae.create.ActivityAddSearch;
import com.obnevan.amgigorae.create.ActivityAddWordMethod;
import com.obnevan.amgigorae.create.ActivityEditWord;
import com.obnevan.amgigorae.create.ActivityMyWordCreate;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogConfirm;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogThreeButton;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogTwoButton;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.tab.FragmentTabMyDeck;
import com.obnevan.amgigorae.util.ActivityImageCrop;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.soundcloud.android.crop.CropImageActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;

import org.apache.poi.xssf.usermodel.XSSFRow;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;

import server.Store;

/** Decks made by typing, from the offline dictionary and from Excel files. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeckCreateTest {
    /**
     * Holds the login, the server store and every screen opened here, and is closed after each
     * test.
     */
    private final DeckScreens s = new DeckScreens();

    @After
    public void tearDown() {
        s.close();
    }

    @Test
    public void typedWordsAndACroppedCoverMakeADeckOnTheTab() throws Exception {
        s.logIn("고래");
        // The controller is kept so the main tab can be paused and resumed at the end.
        ActivityController<ActivityMainTab> mainC = s.start(ActivityMainTab.class, null);
        FragmentTabMyDeck tab = s.myDecks(mainC.get());
        click(tab.getView(), R.id.iv_create);
        ActivityAddWordMethod method = s.next(mainC.get(), ActivityAddWordMethod.class);
        click(method, R.id.rl_input);
        ActivityAddInput input = s.next(method, ActivityAddInput.class);
        ListView list = input.findViewById(R.id.lv_input);
        assertTrue(Device.until(() -> list.getAdapter() != null));
        // Adding with no word typed is refused with a toast.
        click(input, R.id.tv_add_list);
        assertTrue(toast(input.getString(R.string.info_add_input_no_word)));

        row(list, 0).findViewById(R.id.tv_word_name).performClick();
        ActivityEditWord edit = s.next(input, ActivityEditWord.class);
        // An editor with both fields empty is refused as well.
        click(edit, R.id.tv_ok);
        assertTrue(toast("단어 또는 뜻을 입력해 주세요."));
        type(edit, R.id.et_word_name, "apple");
        type(edit, R.id.et_word_solution, "사과");
        // Next saves apple and moves the editor to the following row, so its title counts 2.
        click(edit, R.id.tv_next);
        assertEquals("단어 편집(2)", text(edit, R.id.tv_title));
        type(edit, R.id.et_word_name, "banana");
        type(edit, R.id.et_word_solution, "바나나");
        click(edit, R.id.tv_ok);
        answer(input, edit);
        assertEquals("3 단어", text(input, R.id.tv_info));

        click(input, R.id.tv_add_list);
        ActivityMyWordCreate create = s.next(input, ActivityMyWordCreate.class);
        // The title is checked before the content, each with its own toast.
        click(create, R.id.tv_create);
        assertTrue(toast("제목을 입력해 주세요."));
        type(create, R.id.et_name, "과일");
        click(create, R.id.tv_create);
        assertTrue(toast("내용을 입력해 주세요."));
        type(create, R.id.et_content, "과일 이름");

        // The chooser's second choice opens ActivityImageCrop, which asks the system for a picture
        // with ACTION_GET_CONTENT; the 800x600 picture handed back goes on to the cropper.
        click(create, R.id.rl_change_image);
        ActivityDialogThreeButton chooser = s.next(create, ActivityDialogThreeButton.class);
        click(chooser, R.id.tv_2);
        answer(create, chooser);
        ActivityImageCrop crop = s.next(create, ActivityImageCrop.class);
        Intent pick = shadowOf(crop).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(crop).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture(800, 600))));
        CropImageActivity cropper = s.next(crop, CropImageActivity.class);
        // Results go back innermost first: cropper to crop, then crop to create. After creating,
        // create's result goes to input, which then finishes.
        answer(crop, cropper);
        answer(create, crop);
        click(create, R.id.tv_create);
        answer(input, create);
        assertTrue(toast("단어장을 만들었습니다."));
        assertTrue(input.isFinishing());

        // rows joins the selected columns with |, so the split gives deck_no, name, content, image
        // name and create_type in that order.
        String[] deck = rows("deck", "deck_no>0", "deck_no", "deck_name", "deck_content", "deck_image_basic_url", "create_type").get(0).split("\\|");
        assertEquals(Arrays.asList("과일", "과일 이름", "2"), Arrays.asList(deck[1], deck[2], deck[4]));
        // On disk the cover under image/deck/ carries ._jpg where the stored name has .jpg.
        File cover = new File(UtilsFunction.getBaseDir(input) + "image/deck/" + deck[3].replace(".jpg", "._jpg"));
        assertTrue(cover.getPath(), cover.isFile());
        // Both typed words land in chapter 1, the deck's only chapter, which is named Chapter 1.
        assertEquals(Arrays.asList("1|apple|사과", "1|banana|바나나"),
                rows("word", "deck_no=" + deck[0] + " ORDER BY show_order", "chapter_no", "word_name", "word_solution"));
        assertEquals(Arrays.asList("Chapter 1"), rows("chapter", "deck_no=" + deck[0], "chapter_name"));

        // The grid is checked only after a pause and resume of the main tab; the wait ends once
        // its adapter holds 2 items.
        mainC.pause().resume();
        assertTrue(Device.until(() -> tab.getView().findViewById(R.id.rv_deck) != null
                && ((androidx.recyclerview.widget.RecyclerView) tab.getView().findViewById(R.id.rv_deck)).getAdapter().getItemCount() == 2));
    }

    @Test
    public void dictionaryWordsOfADownloadedLanguageMakeADeckAndAMissingWordIsRequested() {
        Store.User u = s.logIn("고래");
        // kind 0 goes in as an extra, and the screen is built at night through night() rather than
        // s.open.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ActivityAddSearch.class).putExtra("kind", 0);
        ActivityAddSearch search = night(ActivityAddSearch.class, start);
        // at night (white is #121212) 지우기 reads light on its grey button
        assertTrue(LectureScreens.readable((TextView) LectureScreens.find(search.findViewById(R.id.rl_keyword), "지우기"), search.findViewById(R.id.iv_search_close)));
        // no dictionary yet: English is offered first, then Japanese when it is picked
        for (int language : new int[]{0, 3}) {
            ActivityDialogTwoButton download = s.next(search, ActivityDialogTwoButton.class);
            // Each offer is a two-button dialog with kind 38 whose language1 extra names the
            // language to download: 0 on the first pass, then 3 after 일본어 is picked.
            assertEquals(38, download.getIntent().getIntExtra("kind", 0));
            assertEquals(language, download.getIntent().getIntExtra("language1", -1));
            click(download, R.id.tv_ok);
            assertTrue(Device.until(download::isFinishing));
            answer(search, download);
            assertTrue(toast("단어 다운을 완료했습니다. 이제 검색해 보세요."));
            if (language == 0) language(search, "일본어");
        }
        // After both downloads the dictionary holds 12 rows for language 0.
        assertEquals(12, rows("default_word", "word_language1=0", "word_no").size());
        // 일본어 is picked again so the searches below run on its words.
        language(search, "일본어");

        // 고래 has no match, so the none-found row shows; tapping it files a word_request on the
        // server carrying the user's number and language 3.
        type(search, R.id.et_word_search, "고래");
        assertEquals(View.VISIBLE, search.findViewById(R.id.rl_none_search).getVisibility());
        click(search, R.id.rl_none_search);
        assertTrue(toast("'고래' 요청되었습니다. 최대한 빨리 추가하겠습니다. 감사합니다."));
        Map<String, String> request = s.store.find("word_request", "req_word", "고래");
        assertEquals(Arrays.asList(u.no, "3"), Arrays.asList(request.get("user_no"), request.get("deck_language1")));

        // Adding with nothing chosen is refused.
        click(search, R.id.tv_add_list);
        assertTrue(toast("단어를 추가해 주세요."));
        for (String word : new String[]{"학교", "친구"}) {
            type(search, R.id.et_word_search, word);
            ListView found = search.findViewById(R.id.lv_all_search);
            // Each search has exactly one hit. Clicking it adds the word, and the loop waits for
            // the loading overlay to hide before the next search.
            assertEquals(1, found.getAdapter().getCount());
            found.performItemClick(row(found, 0), 0, 0);
            assertTrue(Device.until(() -> search.findViewById(R.id.include_loading).getVisibility() == View.GONE));
        }
        assertEquals(2, ((ListView) search.findViewById(R.id.lv_add_search)).getAdapter().getCount());
        click(search, R.id.tv_add_list);
        // ActivityMyWordCreate is built at night from the intent that search started, so its
        // result returns to search.
        ActivityMyWordCreate create = night(ActivityMyWordCreate.class, s.started(ActivityMyWordCreate.class));
        // and 이미지 변경 light on its dark see-through band over the cover
        assertTrue(LectureScreens.readable(create.findViewById(R.id.tv_image_change_txt), create.findViewById(R.id.iv_change)));
        type(create, R.id.et_name, "일본어 기초");
        type(create, R.id.et_content, "학교 생활");
        click(create, R.id.tv_create);
        answer(search, create);
        assertTrue(Device.until(search::isFinishing));
        assertTrue(toast("단어장을 만들었습니다."));

        String[] deck = rows("deck", "deck_no>0", "deck_no", "deck_name", "create_type", "language1").get(0).split("\\|");
        // This deck's create_type is 1, against 2 for the typed deck, and its language1 is 3.
        assertEquals(Arrays.asList("일본어 기초", "1", "3"), Arrays.asList(deck[1], deck[2], deck[3]));
        // Each word keeps the dictionary's Japanese entry as word_name, the Korean search term as
        // its solution and the reading as its pronunciation.
        assertEquals(Arrays.asList("学校|학교|がっこう", "友達|친구|ともだち"),
                rows("word", "deck_no=" + deck[0] + " ORDER BY show_order", "word_name", "word_solution", "word_pronunciation"));
    }

    @Test
    public void erasingTheFirstLetterOfASearchSearchesTheRest() {
        s.logIn("고래");
        ActivityAddSearch search = s.open(ActivityAddSearch.class, new Intent(RuntimeEnvironment.getApplication(), ActivityAddSearch.class).putExtra("kind", 0));
        // The first start offers the English dictionary, and accepting it gives the search words
        // to find.
        ActivityDialogTwoButton download = s.next(search, ActivityDialogTwoButton.class);
        click(download, R.id.tv_ok);
        assertTrue(Device.until(download::isFinishing));
        answer(search, download);
        type(search, R.id.et_word_search, "xbook");
        ((EditText) search.findViewById(R.id.et_word_search)).getText().delete(0, 1);
        // With the leading x removed, rather than a trailing letter, the search still reruns on
        // book and lists it first.
        ListView found = search.findViewById(R.id.lv_all_search);
        assertEquals(View.VISIBLE, found.getVisibility());
        assertEquals("book", ((Deck.SearchWord) found.getAdapter().getItem(0)).getWordName());
    }

    @Test
    public void excelFormByMailAndDownloadThenXlsxAndXlsFilesBecomeDecks() throws Exception {
        s.logIn("고래");
        ActivityAddExcel excel = s.open(ActivityAddExcel.class, null);
        // An empty address is refused; a filled one puts one mail in the server store's outbox,
        // sent to the typed address.
        type(excel, R.id.et_email, "");
        click(excel, R.id.iv_excel_email_send);
        assertTrue(toast("이메일을 입력해 주세요."));
        type(excel, R.id.et_email, "me@mail.example");
        click(excel, R.id.iv_excel_email_send);
        assertTrue(toast("이메일로 엑셀 파일을 보냈습니다."));
        assertEquals("me@mail.example", s.store.outbox.get(0).to);

        // The form download asks for a save place with ACTION_CREATE_DOCUMENT. The result points
        // at form.xlsx in the cache, the form is written there, and a confirm dialog with kind 48
        // follows.
        click(excel, R.id.iv_excel_format_down);
        Intent save = shadowOf(excel).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, save.getAction());
        File form = new File(excel.getCacheDir(), "form.xlsx");
        shadowOf(excel).receiveResult(save, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(form)));
        assertEquals(48, s.started(ActivityDialogConfirm.class).getIntExtra("kind", 0));
        // Row 1, column 1 of the first sheet holds the 단어 header.
        try (XSSFWorkbook wb = new XSSFWorkbook(new FileInputStream(form))) {
            assertEquals("단어", wb.getSheetAt(0).getRow(1).getCell(1).getStringCellValue());
        }

        // notes.txt has no resource under /deck/, so pick writes the text memo into it and the
        // screen rejects the file as not Excel.
        pick(excel, "notes.txt");
        assertTrue(toast("엑셀 파일이 아닙니다. 암기고래에서 제공한 엑셀 파일을 선택해 주세요."));
        // words.xlsx and words.xls open ActivityMyWordCreate with kind 88 and 99, with the name
        // prefilled as words. Each deck is renamed to its file name so its row can be found.
        int[] kinds = {88, 99};
        String[] files = {"words.xlsx", "words.xls"};
        for (int i = 0; i < 2; i++) {
            pick(excel, files[i]);
            ActivityMyWordCreate create = s.next(excel, ActivityMyWordCreate.class);
            assertEquals(kinds[i], create.getIntent().getIntExtra("kind", 0));
            assertEquals("words", text(create, R.id.et_name));
            type(create, R.id.et_name, files[i]);
            type(create, R.id.et_content, "엑셀로 만든 단어장");
            click(create, R.id.tv_create);
            assertTrue(files[i], Device.until(create::isFinishing));
            assertTrue(toast("엑셀 파일을 불러왔습니다."));
            answer(excel, create);
            String deckNo = rows("deck", "deck_name='" + files[i] + "'", "deck_no").get(0);
            // Both formats give the same two chapters and five words, with an empty pronunciation
            // where the file has none.
            assertEquals(Arrays.asList("1|Day 1", "2|Day 2"), rows("chapter", "deck_no=" + deckNo + " ORDER BY chapter_no", "chapter_no", "chapter_name"));
            assertEquals(Arrays.asList("1|apple|사과|ˈæpəl", "1|book|책|bʊk", "2|cat|고양이|", "2|dog|개|", "2|egg|달걀|"),
                    rows("word", "deck_no=" + deckNo + " ORDER BY word_no", "chapter_no", "word_name", "word_solution", "word_pronunciation"));
        }
        // The import screen has finished once the last deck is made.
        assertTrue(excel.isFinishing());
    }

    @Test
    public void anUpperCaseXlsxWithABlankRowAndAThreeColumnXlsAreReadWhole() throws Exception {
        s.logIn("고래");
        ActivityAddExcel excel = s.open(ActivityAddExcel.class, null);
        // Built here with an upper-case extension: the 단어 header sits at row 1, column 1 as in the
        // form, and data rows hold chapter, word and meaning in columns 0 to 2.
        File xlsx = new File(excel.getCacheDir(), "GAPS.XLSX");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            XSSFSheet sheet = wb.createSheet();
            sheet.createRow(1).createCell(1).setCellValue("단어");
            XSSFRow row = sheet.createRow(2);
            row.createCell(0).setCellValue("Day 1");
            row.createCell(1).setCellValue("apple");
            row.createCell(2).setCellValue("사과");
            row = sheet.createRow(4); // row 4 (index 3) left blank
            // The number must come back as 9876543210, with no decimal or exponent. It must also
            // stay in chapter 1, though its chapter cell is empty and a blank row comes before it.
            row.createCell(1).setCellValue(9876543210d);
            row.createCell(2).setCellValue("전화번호");
            wb.write(out);
        }
        File xls = new File(excel.getCacheDir(), "three.xls");
        // jxl's Label takes the column before the row, so this sheet has the .xlsx layout with
        // only three columns.
        WritableWorkbook wb = jxl.Workbook.createWorkbook(xls);
        WritableSheet sheet = wb.createSheet("words", 0);
        sheet.addCell(new Label(1, 1, "단어"));
        sheet.addCell(new Label(0, 2, "Day 1"));
        sheet.addCell(new Label(1, 2, "cat"));
        sheet.addCell(new Label(2, 2, "고양이"));
        // write and then close put the workbook on disk before it is picked.
        wb.write();
        wb.close();

        File[] files = {xlsx, xls};
        String[] words = {"1|apple|사과,1|9876543210|전화번호", "1|cat|고양이"};
        for (int i = 0; i < 2; i++) {
            pick(excel, files[i]);
            ActivityMyWordCreate create = s.next(excel, ActivityMyWordCreate.class);
            type(create, R.id.et_name, files[i].getName());
            type(create, R.id.et_content, "엑셀로 만든 단어장");
            click(create, R.id.tv_create);
            assertTrue(files[i].getName(), Device.until(create::isFinishing));
            answer(excel, create);
            // Each deck is found by the file name typed as its title.
            String deckNo = rows("deck", "deck_name='" + files[i].getName() + "'", "deck_no").get(0);
            assertEquals(Arrays.asList(words[i].split(",")), rows("word", "deck_no=" + deckNo + " ORDER BY word_no", "chapter_no", "word_name", "word_solution"));
        }
    }

    /** A file picked in the system's document picker for ActivityAddExcel's 불러오기. */
    private static void pick(ActivityAddExcel excel, String name) throws Exception {
        // rl_ok starts the document picker, and the copied file is handed back as its result.
        click(excel, R.id.rl_ok);
        Intent open = shadowOf(excel).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.getAction());
        File f = new File(excel.getCacheDir(), name);
        try (InputStream in = DeckCreateTest.class.getResourceAsStream("/deck/" + name)) {
            // A name with no resource under /deck/ gets the four bytes of memo instead;
            // REPLACE_EXISTING overwrites any earlier copy.
            Files.copy(in != null ? in : new ByteArrayInputStream("memo".getBytes()), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(excel).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static void pick(ActivityAddExcel excel, File f) {
        // For files the test has already written, so nothing is copied and the picker's action is
        // not checked.
        click(excel, R.id.rl_ok);
        Intent open = shadowOf(excel).getNextStartedActivityForResult().intent;
        shadowOf(excel).receiveResult(open, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    /** The screen built at night on its own, closed with the others. */
    private <T extends androidx.appcompat.app.AppCompatActivity> T night(Class<T> cls, Intent intent) {
        // The controller joins s.opened so s.close() tears this screen down with the rest.
        ActivityController<T> c = LectureScreens.atNight(Robolectric.buildActivity(cls, intent)).setup();
        s.opened.add(c);
        return c.get();
    }

    /** Taps a language in ActivityAddSearch's language strip. */
    private static void language(ActivityAddSearch search, String name) {
        RecyclerView strip = search.findViewById(R.id.rv_indicator);
        row(strip, 0);
        // Only the strip's laid-out children are scanned, and a name not among them fails the
        // test.
        for (int i = 0; i < strip.getChildCount(); i++) {
            View v = strip.getChildAt(i);
            if (name.equals(text(v, R.id.tv_language_name))) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError(name + " not in the strip");
    }

    /** An 800x600 picture as a gallery would hand it over. */
    private static File picture(int w, int h) throws Exception {
        // A single flat colour, written as PNG, where the quality 100 has no effect because PNG is
        // lossless.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(40, 160, 90));
        // Saved as gallery.png in the cache, overwriting any earlier picture of that name.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }
}
