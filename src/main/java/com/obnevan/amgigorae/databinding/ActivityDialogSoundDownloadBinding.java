/*
 * Declares the typed view holder for R.layout.activity_dialog_sound_download: a ProgressBar, three
 * RelativeLayouts and five TextViews, plus one bindable variable and static factories. Factories
 * without a component fetch DataBindingUtil.getDefaultComponent() and forward to twins that give
 * the layout id to ViewDataBinding. ViewDataBinding creates the concrete subclass, which passes
 * the views to the constructor and implements setDialogSoundDownload.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityDialogSoundDownloadBinding extends ViewDataBinding {
  /**
   * Every view field is final and set once from the constructor argument of the same name.
   */
  @NonNull
  public final ProgressBar pbWordDown;

  @NonNull
  public final RelativeLayout rlCancel;

  @NonNull
  public final RelativeLayout rlContent;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSpeakerName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvWordCount;

  @NonNull
  public final TextView txtWordDownName;

  /**
   * Typed as this same binding class; null until setDialogSoundDownload stores a value, and the
   * getter returns it unchanged.
   */
  @Bindable
  protected ActivityDialogSoundDownloadBinding mDialogSoundDownload;

  /**
   * Arguments are taken positionally, so two TextViews passed in swapped order would compile but
   * fill the wrong fields.
   */
  protected ActivityDialogSoundDownloadBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar pbWordDown, RelativeLayout rlCancel,
      RelativeLayout rlContent, RelativeLayout rlTitle, TextView tvCancel, TextView tvSpeakerName,
      TextView tvTitle, TextView tvWordCount, TextView txtWordDownName) {
    // The base constructor must run before the final fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.pbWordDown = pbWordDown;
    this.rlCancel = rlCancel;
    this.rlContent = rlContent;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvSpeakerName = tvSpeakerName;
    this.tvTitle = tvTitle;
    this.tvWordCount = tvWordCount;
    this.txtWordDownName = txtWordDownName;
  }

  public abstract void setDialogSoundDownload(
      @Nullable ActivityDialogSoundDownloadBinding dialogSoundDownload);

  @Nullable
  public ActivityDialogSoundDownloadBinding getDialogSoundDownload() {
    return mDialogSoundDownload;
  }

  @NonNull
  public static ActivityDialogSoundDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogSoundDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the inflated root to root; with false, root only supplies layout
    // parameters.
    return ViewDataBinding.<ActivityDialogSoundDownloadBinding>inflateInternal(inflater, R.layout.activity_dialog_sound_download, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDialogSoundDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDialogSoundDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the root view is detached and gets no parent layout parameters.
    return ViewDataBinding.<ActivityDialogSoundDownloadBinding>inflateInternal(inflater, R.layout.activity_dialog_sound_download, null, false, component);
  }

  public static ActivityDialogSoundDownloadBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDialogSoundDownloadBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind works from the layout id; the ViewDataBinding it returns is cast to this type.
    return (ActivityDialogSoundDownloadBinding)bind(component, view, R.layout.activity_dialog_sound_download);
  }
}
