/*
 * Binds the include_my_review layout to the fields of IncludeMyReviewBinding without any variables
 * or expressions. A static table maps each view id to a slot. mapBindings fills an 18-slot array
 * from the view tree, and the private constructor passes those slots by position to the
 * superclass. One long, mDirtyFlags, records whether a rebind is pending: invalidateAll sets it
 * and schedules a rebind, hasPendingBindings reads it, and executeBindings clears it, each under
 * the instance lock.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class IncludeMyReviewBindingImpl extends IncludeMyReviewBinding {

    /**
     * This layout includes no nested layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 17 index the array that mapBindings returns, and slot 0 is kept for
        // the root. Changing a number here means changing the matching index read in the private
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_my_review_edit, 1);
        sViewsWithIds.put(R.id.tv_review_edit, 2);
        sViewsWithIds.put(R.id.iv_line_my, 3);
        sViewsWithIds.put(R.id.tv_review_delete, 4);
        sViewsWithIds.put(R.id.rl_my_review_content, 5);
        sViewsWithIds.put(R.id.iv_my_profile, 6);
        sViewsWithIds.put(R.id.tv_title_my, 7);
        sViewsWithIds.put(R.id.rl_my_review_1, 8);
        sViewsWithIds.put(R.id.ll_point_my, 9);
        sViewsWithIds.put(R.id.iv_my_point_1, 10);
        sViewsWithIds.put(R.id.iv_my_point_2, 11);
        sViewsWithIds.put(R.id.iv_my_point_3, 12);
        sViewsWithIds.put(R.id.iv_my_point_4, 13);
        sViewsWithIds.put(R.id.iv_my_point_5, 14);
        sViewsWithIds.put(R.id.tv_name_my, 15);
        sViewsWithIds.put(R.id.tv_created_at_my, 16);
        sViewsWithIds.put(R.id.tv_content_my, 17);
    }

    public IncludeMyReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the 17 id slots plus the root slot. A smaller count would leave the higher indices
        // outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private IncludeMyReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: iv_line_my is mapped to slot 3, so bindings[3] becomes ivLineMy, the first view
        // parameter, and bindings[0], the root, becomes rlMyReview. The leading 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the layout tag that mapBindings used to recognise the root.
        this.rlMyReview.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // instance.
        setRootTag(root);
        // Runs after the field initializers, so mDirtyFlags drops from all bits set to 0x1 and the
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is used because there are no variables; any nonzero value means a
                // rebind is pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until executeBindings runs, because the constructor
            // calls invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The binding has no variables, so any id is ignored and true is still returned.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag. There is no expression to evaluate, so views keep whatever
            // values other code sets on them directly.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
