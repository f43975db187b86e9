package com.obnevan.amgigorae.db;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Each insert method below runs on mDb inside one transaction, so mDb must hold an open database
 * first; if it is null, the call fails and returns its failure code.
 */
public class MyWordDb extends SQLiteOpenHelper {

    /* -------------------------------------
     * 설명 : 단어정보 insert 처리 Excel -> SQLite(내부DB)
     * -------------------------------------
     * 덱/챕터별 마지막 show order 값 다음 번호부터 이어서 insert 처리
     * 성공시 1, 실패시 6 리턴
     * -------------------------------------*/
    public int insertWordExcel(Context context, ArrayList<Deck.ExcelWord> list, MyWordDb mMyWordDbManager) {
        // With OR IGNORE, a row that breaks a table constraint is skipped without an error and the
        // call still returns 1; show_order still advances, so a skipped row leaves a gap in the
        // numbering.
        String sql = "INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        try {
            mDb.beginTransaction();
            SQLiteStatement insMy = null;
            insMy = mDb.compileStatement(sql);
            // Both old values start at 0, so the first row triggers a lookup unless its deck and
            // chapter are both 0; in that case word_show_count stays 0 and numbering starts at 1.
            int old_deck_no = 0, old_chapter_no = 0, deck_no = 0, chapter_no = 0;
            int word_no = 0;
            int show_order = 1, word_show_count = 0;
            int i = 0;
            for (i = 0; i < list.size(); i++) {
                deck_no = list.get(i).getDeckNo();
                chapter_no = list.get(i).getChapterNo();
                // Numbering restarts at 1 on every change of deck or chapter, so the list should
                // be grouped by deck and chapter; a deck/chapter pair that shows up again later is
                // looked up and numbered again.
                if (old_deck_no != deck_no || old_chapter_no != chapter_no) {
                    // 덱 또는 챕터 변경시 마지막 show order 값 get 처리
                    if (old_deck_no != deck_no)
                        old_deck_no = deck_no;
                    show_order = 1;
                    word_show_count = UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deck_no, chapter_no);
                    old_chapter_no = chapter_no;
                }
                // Numbers are bound as text; the column affinity of the table decides how they are
                // stored.
                insMy.bindString(1, Integer.toString(deck_no));
                insMy.bindString(2, Integer.toString(chapter_no));
                word_no = list.get(i).getWordNo();
                insMy.bindString(3, Integer.toString(word_no));
                insMy.bindString(4, list.get(i).getWordName());
                insMy.bindString(5, list.get(i).getWordSolution());
                insMy.bindString(6, list.get(i).getWordPronunciation());
                insMy.bindString(7, list.get(i).getWordExample());
                insMy.bindString(8, list.get(i).getWordExampleRead());
                insMy.bindString(9, "");
                insMy.bindString(10, "");
                insMy.bindString(11, "");
                insMy.bindString(12, "");
                insMy.bindString(13, "0");
                insMy.bindString(14, "0");
                insMy.bindString(15, "0");
                // Continues after the stored last value: if the lookup returned 12, the first
                // three rows of a chapter get 13, 14 and 15.
                insMy.bindString(16, Integer.toString(show_order + word_show_count));
                insMy.execute();
                show_order++;
            }
            // endTransaction in finally commits only after this call. Any exception before it
            // rolls back every row inserted by this call.
            mDb.setTransactionSuccessful();
            insMy.close();
            return 1;
        } catch (Exception err) {

        } finally {
            try {
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception ignore) {

            }
        }
        // Reached only through the exception path, after the rollback in finally.
        return 6;

    }

    /* -------------------------------------
     * 설명 : 단어정보 insert 처리 json -> SQLite(내부DB)
     * -------------------------------------
     * 1. strDbTbName 파라미터에 맞는 insert 문 선택 (play / play_no_mp3 / 그 외 quiz)
     * 2. tbReCreate(strDbTbName); 테이블 삭제후 재생성
     * 3. transaction 시작
     * 4. 파라미터로 전달 받은 json값을 순환하며 insert 처리, 리스트에 담음
     * 5. quiz 테이블이 아닌 경우 리스트 끝에 더미(-99) 항목 추가
     * 6. transaction 마침
     * 7. result_code, list_data, BookMarkCount 값을 HashMap 으로 리턴
     *    실패한 경우 result_code -1
     * -------------------------------------*/
    public HashMap<String, Object> insertAllDeck(String strDbTbName, int group_no, int download_no, int deck_no, int create_type, int language1, int language2, String speaker_no_all, int speaker_no_select,  JSONArray jArrWordList) throws SQLException {

        HashMap<String, Object> result = new HashMap<>();
        String sql = "";
        ArrayList<Deck.PlayWord> list = new ArrayList<>();
        // Any name other than "play" or "play_no_mp3" writes to quiz. This check runs outside the
        // try, so a null name throws to the caller instead of returning -1.
        if (strDbTbName.equals("play"))
            sql = "INSERT INTO play(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        else if (strDbTbName.equals("play_no_mp3"))
            sql = "INSERT INTO play_no_mp3(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        else
            sql = "INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        SQLiteStatement insPlay = null;
        int BookMarkCount = 0;
        try {
            // The table is dropped and rebuilt before the transaction starts, so a later failure
            // rolls back only the inserts and leaves the table empty.
            tbReCreate(strDbTbName);
            mDb.beginTransaction();
            insPlay = mDb.compileStatement(sql);
            String wordName  = "", wordSolution  = "", wordPronunciation  = "",
                    wordExample  = "", wordExampleRead  = "", wordPremiumContent  = "", wordImageThumbnailUrl  = "",
                    wordImageBasicUrl  = "", wordSoundUrl  = "";
            int wordNo = 0, chapterNo = 0, isSdcardSound = 0, isRight = 0, bookmark = 0;
            for (int i = 0; i < jArrWordList.length(); i++) {
                // getInt and getString throw for a missing key, which fails the whole call with
                // -1. Only word_premium_content may be absent; it then defaults to "".
                chapterNo = jArrWordList.getJSONObject(i).getInt("chapter_no");
                wordNo = jArrWordList.getJSONObject(i).getInt("word_no");
                wordName = jArrWordList.getJSONObject(i).getString("word_name");
                wordSolution = jArrWordList.getJSONObject(i).getString("word_solution");
                wordPronunciation = jArrWordList.getJSONObject(i).getString("word_pronunciation");
                wordExample = jArrWordList.getJSONObject(i).getString("word_example");
                wordExampleRead = jArrWordList.getJSONObject(i).getString("word_example_read");
                wordPremiumContent = "";
                if (jArrWordList.getJSONObject(i).has("word_premium_content"))
                    wordPremiumContent = jArrWordList.getJSONObject(i).getString("word_premium_content");
                wordImageThumbnailUrl = jArrWordList.getJSONObject(i).getString("word_thumbnail_image_url");
                wordImageBasicUrl = jArrWordList.getJSONObject(i).getString("word_image_url");
                wordSoundUrl = jArrWordList.getJSONObject(i).getString("word_sound_url");
                isSdcardSound = 0;
                isRight = jArrWordList.getJSONObject(i).getInt("is_right");
                bookmark = jArrWordList.getJSONObject(i).getInt("bookmark");

                // Only a value of exactly 1 counts as bookmarked.
                if (bookmark == 1)
                    BookMarkCount++;

                // 전달받은 json 값 리스트에 담고 insert 처리
                list.add(new Deck.PlayWord(0, deck_no, chapterNo, wordNo, wordName, wordSolution, wordPronunciation, wordExample, wordExampleRead,
                        wordPremiumContent, wordImageThumbnailUrl, wordImageBasicUrl, wordSoundUrl, isSdcardSound,
                        speaker_no_all, speaker_no_select, isRight, bookmark,
                        group_no, download_no, language1, language2, create_type, true, false, false));

                insPlay.bindString(1, Integer.toString(deck_no));
                insPlay.bindString(2, Integer.toString(chapterNo));
                insPlay.bindString(3, Integer.toString(wordNo));
                insPlay.bindString(4, wordName);
                insPlay.bindString(5, wordSolution);
                insPlay.bindString(6, wordPronunciation);
                insPlay.bindString(7, wordExample);
                insPlay.bindString(8, wordExampleRead);
                insPlay.bindString(9, wordPremiumContent);
                insPlay.bindString(10, wordImageThumbnailUrl);
                insPlay.bindString(11, wordImageBasicUrl);
                if (wordSoundUrl != null)
                    insPlay.bindString(12, wordSoundUrl);
                else
                    insPlay.bindString(12, "");

                // Rows loaded from JSON always start with is_sdcard_sound 0, whatever
                // isSdcardSound holds.
                insPlay.bindString(13, Integer.toString(0));
                insPlay.bindString(14, speaker_no_all);
                insPlay.bindString(15, Integer.toString(speaker_no_select));
                insPlay.bindString(16, Integer.toString(isRight));
                insPlay.bindString(17, Integer.toString(bookmark));
                insPlay.bindString(18, Integer.toString(group_no));
                insPlay.bindString(19, Integer.toString(download_no));
                insPlay.bindString(20, Integer.toString(language1));
                insPlay.bindString(21, Integer.toString(language2));
                insPlay.bindString(22, Integer.toString(create_type));
                insPlay.execute();
            }
            // quiz 테이블이 아닌 경우 리스트 끝에 더미(-99) 항목 추가
            if (!strDbTbName.equals("quiz"))
                list.add(new Deck.PlayWord(-99, -99, -99, -99, "", "", "", "", "", "", "", "", "", -99, "", -99, -99, -99, -99, -99, -99, -99, -99, true, false, false));
            mDb.setTransactionSuccessful();
            result.put("result_code", 1);
            result.put("list_data", list);
            result.put("BookMarkCount", BookMarkCount);
            return result;
        } catch (Exception err) {

        } finally {
            try {
                // The statement is closed before the transaction ends, on both the success and the
                // failure path.
                if (insPlay != null)
                    insPlay.close();
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception ignore) {
            }
        }
        // On failure the inserted rows are rolled back, but list_data still holds the entries
        // built before the error. Callers must check result_code before using the list.
        result.put("result_code", -1);
        result.put("list_data", list);
        result.put("BookMarkCount", BookMarkCount);
        return result;
    }

    /* -------------------------------------
     * 설명 : 단어 리스트 insert 처리 -> SQLite(내부DB) play / play_no_mp3 테이블
     * -------------------------------------
     * 북마크 보기가 아닌 경우 선택된 덱 정보와 사운드 경로 값 사용
     * 실패한 경우 result_code -1
     * -------------------------------------*/
    public HashMap<String, Object> insertPlayAllDeckMy(Context context, String strDbTbName, ArrayList<Deck.Word> mNewList) throws SQLException {
        HashMap<String, Object> result = new HashMap<>();
        String sql = "";
        ArrayList<Deck.PlayWord> list = new ArrayList<>();
        // Any name other than "play" writes to play_no_mp3, including "quiz".
        if (strDbTbName.equals("play"))
            sql = "INSERT INTO play(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        else
            sql = "INSERT INTO play_no_mp3(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        SQLiteStatement insPlay = null;
        int BookMarkCount = 0;
        try {
            String my_voice_name = "", sound_name = "";
            boolean is_myvoice = false;
            int get_speaker_no = 0;
            int select_deck_no = 0, select_group_no = 0, select_download_no = 0, select_create_type = 0;
            tbReCreate(strDbTbName);
            mDb.beginTransaction();
            insPlay = mDb.compileStatement(sql);

            int chapterNo = 0, wordNo = 0, isSdcardSound = 0, isRight = 0, bookmark = 0;
            String wordName = "", wordSolution = "", wordPronunciation = "", wordExample = "", wordExampleRead = "", wordPremiumContent = ""
                    , wordImageThumbnailUrl = "", wordImageBasicUrl = "", wordSoundUrl = "";
            // In bookmark mode the select_* values stay 0 and the sound settings keep their
            // defaults (false, 0, ""). Each row is then stored with deck, group, download and
            // create type 0, while speaker and language still come from AppConst.
            if (!ActivityWordList.sActionType.equals("bookmark")){
                select_deck_no = AppConst.select_deck_no;
                select_group_no = AppConst.select_group_no;
                select_download_no = AppConst.select_download_no;
                select_create_type = AppConst.select_create_type;
                HashMap<String, String> beforeSoundResult = UtilsFunction.getSoundPathInit(context, AppConst.select_speaker_no_select);
                is_myvoice = Boolean.parseBoolean(beforeSoundResult.get("is_my_voice"));
                // A missing or non-numeric speaker number throws NumberFormatException, which
                // fails the call with -1.
                get_speaker_no = Integer.parseInt(beforeSoundResult.get("get_speaker_no"));
                my_voice_name = beforeSoundResult.get("first_name_myvoice");
                sound_name = beforeSoundResult.get("first_name_sound");
            }
            for (int i = 0; i < mNewList.size(); i++) {
                wordNo = mNewList.get(i).getWordNo();
                wordName = mNewList.get(i).getWordName();
                wordSolution = mNewList.get(i).getWordSolution();
                wordPronunciation = mNewList.get(i).getWordPronunciation();
                wordExample = mNewList.get(i).getWordExample();
                wordExampleRead = mNewList.get(i).getWordExampleRead();
                wordPremiumContent = mNewList.get(i).getWordPremiumContent();
                wordImageThumbnailUrl = mNewList.get(i).getWordImageThumbnailUrl();
                wordImageBasicUrl = mNewList.get(i).getWordImageBasicUrl();
                wordSoundUrl = mNewList.get(i).getWordSoundUrl();
                isSdcardSound = mNewList.get(i).getIsSdcardSound();
                isRight = mNewList.get(i).getIsRight();
                bookmark = mNewList.get(i).getBookmark();
                chapterNo = mNewList.get(i).getChapterNo();
                if (bookmark == 1)
                    BookMarkCount++;
                // The sound URL and the sdcard flag from the source word are replaced by the
                // resolved values. Both the list entry and the inserted row use the replaced
                // values.
                HashMap<String, String> soundArrayList = UtilsFunction.getSoundUrl(is_myvoice, get_speaker_no, wordNo, my_voice_name, sound_name, wordSoundUrl, isSdcardSound);
                wordSoundUrl = soundArrayList.get("word_sound_url");
                isSdcardSound = Integer.parseInt(soundArrayList.get("is_sdcard_sound"));
                // List entries keep the source word id, unlike insertAllDeck, which uses 0.
                list.add(new Deck.PlayWord(mNewList.get(i).getId(), select_deck_no, chapterNo, wordNo, wordName, wordSolution, wordPronunciation, wordExample, wordExampleRead,
                        wordPremiumContent, wordImageThumbnailUrl, wordImageBasicUrl, wordSoundUrl, isSdcardSound,
                        AppConst.select_speaker_no_all, AppConst.select_speaker_no_select, isRight, bookmark,
                        select_group_no, select_download_no, AppConst.select_language1, AppConst.select_language2, select_create_type, true, false, false));
                insPlay.bindString(1, Integer.toString(select_deck_no));
                insPlay.bindString(2, Integer.toString(chapterNo));
                insPlay.bindString(3, Integer.toString(wordNo));
                insPlay.bindString(4, wordName);
                insPlay.bindString(5, wordSolution);
                insPlay.bindString(6, wordPronunciation);
                insPlay.bindString(7, wordExample);
                insPlay.bindString(8, wordExampleRead);
                insPlay.bindString(9, wordPremiumContent);
                insPlay.bindString(10, wordImageThumbnailUrl);
                insPlay.bindString(11, wordImageBasicUrl);
                if (wordSoundUrl != null)
                    insPlay.bindString(12, wordSoundUrl);
                else
                    insPlay.bindString(12, "");
                insPlay.bindString(13, Integer.toString(isSdcardSound));
                insPlay.bindString(14, AppConst.select_speaker_no_all);
                insPlay.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                insPlay.bindString(16, Integer.toString(isRight));
                insPlay.bindString(17, Integer.toString(bookmark));
                insPlay.bindString(18, Integer.toString(select_group_no));
                insPlay.bindString(19, Integer.toString(select_download_no));
                insPlay.bindString(20, Integer.toString(AppConst.select_language1));
                insPlay.bindString(21, Integer.toString(AppConst.select_language2));
                insPlay.bindString(22, Integer.toString(select_create_type));
                insPlay.execute();
            }
            // Here the trailing -99 dummy is appended for both play and play_no_mp3. It is added
            // only on success, so a failed call returns no dummy.
            list.add(new Deck.PlayWord(-99, -99, -99, -99, "", "", "", "", "", "", "", "", "", -99, "", -99, -99, -99, -99, -99, -99, -99, -99, true, false, false));
            mDb.setTransactionSuccessful();
            result.put("result_code", 1);
            result.put("list_data", list);
            result.put("BookMarkCount", BookMarkCount);
            return result;
        } catch (Exception e) {

        } finally {
            try {
                if (insPlay != null)
                    insPlay.close();
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception ignore) {
            }
        }
        // As in insertAllDeck, list_data may hold entries whose rows were rolled back.
        result.put("result_code", -1);
        result.put("list_data", list);
        result.put("BookMarkCount", BookMarkCount);
        return result;
    }

    private SQLiteDatabase mDb;
}
