/*
 * Exposes the views of the activity_add_excel layout as typed public fields. These are an email
 * EditText, the included title binding, several image, text and container views, and one layout
 * variable kept in mAddExcel. Static inflate methods build a tree from that layout, and bind
 * methods wrap an existing one. Both go through ViewDataBinding, which returns the concrete
 * subclass that fills these fields and implements setAddExcel.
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

/**
 * Only the included title has its own binding object. Every other field is a plain view reference.
 */
public abstract class ActivityAddExcelBinding extends ViewDataBinding {
    /**
     * The input view of the layout. Its text is read and written directly, since this class has no
     * two-way binding.
     */
    @NonNull
    public final EditText etEmail;

    @NonNull
    public final IncludeTitleBinding includeTitle;

    @NonNull
    public final ImageView ivBottomLine;

    @NonNull
    public final ImageView ivExcelEmailSend;

    @NonNull
    public final ImageView ivExcelFormatDown;

    @NonNull
    public final ImageView ivLine1;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final RelativeLayout rlBottom;

    @NonNull
    public final RelativeLayout rlEmailDown;

    @NonNull
    public final RelativeLayout rlInfo;

    @NonNull
    public final RelativeLayout rlLocation;

    @NonNull
    public final RelativeLayout rlMobileDown;

    @NonNull
    public final RelativeLayout rlOk;

    @NonNull
    public final TextView tvExcelMethod2;

    @NonNull
    public final TextView tvExcelMethod21;

    @NonNull
    public final TextView tvExcelMethod3;

    @NonNull
    public final TextView tvExcelOk;

    @NonNull
    public final TextView tvLocationTxt;

    /**
     * Value of the addExcel layout variable, typed as this binding class itself. getAddExcel
     * returns it unchanged, so it is null until setAddExcel stores one.
     */
    @Bindable
    protected ActivityAddExcelBinding mAddExcel;

    /**
     * Eighteen views arrive in field order. Several share a type (five RelativeLayouts, five
     * TextViews, four ImageViews), so swapping two of them would still compile but wire the wrong
     * view to a field.
     */
    protected ActivityAddExcelBinding(Object _bindingComponent, View _root, int _localFieldCount,
        EditText etEmail, IncludeTitleBinding includeTitle, ImageView ivBottomLine, ImageView ivExcelEmailSend,
        ImageView ivExcelFormatDown, ImageView ivLine1, LinearLayout llInfo, RelativeLayout rlBottom,
        RelativeLayout rlEmailDown, RelativeLayout rlInfo, RelativeLayout rlLocation, RelativeLayout rlMobileDown,
        RelativeLayout rlOk, TextView tvExcelMethod2, TextView tvExcelMethod21, TextView tvExcelMethod3,
        TextView tvExcelOk, TextView tvLocationTxt) {
        // _localFieldCount is handed to ViewDataBinding to size its table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.etEmail = etEmail;
        this.includeTitle = includeTitle;
        this.ivBottomLine = ivBottomLine;
        this.ivExcelEmailSend = ivExcelEmailSend;
        this.ivExcelFormatDown = ivExcelFormatDown;
        this.ivLine1 = ivLine1;
        this.llInfo = llInfo;
        this.rlBottom = rlBottom;
        this.rlEmailDown = rlEmailDown;
        this.rlInfo = rlInfo;
        this.rlLocation = rlLocation;
        this.rlMobileDown = rlMobileDown;
        this.rlOk = rlOk;
        this.tvExcelMethod2 = tvExcelMethod2;
        this.tvExcelMethod21 = tvExcelMethod21;
        this.tvExcelMethod3 = tvExcelMethod3;
        this.tvExcelOk = tvExcelOk;
        this.tvLocationTxt = tvLocationTxt;
    }

    public abstract void setAddExcel(@Nullable ActivityAddExcelBinding addExcel);

    @Nullable
    public ActivityAddExcelBinding getAddExcel() {
        return mAddExcel;
    }

    @NonNull
    public static ActivityAddExcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one has been
        // registered.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityAddExcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Every inflate overload ends here with the activity_add_excel layout id. attachToRoot
        // decides whether the tree is added to root.
        return ViewDataBinding.<ActivityAddExcelBinding>inflateInternal(inflater, R.layout.activity_add_excel, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityAddExcelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @NonNull
    @Deprecated
    public static ActivityAddExcelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so layout attributes on the root tag are dropped and the
        // caller must add the view itself.
        return ViewDataBinding.<ActivityAddExcelBinding>inflateInternal(inflater, R.layout.activity_add_excel, null, false, component);
    }

    public static ActivityAddExcelBinding bind(@NonNull View view) {
        // The same pattern as inflate: the default component is passed through to the two-argument
        // overload.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static ActivityAddExcelBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the binding that ViewDataBinding's static bind returns for activity_add_excel. The
        // view must have been inflated from that layout for the cast to succeed.
        return (ActivityAddExcelBinding)bind(component, view, R.layout.activity_add_excel);
    }
}
