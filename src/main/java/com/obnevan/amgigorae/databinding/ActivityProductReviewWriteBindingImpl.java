/*
 * Binds the product review writing layout, which embeds three included layouts, and drives their
 * rebinds together with its own. The static tables put the three includes at slots 1 to 3 under
 * the root and the two TextViews at slots 4 and 5. The constructor casts the six slots, links each
 * include as a contained binding and invalidates everything. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings reach the three includes as well as this binding's own
 * mDirtyFlags.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obnevan.amgigorae.R;

public class ActivityProductReviewWriteBindingImpl extends ActivityProductReviewWriteBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 6 matches the six binding slots. setIncludes at index 0 attaches the three
        // layouts to the root view, and each name, slot and layout id line up by position across
        // the three arrays.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_review_write", "include_my_review"},
            new int[] {1, 2, 3},
            new int[] {R.layout.include_title, R.layout.include_review_write, R.layout.include_my_review});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_product_name, 4);
        sViewsWithIds.put(R.id.tv_product_review_info, 5);
    }
    private final RelativeLayout mboundView0;

    public ActivityProductReviewWriteBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityProductReviewWriteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, one for each case from 0 to 3 in
        // onFieldChange.
        super(bindingComponent, root, 4
            , (IncludeMyReviewBinding) bindings[3]
            , (IncludeReviewWriteBinding) bindings[2]
            , (IncludeTitleBinding) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        // Makes each include forward its rebind requests to this binding instead of scheduling its
        // own.
        setContainedBinding(this.includeMyReview);
        setContainedBinding(this.includeReviewWrite);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x10, which drops the all-ones initial value. It then invalidates
                // each include so all of them rebind in the same pass.
                mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        includeReviewWrite.invalidateAll();
        includeMyReview.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own flags are checked first. The includes are asked only when those flags
        // are clear, and the first include with pending work ends the search.
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeReviewWrite.hasPendingBindings()) {
            return true;
        }
        if (includeMyReview.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            if (77 == variableId) {
                setProductReviewWrite((ActivityProductReviewWriteBinding) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setProductReviewWrite(ActivityProductReviewWriteBinding ProductReviewWrite) {
        mProductReviewWrite = ProductReviewWrite;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included layouts observe data with the same lifecycle
        // as this screen.
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeReviewWrite.setLifecycleOwner(lifecycleOwner);
        includeMyReview.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field maps to one dirty bit: 0 to 0x1, 1 to 0x2, 2 to 0x4 and 3 to 0x8. After
        // construction, changes to the outer variable and the title include give 0x10 | 0x1 | 0x4
        // = 0x15.
        switch (localFieldId) {
            case 0 :
                return onChangeProductReviewWrite((ActivityProductReviewWriteBinding) object, fieldId);
            case 1 :
                return onChangeIncludeReviewWrite((IncludeReviewWriteBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((IncludeTitleBinding) object, fieldId);
            case 3 :
                return onChangeIncludeMyReview((IncludeMyReviewBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProductReviewWrite(ActivityProductReviewWriteBinding ProductReviewWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeReviewWrite(IncludeReviewWriteBinding IncludeReviewWrite, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeMyReview(IncludeMyReviewBinding IncludeMyReview, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change raised while they execute
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeReviewWrite);
        executeBindingsOn(includeMyReview);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ProductReviewWrite
        flag 1 (0x2L): includeReviewWrite
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): includeMyReview
        flag 4 (0x10L): null
    flag mapping end*/
}
