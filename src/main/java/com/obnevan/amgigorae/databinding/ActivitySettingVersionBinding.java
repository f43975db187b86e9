/*
 * Abstract binding for the version settings layout. A subclass constructor supplies final
 * references to the title include, a ListView and two TextViews. The inflate overloads add the
 * default component where none is given and inflate this layout through
 * ViewDataBinding.inflateInternal. bind returns the binding for a view that is already inflated.
 * The one bindable value has this same type; it is read by the getter and written by the subclass
 * setter.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of activity_setting_version. Each view field is assigned once in the constructor
 * and is declared non-null.
 */
public abstract class ActivitySettingVersionBinding extends ViewDataBinding {
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ListView lvAll;

  @NonNull
  public final TextView tvCurrentVersion;

  @NonNull
  public final TextView tvNewVersionUpdate;

  @Bindable
  protected ActivitySettingVersionBinding mSettingVersion;

  protected ActivitySettingVersionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IncludeTitleBinding includeTitle, ListView lvAll,
      TextView tvCurrentVersion, TextView tvNewVersionUpdate) {
    // _localFieldCount sizes the base class table of observed objects. The subclass passes 2: the
    // include and the bindable value.
    super(_bindingComponent, _root, _localFieldCount);
    this.includeTitle = includeTitle;
    this.lvAll = lvAll;
    this.tvCurrentVersion = tvCurrentVersion;
    this.tvNewVersionUpdate = tvNewVersionUpdate;
  }

  /**
   * The subclass implements this by storing the value in mSettingVersion.
   */
  public abstract void setSettingVersion(@Nullable ActivitySettingVersionBinding settingVersion);

  @Nullable
  public ActivitySettingVersionBinding getSettingVersion() {
    return mSettingVersion;
  }

  @NonNull
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent is used only for layout parameters and the root comes
    // back detached.
    return ViewDataBinding.<ActivitySettingVersionBinding>inflateInternal(inflater, R.layout.activity_setting_version, root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySettingVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root's XML layout parameters are not applied, and the caller must attach
    // the root.
    return ViewDataBinding.<ActivitySettingVersionBinding>inflateInternal(inflater, R.layout.activity_setting_version, null, false, component);
  }

  public static ActivitySettingVersionBinding bind(@NonNull View view) {
    // Delegates with the default component, like the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySettingVersionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated activity_setting_version layout.
    return (ActivitySettingVersionBinding)bind(component, view, R.layout.activity_setting_version);
  }
}
