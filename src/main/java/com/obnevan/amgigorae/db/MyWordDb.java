package com.obnevan.amgigorae.db;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Owns the schema of myword.db. The constructor only collects the DDL into lists, and onCreate
 * runs them. The insert strings below bind values by position, so bound values must follow each
 * column list: play, play_no_mp3, play_shuffle and quiz take 22, word 16, bookmark 20, chapter 6.
 * Word and bookmark use INSERT OR IGNORE, so a row whose unique key already exists is skipped
 * without error and the stored row is kept.
 */
public class MyWordDb extends SQLiteOpenHelper {
    private final String TAG = "amgigoraeDb";

    // 기본 디비 이름
    public static final String DB_NAME = "myword.db";
    // 기본 디비 버전
    public static final int DB_VERSION = 13;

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
     * Public so other classes can bulk-load default_word with 12 positional values. default_word
     * has no UNIQUE constraint, so running the same load twice stores every word twice.
     */
    public static final String sql_default_word = "INSERT INTO default_word(word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read," +
            "word_premium_content,word_image_thumbnail_url,word_image_basic_url," +
            "word_sound_url,word_language1,word_language2) values (?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * User-data tables. Each CREATE statement must come before any index on that table, because
     * the list is run in order.
     */
    private ArrayList<String> tbCreateQuery;
    private ArrayList<String> tbDeleteQuery;

    /**
     * default_word is kept in separate lists so it can be created or dropped apart from the user
     * tables.
     */
    private ArrayList<String> tbCreateQuery_default_word;
    private ArrayList<String> tbDeleteQuery_default_word;

    /**
     * No database is opened here. SQLiteOpenHelper opens the file on the first getReadableDatabase
     * or getWritableDatabase call, and only then runs onCreate.
     */
    public MyWordDb(Context context) {
        // onCreate runs only when the file does not exist yet. Raising DB_VERSION makes the helper
        // call onUpgrade on existing installs. Lowering it makes the helper call onDowngrade,
        // which throws by default.
        super(context, DB_NAME, null, DB_VERSION);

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

        // Same columns in the same order as play and play_shuffle. sql_insert_play_no_mp3 binds in
        // that order, so change all three tables together.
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

        // No UNIQUE key here, so every insert adds a new row, even for the same deck and chapter.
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
        // The schema has no foreign keys, so the drop order does not matter. IF EXISTS means a
        // table that is already gone is passed over without error.
        tbDeleteQuery.add("DROP TABLE IF EXISTS chapter");
        tbDeleteQuery.add("DROP TABLE IF EXISTS word");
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

        tbDeleteQuery_default_word.add("DROP TABLE IF EXISTS default_word");
        tbDeleteQuery_default_word.add("DROP TABLE IF EXISTS default_word_no_index");
        tbDeleteQuery_default_word.add("DROP TABLE IF EXISTS default_word_name_index");
        tbDeleteQuery_default_word.add("DROP TABLE IF EXISTS default_word_solution_index");

    }

    // 첫 데이터베이스 생성 시
    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every statement uses IF NOT EXISTS, so running it against tables that already exist
        // changes nothing. User tables are created first, then default_word and its indexes.
        for (String query : tbCreateQuery) {
            // execSQL throws SQLException if a statement fails. SQLiteOpenHelper runs onCreate
            // inside a transaction, so the whole schema is rolled back, the version is not stored,
            // and onCreate runs again on the next open.
            db.execSQL(query);
        }

        // The default_word table comes first in this list, and its three indexes follow it. Each
        // index is led by word_no, word_name or word_solution, and all of them end with the two
        // language columns.
        for (String query : tbCreateQuery_default_word) {
            db.execSQL(query);
        }
    }

}
