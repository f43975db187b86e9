/*
 * Binds the deck review screen. It maps the inflated view tree into eight slots and hands four
 * included-layout bindings and three id-tagged views to the abstract parent. Invalidation,
 * pending-binding checks, the lifecycle owner and binding execution are all forwarded to those
 * four child bindings. A long of dirty flags, read and written under synchronized(this), records
 * which of five observed fields changed or whether everything must be rebound. executeBindings
 * clears the flags and rebinds the children without setting anything on this layout's own views.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityDeckReviewBindingImpl extends ActivityDeckReviewBinding  {

    /**
     * Slot 0, the root LinearLayout, contains four includes. The tag, slot and layout arrays are
     * parallel, so include_title goes to slot 1, include_review_write to 2, include_my_review to 3
     * and include_review_result to 4. The 8 is the total slot count and must agree with the count
     * passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_review_write", "include_my_review", "include_review_result"},
            new int[] {1, 2, 3, 4},
            new int[] {com.obnevan.amgigorae.R.layout.include_title, com.obnevan.amgigorae.R.layout.include_review_write, com.obnevan.amgigorae.R.layout.include_my_review, com.obnevan.amgigorae.R.layout.include_review_result});
        // Views found by resource id take slots 5 to 7, after the include slots. The constructor
        // casts these slots to ImageView, TextView and ListView, so changing a view's type in the
        // layout needs the matching cast changed too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_empty_review, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.lv_review, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityDeckReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an 8-entry Object array indexed by the slot numbers
        // above, which the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityDeckReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the count of observed local fields, matching flag bits 0x1 to 0x10 and the five
        // cases in onFieldChange. The casts follow the parent constructor's parameter order, not
        // slot order, so bindings[3] (my review) is passed first.
        super(bindingComponent, root, 5
            , (com.obnevan.amgigorae.databinding.IncludeMyReviewBinding) bindings[3]
            , (com.obnevan.amgigorae.databinding.IncludeReviewResultBinding) bindings[4]
            , (com.obnevan.amgigorae.databinding.IncludeReviewWriteBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ListView) bindings[7]
            , (android.widget.TextView) bindings[6]
            );
        // Makes this binding the container of each included binding, so the base class routes the
        // children's rebind requests through this one.
        setContainedBinding(this.includeMyReview);
        setContainedBinding(this.includeReviewResult);
        setContainedBinding(this.includeReviewWrite);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag and then stores this binding on the root view with setRootTag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer has set every flag bit. It narrows the flags to the
        // single invalidate-all bit and schedules the first binding pass.
        invalidateAll();
    }

    /**
     * Assigns 0x20 rather than OR-ing it in, so any pending field bits are replaced. Each child is
     * invalidated before requestRebind schedules the pass that reaches them through
     * executeBindingsOn.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includeTitle.invalidateAll();
        includeReviewWrite.invalidateAll();
        includeMyReview.invalidateAll();
        includeReviewResult.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true when any own flag bit is set or any of the four children reports pending work.
     * Only the flag read is inside the lock; the children are queried outside it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeReviewWrite.hasPendingBindings()) {
            return true;
        }
        if (includeMyReview.hasPendingBindings()) {
            return true;
        }
        if (includeReviewResult.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 15 is accepted; its value is cast and passed to setDeckReview. Any other id
     * returns false and stores nothing, and a value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setDeckReview((com.obnevan.amgigorae.databinding.ActivityDeckReviewBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; it sets no dirty bit and calls no requestRebind.
     */
    @Override
    public void setDeckReview(@Nullable com.obnevan.amgigorae.databinding.ActivityDeckReviewBinding DeckReview) {
        mDeckReview = DeckReview;
    }

    /**
     * Hands the same owner to all four included bindings after the base class takes it, so each
     * child observes under the same owner as this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeReviewWrite.setLifecycleOwner(lifecycleOwner);
        includeMyReview.setLifecycleOwner(lifecycleOwner);
        includeReviewResult.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field ids 0 to 4 map to the dirty bits listed in the flag mapping, and an unknown id
     * returns false. Each handler sets its bit only when fieldId is 0. For example, local field 3
     * with fieldId 0 sets 0x8 and returns true.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeReviewWrite((com.obnevan.amgigorae.databinding.IncludeReviewWriteBinding) object, fieldId);
            case 1 :
                return onChangeDeckReview((com.obnevan.amgigorae.databinding.ActivityDeckReviewBinding) object, fieldId);
            case 2 :
                return onChangeIncludeReviewResult((com.obnevan.amgigorae.databinding.IncludeReviewResultBinding) object, fieldId);
            case 3 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 4 :
                return onChangeIncludeMyReview((com.obnevan.amgigorae.databinding.IncludeMyReviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeReviewWrite(com.obnevan.amgigorae.databinding.IncludeReviewWriteBinding IncludeReviewWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDeckReview(com.obnevan.amgigorae.databinding.ActivityDeckReviewBinding DeckReview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeReviewResult(com.obnevan.amgigorae.databinding.IncludeReviewResultBinding IncludeReviewResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMyReview(com.obnevan.amgigorae.databinding.IncludeMyReviewBinding IncludeMyReview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are zeroed first, under the lock, so a change that arrives during the pass marks the
     * binding dirty again. The children are then rebound in the same order invalidateAll used.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeReviewWrite);
        executeBindingsOn(includeMyReview);
        executeBindingsOn(includeReviewResult);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeReviewWrite
        flag 1 (0x2L): DeckReview
        flag 2 (0x4L): includeReviewResult
        flag 3 (0x8L): includeTitle
        flag 4 (0x10L): includeMyReview
        flag 5 (0x20L): invalidate all
    flag mapping end*/
}
