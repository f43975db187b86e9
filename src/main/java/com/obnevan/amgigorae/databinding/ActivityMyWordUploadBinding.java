/*
 * Holds typed references to the views of the activity_my_word_upload layout, so callers reach them
 * as fields instead of looking them up by id. The static inflate overloads build the view tree
 * from that layout, and the bind overloads attach to a tree that already exists. Every path ends
 * in a ViewDataBinding call that returns the concrete subclass, and that subclass fills the fields
 * through the protected constructor. The single bindable variable, upload, is read through
 * getUpload and written only through the abstract setUpload, so the subclass decides what an
 * assignment does to the views.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityMyWordUploadBinding extends ViewDataBinding {
  /**
   * Bindable variable whose type is this same binding class. It starts null and changes only
   * through a subclass's setUpload, and getUpload then reports it.
   */
  @Bindable
  protected ActivityMyWordUploadBinding mUpload;

  /**
   * etContent and etName are the only EditText views held here.
   */
  public final EditText etContent;

  public final EditText etName;

  public final ImageView ivGroupSelect;

  public final ImageView ivLine;

  public final ImageView ivUploadImage;

  public final ImageView ivUploadImageBg;

  public final ImageView ivUploadImageChange;

  public final LinearLayout llCategory1;

  public final LinearLayout llCategory2;

  public final LinearLayout llLocation;

  /**
   * Typed as ImageView, unlike lvGroup below, which is a ListView.
   */
  public final ImageView lvBack;

  public final ListView lvGroup;

  public final RelativeLayout rlBack;

  public final RelativeLayout rlCategory;

  public final RelativeLayout rlChangeImage;

  public final RelativeLayout rlContent;

  public final RelativeLayout rlCountContent;

  public final RelativeLayout rlCountName;

  public final RelativeLayout rlGroup;

  public final RelativeLayout rlGroupSelect;

  public final RelativeLayout rlImage;

  public final RelativeLayout rlImage1;

  public final RelativeLayout rlInfo;

  public final RelativeLayout rlLocation;

  public final RelativeLayout rlName;

  public final RelativeLayout rlTextInfo;

  public final RelativeLayout rlTitle;

  public final ScrollView svInfo;

  public final TextView tvCategory1;

  public final TextView tvCategory2;

  public final TextView tvCategory3;

  public final TextView tvCategory4;

  public final TextView tvCategory5;

  public final TextView tvCategory6;

  public final TextView tvCategory7;

  public final TextView tvCategory8;

  public final TextView tvCategory99;

  public final TextView tvCategoryTxt;

  public final TextView tvChapterCount;

  public final TextView tvContentTxt;

  public final TextView tvCountContent;

  public final TextView tvCountName;

  public final TextView tvCountTotalContent;

  public final TextView tvCountTotalName;

  public final TextView tvGroupSelect;

  public final TextView tvGroupTxt;

  public final TextView tvImageChangeTxt;

  public final TextView tvImageTxt;

  public final TextView tvLocation1;

  public final TextView tvLocation2;

  public final TextView tvLocationTxt;

  public final TextView tvNameTxt;

  public final TextView tvProgress;

  public final TextView tvTitle;

  public final TextView tvUpload;

  public final TextView tvVoiceExist;

  public final TextView tvWordCount;

  /**
   * Receives the binding component, the root view and the number of observed local fields, then
   * one view per field in the order the fields are declared. Arguments of the same type can be
   * swapped without a compile error, for example etContent and etName, and the views would then
   * land in the wrong fields.
   */
  protected ActivityMyWordUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etContent, EditText etName, ImageView ivGroupSelect, ImageView ivLine,
      ImageView ivUploadImage, ImageView ivUploadImageBg, ImageView ivUploadImageChange,
      LinearLayout llCategory1, LinearLayout llCategory2, LinearLayout llLocation,
      ImageView lvBack, ListView lvGroup, RelativeLayout rlBack, RelativeLayout rlCategory,
      RelativeLayout rlChangeImage, RelativeLayout rlContent, RelativeLayout rlCountContent,
      RelativeLayout rlCountName, RelativeLayout rlGroup, RelativeLayout rlGroupSelect,
      RelativeLayout rlImage, RelativeLayout rlImage1, RelativeLayout rlInfo,
      RelativeLayout rlLocation, RelativeLayout rlName, RelativeLayout rlTextInfo,
      RelativeLayout rlTitle, ScrollView svInfo, TextView tvCategory1, TextView tvCategory2,
      TextView tvCategory3, TextView tvCategory4, TextView tvCategory5, TextView tvCategory6,
      TextView tvCategory7, TextView tvCategory8, TextView tvCategory99, TextView tvCategoryTxt,
      TextView tvChapterCount, TextView tvContentTxt, TextView tvCountContent, TextView tvCountName,
      TextView tvCountTotalContent, TextView tvCountTotalName, TextView tvGroupSelect,
      TextView tvGroupTxt, TextView tvImageChangeTxt, TextView tvImageTxt, TextView tvLocation1,
      TextView tvLocation2, TextView tvLocationTxt, TextView tvNameTxt, TextView tvProgress,
      TextView tvTitle, TextView tvUpload, TextView tvVoiceExist, TextView tvWordCount) {
    // The local field count goes to the base class, which tracks that many observed fields. The
    // concrete binding passes 1, for upload.
    super(_bindingComponent, _root, _localFieldCount);
    // Plain assignments with no null checks, so a view absent from the tree leaves its field null.
    this.etContent = etContent;
    this.etName = etName;
    this.ivGroupSelect = ivGroupSelect;
    this.ivLine = ivLine;
    this.ivUploadImage = ivUploadImage;
    this.ivUploadImageBg = ivUploadImageBg;
    this.ivUploadImageChange = ivUploadImageChange;
    this.llCategory1 = llCategory1;
    this.llCategory2 = llCategory2;
    this.llLocation = llLocation;
    this.lvBack = lvBack;
    this.lvGroup = lvGroup;
    this.rlBack = rlBack;
    this.rlCategory = rlCategory;
    this.rlChangeImage = rlChangeImage;
    this.rlContent = rlContent;
    this.rlCountContent = rlCountContent;
    this.rlCountName = rlCountName;
    this.rlGroup = rlGroup;
    this.rlGroupSelect = rlGroupSelect;
    this.rlImage = rlImage;
    this.rlImage1 = rlImage1;
    this.rlInfo = rlInfo;
    this.rlLocation = rlLocation;
    this.rlName = rlName;
    this.rlTextInfo = rlTextInfo;
    this.rlTitle = rlTitle;
    this.svInfo = svInfo;
    this.tvCategory1 = tvCategory1;
    this.tvCategory2 = tvCategory2;
    this.tvCategory3 = tvCategory3;
    this.tvCategory4 = tvCategory4;
    this.tvCategory5 = tvCategory5;
    this.tvCategory6 = tvCategory6;
    this.tvCategory7 = tvCategory7;
    this.tvCategory8 = tvCategory8;
    this.tvCategory99 = tvCategory99;
    this.tvCategoryTxt = tvCategoryTxt;
    this.tvChapterCount = tvChapterCount;
    this.tvContentTxt = tvContentTxt;
    this.tvCountContent = tvCountContent;
    this.tvCountName = tvCountName;
    this.tvCountTotalContent = tvCountTotalContent;
    this.tvCountTotalName = tvCountTotalName;
    this.tvGroupSelect = tvGroupSelect;
    this.tvGroupTxt = tvGroupTxt;
    this.tvImageChangeTxt = tvImageChangeTxt;
    this.tvImageTxt = tvImageTxt;
    this.tvLocation1 = tvLocation1;
    this.tvLocation2 = tvLocation2;
    this.tvLocationTxt = tvLocationTxt;
    this.tvNameTxt = tvNameTxt;
    this.tvProgress = tvProgress;
    this.tvTitle = tvTitle;
    this.tvUpload = tvUpload;
    this.tvVoiceExist = tvVoiceExist;
    this.tvWordCount = tvWordCount;
  }

  /**
   * Returns the last value given to setUpload, or null if it was never called.
   */
  public ActivityMyWordUploadBinding getUpload() {
    return mUpload;
  }

  /**
   * Left abstract so the concrete binding decides whether an assignment also marks the views for
   * rebinding.
   */
  public abstract void setUpload(@Nullable ActivityMyWordUploadBinding upload);

  /**
   * Supplies the library's default binding component. When attachToRoot is true, the inflated tree
   * is added to root as a child, following the usual LayoutInflater rules.
   */
  @NonNull
  public static ActivityMyWordUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWordUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_my_word_upload and returns the binding typed as this class. Root
    // supplies layout parameters even when attachToRoot is false.
    return ViewDataBinding.<ActivityMyWordUploadBinding>inflateInternal(inflater, R.layout.activity_my_word_upload, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyWordUploadBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout attributes are not resolved against
    // any container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMyWordUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the new tree stays detached until the caller adds it
    // somewhere, for example with setContentView.
    return ViewDataBinding.<ActivityMyWordUploadBinding>inflateInternal(inflater, R.layout.activity_my_word_upload, null, false, component);
  }

  public static ActivityMyWordUploadBinding bind(@NonNull View view) {
    // Used for a view tree already inflated from this layout, with the same default component that
    // inflate uses.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyWordUploadBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind creates the binding registered for this layout id but returns it as
    // ViewDataBinding, hence the cast.
    return (ActivityMyWordUploadBinding)bind(component, view, R.layout.activity_my_word_upload);
  }
}
