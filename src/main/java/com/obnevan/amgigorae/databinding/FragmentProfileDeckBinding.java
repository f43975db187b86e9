/*
 * Gives callers the deck ListView and empty-state TextView of the fragment_profile_deck layout,
 * along with one bindable slot typed as this binding class. Instances come from inflating the
 * layout or from binding an existing view. Each convenience overload adds DataBindingUtil's
 * default component and calls its deprecated twin, which ends in the library's inflateInternal or
 * bind helper. The concrete subclass finds the views and passes them to the protected constructor.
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

public abstract class FragmentProfileDeckBinding extends ViewDataBinding {
  /**
   * Final reference assigned once by the constructor from the subclass's view lookup.
   */
  @NonNull
  public final ListView lvDeck;

  /**
   * Exposed next to the list so callers can switch between the list and the empty message.
   */
  @NonNull
  public final TextView tvEmpty;

  /**
   * Backing field for the bindable variable; getProfileDeck reads it and the subclass setter
   * writes it.
   */
  @Bindable
  protected FragmentProfileDeckBinding mProfileDeck;

  /**
   * Argument order must match what the subclass passes: the list first, then the text view.
   */
  protected FragmentProfileDeckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ListView lvDeck, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lvDeck = lvDeck;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Declared abstract so setVariable in the subclass can route a value to it by id.
   */
  public abstract void setProfileDeck(@Nullable FragmentProfileDeckBinding ProfileDeck);

  @Nullable
  public FragmentProfileDeckBinding getProfileDeck() {
    return mProfileDeck;
  }

  @NonNull
  public static FragmentProfileDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A parent with attachToRoot false gives the view the parent's layout parameters without
    // adding it to the parent.
    return ViewDataBinding.<FragmentProfileDeckBinding>inflateInternal(inflater, R.layout.fragment_profile_deck, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProfileDeckBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProfileDeckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false attach return a detached view with no parent layout parameters.
    return ViewDataBinding.<FragmentProfileDeckBinding>inflateInternal(inflater, R.layout.fragment_profile_deck, null, false, component);
  }

  public static FragmentProfileDeckBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProfileDeckBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-typed result of the library helper to this binding class.
    return (FragmentProfileDeckBinding)bind(component, view, R.layout.fragment_profile_deck);
  }
}
