/*
 * Holds ad display data as four strings (index, image address, link address, button label) set
 * once in the constructor and read only through getters.
 */
package com.obnevan.amgigorae.model;

public class App {
    public static class ad {
        private String idx;                // 광고실행 index (String)
        private String imgUrl;        // 광고이미지 url
        private String moveUrl;        // 광고이동 url
        private String moveBtnText;        // 광고버튼 text

        /**
         * Arguments map to fields in declaration order.
         */
        public ad(String _idx, String _imgUrl, String _moveUrl, String _moveBtnText) {
            this.idx = _idx;
            this.imgUrl = _imgUrl;
            this.moveUrl = _moveUrl;
            this.moveBtnText = _moveBtnText;
        }

        public String getIdx() {
            return this.idx;
        }

        public String getImgUrl() {
            return this.imgUrl;
        }

        public String getMoveUrl() {
            return this.moveUrl;
        }

        public String getMoveBtnText() {
            return this.moveBtnText;
        }
    }
}
