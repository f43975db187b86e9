/*
 * Declares the typed handle for the push quiz settings layout. It holds a GridView, an included
 * title binding, two SwitchCompat toggles, and the RelativeLayouts, ImageView and TextViews around
 * them, plus a bindable self-typed reference set through the abstract setPushQuizSetting. The
 * constructor stores each view the subclass passes, and nothing else writes these final fields.
 * The static inflate and bind overloads lead to R.layout.activity_push_quiz_setting, and those
 * without a component argument fill in DataBindingUtil's default.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityPushQuizSettingBinding extends ViewDataBinding {
    @Bindable
    protected ActivityPushQuizSettingBinding mPushQuizSetting;
    public final GridView gvRepeat;
    /**
     * Held as a binding for the included title layout, so its views are reached through this
     * field's own members rather than directly.
     */
    public final IncludeTitleBinding includeTitle;
    public final ImageView ivPushQuizInfo;
    public final RelativeLayout rlPushQuiz;
    public final RelativeLayout rlPushQuizDetail;
    public final RelativeLayout rlPushQuizName;
    public final RelativeLayout rlPushQuizNoSound;
    public final SwitchCompat scPushQuizNoSoundOnOff;
    public final SwitchCompat scPushQuizOnOff;
    public final TextView tvPushQuizDescription;
    public final TextView tvPushQuizDescription1;
    public final TextView tvPushQuizName;
    public final TextView tvPushQuizNoSound;

    /**
     * The subclass must pass views in this parameter order. A view given at the wrong position of
     * the same type would be stored under the wrong field with no error, for example swapping the
     * two SwitchCompat arguments.
     */
    protected ActivityPushQuizSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GridView gvRepeat, IncludeTitleBinding includeTitle, ImageView ivPushQuizInfo, RelativeLayout rlPushQuiz,
            RelativeLayout rlPushQuizDetail, RelativeLayout rlPushQuizName, RelativeLayout rlPushQuizNoSound,
            SwitchCompat scPushQuizNoSoundOnOff, SwitchCompat scPushQuizOnOff, TextView tvPushQuizDescription,
            TextView tvPushQuizDescription1, TextView tvPushQuizName, TextView tvPushQuizNoSound) {
        super(_bindingComponent, _root, _localFieldCount);
        this.gvRepeat = gvRepeat;
        this.includeTitle = includeTitle;
        this.ivPushQuizInfo = ivPushQuizInfo;
        this.rlPushQuiz = rlPushQuiz;
        this.rlPushQuizDetail = rlPushQuizDetail;
        this.rlPushQuizName = rlPushQuizName;
        this.rlPushQuizNoSound = rlPushQuizNoSound;
        this.scPushQuizNoSoundOnOff = scPushQuizNoSoundOnOff;
        this.scPushQuizOnOff = scPushQuizOnOff;
        this.tvPushQuizDescription = tvPushQuizDescription;
        this.tvPushQuizDescription1 = tvPushQuizDescription1;
        this.tvPushQuizName = tvPushQuizName;
        this.tvPushQuizNoSound = tvPushQuizNoSound;
    }

    public ActivityPushQuizSettingBinding getPushQuizSetting() {
        return mPushQuizSetting;
    }

    /**
     * Passes DataBindingUtil's default component. With attachToRoot true, the inflated root is
     * added to root.
     */
    public static ActivityPushQuizSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPushQuizSettingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        return (ActivityPushQuizSettingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_push_quiz_setting, root, attachToRoot, component);
    }

    /**
     * Uses no parent, so the returned root is detached until the caller adds it somewhere.
     */
    public static ActivityPushQuizSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPushQuizSettingBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityPushQuizSettingBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.activity_push_quiz_setting, null, false, component);
    }

    public static ActivityPushQuizSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityPushQuizSettingBinding bind(View view, Object component) {
        // The layout id selects which binding class bind creates for the view, and the result is
        // then cast to this type.
        return (ActivityPushQuizSettingBinding) bind(component, view, R.layout.activity_push_quiz_setting);
    }

    public abstract void setPushQuizSetting(ActivityPushQuizSettingBinding pushQuizSetting);
}
