/*
 * Binds the special-product-detail layout. A static table tells the base class which slot each
 * view and included layout lands in, and the constructor hands those slots to the parent class and
 * attaches three included bindings. Dirty-flag bits record what changed; a rebind clears them and
 * runs the included bindings in turn, and this class binds no expressions of its own.
 * invalidateAll, hasPendingBindings and setLifecycleOwner each forward to the same three included
 * bindings so they stay in step with this one.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class ActivitySpecialProductDetailBindingImpl extends ActivitySpecialProductDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots, numbered 0 to 12, one per mapped view or included binding; the same
        // count is passed to mapBindings in the public constructor, and the two must agree.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The layout at slot 1 includes include_empty, whose binding lands in slot 5; the layout
        // at slot 2 includes include_title in slot 3 and include_product in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"include_empty"},
            new int[] {5},
            new int[] {R.layout.include_empty});
        sIncludes.setIncludes(2, 
            new String[] {"include_title", "include_product"},
            new int[] {3, 4},
            new int[] {R.layout.include_title,
                R.layout.include_product});
        // Views found by resource id take slots 6 to 12; slots 0 to 2 are the containers kept
        // below as mboundView0 to mboundView2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.abl_all, 6);
        sViewsWithIds.put(R.id.iv_empty, 7);
        sViewsWithIds.put(R.id.fl_list, 8);
        sViewsWithIds.put(R.id.iv_line, 9);
        sViewsWithIds.put(R.id.tl_indicator, 10);
        sViewsWithIds.put(R.id.pager, 11);
        sViewsWithIds.put(R.id.tv_purchase, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    // values
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the view tree under root and fills the 13-slot array that the private
     * constructor unpacks.
     */
    public ActivitySpecialProductDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialProductDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed local fields, matching cases 0 to 3 in onFieldChange;
        // each cast relies on the slot table above, e.g. the TabLayout comes from slot 10 because
        // R.id.tl_indicator was put at 10.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[8]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[5]
            , (com.obnevan.amgigorae.databinding.IncludeProductBinding) bindings[4]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            );
        // Attaches each included binding to this one; this has to follow super, which is what
        // assigns the include fields.
        this.setContainedBinding(this.includeEmpty);
        this.setContainedBinding(this.includeProduct);
        this.setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Sets the catch-all dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: only 0x10, flag 4 in the mapping at the end, is left
                // set, replacing the all-ones start value.
                mDirtyFlags = 0x10L;
        }
        includeTitle.invalidateAll();
        includeProduct.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * Checks its own flags first, then each include in turn, stopping at the first true; once
     * executeBindings has zeroed the flags, the answer rests on the three includes alone.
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
        if (includeProduct.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 127 is accepted; any other id returns false so the caller learns the
     * variable is not part of this layout. A value of another type under id 127 fails the cast
     * with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (127 == variableId) {
            setSpecialProductDetail((com.obnevan.amgigorae.databinding.ActivitySpecialProductDetailBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpecialProductDetail(@Nullable com.obnevan.amgigorae.databinding.ActivitySpecialProductDetailBinding SpecialProductDetail) {
        mSpecialProductDetail = SpecialProductDetail;
    }

    /**
     * Pushes the same owner down to each included binding so all four follow one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeProduct.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * localFieldId picks which observed object changed, 0 to 3, and each handler ORs in that
     * object's bit; e.g. a change on includeProduct (id 1) adds 0x2. An unknown id returns false
     * and no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpecialProductDetail((com.obnevan.amgigorae.databinding.ActivitySpecialProductDetailBinding) object, fieldId);
            case 1 :
                return onChangeIncludeProduct((com.obnevan.amgigorae.databinding.IncludeProductBinding) object, fieldId);
            case 2 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 3 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 on the observed object sets the bit; any other field id returns false and
     * leaves the flags as they were. The three handlers below follow the same rule with bits 0x2,
     * 0x4 and 0x8.
     */
    private boolean onChangeSpecialProductDetail(com.obnevan.amgigorae.databinding.ActivitySpecialProductDetailBinding SpecialProductDetail, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeProduct(com.obnevan.amgigorae.databinding.IncludeProductBinding IncludeProduct, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Flags are zeroed under the lock before the includes run, so a change arriving while they
     * execute sets a fresh bit instead of being wiped.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeProduct);
        executeBindingsOn(includeEmpty);
    }
    /* flag mapping
        flag 0 (0x1L): specialProductDetail
        flag 1 (0x2L): includeProduct
        flag 2 (0x4L): includeEmpty
        flag 3 (0x8L): includeTitle
        flag 4 (0x10L): null
    flag mapping end*/
}
