/*
 * Groups the app's deck, chapter, word, series, speaker and schedule records as static nested
 * classes of Deck. Each is a plain holder that takes every value through one constructor and hands
 * it back through getters. No class here computes, validates or converts anything: each
 * constructor copies its arguments into same-named fields, so nulls, empty strings and negative
 * numbers are stored as given. A few classes add setters for fields that can change after
 * creation, and WordExcelOutput, PlayWord and Word also expose public fields that any code can
 * write directly. The nested classes share no state and never reference one another; only Chapter
 * uses the imported ArrayList and HashMap.
 */
package com.obnevan.amgigorae.model;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 덱관련 모델
 */
public class Deck {
    /**
     * Holds one word with its id, word number, texts and a recording flag. isRecording is the only
     * field with a setter, so the word texts stay as constructed while the flag can be flipped in
     * place on the same object.
     */
    public static class RecordingWord {
        private int id;
        private int wordNo;
        private String wordName;
        private String wordSolution;
        private String wordPronunciation;
        private String wordExample;
        private String wordExampleRead;
        /**
         * The accessor pair getIsRecording/setIsRecording names this property isRecording, so
         * tools that derive property names from getters and setters see that name, not recording.
         */
        private boolean isRecording;

        /**
         * Stores each argument unchanged, with no null or range checks. The two ints come first,
         * then five strings in the order name, solution, pronunciation, example, example read.
         * Swapping two string arguments still compiles and quietly stores texts in the wrong
         * fields.
         */
        public RecordingWord(int _id, int _wordNo, String _wordName
                , String _wordSolution, String _wordPronunciation, String _wordExample, String _wordExampleRead, boolean _isRecording) {
            this.id = _id;
            this.wordNo = _wordNo;
            this.wordName = _wordName;
            this.wordSolution = _wordSolution;      //답
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;        //예문
            this.wordExampleRead = _wordExampleRead;
            this.isRecording = _isRecording;
        }

        public int getId() { return this.id; }
        public int getWordNo() { return this.wordNo; }
        public String getWordName() { return this.wordName; }
        public String getWordSolution() { return this.wordSolution; }
        public String getWordPronunciation() { return this.wordPronunciation; }
        public String getWordExample() { return this.wordExample; }
        public String getWordExampleRead() { return this.wordExampleRead; }
        public boolean getIsRecording() { return this.isRecording; }

        /**
         * Mutates this instance, so every list or view holding the same object sees the new flag
         * at once.
         */
        public void setIsRecording(boolean isRecording) { this.isRecording = isRecording; }
    }

    /**
     * Read-only record of one word together with its deck and chapter, each as a number and a
     * name, plus three URL strings for a thumbnail image, a basic image and a sound. With no
     * setters, a changed value needs a new instance.
     */
    public static class SearchMyWord {
        private int deckNo;
        private String deckName;
        private int chapterNo;
        private String chapterName;
        private int wordNo;
        private String wordName;
        private String wordSolution;
        private String wordPronunciation;
        private String wordExample;
        private String wordExampleRead;
        private String wordImageThumbnailUrl;
        private String wordImageBasicUrl;
        private String wordSoundUrl;

        /**
         * Thirteen positional arguments, nine of them strings. The order is deck, chapter, word
         * number, the five word texts, then the thumbnail, basic image and sound URLs. Nothing
         * checks that a URL argument is well formed.
         */
        public SearchMyWord(int _deckNo, String _deckName, int _chapterNo, String _chapterName
                , int _wordNo, String _wordName, String _wordSolution, String _wordPronunciation
                , String _wordExample, String _wordExampleRead, String _wordImageThumbnailUrl
                , String _wordImageBasicUrl, String _wordSoundUrl) {

            this.deckNo = _deckNo;
            this.deckName = _deckName;
            this.chapterNo = _chapterNo;
            this.chapterName = _chapterName;
            this.wordNo = _wordNo;
            this.wordName = _wordName;      //앞면
            this.wordSolution = _wordSolution;      //답
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;        //예문
            this.wordExampleRead = _wordExampleRead;
            this.wordImageThumbnailUrl = _wordImageThumbnailUrl;
            this.wordImageBasicUrl = _wordImageBasicUrl;
            this.wordSoundUrl = _wordSoundUrl;
        }

        public int getDeckNo() { return this.deckNo; }
        public String getDeckName() { return this.deckName; }
        public int getChapterNo() { return this.chapterNo; }
        public String getChapterName() { return this.chapterName; }
        public int getWordNo() { return this.wordNo; }
        public String getWordName() { return this.wordName; }
        public String getWordSolution() { return this.wordSolution; }
        public String getWordPronunciation() { return this.wordPronunciation; }
        public String getWordExample() { return this.wordExample; }
        public String getWordExampleRead() { return this.wordExampleRead; }
        public String getWordImageThumbnailUrl() { return this.wordImageThumbnailUrl; }
        public String getWordImageBasicUrl() { return this.wordImageBasicUrl; }
        public String getWordSoundUrl() { return this.wordSoundUrl; }
    }

    //내 단어들 만들기 등록시 기본 데이터(Input)
    public static class InputWordList {
        /**
         * id and wordNo are fixed at construction, while the five texts and isDelete each have a
         * setter. Callers can therefore edit the texts and mark the entry deleted on the same
         * object while id and wordNo keep identifying it.
         */
        private int id;
        private int wordNo;
        private String wordName;
        private String wordSolution;
        private String wordPronunciation;
        private String wordExample;
        private String wordExampleRead;
        /**
         * Only a mark: nothing in this class removes the entry or clears its texts when the flag
         * is set.
         */
        private boolean isDelete;

        /**
         * The argument order mirrors RecordingWord's, except that the trailing boolean is the
         * delete mark rather than a recording flag. Code that converts between the two must not
         * pass one flag for the other.
         */
        public InputWordList(int _id, int _wordNo, String _wordName
                , String _wordSolution, String _wordPronunciation, String _wordExample, String _wordExampleRead
                , boolean _isDelete) {

            this.id = _id;
            this.wordNo = _wordNo;
            this.wordName = _wordName;      //앞면
            this.wordSolution = _wordSolution;      //답
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;        //예문
            this.wordExampleRead = _wordExampleRead;
            this.isDelete = _isDelete;
        }

        public int getId() { return this.id; }
        public int getWordNo() { return this.wordNo; }
        public String getWordName() { return this.wordName; }
        public String getWordSolution() { return this.wordSolution; }
        public String getWordPronunciation() { return this.wordPronunciation; }
        public String getWordExample() { return this.wordExample; }
        public String getWordExampleRead() { return this.wordExampleRead; }
        public boolean getIsDelete() { return this.isDelete; }

        /**
         * Setters replace fields without checks; passing null stores null, and later getters
         * return it as is.
         */
        public void setWordName(String wordName) { this.wordName = wordName; }
        public void setWordSolution(String wordSolution) { this.wordSolution = wordSolution; }
        public void setWordPronunciation(String wordPronunciation) { this.wordPronunciation = wordPronunciation; }
        public void setWordExample(String wordExample) { this.wordExample = wordExample; }
        public void setWordExampleRead(String wordExampleRead) { this.wordExampleRead = wordExampleRead; }
        public void setIsDelete(boolean isDelete) { this.isDelete = isDelete; }
    }

    //엑셀 불러오기 Word 기본 데이터
    public static class ExcelWord {
        /**
         * deckNo, chapterNo and wordNo place the word. The class holds only numbers and texts,
         * with no ids or media URLs, and has no setters.
         */
        private int deckNo;
        private int chapterNo;
        private int wordNo;
        private String wordName;
        private String wordSolution;
        private String wordPronunciation;
        private String wordExample;
        private String wordExampleRead;

        /**
         * Three ints then five strings. The ints go deck, chapter, word, and since all three are
         * int, mixing them up compiles without error.
         */
        public ExcelWord(int _deckNo, int _chapterNo, int _wordNo
                , String _wordName, String _wordSolution, String _wordPronunciation, String _wordExample, String _wordExampleRead) {

            this.deckNo = _deckNo;
            this.chapterNo = _chapterNo;
            this.wordNo = _wordNo;
            this.wordName = _wordName;
            this.wordSolution = _wordSolution;  //답
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;
            this.wordExampleRead = _wordExampleRead;
        }

        public int getDeckNo() { return this.deckNo; }
        public int getChapterNo() { return this.chapterNo; }
        public int getWordNo() { return this.wordNo; }
        public String getWordName() { return this.wordName; }
        public String getWordSolution() { return this.wordSolution; }
        public String getWordPronunciation() { return this.wordPronunciation; }
        public String getWordExample() { return this.wordExample; }
        public String getWordExampleRead() { return this.wordExampleRead; }
    }

    //엑셀 불러오기 Chapter 기본 데이터
    public static class ExcelChapter {
        /**
         * Pairs a chapter number and name with its deck number. deckNo and chapterNo are the only
         * values it shares with ExcelWord, which carries fields of the same names.
         */
        private int deckNo;
        private int chapterNo;
        private String chapterName;

        /**
         * Stores the three values unchanged; a null chapter name stays null.
         */
        public ExcelChapter(int _deckNo, int _chapterNo, String _chapterName) {
            this.deckNo = _deckNo;
            this.chapterNo = _chapterNo;
            this.chapterName = _chapterName;
        }

        public int getDeckNo() { return this.deckNo; }
        public int getChapterNo() { return this.chapterNo; }
        public String getChapterName() { return this.chapterName; }
    }

    //단어 검색
    public static class SearchWord {
        /**
         * Unlike SearchMyWord, this carries no deck or chapter fields but adds wordPremiumContent
         * and a select flag, which is the only field with a setter.
         */
        private int wordNo;
        private String wordName;
        private String wordSolution;
        private String wordPronunciation;
        private String wordExample;
        private String wordExampleRead;
        private String wordPremiumContent;
        private String wordImageThumbnailUrl;
        private String wordImageBasicUrl;
        private String wordSoundUrl;
        /**
         * Starts as the constructor's last argument and is toggled through setSelect; getSelect
         * returns the latest value on this same object.
         */
        private boolean select;

        /**
         * Eleven arguments: the three URL strings come after the premium content string, and the
         * final boolean fills select. None are checked.
         */
        public SearchWord(int _wordNo, String _wordName, String _wordSolution
                , String _wordPronunciation, String _wordExample, String _wordExampleRead, String _wordPremiumContent
                , String _wordImageThumbnailUrl, String _wordImageBasicUrl, String _wordSoundUrl, boolean _select) {

            this.wordNo = _wordNo;
            this.wordName = _wordName;      //앞면
            this.wordSolution = _wordSolution;      //답
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;        //예문
            this.wordExampleRead = _wordExampleRead;
            this.wordPremiumContent = _wordPremiumContent;
            this.wordImageThumbnailUrl = _wordImageThumbnailUrl;
            this.wordImageBasicUrl = _wordImageBasicUrl;
            this.wordSoundUrl = _wordSoundUrl;
            this.select = _select;
        }

        //검색얻은 모든 데이터들
        public int getWordNo() { return this.wordNo; }
        public String getWordName() { return this.wordName; }
        public String getWordSolution() { return this.wordSolution; }
        public String getWordPronunciation() { return this.wordPronunciation; }
        public String getWordExample() { return this.wordExample; }
        public String getWordExampleRead() { return this.wordExampleRead; }
        public String getWordPremiumContent() { return this.wordPremiumContent; }
        public String getWordImageThumbnailUrl() { return this.wordImageThumbnailUrl; }
        public String getWordImageBasicUrl() { return this.wordImageBasicUrl; }
        public String getWordSoundUrl() { return this.wordSoundUrl; }
        public boolean getSelect() { return this.select; }

        public void setSelect(boolean select) { this.select = select; }
    }

    //덱 리스트 팝업
    public static class DeckListPop {
        /**
         * All six fields are set once in the constructor and none has a setter, so the recording
         * state here is a snapshot taken when the instance is built.
         */
        private int deckNo;
        private String deckName;
        private int createType;     //생성타입
        private int deckDownloadNo;
        private boolean isRecording;
        /**
         * Stored independently of isRecording: the constructor does not require it to be non-null
         * when isRecording is true, or null when it is false.
         */
        private String recordingFirstName;      //첫번째 녹음정보

        /**
         * The order is deck number, name, createType, download number, then the recording flag and
         * the first recording name. The three ints compile in each other's place.
         */
        public DeckListPop(int _deckNo, String _deckName, int _createType, int _deckDownloadNo, boolean _isRecording, String _recordingFirstName) {
            this.deckNo = _deckNo;
            this.deckName = _deckName;
            this.createType = _createType;
            this.deckDownloadNo = _deckDownloadNo;
            this.isRecording = _isRecording;
            this.recordingFirstName = _recordingFirstName;
        }

        public int getDeckNo() { return this.deckNo; }
        public String getDeckName() { return this.deckName; }
        public int getCreateType() { return this.createType; }
        public int getDeckDownloadNo() { return this.deckDownloadNo; }
        public boolean getIsRecording() { return this.isRecording; }
        public String getRecordingFirstName() { return this.recordingFirstName; }
    }

    /**
     * Smallest deck record here: a deck number and a thumbnail URL, both fixed at construction.
     */
    public static class DeckTopList {
        private int deckNo;
        private String deckThumbnailImageUrl;

        public DeckTopList(int _deckNo, String _deckThumbnailImageUrl) {
            this.deckNo = _deckNo;
            this.deckThumbnailImageUrl = _deckThumbnailImageUrl;
        }

        public int getDeckNo() { return this.deckNo; }
        public String getDeckThumbnailImageUrl() { return this.deckThumbnailImageUrl; }
    }

    /**
     * Despite the plural-sounding name, each instance holds a single number-and-name pair, so
     * several series need a list of instances.
     */
    public static class SeriesNameList {
        private int seriesNo;
        private String seriesName;

        public SeriesNameList(int _seriesNo, String _seriesName) {
            this.seriesNo = _seriesNo;
            this.seriesName = _seriesName;
        }

        public int getSeriesNo() { return this.seriesNo; }
        public String getSeriesName() { return this.seriesName; }
    }

    /**
     * The widest deck record: identity and thumbnail, series images and colour strings, counts and
     * user numbers. Only newDeck, deckViewCount and deckSelect can change after construction.
     */
    public static class DeckList {
        private int deckNo;
        private String deckName;
        private String deckThumbnailImageUrl;
        private String seriesBlurImageUrl;
        private String seriesBottomBlurImageUrl;
        /**
         * A plain int with a setter. setDeckViewCount replaces the count rather than adding to it,
         * so a caller adding views must read, add and write back itself.
         */
        private int deckViewCount;
        private boolean newDeck;
        private int deckSeriesNo;
        private String deckSeriesTitle;
        /**
         * Colour values are kept as strings exactly as passed. Nothing parses them here, so a
         * malformed value only shows up where a caller converts it.
         */
        private String deckSeriesTitleColor;
        private String deckSeriesBackgroundColor;
        private String deckSeriesBackgroundColorBottom;
        private String deckSeriesDeckBackColor;
        private String deckSeriesSponsorImageUrl;
        /**
         * uploadUserNo and speakerNo are adjacent ints in the constructor, so their order must be
         * kept when calling it.
         */
        private int uploadUserNo;
        private int speakerNo;
        private boolean deckSelect;
        private int deckCreateType;     //생성타입

        /**
         * Eighteen positional arguments: six ints, two booleans and ten strings. The six strings
         * from the series title to the sponsor image URL run back to back, so a shifted argument
         * there compiles and lands in the wrong field.
         */
        public DeckList(int _deckNo, String _deckName, String _deckThumbnailImageUrl
                , String _seriesBlurImageUrl, String _seriesBottomBlurImageUrl, int _deckViewCount, boolean _newDeck
                , int _deckSeriesNo, String _deckSeriesTitle, String _deckSeriesTitleColor, String _deckSeriesBackgroundColor
                , String _deckSeriesBackgroundColorBottom, String _deckSeriesDeckBackColor, String _deckSeriesSponsorImageUrl
                , int _uploadUserNo, int _speakerNo, boolean _deckSelect, int _deckCreateType) {

            this.deckNo = _deckNo;
            this.deckName = _deckName;
            this.deckThumbnailImageUrl = _deckThumbnailImageUrl;
            this.seriesBlurImageUrl = _seriesBlurImageUrl;
            this.seriesBottomBlurImageUrl = _seriesBottomBlurImageUrl;
            this.deckViewCount = _deckViewCount;
            this.newDeck = _newDeck;
            this.deckSeriesNo = _deckSeriesNo;
            this.deckSeriesTitle = _deckSeriesTitle;
            this.deckSeriesTitleColor = _deckSeriesTitleColor;
            this.deckSeriesBackgroundColor = _deckSeriesBackgroundColor;
            this.deckSeriesBackgroundColorBottom = _deckSeriesBackgroundColorBottom;
            this.deckSeriesDeckBackColor = _deckSeriesDeckBackColor;
            this.deckSeriesSponsorImageUrl = _deckSeriesSponsorImageUrl;
            this.uploadUserNo = _uploadUserNo;
            this.speakerNo = _speakerNo;
            this.deckSelect = _deckSelect;
            this.deckCreateType = _deckCreateType;
        }

        public int getDeckNo() { return this.deckNo; }
        public String getDeckName() { return this.deckName; }
        public String getDeckThumbnailImageUrl() { return this.deckThumbnailImageUrl; }
        public String getSeriesBlurImageUrl() { return this.seriesBlurImageUrl; }
        public String getSeriesBottomBlurImageUrl() { return this.seriesBottomBlurImageUrl; }
        public int getDeckViewCount() { return this.deckViewCount; }
        public boolean getNewDeck() { return this.newDeck; }
        public int getDeckSeriesNo() { return this.deckSeriesNo; }
        public String getDeckSeriesTitle() { return this.deckSeriesTitle; }
        public String getDeckSeriesTitleColor() { return this.deckSeriesTitleColor; }
        public String getDeckSeriesBackgroundColor() { return this.deckSeriesBackgroundColor; }
        public String getDeckSeriesBackgroundColorBottom() { return this.deckSeriesBackgroundColorBottom; }
        public String getDeckSeriesDeckBackColor() { return this.deckSeriesDeckBackColor; }
        public String getDeckSeriesSponsorImageUrl() { return this.deckSeriesSponsorImageUrl; }
        public int getUploadUserNo() { return this.uploadUserNo; }
        public int getSpeakerNo() { return this.speakerNo; }
        public boolean getDeckSelect() { return this.deckSelect; }
        public int getDeckCreateType() { return this.deckCreateType; }

        /**
         * newDeck is a boolean here, while MyDeck keeps its newDeck as an int, so moving the value
         * between the two needs an explicit conversion.
         */
        public void setNewDeck(boolean newDeck) { this.newDeck = newDeck; }
        public void setDeckViewCount(int deckViewCount) { this.deckViewCount = deckViewCount; }
        public void setDeckSelect(boolean deckSelect) { this.deckSelect = deckSelect; }
    }

    /**
     * Four ints with no setters. isSponsor is an int rather than a boolean, so whatever values
     * callers use for it are stored and returned unchanged.
     */
    public static class DeckHomeSelect {
        private int id;
        private int seriesNo;
        private int deckNo;
        private int isSponsor;

        /**
         * The order is id, seriesNo, deckNo, isSponsor; since all four are int, any of them
         * compiles in another's place.
         */
        public DeckHomeSelect(int _id, int _seriesNo, int _deckNo, int _isSponsor) {
            this.id = _id;
            this.seriesNo = _seriesNo;
            this.deckNo = _deckNo;
            this.isSponsor = _isSponsor;
        }

        public int getId() { return this.id; }
        public int getSeriesNo() { return this.seriesNo; }
        public int getDeckNo() { return this.deckNo; }
        public int getIsSponsor() { return this.isSponsor; }
    }

    /**
     * Pairs a rankName string with a sortParam string. Both are fixed at construction, and nothing
     * here checks sortParam against any set of values.
     */
    public static class DeckSort {
        private String rankName;
        private String sortParam;

        public DeckSort(String _rankName, String _sortParam) {
            this.rankName = _rankName;
            this.sortParam = _sortParam;
        }

        public String getRankName() { return this.rankName; }
        public String getSortParam() { return this.sortParam; }
    }

    /**
     * Holds userNo as a String, unlike the int user numbers in Speaker and DeckList, so comparing
     * them needs a conversion first.
     */
    public static class HardInfo {
        private String userNo;
        private String msg;

        /**
         * Stores both strings unchanged; a null msg is returned as null.
         */
        public HardInfo(String _userNo, String _msg) {
            this.userNo = _userNo;
            this.msg = _msg;
        }

        public String getUserNo() { return this.userNo; }
        public String getMsg() { return this.msg; }
    }

    /**
     * Every date-like field is a String, so no date parsing or validation happens here. studyDay
     * is the only field with a setter; isToday and isRealDate stay as constructed.
     */
    public static class HardDate {
        private String date;
        private String day;
        private String studyDay;
        private String state;
        private String playDate;
        private boolean isToday;
        private boolean isRealDate;

        /**
         * Five strings then two booleans. The strings go date, day, studyDay, state, playDate; the
         * booleans go isToday then isRealDate. All are stored without checks.
         */
        public HardDate(String _date, String _day, String _studyDay, String _state, String _playDate, boolean _isToday, boolean _isRealDate) {
            this.date = _date;
            this.day = _day;
            this.studyDay = _studyDay;
            this.state = _state;
            this.playDate = _playDate;
            this.isToday = _isToday;
            this.isRealDate = _isRealDate;
        }

        public String getDate() { return this.date; }
        public String getDay() { return this.day; }
        public String getStudyDay() { return this.studyDay; }
        public String getState() { return this.state; }
        public String getPlayDate() { return this.playDate; }
        public boolean getIsToday() { return this.isToday; }
        public boolean getIsRealDate() { return this.isRealDate; }

        public void setStudyDay(String studyDay) { this.studyDay = studyDay; }
    }

    /**
     * hardNo is a String, while deckNo, time and wordCount are ints. Dates, progress and alarm
     * parts are all strings, so ordering or arithmetic on them requires the caller to parse them.
     */
    public static class HardList {
        private String hardNo;
        private String hardName;
        private int deckNo;
        private String deckName;
        private int time;
        private int wordCount;
        private String day;
        private String progress;
        private String sdate;
        private String edate;
        private String realEdate;
        private String studyDay;
        private String today;
        private String todayState;
        /**
         * isAlarm is a String, not a boolean, and is stored and returned exactly as set.
         * alarmHour, alarmMin and alarmAmPM are likewise free strings that setters replace one at
         * a time, so a caller updating the alarm must call each setter it needs.
         */
        private String isAlarm;
        private String alarmHour;
        private String alarmMin;
        private String alarmAmPM;
        private String remindEndDay;

        /**
         * Nineteen positional arguments: sixteen strings and three ints. The twelve strings from
         * day to remindEndDay run back to back, so shifting one by a position compiles without
         * error.
         */
        public HardList(String _hardNo, String _hardName, int _deckNo, String _deckName, int _time, int _wordCount
            , String _day, String _progress, String _sdate, String _edate, String _realEdate, String _studyDay
            , String _today, String _todayState, String _isAlarm, String _alarmHour, String _alarmMin, String _alarmAmPM, String _remindEndDay) {
            this.hardNo = _hardNo;
            this.hardName = _hardName;
            this.deckNo = _deckNo;
            this.deckName = _deckName;
            this.time = _time;
            this.wordCount = _wordCount;
            this.day = _day;
            this.progress = _progress;
            this.sdate = _sdate;
            this.edate = _edate;
            this.realEdate = _realEdate;
            this.studyDay = _studyDay;
            this.today = _today;
            this.todayState = _todayState;
            this.isAlarm = _isAlarm;
            this.alarmHour = _alarmHour;
            this.alarmMin = _alarmMin;
            this.alarmAmPM = _alarmAmPM;
            this.remindEndDay = _remindEndDay;
        }

        public String getHardNo() { return this.hardNo; }
        public String getHardName() { return this.hardName; }
        public int getDeckNo() { return this.deckNo; }
        public String getDeckName() { return this.deckName; }
        public int getTime() { return this.time; }
        public int getWordCount() { return this.wordCount; }
        public String getDay() { return this.day; }
        public String getProgress() { return this.progress; }
        public String getSdate() { return this.sdate; }
        public String getEdate() { return this.edate; }
        public String getRealEdate() { return this.realEdate; }
        public String getStudyDay() { return this.studyDay; }
        public String getToday() { return this.today; }
        public String getTodayState() { return this.todayState; }
        public String getIsAlarm() { return this.isAlarm; }
        public String getAlarmHour() { return this.alarmHour; }
        public String getAlarmMin() { return this.alarmMin; }
        public String getAlarmAmPM() { return this.alarmAmPM; }
        public String getRemindEndDay() { return this.remindEndDay; }

        /**
         * hardName and the four alarm fields are the only ones with setters; progress, dates and
         * today's state keep their constructor values.
         */
        public void setHardName(String hardName) { this.hardName = hardName; }
        public void setIsAlarm(String isAlarm) { this.isAlarm = isAlarm; }
        public void setAlarmHour(String alarmHour) { this.alarmHour = alarmHour; }
        public void setAlarmMin(String alarmMin) { this.alarmMin = alarmMin; }
        public void setAlarmAmPM(String alarmAmPM) { this.alarmAmPM = alarmAmPM; }
    }

    /**
     * Fields are public as well as having getters, so any code can change them directly; the
     * getters only read the same fields. This record carries a chapterName string instead of a
     * chapter number.
     */
    public static class WordExcelOutput {
        public int wordNo;
        public String chapterName;
        public String wordName;
        public String wordSolution;
        public String wordPronunciation;
        public String wordExample;
        public String wordExampleRead;

        /**
         * wordNo comes first, then chapterName, then the five word texts in the same order as the
         * other word records here.
         */
        public WordExcelOutput(int _wordNo, String _chapterName, String _wordName
                , String _wordSolution, String _wordPronunciation, String _wordExample, String _wordExampleRead) {

            this.wordNo = _wordNo;
            this.chapterName = _chapterName;
            this.wordName = _wordName;
            this.wordSolution = _wordSolution;      //답
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;        //예문
            this.wordExampleRead = _wordExampleRead;
        }

        public int getWordNo() { return this.wordNo; }
        public String getChapterName() { return this.chapterName; }
        public String getWordName() { return this.wordName; }
        public String getWordSolution() { return this.wordSolution; }
        public String getWordPronunciation() { return this.wordPronunciation; }
        public String getWordExample() { return this.wordExample; }
        public String getWordExampleRead() { return this.wordExampleRead; }
    }

    /**
     * Private id, chapterNo and chapterName with no setters, unlike WordExcelOutput beside it,
     * whose fields are public.
     */
    public static class ChapterExcelOutput {
        private int id;
        private int chapterNo;
        private String chapterName;

        /**
         * Three arguments stored unchanged; id and chapterNo are both int, so swapping them
         * compiles.
         */
        public ChapterExcelOutput(int _id, int _chapterNo, String _chapterName) {
            this.id = _id;
            this.chapterNo = _chapterNo;
            this.chapterName = _chapterName;
        }

        public int getId() { return this.id; }
        public int getChapterNo() { return this.chapterNo; }
        public String getChapterName() { return this.chapterName; }
    }

    /**
     * Every field is public and there are no setters, so changes happen by assigning fields
     * directly. is_card_front, is_drawing and is_drawing_text have no getters at all and are
     * reachable only that way.
     */
    public static class PlayWord {
        public int id;        //sqlite ID
        public int deckNo;
        public int chapterNo;
        public int wordNo;
        public String wordName;
        public String wordSolution;
        public String wordPronunciation;
        public String wordExample;
        public String wordExampleRead;
        public String wordPremiumContent;
        public String wordImageThumbnailUrl;
        public String wordImageBasicUrl;
        public String wordSoundUrl;
        /**
         * isSdcardSound and isRight are ints, not booleans, and are stored unchanged.
         */
        public int isSdcardSound;
        /**
         * speakerNoAll holds all speakers as one string and speakerNoSelect holds a single int;
         * nothing here checks that the selected number appears in that string.
         */
        public String speakerNoAll;     //레코딩 목소리 목록
        public int speakerNoSelect;     //선택한 레코딩 목소리
        public int isRight;
        public int bookmark;     //난이도, 북마크
        public int groupNo;
        public int downloadNo;
        public int language1;
        public int language2;
        public int createType;     //생성타입
        public boolean is_card_front;        //카드 앞면 뒷면
        public boolean is_drawing;        //이미지 그림 숨김/보임
        public boolean is_drawing_text;        //텍스트 테두리숨김/보임

        /**
         * Twenty-six positional arguments. The seven ints from isRight to createType run back to
         * back and can be swapped without a compile error. The three booleans at the end come in
         * the order card front, drawing, drawing text.
         */
        public PlayWord(int _id, int _deckNo, int _chapterNo, int _wordNo, String _wordName
                , String _wordSolution, String _wordPronunciation, String _wordExample, String _wordExampleRead
                , String _wordPremiumContent, String _wordImageThumbnailUrl, String _wordImageBasicUrl
                , String _wordSoundUrl, int _isSdcardSound, String _speakerNoAll, int _speakerNoSelect
                , int _isRight, int _bookmark, int _groupNo, int _downloadNo, int _language1, int _language2, int _createType
                , boolean _is_card_front, boolean _is_drawing, boolean _is_drawing_text) {
            this.id = _id;
            this.deckNo = _deckNo;
            this.chapterNo = _chapterNo;
            this.wordNo = _wordNo;
            this.wordName = _wordName;      //앞면
            this.wordSolution = _wordSolution;      //답
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;        //예문
            this.wordExampleRead = _wordExampleRead;
            this.wordPremiumContent = _wordPremiumContent;
            this.wordImageThumbnailUrl = _wordImageThumbnailUrl;
            this.wordImageBasicUrl = _wordImageBasicUrl;
            this.wordSoundUrl = _wordSoundUrl;
            this.isSdcardSound = _isSdcardSound;
            this.speakerNoAll = _speakerNoAll;
            this.speakerNoSelect = _speakerNoSelect;
            this.isRight = _isRight;
            this.bookmark = _bookmark;
            this.groupNo = _groupNo;
            this.downloadNo = _downloadNo;
            this.language1 = _language1;
            this.language2 = _language2;
            this.createType = _createType;
            this.is_card_front = _is_card_front;
            this.is_drawing = _is_drawing;
            this.is_drawing_text = _is_drawing_text;
        }

        public int getId() { return this.id; }
        public int getDeckNo() { return this.deckNo; }
        public int getChapterNo() { return this.chapterNo; }
        public int getWordNo() { return this.wordNo; }
        public String getWordName() { return this.wordName; }
        public String getWordSolution() { return this.wordSolution; }
        public String getWordPronunciation() { return this.wordPronunciation; }
        public String getWordExample() { return this.wordExample; }
        public String getWordExampleRead() { return this.wordExampleRead; }
        public String getWordPremiumContent() { return this.wordPremiumContent; }
        public String getWordImageThumbnailUrl() { return this.wordImageThumbnailUrl; }
        public String getWordImageBasicUrl() { return this.wordImageBasicUrl; }
        public String getWordSoundUrl() { return this.wordSoundUrl; }
        public int getIsSdcardSound() { return this.isSdcardSound; }
        public String getSpeakerNoAll() { return this.speakerNoAll; }
        public int getSpeakerNoSelect() { return this.speakerNoSelect; }
        public int getIsRight() { return this.isRight; }
        public int getBookmark() { return this.bookmark; }
        public int getGroupNo() { return this.groupNo; }
        public int getDownloadNo() { return this.downloadNo; }
        public int getLanguage1() { return this.language1; }
        public int getLanguage2() { return this.language2; }
        public int getCreateType() { return this.createType; }
    }

    /**
     * Close to PlayWord but without the speaker or language2 fields, and with wordShowOrder,
     * chapterShowOrder and two selection flags. Fields are public and also have setters, so direct
     * writes and setter calls change the same values.
     */
    public static class Word {
        public int id;        //sqlite ID
        public int deckNo;
        public int chapterNo;
        public int wordNo;
        public String wordName;
        public String wordSolution;
        public String wordPronunciation;
        public String wordExample;
        public String wordExampleRead;
        public String wordPremiumContent;
        public String wordImageThumbnailUrl;
        public String wordImageBasicUrl;
        public String wordSoundUrl;
        public int isSdcardSound;
        public int isRight;
        public int bookmark;
        public int groupNo;
        public int downloadNo;
        public int createType;     //생성타입
        /**
         * wordShowOrder and chapterShowOrder are stored, not computed; nothing here keeps them
         * unique or in step with wordNo or chapterNo.
         */
        public int wordShowOrder;     //단어 순서
        public int chapterShowOrder;     //chapter 순서
        public int language1;
        /**
         * select and yesSelect are independent flags with their own setters; setting one never
         * changes the other.
         */
        public boolean select;
        public boolean yesSelect;

        /**
         * Twenty-four positional arguments. The nine ints from isSdcardSound to language1 run back
         * to back and can be swapped without a compile error. The order differs from PlayWord's,
         * so the two constructors cannot share one argument list.
         */
        public Word(int _id, int _deckNo, int _chapterNo, int _wordNo, String _wordName
                , String _wordSolution, String _wordPronunciation, String _wordExample, String _wordExampleRead
                , String _wordPremiumContent, String _wordImageThumbnailUrl, String _wordImageBasicUrl
                , String _wordSoundUrl, int _isSdcardSound, int _isRight, int _bookmark, int _groupNo, int _downloadNo, int _createType
                , int _wordShowOrder, int _chapterShowOrder, int _language1, boolean _select, boolean _yesSelect) {
            this.id = _id;
            this.deckNo = _deckNo;
            this.chapterNo = _chapterNo;
            this.wordNo = _wordNo;
            this.wordName = _wordName;      //앞면
            this.wordSolution = _wordSolution;      //답
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;        //예문
            this.wordExampleRead = _wordExampleRead;
            this.wordPremiumContent = _wordPremiumContent;
            this.wordImageThumbnailUrl = _wordImageThumbnailUrl;
            this.wordImageBasicUrl = _wordImageBasicUrl;
            this.wordSoundUrl = _wordSoundUrl;
            this.isSdcardSound = _isSdcardSound;
            this.isRight = _isRight;
            this.bookmark = _bookmark;
            this.groupNo = _groupNo;
            this.downloadNo = _downloadNo;
            this.createType = _createType;
            this.wordShowOrder = _wordShowOrder;
            this.chapterShowOrder = _chapterShowOrder;
            this.language1 = _language1;
            this.select = _select;
            this.yesSelect = _yesSelect;
        }

        public int getId() { return this.id; }
        public int getDeckNo() { return this.deckNo; }
        public int getChapterNo() { return this.chapterNo; }
        public int getWordNo() { return this.wordNo; }
        public String getWordName() { return this.wordName; }
        public String getWordSolution() { return this.wordSolution; }
        public String getWordPronunciation() { return this.wordPronunciation; }
        public String getWordExample() { return this.wordExample; }
        public String getWordExampleRead() { return this.wordExampleRead; }
        public String getWordPremiumContent() { return this.wordPremiumContent; }
        public String getWordImageThumbnailUrl() { return this.wordImageThumbnailUrl; }
        public String getWordImageBasicUrl() { return this.wordImageBasicUrl; }
        public String getWordSoundUrl() { return this.wordSoundUrl; }
        public int getIsSdcardSound() { return this.isSdcardSound; }
        public int getIsRight() { return this.isRight; }
        public int getBookmark() { return this.bookmark; }
        public int getGroupNo() { return this.groupNo; }
        public int getDownloadNo() { return this.downloadNo; }
        public int getCreateType() { return this.createType; }
        public int getWordShowOrder() { return this.wordShowOrder; }
        public int getChapterShowOrder() { return this.chapterShowOrder; }
        public int getLanguage1() { return this.language1; }
        public boolean getSelect() { return this.select; }
        public boolean getYesSelect() { return this.yesSelect; }

        /**
         * setWordNo lets the word number change after construction, unlike id, deckNo and
         * chapterNo. Those have no setters but remain writable as public fields.
         */
        public void setWordNo(int wordNo) { this.wordNo = wordNo; }
        public void setWordName(String wordName) { this.wordName = wordName; }
        public void setWordSolution(String wordSolution) { this.wordSolution = wordSolution; }
        public void setWordPronunciation(String wordPronunciation) { this.wordPronunciation = wordPronunciation; }
        public void setWordExample(String wordExample) { this.wordExample = wordExample; }
        public void setWordExampleRead(String wordExampleRead) { this.wordExampleRead = wordExampleRead; }
        public void setBookmark(int bookmark) { this.bookmark = bookmark; }
        public void setIsRight(int isRight) { this.isRight = isRight; }
        public void setIsSdcardSound(int isSdcardSound) { this.isSdcardSound = isSdcardSound; }
        /**
         * setIsSdcardSound and setWordSoundUrl are separate calls; changing one leaves the other
         * as it was, so a caller updating both must call both.
         */
        public void setWordSoundUrl(String wordSoundUrl) { this.wordSoundUrl = wordSoundUrl; }
        public void setSelect(boolean select) { this.select = select; }
        public void setYesSelect(boolean yesSelect) { this.yesSelect = yesSelect; }
    }

    /**
     * Keeps wordNo as a String while every other word record here uses an int, so matching it
     * against Word.wordNo needs a conversion. bookmark is an int, like Word.bookmark.
     */
    public static class WordBookMark {
        private String wordNo;
        private int bookmark;

        public WordBookMark(String _wordNo, int _bookmark) {
            this.wordNo = _wordNo;
            this.bookmark = _bookmark;
        }

        public String getWordNo() { return this.wordNo; }
        public int getBookmark() { return this.bookmark; }
    }

    /**
     * A user number, name and image URL, all fixed at construction with no setters.
     */
    public static class Speaker {
        private int userNo;
        private String userName;
        private String userImageUrl;

        public Speaker(int _userNo, String _userName, String _userImageUrl) {
            this.userNo = _userNo;
            this.userName = _userName;
            this.userImageUrl = _userImageUrl;
        }

        public int getUserNo() { return this.userNo; }
        public String getUserName() { return this.userName; }
        public String getUserImageUrl() { return this.userImageUrl; }
    }

    /**
     * Per-chapter record with counts, an open value, a list of string maps under button, and
     * selection state. Only chapterName, select and wordNoSelect have setters.
     */
    public static class Chapter {
        private int id;     //sqlite 테이블 ID
        private int chapterNo;
        private String chapterName;
        /**
         * wordCount, rightCount and recCompleteCount are separate stored ints; nothing here keeps
         * rightCount or recCompleteCount at or below wordCount.
         */
        private int wordCount;
        private int rightCount;
        private int open;
        /**
         * The constructor stores the caller's list reference and getButton returns that same
         * reference. Changes made to the list through either side show up on the other and in this
         * Chapter; a null list is stored as null.
         */
        private ArrayList<HashMap<String, String>> button;
        private boolean isSound;
        private boolean select;
        private int wordNoSelect;
        private int recCompleteCount;
        private int showOrder;     //순서

        /**
         * Twelve arguments. The button list sits between open and isSound, followed by select,
         * wordNoSelect, recCompleteCount and showOrder.
         */
        public Chapter(int _id, int _chapterNo, String _chapterName, int _wordCount, int _rightCount
                , int _open, ArrayList<HashMap<String, String>> _button, boolean _isSound
                , boolean _select, int _wordNoSelect, int _recCompleteCount, int _showOrder) {
            this.id = _id;
            this.chapterNo = _chapterNo;
            this.chapterName = _chapterName;
            this.wordCount = _wordCount;
            this.rightCount = _rightCount;
            this.open = _open;
            this.button = _button;
            this.isSound = _isSound;
            this.select = _select;
            this.wordNoSelect = _wordNoSelect;
            this.recCompleteCount = _recCompleteCount;
            this.showOrder = _showOrder;
        }

        public int getId() { return this.id; }
        public int getChapterNo() { return this.chapterNo; }
        public String getChapterName() { return this.chapterName; }
        public int getWordCount() { return this.wordCount; }
        public int getRightCount() { return this.rightCount; }
        public int getOpen() { return this.open; }
        public ArrayList<HashMap<String, String>> getButton() { return this.button; }
        public boolean getIsSound() { return this.isSound; }
        public boolean getSelect() { return this.select; }
        public int getWordNoSelect() { return this.wordNoSelect; }
        public int getRecCompleteCount() { return this.recCompleteCount; }
        public int getShowOrder() { return this.showOrder; }

        public void setChapterName(String chapterName) { this.chapterName = chapterName; }
        public void setSelect(boolean select) { this.select = select; }
        public void setWordNoSelect(int wordNoSelect) { this.wordNoSelect = wordNoSelect; }
    }

    /**
     * Deck record with content and image URL strings and several int codes; newDeck is the only
     * field with a setter.
     */
    public static class MyDeck {
        private int deckNo;
        private String deckName;
        private String deckContent;
        private String deckImageBasicUrl;

        private int downloadNo;
        private int groupNo;
        private int speakerNoSelect;    //목소리
        private int createType;     //생성타입
        private int language1;
        private int payType;

        /**
         * An int, so it can hold more than two values; setNewDeck replaces it without checking.
         */
        private int newDeck;    //새로운덱

        /**
         * Eleven arguments: deckNo and three strings, then seven ints in a row from downloadNo to
         * newDeck, which compile in any order.
         */
        public MyDeck(int _deckNo, String _deckName, String _deckContent, String _deckImageBasicUrl
                    , int _downloadNo, int _groupNo, int _speakerNoSelect, int _createType, int _language1, int _payType, int _newDeck) {
            this.deckNo = _deckNo;
            this.deckName = _deckName;
            this.deckContent = _deckContent;
            this.deckImageBasicUrl = _deckImageBasicUrl;
            this.downloadNo = _downloadNo;
            this.groupNo = _groupNo;
            this.speakerNoSelect = _speakerNoSelect;
            this.createType = _createType;
            this.language1 = _language1;
            this.payType = _payType;
            this.newDeck = _newDeck;
        }

        public int getDeckNo() { return this.deckNo; }
        public String getDeckName() { return this.deckName; }
        public String getDeckContent() { return this.deckContent; }
        public String getDeckImageBasicUrl() { return this.deckImageBasicUrl; }
        public int getDownloadNo() { return this.downloadNo; }
        public int getGroupNo() { return this.groupNo; }
        public int getSpeakerNoSelect() { return this.speakerNoSelect; }
        public int getCreateType() { return this.createType; }
        public int getLanguage1() { return this.language1; }
        public int getPayType() { return this.payType; }
        public int getNewDeck() { return this.newDeck; }

        public void setNewDeck(int newDeck) { this.newDeck = newDeck; }
    }
}
