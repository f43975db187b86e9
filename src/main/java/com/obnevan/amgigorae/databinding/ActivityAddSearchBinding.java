/*
 * Declares the view fields of the activity_add_search layout, including the binding of an included
 * loading layout, together with static inflate and bind helpers. Callers get an instance from
 * inflate, which creates the views, or from bind, which wraps a view already inflated. Both hand
 * off to ViewDataBinding, which builds the concrete subclass that passes every view into the
 * protected constructor. The bound variable mAddSearch is read through getAddSearch and set
 * through the abstract setAddSearch.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obnevan.amgigorae.R;

public abstract class ActivityAddSearchBinding extends ViewDataBinding {
  /**
   * Each view field is final and assigned once in the constructor.
   */
  @NonNull
  public final EditText etWordSearch;

  @NonNull
  public final FrameLayout flIndicator;

  /**
   * The binding object of the included loading layout rather than a plain view; the subclass
   * passes invalidation, lifecycle and binding passes on to it.
   */
  @NonNull
  public final IncludeLoadingBinding includeLoading;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLineTop;

  @NonNull
  public final ImageView ivListLine;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final ImageView ivSearchClose;

  @NonNull
  public final LinearLayout llSearch;

  @NonNull
  public final ListView lvAddSearch;

  @NonNull
  public final ListView lvAllSearch;

  @NonNull
  public final RelativeLayout rlBack;

  @NonNull
  public final RelativeLayout rlKeyword;

  @NonNull
  public final RelativeLayout rlNoneSearch;

  @NonNull
  public final RelativeLayout rlSearchAll;

  @NonNull
  public final RelativeLayout rlTitle;

  /**
   * A RecyclerView from AndroidX, so this layout needs the recyclerview library.
   */
  @NonNull
  public final RecyclerView rvIndicator;

  @NonNull
  public final TextView tvAddList;

  @NonNull
  public final TextView tvAddMyWordInfo;

  @NonNull
  public final TextView tvNoneSearch;

  @NonNull
  public final TextView tvNoneSearchTxt;

  @NonNull
  public final TextView tvNoneSearchWord;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds a value of this same binding type, which the concrete subclass stores via setAddSearch.
   */
  @Bindable
  protected ActivityAddSearchBinding mAddSearch;

  /**
   * _localFieldCount is how many observed fields the subclass tracks. View arguments are matched
   * only by position and many share a type, six ImageViews and six TextViews, so a swapped pair
   * would still compile.
   */
  protected ActivityAddSearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWordSearch, FrameLayout flIndicator, IncludeLoadingBinding includeLoading,
      ImageView ivBack, ImageView ivLine, ImageView ivLineTop, ImageView ivListLine,
      ImageView ivSearch, ImageView ivSearchClose, LinearLayout llSearch, ListView lvAddSearch,
      ListView lvAllSearch, RelativeLayout rlBack, RelativeLayout rlKeyword,
      RelativeLayout rlNoneSearch, RelativeLayout rlSearchAll, RelativeLayout rlTitle,
      RecyclerView rvIndicator, TextView tvAddList, TextView tvAddMyWordInfo, TextView tvNoneSearch,
      TextView tvNoneSearchTxt, TextView tvNoneSearchWord, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWordSearch = etWordSearch;
    this.flIndicator = flIndicator;
    this.includeLoading = includeLoading;
    this.ivBack = ivBack;
    this.ivLine = ivLine;
    this.ivLineTop = ivLineTop;
    this.ivListLine = ivListLine;
    this.ivSearch = ivSearch;
    this.ivSearchClose = ivSearchClose;
    this.llSearch = llSearch;
    this.lvAddSearch = lvAddSearch;
    this.lvAllSearch = lvAllSearch;
    this.rlBack = rlBack;
    this.rlKeyword = rlKeyword;
    this.rlNoneSearch = rlNoneSearch;
    this.rlSearchAll = rlSearchAll;
    this.rlTitle = rlTitle;
    this.rvIndicator = rvIndicator;
    this.tvAddList = tvAddList;
    this.tvAddMyWordInfo = tvAddMyWordInfo;
    this.tvNoneSearch = tvNoneSearch;
    this.tvNoneSearchTxt = tvNoneSearchTxt;
    this.tvNoneSearchWord = tvNoneSearchWord;
    this.tvTitle = tvTitle;
  }

  public abstract void setAddSearch(@Nullable ActivityAddSearchBinding addSearch);

  @Nullable
  public ActivityAddSearchBinding getAddSearch() {
    return mAddSearch;
  }

  /**
   * Uses DataBindingUtil's default component; with attachToRoot true the layout is added to root.
   */
  @NonNull
  public static ActivityAddSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_add_search and returns its binding; component may be null.
    return ViewDataBinding.<ActivityAddSearchBinding>inflateInternal(inflater, R.layout.activity_add_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAddSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as above, with no parent view and nothing attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityAddSearchBinding>inflateInternal(inflater, R.layout.activity_add_search, null, false, component);
  }

  /**
   * The view must come from activity_add_search, since the result is cast to this binding type.
   */
  public static ActivityAddSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddSearchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddSearchBinding)bind(component, view, R.layout.activity_add_search);
  }
}
