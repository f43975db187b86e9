/*
 * Gives typed access to the eighteen identified views of the activity_edit_word layout: five text
 * inputs, one image, text buttons such as cancel, next, previous and OK, and the layouts that
 * group them. The static inflate and bind methods are the entry points. Each passes the layout id
 * to ViewDataBinding, which creates the concrete binding and gives the found views to the
 * protected constructor. One bindable variable of this binding's own type is declared, and its
 * abstract setter is left to the subclass.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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

public abstract class ActivityEditWordBinding extends ViewDataBinding {
  /**
   * The first of five EditText fields. Each is final and set once from the view found at
   * construction.
   */
  @NonNull
  public final EditText etWordExample;

  @NonNull
  public final EditText etWordExampleRead;

  @NonNull
  public final EditText etWordName;

  @NonNull
  public final EditText etWordPronunciation;

  @NonNull
  public final EditText etWordSolution;

  @NonNull
  public final ImageView ivNaverDic;

  /**
   * llExample and llWord are the two LinearLayout fields whose names start with ll.
   */
  @NonNull
  public final LinearLayout llExample;

  @NonNull
  public final LinearLayout llWord;

  @NonNull
  public final RelativeLayout rlButton;

  /**
   * Declared as a LinearLayout, unlike the other fields whose names start with rl. Code using it
   * must treat it as a LinearLayout.
   */
  @NonNull
  public final LinearLayout rlContent;

  @NonNull
  public final RelativeLayout rlNaverDic;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvNaverDic;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvOk;

  @NonNull
  public final TextView tvPre;

  @NonNull
  public final TextView tvTitle;

  /**
   * Holds the value last given to setEditWord, returned unchanged by getEditWord, and null until
   * then.
   */
  @Bindable
  protected ActivityEditWordBinding mEditWord;

  /**
   * Parameters follow the fields' name order. The six TextView arguments share a type, so swapping
   * any two compiles but wires each field to the wrong view.
   */
  protected ActivityEditWordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etWordExample, EditText etWordExampleRead, EditText etWordName,
      EditText etWordPronunciation, EditText etWordSolution, ImageView ivNaverDic,
      LinearLayout llExample, LinearLayout llWord, RelativeLayout rlButton,
      LinearLayout rlContent, RelativeLayout rlNaverDic, RelativeLayout rlTitle, TextView tvCancel,
      TextView tvNaverDic, TextView tvNext, TextView tvOk, TextView tvPre, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etWordExample = etWordExample;
    this.etWordExampleRead = etWordExampleRead;
    this.etWordName = etWordName;
    this.etWordPronunciation = etWordPronunciation;
    this.etWordSolution = etWordSolution;
    this.ivNaverDic = ivNaverDic;
    this.llExample = llExample;
    this.llWord = llWord;
    this.rlButton = rlButton;
    this.rlContent = rlContent;
    this.rlNaverDic = rlNaverDic;
    this.rlTitle = rlTitle;
    this.tvCancel = tvCancel;
    this.tvNaverDic = tvNaverDic;
    this.tvNext = tvNext;
    this.tvOk = tvOk;
    this.tvPre = tvPre;
    this.tvTitle = tvTitle;
  }

  public abstract void setEditWord(@Nullable ActivityEditWordBinding EditWord);

  @Nullable
  public ActivityEditWordBinding getEditWord() {
    return mEditWord;
  }

  @NonNull
  public static ActivityEditWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the component registered on DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated root is added to the given parent or only uses it
    // for layout params.
    return ViewDataBinding.<ActivityEditWordBinding>inflateInternal(inflater, R.layout.activity_edit_word, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditWordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditWordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the root comes back detached and its layout
    // params are not resolved against a container.
    return ViewDataBinding.<ActivityEditWordBinding>inflateInternal(inflater, R.layout.activity_edit_word, null, false, component);
  }

  public static ActivityEditWordBinding bind(@NonNull View view) {
    // Binds an existing view, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditWordBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the library pick the binding class to create for this view.
    return (ActivityEditWordBinding)bind(component, view, R.layout.activity_edit_word);
  }
}
