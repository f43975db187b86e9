/*
 * Holds typed references to the views of the activity_story_book_page layout, so screen code can
 * reach them without looking each one up by id. Each view is passed once to the protected
 * constructor and kept in a final field. The static inflate methods build the view tree from that
 * layout, and the bind methods attach to a tree that is already inflated. Every public entry point
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to a deprecated
 * overload, so all creation paths end in ViewDataBinding. The one bindable variable,
 * mStoryBookPage, has this class as its type and is set through the abstract setStoryBookPage.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;

/**
 * Abstract, so callers never construct it directly: inflate and bind return a concrete subclass
 * obtained from ViewDataBinding, and that subclass supplies setStoryBookPage. Every field below is
 * public and final, so screen code can read any view but cannot swap it for another once the
 * binding exists.
 */
public abstract class ActivityStoryBookPageBinding extends ViewDataBinding {
  @NonNull
  public final HorizontalScrollView hsInfo;

  @NonNull
  public final ImageButton ibHome;

  /**
   * Declared as ImageView, not ImageButton, so a cast to ImageButton fails even though the name
   * carries the same prefix as the buttons around it.
   */
  @NonNull
  public final ImageView ibNextPage;

  @NonNull
  public final ImageButton ibPlay;

  @NonNull
  public final ImageButton ibRecording;

  @NonNull
  public final ImageButton ibRecordingLeft;

  @NonNull
  public final ImageButton ibRecordingListen;

  /**
   * Also an ImageView rather than an ImageButton, unlike the other ibRecording fields.
   */
  @NonNull
  public final ImageView ibRecordingListen2;

  @NonNull
  public final ImageButton ibRecordingRight;

  @NonNull
  public final ImageButton ibReplay;

  /**
   * A binding object for an included layout, not a View. Its own fields give the views inside that
   * layout, and its getRoot() gives the included root view.
   */
  @NonNull
  public final IncludeEmptyBinding includeEmpty;

  /**
   * Like includeEmpty, this holds a nested binding, so visibility or text changes go through its
   * fields rather than through this class.
   */
  @NonNull
  public final IncludeLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivBookQuiz;

  @NonNull
  public final ImageView ivBookRepeat;

  @NonNull
  public final ImageView ivFinish;

  @NonNull
  public final ImageView ivFinishLine;

  @NonNull
  public final ImageView ivModeListenEnglish;

  @NonNull
  public final ImageView ivModeListenFirst;

  @NonNull
  public final ImageView ivModeListenKorea;

  @NonNull
  public final ImageView ivModeListenMission;

  @NonNull
  public final ImageView ivModeListenRepeat;

  @NonNull
  public final ImageView ivModeQuiz;

  @NonNull
  public final ImageView ivModeRecording;

  @NonNull
  public final ImageView ivNextBook;

  @NonNull
  public final ImageView ivNextBookTxt;

  @NonNull
  public final ImageView ivRateDown;

  @NonNull
  public final ImageView ivRateUp;

  @NonNull
  public final ImageView ivResult;

  @NonNull
  public final ImageView ivSetting;

  @NonNull
  public final ImageView ivSizeDown;

  @NonNull
  public final ImageView ivSizeUp;

  @NonNull
  public final LinearLayout llAll1;

  @NonNull
  public final LinearLayout llControlQuiz;

  @NonNull
  public final LinearLayout llMenu;

  @NonNull
  public final LinearLayout llMenuLevel;

  @NonNull
  public final LinearLayout llSelectButton;

  @NonNull
  public final NestedScrollView nsvSetting;

  /**
   * Typed as the custom class from libraryCustom rather than a platform widget, so any calls
   * specific to that class are available here without a cast.
   */
  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final RelativeLayout rlBookRepeat;

  @NonNull
  public final RelativeLayout rlBottom;

  @NonNull
  public final RelativeLayout rlControl;

  @NonNull
  public final RelativeLayout rlControlQuiz;

  @NonNull
  public final RelativeLayout rlControlQuiz1;

  @NonNull
  public final RelativeLayout rlControlQuiz2;

  @NonNull
  public final RelativeLayout rlControlRate;

  @NonNull
  public final RelativeLayout rlControlTextSize;

  @NonNull
  public final RelativeLayout rlEnd;

  @NonNull
  public final RelativeLayout rlMenuAll;

  @NonNull
  public final RelativeLayout rlModeListenEnglish;

  @NonNull
  public final RelativeLayout rlModeListenFirst;

  @NonNull
  public final RelativeLayout rlModeListenKorea;

  @NonNull
  public final RelativeLayout rlModeListenMission;

  @NonNull
  public final RelativeLayout rlModeListenRepeat;

  @NonNull
  public final RelativeLayout rlModeQuiz;

  @NonNull
  public final RelativeLayout rlModeRecording;

  @NonNull
  public final RelativeLayout rlNextBook;

  @NonNull
  public final RelativeLayout rlQuizResult;

  @NonNull
  public final RelativeLayout rlQuizResult1;

  @NonNull
  public final RelativeLayout rlQuizResultBottom;

  @NonNull
  public final RelativeLayout rlQuizResultTop;

  @NonNull
  public final RelativeLayout rlRecordingListen2;

  @NonNull
  public final RelativeLayout rlScreenOff;

  @NonNull
  public final RelativeLayout rlSolution1;

  @NonNull
  public final RelativeLayout rlSolution2;

  @NonNull
  public final RelativeLayout rlSolution3;

  @NonNull
  public final RelativeLayout rlTotalCount;

  @NonNull
  public final RelativeLayout rlViewAll;

  @NonNull
  public final TextView tvBgSoundOff;

  @NonNull
  public final TextView tvBookRepeat;

  @NonNull
  public final TextView tvBrightOn;

  @NonNull
  public final TextView tvCharacterInfo;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvEngText;

  @NonNull
  public final TextView tvEngView;

  @NonNull
  public final TextView tvFinish1;

  @NonNull
  public final TextView tvFinish2;

  @NonNull
  public final TextView tvFinishClose;

  @NonNull
  public final TextView tvFirstPage;

  @NonNull
  public final TextView tvKorText;

  @NonNull
  public final TextView tvKorView;

  @NonNull
  public final TextView tvMissionInfo;

  @NonNull
  public final TextView tvModeEasy;

  @NonNull
  public final TextView tvModeHard;

  @NonNull
  public final TextView tvModeListenEnglish;

  @NonNull
  public final TextView tvModeListenFirst;

  @NonNull
  public final TextView tvModeListenKorea;

  @NonNull
  public final TextView tvModeListenMission;

  @NonNull
  public final TextView tvModeListenRepeat;

  @NonNull
  public final TextView tvModeNormal;

  @NonNull
  public final TextView tvModeQuiz;

  @NonNull
  public final TextView tvModeRecording;

  @NonNull
  public final TextView tvNextBook;

  @NonNull
  public final TextView tvNextBookSOff;

  @NonNull
  public final TextView tvPageNo;

  @NonNull
  public final TextView tvQuizLanguage2;

  @NonNull
  public final TextView tvQuizXStartInfo;

  @NonNull
  public final TextView tvRate;

  @NonNull
  public final TextView tvScreenOff;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvSolution1;

  @NonNull
  public final TextView tvSolution1Txt;

  @NonNull
  public final TextView tvSolution2;

  @NonNull
  public final TextView tvSolution2Txt;

  @NonNull
  public final TextView tvSolution3;

  @NonNull
  public final TextView tvSolution3Txt;

  @NonNull
  public final TextView tvTotalCountP;

  @NonNull
  public final TextView tvTotalCountS;

  @NonNull
  public final TextView txtRecordingListen2;

  @Bindable
  protected ActivityStoryBookPageBinding mStoryBookPage;

  /**
   * The parameters come in the same order as the fields and must be passed in that order by the
   * subclass. Many of them share a type, so swapping two ImageView or TextView arguments would
   * compile and then silently wire the wrong view. _localFieldCount goes straight to
   * ViewDataBinding, which uses it to size its tracking of observed local fields.
   */
  protected ActivityStoryBookPageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, HorizontalScrollView hsInfo, ImageButton ibHome, ImageView ibNextPage,
      ImageButton ibPlay, ImageButton ibRecording, ImageButton ibRecordingLeft,
      ImageButton ibRecordingListen, ImageView ibRecordingListen2, ImageButton ibRecordingRight,
      ImageButton ibReplay, IncludeEmptyBinding includeEmpty, IncludeLoadingBinding includeLoading,
      ImageView ivBookQuiz, ImageView ivBookRepeat, ImageView ivFinish, ImageView ivFinishLine,
      ImageView ivModeListenEnglish, ImageView ivModeListenFirst, ImageView ivModeListenKorea,
      ImageView ivModeListenMission, ImageView ivModeListenRepeat, ImageView ivModeQuiz,
      ImageView ivModeRecording, ImageView ivNextBook, ImageView ivNextBookTxt,
      ImageView ivRateDown, ImageView ivRateUp, ImageView ivResult, ImageView ivSetting,
      ImageView ivSizeDown, ImageView ivSizeUp, LinearLayout llAll1, LinearLayout llControlQuiz,
      LinearLayout llMenu, LinearLayout llMenuLevel, LinearLayout llSelectButton,
      NestedScrollView nsvSetting, CustomViewPagerException pager, ProgressBar pbLoading,
      RelativeLayout rlBookRepeat, RelativeLayout rlBottom, RelativeLayout rlControl,
      RelativeLayout rlControlQuiz, RelativeLayout rlControlQuiz1, RelativeLayout rlControlQuiz2,
      RelativeLayout rlControlRate, RelativeLayout rlControlTextSize, RelativeLayout rlEnd,
      RelativeLayout rlMenuAll, RelativeLayout rlModeListenEnglish,
      RelativeLayout rlModeListenFirst, RelativeLayout rlModeListenKorea,
      RelativeLayout rlModeListenMission, RelativeLayout rlModeListenRepeat,
      RelativeLayout rlModeQuiz, RelativeLayout rlModeRecording, RelativeLayout rlNextBook,
      RelativeLayout rlQuizResult, RelativeLayout rlQuizResult1, RelativeLayout rlQuizResultBottom,
      RelativeLayout rlQuizResultTop, RelativeLayout rlRecordingListen2, RelativeLayout rlScreenOff,
      RelativeLayout rlSolution1, RelativeLayout rlSolution2, RelativeLayout rlSolution3,
      RelativeLayout rlTotalCount, RelativeLayout rlViewAll, TextView tvBgSoundOff,
      TextView tvBookRepeat, TextView tvBrightOn, TextView tvCharacterInfo, TextView tvEmpty,
      TextView tvEngText, TextView tvEngView, TextView tvFinish1, TextView tvFinish2,
      TextView tvFinishClose, TextView tvFirstPage, TextView tvKorText, TextView tvKorView,
      TextView tvMissionInfo, TextView tvModeEasy, TextView tvModeHard,
      TextView tvModeListenEnglish, TextView tvModeListenFirst, TextView tvModeListenKorea,
      TextView tvModeListenMission, TextView tvModeListenRepeat, TextView tvModeNormal,
      TextView tvModeQuiz, TextView tvModeRecording, TextView tvNextBook, TextView tvNextBookSOff,
      TextView tvPageNo, TextView tvQuizLanguage2, TextView tvQuizXStartInfo, TextView tvRate,
      TextView tvScreenOff, TextView tvSize, TextView tvSolution1, TextView tvSolution1Txt,
      TextView tvSolution2, TextView tvSolution2Txt, TextView tvSolution3, TextView tvSolution3Txt,
      TextView tvTotalCountP, TextView tvTotalCountS, TextView txtRecordingListen2) {
    // Must run first, as Java requires; ViewDataBinding keeps the binding component and the root
    // view, which getRoot() later returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.hsInfo = hsInfo;
    this.ibHome = ibHome;
    this.ibNextPage = ibNextPage;
    this.ibPlay = ibPlay;
    this.ibRecording = ibRecording;
    this.ibRecordingLeft = ibRecordingLeft;
    this.ibRecordingListen = ibRecordingListen;
    this.ibRecordingListen2 = ibRecordingListen2;
    this.ibRecordingRight = ibRecordingRight;
    this.ibReplay = ibReplay;
    // The two included bindings are stored just like the views, so they are ready as soon as the
    // constructor returns.
    this.includeEmpty = includeEmpty;
    this.includeLoading = includeLoading;
    this.ivBookQuiz = ivBookQuiz;
    this.ivBookRepeat = ivBookRepeat;
    this.ivFinish = ivFinish;
    this.ivFinishLine = ivFinishLine;
    this.ivModeListenEnglish = ivModeListenEnglish;
    this.ivModeListenFirst = ivModeListenFirst;
    this.ivModeListenKorea = ivModeListenKorea;
    this.ivModeListenMission = ivModeListenMission;
    this.ivModeListenRepeat = ivModeListenRepeat;
    this.ivModeQuiz = ivModeQuiz;
    this.ivModeRecording = ivModeRecording;
    this.ivNextBook = ivNextBook;
    this.ivNextBookTxt = ivNextBookTxt;
    this.ivRateDown = ivRateDown;
    this.ivRateUp = ivRateUp;
    this.ivResult = ivResult;
    this.ivSetting = ivSetting;
    this.ivSizeDown = ivSizeDown;
    this.ivSizeUp = ivSizeUp;
    this.llAll1 = llAll1;
    this.llControlQuiz = llControlQuiz;
    this.llMenu = llMenu;
    this.llMenuLevel = llMenuLevel;
    this.llSelectButton = llSelectButton;
    this.nsvSetting = nsvSetting;
    // The pager field is stored with the concrete library type passed in, so no cast is needed at
    // the call sites that drive paging.
    this.pager = pager;
    this.pbLoading = pbLoading;
    this.rlBookRepeat = rlBookRepeat;
    this.rlBottom = rlBottom;
    this.rlControl = rlControl;
    this.rlControlQuiz = rlControlQuiz;
    this.rlControlQuiz1 = rlControlQuiz1;
    this.rlControlQuiz2 = rlControlQuiz2;
    this.rlControlRate = rlControlRate;
    this.rlControlTextSize = rlControlTextSize;
    this.rlEnd = rlEnd;
    this.rlMenuAll = rlMenuAll;
    this.rlModeListenEnglish = rlModeListenEnglish;
    this.rlModeListenFirst = rlModeListenFirst;
    this.rlModeListenKorea = rlModeListenKorea;
    this.rlModeListenMission = rlModeListenMission;
    this.rlModeListenRepeat = rlModeListenRepeat;
    this.rlModeQuiz = rlModeQuiz;
    this.rlModeRecording = rlModeRecording;
    this.rlNextBook = rlNextBook;
    this.rlQuizResult = rlQuizResult;
    this.rlQuizResult1 = rlQuizResult1;
    this.rlQuizResultBottom = rlQuizResultBottom;
    this.rlQuizResultTop = rlQuizResultTop;
    this.rlRecordingListen2 = rlRecordingListen2;
    this.rlScreenOff = rlScreenOff;
    this.rlSolution1 = rlSolution1;
    this.rlSolution2 = rlSolution2;
    this.rlSolution3 = rlSolution3;
    this.rlTotalCount = rlTotalCount;
    this.rlViewAll = rlViewAll;
    this.tvBgSoundOff = tvBgSoundOff;
    this.tvBookRepeat = tvBookRepeat;
    this.tvBrightOn = tvBrightOn;
    this.tvCharacterInfo = tvCharacterInfo;
    this.tvEmpty = tvEmpty;
    this.tvEngText = tvEngText;
    this.tvEngView = tvEngView;
    this.tvFinish1 = tvFinish1;
    this.tvFinish2 = tvFinish2;
    this.tvFinishClose = tvFinishClose;
    this.tvFirstPage = tvFirstPage;
    this.tvKorText = tvKorText;
    this.tvKorView = tvKorView;
    this.tvMissionInfo = tvMissionInfo;
    this.tvModeEasy = tvModeEasy;
    this.tvModeHard = tvModeHard;
    this.tvModeListenEnglish = tvModeListenEnglish;
    this.tvModeListenFirst = tvModeListenFirst;
    this.tvModeListenKorea = tvModeListenKorea;
    this.tvModeListenMission = tvModeListenMission;
    this.tvModeListenRepeat = tvModeListenRepeat;
    this.tvModeNormal = tvModeNormal;
    this.tvModeQuiz = tvModeQuiz;
    this.tvModeRecording = tvModeRecording;
    this.tvNextBook = tvNextBook;
    this.tvNextBookSOff = tvNextBookSOff;
    this.tvPageNo = tvPageNo;
    this.tvQuizLanguage2 = tvQuizLanguage2;
    this.tvQuizXStartInfo = tvQuizXStartInfo;
    this.tvRate = tvRate;
    this.tvScreenOff = tvScreenOff;
    this.tvSize = tvSize;
    this.tvSolution1 = tvSolution1;
    this.tvSolution1Txt = tvSolution1Txt;
    this.tvSolution2 = tvSolution2;
    this.tvSolution2Txt = tvSolution2Txt;
    this.tvSolution3 = tvSolution3;
    this.tvSolution3Txt = tvSolution3Txt;
    this.tvTotalCountP = tvTotalCountP;
    this.tvTotalCountS = tvTotalCountS;
    this.txtRecordingListen2 = txtRecordingListen2;
  }

  /**
   * Implemented by the concrete subclass. null is allowed, which lets callers clear a value they
   * set earlier. getStoryBookPage only reads mStoryBookPage, so what it returns depends on the
   * subclass writing that field here.
   */
  public abstract void setStoryBookPage(@Nullable ActivityStoryBookPageBinding StoryBookPage);

  @Nullable
  public ActivityStoryBookPageBinding getStoryBookPage() {
    // Returns the field as it stands: null before any set call, or after setStoryBookPage(null) if
    // the subclass stores the value it receives.
    return mStoryBookPage;
  }

  @NonNull
  public static ActivityStoryBookPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, LayoutInflater skips the layout params that the
    // root XML element asks of a parent. The caller must attach the tree itself, for example by
    // passing binding.getRoot() to setContentView. The generic type argument fixes the return
    // type, so no cast is needed.
    return ViewDataBinding.<ActivityStoryBookPageBinding>inflateInternal(inflater, R.layout.activity_story_book_page, null, false, component);
  }

  @NonNull
  public static ActivityStoryBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated four-argument overload with the default component, leaving root
    // and attachToRoot unchanged.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryBookPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true and root is not null, the inflated tree is also added to root. The
    // binding returned still describes the inflated layout, so getRoot() is that layout's root and
    // not the parent passed in.
    return ViewDataBinding.<ActivityStoryBookPageBinding>inflateInternal(inflater, R.layout.activity_story_book_page, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityStoryBookPageBinding bind(@NonNull View view) {
    // Forwards to the deprecated two-argument bind with the default component, like the inflate
    // overloads above.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityStoryBookPageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls ViewDataBinding's static bind with the layout id, which yields a ViewDataBinding.
    // The cast narrows it to this class so callers get the typed fields.
    return (ActivityStoryBookPageBinding)bind(component, view, R.layout.activity_story_book_page);
  }
}
