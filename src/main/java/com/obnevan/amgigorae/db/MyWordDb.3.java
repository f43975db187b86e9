package com.obnevan.amgigorae.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

/**
 * Batch writers for the word and chapter tables. Each method wraps its whole batch in one
 * transaction, so a failure on any row leaves none of that batch's rows written.
 */
public class MyWordDb extends SQLiteOpenHelper {

    /**
     * Every method starts a transaction on this directly, so it must be open before any insert
     * call.
     */
    private SQLiteDatabase mDb;

    //DB에 단어 저장
    public int insertWord(Context context, int group_no, int download_no, int deck_no, int create_type, int language1, int language2, JSONArray jsonArray_word_list, MyWordDb mMyWordDbManager){
        // Returns 1 on success and 4 if anything in the batch throws, with the whole batch rolled
        // back. A missing required key or a non-numeric chapter_no causes this. Required keys are
        // chapter_no, word_no, word_name, word_solution, word_pronunciation,
        // word_thumbnail_image_url, word_image_url, is_right and bookmark.
        int result = 1;
        try{
            mDb.beginTransaction();
            SQLiteStatement ss = mDb.compileStatement("INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            SQLiteStatement ss_bookmark = mDb.compileStatement("UPDATE bookmark SET is_right=? WHERE group_no=? AND download_no=? AND chapter_no=? AND word_no=? AND create_type=?");
            SQLiteStatement ss_new_bookmark = mDb.compileStatement("INSERT OR IGNORE INTO bookmark(group_no,download_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,create_type,show_order,language1,language2) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            int list_cnt = jsonArray_word_list.length();
            // Starting at 0 means a list whose first chapter_no is "0" never takes the reset
            // branch. Its words are numbered 1, 2, ... without looking up the chapter's last show
            // order.
            int chapter_no = 0;
            int show_order = 0;

            // Bookmark order runs across the whole batch and is not reset per chapter. With a last
            // bookmark order of 20, bookmarked words get 21, 22, 23 in list order.
            int book_mark_show_order_cnt = 1;
            int book_mark_show_order = UtilsFunction.getBookMarkLastShowOrder(context, mMyWordDbManager);
            for (int i=0; i<list_cnt; i++){
                //chapter 별 show order update
                if(chapter_no != Integer.parseInt(jsonArray_word_list.getJSONObject(i).getString("chapter_no"))){
                    chapter_no = Integer.parseInt(jsonArray_word_list.getJSONObject(i).getString("chapter_no"));
                    show_order = 1;
                    // If chapter 3 already ends at show order 10, its first new word gets 11 and
                    // the next 12.
                    show_order += UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deck_no, chapter_no);
                } else{
                   // The counter advances for every word, even when the JSON supplies its own
                   // show_order, so computed and supplied values can interleave.
                   show_order += 1;
                }
                //word no 정렬하기 위함.

                ss.bindString(1, Integer.toString(deck_no));  //덱 고유아이디
                ss.bindString(2, jsonArray_word_list.getJSONObject(i).getString("chapter_no"));
                ss.bindString(3, jsonArray_word_list.getJSONObject(i).getString("word_no"));
                ss.bindString(4, jsonArray_word_list.getJSONObject(i).getString("word_name"));
                ss.bindString(5, jsonArray_word_list.getJSONObject(i).getString("word_solution"));
                ss.bindString(6, jsonArray_word_list.getJSONObject(i).getString("word_pronunciation"));

                //예문
                if(jsonArray_word_list.getJSONObject(i).has("word_example"))
                    ss.bindString(7, jsonArray_word_list.getJSONObject(i).getString("word_example"));
                else
                    ss.bindString(7, "");

                //예문 발음
                if(jsonArray_word_list.getJSONObject(i).has("word_example_read"))
                    ss.bindString(8, jsonArray_word_list.getJSONObject(i).getString("word_example_read"));
                else
                    ss.bindString(8, "");

                //프리미엄 콘텐츠
                if(jsonArray_word_list.getJSONObject(i).has("word_premium_content"))
                    ss.bindString(9, jsonArray_word_list.getJSONObject(i).getString("word_premium_content"));
                else
                    ss.bindString(9, "");

                // JSON names differ from the columns here: word_thumbnail_image_url goes to
                // word_image_thumbnail_url and word_image_url goes to word_image_basic_url. Both
                // are required, unlike the optional fields above that fall back to "".
                ss.bindString(10, jsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
                ss.bindString(11, jsonArray_word_list.getJSONObject(i).getString("word_image_url"));

                if(jsonArray_word_list.getJSONObject(i).has("word_sound_url"))
                    ss.bindString(12, jsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
                else
                    ss.bindString(12, "");

                // Downloaded words are never marked as having a local sound file.
                ss.bindString(13, "0");
                ss.bindString(14, jsonArray_word_list.getJSONObject(i).getString("is_right"));
                ss.bindString(15, jsonArray_word_list.getJSONObject(i).getString("bookmark")); //사용자 단어장에 있는 여부 판단

                //show order 순서 단어 순
                if(jsonArray_word_list.getJSONObject(i).has("show_order"))
                    ss.bindString(16, jsonArray_word_list.getJSONObject(i).getString("show_order"));
                else
                    ss.bindString(16, Integer.toString(show_order));

                // INSERT OR IGNORE: a row the word table's constraints reject as a duplicate is
                // skipped silently and keeps its stored values. The bookmark step below still
                // runs.
                ss.execute();

                //오답노트 업데이트
                if(jsonArray_word_list.getJSONObject(i).getString("bookmark").equals("1")){
                    //"맞은 개수" 를 업데이트
                    ss_bookmark.bindString(1, jsonArray_word_list.getJSONObject(i).getString("is_right"));
                    ss_bookmark.bindString(2, Integer.toString(group_no));
                    ss_bookmark.bindString(3, Integer.toString(download_no));
                    ss_bookmark.bindString(4, jsonArray_word_list.getJSONObject(i).getString("chapter_no"));
                    ss_bookmark.bindString(5, jsonArray_word_list.getJSONObject(i).getString("word_no"));
                    ss_bookmark.bindString(6, Integer.toString(create_type));
                    // Refreshes is_right on a bookmark row that already matches this word, and
                    // matches nothing if there is none. The INSERT OR IGNORE below may leave such
                    // an existing row untouched, so this is what keeps its count current.
                    ss_bookmark.execute();
                    //word를 오답노트에 추가
                    ss_new_bookmark.bindString(1, Integer.toString(group_no));
                    // Adds the word to the bookmark list under the same group, download, chapter,
                    // word and create_type keys the update above matches.
                    ss_new_bookmark.bindString(2, Integer.toString(download_no));
                    ss_new_bookmark.bindString(3, jsonArray_word_list.getJSONObject(i).getString("chapter_no"));
                    ss_new_bookmark.bindString(4, jsonArray_word_list.getJSONObject(i).getString("word_no"));
                    ss_new_bookmark.bindString(5, jsonArray_word_list.getJSONObject(i).getString("word_name"));
                    ss_new_bookmark.bindString(6, jsonArray_word_list.getJSONObject(i).getString("word_solution"));
                    ss_new_bookmark.bindString(7, jsonArray_word_list.getJSONObject(i).getString("word_pronunciation"));

                    //예문
                    if(jsonArray_word_list.getJSONObject(i).has("word_example"))
                        ss_new_bookmark.bindString(8, jsonArray_word_list.getJSONObject(i).getString("word_example"));
                    else
                        ss_new_bookmark.bindString(8, "");

                    //예문 발음
                    if(jsonArray_word_list.getJSONObject(i).has("word_example_read"))
                        ss_new_bookmark.bindString(9, jsonArray_word_list.getJSONObject(i).getString("word_example_read"));
                    else
                        ss_new_bookmark.bindString(9, "");

                    //프리미엄 콘텐츠
                    if(jsonArray_word_list.getJSONObject(i).has("word_premium_content"))
                        ss_new_bookmark.bindString(10, jsonArray_word_list.getJSONObject(i).getString("word_premium_content"));
                    else
                        ss_new_bookmark.bindString(10, "");

                    ss_new_bookmark.bindString(11, jsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
                    ss_new_bookmark.bindString(12, jsonArray_word_list.getJSONObject(i).getString("word_image_url"));

                    if(jsonArray_word_list.getJSONObject(i).has("word_sound_url"))
                        ss_new_bookmark.bindString(13, jsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
                    else
                        ss_new_bookmark.bindString(13, "");

                    ss_new_bookmark.bindString(14, "0");
                    ss_new_bookmark.bindString(15, jsonArray_word_list.getJSONObject(i).getString("is_right")); //"맞은 개수" 추가
                    ss_new_bookmark.bindString(16, jsonArray_word_list.getJSONObject(i).getString("bookmark")); //"오답 단어장에 있는 여부" 추가
                    ss_new_bookmark.bindString(17, Integer.toString(create_type));

                    //show order 순서 오답 순
                    if(jsonArray_word_list.getJSONObject(i).has("show_order"))
                        ss_new_bookmark.bindString(18, jsonArray_word_list.getJSONObject(i).getString("show_order"));
                    else
                        ss_new_bookmark.bindString(18, Integer.toString(book_mark_show_order + book_mark_show_order_cnt));

                    // Advances for every bookmarked word, including ones with a JSON show_order,
                    // so computed bookmark orders can have gaps.
                    book_mark_show_order_cnt += 1;

                    // language1 and language2 are stored only on bookmark rows, not on word rows.
                    ss_new_bookmark.bindString(19, Integer.toString(language1));
                    ss_new_bookmark.bindString(20, Integer.toString(language2));
                    ss_new_bookmark.execute();
                }
            }
            // Reached only when every row succeeded. Without it, endTransaction in finally rolls
            // the batch back.
            mDb.setTransactionSuccessful();
            ss.close();
            ss_bookmark.close();
            ss_new_bookmark.close();
        }catch (Exception e){
            result = 4;
        }finally{
            try{
                // Errors from ending the transaction are swallowed, so the result code is still
                // returned.
                if(mDb != null)
                    mDb.endTransaction();
            }catch (Exception e){

            }
        }
        return result;
    }

    //DB에 단어 저장( 단어 검색 다운로드 )
    public void insertSearchWord(Context context, int deck_no, int chapter_no, HashMap<String, Object> word_info, MyWordDb mMyWordDbManager)throws SQLException{
        // Appends searched words to one chapter. word_info holds parallel lists keyed by name, and
        // word_no_list sets the count, so every other list needs at least as many entries. Any
        // exception, such as a short list or a null entry, is caught here. The batch is rolled
        // back and the caller is not told.
        SQLiteStatement ss_new_word = null;
        try{
            mDb.beginTransaction();
            ss_new_word = mDb.compileStatement("INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            ArrayList<Integer> word_no_list = (ArrayList<Integer>)word_info.get("word_no_list");
            ArrayList<String> word_name_list = (ArrayList<String>)word_info.get("word_name_list");
            ArrayList<String> word_solution_list = (ArrayList<String>)word_info.get("word_solution_list");
            ArrayList<String> word_pronunciation_list = (ArrayList<String>)word_info.get("word_pronunciation_list");
            ArrayList<String> word_example_list = (ArrayList<String>)word_info.get("word_example_list");
            ArrayList<String> word_example_read_list = (ArrayList<String>)word_info.get("word_example_read_list");
            ArrayList<String> word_premium_content_list = (ArrayList<String>)word_info.get("word_premium_content_list");
            ArrayList<String> word_image_thumbnail_list = (ArrayList<String>)word_info.get("word_image_thumbnail_list");
            ArrayList<String> word_image_basic_list = (ArrayList<String>)word_info.get("word_image_basic_list");
            ArrayList<String> word_sound_list = (ArrayList<String>)word_info.get("word_sound_list");


            int list_cnt = word_no_list.size();

            int show_order = 1;
            // New words follow the chapter's last stored order, so a last order of 7 gives 8, 9,
            // 10.
            show_order += UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deck_no, chapter_no);
            for (int i=0; i<list_cnt; i++){
                //word no 정렬하기 위함.
                ss_new_word.bindString(1, Integer.toString(deck_no));         //덱 고유아이디
                ss_new_word.bindString(2, Integer.toString(chapter_no));
                ss_new_word.bindString(3, Integer.toString(word_no_list.get(i).intValue()));
                ss_new_word.bindString(4, word_name_list.get(i));
                ss_new_word.bindString(5, word_solution_list.get(i));
                ss_new_word.bindString(6, word_pronunciation_list.get(i));
                ss_new_word.bindString(7, word_example_list.get(i));
                ss_new_word.bindString(8, word_example_read_list.get(i));
                ss_new_word.bindString(9, word_premium_content_list.get(i));
                ss_new_word.bindString(10, word_image_thumbnail_list.get(i));
                ss_new_word.bindString(11, word_image_basic_list.get(i));
                ss_new_word.bindString(12, word_sound_list.get(i));
                // Searched words start with no local sound, no right count and no bookmark.
                ss_new_word.bindString(13, "0");
                ss_new_word.bindString(14, "0");
                ss_new_word.bindString(15, "0");
                //show order 순서
                ss_new_word.bindString(16, Integer.toString(show_order));
                show_order += 1;

                ss_new_word.execute();
            }
            mDb.setTransactionSuccessful();
        }catch (Exception e){
        }finally{
            try{
                if(ss_new_word != null) ss_new_word.close();
                if(mDb != null)
                    mDb.endTransaction();
            }catch (Exception e){

            }
        }
    }

    //DB에 단어 저장( 단어 복사 )
    public void insertCopyWord(Context context, int deckNo, int chapterNo, ArrayList<Deck.Word> wordList, MyWordDb mMyWordDbManager)throws SQLException{
        // Copies words into one chapter, keeping each word's word_no, content, local sound flag,
        // is_right and bookmark. It does not keep their old show order; they are appended after
        // the target chapter's last one. Failures roll back the batch and are not reported to the
        // caller.
        SQLiteStatement ss_new_word = null;
        try{
            mDb.beginTransaction();
            ss_new_word = mDb.compileStatement("INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            ArrayList<Deck.Word> list_all_word= wordList;
            int list_cnt = list_all_word.size();
            int show_order = 1;
            show_order += UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deckNo, chapterNo);
            for (int i=0; i<list_cnt; i++){
                //word no 정렬하기 위함.
                ss_new_word.bindString(1, Integer.toString(deckNo));         //덱 고유아이디
                ss_new_word.bindString(2, Integer.toString(chapterNo));
                ss_new_word.bindString(3, Integer.toString(list_all_word.get(i).getWordNo()));
                ss_new_word.bindString(4, list_all_word.get(i).getWordName());
                ss_new_word.bindString(5, list_all_word.get(i).getWordSolution());
                ss_new_word.bindString(6, list_all_word.get(i).getWordPronunciation());
                ss_new_word.bindString(7, list_all_word.get(i).getWordExample());
                ss_new_word.bindString(8, list_all_word.get(i).getWordExampleRead());
                ss_new_word.bindString(9, list_all_word.get(i).getWordPremiumContent());
                ss_new_word.bindString(10, list_all_word.get(i).getWordImageThumbnailUrl());
                ss_new_word.bindString(11, list_all_word.get(i).getWordImageBasicUrl());
                ss_new_word.bindString(12, list_all_word.get(i).getWordSoundUrl());
                ss_new_word.bindString(13, Integer.toString(list_all_word.get(i).getIsSdcardSound()));
                ss_new_word.bindString(14, Integer.toString(list_all_word.get(i).getIsRight()));
                ss_new_word.bindString(15, Integer.toString(list_all_word.get(i).getBookmark()));
                //show order 순서
                ss_new_word.bindString(16, Integer.toString(show_order));
                show_order += 1;

                ss_new_word.execute();
            }
            mDb.setTransactionSuccessful();
        }catch (Exception e){
        }finally{
            try{
                if(ss_new_word != null) ss_new_word.close();
                if(mDb != null)
                    mDb.endTransaction();
            }catch (Exception e){

            }
        }
    }

    //DB에 단어 저장( 단어 입력 )
    public int insertInputWord(Context context, int deck_no, int chapter_no, ArrayList<Deck.InputWordList> plist_my_word, MyWordDb mMyWordDbManager){
        // Saves user-entered words. Items with a nonzero id update that word row in place, and
        // those with id 0 are inserted into the chapter. Returns 1 on success and 65 on any
        // failure, in which case neither the updates nor the inserts are kept.
        int result = 1;
        try{
            mDb.beginTransaction();
            ArrayList<Deck.InputWordList> list_all_word= plist_my_word;

            // Only the text fields change. The chapter, show order, media and study counters of an
            // edited word stay as they were.
            SQLiteStatement ss_update_word = mDb.compileStatement("UPDATE word SET word_name=?, word_solution=?, word_pronunciation=?, word_example=?, word_example_read=? WHERE _id=?");

            SQLiteStatement ss_new_word = mDb.compileStatement("INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            int list_cnt = list_all_word.size();
            int show_order = 1;
            // Only new words consume show order values. With a last order of 4 and input
            // [existing, new, new], the new words get 5 and 6.
            show_order += UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deck_no, chapter_no);
            for (int i=0; i<list_cnt; i++){
                //기존 단어 업데이트
                if(list_all_word.get(i).getId() != 0){
                    ss_update_word.bindString(1, list_all_word.get(i).getWordName());
                    ss_update_word.bindString(2, list_all_word.get(i).getWordSolution());
                    ss_update_word.bindString(3, list_all_word.get(i).getWordPronunciation());
                    ss_update_word.bindString(4, list_all_word.get(i).getWordExample());
                    ss_update_word.bindString(5, list_all_word.get(i).getWordExampleRead());
                    ss_update_word.bindString(6, Integer.toString(list_all_word.get(i).getId()));

                    ss_update_word.execute();
                }
                //새 단어 추가
                else{
                    //word no 정렬하기 위함.
                    ss_new_word.bindString(1, Integer.toString(deck_no));         //덱 고유아이디
                    ss_new_word.bindString(2, Integer.toString(chapter_no));
                    ss_new_word.bindString(3, Integer.toString(list_all_word.get(i).getWordNo()));
                    ss_new_word.bindString(4, list_all_word.get(i).getWordName());
                    ss_new_word.bindString(5, list_all_word.get(i).getWordSolution());
                    ss_new_word.bindString(6, list_all_word.get(i).getWordPronunciation());
                    ss_new_word.bindString(7, list_all_word.get(i).getWordExample());
                    ss_new_word.bindString(8, list_all_word.get(i).getWordExampleRead());
                    // Hand-entered words have no premium content, images or sound.
                    ss_new_word.bindString(9, "");
                    ss_new_word.bindString(10, "");
                    ss_new_word.bindString(11, "");
                    ss_new_word.bindString(12, "");
                    ss_new_word.bindString(13, Integer.toString(0));
                    ss_new_word.bindString(14, Integer.toString(0));
                    ss_new_word.bindString(15, Integer.toString(0));

                    //show order 순서
                    ss_new_word.bindString(16, Integer.toString(show_order));
                    show_order += 1;
                    ss_new_word.execute();
                }
            }
            mDb.setTransactionSuccessful();
            ss_update_word.close();
            ss_new_word.close();
        }catch (Exception e){
            result = 65;
        }finally{
            try{
                if(mDb != null)
                    mDb.endTransaction();
            }catch (Exception e){
            }
        }
        return result;
    }

    //DB에 챕터 저장
    public int insertChapter(Context context, int deck_no, JSONArray jsonArray_word_list, MyWordDb mMyWordDbManager){
        // Inserts downloaded chapters for one deck. Returns 1 on success and 4 on failure. This is
        // a plain INSERT, not OR IGNORE, so a row the chapter table's constraints reject aborts
        // and rolls back every chapter in the batch.
        int result = 1;
        try{
            mDb.beginTransaction();
            SQLiteStatement ss = mDb.compileStatement("INSERT INTO chapter(deck_no,chapter_no,chapter_name,word_no_select,open,show_order) values (?,?,?,?,?,?)");
            int list_cnt = jsonArray_word_list.length();//chapter length

            int show_order = 1;
            show_order += UtilsFunction.getChapterLastShowOrder(context, mMyWordDbManager, deck_no);
            for (int i=0; i<list_cnt; i++){
                ss.bindString(1, Integer.toString(deck_no));         //덱 고유아이디
                ss.bindString(2, jsonArray_word_list.getJSONObject(i).getString("chapter_no"));
                ss.bindString(3, jsonArray_word_list.getJSONObject(i).getString("chapter_name"));
                // isNull is true both for a missing key and for JSON null; either gives
                // word_no_select 0.
                if(jsonArray_word_list.getJSONObject(i).isNull("word_no_select"))
                    ss.bindString(4, "0");
                else
                    ss.bindString(4, jsonArray_word_list.getJSONObject(i).getString("word_no_select"));

                // Chapters default to open (1) when the JSON gives no value.
                if(jsonArray_word_list.getJSONObject(i).isNull("open"))
                    ss.bindString(5, "1");
                else
                    ss.bindString(5, jsonArray_word_list.getJSONObject(i).getString("open"));

                if(jsonArray_word_list.getJSONObject(i).isNull("show_order"))
                    ss.bindString(6, Integer.toString(show_order));
                else
                    ss.bindString(6, jsonArray_word_list.getJSONObject(i).getString("show_order"));

                // Advances even when a JSON show_order was used, so computed orders keep their
                // list position. With a last order of 5, the third chapter gets 8 if it needs a
                // computed one.
                show_order += 1;
                ss.execute();
            }
            mDb.setTransactionSuccessful();
            ss.close();
        }catch (Exception e){
            e.printStackTrace();
            result = 4;
        }finally{
            try{
                if(mDb != null)
                    mDb.endTransaction();
            }catch (Exception e){

            }
        }
        return result;
    }

    //DB에 엑셀챕터 불러왔을때 챕터 저장
    public int insertChapterExcel(Context context, ArrayList<Deck.ExcelChapter> listChapter, MyWordDb mMyWordDbManager){
        // Inserts spreadsheet-imported chapters, possibly for several decks. Returns 1 on success
        // and 6 on failure, with the whole batch rolled back. Chapters must be grouped by deck,
        // because each change of deck_no restarts numbering after that deck's last stored chapter
        // order.
        int result = 1;
        try{
            mDb.beginTransaction();
            SQLiteStatement ss = mDb.compileStatement("INSERT INTO chapter(deck_no,chapter_no,chapter_name,word_no_select,open,show_order) values (?,?,?,?,?,?)");
            int list_cnt = listChapter.size();
            int show_order = 0;
            // Starting at 0, a first chapter with deck number 0 skips the lookup and gets show
            // order 1.
            int deck_no = 0;
            for (int i=0; i<list_cnt; i++){
                if(deck_no != listChapter.get(i).getDeckNo()){
                    deck_no = listChapter.get(i).getDeckNo();
                    show_order = 1;
                    show_order += UtilsFunction.getChapterLastShowOrder(context, mMyWordDbManager, deck_no);
                }else{
                    show_order += 1;
                }

                ss.bindString(1, Integer.toString(deck_no));         //덱 고유아이디
                ss.bindString(2, Integer.toString(listChapter.get(i).getChapterNo()));
                ss.bindString(3, listChapter.get(i).getChapterName());
                // Imported chapters always get word_no_select 0 and open 1.
                ss.bindString(4, "0");
                ss.bindString(5, "1");
                ss.bindString(6, Integer.toString(show_order));

                ss.execute();
            }
            mDb.setTransactionSuccessful();
            ss.close();
        }catch (Exception e){
            result = 6;
        }finally{
            try{
                if(mDb != null)
                    mDb.endTransaction();
            }catch (Exception e){

            }
        }
        return result;
    }
}
