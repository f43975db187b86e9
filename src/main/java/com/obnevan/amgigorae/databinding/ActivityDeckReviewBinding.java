/*
 * Declares the deck-review binding. Its public final fields hold a ListView of reviews, an
 * empty-review TextView, a line ImageView and four included bindings (my review, review result,
 * review write and title), each set once through the protected constructor. Every static inflate
 * and bind overload resolves to R.layout.activity_deck_review, and the short forms pass
 * DataBindingUtil's default component.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityDeckReviewBinding extends ViewDataBinding {
  @NonNull
  public final IncludeMyReviewBinding includeMyReview;

  @NonNull
  public final IncludeReviewResultBinding includeReviewResult;

  @NonNull
  public final IncludeReviewWriteBinding includeReviewWrite;

  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ListView lvReview;

  @NonNull
  public final TextView tvEmptyReview;

  /**
   * A bindable variable typed as this same binding class. getDeckReview returns it unchanged,
   * which may be null.
   */
  @Bindable
  protected ActivityDeckReviewBinding mDeckReview;

  /**
   * The four included bindings are passed first, then the plain views, matching the field
   * declaration order; _localFieldCount is the number of objects the subclass observes.
   */
  protected ActivityDeckReviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      IncludeMyReviewBinding includeMyReview, IncludeReviewResultBinding includeReviewResult,
      IncludeReviewWriteBinding includeReviewWrite, IncludeTitleBinding includeTitle,
      ImageView ivLine, ListView lvReview, TextView tvEmptyReview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includeMyReview = includeMyReview;
    this.includeReviewResult = includeReviewResult;
    this.includeReviewWrite = includeReviewWrite;
    this.includeTitle = includeTitle;
    this.ivLine = ivLine;
    this.lvReview = lvReview;
    this.tvEmptyReview = tvEmptyReview;
  }

  /**
   * Left to the concrete subclass, which decides what storing the variable triggers.
   */
  public abstract void setDeckReview(@Nullable ActivityDeckReviewBinding deckReview);

  @Nullable
  public ActivityDeckReviewBinding getDeckReview() {
    return mDeckReview;
  }

  @NonNull
  public static ActivityDeckReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeckReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_deck_review and returns the binding typed as this class through the
    // generic call.
    return ViewDataBinding.<ActivityDeckReviewBinding>inflateInternal(inflater, R.layout.activity_deck_review, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDeckReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeckReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attachToRoot false, the review view is created detached from any
    // parent.
    return ViewDataBinding.<ActivityDeckReviewBinding>inflateInternal(inflater, R.layout.activity_deck_review, null, false, component);
  }

  @NonNull
  public static ActivityDeckReviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDeckReviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_deck_review; the binding returned is its
    // concrete subclass.
    return (ActivityDeckReviewBinding)bind(component, view, R.layout.activity_deck_review);
  }
}
