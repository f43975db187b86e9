/*
 * Binds the activity_add_search layout to its views. A static table maps 23 view ids to slots 2 to
 * 24 and the include_loading layout takes slot 1. mapBindings fills a 25-slot array that the
 * private constructor casts into the parent's fields, keeping the root RelativeLayout from slot 0
 * separately. The loading binding is linked as a contained binding, so invalidation, pending
 * checks, the lifecycle owner and binding passes all reach it. A 64-bit dirty mask records
 * changes: field callbacks set bits, invalidateAll sets the full-refresh bit, and executeBindings
 * clears the mask before running the include.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class ActivityAddSearchBindingImpl extends ActivityAddSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 25 slots match the count given to mapBindings: root at 0, include at 1 and id views at 2
        // to 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The include sits under root slot 0, with its binding stored at slot 1 and built from the
        // include_loading layout.
        sIncludes.setIncludes(0, 
            new String[] {"include_loading"},
            new int[] {1},
            new int[] {com.obnevan.amgigorae.R.layout.include_loading});
        // Slot numbers must agree with the constructor's casts, e.g. et_word_search goes to slot
        // 13 and is read back as the EditText, rv_indicator to slot 10 as the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_title, 2);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_back, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_back, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_title, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_add_list, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_search_all, 7);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.fl_indicator, 8);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line, 9);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rv_indicator, 10);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_keyword, 11);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_search, 12);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.et_word_search, 13);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_none_search_word, 14);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_search_close, 15);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line_top, 16);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_add_my_word_info, 17);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.ll_search, 18);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.lv_add_search, 19);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_list_line, 20);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.lv_all_search, 21);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_none_search, 22);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_none_search_txt, 23);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_none_search, 24);
    }
    /**
     * Root view from slot 0, held so its tag can be cleared.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * mapBindings scans the root once and returns the 25-slot array that the private constructor
     * unpacks.
     */
    public ActivityAddSearchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivityAddSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, the include and addSearch, which
        // onFieldChange handles as ids 0 and 1; the argument order must follow the parent
        // constructor.
        super(bindingComponent, root, 2
            , (android.widget.EditText) bindings[13]
            , (android.widget.FrameLayout) bindings[8]
            , (com.obnevan.amgigorae.databinding.IncludeLoadingBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.ListView) bindings[19]
            , (android.widget.ListView) bindings[21]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Makes this binding the container of the included loading binding.
        setContainedBinding(this.includeLoading);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root tag once mapping is done; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included loading layout counts even when this mask is 0.
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setAddSearch((com.obnevan.amgigorae.databinding.ActivityAddSearchBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit is set and no rebind is requested.
     */
    public void setAddSearch(@Nullable com.obnevan.amgigorae.databinding.ActivityAddSearchBinding AddSearch) {
        this.mAddSearch = AddSearch;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included binding observes with the same lifecycle.
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the loading include and 1 is addSearch; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.obnevan.amgigorae.databinding.IncludeLoadingBinding) object, fieldId);
            case 1 :
                return onChangeAddSearch((com.obnevan.amgigorae.databinding.ActivityAddSearchBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.obnevan.amgigorae.databinding.IncludeLoadingBinding IncludeLoading, int fieldId) {
        // Field id 0 sets bit 0x1 and other ids return false; after invalidateAll, the mask 0x4
        // becomes 0x5.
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
    private boolean onChangeAddSearch(com.obnevan.amgigorae.databinding.ActivityAddSearchBinding AddSearch, int fieldId) {
        // Same pattern for addSearch with bit 0x2, so both changes after a full refresh give 0x7.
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

    @Override
    protected void executeBindings() {
        // Cleared first, so a change reported while the include runs leaves a fresh bit rather
        // than being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // None of this layout's own views have bound expressions, so running the include is the
        // only work in a pass.
        executeBindingsOn(includeLoading);
    }
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): addSearch
        flag 2 (0x4L): null
    flag mapping end*/
}
