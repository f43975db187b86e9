/*
 * Gathers the app's fixed values and a set of shared mutable fields in one class with no methods.
 * The final fields hold server base addresses and page addresses built from them, names of
 * preference groups and keys, integer codes for modes, result states, alarms and notifications,
 * layout ratios, default text sizes, file extensions and relative folder paths. The non-final
 * static fields act as process-wide state: the selected deck and chapter, the login identity,
 * auto-play timers, the last HTTP error and a few display values. Any code in the process reads
 * and writes these directly, and they return to the defaults written here whenever the class is
 * loaded again. Final fields set from literals or from other such constants are compile-time
 * constants, so other classes get their own copies at compile time and must be rebuilt to see a
 * changed value.
 */
package com.obnevan.amgigorae;

/**
 * Declares no constructor, so Java supplies a public no-argument one; no member needs an instance,
 * and every member is reached through the class name.
 */
public class AppConst {
    /**
     * Plain HTTP base for action calls; SERVER_ACTION_SSL below is the same host and path over
     * HTTPS. Both end in a slash, so an action name appended to either gives a full path without
     * adding a separator.
     */
    public final static String SERVER_ACTION = "http://edu.vocabapp.example/do.php/";
    public final static String SERVER_ACTION_SSL = "https://edu.vocabapp.example/do.php/";
    /**
     * Base for static files; AD_IMAGE and the five server_page_ addresses at the end of the class
     * are concatenated onto it, so changing this host moves all of them together.
     */
    public final static String SERVER_ACTION_FILE = "https://file.vocabapp.example/";
    public final static String SERVER_ACTION_PAY = "https://pay.vocabapp.example/index.php/";

    public final static String URL_AMGIGORAE = "https://www.eventmall.example/m/?s=event&p=amgi";
    public final static String URL_AMGIGORAE_FACEBOOK = "https://www.facebook.com/wordcards";
    public final static String URL_AMGIGORAE_INSTAGRAM_NATIVIVE = "https://instagram.com/_u/wordcards_official";
    public final static String URL_AMGIGORAE_INSTAGRAM = "https://www.instagram.com/wordcards_official";
    /**
     * Both operands are string constants, so the compiler folds the concatenation into one literal
     * and callers receive the finished address.
     */
    public final static String AD_IMAGE = SERVER_ACTION_FILE + "static_images/img_edlist_banner_1.jpg";

    /**
     * Both market prefixes stop at id= and carry no package name, so a package name has to be
     * appended; app_market_url_exception is the https form of the same lookup.
     */
    public final static String app_market_url = "market://details?id=";
    public final static String app_market_url_exception = "https://play.google.com/store/apps/details?id=";

    /**
     * Short lowercase tokens; comparing them with equals is case-sensitive, so a code in any other
     * letter case would not match.
     */
    public static final String GOODS_CODE_CREDIT_CARD = "wcard";                // 신용 카드
    public static final String GOODS_CODE_PHONE = "mobile";                     // 휴대폰 소액
    public static final String GOODS_CODE_VBANK_TRANSFER = "vbank";             // 가상계좌 (무통장입금)

    /**
     * Held as a String while the two story-book video category numbers after it are ints, so it
     * must be compared with equals and cannot be used in int arithmetic without parsing.
     */
    public final static String STORYBOOK_PRODUCT_NO = "53";                    // 스토리 북 제품 번호
    public final static int STORY_BOOK_VIDEO_1_CATEGORY_NO = 20;
    public final static int STORY_BOOK_VIDEO_2_CATEGORY_NO = 21;
    /**
     * Two-value pay flag; select_pay_type near the end of the class starts at 0, the same value as
     * PAY_FREE.
     */
    public final static int PAY_FREE = 0;                    // 무료
    public final static int PAY_CASH = 1;                    // 유료

    /**
     * Height factors are doubles near 1, except GridViewHeightSizeMainNone, which is a float
     * holding 180, a different type and scale from the rest.
     */
    public final static double GridViewHeightSizeMyDeck = 0.93;
    public final static double GridViewHeightSizeMain = 1.0;
    public final static double GridViewHeightSizeMainGroup = 1.35;
    public final static float GridViewHeightSizeMainNone = 180;

    /**
     * ViewPagerHeightTitleWeightTopic equals ViewPagerHeightTitleWeight plus 1.0 (0.357 + 1 =
     * 1.357), but the two are separate literals, so editing one leaves the other unchanged.
     */
    public final static double GridViewHeightSizeHardWord = 0.7;
    public final static double GridViewHeightTitleWeight = 0.37;
    public final static double ViewPagerHeightTitleWeight = 0.357;
    public final static double ViewPagerHeightTitleWeightTopic = 1.357;
    public final static double PAGE_LANG_2_WEIGHT = 0.075;

    /**
     * Names of preference groups; most values spell their own identifier. The string, not the Java
     * name, is what identifies a group, so renaming a constant changes nothing, while editing its
     * text points every reader at a different group.
     */
    public static final String APP_WIDGET_PREF = "APP_WIDGET_PREF";
    public static final String APP_SETTING_PREF = "APP_SETTING_PREF";
    /**
     * Its text is the same as APP_RECORDING_SETTING_PREF, so reads and writes through either
     * constant reach one group, and a key name used by both lock-screen and recording settings
     * refers to the same entry.
     */
    public static final String APP_LOCK_SCREEN_DISPLAY_SETTING_PREF = "APP_RECORDING_SETTING_PREF";
    public static final String APP_OUTPUT_EXCEL_TEST_SETTING_PREF = "APP_OUTPUT_EXCEL_TEST_SETTING_PREF";
    public static final String APP_FIRST_INFO_PREF = "APP_FIRST_INFO_PREF";
    public static final String APP_GCM_ID_PREF = "APP_GCM_ID_PREF";

    public static final String APP_ALARM_SETTING_PREF = "APP_ALARM_SETTING_PREF";
    public static final String APP_WORD_LIST_VIEW_SETTING_PREF = "APP_WORD_LIST_VIEW_SETTING_PREF";
    public static final String APP_SPEAK_LIST_VIEW_SETTING_PREF = "APP_SPEAK_LIST_VIEW_SETTING_PREF";

    public static final String APP_SPEAK_PLAY_SETTING_PREF = "APP_SPEAK_PLAY_SETTING_PREF";
    /**
     * Its text equals that of APP_QUIZ_SETTING_PREF, so speak-quiz settings and word-quiz settings
     * opened through these two constants share one group and one key space.
     */
    public static final String APP_SPEAK_QUIZ_SETTING_PREF = "APP_QUIZ_SETTING_PREF";
    public static final String APP_SPEAK_PUSH_STUDY_SETTING_PREF = "APP_SPEAK_PUSH_STUDY_SETTING_PREF";
    public static final String APP_SPEAK_PUSH_QUIZ_SETTING_PREF = "APP_SPEAK_PUSH_QUIZ_SETTING_PREF";

    public static final String APP_PUSH_SETTING_PREF = "APP_PUSH_SETTING_PREF";
    public static final String APP_QUIZ_SETTING_PREF = "APP_QUIZ_SETTING_PREF";
    public static final String APP_RECORDING_SETTING_PREF = "APP_RECORDING_SETTING_PREF";
    public static final String APP_PUSH_QUIZ_SETTING_PREF = "APP_PUSH_QUIZ_SETTING_PREF";
    public static final String APP_STORYBOOK_SETTING_PREF = "APP_STORYBOOK_SETTING_PREF";
    public static final String APP_LAST_MY_LECTURE_PUSH_INFO = "APP_LAST_MY_LECTURE_PUSH_INFO";
    public static final String APP_LAST_MY_LESSON_INFO = "APP_LAST_MY_LESSON_INFO";

    public static final String APP_PLAY_PREF = "APP_PLAY_PREF";
    public static final String BOOKMARK_RECENT_POSITION = "BOOKMARK_RECENT_POSITION";

    public static final String APP_TAB_PREF = "APP_TAB_PREF";
    public static final String CURRENT_TAB = "CURRENT_TAB";
    public static final String APP_UPDATE_PREF = "APP_UPDATE_PREF";
    public static final String APP_LOGIN_PREF = "APP_LOGIN_PREF";

    public static final String APP_VERSION_PREF = "APP_VERSION_PREF";
    public static final String APP_RECENT_WORD_VIEW_PREF = "APP_RECENT_WORD_VIEW_PREF";
    public static final String APP_VIDEO_SETTING_PREF = "APP_VIDEO_SETTING_PREF";

    public static final String APP_BOOKMARK_PREF = "APP_BOOKMARK_PREF";
    public static final int APP_UPLOAD_MAX_FILE_COUNT = 200;

    /**
     * Two-value mode flag; ALARM_TYPE_HARD_MODE and the hard-mode notification numbers further
     * down belong to other numberings and cannot stand in for these values.
     */
    public final static int APP_MODE_NORMAL = 0;
    public final static int APP_MODE_HARD = 1;

    public static final String SIWON_SCHOOL_PREF = "SIWON_SCHOOL_PREF";
    public static final int SIWON_UPDATE_VER = 1;
    /**
     * The first English entry and the China entry differ only in their last digit, and the three
     * Tap entries share a longer stem, so telling these models apart requires comparing the whole
     * string, not a prefix.
     */
    public final static String siwon_school_tab_device_name_english = "LG-V498S1";
    public final static String siwon_school_tab_device_name_english_Tap1 = "LG-V525S1";
    public final static String siwon_school_tab_device_name_english_Tap_Superkids = "LG-V525S2";
    public final static String siwon_school_tab_device_name_english_Tap_Family = "LG-V525S3";
    public final static String siwon_school_tab_device_name_china = "LG-V498S2";

    /**
     * From here on, each key's value spells its own identifier, so a key found in stored data can
     * be traced back to its constant by searching for the text.
     */
    public final static String ALARM  = "ALARM";
    public final static String PUSH_TIME  = "PUSH_TIME";
    public final static String ALARM_TIME  = "ALARM_TIME";
    public final static String ALARM_DAY  = "ALARM_DAY";
    public final static String ALARM_SOUND  = "ALARM_SOUND";
    public final static String TEST_TYPE  = "TEST_TYPE";
    public final static String TIME  = "TIME";
    public final static String MSG  = "MSG";
    public final static String RATE  = "RATE";
    public final static String GCM_ID  = "GCM_ID";

    public final static String DECK_NO  = "DECK_NO";
    public final static String DECK_TYPE  = "DECK_TYPE";
    public final static String CHAPTER_NO  = "CHAPTER_NO";
    public final static String CLASS_NO  = "CLASS_NO";

    public final static String WIDGET_4X1  = "WIDGET_4X1";
    public final static String WIDGET_4X2  = "WIDGET_4X2";

    /**
     * TEXT_SIZE_PREF names the group; the LIST_WORD_, PLAY_WORD_ and QUIZ_WORD_ size keys below
     * pair by name with the list_word_, play_word_ and quiz_word_ basic_size floats further down.
     */
    public final static String TEXT_SIZE  = "TEXT_SIZE";
    public final static String TEXT_SIZE_PREF  = "TEXT_SIZE_PREF";

    public final static String LIST_WORD_NAME_SIZE = "LIST_WORD_NAME_SIZE";
    public final static String LIST_WORD_PRONUNCIATION_SIZE  = "LIST_WORD_PRONUNCIATION_SIZE";
    public final static String LIST_WORD_SOLUTION_SIZE  = "LIST_WORD_SOLUTION_SIZE";
    public final static String LIST_WORD_EXAMPLE_SIZE  = "LIST_WORD_EXAMPLE_SIZE";

    public final static String PLAY_WORD_NAME_SIZE  = "PLAY_WORD_NAME_SIZE";
    public final static String PLAY_WORD_PRONUNCIATION_SIZE  = "PLAY_WORD_PRONUNCIATION_SIZE";
    public final static String PLAY_WORD_SOLUTION_SIZE  = "PLAY_WORD_SOLUTION_SIZE";
    public final static String PLAY_WORD_EXAMPLE_SIZE  = "PLAY_WORD_EXAMPLE_SIZE";

    public final static String QUIZ_WORD_NAME_SIZE  = "QUIZ_WORD_NAME_SIZE";
    public final static String QUIZ_WORD_PRONUNCIATION_SIZE  = "QUIZ_WORD_PRONUNCIATION_SIZE";
    public final static String QUIZ_WORD_SOLUTION_SIZE  = "QUIZ_WORD_SOLUTION_SIZE";

    public final static String SPEAK_TEXT_SIZE_PREF  = "SPEAK_TEXT_SIZE_PREF";
    public final static String SPEAK_LANGUAGE  = "SPEAK_LANGUAGE";

    /**
     * The three SPEAK_LIST_ keys match the three list_speak_ basic sizes, and the two SPEAK_QUIZ_
     * keys below match the two quiz_speak_ basic sizes.
     */
    public final static String SPEAK_LIST_KOREA_SIZE  = "SPEAK_LIST_KOREA_SIZE";
    public final static String SPEAK_LIST_ENGLISH_SIZE  = "SPEAK_LIST_ENGLISH_SIZE";
    public final static String SPEAK_LIST_DESCRIPTION_SIZE  = "SPEAK_LIST_DESCRIPTION_SIZE";

    public final static String SPEAK_QUIZ_KOREA_SIZE  = "SPEAK_QUIZ_KOREA_SIZE";
    public final static String SPEAK_QUIZ_ENGLISH_SIZE  = "SPEAK_QUIZ_ENGLISH_SIZE";

    public final static String SPEAK_SPEAKING_LEVEL  = "SPEAK_SPEAKING_LEVEL";

    public final static String PLAY_CURRENT_SELECT_CARD  = "PLAY_CURRENT_SELECT_CARD";
    public final static String PLAY_CURRENT_SELECT_CARD_NO_MP3  = "PLAY_CURRENT_SELECT_CARD_NO_MP3";
    public final static String CARD_IMAGE_VIEW  = "CARD_IMAGE_VIEW";
    public final static String CARD_EXAMPLE_VIEW  = "CARD_EXAMPLE_VIEW";
    public final static String CARD_PRONUNCIATION_KOREA_JAPAN_VIEW  = "CARD_PRONUNCIATION_KOREA_JAPAN_VIEW";
    public final static String CARD_PRONUNCIATION_VIEW  = "CARD_PRONUNCIATION_VIEW";

    /**
     * These keys share their topics with the auto_stop_ and auto_card_ static fields near the end,
     * which hold a current time and a set time for each of stop, open and next.
     */
    public final static String AUTOSTOP_TIME  = "AUTOSTOP_TIME";
    public final static String AUTO_CARD_OPEN  = "AUTO_CARD_OPEN";
    public final static String AUTO_CARD_OPEN_TIME  = "AUTO_CARD_OPEN_TIME";
    public final static String AUTO_CARD_NEXT  = "AUTO_CARD_NEXT";
    public final static String AUTO_CARD_NEXT_TIME  = "AUTO_CARD_NEXT_TIME";

    public final static String NO_PLAYING_SCREEN  = "NO_PLAYING_SCREEN";
    public final static String NO_PLAYING_SCREEN_TYPE  = "NO_PLAYING_SCREEN_TYPE";
    public final static String NO_PLAYING_SCREEN_PLAY_DB = "NO_PLAYING_SCREEN_PLAY_DB";
    public final static String NO_PLAYING_SCREEN_QUIZ_DB  = "NO_PLAYING_SCREEN_QUIZ_DB";
    public final static String NO_PLAYING_SCREEN_DECK_SELECT_TYPE  = "NO_PLAYING_SCREEN_DECK_SELECT_TYPE";
    public final static String NO_PLAYING_SCREEN_SELECT_PLAY   = "NO_PLAYING_SCREEN_SELECT_PLAY";
    public final static String NO_PLAYING_SCREEN_TIME  = "NO_PLAYING_SCREEN_TIME";
    public final static String NO_PLAYING_SCREEN_TIME_LAST  = "NO_PLAYING_SCREEN_TIME_LAST";
    public final static String NO_PLAYING_SCREEN_ACTION_TYPE  = "NO_PLAYING_SCREEN_ACTION_TYPE";
    public final static String NO_PLAYING_SCREEN_DISPLAY_OFF  = "NO_PLAYING_SCREEN_DISPLAY_OFF";

    // 잠금 화면
    public final static int LOCK_SCREEN_TYPE_PLAY = 0;
    /**
     * Lock-screen codes form separate groups whose values overlap: TYPE uses 0 to 2, DB 0 to 3,
     * QUIZ 0 and 1, VIEW_TYPE 0 to 2. A 0 means something different in each group, so compare a
     * value only with constants from its own group.
     */
    public final static int LOCK_SCREEN_TYPE_QUIZ = 1;
    public final static int LOCK_SCREEN_TYPE_RANDOM = 2;
    public final static int LOCK_SCREEN_DB_PLAY = 0;
    public final static int LOCK_SCREEN_DB_NO_PLAY = 1;
    public final static int LOCK_SCREEN_DB_QUIZ = 2;
    public final static int LOCK_SCREEN_DB_RANDOM = 3;
    public final static int LOCK_SCREEN_QUIZ_DB = 0;
    public final static int LOCK_SCREEN_QUIZ_NO_DB = 1;
    /**
     * LOCK_SCREEN_TIME_ALL is negative, outside any real duration; LOCK_SCREEN_TIME_ONE_DAY is
     * 1440, which equals 24 × 60, a day counted in minutes.
     */
    public final static int LOCK_SCREEN_TIME_ALL = -99;
    public final static int LOCK_SCREEN_TIME_ONE_DAY = 1440;
    public final static int LOCK_SCREEN_VIEW_TYPE_LOCK_PLAYING = 0;
    public final static int LOCK_SCREEN_VIEW_TYPE_LOCK = 1;
    public final static int LOCK_SCREEN_VIEW_TYPE_ALARM = 2;

    public final static int DECK_SELECT_TYPE_ONE_CHAPTER = 0;
    public final static int DECK_SELECT_TYPE_MULTI_CHAPTER = 1;
    public final static int DECK_SELECT_TYPE_ALL_CHAPTER = 2;

    public final static String REPEAT  = "REPEAT";
    public final static String REPEAT_METHOD  = "REPEAT_METHOD";
    /**
     * The REPEAT_ values are 1 and 3, while the PLAY_TYPE_KOR_ENG and PLAY_TYPE_REPEAT_3 constants
     * further down use 2 and 5 for similarly named choices, so the two sets are not
     * interchangeable.
     */
    public final static int REPEAT_KOR_ENG = 1;
    public final static int REPEAT_3 = 3;
    public final static String PLAYING_SCREEN  = "PLAYING_SCREEN";

    public final static String LANDSCAPE_MODE  = "LANDSCAPE_MODE";
    public final static String NIGHT_MODE  = "NIGHT_MODE";
    public final static String FIRST_START  = "FIRST_START";
    public final static String DIC_SAFE_PASSWORD  = "DIC_SAFE_PASSWORD";
    public final static String FIRST_DECK_CLICK_COUNT = "FIRST_DECK_CLICK_COUNT";

    /**
     * Each push feature has a _CHANNEL_NO key next to it; the general and group features have a
     * _SOUND key as well, and the two speak push groups below add both _SOUND and _TIME keys.
     */
    public final static String PUSH_QUIZ  = "PUSH_QUIZ";
    public final static String PUSH_CHANNEL_NO  = "PUSH_CHANNEL_NO";

    public final static String PUSH_GENERAL_SOUND  = "PUSH_GENERAL_SOUND";
    public final static String PUSH_GENERAL_CHANNEL_NO  = "PUSH_GENERAL_CHANNEL_NO";

    public final static String PUSH_GROUP_SOUND  = "PUSH_GROUP_SOUND";
    public final static String PUSH_GROUP_CHANNEL_NO  = "PUSH_GROUP_CHANNEL_NO";

    public final static String SPEAK_PUSH_QUIZ  = "SPEAK_PUSH_QUIZ";
    public final static String SPEAK_PUSH_QUIZ_SOUND  = "SPEAK_PUSH_QUIZ_SOUND";
    public final static String SPEAK_PUSH_QUIZ_TIME  = "SPEAK_PUSH_QUIZ_TIME";
    public final static String SPEAK_PUSH_QUIZ_CHANNEL_NO  = "SPEAK_PUSH_QUIZ_CHANNEL_NO";

    public final static String SPEAK_PUSH_STUDY  = "SPEAK_PUSH_STUDY";
    public final static String SPEAK_PUSH_STUDY_SOUND  = "SPEAK_PUSH_STUDY_SOUND";
    public final static String SPEAK_PUSH_STUDY_TIME  = "SPEAK_PUSH_STUDY_TIME";
    public final static String SPEAK_PUSH_STUDY_CHANNEL_NO  = "SPEAK_PUSH_STUDY_CHANNEL_NO";

    public final static String PUSH_QUIZ_PLAY_DB  = "PUSH_QUIZ_PLAY_DB";
    public final static String PUSH_QUIZ_SOUND  = "PUSH_QUIZ_SOUND";

    /**
     * The four keys match by name the int modes QUIZ_MODE_WORD (0), QUIZ_MODE_SPELLING_WORD (2),
     * QUIZ_MODE_SOLUTION (1) and QUIZ_MODE_SPELLING_SOLUTION (3); QUIZ_MODE_RANDOM (4) has no key
     * of its own here.
     */
    public final static String RANDOM_QUIZ_WORD  = "RANDOM_QUIZ_WORD";
    public final static String RANDOM_QUIZ_SPELLING  = "RANDOM_QUIZ_SPELLING";
    public final static String RANDOM_QUIZ_SOLUTION  = "RANDOM_QUIZ_SOLUTION";
    public final static String RANDOM_QUIZ_SPELLING_SOLUTION  = "RANDOM_QUIZ_SPELLING_SOLUTION";

    /**
     * These ten keys follow the order of the int modes QUIZ_MODE_SPEAK_WRITE_ENGLISH (10) through
     * QUIZ_MODE_SPEAK_SPEAK_LISTEN_ENGLISH (19): the nth key pairs with mode 9 + n, so the fourth,
     * LISTEN_ENGLISH, goes with 13.
     */
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH_KOREA = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_ENGLISH_KOREA";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_KOREA = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_KOREA";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH_ENGLISH = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_LISTEN_ENGLISH_ENGLISH";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_ENGLISH = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_ENGLISH";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_KOREA = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_KOREA";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_IMAGE_ENGLISH = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_IMAGE_ENGLISH";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_KOREA_ENGLISH = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_WRITE_KOREA_ENGLISH";
    public final static String SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_LISTEN_ENGLISH = "SPEAK_RANDOM_QUIZ_MODE_SPEAK_SPEAK_LISTEN_ENGLISH";

    public final static String QUIZ_ORDER_RANDOM = "QUIZ_ORDER_RANDOM";
    public final static String QUIZ_SOUND  = "QUIZ_SOUND";
    public final static String SPECIALCHARACTER  = "SPECIALCHARACTER";
    public final static String MIC  = "MIC";
    public final static String SOUND_RATE = "SOUND_RATE";

    public final static String CARD_VIEW_MODE  = "CARD_VIEW_MODE";
    public final static String CARD_DIRECT_PLAY  = "CARD_DIRECT_PLAY";
    public final static String CARD_FLIP  = "CARD_FLIP";

    public final static String VIEW_TEXT_ENG  = "VIEW_TEXT_ENG";
    public final static String VIEW_TEXT_KOR  = "VIEW_TEXT_KOR";
    public final static String HANGUL  = "HANGUL";

    public final static String DIC_ORDER  = "DIC_ORDER";
    public final static String ORDER_RANDOM  = "ORDER_RANDOM";
    public final static String TIME_ON_OFF  = "TIME_ON_OFF";

    /**
     * The day suffixes 0, 1, 3 and 7 recur in pending_no_alarm_lecture_last_info_date0 to date7
     * and in the remind day1, day3 and day7 numbers further down, so adding an interval means
     * adding a matching entry in each group.
     */
    public final static String DATE  = "DATE";
    public final static String DATE0  = "DATE0";
    public final static String DATE1 = "DATE1";
    public final static String DATE3 = "DATE3";
    public final static String DATE7 = "DATE7";
    public final static String MSG0 = "MSG0";
    public final static String MSG1 = "MSG1";
    public final static String MSG3 = "MSG3";
    public final static String MSG7 = "MSG7";

    public final static String IMAGE  = "IMAGE";
    public final static String PRONUNCIATION  = "PRONUNCIATION";
    public final static String PRONUNCIATION_VIEW  = "PRONUNCIATION_VIEW";
    public final static String PRONUNCIATION_KOREA_JAPAN  = "PRONUNCIATION_KOREA_JAPAN";
    public final static String PRONUNCIATION_KOREA_JAPAN_VIEW  = "PRONUNCIATION_KOREA_JAPAN_VIEW";
    public final static String EXAMPLE  = "EXAMPLE";
    public final static String SOLUTION_4  = "SOLUTION_4";
    /**
     * Holds the same text as SOLUTION_4, so as a key it reads and writes the same entry; a value
     * saved through one constant is seen through the other in the same group.
     */
    public final static String SPEAK_SOLUTION_4  = "SOLUTION_4";
    public final static String GAIN  = "GAIN";
    public final static String SPEAK_IMAGE  = "SPEAK_IMAGE";
    public final static String SPEAK_IMAGE_BLACK  = "SPEAK_IMAGE_BLACK";
    public final static String SPEAK_AUTO_LISTEN  = "SPEAK_AUTO_LISTEN";
    public final static String SPEAK_AUTO_STOP_TIME  = "SPEAK_AUTO_STOP_TIME";
    public final static String SPEAK_CHANGE_ORDER_KOREA_ENGLISH  = "SPEAK_CHANGE_ORDER_KOREA_ENGLISH";

    public final static String SPEAK_QUIZ_ORDER_RANDOM  = "SPEAK_QUIZ_ORDER_RANDOM";
    /**
     * Each of the five play voices, KOREA, ENGLISH and ENGLISH_1 to _3, has a SPEAK_PLAY_REPEAT_
     * twin below with the same suffix.
     */
    public final static String SPEAK_PLAY_KOREA  = "SPEAK_PLAY_KOREA";
    public final static String SPEAK_PLAY_ENGLISH  = "SPEAK_PLAY_ENGLISH";
    public final static String SPEAK_PLAY_ENGLISH_1  = "SPEAK_PLAY_ENGLISH_1";
    public final static String SPEAK_PLAY_ENGLISH_2  = "SPEAK_PLAY_ENGLISH_2";
    public final static String SPEAK_PLAY_ENGLISH_3  = "SPEAK_PLAY_ENGLISH_3";
    public final static String SPEAK_PLAY_REPEAT_KOREA  = "SPEAK_PLAY_REPEAT_KOREA";
    public final static String SPEAK_PLAY_REPEAT_ENGLISH  = "SPEAK_PLAY_REPEAT_ENGLISH";
    public final static String SPEAK_PLAY_REPEAT_ENGLISH_1  = "SPEAK_PLAY_REPEAT_ENGLISH_1";
    public final static String SPEAK_PLAY_REPEAT_ENGLISH_2  = "SPEAK_PLAY_REPEAT_ENGLISH_2";
    public final static String SPEAK_PLAY_REPEAT_ENGLISH_3  = "SPEAK_PLAY_REPEAT_ENGLISH_3";
    public final static String SPEAK_PLAY_INTERVAL  = "SPEAK_PLAY_INTERVAL";
    public final static String SPEAK_PLAY_REPEAT_WORD  = "SPEAK_PLAY_REPEAT_WORD";
    public final static String SPEAK_PLAY_WORD  = "SPEAK_PLAY_WORD";
    public final static String SPEAK_PLAY_SOUND_RATE  = "SPEAK_PLAY_SOUND_RATE";
    public final static String SPEAK_QUIZ_SOUND_RATE  = "SPEAK_QUIZ_SOUND_RATE";

    /**
     * SPEAK_PLAY_MODE_ and SPEAK_PLAY_TYPE_ both use 0 to 3 but describe different settings, so a
     * value from one group must not be tested against the other.
     */
    public final static int SPEAK_PLAY_MODE_SENTENCE_ONE = 0;
    public final static int SPEAK_PLAY_MODE_ONE_SENTENCE_ALL = 1;
    public final static int SPEAK_PLAY_MODE_ALL_SENTENCE_ALL = 2;
    public final static int SPEAK_PLAY_MODE_SENTENCE_KOREA_ENGLISH = 3;

    public final static int SPEAK_PLAY_TYPE_KOREA = 0;
    public final static int SPEAK_PLAY_TYPE_ENGLISH = 1;
    public final static int SPEAK_PLAY_TYPE_ENGLISH_OTHER = 2;
    public final static int SPEAK_PLAY_TYPE_WORD = 3;

    public final static String SPEAK_SENTENCE_WORD  = "SPEAK_SENTENCE_WORD";
    public final static String SPEAK_SENTENCE_MY_MEMO  = "SPEAK_SENTENCE_MY_MEMO";
    public final static String SPEAK_SENTENCE_OTHER  = "SPEAK_SENTENCE_OTHER";
    public final static String SPEAK_QUIZ_SOUND  = "SPEAK_QUIZ_SOUND";
    public final static String SPEAK_DESCRIPTION  = "SPEAK_DESCRIPTION";
    public final static String SPEAK_PLAY_CURRENT_SELECT_CARD  = "SPEAK_PLAY_CURRENT_SELECT_CARD";
    public final static int QUIZ_WHILE_COUNT  = 11;

    public final static String BG_SOUND  = "BG_SOUND";

    public final static String NEXT_AUTO_PLAY  = "NEXT_AUTO_PLAY";
    public final static String SELECT_AUTO_PLAY  = "SELECT_AUTO_PLAY";

    /**
     * One version key for each of the eight languages, ENG, CHINA, SPAIN, JAPAN, FRANCE, GERMANY,
     * RUSSIA, VIETNAM, in the same order as the korea_ language codes 0 to 7 further down.
     */
    public final static String DEFAULT_DB_ENG_VER  = "DEFAULT_DB_ENG_VER";
    public final static String DEFAULT_DB_CHINA_VER  = "DEFAULT_DB_CHINA_VER";
    public final static String DEFAULT_DB_SPAIN_VER  = "DEFAULT_DB_SPAIN_VER";
    public final static String DEFAULT_DB_JAPAN_VER  = "DEFAULT_DB_JAPAN_VER";
    public final static String DEFAULT_DB_FRANCE_VER  = "DEFAULT_DB_FRANCE_VER";
    public final static String DEFAULT_DB_GERMANY_VER  = "DEFAULT_DB_GERMANY_VER";
    public final static String DEFAULT_DB_RUSSIA_VER  = "DEFAULT_DB_RUSSIA_VER";
    public final static String DEFAULT_DB_VIETNAM_VER  = "DEFAULT_DB_VIETNAM_VER";

    public final static String FIRST_START_TODAY_DATE = "FIRST_START_TODAY_DATE";
    public final static String FIRST_INFO_AD_DATE = "FIRST_INFO_AD_DATE";
    public final static String FIRST_INFO_AD_DATE_TODAY = "FIRST_INFO_AD_DATE_TODAY";
    public final static String FIRST_INFO_AD_VIEW_COUNT = "FIRST_INFO_AD_VIEW_COUNT";
    public final static String FIRST_INFO_AD_IDX = "FIRST_INFO_AD_IDX";

    public final static String FIRST_APP_REVIEW_DATE = "FIRST_APP_REVIEW_DATE";

    public final static String FIRST_MY_DECK_SELECT_NO  = "FIRST_MY_DECK_SELECT_NO";
    public final static String FIRST_PLAY_CARD_INFO  = "FIRST_PLAY_CARD_INFO";
    public final static String FIRST_INTRO_INFO  = "FIRST_INTRO_INFO";
    public final static String FIRST_INSTALL_DATE  = "FIRST_INSTALL_DATE";
    public final static String FIRST_INSTALL_DATE_TIME  = "FIRST_INSTALL_DATE_TIME";

    /**
     * Each temporary extension is the final one with an underscore after the dot, so a name such
     * as sound._mp3 does not end in .mp3 and a suffix test for the final extension skips it.
     */
    public static final String EXT_JPG = ".jpg";
    public static final String EXT_JPG_TMP = "._jpg";
    public static final String EXT_PNG_TMP = "._png";
    public static final String EXT_PNG = ".png";
    /**
     * A .raw file holds audio samples without the RIFF header that a .wav file begins with.
     */
    public static final String AUDIO_RECORDER_FILE_EXT_RAW = ".raw";
    public static final String AUDIO_RECORDER_FILE_EXT_WAV = ".wav";
    public static final String SOUND_FILE_EXT_MP3_TMP = "._mp3";
    public static final String SOUND_FILE_EXT_MP3 = ".mp3";
    /**
     * 8192 bytes, which is 8 KiB.
     */
    public static final int DOWNLOAD_BUFFER_BYTE = 8192;
    public static final int excel_file_xlsx = 88;
    public static final int excel_file_xls = 99;
    public static final int excel_row_word_start = 2;
    public static final int excel_cell_count = 5;

    /**
     * Folder names are relative and end in a slash, so a base directory goes in front and a file
     * name after; SDCardVideoHide starts with a dot, which hides it from default listings on
     * Unix-style file systems.
     */
    public static final String SDCardVideoHide = ".video/";
    public static final String SDCardVideo = "video/";
    public static final String SDCardBasicMp3 = "sound/";
    public static final String SDCardImageFolder = "image/";
    /**
     * Written out in full instead of being built from SDCardImageFolder, so renaming image/ means
     * editing both constants.
     */
    public static final String SDCardImageDeck = "image/deck/";
    public static final String SDCardNote = "note/";
    public static final String SDCardRecording = "recording/";
    public static final String SDCardTmpFolder = "temp/";
    /**
     * A constant expression folded to temp/my_camera_tmp.jpg; it is still relative and needs the
     * same base directory as the folder names above.
     */
    public static final String CameraPathTemp = SDCardTmpFolder + "my_camera_tmp.jpg";

    // 테스트 화면
    public final static int OUTPUT_EXCEL_TEST_TYPE_OBJECTIVE = 0;
    /**
     * Test output types 0 to 2 form their own group and do not line up with the QUIZ_MODE_
     * numbers.
     */
    public final static int OUTPUT_EXCEL_TEST_TYPE_SUBJECTIVE = 1;
    public final static int OUTPUT_EXCEL_TEST_TYPE_RAND = 2;
    public final static String OUTPUT_EXCEL_TEST_SOLUTION_4 = "OOUTPUT_EXCEL_TEST_SOLUTION_4";

    // 단어장 타입
    public final static int add_deck_offline = 1;
    public final static int add_deck_online = 2;

    // Quiz Mode
    public final static int QUIZ_MODE_WORD = 0;
    /**
     * Word quiz modes use 0 to 4 and speak quiz modes 10 to 19, so a mode can be classed by its
     * range: 13 lies in 10 to 19 and is a speak mode, while 2 is a word mode.
     */
    public final static int QUIZ_MODE_SOLUTION = 1;
    public final static int QUIZ_MODE_SPELLING_WORD = 2;
    public final static int QUIZ_MODE_SPELLING_SOLUTION = 3;
    public final static int QUIZ_MODE_RANDOM = 4;
    public final static int QUIZ_MODE_SPEAK_WRITE_ENGLISH = 10;
    public final static int QUIZ_MODE_SPEAK_WRITE_ENGLISH_KOREA = 11;
    public final static int QUIZ_MODE_SPEAK_LISTEN_KOREA = 12;
    public final static int QUIZ_MODE_SPEAK_LISTEN_ENGLISH = 13;
    public final static int QUIZ_MODE_SPEAK_LISTEN_ENGLISH_ENGLISH = 14;
    public final static int QUIZ_MODE_SPEAK_SPEAK_ENGLISH = 15;
    public final static int QUIZ_MODE_SPEAK_SPEAK_KOREA = 16;
    public final static int QUIZ_MODE_SPEAK_IMAGE_ENGLISH = 17;
    public final static int QUIZ_MODE_SPEAK_WRITE_KOREA_ENGLISH = 18;
    public final static int QUIZ_MODE_SPEAK_SPEAK_LISTEN_ENGLISH = 19;

    // 저장할 파일 이름 구분자
    public final static String save_name_mycreate = "m_";
    /**
     * Both prefixes are one letter followed by an underscore, so a startsWith check on m_ or s_
     * tells the two kinds of saved name apart.
     */
    public final static String save_name_share = "s_";

    /**
     * The six create_ values run 1 to 6: User variants 1 to 3 and DownLoad variants 4 to 6, each
     * DownLoad value being its User counterpart plus 3 (ToExcel: 3 + 3 = 6). select_create_type
     * starts at 0, which matches none of them until it is set.
     */
    public final static int create_User_ToDB = 1;
    public final static int create_User_ToInput = 2;
    public final static int create_User_ToExcel = 3;
    public final static int create_DownLoad_ToDB = 4;
    public final static int create_DownLoad_ToInput = 5;
    public final static int create_DownLoad_ToExcel = 6;
    public final static String sound_tmp_file_name_prefix = "sound";
    public final static int sound_play_min_empty_memory_size = 5;

    // http server call timeout
    public final static int connection_timeout = 5 * 1000;

    /**
     * Timeouts are in milliseconds, as the × 1000 factors show. Suffixes do not always give the
     * value: connection_sotimeout_short_2000 is 2 × 1000 + 500 = 2500 ms, short_7000 is 10000 ms
     * and short_30000 is 60000 ms, so choose by value, not by name.
     */
    public final static int connection_timeout_6000 = 6 * 1000;
    public final static int connection_timeout_2000 = 2 * 1000;
    public final static int connection_sotimeout = 10 * 1000;
    public final static int connection_sotimeout_short_2000 = 2 * 1000 + 500;
    public final static int connection_sotimeout_short_5000 = 5 * 1000;
    public final static int connection_sotimeout_short_7000 = 10 * 1000;
    public final static int connection_sotimeout_short_20000 = 20 * 1000;
    public final static int connection_sotimeout_short_30000 = 60 * 1000;
    public final static int connection_sotimeout_short_180000 = 180 * 1000;

    // ****
    // http error
    // ****
    public final static int result_code_last_loading = 98; // 마지막 리스트의 로딩
    /**
     * Result codes: 1 for success, 3 for a failure with a reason, numbers from 65 to 99 for
     * particular states, and negative numbers for client-side HTTP and network failures. Every
     * value in the group is distinct, so a switch over them has no overlapping cases.
     */
    public final static int result_code_no_login = 99;
    public final static int result_code_ok = 1;
    public final static int result_code_reason_fail = 3;
    public final static int result_code_app_update = 77;            // 앱 업데이트
    public final static int result_code_drm_device_time_modified = 78;  // 디바이스 시간 설정 오류
    public final static int result_code_drm_exceeded_play_count_error = 76;  // 재생 횟수 초과
    public final static int result_code_drm_expired_license_error = 75;  // 라이센스 시간 초과
    public final static int result_code_drm_no_ncg_content_error = 74;  // 컨텐츠 오류
    public final static int result_code_drm_etc_get_url_license_error = 73;  // URL 인증 실패
    public final static int result_code_drm_rooting_device_error = 72;  // 루팅 단말기
    public final static int result_code_drm_external_device_error = 71;  //  HDMI와 같은 외부장비와의 연결
    public final static int result_code_drm_not_exist_license = 70;  // 서버에 의뢰한 라이센스가 없는 경우
    public final static int result_code_drm_screen_recorder_error = 69;  // 화면 녹화 checker
    public final static int result_code_drm_get_url_error_exception = 68;  // 라이센스 교환 중 서버 오류 발생
    public final static int result_code_drm_init_link_error = 67;  // 라이센스 관리 시스템 어플리케이션 설치
    public final static int result_code_need_join = 66;  // 회원가입 필요
    public final static int result_code_sql_exception = 65;
    public final static int result_code_file_folder_path_no_exist = 97;   // 파일 또는 폴더 경로 없음
    /**
     * −88 is also the value of voice_speaker_own, and −99 is also LOCK_SCREEN_TIME_ALL and the
     * starting select_chapter_no; these meanings share numbers, so compare each only within its
     * own group.
     */
    public final static int result_code_http_error = -88;
    public final static int result_code_network_no_connect = -99;           // 네트워크 연결 안됨

    /*
     * 에러처리
     */
    public final static String NCGSDERR_UNKNOW                          = "ffffffff";   /* 알려지지 않은 에러 */
    /**
     * These error codes are eight-digit lowercase hexadecimal strings, not ints, so matching them
     * is a String comparison; equals is case-sensitive, so the same code written in upper case
     * would not match.
     */
    public final static String NCGSDERR_DETECTED_DEVICE_TIME_MODIFIED   = "f0000701";   /* 디바이스 시간 설정 오류 */
    public final static String NCGSDERR_INVALID_CONTENT_CARD            = "ff001000";   /* 유효하지 않은 컨텐츠 카드입니다(로컬 검증 오류, 비정상적인 재등록 포함)*/
    public final static String NCGSDERR_INVALID_DEVICE                  = "ff001001";   /* 서버 등록실패 및 IMEI/MAC주소 변경 */
    public final static String NCGSDERR_PERMISSION_READ_PHONE_STATE     = "ff002000";   /* IMEI/MAC주소 참조 권한 없음 */
    public final static String NCGSDERR_LICENSE_INVALID                 = "ff003000";   /* 유효하지 않은 라이선스입니다(복호화 오류, 라이선스 내부파라미터 조작) */
    public final static String NCGSDERR_LICENSE_ROOTED_DEVICE_DISALLOWED = "ff003001";   /* 루트 디바이스에서 사용 불가 정책 */
    public final static String NCGSDERR_LICENSE_SCREEN_RECORD_DETECTED  = "ff003002";   /* 화면 녹화 불가 정책 */
    public final static String NCGSDERR_MODIFIED_DB_FILE                = "ff004000";   /* 변조된 데이터베이스 파일입니다. */
    public final static String NCGSDERR_HTTP_FAILURE                    = "ff004001";   /* HTTP 에러 */
    public final static String NCGSDERR_NCG2EXCEPTION                   = "ff004002";   /* NCG2 에러 */

    /**
     * Mutable statics shared by all code in the process; the code starts at 0, which is none of
     * the http_error_ values 1 to 10, so 0 means that no error has been recorded.
     */
    public static String http_connect_error_name = "";
    public static int http_connect_error_code = 0;

    /**
     * Consecutive codes 1 to 10 naming the step at which an HTTP exchange failed, from the status
     * check through reading, JSON building and parsing to running out of memory, with
     * http_error_etc as the last, catch-all value.
     */
    public final static int http_error_statuscode_no_200 = 1;
    public final static int http_error_connect_timeout = 2;
    public final static int http_error_so_timeout = 3;
    public final static int http_error_buffered_reader = 4;
    public final static int http_error_make_json_object = 5;
    public final static int http_error_data_to_string = 6;
    public final static int http_error_json_passing = 7;
    public final static int http_error_json_object_null = 8;
    public final static int http_error_json_out_of_memory = 9;
    public final static int http_error_etc = 10;

    /*
     * img_size
     */
    public final static float play_card_height_to_width = 1.125f;

    /**
     * The original and image weights add up to the total: 5.8 + 4.2 = 10.0, which is
     * play_card_all_weightSum, so changing one part calls for changing the other or the total.
     * With play_card_height_to_width at 1.125, a card 320 wide is 360 tall.
     */
    public final static float play_card_org_weightSum = 5.8f;
    public final static float play_card_all_weightSum = 10.0f;
    public final static float play_card_image_weight = 4.2f;

    /**
     * Default sizes pair by name with the size keys above, e.g. play_word_name_basic_size (28)
     * with PLAY_WORD_NAME_SIZE.
     */
    public final static float play_word_name_basic_size = 28f;
    public final static float play_word_pronunciation_basic_size = 16f;
    public final static float play_word_solution_basic_size = 18f;
    public final static float play_word_example_basic_size = 16f;

    public final static float list_word_name_basic_size = 19f;
    public final static float list_word_pronunciation_basic_size = 14f;
    public final static float list_word_solution_basic_size = 14f;
    public final static float list_word_example_basic_size = 13f;
    /**
     * These pair with the SPEAK_LIST_ and SPEAK_QUIZ_ keys. The quiz word name (33) is larger than
     * the list word name (19), while quiz pronunciation and solution reuse the play sizes, 16 and
     * 18.
     */
    public final static float list_speak_korea_basic_size = 21f;
    public final static float list_speak_english_basic_size = 20f;
    public final static float list_speak_description_basic_size = 14f;
    public final static float quiz_word_name_basic_size = 33f;
    public final static float quiz_word_pronunciation_basic_size = 16f;
    public final static float quiz_word_solution_basic_size = 18f;
    public final static float quiz_speak_korea_basic_size = 25f;
    public final static float quiz_speak_english_basic_size = 18f;

    /*
     * Default 값 설정
     */
    public final static int load_more_size = 60;
    /**
     * Derived from load_more_size when compiled: 60 + 42 = 102 for the first page and 60 + 40 =
     * 100 for the first group-member page; the later group-member size is a separate literal, 50,
     * not tied to load_more_size.
     */
    public final static int load_more_size_first = load_more_size + 42;
    public final static int load_more_size_first_group_member = load_more_size + 40;
    public final static int load_more_size_group_member = 50;
    public final static int load_more_size_speak_search = 20;
    /**
     * Two separate limits, 12000 and 1000; neither is derived from load_more_size.
     */
    public final static int load_more_defalt_word = 12000;
    public final static int load_more_max_count = 1000;
    public final static String default_category_chapter_name = "Chapter";
    public final static int footer_top_move_visibility_count_chapter = 0;
    public final static int footer_top_move_visibility_count_word = 0;

    /**
     * Play types run 1 to 7 with no 0, so an int field left at its default of 0 matches none of
     * them.
     */
    public static final int PLAY_TYPE_MISSION = 1;
    public static final int PLAY_TYPE_KOR_ENG = 2;
    public static final int PLAY_TYPE_ALL_ENG = 3;
    public static final int PLAY_TYPE_ALL_KOR = 4;
    public static final int PLAY_TYPE_REPEAT_3 = 5;
    public static final int PLAY_TYPE_RECORDING = 6;
    public static final int PLAY_TYPE_QUIZ = 7;
    /**
     * Language-pair codes 0 to 7 cover eight languages, with korea_english at 0 even though
     * korea_china is declared first; korea_other (99) and korea_all (100) lie outside that range,
     * and korea_all_str is a separate text form.
     */
    public static final int korea_china = 1;
    public static final int korea_english = 0;
    public static final int korea_spain = 2;
    public static final int korea_japan = 3;
    public static final int korea_france = 4;
    public static final int korea_germany = 5;
    public static final int korea_russia = 6;
    public static final int korea_vietnam = 7;
    public static final int korea_all = 100;
    public static final int korea_other = 99;
    public final static String korea_all_str = "all_each";
    public static final int language2 = 0;

    /**
     * Speaker ids do not follow a sequence: three are single digits and five are six digits, so
     * none can be computed from a korea_ language code and each must be listed.
     */
    public static final int speaker_english = 4;
    public static final int speaker_chain = 5;
    public static final int speaker_spain = 6;
    public static final int speaker_japan = 162260;
    public static final int speaker_france = 162261;
    public static final int speaker_germany = 761763;
    public static final int speaker_russia = 762191;
    public static final int speaker_vietnam = 867974;
    /**
     * Negative, so it cannot equal any of the positive speaker ids above.
     */
    public static final int voice_speaker_own = -88;

    /**
     * The three tab_ forms are the plain actions my_deck_offline, my_deck_online and download with
     * tab_ in front.
     */
    public final static String my_word_action_my_deck_offline = "my_deck_offline";
    public final static String my_word_action_my_deck_online = "my_deck_online";
    public final static String my_word_action_download = "download";
    public final static String my_word_action_search = "search";
    public final static String my_word_action_bookmark = "bookmark";
    public final static String my_word_action_tab_my_deck_offline = "tab_my_deck_offline";
    public final static String my_word_action_tab_my_deck_online = "tab_my_deck_online";
    public final static String my_word_action_tab_download = "tab_download";
    public final static String my_word_action_hard = "hard";
    public final static String my_word_action_sample = "sample";

    public final static String LESSON_IDX = "LESSON_IDX";
    public final static String LESSON_TYPE = "LESSON_TYPE";

    // 단어장 번호
    public final static int sample_deck_no = 486;            // 샘플 단어장 번호

    /**
     * Small distinct request numbers; Android requires permission request codes to fit in 16 bits,
     * which 0 to 2 do.
     */
    public static final int MY_PERMISSIONS_REQUEST_STORAGE = 0;
    public static final int MY_PERMISSIONS_REQUEST_RECORD_AUDIO = 1;
    public static final int MY_PERMISSIONS_REQUEST_PHONE = 2;

    /**
     * Same text as Android's permission names for recording audio and reading phone state, so
     * these can go wherever a permission string is expected.
     */
    public static final String permission_name_RECORD_AUDIO = "android.permission.RECORD_AUDIO";
    public static final String permission_name_READ_PHONE_STATE = "android.permission.READ_PHONE_STATE";

    /**
     * Permission outcomes 0 to 4; permission_null is the zero default and is distinct from
     * permission_no at 4.
     */
    public final static int permission_null = 0;
    public final static int permission_ok = 1;
    public final static int permission_re_request = 2;
    public final static int permission_first_request = 3;
    public final static int permission_no = 4;

    /**
     * The six LOGIN_ keys pair by name with the loginNo to loginType fields further down.
     */
    public static final String OS_VERSION  = "OS_VERSION";
    public static final String ANDROID_SDK_VERSION_30  = "ANDROID_SDK_VERSION_30"; // api 30
    public static final String CURRENT_VER  = "CURRENT_VER"; // 현재 버전
    public static final String NOTICE_VER  = "NOTICE_VER"; // 공지 버전
    public static final String VERSION_CODE  = "VERSION_CODE";
    public static final String LOGIN_NO  = "LOGIN_NO";
    public static final String LOGIN_ID  = "LOGIN_ID";
    public static final String LOGIN_KEY  = "LOGIN_KEY";
    public static final String LOGIN_NAME  = "LOGIN_NAME";
    public static final String LOGIN_EMAIL  = "LOGIN_EMAIL";
    public static final String LOGIN_TYPE  = "LOGIN_TYPE";

    /**
     * Alarm types run 0 to 7 without gaps; the speak push types 6 and 7 correspond by name to
     * pending_no_speak_push_ 20 and 21 and to noti_no_speak_push_ 638 and 639, three separate
     * numberings for the same features.
     */
    public final static int ALARM_TYPE_REMIND = 0;
    public final static int ALARM_TYPE_PUSH_QUIZ = 1;
    public final static int ALARM_TYPE_PLAY = 2;
    public final static int ALARM_TYPE_HARD_MODE = 3;

    public final static int ALARM_TYPE_LECTURE_LAST_INFO = 4;
    public final static int ALARM_TYPE_LECTURE_LAST_INFO_SPEAK = 5;

    public final static int ALARM_TYPE_SPEAK_PUSH_STUDY = 6;
    public final static int ALARM_TYPE_SPEAK_PUSH_QUIZ = 7;

    /**
     * Together with the pending_no_alarm_ group further down (14 to 19), these values use every
     * number from 1 to 21 except 8, and each is distinct, so a new one must avoid all of them.
     */
    public final static int pending_no_play = 1;
    public final static int pending_no_notice = 2;
    public final static int pending_no_widget = 3;
    public final static int pending_no_remind_day1 = 4;
    public final static int pending_no_remind_day3 = 5;
    public final static int pending_no_remind_day7 = 6;
    public final static int pending_no_remind_day14_after_week = 7;
    public final static int pending_no_group_deck = 9;
    public final static int pending_no_group_member = 10;
    public final static int pending_no_group_comment = 11;
    public final static int pending_no_quiz_share_response = 12;
    public final static int pending_no_push_quiz = 13;

    public final static int pending_no_speak_push_study = 20;
    public final static int pending_no_speak_push_quiz = 21;

    /**
     * Notification numbers span 610 to 639 and are declared out of order, with 633 between 628 and
     * 629 and 617 before 616, but every one is distinct; 611, 613 and 630 are not taken.
     */
    public final static int noti_no_play = 610;
    public final static int noti_no_notice = 612;
    public final static int noti_no_group_invite = 614;
    public final static int noti_no_group_deck = 615;
    public final static int noti_no_group_comment = 617;
    public final static int noti_no_group_member = 616;
    public final static int noti_no_deck_share = 618;

    public final static int noti_no_remind_day1 = 619;
    public final static int noti_no_remind_day3 = 620;
    public final static int noti_no_remind_day7 = 621;
    public final static int noti_no_remind_day14_after_week = 622;
    public final static int noti_no_quiz_share = 623;
    public final static int noti_no_quiz_share_response = 624;

    public final static int noti_no_screen = 625;
    public final static int noti_no_push_quiz = 626;
    public final static int noti_no_deal_share = 627;
    public final static int noti_no_hard_mode = 628;
    public final static int noti_no_hard_mode_play = 633;
    public final static int noti_no_setting_sound = 629;
    public final static int noti_no_lock_screen = 631;
    public final static int noti_no_lecture_last_info = 632;

    public final static int noti_no_speak_play = 634;
    public final static int noti_no_speak_bookmark_play = 635;
    public final static int noti_no_speak_search_play = 636;

    public final static int noti_no_lecture_last_info_speak = 637;

    /**
     * These six numbers, 14 to 19, fill the range between pending_no_push_quiz (13) and
     * pending_no_speak_push_study (20).
     */
    public final static int pending_no_alarm_play = 14;
    public final static int pending_no_alarm_lecture_last_info_date0 = 15;
    public final static int pending_no_alarm_lecture_last_info_date1 = 16;
    public final static int pending_no_alarm_lecture_last_info_date3 = 17;
    public final static int pending_no_alarm_lecture_last_info_date7 = 18;
    public final static int pending_no_alarm_lecture_last_info_date = 19;

    public final static int noti_no_speak_push_quiz = 638;
    public final static int noti_no_speak_push_study = 639;

    /**
     * Not final: any code can change it, and it returns to its written value each time the class
     * is loaded, for example in a new process; noti_content_max_one_line below behaves the same
     * way.
     */
    public static int Badge_Count = 0;

    public static int noti_content_max_one_line = 25;

    public final static String SPEAK_ACTION_GENERAL = "speak_general";
    public final static String SPEAK_ACTION_SEARCH = "speak_search";
    public final static String SPEAK_ACTION_BOOKMARK = "speak_bookmark";

    // 데이터 구분자 (제어 문자)
    public static final String separator_deck = Character.toString('\u001d');
    public static final String separator_parameter = Character.toString('\u001f');
    public static final String separator_content = Character.toString('\u001e');

    /*
     * 학교별 보내는 권한
     */
    public final static String group_upload_permission_admin = "admin";

    /*
     * 세션에 있는 값 set
     */
    public static int select_deck_no = 0;
    /**
     * Session state for the selected deck, chapter, speaker and language, held in plain mutable
     * statics shared by the whole process; nothing here saves them, so they start from these
     * defaults each time the class loads.
     */
    public static String select_deck_name = "";
    public static String select_deck_content = "";
    public static String select_deck_image_thumbnail_url = "";
    public static String select_deck_image_blur_url = "";
    public static String select_deck_image_basic_url = "";
    public static int select_chapter_no_select = 0;
    public static String select_speaker_no_all = "";
    public static int select_speaker_no_select = 0;
    public static int select_image_support = 0;
    public static int select_language1 = 0;
    public static int select_language2 = 0;
    public static int select_group_no = 0;
    public static int select_download_no = 0;
    public static int select_create_type = 0;
    public static int select_pay_type = 0;
    public static int select_last_study_position = 0;
    /**
     * Starts at −99 rather than 0 like its neighbours, so an unset chapter is distinguishable from
     * a chapter numbered 0.
     */
    public static int select_chapter_no = -99;                 // 원본 db select 번호
    public static String select_chapter_name = "";
    public static int select_word_no_select = 0;
    public static int select_chapter_position = 0;
    public static boolean select_chapter_is_sound = false;

    /**
     * These pair by name with the LOGIN_ keys above; they stay at 0 or the empty string until code
     * assigns them.
     */
    public static int loginNo = 0;
    public static String loginId = "";
    public static String loginKey = "";
    public static String loginName = "";
    public static String loginEmail = "";
    public static String loginType = "";

    /**
     * Each auto timer has an int pair for its current and set times, and card open and card next
     * also have an is_ flag; all start at 0 or false.
     */
    public static int auto_stop_current_time = 0;
    public static int auto_stop_set_time = 0;
    public static int auto_card_open_current_time = 0;
    public static int auto_card_next_current_time = 0;
    public static boolean is_auto_card_open = false;
    public static boolean is_auto_card_next = false;
    public static int auto_card_open_set_time = 0;
    public static int auto_card_next_set_time = 0;

    /**
     * A colour string with eight hex digits after the hash, the #AARRGGBB form that Android's
     * Color.parseColor accepts; not final, so it can be replaced at run time.
     */
    public static String sBannerDealColor = "#FFF2C222";

    public static String sBannerDealImageUrl = "";

    /**
     * deck_type_search has the same text as my_word_action_search, and user_grade_admin the same
     * text as group_upload_permission_admin, so an equals test cannot tell which constant a value
     * came from.
     */
    public final static String deck_type_search = "search";
    public final static String deck_type_excel = "excel";
    public final static String deck_type_input = "input";

    public final static String user_grade_captain = "captain";      // 그룹 리더 레벨1
    public final static String user_grade_admin = "admin";          // 그룹 리더 레벨2
    public final static String user_grade_normal = "normal";
    public final static String user_grade_guest = "guest";

    /**
     * Content sizes drop by 1.0 per level (15.5, 14.5, 13.5); unlike the basic_size floats above,
     * these are not final.
     */
    public static float sTextSizeContentNormalLv1 = 15.5f;
    public static float sTextSizeContentNormalLv2 = 14.5f;
    public static float sTextSizeContentNormalLv3 = 13.5f;
    public static float sTextSizeContentTitle = 40.0f;

    /**
     * Category numbers are stored as strings, so they are compared with equals, and as text they
     * sort by character, putting 12 and 13 right after 1.
     */
    public final static String LECTURE_CATEGORY_ORIGINAL = "1";             // 원본
    public final static String LECTURE_CATEGORY_ORIGINAL_REVIEW = "12";     // 복습
    public final static String LECTURE_CATEGORY_ORIGINAL_BONUS = "13";      // 보너스

    public final static float FREE_LECTURE_THUMB_HEIGHT = 1.777f;
    public final static float DEAL_THUMB_HEIGHT = 1.956f;

    /**
     * Topic state is held as strings, starting at 0 for the numbers and Y for the payment flag; as
     * mutable statics, every reader in the process sees the last value assigned anywhere.
     */
    public static String selectMainTopicNo = "0";
    public static String selectMainTopicName = "";

    public static String selectSubTopicNo = "0";
    public static String selectSubTopicName = "";

    public static String selectSubPayment = "Y";

    /**
     * Each page address is a constant expression joined onto SERVER_ACTION_FILE; all five pages
     * sit in the notice_faq folder, so moving that folder means editing each of these lines.
     */
    public static final String server_page_purchase_agree_view_no_company_info = SERVER_ACTION_FILE + "notice_faq/purchase_agree_no_company_info.html";
    public static final String server_page_purchase_agree_view = SERVER_ACTION_FILE + "notice_faq/purchase_agree.html";
    public static final String server_page_individual_view = SERVER_ACTION_FILE + "notice_faq/individual_view.html";
    public static final String server_page_utilization_view = SERVER_ACTION_FILE + "notice_faq/utilization_view.html";
    public static final String server_page_oss_view = SERVER_ACTION_FILE + "notice_faq/oss.html";
}
