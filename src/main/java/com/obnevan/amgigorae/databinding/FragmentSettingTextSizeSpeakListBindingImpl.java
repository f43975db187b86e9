/*
 * Concrete binding for fragment_setting_text_size_speak_list. mapBindings fills a twelve-slot
 * array from the root, with the root in slot 0 and eleven id-mapped views in slots 1 to 11. The
 * private constructor passes those slots to the base class, tags the root and starts a first
 * binding pass. mDirtyFlags keeps bit 0 for the speak-list variable and bit 1 for a full rebind.
 * Those bits are set under the instance lock and cleared by executeBindings, which binds no views.
 */
package com.obnevan.amgigorae.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obnevan.amgigorae.R;

public class FragmentSettingTextSizeSpeakListBindingImpl extends FragmentSettingTextSizeSpeakListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots follow the listed order, 1 to 11; with the root in slot 0, mapBindings needs 12
        // entries.
        sViewsWithIds.put(R.id.tv_sentence_english, 1);
        sViewsWithIds.put(R.id.tv_sentence_korea, 2);
        sViewsWithIds.put(R.id.tv_sentence_description, 3);
        sViewsWithIds.put(R.id.tv_sentence_word_txt, 4);
        sViewsWithIds.put(R.id.tv_sentence_word_1, 5);
        sViewsWithIds.put(R.id.tv_sentence_word_2, 6);
        sViewsWithIds.put(R.id.tv_sentence_other_txt, 7);
        sViewsWithIds.put(R.id.tv_sentence_other_1, 8);
        sViewsWithIds.put(R.id.tv_sentence_other_2, 9);
        sViewsWithIds.put(R.id.tv_sentence_other_3, 10);
        sViewsWithIds.put(R.id.sb_size, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentSettingTextSizeSpeakListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 12 must cover the highest slot in sViewsWithIds, 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentSettingTextSizeSpeakListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: the seek bar in
        // bindings[11] comes first, then the description in bindings[3], then the English text in
        // bindings[1].
        super(bindingComponent, root, 1
            , (android.widget.SeekBar) bindings[11]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        // Slot 0 is the root, a LinearLayout; its mapping tag is cleared right after.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is left set; bit 0 is dropped.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 147 selects setTextSizeSpeakList; every other id returns false.
        if (147 == variableId) {
            setTextSizeSpeakList((FragmentSettingTextSizeSpeakListBinding) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTextSizeSpeakList(@Nullable FragmentSettingTextSizeSpeakListBinding TextSizeSpeakList) {
        // Stores the value only; nothing is marked dirty and no rebind is requested.
        this.mTextSizeSpeakList = TextSizeSpeakList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTextSizeSpeakList((FragmentSettingTextSizeSpeakListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTextSizeSpeakList(FragmentSettingTextSizeSpeakListBinding TextSizeSpeakList, int fieldId) {
        // fieldId 0 means the whole observed object changed; only that case sets bit 0 and returns
        // true.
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
            // Clearing the flags completes the pass, since no expression targets a view here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): TextSizeSpeakList
        flag 1 (0x2L): null
    flag mapping end*/
}
