package com.obnevan.amgigorae.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyWordDb extends SQLiteOpenHelper {

    /**
     * All statements run on this handle. It must be open and writable before insertQuiz is called,
     * because the method does not open it.
     */
    private SQLiteDatabase mDb;

    /**
     * Recreates the quiz table and fills it from the word bundles, or from the JSON word list
     * when no bundles are given. The returned map holds "result_code" (1 on success, -1 on
     * failure) and "list_data" with the quiz rows built so far.
     */
    public HashMap<String, Object> insertQuiz(Context context, List<Bundle> bundle_my_word, ArrayList<String> array_column_myword, MyWordDb mMyWordDbManager, JSONArray jsonArray_word_list) throws JSONException, SQLException {

        HashMap<String, Object> resultMap = new HashMap<>();
        int index = 0;
        // These are reassigned from every row before use, so no value carries over between rows.
        int is_right = 0;
        int book_mark = 0;
        int result_code = 0;
        // These hold the shared selection in normal mode and are overwritten for each row in
        // bookmark mode.
        int deck_no = 0;
        int chapter_no = 0;
        int group_no = 0;
        int download_no = 0;
        int create_type = 0;
        int is_sdcard_sound = 0;

        ArrayList<Quiz.QuizList> list_data = new ArrayList<>();
        SQLiteStatement stmt = null;
        boolean is_my_voice = false;
        int get_speaker_no = 0;
        String first_name_sound = "";
        String first_name_myvoice = "";

        try {
            // This runs before the transaction begins, so whatever it changes stays in place even
            // when the inserts below are rolled back.
            tbReCreate("quiz");

            mDb.beginTransaction();

            // The column order here fixes the bind indexes 1 to 22 used in both loops. Adding or
            // moving a column means renumbering every bindString call.
            stmt = mDb.compileStatement("INSERT INTO " + "quiz" + "(" +
                    "deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
                    "word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                    "bookmark,group_no,download_no,language1,language2,create_type)" +
                    " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            // With no bundles the JSON list is the source, so it must then be non-null. JSON rows
            // get id 0 and is_sdcard_sound 0.
            if (bundle_my_word == null) {

                for (index = 0; index < jsonArray_word_list.length(); index++) {

                    int word_no = jsonArray_word_list.getJSONObject(index).getInt("word_no");
                    String word_name = jsonArray_word_list.getJSONObject(index).getString("word_name");
                    String word_solution = jsonArray_word_list.getJSONObject(index).getString("word_solution");
                    String word_pronunciation = jsonArray_word_list.getJSONObject(index).getString("word_pronunciation");
                    String word_sound_url = "";
                    String word_example = jsonArray_word_list.getJSONObject(index).getString("word_example");
                    String word_example_read = jsonArray_word_list.getJSONObject(index).getString("word_example_read");
                    // This key is optional and defaults to ""; every other key is required, and a
                    // missing one throws JSONException.
                    String word_premium_content = (jsonArray_word_list.getJSONObject(index).has("word_premium_content") ?
                            jsonArray_word_list.getJSONObject(index).getString("word_premium_content") : "");
                    String word_image_thumbnail_url = jsonArray_word_list.getJSONObject(index).getString("word_thumbnail_image_url");
                    String word_image_basic_url = jsonArray_word_list.getJSONObject(index).getString("word_image_url");

                    word_sound_url = jsonArray_word_list.getJSONObject(index).getString("word_sound_url");

                    is_right = jsonArray_word_list.getJSONObject(index).getInt("is_right");
                    book_mark = jsonArray_word_list.getJSONObject(index).getInt("bookmark");

                    list_data.add(new Quiz.QuizList(0, AppConst.select_deck_no, AppConst.select_chapter_no, word_no, word_name, word_solution, word_pronunciation, word_example, word_example_read,
                            word_premium_content, word_image_thumbnail_url, word_image_basic_url, word_sound_url, 0, AppConst.select_speaker_no_all, AppConst.select_speaker_no_select,
                            is_right, book_mark, AppConst.select_group_no, AppConst.select_download_no, AppConst.select_language1, AppConst.select_language2, AppConst.select_create_type, false, ""));

                    // Every value is bound as text, so numbers go through Integer.toString; for
                    // example, deck 3 is bound as "3".
                    stmt.bindString(1, Integer.toString(AppConst.select_deck_no));
                    stmt.bindString(2, Integer.toString(AppConst.select_chapter_no));
                    stmt.bindString(3, Integer.toString(word_no));
                    stmt.bindString(4, word_name);
                    stmt.bindString(5, word_solution);
                    stmt.bindString(6, word_pronunciation);
                    stmt.bindString(7, word_example);
                    stmt.bindString(8, word_example_read);
                    stmt.bindString(9, word_premium_content);
                    stmt.bindString(10, word_image_thumbnail_url);
                    stmt.bindString(11, word_image_basic_url);
                    // bindString rejects null, so a missing sound URL is stored as "". The other
                    // strings have no such guard: a null one throws, and the call returns -1.
                    if (word_sound_url != null) {
                        stmt.bindString(12, word_sound_url);
                    } else {
                        stmt.bindString(12, "");
                    }
                    stmt.bindString(13, Integer.toString(0));
                    stmt.bindString(14, AppConst.select_speaker_no_all);
                    stmt.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                    stmt.bindString(16, Integer.toString(is_right));
                    stmt.bindString(17, Integer.toString(book_mark));
                    stmt.bindString(18, Integer.toString(AppConst.select_group_no));
                    stmt.bindString(19, Integer.toString(AppConst.select_download_no));
                    stmt.bindString(20, Integer.toString(AppConst.select_language1));
                    stmt.bindString(21, Integer.toString(AppConst.select_language2));
                    stmt.bindString(22, Integer.toString(AppConst.select_create_type));

                    stmt.execute();
                }
            } else {

                // In bookmark mode each row carries its own deck, chapter, group, download and
                // create type. Otherwise all rows share the current selection, and the speaker
                // sound paths are resolved once here rather than per row.
                if (ActivityWordList.sActionType.equals("bookmark")) {
                    deck_no = 0;
                    chapter_no = 0;
                    group_no = 0;
                    download_no = 0;
                    create_type = 0;
                } else {
                    deck_no = AppConst.select_deck_no;
                    chapter_no = AppConst.select_chapter_no;
                    group_no = AppConst.select_group_no;
                    download_no = AppConst.select_download_no;
                    create_type = AppConst.select_create_type;

                    HashMap<String, String> soundPathMap = UtilsFunction.getSoundPathInit(context, AppConst.select_speaker_no_select);

                    is_my_voice = Boolean.parseBoolean(soundPathMap.get("is_my_voice"));
                    get_speaker_no = Integer.parseInt(soundPathMap.get("get_speaker_no"));
                    first_name_myvoice = soundPathMap.get("first_name_myvoice");
                    first_name_sound = soundPathMap.get("first_name_sound");
                }

                // array_column_myword maps positions to bundle keys: 0 is the quiz id, 1 to 13 run
                // from word_no to bookmark, and 14 to 17 are read only in bookmark mode. A
                // non-numeric value in a parsed column throws NumberFormatException and fails the
                // whole call.
                for (index = 0; index < bundle_my_word.size(); index++) {

                    int word_no = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(1)));
                    String word_name = bundle_my_word.get(index).getString(array_column_myword.get(2));
                    String word_solution = bundle_my_word.get(index).getString(array_column_myword.get(3));
                    String word_pronunciation = bundle_my_word.get(index).getString(array_column_myword.get(4));
                    String word_example = bundle_my_word.get(index).getString(array_column_myword.get(5));
                    String word_example_read = bundle_my_word.get(index).getString(array_column_myword.get(6));
                    String word_premium_content = bundle_my_word.get(index).getString(array_column_myword.get(7));
                    String word_image_thumbnail_url = bundle_my_word.get(index).getString(array_column_myword.get(8));
                    String word_image_basic_url = bundle_my_word.get(index).getString(array_column_myword.get(9));
                    String word_sound_url = bundle_my_word.get(index).getString(array_column_myword.get(10));
                    is_sdcard_sound = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(11)));

                    is_right = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(12)));
                    book_mark = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(13)));

                    if (ActivityWordList.sActionType.equals("bookmark") == false) {

                        // For the current speaker this replaces the stored sound URL and the
                        // sdcard flag, which are then written to both the list and the table.
                        HashMap<String, String> soundUrlMap = UtilsFunction.getSoundUrl(
                                is_my_voice, get_speaker_no, word_no, first_name_myvoice, first_name_sound, word_sound_url, is_sdcard_sound);

                        word_sound_url = soundUrlMap.get("word_sound_url");
                        is_sdcard_sound = Integer.parseInt(soundUrlMap.get("is_sdcard_sound"));

                    } else {
                        chapter_no = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(14)));
                        group_no = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(15)));
                        download_no = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(16)));
                        // The deck number is derived from download_no, so download_no must be read
                        // on the line above before this call.
                        deck_no = UtilsFunction.getMyWordDownLoad(context, mMyWordDbManager, download_no);
                        create_type = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(17)));
                    }

                    // The row is added to list_data before stmt.execute(), so after a failure the
                    // returned list also holds the row whose insert threw, although no row is
                    // committed.
                    list_data.add(new Quiz.QuizList(Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(0))), deck_no, chapter_no, word_no, word_name, word_solution, word_pronunciation,
                            word_example, word_example_read, word_premium_content, word_image_thumbnail_url, word_image_basic_url, word_sound_url,
                            is_sdcard_sound, AppConst.select_speaker_no_all, AppConst.select_speaker_no_select, is_right, book_mark,
                            group_no, download_no, AppConst.select_language1, AppConst.select_language2, create_type, false, ""));

                    stmt.bindString(1, Integer.toString(deck_no));
                    stmt.bindString(2, Integer.toString(chapter_no));
                    stmt.bindString(3, Integer.toString(word_no));
                    stmt.bindString(4, word_name);
                    stmt.bindString(5, word_solution);
                    stmt.bindString(6, word_pronunciation);
                    stmt.bindString(7, word_example);
                    stmt.bindString(8, word_example_read);
                    stmt.bindString(9, word_premium_content);
                    stmt.bindString(10, word_image_thumbnail_url);
                    stmt.bindString(11, word_image_basic_url);
                    if (word_sound_url != null) {
                        stmt.bindString(12, word_sound_url);
                    } else {
                        stmt.bindString(12, "");
                    }
                    stmt.bindString(13, Integer.toString(is_sdcard_sound));
                    stmt.bindString(14, AppConst.select_speaker_no_all);
                    stmt.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                    stmt.bindString(16, Integer.toString(is_right));
                    stmt.bindString(17, Integer.toString(book_mark));
                    stmt.bindString(18, Integer.toString(group_no));
                    stmt.bindString(19, Integer.toString(download_no));
                    stmt.bindString(20, Integer.toString(AppConst.select_language1));
                    stmt.bindString(21, Integer.toString(AppConst.select_language2));
                    stmt.bindString(22, Integer.toString(create_type));

                    stmt.execute();
                }
            }

            // This is reached only when every row was inserted. endTransaction() in the finally
            // block then commits; on any exception it rolls back all inserts.
            mDb.setTransactionSuccessful();

            result_code = 1;
        } catch (Exception e) {
            result_code = -1;
        } finally {
            // Errors while closing the statement or ending the transaction are ignored and do not
            // change result_code.
            try {
                if (stmt != null) {
                    stmt.close();
                    stmt = null;
                }

                if (mDb != null) {
                    mDb.endTransaction();
                }

            } catch (Exception e) {
            }
        }

        resultMap.put("result_code", result_code);
        resultMap.put("list_data", list_data);

        return resultMap;
    }

}
