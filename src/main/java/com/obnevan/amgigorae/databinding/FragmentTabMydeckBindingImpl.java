/*
 * Implements the binding for the fragment_tab_mydeck layout. On construction it walks the root
 * view once, putting views into an array at the slot numbers listed in sViewsWithIds, then hands
 * those slots to the base constructor in parameter order. A long of dirty bits records what
 * changed; invalidateAll, onFieldChange and executeBindings set or clear it under a lock on this
 * object, and hasPendingBindings reports whether any bit is set. The binding pass writes nothing
 * to the views and only clears the bits, and setVariable forwards the single id it accepts to
 * setTabMyDeck.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.BR;
import com.obnevan.amgigorae.R;

public class FragmentTabMydeckBindingImpl extends FragmentTabMydeckBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // This layout has no included layouts, so mapBindings receives null for them.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array; slot 0 is kept for the root, which
        // needs no entry, so the ids fill slots 1 through 28.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_left_menu, 2);
        sViewsWithIds.put(R.id.iv_left, 3);
        sViewsWithIds.put(R.id.iv_new, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.rl_save_deck, 6);
        sViewsWithIds.put(R.id.iv_save_deck, 7);
        sViewsWithIds.put(R.id.tv_save_deck, 8);
        sViewsWithIds.put(R.id.et_search, 9);
        sViewsWithIds.put(R.id.rl_description, 10);
        sViewsWithIds.put(R.id.tv_description, 11);
        sViewsWithIds.put(R.id.rl_search, 12);
        sViewsWithIds.put(R.id.iv_search, 13);
        sViewsWithIds.put(R.id.tv_search, 14);
        sViewsWithIds.put(R.id.rl_delete, 15);
        sViewsWithIds.put(R.id.tv_delete_cancel, 16);
        sViewsWithIds.put(R.id.tv_delete_ok, 17);
        sViewsWithIds.put(R.id.rv_deck, 18);
        sViewsWithIds.put(R.id.rl_search_list, 19);
        sViewsWithIds.put(R.id.iv_line, 20);
        sViewsWithIds.put(R.id.lv_search, 21);
        sViewsWithIds.put(R.id.rl_empty, 22);
        sViewsWithIds.put(R.id.iv_empty, 23);
        sViewsWithIds.put(R.id.rl_empty_txt, 24);
        sViewsWithIds.put(R.id.tv_empty_1, 25);
        sViewsWithIds.put(R.id.tv_empty_2, 26);
        sViewsWithIds.put(R.id.iv_top_move, 27);
        sViewsWithIds.put(R.id.iv_create, 28);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * The 29 slots are the root plus the 28 ids above; the next constructor reads each slot by a
     * fixed index, so adding an id to the table also needs a larger count and a matching cast.
     */
    public FragmentTabMydeckBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private FragmentTabMydeckBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count and matches the single case in onFieldChange; each index
        // comes from sViewsWithIds, e.g. etSearch reads slot 9 because the et_search id maps to 9.
        super(bindingComponent, root, 1
            , (android.widget.EditText) bindings[9]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ListView) bindings[21]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            );
        // Slot 0 is the root RelativeLayout, which has no public field and is kept privately.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag, which is not needed once the views are mapped.
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so the library can find the binding from that view
        // later.
        setRootTag(root);
        // Runs last so the first rebind is scheduled only after every field above is assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any earlier bits are replaced by 0x2, the bit the
                // flag mapping below ties to no variable, and that alone makes hasPendingBindings
                // true.
                mDirtyFlags = 0x2L;
        }
        // Schedules a rebind rather than running one now; the later executeBindings clears the
        // flags.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock as the writers, so a bit set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the one handled here, telling the caller the
        // variable does not belong to this layout.
        boolean variableSet = true;
        if (140 == variableId) {
            // The cast throws ClassCastException if another type arrives under this id, while null
            // passes through.
            setTabMyDeck((com.obnevan.amgigorae.databinding.FragmentTabMydeckBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTabMyDeck(@Nullable com.obnevan.amgigorae.databinding.FragmentTabMydeckBinding TabMyDeck) {
        // Stores the reference only: no dirty bit is set and no rebind is requested.
        this.mTabMyDeck = TabMyDeck;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is observed here, matching the count of 1 given to the base constructor; any
        // other slot falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeTabMyDeck((com.obnevan.amgigorae.databinding.FragmentTabMydeckBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTabMyDeck(com.obnevan.amgigorae.databinding.FragmentTabMydeckBinding TabMyDeck, int fieldId) {
        // Only fieldId equal to BR._all marks bit 0x1, and any other field id returns false and
        // sets nothing. For example, flags at 0 become 0x1, and hasPendingBindings stays true
        // until the next pass.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Resets every bit under the lock, and this reset is the whole pass, since no view is
        // written.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TabMyDeck
        flag 1 (0x2L): null
    flag mapping end*/
}
