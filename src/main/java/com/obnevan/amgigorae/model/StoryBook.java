/*
 * Defines the data shapes for the story-book reader: a selection record, per-page layout,
 * per-sentence text and audio in two languages, genres, books and videos. Each nested static class
 * is filled once through its constructor and read back through getters, and none has a setter;
 * only StoryBookSelect exposes public fields that other code can assign directly. Sentence and
 * Page both carry a pageNo, which is the only value tying a sentence to its page, and nothing here
 * checks that a matching Page exists. Numbers in Sentence, Page and StoryBookSelect are
 * primitives, while Book and BookGenre keep their identifiers as Strings.
 */
package com.obnevan.amgigorae.model;

/**
 * Holds no state and only groups the nested static classes, which can be created without an
 * instance of this class.
 */
public class StoryBook {

    /**
     * The fields are public, so any code can assign them directly; the getters return the current
     * value, which may no longer be what the constructor received.
     */
    public static class StoryBookSelect {
        public int id;
        /**
         * Exposed as getCategoryNo even though the field itself uses an underscore name, so direct
         * field access and getter calls use different names for the same value.
         */
        public int category_no;
        public int sno;

        public StoryBookSelect(int _id, int _category_no, int _sno) {
            this.id = _id;
            this.category_no = _category_no;
            this.sno = _sno;
        }

        public int getId() {
            return id;
        }

        public int getCategoryNo() {
            return category_no;
        }

        public int getSno() {
            return sno;
        }
    }

    /**
     * Sentence 클래스
     */
    public static class Sentence {

        private int pageNo;         /*  Page Position */
        private int sentenceNo;     /*  Sentence Position */

        /**
         * Color and alignment are stored per sentence alongside Page's own pageTextColor and
         * pageTextAlign; this class does not decide which one takes effect.
         */
        private String sentenceTextColor;          /*  문장 텍스트 색상 */
        private String sentenceTextAlign;          /*  문장 텍스트 정렬 */

        private String sentenceSoundUrlLanguage1;           /*  문장 사운드 URL (Language 1) */
        private String sentenceSoundUrlLanguage2;           /*  문장 사운드 URL (Language 2) */

        private String sentenceContentLanguage1;           /*  문장 콘텐츠 */
        private String sentenceContentLanguage2;           /*  문장 콘텐츠 */

        /**
         * Two start times are kept per sentence as primitive longs, so neither can be null, and
         * nothing checks their order or range.
         */
        private long sentenceStartTime_T_Language2_S_Language1;        /*  문장 시작 시간 */
        private long sentenceStartTime_T_Language2_S_Language2;        /*  문장 시작 시간 */

        private String sentenceTagSoundUrl;         /*  문장 태그 사운드 URL */
        private String sentenceTagName;             /*  문장 태그 이름 */


        /**
         * Twelve parameters; the two long start times sit next to each other, so passing them in
         * swapped order compiles and silently exchanges them.
         */
        public Sentence(int _pageNo,
                        int _sentenceNo,
                        String _sentenceTextColor,
                        String _sentenceTextAlign,
                        String _sentenceSoundUrlLanguage1,
                        String _sentenceSoundUrlLanguage2,
                        String _sentenceContentLanguage1,
                        String _sentenceContentLanguage2,
                        long _sentenceStartTime_T_Language2_S_Language1,
                        long _sentenceStartTime_T_Language2_S_Language2,
                        String _sentenceTagSoundUrl,
                        String _sentenceTagName) {

            this.pageNo = _pageNo;
            this.sentenceNo = _sentenceNo;
            this.sentenceTextColor = _sentenceTextColor;
            this.sentenceTextAlign = _sentenceTextAlign;
            this.sentenceSoundUrlLanguage1 = _sentenceSoundUrlLanguage1;
            this.sentenceSoundUrlLanguage2 = _sentenceSoundUrlLanguage2;
            this.sentenceContentLanguage1 = _sentenceContentLanguage1;
            this.sentenceContentLanguage2 = _sentenceContentLanguage2;
            this.sentenceStartTime_T_Language2_S_Language1 = _sentenceStartTime_T_Language2_S_Language1;
            this.sentenceStartTime_T_Language2_S_Language2 = _sentenceStartTime_T_Language2_S_Language2;
            this.sentenceTagSoundUrl = _sentenceTagSoundUrl;
            this.sentenceTagName = _sentenceTagName;
        }

        public int getPageNo() {
            return pageNo;
        }

        public int getSentenceNo() {
            return sentenceNo;
        }

        public String getSentenceTextColor() {
            return sentenceTextColor;
        }

        public String getSentenceTextAlign() {
            return sentenceTextAlign;
        }

        public String getSentenceSoundUrlLanguage1() {
            return sentenceSoundUrlLanguage1;
        }

        public String getSentenceSoundUrlLanguage2() {
            return sentenceSoundUrlLanguage2;
        }

        public String getSentenceContentLanguage1() {
            return sentenceContentLanguage1;
        }

        public String getSentenceContentLanguage2() {
            return sentenceContentLanguage2;
        }

        public long getSentenceStartTime_T_Language2_S_Language1() {
            return sentenceStartTime_T_Language2_S_Language1;
        }

        public long getSentenceStartTime_T_Language2_S_Language2() {
            return sentenceStartTime_T_Language2_S_Language2;
        }

        public String getSentenceTagSoundUrl() {
            return sentenceTagSoundUrl;
        }

        public String getSentenceTagName() {
            return sentenceTagName;
        }

    }

    /**
     * Page 클래스
     */
    public static class Page {
        private int pageNo;
        private String pageImageUrl;
        /**
         * Left, top, width and height describe the text box as ints; nothing checks that width and
         * height are positive or that the box fits the page image.
         */
        private int pageTextLeft;
        private int pageTextTop;
        private int pageTextWidth;
        private int pageTextHeight;
        private String pageTextColor;
        private String pageTextAlign;
        private String pageInfoLocate;

        /**
         * The constructor order is left, top, width, height, while the getters below list height
         * before width; each getter still returns its own field, so callers should match by name
         * rather than by position.
         */
        public Page(int _pageNo,
                    String _pageImageUrl,
                    int _pageTextLeft,
                    int _pageTextTop,
                    int _pageTextWidth,
                    int _pageTextHeight,
                    String _pageTextColor,
                    String _pageTextAlign,
                    String _pageInfoLocate) {

            this.pageNo = _pageNo;
            this.pageImageUrl = _pageImageUrl;
            this.pageTextLeft = _pageTextLeft;
            this.pageTextTop = _pageTextTop;
            this.pageTextWidth = _pageTextWidth;
            this.pageTextHeight = _pageTextHeight;
            this.pageTextColor = _pageTextColor;
            this.pageTextAlign = _pageTextAlign;
            this.pageInfoLocate = _pageInfoLocate;
        }

        public int getPageNo() {
            return pageNo;
        }

        public String getPageImageUrl() {
            return pageImageUrl;
        }

        public int getPageTextLeft() {
            return pageTextLeft;
        }

        public int getPageTextTop() {
            return pageTextTop;
        }

        public int getPageTextHeight() {
            return pageTextHeight;
        }

        public int getPageTextWidth() {
            return pageTextWidth;
        }

        public String getPageTextColor() {
            return pageTextColor;
        }

        public String getPageTextAlign() {
            return pageTextAlign;
        }

        public String getPageInfoLocate() {
            return pageInfoLocate;
        }
    }

    /**
     * Book Genre 클래스
     */
    public static class BookGenre {
        /**
         * Both the number and the name are Strings fixed at construction.
         */
        private String no;
        private String name;

        public BookGenre(String _no, String _name) {
            no = _no;
            name = _name;
        }

        public String getNo() {
            return no;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Book 클래스
     */
    public static class Book {
        private String sno;
        private String bookNo;
        private String categoryNo;
        /**
         * genreNo is a String, like BookGenre.no, so linking a book to its genre is exact string
         * comparison.
         */
        private String genreNo;
        private String title;
        private String imageUrl;
        /**
         * Kept as a String, not a boolean, so callers compare the exact text.
         */
        private String isBuy;

        /**
         * Seven String parameters copied in order; arguments in the wrong order are not caught by
         * the compiler.
         */
        public Book(String _sno, String _bookNo, String _categoryNo, String _genreNo, String _title, String _imageUrl, String _isBuy) {
            this.sno = _sno;
            this.bookNo = _bookNo;
            this.categoryNo = _categoryNo;
            this.genreNo = _genreNo;
            this.title = _title;
            this.imageUrl = _imageUrl;
            this.isBuy = _isBuy;
        }

        public String getSno() {
            return sno;
        }

        public String getBookNo() {
            return bookNo;
        }

        public String getCategoryNo() {
            return categoryNo;
        }

        public String getGenreNo() {
            return genreNo;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getIsBuy() {
            return isBuy;
        }
    }

    /**
     * Video 클래스
     */
    public static class Video {
        /**
         * categoryNo is an int here but a String in Book, so comparing the two needs a conversion;
         * for example, the String "3" equals the int 3 only after parsing.
         */
        private int categoryNo;
        private String no; /* Video Index */
        private String lidx; /* Playlists Index */
        private String title;
        private String imageUrl;
        private String videoUrl;
        private String isBuy;

        /**
         * Only the first parameter is an int; the six Strings after it are copied in order without
         * checks.
         */
        public Video(int _categoryNo, String _no, String _lidx, String _title, String _imageUrl, String _videoUrl, String _isBuy) {
            this.categoryNo = _categoryNo;
            this.no = _no;
            this.lidx = _lidx;
            this.title = _title;
            this.imageUrl = _imageUrl;
            this.videoUrl = _videoUrl;
            this.isBuy = _isBuy;
        }

        public int getCategoryNo() {
            return categoryNo;
        }

        public String getNo() {
            return no;
        }

        public String getLidx() {
            return lidx;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getIsBuy() {
            return isBuy;
        }
    }
}
