/*
 * Turns Android layout resource ids and root-view tags into the binding objects that wrap inflated
 * views, for the data binding library. An R.layout id is first mapped to a dense internal id from
 * 1 to 196 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then uses that id's block of 50 to
 * pick one of four switch methods, and the matching case checks the view's tag before it
 * constructs the binding. Two nested holder classes handle the reverse lookups: tag string to
 * layout id, and binding-variable id to name. All tables are filled in static initializers and
 * only read by the methods in this class.
 */
package com.obnevan.amgigorae;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.databinding.ActivityAdListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityAdVideoBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityAddExcelBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityAddInputBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityAddSearchBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityAddWordMethodBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityAgreeNewWebviewBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityAlarmHardSettingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityAlarmSettingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDeckCouponBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDeckReviewBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogAdFullBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogAdPointResultBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogAppReviewBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogConfirmBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogCouponListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogEditGroupPasswordConfirmBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogEditNewNameBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogMyWordSelectBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogPasswordChangeBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogQuizMiniBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogSettingOutputExcelTestBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogSoundDownloadBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogSpecialDeviceBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogStoryBookSearchBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogThreeButtonBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogTwoButtonBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogUpdateBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogWebDicPagerBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityDialogWordListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityEditProfileBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityEditWordBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityGroupCreateBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityHardCreateBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityHardListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityHardMyWordListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityHardPlanBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityInfoIntroBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityInfoSettingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityIntroBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityLockScreenSettingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityLoginBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityLoginEmailBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityMainTabBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityMemberProfilePictureBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityModeSelectBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityMyCouponBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityMyPointListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityMyWordCreateBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityMyWordUploadBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityNoticeAndFaqDetailBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityPasswordFindBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityPlayBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityPlayLockScreenBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityPlayNoMp3BindingImpl;
import com.obnevan.amgigorae.databinding.ActivityProductModeBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityProductReviewWriteBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityPushQuizSettingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityPushSettingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityPushSpeakSettingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityQuizBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityQuizRankBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityQuizSelectBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityQuizSelectSpeakBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityQuizSpeakBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityRecordingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityServiceCenterBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingAgreementBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingErrorReportBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingMicBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingPlayBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingQuizBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingSpeakListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingSpeakQuizBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingSpeakTextSizeBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingTextSizeBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingVersionBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySettingWordListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySignUpBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpeakListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpeakModeBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpeakMySentenceListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpeakPlayBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpeakUserInfoBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpeakUserQuizAnalysisBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpecialContentListBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpecialMyLectureBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpecialMyLectureDetailBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpecialProductDetailBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseResultBindingImpl;
import com.obnevan.amgigorae.databinding.ActivitySpecialPurchaseWebviewBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityStoryBookMainBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityStoryBookPageBindingImpl;
import com.obnevan.amgigorae.databinding.ActivityWordListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentClassListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentDialogWebDicBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentFreeLectureSearchBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentGroupAllBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentGroupAllSearchBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentGroupCommentBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentGroupDeckBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentGroupHomeBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentGroupMyBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentGroupViewpagerBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentHardListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentHardPlanDayBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentHardPlanMonthBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentLectureListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentMemberProfileBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentMyChapterListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentNoticeAndFaqBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentProductInfoBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentProductQuestionBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentProductReviewBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentProductSearchBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentProfileDeckBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentProfileGroupBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSettingErrorReportListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizeListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizePlayBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizeQuizBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizeSpeakListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSettingTextSizeSpeakQuizBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentShareChapterListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentShareDeckContentBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentShareDeckSearchBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentShareHomeContentBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSpeakMainTopicBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSpeakModeBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSpeakSentenceSearchBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSpeakSubTopicBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSpecialFreeLectureListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSpecialProductBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentSpecialProductListBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentStoryBookBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentStoryBookVideoBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentTabGroupBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentTabMySpecialBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentTabMydeckBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentTabShareDeckBindingImpl;
import com.obnevan.amgigorae.databinding.FragmentTabShareHomeBindingImpl;
import com.obnevan.amgigorae.databinding.GridMyDeckBindingImpl;
import com.obnevan.amgigorae.databinding.GridSpeakBindingImpl;
import com.obnevan.amgigorae.databinding.GridStoryBookBindingImpl;
import com.obnevan.amgigorae.databinding.GridStoryBookVideoBindingImpl;
import com.obnevan.amgigorae.databinding.HeaderPlanBindingImpl;
import com.obnevan.amgigorae.databinding.HeaderProductQuestionListBindingImpl;
import com.obnevan.amgigorae.databinding.HeaderProductReviewListBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeAdFullBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeEmptyBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeFreeLectureBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeHomeBannerBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeImageExtendBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeLectureInfoBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeLoadingBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeMenuBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeMyReviewBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeNoCouponBindingImpl;
import com.obnevan.amgigorae.databinding.IncludePlayerControlBindingImpl;
import com.obnevan.amgigorae.databinding.IncludePointBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeProductBindingImpl;
import com.obnevan.amgigorae.databinding.IncludePurchaseResultInfoBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeQuizResultBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeQuizSpellingBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeReviewResultBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeReviewWriteBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeTitleBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeTitleRightButtonBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeTitleRightImgButtonBindingImpl;
import com.obnevan.amgigorae.databinding.IncludeUnlockBindingImpl;
import com.obnevan.amgigorae.databinding.ListAdBindingImpl;
import com.obnevan.amgigorae.databinding.ListChapterBindingImpl;
import com.obnevan.amgigorae.databinding.ListCouponBindingImpl;
import com.obnevan.amgigorae.databinding.ListDeckSeriesBindingImpl;
import com.obnevan.amgigorae.databinding.ListDeviceBindingImpl;
import com.obnevan.amgigorae.databinding.ListHardBindingImpl;
import com.obnevan.amgigorae.databinding.ListLectureBindingImpl;
import com.obnevan.amgigorae.databinding.ListLectureNoteBindingImpl;
import com.obnevan.amgigorae.databinding.ListMyLectureBindingImpl;
import com.obnevan.amgigorae.databinding.ListMyPointBindingImpl;
import com.obnevan.amgigorae.databinding.ListMySpecialBindingImpl;
import com.obnevan.amgigorae.databinding.ListPlanHeaderBindingImpl;
import com.obnevan.amgigorae.databinding.ListProductQuestionBindingImpl;
import com.obnevan.amgigorae.databinding.ListReviewBindingImpl;
import com.obnevan.amgigorae.databinding.ListSpceialContentBindingImpl;
import com.obnevan.amgigorae.databinding.ListSpeakListBindingImpl;
import com.obnevan.amgigorae.databinding.ListSpeakSentenceOtherBindingImpl;
import com.obnevan.amgigorae.databinding.ListSpeakSentenceWordBindingImpl;
import com.obnevan.amgigorae.databinding.ListSpeakSubBindingImpl;
import com.obnevan.amgigorae.databinding.ListVideoCountHeaderBindingImpl;
import com.obnevan.amgigorae.databinding.ListVideoHeaderBindingImpl;
import com.obnevan.amgigorae.databinding.ListWordBindingImpl;
import com.obnevan.amgigorae.databinding.ListWordHardBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance state: every table is static, so all instances share the same lookups. A
 * layout id that is not in INTERNAL_LAYOUT_ID_LOOKUP makes getDataBinder return null instead of
 * throwing. collectDependencies adds one more mapper for the layouts this class does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * This constant is declared before LAYOUT_ACTIVITYADLIST (1) because the declarations sort by
   * constant name, where "ADD" comes before "ADL". The values, however, rise in the order of the
   * layout names in the static block, and "activity_ad_list" comes before "activity_add_excel"
   * because '_' (0x5F) sorts below 'd' (0x64). Only the value matters at runtime: (3 - 1) / 50 =
   * 0, so internalGetViewDataBinding0 handles it.
   */
  private static final int LAYOUT_ACTIVITYADDEXCEL = 3;

  /**
   * (4 - 1) / 50 = 0, so this id is also handled in the first switch method. Changing the value
   * without moving its case to the matching method would make getDataBinder return null for this
   * layout.
   */
  private static final int LAYOUT_ACTIVITYADDINPUT = 4;

  /**
   * Id 5 sits in block 0 ((5 - 1) / 50 = 0). The value is tied to one R.layout key in
   * INTERNAL_LAYOUT_ID_LOOKUP and to one switch case, and the two must agree.
   */
  private static final int LAYOUT_ACTIVITYADDSEARCH = 5;

  /**
   * Id 6 is the last of the "activity_add" layouts; by name order it follows activity_add_search,
   * so its value is one above LAYOUT_ACTIVITYADDSEARCH.
   */
  private static final int LAYOUT_ACTIVITYADDWORDMETHOD = 6;

  /**
   * The smallest internal id. No layout gets 0, because SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder treats 0 as "layout not handled here". A layout given 0 would be
   * indistinguishable from an unknown one.
   */
  private static final int LAYOUT_ACTIVITYADLIST = 1;

  /**
   * The value 2 follows from name order: "activity_ad_video" sorts after "activity_ad_list" and
   * before "activity_add_excel" ('_' is below 'd').
   */
  private static final int LAYOUT_ACTIVITYADVIDEO = 2;

  /**
   * (7 - 1) / 50 = 0, first switch method. Internal ids are contiguous from 1, which keeps each
   * block of 50 fully used except the last.
   */
  private static final int LAYOUT_ACTIVITYAGREENEWWEBVIEW = 7;

  /**
   * "activity_alarm_hard_setting" sorts before "activity_alarm_setting" because 'h' is below 's',
   * so this constant gets 8 and LAYOUT_ACTIVITYALARMSETTING gets 9.
   */
  private static final int LAYOUT_ACTIVITYALARMHARDSETTING = 8;

  private static final int LAYOUT_ACTIVITYALARMSETTING = 9;

  /**
   * Id 10; block index (10 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYDECKCOUPON = 10;

  private static final int LAYOUT_ACTIVITYDECKREVIEW = 11;

  /**
   * Ids 12 to 30 are the "activity_dialog_" layouts, all in block 0, so
   * internalGetViewDataBinding0 holds all of their cases.
   */
  private static final int LAYOUT_ACTIVITYDIALOGADFULL = 12;

  private static final int LAYOUT_ACTIVITYDIALOGADPOINTRESULT = 13;

  private static final int LAYOUT_ACTIVITYDIALOGAPPREVIEW = 14;

  private static final int LAYOUT_ACTIVITYDIALOGCONFIRM = 15;

  private static final int LAYOUT_ACTIVITYDIALOGCOUPONLIST = 16;

  /**
   * This constant's layout name is the longest key in the tables; the same spelling appears in the
   * R.layout key, the tag literal, the error message and the reverse map, and all four must change
   * together if the layout is renamed.
   */
  private static final int LAYOUT_ACTIVITYDIALOGEDITGROUPPASSWORDCONFIRM = 17;

  private static final int LAYOUT_ACTIVITYDIALOGEDITNEWNAME = 18;

  private static final int LAYOUT_ACTIVITYDIALOGMYWORDSELECT = 19;

  private static final int LAYOUT_ACTIVITYDIALOGPASSWORDCHANGE = 20;

  private static final int LAYOUT_ACTIVITYDIALOGQUIZMINI = 21;

  private static final int LAYOUT_ACTIVITYDIALOGSETTINGOUTPUTEXCELTEST = 22;

  private static final int LAYOUT_ACTIVITYDIALOGSOUNDDOWNLOAD = 23;

  private static final int LAYOUT_ACTIVITYDIALOGSPECIALDEVICE = 24;

  private static final int LAYOUT_ACTIVITYDIALOGSTORYBOOKSEARCH = 25;

  private static final int LAYOUT_ACTIVITYDIALOGTHREEBUTTON = 26;

  private static final int LAYOUT_ACTIVITYDIALOGTWOBUTTON = 27;

  private static final int LAYOUT_ACTIVITYDIALOGUPDATE = 28;

  private static final int LAYOUT_ACTIVITYDIALOGWEBDICPAGER = 29;

  /**
   * Id 30 is the last dialog layout; (30 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYDIALOGWORDLIST = 30;

  private static final int LAYOUT_ACTIVITYEDITPROFILE = 31;

  private static final int LAYOUT_ACTIVITYEDITWORD = 32;

  private static final int LAYOUT_ACTIVITYGROUPCREATE = 33;

  private static final int LAYOUT_ACTIVITYHARDCREATE = 34;

  private static final int LAYOUT_ACTIVITYHARDLIST = 35;

  private static final int LAYOUT_ACTIVITYHARDMYWORDLIST = 36;

  private static final int LAYOUT_ACTIVITYHARDPLAN = 37;

  private static final int LAYOUT_ACTIVITYINFOINTRO = 38;

  private static final int LAYOUT_ACTIVITYINFOSETTING = 39;

  /**
   * "activity_intro" (40) follows "activity_info_setting" (39) because the names split at "inf"
   * against "int" and 'f' is below 't'.
   */
  private static final int LAYOUT_ACTIVITYINTRO = 40;

  private static final int LAYOUT_ACTIVITYLOCKSCREENSETTING = 41;

  private static final int LAYOUT_ACTIVITYLOGIN = 42;

  private static final int LAYOUT_ACTIVITYLOGINEMAIL = 43;

  /**
   * Id 44; block (44 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYMAINTAB = 44;

  private static final int LAYOUT_ACTIVITYMEMBERPROFILEPICTURE = 45;

  private static final int LAYOUT_ACTIVITYMODESELECT = 46;

  private static final int LAYOUT_ACTIVITYMYCOUPON = 47;

  private static final int LAYOUT_ACTIVITYMYPOINTLIST = 48;

  private static final int LAYOUT_ACTIVITYMYWORDCREATE = 49;

  /**
   * The last id in block 0: (50 - 1) / 50 = 0. One more would give (51 - 1) / 50 = 1, so
   * internalGetViewDataBinding0 ends with this case and the next constant starts the second
   * method.
   */
  private static final int LAYOUT_ACTIVITYMYWORDUPLOAD = 50;

  /**
   * The first id in block 1: (51 - 1) / 50 = 1, so internalGetViewDataBinding1 handles it and
   * every id up to 100.
   */
  private static final int LAYOUT_ACTIVITYNOTICEANDFAQDETAIL = 51;

  private static final int LAYOUT_ACTIVITYPASSWORDFIND = 52;

  /**
   * Id 53 gives (53 - 1) / 50 = 1, second switch method.
   */
  private static final int LAYOUT_ACTIVITYPLAY = 53;

  private static final int LAYOUT_ACTIVITYPLAYLOCKSCREEN = 54;

  /**
   * "activity_play_no_mp3" (55) follows "activity_play_lock_screen" (54) because 'n' sorts after
   * 'l'.
   */
  private static final int LAYOUT_ACTIVITYPLAYNOMP3 = 55;

  private static final int LAYOUT_ACTIVITYPRODUCTMODE = 56;

  private static final int LAYOUT_ACTIVITYPRODUCTREVIEWWRITE = 57;

  private static final int LAYOUT_ACTIVITYPUSHQUIZSETTING = 58;

  private static final int LAYOUT_ACTIVITYPUSHSETTING = 59;

  private static final int LAYOUT_ACTIVITYPUSHSPEAKSETTING = 60;

  /**
   * Id 61; (61 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ACTIVITYQUIZ = 61;

  private static final int LAYOUT_ACTIVITYQUIZRANK = 62;

  private static final int LAYOUT_ACTIVITYQUIZSELECT = 63;

  private static final int LAYOUT_ACTIVITYQUIZSELECTSPEAK = 64;

  private static final int LAYOUT_ACTIVITYQUIZSPEAK = 65;

  private static final int LAYOUT_ACTIVITYRECORDING = 66;

  private static final int LAYOUT_ACTIVITYSERVICECENTER = 67;

  /**
   * "activity_setting" (68) comes before "activity_setting_agreement" (69) because a name sorts
   * before any longer name that starts with it.
   */
  private static final int LAYOUT_ACTIVITYSETTING = 68;

  private static final int LAYOUT_ACTIVITYSETTINGAGREEMENT = 69;

  private static final int LAYOUT_ACTIVITYSETTINGERRORREPORT = 70;

  private static final int LAYOUT_ACTIVITYSETTINGMIC = 71;

  private static final int LAYOUT_ACTIVITYSETTINGPLAY = 72;

  private static final int LAYOUT_ACTIVITYSETTINGQUIZ = 73;

  private static final int LAYOUT_ACTIVITYSETTINGSPEAKLIST = 74;

  private static final int LAYOUT_ACTIVITYSETTINGSPEAKQUIZ = 75;

  private static final int LAYOUT_ACTIVITYSETTINGSPEAKTEXTSIZE = 76;

  /**
   * Id 77 for activity_setting_text_size sorts after activity_setting_speak_text_size (76), since
   * 't' is above 's'.
   */
  private static final int LAYOUT_ACTIVITYSETTINGTEXTSIZE = 77;

  private static final int LAYOUT_ACTIVITYSETTINGVERSION = 78;

  private static final int LAYOUT_ACTIVITYSETTINGWORDLIST = 79;

  /**
   * Id 80; block (80 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ACTIVITYSIGNUP = 80;

  private static final int LAYOUT_ACTIVITYSPEAKLIST = 81;

  private static final int LAYOUT_ACTIVITYSPEAKMODE = 82;

  private static final int LAYOUT_ACTIVITYSPEAKMYSENTENCELIST = 83;

  private static final int LAYOUT_ACTIVITYSPEAKPLAY = 84;

  private static final int LAYOUT_ACTIVITYSPEAKUSERINFO = 85;

  private static final int LAYOUT_ACTIVITYSPEAKUSERQUIZANALYSIS = 86;

  /**
   * Ids 87 to 93 cover the "activity_special_" layouts; all fall in block 1.
   */
  private static final int LAYOUT_ACTIVITYSPECIALCONTENTLIST = 87;

  private static final int LAYOUT_ACTIVITYSPECIALMYLECTURE = 88;

  private static final int LAYOUT_ACTIVITYSPECIALMYLECTUREDETAIL = 89;

  private static final int LAYOUT_ACTIVITYSPECIALPRODUCTDETAIL = 90;

  private static final int LAYOUT_ACTIVITYSPECIALPURCHASE = 91;

  private static final int LAYOUT_ACTIVITYSPECIALPURCHASERESULT = 92;

  private static final int LAYOUT_ACTIVITYSPECIALPURCHASEWEBVIEW = 93;

  private static final int LAYOUT_ACTIVITYSTORYBOOKMAIN = 94;

  private static final int LAYOUT_ACTIVITYSTORYBOOKPAGE = 95;

  /**
   * Id 96 is the last "activity_" layout. The "fragment_" layouts follow at 97 because 'f' sorts
   * after 'a'.
   */
  private static final int LAYOUT_ACTIVITYWORDLIST = 96;

  /**
   * Id 97; (97 - 1) / 50 = 1, so the first fragment layouts still belong to
   * internalGetViewDataBinding1.
   */
  private static final int LAYOUT_FRAGMENTCLASSLIST = 97;

  private static final int LAYOUT_FRAGMENTDIALOGWEBDIC = 98;

  private static final int LAYOUT_FRAGMENTFREELECTURESEARCH = 99;

  /**
   * The last id in block 1: (100 - 1) / 50 = 1. So fragment_group_all is built in
   * internalGetViewDataBinding1, while fragment_group_all_search (101) is built in the next
   * method.
   */
  private static final int LAYOUT_FRAGMENTGROUPALL = 100;

  /**
   * The first id in block 2: (101 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTGROUPALLSEARCH = 101;

  private static final int LAYOUT_FRAGMENTGROUPCOMMENT = 102;

  private static final int LAYOUT_FRAGMENTGROUPDECK = 103;

  private static final int LAYOUT_FRAGMENTGROUPHOME = 104;

  private static final int LAYOUT_FRAGMENTGROUPMY = 105;

  private static final int LAYOUT_FRAGMENTGROUPVIEWPAGER = 106;

  /**
   * Id 107; (107 - 1) / 50 = 2, third switch method.
   */
  private static final int LAYOUT_FRAGMENTHARDLIST = 107;

  private static final int LAYOUT_FRAGMENTHARDPLANDAY = 108;

  private static final int LAYOUT_FRAGMENTHARDPLANMONTH = 109;

  private static final int LAYOUT_FRAGMENTLECTURELIST = 110;

  private static final int LAYOUT_FRAGMENTMEMBERPROFILE = 111;

  private static final int LAYOUT_FRAGMENTMYCHAPTERLIST = 112;

  private static final int LAYOUT_FRAGMENTNOTICEANDFAQ = 113;

  private static final int LAYOUT_FRAGMENTPRODUCTINFO = 114;

  private static final int LAYOUT_FRAGMENTPRODUCTQUESTION = 115;

  private static final int LAYOUT_FRAGMENTPRODUCTREVIEW = 116;

  private static final int LAYOUT_FRAGMENTPRODUCTSEARCH = 117;

  private static final int LAYOUT_FRAGMENTPROFILEDECK = 118;

  private static final int LAYOUT_FRAGMENTPROFILEGROUP = 119;

  /**
   * Ids 120 to 125 are the "fragment_setting_" layouts; all give block index 2.
   */
  private static final int LAYOUT_FRAGMENTSETTINGERRORREPORTLIST = 120;

  private static final int LAYOUT_FRAGMENTSETTINGTEXTSIZELIST = 121;

  private static final int LAYOUT_FRAGMENTSETTINGTEXTSIZEPLAY = 122;

  private static final int LAYOUT_FRAGMENTSETTINGTEXTSIZEQUIZ = 123;

  private static final int LAYOUT_FRAGMENTSETTINGTEXTSIZESPEAKLIST = 124;

  private static final int LAYOUT_FRAGMENTSETTINGTEXTSIZESPEAKQUIZ = 125;

  /**
   * Id 126; block (126 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTSHARECHAPTERLIST = 126;

  private static final int LAYOUT_FRAGMENTSHAREDECKCONTENT = 127;

  private static final int LAYOUT_FRAGMENTSHAREDECKSEARCH = 128;

  private static final int LAYOUT_FRAGMENTSHAREHOMECONTENT = 129;

  private static final int LAYOUT_FRAGMENTSPEAKMAINTOPIC = 130;

  private static final int LAYOUT_FRAGMENTSPEAKMODE = 131;

  private static final int LAYOUT_FRAGMENTSPEAKSENTENCESEARCH = 132;

  private static final int LAYOUT_FRAGMENTSPEAKSUBTOPIC = 133;

  /**
   * "fragment_special_free_lecture" (134) precedes "fragment_special_free_lecture_list" (135),
   * because a name sorts before any longer name that starts with it.
   */
  private static final int LAYOUT_FRAGMENTSPECIALFREELECTURE = 134;

  private static final int LAYOUT_FRAGMENTSPECIALFREELECTURELIST = 135;

  private static final int LAYOUT_FRAGMENTSPECIALPRODUCT = 136;

  private static final int LAYOUT_FRAGMENTSPECIALPRODUCTLIST = 137;

  private static final int LAYOUT_FRAGMENTSTORYBOOK = 138;

  private static final int LAYOUT_FRAGMENTSTORYBOOKVIDEO = 139;

  /**
   * Id 140; (140 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTTABGROUP = 140;

  /**
   * Declared before LAYOUT_FRAGMENTTABMYSPECIAL but has the larger value. Between the constant
   * names, "MYD" sorts before "MYS". Between the layout names, "fragment_tab_my_special" sorts
   * before "fragment_tab_mydeck" because '_' (0x5F) is below 'd' (0x64). So the values come out as
   * 141 for my_special and 142 for mydeck.
   */
  private static final int LAYOUT_FRAGMENTTABMYDECK = 142;

  /**
   * Value 141, one below LAYOUT_FRAGMENTTABMYDECK even though it is declared after it. The switch
   * cases in internalGetViewDataBinding2 follow the numeric order, 141 then 142.
   */
  private static final int LAYOUT_FRAGMENTTABMYSPECIAL = 141;

  /**
   * Id 143; (143 - 1) / 50 = 2.
   */
  private static final int LAYOUT_FRAGMENTTABSHAREDECK = 143;

  private static final int LAYOUT_FRAGMENTTABSHAREHOME = 144;

  /**
   * Ids 145 to 148 are the "grid_" layouts, all in block 2.
   */
  private static final int LAYOUT_GRIDMYDECK = 145;

  private static final int LAYOUT_GRIDSPEAK = 146;

  private static final int LAYOUT_GRIDSTORYBOOK = 147;

  private static final int LAYOUT_GRIDSTORYBOOKVIDEO = 148;

  /**
   * Id 149; (149 - 1) / 50 = 2.
   */
  private static final int LAYOUT_HEADERPLAN = 149;

  /**
   * The last id in block 2: (150 - 1) / 50 = 2. So header_product_question_list ends
   * internalGetViewDataBinding2, and header_product_review_list (151) starts the last method.
   */
  private static final int LAYOUT_HEADERPRODUCTQUESTIONLIST = 150;

  /**
   * The first id in block 3: (151 - 1) / 50 = 3.
   */
  private static final int LAYOUT_HEADERPRODUCTREVIEWLIST = 151;

  /**
   * Ids 152 to 173 are the "include_" layouts, all in block 3, so internalGetViewDataBinding3
   * builds every one of them.
   */
  private static final int LAYOUT_INCLUDEADFULL = 152;

  private static final int LAYOUT_INCLUDEEMPTY = 153;

  private static final int LAYOUT_INCLUDEFREELECTURE = 154;

  private static final int LAYOUT_INCLUDEHOMEBANNER = 155;

  private static final int LAYOUT_INCLUDEIMAGEEXTEND = 156;

  private static final int LAYOUT_INCLUDELECTUREINFO = 157;

  private static final int LAYOUT_INCLUDELOADING = 158;

  /**
   * Id 159; (159 - 1) / 50 = 3.
   */
  private static final int LAYOUT_INCLUDEMENU = 159;

  private static final int LAYOUT_INCLUDEMYREVIEW = 160;

  private static final int LAYOUT_INCLUDENOCOUPON = 161;

  private static final int LAYOUT_INCLUDEPLAYERCONTROL = 162;

  private static final int LAYOUT_INCLUDEPOINT = 163;

  private static final int LAYOUT_INCLUDEPRODUCT = 164;

  private static final int LAYOUT_INCLUDEPURCHASERESULTINFO = 165;

  private static final int LAYOUT_INCLUDEQUIZRESULT = 166;

  private static final int LAYOUT_INCLUDEQUIZSPELLING = 167;

  private static final int LAYOUT_INCLUDEREVIEWRESULT = 168;

  private static final int LAYOUT_INCLUDEREVIEWWRITE = 169;

  /**
   * "include_title" (170) precedes "include_title_right_button" (171), which precedes
   * "include_title_right_img_button" (172), since 'b' is below 'i'.
   */
  private static final int LAYOUT_INCLUDETITLE = 170;

  private static final int LAYOUT_INCLUDETITLERIGHTBUTTON = 171;

  private static final int LAYOUT_INCLUDETITLERIGHTIMGBUTTON = 172;

  private static final int LAYOUT_INCLUDEUNLOCK = 173;

  /**
   * Ids 174 to 196 are the "list_" layouts; all give block index 3.
   */
  private static final int LAYOUT_LISTAD = 174;

  private static final int LAYOUT_LISTCHAPTER = 175;

  private static final int LAYOUT_LISTCOUPON = 176;

  private static final int LAYOUT_LISTDECKSERIES = 177;

  private static final int LAYOUT_LISTDEVICE = 178;

  private static final int LAYOUT_LISTHARD = 179;

  private static final int LAYOUT_LISTLECTURE = 180;

  private static final int LAYOUT_LISTLECTURENOTE = 181;

  private static final int LAYOUT_LISTMYLECTURE = 182;

  private static final int LAYOUT_LISTMYPOINT = 183;

  private static final int LAYOUT_LISTMYSPECIAL = 184;

  private static final int LAYOUT_LISTPLANHEADER = 185;

  private static final int LAYOUT_LISTPRODUCTQUESTION = 186;

  private static final int LAYOUT_LISTREVIEW = 187;

  /**
   * The value follows its layout name exactly as spelled, list_spceial_content. The tag literal
   * and both lookup tables use the same spelling, so renaming one of them alone would break the
   * match.
   */
  private static final int LAYOUT_LISTSPCEIALCONTENT = 188;

  private static final int LAYOUT_LISTSPEAKLIST = 189;

  private static final int LAYOUT_LISTSPEAKSENTENCEOTHER = 190;

  private static final int LAYOUT_LISTSPEAKSENTENCEWORD = 191;

  private static final int LAYOUT_LISTSPEAKSUB = 192;

  /**
   * "list_video_count_header" (193) precedes "list_video_header" (194) because 'c' is below 'h'.
   */
  private static final int LAYOUT_LISTVIDEOCOUNTHEADER = 193;

  private static final int LAYOUT_LISTVIDEOHEADER = 194;

  private static final int LAYOUT_LISTWORD = 195;

  /**
   * The largest id, 196, which is also the number of layouts. (196 - 1) / 50 = 3, so adding a
   * layout with id 201 or above would give block index 4. getDataBinder has no case for 4 and
   * would return null for it.
   */
  private static final int LAYOUT_LISTWORDHARD = 196;

  /**
   * Maps R.layout resource ids to internal ids 1 to 196. The initial capacity of 196 equals the
   * number of entries, so filling it needs no resize. Missing keys read as 0, which getDataBinder
   * treats as an unhandled layout.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(196);

  static {
    // Each put pairs one R.layout id with one internal id. Putting the same key twice would keep
    // only the second value, leaving the first layout's switch case unreachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_list, LAYOUT_ACTIVITYADLIST);
    // The entries are written in ascending internal-id order. This order has no runtime effect on
    // a SparseIntArray, but it keeps each key next to its neighbours when checking the table
    // against the constants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_ad_video, LAYOUT_ACTIVITYADVIDEO);
    // The value 3 comes after 2, matching the name order "activity_ad_video" before
    // "activity_add_excel". LAYOUT_ACTIVITYADDEXCEL is declared earlier in the field list, but its
    // put comes third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_excel, LAYOUT_ACTIVITYADDEXCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_input, LAYOUT_ACTIVITYADDINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_search, LAYOUT_ACTIVITYADDSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_add_word_method, LAYOUT_ACTIVITYADDWORDMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_agree_new_webview, LAYOUT_ACTIVITYAGREENEWWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_hard_setting, LAYOUT_ACTIVITYALARMHARDSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_alarm_setting, LAYOUT_ACTIVITYALARMSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deck_coupon, LAYOUT_ACTIVITYDECKCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_deck_review, LAYOUT_ACTIVITYDECKREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_ad_full, LAYOUT_ACTIVITYDIALOGADFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_ad_point_result, LAYOUT_ACTIVITYDIALOGADPOINTRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_app_review, LAYOUT_ACTIVITYDIALOGAPPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_confirm, LAYOUT_ACTIVITYDIALOGCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_coupon_list, LAYOUT_ACTIVITYDIALOGCOUPONLIST);
    // The resource name, the tag literal "layout/..._0" in the switch, and the key in
    // InnerLayoutIdLookup all spell the same layout. getDataBinder succeeds only when the view's
    // tag equals that literal.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_edit_group_password_confirm, LAYOUT_ACTIVITYDIALOGEDITGROUPPASSWORDCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_edit_new_name, LAYOUT_ACTIVITYDIALOGEDITNEWNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_my_word_select, LAYOUT_ACTIVITYDIALOGMYWORDSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_password_change, LAYOUT_ACTIVITYDIALOGPASSWORDCHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_quiz_mini, LAYOUT_ACTIVITYDIALOGQUIZMINI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_setting_output_excel_test, LAYOUT_ACTIVITYDIALOGSETTINGOUTPUTEXCELTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_sound_download, LAYOUT_ACTIVITYDIALOGSOUNDDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_special_device, LAYOUT_ACTIVITYDIALOGSPECIALDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_story_book_search, LAYOUT_ACTIVITYDIALOGSTORYBOOKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_three_button, LAYOUT_ACTIVITYDIALOGTHREEBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_two_button, LAYOUT_ACTIVITYDIALOGTWOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_update, LAYOUT_ACTIVITYDIALOGUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_web_dic_pager, LAYOUT_ACTIVITYDIALOGWEBDICPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_dialog_word_list, LAYOUT_ACTIVITYDIALOGWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_profile, LAYOUT_ACTIVITYEDITPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_word, LAYOUT_ACTIVITYEDITWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_create, LAYOUT_ACTIVITYGROUPCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hard_create, LAYOUT_ACTIVITYHARDCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hard_list, LAYOUT_ACTIVITYHARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hard_my_word_list, LAYOUT_ACTIVITYHARDMYWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hard_plan, LAYOUT_ACTIVITYHARDPLAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_intro, LAYOUT_ACTIVITYINFOINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_info_setting, LAYOUT_ACTIVITYINFOSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_intro, LAYOUT_ACTIVITYINTRO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_lock_screen_setting, LAYOUT_ACTIVITYLOCKSCREENSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login_email, LAYOUT_ACTIVITYLOGINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main_tab, LAYOUT_ACTIVITYMAINTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_member_profile_picture, LAYOUT_ACTIVITYMEMBERPROFILEPICTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mode_select, LAYOUT_ACTIVITYMODESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_coupon, LAYOUT_ACTIVITYMYCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_point_list, LAYOUT_ACTIVITYMYPOINTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_word_create, LAYOUT_ACTIVITYMYWORDCREATE);
    // The last entry whose internal id lands in block 0 (id 50). getDataBinder sends the view to
    // internalGetViewDataBinding0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_word_upload, LAYOUT_ACTIVITYMYWORDUPLOAD);
    // Internal id 51 is the first one routed to internalGetViewDataBinding1.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_notice_and_faq_detail, LAYOUT_ACTIVITYNOTICEANDFAQDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_password_find, LAYOUT_ACTIVITYPASSWORDFIND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play, LAYOUT_ACTIVITYPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_lock_screen, LAYOUT_ACTIVITYPLAYLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_play_no_mp3, LAYOUT_ACTIVITYPLAYNOMP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_mode, LAYOUT_ACTIVITYPRODUCTMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_product_review_write, LAYOUT_ACTIVITYPRODUCTREVIEWWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_quiz_setting, LAYOUT_ACTIVITYPUSHQUIZSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_setting, LAYOUT_ACTIVITYPUSHSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_push_speak_setting, LAYOUT_ACTIVITYPUSHSPEAKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz, LAYOUT_ACTIVITYQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_rank, LAYOUT_ACTIVITYQUIZRANK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_select, LAYOUT_ACTIVITYQUIZSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_select_speak, LAYOUT_ACTIVITYQUIZSELECTSPEAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_quiz_speak, LAYOUT_ACTIVITYQUIZSPEAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_recording, LAYOUT_ACTIVITYRECORDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_service_center, LAYOUT_ACTIVITYSERVICECENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_agreement, LAYOUT_ACTIVITYSETTINGAGREEMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_error_report, LAYOUT_ACTIVITYSETTINGERRORREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_mic, LAYOUT_ACTIVITYSETTINGMIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_play, LAYOUT_ACTIVITYSETTINGPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_quiz, LAYOUT_ACTIVITYSETTINGQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_speak_list, LAYOUT_ACTIVITYSETTINGSPEAKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_speak_quiz, LAYOUT_ACTIVITYSETTINGSPEAKQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_speak_text_size, LAYOUT_ACTIVITYSETTINGSPEAKTEXTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_text_size, LAYOUT_ACTIVITYSETTINGTEXTSIZE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_version, LAYOUT_ACTIVITYSETTINGVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting_word_list, LAYOUT_ACTIVITYSETTINGWORDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_list, LAYOUT_ACTIVITYSPEAKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_mode, LAYOUT_ACTIVITYSPEAKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_my_sentence_list, LAYOUT_ACTIVITYSPEAKMYSENTENCELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_play, LAYOUT_ACTIVITYSPEAKPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_user_info, LAYOUT_ACTIVITYSPEAKUSERINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_speak_user_quiz_analysis, LAYOUT_ACTIVITYSPEAKUSERQUIZANALYSIS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_content_list, LAYOUT_ACTIVITYSPECIALCONTENTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_my_lecture, LAYOUT_ACTIVITYSPECIALMYLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_my_lecture_detail, LAYOUT_ACTIVITYSPECIALMYLECTUREDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_product_detail, LAYOUT_ACTIVITYSPECIALPRODUCTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_purchase, LAYOUT_ACTIVITYSPECIALPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_purchase_result, LAYOUT_ACTIVITYSPECIALPURCHASERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_special_purchase_webview, LAYOUT_ACTIVITYSPECIALPURCHASEWEBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_book_main, LAYOUT_ACTIVITYSTORYBOOKMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_book_page, LAYOUT_ACTIVITYSTORYBOOKPAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_word_list, LAYOUT_ACTIVITYWORDLIST);
    // The first fragment layout. Its internal id 97 still lands in block 1, so its case lives in
    // the second switch method, not the third.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_class_list, LAYOUT_FRAGMENTCLASSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_dialog_web_dic, LAYOUT_FRAGMENTDIALOGWEBDIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_free_lecture_search, LAYOUT_FRAGMENTFREELECTURESEARCH);
    // Internal id 100 is the last for block 1; the next line's layout starts block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_all, LAYOUT_FRAGMENTGROUPALL);
    // Internal id 101; (101 - 1) / 50 = 2 routes it to internalGetViewDataBinding2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_all_search, LAYOUT_FRAGMENTGROUPALLSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_comment, LAYOUT_FRAGMENTGROUPCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_deck, LAYOUT_FRAGMENTGROUPDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_home, LAYOUT_FRAGMENTGROUPHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_my, LAYOUT_FRAGMENTGROUPMY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_group_viewpager, LAYOUT_FRAGMENTGROUPVIEWPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hard_list, LAYOUT_FRAGMENTHARDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hard_plan_day, LAYOUT_FRAGMENTHARDPLANDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hard_plan_month, LAYOUT_FRAGMENTHARDPLANMONTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_lecture_list, LAYOUT_FRAGMENTLECTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_member_profile, LAYOUT_FRAGMENTMEMBERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_my_chapter_list, LAYOUT_FRAGMENTMYCHAPTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_notice_and_faq, LAYOUT_FRAGMENTNOTICEANDFAQ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_info, LAYOUT_FRAGMENTPRODUCTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_question, LAYOUT_FRAGMENTPRODUCTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_review, LAYOUT_FRAGMENTPRODUCTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product_search, LAYOUT_FRAGMENTPRODUCTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_deck, LAYOUT_FRAGMENTPROFILEDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile_group, LAYOUT_FRAGMENTPROFILEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_error_report_list, LAYOUT_FRAGMENTSETTINGERRORREPORTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_text_size_list, LAYOUT_FRAGMENTSETTINGTEXTSIZELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_text_size_play, LAYOUT_FRAGMENTSETTINGTEXTSIZEPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_text_size_quiz, LAYOUT_FRAGMENTSETTINGTEXTSIZEQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_text_size_speak_list, LAYOUT_FRAGMENTSETTINGTEXTSIZESPEAKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_setting_text_size_speak_quiz, LAYOUT_FRAGMENTSETTINGTEXTSIZESPEAKQUIZ);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_chapter_list, LAYOUT_FRAGMENTSHARECHAPTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_deck_content, LAYOUT_FRAGMENTSHAREDECKCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_deck_search, LAYOUT_FRAGMENTSHAREDECKSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share_home_content, LAYOUT_FRAGMENTSHAREHOMECONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speak_main_topic, LAYOUT_FRAGMENTSPEAKMAINTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speak_mode, LAYOUT_FRAGMENTSPEAKMODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speak_sentence_search, LAYOUT_FRAGMENTSPEAKSENTENCESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_speak_sub_topic, LAYOUT_FRAGMENTSPEAKSUBTOPIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_free_lecture, LAYOUT_FRAGMENTSPECIALFREELECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_free_lecture_list, LAYOUT_FRAGMENTSPECIALFREELECTURELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_product, LAYOUT_FRAGMENTSPECIALPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_special_product_list, LAYOUT_FRAGMENTSPECIALPRODUCTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_book, LAYOUT_FRAGMENTSTORYBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_book_video, LAYOUT_FRAGMENTSTORYBOOKVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_group, LAYOUT_FRAGMENTTABGROUP);
    // Written before fragment_tab_mydeck because its id 141 is lower. This follows from the layout
    // names ('_' sorts before 'd'), even though the constant declarations put the two the other
    // way round.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_my_special, LAYOUT_FRAGMENTTABMYSPECIAL);
    // Internal id 142; see the ordering note on the two tab constants above.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_mydeck, LAYOUT_FRAGMENTTABMYDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_share_deck, LAYOUT_FRAGMENTTABSHAREDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_tab_share_home, LAYOUT_FRAGMENTTABSHAREHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_my_deck, LAYOUT_GRIDMYDECK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_speak, LAYOUT_GRIDSPEAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_story_book, LAYOUT_GRIDSTORYBOOK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.grid_story_book_video, LAYOUT_GRIDSTORYBOOKVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_plan, LAYOUT_HEADERPLAN);
    // Internal id 150 ends block 2.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_product_question_list, LAYOUT_HEADERPRODUCTQUESTIONLIST);
    // Internal id 151 starts block 3, handled by internalGetViewDataBinding3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.header_product_review_list, LAYOUT_HEADERPRODUCTREVIEWLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_ad_full, LAYOUT_INCLUDEADFULL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_empty, LAYOUT_INCLUDEEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_free_lecture, LAYOUT_INCLUDEFREELECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_home_banner, LAYOUT_INCLUDEHOMEBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_image_extend, LAYOUT_INCLUDEIMAGEEXTEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_lecture_info, LAYOUT_INCLUDELECTUREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_loading, LAYOUT_INCLUDELOADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_menu, LAYOUT_INCLUDEMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_my_review, LAYOUT_INCLUDEMYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_no_coupon, LAYOUT_INCLUDENOCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_player_control, LAYOUT_INCLUDEPLAYERCONTROL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_point, LAYOUT_INCLUDEPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_product, LAYOUT_INCLUDEPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_purchase_result_info, LAYOUT_INCLUDEPURCHASERESULTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_quiz_result, LAYOUT_INCLUDEQUIZRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_quiz_spelling, LAYOUT_INCLUDEQUIZSPELLING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_review_result, LAYOUT_INCLUDEREVIEWRESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_review_write, LAYOUT_INCLUDEREVIEWWRITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title, LAYOUT_INCLUDETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_right_button, LAYOUT_INCLUDETITLERIGHTBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_title_right_img_button, LAYOUT_INCLUDETITLERIGHTIMGBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.include_unlock, LAYOUT_INCLUDEUNLOCK);
    // "list_" layouts start at internal id 174 and run to 196, all inside block 3.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_ad, LAYOUT_LISTAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_chapter, LAYOUT_LISTCHAPTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_coupon, LAYOUT_LISTCOUPON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_deck_series, LAYOUT_LISTDECKSERIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_device, LAYOUT_LISTDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_hard, LAYOUT_LISTHARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_lecture, LAYOUT_LISTLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_lecture_note, LAYOUT_LISTLECTURENOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_my_lecture, LAYOUT_LISTMYLECTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_my_point, LAYOUT_LISTMYPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_my_special, LAYOUT_LISTMYSPECIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_plan_header, LAYOUT_LISTPLANHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_product_question, LAYOUT_LISTPRODUCTQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_review, LAYOUT_LISTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_spceial_content, LAYOUT_LISTSPCEIALCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_speak_list, LAYOUT_LISTSPEAKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_speak_sentence_other, LAYOUT_LISTSPEAKSENTENCEOTHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_speak_sentence_word, LAYOUT_LISTSPEAKSENTENCEWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_speak_sub, LAYOUT_LISTSPEAKSUB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_video_count_header, LAYOUT_LISTVIDEOCOUNTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_video_header, LAYOUT_LISTVIDEOHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_word, LAYOUT_LISTWORD);
    // The last entry, with internal id 196. It is the 196th put, matching the table's initial
    // capacity.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_word_hard, LAYOUT_LISTWORDHARD);
  }

  /**
   * Builds the binding for internal ids 1 to 50. getDataBinder calls it only for an id in that
   * block and only after a null tag has been rejected. Each case accepts exactly one tag string. A
   * different tag throws IllegalArgumentException naming the layout and the tag received. An id
   * with no case here falls through to return null.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    // Switching on the dense internal id rather than on R.layout values keeps the case labels as
    // compile-time constants from 1 to 196. R.layout values are known only to the resource tables.
    switch(internalId) {
      // Id 1. The block guard opens a fresh scope for each case, and every case ends in return or
      // throw, so no case falls through to the next.
      case LAYOUT_ACTIVITYADLIST: {
        // The literal is written first in the comparison so that a non-String tag just compares
        // unequal and reaches the throw. Example: a view tagged "layout/activity_ad_video_0"
        // arriving with the activity_ad_list layout id fails here.
        if ("layout/activity_ad_list_0".equals(tag)) {
          return new ActivityAdListBindingImpl(component, view);
        }
        // The message includes the received tag, so a layout id paired with the wrong view shows
        // both names in the exception.
        throw new IllegalArgumentException("The tag for activity_ad_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADVIDEO: {
        if ("layout/activity_ad_video_0".equals(tag)) {
          return new ActivityAdVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_ad_video is invalid. Received: " + tag);
      }
      // Id 3 is handled after id 2, because the cases follow the numeric values, not the order in
      // which the constants are declared.
      case  LAYOUT_ACTIVITYADDEXCEL: {
        if ("layout/activity_add_excel_0".equals(tag)) {
          return new ActivityAddExcelBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_excel is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDINPUT: {
        if ("layout/activity_add_input_0".equals(tag)) {
          return new ActivityAddInputBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_input is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDSEARCH: {
        if ("layout/activity_add_search_0".equals(tag)) {
          return new ActivityAddSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYADDWORDMETHOD: {
        if ("layout/activity_add_word_method_0".equals(tag)) {
          return new ActivityAddWordMethodBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_word_method is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAGREENEWWEBVIEW: {
        if ("layout/activity_agree_new_webview_0".equals(tag)) {
          return new ActivityAgreeNewWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_agree_new_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALARMHARDSETTING: {
        if ("layout/activity_alarm_hard_setting_0".equals(tag)) {
          return new ActivityAlarmHardSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_hard_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYALARMSETTING: {
        if ("layout/activity_alarm_setting_0".equals(tag)) {
          return new ActivityAlarmSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_alarm_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDECKCOUPON: {
        if ("layout/activity_deck_coupon_0".equals(tag)) {
          return new ActivityDeckCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deck_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDECKREVIEW: {
        if ("layout/activity_deck_review_0".equals(tag)) {
          return new ActivityDeckReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_deck_review is invalid. Received: " + tag);
      }
      // Cases 12 to 30 build the dialog layouts' bindings; each has its own tag literal, with the
      // same "_0" suffix used for every layout in this mapper.
      case  LAYOUT_ACTIVITYDIALOGADFULL: {
        if ("layout/activity_dialog_ad_full_0".equals(tag)) {
          return new ActivityDialogAdFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_ad_full is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGADPOINTRESULT: {
        if ("layout/activity_dialog_ad_point_result_0".equals(tag)) {
          return new ActivityDialogAdPointResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_ad_point_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGAPPREVIEW: {
        if ("layout/activity_dialog_app_review_0".equals(tag)) {
          return new ActivityDialogAppReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_app_review is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGCONFIRM: {
        if ("layout/activity_dialog_confirm_0".equals(tag)) {
          return new ActivityDialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGCOUPONLIST: {
        if ("layout/activity_dialog_coupon_list_0".equals(tag)) {
          return new ActivityDialogCouponListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_coupon_list is invalid. Received: " + tag);
      }
      // The tag must match in full. A view tagged with a shorter prefix of this name does not
      // match and throws.
      case  LAYOUT_ACTIVITYDIALOGEDITGROUPPASSWORDCONFIRM: {
        if ("layout/activity_dialog_edit_group_password_confirm_0".equals(tag)) {
          return new ActivityDialogEditGroupPasswordConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_edit_group_password_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGEDITNEWNAME: {
        if ("layout/activity_dialog_edit_new_name_0".equals(tag)) {
          return new ActivityDialogEditNewNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_edit_new_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGMYWORDSELECT: {
        if ("layout/activity_dialog_my_word_select_0".equals(tag)) {
          return new ActivityDialogMyWordSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_my_word_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGPASSWORDCHANGE: {
        if ("layout/activity_dialog_password_change_0".equals(tag)) {
          return new ActivityDialogPasswordChangeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_password_change is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGQUIZMINI: {
        if ("layout/activity_dialog_quiz_mini_0".equals(tag)) {
          return new ActivityDialogQuizMiniBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_quiz_mini is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGSETTINGOUTPUTEXCELTEST: {
        if ("layout/activity_dialog_setting_output_excel_test_0".equals(tag)) {
          return new ActivityDialogSettingOutputExcelTestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_setting_output_excel_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGSOUNDDOWNLOAD: {
        if ("layout/activity_dialog_sound_download_0".equals(tag)) {
          return new ActivityDialogSoundDownloadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_sound_download is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGSPECIALDEVICE: {
        if ("layout/activity_dialog_special_device_0".equals(tag)) {
          return new ActivityDialogSpecialDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_special_device is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGSTORYBOOKSEARCH: {
        if ("layout/activity_dialog_story_book_search_0".equals(tag)) {
          return new ActivityDialogStoryBookSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_story_book_search is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGTHREEBUTTON: {
        if ("layout/activity_dialog_three_button_0".equals(tag)) {
          return new ActivityDialogThreeButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_three_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGTWOBUTTON: {
        if ("layout/activity_dialog_two_button_0".equals(tag)) {
          return new ActivityDialogTwoButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_two_button is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGUPDATE: {
        if ("layout/activity_dialog_update_0".equals(tag)) {
          return new ActivityDialogUpdateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGWEBDICPAGER: {
        if ("layout/activity_dialog_web_dic_pager_0".equals(tag)) {
          return new ActivityDialogWebDicPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_web_dic_pager is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDIALOGWORDLIST: {
        if ("layout/activity_dialog_word_list_0".equals(tag)) {
          return new ActivityDialogWordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_dialog_word_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITPROFILE: {
        if ("layout/activity_edit_profile_0".equals(tag)) {
          return new ActivityEditProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEDITWORD: {
        if ("layout/activity_edit_word_0".equals(tag)) {
          return new ActivityEditWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_word is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPCREATE: {
        if ("layout/activity_group_create_0".equals(tag)) {
          return new ActivityGroupCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_group_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHARDCREATE: {
        if ("layout/activity_hard_create_0".equals(tag)) {
          return new ActivityHardCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hard_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHARDLIST: {
        if ("layout/activity_hard_list_0".equals(tag)) {
          return new ActivityHardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hard_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHARDMYWORDLIST: {
        if ("layout/activity_hard_my_word_list_0".equals(tag)) {
          return new ActivityHardMyWordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hard_my_word_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHARDPLAN: {
        if ("layout/activity_hard_plan_0".equals(tag)) {
          return new ActivityHardPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_hard_plan is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFOINTRO: {
        if ("layout/activity_info_intro_0".equals(tag)) {
          return new ActivityInfoIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINFOSETTING: {
        if ("layout/activity_info_setting_0".equals(tag)) {
          return new ActivityInfoSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_info_setting is invalid. Received: " + tag);
      }
      // Id 40. The tag "layout/activity_intro_0" is different from "layout/activity_info_intro_0"
      // (id 38), so the two layouts cannot be mistaken for each other here.
      case  LAYOUT_ACTIVITYINTRO: {
        if ("layout/activity_intro_0".equals(tag)) {
          return new ActivityIntroBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_intro is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOCKSCREENSETTING: {
        if ("layout/activity_lock_screen_setting_0".equals(tag)) {
          return new ActivityLockScreenSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lock_screen_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGINEMAIL: {
        if ("layout/activity_login_email_0".equals(tag)) {
          return new ActivityLoginEmailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login_email is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINTAB: {
        if ("layout/activity_main_tab_0".equals(tag)) {
          return new ActivityMainTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMEMBERPROFILEPICTURE: {
        if ("layout/activity_member_profile_picture_0".equals(tag)) {
          return new ActivityMemberProfilePictureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_member_profile_picture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMODESELECT: {
        if ("layout/activity_mode_select_0".equals(tag)) {
          return new ActivityModeSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_mode_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYCOUPON: {
        if ("layout/activity_my_coupon_0".equals(tag)) {
          return new ActivityMyCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPOINTLIST: {
        if ("layout/activity_my_point_list_0".equals(tag)) {
          return new ActivityMyPointListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_point_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYWORDCREATE: {
        if ("layout/activity_my_word_create_0".equals(tag)) {
          return new ActivityMyWordCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_word_create is invalid. Received: " + tag);
      }
      // Id 50, the last case in this method. Any id from 51 on belongs to
      // internalGetViewDataBinding1.
      case  LAYOUT_ACTIVITYMYWORDUPLOAD: {
        if ("layout/activity_my_word_upload_0".equals(tag)) {
          return new ActivityMyWordUploadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_word_upload is invalid. Received: " + tag);
      }
    }
    // Reached only when internalId has no case in this block. Callers that route through
    // getDataBinder never send such an id here, because the block index already matched.
    return null;
  }

  /**
   * Builds the binding for internal ids 51 to 100: the rest of the activity layouts and the first
   * four fragment layouts. It follows the same rule as the first method: an exact tag match
   * constructs the binding, and any other tag throws IllegalArgumentException.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 51, the first in this block: (51 - 1) / 50 = 1 in getDataBinder selects this method.
      case LAYOUT_ACTIVITYNOTICEANDFAQDETAIL: {
        if ("layout/activity_notice_and_faq_detail_0".equals(tag)) {
          return new ActivityNoticeAndFaqDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_notice_and_faq_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPASSWORDFIND: {
        if ("layout/activity_password_find_0".equals(tag)) {
          return new ActivityPasswordFindBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_password_find is invalid. Received: " + tag);
      }
      // Id 53. The tag "layout/activity_play_0" must match exactly. Views tagged for
      // activity_play_lock_screen or activity_play_no_mp3 have their own cases and would fail this
      // check.
      case  LAYOUT_ACTIVITYPLAY: {
        if ("layout/activity_play_0".equals(tag)) {
          return new ActivityPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYLOCKSCREEN: {
        if ("layout/activity_play_lock_screen_0".equals(tag)) {
          return new ActivityPlayLockScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_lock_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPLAYNOMP3: {
        if ("layout/activity_play_no_mp3_0".equals(tag)) {
          return new ActivityPlayNoMp3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_play_no_mp3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTMODE: {
        if ("layout/activity_product_mode_0".equals(tag)) {
          return new ActivityProductModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPRODUCTREVIEWWRITE: {
        if ("layout/activity_product_review_write_0".equals(tag)) {
          return new ActivityProductReviewWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_product_review_write is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHQUIZSETTING: {
        if ("layout/activity_push_quiz_setting_0".equals(tag)) {
          return new ActivityPushQuizSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_quiz_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHSETTING: {
        if ("layout/activity_push_setting_0".equals(tag)) {
          return new ActivityPushSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPUSHSPEAKSETTING: {
        if ("layout/activity_push_speak_setting_0".equals(tag)) {
          return new ActivityPushSpeakSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_push_speak_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZ: {
        if ("layout/activity_quiz_0".equals(tag)) {
          return new ActivityQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZRANK: {
        if ("layout/activity_quiz_rank_0".equals(tag)) {
          return new ActivityQuizRankBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_rank is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZSELECT: {
        if ("layout/activity_quiz_select_0".equals(tag)) {
          return new ActivityQuizSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZSELECTSPEAK: {
        if ("layout/activity_quiz_select_speak_0".equals(tag)) {
          return new ActivityQuizSelectSpeakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_select_speak is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYQUIZSPEAK: {
        if ("layout/activity_quiz_speak_0".equals(tag)) {
          return new ActivityQuizSpeakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_quiz_speak is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECORDING: {
        if ("layout/activity_recording_0".equals(tag)) {
          return new ActivityRecordingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recording is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSERVICECENTER: {
        if ("layout/activity_service_center_0".equals(tag)) {
          return new ActivityServiceCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_service_center is invalid. Received: " + tag);
      }
      // Id 68. The bare activity_setting layout has its own case, separate from the nine
      // "activity_setting_" layouts that follow it.
      case  LAYOUT_ACTIVITYSETTING: {
        if ("layout/activity_setting_0".equals(tag)) {
          return new ActivitySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGAGREEMENT: {
        if ("layout/activity_setting_agreement_0".equals(tag)) {
          return new ActivitySettingAgreementBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_agreement is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGERRORREPORT: {
        if ("layout/activity_setting_error_report_0".equals(tag)) {
          return new ActivitySettingErrorReportBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_error_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGMIC: {
        if ("layout/activity_setting_mic_0".equals(tag)) {
          return new ActivitySettingMicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_mic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGPLAY: {
        if ("layout/activity_setting_play_0".equals(tag)) {
          return new ActivitySettingPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGQUIZ: {
        if ("layout/activity_setting_quiz_0".equals(tag)) {
          return new ActivitySettingQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSPEAKLIST: {
        if ("layout/activity_setting_speak_list_0".equals(tag)) {
          return new ActivitySettingSpeakListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_speak_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSPEAKQUIZ: {
        if ("layout/activity_setting_speak_quiz_0".equals(tag)) {
          return new ActivitySettingSpeakQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_speak_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGSPEAKTEXTSIZE: {
        if ("layout/activity_setting_speak_text_size_0".equals(tag)) {
          return new ActivitySettingSpeakTextSizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_speak_text_size is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGTEXTSIZE: {
        if ("layout/activity_setting_text_size_0".equals(tag)) {
          return new ActivitySettingTextSizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_text_size is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGVERSION: {
        if ("layout/activity_setting_version_0".equals(tag)) {
          return new ActivitySettingVersionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGWORDLIST: {
        if ("layout/activity_setting_word_list_0".equals(tag)) {
          return new ActivitySettingWordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_setting_word_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIGNUP: {
        if ("layout/activity_sign_up_0".equals(tag)) {
          return new ActivitySignUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEAKLIST: {
        if ("layout/activity_speak_list_0".equals(tag)) {
          return new ActivitySpeakListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speak_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEAKMODE: {
        if ("layout/activity_speak_mode_0".equals(tag)) {
          return new ActivitySpeakModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speak_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEAKMYSENTENCELIST: {
        if ("layout/activity_speak_my_sentence_list_0".equals(tag)) {
          return new ActivitySpeakMySentenceListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speak_my_sentence_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEAKPLAY: {
        if ("layout/activity_speak_play_0".equals(tag)) {
          return new ActivitySpeakPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speak_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEAKUSERINFO: {
        if ("layout/activity_speak_user_info_0".equals(tag)) {
          return new ActivitySpeakUserInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speak_user_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPEAKUSERQUIZANALYSIS: {
        if ("layout/activity_speak_user_quiz_analysis_0".equals(tag)) {
          return new ActivitySpeakUserQuizAnalysisBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_speak_user_quiz_analysis is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALCONTENTLIST: {
        if ("layout/activity_special_content_list_0".equals(tag)) {
          return new ActivitySpecialContentListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_content_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALMYLECTURE: {
        if ("layout/activity_special_my_lecture_0".equals(tag)) {
          return new ActivitySpecialMyLectureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_my_lecture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALMYLECTUREDETAIL: {
        if ("layout/activity_special_my_lecture_detail_0".equals(tag)) {
          return new ActivitySpecialMyLectureDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_my_lecture_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALPRODUCTDETAIL: {
        if ("layout/activity_special_product_detail_0".equals(tag)) {
          return new ActivitySpecialProductDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_product_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALPURCHASE: {
        if ("layout/activity_special_purchase_0".equals(tag)) {
          return new ActivitySpecialPurchaseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_purchase is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALPURCHASERESULT: {
        if ("layout/activity_special_purchase_result_0".equals(tag)) {
          return new ActivitySpecialPurchaseResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_purchase_result is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPECIALPURCHASEWEBVIEW: {
        if ("layout/activity_special_purchase_webview_0".equals(tag)) {
          return new ActivitySpecialPurchaseWebviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_special_purchase_webview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORYBOOKMAIN: {
        if ("layout/activity_story_book_main_0".equals(tag)) {
          return new ActivityStoryBookMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_book_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTORYBOOKPAGE: {
        if ("layout/activity_story_book_page_0".equals(tag)) {
          return new ActivityStoryBookPageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_story_book_page is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWORDLIST: {
        if ("layout/activity_word_list_0".equals(tag)) {
          return new ActivityWordListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_word_list is invalid. Received: " + tag);
      }
      // Id 97, the first fragment layout, still in block 1. Moving it to another method would make
      // getDataBinder return null for it, because the block index is computed from the id.
      case  LAYOUT_FRAGMENTCLASSLIST: {
        if ("layout/fragment_class_list_0".equals(tag)) {
          return new FragmentClassListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDIALOGWEBDIC: {
        if ("layout/fragment_dialog_web_dic_0".equals(tag)) {
          return new FragmentDialogWebDicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_dialog_web_dic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREELECTURESEARCH: {
        if ("layout/fragment_free_lecture_search_0".equals(tag)) {
          return new FragmentFreeLectureSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_free_lecture_search is invalid. Received: " + tag);
      }
      // Id 100, the last case here. fragment_group_all_search (101) shares a prefix but is built
      // in internalGetViewDataBinding2.
      case  LAYOUT_FRAGMENTGROUPALL: {
        if ("layout/fragment_group_all_0".equals(tag)) {
          return new FragmentGroupAllBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_all is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 51 to 100 or without a case. getDataBinder never routes such
    // an id here.
    return null;
  }

  /**
   * Builds the binding for internal ids 101 to 150: the remaining fragment layouts, the grid
   * layouts and the first two header layouts. As in the other three methods, a wrong tag throws
   * IllegalArgumentException with the received value.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 101, the first in block 2.
      case LAYOUT_FRAGMENTGROUPALLSEARCH: {
        if ("layout/fragment_group_all_search_0".equals(tag)) {
          return new FragmentGroupAllSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_all_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPCOMMENT: {
        if ("layout/fragment_group_comment_0".equals(tag)) {
          return new FragmentGroupCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPDECK: {
        if ("layout/fragment_group_deck_0".equals(tag)) {
          return new FragmentGroupDeckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_deck is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPHOME: {
        if ("layout/fragment_group_home_0".equals(tag)) {
          return new FragmentGroupHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPMY: {
        if ("layout/fragment_group_my_0".equals(tag)) {
          return new FragmentGroupMyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_my is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGROUPVIEWPAGER: {
        if ("layout/fragment_group_viewpager_0".equals(tag)) {
          return new FragmentGroupViewpagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_group_viewpager is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHARDLIST: {
        if ("layout/fragment_hard_list_0".equals(tag)) {
          return new FragmentHardListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hard_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHARDPLANDAY: {
        if ("layout/fragment_hard_plan_day_0".equals(tag)) {
          return new FragmentHardPlanDayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hard_plan_day is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHARDPLANMONTH: {
        if ("layout/fragment_hard_plan_month_0".equals(tag)) {
          return new FragmentHardPlanMonthBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_hard_plan_month is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLECTURELIST: {
        if ("layout/fragment_lecture_list_0".equals(tag)) {
          return new FragmentLectureListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_lecture_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEMBERPROFILE: {
        if ("layout/fragment_member_profile_0".equals(tag)) {
          return new FragmentMemberProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_member_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYCHAPTERLIST: {
        if ("layout/fragment_my_chapter_list_0".equals(tag)) {
          return new FragmentMyChapterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_my_chapter_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNOTICEANDFAQ: {
        if ("layout/fragment_notice_and_faq_0".equals(tag)) {
          return new FragmentNoticeAndFaqBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_notice_and_faq is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTINFO: {
        if ("layout/fragment_product_info_0".equals(tag)) {
          return new FragmentProductInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTQUESTION: {
        if ("layout/fragment_product_question_0".equals(tag)) {
          return new FragmentProductQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTREVIEW: {
        if ("layout/fragment_product_review_0".equals(tag)) {
          return new FragmentProductReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCTSEARCH: {
        if ("layout/fragment_product_search_0".equals(tag)) {
          return new FragmentProductSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEDECK: {
        if ("layout/fragment_profile_deck_0".equals(tag)) {
          return new FragmentProfileDeckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_deck is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILEGROUP: {
        if ("layout/fragment_profile_group_0".equals(tag)) {
          return new FragmentProfileGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile_group is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGERRORREPORTLIST: {
        if ("layout/fragment_setting_error_report_list_0".equals(tag)) {
          return new FragmentSettingErrorReportListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_error_report_list is invalid. Received: " + tag);
      }
      // Ids 121 to 125 each expect their own "fragment_setting_text_size_" tag; a view tagged for
      // one of them cannot be bound under another's id.
      case  LAYOUT_FRAGMENTSETTINGTEXTSIZELIST: {
        if ("layout/fragment_setting_text_size_list_0".equals(tag)) {
          return new FragmentSettingTextSizeListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_text_size_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGTEXTSIZEPLAY: {
        if ("layout/fragment_setting_text_size_play_0".equals(tag)) {
          return new FragmentSettingTextSizePlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_text_size_play is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGTEXTSIZEQUIZ: {
        if ("layout/fragment_setting_text_size_quiz_0".equals(tag)) {
          return new FragmentSettingTextSizeQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_text_size_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGTEXTSIZESPEAKLIST: {
        if ("layout/fragment_setting_text_size_speak_list_0".equals(tag)) {
          return new FragmentSettingTextSizeSpeakListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_text_size_speak_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSETTINGTEXTSIZESPEAKQUIZ: {
        if ("layout/fragment_setting_text_size_speak_quiz_0".equals(tag)) {
          return new FragmentSettingTextSizeSpeakQuizBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_setting_text_size_speak_quiz is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHARECHAPTERLIST: {
        if ("layout/fragment_share_chapter_list_0".equals(tag)) {
          return new FragmentShareChapterListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_chapter_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREDECKCONTENT: {
        if ("layout/fragment_share_deck_content_0".equals(tag)) {
          return new FragmentShareDeckContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_deck_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREDECKSEARCH: {
        if ("layout/fragment_share_deck_search_0".equals(tag)) {
          return new FragmentShareDeckSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_deck_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHAREHOMECONTENT: {
        if ("layout/fragment_share_home_content_0".equals(tag)) {
          return new FragmentShareHomeContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_share_home_content is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPEAKMAINTOPIC: {
        if ("layout/fragment_speak_main_topic_0".equals(tag)) {
          return new FragmentSpeakMainTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_speak_main_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPEAKMODE: {
        if ("layout/fragment_speak_mode_0".equals(tag)) {
          return new FragmentSpeakModeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_speak_mode is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPEAKSENTENCESEARCH: {
        if ("layout/fragment_speak_sentence_search_0".equals(tag)) {
          return new FragmentSpeakSentenceSearchBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_speak_sentence_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPEAKSUBTOPIC: {
        if ("layout/fragment_speak_sub_topic_0".equals(tag)) {
          return new FragmentSpeakSubTopicBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_speak_sub_topic is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALFREELECTURE: {
        if ("layout/fragment_special_free_lecture_0".equals(tag)) {
          return new FragmentSpecialFreeLectureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_free_lecture is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALFREELECTURELIST: {
        if ("layout/fragment_special_free_lecture_list_0".equals(tag)) {
          return new FragmentSpecialFreeLectureListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_free_lecture_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALPRODUCT: {
        if ("layout/fragment_special_product_0".equals(tag)) {
          return new FragmentSpecialProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSPECIALPRODUCTLIST: {
        if ("layout/fragment_special_product_list_0".equals(tag)) {
          return new FragmentSpecialProductListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_special_product_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORYBOOK: {
        if ("layout/fragment_story_book_0".equals(tag)) {
          return new FragmentStoryBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story_book is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORYBOOKVIDEO: {
        if ("layout/fragment_story_book_video_0".equals(tag)) {
          return new FragmentStoryBookVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_story_book_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABGROUP: {
        if ("layout/fragment_tab_group_0".equals(tag)) {
          return new FragmentTabGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_group is invalid. Received: " + tag);
      }
      // Case 141 comes before case 142 (fragment_tab_mydeck), following the numeric ids set by the
      // layout-name order.
      case  LAYOUT_FRAGMENTTABMYSPECIAL: {
        if ("layout/fragment_tab_my_special_0".equals(tag)) {
          return new FragmentTabMySpecialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_my_special is invalid. Received: " + tag);
      }
      // Id 142. The tag literal is "fragment_tab_mydeck", without an underscore between "my" and
      // "deck", and must match the view tag character for character.
      case  LAYOUT_FRAGMENTTABMYDECK: {
        if ("layout/fragment_tab_mydeck_0".equals(tag)) {
          return new FragmentTabMydeckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_mydeck is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABSHAREDECK: {
        if ("layout/fragment_tab_share_deck_0".equals(tag)) {
          return new FragmentTabShareDeckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_share_deck is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTTABSHAREHOME: {
        if ("layout/fragment_tab_share_home_0".equals(tag)) {
          return new FragmentTabShareHomeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tab_share_home is invalid. Received: " + tag);
      }
      // Grid layouts start at id 145, still in block 2.
      case  LAYOUT_GRIDMYDECK: {
        if ("layout/grid_my_deck_0".equals(tag)) {
          return new GridMyDeckBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_my_deck is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDSPEAK: {
        if ("layout/grid_speak_0".equals(tag)) {
          return new GridSpeakBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_speak is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDSTORYBOOK: {
        if ("layout/grid_story_book_0".equals(tag)) {
          return new GridStoryBookBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_story_book is invalid. Received: " + tag);
      }
      case  LAYOUT_GRIDSTORYBOOKVIDEO: {
        if ("layout/grid_story_book_video_0".equals(tag)) {
          return new GridStoryBookVideoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for grid_story_book_video is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADERPLAN: {
        if ("layout/header_plan_0".equals(tag)) {
          return new HeaderPlanBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_plan is invalid. Received: " + tag);
      }
      // Id 150, the last case in this block; header_product_review_list (151) goes to
      // internalGetViewDataBinding3.
      case  LAYOUT_HEADERPRODUCTQUESTIONLIST: {
        if ("layout/header_product_question_list_0".equals(tag)) {
          return new HeaderProductQuestionListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_product_question_list is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 101 to 150 or without a case.
    return null;
  }

  /**
   * Builds the binding for internal ids 151 to 196: one header, the include layouts and the list
   * layouts. This block holds 46 ids, not 50, because 196 is the highest internal id.
   */
  private final ViewDataBinding internalGetViewDataBinding3(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // Id 151, the first in block 3: (151 - 1) / 50 = 3.
      case LAYOUT_HEADERPRODUCTREVIEWLIST: {
        if ("layout/header_product_review_list_0".equals(tag)) {
          return new HeaderProductReviewListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for header_product_review_list is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEADFULL: {
        if ("layout/include_ad_full_0".equals(tag)) {
          return new IncludeAdFullBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_ad_full is invalid. Received: " + tag);
      }
      // Id 153. The binding is still built for this layout, and a wrong tag still throws, as in
      // every other case.
      case  LAYOUT_INCLUDEEMPTY: {
        if ("layout/include_empty_0".equals(tag)) {
          return new IncludeEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEFREELECTURE: {
        if ("layout/include_free_lecture_0".equals(tag)) {
          return new IncludeFreeLectureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_free_lecture is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEHOMEBANNER: {
        if ("layout/include_home_banner_0".equals(tag)) {
          return new IncludeHomeBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_home_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEIMAGEEXTEND: {
        if ("layout/include_image_extend_0".equals(tag)) {
          return new IncludeImageExtendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_image_extend is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELECTUREINFO: {
        if ("layout/include_lecture_info_0".equals(tag)) {
          return new IncludeLectureInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_lecture_info is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDELOADING: {
        if ("layout/include_loading_0".equals(tag)) {
          return new IncludeLoadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_loading is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMENU: {
        if ("layout/include_menu_0".equals(tag)) {
          return new IncludeMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEMYREVIEW: {
        if ("layout/include_my_review_0".equals(tag)) {
          return new IncludeMyReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_my_review is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDENOCOUPON: {
        if ("layout/include_no_coupon_0".equals(tag)) {
          return new IncludeNoCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_no_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPLAYERCONTROL: {
        if ("layout/include_player_control_0".equals(tag)) {
          return new IncludePlayerControlBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_player_control is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPOINT: {
        if ("layout/include_point_0".equals(tag)) {
          return new IncludePointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_point is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPRODUCT: {
        if ("layout/include_product_0".equals(tag)) {
          return new IncludeProductBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_product is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEPURCHASERESULTINFO: {
        if ("layout/include_purchase_result_info_0".equals(tag)) {
          return new IncludePurchaseResultInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_purchase_result_info is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEQUIZRESULT: {
        if ("layout/include_quiz_result_0".equals(tag)) {
          return new IncludeQuizResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_quiz_result is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEQUIZSPELLING: {
        if ("layout/include_quiz_spelling_0".equals(tag)) {
          return new IncludeQuizSpellingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_quiz_spelling is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEREVIEWRESULT: {
        if ("layout/include_review_result_0".equals(tag)) {
          return new IncludeReviewResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_review_result is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEREVIEWWRITE: {
        if ("layout/include_review_write_0".equals(tag)) {
          return new IncludeReviewWriteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_review_write is invalid. Received: " + tag);
      }
      // Ids 170 to 172 share the "include_title" prefix but each has its own full tag literal, so
      // only an exact match selects a case.
      case  LAYOUT_INCLUDETITLE: {
        if ("layout/include_title_0".equals(tag)) {
          return new IncludeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETITLERIGHTBUTTON: {
        if ("layout/include_title_right_button_0".equals(tag)) {
          return new IncludeTitleRightButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_right_button is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDETITLERIGHTIMGBUTTON: {
        if ("layout/include_title_right_img_button_0".equals(tag)) {
          return new IncludeTitleRightImgButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_title_right_img_button is invalid. Received: " + tag);
      }
      case  LAYOUT_INCLUDEUNLOCK: {
        if ("layout/include_unlock_0".equals(tag)) {
          return new IncludeUnlockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for include_unlock is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTAD: {
        if ("layout/list_ad_0".equals(tag)) {
          return new ListAdBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCHAPTER: {
        if ("layout/list_chapter_0".equals(tag)) {
          return new ListChapterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_chapter is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTCOUPON: {
        if ("layout/list_coupon_0".equals(tag)) {
          return new ListCouponBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_coupon is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTDECKSERIES: {
        if ("layout/list_deck_series_0".equals(tag)) {
          return new ListDeckSeriesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_deck_series is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTDEVICE: {
        if ("layout/list_device_0".equals(tag)) {
          return new ListDeviceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_device is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTHARD: {
        if ("layout/list_hard_0".equals(tag)) {
          return new ListHardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_hard is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTLECTURE: {
        if ("layout/list_lecture_0".equals(tag)) {
          return new ListLectureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_lecture is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTLECTURENOTE: {
        if ("layout/list_lecture_note_0".equals(tag)) {
          return new ListLectureNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_lecture_note is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMYLECTURE: {
        if ("layout/list_my_lecture_0".equals(tag)) {
          return new ListMyLectureBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_my_lecture is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMYPOINT: {
        if ("layout/list_my_point_0".equals(tag)) {
          return new ListMyPointBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_my_point is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTMYSPECIAL: {
        if ("layout/list_my_special_0".equals(tag)) {
          return new ListMySpecialBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_my_special is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTPLANHEADER: {
        if ("layout/list_plan_header_0".equals(tag)) {
          return new ListPlanHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_plan_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTPRODUCTQUESTION: {
        if ("layout/list_product_question_0".equals(tag)) {
          return new ListProductQuestionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_product_question is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTREVIEW: {
        if ("layout/list_review_0".equals(tag)) {
          return new ListReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_review is invalid. Received: " + tag);
      }
      // The tag literal keeps the layout name's spelling, list_spceial_content, so it matches the
      // tag on views inflated from that layout.
      case  LAYOUT_LISTSPCEIALCONTENT: {
        if ("layout/list_spceial_content_0".equals(tag)) {
          return new ListSpceialContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_spceial_content is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSPEAKLIST: {
        if ("layout/list_speak_list_0".equals(tag)) {
          return new ListSpeakListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_speak_list is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSPEAKSENTENCEOTHER: {
        if ("layout/list_speak_sentence_other_0".equals(tag)) {
          return new ListSpeakSentenceOtherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_speak_sentence_other is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSPEAKSENTENCEWORD: {
        if ("layout/list_speak_sentence_word_0".equals(tag)) {
          return new ListSpeakSentenceWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_speak_sentence_word is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTSPEAKSUB: {
        if ("layout/list_speak_sub_0".equals(tag)) {
          return new ListSpeakSubBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_speak_sub is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVIDEOCOUNTHEADER: {
        if ("layout/list_video_count_header_0".equals(tag)) {
          return new ListVideoCountHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_video_count_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVIDEOHEADER: {
        if ("layout/list_video_header_0".equals(tag)) {
          return new ListVideoHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_video_header is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTWORD: {
        if ("layout/list_word_0".equals(tag)) {
          return new ListWordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_word is invalid. Received: " + tag);
      }
      // Id 196, the highest internal id and the last case in the class.
      case  LAYOUT_LISTWORDHARD: {
        if ("layout/list_word_hard_0".equals(tag)) {
          return new ListWordHardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for list_word_hard is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 151 to 196 or without a case.
    return null;
  }

  /**
   * Main entry point: builds the binding for one root view inflated from layoutId. If the layout
   * is unknown here, it returns null. If the view has no tag, it throws RuntimeException. If the
   * tag does not match the layout, it throws IllegalArgumentException from the switch methods.
   * Otherwise it returns a new binding built from component and view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not in the table reads as 0, because SparseIntArray.get falls back to 0
    // when no default is given.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids 1 to 196 pass. Unknown layouts skip the tag check and return null without throwing.
    if(internalId > 0) {
      // The tag is read once and passed down, so each switch case compares against the same value.
      Object tag = view.getTag();
      // A null tag is rejected here with one message for every layout, before any switch case
      // runs.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 across the lookup methods
      switch((internalId - 1) / 50) {
        // Internal ids 1 to 50. Example: id 50 gives (50 - 1) / 50 = 0 and comes here.
        case 0: {
          return internalGetViewDataBinding0(component, view, internalId, tag);
        }
        // Internal ids 51 to 100. Example: id 51 gives (51 - 1) / 50 = 1.
        case 1: {
          return internalGetViewDataBinding1(component, view, internalId, tag);
        }
        // Internal ids 101 to 150. Example: id 150 gives (150 - 1) / 50 = 2.
        case 2: {
          return internalGetViewDataBinding2(component, view, internalId, tag);
        }
        // Internal ids 151 to 196. Example: id 196 gives (196 - 1) / 50 = 3; an index of 4 or more
        // has no case and falls through to return null.
        case 3: {
          return internalGetViewDataBinding3(component, view, internalId, tag);
        }
      }
    }
    // Reached for an unknown layout id, and for a known id whose block index has no case.
    return null;
  }

  /**
   * Overload for a layout inflated into several root views. It checks only the first view's tag
   * and builds no binding itself.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so there is no index exception
    // on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same lookup as the single-view overload; an unknown layout id reads as 0.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId > 0) {
      // For a known layout, only the first root view's tag is examined; the remaining views are
      // not read.
      Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here with null. No layout in these tables has a case
    // that builds a binding from an array of root views.
    return null;
  }

  /**
   * Reverse lookup from a root-view tag such as "layout/list_word_0" to its R.layout id. It
   * returns 0 for a null or unknown tag, which matches the 0 that SparseIntArray reports for
   * unknown keys in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check comes first, so a null tag is never passed to the lookup map.
    if (tag == null) {
      return 0;
    }
    // The first access here initializes InnerLayoutIdLookup, so the 196-entry map is built only
    // when a tag lookup is first needed. Java initializes a nested class on first use.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The ternary unboxes tmpVal only when it is non-null, so a missing tag returns 0 instead of
    // throwing NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id from 0 to 151 to its name through InnerBrLookup. Any other id gives
   * null, because SparseArray.get returns null for a missing key. The result is passed back
   * without a null check.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call builds the 152-entry table, through the same lazy nested-class initialization
    // used for the tag map.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the other mappers to consult for layouts this class does not handle. The returned list
   * holds exactly one mapper, from the androidx data binding base adapters library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new mapper instance is created on every call, so callers get a fresh list and object each
    // time.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable id to name table. Being a separate static nested class, it is
   * initialized only when convertBrIdToString first reads sKeys, not when DataBinderMapperImpl
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * Keys run without gaps from 0 to 151, so the capacity of 152 holds every entry without
     * growing.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(152);

    static {
      // Id 0 maps to "_all". The leading underscore sorts it ahead of every letter-initial name in
      // this table.
      sKeys.put(0, "_all");
      // Ids rise in the order of the names. Names with underscores, such as "ad_list", appear as
      // they are.
      sKeys.put(1, "ad_list");
      sKeys.put(2, "ad_video");
      sKeys.put(3, "addExcel");
      sKeys.put(4, "addInput");
      sKeys.put(5, "addSearch");
      sKeys.put(6, "agreeNewWeb");
      sKeys.put(7, "alarmHardSetting");
      sKeys.put(8, "alarmSetting");
      sKeys.put(9, "chapterList");
      sKeys.put(10, "classList");
      sKeys.put(11, "createMethod");
      sKeys.put(12, "deckCoupon");
      sKeys.put(13, "deckCreate");
      sKeys.put(14, "deckList");
      sKeys.put(15, "deckReview");
      sKeys.put(16, "dialogAdFull");
      sKeys.put(17, "dialogAdPointResult");
      sKeys.put(18, "dialogAppReview");
      sKeys.put(19, "dialogConfirm");
      sKeys.put(20, "dialogCouponList");
      sKeys.put(21, "dialogEditGroupPassword");
      sKeys.put(22, "dialogEditNewName");
      sKeys.put(23, "dialogMyWordSelect");
      sKeys.put(24, "dialogPasswordChange");
      sKeys.put(25, "dialogPasswordFind");
      sKeys.put(26, "dialogQuizMini");
      sKeys.put(27, "dialogSettingOutputExcelTest");
      sKeys.put(28, "dialogSoundDownload");
      sKeys.put(29, "dialogStoryBookSearch");
      sKeys.put(30, "dialogThreeButton");
      sKeys.put(31, "dialogTwoButton");
      sKeys.put(32, "dialogUpdate");
      sKeys.put(33, "dialogWebDicPager");
      sKeys.put(34, "dialogWordList");
      sKeys.put(35, "editProfile");
      sKeys.put(36, "editWord");
      sKeys.put(37, "faqDetail");
      sKeys.put(38, "fragmentSpeakMode");
      sKeys.put(39, "fragmentSpecialFreeLecture");
      sKeys.put(40, "fragmentWebDic");
      sKeys.put(41, "freeLectureSearch");
      sKeys.put(42, "groupAll");
      sKeys.put(43, "groupComment");
      sKeys.put(44, "groupCreate");
      sKeys.put(45, "groupDeck");
      sKeys.put(46, "groupHome");
      sKeys.put(47, "groupMy");
      sKeys.put(48, "groupPager");
      sKeys.put(49, "groupSearch");
      sKeys.put(50, "hardCreate");
      sKeys.put(51, "hardList");
      sKeys.put(52, "hardMyWordList");
      sKeys.put(53, "hardPlan");
      sKeys.put(54, "hardPlanDay");
      sKeys.put(55, "hardPlanMonth");
      sKeys.put(56, "infoSetting");
      sKeys.put(57, "intro");
      sKeys.put(58, "introInfo");
      sKeys.put(59, "lockScreenSetting");
      sKeys.put(60, "login");
      sKeys.put(61, "loginEmail");
      sKeys.put(62, "mainTab");
      sKeys.put(63, "memberPicture");
      sKeys.put(64, "memberProfile");
      sKeys.put(65, "modeSelect");
      sKeys.put(66, "myDeckChapter");
      // "my_coupon" (67) comes after "myDeckChapter" (66) because uppercase 'D' (0x44) sorts below
      // '_' (0x5F), and before "noticeAndFaq" because 'm' sorts below 'n'.
      sKeys.put(67, "my_coupon");
      // "my_point" follows "my_coupon" because 'p' sorts after 'c' at the first difference.
      sKeys.put(68, "my_point");
      sKeys.put(69, "noticeAndFaq");
      sKeys.put(70, "play");
      sKeys.put(71, "playLockScreen");
      sKeys.put(72, "playNoMp3");
      sKeys.put(73, "productInfo");
      sKeys.put(74, "productMode");
      sKeys.put(75, "productQuestion");
      sKeys.put(76, "productReview");
      sKeys.put(77, "productReviewWrite");
      sKeys.put(78, "profileDeck");
      sKeys.put(79, "profileGroup");
      sKeys.put(80, "pushQuizSetting");
      sKeys.put(81, "pushSetting");
      sKeys.put(82, "pushSpeakSetting");
      sKeys.put(83, "quiz");
      sKeys.put(84, "quizRank");
      sKeys.put(85, "quizSelect");
      sKeys.put(86, "quizSelectSpeak");
      sKeys.put(87, "quizSpeak");
      sKeys.put(88, "recording");
      sKeys.put(89, "sentenceList");
      sKeys.put(90, "serviceCenter");
      sKeys.put(91, "setting");
      sKeys.put(92, "settingAgreement");
      sKeys.put(93, "settingErrorReport");
      sKeys.put(94, "settingErrorReportList");
      sKeys.put(95, "settingMic");
      sKeys.put(96, "settingPlay");
      sKeys.put(97, "settingQuiz");
      sKeys.put(98, "settingSpeakList");
      sKeys.put(99, "settingSpeakQuiz");
      // "settingSpeakTextSize" (100) precedes "settingTextSize" (101) because 'S' sorts below 'T'.
      sKeys.put(100, "settingSpeakTextSize");
      sKeys.put(101, "settingTextSize");
      sKeys.put(102, "settingVersion");
      sKeys.put(103, "settingWordList");
      sKeys.put(104, "shareChapterList");
      sKeys.put(105, "shareDeckContent");
      sKeys.put(106, "shareDeckSearch");
      sKeys.put(107, "shareHomeContent");
      sKeys.put(108, "signUp");
      sKeys.put(109, "speakList");
      sKeys.put(110, "speakMainTopic");
      sKeys.put(111, "speakMode");
      sKeys.put(112, "speakMySentenceList");
      sKeys.put(113, "speakPlay");
      sKeys.put(114, "speakSentenceSearch");
      sKeys.put(115, "speakSubTopic");
      sKeys.put(116, "speakUserInfo");
      sKeys.put(117, "speakUserQuizAnalysis");
      sKeys.put(118, "specialContentList");
      sKeys.put(119, "specialDevice");
      sKeys.put(120, "specialDeviceList");
      sKeys.put(121, "specialFreeLectureFragment");
      sKeys.put(122, "specialFreeLectureListFragment");
      sKeys.put(123, "specialLectureNoteList");
      sKeys.put(124, "specialMyClassList");
      sKeys.put(125, "specialMyLecture");
      sKeys.put(126, "specialMyLectureDetail");
      sKeys.put(127, "specialProductDetail");
      sKeys.put(128, "specialProductFragment");
      sKeys.put(129, "specialPurchase");
      sKeys.put(130, "specialPurchaseResult");
      sKeys.put(131, "specialPurchaseWebView");
      // Ids 132 to 137 are the "storyBook" and "storyVideo" names; "storyBook" sorts first because
      // 'B' is below 'V'.
      sKeys.put(132, "storyBook");
      sKeys.put(133, "storyBookList");
      sKeys.put(134, "storyBookMain");
      sKeys.put(135, "storyBookPage");
      sKeys.put(136, "storyVideo");
      sKeys.put(137, "storyVideoList");
      sKeys.put(138, "tabGroup");
      sKeys.put(139, "tabLectureList");
      sKeys.put(140, "tabMyDeck");
      sKeys.put(141, "tabMySpecial");
      sKeys.put(142, "tabShareDeck");
      sKeys.put(143, "tabShareHome");
      sKeys.put(144, "textSizeList");
      sKeys.put(145, "textSizePlay");
      sKeys.put(146, "textSizeQuiz");
      sKeys.put(147, "textSizeSpeakList");
      sKeys.put(148, "textSizeSpeakQuiz");
      sKeys.put(149, "upload");
      sKeys.put(150, "wordList");
      // The last key, 151. An id above this has no entry, and convertBrIdToString returns null for
      // it.
      sKeys.put(151, "wordListHard");
    }
  }

  /**
   * Holder for the tag string to R.layout id map used by getLayoutId. Like InnerBrLookup, it is
   * initialized on first access, not when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The initial capacity of 196 equals the number of layouts. With HashMap's default load
     * factor, this capacity is enough for all 196 entries without a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(196);

    static {
      // Each key is the exact tag literal that the matching switch case checks, so
      // getLayoutId(tag) and getDataBinder(..., layoutId) agree for every layout in this table.
      sKeys.put("layout/activity_ad_list_0", com.obnevan.amgigorae.R.layout.activity_ad_list);
      // The values are full R.layout ids, not the internal ids 1 to 196. A tag found here can be
      // passed straight to getDataBinder.
      sKeys.put("layout/activity_ad_video_0", com.obnevan.amgigorae.R.layout.activity_ad_video);
      sKeys.put("layout/activity_add_excel_0", com.obnevan.amgigorae.R.layout.activity_add_excel);
      sKeys.put("layout/activity_add_input_0", com.obnevan.amgigorae.R.layout.activity_add_input);
      sKeys.put("layout/activity_add_search_0", com.obnevan.amgigorae.R.layout.activity_add_search);
      sKeys.put("layout/activity_add_word_method_0", com.obnevan.amgigorae.R.layout.activity_add_word_method);
      sKeys.put("layout/activity_agree_new_webview_0", com.obnevan.amgigorae.R.layout.activity_agree_new_webview);
      sKeys.put("layout/activity_alarm_hard_setting_0", com.obnevan.amgigorae.R.layout.activity_alarm_hard_setting);
      sKeys.put("layout/activity_alarm_setting_0", com.obnevan.amgigorae.R.layout.activity_alarm_setting);
      sKeys.put("layout/activity_deck_coupon_0", com.obnevan.amgigorae.R.layout.activity_deck_coupon);
      sKeys.put("layout/activity_deck_review_0", com.obnevan.amgigorae.R.layout.activity_deck_review);
      sKeys.put("layout/activity_dialog_ad_full_0", com.obnevan.amgigorae.R.layout.activity_dialog_ad_full);
      sKeys.put("layout/activity_dialog_ad_point_result_0", com.obnevan.amgigorae.R.layout.activity_dialog_ad_point_result);
      sKeys.put("layout/activity_dialog_app_review_0", com.obnevan.amgigorae.R.layout.activity_dialog_app_review);
      sKeys.put("layout/activity_dialog_confirm_0", com.obnevan.amgigorae.R.layout.activity_dialog_confirm);
      sKeys.put("layout/activity_dialog_coupon_list_0", com.obnevan.amgigorae.R.layout.activity_dialog_coupon_list);
      sKeys.put("layout/activity_dialog_edit_group_password_confirm_0", com.obnevan.amgigorae.R.layout.activity_dialog_edit_group_password_confirm);
      sKeys.put("layout/activity_dialog_edit_new_name_0", com.obnevan.amgigorae.R.layout.activity_dialog_edit_new_name);
      sKeys.put("layout/activity_dialog_my_word_select_0", com.obnevan.amgigorae.R.layout.activity_dialog_my_word_select);
      sKeys.put("layout/activity_dialog_password_change_0", com.obnevan.amgigorae.R.layout.activity_dialog_password_change);
      sKeys.put("layout/activity_dialog_quiz_mini_0", com.obnevan.amgigorae.R.layout.activity_dialog_quiz_mini);
      sKeys.put("layout/activity_dialog_setting_output_excel_test_0", com.obnevan.amgigorae.R.layout.activity_dialog_setting_output_excel_test);
      sKeys.put("layout/activity_dialog_sound_download_0", com.obnevan.amgigorae.R.layout.activity_dialog_sound_download);
      sKeys.put("layout/activity_dialog_special_device_0", com.obnevan.amgigorae.R.layout.activity_dialog_special_device);
      sKeys.put("layout/activity_dialog_story_book_search_0", com.obnevan.amgigorae.R.layout.activity_dialog_story_book_search);
      sKeys.put("layout/activity_dialog_three_button_0", com.obnevan.amgigorae.R.layout.activity_dialog_three_button);
      sKeys.put("layout/activity_dialog_two_button_0", com.obnevan.amgigorae.R.layout.activity_dialog_two_button);
      sKeys.put("layout/activity_dialog_update_0", com.obnevan.amgigorae.R.layout.activity_dialog_update);
      sKeys.put("layout/activity_dialog_web_dic_pager_0", com.obnevan.amgigorae.R.layout.activity_dialog_web_dic_pager);
      sKeys.put("layout/activity_dialog_word_list_0", com.obnevan.amgigorae.R.layout.activity_dialog_word_list);
      sKeys.put("layout/activity_edit_profile_0", com.obnevan.amgigorae.R.layout.activity_edit_profile);
      sKeys.put("layout/activity_edit_word_0", com.obnevan.amgigorae.R.layout.activity_edit_word);
      sKeys.put("layout/activity_group_create_0", com.obnevan.amgigorae.R.layout.activity_group_create);
      sKeys.put("layout/activity_hard_create_0", com.obnevan.amgigorae.R.layout.activity_hard_create);
      sKeys.put("layout/activity_hard_list_0", com.obnevan.amgigorae.R.layout.activity_hard_list);
      sKeys.put("layout/activity_hard_my_word_list_0", com.obnevan.amgigorae.R.layout.activity_hard_my_word_list);
      sKeys.put("layout/activity_hard_plan_0", com.obnevan.amgigorae.R.layout.activity_hard_plan);
      sKeys.put("layout/activity_info_intro_0", com.obnevan.amgigorae.R.layout.activity_info_intro);
      sKeys.put("layout/activity_info_setting_0", com.obnevan.amgigorae.R.layout.activity_info_setting);
      sKeys.put("layout/activity_intro_0", com.obnevan.amgigorae.R.layout.activity_intro);
      sKeys.put("layout/activity_lock_screen_setting_0", com.obnevan.amgigorae.R.layout.activity_lock_screen_setting);
      sKeys.put("layout/activity_login_0", com.obnevan.amgigorae.R.layout.activity_login);
      sKeys.put("layout/activity_login_email_0", com.obnevan.amgigorae.R.layout.activity_login_email);
      // A duplicate key here would keep only the last value, so each tag must stay unique across
      // all 196 layouts.
      sKeys.put("layout/activity_main_tab_0", com.obnevan.amgigorae.R.layout.activity_main_tab);
      sKeys.put("layout/activity_member_profile_picture_0", com.obnevan.amgigorae.R.layout.activity_member_profile_picture);
      sKeys.put("layout/activity_mode_select_0", com.obnevan.amgigorae.R.layout.activity_mode_select);
      sKeys.put("layout/activity_my_coupon_0", com.obnevan.amgigorae.R.layout.activity_my_coupon);
      sKeys.put("layout/activity_my_point_list_0", com.obnevan.amgigorae.R.layout.activity_my_point_list);
      sKeys.put("layout/activity_my_word_create_0", com.obnevan.amgigorae.R.layout.activity_my_word_create);
      sKeys.put("layout/activity_my_word_upload_0", com.obnevan.amgigorae.R.layout.activity_my_word_upload);
      sKeys.put("layout/activity_notice_and_faq_detail_0", com.obnevan.amgigorae.R.layout.activity_notice_and_faq_detail);
      sKeys.put("layout/activity_password_find_0", com.obnevan.amgigorae.R.layout.activity_password_find);
      sKeys.put("layout/activity_play_0", com.obnevan.amgigorae.R.layout.activity_play);
      sKeys.put("layout/activity_play_lock_screen_0", com.obnevan.amgigorae.R.layout.activity_play_lock_screen);
      sKeys.put("layout/activity_play_no_mp3_0", com.obnevan.amgigorae.R.layout.activity_play_no_mp3);
      sKeys.put("layout/activity_product_mode_0", com.obnevan.amgigorae.R.layout.activity_product_mode);
      sKeys.put("layout/activity_product_review_write_0", com.obnevan.amgigorae.R.layout.activity_product_review_write);
      sKeys.put("layout/activity_push_quiz_setting_0", com.obnevan.amgigorae.R.layout.activity_push_quiz_setting);
      sKeys.put("layout/activity_push_setting_0", com.obnevan.amgigorae.R.layout.activity_push_setting);
      sKeys.put("layout/activity_push_speak_setting_0", com.obnevan.amgigorae.R.layout.activity_push_speak_setting);
      sKeys.put("layout/activity_quiz_0", com.obnevan.amgigorae.R.layout.activity_quiz);
      sKeys.put("layout/activity_quiz_rank_0", com.obnevan.amgigorae.R.layout.activity_quiz_rank);
      sKeys.put("layout/activity_quiz_select_0", com.obnevan.amgigorae.R.layout.activity_quiz_select);
      sKeys.put("layout/activity_quiz_select_speak_0", com.obnevan.amgigorae.R.layout.activity_quiz_select_speak);
      sKeys.put("layout/activity_quiz_speak_0", com.obnevan.amgigorae.R.layout.activity_quiz_speak);
      sKeys.put("layout/activity_recording_0", com.obnevan.amgigorae.R.layout.activity_recording);
      sKeys.put("layout/activity_service_center_0", com.obnevan.amgigorae.R.layout.activity_service_center);
      sKeys.put("layout/activity_setting_0", com.obnevan.amgigorae.R.layout.activity_setting);
      sKeys.put("layout/activity_setting_agreement_0", com.obnevan.amgigorae.R.layout.activity_setting_agreement);
      sKeys.put("layout/activity_setting_error_report_0", com.obnevan.amgigorae.R.layout.activity_setting_error_report);
      sKeys.put("layout/activity_setting_mic_0", com.obnevan.amgigorae.R.layout.activity_setting_mic);
      sKeys.put("layout/activity_setting_play_0", com.obnevan.amgigorae.R.layout.activity_setting_play);
      sKeys.put("layout/activity_setting_quiz_0", com.obnevan.amgigorae.R.layout.activity_setting_quiz);
      sKeys.put("layout/activity_setting_speak_list_0", com.obnevan.amgigorae.R.layout.activity_setting_speak_list);
      sKeys.put("layout/activity_setting_speak_quiz_0", com.obnevan.amgigorae.R.layout.activity_setting_speak_quiz);
      sKeys.put("layout/activity_setting_speak_text_size_0", com.obnevan.amgigorae.R.layout.activity_setting_speak_text_size);
      sKeys.put("layout/activity_setting_text_size_0", com.obnevan.amgigorae.R.layout.activity_setting_text_size);
      sKeys.put("layout/activity_setting_version_0", com.obnevan.amgigorae.R.layout.activity_setting_version);
      sKeys.put("layout/activity_setting_word_list_0", com.obnevan.amgigorae.R.layout.activity_setting_word_list);
      sKeys.put("layout/activity_sign_up_0", com.obnevan.amgigorae.R.layout.activity_sign_up);
      sKeys.put("layout/activity_speak_list_0", com.obnevan.amgigorae.R.layout.activity_speak_list);
      sKeys.put("layout/activity_speak_mode_0", com.obnevan.amgigorae.R.layout.activity_speak_mode);
      sKeys.put("layout/activity_speak_my_sentence_list_0", com.obnevan.amgigorae.R.layout.activity_speak_my_sentence_list);
      sKeys.put("layout/activity_speak_play_0", com.obnevan.amgigorae.R.layout.activity_speak_play);
      sKeys.put("layout/activity_speak_user_info_0", com.obnevan.amgigorae.R.layout.activity_speak_user_info);
      sKeys.put("layout/activity_speak_user_quiz_analysis_0", com.obnevan.amgigorae.R.layout.activity_speak_user_quiz_analysis);
      sKeys.put("layout/activity_special_content_list_0", com.obnevan.amgigorae.R.layout.activity_special_content_list);
      sKeys.put("layout/activity_special_my_lecture_0", com.obnevan.amgigorae.R.layout.activity_special_my_lecture);
      sKeys.put("layout/activity_special_my_lecture_detail_0", com.obnevan.amgigorae.R.layout.activity_special_my_lecture_detail);
      sKeys.put("layout/activity_special_product_detail_0", com.obnevan.amgigorae.R.layout.activity_special_product_detail);
      sKeys.put("layout/activity_special_purchase_0", com.obnevan.amgigorae.R.layout.activity_special_purchase);
      sKeys.put("layout/activity_special_purchase_result_0", com.obnevan.amgigorae.R.layout.activity_special_purchase_result);
      sKeys.put("layout/activity_special_purchase_webview_0", com.obnevan.amgigorae.R.layout.activity_special_purchase_webview);
      sKeys.put("layout/activity_story_book_main_0", com.obnevan.amgigorae.R.layout.activity_story_book_main);
      sKeys.put("layout/activity_story_book_page_0", com.obnevan.amgigorae.R.layout.activity_story_book_page);
      // The last activity tag. The fragment tags that follow still map straight to R.layout ids,
      // with no block split in this table.
      sKeys.put("layout/activity_word_list_0", com.obnevan.amgigorae.R.layout.activity_word_list);
      sKeys.put("layout/fragment_class_list_0", com.obnevan.amgigorae.R.layout.fragment_class_list);
      sKeys.put("layout/fragment_dialog_web_dic_0", com.obnevan.amgigorae.R.layout.fragment_dialog_web_dic);
      sKeys.put("layout/fragment_free_lecture_search_0", com.obnevan.amgigorae.R.layout.fragment_free_lecture_search);
      sKeys.put("layout/fragment_group_all_0", com.obnevan.amgigorae.R.layout.fragment_group_all);
      sKeys.put("layout/fragment_group_all_search_0", com.obnevan.amgigorae.R.layout.fragment_group_all_search);
      sKeys.put("layout/fragment_group_comment_0", com.obnevan.amgigorae.R.layout.fragment_group_comment);
      sKeys.put("layout/fragment_group_deck_0", com.obnevan.amgigorae.R.layout.fragment_group_deck);
      sKeys.put("layout/fragment_group_home_0", com.obnevan.amgigorae.R.layout.fragment_group_home);
      sKeys.put("layout/fragment_group_my_0", com.obnevan.amgigorae.R.layout.fragment_group_my);
      sKeys.put("layout/fragment_group_viewpager_0", com.obnevan.amgigorae.R.layout.fragment_group_viewpager);
      sKeys.put("layout/fragment_hard_list_0", com.obnevan.amgigorae.R.layout.fragment_hard_list);
      sKeys.put("layout/fragment_hard_plan_day_0", com.obnevan.amgigorae.R.layout.fragment_hard_plan_day);
      sKeys.put("layout/fragment_hard_plan_month_0", com.obnevan.amgigorae.R.layout.fragment_hard_plan_month);
      sKeys.put("layout/fragment_lecture_list_0", com.obnevan.amgigorae.R.layout.fragment_lecture_list);
      sKeys.put("layout/fragment_member_profile_0", com.obnevan.amgigorae.R.layout.fragment_member_profile);
      sKeys.put("layout/fragment_my_chapter_list_0", com.obnevan.amgigorae.R.layout.fragment_my_chapter_list);
      sKeys.put("layout/fragment_notice_and_faq_0", com.obnevan.amgigorae.R.layout.fragment_notice_and_faq);
      sKeys.put("layout/fragment_product_info_0", com.obnevan.amgigorae.R.layout.fragment_product_info);
      sKeys.put("layout/fragment_product_question_0", com.obnevan.amgigorae.R.layout.fragment_product_question);
      sKeys.put("layout/fragment_product_review_0", com.obnevan.amgigorae.R.layout.fragment_product_review);
      sKeys.put("layout/fragment_product_search_0", com.obnevan.amgigorae.R.layout.fragment_product_search);
      sKeys.put("layout/fragment_profile_deck_0", com.obnevan.amgigorae.R.layout.fragment_profile_deck);
      sKeys.put("layout/fragment_profile_group_0", com.obnevan.amgigorae.R.layout.fragment_profile_group);
      sKeys.put("layout/fragment_setting_error_report_list_0", com.obnevan.amgigorae.R.layout.fragment_setting_error_report_list);
      sKeys.put("layout/fragment_setting_text_size_list_0", com.obnevan.amgigorae.R.layout.fragment_setting_text_size_list);
      sKeys.put("layout/fragment_setting_text_size_play_0", com.obnevan.amgigorae.R.layout.fragment_setting_text_size_play);
      sKeys.put("layout/fragment_setting_text_size_quiz_0", com.obnevan.amgigorae.R.layout.fragment_setting_text_size_quiz);
      sKeys.put("layout/fragment_setting_text_size_speak_list_0", com.obnevan.amgigorae.R.layout.fragment_setting_text_size_speak_list);
      sKeys.put("layout/fragment_setting_text_size_speak_quiz_0", com.obnevan.amgigorae.R.layout.fragment_setting_text_size_speak_quiz);
      sKeys.put("layout/fragment_share_chapter_list_0", com.obnevan.amgigorae.R.layout.fragment_share_chapter_list);
      sKeys.put("layout/fragment_share_deck_content_0", com.obnevan.amgigorae.R.layout.fragment_share_deck_content);
      sKeys.put("layout/fragment_share_deck_search_0", com.obnevan.amgigorae.R.layout.fragment_share_deck_search);
      sKeys.put("layout/fragment_share_home_content_0", com.obnevan.amgigorae.R.layout.fragment_share_home_content);
      sKeys.put("layout/fragment_speak_main_topic_0", com.obnevan.amgigorae.R.layout.fragment_speak_main_topic);
      sKeys.put("layout/fragment_speak_mode_0", com.obnevan.amgigorae.R.layout.fragment_speak_mode);
      sKeys.put("layout/fragment_speak_sentence_search_0", com.obnevan.amgigorae.R.layout.fragment_speak_sentence_search);
      sKeys.put("layout/fragment_speak_sub_topic_0", com.obnevan.amgigorae.R.layout.fragment_speak_sub_topic);
      sKeys.put("layout/fragment_special_free_lecture_0", com.obnevan.amgigorae.R.layout.fragment_special_free_lecture);
      sKeys.put("layout/fragment_special_free_lecture_list_0", com.obnevan.amgigorae.R.layout.fragment_special_free_lecture_list);
      sKeys.put("layout/fragment_special_product_0", com.obnevan.amgigorae.R.layout.fragment_special_product);
      sKeys.put("layout/fragment_special_product_list_0", com.obnevan.amgigorae.R.layout.fragment_special_product_list);
      sKeys.put("layout/fragment_story_book_0", com.obnevan.amgigorae.R.layout.fragment_story_book);
      sKeys.put("layout/fragment_story_book_video_0", com.obnevan.amgigorae.R.layout.fragment_story_book_video);
      sKeys.put("layout/fragment_tab_group_0", com.obnevan.amgigorae.R.layout.fragment_tab_group);
      // "layout/fragment_tab_my_special_0" and "layout/fragment_tab_mydeck_0" are separate keys;
      // they differ only by the underscore after "my".
      sKeys.put("layout/fragment_tab_my_special_0", com.obnevan.amgigorae.R.layout.fragment_tab_my_special);
      sKeys.put("layout/fragment_tab_mydeck_0", com.obnevan.amgigorae.R.layout.fragment_tab_mydeck);
      sKeys.put("layout/fragment_tab_share_deck_0", com.obnevan.amgigorae.R.layout.fragment_tab_share_deck);
      sKeys.put("layout/fragment_tab_share_home_0", com.obnevan.amgigorae.R.layout.fragment_tab_share_home);
      sKeys.put("layout/grid_my_deck_0", com.obnevan.amgigorae.R.layout.grid_my_deck);
      sKeys.put("layout/grid_speak_0", com.obnevan.amgigorae.R.layout.grid_speak);
      sKeys.put("layout/grid_story_book_0", com.obnevan.amgigorae.R.layout.grid_story_book);
      sKeys.put("layout/grid_story_book_video_0", com.obnevan.amgigorae.R.layout.grid_story_book_video);
      sKeys.put("layout/header_plan_0", com.obnevan.amgigorae.R.layout.header_plan);
      sKeys.put("layout/header_product_question_list_0", com.obnevan.amgigorae.R.layout.header_product_question_list);
      sKeys.put("layout/header_product_review_list_0", com.obnevan.amgigorae.R.layout.header_product_review_list);
      sKeys.put("layout/include_ad_full_0", com.obnevan.amgigorae.R.layout.include_ad_full);
      sKeys.put("layout/include_empty_0", com.obnevan.amgigorae.R.layout.include_empty);
      sKeys.put("layout/include_free_lecture_0", com.obnevan.amgigorae.R.layout.include_free_lecture);
      sKeys.put("layout/include_home_banner_0", com.obnevan.amgigorae.R.layout.include_home_banner);
      sKeys.put("layout/include_image_extend_0", com.obnevan.amgigorae.R.layout.include_image_extend);
      sKeys.put("layout/include_lecture_info_0", com.obnevan.amgigorae.R.layout.include_lecture_info);
      sKeys.put("layout/include_loading_0", com.obnevan.amgigorae.R.layout.include_loading);
      sKeys.put("layout/include_menu_0", com.obnevan.amgigorae.R.layout.include_menu);
      sKeys.put("layout/include_my_review_0", com.obnevan.amgigorae.R.layout.include_my_review);
      sKeys.put("layout/include_no_coupon_0", com.obnevan.amgigorae.R.layout.include_no_coupon);
      sKeys.put("layout/include_player_control_0", com.obnevan.amgigorae.R.layout.include_player_control);
      sKeys.put("layout/include_point_0", com.obnevan.amgigorae.R.layout.include_point);
      sKeys.put("layout/include_product_0", com.obnevan.amgigorae.R.layout.include_product);
      sKeys.put("layout/include_purchase_result_info_0", com.obnevan.amgigorae.R.layout.include_purchase_result_info);
      sKeys.put("layout/include_quiz_result_0", com.obnevan.amgigorae.R.layout.include_quiz_result);
      sKeys.put("layout/include_quiz_spelling_0", com.obnevan.amgigorae.R.layout.include_quiz_spelling);
      sKeys.put("layout/include_review_result_0", com.obnevan.amgigorae.R.layout.include_review_result);
      sKeys.put("layout/include_review_write_0", com.obnevan.amgigorae.R.layout.include_review_write);
      sKeys.put("layout/include_title_0", com.obnevan.amgigorae.R.layout.include_title);
      sKeys.put("layout/include_title_right_button_0", com.obnevan.amgigorae.R.layout.include_title_right_button);
      sKeys.put("layout/include_title_right_img_button_0", com.obnevan.amgigorae.R.layout.include_title_right_img_button);
      sKeys.put("layout/include_unlock_0", com.obnevan.amgigorae.R.layout.include_unlock);
      sKeys.put("layout/list_ad_0", com.obnevan.amgigorae.R.layout.list_ad);
      sKeys.put("layout/list_chapter_0", com.obnevan.amgigorae.R.layout.list_chapter);
      sKeys.put("layout/list_coupon_0", com.obnevan.amgigorae.R.layout.list_coupon);
      sKeys.put("layout/list_deck_series_0", com.obnevan.amgigorae.R.layout.list_deck_series);
      sKeys.put("layout/list_device_0", com.obnevan.amgigorae.R.layout.list_device);
      sKeys.put("layout/list_hard_0", com.obnevan.amgigorae.R.layout.list_hard);
      sKeys.put("layout/list_lecture_0", com.obnevan.amgigorae.R.layout.list_lecture);
      sKeys.put("layout/list_lecture_note_0", com.obnevan.amgigorae.R.layout.list_lecture_note);
      sKeys.put("layout/list_my_lecture_0", com.obnevan.amgigorae.R.layout.list_my_lecture);
      sKeys.put("layout/list_my_point_0", com.obnevan.amgigorae.R.layout.list_my_point);
      sKeys.put("layout/list_my_special_0", com.obnevan.amgigorae.R.layout.list_my_special);
      sKeys.put("layout/list_plan_header_0", com.obnevan.amgigorae.R.layout.list_plan_header);
      sKeys.put("layout/list_product_question_0", com.obnevan.amgigorae.R.layout.list_product_question);
      sKeys.put("layout/list_review_0", com.obnevan.amgigorae.R.layout.list_review);
      // The key uses the same spelling as the layout, "list_spceial_content", so getLayoutId finds
      // it only under that spelling.
      sKeys.put("layout/list_spceial_content_0", com.obnevan.amgigorae.R.layout.list_spceial_content);
      sKeys.put("layout/list_speak_list_0", com.obnevan.amgigorae.R.layout.list_speak_list);
      sKeys.put("layout/list_speak_sentence_other_0", com.obnevan.amgigorae.R.layout.list_speak_sentence_other);
      sKeys.put("layout/list_speak_sentence_word_0", com.obnevan.amgigorae.R.layout.list_speak_sentence_word);
      sKeys.put("layout/list_speak_sub_0", com.obnevan.amgigorae.R.layout.list_speak_sub);
      sKeys.put("layout/list_video_count_header_0", com.obnevan.amgigorae.R.layout.list_video_count_header);
      sKeys.put("layout/list_video_header_0", com.obnevan.amgigorae.R.layout.list_video_header);
      sKeys.put("layout/list_word_0", com.obnevan.amgigorae.R.layout.list_word);
      // The 196th and last entry, matching the final switch case and the final put in
      // INTERNAL_LAYOUT_ID_LOOKUP.
      sKeys.put("layout/list_word_hard_0", com.obnevan.amgigorae.R.layout.list_word_hard);
    }
  }
}
