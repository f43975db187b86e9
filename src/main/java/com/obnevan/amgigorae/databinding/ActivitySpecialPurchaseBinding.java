/*
 * Declares typed references to the views of the activity_special_purchase layout, plus the factory
 * methods that produce them. The constructor takes every view already located in the layout and
 * stores it in a final field, while a subclass supplies the lookup itself and the
 * setSpecialPurchase body. Callers get an instance by inflating the layout through inflate, which
 * passes the layout id to ViewDataBinding.inflateInternal, or by wrapping an already inflated view
 * through bind. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivitySpecialPurchaseBinding extends ViewDataBinding {
  /**
   * Text inputs; like every view field here they are final and assigned exactly once, in the
   * constructor.
   */
  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhone;

  /**
   * This is the binding object of an included title layout, not a view; the views inside that
   * include are reached through its own fields.
   */
  @NonNull
  public final IncludeTitleBinding includeTitle;

  @NonNull
  public final ImageView ivAgree;

  @NonNull
  public final ImageView ivCreditCard;

  @NonNull
  public final ImageView ivLine;

  @NonNull
  public final ImageView ivLine1;

  @NonNull
  public final ImageView ivPayPhone;

  @NonNull
  public final ImageView ivVBankTransfer;

  /**
   * The scrolling container of the screen; like the other view fields it is never reassigned after
   * construction.
   */
  @NonNull
  public final NestedScrollView nsvPurchase;

  @NonNull
  public final RelativeLayout rlAgree;

  @NonNull
  public final RelativeLayout rlConfirm3;

  @NonNull
  public final RelativeLayout rlCreditCard;

  @NonNull
  public final RelativeLayout rlInfoAll;

  @NonNull
  public final RelativeLayout rlInfoContent;

  @NonNull
  public final RelativeLayout rlPayMethod;

  @NonNull
  public final RelativeLayout rlPayPhone;

  @NonNull
  public final RelativeLayout rlPurchaseCost;

  @NonNull
  public final RelativeLayout rlPurchaseDiscount;

  @NonNull
  public final RelativeLayout rlUserEmail;

  @NonNull
  public final RelativeLayout rlUserInfo;

  @NonNull
  public final RelativeLayout rlUserName;

  @NonNull
  public final RelativeLayout rlUserPhone;

  @NonNull
  public final RelativeLayout rlVBankTransfer;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvAgreeInfo;

  @NonNull
  public final TextView tvConfirm1;

  @NonNull
  public final TextView tvCost;

  @NonNull
  public final TextView tvCostText;

  @NonNull
  public final TextView tvCreditCard;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvDiscountText;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvLectureTitle;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPayMethodConfirm1;

  @NonNull
  public final TextView tvPayMethodConfirm2;

  @NonNull
  public final TextView tvPayPhone;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPurchase;

  @NonNull
  public final TextView tvSetDiscount;

  @NonNull
  public final TextView tvVBankTransfer;

  @Bindable
  protected ActivitySpecialPurchaseBinding mSpecialPurchase;

  /**
   * Parameters come in alphabetical order of field name, not in the order the views appear in the
   * layout, so the subclass must reorder its slot array to match. _localFieldCount sizes the base
   * class's table of observed objects.
   */
  protected ActivitySpecialPurchaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etEmail, EditText etName, EditText etPhone, IncludeTitleBinding includeTitle,
      ImageView ivAgree, ImageView ivCreditCard, ImageView ivLine, ImageView ivLine1,
      ImageView ivPayPhone, ImageView ivVBankTransfer, NestedScrollView nsvPurchase,
      RelativeLayout rlAgree, RelativeLayout rlConfirm3, RelativeLayout rlCreditCard,
      RelativeLayout rlInfoAll, RelativeLayout rlInfoContent, RelativeLayout rlPayMethod,
      RelativeLayout rlPayPhone, RelativeLayout rlPurchaseCost, RelativeLayout rlPurchaseDiscount,
      RelativeLayout rlUserEmail, RelativeLayout rlUserInfo, RelativeLayout rlUserName,
      RelativeLayout rlUserPhone, RelativeLayout rlVBankTransfer, TextView tvAgree,
      TextView tvAgreeInfo, TextView tvConfirm1, TextView tvCost, TextView tvCostText,
      TextView tvCreditCard, TextView tvDiscount, TextView tvDiscountText, TextView tvEmail,
      TextView tvLectureTitle, TextView tvName, TextView tvPayMethodConfirm1,
      TextView tvPayMethodConfirm2, TextView tvPayPhone, TextView tvPhone, TextView tvPurchase,
      TextView tvSetDiscount, TextView tvVBankTransfer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etEmail = etEmail;
    this.etName = etName;
    this.etPhone = etPhone;
    this.includeTitle = includeTitle;
    this.ivAgree = ivAgree;
    this.ivCreditCard = ivCreditCard;
    this.ivLine = ivLine;
    this.ivLine1 = ivLine1;
    this.ivPayPhone = ivPayPhone;
    this.ivVBankTransfer = ivVBankTransfer;
    this.nsvPurchase = nsvPurchase;
    this.rlAgree = rlAgree;
    this.rlConfirm3 = rlConfirm3;
    this.rlCreditCard = rlCreditCard;
    this.rlInfoAll = rlInfoAll;
    this.rlInfoContent = rlInfoContent;
    this.rlPayMethod = rlPayMethod;
    this.rlPayPhone = rlPayPhone;
    this.rlPurchaseCost = rlPurchaseCost;
    this.rlPurchaseDiscount = rlPurchaseDiscount;
    this.rlUserEmail = rlUserEmail;
    this.rlUserInfo = rlUserInfo;
    this.rlUserName = rlUserName;
    this.rlUserPhone = rlUserPhone;
    this.rlVBankTransfer = rlVBankTransfer;
    this.tvAgree = tvAgree;
    this.tvAgreeInfo = tvAgreeInfo;
    this.tvConfirm1 = tvConfirm1;
    this.tvCost = tvCost;
    this.tvCostText = tvCostText;
    this.tvCreditCard = tvCreditCard;
    this.tvDiscount = tvDiscount;
    this.tvDiscountText = tvDiscountText;
    this.tvEmail = tvEmail;
    this.tvLectureTitle = tvLectureTitle;
    this.tvName = tvName;
    this.tvPayMethodConfirm1 = tvPayMethodConfirm1;
    this.tvPayMethodConfirm2 = tvPayMethodConfirm2;
    this.tvPayPhone = tvPayPhone;
    this.tvPhone = tvPhone;
    this.tvPurchase = tvPurchase;
    this.tvSetDiscount = tvSetDiscount;
    this.tvVBankTransfer = tvVBankTransfer;
  }

  /**
   * Left to the subclass, which decides whether setting the variable marks anything dirty.
   */
  public abstract void setSpecialPurchase(@Nullable ActivitySpecialPurchaseBinding specialPurchase);

  @Nullable
  public ActivitySpecialPurchaseBinding getSpecialPurchase() {
    return mSpecialPurchase;
  }

  /**
   * Inflates a new copy of the layout; with attachToRoot false, root only supplies layout
   * parameters and the view is not added to it.
   */
  @NonNull
  public static ActivitySpecialPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated form taking an explicit component object; the non-deprecated overloads pass the
   * default component instead.
   */
  @NonNull
  @Deprecated
  public static ActivitySpecialPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialPurchaseBinding>inflateInternal(inflater, R.layout.activity_special_purchase, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, passing null root and false, so the returned binding's root view is
   * attached to nothing.
   */
  @NonNull
  public static ActivitySpecialPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySpecialPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySpecialPurchaseBinding>inflateInternal(inflater, R.layout.activity_special_purchase, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from activity_special_purchase rather than inflating a
   * new one.
   */
  public static ActivitySpecialPurchaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySpecialPurchaseBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind call is typed as a general ViewDataBinding, hence the cast to this class.
    return (ActivitySpecialPurchaseBinding)bind(component, view, R.layout.activity_special_purchase);
  }
}
