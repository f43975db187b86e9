package com.obnevan.amgigorae.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.util.UtilsFunction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

public class MyWordDb extends SQLiteOpenHelper {

	// 테이블 생성 & 삭제
	private ArrayList<String> tbCreateQuery;
	/**
	 * Each delete query must sit at the same index as its create query, and both must follow the
	 * getTableNo numbering.
	 */
	private ArrayList<String> tbDeleteQuery;
	private ArrayList<String> tbCreateQuery_default_word;
	private ArrayList<String> tbDeleteQuery_default_word;

	private SQLiteDatabase mDb;

	public int updateWordSoundUrl(int deck_no, int download_no, HashMap<String, String> soundUrlMap, ArrayList<Deck.WordBookMark> arrWordList) {
		int result = 1;
		SQLiteStatement stUpdateWord = null;
		SQLiteStatement stUpdateBookmark = null;

		try {
			mDb = getWritableDatabase();
			mDb.beginTransaction();

			stUpdateWord = mDb.compileStatement("UPDATE word SET word_sound_url=?, is_sdcard_sound=? WHERE deck_no=? AND word_no=?");
			stUpdateBookmark = mDb.compileStatement("UPDATE bookmark SET word_sound_url=?, is_sdcard_sound=? WHERE download_no=? AND word_no=?");

			int nSize = arrWordList.size();
			for(int i = 0; i < nSize; i++) {
				String wordNo = arrWordList.get(i).getWordNo();
				String wordSoundUrl = soundUrlMap.get(wordNo);
				// Words with no entry in soundUrlMap keep their current sound url.
				if(wordSoundUrl == null)
					continue;
				String isSdCardSound = "0";
				stUpdateWord.bindString(1, wordSoundUrl);
				stUpdateWord.bindString(2, isSdCardSound);
				stUpdateWord.bindString(3, Integer.toString(deck_no));
				stUpdateWord.bindString(4, wordNo);
				stUpdateWord.execute();

				int bookmark = arrWordList.get(i).getBookmark();
				// Only bookmarked words have a bookmark row to update; that row is keyed by
				// download_no, not deck_no.
				if(bookmark == 1) {
					stUpdateBookmark.bindString(1, wordSoundUrl);
					stUpdateBookmark.bindString(2, isSdCardSound);
					stUpdateBookmark.bindString(3, Integer.toString(download_no));
					stUpdateBookmark.bindString(4, wordNo);
					stUpdateBookmark.execute();
				}
			}
		    // Reached only when every row succeeded. On any exception endTransaction rolls back
		    // the whole batch, so no word or bookmark row is half updated.
		    mDb.setTransactionSuccessful();
		} catch(Exception e) {
			// 1 means success and 65 means failure; the same codes are used by the other sound url
			// updates.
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

	public int updateSoundUrlInit() {
		int result = 1;
		SQLiteStatement stUpdateWord = null;
		SQLiteStatement stUpdateBookmark = null;

		try {
			mDb = getWritableDatabase();
			mDb.beginTransaction();

			// _id>0 selects every row with a positive id, so every word and bookmark loses its
			// sound url and falls back to is_sdcard_sound 0.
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
				stUpdatePlay = mDb.compileStatement("UPDATE play SET word_sound_url=?, is_sdcard_sound=?, speaker_no_select=? WHERE deck_no=? AND word_no=?");
			} else {
				stUpdatePlay = null;
			}

			for(int i = 0; i < nWordSize; i++) {

				// A missing word_sound_url or word_no key throws, which rolls back every entry and
				// returns 65.
				String wordSoundUrlJson = soundFileList.getJSONObject(i).getString("word_sound_url");
				int wordNo = soundFileList.getJSONObject(i).getInt("word_no");

				HashMap<String, String> soundUrlMap = UtilsFunction.getSoundUrl(myVoiceEnable, nSpeakerSelect, wordNo, strSpeakerCodeMyVoice, strSpeakerCodeSound, wordSoundUrlJson, 0);
				String wordSoundUrl = soundUrlMap.get("word_sound_url");
				// A non-numeric is_sdcard_sound throws NumberFormatException, with the same
				// rollback.
				int is_sdcard_sound = Integer.parseInt(soundUrlMap.get("is_sdcard_sound"));

				stUpdateWord.bindString(1, wordSoundUrl);
				stUpdateWord.bindString(2, Integer.toString(is_sdcard_sound));
				stUpdateWord.bindString(3, Integer.toString(deck_no));
				stUpdateWord.bindString(4, Integer.toString(wordNo));
				stUpdateWord.execute();

				// When bPlayTable is set, the play row also records selectSpeaker so it stays in
				// step with the word row.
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

	public void deleteDataFromDB(String tableName, String columnNameValue) {

		// columnNameValue is put in as the raw WHERE text; null deletes every row in the table.
		String query = makeDeleteQuery(tableName, columnNameValue);

		try {
			mDb = getWritableDatabase();
			mDb.execSQL(query);
			mDb.rawQuery(query, null);
		}catch (Exception e)
		{
			Log.d("amgigoraeDb", "deleteDataFromDB () db error : " + e.toString());
		}

	}


	public void updateDataFromDB(String tableName, String columnNameValue) {
		// columnNameValue must hold the whole SET text, including any WHERE. Null gives a
		// statement with no SET clause, which SQLite rejects; the error is only logged.
		String query = makeUpdateQuery(tableName, columnNameValue);

		try {

			mDb = getWritableDatabase();
			mDb.execSQL(query);
			mDb.rawQuery(query, null);


		} catch (Exception e) {
			Log.e("amgigoraeDb", "updateDataFromDB () db error : " + e.toString());
		}
	}


	public void tbReCreate(String dbName) {
		try {
			mDb = getWritableDatabase();
			// Dropping before creating discards every row of that table.
			mDb.execSQL(tbDeleteQuery.get(getTableNo(dbName)));
			mDb.execSQL(tbCreateQuery.get(getTableNo(dbName)));
		} catch (Exception e) {
			Log.d("amgigoraeDb", "tbReCreate () db error : " + e.toString());
		}
	}

	public void tbReCreate_default_word() {
		try {
			mDb = getWritableDatabase();
			// The loop is bounded by the create list, so the delete list must be at least as long.
			for(int i = 0; i < tbCreateQuery_default_word.size(); i++) {
				mDb.execSQL(tbDeleteQuery_default_word.get(i));
				mDb.execSQL(tbCreateQuery_default_word.get(i));
			}
		} catch (Exception e) {
			Log.d("amgigoraeDb", "tbReCreate_default_word () db error : " + e.toString());
		}
	}

	public void tbReCreate_default_word_if_exist() {
		try {
			mDb = getWritableDatabase();
			// Only the create statements run. Any exception ends the loop, so the tables after the
			// failing one are not created.
			for(int i = 0; i < tbCreateQuery_default_word.size(); i++) {
				mDb.execSQL(tbCreateQuery_default_word.get(i));
			}
		} catch (Exception e) {
			Log.d("amgigoraeDb", "tbReCreate_default_word_if_exist () db error : " + e.toString());
		}
	}

	public void tbReCreate_if_exist(String dbName)
	{
		try {
			mDb = getWritableDatabase();
			mDb.execSQL(tbCreateQuery.get(getTableNo(dbName)));
		} catch (Exception e) {
			Log.d("amgigoraeDb", "tbReCreate_if_exist () db error : " + e.toString());
		}
	}

	public void deleteAndCreateAllTable(Context context) {
		try {
			mDb = getWritableDatabase();
			for(int i = 0; i < tbCreateQuery.size(); i++) {
				mDb.execSQL(tbDeleteQuery.get(i));
				mDb.execSQL(tbCreateQuery.get(i));
			}
			// Runs only when every table was recreated; on failure the widget keeps its old state
			// and nothing is logged.
			UtilsFunction.widgetUpdate(context);
		} catch (Exception e) {
		}
	}


	private int getTableNo(String name) {

		int tableNo = 0;

		String tableName = name;

		// Indexes into tbCreateQuery and tbDeleteQuery. An unrecognised name falls through to 0,
		// so it acts on the deck table; a null name throws.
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

	public void set_db_version(int new_version)
	{
		// Unlike the other methods, exceptions here reach the caller.
		mDb = getWritableDatabase();
		mDb.setVersion(new_version);
	}


	private String makeSelectQuery(String tbName, List<String> colName, String where_condition) {

		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("Select ");

		Iterator<String> column = colName.iterator();
		while (column.hasNext()) {
			queryBuilder.append(column.next());
			if (column.hasNext()) {
				queryBuilder.append(" , ");
			} else {
				// "from" follows the last column only. An empty column list yields "Select " with
				// no from clause.
				queryBuilder.append(" from " + tbName);
			}
		}

		if (where_condition != null)
			queryBuilder.append(" where " + where_condition);

		return queryBuilder.toString();
	}

	private String makeDeleteQuery(String tbName, String where_condition_value) {

		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("Delete from " + tbName);

		if (where_condition_value != null) {
			queryBuilder.append(" where " + where_condition_value);
		}
		return queryBuilder.toString();
	}


	private String makeUpdateQuery(String tbName, String update_condition_value) {

		StringBuilder queryBuilder = new StringBuilder();
		queryBuilder.append("Update " + tbName);

		if (update_condition_value != null) {
			queryBuilder.append(" set " + update_condition_value);
		}
		return queryBuilder.toString();
	}


	/**
	 * mDb must already be open. Each value must have the cast type or a ClassCastException is
	 * thrown; a missing key stores null.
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

		if(insert_deck_info.get("show_order") != null) {
			values.put("show_order", (Integer)insert_deck_info.get("show_order"));
		} else {
			// Without show_order the deck goes last; if the highest show_order is 7, the new deck
			// gets 8.
			Integer showOrder = UtilsFunction.getDeckLastShowOrder(context, mMyWordDbManager);
			values.put("show_order", showOrder + 1);
		}

		// Returns the new row id, or -1 when the insert fails.
		return (int)mDb.insert("deck", "", values);
	}

	public void insertMyChapter(Context context, HashMap<String, Object> insert_chapter_info, MyWordDb mMyWordDbManager) throws SQLException {

		ContentValues values = new ContentValues();

		values.put("deck_no", (Integer) insert_chapter_info.get("deck_no"));
		values.put("chapter_no", (Integer) insert_chapter_info.get("chapter_no"));
		values.put("chapter_name", (String) insert_chapter_info.get("chapter_name"));
		values.put("word_no_select", (Integer) insert_chapter_info.get("word_no_select"));
		values.put("open", (Integer) insert_chapter_info.get("open"));

		// show_order counts within the chapter's own deck; a deck whose last chapter is 3 gives
		// the new chapter 4.
		Integer showOrder = UtilsFunction.getChapterLastShowOrder(context, mMyWordDbManager, (Integer) insert_chapter_info.get("deck_no"));
		values.put("show_order", showOrder + 1);

		mDb.insert("chapter", "", values);
	}

	public void insertMyBookMark(Context context, HashMap<String, Object> insert_bookmark_info, MyWordDb mMyWordDbManager) {

		try {

			Integer showOrder = UtilsFunction.getBookMarkLastShowOrder(context, mMyWordDbManager);
			// The caller's map gains the computed show_order, overwriting any value already there.
			insert_bookmark_info.put("show_order", showOrder + 1);

			// String.valueOf turns a missing key into the text "null", which is stored as is; a
			// row that hits a table constraint is skipped without error.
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

	public int insertDeckHomeSelect(String strTable, HashMap<String, String> insert_deck_home_select) {
		int result = 1;
		try {
	        	// mDb must already be open, because this method never calls getWritableDatabase. A
	        	// null map value makes bindString throw, which returns 4.
	        	mDb.beginTransaction();
	        	// The UPDATE changes any existing row for this series_no, then INSERT OR IGNORE
	        	// adds a row only when it doesn't hit a table constraint, so one call covers both
	        	// cases.
	        	String strUpdate = "UPDATE " + strTable + " SET deck_no=?, is_sponsor=? WHERE series_no=?";
	        	String strInsert = "INSERT OR IGNORE INTO " + strTable + "(series_no,deck_no,is_sponsor) values (?,?,?)";
	        	SQLiteStatement stDeckHome = mDb.compileStatement(strUpdate);
	        	SQLiteStatement stDeckHome2 = mDb.compileStatement(strInsert);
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
}
