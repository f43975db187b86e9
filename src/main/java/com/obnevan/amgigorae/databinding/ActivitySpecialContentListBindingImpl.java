/*
 * Binds the views of the special content list layout to typed fields and keeps three included
 * layouts in step with it. The two static tables tell mapBindings where each include and each view
 * found by id belongs in a 54-slot array. The private constructor hands those slots to the base
 * class, registers the includes and schedules the first bind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings each forward to the three included bindings. One
 * dirty-flag word is read and written under synchronized(this), and executeBindings clears it
 * before running the includes' pending bindings.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class ActivitySpecialContentListBindingImpl extends ActivitySpecialContentListBinding  {

    /**
     * For each parent slot, lists the include layout names, the slots their bindings fill and
     * their layout resources, so mapBindings can create each included binding and store it in its
     * slot.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to the slot that mapBindings stores that view in.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, 1 to 2 the tagged parents of includes, 3 to 5 the includes and 6 to
        // 53 the views found by id.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(54);
        // The root, slot 0, directly contains include_empty, whose binding lands in slot 5 and is
        // passed to the base class as the IncludeEmptyBinding.
        sIncludes.setIncludes(0, 
            new String[] {"include_empty"},
            new int[] {5},
            new int[] {R.layout.include_empty});
        // The AppBarLayout in slot 1 contains list_video_header; its binding fills slot 3 and
        // becomes includeVideoHeader.
        sIncludes.setIncludes(1, 
            new String[] {"list_video_header"},
            new int[] {3},
            new int[] {R.layout.list_video_header});
        // The RelativeLayout in slot 2 contains include_player_control, whose binding fills slot
        // 4.
        sIncludes.setIncludes(2, 
            new String[] {"include_player_control"},
            new int[] {4},
            new int[] {R.layout.include_player_control});
        // Slots 6 to 53 run in the order below, one per id; adding a view means taking slot 54 and
        // raising the count 54 both in IncludedLayouts and in the mapBindings call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_all, 6);
        sViewsWithIds.put(R.id.fl_indicator, 7);
        sViewsWithIds.put(R.id.rv_category, 8);
        sViewsWithIds.put(R.id.iv_line, 9);
        sViewsWithIds.put(R.id.rv_video_list, 10);
        sViewsWithIds.put(R.id.exo_player_view, 11);
        sViewsWithIds.put(R.id.iv_video_bg, 12);
        sViewsWithIds.put(R.id.rl_double_click_info, 13);
        sViewsWithIds.put(R.id.rl_double_click_rew, 14);
        sViewsWithIds.put(R.id.iv_double_click_rew, 15);
        sViewsWithIds.put(R.id.tv_double_click_rew, 16);
        sViewsWithIds.put(R.id.iv_double_click_center, 17);
        sViewsWithIds.put(R.id.rl_double_click_ff, 18);
        sViewsWithIds.put(R.id.iv_double_click_ff, 19);
        sViewsWithIds.put(R.id.tv_double_click_ff, 20);
        sViewsWithIds.put(R.id.rl_lock, 21);
        sViewsWithIds.put(R.id.tv_lock, 22);
        sViewsWithIds.put(R.id.sc_lock, 23);
        sViewsWithIds.put(R.id.rl_loading, 24);
        sViewsWithIds.put(R.id.pb_loading, 25);
        sViewsWithIds.put(R.id.tv_progress, 26);
        sViewsWithIds.put(R.id.rl_note, 27);
        sViewsWithIds.put(R.id.rl_note_title, 28);
        sViewsWithIds.put(R.id.tv_note_txt, 29);
        sViewsWithIds.put(R.id.iv_video_note_close, 30);
        sViewsWithIds.put(R.id.rl_video_note, 31);
        sViewsWithIds.put(R.id.tv_video_pdf_note_down, 32);
        sViewsWithIds.put(R.id.nsv_video_note, 33);
        sViewsWithIds.put(R.id.tv_video_note, 34);
        sViewsWithIds.put(R.id.pdf_view_video, 35);
        sViewsWithIds.put(R.id.rl_note_view, 36);
        sViewsWithIds.put(R.id.nsv_note, 37);
        sViewsWithIds.put(R.id.tv_note, 38);
        sViewsWithIds.put(R.id.rl_note_view_pdf, 39);
        sViewsWithIds.put(R.id.rl_note_pdf_print, 40);
        sViewsWithIds.put(R.id.tv_pdf_print, 41);
        sViewsWithIds.put(R.id.tv_pdf_extend, 42);
        sViewsWithIds.put(R.id.tv_info_pdf_note, 43);
        sViewsWithIds.put(R.id.pdf_view, 44);
        sViewsWithIds.put(R.id.rl_sample, 45);
        sViewsWithIds.put(R.id.tv_sample_info, 46);
        sViewsWithIds.put(R.id.cl_bottom_sheet, 47);
        sViewsWithIds.put(R.id.iv_bottom_sheet_bg, 48);
        sViewsWithIds.put(R.id.rl_bottom_sheet, 49);
        sViewsWithIds.put(R.id.rl_select_auto_play, 50);
        sViewsWithIds.put(R.id.tv_select_auto_play, 51);
        sViewsWithIds.put(R.id.sc_select_auto_play, 52);
        sViewsWithIds.put(R.id.tv_sheet_cancel, 53);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Walks root once: mapBindings returns a 54-element array filled from the two static tables,
     * and the private constructor takes it from there.
     */
    public ActivitySpecialContentListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match the view actually found in that slot, or a ClassCastException is
     * thrown. The 4 given to super is the count of watched local fields, matching cases 0 to 3 in
     * onFieldChange.
     */
    private ActivitySpecialContentListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class field order, not slot order.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[6]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[47]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[11]
            , (android.widget.FrameLayout) bindings[7]
            , (com.obnevan.amgigorae.databinding.IncludeEmptyBinding) bindings[5]
            , (com.obnevan.amgigorae.databinding.IncludePlayerControlBinding) bindings[4]
            , (com.obnevan.amgigorae.databinding.ListVideoHeaderBinding) bindings[3]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[37]
            , (androidx.core.widget.NestedScrollView) bindings[33]
            , (android.widget.ProgressBar) bindings[25]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[44]
            , (com.github.barteksc.pdfviewer.PDFView) bindings[35]
            , (android.widget.RelativeLayout) bindings[49]
            , (android.widget.RelativeLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.RelativeLayout) bindings[36]
            , (android.widget.RelativeLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[50]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[31]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[23]
            , (androidx.appcompat.widget.SwitchCompat) bindings[52]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[32]
            );
        // Marks each included binding as contained in this one, before invalidateAll below
        // invalidates them.
        setContainedBinding(this.includeEmpty);
        setContainedBinding(this.includePlayerControl);
        setContainedBinding(this.includeVideoHeader);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags that mapBindings read to locate the root and the include parents ablAll
        // and rlVideo.
        this.mboundView0.setTag(null);
        this.ablAll.setTag(null);
        this.rlVideo.setTag(null);
        // Attaches this binding to root, which lets the library find the binding from the view
        // later.
        setRootTag(root);
        // Runs last, once every field is set: replaces the all-ones starting value of mDirtyFlags
        // with 0x10 and schedules the first bind.
        invalidateAll();
    }

    /**
     * Assigns instead of ORing, so any bits for the watched objects are dropped in favour of flag
     * 4 alone; for example flags 0x5 become 0x10. The three includes are then invalidated and a
     * rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        includeVideoHeader.invalidateAll();
        includePlayerControl.invalidateAll();
        includeEmpty.invalidateAll();
        requestRebind();
    }

    /**
     * True when this binding's own flags are nonzero or any include has pending work, checked in
     * the order own flags, header, player control, empty, stopping at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeVideoHeader.hasPendingBindings()) {
            return true;
        }
        if (includePlayerControl.hasPendingBindings()) {
            return true;
        }
        if (includeEmpty.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only variable id 118 is accepted; the value is cast, so an object of another type throws
     * ClassCastException. Any other id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (118 == variableId) {
            setSpecialContentList((ActivitySpecialContentListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the reference only: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    @Override
    public void setSpecialContentList(@Nullable ActivitySpecialContentListBinding SpecialContentList) {
        this.mSpecialContentList = SpecialContentList;
    }

    /**
     * After the base class takes the owner, the same owner goes to each include so all four
     * bindings share one lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeVideoHeader.setLifecycleOwner(lifecycleOwner);
        includePlayerControl.setLifecycleOwner(lifecycleOwner);
        includeEmpty.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Receives the local field id of a watched object that reported a change; ids 0 to 3 go to the
     * handlers below and any other id returns false. A true result means this binding was marked
     * dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeEmpty((com.obnevan.amgigorae.databinding.IncludeEmptyBinding) object, fieldId);
            case 1 :
                return onChangeIncludePlayerControl((com.obnevan.amgigorae.databinding.IncludePlayerControlBinding) object, fieldId);
            case 2 :
                return onChangeIncludeVideoHeader((com.obnevan.amgigorae.databinding.ListVideoHeaderBinding) object, fieldId);
            case 3 :
                return onChangeSpecialContentList((ActivitySpecialContentListBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-object change, BR._all: it sets bit 0x1 and returns true. A change to
     * one property returns false and leaves the flags as they were.
     */
    private boolean onChangeIncludeEmpty(com.obnevan.amgigorae.databinding.IncludeEmptyBinding IncludeEmpty, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as onChangeIncludeEmpty, using bit 0x2 for local field 1.
     */
    private boolean onChangeIncludePlayerControl(com.obnevan.amgigorae.databinding.IncludePlayerControlBinding IncludePlayerControl, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x4 for local field 2; each handler's bit is 1 shifted left by its
     * field id.
     */
    private boolean onChangeIncludeVideoHeader(com.obnevan.amgigorae.databinding.ListVideoHeaderBinding IncludeVideoHeader, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule, using bit 0x8 for local field 3.
     */
    private boolean onChangeSpecialContentList(ActivitySpecialContentListBinding SpecialContentList, int fieldId) {
        if (fieldId == com.obnevan.amgigorae.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the flags first, under the lock, so a change that arrives while the includes bind
     * sets a new bit and stays pending instead of being erased. No expression of this layout
     * itself is evaluated; only the includes' pending bindings run: header, then player control,
     * then empty.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeVideoHeader);
        executeBindingsOn(includePlayerControl);
        executeBindingsOn(includeEmpty);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeEmpty
        flag 1 (0x2L): includePlayerControl
        flag 2 (0x4L): includeVideoHeader
        flag 3 (0x8L): specialContentList
        flag 4 (0x10L): null
    flag mapping end*/
}
