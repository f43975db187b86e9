/*
 * Stores the app's vocabulary data in a local SQLite file and gives the rest of the app bulk
 * writers, simple readers and schema upkeep for it. In deck, chapter, word and bookmark, new rows
 * usually get a show_order just past the value UtilsFunction reports as the last one for their
 * deck, chapter or bookmark list. The scratch tables play, play_no_mp3, play_shuffle and quiz are
 * instead dropped and recreated through tbReCreate, outside any transaction, and then refilled in
 * one transaction per call. Most writers compile one statement and bind every value as text by
 * position. They take deck, language and speaker values from arguments or from the static AppConst
 * selection, and read per-word deck data instead when ActivityWordList.sActionType is "bookmark".
 * Several writers use the cached mDb without opening it, so onOpen, getSqlDatabase, tbReCreate or
 * another opening call has to run first, and most report failure as a result code or count rather
 * than throwing.
 */
package com.obnevan.amgigorae.db;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Owns the schema of myword.db. The constructor only collects the DDL into lists, and onCreate
 * runs them. The insert strings below bind values by position, so bound values must follow each
 * column list: play, play_no_mp3, play_shuffle and quiz take 22, word 16, bookmark 20, chapter 6.
 * Word and bookmark use INSERT OR IGNORE, so a row whose unique key already exists is skipped
 * without error and the stored row is kept.
 *
 * Open helper for the app's word database. It keeps one cached handle shared by the query and
 * insert methods, and upgrades the schema step by step in onUpgrade.
 *
 * MyWord 로컬 DB 를 관리하는 헬퍼 클래스.
 * {@link SQLiteOpenHelper} 를 상속한다.
 */
public class MyWordDb extends SQLiteOpenHelper {
    private final String TAG = "amgigoraeDb";

    // 기본 디비 이름
    public static final String DB_NAME = "myword.db";
    // 기본 디비 버전
    public static final int DB_VERSION = 13;

    /**
     * Shared handle, set by onOpen, getSqlDatabase or check_read_open_db. insertDefaultWord uses
     * it directly, so one of those must have run first.
     *
     * Every method starts a transaction on this directly, so it must be open before any insert
     * call.
     *
     * All statements run on this handle. It must be open and writable before insertQuiz is called,
     * because the method does not open it.
     *
     * Used without a null check before beginTransaction, so it must be open before either insert
     * method is called.
     *
     * This is a cached writable handle shared by all insert methods.
     */
    private SQLiteDatabase mDb;

    //외부단어장 정보
    private final String sql_insert_play = "INSERT INTO play(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
            "word_premium_content,word_image_thumbnail_url,word_image_basic_url," +
            "word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark," +
            "group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    //배우기 음성 없는 단어
    private final String sql_insert_play_no_mp3 = "INSERT INTO play_no_mp3(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
            "word_premium_content,word_image_thumbnail_url,word_image_basic_url," +
            "word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark," +
            "group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    //배우기 셔플 관리
    private final String sql_play_shuffle = "INSERT INTO play_shuffle(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
            "word_premium_content,word_image_thumbnail_url,word_image_basic_url," +
            "word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark," +
            "group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    // 사용자 단어장 정보 퀴즈용
    private final String sql_insert_quiz = "INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
            "word_premium_content,word_image_thumbnail_url,word_image_basic_url," +
            "word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark," +
            "group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    // 사용자 단어장 정보
    private final String sql_insert_word = "INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
            "word_premium_content,word_image_thumbnail_url,word_image_basic_url," +
            "word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    //즐겨찾기 정보 업데이트 쿼리
    private final String sql_insert_bookmark = "INSERT OR IGNORE INTO bookmark(group_no,download_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
            "word_premium_content,word_image_thumbnail_url,word_image_basic_url," +
            "word_sound_url,is_sdcard_sound,is_right,bookmark,create_type,show_order,language1,language2) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    // 사용자 챕터 정보
    private final String sql_insert_chapter = "INSERT INTO chapter(deck_no,chapter_no,chapter_name,word_no_select,open,show_order) values (?,?,?,?,?,?)";

    /**
     * Public and static, so it can be read without an instance. It names the same 12 columns, in
     * the same order, as the statement insertDefaultWord compiles inline. A caller binding it must
     * supply 12 values in that order.
     */
    public static final String sql_default_word = "INSERT INTO default_word(word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
            "word_premium_content,word_image_thumbnail_url,word_image_basic_url," +
            "word_sound_url,word_language1,word_language2) values (?,?,?,?,?,?,?,?,?,?,?,?)";

    // 테이블 생성 & 삭제
    /**
     * User-data tables. Each CREATE statement must come before any index on that table, because
     * the list is run in order.
     *
     * CREATE statements looked up by getTableNo(table name). onUpgrade reads them, so this list
     * must be filled before an upgrade can run.
     */
    private ArrayList<String> tbCreateQuery;
    /**
     * DROP statements aligned by position with tbCreateQuery and with the numbers getTableNo
     * returns: entry i removes what create entry i builds, so tbReCreate and
     * deleteAndCreateAllTable can pair the two lists by index. A new table has to be added at the
     * same position in both lists and in getTableNo.
     */
    private ArrayList<String> tbDeleteQuery;

    /**
     * Kept out of tbCreateQuery, so deleteAndCreateAllTable, which only walks tbCreateQuery,
     * leaves default_word and its rows in place. The table statement must stay first in this list,
     * because the three index statements after it need the table to exist.
     */
    private ArrayList<String> tbCreateQuery_default_word;
    /**
     * Four entries, matching tbCreateQuery_default_word one for one; tbReCreate_default_word reads
     * both lists with the same index, so the two lists must keep the same length and order.
     */
    private ArrayList<String> tbDeleteQuery_default_word;

    /**
     * Passes a null CursorFactory, so default cursors are used. Nothing is opened here:
     * SQLiteOpenHelper creates or upgrades the file on the first getWritableDatabase or
     * getReadableDatabase call, and by then the lists below are filled.
     */
    public MyWordDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);

        // The four lists are filled before any DDL can run, because onCreate, onUpgrade and the
        // tbReCreate methods all read them by position.
        tbCreateQuery = new ArrayList<String>();
        tbDeleteQuery = new ArrayList<String>();
        tbCreateQuery_default_word = new ArrayList<String>();
        tbDeleteQuery_default_word = new ArrayList<String>();

        //덱
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS deck(deck_no INTEGER PRIMARY KEY AUTOINCREMENT, deck_name TEXT , deck_content TEXT, deck_image_thumbnail_url TEXT, deck_image_basic_url TEXT, deck_image_blur_url TEXT , chapter_no_select INTEGER, speaker_no_all TEXT, speaker_no_select INTEGER " +
                ", image_support INTEGER, group_no INTEGER, download_no INTEGER, language1 INTEGER, language2 INTEGER " +
                ", create_type INTEGER, pay_type INTEGER, latest_study INTEGER, last_study_position INTEGER, new_deck INTEGER, show_order INTEGER)");

        //챕터
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS chapter(_id INTEGER PRIMARY KEY AUTOINCREMENT, deck_no INTEGER, chapter_no INTEGER, chapter_name TEXT, word_no_select INTEGER, open INTEGER DEFAULT 1, show_order INTEGER)");
        //단어
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS word(_id INTEGER PRIMARY KEY AUTOINCREMENT, deck_no INTEGER, chapter_no INTEGER " +
                ", word_no INTEGER, word_name TEXT, word_solution TEXT, word_pronunciation TEXT, word_example TEXT, word_example_read TEXT " +
                ", word_premium_content TEXT, word_image_thumbnail_url TEXT, word_image_basic_url TEXT, word_sound_url TEXT, is_sdcard_sound INTEGER" +
                ", is_right INTEGER, bookmark INTEGER, show_order INTEGER, UNIQUE(deck_no, chapter_no, word_no))");
        //단어 인덱스
        tbCreateQuery.add("CREATE INDEX IF NOT EXISTS word_index ON word(deck_no, chapter_no, word_no)");
        //즐겨찾기
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS bookmark(_id INTEGER PRIMARY KEY AUTOINCREMENT, group_no INTEGER, download_no INTEGER, chapter_no INTEGER " +
                ", word_no INTEGER, word_name TEXT, word_solution TEXT, word_pronunciation TEXT, word_example TEXT, word_example_read TEXT " +
                ", word_premium_content TEXT, word_image_thumbnail_url TEXT, word_image_basic_url TEXT, word_sound_url TEXT, is_sdcard_sound INTEGER" +
                ", is_right INTEGER, bookmark INTEGER, create_type INTEGER, show_order INTEGER, language1 INTEGER, language2 INTEGER" +
                ", UNIQUE(group_no, download_no, chapter_no, word_no, create_type))");
        //즐겨찾기 인덱스
        tbCreateQuery.add("CREATE INDEX IF NOT EXISTS bookmark_index ON bookmark(group_no, download_no, chapter_no, word_no, create_type)");

        //배우기
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS play(_id INTEGER PRIMARY KEY AUTOINCREMENT, deck_no INTEGER, chapter_no INTEGER " +
                ", word_no INTEGER, word_name TEXT, word_solution TEXT, word_pronunciation TEXT, word_example TEXT, word_example_read TEXT " +
                ", word_premium_content TEXT, word_image_thumbnail_url TEXT, word_image_basic_url TEXT, word_sound_url TEXT, is_sdcard_sound INTEGER " +
                ", speaker_no_all TEXT, speaker_no_select INTEGER " +
                ", is_right INTEGER, bookmark INTEGER, group_no INTEGER, download_no INTEGER " +
                ", language1 INTEGER, language2 INTEGER, create_type INTEGER)");

        // Same 22 non-key columns as play, quiz and play_shuffle, in the same order, so the one
        // 22-placeholder column list used for all four tables binds the same way to each.
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS play_no_mp3(_id INTEGER PRIMARY KEY AUTOINCREMENT, deck_no INTEGER, chapter_no INTEGER " +
                ", word_no INTEGER, word_name TEXT, word_solution TEXT, word_pronunciation TEXT, word_example TEXT, word_example_read TEXT " +
                ", word_premium_content TEXT, word_image_thumbnail_url TEXT, word_image_basic_url TEXT, word_sound_url TEXT, is_sdcard_sound INTEGER " +
                ", speaker_no_all TEXT, speaker_no_select INTEGER " +
                ", is_right INTEGER, bookmark INTEGER, group_no INTEGER, download_no INTEGER " +
                ", language1 INTEGER, language2 INTEGER, create_type INTEGER)");

        //퀴즈
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS quiz(_id INTEGER PRIMARY KEY AUTOINCREMENT, deck_no INTEGER, chapter_no INTEGER " +
                ", word_no INTEGER, word_name TEXT, word_solution TEXT, word_pronunciation TEXT, word_example TEXT, word_example_read TEXT " +
                ", word_premium_content TEXT, word_image_thumbnail_url TEXT, word_image_basic_url TEXT, word_sound_url TEXT, is_sdcard_sound INTEGER " +
                ", speaker_no_all TEXT, speaker_no_select INTEGER " +
                ", is_right INTEGER, bookmark INTEGER, group_no INTEGER, download_no INTEGER " +
                ", language1 INTEGER, language2 INTEGER, create_type INTEGER)");

        //결과
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS quiz_result(_id INTEGER PRIMARY KEY AUTOINCREMENT, deck_no INTEGER, chapter_no INTEGER" +
                ", right_deck_no_list TEXT, right_chapter_no_list TEXT " +
                ", right_word_no_list TEXT, wrong_deck_no_list TEXT, wrong_chapter_no_list TEXT, wrong_word_no_list TEXT, type INTEGER)");

        // Position 10, just after quiz_result; upgrade case 4 creates this table together with
        // quiz_result and deck_home_select when it is not there.
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS bookmark_result(_id INTEGER PRIMARY KEY AUTOINCREMENT, deck_no INTEGER, chapter_no INTEGER" +
                ", on_deck_no_list TEXT, on_word_no_list TEXT " +
                ", off_deck_no_list TEXT, off_word_no_list TEXT, type INTEGER)");

        //홈에서 선택한 단어장 저장 리스트
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS deck_home_select(_id INTEGER PRIMARY KEY AUTOINCREMENT, series_no INTEGER, deck_no INTEGER" +
                ", is_sponsor INTEGER, UNIQUE(series_no, is_sponsor))");

        //배우기에서 셔플 관리
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS play_shuffle(_id INTEGER PRIMARY KEY AUTOINCREMENT, deck_no INTEGER, chapter_no INTEGER " +
                ", word_no INTEGER, word_name TEXT, word_solution TEXT, word_pronunciation TEXT, word_example TEXT, word_example_read TEXT " +
                ", word_premium_content TEXT, word_image_thumbnail_url TEXT, word_image_basic_url TEXT, word_sound_url TEXT, is_sdcard_sound INTEGER " +
                ", speaker_no_all TEXT, speaker_no_select INTEGER " +
                ", is_right INTEGER, bookmark INTEGER, group_no INTEGER, download_no INTEGER " +
                ", language1 INTEGER, language2 INTEGER, create_type INTEGER)");

        //홈에서 동화책 선텍한 단어장 저장 리스트
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS story_book_select(_id INTEGER PRIMARY KEY AUTOINCREMENT, category_no INTEGER, sno INTEGER" +
                ", UNIQUE(category_no, sno))");

        //hard 목록
        tbCreateQuery.add("CREATE TABLE IF NOT EXISTS hard_list(_id INTEGER PRIMARY KEY AUTOINCREMENT, hard_no INTEGER, hard_name TEXT" +
                ", days TEXT, today_state INTEGER, push_time LONG, end_day TEXT, login_no INTEGER, UNIQUE(hard_no))");

        //기본 단어
        tbCreateQuery_default_word.add("CREATE TABLE IF NOT EXISTS default_word(_id INTEGER PRIMARY KEY AUTOINCREMENT,word_no INTEGER, word_name TEXT, word_solution TEXT, word_pronunciation TEXT" +
                ",  word_example TEXT, word_example_read TEXT, word_premium_content TEXT, word_image_thumbnail_url TEXT, word_image_basic_url TEXT" +
                ", word_sound_url TEXT, word_language1 INTEGER, word_language2 INTEGER)");
        //기본 단어 인덱스
        tbCreateQuery_default_word.add("CREATE INDEX IF NOT EXISTS default_word_no_index ON default_word(word_no, word_language1, word_language2)");

        //단어 이름 인덱스
        tbCreateQuery_default_word.add("CREATE INDEX IF NOT EXISTS default_word_name_index ON default_word(word_name, word_language1, word_language2)");

        //단어 뜻 인덱스
        tbCreateQuery_default_word.add("CREATE INDEX IF NOT EXISTS default_word_solution_index ON default_word(word_solution, word_language1, word_language2)");


        //디비 삭제
        tbDeleteQuery.add("DROP TABLE IF EXISTS deck");
        tbDeleteQuery.add("DROP TABLE IF EXISTS chapter");
        tbDeleteQuery.add("DROP TABLE IF EXISTS word");
        // Keeps position 3 aligned with the word_index entry of tbCreateQuery; the index itself
        // goes away with the word table at position 2, since SQLite drops a table's indexes along
        // with it.
        tbDeleteQuery.add("DROP TABLE IF EXISTS word_index");
        tbDeleteQuery.add("DROP TABLE IF EXISTS bookmark");
        tbDeleteQuery.add("DROP TABLE IF EXISTS bookmark_index");
        tbDeleteQuery.add("DROP TABLE IF EXISTS play");
        tbDeleteQuery.add("DROP TABLE IF EXISTS play_no_mp3");
        tbDeleteQuery.add("DROP TABLE IF EXISTS quiz");
        tbDeleteQuery.add("DROP TABLE IF EXISTS quiz_result");
        tbDeleteQuery.add("DROP TABLE IF EXISTS bookmark_result");
        tbDeleteQuery.add("DROP TABLE IF EXISTS deck_home_select");
        tbDeleteQuery.add("DROP TABLE IF EXISTS play_shuffle");
        tbDeleteQuery.add("DROP TABLE IF EXISTS story_book_select");
        tbDeleteQuery.add("DROP TABLE IF EXISTS hard_list");

        // Dropping default_word first also removes its three indexes, which the create list then
        // rebuilds at positions 1 to 3.
        tbDeleteQuery_default_word.add("DROP TABLE IF EXISTS default_word");
        tbDeleteQuery_default_word.add("DROP TABLE IF EXISTS default_word_no_index");
        tbDeleteQuery_default_word.add("DROP TABLE IF EXISTS default_word_name_index");
        tbDeleteQuery_default_word.add("DROP TABLE IF EXISTS default_word_solution_index");

    }

    // 첫 데이터베이스 생성 시
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Statements run in list order, so each table exists before the index that follows it;
        // every one uses IF NOT EXISTS, so running them against an existing table keeps it and its
        // rows.
        for (String query : tbCreateQuery) {
            db.execSQL(query);
        }

        // default_word and its indexes are created after all user tables, from their own list.
        for (String query : tbCreateQuery_default_word) {
            db.execSQL(query);
        }
    }
	
	/**
	 * Upgrades by jumping to the case for oldVersion and running it and every later case. There is
	 * no case 1 and none above 12, so a file at version 1 gets no step, and with DB_VERSION at 13
	 * the last step needed is case 12. A new schema version needs a new case appended after case
	 * 12, guarded with isTable and isColumnInTable like cases 8 to 12 so it can meet a table that
	 * already has the change.
	 */
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String alter_sql;
        Context context;

        // Worked path: a file at version 9 enters at case 9 and then runs cases 10, 11 and 12,
        // each wrapped in its own beginTransaction and endTransaction pair.
        switch (oldVersion) {
            case 2:

                // !주의 db 버저닝
                // case 문에 break가 없으므로 oldVersion 이후의 case 가 순서대로 모두 수행된다
                // exception이 발생하는 경우 catch문에서 에러를 캐치한다.
                // 이경우 setVersion() 하지 않는다

                try {

                    // deck is rebuilt through a copy table rather than ALTER TABLE ADD COLUMN, so
                    // the new latest_study column can be filled from each existing row in the same
                    // pass.
                    db.beginTransaction();

                    // deck_tmp ends at latest_study; new_deck, pay_type, show_order and
                    // last_study_position are added to deck later by cases 6, 8, 9 and 12.
                    alter_sql = "CREATE TABLE IF NOT EXISTS deck_tmp(" +
                            "deck_no INTEGER PRIMARY KEY AUTOINCREMENT, " +
                            "deck_name TEXT , " +
                            "deck_content TEXT, " +
                            "deck_image_thumbnail_url TEXT, " +
                            "deck_image_basic_url TEXT, " +
                            "deck_image_blur_url TEXT , " +
                            "chapter_no_select INTEGER, " +
                            "speaker_no_all TEXT, " +
                            "speaker_no_select INTEGER , " +
                            "image_support INTEGER, " +
                            "group_no INTEGER, " +
                            "download_no INTEGER, " +
                            "language1 INTEGER, " +
                            "language2 INTEGER , " +
                            "create_type INTEGER, " +
                            "latest_study INTEGER)";

                    db.execSQL(alter_sql);

                    // latest_study is seeded from deck_no: a deck with deck_no 5 starts with
                    // latest_study 5. deck_no is copied explicitly, so the AUTOINCREMENT keys that
                    // chapter and word rows store keep their values.
                    alter_sql = "INSERT INTO deck_tmp(deck_no, deck_name, deck_content, deck_image_thumbnail_url, " +
                            "deck_image_basic_url, deck_image_blur_url, chapter_no_select, speaker_no_all, " +
                            "speaker_no_select, image_support, group_no, download_no, language1, language2, " +
                            "create_type, latest_study) " +
                            "SELECT deck_no, deck_name, deck_content, deck_image_thumbnail_url, " +
                            "deck_image_basic_url, deck_image_blur_url, chapter_no_select, speaker_no_all, " +
                            "speaker_no_select, image_support, group_no, download_no, language1, language2, " +
                            "create_type, deck_no FROM deck";
                    db.execSQL(alter_sql);

                    // The old table is dropped only after its rows are copied; the rename then
                    // gives deck_tmp the name every query in this class uses.
                    alter_sql = "DROP TABLE deck";
                    db.execSQL(alter_sql);

                    alter_sql = "ALTER TABLE deck_tmp RENAME TO deck";
                    db.execSQL(alter_sql);

                    // The step is marked successful only when all four statements have run;
                    // otherwise endTransaction below rolls them back together.
                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    // The error is only logged; this case and cases 3 and 4 do not call
                    // setVersion, and control falls into the next case either way.
                    Log.e("amgigoraeDb", e.toString());

                } finally {

                    db.endTransaction();
                }

            case 3:

                try {

                    db.beginTransaction();

                    // open defaults to 1, so every chapter already present counts as open,
                    // matching the default in the current chapter DDL.
                    alter_sql = "ALTER TABLE chapter ADD COLUMN open INTEGER DEFAULT 1";
                    db.execSQL(alter_sql);

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                } finally {

                    db.endTransaction();
                }

            case 4:

                try {

                    db.beginTransaction();

                    // Reuses the current CREATE statements through getTableNo; all three use IF
                    // NOT EXISTS, so a table already present is kept with its rows.
                    db.execSQL(tbCreateQuery.get(getTableNo("quiz_result")));
                    db.execSQL(tbCreateQuery.get(getTableNo("bookmark_result")));
                    db.execSQL(tbCreateQuery.get(getTableNo("deck_home_select")));

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                } finally {

                    db.endTransaction();
                }

            // Changes no schema; it only starts the update dialog or sets the version back, and
            // cases 6 to 12 still run afterwards in either branch.
            case 5:

                // 업데이트 다이얼로그가 이미 실행 중이면 버전을 되돌리고, 아니면 업데이트 다이얼로그를 띄운다

                context = MyMultiDexApp.getAppContext();

                // Without an application context no activity can be started, so the version is set
                // back to oldVersion, as in the running-dialog branch.
                if(context!=null) {

                    // The cast needs sContext to hold an ActivityDialogUpdate; the short-circuit
                    // && skips the cast when sContext is null.
                    if(ActivityDialogUpdate.sContext!=null && ((ActivityDialogUpdate) ActivityDialogUpdate.sContext).getIsRunning()) {

                        db.setVersion(oldVersion);

                    } else {

                        Intent viewIntent = new Intent(context, ActivityDialogUpdate.class);
                        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from
                        // the application context rather than from an activity.
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewIntent.putExtra("kind", 2);
                        context.startActivity(viewIntent);
                    }

                } else {

                    db.setVersion(oldVersion);
                }


            case 6:

                try {

                    db.beginTransaction();

                    // Every existing deck gets new_deck 0.
                    alter_sql = "ALTER TABLE deck ADD COLUMN new_deck INTEGER DEFAULT 0";
                    db.execSQL(alter_sql);

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                } finally {

                    db.endTransaction();
                }


            case 7:
                // 워드 예문 추가

                Cursor c;

                try {

                    // All six word-shaped tables and default_word are handled in one transaction,
                    // so one failed statement rolls the whole case back, and the catch then also
                    // sets the version back to oldVersion.
                    db.beginTransaction();

                    //word
                    c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name ='word'", null);
                    // getCount counts sqlite_master rows of type table named word: 0 when the
                    // table is missing, 1 when it exists.
                    c.moveToFirst();
                    if (c.getCount() == 0) {

                        // A missing table is created from the current DDL, which already has both
                        // example columns, so it needs no ALTER.
                        db.execSQL(tbCreateQuery.get(getTableNo("word")));

                    } else {

                        // SQLite accepts ADD COLUMN with NOT NULL only when a non-null default is
                        // given; existing rows read the new columns as an empty string.
                        alter_sql = "ALTER TABLE word ADD COLUMN word_example TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);

                        alter_sql = "ALTER TABLE word ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);
                    }

                    // Each cursor is closed before c is reassigned for the next table.
                    c.close();

                    //bookmark
                    c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name ='bookmark'", null);
                    c.moveToFirst();
                    if (c.getCount() == 0) {

                        // The same check-then-create-or-alter pattern repeats below for play,
                        // play_no_mp3, quiz and play_shuffle.
                        db.execSQL(tbCreateQuery.get(getTableNo("bookmark")));

                    } else {

                        alter_sql = "ALTER TABLE bookmark ADD COLUMN word_example TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);

                        alter_sql = "ALTER TABLE bookmark ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);
                    }

                    c.close();

                    //play - real
                    c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name ='play'", null);
                    c.moveToFirst();
                    if (c.getCount() == 0) {

                        db.execSQL(tbCreateQuery.get(getTableNo("play")));

                    } else {

                        alter_sql = "ALTER TABLE play ADD COLUMN word_example TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);

                        alter_sql = "ALTER TABLE play ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);
                    }

                    c.close();

                    //play - no mp3
                    c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name ='play_no_mp3'", null);
                    c.moveToFirst();
                    if (c.getCount() == 0) {

                        db.execSQL(tbCreateQuery.get(getTableNo("play_no_mp3")));

                    } else {

                        alter_sql = "ALTER TABLE play_no_mp3 ADD COLUMN word_example TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);

                        alter_sql = "ALTER TABLE play_no_mp3 ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);
                    }

                    c.close();


                    //quiz
                    c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name ='quiz'", null);
                    c.moveToFirst();
                    if (c.getCount() == 0) {

                        db.execSQL(tbCreateQuery.get(getTableNo("quiz")));

                    } else {

                        alter_sql = "ALTER TABLE quiz ADD COLUMN word_example TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);

                        alter_sql = "ALTER TABLE quiz ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);
                    }

                    c.close();

                    //play shuffle
                    c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name ='play_shuffle'", null);
                    c.moveToFirst();
                    if (c.getCount() == 0) {

                        db.execSQL(tbCreateQuery.get(getTableNo("play_shuffle")));

                    } else {

                        alter_sql = "ALTER TABLE play_shuffle ADD COLUMN word_example TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);

                        alter_sql = "ALTER TABLE play_shuffle ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);
                    }

                    c.close();

                    //default word
                    alter_sql = "ALTER TABLE default_word ADD COLUMN word_example TEXT NOT NULL DEFAULT ''";
                    // default_word gets no sqlite_master check: if it is missing or already has
                    // the column, this ALTER throws and everything done in case 7 is rolled back.
                    db.execSQL(alter_sql);

                    alter_sql = "ALTER TABLE default_word ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                    db.execSQL(alter_sql);

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                    // Unlike cases 2 to 4, a failure here also sets the version back to
                    // oldVersion; the switch still falls through to case 8.
                    db.setVersion(oldVersion);

                } finally {

                    db.endTransaction();
                }

            case 8:
                // 구매 타입 넣기

                try {

                    db.beginTransaction();

                    // From this case on each ALTER is guarded: isTable must return 1 and
                    // isColumnInTable false, so a step can meet a table that already has the
                    // column without throwing.
                    if (isTable(db, "deck") == 1) {
                        if (!isColumnInTable(db, "deck", "pay_type")) {

                            // Existing decks get pay_type 0.
                            alter_sql = "ALTER TABLE " +
                                    "deck" +
                                    " ADD COLUMN " +
                                    "pay_type" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "word") == 1) {
                        // word_premium_content is added as NOT NULL with an empty-string default,
                        // the same form case 7 used for the example columns.
                        if (!isColumnInTable(db, "word", "word_premium_content")) {

                            alter_sql = "ALTER TABLE " +
                                    "word" +
                                    " ADD COLUMN " +
                                    "word_premium_content" +
                                    " TEXT NOT NULL DEFAULT ''";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "bookmark") == 1) {
                        if (!isColumnInTable(db, "bookmark", "word_premium_content")) {

                            alter_sql = "ALTER TABLE " +
                                    "bookmark" +
                                    " ADD COLUMN " +
                                    "word_premium_content" +
                                    " TEXT NOT NULL DEFAULT ''";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "play") == 1) {
                        if (!isColumnInTable(db, "play", "word_premium_content")) {

                            alter_sql = "ALTER TABLE " +
                                    "play" +
                                    " ADD COLUMN " +
                                    "word_premium_content" +
                                    " TEXT NOT NULL DEFAULT ''";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "play_no_mp3") == 1) {
                        if (!isColumnInTable(db, "play_no_mp3", "word_premium_content")) {

                            alter_sql = "ALTER TABLE " +
                                    "play_no_mp3" +
                                    " ADD COLUMN " +
                                    "word_premium_content" +
                                    " TEXT NOT NULL DEFAULT ''";

                            db.execSQL(alter_sql);
                        }
                    }

                    //quiz
                    if (isTable(db, "quiz") == 1) {
                        if (!isColumnInTable(db, "quiz", "word_premium_content")) {

                            alter_sql = "ALTER TABLE " +
                                    "quiz" +
                                    " ADD COLUMN " +
                                    "word_premium_content" +
                                    " TEXT NOT NULL DEFAULT ''";

                            db.execSQL(alter_sql);
                        }
                    }

                    //play_shuffle
                    if (isTable(db, "play_shuffle") == 1) {
                        if (!isColumnInTable(db, "play_shuffle", "word_premium_content")) {

                            alter_sql = "ALTER TABLE " +
                                    "play_shuffle" +
                                    " ADD COLUMN " +
                                    "word_premium_content" +
                                    " TEXT NOT NULL DEFAULT ''";

                            db.execSQL(alter_sql);
                        }
                    }

                    //default word
                    if (!isColumnInTable(db, "default_word", "word_premium_content")) {

                        // default_word is checked only for the column: isColumnInTable returns
                        // false for a missing table, so this ALTER would then run, throw and roll
                        // back case 8.
                        alter_sql = "ALTER TABLE " +
                                "default_word" +
                                " ADD COLUMN " +
                                "word_premium_content" +
                                " TEXT NOT NULL DEFAULT ''";

                        db.execSQL(alter_sql);
                    }

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                    // The version is set back only from the catch; a case that completes leaves it
                    // as it is.
                    db.setVersion(oldVersion);

                } finally {

                    db.endTransaction();
                }

            case 9:
                // show_order 디폴트 0 으로 추가
                try {

                    db.beginTransaction();

                    // Rows present before this step all start with show_order 0; rows added later
                    // get values after the last stored one, and updateShowOrder renumbers from 0.
                    if (isTable(db, "deck") == 1) {
                        if (!isColumnInTable(db, "deck", "show_order")) {

                            alter_sql = "ALTER TABLE " +
                                    "deck" +
                                    " ADD COLUMN " +
                                    "show_order" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "chapter") == 1) {
                        if (!isColumnInTable(db, "chapter", "show_order")) {

                            alter_sql = "ALTER TABLE " +
                                    "chapter" +
                                    " ADD COLUMN " +
                                    "show_order" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "word") == 1) {
                        if (!isColumnInTable(db, "word", "show_order")) {

                            alter_sql = "ALTER TABLE " +
                                    "word" +
                                    " ADD COLUMN " +
                                    "show_order" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "bookmark") == 1) {
                        if (!isColumnInTable(db, "bookmark", "show_order")) {

                            alter_sql = "ALTER TABLE " +
                                    "bookmark" +
                                    " ADD COLUMN " +
                                    "show_order" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    // bookmark also gets language1 and language2 in this case, each defaulting to
                    // 0 for existing rows; the isTable call is repeated for every column.
                    if (isTable(db, "bookmark") == 1) {
                        if (!isColumnInTable(db, "bookmark", "language1")) {

                            alter_sql = "ALTER TABLE " +
                                    "bookmark" +
                                    " ADD COLUMN " +
                                    "language1" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "bookmark") == 1) {
                        if (!isColumnInTable(db, "bookmark", "language2")) {

                            alter_sql = "ALTER TABLE " +
                                    "bookmark" +
                                    " ADD COLUMN " +
                                    "language2" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                    db.setVersion(oldVersion);

                } finally {

                    db.endTransaction();
                }

            case 10:
                // hard_list 에 end_day 추가
                try {

                    db.beginTransaction();

                    // hard_list is not created by any upgrade case, so the isTable guard lets this
                    // step pass when the table is absent; existing rows get the fixed default
                    // end_day text written in the statement.
                    if (isTable(db, "hard_list") == 1) {
                        if (!isColumnInTable(db, "hard_list", "end_day")) {

                            alter_sql = "ALTER TABLE " +
                                    "hard_list" +
                                    " ADD COLUMN " +
                                    "end_day" +
                                    " TEXT NOT NULL DEFAULT '2019-08-31'";

                            db.execSQL(alter_sql);
                        }
                    }

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                    db.setVersion(oldVersion);

                } finally {

                    db.endTransaction();
                }

            case 11:
                // hard_list 에 login_no 추가

                try {

                    db.beginTransaction();

                    // login_no defaults to 0 for existing hard_list rows.
                    if (isTable(db, "hard_list") == 1) {
                        if (!isColumnInTable(db, "hard_list", "login_no")) {

                            alter_sql = "ALTER TABLE " +
                                    "hard_list" +
                                    " ADD COLUMN " +
                                    "login_no" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                    db.setVersion(oldVersion);

                } finally {

                    db.endTransaction();
                }

            case 12:

                try {

                    db.beginTransaction();

                    // deck 에 last_study_position 추가
                    if (isTable(db, "deck") == 1) {
                        // Case 12 is the last step: a file at version 12 runs only this case, and
                        // existing decks get last_study_position 0.
                        if (!isColumnInTable(db, "deck", "last_study_position")) {

                            alter_sql = "ALTER TABLE " +
                                    "deck" +
                                    " ADD COLUMN " +
                                    "last_study_position" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                    db.setVersion(oldVersion);

                } finally {

                    db.endTransaction();
                }
        }
    }
	
	/**
	 * SQLiteOpenHelper calls this each time it opens the file, after onCreate or onUpgrade when
	 * those run; caching the handle here is what lets the methods that use mDb directly work after
	 * any get*Database call.
	 */
	@Override
	public void onOpen(SQLiteDatabase db) {
		
		super.onOpen(db);
		
		mDb = db;
	}
	
	/**
	 * Opens a writable handle only when none is cached; a cached handle, however it was opened, is
	 * returned unchanged.
	 */
	public SQLiteDatabase getSqlDatabase() {
		if(mDb == null) {
			mDb = getWritableDatabase();
		}
		
		return mDb;
	}
	
	/**
	 * Opens a handle only when none is cached. An opening failure is dropped and null is returned,
	 * which callers turn into an empty result because their first use of the handle sits inside a
	 * try.
	 */
	private SQLiteDatabase check_read_open_db() {
		
		if(mDb == null) {
			try {
				mDb = getReadableDatabase();
			} catch (Exception e){				
			}
		}
		
		return mDb;
	}

	/**
	 * Runs a SELECT of columnArray from tbName with the raw where text and turns each row into a
	 * Bundle keyed by column name, every value read with getString. Example: columns [word_no,
	 * word_name], table word and where "deck_no=3" run Select word_no , word_name from word where
	 * deck_no=3 and give one Bundle per matching word. Any error is logged and the list built so
	 * far is returned.
	 */
	public List<Bundle> getDataFromDB(String tbName, List<String> columnArray, String where) {

		List<Bundle> resultData = new ArrayList<Bundle>();

		SQLiteDatabase db = check_read_open_db();

		String db_sql = makeSelectQuery(tbName, columnArray, where);

		try {

			// where is inserted as raw SQL, so any text value in it must already be quoted; the
			// overload below binds one value instead.
			Cursor cursor = db.rawQuery(db_sql, null);

			if (cursor != null) {

				while (cursor.moveToNext()) {

					Bundle bundle = new Bundle();

					for (String resultName : columnArray) {

						// Each requested name must be a result column: for any other name
						// getColumnIndex gives -1, getString throws, and the list stops at the
						// rows read before it. A NULL column value is put into the Bundle as null.
						bundle.putString(resultName, cursor.getString(cursor.getColumnIndex(resultName)));

					}

					resultData.add(bundle);

				}
			}

			cursor.close();

		} catch (Exception e) {

			Log.e("amgigoraeDb", "getDataFromDB () db error : " + e.toString());
		}

		return resultData;
	}

    /**
     * Same as the method above, except that where must carry one ? mark, which rawQuery fills with
     * apostropheStr as a bound value, so quotes inside that value need no escaping.
     */
    public List<Bundle> getDataFromDB(String tbName, List<String> columnArray, String where, String apostropheStr) {

        List<Bundle> resultData = new ArrayList<Bundle>();

        SQLiteDatabase db = check_read_open_db();

        String db_sql = makeSelectQuery(tbName, columnArray, where);


        try {

            // With no ? in where, binding the single argument fails; the error is logged and an
            // empty list is returned.
            Cursor cursor = db.rawQuery(db_sql, new String[]{apostropheStr});

            if (cursor != null) {

                while (cursor.moveToNext()) {

                    Bundle bundle = new Bundle();

                    for (String resultName : columnArray) {

                        bundle.putString(resultName, cursor.getString(cursor.getColumnIndex(resultName)));

                    }

                    resultData.add(bundle);

                }
            }

            cursor.close();

        } catch (Exception e) {

            Log.e("amgigoraeDb", "getDataFromDB () db error : " + e.toString());
        }

        return resultData;
    }

    /**
     * Appends every entry of the JSON array to default_word in one transaction and returns 1, or
     * -1 if any entry fails, in which case none of them are kept. It uses mDb as cached: with no
     * open handle the NullPointerException is caught like any other failure and -1 comes back.
     * Existing rows are not removed here; tbReCreate_default_word empties the table.
     */
    public int insertDefaultWord(JSONArray jsonArray_word_list) throws SQLException, JSONException {

        SQLiteStatement insertSTMT = null;
        String insert_sql = null;
        int value = -1;

        try {

            mDb.beginTransaction();

            insert_sql = "INSERT INTO default_word(word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,word_language1,word_language2) values (?,?,?,?,?,?,?,?,?,?,?,?)";
            insertSTMT = mDb.compileStatement(insert_sql);

            int jsonCount = jsonArray_word_list.length();

            for (int i = 0; i < jsonCount; i++) {

                // Every value is bound as text; the INTEGER affinity of word_no and the language
                // columns stores numeric text such as "12" as the integer 12. getString also turns
                // a JSON number into text, and a missing key throws JSONException, which ends the
                // whole batch.
                insertSTMT.bindString(1, jsonArray_word_list.getJSONObject(i).getString("word_no"));
                insertSTMT.bindString(2, jsonArray_word_list.getJSONObject(i).getString("word_name"));
                insertSTMT.bindString(3, jsonArray_word_list.getJSONObject(i).getString("word_solution"));
                insertSTMT.bindString(4, jsonArray_word_list.getJSONObject(i).getString("word_pronunciation"));
                insertSTMT.bindString(5, jsonArray_word_list.getJSONObject(i).getString("word_example"));
                insertSTMT.bindString(6, jsonArray_word_list.getJSONObject(i).getString("word_example_read"));

                // word_premium_content is optional in the JSON; bindString rejects null, so an
                // absent value is bound as an empty string instead.
                if (jsonArray_word_list.getJSONObject(i).has("word_premium_content")) {

                    // 프리미엄은 여기로 온다
                    insertSTMT.bindString(7, jsonArray_word_list.getJSONObject(i).getString("word_premium_content"));

                } else {

                    insertSTMT.bindString(7, "");
                }

                // JSON key word_thumbnail_image_url fills column word_image_thumbnail_url and
                // word_image_url fills word_image_basic_url; key names and column names differ
                // here and in every JSON reader below.
                insertSTMT.bindString(8, jsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
                insertSTMT.bindString(9, jsonArray_word_list.getJSONObject(i).getString("word_image_url"));
                insertSTMT.bindString(10, jsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
                // Only language1 comes from the JSON; word_language2 is always stored as 0.
                insertSTMT.bindString(11, jsonArray_word_list.getJSONObject(i).getString("word_language1"));
                insertSTMT.bindString(12, Integer.toString(0));

                // execute runs the insert with the current bindings; the next pass rebinds all 12
                // positions, so no value carries over between rows.
                insertSTMT.execute();
            }

            mDb.setTransactionSuccessful();

            // value becomes 1 only after every row is inserted and the transaction is marked
            // successful.
            value = 1;

        } catch (Exception e) {

        } finally {

            // The statement is closed and the transaction ended on both paths; endTransaction
            // commits only when setTransactionSuccessful was reached and otherwise rolls back
            // every row of this call.
            try {
                if (insertSTMT != null) {
                    insertSTMT.close();
                }
                if (mDb != null) {
                    mDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }

        return value;
    }


    //DB에 단어 저장
    public int insertWord(Context context, int group_no, int download_no, int deck_no, int create_type, int language1, int language2, JSONArray jsonArray_word_list, MyWordDb mMyWordDbManager){
        // Adds downloaded words to word and, for each one flagged bookmark "1", refreshes or adds
        // its bookmark row, all in one transaction; returns 1, or 4 if anything fails, and then no
        // row of the call is kept. group_no, download_no and create_type form the bookmark key
        // together with each word's chapter_no and word_no, while deck_no keys the word row.
        int result = 1;
        try{
            mDb.beginTransaction();
            // INSERT OR IGNORE: a word whose (deck_no, chapter_no, word_no) already exists is
            // skipped and keeps its stored values and order.
            SQLiteStatement ss = mDb.compileStatement("INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            // Bookmark rows are matched on group, download, chapter, word and create_type, the
            // same five columns as the bookmark UNIQUE constraint.
            SQLiteStatement ss_bookmark = mDb.compileStatement("UPDATE bookmark SET is_right=? WHERE group_no=? AND download_no=? AND chapter_no=? AND word_no=? AND create_type=?");
            // Run right after the UPDATE: an existing bookmark keeps its row and only gets the
            // fresh is_right, while a missing one is inserted here, so the pair acts as an upsert.
            SQLiteStatement ss_new_bookmark = mDb.compileStatement("INSERT OR IGNORE INTO bookmark(group_no,download_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,create_type,show_order,language1,language2) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            int list_cnt = jsonArray_word_list.length();
            // chapter_no starts at 0, so the first row triggers a lookup unless its chapter is
            // "0"; such a row takes the else branch and gets order 1 without reading the stored
            // last order.
            int chapter_no = 0;
            int show_order = 0;

            int book_mark_show_order_cnt = 1;
            // Bookmark orders continue after the value getBookMarkLastShowOrder returns: if it
            // returns 7, the first three bookmarked words get 8, 9 and 10. The counter moves only
            // on bookmarked rows, but it moves even when a row's JSON show_order is used or its
            // insert is ignored.
            int book_mark_show_order = UtilsFunction.getBookMarkLastShowOrder(context, mMyWordDbManager);
            for (int i=0; i<list_cnt; i++){
                //chapter 별 show order update
                if(chapter_no != Integer.parseInt(jsonArray_word_list.getJSONObject(i).getString("chapter_no"))){
                    // Whenever a row's chapter differs from the previous row's, the order restarts
                    // one past the last stored order for that deck and chapter; otherwise it goes
                    // up by one. Example: chapter 3 with last order 10 gets 11, 12, 13, and the
                    // next run, chapter 4 with last order 0, gets 1, 2. Only the previous row is
                    // compared, so each run of consecutive rows of one chapter is numbered on its
                    // own.
                    chapter_no = Integer.parseInt(jsonArray_word_list.getJSONObject(i).getString("chapter_no"));
                    show_order = 1;
                    show_order += UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deck_no, chapter_no);
                } else{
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

                // The two image keys are required: getString throws on a missing key, which ends
                // the whole batch with result 4, while the example, premium and sound keys fall
                // back to an empty string.
                ss.bindString(10, jsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
                ss.bindString(11, jsonArray_word_list.getJSONObject(i).getString("word_image_url"));

                if(jsonArray_word_list.getJSONObject(i).has("word_sound_url"))
                    ss.bindString(12, jsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
                else
                    ss.bindString(12, "");

                // Downloaded words always start with is_sdcard_sound 0.
                ss.bindString(13, "0");
                // is_right and bookmark are required JSON keys and are stored as sent.
                ss.bindString(14, jsonArray_word_list.getJSONObject(i).getString("is_right"));
                ss.bindString(15, jsonArray_word_list.getJSONObject(i).getString("bookmark")); //사용자 단어장에 있는 여부 판단

                //show order 순서 단어 순
                if(jsonArray_word_list.getJSONObject(i).has("show_order"))
                    ss.bindString(16, jsonArray_word_list.getJSONObject(i).getString("show_order"));
                else
                    ss.bindString(16, Integer.toString(show_order));

                // When the JSON carries show_order it is stored instead of the computed value, but
                // the computed counter has already moved, so the next row without one continues
                // from it.
                ss.execute();

                //오답노트 업데이트
                if(jsonArray_word_list.getJSONObject(i).getString("bookmark").equals("1")){
                    //"맞은 개수" 를 업데이트
                    ss_bookmark.bindString(1, jsonArray_word_list.getJSONObject(i).getString("is_right"));
                    // Bound in the order of the WHERE clause, group_no, download_no, chapter_no,
                    // word_no, create_type, after is_right at position 1.
                    ss_bookmark.bindString(2, Integer.toString(group_no));
                    ss_bookmark.bindString(3, Integer.toString(download_no));
                    ss_bookmark.bindString(4, jsonArray_word_list.getJSONObject(i).getString("chapter_no"));
                    ss_bookmark.bindString(5, jsonArray_word_list.getJSONObject(i).getString("word_no"));
                    ss_bookmark.bindString(6, Integer.toString(create_type));
                    // When no bookmark row matches, this UPDATE changes nothing and the insert
                    // below creates the row.
                    ss_bookmark.execute();
                    //word를 오답노트에 추가
                    ss_new_bookmark.bindString(1, Integer.toString(group_no));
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

                    // Same key mapping as the word insert: the JSON image keys fill the thumbnail
                    // and basic columns, and both are required.
                    ss_new_bookmark.bindString(11, jsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
                    ss_new_bookmark.bindString(12, jsonArray_word_list.getJSONObject(i).getString("word_image_url"));

                    if(jsonArray_word_list.getJSONObject(i).has("word_sound_url"))
                        ss_new_bookmark.bindString(13, jsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
                    else
                        ss_new_bookmark.bindString(13, "");

                    // A new bookmark row also starts with is_sdcard_sound 0.
                    ss_new_bookmark.bindString(14, "0");
                    ss_new_bookmark.bindString(15, jsonArray_word_list.getJSONObject(i).getString("is_right")); //"맞은 개수" 추가
                    ss_new_bookmark.bindString(16, jsonArray_word_list.getJSONObject(i).getString("bookmark")); //"오답 단어장에 있는 여부" 추가
                    // create_type comes from the argument for every row, completing the
                    // five-column key used by the UPDATE above.
                    ss_new_bookmark.bindString(17, Integer.toString(create_type));

                    //show order 순서 오답 순
                    if(jsonArray_word_list.getJSONObject(i).has("show_order"))
                        ss_new_bookmark.bindString(18, jsonArray_word_list.getJSONObject(i).getString("show_order"));
                    else
                        ss_new_bookmark.bindString(18, Integer.toString(book_mark_show_order + book_mark_show_order_cnt));

                    // Incremented after use, so the next bookmarked word of this call gets the
                    // following number.
                    book_mark_show_order_cnt += 1;

                    // language1 and language2 are stored only in the bookmark row; the word table
                    // has no language columns.
                    ss_new_bookmark.bindString(19, Integer.toString(language1));
                    ss_new_bookmark.bindString(20, Integer.toString(language2));
                    ss_new_bookmark.execute();
                }
            }
            // Marked successful before the statements are closed; the commit itself happens at
            // endTransaction in finally.
            mDb.setTransactionSuccessful();
            ss.close();
            ss_bookmark.close();
            ss_new_bookmark.close();
        }catch (Exception e){
            // Any failure, such as a missing JSON key or a non-numeric chapter_no, gives 4, and
            // endTransaction then rolls back every word and bookmark written by this call.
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

    //DB에 단어 저장( 단어 검색 다운로드 )
    public void insertSearchWord(Context context, int deck_no, int chapter_no, HashMap<String, Object> word_info, MyWordDb mMyWordDbManager)throws SQLException{
        // Adds words found by a search to one deck and chapter from parallel lists in word_info,
        // in one transaction. Each list is read at the same index as word_no_list, so each must
        // hold at least as many entries; a shorter list, an absent key or a null string makes the
        // call fail, and then no word is kept. Failures are caught here and nothing is returned.
        SQLiteStatement ss_new_word = null;
        try{
            mDb.beginTransaction();
            ss_new_word = mDb.compileStatement("INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            // The casts are unchecked; an element of the wrong type only fails when it is read in
            // the loop, which ends the call like any other error.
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

            // Numbering starts one past the last stored order for this deck and chapter: if
            // getWordLastShowOrder returns 4, three new words get 5, 6 and 7.
            int show_order = 1;
            show_order += UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deck_no, chapter_no);
            for (int i=0; i<list_cnt; i++){
                //word no 정렬하기 위함.
                ss_new_word.bindString(1, Integer.toString(deck_no));         //덱 고유아이디
                ss_new_word.bindString(2, Integer.toString(chapter_no));
                // intValue unboxes, so a null entry in word_no_list throws and ends the call.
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
                // Searched words start with is_sdcard_sound, is_right and bookmark all 0.
                ss_new_word.bindString(13, "0");
                ss_new_word.bindString(14, "0");
                ss_new_word.bindString(15, "0");
                //show order 순서
                ss_new_word.bindString(16, Integer.toString(show_order));
                // show_order advances even when INSERT OR IGNORE skips a duplicate, so a skipped
                // word leaves a gap in the numbering.
                show_order += 1;

                ss_new_word.execute();
            }
            // Reached only after every row is inserted; otherwise endTransaction in finally rolls
            // back all rows of this call.
            mDb.setTransactionSuccessful();
        }catch (Exception e){
        }finally{
            try{
                // The statement is closed before the transaction ends, on both the success and the
                // failure path.
                if(ss_new_word != null) ss_new_word.close();
                if(mDb != null)
                    mDb.endTransaction();
            }catch (Exception e){

            }
        }
    }

    //DB에 단어 저장( 단어 복사 )
    public void insertCopyWord(Context context, int deckNo, int chapterNo, ArrayList<Deck.Word> wordList, MyWordDb mMyWordDbManager)throws SQLException{
        // Copies words into one deck and chapter, keeping each word's own word_no, content, sound
        // flag, is_right and bookmark. Because word_no is kept, a word already in the target deck
        // and chapter under the same word_no is skipped by INSERT OR IGNORE. Failures are caught
        // and nothing is returned; after a failure no copied word is kept.
        SQLiteStatement ss_new_word = null;
        try{
            mDb.beginTransaction();
            ss_new_word = mDb.compileStatement("INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            // list_all_word refers to the same list object as wordList.
            ArrayList<Deck.Word> list_all_word= wordList;
            int list_cnt = list_all_word.size();
            int show_order = 1;
            // New rows continue after the target chapter's last order; a word skipped as a
            // duplicate still uses up one number.
            show_order += UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deckNo, chapterNo);
            for (int i=0; i<list_cnt; i++){
                //word no 정렬하기 위함.
                ss_new_word.bindString(1, Integer.toString(deckNo));         //덱 고유아이디
                // deckNo and chapterNo come from the arguments for every row, replacing the source
                // word's own deck and chapter.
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
                // Unlike insertSearchWord, the sound flag, is_right and bookmark are carried over
                // from the source word.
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
        // Saves words the user typed into one deck and chapter: an entry with a non-zero id
        // updates that word row in place, and an entry with id 0 is inserted as new. Returns 1, or
        // 65 on any failure, in which case neither the updates nor the inserts of this call are
        // kept.
        int result = 1;
        try{
            mDb.beginTransaction();
            ArrayList<Deck.InputWordList> list_all_word= plist_my_word;

            // Updates match on _id alone and change only the five text fields; deck, chapter,
            // word_no and show_order of that row stay as stored.
            SQLiteStatement ss_update_word = mDb.compileStatement("UPDATE word SET word_name=?, word_solution=?, word_pronunciation=?, word_example=?, word_example_read=? WHERE _id=?");

            SQLiteStatement ss_new_word = mDb.compileStatement("INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            int list_cnt = list_all_word.size();
            int show_order = 1;
            // Only new rows consume numbers: with a last order of 4 and the list [id 12, new,
            // new], row 12 is updated and the two new words get 5 and 6.
            show_order += UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deck_no, chapter_no);
            for (int i=0; i<list_cnt; i++){
                //기존 단어 업데이트
                if(list_all_word.get(i).getId() != 0){
                    // A non-zero getId() selects an existing row; that _id is bound at position 6
                    // for the WHERE clause.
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
                    // Typed words have no premium content, images or sound, so those four columns
                    // are stored as empty strings and the three flags as 0.
                    ss_new_word.bindString(9, "");
                    ss_new_word.bindString(10, "");
                    ss_new_word.bindString(11, "");
                    ss_new_word.bindString(12, "");
                    ss_new_word.bindString(13, Integer.toString(0));
                    ss_new_word.bindString(14, Integer.toString(0));
                    ss_new_word.bindString(15, Integer.toString(0));

                    //show order 순서
                    ss_new_word.bindString(16, Integer.toString(show_order));
                    // Incremented only in the insert branch, so updated rows leave no gap in the
                    // numbering.
                    show_order += 1;
                    // A new entry whose word_no already exists in this deck and chapter is skipped
                    // by INSERT OR IGNORE, although its number has been used.
                    ss_new_word.execute();
                }
            }
            mDb.setTransactionSuccessful();
            ss_update_word.close();
            ss_new_word.close();
        }catch (Exception e){
            // Any failure gives 65, and the rollback in finally discards every update and insert
            // of this call.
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
        // Adds chapters from a JSON array to one deck in one transaction; returns 1, or 4 if any
        // entry fails, and then no chapter is kept. It uses a plain INSERT and chapter has no
        // UNIQUE key, so running it twice with the same data stores every chapter twice.
        int result = 1;
        try{
            mDb.beginTransaction();
            SQLiteStatement ss = mDb.compileStatement("INSERT INTO chapter(deck_no,chapter_no,chapter_name,word_no_select,open,show_order) values (?,?,?,?,?,?)");
            int list_cnt = jsonArray_word_list.length();//chapter length

            int show_order = 1;
            // Numbering starts one past the deck's last chapter order; the counter advances on
            // every row, even when the JSON supplies its own show_order.
            show_order += UtilsFunction.getChapterLastShowOrder(context, mMyWordDbManager, deck_no);
            for (int i=0; i<list_cnt; i++){
                ss.bindString(1, Integer.toString(deck_no));         //덱 고유아이디
                // chapter_no and chapter_name are required; getString throws when either key is
                // absent.
                ss.bindString(2, jsonArray_word_list.getJSONObject(i).getString("chapter_no"));
                ss.bindString(3, jsonArray_word_list.getJSONObject(i).getString("chapter_name"));
                // isNull is true both for an absent key and for JSON null, so either case stores
                // word_no_select 0.
                if(jsonArray_word_list.getJSONObject(i).isNull("word_no_select"))
                    ss.bindString(4, "0");
                else
                    ss.bindString(4, jsonArray_word_list.getJSONObject(i).getString("word_no_select"));

                // An absent or null open defaults to "1", the same default the column has.
                if(jsonArray_word_list.getJSONObject(i).isNull("open"))
                    ss.bindString(5, "1");
                else
                    ss.bindString(5, jsonArray_word_list.getJSONObject(i).getString("open"));

                // A JSON show_order wins; otherwise the running counter is used. Example: with
                // last order 2 and entries whose show_order is null, 9 and null, the stored orders
                // are 3, 9 and 5.
                if(jsonArray_word_list.getJSONObject(i).isNull("show_order"))
                    ss.bindString(6, Integer.toString(show_order));
                else
                    ss.bindString(6, jsonArray_word_list.getJSONObject(i).getString("show_order"));

                show_order += 1;
                ss.execute();
            }
            mDb.setTransactionSuccessful();
            ss.close();
        }catch (Exception e){
            // The stack trace is printed and 4 returned; the rollback in finally discards every
            // chapter of this call.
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
        // Adds chapters read from a spreadsheet, which may belong to several decks, in one
        // transaction; returns 1, or 6 on failure with nothing kept. Chapters of one deck are
        // numbered together only while they are adjacent in the list.
        int result = 1;
        try{
            mDb.beginTransaction();
            SQLiteStatement ss = mDb.compileStatement("INSERT INTO chapter(deck_no,chapter_no,chapter_name,word_no_select,open,show_order) values (?,?,?,?,?,?)");
            int list_cnt = listChapter.size();
            int show_order = 0;
            // deck_no starts at 0, so a first chapter whose deck number is 0 skips the lookup and
            // gets order 1.
            int deck_no = 0;
            for (int i=0; i<list_cnt; i++){
                // A change of deck restarts numbering one past that deck's last chapter order, and
                // following chapters of the same deck go up by one. Example: decks [5, 5, 8] with
                // last orders 3 and 0 give 4, 5 and 1.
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
                // Spreadsheet chapters always start with word_no_select 0 and open 1.
                ss.bindString(4, "0");
                ss.bindString(5, "1");
                ss.bindString(6, Integer.toString(show_order));

                ss.execute();
            }
            mDb.setTransactionSuccessful();
            ss.close();
        }catch (Exception e){
            // 6 is this method's failure code; the finally block rolls back every chapter written
            // in this call.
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


    /* -------------------------------------
     * 설명 : 단어정보 insert 처리 Excel -> SQLite(내부DB)
     * -------------------------------------
     * 덱/챕터별 마지막 show order 값 다음 번호부터 이어서 insert 처리
     * 성공시 1, 실패시 6 리턴
     * -------------------------------------*/
    public int insertWordExcel(Context context, ArrayList<Deck.ExcelWord> list, MyWordDb mMyWordDbManager) {
        // Same 16-column INSERT OR IGNORE as the other word writers; a row whose (deck, chapter,
        // word_no) exists is skipped but still uses up an order number.
        String sql = "INSERT OR IGNORE INTO word(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,show_order) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        try {
            mDb.beginTransaction();
            SQLiteStatement insMy = null;
            insMy = mDb.compileStatement(sql);
            // old_deck_no and old_chapter_no start at 0, so a first row in deck 0 and chapter 0
            // skips the lookup and word_show_count stays 0.
            int old_deck_no = 0, old_chapter_no = 0, deck_no = 0, chapter_no = 0;
            int word_no = 0;
            int show_order = 1, word_show_count = 0;
            int i = 0;
            for (i = 0; i < list.size(); i++) {
                deck_no = list.get(i).getDeckNo();
                chapter_no = list.get(i).getChapterNo();
                // A change in either deck or chapter restarts the count: show_order goes back to 1
                // and word_show_count becomes that chapter's last stored order. Example: a chapter
                // with last order 20 gets 21, 22, 23, and a following row in another chapter with
                // last order 0 gets 1.
                if (old_deck_no != deck_no || old_chapter_no != chapter_no) {
                    // 덱 또는 챕터 변경시 마지막 show order 값 get 처리
                    if (old_deck_no != deck_no)
                        old_deck_no = deck_no;
                    show_order = 1;
                    word_show_count = UtilsFunction.getWordLastShowOrder(context, mMyWordDbManager, deck_no, chapter_no);
                    old_chapter_no = chapter_no;
                }
                insMy.bindString(1, Integer.toString(deck_no));
                insMy.bindString(2, Integer.toString(chapter_no));
                word_no = list.get(i).getWordNo();
                insMy.bindString(3, Integer.toString(word_no));
                insMy.bindString(4, list.get(i).getWordName());
                insMy.bindString(5, list.get(i).getWordSolution());
                insMy.bindString(6, list.get(i).getWordPronunciation());
                insMy.bindString(7, list.get(i).getWordExample());
                insMy.bindString(8, list.get(i).getWordExampleRead());
                // Spreadsheet words carry no premium content, images or sound; those columns get
                // empty strings and the three flags 0.
                insMy.bindString(9, "");
                insMy.bindString(10, "");
                insMy.bindString(11, "");
                insMy.bindString(12, "");
                insMy.bindString(13, "0");
                insMy.bindString(14, "0");
                insMy.bindString(15, "0");
                // The stored order is the per-run counter plus the chapter's last order, so the
                // first row of a run gets last + 1.
                insMy.bindString(16, Integer.toString(show_order + word_show_count));
                insMy.execute();
                show_order++;
            }
            mDb.setTransactionSuccessful();
            insMy.close();
            // Returning from inside try still runs the finally block, so the transaction is
            // committed before the caller sees 1.
            return 1;
        } catch (Exception err) {

        } finally {
            try {
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception ignore) {

            }
        }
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

        // Besides the table rows, every word also goes into list as a Deck.PlayWord with id 0 and
        // trailing flags true, false, false, so the caller gets the same words without reading the
        // table back.
        HashMap<String, Object> result = new HashMap<>();
        String sql = "";
        ArrayList<Deck.PlayWord> list = new ArrayList<>();
        // Only "play" and "play_no_mp3" choose their own table; every other name, "quiz" included,
        // selects the quiz statement.
        if (strDbTbName.equals("play"))
            sql = "INSERT INTO play(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        else if (strDbTbName.equals("play_no_mp3"))
            sql = "INSERT INTO play_no_mp3(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
        else
            sql = "INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

        SQLiteStatement insPlay = null;
        int BookMarkCount = 0;
        try {
            // tbReCreate runs its own DROP and CREATE before the transaction starts, so the table
            // is already empty when the inserts begin; if an insert then fails, the rollback
            // leaves it empty while list_data still holds the words parsed so far.
            tbReCreate(strDbTbName);
            mDb.beginTransaction();
            insPlay = mDb.compileStatement(sql);
            String wordName  = "", wordSolution  = "", wordPronunciation  = "",
                    wordExample  = "", wordExampleRead  = "", wordPremiumContent  = "", wordImageThumbnailUrl  = "",
                    wordImageBasicUrl  = "", wordSoundUrl  = "";
            int wordNo = 0, chapterNo = 0, isSdcardSound = 0, isRight = 0, bookmark = 0;
            for (int i = 0; i < jArrWordList.length(); i++) {
                // getInt needs chapter_no, word_no, is_right and bookmark to be numbers or numeric
                // text; an absent or non-numeric one ends the call with result_code -1.
                chapterNo = jArrWordList.getJSONObject(i).getInt("chapter_no");
                wordNo = jArrWordList.getJSONObject(i).getInt("word_no");
                wordName = jArrWordList.getJSONObject(i).getString("word_name");
                wordSolution = jArrWordList.getJSONObject(i).getString("word_solution");
                wordPronunciation = jArrWordList.getJSONObject(i).getString("word_pronunciation");
                wordExample = jArrWordList.getJSONObject(i).getString("word_example");
                wordExampleRead = jArrWordList.getJSONObject(i).getString("word_example_read");
                // Reset on every row so that a word without word_premium_content does not take the
                // previous word's value.
                wordPremiumContent = "";
                if (jArrWordList.getJSONObject(i).has("word_premium_content"))
                    wordPremiumContent = jArrWordList.getJSONObject(i).getString("word_premium_content");
                wordImageThumbnailUrl = jArrWordList.getJSONObject(i).getString("word_thumbnail_image_url");
                wordImageBasicUrl = jArrWordList.getJSONObject(i).getString("word_image_url");
                wordSoundUrl = jArrWordList.getJSONObject(i).getString("word_sound_url");
                // Every row and list entry gets is_sdcard_sound 0; the JSON carries no such flag.
                isSdcardSound = 0;
                isRight = jArrWordList.getJSONObject(i).getInt("is_right");
                bookmark = jArrWordList.getJSONObject(i).getInt("bookmark");

                // BookMarkCount counts words whose bookmark is exactly 1.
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
                // bindString rejects null, so a null sound URL is bound as an empty string.
                if (wordSoundUrl != null)
                    insPlay.bindString(12, wordSoundUrl);
                else
                    insPlay.bindString(12, "");

                insPlay.bindString(13, Integer.toString(0));
                // speaker_no_all and speaker_no_select come from the arguments and are the same
                // for every row; a null speaker_no_all makes bindString throw and ends the call
                // with -1.
                insPlay.bindString(14, speaker_no_all);
                insPlay.bindString(15, Integer.toString(speaker_no_select));
                insPlay.bindString(16, Integer.toString(isRight));
                insPlay.bindString(17, Integer.toString(bookmark));
                insPlay.bindString(18, Integer.toString(group_no));
                insPlay.bindString(19, Integer.toString(download_no));
                insPlay.bindString(20, Integer.toString(language1));
                insPlay.bindString(21, Integer.toString(language2));
                // Group, download, language and create_type also come from the arguments, not from
                // the JSON.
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
            // Returning from inside try still runs finally, which commits the transaction before
            // the map reaches the caller.
            return result;
        } catch (Exception err) {

        } finally {
            try {
                if (insPlay != null)
                    insPlay.close();
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception ignore) {
            }
        }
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
        // Unlike insertAllDeck, each list entry keeps the source word's id, and the sound URL and
        // sd-card flag are recomputed per word by UtilsFunction.getSoundUrl before they are
        // stored.
        HashMap<String, Object> result = new HashMap<>();
        String sql = "";
        ArrayList<Deck.PlayWord> list = new ArrayList<>();
        // "play" selects play; any other name writes to play_no_mp3.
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
            // These stay 0 in bookmark mode, so every row then gets deck, group, download and
            // create_type 0, while chapter_no still comes from the word.
            int select_deck_no = 0, select_group_no = 0, select_download_no = 0, select_create_type = 0;
            // The table is emptied before the transaction begins, so a failure below leaves it
            // empty.
            tbReCreate(strDbTbName);
            mDb.beginTransaction();
            insPlay = mDb.compileStatement(sql);

            int chapterNo = 0, wordNo = 0, isSdcardSound = 0, isRight = 0, bookmark = 0;
            String wordName = "", wordSolution = "", wordPronunciation = "", wordExample = "", wordExampleRead = "", wordPremiumContent = ""
                    , wordImageThumbnailUrl = "", wordImageBasicUrl = "", wordSoundUrl = "";
            if (!ActivityWordList.sActionType.equals("bookmark")){
                select_deck_no = AppConst.select_deck_no;
                select_group_no = AppConst.select_group_no;
                select_download_no = AppConst.select_download_no;
                select_create_type = AppConst.select_create_type;
                // Sound settings are read once for the selected speaker and reused for every word;
                // in bookmark mode the defaults above (not my voice, speaker 0, empty names) are
                // passed to getSoundUrl instead.
                HashMap<String, String> beforeSoundResult = UtilsFunction.getSoundPathInit(context, AppConst.select_speaker_no_select);
                is_myvoice = Boolean.parseBoolean(beforeSoundResult.get("is_my_voice"));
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
                // getSoundUrl is called in both modes; its word_sound_url and is_sdcard_sound
                // replace the word's own values in both the list entry and the row.
                HashMap<String, String> soundArrayList = UtilsFunction.getSoundUrl(is_myvoice, get_speaker_no, wordNo, my_voice_name, sound_name, wordSoundUrl, isSdcardSound);
                wordSoundUrl = soundArrayList.get("word_sound_url");
                // parseInt needs is_sdcard_sound in that map to be numeric text; anything else
                // ends the call with result_code -1.
                isSdcardSound = Integer.parseInt(soundArrayList.get("is_sdcard_sound"));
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
                // Speaker and language values come from the AppConst selection for every row.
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
            // The -99 entry is added even when mNewList is empty, and it is never written to the
            // table.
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
        result.put("result_code", -1);
        result.put("list_data", list);
        result.put("BookMarkCount", BookMarkCount);
        return result;
    }

    /**
     * Rebuilds play for a study session, from bundles when item_list_bundle is not null and from
     * jsonArray_WordList otherwise. Bundle values are read through the names in itemList by
     * position: 0 id, 1 word_no, 2 name, 3 solution, 4 pronunciation, 5 example, 6 example read, 7
     * premium content, 8 thumbnail, 9 image, 10 sound, 11 sd-card flag, 12 is_right, 13 bookmark,
     * and in bookmark mode also 14 chapter, 15 group, 16 download, 17 create_type. The map holds
     * result_code 1 or -1, BookMarkCount and list_data.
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
            // play is emptied by its own DROP and CREATE before the transaction starts, so a
            // failed insert leaves it empty.
            tbReCreate("play");
            mDb.beginTransaction();
            stmt = mDb.compileStatement("INSERT INTO play(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            if (item_list_bundle != null) {

                boolean is_my_voice;
                int get_speaker_no;
                String str_first_name_myvoice;
                String str_first_name_sound;

                // Outside bookmark mode deck, chapter and sound settings are fixed for the whole
                // list, and sChapterNo supplies the chapter.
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
                    is_my_voice = false;
                    get_speaker_no = 0;
                    str_first_name_myvoice = "";
                    str_first_name_sound = "";
                }

                _allWordCount = item_list_bundle.size();
                for (int i = 0; i < _allWordCount; i++) {
                    // parseInt needs word_no, the sd-card flag, is_right and bookmark to be
                    // numeric text; a null or other value ends the call with result_code -1.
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
                    if (_bookmark == 1) {
                        bookMarkCount++;
                    }

                    HashMap<String, String> sound_url_hashMap = new HashMap<>();
                    if (!ActivityWordList.sActionType.equals("bookmark")) {
                        // Outside bookmark mode the sound URL and sd-card flag become what
                        // getSoundUrl derives from the speaker settings; bookmark rows keep the
                        // values from their bundle.
                        sound_url_hashMap = UtilsFunction.getSoundUrl(is_my_voice, get_speaker_no, _selectWordNo, str_first_name_myvoice, str_first_name_sound, _wordSoundUrl, _sdcardSound);
                        _wordSoundUrl = sound_url_hashMap.get("word_sound_url");
                        _sdcardSound = Integer.parseInt(sound_url_hashMap.get("is_sdcard_sound"));
                    } else {
                        chapterNo = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(14)));
                        groupNo = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(15)));
                        downloadNo = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(16)));
                        // The deck number is looked up from download_no through
                        // UtilsFunction.getMyWordDownLoad, once per bookmarked word.
                        deckNo = UtilsFunction.getMyWordDownLoad(context, mMyWordDbManager, downloadNo);
                        createType = Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(17)));

                    }

                    // The list entry takes its id from bundle position 0, while the table row gets
                    // a new _id of its own.
                    Deck.PlayWord data = new Deck.PlayWord(Integer.parseInt(item_list_bundle.get(i).getString(itemList.get(0))), deckNo, chapterNo, _selectWordNo, _sWord, _sSolution, _sPronounce, _sExample, _sExampleRead, _sWord_premium_option, _wordThumbnailImageUrl, _wordImageUrl, _wordSoundUrl, _sdcardSound, AppConst.select_speaker_no_all, AppConst.select_speaker_no_select, _is_right, _bookmark, groupNo, downloadNo, AppConst.select_language1, AppConst.select_language2, createType, is_all_word_data, false, false);
                    list_data.add(data);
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
                    // bindString rejects null, so an absent sound URL is stored as an empty
                    // string.
                    if (_wordSoundUrl != null) {
                        stmt.bindString(12, _wordSoundUrl);
                    } else {
                        stmt.bindString(12, "");
                    }
                    stmt.bindString(13, Integer.toString(_sdcardSound));
                    // Speaker and language values come from the AppConst selection in both modes.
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
                // In the JSON path the deck comes straight from AppConst.select_deck_no and the
                // chapter from sChapterNo for every word.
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
                    // Premium content is optional and becomes an empty string when absent; every
                    // other key read with getString or getInt is required.
                    String _sWord_premium_option = null;
                    if (jsonArray_WordList.getJSONObject(i).has("word_premium_content"))
                        _sWord_premium_option = jsonArray_WordList.getJSONObject(i).getString("word_premium_content");
                    else
                        _sWord_premium_option = "";
                    String _wordThumbnailImageUrl = jsonArray_WordList.getJSONObject(i).getString("word_thumbnail_image_url");
                    String _wordImageUrl = jsonArray_WordList.getJSONObject(i).getString("word_image_url");
                    String _wordSoundUrl = jsonArray_WordList.getJSONObject(i).getString("word_sound_url");
                    int _is_right, _bookmark;
                    // JSON words are stored with is_sdcard_sound 0 and their sound URL as sent,
                    // with no getSoundUrl step.
                    _sdcardSound = 0;
                    _is_right = jsonArray_WordList.getJSONObject(i).getInt("is_right");
                    _bookmark = jsonArray_WordList.getJSONObject(i).getInt("bookmark");

                    boolean is_all_word_data = true;
                    if (_bookmark == 1) {
                        bookMarkCount++;
                    }

                    // List entries built from JSON get id 0.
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
            // The end marker is appended after both paths, even for an empty list, and is not
            // written to play.
            list_data.add(data_last);
            mDb.setTransactionSuccessful();
            resultCode = 1;
        } catch (Exception e) {
            // On failure list_data still holds the entries built before the error, without the end
            // marker.
            resultCode = -1;
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }

                if (mDb != null) {
                    mDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }

        // The map is filled after finally, so it is returned on both paths.
        result_play_hashMap.put("result_code", resultCode);
        result_play_hashMap.put("BookMarkCount", bookMarkCount);
        result_play_hashMap.put("list_data", list_data);

        return  result_play_hashMap;
    }

    /**
     * Recreates the quiz table and fills it from the word bundles, or from the JSON word list
     * when no bundles are given. The returned map holds "result_code" (1 on success, -1 on
     * failure) and "list_data" with the quiz rows built so far.
     */
    public HashMap<String, Object> insertQuiz(Context context, List<Bundle> bundle_my_word, ArrayList<String> array_column_myword, MyWordDb mMyWordDbManager, JSONArray jsonArray_word_list) throws JSONException, SQLException {

        // Unlike insertPlay, no -99 end marker is added and no bookmark count is returned.
        HashMap<String, Object> resultMap = new HashMap<>();
        int index = 0;
        int is_right = 0;
        int book_mark = 0;
        int result_code = 0;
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
            // quiz is emptied before the transaction begins, so after a failure it stays empty.
            tbReCreate("quiz");

            mDb.beginTransaction();

            stmt = mDb.compileStatement("INSERT INTO " + "quiz" + "(" +
                    "deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
                    "word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                    "bookmark,group_no,download_no,language1,language2,create_type)" +
                    " values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

            // JSON words go to the AppConst deck and chapter; their sound URLs are stored as sent,
            // with is_sdcard_sound 0.
            if (bundle_my_word == null) {

                for (index = 0; index < jsonArray_word_list.length(); index++) {

                    int word_no = jsonArray_word_list.getJSONObject(index).getInt("word_no");
                    String word_name = jsonArray_word_list.getJSONObject(index).getString("word_name");
                    String word_solution = jsonArray_word_list.getJSONObject(index).getString("word_solution");
                    String word_pronunciation = jsonArray_word_list.getJSONObject(index).getString("word_pronunciation");
                    String word_sound_url = "";
                    String word_example = jsonArray_word_list.getJSONObject(index).getString("word_example");
                    String word_example_read = jsonArray_word_list.getJSONObject(index).getString("word_example_read");
                    // Premium content is optional and becomes an empty string when absent.
                    String word_premium_content = (jsonArray_word_list.getJSONObject(index).has("word_premium_content") ?
                            jsonArray_word_list.getJSONObject(index).getString("word_premium_content") : "");
                    String word_image_thumbnail_url = jsonArray_word_list.getJSONObject(index).getString("word_thumbnail_image_url");
                    String word_image_basic_url = jsonArray_word_list.getJSONObject(index).getString("word_image_url");

                    word_sound_url = jsonArray_word_list.getJSONObject(index).getString("word_sound_url");

                    is_right = jsonArray_word_list.getJSONObject(index).getInt("is_right");
                    book_mark = jsonArray_word_list.getJSONObject(index).getInt("bookmark");

                    // List entries built from JSON get id 0 and end with false and an empty
                    // string.
                    list_data.add(new Quiz.QuizList(0, AppConst.select_deck_no, AppConst.select_chapter_no, word_no, word_name, word_solution, word_pronunciation, word_example, word_example_read,
                            word_premium_content, word_image_thumbnail_url, word_image_basic_url, word_sound_url, 0, AppConst.select_speaker_no_all, AppConst.select_speaker_no_select,
                            is_right, book_mark, AppConst.select_group_no, AppConst.select_download_no, AppConst.select_language1, AppConst.select_language2, AppConst.select_create_type, false, ""));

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

                // In bookmark mode deck, chapter, group, download and create_type start at 0 and
                // are replaced per word from bundle positions 14 to 17; otherwise they come from
                // the AppConst selection.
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

                    // Sound settings are read once for the selected speaker and applied to each
                    // word below.
                    HashMap<String, String> soundPathMap = UtilsFunction.getSoundPathInit(context, AppConst.select_speaker_no_select);

                    is_my_voice = Boolean.parseBoolean(soundPathMap.get("is_my_voice"));
                    get_speaker_no = Integer.parseInt(soundPathMap.get("get_speaker_no"));
                    first_name_myvoice = soundPathMap.get("first_name_myvoice");
                    first_name_sound = soundPathMap.get("first_name_sound");
                }

                for (index = 0; index < bundle_my_word.size(); index++) {

                    // array_column_myword is read by the same positions as itemList in insertPlay:
                    // 1 word_no through 13 bookmark, plus 14 to 17 in bookmark mode.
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

                        // Outside bookmark mode the stored sound URL and sd-card flag are those
                        // getSoundUrl returns.
                        HashMap<String, String> soundUrlMap = UtilsFunction.getSoundUrl(
                                is_my_voice, get_speaker_no, word_no, first_name_myvoice, first_name_sound, word_sound_url, is_sdcard_sound);

                        word_sound_url = soundUrlMap.get("word_sound_url");
                        is_sdcard_sound = Integer.parseInt(soundUrlMap.get("is_sdcard_sound"));

                    } else {
                        chapter_no = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(14)));
                        group_no = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(15)));
                        download_no = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(16)));
                        // deck_no is looked up from download_no for each bookmarked word.
                        deck_no = UtilsFunction.getMyWordDownLoad(context, mMyWordDbManager, download_no);
                        create_type = Integer.parseInt(bundle_my_word.get(index).getString(array_column_myword.get(17)));
                    }

                    // Position 0 supplies the list entry's id.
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
                    // bindString rejects null, so an absent sound URL is stored as an empty
                    // string.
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

            mDb.setTransactionSuccessful();

            // result_code becomes 1 only after every row is inserted.
            result_code = 1;
        } catch (Exception e) {
            result_code = -1;
        } finally {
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
    
    // quiz 테이블을 다시 만들고 다음 챕터 단어들을 삽입한다.
    // 결과 코드(성공 1, 실패 -1)와 전체 단어 수를 돌려준다.
    public HashMap<String, Object> insertQuizNextChapter(List<Bundle> plist_my_word, ArrayList<String> pcolumnArray, JSONArray pjsonArray_word_list, int pNextChapterNo) throws JSONException, SQLException
	{
    	// Every row gets chapter pNextChapterNo and the AppConst deck, group, download, speaker,
    	// language and create_type, whatever chapter the source words came from. pcolumnArray is
    	// read from position 0 as word_no, one place earlier than in insertPlay: 0 word_no, 1
    	// name, 2 solution, 3 pronunciation, 4 example, 5 example read, 6 premium, 7 thumbnail, 8
    	// image, 9 sound, 10 is_right, 11 bookmark.
    	String queryString = null;
    	SQLiteStatement stmt = null;
    	HashMap<String, Object> lHashMap = new HashMap<String, Object>();
		int iRtnCode = -1, iTotalCount = 0;
		
		try {
			// quiz is emptied before the transaction, so after a failure it stays empty.
			tbReCreate("quiz");
			mDb.beginTransaction();
			queryString = "INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt = mDb.compileStatement(queryString);
			if(plist_my_word == null)
        	{
		        for(int i=0; i < pjsonArray_word_list.length(); i++) {
		        	// Set inside the loop, so total_count stays 0 for an empty list; it keeps its
		        	// value when a later row fails, so a failed call can report the full count
		        	// with result_code -1.
		        	iTotalCount = pjsonArray_word_list.length();
		        	stmt.bindString(1, Integer.toString(AppConst.select_deck_no));
		        	stmt.bindString(2, Integer.toString(pNextChapterNo));
		        	stmt.bindString(3, Integer.toString(pjsonArray_word_list.getJSONObject(i).getInt("word_no")));
		        	stmt.bindString(4, pjsonArray_word_list.getJSONObject(i).getString("word_name"));
					stmt.bindString(5, pjsonArray_word_list.getJSONObject(i).getString("word_solution"));
					stmt.bindString(6, pjsonArray_word_list.getJSONObject(i).getString("word_pronunciation"));
				    stmt.bindString(7, pjsonArray_word_list.getJSONObject(i).getString("word_example"));
					stmt.bindString(8, pjsonArray_word_list.getJSONObject(i).getString("word_example_read"));
					// Premium content is optional and becomes an empty string when absent.
					if(pjsonArray_word_list.getJSONObject(i).has("word_premium_content"))
						stmt.bindString(9, pjsonArray_word_list.getJSONObject(i).getString("word_premium_content"));
	        		else
	        			stmt.bindString(9, "");	
					stmt.bindString(10, pjsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
					stmt.bindString(11, pjsonArray_word_list.getJSONObject(i).getString("word_image_url"));
					// word_sound_url is required here and stored as sent, with is_sdcard_sound 0.
					stmt.bindString(12, pjsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
					stmt.bindString(13, Integer.toString(0));
					stmt.bindString(14, AppConst.select_speaker_no_all);
					stmt.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
					stmt.bindString(16, Integer.toString(pjsonArray_word_list.getJSONObject(i).getInt("is_right")));
					stmt.bindString(17, Integer.toString(pjsonArray_word_list.getJSONObject(i).getInt("bookmark")));
					stmt.bindString(18, Integer.toString(AppConst.select_group_no));
					stmt.bindString(19, Integer.toString(AppConst.select_download_no));
					stmt.bindString(20, Integer.toString(AppConst.select_language1));
					stmt.bindString(21, Integer.toString(AppConst.select_language2));
					stmt.bindString(22, Integer.toString(AppConst.select_create_type));
					stmt.execute();
		        }
        	}
			else
	        {
				for(int i=0; i < plist_my_word.size(); i++) {
					iTotalCount = plist_my_word.size();
					stmt.bindString(1, Integer.toString(AppConst.select_deck_no));
					stmt.bindString(2, Integer.toString(pNextChapterNo));
					// Bundle values are bound as read, with no parsing; an absent key gives null,
					// bindString then throws and the call ends with -1.
					stmt.bindString(3, plist_my_word.get(i).getString(pcolumnArray.get(0)));
					stmt.bindString(4, plist_my_word.get(i).getString(pcolumnArray.get(1)));
					stmt.bindString(5, plist_my_word.get(i).getString(pcolumnArray.get(2)));
					stmt.bindString(6, plist_my_word.get(i).getString(pcolumnArray.get(3)));
					stmt.bindString(7, plist_my_word.get(i).getString(pcolumnArray.get(4)));
					stmt.bindString(8, plist_my_word.get(i).getString(pcolumnArray.get(5)));
					stmt.bindString(9, plist_my_word.get(i).getString(pcolumnArray.get(6)));
					stmt.bindString(10, plist_my_word.get(i).getString(pcolumnArray.get(7)));
					stmt.bindString(11, plist_my_word.get(i).getString(pcolumnArray.get(8)));
					stmt.bindString(12, plist_my_word.get(i).getString(pcolumnArray.get(9)));
					stmt.bindString(13, Integer.toString(0));
					stmt.bindString(14, AppConst.select_speaker_no_all);
					stmt.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
					// is_right and bookmark are copied as text from bundle positions 10 and 11.
					stmt.bindString(16, plist_my_word.get(i).getString(pcolumnArray.get(10)));
					stmt.bindString(17, plist_my_word.get(i).getString(pcolumnArray.get(11)));
					stmt.bindString(18, Integer.toString(AppConst.select_group_no));
					stmt.bindString(19, Integer.toString(AppConst.select_download_no));
					stmt.bindString(20, Integer.toString(AppConst.select_language1));
					stmt.bindString(21, Integer.toString(AppConst.select_language2));
					stmt.bindString(22, Integer.toString(AppConst.select_create_type));
					stmt.execute();
	            }
	        }
            mDb.setTransactionSuccessful();
            iRtnCode = 1;
		}	
		catch(Exception e) {
			
		}
		finally {
			try {
	            if(stmt != null)
	            {
	            	stmt.close();
	            }
	            if(mDb != null)
	            {
	            	mDb.endTransaction();
	            }
            }
            catch (Exception e) {
            }
        }

		lHashMap.put("result_code", iRtnCode);
		lHashMap.put("total_count", iTotalCount);
    	return lHashMap;
	}
    
    // 기억정착문제 단어를 quiz테이블에 삽입하는 함수
    public int insertQuizX(ArrayList<Quiz.QuizList> plist_quiz) throws SQLException
	{
		// iReturnCount counts executed inserts; if a later row fails, the value reached so far is
		// returned while the rollback discards those rows.
		String queryString = null;
		int iReturnCount = 0, iCount = 0; // iReturnCount - 삽입된 레코드 개수 count
		SQLiteStatement stmt = null;
    	// is_right == 0인 문항들만 기억정착문제단어로 삽입해준다
    	try {
			// quiz is emptied before the transaction begins.
			tbReCreate("quiz");
			mDb.beginTransaction();
			
			queryString = "INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt = mDb.compileStatement(queryString);
			
			iCount = plist_quiz.size();
			for(int i=0; i < iCount; ++i) {
				// Example: entries with is_right 0, 1 and 0 give two quiz rows and a return value
				// of 2.
				if(plist_quiz.get(i).getIsRight() == 0)
				{
					stmt.bindString(1, Integer.toString(plist_quiz.get(i).getDeckNo()));
					stmt.bindString(2, Integer.toString(plist_quiz.get(i).getChapterNo()));
					stmt.bindString(3, Integer.toString(plist_quiz.get(i).getWordNo()));
					stmt.bindString(4, plist_quiz.get(i).getWordName());
					stmt.bindString(5, plist_quiz.get(i).getWordSolution());
					stmt.bindString(6, plist_quiz.get(i).getWordPronunciation());
					stmt.bindString(7, plist_quiz.get(i).getWordExample());
					stmt.bindString(8, plist_quiz.get(i).getWordExampleRead());
					stmt.bindString(9, plist_quiz.get(i).getWordPremiumContent());
					stmt.bindString(10, plist_quiz.get(i).getWordImageThumbnailUrl());
					stmt.bindString(11, plist_quiz.get(i).getWordImageBasicUrl());
					// bindString rejects null, so an absent sound URL is stored as an empty
					// string.
					if(plist_quiz.get(i).getWordSoundUrl() != null)
						stmt.bindString(12, plist_quiz.get(i).getWordSoundUrl());
		        	else
		        		stmt.bindString(12, "");
					stmt.bindString(13, Integer.toString(plist_quiz.get(i).getIsSdcardSound()));
					// Speaker values come from the AppConst selection; language1 comes from the
					// entry but language2 from AppConst.select_language2.
					stmt.bindString(14, AppConst.select_speaker_no_all);
					stmt.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
					stmt.bindString(16, Integer.toString(plist_quiz.get(i).getIsRight()));
					stmt.bindString(17, Integer.toString(plist_quiz.get(i).getBookmark()));
					stmt.bindString(18, Integer.toString(plist_quiz.get(i).getGroupNo()));
					stmt.bindString(19, Integer.toString(plist_quiz.get(i).getDownloadNo()));
					stmt.bindString(20, Integer.toString(plist_quiz.get(i).getLanguage1()));
					stmt.bindString(21, Integer.toString(AppConst.select_language2));
					stmt.bindString(22, Integer.toString(plist_quiz.get(i).getCreateType()));
					// 기억정착문제 단어 삽입
					stmt.execute();
					++iReturnCount;
				}
			}
			
			mDb.setTransactionSuccessful();
		}
		catch(Exception e) {
		}
		finally {
			try {
	            if(stmt != null)
	            {
	            	stmt.close();
	            }
	            if(mDb != null)
	            {
	            	mDb.endTransaction();
	            }
            }
            catch (Exception e) {
            }
        }
		
    	return iReturnCount;
	}

	/**
	 * Rebuilds play_no_mp3 from bundles or, when bundles_my_word is null, from the JSON list.
	 * Unlike insertPlay, the bundle path keeps each word's own sound URL and sd-card flag with no
	 * getSoundUrl step. _play_column_list uses the same positions as itemList in insertPlay. The
	 * result map is filled in finally, so result_code (1 or -1), BookMarkCount and list_data come
	 * back on both paths.
	 */
	public HashMap<String, Object> insertPlayNoMp3(Context _context,
			List<Bundle> bundles_my_word, ArrayList<String> _play_column_list,
			MyWordDb _mMyWordDbManager, JSONArray _jsonArray_word_list,
			int chapter_no) throws JSONException, SQLException {
		// result
		HashMap<String, Object> result = new HashMap<String, Object>();
		ArrayList<Deck.PlayWord> list_data = new ArrayList<Deck.PlayWord>();
		int int_returnCode = -1;
		int bookmark_count = 0;
		// insert
		SQLiteStatement mStatement = null;
		// word
		int word_no = 0, bookmark = 0;
		String word_name = "", word_solution = "";
		String word_pronunciation = "", word_example = "";
		String word_example_read = "", word_image_thumbnail_url = "";
		String word_image_basic_url = "", word_sound_url = "", word_premium_content = "";
		// insert 용
		int deck_no = 0, group_no = 0;
		int download_no = 0, create_type = 0;
		try {
			// play_no_mp3 is emptied before the transaction begins, so after a failure it stays
			// empty.
			tbReCreate("play_no_mp3");
			mDb.beginTransaction();
			mStatement = mDb
					.compileStatement("INSERT INTO play_no_mp3(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			if (bundles_my_word != null) {
				// In bookmark mode the chapter_no argument is overwritten with 0 and then per word
				// from position 14; otherwise the argument is used for every row.
				if (ActivityWordList.sActionType.equals("bookmark")) {
					deck_no = 0;
					chapter_no = 0;
					group_no = 0;
					download_no = 0;
					create_type = 0;
				} else {
					deck_no = AppConst.select_deck_no;
					group_no = AppConst.select_group_no;
					download_no = AppConst.select_download_no;
					create_type = AppConst.select_create_type;
				}
				int size = bundles_my_word.size();
				for (int i = 0; i < size; i++) {

					word_no = Integer.parseInt(bundles_my_word.get(i)
							.getString(_play_column_list.get(1)));
					word_name = bundles_my_word.get(i).getString(
							_play_column_list.get(2));
					word_solution = bundles_my_word.get(i).getString(
							_play_column_list.get(3));
					word_pronunciation = bundles_my_word.get(i).getString(
							_play_column_list.get(4));
					word_example = bundles_my_word.get(i).getString(
							_play_column_list.get(5));
					word_example_read = bundles_my_word.get(i).getString(
							_play_column_list.get(6));
					word_premium_content = bundles_my_word.get(i).getString(
							_play_column_list.get(7));
					word_image_thumbnail_url = bundles_my_word.get(i)
							.getString(_play_column_list.get(8));
					word_image_basic_url = bundles_my_word.get(i).getString(
							_play_column_list.get(9));
					word_sound_url = bundles_my_word.get(i).getString(
							_play_column_list.get(10));
					int isSDCardSound = Integer.parseInt(bundles_my_word.get(i)
							.getString(_play_column_list.get(11)));
					int is_right = Integer.parseInt(bundles_my_word.get(i)
							.getString(_play_column_list.get(12)));
					bookmark = Integer.parseInt(bundles_my_word.get(i)
							.getString(_play_column_list.get(13)));

					// Only bookmark exactly 1 is counted.
					if (bookmark == 1)
						bookmark_count = bookmark_count + 1;

					// bookmark words carry their own deck position
					if (ActivityWordList.sActionType.equals("bookmark")) {
						chapter_no = Integer.parseInt(bundles_my_word.get(i)
								.getString(_play_column_list.get(14)));
						group_no = Integer.parseInt(bundles_my_word.get(i)
								.getString(_play_column_list.get(15)));
						download_no = Integer.parseInt(bundles_my_word.get(i)
								.getString(_play_column_list.get(16)));

						// deck_no is looked up from download_no for each bookmarked word.
						deck_no = UtilsFunction.getMyWordDownLoad(_context,
								_mMyWordDbManager, download_no);
						create_type = Integer.parseInt(bundles_my_word.get(i)
								.getString(_play_column_list.get(17)));
					}

					// add to array
					Deck.PlayWord pw_item = new Deck.PlayWord(
							Integer.parseInt(bundles_my_word.get(i).getString(
									_play_column_list.get(0))), deck_no,
							chapter_no, word_no, word_name, word_solution,
							word_pronunciation, word_example, word_example_read,
							word_premium_content, word_image_thumbnail_url,
							word_image_basic_url, word_sound_url,
							isSDCardSound, AppConst.select_speaker_no_all,
							AppConst.select_speaker_no_select, is_right,
							bookmark, group_no, download_no,
							AppConst.select_language1,
							AppConst.select_language2, create_type, true,
							false, false);
					list_data.add(pw_item);

					mStatement.bindString(1, Integer.toString(deck_no));
					mStatement.bindString(2, Integer.toString(chapter_no));
					mStatement.bindString(3, Integer.toString(word_no));
					mStatement.bindString(4, word_name);
					mStatement.bindString(5, word_solution);
					mStatement.bindString(6, word_pronunciation);
					mStatement.bindString(7, word_example);
					mStatement.bindString(8, word_example_read);
					mStatement.bindString(9, word_premium_content);
					mStatement.bindString(10, word_image_thumbnail_url);
					mStatement.bindString(11, word_image_basic_url);
					if (word_sound_url != null)
						mStatement.bindString(12, word_sound_url);
					else
						mStatement.bindString(12, "");

					mStatement.bindString(13, Integer.toString(isSDCardSound));
					mStatement.bindString(14, AppConst.select_speaker_no_all);
					mStatement.bindString(15,
							Integer.toString(AppConst.select_speaker_no_select));
					mStatement.bindString(16, Integer.toString(is_right));
					mStatement.bindString(17, Integer.toString(bookmark));
					mStatement.bindString(18, Integer.toString(group_no));
					mStatement.bindString(19, Integer.toString(download_no));
					mStatement
							.bindString(20,
									Integer.toString(AppConst.select_language1));
					mStatement
							.bindString(21,
									Integer.toString(AppConst.select_language2));
					mStatement.bindString(22, Integer.toString(create_type));
					mStatement.execute();
				}

			} else {
				// JSON words use the AppConst selection for deck, group, download and create_type,
				// and the chapter_no argument for every row.
				int jsonSize = _jsonArray_word_list.length();
				for (int i = 0; i < jsonSize; i++) {
					word_no = _jsonArray_word_list.getJSONObject(i).getInt(
							"word_no");
					word_name = _jsonArray_word_list.getJSONObject(i)
							.getString("word_name");
					word_solution = _jsonArray_word_list.getJSONObject(i)
							.getString("word_solution");
					word_example = _jsonArray_word_list.getJSONObject(i)
							.getString("word_example");
					word_example_read = _jsonArray_word_list.getJSONObject(i)
							.getString("word_example_read");
					if (_jsonArray_word_list.getJSONObject(i).has(
							"word_premium_content")) {
						word_premium_content = _jsonArray_word_list
								.getJSONObject(i).getString(
										"word_premium_content");
					} else {
						word_premium_content = "";
					}
					word_pronunciation = _jsonArray_word_list.getJSONObject(i)
							.getString("word_pronunciation");
					word_image_thumbnail_url = _jsonArray_word_list
							.getJSONObject(i).getString(
									"word_thumbnail_image_url");
					word_image_basic_url = _jsonArray_word_list
							.getJSONObject(i).getString("word_image_url");
					word_sound_url = _jsonArray_word_list.getJSONObject(i)
							.getString("word_sound_url");
					int is_right = _jsonArray_word_list.getJSONObject(i)
							.getInt("is_right");
					bookmark = _jsonArray_word_list.getJSONObject(i).getInt(
							"bookmark");
					if (bookmark == 1)
						bookmark_count = bookmark_count + 1;

					// add word
					Deck.PlayWord pw = new Deck.PlayWord(0,
							AppConst.select_deck_no, chapter_no,
							word_no, word_name, word_solution,
							word_pronunciation, word_example, word_example_read,
							word_premium_content, word_image_thumbnail_url,
							word_image_basic_url, word_sound_url,
							0, AppConst.select_speaker_no_all,
							AppConst.select_speaker_no_select, is_right,
							bookmark, AppConst.select_group_no,
							AppConst.select_download_no,
							AppConst.select_language1,
							AppConst.select_language2,
							AppConst.select_create_type, true, false, false);
					// List entries built from JSON get id 0 and is_sdcard_sound 0.
					list_data.add(pw);

					mStatement.bindString(1, Integer
							.toString(AppConst.select_deck_no));
					mStatement.bindString(2, Integer.toString(chapter_no));

					mStatement.bindString(3, Integer.toString(word_no));
					mStatement.bindString(4, word_name);
					mStatement.bindString(5, word_solution);
					mStatement.bindString(6, word_pronunciation);
					mStatement.bindString(7, word_example);
					mStatement.bindString(8, word_example_read);
					mStatement.bindString(9, word_premium_content);
					mStatement.bindString(10, word_image_thumbnail_url);
					mStatement.bindString(11, word_image_basic_url);
					if (word_sound_url != null)
						mStatement.bindString(12, word_sound_url);
					else
						mStatement.bindString(12, "");

					mStatement.bindString(13, Integer.toString(0));
					mStatement.bindString(14, AppConst.select_speaker_no_all);
					mStatement.bindString(15,
							Integer.toString(AppConst.select_speaker_no_select));
					mStatement.bindString(16, Integer.toString(is_right));
					mStatement.bindString(17, Integer.toString(bookmark));
					mStatement.bindString(18,
							Integer.toString(AppConst.select_group_no));
					mStatement.bindString(19,
							Integer.toString(AppConst.select_download_no));
					mStatement
							.bindString(20,
									Integer.toString(AppConst.select_language1));
					mStatement
							.bindString(21,
									Integer.toString(AppConst.select_language2));
					mStatement
							.bindString(22,
									Integer.toString(AppConst.select_create_type));
					mStatement.execute();
				}
			}

			// trailing placeholder entry marking the end of the list
			Deck.PlayWord pw = new Deck.PlayWord(-99, -99, -99, -99, "", "", "", "", "",
					"", "", "", "", -99, "", -99, -99, -99, -99, -99, -99, -99, -99,
					true, false, false);
			// The end marker is added after both paths, even for an empty list, and is not written
			// to the table.
			list_data.add(pw);

			mDb.setTransactionSuccessful();
			int_returnCode = 1;
		} catch (Exception e) {
			// After a failure the table stays empty, but list_data keeps the entries built before
			// the error.
			int_returnCode = -1;
		} finally {
			try {
				if (mStatement != null)
					mStatement.close();

				if (mDb != null)
					mDb.endTransaction();
			} catch (Exception e) {
			}
			// return result
			result.put("result_code", int_returnCode);
			result.put("BookMarkCount", bookmark_count);
			result.put("list_data", list_data);
		}
		return result;
	}

	/**
	 * Rebuilds play_shuffle from an in-memory list in one transaction, copying every field of each
	 * entry, speaker and language values included. When ActivityPlay.sIsBookmarkPlay is set only
	 * entries with bookmark 1 are stored; otherwise every entry is. Failures are caught and
	 * nothing is returned.
	 */
	public void insertPlayShuffle(ArrayList<Deck.PlayWord> play_list)
			throws SQLException {
		SQLiteStatement mStatement = null;
		// 재생 데이터 삭제
		try {
			// play_shuffle is emptied before the transaction begins.
			tbReCreate("play_shuffle");
			mDb.beginTransaction();
			mStatement = mDb.compileStatement("INSERT INTO play_shuffle(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			int size = play_list.size();
			for (int i = 0; i < size; i++) {
				int bookmark = play_list.get(i).getBookmark();
				// No entry is filtered by word number, so a -99 end marker in play_list is skipped
				// in bookmark mode only because its bookmark is -99, and is stored like any other
				// entry otherwise.
				if (ActivityPlay.sIsBookmarkPlay) {
					if (bookmark == 1) {
						mStatement.bindString(1,
								Integer.toString(play_list.get(i).getDeckNo()));
						mStatement.bindString(2, Integer.toString(play_list
								.get(i).getChapterNo()));
						mStatement.bindString(3,
								Integer.toString(play_list.get(i).getWordNo()));
						mStatement.bindString(4, play_list.get(i)
								.getWordName());
						mStatement.bindString(5, play_list.get(i)
								.getWordSolution());
						mStatement.bindString(6, play_list.get(i)
								.getWordPronunciation());
						mStatement.bindString(7, play_list.get(i)
								.getWordExample());
						mStatement.bindString(8, play_list.get(i)
								.getWordExampleRead());
						mStatement.bindString(9, play_list.get(i)
								.getWordPremiumContent());
						mStatement.bindString(10, play_list.get(i)
								.getWordImageThumbnailUrl());
						mStatement.bindString(11, play_list.get(i)
								.getWordImageBasicUrl());
						// The sound URL is bound without a null check; bindString throws on null
						// and the whole shuffle is then rolled back.
						mStatement.bindString(12, play_list.get(i)
								.getWordSoundUrl());
						mStatement.bindString(13, Integer.toString(play_list
								.get(i).getIsSdcardSound()));
						mStatement.bindString(14, play_list.get(i)
								.getSpeakerNoAll());
						mStatement.bindString(15, Integer.toString(play_list
								.get(i).getSpeakerNoSelect()));
						mStatement.bindString(16,
								Integer.toString(play_list.get(i).getIsRight()));
						mStatement.bindString(17,
								Integer.toString(bookmark));
						mStatement.bindString(18,
								Integer.toString(play_list.get(i).getGroupNo()));
						mStatement
								.bindString(19, Integer.toString(play_list
										.get(i).getDownloadNo()));
						mStatement.bindString(20,
								Integer.toString(play_list.get(i)
										.getLanguage1()));
						mStatement.bindString(21,
								Integer.toString(play_list.get(i)
										.getLanguage2()));
						mStatement.bindString(22, Integer.toString(play_list
								.get(i).getCreateType()));
						mStatement.execute();
					}
				} else {
					mStatement.bindString(1,
							Integer.toString(play_list.get(i).getDeckNo()));
					mStatement.bindString(2,
							Integer.toString(play_list.get(i).getChapterNo()));
					mStatement.bindString(3,
							Integer.toString(play_list.get(i).getWordNo()));
					mStatement.bindString(4, play_list.get(i).getWordName());
					mStatement.bindString(5, play_list.get(i)
							.getWordSolution());
					mStatement.bindString(6, play_list.get(i)
							.getWordPronunciation());
					mStatement.bindString(7, play_list.get(i).getWordExample());
					mStatement.bindString(8, play_list.get(i)
							.getWordExampleRead());
					mStatement.bindString(9, play_list.get(i)
							.getWordPremiumContent());
					mStatement.bindString(10, play_list.get(i)
							.getWordImageThumbnailUrl());
					mStatement.bindString(11, play_list.get(i)
							.getWordImageBasicUrl());
					mStatement.bindString(12, play_list.get(i).getWordSoundUrl());
					mStatement.bindString(13,
							Integer.toString(play_list.get(i).getIsSdcardSound()));
					mStatement.bindString(14, play_list.get(i)
							.getSpeakerNoAll());
					mStatement.bindString(15,
							Integer.toString(play_list.get(i).getSpeakerNoSelect()));
					mStatement.bindString(16,
							Integer.toString(play_list.get(i).getIsRight()));
					mStatement.bindString(17,
							Integer.toString(bookmark));
					mStatement.bindString(18,
							Integer.toString(play_list.get(i).getGroupNo()));
					mStatement.bindString(19,
							Integer.toString(play_list.get(i).getDownloadNo()));
					mStatement.bindString(20,
							Integer.toString(play_list.get(i).getLanguage1()));
					mStatement.bindString(21,
							Integer.toString(play_list.get(i).getLanguage2()));
					mStatement.bindString(22,
							Integer.toString(play_list.get(i).getCreateType()));
					mStatement.execute();
				}
			}
			mDb.setTransactionSuccessful();
		} catch (Exception e) {
		} finally {
			try {
				if (mStatement != null){
					mStatement.close();
				}
				if (mDb != null){
					mDb.endTransaction();
				}
			} catch (Exception e) {
			}
		}
	}


    // 성공 시 1, 실패 시 65를 돌려준다.
    public int insertPlayWordList(ArrayList<Deck.Word> wordList, int wrongWordSize, boolean isMp3File) throws SQLException {
        // Rebuilds play when isMp3File is true, play_no_mp3 otherwise, from a word list; returns
        // 1, or 65 if any row fails, and the rebuilt table is then left empty.
        try {
            SQLiteStatement insertRest2 = null;
            int insResult = 1;
            try {
                // Opens a writable handle when none is cached; tbReCreate below assigns mDb again
                // either way.
                if(this.mDb == null) {
                    this.mDb = this.getWritableDatabase();
                }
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
                this.mDb.beginTransaction();
                for( int i=0; i < wordList.size(); i++)
                {
                    // wrongWordSize is only tested against 0: above 0, only entries whose
                    // getSelect() is true are stored, otherwise every entry is. Example:
                    // wrongWordSize 2 and five words of which three are selected give three rows.
                    if(wrongWordSize > 0){//선택된 단어만 저장되는 곳
                        if(wordList.get(i).getSelect()) {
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
                            // Speaker values and language2 come from the AppConst selection;
                            // language1, group, download and create_type from each word.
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
                    }
                }
                //성공한 트랜잭션으로 DB에 인식시켜줍니다.
                this.mDb.setTransactionSuccessful();
            } catch (Exception e) {
                // Any failure gives 65, and the rollback leaves the table that tbReCreate emptied
                // with no rows.
                insResult = 65;
            } finally {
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
            // Every exception inside is already caught, so 1 or 65 is returned; the outer catch
            // only passes an SQLException on unchanged.
            return insResult;
        } catch(SQLException e) {
            throw e;
        }
    }

    //play테이블에 is_right가 0인 단어만 넣는다
    public void insertPlayX(ArrayList<Quiz.QuizList> wordList, boolean isMp3File) throws SQLException {
        // Rebuilds play or play_no_mp3 from quiz entries, keeping every field of each stored
        // entry, speakers and both languages included. Failures are caught and nothing is
        // returned; mDb is not opened here, but tbReCreate assigns it first.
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
                // Example: entries with is_right 0, 1, 1 and 0 leave two rows in the table.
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
                    // Unlike insertPlayWordList, speaker values and language2 come from each entry
                    // rather than from AppConst.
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
        // Rebuilds quiz with the same selection rule as insertPlayWordList: with wrongWordSize
        // above 0 only selected words, otherwise all. The count grows per executed insert and
        // keeps its value when a later row fails, so after an error it can be above 0 while the
        // rollback keeps no rows.
        SQLiteStatement insertRest2 = null;
        int insertCnt = 0;
        try {
            // quiz is emptied before the transaction begins.
            this.tbReCreate("quiz");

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
                        // Speaker values and language2 come from the AppConst selection; the other
                        // fields from each word.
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
                        // Counted only after execute succeeds.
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
        // Rebuilds quiz from study-list entries, copying speakers and both languages from each
        // entry; the word number test is what drops the -99 end marker that the play writers
        // append.
        SQLiteStatement insertRest2 = null;
        int cnt = 0;

        try {
            tbReCreate("quiz");
            mDb.beginTransaction();
            insertRest2 = mDb.compileStatement("INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content," +
                    "word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right," +
                    "bookmark,group_no,download_no,language1,language2,create_type) values " +
                    "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");
            for (int i = 0; i < playWordList.size(); i++) {
                // Example: three words followed by the end marker give three rows and a return
                // value of 3.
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
            // Cleanup is repeated in each path instead of a finally block: on success the commit
            // happens here, the Exception path rolls back and returns the count reached, and the
            // Throwable path rolls back and rethrows.
            mDb.setTransactionSuccessful();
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
            // On an Exception the transaction ends without success, so every row is rolled back,
            // yet cnt keeps the value reached.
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
            // Throwables that are not Exceptions, such as Errors, are rethrown after the same
            // cleanup.
            throw th;
        }
        return cnt;
    }

	/**
	 * Writes new sound URLs for the words of one deck, and for those flagged bookmark 1 also to
	 * their bookmark rows, in one transaction; returns 1, or 65 on failure with nothing kept.
	 * soundUrlMap is keyed by word_no as text and words without an entry are skipped. Example: a
	 * map holding only key "12" and words 12 and 13 give one word update, plus one bookmark update
	 * when word 12 is bookmarked.
	 */
	public int updateWordSoundUrl(int deck_no, int download_no, HashMap<String, String> soundUrlMap, ArrayList<Deck.WordBookMark> arrWordList) {
		int result = 1;
		SQLiteStatement stUpdateWord = null;
		SQLiteStatement stUpdateBookmark = null;

		try {
			// Opens through getWritableDatabase and replaces the cached handle, so this method
			// does not depend on an earlier open.
			mDb = getWritableDatabase();
			mDb.beginTransaction();

			stUpdateWord = mDb.compileStatement("UPDATE word SET word_sound_url=?, is_sdcard_sound=? WHERE deck_no=? AND word_no=?");
			stUpdateBookmark = mDb.compileStatement("UPDATE bookmark SET word_sound_url=?, is_sdcard_sound=? WHERE download_no=? AND word_no=?");

			int nSize = arrWordList.size();
			for(int i = 0; i < nSize; i++) {
				String wordNo = arrWordList.get(i).getWordNo();
				String wordSoundUrl = soundUrlMap.get(wordNo);
				if(wordSoundUrl == null)
					continue;
				// Every updated row is marked is_sdcard_sound 0.
				String isSdCardSound = "0";
				stUpdateWord.bindString(1, wordSoundUrl);
				stUpdateWord.bindString(2, isSdCardSound);
				// word rows are matched by deck_no and word_no, bookmark rows below by download_no
				// and word_no only, so every bookmark of that word under that download is updated,
				// whatever its chapter or create_type.
				stUpdateWord.bindString(3, Integer.toString(deck_no));
				stUpdateWord.bindString(4, wordNo);
				stUpdateWord.execute();

				int bookmark = arrWordList.get(i).getBookmark();
				if(bookmark == 1) {
					stUpdateBookmark.bindString(1, wordSoundUrl);
					stUpdateBookmark.bindString(2, isSdCardSound);
					stUpdateBookmark.bindString(3, Integer.toString(download_no));
					stUpdateBookmark.bindString(4, wordNo);
					stUpdateBookmark.execute();
				}
			}
		    mDb.setTransactionSuccessful();
		} catch(Exception e) {
			result = 65;
		} finally {
			try  {
		       	if(stUpdateWord != null)
		        		stUpdateWord.close();
		       	if(stUpdateBookmark != null)
		       		stUpdateBookmark.close();
		        if(mDb != null) {
		            mDb.endTransaction();
		        }
		    } catch(Exception e2) {
		    }
		}
		return result;
	}

	/**
	 * Clears word_sound_url to an empty string and is_sdcard_sound to 0 in every word and bookmark
	 * row, in one transaction; returns 1, or 65 with nothing changed. _id > 0 matches every row,
	 * since AUTOINCREMENT ids start at 1 and no writer here sets _id.
	 */
	public int updateSoundUrlInit() {
		int result = 1;
		SQLiteStatement stUpdateWord = null;
		SQLiteStatement stUpdateBookmark = null;

		try {
			mDb = getWritableDatabase();
			mDb.beginTransaction();

			stUpdateWord = mDb.compileStatement("UPDATE word SET word_sound_url=?, is_sdcard_sound=? WHERE _id>0");
			stUpdateBookmark = mDb.compileStatement("UPDATE bookmark SET word_sound_url=?, is_sdcard_sound=? WHERE _id>0");

			String wordSoundUrl = "";
			String isSdCardSound = "0";
			stUpdateWord.bindString(1, wordSoundUrl);
			stUpdateWord.bindString(2, isSdCardSound);
			stUpdateWord.execute();

			stUpdateBookmark.bindString(1, wordSoundUrl);
			stUpdateBookmark.bindString(2, isSdCardSound);
			stUpdateBookmark.execute();

			mDb.setTransactionSuccessful();
		} catch(Exception e) {
			result = 65;
		} finally {
			try  {
		        	if(stUpdateWord != null)
		        		stUpdateWord.close();
		       	if(stUpdateBookmark != null)
		       		stUpdateBookmark.close();
		        if(mDb != null) {
		            mDb.endTransaction();
		        }
		   	} catch(Exception e2) {
		   	}
		}
        return result;
	}

	/**
	 * For each word in soundFileList, derives the sound URL and sd-card flag through getSoundUrl
	 * from the speaker arguments and writes them to that word's row in deck_no; when bPlayTable is
	 * true the matching play row also gets them plus speaker_no_select = selectSpeaker. Returns 1,
	 * or 65 with nothing kept. soundFileList must not be null, because its length is read before
	 * the try.
	 */
	public int updateSpeakerSoundUrl(boolean myVoiceEnable, int nSpeakerSelect, int selectSpeaker, String strSpeakerCodeMyVoice, String strSpeakerCodeSound, int deck_no, JSONArray soundFileList, boolean bPlayTable) {
		int nWordSize = soundFileList.length();
		int result = 1;
		SQLiteStatement stUpdateWord = null;
		SQLiteStatement stUpdatePlay = null;

		try {
			mDb = getWritableDatabase();
			mDb.beginTransaction();

			stUpdateWord = mDb.compileStatement("UPDATE word SET word_sound_url=?, is_sdcard_sound=? WHERE deck_no=? AND word_no=?");
			if(bPlayTable) {
				// The play statement is compiled only when bPlayTable is true; the same flag
				// guards its use in the loop.
				stUpdatePlay = mDb.compileStatement("UPDATE play SET word_sound_url=?, is_sdcard_sound=?, speaker_no_select=? WHERE deck_no=? AND word_no=?");
			} else {
				stUpdatePlay = null;
			}

			for(int i = 0; i < nWordSize; i++) {

				String wordSoundUrlJson = soundFileList.getJSONObject(i).getString("word_sound_url");
				int wordNo = soundFileList.getJSONObject(i).getInt("word_no");

				// nSpeakerSelect is what getSoundUrl receives as the speaker number, while
				// selectSpeaker is only stored in play; the JSON sound URL goes in with sd-card
				// flag 0.
				HashMap<String, String> soundUrlMap = UtilsFunction.getSoundUrl(myVoiceEnable, nSpeakerSelect, wordNo, strSpeakerCodeMyVoice, strSpeakerCodeSound, wordSoundUrlJson, 0);
				String wordSoundUrl = soundUrlMap.get("word_sound_url");
				int is_sdcard_sound = Integer.parseInt(soundUrlMap.get("is_sdcard_sound"));

				stUpdateWord.bindString(1, wordSoundUrl);
				stUpdateWord.bindString(2, Integer.toString(is_sdcard_sound));
				stUpdateWord.bindString(3, Integer.toString(deck_no));
				stUpdateWord.bindString(4, Integer.toString(wordNo));
				stUpdateWord.execute();

				// play rows are matched by the same deck_no and word_no as the word rows.
				if(bPlayTable) {
					stUpdatePlay.bindString(1, wordSoundUrl);
					stUpdatePlay.bindString(2, Integer.toString(is_sdcard_sound));
					stUpdatePlay.bindString(3, Integer.toString(selectSpeaker));
					stUpdatePlay.bindString(4, Integer.toString(deck_no));
					stUpdatePlay.bindString(5, Integer.toString(wordNo));
					stUpdatePlay.execute();
				}
			}
		    mDb.setTransactionSuccessful();
		} catch(Exception e) {
			result = 65;
		} finally {
			try  {
		        	if(stUpdateWord != null)
		        		stUpdateWord.close();
		       	if(stUpdatePlay != null)
		       		stUpdatePlay.close();
		        if(mDb != null) {
		            mDb.endTransaction();
		        }
		    } catch(Exception e2) {
		    }
		}
		return result;
	}

	/**
	 * Deletes rows of tableName matching the raw condition text: "deck_no=3" with table deck gives
	 * Delete from deck where deck_no=3. A null condition gives Delete from tableName, which
	 * removes every row. Errors are only logged.
	 */
	public void deleteDataFromDB(String tableName, String columnNameValue) {

		String query = makeDeleteQuery(tableName, columnNameValue);

		try {
			mDb = getWritableDatabase();
			// No transaction is opened, so the delete is committed as soon as execSQL returns.
			mDb.execSQL(query);
			mDb.rawQuery(query, null);
		}catch (Exception e)
		{
			Log.d("amgigoraeDb", "deleteDataFromDB () db error : " + e.toString());
		}

	}


	/**
	 * Runs Update tableName set followed by the raw text, so that text must hold the assignments
	 * and any WHERE clause: "open=0 where _id=4" with table chapter gives Update chapter set
	 * open=0 where _id=4. Without a WHERE every row is updated; a null text gives Update tableName
	 * alone, which is not valid SQL, so the error is logged and nothing changes.
	 */
	public void updateDataFromDB(String tableName, String columnNameValue) {
		String query = makeUpdateQuery(tableName, columnNameValue);

		try {

			mDb = getWritableDatabase();
			mDb.execSQL(query);
			mDb.rawQuery(query, null);


		} catch (Exception e) {
			Log.e("amgigoraeDb", "updateDataFromDB () db error : " + e.toString());
		}
	}


	/**
	 * Drops and recreates one table through its getTableNo position, without a transaction, so its
	 * rows are gone once this returns. A name getTableNo does not know maps to 0, the deck entry.
	 * Errors are only logged, and the cached handle is replaced by a writable one that the insert
	 * methods calling this then use.
	 */
	public void tbReCreate(String dbName) {
		try {
			mDb = getWritableDatabase();
			mDb.execSQL(tbDeleteQuery.get(getTableNo(dbName)));
			mDb.execSQL(tbCreateQuery.get(getTableNo(dbName)));
		} catch (Exception e) {
			Log.d("amgigoraeDb", "tbReCreate () db error : " + e.toString());
		}
	}

	/**
	 * Empties default_word by pairing drop i with create i for all four entries; the drop at 0
	 * also removes the three indexes, which entries 1 to 3 recreate. A failure midway is logged
	 * and leaves the steps already done in place.
	 */
	public void tbReCreate_default_word() {
		try {
			mDb = getWritableDatabase();
			for(int i = 0; i < tbCreateQuery_default_word.size(); i++) {
				mDb.execSQL(tbDeleteQuery_default_word.get(i));
				mDb.execSQL(tbCreateQuery_default_word.get(i));
			}
		} catch (Exception e) {
			Log.d("amgigoraeDb", "tbReCreate_default_word () db error : " + e.toString());
		}
	}

	/**
	 * Runs only the four CREATE ... IF NOT EXISTS statements, so default_word and its indexes are
	 * created when absent and kept with their rows when present.
	 */
	public void tbReCreate_default_word_if_exist() {
		try {
			mDb = getWritableDatabase();
			for(int i = 0; i < tbCreateQuery_default_word.size(); i++) {
				mDb.execSQL(tbCreateQuery_default_word.get(i));
			}
		} catch (Exception e) {
			Log.d("amgigoraeDb", "tbReCreate_default_word_if_exist () db error : " + e.toString());
		}
	}

	/**
	 * Runs only the CREATE ... IF NOT EXISTS statement for dbName, so an existing table keeps its
	 * rows; nothing is dropped.
	 */
	public void tbReCreate_if_exist(String dbName)
	{
		try {
			mDb = getWritableDatabase();
			mDb.execSQL(tbCreateQuery.get(getTableNo(dbName)));
		} catch (Exception e) {
			Log.d("amgigoraeDb", "tbReCreate_if_exist () db error : " + e.toString());
		}
	}

	/**
	 * Drops and recreates all 15 user tables in list order, without a transaction, then calls
	 * UtilsFunction.widgetUpdate; default_word is not touched. Dropping word at position 2 takes
	 * word_index with it, and position 3 recreates it. A failure stops the loop with earlier
	 * tables already emptied, and the widget update is then skipped.
	 */
	public void deleteAndCreateAllTable(Context context) {
		try {
			mDb = getWritableDatabase();
			for(int i = 0; i < tbCreateQuery.size(); i++) {
				mDb.execSQL(tbDeleteQuery.get(i));
				mDb.execSQL(tbCreateQuery.get(i));
			}
			UtilsFunction.widgetUpdate(context);
		} catch (Exception e) {
		}
	}


	/**
	 * Maps a table name to its position in tbCreateQuery and tbDeleteQuery, so these numbers must
	 * stay equal to the list positions. Any other name, default_word included, returns 0, the deck
	 * position.
	 */
	private int getTableNo(String name) {

		int tableNo = 0;

		String tableName = name;

		if (tableName.equals("deck")) {
			tableNo = 0;
		} else if (tableName.equals("chapter")) {
			tableNo = 1;
		} else if (tableName.equals("word")) {
			tableNo = 2;
		} else if (tableName.equals("word_index")) {
			tableNo = 3;
		} else if (tableName.equals("bookmark")) {
			tableNo = 4;
		} else if (tableName.equals("bookmark_index")) {
			tableNo = 5;
		} else if (tableName.equals("play")) {
			tableNo = 6;
		} else if (tableName.equals("play_no_mp3")) {
			tableNo = 7;
		} else if (tableName.equals("quiz")) {
			tableNo = 8;
		} else if (tableName.equals("quiz_result")) {
			tableNo = 9;
		} else if (tableName.equals("bookmark_result")) {
			tableNo = 10;
		} else if (tableName.equals("deck_home_select")) {
			tableNo = 11;
		} else if (tableName.equals("play_shuffle")) {
			tableNo = 12;
		} else if (tableName.equals("story_book_select")) {
			tableNo = 13;
		} else if (tableName.equals("hard_list")) {
			tableNo = 14;
		}

		return tableNo;
	}

	/**
	 * Writes the file's user_version directly, with no onUpgrade run; SQLiteOpenHelper compares
	 * this value with DB_VERSION when it next opens the file.
	 */
	public void set_db_version(int new_version)
	{
		mDb = getWritableDatabase();
		mDb.setVersion(new_version);
	}


	/**
	 * Builds Select col1 , col2 from tbName with an optional where; from is written after the last
	 * column, so an empty column list gives only Select plus any where, which is not valid SQL.
	 * Example: [word_no, word_name], word and "deck_no=3" give Select word_no , word_name from
	 * word where deck_no=3.
	 */
	private String makeSelectQuery(String tbName, List<String> colName, String where_condition) {

		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("Select ");

		Iterator<String> column = colName.iterator();
		while (column.hasNext()) {
			queryBuilder.append(column.next());
			if (column.hasNext()) {
				queryBuilder.append(" , ");
			} else {
				queryBuilder.append(" from " + tbName);
			}
		}

		if (where_condition != null)
			queryBuilder.append(" where " + where_condition);

		return queryBuilder.toString();
	}

	/**
	 * Builds Delete from tbName with an optional where; a null condition adds no where, which
	 * matches every row.
	 */
	private String makeDeleteQuery(String tbName, String where_condition_value) {

		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("Delete from " + tbName);

		if (where_condition_value != null) {
			queryBuilder.append(" where " + where_condition_value);
		}
		return queryBuilder.toString();
	}


	/**
	 * Builds Update tbName set plus the caller's text; no separate where is added, so the text
	 * carries both the assignments and any condition.
	 */
	private String makeUpdateQuery(String tbName, String update_condition_value) {

		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("Update " + tbName);

		if (update_condition_value != null) {
			queryBuilder.append(" set " + update_condition_value);
		}
		return queryBuilder.toString();
	}


	/**
	 * Inserts one deck from the map and returns its new row id cast to int, which equals deck_no
	 * because an INTEGER PRIMARY KEY column is SQLite's rowid; insert returns -1 when the row
	 * cannot be written. mDb is used as cached and not opened here. A map value of the wrong type
	 * throws ClassCastException, and an absent key stores NULL in that column.
	 */
	public int insertMyDeck(Context context, HashMap<String, Object> insert_deck_info, MyWordDb mMyWordDbManager) throws SQLException {

		ContentValues values = new ContentValues();

		values.put("deck_name", (String) insert_deck_info.get("deck_name"));
		values.put("deck_content", (String) insert_deck_info.get("deck_content"));
		values.put("deck_image_thumbnail_url", (String) insert_deck_info.get("deck_image_thumbnail_url"));
		values.put("deck_image_basic_url", (String) insert_deck_info.get("deck_image_basic_url"));
		values.put("deck_image_blur_url", (String) insert_deck_info.get("deck_image_blur_url"));
		values.put("chapter_no_select", (Integer) insert_deck_info.get("chapter_no_select"));
		values.put("speaker_no_all", (String) insert_deck_info.get("speaker_no_all"));
		values.put("speaker_no_select", (Integer) insert_deck_info.get("speaker_no_select"));
		values.put("image_support", (Integer) insert_deck_info.get("image_support"));
		values.put("group_no", (Integer) insert_deck_info.get("group_no"));
		values.put("download_no", (Integer) insert_deck_info.get("download_no"));
		values.put("language1", (Integer) insert_deck_info.get("language1"));
		values.put("language2", (Integer) insert_deck_info.get("language2"));
		values.put("create_type", (Integer) insert_deck_info.get("create_type"));
		values.put("pay_type", (Integer) insert_deck_info.get("pay_type"));
		values.put("latest_study", (Integer) insert_deck_info.get("latest_study"));
		values.put("last_study_position", (Integer) insert_deck_info.get("last_study_position"));
		values.put("new_deck", (Integer) insert_deck_info.get("new_deck"));

		// A supplied show_order is stored as is; otherwise the deck goes one past the last deck
		// order, so a last order of 6 gives 7.
		if(insert_deck_info.get("show_order") != null) {
			values.put("show_order", (Integer)insert_deck_info.get("show_order"));
		} else {
			Integer showOrder = UtilsFunction.getDeckLastShowOrder(context, mMyWordDbManager);
			values.put("show_order", showOrder + 1);
		}

		return (int)mDb.insert("deck", "", values);
	}

	/**
	 * Inserts one chapter for the deck in the map; show_order is always one past that deck's last
	 * chapter order, and no show_order key of the map is read. mDb is used as cached, and the row
	 * id from insert is not returned.
	 */
	public void insertMyChapter(Context context, HashMap<String, Object> insert_chapter_info, MyWordDb mMyWordDbManager) throws SQLException {

		ContentValues values = new ContentValues();

		values.put("deck_no", (Integer) insert_chapter_info.get("deck_no"));
		values.put("chapter_no", (Integer) insert_chapter_info.get("chapter_no"));
		values.put("chapter_name", (String) insert_chapter_info.get("chapter_name"));
		values.put("word_no_select", (Integer) insert_chapter_info.get("word_no_select"));
		values.put("open", (Integer) insert_chapter_info.get("open"));

		Integer showOrder = UtilsFunction.getChapterLastShowOrder(context, mMyWordDbManager, (Integer) insert_chapter_info.get("deck_no"));
		values.put("show_order", showOrder + 1);

		mDb.insert("chapter", "", values);
	}

	/**
	 * Adds one bookmark row with INSERT OR IGNORE, so a word already bookmarked under the same
	 * (group, download, chapter, word, create_type) is kept unchanged. It writes show_order into
	 * the caller's map, one past the last bookmark order. Every value goes through String.valueOf,
	 * so an absent key is stored as the text "null". Errors are only logged.
	 */
	public void insertMyBookMark(Context context, HashMap<String, Object> insert_bookmark_info, MyWordDb mMyWordDbManager) {

		try {

			Integer showOrder = UtilsFunction.getBookMarkLastShowOrder(context, mMyWordDbManager);
			insert_bookmark_info.put("show_order", showOrder + 1);

			mDb.execSQL("INSERT OR IGNORE INTO bookmark(group_no,download_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content," +
					"word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,is_right,bookmark,create_type,show_order,language1,language2) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
							new String[] {String.valueOf(insert_bookmark_info.get("group_no")),
								String.valueOf(insert_bookmark_info.get("download_no")),
								String.valueOf(insert_bookmark_info.get("chapter_no")),
								String.valueOf(insert_bookmark_info.get("word_no")),
								String.valueOf(insert_bookmark_info.get("word_name")),
								String.valueOf(insert_bookmark_info.get("word_solution")),
								String.valueOf(insert_bookmark_info.get("word_pronunciation")),
								String.valueOf(insert_bookmark_info.get("word_example")),
								String.valueOf(insert_bookmark_info.get("word_example_read")),
								String.valueOf(insert_bookmark_info.get("word_premium_content")),
								String.valueOf(insert_bookmark_info.get("word_image_thumbnail_url")),
								String.valueOf(insert_bookmark_info.get("word_image_basic_url")),
								String.valueOf(insert_bookmark_info.get("word_sound_url")),
								String.valueOf(insert_bookmark_info.get("is_sdcard_sound")),
								String.valueOf(insert_bookmark_info.get("is_right")),
								String.valueOf(insert_bookmark_info.get("bookmark")),
								String.valueOf(insert_bookmark_info.get("create_type")),
								String.valueOf(insert_bookmark_info.get("show_order")),
								String.valueOf(insert_bookmark_info.get("language1")),
								String.valueOf(insert_bookmark_info.get("language2"))
							} );

		} catch (Exception e) {
			Log.e("amgigoraeDb", "QuaryInitInsertMyWordBookMark () db error : " + e.toString());
		}
	}

	/**
	 * Stores the deck chosen for one series as an upsert: the UPDATE rewrites any row with that
	 * series_no, then INSERT OR IGNORE adds a row only when none was there. Example: a stored row
	 * (series 2, deck 5, sponsor 0) and a call with series 2, deck 9, sponsor 0 leave one row with
	 * deck 9, since the insert hits UNIQUE(series_no, is_sponsor) and is ignored. Returns 1, or 4
	 * with neither statement kept; strTable is concatenated into both statements.
	 */
	public int insertDeckHomeSelect(String strTable, HashMap<String, String> insert_deck_home_select) {
		int result = 1;
		try {
	        	mDb.beginTransaction();
	        	String strUpdate = "UPDATE " + strTable + " SET deck_no=?, is_sponsor=? WHERE series_no=?";
	        	String strInsert = "INSERT OR IGNORE INTO " + strTable + "(series_no,deck_no,is_sponsor) values (?,?,?)";
	        	SQLiteStatement stDeckHome = mDb.compileStatement(strUpdate);
	        	SQLiteStatement stDeckHome2 = mDb.compileStatement(strInsert);
	        	// Map values are bound as text; an absent key gives null, bindString then throws
	        	// and 4 is returned.
	        	stDeckHome.bindString(1, insert_deck_home_select.get("deck_no"));
			stDeckHome.bindString(2, insert_deck_home_select.get("is_sponsor"));
			stDeckHome.bindString(3, insert_deck_home_select.get("series_no"));
			stDeckHome.execute();
	        	stDeckHome2.bindString(1, insert_deck_home_select.get("series_no"));
	    		stDeckHome2.bindString(2, insert_deck_home_select.get("deck_no"));
	    		stDeckHome2.bindString(3, insert_deck_home_select.get("is_sponsor"));
	    		stDeckHome2.execute();
	    	    mDb.setTransactionSuccessful();
	        	stDeckHome.close();
	        	stDeckHome2.close();
		} catch (Exception e) {
			result = 4;
		} finally {
			try  {
		            if(mDb != null) {
		                mDb.endTransaction();
		            	}
		    	} catch(Exception e2) {
		    	}
		}
	    return result;
	}


    // Inserting Story_Book
    public int insertStoryBookSelect(String tbName, java.util.HashMap<String, String> storyBookSelect) {
        // Keeps one chosen sno per category as an upsert: the UPDATE sets sno for rows of that
        // category, then INSERT OR IGNORE adds a row only when none matched, because an updated
        // row already holds the same (category_no, sno) pair under the UNIQUE key. Returns 1, or 4
        // on failure. The statement held in insert runs the UPDATE and the one held in update runs
        // the INSERT.
        int result = 1;

        try {
            this.mDb.beginTransaction();
            String sqlUpdate = "UPDATE " + tbName
                    + " SET sno=? WHERE category_no=?";
            String sqlInsert = "INSERT OR IGNORE INTO " + tbName +
                    "(category_no,sno) values (?,?)";

            SQLiteStatement insert = mDb.compileStatement(sqlUpdate);
            SQLiteStatement update = mDb.compileStatement(sqlInsert);

            insert.bindString(1, storyBookSelect.get("sno"));
            insert.bindString(2, storyBookSelect.get("category_no"));
            insert.execute();

            update.bindString(1, storyBookSelect.get("category_no"));
            update.bindString(2, storyBookSelect.get("sno"));
            update.execute();

            this.mDb.setTransactionSuccessful();

            insert.close();
            update.close();

        } catch (Exception e) {
            result = 4;

        } finally {
            try {
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception e) {
            }
        }
        return result;
    }

    // Inserting hard_list
    public int insertHardList(java.util.ArrayList<java.util.HashMap<String, String>> hardList) {
        // Upserts every entry by hard_no in one transaction: the UPDATE rewrites an existing row,
        // then INSERT OR IGNORE adds the row only when hard_no is new, since hard_no is UNIQUE.
        // Returns 1, or 4 if any entry fails, with no entry kept. As in insertStoryBookSelect,
        // insert holds the UPDATE and update holds the INSERT; every map value must be present,
        // because bindString rejects null.
        int result = 1;

        try {
            this.mDb.beginTransaction();
            String sqlUpdate = "UPDATE hard_list"
                    + " SET hard_name=?, days=?, today_state=?, push_time=?, end_day=?, login_no=?"
                    + " WHERE hard_no=?";
            String sqlInsert = "INSERT OR IGNORE INTO hard_list"
                    + "(hard_no,hard_name,days,today_state,push_time,end_day,login_no)"
                    + " values (?,?,?,?,?,?,?)";

            SQLiteStatement insert = mDb.compileStatement(sqlUpdate);
            SQLiteStatement update = mDb.compileStatement(sqlInsert);

            int length = hardList.size();
            for (int i = 0; i < length; i++) {
                // Bound in the order of the SET list with hard_no last for the WHERE clause; the
                // insert below binds hard_no first, following its column list.
                insert.bindString(1, hardList.get(i).get("hard_name"));
                insert.bindString(2, hardList.get(i).get("days"));
                insert.bindString(3, hardList.get(i).get("today_state"));
                insert.bindString(4, hardList.get(i).get("push_time"));
                insert.bindString(5, hardList.get(i).get("end_day"));
                insert.bindString(6, hardList.get(i).get("login_no"));
                insert.bindString(7, hardList.get(i).get("hard_no"));

                insert.execute();

                update.bindString(1, hardList.get(i).get("hard_no"));
                update.bindString(2, hardList.get(i).get("hard_name"));
                update.bindString(3, hardList.get(i).get("days"));
                update.bindString(4, hardList.get(i).get("today_state"));
                update.bindString(5, hardList.get(i).get("push_time"));
                update.bindString(6, hardList.get(i).get("end_day"));
                update.bindString(7, hardList.get(i).get("login_no"));

                update.execute();
            }
            this.mDb.setTransactionSuccessful();

            insert.close();
            update.close();

        } catch (Exception e) {
            result = 4;

        } finally {
            try {
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception e) {
            }
        }
        return result;
    }

    /**
     * Renumbers show_order from 0 in list order, taking position.get(0) as the list: decks by
     * deck_no, chapters by _id, and any other table name by _id with Deck.Word entries. Example:
     * decks [3, -1, 7] give deck 3 order 0 and deck 7 order 1. Returns 1, or 4 with nothing
     * changed; tbName is concatenated into the SQL.
     */
    public int updateShowOrder(String tbName, java.util.ArrayList<Object> position) {
        int result = 1;

        try {
            this.mDb.beginTransaction();

            String sqlUpdate;
            SQLiteStatement update;
            java.util.ArrayList<Deck.MyDeck> tempPosition;
            java.util.ArrayList<Deck.Chapter> tempChapter;
            java.util.ArrayList<Deck.Word> tempWord;

            if (tbName.equals("deck")) {
                sqlUpdate = "UPDATE " + tbName + " SET show_order=? WHERE deck_no=?";
                tempPosition = (ArrayList<Deck.MyDeck>) position.get(0);
                update = mDb.compileStatement(sqlUpdate);

                int length = tempPosition.size();
                ArrayList<Deck.MyDeck> newPosition = new ArrayList<Deck.MyDeck>();
                for (int i = 0; i < length; i++) {
                    // only decks with a positive deck number get an order
                    if (tempPosition.get(i).getDeckNo() > 0) {
                        newPosition.add(tempPosition.get(i));
                    }
                }

                // Numbering uses positions in the filtered list, so excluded decks leave no gap.
                length = newPosition.size();
                for (int i = 0; i < length; i++) {
                    update.bindString(1, Integer.toString(i));
                    update.bindString(2, Integer.toString(newPosition.get(i).getDeckNo()));
                    update.execute();
                }
            } else if (tbName.equals("chapter")) {
                sqlUpdate = "UPDATE " + tbName + " SET show_order=? WHERE _id=?";
                tempChapter = (ArrayList<Deck.Chapter>) position.get(0);
                update = mDb.compileStatement(sqlUpdate);

                int length = tempChapter.size();
                for (int i = 0; i < length; i++) {
                    update.bindString(1, Integer.toString(i));
                    // Chapters are matched by row _id, so the same chapter_no in different decks
                    // is never confused.
                    update.bindString(2, Integer.toString(tempChapter.get(i).getId()));
                    update.execute();
                }
            } else {
                sqlUpdate = "UPDATE " + tbName + " SET show_order=? WHERE _id=?";
                tempWord = (ArrayList<Deck.Word>) position.get(0);
                update = mDb.compileStatement(sqlUpdate);
                int length = tempWord.size();

                for (int i = 0; i < length; i++) {
                    update.bindString(1, Integer.toString(i));
                    update.bindString(2, Integer.toString(tempWord.get(i).getId()));
                    update.execute();
                }
            }

            this.mDb.setTransactionSuccessful();
            update.close();

        } catch (Exception e) {
            result = 4;

        } finally {
            try {
                if (mDb != null)
                    mDb.endTransaction();
            } catch (Exception e) {
            }
        }
        return result;
    }


    /**
     * Returns 1 when a SELECT of no rows from inTable succeeds with at least one column, 0 when it
     * has no columns or the error says no such table, and 2 for any other error. The upgrade cases
     * act only on 1, so a table that cannot be read for another reason is left alone. inTable is
     * concatenated into the SQL, so it must be a plain table name.
     */
    public int isTable(SQLiteDatabase db, String inTable) {
        Cursor cursor = null;

        try {
            cursor = db.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);
            return cursor.getColumnCount() == 0 ? 0 : 1;
        } catch (Exception e) {
            if (e.getMessage().contains("no such table")) {
                return 0;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 2;
    }

    /**
     * Any error, a missing table included, is logged and reported as false; the upgrade cases
     * treat false as an absent column, which is why they call isTable first.
     */
    public boolean isColumnInTable(SQLiteDatabase db, String inTable, String columnToCheck) {
        Cursor cursor = null;
        try {
            // Query no rows, only the columns
            cursor = db.rawQuery("SELECT * FROM " + inTable + " LIMIT 0", null);

            // getColumnIndex() gives us the index (0 to ...) of the column - otherwise we get a -1
            if (cursor.getColumnIndex(columnToCheck) != -1)
                return true;
            else
                return false;

        } catch (Exception e) {
            Log.e("db Exception", "When checking whether a column exists in the table, an error occurred: " + e.getMessage());
            return false;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }

}
