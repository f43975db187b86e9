package com.obnevan.amgigorae.db;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.play.ActivityPlay;
import com.obnevan.amgigorae.util.UtilsFunction;
import com.obnevan.amgigorae.word.ActivityWordList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyWordDb extends SQLiteOpenHelper {
	/**
	 * Used without a null check before beginTransaction, so it must be open before either insert
	 * method is called.
	 */
	private SQLiteDatabase mDb;

	/**
	 * Replaces the contents of play_no_mp3 with the given words in one transaction. It returns
	 * result_code (1 on success, -1 on any exception), BookMarkCount (words whose bookmark is
	 * exactly 1) and list_data. After a failure, list_data and the count still include the words
	 * handled before the error.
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
			// Runs before beginTransaction, so whatever it does to play_no_mp3 is not undone when
			// the inserts below roll back.
			tbReCreate("play_no_mp3");
			mDb.beginTransaction();
			mStatement = mDb
					.compileStatement("INSERT INTO play_no_mp3(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			// A non-null bundle list takes precedence and the JSON array is then ignored. If both
			// are null, the resulting exception is caught and reported as result_code -1.
			if (bundles_my_word != null) {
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

					// Bundle values are all read as strings, keyed by _play_column_list in fixed
					// order, with index 0 feeding the first PlayWord argument. A missing or
					// non-numeric value in a parsed column throws NumberFormatException and fails
					// the whole batch.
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

					if (bookmark == 1)
						bookmark_count = bookmark_count + 1;

					// bookmark words carry their own deck position
					if (ActivityWordList.sActionType.equals("bookmark")) {
						// In bookmark mode each word supplies its own chapter, group, download
						// number and creation type from columns 14 to 17, so the chapter_no
						// argument is not used here.
						chapter_no = Integer.parseInt(bundles_my_word.get(i)
								.getString(_play_column_list.get(14)));
						group_no = Integer.parseInt(bundles_my_word.get(i)
								.getString(_play_column_list.get(15)));
						download_no = Integer.parseInt(bundles_my_word.get(i)
								.getString(_play_column_list.get(16)));

						// Must stay after the download_no read above, because the deck number is
						// looked up from it.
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
					// Only the sound URL is turned from null into an empty string. bindString
					// rejects null, so a null in any other text field throws, and the caught
					// exception rolls back every row of the batch.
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
				// Every key except word_premium_content is required, and a missing one throws
				// JSONException, which counts as failure. On this path the SD-card sound flag is
				// always 0, and deck, group, download number and creation type come from the
				// current AppConst selection.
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
			// The end marker has -99 in every numeric field and empty strings elsewhere. It goes
			// only into list_data and is never inserted into play_no_mp3, so three words give a
			// list_data of four entries, the last with word number -99. It is left out when any
			// earlier step throws.
			list_data.add(pw);

			// Marking success here lets endTransaction in the finally block commit. An exception
			// before this point makes it roll back instead.
			mDb.setTransactionSuccessful();
			int_returnCode = 1;
		} catch (Exception e) {
			int_returnCode = -1;
		} finally {
			// Failures in closing the statement or ending the transaction are ignored, so the
			// result map is always filled.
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
	 * Replaces play_shuffle with play_list, in list order. When ActivityPlay.sIsBookmarkPlay is
	 * set, only entries with bookmark 1 are written. Exceptions are swallowed, so the caller
	 * cannot tell a rolled-back batch from a written one.
	 */
	public void insertPlayShuffle(ArrayList<Deck.PlayWord> play_list)
			throws SQLException {
		SQLiteStatement mStatement = null;
		// 재생 데이터 삭제
		try {
			tbReCreate("play_shuffle");
			mDb.beginTransaction();
			mStatement = mDb.compileStatement("INSERT INTO play_shuffle(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)");

			int size = play_list.size();
			for (int i = 0; i < size; i++) {
				int bookmark = play_list.get(i).getBookmark();
				// An end marker such as the one built by insertPlayNoMp3 has bookmark -99.
				// Bookmark play skips it, while the other branch inserts it as a row.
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
						// There is no null guard here, unlike insertPlayNoMp3, so a null sound URL
						// or any other null text field throws and rolls back the whole batch.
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
}
