/*
 * Binds the fragment_setting_text_size_speak_list layout, exposing its size seek bar and ten
 * sentence texts as final view fields, plus one bindable variable whose type is this class itself.
 * Instances come from the static factories. inflate without a component, or with the default one,
 * ends in inflateInternal with this layout id, and bind ends in ViewDataBinding.bind followed by a
 * cast. A concrete subclass passes the views to the protected constructor and implements
 * setTextSizeSpeakList to store the variable.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of fragment_setting_text_size_speak_list: sample sentence texts and the size
 * seek bar.
 */
public abstract class FragmentSettingTextSizeSpeakListBinding extends ViewDataBinding {
    @NonNull
    public final SeekBar sbSize;
    @NonNull
    public final TextView tvSentenceDescription;
    @NonNull
    public final TextView tvSentenceEnglish;
    @NonNull
    public final TextView tvSentenceKorea;
    @NonNull
    public final TextView tvSentenceOther1;
    @NonNull
    public final TextView tvSentenceOther2;
    @NonNull
    public final TextView tvSentenceOther3;
    @NonNull
    public final TextView tvSentenceOtherTxt;
    @NonNull
    public final TextView tvSentenceWord1;
    @NonNull
    public final TextView tvSentenceWord2;
    @NonNull
    public final TextView tvSentenceWordTxt;
    /**
     * Read by getTextSizeSpeakList; it stays null until the subclass's setter stores a value.
     */
    @Bindable
    protected FragmentSettingTextSizeSpeakListBinding mTextSizeSpeakList;

    /**
     * Parameters are ordered alphabetically by field name rather than by screen position, so a
     * subclass must match this order when it passes views from its slot array.
     */
    protected FragmentSettingTextSizeSpeakListBinding(Object _bindingComponent, View _root,
        int _localFieldCount, SeekBar sbSize, TextView tvSentenceDescription,
        TextView tvSentenceEnglish, TextView tvSentenceKorea, TextView tvSentenceOther1,
        TextView tvSentenceOther2, TextView tvSentenceOther3, TextView tvSentenceOtherTxt,
        TextView tvSentenceWord1, TextView tvSentenceWord2, TextView tvSentenceWordTxt) {
        // _localFieldCount tells the base class how many observed objects it may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.sbSize = sbSize;
        this.tvSentenceDescription = tvSentenceDescription;
        this.tvSentenceEnglish = tvSentenceEnglish;
        this.tvSentenceKorea = tvSentenceKorea;
        this.tvSentenceOther1 = tvSentenceOther1;
        this.tvSentenceOther2 = tvSentenceOther2;
        this.tvSentenceOther3 = tvSentenceOther3;
        this.tvSentenceOtherTxt = tvSentenceOtherTxt;
        this.tvSentenceWord1 = tvSentenceWord1;
        this.tvSentenceWord2 = tvSentenceWord2;
        this.tvSentenceWordTxt = tvSentenceWordTxt;
    }

    public abstract void setTextSizeSpeakList(@Nullable FragmentSettingTextSizeSpeakListBinding textSizeSpeakList);

    @Nullable
    public FragmentSettingTextSizeSpeakListBinding getTextSizeSpeakList() {
        return mTextSizeSpeakList;
    }

    @NonNull
    public static FragmentSettingTextSizeSpeakListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingTextSizeSpeakListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot decides whether the inflated view is added to root or root only supplies
        // layout parameters.
        return ViewDataBinding.<FragmentSettingTextSizeSpeakListBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_speak_list, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentSettingTextSizeSpeakListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSettingTextSizeSpeakListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root's layout parameters are not resolved and the caller
        // attaches the view itself.
        return ViewDataBinding.<FragmentSettingTextSizeSpeakListBinding>inflateInternal(inflater, R.layout.fragment_setting_text_size_speak_list, null, false, component);
    }
    public static FragmentSettingTextSizeSpeakListBinding bind(@NonNull View view) {
        // Delegates with the default component; the overload below casts the result to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSettingTextSizeSpeakListBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated fragment_setting_text_size_speak_list.
        return (FragmentSettingTextSizeSpeakListBinding)bind(component, view, R.layout.fragment_setting_text_size_speak_list);
    }
}
