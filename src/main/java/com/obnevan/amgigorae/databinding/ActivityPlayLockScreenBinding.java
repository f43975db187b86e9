/*
 * Declares the abstract binding for R.layout.activity_play_lock_screen. Public final fields hold
 * the layout's views, including the nested IncludeUnlockBinding, and one bindable field holds the
 * lock-screen variable. Static inflate and bind methods build an instance through ViewDataBinding,
 * and a concrete subclass supplies setPlayLockScreen.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;
import com.obnevan.amgigorae.libraryCustom.CustomViewPagerException;

public abstract class ActivityPlayLockScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivAmgigorae;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivProgress;

  /**
   * Holds the variable stored through setPlayLockScreen; it stays null until a subclass stores a
   * value.
   */
  @Bindable
  protected ActivityPlayLockScreenBinding mPlayLockScreen;

  @NonNull
  public final CustomViewPagerException pager;

  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final RelativeLayout rlName;

  @NonNull
  public final RelativeLayout rlWord;

  @NonNull
  public final TextView tvChapterName;

  @NonNull
  public final TextView tvDeckName;

  /**
   * Binding of the included unlock layout, so that layout's views are reached through this object
   * rather than as direct fields.
   */
  @NonNull
  public final IncludeUnlockBinding includeUnlock;

  /**
   * Takes views already found in the inflated hierarchy and only stores them. _localFieldCount
   * tells ViewDataBinding how many observed fields to track.
   */
  protected ActivityPlayLockScreenBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeUnlockBinding includeUnlock, ImageView ivAmgigorae,
      ImageView ivBg, ImageView ivPlay, ImageView ivProgress, CustomViewPagerException pager,
      ProgressBar pbPlay, RelativeLayout rlName, RelativeLayout rlWord, TextView tvChapterName,
      TextView tvDeckName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeUnlock = includeUnlock;
    this.ivAmgigorae = ivAmgigorae;
    this.ivBg = ivBg;
    this.ivPlay = ivPlay;
    this.ivProgress = ivProgress;
    this.pager = pager;
    this.pbPlay = pbPlay;
    this.rlName = rlName;
    this.rlWord = rlWord;
    this.tvChapterName = tvChapterName;
    this.tvDeckName = tvDeckName;
  }

  public abstract void setPlayLockScreen(@Nullable ActivityPlayLockScreenBinding playLockScreen);

  @Nullable
  public ActivityPlayLockScreenBinding getPlayLockScreen() {
    // Returns the last stored variable, or null if none was set.
    return mPlayLockScreen;
  }

  @NonNull
  public static ActivityPlayLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, which is null unless one has been registered with
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding created for it.
    return ViewDataBinding.<ActivityPlayLockScreenBinding>inflateInternal(inflater, R.layout.activity_play_lock_screen, root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ActivityPlayLockScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPlayLockScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Inflates with no parent and no attachment, so the caller must add the returned root view to
    // a hierarchy itself.
    return ViewDataBinding.<ActivityPlayLockScreenBinding>inflateInternal(inflater, R.layout.activity_play_lock_screen, null, false, _bindingComponent);
  }

  public static ActivityPlayLockScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPlayLockScreenBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // Binds a view that is already inflated; the cast assumes view is the root of
    // activity_play_lock_screen.
    return (ActivityPlayLockScreenBinding)bind(_bindingComponent, view, R.layout.activity_play_lock_screen);
  }
}
