/*
 * Defines the records for sentence study: main topics, sub-topics with counts, topic names for a
 * quiz, sentences, and the words and alternative sentences attached to a sentence. A Sentence
 * holds two ArrayLists, one of OtherSentence and one of SentenceWord, and each element carries an
 * int mainSentencePosition. All constructors copy their arguments into fields without checks.
 * MainTopic, Speak.Quiz, SentenceWord and OtherSentence have no setters, SubTopic changes only its
 * name and selection, and Sentence exposes public fields alongside its getters and setters.
 */
package com.obnevan.amgigorae.model;

import java.util.ArrayList;

public class Speak {

	/**
	 * Immutable. countInfo is a String while subTopicCount and sentenceCount are ints, and nothing
	 * ties the String to the two counts.
	 */
	public static class MainTopic {
		private String topicNo;
		private String topicName;
        private String topicContent;
        private String topicImageBasicUrl;
        private String countInfo;
        private int subTopicCount;
		private int sentenceCount;

		public MainTopic(String _topicNo, String _topicName, String _topicContent, String _topicImageBasicUrl, String _countInfo, int _subTopicCount, int _sentenceCount) {
			this.topicNo = _topicNo;
			this.topicName = _topicName;
            this.topicContent = _topicContent;
            this.topicImageBasicUrl = _topicImageBasicUrl;
            this.countInfo = _countInfo;
			this.subTopicCount = _subTopicCount;
			this.sentenceCount = _sentenceCount;
		}

		public String getTopicNo() { return topicNo; }
		public String getTopicName() { return topicName; }
        public String getTopicContent() { return topicContent; }
        public String getTopicImageBasicUrl() { return topicImageBasicUrl; }
        public String getCountInfo() { return countInfo; }
		public int getSubTopicCount() { return subTopicCount; }
		public int getSentenceCount() { return sentenceCount; }
	}

	/**
	 * percent is stored as passed rather than derived from rightCount and sentenceCount; for
	 * example, a sub-topic built with 3 right out of 4 keeps whatever percent String it was given.
	 * Only the name and select can change after construction.
	 */
	public static class SubTopic {
		private String subTopicNo;
		private String subTopicName;
		private int sentenceCount;
        private int rightCount;
        private String percent;
        private String payment;
        private int open;
        private int showOrder;

		/**
		 * The only boolean field and, together with the name, the only mutable state. It is set at
		 * construction and changed through setSelect.
		 */
		private boolean select;

		public SubTopic(String _subTopicNo, String _subTopicName, int _sentenceCount, int _rightCount, String _percent, String _payment, int _open, int _showOrder, boolean _select) {
			this.subTopicNo = _subTopicNo;
			this.subTopicName = _subTopicName;
			this.sentenceCount = _sentenceCount;
            this.rightCount = _rightCount;
            this.percent = _percent;
            this.payment = _payment;
            this.open = _open;
            this.showOrder = _showOrder;
			this.select = _select;
		}

		public String getSubTopicNo() {
			return subTopicNo;
		}
		public String getSubTopicName() {
			return subTopicName;
		}
		public int getSentenceCount() {
			return sentenceCount;
		}
        public int getRightCount() {
            return rightCount;
        }
        public String getPercent() {
            return percent;
        }
        public String getPayment() {
            return payment;
        }
        public int getOpen() {
            return open;
        }
        public int getShowOrder() {
            return showOrder;
        }
        /**
         * Replaces the display name after construction, while subTopicNo stays fixed.
         */
        public void setSubTopicName(String subTopicName) {
            this.subTopicName = subTopicName;
        }
		public boolean getSelect() { return select; }
		public void setSelect(boolean select) {
			this.select = select;
		}
	}

    /**
     * Shares its simple name with com.obnevan.amgigorae.model.Quiz in the same package. Inside
     * Speak, the bare name Quiz means this class, so code that needs both must qualify one of
     * them, for example as Speak.Quiz.
     */
    public static class Quiz {
        private String topicNo;
        private String topicName;

        public Quiz(String _topicNo, String _topicName) {
            this.topicNo = _topicNo;
            this.topicName = _topicName;
        }

        public String getTopicNo() {
            return topicNo;
        }
        public String getTopicName() {
            return topicName;
        }
    }

    /**
     * Unlike the other records, every field is public, so code can assign id, the topic numbers or
     * the texts directly even though only some fields have setters. A getter and direct field
     * access read the same value.
     */
    public static class Sentence {
        public int id;
        public String mainTopicNo;
        public String subTopicNo;
        public String mainTopicName;
        public String subTopicName;
        public String sentenceNo;
        public String sentenceKorea;
        public String sentenceEnglish;
        public String sentenceDescription;
        /**
         * Both lists are stored by reference: the constructor assigns the caller's list and the
         * getter returns that same list, so adding or removing elements through either one changes
         * what this Sentence holds. null is accepted.
         */
        public ArrayList<OtherSentence> sentenceOther;
        public ArrayList<SentenceWord> sentenceWord;
        public String sentenceImageUrlColor;
        public String sentenceImageUrlBlack;
        public String sentenceSoundUrlKorea;
        public String sentenceSoundUrlEnglish;
        public String sentenceMyMemo;
        /**
         * Held as ints with no range check; the setters overwrite them with any value.
         */
        public int isRight;
        public int bookmark;
        /**
         * These four flags are plain booleans with independent setters. Nothing here keeps them
         * consistent, so isDrawing and isDrawingText can both be true.
         */
        public boolean select;
        public boolean yesSelect;
        public boolean isCardFront;
        public boolean isDrawing;
        public boolean isDrawingText;
        /**
         * Set at construction and changeable through setShowOrder. Nothing checks that values are
         * unique or contiguous across sentences.
         */
        public int showOrder;

        /**
         * Twenty-four positional arguments are copied in declaration order. With many adjacent
         * Strings, such as the two image URLs or the two sound URLs, a swapped pair compiles and
         * stores the wrong values.
         */
        public Sentence(int _id, String _mainTopicNo, String _subTopicNo, String _mainTopicName, String _subTopicName, String _sentenceNo, String _sentenceKorea, String _sentenceEnglish, String _sentenceDescription, ArrayList<OtherSentence> _sentenceOther, ArrayList<SentenceWord> _sentenceWord, String _sentenceImageUrlColor, String _sentenceImageUrlBlack, String _sentenceSoundUrlKorea, String _sentenceSoundUrlEnglish, String _sentenceMyMemo, int _isRight, int _bookmark, boolean _select, boolean _yesSelect, boolean _isCardFront, boolean _isDrawing, boolean _isDrawingText, int _showOrder) {
            this.id = _id;
            this.mainTopicNo = _mainTopicNo;
            this.subTopicNo = _subTopicNo;
            this.mainTopicName = _mainTopicName;
            this.subTopicName = _subTopicName;
            this.sentenceNo = _sentenceNo;
            this.sentenceKorea = _sentenceKorea;
            this.sentenceEnglish = _sentenceEnglish;
            this.sentenceDescription = _sentenceDescription;
            this.sentenceOther = _sentenceOther;
            this.sentenceWord = _sentenceWord;
            this.sentenceImageUrlColor = _sentenceImageUrlColor;
            this.sentenceImageUrlBlack = _sentenceImageUrlBlack;
            this.sentenceSoundUrlKorea = _sentenceSoundUrlKorea;
            this.sentenceSoundUrlEnglish = _sentenceSoundUrlEnglish;
            this.sentenceMyMemo = _sentenceMyMemo;
            this.isRight = _isRight;
            this.bookmark = _bookmark;
            this.select = _select;
            this.yesSelect = _yesSelect;
            this.isCardFront = _isCardFront;
            this.isDrawing = _isDrawing;
            this.isDrawingText = _isDrawingText;
            this.showOrder = _showOrder;
        }

        public int getId() { return id; }
        public String getMainTopicNo() { return mainTopicNo; }
        public String getSubTopicNo() { return subTopicNo; }
        public String getMainTopicName() { return mainTopicName; }
        public String getSubTopicName() { return subTopicName; }
        public String getSentenceNo() { return sentenceNo; }
        public String getSentenceKorea() { return sentenceKorea; }
        public String getSentenceEnglish() { return sentenceEnglish; }
        public String getSentenceDescription() { return sentenceDescription; }
        public ArrayList<OtherSentence> getSentenceOther() { return sentenceOther; }
        public ArrayList<SentenceWord> getSentenceWord() { return sentenceWord; }
        public String getSentenceImageUrlColor() { return sentenceImageUrlColor; }
        public String getSentenceImageUrlBlack() { return sentenceImageUrlBlack; }
        public String getSentenceSoundUrlKorea() { return sentenceSoundUrlKorea; }
        public String getSentenceSoundUrlEnglish() { return sentenceSoundUrlEnglish; }
        public String getSentenceMyMemo() { return sentenceMyMemo; }
        public int getIsRight() {
            return isRight;
        }
        public int getBookmark() {
            return bookmark;
        }
        public boolean getSelect() {
            return select;
        }
        public boolean getYesSelect() {
            return yesSelect;
        }
        public boolean getIsCardFront() {
            return isCardFront;
        }
        public boolean getIsDrawing() {
            return isDrawing;
        }
        public boolean getIsDrawingText() {
            return isDrawingText;
        }
        public int getShowOrder() {
            return showOrder;
        }
        public void setSentenceMyMemo(String sentenceMyMemo) {
            this.sentenceMyMemo = sentenceMyMemo;
        }
        public void setShowOrder(int showOrder) {
            this.showOrder = showOrder;
        }
        public void setSelect(boolean select) {
            this.select = select;
        }
        public void setIsRight(int isRight) {
            this.isRight = isRight;
        }
        public void setBookmark(int bookmark) {
            this.bookmark = bookmark;
        }
        public void setYesSelect(boolean yesSelect) {
            this.yesSelect = yesSelect;
        }
        public void setIsCardFront(boolean isCardFront) {
            this.isCardFront = isCardFront;
        }
        public void setIsDrawing(boolean isDrawing) {
            this.isDrawing = isDrawing;
        }
        public void setIsDrawingText(boolean isDrawingText) {
            this.isDrawingText = isDrawingText;
        }

    }

    /**
     * Immutable record of one word attached to a sentence. mainSentencePosition is an int kept as
     * given, with no check against the size of any list.
     */
    public static class SentenceWord {
        private int mainSentencePosition;
        private String wordNo;
        private String wordName;
        private String wordSolution;
        private String wordPronunciation;
        private String wordSoundUrl;

        public SentenceWord(int _mainSentencePosition, String _wordNo, String _wordName, String _wordSolution, String _wordPronunciation, String _wordSoundUrl) {
            this.mainSentencePosition = _mainSentencePosition;
            this.wordNo = _wordNo;
            this.wordName = _wordName;
            this.wordSolution = _wordSolution;
            this.wordPronunciation = _wordPronunciation;
            this.wordSoundUrl = _wordSoundUrl;
        }

        public int getMainSentencePosition() {
            return mainSentencePosition;
        }
        public String getWordNo() {
            return wordNo;
        }
        public String getWordName() {
            return wordName;
        }
        public String getWordSolution() {
            return wordSolution;
        }
        public String getWordPronunciation() {
            return wordPronunciation;
        }
        public String getWordSoundUrl() {
            return wordSoundUrl;
        }
    }

	/**
	 * Immutable. Like SentenceWord, it records mainSentencePosition as an unchecked int, here
	 * together with a name and a sound URL String.
	 */
	public static class OtherSentence {
		private int mainSentencePosition;
		private String sentenceName;
		private String sentenceSoundUrl;

		public OtherSentence(int _mainSentencePosition, String _sentenceName, String _sentenceSoundUrl) {
			this.mainSentencePosition = _mainSentencePosition;
			this.sentenceName = _sentenceName;
			this.sentenceSoundUrl = _sentenceSoundUrl;
		}

		public int getMainSentencePosition() {
			return mainSentencePosition;
		}
		public String getSentenceName() {
			return sentenceName;
		}
		public String getSentenceSoundUrl() {
			return sentenceSoundUrl;
		}
	}
}
