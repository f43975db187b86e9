/*
 * Holds three plain data records as static nested classes: a ranking row, a sentence quiz entry
 * and a word quiz entry. Each constructor copies every argument into the field of the same name
 * without checks, so nulls and any int value are kept as given. Getters return fields unchanged.
 * Only the answer, bookmark, bookmark-change and x-prefixed text fields have setters, so a caller
 * can update an entry in place while every other field stays as constructed.
 */
package com.obnevan.amgigorae.model;

public class Quiz {

    /**
     * Read-only after construction: there are no setters, so a changed rank or score needs a new
     * instance. Score and rank-up are Strings while the two ranks are ints, so ordering by score
     * compares text unless the caller parses it; for example "9".compareTo("10") is positive,
     * which places 9 after 10.
     */
    public static class QuizRank {
        private int userNo;
        private String userName;
        private String userImageUrl;
        private String userScore;
        private int userPrevRank;
        private int userRank;
        private String userRankUp;

        /**
         * Arguments are positional and several share a type, so swapping _userPrevRank with
         * _userRank, or _userName with _userImageUrl, still compiles and silently stores the wrong
         * values.
         */
        public QuizRank(int _userNo, String _userName, String _userImageUrl, String _userScore, int _userPrevRank, int _userRank, String _userRankUp) {
            this.userNo = _userNo;
            this.userName = _userName;
            this.userImageUrl = _userImageUrl;
            this.userScore = _userScore;
            this.userPrevRank = _userPrevRank;
            this.userRank = _userRank;
            this.userRankUp = _userRankUp;
        }

        public int getUserNo() { return userNo; }
        public String getUserName() { return userName; }
        public String getUserImageUrl() { return userImageUrl; }
        public String getUserScore() { return userScore; }
        public int getUserPrevRank() { return userPrevRank; }
        public int getUserRank() { return userRank; }
        public String getUserRankUp() { return userRankUp; }
    }

    /**
     * One sentence entry for a quiz. Its identifiers are Strings here, unlike the int numbers in
     * QuizList, and only isRight, bookmark, bookmarkChange and xSentence can change after
     * construction.
     */
    public static class QuizListSpeak {
        private int id;
        private String mainTopicNo;
        private String subTopicNo;
        private String sentenceNo;
        private String sentenceKorea;
        private String sentenceEnglish;
        /**
         * Kept as an int with no range check; setIsRight overwrites it with whatever value is
         * passed.
         */
        private int isRight;
        private int bookmark;
        /**
         * Separate from bookmark: setBookmark does not touch this flag, so a caller that changes
         * bookmark and wants the change recorded must also call setBookmarkChange.
         */
        private boolean bookmarkChange;
        private String xSentence;

        /**
         * Fixed at construction; there is no setter.
         */
        private String quizType;

        /**
         * Eleven positional arguments, seven of them Strings, are copied straight into fields, so
         * reordering the String parameters by mistake gives no compile error.
         */
        public QuizListSpeak(int _id, String _mainTopicNo, String _subTopicNo, String _sentenceNo, String _sentenceKorea, String _sentenceEnglish, int _isRight, int _bookmark, boolean _bookmarkChange, String _xSentence, String _quizType) {
            this.id = _id;
            this.mainTopicNo = _mainTopicNo;
            this.subTopicNo = _subTopicNo;
            this.sentenceNo = _sentenceNo;
            this.sentenceKorea = _sentenceKorea;
            this.sentenceEnglish = _sentenceEnglish;
            this.isRight = _isRight;
            this.bookmark = _bookmark;
            this.bookmarkChange = _bookmarkChange;
            this.xSentence = _xSentence;
            this.quizType = _quizType;
        }

        public int getId() { return id; }
        public String getMainTopicNo() { return mainTopicNo; }
        public String getSubTopicNo() { return subTopicNo; }
        public String getSentenceNo() { return sentenceNo; }
        public String getSentenceKorea() { return sentenceKorea; }
        public String getSentenceEnglish() { return sentenceEnglish; }
        public int getIsRight() { return isRight; }
        public int getBookmark() { return bookmark; }
        public void setIsRight(int isRight){ this.isRight = isRight; }
        public void setXSentence(String xSentence){ this.xSentence = xSentence; }
        public void setBookmark(int bookmark){ this.bookmark = bookmark; }
        public void setBookmarkChange(boolean bookmarkChange){ this.bookmarkChange = bookmarkChange; }
        public boolean getBookmarkChange() { return bookmarkChange; }
        public String getXSentence() { return xSentence; }
        public String getQuizType() { return quizType; }
    }

    /**
     * Word entry whose twenty-five fields are all set in the constructor and all have getters.
     * Only isRight, bookmark, bookmarkChange and xWordName have setters, so every other field
     * keeps its constructed value.
     */
    public static class QuizList {
        private int id;
        private int deckNo;
        private int chapterNo;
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
         * Held as an int rather than a boolean; the value is not checked or normalised.
         */
        private int isSdcardSound;
        /**
         * speakerNoAll is kept as a single String and speakerNoSelect as an int. Nothing here
         * splits the String or checks that the selected number appears in it.
         */
        private String speakerNoAll;
        private int speakerNoSelect;
        private int isRight;
        private int bookmark;
        private int groupNo;
        private int downloadNo;
        private int language1;
        private int language2;
        private int createType;
        /**
         * As in QuizListSpeak, setBookmark leaves this flag unchanged.
         */
        private boolean bookmarkChange;
        private String xWordName;

        /**
         * The twenty-five arguments are copied in declaration order. Adjacent params of the same
         * type, such as language1 and language2 or the thumbnail and basic image URLs, can be
         * swapped silently.
         */
        public QuizList(int _id, int _deckNo, int _chapterNo, int _wordNo, String _wordName, String _wordSolution, String _wordPronunciation, String _wordExample, String _wordExampleRead, String _wordPremiumContent, String _wordImageThumbnailUrl, String _wordImageBasicUrl, String _wordSoundUrl, int _isSdcardSound, String _speakerNoAll, int _speakerNoSelect, int _isRight, int _bookmark, int _groupNo, int _downloadNo, int _language1, int _language2, int _createType, boolean _bookmarkChange, String _xWordName) {
            this.id = _id;
            this.deckNo = _deckNo;
            this.chapterNo = _chapterNo;
            this.wordNo = _wordNo;
            this.wordName = _wordName;
            this.wordSolution = _wordSolution;
            this.wordPronunciation = _wordPronunciation;
            this.wordExample = _wordExample;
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
            this.bookmarkChange = _bookmarkChange;
            this.xWordName = _xWordName;
        }

        public int getId() { return id; }
        public int getDeckNo() { return deckNo; }
        public int getChapterNo() { return chapterNo; }
        public int getWordNo() { return wordNo; }
        public String getWordName() { return wordName; }
        public String getWordSolution() { return wordSolution; }
        public String getWordPronunciation() { return wordPronunciation; }
        public String getWordExample() { return wordExample; }
        public String getWordExampleRead() { return wordExampleRead; }
        public String getWordPremiumContent() { return wordPremiumContent; }
        public String getWordImageThumbnailUrl() { return wordImageThumbnailUrl; }
        public String getWordImageBasicUrl() { return wordImageBasicUrl; }
        public String getWordSoundUrl() { return wordSoundUrl; }
        public int getIsSdcardSound() { return isSdcardSound; }
        public String getSpeakerNoAll() { return speakerNoAll; }
        public int getSpeakerNoSelect() { return speakerNoSelect; }
        public int getIsRight() { return isRight; }
        public int getBookmark() { return bookmark; }
        public int getGroupNo() { return groupNo; }
        public int getDownloadNo() { return downloadNo; }
        public int getLanguage1() { return language1; }
        public int getLanguage2() { return language2; }
        public int getCreateType() { return createType; }
        public void setIsRight(int isRight){ this.isRight = isRight; }
        public void setXWordName(String xWordName){ this.xWordName = xWordName; }
        public void setBookmark(int bookmark){ this.bookmark = bookmark; }
        public void setBookmarkChange(boolean bookmarkChange){ this.bookmarkChange = bookmarkChange; }
        public boolean getBookmarkChange() { return bookmarkChange; }
        public String getXWordName() { return xWordName; }
    }
}
