/*
 * Groups three read-only records built from server data: reward points, coupon products and ads.
 * Each nested class takes every value in its constructor and offers only getters, so a change
 * means building a new object. Numeric-looking values such as points and indexes are kept as
 * strings, and callers must parse them.
 */
package com.obnevan.amgigorae.model;

public class Coupon {


    /**
     * @class 보상 포인트 정보 클래스
     */
    public static class MyPoint {
        private String idx;        // index
        private String point;    // 획득 포인트
        private String startDate;    // 지급 날짜
        private String endDate;    // 만료 날짜

        /**
         * Takes index, point amount, grant date and expiry date in that order, all as strings.
         */
        public MyPoint(String _idx, String _point, String _startDate, String _endDate) {
            this.idx = _idx;
            this.point = _point;
            this.startDate = _startDate;
            this.endDate = _endDate;
        }

        public String getIdx() {
            return this.idx;
        }

        public String getPoint() {
            return this.point;
        }
        public String getStartDate() {
            return this.startDate;
        }
        public String getEndDate() {
            return this.endDate;
        }
    }

    /**
     * 쿠폰목록 정보 클래스
     */
    public static class CouponList {
        private String idx;        // 상품 index
        private String title;    // 상품 이름
        private String imgUrl;    // 상품 이미지 주소
        private String date;    // 유효기간
        /**
         * The only int field in this file; price arrives already parsed, while every other
         * numeric-looking value stays a string.
         */
        private int price;    // 가격


        /**
         * Argument order is index, title, image address, validity date, then price.
         */
        public CouponList(String _idx, String _title, String _imgUrl, String _date, int _price) {
            this.idx = _idx;
            this.title = _title;
            this.imgUrl = _imgUrl;
            this.date = _date;
            this.price = _price;
        }

        public String getIdx() {
            return this.idx;
        }

        public String getTitle() {
            return this.title;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public String getDate() {
            return this.date;
        }
        public int getPrice() {
            return this.price;
        }

    }

    /**
     * 광고 정보 클래스
     */
    public static class Ad {
        private String idx;        // 광고 index
        private String type;    // 광고 타입
        /**
         * Point, interval and period are strings here too, so any arithmetic on them needs parsing
         * first.
         */
        private String point;    // 광고시청 포인트
        private String timeInterval;    // 시청간 시간대
        private String period;    // 시청일 돌림
        private String title;    // 알림공 타이틀
        private String imageUrl;    // 알림공 이미지
        private String historyDate;    // 시청 날짜
        private String button;    // 알림공 버튼

        /**
         * Nine positional string arguments whose order matches the field declarations; swapping
         * two compiles silently because all share one type.
         */
        public Ad(String _idx, String _type, String _point, String _timeInterval, String _period, String _title, String _imageUrl, String _historyDate, String _button) {
            this.idx = _idx;
            this.type = _type;
            this.point = _point;
            this.timeInterval = _timeInterval;
            this.period = _period;
            this.title = _title;
            this.imageUrl = _imageUrl;
            this.historyDate = _historyDate;
            this.button = _button;
        }

        public String getIdx() {
            return this.idx;
        }

        public String getType() {
            return this.type;
        }

        public String getPoint() {
            return this.point;
        }

        public String getTimeInterval() {
            return this.timeInterval;
        }

        public String getPeriod() {
            return this.period;
        }

        public String getTitle() {
            return this.title;
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getHistoryDate() {
            return this.historyDate;
        }

        public String getButton() {
            return this.button;
        }
    }




}
