/*
 * Gives callers the group ListView and empty-state TextView of the fragment_profile_group layout,
 * along with one bindable slot whose type is this binding class. There are two ways to obtain an
 * instance: inflate overloads create the layout, and bind overloads wrap a view that already
 * exists. Overloads without a component pass DataBindingUtil's default component to their
 * deprecated twins, which call the library's inflateInternal or bind helper. The concrete subclass
 * finds the views and hands them to the protected constructor.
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

public abstract class FragmentProfileGroupBinding extends ViewDataBinding {
  /**
   * Final list reference set once in the constructor from the subclass's view lookup.
   */
  @NonNull
  public final ListView lvGroup;

  /**
   * Exposed next to the list so callers can choose between showing the list and showing the empty
   * message.
   */
  @NonNull
  public final TextView tvEmpty;

  /**
   * Backing field for the bindable variable; getProfileGroup reads it and only the subclass setter
   * writes it.
   */
  @Bindable
  protected FragmentProfileGroupBinding mProfileGroup;

  /**
   * The subclass must pass the list first and the text view second to match these parameters.
   */
  protected FragmentProfileGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvGroup, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvGroup = lvGroup;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Left abstract so the subclass's setVariable can dispatch a value to it by id.
   */
  public abstract void setProfileGroup(@Nullable FragmentProfileGroupBinding ProfileGroup);

  @Nullable
  public FragmentProfileGroupBinding getProfileGroup() {
    return mProfileGroup;
  }

  @NonNull
  public static FragmentProfileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent supplies layout parameters; the view is added to the parent only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentProfileGroupBinding>inflateInternal(inflater, R.layout.fragment_profile_group, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the inflated view stays detached and gets no parent layout
    // parameters.
    return ViewDataBinding.<FragmentProfileGroupBinding>inflateInternal(inflater, R.layout.fragment_profile_group, null, false, component);
  }

  public static FragmentProfileGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the base ViewDataBinding that the library helper returns.
    return (FragmentProfileGroupBinding)bind(component, view, R.layout.fragment_profile_group);
  }
}
