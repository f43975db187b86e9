/*
 * Concrete binding for the share-home content layout: it finds each id-bearing view once and
 * passes it to the parent's final fields. Slot numbers in the static table index the array that
 * mapBindings fills, with slot 0 holding the root. One dirty-flag long links the calls:
 * invalidateAll sets 0x2 and requests a rebind, a whole-object change on the variable ORs in 0x1,
 * and executeBindings resets the word. The rebind writes nothing to the views, because no
 * expression in the layout reads the variable.
 */
package com.obnevan.amgigorae.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obnevan.amgigorae.R;

public class FragmentShareHomeContentBindingImpl extends FragmentShareHomeContentBinding {

    /**
     * No included layouts are bound, so the include table is null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten view ids take slots 1 to 10, giving an 11-entry array with the root in slot 0. For
        // example rv_deck maps to 6, which becomes the rvDeck field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rl_top_menu, 1);
        sViewsWithIds.put(R.id.rv_indicator, 2);
        sViewsWithIds.put(R.id.rl_search, 3);
        sViewsWithIds.put(R.id.iv_search, 4);
        sViewsWithIds.put(R.id.tv_search, 5);
        sViewsWithIds.put(R.id.rv_deck, 6);
        sViewsWithIds.put(R.id.iv_top_move, 7);
        sViewsWithIds.put(R.id.rl_empty, 8);
        sViewsWithIds.put(R.id.iv_empty, 9);
        sViewsWithIds.put(R.id.tv_empty, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentShareHomeContentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 equals the highest slot, 10, plus one; a new view must raise this count or its slot
        // falls past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentShareHomeContentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order: ivEmpty from slot 9, ivSearch from slot
        // 4, and so on. The local field count is 1.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the layout tag that marked the root, then setRootTag stores this binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already run, so the all-ones value becomes 0x2 here and the
        // first rebind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A plain assignment, so an earlier 0x1 is lost and only flag 1 stays set;
            // requestRebind is called outside the monitor.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while either flag bit is set and false once executeBindings has run.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 107 is the id of the ShareHomeContent variable; other ids return false and change
        // nothing, and the cast fails for an object of another type.
        if (107 == variableId) {
            setShareHomeContent((FragmentShareHomeContentBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setShareHomeContent(@Nullable FragmentShareHomeContentBinding ShareHomeContent) {
        // Only stores the reference and leaves the flags alone.
        this.mShareHomeContent = ShareHomeContent;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only observed local field; every other slot returns false.
                return onChangeShareHomeContent((FragmentShareHomeContentBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeShareHomeContent(FragmentShareHomeContentBinding ShareHomeContent, int fieldId) {
        // Field id 0 signals a whole-object change: flag 0 is set and true tells the base class to
        // rebind. Other field ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so a rebind only resets the flags to zero.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ShareHomeContent
        flag 1 (0x2L): null
    flag mapping end*/
}
