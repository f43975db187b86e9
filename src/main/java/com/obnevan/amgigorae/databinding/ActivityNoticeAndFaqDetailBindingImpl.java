/*
 * Binds the notice and FAQ detail layout. The static tables tell the library's view walk where the
 * two included layouts and five id-bearing views sit in an eight-slot array, and the constructor
 * passes those slots to the parent's fields. A bit mask of dirty flags, guarded by the object's
 * own lock, records pending work. invalidateAll and the change handlers set bits,
 * hasPendingBindings reads them, and executeBindings clears them and then runs the title and
 * loading includes. No view of this layout gets a value of its own here.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.BR;

public class ActivityNoticeAndFaqDetailBindingImpl extends ActivityNoticeAndFaqDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root layout, and slots 1 and 2 take the title and loading includes
        // declared on it. The size 8 must equal the count passed to mapBindings.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"include_title", "include_loading"},
            new int[] {1, 2},
            new int[] {com.obnevan.amgigorae.R.layout.include_title,
                com.obnevan.amgigorae.R.layout.include_loading});
        // Each entry maps a view id to its slot, 3 to 7. The constructor casts slots by these same
        // numbers, so changing one side without the other breaks the casts.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.rl_main_title, 3);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line_1, 4);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.tv_main_title, 5);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.iv_line_2, 6);
        sViewsWithIds.put(com.obnevan.amgigorae.R.id.wv_detail, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityNoticeAndFaqDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the eight-slot array that the
        // private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNoticeAndFaqDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, matching the three cases handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (com.obnevan.amgigorae.databinding.IncludeLoadingBinding) bindings[2]
            , (com.obnevan.amgigorae.databinding.IncludeTitleBinding) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.webkit.WebView) bindings[7]
            );
        // Linking the includes to this binding passes rebind requests from them up to this one.
        setContainedBinding(this.includeLoading);
        setContainedBinding(this.includeTitle);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag has served the view walk, so it is cleared, and setRootTag then records
        // this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks all state stale so a rebind is scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only flag 3 (0x8) is set, replacing the all-ones start value. The includes keep
                // their own flags, so each is invalidated separately.
                mDirtyFlags = 0x8L;
        }
        includeTitle.invalidateAll();
        includeLoading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This binding's own flags are checked under the lock first, and the includes are asked
        // after it is released. Any one of the three with work makes the result true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        if (includeLoading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 37 is the only variable id accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout.
        if (37 == variableId) {
            setFaqDetail((com.obnevan.amgigorae.databinding.ActivityNoticeAndFaqDetailBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFaqDetail(@Nullable com.obnevan.amgigorae.databinding.ActivityNoticeAndFaqDetailBinding FaqDetail) {
        // Only stores the reference: no flag is set and no rebind is requested, and
        // executeBindings never reads it.
        mFaqDetail = FaqDetail;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets each include observe lifecycle-aware data on its own.
        includeTitle.setLifecycleOwner(lifecycleOwner);
        includeLoading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 routes to the loading include (bit 0x1), 1 to the FAQ detail variable (bit
        // 0x2) and 2 to the title include (bit 0x4). Unknown ids return false, meaning no rebind
        // is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLoading((com.obnevan.amgigorae.databinding.IncludeLoadingBinding) object, fieldId);
            case 1 :
                return onChangeFaqDetail((com.obnevan.amgigorae.databinding.ActivityNoticeAndFaqDetailBinding) object, fieldId);
            case 2 :
                return onChangeIncludeTitle((com.obnevan.amgigorae.databinding.IncludeTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeLoading(com.obnevan.amgigorae.databinding.IncludeLoadingBinding IncludeLoading, int fieldId) {
        // Only a whole-object change (BR._all) marks the bit. For example, flags 0x0 become 0x1
        // and hasPendingBindings then returns true; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFaqDetail(com.obnevan.amgigorae.databinding.ActivityNoticeAndFaqDetailBinding FaqDetail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeTitle(com.obnevan.amgigorae.databinding.IncludeTitleBinding IncludeTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the includes run, so a change arriving while they execute
            // sets a fresh bit instead of being wiped.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeTitle);
        executeBindingsOn(includeLoading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLoading
        flag 1 (0x2L): FaqDetail
        flag 2 (0x4L): includeTitle
        flag 3 (0x8L): null
    flag mapping end*/
}
