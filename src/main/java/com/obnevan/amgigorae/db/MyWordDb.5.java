package com.obnevan.amgigorae.db;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * MyWord 로컬 DB 를 관리하는 헬퍼 클래스.
 * {@link SQLiteOpenHelper} 를 상속한다.
 */
public class MyWordDb extends SQLiteOpenHelper {

    private SQLiteDatabase mDb;

    /**
     * Rebuilds the play table with one row per word inside a single transaction. Words come from
     * item_list_bundle when it is non-null, otherwise from jsonArray_WordList. The returned map
     * holds result_code (1 on success, -1 on failure), BookMarkCount and list_data. Errors are
     * caught inside and reported through result_code, so the declared exceptions never reach the
     * caller. itemList holds the bundle keys by position: 0 to 13 are read for every word, and 14
     * to 17 are read only in bookmark mode.
     */
    public HashMap<String, Object> insertPlay(final Context context, final List<Bundle> item_list_bundle, final ArrayList<String> itemList, final MyWordDb mMyWordDbManager, JSONArray jsonArray_WordList, int sChapterNo) throws JSONException,SQLException {

        HashMap<String, Object> result_play_hashMap = new HashMap<String, Object>();
        int resultCode;

        ArrayList<Deck.PlayWord> list_data = new ArrayList<Deck.PlayWord>();
        SQLiteStatement stmt = null;
        int deckNo, chapterNo, groupNo, downloadNo, createType;
        int _allWordCount, _selectWordNo;
        int _sdcardSound;
        int bookMarkCount = 0;

        try {
            // This runs before beginTransaction, so the rollback on failure does not undo it.
            // Whatever it leaves in the play table stays even when result_code is -1.
            tbReCreate("play");
            mDb.beginTransaction();
            stmt = mDb.compileStatement("INSERT INTO play(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            if (item_list_bundle != null) {

                boolean is_my_voice;
                int get_speaker_no;
                String str_first_name_myvoice;
                String str_first_name_sound;

                // Outside bookmark mode every word shares the selected deck, chapter and speaker.
                // The sound path settings are therefore read once here and reused for each word.
                if(!ActivityWordList.sActionType.equals("bookmark")) {
                    chapterNo = sChapterNo;
                    deckNo = AppConst.select_deck_no;
                    groupNo = AppConst.select_group_no;
                    downloadNo = AppConst.select_download_no;
                    createType = AppConst.select_create_type;

                    HashMap<String, String> str_hashMap_sound_path = new HashMap<>();
                    str_hashMap_sound_path = UtilsFunction.getSoundPathInit(context, AppConst.select_speaker_no_select);
                    is_my_voice = Boolean.parseBoolean(str_hashMap_sound_path.get("is_my_voice"));
                    get_speaker_no = Integer.parseInt(str_hashMap_sound_path.get("get_speaker_no"));
                    str_first_name_myvoice = str_hashMap_sound_path.get("first_name_myvoice");
                    str_first_name_sound = str_hashMap_sound_path.get("first_name_sound");
                } else {
                    // 북마크 목록은 단어마다 덱/챕터 정보를 번들에서 읽는다
                    chapterNo = 0;
                    deckNo = 0;
                    groupNo = 0;
                    downloadNo = 0;
                    createType = 0;
                    // The speaker values stay empty because bookmark rows skip getSoundUrl below.
                    // For those rows the bundle's sound URL and sdcard flag are stored as given.
                    is_my_voice = false;
                    get_speaker_no = 0;
                    str_first_name_myvoice = "";
                    str_first_name_sound = "";
                }

                _allWordCount = item_list_bundle.size();
                for (int i = 0; i < _allWordCount; i++) {
                    _selectWordNo = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(1)));
                    String _sSolution = item_list_bundle.get(i).getString(itemList.get(3));
                    String _sPronounce = item_list_bundle.get(i).getString(itemList.get(4));
                    String _sExample = item_list_bundle.get(i).getString(itemList.get(5));
                    String _sExampleRead = item_list_bundle.get(i).getString(itemList.get(6));
                    String _sWord_premium_option = item_list_bundle.get(i).getString(itemList.get(7));
                    String _wordThumbnailImageUrl = item_list_bundle.get(i).getString(itemList.get(8));
                    String _wordImageUrl = item_list_bundle.get(i).getString(itemList.get(9));
                    String _wordSoundUrl = item_list_bundle.get(i).getString(itemList.get(10));
                    String _sWord = item_list_bundle.get(i).getString(itemList.get(2));
                    _sdcardSound = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(11)));
                    int _is_right = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(12)));
                    int _bookmark = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(13)));
                    boolean is_all_word_data = true;
                    // A word counts toward BookMarkCount only when its bookmark value is exactly
                    // 1.
                    if (_bookmark == 1) {
                        bookMarkCount++;
                    }

                    HashMap<String, String> sound_url_hashMap = new HashMap<>();
                    if (!ActivityWordList.sActionType.equals("bookmark")) {
                        sound_url_hashMap = UtilsFunction.getSoundUrl(is_my_voice, get_speaker_no, _selectWordNo, str_first_name_myvoice, str_first_name_sound, _wordSoundUrl, _sdcardSound);
                        _wordSoundUrl = sound_url_hashMap.get("word_sound_url");
                        _sdcardSound = Integer.parseInt(sound_url_hashMap.get("is_sdcard_sound"));
                    } else {
                        chapterNo = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(14)));
                        groupNo = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(15)));
                        downloadNo = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(16)));
                        // This must come after downloadNo is parsed, because deck_no is not read
                        // from the bundle but looked up from the download number.
                        deckNo = UtilsFunction.getMyWordDownLoad(context, mMyWordDbManager, downloadNo);
                        createType = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(17)));

                    }

                    Deck.PlayWord data = new Deck.PlayWord(Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(0))), deckNo, chapterNo, _selectWordNo, _sWord, _sSolution, _sPronounce, _sExample, _sExampleRead, _sWord_premium_option, _wordThumbnailImageUrl, _wordImageUrl, _wordSoundUrl, _sdcardSound, AppConst.select_speaker_no_all, AppConst.select_speaker_no_select, _is_right, _bookmark, groupNo, downloadNo, AppConst.select_language1, AppConst.select_language2, createType, is_all_word_data, false, false);
                    list_data.add(data);
                    // All 22 columns, numbers included, are rebound as text for every row, so no
                    // value carries over from the previous word.
                    stmt.bindString(1, Integer.toString(deckNo));
                    stmt.bindString(2, Integer.toString(chapterNo));
                    stmt.bindString(3, Integer.toString(_selectWordNo));
                    stmt.bindString(4, _sWord);
                    stmt.bindString(5, _sSolution);
                    stmt.bindString(6, _sPronounce);
                    stmt.bindString(7, _sExample);
                    stmt.bindString(8, _sExampleRead);
                    stmt.bindString(9, _sWord_premium_option);
                    stmt.bindString(10, _wordThumbnailImageUrl);
                    stmt.bindString(11, _wordImageUrl);
                    // bindString rejects null, so a missing sound URL is stored as an empty
                    // string. The other string columns have no such fallback, and a null in any of
                    // them fails the whole call.
                    if (_wordSoundUrl != null) {
                        stmt.bindString(12, _wordSoundUrl);
                    } else {
                        stmt.bindString(12, "");
                    }
                    stmt.bindString(13, Integer.toString(_sdcardSound));
                    stmt.bindString(14, AppConst.select_speaker_no_all);
                    stmt.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                    stmt.bindString(16, Integer.toString(_is_right));
                    stmt.bindString(17, Integer.toString(_bookmark));
                    stmt.bindString(18, Integer.toString(groupNo));
                    stmt.bindString(19, Integer.toString(downloadNo));
                    stmt.bindString(20, Integer.toString(AppConst.select_language1));
                    stmt.bindString(21, Integer.toString(AppConst.select_language2));
                    stmt.bindString(22, Integer.toString(createType));

                    stmt.execute();
                }
            } else {
                // In the JSON branch the deck always comes from AppConst.select_deck_no and the
                // sdcard flag is always 0. The sound URL is stored as received, without
                // getSoundUrl.
                chapterNo = sChapterNo;
                groupNo = AppConst.select_group_no;
                downloadNo = AppConst.select_download_no;
                createType = AppConst.select_create_type;

                int _jsonArray_WordList_count = jsonArray_WordList.length();
                for (int i = 0; i < _jsonArray_WordList_count; i++) {
                    _selectWordNo = jsonArray_WordList.getJSONObject(i).getInt("word_no");
                    String _sWord = jsonArray_WordList.getJSONObject(i).getString("word_name");
                    String _sSolution = jsonArray_WordList.getJSONObject(i).getString("word_solution");
                    String _sPronounce =  jsonArray_WordList.getJSONObject(i).getString("word_pronunciation");
                    String _sExample = jsonArray_WordList.getJSONObject(i).getString("word_example");
                    String _sExampleRead = jsonArray_WordList.getJSONObject(i).getString("word_example_read");
                    String _sWord_premium_option = null;
                    // word_premium_content is optional and defaults to an empty string. Every
                    // other key read here is required, and a missing one fails the whole call with
                    // a JSONException.
                    if (jsonArray_WordList.getJSONObject(i).has("word_premium_content"))
                        _sWord_premium_option = jsonArray_WordList.getJSONObject(i).getString("word_premium_content");
                    else
                        _sWord_premium_option = "";
                    String _wordThumbnailImageUrl = jsonArray_WordList.getJSONObject(i).getString("word_thumbnail_image_url");
                    String _wordImageUrl = jsonArray_WordList.getJSONObject(i).getString("word_image_url");
                    String _wordSoundUrl = jsonArray_WordList.getJSONObject(i).getString("word_sound_url");
                    int _is_right, _bookmark;
                    _sdcardSound = 0;
                    _is_right = jsonArray_WordList.getJSONObject(i).getInt("is_right");
                    _bookmark = jsonArray_WordList.getJSONObject(i).getInt("bookmark");

                    boolean is_all_word_data = true;
                    if (_bookmark == 1) {
                        bookMarkCount++;
                    }

                    // The first argument is 0 here, whereas the bundle branch takes it from the
                    // value under itemList key 0.
                    Deck.PlayWord data = new Deck.PlayWord(0, AppConst.select_deck_no, chapterNo, _selectWordNo, _sWord, _sSolution, _sPronounce, _sExample, _sExampleRead, _sWord_premium_option, _wordThumbnailImageUrl, _wordImageUrl, _wordSoundUrl, _sdcardSound, AppConst.select_speaker_no_all, AppConst.select_speaker_no_select, _is_right, _bookmark, groupNo, downloadNo, AppConst.select_language1, AppConst.select_language2, createType, is_all_word_data, false, false);
                    list_data.add(data);
                    stmt.bindString(1, Integer.toString(AppConst.select_deck_no));
                    stmt.bindString(2, Integer.toString(chapterNo));
                    stmt.bindString(3, Integer.toString(_selectWordNo));
                    stmt.bindString(4, _sWord);
                    stmt.bindString(5, _sSolution);
                    stmt.bindString(6, _sPronounce);
                    stmt.bindString(7, _sExample);
                    stmt.bindString(8, _sExampleRead);
                    stmt.bindString(9, _sWord_premium_option);
                    stmt.bindString(10, _wordThumbnailImageUrl);
                    stmt.bindString(11, _wordImageUrl);
                    if (_wordSoundUrl != null) {
                        stmt.bindString(12, _wordSoundUrl);
                    } else {
                        stmt.bindString(12, "");
                    }
                    stmt.bindString(13, Integer.toString(_sdcardSound));
                    stmt.bindString(14, AppConst.select_speaker_no_all);
                    stmt.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                    stmt.bindString(16, Integer.toString(_is_right));
                    stmt.bindString(17, Integer.toString(_bookmark));
                    stmt.bindString(18, Integer.toString(groupNo));
                    stmt.bindString(19, Integer.toString(downloadNo));
                    stmt.bindString(20, Integer.toString(AppConst.select_language1));
                    stmt.bindString(21, Integer.toString(AppConst.select_language2));
                    stmt.bindString(22, Integer.toString(createType));

                    stmt.execute();
                }
            }
            // 목록의 끝을 표시하는 항목
            Deck.PlayWord data_last = new Deck.PlayWord(-99,
                    -99,
                    -99,
                    -99,
                    "",
                    "",
                    "",
                    "",
                    "",
                    "", "",
                    "",
                    "",
                    -99,
                    "",
                    -99,
                    -99,
                    -99,
                    -99,
                    -99,
                    -99,
                    -99,
                    -99,
                    true,
                    false, false);
            // On success the list always ends with this -99 marker, so list_data.size() is the
            // number of inserted rows plus one.
            list_data.add(data_last);
            mDb.setTransactionSuccessful();
            resultCode = 1;
        } catch (Exception e) {
            // Any exception ends here, including a NumberFormatException from parseInt, a missing
            // JSON key, a null sActionType or a null list argument. setTransactionSuccessful was
            // skipped, so endTransaction rolls back every row inserted by this call. list_data
            // keeps the words added so far but has no end marker, and BookMarkCount covers only
            // those words.
            resultCode = -1;
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }

                if (mDb != null) {
                    // The surrounding catch also absorbs the IllegalStateException that
                    // endTransaction raises when no transaction was begun, for example when
                    // tbReCreate threw.
                    mDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }

        result_play_hashMap.put("result_code", resultCode);
        result_play_hashMap.put("BookMarkCount", bookMarkCount);
        result_play_hashMap.put("list_data", list_data);

        return  result_play_hashMap;
    }

}
