/*
 * Exposes fourteen views of list_product_question as public final fields: one ImageView, three
 * RelativeLayouts and ten TextViews. Static factories either inflate that layout or wrap an
 * existing root. All overloads route to ViewDataBinding.inflateInternal or bind with
 * R.layout.list_product_question, and the ones without a component use DataBindingUtil's default.
 * ListProductQuestionBindingImpl locates the views by slot and passes them to the protected
 * constructor in parameter order.
 */
package com.obnevan.amgigorae.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

/**
 * Holds the views of list_product_question, one product question with its answer.
 */
public abstract class ListProductQuestionBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivSecret;
    @NonNull
    public final RelativeLayout rlAll;
    @NonNull
    public final RelativeLayout rlAnswer;
    @NonNull
    public final RelativeLayout rlProductName;
    @NonNull
    public final TextView tvAnswer;
    @NonNull
    public final TextView tvAnswerAt;
    @NonNull
    public final TextView tvAnswerName;
    @NonNull
    public final TextView tvContent;
    @NonNull
    public final TextView tvCreatedAt;
    @NonNull
    public final TextView tvDevice;
    @NonNull
    public final TextView tvMore;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvProductName;
    @NonNull
    public final TextView tvViewProduct;

    /**
     * The arguments are positional and many share the TextView type, so a swapped argument still
     * compiles but wires the wrong view. ListProductQuestionBindingImpl passes them in this order.
     */
    protected ListProductQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView ivSecret, RelativeLayout rlAll, RelativeLayout rlAnswer,
        RelativeLayout rlProductName, TextView tvAnswer, TextView tvAnswerAt, TextView tvAnswerName,
        TextView tvContent, TextView tvCreatedAt, TextView tvDevice, TextView tvMore,
        TextView tvName, TextView tvProductName, TextView tvViewProduct) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivSecret = ivSecret;
        this.rlAll = rlAll;
        this.rlAnswer = rlAnswer;
        this.rlProductName = rlProductName;
        this.tvAnswer = tvAnswer;
        this.tvAnswerAt = tvAnswerAt;
        this.tvAnswerName = tvAnswerName;
        this.tvContent = tvContent;
        this.tvCreatedAt = tvCreatedAt;
        this.tvDevice = tvDevice;
        this.tvMore = tvMore;
        this.tvName = tvName;
        this.tvProductName = tvProductName;
        this.tvViewProduct = tvViewProduct;
    }

    /**
     * attachToRoot true adds the item to root; false lets root supply only layout parameters, as a
     * list adapter needs.
     */
    @NonNull
    public static ListProductQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * component goes straight to inflateInternal and may be null.
     */
    @NonNull
    @Deprecated
    public static ListProductQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ListProductQuestionBinding>inflateInternal(inflater, R.layout.list_product_question, root, attachToRoot, component);
    }
    /**
     * No parent is given, so the root element's layout_ attributes produce no LayoutParams.
     */
    @NonNull
    public static ListProductQuestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ListProductQuestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ListProductQuestionBinding>inflateInternal(inflater, R.layout.list_product_question, null, false, component);
    }
    /**
     * Use this on a view already inflated from list_product_question; the default component is
     * applied.
     */
    public static ListProductQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ListProductQuestionBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated list_product_question.
        return (ListProductQuestionBinding)bind(component, view, R.layout.list_product_question);
    }
}
