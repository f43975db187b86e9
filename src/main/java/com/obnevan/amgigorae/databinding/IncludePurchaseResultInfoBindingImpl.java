/*
 * Binds the 46 views of a layout that has no data variables to the parent's typed fields. These
 * are a root container, fourteen rows that each hold a container with a name text and a content
 * text, plus a copy text in rows 10 and 13 and an info image in row 13. The public constructor
 * collects the views through mapBindings and the static id table. The private one casts them into
 * the parent's fields, clears the root's tag, records this binding on the root and marks it dirty.
 * The only state is a dirty-flag word read and written under this object's lock.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class IncludePurchaseResultInfoBindingImpl extends IncludePurchaseResultInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives every view id a fixed slot in the bindings array: the 45 ids take slots 1 to 45,
        // and slot 0 is left for the root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_info_content_1, 1);
        sViewsWithIds.put(R.id.tv_content_1_name, 2);
        sViewsWithIds.put(R.id.tv_content_1_content, 3);
        sViewsWithIds.put(R.id.rl_info_content_2, 4);
        sViewsWithIds.put(R.id.tv_content_2_name, 5);
        sViewsWithIds.put(R.id.tv_content_2_content, 6);
        sViewsWithIds.put(R.id.rl_info_content_3, 7);
        sViewsWithIds.put(R.id.tv_content_3_name, 8);
        sViewsWithIds.put(R.id.tv_content_3_content, 9);
        sViewsWithIds.put(R.id.rl_info_content_4, 10);
        sViewsWithIds.put(R.id.tv_content_4_name, 11);
        sViewsWithIds.put(R.id.tv_content_4_content, 12);
        sViewsWithIds.put(R.id.rl_info_content_5, 13);
        sViewsWithIds.put(R.id.tv_content_5_name, 14);
        sViewsWithIds.put(R.id.tv_content_5_content, 15);
        sViewsWithIds.put(R.id.rl_info_content_6, 16);
        sViewsWithIds.put(R.id.tv_content_6_name, 17);
        sViewsWithIds.put(R.id.tv_content_6_content, 18);
        sViewsWithIds.put(R.id.rl_info_content_7, 19);
        sViewsWithIds.put(R.id.tv_content_7_name, 20);
        sViewsWithIds.put(R.id.tv_content_7_content, 21);
        sViewsWithIds.put(R.id.rl_info_content_8, 22);
        sViewsWithIds.put(R.id.tv_content_8_name, 23);
        sViewsWithIds.put(R.id.tv_content_8_content, 24);
        sViewsWithIds.put(R.id.rl_info_content_9, 25);
        sViewsWithIds.put(R.id.tv_content_9_name, 26);
        sViewsWithIds.put(R.id.tv_content_9_content, 27);
        sViewsWithIds.put(R.id.rl_info_content_10, 28);
        sViewsWithIds.put(R.id.tv_content_10_name, 29);
        sViewsWithIds.put(R.id.tv_content_10_content, 30);
        sViewsWithIds.put(R.id.tv_content_10_copy, 31);
        sViewsWithIds.put(R.id.rl_info_content_11, 32);
        sViewsWithIds.put(R.id.tv_content_11_name, 33);
        sViewsWithIds.put(R.id.tv_content_11_content, 34);
        sViewsWithIds.put(R.id.rl_info_content_12, 35);
        sViewsWithIds.put(R.id.tv_content_12_name, 36);
        sViewsWithIds.put(R.id.tv_content_12_content, 37);
        sViewsWithIds.put(R.id.rl_info_content_13, 38);
        sViewsWithIds.put(R.id.tv_content_13_name, 39);
        sViewsWithIds.put(R.id.tv_content_13_content, 40);
        sViewsWithIds.put(R.id.iv_content_13_info, 41);
        sViewsWithIds.put(R.id.tv_content_13_copy, 42);
        sViewsWithIds.put(R.id.rl_info_content_14, 43);
        sViewsWithIds.put(R.id.tv_content_14_name, 44);
        sViewsWithIds.put(R.id.tv_content_14_content, 45);
    }

    public IncludePurchaseResultInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 46 is the array size, one more than the highest slot in the id table. An id that is
        // absent from the inflated layout leaves its slot null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private IncludePurchaseResultInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor takes the views in its own parameter order, not slot order, so
        // each argument picks its slot by index. For example, the first is the row-13 info image
        // from slot 41, and the next two are the root from slot 0 and row 1's container from slot
        // 1. Changing the table or these indexes without the other hands views to the wrong fields
        // or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[41]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[38]
            , (android.widget.RelativeLayout) bindings[43]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            );
        this.rlInfoContent.setTag(null);
        // Stores this binding on the root view so the library can return it later for the same
        // view.
        setRootTag(root);
        // Runs last, after every field is set, so the first scheduled rebind sees a complete
        // binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only flag this binding uses. Setting it replaces the all-ones start
                // value, and it stays set until executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value counts as pending: true right after construction or invalidateAll,
            // and false once executeBindings has cleared the word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // No variables are declared for this layout, so nothing is stored and every id reports
            // true.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate or write to the views. Clearing the flags under the
            // lock is what makes hasPendingBindings return false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
