/*
 * Binds the chapter-list fragment layout to typed view fields. A static table gives each of 42
 * view ids a slot from 1 to 42, and the public constructor has mapBindings fill a 43-slot array
 * whose slot 0 is the root RelativeLayout. The private constructor casts those slots and passes
 * them to the parent. The single variable, set through setVariable or setMyDeckChapter, is only
 * stored. mDirtyFlags is the shared state: invalidateAll and field-change callbacks set its bits,
 * hasPendingBindings reads them, and executeBindings clears them without writing anything to the
 * views.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentMyChapterListBindingImpl extends FragmentMyChapterListBinding {

    /**
     * Null means the layout has no included layouts, so mapBindings creates no nested bindings for
     * it.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. The slot numbers must stay unique and
     * below the 43 passed to mapBindings, because the private constructor reads each slot back by
     * its index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_title, 1);
        sViewsWithIds.put(R.id.rl_back, 2);
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
        sViewsWithIds.put(R.id.iv_more, 5);
        sViewsWithIds.put(R.id.rl_delete, 6);
        sViewsWithIds.put(R.id.tv_delete_cancel, 7);
        sViewsWithIds.put(R.id.tv_delete_ok, 8);
        sViewsWithIds.put(R.id.rl_content_more, 9);
        sViewsWithIds.put(R.id.tv_content_more, 10);
        sViewsWithIds.put(R.id.iv_content_more, 11);
        sViewsWithIds.put(R.id.rl_content_more_open, 12);
        sViewsWithIds.put(R.id.tv_content_txt, 13);
        sViewsWithIds.put(R.id.tv_content, 14);
        sViewsWithIds.put(R.id.rl_speaker, 15);
        sViewsWithIds.put(R.id.tv_speaker_name_txt, 16);
        sViewsWithIds.put(R.id.rv_speaker, 17);
        sViewsWithIds.put(R.id.iv_content_more_close_line, 18);
        sViewsWithIds.put(R.id.rl_content_more_close, 19);
        sViewsWithIds.put(R.id.tv_content_more_close, 20);
        sViewsWithIds.put(R.id.iv_content_more_close, 21);
        sViewsWithIds.put(R.id.rl_info_2, 22);
        sViewsWithIds.put(R.id.rl_chapter_count, 23);
        sViewsWithIds.put(R.id.iv_chapter_count, 24);
        sViewsWithIds.put(R.id.tv_chapter_count, 25);
        sViewsWithIds.put(R.id.tv_chapter_count_txt, 26);
        sViewsWithIds.put(R.id.rl_word_count, 27);
        sViewsWithIds.put(R.id.iv_word_count, 28);
        sViewsWithIds.put(R.id.tv_word_count, 29);
        sViewsWithIds.put(R.id.tv_word_count_txt, 30);
        sViewsWithIds.put(R.id.rl_select, 31);
        sViewsWithIds.put(R.id.tv_select_info, 32);
        sViewsWithIds.put(R.id.tv_select_info_txt, 33);
        sViewsWithIds.put(R.id.iv_all_select, 34);
        sViewsWithIds.put(R.id.tv_all_quiz, 35);
        sViewsWithIds.put(R.id.tv_all_play, 36);
        sViewsWithIds.put(R.id.iv_line, 37);
        sViewsWithIds.put(R.id.rv_chapter, 38);
        sViewsWithIds.put(R.id.iv_top_move, 39);
        sViewsWithIds.put(R.id.iv_add_chapter, 40);
        sViewsWithIds.put(R.id.rl_progress, 41);
        sViewsWithIds.put(R.id.tv_progress, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentMyChapterListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and returns 43 slots: slot 0 for the root and
        // slots 1 to 42 for the ids listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private FragmentMyChapterListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, which matches the single case 0 in
        // onFieldChange. The casts follow the parent constructor's parameter order, not slot
        // order. For example, slot 40 (iv_add_chapter) comes first as an ImageView, and slot 4
        // (tv_title) is cast to AppCompatTextView. If a view's type in the layout differs from its
        // cast here, a ClassCastException is thrown.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.RelativeLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[41]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.RelativeLayout) bindings[27]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.recyclerview.widget.RecyclerView) bindings[17]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on root so that it can later be found from the view. This runs after
        // the mapped views above have been read.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass, so hasPendingBindings is
        // true right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Every read or write of mDirtyFlags takes this binding's monitor, so this write cannot
        // interleave with the ones in onChangeMyDeckChapter and executeBindings.
        synchronized(this) {
                // 0x2L is bit 1, the bit above flag 0 (0x1L). It replaces any bits already set
                // rather than ORing with them, including the initial all-ones value.
                // executeBindings later resets it to 0.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings, and hasPendingBindings keeps reporting true
        // until that pass has run.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts. After construction the value is 0x2, so this returns true until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 66 is the only variable id this binding accepts. Null passes the cast, but an object of
        // any other type throws ClassCastException.
        if (66 == variableId) {
            setMyDeckChapter((FragmentMyChapterListBinding) variable);
        }
        else {
            // Returning false tells the caller the variable was not taken by this binding.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMyDeckChapter(@Nullable FragmentMyChapterListBinding MyDeckChapter) {
        // Only stores the reference. No dirty bit is set and no rebind is requested, so setting
        // the value does not by itself cause executeBindings to run.
        this.mMyDeckChapter = MyDeckChapter;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the only observed slot, matching the count of 1 given to the parent
        // constructor. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMyDeckChapter((FragmentMyChapterListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMyDeckChapter(FragmentMyChapterListBinding MyDeckChapter, int fieldId) {
        // Only field id 0 ORs in flag 0x1 and returns true, which asks for a rebind. A change to
        // any other field id returns false, so no rebind is requested.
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
            // Clears every flag, including the 0x2 set by invalidateAll. No view is updated here,
            // so a pass only resets the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): myDeckChapter
    flag mapping end*/
}
