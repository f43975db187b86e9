package com.obnevan.amgigorae.db;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.util.Log;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.dialogActivity.ActivityDialogUpdate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Open helper for the app's word database. It keeps one cached handle shared by the query and
 * insert methods, and upgrades the schema step by step in onUpgrade.
 */
public class MyWordDb extends SQLiteOpenHelper {
	
    /**
     * CREATE statements looked up by getTableNo(table name). onUpgrade reads them, so this list
     * must be filled before an upgrade can run.
     */
    private ArrayList<String> tbCreateQuery;
	/**
	 * Shared handle, set by onOpen, getSqlDatabase or check_read_open_db. insertDefaultWord uses
	 * it directly, so one of those must have run first.
	 */
	private SQLiteDatabase mDb;
	
	@Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        String alter_sql;
        Context context;

        // Versions below 2 match no case, so nothing runs for them. Any other oldVersion starts at
        // its own step.
        switch (oldVersion) {
            case 2:

                // !주의 db 버저닝
                // case 문에 break가 없으므로 oldVersion 이후의 case 가 순서대로 모두 수행된다
                // exception이 발생하는 경우 catch문에서 에러를 캐치한다.
                // 이경우 setVersion() 하지 않는다

                try {

                    // Each step wraps its statements in a transaction. It commits only when every
                    // statement reaches setTransactionSuccessful; after a failure, endTransaction
                    // does not commit that step's changes.
                    db.beginTransaction();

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

                    // Rows are copied with their own deck_no values, so deck numbers stay
                    // unchanged. latest_study is seeded from deck_no, e.g. deck 7 starts with
                    // latest_study 7.
                    alter_sql = "INSERT INTO deck_tmp(deck_no, deck_name, deck_content, deck_image_thumbnail_url, " +
                            "deck_image_basic_url, deck_image_blur_url, chapter_no_select, speaker_no_all, " +
                            "speaker_no_select, image_support, group_no, download_no, language1, language2, " +
                            "create_type, latest_study) " +
                            "SELECT deck_no, deck_name, deck_content, deck_image_thumbnail_url, " +
                            "deck_image_basic_url, deck_image_blur_url, chapter_no_select, speaker_no_all, " +
                            "speaker_no_select, image_support, group_no, download_no, language1, language2, " +
                            "create_type, deck_no FROM deck";
                    db.execSQL(alter_sql);

                    // The old table is dropped only after the copy has succeeded. The rename then
                    // gives the rebuilt table the old name, so queries on deck see the added
                    // column.
                    alter_sql = "DROP TABLE deck";
                    db.execSQL(alter_sql);

                    alter_sql = "ALTER TABLE deck_tmp RENAME TO deck";
                    db.execSQL(alter_sql);

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                } finally {

                    db.endTransaction();
                }

            // open is added without a column check and with DEFAULT 1, so existing chapters read
            // as 1. If the column already exists the ALTER throws and the step only logs.
            case 3:

                try {

                    db.beginTransaction();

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

                    // tbCreateQuery must already hold a statement for each name passed to
                    // getTableNo here. A missing one throws, and this step only logs.
                    db.execSQL(tbCreateQuery.get(getTableNo("quiz_result")));
                    db.execSQL(tbCreateQuery.get(getTableNo("bookmark_result")));
                    db.execSQL(tbCreateQuery.get(getTableNo("deck_home_select")));

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                } finally {

                    db.endTransaction();
                }

            case 5:

                // 업데이트 다이얼로그가 이미 실행 중이면 버전을 되돌리고, 아니면 업데이트 다이얼로그를 띄운다

                context = MyMultiDexApp.getAppContext();

                if(context!=null) {

                    // The cast assumes sContext, when set, is an ActivityDialogUpdate. If that
                    // dialog reports it is running, no second one is launched and the version is
                    // set back to oldVersion.
                    if(ActivityDialogUpdate.sContext!=null && ((ActivityDialogUpdate) ActivityDialogUpdate.sContext).getIsRunning()) {

                        db.setVersion(oldVersion);

                    } else {

                        Intent viewIntent = new Intent(context, ActivityDialogUpdate.class);
                        // NEW_TASK is needed because the activity is started from the application
                        // context, not from an activity.
                        viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        viewIntent.putExtra("kind", 2);
                        context.startActivity(viewIntent);
                    }

                } else {

                    // Without an application context no dialog can be shown, so only the version
                    // is set back. Either way execution falls through into case 6.
                    db.setVersion(oldVersion);
                }


            case 6:

                try {

                    db.beginTransaction();

                    // Existing decks get new_deck 0 from the default. This ALTER is unguarded, so
                    // a rerun fails on the duplicate column.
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

                    db.beginTransaction();

                    //word
                    c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name ='word'", null);
                    // The sqlite_master lookup returns one row if the table exists and none
                    // otherwise. A missing table is created from its stored statement instead of
                    // being altered.
                    c.moveToFirst();
                    if (c.getCount() == 0) {

                        db.execSQL(tbCreateQuery.get(getTableNo("word")));

                    } else {

                        // SQLite lets ADD COLUMN create a NOT NULL column only when it has a
                        // non-null default, hence DEFAULT ''. These ALTERs have no column check,
                        // so a column that already exists makes the whole step fail.
                        alter_sql = "ALTER TABLE word ADD COLUMN word_example TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);

                        alter_sql = "ALTER TABLE word ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                        db.execSQL(alter_sql);
                    }

                    c.close();

                    //bookmark
                    c = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' AND name ='bookmark'", null);
                    c.moveToFirst();
                    if (c.getCount() == 0) {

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
                    // default_word is altered without an existence check, so this step fails if
                    // that table is absent.
                    db.execSQL(alter_sql);

                    alter_sql = "ALTER TABLE default_word ADD COLUMN word_example_read TEXT NOT NULL DEFAULT ''";
                    db.execSQL(alter_sql);

                    db.setTransactionSuccessful();

                } catch (Exception e) {

                    Log.e("amgigoraeDb", e.toString());

                    // On failure the stored version is set back to oldVersion, unlike cases 2 to
                    // 4, which only log. Execution still falls through to the next case.
                    db.setVersion(oldVersion);

                } finally {

                    db.endTransaction();
                }

            case 8:
                // 구매 타입 넣기

                try {

                    db.beginTransaction();

                    // From here on, every ALTER is guarded by isTable and isColumnInTable. A rerun
                    // after a partial earlier run adds only the columns still missing instead of
                    // failing on a duplicate column.
                    if (isTable(db, "deck") == 1) {
                        if (!isColumnInTable(db, "deck", "pay_type")) {

                            alter_sql = "ALTER TABLE " +
                                    "deck" +
                                    " ADD COLUMN " +
                                    "pay_type" +
                                    " INTEGER DEFAULT 0";

                            db.execSQL(alter_sql);
                        }
                    }

                    if (isTable(db, "word") == 1) {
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

                        // default_word gets only the column check, not the isTable check, so a
                        // missing table fails the step.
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

                    db.setVersion(oldVersion);

                } finally {

                    db.endTransaction();
                }

            case 9:
                // show_order 디폴트 0 으로 추가
                try {

                    db.beginTransaction();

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

                    if (isTable(db, "hard_list") == 1) {
                        if (!isColumnInTable(db, "hard_list", "end_day")) {

                            // Existing hard_list rows receive the fixed end_day text from this
                            // default, which NOT NULL requires.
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
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		
		super.onOpen(db);
		
		// Caching the handle here lets later calls reuse the database the helper just opened
		// instead of opening it again.
		mDb = db;
	}
	
	/**
	 * Returns the cached handle and opens a writable one only when none is cached yet.
	 */
	public SQLiteDatabase getSqlDatabase() {
		if(mDb == null) {
			mDb = getWritableDatabase();
		}
		
		return mDb;
	}
	
	/**
	 * Swallows open failures and may return null. The callers' try blocks then turn that null into
	 * an empty result.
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
	 * Each row becomes a Bundle with one string per requested column, keyed by column name; a NULL
	 * value is stored as null. If a name is not in the result set, getColumnIndex gives -1 and the
	 * read fails. Any failure is logged and returns the rows collected so far, which is empty when
	 * it fails at once.
	 */
	public List<Bundle> getDataFromDB(String tbName, List<String> columnArray, String where) {

		List<Bundle> resultData = new ArrayList<Bundle>();

		SQLiteDatabase db = check_read_open_db();

		String db_sql = makeSelectQuery(tbName, columnArray, where);

		try {

			Cursor cursor = db.rawQuery(db_sql, null);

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
     * Same as the three-argument form, but apostropheStr is bound as the only selection argument,
     * so where must contain exactly one '?'. Binding keeps quotes inside the value from breaking
     * the SQL.
     */
    public List<Bundle> getDataFromDB(String tbName, List<String> columnArray, String where, String apostropheStr) {

        List<Bundle> resultData = new ArrayList<Bundle>();

        SQLiteDatabase db = check_read_open_db();

        String db_sql = makeSelectQuery(tbName, columnArray, where);


        try {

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
     * Inserts every element of the array into default_word in one transaction. Returns 1 on
     * commit, or -1 if anything failed, in which case no row is kept. The exceptions in the throws
     * clause are caught inside, so callers see only the return value. An empty array inserts
     * nothing and still returns 1.
     */
    public int insertDefaultWord(JSONArray jsonArray_word_list) throws SQLException, JSONException {

        SQLiteStatement insertSTMT = null;
        String insert_sql = null;
        int value = -1;

        try {

            mDb.beginTransaction();

            insert_sql = "INSERT INTO default_word(word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,word_language1,word_language2) values (?,?,?,?,?,?,?,?,?,?,?,?)";
            // Compiled once and rebound for each element. Every position is bound on each pass, so
            // no value carries over from the previous row.
            insertSTMT = mDb.compileStatement(insert_sql);

            int jsonCount = jsonArray_word_list.length();

            for (int i = 0; i < jsonCount; i++) {

                insertSTMT.bindString(1, jsonArray_word_list.getJSONObject(i).getString("word_no"));
                insertSTMT.bindString(2, jsonArray_word_list.getJSONObject(i).getString("word_name"));
                insertSTMT.bindString(3, jsonArray_word_list.getJSONObject(i).getString("word_solution"));
                insertSTMT.bindString(4, jsonArray_word_list.getJSONObject(i).getString("word_pronunciation"));
                insertSTMT.bindString(5, jsonArray_word_list.getJSONObject(i).getString("word_example"));
                insertSTMT.bindString(6, jsonArray_word_list.getJSONObject(i).getString("word_example_read"));

                // The premium text is optional in the JSON. Binding '' when it is absent matches
                // the column's NOT NULL DEFAULT ''.
                if (jsonArray_word_list.getJSONObject(i).has("word_premium_content")) {

                    // 프리미엄은 여기로 온다
                    insertSTMT.bindString(7, jsonArray_word_list.getJSONObject(i).getString("word_premium_content"));

                } else {

                    insertSTMT.bindString(7, "");
                }

                // JSON keys differ from column names here: word_thumbnail_image_url fills
                // word_image_thumbnail_url, and word_image_url fills word_image_basic_url.
                insertSTMT.bindString(8, jsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
                insertSTMT.bindString(9, jsonArray_word_list.getJSONObject(i).getString("word_image_url"));
                insertSTMT.bindString(10, jsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
                insertSTMT.bindString(11, jsonArray_word_list.getJSONObject(i).getString("word_language1"));
                // word_language2 is always stored as "0", whatever the JSON holds.
                insertSTMT.bindString(12, Integer.toString(0));

                insertSTMT.execute();
            }

            mDb.setTransactionSuccessful();

            value = 1;

        } catch (Exception e) {

        } finally {

            try {
                if (insertSTMT != null) {
                    insertSTMT.close();
                }
                // endTransaction runs only when mDb is set. If mDb is null, beginTransaction
                // throws, the catch above absorbs it, and -1 is returned.
                if (mDb != null) {
                    mDb.endTransaction();
                }
            } catch (Exception e) {
            }
        }

        return value;
    }
	
}
