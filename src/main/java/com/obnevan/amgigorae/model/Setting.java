package com.obnevan.amgigorae.model;

/**
 * Holder for the nested setting row types. It has no state of its own.
 */
public class Setting {

    /**
     * One row of the settings list: its name and an optional content text (empty when none).
     */
    public static class SettingList {
        private String name;       // 설정 이름
        private String content;    // 설정 내용

        public SettingList(String _name, String _content) {
            this.name = _name;
            this.content = _content;
        }

        public String getName() {
            return this.name;
        }

        public String getContent() {
            return this.content;
        }
    }

    /**
     * One choice of a repeat interval: the interval in minutes and its label.
     */
    public static class Time {
        private int time;       // 분 단위 시간
        private String name;    // 표시 이름

        public Time(int _time, String _name) {
            this.time = _time;
            this.name = _name;
        }

        public int getTime() {
            return this.time;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * One row of the main screen's left menu: its name and icon drawable id.
     */
    public static class homeLeftMenu {
        private String name;    // 메뉴 이름
        private int image;      // 아이콘 drawable id

        public homeLeftMenu(String _name, int _image) {
            this.name = _name;
            this.image = _image;
        }

        public String getName() {
            return this.name;
        }

        public int getImage() {
            return this.image;
        }
    }
}
