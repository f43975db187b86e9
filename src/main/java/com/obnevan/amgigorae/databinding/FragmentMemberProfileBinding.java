/*
 * Holds typed references to the views of the member profile layout and gives static entry points
 * that either inflate that layout or attach to a view tree that is already inflated. Every entry
 * point passes R.layout.fragment_member_profile to the ViewDataBinding machinery, which creates
 * the concrete subclass and hands each view to the protected constructor. The only bindable state
 * is mMemberProfile: getMemberProfile reads it, and the abstract setMemberProfile writes it, with
 * the subclass deciding what a write does.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;
import com.google.android.material.tabs.TabLayout;

/**
 * Abstract, so callers get an instance from inflate or bind rather than constructing one; the
 * subclass supplies setMemberProfile and the binding logic.
 */
public abstract class FragmentMemberProfileBinding extends ViewDataBinding {
  /**
   * Each view field is final and annotated non-null. The constructor sets it once from the
   * inflated layout, so a caller can read it directly for as long as the binding exists.
   */
  @NonNull
  public final FrameLayout flList;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBgBg;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivFan;

  @NonNull
  public final ImageView ivHardLevel;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ImageView ivProfileInfo1;

  @NonNull
  public final ImageView ivProfileInfo2;

  @NonNull
  public final ImageView ivProfileInfo3;

  @NonNull
  public final ImageView ivProfileInfo4;

  @NonNull
  public final LinearLayout llInfo3;

  @NonNull
  public final LinearLayout llInfo4;

  /**
   * Typed as RelativeLayout, while llInfo3 and llInfo4 are LinearLayout. The declared type has to
   * match the element in the layout, or the cast in the subclass constructor fails.
   */
  @NonNull
  public final RelativeLayout llInfo41;

  @NonNull
  public final RelativeLayout llInfo42;

  /**
   * Declared with the custom pager class, so the layout's pager element must be that class for the
   * cast to succeed.
   */
  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final RelativeLayout rlAllInfo;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlInfo1;

  @NonNull
  public final RelativeLayout rlInfo2;

  @NonNull
  public final RelativeLayout rlInfo31;

  @NonNull
  public final RelativeLayout rlInfo32;

  @NonNull
  public final RelativeLayout rlInfoHard;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TabLayout tlIndicator;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvEditProfile;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvHardLevel;

  @NonNull
  public final TextView tvHardLevelTxt;

  @NonNull
  public final TextView tvId;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvProfileInfo1;

  @NonNull
  public final TextView tvProfileInfo12;

  @NonNull
  public final TextView tvProfileInfo2;

  @NonNull
  public final TextView tvProfileInfo21;

  @NonNull
  public final TextView tvProfileInfo3;

  @NonNull
  public final TextView tvProfileInfo32;

  @NonNull
  public final TextView tvProfileInfo4;

  @NonNull
  public final TextView tvProfileInfo41;

  @NonNull
  public final TextView tvStateMsg;

  @NonNull
  public final TextView tvVoiceMsg;

  /**
   * Starts out null. It is read by getMemberProfile and written only through setMemberProfile in
   * the subclass; its type is this same binding class.
   */
  @Bindable
  protected FragmentMemberProfileBinding mMemberProfile;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass tracks. The
   * views are stored strictly by parameter position, so a subclass that passes two views of the
   * same type in swapped order compiles but leaves each field pointing at the other view.
   */
  protected FragmentMemberProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flList, ImageView ivBack, ImageView ivBg, ImageView ivBgBg, ImageView ivEmpty,
      ImageView ivFan, ImageView ivHardLevel, ImageView ivLine, ImageView ivProfile,
      ImageView ivProfileInfo1, ImageView ivProfileInfo2, ImageView ivProfileInfo3,
      ImageView ivProfileInfo4, LinearLayout llInfo3, LinearLayout llInfo4, RelativeLayout llInfo41,
      RelativeLayout llInfo42, CustomViewPagerException pager, RelativeLayout rlAllInfo,
      RelativeLayout rlBack, RelativeLayout rlEmpty, RelativeLayout rlInfo1, RelativeLayout rlInfo2,
      RelativeLayout rlInfo31, RelativeLayout rlInfo32, RelativeLayout rlInfoHard,
      RelativeLayout rlTitle, TabLayout tlIndicator, TextView tvAgain, TextView tvEditProfile,
      TextView tvEmpty, TextView tvHardLevel, TextView tvHardLevelTxt, TextView tvId, TextView tvName,
      TextView tvProfileInfo1, TextView tvProfileInfo12, TextView tvProfileInfo2,
      TextView tvProfileInfo21, TextView tvProfileInfo3, TextView tvProfileInfo32,
      TextView tvProfileInfo4, TextView tvProfileInfo41, TextView tvStateMsg, TextView tvVoiceMsg) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flList = flList;
    this.ivBack = ivBack;
    this.ivBg = ivBg;
    this.ivBgBg = ivBgBg;
    this.ivEmpty = ivEmpty;
    this.ivFan = ivFan;
    this.ivHardLevel = ivHardLevel;
    this.ivLine = ivLine;
    this.ivProfile = ivProfile;
    this.ivProfileInfo1 = ivProfileInfo1;
    this.ivProfileInfo2 = ivProfileInfo2;
    this.ivProfileInfo3 = ivProfileInfo3;
    this.ivProfileInfo4 = ivProfileInfo4;
    this.llInfo3 = llInfo3;
    this.llInfo4 = llInfo4;
    this.llInfo41 = llInfo41;
    this.llInfo42 = llInfo42;
    this.pager = pager;
    this.rlAllInfo = rlAllInfo;
    this.rlBack = rlBack;
    this.rlEmpty = rlEmpty;
    this.rlInfo1 = rlInfo1;
    this.rlInfo2 = rlInfo2;
    this.rlInfo31 = rlInfo31;
    this.rlInfo32 = rlInfo32;
    this.rlInfoHard = rlInfoHard;
    this.rlTitle = rlTitle;
    this.tlIndicator = tlIndicator;
    this.tvAgain = tvAgain;
    this.tvEditProfile = tvEditProfile;
    this.tvEmpty = tvEmpty;
    this.tvHardLevel = tvHardLevel;
    this.tvHardLevelTxt = tvHardLevelTxt;
    this.tvId = tvId;
    this.tvName = tvName;
    this.tvProfileInfo1 = tvProfileInfo1;
    this.tvProfileInfo12 = tvProfileInfo12;
    this.tvProfileInfo2 = tvProfileInfo2;
    this.tvProfileInfo21 = tvProfileInfo21;
    this.tvProfileInfo3 = tvProfileInfo3;
    this.tvProfileInfo32 = tvProfileInfo32;
    this.tvProfileInfo4 = tvProfileInfo4;
    this.tvProfileInfo41 = tvProfileInfo41;
    this.tvStateMsg = tvStateMsg;
    this.tvVoiceMsg = tvVoiceMsg;
  }

  /**
   * Abstract; the subclass decides whether storing the value also marks the binding dirty or
   * schedules a rebind.
   */
  public abstract void setMemberProfile(@Nullable FragmentMemberProfileBinding memberProfile);

  @Nullable
  public FragmentMemberProfileBinding getMemberProfile() {
    return mMemberProfile;
  }

  @NonNull
  public static FragmentMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMemberProfileBinding>inflateInternal(inflater, R.layout.fragment_member_profile, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMemberProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMemberProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root together with false means the caller must add the returned root view to a parent
    // itself.
    return ViewDataBinding.<FragmentMemberProfileBinding>inflateInternal(inflater, R.layout.fragment_member_profile, null, false, component);
  }

  /**
   * The view must be the root of an inflated fragment_member_profile layout; the cast in the
   * overload below fails if a different binding type comes back.
   */
  public static FragmentMemberProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMemberProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks the layout up by id and returns a ViewDataBinding, which is narrowed
    // here to this type.
    return (FragmentMemberProfileBinding)bind(component, view, R.layout.fragment_member_profile);
  }
}
