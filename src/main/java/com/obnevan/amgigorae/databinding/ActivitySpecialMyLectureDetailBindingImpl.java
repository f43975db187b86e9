/*
 * Implements the lecture-detail binding: construction maps the inflated hierarchy into a 25-slot
 * array, hands the slots to the parent constructor and registers the four included bindings as
 * children. Change tracking uses mDirtyFlags, a bit set guarded by this object's lock.
 * onFieldChange sets one bit per observed object, and invalidateAll sets the catch-all bit and
 * calls requestRebind, which schedules executeBindings. executeBindings clears the bits and runs
 * the children's bindings. hasPendingBindings and setLifecycleOwner also reach all four children,
 * so work on this binding covers the included layouts too.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class ActivitySpecialMyLectureDetailBindingImpl extends ActivitySpecialMyLectureDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 0 to 2 hold the root and two layouts found by tag, slots 3 to 6 hold the four
        // includes, and slots 7 to 24 hold views found by id. Each setIncludes call gives the slot
        // of the enclosing view, then the include tags, their target slots and their layouts. For
        // example, include_title and include_empty both sit inside the root at slot 0 and land in
        // slots 3 and 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_empty"},
            new int[] {3, 6},
            new int[] {R.layout.include_title, R.layout.include_empty});
        sIncludes.setIncludes(1, 
            new String[] {"include_purchase_result_info"},
            new int[] {5},
            new int[] {R.layout.include_purchase_result_info});
        sIncludes.setIncludes(2, 
            new String[] {"include_lecture_info"},
            new int[] {4},
            new int[] {R.layout.include_lecture_info});
        // Maps view ids to array slots so mapBindings can store views that carry an id but no
        // binding tag. For example, R.id.tv_life_info fills slot 24, which the constructor passes
        // as tvLifeInfo.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsv_purchase, 7);
        sViewsWithIds.put(R.id.iv_lecture_title, 8);
        sViewsWithIds.put(R.id.iv_lecture_lock, 9);
        sViewsWithIds.put(R.id.rl_lecture_info_title, 10);
        sViewsWithIds.put(R.id.tv_lecture_title, 11);
        sViewsWithIds.put(R.id.tv_go_review, 12);
        sViewsWithIds.put(R.id.tv_lecture_date, 13);
        sViewsWithIds.put(R.id.tv_wait_coupon_info, 14);
        sViewsWithIds.put(R.id.rl_lift_info, 15);
        sViewsWithIds.put(R.id.ll_lift_info, 16);
        sViewsWithIds.put(R.id.rl_life_extend, 17);
        sViewsWithIds.put(R.id.tv_life_attend_info, 18);
        sViewsWithIds.put(R.id.tv_life_attend, 19);
        sViewsWithIds.put(R.id.rl_life_attend, 20);
        sViewsWithIds.put(R.id.tv_life_extend_info, 21);
        sViewsWithIds.put(R.id.tv_life_extend, 22);
        sViewsWithIds.put(R.id.rl_life_info_1, 23);
        sViewsWithIds.put(R.id.tv_life_info, 24);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySpecialMyLectureDetailBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills the 25-slot array from sIncludes and sViewsWithIds
        // before the private constructor distributes it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private ActivitySpecialMyLectureDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 matches the five local field ids handled in onFieldChange. The casts read slots in
        // the parent constructor's parameter order, so includeEmpty, declared first, comes from
        // slot 6.
        super(bindingComponent, root, 5
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[6]
            , (com.obnevan.amgigorae.databinding.IncludeLectureInfoBinding) bindings[4]
            , (com.obnevan.amgigorae.databinding.IncludePurchaseResultInfoBinding) bindings[5]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[3]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.core.widget.NestedScrollView) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[14]
            );
        // Marks each include binding as contained in this one, so a rebind request from a child is
        // routed through this binding.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includeLectureInfo);
        setContainedBinding(this.includePurchaseResultInfo);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings used to locate these three views.
        this.mboundView0.setTag(null);
        this.rlInfoAll.setTag(null);
        this.rlLectureInfo.setTag(null);
        // Stores this binding on the root view so a later lookup on the same root finds this
        // instance. invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites the flags with the catch-all bit instead of ORing it in, because everything is
     * rebound anyway. Each child is invalidated as well, and requestRebind schedules
     * executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        includeTitle.invalidateAll();
        includeLectureInfo.invalidateAll();
        includePurchaseResultInfo.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true if any bit is set here or if any child still has work; only this object's own
     * flags are read under its lock. After construction the flags hold 0x20, so this returns true
     * until executeBindings runs.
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
        if (includeLectureInfo.hasPendingBindings()) {
            return true;
        }
        if (includePurchaseResultInfo.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only id 126 is accepted. The value is cast to this binding type, so a non-null value of
     * another type throws ClassCastException. Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (126 == variableId) {
            setSpecialMyLectureDetail((com.obnevan.amgigorae.databinding.ActivitySpecialMyLectureDetailBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference returned by getSpecialMyLectureDetail; no dirty bit is set and no
     * rebind is requested.
     */
    public void setSpecialMyLectureDetail(@Nullable com.obnevan.amgigorae.databinding.ActivitySpecialMyLectureDetailBinding SpecialMyLectureDetail) {
        this.mSpecialMyLectureDetail = SpecialMyLectureDetail;
    }

    /**
     * Hands the same owner to every include after the parent stores it, so LiveData observed
     * inside the includes follows the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeLectureInfo.setLifecycleOwner(lifecycleOwner);
        includePurchaseResultInfo.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Dispatches local field ids 0 to 4 to handlers that set the matching bit. A true result makes
     * ViewDataBinding request a rebind; an unknown id yields false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
            case 2 :
                return onChangeIncludeLectureInfo((com.obnevan.amgigorae.databinding.IncludeLectureInfoBinding) object, fieldId);
            case 3 :
                return onChangeIncludePurchaseResultInfo((com.obnevan.amgigorae.databinding.IncludePurchaseResultInfoBinding) object, fieldId);
            case 4 :
                return onChangeSpecialMyLectureDetail((com.obnevan.amgigorae.databinding.ActivitySpecialMyLectureDetailBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1; a single-property change returns false
     * and schedules nothing. Example: with the flags at 0, an _all change leaves them at 0x1, and
     * hasPendingBindings turns true.
     */
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeLectureInfo(com.obnevan.amgigorae.databinding.IncludeLectureInfoBinding IncludeLectureInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludePurchaseResultInfo(com.obnevan.amgigorae.databinding.IncludePurchaseResultInfoBinding IncludePurchaseResultInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Follows the same rule for the bindable variable, setting bit 0x10.
     */
    private boolean onChangeSpecialMyLectureDetail(com.obnevan.amgigorae.databinding.ActivitySpecialMyLectureDetailBinding SpecialMyLectureDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are cleared first, under the lock, so a change arriving while the children run
     * sets a fresh bit instead of being erased. No bit is read here, so every run executes all
     * four includes regardless of what changed.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeLectureInfo);
        executeBindingsOn(includePurchaseResultInfo);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): includeTitle
        flag 2 (0x4L): includeLectureInfo
        flag 3 (0x8L): includePurchaseResultInfo
        flag 4 (0x10L): specialMyLectureDetail
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
