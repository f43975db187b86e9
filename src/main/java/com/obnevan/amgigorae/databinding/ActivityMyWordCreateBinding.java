/*
 * Declares the word-create screen's binding, with one public final field per id-bearing view of
 * activity_my_word_create, all set once by the protected constructor from views a subclass
 * supplies. The static inflate and bind methods either create the layout's views or attach to
 * existing ones, and cast the result to this type. The plain overloads pass DataBindingUtil's
 * default component to the deprecated overloads that take a component, which do the work. The
 * bindable mDeckCreate value is written by the setter a subclass implements and read through
 * getDeckCreate.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

@SuppressWarnings("unchecked")
public abstract class ActivityMyWordCreateBinding extends ViewDataBinding {
    /**
     * The view fields are public and final, so callers reach views directly and cannot replace
     * them; each holds whatever view the subclass passed for that parameter.
     */
    @NonNull
    public final ImageView ivChange;
    @NonNull
    public final ImageView ivLine;
    @NonNull
    public final ImageView ivTitle;
    @NonNull
    public final ImageView ivTitleBg;
    @NonNull
    public final ImageView lvBack;
    @NonNull
    public final TextView tvContentTxt;
    @NonNull
    public final TextView tvCountContent;
    @NonNull
    public final TextView tvCountContentTotal;
    @NonNull
    public final TextView tvCountName;
    @NonNull
    public final TextView tvCountTotalName;
    @NonNull
    public final TextView tvCreate;
    @NonNull
    public final TextView tvImageChangeTxt;
    @NonNull
    public final TextView tvImageTxt;
    @NonNull
    public final TextView tvNameTxt;
    @NonNull
    public final TextView tvProgress;
    @NonNull
    public final TextView tvTitle;
    @Bindable
    protected ActivityMyWordCreateBinding mDeckCreate;
    @NonNull
    public final FrameLayout FrameLayoutInfo;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final EditText etName;
    @NonNull
    public final RelativeLayout rlBack;
    @NonNull
    public final RelativeLayout rlChangeImage;
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlCountContent;
    @NonNull
    public final RelativeLayout rlCountName;
    @NonNull
    public final RelativeLayout rlImage;
    @NonNull
    public final RelativeLayout rlImage1;
    @NonNull
    public final RelativeLayout rlInfo;
    @NonNull
    public final RelativeLayout rlName;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final ScrollView scInfo;
    /**
     * _localFieldCount goes to the parent, which sizes its table of observed fields by it. The
     * view parameters are ordered by type and then by name, unlike the field declarations: one
     * FrameLayout, two EditText, five ImageView, ten RelativeLayout, one ScrollView and eleven
     * TextView. Because of this, swapping two views of the same type, such as etContent and
     * etName, still compiles but stores the wrong view.
     */
    protected ActivityMyWordCreateBinding(
            @Nullable final Object _bindingComponent,
            @NonNull final View _root, final int _localFieldCount,
            @NonNull final FrameLayout FrameLayoutInfo,
            @NonNull final EditText etContent,
            @NonNull final EditText etName,
            @NonNull final ImageView ivChange,
            @NonNull final ImageView ivLine,
            @NonNull final ImageView ivTitle,
            @NonNull final ImageView ivTitleBg,
            @NonNull final ImageView lvBack,
            @NonNull final RelativeLayout rlBack,
            @NonNull final RelativeLayout rlChangeImage,
            @NonNull final RelativeLayout rlContent,
            @NonNull final RelativeLayout rlCountContent,
            @NonNull final RelativeLayout rlCountName,
            @NonNull final RelativeLayout rlImage,
            @NonNull final RelativeLayout rlImage1,
            @NonNull final RelativeLayout rlInfo,
            @NonNull final RelativeLayout rlName,
            @NonNull final RelativeLayout rlTitle,
            @NonNull final ScrollView scInfo,
            @NonNull final TextView tvContentTxt,
            @NonNull final TextView tvCountContent,
            @NonNull final TextView tvCountContentTotal,
            @NonNull final TextView tvCountName,
            @NonNull final TextView tvCountTotalName,
            @NonNull final TextView tvCreate,
            @NonNull final TextView tvImageChangeTxt,
            @NonNull final TextView tvImageTxt,
            @NonNull final TextView tvNameTxt,
            @NonNull final TextView tvProgress,
            @NonNull final TextView tvTitle
    ) {
        // The parent is set up first, then the thirty views are stored; none of them is checked
        // for null here.
        super(_bindingComponent, _root, _localFieldCount);
        this.FrameLayoutInfo = FrameLayoutInfo;
        this.etContent = etContent;
        this.etName = etName;
        this.ivChange = ivChange;
        this.ivLine = ivLine;
        this.ivTitle = ivTitle;
        this.ivTitleBg = ivTitleBg;
        this.lvBack = lvBack;
        this.rlBack = rlBack;
        this.rlChangeImage = rlChangeImage;
        this.rlContent = rlContent;
        this.rlCountContent = rlCountContent;
        this.rlCountName = rlCountName;
        this.rlImage = rlImage;
        this.rlImage1 = rlImage1;
        this.rlInfo = rlInfo;
        this.rlName = rlName;
        this.rlTitle = rlTitle;
        this.scInfo = scInfo;
        this.tvContentTxt = tvContentTxt;
        this.tvCountContent = tvCountContent;
        this.tvCountContentTotal = tvCountContentTotal;
        this.tvCountName = tvCountName;
        this.tvCountTotalName = tvCountTotalName;
        this.tvCreate = tvCreate;
        this.tvImageChangeTxt = tvImageChangeTxt;
        this.tvImageTxt = tvImageTxt;
        this.tvNameTxt = tvNameTxt;
        this.tvProgress = tvProgress;
        this.tvTitle = tvTitle;
    }
    /**
     * Implemented by the concrete binding, which stores the value in mDeckCreate for getDeckCreate
     * to return.
     */
    public abstract void setDeckCreate(@Nullable ActivityMyWordCreateBinding DeckCreate);
    @Nullable
    public ActivityMyWordCreateBinding getDeckCreate() {
        return mDeckCreate;
    }
    @NonNull
    public static ActivityMyWordCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. With attachToRoot true, the inflated views are added to
        // root; with false, root only supplies layout parameters, as with LayoutInflater.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyWordCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates activity_my_word_create with the given component, and the
        // result is cast to this type.
        return (ActivityMyWordCreateBinding)inflateInternal(inflater, R.layout.activity_my_word_create, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityMyWordCreateBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with the default component to the overload below.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityMyWordCreateBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with a null root and attachToRoot false, so the views stay detached until the
        // caller adds them somewhere.
        return (ActivityMyWordCreateBinding)inflateInternal(inflater, R.layout.activity_my_word_create, null, false, component);
    }
    public static ActivityMyWordCreateBinding bind(@NonNull View view) {
        // Wraps an existing view tree rather than inflating a new one, using the default
        // component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMyWordCreateBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id is passed so the view is matched against activity_my_word_create before
        // the result is cast to this type.
        return (ActivityMyWordCreateBinding)bind(component, view, R.layout.activity_my_word_create);
    }
}
