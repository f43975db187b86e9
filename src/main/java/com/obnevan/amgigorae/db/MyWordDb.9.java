package com.obnevan.amgigorae.db;

import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Quiz;

import java.util.ArrayList;

/**
 * Each insert method refills one table (play, play_no_mp3 or quiz). It calls tbReCreate first and
 * then writes 22 columns per word inside a single transaction, using one reused compiled
 * statement.
 */
public class MyWordDb extends SQLiteOpenHelper {
    /**
     * This is a cached writable handle shared by all insert methods.
     */
    private SQLiteDatabase mDb;

    // 성공 시 1, 실패 시 65를 돌려준다.
    public int insertPlayWordList(ArrayList<Deck.Word> wordList, int wrongWordSize, boolean isMp3File) throws SQLException {
        try {
            SQLiteStatement insertRest2 = null;
            int insResult = 1;
            try {
                // The database is opened lazily here and kept in mDb. The other insert methods
                // call mDb directly without this check, so they expect mDb to have been set before
                // they run.
                if(this.mDb == null) {
                    this.mDb = this.getWritableDatabase();
                }
                // isMp3File only chooses the target table. Both tables receive the same 22-column
                // list in the same order.
                if(isMp3File) {
                    // tbReCreate runs before beginTransaction, so its work is not part of the
                    // transaction opened below and is not undone if the inserts fail.
                    this.tbReCreate("play");
                    insertRest2 = mDb.compileStatement("INSERT INTO play(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content," +
                            "word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                            "bookmark,group_no,download_no,language1,language2,create_type) values " +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                } else {
                    this.tbReCreate("play_no_mp3");
                    insertRest2 = mDb.compileStatement("INSERT INTO play_no_mp3(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content," +
                            "word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                            "bookmark,group_no,download_no,language1,language2,create_type) values " +
                            "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
                }
                // All inserts share one transaction. If any step throws, setTransactionSuccessful
                // is never reached, and endTransaction in the finally block rolls back the whole
                // batch, so the table never holds a partial list.
                this.mDb.beginTransaction();
                for( int i=0; i < wordList.size(); i++)
                {
                    // wrongWordSize is only used as a switch and its value is otherwise ignored.
                    // Above zero, only words with getSelect() true are stored; zero or below
                    // stores every word. For example, 10 words with 3 selected give 3 rows when
                    // wrongWordSize is 3, and 10 rows when it is 0.
                    if(wrongWordSize > 0){//선택된 단어만 저장되는 곳
                        if(wordList.get(i).getSelect()) {
                            // Numbers are bound as their decimal text, so deck number 7 is bound
                            // as "7".
                            insertRest2.bindString(1, Integer.toString(wordList.get(i).getDeckNo()));
                            insertRest2.bindString(2, Integer.toString(wordList.get(i).getChapterNo()));
                            insertRest2.bindString(3, Integer.toString(wordList.get(i).getWordNo()));
                            // Every column is bound with bindString, which on Android throws
                            // IllegalArgumentException for a null value. Only the sound URL is
                            // guarded, so a null in any other text field ends the loop. The catch
                            // below then returns 65, and endTransaction discards every row
                            // inserted so far.
                            insertRest2.bindString(4, wordList.get(i).getWordName());
                            insertRest2.bindString(5, wordList.get(i).getWordSolution());
                            insertRest2.bindString(6, wordList.get(i).getWordPronunciation());
                            insertRest2.bindString(7, wordList.get(i).getWordExample());
                            insertRest2.bindString(8, wordList.get(i).getWordExampleRead());
                            insertRest2.bindString(9, wordList.get(i).getWordPremiumContent());
                            insertRest2.bindString(10, wordList.get(i).getWordImageThumbnailUrl());
                            insertRest2.bindString(11, wordList.get(i).getWordImageBasicUrl());
                            // A missing sound URL is stored as an empty string, because bindString
                            // cannot take null.
                            if (wordList.get(i).getWordSoundUrl() != null) { //사운드 URL이 없으면 빈 문자열
                                insertRest2.bindString(12, wordList.get(i).getWordSoundUrl());
                            } else insertRest2.bindString(12, "");
                            insertRest2.bindString(13, Integer.toString(wordList.get(i).getIsSdcardSound()));
                            // Speaker and second language come from the AppConst selection, not
                            // from the word, so every row in this batch gets the same current
                            // values.
                            insertRest2.bindString(14, AppConst.select_speaker_no_all);
                            insertRest2.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                            insertRest2.bindString(16, Integer.toString(wordList.get(i).getIsRight()));
                            insertRest2.bindString(17, Integer.toString(wordList.get(i).getBookmark()));
                            insertRest2.bindString(18, Integer.toString(wordList.get(i).getGroupNo()));
                            insertRest2.bindString(19, Integer.toString(wordList.get(i).getDownloadNo()));
                            insertRest2.bindString(20, Integer.toString(wordList.get(i).getLanguage1()));
                            insertRest2.bindString(21, Integer.toString(AppConst.select_language2));
                            insertRest2.bindString(22, Integer.toString(wordList.get(i).getCreateType()));

                            // The compiled statement is reused for every row and keeps its
                            // bindings between executes. All 22 parameters are rebound each time
                            // so that no value carries over from the previous word.
                            insertRest2.execute();
                        }
                    } else {//전체 단어를 저장하는 곳
                        // This is the same 22-column binding as the selected-words branch, applied
                        // to every word.
                        insertRest2.bindString(1, Integer.toString(wordList.get(i).getDeckNo()));
                        insertRest2.bindString(2, Integer.toString(wordList.get(i).getChapterNo()));
                        insertRest2.bindString(3, Integer.toString(wordList.get(i).getWordNo()));
                        insertRest2.bindString(4, wordList.get(i).getWordName());
                        insertRest2.bindString(5, wordList.get(i).getWordSolution());
                        insertRest2.bindString(6, wordList.get(i).getWordPronunciation());
                        insertRest2.bindString(7, wordList.get(i).getWordExample());
                        insertRest2.bindString(8, wordList.get(i).getWordExampleRead());
                        insertRest2.bindString(9, wordList.get(i).getWordPremiumContent());
                        insertRest2.bindString(10, wordList.get(i).getWordImageThumbnailUrl());
                        insertRest2.bindString(11, wordList.get(i).getWordImageBasicUrl());
                        if (wordList.get(i).getWordSoundUrl() != null) { //사운드 URL이 없으면 빈 문자열
                            insertRest2.bindString(12, wordList.get(i).getWordSoundUrl());
                        } else insertRest2.bindString(12, "");
                        insertRest2.bindString(13, Integer.toString(wordList.get(i).getIsSdcardSound()));
                        insertRest2.bindString(14, AppConst.select_speaker_no_all);
                        insertRest2.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                        insertRest2.bindString(16, Integer.toString(wordList.get(i).getIsRight()));
                        insertRest2.bindString(17, Integer.toString(wordList.get(i).getBookmark()));
                        insertRest2.bindString(18, Integer.toString(wordList.get(i).getGroupNo()));
                        insertRest2.bindString(19, Integer.toString(wordList.get(i).getDownloadNo()));
                        insertRest2.bindString(20, Integer.toString(wordList.get(i).getLanguage1()));
                        insertRest2.bindString(21, Integer.toString(AppConst.select_language2));
                        insertRest2.bindString(22, Integer.toString(wordList.get(i).getCreateType()));

                        insertRest2.execute();
                    }
                }
                //성공한 트랜잭션으로 DB에 인식시켜줍니다.
                this.mDb.setTransactionSuccessful();
            } catch (Exception e) {
                // Any failure, including SQLException, is turned into the return value 65 instead
                // of being thrown. The rows are rolled back because the success flag was not set.
                insResult = 65;
            } finally {
                // The statement is closed before the transaction ends. Errors raised during
                // cleanup are ignored so that the result already decided is still returned.
                try {
                    if (insertRest2 != null) {
                        insertRest2.close();
                    }
                    if (this.mDb != null) {
                        this.mDb.endTransaction();
                    }
                } catch (Exception e) {
                }
            }
            // This returns 1 even when nothing was inserted, for example with an empty list or
            // with no selected words.
            return insResult;
        } catch(SQLException e) {
            throw e;
        }
    }

    //play테이블에 is_right가 0인 단어만 넣는다
    public void insertPlayX(ArrayList<Quiz.QuizList> wordList, boolean isMp3File) throws SQLException {
        SQLiteStatement insertRest2 = null;
        try {
            if(isMp3File) {
                this.tbReCreate("play");
                insertRest2 = mDb.compileStatement("INSERT INTO play(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content," +
                        "word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                        "bookmark,group_no,download_no,language1,language2,create_type) values " +
                        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            } else {
                this.tbReCreate("play_no_mp3");
                insertRest2 = mDb.compileStatement("INSERT INTO play_no_mp3(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content," +
                        "word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                        "bookmark,group_no,download_no,language1,language2,create_type) values " +
                        "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            }
            mDb.beginTransaction();
            for( int i=0; i < wordList.size(); i++)
            {
                // With no entry at is_right 0, no row is inserted, but tbReCreate has still been
                // called on the table.
                if(wordList.get(i).getIsRight() == 0) {
                    insertRest2.bindString(1, Integer.toString(wordList.get(i).getDeckNo()));
                    insertRest2.bindString(2, Integer.toString(wordList.get(i).getChapterNo()));
                    insertRest2.bindString(3, Integer.toString(wordList.get(i).getWordNo()));
                    insertRest2.bindString(4, wordList.get(i).getWordName());
                    insertRest2.bindString(5, wordList.get(i).getWordSolution());
                    insertRest2.bindString(6, wordList.get(i).getWordPronunciation());
                    insertRest2.bindString(7, wordList.get(i).getWordExample());
                    insertRest2.bindString(8, wordList.get(i).getWordExampleRead());
                    insertRest2.bindString(9, wordList.get(i).getWordPremiumContent());
                    insertRest2.bindString(10, wordList.get(i).getWordImageThumbnailUrl());
                    insertRest2.bindString(11, wordList.get(i).getWordImageBasicUrl());
                    if (wordList.get(i).getWordSoundUrl() != null) {
                        insertRest2.bindString(12, wordList.get(i).getWordSoundUrl());
                    } else insertRest2.bindString(12, "");
                    insertRest2.bindString(13, Integer.toString(wordList.get(i).getIsSdcardSound()));
                    // Unlike insertPlayWordList, speaker and second language are taken from each
                    // quiz entry rather than from AppConst.
                    insertRest2.bindString(14, wordList.get(i).getSpeakerNoAll());
                    insertRest2.bindString(15, Integer.toString(wordList.get(i).getSpeakerNoSelect()));
                    insertRest2.bindString(16, Integer.toString(wordList.get(i).getIsRight()));
                    insertRest2.bindString(17, Integer.toString(wordList.get(i).getBookmark()));
                    insertRest2.bindString(18, Integer.toString(wordList.get(i).getGroupNo()));
                    insertRest2.bindString(19, Integer.toString(wordList.get(i).getDownloadNo()));
                    insertRest2.bindString(20, Integer.toString(wordList.get(i).getLanguage1()));
                    insertRest2.bindString(21, Integer.toString(wordList.get(i).getLanguage2()));
                    insertRest2.bindString(22, Integer.toString(wordList.get(i).getCreateType()));

                    insertRest2.execute();
                }
            }
            //성공한 트랜잭션으로 DB에 인식시켜줍니다.
            mDb.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            try {
                if (insertRest2 != null) {
                    insertRest2.close();
                }
                if(mDb != null)
                    mDb.endTransaction();
            } catch (Exception e) {
            }
        }
    }

    // 저장한 단어 수를 돌려준다.
    public int insertQuizWordList(ArrayList<Deck.Word> wordList, int wrongWordSize) throws SQLException {
        SQLiteStatement insertRest2 = null;
        int insertCnt = 0;
        try {
            this.tbReCreate("quiz");

            // Here the transaction is begun before the statement is compiled. Either order gives
            // the same result, because compiling does not write rows.
            mDb.beginTransaction();
            insertRest2 = mDb.compileStatement("INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content," +
                    "word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                    "bookmark,group_no,download_no,language1,language2,create_type) values " +
                    "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            for (int i = 0; i < wordList.size(); i++) {
                if (wrongWordSize > 0) {//선택된 단어만 저장되는 곳
                    if (wordList.get(i).getSelect()) {
                        insertRest2.bindString(1, Integer.toString(wordList.get(i).getDeckNo()));
                        insertRest2.bindString(2, Integer.toString(wordList.get(i).getChapterNo()));
                        insertRest2.bindString(3, Integer.toString(wordList.get(i).getWordNo()));
                        insertRest2.bindString(4, wordList.get(i).getWordName());
                        insertRest2.bindString(5, wordList.get(i).getWordSolution());
                        insertRest2.bindString(6, wordList.get(i).getWordPronunciation());
                        insertRest2.bindString(7, wordList.get(i).getWordExample());
                        insertRest2.bindString(8, wordList.get(i).getWordExampleRead());
                        insertRest2.bindString(9, wordList.get(i).getWordPremiumContent());
                        insertRest2.bindString(10, wordList.get(i).getWordImageThumbnailUrl());
                        insertRest2.bindString(11, wordList.get(i).getWordImageBasicUrl());
                        if (wordList.get(i).getWordSoundUrl() != null) { //사운드 URL이 없으면 빈 문자열
                            insertRest2.bindString(12, wordList.get(i).getWordSoundUrl());
                        } else insertRest2.bindString(12, "");
                        insertRest2.bindString(13, Integer.toString(wordList.get(i).getIsSdcardSound()));
                        insertRest2.bindString(14, AppConst.select_speaker_no_all);
                        insertRest2.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                        insertRest2.bindString(16, Integer.toString(wordList.get(i).getIsRight()));
                        insertRest2.bindString(17, Integer.toString(wordList.get(i).getBookmark()));
                        insertRest2.bindString(18, Integer.toString(wordList.get(i).getGroupNo()));
                        insertRest2.bindString(19, Integer.toString(wordList.get(i).getDownloadNo()));
                        insertRest2.bindString(20, Integer.toString(wordList.get(i).getLanguage1()));
                        insertRest2.bindString(21, Integer.toString(AppConst.select_language2));
                        insertRest2.bindString(22, Integer.toString(wordList.get(i).getCreateType()));

                        insertRest2.execute();
                        // The count is incremented only after execute returns, so a row that
                        // throws is not counted.
                        insertCnt++;
                    }
                } else {//전체 단어를 저장하는 곳
                    insertRest2.bindString(1, Integer.toString(wordList.get(i).getDeckNo()));
                    insertRest2.bindString(2, Integer.toString(wordList.get(i).getChapterNo()));
                    insertRest2.bindString(3, Integer.toString(wordList.get(i).getWordNo()));
                    insertRest2.bindString(4, wordList.get(i).getWordName());
                    insertRest2.bindString(5, wordList.get(i).getWordSolution());
                    insertRest2.bindString(6, wordList.get(i).getWordPronunciation());
                    insertRest2.bindString(7, wordList.get(i).getWordExample());
                    insertRest2.bindString(8, wordList.get(i).getWordExampleRead());
                    insertRest2.bindString(9, wordList.get(i).getWordPremiumContent());
                    insertRest2.bindString(10, wordList.get(i).getWordImageThumbnailUrl());
                    insertRest2.bindString(11, wordList.get(i).getWordImageBasicUrl());
                    if (wordList.get(i).getWordSoundUrl() != null) { //사운드 URL이 없으면 빈 문자열
                        insertRest2.bindString(12, wordList.get(i).getWordSoundUrl());
                    } else insertRest2.bindString(12, "");
                    insertRest2.bindString(13, Integer.toString(wordList.get(i).getIsSdcardSound()));
                    insertRest2.bindString(14, AppConst.select_speaker_no_all);
                    insertRest2.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
                    insertRest2.bindString(16, Integer.toString(wordList.get(i).getIsRight()));
                    insertRest2.bindString(17, Integer.toString(wordList.get(i).getBookmark()));
                    insertRest2.bindString(18, Integer.toString(wordList.get(i).getGroupNo()));
                    insertRest2.bindString(19, Integer.toString(wordList.get(i).getDownloadNo()));
                    insertRest2.bindString(20, Integer.toString(wordList.get(i).getLanguage1()));
                    insertRest2.bindString(21, Integer.toString(AppConst.select_language2));
                    insertRest2.bindString(22, Integer.toString(wordList.get(i).getCreateType()));

                    insertRest2.execute();
                    insertCnt++;
                }
            }

            mDb.setTransactionSuccessful();
        } catch (Exception e) {
        } finally {
            try {
                if (insertRest2 != null) {
                    insertRest2.close();
                }
                if(mDb != null) {
                    mDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }
        return insertCnt;
    }

    // 단어 번호가 -99가 아닌 단어만 quiz 테이블에 넣고 그 수를 돌려준다.
    public int insertQuizFromPlay(ArrayList<Deck.PlayWord> playWordList) throws SQLException {
        SQLiteStatement insertRest2 = null;
        int cnt = 0;

        try {
            // tbReCreate runs before beginTransaction, as in the other methods, so it is outside
            // the rollback.
            tbReCreate("quiz");
            mDb.beginTransaction();
            insertRest2 = mDb.compileStatement("INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content," +
                    "word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                    "bookmark,group_no,download_no,language1,language2,create_type) values " +
                    "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            for (int i = 0; i < playWordList.size(); i++) {
                if (playWordList.get(i).getWordNo() != -99) {
                    insertRest2.bindString(1, Integer.toString(playWordList.get(i).getDeckNo()));
                    insertRest2.bindString(2, Integer.toString(playWordList.get(i).getChapterNo()));
                    insertRest2.bindString(3, Integer.toString(playWordList.get(i).getWordNo()));
                    insertRest2.bindString(4, playWordList.get(i).getWordName());
                    insertRest2.bindString(5, playWordList.get(i).getWordSolution());
                    insertRest2.bindString(6, playWordList.get(i).getWordPronunciation());
                    insertRest2.bindString(7, playWordList.get(i).getWordExample());
                    insertRest2.bindString(8, playWordList.get(i).getWordExampleRead());
                    insertRest2.bindString(9, playWordList.get(i).getWordPremiumContent());
                    insertRest2.bindString(10, playWordList.get(i).getWordImageThumbnailUrl());
                    insertRest2.bindString(11, playWordList.get(i).getWordImageBasicUrl());
                    if (playWordList.get(i).getWordSoundUrl() != null) { //사운드 URL이 없으면 빈 문자열
                        insertRest2.bindString(12, playWordList.get(i).getWordSoundUrl());
                    } else {
                        insertRest2.bindString(12, "");
                    }
                    insertRest2.bindString(13, Integer.toString(playWordList.get(i).getIsSdcardSound()));
                    insertRest2.bindString(14, playWordList.get(i).getSpeakerNoAll());
                    insertRest2.bindString(15, Integer.toString(playWordList.get(i).getSpeakerNoSelect()));
                    insertRest2.bindString(16, Integer.toString(playWordList.get(i).getIsRight()));
                    insertRest2.bindString(17, Integer.toString(playWordList.get(i).getBookmark()));
                    insertRest2.bindString(18, Integer.toString(playWordList.get(i).getGroupNo()));
                    insertRest2.bindString(19, Integer.toString(playWordList.get(i).getDownloadNo()));
                    insertRest2.bindString(20, Integer.toString(playWordList.get(i).getLanguage1()));
                    insertRest2.bindString(21, Integer.toString(playWordList.get(i).getLanguage2()));
                    insertRest2.bindString(22, Integer.toString(playWordList.get(i).getCreateType()));
                    insertRest2.execute();
                    cnt++;
                }
            }
            mDb.setTransactionSuccessful();
            // The success path closes the statement and ends the transaction here, which commits
            // the batch. Cleanup errors are ignored.
            try {
                if (insertRest2 != null) {
                    insertRest2.close();
                }
                if (mDb != null) {
                    mDb.endTransaction();
                }
            } catch (Exception e1) {
            }
        } catch (Exception e) {
            // On an Exception the transaction ends without the success flag, so the inserts roll
            // back and the method falls through to return cnt.
            try {
                if (insertRest2 != null) {
                    insertRest2.close();
                }
                if (mDb != null) {
                    mDb.endTransaction();
                }
            } catch (Exception e2) {
            }
        } catch (Throwable th) {
            try {
                if (insertRest2 != null) {
                    insertRest2.close();
                }
                if (mDb != null) {
                    mDb.endTransaction();
                }
            } catch (Exception e3) {
            }
            throw th;
        }
        return cnt;
    }

}
