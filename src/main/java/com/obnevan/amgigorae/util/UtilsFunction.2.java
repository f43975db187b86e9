package com.obnevan.amgigorae.util;

import android.content.Context;
import android.os.Bundle;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.play.ActivityPlay;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Every helper opens its own MyWordDb on the given context, or on the application context when it
 * is null. Each helper closes it before returning, except when getMyWordDownLoad is handed an open
 * one.
 */
public class UtilsFunction {

    /**
     * Returns the deck_no of the deck with the greatest latest_study, or 0 when no deck row
     * exists. A null context falls back to the application context.
     */
    public static int getMyWordLatestStudy(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        int retValue = 0;
        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");

        // ORDER BY and LIMIT are carried inside the where text. deck_no>=0 gives the clause a
        // leading condition before them.
        String where = "deck_no>=0 ORDER BY latest_study DESC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, where);
        // Closing here is fine because the rows are already copied into the returned list.
        mMyWordDbManager.close();
        // An empty deck table and a deck whose deck_no is 0 both return 0, so callers cannot tell
        // them apart.
        if(mSelectFields.size() == 0){
            retValue = 0;
        }else{
            // Integer.parseInt throws NumberFormatException if the stored deck_no is null or not
            // numeric.
            retValue = Integer.parseInt(mSelectFields.get(0).getString(mColumns.get(0)));
        }

        return retValue;
    }

    /**
     * Because of LIMIT 0, 1, the result is only 0 or 1. It tells whether any word row exists, not
     * how many.
     */
    public static int getMyWordCount(Context mContext){

        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");

        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, "word_no>=0 LIMIT 0, 1");
        mMyWordDbManager.close();

        // The size here is a count of word rows capped at 1, whatever the variable name says.
        int mDeckCount = mSelectFields.size();

        return mDeckCount;
    }


    /**
     * Returns the deck_no of the first deck whose download_no equals temDownLoadNo, or -99 when no
     * deck matches. The context is used only when no MyWordDb is passed in.
     */
    public static int getMyWordDownLoad(Context mContext, MyWordDb mMyWordDbManager, int temDownLoadNo){

        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        int downLoadNo = temDownLoadNo;

        // The helper closes the database only when it opened it here. A connection passed in by
        // the caller stays open and remains the caller's to close.
        boolean m_is_close = false;
        if(mMyWordDbManager == null){
            mMyWordDbManager = new MyWordDb(context);
            m_is_close = true;
        }

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");


        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, "download_no="+downLoadNo);

        if(m_is_close){
            mMyWordDbManager.close();
        }

        if(mSelectFields.size() == 0){
            return -99;
        }else{
            return Integer.parseInt(mSelectFields.get(0).getString(mColumns.get(0)));
        }
    }


    /**
     * Orders first by show_order, then by chapter_no as a tie-break among equal show_order values.
     * Returns 0 when the deck has no chapters.
     */
    public static int getMyWordFirstChapterNo(Context mContext, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        int retValue = 0;
        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("chapter_no");

        String where = "deck_no="+deck_no+" ORDER BY show_order ASC, chapter_no ASC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("chapter", mColumns, where);
        mMyWordDbManager.close();
        if(mSelectFields.size() == 0){
            retValue = 0;
        }else{
            retValue = Integer.parseInt(mSelectFields.get(0).getString(mColumns.get(0)));
        }

        return retValue;

    }


    /**
     * Returns the highest word_no in the deck, or 0 when the deck has no words.
     */
    public static int getMyWordLastWordNo(Context mContext, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        int retValue = 0;
        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");

        String where = "deck_no="+deck_no+" ORDER BY word_no DESC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, where);
        mMyWordDbManager.close();
        if(mSelectFields.size() == 0){
            retValue = 0;
        }else{
            retValue = Integer.parseInt(mSelectFields.get(0).getString(mColumns.get(0)));
        }

        return retValue;
    }



    /**
     * Returns [chapterCount, wordCount]. A chapter_no of 0 means the whole deck. Any other value
     * restricts the count to that chapter.
     */
    public static ArrayList<Integer> getMyWordTotalCount(Context mContext, int deck_no, int chapter_no){

        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("chapter_no");


        List<Bundle> mSelectFields = null;

        if(chapter_no == 0){
            mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, "deck_no="+deck_no);
        }else{
            mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, "deck_no="+deck_no+" AND chapter_no="+chapter_no);
        }


        // The -99 start makes the first row always count as a new chapter, as long as no stored
        // chapter_no equals -99.
        int mTemChapteNo = -99;
        int mChapteTotalCount = 0;
        int mWordTotalCount = 0;

        // With chapter_no 0 this counts runs of equal chapter_no in row order, not distinct
        // values, and the query has no ORDER BY. Rows with chapters 1,1,2,2,3 give 3, but rows
        // with chapters 1,2,1 also give 3.
        if(chapter_no == 0){
            mWordTotalCount = mSelectFields.size();
            if(mWordTotalCount != 0){
                for(int i = 0 ; i<mWordTotalCount; i++){
                    int chapter_no_db =  Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(0)));
                    if(mTemChapteNo != chapter_no_db){
                        mChapteTotalCount += 1;
                        mTemChapteNo = chapter_no_db;
                    }
                }
            }
        }else{
            // When a single chapter is asked for, the chapter count is 1 even if that chapter has
            // no words.
            mChapteTotalCount = 1;
            mWordTotalCount = mSelectFields.size();
        }

        mMyWordDbManager.close();

        ArrayList<Integer> mCountInfo = new ArrayList<>();
        mCountInfo.add(mChapteTotalCount);
        mCountInfo.add(mWordTotalCount);

        return mCountInfo;
    }





    /**
     * is_show_type 0 reads only "play", 1 reads only "play_no_mp3", and any other value reads
     * both. The map holds a key only for each table that was read, so callers must expect a
     * missing key.
     */
    public static HashMap<String, List<Bundle>> getWordPlayListAllCount(Context mContext, int is_show_type){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        HashMap<String, List<Bundle>> mSelectHashMap = new HashMap<>();

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");
        mColumns.add("word_name");
        mColumns.add("word_solution");
        mColumns.add("word_pronunciation");
        mColumns.add("word_image_thumbnail_url");
        mColumns.add("create_type");
        mColumns.add("word_example");
        mColumns.add("word_example_read");


        List<Bundle> mSelectPlay = null;
        List<Bundle> mSelectPlayNoMp3 = null;

        if(is_show_type == 0){
            mSelectPlay = mMyWordDbManager.getDataFromDB("play", mColumns, "_id>0");
        }else if(is_show_type == 1) {
            mSelectPlayNoMp3 = mMyWordDbManager.getDataFromDB("play_no_mp3", mColumns, "_id>0");
        }else{
            mSelectPlay = mMyWordDbManager.getDataFromDB("play", mColumns, "_id>0");
            mSelectPlayNoMp3 = mMyWordDbManager.getDataFromDB("play_no_mp3", mColumns, "_id>0");
        }


        // A key is added only for a table that was actually queried. A queried table with no rows
        // still gets a key with an empty list.
        if(null != mSelectPlay) mSelectHashMap.put("play", mSelectPlay);

        if(null != mSelectPlayNoMp3) mSelectHashMap.put("play_no_mp3", mSelectPlayNoMp3);


        mMyWordDbManager.close();

        return mSelectHashMap;
    }

    /**
     * Returns nine strings in mColumns order for the "play" row with that _id. The list is empty
     * when the row is absent, so check its size before indexing.
     */
    public static ArrayList<String> getWordPlayListCurrentWord(Context mContext, int _id){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");
        mColumns.add("word_name");
        mColumns.add("word_solution");
        mColumns.add("word_pronunciation");
        mColumns.add("word_image_thumbnail_url");
        mColumns.add("create_type");
        mColumns.add("word_example");
        mColumns.add("word_example_read");
        mColumns.add("language1");

        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("play", mColumns, "_id="+_id);

        ArrayList<String> mCurrentWord =new ArrayList<>();

        if(mSelectFields.size() !=0){
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(0)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(1)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(2)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(3)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(4)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(5)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(6)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(7)));
            mCurrentWord.add(mSelectFields.get(0).getString(mColumns.get(8)));
        }

        mMyWordDbManager.close();

        return mCurrentWord;

    }


    /**
     * Same nine-value layout as getWordPlayListCurrentWord, always for the row with _id 1.
     */
    public static ArrayList<String> getWordPlayListFirstWord(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");
        mColumns.add("word_name");
        mColumns.add("word_solution");
        mColumns.add("word_pronunciation");
        mColumns.add("word_image_thumbnail_url");
        mColumns.add("create_type");
        mColumns.add("word_example");
        mColumns.add("word_example_read");
        mColumns.add("language1");

        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("play", mColumns, "_id=1");

        ArrayList<String> mCurrentWord =new ArrayList<>();

        if(mSelectFields.size() !=0){
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(0)));
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(1)));
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(2)));
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(3)));
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(4)));
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(5)));
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(6)));
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(7)));
            mCurrentWord.add((String)mSelectFields.get(0).getString(mColumns.get(8)));
        }

        mMyWordDbManager.close();

        return mCurrentWord;
    }




    /**
     * True when at least one deck has create_type 1, 2 or 3. LIMIT 0, 1 stops the query after the
     * first match.
     */
    public static boolean isMyCreatdDeck(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");

        String where = "create_type in(1,2,3) LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, where);
        mMyWordDbManager.close();

        if(mSelectFields.size() == 0) {
            return false;
        }else{
            return true;
        }

    }



    /**
     * Returns chapter_no, chapter_name, word_no_select and open, in that order. The list is empty
     * when the deck has no such chapter.
     */
    public static ArrayList<String> getMyWordListChapterInfo(Context mContext, int deck_no, int chapter_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("chapter_no");
        mColumns.add("chapter_name");
        mColumns.add("word_no_select");
        mColumns.add("open");

        String where = "deck_no="+deck_no+" AND chapter_no="+chapter_no;
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("chapter", mColumns, where);

        ArrayList<String> sChapterInfo = new ArrayList<>();

        if(mSelectFields.size() != 0){
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(0)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(1)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(2)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(3)));
        }

        mMyWordDbManager.close();

        return sChapterInfo;
    }



    /**
     * Picks the chapter with the smallest chapter_no in the deck. It returns the same four values,
     * in the same order, as getMyWordListChapterInfo, or an empty list when the deck has no
     * chapters.
     */
    public static ArrayList<String> getMyWordListChapterLastInfo(Context mContext, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("chapter_no");
        mColumns.add("chapter_name");
        mColumns.add("word_no_select");
        mColumns.add("open");


        String where = "deck_no="+deck_no+" ORDER BY chapter_no ASC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("chapter", mColumns, where);

        ArrayList<String> sChapterInfo = new ArrayList<>();

        if(mSelectFields.size() != 0){
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(0)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(1)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(2)));
            sChapterInfo.add(mSelectFields.get(0).getString(mColumns.get(3)));
        }

        mMyWordDbManager.close();

        return sChapterInfo;
    }


    /**
     * Returns the deck's 17 column values as strings in mColumns order, so callers index them by
     * position. The list is empty when no deck has that deck_no.
     */
    public static ArrayList<String> getMyWordDeckInfo(Context mContext, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");
        mColumns.add("deck_name");
        mColumns.add("deck_content");
        mColumns.add("deck_image_thumbnail_url");
        mColumns.add("deck_image_basic_url");
        mColumns.add("deck_image_blur_url");
        mColumns.add("chapter_no_select");
        mColumns.add("speaker_no_all");
        mColumns.add("speaker_no_select");
        mColumns.add("image_support");
        mColumns.add("group_no");
        mColumns.add("download_no");
        mColumns.add("language1");
        mColumns.add("language2");
        mColumns.add("create_type");
        mColumns.add("pay_type");
        mColumns.add("last_study_position");


        String where = "deck_no="+deck_no;
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, where);

        ArrayList<String> sDeckInfo = new ArrayList<>();

        if(mSelectFields.size() != 0){
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(0)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(1)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(2)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(3)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(4)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(5)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(6)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(7)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(8)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(9)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(10)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(11)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(12)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(13)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(14)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(15)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(16)));
        }

        mMyWordDbManager.close();

        return sDeckInfo;
    }


    /**
     * Picks the deck with the highest deck_no. It returns 15 values in mColumns order, without
     * pay_type and last_study_position, or an empty list when no deck exists.
     */
    public static ArrayList<String> getMyWordDeckLastInfo(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();
        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("deck_no");
        mColumns.add("deck_name");
        mColumns.add("deck_content");
        mColumns.add("deck_image_thumbnail_url");
        mColumns.add("deck_image_basic_url");
        mColumns.add("deck_image_blur_url");
        mColumns.add("chapter_no_select");
        mColumns.add("speaker_no_all");
        mColumns.add("speaker_no_select");
        mColumns.add("image_support");
        mColumns.add("group_no");
        mColumns.add("download_no");
        mColumns.add("language1");
        mColumns.add("language2");
        mColumns.add("create_type");

        String where = "deck_no>=0 ORDER BY deck_no DESC LIMIT 0, 1";
        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("deck", mColumns, where);

        ArrayList<String> sDeckInfo = new ArrayList<>();

        if(mSelectFields.size() != 0){
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(0)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(1)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(2)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(3)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(4)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(5)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(6)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(7)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(8)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(9)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(10)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(11)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(12)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(13)));
            sDeckInfo.add(mSelectFields.get(0).getString(mColumns.get(14)));
        }

        mMyWordDbManager.close();

        return sDeckInfo;
    }

    /**
     * Builds PlayWord objects from every row of "play", or of "play_shuffle" when
     * ActivityPlay.sIsOrderOriginal is false. Both static flags are read at call time. When
     * sIsBookmarkPlay is set, only rows whose bookmark parses to 1 are kept. Any int column that
     * is null or non-numeric makes Integer.parseInt throw NumberFormatException and aborts the
     * whole list.
     */
    public static ArrayList<Deck.PlayWord> getWordPlayList(Context mContext){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("_id");
        mColumns.add("deck_no");
        mColumns.add("chapter_no");
        mColumns.add("word_no");
        mColumns.add("word_name");
        mColumns.add("word_solution");
        mColumns.add("word_pronunciation");
        mColumns.add("word_example");
        mColumns.add("word_example_read");
        mColumns.add("word_premium_content");
        mColumns.add("word_image_thumbnail_url");
        mColumns.add("word_image_basic_url");
        mColumns.add("word_sound_url");
        mColumns.add("is_sdcard_sound");
        mColumns.add("speaker_no_all");
        mColumns.add("speaker_no_select");
        mColumns.add("is_right");
        mColumns.add("bookmark");
        mColumns.add("group_no");
        mColumns.add("download_no");
        mColumns.add("language1");
        mColumns.add("language2");
        mColumns.add("create_type");


        List<Bundle> mSelectFields;

        if(ActivityPlay.sIsOrderOriginal){
            mSelectFields = mMyWordDbManager.getDataFromDB("play", mColumns, "_id>=0");
        }else{
            mSelectFields = mMyWordDbManager.getDataFromDB("play_shuffle", mColumns, "_id>=0");
        }


        ArrayList<Deck.PlayWord> mPlayWorkdList = new ArrayList<>();

        for(int i=0; i<mSelectFields.size(); i++){

            if (ActivityPlay.sIsBookmarkPlay) {

                // Column indexes are positional, so index 17 must stay "bookmark". Inserting a
                // column earlier in mColumns shifts every index used below.
                int mBookMark = Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(17)));

                if (mBookMark == 1) {
                    mPlayWorkdList.add(new Deck.PlayWord(Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(0))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(1))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(2))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(3))),
                            mSelectFields.get(i).getString(mColumns.get(4)),
                            mSelectFields.get(i).getString(mColumns.get(5)),
                            mSelectFields.get(i).getString(mColumns.get(6)),
                            mSelectFields.get(i).getString(mColumns.get(7)),
                            mSelectFields.get(i).getString(mColumns.get(8)),
                            mSelectFields.get(i).getString(mColumns.get(9)),
                            mSelectFields.get(i).getString(mColumns.get(10)),
                            mSelectFields.get(i).getString(mColumns.get(11)),
                            mSelectFields.get(i).getString(mColumns.get(12)),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(13))),
                            mSelectFields.get(i).getString(mColumns.get(14)),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(15))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(16))),
                            mBookMark,
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(18))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(19))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(20))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(21))),
                            Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(22))),
                            true,
                            false,
                            false));
                }

            } else {

                mPlayWorkdList.add(new Deck.PlayWord(Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(0))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(1))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(2))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(3))),
                        mSelectFields.get(i).getString(mColumns.get(4)),
                        mSelectFields.get(i).getString(mColumns.get(5)),
                        mSelectFields.get(i).getString(mColumns.get(6)),
                        mSelectFields.get(i).getString(mColumns.get(7)),
                        mSelectFields.get(i).getString(mColumns.get(8)),
                        mSelectFields.get(i).getString(mColumns.get(9)),
                        mSelectFields.get(i).getString(mColumns.get(10)),
                        mSelectFields.get(i).getString(mColumns.get(11)),
                        mSelectFields.get(i).getString(mColumns.get(12)),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(13))),
                        mSelectFields.get(i).getString(mColumns.get(14)),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(15))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(16))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(17))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(18))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(19))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(20))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(21))),
                        Integer.parseInt(mSelectFields.get(i).getString(mColumns.get(22))),
                        true,
                        false,
                        false));
            }
        }


        mMyWordDbManager.close();

        return mPlayWorkdList;
    }


    // True when at least one word of the deck has a recording file (.mp3 or ._mp3) with the given name prefix.
    public static boolean getMyRecordingListOneComplete(Context mContext, String fileFirstName, int deck_no){
        Context context = mContext;
        if (context == null) context = MyMultiDexApp.getAppContext();

        MyWordDb mMyWordDbManager = new MyWordDb(context);

        ArrayList<String> mColumns = new ArrayList<String>();
        mColumns.add("word_no");

        List<Bundle> mSelectFields = mMyWordDbManager.getDataFromDB("word", mColumns, "deck_no="+deck_no+" ORDER BY _id ASC");
        // The database is closed before the file checks, because the word numbers are already held
        // in mSelectFields.
        mMyWordDbManager.close();

        boolean isComplete = false;

        if(mSelectFields.size() != 0){
            // The recording directory is created only when the deck has words. mkdir creates just
            // the last path segment, so the base directory must already exist.
            String recordingDir = getBaseDir(context) + "recording/";
            File dir = new File(recordingDir);
            if(!dir.exists()){
                dir.mkdir();
            }

            ArrayList<String> mFileNames = getFileNameInDrectory(getBaseDir(context) + "recording/");

            // With no listed files the loop is skipped and the result stays false.
            if(mFileNames != null && mFileNames.size() > 0){
                // fileFirstName may arrive as a full path. Stripping the recording directory
                // leaves a bare prefix comparable with the listed file names.
                String fileName = fileFirstName.replace(getBaseDir(context) + "recording/", "");
                for(int i = 0; i < mSelectFields.size(); i++){
                    // For prefix "rec_" and word_no 12, this matches "rec_12.mp3" or
                    // "rec_12._mp3".
                    String mp3Name = fileName + mSelectFields.get(i).getString(mColumns.get(0)) + ".mp3";
                    String hiddenMp3Name = fileName + mSelectFields.get(i).getString(mColumns.get(0)) + "._mp3";
                    if(mFileNames.contains(mp3Name) || mFileNames.contains(hiddenMp3Name)){
                        isComplete = true;
                        break;
                    }
                }
            }
        }

        return isComplete;
    }


}
