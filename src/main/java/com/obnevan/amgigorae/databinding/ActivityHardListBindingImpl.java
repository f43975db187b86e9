/*
 * Connects the hard-list screen's inflated view tree to the fields declared in
 * ActivityHardListBinding. Two static tables place 22 view ids and two included layouts into slots
 * of a 25-entry array. mapBindings fills that array from the root view, and the private
 * constructor casts each slot into a superclass field. A lock-guarded dirty-flag word records
 * pending work: the onChange handlers set bits, invalidateAll resets the word and asks for a
 * rebind, and executeBindings clears it before rebinding the title and empty includes. Lifecycle
 * owners and invalidation are passed down to both includes.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityHardListBindingImpl extends ActivityHardListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The include entries sit under slot 0, the root RelativeLayout: tag include_title fills
        // slot 1 and include_empty fills slot 2, each with its own layout resource.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {1, 2},
            new int[] {com.obnevan.amgigorae.R.layout.include_title,
                com.obnevan.amgigorae.R.layout.include_empty});
        // Maps each resource id to its array slot. The slots run from 3 to 24, so the size 25
        // given to mapBindings must stay larger than the highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_hard_level, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_rank, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_hard_info, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.lv_hard_info, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.abl_all, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_my_level, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_level_top, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_level, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_level, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_clear_word_txt, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_clear_word, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_next_level_count, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_view_word_count, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_rank, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_rank_percent, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_score, 18);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_word_count, 19);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.fl_list, 20);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line, 21);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tl_indicator, 22);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.pager, 23);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_add_hard, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityHardListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the root view with both static tables to build the bindings array, then hands that
        // array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityHardListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to the type of the superclass field, in the superclass constructor's
        // parameter order. For example, slot 7 (abl_all) becomes the AppBarLayout and slot 20
        // (fl_list) becomes the FrameLayout. The 3 is the count of local observable fields,
        // matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[20]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ListView) bindings[6]
            , (com.obnevan.amgigorae.libraryCustom.CustomViewPagerException) bindings[23]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.google.android.material.tabs.TabLayout) bindings[22]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            );
        // Registers both includes as children of this binding, so their rebind requests go through
        // it.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup on that view returns this
        // object.
        setRootTag(root);
        // The field initializer runs after super(...) returns and sets every flag bit. This call
        // replaces that value with 0x8 and queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Reads and writes of mDirtyFlags are made under this lock, so a change handler and
        // executeBindings cannot interleave their updates.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The included bindings keep their own flags, so each is invalidated separately before the
        // single rebind request.
        includeTitle.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own bits first, then the title include, then the empty include. It
        // returns false only when all three report nothing pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 51 is accepted. Any other id leaves state unchanged and returns false.
        if (51 == variableId) {
            setHardList((ActivityHardListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHardList(@Nullable ActivityHardListBinding HardList) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mHardList = HardList;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from local observable field 0, 1 or 2 to its handler. Any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 2 :
                return onChangeHardList((com.obnevan.amgigorae.databinding.ActivityHardListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        // Only fieldId 0 counts as a change. It ORs 0x1 into the flags, so 0x0 becomes 0x1 and
        // hasPendingBindings then returns true. Any other fieldId returns false and leaves the
        // flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        // Same rule as the empty include, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHardList(com.obnevan.amgigorae.databinding.ActivityHardListBinding HardList, int fieldId) {
        // Same rule, using bit 0x4 for the hardList variable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the includes are rebound, so a change that arrives during
        // their rebind sets a fresh bit instead of being wiped. No view owned directly by this
        // binding receives a value here.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): hardList
        flag 3 (0x8L): null
    flag mapping end*/
}
