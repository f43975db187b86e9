/*
 * Binds the word list layout, which has no includes, to typed fields for 38 views found by id plus
 * the root. mapBindings fills a 39-slot array from sViewsWithIds, and the private constructor
 * passes every slot but the root to the base class. The stored variable is the one watched object
 * with a dirty bit, and executeBindings only clears the flags because no view value is computed
 * here.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivityWordListBindingImpl extends ActivityWordListBinding  {

    /**
     * Null because this layout has no included layouts, so mapBindings uses only sViewsWithIds.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and 1 to 38 the views found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots are numbered in list order from 1. The 38 entries plus the root give the 39 passed
        // to mapBindings, so a new id needs slot 39 and a count of 40.
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.iv_more, 4);
        sViewsWithIds.put(R.id.tv_o_count, 5);
        sViewsWithIds.put(R.id.rl_lang, 6);
        sViewsWithIds.put(R.id.iv_lang, 7);
        sViewsWithIds.put(R.id.tv_lang, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.rl_back_all, 10);
        sViewsWithIds.put(R.id.rl_menu_1, 11);
        sViewsWithIds.put(R.id.tv_play, 12);
        sViewsWithIds.put(R.id.tv_quiz, 13);
        sViewsWithIds.put(R.id.rl_shuffle, 14);
        sViewsWithIds.put(R.id.iv_shuffle, 15);
        sViewsWithIds.put(R.id.tv_shuffle, 16);
        sViewsWithIds.put(R.id.rl_menu_2, 17);
        sViewsWithIds.put(R.id.rl_view_mode, 18);
        sViewsWithIds.put(R.id.tv_view_txt, 19);
        sViewsWithIds.put(R.id.tv_view_all, 20);
        sViewsWithIds.put(R.id.tv_view_word, 21);
        sViewsWithIds.put(R.id.tv_view_solution, 22);
        sViewsWithIds.put(R.id.iv_line, 23);
        // rv_word in slot 24 is the only view here cast to RecyclerView.
        sViewsWithIds.put(R.id.rv_word, 24);
        sViewsWithIds.put(R.id.rl_empty, 25);
        sViewsWithIds.put(R.id.iv_empty, 26);
        sViewsWithIds.put(R.id.tv_empty, 27);
        sViewsWithIds.put(R.id.tv_again, 28);
        sViewsWithIds.put(R.id.iv_top_move, 29);
        sViewsWithIds.put(R.id.rl_sample, 30);
        sViewsWithIds.put(R.id.iv_sample, 31);
        sViewsWithIds.put(R.id.rl_delete, 32);
        sViewsWithIds.put(R.id.rl_select, 33);
        sViewsWithIds.put(R.id.iv_all_select, 34);
        sViewsWithIds.put(R.id.tv_select_info, 35);
        sViewsWithIds.put(R.id.tv_select_info_txt, 36);
        sViewsWithIds.put(R.id.tv_delete_ok, 37);
        sViewsWithIds.put(R.id.tv_delete_cancel, 38);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Maps the tree once into 39 slots and hands the array to the private constructor.
     */
    public ActivityWordListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds));
    }
    /**
     * The 1 given to super is the single watched field, case 0 in onFieldChange. Each cast must
     * match the view found in its slot; for example slot 34 (iv_all_select) must be an ImageView,
     * or a ClassCastException is thrown.
     */
    private ActivityWordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.RelativeLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[17]
            , (android.widget.RelativeLayout) bindings[30]
            , (android.widget.RelativeLayout) bindings[33]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[21]
            );
        // Slot 0, the root RelativeLayout, is not among the base class arguments and is kept in
        // the private mboundView0.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that mapBindings read to locate the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Bit 0x2 is the invalidate-all bit; assigning it drops bit 0x1, so 0x3 becomes 0x2. There are
     * no includes to forward to.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * With no includes, pending work means only nonzero flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 150 is accepted; other ids return false and store nothing, and a value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (150 == variableId) {
            setWordList((ActivityWordListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only; no flag is set and no rebind is requested.
     */
    @Override
    public void setWordList(@Nullable ActivityWordListBinding WordList) {
        this.mWordList = WordList;
    }

    /**
     * Local id 0, the stored variable, is the only watched field; any other id returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeWordList((ActivityWordListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to BR._all, setting bit 0x1 and returning true; a single-property change returns
     * false.
     */
    private boolean onChangeWordList(ActivityWordListBinding WordList, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only resets the flags under the lock: there is no expression or include to run, so a rebind
     * changes no view.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): wordList
        flag 1 (0x2L): null
    flag mapping end*/
}
