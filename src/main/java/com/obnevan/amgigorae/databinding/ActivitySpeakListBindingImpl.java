/*
 * Finds the views of the speak list layout once, hands them to ActivitySpeakListBinding, and
 * tracks what needs rebinding as bits in mDirtyFlags. The constructor maps the root into 36 slots
 * with mapBindings, using sIncludes for the single included layout and sViewsWithIds for views
 * found by id. Change notices arrive through onFieldChange and set bits, and executeBindings
 * clears them and rebinds the included empty layout, setting no view of its own. After
 * construction every read and write of mDirtyFlags holds this object's lock.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySpeakListBindingImpl extends ActivitySpeakListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 the include and 2 to 35 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // The include sits under slot 0, the root; its tag name is include_empty, it fills slot 1,
        // and it is inflated from R.layout.include_empty.
        sIncludes.setIncludes(0, 
            new String[] {"include_empty"},
            new int[] {1},
            new int[] {R.layout.include_empty});
        // Maps each view id to a slot; mapBindings stores the view found with that id at that
        // slot, so abl_all ends up in bindings[8].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_title, 2);
        sViewsWithIds.put(R.id.rl_back, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.tv_o_count, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.abl_all, 8);
        sViewsWithIds.put(R.id.rl_top, 9);
        sViewsWithIds.put(R.id.rl_menu_1, 10);
        sViewsWithIds.put(R.id.tv_play, 11);
        sViewsWithIds.put(R.id.tv_quiz, 12);
        sViewsWithIds.put(R.id.rl_shuffle, 13);
        sViewsWithIds.put(R.id.iv_shuffle, 14);
        sViewsWithIds.put(R.id.tv_shuffle, 15);
        sViewsWithIds.put(R.id.rl_auto_stop, 16);
        sViewsWithIds.put(R.id.iv_auto_stop_on, 17);
        sViewsWithIds.put(R.id.tv_auto_stop_ing, 18);
        sViewsWithIds.put(R.id.rl_menu_2, 19);
        sViewsWithIds.put(R.id.rl_view_mode, 20);
        sViewsWithIds.put(R.id.tv_view_txt, 21);
        sViewsWithIds.put(R.id.tv_view_all, 22);
        sViewsWithIds.put(R.id.tv_view_word, 23);
        sViewsWithIds.put(R.id.tv_view_solution, 24);
        sViewsWithIds.put(R.id.iv_line, 25);
        sViewsWithIds.put(R.id.rv_sentence, 26);
        sViewsWithIds.put(R.id.iv_top_move, 27);
        sViewsWithIds.put(R.id.rl_delete, 28);
        sViewsWithIds.put(R.id.rl_select, 29);
        sViewsWithIds.put(R.id.iv_all_select, 30);
        sViewsWithIds.put(R.id.tv_select_info, 31);
        sViewsWithIds.put(R.id.tv_select_info_txt, 32);
        sViewsWithIds.put(R.id.tv_delete_ok, 33);
        sViewsWithIds.put(R.id.tv_delete_cancel, 34);
        sViewsWithIds.put(R.id.tv_push_quiz_bg, 35);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivitySpeakListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count 36 must match sIncludes so every index used in the next constructor
        // exists in the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 passed up is the local field count, matching cases 0 and 1 of onFieldChange. For
     * example, the first argument comes from slot 8, the app bar, while the include in slot 1 is
     * second.
     */
    private ActivitySpeakListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[1]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[20]
            , (androidx.recyclerview.widget.RecyclerView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[23]
            );
        // Must come after super, which is where includeEmpty is stored in its field.
        setContainedBinding(this.includeEmpty);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, once every field is set, because it touches includeEmpty and schedules the
        // first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: any earlier bits are dropped and only 0x4, the bit
                // listed as null in the flag mapping, remains, which keeps hasPendingBindings
                // true.
                mDirtyFlags = 0x4L;
        }
        // The include is invalidated before requestRebind so the coming pass, which calls
        // executeBindingsOn(includeEmpty), finds it dirty as well.
        includeEmpty.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 109 is accepted and routed to setSpeakList; any other id leaves this
        // binding unchanged and returns false.
        if (109 == variableId) {
            setSpeakList((ActivitySpeakListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpeakList(@Nullable ActivitySpeakListBinding SpeakList) {
        // Stores the value without setting a dirty bit or requesting a rebind.
        this.mSpeakList = SpeakList;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is includeEmpty and 1 is speakList, matching the count of 2 passed to the
        // base class; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeSpeakList((ActivitySpeakListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        // Only a change to all fields counts: for BR._all bit 0x1 is set, while any narrower field
        // id returns false and marks nothing.
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpeakList(ActivitySpeakListBinding SpeakList, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Bits are cleared before the include runs, so a change that arrives during the
            // include's pass sets a bit again and is not lost.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): speakList
        flag 2 (0x4L): null
    flag mapping end*/
}
