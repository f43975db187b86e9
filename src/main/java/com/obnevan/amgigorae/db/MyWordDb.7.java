package com.obnevan.amgigorae.db;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;

import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.model.Quiz;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class MyWordDb extends SQLiteOpenHelper{

	private SQLiteDatabase mDb;
    
    // quiz 테이블을 다시 만들고 다음 챕터 단어들을 삽입한다.
    // 결과 코드(성공 1, 실패 -1)와 전체 단어 수를 돌려준다.
    public HashMap<String, Object> insertQuizNextChapter(List<Bundle> plist_my_word, ArrayList<String> pcolumnArray, JSONArray pjsonArray_word_list, int pNextChapterNo) throws JSONException, SQLException
	{
    	String queryString = null;
    	SQLiteStatement stmt = null;
    	HashMap<String, Object> lHashMap = new HashMap<String, Object>();
		int iRtnCode = -1, iTotalCount = 0;
		
		try {
			// This is called before beginTransaction, so whatever it changes is not undone when
			// the inserts below roll back.
			tbReCreate("quiz");
			mDb.beginTransaction();
			queryString = "INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt = mDb.compileStatement(queryString);
			// A null Bundle list selects the JSON word list as the source. Otherwise the Bundles
			// are read using the keys in pcolumnArray.
			if(plist_my_word == null)
        	{
		        for(int i=0; i < pjsonArray_word_list.length(); i++) {
		        	// Set inside the loop, so an empty array leaves total_count at 0.
		        	iTotalCount = pjsonArray_word_list.length();
		        	stmt.bindString(1, Integer.toString(AppConst.select_deck_no));
		        	stmt.bindString(2, Integer.toString(pNextChapterNo));
		        	stmt.bindString(3, Integer.toString(pjsonArray_word_list.getJSONObject(i).getInt("word_no")));
		        	stmt.bindString(4, pjsonArray_word_list.getJSONObject(i).getString("word_name"));
					stmt.bindString(5, pjsonArray_word_list.getJSONObject(i).getString("word_solution"));
					stmt.bindString(6, pjsonArray_word_list.getJSONObject(i).getString("word_pronunciation"));
				    stmt.bindString(7, pjsonArray_word_list.getJSONObject(i).getString("word_example"));
					stmt.bindString(8, pjsonArray_word_list.getJSONObject(i).getString("word_example_read"));
					// word_premium_content may be absent and is stored as an empty string. Every
					// other key is required, and a missing one throws JSONException, which ends
					// with result_code -1.
					if(pjsonArray_word_list.getJSONObject(i).has("word_premium_content"))
						stmt.bindString(9, pjsonArray_word_list.getJSONObject(i).getString("word_premium_content"));
	        		else
	        			stmt.bindString(9, "");	
					stmt.bindString(10, pjsonArray_word_list.getJSONObject(i).getString("word_thumbnail_image_url"));
					stmt.bindString(11, pjsonArray_word_list.getJSONObject(i).getString("word_image_url"));
					stmt.bindString(12, pjsonArray_word_list.getJSONObject(i).getString("word_sound_url"));
					// is_sdcard_sound is always 0 for next-chapter words.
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
					// pcolumnArray needs at least 12 keys in this order. Keys 0 to 9 fill word_no
					// through word_sound_url, and keys 10 and 11 fill is_right and bookmark.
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
            // This is only reached after every row has executed. Any exception skips it, so
            // endTransaction rolls back all rows and iRtnCode stays -1.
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
	            	// Commits if setTransactionSuccessful was reached, otherwise rolls back.
	            	mDb.endTransaction();
	            }
            }
            catch (Exception e) {
            }
        }

		lHashMap.put("result_code", iRtnCode);
		// This is the input size, not the number of rows written, so it can be nonzero when
		// result_code is -1.
		lHashMap.put("total_count", iTotalCount);
    	return lHashMap;
	}
    
    // 기억정착문제 단어를 quiz테이블에 삽입하는 함수
    public int insertQuizX(ArrayList<Quiz.QuizList> plist_quiz) throws SQLException
	{
		String queryString = null;
		int iReturnCount = 0, iCount = 0; // iReturnCount - 삽입된 레코드 개수 count
		SQLiteStatement stmt = null;
    	// is_right == 0인 문항들만 기억정착문제단어로 삽입해준다
    	try {
			// This is called before beginTransaction, so whatever it changes is not undone when
			// the inserts below roll back.
			tbReCreate("quiz");
			mDb.beginTransaction();
			
			queryString = "INSERT INTO quiz(deck_no,chapter_no,word_no,word_name,word_solution,word_pronunciation,word_example,word_example_read,word_premium_content,word_image_thumbnail_url,word_image_basic_url,word_sound_url,is_sdcard_sound,speaker_no_all,speaker_no_select,is_right,bookmark,group_no,download_no,language1,language2,create_type) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			stmt = mDb.compileStatement(queryString);
			
			iCount = plist_quiz.size();
			for(int i=0; i < iCount; ++i) {
				// Only items with is_right == 0 are inserted. A list with none of them still runs
				// the code above and returns 0.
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
					// bindString rejects null, so a missing sound URL is stored as an empty
					// string. The other string getters are not guarded, so a null from any of them
					// throws and rolls back every row.
					if(plist_quiz.get(i).getWordSoundUrl() != null)
						stmt.bindString(12, plist_quiz.get(i).getWordSoundUrl());
		        	else
		        		stmt.bindString(12, "");
					stmt.bindString(13, Integer.toString(plist_quiz.get(i).getIsSdcardSound()));
					// Speaker settings come from the current selection in AppConst, not from the
					// item.
					stmt.bindString(14, AppConst.select_speaker_no_all);
					stmt.bindString(15, Integer.toString(AppConst.select_speaker_no_select));
					stmt.bindString(16, Integer.toString(plist_quiz.get(i).getIsRight()));
					stmt.bindString(17, Integer.toString(plist_quiz.get(i).getBookmark()));
					stmt.bindString(18, Integer.toString(plist_quiz.get(i).getGroupNo()));
					stmt.bindString(19, Integer.toString(plist_quiz.get(i).getDownloadNo()));
					stmt.bindString(20, Integer.toString(plist_quiz.get(i).getLanguage1()));
					// language2 also comes from the current selection, while language1 comes from
					// the item.
					stmt.bindString(21, Integer.toString(AppConst.select_language2));
					stmt.bindString(22, Integer.toString(plist_quiz.get(i).getCreateType()));
					// 기억정착문제 단어 삽입
					stmt.execute();
					++iReturnCount;
				}
			}
			
			// This is only reached when every insert succeeds. Otherwise endTransaction below
			// rolls back all rows.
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

}
