/*
 * Assigns each of 152 names a fixed int id from 0 to 151, one public static final constant per
 * name, with no gaps. The ids follow the names' order by character code, so a name's value is its
 * position in that sorted list. The class has no methods and no mutable state.
 */
package com.obnevan.amgigorae;

/**
 * Every member is a compile-time constant, so Java copies its number into any class that reads it.
 * After a renumbering, those classes must be recompiled or they keep the old value.
 */
public class BR {
  /**
   * Holds zero and sorts first because an underscore has a lower character code than any lowercase
   * letter, so _all comes before ad_list.
   */
  public static final int _all = 0;

  /**
   * ad_list comes before addExcel because, after the shared "ad", an underscore sorts ahead of the
   * letter d. Adding a name anywhere in the list would shift every later id up by one.
   */
  public static final int ad_list = 1;

  public static final int ad_video = 2;

  public static final int addExcel = 3;

  public static final int addInput = 4;

  public static final int addSearch = 5;

  public static final int agreeNewWeb = 6;

  public static final int alarmHardSetting = 7;

  public static final int alarmSetting = 8;

  public static final int chapterList = 9;

  public static final int classList = 10;

  public static final int createMethod = 11;

  public static final int deckCoupon = 12;

  public static final int deckCreate = 13;

  public static final int deckList = 14;

  public static final int deckReview = 15;

  /**
   * dialogAdFull through dialogWordList share the dialog prefix, so they fill the contiguous block
   * 16 to 34.
   */
  public static final int dialogAdFull = 16;

  public static final int dialogAdPointResult = 17;

  public static final int dialogAppReview = 18;

  public static final int dialogConfirm = 19;

  public static final int dialogCouponList = 20;

  public static final int dialogEditGroupPassword = 21;

  public static final int dialogEditNewName = 22;

  public static final int dialogMyWordSelect = 23;

  public static final int dialogPasswordChange = 24;

  public static final int dialogPasswordFind = 25;

  public static final int dialogQuizMini = 26;

  public static final int dialogSettingOutputExcelTest = 27;

  public static final int dialogSoundDownload = 28;

  public static final int dialogStoryBookSearch = 29;

  public static final int dialogThreeButton = 30;

  public static final int dialogTwoButton = 31;

  public static final int dialogUpdate = 32;

  public static final int dialogWebDicPager = 33;

  public static final int dialogWordList = 34;

  public static final int editProfile = 35;

  public static final int editWord = 36;

  public static final int faqDetail = 37;

  public static final int fragmentSpeakMode = 38;

  public static final int fragmentSpecialFreeLecture = 39;

  public static final int fragmentWebDic = 40;

  public static final int freeLectureSearch = 41;

  /**
   * The group names fill 42 to 49 in one run. groupPager sits between groupMy and groupSearch
   * because P sorts before S.
   */
  public static final int groupAll = 42;

  public static final int groupComment = 43;

  public static final int groupCreate = 44;

  public static final int groupDeck = 45;

  public static final int groupHome = 46;

  public static final int groupMy = 47;

  public static final int groupPager = 48;

  public static final int groupSearch = 49;

  public static final int hardCreate = 50;

  public static final int hardList = 51;

  public static final int hardMyWordList = 52;

  public static final int hardPlan = 53;

  public static final int hardPlanDay = 54;

  public static final int hardPlanMonth = 55;

  public static final int infoSetting = 56;

  public static final int intro = 57;

  public static final int introInfo = 58;

  public static final int lockScreenSetting = 59;

  public static final int login = 60;

  public static final int loginEmail = 61;

  public static final int mainTab = 62;

  public static final int memberPicture = 63;

  public static final int memberProfile = 64;

  public static final int modeSelect = 65;

  public static final int myDeckChapter = 66;

  /**
   * my_coupon follows myDeckChapter because the capital D sorts before an underscore. It precedes
   * my_point because coupon sorts before point.
   */
  public static final int my_coupon = 67;

  public static final int my_point = 68;

  public static final int noticeAndFaq = 69;

  public static final int play = 70;

  public static final int playLockScreen = 71;

  public static final int playNoMp3 = 72;

  public static final int productInfo = 73;

  public static final int productMode = 74;

  public static final int productQuestion = 75;

  public static final int productReview = 76;

  public static final int productReviewWrite = 77;

  public static final int profileDeck = 78;

  public static final int profileGroup = 79;

  public static final int pushQuizSetting = 80;

  public static final int pushSetting = 81;

  public static final int pushSpeakSetting = 82;

  /**
   * quiz through quizSpeak take 83 to 87. quizSelectSpeak precedes quizSpeak because, after
   * "quizS", e sorts before p.
   */
  public static final int quiz = 83;

  public static final int quizRank = 84;

  public static final int quizSelect = 85;

  public static final int quizSelectSpeak = 86;

  public static final int quizSpeak = 87;

  public static final int recording = 88;

  public static final int sentenceList = 89;

  public static final int serviceCenter = 90;

  /**
   * setting comes before settingAgreement because a name that is a prefix of another sorts first.
   * The setting block then runs to 103.
   */
  public static final int setting = 91;

  public static final int settingAgreement = 92;

  public static final int settingErrorReport = 93;

  public static final int settingErrorReportList = 94;

  public static final int settingMic = 95;

  public static final int settingPlay = 96;

  public static final int settingQuiz = 97;

  public static final int settingSpeakList = 98;

  public static final int settingSpeakQuiz = 99;

  public static final int settingSpeakTextSize = 100;

  public static final int settingTextSize = 101;

  public static final int settingVersion = 102;

  public static final int settingWordList = 103;

  public static final int shareChapterList = 104;

  public static final int shareDeckContent = 105;

  public static final int shareDeckSearch = 106;

  public static final int shareHomeContent = 107;

  public static final int signUp = 108;

  public static final int speakList = 109;

  public static final int speakMainTopic = 110;

  public static final int speakMode = 111;

  public static final int speakMySentenceList = 112;

  public static final int speakPlay = 113;

  public static final int speakSentenceSearch = 114;

  public static final int speakSubTopic = 115;

  public static final int speakUserInfo = 116;

  public static final int speakUserQuizAnalysis = 117;

  /**
   * The special names cover 118 to 131. specialFreeLectureFragment precedes
   * specialFreeLectureListFragment because F sorts before L.
   */
  public static final int specialContentList = 118;

  public static final int specialDevice = 119;

  public static final int specialDeviceList = 120;

  public static final int specialFreeLectureFragment = 121;

  public static final int specialFreeLectureListFragment = 122;

  public static final int specialLectureNoteList = 123;

  public static final int specialMyClassList = 124;

  public static final int specialMyLecture = 125;

  public static final int specialMyLectureDetail = 126;

  public static final int specialProductDetail = 127;

  public static final int specialProductFragment = 128;

  public static final int specialPurchase = 129;

  public static final int specialPurchaseResult = 130;

  public static final int specialPurchaseWebView = 131;

  public static final int storyBook = 132;

  public static final int storyBookList = 133;

  public static final int storyBookMain = 134;

  public static final int storyBookPage = 135;

  public static final int storyVideo = 136;

  public static final int storyVideoList = 137;

  public static final int tabGroup = 138;

  public static final int tabLectureList = 139;

  public static final int tabMyDeck = 140;

  public static final int tabMySpecial = 141;

  public static final int tabShareDeck = 142;

  public static final int tabShareHome = 143;

  /**
   * The textSize names take 144 to 148, ordered List, Play, Quiz, SpeakList, SpeakQuiz.
   */
  public static final int textSizeList = 144;

  public static final int textSizePlay = 145;

  public static final int textSizeQuiz = 146;

  public static final int textSizeSpeakList = 147;

  public static final int textSizeSpeakQuiz = 148;

  public static final int upload = 149;

  public static final int wordList = 150;

  /**
   * Last and highest id. With _all at zero, the ids run from 0 to 151, giving 152 distinct values
   * with none repeated.
   */
  public static final int wordListHard = 151;
}
