/*
 * Holds the value objects for the special-lecture screens: classes, class progress rows, videos,
 * banners, notes, categories, products, devices, product questions, purchased lectures and free
 * lectures. Each nested static class takes all of its fields in one constructor call and returns
 * them through getters, with no validation, defaulting or copying, so nulls and empty strings come
 * back exactly as they were passed. Most counts, prices, times and progress values are kept as
 * Strings, so callers parse and format them. After construction only a few fields can change: the
 * recent time, last-play value and progress of SpecialVideoList, the delete mark of
 * SpecialNoteList and the view count of SpecialFreeLecture.
 */
package com.obnevan.amgigorae.model;

/**
 * Carries no state of its own and only groups the nested classes; because they are static, each
 * can be created without an instance of this outer class.
 */
public class Special {

    /**
     * Has no setters, so an instance never changes after construction; to show a different value,
     * build a new object.
     */
    public static class SpecialMyClass {
        private String classNo;
        private String sort;
        private String title;
        private String description;
        /**
         * Both image URLs are kept side by side; this class never chooses between them, so the
         * caller decides which one to show.
         */
        private String imageUrlOn;
        private String imageUrlOff;
        /**
         * Kept as the raw String with no conversion to boolean, so any check against it must
         * compare the exact text.
         */
        private String useYN;
        /**
         * The only primitive field here, so unlike the String fields it can never be null.
         */
        private boolean lessonFlag;
        private String dealPno;

        /**
         * Eight of the nine parameters are Strings, so swapping two of them in a call still
         * compiles and silently fills the wrong fields; the order matches the field declarations
         * above.
         */
        public SpecialMyClass(String _classNo, String _sort, String _title, String _description, String _imageUrlOn, String _imageUrlOff, String _useYN, boolean _lessonFlag, String _dealPno) {
            this.classNo = _classNo;
            this.sort = _sort;
            this.title = _title;
            this.description = _description;
            this.imageUrlOn = _imageUrlOn;
            this.imageUrlOff = _imageUrlOff;
            this.useYN = _useYN;
            this.lessonFlag = _lessonFlag;
            this.dealPno = _dealPno;
        }

        public String getClassNo() {
            return classNo;
        }

        public String getSort() {
            return sort;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrlOn() {
            return imageUrlOn;
        }

        public String getImageUrlOff() {
            return imageUrlOff;
        }

        public String getUseYN() {
            return useYN;
        }

        public boolean getLessonFlag() {
            return lessonFlag;
        }

        public String getDealPno() {
            return dealPno;
        }

    }

    /**
     * Read-only like SpecialMyClass; every value is fixed by the constructor.
     */
    public static class SpecialMyClassList {
        private String lidx;
        private String cno;
        private String title;
        /**
         * Both dates are stored as given; nothing checks their format or that edate is not before
         * sdate.
         */
        private String sdate;
        private String edate;
        /**
         * Both counts are Strings, and percent is stored separately rather than derived from them.
         * For example, "10" and "4" give 40 percent only once the caller parses them, and this
         * class does not check that a stored percent agrees with them.
         */
        private String videoCount;
        private String videoCountComplete;
        private String percent;       /* 진도 */
        private String imageUrl;

        /**
         * Arguments are copied straight into the fields in declaration order, with no parsing of
         * the count or date strings.
         */
        public SpecialMyClassList(String _lidx, String _cno, String _title, String _sdate, String _edate, String _videoCount, String _videoCountComplete, String _percent, String _imageUrl) {
            this.lidx = _lidx;
            this.cno = _cno;
            this.title = _title;
            this.sdate = _sdate;
            this.edate = _edate;
            this.videoCount = _videoCount;
            this.videoCountComplete = _videoCountComplete;
            this.percent = _percent;
            this.imageUrl = _imageUrl;
        }

        public String getLidx() {
            return lidx;
        }

        public String getCno() {
            return cno;
        }

        public String getTitle() {
            return title;
        }

        public String getSdate() {
            return sdate;
        }

        public String getEdate() {
            return edate;
        }

        public String getVideoCount() {
            return videoCount;
        }

        public String getVideoCountComplete() {
            return videoCountComplete;
        }

        public String getPercent() {
            return percent;
        }

        public String getImageUrl() {
            return imageUrl;
        }

    }

    /**
     * Unlike the other video-related classes here, three fields can be changed in place through
     * setters; the rest stay fixed after construction.
     */
    public static class SpecialVideoList {
        private String seqNo;
        private String categoryNo;
        private String categoryName;
        /**
         * The only int field in this class, so a missing curriculum cannot be null and must be
         * given as some int value chosen by the caller.
         */
        private int curriculum;
        private String videoNo;
        private String title;
        private String imageUrl;  /* 특강 이미지 */
        private String videoUrl;
        private String videoSampleUrl; /* 샘플 영상 미리보기 */
        private String videoNote;    /* 강좌 설명 */
        private String videoRecentTime; /* 최근 시청 시간 */
        /**
         * Minutes and seconds are stored as separate Strings, so the total length is left to the
         * caller. For example, "12" and "30" give 12 * 60 + 30 = 750 seconds.
         */
        private String videoAllMin; /* 영상 분 */
        private String videoAllSec; /* 영상 초 */
        /**
         * The two note flags are stored apart from noteUrl and noteName; nothing requires a URL or
         * file name to be present when a flag is set.
         */
        private String noteContentFlag;
        private String noteFileFlag;


        /**
         * Raw Strings with no conversion; lastPlay can be replaced later through setLastPlay.
         */
        private String sample;
        private String lastPlay;
        private String percent;     /* 진도 */

        private String noteUrl; /* 노트 다운로드 URL */
        private String noteName; /* 노트 파일 이름 */

        /**
         * Twenty parameters, nineteen of them Strings plus the int curriculum in fourth place; a
         * mix-up between any two String arguments is not caught by the compiler.
         */
        public SpecialVideoList(String _seqNo, String _categoryNo, String _categoryName, int _curriculum, String _videoNo, String _title, String _imageUrl, String _videoUrl, String _videoSampleUrl, String _videoNote, String _videoRecentTime, String _videoAllMin, String _videoAllSec, String _noteContentFlag, String _noteFileFlag, String _sample, String _lastPlay, String _percent, String _noteUrl, String _noteName) {
            this.seqNo = _seqNo;
            this.categoryNo = _categoryNo;
            this.categoryName = _categoryName;
            this.curriculum = _curriculum;
            this.videoNo = _videoNo;
            this.title = _title;
            this.imageUrl = _imageUrl;
            this.videoUrl = _videoUrl;
            this.videoSampleUrl = _videoSampleUrl;
            this.videoNote = _videoNote;
            this.videoRecentTime = _videoRecentTime;
            this.videoAllMin = _videoAllMin;
            this.videoAllSec = _videoAllSec;
            this.noteContentFlag = _noteContentFlag;
            this.noteFileFlag = _noteFileFlag;
            this.sample = _sample;
            this.lastPlay = _lastPlay;
            this.percent = _percent;
            this.noteUrl = _noteUrl;
            this.noteName = _noteName;
        }

        public String getSeqNo() {
            return seqNo;
        }

        public String getCategoryNo() {
            return categoryNo;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public int getCurriculum() {
            return curriculum;
        }

        public String getVideoNo() {
            return videoNo;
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

        public String getVideoSampleUrl() {
            return videoSampleUrl;
        }

        public String getVideoNote() {
            return videoNote;
        }

        public String getVideoRecentTime() {
            return videoRecentTime;
        }

        public String getVideoAllMin() {
            return videoAllMin;
        }

        public String getVideoAllSec() {
            return videoAllSec;
        }

        public String getNoteContentFlag() {
            return noteContentFlag;
        }

        public String getNoteFileFlag() {
            return noteFileFlag;
        }

        public String getSample() {
            return sample;
        }

        public String getLastPlay() {
            return lastPlay;
        }

        public String getPercent() {
            return percent;
        }

        public String getNoteUrl() {
            return noteUrl;
        }

        public String getNoteName() {
            return noteName;
        }

        /**
         * Replaces only the recent time; it is not compared with videoAllMin or videoAllSec, so a
         * value past the end of the video is stored as is.
         */
        public void setVideoRecentTime(String videoRecentTime) {
            this.videoRecentTime = videoRecentTime;
        }

        /**
         * Changes only lastPlay; the recent time and percent are not touched and must be updated
         * by separate calls if they need to match.
         */
        public void setLastPlay(String lastPlay) {
            this.lastPlay = lastPlay;
        }

        /**
         * Progress is not recalculated from the recent time, so a caller that moves the playback
         * position must also set this value to keep the two consistent.
         */
        public void setPercent(String percent) {
            this.percent = percent;
        }

    }

    /**
     * Three Strings fixed at construction; both an image URL and a movie URL are kept, and the
     * class does not say which one applies.
     */
    public static class SpecialBannerList {
        private String idx;
        private String imgUrl;
        private String movUrl;

        public SpecialBannerList(String _idx, String _imgUrl, String _movUrl) {
            idx = _idx;
            imgUrl = _imgUrl;
            movUrl = _movUrl;
        }

        public String getIdx() {
            return idx;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMovUrl() {
            return movUrl;
        }
    }

    /**
     * Every field except the delete mark is fixed at construction, so a list of these can have
     * delete toggled per row without rebuilding the entries.
     */
    public static class SpecialNoteList {
        private String lidx;
        private String lcetureName;
        private String videoNo;
        private String videoName;
        private String imageUrl;
        private String note;
        private String noteUrl;
        private String noteName;
        /**
         * A primitive int, unlike the String counts in SpecialMyClassList, so it cannot be null.
         */
        private int videoCount;
        private boolean delete;

        /**
         * Ten parameters; the trailing int and boolean are typed differently from the Strings
         * before them, but the eight String arguments can still be swapped without a compile
         * error.
         */
        public SpecialNoteList(String _lidx, String _lcetureName, String _videoNo, String _videoName, String _imageUrl, String _note, String _noteUrl, String _noteName, int _videoCount, boolean _delete) {
            this.lidx = _lidx;
            this.lcetureName = _lcetureName;
            this.videoNo = _videoNo;
            this.videoName = _videoName;
            this.imageUrl = _imageUrl;
            this.note = _note;
            this.noteUrl = _noteUrl;
            this.noteName = _noteName;
            this.videoCount = _videoCount;
            this.delete = _delete;
        }

        public String getLidx() {
            return lidx;
        }

        public String getLcetureName() {
            return lcetureName;
        }

        public String getVideoNo() {
            return videoNo;
        }

        public String getVideoName() {
            return videoName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getNoteName() {
            return noteName;
        }

        public String getNote() {
            return note;
        }

        public String getNoteUrl() {
            return noteUrl;
        }

        public int getVideoCount() {
            return videoCount;
        }

        public boolean getDelete() {
            return delete;
        }

        /**
         * Overwrites the mark with the given value rather than toggling it, so passing the current
         * value leaves it unchanged.
         */
        public void setDelete(boolean _delete) {
            delete = _delete;
        }
    }

    /**
     * categoryNo is a String here and in SpecialVideoList, so matching the two is exact string
     * equality: "01" and "1" do not match.
     */
    public static class SpecialLectureCategory {
        private String categoryNo;
        private String categoryName;

        public SpecialLectureCategory(String _categoryNo, String _categoryName) {
            categoryNo = _categoryNo;
            categoryName = _categoryName;
        }

        public String getCategoryNo() {
            return categoryNo;
        }

        public String getCategoryName() {
            return categoryName;
        }
    }

    /**
     * Fifteen String fields fixed at construction, with no setters.
     */
    public static class SpecialProduct {
        private String pno;
        private String title;
        private String imageUrl;
        private String imageUrlDetail;
        private String detailHtml;
        /**
         * Cost and price are separate Strings and nothing relates them; for example, "10000" and
         * "8000" differ by 2000 only after the caller parses both, and price is never checked to
         * be at most cost.
         */
        private String cost;
        private String price;
        private String count;
        /**
         * Both flags are Strings rather than booleans, so callers compare the exact text.
         */
        private String isTodayOpen;
        private String isSoldFlag;
        /**
         * The three labels are separate fields rather than a list; unused ones are stored exactly
         * as passed, whether null or empty.
         */
        private String label;
        private String label2;
        private String label3;
        private String discountName;
        private String webUrl;

        /**
         * All fifteen parameters are Strings, so the compiler cannot catch arguments given in the
         * wrong order; each argument goes into the field of matching position.
         */
        public SpecialProduct(String _pno,
                              String _title,
                              String _imageUrl,
                              String _imageUrlDetail,
                              String _detailHtml,
                              String _cost,
                              String _price,
                              String _count,
                              String _isTodayOpen,
                              String _isSoldFlag,
                              String _label,
                              String _label2,
                              String _label3,
                              String _discountName,
                              String _webUrl) {
            pno = _pno;
            title = _title;
            imageUrl = _imageUrl;
            imageUrlDetail = _imageUrlDetail;
            detailHtml = _detailHtml;
            cost = _cost;
            price = _price;
            count = _count;
            isTodayOpen = _isTodayOpen;
            isSoldFlag = _isSoldFlag;
            label = _label;
            label2 = _label2;
            label3 = _label3;
            discountName = _discountName;
            webUrl = _webUrl;
        }

        public String getPno() {
            return pno;
        }

        public String getTitle() {
            return title;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getImageUrlDetail() {
            return imageUrlDetail;
        }

        public String getDetailHtml() {
            return detailHtml;
        }

        public String getCost() {
            return cost;
        }

        public String getPrice() {
            return price;
        }

        public String getCount() {
            return count;
        }

        public String getIsTodayOpen() {
            return isTodayOpen;
        }

        public String getIsSoldFlag() {
            return isSoldFlag;
        }

        public String getLabel() {
            return label;
        }

        public String getLabel2() {
            return label2;
        }

        public String getLabel3() {
            return label3;
        }

        public String getDiscountName() {
            return discountName;
        }

        public String getWebUrl() {
            return webUrl;
        }
    }

    /**
     * A fixed pair of device key and name with no setters; two instances with the same key are
     * still separate objects, since equals is not overridden.
     */
    public static class SpecialDeviceList {
        private String deviceKey;
        private String deviceName;

        public SpecialDeviceList(String _deviceKey, String _deviceName) {
            deviceKey = _deviceKey;
            deviceName = _deviceName;
        }

        public String getDeviceKey() {
            return deviceKey;
        }

        public String getDeviceName() {
            return deviceName;
        }
    }

    /**
     * Read-only question record; the answer, answerName and answeredAt fields are not tied
     * together, so an answer without a time is stored as given.
     */
    public static class ProductQuestion {
        private String questionNo;
        private String memberNo;
        private String memberName;
        private String content;
        private String answer;
        private String answerName;
        private String createdAt;
        private String answeredAt;
        /**
         * Kept as a String rather than a boolean, so any check against it compares the exact text.
         */
        private String secret;
        private String productNo;
        private String productName;
        private String deviceType;

        /**
         * Twelve String parameters in field order; swapped arguments compile without error.
         */
        public ProductQuestion(String _questionNo,
                               String _memberNo,
                               String _memberName,
                               String _content,
                               String _answer,
                               String _answerName,
                               String _createdAt,
                               String _answeredAt,
                               String _secret,
                               String _productNo,
                               String _productName,
                               String _deviceType) {
            questionNo = _questionNo;
            memberNo = _memberNo;
            memberName = _memberName;
            content = _content;
            answer = _answer;
            answerName = _answerName;
            createdAt = _createdAt;
            answeredAt = _answeredAt;
            secret = _secret;
            productNo = _productNo;
            productName = _productName;
            deviceType = _deviceType;
        }

        public String getQuestionNo() {
            return questionNo;
        }

        public String getMemberNo() {
            return memberNo;
        }

        public String getMemberName() {
            return memberName;
        }

        public String getContent() {
            return content;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnswerName() {
            return answerName;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getAnsweredAt() {
            return answeredAt;
        }

        public String getSecret() {
            return secret;
        }

        public String getProductNo() {
            return productNo;
        }

        public String getProductName() {
            return productName;
        }

        public String getDeviceType() {
            return deviceType;
        }
    }

    /**
     * Fixed at construction; the two flags are primitive booleans and so are never null, while
     * price and date stay as unparsed Strings.
     */
    public static class SpecialMyLecture {
        private String lectureNo;
        private String title;
        private String date;
        private String price;
        private String orderNo;
        private String lectureState;
        private String method;
        private boolean isOrder;
        private boolean isNew;

        /**
         * Arguments go straight into the fields in declaration order, with no checks.
         */
        public SpecialMyLecture(String _lectureNo, String _title, String _date, String _price, String _orderNo, String _lectureState, String _method, boolean _isOrder, boolean _isNew) {
            this.lectureNo = _lectureNo;
            this.title = _title;
            this.date = _date;
            this.price = _price;
            this.orderNo = _orderNo;
            this.lectureState = _lectureState;
            this.method = _method;
            this.isOrder = _isOrder;
            this.isNew = _isNew;
        }

        public String getLectureNo() {
            return lectureNo;
        }

        public String getTitle() {
            return title;
        }

        public String getDate() {
            return date;
        }

        public String getPrice() {
            return price;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getLectureState() {
            return lectureState;
        }

        public String getMethod() {
            return method;
        }

        public boolean getIsOrder() {
            return isOrder;
        }

        public boolean getIsNew() {
            return isNew;
        }

    }

    /**
     * Only the view count can change after construction; all other fields are fixed.
     */
    public static class SpecialFreeLecture {
        private String idx;
        private String lno;
        private String lectureName;
        private String className;
        /**
         * Minutes and seconds are stored as separate Strings, the same way as in SpecialVideoList,
         * so any total length is computed by the caller.
         */
        private String min;
        private String sec;
        private String pno;
        private String productName;
        private String viewCount;
        private String sampleName;
        private String sampleVideoImgUrl;
        private String sampleVideoUrl;

        /**
         * Twelve String parameters copied in order; the compiler does not catch swapped arguments.
         */
        public SpecialFreeLecture (String _idx, String _lno, String _lectureName, String _className, String _min, String _sec, String _pno, String _productName, String _viewCount, String _sampleName, String _sampleVideoImgUrl, String _sampleVideoUrl) {
            idx = _idx;
            lno = _lno;
            lectureName = _lectureName;
            className = _className;
            min = _min;
            sec = _sec;
            pno = _pno;
            productName = _productName;
            viewCount = _viewCount;
            sampleName = _sampleName;
            sampleVideoImgUrl = _sampleVideoImgUrl;
            sampleVideoUrl = _sampleVideoUrl;
        }

        public String getIdx() {
            return idx;
        }

        public String getLno() {
            return lno;
        }

        public String getLectureName() {
            return lectureName;
        }

        public String getClassName() {
            return className;
        }

        public String getMin() {
            return min;
        }

        public String getSec() {
            return sec;
        }

        public String getPno() {
            return pno;
        }

        public String getProductName() {
            return productName;
        }

        public String getViewCount() {
            return viewCount;
        }

        public String getSampleName() {
            return sampleName;
        }

        public String getSampleVideoImgUrl() {
            return sampleVideoImgUrl;
        }

        public String getSampleVideoUrl() {
            return sampleVideoUrl;
        }

        /**
         * Takes a String, so raising the count means the caller parses, adds and formats; for
         * example, "41" becomes 42 and is stored back as "42".
         */
        public void setViewCount(String _viewCount) {
            viewCount = _viewCount;
        }
    }

    /**
     * Fixed at construction; nextPageFlag is a primitive boolean, so it is always either true or
     * false and never null.
     */
    public static class SpecialFreeLectureGroupInfo {
        private String gno;
        private String name;
        private boolean nextPageFlag;

        public SpecialFreeLectureGroupInfo(String _gno, String _name, boolean _nextPageFlag) {
            gno = _gno;
            name = _name;
            nextPageFlag = _nextPageFlag;
        }

        public String getGno() {
            return gno;
        }

        public String getName() {
            return name;
        }

        public boolean getNextPageFlag() {
            return nextPageFlag;
        }
    }

}
