/*
 * Holds two immutable review records as static nested classes, one for products and one for decks.
 * Each constructor copies its eight arguments into fields without checks, and each getter returns
 * a field unchanged. There are no setters, so an edited review needs a new instance.
 */
package com.obnevan.amgigorae.model;

public class Review {

    /**
     * Review and member numbers are Strings here but ints in ReviewDeck, so code moving data
     * between the two must convert them, and Integer.parseInt throws NumberFormatException on a
     * non-numeric String.
     */
    public static class ReviewProduct {
        private String reviewNo;
        private String memberNo;
        private String memberName;
        private String memberImg;
        private String comment;
        /**
         * An int with no range check. best and createdAt are kept as raw Strings and are not
         * parsed here.
         */
        private int score;
        private String best;
        private String createdAt;

        public ReviewProduct(String _reviewNo, String _memberNo, String _memberName, String _memberImg, String _comment, int _score, String _best, String _createdAt) {
            this.reviewNo = _reviewNo;
            this.memberNo = _memberNo;
            this.memberName = _memberName;
            this.memberImg = _memberImg;
            this.comment = _comment;
            this.score = _score;
            this.best = _best;
            this.createdAt = _createdAt;
        }

        public String getReviewNo() { return reviewNo; }
        public String getMemberNo() { return memberNo; }
        public String getMemberName() { return memberName; }
        public String getMemberImg() { return memberImg; }
        public String getComment() { return comment; }
        public int getScore() { return score; }
        public String getBest() { return best; }
        public String getCreatedAt() { return createdAt; }
    }

    /**
     * Unlike ReviewProduct, it carries a title and has no best field; its numbers are ints.
     */
    public static class ReviewDeck {
        private int reviewNo;
        private int memberNo;
        private String memberName;
        private String memberImageUrl;
        private String title;
        private String comment;
        private int score;
        private String createdAt;

        public ReviewDeck(int _reviewNo, int _memberNo, String _memberName, String _memberImageUrl, String _title, String _comment, int _score, String _createdAt) {
            this.reviewNo = _reviewNo;
            this.memberNo = _memberNo;
            this.memberName = _memberName;
            this.memberImageUrl = _memberImageUrl;
            this.title = _title;
            this.comment = _comment;
            this.score = _score;
            this.createdAt = _createdAt;
        }

        public int getReviewNo() { return reviewNo; }
        public int getMemberNo() { return memberNo; }
        public String getMemberName() { return memberName; }
        public String getMemberImageUrl() { return memberImageUrl; }
        public String getTitle() { return title; }
        public String getComment() { return comment; }
        public int getScore() { return score; }
        public String getCreatedAt() { return createdAt; }
    }

}
