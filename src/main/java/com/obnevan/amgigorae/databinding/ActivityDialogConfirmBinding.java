/*
 * Declares the confirm dialog's binding type. It holds final references to five views of
 * R.layout.activity_dialog_confirm and a bindable slot typed as this class, and leaves the slot's
 * setter to the subclass. Every static inflate overload ends in ViewDataBinding.inflateInternal
 * with that layout id, and every bind overload ends in ViewDataBinding.bind with it. The overloads
 * without a component pass DataBindingUtil's default component.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityDialogConfirmBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout rlOk;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvTitle;
    /**
     * Read by getDialogConfirm and written only through the abstract setter, so it stays null
     * until setDialogConfirm is called.
     */
    @Bindable
    protected ActivityDialogConfirmBinding mDialogConfirm;

    protected ActivityDialogConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rlOk, RelativeLayout rlTitle, TextView tvContent, TextView tvOk,
        TextView tvTitle) {
        // The base constructor runs before any view field is assigned. _localFieldCount sizes the
        // table of observed fields, and the subclass passes 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.rlOk = rlOk;
        this.rlTitle = rlTitle;
        this.tvContent = tvContent;
        this.tvOk = tvOk;
        this.tvTitle = tvTitle;
    }

    public abstract void setDialogConfirm(@Nullable ActivityDialogConfirmBinding DialogConfirm);

    @Nullable
    public ActivityDialogConfirmBinding getDialogConfirm() {
        return mDialogConfirm;
    }

    @NonNull
    public static ActivityDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, root only supplies layout parameters and the inflated view is
        // not added to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityDialogConfirmBinding>inflateInternal(inflater, R.layout.activity_dialog_confirm, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDialogConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller has to add the returned
        // root view to a hierarchy.
        return ViewDataBinding.<ActivityDialogConfirmBinding>inflateInternal(inflater, R.layout.activity_dialog_confirm, null, false, component);
    }
    @NonNull
    public static ActivityDialogConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogConfirmBinding bind(@NonNull View view, @Nullable Object component) {
        // Asks the library to bind an already inflated view under this layout id and casts the
        // result to this class.
        return (ActivityDialogConfirmBinding)bind(component, view, R.layout.activity_dialog_confirm);
    }
}
