/*
 * Declares the view holder for the fragment_dialog_web_dic layout: a progress bar, a relative
 * layout, a text view and a WebView, plus one bindable variable typed as this same class. Callers
 * get instances only through the static inflate and bind methods, which pass the layout id to
 * ViewDataBinding. The concrete subclass supplies the views through the protected constructor and
 * implements setFragmentWebDic.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of fragment_dialog_web_dic: the dictionary web view, its loading bar and
 * the retry panel.
 */
public abstract class FragmentDialogWebDicBinding extends ViewDataBinding {
    /**
     * Like the other view fields, this is final and set once in the constructor, so the reference
     * stays fixed.
     */
    @NonNull
    public final ProgressBar pbLoading;
    @NonNull
    public final RelativeLayout rlEmpty;
    @NonNull
    public final TextView tvAgain;
    @NonNull
    public final WebView wvDic;
    /**
     * Read back by getFragmentWebDic. Only the subclass setter writes it, and it stays null until
     * then.
     */
    @Bindable
    protected FragmentDialogWebDicBinding mFragmentWebDic;

    /**
     * The views are already located when they arrive here. _localFieldCount sets how many
     * observable slots the base class keeps, and FragmentDialogWebDicBindingImpl passes 1.
     */
    protected FragmentDialogWebDicBinding(Object _bindingComponent, View _root,
        int _localFieldCount, ProgressBar pbLoading, RelativeLayout rlEmpty, TextView tvAgain,
        WebView wvDic) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pbLoading = pbLoading;
        this.rlEmpty = rlEmpty;
        this.tvAgain = tvAgain;
        this.wvDic = wvDic;
    }

    /**
     * Implemented in FragmentDialogWebDicBindingImpl, where it simply stores the value.
     */
    public abstract void setFragmentWebDic(@Nullable FragmentDialogWebDicBinding fragmentWebDic);

    @Nullable
    public FragmentDialogWebDicBinding getFragmentWebDic() {
        return mFragmentWebDic;
    }

    /**
     * Picks the default component and forwards to the four-argument overload. The attachToRoot
     * flag has the usual LayoutInflater meaning.
     */
    @NonNull
    public static FragmentDialogWebDicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogWebDicBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates fragment_dialog_web_dic and returns the binding made for its root, cast to this
        // type.
        return ViewDataBinding.<FragmentDialogWebDicBinding>inflateInternal(inflater, R.layout.fragment_dialog_web_dic, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent view, so the result is not attached and gets no parent layout
     * parameters.
     */
    @NonNull
    public static FragmentDialogWebDicBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentDialogWebDicBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentDialogWebDicBinding>inflateInternal(inflater, R.layout.fragment_dialog_web_dic, null, false, component);
    }
    /**
     * Wraps a view that was already inflated from this layout, using the default component.
     */
    public static FragmentDialogWebDicBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentDialogWebDicBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_dialog_web_dic.
        return (FragmentDialogWebDicBinding)bind(component, view, R.layout.fragment_dialog_web_dic);
    }
}
