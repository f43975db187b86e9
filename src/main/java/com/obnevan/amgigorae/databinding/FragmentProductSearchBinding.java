/*
 * Gives callers the ten views of the fragment_product_search layout: a search row with back and
 * close icons and a text field, a product ListView with a move-to-top icon, a separator image, and
 * an empty-state block with its own image and text. It also holds one bindable slot whose type is
 * this binding class. Creation follows one of two paths. Inflate overloads build the layout fresh,
 * and bind overloads wrap a view that is already inflated. Overloads without a component forward
 * to their deprecated twins with DataBindingUtil's default component.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class FragmentProductSearchBinding extends ViewDataBinding {
  /**
   * The text field; like every view field here, it is final and assigned once by the constructor.
   */
  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivTopMove;

  @NonNull
  public final ListView lvProduct;

  /**
   * Container for the empty-state image and text, exposed separately so callers can show or hide
   * the block as one unit.
   */
  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RelativeLayout rlSearch;

  @NonNull
  public final TextView tvEmpty;

  /**
   * Read by getShareDeckSearch; only the subclass setter writes it.
   */
  @Bindable
  protected FragmentProductSearchBinding mShareDeckSearch;

  /**
   * Parameters come in name order, not layout order, so a subclass must pass each view in this
   * exact sequence or the casts will fail or swap views.
   */
  protected FragmentProductSearchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etSearch, ImageView ivBack, ImageView ivClose,
      ImageView ivEmpty, ImageView ivLine, ImageView ivTopMove, ListView lvProduct,
      RelativeLayout rlEmpty, RelativeLayout rlSearch, TextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etSearch = etSearch;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivEmpty = ivEmpty;
    this.ivLine = ivLine;
    this.ivTopMove = ivTopMove;
    this.lvProduct = lvProduct;
    this.rlEmpty = rlEmpty;
    this.rlSearch = rlSearch;
    this.tvEmpty = tvEmpty;
  }

  /**
   * Subclasses implement this; setVariable calls it when it gets a matching id.
   */
  public abstract void setShareDeckSearch(@Nullable FragmentProductSearchBinding ShareDeckSearch);

  @Nullable
  public FragmentProductSearchBinding getShareDeckSearch() {
    return mShareDeckSearch;
  }

  @NonNull
  public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates with the parent supplying layout parameters; the new view joins the parent only
    // when attachToRoot is true.
    return ViewDataBinding.<FragmentProductSearchBinding>inflateInternal(inflater, R.layout.fragment_product_search, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentProductSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attach false, the inflated view has no parent layout parameters and stays
    // detached.
    return ViewDataBinding.<FragmentProductSearchBinding>inflateInternal(inflater, R.layout.fragment_product_search, null, false, component);
  }

  public static FragmentProductSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentProductSearchBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the base-typed result of the library's bind helper to this class for callers.
    return (FragmentProductSearchBinding)bind(component, view, R.layout.fragment_product_search);
  }
}
