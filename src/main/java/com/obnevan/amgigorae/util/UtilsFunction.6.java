package com.obnevan.amgigorae.util;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;

import androidx.core.app.ActivityCompat;
import com.obnevan.amgigorae.AppConst;
import com.obnevan.amgigorae.MyMultiDexApp;
import com.obnevan.amgigorae.db.MyWordDb;
import com.obnevan.amgigorae.deckShare.FragmentShareChapterList;
import com.obnevan.amgigorae.model.Deck;
import com.obnevan.amgigorae.model.Quiz;
import com.obnevan.amgigorae.network.AppJson;
import com.obnevan.amgigorae.word.ActivityWordList;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static helpers for bookmarks, sound file lookup, sound URL refresh and display formatting.
 */
public class UtilsFunction
{
    /**
     * Applies one word's bookmark state to the bookmark table, the word table and tabletName, and
     * returns total_bookmark moved by one: down on removal, up on insert. A null context falls
     * back to the application context.
     */
    public static int setBookmark(Context context, ArrayList<Deck.PlayWord> items, int select_no, int total_bookmark, String tabletName){
        if(context == null){
            context = MyMultiDexApp.getAppContext();
        }

        MyWordDb my_word_db = new MyWordDb(context);
        my_word_db.tbReCreate_if_exist("bookmark");
        my_word_db.tbReCreate_if_exist("bookmark_index");

        int deck_no;
        // In the download and tab_download actions the deck number comes from the shared chapter
        // list instead of the word item.
        if((!ActivityWordList.sActionType.equals("download"))&&(!ActivityWordList.sActionType.equals("tab_download"))){
            deck_no = items.get(select_no).getDeckNo();
        }else{
            deck_no = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        }

        // The bookmark field already holds the state to apply: 0 deletes the bookmark row, any
        // other value inserts one. The same value is then written to the word table and to
        // tabletName, keeping all three in step.
        if(items.get(select_no).bookmark == 0){
            StringBuilder whereConditionDelete = new StringBuilder();
            // download_no, group_no, chapter_no, word_no and create_type together identify a
            // bookmark row.
            whereConditionDelete.append("download_no=").append(items.get(select_no).getDownloadNo());
            whereConditionDelete.append(" AND ").append("group_no=").append(items.get(select_no).getGroupNo());
            whereConditionDelete.append(" AND ").append("chapter_no=").append(items.get(select_no).getChapterNo());
            whereConditionDelete.append(" AND ").append("word_no=").append(items.get(select_no).getWordNo());
            whereConditionDelete.append(" AND ").append("create_type=").append(items.get(select_no).getCreateType());
            my_word_db.deleteDataFromDB("bookmark", whereConditionDelete.toString() );
            total_bookmark--;
        }else{
            HashMap<String, Object> my_word_bookmark = new HashMap<>();
            my_word_bookmark.put("group_no", items.get(select_no).getGroupNo());
            my_word_bookmark.put("download_no", items.get(select_no).getDownloadNo());
            my_word_bookmark.put("chapter_no", items.get(select_no).getChapterNo());
            my_word_bookmark.put("word_no", items.get(select_no).getWordNo());
            my_word_bookmark.put("word_name", items.get(select_no).getWordName());
            my_word_bookmark.put("word_solution", items.get(select_no).getWordSolution());
            my_word_bookmark.put("word_pronunciation", items.get(select_no).getWordPronunciation());
            my_word_bookmark.put("word_example", items.get(select_no).getWordExample());
            my_word_bookmark.put("word_example_read", items.get(select_no).getWordExampleRead());
            my_word_bookmark.put("word_image_thumbnail_url", items.get(select_no).getWordImageThumbnailUrl());
            my_word_bookmark.put("word_image_basic_url", items.get(select_no).getWordImageBasicUrl());
            my_word_bookmark.put("word_sound_url", items.get(select_no).getWordSoundUrl());
            my_word_bookmark.put("is_sdcard_sound", items.get(select_no).getIsSdcardSound());
            my_word_bookmark.put("is_right", items.get(select_no).getIsRight());
            my_word_bookmark.put("bookmark", items.get(select_no).getBookmark());
            my_word_bookmark.put("create_type", items.get(select_no).getCreateType());
            my_word_bookmark.put("language1", items.get(select_no).getLanguage1());
            my_word_bookmark.put("language2", items.get(select_no).getLanguage2());

            my_word_db.insertMyBookMark(context, my_word_bookmark, my_word_db);
            total_bookmark++;
        }

        // When deck_no is -99 the word table is left alone and only tabletName is updated.
        if(deck_no != -99){
            StringBuilder whereValWord = new StringBuilder();
            // The update string carries the SET value and the WHERE clause together, so the space
            // before "where" is required; the row is matched by deck_no, chapter_no and word_no.
            whereValWord.append("bookmark=").append(items.get(select_no).bookmark).append(" ");
            whereValWord.append("where deck_no =").append(deck_no);
            whereValWord.append(" AND ").append("chapter_no=").append(items.get(select_no).getChapterNo());
            whereValWord.append(" AND ").append("word_no=").append(items.get(select_no).getWordNo());
            my_word_db.updateDataFromDB("word", whereValWord.toString());
        }

        StringBuilder whereValWordTab = new StringBuilder();
        whereValWordTab.append("bookmark=").append(items.get(select_no).bookmark).append(" ");
        // Unlike the word table, tabletName rows are matched on the same five columns that
        // identify a bookmark row.
        whereValWordTab.append("where download_no =").append(items.get(select_no).getDownloadNo());
        whereValWordTab.append(" AND ").append("group_no=").append(items.get(select_no).getGroupNo());
        whereValWordTab.append(" AND ").append("chapter_no=").append(items.get(select_no).getChapterNo());
        whereValWordTab.append(" AND ").append("word_no=").append(items.get(select_no).getWordNo());
        whereValWordTab.append(" AND ").append("create_type=").append(items.get(select_no).getCreateType());

        my_word_db.updateDataFromDB(tabletName, whereValWordTab.toString());

        my_word_db.close();

        return  total_bookmark;
    }

    /**
     * Same flow as setBookmark for a quiz entry, without a running bookmark count.
     */
    public static void setBookmarkQuiz(Context context, ArrayList<Quiz.QuizList> quizLists, int select_no, String tabletName){
        if(context == null){
            context = MyMultiDexApp.getAppContext();
        }

        MyWordDb my_word_db = new MyWordDb(context);
        my_word_db.tbReCreate_if_exist("bookmark");
        my_word_db.tbReCreate_if_exist("bookmark_index");

        int deck_no;
        if((!ActivityWordList.sActionType.equals("download"))&&(!ActivityWordList.sActionType.equals("tab_download"))){
            deck_no = quizLists.get(select_no).getDeckNo();
        }else{
            deck_no = FragmentShareChapterList.sSelectIsMyWordDeckNo;
        }

        if(quizLists.get(select_no).getBookmark() == 0) {
            StringBuilder whereConditionDelete = new StringBuilder();
            whereConditionDelete.append("download_no=").append(quizLists.get(select_no).getDownloadNo());
            whereConditionDelete.append(" AND ").append("group_no=").append(quizLists.get(select_no).getGroupNo());
            whereConditionDelete.append(" AND ").append("chapter_no=").append(quizLists.get(select_no).getChapterNo());
            whereConditionDelete.append(" AND ").append("word_no=").append(quizLists.get(select_no).getWordNo());
            whereConditionDelete.append(" AND ").append("create_type=").append(quizLists.get(select_no).getCreateType());
            my_word_db.deleteDataFromDB("bookmark", whereConditionDelete.toString() );
        }else{
            HashMap<String, Object> my_word_bookmark = new HashMap<>();
            my_word_bookmark.put("group_no", quizLists.get(select_no).getGroupNo());
            my_word_bookmark.put("download_no", quizLists.get(select_no).getDownloadNo());
            my_word_bookmark.put("chapter_no", quizLists.get(select_no).getChapterNo());
            my_word_bookmark.put("word_no", quizLists.get(select_no).getWordNo());
            my_word_bookmark.put("word_name", quizLists.get(select_no).getWordName());
            my_word_bookmark.put("word_solution", quizLists.get(select_no).getWordSolution());
            my_word_bookmark.put("word_pronunciation", quizLists.get(select_no).getWordPronunciation());
            my_word_bookmark.put("word_example", quizLists.get(select_no).getWordExample());
            my_word_bookmark.put("word_example_read", quizLists.get(select_no).getWordExampleRead());
            my_word_bookmark.put("word_image_thumbnail_url", quizLists.get(select_no).getWordImageThumbnailUrl());
            my_word_bookmark.put("word_image_basic_url", quizLists.get(select_no).getWordImageBasicUrl());
            my_word_bookmark.put("word_sound_url", quizLists.get(select_no).getWordSoundUrl());
            my_word_bookmark.put("is_sdcard_sound", quizLists.get(select_no).getIsSdcardSound());
            my_word_bookmark.put("is_right", quizLists.get(select_no).getIsRight());
            my_word_bookmark.put("bookmark", quizLists.get(select_no).getBookmark());
            my_word_bookmark.put("create_type", quizLists.get(select_no).getCreateType());
            my_word_bookmark.put("language1", quizLists.get(select_no).getLanguage1());
            my_word_bookmark.put("language2", quizLists.get(select_no).getLanguage2());

            my_word_db.insertMyBookMark(context, my_word_bookmark, my_word_db);
        }

        if(deck_no != -99){
            StringBuilder whereValWord = new StringBuilder();
            whereValWord.append("bookmark=").append(quizLists.get(select_no).getBookmark()).append(" ");
            whereValWord.append("where deck_no =").append(deck_no);
            whereValWord.append(" AND ").append("chapter_no=").append(quizLists.get(select_no).getChapterNo());
            whereValWord.append(" AND ").append("word_no=").append(quizLists.get(select_no).getWordNo());
            my_word_db.updateDataFromDB("word", whereValWord.toString());
        }

        StringBuilder whereValWordTab = new StringBuilder();
        whereValWordTab.append("bookmark=").append(quizLists.get(select_no).getBookmark()).append(" ");
        whereValWordTab.append("where download_no =").append(quizLists.get(select_no).getDownloadNo());
        whereValWordTab.append(" AND ").append("group_no=").append(quizLists.get(select_no).getGroupNo());
        whereValWordTab.append(" AND ").append("chapter_no=").append(quizLists.get(select_no).getChapterNo());
        whereValWordTab.append(" AND ").append("word_no=").append(quizLists.get(select_no).getWordNo());
        whereValWordTab.append(" AND ").append("create_type=").append(quizLists.get(select_no).getCreateType());

        my_word_db.updateDataFromDB(tabletName, whereValWordTab.toString());

        my_word_db.close();
    }

    /**
     * Refreshes sound URLs for every deck with deck_no above 0 and returns [resultCode, errorMsg].
     * With no network it returns [-99, ""] and opens no database.
     */
    public static ArrayList<Object> MyDeckSoundUrlUpdate(Activity activity){
        Context context = null;
        if (activity instanceof Context) {
            context = activity;
        }
        if(context == null){
            context = MyMultiDexApp.getAppContext();
        }

        String errorMsg = "";
        JSONObject jsonObject = null;
        int resultCode = -1;
        ArrayList<Object> arr = new ArrayList<>();

        if(!isNetworkAvailable(context))  {
            arr.add(-99);
            arr.add(errorMsg);
            return arr;
        }

        MyWordDb my_word_db = null;

        try {
            my_word_db = new MyWordDb(context);

            my_word_db.updateSoundUrlInit();
            int    update_deck_no;
            int    update_deck_speaker_no;
            int    update_deck_download_no;
            String update_deck_create_type;
            ArrayList<String> key = new ArrayList<>();
            key.add("deck_no");
            key.add("speaker_no_select");
            key.add("download_no");
            key.add("create_type");

            StringBuilder whereVal = new StringBuilder();
            whereVal.append("deck_no>0");
            // Decks are processed most recently studied first.
            whereVal.append(" ORDER BY ").append("latest_study").append(" DESC");

            List<Bundle> deck_list_from_db = my_word_db.getDataFromDB("deck", key, whereVal.toString());
            // With no matching decks the loop is skipped and the result stays 1.
            resultCode = 1;

            if(deck_list_from_db.size() != 0)
            {
                for(int kk = 0; kk < deck_list_from_db.size(); kk++)
                {
                    update_deck_no = Integer.parseInt(deck_list_from_db.get(kk).getString(key.get(0)));
                    update_deck_speaker_no = Integer.parseInt(deck_list_from_db.get(kk).getString(key.get(1)));
                    update_deck_download_no = Integer.parseInt(deck_list_from_db.get(kk).getString(key.get(2)));
                    update_deck_create_type = deck_list_from_db.get(kk).getString(key.get(3));

                    String action;
                    // Decks whose create type getCreateTypeIncludeDB accepts request default
                    // sound; other decks need a selected speaker above 0, else no request is sent
                    // for them.
                    if(getCreateTypeIncludeDB(Integer.parseInt(update_deck_create_type)))
                    {
                        action = "basic_sound";
                    }else if(update_deck_speaker_no > 0)
                    {
                        action = "user_sound";
                    }else{
                        action = "no_sound";
                    }

                    List<Bundle> word_list = null;
                    ArrayList<String> word_key = new ArrayList<>();
                    word_key.add("_id");
                    word_key.add("word_no");
                    word_key.add("bookmark");
                    StringBuilder whereVal1 = new StringBuilder();
                    whereVal1.append("deck_no =").append(update_deck_no);
                    whereVal1.append(" ORDER BY ").append("_id").append(" ASC");
                    word_list = my_word_db.getDataFromDB("word", word_key, whereVal1.toString());

                    if(action.equals("basic_sound") || action.equals("user_sound"))
                    {
                        ArrayList<Deck.WordBookMark> updateWordBookmark = new ArrayList<>();
                        StringBuilder word_no_list = new StringBuilder();
                        String word_no = "";
                        for (int k = 0; k < word_list.size(); k++)
                        {
                            word_no = word_list.get(k).getString(word_key.get(1));
                            // Each word's bookmark value is paired with its word_no and handed to
                            // updateWordSoundUrl along with the new URLs.
                            updateWordBookmark.add(new Deck.WordBookMark(word_no, Integer.parseInt(word_list.get(k).getString(word_key.get(2)))));
                            // Builds a comma list with no trailing comma, e.g. words 3, 7 and 12
                            // give "3,7,12".
                            if(word_no_list.length() == 0)
                                word_no_list.append(word_no);
                            else
                                word_no_list.append(",").append(word_no);
                        }

                        ArrayList<String> param_key = new ArrayList<>();
                        ArrayList<Object> value = new ArrayList<>();

                        if(action.equals("basic_sound"))
                        {
                            value.add("default_sound_download");
                            param_key.add("action");

                            // Default sound is requested with deck_no "0"; the user_sound branch
                            // sends the deck's download_no as deck_no, plus speaker_no.
                            value.add(Integer.toString(0));
                            param_key.add("deck_no");

                            value.add(word_no_list.toString());
                            param_key.add("word_no_list");
                        }else if(action.equals("user_sound"))
                        {
                            value.add("sound_download");
                            param_key.add("action");

                            value.add(Integer.toString(update_deck_download_no));
                            param_key.add("deck_no");

                            value.add(word_no_list.toString());
                            param_key.add("word_no_list");

                            value.add(Integer.toString(update_deck_speaker_no));
                            param_key.add("speaker_no");
                        }

                        AppJson appJson = new AppJson("http://api.example/do.php/", param_key, value, 5000, 10*1000);
                        jsonObject = appJson.getJSONObject();
                        // Only status "1" is handled as success; anything else is turned into a
                        // result code and message by network_status_0.
                        if(jsonObject.getString("status").equals("1"))
                        {
                            JSONArray sound_file_list = jsonObject.getJSONObject("response").getJSONArray("sound_file_list");
                            HashMap<String, String> updateWordIdBasicSound = new HashMap<>();
                            JSONObject json = null;
                            for (int k = 0; k < sound_file_list.length(); k++)
                            {
                                json = sound_file_list.getJSONObject(k);
                                // Keyed by word_no; if the response repeats a word_no, the later
                                // URL wins.
                                updateWordIdBasicSound.put(json.getString("word_no"), json.getString("word_sound_url"));
                            }
                            // resultCode is overwritten for each deck, so the returned value
                            // reflects the last deck processed.
                            resultCode = my_word_db.updateWordSoundUrl(update_deck_no, update_deck_download_no, updateWordIdBasicSound, updateWordBookmark);
                        }else {
                            ArrayList<Object> arrayList = network_status_0(context, jsonObject);
                            resultCode = (Integer) arrayList.get(0);
                            errorMsg = (String) arrayList.get(1);
                        }
                    }else{
                        resultCode = 1;
                    }
                }
            }
        }catch(JSONException je) {
            resultCode =  httpJsonException(activity.getClass().getSimpleName(), je.toString());
        }catch(Exception e) {
            resultCode =  httpException(activity.getClass().getSimpleName(), e.toString(), jsonObject);
        }finally {
            // Closes the database whether the loop finished or threw.
            if(my_word_db != null) my_word_db.close();
        }

        arr.add(resultCode);
        arr.add(errorMsg);

        return arr;
    }

    /**
     * Looks for a local sound file and returns its path with is_sdcard_sound "1". If no file is
     * found, the passed word_sound_url and is_sdcard_sound come back unchanged.
     */
    public static HashMap<String, String> getSoundUrl(boolean is_my_voice, int get_speaker_no, int word_no, String first_name_myvoice, String first_name_sound, String word_sound_url, int is_sdcard_sound){
        String file_name_sound = "";
        // Own recording first, then the speaker's file; within each, ".mp3" is preferred over
        // "._mp3". With prefix "/s/a_" and word 12 the checks are "/s/a_12.mp3", then
        // "/s/a_12._mp3".
        if(is_my_voice)
        {
            file_name_sound = first_name_myvoice + word_no + ".mp3";
            String file_name_sound_temp = first_name_myvoice + word_no + "._mp3";
            File sound_file = new File(file_name_sound);
            if(!sound_file.exists())
            {
                sound_file = new File(file_name_sound_temp);
                if(sound_file.exists())
                {
                    word_sound_url = file_name_sound_temp;
                    is_sdcard_sound = 1;
                }else if(get_speaker_no != 0)
                {
                    file_name_sound = first_name_sound + word_no + ".mp3";
                    file_name_sound_temp = first_name_sound + word_no + "._mp3";
                    sound_file = new File(file_name_sound);
                    if(!sound_file.exists())
                    {
                        sound_file = new File(file_name_sound_temp);
                        if(sound_file.exists())
                        {
                            word_sound_url = file_name_sound_temp;
                            is_sdcard_sound = 1;
                        }
                    }else{
                        word_sound_url = file_name_sound;
                        is_sdcard_sound = 1;
                    }
                }
            }else{
                word_sound_url = file_name_sound;
                is_sdcard_sound = 1;
            }
        }else{
            if(get_speaker_no != 0)
            {
                file_name_sound = first_name_sound + word_no + ".mp3";
                String file_name_sound_temp = first_name_sound + word_no + "._mp3";
                File sound_file = new File(file_name_sound);
                if(!sound_file.exists())
                {
                    sound_file = new File(file_name_sound_temp);
                    if(sound_file.exists())
                    {
                        word_sound_url = file_name_sound_temp;
                        is_sdcard_sound = 1;
                    }
                }else{
                    word_sound_url = file_name_sound;
                    is_sdcard_sound = 1;
                }
            }
        }
        // Both values are stored as strings, so callers must parse is_sdcard_sound.
        HashMap<String, String> arr = new HashMap<>();
        arr.put("word_sound_url", word_sound_url);
        arr.put("is_sdcard_sound", Integer.toString(is_sdcard_sound));

        return arr;
    }

    /**
     * Builds the file name prefixes that getSoundUrl needs from the selection held in AppConst.
     * Every value in the returned map is a string, including is_my_voice ("true"/"false").
     */
    public static HashMap<String, String> getSoundPathInit(Context context, int select_speraker_no)
    {
        if(context == null){
            context = MyMultiDexApp.getAppContext();
        }

        String first_name_myvoice = "";
        int get_speaker_no = select_speraker_no;
        boolean is_my_voice = false;

        // -88 selects the user's own recordings, with the first listed speaker as fallback
        if(get_speaker_no == -88)
        {
            // The recording prefix is built with speaker 0; the sound prefix below uses the
            // resolved speaker.
            first_name_myvoice = getFileSaveName(context, "recording"
                    , AppConst.select_create_type
                    , AppConst.select_group_no, AppConst.select_download_no, 0);
            is_my_voice = true;

            if(AppConst.select_speaker_no_all.length() == 0)//강제로 speaker_no 를 만들어 줌
                get_speaker_no = 0;
            else
            {
                // Takes the first entry of a comma list, e.g. "5,8" gives 5. A non-numeric entry
                // throws NumberFormatException.
                int bb = AppConst.select_speaker_no_all.indexOf(",");
                if(bb == -1)
                    get_speaker_no = Integer.parseInt(AppConst.select_speaker_no_all);
                else
                    get_speaker_no = Integer.parseInt(AppConst.select_speaker_no_all.substring(0, bb));
            }
        }

        // The sound prefix is always built, so it is available as the fallback for own recordings.
        String first_name_sound = getFileSaveName(context, "sound"
                , AppConst.select_create_type
                , AppConst.select_group_no, AppConst.select_download_no, get_speaker_no);

        HashMap<String, String> arr = new HashMap<>();
        arr.put("is_my_voice", Boolean.toString(is_my_voice));
        arr.put("get_speaker_no", Integer.toString(get_speaker_no));
        arr.put("first_name_myvoice", first_name_myvoice);
        arr.put("first_name_sound", first_name_sound);

        return arr;
    }

    public static void exitApp(Activity activity){
        // Finishes this activity and the ones below it in the task that share its affinity.
        ActivityCompat.finishAffinity(activity);
    }

    public static Spanned fromHtml(String html){
        Spanned result;
        // The flags overload of Html.fromHtml exists only from API 24; FROM_HTML_MODE_LEGACY
        // matches the older single-argument output.
        if (Build.VERSION.SDK_INT < 24) {
            result = Html.fromHtml(html);
        }else {
            result = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        }
        return result;
    }

    /**
     * Formats milliseconds as [h:]mm:ss, truncating leftover milliseconds. The hour appears only
     * when above 0 and is not padded: 3725000 gives "1:02:05" and 65000 gives "01:05".
     */
    public static String playTimeCal(int playTime)
    {
        String playingTime = "";
        playTime = playTime / 1000;
        int playSec = playTime % 60;
        playTime = playTime / 60;
        int playMin = playTime % 60;
        int playHour = playTime / 60;
        if(playHour > 0)
            playingTime = Integer.toString(playHour) + ":";

        if(playMin < 10)
        {
            if(playSec < 10)
                playingTime += "0" + Integer.toString(playMin) + ":0" + Integer.toString(playSec);
            else
                playingTime += "0" + Integer.toString(playMin) + ":" + Integer.toString(playSec);
        }else
        {
            if(playSec < 10)
                playingTime += Integer.toString(playMin) + ":0" + Integer.toString(playSec);
            else
                playingTime += Integer.toString(playMin) + ":" + Integer.toString(playSec);
        }
        return playingTime;
    }
}
