/*
 * Declares the binding type for R.layout.activity_dialog_edit_group_password_confirm. It holds
 * final references to twelve views, four EditText fields among them, and a bindable slot typed as
 * this class, held in mDialogEditGroupPassword, whose setter the subclass supplies. The static
 * inflate overloads reach ViewDataBinding.inflateInternal and the bind overloads reach
 * ViewDataBinding.bind, each with that layout id. The forms without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public abstract class ActivityDialogEditGroupPasswordConfirmBinding extends ViewDataBinding {
    /**
     * Each of the four EditText fields refers to a distinct view; the subclass fills them from
     * slots 6 to 9 in order.
     */
    @NonNull
    public final EditText etPassword1;
    @NonNull
    public final EditText etPassword2;
    @NonNull
    public final EditText etPassword3;
    @NonNull
    public final EditText etPassword4;
    /**
     * The four RelativeLayout fields are filled from slots 3, 10, 5 and 1, which follows this
     * constructor's parameter order rather than slot order.
     */
    @NonNull
    public final RelativeLayout rlContent;
    @NonNull
    public final RelativeLayout rlOk;
    @NonNull
    public final RelativeLayout rlPw;
    @NonNull
    public final RelativeLayout rlTitle;
    @NonNull
    public final TextView tvCancel;
    @NonNull
    public final TextView tvOk;
    @NonNull
    public final TextView tvPasswordCheckTxt;
    @NonNull
    public final TextView tvTitle;
    /**
     * Read by getDialogEditGroupPassword and written only through the abstract setter, so it stays
     * null until that setter runs.
     */
    @Bindable
    protected ActivityDialogEditGroupPasswordConfirmBinding mDialogEditGroupPassword;

    protected ActivityDialogEditGroupPasswordConfirmBinding(Object _bindingComponent, View _root,
        int _localFieldCount, EditText etPassword1, EditText etPassword2, EditText etPassword3,
        EditText etPassword4, RelativeLayout rlContent, RelativeLayout rlOk, RelativeLayout rlPw,
        RelativeLayout rlTitle, TextView tvCancel, TextView tvOk, TextView tvPasswordCheckTxt,
        TextView tvTitle) {
        // The base constructor runs before any view field is set. The subclass passes a local
        // field count of 1.
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword1 = etPassword1;
        this.etPassword2 = etPassword2;
        this.etPassword3 = etPassword3;
        this.etPassword4 = etPassword4;
        this.rlContent = rlContent;
        this.rlOk = rlOk;
        this.rlPw = rlPw;
        this.rlTitle = rlTitle;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
        this.tvPasswordCheckTxt = tvPasswordCheckTxt;
        this.tvTitle = tvTitle;
    }

    /**
     * The subclass implementation stores the value without setting a dirty bit or requesting a
     * rebind.
     */
    public abstract void setDialogEditGroupPassword(@Nullable ActivityDialogEditGroupPasswordConfirmBinding DialogEditGroupPassword);

    @Nullable
    public ActivityDialogEditGroupPasswordConfirmBinding getDialogEditGroupPassword() {
        return mDialogEditGroupPassword;
    }

    @NonNull
    public static ActivityDialogEditGroupPasswordConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component; the deprecated overload below takes an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogEditGroupPasswordConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // provides layout parameters.
        return ViewDataBinding.<ActivityDialogEditGroupPasswordConfirmBinding>inflateInternal(inflater, R.layout.activity_dialog_edit_group_password_confirm, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityDialogEditGroupPasswordConfirmBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogEditGroupPasswordConfirmBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the caller has to add the returned root view to a hierarchy.
        return ViewDataBinding.<ActivityDialogEditGroupPasswordConfirmBinding>inflateInternal(inflater, R.layout.activity_dialog_edit_group_password_confirm, null, false, component);
    }
    @NonNull
    public static ActivityDialogEditGroupPasswordConfirmBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDialogEditGroupPasswordConfirmBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Binds an already inflated view under this layout id and casts the result to this class.
        return (ActivityDialogEditGroupPasswordConfirmBinding)bind(component, view, R.layout.activity_dialog_edit_group_password_confirm);
    }
}
